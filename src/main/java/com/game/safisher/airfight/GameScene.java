/*
 * Runs one play session of a vertical-scrolling shooter. The constructor calls init, which builds
 * the scrolling background, the player fighter, two pooled enemy groups, the HUD, the countdown
 * sprites, the prop, stone and tip pools, and the pause, shop and popup layers. It then schedules
 * tick for every frame. Each tick plays the ready countdown until mGameStart is set, then advances
 * enemies, props, stones, collisions, background scroll and flight distance. The flags mGamePause,
 * mGameOver and mGameStart gate that loop and are flipped by the button callbacks, which are bound
 * by method name. Run and persistent counters live in static Global fields that saveRecord writes
 * out.
 */
package com.game.safisher.airfight;

import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.afcanim.MWSprite;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.TiledSprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import org.game.airfight.R;

public class GameScene extends Scene implements IConstants{
	/**
	 * Static handle that the constructor points at the newest scene so other classes can reach it
	 * through getInstance; nothing in this class clears it, so it keeps the last scene built.
	 */
	public static GameScene sInstance = null;

	public static GameScene getInstance(){
		return sInstance;
	}

	public GameScene(){
		sInstance = this;

		// init creates every node before tick is scheduled, because tick uses mYDProp, the count
		// labels and mPlayerFighter without null checks.
		init();
		
		// Registers tick(float) with the scheduler; the float it receives is passed on to
		// updateGroup, updateProp and updateStone.
		schedule(new TargetSelector(this, "tick(float)", new Object[]{0.0f}));
		
		setTouchEnabled(true);
		setKeyEnabled(true);
		setMultiTouchClickable(false);

		autoRelease(true);
		
		Global.isPay(AirFightActivity.sInstance);

		// try play
		Global.getTryPlay(AirFightActivity.sInstance);
		// Each new game scene counts as one more trial play, saved as sTryPlayTime + 1.
		Global.saveTryPlay(AirFightActivity.sInstance, Global.sTryPlayTime + 1);
		
		// Clearing sIsPaying lets fuhuo place a new order during this run.
		Global.sIsPaying = false;
		isYD_CJB = Global.isYinDaoCJB(AirFightActivity.sInstance);
		Log.d("xltest", "isYD_CJB="+isYD_CJB);
		
		// When the game is paid or within the first three trial plays, the guide timer starts only
		// if the prop guide is still pending; otherwise it starts unconditionally. tick reads
		// mGameStartTime only while isYD_CJB is true.
		if(Global.sIsPay || Global.sTryPlayTime <= 3)
		{
			if(isYD_CJB)
				mGameStartTime=System.currentTimeMillis();
		}
		else
			mGameStartTime=System.currentTimeMillis();
	}
	
	public void init(){
		// The background texture name is "space1" followed by a random index from
		// Util.GetRandom(0, 5), so each run may get a different backdrop.
		Texture2D texmap = Texture2D.make("space1"+Util.GetRandom(0, 5));
		texmap.autoRelease();
		mTSBg = TiledSprite.make(texmap);
		// Tiling is enabled on the second axis only, so the offsetBy call in tick can scroll the
		// backdrop vertically without a seam.
		mTSBg.setTileDirection(false, true);
		mTSBg.setScale(Global.sScaleRate);
		addChild(mTSBg);
		
		// Player weapon level is sAtk / 300 capped at 8. For example, 1000 gives 3, and 2700 gives
		// 9, which is capped to 8.
		int blv = 0;
		if(Global.sAtk / 300 < 8){
			blv = (int)(Global.sAtk / 300);
		}else{
			blv = 8;
		}
		
		mPlayerFighter = new PlayerFighter(
				WYPoint.make(Global.sWYSize.width/2, 200*Global.sScaleRate), this,blv);
		mPlayerFighter.add2Parent();
		mPlayerFighter.setVisible(true);
		
		// The enemy pools must exist before resetAllGroup positions them. The player must exist
		// before initProp and initGoldTip, which read mPlayerFighter.
		initEnemyFighters();
		resetAllGroup();
		// resetAllGroup has already placed group B at its first start height (600 scaled units
		// above the screen top against A's 100). Copying A's start height here makes every later B
		// respawn begin where A does. The groups stay staggered because each respawns only when
		// its own offset leaves the screen.
		mGroupBStartY = mGroupAStartY;
		
		initUI();
		initReadyGo();
		initProp();
		initPropTip();
		initGoldTip(mPlayerFighter.getPostion());
		
		initStone(WYPoint.make(Global.sWYSize.width/2, Global.sWYSize.height + 50*Global.sScaleRate));
		
		initIGM();
		
		initShopLayer();
		
		// Per-run counters start at zero; saveRecord later adds them to the persistent totals.
		Global.sCurDistance = 0;
		Global.sCurCoinCount = 0;
		
		SoundManager.playMusic(R.raw.background1);
	}
	
	public void initIGM(){
		// The pause menu is a half-transparent black layer (alpha 0x80) at z 5, hidden until
		// gamePause shows it.
		mLayoutIGM = ColorLayer.make(WYColor4B.make(0x00, 0x00, 0x00, 0x80));
		mLayoutIGM.setVisible(false);
		addChild(mLayoutIGM,5);
		
		float px = Global.sWYSize.width/2;
		float h = 66 * Global.sScaleRate;
		float sh = 14 * Global.sScaleRate;
		// Centres a column of four buttons of height h separated by gaps sh. With a screen height
		// of 800 and scale 1: h = 66, sh = 14, and py = 800 - (800 - 320 + 14)/2 - 33 = 520. The
		// column then spans from 553 down to 247, leaving 247 units above and below.
		float py = Global.sWYSize.height - (Global.sWYSize.height - (h + sh)*4 + sh)/2 - h/2;
	
		btnBackGame = Button.make(
				Sprite.make(Texture2D.make("pause_goon")),
				Sprite.make(Texture2D.make("pause_goon")),
				Sprite.make(Texture2D.make("pause_goon")),
				Sprite.make(Texture2D.make("pause_goon")), 
				this, 
				"backGame");
		btnBackGame.autoRelease();
		btnBackGame.setScale(Global.sScaleRate * 0.8f);
		btnBackGame.setClickScale(1.2f);
		btnBackGame.setPosition(px, py);
		mLayoutIGM.addChild(btnBackGame);
		
		// Each next button sits one button height plus one gap lower, giving 440, 360 and 280 in
		// the example above.
		py -= (h + sh);
		
		btnBackMM = Button.make(
				Sprite.make(Texture2D.make("pause_gohome")),
				Sprite.make(Texture2D.make("pause_gohome")),
				Sprite.make(Texture2D.make("pause_gohome")),
				Sprite.make(Texture2D.make("pause_gohome")), 
				this, 
				"backMM");
		btnBackMM.autoRelease();
		btnBackMM.setScale(Global.sScaleRate * 0.8f);
		btnBackMM.setClickScale(1.2f);
		btnBackMM.setPosition(px, py);
		mLayoutIGM.addChild(btnBackMM);
		
		py -= (h + sh);
		
		btnRestart = Button.make(
				Sprite.make(Texture2D.make("pause_restart")),
				Sprite.make(Texture2D.make("pause_restart")),
				Sprite.make(Texture2D.make("pause_restart")),
				Sprite.make(Texture2D.make("pause_restart")), 
				this, 
				"restart");
		btnRestart.autoRelease();
		btnRestart.setScale(Global.sScaleRate * 0.8f);
		btnRestart.setClickScale(1.2f);
		btnRestart.setPosition(px, py);
		mLayoutIGM.addChild(btnRestart);
		
		py -= (h + sh);
		
		btnHelp = Button.make(
				Sprite.make(Texture2D.make("pause_help")),
				Sprite.make(Texture2D.make("pause_help")),
				Sprite.make(Texture2D.make("pause_help")),
				Sprite.make(Texture2D.make("pause_help")), 
				this, 
				"help");
		btnHelp.autoRelease();
		btnHelp.setScale(Global.sScaleRate * 0.8f);
		btnHelp.setClickScale(1.2f);
		btnHelp.setPosition(px, py);
		mLayoutIGM.addChild(btnHelp);
		
		// The help image sits on the pause layer at z 2, above the menu buttons, which help()
		// hides while it is shown.
		sprHelp = Sprite.make(Texture2D.make("help"));
		sprHelp.setPosition(Global.sWYSize.width/2, Global.sWYSize.height/2);
		sprHelp.setScale(Global.sScaleRate * 0.8f);
		sprHelp.autoRelease();
		sprHelp.setVisible(false);
		mLayoutIGM.addChild(sprHelp,2);
		
		// One back button serves both the help page and the shop; back() decides which to close by
		// checking whether the shop layer is visible. It is added at z 10 so it stays above both z
		// 5 layers.
		mBtnBack = Button.make(
                Sprite.make(Texture2D.make("btn_backmm")),
                Sprite.make(Texture2D.make("btn_backmm")),
                Sprite.make(Texture2D.make("btn_backmm")),
                Sprite.make(Texture2D.make("btn_backmm")), 
                this, 
                "back");
		mBtnBack.autoRelease();
		mBtnBack.setScale(Global.sScaleRate);
		mBtnBack.setAnchor(0, 1);
		mBtnBack.setClickScale(1.4f*Global.sScaleRate);
		mBtnBack.setPosition(5 * Global.sScaleRate, Global.sWYSize.height - 10*Global.sScaleRate);
		mBtnBack.setVisible(false);
		addChild(mBtnBack,10);
	}
	
	public void initShopLayer(){
		// The shop layer also sits at z 5 and starts hidden; showShop pauses the run and opens it.
		mLayoutSC = ShopLayer.create(WYColor4B.make(0x00, 0x00, 0x00, 0x80));
		mLayoutSC.setVisible(false);
		addChild(mLayoutSC,5);
	}

