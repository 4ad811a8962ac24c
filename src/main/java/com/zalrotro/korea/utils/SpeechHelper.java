/*
 * Speaks text through the application's shared TextToSpeech instance and routes finished
 * utterances to the static callback. speak sets US English and the rate, then registers
 * SpeechListener, whose onDone forwards the utterance id to callback. Every call does nothing
 * while ZalrotroApplication returns no engine.
 */
package com.zalrotro.korea.utils;

import android.content.pm.PackageManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.zalrotro.korea.AppContextHolder;
import com.zalrotro.korea.ZalrotroApplication;

import java.util.HashMap;
import java.util.Locale;

public class SpeechHelper {
	private static UtteranceProgressListener listener = new SpeechListener();
	/**
	 * Package-visible so that SpeechListener can read it; it holds one callback at a time for all
	 * utterances.
	 */
	static SpeechCallback callback;

	public static void stopSpeech() {
		TextToSpeech tts = ZalrotroApplication.getTextToSpeech();
		if (tts != null) {
			tts.stop();
			// After shutdown this engine instance cannot speak again, whereas stop alone only cuts
			// off the current speech.
			tts.shutdown();
		}
	}

	/**
	 * Any non-zero enabled speaks.
	 */
	public static void speakIfEnabled(int enabled, String text, float speechRate) {
		if (enabled != 0) speak(text, speechRate);
	}

	private static void speak(String text, float speechRate) {
		TextToSpeech tts = ZalrotroApplication.getTextToSpeech();
		if (tts != null) {
			tts.setLanguage(Locale.US);
			// 1.0 is the normal speech rate.
			tts.setSpeechRate(speechRate);
			// The text is the utterance id that the listener hands to the callback when it is spoken.
			HashMap<String, String> params = new HashMap<String, String>();
			params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, text);
			tts.setOnUtteranceProgressListener(listener);
			// QUEUE_FLUSH drops any utterance still queued or playing before this one starts.
			tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
		}
	}

	/**
	 * Only Google's speech engine package is checked, so any other installed engine still gives
	 * false.
	 */
	public static boolean isTtsInstalled() {
		final String TTS_PACKAGE = "com.google.android.tts";
		boolean isInstalled = false;
		try {
			AppContextHolder.getContext().getPackageManager().getPackageInfo(TTS_PACKAGE, PackageManager.GET_META_DATA);
			isInstalled = true;
		} catch (PackageManager.NameNotFoundException ignore) { }
		return isInstalled;
	}
	
}
