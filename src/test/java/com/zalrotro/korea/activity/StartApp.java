/*
 * Walks the first-run path once. TestSupport.launch collects the TTS install screen's intent and
 * then the guide's, and each is built into its own activity to be drawn. Answering the guide with
 * RESULT_OK makes Main start Start_Activity, whose intent is then built as well. Native graphics
 * mode makes the drawing produce real pixels.
 */
package com.zalrotro.korea.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start under Robolectric, its host here: launches Main_Activity as a first run and
 * follows the screens it opens (TTS install, Guide, Start), saving a screenshot of each into
 * target/screens/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Main_Activity main = Robolectric.buildActivity(Main_Activity.class).setup().get();
		save(main, "1-main");
		List<Intent> started = new ArrayList<>();
		TestSupport.launch(main, started);
		Intent tts = started.get(0), guide = started.get(1);
		save(Robolectric.buildActivity(TTSInstall_Activity.class, tts).setup().get(), "2-tts-install");
		save(Robolectric.buildActivity(Guide_Activity.class, guide).setup().get(), "3-guide");
		shadowOf(main).receiveResult(guide, Activity.RESULT_OK, new Intent());
		Intent start = shadowOf(main).getNextStartedActivity();
		save(Robolectric.buildActivity(Start_Activity.class, start).setup().get(), "4-start");
	}

	private static void save(Activity activity, String name) throws Exception {
		// Half a second of idling lets posted work and animations settle before drawing.
		TestSupport.idle(500);
		View root = activity.getWindow().getDecorView();
		// Draws the decor view at the size that setup laid it out to, so its width and height must
		// be above zero for createBitmap.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved target/screens/" + name + ".png");
	}
}
