/*
 * Enter-key handler of the game screen. Depending on placedCount, lifeIndex and rankingPending, it
 * plays a warning sound, confirms the word, or opens the ranking.
 */
package com.zalrotro.korea.activity;

import android.view.View;
import android.view.View.OnClickListener;

class WordConfirmListener implements OnClickListener {

	final Scrabble_Activity scrabbleActivity;

	WordConfirmListener(Scrabble_Activity scrabbleActivity) {
		this.scrabbleActivity = scrabbleActivity;
	}

	@Override
	public void onClick(View v) {
		// Ignored while the score timer runs.
		if (scrabbleActivity.timeUp)
			return;
		// With no placed letters, only a ding plays. While lives remain, the laid word is
		// confirmed. After that, the ranking opens only when none is pending.
		if (scrabbleActivity.placedCount < 1) {
			scrabbleActivity.playSound(0);

		} else if (scrabbleActivity.lifeIndex < 3) {
			// lifeIndex counts lost lives from 0 (GameTest sees 1 after one missing word), so
			// values 0 to 2 still allow play.
			scrabbleActivity.confirmWord();

		} else {
			if (scrabbleActivity.rankingPending == 0) {
				scrabbleActivity.showRanking();
			}
		}

	}

}
