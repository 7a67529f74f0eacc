/*
 * Checks what the splash scene leaves behind once the game is launched. The first test reads the
 * scale and layout globals at once. It idles 2.9 seconds and expects the splash still showing and
 * not loading. It then waits for the main menu and checks that a late splash tick leaves that same
 * menu running. Last, it checks that the listed sounds and textures are preloaded, the loading and
 * logo textures are gone, and the second background track is playing. The second test calls
 * onStart and onQuit directly.
 */
package com.game.safisher.airfight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.sound.AudioManager;

import org.game.airfight.R;
import org.junit.Test;

/** The splash scene. */
public class SplashTest extends GameTestBase {
	@Test
	public void afterThreeSecondsItLoadsEverythingOnceAndShowsTheMenu() throws InterruptedException {
		launch();
		SplashScene splash = (SplashScene) scene();
		assertEquals(1, Global.sScaleRate, 0);
		assertEquals(800, Global.sStartY, 0);
		assertEquals(240, Global.half_w);
		// 2.9 seconds is just under the three seconds in the test name.
		idle(2900);
		assertFalse(splash.mIsLoading);
		assertTrue(scene() instanceof SplashScene);

		MainMenuScene menu = waitFor(MainMenuScene.class);
		// A stray tick after the menu is shown must neither reload nor switch scenes; the idle
		// loop below gives any second switch time to happen before assertSame.
		splash.tick(0);
		for (int i = 0; i < 20; i++) {
			idle(100);
			Thread.sleep(20);
		}
		assertSame(menu, scene());
		for (int id : new int[] { R.raw.background1, R.raw.background2, R.raw.ui_button, R.raw.get_item,
				R.raw.get_coin, R.raw.fire_explo, R.raw.ch_die }) {
			assertTrue(AudioManager.isPreloaded(id));
		}
		for (String name : ResourceManager.PRE_LOAD_RES) {
			assertTrue(name, TextureManager.getInstance().hasTexture(name));
		}
		assertFalse(TextureManager.getInstance().hasTexture("loading"));
		assertFalse(TextureManager.getInstance().hasTexture("logo"));
		assertEquals(R.raw.background2, AudioManager.getBackgroundMusic());
		assertTrue(AudioManager.isBackgroundPlaying());
	}

	@Test
	public void onStartShowsTheMenuAndOnQuitEndsTheEngine() {
		launch();
		SplashScene splash = (SplashScene) scene();
		splash.onStart();
		idle(400);
		assertTrue(scene() instanceof MainMenuScene);
		splash.onQuit();
		assertNull(scene());
	}
}
