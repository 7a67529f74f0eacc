/*
 * Stand-in for the 2D engine's sound player (see stubs/com/wiyun/engine/BaseObject.java): a plain
 * sound device that keeps the preloaded ids, the current music and whether it plays or is paused,
 * both volumes and the last effect played. It makes no sound.
 */
package com.wiyun.engine.sound;

import java.util.HashSet;
import java.util.Set;

public class AudioManager {
	private static final Set<Integer> sPreloaded = new HashSet<>();
	private static int sMusic = -1;
	private static boolean sPlaying, sPaused;
	private static float sBackgroundVolume = 1, sEffectVolume = 1;
	private static int sLastEffect = -1;

	public static synchronized void preloadBackgroundMusic(int resId) {
		sPreloaded.add(resId);
	}

	public static synchronized void preloadEffect(int resId) {
		sPreloaded.add(resId);
	}

	public static synchronized boolean isPreloaded(int resId) {
		return sPreloaded.contains(resId);
	}

	public static synchronized void playEffect(int resId, int format) {
		sLastEffect = resId;
	}

	public static synchronized int getLastEffect() {
		return sLastEffect;
	}

	public static synchronized void playBackgroundMusic(int resId, int format, int loopCount) {
		sMusic = resId;
		sPlaying = true;
		sPaused = false;
	}

	public static synchronized int getBackgroundMusic() {
		return sMusic;
	}

	public static synchronized void stopBackgroundMusic() {
		sPlaying = false;
		sPaused = false;
	}

	public static synchronized boolean isBackgroundPlaying() {
		return sPlaying;
	}

	public static synchronized void pauseBackgroundMusic() {
		if (sPlaying) {
			sPlaying = false;
			sPaused = true;
		}
	}

	public static synchronized boolean isBackgroundMusicPaused() {
		return sPaused;
	}

	public static synchronized void resumeBackgroundMusic() {
		if (sPaused) {
			sPaused = false;
			sPlaying = true;
		}
	}

	public static synchronized void setBackgroundVolume(float volume) {
		sBackgroundVolume = volume;
	}

	public static synchronized float getBackgroundVolume() {
		return sBackgroundVolume;
	}

	public static synchronized void setEffectVolume(float volume) {
		sEffectVolume = volume;
	}
}
