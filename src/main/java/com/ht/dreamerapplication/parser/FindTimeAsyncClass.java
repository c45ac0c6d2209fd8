package com.ht.dreamerapplication.parser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.bluetrigger.dreamme.R;
import com.ht.dreamerapplication.ClockSettingActivity;
import com.ht.dreamerapplication.utility.CommonMethods;
import com.ht.dreamerapplication.utility.Constants;
import com.ht.dreamerapplication.utility.DatabaseHandler;
import com.ht.dreamerapplication.utility.Prefs;

import org.json.JSONObject;

/**
 * Asks the time zone service for a place's coordinates and adds the place as a clock row, then
 * goes back to the clock settings; no answer or another status shows an alert and adds nothing.
 */
public class FindTimeAsyncClass extends AsyncTask<Void, Void, JSONObject> {

	private Context context;
	private String lat, lng, placeName;
	private DatabaseHandler dbh;

	public FindTimeAsyncClass(Context context, String lat, String lng, DatabaseHandler dbh, String placeName) {
		this.context = context;
		this.lat = lat;
		this.lng = lng;
		this.dbh = dbh;
		this.placeName = placeName;
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		return WeatherAsyncClass.getJson(Prefs.getString(Constants.TIME_ZONE_URL, Constants.TIME_ZONE_URL_DEFAULT)
				+ "?location=" + lat + "," + lng + "&timestamp=" + System.currentTimeMillis() / 1000 + "&key="
				+ Constants.TIME_ZONE_API_KEY);
	}

	@Override
	protected void onPostExecute(JSONObject json) {
		if (json != null && "OK".equals(json.optString("status"))) {
			// numberrowtime is the next free number, so the "Local Time" row keeps number 0
			dbh.addDetail_Time(json.optString("timeZoneId"), "on", placeName, null,
					"" + Prefs.getInt("numberrowtime", 0));
			context.startActivity(new Intent(context, ClockSettingActivity.class));
			((Activity) context).finish();
		} else {
			CommonMethods.showAlert(context, context.getString(R.string.error),
					context.getString(json == null ? R.string.serviceunavailable : R.string.timezonenotfound));
		}
	}
}
