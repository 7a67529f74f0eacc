/* Stand-in for the 2D engine's text label (see stubs/com/wiyun/engine/BaseObject.java). */
package com.wiyun.engine.nodes;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.wiyun.engine.types.WYColor3B;

public class Label extends Node {
	public static final float FONT_SIZE = 32;
	private String mText;
	private WYColor3B mColor = WYColor3B.make(255, 255, 255);

	private Label(String text) {
		setText(text);
	}

	public static Label make(String text) {
		return new Label(text);
	}

	public void setText(String text) {
		mText = text;
		Paint paint = new Paint();
		paint.setTextSize(FONT_SIZE);
		mWidth = paint.measureText(text);
		mHeight = FONT_SIZE;
	}

	public String getText() {
		return mText;
	}

	public void setColor(WYColor3B color) {
		mColor = color;
	}

	@Override
	protected void draw(Canvas canvas, Paint paint) {
		paint.setARGB(mAlpha, mColor.r, mColor.g, mColor.b);
		paint.setTextSize(FONT_SIZE);
		canvas.save();
		canvas.translate(0, mHeight);
		canvas.scale(1, -1);
		canvas.drawText(mText, 0, FONT_SIZE * 0.8f, paint);
		canvas.restore();
	}
}
