package com.zalrotro.korea.activity;

import android.view.View;

class GuideNextListener implements View.OnClickListener {
	final Guide_Activity activity;

	GuideNextListener(Guide_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// Closes the guide through finishWithResult rather than a plain finish().
		activity.finishWithResult();
	}
}
