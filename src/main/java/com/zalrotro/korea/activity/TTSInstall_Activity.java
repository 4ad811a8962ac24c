/*
 * Shows a dialog-style screen over a dimmed background with OK and cancel buttons, each handled by
 * its own listener holding this activity.
 */
package com.zalrotro.korea.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.zalrotro.korea.scrabble.ia.R;

public class TTSInstall_Activity extends Activity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {

      // requestWindowFeature must run before setContentView; a new LayoutParams with
      // FLAG_DIM_BEHIND and dimAmount 0.5 replaces the window's attributes, dimming what lies
      // behind by half.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      WindowManager.LayoutParams layoutParam = new WindowManager.LayoutParams();
      layoutParam.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
      layoutParam.dimAmount = 0.5f;
      getWindow().setAttributes(layoutParam);

      super.onCreate(savedInstanceState);
      setContentView(R.layout.ttsinstall_activity);

      ImageButton cancel = (ImageButton) findViewById(R.id.ib_cancel);
      ImageButton ok = (ImageButton) findViewById(R.id.ib_ok);

      ok.setOnClickListener(new TTSInstallOkListener(this));

      cancel.setOnClickListener(new TTSInstallCloseListener(this));

   }

}
