package com.zalrotro.korea.activity;

import android.view.View;
import android.view.View.OnClickListener;

class TileClickListener implements OnClickListener {

	final Scrabble_Activity scrabbleActivity;

	TileClickListener(Scrabble_Activity  scrabbleActivity) {
		this.scrabbleActivity = scrabbleActivity;
	}

	@Override
	public void onClick(View v) {
		scrabbleActivity.inputState = 1;
		// Selection slots are indexed from placedCount + 1. This slot is written even when the
		// view matches none of the 26 tile ids.
		scrabbleActivity.selectedViews[scrabbleActivity.placedCount + 1] = v;
		for (int i = 0; i < 26; i++) {
			if (v.getId() == scrabbleActivity.tileIds[i]) {
				// Clears the highlight on the previous tile only when a letter is already
				// selected.
				if (scrabbleActivity.selectedLetter.length() > 0)
					scrabbleActivity.tileViews[scrabbleActivity.selectedTileIndex].setBackgroundResource(scrabbleActivity.tileBackgrounds[0]);
				scrabbleActivity.selectedLetter = scrabbleActivity.letters[i];
				scrabbleActivity.tileViews[i].setBackgroundResource(scrabbleActivity.tileBackgrounds[1]);
				scrabbleActivity.selectedTiles[scrabbleActivity.placedCount + 1] = i;
				scrabbleActivity.selectedTileIndex = i;
				break;
			}
		}
	}

}
