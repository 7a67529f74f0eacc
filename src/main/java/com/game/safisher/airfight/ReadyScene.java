/*
 * Builds the pre-battle screen: a background, a coin label, three purchase buttons, a start
 * button, a back button, a hidden dimmed message overlay and a hidden ShopLayer. Each button names
 * its handler by string, so the engine calls buyYL, buyGS, buyDJ, start, back or cancel on this
 * scene when it is tapped. Each purchase reads and writes the shared counts in Global, refreshes
 * mLabelGb and saves through the Director's context. showPop opens the shop layer, and back closes
 * it again; back leaves for the main menu only when the shop is already hidden.
 */
package com.game.safisher.airfight;

import android.view.KeyEvent;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYSize;

public class ReadyScene extends Scene implements IConstants {
	/**
	 * Shows Global.sCoinCount as text. It is refreshed after each successful purchase and when
	 * back closes the shop.
	 */
	public Label mLabelGb;
	public Button mBtnBack;
	/**
	 * Half-transparent overlay holding the message, its background and the cancel button. It is
	 * created hidden, and hidePop hides it again.
	 */
	public ColorLayer mLayoutPop;
	/**
	 * Shop overlay, created hidden. Whether it is visible decides what back does.
	 */
	public ShopLayer mLayoutSC;

