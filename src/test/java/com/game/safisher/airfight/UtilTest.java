/*
 * Exercises the static Util helpers against Robolectric shadows: network state from a shadowed
 * ConnectivityManager, the SD card from a shadowed storage state, and intents caught on the
 * launched activity. It also covers saved infinite-mode records read from shared preferences,
 * random ranges and the angle-to-speed split. Each test sets its shadow state first and then reads
 * Util, so only the set state drives the answers.
 */
package com.game.safisher.airfight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;

import com.wiyun.engine.types.WYPoint;

import org.game.airfight.R;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The Util helpers. */
public class UtilTest extends GameTestBase {
	/**
	 * Detailed and simple state are both connected or both disconnected, and the info is always
	 * marked available, so only the connected flag decides the outcome.
	 */
	private static NetworkInfo network(int type, boolean connected) {
		return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
	}

	@Test
	public void networkStatePrefersMobileThenWifi() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, true));
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, true));
		// With both links up mobile wins, so mobile is checked ahead of wifi.
		assertEquals(Util.NETWORK_STATE_MOBILE3G, Util.GetNetWorkState(context));
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, false));
		assertEquals(Util.NETWORK_STATE_WIFI, Util.GetNetWorkState(context));
		assertTrue(Util.IsNetworkAvailable(context));
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, false));
		// With both links down the state is disconnected and IsNetworkAvailable turns false.
		assertEquals(Util.NETWORK_STATE_DISCONNECTED, Util.GetNetWorkState(context));
		assertFalse(Util.IsNetworkAvailable(context));
	}

	@Test
	public void sdCardPathOnlyWhenMounted() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(Util.CheckSDCard());
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), Util.GetSDCardPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertFalse(Util.CheckSDCard());
		assertNull(Util.GetSDCardPath());
	}

	@Test
	public void urlAndSettingsOpenersStartTheirActivities() {
		AirFightActivity activity = launch();
		// OpenURL gets no context, yet its intent is caught on the launched activity.
		Util.OpenURL("http://example.com/");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://example.com/", view.getDataString());
		Util.OpenSetting();
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
		// The settings intent must carry FLAG_ACTIVITY_NEW_TASK, shown by masking the flags.
		assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals("AirFight", Util.GetString(R.string.app_name));
	}

	@Test
	public void savedRecordsReadNumberAndTextWithDashesForEmptySlots() {
		AirFightActivity activity = launch();
		// The file name joins the mode 2 with "-infinite"; values are "score,name" strings keyed
		// by slot index.
		activity.getSharedPreferences("2-infinite", Context.MODE_PRIVATE).edit().putString("0", "120,ace")
				.putString("3", "0,x").commit();
		String[][] records = Util.getInfiniteRecord(activity, 2);
		assertEquals("120", records[0][0]);
		assertEquals("ace", records[0][1]);
		// Slot 1 was never written, so both its fields read as dashes.
		assertEquals("---", records[1][0]);
		// Slot 3 holds "0,x" yet its name reads as dashes, so a zero-score record counts as empty.
		assertEquals("---", records[3][1]);
		// Five rows come back however few slots are stored.
		assertEquals(5, records.length);
	}

	@Test
	public void randomsStayInTheirHalfOpenRangeAndSpeedsFollowTheAngle() {
		boolean low = false, high = false, zero = false, one = false;
		for (int i = 0; i < 1000; i++) {
			// Bounds 3 and 7 give 3 to 6: the lower bound is included, the upper excluded. A
			// thousand draws should hit both ends and both bits.
			int r = Util.GetRandom(3, 7);
			assertTrue(r >= 3 && r < 7);
			low |= r == 3;
			high |= r == 6;
			int bit = Util.Get0or1();
			zero |= bit == 0;
			one |= bit == 1;
		}
		assertTrue(low && high && zero && one);
		// Equal bounds give that bound.
		assertEquals(5, Util.GetRandom(5, 5));
		// Speed 10 at 90 gives x = 10·cos 90° ≈ 0 and y = 10·sin 90° = 10, so the angle is taken
		// in degrees from the x axis.
		WYPoint up = Util.getXYSpeed(10, 90);
		assertEquals(0, up.x, 0.001);
		assertEquals(10, up.y, 0.001);
	}
}
