/*
 * Helpers shared by the screen tests. They lay out the word files, advance the main looper's
 * virtual clock, read the text of the custom toast layout, and poll a Main_Activity launch for the
 * screens it starts. launch keeps collecting until Guide_Activity or Start_Activity appears, or
 * until 200 rounds have passed.
 */
package com.zalrotro.korea.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalrotro.korea.AppContextHolder;
import com.zalrotro.korea.scrabble.ia.R;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
		// idleFor moves the paused main looper's clock forward by the given time and runs every
		// task that comes due meanwhile.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The text of the latest toast made by GameUtils.makeToast. */
	static String toastText() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.zalrotro_toast)).getText().toString();
	}

	/** Runs the logo animation and the data check; returns the screens Main_Activity started, by class name. */
	static List<String> launch(Main_Activity main, List<Intent> intents) throws InterruptedException {
		List<String> names = new ArrayList<>();
		// At most 200 rounds of 100 ms, about 20 virtual seconds, before giving up.
		for (int i = 0; i < 200 && !names.contains("Guide_Activity") && !names.contains("Start_Activity"); i++) {
			idle(100);
			// The real-time sleep gives work on other threads a chance to progress between looper
			// steps.
			Thread.sleep(10);
			// The shadow hands back the latest first: reversed, each batch keeps the order of starting.
			List<Intent> batch = new ArrayList<>();
			for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) batch.add(0, started);
			for (Intent started : batch) {
				intents.add(started);
				// Strips the package name so the names can be compared as bare class names.
				names.add(started.getComponent().getClassName().replace("com.zalrotro.korea.activity.", ""));
			}
		}
		return names;
	}
}
