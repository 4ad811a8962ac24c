/*
 * Closes the exit screen: a click sets RESULT_OK, finishes the activity and plays the
 * slide-down/slide-up transition.
 */
package com.zalrotro.korea.activity;

import android.app.Activity;
import android.view.View;

import com.zalrotro.korea.scrabble.ia.R;

class ExitCloseListener implements View.OnClickListener {
	final Exit_Activity activity;

	ExitCloseListener(Exit_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// The result is set before finish() so the calling activity receives RESULT_OK instead of
		// the default cancel result.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
		// overridePendingTransition is called right after finish() so the closing animation
		// replaces the default one.
		activity.overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_up);
	}
}
