/* Stand-in for the 2D engine's point (see stubs/com/wiyun/engine/BaseObject.java). */
package com.wiyun.engine.types;

public class WYPoint {
	public float x;
	public float y;

	public static WYPoint make(float x, float y) {
		WYPoint p = new WYPoint();
		p.x = x;
		p.y = y;
		return p;
	}

	public static WYPoint makeZero() {
		return make(0, 0);
	}

	public static WYPoint sub(WYPoint a, WYPoint b) {
		return make(a.x - b.x, a.y - b.y);
	}

	/** The angle of the vector, in radians. */
	public static float toRadian(WYPoint v) {
		return (float) Math.atan2(v.y, v.x);
	}

	public static float distance(WYPoint a, WYPoint b) {
		return (float) Math.hypot(a.x - b.x, a.y - b.y);
	}
}
