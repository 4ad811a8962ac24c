package com.zalrotro.korea.activity;

import android.text.InputFilter;
import android.text.Spanned;

class SettingsNameLengthFilter implements InputFilter {
	final Settings_Activity activity;

	SettingsNameLengthFilter(Settings_Activity activity) {
		this.activity = activity;
	}
	// Rejects further input once the nickname holds 10 characters.
	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning "" discards the typed text and null keeps it. The length comes from the
        // field's current text.
        if (activity.nicknameInput.length() >= 10) { return ""; }
        else { return null; }
    }
}
