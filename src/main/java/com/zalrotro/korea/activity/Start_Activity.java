/*
 * Runs the start screen: it loads saved progress, sound, language, best score and hint points from
 * preferences and shows one stage image per page. A horizontal swipe moves between pages and steps
 * the background color. Stage pages 0 to maxPageIndex show a grade and open when the previous
 * stage's count is above 10 or the page is at or below the saved page, while the page after them
 * shows a fixed image and disables the play button. Billing is set up in onCreate and disposed in
 * onDestroy, coin purchases start in buyCoinPack, and results return through onActivityResult and
 * the purchase listeners.
 */
package com.zalrotro.korea.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrotro.korea.AppContextHolder;
import com.zalrotro.korea.BillingConfig;
import com.zalrotro.korea.billing.BillingHelper;
import com.zalrotro.korea.billing.PurchaseErrorListener;
import com.zalrotro.korea.billing.PurchaseQueryListener;
import com.zalrotro.korea.billing.PurchaseItem;
import com.zalrotro.korea.billing.PurchaseUpdateListener;
import com.zalrotro.korea.purchase.BuyListDialog;
import com.zalrotro.korea.purchase.BuyInfoDialog;
import com.zalrotro.korea.prefs.AppPrefs;
import com.zalrotro.korea.prefs.GamePrefs;
import com.zalrotro.korea.scrabble.ia.R;
import com.zalrotro.korea.utils.GameUtils;

public class Start_Activity extends Activity {

	private ImageView basicImage, basicImageBack;
	private RelativeLayout startBody, stageImageLayout, stageImageBackLayout, titleLayout;
	private LinearLayout backgroundLayout;
	private Button relayButton;
	private Button buyButton;
	private ImageButton settingButton, guideButton;
	Button languageButton, hintPointButton;
	private Animation slideOutRight, slideOutLeft, slideInRight, slideInLeft;
	/**
	 * Paired by index with buttonColors; updateBackground picks both entries with the same index.
	 */
	private int[] backgroundGradients = {R.drawable.gradient0,
							R.drawable.gradient1,
							R.drawable.gradient2,
							R.drawable.gradient3,
							R.drawable.gradient4,
							R.drawable.gradient5,
							R.drawable.gradient6,
							R.drawable.gradient7,
							R.drawable.gradient8,
							R.drawable.gradient9,
							R.drawable.gradient10,							
							R.drawable.gradient30};
	
	private int[] buttonColors = {R.color.button0,
			R.color.button1,
			R.color.button2,
			R.color.button3,
			R.color.button4,
			R.color.button5,
			R.color.button6,
			R.color.button7,
			R.color.button8,
			R.color.button9,
			R.color.button10,							
			R.color.button30};	
	
	private TextView levelText, stageText, gradeText, bestScoreText;
	/**
	 * Replaced in initViews by the grade_list array; showStage and updateStageInfo index it by
	 * page, so it needs an entry for each stage page.
	 */
	private String gradeNames[] = new String[10];
	String[] languageNames = new String[5];
    /**
     * currentPage is the shown page: 0 to maxPageIndex are stages and maxPageIndex+1 is the
     * closing page.
     */
    int currentPage=0, languageIndex = 0;
    /**
     * savedPage comes from GamePrefs.getBuyStage; stageNumber is stageNo[savedPage].
     */
    private int savedPage=0, stageNumber=0;
	/**
	 * Per-stage counts parsed from GamePrefs.getStageNum; showStage opens a page when the previous
	 * entry is above 10.
	 */
	private int[] stageNo = new int[6];
	/**
	 * With 4, pages 0 to 4 are stages and swiping forward stops at page 5.
	 */
	private static int maxPageIndex = 4; 
	/**
	 * backgroundIndex stays in 0 to 10 after swipes; pendingCoinIndex picks the pack in
	 * buyCoinPack, 0 for coin_100 and 1 for coin_500.
	 */
	int backgroundIndex=0, pendingCoinIndex = 0,  hintPoints=0 ;
	
	BuyListDialog buyDialog ;
	BuyInfoDialog pointDialog;
    int sdkVersion = 0;
	boolean soundOn =false; 
	ImageButton soundButton;
	BillingHelper billingHelper; 
	protected Context context;
	
	
	/**
	 * Each listener is built with this activity; some are wired to views in initViews, others go
	 * to the dialogs and billing calls below.
	 */
	PurchaseQueryListener coinPurchaseQueryListener = new StartPurchaseQueryListener(this);
	
