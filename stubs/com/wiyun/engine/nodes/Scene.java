/* Stand-in for the 2D engine's scene (see stubs/com/wiyun/engine/BaseObject.java): the window-sized root of a screen. */
package com.wiyun.engine.nodes;

public class Scene extends Node {
	public Scene() {
		fillWindow();
	}
}
