/*
 * Caches the three views of one purchase-list row so recycled rows skip findViewById.
 */
package com.zalrotro.korea.purchase;

import android.widget.CheckBox;
import android.widget.TextView;

class ViewHolder {

	final BuyListAdapter adapter;

	ViewHolder(BuyListAdapter buyListAdapter) {
		this.adapter = buyListAdapter;
	}

	TextView nameText;
	CheckBox checkBox;
	TextView positionText;
}
