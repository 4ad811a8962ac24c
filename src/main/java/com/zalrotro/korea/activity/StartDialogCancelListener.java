/*
 * Closes the buy dialog by cancelling it.
 */
package com.zalrotro.korea.activity;

import android.view.View;

class StartDialogCancelListener implements View.OnClickListener {
	final Start_Activity activity;

	StartDialogCancelListener(Start_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// cancel() runs the dialog's cancel listener, if it has one, before dismissing it.
		activity.buyDialog.cancel();
	}
}
