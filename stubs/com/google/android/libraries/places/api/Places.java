package com.google.android.libraries.places.api;

import android.content.Context;

/**
 * Stand-in for the Places SDK's entry point: the key is kept but no service is reached.
 */
public class Places {

	private static String apiKey;

	public static boolean isInitialized() {
		return apiKey != null;
	}

	public static void initialize(Context context, String key) {
		apiKey = key;
	}
}
