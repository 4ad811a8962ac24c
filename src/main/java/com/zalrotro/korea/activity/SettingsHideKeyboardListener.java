/*
 * On a click, saves the typed nickname and hides the soft keyboard. This is the same work
 * SettingsEnterKeyListener does on Enter.
 */
package com.zalrotro.korea.activity;

import android.app.Service;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zalrotro.korea.prefs.GamePrefs;

class SettingsHideKeyboardListener implements View.OnClickListener {
	final Settings_Activity activity;

	SettingsHideKeyboardListener(Settings_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		GamePrefs.setNickName(activity.nicknameInput.getText().toString());
    	InputMethodManager imm = (InputMethodManager)activity.getSystemService(Service.INPUT_METHOD_SERVICE);
    	// The window token of the nickname field identifies which input session to close.
    	imm.hideSoftInputFromWindow(activity.nicknameInput.getWindowToken(), 0);
	}
}
