/*
 * Click handler for the exit screen's cancel button. It closes the screen with a cancelled result
 * and attaches no data, and the game screen stays open after receiving it.
 */
package com.zalrotro.korea.activity;

import android.app.Activity;
import android.view.View;

import com.zalrotro.korea.scrabble.ia.R;

/**
 * Closes the exit screen as cancelled so the caller receives RESULT_CANCELED.
 */
class ExitCancelListener implements View.OnClickListener {
	final Exit_Activity activity;
	ExitCancelListener(Exit_Activity activity) {
		this.activity = activity;
	}
   @Override
   public void onClick(View v) {

      // Sets no extras, unlike RatingClickListener's rating_cancel; GameTest shows the game screen
      // staying open after this result.
      activity.setResult(Activity.RESULT_CANCELED);
      activity.finish();
      // Called after finish so the slide animation applies to this close.
      activity.overridePendingTransition(
            R.anim.slide_in_down, 
            R.anim.slide_out_up);

   }
}
