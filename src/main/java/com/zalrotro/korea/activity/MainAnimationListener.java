/*
 * Drives the startup logo animation. The logo appears when the animation starts. When it ends, the
 * user is sent to install text-to-speech if it is missing, and the data version is checked.
 */
package com.zalrotro.korea.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class MainAnimationListener implements AnimationListener {
	
	final 	Main_Activity mainActivity;
	

	MainAnimationListener(	Main_Activity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		// The install prompt is conditional, but checkDataVersion below runs in both cases.
		if(!mainActivity.ttsAvailable)
			mainActivity.launchTtsInstall();
		
		mainActivity.checkDataVersion();

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		mainActivity.logoView.setVisibility(View.VISIBLE);
	}

}
