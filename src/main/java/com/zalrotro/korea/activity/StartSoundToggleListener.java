/*
 * Toggles game sound on the start screen, switches the button image and saves the new setting.
 */
package com.zalrotro.korea.activity;

import android.view.View;

import com.zalrotro.korea.prefs.GamePrefs;
import com.zalrotro.korea.scrabble.ia.R;

class StartSoundToggleListener implements View.OnClickListener {
	final Start_Activity activity;

	StartSoundToggleListener(Start_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The flag is flipped first, and the image is chosen to match the new state.
		if (!activity.soundOn) {
            activity.soundOn = true;
        	activity.soundButton.setBackgroundResource(R.drawable.n_sound_on);
        } else {
        	activity.soundOn = false;
        	activity.soundButton.setBackgroundResource(R.drawable.n_sound_off);
        }
		// The setting is saved after the flip, so what is stored is the new state.
		GamePrefs.setUseSound(activity.soundOn);
	}
}
