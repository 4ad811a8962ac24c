/*
 * Runs a word game on a square grid of boardSize cells per side, where the player and an automatic
 * opponent take turns laying letter tiles along one row or column. On a user turn the player
 * places tiles through placeTile and checkDirection, and confirmWord then collects every word the
 * new tiles form, looks each one up through searchWord and lookupClue, and either scores the turn
 * or removes the tiles and costs a life. nextTurn flips turnFlag, and the automatic side then
 * scans occupied cells: checkCell finds an empty run through a cell, and tryPlaceWord fits a word
 * from the loaded list into it. Both paths work on the same state: the flat board arrays (index
 * boardSize * y + x), the [x][y] letter grid, the 1-based placedCells and formedWords lists,
 * direction and runStart/runEnd. Setup order matters: bindViews runs before loadSettings, and
 * startTurn runs before resetBoard because the hint count and level layout read the level that
 * startTurn has just advanced.
 */
package com.zalrotro.korea.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrotro.korea.AppContextHolder;
import com.zalrotro.korea.prefs.AppPrefs;
import com.zalrotro.korea.prefs.GamePrefs;
import com.zalrotro.korea.scrabble.ia.R;
import com.zalrotro.korea.utils.GameUtils;
import com.zalrotro.korea.utils.FixedWidthRecordParser;
import com.zalrotro.korea.utils.SpeechHelper;
import com.zalrotro.korea.utils.ViewUtils;

import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

public class Scrabble_Activity extends Activity {
	/**
	 * Number of 7-byte records that loadWordFile reads from the word file. Records 0..4999 go to
	 * words and the rest to extraWords, so with 9613 the second array receives 4613 entries, and
	 * the value must stay at or below 10000. tryPlaceWord also uses it as the exclusive upper
	 * bound of a first-pass search.
	 */
	private static int totalWords = 9613; // 단어 파일의 전체 단어 수
	/**
	 * Starting hint count. resetBoard adds level (on the 11 and 13 boards) or level / 2 (on other
	 * sizes) to it and caps the sum at boardSize + 1.
	 */
	private static int baseRemain = 5;

	/**
	 * Message codes passed to showMessage, which maps each one to a string and a sound.
	 * M_LASTFAILWORD shows the same not-found text as M_FAILWORD, but with no sound and the short
	 * duration.
	 */
	private static final int M_MAKEWORDWRONG = 1; /* 방향 틀림 */
	private static final int M_FAILWORD = 2; /* 사전에 없는 단어 */
	private static final int M_CANNOTMAKEWORD = 3; /* 단어생성 불가 */
	private static final int M_ALREADYINUSE = 4; /* 이미사용된단어 */
	private static final int M_JOKERWRONG = 5; /* 빈칸 오류 */
	private static final int M_NEWRECORD = 6; /* 신기록 */
	private static final int M_LASTFAILWORD = 22; /* 사전에 없는 단어(효과음 없음) */

	/**
	 * Values stored in cellTypes. placeTile restores an emptied cell's background from them.
	 * setupLevelCells also writes 5 for cells pre-filled with a letter, and placeTile leaves those
	 * unpainted.
	 */
	static final int CELL_NORMAL = 1;
	static final int CELL_YELLOW = 2;

	/**
	 * Lookup key for lookupClue mode 1. searchWord seeds it from GameUtils.wordIndex and adds 13
	 * on each retry.
	 */
	private int wordIndex; // 글자 찾기용 단어 index
	/**
	 * Both run bounds are inclusive positions along the axis chosen by direction; checkCell writes
	 * them and tryPlaceWord reads them. For example, runStart 2 and runEnd 6 leave room for a word
	 * of up to five letters.
	 */
	private int runStart; /* 단어가 놓일 수 있는 구간의 시작점 */
	/**
	 * Set to 1 by lookupClue mode 0 on a match; callers reset it to 0 before each searchWord.
	 * allValid stays 1 only while every formed word of the turn has been found.
	 */
	private int wordFound;
	private int allValid;
	String typedLetter;
	private String resultText; /* 결과문자열 */
	private String notFoundText; /* 단어를 찾을수 없음 */
	private String currentWord; /* 현재 단어 */
	/**
	 * Cell of the first tile placed in the current user turn. checkDirection compares each later
	 * tile with it, and the first tile of each turn overwrites it.
	 */
	private int anchorX;
	private int anchorY;
	SoundPool soundPool;
	private TextView remainView; // 남은 단어 수 표시 뷰
	private TextView bestScoreView;
	TextView scoreView; /* 점수 표시 뷰 */
	private TextView clueInfoView;
	TextView progressPointView;
	BoardGridAdapter gridAdapter;
	private CountDownTimer idleTimer;
	private CountDownTimer scoreTimer;
	int lifeIndex;
	private RelativeLayout mainLayout;
	RelativeLayout topLayout;
	RelativeLayout hintLayout;
	private LinearLayout topKeyboard; /* 상단 키보드 */
	private LinearLayout middleKeyboard; /* 중단 키보드 */
	GridView boardGrid;
	private ListView clueList;
	private ClueAdapter clueAdapter;
	private ArrayList<WordClue> clueItems;
	ProgressBar progressCircle;
	private int soundOn;
	private int searchStartIndex;
	int exitMode;
	private int formedWordCount;
	private ImageButton enterButton; /* 단어 확정 */
	private ImageButton backButton; /* 배치 취소 */
	ImageButton hintButton;
	private ImageButton rekeyButton;
	private ImageButton exitButton;
	private ImageView lifeImage;
	ImageView bless_image;
	Button pointView; /* 포인트 표시 뷰 */
	private String resultSuffix;
	/**
	 * Slots 1..placedCount hold the views of tiles the user placed this turn, matching placedCells
	 * by index, so undoLastTile can repaint the right view. Slot 0 is not used, and 17 slots allow
	 * at most 16 tiles.
	 */
	private View[] tileViews = new View[17]; // 배치한 타일 뷰
	View[] placedKeyViews = new View[17];
	private int explainMode = 0;
	private String wordText = null; // 파일로 부터 읽은 단어
	/**
	 * The int board arrays are flat maps indexed boardSize * y + x, and 225 entries fit a board of
	 * up to 15 by 15. cellOccupied is 1 for any cell holding a letter, whether preset, placed by
	 * the user or placed automatically.
	 */
	int[] cellOccupied = new int[225]; // 셀 차지 검사(1:채움)
	/**
	 * searchForward and searchBackward skip cells marked 3. checkCell skips an axis when the
	 * cell's value equals that axis's direction code (1 for a row, 2 for a column).
	 */
	private int[] cellOwner = new int[225]; // 셀에서 탐색한 방향(1, 2), 3: 탐색 완료
	/**
	 * Per-cell kind: CELL_NORMAL, CELL_YELLOW, or 5 for a preset letter. resetBoard sets the base
	 * pattern and setupLevelCells overrides it for the current level.
	 */
	int[] cellTypes = new int[225];
	/**
	 * Per-key letter codes for the 26 keyboard buttons. refreshKeyboard overwrites an entry with
	 * GameUtils.charCode of the key's letter whenever it shows that key.
	 */
	private int[] letterIndex = { 16, 22, 4, 17, 19, 24, 20, 8, 14, 15, 0, 18,
			3, 5, 6, 7, 9, 10, 11, 25, 23, 2, 21, 1, 13, 12 };
	/**
	 * Button ids in key order 0..25, the same order bindViews uses to fill keyButtons.
	 */
	int[] keyIds = { R.id.g_ib_keyboard_key_0, R.id.g_ib_keyboard_key_1,
			R.id.g_ib_keyboard_key_2, R.id.g_ib_keyboard_key_3,
			R.id.g_ib_keyboard_key_4, R.id.g_ib_keyboard_key_5,
			R.id.g_ib_keyboard_key_6, R.id.g_ib_keyboard_key_7,
			R.id.g_ib_keyboard_key_8, R.id.g_ib_keyboard_key_9,
			R.id.g_ib_keyboard_key_10, R.id.g_ib_keyboard_key_11,
			R.id.g_ib_keyboard_key_12, R.id.g_ib_keyboard_key_13,
			R.id.g_ib_keyboard_key_14, R.id.g_ib_keyboard_key_15,
			R.id.g_ib_keyboard_key_16, R.id.g_ib_keyboard_key_17,
			R.id.g_ib_keyboard_key_18, R.id.g_ib_keyboard_key_19,
			R.id.g_ib_keyboard_key_20, R.id.g_ib_keyboard_key_21,
			R.id.g_ib_keyboard_key_22, R.id.g_ib_keyboard_key_23,
			R.id.g_ib_keyboard_key_24, R.id.g_ib_keyboard_key_25, };

	/**
	 * Indexed by letter minus 'a'. placeTile paints a user-placed tile with the entry for its
	 * letter; for example, 'c' uses index 2.
	 */
	private int[] keyBackgrounds = { R.drawable.n_btn_baduk_a_normal,
			R.drawable.n_btn_baduk_b_normal, R.drawable.n_btn_baduk_c_normal,
			R.drawable.n_btn_baduk_d_normal, R.drawable.n_btn_baduk_e_normal,
			R.drawable.n_btn_baduk_f_normal, R.drawable.n_btn_baduk_g_normal,
			R.drawable.n_btn_baduk_h_normal, R.drawable.n_btn_baduk_i_normal,
			R.drawable.n_btn_baduk_j_normal, R.drawable.n_btn_baduk_k_normal,
			R.drawable.n_btn_baduk_l_normal, R.drawable.n_btn_baduk_m_normal,
			R.drawable.n_btn_baduk_n_normal, R.drawable.n_btn_baduk_o_normal,
			R.drawable.n_btn_baduk_p_normal, R.drawable.n_btn_baduk_q_normal,
			R.drawable.n_btn_baduk_r_normal, R.drawable.n_btn_baduk_s_normal,
			R.drawable.n_btn_baduk_t_normal, R.drawable.n_btn_baduk_u_normal,
			R.drawable.n_btn_baduk_v_normal, R.drawable.n_btn_baduk_w_normal,
			R.drawable.n_btn_baduk_x_normal, R.drawable.n_btn_baduk_y_normal,
			R.drawable.n_btn_baduk_z_normal };

	/**
	 * Also indexed by letter minus 'a'. markPlacedTiles uses these for automatically laid tiles,
	 * after checking that the index is within 0..25.
	 */
	private int[] tileDrawables = {
	R.drawable.n_img_puzzle_cell02_a, R.drawable.n_img_puzzle_cell02_b,
			R.drawable.n_img_puzzle_cell02_c, R.drawable.n_img_puzzle_cell02_d,
			R.drawable.n_img_puzzle_cell02_e, R.drawable.n_img_puzzle_cell02_f,
			R.drawable.n_img_puzzle_cell02_g, R.drawable.n_img_puzzle_cell02_h,
			R.drawable.n_img_puzzle_cell02_i, R.drawable.n_img_puzzle_cell02_j,
			R.drawable.n_img_puzzle_cell02_k, R.drawable.n_img_puzzle_cell02_l,
			R.drawable.n_img_puzzle_cell02_m, R.drawable.n_img_puzzle_cell02_n,
			R.drawable.n_img_puzzle_cell02_o, R.drawable.n_img_puzzle_cell02_p,
			R.drawable.n_img_puzzle_cell02_q, R.drawable.n_img_puzzle_cell02_r,
			R.drawable.n_img_puzzle_cell02_s, R.drawable.n_img_puzzle_cell02_t,
			R.drawable.n_img_puzzle_cell02_u, R.drawable.n_img_puzzle_cell02_v,
			R.drawable.n_img_puzzle_cell02_w, R.drawable.n_img_puzzle_cell02_x,
			R.drawable.n_img_puzzle_cell02_y, R.drawable.n_img_puzzle_cell02_z };
	/**
	 * Indexed by lifeIndex 0..3. updateLifeImage shows the entry for the number of lives lost so
	 * far.
	 */
	private int[] lifeDrawables = { R.drawable.n_img_common_life_01,
			R.drawable.n_img_common_life_02, R.drawable.n_img_common_life_03,
			R.drawable.n_img_common_life_04 };

	/**
	 * When a tile is taken back, placeTile uses index 0 to blank a CELL_NORMAL cell and index 1 to
	 * blank a CELL_YELLOW cell.
	 */
	int[] blankCellDrawables = { R.drawable.cell_blank,
			R.drawable.cell_white50, R.drawable.cell_yellow, R.drawable.cell_null };

	/**
	 * Index 0 is the plain key background that refreshKeyboard and confirmWord restore on keyboard
	 * buttons.
	 */
	int[] cellDrawables = { R.drawable.cell_white, R.drawable.cell_yellow };

