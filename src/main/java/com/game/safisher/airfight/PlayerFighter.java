/*
 * Controls the player's aircraft. It owns a normal weapon, two side guns, and laser, speed,
 * attract and pickup-effect sprites, and uses one firing mode at a time. Pickups reach getProp,
 * which adds coins and calls changeWeapon or getXI. Those calls start a mode and stamp its start
 * time, and move later compares each stamp with the clock to end the mode and return to mode 0.
 * fire and checkAtk check modes in the same order: double, laser, speed, then normal. Damage goes
 * through checkHurt(int), which lowers HP, updates the GameScene HP bar and opens a short
 * invincibility window.
 */
package com.game.safisher.airfight;

import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.afcanim.MWSprite;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

import org.game.airfight.R;

public class PlayerFighter extends Fighter {
	public Weapon mWeapon;
	/**
	 * Side guns used only while mIsDouble is set. init places them 40 scaled units either side of
	 * the start point, so at x=200 and scale 1.5 they sit at 140 and 260.
	 */
	public Weapon[] mWeaponDouble = new Weapon[2];
	/**
	 * Active mode as handled by changeWeapon: 0 normal, 1 double, 2 laser, 3 speed; getProp passes
	 * 1 to 3.
	 */
	public int mCurWeapon;
	/**
	 * init sets this to 1 only for ROLE_EHEIHEI; otherwise it keeps Java's default 0 until setLife
	 * is called.
	 */
	public int mLife;
	public MWSprite mSprLaser;
	public MWSprite mSprLaserRing;
	public Sprite mSprXI;
	public MWSprite mSprGetProp;
	public MWSprite mSprSpeed;
	public MWSprite mSprSpeedTop;
	
	/**
	 * Start in ms of the current hurt window; 0 means none is open, and move clears it.
	 */
	public long mInvincibleTime;
	public boolean mInvincible = false;
	public boolean mIsDouble;
	public long mDoubleTime;
	public boolean mIsLaser;
	public boolean mIsXI;
	public boolean mIsSpeed;
	public long mLaserTime;
	public long mXITime;
	/**
	 * Horizontal beam scale that move swings between about 0.8 and 1.2; mDir chooses the direction
	 * and starts false, so the first swing shrinks.
	 */
	public float mLaserScale = 1.0f;
	public boolean mDir;
	public Weapon mWeaponLaser; 
	public int testFC;
	public int testWeapon;
	
	/**
	 * Durations in milliseconds, each compared in move with System.currentTimeMillis minus the
	 * matching start stamp.
	 */
	public static final int INVINCIBLE_TIME = 200;
	public static final int DOUBLE_TIME = 10000;
	public static final int LASER_TIME = 5000;
	public static final int XI_TIME = 10000;
	
	public PlayerFighter(WYPoint point, Scene p, int defWeaponLv) {
		super(FIGHTER_TYPE_PLAYER, point, 1.0f, CAMP_PLAYER, p);
        
		init(point, p, defWeaponLv);
	}
	
	public PlayerFighter(int type, int lv, WYPoint point, float speed, int camp, Scene p) {
		super(type, point, speed, camp, p);
        init(point, p, lv);
	}
	
	@Override
	public void add2Parent() {
		// Effect sprites are added before the fighter's own nodes from super. z 1 holds attract
		// and laser, z 2 holds speed and z 3 holds the pickup flash, so the flash draws above the
		// other effects.
		if (mParentScene != null) {
			if (mSprXI != null) {
				mParentScene.addChild(mSprXI, 1);
			}
			if (mSprLaser != null) {
				mParentScene.addChild(mSprLaser, 1);
			}
			if (mSprLaserRing != null) {
				mParentScene.addChild(mSprLaserRing, 1);
			}
			
			if (mSprSpeedTop != null) {
				mParentScene.addChild(mSprSpeedTop, 2);
			}
			if (mSprSpeed != null) {
				mParentScene.addChild(mSprSpeed, 2);
			}
			if (mSprGetProp != null) {
				mParentScene.addChild(mSprGetProp, 3);
			}
		}
		super.add2Parent();
	}
	
