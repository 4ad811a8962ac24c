/*
 * Board-size button handler of the settings screen. It steps sizeIndex, shows the matching label,
 * and saves the value as the baduk size that a new game screen reads.
 */
package com.zalrotro.korea.activity;

import android.view.View;

import com.zalrotro.korea.prefs.GamePrefs;

class SettingsBoardSizeCycleListener implements View.OnClickListener {
	final Settings_Activity activity;

	SettingsBoardSizeCycleListener(Settings_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (!activity.checked) {
			// Cycles 0, 1, 2, then back to 0, so boardSizes needs three entries. It is ignored
			// while checked.
			activity.sizeIndex = (activity.sizeIndex + 1) % 3;
			activity.balloonText.setText(activity.boardSizes[activity.sizeIndex]);
			// Saved on every tap; GameTest shows that value 1 gives an 11x11 board of 121 cells
			// and that the default gives 9x9.
			GamePrefs.setBadukSize(activity.sizeIndex);
		}
	}
}
