/*
 * Tap handler on the search screen's example sentence that speaks it through SpeechHelper and
 * animates the example view.
 */
package com.zalrotro.korea.activity;

import android.view.View;

import com.zalrotro.korea.utils.SpeechHelper;

class SearchSpeakExampleListener implements View.OnClickListener {
	final Search_Activity activity;

	SearchSpeakExampleListener(Search_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The example is spoken only above API 14; the example view animates either way.
		if (activity.sdkInt > 14) {
			// Uses the same arguments, 1 and 0.9f, that SearchSpeakWordListener uses for the word;
			// speakIfEnabled decides whether sound is on.
			SpeechHelper.speakIfEnabled(1, activity.exampleText, 0.9f);
		}
		activity.animateInfo(4);
	}
}
