/*
 * Holds stateless static helpers used across the game for random numbers, motion vectors, Android
 * intents, connectivity and storage checks, and saved record tables per endless level. The only
 * mutable state is the DBG_ENABLED switch that gates DBG_LOG.
 */
package com.game.safisher.airfight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.types.WYPoint;

public class Util  implements IConstants{
	

	
	/**
	 * Static and not final, so debug output can be switched on at run time; DBG_LOG prints only
	 * while this is true.
	 */
	public static boolean DBG_ENABLED = false;
	public static final int NETWORK_STATE_DISCONNECTED = -1;
	public static final int NETWORK_STATE_MOBILE3G = 1;//mobile 3g
	public static final int NETWORK_STATE_WIFI = 2;
	

	public static void DBG_LOG(String str){
		if(DBG_ENABLED){
			System.out.println(str);
		}
	}
	public static int GetRandom(int min,int max){
		// The result lies in [min, max), so max is never returned. For example, min 3 and max 6
		// give 3, 4 or 5, and min equal to max returns min.
		int random = (int)(Math.random()*(max-min)+min);
		return random;
	}
	
	public static int Get0or1(){
		// Math.random()*2 lies in [0, 2), and the int cast truncates that to 0 or 1.
		return GetRandom(0,2);
	}

	public static WYPoint getXYSpeed(int defSpeed, int angel) {
		float px;
		float py;
		// The angle is in degrees and is converted to radians. For example, speed 10 at 90 gives
		// about (0, 10), and at 180 about (-10, 0).
		px = 1.0f * (float) (defSpeed * Math.cos(angel * Math.PI / 180));
		py = 1.0f * (float) (defSpeed * Math.sin(angel * Math.PI / 180));
		
		return WYPoint.make(px,py);
	}
	
	public static String GetString(int resid){
		return AirFightActivity.sInstance.getResources().getString(resid);
	}

	public static void OpenURL(String url){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		Director.getInstance().getContext().startActivity(intent);
		
	}

	public static void OpenSetting(){//WIRELESS_SETTINGS
		Intent intent = new Intent(
				android.provider.Settings.ACTION_WIRELESS_SETTINGS);
		// NEW_TASK lets the settings screen start from a context that is not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Director.getInstance().getContext().startActivity(intent);
	}

	/**
	 * get current network state
	 * 
	 * @param context Context
	 * @return mobile 3g or wifi state; -1 otherwise
	 */
	public static int GetNetWorkState(Context context){
		int state=NETWORK_STATE_DISCONNECTED;
		ConnectivityManager conm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (conm == null) {
	        state = NETWORK_STATE_DISCONNECTED;
	    }
	    else {
	        NetworkInfo mobileInfo = conm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	        NetworkInfo wifiInfo = conm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	        NetworkInfo.State mobile3G = mobileInfo != null ? mobileInfo.getState() : null;
	        NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;
	        // Mobile is checked first, so if both mobile and wifi are connected the result is
	        // NETWORK_STATE_MOBILE3G. A missing network type yields a null state, which never
	        // matches.
	        if (mobile3G == NetworkInfo.State.CONNECTED) {
	            state = NETWORK_STATE_MOBILE3G;
	        }
	        else if (wifi == NetworkInfo.State.CONNECTED) {
	            state = NETWORK_STATE_WIFI;
	        }
	    }
	    return state;
	}
	public static boolean IsNetworkAvailable(Context mContext) {
		 ConnectivityManager conm = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

		   if (conm != null) {
			     // Returns true as soon as any network of any type reports CONNECTED. A missing
			     // manager or an empty list gives false.
			     NetworkInfo[] info = conm.getAllNetworkInfo();
			
			     if (info != null && info.length > 0) {
			    	 for(int i=0;i<info.length;i++)
			    	 {
			    		 if (info[i].getState()==NetworkInfo.State.CONNECTED)
					     {
					    	 return true;
					     }
			    	 }
			     }
			   }
			   return false;
	}
	
	public static boolean CheckSDCard(){
		String flag = Environment.getExternalStorageState();
		if (flag.equals(android.os.Environment.MEDIA_MOUNTED)) {
			return true;
		}else
			return false;
	}	
	public static String GetSDCardPath(){
		String flag = Environment.getExternalStorageState();
		// Returns null instead of a path when storage is not mounted, so callers must check the
		// result.
		if (flag.equals(android.os.Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}else
			return null;
	}	
	public static String[][] getInfiniteRecord(Activity activity, int infiniteLevel) {
		// Each endless level has its own private preferences file, named after the level number
		// followed by -infinite, holding keys 0 to 4.
		SharedPreferences share = activity.getSharedPreferences("" + infiniteLevel
				+ "-infinite", Activity.MODE_PRIVATE);
		String[][] top_record = new String[5][2];
		for (int i = 0; i < 5; i++) {
			// Each entry holds two comma-separated fields, and a missing key defaults to 0,0. A
			// first field of 0 marks an empty slot, which is shown as --- in both columns.
			String[] save = share.getString("" + i, "0,0").split(",");
			int savetime = Integer.valueOf(save[0]);
			if (savetime == 0) {
				top_record[i][0] = "---";
				top_record[i][1] = "---";
			} else {
				top_record[i][0] = save[0];
				top_record[i][1] = save[1];
			}
		}
		return top_record;
	}
}
