/*
 * Holds one clue text and its answer, both fixed at construction, plus the owning
 * Scrabble_Activity.
 */
package com.zalrotro.korea.activity;

public class WordClue {

	final Scrabble_Activity activity;
	private String clue;
	private String answer;

	public WordClue(Scrabble_Activity activity, String clue, String answer) {
		this.activity = activity;
		this.clue = clue;
		this.answer = answer;
	}

	public String getClue() {
		return clue;
	}

	public String getAnswer() {
		return answer;
	}
}
