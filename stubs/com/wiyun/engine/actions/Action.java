/*
 * Stand-in for the 2D engine's actions (see stubs/com/wiyun/engine/BaseObject.java): a node runs
 * its actions once a frame; the callback hears onStart, onUpdate and onStop (when it ends).
 */
package com.wiyun.engine.actions;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.nodes.Node;

public abstract class Action extends BaseObject {
	public interface Callback {
		void onStart(int action);

		void onUpdate(int action, float t);

		void onStop(int action);
	}

	protected Node mTarget;
	private Callback mCallback;

	public void setCallback(Callback callback) {
		mCallback = callback;
	}

	public void start(Node target) {
		mTarget = target;
		if (mCallback != null) {
			mCallback.onStart(hashCode());
		}
	}

	/** Moves the action on by delta seconds; true once it has ended. */
	public abstract boolean step(float delta);

	public void stop() {
		if (mCallback != null) {
			mCallback.onStop(hashCode());
		}
	}

	protected void updated(float t) {
		if (mCallback != null) {
			mCallback.onUpdate(hashCode(), t);
		}
	}
}
