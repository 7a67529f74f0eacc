/*
 * Drives the shop through taps and the billing listener. An order sets sIsPaying and sPayCode and
 * shows a waiting dialog; only one order can be open at a time. With no answer, after 100 ms the
 * failure toast appears, paying clears and nothing is granted. onBillingFinish with a Paycode
 * grants that code's goods and saves them to preferences. The ready scene's own item sale and back
 * button are checked too.
 */
package com.game.safisher.airfight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYRect;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop and its orders through billing; the ready scene. */
public class ShopTest extends GameTestBase {
	/**
	 * Builds the result map that billing passes back, with the order's code under "Paycode".
	 */
	private static HashMap<String, String> paid(String payCode) {
		HashMap<String, String> result = new HashMap<>();
		result.put("Paycode", payCode);
		return result;
	}

	@Test
	public void anOrderAnswersUnpaidOneAtATimeAndAPaidAnswerGrantsIt() throws InterruptedException {
		MainMenuScene menu = toMenu();
		tap(menu.btnShop);
		ShopLayer shop = menu.mLayoutSC;
		assertTrue(shop.mLayoutJB.isVisible());
		// The coin tab button lies above every button row of the item list.
		for (Node row : shop.mLayoutSC.getChildren()) {
			if (row instanceof Button) {
				WYRect box = row.getBoundingBox();
				assertTrue(shop.mbtnJB.getBoundingBox().origin.y >= box.origin.y + box.size.height);
			}
		}
		tap(shop.mbtnDJ);
		assertTrue(shop.mLayoutSC.isVisible());
		assertFalse(shop.mLayoutJB.isVisible());

		// This row orders PAY_CJB. A second order tap while paying leaves the pending code
		// unchanged.
		tapAt(385, 416);
		assertTrue(Global.sIsPaying);
		assertEquals(IConstants.PAY_CJB, AirFightActivity.sPayCode);
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		tapAt(385, 323);
		assertEquals(IConstants.PAY_CJB, AirFightActivity.sPayCode);

		// An unanswered order gives the failure toast after 100 ms. It clears sIsPaying, closes
		// the dialog and leaves the laser count at 3.
		idle(100);
		assertEquals("购买失败！请稍后再试！", ShadowToast.getTextOfLatestToast());
		assertFalse(Global.sIsPaying);
		assertFalse(wait.isShowing());
		assertEquals(3, Global.sPropCount);

		tap(shop.mbtnJB);
		tapAt(385, 416);
		assertEquals(IConstants.PAY_GOLD_20000, AirFightActivity.sPayCode);
		idle(100);
		// Answer code 102 with the gold code shows the success toast. It saves 20000 coins and
		// updates both coin labels.
		AirFightActivity.sListener.onBillingFinish(102, paid(IConstants.PAY_GOLD_20000));
		assertEquals("购买成功！", ShadowToast.getTextOfLatestToast());
		idle(100);
		assertEquals(20000, prefs().getLong("coin_count", 0));
		assertEquals("20000", shop.labelSCGB1.getText());
		assertEquals("20000", shop.labelSCGB.getText());
	}

	@Test
	public void eachPaidCodeGrantsItsGoods() throws InterruptedException {
		launch();
		String[] codes = { IConstants.PAY_CJB, IConstants.PAY_GSFX, IConstants.PAY_WYYL, IConstants.PAY_LB,
				IConstants.PAY_GOLD_20000, IConstants.PAY_GOLD_45000, IConstants.PAY_GOLD_70000,
				IConstants.PAY_GOLD_100000 };
		// Cumulative preferences after each code, from first-run counts of 3 and 0 coins. CJB,
		// GSFX and WYYL each add 5 to one item, LB adds 3 to all three, and the gold codes add
		// 20000, 45000, 70000 and 100000.
		long[][] after = { { 8, 3, 3, 0 }, { 8, 8, 3, 0 }, { 8, 8, 8, 0 }, { 11, 11, 11, 0 }, { 11, 11, 11, 20000 },
				{ 11, 11, 11, 65000 }, { 11, 11, 11, 135000 }, { 11, 11, 11, 235000 } };
		for (int i = 0; i < codes.length; i++) {
			// Answer codes 104 and 1001 alternate, and both are taken as paid.
			AirFightActivity.sListener.onBillingFinish(i % 2 == 0 ? 104 : 1001, paid(codes[i]));
			assertEquals(codes[i], after[i][0], prefs().getLong("prop_count", 0));
			assertEquals(codes[i], after[i][1], prefs().getLong("guangsu_count", 0));
			assertEquals(codes[i], after[i][2], prefs().getLong("yinli_count", 0));
			assertEquals(codes[i], after[i][3], prefs().getLong("coin_count", 0));
		}
		assertTrue(AirFightActivity.sRefreshDJUI);

		// An empty code with true still ends in the failure toast and grants no coins.
		controller.get().payCallBack("", true);
		idle(100);
		assertEquals("购买失败！请稍后再试！", ShadowToast.getTextOfLatestToast());
		assertEquals(235000, Global.sCoinCount);
	}

	@Test
	public void readySceneSellsItemsForTheirPriceAndBackClosesTheShopThenLeaves() throws InterruptedException {
		savedGame(4000);
		tap(toMenu().btnStart);
		ReadyScene ready = waitFor(ReadyScene.class);
		// This ready-scene item costs 4000: coins go from 4000 to 0 and yinli_count from 3 to 4,
		// with the label updated.
		tapAt(360, 523);
		assertEquals(4, prefs().getLong("yinli_count", 0));
		assertEquals(0, prefs().getLong("coin_count", -1));
		assertEquals("0", ready.mLabelGb.getText());

		// At 3999 coins this item is not sold: the count stays 3 and the shop opens showing 3999.
		Global.sCoinCount = 3999;
		tapAt(360, 253);
		assertEquals(3, Global.sPropCount);
		assertTrue(ready.mLayoutSC.isVisible());
		assertEquals("3999", ready.mLayoutSC.labelSCGB.getText());

		// The first back closes only the shop; the second leaves the ready scene for the menu.
		tap(ready.mBtnBack);
		assertFalse(ready.mLayoutSC.isVisible());
		assertTrue(scene() instanceof ReadyScene);
		tap(ready.mBtnBack);
		assertTrue(scene() instanceof MainMenuScene);
	}
}
