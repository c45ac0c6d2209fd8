/*
 * Builds the menu by pairing each button id with the screen class at the same index. Each button
 * gets the small text size and a click that starts its screen. The two arrays must keep the same
 * length and order, because the button at index i opens SCREENS[i].
 */
package com.ht.dreamerapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bluetrigger.dreamme.R;
import com.ht.dreamerapplication.utility.Prefs;

/**
 * The menu that the splash opens on the first launch: one button for each screen a user opens.
 */
public class HomeActivity extends Activity {

	private static final int[] BUTTONS = { R.id.btn_display, R.id.btn_clock, R.id.btn_weather,
			R.id.btn_customtext, R.id.btn_alarm, R.id.btn_autoonoff, R.id.btn_about };
	private static final Class<?>[] SCREENS = { DisplayActivity.class, ClockSettingActivity.class,
			SearchWeatherCityActivity.class, AddCustomTextActivity.class, AlarmSettingActivity.class,
			AutoOnOffActivity.class, AboutActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_home);

		((TextView) findViewById(R.id.tv_dreamer)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsize", 0));
		for (int i = 0; i < BUTTONS.length; i++) {
			// The class is copied into a final local, so each anonymous listener keeps its own
			// screen.
			final Class<?> screen = SCREENS[i];
			Button button = (Button) findViewById(BUTTONS[i]);
			button.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsizesmall", 0));
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startActivity(new Intent(HomeActivity.this, screen));
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyApplication.activityResumed();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Both onStart and onResume set the process-wide visible flag, and onPause clears it.
		MyApplication.activityResumed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MyApplication.activityPaused();
	}
}
