/*
 * Shows and edits the display auto-on and auto-off settings: two switches whose states live in
 * Prefs under AUTO_ON_SWITCH_VALUE and AUTO_OFF_SWITCH_VALUE, and two rows that show the stored
 * times and open AutoOnOffTimeAddingActivity to change them. onCreate injects the views, then
 * setParameters sizes the layout from stored screen metrics and registers the listeners, then
 * getValues loads times and switch states. The switch logic keeps one rule in both directions:
 * auto-off is never left on while auto-on is off. getValues runs again on every resume so the
 * labels follow the stored times.
 */
package com.ht.dreamerapplication;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bluetrigger.dreamme.R;
import com.ht.dreamerapplication.utility.Constants;
import com.ht.dreamerapplication.utility.Prefs;

public class AutoOnOffActivity extends Activity {
	@InjectView(R.id.tv_dreamer)
	TextView tv_dreamer;
	@InjectView(R.id.tv_clocksettings)
	TextView tv_clocksettings;
	/**
	 * Bound to R.id.tv_display; shows the auto-on time label.
	 */
	@InjectView(R.id.tv_display)
	TextView tv_on;
	@InjectView(R.id.tv_yes)
	TextView tv_yesno;
	@InjectView(R.id.tv_weather)
	TextView tv_weather;
	@InjectView(R.id.tv_clocksettings1)
	TextView tv_clocksettings1;
	/**
	 * Bound to R.id.tv_priority_display; shows the auto-off time label.
	 */
	@InjectView(R.id.tv_priority_display)
	TextView tv_off;
	@InjectView(R.id.tv_yes1)
	TextView tv_yes1;
	@InjectView(R.id.tv_Number)
	TextView tv_Number;
	/**
	 * Bound to R.id.sw_yes1; the auto-on switch.
	 */
	@InjectView(R.id.sw_yes1)
	Switch sw_yes_on;
	/**
	 * Bound to R.id.sw_yes; the auto-off switch.
	 */
	@InjectView(R.id.sw_yes)
	Switch sw_yes_off;
	@InjectView(R.id.v_line)
	View v_line;
	@InjectView(R.id.rl_PriorityDisplay)
	RelativeLayout rl_PriorityDisplay;
	@InjectView(R.id.rl_clocksettings)
	RelativeLayout rl_clocksettings;
	@InjectView(R.id.rl_clocksettings1)
	RelativeLayout rl_clocksettings1;
	@InjectView(R.id.rl_Display)
	RelativeLayout rl_Display;
	@InjectView(R.id.lv_Time)
	ListView lv_Time;
	/**
	 * Times as read by getValues, empty when none is stored; the row click handlers pass them on
	 * as the "time" extra.
	 */
	private String strOnTime, strOffTime;
	private RelativeLayout.LayoutParams param;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_clock_weathersetting);
		// Must run before setParameters and getValues, which use the injected fields.
		ButterKnife.inject(this);
		// Order matters: the listeners registered here are already live when getValues calls
		// setChecked, and getValues overwrites the tv_off text set here.
		setParameters();
		getValues();
		tv_yesno.setVisibility(View.GONE);

	}

	/**
	 * Before API 19 uses FLAG_FULLSCREEN on the window, otherwise sticky immersive system UI
	 * flags; from API 16 it also hides the action bar when there is one.
	 */
	private void hideSystemUI() {
		// Set the IMMERSIVE flag.
		// Set the content to appear under the system bars so that the
		// content doesn't resize when the system bars hide and show.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			int uiOption = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			getWindow().getDecorView().setSystemUiVisibility(uiOption);

		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			ActionBar ab = getActionBar();
			if (ab != null)
				ab.hide();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyApplication.activityResumed();
		// Re-reads Prefs so times or switch states changed while this screen was in the background
		// show on return.
		getValues();

	}

	@Override
	protected void onPause() {
		super.onPause();
		MyApplication.activityPaused();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reports resumed here as well as in onResume; onPause is the only place that reports
		// paused.
		MyApplication.activityResumed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * With nothing stored, the default "" leaves a label such as displayonat followed by a
	 * trailing space.
	 */
	private void getValues() {
		strOnTime = Prefs.getString(Constants.AUTO_ON_TIME, "");
		strOffTime = Prefs.getString(Constants.AUTO_OFF_TIME, "");
		tv_on.setText(getResources().getString(R.string.displayonat) + " "
				+ strOnTime);
		tv_off.setText(getResources().getString(R.string.displayoffat) + " "
				+ strOffTime);
		// Auto-off requires auto-on to be enabled as well.
		if (Prefs.getBoolean(Constants.AUTO_OFF_SWITCH_VALUE, false)
				&& !Prefs.getBoolean(Constants.AUTO_ON_SWITCH_VALUE, false)) {
			// Fixed in Prefs before the switches are set, so the switches never show off checked
			// with on unchecked.
			Prefs.putBoolean(Constants.AUTO_ON_SWITCH_VALUE, true);
		}

		// Because the listeners are already attached, a state change here fires them, which writes
		// the same value back to Prefs.
		sw_yes_on.setChecked(Prefs.getBoolean(Constants.AUTO_ON_SWITCH_VALUE,
				false));
		sw_yes_off.setChecked(Prefs.getBoolean(Constants.AUTO_OFF_SWITCH_VALUE,
				false));

	}

	/**
	 * Every Prefs size and margin defaults to 0 when missing, which would collapse the affected
	 * text and rows.
	 */
	private void setParameters() {
		tv_weather.setVisibility(View.GONE);
		rl_clocksettings1.setVisibility(View.GONE);
		tv_off.setText(R.string.displayonoffsettings);
		tv_clocksettings.setText(R.string.displayonoffsettings);
		param = (RelativeLayout.LayoutParams) tv_on.getLayoutParams();
		param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		tv_on.setLayoutParams(param);
		tv_Number.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Prefs.getInt("textsizesmall", 0));
		tv_yes1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Prefs.getInt("textsizesmall", 0));
		tv_off.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Prefs.getInt("textsizesmall", 0));
		tv_dreamer.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Prefs.getInt("textsize", 0));
		tv_clocksettings.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Prefs.getInt("textsizesmall", 0));
		tv_clocksettings1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Prefs.getInt("textsizesmall", 0));
		tv_yesno.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Prefs.getInt("textsizesmall", 0));
		tv_on.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Prefs.getInt("textsizesmall", 0));
		sw_yes_on.getLayoutParams().height = Prefs.getInt("toggleheight", 0);
		sw_yes_on.getLayoutParams().width = Prefs.getInt("togglewidth", 0);
		// Rows are 6% of the stored screen height; for heightScreen 1920 that is (int) 115.2 = 115
		// px, the divider at 0.2% gives 3 px, and rl_Display at 7% gives 134 px.
		rl_clocksettings.getLayoutParams().height = (int) (Prefs.getInt(
				"heightScreen", 0) * 0.06);
		rl_clocksettings1.getLayoutParams().height = (int) (Prefs.getInt(
				"heightScreen", 0) * 0.06);
		lv_Time.setDividerHeight((int) (Prefs.getInt("heightScreen", 0) * 0.002));
		rl_Display.getLayoutParams().height = (int) (Prefs.getInt(
				"heightScreen", 0) * 0.07);
		sw_yes_off.getLayoutParams().height = Prefs.getInt("toggleheight", 0);
		sw_yes_off.getLayoutParams().width = Prefs.getInt("togglewidth", 0);
		param = (RelativeLayout.LayoutParams) tv_yes1.getLayoutParams();
		param.rightMargin = Prefs.getInt("marginleft", 0);
		tv_yes1.setLayoutParams(param);
		param = (RelativeLayout.LayoutParams) tv_on.getLayoutParams();
		// Fixed 25 px, not scaled like the other margins.
		param.leftMargin = 25;
		tv_on.setLayoutParams(param);
		param = (RelativeLayout.LayoutParams) tv_yesno.getLayoutParams();
		param.rightMargin = Prefs.getInt("marginleft", 0);
		tv_yesno.setLayoutParams(param);
		param = (RelativeLayout.LayoutParams) v_line.getLayoutParams();
		param.bottomMargin = Prefs.getInt("margintop", 0);
		v_line.setLayoutParams(param);
		param = (RelativeLayout.LayoutParams) lv_Time.getLayoutParams();
		param.topMargin = Prefs.getInt("margintop", 0);
		lv_Time.setLayoutParams(param);
		param = (RelativeLayout.LayoutParams) tv_dreamer.getLayoutParams();
		param.topMargin = Prefs.getInt("margintop", 0);
		tv_dreamer.setLayoutParams(param);
		param = (RelativeLayout.LayoutParams) rl_clocksettings.getLayoutParams();
		param.topMargin = Prefs.getInt("margintop", 0);
		param.bottomMargin = Prefs.getInt("margintop", 0);
		rl_clocksettings.setLayoutParams(param);
		param = (RelativeLayout.LayoutParams) rl_clocksettings1
				.getLayoutParams();
		param.topMargin = Prefs.getInt("margintop", 0);
		rl_clocksettings1.setLayoutParams(param);
		rl_Display.setPadding(Prefs.getInt("marginleft", 0), 0,
				Prefs.getInt("marginleft", 0), 0);
		rl_PriorityDisplay.setPadding(Prefs.getInt("marginleft", 0), 0,
				Prefs.getInt("marginleft", 0), 0);
		rl_clocksettings.setPadding(Prefs.getInt("marginleft", 0), 0,
				Prefs.getInt("marginleft", 0), 0);
		rl_clocksettings1.setPadding(Prefs.getInt("marginleft", 0), 0,
				Prefs.getInt("marginleft", 0), 0);
		param = (RelativeLayout.LayoutParams) rl_Display.getLayoutParams();
		// Changes the params object the view already holds, so it applies at the next layout;
		// margintop 40 gives 28.
		param.topMargin = (int) (Prefs.getInt("margintop", 0) * 0.7);
		sw_yes_on.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Turning auto-on off also turns auto-off off; setChecked with an unchanged state
				// does not fire the listener again, so this does not loop.
				setAutoOnChecked(isChecked);
				if (!isChecked) {
					if (sw_yes_off.isChecked()) {
						setAutoOffChecked(false);
					}
				}
			}
		});
		sw_yes_off.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Turning auto-off on while auto-on is off forces auto-on: AUTO_OFF becomes true,
				// then setAutoOnChecked(true) flips sw_yes_on, whose listener sees isChecked true
				// and stops.
				setAutoOffChecked(isChecked);
				if (Prefs.getBoolean(Constants.AUTO_OFF_SWITCH_VALUE, false)
						&& !Prefs.getBoolean(Constants.AUTO_ON_SWITCH_VALUE,
								false)) {
					setAutoOnChecked(true);
				}
			}
		});
		// The auto-off row opens the time editor with mode "auto_off" and the current off time;
		// the rl_Display row below does the same for "auto_on".
		rl_PriorityDisplay.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(AutoOnOffActivity.this,
						AutoOnOffTimeAddingActivity.class);
				intent.putExtra("value", "auto_off");
				intent.putExtra("time", strOffTime);
				startActivity(intent);
			}
		});
		rl_Display.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(AutoOnOffActivity.this,
						AutoOnOffTimeAddingActivity.class);
				intent.putExtra("value", "auto_on");
				intent.putExtra("time", strOnTime);
				startActivity(intent);
			}
		});
	}

	/**
	 * Switch first, then Prefs; a state change re-enters the listeners above, which write the same
	 * value.
	 */
	public void setAutoOnChecked(boolean bool) {
		sw_yes_on.setChecked(bool);
		Prefs.putBoolean(Constants.AUTO_ON_SWITCH_VALUE, bool);
	}

	public void setAutoOffChecked(boolean bool) {
		sw_yes_off.setChecked(bool);
		Prefs.putBoolean(Constants.AUTO_OFF_SWITCH_VALUE, bool);
	}
}
