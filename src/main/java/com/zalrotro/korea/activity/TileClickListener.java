/*
 * Handles a tap on one of the 26 letter keys. It makes the tapped key the selected letter and
 * records it in the slot for the next placement.
 */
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
		// exitMode and the key view are set before the scan, so they change even when the tapped
		// id matches no key.
		scrabbleActivity.exitMode = 1;
		// Slot placedCount + 1 belongs to the tile about to be placed, not to one already on the
		// board.
		scrabbleActivity.placedKeyViews[scrabbleActivity.placedCount + 1] = v;
		// Scans keyIds for the tapped view's id and stops at the first match.
		for (int i = 0; i < 26; i++) {
			if (v.getId() == scrabbleActivity.keyIds[i]) {
				// A previous selection exists only if a letter is already typed. Its key goes back
				// to cellDrawables[0] before the new key gets cellDrawables[1].
				if (scrabbleActivity.typedLetter.length() > 0)
					scrabbleActivity.keyButtons[scrabbleActivity.selectedKeyIndex].setBackgroundResource(scrabbleActivity.cellDrawables[0]);
				scrabbleActivity.typedLetter = scrabbleActivity.letterSet[i];
				scrabbleActivity.keyButtons[i].setBackgroundResource(scrabbleActivity.cellDrawables[1]);
				scrabbleActivity.placedKeyIndexes[scrabbleActivity.placedCount + 1] = i;
				scrabbleActivity.selectedKeyIndex = i;
				break;
			}
		}
	}

}
