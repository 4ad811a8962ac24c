package com.zalrotro.korea.activity;

import android.view.View;
import android.view.View.OnClickListener;

class HintClickListener implements OnClickListener {

	final Scrabble_Activity scrabbleActivity;

	HintClickListener(Scrabble_Activity scrabbleActivity) {
		this.scrabbleActivity = scrabbleActivity;
	}

	@Override
	public void onClick(View v) {
		// Ignored while the score timer runs.
		if (scrabbleActivity.timerRunning)
			return;
		// With no placed letters, the hint panel is shown. Below three hints, another hint is
		// given. After that, the word is submitted only when answerState is 0.
		if (scrabbleActivity.placedCount < 1) {
			scrabbleActivity.setHintVisibility(View.VISIBLE);

		} else if (scrabbleActivity.hintCount < 3) {
			scrabbleActivity.showHint();

		} else {
			if (scrabbleActivity.answerState == 0) {
				scrabbleActivity.submitWord();
			}
		}

	}

}
