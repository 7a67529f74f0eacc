/*
 * Drives whole flights through the real activity and touch input, moving game time with idle and
 * reading the flight scene's fields, Global statics and saved preferences to check each effect.
 * Most tests start from preferences written by savedGame and reach a running GameScene through
 * toFlight or the menu. They then tap buttons or call fighter methods directly. Tests that must
 * survive several seconds of idle save 1000000 hp, so enemy contact cannot end the run. Death
 * tests keep the default 500 hp, so a single large checkHurt ends the game.
 */
package com.game.safisher.airfight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.sound.AudioManager;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Flight, item buttons, pause menu, death and revive, result scene. */
public class FlightTest extends GameTestBase {
	/**
	 * True as soon as any enemy in any group is dead or below its max HP. Only damage can cause
	 * either, so this serves as proof that player bullets have landed.
	 */
	private static boolean anyEnemyHit(GameScene game) {
		for (EnemyFighter[] group : game.mEnemyFighters) {
			for (EnemyFighter enemy : group) {
				if (enemy.isDead() || enemy.mHP < enemy.mMaxHp) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void countdownThenTheFlightScrollsCountsFightsAndFollowsTheFinger() throws InterruptedException {
		savedGame(0, 1000000);
		tap(toMenu().btnStart);
		waitFor(ReadyScene.class);
		// The ready scene's start button in engine coordinates, the same tap that startFlight
		// uses.
		tapAt(240, 85);
		GameScene game = waitFor(GameScene.class);
		// At 100 ms the countdown's background and first step are still showing and the flight has
		// not begun.
		idle(100);
		assertTrue(game.mSprDT_Bg.isVisible());
		assertTrue(game.mSprDT_1.isVisible());
		assertFalse(game.mGameStart);
		// 100 + 1400 = 1500 ms ends the countdown, which is why startFlight idles 1500 ms.
		idle(1400);
		assertTrue(game.mGameStart);
		assertEquals(GameScene.READY_STEP_COUNT, game.mReadyStep);
		assertFalse(game.mSprDT_Bg.isVisible());
		assertFalse(game.mSprDT_Go.isVisible());

		// Bullets, hits and wave restarts are short-lived, so each flag is OR-ed over 40 samples
		// taken 100 ms apart (4 s in all) rather than checked once.
		boolean fired = false, hit = false, waveCycled = false;
		float lastOffset = game.mGroupAOffsetY;
		for (int i = 0; i < 40; i++) {
			idle(100);
			for (Bullet bullet : game.mPlayerFighter.mWeapon.mBullets) {
				fired |= bullet.isVisible();
			}
			hit |= anyEnemyHit(game);
			// A rise in the group's offset between two samples is taken as the wave having
			// restarted.
			waveCycled |= game.mGroupAOffsetY > lastOffset;
			lastOffset = game.mGroupAOffsetY;
		}
		assertTrue(fired);
		assertTrue(hit);
		assertTrue(waveCycled);
		assertTrue(Global.sCurDistance > 0);
		// The distance label is the distance followed by "m" with no space.
		assertEquals(Global.sCurDistance + "m", game.mLabelD.getText());
		assertNotEquals(0, game.mTSBg.getOffsetY(), 0);

		float x = game.mPlayerFighter.getPositionX();
		// The drag moves the finger +60 in x and -100 in y. Only the x change is expected to carry
		// over to the fighter, and y is checked to be 200.
		touch(MotionEvent.ACTION_DOWN, 100, 500);
		touch(MotionEvent.ACTION_MOVE, 160, 400);
		touch(MotionEvent.ACTION_UP, 160, 400);
		assertEquals(x + 60, game.mPlayerFighter.getPositionX(), 0.01);
		assertEquals(200, game.mPlayerFighter.getPositionY(), 0.01);
	}

	@Test
	public void pickupsGiveCoinsWithATipOrPowerUpsWithASlidingTip() throws InterruptedException {
		savedGame(0, 1000000);
		GameScene game = toFlight();
		// Showing a prop at the fighter's own position makes it a pickup within 50 ms. This jewel
		// adds 10 coins and shows a gold sprite and an x10 tip, both gone by 1250 ms.
		game.mProps[IConstants.PROP_JEWEL_1][0].show(game.mPlayerFighter.getPostion());
		idle(50);
		assertEquals(10, Global.sCurCoinCount);
		assertTrue(game.mSprGold[0].isVisible());
		assertTrue(game.mSprX10[0].isVisible());
		idle(1200);
		assertFalse(game.mSprGold[0].isVisible());
		assertFalse(game.mSprX10[0].isVisible());

		// A power-up tip differs from the coin tip: it slides left (its x drops within 300 ms) and
		// hides by about 1850 ms.
		game.mProps[IConstants.PROP_LASER][0].show(game.mPlayerFighter.getPostion());
		idle(50);
		assertTrue(game.mPlayerFighter.mIsLaser);
		assertTrue(game.mSprTipCJB.isVisible());
		float start = game.mSprTipCJB.getPositionX();
		idle(300);
		assertTrue(game.mSprTipCJB.getPositionX() < start);
		idle(1500);
		assertFalse(game.mSprTipCJB.isVisible());
	}

	@Test
	public void stonesFallAtOneThousandAndTwoThousandFiveHundredMetres() throws InterruptedException {
		savedGame(0, 1000000);
		GameScene game = toFlight();
		// Setting the frame counter to its trigger value makes the next update check for stones.
		// From 990 the distance reaches exactly 1000 in 20 ms, and a stone drops at the fighter's
		// x.
		Global.sCurDistance = 990;
		game.mUpdateStoneFrameCount = GameScene.UPDATE_STONE_FRAME_COUNT;
		idle(20);
		assertEquals(1000, Global.sCurDistance);
		assertTrue(game.mSprStone[0].isVisible());
		assertEquals(game.mPlayerFighter.getPositionX(), game.mSprStone[0].getPositionX(), 0.01);

		// Stone 0 is hidden first so the 2500 m check starts clean. That drop is ordered: stone 0
		// shows at once and stone 1 only after about 2 seconds.
		game.mSprStone[0].setVisible(false);
		Global.sCurDistance = 2490;
		game.mUpdateStoneFrameCount = GameScene.UPDATE_STONE_FRAME_COUNT;
		idle(20);
		assertTrue(game.mIsOrderShow);
		assertTrue(game.mSprStone[0].isVisible());
		assertFalse(game.mSprStone[1].isVisible());
		idle(2100);
		assertTrue(game.mSprStone[1].isVisible());
	}

	@Test
	public void itemButtonsSpendOneItemAndAtZeroOpenTheShopAndPause() throws InterruptedException {
		savedGame(0, 1000000);
		GameScene game = toFlight();
		// savedGame gives 3 of each item, so each tap spends one and leaves 2, and turns on the
		// matching power-up.
		tap(game.mBtnProp);
		assertEquals(2, Global.sPropCount);
		assertEquals("2", game.mLabelUIPropCount.getText());
		assertTrue(game.mPlayerFighter.mIsLaser);
		tap(game.mBtnYinli);
		assertEquals("2", game.mLabelUIYinliCount.getText());
		assertTrue(game.mPlayerFighter.mIsXI);
		tap(game.mBtnGuangsu);
		assertEquals("2", game.mLabelUIGuangsuCount.getText());
		assertTrue(Global.sIsSuperSpeed);

		// With no items left, the button opens the shop and pauses the flight. An unchanged
		// distance over 500 ms proves the pause, and back both closes the shop and resumes.
		Global.sPropCount = 0;
		tap(game.mBtnProp);
		assertTrue(game.mLayoutSC.isVisible());
		assertTrue(game.mLayoutSC.mLayoutSC.isVisible());
		assertTrue(game.mGamePause);
		long distance = Global.sCurDistance;
		idle(500);
		assertEquals(distance, Global.sCurDistance);
		tap(game.mBtnBack);
		assertFalse(game.mLayoutSC.isVisible());
		assertFalse(game.mGamePause);
	}

	@Test
	public void firstFlightGuidePausesAfterSixSecondsUntilTheLaserButton() throws InterruptedException {
		// No savedGame here, so first-run defaults apply and the laser guide is still unseen; only
		// hp is raised. The guide appears at 6 s of flight: 1500 + 4300 = 5800 ms is still hidden,
		// and 6200 ms shows it.
		launch();
		prefs().edit().putLong("hp", 1000000).commit();
		Global.sHP = 1000000;
		GameScene game = startFlight();
		idle(4300);
		assertFalse(game.mYDProp.isVisible());
		idle(400);
		assertTrue(game.mYDProp.isVisible());
		assertTrue(game.mGamePause);
		tap(game.mBtnProp);
		assertFalse(game.mYDProp.isVisible());
		assertFalse(game.mGamePause);
		// The default true means a false can only come from the guide writing YD_CJB when the
		// laser button is pressed.
		assertFalse(prefs().getBoolean("YD_CJB", true));
		assertTrue(game.mPlayerFighter.mIsLaser);
	}

	@Test
	public void pauseMenuContinuesShowsHelpAndGoesHomeWithTheRecord() throws InterruptedException {
		savedGame(100, 1000000);
		GameScene game = toFlight();
		// The pause menu freezes the distance. Help hides restart, back leaves help and shows
		// restart again, and continue resumes so the distance grows.
		tap(game.mBtnPause);
		assertTrue(game.mLayoutIGM.isVisible());
		long distance = Global.sCurDistance;
		idle(500);
		assertEquals(distance, Global.sCurDistance);
		tap(game.btnHelp);
		assertTrue(game.sprHelp.isVisible());
		assertFalse(game.btnRestart.isVisible());
		tap(game.mBtnBack);
		assertFalse(game.sprHelp.isVisible());
		assertTrue(game.btnRestart.isVisible());
		tap(game.btnBackGame);
		assertFalse(game.mLayoutIGM.isVisible());
		idle(500);
		assertTrue(Global.sCurDistance > distance);

		// The sound toggle in flight mutes background music and swaps in the sound-off button.
		tap(game.mBtnSoundOn);
		assertEquals(0, AudioManager.getBackgroundVolume(), 0);
		assertTrue(game.mBtnSoundOff.isVisible());

		tap(game.mBtnPause);
		Global.sCurCoinCount = 30;
		distance = Global.sCurDistance;
		// Going home saves the run: 100 saved + 30 earned = 130 coins. Total and max distance both
		// equal this run's distance, since none were saved before.
		tap(game.btnBackMM);
		assertTrue(scene() instanceof MainMenuScene);
		assertEquals(130, prefs().getLong("coin_count", 0));
		assertEquals(distance, prefs().getLong("total_dis", 0));
		assertEquals(distance, prefs().getLong("max_dis", 0));
	}

	@Test
	public void restartGoesToTheReadySceneWithoutSaving() throws InterruptedException {
		savedGame(100, 1000000);
		GameScene game = toFlight();
		Global.sCurCoinCount = 30;
		tap(game.mBtnPause);
		tap(game.btnRestart);
		assertTrue(scene() instanceof ReadyScene);
		// Restart writes nothing: coins stay at the saved 100 and total_dis is never written.
		assertEquals(100, prefs().getLong("coin_count", 0));
		assertEquals(0, prefs().getLong("total_dis", 0));
	}

	@Test
	public void enemiesAndStonesHurtTheFighterThenTheRevivePopupShowsTheDistance() throws InterruptedException {
		savedGame(0);
		GameScene game = toFlight();
		PlayerFighter player = game.mPlayerFighter;
		// A freshly reset type-2 enemy placed on the fighter takes 500 hp down to 250 and clips
		// the hp bar to 105.
		EnemyFighter enemy = game.mEnemyFighters[GameScene.GROUP_A][IConstants.FIGHTER_TYPE_ENEMY_2];
		enemy.reset();
		enemy.setPosition(player.getPostion());
		player.checkHurt(enemy);
		assertEquals(250, player.mHP);
		assertEquals(105, game.mSprUIHpBar.getClipRect().size.width, 0.01);

		// Two hits back to back count once, as RulesTest shows. Waiting 250 ms lets the stone's
		// hit count.
		idle(250);
		game.mSprStone[0].setVisible(true);
		game.mSprStone[0].setPosition(player.getPostion());
		player.checkHurt(game.mSprStone[0]);
		assertEquals(0, player.mHP);
		assertTrue(game.mGameOver);
		assertTrue(game.mSprUIFHBg.isVisible());
		assertTrue(game.mBtnFU.isVisible());
		// The revive popup's distance label has a space before "m", unlike the flight label.
		assertEquals(Global.sCurDistance + " m", game.mLabelUIFUD.getText());
	}

	@Test
	public void aStoredLifeRevivesWithAPowerUp() throws InterruptedException {
		savedGame(0);
		launch();
		// This role starts with one stored life. Reviving spends it, refills HP and grants at
		// least one power-up, with no payment.
		Global.sCurRole = IConstants.ROLE_EHEIHEI;
		GameScene game = startFlight();
		PlayerFighter player = game.mPlayerFighter;
		assertEquals(1, player.getLife());
		player.checkHurt(100000);
		assertTrue(game.mGameOver);
		tap(game.mBtnFU);
		assertFalse(game.mGameOver);
		assertFalse(game.mBtnFU.isVisible());
		assertEquals(0, player.getLife());
		assertEquals(player.mMaxHp, player.mHP);
		assertTrue(player.mIsDouble || player.mIsLaser || player.mIsXI || player.mIsSpeed);
	}

	@Test
	public void withoutALifeReviveOrdersItsPayCodeAndAPaidAnswerResumes() throws InterruptedException {
		savedGame(0);
		GameScene game = toFlight();
		// Role 0 has no stored life, so revive orders PAY_FH. Unanswered, the failure toast
		// appears after 100 ms and the game stays over. A paid answer (code 102 with the Paycode)
		// resumes at full HP.
		game.mPlayerFighter.checkHurt(100000);
		tap(game.mBtnFU);
		assertEquals(IConstants.PAY_FH, AirFightActivity.sPayCode);
		idle(100);
		assertEquals("购买失败！请稍后再试！", ShadowToast.getTextOfLatestToast());
		assertTrue(game.mGameOver);

		HashMap<String, String> paid = new HashMap<>();
		paid.put("Paycode", IConstants.PAY_FH);
		AirFightActivity.sListener.onBillingFinish(102, paid);
		assertFalse(game.mGameOver);
		assertEquals(game.mPlayerFighter.mMaxHp, game.mPlayerFighter.mHP);
	}

	@Test
	public void cancelSavesTheRecordAndTheResultSceneLeadsOn() throws InterruptedException {
		savedGame(100);
		// Prior record: total 1000, max 300. For a 450 m run with 25 coins: coins 100 + 25 = 125,
		// total 1000 + 450 = 1450, max 450 because 450 > 300, and 450 becomes the top ranking
		// entry. The current and total labels end in "M"; the max label ends in "m".
		prefs().edit().putLong("total_dis", 1000).putLong("max_dis", 300).commit();
		GameScene game = toFlight();
		game.mPlayerFighter.checkHurt(100000);
		Global.sCurDistance = 450;
		Global.sCurCoinCount = 25;
		tap(game.mBtnCanel);
		ResultScene result = waitFor(ResultScene.class);
		assertEquals(125, prefs().getLong("coin_count", 0));
		assertEquals(1450, prefs().getLong("total_dis", 0));
		assertEquals(450, prefs().getLong("max_dis", 0));
		assertEquals(450, prefs().getLong("p1_dis", 0));
		assertEquals("125", result.mLabelGb.getText());
		assertEquals("450M", result.mLabelCurDis.getText());
		assertEquals("25", result.mLabelGetGb.getText());
		assertEquals("1450M", result.mLabelTotalDis.getText());
		assertEquals("450m", result.mLabelMaxDis.getText());

		// This result-scene tap leads to the main menu with its level-up panel open. Back, start,
		// then back from the ready scene returns to the menu.
		tapAt(340, 130);
		assertTrue(((MainMenuScene) scene()).mLayoutSJ.isVisible());
		tap(((MainMenuScene) scene()).mBtnBack);
		tap(((MainMenuScene) scene()).btnStart);
		tap(((ReadyScene) scene()).mBtnBack);
		assertTrue(scene() instanceof MainMenuScene);
	}

	@Test
	public void resultContinueGoesToTheReadySceneAndBackToTheMenu() throws InterruptedException {
		toMenu();
		// The result scene is put straight onto the Director without playing a flight. The tap at
		// (140, 130) continues to the ready scene, and the same scene's back button leads to the
		// menu.
		ResultScene result = new ResultScene();
		Director.getInstance().replaceScene(result);
		tapAt(140, 130);
		assertTrue(scene() instanceof ReadyScene);
		Director.getInstance().replaceScene(result);
		tap(result.mBtnBack);
		assertTrue(scene() instanceof MainMenuScene);
	}
}
