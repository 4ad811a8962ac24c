/*
 * Handles the end of billing setup. On success it queries owned purchases, and on failure it shows
 * a toast and retries setup after two seconds through StartRetryRunnable.
 */
package com.zalrotro.korea.activity;

import android.os.Handler;
import android.widget.Toast;

import com.zalrotro.korea.billing.BillingResult;
import com.zalrotro.korea.billing.BillingSetupListener;
import com.zalrotro.korea.scrabble.ia.R;
import com.zalrotro.korea.utils.GameUtils;

class StartBillingSetupListener implements BillingSetupListener {
	final Start_Activity activity;

	StartBillingSetupListener(Start_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onSetupFinished(BillingResult result) {
		if (!result.isSuccess()) {
			GameUtils.makeToast(activity.getString(R.string.inapp_init_failed), 
				Toast.LENGTH_SHORT).show();
			// new Handler() binds to the current thread's looper, so the retry runs on the thread
			// that received this callback.
			Handler handler = new Handler();
			// The delay is 2000 ms. StartRetryRunnable calls startSetup with this same listener,
			// so each failure schedules another retry.
			handler.postDelayed(new StartRetryRunnable(this), 2000);
		} else {
			// The query results go to activity.coinPurchaseQueryListener.
			activity.billingHelper.queryPurchases(activity.coinPurchaseQueryListener);
		}
	}
}
