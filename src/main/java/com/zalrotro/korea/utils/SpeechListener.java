package com.zalrotro.korea.utils;

import android.speech.tts.UtteranceProgressListener;

class SpeechListener extends UtteranceProgressListener {

	@Override
	public void onDone(String utteranceId) {
		// Without a callback set, a finished utterance is passed to no one.
		if (SpeechHelper.callback != null) SpeechHelper.callback.onSpeechDone(utteranceId);
	}

	@Override
	public void onError(String utteranceId) {
		
	}

	@Override
	public void onStart(String utteranceId) {
		
	}
	
}
