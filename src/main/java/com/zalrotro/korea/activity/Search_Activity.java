/*
 * Runs a word-lookup screen over locally stored word files, showing a word's meanings, a row of
 * phonetic glyph images and a highlighted example sentence. onCreate binds views and key buttons,
 * then registers click listeners; onSearchClick does an exact lookup and onSearchSubmit does a
 * prefix, suffix or substring scan over the word records. Exact lookup goes through
 * dispatchSearch: mode 1 reads an index record into wordNo and dupFlag, mode 0 reads that word's
 * text into currentWord, and mode 2 displays the full record. loadPrevWords and loadWordsByPrefix
 * fill three neighbouring-word views from a sorted file of 22-byte records, and set loaded, which
 * both search entry points require.
 */
package com.zalrotro.korea.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrotro.korea.list.WordAdapter;
import com.zalrotro.korea.list.WordItem;
import com.zalrotro.korea.scrabble.ia.R;
import com.zalrotro.korea.utils.CopyProgressDialog;
import com.zalrotro.korea.utils.FixedWidthRecordParser;
import com.zalrotro.korea.utils.GameUtils;
import com.zalrotro.korea.utils.ViewUtils;

import com.zalrotro.korea.AppContextHolder;

import java.io.RandomAccessFile;
import java.util.ArrayList;

public class Search_Activity extends Activity {
	Button dictionaryButton;
	FrameLayout drawingContainer;
	TextView inputView;
	ImageView homeIcon;
	RelativeLayout infoLayout;
	ImageButton prevButton,nextButton,moreButton;
	/**
	 * Created in onCreate and cleared by showPhonetic and onDestroy, so it must exist before
	 * either runs.
	 */
	ArrayList<StrokePoint> strokePoints;
	/**
	 * Raw list that backs adapter; initResultList replaces it with an empty list and fillResults
	 * appends WordItem rows to it.
	 */
	ArrayList items;
	int[] keyIds={R.id.g_ib_keyboard_key_a, R.id.g_ib_keyboard_key_b, R.id.g_ib_keyboard_key_c, R.id.g_ib_keyboard_key_d,
			R.id.g_ib_keyboard_key_e, R.id.g_ib_keyboard_key_f, R.id.g_ib_keyboard_key_g, R.id.g_ib_keyboard_key_h,
			R.id.g_ib_keyboard_key_i, R.id.g_ib_keyboard_key_j, R.id.g_ib_keyboard_key_k, R.id.g_ib_keyboard_key_l,
			R.id.g_ib_keyboard_key_m, R.id.g_ib_keyboard_key_n, R.id.g_ib_keyboard_key_o, R.id.g_ib_keyboard_key_p,
			R.id.g_ib_keyboard_key_q, R.id.g_ib_keyboard_key_r, R.id.g_ib_keyboard_key_s, R.id.g_ib_keyboard_key_t,
			R.id.g_ib_keyboard_key_u, R.id.g_ib_keyboard_key_v, R.id.g_ib_keyboard_key_w, R.id.g_ib_keyboard_key_x,
			R.id.g_ib_keyboard_key_y, R.id.g_ib_keyboard_key_z, R.id.g_ib_keyboard_key_bar, R.id.g_ib_keyboard_key_space,
			R.id.g_ib_keyboard_key_clear};
	CopyProgressDialog progressDialog; 
	/**
	 * recordIndex is the index-file position that dispatchSearch mode 1 reads. wordCount starts at
	 * 18750 but loadWordsByPrefix resets it to the file length divided by 22, and loadPrevWords
	 * clamps against it.
	 */
	private int  recordIndex, wordCount=18750;
	String currentWord=null,exampleText=null,inputText,prevInput="";
	/**
	 * searchExact fills this from index 1 upward, so slot 0 stays unused and matches[matchPos]
	 * with matchPos 1 is the first hit.
	 */
	int[] matches=new int[5];
	private String exactWord=null,phoneticText=null;
	/**
	 * dupFlag comes from the index record; 1 means another entry for the same key follows, which
	 * makes searchExact keep reading.
	 */
	int matchPos,matchCount,dupFlag,sdkInt,wordNo=2,penColor;
	/**
	 * 0 selects a layout with dictionary columns 0 and 1; any other value uses its own column for
	 * the first meaning and column 0 for the second.
	 */
	private int localeCode=1;
	/**
	 * Index of the last filled slot of searchResults, written by searchWildcard and read by
	 * fillResults.
	 */
	int lastResultIndex;
    Paint paint;
	private ImageView[] phoneticViews=new ImageView[26];
	private ImageButton[] keyButtons=new ImageButton[31];
	private TextView[] infoViews =new TextView[5];
	TextView[] prevWordViews=new TextView[3];
	String[] prevWords=new String[3];
    String[] searchLists=new String[4];
	private ListView resultList;
	private AdapterView.OnItemClickListener itemClickListener=new SearchResultClickListener(this);
	WordAdapter adapter = null;
	LinearLayout listLayout;
	/**
	 * Stays false until a neighbour-word load reads all of its records; onSearchClick and
	 * onSearchSubmit do nothing while it is false.
	 */
	private boolean loaded = false;
	/**
	 * currentIndex is the record number shown in the top neighbour view. searchMode indexes
	 * searchLists for the button label and picks the rule in searchWildcard; mode 0 matches no
	 * word.
	 */
	int currentIndex = 0, searchMode=0;
	/**
	 * Record numbers found by searchWildcard; its loop stops at this capacity of 10000.
	 */
	private int[] searchResults=new int[10000];
	
