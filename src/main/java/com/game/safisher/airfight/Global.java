/*
 * Holds the game's shared state as static fields and persists part of it to the app's default
 * SharedPreferences. Each save method opens an editor, writes one key, commits synchronously and
 * then copies the value into its matching field, so the field and the store agree after the call.
 * Each loader reads its key back into the field and falls back to a default when the key is
 * absent. Most loaders return void, so callers read the field after calling. sPrefs and sEdit are
 * overwritten by every call and hold only the last instance used.
 */
package com.game.safisher.airfight;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.wiyun.engine.types.WYSize;

/**
 * Implementing IConstants brings in the PERFS_FIELD key names and ROLE_EHAHA, which are used below
 * without qualification.
 */
public class Global implements IConstants {
	
	/**
	 * Reassigned at the start of every save and load, so no call depends on an earlier one having
	 * set it.
	 */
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
	/**
	 * Mirrors the try_play_time key; getTryPlay reads 0 when that key has never been written.
	 */
	public static int sTryPlayTime ;

	/**
	 * From here to sR3, each field pairs with a save method and a loader below; the loaders
	 * default to 0 for numbers and to false for sR2 and sR3.
	 */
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
	/**
	 * IAPListener clears this once billing finishes, whatever the result; no method here persists
	 * it.
	 */
	public static boolean sIsPaying;
	
	public static int half_w;
	public static int half_h;
	
	public static final int SUPER_SPEED_ADD = 4;
	public static final int SUPER_SPEED_TIME = 5000;
	public static long sSuperSpeedTime;
	public static boolean sHasNew;
	public static boolean sGameMusicStop;
	
