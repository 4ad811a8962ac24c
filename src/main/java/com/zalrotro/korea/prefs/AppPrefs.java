/*
 * Static getters and setters over the shared PreferenceStore instance, each bound to one fixed key
 * and returning the given default while nothing is stored. Keys must stay exactly as written,
 * turems_of_use included, or values saved earlier are no longer found.
 */
package com.zalrotro.korea.prefs;

public class AppPrefs {
	private static PreferenceStore store = PreferenceStore.getInstance();
	
	public static int getRelayPoint(){return store.getInt("relay_point", 0);}
	public static void setRelayPoint(int point){store.put("relay_point", point);}
	public static void setFirstInstall(Boolean firstInstall){store.put("first_install", firstInstall);}
	public static boolean isFirstInstall(){return store.getBoolean("first_install", false);}
	public static void setPushList(String push){store.put("push_list", push);}
	public static String getPushList(){return store.getString("push_list", "");}
	public static void setTermsOfUse(boolean termsOfUse){store.put("turems_of_use", termsOfUse);}
	public static boolean isTermsOfUse(){return store.getBoolean("turems_of_use", false);}
	
	public static int getDailyCount(){return store.getInt("daily_count", 0);}
	public static void setDailyCount(int count){store.put("daily_count", count);}
	
}
