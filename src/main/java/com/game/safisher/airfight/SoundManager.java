/*
 * Wraps the engine's AudioManager in static calls: loadEffect preloads the game's music and
 * effects, and playEffect plays an effect only while Global.sIsSoundOn is set. The music calls
 * stop, pause or resume background playback. enable mutes or unmutes through volume and records
 * the choice in sSoundOpen.
 */
package com.game.safisher.airfight;

import com.wiyun.engine.sound.AudioManager;

import org.game.airfight.R;

public class SoundManager implements IConstants{
	
	public static int[] slevelMusic = new int[] {};
	
	/**
	 * False until enable is first called; it is separate from Global.sIsSoundOn, the flag that
	 * playEffect checks.
	 */
	private static boolean sSoundOpen;
	
	public static boolean isSoundOpen() {
		return sSoundOpen;
	}
	
	public static void loadEffect() {
		AudioManager.preloadBackgroundMusic(R.raw.background1);
		AudioManager.preloadBackgroundMusic(R.raw.background2);
		AudioManager.preloadEffect(R.raw.ui_button);
		AudioManager.preloadEffect(R.raw.get_item);
		AudioManager.preloadEffect(R.raw.get_coin);
		AudioManager.preloadEffect(R.raw.fire_explo);
		AudioManager.preloadEffect(R.raw.ch_die);
	}

	public static void playEffect(int res){
		if (Global.sIsSoundOn) {
			AudioManager.playEffect(res, 2);				
		}
	}

	public static void playMusic(int idx) {
		// Stops any current track first, so only one background track plays at a time.
		AudioManager.stopBackgroundMusic();
		AudioManager.playBackgroundMusic(idx, 1 , -1);
	}
	
	public static void pauseMusic() {
		if(AudioManager.isBackgroundPlaying()){			
			AudioManager.pauseBackgroundMusic();
		}
	}
	
	public static void resumeMusic() {
		if(AudioManager.isBackgroundMusicPaused())
			AudioManager.resumeBackgroundMusic();
	}

    public static void clickMenuItem(){
    	playEffect(R.raw.ui_button);
    }
        
    /**
     * Mutes by setting volume 0 rather than stopping playback, then resumes paused music, so
     * enable(false) while paused restarts the track silently.
     */
    public static void enable(boolean b) {
    	sSoundOpen =b;
    	if(sSoundOpen){
    		AudioManager.setBackgroundVolume(1);
			AudioManager.setEffectVolume(1);
		}else{
			AudioManager.setBackgroundVolume(0);
			AudioManager.setEffectVolume(0);
		}
		resumeMusic();
	}
}
