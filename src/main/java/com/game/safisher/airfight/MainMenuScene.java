/*
 * Builds the game's main menu scene: a title screen with start, about, help and four panel
 * buttons, plus hidden overlay panels for role choice, upgrades, rankings, the shop, a results
 * background, help and a coin prompt. Every node is created once in the constructor, and the
 * callbacks afterwards mostly toggle visibility: hideBtns swaps the title screen for the back
 * button, and back reverses that or closes only a shop opened over another panel. Coin count,
 * owned roles, attack and HP levels and the chosen role live in static fields of Global. The
 * purchase and upgrade methods change those fields, save them through Global's save methods and
 * copy them into the panel labels. A per-frame tick drives the animated role sprite and starts
 * background music once, and the hardware back key opens an exit confirmation dialog.
 */
package com.game.safisher.airfight;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.wiyun.engine.afcanim.MWSprite;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import org.game.airfight.R;

/**
 * Scene whose public no-argument methods are named by the selector strings given to Button.make,
 * so renaming a callback means changing its string too. ROLE_PRICE, LV_UP_ATK_PRICE,
 * LV_UP_HP_PRICE, BASE_VERSION_SCREEN_HEIGHT and the ROLE_ ids are inherited from IConstants.
 */
public class MainMenuScene extends Scene implements IConstants {
	/**
	 * Creates all menu nodes up front and stacks them by z-order: background at 0, title art at 1,
	 * animated role at 2, menu buttons at 3, overlay panels at 5 and the back button at 6, so the
	 * back button stays above any open panel. Most sizes and offsets are multiplied by
	 * Global.sScaleRate to follow the screen scale.
	 */
	public MainMenuScene() {
		final WYSize s = Director.getInstance().getWindowSize();
		
		Global.sIsPaying = false;
		
		System.out.println("Sound:" + Global.sIsSoundOn);

		/** background */
		final Sprite bgsp = Sprite.make(Texture2D.make("first_bg"));
		bgsp.setPosition(s.width/2, s.height/2);
		// The background alone uses separate X and Y scale rates, so it stretches to the window,
		// while the other nodes keep the uniform sScaleRate.
		bgsp.setScale(Global.sScaleRateX, Global.sScaleRateY);
		bgsp.autoRelease();
		this.addChild(bgsp);
		
		/**Img*/
		Texture2D tex = Texture2D.make("first");
		// One texture is shared by the three animated sprites below; each picks a different
		// animation index from the same first.anu file.
		tex.autoRelease();
		
		title = MWSprite.make("first.anu", false, 7, tex);
		title.autoRelease();
		title.setScale(Global.sScaleRate);
		title.setPosition(s.width/2, s.height-10);
		this.addChild(title, 1);
		
		mRole_1 = MWSprite.make("first.anu", false, 8, tex);
		mRole_1.autoRelease();
		mRole_1.setScale(Global.sScaleRate);
		// The role sprite is placed 80 scaled units above the centre, and tick passes it each
		// frame's delta through its own tick method.
		mRole_1.setPosition(s.width/2, s.height/2+80 * Global.sScaleRate);
		mRole_1.setLoopCount(0);
		this.addChild(mRole_1, 2);
		
		mBG = MWSprite.make("first.anu", false, 6, tex);
		mBG.autoRelease();
		mBG.setScale(Global.sScaleRate);
		mBG.setPosition(s.width/2, 0);
		this.addChild(mBG, 1);
		
		/** buttons */
		final float paddingBottom = 260 * Global.sScaleRate;
		
		// Only the start button has a distinct pressed image (btn_start_2). The other buttons
		// reuse one image for all four states and instead grow to 1.4 times their scale when
		// clicked.
		btnStart = Button.make(
				Sprite.make(Texture2D.make("btn_start_1")),
				Sprite.make(Texture2D.make("btn_start_2")),
				Sprite.make(Texture2D.make("btn_start_1")),
				Sprite.make(Texture2D.make("btn_start_1")),
				this, "start");
		btnStart.autoRelease();
		btnStart.setAnchorY(0.0f);
		btnStart.setScale(Global.sScaleRate);
		btnStart.setPosition(Global.sWYSize.width / 2, paddingBottom - 60 * Global.sScaleRate);
		this.addChild(btnStart, 3);
		
		btnAbout = Button.make(
				Sprite.make(Texture2D.make("btn_about")),
				Sprite.make(Texture2D.make("btn_about")),
				Sprite.make(Texture2D.make("btn_about")),
				Sprite.make(Texture2D.make("btn_about")),
				this, "onAbout");
		btnAbout.autoRelease();
		btnAbout.setAnchorY(0.0f);
		btnAbout.setScale(Global.sScaleRate);
		btnAbout.setClickScale(1.4f * Global.sScaleRate);
		// About and help sit 120 scaled units left and right of centre on the same row.
		btnAbout.setPosition(Global.sWYSize.width / 2 - 120 * Global.sScaleRate, paddingBottom - 100 * Global.sScaleRate);
		this.addChild(btnAbout, 3);
		
		btnHelp = Button.make(
				Sprite.make(Texture2D.make("btn_help")),
				Sprite.make(Texture2D.make("btn_help")),
				Sprite.make(Texture2D.make("btn_help")),
				Sprite.make(Texture2D.make("btn_help")),
				this, "onHelp");
		btnHelp.autoRelease();
		btnHelp.setAnchorY(0.0f);
		btnHelp.setScale(Global.sScaleRate);
		btnHelp.setClickScale(1.4f * Global.sScaleRate);
		btnHelp.setPosition(Global.sWYSize.width / 2 + 120 * Global.sScaleRate, paddingBottom - 100 * Global.sScaleRate);
		this.addChild(btnHelp, 3);
		
		btnMore = Button.make(
				Sprite.make(Texture2D.make("btn_more")),
				Sprite.make(Texture2D.make("btn_more")),
				Sprite.make(Texture2D.make("btn_more")),
				Sprite.make(Texture2D.make("btn_more")),
				this, "onMoreGame");
		btnMore.autoRelease();
		btnMore.setAnchorY(0.0f);
		btnMore.setScale(Global.sScaleRate);
		btnMore.setClickScale(1.4f * Global.sScaleRate);
		btnMore.setPosition(Global.sWYSize.width / 2, paddingBottom - 100 * Global.sScaleRate);
		btnMore.setVisible(false);
		this.addChild(btnMore, 3);
		
		/**btn角色,升级,排行,商城*/
		final float width_4_btn = 90 * Global.sScaleRate;
		final float space_4_btn = 4 * Global.sScaleRate;
		// Centres a row of four buttons, whose total width is four widths plus three gaps, and x
		// is the centre of the first. At scale 1 and a width of 480: the row is 4*94-4 = 372,
		// (480-372)/2 = 54, and adding half a width (45) gives 99. The later steps then give 193,
		// 287 and 381.
		float x = (Global.sWYSize.width - ((width_4_btn + space_4_btn) * 4 - space_4_btn)) / 2 + width_4_btn / 2;
		float y = 40 * Global.sScaleRate;
		
		btnRole = Button.make(
				Sprite.make(Texture2D.make("btn_js")),
				Sprite.make(Texture2D.make("btn_js")),
				Sprite.make(Texture2D.make("btn_js")),
				Sprite.make(Texture2D.make("btn_js")),
				this, "onRole");
		btnRole.autoRelease();
		btnRole.setScale(Global.sScaleRate);
		btnRole.setAnchorY(0.0f);
		btnRole.setClickScale(1.4f * Global.sScaleRate);
		btnRole.setPosition(x, y);
		this.addChild(btnRole, 3);
		
		// Steps one button width plus one gap to the next centre.
		x = x + width_4_btn + space_4_btn;
		btnSJ = Button.make(
				Sprite.make(Texture2D.make("btn_sj")),
				Sprite.make(Texture2D.make("btn_sj")),
				Sprite.make(Texture2D.make("btn_sj")),
				Sprite.make(Texture2D.make("btn_sj")),
				this, "onLevelUp");
		btnSJ.autoRelease();
		btnSJ.setScale(Global.sScaleRate);
		btnSJ.setAnchorY(0.0f);
		btnSJ.setClickScale(1.4f * Global.sScaleRate);
		btnSJ.setPosition(x, y);
		this.addChild(btnSJ, 3);
		
		x = x + width_4_btn + space_4_btn;
		btnPH = Button.make(
				Sprite.make(Texture2D.make("btn_ph")),
				Sprite.make(Texture2D.make("btn_ph")),
				Sprite.make(Texture2D.make("btn_ph")),
				Sprite.make(Texture2D.make("btn_ph")),
				this, "onPH");
		btnPH.autoRelease();
		btnPH.setScale(Global.sScaleRate);
		btnPH.setAnchorY(0.0f);
		btnPH.setClickScale(1.4f * Global.sScaleRate);
		btnPH.setPosition(x, y);
		this.addChild(btnPH, 3);
		
		x = x + width_4_btn + space_4_btn;
		btnShop = Button.make(
				Sprite.make(Texture2D.make("btn_shop")),
				Sprite.make(Texture2D.make("btn_shop")),
				Sprite.make(Texture2D.make("btn_shop")),
				Sprite.make(Texture2D.make("btn_shop")),
				this, "onShop");
		btnShop.autoRelease();
		btnShop.setScale(Global.sScaleRate);
		btnShop.setAnchorY(0.0f);
		btnShop.setClickScale(1.4f * Global.sScaleRate);
		btnShop.setPosition(x, y);
		this.addChild(btnShop, 3);
		
		/** sound config */
		mBtnSoundOn = Button.make(
				Sprite.make(Texture2D.make("btn_sound_on")),
				Sprite.make(Texture2D.make("btn_sound_on")),
				Sprite.make(Texture2D.make("btn_sound_on")),
				Sprite.make(Texture2D.make("btn_sound_on")),
				this, "onSoundOn");
		mBtnSoundOn.autoRelease();
		mBtnSoundOn.setScale(Global.sScaleRate * 0.6f);
		mBtnSoundOn.setAnchor(1,1);
		mBtnSoundOn.setPosition(Global.sWYSize.width -  5 * Global.sScaleRate , Global.sWYSize.height - 5 * Global.sScaleRate);
		mBtnSoundOn.setVisible(Global.sIsSoundOn);
		this.addChild(mBtnSoundOn, 3);
		
		mBtnSoundOff = Button.make(
				Sprite.make(Texture2D.make("btn_sound_off")),
				Sprite.make(Texture2D.make("btn_sound_off")),
				Sprite.make(Texture2D.make("btn_sound_off")),
				Sprite.make(Texture2D.make("btn_sound_off")),
				this, "onSoundOff");
		mBtnSoundOff.autoRelease();
		mBtnSoundOff.setScale(Global.sScaleRate * 0.6f);
		mBtnSoundOff.setAnchor(1,1);
		mBtnSoundOff.setPosition(Global.sWYSize.width -  5 * Global.sScaleRate, Global.sWYSize.height - 5 * Global.sScaleRate);
		mBtnSoundOff.setVisible(!Global.sIsSoundOn);
		this.addChild(mBtnSoundOff, 3);		
		
		// Hidden until a panel opens. It is anchored top-left and placed at z 6 so it stays
		// clickable over the panels at z 5.
		mBtnBack = Button.make(
				Sprite.make(Texture2D.make("btn_backmm")),
				Sprite.make(Texture2D.make("btn_backmm")),
				Sprite.make(Texture2D.make("btn_backmm")),
				Sprite.make(Texture2D.make("btn_backmm")),
				this, "back");
		mBtnBack.autoRelease();
		mBtnBack.setScale(Global.sScaleRate);
		mBtnBack.setAnchor(0,1);
		mBtnBack.setClickScale(1.4f * Global.sScaleRate);
		mBtnBack.setPosition(5 * Global.sScaleRate, Global.sWYSize.height - 10 * Global.sScaleRate);
		mBtnBack.setVisible(false);
		this.addChild(mBtnBack, 6);		
		
		/**角色 */
		mLayoutJS = ColorLayer.make(WYColor4B.make(0, 0, 0, 128));
		mLayoutJS.setVisible(false);
		mLayoutJS.autoRelease();
		this.addChild(mLayoutJS, 5);
		
		Sprite sprJS = Sprite.make(Texture2D.make("js_bg"));
		sprJS.setPosition(Global.sWYSize.width / 2, Global.sWYSize.height / 2);
		sprJS.setScale(Global.sScaleRate);
		sprJS.autoRelease();
		mLayoutJS.addChild(sprJS);
		
		labelJSGB = Label.make("" + Global.sCoinCount);
		// When the window height equals BASE_VERSION_SCREEN_HEIGHT, positions use fixed unscaled
		// numbers plus a constant 28. Any other height scales the offset and adds
		// Global.sOffsetScreenY. Every panel element below repeats this two-branch pattern.
		if (Global.sWYSize.height == BASE_VERSION_SCREEN_HEIGHT) {
			labelJSGB.setPosition(85 * Global.sScaleRate, Global.sWYSize.height - 135 + 28);
		} else {
			labelJSGB.setPosition(85 * Global.sScaleRate, Global.sWYSize.height - 135 * Global.sScaleRate + Global.sOffsetScreenY);
		}
		labelJSGB.setScale(Global.sScaleRate * 0.8f);
		labelJSGB.autoRelease();
		labelJSGB.setAnchorX(0);
		mLayoutJS.addChild(labelJSGB);
		
		btnBuyR2 = Button.make(
				Sprite.make(Texture2D.make("btn_buy")),
				Sprite.make(Texture2D.make("btn_buy")),
				Sprite.make(Texture2D.make("btn_buy")),
				Sprite.make(Texture2D.make("btn_buy")),
				this, "buyR2");
		btnBuyR2.autoRelease();
		btnBuyR2.setAnchorY(0.0f);
		btnBuyR2.setScale(Global.sScaleRate);
		btnBuyR2.setClickScale(Global.sScaleRate * 1.2f);
		// The buy button shows only while role 2 is not owned; buyR2 hides it after a purchase.
		btnBuyR2.setVisible(!Global.sR2);
		if (Global.sWYSize.height == BASE_VERSION_SCREEN_HEIGHT) {
			btnBuyR2.setPosition(360 * Global.sScaleRate, 204);
		} else {
			btnBuyR2.setPosition(360 * Global.sScaleRate, 232 * Global.sScaleRate - Global.sOffsetScreenY);
		}
		mLayoutJS.addChild(btnBuyR2, 2);
		
		btnBuyR3 = Button.make(
				Sprite.make(Texture2D.make("btn_buy")),
				Sprite.make(Texture2D.make("btn_buy")),
				Sprite.make(Texture2D.make("btn_buy")),
				Sprite.make(Texture2D.make("btn_buy")),
				this, "buyR3");
		btnBuyR3.autoRelease();
		btnBuyR3.setAnchorY(0.0f);
		btnBuyR3.setScale(Global.sScaleRate);
		btnBuyR3.setVisible(!Global.sR3);
		btnBuyR3.setClickScale(Global.sScaleRate * 1.2f);
		if (Global.sWYSize.height == BASE_VERSION_SCREEN_HEIGHT) {
			btnBuyR3.setPosition(360 * Global.sScaleRate, 37);
		} else {
			btnBuyR3.setPosition(360 * Global.sScaleRate, 65 * Global.sScaleRate - Global.sOffsetScreenY);
		}
		mLayoutJS.addChild(btnBuyR3, 2);
		
		// Shared y for the avatar row in both the role and upgrade panels. It is computed once,
		// and the base-height branch overrides it with the fixed form.
		float h = Global.sWYSize.height - 232 * Global.sScaleRate + Global.sOffsetScreenY;
		if (Global.sWYSize.height == BASE_VERSION_SCREEN_HEIGHT) {
			h = Global.sWYSize.height - 232 + 28;
		}
		
		// Role 1 has no locked variant or buy button, so its avatar is always shown.
		btnC1 = Button.make(
				Sprite.make(Texture2D.make("honnor_av_1")),
				Sprite.make(Texture2D.make("honnor_av_1")),
				Sprite.make(Texture2D.make("honnor_av_1")),
				Sprite.make(Texture2D.make("honnor_av_1")),
				this, "C1");
		btnC1.autoRelease();
		btnC1.setScale(Global.sScaleRate);
		btnC1.setPosition(140 * Global.sScaleRate, h);
		mLayoutJS.addChild(btnC1, 2);
		
		btnC2 = Button.make(
				Sprite.make(Texture2D.make("honnor_av_2")),
				Sprite.make(Texture2D.make("honnor_av_2")),
				Sprite.make(Texture2D.make("honnor_av_2")),
				Sprite.make(Texture2D.make("honnor_av_2")),
				this, "C2");
		btnC2.autoRelease();
		btnC2.setScale(Global.sScaleRate);
		// btnC2 and btnUC2 occupy the same spot, and their visibilities are opposite values of
		// Global.sR2. As built here, the unlocked avatar or the placeholder shows.
		btnC2.setVisible(Global.sR2);
		btnC2.setPosition(240 * Global.sScaleRate, h);
		mLayoutJS.addChild(btnC2, 2);
		
		btnUC2 = Button.make(
				Sprite.make(Texture2D.make("char_list_unknow")),
				Sprite.make(Texture2D.make("char_list_unknow")),
				Sprite.make(Texture2D.make("char_list_unknow")),
				Sprite.make(Texture2D.make("char_list_unknow")),
				this, "UC2");
		btnUC2.autoRelease();
		btnUC2.setScale(Global.sScaleRate);
		btnUC2.setVisible(!Global.sR2);
		btnUC2.setPosition(240 * Global.sScaleRate, h);
		mLayoutJS.addChild(btnUC2, 2);
		
		btnC3 = Button.make(
				Sprite.make(Texture2D.make("honnor_av_3")),
				Sprite.make(Texture2D.make("honnor_av_3")),
				Sprite.make(Texture2D.make("honnor_av_3")),
				Sprite.make(Texture2D.make("honnor_av_3")),
				this, "C3");
		btnC3.autoRelease();
		btnC3.setScale(Global.sScaleRate);
		btnC3.setVisible(Global.sR3);
		btnC3.setPosition(340 * Global.sScaleRate, h);
		mLayoutJS.addChild(btnC3, 2);
		
		btnUC3 = Button.make(
				Sprite.make(Texture2D.make("char_list_unknow")),
				Sprite.make(Texture2D.make("char_list_unknow")),
				Sprite.make(Texture2D.make("char_list_unknow")),
				Sprite.make(Texture2D.make("char_list_unknow")),
				this, "UC3");
		btnUC3.autoRelease();
		btnUC3.setScale(Global.sScaleRate);
		btnUC3.setVisible(!Global.sR3);
		btnUC3.setPosition(340 * Global.sScaleRate, h);
		mLayoutJS.addChild(btnUC3, 2);
		
		// Selection marker, drawn 20 scaled units right of an avatar's x and above it at z 3. It
		// starts on the first avatar, and C1, C2 and C3 move it.
		sprS = Sprite.make(Texture2D.make("fuhuo_selected"));
		sprS.setScale(Global.sScaleRate);
		sprS.autoRelease();
		sprS.setPosition(160 * Global.sScaleRate, h);
		mLayoutJS.addChild(sprS, 3);
		
		
		/**升级 */
		mLayoutSJ = ColorLayer.make(WYColor4B.make(0, 0, 0, 128));
		mLayoutSJ.setVisible(false);
		mLayoutSJ.autoRelease();
		this.addChild(mLayoutSJ, 5);
		
		Sprite sprSJ = Sprite.make(Texture2D.make("sj_bg"));
		sprSJ.setPosition(Global.sWYSize.width / 2, Global.sWYSize.height / 2);
		sprSJ.setScale(Global.sScaleRate);
		sprSJ.autoRelease();
		mLayoutSJ.addChild(sprSJ);
		
		labelSJGB = Label.make("" + Global.sCoinCount);
		if (Global.sWYSize.height == BASE_VERSION_SCREEN_HEIGHT) {
			labelSJGB.setPosition(85 * Global.sScaleRate, Global.sWYSize.height - 135 + 28);
		} else {
			labelSJGB.setPosition(85 * Global.sScaleRate, Global.sWYSize.height - 135 * Global.sScaleRate + Global.sOffsetScreenY);
		}
		labelSJGB.setScale(Global.sScaleRate * 0.8f);
		labelSJGB.autoRelease();
		labelSJGB.setAnchorX(0);
		mLayoutSJ.addChild(labelSJGB);

		Sprite sprC1 = Sprite.make(Texture2D.make("honnor_av_1"));
		sprC1.autoRelease();
		sprC1.setScale(Global.sScaleRate);
		sprC1.setPosition(140 * Global.sScaleRate, h);
		mLayoutSJ.addChild(sprC1, 2);
		
		sprC2 = Sprite.make(Texture2D.make("honnor_av_2"));
		sprC2.autoRelease();
		sprC2.setScale(Global.sScaleRate);
		sprC2.setVisible(Global.sR2);
		sprC2.setPosition(240 * Global.sScaleRate, h);
		mLayoutSJ.addChild(sprC2, 2);
		
		sprUC2 = Sprite.make(Texture2D.make("char_list_unknow"));
		sprUC2.autoRelease();
		sprUC2.setScale(Global.sScaleRate);
		sprUC2.setVisible(!Global.sR2);
		sprUC2.setPosition(240 * Global.sScaleRate, h);
		mLayoutSJ.addChild(sprUC2, 2);
		
		sprC3 = Sprite.make(Texture2D.make("honnor_av_3"));
		sprC3.autoRelease();
		sprC3.setScale(Global.sScaleRate);
		sprC3.setVisible(Global.sR3);
		sprC3.setPosition(340 * Global.sScaleRate, h);
		mLayoutSJ.addChild(sprC3, 2);
		
		sprUC3 = Sprite.make(Texture2D.make("char_list_unknow"));
		sprUC3.autoRelease();
		sprUC3.setScale(Global.sScaleRate);
		sprUC3.setVisible(Global.sR3);
		sprUC3.setPosition(340 * Global.sScaleRate, h);
		mLayoutSJ.addChild(sprUC3, 2);
		
		// Kept as a local because nothing changes this button after construction.
		Button btnLvAtk = Button.make(
				Sprite.make(Texture2D.make("btn_lvup")),
				Sprite.make(Texture2D.make("btn_lvup")),
				Sprite.make(Texture2D.make("btn_lvup")),
				Sprite.make(Texture2D.make("btn_lvup")),
				this, "lvUpAtk");
		btnLvAtk.autoRelease();
		btnLvAtk.setAnchorY(0.0f);
		btnLvAtk.setScale(Global.sScaleRate);
		btnLvAtk.setClickScale(Global.sScaleRate * 1.2f);
		if (Global.sWYSize.height == BASE_VERSION_SCREEN_HEIGHT) {
			btnLvAtk.setPosition(360 * Global.sScaleRate, Global.sWYSize.height - 420 + 28);
		} else {
			btnLvAtk.setPosition(360 * Global.sScaleRate, Global.sWYSize.height - 420 * Global.sScaleRate + Global.sOffsetScreenY);
		}
		mLayoutSJ.addChild(btnLvAtk, 3);
		
		
		Button btnLvHp = Button.make(
				Sprite.make(Texture2D.make("btn_lvup")),
				Sprite.make(Texture2D.make("btn_lvup")),
				Sprite.make(Texture2D.make("btn_lvup")),
				Sprite.make(Texture2D.make("btn_lvup")),
				this, "lvUpHp");
		btnLvHp.autoRelease();
		btnLvHp.setAnchorY(0.0f);
		btnLvHp.setScale(Global.sScaleRate);
		btnLvHp.setClickScale(Global.sScaleRate * 1.2f);
		if (Global.sWYSize.height == BASE_VERSION_SCREEN_HEIGHT) {
			btnLvHp.setPosition(360 * Global.sScaleRate, Global.sWYSize.height - 550 + 28);
		} else {
			btnLvHp.setPosition(360 * Global.sScaleRate, Global.sWYSize.height - 550 * Global.sScaleRate + Global.sOffsetScreenY);
		}
		mLayoutSJ.addChild(btnLvHp, 3);
		
		mLabelAtk = Label.make("" + Global.sAtk);
		if (Global.sWYSize.height == BASE_VERSION_SCREEN_HEIGHT) {
			mLabelAtk.setPosition(215 * Global.sScaleRate, s.height - 353 + 28);
		} else {
			mLabelAtk.setPosition(215 * Global.sScaleRate, s.height - 353 * Global.sScaleRate + Global.sOffsetScreenY);
		}
		mLabelAtk.setAnchorX(0);
		mLabelAtk.setScale(0.7f * Global.sScaleRate);
		mLabelAtk.autoRelease();
		mLayoutSJ.addChild(mLabelAtk, 3);
		
		// Price shown is Global.sAtkLv * 500 + LV_UP_ATK_PRICE, the same formula lvUpAtk charges,
		// so both places have to change together.
		mLabelAtkGold = Label.make("" + (Global.sAtkLv * 500 + LV_UP_ATK_PRICE));
		if (Global.sWYSize.height == BASE_VERSION_SCREEN_HEIGHT) {
			mLabelAtkGold.setPosition(235 * Global.sScaleRate, s.height - 353 + 28 - 40);
		} else {
			mLabelAtkGold.setPosition(235 * Global.sScaleRate, s.height - 393 * Global.sScaleRate + Global.sOffsetScreenY);
		}
		mLabelAtkGold.setAnchorX(0);
		mLabelAtkGold.setScale(0.5f * Global.sScaleRate);
		mLabelAtkGold.autoRelease();
		mLayoutSJ.addChild(mLabelAtkGold, 3);
		
		mLabelHp = Label.make("" + Global.sHP);
		if (Global.sWYSize.height == BASE_VERSION_SCREEN_HEIGHT) {
			mLabelHp.setPosition(215 * Global.sScaleRate, s.height - 480 + 28);
		} else {
			mLabelHp.setPosition(215 * Global.sScaleRate, s.height - 480 * Global.sScaleRate + Global.sOffsetScreenY);
		}
		mLabelHp.setAnchorX(0);
		mLabelHp.setScale(0.7f * Global.sScaleRate);
		mLabelHp.autoRelease();
		mLayoutSJ.addChild(mLabelHp, 3);
		
		mLabelHpGold = Label.make("" + (Global.sHPLv * 500 + LV_UP_HP_PRICE));
		if (Global.sWYSize.height == BASE_VERSION_SCREEN_HEIGHT) {
			mLabelHpGold.setPosition(235 * Global.sScaleRate, s.height - 480 + 28 - 45);
		} else {
			mLabelHpGold.setPosition(235 * Global.sScaleRate, s.height - 525 * Global.sScaleRate + Global.sOffsetScreenY);
		}
		mLabelHpGold.setAnchorX(0);
		mLabelHpGold.setScale(0.5f * Global.sScaleRate);
		mLabelHpGold.autoRelease();
		mLayoutSJ.addChild(mLabelHpGold, 3);
		
		Label labelMaxDis = Label.make(Global.sMaxDistance + "m");
		labelMaxDis.autoRelease();
		labelMaxDis.setScale(0.7f * Global.sScaleRate);
		if (Global.sWYSize.height == BASE_VERSION_SCREEN_HEIGHT) {
			labelMaxDis.setPosition(420 * Global.sScaleRate, 212);
		} else {
			labelMaxDis.setPosition(420 * Global.sScaleRate, 240 * Global.sScaleRate - Global.sOffsetScreenY);
		}
		labelMaxDis.setAnchorX(1);
		mLayoutSJ.addChild(labelMaxDis, 3);
		
		// The int cast happens before the division, so the integer division rounds down to a
		// multiple of 5000: 12345 gives 12345/5000 = 2, then 2*5000 = 10000.
		Label labelPointDis = Label.make((int)Global.sMaxDistance / 5000 * 5000 + "m");
		labelPointDis.autoRelease();
		labelPointDis.setScale(0.7f * Global.sScaleRate);
		if (Global.sWYSize.height == BASE_VERSION_SCREEN_HEIGHT) {
			labelPointDis.setPosition(420 * Global.sScaleRate, 177);
		} else {
			labelPointDis.setPosition(420 * Global.sScaleRate, 205 * Global.sScaleRate - Global.sOffsetScreenY);
		}
		labelPointDis.setAnchorX(1);
		mLayoutSJ.addChild(labelPointDis, 3);
		
		// Total distance is drawn at 1.7 times scale, much larger than the other labels.
		Label labelTotalDis = Label.make(Global.sTotalDistance + "m");
		labelTotalDis.autoRelease();
		labelTotalDis.setScale(1.7f * Global.sScaleRate);
		if (Global.sWYSize.height == BASE_VERSION_SCREEN_HEIGHT) {
			labelTotalDis.setPosition(Global.sWYSize.width / 2, 92);
		} else {
			labelTotalDis.setPosition(Global.sWYSize.width / 2, 120 * Global.sScaleRate - Global.sOffsetScreenY);
		}
		mLayoutSJ.addChild(labelTotalDis, 3);
		
		/**排行 */
		mLayoutPH = ColorLayer.make(WYColor4B.make(0, 0, 0, 128));
		mLayoutPH.setVisible(false);
		mLayoutPH.autoRelease();
		this.addChild(mLayoutPH, 5);

		Sprite sprPH = Sprite.make(Texture2D.make("ph_bg"));
		sprPH.setPosition(Global.sWYSize.width / 2, Global.sWYSize.height / 2);
		sprPH.setScale(Global.sScaleRate );
		sprPH.autoRelease();
		mLayoutPH.addChild(sprPH);
		
		labelPHGB = Label.make("" + Global.sCoinCount);
		if (Global.sWYSize.height == BASE_VERSION_SCREEN_HEIGHT) {
			labelPHGB.setPosition(85 * Global.sScaleRate, Global.sWYSize.height - 135 + 28);
		} else {
			labelPHGB.setPosition(85 * Global.sScaleRate, Global.sWYSize.height - 135 * Global.sScaleRate + Global.sOffsetScreenY);
		}
		labelPHGB.setScale(Global.sScaleRate * 0.8f);
		labelPHGB.autoRelease();
		labelPHGB.setAnchorX(0);
		mLayoutPH.addChild(labelPHGB);
		
		Label labelP1Dis = Label.make(Global.sP1Dis + "m");
		labelP1Dis.autoRelease();
		labelP1Dis.setScale(Global.sScaleRate);
		if (Global.sWYSize.height == BASE_VERSION_SCREEN_HEIGHT) {
			labelP1Dis.setPosition(400 * Global.sScaleRate, 472);
		} else {
			labelP1Dis.setPosition(400 * Global.sScaleRate, 500 * Global.sScaleRate - Global.sOffsetScreenY);
		}
		labelP1Dis.setAnchorX(1);
		mLayoutPH.addChild(labelP1Dis, 3);
		
		Label labelP2Dis = Label.make(Global.sP2Dis + "m");
		labelP2Dis.autoRelease();
		labelP2Dis.setScale(Global.sScaleRate);
		if (Global.sWYSize.height == BASE_VERSION_SCREEN_HEIGHT) {
			labelP2Dis.setPosition(400 * Global.sScaleRate, 337);
		} else {
			labelP2Dis.setPosition(400 * Global.sScaleRate, 365 * Global.sScaleRate - Global.sOffsetScreenY);
		}
		labelP2Dis.setAnchorX(1);
		mLayoutPH.addChild(labelP2Dis, 3);
		
		Label labelP3Dis = Label.make(Global.sP3Dis + "m");
		labelP3Dis.autoRelease();
		labelP3Dis.setScale(Global.sScaleRate);
		if (Global.sWYSize.height == BASE_VERSION_SCREEN_HEIGHT) {
			labelP3Dis.setPosition(400 * Global.sScaleRate, 197);
		} else {
			labelP3Dis.setPosition(400 * Global.sScaleRate, 225 * Global.sScaleRate - Global.sOffsetScreenY);
		}
		labelP3Dis.setAnchorX(1);
		mLayoutPH.addChild(labelP3Dis, 3);
		
		/**商城 ShopLayer */
		mLayoutSC = ShopLayer.create(WYColor4B.make(0, 0, 0, 128));
		mLayoutSC.setVisible(false);
		this.addChild(mLayoutSC, 5);
		
		/**结算 */
		mLayoutJIES = ColorLayer.make(WYColor4B.make(0, 0, 0, 128));
		mLayoutJIES.setVisible(false);
		mLayoutJIES.autoRelease();
		this.addChild(mLayoutJIES, 5);

		Sprite sprJieS = Sprite.make(Texture2D.make("jiesua_bg"));
		sprJieS.setPosition(Global.sWYSize.width / 2, Global.sWYSize.height / 2);
		sprJieS.setScale(Global.sScaleRate );
		sprJieS.autoRelease();
		mLayoutJIES.addChild(sprJieS);
		
		/**帮助*/
		mLayoutHelp = ColorLayer.make(WYColor4B.make(0, 0, 0, 128));
		mLayoutHelp.setVisible(false);
		mLayoutHelp.autoRelease();
		this.addChild(mLayoutHelp, 5);

		Sprite sprHelp = Sprite.make(Texture2D.make("help"));
		sprHelp.setPosition(Global.sWYSize.width / 2, Global.sWYSize.height / 2);
		// The help image is drawn at 0.8 of the scale rate.
		sprHelp.setScale(Global.sScaleRate * 0.8f);
		sprHelp.autoRelease();
		mLayoutHelp.addChild(sprHelp);
		
		
		/**Pop*/
		mLayoutPop = ColorLayer.make(WYColor4B.make(0, 0, 0, 128));
		mLayoutPop.setVisible(false);
		mLayoutPop.autoRelease();
		this.addChild(mLayoutPop, 5);
		
		Sprite sprBg = Sprite.make(Texture2D.make("alert_bg"));
		sprBg.setPosition(Global.sWYSize.width / 2, Global.sWYSize.height / 2);
		sprBg.setScale(Global.sScaleRate);
		sprBg.autoRelease();
		mLayoutPop.addChild(sprBg, 1);
		
		/**pop 上的提示与取消按钮*/
		Label labelInfo = Label.make("金币不足");
		labelInfo.setPosition(Global.sWYSize.width / 2, Global.sWYSize.height / 2 + 20 * Global.sScaleRate);
		labelInfo.setScale(Global.sScaleRate);
		mLayoutPop.addChild(labelInfo, 2);
		
		Button btnCancel = Button.make(
				Sprite.make(Texture2D.make("fuhuo_btn_cancel")),
				Sprite.make(Texture2D.make("fuhuo_btn_cancel")),
				Sprite.make(Texture2D.make("fuhuo_btn_cancel")),
				Sprite.make(Texture2D.make("fuhuo_btn_cancel")),
				this, "cancel");
		btnCancel.autoRelease();
		btnCancel.setScale(Global.sScaleRate * 0.7f);
		btnCancel.setClickScale(1.2f * Global.sScaleRate);
		if (Global.sWYSize.height == BASE_VERSION_SCREEN_HEIGHT) {
			btnCancel.setPosition(Global.sWYSize.width / 2, 307);
		} else {
			btnCancel.setPosition(Global.sWYSize.width / 2, 335 * Global.sScaleRate - Global.sOffsetScreenY);
		}
		mLayoutPop.addChild(btnCancel, 2);
		
		
		setTouchEnabled(true);
		// Key input is enabled so wyKeyDown receives the back key.
		setKeyEnabled(true);
		setMultiTouchClickable(false);

		// Schedules tick by its name and signature string; the object array supplies the float
		// argument.
		this.schedule(new TargetSelector(this, "tick(float)", new Object[] { 0.0f }));	
		
		autoRelease(true);		
	}
	
