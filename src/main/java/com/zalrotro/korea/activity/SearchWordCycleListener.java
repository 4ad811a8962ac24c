package com.zalrotro.korea.activity;

import android.view.View;

class SearchWordCycleListener implements View.OnClickListener {
	final Search_Activity activity;

	SearchWordCycleListener(Search_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.cycleIndex++;
		// Wraps to 1, not 0, so cycling never shows wordList[0]; wordList must have more than
		// cycleMax entries.
		if (activity.cycleIndex > activity.cycleMax) { activity.cycleIndex = 1; }
		activity.currentWord = activity.wordList[activity.cycleIndex];
		activity.refreshWordView(2, 0);
	}
}
