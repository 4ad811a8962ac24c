/*
 * Wraps the word-file load as a Runnable; GameTest calls loadWordFile itself instead of waiting on
 * this thread.
 */
package com.zalrotro.korea.activity;

/**
 * Run on a background thread; it only forwards to loadWordFile.
 */
class WordLoadRunnable implements Runnable {
	
	final Scrabble_Activity scrabbleActivity;
	
	WordLoadRunnable(Scrabble_Activity scrabbleActivity) {
		this.scrabbleActivity = scrabbleActivity;
	}

	@Override
	public void run() {
		scrabbleActivity.loadWordFile();		
	}

}