	/**
	 * Advances the role animation by the frame delta. The flag makes background music start on the
	 * first tick only, and it stays set afterwards, so music is never restarted from here.
	 */
	public void tick(float delta) {
		if (mRole_1 != null) {
			mRole_1.tick(delta);
		}
		
		if (!mIsBgMusicPlaying) {
			mIsBgMusicPlaying = true;
			SoundManager.playMusic(R.raw.background2);
		}
	}
	
	/**
	 * Upgrades attack if the coins cover the price Global.sAtkLv * 500 + LV_UP_ATK_PRICE, where an
	 * exact match is enough. At level 2 the price is 1000 plus LV_UP_ATK_PRICE: coins drop by that
	 * amount, attack rises by 50, and the level becomes 3, so the next price is 1500 plus
	 * LV_UP_ATK_PRICE. If the coins fall short, showPop sends the player to the shop instead.
	 */
	public void lvUpAtk() {
		if (Global.sCoinCount >= Global.sAtkLv * 500 + LV_UP_ATK_PRICE) {
			Global.sCoinCount -= Global.sAtkLv * 500 + LV_UP_ATK_PRICE;
			// The upgrade panel's coin label is refreshed here, because the panel stays open after
			// the purchase.
			labelSJGB.setText("" + Global.sCoinCount);
			Global.saveCoinCount(Director.getInstance().getContext(), Global.sCoinCount);
			
			Global.sAtk += 50;
			Global.sAtkLv += 1;			
			Global.saveATKLv(Director.getInstance().getContext(), Global.sAtkLv);
			Global.saveAtk(Director.getInstance().getContext(), Global.sAtk);
			
			mLabelAtk.setText("" + Global.sAtk);
			// Recomputed after the level increment, so the label shows what the next call will
			// charge.
			mLabelAtkGold.setText("" + (Global.sAtkLv * 500 + LV_UP_ATK_PRICE));
			
		} else {
			showPop();
		}
	}
	