	int[] badukCellDrawables = { R.drawable.n_img_baduk_cell_a03,
			R.drawable.n_img_baduk_cell_b03, R.drawable.n_img_baduk_cell_c03,
			R.drawable.n_img_baduk_cell_d03, R.drawable.n_img_baduk_cell_e03,
			R.drawable.n_img_baduk_cell_f03, R.drawable.n_img_baduk_cell_g03,
			R.drawable.n_img_baduk_cell_h03, R.drawable.n_img_baduk_cell_i03,
			R.drawable.n_img_baduk_cell_j03, R.drawable.n_img_baduk_cell_k03,
			R.drawable.n_img_baduk_cell_l03, R.drawable.n_img_baduk_cell_m03,
			R.drawable.n_img_baduk_cell_n03, R.drawable.n_img_baduk_cell_o03,
			R.drawable.n_img_baduk_cell_p03, R.drawable.n_img_baduk_cell_q03,
			R.drawable.n_img_baduk_cell_r03, R.drawable.n_img_baduk_cell_s03,
			R.drawable.n_img_baduk_cell_t03, R.drawable.n_img_baduk_cell_u03,
			R.drawable.n_img_baduk_cell_v03, R.drawable.n_img_baduk_cell_w03,
			R.drawable.n_img_baduk_cell_x03, R.drawable.n_img_baduk_cell_y03,
			R.drawable.n_img_baduk_cell_z03, };

	/**
	 * applyBackground chooses among the first 11 entries with bgIndex % 11 and saves that index.
	 * bindViews reads the saved index back on start.
	 */
	private int[] gradientDrawables = { R.drawable.gradient0,
			R.drawable.gradient1, R.drawable.gradient2, R.drawable.gradient3,
			R.drawable.gradient4, R.drawable.gradient5, R.drawable.gradient6,
			R.drawable.gradient7, R.drawable.gradient8, R.drawable.gradient9,
			R.drawable.gradient10, R.drawable.gradient30, };

	private int[] searchStarts = { 0, 500, 1000, 1500, 500, 1000, 1000, 0, 0 };
	int selectedKeyIndex = 0;
	/**
	 * words holds records 0..4999 of the word file and extraWords holds the rest. tryPlaceWord
	 * maps word number n to words[n] or extraWords[n - 5000]. Both arrays hold nulls until
	 * loadWordFile fills them.
	 */
	private String[] words = new String[5000];
	private String[] extraWords = new String[5000];
	/**
	 * Indexed [x][y], the reverse of the flat y-major index. An empty string marks an empty cell,
	 * and resetBoard clears only the top-left boardSize by boardSize part.
	 */
	String[][] cellLetters = new String[15][15]; // 원판 글자

	/**
	 * 1-based: slot 1 is the word along the placement line and later slots are crossing words,
	 * with formedWordCount giving how many are filled. wordScoreBase has 10 entries, so scoring
	 * supports up to nine words.
	 */
	private String[] formedWords = new String[26]; // 가로 세로
	/**
	 * 1-based list of main words accepted so far, counted by usedWordCount. isUniqueWord checks
	 * automatic candidates against it.
	 */
	private String[] usedWords = new String[600]; // 사용된 단어
	/**
	 * Replaced by the char_set resource array in loadSettings. refreshKeyboard rewrites entries
	 * from firstKey up with letters drawn from setA, setB and setC.
	 */
	String[] letterSet = new String[26]; // 현재 셋에 들어 있는것

	/**
	 * Replaced by resource arrays in loadSettings. refreshKeyboard reads 9, 8 and 9 entries from
	 * them, so each resource must supply at least that many.
	 */
	private String[] setA = new String[9];
	private String[] setB = new String[8];
	private String[] setC = new String[9];

	private int[] lastPlaced = new int[26]; // 0: 개수, 1부터 직전 배치 셀
	/**
	 * 1-based flat cell indexes of tiles placed in the current turn, with slot placedCount holding
	 * the most recent one. undoLastTile removes tiles from that end, and the collect methods start
	 * from it.
	 */
	private int[] placedCells = new int[26]; // 현재 턴에서 배치 글자셀
	private int[] formedCells = new int[225]; // 현재 턴에서 완성 글자셀
	/**
	 * Flipped on each automatic turn, so the search alternates between searchForward (when it
	 * becomes 1) and searchBackward (when it becomes 0).
	 */
	private int turnPhase = 0;
	/**
	 * Record position set by lookupClue mode 1 and read by mode 0.
	 */
	private int currentIndex = 3;
	private int runEnd = 0; /* 단어가 놓일 수 있는 구간의 끝점 */
	private int formedCount = 0;

	// 완성된 단어 수에 따른 배점
	private int[] wordScoreBase = { 0, 1, 2, 4, 8, 16, 32, 64, 128, 256 };

	int score = 0; // 전체 점수 획득
	int stage = 0;
	int placedCount = 0; // 배치 글자 개수
	private String nickName = null;

	private int direction = 0; /* 가로 세로 진행 방향 */

	private int usedWordCount = 0;
	int bgIndex = 0;
	/**
	 * Flat indexes of yellow cells for boards of 9, 11 and 13. resetBoard copies the first 16
	 * entries and uses them when stage is above 2. On the 9 board, 0, 8, 72 and 80 are the four
	 * corners, and the centre, 40, is not listed.
	 */
	private int[] levelCellsA = { 0, 1, 4, 7, 8, 9, 17, 36, 44, 63, 71, 72, 73, 76,
			79, 80, 0, 0, 0, 0 };
	private int[] levelCellsB = { 0, 1, 5, 9, 10, 11, 21, 55, 65, 99, 109, 110,
			111, 115, 119, 120 };
	private int[] levelCellsC = { 0, 1, 6, 11, 12, 13, 25, 78, 90, 143, 155, 156,
			157, 162, 167, 168 };

	private int turnFlag = 0; /*턴제어 플레그*/

	/**
	 * Set once level passes 10. It stops startTurn from refreshing the keyboard and advanceLevel
	 * from changing the title image until showRanking clears it.
	 */
	boolean levelCleared = false;
	boolean timeUp = false;
	boolean shuffleLetters = false;
	private int level = -1;

	/**
	 * 1 while the ranking screen is open. During that time onKeyDown stops handling keys and
	 * confirmWord does not open a second ranking; onActivityResult resets it.
	 */
	int rankingPending = 0;
	Button[] keyButtons = new Button[26];
	int points = 0;
	private int autoFound = 0;
	private int searchLimit = 0;
	private int[] levelRecords = new int[6]; /* 스테이지별 게임기록 */
	private int bestScore = 0;
	private Toast toast = null;
	private int layoutMode = 0;
	private int bonusCount = 0;
	int timerTicks = 0;
	/**
	 * 1 for keys that refreshKeyboard showed in the current layout, 0 for keys it hid.
	 */
	private int[] letterEnabled = new int[26];
	int[] placedKeyIndexes = new int[30];
	int vowelChar = 0;
	/**
	 * Counter shown in remainView. confirmWord lowers it for each accepted turn that forms a word
	 * of three or more letters, and reaching 0 ends the stage through finishStage.
	 */
	private int remainHints = baseRemain;
	private int foundCount = 0;
	/**
	 * Cells per side. loadSettings replaces the default 9 with GamePrefs.getBadukSize() * 2 + 9.
	 */
	int boardSize = 9;
	/**
	 * Words accepted so far, stored by addFoundWord up to foundCount. confirmWord rolls foundCount
	 * back when it rejects a newly stored word.
	 */
	private String[] foundWords = new String[600]; // 정답 단어
	/**
	 * Compared in markPlacedTiles, which speaks words only on SDK versions above 14.
	 */
	private int sdkVersion = 0;

	/**
	 * Returns 1 when a tile at (cellX, cellY) keeps the turn's tiles on one line, else 0;
	 * placeTile calls it before incrementing placedCount. The first tile sets the anchor, the
	 * second fixes direction, and later tiles must share the anchor's x (direction 1) or y
	 * (direction 2). Example: anchor (3, 4) followed by (3, 6) gives direction 1, after which (5,
	 * 6) is rejected; gaps between tiles are not checked here.
	 */
	private int checkDirection(int cellX, int cellY) {
		int result = 1;

		switch (placedCount) {
		case 0:
			anchorX = cellX;
			anchorY = cellY;
			break;
		// On this user path, direction 1 means a shared x, so a column. checkCell and the
		// automatic path use 1 for a row, and collectTypedWords follows the user meaning.
		case 1:
			if (anchorX == cellX)
				direction = 1;
			if (anchorY == cellY)
				direction = 2;

			if (anchorX != cellX && anchorY != cellY)
				result = 0;
			break;
		default:
			switch (direction) {
			case 1:
				if (anchorX != cellX)
					result = 0;
				break;
			case 2:
				if (anchorY != cellY)
					result = 0;
				break;
			default:
				result = 0;
				break;
			}
			break;
		}
		return result;
	}

	// 자동 턴: 셀의 글자를 포함하는 단어를 찾아 배치
	private int tryPlaceWord(int cX, int cY, int mode) {
		// Returns 1 after laying a word through the letter at (cX, cY) inside the runStart..runEnd
		// that checkCell just computed, with every word it forms found in the dictionary.
		// Otherwise each tile it laid is removed and it returns 0. Mode 0 scans from a random
		// start up to totalWords and saves that start in searchLimit. Any other mode scans from
		// word 0 up to the start saved by the most recent mode-0 call.
		int letterPos = 0;
		int matchCount = 0;
		int wordNo = 0;
		int maxIndex = totalWords;
		int startCell = cX + boardSize * cY;
		Random rnd = new Random();
		int anch;
		// anch is the board cell's position along the run: y for a column run (direction 2), x
		// otherwise.
		if (direction == 2)
			anch = cY;
		else
			anch = cX;

		switch (mode) {
		case 0:
			// searchStartIndex is 0..4, so only the first five searchStarts entries are used. For
			// example, offset 2 starts the search somewhere in words 1000..1499.
			wordNo = searchStarts[searchStartIndex] + rnd.nextInt(500);
			searchLimit = wordNo;
			break;
		default:
			maxIndex = searchLimit;
			break;
		}
		String boardLetter = cellLetters[cX][cY];
		int aX = runStart;
		int aY = runEnd;
		// tries counts words that fit and were laid but failed the dictionary check; after 20 of
		// them the cell is given up. matchCount, checked at the loop's end, stops the scan after
		// more than 50 words that contain the letter and passed the earlier tests.
		int tries = 0;

		for (; wordNo < maxIndex; wordNo++) {
			int flag = 1;

			if (wordNo < 5000)
				currentWord = words[wordNo].toLowerCase(Locale.ENGLISH);
			else
				currentWord = extraWords[wordNo - 5000].toLowerCase(Locale.ENGLISH);

			int len = currentWord.length();
			// Length filters: until usedWordCount reaches boardSize, words under 3 letters are
			// skipped, and until it reaches 5, words under 4 letters are skipped too. Example:
			// with 2 words used, "cat" is skipped; with 6 used on a 9 board, "cat" passes both
			// filters and "at" does not.
			if (usedWordCount < boardSize && len < 3)
				flag = 0;

			// aY - aX + 1 is the run length. For example, a run from 2 to 6 holds 5 letters, so a
			// 6-letter word is skipped before any other test.
			if (aY - aX + 1 < len)
				flag = 0;
			else {
				int unique = isUniqueWord();
				if ((usedWordCount < 5 && len < 4) || unique == 0)
					flag = 0;
			}

			if (flag == 1) {
				// indexOf gives the first occurrence only, so a word containing the board letter
				// twice is tried only at its first position.
				letterPos = currentWord.indexOf(boardLetter); // 배치셀의 글자
				// 구간이 발판 끝에 닿으면 글자 위치를 끝에 맞춤
				if (letterPos > -1 && (aX == 0 || aY == boardSize - 1)) {
					switch (direction) {
					case 1:
						// Example on a 9 board: for a tile at x 8 whose run ends at 8, the letter
						// must be the word's last letter, so 't' accepts "cat" and rejects "tan".
						// At x 0 with the run starting at 0, it must be the first letter instead.
						if (cX == boardSize - 1 && aY == cX
								&& letterPos != currentWord.length() - 1)
							letterPos = -1;
						if (cX == 0 && aX == 0 && letterPos != 0)
							letterPos = -1;
						break;
					case 2:
						if (cY == boardSize - 1 && aY == cY
								&& letterPos != currentWord.length() - 1)
							letterPos = -1;
						if (cY == 0 && aX == 0 && letterPos != 0)
							letterPos = -1;
						break;
					default:
						break;
					}
				}

				if (letterPos < 0) {
					flag = 0;
				} else {
					matchCount++;
					// The word would start at anch - letterPos. For example, anch 4, letterPos 2 and
					// length 5 give cells 2..6, and all of them must lie inside runStart..runEnd.
					if (anch - letterPos < aX || anch + len - letterPos > aY)
						flag = 0;
				}
			}

			if (flag != 0) {
				// fillWordCells writes letters only into empty cells of the span anch - letterPos
				// .. anch + len - letterPos - 1 and counts them in placedCount. collectAutoWords
				// then reads the main and crossing words back from the board, so a board letter
				// that differs from the word ends up inside a string the dictionary loop checks.
				fillWordCells(cX, cY, anch - letterPos, anch + len - letterPos - 1);
				collectAutoWords();
				allValid = 1;
				tries++;
				// 배치턴에 형성된 모든 완성 단어 전수 검사
				for (int f = 1; f <= formedWordCount; f++) {
					wordFound = 0;
					searchWord(formedWords[f]);
					if (wordFound == 0)
						allValid = 0;
				}

				if (allValid != 0) {
					// The main word joins usedWords only while usedWordCount is at most boardSize
					// and the word has more than two letters. isUniqueWord stops consulting the
					// list at the same count.
					if (usedWordCount < boardSize + 1
							&& formedWords[1].length() > 2) {
						usedWordCount = usedWordCount + 1;
						usedWords[usedWordCount] = formedWords[1];
					}

					// Marking the anchor cell 3 makes both scan methods skip it in later automatic
					// turns.
					cellOwner[startCell] = 3;

					// Draws the new tiles, records direction in cellOwner for each one, and copies
					// them to lastPlaced. It reads placedCells, so it must run before nextTurn
					// clears them.
					markPlacedTiles(null);

					for (int c = 1; c <= formedWordCount; c++) {
						addFoundWord(formedWords[c]);
					}
					showResult();
					return 1;
				}

				aX = runStart;
				aY = runEnd;
				// Calls undoLastTile once per tile laid. turnFlag is 1 during the automatic turn,
				// so only board state is reverted and no view is repainted.
				int undoCount = placedCount + 1;
				for (int ci = 1; ci < undoCount; ci++) {
					undoLastTile();
				}
				if (tries >= 20)
					return 0;
			}
			if (matchCount > 50)
				return 0;
		}
		// After a failed fallback pass (any mode other than 0), the cell is marked done so later
		// automatic turns do not retry it.
		if (mode != 0)
			cellOwner[startCell] = 3;
		return 0;
	}

