/*
 * Buy-button handler on the start screen that opens the coin-pack buy dialog through
 * showBuyDialog.
 */
package com.zalrotro.korea.activity;

import android.view.View;

class StartBuyOpenListener implements View.OnClickListener {
	final Start_Activity activity;

	StartBuyOpenListener(Start_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// Opens the buy dialog without closing any other dialog.
		activity.showBuyDialog();
	}
}
