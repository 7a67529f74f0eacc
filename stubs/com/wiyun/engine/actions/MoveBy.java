/* Stand-in for the 2D engine's MoveBy (see Action.java). */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class MoveBy extends FiniteTimeAction {
	private final float mDx, mDy;
	private float mStartX, mStartY;

	private MoveBy(float duration, float dx, float dy) {
		super(duration);
		mDx = dx;
		mDy = dy;
	}

	public static MoveBy make(float duration, float dx, float dy) {
		return new MoveBy(duration, dx, dy);
	}

	@Override
	public void start(Node target) {
		mStartX = target.getPositionX();
		mStartY = target.getPositionY();
		super.start(target);
	}

	@Override
	protected void update(float t) {
		mTarget.setPosition(mStartX + mDx * t, mStartY + mDy * t);
	}
}
