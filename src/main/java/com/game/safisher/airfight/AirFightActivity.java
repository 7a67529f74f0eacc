/*
 * Hosts the game: it loads the native engine libraries, puts a full-screen GL surface under the
 * Director, reads saved progress from the default shared preferences into Global, and sets up the
 * in-app purchase SDK. The splash scene starts only once the surface reports a size that matches
 * the requested orientation. order() starts a purchase and shows a wait dialog. payCallBack
 * applies a finished purchase to Global's counters by pay code, saves them, and raises refresh
 * flags for other code to read. The static sInstance and shandler let other classes reach the
 * activity, and pause and resume are passed on to the Director and sound.
 */
package com.game.safisher.airfight;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.WYGLSurfaceView;

import mm.purchasesdk.Purchase;

public class AirFightActivity extends Activity implements Director.IDirectorLifecycleListener, IConstants
{
	/**
	 * Runs once when the class is first loaded, so the native engine and sound libraries are in
	 * place before onCreate builds any engine object.
	 */
	static 
	{
		System.loadLibrary("wiengine");
    	System.loadLibrary("wiengine_binding");
        System.loadLibrary("wisound");
    }
	
	protected WYGLSurfaceView mGLView;
	private boolean mStarted;
	/**
	 * Set in onCreate; showProgressDialog, dismissProgressDialog and payCallBack all post through
	 * it, so they depend on onCreate having run.
	 */
	public static AirFightActivity sInstance;
	private ProgressDialog mProgressDialog;
	public static Handler shandler = new Handler();
	public static String sPayCode;
    public static Purchase purchase;
    public static IAPListener sListener;
    /**
     * Both flags are set to true after every successful purchase and are never cleared in this
     * class.
     */
    public static boolean sRefreshGoldUI = false;
    public static boolean sRefreshDJUI = false;
    
	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    // Assigned before anything below posts work through sInstance.runOnUiThread.
	    sInstance = this;
		mGLView = new WYGLSurfaceView(this);		
		setContentView(mGLView);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		Director.getInstance().setScaleMode(1);
		Director.getInstance().addLifecycleListener(this);
		Director.getInstance().setMaxFrameRate(60);


        // Prefs and editor are stored in Global before the load and save calls below run.
        Global.sPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Global.sEdit = Global.sPrefs.edit();

        //读取本地保存的游戏数据
        Global.getCoinCount(this);
        Global.getMaxDis(this);
        Global.getPDis(this);
        // On the first launch it seeds 3 of each item, attack 100 and HP 500, and the getters
        // below then read these back like any other saved value.
        if (Global.isFirstRun(this)) {
            Global.saveFirstRun(this, false);
            Global.savePropCount(this, 3);
            Global.saveYinliCount(this, 3);
            Global.saveGuangsuCount(this, 3);
            Global.saveAtk(this, 100);
            Global.saveHp(this, 500);
        }
        Global.getPropCount(this);
        Global.getYinliCount(this);
        Global.getGuangsuCount(this);
        Global.getTotalDis(this);
        Global.getAtk(this);
        Global.getHP(this);
        Global.getR2(this);
        Global.getR3(this);
        Global.getAtkLv(this);
        Global.getHPLv(this);

