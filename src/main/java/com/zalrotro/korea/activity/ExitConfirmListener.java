/*
 * Handles the confirm button on the exit screen by reporting RESULT_OK to the caller and closing
 * with a slide transition.
 */
package com.zalrotro.korea.activity;

import android.app.Activity;
import android.view.View;

import com.zalrotro.korea.scrabble.ia.R;

class ExitConfirmListener implements View.OnClickListener {
	final Exit_Activity activity;

	ExitConfirmListener(Exit_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
		// The animation pair matches the one in ExitCloseListener, so both buttons close the
		// screen the same way.
		activity.overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_up);
	}
}
