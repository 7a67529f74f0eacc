/* Stand-in for the 2D engine's sprite (see stubs/com/wiyun/engine/BaseObject.java): one texture, its size. */
package com.wiyun.engine.nodes;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.wiyun.engine.opengl.Texture2D;

public class Sprite extends Node {
	protected final Texture2D mTexture;

	protected Sprite(Texture2D texture) {
		mTexture = texture;
		mWidth = texture.getWidth();
		mHeight = texture.getHeight();
	}

	public static Sprite make(Texture2D texture) {
		return new Sprite(texture);
	}

	@Override
	protected void draw(Canvas canvas, Paint paint) {
		drawTexture(canvas, mTexture, 0, 0, paint);
	}

	/** The texture upright with its bottom-left at (x, y) of the y-up canvas. */
	static void drawTexture(Canvas canvas, Texture2D texture, float x, float y, Paint paint) {
		canvas.save();
		canvas.translate(x, y + texture.getHeight());
		canvas.scale(1, -1);
		canvas.drawBitmap(texture.getBitmap(), 0, 0, paint);
		canvas.restore();
	}
}
