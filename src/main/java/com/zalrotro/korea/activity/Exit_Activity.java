/*
 * Shows a dimmed, slide-in exit dialog without a title bar and gives each button to a listener
 * class built with this activity. onCreate sets the window attributes before super.onCreate. It
 * shows the rating button only while the stored rate count is zero. It then passes the intent's
 * dialog type to setupDialog, using 0 when there are no extras. setupDialog needs ratingButton to
 * be found already, so onCreate must look it up first.
 */
package com.zalrotro.korea.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotro.korea.prefs.GamePrefs;
import com.zalrotro.korea.scrabble.ia.R;

public class Exit_Activity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This must come before setContentView, as the platform requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			// Darkens the activity behind the dialog by half.
			params.dimAmount = 0.5f;
		getWindow().setAttributes(params);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_activity);		
		overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_up);
		
		ratingButton = (Button)findViewById(R.id.btn_rating);
		// INVISIBLE, not GONE, keeps the button's space in the layout.
		if(GamePrefs.getRateNum() == 0) {
			ratingButton.setVisibility(View.VISIBLE);
		}
		else {
			ratingButton.setVisibility(View.INVISIBLE);
		}
		
		Bundle b = getIntent().getExtras();
		int dialogtype = (b != null ) ? b.getInt("extras_dialog_type") : 0;	
		setupDialog(dialogtype);
		
	}
	
	Button ratingButton;
	
	private void setupDialog(int dialogType) // 다이얼로그 타입
	{	   	 
		ImageButton ibCancel = (ImageButton)findViewById(R.id.ib_cancel);
		ibCancel.setOnClickListener(new ExitCancelListener(this));
		
		ImageButton ibConfirm = (ImageButton)findViewById(R.id.ib_ok);
		ibConfirm.setOnClickListener(new ExitConfirmListener(this));
				
		ratingButton.setOnClickListener(new RatingClickListener(this));
		
		ImageButton exitButton = (ImageButton)findViewById(R.id.ib_hint);
		exitButton.setOnClickListener(new ExitCloseListener(this));
				
		ImageView iconView = (ImageView)findViewById(R.id.iv_exit_icon);	
		
		TextView textView = (TextView)findViewById(R.id.tv_exit_msg);
			
		// Because head is empty, the text becomes a leading space followed by the message.
		String head = "";
		String msg = getString(R.string.dialog_exit_msg);		
				
		textView.setVisibility(TextView.VISIBLE); 
							
		// Types 4 and 10 act the same; any other type, including the default 0, leaves the icon
		// and text as the layout defines them.
		switch(dialogType)
		{
		case 4 :
			iconView.setBackgroundResource(R.drawable.img_popup_baduk_icn);
			textView.setText(head+" "+msg);
			break;
		case 10 :
			iconView.setBackgroundResource(R.drawable.img_popup_baduk_icn);
			textView.setText(head+" "+msg);
			break;
		}				
		   
	}
	
	@Override
	    public void onBackPressed() {
	        super.onBackPressed();
	        // Plays the same slide pair when the dialog closes.
	        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_up);
	 }
}
