package com.game.safisher.airfight;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.wiyun.engine.types.WYSize;

public class Global implements IConstants {
	
	public static SharedPreferences sPrefs;
	public static SharedPreferences.Editor sEdit;

	public static WYSize sWYSize;
	
	public static boolean sIsShowNew = true;
	public static boolean sIsPay = false;
	public static boolean sIsFirstRun;
	public static boolean sIsFirst2MinRun;
	public static boolean sIsSuperSpeed = false;
	public static boolean sIsFromMainMenu = false;
	public static boolean sIsFromGameOver = false;
	public static boolean sGamePause;
	public static boolean sGameResume;
	public static boolean sGameFirstToMM;
	public static boolean sGameOver;
	public static boolean sGameOverResume;
	public static boolean sGameRun;
	public static int sTryPlayTime ;

	public static long sMaxDistance;
	public static long sPropCount;
	public static long sYinliCount;
	public static long sGuangsuCount;
	public static long sHP;
	public static int sHPLv;
	public static long sAtk;
	public static int sAtkLv;
	public static long sP1Dis;
	public static long sP2Dis;
	public static long sP3Dis;
	public static boolean sR2;
	public static boolean sR3;
	public static boolean sIsPaying;
	
	public static int half_w;
	public static int half_h;
	
	public static final int SUPER_SPEED_ADD = 4;
	public static final int SUPER_SPEED_TIME = 5000;
	public static long sSuperSpeedTime;
	public static boolean sHasNew;
	public static boolean sGameMusicStop;
	
	public static void saveFirst2MinRun(Context ctx, boolean isFirst2minRun){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putBoolean("first_2_min", isFirst2minRun);
		sEdit.commit();
		sIsFirst2MinRun = isFirst2minRun;
		System.out.println("save first2minRun ="+isFirst2minRun);
	}
	
	public static void saveFirstRun(Context ctx, boolean isFirstRun){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putBoolean("first", isFirstRun);
		sEdit.commit();
		sIsFirstRun = isFirstRun;
		System.out.println("save firstRun ="+isFirstRun);
	}
	
	public static boolean isFirstRun(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sIsFirstRun = sPrefs.getBoolean("first", true);
		return sIsFirstRun;
	}
	
	public static boolean isFirst2MinRun(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sIsFirst2MinRun = sPrefs.getBoolean("first_2_min", true);
		return sIsFirst2MinRun;
	}
	
	public static void savePay(Context ctx, boolean isPay){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putBoolean("pay", isPay);
		sEdit.commit();
		sIsPay = isPay;
		System.out.println("save pay ="+isPay);
	}
	
	public static boolean isPay(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sIsPay = sPrefs.getBoolean("pay", false);
		return sIsPay;
	}
	
	public static void saveTryPlay(Context ctx, int count){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putInt("try_play_time", count);
		sEdit.commit();
		sTryPlayTime = count;
		System.out.println("save sTryPlayTime ="+sTryPlayTime);
	}
	
	public static int getTryPlay(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sTryPlayTime = sPrefs.getInt("try_play_time", 0);
		return sTryPlayTime;
	}
	
	public static void saveMaxDis(Context ctx, long maxDis){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putLong("max_dis", maxDis);
		sEdit.commit();
		sMaxDistance = maxDis;
		System.out.println("save max dis ="+maxDis);
	}
	
	public static void saveTotalDis(Context ctx, long totalDis){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putLong("total_dis", totalDis);
		sEdit.commit();
		sTotalDistance = totalDis;
		System.out.println("save total dis ="+totalDis);
	}
	
	public static void saveCoinCount(Context ctx, long coinCount){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putLong("coin_count", coinCount);
		sEdit.commit();
		sCoinCount = coinCount;
		System.out.println("save coin count ="+coinCount);
	}
	
	public static void savePropCount(Context ctx, long propCount){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putLong("prop_count", propCount);
		sEdit.commit();
		sPropCount = propCount;
		System.out.println("save prop count ="+propCount);
	}

	public static void saveYinliCount(Context ctx, long count){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putLong("yinli_count", count);
		sEdit.commit();
		sYinliCount = count;
		System.out.println("save yinli count ="+count);
	}
	
	public static void saveGuangsuCount(Context ctx, long count){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putLong("guangsu_count", count);
		sEdit.commit();
		sGuangsuCount = count;
		System.out.println("save guangsu count ="+count);
	}