	public void initUI(){
		float px = Global.sWYSize.width/2;
		float py = Global.sWYSize.height;
		
		// The health bar background is anchored at its top edge against the screen top. The bar
		// itself is drawn 5 scaled units lower and clipped to the current health by
		// updatePlayerHPBar.
		mSprUIHpBarBg = Sprite.make(Texture2D.make("ui_hp_bar_bg"));
		mSprUIHpBarBg.setScale(Global.sScaleRate);
		mSprUIHpBarBg.setAnchorY(1);
		mSprUIHpBarBg.setPosition(px,py);
		mSprUIHpBarBg.autoRelease();
		addChild(mSprUIHpBarBg,4);
		
		float offsetY = 5*Global.sScaleRate;
		mSprUIHpBar = Sprite.make(Texture2D.make("ui_hp_bar"));
		mSprUIHpBar.setScale(Global.sScaleRate);
		mSprUIHpBar.setAnchorY(1);
		mSprUIHpBar.setPosition(px,py - offsetY);
		mSprUIHpBar.autoRelease();
		addChild(mSprUIHpBar,4);
		
		offsetY = 25*Global.sScaleRate;
		mSprUIGB = Sprite.make(Texture2D.make("ui_gb"));
		mSprUIGB.setScale(Global.sScaleRate*0.5f);
		mSprUIGB.setAnchorX(0);
		mSprUIGB.setPosition(5*Global.sScaleRate, py - offsetY);
		mSprUIGB.autoRelease();
		addChild(mSprUIGB,4);
		
		mLabelCoinCount = Label.make("0");
		mLabelCoinCount.setColor(WYColor3B.make(0xff, 0xff, 0x00));
		mLabelCoinCount.setPosition(50*Global.sScaleRate, py - offsetY);
		mLabelCoinCount.setAnchorX(0);
		mLabelCoinCount.setScale(Global.sScaleRate*0.7f);
		addChild(mLabelCoinCount,4);
		
		offsetY = 5*Global.sScaleRate;
		mLabelD = Label.make("0m");
		mLabelD.setPosition(Global.sWYSize.width - 5*Global.sScaleRate, py - offsetY );
		mLabelD.setAnchor(1,1);
		mLabelD.setScale(Global.sScaleRate*0.7f);
		addChild(mLabelD,4);
		
		// Unscaled horizontal spacing between the three item slots. Backgrounds and buttons sit at
		// x = 5, 135 and 265, and count labels at 70, 200 and 330, all multiplied by sScaleRate.
		float spacePro = 130.0f;
		
		mSprUIPropBg = Sprite.make(Texture2D.make("ui_prop_bg"));
		mSprUIPropBg.setScale(Global.sScaleRate);
		mSprUIPropBg.setAnchor(0,0);
		mSprUIPropBg.setPosition(5 * Global.sScaleRate,10*Global.sScaleRate);
		mSprUIPropBg.autoRelease();
		addChild(mSprUIPropBg,4);
		
		// The item button is placed exactly over its background and calls useProp by name when
		// tapped.
		mBtnProp = Button.make(
				Sprite.make(Texture2D.make("ui_btn_prop")),
				Sprite.make(Texture2D.make("ui_btn_prop")),
				Sprite.make(Texture2D.make("ui_btn_prop")),
				Sprite.make(Texture2D.make("ui_btn_prop")), 
				this, 
				"useProp");
		mBtnProp.autoRelease();
		mBtnProp.setAnchor(0,0);
		mBtnProp.setScale(Global.sScaleRate*0.8f);
		mBtnProp.setClickScale(1.2f);
		mBtnProp.setPosition(5 * Global.sScaleRate,10*Global.sScaleRate);
		addChild(mBtnProp,4);
		
		// Count labels start from the stored Global counts and are rewritten by the use methods,
		// and by tick when the activity's refresh flag is set.
		mLabelUIPropCount = Label.make(""+Global.sPropCount);
		mLabelUIPropCount.setColor(WYColor3B.make(0xff, 0xff, 0x00));
		mLabelUIPropCount.setPosition(70 * Global.sScaleRate, 38*Global.sScaleRate);
		mLabelUIPropCount.setAnchor(0,0.5f);
		mLabelUIPropCount.setScale(Global.sScaleRate * 0.7f);
		addChild(mLabelUIPropCount,4);
		
		// Guide overlay at z 99, above every other node. tick shows it after the guide delay, and
		// useProp hides it.
		mYDProp=Sprite.make(Texture2D.make("ui_prop_yd.png"));
		mYDProp.setScale(Global.sScaleRate);
		mYDProp.setAnchor(0,0);
		mYDProp.setPosition(0, 0);
		mYDProp.autoRelease();
		addChild(mYDProp,99);
		mYDProp.setVisible(false);
		
		mSprUIYinliBg = Sprite.make(Texture2D.make("ui_prop_bg"));
		mSprUIYinliBg.setScale(Global.sScaleRate);
		mSprUIYinliBg.setAnchor(0,0);
		mSprUIYinliBg.setPosition((5 + spacePro)* Global.sScaleRate,10*Global.sScaleRate);
		mSprUIYinliBg.autoRelease();
		addChild(mSprUIYinliBg,4);
		
		mBtnYinli = Button.make(
				Sprite.make(Texture2D.make("ui_btn_yinli")),
				Sprite.make(Texture2D.make("ui_btn_yinli")),
				Sprite.make(Texture2D.make("ui_btn_yinli")),
				Sprite.make(Texture2D.make("ui_btn_yinli")), 
				this, 
				"useYinli");
		mBtnYinli.autoRelease();
		mBtnYinli.setAnchor(0,0);
		mBtnYinli.setScale(Global.sScaleRate*0.8f);
		mBtnYinli.setClickScale(1.2f);
		mBtnYinli.setPosition((5 + spacePro) * Global.sScaleRate,10*Global.sScaleRate);
		addChild(mBtnYinli,4);
		
		mLabelUIYinliCount = Label.make(""+Global.sYinliCount);
		mLabelUIYinliCount.setColor(WYColor3B.make(0xff, 0xff, 0x00));
		mLabelUIYinliCount.setPosition((70 + spacePro) * Global.sScaleRate, 38*Global.sScaleRate);
		mLabelUIYinliCount.setAnchor(0,0.5f);
		mLabelUIYinliCount.setScale(Global.sScaleRate * 0.7f);
		addChild(mLabelUIYinliCount,4);
		
		mSprUIGuangsuBg = Sprite.make(Texture2D.make("ui_prop_bg"));
		mSprUIGuangsuBg.setScale(Global.sScaleRate);
		mSprUIGuangsuBg.setAnchor(0,0);
		mSprUIGuangsuBg.setPosition(((5 + spacePro*2))* Global.sScaleRate,10*Global.sScaleRate);
		mSprUIGuangsuBg.autoRelease();
		addChild(mSprUIGuangsuBg,4);
			
		mBtnGuangsu = Button.make(
				Sprite.make(Texture2D.make("ui_btn_feixing")),
				Sprite.make(Texture2D.make("ui_btn_feixing")),
				Sprite.make(Texture2D.make("ui_btn_feixing")),
				Sprite.make(Texture2D.make("ui_btn_feixing")), 
				this, 
				"useGuangsu");
		mBtnGuangsu.autoRelease();
		mBtnGuangsu.setAnchor(0,0);
		mBtnGuangsu.setScale(Global.sScaleRate*0.8f);
		mBtnGuangsu.setClickScale(1.2f);
		mBtnGuangsu.setPosition(((5 + spacePro*2))* Global.sScaleRate,10*Global.sScaleRate);
		addChild(mBtnGuangsu,4);
		
		mLabelUIGuangsuCount = Label.make(""+Global.sGuangsuCount);
		mLabelUIGuangsuCount.setColor(WYColor3B.make(0xff, 0xff, 0x00));
		mLabelUIGuangsuCount.setPosition((70 + spacePro*2) * Global.sScaleRate, 38*Global.sScaleRate);
		mLabelUIGuangsuCount.setAnchor(0,0.5f);
		mLabelUIGuangsuCount.setScale(Global.sScaleRate * 0.7f);
		addChild(mLabelUIGuangsuCount,4);
		
		mBtnPause = Button.make(
				Sprite.make(Texture2D.make("pause")),
				Sprite.make(Texture2D.make("pause")),
				Sprite.make(Texture2D.make("pause")),
				Sprite.make(Texture2D.make("pause")), 
				this, 
				"gamePause");
		mBtnPause.autoRelease();
		mBtnPause.setAnchor(1,0);
		mBtnPause.setScale(Global.sScaleRate*0.8f);
		mBtnPause.setClickScale(1.2f);
		mBtnPause.setPosition(Global.sWYSize.width - 5 * Global.sScaleRate,10*Global.sScaleRate);
		addChild(mBtnPause,4);
		
		// The revive panel parts start hidden; popFuHuo shows them on game over and hidePopFuHuo
		// hides them again.
		mSprUIFHBg = Sprite.make(Texture2D.make("fuhuo_bg"));
		mSprUIFHBg.setScale(Global.sScaleRate);
		mSprUIFHBg.setVisible(false);
		mSprUIFHBg.setPosition(px,py/2);
		mSprUIFHBg.autoRelease();
		addChild(mSprUIFHBg,4);
		
		mLabelUIFUD = Label.make("0m");
		mLabelUIFUD.setColor(WYColor3B.make(0xff, 0xff, 0x00));
		mLabelUIFUD.setPosition(px, py/2 - 10*Global.sScaleRate);
		mLabelUIFUD.setVisible(false);
		mLabelUIFUD.setScale(Global.sScaleRate * 1.5f);
		addChild(mLabelUIFUD, 4);
		
		mLabelUIFUGB = Label.make("2000");
		mLabelUIFUGB.setColor(WYColor3B.make(0xff, 0xff, 0x00));
		mLabelUIFUGB.setAnchorX(0);
		mLabelUIFUGB.setVisible(false);
		mLabelUIFUGB.setPosition(40 * Global.sScaleRate + px, py/2 - 80*Global.sScaleRate);
		mLabelUIFUGB.setScale(Global.sScaleRate * 0.5f);
		addChild(mLabelUIFUGB, 4);
		
		mBtnFU = Button.make(
				Sprite.make(Texture2D.make("fuhuo_btn_1")),
				Sprite.make(Texture2D.make("fuhuo_btn_1")),
				Sprite.make(Texture2D.make("fuhuo_btn_1")),
				Sprite.make(Texture2D.make("fuhuo_btn_1")), 
				this, 
				"fuhuo");
		mBtnFU.autoRelease();
		mBtnFU.setScale(Global.sScaleRate*0.8f);
		mBtnFU.setClickScale(1.2f);
		mBtnFU.setVisible(false);
		mBtnFU.setPosition(px - 80*Global.sScaleRate, py/2 - 150*Global.sScaleRate);
		addChild(mBtnFU, 4);
		
		mBtnCanel = Button.make(
				Sprite.make(Texture2D.make("fuhuo_btn_cancel")),
				Sprite.make(Texture2D.make("fuhuo_btn_cancel")),
				Sprite.make(Texture2D.make("fuhuo_btn_cancel")),
				Sprite.make(Texture2D.make("fuhuo_btn_cancel")), 
				this, 
				"cancel");
		mBtnCanel.autoRelease();
		mBtnCanel.setVisible(false);
		mBtnCanel.setScale(Global.sScaleRate*0.8f);
		mBtnCanel.setClickScale(1.2f);
		mBtnCanel.setPosition(px + 80*Global.sScaleRate, py/2 - 150*Global.sScaleRate);
		addChild(mBtnCanel, 4);	
		
		// not-enough-coins popup
		mLayoutPop = ColorLayer.make(WYColor4B.make(0x00, 0x00, 0x00, 0x80));
		mLayoutPop.setVisible(false);
		mLayoutPop.autoRelease();
		addChild(mLayoutPop,5);
		
		Sprite sprBg = Sprite.make(Texture2D.make("alert_bg"));
		sprBg.setPosition(Global.sWYSize.width/2, Global.sWYSize.height/2);
		sprBg.setScale(Global.sScaleRate);
		sprBg.autoRelease();
		mLayoutPop.addChild(sprBg,1);
		
		Label labelInfo = Label.make("\u91d1\u5e01\u4e0d\u8db3");
		labelInfo.setPosition(Global.sWYSize.width/2, Global.sWYSize.height/2 + 20*Global.sScaleRate);
		labelInfo.setScale(Global.sScaleRate);
		mLayoutPop.addChild(labelInfo,2);
		
		// The only control on the not-enough-coins layer; it closes the layer through hidePop.
		Button btnCancel = Button.make(
				Sprite.make(Texture2D.make("fuhuo_btn_cancel")),
				Sprite.make(Texture2D.make("fuhuo_btn_cancel")),
				Sprite.make(Texture2D.make("fuhuo_btn_cancel")),
				Sprite.make(Texture2D.make("fuhuo_btn_cancel")), 
				this, 
				"hidePop");
		btnCancel.autoRelease();
		btnCancel.setScale(Global.sScaleRate*0.7f);
		btnCancel.setClickScale(1.2f*Global.sScaleRate);
		btnCancel.setPosition(Global.sWYSize.width/2, 335*Global.sScaleRate);
		mLayoutPop.addChild(btnCancel,2);
		
		// The sound-on and sound-off buttons share one position. Exactly one is visible, chosen
		// from Global.sIsSoundOn here and again in back().
		mBtnSoundOn = Button.make(
                Sprite.make(Texture2D.make("btn_sound_on")),
                Sprite.make(Texture2D.make("btn_sound_on")),
                Sprite.make(Texture2D.make("btn_sound_on")),
                Sprite.make(Texture2D.make("btn_sound_on")), 
                this,
                "onSoundOn");
        mBtnSoundOn.autoRelease();
        mBtnSoundOn.setScale(Global.sScaleRate*0.6f);
        mBtnSoundOn.setAnchor(1, 1);
        mBtnSoundOn.setPosition(Global.sWYSize.width - 5 * Global.sScaleRate, Global.sWYSize.height - 40*Global.sScaleRate);
        mBtnSoundOn.setVisible(Global.sIsSoundOn);
        addChild(mBtnSoundOn, 3);
        
        mBtnSoundOff = Button.make(
                Sprite.make(Texture2D.make("btn_sound_off")),
                Sprite.make(Texture2D.make("btn_sound_off")),
                Sprite.make(Texture2D.make("btn_sound_off")),
                Sprite.make(Texture2D.make("btn_sound_off")), 
                this,
                "onSoundOff");
        mBtnSoundOff.autoRelease();
        mBtnSoundOff.setScale(Global.sScaleRate*0.6f);
        mBtnSoundOff.setAnchor(1, 1);
        mBtnSoundOff.setPosition(Global.sWYSize.width - 5 * Global.sScaleRate, Global.sWYSize.height - 40*Global.sScaleRate);
        mBtnSoundOff.setVisible(!Global.sIsSoundOn);
        addChild(mBtnSoundOff, 3);
	}
	