	/**
	 * Same flow as lvUpAtk, using the HP level, LV_UP_HP_PRICE and a +50 HP step.
	 */
	public void lvUpHp() {
		if (Global.sCoinCount >= Global.sHPLv * 500 + LV_UP_HP_PRICE) {
			Global.sCoinCount -= Global.sHPLv * 500 + LV_UP_HP_PRICE;
			labelSJGB.setText("" + Global.sCoinCount);
			Global.saveCoinCount(Director.getInstance().getContext(), Global.sCoinCount);
			
			Global.sHP += 50;
			Global.sHPLv += 1;
			Global.saveHPLv(Director.getInstance().getContext(), Global.sHPLv);
			Global.saveHp(Director.getInstance().getContext(), Global.sHP);
			
			mLabelHp.setText("" + Global.sHP);
			mLabelHpGold.setText("" + (Global.sHPLv * 500 + LV_UP_HP_PRICE));
		} else {
			showPop();
		}
	}
	
	/**
	 * Callback of the cancel button on the coin prompt.
	 */
	public void cancel() {
		hidePop();
	}
	
	/**
	 * 金币不足时打开商城
	 */
	public void showPop() {
		// A shortage of coins opens the shop on top of the panel the purchase came from; back()
		// checks for that stacked state to close only the shop.
		onShop();
	}
	
