/*
 * Full-screen translucent dialog with a cancel button and a buy button. The window behind it is
 * dimmed by half. The caller supplies both click handlers. The dialog wires them up when it is
 * created and does not close itself on either click.
 */
package com.zalrotro.korea.purchase;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.zalrotro.korea.scrabble.ia.R;

public class BuyInfoDialog extends Dialog{
	
	private ImageButton cancelButton;
	private ImageButton buyButton;
	private View.OnClickListener cancelListener;
	private View.OnClickListener buyListener;	
	
	public BuyInfoDialog(Context context, View.OnClickListener cancelListener, View.OnClickListener buyListener) {
		super(context, android.R.style.Theme_Translucent);
		this.cancelListener = cancelListener;		
		this.buyListener = buyListener;		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView, or Android throws an exception
		// when the content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		// FLAG_DIM_BEHIND with dimAmount 0.5 darkens whatever is behind the dialog to half
		// brightness.
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.5f;
		getWindow().setAttributes(lpWindow);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_info_dialog);
		cancelButton = (ImageButton) findViewById(R.id.ib_cancel);
		buyButton = (ImageButton) findViewById(R.id.ib_buy);
		// The listeners are attached only here, in onCreate, so they must be passed to the
		// constructor; there is no later setter.
		cancelButton.setOnClickListener(cancelListener);
		buyButton.setOnClickListener(buyListener);
	}

}
