package com.game.safisher.airfight;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.wiyun.engine.nodes.Director;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The start: runs the game in its host (Robolectric as the phone) at 480x800, lets the splash run
 * into the main menu and prints which scene runs. Run it with `mvn test -Dtest=StartGame`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class StartGame {
	@Test
	public void start() throws InterruptedException {
		ActivityController<AirFightActivity> game = Robolectric.buildActivity(AirFightActivity.class).setup();
		for (int i = 0; i < 100 && !(Director.getInstance().getRunningScene() instanceof MainMenuScene); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
		Object scene = Director.getInstance().getRunningScene();
		System.out.println("Running scene: " + (scene == null ? "none" : scene.getClass().getSimpleName()));
		game.pause().stop().destroy();
	}
}
