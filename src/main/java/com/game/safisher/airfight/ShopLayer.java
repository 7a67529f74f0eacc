/*
 * Builds a full-screen shop made of two sibling pages, an item page (mLayoutSC) and a coin page
 * (mLayoutJB), plus two tab buttons that switch between the pages through showCatery. Each page
 * has a background, a coin-count label and four buy buttons. Each buy button names a public method
 * of this class by string, and that method starts a purchase through
 * AirFightActivity.sInstance.order unless Global.sIsPaying is already set. A scheduled tick
 * refreshes the coin labels whenever AirFightActivity.sRefreshGoldUI is raised, and setJB writes
 * them directly. Dragging on the item page shows or hides a tip label depending on the vertical
 * position of the touch.
 */
package com.game.safisher.airfight;

import android.view.MotionEvent;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.utils.TargetSelector;

public class ShopLayer extends ColorLayer implements IConstants{
	Button mbtnDJ, mbtnJB;
	/**
	 * Created in the field initializer, so it already exists when the constructor body adds it
	 * first; mLayoutJB, by contrast, stays null until it is created partway through the
	 * constructor.
	 */
	ColorLayer mLayoutSC = ColorLayer.make();
	ColorLayer mLayoutJB;
	/**
	 * Returns the same fully set-up ShopLayer as create, typed as ColorLayer.
	 */
	public static ColorLayer make(WYColor4B c){
		return create(c);
	}
	/**
	 * The constructor leaves both pages hidden, so showCatery is needed here to open the shop on
	 * the coin page.
	 */
	public static ShopLayer create(WYColor4B c) {
		ShopLayer sl = new ShopLayer(c);
		sl.autoRelease();
		sl.showCatery(SHOP_SHOW_JB);
		return sl;
	}
	/**
	 * labelSCGB and labelSCGB1 show the same coin count on the two pages, and every update in this
	 * class writes both; labelTip exists only on the item page.
	 */
	public Label labelSCGB, labelTip, labelSCGB1;
	private ShopLayer(WYColor4B c) {
		
		addChild(mLayoutSC);
//		Background
		Sprite sprSC = Sprite.make(Texture2D.make("sc_bg"));
		sprSC.setPosition(Global.sWYSize.width/2, Global.sWYSize.height/2);
		sprSC.setScale(Global.sScaleRate);
		sprSC.autoRelease();
		mLayoutSC.addChild(sprSC);
		
		labelSCGB = Label.make(Global.sCoinCount+"");
		// When the screen height equals BASE_VERSION_SCREEN_HEIGHT, the code uses fixed y values;
		// otherwise it scales y by sScaleRate and shifts it by sOffsetScreenY, and every node
		// below follows this pattern. For example, with height 1600, scale 2 and offset 0, this
		// label sits at y 1600-270 = 1330.
		if (BASE_VERSION_SCREEN_HEIGHT==Global.sWYSize.height) {
			labelSCGB.setPosition(85*Global.sScaleRate, Global.sWYSize.height-135+28);
		}else {
			labelSCGB.setPosition(85*Global.sScaleRate, Global.sWYSize.height-135*Global.sScaleRate+Global.sOffsetScreenY);
		}
		labelSCGB.setScale(0.8f*Global.sScaleRate);
		labelSCGB.autoRelease();
		labelSCGB.setAnchorX(0f);
		mLayoutSC.addChild(labelSCGB);
		
		// All four button states use the same texture, and the last argument is the name of the
		// method run on click, so renaming buyCJB also requires changing this string.
		Button btnBuyCJB = Button.make(Sprite.make(Texture2D.make("btn_buy")), 
				Sprite.make(Texture2D.make("btn_buy")), 
				Sprite.make(Texture2D.make("btn_buy")), 
				Sprite.make(Texture2D.make("btn_buy")), 
				this, "buyCJB");
		btnBuyCJB.autoRelease();
		// Anchoring at the bottom makes the y value the button's lower edge; the four buttons on a
		// page sit 93 units apart (394, 301, 208 and 115 on the base-height screen).
		btnBuyCJB.setAnchorY(0f);
		btnBuyCJB.setScale(0.9f*Global.sScaleRate);
		btnBuyCJB.setClickScale(Global.sScaleRate);
		if (BASE_VERSION_SCREEN_HEIGHT==Global.sWYSize.height) {
			btnBuyCJB.setPosition(385*Global.sScaleRate, 394);
		}else {
			btnBuyCJB.setPosition(385*Global.sScaleRate, 502*Global.sScaleRate-Global.sOffsetScreenY);
		}
		// Z-order 2 keeps the buttons above the background sprite, which was added without a
		// z-order.
		mLayoutSC.addChild(btnBuyCJB, 2);
		
		Button btnBuyGSFX = Button.make(Sprite.make(Texture2D.make("btn_buy")), 
				Sprite.make(Texture2D.make("btn_buy")), 
				Sprite.make(Texture2D.make("btn_buy")), 
				Sprite.make(Texture2D.make("btn_buy")), 
				this, "buyGSFX");
		btnBuyGSFX.autoRelease();
		btnBuyGSFX.setAnchorY(0f);
		btnBuyGSFX.setScale(0.9f*Global.sScaleRate);
		btnBuyGSFX.setClickScale(Global.sScaleRate);
		if (BASE_VERSION_SCREEN_HEIGHT==Global.sWYSize.height) {
			btnBuyGSFX.setPosition(385*Global.sScaleRate, 301);
		}else {
			btnBuyGSFX.setPosition(385*Global.sScaleRate, 409*Global.sScaleRate-Global.sOffsetScreenY);
		}
		mLayoutSC.addChild(btnBuyGSFX, 2);
		
		Button btnBuyWYYL = Button.make(Sprite.make(Texture2D.make("btn_buy")), 
				Sprite.make(Texture2D.make("btn_buy")), 
				Sprite.make(Texture2D.make("btn_buy")), 
				Sprite.make(Texture2D.make("btn_buy")), 
				this, "buyWYYL");
		btnBuyWYYL.autoRelease();
		btnBuyWYYL.setAnchorY(0f);
		btnBuyWYYL.setScale(0.9f*Global.sScaleRate);
		btnBuyWYYL.setClickScale(Global.sScaleRate);
		if (BASE_VERSION_SCREEN_HEIGHT==Global.sWYSize.height) {
			btnBuyWYYL.setPosition(385*Global.sScaleRate, 208);
		}else {
			btnBuyWYYL.setPosition(385*Global.sScaleRate, 316*Global.sScaleRate-Global.sOffsetScreenY);
		}
		mLayoutSC.addChild(btnBuyWYYL, 2);
		
		Button btnBuyLB = Button.make(Sprite.make(Texture2D.make("btn_buy")), 
				Sprite.make(Texture2D.make("btn_buy")), 
				Sprite.make(Texture2D.make("btn_buy")), 
				Sprite.make(Texture2D.make("btn_buy")), 
				this, "buyLB");
		btnBuyLB.autoRelease();
		btnBuyLB.setAnchorY(0f);
		btnBuyLB.setScale(0.9f*Global.sScaleRate);
		btnBuyLB.setClickScale(Global.sScaleRate);
		if (BASE_VERSION_SCREEN_HEIGHT==Global.sWYSize.height) {
			btnBuyLB.setPosition(385*Global.sScaleRate, 115);
		}else {
			btnBuyLB.setPosition(385*Global.sScaleRate, 223*Global.sScaleRate-Global.sOffsetScreenY);
		}
		mLayoutSC.addChild(btnBuyLB, 2);
		
		// Starts hidden; wyTouchesMoved shows it only while a drag on the item page stays inside a
		// vertical band.
		labelTip = Label.make("冲击波*3、光速飞行*3、万有引力*3");
		if (BASE_VERSION_SCREEN_HEIGHT==Global.sWYSize.height) {
			labelTip.setPosition(Global.sWYSize.width/2, 72);
		}else {
			labelTip.setPosition(Global.sWYSize.width/2, 160*Global.sScaleRate-Global.sOffsetScreenY);
		}
		labelTip.autoRelease();
		labelTip.setVisible(false);
		labelTip.setScale(0.7f*Global.sScaleRate);
		mLayoutSC.addChild(labelTip, 2);
		
		mLayoutJB = ColorLayer.make();
		addChild(mLayoutJB);
		//		Background
		Sprite sprJB = Sprite.make(Texture2D.make("jb_bg"));
		sprJB.setPosition(Global.sWYSize.width/2, Global.sWYSize.height/2);
		sprJB.setScale(Global.sScaleRate);
		sprJB.autoRelease();
		mLayoutJB.addChild(sprJB);
		
		labelSCGB1 = Label.make(Global.sCoinCount+"");
		if (BASE_VERSION_SCREEN_HEIGHT==Global.sWYSize.height) {
			labelSCGB1.setPosition(85*Global.sScaleRate, Global.sWYSize.height-135+28);
		}else {
			labelSCGB1.setPosition(85*Global.sScaleRate, Global.sWYSize.height-135*Global.sScaleRate+Global.sOffsetScreenY);
		}
		labelSCGB1.setScale(0.8f*Global.sScaleRate);
		labelSCGB1.autoRelease();
		labelSCGB1.setAnchorX(0f);
		mLayoutJB.addChild(labelSCGB1);
		
		// The coin page reuses the item page's four y slots, so the two pages overlap, and
		// showCatery keeps just one of them visible.
		Button btnBuyJB20000 = Button.make(Sprite.make(Texture2D.make("btn_buy")), 
				Sprite.make(Texture2D.make("btn_buy")), 
				Sprite.make(Texture2D.make("btn_buy")), 
				Sprite.make(Texture2D.make("btn_buy")), 
				this, "buyJB20000");
		btnBuyJB20000.autoRelease();
		btnBuyJB20000.setAnchorY(0f);
		btnBuyJB20000.setScale(0.9f*Global.sScaleRate);
		btnBuyJB20000.setClickScale(Global.sScaleRate);
		if (BASE_VERSION_SCREEN_HEIGHT==Global.sWYSize.height) {
			btnBuyJB20000.setPosition(385*Global.sScaleRate, 394);
		}else {
			btnBuyJB20000.setPosition(385*Global.sScaleRate, 502*Global.sScaleRate-Global.sOffsetScreenY);
		}
		mLayoutJB.addChild(btnBuyJB20000, 2);
		
		Button btnBuyJB45000 = Button.make(Sprite.make(Texture2D.make("btn_buy")), 
				Sprite.make(Texture2D.make("btn_buy")), 
				Sprite.make(Texture2D.make("btn_buy")), 
				Sprite.make(Texture2D.make("btn_buy")), 
				this, "buyJB45000");
		btnBuyJB45000.autoRelease();
		btnBuyJB45000.setAnchorY(0f);
		btnBuyJB45000.setScale(0.9f*Global.sScaleRate);
		btnBuyJB45000.setClickScale(Global.sScaleRate);
		if (BASE_VERSION_SCREEN_HEIGHT==Global.sWYSize.height) {
			btnBuyJB45000.setPosition(385*Global.sScaleRate, 301);
		}else {
			btnBuyJB45000.setPosition(385*Global.sScaleRate, 409*Global.sScaleRate-Global.sOffsetScreenY);
		}
		mLayoutJB.addChild(btnBuyJB45000, 2);
		
		Button btnBuyJB70000 = Button.make(Sprite.make(Texture2D.make("btn_buy")), 
				Sprite.make(Texture2D.make("btn_buy")), 
				Sprite.make(Texture2D.make("btn_buy")), 
				Sprite.make(Texture2D.make("btn_buy")), 
				this, "buyJB70000");
		btnBuyJB70000.autoRelease();
		btnBuyJB70000.setAnchorY(0f);
		btnBuyJB70000.setScale(0.9f*Global.sScaleRate);
		btnBuyJB70000.setClickScale(Global.sScaleRate);
		if (BASE_VERSION_SCREEN_HEIGHT==Global.sWYSize.height) {
			btnBuyJB70000.setPosition(385*Global.sScaleRate, 208);
		}else {
			btnBuyJB70000.setPosition(385*Global.sScaleRate, 316*Global.sScaleRate-Global.sOffsetScreenY);
		}
		mLayoutJB.addChild(btnBuyJB70000, 2);
		
		Button btnBuyJB100000 = Button.make(Sprite.make(Texture2D.make("btn_buy")), 
				Sprite.make(Texture2D.make("btn_buy")), 
				Sprite.make(Texture2D.make("btn_buy")), 
				Sprite.make(Texture2D.make("btn_buy")), 
				this, "buyJB100000");
		btnBuyJB100000.autoRelease();
		btnBuyJB100000.setAnchorY(0f);
		btnBuyJB100000.setScale(0.9f*Global.sScaleRate);
		btnBuyJB100000.setClickScale(Global.sScaleRate);
		if (BASE_VERSION_SCREEN_HEIGHT==Global.sWYSize.height) {
			btnBuyJB100000.setPosition(385*Global.sScaleRate, 115);
		}else {
			btnBuyJB100000.setPosition(385*Global.sScaleRate, 223*Global.sScaleRate-Global.sOffsetScreenY);
		}
		mLayoutJB.addChild(btnBuyJB100000, 2);
		
		mLayoutSC.setVisible(false);
		mLayoutJB.setVisible(false);
		mbtnDJ = Button.make(Sprite.make(Texture2D.make("btn_dj")), 
				Sprite.make(Texture2D.make("btn_dj")), 
				Sprite.make(Texture2D.make("btn_dj")), 
				Sprite.make(Texture2D.make("btn_dj")), 
				this, "showDJ");
		mbtnDJ.autoRelease();
		mbtnDJ.setAnchorY(0f);
		// This tab is right-anchored 10 scaled units left of centre, while mbtnJB is left-anchored
		// 10 units right of it, leaving a centred 20-unit gap between them; on a 480-wide screen
		// at scale 1 the gap spans x 230 to 250.
		mbtnDJ.setAnchorX(1f);
		mbtnDJ.setScale(0.9f*Global.sScaleRate);
		mbtnDJ.setClickScale(Global.sScaleRate);
		if (BASE_VERSION_SCREEN_HEIGHT==Global.sWYSize.height) {
			mbtnDJ.setPosition(Global.sWYSize.width/2-10*Global.sScaleRate, 487);
		}else {
			mbtnDJ.setPosition(Global.sWYSize.width/2-10*Global.sScaleRate, 595*Global.sScaleRate-Global.sOffsetScreenY);
		}
		addChild(mbtnDJ);
		
		mbtnJB = Button.make(Sprite.make(Texture2D.make("btn_jb")), 
				Sprite.make(Texture2D.make("btn_jb")), 
				Sprite.make(Texture2D.make("btn_jb")), 
				Sprite.make(Texture2D.make("btn_jb")), 
				this, "showJB");
		mbtnJB.autoRelease();
		mbtnJB.setAnchorY(0f);
		mbtnJB.setAnchorX(0f);
		mbtnJB.setScale(0.9f*Global.sScaleRate);
		mbtnJB.setClickScale(Global.sScaleRate);
		if (BASE_VERSION_SCREEN_HEIGHT==Global.sWYSize.height) {
			mbtnJB.setPosition(Global.sWYSize.width/2+10*Global.sScaleRate, 487);
		}else {
			mbtnJB.setPosition(Global.sWYSize.width/2+10*Global.sScaleRate, 595*Global.sScaleRate-Global.sOffsetScreenY);
		}
		addChild(mbtnJB);
		
		setTouchEnabled(true);
		// The engine finds tick by the signature string tick(float), so its parameter list must
		// stay a single float.
		schedule(new TargetSelector(this,"tick(float)",new Object[]{1f}));
	}
	
