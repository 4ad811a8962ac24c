package com.zalrotro.korea.activity;

import android.view.View;

import com.zalrotro.korea.utils.ClickEffect;

class SearchButtonOneListener implements View.OnClickListener {
	final Search_Activity activity;

	SearchButtonOneListener(Search_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The click effect plays only when wordCount is above 14; option 1 is selected either way.
		if (activity.wordCount > 14) {
			ClickEffect.play(1, activity.wordOne, 0.9f);
		}
		activity.onOptionSelected(1);
	}
}
