/*
 * Collects the settings into on-screen views from the picker, two dialogs, a switch and the sound
 * screen, and reads them back only when Confirm is tapped. save() then either adds a row under a
 * fresh number taken from Prefs "alarmUniqueNumber" or replaces the row that has the same time. It
 * then schedules a single wake-up at that time's next occurrence. The sound shown is read from
 * Prefs "SelectedRingtone", at start and again when the sound screen returns.
 */
package com.ht.dreamerapplication;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bluetrigger.dreamme.R;
import com.ht.dreamerapplication.utility.CommonMethods;
import com.ht.dreamerapplication.utility.DatabaseHandler;
import com.ht.dreamerapplication.utility.Prefs;

import java.util.Calendar;

/**
 * Sets an alarm: time, label, repeat (never or every day), snooze and sound. Confirm stores it by
 * its time and schedules its broadcast to MyBroadcastReceiver, with the alarm's number as the
 * request code.
 */
public class AlarmSettingActivity extends Activity {

	private static final int REQUEST_SOUND = 12;
	/**
	 * These labels take the small text size from Prefs, while the title takes the larger
	 * "textsize".
	 */
	private static final int[] TEXTS = { R.id.tv_Label, R.id.tv_LabelValue, R.id.tv_Repeat, R.id.tv_RepeatValue,
			R.id.tv_Snooze, R.id.tv_Sound, R.id.tv_SoundValue, R.id.tv_Alarm, R.id.tv_Confirm };

	private TimePicker tp_time;
	private TextView tv_LabelValue, tv_RepeatValue, tv_SoundValue;
	private Switch sw_OnOff;
	private DatabaseHandler dbh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_add_alarm);
		dbh = new DatabaseHandler(this);

		tp_time = (TimePicker) findViewById(R.id.tp_time);
		tv_LabelValue = (TextView) findViewById(R.id.tv_LabelValue);
		tv_RepeatValue = (TextView) findViewById(R.id.tv_RepeatValue);
		tv_SoundValue = (TextView) findViewById(R.id.tv_SoundValue);
		sw_OnOff = (Switch) findViewById(R.id.sw_OnOff);

		// Sizes are raw pixels read from Prefs, so an unset key gives size 0.
		for (int id : TEXTS) {
			((TextView) findViewById(id)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsizesmall", 0));
		}
		((TextView) findViewById(R.id.tv_dreamer)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsize", 0));

		// The sound picker keeps the stored name when nothing is tapped, so start from the first sound
		Prefs.putString("SelectedRingtone", getString(R.string.asending));
		tv_SoundValue.setText(Prefs.getString("SelectedRingtone", ""));

		findViewById(R.id.rl_Label).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new EditText for each dialog is seeded with the current label, so OK without
				// edits keeps it. The value is trimmed, so a label of only spaces becomes empty.
				final EditText edit = new EditText(AlarmSettingActivity.this);
				edit.setText(tv_LabelValue.getText());
				new AlertDialog.Builder(AlarmSettingActivity.this).setTitle(R.string.label).setView(edit)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								tv_LabelValue.setText(edit.getText().toString().trim());
							}
						}).setNegativeButton(android.R.string.cancel, null).show();
			}
		});
		findViewById(R.id.rl_Repeat).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tapped item's own text is what gets stored as the repeat value, so stored
				// repeats depend on the string resources.
				final String[] choices = { getString(R.string.never), getString(R.string.everyday) };
				new AlertDialog.Builder(AlarmSettingActivity.this).setTitle(R.string.repeat)
						.setItems(choices, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								tv_RepeatValue.setText(choices[which]);
							}
						}).show();
			}
		});
		findViewById(R.id.rl_Sound).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The answer is handled in onActivityResult under REQUEST_SOUND.
				startActivityForResult(new Intent(AlarmSettingActivity.this, RingtoneActivtiy.class), REQUEST_SOUND);
			}
		});
		findViewById(R.id.tv_Confirm).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// save() reads every view before finish() closes the screen.
				save();
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 12 counts. Any other code, such as the cancel from a back press, leaves
		// the shown sound unchanged.
		if (requestCode == REQUEST_SOUND && resultCode == 12) {
			tv_SoundValue.setText(Prefs.getString("SelectedRingtone", ""));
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
		// onStart sets the shared visible flag as well, so it is already set before resume, and
		// onPause clears it.
		MyApplication.activityResumed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MyApplication.activityPaused();
	}

	private void save() {
		// clearFocus commits a value typed into the picker's fields before the hour and minute are
		// read.
		tp_time.clearFocus();
		// The hour is 0 to 23 whatever the picker shows, so 6:30 PM is stored as "18:30".
		int hour = tp_time.getCurrentHour(), minute = tp_time.getCurrentMinute();
		String time = CommonMethods.getStringTimeFromTime(hour, minute);
		String repeat = tv_RepeatValue.getText().toString();
		String label = tv_LabelValue.getText().toString();
		String sound = tv_SoundValue.getText().toString();
		String snooze = sw_OnOff.isChecked() ? "on" : "off";

		// Alarms are found by their time: a time that has one already gets its settings replaced
		int number = dbh.getAlarmPositionByTime(time);
		// -1 means no row has this time. The new row then takes the counter, which is 1 when
		// unset, and the counter moves on. For example, the first alarm gets 1 and the counter
		// becomes 2.
		if (number == -1) {
			number = Prefs.getInt("alarmUniqueNumber", 1);
			dbh.addDetail_Alarm(time, "on", repeat, label, sound, snooze, "" + number);
			Prefs.putInt("alarmUniqueNumber", number + 1);
		} else {
			// A replaced row keeps its number, so the PendingIntent below is the same one and the
			// new schedule replaces the earlier one.
			dbh.replaceAlarmByTime(time, "on", repeat, label, sound, snooze);
		}

		Intent intent = new Intent(this, MyBroadcastReceiver.class);
		intent.putExtra(MyBroadcastReceiver.EXTRA_ALARM_TIME, time);
		// The alarm number is the request code, so each alarm has its own PendingIntent.
		// FLAG_UPDATE_CURRENT refreshes the time extra on one that exists.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), number, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// The time's next occurrence: tomorrow when it has passed today
		if (!calendar.after(Calendar.getInstance())) {
			// For example, at 07:00 a 06:30 alarm is not after now, so it moves to 06:30 tomorrow.
			// A time equal to now also moves to tomorrow.
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP,
				calendar.getTimeInMillis(), pendingIntent);
	}
}
