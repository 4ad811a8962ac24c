/*
 * Runs a word search off the UI thread: onPreExecute shows the progress dialog, doInBackground
 * calls onSearchSubmit, and onPostExecute closes the dialog and acts on activity.lastResultIndex.
 * The Integer result carries nothing.
 */
package com.zalrotro.korea.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalrotro.korea.scrabble.ia.R;
import com.zalrotro.korea.utils.GameUtils;

class SearchLoadTask extends AsyncTask<Integer, Integer, Integer> {
	final Search_Activity activity;

	SearchLoadTask(Search_Activity activity) {
		this.activity = activity;
	}
	/**
	 * Always returns null, so the outcome is carried by activity.lastResultIndex.
	 */
	protected Integer loadWordsInBackground(Integer... params) {
		// Runs on the background thread, so onSearchSubmit must not touch views.
		activity.onSearchSubmit();
		return null;
	}

	protected void handleLoadResult(Integer result) {
		// Called on the UI thread after the background work.
		if (activity.progressDialog != null) { activity.progressDialog.cancel(); }
		switch (activity.lastResultIndex) {
			// A lastResultIndex of -1 means no match: a sound plays and a short toast appears.
			case -1:
			    GameUtils.playSound(39, 1, 1f);
				GameUtils.makeToast(activity.getResources().getString(R.string.cannotfind), Toast.LENGTH_SHORT).show();
				break;
			default:
				// Any other index, including 0, fills the result views.
				activity.fillResults();
				break;
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog.show();
		super.onPreExecute();
	}

	@Override
	protected Integer doInBackground(Integer... integers) {
		return loadWordsInBackground(integers);
	}

	@Override
	protected void onPostExecute(Integer integer) {
		handleLoadResult(integer);
	}
}