	/**
	 * 隐藏弹出框
	 */
	public void hidePop() {
		mLayoutPop.setVisible(false);	
	}
	
	/*角色选择*/
	public void C1() {
		
		// All avatars share the row height h, so btnC1's y serves for every marker position. The
		// marker x is the avatar's x plus 20 (140 to 160).
		sprS.setPosition(160 * Global.sScaleRate, btnC1.getPositionY());
		Global.sCurRole = ROLE_EHAHA;
	}
	
	/**
	 * Marker x is role 2's avatar x (240) plus 20.
	 */
	public void C2() {
		sprS.setPosition(260 * Global.sScaleRate, btnC1.getPositionY());
		Global.sCurRole = ROLE_EXIXI;
	}
	
	public void C3() {
		// Marker x is role 3's avatar x (340) plus 20.
		sprS.setPosition(360 * Global.sScaleRate, btnC1.getPositionY());
		Global.sCurRole = ROLE_EHEIHEI;
	}
	
	/**
	 * Tapping a locked placeholder does nothing; unlocking goes through buyR2 and buyR3.
	 */
	public void UC2() {
		
	}
	
	public void UC3() {
		
	}
	
	/**
	 * 购买角色2
	 */
	public void buyR2() {
		// An exact match with ROLE_PRICE is enough. The role flag is saved before the reduced coin
		// count.
		if (Global.sCoinCount >= ROLE_PRICE) {
			Global.sCoinCount -= ROLE_PRICE;
			labelJSGB.setText("" + Global.sCoinCount);
			
			Global.saveR2(Director.getInstance().getContext(), true);
			Global.saveCoinCount(Director.getInstance().getContext(), Global.sCoinCount);
			
			// These visibilities read Global.sR2, so the avatar appears only if saveR2 has also
			// set that static flag.
			btnC2.setVisible(Global.sR2);
			btnUC2.setVisible(!Global.sR2);
			btnBuyR2.setVisible(false);
		} else {
			showPop();
		}
	}
	
