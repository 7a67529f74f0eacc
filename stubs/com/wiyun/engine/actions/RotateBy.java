/* Stand-in for the 2D engine's RotateBy (see Action.java), in degrees. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RotateBy extends FiniteTimeAction {
	private final float mAngle;
	private float mStart;

	private RotateBy(float duration, float angle) {
		super(duration);
		mAngle = angle;
	}

	public static RotateBy make(float duration, float angle) {
		return new RotateBy(duration, angle);
	}

	@Override
	public void start(Node target) {
		mStart = target.getRotation();
		super.start(target);
	}

	@Override
	protected void update(float t) {
		mTarget.setRotation(mStart + mAngle * t);
	}
}
