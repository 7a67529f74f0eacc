/*
 * Wraps a bullet sprite chosen by type, with an optional burst effect, and treats the sprite's
 * visibility as "in flight". The usual order is: construct, add2Parent, fire, then update every
 * frame until it leaves the screen or boom is called. Both of those end in reset, which hides the
 * sprite and moves it back to its initial point so the same object can be fired again.
 */
package com.game.safisher.airfight;

import com.wiyun.engine.afcanim.MWSprite;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

public class Bullet implements IConstants
{
	//子弹	
	public MWSprite mSprBullet;
	//子弹爆炸特效
	public MWSprite mSprEffectBoom;	
	//移动速度
	public float mSpeedX;
	public float mSpeedY;	
	//子弹类型 
	public int mType;
	//子弹攻击力
	public int mAtk = 0;	
	public Scene mParentScene;
	//子弹当前所在级别(分层数值)
	public int mLv;
	//子弹所属阵营标记
	public int mCamp;	
	//子弹初始状态下的默认位置，方便后面改变默认位置
	public WYPoint mInitPoint;	
	//用于debug
	public int mTestLv;	
	
	//=================================================================================
	// 构造函数
	//=================================================================================
	public Bullet(int type, int lv, int camp, WYPoint initPoint, Scene parentScene)
	{
		mParentScene = parentScene;
		init(type, lv, camp, initPoint);
	}	
	/**
	 * The burst effect is added at z 2, so it draws above the bullet at z 1.
	 */
	public void add2Parent() 
	{
		if (mParentScene != null) 
		{
			if (mSprBullet != null) 
			{
				mParentScene.addChild(mSprBullet, 1);
			}
			if (mSprEffectBoom != null) 
			{
				mParentScene.addChild(mSprEffectBoom, 2);
			}			
		}
	}
	
	/**
	 * Only the two listed types build a sprite. For any other type mSprBullet stays null, and the
	 * null-checking methods then do nothing.
	 */
	public void init(int type, int lv, int camp, WYPoint initPoint)
	{
		mInitPoint = initPoint;
		mType = type;
		mCamp = camp;
		mLv = lv;
		
		String drawableName = "";
		String animationName = "";
		String boomDrawableName = "";
		String boomAnimationName = "";
		
		switch (mType) 
		{
			case BULLET_TYPE_B_NORMAL:
			{
				drawableName = "bullet";
				animationName = "bullet.anu";
				// The attack value is copied from Global.sAtk at init time, so later upgrades do
				// not change bullets that were already built.
				mAtk = (int) Global.sAtk;
			}
			break;
			case BULLET_TYPE_B_LASER:
			{
				drawableName = "laser";
				animationName = "laser.anu";
				// Laser damage is a fixed value that does not depend on Global.sAtk.
				mAtk = 20000000;	
			}
			break;
			default:break;
		}
		
		if (!drawableName.equals("") && !animationName.equals("")) 
		{
			Texture2D drawable = Texture2D.make(drawableName);
			drawable.autoRelease();
			mSprBullet = MWSprite.make(animationName, false, mLv, drawable);
			mSprBullet.setScale(0.8f * Global.sScaleRate);
			mSprBullet.autoRelease();
			mSprBullet.setPosition(initPoint);
			// A new bullet starts hidden, which is its idle state.
			mSprBullet.setVisible(false);
			
			if (!boomDrawableName.equals("") && !boomAnimationName.equals("")) 
			{
				drawable = Texture2D.make(boomDrawableName);
				drawable.autoRelease();
				mSprEffectBoom = MWSprite.make(boomAnimationName, false, 0, drawable);
				mSprEffectBoom.autoRelease();
				mSprEffectBoom.setScale(1.0f * Global.sScaleRate);
				mSprEffectBoom.setLoopCount(0);
				mSprEffectBoom.setPosition(initPoint);
				mSprEffectBoom.setVisible(false);
			}					
		}
	}
	
	//=================================================================================
	// get and set 
	//=================================================================================
	
