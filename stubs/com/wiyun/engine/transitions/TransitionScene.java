/*
 * Stand-in for the 2D engine's scene transition (see stubs/com/wiyun/engine/BaseObject.java): it
 * shows the incoming scene pushed in from the right over its duration, then runs that scene.
 */
package com.wiyun.engine.transitions;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.utils.TargetSelector;

public class TransitionScene extends Scene {
	private final Scene mInScene;
	private final float mDuration;
	private float mElapsed;

	protected TransitionScene(float duration, Scene inScene) {
		mDuration = duration;
		mInScene = inScene;
		schedule(new TargetSelector(this, "tick(float)", new Object[] { 0f }));
	}

	public void tick(float delta) {
		mElapsed += delta;
		if (mElapsed >= mDuration && Director.getInstance().getRunningScene() == this) {
			Director.getInstance().replaceScene(mInScene);
		}
	}

	@Override
	protected void draw(Canvas canvas, Paint paint) {
		canvas.translate(getWidth() * Math.max(0, 1 - mElapsed / mDuration), 0);
		mInScene.visit(canvas, paint);
	}
}