	PurchaseUpdateListener relayPurchaseUpdateListener = new StartPurchaseUpdateListener(this);	
		
	PurchaseErrorListener relayPurchaseErrorListener = new StartPurchaseErrorListener(this);
		
	View.OnClickListener buyButtonClick =   new StartBuyOpenListener(this);
	View.OnClickListener searchActivityClick =   new StartSearchOpenListener(this);
 	View.OnClickListener settingsActivityClick =  new StartSettingsOpenListener(this); // 설정 화면 열기
 	View.OnClickListener scrabbleActivityClick =   new StartScrabbleOpenListener(this);
	View.OnClickListener hintPointButtonClick =   new StartHintClickListener(this);
	View.OnClickListener languageButtonClick =   new StartLanguageCycleListener(this);
	View.OnClickListener changeSoundButtonClick =  new StartSoundToggleListener(this);
	
	View.OnClickListener buyDialog_cancel = new StartDialogCancelListener(this);
	View.OnClickListener buyDialog_buy = new StartBuyConfirmListener(this);
	View.OnClickListener pointDialog_cancel = new StartDismissListener(this);
	View.OnClickListener pointDialog_buy = new StartPointDialogBuyListener(this);
	
    boolean stageOpened = false;
    
	// screen slide
	float tapX = 0, tapY = 0;
	

	  /**
	   * Reduces backgroundIndex modulo 11 and applies the gradient and button color at that same
	   * index, then stores the reduced value. For example, backgroundIndex 13 uses entry 2 and
	   * saves 2.
	   */
	  final void updateBackground() {
		
		int i = backgroundIndex % 11;
		startBody.setBackgroundResource(backgroundGradients[i]);
		
		backgroundLayout.setBackgroundResource(buttonColors[i]);
		
		GamePrefs.setBackColor(backgroundIndex % 11);
	}
	
	
	// 구입한 상품이 코인인지 확인
	boolean isCoinProduct(PurchaseItem item) {
		// Only these two SKUs count; equals is case-sensitive, so any other spelling returns
		// false.
		String sku = item.getSku();
		return (sku.equals("coin_500") || sku.equals("coin_100") );
	}

	
	/**
	 * Must run after setContentView, since every view is looked up here; startBody and
	 * backgroundLayout are found before updateBackground uses them.
	 */
	private void initViews() {

		stageImageLayout = (RelativeLayout) findViewById(R.id.g_rl_stage_image);  // 이미지 화면
		stageImageBackLayout = (RelativeLayout) findViewById(R.id.g_rl_stage_image_back);  // 이미지 화면
		backgroundLayout = (LinearLayout) findViewById(R.id.tb_settings_start_background);  

		
		sdkVersion = Build.VERSION.SDK_INT;  
		
		// Set here from AppContextHolder, then replaced with this activity in onCreate once
		// initViews returns.
		context = AppContextHolder.getContext();
		
		// 난이도별 이미지 표시하는 화면
		basicImage = (ImageView) findViewById(R.id.g_rl_basic_image);  // 이미지 화면
		basicImageBack = (ImageView) findViewById(R.id.g_rl_basic_image_back);  // 이미지 화면

		// 배경화면
		startBody = (RelativeLayout) findViewById(R.id.start_body);
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
		levelText = (TextView) findViewById(R.id.ib_main_level);
		stageText = (TextView) findViewById(R.id.ib_main_stage);
		gradeText = (TextView) findViewById(R.id.ib_main_grade);

		
		backgroundIndex = GamePrefs.getBackColor();  // 배경 색상 인덱스 읽음.
		updateBackground();   // 배경색 적용
		
		// 설정버튼
		guideButton = (ImageButton) findViewById(R.id.g_guide);
		settingButton = (ImageButton) findViewById(R.id.g_setting);
		languageButton = (Button) findViewById(R.id.icn_language);
		relayButton = (Button) findViewById(R.id.ib_main_relay);
		soundButton =  (ImageButton) findViewById(R.id.g_dic_sound);
		
		hintPointButton = (Button) findViewById(R.id.hint_point);
		hintPointButton.setOnClickListener(hintPointButtonClick);
		 

		languageButton.setOnClickListener(languageButtonClick);		
		relayButton.setOnClickListener(scrabbleActivityClick);
		soundButton.setOnClickListener(changeSoundButtonClick);


		// 가이드 버튼 클릭 리스너 정의
		guideButton.setOnClickListener(searchActivityClick);

		// 환경설정 버튼 클릭 리스너 정의
		settingButton.setOnClickListener(settingsActivityClick);
		
		
		soundOn = GamePrefs.isUseSound();
			
     	if(!soundOn)   soundButton.setBackgroundResource(R.drawable.n_sound_off);
     	else   soundButton.setBackgroundResource(R.drawable.n_sound_on);
     	

		
		buyButton = (Button) findViewById(R.id.g_dic_buy);
		buyButton.setOnClickListener(buyButtonClick);


		// refreshHintPoints reads the same preference again, and the button text is set from that
		// value.
		hintPoints = AppPrefs.getRelayPoint();
		refreshHintPoints();
		hintPointButton.setText(String.valueOf(hintPoints)); 
		
		
		// Both arrays are loaded before updateStageInfo and showStage, which index gradeNames.
		languageNames = getResources().getStringArray(R.array.language_list);
		gradeNames = getResources().getStringArray(R.array.grade_list) ;
		savedPage = GamePrefs.getBuyStage();   // 구입한 스테이지  
		// Fills stageNo before showStage's unlock check reads it.
		updateStageInfo();
		currentPage = savedPage;
		
		showStage(currentPage );
		
		
		bestScoreText = (TextView) findViewById(R.id.best_score);
		bestScoreText.setText(String.valueOf( GamePrefs.getBestScore()));

		languageIndex = GamePrefs.getCommentTypes();
		languageButton.setText(languageNames[languageIndex]);  // 아이콘 버튼
	}

	
	
