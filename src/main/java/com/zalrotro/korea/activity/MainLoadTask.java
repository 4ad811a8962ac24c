/*
 * Copies the app's assets to storage on a background thread while a progress dialog is shown. It
 * then opens the next screen on the UI thread.
 */
package com.zalrotro.korea.activity;

import android.os.AsyncTask;

class MainLoadTask extends AsyncTask<Integer, Integer, Integer> {
	
	final Main_Activity mainActivity;
	
	MainLoadTask(Main_Activity mainActivity) {
		this.mainActivity = mainActivity;
	}

	protected Integer runTask(Integer... params) {
		mainActivity.copyAssetsToStorage();
		// The result is always null and the parameters are ignored; only the side effect of
		// copying matters.
		return null;
	}

	protected void finishTask(Integer result) {
 		// The dialog is cancelled before the next screen opens, so it does not outlive the step
 		// that started it.
 		mainActivity.progressDialog.cancel();
 		mainActivity.openNextScreen();
		super.onPostExecute(result);
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		return runTask(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		finishTask(result);
	}

	@Override
	protected void onPreExecute() {
		// This runs on the UI thread before doInBackground, so the dialog is visible for the whole
		// copy.
		mainActivity.progressDialog.show();
		super.onPreExecute();
	}
	

}
