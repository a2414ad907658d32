/*
 * Loads eleven raw sound resources into one SoundPool at construction and plays them one at a
 * time. Each play method first stops the stream it started last, if any, then starts its own sound
 * once and keeps the new stream ID, so every new sound cuts off the one before. Sounds are found
 * through soundMap, which maps each raw resource ID to the sample ID that load returned.
 */
package com.tr.velviza.f.mainview;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.tr.velviza.f.R;

import java.util.HashMap;

public class SoundManager {
	/**
	 * Every key the play methods look up is one of the soundRes IDs put by the constructor, so get
	 * never yields null for them.
	 */
	private HashMap<Integer, Integer> soundMap = new HashMap<Integer, Integer>();
	/**
	 * Allows up to 10 streams at once on the music stream type, though the methods here stop their
	 * previous stream before each play.
	 */
	public SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC,  0); 
	private float volume = 1.0f;
	private float rate = 1.0f;
	/**
	 * Stream ID from the last play call; 0 means none, which is both the start value and what play
	 * returns on failure, so the != 0 checks skip stop in those cases.
	 */
	public int streamID;
	public boolean btn = false;

	private int[] soundRes = new int[]{
			R.raw.chair_drag,
			R.raw.chair_touch,
			R.raw.foot_l,
			R.raw.foot_r,
			R.raw.hand_l,
			R.raw.hand_r,
			R.raw.normal,
			R.raw.hit_head,
			R.raw.btn,
			R.raw.laugh,
			R.raw.sujibot
	};
	
	public SoundManager(Context context){
		for(int i = 0; i < soundRes.length; i++){
			// SoundPool.load works asynchronously, so a play call made before a sample has
			// finished loading can return 0 and no sound is heard.
			soundMap.put(soundRes[i], soundPool.load(context, soundRes[i], 1));
		}
		streamID = 0;
	}

	public void btn() {
		Log.e("run","btn");
		btn = true;
		if (streamID != 0) {
			soundPool.stop(streamID);
		}
		// Both channels at full volume, priority 0, loop 0 so it plays once, at normal rate; every
		// play method below passes the same arguments.
		streamID = soundPool.play(soundMap.get(R.raw.btn), volume, volume, 0, 0, rate);
	}
	
	public void playNormal(){
		if( streamID != 0 ) {
			soundPool.stop(streamID);
		}	
		streamID = soundPool.play(soundMap.get(R.raw.normal), volume, volume, 0, 0, rate);
	}	
	
	public void playChairDrag(){

		if( streamID != 0 ) {
			soundPool.stop(streamID);
		}	
		streamID = soundPool.play(soundMap.get(R.raw.chair_drag), volume, volume, 0, 0, rate);
	}	
	
	public void playChairTouch(){
		
		if( streamID != 0 ) {
			soundPool.stop(streamID);
		}
		streamID = soundPool.play(soundMap.get(R.raw.chair_touch), volume, volume, 0, 0, rate);
	}	
	
	public void playFootL(){

		if( streamID != 0 ) {
			soundPool.stop(streamID);
		}
		streamID = soundPool.play(soundMap.get(R.raw.foot_l), volume, volume, 0, 0, rate);
	}	
	
	public void playFootR(){

		if( streamID != 0 ) {
			soundPool.stop(streamID);
		}	
		streamID = soundPool.play(soundMap.get(R.raw.foot_r), volume, volume, 0, 0, rate);
	}	
	
	public void playHandL(){
	
		if( streamID != 0 ) {
			soundPool.stop(streamID);
		}	
		streamID = soundPool.play(soundMap.get(R.raw.hand_l), volume, volume, 0, 0, rate);
	}	
	
	public void playHandR(){

		if( streamID != 0 ) {
			soundPool.stop(streamID);
		}
		streamID = soundPool.play(soundMap.get(R.raw.hand_r), volume, volume, 0, 0, rate);
	}	
	
	public void playHead(){

		if( streamID != 0 ) {
			soundPool.stop(streamID);
		}	
		streamID = soundPool.play(soundMap.get(R.raw.hit_head), volume, volume, 0, 0, rate);
	}	
	
	public void playLaugh(){

		if( streamID != 0 ) {
			soundPool.stop(streamID);
		}	
		streamID = soundPool.play(soundMap.get(R.raw.laugh), volume, volume, 0, 0, rate);
	}	
	
	public void playBot(){

		if( streamID != 0 ) {
			soundPool.stop(streamID);
		}	
		streamID = soundPool.play(soundMap.get(R.raw.sujibot), volume, volume, 0, 0, rate);
	}	
	
}
