/*
 * Runs the end-of-turn bonus countdown for the game activity, then starts the next turn and
 * restores the board.
 */
package com.zalrotro.korea.activity;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Bonus countdown. Each tick adds one to timerTicks and shows score plus bonus; score itself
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
		scrabbleActivity.timerTicks = scrabbleActivity.timerTicks + 1;
		// For example, with score 250 and timerTicks reaching 3, the progress label shows 3 and
		// the score label shows 253.
		scrabbleActivity.progressPointView.setText(String.valueOf(scrabbleActivity.timerTicks).trim());
		scrabbleActivity.scoreView.setText(String
				.valueOf(scrabbleActivity.score + scrabbleActivity.timerTicks));
	}

	@Override
	public void onFinish() {
		// With score 250, onFinish stores and shows 350, whatever timerTicks reached.
		scrabbleActivity.score = scrabbleActivity.score + 100;
		scrabbleActivity.scoreView.setText(String.valueOf(scrabbleActivity.score));

		scrabbleActivity.progressCircle.setVisibility(View.GONE);
		scrabbleActivity.progressPointView.setVisibility(View.GONE);

		// adjust score
		scrabbleActivity.boardGrid.clearAnimation();
		// The next turn restarts at the current stage. It starts only after the board animation is
		// cleared and the progress widgets are hidden.
		scrabbleActivity.startTurn(scrabbleActivity.stage);

		// The board is rebuilt and the adapter re-attached only when the level was not cleared.
		if (!scrabbleActivity.levelCleared) {
			scrabbleActivity.resetBoard();
			scrabbleActivity.boardGrid.setAdapter(scrabbleActivity.gridAdapter);
			scrabbleActivity.gridAdapter.notifyDataSetChanged();
			
		}
		// timeUp is reset last, after the turn and board are back in place.
		scrabbleActivity.timeUp = false;
	}

}
