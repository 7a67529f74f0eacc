/* Stand-in for the 2D engine's FadeTo (see Action.java): alpha from one value to another. */
package com.wiyun.engine.actions;

public class FadeTo extends FiniteTimeAction {
	private final int mFrom, mTo;

	private FadeTo(float duration, int from, int to) {
		super(duration);
		mFrom = from;
		mTo = to;
	}

	public static FadeTo make(float duration, int from, int to) {
		return new FadeTo(duration, from, to);
	}

	@Override
	protected void update(float t) {
		mTarget.setAlpha(Math.round(mFrom + (mTo - mFrom) * t));
	}
}
