/*
 * Checks the rules the flight is built on, mostly on a scene that is constructed but never run, so
 * only the test's own calls move it. These cover the prop drop table, wave selection, the weapon's
 * bullet pool, prop flight and the magnet, and ranking records. Power-up and invincibility timers
 * need real frames, so that test plays a running flight instead.
 */
package com.game.safisher.airfight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wiyun.engine.types.WYPoint;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** The rules the flight rests on: drops, waves, the bullet pool, prop flight, timers, the records. */
public class RulesTest extends GameTestBase {
	/** A flight scene built as ReadyScene.start builds it, but not running: only the test moves it. */
	private GameScene newGame() {
		// launch also sets controller, whose activity
		// saveRecordShiftsTheTopThreeFromTheSlotTheRunBeats passes to Global.getPDis.
		launch();
		return new GameScene();
	}

	/**
	 * Counts the visible props over the inclusive type range fromType to toType.
	 */
	private static int visibleProps(GameScene game, int fromType, int toType) {
		int count = 0;
		for (int type = fromType; type <= toType; type++) {
			for (Prop prop : game.mProps[type]) {
				count += prop.isVisible() ? 1 : 0;
			}
		}
		return count;
	}

	@Test
	public void dropPropFollowsTheEnemysPropRowAndMayAddABonus() {
		GameScene game = newGame();
		WYPoint point = WYPoint.make(240, 400);
		// Two calls that must drop nothing: one while mGameContinue is true, and one with a row
		// index one past the end of PROP_CONFIG.
		game.mGameContinue = true;
		game.DropProp(0, 100, point);
		game.mGameContinue = false;
		game.DropProp(IConstants.PROP_CONFIG.length, 100, point);
		assertEquals(0, visibleProps(game, 0, 11));

		// With a second argument of 0, row 0 drops exactly one prop, of type 0.
		game.DropProp(0, 0, point);
		assertEquals(1, visibleProps(game, 0, 0));
		assertEquals(1, visibleProps(game, 0, 11));

		// Counts are cumulative. Row 7 takes type 0 from 1 to 6 (five more) and adds three props
		// of types 1 to 11, including types 3 and 4.
		game.DropProp(7, 0, point);
		assertEquals(6, visibleProps(game, 0, 0));
		assertEquals(3, visibleProps(game, 1, 11));
		assertTrue(game.mProps[3][0].isVisible() && game.mProps[4][0].isVisible());

		// With 100 instead of 0, one bonus prop of types 7 to 10 appears.
		game.DropProp(0, 100, point);
		assertEquals(1, visibleProps(game, 7, 10));

		// The twelve prop constants are distinct and PROP_COUNT matches them.
		Set<Integer> ids = new HashSet<>(Arrays.asList(IConstants.PROP_COIN, IConstants.PROP_JEWEL_1,
				IConstants.PROP_JEWEL_2, IConstants.PROP_JEWEL_3, IConstants.PROP_JEWEL_4, IConstants.PROP_JEWEL_5,
				IConstants.PROP_JEWEL_6, IConstants.PROP_DOBLE, IConstants.PROP_LASER, IConstants.PROP_HP_BOTTLE,
				IConstants.PROP_MEGNET, IConstants.PROP_ROCKET));
		assertEquals(IConstants.PROP_COUNT, ids.size());
	}

	@Test
	public void wavesAreDrawnFromEveryRowOfFiveDistinctEnemies() {
		GameScene game = newGame();
		Set<Set<Integer>> rows = new HashSet<>();
		// Each draw hides group A, then resets it. Exactly PER_GROUP_F_COUNT enemies show, all at
		// mGroupAStartY. Over 300 draws every row of EFIGHTER_GROUP_CONFIG is expected to appear,
		// and each appears as a distinct set.
		for (int draw = 0; draw < 300; draw++) {
			for (EnemyFighter enemy : game.mEnemyFighters[GameScene.GROUP_A]) {
				enemy.setVisible(false);
			}
			game.resetGroup(GameScene.GROUP_A);
			Set<Integer> row = new HashSet<>();
			for (int type = 0; type < IConstants.FIGHTER_ENEMY_COUNT; type++) {
				EnemyFighter enemy = game.mEnemyFighters[GameScene.GROUP_A][type];
				if (enemy.isVisible()) {
					row.add(type);
					assertEquals(game.mGroupAStartY, enemy.getPositionY(), 0.01);
				}
			}
			assertEquals(GameScene.PER_GROUP_F_COUNT, row.size());
			rows.add(row);
		}
		assertEquals(IConstants.EFIGHTER_GROUP_CONFIG.length, rows.size());
	}

