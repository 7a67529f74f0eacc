/*
 * Shared constants for a fighter game: type and index numbers, enemy and prop tables built once
 * when the interface is initialized, base screen sizes, state codes, stored-value key strings,
 * prices, pay codes and sound resource ids. Fields of an interface are implicitly public, static
 * and final, so any class that implements or names IConstants reads them directly. ENEMY_CONFIG
 * rows are read by column through the ENEMY_CONFIG_INDEX_* constants. EFIGHTER_GROUP_CONFIG lists
 * the enemy types that make up each wave.
 */
package com.game.safisher.airfight;

import org.game.airfight.R;

public interface IConstants {
	/**
	 * Player type numbering is separate from the enemy numbering below, which also starts at 0.
	 */
	int FIGHTER_TYPE_PLAYER = 0;
	
	/**
	 * Enemy types run from 0 to 12 and double as row indexes into ENEMY_CONFIG;
	 * FIGHTER_ENEMY_COUNT (13) sizes that table, so a new type needs both a new constant and a
	 * raised count.
	 */
	int FIGHTER_TYPE_ENEMY_1 = 0;
	int FIGHTER_TYPE_ENEMY_2 = 1;
	int FIGHTER_TYPE_ENEMY_3 = 2;
	int FIGHTER_TYPE_ENEMY_4 = 3;
	int FIGHTER_TYPE_ENEMY_5 = 4;
	int FIGHTER_TYPE_ENEMY_6 = 5;
	int FIGHTER_TYPE_ENEMY_7 = 6;
	int FIGHTER_TYPE_ENEMY_8 = 7;
	int FIGHTER_TYPE_ENEMY_9 = 8;
	int FIGHTER_TYPE_ENEMY_10 = 9;
	int FIGHTER_TYPE_ENEMY_11 = 10;
	int FIGHTER_TYPE_ENEMY_12 = 11;
	int FIGHTER_TYPE_ENEMY_13 = 12;
	int FIGHTER_ENEMY_COUNT = 13;
	
	/*for enemy config*/
	int ENEMY_CONFIG_INDEX_HP = 0;
	/**
	 * Column positions within each ENEMY_CONFIG row, with HP at 0 just above; every row built
	 * below holds five ints in the order HP, prop id, animation id, collision hurt value, drop
	 * value.
	 */
	int ENEMY_CONFIG_INDEX_PROP_ID = 1;
	int ENEMY_CONFIG_INDEX_ANIM_ID = 2;
	int ENEMY_CONFIG_INDEX_COLLISION_HURT_VALUE = 3;
	int ENEMY_CONFIG_INDEX_DROP_PRO = 4;
	/**
	 * Built once during interface initialization by calling createEnemyConfig; the count and index
	 * constants it reads are compile-time constants, so they already hold their values when it
	 * runs.
	 */
	int[][] ENEMY_CONFIG = createEnemyConfig();
	
