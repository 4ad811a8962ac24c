package com.zalrotro.korea.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.zalrotro.korea.AppContextHolder;
import com.zalrotro.korea.scrabble.ia.R;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Shared steps of the screen tests. */
final class TestSupport {

	/** Lays out the word data as a first run's copy does. */
	static void installWordData() {
		File root = new File(AppContextHolder.getContext().getFilesDir(), "Zalrotro");
		new File(root, "wordDir").mkdirs();
		new File(root, "sound").mkdirs();
		new Main_Activity().copyAssetsToStorage();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The text of the latest toast made by GameUtils.makeToast. */
	static String toastText() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.zalrotro_toast)).getText().toString();
	}
}
