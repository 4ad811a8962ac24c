package com.zalrotro.korea.activity;

import android.view.View;
import android.widget.Toast;

import com.zalrotro.korea.scrabble.ia.R;
import com.zalrotro.korea.utils.GameUtils;

/**
 * On-screen keyboard for the search screen. Every key ends by showing inputText and calling
 * loadWordsByPrefix, except a letter key at the length cap, which returns early.
 */
class KeyboardClickListener implements View.OnClickListener {
    final Search_Activity activity;
    KeyboardClickListener(Search_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.g_ib_keyboard_key_bar:
                activity.inputText = activity.inputText + "-";
                break;
            case R.id.g_ib_keyboard_key_space:
                activity.inputText = activity.inputText + " ";
                break;
            case R.id.g_ib_keyboard_key_back:
                int len = activity.inputText.length();
                // Backspace on empty input changes nothing.
                if(len > 0) {
                    activity.inputText = activity.inputText.substring(0, len - 1);
                }
                break;
            case R.id.g_ib_keyboard_key_clear:
                activity.strokePoints.clear();
                activity.inputText = "";
                // Clear also wipes the drawing and restarts matchPos at 0.
                activity.matchPos = 0;
                break;
            case R.id.g_ib_keyboard_key_enter:
                activity.homeIcon.setVisibility(View.INVISIBLE);
                // Mode 0 runs an exact search, restarting at index 0 when the text differs from
                // prevInput, ignoring case. Other modes need at least 2 non-blank characters and
                // run SearchLoadTask only when the text has changed.
                if(activity.searchMode == 0) {

                    if (!activity.inputText.equalsIgnoreCase(activity.prevInput)) {
                        activity.matchPos = 0;
                    }

                    activity.onSearchClick();

                } else {

                    if (!activity.inputText.equalsIgnoreCase(activity.prevInput)) {

                        if(activity.inputText.trim().length() < 2)
                        {
                            GameUtils.makeToast( activity.getResources().getString(R.string.too_short) ,Toast.LENGTH_SHORT).show();

                            // break leaves the switch, so the input is still redisplayed.
                            break;
                        }

                        activity.lastResultIndex = -1;
                        activity.initResultList();

                        SearchLoadTask loadTask = new SearchLoadTask(activity);
                        loadTask.execute(0);
                    }
                }
                break;
            default:
            {
                // Input is capped at 22 characters.
                if (activity.inputText.length() >= 22) {
                    return;
                }
                // 알파벳 키 26개 중 눌린 키의 글자를 추가
                for (int i = 0; i < 26; i++) {
                    // keyIds[i] types letter code i+97, e.g. i=0 gives 'a'; keyIds needs at least
                    // 26 entries.
                    if (v.getId() == activity.keyIds[i])
                    {
                        String	originChar = String.valueOf(GameUtils.toChar(i+97));
                        activity.inputText = activity.inputText + originChar;
                    }
                }
            }
            break;
        }
        activity.inputView.setText(activity.inputText);

        activity.loadWordsByPrefix(activity.inputText);

    }
}
