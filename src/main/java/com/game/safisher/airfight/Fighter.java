/*
 * Manages one aircraft on a game scene, either the player's or an enemy, along with its HP bar and
 * its hurt and death effect sprites. The constructor calls init, which builds all sprites hidden.
 * add2Parent must then attach them to the scene before they can be drawn. Each frame, update swaps
 * the hit face back after a delay, ticks animations, moves the fighter and plays out the death
 * effect; dead hides the fighter and drops a prop, and reset restores it for reuse. move and
 * dropProp cast the parent scene to GameScene, so the parent must be one.
 */
package com.game.safisher.airfight;

import com.wiyun.engine.afcanim.MWSprite;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;

public class Fighter implements IConstants {
	/**
	 * Used by moveTo as the speed magnitude before scaling by Global.sScaleRate.
	 */
	public static final float DEF_SPEED = 4.0f;
	public static final float MAX_SPEED = 30.0f;
	/**
	 * Milliseconds, compared in update against System.currentTimeMillis minus mChangFaceStartTime.
	 */
	public static final int CHANG_FACE_TIME_DELAY = 200;
	
	public int mType;
	public int mCamp;
	public MWSprite mSprFighter;
	public Scene mParentScene;
	public float mSpeedX = 0;
	public float mSpeedY = 0;
	public int mStatus;

	public int mHP;
	public int mMaxHp;
	public Sprite mSprHPBarBg;
	public Sprite mSprHPBar;
	public MWSprite mSprEffectDead;
	public MWSprite mSprEffectHurt;

	public WYPoint mInitPoint;
	public float mInitSpeed;
	
	public boolean mIsBeAtk;
	public boolean mIsBeShoot;
	/**
	 * Zero means no hit face is pending; a positive start time arms the check in update.
	 */
	public long mChangFaceStartTime;
	
	/**
	 * Set only for enemies; player fighters keep the default zero.
	 */
	public int mCollisionHurtValue;

	/**
	 * Stays -1 for the player; enemies read it from ENEMY_CONFIG.
	 */
	public int mProp;
	public int mDropPro;
	
	public MWSprite[] mSprProp;

	public Fighter(int type, WYPoint initPoint, float initSpeed, int camp, Scene parent) {
			mParentScene = parent;
			init(type, initPoint, initSpeed, camp);
	}
	
	/**
	 * Fighter and HP bars go in at z-order 1 and effects at 2, so the effects draw above the
	 * plane. Enemies attach the bars and death effect, and the player attaches the hurt effect.
	 * This only works after init has built the sprites.
	 */
	public void add2Parent() {
		if (mParentScene != null) {
			if (mSprFighter != null) {
				mParentScene.addChild(mSprFighter, 1);
			}

			if (mCamp == CAMP_ENEMY) {
				if (mSprHPBar != null && mSprHPBarBg != null) {
					mParentScene.addChild(mSprHPBarBg, 1);
					mParentScene.addChild(mSprHPBar, 1);
				}
				
				if (mSprEffectDead != null) {
					
					mParentScene.addChild(mSprEffectDead, 2);
				}
			}
			else {
				if (mSprEffectHurt != null) {
					mParentScene.addChild(mSprEffectHurt, 2);
				}
			}	
		}
	}

