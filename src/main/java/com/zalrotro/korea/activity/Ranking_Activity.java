/*
 * Shows a dimmed, slide-in popup with the player's score. Unless ranking mode is 1, it also shows
 * a five-row ranking table filled from the launching intent's extras. Close and restart go to
 * listener classes built with this activity. The static currentInstance holds the most recently
 * created instance. Back returns RESULT_CANCELED with relay_finish set to 0.
 */
package com.zalrotro.korea.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrotro.korea.scrabble.ia.R;

public class Ranking_Activity extends Activity {
	
	/**
	 * Set in onCreate; nothing in this class resets it.
	 */
	public static Activity currentInstance = null;

	@Override
    public void onBackPressed() {
		Intent data = new Intent();		
		// relay_finish 0 is passed back to the caller.
		data.putExtra("relay_finish", 0);		
		this.setResult(RESULT_CANCELED, data);
        finish();
        // Called after finish so that the closing uses the slide pair.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_up);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			params.dimAmount = 0.5f;
		getWindow().setAttributes(params);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ranking_activity);
		overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_up);
			
		currentInstance = this;
		
		ImageView iv_gameResult = (ImageView)findViewById(R.id.iv_game_result);
		TextView tv_gameScore = (TextView)findViewById(R.id.tv_game_score);
		ImageButton finishButton = (ImageButton)findViewById(R.id.ib_finish);
		ImageButton restartButton = (ImageButton)findViewById(R.id.ib_restart);
				
		iv_gameResult.setBackgroundResource(R.drawable.img_popup_ranking_title_ranking);		
		// Assumes the extras exist. A missing score string shows as the text "null", since
		// String.valueOf of a null String returns that.
		tv_gameScore.setText(String.valueOf(getIntent().getExtras().getString("extras_game_myscore")));

		// getInt gives 0 for an absent key, so the table is shown in that case.
		int extras_ranking = getIntent().getExtras().getInt("extras_dialog_ranking_mode");
		
		if(extras_ranking != 1) {
			String rank_name="";
			String rank_score="";

			RelativeLayout[] rankingLayout = new RelativeLayout[5]; 
			TextView[] rankingNameTv = new TextView[5]; 
			TextView[] rankingScoreTv = new TextView[5]; 

			// Rows are found by name at runtime. For i = 2 the ids are rl_ranking_2,
			// tv_ranking_name_2 and tv_ranking_score_2, so the layout must define all five of
			// each.
			for(int i=0 ; i<5 ; i++) {
				String layoutName = "rl_ranking_"+i;
				String nameTvName = "tv_ranking_name_"+i; 
				String scoreTvName= "tv_ranking_score_"+i; 

				int layoutId = getResources().getIdentifier(layoutName, "id", getPackageName());
				int nameId = getResources().getIdentifier(nameTvName, "id", getPackageName());
				int scoreId = getResources().getIdentifier(scoreTvName, "id", getPackageName());
				
				rankingLayout[i] = (RelativeLayout)findViewById(layoutId);
				// Rows become visible only in this branch.
				rankingLayout[i].setVisibility(View.VISIBLE);
				
				rankingNameTv[i] = (TextView)findViewById(nameId);
				rankingScoreTv[i] = (TextView)findViewById(scoreId);
			}

			// Each rank_N_name and rank_N_score extra must be present, since trim is called on it;
			// trim drops padding around the values.
			rank_name = getIntent().getExtras().getString("rank_0_name") ;
			rank_score = getIntent().getExtras().getString("rank_0_score");		

			rankingNameTv[0].setText(rank_name.trim());
			rankingScoreTv[0].setText(rank_score.trim());

			rank_name = getIntent().getExtras().getString("rank_1_name") ;
			rank_score = getIntent().getExtras().getString("rank_1_score");		

			rankingNameTv[1].setText(rank_name.trim());
			rankingScoreTv[1].setText(rank_score.trim());

			rank_name = getIntent().getExtras().getString("rank_2_name");
			rank_score = getIntent().getExtras().getString("rank_2_score");		

			rankingNameTv[2].setText(rank_name.trim());
			rankingScoreTv[2].setText(rank_score.trim());

			rank_name = getIntent().getExtras().getString("rank_3_name");
			rank_score = getIntent().getExtras().getString("rank_3_score");		

			rankingNameTv[3].setText(rank_name.trim());
			rankingScoreTv[3].setText(rank_score.trim());

			rank_name = getIntent().getExtras().getString("rank_4_name");
			rank_score = getIntent().getExtras().getString("rank_4_score");		

			rankingNameTv[4].setText(rank_name.trim());
			rankingScoreTv[4].setText(rank_score.trim());
		}
		
		else {
			// Mode 1 hides the whole table block and leaves only the score.
			LinearLayout ll_rankingMsg = (LinearLayout)findViewById(R.id.ll_ranking_content);
			ll_rankingMsg.setVisibility(View.GONE);
		}
		
		
		finishButton.setOnClickListener(new RankingCloseListener(this));
		restartButton.setOnClickListener(new RankingRestartListener(this));

	}
	
}
