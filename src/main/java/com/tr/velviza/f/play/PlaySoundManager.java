/*
 * Preloads eleven short sound effects into one SoundPool and plays them by name. The constructor
 * maps each raw resource id to the sample id that SoundPool.load returns. Each play method looks
 * up its id in that map and plays it once at full volume and normal rate. Each key the play
 * methods use is in the preloaded list.
 */
package com.tr.velviza.f.play;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.tr.velviza.f.R;

import java.util.HashMap;

public class PlaySoundManager {

	/**
	 * Maps a raw resource id to its SoundPool sample id; it is filled only in the constructor.
	 */
	private HashMap<Integer, Integer> soundMap = new HashMap<Integer, Integer>();
	/**
	 * Plays up to 10 streams at once on the music stream.
	 */
	public SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
	
	/**
	 * Applied to both the left and right channel.
	 */
	private float volume = 1.0f;
	/**
	 * At 1.0 the sound plays at its normal speed.
	 */
	private float rate = 1.0f;
	
	private int[] soundRes = {
		R.raw.play_start,
		R.raw.play_correct,
		R.raw.play_wrong,
		R.raw.play_gameover,
	    R.raw.play_aeri,
	    R.raw.play_buffer,
	    R.raw.play_eggbot,
	    R.raw.play_hori,
	    R.raw.play_nari,
	    R.raw.play_pepper,
	    R.raw.play_popo
	};
	
	/**
	 * SoundPool.load returns a sample id at once and decodes the sound in the background, so a
	 * sound played right after construction may not be ready yet.
	 */
	public PlaySoundManager(Context context) {
		// 리소스 id별로 사운드를 미리 로드
		for( int i = 0 ; i < soundRes.length ; i++){
			soundMap.put(soundRes[i], soundPool.load(context, soundRes[i], 1));
		}
	}
	
	// {{	놀이상태별 효과음  }}
	public void playStart(){
		// The arguments are left and right volume, priority 0, loop 0 (play once) and the playback
		// rate.
		soundPool.play(soundMap.get(R.raw.play_start), volume, volume, 0, 0, rate);
	}
	
	public void playCorrect(){
		soundPool.play(soundMap.get(R.raw.play_correct), volume, volume, 0, 0, rate);
	}
	
	public void playWrong(){
		soundPool.play(soundMap.get(R.raw.play_wrong), volume, volume, 0, 0, rate);
	}
	
	public void playGameover(){
		soundPool.play(soundMap.get(R.raw.play_gameover), volume, volume, 0, 0, rate);
	}
	
	
	
	public void playAeri(){
		soundPool.play(soundMap.get(R.raw.play_aeri), volume, volume, 0, 0, rate);
	}
	
	public void playBuffer(){
		soundPool.play(soundMap.get(R.raw.play_buffer), volume, volume, 0, 0, rate);
	}
	
	public void playEggbot(){
		soundPool.play(soundMap.get(R.raw.play_eggbot), volume, volume, 0, 0, rate);
	}
	
	public void playHori(){
		soundPool.play(soundMap.get(R.raw.play_hori), volume, volume, 0, 0, rate);
	}
	
	public void playNari(){
		soundPool.play(soundMap.get(R.raw.play_nari), volume, volume, 0, 0, rate);
	}
	
	public void playPepper(){
		soundPool.play(soundMap.get(R.raw.play_pepper), volume, volume, 0, 0, rate);
	}
	
	public void playPopo(){
		soundPool.play(soundMap.get(R.raw.play_popo), volume, volume, 0, 0, rate);
	}
	
}
