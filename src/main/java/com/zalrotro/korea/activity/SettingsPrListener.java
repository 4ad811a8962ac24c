/*
 * Dismiss handler for the settings screen's pr image and button. Clearing checked lets the
 * board-size and language cycle listeners act again.
 */
package com.zalrotro.korea.activity;

import android.view.View;

class SettingsPrListener implements View.OnClickListener {
	final Settings_Activity activity;

	SettingsPrListener(Settings_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Closes the panel that SettingsShowPanelListener opened and frees the other buttons.
		activity.checked = false;
		activity.prImage.setVisibility(View.GONE);
		activity.prButton.setVisibility(View.GONE);
	}
}
