/*
 * Shows a full-window, non-cancelable progress dialog over a translucent theme, with the content
 * behind it dimmed to half. The constructor's mode picks the text in onCreate: 0 shows the install
 * title and message, and any other value shows the search ones. Nothing here dismisses it, so the
 * caller must close it when the work ends.
 */
package com.zalrotro.korea.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrotro.korea.scrabble.ia.R;

public class CopyProgressDialog extends Dialog{
	private int mode = 0;
	
	public CopyProgressDialog(Context context, int mode) {
		super(context, android.R.style.Theme_Translucent);
		this.mode = mode;
	}

	protected void onCreate(Bundle savedInstanceState) {
		// The title feature must be requested before setContentView adds content, or the platform
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.5f;
		getWindow().setAttributes(lpWindow);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_copy_dialog);
		setCancelable(false);

		TextView progressTitle = (TextView) this.findViewById(R.id.progress_title);
		TextView progressMsg = (TextView) this.findViewById(R.id.progress_msg);
		
		if(mode == 0){
			progressTitle.setText(R.string.dialog_install_title);
			progressMsg.setText(R.string.dialog_install_msg);
		}else{
			progressTitle.setText(R.string.dialog_search_title);
			progressMsg.setText(R.string.dialog_search_msg);
		}

	}

}
