/*
 * Follows an alarm end to end under Robolectric. Setting one from the menu must store the row and
 * schedule its broadcast, and firing that broadcast through MyBroadcastReceiver must open
 * AlarmShow. AlarmShow's stop and snooze buttons must then change the row and the schedule. Each
 * case starts from setUpHost and reads the database and the AlarmManager shadow made in setUp.
 * Expected trigger times come from the case's own clock, using the screen's rule: today at that
 * time, or tomorrow once it has passed.
 */
package com.ht.dreamerapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bluetrigger.dreamme.R;
import com.ht.dreamerapplication.bean.AlarmBean;
import com.ht.dreamerapplication.utility.DatabaseHandler;
import com.ht.dreamerapplication.utility.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

	private DatabaseHandler dbh;
	private ShadowAlarmManager alarms;

	@Before
	public void setUp() throws Exception {
		TestSupport.setUpHost();
		dbh = new DatabaseHandler(RuntimeEnvironment.getApplication());
		// The shadow records each set call, so scheduled alarms and their PendingIntents can be
		// read without waiting for them to fire.
		alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}

	@Test
	public void alarmSetFromMenuIsStoredAndScheduled() {
		AlarmSettingActivity screen = TestSupport.openFromMenu(R.id.btn_alarm, AlarmSettingActivity.class);
		TimePicker picker = screen.findViewById(R.id.tp_time);
		picker.setCurrentHour(6);
		picker.setCurrentMinute(30);
		screen.findViewById(R.id.rl_Label).performClick();
		// The label row's click shows its dialog at once, so the latest dialog is the label editor
		// and its view is the EditText.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("Wake up");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		screen.findViewById(R.id.rl_Repeat).performClick();
		// Item 0 is the repeat value "Never" that is asserted below.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		((Switch) screen.findViewById(R.id.sw_OnOff)).setChecked(true);

		screen.findViewById(R.id.rl_Sound).performClick();
		// The sound screen is not really started. It is built from the recorded intent, and its
		// result is fed back by hand.
		Intent picked = shadowOf(screen).getNextStartedActivityForResult().intent;
		RingtoneActivtiy sounds = Robolectric.buildActivity(RingtoneActivtiy.class, picked).setup().get();
		// Item 1 is the sound checked below as "Birds". Done sets the result code passed to
		// receiveResult, which must be 12 for the screen to re-read the sound.
		shadowOf((ListView) sounds.findViewById(R.id.lv_Sound)).performItemClick(1);
		sounds.findViewById(R.id.tv_Done).performClick();
		shadowOf(screen).receiveResult(picked, shadowOf(sounds).getResultCode(), null);
		TestSupport.idle();
		assertEquals("Birds", ((TextView) screen.findViewById(R.id.tv_SoundValue)).getText().toString());

		screen.findViewById(R.id.tv_Confirm).performClick();
		assertTrue(screen.isFinishing());
		AlarmBean alarm = dbh.getAlarmBeanByTime("06:30");
		// Number 1 comes from the unset counter, which then becomes 2.
		assertEquals("on|Never|Wake up|Birds|on|1", alarm.getOnOff() + "|" + alarm.getRepeat() + "|" + alarm.getLabel()
				+ "|" + alarm.getSound() + "|" + alarm.getSnoozOnOff() + "|" + alarm.getAlarmNumber());
		assertEquals(2, Prefs.getInt("alarmUniqueNumber", 0));
		ShadowAlarmManager.ScheduledAlarm scheduled = alarms.getNextScheduledAlarm();
		// next() follows save(): 06:30 today if still ahead of now, else 06:30 tomorrow.
		assertEquals(next(6, 30), scheduled.triggerAtTime);
		// The request code is the alarm number, which ties later saves and stops to this same
		// PendingIntent.
		assertEquals(1, shadowOf(scheduled.operation).getRequestCode());
		assertEquals("06:30", shadowOf(scheduled.operation).getSavedIntent().getStringExtra(MyBroadcastReceiver.EXTRA_ALARM_TIME));
	}

	@Test
	public void firedAlarmShowsLabelPlaysSoundAndStopSwitchesItOffAfterTheSoundAndFreesTheWakeLock() {
		// The row is inserted directly, so only firing is exercised, not the settings screen.
		dbh.addDetail_Alarm("06:30", "on", "Never", "Wake up", "Birds", "on", "1");
		ActivityController<AlarmShow> controller = fire("06:30");
		AlarmShow show = controller.get();
		assertEquals("Wake up", show.tv_custom_text.getText().toString());
		assertTrue(show.mediaPlayer.isPlaying());
		assertEquals(R.raw.birds, shadowOf(show.mediaPlayer).getSourceResId());

		show.mediaPlayer.stop(); // as the 50-second timer does when the sound ends
		// Stopping a "Never" alarm turns its row off.
		show.btn_stop.performClick();
		assertEquals("off", dbh.getAlarmBeanByTime("06:30").getOnOff());
		assertTrue(show.isFinishing());

		// After the full teardown, no wake lock may still be held.
		controller.pause().stop().destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void everyDayAlarmStopSchedulesNextDay() {
		dbh.addDetail_Alarm("06:30", "on", "Every day", "Wake up", "Birds", "off", "4");
		AlarmShow show = fire("06:30").get();
		// A row with snooze "off" hides the snooze button.
		assertEquals(View.GONE, show.btn_snooze.getVisibility());
		show.btn_stop.performClick();

		ShadowAlarmManager.ScheduledAlarm scheduled = alarms.getNextScheduledAlarm();
		// For "Every day", stop schedules 06:30 tomorrow under the same request code and leaves
		// the row on. The 1000 ms margin covers the clock moving during the run.
		assertEquals(today(6, 30) + 24 * 60 * 60 * 1000L, scheduled.triggerAtTime, 1000);
		assertEquals(4, shadowOf(scheduled.operation).getRequestCode());
		assertEquals("on", dbh.getAlarmBeanByTime("06:30").getOnOff());
	}

	@Test
	public void snoozeBringsTheSameAlarmBackFiveMinutesLater() throws Exception {
		dbh.addDetail_Alarm("06:30", "on", "Every day", "Wake up", "Birds", "on", "4");
		AlarmShow show = fire("06:30").get();
		long tapped = System.currentTimeMillis();
		show.btn_snooze.performClick();

		// Two alarms are scheduled by now, and the snooze is taken as the next one.
		assertEquals(2, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm snooze = alarms.getNextScheduledAlarm();
		// A tap at time T is expected at T + 300000 ms, within a second.
		assertEquals(tapped + 5 * 60 * 1000, snooze.triggerAtTime, 1000);
		// Sending the PendingIntent delivers the broadcast, which starts AlarmShow again with the
		// same alarm time.
		snooze.operation.send();
		TestSupport.idle();
		Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		AlarmShow snoozed = Robolectric.buildActivity(AlarmShow.class, again).setup().get();
		assertEquals("Wake up", snoozed.tv_custom_text.getText().toString());
		assertEquals(today(6, 30) + 24 * 60 * 60 * 1000L, alarms.getNextScheduledAlarm().triggerAtTime, 1000);
	}

	@Test
	public void snoozeTimeRollsOverTheHourAndMidnight() {
		dbh.addDetail_Alarm("06:30", "on", "Never", "", "Birds", "on", "1");
		AlarmShow show = fire("06:30").get();
		// The bean's time is changed in place, so each getSnoozTime call reads currentAlarmBean
		// rather than the time that was fired.
		assertEquals("06:35", show.getSnoozTime());
		show.currentAlarmBean.setTime("09:57");
		assertEquals("10:02", show.getSnoozTime());
		show.currentAlarmBean.setTime("23:55");
		assertEquals("00:00", show.getSnoozTime());
	}

	/** The alarm's broadcast reaches the receiver, which opens AlarmShow in a new task. */
	private static ActivityController<AlarmShow> fire(String time) {
		Context app = RuntimeEnvironment.getApplication();
		new MyBroadcastReceiver().onReceive(app, new Intent(app, MyBroadcastReceiver.class)
				.putExtra(MyBroadcastReceiver.EXTRA_ALARM_TIME, time));
		Intent show = shadowOf((android.app.Application) app).getNextStartedActivity();
		// Starting an activity from a non-activity context needs NEW_TASK, so the flag must be
		// present.
		assertTrue((show.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// The activity is built from the recorded intent, so AlarmShow gets the time extra exactly
		// as the receiver passed it.
		return Robolectric.buildActivity(AlarmShow.class, show).setup();
	}

	private static long today(int hour, int minute) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	private static long next(int hour, int minute) {
		long time = today(hour, minute);
		// For example, at 07:00, 06:30 today has passed, so this returns 06:30 tomorrow. A time
		// equal to now also moves to tomorrow, as in save().
		return time > System.currentTimeMillis() ? time : time + 24 * 60 * 60 * 1000L;
	}
}
