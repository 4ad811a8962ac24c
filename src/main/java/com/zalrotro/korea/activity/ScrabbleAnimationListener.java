package com.zalrotro.korea.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

/**
 * The word is submitted only after the effect animation ends; the hint stays hidden while it
 * plays.
 */
class ScrabbleAnimationListener implements AnimationListener{
	
	final Scrabble_Activity scrabbleActivity;
	
	ScrabbleAnimationListener(Scrabble_Activity scrabbleActivity) {
		this.scrabbleActivity = scrabbleActivity;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		scrabbleActivity.submitWord();
		scrabbleActivity.effectView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		scrabbleActivity.setHintVisibility(View.INVISIBLE);
		scrabbleActivity.effectView.setVisibility(View.VISIBLE);
	}

}
