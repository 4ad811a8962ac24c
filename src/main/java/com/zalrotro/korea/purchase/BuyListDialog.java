/*
 * Builds the three-item purchase picker: 100 coins, 500 coins and a premium version. It is a
 * dimmed translucent dialog whose buy button stays disabled until a row is picked. Item names
 * default to English and are replaced for the Korean, Chinese and Japanese locales. Each item's
 * position equals its list index, which BuyItemClickListener uses to find the chosen item. The buy
 * and cancel handlers come from the caller.
 */
package com.zalrotro.korea.purchase;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;

import com.zalrotro.korea.scrabble.ia.R;

import java.util.ArrayList;
import java.util.Locale;

public class BuyListDialog extends Dialog{
	
		private ListView listView;
		private BuyListAdapter adapter;
		private ImageButton cancelButton;
		/**
		 * Package-visible so BuyItemClickListener can enable it once a row is chosen.
		 */
		ImageButton buyButton;
		private String[] itemNames = new String[3];		
		private ArrayList items;	
		private View.OnClickListener cancelListener;
		private View.OnClickListener buyListener;
		/**
		 * Package-visible so BuyItemClickListener can cast it to Start_Activity to record the
		 * chosen index. This dialog must therefore be created with a Start_Activity context.
		 */
		Context context; 

	public BuyListDialog(Context context, View.OnClickListener cancelListener, View.OnClickListener buyListener) {
		super(context, android.R.style.Theme_Translucent);		
		this.context = context;
		this.cancelListener = cancelListener;		
		this.buyListener = buyListener;		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.5f;
		getWindow().setAttributes(lpWindow);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_list_dialog);
		
	    listView = (ListView) findViewById (R.id.lv_buy_listview);		
		cancelButton = (ImageButton) findViewById(R.id.ib_cancel);
		buyButton = (ImageButton) findViewById(R.id.ib_buy);
		cancelButton.setOnClickListener(cancelListener);
		buyButton.setOnClickListener(buyListener);
		// Disabled until a row is tapped, so buying cannot start with nothing selected.
		buyButton.setEnabled(false);
		
		itemNames[0] = "100 Coins";
		itemNames[1] = "500 Coins";		
		itemNames[2] = "Premium";
		
		// Locale.equals compares language and country exactly. Korean without the KR country, or
		// Chinese for a country other than China, keeps the English names.
		if(Locale.getDefault().equals(Locale.KOREA))
		{	
			itemNames[0] = "코인 100개(1,100원)";
			itemNames[1] = "코인 500개(3,300원)";			
			itemNames[2] = "프리미엄버젼(11,000원)";	
		}
		if(Locale.getDefault().equals(Locale.CHINA))
		{	
			itemNames[0] = "100個 Coins";
			itemNames[1] = "500個 Coins";			
			itemNames[2] = "高級版本";			
		}

		if(Locale.getDefault().equals(Locale.JAPAN))
		{	
			itemNames[0] = "コイン100個";
			itemNames[1] = "コイン500個";			
			itemNames[2] = "プレミアムバージョン";			
		}
		
		// Construct the data source		
		items = new ArrayList();
		// The third constructor argument is the position written into the row's hidden label. It
		// must equal the item's index in this list.
		items.add(new BuyItem(itemNames[0], false, 0));	
		items.add(new BuyItem(itemNames[1], false, 1));
		items.add(new BuyItem(itemNames[2], false, 2));
		adapter = new BuyListAdapter(this, context, items);
		listView.setAdapter(adapter);		
	}
}