	/**
	 * Tapping the visible "on" button switches sound off and swaps to the "off" button. onSoundOff
	 * does the reverse, keeping the flag, the SoundManager state and the shown button in step.
	 */
	public void onSoundOn(){
        Global.sIsSoundOn = false;
        SoundManager.enable(false);
        mBtnSoundOn.setVisible(false);
        mBtnSoundOff.setVisible(true);
    }
    
    public void onSoundOff(){
        Global.sIsSoundOn = true;
        SoundManager.enable(true);
        mBtnSoundOn.setVisible(true);
        mBtnSoundOff.setVisible(false);
    }
	
	// open the shop and pause the game
	public void showShop(){
		// Acts only when the shop is closed, so a repeat call does not re-select the category.
		// Pausing here stops the game loop until back() closes the shop.
		if(mLayoutSC.isVisible() == false){
			mGamePause = true;
			mLayoutSC.setVisible(true);
			mLayoutSC.showCatery(SHOP_SHOW_DJ);
			mBtnBack.setVisible(true);
		}
	}
	
	public void showPop(){
		mLayoutPop.setVisible(true);
	}
	
	public void hidePop(){
		mLayoutPop.setVisible(false);
	}
	
	/**
	 * Shows the revive panel with the distance reached in this run; gameOver calls this right
	 * after setting mGameOver.
	 */
	public void popFuHuo(){
		mSprUIFHBg.setVisible(true);
		mLabelUIFUD.setVisible(true);
		mLabelUIFUD.setText(Global.sCurDistance + " m");
		mBtnFU.setVisible(true);
		mBtnCanel.setVisible(true);
	}
	
	public void hidePopFuHuo(){
		mSprUIFHBg.setVisible(false);
		mLabelUIFUD.setVisible(false);
		mLabelUIFUGB.setVisible(false);
		mBtnFU.setVisible(false);
		mBtnCanel.setVisible(false);
	}
	
	/**
	 * Performs the same revive steps as the first branch of fuhuo but without the life check. The
	 * bonus prop type is PROP_DOBLE plus a random offset from Util.GetRandom(0, PROP_TYPE_COUNT).
	 */
	public void fuhuopayback(){
		mPlayerFighter.setLife(0);
		updateUI();
		hidePopFuHuo();
		gameContinue();
		
		int rndPropType = Util.GetRandom(0, PROP_TYPE_COUNT) + PROP_DOBLE;
		mPlayerFighter.getProp(rndPropType);
	}
	
	/**
	 * When the fighter's life counter is above zero, it is cleared to zero and the run resumes
	 * with a random bonus prop. Otherwise one payment order is placed through the activity, and
	 * sIsPaying blocks further orders until a new scene's constructor clears it.
	 */
	public void fuhuo(){
		if(mPlayerFighter.getLife() > 0){
			mPlayerFighter.setLife(0);
			updateUI();
			hidePopFuHuo();
			gameContinue();
			
			int rndPropType = Util.GetRandom(0, PROP_TYPE_COUNT) + PROP_DOBLE;
			mPlayerFighter.getProp(rndPropType);
		}
		else{
			if(!Global.sIsPaying){
				Global.sIsPaying = true;
				AirFightActivity.sInstance.order("30000830648002");
			}
		}		
	}
	
	/**
	 * Declining the revive ends the run: the record is saved before the result scene replaces this
	 * one.
	 */
	public void cancel(){
		hidePopFuHuo();
		
		SoundManager.clickMenuItem();
		
		saveRecord();
		
		Scene rtScene = new ResultScene();
		Director.getInstance().replaceScene(rtScene);
	}
	
	//保存记录
	public void saveRecord(){
		// Adds this run's coins and distance to the lifetime totals, then saves every item count
		// and the total so purchases and uses made in the run persist.
		Global.sCoinCount += Global.sCurCoinCount;
		Global.sTotalDistance += Global.sCurDistance;
		
		Global.saveCoinCount(Director.getInstance().getContext(), Global.sCoinCount);
		Global.savePropCount(Director.getInstance().getContext(), Global.sPropCount);
		Global.saveYinliCount(Director.getInstance().getContext(), Global.sYinliCount);
		Global.saveGuangsuCount(Director.getInstance().getContext(), Global.sGuangsuCount);
		
		Global.saveTotalDis(Director.getInstance().getContext(), Global.sTotalDistance);
		
		// The best distance is stored only when this run beats it; a tie leaves it unchanged.
		if(Global.sCurDistance > Global.sMaxDistance){
			Global.sMaxDistance = Global.sCurDistance;
			Global.saveMaxDis(Director.getInstance().getContext(),Global.sMaxDistance);
		}
		
		// Inserts this run into the stored top three, shifting lower entries down. For example,
		// with P1 = 5000, P2 = 3000, P3 = 1000 and a run of 4000, the second branch saves slot 2 =
		// 3000 and slot 1 = 4000. A run under P3 saves nothing.
		if(Global.sCurDistance >= Global.sP1Dis){
			Global.savePDis(Director.getInstance().getContext(), 2, Global.sP2Dis);
			Global.savePDis(Director.getInstance().getContext(), 1, Global.sP1Dis);
			Global.savePDis(Director.getInstance().getContext(), 0, Global.sCurDistance);
		}else if(Global.sCurDistance >= Global.sP2Dis){
			Global.savePDis(Director.getInstance().getContext(), 2, Global.sP2Dis);
			Global.savePDis(Director.getInstance().getContext(), 1, Global.sCurDistance);
		}else if(Global.sCurDistance >= Global.sP3Dis){
			Global.savePDis(Director.getInstance().getContext(), 2, Global.sCurDistance);
		}
	}
	