	/**
	 * Polls the flag rather than being notified; clearing the flag before the update means one
	 * raise causes exactly one refresh of both labels from Global.sCoinCount.
	 */
	public void tick(float dt){
		if(AirFightActivity.sRefreshGoldUI){
			AirFightActivity.sRefreshGoldUI = false;
			if (labelSCGB!=null) {
				labelSCGB.setText(Global.sCoinCount+"");
			}
			if (labelSCGB1!=null) {
				labelSCGB1.setText(Global.sCoinCount+"");
			}
		}	
	}
	
	public void showDJ() {
		showCatery(SHOP_SHOW_DJ);
	}
	
	public void showJB() {
		showCatery(SHOP_SHOW_JB);
	}
	// 1:金币 2：道具
	public void showCatery(int catery) {
		if (catery==SHOP_SHOW_JB) {
			mLayoutSC.setVisible(false);
			mLayoutJB.setVisible(true);
		}else {
			mLayoutSC.setVisible(true);
			mLayoutJB.setVisible(false);
		}
	}
	
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		return super.wyTouchesBegan(event);
	}
	
	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		// Lifting the finger always hides the tip on the item page, so the tip is shown only
		// during a drag.
		if(mLayoutSC.isVisible())
			labelTip.setVisible(false);
		return super.wyTouchesEnded(event);
	}
	
	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		if (mLayoutSC.isVisible()) {
			System.out.println("event.getY()="+event.getY());
			// Uses the raw MotionEvent y, which Android measures from the top of the view, not the
			// layer's coordinates; at sScaleRate 1 a drag at y 600 shows the tip, while y 500 or y
			// 620 hides it.
			if (event.getY()>530* Global.sScaleRate && event.getY() < 620*Global.sScaleRate) {
				labelTip.setVisible(true);
			}else {
				labelTip.setVisible(false);
			}
		}
		return super.wyTouchesMoved(event);
	}

	/**
	 * Unlike tick, this writes both labels without null checks; the constructor always sets both.
	 * It does not read Global.sCoinCount, so the text can differ from the count until the next
	 * tick refresh.
	 */
	public void setJB(String s) {
		labelSCGB.setText(s);
		labelSCGB1.setText(s);
	}
	
	public void buyJB20000() {
		// The flag is set before ordering, so a second tap while a purchase is pending does
		// nothing, and nothing in this class clears it; each buy method below follows this pattern
		// with its own fixed product code.
		if (!Global.sIsPaying) {
			Global.sIsPaying = true;
			AirFightActivity.sInstance.order("30000830648017");
		}
	}
	
	public void buyJB45000() {
		if (!Global.sIsPaying) {
			Global.sIsPaying = true;
			AirFightActivity.sInstance.order("30000830648018");
		}
	}
	
	public void buyJB70000() {
		if (!Global.sIsPaying) {
			Global.sIsPaying = true;
			AirFightActivity.sInstance.order("30000830648019");
		}
	}
	
	public void buyJB100000() {
		if (!Global.sIsPaying) {
			Global.sIsPaying = true;
			AirFightActivity.sInstance.order("30000830648020");
		}
	}
	
	public void buyCJB() {
		if (!Global.sIsPaying) {
			Global.sIsPaying = true;
			AirFightActivity.sInstance.order("30000830648022");
		}
	}
	
	public void buyGSFX() {
		if (!Global.sIsPaying) {
			Global.sIsPaying = true;
			AirFightActivity.sInstance.order("30000830648023");
		}
	}
	
	public void buyWYYL() {
		if (!Global.sIsPaying) {
			Global.sIsPaying = true;
			AirFightActivity.sInstance.order("30000830648024");
		}
	}
	
	public void buyLB() {
		if (!Global.sIsPaying) {
			Global.sIsPaying = true;
			AirFightActivity.sInstance.order("30000830648025");
		}
	}
}
