/*
 * Horizontal row of page-indicator dots for the guide screen. The caller sets the size and count
 * first, then builds the dots with addDots. setPaginator then lights one dot and turns its direct
 * neighbours off, which suits moving one page at a time.
 */
package com.zalrotro.korea.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrotro.korea.scrabble.ia.R;
import com.zalrotro.korea.utils.GameUtils;

import java.util.ArrayList;

public class PaginatorView extends LinearLayout{

	final Guide_Activity guideActivity;	
	private Context context;
	/**
	 * Holds the dot views in page order. setPaginator indexes this list by page number.
	 */
	private ArrayList<View> dots;
	private int count = 0;
	/**
	 * Width and height of each dot in pixels. It must be set before addDots, because already built
	 * dots keep their size.
	 */
	private int dotSize = 30;
	
	
	public PaginatorView(Guide_Activity guideActivity, Context context) {
		super(context);
		this.guideActivity = guideActivity;
		this.context = context;
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		dots = new ArrayList<>();
	
	}

	public void addDots(){
		// One LayoutParams object is shared by every dot. Each dot gets the same size and a left
		// margin of 9 dp converted to pixels.
		final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
		// Builds exactly count dots, all starting off. Calling this again appends further dots
		// rather than replacing the existing ones.
		for(int i=0;i<count;i++){
			View v = new View(context);
			v.setBackgroundResource(R.drawable.img_tt_nav_off);
			lp.leftMargin = GameUtils.dpToPx(9.0F);
			v.setLayoutParams(lp);
			dots.add(v);
			this.addView(v);
		}
	}
	
	public void setDotSize(int size){
		dotSize = size;
	}
	
	public void setCount(int count){
		this.count = count;
	}
	
	/**
	 * Only the chosen dot and its immediate neighbours change. For example, with count 5 and num
	 * 2, dots 1 and 3 go off and dot 2 goes on. Dots farther away keep their state, so jumping
	 * several pages can leave an old dot lit.
	 */
	public void setPaginator(int num){
		if(num==0){				
			dots.get(num).setBackgroundResource(R.drawable.img_tt_nav_on);
			dots.get(num+1).setBackgroundResource(R.drawable.img_tt_nav_off);
		}else if(num==(count-1)){
			dots.get(num).setBackgroundResource(R.drawable.img_tt_nav_on);
			dots.get(num-1).setBackgroundResource(R.drawable.img_tt_nav_off);		
		}else{
			dots.get(num-1).setBackgroundResource(R.drawable.img_tt_nav_off);
			dots.get(num).setBackgroundResource(R.drawable.img_tt_nav_on);
			dots.get(num+1).setBackgroundResource(R.drawable.img_tt_nav_off);
		}	
	}	
}