	// 셀을 지나는 빈 구간(runStart ~ runEnd)을 구함 (axis 0: 가로, 1: 세로)
	private int checkCell(int px, int py, int pass, int axis) {
		// Returns 1 when the row (axis 0, direction 1) or column (axis 1, direction 2) through
		// (px, py) offers a run of at least two cells containing the cell, leaving the inclusive
		// bounds in runStart/runEnd. Pass 0 is strict: both neighbours must be empty, short runs
		// are refused early in the game, and long runs are trimmed. Pass 1 accepts a neighbour
		// tile but clips the run so new letters do not sit beside nearby tiles.
		int result = 1;
		int cellIndex = boardSize * py + px;
		int last = boardSize - 1;

		switch (axis) {
		case 0: // 가로 분석
			if (cellOwner[cellIndex] == 1)
				return 0; // 방향 소유--무시

			direction = 1;
			runStart = px;
			runEnd = px;

			// At the left edge the run can only grow rightward. These edge cases return before the
			// pass-specific trimming and the diagonal checks below.
			if (px == 0) {
				runEnd = px + 1;
				while (cellOccupied[runEnd + boardSize * py] == 0 && runEnd != last)
					runEnd++;
				if (cellOccupied[runEnd + boardSize * py] != 0)
					runEnd--;
				// Example: a tile at x 0 with the next occupied cell at x 3 gives a run from 0 to
				// 2. In pass 0, before five words are used, runEnd - runStart = 2 < 3 rejects it.
				if ((pass == 0 && usedWordCount < 5 && runEnd - runStart < 3)
						|| runEnd <= runStart)
					return 0;
				return 1;
			}
			if (px == last) {
				runStart = px - 1;
				while (cellOccupied[runStart + boardSize * py] == 0 && runStart != 0)
					runStart--;
				if (cellOccupied[runStart + boardSize * py] != 0)
					runStart++;
				if ((pass == 0 && usedWordCount < 5 && runEnd - runStart < 3)
						|| runEnd <= runStart)
					return 0;
				return 1;
			}
			runStart = px - 1;
			runEnd = px + 1;

			// When both immediate neighbours are filled, the cell already sits inside a word on
			// this axis. The axis is recorded in cellOwner so the owner test above skips it next
			// time.
			if (cellOccupied[runStart + boardSize * py] != 0
					&& cellOccupied[runEnd + boardSize * py] != 0) {
				if (cellOwner[cellIndex] == 0)
					cellOwner[cellIndex] = direction;
				return 0; // 양쪽이 막힘
			}

			// Pass 0 only builds through a cell that has no tile directly beside it on this axis.
			if (pass == 0
					&& (cellOccupied[runStart + boardSize * py] != 0 || cellOccupied[runEnd
							+ boardSize * py] != 0))
				return 0;

			// Grow both ends over empty cells, then step back off the blocking tile. Example on a
			// 9 row with tiles at x 1 and x 7 and px 4: runStart stops at 1 and moves to 2, runEnd
			// stops at 7 and moves to 6, giving a run from 2 to 6.
			while (cellOccupied[runStart + boardSize * py] == 0 && runStart != 0)
				runStart--;
			if (cellOccupied[runStart + boardSize * py] != 0)
				runStart++;
			while (cellOccupied[runEnd + boardSize * py] == 0 && runEnd != last)
				runEnd++;
			if (cellOccupied[runEnd + boardSize * py] != 0)
				runEnd--;

			// Until five words are used, runs spanning fewer than four cells are refused.
			if (usedWordCount < 5 && runEnd - runStart < 3)
				return 0;

			switch (pass) {
			case 0:
				// Pass 0 shortens a run longer than eight cells by one cell at each end that is
				// bounded by a tile and lies beyond px, leaving a gap beside existing tiles.
				// Example: on a 13 row with tiles at 0 and 12 and px 6, the run 1..11 becomes
				// 2..10.
				if (runEnd - runStart > 7) {
					if (runStart != 0 && runStart < px)
						runStart++;
					if (runEnd != last && runEnd > px)
						runEnd--;
				}
				break;
			// When the run stops one cell short of px because a tile sits two cells away, that
			// cell is dropped so a new letter would not touch the tile. For example, a tile at px
			// - 2 turns a run from px - 1 into one starting at px.
			case 1:
				if (runStart > 0 && px - runStart == 1)
					runStart++;
				if (runEnd < last && runEnd - px == 1)
					runEnd--;
				// For an inner cell, a tile diagonally on one side stops the run at px on that
				// side, so a letter placed beside px would not sit directly above or below that
				// tile.
				if (px > 0 && px < last && py > 0 && py < last) {
					int leftDiagonals = cellOccupied[px - 1 + (py - 1) * boardSize]
							+ cellOccupied[px - 1 + (py + 1) * boardSize];
					int rightDiagonals = cellOccupied[px + 1 + (py - 1) * boardSize]
							+ cellOccupied[px + 1 + (py + 1) * boardSize];
					if (leftDiagonals != 0) {
						runStart = px;
					}
					if (rightDiagonals != 0) {
						runEnd = px;
					}
				}
				break;
			default:
				break;
			}
			if (runEnd <= runStart)
				result = 0;
			break;
		// Same steps along the column: direction is 2, positions are y values, and the diagonal
		// checks compare the rows above and below.
		case 1: // 세로 분석
			if (cellOwner[cellIndex] == 2)
				return 0; // 방향 소유--무시

			direction = 2;
			runStart = py;
			runEnd = py;

			if (py == 0) {
				runEnd = py + 1;
				while (cellOccupied[runEnd * boardSize + px] == 0 && runEnd != last)
					runEnd++;
				if (cellOccupied[runEnd * boardSize + px] != 0)
					runEnd--;
				if ((pass == 0 && usedWordCount < 5 && runEnd - runStart < 3)
						|| runEnd <= runStart)
					return 0;
				return 1;
			}
			if (py == last) {
				runStart = py - 1;
				while (cellOccupied[runStart * boardSize + px] == 0 && runStart != 0)
					runStart--;
				if (cellOccupied[runStart * boardSize + px] != 0)
					runStart++;
				if ((pass == 0 && usedWordCount < 5 && runEnd - runStart < 3)
						|| runEnd <= runStart)
					return 0;
				return 1;
			}
			runStart = py - 1;
			runEnd = py + 1;

			if (cellOccupied[runStart * boardSize + px] != 0
					&& cellOccupied[runEnd * boardSize + px] != 0) {
				if (cellOwner[cellIndex] == 0)
					cellOwner[cellIndex] = direction;
				return 0; // 양쪽이 막힘
			}

			if (pass == 0
					&& (cellOccupied[runStart * boardSize + px] != 0 || cellOccupied[runEnd
							* boardSize + px] != 0))
				return 0;

			while (cellOccupied[runStart * boardSize + px] == 0 && runStart != 0)
				runStart--;
			if (cellOccupied[runStart * boardSize + px] != 0)
				runStart++;
			while (cellOccupied[runEnd * boardSize + px] == 0 && runEnd != last)
				runEnd++;
			if (cellOccupied[runEnd * boardSize + px] != 0)
				runEnd--;

			if (usedWordCount < 5 && runEnd - runStart < 3)
				return 0;

			switch (pass) {
			case 0:
				if (runEnd - runStart > 7) {
					if (runStart != 0 && runStart < py)
						runStart++;
					if (runEnd != last && runEnd > py)
						runEnd--;
				}
				break;
			case 1:
				if (runStart > 0 && py - runStart == 1)
					runStart++;
				if (runEnd < last && runEnd - py == 1)
					runEnd--;
				if (px > 0 && px < last && py > 0 && py < last) {
					int upperDiagonals = cellOccupied[px - 1 + (py - 1) * boardSize]
							+ cellOccupied[px + 1 + (py - 1) * boardSize];
					int lowerDiagonals = cellOccupied[px - 1 + (py + 1) * boardSize]
							+ cellOccupied[px + 1 + (py + 1) * boardSize];
					if (upperDiagonals != 0) {
						runStart = py;
					}
					if (lowerDiagonals != 0) {
						runEnd = py;
					}
				}
				break;
			default:
				break;
			}
			if (runEnd <= runStart)
				result = 0;
			break;
		default:
			result = 0;
			break;
		}

		return result;
	}

	// mode 1: 단어 인덱스로 레코드 위치 계산, mode 0: 레코드의 단어와 비교하고 설명 추가
	private int lookupClue(int mode, String word) {
		// Mode 1 turns wordIndex into a record position (currentIndex) and returns GameUtils'
		// second value, and searchWord stops retrying when that value is 0. Mode 0 reads the
		// record at currentIndex; on a case-insensitive match it appends a line with the word and
		// its explanation to resultText, sets wordFound and returns 1. Records whose first field
		// is 8 return 0 without comparing.
		int result = 0;
		switch (mode) {
		case 0: {
			String[] fields = FixedWidthRecordParser.parseRecord(GameUtils.readVocaRecord(currentIndex));
			wordText = GameUtils.readVocaWord(currentIndex).toLowerCase(Locale.ENGLISH);
			// An empty first field counts as type 0 instead of being parsed.
			int recordType = fields[0].length() > 0 ? Integer.parseInt(fields[0]) : 0;
			if (recordType == 8)
				return result;
			if (word.equalsIgnoreCase(wordText)) {
				// explainMode 4 takes the explanation from field 7 of the record. Other modes read
				// it with GameUtils.readDictWord at the position shifted by wrapIndex.
				if (explainMode == 4)
					resultSuffix = "   " + fields[7];
				else
					resultSuffix = "   " + GameUtils.readDictWord(wrapIndex(currentIndex), explainMode);
				// The first entry is appended without a line break; each later entry starts on a
				// new line once resultText holds more than two characters.
				if (resultText.length() > 2)
					resultText = resultText + "\n";
				resultText = resultText + " " + wordText + resultSuffix;
				wordFound = 1;
				result = 1;
			}
			return result;
		}
		case 1: {
			int[] located = GameUtils.readVocaIndex(wordIndex);
			currentIndex = located[0];
			result = located[1];
			break;
		}
		default:
			result = 1;
			break;
		}
		return result;
	}

	/**
	 * layoutMode 1 appends resultText as a list row and 2 shows it as a toast. 0, the value before
	 * onWindowFocusChanged first decides, shows nothing.
	 */
	private void showResult() {
		switch (layoutMode) {
		case 1:
			clueItems.add(new WordClue(this, resultText, wordText));
			// The placeholder info text is hidden once the list has a row, and the list then
			// scrolls to its end.
			if (clueItems.size() > 0)
				clueInfoView.setVisibility(View.GONE);

			clueAdapter.notifyDataSetChanged();

			if (!clueItems.isEmpty())
				clueList.setSelection(clueItems.size());
			break;
		case 2:
			// Cancelling the previous toast keeps result toasts from queuing behind each other.
			if (toast != null)
				toast.cancel();
			toast = GameUtils.makeToast(resultText, Toast.LENGTH_SHORT);
			toast.setMargin(0, -0.5f);
			toast.show();
			break;
		default:
			break;
		}
	}