	public ReadyScene() {
		WYSize s = Director.getInstance().getWindowSize();
		Sprite bgsp = Sprite.make(Texture2D.make("readybattle_bg"));
		bgsp.setPosition(s.width / 2, s.height / 2);
		bgsp.setScale(Global.sScaleRate);
		bgsp.autoRelease();
		addChild(bgsp);

		mLabelGb = Label.make(Global.sCoinCount + "");
		// There are two layout modes. At the base screen height the offsets are unscaled and a
		// fixed 28 is added, so the label sits at s.height - 62. Otherwise the 90 offset is scaled
		// and sOffsetScreenY is added instead.
		if (BASE_VERSION_SCREEN_HEIGHT == Global.sWYSize.height) {
			mLabelGb.setPosition(110 * Global.sScaleRate, s.height - 90 + 28);
		} else {
			mLabelGb.setPosition(110 * Global.sScaleRate, s.height - 90 * Global.sScaleRate
					+ Global.sOffsetScreenY);
		}
		mLabelGb.setAnchorX(0f);
		mLabelGb.autoRelease();
		mLabelGb.setScale(0.7f * Global.sScaleRate);
		addChild(mLabelGb, 3);

		// All four states use the same texture, so the only tap feedback is the click scale. The
		// string names the method called on this scene.
		Button btnBuyYL = Button.make(Sprite.make(Texture2D.make("btn_buy")),
				Sprite.make(Texture2D.make("btn_buy")),
				Sprite.make(Texture2D.make("btn_buy")),
				Sprite.make(Texture2D.make("btn_buy")), this, "buyYL");
		btnBuyYL.autoRelease();
		// With anchor Y at 0, the button's bottom edge rests at its y position.
		btnBuyYL.setAnchorY(0);
		btnBuyYL.setScale(Global.sScaleRate);
		btnBuyYL.setClickScale(1.2f * Global.sScaleRate);
		if (BASE_VERSION_SCREEN_HEIGHT == Global.sWYSize.height) {
			btnBuyYL.setPosition(360 * Global.sScaleRate, Global.sWYSize.height - 330 + 28);
		} else {
			btnBuyYL.setPosition(360 * Global.sScaleRate, Global.sWYSize.height - 330
					* Global.sScaleRate + Global.sOffsetScreenY);
		}

		addChild(btnBuyYL, 3);

		Button btnBuyGS = Button.make(Sprite.make(Texture2D.make("btn_buy")),
				Sprite.make(Texture2D.make("btn_buy")),
				Sprite.make(Texture2D.make("btn_buy")),
				Sprite.make(Texture2D.make("btn_buy")), this, "buyGS");
		btnBuyGS.autoRelease();
		btnBuyGS.setAnchorY(0);
		btnBuyGS.setScale(Global.sScaleRate);
		btnBuyGS.setClickScale(1.2f * Global.sScaleRate);
		if (BASE_VERSION_SCREEN_HEIGHT == Global.sWYSize.height) {
			btnBuyGS.setPosition(360 * Global.sScaleRate, Global.sWYSize.height - 460 + 28);
		} else {
			btnBuyGS.setPosition(360 * Global.sScaleRate, Global.sWYSize.height - 460
					* Global.sScaleRate + Global.sOffsetScreenY);
		}

		addChild(btnBuyGS, 3);

		// Third purchase row, bound to buyDJ. The rows are spaced 130 units apart (330, 460, 590),
		// scaled outside the base height.
		Button btnBuy = Button.make(Sprite.make(Texture2D.make("btn_buy")),
				Sprite.make(Texture2D.make("btn_buy")),
				Sprite.make(Texture2D.make("btn_buy")),
				Sprite.make(Texture2D.make("btn_buy")), this, "buyDJ");
		btnBuy.autoRelease();
		btnBuy.setAnchorY(0);
		btnBuy.setScale(Global.sScaleRate);
		btnBuy.setClickScale(1.2f * Global.sScaleRate);
		if (BASE_VERSION_SCREEN_HEIGHT == Global.sWYSize.height) {
			btnBuy.setPosition(360 * Global.sScaleRate, Global.sWYSize.height - 590 + 28);
		} else {
			btnBuy.setPosition(360 * Global.sScaleRate, Global.sWYSize.height - 590
					* Global.sScaleRate + Global.sOffsetScreenY);
		}

		addChild(btnBuy, 3);

		// Unlike the purchase buttons, Start shows a separate pressed texture instead of a click
		// scale.
		Button btnStart = Button.make(
				Sprite.make(Texture2D.make("btn_start_1")),
				Sprite.make(Texture2D.make("btn_start_2")),
				Sprite.make(Texture2D.make("btn_start_1")),
				Sprite.make(Texture2D.make("btn_start_1")), this, "start");
		btnStart.autoRelease();
		btnStart.setAnchorY(0);
		btnStart.setScale(Global.sScaleRate);
		btnStart.setPosition(Global.sWYSize.width / 2, 50 * Global.sScaleRate);
		addChild(btnStart, 3);

		mBtnBack = Button.make(
				Sprite.make(Texture2D.make("btn_backmm")),
				Sprite.make(Texture2D.make("btn_backmm")),
				Sprite.make(Texture2D.make("btn_backmm")),
				Sprite.make(Texture2D.make("btn_backmm")), this, "back");
		mBtnBack.autoRelease();
		mBtnBack.setScale(Global.sScaleRate);
		mBtnBack.setAnchor(0, 1);
		mBtnBack.setClickScale(1.4f * Global.sScaleRate);
		mBtnBack.setPosition(2 * Global.sScaleRate, Global.sWYSize.height - 30 * Global.sScaleRate);
		// Z order 13 keeps the back button above both overlays at 5. It stays tappable while the
		// shop is open, so back can close it.
		addChild(mBtnBack, 13);

		// Alpha 128 makes this black layer half transparent over the scene.
		mLayoutPop = ColorLayer.make(WYColor4B.make(0, 0, 0, 128));
		mLayoutPop.setVisible(false);
		mLayoutPop.autoRelease();
		addChild(mLayoutPop, 5);
		Sprite sprBg = Sprite.make(Texture2D.make("alert_bg"));
		sprBg.setPosition(Global.sWYSize.width / 2, Global.sWYSize.height / 2);
		sprBg.setScale(Global.sScaleRate);
		sprBg.autoRelease();
		mLayoutPop.addChild(sprBg, 1);

		Label labelInfo = Label.make("金币不足");
		labelInfo.setPosition(Global.sWYSize.width / 2, Global.sWYSize.height / 2 + 20
				* Global.sScaleRate);
		labelInfo.setScale(Global.sScaleRate);
		mLayoutPop.addChild(labelInfo, 2);

		Button btnCancel = Button.make(
				Sprite.make(Texture2D.make("fuhuo_btn_cancel")),
				Sprite.make(Texture2D.make("fuhuo_btn_cancel")),
				Sprite.make(Texture2D.make("fuhuo_btn_cancel")),
				Sprite.make(Texture2D.make("fuhuo_btn_cancel")), this, "cancel");
		btnCancel.autoRelease();
		btnCancel.setScale(Global.sScaleRate * 0.7f);
		btnCancel.setClickScale(1.2f * Global.sScaleRate);
		if (BASE_VERSION_SCREEN_HEIGHT == Global.sWYSize.height) {
			// The fixed 363 equals 335 + 28: the other branch's formula with a scale of 1 and an
			// offset of 28.
			btnCancel.setPosition(Global.sWYSize.width / 2, 363);
		} else {
			btnCancel.setPosition(Global.sWYSize.width / 2, 335 * Global.sScaleRate
					+ Global.sOffsetScreenY);
		}

		mLayoutPop.addChild(btnCancel, 2);

		mLayoutSC = ShopLayer.create(WYColor4B.make(0, 0, 0, 128));
		mLayoutSC.setVisible(false);
		addChild(mLayoutSC, 5);

		setTouchEnabled(true);
		setKeyEnabled(true);
		setMultiTouchClickable(false);
		this.autoRelease(true);

	}