	public void init(int type, WYPoint initPoint, float initSpeed, int camp) {
		mStatus = FIGHTER_STATUS_INIT;
		mInitPoint = initPoint;
		mType = type;
		mCamp = camp;
		mInitSpeed = initSpeed;

		// Both components start equal, but move applies only mSpeedY.
		mSpeedX = initSpeed;
		mSpeedY = initSpeed;

		mProp = -1;
		
		String sPicName = "";
		String sAniName = "";
		
		String sPicNameDead = "";
		String sAniNameDead = "";
		
		String sPicNameHurt = "";
		String sAniNameHurt = "";
		int defIndex = 0;
		if (camp == CAMP_PLAYER) {
			sPicName = "player_1" + Global.sCurRole;
			sAniName = "player_1" + Global.sCurRole + ".anu";
			
			sPicNameHurt = "boom";
			sAniNameHurt = "boom.anu";

			int maxHP = (int)Global.sHP;
			mHP = maxHP;
			mMaxHp = maxHP;

		}
		else {
			sPicName = "enemy";
			sAniName = "enemy.anu";
			sPicNameDead = "boster_1";
			sAniNameDead = "boster.anu";
			defIndex = ENEMY_CONFIG[type][ENEMY_CONFIG_INDEX_ANIM_ID];

			mProp = ENEMY_CONFIG[type][ENEMY_CONFIG_INDEX_PROP_ID];

			// The cast and division are integer, so attack adds HP in steps: sAtk 650 gives
			// 650/300 = 2, so 1000 HP is added on top of the config value.
			int hp = ENEMY_CONFIG[type][ENEMY_CONFIG_INDEX_HP] + (int)Global.sAtk / 300 * 500;
			mHP = hp;
			mMaxHp = hp;
			
			mCollisionHurtValue = ENEMY_CONFIG[type][ENEMY_CONFIG_INDEX_COLLISION_HURT_VALUE];
			mDropPro = ENEMY_CONFIG[type][ENEMY_CONFIG_INDEX_DROP_PRO];
		}
		if (!sPicName.equals("") && !sAniName.equals("")) {
			Texture2D backgroundTexture = Texture2D.make(sPicName);
			backgroundTexture.autoRelease();
			mSprFighter = MWSprite.make(sAniName, false, defIndex, backgroundTexture);
			
			mSprFighter.setScale(Global.sScaleRate * 0.9f);
			mSprFighter.setLoopCount(-1);
		
			mSprFighter.setPosition(initPoint);
			// The sprite starts hidden and setPosition ignores hidden sprites, so the start point
			// is set on the sprite directly.
			mSprFighter.setVisible(false);
			mSprFighter.autoRelease();

			if (camp == CAMP_ENEMY) {
				// enemies get an HP bar shown above the sprite
				WYPoint posHp = WYPoint.make(initPoint.x, initPoint.y + 70 * Global.sScaleRate);
				mSprHPBarBg = Sprite.make((Texture2D) Texture2D.make("enemy_hp_bg").autoRelease());
				mSprHPBarBg.setPosition(posHp);
				// Anchoring at Y 1 hangs the bar down from posHp.
				mSprHPBarBg.setAnchorY(1.0f);
				mSprHPBarBg.setScale(Global.sScaleRate * 0.9f);
				mSprHPBarBg.autoRelease();
				
				mSprHPBar = Sprite.make((Texture2D) Texture2D.make("enemy_hp").autoRelease());
				mSprHPBar.setPosition(posHp);
				mSprHPBar.setAnchorY(1.0f);
				mSprHPBar.setScale(Global.sScaleRate * 0.9f);
				mSprHPBar.autoRelease();
			}

		}
		
		// Only the enemy branch sets these names, so only enemies get a death effect.
		if (!sPicNameDead.equals("") && !sAniNameDead.equals("")) {
			System.out.println("set mSprEffectDead~~~~~~~~");
			Texture2D backgroundTexture = Texture2D.make(sPicNameDead);
			backgroundTexture.autoRelease();
			mSprEffectDead = MWSprite.make(sAniNameDead, false, 0, backgroundTexture);
			mSprEffectDead.setScale(Global.sScaleRate * 0.9f);
			mSprEffectDead.setPosition(initPoint);
			mSprEffectDead.setVisible(false);
			mSprEffectDead.autoRelease();
		}
		
		// Only the player branch sets these names, so only the player gets a hurt effect.
		if (!sPicNameHurt.equals("") && !sAniNameHurt.equals("")) {
			Texture2D backgroundTexture = Texture2D.make(sPicNameHurt);
			backgroundTexture.autoRelease();
			mSprEffectHurt = MWSprite.make(sAniNameHurt, false, 0, backgroundTexture);
			mSprEffectHurt.setScale(Global.sScaleRate * 0.9f);
			mSprEffectHurt.setPosition(initPoint);
			mSprEffectHurt.setLoopCount(-1);

			mSprEffectHurt.setVisible(false);
			mSprEffectHurt.autoRelease();
		}

	}
	
	/**
	 * Passes the prop id, drop chance and current sprite position, so it must run before the
	 * sprite is moved back to mInitPoint.
	 */
	public void dropProp() {
		((GameScene)mParentScene).DropProp(mProp, mDropPro, getPostion());
	}
	
	public void setVisible(boolean isVis) {
		if (mSprFighter != null) {
			mSprFighter.setVisible(isVis);
		}
	}
	
	public void setHPBarVisible(boolean isVis) {
		if (mSprHPBarBg != null && mSprHPBar != null) {
			mSprHPBarBg.setVisible(isVis);
			mSprHPBar.setVisible(isVis);
		}
	}
	
	public boolean isVisible() {
		boolean isVis = false;
		
		if (mSprFighter != null) {
			isVis = mSprFighter.isVisible();
		}
		
		return isVis;
	}
	
	public int getCollisionHurtValue() {
		return mCollisionHurtValue;
	}