	static int[][] createEnemyConfig() {
		int[][] result = new int[FIGHTER_ENEMY_COUNT][];
		// HP values are multiples of this truncated to int, e.g. 3.2f*250 gives 800 for enemy 2
		// and 8f*250 gives 2000 for enemy 13; every row also uses it unchanged as the collision
		// hurt value.
		int hp = 250;
		// Drop value for most rows; enemy 7 uses 20 and the boss uses 0 instead.
		int collision_up_hp = 5;
		
		// Filled by index rather than by a literal: the prop id and animation id columns keep the
		// array default of 0, HP is 1 and the drop value is 1.
		result[FIGHTER_TYPE_ENEMY_1] = new int[5];
		result[FIGHTER_TYPE_ENEMY_1][ENEMY_CONFIG_INDEX_HP] = 1;
		result[FIGHTER_TYPE_ENEMY_1][ENEMY_CONFIG_INDEX_COLLISION_HURT_VALUE] = hp;
		result[FIGHTER_TYPE_ENEMY_1][ENEMY_CONFIG_INDEX_DROP_PRO] = 1;
		
		// Literal rows follow the column order above; animation ids climb by 2, from 2 for enemy 2
		// up to 24 for enemy 13.
		result[FIGHTER_TYPE_ENEMY_2] = new int[]{
				(int)(3.2f*hp), 1,
				2, hp, collision_up_hp
		};
		
		
		result[FIGHTER_TYPE_ENEMY_3] = new int[]{
				(int)(4*hp), 2,
				4, hp, collision_up_hp,
		};
		
		result[FIGHTER_TYPE_ENEMY_4] = new int[]{
				(int)(4.4f*hp), 3,
				6, hp, collision_up_hp,
		};
		
		// Here the prop id column takes the enemy type constant's value, which is 4.
		result[FIGHTER_TYPE_ENEMY_5] = new int[]{
				(int)(4.8f*hp), FIGHTER_TYPE_ENEMY_5,
				8, hp, collision_up_hp,
		};
		
		result[FIGHTER_TYPE_ENEMY_6] = new int[]{
				(int)(5.6f*hp), FIGHTER_TYPE_ENEMY_6,
				10, hp, collision_up_hp,
		};
		
		result[FIGHTER_TYPE_ENEMY_7] = new int[]{
				(int)(6.8f*hp), 7,
				12, hp, 20,
		};
		
		result[FIGHTER_TYPE_ENEMY_8] = new int[]{
				(int)(4.6f*hp), 6,
				14, hp, collision_up_hp,
		};
		
		// The boss row uses a fixed HP of 999999 instead of a multiple of hp, and a drop value of
		// 0.
		result[FIGHTER_TYPE_ENEMY_9] = new int[]{
				/*boss*/999999, FIGHTER_TYPE_ENEMY_9,
				16, hp, 0,
		};
		
		result[FIGHTER_TYPE_ENEMY_10] = new int[]{
				(int)(3.8f*hp), FIGHTER_TYPE_ENEMY_10,
				18, hp, collision_up_hp,
		};
		
		result[FIGHTER_TYPE_ENEMY_11] = new int[]{
				(int)(4f*hp), FIGHTER_TYPE_ENEMY_11,
				20, hp, collision_up_hp,
		};
		
		result[FIGHTER_TYPE_ENEMY_12] = new int[]{
				(int)(3.6f*hp), FIGHTER_TYPE_ENEMY_12,
				22, hp, collision_up_hp,
		};
		
		result[FIGHTER_TYPE_ENEMY_13] = new int[]{
				(int)(8f*hp), FIGHTER_TYPE_ENEMY_13,
				24, hp, collision_up_hp,
		};
		
		return result;
	}
	
	/**
	 * Each row is one enemy wave: GameScene.PER_GROUP_F_COUNT (5) distinct FIGHTER_TYPE_ENEMY_*
	 * indexes. Together the rows use every type; the boss (FIGHTER_TYPE_ENEMY_9) is in one row only.
	 */
	int[][] EFIGHTER_GROUP_CONFIG = {
			{FIGHTER_TYPE_ENEMY_1, FIGHTER_TYPE_ENEMY_2, FIGHTER_TYPE_ENEMY_3, FIGHTER_TYPE_ENEMY_4, FIGHTER_TYPE_ENEMY_5},
			{FIGHTER_TYPE_ENEMY_6, FIGHTER_TYPE_ENEMY_7, FIGHTER_TYPE_ENEMY_8, FIGHTER_TYPE_ENEMY_10, FIGHTER_TYPE_ENEMY_11},
			{FIGHTER_TYPE_ENEMY_12, FIGHTER_TYPE_ENEMY_13, FIGHTER_TYPE_ENEMY_1, FIGHTER_TYPE_ENEMY_2, FIGHTER_TYPE_ENEMY_3},
			{FIGHTER_TYPE_ENEMY_4, FIGHTER_TYPE_ENEMY_5, FIGHTER_TYPE_ENEMY_6, FIGHTER_TYPE_ENEMY_7, FIGHTER_TYPE_ENEMY_8},
			{FIGHTER_TYPE_ENEMY_10, FIGHTER_TYPE_ENEMY_11, FIGHTER_TYPE_ENEMY_12, FIGHTER_TYPE_ENEMY_13, FIGHTER_TYPE_ENEMY_1},
			{FIGHTER_TYPE_ENEMY_2, FIGHTER_TYPE_ENEMY_3, FIGHTER_TYPE_ENEMY_9, FIGHTER_TYPE_ENEMY_4, FIGHTER_TYPE_ENEMY_5}
	};
	
	/*for prop config*/
	int PROP_COIN = 0;
	int PROP_JEWEL_1 = 1;
	int PROP_JEWEL_2 = 2;
	int PROP_JEWEL_3 = 3;
	int PROP_JEWEL_4 = 4;
	int PROP_JEWEL_5 = 5;
	int PROP_JEWEL_6 = 6;
	int PROP_DOBLE = 7;
	int PROP_LASER = 8;
	/**
	 * Declared out of numeric order: PROP_MEGNET is 9 and PROP_ROCKET is 10, so prop ids run
	 * contiguously from 0 to 11 and PROP_COUNT is 12.
	 */
	int PROP_HP_BOTTLE = 11;
	int PROP_MEGNET = 9;
	int PROP_ROCKET = PROP_MEGNET + 1;
	int PROP_COUNT = PROP_HP_BOTTLE + 1;
	/**
	 * One count per prop id, indexed 0 to 11 to match PROP_COUNT: 10 for the coin, 5 for each
	 * jewel and 1 for each of the rest.
	 */
	int[] PROP_COUNT_CONFIG = new int[]{
			10, 5, 5, 5, 5,
			5, 5,
			1, 1, 1, 1, 1
	};
	
