/*
 * Closes the point dialog.
 */
package com.zalrotro.korea.activity;

import android.view.View;

class StartDismissListener implements View.OnClickListener {
	final Start_Activity activity;

	StartDismissListener(Start_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// dismiss() closes the dialog without calling a cancel listener.
		activity.pointDialog.dismiss();
	}
}