	public void checkAtk(Fighter tagFighter) {
	}
	
	/**
	 * The base version only flags the hit and ignores hurtValue.
	 */
	public void checkHurt(int hurtValue) {
		mIsBeShoot = true;
	}

	/**
	 * Returns null while the sprite is hidden, so callers must check before testing overlap.
	 */
	public WYRect getFighterCollisionRect() {
		WYRect rect = null;
		if (mSprFighter != null && mSprFighter.isVisible()) {
			rect = mSprFighter.getCollisionRectRelativeToWorld(0);
		}

		return rect;
	}

	public boolean isDead() {
		return mStatus == FIGHTER_STATUS_DEAD;
	}
	
	/**
	 * The effect is placed 30 scaled units below the plane. dropProp reads the position before it
	 * is reset. setPosition runs before setVisible(false) because a hidden sprite would not be
	 * moved.
	 */
	public void dead() {
		mStatus = FIGHTER_STATUS_DEAD;
		
		if (mSprEffectDead != null) {
			mSprEffectDead.playAnimation(0);
			mSprEffectDead.setPosition(WYPoint.make(getPostion().x, getPostion().y - 30 * Global.sScaleRate));
			mSprEffectDead.setVisible(true);
		}
		
		dropProp();
		if (mSprFighter != null) {
			setPosition(mInitPoint);
			setVisible(false);
		}
	}

	/**
	 * Refills HP and restarts vertical motion at mInitSpeed with no sideways speed. The first
	 * setPosition is a no-op if the sprite is hidden, so the later one places it after it becomes
	 * visible. changFace indexes ENEMY_CONFIG by mType, so mType must be a valid row even for the
	 * player.
	 */
	public void reset() {
		mStatus = FIGHTER_STATUS_INIT;

		mHP = mMaxHp;
		if (mSprFighter != null) {
			setPosition(mInitPoint);

			setVisible(true);
			updateHPBar();
		}
		
		setSpeed(0, mInitSpeed);
		
		setPosition(mInitPoint);
		
		
		setHPBarVisible(false);
		
		mIsBeAtk = false;
		changFace();
	}

	public void updateHPBar() {
		if (mSprHPBar != null && mSprHPBarBg != null) {
			// The clip width is the full bar times the HP fraction: at scale 1 with 500 of 1000
			// HP, 84 * 500 / 1000 = 42.
			float barWidth = 84 * Global.sScaleRate;
			
			// Negative HP leaves the previous clip in place.
			if (mHP >= 0) {
			mSprHPBar.setClipRect(WYRect.make(WYPoint.make(0, 0), WYSize.make((barWidth * mHP / mMaxHp), 200 * Global.sScaleRate)), true);
			}
		}
	}

	/**
	 * Unlike getPostion, this has no null check on the sprite.
	 */
	public float getPositionX() {
		return mSprFighter.getPositionX();
	}

	public float getPositionY() {
		return mSprFighter.getPositionY();
	}

	public WYPoint getPostion() {
		if (mSprFighter != null) {
			return WYPoint.make(mSprFighter.getPositionX(), mSprFighter.getPositionY());
		}

		return WYPoint.makeZero();
	}
	
	/**
	 * Returns a point 40 scaled units left of the plane, or the origin if there is no sprite;
	 * getPostionRight mirrors it.
	 */
	public WYPoint getPostionLeft() {
		if (mSprFighter != null) {
			return WYPoint.make(mSprFighter.getPositionX() - 40 * Global.sScaleRate, mSprFighter.getPositionY());
		}

		return WYPoint.makeZero();
	}
	
	public WYPoint getPostionRight() {
		if (mSprFighter != null) {
			return WYPoint.make(mSprFighter.getPositionX() + 40 * Global.sScaleRate, mSprFighter.getPositionY());
		}

		return WYPoint.makeZero();
	}

	/**
	 * Hidden fighters keep their old position; the bars follow 70 scaled units above the plane,
	 * and the hurt effect sits on it.
	 */
	public void setPosition(float x, float y) {
		if (mSprFighter != null) {
			if (mSprFighter.isVisible()) {
				mSprFighter.setPosition(x, y);

				if (mSprHPBarBg != null && mSprHPBar != null) {
					mSprHPBarBg.setPosition(x, y + 70 * Global.sScaleRate);
					mSprHPBar.setPosition(x, y + 70 * Global.sScaleRate);
				}
				
				if (mSprEffectHurt != null) {
					mSprEffectHurt.setPosition(x, y);
				}
			}
		}
	}

	public void setPosition(WYPoint point) {
		setPosition(point.x, point.y);
	}

