/*
 * An enemy-camp fighter: attack checks go to an optional weapon, and firing does nothing here.
 * Damage shows the HP bar, lowers HP and switches the fighter's face.
 */
package com.game.safisher.airfight;

import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.types.WYPoint;

import org.game.airfight.R;

public class EnemyFighter extends Fighter
{	
	public Weapon mWeapon;
	public EnemyFighter(int fighterType, WYPoint initPoint, float moveSpeed, Scene pParentScene)
	{
		super(fighterType, initPoint, moveSpeed, CAMP_ENEMY, pParentScene);
		init(initPoint, pParentScene);
	}
	
	public void init(WYPoint initPoint, Scene pParentScene)
	{
	}
	
	@Override
	public void checkAtk(Fighter tagFighter) 
	{
		if (mWeapon != null) 
		{
			mWeapon.checkAtk(tagFighter);
		}
	}

	@Override
	public void fire(float delta) 
  {

	}

	//检查受伤情况
	@Override
	public void checkHurt(int hurt)
	{
		// Hits are ignored near the top edge; for example, with a height of 800 and scale 1, any y
		// above 750 takes no damage.
		if (getPositionY() > Global.sWYSize.height - 50.0f * Global.sScaleRate) 
		{
			return;	
		}
	
		super.checkHurt(hurt);		
		setHPBarVisible(true);
				
		// HP is clamped at 0 before dead() runs, and the bar is then updated with that value.
		mHP -= hurt;
		if (mHP <= 0) 
		{
			mHP = 0;
			//死亡
			dead();
		}		
		updateHPBar();
		//改变飞机的状态
		mChangFaceStartTime = System.currentTimeMillis();		
		if (!mIsBeAtk) 
		{
			mIsBeAtk = true;
			changFace();
		}
	}
	
	@Override
	public void dead() 
	{
		super.dead();
		
		if (mSprHPBar != null) 
		{
			mSprHPBar.setVisible(false);
		}
		if (mSprHPBarBg != null) 
		{
			mSprHPBarBg.setVisible(false);
		}
		//播放爆炸音效
		SoundManager.playEffect(R.raw.fire_explo);
	}
}