	/**
	 * Builds all weapons and effect sprites hidden at the start point. The role check runs last
	 * because getXI only shows mSprXI once that sprite exists.
	 */
	public void init(WYPoint point, Scene p, int defWeaponLv) {
		mWeapon = new Weapon(WEAPON_TYPE_NORMAL, defWeaponLv, CAMP_PLAYER, point, this, p);
		// two side weapons for the double-shot mode
        WYPoint pointLeft = WYPoint.make(point.x - 40 * Global.sScaleRate, point.y);
        WYPoint pointRight = WYPoint.make(point.x + 40 * Global.sScaleRate, point.y);
        mWeaponDouble[0] = new Weapon(WEAPON_TYPE_NORMAL, defWeaponLv, CAMP_PLAYER, pointLeft, this, p);
        mWeaponDouble[1] = new Weapon(WEAPON_TYPE_NORMAL, defWeaponLv, CAMP_PLAYER, pointRight, this, p);
        
        mCurWeapon = 0;
        
        initLaser(point);
        initSpeed(point);
        
        Texture2D texGetProp = Texture2D.make("get_prop");
        texGetProp.autoRelease();
		mSprGetProp = MWSprite.make("get_prop.anu", false, 0, texGetProp);
		mSprGetProp.setScale(1.3f * Global.sScaleRate);
		mSprGetProp.setPosition(point);
		mSprGetProp.setVisible(false);
		mSprGetProp.autoRelease();
		
        mSprXI = Sprite.make(Texture2D.make("xi"));
        mSprXI.setScale(0.8f * Global.sScaleRate);
        mSprXI.setPosition(point);
        mSprXI.setVisible(false);
        mSprXI.autoRelease();
        
        // ROLE_EXIXI starts in attract mode, and move never expires it for that role.
        if (Global.sCurRole == ROLE_EXIXI) {
        	getXI();
        } else if (Global.sCurRole == ROLE_EHEIHEI) {
        	mLife = 1;
        }
    }
	
	public void setLife(int life) {
		mLife = life;
	}
	
	public int getLife() {
		return mLife;
	}
	
	public void initLaser(WYPoint point) {
		Texture2D texLaser = Texture2D.make("laser");
		texLaser.autoRelease();
		mSprLaser = MWSprite.make("laser.anu", false, 0, texLaser);
		mSprLaser.setScale(Global.sScaleRate);
		mSprLaser.setLoopCount(-1);
		mSprLaser.setPosition(point);
		mSprLaser.setVisible(false);
		mSprLaser.autoRelease();
       
		// Animation index 1 of the beam's file, sharing the beam's texture.
		mSprLaserRing = MWSprite.make("laser.anu", false, 1, texLaser);
		mSprLaserRing.setScale(Global.sScaleRate);
		mSprLaserRing.setLoopCount(-1);
		mSprLaserRing.setPosition(point);
		mSprLaserRing.setVisible(false);
		mSprLaserRing.autoRelease();
	}
	
	public void initSpeed(WYPoint point) {
		Texture2D texSpeed = Texture2D.make("speed_body_1");
		texSpeed.autoRelease();
		mSprSpeed = MWSprite.make("speed_1.anu", false, 0, texSpeed);
		mSprSpeed.setScale(0.9f * Global.sScaleRate);
		mSprSpeed.setLoopCount(-1);
		mSprSpeed.setPosition(point);
		mSprSpeed.setVisible(false);
		mSprSpeed.autoRelease();
         
		Texture2D texSpeedTop = Texture2D.make("speed_top");
		texSpeedTop.autoRelease();
		mSprSpeedTop = MWSprite.make("speed_top.anu", false, 0, texSpeedTop);
		mSprSpeedTop.setScale(1.3f * Global.sScaleRate);
		mSprSpeedTop.setLoopCount(-1);
		mSprSpeedTop.setPosition(point);
		mSprSpeedTop.setVisible(false);
		mSprSpeedTop.autoRelease();
	}
	
	/**
	 * Shows the ring and spins it once per 0.5 s only if it is hidden, but restamps mXITime on
	 * every call, so another magnet extends attract mode. Returns true in every case.
	 */
	public boolean getXI() {
		if (mSprXI != null && !mSprXI.isVisible()) {
            mSprXI.setVisible(true);
            mSprXI.setPosition(getPostion());
            RotateBy rotateBy = RotateBy.make(0.5f, 360);
            rotateBy.autoRelease();
            RepeatForever repeat = (RepeatForever)RepeatForever.make(rotateBy).autoRelease();
            mSprXI.runAction(repeat);
        }
		mIsXI = true;
		mXITime = System.currentTimeMillis();
		return true;
	}
	
