/*
 * Start-screen handler that passes a tap on to Start_Activity.showPointDialog.
 */
package com.zalrotro.korea.activity;

import android.view.View;

class StartHintClickListener implements View.OnClickListener {
	final Start_Activity activity;

	StartHintClickListener(Start_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The points button opens the point dialog, whose buy button goes on to the buy dialog.
		activity.showPointDialog();
	}
}
