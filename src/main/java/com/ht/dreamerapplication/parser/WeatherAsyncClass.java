package com.ht.dreamerapplication.parser;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.bluetrigger.dreamme.R;
import com.ht.dreamerapplication.utility.CommonMethods;
import com.ht.dreamerapplication.utility.Constants;
import com.ht.dreamerapplication.utility.DatabaseHandler;
import com.ht.dreamerapplication.utility.Prefs;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the weather service for a place and adds it as a weather row, then closes the search
 * screen; an unknown city or no answer shows an alert and adds nothing.
 */
public class WeatherAsyncClass extends AsyncTask<Void, Void, JSONObject> {

	private Context context;
	private String placeName;
	private DatabaseHandler dbh;

	/**
	 * Both callers pass false for the two flags; neither changes what this task does.
	 */
	public WeatherAsyncClass(Context context, String placeName, DatabaseHandler dbh, boolean isUpdate,
			boolean isCurrentLocation) {
		this.context = context;
		this.placeName = placeName;
		this.dbh = dbh;
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		try {
			return fetchWeather("q=" + URLEncoder.encode(placeName, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(JSONObject json) {
		if (isFound(json)) {
			dbh.addDetail_Weather("on", temperature(json), placeName, condition(json),
					"" + Prefs.getInt("numberrowweather", 0));
			((Activity) context).finish();
		} else {
			CommonMethods.showAlert(context, context.getString(R.string.error),
					context.getString(json == null ? R.string.serviceunavailable : R.string.citynotfound));
		}
	}

	/**
	 * Current weather for a query ("q=..." or "lat=...&lon=..."), in the unit that Prefs
	 * "teperature_unit" holds; null when the service does not answer.
	 */
	static JSONObject fetchWeather(String query) {
		String units = "F".equals(Prefs.getString("teperature_unit", "C")) ? "imperial" : "metric";
		return getJson(Prefs.getString(Constants.WEATHER_URL, Constants.WEATHER_URL_DEFAULT) + "?" + query
				+ "&units=" + units + "&appid=" + Constants.WEATHER_API_KEY);
	}

	static boolean isFound(JSONObject json) {
		return json != null && json.optInt("cod") == 200;
	}

	static String temperature(JSONObject json) {
		return "" + Math.round(json.optJSONObject("main").optDouble("temp"));
	}

	static String condition(JSONObject json) {
		return json.optJSONArray("weather").optJSONObject(0).optString("main");
	}

	/**
	 * GETs a URL and parses its JSON body, that of an error answer too; null when nothing answers.
	 */
	static JSONObject getJson(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
					: connection.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return new JSONObject(body.toString("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
