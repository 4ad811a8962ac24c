/*
 * Countdown timer bound to the game activity. Its tick and finish callbacks take no action, so
 * running it changes no game state.
 */
package com.zalrotro.korea.activity;

import android.os.CountDownTimer;

class IdleTimer extends CountDownTimer {

	final Scrabble_Activity scrabbleActivity;

	IdleTimer(Scrabble_Activity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.scrabbleActivity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {

	}

	@Override
	public void onFinish() {

	}

}