	/**
	 * 购买角色3
	 */
	public void buyR3() {
		if (Global.sCoinCount >= ROLE_PRICE) {
			Global.sCoinCount -= ROLE_PRICE;
			labelJSGB.setText("" + Global.sCoinCount);
			
			Global.saveR3(Director.getInstance().getContext(), true);
			Global.saveCoinCount(Director.getInstance().getContext(), Global.sCoinCount);
			
			// Same as in buyR2: the swap relies on Global.sR3 being true after saveR3.
			btnC3.setVisible(Global.sR3);
			btnUC3.setVisible(!Global.sR3);
			btnBuyR3.setVisible(false);
		} else {
			showPop();
		}
	}	
	
	/**
	 * Handler of the icon shown while sound is on, so it turns sound off, disables SoundManager
	 * and swaps to the off icon. It plays no click sound.
	 */
	public void onSoundOn() {
		Global.sIsSoundOn = false;
		SoundManager.enable(false);
		mBtnSoundOn.setVisible(false);
		mBtnSoundOff.setVisible(true);
	}
	
	public void onSoundOff() {
		Global.sIsSoundOn = true;
		SoundManager.enable(true);
		// The click sound plays after enabling sound, so the player hears it.
		SoundManager.clickMenuItem();
		mBtnSoundOn.setVisible(true);
		mBtnSoundOff.setVisible(false);
	}
	
