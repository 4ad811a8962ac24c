/*
 * Robolectric tests that drive the game screen through its real listeners and then check board
 * arrays, score labels, preferences and the screens it starts. Each test builds a fresh
 * Scrabble_Activity with game(), which installs word data and loads the word list on the test
 * thread. Helpers lay letters by tapping a key and then a grid cell, and they compare drawables by
 * the resource id each was made from. Preferences set before game() shape the new game, so the
 * order of steps inside a test matters. Results of started screens are handed back with
 * receiveResult to follow the flow between screens.
 */
package com.zalrotro.korea.activity;

import static com.zalrotro.korea.activity.TestSupport.idle;
import static com.zalrotro.korea.activity.TestSupport.toastText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrotro.korea.prefs.AppPrefs;
import com.zalrotro.korea.prefs.GamePrefs;
import com.zalrotro.korea.scrabble.ia.R;
import com.zalrotro.korea.utils.GameUtils;
import com.zalrotro.korea.utils.SecurityFileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Each call gives a new activity, while preferences written earlier in the same test persist,
	 * as the background test relies on.
	 */
	private static Scrabble_Activity game() {
		TestSupport.installWordData();
		Scrabble_Activity a = Robolectric.buildActivity(Scrabble_Activity.class).setup().get();
		// The word list loads on a background thread; loading it here as well waits for it.
		a.loadWordFile();
		return a;
	}

	/**
	 * Throws ClassCastException if the id does not belong to a TextView.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Drawable objects are not compared directly; the shadow reports the resource id they were
	 * inflated from.
	 */
	private static int background(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/** Picks the key of each letter (stage 0 keys run a..z) and taps its cell. */
	private static void lay(Scrabble_Activity a, String letters, int... cells) {
		GridView grid = a.findViewById(R.id.g_gv_baduk);
		// letters and cells pair by index, so letters needs at least cells.length characters.
		for (int i = 0; i < cells.length; i++) {
			// 'c' minus 'a' is 2, so "c" picks keyButtons[2]; this holds only while the keys read
			// a to z in order.
			a.keyButtons[letters.charAt(i) - 'a'].performClick();
			// Goes through the grid's item-click listener as a real tap would, with id 0.
			grid.performItemClick(grid.getChildAt(cells[i]), cells[i], 0);
		}
	}

	/** A three-letter word with the centre vowel in the middle. */
	private static String centreWord(Scrabble_Activity a) {
		// Picks by the centre vowel's position in aeiou; for example, vowel o is index 3 and gives
		// "dog", so both strings must stay aligned.
		return new String[] {"cat", "bed", "pig", "dog", "sun"}["aeiou".indexOf(a.vowelChar)];
	}

	/** Lays the centre word across the middle row of a 9x9 board (cells 39 and 41) and presses enter. */
	private static String playCentreWord(Scrabble_Activity a) {
		String word = centreWord(a);
		// On a 9x9 board cell 40 is row 4, column 4, the centre that already holds the vowel, so
		// 39 and 41 flank it.
		lay(a, "" + word.charAt(0) + word.charAt(2), 39, 41);
		a.findViewById(R.id.g_ib_keyboard_key_enter).performClick();
		return word;
	}

	/** Lays "q" on both sides of a lettered cell with free neighbours and presses enter. */
	private static void playNonsense(Scrabble_Activity a) {
		// Scans 10 to 70 so that cell - 1 and cell + 1 stay inside the 81 cells; a column from 2
		// to 6 keeps both neighbours in the same row.
		for (int cell = 10; cell < 71; cell++) {
			if (a.cellOccupied[cell] == 1 && a.cellOccupied[cell - 1] == 0 && a.cellOccupied[cell + 1] == 0 && cell % 9 > 1 && cell % 9 < 7) {
				// Assumes a q on each side of any letter never forms a dictionary word, so each
				// call costs one life.
				lay(a, "qq", cell - 1, cell + 1);
				a.findViewById(R.id.g_ib_keyboard_key_enter).performClick();
				return;
			}
		}
		// Reached only when no letter on the board has both row neighbours free.
		throw new AssertionError("no free cells");
	}

	/**
	 * Sums over 81 cells, so it only fits the default 9x9 board.
	 */
	private static int occupied(Scrabble_Activity a) {
		int n = 0;
		for (int i = 0; i < 81; i++) n += a.cellOccupied[i];
		return n;
	}

	@Test
	public void aNewGameSetsUpTheShownStageAndTheBoardSizeFromSettings() {
		// Set before game(), so the new screen shows 7 points.
		AppPrefs.setRelayPoint(7);
		Scrabble_Activity a = game();
		// With default settings the board is 9x9, so the grid has 81 cells.
		assertEquals(81, ((GridView) a.findViewById(R.id.g_gv_baduk)).getAdapter().getCount());
		assertEquals(R.drawable.img_tt_lv01, background(a.findViewById(R.id.iv_title_level_img)));
		// cellLetters[4][4] is the 9x9 centre, seeded with a vowel that vowelChar also holds.
		assertTrue("aeiou".indexOf(a.cellLetters[4][4]) >= 0);
		assertEquals(String.valueOf((char) a.vowelChar), a.cellLetters[4][4]);
		assertEquals("5", text(a, R.id.g_tv_remain));
		assertEquals("1000", text(a, R.id.g_tv_score_best));
		assertEquals("7", text(a, R.id.g_ib_point));
		assertEquals("a", a.keyButtons[0].getText().toString());
		assertEquals("z", a.keyButtons[25].getText().toString());
		assertEquals(View.GONE, a.hintButton.getVisibility());

		// Size 1 and mode 2 change the next game: an 11x11 board of 121 cells, 6 words left, keys
		// from index 19 up shown, and the hint button visible.
		GamePrefs.setBadukSize(1);
		GamePrefs.setBadukMode(2);
		Scrabble_Activity b = game();
		assertEquals(11, b.boardSize);
		assertEquals(121, ((GridView) b.findViewById(R.id.g_gv_baduk)).getAdapter().getCount());
		assertEquals("6", text(b, R.id.g_tv_remain));
		assertEquals(View.INVISIBLE, b.keyButtons[18].getVisibility());
		assertEquals(View.VISIBLE, b.keyButtons[19].getVisibility());
		assertEquals(View.VISIBLE, b.hintButton.getVisibility());
	}

	@Test
	public void aPickedLetterIsLaidOnlyInLineAndComesBackOnBackOrASecondTap() {
		Scrabble_Activity a = game();
		GridView grid = a.findViewById(R.id.g_gv_baduk);
		a.keyButtons[2].performClick();
		// A picked key is marked with the yellow cell background.
		assertEquals(R.drawable.cell_yellow, background(a.keyButtons[2]));
		grid.performItemClick(grid.getChildAt(39), 39, 0);
		assertEquals("c", a.cellLetters[3][4]);
		assertEquals(R.drawable.n_btn_baduk_c_normal, background(grid.getChildAt(39)));
		// The second letter in the same row fixes the direction; cell 13 is row 1 and off that
		// line, so it is refused with a toast.
		lay(a, "t", 41);
		lay(a, "x", 13);
		assertEquals(a.getString(R.string.wrongdirection), toastText());
		assertEquals(0, a.cellOccupied[13]);
		assertEquals(2, a.placedCount);

		// Back removes the last tile, at 41; tapping 39 again lifts that tile too and leaves
		// nothing placed.
		a.findViewById(R.id.g_ib_keyboard_key_back).performClick();
		assertEquals(0, a.cellOccupied[41]);
		assertEquals(R.drawable.cell_blank, background(grid.getChildAt(41)));
		grid.performItemClick(grid.getChildAt(39), 39, 0);
		assertEquals(0, a.placedCount);
		assertEquals("", a.cellLetters[3][4]);
	}

	@Test
	public void aYellowCellCannotBeUsed() {
		// Mode 3 gives a board whose cell 0 refuses tiles.
		GamePrefs.setBadukMode(3);
		Scrabble_Activity a = game();
		GridView grid = a.findViewById(R.id.g_gv_baduk);
		a.keyButtons[10].performClick();
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertEquals(a.getString(R.string.cannotuse), toastText());
		assertEquals(0, a.cellOccupied[0]);
	}

	@Test
	public void enterScoresAFoundWordWithItsMeaningThenTheAutomaticTurnAnswers() {
		// Comment type 0 puts each word's meaning into its clue.
		GamePrefs.setCommentTypes(0);
		Scrabble_Activity a = game();
		String word = playCentreWord(a);
		// Three letters score 3, and the words-left count drops from 5 to 4.
		assertEquals("3", text(a, R.id.g_tv_score_my));
		assertEquals("4", text(a, R.id.g_tv_remain));
		ListView clues = a.findViewById(R.id.g_lv_info_clue);
		WordClue first = (WordClue) clues.getAdapter().getItem(0);
		assertEquals(word, first.getAnswer());
		// The clue is a space, the word and three spaces (word length plus 4), so a length above
		// word length plus 6 means a meaning of at least three characters.
		assertTrue(first.getClue(), first.getClue().startsWith(" " + word + "   ") && first.getClue().length() > word.length() + 6);

		// The automatic turn laid a dictionary word across the board's letters.
		assertEquals(2, clues.getAdapter().getCount());
		String auto = ((WordClue) clues.getAdapter().getItem(1)).getAnswer();
		// The reply crosses one existing letter, so it adds its length minus one cells to the
		// three already there.
		assertEquals(3 + auto.length() - 1, occupied(a));
	}

	@Test
	public void aWordMissingFromTheDictionaryCostsALifeAndItsTiles() {
		Scrabble_Activity a = game();
		// Assumes no q-vowel-q word is in the installed word data.
		lay(a, "qq", 39, 41);
		a.findViewById(R.id.g_ib_keyboard_key_enter).performClick();
		// The automatic turn that follows may toast too, so the message is looked for among all shown.
		String missing = "[ q" + (char) a.vowelChar + "q ]" + a.getString(R.string.not_found);
		assertTrue(ShadowToast.showedCustomToast(missing, R.id.zalrotro_toast));
		// One missing word moves lifeIndex from 0 to 1.
		assertEquals(1, a.lifeIndex);
		// The automatic turn follows and may use those cells, but not with the taken-back q.
		assertFalse("q".equals(a.cellLetters[3][4]) || "q".equals(a.cellLetters[5][4]));
		ImageView lives = a.findViewById(R.id.iv_out_count);
		// The lives image switches to its second picture after the first loss.
		assertEquals(R.drawable.n_img_common_life_02, shadowOf(lives.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aCrossWordIsCheckedAndScoredWithTheLaidWord() {
		Scrabble_Activity a = game();
		// An o at [5][5] is cell 50, just below 41, so laying at 41 also forms a two-letter cross
		// word.
		a.cellLetters[5][5] = "o";
		a.cellOccupied[50] = 1;
		playCentreWord(a);
		// The test expects 2 * (3 + 2) = 10: the laid word's 3 letters plus the cross word's 2,
		// doubled.
		assertEquals(2 * (3 + 2), a.score);
	}

	@Test
	public void aUsedWordIsRefusedAndEnterWithNothingLaidPlaysASound() {
		Scrabble_Activity a = game();
		playCentreWord(a);
		int score = a.score;
		// resetBoard empties the cells but keeps the used-word record; the test sets the grid
		// adapter again and idles before laying tiles.
		a.resetBoard();
		GridView grid = a.findViewById(R.id.g_gv_baduk);
		grid.setAdapter(a.gridAdapter);
		idle(100);
		playCentreWord(a);
		assertEquals(a.getString(R.string.alreadyused), toastText());
		assertEquals(score, a.score);
		// The refused word's tile is taken back off the board.
		assertEquals(0, a.cellOccupied[39]);

		a.findViewById(R.id.g_ib_keyboard_key_enter).performClick();
		// Enter with nothing laid plays the ding through the activity's SoundPool.
		assertTrue(shadowOf(a.soundPool).wasResourcePlayed(R.raw.ding));
	}

	@Test
	public void theLastWordOfALevelStartsTheBonusTimerThenTheNextLevel() throws Exception {
		Scrabble_Activity a = game();
		// remainHints is private, so reflection sets it to 1 to make the next word the level's
		// last.
		Field remain = Scrabble_Activity.class.getDeclaredField("remainHints");
		remain.setAccessible(true);
		remain.setInt(a, 1);
		playCentreWord(a);
		// timeUp is raised while the bonus timer and progress circle run, which blocks enter.
		assertTrue(a.timeUp);
		assertEquals(View.VISIBLE, a.progressCircle.getVisibility());
		// After 3.2 s of simulated time the bonus is over: score 3 plus 100, level 2 title, cell 0
		// of type 2, only the centre letter left, and 6 words to go.
		idle(3200);
		assertFalse(a.timeUp);
		assertEquals(103, a.score);
		assertEquals(R.drawable.img_tt_lv02, background(a.findViewById(R.id.iv_title_level_img)));
		assertEquals(2, a.cellTypes[0]);
		assertEquals(1, occupied(a));
		assertEquals("6", text(a, R.id.g_tv_remain));
	}

	@Test
	public void passingLevelTenClearsTheStageOpensTheNextOnStartAndShowsTheRanking() {
		Scrabble_Activity a = game();
		// Calls startTurn ten times to step through levels 2 to 11 without playing any words.
		for (int level = 2; level <= 11; level++) a.startTurn(a.stage);
		assertTrue(a.levelCleared);
		// Clearing stage 0 opens bought stage 1, and the first three-digit group of the stage
		// record reads 11.
		assertEquals(1, GamePrefs.getBuyStage());
		assertEquals(11, GameUtils.parseScore(GamePrefs.getStageNum())[0]);
		Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
		// A new start screen opens on page 1 with the stage marked as opened.
		assertEquals(1, start.currentPage);
		assertTrue(start.stageOpened);

		// The ranking screen starts only after 2 s of simulated time.
		idle(2000);
		assertEquals(Ranking_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theBoughtStageMovesOnlyFromItselfAndStaysWithinTheStages() {
		// Bought stage 3 with mode 1 stays at 3 after ten levels, since only clearing the bought
		// stage itself advances it.
		GamePrefs.setBuyStage(3);
		GamePrefs.setBadukMode(1);
		Scrabble_Activity a = game();
		for (int level = 2; level <= 11; level++) a.startTurn(a.stage);
		assertEquals(3, GamePrefs.getBuyStage());

		// Bought stage 5 with mode 5 ends at 4, the highest value the game keeps.
		GamePrefs.setBuyStage(5);
		GamePrefs.setBadukMode(5);
		Scrabble_Activity b = game();
		for (int level = 2; level <= 11; level++) b.startTurn(b.stage);
		assertEquals(4, GamePrefs.getBuyStage());
	}

	@Test
	public void theThirdLostLifeSavesTheRecordAndShowsTheRankingWhichCanRestart() {
		GamePrefs.setBestScore(0);
		GamePrefs.setNickName("TESTER");
		// Five ranking rows, each a name padded to 12 characters followed by its stored score.
		GamePrefs.setGameScore("A           100000B           100000C           100000D           100000E           100000");
		Scrabble_Activity a = game();
		playCentreWord(a);
		// Three nonsense words use up all three lives and end the game with score 3.
		for (int life = 0; life < 3; life++) playNonsense(a);
		assertEquals(3, GamePrefs.getBestScore());
		// A new best score leaves relay points at 5.
		assertEquals(5, AppPrefs.getRelayPoint());
		AppPrefs.setRelayPoint(0);
		AppPrefs.setFirstInstall(false);
		// Clearing the pref and syncing shows that the security file holds the same 5.
		SecurityFileManager.syncSecurityFile(a);
		assertEquals(5, AppPrefs.getRelayPoint());

		// The ranking reads the new entry first, with the old top name after it.
		Intent rankingIntent = shadowOf(a).getNextStartedActivity();
		Ranking_Activity ranking = Robolectric.buildActivity(Ranking_Activity.class, rankingIntent).setup().get();
		assertEquals("TESTER", text(ranking, R.id.tv_ranking_name_0));
		assertEquals("3", text(ranking, R.id.tv_ranking_score_0));
		assertEquals("A", text(ranking, R.id.tv_ranking_name_1));
		// Restart returns RESULT_OK, and the game resets instead of finishing.
		ranking.findViewById(R.id.ib_restart).performClick();
		shadowOf(a).receiveResult(rankingIntent, shadowOf(ranking).getResultCode(), shadowOf(ranking).getResultIntent());
		assertEquals(0, a.score);
		assertEquals(0, a.lifeIndex);
		assertEquals(R.drawable.img_tt_lv01, background(a.findViewById(R.id.iv_title_level_img)));
		assertFalse(a.isFinishing());

		// A two-letter word scores 2, below the best of 3: no new record and no points.
		idle(100);
		// Picks the letter that forms a two-letter word with the centre vowel: e takes b at 39 for
		// "be", and o takes n at 41 for "on".
		int vowel = "aeiou".indexOf(a.vowelChar);
		lay(a, "tbtnp".substring(vowel, vowel + 1), vowel == 1 ? 39 : 41);
		a.findViewById(R.id.g_ib_keyboard_key_enter).performClick();
		assertEquals(2, a.score);
		for (int life = 0; life < 3; life++) playNonsense(a);
		assertEquals(3, GamePrefs.getBestScore());
		assertEquals("3", text(a, R.id.g_tv_score_best));
		assertEquals(5, AppPrefs.getRelayPoint());

		// Finishing the ranking instead of restarting closes the game.
		Ranking_Activity again = Robolectric.buildActivity(Ranking_Activity.class, rankingIntent).setup().get();
		again.findViewById(R.id.ib_finish).performClick();
		shadowOf(a).receiveResult(rankingIntent, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
		assertTrue(a.isFinishing());
	}

	@Test
	public void theHintPanelNeedsAPointAndChargesOneOnlyAfterARekey() {
		GamePrefs.setBadukMode(1);
		Scrabble_Activity a = game();
		// Without relay points, the hint button only shows the type1_quiz toast.
		a.hintButton.performClick();
		assertEquals(a.getString(R.string.type1_quiz), toastText());

		AppPrefs.setRelayPoint(2);
		Scrabble_Activity b = game();
		b.hintButton.performClick();
		assertEquals(View.VISIBLE, b.hintLayout.getVisibility());
		assertEquals(View.INVISIBLE, b.topLayout.getVisibility());
		assertFalse(b.boardGrid.isEnabled());
		// Closing the panel without a rekey keeps both points.
		b.findViewById(R.id.exit_btn).performClick();
		assertEquals(2, AppPrefs.getRelayPoint());

		// A rekey and then a close charges one point and updates the pref and the label together.
		b.hintButton.performClick();
		b.findViewById(R.id.rekey_btn).performClick();
		b.findViewById(R.id.exit_btn).performClick();
		assertEquals(1, AppPrefs.getRelayPoint());
		assertEquals("1", text(b, R.id.g_ib_point));
		assertEquals(View.VISIBLE, b.topLayout.getVisibility());
		assertTrue(b.boardGrid.isEnabled());
	}

	@Test
	public void rekeyDealsTheStageKeysAgain() {
		GamePrefs.setBadukMode(1);
		Scrabble_Activity a = game();
		String before = "";
		// Keys 10 to 25 are the dealt part in mode 1; key 9 stays hidden.
		for (int k = 10; k < 26; k++) before += a.keyButtons[k].getText();
		boolean changed = false;
		// Allows up to five rekeys, because a random deal can repeat the old order.
		for (int i = 0; i < 5 && !changed; i++) {
			a.findViewById(R.id.rekey_btn).performClick();
			String after = "";
			for (int k = 10; k < 26; k++) after += a.keyButtons[k].getText();
			changed = !after.equals(before);
		}
		assertTrue(changed);
		assertEquals(View.INVISIBLE, a.keyButtons[9].getVisibility());
	}

	@Test
	public void tappingTheTitleCyclesTheGameBackgroundAndKeepsIt() {
		Scrabble_Activity a = game();
		// The first tap goes on from the kept background, 9 at first.
		a.findViewById(R.id.g_rl_title).performClick();
		assertEquals(10, GamePrefs.getGamebackColor());
		// A fresh game reads the saved index 10 and paints gradient10.
		assertEquals(R.drawable.gradient10, background(game().findViewById(R.id.baduk_body)));
	}

	@Test
	public void backLeavesAtOnceBeforeAKeyAndAsksAfterOne() {
		Scrabble_Activity a = game();
		// With no key pressed yet, back finishes at once.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());

		Scrabble_Activity b = game();
		// After a key press, back opens Exit_Activity, and the game waits for its result.
		b.keyButtons[0].performClick();
		b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(b.isFinishing());
		Intent exit = shadowOf(b).getNextStartedActivity();
		Exit_Activity cancel = Robolectric.buildActivity(Exit_Activity.class, exit).setup().get();
		cancel.findViewById(R.id.ib_cancel).performClick();
		shadowOf(b).receiveResult(exit, shadowOf(cancel).getResultCode(), shadowOf(cancel).getResultIntent());
		assertFalse(b.isFinishing());

		Exit_Activity ok = Robolectric.buildActivity(Exit_Activity.class, exit).setup().get();
		// The exit message is shown with a leading space.
		assertEquals(" " + ok.getString(R.string.dialog_exit_msg), text(ok, R.id.tv_exit_msg));
		// OK returns a result that finishes the game.
		ok.findViewById(R.id.ib_ok).performClick();
		shadowOf(b).receiveResult(exit, shadowOf(ok).getResultCode(), shadowOf(ok).getResultIntent());
		assertTrue(b.isFinishing());
	}

	@Test
	public void ratingOpensTheStorePageAndLeavesTheGame() {
		Scrabble_Activity a = game();
		a.keyButtons[0].performClick();
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent exit = shadowOf(a).getNextStartedActivity();
		Exit_Activity rate = Robolectric.buildActivity(Exit_Activity.class, exit).setup().get();
		// Rating both starts the store view and returns the rating_cancel result.
		rate.findViewById(R.id.btn_rating).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.zalrotro.korea.scrabble.ia",
				shadowOf(rate).getNextStartedActivity().getData().toString());
		shadowOf(a).receiveResult(exit, shadowOf(rate).getResultCode(), shadowOf(rate).getResultIntent());
		assertTrue(a.isFinishing());
		// A new exit screen hides the rating button once the rated flag has been saved.
		assertEquals(View.INVISIBLE, Robolectric.buildActivity(Exit_Activity.class, exit).setup().get().ratingButton.getVisibility());
	}

	@Test
	public void theRankingKeepsTiesAheadIgnoresALowScoreAndCutsNames() {
		// Uses the default ranking list stored in GamePrefs.
		String list = GamePrefs.getGameScore();
		// A tie at 800 is placed after the existing 800 entry, which pushes the lowest row out.
		String[][] tie = GameUtils.updateRanking(list, "NEWCOMER", 800);
		assertEquals("EAGLE       ", tie[1][0]);
		assertEquals("NEWCOMER    ", tie[2][0]);
		assertEquals("LION        ", tie[3][0]);
		assertEquals("TIGER       ", tie[4][0]);
		// 100 is below the fifth score of 200, so the list is unchanged.
		String[][] low = GameUtils.updateRanking(list, "LOW", 100);
		assertEquals("BEAR        ", low[4][0]);
		assertEquals("200", low[4][2]);
		// Names are cut or padded to 12 characters; column 1 holds 100000 plus the score (5000
		// becomes 105000), and column 2 holds the plain score, as low[4][2] reads 200.
		String[][] top = GameUtils.updateRanking(list, "AVERYLONGNICKNAME", 5000);
		assertEquals("AVERYLONGNIC", top[0][0]);
		assertEquals("105000", top[0][1]);
		assertEquals("PLAYER      ", top[1][0]);
	}

	@Test
	public void stageProgressIsReadInThreeDigitGroups() {
		// Each three-digit group is 100 plus a value: 105 gives 5 and 111 gives 11.
		assertArrayEquals(new int[] {5, 0, 11, 0, 0, 3}, GameUtils.parseScore("105100111100100103"));
		// Input that is too short or has a non-digit yields six zeros instead of an error.
		assertArrayEquals(new int[6], GameUtils.parseScore("10510"));
		assertArrayEquals(new int[6], GameUtils.parseScore("1x5100111100100103"));
	}
}
