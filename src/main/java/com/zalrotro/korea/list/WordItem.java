/*
 * Immutable row model for the search results list; the constructor sets every field, and the
 * getters only read them.
 */
package com.zalrotro.korea.list;

/**
 * One row of the search result list: sort 0 hides the explanation, checkMode 1 shows the check
 * box.
 */
public class WordItem {
	private int sort;
	private int number;
	private String text;
	private String explain;
	private boolean checked;
	private boolean dimmed;
	private int checkMode;

	/**
	 * Argument order matters: sort and number are both ints, and checked and dimmed are both
	 * booleans, so swapping either pair still compiles but fills the wrong field.
	 */
	public WordItem(int sort, int number, String text, String explain, boolean checked, boolean dimmed, int checkMode) {
		this.sort = sort;
		this.number = number;
		this.text = text;
		this.explain = explain;
		this.checked = checked;
		this.dimmed = dimmed;
		this.checkMode = checkMode;
	}

	public int getSort() { return sort; }
	public int getNumber() { return number; }
	public String getText() { return text; }
	public String getExplain() { return explain; }
	public boolean isChecked() { return checked; }
	public boolean isDimmed() { return dimmed; }
	public int getCheckMode() { return checkMode; }
}