	/**
	 * Picks a random vowel into vowelChar, moves to the next level, and redraws the keyboard
	 * unless that level change ended the game past level 10.
	 */
	void startTurn(int stage) {
		int[] centerVowels = { 'a', 'e', 'i', 'o', 'u' };
		vowelChar = centerVowels[new Random().nextInt(5)];

		advanceLevel();

		if (!levelCleared)
			refreshKeyboard(stage);
	}

	/**
	 * Finishes an automatic placement. It speaks the main word while fewer than three lives are
	 * lost on SDK versions above 14, gives each new cell its letter image with a pop animation,
	 * and records direction in cellOwner for unowned cells. It then copies the tile list to
	 * lastPlaced, with the count in slot 0.
	 */
	private void markPlacedTiles(View view) {
		if (lifeIndex < 3 && sdkVersion > 14) {
			SpeechHelper.speakIfEnabled(soundOn, formedWords[1], 0.9f);
		}

		Animation popAnimation = AnimationUtils.loadAnimation(
				AppContextHolder.getContext(), R.anim.size_large_ani);
		for (int jr = 1; jr < placedCount + 1; jr++) {
			int cellY = placedCells[jr] / boardSize; // 실제 좌표
			int cellX = placedCells[jr] % boardSize;
			int ltIndex = cellLetters[cellX][cellY].charAt(0) - 'a';

			ImageView cellView = (ImageView) boardGrid.getChildAt(cellY * boardSize + cellX);
			if (ltIndex > -1 && ltIndex < 26) {
				cellView.setImageResource(tileDrawables[ltIndex]);
				cellView.startAnimation(popAnimation);
			}

			if (cellOwner[placedCells[jr]] == 0)
				cellOwner[placedCells[jr]] = direction; // 방향 처리

			lastPlaced[jr] = placedCells[jr];
		}
		lastPlaced[0] = placedCount;
	}

	void placeTile(View tile, int inx, int action) {
		// tile : 타일 view , inx : 셀 inx , action : 1:타일배치 2:배치취소 3:배치확인
		int cellY = inx / boardSize;
		int cellX = inx % boardSize;

		// Only an empty cell accepts a tile, and checkDirection must pass before placedCount grows
		// because it reads the count of tiles already placed. The letter is stored in lowercase
		// and the tile gets the matching key image; for example, typed "C" stores "c" and uses
		// keyBackgrounds[2].
		switch (action) {
		case 1:
			if (cellOccupied[boardSize * cellY + cellX] < 1) {
				if (checkDirection(cellX, cellY) == 0) {
					showMessage(M_MAKEWORDWRONG);
					break;
				}
				placedCount++;
				tileViews[placedCount] = tile; // 타일 위치 저장
				cellLetters[cellX][cellY] = typedLetter.toLowerCase();
				cellOccupied[boardSize * cellY + cellX] = 1;
				placedCells[placedCount] = boardSize * cellY + cellX;
				int ltIndex = cellLetters[cellX][cellY].charAt(0) - 97;
				tile.setBackgroundResource(keyBackgrounds[ltIndex]);
			}
			break;
		// Take-back repaint only changes the view, because undoLastTile has already cleared the
		// cell's data before calling this.
		case 2:
			switch (cellTypes[inx]) {
			case CELL_NORMAL:
				tile.setBackgroundResource(blankCellDrawables[0]);
				return;
			case CELL_YELLOW:
				tile.setBackgroundResource(blankCellDrawables[1]);
				return;
			default:
				return;
			}
		case 3:
			for (int jr = 1; jr < placedCount + 1; jr++) {
				int cellY1 = placedCells[jr] / boardSize; // 실제 좌표
				int cellX1 = placedCells[jr] % boardSize;
				int ltIndex1 = cellLetters[cellX1][cellY1].charAt(0) - 97;
			}
			break;
		default:
			break;
		}
	}

