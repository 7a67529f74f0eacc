/*
 * Checks the activity lifecycle. A first create with empty preferences writes the default save and
 * shows a waiting dialog, which resume closes. A later launch loads saved values into Global
 * without changing them. Pause and resume drive the Director and the background volume, and a
 * paused engine runs no frames.
 */
package com.game.safisher.airfight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.WindowManager;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Launch and the activity's pause, resume and destroy. */
public class LaunchTest extends GameTestBase {
	@Test
	public void firstLaunchShowsTheEngineSavesDefaultsAndWaitsForBilling() {
		// Only create, not setup, so the state before start and resume can be inspected.
		controller = Robolectric.buildActivity(AirFightActivity.class).create();
		AirFightActivity activity = controller.get();
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertSame(activity, Director.getInstance().getContext());
		assertEquals(3, prefs().getLong("prop_count", 0));
		assertEquals(3, prefs().getLong("yinli_count", 0));
		assertEquals(3, prefs().getLong("guangsu_count", 0));
		assertEquals(100, prefs().getLong("atk", 0));
		assertEquals(500, prefs().getLong("hp", 0));
		assertFalse(prefs().getBoolean("first", true));

		// After start, resume and visible, the waiting dialog closes within 100 ms and the splash
		// runs at the configured 480x800 size.
		controller.start().resume().visible();
		idle(100);
		assertFalse(wait.isShowing());
		assertTrue(scene() instanceof SplashScene);
		assertEquals(480, Global.sWYSize.width, 0);
		assertEquals(800, Global.sWYSize.height, 0);
	}

	@Test
	public void laterLaunchLoadsTheSavedGameUnchanged() {
		savedGame(1234);
		// These values differ from the first-run defaults, so any overwrite would show; prop_count
		// 0 must stay 0 in preferences.
		prefs().edit().putLong("prop_count", 0).putLong("atk", 250).putInt("hp_lv", 2).putBoolean("r3", true)
				.putLong("p2_dis", 700).commit();
		launch();
		assertEquals(1234, Global.sCoinCount);
		assertEquals(0, Global.sPropCount);
		assertEquals(250, Global.sAtk);
		assertEquals(2, Global.sHPLv);
		assertTrue(Global.sR3);
		// r2 is never written, so it loads as false.
		assertFalse(Global.sR2);
		assertEquals(700, Global.sP2Dis);
		assertEquals(0, prefs().getLong("prop_count", -1));
	}

	@Test
	public void pauseStopsTheEngineAndMutesResumeRestoresTheSoundSetting() throws InterruptedException {
		toMenu();
		controller.pause();
		assertTrue(Director.getInstance().isPaused());
		assertEquals(0, AudioManager.getBackgroundVolume(), 0);
		controller.resume();
		assertFalse(Director.getInstance().isPaused());
		assertEquals(1, AudioManager.getBackgroundVolume(), 0);

		// Resume restores the volume from sIsSoundOn rather than always setting 1, so with sound
		// off it stays 0.
		Global.sIsSoundOn = false;
		controller.pause().resume();
		assertEquals(0, AudioManager.getBackgroundVolume(), 0);

		controller.pause().stop().destroy();
		controller = null;
		// After destroy the Director has no running scene.
		assertEquals(null, scene());
	}

	@Test
	public void aPausedEngineRunsNoFrames() {
		launch();
		controller.pause();
		// Five seconds of looper time with the engine paused leaves the splash on screen and not
		// loading.
		idle(5000);
		assertTrue(scene() instanceof SplashScene);
		assertFalse(((SplashScene) scene()).mIsLoading);
	}
}
