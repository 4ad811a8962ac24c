package com.zalrotro.korea.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.zalrotro.korea.AppContextHolder;
import com.zalrotro.korea.ZalrotroApplication;
import com.zalrotro.korea.prefs.GamePrefs;
import com.zalrotro.korea.scrabble.ia.R;
import com.zalrotro.korea.utils.SecurityFileManager;
import com.zalrotro.korea.utils.CopyProgressDialog;
import com.zalrotro.korea.utils.SpeechHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class Main_Activity extends Activity {
	//-----------------------------Field-----------------------------//		
	protected Context context;
	
	ImageView logoView;	
	CopyProgressDialog progressDialog;
	private int[] logoImages = new int[] {
		R.drawable.img_zalrotro_logo_spring,
		R.drawable.img_zalrotro_logo_summer,
		R.drawable.img_zalrotro_logo_fall,
		R.drawable.img_zalrotro_logo_winter
	};
		
	boolean ttsAvailable = false;
	private boolean firstRun = false;
	//-----------------------------Field-----------------------------//		
	
	/**		
	 * Configure first activity 		
	 */	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//Theme
		setTheme(R.style.Theme_MainA);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		initState();
		// initState must run first because it assigns logoView.
		logoView.setBackgroundResource(logoImages[0]); 
		SecurityFileManager.syncSecurityFile(getApplicationContext());
		startLogoAnimation();
		logoView.setOnClickListener(new MainClickListener(this));
	}

	/* app state */
	private int sdkVersion = 0;
	/**
	 * initialize variable
	 */
	private void initState() {
		sdkVersion = Build.VERSION.SDK_INT;
		
		context =  AppContextHolder.getContext();
		// Only API 15 and up check for TTS, the same bound launchTtsInstall uses.
		if (sdkVersion > 14) {
			if (SpeechHelper.isTtsInstalled()) {
				ttsAvailable = true;
				ZalrotroApplication.getInstance().initTts();
			} else {
				ttsAvailable = false;
			}
		}
		
		logoView = (ImageView) findViewById(R.id.iv_main_zalrotro);
		progressDialog =  new CopyProgressDialog(this,0);	
	}
		
	final void launchTtsInstall() {
		if(sdkVersion >= 15) {
			Intent intent = new Intent();
			intent.setClass(AppContextHolder.getContext(), TTSInstall_Activity.class);
			startActivity(intent);
		}
	}
	
	/**
	 * Run logo animation.
	 */
	private void startLogoAnimation() {
		// Starts two of its own heights above its place (-2.0 relative to self) and slides down.
		// fillAfter keeps it at the end position.
		TranslateAnimation slideAnime = new TranslateAnimation
						            (Animation.RELATIVE_TO_SELF, 0.0f, //fromXDelta
						             Animation.RELATIVE_TO_SELF, 0.0f, //toXDelta
						      		 Animation.RELATIVE_TO_SELF, -2.0f, //fromYDelta
						      		 Animation.RELATIVE_TO_SELF, 0.0f // toYDelta
							);            
		slideAnime.setFillAfter(true);
		// Set the duration of the animation to 2.333 seconds (2333 ms).
		slideAnime.setDuration(2333);
		slideAnime.setInterpolator(this, android.R.anim.overshoot_interpolator);
		slideAnime.setAnimationListener(new MainAnimationListener(this));
		logoView.startAnimation(slideAnime);
	}

	/**
	 * On first run, create the data folders and copy assets to internal storage.
	 * Otherwise copy them again only if the data version in assets is newer
	 * than the stored data version.
	 */
	 final void checkDataVersion() {
		String filesDir = AppContextHolder.getContext().getFilesDir().getPath();
		
		String wordPath = filesDir + "/Zalrotro/wordDir";
		String soundPath = filesDir + "/Zalrotro/sound";	
		File word, sound;
		word = new File(wordPath);	 
		sound= new File(soundPath);
		// A missing word folder marks a first run. Removing it repeats the full copy and resets
		// the language type.
		if (!word.exists()) {//첫실행(db파일디렉토리가 없을때)
			//if no db dir, create it
			word.mkdirs();
			sound.mkdirs();
		
			// copy assets to internal storage via MainLoadTask
			firstRun = true;
			// firstRun is set before the copy starts, so the next openNextScreen call shows the
			// guide.
			new MainLoadTask(this).execute(0);

			//set new sys language type
			int type = 0;
			// Locale equality compares language and country. Only exactly Korea, China or Japan
			// change the type; any other locale leaves 0. Settings_Activity uses this value as an
			// index into its language list.
			if(Locale.getDefault().equals(Locale.KOREA)) {
				type = 1;
			}
			if (Locale.getDefault().equals(Locale.CHINA)) {
				type = 2;
			}
			if (Locale.getDefault().equals(Locale.JAPAN)) {
				type = 3;
			}
			GamePrefs.setCommentTypes(type);
			
		} else {
			final String configFile = filesDir + "/Zalrotro/version.dat";
			File f = new File(configFile);
			int newVer = 0;
			// Without a stored version.dat, newVer stays 0 and is compared as is.
			if(f.exists()) {//리소스 버전 저장 파일이 있는경우,
				try {
					InputStream ins = AppContextHolder.getContext().getAssets().open("Zalrotro/version.dat");
					// The asset's version is read whole, whatever the stored file's length. trim
					// removes the unfilled zero bytes at the end.
					byte[] buffer = new byte[1024];
					ins.read(buffer);
					String verStr = new String(buffer);					
					newVer = Integer.parseInt(verStr.trim());
					ins.close();
					
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}

			//compare data version in assets with the stored data version.
			int loadedVer = GamePrefs.getDataVersion(); 
			// Equal or older asset data goes straight on; only a larger asset version copies
			// again.
			if(newVer <= loadedVer) {
				openNextScreen();
			}
			else {
				new MainLoadTask(this).execute(0);
			}			
		}	
	}	
	
	 final void openNextScreen() {
		if(firstRun) {
			//Show the guide on first run.
			startActivityForResult(new Intent(this, Guide_Activity.class), 1234);			
			firstRun = false;
		}else {
			Intent intent = new Intent(this, Start_Activity.class);
			intent.putExtra("version", sdkVersion);
			startActivity(intent);
			finish();			
		}
	}	
	
	/**
	 * copy with buffer word and sound data from assets to internal storage
	 */
	 final void copyAssetsToStorage() {
		 
		String filesDir = AppContextHolder.getContext().getFilesDir().getPath();
		String wordPath = filesDir + "/Zalrotro/wordDir";
		String soundPath = filesDir + "/Zalrotro/sound";

		// Stays 1 if reading the version fails.
		int versionint = 1;
		
	    //make versioninfo file
		try {
			InputStream inputStream = AppContextHolder.getContext().getAssets().open("Zalrotro/version.dat");
			OutputStream out = new FileOutputStream(filesDir + "/Zalrotro/version.dat");
			byte[] buffer = new byte[1024];
			int length;
			while ((length = inputStream.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
			// Parsed from the last chunk read. For a file under 1024 bytes this is the whole text
			// plus zero bytes, which trim removes; e.g. "3\n" gives 3.
			String verStr = new String(buffer);					
			versionint = Integer.parseInt(verStr.trim());
			inputStream.close();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		//copy word files; user data files are kept once data has been loaded
		String[] fileList;
		try {
			fileList = AppContextHolder.getContext().getAssets().list("Zalrotro/wordDir");

			for (String filename : fileList) {
				// Data version 0 means nothing is loaded yet, so every file is copied. Once it is
				// nonzero, the nine files listed are left as they are on storage.
				if(GamePrefs.getDataVersion() != 0) {
					if(filename.equals("bookmarknumber.dat")
							||filename.equals("continueaddr.idx")
							||filename.equals("continuequizaddr.idx")
							||filename.equals("continuepuzzleaddr.idx")
							||filename.equals("puzzlesave.idx")
							||filename.equals("puzzleused.idx")
							||filename.equals("score.dat")
							||filename.equals("bookmark.idx")
							||filename.equals("mywordchk.idx")) {
						continue;
					}
				}
				
				InputStream inputStream = AppContextHolder.getContext().getAssets().open("Zalrotro/wordDir/" + filename);
				// FileOutputStream replaces any existing file with the asset copy.
				OutputStream out = new FileOutputStream(wordPath + "/" + filename);
				byte[] buffer = new byte[1024];
				int length;
				while ((length = inputStream.read(buffer)) != -1) {
					out.write(buffer, 0, length);
				}
				inputStream.close();
				out.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		//copy sound files
		try {
			fileList = AppContextHolder.getContext().getAssets().list("Zalrotro/sound");
			for (String filename : fileList) {
				// helpused.dat is never copied from assets.
				if (filename.equals("helpused.dat")) {
				} else {
					InputStream inputStream = AppContextHolder.getContext().getAssets().open("Zalrotro/sound/" + filename);
					OutputStream out = new FileOutputStream(soundPath + "/" + filename);
					byte[] buffer = new byte[1024];
					int length;
					while ((length = inputStream.read(buffer)) != -1) {
						out.write(buffer, 0, length);
					}
					inputStream.close();
					out.close();
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		// Reached only when both copy passes finished, so a failed copy is tried again on the
		// next launch.
		GamePrefs.setDataVersion(versionint);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 1234) {
			Intent intent = new Intent(this, Start_Activity.class);
			intent.putExtra("version", sdkVersion);
			startActivity(intent);
			finish();

		}
	}	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog is dismissed only if it is showing; otherwise the reference is kept.
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}		
		finish();
	}
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// After finishing, the default key handling still runs.
		if (keyCode==KeyEvent.KEYCODE_BACK) {   
			finish(); // finishes current Activity
		}
		return super.onKeyDown(keyCode, event);
	}	
	
	@Override
	protected void onResume() {
		super.onResume();
	}

}
