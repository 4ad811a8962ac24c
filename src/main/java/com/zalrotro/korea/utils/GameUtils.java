/*
 * Static helpers that read fixed-length records from data files under the Zalrotro folder in the
 * app's files directory and decode those bytes as KSC5601 or UTF-8 text. They also parse
 * fixed-width score and ranking strings, play sound clips cut out of one packed data file and add
 * to the stored relay score. Every method reaches the platform through AppContextHolder's context.
 * The record readers take indexes counting from 1, so record n starts at byte (n - 1) times the
 * record length.
 */
package com.zalrotro.korea.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrotro.korea.AppContextHolder;
import com.zalrotro.korea.prefs.AppPrefs;
import com.zalrotro.korea.scrabble.ia.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;

public class GameUtils {
	
	/**
	 * Returns densityDpi, the dots-per-inch value rather than a scale factor, and dpToPx divides
	 * it by 160.
	 */
	public static float getScreenDensity() {
		return AppContextHolder.getContext().getResources().getDisplayMetrics().densityDpi;
	}
	
	public static char toChar(int cd){
		return (char)cd;
	}
	
	public static int charCode(char cd){
		return (int)cd;
	}
	
	/**
	 * Example: at 480 dpi, 10 dp gives 10 * 480 / 160 = 30 px, and the cast drops any fraction.
	 */
	public static int dpToPx(float dp) {
		return (int) (dp * (getScreenDensity() / DisplayMetrics.DENSITY_DEFAULT));
	}
	
