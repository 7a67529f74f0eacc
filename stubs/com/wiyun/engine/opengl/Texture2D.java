/*
 * Stand-in for the 2D engine's texture (see stubs/com/wiyun/engine/BaseObject.java): the app's
 * drawable of that name, decoded at its pixel size and kept by TextureManager.
 */
package com.wiyun.engine.opengl;

import android.graphics.Bitmap;

import com.wiyun.engine.BaseObject;

public class Texture2D extends BaseObject {
	final int mResId;
	final Bitmap mBitmap;

	Texture2D(int resId, Bitmap bitmap) {
		mResId = resId;
		mBitmap = bitmap;
	}

	/** A name with no drawable is an error, so missing art shows at once. */
	public static Texture2D make(String name) {
		return TextureManager.getInstance().get(name);
	}

	/** Decoding happens in make; this only makes sure the texture is kept. */
	public void loadTexture() {
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

	public float getWidth() {
		return mBitmap.getWidth();
	}

	public float getHeight() {
		return mBitmap.getHeight();
	}
}
