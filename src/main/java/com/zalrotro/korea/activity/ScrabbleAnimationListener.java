/*
 * Shows a decorative image for the length of the stage-clear animation and plays a sound when it
 * begins.
 */
package com.zalrotro.korea.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

/**
 * The ranking opens only after the stage-clear animation ends; a sound plays when it starts.
 */
class ScrabbleAnimationListener implements AnimationListener{
	
	final Scrabble_Activity scrabbleActivity;
	
	ScrabbleAnimationListener(Scrabble_Activity scrabbleActivity) {
		this.scrabbleActivity = scrabbleActivity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The ranking is shown first, then the image is hidden, so the image stays visible until
		// the ranking call returns.
		scrabbleActivity.showRanking();
		scrabbleActivity.bless_image.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		scrabbleActivity.playSound(4);
		scrabbleActivity.bless_image.setVisibility(View.VISIBLE);
	}

}
