/*
 * Supplies the rows of the purchase list. Each row is inflated once, with its views cached in a
 * ViewHolder stored as the row's tag. Every bind sets the item's name, check state and hidden
 * position. A shared click listener lets BuyItemClickListener change the selection and then call
 * back into this adapter to redraw.
 */
package com.zalrotro.korea.purchase;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalrotro.korea.scrabble.ia.R;

import java.util.ArrayList;

class BuyListAdapter extends ArrayAdapter {
	
	private Context context;
	/**
	 * The same list the dialog built, so checks set through BuyItemClickListener show up on the
	 * next redraw.
	 */
	ArrayList items;
	final BuyListDialog dialog;
	
	public BuyListAdapter(BuyListDialog dialog, Context context, ArrayList items) {
		super(context, R.layout.inapp_item, items);
		this.dialog = dialog;
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder is built on every call, but for a recycled row it is replaced by the tag
		// holder below.
		ViewHolder holder = new ViewHolder(this);
		
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater)context.
					getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					// attachToRoot is false because ListView adds the row itself.
					convertView = inflater.inflate(R.layout.inapp_item, parent, false);
					holder.nameText = (TextView) convertView.findViewById(R.id.bt_name);
					holder.checkBox = (CheckBox) convertView.findViewById(R.id.bt_check);
					holder.positionText = (TextView) convertView.findViewById(R.id.list_position);				
					// The click listener is set only when a row is inflated; recycled rows keep
					// the one they already have.
					convertView.setOnClickListener(itemClickListener);
					convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
			holder.nameText.setText(((BuyItem) items.get(position)).getName());
			holder.checkBox.setChecked(((BuyItem) items.get(position)).isChecked());			
			holder.positionText.setText(String.valueOf(((BuyItem) items.get(position)).getPosition()));				
			
			// The checked item's name is yellow. The others use #ccffffff, which is white at about
			// 80% opacity.
			if(((BuyItem) items.get(position)).isChecked())				
				holder.nameText.setTextColor(Color.YELLOW);							
			else			
				holder.nameText.setTextColor(Color.parseColor("#ccffffff"));
			
		return convertView;
	}
	/**
	 * This field is initialised before the constructor body runs. That works because
	 * BuyItemClickListener only stores the adapter and reads dialog at click time.
	 */
	View.OnClickListener itemClickListener = new BuyItemClickListener(this);

}
