/* Stand-in for the 2D engine's tiled sprite (see stubs/com/wiyun/engine/BaseObject.java): the texture repeated over the window, scrolled by offsetBy. */
package com.wiyun.engine.nodes;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.wiyun.engine.opengl.Texture2D;

public class TiledSprite extends Node {
	private final Texture2D mTexture;
	private boolean mTileX, mTileY;
	private float mOffsetX, mOffsetY;

	private TiledSprite(Texture2D texture) {
		mTexture = texture;
		fillWindow();
	}

	public static TiledSprite make(Texture2D texture) {
		return new TiledSprite(texture);
	}

	public void setTileDirection(boolean x, boolean y) {
		mTileX = x;
		mTileY = y;
	}

	public void offsetBy(float dx, float dy) {
		mOffsetX = (mOffsetX + dx) % mTexture.getWidth();
		mOffsetY = (mOffsetY + dy) % mTexture.getHeight();
	}

	public float getOffsetY() {
		return mOffsetY;
	}

	@Override
	protected void draw(Canvas canvas, Paint paint) {
		float w = mTexture.getWidth(), h = mTexture.getHeight();
		canvas.clipRect(0, 0, mWidth, mHeight);
		for (float x = mTileX ? mOffsetX - w : 0; x < (mTileX ? mWidth : 1); x += w) {
			for (float y = mTileY ? mOffsetY - h : 0; y < (mTileY ? mHeight : 1); y += h) {
				Sprite.drawTexture(canvas, mTexture, x, y, paint);
			}
		}
	}
}
