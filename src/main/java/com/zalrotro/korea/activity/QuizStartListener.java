/*
 * Opens the hint or quiz panel from the game screen. A toast refuses when the player has no
 * points. Otherwise, past stage 0, the top bar is hidden, the hint panel is shown and the board is
 * locked.
 */
package com.zalrotro.korea.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.zalrotro.korea.scrabble.ia.R;
import com.zalrotro.korea.utils.GameUtils;

class QuizStartListener implements OnClickListener {

	final Scrabble_Activity scrabbleActivity;

	QuizStartListener(Scrabble_Activity scrabbleActivity) {
		this.scrabbleActivity = scrabbleActivity;

	}

	@Override
	public void onClick(View v) {

		// Opening the quiz needs at least one relay point, and QuizCloseListener may spend it.
		if (scrabbleActivity.points < 1) {
			GameUtils.makeToast(scrabbleActivity.getString(R.string.type1_quiz), Toast.LENGTH_SHORT).show();
		} else {
			// At stage 0 a click with enough points does nothing visible.
			if (scrabbleActivity.stage > 0) {
				scrabbleActivity.topLayout.setVisibility(View.INVISIBLE);
				scrabbleActivity.hintLayout.setVisibility(View.VISIBLE);
				// The board grid is disabled so cells cannot be tapped while the hint panel covers
				// the top area.
				scrabbleActivity.boardGrid.setEnabled(false);

			}

}
	}
}
