/*
 * Plays each SoundPool sample as soon as it finishes loading. Loading a sound therefore also plays
 * it once, at normal rate.
 */
package com.zalrotro.korea.activity;

import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;

class SoundLoadListener implements OnLoadCompleteListener {

	final Scrabble_Activity scrabbleActivity;

	SoundLoadListener(Scrabble_Activity scrabbleActivity) {
		this.scrabbleActivity = scrabbleActivity;
	}

	@Override
	public void onLoadComplete(SoundPool sp, int sampleId, int status) {
		float leftVolume = 100;
		float rightVolume = 100;

		int priority = 1; // 우선순위
		int loop = 0; // 무한재생 (-1) Loop 횟수
		float rate = 1.0f; // 재생 비율(1.0이 기본 , 0.5 절반속도, 2.0 2배속)

		// sampleId is the one that just finished loading. The status argument is not consulted
		// before playing.
		sp.play(sampleId, leftVolume, rightVolume, priority, loop, rate);
	}

}