	/**
	 * Builds a toast from the custom toast layout, centered horizontally with a 175 px vertical
	 * offset; the caller still has to call show().
	 */
	public static Toast makeToast(String message, int duration) {
		LayoutInflater inflater = (LayoutInflater)AppContextHolder.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.toast_layout, null);
        TextView textMsg = (TextView) layout.findViewById(R.id.zalrotro_toast);
        textMsg.setText(message);
        Toast toast = new Toast(AppContextHolder.getContext());
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 175);
        toast.setDuration(duration);
        toast.setView(layout);
        return toast;
	}
	
	/**
	 * Reads six three-digit fields from the first 18 characters and subtracts 100 from each, so
	 * "105" becomes 5. If the string is shorter or any field is not a number, all six results are
	 * reset to 0, including ones already parsed.
	 */
	public static int[] parseScore(String scoreString){
		String[] scoreData = new String[6];
		int[] scores = new int[6];
		try{
			scoreData[0] = scoreString.substring(0, 3);
			scores[0] = Integer.valueOf(scoreData[0])-100;
			scoreData[1] = scoreString.substring(3, 6);
			scores[1] = Integer.valueOf(scoreData[1])-100;
			scoreData[2] = scoreString.substring(6, 9);
			scores[2] = Integer.valueOf(scoreData[2])-100;
			scoreData[3] = scoreString.substring(9, 12);
			scores[3] = Integer.valueOf(scoreData[3])-100;
			scoreData[4] = scoreString.substring(12, 15);
			scores[4] = Integer.valueOf(scoreData[4])-100;
			scoreData[5] = scoreString.substring(15, 18);
			scores[5] = Integer.valueOf(scoreData[5])-100;
		}catch(Exception e){
			e.printStackTrace();
			for (int i = 0; i < 6; ++i)
				scores[i] = 0;
		}
		return scores;
	}

	/**
	 * Parses five rows of a 12-character name and a six-digit score stored as score plus 100000,
	 * then inserts the new score. Each returned row holds the name padded to 12 characters, the
	 * stored six-digit value and the plain score.
	 */
	public static String[][] updateRanking(String scoreString, String playerName, int newScore){
		String[][] rankList = new String[5][3];
		int[] scores = new int[6];
		int order = 0;
		try{
			rankList[0][0] = scoreString.substring(0, 12);
			rankList[0][1] = scoreString.substring(12, 18);
			scores[0] = Integer.valueOf(rankList[0][1])-100000;
			rankList[1][0] = scoreString.substring(18, 30);
			rankList[1][1] = scoreString.substring(30, 36);
			scores[1] = Integer.valueOf(rankList[1][1])-100000;
			rankList[2][0] = scoreString.substring(36, 48);
			rankList[2][1] = scoreString.substring(48, 54);
			scores[2] = Integer.valueOf(rankList[2][1])-100000;
			rankList[3][0] = scoreString.substring(54, 66);
			rankList[3][1] = scoreString.substring(66, 72);
			scores[3] = Integer.valueOf(rankList[3][1])-100000;
			rankList[4][0] = scoreString.substring(72, 84);
			rankList[4][1] = scoreString.substring(84, 90);
			scores[4] = Integer.valueOf(rankList[4][1])-100000;
		}catch(Exception e){
			e.printStackTrace();
			newScore = 0;
		}
		// Count the entries that stay ahead of the new score
		for(int i = 0; i < 5; ++i){
			// Equal scores count as ahead, so a tie places the new entry below the existing one.
			// Example: with stored scores 1000, 800, 600, 400 and 200 and a new 700, two entries
			// are at least 700, so order is 2.
			if(newScore <= scores[i]) order++;
		}
		
		// An order of 5 means the new score ranks below all five, and the table is left as it was.
		// Otherwise the rows from order to 3 shift down one place and the last row is dropped.
		// Continuing the example, 600 and 400 move to rows 3 and 4, 200 falls off and 700 takes
		// row 2.
		if(order < 5) {
			for(int i = 4; i > order; --i){
				rankList[i][0] = rankList[i-1][0];
				rankList[i][1] = rankList[i-1][1];
				scores[i] = scores[i-1];
			}
			rankList[order][0] = playerName;
			scores[order] = newScore;
			rankList[order][1] = String.valueOf(scores[order]+100000);
		}
		for(int i = 0; i < 5; ++i){
			// Padding with twelve spaces and then cutting to 12 fixes every name at 12 characters,
			// so a long player name is truncated and a short one keeps the column width the parser
			// expects.
			rankList[i][0] = rankList[i][0] + "            ";
			rankList[i][0] = rankList[i][0].substring(0, 12);
		}
		for(int i = 0; i < 5; ++i){
			rankList[i][2] = String.valueOf(scores[i]);
		}
		return rankList;
	}
	
	/**
	 * Reads one 60-byte record from the dictionary file chosen by kindOfDict, with index counted
	 * from 1. Indexes below 2 return an empty string without touching the file.
	 */
	public static String readDictWord(int index, int kindOfDict){
		//ASCII Vocabulary(0), KSC5601(1),  UTF-8(2), UTF-8(3) dat Read!
		final byte[] rBuf = new byte[60];
		String dictionaryPath = AppContextHolder.getContext().getFilesDir().getPath();
		String datPath = "";
		if(index < 2) return "";
		
		switch (kindOfDict) {
		case 0:
			datPath = dictionaryPath + "/Zalrotro/wordDir/english.dat";
			break;
		case 1:
			datPath = dictionaryPath + "/Zalrotro/wordDir/korea.dat";
			break;
		case 2:
			datPath = dictionaryPath + "/Zalrotro/wordDir/china.dat";
			break;
		case 3:
			datPath = dictionaryPath + "/Zalrotro/wordDir/japan.dat";
			break;
		}
		
		// An unknown kindOfDict leaves the path empty, so opening fails, the exception is logged
		// and the empty result is returned.
		String dictWord = "";
		try {
			RandomAccessFile file = new RandomAccessFile(datPath, "r");
			// Record n begins at (n - 1) * 60, so index 3 reads bytes 120 to 179.
			file.seek(index*60-60);
			file.read(rBuf, 0, 60);
			// The decoders trim their result, which also strips the zero bytes left in the buffer
			// when a record is short.
			if(kindOfDict < 2)dictWord = decodeKsc5601Range(rBuf, 0, 59);
			else dictWord = decodeUtf8Range(rBuf, 0, 59);
			
			// Only the English file's text is run through decodeWordText's character shift.
			if((kindOfDict == 0)) dictWord = decodeWordText(dictWord);
			
			file.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(dictWord == null) dictWord = "";
		return dictWord;
	}
	
	/**
	 * Cuts one clip out of sound.sum into sound.mp3 and plays it with MediaPlayer; a bmode of 0
	 * plays nothing.
	 */
	public static void playSound(int index, int bmode, float vol) {
	    if(bmode == 0) return;
	    
		final MediaPlayer soundPlayer = new MediaPlayer();
		soundPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		
		String soundDir = AppContextHolder.getContext().getFilesDir().getPath();
		soundDir += "/Zalrotro/sound/";
		final String dataPath = soundDir + "sound.sum";
		final String indexPath = soundDir + "sound.idx";
		final String sndPath = soundDir + "sound.mp3";
		
		final File sound = new File(sndPath);
		// Deleting first matters because opening in rw mode does not truncate, so a shorter clip
		// would otherwise keep the tail of the previous one.
		sound.delete();
		
		final byte[] rBuf = new byte[10000];
		final byte[] endBuf = new byte[8];
		final byte[] startBuf = new byte[8];
		int start = 0;
		int end = 0;

		try {
			RandomAccessFile sourceFile;
			RandomAccessFile file = new RandomAccessFile(indexPath, "r");
			// sound.idx holds 8-byte numeric text entries. The entry at index - 1 gives the end
			// block and the one at index - 2 gives the start block, so index 5 reads offsets 32
			// and 24.
			file.seek((index - 1) * 8);
			file.read(endBuf, 0, 8);
			end = Integer.valueOf(decodeKsc5601Range(endBuf, 0, 7));
			file.seek((index - 2) * 8);
			file.read(startBuf, 0, 8);
			start = Integer.valueOf(decodeKsc5601Range(startBuf, 0, 7));
			file.close();
			
			sourceFile = new RandomAccessFile(dataPath, "r");
			RandomAccessFile targetFile = new RandomAccessFile(sndPath, "rw");
			// Blocks are 10000 bytes each: with start 3 and end 5, blocks 3 and 4 are copied to
			// offsets 0 and 10000 of the clip file.
			for(int i = start; i < end; i++) {
				sourceFile.seek(i*10000);
				sourceFile.read(rBuf, 0, 10000);
				targetFile.seek((i - start) * 10000);
				targetFile.write(rBuf);
			}
			sourceFile.close();
			targetFile.close();
		} catch (Exception e1) {
			// A copy failure is only logged, and playback is still tried on whatever file exists.
			e1.printStackTrace();
		}
		
		try {
			soundPlayer.setDataSource(sndPath);
			soundPlayer.prepare();
			// The player is released once the clip has played, or below when it cannot play.
			soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer player) { player.release(); }
			});
			soundPlayer.start();
			soundPlayer.setVolume(vol, vol);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			soundPlayer.release();
		} catch (SecurityException e) {
			e.printStackTrace();
			soundPlayer.release();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			soundPlayer.release();
		} catch (IOException e) {
			e.printStackTrace();
			soundPlayer.release();
		}
	}
	
	/**
	 * If opening or reading fails, a fresh all-zero 217-byte record is returned. A failure on
	 * close alone is only logged, and the bytes already read are still returned.
	 */
	public static byte[] readVocaRecord(int index){
		//영어 vocabulary 레코드 읽기(index는 1부터 시작)
		final byte[] rBuf = new byte[217];
		final byte[] emptyRecord = new byte[217];

		final String packagePath = AppContextHolder.getContext().getFilesDir().getPath();
		final String fullPath = packagePath + "/Zalrotro/wordDir/voca.dat";
		
		try {
			RandomAccessFile file = new RandomAccessFile(fullPath, "r");
			file.seek(index * 217 - 217);
			file.read(rBuf, 0, 217);
			try {
				file.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return emptyRecord;
		}
		return rBuf;
	}

	/**
	 * Copies bytes s through e inclusive, decodes them and trims the result; any exception, such
	 * as a range outside the array, gives an empty string.
	 */
	public static String decodeUtf8Range(byte[] b, int s, int e){
		String str = "";
		try {
			byte[] decodingBytes = new byte[e-s+1];
			for(int i = s; i <= e; i++){
				decodingBytes[i-s] = b[i];
			}
			str = new String(decodingBytes, "UTF-8").trim();
		} catch (Exception ie) { }
		return str;
	}
	
	/**
	 * Works like decodeUtf8Range but with the KSC5601 charset, so a platform without that charset
	 * also yields an empty string.
	 */
	public static String decodeKsc5601Range(byte[] b, int s, int e){
		String str = "";
		try {
			byte[] decodingBytes = new byte[e-s+1];
			for(int i = s; i <= e; i++){
				decodingBytes[i-s] = b[i];
			}
			str = new String(decodingBytes, "KSC5601").trim();
		} catch (Exception ie) { }
		return str;
	}
	
	/**
	 * Lowers each character code by one, so "bqqmf" becomes "apple". For strings of nine or more
	 * characters, only the first nine are shifted and the rest is appended unchanged. Null or
	 * blank input gives an empty string.
	 */
	public static String decodeWordText(String s){
		if(s == null) return "";
		String word = "";  String ch = "";
		String str = s.trim();
		if (TextUtils.isEmpty(str)) return "";
		if (str.length() < 9){
			for (int i = 0; i < str.length(); i++){
				ch = Character.toString((char)(charCode((str.substring(i,i+1).charAt(0)))-1));
				word += ch;
			}
			return word;
		}
		for (int i = 0; i < str.length(); i++){
			ch = Character.toString((char)(charCode((str.substring(i,i+1).charAt(0)))-1));
			word += ch;
			if (i == 8){
				word += str.substring(9, str.length());
				return word;
			}
		}
		return "";
	}

	/**
	 * Reads one 22-byte record from vocaword.dat, decodes it as KSC5601 and then passes it through
	 * decodeWordText. A failed read leaves the buffer zero-filled, which trims to an empty string.
	 */
	public static String readVocaWord(int index){
		//알파벳을 제거한 (대)소문자 직열 단어(index는 1부터 시작)
		final byte[] rBuf = new byte[22];
		final byte[] emptyRecord = new byte[22];

		final String packagePath = AppContextHolder.getContext().getFilesDir().getPath();
		final String fullPath = packagePath + "/Zalrotro/wordDir/vocaword.dat";
		
		try {
			RandomAccessFile file = new RandomAccessFile(fullPath, "r");
			file.seek(index * 22 - 22);
			file.read(rBuf, 0, 22);
			try {
				file.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.arraycopy(emptyRecord, 0, rBuf, 0, emptyRecord.length);
		}

		String s = decodeKsc5601Range(rBuf, 0, 21);
		s = decodeWordText(s);
		if(s == null) s = "";
		return s;
	}
	
	/**
	 * Hashes a word into an index. Each character counts as its code minus 96, so a = 1 and
	 * characters coded below 'a' count as 0, and this value is weighted by c at its position. The
	 * sum is then folded into the band from l[len - 1] to l[len] for the word's length. Example:
	 * "a" sums to 1, and the band for length 1 starts at 1 with width 199, so the result is 1 %
	 * 199 + 1 = 2.
	 */
	public static int wordIndex(String s){
		//알파벳을 제거한 (대)소문자 직열 단어의 vocabulary 영어단어 인덱스
		final int c[] = {	1, 26, 673, 3799, 6207, 7357, 13477, 17771, 3579, 4337,
				5999, 7997, 10999, 13999, 15999, 17249, 17249, 17249, 17249, 17249, 17249,
				17249};
		final int l[] = {	1, 200, 999, 19999, 59997, 99997, 139997, 179997, 219997, 
				259997, 299997, 329997, 359997, 379997, 399997, 419997, 439997, 449997, 459997,
				469997, 479997, 489997, 499997};
		
		s = s.trim().toLowerCase(Locale.getDefault()); 
		int result = 0;
		for(int i = 0; i < s.length(); i++){
			int d = (int)s.charAt(i) - 96; if(d < 0) d = 0;
			result += d * c[i]; 
		}
		result = (result % (l[s.length()] - l[s.length()-1])) + l[s.length()-1];
		if(result > 499999) result -= 100000;
		return result; 
	}
	
	/**
	 * Reads a 7-byte record from voca.idx and parses its two numeric text fields. Blank fields
	 * give 3 and 0, and if reading or parsing fails, the values set before the failure are
	 * returned.
	 */
	public static int[] readVocaIndex(int index){
		//알파벳을 제거한 (대)소문자 직열 단어로 Start index, Length 읽기(index는 1부터 시작)

		byte[] rBuf = new byte[7];
		int[] k = new int[2];
		k[0] = 3;

		String packagePath = AppContextHolder.getContext().getFilesDir().getPath();
		String vocaPath = packagePath + "/Zalrotro/wordDir/voca.idx";

		try {
			RandomAccessFile file = new RandomAccessFile(vocaPath, "r");
			file.seek(index*7-7);
			file.read(rBuf, 0, 7);
			file.close();
			
			String kks = "";
			kks = decodeKsc5601Range(rBuf, 0, 5);
			if(kks.trim().length() < 1) k[0] = 3;
			else k[0] = Integer.valueOf(kks.trim());

			kks = decodeKsc5601Range(rBuf, 5, 6);
			if(kks.trim().length() < 1) k[1] = 0;
			else k[1] = Integer.valueOf(kks.trim());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return k;
	}
	
	/**
	 * The codes match readDictWord's kindOfDict: 1 for Korea, 2 for China, 3 for Japan and 0 for
	 * any other locale. Because equals compares language and country, Korean without a region also
	 * yields 0.
	 */
	public static int getLocaleCode(){
		int index = 0;
		if (Locale.getDefault().equals(Locale.KOREA)) index = 1;
		if (Locale.getDefault().equals(Locale.CHINA)) index = 2;
		if (Locale.getDefault().equals(Locale.JAPAN)) index = 3;
		return index;
	}
	
	/**
	 * Adds to the stored relay point total first and then passes the new total to
	 * SecurityFileManager.saveSecurityState.
	 */
	public static void addScore(int relayScore){
		int score = AppPrefs.getRelayPoint();
		score += relayScore;
		AppPrefs.setRelayPoint(score);
		SecurityFileManager.saveSecurityState(score);
	}
	
}
