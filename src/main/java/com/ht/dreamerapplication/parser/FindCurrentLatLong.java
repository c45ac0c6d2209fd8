/*
 * Keeps one instance, made on first call. setPreference builds a MyLocationManager and discards
 * it, then copies that class's static MyLat and MyLong into Prefs as strings. The stored values
 * are whatever those fields hold at that moment.
 */
package com.ht.dreamerapplication.parser;

import android.content.Context;

import com.ht.dreamerapplication.utility.MyLocationManager;
import com.ht.dreamerapplication.utility.Prefs;

/**
 * Stores the device's last known position in Prefs ("latitude", "longitude") for
 * LatLongLocalCityAsync.
 */
public class FindCurrentLatLong {

	private static FindCurrentLatLong singleton;

	public static FindCurrentLatLong getSingletonInstance() {
		if (singleton == null) singleton = new FindCurrentLatLong();
		return singleton;
	}

	public void setPreference(Context context) {
		new MyLocationManager(context);
		Prefs.putString("latitude", String.valueOf(MyLocationManager.MyLat));
		Prefs.putString("longitude", String.valueOf(MyLocationManager.MyLong));
	}
}
