/*
 * Stand-in for the 2D engine's button (see stubs/com/wiyun/engine/BaseObject.java): the size of its
 * normal node; pressed it shows the selected node at the click scale, and released inside it
 * calls the target's public method of the given name.
 */
package com.wiyun.engine.nodes;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.lang.reflect.InvocationTargetException;

public class Button extends Node {
	private final Node mNormal, mSelected;
	private final Object mTarget;
	private final String mSelector;
	private float mClickScale;
	private boolean mPressed;

	private Button(Node normal, Node selected, Object target, String selector) {
		mNormal = normal;
		mSelected = selected;
		mTarget = target;
		mSelector = selector;
		mWidth = normal.mWidth;
		mHeight = normal.mHeight;
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused, Object target, String selector) {
		return new Button(normal, selected, target, selector);
	}

	public void setClickScale(float scale) {
		mClickScale = scale;
	}

	public void setPressed(boolean pressed) {
		mPressed = pressed;
	}

	public void click() {
		try {
			mTarget.getClass().getMethod(mSelector).invoke(mTarget);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected void draw(Canvas canvas, Paint paint) {
		if (mPressed && mClickScale > 0) {
			canvas.scale(mClickScale / mScaleX, mClickScale / mScaleY, mWidth / 2, mHeight / 2);
		}
		(mPressed ? mSelected : mNormal).draw(canvas, paint);
	}
}