	/**
	 * Loads drawable "scrabble" plus the page number for a stage page; page maxPageIndex+1 instead
	 * shows scrabble9, blanks the grade and disables relayButton, and leaves stageOpened false.
	 */
	private void showStage(int page) {
		        
		stageOpened = false;
		String image_base = "scrabble" ;
		String imageName;
		
		imageName = image_base + String.valueOf(page ); 

		// getIdentifier returns 0 when no drawable has that name.
		int imageId = this.getResources().getIdentifier(imageName,"drawable", this.getPackageName());
		
		
		if(page == maxPageIndex + 1)
		{
			
			String image9 =  image_base + "9" ;
			int imageId9 = this.getResources().getIdentifier(image9,"drawable", this.getPackageName());
			basicImage.setBackgroundResource(imageId9);
			 
			gradeText.setText("");  
			
            relayButton.setEnabled(false);
			
		} else {
     		relayButton.setEnabled(true);

     		
			basicImage.setBackgroundResource(imageId);
			
			/*  얻었던 별의 개수보다 더 높은 스테이지는 오픈되지 않음  */
			switch(currentPage)
			{
				
			// Cases 1 and 2 do the same as default: a page opens when the previous page's count is
			// above 10, e.g. stageNo[2] = 11 opens page 3. The switch reads currentPage rather
			// than page; each caller passes currentPage.
			case 0:	
				stageOpened = true;
				break;
		    case 1:				 
		    	
		    	if(stageNo[0] > 10)  stageOpened = true;	 
		    	break;
			case 2:				 
				if(stageNo[1] > 10)  stageOpened = true;	
				break;
			default:
				if(stageNo[currentPage-1] > 10)  stageOpened = true;
				break;
			}

			
            // Pages at or below savedPage are open whatever their counts.
            if(savedPage >= currentPage)  stageOpened = true;
			
			if(stageOpened == true) {
				gradeText.setTextColor( Color.WHITE);    
			} else {
				// White at alpha 0x66, about 40 percent, dims the grade of a page that is not
				// open.
				gradeText.setTextColor(0x66FFFFFF);    
			}
			gradeText.setText(gradeNames[page]);
			// Stored for every stage page, open or not.
			GamePrefs.setBadukMode(currentPage);

			// Re-reads the counts; its level and stage text follow savedPage, not the shown page.
			updateStageInfo();
		}
	}



	/**
	 * The item goes to billingHelper.consume and relayPurchaseUpdateListener receives the result.
	 */
	void purchaseItem(PurchaseItem oSelectedProduct) {
				
		billingHelper.consume(oSelectedProduct, relayPurchaseUpdateListener);
	}

	
	/**
	 * StartBillingSetupListener receives the outcome of startSetup; purchase calls depend on
	 * billingHelper created here.
	 */
	private void setupBilling() {

	    billingHelper = new BillingHelper(this, BillingConfig.key);
	    billingHelper.enableDebugLogging(true);
	    
	    billingHelper.startSetup(new StartBillingSetupListener(this));
	}
	
