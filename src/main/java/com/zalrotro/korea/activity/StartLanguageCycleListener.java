/*
 * Language-button handler on the start screen. It steps languageIndex, shows the new name on
 * languageButton, and saves the value as the comment type in GamePrefs.
 */
package com.zalrotro.korea.activity;

import android.view.View;

import com.zalrotro.korea.prefs.GamePrefs;

class StartLanguageCycleListener implements View.OnClickListener {
	final Start_Activity activity;

	StartLanguageCycleListener(Start_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Cycles 0 through 4, so languageNames needs five entries. It writes the same setting as
		// the Settings screen's mode cycle.
		activity.languageIndex = (activity.languageIndex + 1) % 5;
        activity.languageButton.setText(activity.languageNames[activity.languageIndex]);
        // Saved on every tap with no confirm step; the next game screen built reads this value.
        GamePrefs.setCommentTypes(activity.languageIndex);
	}
}
