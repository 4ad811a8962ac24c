/*
 * Settings screen for board size, comment language, nickname, the help guide, invitations and a
 * board panel. onCreate creates the cookie sync manager, inflates the layout and runs initViews,
 * which finds the views and fills them from GamePrefs. Listeners are attached only after that, so
 * the buttons exist first. Clicks go to listener classes built with this activity. Cookie sync
 * runs between onResume and onPause.
 */
package com.zalrotro.korea.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotro.korea.prefs.GamePrefs;
import com.zalrotro.korea.scrabble.ia.R;

public class Settings_Activity extends Activity {

	/**
	 * Fields
	 */	
	private ImageButton matrixButton;	
	private ImageButton languageButton;
	private ImageButton helpButton;
	private ImageButton exitButton;
	private ImageButton nicknameOkButton;
	private Button inviteButton;
	private Button boardButton;
	
	TextView balloonText;
	ImageView prImage;	
	ImageView prButton;
	TextView languageText;
	/**
	 * An index into boardSizes, so it ranges from 0 to 2.
	 */
	int sizeIndex;
	int languageIndex;
	boolean checked = false;
	
	String[] boardSizes = {"9X9", "11X11", "13X13" };
	/**
	 * Replaced in initViews by the language_list resource array.
	 */
	String[] languages = new String[5];
	
	EditText nicknameInput;
    private InputFilter nicknameFilter = new SettingsNameLengthFilter(this);
	/**
	 * Returns true when Wi-Fi or mobile is both available and connected or connecting. Any
	 * exception also yields true, such as a null NetworkInfo on a device without that network
	 * type.
	 */
	final boolean isNetworkAvailable() {
	    boolean isAvailable = false;
	    try {
	    	ConnectivityManager connectivityManager 
	    	      = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    	boolean mobile3G = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isAvailable();
	    	boolean mobile3GConnect = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
	    	boolean wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isAvailable();
	    	boolean wifiConnect = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
	    	if ((wifi == true && wifiConnect == true) || (mobile3G == true && mobile3GConnect ==true)) {
	    		isAvailable = true;
	    	}
	    } catch (Exception e) {
	    	isAvailable = true;
	    }
	    
	    return isAvailable;
	}
	View.OnKeyListener keyListener = new SettingsEnterKeyListener(this);
	View.OnClickListener okClickListener = new SettingsHideKeyboardListener(this);

	private void initViews() {
		balloonText = (TextView) findViewById(R.id.main_ballon);
		matrixButton = (ImageButton) findViewById(R.id.img_matrix);
		
		languageButton = (ImageButton) findViewById(R.id.img_language);
		languageText = (TextView) findViewById(R.id.main_language);
		helpButton = (ImageButton) findViewById(R.id.img_help);
		
		nicknameInput = (EditText)findViewById(R.id.et_settings_input_nickname);	
		nicknameOkButton = (ImageButton)findViewById(R.id.ib_settings_nickname_ok);

		languages = this.getResources().getStringArray(R.array.language_list);
		languageIndex = GamePrefs.getCommentTypes();		
		// The stored comment type must be a valid index into languages.
		languageText.setText(languages[languageIndex]);
		exitButton = (ImageButton) findViewById(R.id.g_ib_title_exit);
		
		// Nickname
		nicknameInput.setText(GamePrefs.getNickName());
		// The private options string asks the keyboard to start in English mode.
		nicknameInput.setPrivateImeOptions("defaultInputmode=english;");
    	// Replaces any filters set in the layout with the nickname length filter.
    	nicknameInput.setFilters(new InputFilter[] {nicknameFilter});
		nicknameInput.setOnKeyListener(keyListener);
		nicknameOkButton.setOnClickListener(okClickListener);
		
		prImage = (ImageView) findViewById(R.id.jmiropr_img);
		prButton = (ImageView) findViewById(R.id.jmiropr_btn);
		exitButton.setOnClickListener(exitClickListener);

		
		// Runs after balloonText and nicknameInput are found, since it writes to both.
		refreshSettings();

		// Found after refreshSettings; onCreate attaches their listeners once initViews returns.
		inviteButton = (Button) findViewById(R.id.bt_invite);
		boardButton = (Button) findViewById(R.id.bt_board);
    }
	
	View.OnClickListener exitClickListener = new SettingsCloseListener(this);
    
    // Back button should end the activity
    @Override
    public void onBackPressed() {
	    // finish runs first; super.onBackPressed then requests finishing again by default.
	    finish();
	    overridePendingTransition(R.anim.normal_activity, R.anim.rightout_activity);
    	super.onBackPressed();
    }
    
    
    //-----------------------------Life Cycle-----------------------------//
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The manager must exist before getInstance is called in onPause and onResume, or that
		// call throws.
		CookieSyncManager.createInstance(this);
		setContentView(R.layout.settings_activity);
		initViews();
		
		matrixButton.setOnClickListener(new SettingsBoardSizeCycleListener(this)); // 바둑판
		languageButton.setOnClickListener(new SettingsLanguageCycleListener(this)); // 언어
		helpButton.setOnClickListener(new SettingsGuideOpenListener(this)); // 도움말
		prButton.setOnClickListener(new SettingsPrListener(this)); // PR
		inviteButton.setOnClickListener(new SettingsInviteListener(this));
				
		boardButton.setOnClickListener(new SettingsShowPanelListener(this)); // 보드
	}


	@Override
	protected void onPause() {
		super.onPause();
		CookieSyncManager.getInstance().stopSync();
	}


	@Override
	protected void onResume() {
		super.onResume();
		CookieSyncManager.getInstance().startSync();
		// Hidden on every resume, whatever the layout shows.
		prImage.setVisibility(View.GONE);
		prButton.setVisibility(View.GONE);
	}
	////-----------------------------Life Cycle-----------------------------//
	
	private void refreshSettings() {
		nicknameInput.setText(GamePrefs.getNickName());
		// Puts the cursor after the last character.
		nicknameInput.setSelection(nicknameInput.length());
		sizeIndex = GamePrefs.getBadukSize(); 		
		// For example, a stored size of 1 shows "11X11".
		balloonText.setText(boardSizes[sizeIndex]);

		
	}	
}
