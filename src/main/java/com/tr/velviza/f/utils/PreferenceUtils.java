/*
 * Stores and reads game settings in the app's default SharedPreferences. The overloaded
 * setPreference methods each write one typed value and commit it, and the matching get methods
 * read it back with a caller-supplied default. RANK_NAME and RANK_SCORE hold the key strings for
 * ranking entries, and language is kept as an int under its own fixed key.
 */
package com.tr.velviza.f.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

public class PreferenceUtils {
	/**
	 * Preference keys for ranking names: three rows (prefixes 6c, 8c and 10c) with eleven keys
	 * each, addressed as RANK_NAME[row][place].
	 */
	public static String[][] RANK_NAME=new String[][]{
		{"6cRN1","6cRN2","6cRN3","6cRN4","6cRN5","6cRN6","6cRN7","6cRN8","6cRN9","6cRN10","6cRN11"},
		{"8cRN1","8cRN2","8cRN3","8cRN4","8cRN5","8cRN6","8cRN7","8cRN8","8cRN9","8cRN10","8cRN11"},
		{"10cRN1","10cRN2","10cRN3","10cRN4","10cRN5","10cRN6","10cRN7","10cRN8","10cRN9","10cRN10","10cRN11"}
	};
	/**
	 * Score keys laid out in parallel with RANK_NAME, so the same row and index pair the name and
	 * score of one ranking entry.
	 */
	public static String[][] RANK_SCORE=new String[][]{
		{"6cRS1","6cRS2","6cRS3","6cRS4","6cRS5","6cRS6","6cRS7","6cRS8","6cRS9","6cRS10","6cRS11"},
		{"8cRS1","8cRS2","8cRS3","8cRS4","8cRS5","8cRS6","8cRS7","8cRS8","8cRS9","8cRS10","8cRS11"},
		{"10cRS1","10cRS2","10cRS3","10cRS4","10cRS5","10cRS6","10cRS7","10cRS8","10cRS9","10cRS10","10cRS11"}
	};
	public static String NORMAL="NORMAL";
	public static String HARD="HARD";
	
	/**
	 * Each setter opens the default preferences, writes one key and calls commit, which writes
	 * synchronously and returns only once the store is updated.
	 */
	public static void setPreference(Context context,String Key,boolean used) {
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
		Editor pre = preference.edit();
		pre.putBoolean(Key, used);
		pre.commit();
	}
	public static void setPreference(Context context,String Key,float used) {
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
		Editor pre = preference.edit();
		pre.putFloat(Key, used);
		pre.commit();
	}
	public static void setPreference(Context context,String Key,long used) {
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
		Editor pre = preference.edit();
		pre.putLong(Key, used);
		pre.commit();
	}
	public static void setPreference(Context context,String Key,String used) {
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
		Editor pre = preference.edit();
		pre.putString(Key, used);
		pre.commit();
	}
	/**
	 * Getters return def when the key is absent; SharedPreferences throws ClassCastException if
	 * the key was stored with a different type.
	 */
	public static boolean getBooleanByPreference(Context context, String Key,boolean def){
		SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
		return pre.getBoolean(Key, def);
	}
	public static float getFloatByPreference(Context context, String Key,float def){
		SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
		return pre.getFloat(Key, def);
	}
	public static long getLongByPreference(Context context, String Key,long def){
		SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
		return pre.getLong(Key, def);
	}
	public static String getStringByPreference(Context context, String Key,String def){
		SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
		return pre.getString(Key, def);
	}
	public static void setLanguage(Context context,int used) {
		SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
		Editor prf = pre.edit();
		prf.putInt("LANGUAGE", used);
		prf.commit();
	}
	/**
	 * Returns 0 when setLanguage has never been called.
	 */
	public static int getLanguage(Context context) {
		SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);
		return pre.getInt("LANGUAGE", 0);
	}
}