	/**
	 * Blocked while over or paused. With stock, one is spent only when getXI reports success; with
	 * none, the shop opens instead.
	 */
	public void useYinli(){
		if(!mGameOver && !mGamePause){
		if(Global.sYinliCount > 0){
			if(mPlayerFighter != null){
				if(mPlayerFighter.getXI()){
					Global.sYinliCount--;
					mLabelUIYinliCount.setText("" + Global.sYinliCount);
				}
			}
		}else{
			showShop();
		}
	  }
	}
	
	public void useGuangsu(){
		
		if(!mGameOver && !mGamePause){
		if(Global.sGuangsuCount > 0){
			if(mPlayerFighter != null){
				// The charge is spent only if changeWeapon(3) accepts the switch, so a refused
				// switch keeps the count.
				if(mPlayerFighter.changeWeapon(3)){
					Global.sGuangsuCount--;
					mLabelUIGuangsuCount.setText("" + Global.sGuangsuCount);
				}
			}
		}else{
			showShop();
		}
	   }
	}
	
	/**
	 * Finishing the guide must come first. The guide paused the game in tick, and without clearing
	 * mGamePause here the pause check below would ignore this tap. Saving the flag stops the guide
	 * from returning in later runs.
	 */
	public void useProp(){
		if(isYD_CJB)
		{
			Global.saveYinDaoCJB(AirFightActivity.sInstance);
			isYD_CJB = false;
			mGamePause = false;
			mYDProp.stopAllActions();
			mYDProp.setVisible(false);
		}
		
		if(!mGameOver && !mGamePause){
		if(Global.sPropCount > 0){
			if(mPlayerFighter != null){
				if(mPlayerFighter.changeWeapon(2)){
					Global.sPropCount--;
					mLabelUIPropCount.setText("" + Global.sPropCount);
				}
			}
		}else{
			showShop();
		}
	  }
	}
	
	/**
	 * The visible bar width is hp * 210 * scale / maxHp. For example, hp 50 of 100 at scale 1
	 * shows 105 units. A negative hp leaves the clip unchanged.
	 */
	public void updatePlayerHPBar(int hp, int maxHp){
		if(mSprUIHpBar != null){
			float hpBarW = 210*Global.sScaleRate;
			if(hp >= 0){
				mSprUIHpBar.setClipRect(
						WYRect.make(WYPoint.make(0, 0), 
								WYSize.make(hp*hpBarW/maxHp, 200*Global.sScaleRate)), 
						true);
			}
		}
	}
	
	/////////////////准备开局动画///////////////////////////
	public Sprite mSprDT_Bg;
	public Sprite mSprDT_Light;
	public Sprite mSprDT_1;
	public Sprite mSprDT_2;
	public Sprite mSprDT_3;
	public Sprite mSprDT_Go; 
	public boolean mIsReady;
	public int mReadyStep;
	public long mReadyStartTime;
	/**
	 * Starts at -1 so the first updateReadyGo call differs from mReadyStep 0 and launches step
	 * one.
	 */
	public int mCurReadyStep = -1;
	
	public void initReadyGo(){
		WYPoint point = WYPoint.make(Global.sWYSize.width/2,Global.sWYSize.height/2);
		
		mSprDT_Bg = Sprite.make(Texture2D.make("dt_bg"));
		mSprDT_Bg.setScale(Global.sScaleRate);
		mSprDT_Bg.setPosition(point);
		mSprDT_Bg.setVisible(false);
		mSprDT_Bg.autoRelease();
		addChild(mSprDT_Bg,4);
		
		mSprDT_Light = Sprite.make(Texture2D.make("dt_light"));
		mSprDT_Light.setScale(Global.sScaleRate);
		mSprDT_Light.setPosition(point);
		mSprDT_Light.setVisible(false);
		mSprDT_Light.autoRelease();
		addChild(mSprDT_Light,4);
		
		mSprDT_1 = Sprite.make(Texture2D.make("dt_1"));
		mSprDT_1.setScale(Global.sScaleRate * 2.0f);
		mSprDT_1.setPosition(point);
		mSprDT_1.setVisible(false);
		mSprDT_1.autoRelease();
		addChild(mSprDT_1,4);
		
		mSprDT_2 = Sprite.make(Texture2D.make("dt_2"));
		mSprDT_2.setScale(Global.sScaleRate * 2.0f);
		mSprDT_2.setPosition(point);
		mSprDT_2.setVisible(false);
		mSprDT_2.autoRelease();
		addChild(mSprDT_2,4);
		
		mSprDT_3 = Sprite.make(Texture2D.make("dt_3"));
		mSprDT_3.setScale(Global.sScaleRate * 2.0f);
		mSprDT_3.setPosition(point);
		mSprDT_3.setVisible(false);
		mSprDT_3.autoRelease();
		addChild(mSprDT_3,4);
		
		mSprDT_Go = Sprite.make(Texture2D.make("dt_go"));
		mSprDT_Go.setScale(Global.sScaleRate * 2.0f);
		mSprDT_Go.setPosition(point);
		mSprDT_Go.setVisible(false);
		mSprDT_Go.autoRelease();
		addChild(mSprDT_Go,4);
	}
	
	/////////////////障碍物///////////////////////////
	
	public static final int STONE_COUNT = 3;
	/**
	 * Fixed pool of three animated stones; showStone and showStoneOrder reuse hidden ones rather
	 * than creating new nodes.
	 */
	public MWSprite[] mSprStone = new MWSprite[STONE_COUNT];
	
	public static final float STONE_MOVE_SPEED = -12.0f;
	/**
	 * Each visible stone moves down by this many scaled units per tick.
	 */
	public float mStoneMoveSpeed = STONE_MOVE_SPEED;
	public int mCurStoneIndex;
	public int mUpdateStoneFrameCount;
	public static final int UPDATE_STONE_FRAME_COUNT = 10;
	
	public void initStone(WYPoint point){
		for(int i = 0; i < STONE_COUNT; i++){
			Texture2D tex = Texture2D.make("stone");
			tex.autoRelease();
			mSprStone[i] = MWSprite.make("stone.anu", false, 0, tex);
			mSprStone[i].setScale(Global.sScaleRate * 3.0f);
			mSprStone[i].setLoopCount(-1);
			mSprStone[i].setPosition(point);
			mSprStone[i].setVisible(false);
			mSprStone[i].autoRelease();
			addChild(mSprStone[i], 3);
		}
	}
	
	/**
	 * Reuses the first hidden stone at the given point. If all three are visible, the call does
	 * nothing.
	 */
	public void showStone(WYPoint point){	
		for(int i = 0; i < STONE_COUNT; i++){
			if(mSprStone[i].isVisible() == false){
				if(mSprStone[i] != null){
					mSprStone[i].setPosition(point);
					mSprStone[i].setVisible(true);
					break;
				}
			}
		}
	}
	
	public boolean mIsOrderShow;
	public long mOrderShowStartTime;
	public int mOrderShowDelay;
	public static final int ORDER_SHOW_DELAY_TIME = 2000;
	
	/**
	 * Lines the stones up across the top and releases them one at a time. px grows by i * w, so
	 * with w = 100 the x positions are 100, 200 and 400 scaled units. Only the first is shown now;
	 * updateStone releases the rest.
	 */
	public void showStoneOrder(){
		float w = 100 * Global.sScaleRate;
		float px = w;
		float py = Global.sWYSize.height + 50 * Global.sScaleRate;
		mIsOrderShow = true;
		mCurStoneIndex = 0;
		
		for(int i = 0; i < STONE_COUNT; i++){
			px += i * w;
			mSprStone[i].setPosition(px, py);
		}
		mSprStone[mCurStoneIndex].setVisible(true);
		mOrderShowStartTime = System.currentTimeMillis();
	}
	
	/**
	 * During an ordered release, the next stone appears each time ORDER_SHOW_DELAY_TIME (2000 ms)
	 * passes. After the third, the release state is cleared.
	 */
	public void updateStone(float tick){
		if(mIsOrderShow){
			if(mOrderShowStartTime > 0){
				if(System.currentTimeMillis() - mOrderShowStartTime > ORDER_SHOW_DELAY_TIME){
					mCurStoneIndex += 1;
					
					if(mCurStoneIndex < STONE_COUNT){
						mSprStone[mCurStoneIndex].setVisible(true);
						mOrderShowStartTime = System.currentTimeMillis();
					}else{
						mCurStoneIndex = 0;
						mOrderShowStartTime = 0;
						mIsOrderShow = false;
					}
				}
			}
		}
		
		for(int i = 0; i < STONE_COUNT; i++){
			if(mSprStone[i].isVisible()){
				mSprStone[i].tick(tick);
				float px = mSprStone[i].getPositionX();
				float py = mSprStone[i].getPositionY();
				py += mStoneMoveSpeed * Global.sScaleRate;
				mSprStone[i].setPosition(px, py);
				
				// A stone is hidden, and so returned to the pool, once it is 400 scaled units
				// below the screen bottom.
				if(py < -400 * Global.sScaleRate){
					mSprStone[i].setVisible(false);
				}
			}
		}
	}
	
	public void updateFlightDistance(){
		// The frame counter paces distance. Normally it rises 0 to 10 and the check passes on the
		// eleventh tick, so distance gains 10 m every 11 ticks. Super speed divides the threshold
		// by SUPER_SPEED_ADD.
		if(mUpdateStoneFrameCount >= UPDATE_STONE_FRAME_COUNT / (Global.sIsSuperSpeed ? Global.SUPER_SPEED_ADD : 1.0f)){
			mUpdateStoneFrameCount = 0;
			Global.sCurDistance += 10;
			
			// Checked after each 10 m step. Multiples of 2500 trigger a three-stone release, and
			// other multiples of 1000 drop one stone above the player's x. So 1000, 2000 and 3000
			// drop one, while 2500 and 5000 release three.
			if(Global.sCurDistance % 2500 == 0){
				showStoneOrder();
			}else if(Global.sCurDistance % 1000 == 0){
				WYPoint point = WYPoint.make(
						mPlayerFighter.getPostion().x, 
						Global.sWYSize.height + Global.sScaleRate * 10);
				
				showStone(point);
			}
		}else{
			mUpdateStoneFrameCount++;
		}
	}
	
