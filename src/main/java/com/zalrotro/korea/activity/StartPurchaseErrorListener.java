/*
 * Reacts to a purchase error by retrying coin purchases: it hands coin products back to
 * activity.purchaseItem.
 */
package com.zalrotro.korea.activity;

import com.zalrotro.korea.billing.BillingResult;
import com.zalrotro.korea.billing.PurchaseErrorListener;
import com.zalrotro.korea.billing.PurchaseItem;

class StartPurchaseErrorListener implements PurchaseErrorListener {
	final Start_Activity activity;

	StartPurchaseErrorListener(Start_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onPurchaseError(BillingResult result, PurchaseItem purchase) {
		// A response of -1005 and a released billingHelper both end handling with no further call.
		if (result.getResponse() == -1005) return;
		if (activity.billingHelper == null) return;

		// Only products that isCoinProduct accepts are passed on; others are ignored.
		if (activity.isCoinProduct(purchase)) {
			activity.purchaseItem(purchase);
		}
	}
}
