/*
 * Stateless static helpers shared by screens and tasks. The time string made here is the key that
 * alarm rows are matched by, so it must stay zero-padded "HH:mm".
 */
package com.ht.dreamerapplication.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ht.dreamerapplication.AlarmSettingActivity;

import java.util.Locale;

public class CommonMethods {

	public static AlarmSettingActivity asa;

	public static int getscrOrientation(Context context) {
		return context.getResources().getConfiguration().orientation;
	}

	/**
	 * Formats a time as zero-padded "HH:mm", e.g. "07:05" for 7 and 5.
	 */
	public static String getStringTimeFromTime(int hour, int minute) {
		// Locale.US keeps ASCII digits whatever the device locale. For example, 18 and 0 give
		// "18:00".
		return String.format(Locale.US, "%02d:%02d", hour, minute);
	}

	public static void showAlert(Context context, String title, String message) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	public static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the info is null, which counts as not connected.
		return info != null && info.isConnected();
	}

	public static void setPreferances(int height, int width, int orientation) {
		SharePreferanceWrapperSingleton singleton = SharePreferanceWrapperSingleton.getSingletonInstance();
		// This method takes height then width but passes width then height on.
		singleton.setPreferances(singleton, width, height, orientation);
	}
}
