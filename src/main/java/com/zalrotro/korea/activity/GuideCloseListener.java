/*
 * Close-button handler of the guide screen that hands the close over to Guide_Activity.
 */
package com.zalrotro.korea.activity;

import android.view.View;

class GuideCloseListener implements View.OnClickListener {
	/**
	 * The guide screen that this listener closes.
	 */
	final Guide_Activity activity;

	GuideCloseListener(Guide_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// Closes the guide through finishWithResult rather than a plain finish().
		activity.finishWithResult();
	}
}
