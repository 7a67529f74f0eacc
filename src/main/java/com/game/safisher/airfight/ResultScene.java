/*
 * Builds the end-of-run screen. It shows Global's coin count, sCurCoinCount, and the current,
 * total and max distances, plus three navigation buttons. Every value is read once in the
 * constructor, so the labels reflect Global at the moment the scene is created. gameContinue goes
 * to a new ReadyScene and back goes to a new MainMenuScene. goLvUp also goes to a new
 * MainMenuScene and then calls onLevelUp on it. Constructing the scene also starts the background2
 * music.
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
import com.wiyun.engine.types.WYSize;

import org.game.airfight.R;

public class ResultScene extends Scene implements IConstants {
	public Label mLabelCurDis;
	public Label mLabelTotalDis;
	public Label mLabelMaxDis;
	public Button mBtnBack;

	public Label mLabelGb;
	public Label mLabelGetGb;
	public ColorLayer mLayoutPop;

	public ResultScene() {
		WYSize s = Director.getInstance().getWindowSize();
		Sprite bgsp = Sprite.make(Texture2D.make("first_bg"));
		bgsp.setPosition(s.width / 2, s.height / 2);
		// Stretched with separate X and Y rates to fill the window, while the panel above it keeps
		// the uniform sScaleRate.
		bgsp.setScale(Global.sScaleRateX, Global.sScaleRateY);
		bgsp.autoRelease();
		addChild(bgsp);

		Sprite bgsp2 = Sprite.make(Texture2D.make("jiesua_bg"));
		bgsp2.setPosition(s.width / 2, s.height / 2);
		bgsp2.setScale(Global.sScaleRate);
		bgsp2.autoRelease();
		addChild(bgsp2);

		mLabelGb = Label.make(Global.sCoinCount + "");
		
		// At the base height the offset is unscaled and 28 is added, giving s.height - 107.
		// Otherwise 135 is scaled and sOffsetScreenY is added.
		if (BASE_VERSION_SCREEN_HEIGHT == Global.sWYSize.height) {
			mLabelGb.setPosition(85 * Global.sScaleRate, s.height - 135 + 28);
		} else {
			mLabelGb.setPosition(85 * Global.sScaleRate, s.height - 135 * Global.sScaleRate
					+ Global.sOffsetScreenY);
		}
		
		mLabelGb.setAnchorX(0f);
		mLabelGb.autoRelease();
		mLabelGb.setScale(0.8f * Global.sScaleRate);
		addChild(mLabelGb, 3);

		mLabelTotalDis = Label.make(Global.sTotalDistance + "M");
		if (BASE_VERSION_SCREEN_HEIGHT == Global.sWYSize.height) {
			// At the base height, 552 is 580 - 28. The other branch scales 580 and subtracts
			// sOffsetScreenY, so these rows move the opposite way to the coin label, which adds
			// it.
			mLabelTotalDis.setPosition(420 * Global.sScaleRate, 552);
		} else{
			mLabelTotalDis.setPosition(420 * Global.sScaleRate, 580 * Global.sScaleRate
						- Global.sOffsetScreenY);
		}
		
		// Anchor X of 1 right-aligns both distance labels at x = 420 scaled, so longer numbers
		// grow leftward.
		mLabelTotalDis.setAnchorX(1f);
		mLabelTotalDis.setScale(0.7f * Global.sScaleRate);
		mLabelTotalDis.autoRelease();
		addChild(mLabelTotalDis, 3);
		
		mLabelCurDis = Label.make(Global.sCurDistance + "M");
		if (BASE_VERSION_SCREEN_HEIGHT == Global.sWYSize.height) {
			// The fixed 492 is 520 - 28, matching the scaled branch at a scale of 1.
			mLabelCurDis.setPosition(420 * Global.sScaleRate, 492);
		} else{
			mLabelCurDis.setPosition(420 * Global.sScaleRate, 520 * Global.sScaleRate
					- Global.sOffsetScreenY);
		}
		mLabelCurDis.setAnchorX(1f);
		mLabelCurDis.setScale(0.7f * Global.sScaleRate);
		mLabelCurDis.autoRelease();
		addChild(mLabelCurDis, 3);

		mLabelGetGb = Label.make(Global.sCurCoinCount + "");
		if (BASE_VERSION_SCREEN_HEIGHT == Global.sWYSize.height) {
			// The fixed 437 is 465 - 28. Anchor X of 0 below left-aligns this label, so it grows
			// rightward from 370 scaled.
			mLabelGetGb.setPosition(370 * Global.sScaleRate, 437);
		} else{
			mLabelGetGb.setPosition(370 * Global.sScaleRate, 465 * Global.sScaleRate
					- Global.sOffsetScreenY);
		}
		mLabelGetGb.setAnchorX(0f);
		mLabelGetGb.setScale(0.7f * Global.sScaleRate);
		mLabelGetGb.autoRelease();
		addChild(mLabelGetGb, 3);

		mLabelMaxDis = Label.make(Global.sMaxDistance + "m");
		if (BASE_VERSION_SCREEN_HEIGHT == Global.sWYSize.height) {
			// The fixed 322 is 350 - 28. This label is centred horizontally and drawn at 1.7 times
			// the scale.
			mLabelMaxDis.setPosition(Global.sWYSize.width / 2, 322);
		} else{
			mLabelMaxDis.setPosition(Global.sWYSize.width / 2, 350 * Global.sScaleRate
					- Global.sOffsetScreenY);	
		}
		mLabelMaxDis.setScale(1.7f * Global.sScaleRate);
		mLabelMaxDis.autoRelease();
		addChild(mLabelMaxDis, 3);

		// Shared height for the two bottom buttons, which sit 100 scaled units left and right of
		// centre. With anchor Y at 0, their bottom edges rest at this height.
		float deltaY = 100 * Global.sScaleRate;

		// bottom - continue
		Button btnGoon = Button.make(
				Sprite.make(Texture2D.make("check_btn_goon")),
				Sprite.make(Texture2D.make("check_btn_goon")),
				Sprite.make(Texture2D.make("check_btn_goon")),
				Sprite.make(Texture2D.make("check_btn_goon")), this,
				"gameContinue");
		btnGoon.autoRelease();
		btnGoon.setAnchorY(0);
		btnGoon.setScale(Global.sScaleRate);
		btnGoon.setClickScale(1.2f * Global.sScaleRate);
		btnGoon.setPosition(Global.sWYSize.width / 2 - 100 * Global.sScaleRate, deltaY);
		addChild(btnGoon, 3);

		Button btnGoLvUp = Button.make(
				Sprite.make(Texture2D.make("check_btn_lvup")),
				Sprite.make(Texture2D.make("check_btn_lvup")),
				Sprite.make(Texture2D.make("check_btn_lvup")),
				Sprite.make(Texture2D.make("check_btn_lvup")), this,
				"goLvUp");
		btnGoLvUp.autoRelease();
		btnGoLvUp.setAnchorY(0);
		btnGoLvUp.setScale(Global.sScaleRate);
		btnGoLvUp.setClickScale(1.2f * Global.sScaleRate);
		btnGoLvUp.setPosition(Global.sWYSize.width / 2 + 100 * Global.sScaleRate, deltaY);
		addChild(btnGoLvUp, 3);
		
		mBtnBack = Button.make(Sprite.make(Texture2D.make("btn_backmm")),
				Sprite.make(Texture2D.make("btn_backmm")),
				Sprite.make(Texture2D.make("btn_backmm")),
				Sprite.make(Texture2D.make("btn_backmm")),
				this, "back");
		mBtnBack.autoRelease();
		mBtnBack.setScale(Global.sScaleRate);
		mBtnBack.setAnchor(0,1);
		mBtnBack.setClickScale(1.4f*Global.sScaleRate);
		mBtnBack.setPosition(2 * Global.sScaleRate, Global.sWYSize.height - 30
				* Global.sScaleRate);
		// Z order 3, the same as the other controls, since this scene has no overlay to stay
		// above.
		addChild(mBtnBack, 3);

		// Starts when the scene is constructed, not when it is shown.
		SoundManager.playMusic(R.raw.background2);

		setTouchEnabled(true);
		setKeyEnabled(true);
		setMultiTouchClickable(false);
		this.autoRelease(true);

	}

	public void gameContinue() {
		SoundManager.clickMenuItem();
		
		Scene rdScene = new ReadyScene();
		Director.getInstance().replaceScene(rdScene);
	}

	public void goLvUp() {
		SoundManager.clickMenuItem();

		MainMenuScene mmScene = new MainMenuScene();
		Director.getInstance().replaceScene(mmScene);
		// onLevelUp runs on the new menu scene after that scene has been passed to replaceScene.
		mmScene.onLevelUp();
	}
	
	public void back() {
		SoundManager.clickMenuItem();

		Scene mmScene = new MainMenuScene();
		Director.getInstance().replaceScene(mmScene);
	}
	
	@Override
	public boolean wyKeyDown(KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
			return false;
		}

		return true;
	}

}
