/*
 * Checks Settings_Activity under Robolectric, where the board starts at 9X9 and the language at
 * Korean, as the panel test shows. The board and language buttons cycle through their values, and
 * a new instance reads them back from GamePrefs. The nickname field holds at most ten characters
 * and is saved by Enter or the OK button. Help starts the guide, while the exit button and back
 * both finish the activity. Invite opens a share chooser unless the network is off, and a panel
 * opened by bt_board swallows the other buttons until its own button hides it.
 */
package com.zalrotro.korea.activity;

import static com.zalrotro.korea.activity.TestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrotro.korea.prefs.GamePrefs;
import com.zalrotro.korea.scrabble.ia.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	private static Settings_Activity settings() {
		return Robolectric.buildActivity(Settings_Activity.class).setup().get();
	}

	private static String text(Settings_Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void boardSizeAndLanguageCycleAndAreKept() {
		Settings_Activity a = settings();
		a.findViewById(R.id.img_matrix).performClick();
		// From 9X9, one click gives 11X11 and two more come back to 9X9, so three sizes cycle; the
		// fourth click leaves 11X11.
		assertEquals("11X11", text(a, R.id.main_ballon));
		a.findViewById(R.id.img_matrix).performClick();
		a.findViewById(R.id.img_matrix).performClick();
		assertEquals("9X9", text(a, R.id.main_ballon));
		a.findViewById(R.id.img_matrix).performClick();
		a.findViewById(R.id.img_language).performClick();
		// One click moves the language from Korean to Chinese.
		assertEquals("Chinese", text(a, R.id.main_language));

		Settings_Activity again = settings();
		assertEquals("11X11", text(again, R.id.main_ballon));
		assertEquals("Chinese", text(again, R.id.main_language));
		// The 11X11 choice is stored as board size 1.
		assertEquals(1, GamePrefs.getBadukSize());
	}

	@Test
	public void nicknameTakesTenCharactersAndIsSavedOnEnterOrOk() {
		Settings_Activity a = settings();
		EditText nickname = a.findViewById(R.id.et_settings_input_nickname);
		nickname.setText("");
		// When characters are appended one at a time, every one after the tenth is refused.
		for (char c : "ABCDEFGHIJKLMN".toCharArray()) nickname.getText().append(c);
		assertEquals("ABCDEFGHIJ", nickname.getText().toString());
		nickname.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("ABCDEFGHIJ", GamePrefs.getNickName());

		// Deleting 3 to 10 leaves ABC, which is saved this time by the OK button.
		nickname.getText().delete(3, 10);
		a.findViewById(R.id.ib_settings_nickname_ok).performClick();
		assertEquals("ABC", GamePrefs.getNickName());
	}

	@Test
	public void aNicknameCutToTenIsShownAgainOnReopening() {
		EditText nickname = settings().findViewById(R.id.et_settings_input_nickname);
		// A keyboard replaces its composing text with the whole word.
		nickname.getText().replace(0, nickname.length(), "ABCDEFGHIJKLMN");
		assertEquals("ABCDEFGHIJ", nickname.getText().toString());
		nickname.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

		Settings_Activity again = settings();
		// The ten-character nickname saved by Enter is filled back in, and OK stores it unchanged.
		assertEquals("ABCDEFGHIJ", text(again, R.id.et_settings_input_nickname));
		again.findViewById(R.id.ib_settings_nickname_ok).performClick();
		assertEquals("ABCDEFGHIJ", GamePrefs.getNickName());
	}

	@Test
	public void helpOpensTheGuideAndCloseOrBackLeave() {
		Settings_Activity a = settings();
		a.findViewById(R.id.img_help).performClick();
		// getNextStartedActivity hands back the guide's intent; the guide itself is not run here.
		assertEquals(Guide_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.g_ib_title_exit).performClick();
		assertTrue(a.isFinishing());
		Settings_Activity b = settings();
		b.onBackPressed();
		assertTrue(b.isFinishing());
	}

	@Test
	public void inviteSharesTheStoreLinkOrSaysTheNetworkIsOff() {
		Settings_Activity a = settings();
		a.findViewById(R.id.bt_invite).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		// The chooser carries the share intent under EXTRA_INTENT. Its text is the app's store
		// page, and by default it names no package.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=com.zalrotro.korea.scrabble.ia", share.getStringExtra(Intent.EXTRA_TEXT));
		assertNull(share.getPackage());

		// Under the Korean locale, with this messaging package installed, the share intent is
		// aimed at that package.
		Locale.setDefault(Locale.KOREA);
		PackageInfo kakao = new PackageInfo();
		kakao.packageName = "com.kakao.talk";
		shadowOf(a.getPackageManager()).installPackage(kakao);
		a.findViewById(R.id.bt_invite).performClick();
		share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.kakao.talk", share.getPackage());

		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both mobile and Wi-Fi are marked disconnected, so invite only toasts network_off and
		// starts nothing.
		for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, false, NetworkInfo.State.DISCONNECTED));
		}
		a.findViewById(R.id.bt_invite).performClick();
		assertEquals(a.getString(R.string.network_off), toastText());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void prPanelBlocksTheOtherButtonsUntilItsButtonClosesIt() {
		Settings_Activity a = settings();
		a.findViewById(R.id.bt_board).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.jmiropr_img).getVisibility());
		a.findViewById(R.id.img_matrix).performClick();
		a.findViewById(R.id.img_language).performClick();
		a.findViewById(R.id.img_help).performClick();
		a.findViewById(R.id.bt_invite).performClick();
		// While the panel shows, clicks on size, language, help and invite change nothing and
		// start nothing.
		assertEquals("9X9", text(a, R.id.main_ballon));
		assertEquals("Korean", text(a, R.id.main_language));
		assertNull(shadowOf(a).getNextStartedActivity());

		a.findViewById(R.id.jmiropr_btn).performClick();
		assertEquals(View.GONE, a.findViewById(R.id.jmiropr_btn).getVisibility());
		// Closing the panel hides its button and clears checked, after which the size button works
		// again.
		assertFalse(a.checked);
		a.findViewById(R.id.img_matrix).performClick();
		assertEquals("11X11", text(a, R.id.main_ballon));
	}
}
