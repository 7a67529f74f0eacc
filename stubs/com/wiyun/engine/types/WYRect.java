/* Stand-in for the 2D engine's rectangle (see stubs/com/wiyun/engine/BaseObject.java). */
package com.wiyun.engine.types;

public class WYRect {
	public WYPoint origin;
	public WYSize size;

	public static WYRect make(WYPoint origin, WYSize size) {
		WYRect r = new WYRect();
		r.origin = origin;
		r.size = size;
		return r;
	}

	public boolean containsPoint(float x, float y) {
		return x >= origin.x && x <= origin.x + size.width && y >= origin.y && y <= origin.y + size.height;
	}

	public boolean isIntersect(WYRect r) {
		return origin.x < r.origin.x + r.size.width && r.origin.x < origin.x + size.width
				&& origin.y < r.origin.y + r.size.height && r.origin.y < origin.y + size.height;
	}
}