	@Test
	public void weaponFiresEveryThirdUpdateFromItsPoolAndABulletHitsOnce() {
		GameScene game = newGame();
		Weapon weapon = game.mPlayerFighter.mWeapon;
		int[] visible = new int[4];
		// Visible bullets after four updates are 1, 1, 1, 2: the first update fires and the next
		// shot comes on the fourth, so it fires every third update.
		for (int i = 0; i < 4; i++) {
			weapon.update(0);
			for (Bullet bullet : weapon.mBullets) {
				visible[i] += bullet.isVisible() ? 1 : 0;
			}
		}
		assertEquals("[1, 1, 1, 2]", Arrays.toString(visible));

		weapon.stop();
		for (Bullet bullet : weapon.mBullets) {
			assertFalse(bullet.isVisible());
			bullet.setVisible(true);
		}
		// With every bullet in the pool already visible, creatBullet sets mCurFrameCount to 2
		// instead of firing.
		weapon.mCurFrameCount = 0;
		weapon.creatBullet();
		assertEquals(2, weapon.mCurFrameCount);

		weapon.stop();
		weapon.mCurFrameCount = 0;
		weapon.update(0);
		Bullet bullet = weapon.mBullets[0];
		// The reset enemy sits on the bullet. One checkAtk takes sAtk off its HP and hides the
		// bullet, so a second call changes nothing.
		EnemyFighter enemy = game.mEnemyFighters[GameScene.GROUP_A][IConstants.FIGHTER_TYPE_ENEMY_2];
		enemy.reset();
		enemy.setPosition(bullet.getPositionX(), bullet.getPositionY());
		weapon.checkAtk(enemy);
		assertEquals(enemy.mMaxHp - Global.sAtk, enemy.mHP);
		assertFalse(bullet.isVisible());
		weapon.checkAtk(enemy);
		assertEquals(enemy.mMaxHp - Global.sAtk, enemy.mHP);

		bullet.reset();
		// fire places the bullet at the given point.
		bullet.fire(WYPoint.make(100, 300), 0, 5);
		assertEquals(100, bullet.getPositionX(), 0.01);
		assertEquals(300, bullet.getPositionY(), 0.01);
	}

	@Test
	public void aPropRisesThenFallsAwayUnlessTheMagnetPullsItIn() {
		GameScene game = newGame();
		Prop prop = game.mProps[IConstants.PROP_COIN][0];
		// Shown at (20, 400), a coin gets mSpeedX >= 0 and mSpeedY in [10, 13.4). It rises above
		// 490, falls away unpicked, hides and returns to mInitPoint's y without adding a coin.
		prop.show(WYPoint.make(20, 400));
		assertTrue(prop.mSpeedX >= 0);
		assertTrue(prop.mSpeedY >= 10 && prop.mSpeedY < 13.4f);
		float top = 0;
		for (int i = 0; i < 300 && prop.isVisible(); i++) {
			prop.update(0);
			top = Math.max(top, prop.getPositionY());
		}
		assertTrue(top > 490);
		assertFalse(prop.isVisible());
		assertEquals(prop.mInitPoint.y, prop.getPositionY(), 0.01);
		assertEquals(0, Global.sCurCoinCount);

		// With the magnet on, the same launch is pulled into the fighter and adds one coin.
		game.mPlayerFighter.getXI();
		prop.show(WYPoint.make(20, 400));
		for (int i = 0; i < 300 && prop.isVisible(); i++) {
			prop.update(0);
		}
		assertEquals(1, Global.sCurCoinCount);
	}