	public void resetXI() {
		if (mSprXI != null && mSprXI.isVisible()) {
			mSprXI.setVisible(false);
			mSprXI.stopAllActions();
		}
		mIsXI = false;
		mXITime = 0;
	}
	
	/**
	 * The visuals start only once, but mLaserTime is restamped on each call.
	 */
	public void getLaser() {
		if (mSprLaser != null && !mSprLaser.isVisible()) {
			mSprLaser.setVisible(true);
			mSprLaser.setPosition(getPostion());
		}
		if (mSprLaserRing != null && !mSprLaserRing.isVisible()) {
			mSprLaserRing.setVisible(true);
			mSprLaserRing.setPosition(getPostion());
			RotateBy rb = RotateBy.make(1, 360);
            rb.autoRelease();
            RepeatForever repeat = (RepeatForever)RepeatForever.make(rb).autoRelease();
            mSprLaserRing.runAction(repeat);
		}
		
		mIsLaser = true;
		mLaserTime = System.currentTimeMillis();
	}
	
	/**
	 * Resetting mLaserScale to 1.0 makes the next beam start its pulse from the middle.
	 */
	public void resetLaser() {
		if (mSprLaser != null && mSprLaser.isVisible()) {
			mSprLaser.setVisible(false);
		}
		
		if (mSprLaserRing != null && mSprLaserRing.isVisible()) {
			mSprLaserRing.setVisible(false);
			mSprLaserRing.stopAllActions();
		}
		mIsLaser = false;
		mLaserScale = 1.0f;
		mLaserTime = 0;
	}
	
	/**
	 * Also sets the global super-speed flag and time, and getProp ignores power-ups while that
	 * flag is set. resetSpeed clears mIsSpeed and the sprites but not the global flag.
	 */
	public void getSpeed() {
		if (mSprSpeed != null && !mSprSpeed.isVisible()) {
			mSprSpeed.setVisible(true);
			mSprSpeed.setPosition(getPostion());
		}
		
		if (mSprSpeedTop != null && !mSprSpeedTop.isVisible()) {
			mSprSpeedTop.setVisible(true);
			mSprSpeedTop.setPosition(getPostion());
		}
		mIsSpeed = true;
		Global.sIsSuperSpeed = true;
		Global.sSuperSpeedTime = System.currentTimeMillis();
	}
	
	public void resetSpeed() {
		if (mSprSpeed != null && mSprSpeed.isVisible()) {
			mSprSpeed.setVisible(false);
		}
		if (mSprSpeedTop != null && mSprSpeedTop.isVisible()) {
			mSprSpeedTop.setVisible(false);
		}
		mIsSpeed = false;
	}
	
	/**
	 * Stops both side guns; a 0 in mDoubleTime tells move that no double timer is running.
	 */
	public void resetDouble() {
		mWeaponDouble[0].stop();
		mWeaponDouble[1].stop();
		mIsDouble = false;
		mDoubleTime = 0;
	}
	
	/**
	 * Contact with a bare sprite: nothing happens while invincible or in speed mode, and an
	 * overlap passes 9999999 to checkHurt(int).
	 */
	public void checkHurt(MWSprite tagItem) {
		if (!mInvincible && !mIsSpeed && tagItem != null && tagItem.isVisible()) {
			WYRect rect2 = tagItem.getCollisionRectRelativeToWorld(0);
			WYRect rect1 = getFighterCollisionRect(); 
			if (rect2 != null && rect1 != null && rect2.isIntersect(rect1)) {
				checkHurt(9999999);
			}
		}
	}
	
	/**
	 * Same guards as the sprite form; the damage is whatever the other fighter returns from
	 * getCollisionHurtValue.
	 */
	public void checkHurt(Fighter tagFighter) {
		if (!mInvincible && !mIsSpeed && tagFighter != null && tagFighter.isVisible()) {
    		WYRect rect2 = tagFighter.getFighterCollisionRect();
    		WYRect rect1 = getFighterCollisionRect(); 
    		if (rect2 != null && rect1 != null && rect2.isIntersect(rect1)) {
        		int hurtValue = tagFighter.getCollisionHurtValue();
        		checkHurt(hurtValue);
        	}
    	}
	}
	
