/*
 * A collectible item that is launched upward, falls under a fixed per-move gravity and is
 * collected when it overlaps the player. update drives it each frame: animate, move, check pickup,
 * then hide when off screen. A pickup calls PlayerFighter.getProp with this prop's type. reset
 * hides the prop, so the same object can be shown again.
 */
package com.game.safisher.airfight;

import com.wiyun.engine.afcanim.MWSprite;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

public class Prop implements IConstants{
	public PlayerFighter mTargetFighter;
	public WYPoint mInitPoint;
	public MWSprite mSprProp;
	public int mType;
	public float mSpeedX;
	public float mSpeedY;
	public float ax;
	/**
	 * Per-move gravity added to mSpeedY; show sets it to -0.5 scaled.
	 */
	public float ay;
	public Scene mParentScene;
	/**
	 * Last position set through setPosition; show reads mCurPX to choose the drift side, and move
	 * does not update it.
	 */
	public float mCurPX;
	public float mCurPY;
	
	public static final float BASE_A_Y = -0.5f;
	
	public Prop(int type, WYPoint point, Scene p) {
		mParentScene = p;
		init(type, point);
	}
	
	public void init(int type, WYPoint point) {
		mInitPoint = point;
		mType = type;
		
		Texture2D texProp = Texture2D.make("prop");
		texProp.autoRelease();
		mSprProp = MWSprite.make("prop.anu", false, type, texProp);
		mSprProp.setScale(0.7f * Global.sScaleRate);
		mSprProp.autoRelease();
		mSprProp.setLoopCount(-1);
		mSprProp.setPosition(point);
		mSprProp.setVisible(false);
	}
	
	public void setTarget(PlayerFighter fighter) {
		mTargetFighter = fighter;
	}
	
	/**
	 * A pickup needs the target visible, alive and overlapping. getProp runs before reset hides
	 * the prop.
	 */
	public void checkGet() {
		if (mTargetFighter != null) {
    		if (mTargetFighter != null && mTargetFighter.isVisible() && !mTargetFighter.isDead()) {
        		WYRect rect1 = mTargetFighter.getFighterCollisionRect();
        		WYRect rect2 = mSprProp.getCollisionRectRelativeToWorld(0);
	    		if (rect1 != null && rect2 != null && rect1.isIntersect(rect2)) {
	    			mTargetFighter.getProp(mType);
	    			
	    			reset();
	        	}
        	}
    	}
	}
	
	public void add2Parent() {
		if (mParentScene != null) {
			if (mSprProp != null) {
				mParentScene.addChild(mSprProp, 2);
			}
		}
	}
	
	public boolean isVisible() {
		return (mSprProp != null) ? mSprProp.isVisible() : false;
	}
	
	/**
	 * A hidden prop counts as out. Only the left, right and sEndY edges are tested, each widened
	 * by OUT_OF_SCREEN_OFFSET scaled, so a prop above the screen stays in play and falls back.
	 */
	public boolean isOutOfScreen() {
		boolean isOut = true;
		if (mSprProp != null && mSprProp.isVisible()) {
			float px = mSprProp.getPositionX();
			float py = mSprProp.getPositionY();
			float bias = OUT_OF_SCREEN_OFFSET * Global.sScaleRate;
			if (!(px < Global.sStartX - bias) && !(px > Global.sEndX + bias) 
					&& !(py < Global.sEndY - bias)) {
				isOut = false;
			}
		}
		return isOut;
	}
	
	public float getPositionX() {
        return mSprProp.getPositionX();
    }
	
	public float getPositionY() {
        return mSprProp.getPositionY();
    }
	
	public WYPoint getPostion() {
    	return mSprProp != null ? WYPoint.make(mSprProp.getPositionX(), mSprProp.getPositionY()) : WYPoint.makeZero();
    }
	
	public void setPosition(float curPX, float curPY) {
    	if (mSprProp != null) {
    		mSprProp.setPosition(curPX, curPY);
    		mCurPX = curPX;
    		mCurPY = curPY;
    	}
    }
	
	public void setPosition(WYPoint point) {
    	if (mSprProp != null) {
    		mSprProp.setPosition(point);
    		mCurPX = point.x;
    		mCurPY = point.y;
    	}
    }
	
	public void setSpeed(float speedX, float speedY) {
		mSpeedX = speedX;
		mSpeedY = speedY;
	}
	
	/**
	 * Drift heads toward the centre: past half the width n is -1, and k below 20 sets n to 0 for a
	 * straight rise. At scale 1 with r=50, speedX is ±1.875. With k=60, speedY is 12, and -0.5
	 * gravity brings it to zero after 24 moves.
	 */
	public void show(WYPoint point) {
		mSprProp.setVisible(true);
		setPosition(point);
		
		int n = 1;
		if (mCurPX > Global.sWYSize.width / 2) {
			n = -1;
		}
		int k = Util.GetRandom(0, 100);
		if (k < 20) {
			n = 0;
		}
		int r = Util.GetRandom(0, 100);
		mSpeedX = (n * 1.5f * (1.0f + (r / 200.0f)) * Global.sScaleRate);
		
		k = Util.GetRandom(0, 100);
		mSpeedY = (10 * (1.0f + (k / 300.0f)) * Global.sScaleRate);
		ay = BASE_A_Y * Global.sScaleRate;
	}
	
	public void move() {
		if (mSprProp != null && mSprProp.isVisible()) {
			float curPx = mSprProp.getPositionX();
        	float curPy = mSprProp.getPositionY();
        	
			curPx += mSpeedX;
			curPy += mSpeedY;
			
			// Position moves with the old speed before gravity is applied.
			mSpeedY += ay;
			
			mSprProp.setPosition(curPx, curPy);
			
			// while falling, props are pulled toward the player in attract mode
			if (mSpeedY < 0 && mTargetFighter != null && mTargetFighter.isYLMode()) {
				float targetX = mTargetFighter.getPositionX();
				float targetY = mTargetFighter.getPositionY();
				float dis = WYPoint.distance(mTargetFighter.getPostion(), getPostion());
				if (dis < Global.sWYSize.width / 2) {
					mSpeedX = (targetX - getPositionX()) / dis * 30.0f;
					mSpeedY = (targetY - getPositionY()) / dis * 30.0f;
				}
			}
		}
	}
	
	/**
	 * Hides the prop and returns it to mInitPoint without removing it from the scene.
	 */
	public void reset() {
		mSprProp.setVisible(false);
		mSprProp.setPosition(mInitPoint);
	}
	
	/**
	 * A prop collected in checkGet is already hidden, so isOutOfScreen reports it out and reset
	 * runs a second time.
	 */
	public void update(float deltaTime) {
		if (mSprProp != null && mSprProp.isVisible()) {
			mSprProp.tick(deltaTime);
			move();
			checkGet();
			
			if (isOutOfScreen()) {
				reset();
			}
		}
	}

}
