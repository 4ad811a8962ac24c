/*
 * Confirm-button handler of the start screen's buy dialog. It closes the dialog, then either
 * starts the pending coin-pack purchase or shows a notice.
 */
package com.zalrotro.korea.activity;

import android.view.View;
import android.widget.Toast;

import com.zalrotro.korea.scrabble.ia.R;

class StartBuyConfirmListener implements View.OnClickListener {
	final Start_Activity activity;

	StartBuyConfirmListener(Start_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// Cancelled before either branch, so the dialog never stays open behind the purchase flow
		// or the toast.
		activity.buyDialog.cancel();
		// Only pendingCoinIndex 0 and 1 start a purchase; higher values show the in-development
		// toast.
		if (activity.pendingCoinIndex < 2) {
			activity.buyCoinPack();
		} else {
			Toast.makeText(activity.getApplicationContext(), 
					   	   activity.getString(R.string.developing), 
					   	   Toast.LENGTH_LONG).show();
		}
	}
}
