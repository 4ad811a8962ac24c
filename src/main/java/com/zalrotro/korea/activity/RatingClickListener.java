/*
 * Rating-button handler on the exit screen. It marks the app as rated in GamePrefs, opens the
 * app's store listing, and closes with a cancelled result tagged rating_cancel.
 */
package com.zalrotro.korea.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalrotro.korea.prefs.GamePrefs;

class RatingClickListener implements View.OnClickListener {
	final Exit_Activity activity;

	RatingClickListener(Exit_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Records the rating so the button stays hidden, opens the app's store page, and closes
		// with rating_cancel, which makes the game screen leave too.
		GamePrefs.setRateNum(1);
		// The listing is built from the running package name, so it follows whatever application
		// id the build uses.
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
		Intent data = new Intent();
		data.putExtra("rating_cancel", true);
		// GameTest shows the game screen finishing on this tagged result, while a plain cancel
		// from ExitCancelListener keeps it open.
		activity.setResult(Activity.RESULT_CANCELED, data);
		activity.finish();
	}
}