	/**
	 * 升级
	 */
	public void onLevelUp() {
		// Hides the title screen and shows the back button before the panel appears.
		hideBtns();
		
		SoundManager.clickMenuItem();
		
		mLayoutSJ.setVisible(true);
		
		// Coin label and avatar visibility are refreshed on each opening, because purchases in the
		// role panel or the shop may have changed them since construction.
		labelSJGB.setText("" + Global.sCoinCount);
		sprC2.setVisible(Global.sR2);
		sprC3.setVisible(Global.sR3);
		sprUC2.setVisible(!Global.sR2);
		sprUC3.setVisible(!Global.sR3);		
		
		System.out.println("升级");
	}
	
	/**
	 * 角色
	 */
	public void onRole() {
		hideBtns();
		
		mLayoutJS.setVisible(true);
		
		labelJSGB.setText("" + Global.sCoinCount);
		SoundManager.clickMenuItem();
		System.out.println("角色");
	}
	
	/**
	 * 排行
	 */
	public void onPH() {
		hideBtns();
		
		mLayoutPH.setVisible(true);
		
		labelPHGB.setText("" + Global.sCoinCount);
		SoundManager.clickMenuItem();
		System.out.println("排行");
	}
	
	/**
	 * 商城
	 */
	public void onShop() {
		mLayoutSC.setVisible(true);
		
		mLayoutSC.setJB("" + Global.sCoinCount);
		SoundManager.clickMenuItem();
		hideBtns();
	}
	
