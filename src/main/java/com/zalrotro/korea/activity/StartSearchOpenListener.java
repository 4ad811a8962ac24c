/*
 * Opens the search screen with request code 1234 and plays a slide-in transition from the start
 * screen.
 */
package com.zalrotro.korea.activity;

import android.content.Intent;
import android.view.View;

import com.zalrotro.korea.scrabble.ia.R;

class StartSearchOpenListener implements View.OnClickListener {
	final Start_Activity activity;

	StartSearchOpenListener(Start_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, Search_Activity.class);
		// The search screen's result comes back to Start_Activity with code 1234.
		activity.startActivityForResult(intent, 1234);
		activity.overridePendingTransition(R.anim.translate_left, R.anim.normal_activity);
	}
}
