package com.ht.dreamerapplication.parser;

import android.content.Context;
import android.os.AsyncTask;

import com.ht.dreamerapplication.utility.DatabaseHandler;
import com.ht.dreamerapplication.utility.Prefs;

import org.json.JSONObject;

/**
 * Asks the weather service for the device's stored position and fills the "LocalWeather" row
 * with the place found; on failure the row and "isLocalWeatherAlreadySaved" stay as they are.
 */
public class LatLongLocalCityAsync extends AsyncTask<Void, Void, JSONObject> {

	private DatabaseHandler dbh;

	/**
	 * The splash passes false for the flag; it changes nothing here.
	 */
	public LatLongLocalCityAsync(Context context, DatabaseHandler dbh, boolean isUpdate) {
		this.dbh = dbh;
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		return WeatherAsyncClass.fetchWeather("lat=" + Prefs.getString("latitude", "") + "&lon="
				+ Prefs.getString("longitude", ""));
	}

	@Override
	protected void onPostExecute(JSONObject json) {
		if (WeatherAsyncClass.isFound(json)) {
			dbh.updateWeatherCityDataByCity("LocalWeather", json.optString("name"),
					WeatherAsyncClass.temperature(json), WeatherAsyncClass.condition(json));
			Prefs.putBoolean("isLocalWeatherAlreadySaved", true);
		}
	}
}
