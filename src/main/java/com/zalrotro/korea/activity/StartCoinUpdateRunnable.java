/*
 * Shows the current hint-point count on the activity's hint-point button; as a Runnable it can be
 * posted to the UI thread.
 */
package com.zalrotro.korea.activity;

class StartCoinUpdateRunnable implements Runnable {
	final Start_Activity activity;

	StartCoinUpdateRunnable(Start_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		// An int such as 140 is shown as the text "140".
		activity.hintPointButton.setText(String.valueOf(activity.hintPoints));
	}
}
