package com.zalrotro.korea.activity;

/**
 * Posted to run after a delay; it only forwards to loadWordFile.
 */
class ScrabbleDelayRunnable implements Runnable {
	
	final Scrabble_Activity scrabbleActivity;
	
	ScrabbleDelayRunnable(Scrabble_Activity scrabbleActivity) {
		this.scrabbleActivity = scrabbleActivity;
	}

	@Override
	public void run() {
		scrabbleActivity.loadWordFile();		
	}

}
