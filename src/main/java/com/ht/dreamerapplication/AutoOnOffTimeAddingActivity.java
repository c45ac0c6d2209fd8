/*
 * Lets the user pick the time for either the automatic on or the automatic off setting, and stores
 * it in Prefs. onCreate reads the mode and a starting time from the launching intent.
 * setParameters then binds and sizes the views from screen values cached in Prefs, and the time
 * picker is preset. Tapping the confirm text runs save, which writes the chosen time and sets the
 * matching switch flag to true before the activity closes; pressing back closes it without saving.
 * The isAuto_on flag, set once in onCreate, decides which pair of preference keys save writes.
 */
package com.ht.dreamerapplication;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bluetrigger.dreamme.R;
import com.ht.dreamerapplication.utility.CommonMethods;
import com.ht.dreamerapplication.utility.Constants;
import com.ht.dreamerapplication.utility.Prefs;

public class AutoOnOffTimeAddingActivity extends Activity {
	private TimePicker tp_time;
	private RelativeLayout rl_Label, rl_Repeat, rl_Snooze, rl_Sound, rl_Alarm;
	private Switch sw_OnOff;
	private TextView tv_Label, tv_LabelValue, tv_Repeat, tv_RepeatValue,
			tv_Snooze, tv_Sound, tv_SoundValue, tv_Alarm, tv_Confirm,
			tv_dreamer;
	/**
	 * Scratch holders reused by setParameters for one view's layout params after another.
	 */
	private LinearLayout.LayoutParams param;
	private RelativeLayout.LayoutParams params;
	private LinearLayout ll_Settings;
	private ImageView iv_Arrow1, iv_Arrow2, iv_Arrow3, iv_Arrow4;

