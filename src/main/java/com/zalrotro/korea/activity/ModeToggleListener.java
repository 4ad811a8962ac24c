package com.zalrotro.korea.activity;

import android.view.View;

/**
 * Cycles searchMode through 0 to 3, e.g. 3 wraps to 0. It clears lastSearch so the next enter
 * searches again, and drops the list and selection.
 */
class ModeToggleListener implements View.OnClickListener {
    final Search_Activity activity;
    ModeToggleListener(Search_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.lastSearch = "";
        activity.searchMode = (activity.searchMode + 1) % 4;
        activity.modeButton.setText(activity.modeNames[activity.searchMode]);  // 버튼 글씨 변경
        activity.wordList.clear();
        activity.selectedItem = null;

        // Mode 0 shows the pattern-search layouts; modes 1 to 3 share the dictionary layout.
        // selectedLayout is hidden when leaving mode 0 and not reshown here.
        if (activity.searchMode == 0) {

            activity.headerLayout.setVisibility(View.VISIBLE);
            activity.historyLayout.setVisibility(View.VISIBLE);
            activity.dictionaryLayout.setVisibility(View.GONE);
            activity.cursorButtons.setVisibility(View.VISIBLE);
            activity.sideButtons.setVisibility(View.VISIBLE);
            activity.bottomButtons[0].setVisibility(View.VISIBLE);
            activity.bottomButtons[1].setVisibility(View.VISIBLE);
            activity.bottomButtons[2].setVisibility(View.VISIBLE);

        } else {

            activity.headerLayout.setVisibility(View.GONE);
            activity.historyLayout.setVisibility(View.GONE);
            activity.selectedLayout.setVisibility(View.INVISIBLE);

            activity.cursorButtons.setVisibility(View.GONE);
            activity.sideButtons.setVisibility(View.GONE);
            activity.bottomButtons[0].setVisibility(View.GONE);
            activity.bottomButtons[1].setVisibility(View.GONE);
            activity.bottomButtons[2].setVisibility(View.GONE);

            activity.dictionaryLayout.setVisibility(View.VISIBLE);
            

        }
    }
}
