/*
 * Closes the ranking screen and returns a cancelled result to the activity that opened it. The
 * relay_finish extra is set to 0, and a slide transition plays.
 */
package com.zalrotro.korea.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalrotro.korea.scrabble.ia.R;

class RankingCloseListener implements OnClickListener {

	final Ranking_Activity rankingActivity;

	RankingCloseListener(Ranking_Activity rankingActivity) {
		this.rankingActivity = rankingActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("relay_finish", 0);
		// The caller receives RESULT_CANCELED together with the intent, so it can still read
		// relay_finish.
		rankingActivity.setResult(Activity.RESULT_CANCELED, intent);
		rankingActivity.finish();
		// This is called right after finish() so the slide animations replace the default exit
		// transition.
		rankingActivity.overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_up); // Slide down effect
	}
}
