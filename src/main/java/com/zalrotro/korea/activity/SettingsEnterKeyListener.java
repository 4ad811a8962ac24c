/*
 * Saves the typed nickname and hides the soft keyboard when Enter is pressed in the settings
 * field.
 */
package com.zalrotro.korea.activity;

import android.app.Service;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zalrotro.korea.prefs.GamePrefs;

class SettingsEnterKeyListener implements View.OnKeyListener {
	final Settings_Activity activity;

	SettingsEnterKeyListener(Settings_Activity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onKey(View v, int keyCode, final KeyEvent event) {
		// Android calls onKey for both the press and the release of a key, so this runs for each.
		if(keyCode==KeyEvent.KEYCODE_ENTER) {
			// The nickname is saved as typed.
			GamePrefs.setNickName(activity.nicknameInput.getText().toString());
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Service.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.nicknameInput.getWindowToken(), 0);
		}
		// Returning false leaves the key event unconsumed, so the view's own handling still runs.
		return false;
	}
}
