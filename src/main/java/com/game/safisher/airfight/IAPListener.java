/*
 * Receives purchase SDK callbacks and passes each billing result on to AirFightActivity, closing
 * its progress dialog when billing or initialisation finishes.
 */
package com.game.safisher.airfight;

import android.content.Context;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener, IConstants{
	
	private final String TAG = "IAPListener";
	
	private AirFightActivity context;
	
	public IAPListener(Context ctx){
		// The cast throws ClassCastException unless the context passed in is an AirFightActivity.
		context = (AirFightActivity) ctx;
	}

	public void onAfterApply() {
	}

	public void onAfterDownload() {
	}

	public void onBeforeApply() {
	}

	public void onBeforeDownload() {
	}

	public void onBillingFinish(int code, HashMap arg1) {
		String result = "订购成功";
        // Codes 102, 104 and 1001 count as success; any other code takes the failure branch.
        if (code == 102 || code == 104 || code == 1001)
        {
            // 购买成功，取出支付代码
            if (arg1 != null)
            {
                // 支付代码
                String payCode = (String) arg1.get("Paycode");
                // Runs even when the map has no Paycode entry, in which case null is passed; when
                // arg1 itself is null, no callback is made.
                context.payCallBack(payCode, true);
                if (payCode != null && payCode.trim().length() != 0)
                {
                    result += ",Paycode:" + payCode;
                }
            }
        }
        else
        {
            result = "订购结果：" + Purchase.getReason(code);
            context.payCallBack("", false);
        }
        // Runs on both branches, so the dialog closes and sIsPaying clears whatever the outcome.
        context.dismissProgressDialog();
        Global.sIsPaying = false;
        
        System.out.println(result);
        
	}

	public void onInitFinish(int code) {
		context.dismissProgressDialog();
		System.out.println("初始化完成！");
	}

	public void onQueryFinish(int arg0, HashMap arg1) {
	}

	public void onUnsubscribeFinish(int arg0) {
	}

}
