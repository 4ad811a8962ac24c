/*
 * Re-runs a search for one of three previously searched words, picked by the id of the tapped text
 * view.
 */
package com.zalrotro.korea.activity;

import android.graphics.Color;
import android.view.View;

import com.zalrotro.korea.scrabble.ia.R;

class SearchPrevWordListener implements View.OnClickListener {
	final Search_Activity activity;

	SearchPrevWordListener(Search_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.g_tv_prev_word_0:
				// inputText is set before onSearchClick is called, and the tapped entry is then
				// greyed.
				activity.inputText = activity.prevWords[0];
				activity.onSearchClick();
				activity.prevWordViews[0].setTextColor(Color.DKGRAY);
				break;
			case R.id.g_tv_prev_word_1:
				activity.inputText = activity.prevWords[1];
				activity.onSearchClick();
				activity.prevWordViews[1].setTextColor(Color.DKGRAY);
				break;
			case R.id.g_tv_prev_word_2:
				activity.inputText = activity.prevWords[2];
				activity.onSearchClick();
				activity.prevWordViews[2].setTextColor(Color.DKGRAY);
				// Ids other than the three prev-word views fall through and do nothing.
				break;
		}
	}
}