        // Sound is switched on at every launch rather than restored from saved data.
        Global.sIsSoundOn = true;
        SoundManager.enable(Global.sIsSoundOn);
        Global.isPay(this);
        sListener = new IAPListener(this);
        purchase = Purchase.getInstance();
        try {
            purchase.setAppInfo("YOUR_APP_ID", "YOUR_APP_KEY");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // If init throws, the early return skips the wait dialog.
        try {
            purchase.init(AirFightActivity.this, sListener);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        showProgressDialog();
    }

    /**
     * sPayCode is recorded only if the SDK order call does not throw, but the wait dialog is shown
     * either way.
     */
    public void order(final String payCode) {
        try {
            System.out.println("[StartPay]:payCode=" + payCode);
            purchase.order(AirFightActivity.this, payCode, sListener);
            sPayCode = payCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        showProgressDialog();
    }

    /**
     * A result counts as failed when isCanPay is false or the code is null or empty. Both toasts
     * are posted to the UI thread, so this method can be called from a non-UI thread.
     */
    public void payCallBack(String payCode, boolean isCanPay){
        sPayCode = payCode;
        if(!isCanPay||(payCode == null || payCode.equals(""))){
            sInstance.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(AirFightActivity.this, "购买失败！请稍后再试！", Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            // Each known code adds its own reward and saves it at once; for example the bundle
            // code adds 3 each of prop, yinli and guangsu. A code that matches nothing grants
            // nothing but still sets the refresh flags and shows the success toast.
            if ("30000830648002".equals(sPayCode)) {
                GameScene.sInstance.fuhuopayback();
            } else if ("30000830648022".equals(sPayCode)) {
                Global.sPropCount += 5;
                Global.savePropCount(Director.getInstance().getContext(), Global.sPropCount);
            } else if ("30000830648023".equals(sPayCode)) {
                Global.sGuangsuCount += 5;
                Global.saveGuangsuCount(Director.getInstance().getContext(), Global.sGuangsuCount);
            } else if ("30000830648024".equals(sPayCode)) {
                Global.sYinliCount += 5;
                Global.saveYinliCount(Director.getInstance().getContext(), Global.sYinliCount);
            } else if ("30000830648025".equals(sPayCode)) {
                Global.sPropCount += 3;
                Global.sYinliCount += 3;
                Global.sGuangsuCount += 3;
                Global.savePropCount(Director.getInstance().getContext(), Global.sPropCount);
                Global.saveYinliCount(Director.getInstance().getContext(), Global.sYinliCount);
                Global.saveGuangsuCount(Director.getInstance().getContext(), Global.sGuangsuCount);
            } else if ("30000830648017".equals(sPayCode)) {
                // Coin rewards are added as long values to match sCoinCount.
                Global.sCoinCount += 20000L;
                Global.saveCoinCount(Director.getInstance().getContext(), Global.sCoinCount);
            } else if ("30000830648018".equals(sPayCode)) {
                Global.sCoinCount += 45000L;
                Global.saveCoinCount(Director.getInstance().getContext(), Global.sCoinCount);
            } else if ("30000830648019".equals(sPayCode)) {
                Global.sCoinCount += 70000L;
                Global.saveCoinCount(Director.getInstance().getContext(), Global.sCoinCount);
            } else if ("30000830648020".equals(sPayCode)) {
                Global.sCoinCount += 100000L;
                Global.saveCoinCount(Director.getInstance().getContext(), Global.sCoinCount);
            } 
            sRefreshGoldUI = true;
            sRefreshDJUI = true;
            sInstance.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(AirFightActivity.this, "购买成功！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    /**
     * The dialog is created once on the UI thread and then reused, and show() is skipped if it is
     * already visible.
     */
    private void showProgressDialog() {
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(AirFightActivity.this);
                    mProgressDialog.setIndeterminate(true);
                    mProgressDialog.setMessage("请稍候.....");
                }
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
            }
        });
    }

    public void dismissProgressDialog() {
        sInstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }
	
	public void onDirectorScreenCaptured(String filePath)
	{
	}

	public void onSurfaceCreated()
	{
	}

	public void onSurfaceDestroyed()
	{
	}

	public void onSurfaceChanged(int width, int height)
	{
		// Example: with landscape requested, a 1280x720 surface starts the splash scene, while
		// 720x1280 waits for a later size change. mStarted ensures this happens only once.
		boolean isLandscape = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		if (!mStarted && ((isLandscape && width >= height) || (!isLandscape && height >= width)))
		{
			mStarted = true;
			Director.getInstance().runWithScene(new SplashScene());
		}
	}

	/**
	 * The Director and sound are stopped while the activity is in the background, and onResume
	 * turns sound back on according to Global.sIsSoundOn.
	 */
	@Override public void onPause()
	{
		super.onPause();
		
		Director.getInstance().pause();		
		SoundManager.enable(false);
	}
	
	@Override public void onResume()
	{
		super.onResume();
		
		Director.getInstance().resume();
		SoundManager.enable(Global.sIsSoundOn);
	}

	public void onDirectorEnded()
	{
	}

	public void onDirectorPaused()
	{
	}

	public void onDirectorResumed()
	{ 
	}

	@Override public void onDestroy()
	{
		// The Director is ended before the activity is torn down.
		Director.getInstance().end();
		
		super.onDestroy();
	}
}
