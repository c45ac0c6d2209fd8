/*
 * Every put commits synchronously, so a read right after a put sees the new value. All calls share
 * the one static SharedPreferences, so any get or put before init throws NullPointerException.
 */
package com.ht.dreamerapplication.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's settings, over the same SharedPreferences file that
 * SharePreferanceWrapperSingleton writes; init must run once, from MyApplication.
 */
public class Prefs {

	private static SharedPreferences pref;

	public static void init(Context context) {
		pref = context.getSharedPreferences("SecurityAppPref", Context.MODE_PRIVATE);
	}

	public static int getInt(String key, int defValue) {
		return pref.getInt(key, defValue);
	}

	public static String getString(String key, String defValue) {
		return pref.getString(key, defValue);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return pref.getBoolean(key, defValue);
	}

	public static void putInt(String key, int value) {
		pref.edit().putInt(key, value).commit();
	}

	public static void putString(String key, String value) {
		pref.edit().putString(key, value).commit();
	}

	public static void putBoolean(String key, boolean value) {
		pref.edit().putBoolean(key, value).commit();
	}

	public static void putFloat(String key, float value) {
		pref.edit().putFloat(key, value).commit();
	}
}
