/*
 * Closes the TTS install screen when tapped, without setting a result.
 */
package com.zalrotro.korea.activity;

import android.view.View;

class TTSInstallCloseListener implements View.OnClickListener {
	final TTSInstall_Activity activity;

	TTSInstallCloseListener(TTSInstall_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// No result is set before finishing.
		activity.finish();
	}
}