	@Override
	public void checkHurt(int value) {
		// A dead fighter, or one inside its 200 ms hurt window, takes no damage, so several hits
		// in one window count once.
		if (mStatus == FIGHTER_STATUS_DEAD || mInvincible) {
			return;
		}
		
		super.checkHurt(value);
		System.out.println("Player Hurt:" + value);
		
		mHP -= value;
		// HP is clamped to 0 before dead(), and the bar is still updated after death, so it shows
		// 0 and not a negative value.
		if (mHP <= 0) {
			mHP = 0;
			dead();
		}
		
		GameScene gs = (GameScene)mParentScene;
		gs.updatePlayerHPBar(mHP, mMaxHp);
		
		// Each accepted hit opens a new window, and move closes it after INVINCIBLE_TIME.
		mInvincibleTime = System.currentTimeMillis();
		mInvincible = true;
		if (mSprEffectHurt != null && !mSprEffectHurt.isVisible()) {
			mSprEffectHurt.setVisible(true);
		}
	}
	
	/**
	 * Coins are added whatever the speed state; for example PROP_JEWEL_3 adds 20 and shows a
	 * 20-coin tip. Types outside the first switch add no coins.
	 */
	public void getProp(int type) {
		int getCoin = 0;
		switch (type) {
		case PROP_COIN:
			getCoin = 1;
			break;
		case PROP_JEWEL_1:
			getCoin = 10;
			break;
		case PROP_JEWEL_2:
			getCoin = 15;
			break;
		case PROP_JEWEL_3:
			getCoin = 20;
			break;
		case PROP_JEWEL_4:
			getCoin = 25;
			break;
		case PROP_JEWEL_5:
			getCoin = 30;
			break;
		case PROP_JEWEL_6:
			getCoin = 40;
			break;
		}
		
		if (getCoin > 0) {
			Global.sCurCoinCount += getCoin;
			SoundManager.playEffect(R.raw.get_coin);
			((GameScene)mParentScene).showGetCoinTip(getCoin);
		}
		
		// While Global.sIsSuperSpeed is set, the pickup flash, power-ups and their tips are all
		// skipped.
		if (!Global.sIsSuperSpeed) {
			if (mSprGetProp != null && !mSprGetProp.isVisible()) {
				mSprGetProp.setVisible(true);
				mSprGetProp.playAnimation(0);
				mSprGetProp.setPosition(getPostion());
			}
			int tipIndex = -1;
			switch (type) {
			// The tip and sound still play when changeWeapon returns false because the mode is
			// already active.
			case PROP_DOBLE:
				tipIndex = PROP_TYPE_SBGJ;
				changeWeapon(1);
				break;
			case PROP_LASER:
				tipIndex = PROP_TYPE_CJB;
				changeWeapon(2);
				break;
			case PROP_MEGNET:
				tipIndex = PROP_TYPE_WYYL;
				getXI();
				break;
			case PROP_ROCKET:
				tipIndex = PROP_TYPE_GSFX;
				changeWeapon(3);
				break;
			}
			
			if (tipIndex >= 0) {
				GameScene gs = (GameScene)mParentScene;
				gs.showPropTip(tipIndex);
				SoundManager.playEffect(R.raw.get_item);
			}
		}
	}
	
	@Override
	public void dead() {
		// The hurt effect is hidden before the scene is asked to end the game.
		mStatus = FIGHTER_STATUS_DEAD;
		if (mSprEffectHurt != null) {
			mSprEffectHurt.setVisible(false);
		}
		GameScene gs = (GameScene)mParentScene;
		gs.gameOver();
		SoundManager.playEffect(R.raw.ch_die);
	}
	
	/**
	 * Returns false and changes nothing if type is already current, so picking up the same
	 * power-up again keeps its old start time, unlike getXI. Every case clears the other modes, so
	 * after a call at most one of double, laser and speed is active. A type outside 0 to 3 is
	 * stored but changes nothing else.
	 */
	public boolean changeWeapon(int type) {
		boolean isChanged = true;
		if (mCurWeapon == type) {
			isChanged = false;
		} else {
			mCurWeapon = type;
			
			System.out.println(" weapon = "  + type);
			
			switch (type) {
			case 0:
				resetDouble();
				resetLaser();
				resetSpeed();
				break;
			case 1:
				mWeapon.stop();
				mIsDouble = true;
				
				resetLaser();
				resetSpeed();
				
				mDoubleTime = System.currentTimeMillis();
				break;
			case 2:
				
				resetDouble();
				mWeapon.stop();
				resetSpeed();
				getLaser();
				break;
			case 3:
				resetDouble();
				mWeapon.stop();
				resetLaser();
				getSpeed();
				break;
			}
		}
		return isChanged;
	}
	
