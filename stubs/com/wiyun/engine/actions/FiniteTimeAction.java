/* Stand-in for the 2D engine's timed action (see Action.java): update(t) runs with t from 0 to 1 over the duration. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public abstract class FiniteTimeAction extends Action {
	protected final float mDuration;
	private float mElapsed;

	protected FiniteTimeAction(float duration) {
		mDuration = duration;
	}

	@Override
	public void start(Node target) {
		mElapsed = 0;
		super.start(target);
	}

	@Override
	public boolean step(float delta) {
		mElapsed += delta;
		float t = mDuration <= 0 ? 1 : Math.min(1, mElapsed / mDuration);
		update(t);
		updated(t);
		return t >= 1;
	}

	protected void update(float t) {
	}
}
