/*
 * Opens the guide screen from settings, unless activity.checked is set.
 */
package com.zalrotro.korea.activity;

import android.content.Intent;
import android.view.View;

class SettingsGuideOpenListener implements View.OnClickListener {
	final Settings_Activity activity;

	SettingsGuideOpenListener(Settings_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// SettingsShowPanelListener sets checked to true, after which this click does nothing.
		if (!activity.checked) {
			Intent intent = new Intent(activity, Guide_Activity.class);
			activity.startActivity(intent);
		}
	}
}
