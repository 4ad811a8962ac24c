package com.zalrotro.korea.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ModeToggleListener2 implements OnClickListener{

	final Scrabble_Activity scrabbleActivity;
	
	ModeToggleListener2(Scrabble_Activity scrabbleActivity) {
		this.scrabbleActivity = scrabbleActivity;
	}
	
	@Override
	public void onClick(View v) {
		
		// Cycles modeIndex through 0..10; for example, 10 wraps to 0. applyMode then uses the new
		// value.
		scrabbleActivity.modeIndex = (scrabbleActivity.modeIndex + 1) % 11;
		scrabbleActivity. applyMode();

	}
}
