/*
 * Sets up both settings wrappers when the process starts, before any activity runs. It also keeps
 * one process-wide flag that activities set on start or resume and clear on pause.
 */
package com.ht.dreamerapplication;

import android.app.Application;

import com.ht.dreamerapplication.utility.Prefs;
import com.ht.dreamerapplication.utility.SharePreferanceWrapperSingleton;

public class MyApplication extends Application {

	private static boolean activityVisible;

	@Override
	public void onCreate() {
		super.onCreate();
		Prefs.init(this);
		SharePreferanceWrapperSingleton singleton = SharePreferanceWrapperSingleton.getSingletonInstance();
		singleton.setPref(this);
		singleton.setEditor();
	}

	public static void activityResumed() {
		activityVisible = true;
	}

	public static void activityPaused() {
		activityVisible = false;
	}
}