	// text 안의 highlight 부분만 color 로 표시
	void setColoredText(TextView view, String text, String highlight, int color) {
		// Only the first occurrence of highlight is coloured, and a null highlight is treated as
		// empty.
		view.setText(text, TextView.BufferType.SPANNABLE);
		Spannable spannable = (Spannable) view.getText();
		if (highlight == null) {
			highlight = "";
		}
		int indexOf = text.indexOf(highlight);
		if (indexOf > -1) {
			spannable.setSpan(new ForegroundColorSpan(color), indexOf,
					highlight.length() + indexOf, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	// 이미 찾은 단어이면 true, 아니면 목록에 추가
	private boolean addFoundWord(String search_word) {
		// Words under three letters are neither checked nor stored, so they always return false.
		// Longer words are compared case-insensitively with the first foundCount entries; a new
		// word is appended and false returned. If the 600-slot array is full, the failed store is
		// caught and false is returned without counting the word.
		boolean result = false;

		if (search_word.length() >= 3) {
			try {
				for (int k = 0; k < foundCount; k++)
					if (search_word.equalsIgnoreCase(foundWords[k])) {
						return true;
					}

				foundWords[foundCount] = search_word;
				foundCount++;
				return result;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	final void loadWordFile() {
		// Reads fixed 7-byte records: record k starts at byte k * 7 and is decoded through
		// GameUtils, so record 5000 at byte 35000 becomes extraWords[0]. Any exception stops
		// loading and leaves the remaining slots null.
		String basePath = AppContextHolder.getContext().getFilesDir().getPath();
		String filePath = basePath + "/Zalrotro/wordDir/vocabaduk.dat";
		byte[] wordBytes = new byte[7];
		try {
			// 레코드 길이는 7바이트
			RandomAccessFile raf = new RandomAccessFile(filePath, "r");

			// 앞 5000개 단어 로드
			for (int k = 0; k < 5000; k++) {
				raf.seek(k * 7);
				raf.read(wordBytes, 0, 7);
				words[k] = GameUtils.decodeKsc5601Range(wordBytes, 0, 6);
			}

			// 나머지 (totalWords - 5000)개 단어 로드
			for (int k = 5000; k < totalWords; k++) {
				raf.seek(k * 7);
				raf.read(wordBytes, 0, 7);
				extraWords[k - 5000] = GameUtils.decodeKsc5601Range(wordBytes,
						0, 6);
			}

			raf.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void refreshKeyboard(int stage) {
		// Does nothing once three lives are lost. Stage 0 shows all 26 keys from letterSet. Stages
		// 1 and 3 fill keys 10..25 with 16 letters: 9 from shuffled setA, 4 from setB and 3 from
		// setC. Stages 2 and 4 fill keys 19..25 with 7 letters taken from the shuffled lists. Keys
		// below firstKey are hidden and marked 0 in letterEnabled.
		int keyType = 2;
		int firstKey = 10;

		if (lifeIndex > 2)
			return;

		if (stage != 2 && stage != 4)
			keyType = stage == 0 ? 0 : 1;
		else
			firstKey = 19;

		switch (keyType) {
		case 0:
			for (int k = 0; k < 26; k++) {
				letterIndex[k] = GameUtils.charCode(letterSet[k].charAt(0));
				keyButtons[k].setText(String.valueOf(GameUtils.toChar(letterIndex[k])));
				letterEnabled[k] = 1;
				keyButtons[k].setVisibility(View.VISIBLE);
				keyButtons[k].setBackgroundResource(cellDrawables[0]);
			}
			break;
		default:

			String[] keyArray = new String[16];
			ArrayList<String> al0 = new ArrayList<String>();
			for (int i = 0; i < 9; i++) {
				al0.add(setA[i]);
			}

			Collections.shuffle(al0);

			ArrayList<String> al1 = new ArrayList<String>();
			for (int i = 0; i < 8; i++)
				al1.add(setB[i]);

			Collections.shuffle(al1);

			ArrayList<String> al2 = new ArrayList<String>();
			for (int i = 0; i < 9; i++)
				al2.add(setC[i]);

			Collections.shuffle(al2);

			if (keyType == 1) {
				for (int i = 0; i < 9; i++)
					keyArray[i] = al0.get(i);
				for (int i = 9; i < 13; i++)
					keyArray[i] = al1.get(i - 9);
				for (int i = 13; i < 16; i++)
					keyArray[i] = al2.get(i - 13);

			} else {
				for (int i = 0; i < 4; i++)
					keyArray[i] = al0.get(i);
				for (int i = 4; i < 6; i++)
					keyArray[i] = al1.get(i);
				for (int i = 6; i < 7; i++)
					keyArray[i] = al2.get(i);
			}

			// 26 - firstKey is 16 or 7, matching the slots filled above.
			for (int k = firstKey; k < 26; k++)
				letterSet[k] = keyArray[k - firstKey];

			for (int k = 0; k < 26; k++) {
				if (k >= firstKey) {
					letterIndex[k] = GameUtils.charCode(letterSet[k].charAt(0));
					keyButtons[k].setText(String.valueOf(GameUtils.toChar(letterIndex[k])));
					letterEnabled[k] = 1;

					if (shuffleLetters)
						animateKeys();

					keyButtons[k].setVisibility(View.VISIBLE);
					keyButtons[k].setBackgroundResource(cellDrawables[0]);

				} else {
					letterEnabled[k] = 0;
					keyButtons[k].setVisibility(View.INVISIBLE);
				}
			}
			break;
		}
	}

	private void fillWordCells(final int px, final int py, final int start,
			final int end) {
		// Lays currentWord along the row (direction 1) or column (direction 2) from start to end,
		// skipping cells that already hold a letter, and rebuilds placedCells with only the new
		// cells. Example: the row word "cable" from x 2 to 6, with 'b' already at x 4, writes c,
		// a, l and e and leaves placedCount at 4.
		placedCount = 0;
		switch (direction) {
		case 1:
			for (int i = start; i < end + 1; i++) {
				if (cellLetters[i][py].equalsIgnoreCase("")) {
					placedCount = placedCount + 1;
					placedCells[placedCount] = boardSize * py + i;
					cellLetters[i][py] = currentWord.substring(i - start, i
							- start + 1);
					cellOccupied[boardSize * py + i] = 1;
				}
			}

			break;
		case 2:
			for (int i = start; i < end + 1; i++) {
				if (cellLetters[px][i].equalsIgnoreCase("")) {
					placedCount = placedCount + 1;
					placedCells[placedCount] = boardSize * i + px;
					cellLetters[px][i] = currentWord.substring(i - start, i
							- start + 1);
					cellOccupied[boardSize * i + px] = 1;
				}
			}

			break;
		default:
			break;
		}
	}

	private void searchWord(String word) {
		// Looks the word up starting at the record that GameUtils.wordIndex gives, then retries up
		// to nine more times with wordIndex stepped by 13, so at most ten records are compared.
		// Callers read the result from wordFound. The retries stop early on a match or when
		// lookupClue mode 1 reports 0.
		wordText = word.trim();
		wordIndex = GameUtils.wordIndex(wordText);
		lookupClue(1, "");
		int matched = lookupClue(0, word);

		if (matched != 1) {
			for (int n = 1; n < 10; n++) {
				wordIndex = wordIndex + 13;
				int recordCount = lookupClue(1, "");
				matched = lookupClue(0, word);

				if (matched == 1 || recordCount == 0) {
					return;
				}
			}
		}
	}

	private int wrapIndex(int index) {
		// Shifts positions below 50000 by 14175 modulo 50000 and passes larger ones through. For
		// example, 40000 gives 4175 and 1000 gives 15175.
		if (index < 50000)
			return (index + 14175) % 50000;
		else
			return index;
	}

	final void applyBackground() {
		// Keeps the chosen and saved background index within 0..10.
		int n = bgIndex % 11;
		mainLayout.setBackgroundResource(gradientDrawables[n]);
		GamePrefs.setGamebackColor(n);
	}

	private void initClueList() {
		// 단어설명인포 어댑터 클리어용
		clueItems = new ArrayList<WordClue>();
		// onActivityResult calls this again so a restarted game begins with an empty clue list.
		clueAdapter = new ClueAdapter(this, getApplicationContext(),
				R.layout.n_baduk_item, clueItems);
		clueList.setAdapter(clueAdapter);
	}

	/**
	 * Shows the toast for one of the M_ codes and plays its sound when sound is on. The failure
	 * messages prepend notFoundText and then clear it, so the next failure starts fresh.
	 */
	private void showMessage(int messageType) {
		String toastMessage = "";
		int duration = Toast.LENGTH_SHORT;

		switch (messageType) {
		case M_MAKEWORDWRONG:
			GameUtils.playSound(41, soundOn, 1.0f);
			toastMessage = getString(R.string.wrongdirection);
			break;
		case M_FAILWORD:
			GameUtils.playSound(39, soundOn, 1.0f);
			toastMessage = notFoundText + getString(R.string.not_found);
			duration = Toast.LENGTH_LONG;
			notFoundText = "";
			break;
		case M_CANNOTMAKEWORD:
			GameUtils.playSound(33, soundOn, 1.0f);
			toastMessage = getString(R.string.cannotmakeword);
			break;
		case M_ALREADYINUSE:
			toastMessage = getString(R.string.alreadyused);
			GameUtils.playSound(31, soundOn, 1.0f);
			break;
		case M_JOKERWRONG:
			toastMessage = getString(R.string.wrongblank);
			break;
		case M_NEWRECORD:
			toastMessage = getString(R.string.newrecord);
			GameUtils.playSound(35, soundOn, 1.0f);
			break;
		case M_LASTFAILWORD:
			toastMessage = notFoundText + getString(R.string.not_found);
			notFoundText = "";
			break;
		default:
			break;
		}
		GameUtils.makeToast(toastMessage, duration).show();
	}

	/**
	 * Must run before loadSettings, which changes the visibility of hintButton and the keyboards
	 * found here. It must also run before resetBoard, which writes to remainView and boardGrid.
	 */
	private void bindViews() {
		mainLayout = (RelativeLayout) findViewById(R.id.baduk_body);
		topLayout = (RelativeLayout) findViewById(R.id.g_rl_title); // 레벨뷰
		hintLayout = (RelativeLayout) findViewById(R.id.hint_layout);

		bgIndex = GamePrefs.getGamebackColor();
		mainLayout.setBackgroundResource(gradientDrawables[bgIndex]);

		topKeyboard = (LinearLayout) findViewById(R.id.g_ib_keyboard_top);
		middleKeyboard = (LinearLayout) findViewById(R.id.g_ib_keyboard_middle);

		keyButtons[0] = (Button) findViewById(R.id.g_ib_keyboard_key_0);
		keyButtons[1] = (Button) findViewById(R.id.g_ib_keyboard_key_1);
		keyButtons[2] = (Button) findViewById(R.id.g_ib_keyboard_key_2);
		keyButtons[3] = (Button) findViewById(R.id.g_ib_keyboard_key_3);
		keyButtons[4] = (Button) findViewById(R.id.g_ib_keyboard_key_4);
		keyButtons[5] = (Button) findViewById(R.id.g_ib_keyboard_key_5);
		keyButtons[6] = (Button) findViewById(R.id.g_ib_keyboard_key_6);
		keyButtons[7] = (Button) findViewById(R.id.g_ib_keyboard_key_7);
		keyButtons[8] = (Button) findViewById(R.id.g_ib_keyboard_key_8);
		keyButtons[9] = (Button) findViewById(R.id.g_ib_keyboard_key_9);
		keyButtons[10] = (Button) findViewById(R.id.g_ib_keyboard_key_10);
		keyButtons[11] = (Button) findViewById(R.id.g_ib_keyboard_key_11);
		keyButtons[12] = (Button) findViewById(R.id.g_ib_keyboard_key_12);
		keyButtons[13] = (Button) findViewById(R.id.g_ib_keyboard_key_13);
		keyButtons[14] = (Button) findViewById(R.id.g_ib_keyboard_key_14);
		keyButtons[15] = (Button) findViewById(R.id.g_ib_keyboard_key_15);
		keyButtons[16] = (Button) findViewById(R.id.g_ib_keyboard_key_16);
		keyButtons[17] = (Button) findViewById(R.id.g_ib_keyboard_key_17);
		keyButtons[18] = (Button) findViewById(R.id.g_ib_keyboard_key_18);
		keyButtons[19] = (Button) findViewById(R.id.g_ib_keyboard_key_19);
		keyButtons[20] = (Button) findViewById(R.id.g_ib_keyboard_key_20);
		keyButtons[21] = (Button) findViewById(R.id.g_ib_keyboard_key_21);
		keyButtons[22] = (Button) findViewById(R.id.g_ib_keyboard_key_22);
		keyButtons[23] = (Button) findViewById(R.id.g_ib_keyboard_key_23);
		keyButtons[24] = (Button) findViewById(R.id.g_ib_keyboard_key_24);
		keyButtons[25] = (Button) findViewById(R.id.g_ib_keyboard_key_25);

		backButton = (ImageButton) findViewById(R.id.g_ib_keyboard_key_back);
		enterButton = (ImageButton) findViewById(R.id.g_ib_keyboard_key_enter);
		hintButton = (ImageButton) findViewById(R.id.g_ib_keyboard_key_hint);
		pointView = (Button) findViewById(R.id.g_ib_point); // 포인트

		points = AppPrefs.getRelayPoint();
		pointView.setText(String.valueOf(points));

		rekeyButton = (ImageButton) findViewById(R.id.rekey_btn);
		exitButton = (ImageButton) findViewById(R.id.exit_btn);
		bless_image = (ImageView) findViewById(R.id.bless_image);

		lifeImage = (ImageView) findViewById(R.id.iv_out_count);
		lifeImage.setImageResource(R.drawable.n_img_common_life_01);
		boardGrid = (GridView) findViewById(R.id.g_gv_baduk); // 게임영역
		remainView = (TextView) findViewById(R.id.g_tv_remain);

		bestScoreView = (TextView) findViewById(R.id.g_tv_score_best);
		bestScore = GamePrefs.getBestScore();
		bestScoreView.setText(String.valueOf(bestScore)); // 최고점수
		scoreView = (TextView) findViewById(R.id.g_tv_score_my);
		scoreView.setText(String.valueOf(score)); // 현재점수

		clueInfoView = (TextView) findViewById(R.id.tv_info_clue);

		progressCircle = (ProgressBar) findViewById(R.id.progcircle);
		progressPointView = (TextView) findViewById(R.id.progcircle_point);

		clueList = (ListView) findViewById(R.id.g_lv_info_clue);
		clueList.setVisibility(View.VISIBLE);

		initClueList();
	}

	/**
	 * Loads the chosen raw sound into soundPool on every call and plays the returned id at half
	 * volume on both channels, with no loop and rate 2.0. A cf outside 0..4 passes id 0.
	 */
	final void playSound(int cf) {
		if (soundOn != 0) {
			int sound_id;
			switch (cf) {
			case 0:
				sound_id = soundPool.load(this, R.raw.ding, 1);
				break;
			case 1:
				sound_id = soundPool.load(this, R.raw.bomb, 1);
				break;
			case 2:
				sound_id = soundPool.load(this, R.raw.click, 1);
				break;
			case 3:
				sound_id = soundPool.load(this, R.raw.metalgong, 1);
				break;
			case 4:
				sound_id = soundPool.load(this, R.raw.dingdongdang, 1);
				break;
			default:
				sound_id = 0;
				break;
			}

			int loop = 0; // 반복
			float speed = 2.0f; // 재생 속도
			soundPool.play(sound_id, 0.5f, 0.5f, 0, loop, speed);
		}
	}

	private void updateLifeImage() {
		// A lifeIndex above 3 leaves the last image in place. The bitmap is cleared first so the
		// new resource replaces it.
		if (lifeIndex <= 3) {
			lifeImage.setImageBitmap(null);
			lifeImage.setImageResource(lifeDrawables[lifeIndex]);
		}
	}

	/**
	 * Ends the game. It saves a new best score (also calling GameUtils.addScore(5) and showing a
	 * message), resets lifeIndex and sets rankingPending. It then opens Ranking_Activity with
	 * request 5, passing the top five names and scores from GameUtils.updateRanking;
	 * onActivityResult handles the answer.
	 */
	final void showRanking() {
		int score_value = score;

		String[][] ranks;
		if (score_value > bestScore) {
			GamePrefs.setBestScore(score_value);
			bestScore = score_value;
			bestScoreView.setText(String.valueOf(score_value));
			GameUtils.addScore(5);
			showMessage(M_NEWRECORD);
		}

		levelCleared = false;

		rankingPending = 1;
		lifeIndex = 0;

		ranks = GameUtils.updateRanking(GamePrefs.getGameScore(), nickName,
				score_value);

		Intent mIntent = new Intent();
		mIntent.setClass(AppContextHolder.getContext(), Ranking_Activity.class);
		mIntent.putExtra("extras_dialog_type", 5);
		mIntent.putExtra("extras_game_myscore", String.valueOf(score_value));

		mIntent.putExtra("extras_dialog_ranking_mode", 0);
		mIntent.putExtra("extras_game_result", 0);

		mIntent.putExtra("rank_0_name", ranks[0][0]);
		mIntent.putExtra("rank_0_score", ranks[0][2]);
		mIntent.putExtra("rank_1_name", ranks[1][0]);
		mIntent.putExtra("rank_1_score", ranks[1][2]);
		mIntent.putExtra("rank_2_name", ranks[2][0]);
		mIntent.putExtra("rank_2_score", ranks[2][2]);
		mIntent.putExtra("rank_3_name", ranks[3][0]);
		mIntent.putExtra("rank_3_score", ranks[3][2]);
		mIntent.putExtra("rank_4_name", ranks[4][0]);
		mIntent.putExtra("rank_4_score", ranks[4][2]);
		startActivityForResult(mIntent, 5);

		// The saved ranking text joins columns 0 and 1 of each of the five rows; column 2 goes
		// only to the intent.
		String myInfo = "";
		for (int i = 0; i < 5; i++) {
			myInfo = myInfo + ranks[i][0] + ranks[i][1];
		}
		GamePrefs.setGameScore(myInfo);
	}

	/**
	 * Automatic turn that scans columns left to right. It runs pass 0 (strict) and then pass 1
	 * over every occupied cell not marked 3, trying the cell's row and then its column. The first
	 * success calls nextTurn and returns. If nothing fits, the cannot-make-word message shows and
	 * the turn is still handed back through nextTurn.
	 */
	private void searchForward() {
		autoFound = 0;
		// The index i * boardSize + j is row i, column j, so j is x and i is y for checkCell and
		// tryPlaceWord.
		for (int s = 0; s < 2; s++)
			for (int j = 0; j < boardSize; j++)
				for (int i = 0; i < boardSize; i++)
					if (cellOccupied[i * boardSize + j] != 0
							&& cellOwner[j + i * boardSize] != 3) {
						for (int step = 0; step < 2; step++) {
							if (checkCell(j, i, s, step) == 1
									&& tryPlaceWord(j, i, s) == 1) {
								nextTurn();
								return;
							}
						}
					}
		showMessage(M_CANNOTMAKEWORD);
		nextTurn();
	}

	/**
	 * Same search as searchForward, but columns run right to left, so alternate automatic turns
	 * start from opposite sides of the board.
	 */
	private void searchBackward() {
		autoFound = 0;
		for (int s = 0; s < 2; s++) {
			for (int j = boardSize - 1; j > -1; j--)
				for (int i = 0; i < boardSize; i++)
					if (cellOccupied[i * boardSize + j] != 0
							&& cellOwner[j + i * boardSize] != 3) {
						for (int stp = 0; stp < 2; stp++) {
							if (checkCell(j, i, s, stp) == 1
									&& tryPlaceWord(j, i, s) == 1) {
								nextTurn();
								return;
							}
						}
					}
		}
		showMessage(M_CANNOTMAKEWORD);
		nextTurn();
	}

	/**
	 * Returns 0 when currentWord matches a stored used word, ignoring case. Once usedWordCount
	 * passes boardSize the list is no longer consulted and every word counts as unique.
	 */
	private int isUniqueWord() {
		int unique = 1;
		if (usedWordCount < boardSize + 1) {
			for (int i = 1; i < usedWordCount + 1; i++)
				if (usedWords[i].equalsIgnoreCase(currentWord)) {
					unique = 0;
					break;
				}
		}
		return unique;
	}

	// 자동 배치 후 완성된 단어 수집 (1: 가로 단어 + 세로 교차, 2: 세로 단어 + 가로 교차)
	private void collectAutoWords() {
		// Starts from the last tile laid. For direction 1 it walks left and right through occupied
		// cells to get the whole row word, including letters already on the board. It then walks
		// each new tile's column and adds that word when it spans two or more cells. Direction 2
		// does the same with rows and columns swapped, and formedCells gets the flat index of
		// every letter gathered. Example: new tiles at x 3 and 4 beside an existing 'c' at x 2
		// give the row word from x 2 to 4.
		int last = boardSize - 1;
		int row = placedCells[placedCount] / boardSize;
		int col = placedCells[placedCount] % boardSize;
		if (placedCount >= 1) {
			switch (direction) {
			case 1: {
				int left;
				for (left = col; cellOccupied[boardSize * row + left] != 0 && left != 0; left--) {
				}
				if (cellOccupied[boardSize * row + left] == 0)
					left++;
				for (; cellOccupied[boardSize * row + col] != 0 && col != last; col++) {
				}
				if (cellOccupied[boardSize * row + col] == 0)
					col--;
				formedWords[1] = "";
				formedCount = 0;
				for (; left < col + 1; left++) {
					formedCount++;
					formedWordCount = 1;
					formedWords[1] = formedWords[1] + cellLetters[left][row];
					formedCells[formedCount] = boardSize * row + left;
				}
				for (int t = 1; t < placedCount + 1; t++) {
					int cellCol = placedCells[t] % boardSize;
					int bottom = placedCells[t] / boardSize;
					int top;
					for (top = bottom; cellOccupied[boardSize * top + cellCol] != 0 && top != 0; top--) {
					}
					if (cellOccupied[boardSize * top + cellCol] == 0)
						top++;
					for (; cellOccupied[boardSize * bottom + cellCol] != 0 && bottom != last; bottom++) {
					}
					if (cellOccupied[boardSize * bottom + cellCol] == 0)
						bottom--;
					if (bottom - top > 0) {
						formedWordCount++;
						formedWords[formedWordCount] = "";
						for (; top < bottom + 1; top++) {
							formedCount++;
							formedWords[formedWordCount] = formedWords[formedWordCount]
									+ cellLetters[cellCol][top];
							formedCells[formedCount] = boardSize * top + cellCol;
						}
					}
				}
				break;
			}
			case 2: {
				int top;
				for (top = row; cellOccupied[boardSize * top + col] != 0 && top != 0; top--) {
				}
				if (cellOccupied[boardSize * top + col] == 0)
					top++;
				for (; cellOccupied[boardSize * row + col] != 0 && row != last; row++) {
				}
				if (cellOccupied[boardSize * row + col] == 0)
					row--;
				formedWords[1] = "";
				formedCount = 0;
				for (; top < row + 1; top++) {
					formedWordCount = 1;
					formedCount++;
					formedWords[1] = formedWords[1] + cellLetters[col][top];
					formedCells[formedCount] = boardSize * top + col;
				}
				for (int t = 1; t < placedCount + 1; t++) {
					int right = placedCells[t] % boardSize;
					int cellRow = placedCells[t] / boardSize;
					int left;
					for (left = right; cellOccupied[boardSize * cellRow + left] != 0 && left != 0; left--) {
					}
					if (cellOccupied[boardSize * cellRow + left] == 0)
						left++;
					for (; cellOccupied[boardSize * cellRow + right] != 0 && right != last; right++) {
					}
					if (cellOccupied[boardSize * cellRow + right] == 0)
						right--;
					if (right - left > 0) {
						formedWordCount++;
						formedWords[formedWordCount] = "";
						for (; left < right + 1; left++) {
							formedCount++;
							formedWords[formedWordCount] = formedWords[formedWordCount]
									+ cellLetters[left][cellRow];
							formedCells[formedCount] = boardSize * cellRow + left;
						}
					}
				}
				break;
			}
			default:
				break;
			}
		}
	}

	private void nextTurn() {
		// Clears the per-turn state, shows the score, then flips turnFlag. When it becomes 1 the
		// automatic search runs, and the search's own nextTurn call flips it back to 0 before
		// returning here. So one call from confirmWord plays the whole automatic turn and returns
		// with the user to move.
		wordFound = 0;
		resultText = "";
		notFoundText = "";
		typedLetter = "";
		direction = 0;
		formedWordCount = 0;
		placedCount = 0;

		for (int i = 0; i < 16; i++) {
			placedCells[i] = 0;
			formedWords[i] = "";
		}

		scoreView.setText(String.valueOf(score));

		turnFlag = (turnFlag + 1) % 2; // 0: 사용자, 1: 자동

		switch (turnFlag) {
		case 1: // 자동
			// bonusCount counts automatic turns on stages above 0.
			if (stage > 0)
				bonusCount++;

			turnPhase = (turnPhase + 1) % 2;

			switch (turnPhase) {
			case 0:
				searchBackward();
				break;
			default:
				searchForward();
				break;
			}

			if (autoFound == 1 && lifeIndex > 2 && rankingPending == 0)
				showRanking();
			break;
		default:
			break;
		}
		pointView.setText(String.valueOf(points));
	}

	private void animateKeys() {
		// Starts either the disappear or the appear animation on each of the 26 keys, chosen by
		// one coin flip per key.
		Random r = new Random();
		Animation hide = AnimationUtils.loadAnimation(AppContextHolder.getContext(), R.anim.disappear);
		Animation appear = AnimationUtils.loadAnimation(AppContextHolder.getContext(), R.anim.appear);

		for (int k = 0; k < 26; k++) {
			if (r.nextInt(2) == 1)
				keyButtons[k].startAnimation(hide);
			else
				keyButtons[k].startAnimation(appear);
		}
	}

	// 사용자가 배치한 타일로 만든 단어 확인
	final void confirmWord() {
		// Checks the user's turn. State 1 means the main word was already found: the tiles go back
		// and no life is lost. State 2 means the word is new and must pass the dictionary. State 0
		// means the placement is invalid and costs a life.
		int ci = 1;
		collectTypedWords();
		keyButtons[selectedKeyIndex].setBackgroundResource(cellDrawables[0]);
		typedLetter = "";
		int state = addFoundWord(formedWords[1]) ? 1 : 2;
		// A lone word no longer than the number of tiles placed uses no board letter, so it is
		// refused. Three tiles spelling "cat" give length 3 <= 3 and fail, while two tiles added
		// to an existing 't' give 3 > 2 and pass.
		if (formedWordCount < 2 && formedWords[1].length() <= placedCount) {
			showMessage(M_JOKERWRONG);
			// Takes back the entry that addFoundWord added for this word.
			if (state == 2 && formedWords[1].length() >= 3) foundCount--;
			state = 0;
		}
		switch (state) {
		case 0: {
			// Loses a life. On the third loss the ranking opens instead of the turn being passed.
			int temp = placedCount + 1;
			for (; ci < temp; ci++) {
				undoLastTile();
			}
			lifeIndex++;
			updateLifeImage();
			if (lifeIndex > 2) {
				if (rankingPending == 0)
					showRanking();
				break;
			}
			idleTimer.start();
			nextTurn();
			break;
		}
		case 1: {
			int temp = placedCount + 1;
			// This loop runs placedCount + 1 times, and the last undoLastTile finds no tiles and
			// does nothing. The turn is not passed, so the user can try again.
			for (; ci < temp + 1; ci++) {
				undoLastTile();
			}
			showMessage(M_ALREADYINUSE);
			break;
		}
		case 2: {
			allValid = 1;
			// Every formed word is looked up, and each missing one is added to notFoundText in
			// brackets for the failure message.
			for (int w = 1; w <= formedWordCount; w++) {
				wordFound = 0;
				searchWord(formedWords[w]);
				if (wordFound == 0) {
					notFoundText = notFoundText + "[ " + formedWords[w] + " ]";
					allValid = 0;
				}
			}
			if (allValid == 1) {
				// On an accepted turn, placeTile action 3 and addScoreForWords run while
				// formedWords still holds this turn's words, before nextTurn clears them.
				usedWordCount++;
				usedWords[usedWordCount] = formedWords[1];
				placeTile(null, 0, 3);
				addScoreForWords();
				showResult();
				int longWord = 0;
				for (int w = 1; w <= formedWordCount; w++) {
					if (formedWords[w].length() > 2)
						longWord = 1;
				}
				if (longWord != 0) {
					remainHints--;
					remainView.setText(String.valueOf(remainHints));
				}
				// At 0 the stage ends through finishStage and no automatic turn follows.
				if (remainHints < 1) {
					finishStage();
					break;
				}
				nextTurn();
				break;
			}
			// Rejected by the dictionary: the tiles go back and a life is lost, the same as state
			// 0.
			int temp = placedCount + 1;
			for (; ci < temp; ci++) {
				undoLastTile();
			}
			lifeIndex++;
			updateLifeImage();
			if (lifeIndex > 2) {
				showMessage(M_LASTFAILWORD);
				if (rankingPending == 0)
					showRanking();
				break;
			}
			// Removes the entry that addFoundWord added above for the rejected word; a word under
			// three letters was never added.
			if (foundCount > 0 && formedWords[1].length() >= 3)
				foundCount--;
			showMessage(M_FAILWORD);
			idleTimer.start();
			nextTurn();
			break;
		}
		default:
			break;
		}
	}

	private void advanceLevel() {
		// Called once from loadSettings and again from startTurn, so level goes from -1 to 0 and
		// then to 1 for the first playable level.
		level++;
		ImageView titleImage = (ImageView) findViewById(R.id.iv_title_level_img);
		if (level > 10) {
			levelCleared = true;

			// After level 10 the stored buy-stage value advances by one when it equals the current
			// stage, and a result above 5 is saved as 4. For example, stored 3 on stage 3 saves 4,
			// and stored 5 on stage 5 also saves 4.
			int delay = GamePrefs.getBuyStage();
			if (stage == delay)
				delay++;

			GamePrefs.setBuyStage(delay > 5 ? 4 : delay);

			animateTitle();
		}
		if (level > levelRecords[stage]) {
			String stageNums = "";
			levelRecords[stage] = level;
			// Each stage record is saved as record + 100, so every entry has three digits while
			// levels stay below 900. Levels {2, 0, 0, 0, 0, 0} give "102100100100100100".
			for (int j = 0; j < 6; j++)
				stageNums = stageNums + String.valueOf(levelRecords[j] + 100);

			GamePrefs.setStageNum(stageNums);
		}
		if (!levelCleared) {
			// Level 3 looks up drawable img_tt_lv03, and level 10 looks up img_tt_lv10.
			String imageName = "img_tt_lv0" + level;
			if (level > 9) {
				imageName = "img_tt_lv" + level;
			}
			int resId = getResources().getIdentifier(imageName, "drawable",
					getPackageName());
			titleImage.setBackgroundResource(resId);
		}
	}

	// 사용자 배치 후 완성된 단어 수집 (1: 세로 단어 + 가로 교차, 2: 가로 단어 + 세로 교차, 그 외: 둘 다)
	private void collectTypedWords() {
		// Like collectAutoWords, but with the user meaning of direction. Direction 1 gathers the
		// column word through the last tile plus the row words through each tile, and direction 2
		// gathers the row word plus column words. Direction 0 (a single tile) gathers its row word
		// and column word when each spans two or more cells. A main word shorter than two letters
		// resets formedWordCount to 0, so the first crossing word is written into slot 1.
		int last = boardSize - 1;
		int row = placedCells[placedCount] / boardSize;
		int col = placedCells[placedCount] % boardSize;
		if (placedCount >= 1) {
			switch (direction) {
			case 1: {
				int top;
				for (top = row; cellOccupied[boardSize * top + col] != 0 && top != 0; top--) {
				}
				if (cellOccupied[boardSize * top + col] == 0)
					top++;
				for (; cellOccupied[boardSize * row + col] != 0 && row != last; row++) {
				}
				if (cellOccupied[boardSize * row + col] == 0)
					row--;
				formedWords[1] = "";
				formedCount = 0;
				for (; top < row + 1; top++) {
					formedWordCount = 1;
					formedCount++;
					formedWords[1] = formedWords[1] + cellLetters[col][top];
					formedCells[formedCount] = boardSize * top + col;
				}
				if (formedWords[1].length() < 2)
					formedWordCount = 0;
				for (int t = 1; t < placedCount + 1; t++) {
					int right = placedCells[t] % boardSize;
					int cellRow = placedCells[t] / boardSize;
					int left;
					for (left = right; cellOccupied[boardSize * cellRow + left] != 0 && left != 0; left--) {
					}
					if (cellOccupied[boardSize * cellRow + left] == 0)
						left++;
					for (; cellOccupied[boardSize * cellRow + right] != 0 && right != last; right++) {
					}
					if (cellOccupied[boardSize * cellRow + right] == 0)
						right--;
					if (right - left > 0) {
						formedWordCount++;
						formedWords[formedWordCount] = "";
						for (; left < right + 1; left++) {
							formedCount++;
							formedWords[formedWordCount] = formedWords[formedWordCount]
									+ cellLetters[left][cellRow];
							formedCells[formedCount] = boardSize * cellRow + left;
						}
					}
				}
				break;
			}
			case 2: {
				int left;
				for (left = col; cellOccupied[boardSize * row + left] != 0 && left != 0; left--) {
				}
				if (cellOccupied[boardSize * row + left] == 0)
					left++;
				for (; cellOccupied[boardSize * row + col] != 0 && col != last; col++) {
				}
				if (cellOccupied[boardSize * row + col] == 0)
					col--;
				formedWords[1] = "";
				formedCount = 0;
				for (; left < col + 1; left++) {
					formedCount++;
					formedWordCount = 1;
					formedWords[1] = formedWords[1] + cellLetters[left][row];
					formedCells[formedCount] = boardSize * row + left;
				}
				if (formedWords[1].length() < 2)
					formedWordCount = 0;
				for (int t = 1; t < placedCount + 1; t++) {
					int cellCol = placedCells[t] % boardSize;
					int bottom = placedCells[t] / boardSize;
					int top;
					for (top = bottom; cellOccupied[boardSize * top + cellCol] != 0 && top != 0; top--) {
					}
					if (cellOccupied[boardSize * top + cellCol] == 0)
						top++;
					for (; cellOccupied[boardSize * bottom + cellCol] != 0 && bottom != last; bottom++) {
					}
					if (cellOccupied[boardSize * bottom + cellCol] == 0)
						bottom--;
					if (bottom - top > 0) {
						formedWordCount++;
						formedWords[formedWordCount] = "";
						for (; top < bottom + 1; top++) {
							formedCount++;
							formedWords[formedWordCount] = formedWords[formedWordCount]
									+ cellLetters[cellCol][top];
							formedCells[formedCount] = boardSize * top + cellCol;
						}
					}
				}
				break;
			}
			default: {
				int left;
				for (left = col; cellOccupied[boardSize * row + left] != 0 && left != 0; left--) {
				}
				if (cellOccupied[boardSize * row + left] == 0)
					left++;
				int right;
				for (right = col; cellOccupied[boardSize * row + right] != 0 && right != last; right++) {
				}
				if (cellOccupied[boardSize * row + right] == 0)
					right--;
				formedWordCount = 0;
				formedCount = 0;
				if (right > left) {
					formedWordCount++;
					formedWords[formedWordCount] = "";
					for (; left < right + 1; left++) {
						formedCount++;
						formedWords[formedWordCount] = formedWords[formedWordCount]
								+ cellLetters[left][row];
						formedCells[formedCount] = boardSize * row + left;
					}
				}
				int top = row;
				for (; cellOccupied[boardSize * top + col] != 0 && top != 0; top--) {
				}
				if (cellOccupied[boardSize * top + col] == 0)
					top++;
				for (; cellOccupied[boardSize * row + col] != 0 && row != last; row++) {
				}
				if (cellOccupied[boardSize * row + col] == 0)
					row--;
				if (row > top) {
					formedWordCount++;
					formedWords[formedWordCount] = "";
					for (; top < row + 1; top++) {
						formedCount++;
						formedWords[formedWordCount] = formedWords[formedWordCount]
								+ cellLetters[col][top];
						formedCells[formedCount] = boardSize * top + col;
					}
				}
				break;
			}
			}
		}
	}

	// 점수계산---------------------------------------------------------------
	private void addScoreForWords() {
		// The score gain is wordScoreBase[formedWordCount] times the letters in all formed words
		// times stage + 1. For example, "cat" and "at" on stage 1 add 2 * 5 * 2 = 20.
		int letterTotal = 0;
		formedCount = 0;

		for (int w = 1; w < formedWordCount + 1; w++)
			letterTotal = letterTotal + formedWords[w].length();

		score = wordScoreBase[formedWordCount] * letterTotal * (stage + 1) + score;
	}

	final void undoLastTile() {
		// Removes the most recent tile: it clears the tile's occupied flag, letter and placedCells
		// slot, repaints the view only on the user's turn (turnFlag 0), and lowers placedCount.
		// With no tiles placed, it changes nothing.
		int cellY = placedCells[placedCount] / boardSize;
		int cellX = placedCells[placedCount] % boardSize;
		if (placedCount > 0) {
			int cell = placedCells[placedCount];
			cellOccupied[cell] = 0;
			cellLetters[cellX][cellY] = "";
			placedCells[placedCount] = 0;
			if (turnFlag == 0)
				placeTile(tileViews[placedCount], cell, 2);
			placedCount--;
			resultText = "";
		}
	}

	private void startScoreTimer() {
		// Resets timerTicks and shows the progress views, then creates a 3000 ms timer with 30 ms
		// ticks, which finishStage starts.
		timerTicks = 0;
		progressCircle.setVisibility(View.VISIBLE);
		progressPointView.setVisibility(View.VISIBLE);
		scoreTimer = new ScoreTimer(this, 3000L, 30L);
		// 3초
	}

	private void finishStage() {
		// Ends the stage after the hint counter runs out: plays sound 3, sets timeUp and starts
		// the score timer.
		playSound(3);
		timeUp = true;
		startScoreTimer();
		scoreTimer.start();
	}

	private void setupLevelCells() {
		// Applies the level's layout on top of resetBoard. Level 1 changes nothing, and level 2
		// makes the corners yellow. Levels 3 to 6, 8 and 9 add a pair of random preset letters
		// from letterSet beside the centre, and levels from 5 on add more yellow cells. The
		// default case, used from level 10, marks 16 yellow cells.
		Random rnd = new Random();
		int rdn;
		String linka;
		String linkb;
		switch (level) {
		case 1:
			break;
		case 2:
			cellTypes[0] = CELL_YELLOW;
			cellTypes[boardSize - 1] = CELL_YELLOW;
			cellTypes[boardSize * boardSize - 1] = CELL_YELLOW;
			cellTypes[boardSize * (boardSize - 1)] = CELL_YELLOW;
			break;
		case 3:
			rdn = rnd.nextInt(26);
			linka = letterSet[rdn];
			// The preset cells sit left and right of the centre. On a 9 board the centre is flat
			// index 81 / 2 = 40, so cells (3, 4) and (5, 4) are indexes 39 and 41. They are marked
			// occupied and typed 5, so they count as letters already on the board.
			cellLetters[boardSize / 2 - 1][boardSize / 2] = linka;
			rdn = rnd.nextInt(26);
			linkb = letterSet[rdn];
			cellTypes[0] = CELL_YELLOW;
			cellTypes[boardSize - 1] = CELL_YELLOW;
			cellTypes[boardSize * boardSize - 1] = CELL_YELLOW;
			cellTypes[boardSize * (boardSize - 1)] = CELL_YELLOW;
			cellLetters[boardSize / 2 + 1][boardSize / 2] = linkb;
			cellOccupied[boardSize * boardSize / 2 - 1] = 1;
			cellOccupied[boardSize * boardSize / 2 + 1] = 1;
			cellTypes[boardSize * boardSize / 2 - 1] = 5;
			cellTypes[boardSize * boardSize / 2 + 1] = 5;
			break;
		case 4:
			rdn = rnd.nextInt(26);
			linka = letterSet[rdn];
			// Level 4 uses the cells above and below the centre instead. On a 9 board these are 40
			// - 9 = 31 and 40 + 9 = 49, that is (4, 3) and (4, 5).
			cellLetters[boardSize / 2][boardSize / 2 - 1] = linka;
			rdn = rnd.nextInt(26);
			linkb = letterSet[rdn];
			cellTypes[0] = CELL_YELLOW;
			cellTypes[boardSize - 1] = CELL_YELLOW;
			cellTypes[boardSize * boardSize - 1] = CELL_YELLOW;
			cellTypes[boardSize * (boardSize - 1)] = CELL_YELLOW;
			cellLetters[boardSize / 2][boardSize / 2 + 1] = linkb;
			cellOccupied[boardSize * boardSize / 2 - boardSize] = 1;
			cellOccupied[boardSize * boardSize / 2 + boardSize] = 1;
			cellTypes[boardSize * boardSize / 2 - boardSize] = 5;
			cellTypes[boardSize * boardSize / 2 + boardSize] = 5;
			break;
		case 5:
			cellTypes[0] = CELL_YELLOW;
			cellTypes[boardSize - 1] = CELL_YELLOW;

			// Level 5 adds the middle cell of each edge. On a 9 board these are 4 (top), 36
			// (left), 44 (right) and 76 (bottom).
			cellTypes[boardSize / 2] = CELL_YELLOW;
			cellTypes[(boardSize - 1) * boardSize / 2] = CELL_YELLOW;
			cellTypes[((boardSize + 1) * boardSize / 2 - 1)] = CELL_YELLOW;

			cellTypes[boardSize * boardSize - (boardSize / 2) - 1] = CELL_YELLOW;

			cellTypes[boardSize * boardSize - 1] = CELL_YELLOW;
			cellTypes[boardSize * (boardSize - 1)] = CELL_YELLOW;

			rdn = rnd.nextInt(26);
			linka = letterSet[rdn];
			cellLetters[boardSize / 2 - 1][boardSize / 2] = linka;
			rdn = rnd.nextInt(26);
			linkb = letterSet[rdn];
			cellLetters[boardSize / 2 + 1][boardSize / 2] = linkb;

			cellOccupied[boardSize * boardSize / 2 - 1] = 1;
			cellOccupied[boardSize * boardSize / 2 + 1] = 1;
			cellTypes[boardSize * boardSize / 2 - 1] = 5;
			cellTypes[boardSize * boardSize / 2 + 1] = 5;
			break;
		case 6:
			cellTypes[0] = CELL_YELLOW;
			cellTypes[boardSize - 1] = CELL_YELLOW;

			cellTypes[boardSize / 2] = CELL_YELLOW;
			cellTypes[(boardSize - 1) * boardSize / 2] = CELL_YELLOW;
			cellTypes[(boardSize + 1) * boardSize / 2 - 1] = CELL_YELLOW;

			cellTypes[boardSize * boardSize - (boardSize / 2) - 1] = CELL_YELLOW;

			cellTypes[boardSize * boardSize - 1] = CELL_YELLOW;
			cellTypes[boardSize * (boardSize - 1)] = CELL_YELLOW;

			rdn = rnd.nextInt(26);
			linka = letterSet[rdn];
			cellLetters[boardSize / 2][boardSize / 2 - 1] = linka;
			rdn = rnd.nextInt(26);
			linkb = letterSet[rdn];
			cellLetters[boardSize / 2][boardSize / 2 + 1] = linkb;

			cellOccupied[boardSize * boardSize / 2 - boardSize] = 1;
			cellOccupied[boardSize * boardSize / 2 + boardSize] = 1;
			cellTypes[boardSize * boardSize / 2 - boardSize] = 5;
			cellTypes[boardSize * boardSize / 2 + boardSize] = 5;
			break;
		case 7:
			// Level 7 makes each corner and its two neighbours along the edges yellow, 12 cells in
			// all.
			cellTypes[0] = CELL_YELLOW;
			cellTypes[1] = CELL_YELLOW;

			cellTypes[boardSize - 2] = CELL_YELLOW;
			cellTypes[boardSize - 1] = CELL_YELLOW;

			cellTypes[boardSize] = CELL_YELLOW;
			cellTypes[boardSize * 2 - 1] = CELL_YELLOW;

			cellTypes[boardSize * (boardSize - 2)] = CELL_YELLOW;
			cellTypes[boardSize * (boardSize - 1) - 1] = CELL_YELLOW;

			cellTypes[boardSize * (boardSize - 1)] = CELL_YELLOW;
			cellTypes[boardSize * (boardSize - 1) + 1] = CELL_YELLOW;

			cellTypes[boardSize * boardSize - 2] = CELL_YELLOW;
			cellTypes[boardSize * boardSize - 1] = CELL_YELLOW;
			break;
		case 8:
			cellTypes[0] = CELL_YELLOW;
			cellTypes[1] = CELL_YELLOW;

			cellTypes[boardSize - 2] = CELL_YELLOW;
			cellTypes[boardSize - 1] = CELL_YELLOW;

			cellTypes[boardSize] = CELL_YELLOW;
			cellTypes[boardSize * 2 - 1] = CELL_YELLOW;

			cellTypes[boardSize * (boardSize - 2)] = CELL_YELLOW;
			cellTypes[boardSize * (boardSize - 1) - 1] = CELL_YELLOW;

			cellTypes[boardSize * (boardSize - 1)] = CELL_YELLOW;
			cellTypes[boardSize * (boardSize - 1) + 1] = CELL_YELLOW;

			cellTypes[boardSize * boardSize - 2] = CELL_YELLOW;
			cellTypes[boardSize * boardSize - 1] = CELL_YELLOW;

			rdn = rnd.nextInt(26);
			linka = letterSet[rdn];
			cellLetters[boardSize / 2][boardSize / 2 - 1] = linka;
			rdn = rnd.nextInt(26);
			linkb = letterSet[rdn];
			cellLetters[boardSize / 2][boardSize / 2 + 1] = linkb;

			cellOccupied[boardSize * boardSize / 2 - boardSize] = 1;
			cellOccupied[boardSize * boardSize / 2 + boardSize] = 1;
			cellTypes[boardSize * boardSize / 2 - boardSize] = 5;
			cellTypes[boardSize * boardSize / 2 + boardSize] = 5;
			break;
		case 9:
			cellTypes[0] = CELL_YELLOW;
			cellTypes[1] = CELL_YELLOW;

			cellTypes[boardSize - 2] = CELL_YELLOW;
			cellTypes[boardSize - 1] = CELL_YELLOW;

			cellTypes[boardSize] = CELL_YELLOW;
			cellTypes[boardSize * 2 - 1] = CELL_YELLOW;

			cellTypes[boardSize * (boardSize - 2)] = CELL_YELLOW;
			cellTypes[boardSize * (boardSize - 1) - 1] = CELL_YELLOW;

			cellTypes[boardSize * (boardSize - 1)] = CELL_YELLOW;
			cellTypes[boardSize * (boardSize - 1) + 1] = CELL_YELLOW;

			cellTypes[boardSize * boardSize - 2] = CELL_YELLOW;
			cellTypes[boardSize * boardSize - 1] = CELL_YELLOW;

			rdn = rnd.nextInt(26);
			linka = letterSet[rdn];
			cellLetters[boardSize / 2][boardSize / 2 - 1] = linka;
			rdn = rnd.nextInt(26);
			linkb = letterSet[rdn];
			cellLetters[boardSize / 2][boardSize / 2 + 1] = linkb;

			cellOccupied[boardSize * boardSize / 2 - boardSize] = 1;
			cellOccupied[boardSize * boardSize / 2 + boardSize] = 1;
			cellTypes[boardSize * boardSize / 2 - boardSize] = 5;
			cellTypes[boardSize * boardSize / 2 + boardSize] = 5;
			break;
		default:
			cellTypes[0] = CELL_YELLOW;
			cellTypes[1] = CELL_YELLOW;
			cellTypes[boardSize / 2] = CELL_YELLOW;
			cellTypes[boardSize - 2] = CELL_YELLOW;
			cellTypes[boardSize - 1] = CELL_YELLOW;
			cellTypes[boardSize] = CELL_YELLOW;
			cellTypes[boardSize * 2 - 1] = CELL_YELLOW;
			cellTypes[boardSize * (boardSize / 2)] = CELL_YELLOW;
			cellTypes[boardSize * (boardSize / 2 + 1) - 1] = CELL_YELLOW;
			cellTypes[boardSize * (boardSize - 2)] = CELL_YELLOW;
			cellTypes[boardSize * (boardSize - 1) - 1] = CELL_YELLOW;
			cellTypes[boardSize * (boardSize - 1)] = CELL_YELLOW;
			cellTypes[boardSize * (boardSize - 1) + (boardSize / 2)] = CELL_YELLOW;
			cellTypes[boardSize * (boardSize - 1) + 1] = CELL_YELLOW;
			cellTypes[boardSize * boardSize - 2] = CELL_YELLOW;
			cellTypes[boardSize * boardSize - 1] = CELL_YELLOW;
			break;
		}
	}

	final void resetBoard() {
		// Resets the board for a new level: the hint count (baseRemain + level on the 11 and 13
		// boards, baseRemain + level / 2 otherwise, capped at boardSize + 1), the cell arrays, the
		// letter grid and the per-turn state, then applies setupLevelCells. It reads level, so
		// startTurn must run first. Example: a 9 board on level 3 gets 5 + 1 = 6, and an 11 board
		// on level 8 gets 13, capped to 12.
		int[] yellowCells = new int[16];
		switch (boardSize) {
		case 11:
			remainHints = baseRemain + level;
			for (int h = 0; h < 16; h++) {
				yellowCells[h] = levelCellsB[h];
			}
			break;
		case 13:
			remainHints = baseRemain + level;
			for (int h = 0; h < 16; h++) {
				yellowCells[h] = levelCellsC[h];
			}
			break;
		default:
			remainHints = baseRemain + level / 2;
			for (int h = 0; h < 16; h++) {
				yellowCells[h] = levelCellsA[h];
			}
			break;
		}

		if (remainHints > boardSize + 1)
			remainHints = boardSize + 1;

		remainView.setText(String.valueOf(remainHints));
		// Stages above 2 start from the board size's yellow-cell list; lower stages start with
		// every cell plain.
		if (stage > 2)
			for (int h = 0; h < 224; h++) {
				cellOccupied[h] = 0;
				formedCells[h] = 0;
				cellTypes[h] = CELL_NORMAL;
				for (int i = 0; i < 16; i++)
					if (h == yellowCells[i])
						cellTypes[h] = CELL_YELLOW;
				cellOwner[h] = 0;
			}
		else
			for (int h = 0; h < 224; h++) {
				cellOccupied[h] = 0;
				formedCells[h] = 0;
				cellTypes[h] = CELL_NORMAL;
				cellOwner[h] = 0;
			}
		// The letter grid and per-turn lists are cleared for boardSize entries only, matching the
		// cells in play.
		for (int h = 0; h < boardSize; h++) {
			formedWords[h] = "";
			placedCells[h] = 0;

			lastPlaced[h] = 0;
			placedKeyIndexes[h] = -1;

			for (int w = 0; w < boardSize; w++)
				cellLetters[h][w] = "";
		}

		formedCount = 0;
		turnFlag = 0;
		formedWordCount = 0;
		direction = 0;
		placedCount = 0;
		autoFound = 0;

		typedLetter = "";
		resultText = "";
		notFoundText = "";

		usedWordCount = 0;

		setupLevelCells();

		boardGrid.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this, R.anim.grid_random_fade));
	}

	private void loadSettings() {
		// Reads preferences: the board size (9, 11 or 13 for settings 0, 1 and 2), the stage mode
		// that decides which keyboards and whether the hint button show, and the explanation
		// settings. It calls advanceLevel (level -1 to 0) before loading the letter arrays.
		// letterSet is therefore ready for the keyboard refresh in startTurn, which follows in
		// onCreate.
		if (GamePrefs.isUseSound()) {
			soundOn = 1;
		}

		boardSize = GamePrefs.getBadukSize() * 2 + 9;
		levelRecords = GameUtils.parseScore(GamePrefs.getStageNum());
		nickName = GamePrefs.getNickName();

		explainMode = GamePrefs.getCommentTypes();
		// searchStartIndex, a value from 0 to 4, picks the starting block of each mode-0 automatic
		// search for the life of this activity.
		searchStartIndex = new Random().nextInt(5);

		layoutMode = GamePrefs.getBadukExplain();

		stage = GamePrefs.getBadukMode();
		switch (stage) {
		case 0:
			hintButton.setVisibility(View.GONE);
			break;
		case 1:
			hintButton.setVisibility(View.VISIBLE);
			topKeyboard.setVisibility(View.GONE);
			break;
		case 2:
			hintButton.setVisibility(View.VISIBLE);
			topKeyboard.setVisibility(View.INVISIBLE);
			middleKeyboard.setVisibility(View.GONE);
			break;
		case 3:
			hintButton.setVisibility(View.VISIBLE);
			topKeyboard.setVisibility(View.GONE);
			break;
		case 4:
			hintButton.setVisibility(View.VISIBLE);
			topKeyboard.setVisibility(View.INVISIBLE);
			middleKeyboard.setVisibility(View.GONE);
			break;
		default:
			break;
		}

		advanceLevel();

		letterSet = getResources().getStringArray(R.array.char_set);
		setA = getResources().getStringArray(R.array.char_setA);
		setB = getResources().getStringArray(R.array.char_setB);
		setC = getResources().getStringArray(R.array.char_setC);
	}

	/**
	 * Opens Exit_Activity with request 4; an OK result closes this activity in onActivityResult.
	 */
	private void showExitDialog() {
		Intent mIntent = new Intent();
		mIntent.setClass(AppContextHolder.getContext(), Exit_Activity.class);
		mIntent.putExtra("extras_dialog_type", 4);
		startActivityForResult(mIntent, 4);
	}

	/**
	 * Plays the long size animation on bless_image with a ScrabbleAnimationListener attached.
	 */
	private void animateTitle() {
		Animation titleAnimation = AnimationUtils.loadAnimation(AppContextHolder.getContext(),
				R.anim.sizelong_ani);
		titleAnimation.setAnimationListener(new ScrabbleAnimationListener(this));
		bless_image.startAnimation(titleAnimation);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 4 with an OK result closes the game. Request 5 with OK restarts it: counters go
		// to zero, level is set to 0 so startTurn lifts it to 1, resetBoard rebuilds the board,
		// and the clue list and grid adapter are reattached. A non-OK result for request 5, or any
		// result carrying a true rating_cancel extra, closes the activity.
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			case 4:
				finish();
				break;
			case 5:
				bonusCount = 0;
				exitMode = 0;
				lifeIndex = 0;
				rankingPending = 0;
				foundCount = 0;
				level = 0;
				score = 0;
				timeUp = false;

				startTurn(stage);

				resetBoard();
				updateLifeImage();
				clueItems = null;

				clueAdapter = null;
				initClueList();

				scoreView.setText(String.valueOf(score));
				boardGrid.setAdapter(gridAdapter);
				gridAdapter.notifyDataSetChanged();

				clueInfoView.setVisibility(View.VISIBLE);

				break;
			default:
				break;
			}
		} else {
			switch (requestCode) {
			case 5:
				finish();
				break;
			default:
				break;
			}
			if (data != null && data.getBooleanExtra("rating_cancel", false)) {
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate and setContentView so the layout is inflated with
		// it.
		this.setTheme(R.style.Theme_MainA); // 커스텀 테마를 지정한다.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scrabble_activity);

		sdkVersion = Build.VERSION.SDK_INT;
		exitMode = 0;
		// The loader thread starts before the views are bound, so it runs alongside the rest of
		// this setup.
		Thread wordLoader = new Thread(new WordLoadRunnable(this));
		wordLoader.start();
		// bindViews, loadSettings, startTurn and resetBoard must run in this order, because each
		// reads what the one before it sets up.
		bindViews();
		loadSettings();

		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

		startTurn(stage);

		resetBoard();

		// The grid takes its column count from the boardSize read in loadSettings, before the
		// adapter is attached.
		boardGrid.setNumColumns(boardSize);

		gridAdapter = new BoardGridAdapter(this, getApplicationContext());
		boardGrid.setAdapter(gridAdapter);
		gridAdapter.notifyDataSetChanged();

		idleTimer = new IdleTimer(this, 1000L, 100L);

		soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));

		topLayout.setOnClickListener(new BackgroundCycleListener(this));
		rekeyButton.setOnClickListener(new RekeyClickListener(this));
		exitButton.setOnClickListener(new QuizCloseListener(this));
		hintButton.setOnClickListener(new QuizStartListener(this));

		backButton.setOnClickListener(new UndoTileListener(this));
		enterButton.setOnClickListener(new WordConfirmListener(this));

		for (int k = 0; k < 26; k++) {
			keyButtons[k]
					.setOnClickListener(new TileClickListener(this));
		}
		boardGrid.setOnItemClickListener(new BoardItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// Releases the sound pool, empties the clue adapter, drops the large arrays and unbinds
		// drawables from the whole view tree before the activity is destroyed.
		if (toast != null)
			toast.cancel();

		soundPool.release();
		soundPool = null;

		clueAdapter.clear();

		keyButtons = null;
		tileViews = null;

		words = null;
		extraWords = null;
		placedKeyViews = null;

		boardGrid.setAdapter(null);
		ViewUtils.unbindDrawables(getWindow().getDecorView());

		System.gc();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the ranking screen is pending, returns false without calling super. Otherwise Back
		// finishes the activity when exitMode is 0 and the key still goes to super. When exitMode
		// is 1, Back opens the exit dialog and the key is consumed.
		boolean handled = true;
		if (rankingPending == 1) {
			handled = false;
		} else {

			if (keyCode == KeyEvent.KEYCODE_BACK) {

				switch (exitMode) {
				case 0:
					finish();
					break;
				case 1:
					showExitDialog();
					return handled;
				default:
					break;
				}

			}
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// layoutMode 0 means undecided. The first focus change measures rl_explain and picks toast
		// mode 2 when it is under 30 dp tall, or list mode 1 otherwise. The choice is saved so
		// later starts skip the measuring, and mode 2 keeps the panel hidden.
		switch (layoutMode) {
		case 1:
			break;
		case 2:
			findViewById(R.id.rl_explain).setVisibility(View.GONE);
			break;
		default:
			int minHeight = GameUtils.dpToPx(30.0f);

			if (findViewById(R.id.rl_explain).getHeight() < minHeight) {
				findViewById(R.id.rl_explain).setVisibility(View.GONE);

				GamePrefs.setBadukExplain(2);
				layoutMode = 2;
			} else {

				GamePrefs.setBadukExplain(1);
				layoutMode = 1;
			}
			break;
		}
		super.onWindowFocusChanged(hasFocus);
	}
}
