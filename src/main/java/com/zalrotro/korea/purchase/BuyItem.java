package com.zalrotro.korea.purchase;

/**
 * One purchase row. position must equal the row's index in the list.
 */
public class BuyItem {
	private String name;
	private boolean checked;
	private int position;

	public BuyItem(String name, boolean checked, int position) {
		this.name = name;
		this.checked = checked;
		this.position = position;
	}

	public String getName() { return name; }
	public boolean isChecked() { return checked; }
	public void setChecked(boolean checked) { this.checked = checked; }
	public int getPosition() { return position; }
}