	/**
	 * Fills all 31 slots in order a to z, then back, enter, bar, space and clear; the listener
	 * loop in onCreate relies on every slot being non-null.
	 */
	private void bindKeys(){
		keyButtons[0]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_a);
		keyButtons[1]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_b);
		keyButtons[2]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_c);
		keyButtons[3]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_d);
		keyButtons[4]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_e);
		keyButtons[5]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_f);
		keyButtons[6]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_g);
		keyButtons[7]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_h);
		keyButtons[8]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_i);
		keyButtons[9]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_j);
		keyButtons[10]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_k);
		keyButtons[11]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_l);
		keyButtons[12]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_m);
		keyButtons[13]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_n);
		keyButtons[14]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_o);
		keyButtons[15]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_p);
		keyButtons[16]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_q);
		keyButtons[17]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_r);
		keyButtons[18]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_s);
		keyButtons[19]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_t);
		keyButtons[20]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_u);
		keyButtons[21]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_v);
		keyButtons[22]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_w);
		keyButtons[23]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_x);
		keyButtons[24]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_y);
		keyButtons[25]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_z);
		keyButtons[26]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_back);
		keyButtons[27]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_enter);
		keyButtons[28]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_bar);
		keyButtons[29]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_space);
		keyButtons[30]=(ImageButton)findViewById(R.id.g_ib_keyboard_key_clear);
	}
	/**
	 * Callers must run mode 1 before mode 0, because mode 0 reads the word at the wordNo that mode
	 * 1 sets.
	 */
	final void dispatchSearch(int codeMode, int codeData){
		switch(codeMode){
		case 0: 
			currentWord=GameUtils.readVocaWord(wordNo);
			break;
		// The returned pair is the word number and the duplicate flag, in that order.
		case 1: int[] result=GameUtils.readVocaIndex(recordIndex); 
			     wordNo=result[0]; dupFlag=result[1];  
			     break;
		case 2:                 
			showWordInfo(GameUtils.readVocaRecord(wordNo));
			showPhonetic();
			break;
		default:break;
		}
	}
	private void highlightMatch(TextView tv, final String text, final String target, final int color){
		tv.setText(text, TextView.BufferType.SPANNABLE); 
		Spannable mSpan = (Spannable) tv.getText();
        int tmpIndex=text.toLowerCase().trim().indexOf(target.toLowerCase().trim());
		if(tmpIndex>-1){
			mSpan.setSpan(new ForegroundColorSpan(color), tmpIndex, tmpIndex+target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
	/**
	 * Fills the info views from one parsed record: field 2 becomes phoneticText, field 7 is the
	 * example and field 9 or field 4 is the detail line, depending on localeCode.
	 */
	private void showWordInfo(byte[] wordRecord){
		String enWord, korWord;
		String[] recordFields= FixedWidthRecordParser.parseRecord(wordRecord);
		currentWord=GameUtils.readVocaWord(wordNo);
		if(localeCode==0){
			enWord=GameUtils.readDictWord(wrapIndex(wordNo),0);
			korWord=GameUtils.readDictWord(wrapIndex(wordNo),1);
		}
		else{
			enWord=GameUtils.readDictWord(wrapIndex(wordNo),localeCode);
			korWord=GameUtils.readDictWord(wrapIndex(wordNo),0);
		}
		// Field 5 is merged into field 4 only when longer than 3 characters: if field 4 is "run"
		// and field 5 "to go fast", field 4 becomes "to go fast"; had field 4 been longer than 3,
		// both would be joined by a newline.
		if(recordFields[5].length()>3){
			if(recordFields[4].length()>3){
				recordFields[4]=recordFields[4]+"\n"+recordFields[5];
			}
			else{
				recordFields[4]=recordFields[5];
			}
		}
		infoViews[0].setText(currentWord);
		// phoneticText must be set here, before dispatchSearch case 2 calls showPhonetic, which reads
		// it.
		phoneticText=recordFields[2].trim();
		infoViews[1].setText(enWord);
		infoViews[2].setText(korWord);
		if(localeCode!=0){
			infoViews[3].setText(recordFields[9]);
		}
		else {infoViews[3].setText(recordFields[4]);}
		exampleText=recordFields[7];
		infoViews[4].setText(recordFields[7]);
		// Colours the first occurrence of the current word inside the example sentence.
		highlightMatch(infoViews[4], recordFields[7], currentWord, -36847);
	}
	
	// Maps a word number to its index in the dictionary data
	private int wrapIndex(int originIndex){
		// For example word 2 maps to 14177 and 40000 maps to 54175 mod 50000, which is 4175;
		// values of 50000 or more pass through unchanged.
		return (originIndex <50000 ? (originIndex+14175)%50000 : originIndex);
	}
	/**
	 * Must run before bindKeys' users and resetPrevColors; initResultList comes last because it
	 * needs resultList, and searchLists must be loaded before searchMode indexes it for the button
	 * label.
	 */
	private void bindViews(){
		phoneticViews[0]=(ImageView)findViewById(R.id.g_iv_info_phonetic_00);
		phoneticViews[1]=(ImageView)findViewById(R.id.g_iv_info_phonetic_01);
		phoneticViews[2]=(ImageView)findViewById(R.id.g_iv_info_phonetic_02);
		phoneticViews[3]=(ImageView)findViewById(R.id.g_iv_info_phonetic_03);
		phoneticViews[4]=(ImageView)findViewById(R.id.g_iv_info_phonetic_04);
		phoneticViews[5]=(ImageView)findViewById(R.id.g_iv_info_phonetic_05);
		phoneticViews[6]=(ImageView)findViewById(R.id.g_iv_info_phonetic_06);
		phoneticViews[7]=(ImageView)findViewById(R.id.g_iv_info_phonetic_07);
		phoneticViews[8]=(ImageView)findViewById(R.id.g_iv_info_phonetic_08);
		phoneticViews[9]=(ImageView)findViewById(R.id.g_iv_info_phonetic_09);
		phoneticViews[10]=(ImageView)findViewById(R.id.g_iv_info_phonetic_10);
		phoneticViews[11]=(ImageView)findViewById(R.id.g_iv_info_phonetic_11);
		phoneticViews[12]=(ImageView)findViewById(R.id.g_iv_info_phonetic_12);
		phoneticViews[13]=(ImageView)findViewById(R.id.g_iv_info_phonetic_13);
		phoneticViews[14]=(ImageView)findViewById(R.id.g_iv_info_phonetic_14);
		phoneticViews[15]=(ImageView)findViewById(R.id.g_iv_info_phonetic_15);
		phoneticViews[16]=(ImageView)findViewById(R.id.g_iv_info_phonetic_16);
		phoneticViews[17]=(ImageView)findViewById(R.id.g_iv_info_phonetic_17);
		phoneticViews[18]=(ImageView)findViewById(R.id.g_iv_info_phonetic_18);
		phoneticViews[19]=(ImageView)findViewById(R.id.g_iv_info_phonetic_19);
		phoneticViews[20]=(ImageView)findViewById(R.id.g_iv_info_phonetic_20);
		phoneticViews[21]=(ImageView)findViewById(R.id.g_iv_info_phonetic_21);
		phoneticViews[22]=(ImageView)findViewById(R.id.g_iv_info_phonetic_22);
		phoneticViews[23]=(ImageView)findViewById(R.id.g_iv_info_phonetic_23);
		phoneticViews[24]=(ImageView)findViewById(R.id.g_iv_info_phonetic_24);
		phoneticViews[25]=(ImageView)findViewById(R.id.g_iv_info_phonetic_25);
		infoViews[0]=(TextView)findViewById(R.id.g_tv_info_word_en);
		infoViews[1]=(TextView)findViewById(R.id.g_tv_info_word_kor);
		infoViews[2]=(TextView)findViewById(R.id.g_tv_info_idiom);
		infoViews[3]=(TextView)findViewById(R.id.g_tv_info_example_1);
		infoViews[4]=(TextView)findViewById(R.id.g_tv_info_example_4);
		prevWordViews[0]=(TextView)findViewById(R.id.g_tv_prev_word_0);
		prevWordViews[1]=(TextView)findViewById(R.id.g_tv_prev_word_1);
		prevWordViews[2]=(TextView)findViewById(R.id.g_tv_prev_word_2);
		inputView=(TextView)findViewById(R.id.g_tv_keyboard_input);
		prevButton=(ImageButton) findViewById(R.id.g_tv_prev);
		nextButton=(ImageButton) findViewById(R.id.g_tv_next);
		moreButton=(ImageButton) findViewById(R.id.g_ib_keyboard_more);
		homeIcon=(ImageView) findViewById(R.id.g_ib_title_home);
		homeIcon.setVisibility(View.INVISIBLE);
		drawingContainer=(FrameLayout) findViewById(R.id.g_fl_drawing_canvas);
		infoLayout=(RelativeLayout)findViewById(R.id.g_rl_info);
        progressDialog= new CopyProgressDialog(this, 1);
        listLayout = (LinearLayout) findViewById(R.id.g_list_layout);
        searchLists = getResources().getStringArray(R.array.search_list);
        dictionaryButton=(Button)findViewById(R.id.g_ib_dictionary);
        dictionaryButton.setText(searchLists[searchMode]);
        resultList = (ListView) findViewById(R.id.g_lv_search);
        // Multiple choice lets several result rows stay checked at once.
        resultList.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        initResultList();
	}
	private void resetPrevColors(){
		for(int i=0; i<3;i++){
			prevWordViews[i].setTextColor(Color.GRAY);
		}
	}
	/**
	 * id 1 animates the word view; every other id animates the example sentence view.
	 */
	final void animateInfo(int id){
		Animation animation=AnimationUtils.loadAnimation(this, R.anim.sentence_ani);
		switch(id){
			case 1: infoViews[0].startAnimation(animation);
			        break;
			default: infoViews[4].startAnimation(animation);
			         break;
		}
	}
	/**
	 * Builds the glyph row: view 0 shows an opening image, views 1 to n one image per character of
	 * phoneticText, and view n+1 a closing image. phoneticText must be at most 24 characters so
	 * n+1 stays within the 26 views.
	 */
	private void showPhonetic(){
		int i;
		strokePoints.clear();
		// Views 0..25 are hidden here and then refilled for the new word.
		for(i=0;i<26;i++){phoneticViews[i].setVisibility(View.GONE);}
		// Texts of length 0 or 1 leave every glyph view hidden.
		if(phoneticText.length()>1){
			ImageView tmpIV=(ImageView)findViewById(R.id.g_iv_info_phonetic_00);
			tmpIV.setImageResource(R.drawable.g91);
			tmpIV.setVisibility(View.VISIBLE);
			for(i=0;i<phoneticText.length();i++){
				int tempid=0;
				// The drawable name is "g" followed by the character's decimal code point, so the
				// character 'a' (code point 97) looks up a drawable named g97.
				String temp= "g"+String.valueOf(phoneticText.substring(i,i+1).codePointAt(0)).trim();
				phoneticViews[i+1].setVisibility(View.VISIBLE);
				if(temp.length()>0){
				    // getIdentifier returns 0 when no drawable has that name.
				    tempid= getResources().getIdentifier(temp, "drawable", getPackageName());
				    phoneticViews[i+1].setImageResource(tempid);}
			}
			phoneticViews[phoneticText.length()+1].setImageResource(R.drawable.g93);
			phoneticViews[phoneticText.length()+1].setVisibility(View.VISIBLE);
		}
	}
    /**
     * Resets matchPos to 1 and matchCount to 0, then collects every entry whose word equals
     * inputText ignoring case, starting at the index position for that word and following
     * duplicate entries while dupFlag is 1.
     */
    private void searchExact(){
    	prevInput=inputText;
    	currentWord=inputText.trim();
    	exactWord=currentWord;
		matchPos=1;matchCount=0;
        recordIndex = GameUtils.wordIndex(exactWord);
		dispatchSearch(1,0);
		// Word numbers of 46722 or more are never compared or stored as matches, and the duplicate
		// loop is only entered when the first entry is below that bound.
		if(wordNo<46722){dispatchSearch(0,0);
			if(exactWord.equalsIgnoreCase(currentWord)){
				matchCount++;
				matches[matchCount]=wordNo;
			}
			 // Duplicate entries follow at a stride of 13 records
			 while (dupFlag==1 ){
				 recordIndex+=13;
		 			dispatchSearch(1,0);
		 			dispatchSearch(0,0);
		 			if(exactWord.equalsIgnoreCase(currentWord) && wordNo<46722){
		 				matchCount++;
		 				matches[matchCount]=wordNo;
		 			}
			       }
			}
    }
    /**
     * Trims the input, greys the neighbour views, runs searchExact and acts on matchCount: none
     * gives a sound and a "cannot find" toast, one shows that word, and more show the first and
     * reveal moreButton.
     */
    final void onSearchClick(){
    	int i=0;
    	if(loaded){
			inputText=inputText.trim();
			inputView.setText(inputText);
			for(i=0;i<3;i++){
				prevWordViews[i].setTextColor(Color.GRAY);
			}
    	if(inputText.length()>=1){
    		searchExact();
    		moreButton.setVisibility(View.INVISIBLE);
    		switch (matchCount){
    		case 0: GameUtils.playSound(39,1,1f);
    		        GameUtils.makeToast(getResources().getString(R.string.cannotfind),Toast.LENGTH_SHORT).show(); break;
    		// matchPos was reset to 1 by searchExact, so this shows matches[1].
    		case 1: wordNo=matches[matchPos];
    		        dispatchSearch(2,0);  break;
    		default:wordNo=matches[matchPos];
			        dispatchSearch(2,0);  
			        moreButton.setVisibility(View.VISIBLE);
			        GameUtils.playSound(36,1,1f); break;
    		    }
    		   }
    	}
	}
    /**
     * prevInput keeps the untrimmed input. Only the scan runs here; results reach the list when
     * fillResults runs afterwards.
     */
    final void onSearchSubmit(){
    	if(loaded){
    	prevInput=inputText;
    	inputText=inputText.trim();
    	if(inputText.length()>=1){
    		searchWildcard();
    	}
    	}
    }
    /**
     * Scans word records 3 to 46722 and stores matching record numbers. Mode 1 tests the start of
     * the word and mode 2 its end, both ignoring case; mode 3 tests containment with case kept.
     * For input "ab", "abandon" matches in mode 1 but not in mode 2.
     */
    private void searchWildcard(){
    	int i,inLength;
    	inLength=inputText.length();
		// lastResultIndex holds the index of the last filled slot, so -1 means no results and the
		// count is lastResultIndex+1.
		lastResultIndex=-1;
		// Stop once the result buffer is full
    	for (i=3; i<46723 && lastResultIndex<searchResults.length-1; i++){
    		// Overwrites currentWord on every step, so after the scan it holds the last word read.
    		currentWord=GameUtils.readVocaWord(i);
    		int length=currentWord.length();
    		switch(searchMode){
    		case 1: 
    			// The length check keeps substring inside the word, since a shorter word cannot
    			// start, end with or contain the input.
    			if(inLength <=length){
    				String temp=currentWord.substring(0, inLength);
    				if(inputText.equalsIgnoreCase(temp)){
    					lastResultIndex++;
    					searchResults[lastResultIndex]=i;
    				}
    			} 
    			break;
    		case 2:
    			if(inLength <=length){
    				String temp=currentWord.substring(length-inLength, length);
    				if(inputText.equalsIgnoreCase(temp)){
    					lastResultIndex++;
    					searchResults[lastResultIndex]=i;
    				}
    			}
    		    break;
    		case 3:
    			if(inLength <=length){
    				if(currentWord.contains(inputText)){
    					lastResultIndex++;
    					searchResults[lastResultIndex]=i;
    				}
    			}
    		    break;
    		default: break;
    		}

    	}
    }
    /**
     * Starts with an empty list and a fresh adapter, discarding any rows shown before.
     */
    final void initResultList(){
    	items=new ArrayList<WordItem>();
    	adapter = new WordAdapter(this,R.layout.search_list, items); 
		resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(itemClickListener);
    }
    /**
     * Appends one row per result, numbered from 1, with the meaning taken from the localeCode
     * column. items is not cleared here, so earlier rows stay unless initResultList ran first.
     */
    final void fillResults(){
        int i;
        String word,meaning;
        for(i=0; i<lastResultIndex+1; i++){
    	     word = GameUtils.readVocaWord(searchResults[i]);
    	     meaning = GameUtils.readDictWord(wrapIndex(searchResults[i]), localeCode);
		     items.add(new WordItem(1,i+1,word,meaning,false, false,0));
         }
         adapter.notifyDataSetChanged();
	}


	// Reads three consecutive 22-byte word records starting at the given record number
	public void loadPrevWords(int index){
		final int wordLength=22;
		byte[] data= new byte[wordLength];
		// Clamping to the range 3 to wordCount-2 keeps all three reads inside the file: with
		// wordCount 18750, index 20000 becomes 18748 and records 18748 to 18750 are read.
		if(index<3){index=3;}
		if(index>(wordCount-2)){index=wordCount-2;}
		RandomAccessFile target;
		Context context= AppContextHolder.getContext();
		String filesDir = context.getFilesDir().getPath();
		String sourcefile = filesDir + "/Zalrotro/wordDir/vocssort.dat";
			try {
				target = new RandomAccessFile(sourcefile, "r");
				// Record n starts at byte (n-1)*22, so record 3 starts at byte 44.
				target.seek((index)*wordLength-wordLength);
				target.read(data,0,wordLength);
				String temp1=GameUtils.decodeKsc5601Range(data,0,wordLength-1);
				((TextView)findViewById(R.id.g_tv_prev_word_0)).setText(temp1);
				prevWords[0]=temp1;
				currentIndex= index;
				index++;
				target.seek((index)*wordLength-wordLength);
				target.read(data,0,wordLength);
				String temp2=GameUtils.decodeKsc5601Range(data,0,wordLength-1);
				((TextView)findViewById(R.id.g_tv_prev_word_1)).setText(temp2);
				prevWords[1]=temp2;
				index++;
				target.seek((index)*wordLength-wordLength);
				target.read(data,0,wordLength);
				String temp3=GameUtils.decodeKsc5601Range(data,0,wordLength-1);
				((TextView)findViewById(R.id.g_tv_prev_word_2)).setText(temp3);
				prevWords[2]=temp3;
				target.close();
				// Set only after all three records are read; on any exception the stack trace is
				// printed and loaded keeps its previous value.
				loaded=true;
				}
				catch (Exception e) {e.printStackTrace();}
		}
	
	/**
	 * Shows word's place in the sorted file: the middle view gets the first record not less than
	 * word, the bottom view the record after it and the top view the record before it. An empty
	 * word does nothing.
	 */
	public void loadWordsByPrefix(String word){
    // First record number for each starting letter a..z
    int[] initialSeek={3,1400,2400,4200,5350,6250,7100,7650,8260,9300,9430,9530,10070,10900,11000,
    		11500,13300,13400,14400,16400,17300,17700,18000,18200,18500,18600,18704};
		int wordLength=22,letterIndex,offset=0;
		byte[] data= new byte[wordLength];
		String prev="a", filesDir=null;
		if(word.length()>=1){
			// Subtracting 97 maps 'a' to 0; characters outside lowercase a to z start the scan at
			// record 3.
			letterIndex=word.charAt(0);
			letterIndex=letterIndex-97;
			if (letterIndex>-1 && letterIndex<26){offset=initialSeek[letterIndex];}
			else {offset=3;}
			Context context= AppContextHolder.getContext();
			filesDir = context.getFilesDir().getPath();
			String sourcefile = filesDir + "/Zalrotro/wordDir/vocssort.dat";
			RandomAccessFile target;
				try {
				target = new RandomAccessFile(sourcefile, "r");
				wordCount=(int)target.length()/wordLength;
					// Compares with case kept. prev starts as "a", so a word that is not greater
					// than "a" skips the loop and the middle view shows "a". For "cat", starting
					// at 2400 with "car" there and "cat" at 2401, the loop ends with prev "cat"
					// and offset 2402.
					while (word.compareTo(prev)>0 && offset <wordCount){
						target.seek(offset*wordLength-wordLength);
						target.read(data,0,wordLength);
						prev=GameUtils.decodeKsc5601Range(data,0,wordLength-1);
						offset++;
						}
					((TextView)findViewById(R.id.g_tv_prev_word_1)).setText(prev);
					prevWords[1]=prev;
					// offset already points one past the middle record, so this reads the record
					// after it.
					target.seek((offset)*wordLength-wordLength);
					target.read(data,0,wordLength);
					prev=GameUtils.decodeKsc5601Range(data,0,wordLength-1);
					((TextView)findViewById(R.id.g_tv_prev_word_2)).setText(prev);
					prevWords[2]=prev;
					// Stepping back two from one past the middle record gives the record before
					// it, clamped to record 3.
					offset-=2;
					if(offset<3){offset=3;}
					target.seek((offset)*wordLength-wordLength);
					target.read(data,0,wordLength);
					prev=GameUtils.decodeKsc5601Range(data,0,wordLength-1);
					((TextView)findViewById(R.id.g_tv_prev_word_0)).setText(prev);
					prevWords[0]=prev;
					currentIndex= offset;
					target.close();
					loaded=true;
					} 
				catch (Exception e) {e.printStackTrace();}
		}
	}
   @Override
   protected void onCreate(Bundle savedInstanceState) {
   // The theme is set before super.onCreate and setContentView so the inflated layout uses it.
   this.setTheme(R.style.Theme_TypeA);
   super.onCreate(savedInstanceState);
       setContentView(R.layout.search_activity);
       getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
       sdkInt=Build.VERSION.SDK_INT;
       localeCode=GameUtils.getLocaleCode();
       bindViews();
       bindKeys();
       resetPrevColors();
       // Inserted at child index 0 so it sits beneath the container's other children.
       DrawingView drawing= new DrawingView(this,getApplicationContext()); 
       drawingContainer.addView(drawing,0);
       // strokePoints must exist before any search reaches showPhonetic, which clears it.
       strokePoints=new ArrayList<>();
       inputText="";
       dictionaryButton.setOnClickListener(new ModeToggleListener(this));
       prevButton.setOnClickListener(new StepBackListener(this));
       nextButton.setOnClickListener(new StepForwardListener(this));
       inputView.setOnClickListener(new ClearInputListener(this));
	   infoViews[0].setOnClickListener(new SearchSpeakWordListener(this));
	   infoViews[4].setOnClickListener(new SearchSpeakExampleListener(this));
	   moreButton.setOnClickListener(new SearchWordCycleListener(this));
	   for(int i=0; i<3;i++){
		   prevWordViews[i].setOnClickListener(new SearchPrevWordListener(this));}
	   // Each of the 31 keys gets its own listener instance, which needs every slot filled by
	   // bindKeys.
	   for(int i=0; i<31;i++){
			 keyButtons[i].setOnClickListener(new KeyboardClickListener(this));
		 }
   }
   	@Override
   	protected void onDestroy(){
       ViewUtils.unbindDrawables(getWindow().getDecorView());
       if((progressDialog != null) && progressDialog.isShowing()){
    	   progressDialog.dismiss();
    	   progressDialog=null;
       }
   	   strokePoints.clear(); 
   	   keyButtons=null; phoneticViews=null;adapter=null;
   	   System.gc();
   	   super.onDestroy();
    }

   @Override
   public boolean onKeyDown(int keyCode,KeyEvent event){
       // The back key finishes the screen and the event is still passed to the base class.
       if(keyCode == KeyEvent.KEYCODE_BACK){finish();}
       return super.onKeyDown(keyCode,event);
   }
}
