/*
 * Keeps static handles to the running application object and its shared speech engine. onCreate
 * sets the instance, and getTextToSpeech returns null until some caller has run initTts on that
 * instance.
 */
package com.zalrotro.korea;

import android.app.Application;
import android.speech.tts.TextToSpeech;

/**
 * The manifest's application class. It keeps the running instance and the one TextToSpeech that
 * SpeechHelper speaks through; initTts creates it once the engine is known to be installed.
 */
public class ZalrotroApplication extends Application {
	private static ZalrotroApplication instance;
	private static TextToSpeech textToSpeech;

	@Override
	public void onCreate() {
		super.onCreate();
		// AppContextHolder and PreferenceStore reach the context through this field, so
		// preferences cannot be read before this assignment.
		instance = this;
	}

	public static ZalrotroApplication getInstance() {
		return instance;
	}

	/**
	 * Null until initTts has run.
	 */
	public static TextToSpeech getTextToSpeech() {
		return textToSpeech;
	}

	public void initTts() {
		// Passes no init listener, so nothing is told when the engine is ready; a second call
		// replaces the stored engine.
		textToSpeech = new TextToSpeech(this, null);
	}
}