	/**
	 * Bound to the overlay's cancel button; it only hides mLayoutPop.
	 */
	public void cancel() {
		hidePop();
	}

	/**
	 * Makes the shop layer visible, not mLayoutPop, and passes it the current coin count as a
	 * string.
	 */
	public void showPop() {
		mLayoutSC.setVisible(true);
		mLayoutSC.setJB(Global.sCoinCount + "");
	}

	public void hidePop() {
		mLayoutPop.setVisible(false);
	}

	public void start() {
		SoundManager.clickMenuItem();

		// Each tap builds a fresh GameScene, and replaceScene discards this scene.
		Scene gameScene = new GameScene();
		Director.getInstance().replaceScene(gameScene);
	}

	/**
	 * Not bound to any button here. It plays the click sound and opens the shop.
	 */
	public void buy() {
		SoundManager.clickMenuItem();
		showPop();
	}

	/**
	 * Buys one item for DJ_PRICE coins when the count is at least the price. With coins exactly
	 * equal to the price, the purchase goes through and leaves 0. Otherwise the shop opens and
	 * nothing changes. The item counter is saved before the coin count.
	 */
	public void buyYL() {

		SoundManager.clickMenuItem();

		if (Global.sCoinCount >= DJ_PRICE) {
			Global.sCoinCount -= DJ_PRICE;
			mLabelGb.setText(Global.sCoinCount + "");
			Global.sYinliCount++;
			Global.saveYinliCount(Director.getInstance().getContext(), Global.sYinliCount);

			Global.saveCoinCount(Director.getInstance().getContext(), Global.sCoinCount);
		} else {
			showPop();
		}
	}

	/**
	 * Same flow and price as buyYL, but it increments and saves sGuangsuCount.
	 */
	public void buyGS() {

		SoundManager.clickMenuItem();

		if (Global.sCoinCount >= DJ_PRICE) {
			Global.sCoinCount -= DJ_PRICE;
			mLabelGb.setText(Global.sCoinCount + "");
			Global.sGuangsuCount++;
			Global.saveGuangsuCount(Director.getInstance().getContext(), Global.sGuangsuCount);

			Global.saveCoinCount(Director.getInstance().getContext(), Global.sCoinCount);
		} else {
			showPop();
		}
	}
	
	/**
	 * Same flow and price as buyYL, but it increments and saves sPropCount.
	 */
	public void buyDJ() {

		SoundManager.clickMenuItem();

		if (Global.sCoinCount >= DJ_PRICE) {
			Global.sCoinCount -= DJ_PRICE;
			mLabelGb.setText(Global.sCoinCount + "");
			Global.sPropCount++;
			Global.savePropCount(Director.getInstance().getContext(), Global.sPropCount);

			Global.saveCoinCount(Director.getInstance().getContext(), Global.sCoinCount);
		} else {
			showPop();
		}
	}

	public void back() {
		SoundManager.clickMenuItem();

		// close the shop first if it is open, otherwise leave to the main menu
		if (mLayoutSC.isVisible()) {
			mLayoutSC.setVisible(false);
			// Re-reads the shared coin count so the label matches it once the shop is hidden.
			mLabelGb.setText(Global.sCoinCount + "");
		} else {
			Scene mmScene = new MainMenuScene();
			Director.getInstance().replaceScene(mmScene);
		}
	}
	
	@Override
	public boolean wyKeyDown(KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
			return false;
		}

		return true;
	}

}