	//设置可见
	public void setVisible(boolean isVisible)
	{
		if (mSprBullet != null) 
		{
			mSprBullet.setVisible(isVisible);
		}
	}
	public MWSprite getSprBullet()
	{
		return mSprBullet;
	}	
	//返回子弹是否可见
	public boolean isVisible()
	{
		return (mSprBullet != null) ? mSprBullet.isVisible() : false;
	}
	//子弹爆炸 爆炸点坐标boomPoint
	public void boom(WYPoint boomPoint)
	{
		if (mSprEffectBoom != null) 
		{
			mSprEffectBoom.setVisible(true);
			mSprEffectBoom.setPosition(boomPoint);
			mSprEffectBoom.playAnimation(0);
		}		
		reset();
	}
	
	//开火
	public void fire(WYPoint startPoint, float speedX, float speedY)
	{	
		// Visibility is set first because setPosition ignores hidden bullets.
		setVisible(true);
		setPosition(startPoint);
		setSpeed(speedX, speedY);
	}
	
	/**
	 * 获取子弹的碰撞检测矩形
	 */
	public WYRect getBulletCollisionRect()
	{
		// Returns null while the bullet is idle, so callers must check for null before testing a
		// collision.
		WYRect collisionRect = null;
		if (mSprBullet != null && mSprBullet.isVisible()) 
		{
			collisionRect = mSprBullet.getCollisionRectRelativeToWorld(0);
		}		
		return collisionRect;
	}
	
	/**
	 * 判断子弹是否正在界面外
	 */
	public boolean isOutOfScreen()
	{
		boolean isOutOfScreen = true;
		if (mSprBullet != null && mSprBullet.isVisible()) 
		{
			float curX = mSprBullet.getPositionX();
			float curY = mSprBullet.getPositionY();
			// Example: if the offset times sScaleRate came to 20 and sStartX were 0, a bullet at x
			// = -25 would count as off screen. Y is tested against sEndY below and sStartY above.
			float tmpVal = OUT_OF_SCREEN_OFFSET * Global.sScaleRate;			
			if (!(curX < Global.sStartX - tmpVal || curX > Global.sEndX + tmpVal ||                                
					curY < Global.sEndY  - tmpVal || curY > Global.sStartY + tmpVal) ) 
			{
				isOutOfScreen = false;
			}
		}		
		return isOutOfScreen;
	}
	
	//获取x坐标
	public float getPositionX()
	{
		return mSprBullet.getPositionX();
	}	
	//获取y坐标
	public float getPositionY()
	{
		return mSprBullet.getPositionY();
	}	
	//设置坐标
	public void setPosition(float x, float y)
	{
		// Both setPosition overloads ignore the call while the bullet is hidden.
		if (mSprBullet != null && mSprBullet.isVisible()) 
		{
			mSprBullet.setPosition(x, y);
		}		
	}	
	//设置坐标 用WYPoint
	public void setPosition(WYPoint position)
	{
		if (mSprBullet != null && mSprBullet.isVisible()) 
		{
			mSprBullet.setPosition(position);
		}		
	}	
	//设置移动速度
	public void setSpeed(float speedX, float speedY)
	{
		mSpeedX = speedX;
		mSpeedY = speedY;
	}	
	//设置停止
	public void stop() 
	{
		setSpeed(0.0f, 0.0f);
	}

	//=================================================================================
	// other function
	//=================================================================================
	//子弹的移动，只处理y轴
	public void move()
	{
		if (mSprBullet != null && mSprBullet.isVisible()) 
		{
			float curX = mSprBullet.getPositionX();
			float curY = mSprBullet.getPositionY();			
			// The speed is scaled each call; for example a speedY of 10 at sScaleRate 1.5 moves
			// the bullet 15 units per update.
			curY += mSpeedY * Global.sScaleRate;			
			mSprBullet.setPosition(curX, curY);			
		}
	}

	//重设子弹
	public void reset()
	{
		//重设子弹的时候，不能把 mCamp 重设了
		if (mSprBullet != null) 
		{
			// Only visibility and position are reset; type, camp, level and attack stay the same
			// for the next fire.
			mSprBullet.setVisible(false);
			mSprBullet.setPosition(mInitPoint);
		}		
	}

	/**
	 * 更新子弹信息
	 */
	public void update(float delta)
	{
		// The animation is ticked, then the bullet is moved, then its bounds are checked, so a
		// bullet that has just left the screen is reset in the same frame.
		if (mSprBullet != null && mSprBullet.isVisible()) 
		{
			mSprBullet.tick(delta);
			move();
			if (isOutOfScreen()) 
			{
				reset();
			}
		}
	}
}
