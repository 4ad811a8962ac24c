package com.zalrotro.korea.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Drops the current letter selection.
 */
class ResetClickListener implements OnClickListener {
	
	final Scrabble_Activity scrabbleActivity;
	
	ResetClickListener(	Scrabble_Activity scrabbleActivity) {
		this.scrabbleActivity = scrabbleActivity;
	}

	@Override
	public void onClick(View v) {
		scrabbleActivity.undoLastTile();

	}
}