	public void updateUI(){
		if(mLabelCoinCount != null){
			mLabelCoinCount.setText("" + Global.sCurCoinCount);
		}
		
		if(mLabelD != null){
			mLabelD.setText(Global.sCurDistance + "m");
		}
	}
	
	public static final int GROUP_A = 0;
	public static final int GROUP_B = 1;
	public static final float GROUP_MOVE_SPEED = -8.0f;
	public static final int PER_GROUP_F_COUNT = 5;
	public static final int GROUP_COUNT = 2;
	public float mGroupMoveSpeed = GROUP_MOVE_SPEED;
	public int mCurGroup;
	
	public EnemyFighter mEnemyFighter;
	/**
	 * Two groups of FIGHTER_ENEMY_COUNT enemies. resetGroup places only PER_GROUP_F_COUNT of them
	 * per pass, chosen by a formation row.
	 */
	public EnemyFighter[][] mEnemyFighters = new EnemyFighter[GROUP_COUNT][FIGHTER_ENEMY_COUNT];
	public float mGroupAOffsetY;
	public float mGroupBOffsetY;
	public float mGroupAStartY;
	public float mGroupBStartY;
	
	public void initEnemyFighters(){
		for(int i = 0; i < FIGHTER_ENEMY_COUNT; i++){
			mEnemyFighters[GROUP_A][i] = new EnemyFighter(i,	
					WYPoint.make(-200, Global.sWYSize.height + 150 * Global.sScaleRate),
					GROUP_MOVE_SPEED,
					this);
			mEnemyFighters[GROUP_A][i].add2Parent();
			mEnemyFighters[GROUP_A][i].setVisible(false);
			
			// Group A starts 100 scaled units above the screen top and group B 600, which staggers
			// their first arrivals.
			mGroupAOffsetY = mGroupAStartY = Global.sWYSize.height + 100*Global.sScaleRate;
			
			mEnemyFighters[GROUP_B][i] = new EnemyFighter(i,
					WYPoint.make(-200, Global.sWYSize.height + 600*Global.sScaleRate),
					GROUP_MOVE_SPEED,
					this);
			mEnemyFighters[GROUP_B][i].add2Parent();
			mEnemyFighters[GROUP_B][i].setVisible(false);
			
			mGroupBOffsetY = mGroupBStartY = Global.sWYSize.height + 600*Global.sScaleRate;
		}
	}
	
	public static final int READY_STEP_1 = 0;
	public static final int READY_STEP_2 = 1;
	public static final int READY_STEP_3 = 2;
	public static final int READY_STEP_GO = 3;
	public static final int READY_STEP_COUNT = 4;
	public static final int READY_TIME_SPACE = 1000;
	
	/**
	 * Freezes the loop's movement and distance updates through mGameOver and offers the revive
	 * panel.
	 */
	public void gameOver(){
		mGameOver = true;

		popFuHuo();
	}
	
	/**
	 * Resumes straight into play, skipping the countdown, by setting mGameStart. mGameContinue is
	 * raised only for the duration of destoryAllFight, which clears it after wiping every enemy.
	 */
	public void gameContinue(){
		mGameOver = false;
		mGameContinue = true;
		mGameStart = true;
		destoryAllFight();
		mPlayerFighter.reset();
	}
	
	/**
	 * Opens the pause menu once; a repeat tap while paused only plays the click sound.
	 */
	public void gamePause(){
		SoundManager.clickMenuItem();
		if(!mGamePause){
			mGamePause = true;
			mLayoutIGM.setVisible(true);
		}
	}
	
	/**
	 * Saves the run before returning to the main menu. restart below goes to ReadyScene without
	 * calling saveRecord, so its coins and distance are not added to the totals.
	 */
	public void backMM(){
		mGamePause = false;
		SoundManager.clickMenuItem();
		mLayoutIGM.setVisible(false);
		saveRecord();
		Scene mmScene = new MainMenuScene();
		Director.getInstance().replaceScene(mmScene);
	}
	
	public void backGame(){
		mGamePause = false;
		mLayoutIGM.setVisible(false);
		SoundManager.clickMenuItem();
	}
	
	public void restart(){
		mGamePause = false;
		mLayoutIGM.setVisible(false);
		SoundManager.clickMenuItem();
		Scene readyScene = new ReadyScene();
		Director.getInstance().replaceScene(readyScene);
	}
	
	/**
	 * Swaps the pause menu for the help image. The shared back button brings the menu back through
	 * back().
	 */
	public void help(){
		SoundManager.clickMenuItem();
		btnRestart.setVisible(false);
		btnHelp.setVisible(false);
		btnBackMM.setVisible(false);
		btnBackGame.setVisible(false);
		mBtnSoundOn.setVisible(false);
		mBtnSoundOff.setVisible(false);
		mBtnBack.setVisible(true);
		sprHelp.setVisible(true);
	}
	
	/**
	 * Closes whichever overlay the back button was shown for. Only the shop branch unpauses;
	 * closing help returns to the still-paused menu. Sound buttons are re-shown from the flag
	 * because help() hid both.
	 */
	public void back(){
		SoundManager.clickMenuItem();
		if(mLayoutSC.isVisible()){
			mLayoutSC.setVisible(false);
			mGamePause = false;
		}else{
			btnRestart.setVisible(true);
			btnHelp.setVisible(true);
			btnBackMM.setVisible(true);
			btnBackGame.setVisible(true); 
			sprHelp.setVisible(false);
		}
		
		mBtnBack.setVisible(false);
		
		mBtnSoundOn.setVisible(Global.sIsSoundOn);
        mBtnSoundOff.setVisible(!Global.sIsSoundOn);
	}
	
	/**
	 * The group offsets track each formation's height. They fall by 8 scaled units per tick, times
	 * SUPER_SPEED_ADD under super speed, and only while running. Once an offset passes 200 scaled
	 * units below the screen, that group is respawned from its start height instead of being
	 * updated this tick.
	 */
	public void updateGroup(float tick){
		if(!mGamePause && !mGameOver){
			mGroupAOffsetY += mGroupMoveSpeed * Global.sScaleRate * (Global.sIsSuperSpeed ? Global.SUPER_SPEED_ADD : 1);
			mGroupBOffsetY += mGroupMoveSpeed * Global.sScaleRate * (Global.sIsSuperSpeed ? Global.SUPER_SPEED_ADD : 1);
		}
		
		if(mGroupAOffsetY  < -200 * Global.sScaleRate){
			resetGroup(GROUP_A);
			mGroupAOffsetY = mGroupAStartY;
		}else{
			updateGroup(tick,GROUP_A);
		}
		
		if(mGroupBOffsetY  < -200 * Global.sScaleRate){
			resetGroup(GROUP_B);
			mGroupBOffsetY = mGroupBStartY;
		}else{
			updateGroup(tick, GROUP_B);
		}
	}
	
	public void updateGroup(float tick,int index){
		for(int j = 0; j < FIGHTER_ENEMY_COUNT; j++){
			if(mEnemyFighters[index][j] != null){
				mEnemyFighters[index][j].update(tick);
			}
		}
	}
	
	public boolean mGameContinue = false;
	
	/**
	 * Destroys every enemy by passing a damage of 9999999 to checkHurt, then lowers mGameContinue
	 * so DropProp works again.
	 */
	public void destoryAllFight(){
		for(int i = 0; i < GROUP_COUNT; i++){
			for(int j = 0; j < FIGHTER_ENEMY_COUNT; j++){
				if(mEnemyFighters[i][j] != null){
					mEnemyFighters[i][j].checkHurt(9999999);
				}
			}
		}
		
		mGameContinue = false;
	}
	
	public void resetAllGroup(){
		resetGroup(GROUP_A);
		resetGroup(GROUP_B);
	}
	
	/**
	 * Indexes outside GROUP_A..GROUP_B are ignored. A random formation row picks which enemy slots
	 * to use, and a shuffled order assigns them to five columns at x = scale * (i*90 + 55), which
	 * is 55, 145, 235, 325 and 415 at scale 1.
	 */
	public void resetGroup(int index){
		if(index > GROUP_B || index < GROUP_A) return;
		
		int groupCount = EFIGHTER_GROUP_CONFIG.length;
		int[] sequence = GameScene.getSequence(PER_GROUP_F_COUNT);
		int[] gropup = EFIGHTER_GROUP_CONFIG[Util.GetRandom(0, groupCount)];
		for(int i = 0 ; i < PER_GROUP_F_COUNT; i++){
			mEnemyFighters[index][gropup[sequence[i]]].reset();
			if(mEnemyFighters[index][gropup[sequence[i]]] != null){
				mEnemyFighters[index][gropup[sequence[i]]].setPosition(
						Global.sScaleRate * (i*90 + 55),
						index == GROUP_A ? mGroupAStartY : mGroupBStartY);
			}
		}
	}
	
	/**
	 * Builds 0..no-1, then swaps each position with a random one, returning a permutation; for no
	 * = 3 a result could be {2, 0, 1}. When no is 0, an empty array is returned.
	 */
	public static int[] getSequence(int no){
		int[] sequence = new int[no];
		for(int i = 0; i < no; i++){
			sequence[i] = i;
		}
		
		for(int i = 0; i < no; i++){
			int p = Util.GetRandom(0, no);
			int tmp = sequence[i];
			sequence[i] = sequence[p];
			sequence[p] = tmp;
		}
		
		return sequence;
	}
	
	public Sprite mSprTipWYYL;
	public Sprite mSprTipGSFX;
	public Sprite mSprTipCJB;
	public Sprite mSprTipSBGJ;
	