	public void setSpeed(float speedX, float speedY) {
		mSpeedX = speedX;
		mSpeedY = speedY;
	}

	public void stop() {
		setSpeed(0, 0);
	}

	public boolean isStop() {
		boolean ret = false;

		if (mSpeedX == 0 && mSpeedY == 0) {
			ret = true;
		}

		return ret;
	}

	// a missing or hidden sprite counts as out of screen
	public boolean isOutOfScreen() {
		boolean ret = true;

		if (mSprFighter != null) {
			if (mSprFighter.isVisible()) {
				float x = mSprFighter.getPositionX();
				float y = mSprFighter.getPositionY();

				float gap = OUT_OF_SCREEN_OFFSET * Global.sScaleRate;
				// sEndY is the lower bound and sStartY the upper one. Being beyond any edge by
				// more than the margin counts as out of screen.
				if (!(x < Global.sStartX - gap || x > Global.sEndX + gap || y < Global.sEndY - gap || y > Global.sStartY + gap)) {
					ret = false;
				}
			}
		}

		return ret;
	}

	public MWSprite getSprFighter() {
		return mSprFighter;
	}

	/**
	 * Does nothing while the game is over or paused. Only Y changes, scaled and multiplied by
	 * SUPER_SPEED_ADD in super-speed mode. The hurt effect is kept in place by update instead.
	 */
	public void move() {
		if (!((GameScene)mParentScene).mGameOver && !((GameScene)mParentScene).mGamePause)
		if (mSprFighter != null && mSprFighter.isVisible()) {
			if (!isStop()) {
				float x = mSprFighter.getPositionX();
				float y = mSprFighter.getPositionY();

				y += mSpeedY * Global.sScaleRate * (Global.sIsSuperSpeed ? Global.SUPER_SPEED_ADD : 1);

				mSprFighter.setPosition(x, y);

				if (mSprHPBarBg != null && mSprHPBar != null) {
					mSprHPBarBg.setPosition(x, y + 70 * Global.sScaleRate);
					mSprHPBar.setPosition(x, y + 70 * Global.sScaleRate);
				}
			}

		}
	}
	
	/**
	 * Aims the velocity at the target: a target straight above gives an angle of π/2, so mSpeedX
	 * is 0 and mSpeedY is DEF_SPEED times scale. move later scales by sScaleRate again and ignores
	 * mSpeedX.
	 */
	public void moveTo(float x, float y) {
		WYPoint offsetP = WYPoint.sub(WYPoint.make(x, y), WYPoint.make(mSprFighter.getPositionX(), mSprFighter.getPositionY()));
		float alpha = (float)WYPoint.toRadian(offsetP);
		mSpeedX = (float)(DEF_SPEED * Math.cos(alpha) * Global.sScaleRate);
		mSpeedY = (float)(DEF_SPEED * Math.sin(alpha) * Global.sScaleRate);
	}
	
	public void fire(float delta) {
	}
	
	/**
	 * The hit face is the animation right after the configured default one.
	 */
	public void changFace() {
		int defIndex = ENEMY_CONFIG[mType][ENEMY_CONFIG_INDEX_ANIM_ID];
		if (mIsBeAtk) {
			mSprFighter.playAnimation(defIndex + 1);
		}
		else {
			mSprFighter.playAnimation(defIndex);
		}
	}
	
	/**
	 * The hit face is restored once the delay has passed. Then the plane's animation is ticked, it
	 * moves and fires. The hurt effect is ticked and kept on the plane.
	 */
	public void update(float delta) {

		if (mSprFighter != null && mSprFighter.isVisible()) {
			if (mChangFaceStartTime > 0 && System.currentTimeMillis() - mChangFaceStartTime >= CHANG_FACE_TIME_DELAY) {
				mChangFaceStartTime = 0;
				
				mIsBeAtk = false;
				changFace();
			}
		
			mSprFighter.tick(delta);
			move();
			fire(delta);
			
			if (mSprEffectHurt != null && mSprEffectHurt.isVisible()) {
				mSprEffectHurt.tick(delta);
				mSprEffectHurt.setPosition(getPostion());
			}
		}

		// This sits outside the visibility check because the death effect keeps playing after dead
		// hides the fighter. It hides itself and returns to the start point when its animation
		// ends.
		if (mSprEffectDead != null && mSprEffectDead.isVisible()) {
			mSprEffectDead.tick(delta);
			
			if (mSprEffectDead.isAnimationEnded()) {
				mSprEffectDead.setVisible(false);
				
				mSprEffectDead.setPosition(mInitPoint);
			}
		}
	}

}