	/**
	 * Sets the image that slides out during a swipe; any page past maxPageIndex uses scrabble9,
	 * matching showStage's closing page.
	 */
	private void updateBackImage(int page) {
		String image_base = "scrabble" ;
		String imageName = image_base + String.valueOf(page);
		
		if(page > maxPageIndex )  {
			imageName =  image_base + "9" ;
		}
				
		int imageId = this.getResources().getIdentifier(imageName,"drawable", this.getPackageName());
		basicImageBack.setBackgroundResource(imageId);
	}
	
	/**
	 * Parses the stored stage string into stageNo and shows savedPage's grade and count, e.g.
	 * "Stage 7 of 10"; savedPage must index both stageNo and gradeNames.
	 */
	private void updateStageInfo() {
		stageNo = GameUtils.parseScore(GamePrefs.getStageNum());
		
	    stageNumber = stageNo[savedPage];
		
		levelText.setText(gradeNames[savedPage]);
		stageText.setText("Stage " + String.valueOf(stageNumber) + " of 10");

	}
	
	/**
	 * Reloads only the field; callers set the button text themselves.
	 */
	private void refreshHintPoints() {
		
		hintPoints = AppPrefs.getRelayPoint();
	}
	

    
    /**
     * A new dialog is built on each call, with the cancel and buy listeners.
     */
    final void showBuyDialog() {
        	
		buyDialog = new BuyListDialog(this, buyDialog_cancel, buyDialog_buy);
		buyDialog.show();

	}
    
    void showPointDialog() {
        	
		   pointDialog = new BuyInfoDialog(this, pointDialog_cancel, pointDialog_buy);	
		   pointDialog.show();

	}
    

	  // 선택한 코인 상품 구매 시작
	  final void buyCoinPack() {

			// Index 0 starts coin_100 with 1000 and index 1 starts coin_500 with 1001, each
			// passing the SKU again as the last argument; other indexes start nothing.
			switch(pendingCoinIndex)
			{
				case 0:
					billingHelper.launchPurchaseFlow(this, "coin_100", 1000, relayPurchaseErrorListener, "coin_100");
					break;
					
				case 1:
					billingHelper.launchPurchaseFlow(this, "coin_500", 1001, relayPurchaseErrorListener, "coin_500");
					break;
					
				default:
					break;
			}
		 
		}
	    
	  final void refreshUi() {
		    // runOnUiThread lets callers on any thread trigger the update.
		    this.runOnUiThread(new StartCoinUpdateRunnable(this));
		}

