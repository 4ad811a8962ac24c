/*
 * Handles a tap on a board cell. Tiles cannot go on yellow cells. A cell that is empty, tapped
 * while exactly one letter is selected, receives that letter. Any other tap undoes the last placed
 * tile.
 */
package com.zalrotro.korea.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.zalrotro.korea.AppContextHolder;
import com.zalrotro.korea.scrabble.ia.R;
import com.zalrotro.korea.utils.GameUtils;

class BoardItemClickListener implements OnItemClickListener {
	
	final Scrabble_Activity scrabbleActivity;
	
	BoardItemClickListener(Scrabble_Activity scrabbleActivity) {
		this.scrabbleActivity = scrabbleActivity;
	}
	
	@Override
	public void onItemClick(
			
			AdapterView<?> parent, View v, int pos, long id) {
		
		

		// The check on cell type comes first, so a yellow cell only shows the toast and is never
		// touched by either the place or the undo path.
		if (scrabbleActivity.cellTypes[pos] == Scrabble_Activity.CELL_YELLOW) {
			GameUtils.makeToast(scrabbleActivity.getString(R.string.cannotuse), Toast.LENGTH_SHORT).show();
					
		} else {
			// Both conditions are needed to place a tile. An occupied cell, or a tap with no
			// letter or more than one letter typed, falls through to undoLastTile.
			if (scrabbleActivity.typedLetter.length() == 1 && scrabbleActivity.cellOccupied[pos] == 0) {
				scrabbleActivity.placeTile(v, pos, 1);
				
				// The enlarge animation plays on the tapped cell view only after placeTile has run
				// for that position.
				Animation anim = AnimationUtils.loadAnimation(AppContextHolder.getContext(), R.anim.size_large_ani);
				v.startAnimation(anim);

			} else {
				scrabbleActivity.undoLastTile();
			}
		}
		
	}
}
