/*
 * Static getters and setters for game settings and records, each reading or writing one fixed key
 * in the shared PreferenceStore and returning a default while the key is unset. Defaults differ
 * per key: sound starts on, the nickname is Player, best score is 1000, explain and comment types
 * are 1, and game background color is 9.
 */
package com.zalrotro.korea.prefs;

public class GamePrefs {
	private static PreferenceStore store = PreferenceStore.getInstance();
	
	public static String getNickName() {
		return store.getString("nick_name", "Player");
	}
	
	public static void setBadukSize(int size){store.put("baduk_size", size);}
	public static void setNickName(String nick){store.put("nick_name", nick);}
	public static void setUseSound(boolean soundUse){store.put("use_sound", soundUse);}
	public static void setBadukMode(int badukMode){store.put("baduk_mode", badukMode);}
	public static void setStageNum(String stageNum){store.put("stage_num", stageNum);}
	
	public static boolean isUseSound(){return store.getBoolean("use_sound", true);}
	public static int getBadukSize(){return store.getInt("baduk_size", 0);}
	public static void setBadukExplain(int explain){store.put("baduk_explain", explain);}
	public static void setGameScore(String newRank){store.put("game_score", newRank);}
	
	public static int getBadukMode(){return store.getInt("baduk_mode", 0);}
	public static void setBackColor(int color){store.put("back_color", color);}
	public static int getBadukExplain(){return store.getInt("baduk_explain",1);}
	public static void setGamebackColor(int color){store.put("gameback_color", color);}
	public static int getBackColor(){return store.getInt("back_color", 0);}
	public static void setCommentTypes(int type){store.put("comment_types", type);}
	
	public static int getGamebackColor(){return store.getInt("gameback_color", 9);}
	public static void setBestScore(int score){store.put("best_score", score);}
	public static int getCommentTypes(){return store.getInt("comment_types", 1);}
	public static void setDataVersion(int version){store.put("data_version", version);}
	
	public static int getBestScore(){return store.getInt("best_score", 1000);}
	public static void setBuyStage(int stage){store.put("buy_stage", stage);}
	/**
	 * The default is seven three-digit groups of 100, the fixed three-digit form that
	 * GameUtils.parseScore reads, where 100 maps to 0.
	 */
	public static String getStageNum(){return store.getString("stage_num", "100100100100100100100");}
	
	public static void setRateNum(int rate){store.put("rate_num", rate);}
	public static int getDataVersion(){return store.getInt("data_version", 0);}
	
	public static int getBuyStage(){return store.getInt("buy_stage", 0);}
	
	/**
	 * The default table is five entries, each a 12-character padded name followed by a six-digit
	 * number, which is the layout GameUtils.updateRanking parses. There each number is a score
	 * plus 100000, so PLAYER starts at 1000 and BEAR at 200.
	 */
	public static String getGameScore(){
		return store.getString("game_score",
				"PLAYER      " + 101000
				+ "EAGLE       " + 100800
				+ "LION        " + 100600
				+ "TIGER       " + 100400
				+ "BEAR        " + 100200);
	}
	
	public static int getRateNum(){return store.getInt("rate_num", 0);}
	
}