	public void initPropTip(){
		WYPoint point = WYPoint.make(Global.sWYSize.width + 300*Global.sScaleRate, 
				Global.sWYSize.height*2/3);
		mSprTipWYYL = Sprite.make(Texture2D.make("itt_4"));
		mSprTipWYYL.setScale(Global.sScaleRate*0.7f);
		mSprTipWYYL.setAnchorX(1);
		mSprTipWYYL.setPosition(point);
		mSprTipWYYL.setVisible(false);
		mSprTipWYYL.autoRelease();
		addChild(mSprTipWYYL,3);
		
		mSprTipGSFX = Sprite.make(Texture2D.make("itt_2"));
		mSprTipGSFX.setScale(Global.sScaleRate*0.7f);
		mSprTipGSFX.setAnchorX(1);
		mSprTipGSFX.setPosition(point);
		mSprTipGSFX.setVisible(false);
		mSprTipGSFX.autoRelease();
		addChild(mSprTipGSFX,3);
		
		mSprTipCJB = Sprite.make(Texture2D.make("itt_5"));
		mSprTipCJB.setScale(Global.sScaleRate*0.7f);
		mSprTipCJB.setAnchorX(1);
		mSprTipCJB.setPosition(point);
		mSprTipCJB.setVisible(false);
		mSprTipCJB.autoRelease();
		addChild(mSprTipCJB,3);
		
		mSprTipSBGJ = Sprite.make(Texture2D.make("itt_3"));
		mSprTipSBGJ.setScale(Global.sScaleRate*0.7f);
		mSprTipSBGJ.setAnchorX(1);
		mSprTipSBGJ.setPosition(point);
		mSprTipSBGJ.setVisible(false);
		mSprTipSBGJ.autoRelease();
		addChild(mSprTipSBGJ,3);
	}
	
	/**
	 * Slides the tip for a collected prop in from the right, holds it, then slides it off the
	 * left. The sprite starts 300 scaled units past the right edge. With anchorX 1, after 0.2 s
	 * its right edge meets the screen edge; after 1 s it moves width + 400 units left over 0.4 s,
	 * ending 100 units off screen. onStop then hides it.
	 */
	public void showPropTip(int propType){
		System.out.println("show tip~~~~~~" + propType);
		WYPoint point = WYPoint.make(Global.sWYSize.width + 300*Global.sScaleRate, 
				Global.sWYSize.height*2/3);
		final float moveTime = 0.2f;
		float delayTime = 1.0f;
		final float moveD1 = 300*Global.sScaleRate;
		MoveBy move1 = (MoveBy) MoveBy.make(moveTime, -moveD1, 0).autoRelease();
		FiniteTimeAction delay = (FiniteTimeAction) DelayTime.make(delayTime).autoRelease();
		MoveBy move2 = (MoveBy) MoveBy.make(moveTime*2, 
				-(Global.sWYSize.width + moveD1 + 100*Global.sScaleRate), 0).autoRelease();
		Sequence seq = (Sequence) Sequence.make(move1, delay, move2).autoRelease();
		
		switch (propType) {
		case PROP_TYPE_SBGJ:
			if(mSprTipSBGJ != null){
				// A tip that is still showing is left alone, so collecting the same prop again
				// during its animation shows no new tip.
				if(mSprTipSBGJ.isVisible() == false){
					mSprTipSBGJ.setVisible(true);
					mSprTipSBGJ.setPosition(point);
					mSprTipSBGJ.runAction(seq);
					
					seq.setCallback(new Action.Callback() {
						
						@Override
						public void onUpdate(int arg0, float arg1) {
						}
						
						@Override
						public void onStop(int arg0) {
							mSprTipSBGJ.setVisible(false);
						}
						
						@Override
						public void onStart(int arg0) {
						}
					});
				}
			}
			break;

		case PROP_TYPE_CJB:
			if(mSprTipCJB != null){
				if(mSprTipCJB.isVisible() == false){
					mSprTipCJB.setVisible(true);
					mSprTipCJB.setPosition(point);
					mSprTipCJB.runAction(seq);
					
					seq.setCallback(new Action.Callback() {
						
						@Override
						public void onUpdate(int arg0, float arg1) {}
						
						@Override
						public void onStop(int arg0) {
							mSprTipCJB.setVisible(false);
						}
						
						@Override
						public void onStart(int arg0) {
						}
					});
				}
			}
			break;
		case PROP_TYPE_WYYL:
			if(mSprTipWYYL != null){
				if(mSprTipWYYL.isVisible() == false){
					mSprTipWYYL.setVisible(true);
					mSprTipWYYL.setPosition(point);
					mSprTipWYYL.runAction(seq);
					seq.setCallback(new Action.Callback() {
						
						@Override
						public void onUpdate(int arg0, float arg1) {}
						
						@Override
						public void onStop(int arg0) {
							mSprTipWYYL.setVisible(false);
						}
						
						@Override
						public void onStart(int arg0) {
						}
					});
				}
				
			}
			break;
		case PROP_TYPE_GSFX:
			if(mSprTipGSFX != null){
				if(mSprTipGSFX.isVisible() == false){
					
					mSprTipGSFX.setVisible(true);
					mSprTipGSFX.setPosition(point);
					mSprTipGSFX.runAction(seq);
					seq.setCallback(new Action.Callback() {
						
						@Override
						public void onUpdate(int arg0, float arg1) {}
						
						@Override
						public void onStop(int arg0) {
							mSprTipGSFX.setVisible(false);
						}
						
						@Override
						public void onStart(int arg0) {
						}
					});
				}
			}
			break;

		default:
			break;
		}
	}
	
	public void initGoldTip(WYPoint point){
		for(int i =0; i < 5; i++){
			mSprGold[i] = Sprite.make(Texture2D.make("get_gb"));
			mSprGold[i].setScale(Global.sScaleRate);
			mSprGold[i].setPosition(point);
			mSprGold[i].setAnchorX(1);
			mSprGold[i].setVisible(false);
			mSprGold[i].autoRelease();
			addChild(mSprGold[i], 3);
			
			mSprX10[i] = Sprite.make(Texture2D.make("get_gb_10"));
			mSprX10[i].setScale(Global.sScaleRate);
			mSprX10[i].setPosition(point);
			mSprX10[i].setAnchorX(0);
			mSprX10[i].setVisible(false);
			mSprX10[i].autoRelease();
			addChild(mSprX10[i], 3);
			
			mSprX15[i] = Sprite.make(Texture2D.make("get_gb_15"));
			mSprX15[i].setScale(Global.sScaleRate);
			mSprX15[i].setPosition(point);
			mSprX15[i].setVisible(false);
			mSprX15[i].setAnchorX(0);
			mSprX15[i].autoRelease();
			addChild(mSprX15[i], 3);
			
			mSprX20[i] = Sprite.make(Texture2D.make("get_gb_20"));
			mSprX20[i].setScale(Global.sScaleRate);
			mSprX20[i].setPosition(point);
			mSprX20[i].setAnchorX(0);
			mSprX20[i].setVisible(false);
			mSprX20[i].autoRelease();
			addChild(mSprX20[i], 3);
			
			mSprX25[i] = Sprite.make(Texture2D.make("get_gb_25"));
			mSprX25[i].setScale(Global.sScaleRate);
			mSprX25[i].setPosition(point);
			mSprX25[i].setVisible(false);
			mSprX25[i].setAnchorX(0);
			mSprX25[i].autoRelease();
			addChild(mSprX25[i], 3);
			
			mSprX30[i] = Sprite.make(Texture2D.make("get_gb_30"));
			mSprX30[i].setScale(Global.sScaleRate);
			mSprX30[i].setPosition(point);
			mSprX30[i].setVisible(false);
			mSprX30[i].setAnchorX(0);
			mSprX30[i].autoRelease();
			addChild(mSprX30[i], 3);
			
			mSprX40[i] = Sprite.make(Texture2D.make("get_gb_40"));
			mSprX40[i].setScale(Global.sScaleRate);
			mSprX40[i].setPosition(point);
			mSprX40[i].setVisible(false);
			mSprX40[i].setAnchorX(0);
			mSprX40[i].autoRelease();
			addChild(mSprX40[i], 3);
		}
	}
	
	public Sprite[] mSprGold = new Sprite[5];
	public Sprite[] mSprX10 = new Sprite[5];
	public Sprite[] mSprX15 = new Sprite[5];
	public Sprite[] mSprX20 = new Sprite[5];
	public Sprite[] mSprX25 = new Sprite[5];
	public Sprite[] mSprX30 = new Sprite[5];
	public Sprite[] mSprX40 = new Sprite[5];
	
