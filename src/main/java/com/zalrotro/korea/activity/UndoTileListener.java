/*
 * Back-key handler of the game screen that forwards to undoLastTile; GameTest shows the back key
 * emptying the most recently laid cell.
 */
package com.zalrotro.korea.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Takes back the last placed letter.
 */
class UndoTileListener implements OnClickListener {
	
	final Scrabble_Activity scrabbleActivity;
	
	UndoTileListener(	Scrabble_Activity scrabbleActivity) {
		this.scrabbleActivity = scrabbleActivity;
	}

	@Override
	public void onClick(View v) {
		scrabbleActivity.undoLastTile();

	}
}
