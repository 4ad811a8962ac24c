package com.zalrotro.korea.activity;

import android.view.View;

class ClearInputListener implements View.OnClickListener {
    final Search_Activity activity;
    ClearInputListener(Search_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clears only the typed text. Unlike the keyboard's clear key, it keeps the drawing and
        // matchPos and skips loadWordsByPrefix.
        activity.inputText = "";
        activity.inputView.setText(activity.inputText);
    }
}
