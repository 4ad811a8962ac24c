package com.zalrotro.korea.activity;

import android.support.v4.view.bm;

class GuidePageChangeListener implements bm {
	final Guide_Activity activity;

	GuidePageChangeListener(Guide_Activity activity) {
		this.activity = activity;
	}
	@Override
    public void b(int state) { }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void a(int position) {
        // Passes the position to the paginator; the other two callbacks are empty.
        activity.paginator.setPaginator(position);
    }
}
