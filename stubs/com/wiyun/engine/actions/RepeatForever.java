/* Stand-in for the 2D engine's RepeatForever (see Action.java): restarts its action each time it ends. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RepeatForever extends Action {
	private final FiniteTimeAction mAction;

	private RepeatForever(FiniteTimeAction action) {
		mAction = action;
	}

	public static RepeatForever make(FiniteTimeAction action) {
		return new RepeatForever(action);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		mAction.start(target);
	}

	@Override
	public boolean step(float delta) {
		if (mAction.step(delta)) {
			mAction.start(mTarget);
		}
		return false;
	}
}
