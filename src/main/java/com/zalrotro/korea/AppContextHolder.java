/*
 * Gives static code the application context through ZalrotroApplication's instance, which exists
 * only after its onCreate has run.
 */
package com.zalrotro.korea;

import android.content.Context;

public class AppContextHolder {

	/**
	 * The application context of the running ZalrotroApplication.
	 */
	public static Context getContext() {
		return ZalrotroApplication.getInstance().getApplicationContext();
	}
}
