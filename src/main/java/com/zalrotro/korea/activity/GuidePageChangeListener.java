/*
 * Keeps the guide's page indicator in step with the pager: only page selection is acted on, and
 * scroll events are ignored.
 */
package com.zalrotro.korea.activity;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final Guide_Activity activity;

	GuidePageChangeListener(Guide_Activity activity) {
		this.activity = activity;
	}
	@Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        // The zero-based index of the newly selected page goes straight to the paginator, so page
        // 0 marks the first dot.
        activity.paginator.setPaginator(position);
    }
}
