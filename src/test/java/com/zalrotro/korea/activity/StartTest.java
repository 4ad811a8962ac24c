/*
 * Robolectric tests of the start screen. Each test builds Start_Activity through its full startup,
 * then drives it with synthetic swipes, view clicks and activity results. It checks the label
 * texts, the public fields (currentPage, stageOpened, backgroundIndex, hintPoints, soundOn), the
 * GamePrefs and AppPrefs values, and the started intents, toasts and dialogs. Billing goes through
 * the BillingHelper stub: grantPurchase decides which SKUs a purchase flow or inventory query
 * sees, and idle runs posted main-thread work. A second start() in the same test reads the prefs
 * the first activity wrote, which is how persistence is checked.
 */
package com.zalrotro.korea.activity;

import static com.zalrotro.korea.activity.TestSupport.idle;
import static com.zalrotro.korea.activity.TestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrotro.korea.AppContextHolder;
import com.zalrotro.korea.billing.BillingHelper;
import com.zalrotro.korea.billing.BillingResult;
import com.zalrotro.korea.billing.PurchaseItem;
import com.zalrotro.korea.prefs.AppPrefs;
import com.zalrotro.korea.prefs.GamePrefs;
import com.zalrotro.korea.purchase.BuyInfoDialog;
import com.zalrotro.korea.purchase.BuyListDialog;
import com.zalrotro.korea.scrabble.ia.R;
import com.zalrotro.korea.utils.SecurityFileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private static Start_Activity start() {
		// setup() drives the activity through create, start and resume, so every listener and
		// label is in place before a test touches it.
		return Robolectric.buildActivity(Start_Activity.class).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A leftward swipe (to &lt; from) goes to the next page, a rightward one to the previous. */
	private static void swipe(Start_Activity a, float from, float to) {
		// Both events share time 0 and y 100, so only the horizontal distance between the down and
		// up x values can decide the direction.
		a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 100, 0));
		a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to, 100, 0));
	}

	@Test
	public void stagePagesSwipeBothWaysShowingGradeLockAndProgress() {
		Start_Activity a = start();
		assertEquals("Stage 0 of 10", text(a, R.id.ib_main_stage));
		assertEquals("1000", text(a, R.id.best_score));
		assertEquals("0", text(a, R.id.hint_point));
		assertEquals("Beginner", text(a, R.id.ib_main_grade));
		assertTrue(a.stageOpened);

		// 300 to 100 is a leftward swipe, moving forward to page 1, which is locked on fresh
		// prefs.
		swipe(a, 300, 100);
		assertEquals(1, a.currentPage);
		assertEquals("Elementary", text(a, R.id.ib_main_grade));
		assertFalse(a.stageOpened);
		// The locked grade label is dimmed: in the ARGB int, 0x66 is the alpha over full-white
		// RGB.
		assertEquals(0x66FFFFFF, ((TextView) a.findViewById(R.id.ib_main_grade)).getCurrentTextColor());
		for (int i = 0; i < 5; i++) swipe(a, 300, 100);
		assertEquals(5, a.currentPage);
		assertEquals("", text(a, R.id.ib_main_grade));
		assertFalse(a.findViewById(R.id.ib_main_relay).isEnabled());

		// Five of these swipes bring page 5 back to 0; the sixth leaves the page clamped at 0, yet
		// still moves the background.
		for (int i = 0; i < 6; i++) swipe(a, 100, 300);
		assertEquals(0, a.currentPage);
		assertTrue(a.findViewById(R.id.ib_main_relay).isEnabled());
		// The background stepped 6 forward and 6 back, wrapping through 10 → 0 and 0 → 10.
		assertEquals(0, a.backgroundIndex);
		// A backward swipe on page 0 moves the background from 0 to 10, and the forward swipe
		// below wraps 10 back to 0. The background cycles through 11 values and steps on every
		// swipe, even when the page does not change.
		swipe(a, 100, 300);
		assertEquals(10, a.backgroundIndex);
		swipe(a, 300, 100);
		assertEquals(0, a.backgroundIndex);
	}

	@Test
	public void aStageOpensByBoughtStageOrByThePreviousStagePastLevelTen() {
		GamePrefs.setBuyStage(2);
		// The assertions pair each three-character group with a page. Page 2's "111" shows as
		// Stage 11, and in the settings test below, page 0's "107" shows as Stage 7.
		GamePrefs.setStageNum("100100111100100100");
		Start_Activity a = start();
		// The screen opens on page 2 here, not on page 0 as with fresh prefs.
		assertEquals(2, a.currentPage);
		assertEquals("Stage 11 of 10", text(a, R.id.ib_main_stage));
		boolean[] open = new boolean[5];
		// Rewinds from page 2 to page 0, so the loop reads pages 0 to 4 in order.
		for (int i = 0; i < 2; i++) swipe(a, 100, 300);
		for (int page = 0; page < 5; page++) {
			open[page] = a.stageOpened;
			swipe(a, 300, 100);
		}
		// Pages 0 to 2 open through the bought stage 2. Page 3 opens because page 2 is past level
		// ten, at 11. Page 4 stays locked because page 3's group is "100".
		assertTrue(open[0] && open[1] && open[2] && open[3]);
		assertFalse(open[4]);
	}

	@Test
	public void tappingTheTitleCyclesTheBackgroundAndKeepsIt() {
		Start_Activity a = start();
		// With 11 backgrounds, 12 taps from 0 give 12 mod 11 = 1.
		for (int i = 0; i < 12; i++) a.findViewById(R.id.rl_title).performClick();
		assertEquals(1, a.backgroundIndex);
		assertEquals(1, start().backgroundIndex);
	}

	@Test
	public void languageCyclesFiveModesAndSoundToggles() {
		Start_Activity a = start();
		a.findViewById(R.id.icn_language).performClick();
		assertEquals("Chinese", text(a, R.id.icn_language));
		assertEquals(2, GamePrefs.getCommentTypes());
		// Five more taps return to Chinese, so the language cycles through exactly five modes.
		for (int i = 0; i < 5; i++) a.findViewById(R.id.icn_language).performClick();
		assertEquals("Chinese", text(a, R.id.icn_language));

		a.findViewById(R.id.g_dic_sound).performClick();
		assertFalse(GamePrefs.isUseSound());
		// A fresh activity reads the sound setting back from GamePrefs.
		assertFalse(start().soundOn);
	}

	@Test
	public void playStartsAnOpenStageAndExplainsALockedOne() {
		Start_Activity a = start();
		a.findViewById(R.id.ib_main_relay).performClick();
		// Records the intent for Scrabble_Activity. Because getNextStartedActivity removes what it
		// returns, the null at the end proves that no locked-page press started anything.
		assertEquals(Scrabble_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		swipe(a, 300, 100);
		a.findViewById(R.id.ib_main_relay).performClick();
		assertEquals(a.getString(R.string.type1_quiz), toastText());
		// The locked-stage message depends on the hint points and on the page: type1 for page 1
		// with 0 points, type2 for page 1 with 3 points, type3 for page 3.
		a.hintPoints = 3;
		a.findViewById(R.id.ib_main_relay).performClick();
		assertEquals(a.getString(R.string.type2_quiz), toastText());
		swipe(a, 300, 100);
		swipe(a, 300, 100);
		a.findViewById(R.id.ib_main_relay).performClick();
		assertEquals(a.getString(R.string.type3_quiz), toastText());
		assertEquals(null, shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void searchAndSettingsOpenAndComingBackRefreshes() {
		Start_Activity a = start();
		a.findViewById(R.id.g_setting).performClick();
		assertEquals(Settings_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.g_guide).performClick();
		Intent search = shadowOf(a).getNextStartedActivity();
		assertEquals(Search_Activity.class.getName(), search.getComponent().getClassName());

		GamePrefs.setCommentTypes(3);
		AppPrefs.setRelayPoint(42);
		GamePrefs.setBestScore(1500);
		GamePrefs.setStageNum("107100100100100100");
		// Returning RESULT_OK for the search intent makes the screen reread all four prefs changed
		// above: comment type 3 shows as Japanese, and the relay point shows in hint_point.
		shadowOf(a).receiveResult(search, Activity.RESULT_OK, null);
		assertEquals("Japanese", text(a, R.id.icn_language));
		assertEquals("42", text(a, R.id.hint_point));
		assertEquals("1500", text(a, R.id.best_score));
		assertEquals("Stage 7 of 10", text(a, R.id.ib_main_stage));
	}

	private static BuyListDialog openBuyDialogAndPick(Start_Activity a, int row) {
		a.findViewById(R.id.g_dic_buy).performClick();
		BuyListDialog dialog = (BuyListDialog) ShadowDialog.getLatestDialog();
		ListView list = dialog.findViewById(R.id.lv_buy_listview);
		// getView builds a detached row for the given position; clicking it selects that product
		// in the dialog before ib_buy is pressed.
		list.getAdapter().getView(row, null, list).performClick();
		return dialog;
	}

	@Test
	public void buyingCoinsCreditsOnlyAPurchaseTheStoreGranted() throws Exception {
		Start_Activity a = start();
		BuyListDialog dialog = openBuyDialogAndPick(a, 0);
		ListView list = dialog.findViewById(R.id.lv_buy_listview);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Premium", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.bt_name)).getText().toString());
		// Row 0 was never granted, so the stub answers -1005. The dialog closes and no points are
		// credited.
		dialog.findViewById(R.id.ib_buy).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(0, AppPrefs.getRelayPoint());

		BillingHelper.grantPurchase("coin_500");
		openBuyDialogAndPick(a, 1).findViewById(R.id.ib_buy).performClick();
		// The credit is applied from posted main-thread work, so the looper must run before points
		// and label update.
		idle(10);
		assertEquals(500, AppPrefs.getRelayPoint());
		assertEquals("500", text(a, R.id.hint_point));
		AppPrefs.setRelayPoint(0);
		AppPrefs.setFirstInstall(false);
		// With the prefs zeroed and the first-install flag cleared, the sync still restores 500,
		// which shows the purchase was also written to the security file.
		SecurityFileManager.syncSecurityFile(a);
		assertEquals(500, AppPrefs.getRelayPoint());

		openBuyDialogAndPick(a, 2).findViewById(R.id.ib_buy).performClick();
		// Row 2, Premium, only shows a plain toast, read through ShadowToast rather than
		// toastText.
		assertEquals(a.getString(R.string.developing), ShadowToast.getTextOfLatestToast());
		openBuyDialogAndPick(a, 0).findViewById(R.id.ib_cancel).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void pointsButtonOpensThePointDialogWhoseBuyOpensTheBuyDialog() {
		Start_Activity a = start();
		a.findViewById(R.id.hint_point).performClick();
		Dialog point = ShadowDialog.getLatestDialog();
		assertTrue(point instanceof BuyInfoDialog);
		point.findViewById(R.id.ib_buy).performClick();
		assertFalse(point.isShowing());
		assertTrue(ShadowDialog.getLatestDialog() instanceof BuyListDialog);
	}

	@Test
	public void billingSetupConsumesOwnedCoinsAndRetriesAfterAFailure() {
		BillingHelper.grantPurchase("coin_100");
		Start_Activity a = start();
		// The stub's setup always succeeds, so startup queries the inventory and consumes the
		// owned coin_100 for 100 points.
		idle(10);
		assertEquals(100, AppPrefs.getRelayPoint());
		assertEquals("100", text(a, R.id.hint_point));

		// Result code 6 is a failed setup, which shows inapp_init_failed and schedules a retry
		// within 2100 ms.
		new StartBillingSetupListener(a).onSetupFinished(new BillingResult(6));
		assertEquals(a.getString(R.string.inapp_init_failed), toastText());
		BillingHelper.grantPurchase("coin_500");
		idle(2100);
		// The retry consumes coin_500. coin_100 was removed from the owned set when it was
		// consumed, so the total is 100 + 500 = 600, not 700.
		assertEquals(600, AppPrefs.getRelayPoint());
	}

	@Test
	public void consumingAPurchaseThatIsNotOwnedCreditsNothing() {
		Start_Activity a = start();
		// The stub reports code 8 for a SKU that is not owned, and the screen's listener credits
		// nothing for it.
		a.billingHelper.consume(new PurchaseItem("inapp", "coin_100"), a.relayPurchaseUpdateListener);
		assertEquals(0, AppPrefs.getRelayPoint());
	}

	@Test
	public void securityFileRestoresPointsAfterPrefsAreCleared() {
		SecurityFileManager.syncSecurityFile(AppContextHolder.getContext());
		// A first sync on empty state starts the relay point at 10.
		assertEquals(10, AppPrefs.getRelayPoint());
		SecurityFileManager.saveSecurityState(77);
		// Clears the preferences file directly, wiping AppPrefs values, so the only remaining
		// source for 77 is the security file.
		AppContextHolder.getContext().getSharedPreferences("zalrotro_prefs", Context.MODE_PRIVATE).edit().clear().commit();
		SecurityFileManager.syncSecurityFile(AppContextHolder.getContext());
		assertEquals(77, AppPrefs.getRelayPoint());
		assertTrue(AppPrefs.isFirstInstall());
	}
}
