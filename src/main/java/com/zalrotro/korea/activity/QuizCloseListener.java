/*
 * Exit handler of the game screen's hint quiz panel. It reads the shuffleLetters flag that
 * RekeyClickListener sets and charges one relay point when the flag is set. It then restores the
 * board. The point count lives in three places that must agree: the pointView label, AppPrefs and
 * the security file.
 */
package com.zalrotro.korea.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.zalrotro.korea.prefs.AppPrefs;
import com.zalrotro.korea.utils.SecurityFileManager;

class QuizCloseListener implements OnClickListener {

	final Scrabble_Activity scrabbleActivity;

	QuizCloseListener(Scrabble_Activity scrabbleActivity) {
		this.scrabbleActivity = scrabbleActivity;
	}

	@Override
	public void onClick(View v) {		
		// A relay point is deducted only if rekey was pressed since the quiz opened. The new
		// value is written to both prefs and the security file.
		if (scrabbleActivity.shuffleLetters) {
			scrabbleActivity.points = scrabbleActivity.points - 1;
			scrabbleActivity.pointView.setText(String.valueOf(scrabbleActivity.points));

			// Both stores get the same value; GameTest restores relay points from the security
			// file with syncSecurityFile, so writing only one would let them drift apart.
			AppPrefs.setRelayPoint(scrabbleActivity.points);
			SecurityFileManager.saveSecurityState(scrabbleActivity.points);
		}

		// Always clears the flag, hides the quiz and re-enables the board, whether or not a point
		// was spent.
		scrabbleActivity.shuffleLetters = false;
		scrabbleActivity.hintLayout.setVisibility(View.INVISIBLE);
		scrabbleActivity.topLayout.setVisibility(View.VISIBLE);
		scrabbleActivity.boardGrid.setEnabled(true);

	}

}
