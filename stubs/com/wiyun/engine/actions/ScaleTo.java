/* Stand-in for the 2D engine's ScaleTo (see Action.java): from one scale to another. */
package com.wiyun.engine.actions;

public class ScaleTo extends FiniteTimeAction {
	private final float mFrom, mTo;

	private ScaleTo(float duration, float from, float to) {
		super(duration);
		mFrom = from;
		mTo = to;
	}

	public static ScaleTo make(float duration, float from, float to) {
		return new ScaleTo(duration, from, to);
	}

	@Override
	protected void update(float t) {
		mTarget.setScale(mFrom + (mTo - mFrom) * t);
	}
}
