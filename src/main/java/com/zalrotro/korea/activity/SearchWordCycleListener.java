package com.zalrotro.korea.activity;

import android.view.View;

class SearchWordCycleListener implements View.OnClickListener {
	final Search_Activity activity;

	SearchWordCycleListener(Search_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.matchPos++;
		// Wraps to 1, not 0, so cycling never shows matches[0]; matches must have more than
		// matchCount entries.
		if (activity.matchPos > activity.matchCount) { activity.matchPos = 1; }
		activity.wordNo = activity.matches[activity.matchPos];
		activity.dispatchSearch(2, 0);
	}
}