	@Override
    public void reset() {
    	// Restores status and full HP only; active modes and the hurt window are left as they are.
    	mStatus = FIGHTER_STATUS_INIT;
		mHP = mMaxHp;
		
		GameScene gs = (GameScene)mParentScene;
		gs.updatePlayerHPBar(mHP, mMaxHp);
    }
	
	
	@Override
	public void move() {
		if (mInvincibleTime > 0) {
			if (System.currentTimeMillis() - mInvincibleTime >= INVINCIBLE_TIME) {
				mInvincibleTime = 0;
				mInvincible = false;
				if (mSprEffectHurt != null) {
					mSprEffectHurt.setVisible(false);
				}
			} 
		}
		
		// On expiry the mode falls back through changeWeapon(0), which acts only because
		// mCurWeapon still holds the expiring mode.
		if (mDoubleTime > 0) {
			if (System.currentTimeMillis() - mDoubleTime >= DOUBLE_TIME) {
				resetDouble();
				changeWeapon(0);
			}
		}
		
		if (mLaserTime > 0) {
			if (System.currentTimeMillis() - mLaserTime >= LASER_TIME) {
				resetLaser();
				changeWeapon(0);
			}
		}
		
		// Attract mode times out only for roles other than ROLE_EXIXI.
		if (mXITime > 0) {
			if (Global.sCurRole != ROLE_EXIXI) {
				if (System.currentTimeMillis() - mXITime >= XI_TIME) {
					resetXI();
				}
			}
		}
		
		// The beam pulses by 0.05 per move: from 1.0 it shrinks over four calls to about 0.8,
		// turns, then grows to about 1.2. The scale is written before it changes, so the drawn
		// value lags one step behind.
		if (mSprLaser != null && mSprLaser.isVisible()) {
			mSprLaser.setPosition(getPostion());
			mSprLaser.setScaleX(mLaserScale * Global.sScaleRate);
			
			if (mDir) {
				mLaserScale += 0.05f;
				if (mLaserScale >= 1.2f) {
					mDir = false;
				}
			} else {
				mLaserScale -= 0.05f;
				if (mLaserScale <= 0.8f) {
					mDir = true;
				}
			}
		}
		
		// The other effect sprites follow the fighter on each move while they are visible.
		if (mSprLaserRing != null && mSprLaserRing.isVisible()) {
			mSprLaserRing.setPosition(getPostion());
		}
		
		if (mSprSpeed != null && mSprSpeed.isVisible()) {
			mSprSpeed.setPosition(getPostion());
		}
		
		if (mSprSpeedTop != null && mSprSpeedTop.isVisible()) {
			mSprSpeedTop.setPosition(getPostion());
		}
		
		if (mSprXI != null && mSprXI.isVisible()) {
			mSprXI.setPosition(getPostion());
		}
	}
	
	@Override
	public void fire(float deltaTime) {
		// Only the active mode's weapon updates, and the others stay idle. The side guns are
		// placed at getPostionLeft and getPostionRight after each update.
		if (mIsDouble) {
			mWeaponDouble[0].update(deltaTime);
			mWeaponDouble[0].setPostion(getPostionLeft());
			
			mWeaponDouble[1].update(deltaTime);
			mWeaponDouble[1].setPostion(getPostionRight());
		} else {
			if (mIsLaser) {
				// laser damage is applied in checkAtk
			} else if (mIsSpeed) {
				// Speed mode advances its sprite animations here instead of firing.
				if (mSprSpeed != null && mSprSpeed.isVisible()) {
					mSprSpeed.tick(deltaTime);
				}
				
				if (mSprSpeedTop != null && mSprSpeedTop.isVisible()) {
					mSprSpeedTop.tick(deltaTime);
				}
			} else {
				if (mWeapon != null) {
					mWeapon.update(deltaTime);
					mWeapon.setPostion(getPostion());
				}
			}
		}
		
		testFC ++;
		
		// The pickup flash plays once in any mode and hides itself when its animation ends.
		if (mSprGetProp != null && mSprGetProp.isVisible()) {
			mSprGetProp.tick(deltaTime);
			if (mSprGetProp.isAnimationEnded()) {
				mSprGetProp.setVisible(false);
			}
		}
	}
	
