/*
 * Closes the settings screen with a custom exit animation.
 */
package com.zalrotro.korea.activity;

import android.view.View;

import com.zalrotro.korea.scrabble.ia.R;

class SettingsCloseListener implements View.OnClickListener {
	final Settings_Activity activity;

	SettingsCloseListener(Settings_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		// Called right after finish() so this transition replaces the default one.
		activity.overridePendingTransition(R.anim.normal_activity, R.anim.rightout_activity);
	}
}
