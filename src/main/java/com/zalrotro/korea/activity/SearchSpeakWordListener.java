/*
 * Tap handler on the search screen's headword that speaks currentWord and animates info view 1.
 */
package com.zalrotro.korea.activity;

import android.view.View;

import com.zalrotro.korea.utils.SpeechHelper;

class SearchSpeakWordListener implements View.OnClickListener {
	final Search_Activity activity;

	SearchSpeakWordListener(Search_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The word is spoken only above API 14; the word view animates either way.
		if (activity.sdkInt > 14) {
			// Reads currentWord at click time, so it speaks whichever word the screen holds at
			// that moment.
			SpeechHelper.speakIfEnabled(1, activity.currentWord, 0.9f);
		}
		activity.animateInfo(1);
	}
}