	public static void saveATKLv(Context ctx, int atkLv){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putInt("atk_lv", atkLv);
		sEdit.commit();
		sAtkLv = atkLv;
		System.out.println("save sAtkLv ="+atkLv);
	}
	
	public static void saveHPLv(Context ctx, int hpLv){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putInt("hp_lv", hpLv);
		sEdit.commit();
		sHPLv = hpLv;
		System.out.println("save sHPLv ="+hpLv);
	}
	
	public static void savePDis(Context ctx, int role, long dis){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		String key = "p1_dis";
		if(role==1){
			sP2Dis = dis;
			key = "p2_dis" ;
		}else if(role==2){
			sP3Dis = dis;
			key = "p3_dis" ;
		}else{
			sP1Dis = dis;
		}
		sEdit.putLong(key, dis);
		sEdit.commit();
		System.out.println("save"+key +" = "+dis);
	}
	
	public static void saveAtk(Context ctx, long atk){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putLong("atk", atk);
		sEdit.commit();
		sAtk = atk;
		System.out.println("save atk = "+atk);
	}
	
	public static void saveHp(Context ctx, long hp){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putLong("hp", hp);
		sEdit.commit();
		sHP = hp;
		System.out.println("save hp = "+hp);
	}
	
	public static void saveR2(Context ctx, boolean r2){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putBoolean("r2", r2);
		sEdit.commit();
		sR2 = r2;
		System.out.println("save r2 = "+r2);
	}
	
	public static void saveR3(Context ctx, boolean r3){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putBoolean("r3", r3);
		sEdit.commit();
		sR3 = r3;
		System.out.println("save r3 = "+r3);
	}
	
	public static void getMaxDis(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sMaxDistance = sPrefs.getLong("max_dis", 0);
	}
	
	public static void getTotalDis(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sTotalDistance = sPrefs.getLong("total_dis", 0);
	}
	
	public static void getCoinCount(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sCoinCount = sPrefs.getLong("coin_count", 0);
	} 
	
	public static void getPropCount(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sPropCount = sPrefs.getLong("prop_count", 0);
	}

	public static void getYinliCount(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sYinliCount = sPrefs.getLong("yinli_count", 0);
	}
	
	public static void getGuangsuCount(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sGuangsuCount = sPrefs.getLong("guangsu_count", 0);
	}
	
	public static void getPDis(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sP1Dis = sPrefs.getLong("p1_dis", 0);
		sP2Dis = sPrefs.getLong("p2_dis", 0);
		sP3Dis = sPrefs.getLong("p3_dis", 0);
	}
	
	public static void getAtk(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sAtk = sPrefs.getLong("atk", 0);
	}
	
	public static void getHP(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sHP = sPrefs.getLong("hp", 0);
	}
	
	public static void getAtkLv(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sAtkLv = sPrefs.getInt("atk_lv", 0);
	}
	
	public static void getHPLv(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sHPLv = sPrefs.getInt("hp_lv", 0);
	}
	
	public static void getR2(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sR2 = sPrefs.getBoolean("r2", false);
	}
	
	public static void getR3(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sR3 = sPrefs.getBoolean("r3", false);
	}
	
	public static float sScaleRate = 1;
	public static float sScaleRateX = 1;
	public static float sScaleRateY = 1;
	public static float sOffsetScreenY = 0;
	

	public static float sStartX = 0;
	public static float sStartY = 0;
	public static float sEndX = 0;
	public static float sEndY = 0;
	public static float sSWRelativeSameSHScaleRate =1;
	public static int sCurBackgroundMusicId = -1;
	public static int sCurBackgroundMusicFormat = -1;
	public static int sCurBackgroundMusicRepeat = -1;
	public static boolean sIsMute = false;
	public static boolean sIsSoundOn = false;
	public static int sCurGameMapIndex = 0;
	public static int sCurRole = ROLE_EHAHA;
	public static long sCurCoinCount = 0;
	public static long sCoinCount = 0;
	public static long sCurDistance = 0;
	public static long sTotalDistance = 0; // 总距离
	
	public static boolean isYinDaoCJB(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		return sPrefs.getBoolean("YD_CJB", true);
	}
	
	public static void saveYinDaoCJB(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putBoolean("YD_CJB", false);
		sEdit.commit();
	}
	
}
