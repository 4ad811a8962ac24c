/*
 * Binds a list of WordItem objects to row views for a list widget. getCount, getItem and
 * getPosition all read the list held in items, which is the same list passed to the ArrayAdapter
 * constructor. getView fills a row from the WordItem at its position and inflates the row layout
 * only when no recycled view is supplied. Every visible property of the row is set again on each
 * bind, so a recycled row never keeps the color, checkbox or visibility of the word it showed
 * before.
 */
package com.zalrotro.korea.list;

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

public class WordAdapter extends ArrayAdapter<Object> {

	private Context context;
	private int layoutId;
	private ArrayList items;
	private LayoutInflater inflater;

	public WordAdapter(Context context, int layoutId, ArrayList list) {
		super(context, layoutId, list);
		this.context = context;
		this.layoutId = layoutId;
		this.items = list;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * lastIndexOf means that when the list holds equal items, the position of the last one is
	 * returned, and -1 when the word is absent.
	 */
	public int indexOfWord(WordItem word) { return items.lastIndexOf(word); }
	
	public WordItem getWord(int position) { return (WordItem) items.get(position); }

	public int getCount() {	return items.size(); }
	 
	public Object getItem(int position) { return getWord(position); }

	/**
	 * Any item that is not a WordItem throws ClassCastException here.
	 */
	public int getPosition(Object item) { return this.indexOfWord((WordItem) item); }
	 
	public View getView(int position, View view, ViewGroup viewgroup) {
		if (view == null) {
			view = inflater.inflate(layoutId, null);
		}
		
		final WordItem word = getWord(position);
		if (word != null) {
			int word_sort = word.getSort();
			
			TextView number = (TextView) view.findViewById(R.id.number);
			number.setText(String.valueOf(word.getNumber()));
			
			TextView title = (TextView) view.findViewById(R.id.word);
			TextView attr = (TextView) view.findViewById(R.id.explain);
			attr.setText(word.getExplain());
			
			CheckBox check = (CheckBox) view.findViewById(R.id.word_check);
			// Only check mode 1 shows the checkbox, and GONE also removes its space from the row.
			if(word.getCheckMode() == 1) check.setVisibility(View.VISIBLE);
			else check.setVisibility(View.GONE);
			check.setChecked(word.isChecked());
			
			if(word.isDimmed()){
				title.setTextColor(Color.GRAY);
				attr.setTextColor(0xFFC0C0C0);
			}else{
				title.setTextColor(Color.WHITE);
				attr.setTextColor(Color.WHITE);
			}
			
			// Sort 0 hides the explanation with INVISIBLE, so its space in the layout is kept.
			if(word_sort == 0){
				attr.setVisibility(View.INVISIBLE);
			}else{
				attr.setVisibility(View.VISIBLE);
			}
			
			title.setText(word.getText());
			attr.setText(word.getExplain());
		}
		return view;
	}

}
