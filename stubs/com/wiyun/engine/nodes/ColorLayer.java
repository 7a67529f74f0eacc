/* Stand-in for the 2D engine's colour layer (see stubs/com/wiyun/engine/BaseObject.java): fills the window from (0,0). */
package com.wiyun.engine.nodes;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.wiyun.engine.types.WYColor4B;

public class ColorLayer extends Node {
	private final WYColor4B mColor;

	protected ColorLayer() {
		this(WYColor4B.make(0, 0, 0, 0));
	}

	protected ColorLayer(WYColor4B color) {
		mColor = color;
		fillWindow();
	}

	public static ColorLayer make() {
		return new ColorLayer();
	}

	public static ColorLayer make(WYColor4B color) {
		return new ColorLayer(color);
	}

	@Override
	protected void draw(Canvas canvas, Paint paint) {
		paint.setARGB(mColor.a * mAlpha / 255, mColor.r, mColor.g, mColor.b);
		canvas.drawRect(0, 0, mWidth, mHeight, paint);
	}
}
