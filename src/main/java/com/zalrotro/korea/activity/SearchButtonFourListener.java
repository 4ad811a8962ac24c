package com.zalrotro.korea.activity;

import android.view.View;

import com.zalrotro.korea.utils.ClickEffect;

class SearchButtonFourListener implements View.OnClickListener {
	final Search_Activity activity;

	SearchButtonFourListener(Search_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The click effect plays only when wordCount is above 14; option 4 is selected either way.
		if (activity.wordCount > 14) {
			ClickEffect.play(1, activity.wordFour, 0.9f);
		}
		activity.onOptionSelected(4);
	}
}
