package com.zalrotro.korea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.zalrotro.korea.scrabble.ia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void firstRunReachesStartWithTenPoints() throws Exception {
		Main_Activity main = Robolectric.buildActivity(Main_Activity.class).setup().get();
		ShadowActivity shadow = shadowOf(main);
		System.out.println("tts=" + main.ttsAvailable);
		Intent next = null;
		for (int i = 0; i < 100 && (next == null || !next.getComponent().getClassName().endsWith("Guide_Activity")); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
			Intent n = shadow.getNextStartedActivity();
			if (n != null) { next = n; System.out.println("started " + n.getComponent()); }
		}
		assertNotNull(next);
		shadow.receiveResult(next, Activity.RESULT_OK, new Intent());
		Intent start = shadow.getNextStartedActivity();
		Start_Activity startActivity = Robolectric.buildActivity(Start_Activity.class, start).setup().get();
		assertEquals("10", ((Button) startActivity.findViewById(R.id.hint_point)).getText().toString());
	}
}
