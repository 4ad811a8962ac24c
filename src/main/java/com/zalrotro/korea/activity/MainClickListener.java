/*
 * Sends every click on the views it is attached to straight to the main activity's next screen.
 */
package com.zalrotro.korea.activity;

import android.view.View;
import android.view.View.OnClickListener;

class MainClickListener implements OnClickListener {

	final Main_Activity mainActivity;

	MainClickListener(Main_Activity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		mainActivity.openNextScreen();

	}

}
