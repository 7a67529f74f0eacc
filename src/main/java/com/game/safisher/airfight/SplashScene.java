/*
 * Builds the first scene the player sees. It measures the engine window and the physical display,
 * then stores scale factors and the letterboxed play area in Global for the rest of the game. It
 * then shows a loading picture on a blue background. A per-frame tick waits three seconds after
 * construction and then calls loadRes. loadRes loads resources and sounds on a worker thread and
 * switches to MainMenuScene on the GL thread. mIsLoading is the shared guard that keeps that
 * sequence from running twice.
 */
package com.game.safisher.airfight;

import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.lang.reflect.Method;

import org.game.airfight.R;

public class SplashScene extends Scene implements IConstants{

	/**
	 * Set once by loadRes and never cleared, so the load and the scene switch happen at most once
	 * per scene.
	 */
	public boolean mIsLoading;
	public long mStartTime;
	public Sprite bgsp;
	public Sprite logo;
	/**
	 * Wall-clock milliseconds taken at the end of construction; tick starts loading once more than
	 * 3000 ms have passed since then.
	 */
	public long logoShowTime;
	/**
	 * Full-screen white layer that is added hidden and is only ever hidden again by tick.
	 */
	public ColorLayer clwhite;

	public SplashScene(){
		WYSize size = Director.getInstance().getWindowSize();
		Global.sWYSize = size;
		Log.d("xltest", "-----------");//get Screen Resolution
		Log.d("xltest", "["+size.width+"x"+size.height+"]");//get Screen Resolution
		
		DisplayMetrics dm = new DisplayMetrics();
		AirFightActivity.sInstance.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeight = dm.heightPixels;  
		int screenWidth = dm.widthPixels;
		Log.d("xltest","Current Screen Size:["+screenWidth+","+screenHeight+"]");
		int screen_w,screen_h;
		
		Display disp = AirFightActivity.sInstance.getWindowManager().getDefaultDisplay();
		int ver = Build.VERSION.SDK_INT;
		screen_w = dm.widthPixels;
		screen_h = 0;
		 // real screen height is read through hidden Display methods via reflection
		 if(ver < 13)
		 {
			 // Below API 13 the metrics height is used, so sOffsetScreenY below comes out as 0.
			 screen_h = dm.heightPixels;
		 }else if (ver == 13)
		 {
			 try {
				Method mt = disp.getClass().getMethod("getRealHeight");
				screen_h = (Integer)mt.invoke(disp);
			} catch (Exception e) {
				// If the reflective call fails, falling back to the metrics height also gives an
				// offset of 0.
				screen_h = dm.heightPixels;
				e.printStackTrace();
			}  
		    
		 }else if (ver > 13)
		 {
			 try {
				Method mt = disp.getClass().getMethod("getRawHeight");
				screen_h = (Integer)mt.invoke(disp);
			} catch (Exception e) {
				screen_h = dm.heightPixels;
				e.printStackTrace();
			} 
		    
		 }
		 Log.d("xltest","resolution Screen Size:["+screen_w+","+screen_h+"]");
		// Half the gap between the full display height and the usable window height; for example,
		// a raw height of 800 and a usable height of 752 give 24.
		Global.sOffsetScreenY = (screen_h - screenHeight)/2;
		Log.d("xltest","sOffsetScreenY = "+Global.sOffsetScreenY);
		// Ratios of the engine window to the base design size. The smaller ratio becomes
		// sScaleRate, so the whole base layout fits inside the window.
		float SHScaleRate = size.height/BASE_VERSION_SCREEN_HEIGHT;
		float SWScaleRate = size.width/BASE_VERSION_SCREEN_WIDTH;
		Global.sScaleRateX = SWScaleRate;
		Global.sScaleRateY = SHScaleRate;
		Global.half_w = (int) (size.width/2f);
		Global.half_h = (int) (size.height/2f);
		// Example: a height ratio of 1.5 and a width ratio of 1.2 take this branch. sScaleRate is
		// 1.2 and the content spans the full width. sStartY and sEndY mark the two edges of a band
		// of height base height times 1.2, centred vertically, and sEndY equals the margin size.
		if(SHScaleRate > SWScaleRate){
			Global.sScaleRate = SWScaleRate;
			Global.sStartY = size.height - (size.height-BASE_VERSION_SCREEN_HEIGHT*SWScaleRate)/2;
			Global.sStartX = 0;	
			Global.sEndY = size.height - Global.sStartY;
			Global.sEndX = size.width;
		}else{
			// Here the height fits exactly, leaving equal side margins of (width - base width *
			// sScaleRate)/2. sStartY is the full height and sEndY is 0.
			Global.sScaleRate = SHScaleRate;
			Global.sStartX = (size.width-BASE_VERSION_SCREEN_WIDTH*SHScaleRate)/2;
			Global.sStartY = size.height;	
			Global.sEndX  = size.width - Global.sStartX;
			Global.sEndY = 0;
		}
		Log.d("xltest","[sw="+SWScaleRate+",sh="+SHScaleRate+"]");
		Log.d("xltest","SHScaleRate = "+ Global.sScaleRate);
		Log.d("xltest","Start["+ Global.sStartX+","+Global.sStartY+"]");
		Log.d("xltest","End["+ Global.sEndX+","+Global.sEndY+"]");
		
		// Solid blue background layer behind everything else in the scene.
		ColorLayer cl = ColorLayer.make(WYColor4B.make(41,109,178,255));
		cl.autoRelease();
		addChild(cl,0);
		clwhite = ColorLayer.make(WYColor4B.make(255,255,255,255));
		clwhite.autoRelease();
		clwhite.setVisible(false);
		addChild(clwhite,0);

		// Both sprites are centred and scaled by sScaleRate. Their textures are released by name
		// after the switch to the main menu, so these names must match the ones in loadRes.
		bgsp = Sprite.make(Texture2D.make("loading"));
		bgsp.setPosition(size.width/2, size.height/2);
		bgsp.setScale(Global.sScaleRate);
		bgsp.autoRelease();
		addChild(bgsp);

		logo = Sprite.make(Texture2D.make("logo.png"));
		logo.setPosition(size.width/2, size.height/2);
		logo.setScale(Global.sScaleRate);
		logo.autoRelease();
		logo.setVisible(false);
		addChild(logo);
		
		setKeyEnabled(true);
		setMultiTouchClickable(false);
		// tick is bound by its name and signature string, so renaming it or changing its
		// parameters stops the per-frame callback.
		schedule(new TargetSelector(this, "tick(float)", new Object[]{0f}));
		
		autoRelease(true);
		
		logoShowTime = System.currentTimeMillis();
	}

	
	public void tick(float d){
		// mIsLoading keeps frames that arrive during or after the background load from starting a
		// second load.
		if(!mIsLoading && System.currentTimeMillis() - logoShowTime>3000L)
		{
			// Shows the loading picture in place of the logo and the white layer while resources
			// load.
			bgsp.setVisible(true);
			logo.setVisible(false);
			clwhite.setVisible(false);
			loadRes();
			
		}
	}
	