	/**
	 * The default is always replaced in onCreate before save can read it.
	 */
	boolean isAuto_on = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_add_alarm);
		Intent intent = getIntent();
		// The launching intent must carry a "value" extra. Only "auto_on", in any letter case,
		// selects on mode; every other string selects off mode.
		if (intent.getStringExtra("value").equalsIgnoreCase(
				"auto_on")) {
			isAuto_on = true;
		} else {
			isAuto_on = false;
		}
		// This must run before the picker is preset, because it is what assigns tp_time.
		setParameters();
		String time_string = intent.getStringExtra("time");
		// "time" must hold hour and minute split by a colon. For example "07:30" gives parts "07"
		// and "30", so the picker shows hour 7 and minute 30. A string without a colon leaves one
		// part, and time[1] throws.
		String[] time = time_string.split(":");
		tp_time.setCurrentHour(Integer.parseInt(time[0]));
		tp_time.setCurrentMinute(Integer.parseInt(time[1]));
		manageViewOnOrientationChange(CommonMethods.getscrOrientation(this));

	}

	@SuppressLint("InlinedApi")
	private void hideSystemUI() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			View decorView = getWindow().getDecorView();
			int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			decorView.setSystemUiVisibility(uiOptions);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			ActionBar actionBar = getActionBar();
			if (actionBar != null)
				actionBar.hide();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The label is re-read on every resume. setParameters stores "SoundName" under this key
		// during onCreate, so the first resume shows that text.
		tv_SoundValue.setText(Prefs.getString("SelectedRingtone", ""));
		MyApplication.activityResumed();
	}

	protected void onStart() {
		super.onStart();
		// activityResumed is called from both onStart and onResume, while activityPaused is called
		// only from onPause.
		MyApplication.activityResumed();
	}

	protected void onPause() {
		super.onPause();
		MyApplication.activityPaused();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// This runs only when the activity handles a configuration change itself instead of being
		// recreated.
		manageViewOnOrientationChange(newConfig.orientation);

	}

	private void manageViewOnOrientationChange(int orientation) {

		
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void setParameters() {
		ll_Settings = (LinearLayout) findViewById(R.id.ll_Settings);

		tv_Label = (TextView) findViewById(R.id.tv_Label);
		tv_LabelValue = (TextView) findViewById(R.id.tv_LabelValue);
		tv_Repeat = (TextView) findViewById(R.id.tv_Repeat);
		tv_RepeatValue = (TextView) findViewById(R.id.tv_RepeatValue);
		tv_Snooze = (TextView) findViewById(R.id.tv_Snooze);
		tv_Sound = (TextView) findViewById(R.id.tv_Sound);
		tv_SoundValue = (TextView) findViewById(R.id.tv_SoundValue);
		sw_OnOff = (Switch) findViewById(R.id.sw_OnOff);
		iv_Arrow1 = (ImageView) findViewById(R.id.iv_Arrow1);
		iv_Arrow2 = (ImageView) findViewById(R.id.iv_Arrow2);
		iv_Arrow3 = (ImageView) findViewById(R.id.iv_Arrow3);
		iv_Arrow4 = (ImageView) findViewById(R.id.iv_Arrow4);
		rl_Snooze = (RelativeLayout) findViewById(R.id.rl_Snooze);
		rl_Label = (RelativeLayout) findViewById(R.id.rl_Label);
		tp_time = (TimePicker) findViewById(R.id.tp_time);
		rl_Repeat = (RelativeLayout) findViewById(R.id.rl_Repeat);
		rl_Sound = (RelativeLayout) findViewById(R.id.rl_Sound);
		tv_dreamer = (TextView) findViewById(R.id.tv_dreamer);
		rl_Alarm = (RelativeLayout) findViewById(R.id.rl_Alarm);
		tv_Alarm = (TextView) findViewById(R.id.tv_Alarm);
		tv_Confirm = (TextView) findViewById(R.id.tv_Confirm);

		// The label, repeat, snooze and sound rows are hidden, so the alarm layout is reused for
		// the time alone.
		tv_Alarm.setText(getResources().getString(R.string.autoonoffsettings));
		rl_Label.setVisibility(View.GONE);
		rl_Repeat.setVisibility(View.GONE);
		rl_Snooze.setVisibility(View.GONE);
		rl_Sound.setVisibility(View.GONE);
		// The bottom padding is twice the side padding. For example, marginleft 20 gives left 20,
		// top 0, right 20, bottom 40. A missing key gives 0 everywhere.
		ll_Settings.setPadding(Prefs.getInt("marginleft", 0), 0,
				Prefs.getInt("marginleft", 0),
				Prefs.getInt("marginleft", 0) * 2);
		rl_Alarm.setPadding(Prefs.getInt("marginleft", 0), 0,
				Prefs.getInt("marginleft", 0), 0);
		// COMPLEX_UNIT_PX makes each stored size count as raw pixels rather than scaled sp.
		tv_Label.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Prefs.getInt("textsizesmall", 0));
		tv_Alarm.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Prefs.getInt("textsizesmall", 0));
		tv_Confirm.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Prefs.getInt("textsizesmall", 0));
		tv_LabelValue.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Prefs.getInt("textsizesmall", 0));
		tv_Repeat.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Prefs.getInt("textsizesmall", 0));
		tv_RepeatValue.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Prefs.getInt("textsizesmall", 0));
		tv_Snooze.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Prefs.getInt("textsizesmall", 0));
		tv_SoundValue.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Prefs.getInt("textsizesmall", 0));
		tv_Sound.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Prefs.getInt("textsizesmall", 0));
		tv_dreamer.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Prefs.getInt("textsize", 0));

		sw_OnOff.getLayoutParams().height = Prefs.getInt("toggleheight", 0);
		sw_OnOff.getLayoutParams().width = Prefs.getInt("togglewidth", 0);

		// Each arrow is a square 2% of the screen height. For example, heightScreen 1920 gives
		// 38.4, which the cast truncates to 38 px.
		iv_Arrow1.getLayoutParams().height = (int) (Prefs.getInt("heightScreen",
				0) * 0.02);
		iv_Arrow1.getLayoutParams().width = (int) (Prefs.getInt("heightScreen",
				0) * 0.02);
		iv_Arrow2.getLayoutParams().height = (int) (Prefs.getInt("heightScreen",
				0) * 0.02);
		iv_Arrow2.getLayoutParams().width = (int) (Prefs.getInt("heightScreen",
				0) * 0.02);
		iv_Arrow3.getLayoutParams().height = (int) (Prefs.getInt("heightScreen",
				0) * 0.02);
		iv_Arrow3.getLayoutParams().width = (int) (Prefs.getInt("heightScreen",
				0) * 0.02);
		iv_Arrow4.getLayoutParams().height = (int) (Prefs.getInt("heightScreen",
				0) * 0.02);
		iv_Arrow4.getLayoutParams().width = (int) (Prefs.getInt("heightScreen",
				0) * 0.02);

		// The header row is 6% of the screen height: 1920 gives 115 px.
		rl_Alarm.getLayoutParams().height = (int) (Prefs.getInt(
				"heightScreen", 0) * 0.06);

		// Value columns take half the screen width: widthScreen 1080 gives 540 px.
		tv_LabelValue.getLayoutParams().width = (int) (Prefs.getInt(
				"widthScreen", 0) * 0.5);
		tv_LabelValue.setGravity(Gravity.RIGHT);
		tv_SoundValue.getLayoutParams().width = (int) (Prefs.getInt(
				"widthScreen", 0) * 0.5);
		tv_RepeatValue.getLayoutParams().width = (int) (Prefs.getInt(
				"widthScreen", 0) * 0.5);
		tv_RepeatValue.setGravity(Gravity.RIGHT);

		// The casts require these rows to sit in a LinearLayout. Each row gets half of margintop
		// above and below, so neighbouring rows are a full margintop apart. Integer division drops
		// odd remainders: 25 gives 12 on each side.
		param = (LinearLayout.LayoutParams) rl_Label.getLayoutParams();
		param.bottomMargin = Prefs.getInt("margintop", 0) / 2;
		param.topMargin = Prefs.getInt("margintop", 0) / 2;
		rl_Label.setLayoutParams(param);
		param = (LinearLayout.LayoutParams) rl_Repeat.getLayoutParams();
		param.bottomMargin = Prefs.getInt("margintop", 0) / 2;
		param.topMargin = Prefs.getInt("margintop", 0) / 2;
		rl_Repeat.setLayoutParams(param);
		param = (LinearLayout.LayoutParams) rl_Snooze.getLayoutParams();
		param.bottomMargin = Prefs.getInt("margintop", 0) / 2;
		param.topMargin = Prefs.getInt("margintop", 0) / 2;
		rl_Snooze.setLayoutParams(param);
		param = (LinearLayout.LayoutParams) rl_Sound.getLayoutParams();
		param.bottomMargin = Prefs.getInt("margintop", 0) / 2;
		param.topMargin = Prefs.getInt("margintop", 0) / 2;
		rl_Sound.setLayoutParams(param);

		// These casts require the arrows and tv_dreamer to sit in a RelativeLayout.
		params = (RelativeLayout.LayoutParams) iv_Arrow1.getLayoutParams();
		params.leftMargin = Prefs.getInt("marginleft", 0);
		iv_Arrow1.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams) iv_Arrow2.getLayoutParams();
		params.leftMargin = Prefs.getInt("marginleft", 0);
		iv_Arrow2.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams) iv_Arrow3.getLayoutParams();
		params.leftMargin = Prefs.getInt("marginleft", 0);
		iv_Arrow3.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams) iv_Arrow4.getLayoutParams();
		params.leftMargin = Prefs.getInt("marginleft", 0);
		iv_Arrow4.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams) tv_dreamer.getLayoutParams();
		params.topMargin = Prefs.getInt("margintop", 0);
		tv_dreamer.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams) rl_Alarm.getLayoutParams();
		// Unlike the other lookups, a missing margintop gives this header 10 px above and below
		// instead of 0.
		params.topMargin = Prefs.getInt("margintop", 10);
		params.bottomMargin = Prefs.getInt("margintop", 10);
		rl_Alarm.setLayoutParams(params);

		// This replaces any stored ringtone name each time the screen is built, before onResume
		// reads it.
		Prefs.putString("SelectedRingtone", "SoundName");

		// save runs before finish, so the preferences are written before the activity leaves.
		tv_Confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				save();
				finish();
			}
		});

	}

	private void save() {
		// Clearing focus commits a value still being typed into the picker's fields, so the hour
		// and minute read next match what is shown.
		tp_time.clearFocus();
		String selected_time = CommonMethods.getStringTimeFromTime(
				tp_time.getCurrentHour(), tp_time.getCurrentMinute());
		// Besides storing the time, each branch forces the matching on or off switch flag to true.
		if (isAuto_on) {// its auto on
			Prefs.putString(Constants.AUTO_ON_TIME, selected_time);
			Prefs.putBoolean(Constants.AUTO_ON_SWITCH_VALUE, true);
		} else {
			Prefs.putString(Constants.AUTO_OFF_TIME, selected_time);
			Prefs.putBoolean(Constants.AUTO_OFF_SWITCH_VALUE, true);
		}

	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
