/*
 * Exercises Search_Activity by clicking its on-screen keys, on the word data that
 * TestSupport.installWordData puts in place before each test. In the first mode, Enter looks up
 * one word and fills the info card, and a row of three alphabetical neighbours follows the input.
 * The dictionary button cycles through prefix, suffix and contains list modes, where Enter runs a
 * background search behind a progress dialog and fills items. Other tests cover speech, the
 * release of the media players that play a clip, the drawing pad's strokes and
 * FixedWidthRecordParser's fields.
 */
package com.zalrotro.korea.activity;

import static com.zalrotro.korea.activity.TestSupport.idle;
import static com.zalrotro.korea.activity.TestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrotro.korea.ZalrotroApplication;
import com.zalrotro.korea.list.WordItem;
import com.zalrotro.korea.scrabble.ia.R;
import com.zalrotro.korea.utils.FixedWidthRecordParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	private Search_Activity a;

	@Before
	public void openSearch() {
		TestSupport.installWordData();
		a = Robolectric.buildActivity(Search_Activity.class).setup().get();
	}

	private void type(String keys) {
		for (char c : keys.toCharArray()) {
			// Space, '-', '<' and newline map to the space, bar, back and enter keys, and any
			// other character maps to its own key, whose id is found by name. For example, "ca\n"
			// clicks g_ib_keyboard_key_c, then _a, then _enter.
			String name = c == ' ' ? "space" : c == '-' ? "bar" : c == '<' ? "back" : c == '\n' ? "enter" : String.valueOf(c);
			a.findViewById(a.getResources().getIdentifier("g_ib_keyboard_key_" + name, "id", a.getPackageName())).performClick();
		}
	}

	private String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private String neighbours() {
		return text(R.id.g_tv_prev_word_0) + "," + text(R.id.g_tv_prev_word_1) + "," + text(R.id.g_tv_prev_word_2);
	}

	private int image(int id) {
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Enter in modes 1–3 searches on a background task; waits for its list. */
	private String[] listAfterEnter() throws InterruptedException {
		type("\n");
		// Polls up to 400 times 25 ms, about ten seconds, idling the main looper between sleeps so
		// the search result can be delivered. After that cap it reads items as they stand.
		for (int i = 0; i < 400 && a.progressDialog.isShowing(); i++) {
			Thread.sleep(25);
			idle(10);
		}
		String[] words = new String[a.items.size()];
		for (int i = 0; i < words.length; i++) words[i] = ((WordItem) a.items.get(i)).getText();
		return words;
	}

	@Test
	public void keyboardTypesAndShowsTheAlphabeticalNeighbours() {
		type("cat");
		assertEquals("cat", text(R.id.g_tv_keyboard_input));
		assertEquals("car,cat,chair", neighbours());
		type(" -");
		assertEquals("cat -", a.inputText);
		// From "cat -", two backs leave "cat" and a third leaves "ca", so typing x gives "cax".
		type("<<");
		type("<");
		type("x");
		assertEquals("cax", text(R.id.g_tv_keyboard_input));
		a.findViewById(R.id.g_ib_keyboard_key_clear).performClick();
		assertEquals("", text(R.id.g_tv_keyboard_input));
		type("ab");
		// Tapping the input field empties the input.
		a.findViewById(R.id.g_tv_keyboard_input).performClick();
		assertEquals("", a.inputText);
	}

	@Test
	public void enterShowsTheWordsCardOrSaysItIsNotThere() {
		type("cat\n");
		assertEquals("cat", text(R.id.g_tv_info_word_en));
		assertEquals("a small furry pet", text(R.id.g_tv_info_word_kor));
		assertEquals("고양이", text(R.id.g_tv_info_idiom));
		assertTrue(text(R.id.g_tv_info_example_1).startsWith("noun: a small furry animal kept as a pet"));
		TextView example = a.findViewById(R.id.g_tv_info_example_4);
		assertEquals("The cat is sleeping on the sofa.", example.getText().toString());
		ForegroundColorSpan[] spans = ((Spanned) example.getText()).getSpans(0, example.length(), ForegroundColorSpan.class);
		// The example's colour span starts at offset 4, where "cat" begins in the sentence.
		assertEquals(4, ((Spanned) example.getText()).getSpanStart(spans[0]));
		assertEquals(R.drawable.g91, image(R.id.g_iv_info_phonetic_00));
		assertEquals(R.drawable.g107, image(R.id.g_iv_info_phonetic_01));
		assertEquals(R.drawable.g116, image(R.id.g_iv_info_phonetic_03));
		assertEquals(R.drawable.g93, image(R.id.g_iv_info_phonetic_04));
		assertEquals(View.GONE, a.findViewById(R.id.g_iv_info_phonetic_05).getVisibility());

		a.findViewById(R.id.g_ib_keyboard_key_clear).performClick();
		// An unknown word only toasts cannotfind, and the card keeps showing cat.
		type("cax\n");
		assertEquals(a.getString(R.string.cannotfind), toastText());
		assertEquals("cat", text(R.id.g_tv_info_word_en));
	}

	@Test
	public void aWordWithTwoEntriesCyclesThemWithTheMoreButton() {
		type("bat\n");
		assertEquals(View.VISIBLE, a.findViewById(R.id.g_ib_keyboard_more).getVisibility());
		assertEquals("a stick for hitting a ball", text(R.id.g_tv_info_word_kor));
		// Bat has two entries: each click shows the next one, and after the second click it wraps
		// back to the first.
		a.findViewById(R.id.g_ib_keyboard_more).performClick();
		assertEquals("a small flying animal of the night", text(R.id.g_tv_info_word_kor));
		a.findViewById(R.id.g_ib_keyboard_more).performClick();
		assertEquals("a stick for hitting a ball", text(R.id.g_tv_info_word_kor));
	}

	@Test
	public void aWordMovedAlongItsChainIsFoundOnce() {
		type("wild\n");
		// The word must be counted once, with its single meaning on the card.
		assertEquals(1, a.matchCount);
		assertEquals("living in nature, not tame", text(R.id.g_tv_info_word_kor));
	}

	@Test
	public void previousAndNextStepThroughTheListAndANeighbourIsLookedUp() {
		type("cat");
		// Next moves the neighbour window two words on, from car to chair. The two prevs then move
		// it four back, from chair to can.
		a.findViewById(R.id.g_tv_next).performClick();
		assertEquals("chair,clock,cloud", neighbours());
		a.findViewById(R.id.g_tv_prev).performClick();
		a.findViewById(R.id.g_tv_prev).performClick();
		assertEquals("can,cap,car", neighbours());
		// Tapping a neighbour looks that word up as if it had been typed.
		a.findViewById(R.id.g_tv_prev_word_2).performClick();
		assertEquals("car", text(R.id.g_tv_info_word_en));
	}

	@Test
	public void neighboursStayInsideTheList() {
		// A negative start is held at the first record.
		a.loadPrevWords(-5);
		assertEquals("ad,ah,air", neighbours());
		a.loadWordsByPrefix("ad");
		assertEquals("ad,ad,ah", neighbours());
		a.loadWordsByPrefix("zip");
		// Past the last record, the third slot stays empty.
		assertEquals("zebra,zip,", neighbours());
		// The file holds 18703 records: the last three shown are its last three.
		a.loadPrevWords(99999);
		assertEquals(18701, a.currentIndex);
	}

	@Test
	public void prefixSuffixAndContainsModesListTheirMatches() throws InterruptedException {
		// Each click moves to the next mode, and four clicks return to the single-word mode, as
		// the speech test relies on.
		a.findViewById(R.id.g_ib_dictionary).performClick();
		assertEquals("Prefix", text(R.id.g_ib_dictionary));
		assertEquals(View.VISIBLE, a.findViewById(R.id.g_list_layout).getVisibility());
		type("ca");
		assertEquals("[cake, can, cap, car, cat]", Arrays.toString(listAfterEnter()));
		// Item 4 is cat, and its explanation matches the card's meaning.
		assertEquals("a small furry pet", ((WordItem) a.items.get(4)).getExplain());

		a.findViewById(R.id.g_ib_dictionary).performClick();
		a.findViewById(R.id.g_ib_keyboard_key_clear).performClick();
		type("at");
		// Bat is listed twice, once for each of its entries.
		assertEquals("[at, bat, bat, boat, cat, eat, goat, hat, rat]", Arrays.toString(listAfterEnter()));

		a.findViewById(R.id.g_ib_dictionary).performClick();
		a.findViewById(R.id.g_ib_keyboard_key_clear).performClick();
		type("oo");
		assertEquals("[book, door, moon]", Arrays.toString(listAfterEnter()));
	}

	@Test
	public void tooShortOrUnknownTextIsToldInAListMode() throws InterruptedException {
		a.findViewById(R.id.g_ib_dictionary).performClick();
		// A one-letter input in a list mode is refused with too_short before any search is waited
		// for.
		type("c\n");
		assertEquals(a.getString(R.string.too_short), toastText());
		type("qx");
		listAfterEnter();
		assertEquals(a.getString(R.string.cannotfind), toastText());
	}

	@Test
	public void aResultTheWordAndTheExampleAreSpoken() throws InterruptedException {
		ZalrotroApplication.getInstance().initTts();
		a.findViewById(R.id.g_ib_dictionary).performClick();
		type("ca");
		listAfterEnter();
		ListView list = a.findViewById(R.id.g_lv_search);
		// Position 1 of [cake, can, cap, car, cat] is can, which the click speaks.
		list.performItemClick(null, 1, 1);
		assertEquals("can", shadowOf(ZalrotroApplication.getTextToSpeech()).getLastSpokenText());

		a.findViewById(R.id.g_ib_dictionary).performClick();
		// Three more clicks complete the cycle back to the single-word mode, where Enter fills the
		// card.
		a.findViewById(R.id.g_ib_dictionary).performClick();
		a.findViewById(R.id.g_ib_dictionary).performClick();
		a.findViewById(R.id.g_ib_keyboard_key_clear).performClick();
		type("cap\n");
		a.findViewById(R.id.g_tv_info_word_en).performClick();
		assertEquals("cap", shadowOf(ZalrotroApplication.getTextToSpeech()).getLastSpokenText());
		a.findViewById(R.id.g_tv_info_example_4).performClick();
		assertEquals("Put the cap back on the pen.", shadowOf(ZalrotroApplication.getTextToSpeech()).getLastSpokenText());
		// Each utterance has an id and a listener for its end, which runs with no callback set.
		assertEquals("Put the cap back on the pen.", ShadowTextToSpeech.getLastParams().getString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID));
		assertNotNull(shadowOf(ZalrotroApplication.getTextToSpeech()).getUtteranceProgressListener());
		// Idling lets the end-of-utterance listener run.
		idle(10);
	}

	@Test
	public void aSoundsPlayerIsReleasedWhetherTheClipPlaysOrNot() {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Every MediaPlayer created from here on is recorded through its shadow.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// The host has no media info for the clip at first, so it cannot play.
		type("cax\n");
		// Registers the clip with a 100 ms duration and no preparation delay, so the player made
		// by the second Enter can play it to the end.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a.getFilesDir() + "/Zalrotro/sound/sound.mp3"), new ShadowMediaPlayer.MediaInfo(100, 0));
		type("\n");
		// 200 ms covers the 100 ms clip, and both players, the one that could not play and the one
		// that finished, must end in State.END.
		idle(200);
		assertEquals(2, players.size());
		for (ShadowMediaPlayer player : players) assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}

	@Test
	public void thePadDrawsStrokesThatANewWordOrClearWipes() {
		// Child 0 of the canvas frame is the drawing pad. A down followed by a move records two
		// points, and the second is joined to the first.
		View pad = ((android.view.ViewGroup) a.findViewById(R.id.g_fl_drawing_canvas)).getChildAt(0);
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 30, 20, 0));
		assertEquals(2, a.strokePoints.size());
		assertTrue(a.strokePoints.get(1).connectsToPrevious);
		// Looking up a new word wipes the strokes, and so does the clear key.
		type("dog\n");
		assertEquals(0, a.strokePoints.size());
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		a.findViewById(R.id.g_ib_keyboard_key_clear).performClick();
		assertEquals(0, a.strokePoints.size());
	}

	@Test
	public void theRecordParserJoinsTheDescriptionLines() {
		// A zero-filled 217-byte record with text copied in at offsets 2, 27, 67, 107 and 157;
		// every other byte stays zero.
		byte[] record = new byte[217];
		System.arraycopy("kat".getBytes(), 0, record, 2, 3);
		System.arraycopy("noun: a pet (animal)".getBytes(), 0, record, 27, 20);
		System.arraycopy("small".getBytes(), 0, record, 67, 5);
		System.arraycopy("plural: cats".getBytes(), 0, record, 107, 12);
		System.arraycopy("The cat sat.".getBytes(), 0, record, 157, 12);
		String[] parsed = FixedWidthRecordParser.parseRecord(record);
		assertEquals("9", parsed[0]);
		assertEquals("kat", parsed[2]);
		// Index 4 joins the texts at 27 and 67 with a space. Index 8 joins lines with newlines and
		// breaks before "(animal)". Index 9 keeps the text at 27 alone.
		assertEquals("noun: a pet (animal) small", parsed[4]);
		assertEquals("plural: cats", parsed[5]);
		assertEquals("The cat sat.", parsed[7]);
		assertEquals("noun: a pet\n(animal) small\nplural: cats", parsed[8]);
		assertEquals("noun: a pet (animal)", parsed[9]);
	}
}
