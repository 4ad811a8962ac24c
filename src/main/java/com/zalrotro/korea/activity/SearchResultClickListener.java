/*
 * Handles taps on a search result by reading the WordItem at the tapped position from the
 * activity's items list and passing its text to SpeechHelper.
 */
package com.zalrotro.korea.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zalrotro.korea.list.WordItem;
import com.zalrotro.korea.utils.SpeechHelper;

/**
 * Speaks the tapped result word, but only when sdkInt is above 14.
 */
class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final Search_Activity activity;
    SearchResultClickListener(Search_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes items directly, so items must stay in the adapter's row order.
        WordItem wordItem= (WordItem) activity.items.get(position);

        if(activity.sdkInt > 14) {

            SpeechHelper.speakIfEnabled(1,  wordItem.getText(), 1.0f);

        }
    }
}
