/*
 * Rekey-button handler of the game screen. It flags the quiz as chargeable and deals the keyboard
 * again.
 */
package com.zalrotro.korea.activity;

import android.view.View;
import android.view.View.OnClickListener;

class RekeyClickListener implements OnClickListener {

	final Scrabble_Activity scrabbleActivity;

	RekeyClickListener(Scrabble_Activity scrabbleActivity) {
		this.scrabbleActivity = scrabbleActivity;
	}
	@Override
	public void onClick(View v) {
		// Set before the keys are dealt again so that QuizCloseListener charges one relay point when the quiz
		// panel closes.
		scrabbleActivity.shuffleLetters = true;
		// Passes the activity's current stage, so the same stage's key set is redealt; GameTest
		// sees keys 10 to 25 change order.
		scrabbleActivity.refreshKeyboard(scrabbleActivity.stage);

	}
}
