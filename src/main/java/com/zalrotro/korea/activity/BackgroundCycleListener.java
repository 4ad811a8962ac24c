/*
 * Title-tap handler of the game screen that advances the background index kept on
 * Scrabble_Activity and repaints it.
 */
package com.zalrotro.korea.activity;

import android.view.View;
import android.view.View.OnClickListener;

class BackgroundCycleListener implements OnClickListener{

	/**
	 * The game screen whose bgIndex field this listener changes.
	 */
	final Scrabble_Activity scrabbleActivity;
	
	BackgroundCycleListener(Scrabble_Activity scrabbleActivity) {
		this.scrabbleActivity = scrabbleActivity;
	}
	
	@Override
	public void onClick(View v) {
		
		// Cycles bgIndex through 0..10; for example, 10 wraps to 0. applyBackground then uses the new
		// value.
		scrabbleActivity.bgIndex = (scrabbleActivity.bgIndex + 1) % 11;
		scrabbleActivity.applyBackground();

	}
}