	/**
	 * Uses the literal key first_2_min rather than an IConstants name, so isFirst2MinRun must use
	 * exactly the same string. The boolean returned by commit is ignored, so the field is set
	 * whether or not the write succeeded.
	 */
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
		sEdit.putBoolean(PERFS_FIELD_FIRST, isFirstRun);
		sEdit.commit();
		sIsFirstRun = isFirstRun;
		System.out.println("save firstRun ="+isFirstRun);
	}
	
	/**
	 * Defaults to true when the key is absent, so a fresh install reports a first run until
	 * saveFirstRun(ctx, false) is called; the result is also cached in sIsFirstRun.
	 */
	public static boolean isFirstRun(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sIsFirstRun = sPrefs.getBoolean(PERFS_FIELD_FIRST, true);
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
	
	/**
	 * Unlike most loaders, this one returns the value as well as caching it in sIsPay; an absent
	 * pay key reads as false.
	 */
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
	
	/**
	 * Stores maxDis without comparing it with the stored maximum, so the caller must check that
	 * the new distance is larger before calling.
	 */
	public static void saveMaxDis(Context ctx, long maxDis){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putLong(PERFS_FIELD_MAX_DIS, maxDis);
		sEdit.commit();
		sMaxDistance = maxDis;
		System.out.println("save max dis ="+maxDis);
	}
	
	/**
	 * Writes sTotalDistance, which is declared further down. The caller passes the new total, not
	 * an amount to add.
	 */
	public static void saveTotalDis(Context ctx, long totalDis){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putLong(PERFS_FIELD_TOTAL_DIS, totalDis);
		sEdit.commit();
		sTotalDistance = totalDis;
		System.out.println("save total dis ="+totalDis);
	}
	
	/**
	 * sCoinCount is the persisted total; no method here stores sCurCoinCount.
	 */
	public static void saveCoinCount(Context ctx, long coinCount){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putLong(PERFS_FIELD_COIN_COUNT, coinCount);
		sEdit.commit();
		sCoinCount = coinCount;
		System.out.println("save coin count ="+coinCount);
	}
	
	public static void savePropCount(Context ctx, long propCount){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putLong(PERFS_FIELD_PROP_COUNT, propCount);
		sEdit.commit();
		sPropCount = propCount;
		System.out.println("save prop count ="+propCount);
	}

	public static void saveYinliCount(Context ctx, long count){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putLong(PERFS_FIELD_YINLI_COUNT, count);
		sEdit.commit();
		sYinliCount = count;
		System.out.println("save yinli count ="+count);
	}
	
	public static void saveGuangsuCount(Context ctx, long count){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putLong(PERFS_FIELD_GUANGSU_COUNT, count);
		sEdit.commit();
		sGuangsuCount = count;
		System.out.println("save guangsu count ="+count);
	}

	public static void saveATKLv(Context ctx, int atkLv){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putInt(PERFS_FIELD_ATK_LV, atkLv);
		sEdit.commit();
		sAtkLv = atkLv;
		System.out.println("save sAtkLv ="+atkLv);
	}
	
	public static void saveHPLv(Context ctx, int hpLv){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putInt(PERFS_FIELD_HP_LV, hpLv);
		sEdit.commit();
		sHPLv = hpLv;
		System.out.println("save sHPLv ="+hpLv);
	}
	
	/**
	 * Rank picks the slot one place after its number. Rank 1 writes P2, rank 2 writes P3, and any
	 * other value, including 0, 3 or a negative number, writes P1. For example, savePDis(ctx, 1,
	 * 500) sets sP2Dis to 500 and stores it under PERFS_FIELD_P2_DIS. Only the chosen slot is
	 * written; the other slots are not shifted down.
	 */
	public static void savePDis(Context ctx, int rank, long dis){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		String key = PERFS_FIELD_P1_DIS;
		if(rank==1){
			sP2Dis = dis;
			key = PERFS_FIELD_P2_DIS ;
		}else if(rank==2){
			sP3Dis = dis;
			key = PERFS_FIELD_P3_DIS ;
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
		sEdit.putLong(PERFS_FIELD_ATK, atk);
		sEdit.commit();
		sAtk = atk;
		System.out.println("save atk = "+atk);
	}
	
	public static void saveHp(Context ctx, long hp){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putLong(PERFS_FIELD_HP, hp);
		sEdit.commit();
		sHP = hp;
		System.out.println("save hp = "+hp);
	}
	
	public static void saveR2(Context ctx, boolean r2){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putBoolean(PERFS_FIELD_R2, r2);
		sEdit.commit();
		sR2 = r2;
		System.out.println("save r2 = "+r2);
	}
	
	public static void saveR3(Context ctx, boolean r3){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putBoolean(PERFS_FIELD_R3, r3);
		sEdit.commit();
		sR3 = r3;
		System.out.println("save r3 = "+r3);
	}
	
	/**
	 * This loader and those after it copy one stored value into its static field, reading 0 when
	 * the key is missing, so callers call it and then read the field.
	 */
	public static void getMaxDis(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sMaxDistance = sPrefs.getLong(PERFS_FIELD_MAX_DIS, 0);
	}
	
	public static void getTotalDis(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sTotalDistance = sPrefs.getLong(PERFS_FIELD_TOTAL_DIS, 0);
	}
	
	public static void getCoinCount(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sCoinCount = sPrefs.getLong(PERFS_FIELD_COIN_COUNT, 0);
	} 
	
	public static void getPropCount(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sPropCount = sPrefs.getLong(PERFS_FIELD_PROP_COUNT, 0);
	}

	public static void getYinliCount(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sYinliCount = sPrefs.getLong(PERFS_FIELD_YINLI_COUNT, 0);
	}
	
	public static void getGuangsuCount(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sGuangsuCount = sPrefs.getLong(PERFS_FIELD_GUANGSU_COUNT, 0);
	}
	
	/**
	 * Loads all three ranked distances at once, each defaulting to 0, whereas savePDis writes only
	 * one of them.
	 */
	public static void getPDis(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sP1Dis = sPrefs.getLong(PERFS_FIELD_P1_DIS, 0);
		sP2Dis = sPrefs.getLong(PERFS_FIELD_P2_DIS, 0);
		sP3Dis = sPrefs.getLong(PERFS_FIELD_P3_DIS, 0);
	}
	
	public static void getAtk(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sAtk = sPrefs.getLong(PERFS_FIELD_ATK, 0);
	}
	
	public static void getHP(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sHP = sPrefs.getLong(PERFS_FIELD_HP, 0);
	}
	
	public static void getAtkLv(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sAtkLv = sPrefs.getInt(PERFS_FIELD_ATK_LV, 0);
	}
	
	public static void getHPLv(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sHPLv = sPrefs.getInt(PERFS_FIELD_HP_LV, 0);
	}
	
	/**
	 * An absent key reads as false, which matches the field's initial value.
	 */
	public static void getR2(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sR2 = sPrefs.getBoolean(PERFS_FIELD_R2, false);
	}
	
	public static void getR3(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sR3 = sPrefs.getBoolean(PERFS_FIELD_R3, false);
	}
	
	/**
	 * The scale rates start at the neutral value 1 and the offset at 0; nothing in this class
	 * assigns or persists them.
	 */
	public static float sScaleRate = 1;
	public static float sScaleRateX = 1;
	public static float sScaleRateY = 1;
	public static float sOffsetScreenY = 0;
	

	public static float sStartX = 0;
	public static float sStartY = 0;
	public static float sEndX = 0;
	public static float sEndY = 0;
	public static float sSWRelativeSameSHScaleRate =1;
	/**
	 * These three start at -1 and, like the other scale and audio fields here, are not persisted.
	 */
	public static int sCurBackgroundMusicId = -1;
	public static int sCurBackgroundMusicFormat = -1;
	public static int sCurBackgroundMusicRepeat = -1;
	public static boolean sIsMute = false;
	public static boolean sIsSoundOn = false;
	public static int sCurGameMapIndex = 0;
	/**
	 * Starts as ROLE_EHAHA from IConstants; no method here persists it.
	 */
	public static int sCurRole = ROLE_EHAHA;
	public static long sCurCoinCount = 0;
	/**
	 * Declared after the methods that use it, which is fine because static fields are initialised
	 * when the class loads; getCoinCount and saveCoinCount keep it in step with storage.
	 */
	public static long sCoinCount = 0;
	/**
	 * Not persisted, unlike sTotalDistance on the next line, which saveTotalDis and getTotalDis
	 * keep in step with storage.
	 */
	public static long sCurDistance = 0;
	public static long sTotalDistance = 0; // 总距离
	
	/**
	 * Reads YD_CJB straight from storage without caching it in a field, and returns true while the
	 * key is absent.
	 */
	public static boolean isYinDaoCJB(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		return sPrefs.getBoolean("YD_CJB", true);
	}
	
	/**
	 * Always writes false, so isYinDaoCJB returns false from then on; no method here sets the key
	 * back to true.
	 */
	public static void saveYinDaoCJB(Context ctx){
		sPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		sEdit = sPrefs.edit();
		sEdit.putBoolean("YD_CJB", false);
		sEdit.commit();
	}
	
}