	/**
	 * Attract mode is on after a magnet pickup, or for the whole game with ROLE_EXIXI; Prop.move
	 * asks this before pulling props in.
	 */
	public boolean isYLMode() {
		return mIsXI || Global.sCurRole == ROLE_EXIXI;
	}
	
	@Override
	public void checkAtk(Fighter tagFighter) {
		if (mIsDouble) {
			mWeaponDouble[0].checkAtk(tagFighter);
			mWeaponDouble[1].checkAtk(tagFighter);
		} else {
			if (mIsLaser) {
				if (tagFighter != null && tagFighter.isVisible()) {
					if (mSprLaser != null && mSprLaser.isVisible()) {
						WYRect rect2 = tagFighter.getFighterCollisionRect();
						if (rect2 != null) {
							// Uses the beam's collision rect 0 in world space; an overlap passes
							// 200000 to the target's checkHurt.
							WYRect rect1 = mSprLaser.getCollisionRectRelativeToWorld(0);
				    		if (rect1 != null && rect1.isIntersect(rect2)) {
				    			tagFighter.checkHurt(200000);
				        	}
						}
					}
				}
			} else if (mIsSpeed) {
				if (tagFighter != null && tagFighter.isVisible()) {
					if (mSprSpeed != null && mSprSpeed.isVisible()) {
						WYRect rect2 = tagFighter.getFighterCollisionRect();
						if (rect2 != null) {
							WYRect rect1 = mSprSpeed.getCollisionRectRelativeToWorld(0);
							if (rect1 != null && rect1.isIntersect(rect2)) {
								tagFighter.checkHurt(200000);
				        	}
						}
					}
				}
			} else {
				if (mWeapon != null) {
					mWeapon.checkAtk(tagFighter);
				}
			}
		}
	}
	
	/**
	 * Array form with the same mode order as the single form; entries are checked from index 0
	 * upward.
	 */
	public void checkAtk(Fighter[] tagFighters) {
		if (mIsDouble) {
			if (mWeapon != null) {
				int length = tagFighters.length;
				for (int i = 0; i < length; i++) {
					mWeaponDouble[0].checkAtk(tagFighters[i]);
					mWeaponDouble[1].checkAtk(tagFighters[i]);
				}
			}
		} else {
			if (mIsLaser) {
				int length = tagFighters.length;
				for (int i = 0; i < length; i++) {
					if (tagFighters[i] != null && tagFighters[i].isVisible()) {
						if (mSprLaser != null && mSprLaser.isVisible()) {
							WYRect rect2 = tagFighters[i].getFighterCollisionRect();
							if (rect2 == null) {
								// Here and below, a null, hidden or rect-less fighter is skipped
								// and later entries are still checked. A hidden beam ends the loop.
								continue;
							}
							WYRect rect1 = mSprLaser.getCollisionRectRelativeToWorld(0);
				    		if (rect1 != null && rect1.isIntersect(rect2)) {
				    			tagFighters[i].checkHurt(200000);
				        	}
						} else {
							break;
						}
					} else {
						continue;
					}
				}
			} else if (mIsSpeed) {
				int length = tagFighters.length;
				for (int i = 0; i < length; i++) {
					if (tagFighters[i] != null && tagFighters[i].isVisible()) {
						if (mSprSpeed != null && mSprSpeed.isVisible()) {
							WYRect rect2 = tagFighters[i].getFighterCollisionRect();
							if (rect2 == null) {
								continue;
							}
							WYRect rect1 = mSprSpeed.getCollisionRectRelativeToWorld(0);
				    		if (rect1 != null && rect1.isIntersect(rect2)) {
				    			tagFighters[i].checkHurt(200000);
				        	}
						} else {
							break;
						}
					} else {
						continue;
					}
				}
			} else {
				if (mWeapon != null) {
					int length = tagFighters.length;
					for (int i = 0; i < length; i++) {
						mWeapon.checkAtk(tagFighters[i]);
					}
				}
			}
		}
	}
	
	@Override
	public WYRect getFighterCollisionRect() {
		// Returns null while the fighter sprite is hidden, and every collision check here treats
		// null as no contact.
		if (mSprFighter != null && mSprFighter.isVisible()) {
    		return mSprFighter.getCollisionRectRelativeToWorld(0);
    	}
		return null;
	}
}
