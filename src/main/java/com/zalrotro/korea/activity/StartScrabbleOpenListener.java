/*
 * Starts the scrabble game when the stage is open; otherwise it explains with a toast why the game
 * cannot start.
 */
package com.zalrotro.korea.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalrotro.korea.scrabble.ia.R;
import com.zalrotro.korea.utils.GameUtils;

class StartScrabbleOpenListener implements View.OnClickListener {
	final Start_Activity activity;

	StartScrabbleOpenListener(Start_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		if (activity.stageOpened) {
			Intent intent = new Intent(activity, Scrabble_Activity.class);
			// The sdkVersion is passed under the "version" extra.
			intent.putExtra("version", activity.sdkVersion);
			// Request code 1234 returns the result to Start_Activity's onActivityResult.
			activity.startActivityForResult(intent, 1234);
			activity.overridePendingTransition(R.anim.translate_left, R.anim.normal_activity);
		} else {
			// With fewer than 1 point, the type1 message is shown.
			if (activity.hintPoints < 1) {
				GameUtils.makeToast(activity.getString(R.string.type1_quiz), Toast.LENGTH_SHORT).show();
			} else {
				// With at least one point, currentPage picks the message: a page above 2, such as
				// 3, shows type3, while page 2 or lower shows type2.
				if (activity.currentPage > 2) {
					GameUtils.makeToast(activity.getString(R.string.type3_quiz), Toast.LENGTH_SHORT).show();
				} else {
					GameUtils.makeToast(activity.getString(R.string.type2_quiz), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
