/*
 * Language-button handler of the settings screen. It steps languageIndex, relabels the text and
 * saves it as the comment type, the same preference StartLanguageCycleListener writes.
 */
package com.zalrotro.korea.activity;

import android.view.View;

import com.zalrotro.korea.prefs.GamePrefs;

class SettingsLanguageCycleListener implements View.OnClickListener {
	final Settings_Activity activity;

	SettingsLanguageCycleListener(Settings_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (!activity.checked) {
			// Cycles 0 through 4, so languages needs five entries. It is ignored while checked.
			activity.languageIndex = (activity.languageIndex + 1) % 5;
			activity.languageText.setText(activity.languages[activity.languageIndex]);
			// GameTest sets comment type 0 and then expects each scored word's meaning in the clue
			// list.
			GamePrefs.setCommentTypes(activity.languageIndex);
		}
	}
}
