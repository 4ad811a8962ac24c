package com.zalrotro.korea.activity;

import android.view.View;

class StepBackListener implements View.OnClickListener {
    final Search_Activity activity;
    StepBackListener(Search_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Steps back two words. currentIndex is stored before loadPrevWords so later steps build on it.
        activity.currentIndex = activity.currentIndex - 2;
        activity.loadPrevWords(activity.currentIndex);  /* 해당 인덱스 값부터 단어를 보여주기 위함. */
    }
}
