/*
 * Handles a tap on a row of the purchase list. It enables buying, records the chosen index on the
 * start activity and makes that row the only checked item.
 */
package com.zalrotro.korea.purchase;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zalrotro.korea.activity.Start_Activity;
import com.zalrotro.korea.scrabble.ia.R;

class BuyItemClickListener implements OnClickListener {
	
	final BuyListAdapter adapter;
	
	BuyItemClickListener(BuyListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View row) {
		// The buy button starts disabled in BuyListDialog and is enabled by the first row tap.
		adapter.dialog.buyButton.setEnabled(true);		
		TextView positionText= (TextView) row.findViewById(R.id.list_position);
		// The index comes from the row's hidden position label, which getView fills from
		// BuyItem.getPosition(). Positions must match list indexes for the loop below to check the
		// right item.
		int listPosition = Integer.valueOf(positionText.getText().toString());			
		((Start_Activity)adapter.dialog.context).setPendingCoinIndex(listPosition);
		// Exactly one item ends up checked. For example, tapping row 1 unchecks items 0 and 2 and
		// checks item 1.
		for(int i = 0; i < adapter.items.size(); i++)
		{
			if(i != listPosition)					
				((BuyItem) adapter.items.get(i)).setChecked(false);
			else
				((BuyItem) adapter.items.get(i)).setChecked(true);				
		}			
		// Redraws the rows so each check box and text colour shows the new selection.
		adapter.notifyDataSetChanged();		
	}

}
