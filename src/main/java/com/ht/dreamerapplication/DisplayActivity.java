package com.ht.dreamerapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.bluetrigger.dreamme.R;
import com.ht.dreamerapplication.bean.CustomTextBean;
import com.ht.dreamerapplication.bean.TimeBean;
import com.ht.dreamerapplication.bean.WeatherBean;
import com.ht.dreamerapplication.utility.Constants;
import com.ht.dreamerapplication.utility.DatabaseHandler;
import com.ht.dreamerapplication.utility.Prefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shows the clocks, weather and custom texts that are on, refreshed every second, and nothing
 * while the display is auto-off; a tap opens the menu.
 */
public class DisplayActivity extends Activity {

	private TextView tv_content;
	private DatabaseHandler dbh;
	private final Handler handler = new Handler();
	private final Runnable refresh = new Runnable() {

		@Override
		public void run() {
			tv_content.setText(getDisplayText(new Date()));
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_display);
		dbh = new DatabaseHandler(this);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsizelarge", 0));
		tv_content.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(DisplayActivity.this, HomeActivity.class));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyApplication.activityResumed();
		handler.post(refresh);
	}

	@Override
	protected void onStart() {
		super.onStart();
		MyApplication.activityResumed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MyApplication.activityPaused();
		handler.removeCallbacks(refresh);
	}

	String getDisplayText(Date now) {
		if (isAutoOff(now)) return "";
		StringBuilder clocks = new StringBuilder();
		for (TimeBean time : dbh.getActivateTimeData()) {
			clocks.append(time.getCityname().split(",")[0]).append("  ")
					.append(formatTime(now, TimeZone.getTimeZone(time.getTimezone()))).append('\n');
		}
		StringBuilder text = new StringBuilder();
		for (WeatherBean weather : dbh.getActivateWeatherData()) {
			text.append(weather.getCityname().split(",")[0]).append("  ").append(weather.getWeatherTemperature())
					.append("°").append(Prefs.getString("teperature_unit", "C")).append("  ")
					.append(weather.getCondition()).append('\n');
		}
		for (CustomTextBean customText : dbh.getActivateCustomTextData()) {
			text.append(customText.getCustomText()).append('\n');
		}
		// "Clocks first" in the clock settings
		if (Prefs.getBoolean("priority_on", false)) return clocks.append(text).toString().trim();
		return text.append(clocks).toString().trim();
	}

	/**
	 * Whether auto-off is on and the time of day lies from the off time up to, not including, the
	 * on time; the period runs across midnight when the off time is the later one.
	 */
	static boolean isAutoOff(Date now) {
		if (!Prefs.getBoolean(Constants.AUTO_OFF_SWITCH_VALUE, false)) return false;
		String time = new SimpleDateFormat("HH:mm", Locale.US).format(now);
		String off = Prefs.getString(Constants.AUTO_OFF_TIME, "");
		String on = Prefs.getString(Constants.AUTO_ON_TIME, "");
		if (off.compareTo(on) <= 0) return time.compareTo(off) >= 0 && time.compareTo(on) < 0;
		return time.compareTo(off) >= 0 || time.compareTo(on) < 0;
	}

	/**
	 * The time in the clock settings' format: 24 or 12 hours, seconds, and the date day or month
	 * first.
	 */
	static String formatTime(Date now, TimeZone zone) {
		boolean is24 = Prefs.getBoolean("is_24_hours_on", false);
		String pattern = is24 ? "HH:mm" : "hh:mm";
		if (Prefs.getBoolean("is_seconds_on", false)) pattern += ":ss";
		if (!is24) pattern += " a";
		if (Prefs.getBoolean("is_date_on", false))
			pattern += Prefs.getBoolean("is_date_eu_on", true) ? "  dd/MM/yyyy" : "  MM/dd/yyyy";
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		format.setTimeZone(zone);
		return format.format(now);
	}
}
