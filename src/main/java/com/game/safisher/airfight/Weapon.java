/*
 * Manages a fixed pool of bullets for one fighter. init sizes and configures the pool by weapon
 * type. Each update fires at most one idle bullet on a frame countdown, advances all bullets and
 * keeps laser bullets at the weapon position. checkAtk tests visible bullets against one target's
 * collision box and applies damage, and stop resets the pool. Visibility marks pool state: a
 * hidden bullet is free to fire.
 */
package com.game.safisher.airfight;

import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

public class Weapon implements IConstants{
	public Bullet[] mBullets;
	public WYPoint mCurPostion;
	public int mType;
    public Fighter mParentFighter  ;
    public int mBulletCount  = 0;
    
    /**
     * Frames to wait between shots. Because the countdown starts at 0, the weapon fires on the
     * first call and then every (value + 1) calls, so 2 gives one shot every 3 calls.
     */
    public int mCreatBulletFrameCount = 10 ;
    public int mCurFrameCount = 0;

    public Weapon(int bType,int blv,int bFaction,WYPoint point,Fighter parent,Scene topscene){
    	init(bType, blv, bFaction, point, parent, topscene);
    }
    public void init(int bType,int blv,int bFaction,WYPoint point,Fighter parent,Scene topscene){
    	mType = bType;
    	mParentFighter = parent;
    	
    	setPostion(point);
    	int realblv = blv;
    	float bulletspeedx = 0;
    	float bulletspeedy = 0;
    	int realbtype = BULLET_TYPE_B_NULL;
    	// Unlisted types keep the NULL bullet type and leave mBulletCount at its current value,
    	// which is 0 on a fresh weapon, so the pool is then empty.
    	switch(bType){
    	case WEAPON_TYPE_NORMAL:
    		mCreatBulletFrameCount = 2;
    		mBulletCount = 30;
    		realbtype = BULLET_TYPE_B_NORMAL;
    		bulletspeedx = 0;
    		bulletspeedy = 20;
    		break;
    	case WEAPON_TYPE_NORMAL_DOUBLE:
    		mCreatBulletFrameCount = 10;
    		mBulletCount = 20;
    		realbtype = BULLET_TYPE_B_NORMAL;
    		bulletspeedx = 0;
    		bulletspeedy = 20;
    		break;
    	case WEAPON_TYPE_LASER:
    		// A laser uses one bullet at level 0 with no speed, because update pins it to the
    		// weapon position instead. Its fire interval is not set here and keeps its prior
    		// value.
    		mBulletCount = 1;
    		realbtype = BULLET_TYPE_B_LASER;
    		realblv = 0;
    		bulletspeedx = 0;
    		bulletspeedy = 0;
    		break;
    	default:
    		break;
    	}
    	// The pool is rebuilt on each init. Every bullet is created once, given the type's speed,
    	// and has add2Parent called on it up front.
    	mBullets = new Bullet[mBulletCount];
    	for(int i=0;i<mBulletCount;i++){
    		mBullets[i] = new Bullet(realbtype,realblv,bFaction,point,topscene);
    		mBullets[i].setSpeed(bulletspeedx,bulletspeedy);
    		mBullets[i].add2Parent();
    	}
    	
    	
    }
 
    public void setPostion(WYPoint point){
    	mCurPostion = point;
    }
    public void setPostion(float xpos, float ypos){
    	mCurPostion = WYPoint.make(xpos, ypos);
    }
    
    public void checkAtk(Fighter targetFighter) {
		if (targetFighter != null && targetFighter.isVisible()) {
			WYRect mrect = targetFighter.getFighterCollisionRect();
			if (mrect != null) {
				// Every visible bullet that overlaps the target hits in the same pass, so several
				// bullets can damage it in one call. Each explosion is placed at the bullet
				// rectangle's origin.
				for (int i = 0; i < mBulletCount; i++) {
					if(mBullets[i]!=null&&mBullets[i].isVisible()){
						WYRect brect = mBullets[i].getBulletCollisionRect();
						if (brect!=null&&brect.isIntersect(mrect)) {
							targetFighter.checkHurt(mBullets[i].mAtk);
							WYPoint hitpoint = WYPoint.make(brect.origin.x,brect.origin.y);
							mBullets[i].boom(hitpoint);
						}
					}
					
				}
				
			}
		}
	}
    public void creatBullet(){
    	// Nothing fires or counts down while the owner is hidden or dead, so the countdown resumes
    	// where it stopped.
    	if(mParentFighter!=null&&mParentFighter.isVisible()&&!mParentFighter.isDead()){
    		if(mCurFrameCount<=0){
    			// On reaching 0 the countdown resets to the interval even when every bullet is
    			// busy, so a full pool skips that shot instead of retrying on the next frame.
    			mCurFrameCount = mCreatBulletFrameCount;
    			// fire the first idle bullet
    			for(int i=0;i<mBulletCount;i++){
    				if(mBullets[i]!=null&&!mBullets[i].isVisible()){
    					mBullets[i].setVisible(true);
    					mBullets[i].setPosition(mCurPostion);
    					return;
    				}
    				
    			}
    			
    		}else{
    			mCurFrameCount--;	
    		}
    		
    	}
    }

    public void update(float dt){
    	creatBullet();
    	for(int i=0;i<mBulletCount;i++){
    		if(mBullets[i]!=null){
        		mBullets[i].update(dt);
        		// laser bullets follow the weapon position
        		if(mBullets[i].mType == BULLET_TYPE_B_LASER){
        			float bpx = mCurPostion.x;
        			float bpy = mCurPostion.y;
        			// Bullet i is offset along y by i*12 scaled units. With the single laser
        			// bullet, i is 0 and the bullet sits exactly on the weapon.
        			mBullets[i].setPosition(bpx, bpy+i*12*Global.sScaleRate);
        		}
        	} 
    	}
    }
    public void stop(){
    	for(int i=0;i<mBulletCount;i++){
    		if(mBullets[i]!=null){
        		// Resets every pooled bullet, including bullets still in flight.
        		mBullets[i].reset();
        	} 
    	}
    }

 

}
