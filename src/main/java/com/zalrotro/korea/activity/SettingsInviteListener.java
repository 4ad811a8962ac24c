/*
 * Shares an invite message with the app's store link. It stops when activity.checked is set, and
 * shows a toast when there is no network. If the default locale is Korea and a certain messaging
 * package is installed, the share goes straight to that package. In every other case the share
 * goes through a generic share chooser. A failure to start either share shows a retry toast.
 */
package com.zalrotro.korea.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.zalrotro.korea.scrabble.ia.R;
import com.zalrotro.korea.utils.GameUtils;

import java.util.Locale;

class SettingsInviteListener implements View.OnClickListener {
	final Settings_Activity activity;

	SettingsInviteListener(Settings_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		boolean appInstalled = false;
        // The same flag that SettingsShowPanelListener sets also blocks the guide listener.
        if (activity.checked) { return; }
        if (!activity.isNetworkAvailable()) {
        	GameUtils.makeToast(activity.getResources().getString(R.string.network_off), Toast.LENGTH_SHORT).show();
        	return;
        }

    	try {
    	    // A NameNotFoundException from the package lookup means the package is absent, so
    	    // appInstalled stays false.
    	    activity.getPackageManager().getPackageInfo("com.kakao.talk", PackageManager.GET_ACTIVITIES);
    	    appInstalled = true;
    	} catch (PackageManager.NameNotFoundException e) {
    		appInstalled = false;
    	}
    	// Locale.equals needs an exact match, so only ko_KR counts here. For example, plain ko
    	// does not match.
    	if (Locale.getDefault().equals(Locale.KOREA) && appInstalled) {
    		try {
    	        String msg = activity.getResources().getString(R.string.invite_msg);
    	        // The link is built from the running app's own package name.
    	        String url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
    	        Intent intent = new Intent(Intent.ACTION_SEND);
    	        // Setting the package limits the chooser to that one app.
    	        intent.setPackage("com.kakao.talk");
    	        intent.putExtra(Intent.EXTRA_SUBJECT, msg);
    	        intent.putExtra(Intent.EXTRA_TEXT, url);
    	        intent.setType("text/plain");
    	        activity.startActivity(Intent.createChooser(intent, "Invite"));
    	    } catch (Exception e) {
    	        GameUtils.makeToast(activity.getResources().getString(R.string.retry_msg), Toast.LENGTH_SHORT).show();
    	    }
    	} else {
    		try {
    	        String msg = activity.getResources().getString(R.string.invite_msg);
    	        String url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
    	        Intent intent = new Intent(Intent.ACTION_SEND);
    	        // Without a target package, any app that accepts text/plain can be picked in the
    	        // chooser.
    	        intent.addCategory(Intent.CATEGORY_DEFAULT);
    	        intent.putExtra(Intent.EXTRA_SUBJECT, msg);
    	        intent.putExtra(Intent.EXTRA_TEXT, url);
    	        intent.setType("text/plain");
    	        activity.startActivity(Intent.createChooser(intent, "Invite"));
    	    } catch (Exception e) {
    	        GameUtils.makeToast(activity.getResources().getString(R.string.retry_msg), Toast.LENGTH_SHORT).show();
    	    }
    	}
	}
}
