/* Stand-in for the 2D engine's push-in-from-the-right transition (see TransitionScene.java). */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class RightPushInTransition extends TransitionScene {
	private RightPushInTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static RightPushInTransition make(float duration, Scene inScene) {
		return new RightPushInTransition(duration, inScene);
	}
}
