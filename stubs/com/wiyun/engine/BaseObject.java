/*
 * Stand-in for the 2D engine (no registry serves it): written for this project from the game's
 * calls, not the engine's code. Memory is the JVM's, so autoRelease keeps nothing to release.
 */
package com.wiyun.engine;

public class BaseObject {
	public BaseObject autoRelease() {
		return this;
	}

	public BaseObject autoRelease(boolean release) {
		return this;
	}
}
