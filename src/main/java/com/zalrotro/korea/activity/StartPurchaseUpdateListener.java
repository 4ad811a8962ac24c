/*
 * Credits hint points once a coin purchase has been consumed. It adds 100 or 500 to
 * activity.hintPoints, stores the total in AppPrefs and SecurityFileManager, and refreshes the
 * screen.
 */
package com.zalrotro.korea.activity;

import com.zalrotro.korea.billing.BillingResult;
import com.zalrotro.korea.billing.PurchaseItem;
import com.zalrotro.korea.billing.PurchaseUpdateListener;
import com.zalrotro.korea.prefs.AppPrefs;
import com.zalrotro.korea.utils.SecurityFileManager;

class StartPurchaseUpdateListener implements PurchaseUpdateListener {
	final Start_Activity activity;

	StartPurchaseUpdateListener(Start_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onConsumed(PurchaseItem purchase, BillingResult result) {
		// If the helper has been released or the consume failed, nothing is credited and the UI is
		// not refreshed.
		if (activity.billingHelper == null || result.isFailure()) return;

		if (purchase.getSku().equals("coin_100")) {
			// For example, 40 points become 140.
			activity.hintPoints += 100;
			AppPrefs.setRelayPoint(activity.hintPoints);
			// The new total is written to two stores, both with the same value.
			SecurityFileManager.saveSecurityState(activity.hintPoints);
		} else if (purchase.getSku().equals("coin_500")) {
			activity.hintPoints += 500;
			AppPrefs.setRelayPoint(activity.hintPoints);
			SecurityFileManager.saveSecurityState(activity.hintPoints);
		}
		// This runs for any successful consume, including SKUs that credit nothing.
		activity.refreshUi();
	}
}
