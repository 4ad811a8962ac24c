package com.zalrotro.korea.activity;

import android.view.View;

/**
 * Cycles searchMode through 0 to 3, e.g. 3 wraps to 0. It clears prevInput so the next enter
 * searches again, and drops the list and selection.
 */
class ModeToggleListener implements View.OnClickListener {
    final Search_Activity activity;
    ModeToggleListener(Search_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.prevInput = "";
        activity.searchMode = (activity.searchMode + 1) % 4;
        activity.dictionaryButton.setText(activity.searchLists[activity.searchMode]);  // 버튼 글씨 변경
        activity.strokePoints.clear();
        activity.currentWord = null;

        // Mode 0 shows the pattern-search layouts; modes 1 to 3 share the dictionary layout.
        // moreButton is hidden when leaving mode 0 and not reshown here.
        if (activity.searchMode == 0) {

            activity.infoLayout.setVisibility(View.VISIBLE);
            activity.drawingContainer.setVisibility(View.VISIBLE);
            activity.listLayout.setVisibility(View.GONE);
            activity.prevButton.setVisibility(View.VISIBLE);
            activity.nextButton.setVisibility(View.VISIBLE);
            activity.prevWordViews[0].setVisibility(View.VISIBLE);
            activity.prevWordViews[1].setVisibility(View.VISIBLE);
            activity.prevWordViews[2].setVisibility(View.VISIBLE);

        } else {

            activity.infoLayout.setVisibility(View.GONE);
            activity.drawingContainer.setVisibility(View.GONE);
            activity.moreButton.setVisibility(View.INVISIBLE);

            activity.prevButton.setVisibility(View.GONE);
            activity.nextButton.setVisibility(View.GONE);
            activity.prevWordViews[0].setVisibility(View.GONE);
            activity.prevWordViews[1].setVisibility(View.GONE);
            activity.prevWordViews[2].setVisibility(View.GONE);

            activity.listLayout.setVisibility(View.VISIBLE);
            

        }
    }
}
