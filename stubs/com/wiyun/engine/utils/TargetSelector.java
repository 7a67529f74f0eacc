/* Stand-in for the 2D engine's scheduled call (see stubs/com/wiyun/engine/BaseObject.java): "name(float)" on the target, with the frame's delta. */
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TargetSelector {
	private final Object mTarget;
	private final Method mMethod;

	public TargetSelector(Object target, String selector, Object[] args) {
		mTarget = target;
		try {
			mMethod = target.getClass().getMethod(selector.substring(0, selector.indexOf('(')), float.class);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(selector, e);
		}
	}

	public void invoke(float delta) {
		try {
			mMethod.invoke(mTarget, delta);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