	@Test
	public void powerUpsAndInvincibilityRunOutOnTime() throws InterruptedException {
		savedGame(0, 1000000);
		GameScene game = toFlight();
		PlayerFighter player = game.mPlayerFighter;
		for (EnemyFighter[] group : game.mEnemyFighters) {
			for (EnemyFighter enemy : group) {
				enemy.setVisible(false);
			}
		}
		game.mGameContinue = true; // no drops: a picked-up power-up would restart its timer
		player.mInvincible = false;
		int hp = player.mHP;
		// The second hit lands while the fighter is still invincible, so only one counts. After
		// 250 ms a third hit counts again.
		player.checkHurt(100);
		player.checkHurt(100);
		assertEquals(hp - 100, player.mHP);
		idle(250);
		player.checkHurt(100);
		assertEquals(hp - 200, player.mHP);

		// Double fire lasts between 9.8 and 10.2 s, then the weapon returns to 0.
		player.changeWeapon(1);
		idle(9800);
		assertTrue(player.mIsDouble);
		idle(400);
		assertFalse(player.mIsDouble);
		assertEquals(0, player.mCurWeapon);

		EnemyFighter[] group = game.mEnemyFighters[GameScene.GROUP_A];
		// The laser destroys an enemy placed on the fighter, and lasts between 4.8 and 5.2 s.
		player.getProp(IConstants.PROP_LASER);
		group[1].reset();
		group[1].setPosition(player.getPositionX(), player.getPositionY());
		group[0].setVisible(false);
		player.checkAtk(group);
		assertTrue(group[1].isDead());
		idle(4800);
		assertTrue(player.mIsLaser);
		idle(400);
		assertFalse(player.mIsLaser);

		// Prop 10 turns on super speed, which also destroys an enemy on contact and has ended by
		// 5.2 s.
		player.getProp(10);
		assertTrue(Global.sIsSuperSpeed);
		group[2].reset();
		group[2].setPosition(player.getPositionX(), player.getPositionY());
		group[0].setVisible(false);
		player.checkAtk(group);
		assertTrue(group[2].isDead());
		idle(5200);
		assertFalse(Global.sIsSuperSpeed);
		assertFalse(player.mIsSpeed);

		game.mGameContinue = true;
		// The magnet ends by 10.2 s for the default role, but ROLE_EXIXI keeps it past the same
		// time.
		player.getXI();
		idle(10200);
		assertFalse(player.mIsXI);
		Global.sCurRole = IConstants.ROLE_EXIXI;
		player.getXI();
		idle(10200);
		assertTrue(player.mIsXI);
	}

	@Test
	public void saveRecordShiftsTheTopThreeFromTheSlotTheRunBeats() {
		GameScene game = newGame();
		// Each row holds the run distance, then the expected first, second and third places,
		// starting from 500/300/100. 600 takes first, 400 second, 200 third, and 50 changes
		// nothing.
		long[][] cases = { { 600, 600, 500, 300 }, { 400, 500, 400, 300 }, { 200, 500, 300, 200 }, { 50, 500, 300, 100 } };
		for (long[] c : cases) {
			prefs().edit().putLong("p1_dis", 500).putLong("p2_dis", 300).putLong("p3_dis", 100).commit();
			// Reloads the top three from the just-reset preferences into Global, since each case
			// starts over.
			Global.getPDis(controller.get());
			Global.sCurDistance = c[0];
			game.saveRecord();
			assertEquals("run " + c[0], c[1], prefs().getLong("p1_dis", 0));
			assertEquals("run " + c[0], c[2], prefs().getLong("p2_dis", 0));
			assertEquals("run " + c[0], c[3], prefs().getLong("p3_dis", 0));
		}
		// Max is the best run, 600. The total adds every run, 600 + 400 + 200 + 50 = 1250, because
		// total_dis starts unwritten.
		assertEquals(600, prefs().getLong("max_dis", 0));
		assertEquals(1250, prefs().getLong("total_dis", 0));
	}
}
