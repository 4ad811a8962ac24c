/*
 * Shows a swipeable help guide of four images with a row of dots below it. onCreate picks the
 * first image by locale, then runs initTitleBar, initPager and initPaginator in that order. That
 * order matters because the paginator is added to the base view found in initTitleBar. Pressing
 * Back ends the activity with RESULT_OK and an empty intent.
 */
package com.zalrotro.korea.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.zalrotro.korea.scrabble.ia.R;
import com.zalrotro.korea.utils.GameUtils;

public class Guide_Activity extends Activity {

	protected Context context;
	private ViewPager pager;
	private GuidePagerAdapter pagerAdapter;
	private LinearLayout paginatorBase;
	PaginatorView paginator;
	private int localeCode = 0;
	/**
	 * Sets the number of dots, which matches the four entries of pageImages.
	 */
	int pageCount = 4;
	/**
	 * Entry 0 is never read, because code 0 keeps the default first page.
	 */
	private int[] firstPageByLocale = new int[] {
			R.drawable.img_help00,
			R.drawable.img_help01,
			R.drawable.img_help02,
			R.drawable.img_help03
	};
	int[] pageImages = new int[] {
			R.drawable.img_help00,
			R.drawable.img_help11,
			R.drawable.img_help22,
			R.drawable.img_help33
	};
	
	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_MainA);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_activity);
		context = this;
		// Used as an index into firstPageByLocale, so it must be 0 to 3. Zero keeps the default
		// first page.
		localeCode = GameUtils.getLocaleCode();
		
		if(localeCode != 0) {
			// For example, code 2 shows img_help02 as the first page.
			pageImages[0] = firstPageByLocale[localeCode];
		}
		initTitleBar();
		initPager();
		initPaginator();
	}
	/**
	 * 타이틀 초기화.
	 */
	private void initTitleBar() {
		ImageButton uiTitleExit = (ImageButton) findViewById(R.id.g_ib_title_exit);
		uiTitleExit.setOnClickListener(exitListener);
		
		// initPaginator adds the dots to this view, so it must be found before that call.
		paginatorBase = (LinearLayout) findViewById(R.id.ll_paginator_base);
	}
	/**
	 * 페이져 초기화.
	 */
	private void initPager() {
		pagerAdapter = new GuidePagerAdapter(this);
		pager = (ViewPager) findViewById(R.id.pager);
		// ViewPager raises limits below 1 to 1, so the pages next to the current one are still
		// kept.
		pager.setOffscreenPageLimit(0);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);
		pagerAdapter.notifyDataSetChanged();
		pager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}
	/**
	 * 페이져 점 초기화.
	 */
	private void initPaginator() {
		// Clears earlier dots so that a repeated call does not stack them.
		paginatorBase.removeAllViews();
		paginator = new PaginatorView(this, context);
		paginator.setCount(pageCount);
		paginator.setDotSize(GameUtils.dpToPx(10.0F));
		paginator.addDots();
		// Lights the first dot, matching setCurrentItem(0).
		paginator.setPaginator(0);
		paginator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		paginatorBase.addView(paginator);
	}
	/**
	 * X버튼 클릭 리스너.
	 */
	View.OnClickListener exitListener = new GuideCloseListener(this);

	final void finishWithResult() {
		Intent data = new Intent();
		
		this.setResult(RESULT_OK, data);
		finish();
	}
	/* 
	 * Back 키 처리. 
	 */
	@Override
	public void onBackPressed() {
		finishWithResult();		
	}
}
