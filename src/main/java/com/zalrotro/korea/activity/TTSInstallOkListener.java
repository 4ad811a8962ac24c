/*
 * OK-button handler of the TTS install prompt. It sends the user to the speech engine's store
 * listing, then closes the prompt.
 */
package com.zalrotro.korea.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class TTSInstallOkListener implements View.OnClickListener {
	final TTSInstall_Activity activity;

	TTSInstallOkListener(TTSInstall_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// Opens the store page of the engine that SpeechHelper.isTtsInstalled looks for.
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts")));
		// Finishing right after starting the store view means returning from the store does not
		// land on the prompt again.
		activity.finish();
	}
}
