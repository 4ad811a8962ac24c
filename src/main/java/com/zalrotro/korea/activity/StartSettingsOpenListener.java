/*
 * Opens the settings screen with request code 1234 and plays a slide-in transition.
 */
package com.zalrotro.korea.activity;

import android.content.Intent;
import android.view.View;

import com.zalrotro.korea.scrabble.ia.R;

class StartSettingsOpenListener implements View.OnClickListener {
	final Start_Activity activity;

	StartSettingsOpenListener(Start_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, Settings_Activity.class);
		// Settings uses the same request code as search and scrabble, so all three return results
		// under code 1234.
		activity.startActivityForResult(intent, 1234);
		activity.overridePendingTransition(R.anim.translate_left, R.anim.normal_activity);
	}
}
