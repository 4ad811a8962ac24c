/*
 * Singleton wrapper over one private SharedPreferences file. Getters pass the caller's default
 * through when a key is absent, and each put writes one key with apply. Values are never cached
 * here.
 */
package com.zalrotro.korea.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrotro.korea.AppContextHolder;

/**
 * The app's settings file. The SharedPreferences are looked up on every call, so the store that
 * AppPrefs and GamePrefs keep in static fields always reaches the current application.
 */
public class PreferenceStore {
	/**
	 * Created eagerly; it has no fields, so every caller shares the same stateless object.
	 */
	private static final PreferenceStore instance = new PreferenceStore();

	public static PreferenceStore getInstance() {
		return instance;
	}

	private SharedPreferences prefs() {
		// Depends on ZalrotroApplication.onCreate having run, because AppContextHolder goes
		// through its instance.
		return AppContextHolder.getContext().getSharedPreferences("zalrotro_prefs", Context.MODE_PRIVATE);
	}

	public int getInt(String key, int defValue) { return prefs().getInt(key, defValue); }
	public boolean getBoolean(String key, boolean defValue) { return prefs().getBoolean(key, defValue); }
	public String getString(String key, String defValue) { return prefs().getString(key, defValue); }

	/**
	 * apply updates memory at once and writes to disk in the background, so a read right after a
	 * put already sees the new value; reading a key with a getter of another type throws
	 * ClassCastException.
	 */
	public void put(String key, int value) { prefs().edit().putInt(key, value).apply(); }
	public void put(String key, boolean value) { prefs().edit().putBoolean(key, value).apply(); }
	public void put(String key, String value) { prefs().edit().putString(key, value).apply(); }
}