	int[][] PROP_CONFIG = createPropConfig();
	
	static int[][] createPropConfig() {
		// Fifteen rows. Rows 0 to 6 are keyed by prop constants and rows 7 to 14 by literal
		// indexes. Row lengths vary, from one int for the coin to eight for row 7.
		int[][] result = new int[15][];
		
		result[PROP_COIN] = new int[]{PROP_COIN};
		result[PROP_JEWEL_1] = new int[]{PROP_JEWEL_1, 0};
		result[PROP_JEWEL_2] = new int[]{PROP_JEWEL_2, 0};
		result[PROP_JEWEL_3] = new int[]{PROP_JEWEL_3, 0};
		result[PROP_JEWEL_4] = new int[]{PROP_JEWEL_4, 0};
		result[PROP_JEWEL_5] = new int[]{PROP_JEWEL_5, 0};
		result[PROP_JEWEL_6] = new int[]{PROP_JEWEL_6, 0};
		result[7] = new int[]{0, 0, 0, 0, 0, 1, 3, 4};
		// A row of two zeros.
		result[8] = new int[2];
		result[9] = new int[]{1};
		result[10] = new int[]{2};
		result[11] = new int[]{0, 3};
		result[12] = new int[]{0, 0, 4};
		result[13] = new int[]{0, 0, 5};
		result[14] = new int[]{0, 0, 6};
		
		return result;
	}
	
	int PROP_TYPE_SBGJ = 0;
	int PROP_TYPE_CJB = 1;
	int PROP_TYPE_WYYL = 2;
	int PROP_TYPE_GSFX = 3;
	int PROP_TYPE_COUNT = 4;
	
	int BULLET_TYPE_B_NULL = 0;
	int BULLET_TYPE_B_NORMAL = 1;
	int BULLET_TYPE_B_LASER = 2;
	
	int FIGHTER_STATUS_INIT = -1;
	int FIGHTER_STATUS_MOVE = 0;
	int FIGHTER_STATUS_ATK = 1;
	int FIGHTER_STATUS_HURT = 2;
	int FIGHTER_STATUS_DEAD = 4;
	
	/**
	 * The base layout is portrait, 480 wide by 800 high; the other pairs below give landscape
	 * widths and heights.
	 */
	float BASE_VERSION_SCREEN_WIDTH = 480.0f;
	float BASE_VERSION_SCREEN_HEIGHT = 800.0f;
	
	float BASE_800x480_VERSION_SCREEN_WIDTH = 800.0f;
	float BASE_800x480_VERSION_SCREEN_HEIGHT = 480.0f;
	
	float BASE_1280x720_VERSION_SCREEN_WIDTH = 1280.0f;
	float BASE_1280x720_VERSION_SCREEN_HEIGHT = 720.0f;
	
	float BASE_1920x1080_VERSION_SCREEN_WIDTH = 1920.0f;
	float BASE_1920x1080_VERSION_SCREEN_HEIGHT = 1080.0f;
	
	float BASE_960x540_VERSION_SCREEN_WIDTH = 960.0f;
	float BASE_960x540_VERSION_SCREEN_HEIGHT = 540.0f;
	
	float BASE_480x320_VERSION_SCREEN_WIDTH = 480.0f;
	float BASE_480x320_VERSION_SCREEN_HEIGHT = 320.0f;
	
	int CHEAT_MODE_NONE = -1;
	int CHEAT_GOD_MODE = 1;
	boolean USE_CHEAT_MODE = false;
	
	int CAMP_ENEMY = 0;
	int CAMP_PLAYER = 1;
	int OUT_OF_SCREEN_OFFSET = 30;
	
	/**
	 * Each key string is distinct; changing one string makes reads and writes use a different key.
	 */
	String PERFS_FIELD_ATK_LV = "atk_lv";
	String PERFS_FIELD_HP_LV = "hp_lv";
	String PERFS_FIELD_ATK = "atk";
	String PERFS_FIELD_HP = "hp";
	String PERFS_FIELD_FIRST = "first";
	String PERFS_FIELD_R2 = "r2";
	String PERFS_FIELD_R3 = "r3";
	String PERFS_FIELD_P1_DIS = "p1_dis";
	String PERFS_FIELD_P2_DIS = "p2_dis";
	String PERFS_FIELD_P3_DIS = "p3_dis";
	String PERFS_FIELD_TOTAL_DIS = "total_dis";
	String PERFS_FIELD_FIRST_2_MIN = "first_2_min";
	String PERFS_FIELD_PAY = "pay";
	