	  public void setPendingCoinIndex(int index ) { 
		    pendingCoinIndex = index ;
		}
	

    
    @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Code 1234 reloads language, hint points, best score and stage progress, then returns to
	    // the saved page.
	    if (requestCode == 1234) {
			languageIndex = GamePrefs.getCommentTypes();  // 언어 바꾸고 다시 왔을 것을 대비하여 갱신
			languageButton.setText(languageNames[languageIndex]);
			
			hintPoints = AppPrefs.getRelayPoint();
			hintPointButton.setText(String.valueOf(hintPoints)); 
			
			bestScoreText.setText(String.valueOf( GamePrefs.getBestScore()));  // 최고 기록 변경됨.
			
			// savedPage is re-read only after this call, so it uses the old value; showStage calls
			// it again with the new one unless the page is the closing one.
			updateStageInfo();  // 스테이지 정보 변경됨.

			savedPage = GamePrefs.getBuyStage();
			currentPage = savedPage;
			
			showStage(currentPage);			
		}
	    else  if (billingHelper != null) {	    	
				// Other codes go to billingHelper first; only results it does not handle reach the
				// superclass, and a cancelled one carrying point_dialog true reopens the point
				// dialog.
				if(!billingHelper.handleActivityResult(requestCode, resultCode, data)) {  // 결제 결과로 처리되지 않았으면 수행
			      super.onActivityResult(requestCode, resultCode, data);				
				
				if (resultCode == Activity.RESULT_CANCELED && data != null
						&& data.getBooleanExtra("point_dialog", false)) {
				    showPointDialog();
				} 				
		  }
		}

	}

 

	@Override
	public void onBackPressed() {
		
		refreshHintPoints();

	        this.finish();

		super.onBackPressed();
	}

	@Override
  protected void onCreate(Bundle savedInstanceState) {
		// setTheme precedes super.onCreate and setContentView so the inflated views take this
		// theme.
		setTheme(R.style.Theme_MainA);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_activity);
		
		initViews();
		
		context = this;
		
		// 슬라이딩 스테이지 효과 설정
		slideInLeft = AnimationUtils.loadAnimation(getApplicationContext(),
				 R.anim.translate_left);
		slideOutLeft = AnimationUtils.loadAnimation(getApplicationContext(),
				 R.anim.translate_disleftm);
		slideInRight = AnimationUtils.loadAnimation(getApplicationContext(),
				         R.anim.translate_right);
		slideOutRight = AnimationUtils.loadAnimation(getApplicationContext(),
				      R.anim.translate_disrightm);
		 

		setupBilling();
        titleLayout.setOnClickListener(new StartBackgroundCycleListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

    	  // Nulling the helper after dispose makes onActivityResult skip billing handling from
    	  // then on.
    	  if(billingHelper != null)
    	  {	  
    		  billingHelper.dispose();
    		  billingHelper = null;	
    	  }
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// ACTION_DOWN records the start; ACTION_UP compares it with the end. It counts as a swipe
		// only when horizontal travel is at least 25 pixels and exceeds vertical travel: from
		// (100,200) to (160,230) gives diffX 60 and diffY 30, a swipe.
		if(event.getAction() == MotionEvent.ACTION_DOWN)
    	{
    		
    		tapX = event.getX();
    		tapY = event.getY();
    		
    	}
    	else if(event.getAction() == MotionEvent.ACTION_UP) 
    	{
    		
    		float x = event.getX();
    		float y = event.getY();
         
    		float diffX = Math.abs(tapX - x);    		 
    		float diffY = Math.abs(tapY - y);
    		    		
    		// 가로 방향으로 충분히 밀었을 때만 스테이지 이동
    		if(!(25  > diffX ) && diffX > diffY)
    		{
    	    		// Moving right goes back one page, clamped at 0, and backgroundIndex steps
    	    		// down, wrapping -1 to 10.
    	    		if(x > tapX)
    	    		{  // 좌측에서 우측으로

    	    			// The back image takes the page being left before currentPage changes.
    	    			updateBackImage(currentPage);    // 배경 이미지 변경
    	    			stageImageBackLayout.setVisibility(View.VISIBLE);		
    	    			stageImageBackLayout.startAnimation(slideOutRight);
    	    			
    	    			currentPage = currentPage-1;
    	    			backgroundIndex = backgroundIndex-1;
        				if(currentPage < 0 )
        				{ 
        					currentPage = 0;
        				}	
        				
        				if(backgroundIndex < 0) backgroundIndex = 10;
    	    			

    	    			showStage(currentPage);
    	    			 
    	    			stageImageBackLayout.setVisibility(View.VISIBLE);		
    	    			stageImageLayout.startAnimation(slideInRight);
    	    			stageImageBackLayout.setVisibility(View.INVISIBLE);					
    					
    	    		} else
    	    		{ 
    	    			// 우측에서 좌측으로
    	    			updateBackImage(currentPage);    // 배경 이미지 변경
    	    			
    	    			stageImageBackLayout.setVisibility(View.VISIBLE);		
    	    			stageImageBackLayout.startAnimation(slideOutRight);
    	    			
    	    			// Moving left goes forward, clamped at maxPageIndex+1; backgroundIndex
    	    			// still advances at the clamp, modulo 11, so 10 becomes 0.
    	    			currentPage = currentPage+1;
        				if(currentPage > maxPageIndex )
        				{ 
        					currentPage = maxPageIndex  + 1;
        				}		
    					
        				backgroundIndex += 1;
        				backgroundIndex = backgroundIndex % 11;
        				
    	    			showStage(currentPage);   			
    	  
    					// 스테이지 슬라이딩 				
    	    			stageImageBackLayout.startAnimation(slideOutLeft);
    					
    	    			stageImageLayout.startAnimation(slideInLeft);    	    			
    					stageImageBackLayout.setVisibility(View.INVISIBLE);
    	    		}
    			
    			// Applies and saves the new background index after either direction.
    			updateBackground();
    		}  
    	}
		
		return false;
	}
	
}