	/**
	 * 开始
	 */
	public void start() {		
		// Leaves the menu by replacing this scene with a new ReadyScene.
		SoundManager.clickMenuItem();
		Scene readyScene = new ReadyScene();
		Director.getInstance().replaceScene(readyScene);
	}
	
	/**
	 * 关于
	 */
	public void onAbout() {
		SoundManager.clickMenuItem();
		AirFightActivity.sInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(AirFightActivity.sInstance).setTitle("关于")
				.setMessage(R.string.app_about)
				.setNegativeButton("返回", null).show();
			}
		});
	}
	
	/**
	 * 帮助
	 */
	public void onHelp() {
		// Opens the help image panel and shows the back button through hideBtns.
		SoundManager.clickMenuItem();
		hideBtns();
		
		mLayoutHelp.setVisible(true);
	}
	
	/**
	 * Hides the title-screen art and menu buttons, including both sound icons, and shows the back
	 * button.
	 */
	public void hideBtns() {
		title.setVisible(false);
		mRole_1.setVisible(false);
		mBG.setVisible(false);
		btnStart.setVisible(false);
		btnSJ.setVisible(false);
		btnRole.setVisible(false);
		btnPH.setVisible(false);
		btnAbout.setVisible(false);
		btnHelp.setVisible(false);
		btnShop.setVisible(false);
		mBtnSoundOff.setVisible(false);
		mBtnSoundOn.setVisible(false);
		mBtnBack.setVisible(true);
	}
	
	public void showBtns() {
		title.setVisible(true);
		mRole_1.setVisible(true);
		mBG.setVisible(true);
		btnStart.setVisible(true);
		btnSJ.setVisible(true);
		btnRole.setVisible(true);
		btnPH.setVisible(true);
		btnAbout.setVisible(true);
		btnHelp.setVisible(true);
		btnShop.setVisible(true);
		// The sound icons follow the current flag rather than being set visible together, so that
		// only the matching icon shows.
		mBtnSoundOff.setVisible(!Global.sIsSoundOn);
		mBtnSoundOn.setVisible(Global.sIsSoundOn);
		mBtnBack.setVisible(false);
	}
	
	/**
	 * Closes all six overlay panels; the coin prompt is closed separately by hidePop.
	 */
	public void hideLayout() {
		mLayoutJS.setVisible(false);
		mLayoutSJ.setVisible(false);
		mLayoutSC.setVisible(false);
		mLayoutPH.setVisible(false);
		mLayoutJIES.setVisible(false);
		mLayoutHelp.setVisible(false);
	}
	
	/**
	 * Hides the back button first; the first branch shows it again because a panel remains open
	 * underneath.
	 */
	public void back() {
		
		mBtnBack.setVisible(false);
		
		SoundManager.clickMenuItem();
		
		/**点击商城返回*/
		if (mLayoutSC.isVisible() && (mLayoutJS.isVisible() || mLayoutSJ.isVisible())) {
			
			if (mLayoutSJ.isVisible()) {
				mLayoutSC.setVisible(false);
				labelSJGB.setText("" + Global.sCoinCount);
			} else if (mLayoutJS.isVisible()) {
				mLayoutSC.setVisible(false);
				labelJSGB.setText("" + Global.sCoinCount);
			}
			
			mBtnBack.setVisible(true);
		} else {
			// Any other case closes every panel and the prompt and restores the title screen.
			hideLayout();
			hidePop();
			showBtns();	
		}
		
	}
	
	/**
	 * More Game
	 */
	public void onMoreGame() {
		SoundManager.clickMenuItem();
		
		String url = "http://play.cn/";
        Util.OpenURL(url);
	}
	
	/**
	 * Called from the key handler; the exit dialog is posted to the Android UI thread.
	 */
	public void exit() {		
		SoundManager.clickMenuItem();
		AirFightActivity.sInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				doExit();
			}
		});
	}
	
	/**
	 * Confirmation dialog: the positive button ends the whole process with System.exit(0), and the
	 * neutral button's empty listener just lets the dialog close.
	 */
	public void doExit() {

		final String msg = "退出游戏吗？";
		final String pbText = "确认";
		final String nbText = "取消";
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(AirFightActivity.sInstance);
		dialogBuilder.setMessage(msg);
		dialogBuilder.setPositiveButton(pbText, new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {            	
            System.exit(0);
        	}
        });
		
		dialogBuilder.setNeutralButton(nbText, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface arg0, int arg1) {
		    	//do nothing
		    }
		});
		dialogBuilder.show();
	}
	
	/**
	 * The back key is always consumed and always asks about exiting, even while a panel is open,
	 * so panels close only through the on-screen back button. Other keys return false and are not
	 * handled here.
	 */
	public boolean wyKeyDown(KeyEvent event) {
		boolean consumed = false;

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			consumed = true;
			exit();
		}
		
		return consumed;
	}

	/**
	 * Nodes that callbacks change after construction are kept as fields. mLayoutSC is typed
	 * ShopLayer so onShop can call setJB.
	 */
	public ColorLayer mLayoutPop, mLayoutHelp;
	public ShopLayer mLayoutSC;
	public ColorLayer mLayoutJS;
	public Label labelJSGB;
	public Button btnBuyR2, btnBuyR3;
	public Button btnC1, btnC2, btnUC2, btnC3, btnUC3;
	public Sprite sprS;
	public ColorLayer mLayoutSJ;
	public Label labelSJGB;
	public Sprite sprC2, sprUC2, sprC3, sprUC3;
	public Label mLabelAtk, mLabelAtkGold, mLabelHp, mLabelHpGold;
	public ColorLayer mLayoutPH;
	public Label labelPHGB;
	public Label mLabelGB;

	public static final String GAME_BILLING_INDEX = "001";

	public ColorLayer mLayoutJIES;

	public Button btnStart, btnAbout, btnHelp, btnMore, btnExit, 
	btnRole, btnSJ, btnPH, btnShop, mBtnSoundOn, mBtnSoundOff, mBtnBack;
	/**
	 * Starts false and is set by the first tick, so background music is started at most once per
	 * scene instance.
	 */
	public boolean mIsBgMusicPlaying;
	
	/**
	 * Animated title-screen art that hideBtns and showBtns hide and show; tick advances mRole_1's
	 * animation.
	 */
	public MWSprite mRole_1, mBG, title;
}
