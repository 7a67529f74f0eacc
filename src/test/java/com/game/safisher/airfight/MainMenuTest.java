/*
 * Exercises the main menu's panels by tapping node centres and checking visibility, Global fields
 * and saved preferences. Purchases compare a price with Global.sCoinCount. An affordable one
 * deducts the price and saves at once; a short one opens the shop layer and changes nothing. The
 * shared back button closes the topmost panel.
 */
package com.game.safisher.airfight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.sound.AudioManager;

import java.util.ArrayList;
import java.util.List;

import org.game.airfight.R;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Main menu, role panel, level-up panel, ranking panel, help, about and back. */
public class MainMenuTest extends GameTestBase {
	@Test
	public void menuAnimatesPlaysMusicAndTogglesSound() throws InterruptedException {
		MainMenuScene menu = toMenu();
		// The role animation ends within 1 s, and the menu plays background2 as its music.
		assertFalse(menu.mRole_1.isAnimationEnded());
		idle(1000);
		assertTrue(menu.mRole_1.isAnimationEnded());
		assertEquals(R.raw.background2, AudioManager.getBackgroundMusic());
		assertTrue(menu.mIsBgMusicPlaying);

		// The sound buttons swap visibility and set the volume to 0 or 1; turning sound back on
		// plays the ui_button effect.
		tap(menu.mBtnSoundOn);
		assertFalse(Global.sIsSoundOn);
		assertEquals(0, AudioManager.getBackgroundVolume(), 0);
		assertFalse(menu.mBtnSoundOn.isVisible());
		assertTrue(menu.mBtnSoundOff.isVisible());
		tap(menu.mBtnSoundOff);
		assertTrue(Global.sIsSoundOn);
		assertEquals(1, AudioManager.getBackgroundVolume(), 0);
		assertEquals(R.raw.ui_button, AudioManager.getLastEffect());
		assertTrue(menu.mBtnSoundOn.isVisible());
		assertFalse(menu.mBtnSoundOff.isVisible());
	}

	@Test
	public void roleIsPickedAndBoughtForItsPriceOrTheShopOpens() throws InterruptedException {
		// 19999 is one coin short of role 2's price of 20000, since 20000 coins buy it and leave
		// 0. The short buy opens the shop and writes nothing, and back returns to the role panel.
		savedGame(19999);
		MainMenuScene menu = toMenu();
		tap(menu.btnRole);
		assertTrue(menu.mLayoutJS.isVisible());
		assertFalse(menu.btnC2.isVisible());
		tap(menu.btnBuyR2);
		assertTrue(menu.mLayoutSC.isVisible());
		assertFalse(prefs().getBoolean("r2", false));

		tap(menu.mBtnBack);
		assertFalse(menu.mLayoutSC.isVisible());
		assertTrue(menu.mLayoutJS.isVisible());
		// Setting the static directly is enough, because the purchase reads Global.sCoinCount
		// rather than preferences.
		Global.sCoinCount = 20000;
		tap(menu.btnBuyR2);
		assertEquals(0, prefs().getLong("coin_count", -1));
		assertTrue(prefs().getBoolean("r2", false));
		assertEquals("0", menu.labelJSGB.getText());
		assertTrue(menu.btnC2.isVisible());
		assertFalse(menu.btnUC2.isVisible());
		assertFalse(menu.btnBuyR2.isVisible());
		// Choosing a role moves the marker sprS to that button's y; C1 selects role 0.
		tap(menu.btnC2);
		assertEquals(1, Global.sCurRole);
		assertEquals(menu.btnC2.getPositionY(), menu.sprS.getPositionY(), 0.01);
		tap(menu.btnC1);
		assertEquals(0, Global.sCurRole);
	}

	@Test
	public void levelUpChargesTheRisingPriceOrOpensTheShop() throws InterruptedException {
		// Level 0 attack costs 2000 and raises atk from 100 to 150 at level 1, leaving 0 coins.
		// The next price shown is 2500.
		savedGame(2000);
		MainMenuScene menu = toMenu();
		tap(menu.btnSJ);
		assertTrue(menu.mLayoutSJ.isVisible());
		assertEquals("2000", menu.mLabelAtkGold.getText());
		menu.lvUpAtk();
		assertEquals(150, prefs().getLong("atk", 0));
		assertEquals(1, prefs().getInt("atk_lv", 0));
		assertEquals(0, prefs().getLong("coin_count", -1));
		assertEquals("150", menu.mLabelAtk.getText());
		assertEquals("2500", menu.mLabelAtkGold.getText());

		// 2499 is one coin short of 2500, so attack stays 150 and the shop opens instead.
		Global.sCoinCount = 2499;
		menu.lvUpAtk();
		assertEquals(150, Global.sAtk);
		assertTrue(menu.mLayoutSC.isVisible());

		// An hp level costs 1000 here and raises hp from 500 to 550; the next price is 1500.
		Global.sCoinCount = 1000;
		menu.lvUpHp();
		assertEquals(550, prefs().getLong("hp", 0));
		assertEquals(1, prefs().getInt("hp_lv", 0));
		assertEquals("1500", menu.mLabelHpGold.getText());
		assertEquals(0, Global.sCoinCount);
	}

	@Test
	public void rankingShowsTheTopThreeDistancesAndTheCoins() throws InterruptedException {
		savedGame(77);
		prefs().edit().putLong("p1_dis", 500).putLong("p2_dis", 300).putLong("p3_dis", 100).commit();
		MainMenuScene menu = toMenu();
		tap(menu.btnPH);
		assertTrue(menu.mLayoutPH.isVisible());
		List<String> texts = new ArrayList<>();
		// Labels are read in child order: the coin count first, then the three ranking distances,
		// each with "m".
		for (Node node : menu.mLayoutPH.getChildren()) {
			if (node instanceof Label) {
				texts.add(((Label) node).getText());
			}
		}
		assertEquals(List.of("77", "500m", "300m", "100m"), texts);
	}

	@Test
	public void helpAndAboutOpenBackClosesThePanel() throws InterruptedException {
		MainMenuScene menu = toMenu();
		tap(menu.btnHelp);
		assertTrue(menu.mLayoutHelp.isVisible());
		// Help hides the start button. Back hides help and then itself, bringing start back.
		assertFalse(menu.btnStart.isVisible());
		tap(menu.mBtnBack);
		assertFalse(menu.mLayoutHelp.isVisible());
		assertTrue(menu.btnStart.isVisible());
		assertFalse(menu.mBtnBack.isVisible());

		tap(menu.btnAbout);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		// The about dialog's message is the app_about string.
		assertEquals(Util.GetString(R.string.app_about), shadowOf(about).getMessage().toString());
	}

	@Test
	public void backKeyAsksToExitAndCancelKeepsTheGame() throws InterruptedException {
		toMenu();
		// A full back press (down and up) opens an exit dialog without finishing the activity. Its
		// neutral button dismisses it and the menu stays.
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		assertFalse(controller.get().isFinishing());
		assertEquals("退出游戏吗？", shadowOf(exit).getMessage().toString());
		exit.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle(100);
		assertFalse(exit.isShowing());
		assertFalse(controller.get().isFinishing());
		assertTrue(scene() instanceof MainMenuScene);
	}
}
