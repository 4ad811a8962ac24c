/*
 * Shows the hidden panel on the settings screen and sets the flag that blocks the guide and invite
 * buttons.
 */
package com.zalrotro.korea.activity;

import android.view.View;

class SettingsShowPanelListener implements View.OnClickListener {
	final Settings_Activity activity;

	SettingsShowPanelListener(Settings_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Once checked is true, SettingsGuideOpenListener and SettingsInviteListener both return
		// early.
		activity.checked = true;
		activity.prImage.setVisibility(View.VISIBLE);
		activity.prButton.setVisibility(View.VISIBLE);
	}
}
