/*
 * Stand-in for the 2D engine's frame-animated sprite (see stubs/com/wiyun/engine/BaseObject.java).
 * The .anu file is not read: the texture is the one frame, and every animation lasts
 * ANIMATION_TIME seconds. Loop count -1 plays forever; the default 0 plays once.
 */
package com.wiyun.engine.afcanim;

import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class MWSprite extends Sprite {
	public static final float ANIMATION_TIME = 0.5f;
	private int mLoopCount;
	private float mElapsed;

	private MWSprite(Texture2D texture) {
		super(texture);
	}

	public static MWSprite make(String anuFile, boolean isDefault, int animation, Texture2D texture) {
		return new MWSprite(texture);
	}

	/** Every animation is the one frame: playing one restarts its time. */
	public void playAnimation(int animation) {
		mElapsed = 0;
	}

	public void setLoopCount(int loopCount) {
		mLoopCount = loopCount;
	}

	public void tick(float delta) {
		mElapsed += delta;
	}

	public boolean isAnimationEnded() {
		return mLoopCount >= 0 && mElapsed >= ANIMATION_TIME * (mLoopCount + 1);
	}

	public WYRect getCollisionRectRelativeToWorld(int index) {
		return getBoundingBox();
	}
}
