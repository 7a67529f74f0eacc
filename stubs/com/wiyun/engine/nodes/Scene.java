/* Stand-in for the 2D engine's scene (see stubs/com/wiyun/engine/BaseObject.java): the window-sized root of a screen. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

public class Scene extends Node {
	public Scene() {
		WYSize size = Director.getInstance().getWindowSize();
		mWidth = size.width;
		mHeight = size.height;
		setAnchor(0, 0);
	}
}
