/*
 * Boots AirFightActivity under Robolectric in a 480x800 window and drives it as a player would.
 * Time passes only through the main looper clock, taps become MotionEvents sent to the GL view,
 * and the engine Director's running scene shows where the game is. Statics in Global, GameScene
 * and AirFightActivity outlive each activity, so they are reset before every test, and the
 * activity is torn down after. The helpers build on each other: launch, waitFor, then toMenu,
 * toFlight and startFlight, and tap, tapAt and touch.
 */
package com.game.safisher.airfight;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYRect;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Starts the game as the phone does (480x800) and drives it: time, taps, scenes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public abstract class GameTestBase {
	/**
	 * Set by launch or directly by a test; null means there is no activity to tear down.
	 */
	protected ActivityController<AirFightActivity> controller;

	@Before
	public void resetStatics() {
		Global.sCurRole = 0;
		Global.sIsSuperSpeed = false;
		Global.sSuperSpeedTime = 0;
		Global.sIsPaying = false;
		Global.sCurDistance = 0;
		Global.sCurCoinCount = 0;
		GameScene.sInstance = null;
		AirFightActivity.sRefreshGoldUI = false;
		AirFightActivity.sRefreshDJUI = false;
	}

	@After
	public void destroy() {
		if (controller != null) {
			// Moves the activity through the normal lifecycle end, in the order pause, stop,
			// destroy.
			controller.pause().stop().destroy();
		}
	}

	protected static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** A saved game: not the first run, the laser guide already seen, these coins. */
	protected static void savedGame(long coins) {
		// Default hp of 500, which a single large checkHurt in the flight tests brings to 0.
		savedGame(coins, 500);
	}

	protected static void savedGame(long coins, long hp) {
		// Must be written before launch. With "first" false, startup loads these values unchanged
		// rather than writing first-run defaults, as LaunchTest checks.
		prefs().edit().putBoolean("first", false).putBoolean("YD_CJB", false).putLong("coin_count", coins)
				.putLong("atk", 100).putLong("hp", hp).putLong("prop_count", 3).putLong("yinli_count", 3)
				.putLong("guangsu_count", 3).commit();
	}

	protected AirFightActivity launch() {
		controller = Robolectric.buildActivity(AirFightActivity.class).setup();
		return controller.get();
	}

	protected static void idle(long ms) {
		// Moves the main looper's clock forward by ms and runs the tasks due in that span; nothing
		// in the game advances otherwise.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	protected static Object scene() {
		return Director.getInstance().getRunningScene();
	}

	/** Moves time on until that scene runs (the splash loads on a worker thread). */
	protected static <T> T waitFor(Class<T> type) throws InterruptedException {
		// Allows at most 300 rounds of 100 ms, which is 30 s of looper time. The 5 ms real sleep
		// gives the splash's worker thread wall-clock time to finish.
		for (int i = 0; i < 300 && !type.isInstance(scene()); i++) {
			idle(100);
			Thread.sleep(5);
		}
		// The message names the scene that is running instead, if the wait timed out.
		assertTrue("running: " + scene(), type.isInstance(scene()));
		return type.cast(scene());
	}

	protected MainMenuScene toMenu() throws InterruptedException {
		launch();
		return waitFor(MainMenuScene.class);
	}

	protected GameScene toFlight() throws InterruptedException {
		launch();
		return startFlight();
	}

	/** Menu, start, ready scene, start: the flight, its countdown over. */
	protected GameScene startFlight() throws InterruptedException {
		tap(waitFor(MainMenuScene.class).btnStart);
		waitFor(ReadyScene.class);
		tapAt(240, 85);
		GameScene game = waitFor(GameScene.class);
		// 1500 ms covers the countdown: FlightTest sees mGameStart false at 100 ms and true at
		// 1500 ms.
		idle(1500);
		assertTrue(game.mGameStart);
		return game;
	}

	protected void tap(Node node) {
		WYRect box = node.getBoundingBox();
		// Taps the centre of the node's bounding box.
		tapAt(box.origin.x + box.size.width / 2, box.origin.y + box.size.height / 2);
	}

	/** A tap at engine coordinates (y up). */
	protected void tapAt(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The engine's y grows upward while the view's grows downward, so 800 - y flips it for the
		// 800-high window. For example, tapAt(240, 85) becomes view y 715.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, 800 - y, 0);
		controller.get().mGLView.dispatchTouchEvent(event);
		event.recycle();
	}
}