	/**
	 * Resource and sound loading runs on an engine worker thread. The scene switch and texture
	 * unloads are posted back to the GL thread. The flag is set before the thread starts and stays
	 * set, so any later call does nothing.
	 */
	public void loadRes(){
		if(!mIsLoading){
			mIsLoading = true;
			Director.getInstance().runThread(new Runnable(){
				public void run(){
					ResourceManager.LoadResource();
					SoundManager.loadEffect();
					Director.getInstance().runOnGLThread(new Runnable(){
						public void run(){
							toMainMenu();
							ResourceManager.UnLoadResource("loading");
							ResourceManager.UnLoadResource("logo.png");
						}
					});
				}
			});
		}
	}

	/**
	 * Starts the background music and replaces the splash scene with no transition. loadRes calls
	 * this on the GL thread before it unloads the splash textures.
	 */
	public void toMainMenu(){
		SoundManager.playMusic(R.raw.background2);
		Scene mmScene = new MainMenuScene();
		Director.getInstance().replaceScene(mmScene);
	}

	/**
	 * Alternative exit that replaces this scene with a new main menu sliding in from the right
	 * over 0.3 seconds.
	 */
	public void onStart(){
		Scene scene = new MainMenuScene();
		TransitionScene ts = (TransitionScene) RightPushInTransition.make(0.3f, scene).autoRelease();
		Director.getInstance().replaceScene(ts);
	}
	public void onQuit(){
		Director.getInstance().end();
	}

	/**
	 * Reports every touch as handled, so taps on the splash screen have no effect.
	 */
	public boolean wyTouchesBegan(MotionEvent event){
		return true;
	}
	
	public int getDisplayScreenResolution() 
	{
	 DisplayMetrics dm = new DisplayMetrics();
	 Display disp = AirFightActivity.sInstance.getWindowManager().getDefaultDisplay();
	 disp.getMetrics(dm);
	 int ver = Build.VERSION.SDK_INT;
	 int screen_w;
	 int screen_h;
	 screen_w = dm.widthPixels;
	 screen_h = 0;
	 if(ver < 13)
	 {
	 screen_h = dm.heightPixels;
	 }else if (ver == 13)
	 {
	 try {
	Method mt = disp.getClass().getMethod("getRealHeight");
	screen_h = (Integer)mt.invoke(disp);
	} catch (Exception e) {
	e.printStackTrace();
	}  
	    
	 }else if (ver > 13)
	 {
	 try {
	Method mt = disp.getClass().getMethod("getRawHeight");
	screen_h = (Integer)mt.invoke(disp);
	} catch (Exception e) {
	e.printStackTrace();
	} 
	    
	 }
	 System.out.println("resolution Screen Size:["+screen_w+","+screen_h+"]");
	 
	 
	 return 0;
	}
}
