package com.zalrotro.korea.activity;

import android.text.InputFilter;
import android.text.Spanned;

class SettingsNameLengthFilter implements InputFilter {
	final Settings_Activity activity;

	SettingsNameLengthFilter(Settings_Activity activity) {
		this.activity = activity;
	}
	// Keeps the nickname at 10 characters at most.
	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning "" discards the typed text and null keeps it. The room left is judged by the
        // text that stays around the change, and as much of the new text as fits is let through.
        int keep = 10 - (dest.length() - (dend - dstart));
        if (keep <= 0) { return ""; }
        else if (keep >= end - start) { return null; }
        else { return source.subSequence(start, start + keep); }
    }
}
