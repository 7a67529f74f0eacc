/* Stand-in for the 2D engine's Sequence (see Action.java): its actions one after another. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Sequence extends FiniteTimeAction {
	private final FiniteTimeAction[] mActions;
	private int mIndex;
	private boolean mCurrentStarted;

	private Sequence(FiniteTimeAction[] actions) {
		super(0);
		mActions = actions;
	}

	public static Sequence make(FiniteTimeAction... actions) {
		return new Sequence(actions);
	}

	@Override
	public void start(Node target) {
		mIndex = 0;
		mCurrentStarted = false;
		super.start(target);
	}

	@Override
	public boolean step(float delta) {
		while (mIndex < mActions.length) {
			FiniteTimeAction action = mActions[mIndex];
			if (!mCurrentStarted) {
				action.start(mTarget);
				mCurrentStarted = true;
			}
			if (!action.step(delta)) {
				return false;
			}
			action.stop();
			mIndex++;
			mCurrentStarted = false;
			delta = 0;
		}
		return true;
	}
}
