package com.zalrotro.korea.utils;

import android.speech.tts.UtteranceProgressListener;

class SpeechListener extends UtteranceProgressListener {

	@Override
	public void onDone(String utteranceId) {
		// SpeechHelper.callback must be set before any utterance finishes, or this throws
		// NullPointerException.
		SpeechHelper.callback.onSpeechDone(utteranceId);
	}

	@Override
	public void onError(String arg0) {
		
	}

	@Override
	public void onStart(String arg0) {
		
	}
	
}
