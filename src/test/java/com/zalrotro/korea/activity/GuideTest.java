/*
 * Drives Guide_Activity under Robolectric and checks its pager, its row of page dots and how it
 * closes. The first test swipes through the four pages, reads the dots after each move and then
 * presses back. The second sets the default locale to Japan before the activity is built, checks
 * which guide images the pager holds, and then taps the title's exit button. Both tests expect
 * RESULT_OK, and restoreLocale puts back any locale a test changed.
 */
package com.zalrotro.korea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.zalrotro.korea.scrabble.ia.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {
	/**
	 * Read when JUnit creates the instance for each test, so restoreLocale puts back the locale
	 * that held before the test changed it.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	/** Which dots are lit, as a string of 1s and 0s. */
	private static String dots(Guide_Activity a) {
		String lit = "";
		// Each paginator child's background is matched by the resource id it was inflated from, so
		// on the third of four pages this yields "0010".
		for (int i = 0; i < a.paginator.getChildCount(); i++) {
			int res = shadowOf(a.paginator.getChildAt(i).getBackground()).getCreatedFromResId();
			lit += res == R.drawable.img_tt_nav_on ? "1" : "0";
		}
		return lit;
	}

	@Test
	public void fourPagesSwipeWithTheirDotsAndBackReturnsOk() {
		Guide_Activity a = Robolectric.buildActivity(Guide_Activity.class).setup().get();
		ViewPager pager = a.findViewById(R.id.pager);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals("1000", dots(a));
		pager.setCurrentItem(1);
		assertEquals("0100", dots(a));
		pager.setCurrentItem(2);
		pager.setCurrentItem(3);
		assertEquals("0001", dots(a));
		pager.setCurrentItem(2);
		assertEquals("0010", dots(a));

		a.onBackPressed();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}

	@Test
	public void theFirstPageFollowsTheLocaleAndCloseReturnsOk() {
		Locale.setDefault(Locale.JAPAN);
		Guide_Activity a = Robolectric.buildActivity(Guide_Activity.class).setup().get();
		ViewPager pager = a.findViewById(R.id.pager);
		String shown = "";
		for (int i = 0; i < pager.getChildCount(); i++) {
			ImageView image = pager.getChildAt(i).findViewById(R.id.iv_guide_view);
			shown += shadowOf(image.getDrawable()).getCreatedFromResId() + " ";
		}
		// Only the pages loaded as pager children are searched. The trailing space keeps one id
		// from matching the start of a longer one.
		assertTrue(shown.contains(R.drawable.img_help03 + " "));
		assertFalse(shown.contains(R.drawable.img_help00 + " "));

		a.findViewById(R.id.g_ib_title_exit).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}
}
