/* Stand-in for the 2D engine's DelayTime (see Action.java): waits. */
package com.wiyun.engine.actions;

public class DelayTime extends FiniteTimeAction {
	private DelayTime(float duration) {
		super(duration);
	}

	public static DelayTime make(float duration) {
		return new DelayTime(duration);
	}
}
