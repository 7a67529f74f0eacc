/*
 * Stand-in for the carrier billing SDK (no registry serves it; see Purchase.java): the answers the
 * game listens for.
 */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap result);
}
