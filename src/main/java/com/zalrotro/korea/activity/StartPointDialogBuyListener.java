/*
 * Buy button inside the start screen's point dialog. It moves the user from that dialog to the buy
 * dialog.
 */
package com.zalrotro.korea.activity;

import android.view.View;

class StartPointDialogBuyListener implements View.OnClickListener {
	final Start_Activity activity;

	StartPointDialogBuyListener(Start_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// Closes the point dialog first, then opens the buy dialog.
		activity.pointDialog.dismiss();
		activity.showBuyDialog();
	}
}
