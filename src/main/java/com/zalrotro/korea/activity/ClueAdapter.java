/*
 * Shows a list of WordClue items, one row per clue, each inflated from the layout passed to the
 * constructor and filled with the clue text. Position and clue lookups go straight to the list
 * given to the constructor. Each row's text is then passed to the Scrabble_Activity's
 * setColoredText with the clue's trimmed answer and yellow.
 */
package com.zalrotro.korea.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalrotro.korea.scrabble.ia.R;

import java.util.ArrayList;

public class ClueAdapter extends ArrayAdapter {

	final Scrabble_Activity activity;
	private Context context;
	private int layoutResource;
	private ArrayList items;
	private LayoutInflater inflater;

	public ClueAdapter(Scrabble_Activity activity, Context context, int textViewResourceId,
			ArrayList objects) {
		super(context, textViewResourceId, objects);
		this.activity = activity;
		this.context = context;
		this.layoutResource = textViewResourceId;
		this.items = objects;
		
		inflater = (LayoutInflater)this.context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * lastIndexOf returns the last matching position, or -1 when absent; WordClue keeps Object's
	 * equals, so only the same instance matches.
	 */
	public int indexOfClue(WordClue wordClue) {
		return items.lastIndexOf(wordClue);
	}

	public WordClue getClueAt(int position) {
		return (WordClue) items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getClueAt(position);
	}

	@Override
	public int getPosition(Object o) {
		return indexOfClue((WordClue)o);
	}

	@Override
	public View getView(int position, View row, ViewGroup parentView) {
		View view;
		if (row == null) {
			// A null convertView gets a new inflation; otherwise the recycled row is refilled, so
			// every visible field must be set again here.
			view = inflater.inflate(layoutResource, null);
		} else {
			view = row;
		}
		WordClue wordClue = getClueAt(position);
		if (wordClue != null) {
			TextView wordClueTextView = (TextView)view.findViewById(R.id.g_tv_word_clue);
			wordClueTextView.setVisibility(View.VISIBLE);
			wordClueTextView.setText(wordClue.getClue());
			activity.setColoredText(wordClueTextView, wordClue.getClue(), wordClue.getAnswer().trim(), Color.YELLOW);
		}
		return view;
	}
}
