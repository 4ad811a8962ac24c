/*
 * Background button on the start screen. It steps backgroundIndex on Start_Activity and has
 * updateBackground repaint with the new value.
 */
package com.zalrotro.korea.activity;

import android.view.View;

class StartBackgroundCycleListener implements View.OnClickListener {
	final Start_Activity activity;

	StartBackgroundCycleListener(Start_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Cycles 0 through 10, then wraps to 0 before repainting.
		activity.backgroundIndex = (activity.backgroundIndex + 1) % 11;
		activity.updateBackground();
	}
}
