package com.zalrotro.korea.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.zalrotro.korea.prefs.AppPrefs;
import com.zalrotro.korea.utils.SecurityFileManager;

class ItemUseListener implements OnClickListener {

	final Scrabble_Activity scrabbleActivity;

	ItemUseListener(Scrabble_Activity scrabbleActivity) {
		this.scrabbleActivity = scrabbleActivity;
	}

	@Override
	public void onClick(View v) {		
		// A relay point is deducted only if confirm was pressed since the quiz opened. The new
		// value is written to both prefs and the security file.
		if (scrabbleActivity.itemUsed) {
			scrabbleActivity.relayPoints = scrabbleActivity.relayPoints - 1;
			scrabbleActivity.relayPointText.setText(String.valueOf(scrabbleActivity.relayPoints));

			AppPrefs.setRelayPoint(scrabbleActivity.relayPoints);
			SecurityFileManager.saveSecurityState(scrabbleActivity.relayPoints);
		}

		// Always clears the flag, hides the quiz and re-enables the board, whether or not a point
		// was spent.
		scrabbleActivity.itemUsed = false;
		scrabbleActivity.quizLayout.setVisibility(View.INVISIBLE);
		scrabbleActivity.controlLayout.setVisibility(View.VISIBLE);
		scrabbleActivity.boardGrid.setEnabled(true);

	}

}
