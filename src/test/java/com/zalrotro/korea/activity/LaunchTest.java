/*
 * Runs Main_Activity's start-up under Robolectric through TestSupport.launch, which fills the
 * given list with the started intents and returns the started screens' class names. A first run
 * must copy the word data into the files directory, store data version 1, set ten relay points and
 * a comment type that follows the locale, then open the TTS install screen and the guide. Once the
 * guide returns RESULT_OK, Start_Activity shows the points. Later runs go straight to Start and
 * copy the data again only when the stored version is older. The logo tap and the TTS install
 * buttons are checked last.
 */
package com.zalrotro.korea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.Button;

import com.zalrotro.korea.AppContextHolder;
import com.zalrotro.korea.ZalrotroApplication;
import com.zalrotro.korea.prefs.AppPrefs;
import com.zalrotro.korea.prefs.GamePrefs;
import com.zalrotro.korea.scrabble.ia.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	/**
	 * Saved per instance so that the KOREA default set in one test does not reach the next.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	private static File wordFile(String name) {
		return new File(AppContextHolder.getContext().getFilesDir(), "Zalrotro/wordDir/" + name);
	}

	@Test
	public void firstRunCopiesTheDataShowsTheGuideThenStartWithTenPoints() throws Exception {
		Main_Activity main = Robolectric.buildActivity(Main_Activity.class).setup().get();
		assertEquals(10, AppPrefs.getRelayPoint());
		List<Intent> intents = new ArrayList<>();
		// The guide's intent is second in this list, which is why intents.get(1) is the one
		// answered with RESULT_OK below.
		assertEquals(List.of("TTSInstall_Activity", "Guide_Activity"), TestSupport.launch(main, intents));
		assertTrue(wordFile("voca.dat").length() > 0);
		assertEquals(1, GamePrefs.getDataVersion());
		assertEquals(0, GamePrefs.getCommentTypes());

		shadowOf(main).receiveResult(intents.get(1), Activity.RESULT_OK, new Intent());
		Start_Activity start = Robolectric.buildActivity(Start_Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("10", ((Button) start.findViewById(R.id.hint_point)).getText().toString());
	}

	@Test
	public void aFirstRunInKoreaSetsTheKoreanMode() throws Exception {
		Locale.setDefault(Locale.KOREA);
		TestSupport.launch(Robolectric.buildActivity(Main_Activity.class).setup().get(), new ArrayList<>());
		assertEquals(1, GamePrefs.getCommentTypes());
	}

	@Test
	public void aLaterRunGoesStraightToStartAndANewerDataVersionCopiesAgain() throws Exception {
		// With the engine's package installed, launch builds the TextToSpeech, and the TTS install
		// screen no longer appears among the started screens.
		PackageInfo tts = new PackageInfo();
		tts.packageName = "com.google.android.tts";
		shadowOf(AppContextHolder.getContext().getPackageManager()).installPackage(tts);
		TestSupport.launch(Robolectric.buildActivity(Main_Activity.class).setup().get(), new ArrayList<>());
		assertNotNull(ZalrotroApplication.getTextToSpeech());

		// A one-byte voca.dat under an unchanged data version survives the next launch, which
		// proves no copy happened.
		try (FileOutputStream out = new FileOutputStream(wordFile("voca.dat"))) {
			out.write(1);
		}
		assertEquals(List.of("Start_Activity"), TestSupport.launch(Robolectric.buildActivity(Main_Activity.class).setup().get(), new ArrayList<>()));
		assertEquals(1, wordFile("voca.dat").length());

		// Stored version 0 is below the assets' 1, so the launch copies again: the file outgrows
		// the one byte and version 1 is stored.
		GamePrefs.setDataVersion(0);
		assertEquals(List.of("Start_Activity"), TestSupport.launch(Robolectric.buildActivity(Main_Activity.class).setup().get(), new ArrayList<>()));
		assertTrue(wordFile("voca.dat").length() > 1);
		assertEquals(1, GamePrefs.getDataVersion());

		// The assets' version is read whole, though the stored version file is shorter.
		new FileOutputStream(new File(AppContextHolder.getContext().getFilesDir(), "Zalrotro/version.dat")).close();
		GamePrefs.setDataVersion(0);
		assertEquals(List.of("Start_Activity"), TestSupport.launch(Robolectric.buildActivity(Main_Activity.class).setup().get(), new ArrayList<>()));
		assertEquals(1, GamePrefs.getDataVersion());
	}

	@Test
	public void tappingTheLogoGoesOnAtOnce() {
		// Not yet visible, so the logo is still waiting to slide in.
		Main_Activity main = Robolectric.buildActivity(Main_Activity.class).create().start().resume().get();
		// Clicking before the slide-in ends starts Start_Activity at once and finishes Main.
		main.findViewById(R.id.iv_main_zalrotro).performClick();
		assertEquals(Start_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void ttsInstallOkOpensTheEnginesStorePageAndCancelCloses() {
		TTSInstall_Activity a = Robolectric.buildActivity(TTSInstall_Activity.class).setup().get();
		a.findViewById(R.id.ib_ok).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.google.android.tts",
				shadowOf(a).getNextStartedActivity().getData().toString());
		assertTrue(a.isFinishing());
		TTSInstall_Activity b = Robolectric.buildActivity(TTSInstall_Activity.class).setup().get();
		b.findViewById(R.id.ib_cancel).performClick();
		assertTrue(b.isFinishing());
	}
}
