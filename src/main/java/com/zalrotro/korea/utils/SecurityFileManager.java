/*
 * Keeps an encrypted JSON copy of the relay point score and four AppPrefs values in
 * files/Zalrotro/total, alongside the device's ANDROID_ID. Each value goes through SecureCipher
 * with one fixed key string. saveSecurityState overwrites the copy with a given score.
 * syncSecurityFile seeds, restores from or rebuilds the copy, depending on whether the file exists
 * and on AppPrefs.isFirstInstall. Both methods rename .security.dt to .security.txt before working
 * and rename it back once the write or read succeeds.
 */
package com.zalrotro.korea.utils;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.zalrotro.korea.AppContextHolder;
import com.zalrotro.korea.prefs.AppPrefs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

/**
 * Keeps a copy of point and preference state in files/Zalrotro/total so it can be restored into
 * AppPrefs. The file rests as .security.dt and is renamed to .security.txt only while it is being
 * worked on.
 */
public class SecurityFileManager {

	/**
	 * Any existing .dt is renamed to .txt and then deleted, so the new JSON replaces the old copy
	 * instead of merging with it. An exception is printed and swallowed, which leaves the file
	 * under whatever name it had at that moment.
	 */
	public static void saveSecurityState(int score_tot){
		Context context = AppContextHolder.getContext();
		String root_path = AppContextHolder.getContext().getFilesDir().getPath();
		File root = new File(root_path + "/Zalrotro");
		if(!root.exists()){
			if(root.mkdirs()){
				Log.d(context.getClass().getSimpleName(), ">>>>샘플 루트 폴더 최초생성");
			}
		}
		File path = new File(root + "/total");
		if(!path.exists()){
			if(path.mkdir()){
				Log.d(context.getClass().getSimpleName(), ">>>>릴레이 폴더 최초생성");
			}
		}

		File dest = new File(path + "/.security.dt");
		File source = new File(path + "/.security.txt");

		if(dest.exists()) {
			// destFile이 존재할 시
			dest.renameTo(source);
		}

		try {
			//////// 암호화부터 하고 스트링으로 갖고 있어야 한다.
			if(source.exists()) {
				// sourceFile이 존재할 시
				source.delete();
			}
			// syncSecurityFile decrypts with this same key string, so the two must stay identical
			// or restored values will not decrypt.
			SecureCipher sPrefs = new SecureCipher("file_point_check_key_save");

			String outScore = sPrefs.encrypt(String.valueOf(score_tot));
			String outInstall = sPrefs.encrypt(AppPrefs.isFirstInstall() ? "1" : "0");
			String outNowCount = sPrefs.encrypt(String.valueOf(AppPrefs.getDailyCount()));
			String outPushList = sPrefs.encrypt(AppPrefs.getPushList());
			String outAgreePolicy = sPrefs.encrypt(AppPrefs.isTermsOfUse() ? "1" : "0");
			// The ID is stored unencrypted under "AB" and is never read back by syncSecurityFile.
			String android_id =  Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			JSONObject jObject = new JSONObject();
			jObject.put("AB", android_id);
			jObject.put("BA", outScore);
			jObject.put("CD", outInstall);
			jObject.put("HG", outNowCount);
			jObject.put("GH", outPushList);
			jObject.put("ER", outAgreePolicy);
			FileOutputStream fos = new FileOutputStream(source);
			// getBytes uses the platform default charset, which matches the default-charset
			// InputStreamReader that syncSecurityFile reads with.
			fos.write(jObject.toString().getBytes());
			fos.close();


			if(source.exists()) {
				// sourceFile이 존재할 시
				source.renameTo(dest);
			}

		}catch(Exception e){
			e.printStackTrace();
		}

	}
	/**
	 * At most one of the three branches below writes or reads per call. With no file and
	 * isFirstInstall false, the file is seeded; with a file and isFirstInstall false, AppPrefs is
	 * restored; with no file and isFirstInstall true, the file is rebuilt. With a file and
	 * isFirstInstall true, nothing changes except the two renames.
	 */
	public static void syncSecurityFile(Context context){
		String root_path = AppContextHolder.getContext().getFilesDir().getPath();
		File root = new File(root_path + "/Zalrotro");
		if(!root.exists()){
			if(root.mkdirs()){
				Log.d(context.getClass().getSimpleName(), ">>>>샘플 루트 폴더 최초생성");
			}
		}
		File path = new File(root + "/total");
		if(!path.exists()){
			if(path.mkdir()){
				Log.d(context.getClass().getSimpleName(), ">>>>릴레이 폴더 최초생성");
			}
		}

		try {

			File sourceFile = new File(path + "/.security.dt");
			File destFile = new File(path + "/.security.txt");
			String sLine = "";
			String sContext = "";

			//////// 암호화부터 하고 스트링으로 갖고 있어야 한다.
			if(sourceFile.exists()) {
				// sourceFile이 존재할 시
				sourceFile.renameTo(destFile);
			}




			// isFirstInstall is set to true before the JSON is built, so "CD" is stored as "1".
			// The check below then skips the restore branch, and the rebuild branch also skips
			// because destFile now exists. For example, a fresh call here leaves relay point 10 in
			// both AppPrefs and the file.
			if(!destFile.exists() && !AppPrefs.isFirstInstall()) {
				// 파일이 없으며 최초 설치가 아니라면

				AppPrefs.setRelayPoint(10);
				AppPrefs.setFirstInstall(true);

				SecureCipher sPrefs = new SecureCipher("file_point_check_key_save");

				String score_str = String.valueOf(10);
				String android_id =  Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
				String firstInstall = AppPrefs.isFirstInstall() ? "1" : "0";
				String nowCount = String.valueOf(AppPrefs.getDailyCount());
				String PushList = AppPrefs.getPushList();
				String AgreePolicy = AppPrefs.isTermsOfUse() ? "1" : "0";


				String outScore = sPrefs.encrypt(score_str);
				String outInstall = sPrefs.encrypt(firstInstall);
				String outNowCount = sPrefs.encrypt(nowCount);
				String outPushList = sPrefs.encrypt(PushList);
				String outAgreePolicy = sPrefs.encrypt(AgreePolicy);

				JSONObject jObject = new JSONObject();
				jObject.put("AB", android_id);
				jObject.put("BA", outScore);
				jObject.put("CD", outInstall);
				jObject.put("HG", outNowCount);
				jObject.put("GH", outPushList);
				jObject.put("ER", outAgreePolicy);
				FileOutputStream fos = new FileOutputStream(destFile);
				fos.write(jObject.toString().getBytes());
				fos.close();
			}

			// A missing required key or a non-numeric score or count throws here. That skips the
			// rest of the method, including the rename back to .dt.
			if(destFile.exists() && !AppPrefs.isFirstInstall()){
				// 파일이 존재하며 최초설치가 아니라면
				// 이파일에서 뽑은 데이터를 prefs에 적용한다.
				FileInputStream fis = new FileInputStream(destFile);
				BufferedReader reader = new BufferedReader(new InputStreamReader(fis));

				// Lines are joined without separators, which is enough because JSONObject.toString
				// writes the whole object on one line.
				while((sLine = reader.readLine()) != null) {
					sContext += sLine;
				}

				fis.close();

				// 실제 업데이트
				SecureCipher sPrefs = new SecureCipher("file_point_check_key_save");
				JSONObject   checkObject = new JSONObject(sContext);


				String		 sOldScore 		  = checkObject.getString("BA");
				String		 sOldInstall 	  = checkObject.getString("CD");
				String 	     sNowCount		  = checkObject.getString("HG");
				// DC, FE 는 저장 시 기록되지 않으므로 없을 수 있다.
				String		 Reward 		  = checkObject.optString("DC", null);
				String		 NowRank		  = checkObject.optString("FE", null);
				String		 sOldPushList 	  = checkObject.getString("GH");
				String		 sOldAgreePolicy  = checkObject.getString("ER");

				String oldScore           = sPrefs.decrypt(sOldScore);
				String OldInstall         = sPrefs.decrypt(sOldInstall);
				String NowCount			  = sPrefs.decrypt(sNowCount);
				if(Reward != null) {
					sPrefs.decrypt(Reward);
				}
				if(NowRank != null) {
					sPrefs.decrypt(NowRank);
				}
				String PushList			  = sPrefs.decrypt(sOldPushList);
				String AgreePolicy		  = sPrefs.decrypt(sOldAgreePolicy);


				int currentPoint = Integer.parseInt(oldScore);
				AppPrefs.setRelayPoint(currentPoint);
				// Restoring "1" here makes isFirstInstall true. Later calls then skip this branch
				// while the file exists and leave AppPrefs unchanged.
				AppPrefs.setFirstInstall((OldInstall.equals("1")) ? true : false);
				AppPrefs.setDailyCount(Integer.parseInt(NowCount));
				AppPrefs.setPushList(PushList);
				AppPrefs.setTermsOfUse((AgreePolicy.equals("1")) ? true : false);

			}


			// 재설치 인데 닷텍스트 파일이 없으면
			if(!destFile.exists() && AppPrefs.isFirstInstall()){
				// 파일이 없으면서 최초설치라 치면

				SecureCipher sPrefs = new SecureCipher("file_point_check_key_save");

				// Unlike the seeding branch, the score comes from the current AppPrefs relay point
				// rather than a fixed 10. Existing points therefore survive a lost file.
				String score_str = String.valueOf(AppPrefs.getRelayPoint());
				String android_id =  Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
				String firstInstall = AppPrefs.isFirstInstall() ? "1" : "0";
				String nowCount = String.valueOf(AppPrefs.getDailyCount());
				String PushList = AppPrefs.getPushList();
				String AgreePolicy = AppPrefs.isTermsOfUse() ? "1" : "0";


				String outScore = sPrefs.encrypt(score_str);
				String outInstall = sPrefs.encrypt(firstInstall);
				String outNowCount = sPrefs.encrypt(nowCount);
				String outPushList = sPrefs.encrypt(PushList);
				String outAgreePolicy = sPrefs.encrypt(AgreePolicy);

				JSONObject jObject = new JSONObject();
				jObject.put("AB", android_id);
				jObject.put("BA", outScore);
				jObject.put("CD", outInstall);
				jObject.put("HG", outNowCount);
				jObject.put("GH", outPushList);
				jObject.put("ER", outAgreePolicy);
				FileOutputStream fos = new FileOutputStream(destFile);
				fos.write(jObject.toString().getBytes());
				fos.close();
			}

			// Returns the file to its resting .dt name, so the next save or sync finds it.
			if(destFile.exists()) {
				// destFile이 존재할경우
				destFile.renameTo(sourceFile);
			}

		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