	/**
	 * Shows a floating coin icon with a multiplier badge for 10, 15, 20, 25, 30 or 40 coins; other
	 * counts show nothing. Both sprites rise 50 scaled units over 0.5 s, then fade over 0.5 s.
	 */
	public void showGetCoinTip(final int count){
		System.out.println("get count~~~~~~" + count);
		if(count == 10
				|| count == 15
				|| count == 20
				|| count == 25
				|| count == 30
				|| count == 40
				){
			
			if(mPlayerFighter != null){
				WYPoint point = mPlayerFighter.getPostion();
				final float moveTime = 0.5f;
				final float moveD1 = 50*Global.sScaleRate;
				MoveBy move = (MoveBy) MoveBy.make(moveTime, 0, moveD1).autoRelease();
				FadeTo ft = FadeTo.make(moveTime, 255, 0);
				Sequence seq = (Sequence) Sequence.make(move, ft).autoRelease();
				
				for(int i =0; i < 5; i++){
					final int index1 = i;
					// Uses the first hidden coin icon of five. If all are busy, nothing is shown.
					if(!mSprGold[i].isVisible()){
						mSprGold[i].setVisible(true);
						mSprGold[i].runAction(seq);
						mSprGold[i].setPosition(point);
						
						if(count == 10){
							MoveBy move1 = 
									(MoveBy) MoveBy.make(moveTime, 0, moveD1).autoRelease();
							FadeTo ft1 = FadeTo.make(moveTime, 255, 0);
							Sequence seq1 = (Sequence) Sequence.make(move1, ft1).autoRelease();
							
							for(int j =0; j < 5; j++){
								final int index2 = j;
								if(!mSprX10[j].isVisible()){
									mSprX10[j].setPosition(point);
									mSprX10[j].setVisible(true);
									mSprX10[j].runAction(seq1);
									// The callback sits on the coin icon's sequence and hides both
									// the icon and the badge at its captured indices when that
									// sequence stops.
									seq.setCallback(new Action.Callback() {
										
										@Override
										public void onUpdate(int arg0, float arg1) {}
										
										@Override
										public void onStop(int arg0) {
											mSprX10[index2].setVisible(false);
											mSprGold[index1].setVisible(false);
										}
										
										@Override
										public void onStart(int arg0) {
										}
									});
									break;
								}
							}
							
							break;
						}
						else if(count == 15){
							MoveBy move1 = 
									(MoveBy) MoveBy.make(moveTime, 0, moveD1).autoRelease();
							FadeTo ft1 = FadeTo.make(moveTime, 255, 0);
							Sequence seq1 = (Sequence) Sequence.make(move1, ft1).autoRelease();
							
							for(int j =0; j < 5; j++){
								final int index2 = j;
								if(!mSprX15[j].isVisible()){
									mSprX15[j].setPosition(point);
									mSprX15[j].setVisible(true);
									mSprX15[j].runAction(seq1);
									seq.setCallback(new Action.Callback() {
										
										@Override
										public void onUpdate(int arg0, float arg1) {}
										
										@Override
										public void onStop(int arg0) {
											mSprX15[index2].setVisible(false);
											mSprGold[index1].setVisible(false);
										}
										
										@Override
										public void onStart(int arg0) {
										}
									});
									break;
								}
							}
							
							break;
						}
						else if(count == 20){
							MoveBy move1 = 
									(MoveBy) MoveBy.make(moveTime, 0, moveD1).autoRelease();
							FadeTo ft1 = FadeTo.make(moveTime, 255, 0);
							Sequence seq1 = (Sequence) Sequence.make(move1, ft1).autoRelease();
							
							for(int j =0; j < 5; j++){
								final int index2 = j;
								if(!mSprX20[j].isVisible()){
									mSprX20[j].setPosition(point);
									mSprX20[j].setVisible(true);
									mSprX20[j].runAction(seq1);
									seq.setCallback(new Action.Callback() {
										
										@Override
										public void onUpdate(int arg0, float arg1) {}
										
										@Override
										public void onStop(int arg0) {
											mSprX20[index2].setVisible(false);
											mSprGold[index1].setVisible(false);
										}
										
										@Override
										public void onStart(int arg0) {
										}
									});
									break;
								}
							}
							
							break;
						}
						else if(count == 25){
							MoveBy move1 = (MoveBy) MoveBy.make(moveTime, 0, moveD1).autoRelease();
							FadeTo ft1 = FadeTo.make(moveTime, 255, 0);
							Sequence seq1 = (Sequence) Sequence.make(move1, ft1).autoRelease();
							
							for(int j =0; j < 5; j++){
								final int index2 = j;
								if(!mSprX25[j].isVisible()){
									mSprX25[j].setPosition(point);
									mSprX25[j].setVisible(true);
									mSprX25[j].runAction(seq1);
									seq.setCallback(new Action.Callback() {
										
										@Override
										public void onUpdate(int arg0, float arg1) {}
										
										@Override
										public void onStop(int arg0) {
											mSprX25[index2].setVisible(false);
											mSprGold[index1].setVisible(false);
										}
										
										@Override
										public void onStart(int arg0) {
										}
									});
									break;
								}
							}
							
							break;
						}
						else if(count == 30){
							MoveBy move1 = (MoveBy) MoveBy.make(moveTime, 0, moveD1).autoRelease();
							FadeTo ft1 = FadeTo.make(moveTime, 255, 0);
							Sequence seq1 = (Sequence) Sequence.make(move1, ft1).autoRelease();
							
							for(int j =0; j < 5; j++){
								final int index2 = j;
								if(!mSprX30[j].isVisible()){
									mSprX30[j].setPosition(point);
									mSprX30[j].setVisible(true);
									mSprX30[j].runAction(seq1);
									seq.setCallback(new Action.Callback() {
										
										@Override
										public void onUpdate(int arg0, float arg1) {}
										
										@Override
										public void onStop(int arg0) {
											mSprX30[index2].setVisible(false);
											mSprGold[index1].setVisible(false);
										}
										
										@Override
										public void onStart(int arg0) {
										}
									});
									
									break;
								}
							}
							
							break;
						}
						else if(count == 40){
							MoveBy move1 = (MoveBy) MoveBy.make(moveTime, 0, moveD1).autoRelease();
							FadeTo ft1 = FadeTo.make(moveTime, 255, 0);
							Sequence seq1 = (Sequence) Sequence.make(move1, ft1).autoRelease();
							
							for(int j =0; j < 5; j++){
								final int index2 = j;
								if(!mSprX40[j].isVisible()){
									mSprX40[j].setPosition(point);
									mSprX40[j].setVisible(true);
									mSprX40[j].runAction(seq1);
									seq.setCallback(new Action.Callback() {
										
										@Override
										public void onUpdate(int arg0, float arg1) {}
										
										@Override
										public void onStop(int arg0) {
											mSprX40[index2].setVisible(false);
											mSprGold[index1].setVisible(false);
										}
										
										@Override
										public void onStart(int arg0) {
										}
									});
									break;
								}
							}
							
							break;
						}
						
						break;
					}
				}
			}
		}
	}
	
	public PlayerFighter mPlayerFighter;
	
	/**
	 * One pool per prop type, sized by PROP_COUNT_CONFIG, so DropProp can only show as many props
	 * of a type as that pool holds.
	 */
	public Prop[][] mProps = new Prop[PROP_COUNT][];
	
	public void initProp(){
		
		for(int i = 0; i < PROP_COUNT; i++){
			int count = PROP_COUNT_CONFIG[i];
			mProps[i] = new Prop[count];
			for(int j = 0; j < count; j++){
				mProps[i][j] = new Prop(i,
						WYPoint.make(-200, Global.sWYSize.height + 150 * Global.sScaleRate),
						this);
				mProps[i][j].add2Parent();
				// Each prop is given the player fighter as its target, which is why initProp runs
				// after the player is created.
				mProps[i][j].setTarget(mPlayerFighter);
			}
		}
	}
	
	public void DropProp(int propId,int dropPro,WYPoint point){
		// Nothing drops while mGameContinue is raised, which covers the enemy wipe in
		// gameContinue. An out-of-range propId also returns.
		if(mGameContinue) return;
		if(propId > PROP_CONFIG.length - 1) return;
		
		int[] props = PROP_CONFIG[propId];
		int count = props.length;
		
		boolean isShow = false;
		for(int i = 0; i < count; i++){
			int type = props[i];
			// Except for row 7, every entry above 0 is skipped when a roll from 0 to 100 exceeds
			// 50. Type 0 entries are always attempted.
			if(type > 0 && propId != 7){
				int pro = Util.GetRandom(0, 100);
				if(pro > 50){
					continue;
				}
			}
			
			// Shows the first hidden prop of that type. If its pool is fully visible, that entry
			// is dropped.
			if(type < PROP_COUNT){
				int len = mProps[type].length;
				for(int j = 0; j < len; j++){
					if(!mProps[type][j].isVisible()){
						mProps[type][j].show(point);
						
						isShow = true;
						break;
					}
				}
			}
		}
		
		// If anything dropped, dropPro is the percent chance (dropPro > roll) of also showing a
		// random bonus type. Only that type's slot 0 is used, and only if it is hidden.
		if(isShow){
			int pro = Util.GetRandom(0, 100);
			if(dropPro > pro){
				int rndPropType = Util.GetRandom(0, PROP_TYPE_COUNT) + PROP_DOBLE;
				if(!mProps[rndPropType][0].isVisible()){
					mProps[rndPropType][0].show(point);
				}
			}
		}
	}
	
	/**
	 * Updates every prop in every pool, visible or not, each running tick.
	 */
	public void updateProp(float tick){
		for(int i = 0; i < PROP_COUNT; i++){
			if(mProps[i] != null){
				int count = PROP_COUNT_CONFIG[i];
				for(int j = 0; j < count; j++){
					mProps[i][j].update(tick);
				}
			}
		}
	}
	
	/**
	 * After moving the player, tests every enemy slot in both groups for the player's hits and for
	 * the player being hurt. Stones are checked only while visible.
	 */
	public void updatePlayFight(float tick){
		if(mPlayerFighter != null){
			mPlayerFighter.update(tick);
			for(int i = 0; i < GROUP_COUNT; i++){
				for(int j = 0; j < FIGHTER_ENEMY_COUNT; j++){
					mPlayerFighter.checkAtk(mEnemyFighters[i][j]);
					mPlayerFighter.checkHurt(mEnemyFighters[i][j]);
				}
			}
			
			for(int j = 0; j < STONE_COUNT; j++){
				if(mSprStone[j].isVisible())
					mPlayerFighter.checkHurt(mSprStone[j]);
			}
		}
	}
	
	/**
	 * Countdown state machine. Each step runs once, because mCurReadyStep records the step already
	 * started. Its ScaleTo (2.5x to 1x over 0.3 s) advances mReadyStep in onStop, so the next tick
	 * starts the following step. The GO step's onStop hides the countdown art and sets mGameStart.
	 */
	public void updateReadyGo(){
		if(!mIsReady) return;
		if(mCurReadyStep == mReadyStep) return;
		
		if(mReadyStep < READY_STEP_COUNT){
			mCurReadyStep = mReadyStep;
			float dt = 0.3f;
			float scaleFrom = 2.5f * Global.sScaleRate;
			float scaleTo = 1.0f * Global.sScaleRate;
			
			switch (mReadyStep) {
			case READY_STEP_1:
				ScaleTo st1 = ScaleTo.make(dt, scaleFrom, scaleTo);
				st1.autoRelease();
				st1.setCallback(new Action.Callback() {
					
					@Override
					public void onUpdate(int arg0, float arg1) {}
					
					@Override
					public void onStop(int arg0) {
						mSprDT_1.setVisible(false);
						mReadyStep++;
					}
					
					@Override
					public void onStart(int arg0) {
					}
				});
				
				mSprDT_1.setVisible(true);
				mSprDT_1.runAction(st1);
				break;
			case READY_STEP_2:
				ScaleTo st2 = ScaleTo.make(dt, scaleFrom, scaleTo);
				st2.autoRelease();
				st2.setCallback(new Action.Callback() {
					
					@Override
					public void onUpdate(int arg0, float arg1) {
					}
					
					@Override
					public void onStop(int arg0) {
						mSprDT_2.setVisible(false);
						mReadyStep++;
					}
					
					@Override
					public void onStart(int arg0) {
					}
				});
				mSprDT_2.setVisible(true);
				mSprDT_2.runAction(st2);
				break;
			case READY_STEP_3:
				ScaleTo st3 = ScaleTo.make(dt, scaleFrom, scaleTo);
				st3.autoRelease();
				st3.setCallback(new Action.Callback() {
					
					@Override
					public void onUpdate(int arg0, float arg1) {}
					
					@Override
					public void onStop(int arg0) {
						mSprDT_3.setVisible(false);
						mReadyStep++;
					}
					
					@Override
					public void onStart(int arg0) {
					}
				});
				mSprDT_3.setVisible(true);
				mSprDT_3.runAction(st3);
				break;
			case READY_STEP_GO:
				ScaleTo stGo = ScaleTo.make(dt, scaleFrom, scaleTo);
				stGo.autoRelease();
				stGo.setCallback(new Action.Callback() {
					
					@Override
					public void onUpdate(int arg0, float arg1) {}
					
					@Override
					public void onStop(int arg0) {
						mSprDT_Go.setVisible(false);
						mSprDT_Bg.setVisible(false);
						mSprDT_Light.setVisible(false);
						mReadyStep++;
						mGameStart = true;
					}
					
					@Override
					public void onStart(int arg0) {
					}
				});
				
				mSprDT_Go.setVisible(true);
				mSprDT_Go.runAction(stGo);
				break;

			default:
				break;
			}
		}else{
			// Past the last step the countdown is over, so play starts even if the GO callback did
			// not set the flag.
			mGameStart = true;
		}
	}
	