	String PERFS_FIELD_MAX_DIS = "max_dis";
	String PERFS_FIELD_TRY_PLAY_TIME = "try_play_time";
	String PERFS_FIELD_COIN_COUNT = "coin_count";
	String PERFS_FIELD_PROP_COUNT = "prop_count";
	String PERFS_FIELD_YINLI_COUNT = "yinli_count";
	String PERFS_FIELD_GUANGSU_COUNT = "guangsu_count";
	
	int LV_UP_ATK_PRICE = 2000;
	int LV_UP_HP_PRICE = 1000;
	
	String PAY_FH = "30000830648002";
	String PAY_WYYL = "30000830648024";
	String PAY_CJB = "30000830648022";
	String PAY_GSFX = "30000830648023";
	String PAY_LB = "30000830648025";
	
	String PAY_GOLD_20000 = "30000830648017";
	String PAY_GOLD_45000 = "30000830648018";
	String PAY_GOLD_70000 = "30000830648019";
	String PAY_GOLD_100000 = "30000830648020";
	
	String PAY_ALIAS_FH = "153950";
	String PAY_ALIAS_2500 = "153949";
	String PAY_ALIAS_15000 = "153951";
	String PAY_ALIAS_25000 = "153952";
	String PAY_ALIAS_40000 = "153953";
	String PAY_ALIAS_LB = "153954";
	String PAY_ALIAS_3_MIN = "153955";
	String PAY_ALIAS_5_CJB = "153956";
	
	boolean DEMO_PAY = false;
	
	String APPID = "YOUR_APP_ID";
	String APPKEY = "YOUR_APP_KEY";
	
	boolean DEMO = true;
	
	int GS_GAME_INIT = 0;
	/**
	 * Each state is the previous one plus one, giving INIT 0 through LEVEL_SELECT 8 and
	 * GS_GAME_STATE_COUNT 9. A state inserted in the chain shifts every later value and the count.
	 */
	int GS_GAME_RUNNING = GS_GAME_INIT + 1;
	int GS_GAME_PAUSE = GS_GAME_RUNNING + 1;
	int GS_GAME_OVER = GS_GAME_PAUSE + 1;
	int GS_GAME_HELP = GS_GAME_OVER + 1;
	int GS_GAME_MAIN_MENU = GS_GAME_HELP + 1;
	int GS_GAME_ABOUT = GS_GAME_MAIN_MENU + 1;
	int GS_GAME_SETTING = GS_GAME_ABOUT + 1;
	int GS_GAME_LEVEL_SELECT = GS_GAME_SETTING + 1;
	int GS_GAME_STATE_COUNT = GS_GAME_LEVEL_SELECT + 1;
	
	int WEAPON_TYPE_NORMAL = 0;
	/**
	 * Chained the same way: NORMAL is 0, NORMAL_DOUBLE is 1 and LASER is 2.
	 */
	int WEAPON_TYPE_NORMAL_DOUBLE = WEAPON_TYPE_NORMAL + 1;
	int WEAPON_TYPE_LASER = WEAPON_TYPE_NORMAL_DOUBLE + 1;
	
	/**
	 * Raw resource ids from the Android generated R class of org.game.airfight, so their values
	 * are fixed by the resource build, not by this file.
	 */
	int SOUND_MUSIC_MM_GB = R.raw.background2;
	int SOUND_MUSIC_GAME_GB = R.raw.background1;
	
	int SOUND_CLICK = R.raw.ui_button;
	int SOUND_EXPLO = R.raw.fire_explo;
	int SOUND_GET_COIN = R.raw.get_coin;
	int SOUND_GET_ITEM = R.raw.get_item;
	int SOUND_PLAYER_DEAD = R.raw.ch_die;
	
	int ROLE_PRICE = 20000;
	int ROLE_EHAHA = 0;
	/**
	 * Roles are numbered 0, 1 and 2 by the same plus-one chaining.
	 */
	int ROLE_EXIXI = ROLE_EHAHA + 1;
	int ROLE_EHEIHEI = ROLE_EXIXI + 1;
	
	int SHOP_SHOW_JB = 1;
	int SHOP_SHOW_DJ = 2;
	
	int DJ_PRICE = 4000;
}
