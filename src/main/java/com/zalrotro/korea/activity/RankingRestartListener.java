/*
 * Restart-button handler of the ranking screen. It hands RESULT_OK back to the game, which
 * GameTest shows resetting score, lives and level instead of finishing.
 */
package com.zalrotro.korea.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalrotro.korea.scrabble.ia.R;

/**
 * Reports RESULT_OK with an empty intent, so the caller can tell restart apart from close.
 */
class RankingRestartListener implements OnClickListener {
	
	final Ranking_Activity rankingActivity;
	
	RankingRestartListener(Ranking_Activity rankingActivity) {
		this.rankingActivity = rankingActivity;
	}
	
	@Override
	public void onClick(View v) {
		// The intent is empty; only the result code carries the restart choice.
		Intent intent = new Intent();
		rankingActivity.setResult(Activity.RESULT_OK, intent);
		rankingActivity.finish();
		// Must follow finish() for the slide transition to apply.
		rankingActivity.overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_up); // Slide down effect
	}

}