	/**
	 * Runs once per scene through mIsReady: shows the backdrop and starts the light spinning a
	 * full turn every 0.5 s, forever.
	 */
	public void readyGo(){
		if(!mIsReady){
			mIsReady = true;
			mReadyStartTime = System.currentTimeMillis();
			mSprDT_Bg.setVisible(true);
			mSprDT_Light.setVisible(true);
			RotateBy rb = RotateBy.make(0.5f, 360.0f);
			rb.autoRelease();
			RepeatForever repeat = (RepeatForever) RepeatForever.make(rb).autoRelease();
			mSprDT_Light.runAction(repeat);
		}
	}
	
	public boolean isYD_CJB=false;
	public long mGameStartTime;
	
	/**
	 * Per-frame driver. It refreshes item labels and handles the prop guide before the pause
	 * check, so the guide can pause the game. It then either runs the countdown or runs the game
	 * step.
	 */
	public void tick(float tick){
		if(!Global.sIsPay && Global.sTryPlayTime>3 && !Global.sIsPaying)
		{
			System.currentTimeMillis();
		}
		
		// When the activity raises this flag, it is cleared and all three item counters are
		// redrawn from Global.
		if(AirFightActivity.sRefreshDJUI){
			AirFightActivity.sRefreshDJUI = false;
			mLabelUIYinliCount.setText("" + Global.sYinliCount);
			mLabelUIGuangsuCount.setText("" + Global.sGuangsuCount);
			mLabelUIPropCount.setText("" + Global.sPropCount);
		}
		
		// Six seconds after mGameStartTime, the guide overlay pulses between 1.1x and 0.9x and the
		// game stays paused on every tick until useProp ends the guide. The visibility check
		// starts the animation only once.
		if(isYD_CJB)
		{
			if(System.currentTimeMillis()-mGameStartTime>6000 )
			{
				// start the guide animation only once
				if(!mYDProp.isVisible()){
					mYDProp.setVisible(true);
					ScaleTo st1 = ScaleTo.make(1.5f, 1.1f * Global.sScaleRate, 0.9f * Global.sScaleRate);
					st1.autoRelease();
					RepeatForever repeat = RepeatForever.make(st1);
					repeat.autoRelease();
					mYDProp.runAction(repeat);
				}
				mGamePause = true;
			}
		}
		
		// While paused, nothing below runs: no countdown, movement, collisions or scroll.
		if(mGamePause) return;
		
		if(!mGameStart){
			readyGo();
			
			updateReadyGo();
		}else{
			// Super speed ends once SUPER_SPEED_TIME ms have passed since sSuperSpeedTime. Speed
			// and weapon 0 are restored, and every enemy is destroyed.
			if(Global.sIsSuperSpeed && Global.sSuperSpeedTime > 0 && System.currentTimeMillis() - Global.sSuperSpeedTime > Global.SUPER_SPEED_TIME){
				Global.sSuperSpeedTime = 0;
				Global.sIsSuperSpeed = false;
				if(mPlayerFighter != null){
					mPlayerFighter.resetSpeed();
					mPlayerFighter.changeWeapon(0);
				}
				destoryAllFight();
			}
			
			updateUI();
			updateGroup(tick);
			updateProp(tick);
			updateStone(tick);
			updatePlayFight(tick);
			
			// Background scroll and distance stop on game over and pause, while the enemy, prop
			// and stone updates above still run on game over.
			if(!mGameOver && !mGamePause){
				if(mTSBg != null){
					mTSBg.offsetBy(0, tsBgOffset * ( (Global.sIsSuperSpeed ? Global.SUPER_SPEED_ADD : 1) ));
				}
				updateFlightDistance();
			}
		}
	}
	
	public boolean mGamePause;
	public boolean mGameOver;
	public boolean mGameStart;
	public TiledSprite mTSBg;
	/**
	 * The backdrop moves by this amount each running tick, times SUPER_SPEED_ADD under super
	 * speed.
	 */
	float tsBgOffset = -5;
	public float superSpeed;
	
	//////////////////////////继续游戏//////////////////////////////////////////////
	public static final int FUHUO_PRICE = 2000;
	public Button mBtnFU;
	public Button mBtnCanel;
	public Button mBtnPause;
	public Sprite mSprUIFHBg;
	public Label mLabelUIFUGB;
	public Label mLabelUIFUD;
	///////////////////////////游戏ui//////////////////////////////////////////////
	public Sprite mSprUIHpBarBg;
	public Sprite mSprUIHpBar;
	public Sprite mSprUIGB;
	public Label mLabelCoinCount;
	public Sprite mSprUIPropBg;
	public Button mBtnProp;
	public Label mLabelUIPropCount;
	public Sprite mSprUIYinliBg;
	public Button mBtnYinli;
	public Label mLabelUIYinliCount;
	public Sprite mSprUIGuangsuBg;
	public Button mBtnGuangsu;
	public Label mLabelUIGuangsuCount;
	public Label mLabelD;
	public Label mLabeDEMO;
	
	///////////////////////////游戏玩法介绍//////////////////////////////////////////////
	public Sprite sprHelp;
	public Button btnBackMM;
	public Button btnBackGame;
	public Button btnRestart;
	public Button btnHelp;
	public Button mBtnBack;
	public ColorLayer mLayoutIGM;		//窗口
	public ShopLayer mLayoutSC;
	public ColorLayer mLayoutPop; //提示对话框
	public Sprite mYDProp;
	//声音图标
    public Button mBtnSoundOn;
    public Button mBtnSoundOff;
	
	// 记录按下时的触摸位置
	public float mTouchStartX;
	public float mTouchStartY;
	public float mTouchLastX;
	public float mTouchLastY;
	public float mCurX;
	public float mCurY;
	public float mMoveX;
	public float mMoveY;
	
	public float mPlayerStartX;
	public float mPlayerStartY;
	
	/**
	 * The Back key reports false and every other key reports true.
	 */
	@Override
    public boolean wyKeyDown(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:

                return false;
            default:
                return true;
        }
    }
	
	/**
	 * Moves the player by the drag distance since the touch began, measured from the player's
	 * position at that moment. For example, a player at x 240 and a touch moving from 100 to 160
	 * puts the player at 300. Touch y is flipped with height - y to match scene coordinates.
	 */
	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		boolean result = false;
		if(!mGameOver && !mGamePause){
			mCurX = event.getX();
			mCurY = Global.sWYSize.height - event.getY();
			
			mTouchLastX = mCurX;
			mTouchLastY = mCurY;
			
			mMoveX = mCurX - mTouchStartX;
			mMoveY = mCurY - mTouchStartY;
			
			float xs = 1;
			float px = mPlayerStartX + mMoveX * xs;
			float py = mPlayerStartY + mMoveY * xs;
			
			// x is held within sStartX..sEndX so the fighter cannot be dragged off the play area.
			if(px > Global.sEndX) px = Global.sEndX;
			else if(px < Global.sStartX) px = Global.sStartX;
			
			if(py > Global.sStartY) py = Global.sStartY;
			else if(py < Global.sEndY) py = Global.sEndY;
			
			// The vertical position is set to 200 scaled units, the height given to the fighter in
			// init, so dragging moves it only sideways.
			py =200 * Global.sScaleRate;
			
			mPlayerFighter.setPosition(px, py);
			
			result = super.wyTouchesMoved(event);
		}else{
			result = super.wyTouchesMoved(event);
		}
		return result;
	}
	
	@Override
	public boolean wyTouchesCancelled(MotionEvent event) {
		return super.wyTouchesCancelled(event);
	}
	
	/**
	 * Clears the drag state so the next touch starts from fresh values.
	 */
	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		mTouchStartX = 0.0f;
		mTouchStartY = 0.0f;
		mCurX = 0.0f;
		mCurY = 0.0f;
		mMoveX = 0.0f;
		mMoveY = 0.0f;
		
		// While the guide is active, lifting a finger inside the first item slot's background also
		// counts as using the prop, converting the touch to scene coordinates first.
		if(isYD_CJB)
		{
			WYRect rect=mSprUIPropBg.getBoundingBox();
			if(rect.containsPoint(event.getX(), Global.sWYSize.height - event.getY()))
				useProp();
		}

		return super.wyTouchesEnded(event);
		
	}
	
	/**
	 * Records where the touch started and where the player was, the two anchors wyTouchesMoved
	 * adds the drag offset to. Always returns true.
	 */
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		mTouchStartX = event.getX();
		mTouchStartY = Global.sWYSize.height - event.getY();
		
		mTouchLastX = mTouchStartX;
		mTouchLastY = mTouchStartY;
		
		if(mPlayerFighter != null){
			mPlayerStartX = mPlayerFighter.getPositionX();
			mPlayerStartY = mPlayerFighter.getPositionY();
		}
		
		return true;
	}
}
