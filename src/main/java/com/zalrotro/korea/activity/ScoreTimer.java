package com.zalrotro.korea.activity;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Bonus countdown. Each tick adds one to bonusCount and shows score plus bonus; score itself
 * changes only by the flat 100 in onFinish.
 */
class ScoreTimer extends CountDownTimer {

	final Scrabble_Activity scrabbleActivity;

	ScoreTimer(Scrabble_Activity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.scrabbleActivity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		scrabbleActivity.bonusCount = scrabbleActivity.bonusCount + 1;
		scrabbleActivity.bonusText.setText(String.valueOf(scrabbleActivity.bonusCount).trim());
		scrabbleActivity.scoreText.setText(String
				.valueOf(scrabbleActivity.score + scrabbleActivity.bonusCount));
	}

	@Override
	public void onFinish() {
		scrabbleActivity.score = scrabbleActivity.score + 100;
		scrabbleActivity.scoreText.setText(String.valueOf(scrabbleActivity.score));

		scrabbleActivity.bonusLayout.setVisibility(View.GONE);
		scrabbleActivity.bonusText.setVisibility(View.GONE);

		// adjust score
		scrabbleActivity.boardGrid.clearAnimation();
		scrabbleActivity.calcScore(scrabbleActivity.round);

		// The next round is prepared only when the game is not over. Resetting the adapter makes
		// the grid redraw its cells.
		if (!scrabbleActivity.gameOver) {
			scrabbleActivity.prepareNextRound();
			scrabbleActivity.boardGrid.setAdapter(scrabbleActivity.boardAdapter);
			scrabbleActivity.boardAdapter.notifyDataSetChanged();
			
		}
		// Cleared last, so hint clicks stay blocked until scoring and setup are done.
		scrabbleActivity.timerRunning = false;
	}

}
