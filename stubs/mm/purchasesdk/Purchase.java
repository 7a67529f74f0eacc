/*
 * Stand-in for the carrier billing SDK (no registry serves it), written for this project. No
 * payment can be made here: init succeeds, and every order answers unpaid. Both answers come on
 * the main looper after the call returns.
 */
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_NOT_PAID = 401;

	private static Purchase sInstance;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public static synchronized Purchase getInstance() {
		if (sInstance == null) {
			sInstance = new Purchase();
		}
		return sInstance;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "billing ready";
		case ORDER_NOT_PAID:
			return "not paid: no payment service here";
		default:
			return "unknown code " + code;
		}
	}

	/** There is no carrier here to tell the app's id and key to. */
	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, final OnPurchaseListener listener) {
		mHandler.post(() -> listener.onInitFinish(INIT_OK));
	}

	public String order(Context context, String payCode, final OnPurchaseListener listener) {
		mHandler.post(() -> listener.onBillingFinish(ORDER_NOT_PAID, null));
		return null;
	}
}
