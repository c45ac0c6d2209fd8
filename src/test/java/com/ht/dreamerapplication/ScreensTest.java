/*
 * Works through the settings screens: about, custom text, clock switches and city rows, auto
 * on/off with its time picker, and the ringtone list. Tests act on a screen's views, then check
 * the result in DatabaseHandler rows or Prefs. They often rebuild the screen to show the stored
 * value is read back. City rows are listed from database index 1 on, behind the local-time row, so
 * list position 0 is row 1.
 */
package com.ht.dreamerapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TimePicker;

import com.bluetrigger.dreamme.R;
import com.ht.dreamerapplication.bean.TimeBean;
import com.ht.dreamerapplication.utility.Constants;
import com.ht.dreamerapplication.utility.DatabaseHandler;
import com.ht.dreamerapplication.utility.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private DatabaseHandler dbh;

	@Before
	public void setUp() throws Exception {
		TestSupport.setUpHost();
		dbh = new DatabaseHandler(RuntimeEnvironment.getApplication());
	}

	@Test
	public void aboutShowsVersionAndOpensHomepage() {
		AboutActivity about = TestSupport.openFromMenu(R.id.btn_about, AboutActivity.class);
		assertEquals("Version 1.0", about.mTvVersion.getText().toString());

		// The link opens a view intent on the homepage address.
		about.mTvLink.performClick();
		Intent view = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.app-homepage.example", view.getDataString());
	}

	@Test
	public void customTextIsCheckedThenStored() {
		AddCustomTextActivity screen = TestSupport.openFromMenu(R.id.btn_customtext, AddCustomTextActivity.class);
		EditText edit = screen.findViewById(R.id.edit_customText);
		View done = screen.findViewById(R.id.btn_done);

		// Spaces alone count as empty.
		edit.setText("   ");
		done.performClick();
		assertEquals(screen.getString(R.string.pleaseentertext), TestSupport.alertMessage());

		edit.setText("Good night");
		// Entering over 140 characters is refused on the spot: the field reverts to its last text
		// and the alert shows without a tap on done.
		edit.setText(new String(new char[141]).replace('\0', 'a'));
		assertEquals("Good night", edit.getText().toString());
		assertEquals(screen.getString(R.string.enterlessthan140characters), TestSupport.alertMessage());

		// The welcome text is already stored, so it is rejected as a duplicate.
		edit.setText(screen.getString(R.string.welcome_to_dreame));
		done.performClick();
		assertEquals(screen.getString(R.string.customtextalreadyadded), TestSupport.alertMessage());
		assertFalse(screen.isFinishing());

		// The text is stored trimmed, after the existing row and switched on, and the screen
		// closes.
		edit.setText(" Sweet dreams ");
		done.performClick();
		assertTrue(screen.isFinishing());
		assertEquals("Sweet dreams", dbh.getCustomTextData().get(1).getCustomText());
		assertEquals("on", dbh.getCustomTextData().get(1).getOnOff());

		AddCustomTextActivity again = Robolectric.buildActivity(AddCustomTextActivity.class).setup().get();
		// Back closes without storing, so two rows remain.
		again.findViewById(R.id.btn_back).performClick();
		assertTrue(again.isFinishing());
		assertEquals(2, dbh.getCustomTextData().size());
	}

	@Test
	public void clockSwitchesAreStoredAndShownAgain() {
		ClockSettingActivity screen = TestSupport.openFromMenu(R.id.btn_clock, ClockSettingActivity.class);
		// Each switch is stored as it changes; mSwTime sets the on/off state of row 0, the
		// local-time row.
		screen.mSwHrs.setChecked(true);
		screen.mSwSeconds.setChecked(true);
		screen.mSwShowDate.setChecked(true);
		screen.mSwDateUs.setChecked(false);
		screen.mSwPriority.setChecked(true);
		screen.mSwTime.setChecked(false);
		assertEquals("off", dbh.getTimeData().get(0).getTimeonoff());

		// A fresh screen shows the stored values; mSwDateUs unchecked was stored as is_date_eu_on
		// false.
		ClockSettingActivity again = Robolectric.buildActivity(ClockSettingActivity.class).setup().get();
		assertTrue(again.mSwHrs.isChecked() && again.mSwSeconds.isChecked() && again.mSwShowDate.isChecked());
		assertTrue(again.mSwPriority.isChecked());
		assertFalse(again.mSwDateUs.isChecked() || again.mSwTime.isChecked());
		assertFalse(Prefs.getBoolean("is_date_eu_on", true));

		again.mSwTime.setChecked(true);
		assertEquals("on", dbh.getTimeData().get(0).getTimeonoff());
	}

	@Test
	public void cityRowSwitchActsOnItsRowAlsoWhenTheRowViewIsReused() {
		TestSupport.launch();
		// Tokyo and Lima become rows 1 and 2, at list positions 0 and 1.
		dbh.addDetail_Time("Asia/Tokyo", "on", "Tokyo, Japan", null, "1");
		dbh.addDetail_Time("America/Lima", "off", "Lima, Peru", null, "2");
		ClockSettingActivity screen = Robolectric.buildActivity(ClockSettingActivity.class).setup().get();

		View row = cityRow(screen, 1);
		// Lima's switch starts off, and toggling it writes row 2 only.
		Switch rowSwitch = row.findViewById(R.id.sw_yes);
		assertFalse(rowSwitch.isChecked());
		rowSwitch.setChecked(true);
		assertEquals("on", dbh.getTimeData().get(2).getTimeonoff());
		rowSwitch.setChecked(false);
		assertEquals("off", dbh.getTimeData().get(2).getTimeonoff());
		assertEquals("on", dbh.getTimeData().get(1).getTimeonoff());

		// Lima's row view handed back for Tokyo's position, as a scroll does
		screen.lv_Time.getAdapter().getView(0, (View) row.getParent(), screen.lv_Time);
		// Rebinding sets the switch from Tokyo's state without writing either row. From then on
		// the switch writes Tokyo's row.
		assertTrue(rowSwitch.isChecked());
		assertEquals("on", dbh.getTimeData().get(1).getTimeonoff());
		assertEquals("off", dbh.getTimeData().get(2).getTimeonoff());
		rowSwitch.setChecked(false);
		assertEquals("off", dbh.getTimeData().get(1).getTimeonoff());
		assertEquals("off", dbh.getTimeData().get(2).getTimeonoff());
	}

	@Test
	public void touchingCityRowAsksThenYesDeletesAndRenumbers() {
		TestSupport.launch();
		dbh.addDetail_Time("Asia/Tokyo", "on", "Tokyo, Japan", null, "1");
		dbh.addDetail_Time("Europe/Paris", "on", "Paris, France", null, "2");
		ClockSettingActivity screen = Robolectric.buildActivity(ClockSettingActivity.class).setup().get();

		// Touching a row asks before deleting; No keeps all three rows.
		touch(cityRow(screen, 0));
		dialogButton(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(3, dbh.getTimeData().size());

		touch(cityRow(screen, 0));
		assertEquals(screen.getString(R.string.areyousureyouwant), TestSupport.alertMessage());
		// Yes deletes Tokyo, renumbers Paris to 1 and leaves one row in the list.
		dialogButton(AlertDialog.BUTTON_POSITIVE);
		List<TimeBean> rows = dbh.getTimeData();
		assertEquals(2, rows.size());
		assertEquals("Local Time", rows.get(0).getCityname());
		assertEquals("Paris, France", rows.get(1).getCityname());
		assertEquals("1", rows.get(1).strNumber);
		assertEquals(1, screen.lv_Time.getAdapter().getCount());
	}

	/**
	 * Binds a new item view for the position, with no view to reuse. It returns the item's
	 * rl_Display part, which holds the row switch and takes the touch.
	 */
	private static View cityRow(ClockSettingActivity screen, int position) {
		ListView list = screen.lv_Time;
		return list.getAdapter().getView(position, null, list).findViewById(R.id.rl_Display);
	}

	private static void touch(View row) {
		// Sends only a down event at (1, 1), which is enough to raise the dialog, then advances
		// the main looper 300 ms before the dialog is looked up.
		row.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
				MotionEvent.ACTION_DOWN, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	private static void dialogButton(int which) {
		// Acts on the dialog shown last, then idles before the checks.
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		TestSupport.idle();
	}

	@Test
	public void autoOffNeedsAutoOnAndAutoOnOffTurnsAutoOffOff() {
		AutoOnOffActivity screen = TestSupport.openFromMenu(R.id.btn_autoonoff, AutoOnOffActivity.class);
		assertFalse(screen.sw_yes_on.isChecked() || screen.sw_yes_off.isChecked());

		// Turning auto-off on also turns auto-on on and stores it.
		screen.sw_yes_off.setChecked(true);
		assertTrue(screen.sw_yes_on.isChecked());
		assertTrue(Prefs.getBoolean(Constants.AUTO_ON_SWITCH_VALUE, false));

		// Turning auto-on off turns auto-off off too; reading with a default of true proves a
		// false was stored.
		screen.sw_yes_on.setChecked(false);
		assertFalse(screen.sw_yes_off.isChecked());
		assertFalse(Prefs.getBoolean(Constants.AUTO_OFF_SWITCH_VALUE, true));
	}

	@Test
	public void autoOnOffRowsOpenTimeScreenAndConfirmStoresTime() {
		AutoOnOffActivity screen = TestSupport.openFromMenu(R.id.btn_autoonoff, AutoOnOffActivity.class);
		String stored = Prefs.getString(Constants.AUTO_OFF_TIME, null);
		// Each row opens the time screen with its mode and current stored time: rl_PriorityDisplay
		// for auto_off, rl_Display for auto_on.
		screen.rl_PriorityDisplay.performClick();
		Intent off = shadowOf(screen).getNextStartedActivity();
		assertEquals("auto_off", off.getStringExtra("value"));
		assertEquals(stored, off.getStringExtra("time"));
		screen.rl_Display.performClick();
		Intent on = shadowOf(screen).getNextStartedActivity();
		assertEquals("auto_on", on.getStringExtra("value"));
		assertEquals(Prefs.getString(Constants.AUTO_ON_TIME, null), on.getStringExtra("time"));

		AutoOnOffTimeAddingActivity time = Robolectric.buildActivity(AutoOnOffTimeAddingActivity.class, off).setup().get();
		TimePicker picker = time.findViewById(R.id.tp_time);
		assertEquals(Integer.parseInt(stored.split(":")[0]), (int) picker.getCurrentHour());
		picker.setCurrentHour(6);
		picker.setCurrentMinute(5);
		// Confirming stores the time zero-padded as HH:mm, turns auto-off on and closes the
		// screen.
		time.findViewById(R.id.tv_Confirm).performClick();
		assertTrue(time.isFinishing());
		assertEquals("06:05", Prefs.getString(Constants.AUTO_OFF_TIME, null));
		assertTrue(Prefs.getBoolean(Constants.AUTO_OFF_SWITCH_VALUE, false));

		screen = Robolectric.buildActivity(AutoOnOffActivity.class).setup().get();
		// A fresh screen shows the new time after the displayoffat text and a space, with both
		// switches on.
		assertEquals(screen.getString(R.string.displayoffat) + " 06:05", screen.tv_off.getText().toString());
		assertTrue(screen.sw_yes_on.isChecked() && screen.sw_yes_off.isChecked());
	}

	@Test
	public void ringtoneTapPlaysAndDoneStoresNameAndReturns12() {
		Prefs.putString("SelectedRingtone", "Fire");
		RingtoneActivtiy screen = Robolectric.buildActivity(RingtoneActivtiy.class).setup().get();
		// Done without a choice returns result 12 and keeps the stored name.
		screen.findViewById(R.id.tv_Done).performClick();
		assertEquals(12, shadowOf(screen).getResultCode());
		assertEquals("Fire", Prefs.getString("SelectedRingtone", null));

		screen = Robolectric.buildActivity(RingtoneActivtiy.class).setup().get();
		ListView list = screen.findViewById(R.id.lv_Sound);
		// Tapping item 2 plays the classicbit sound at once through the screen's mediaPlayer
		// field.
		shadowOf(list).performItemClick(2);
		MediaPlayer player = ReflectionHelpers.getField(screen, "mediaPlayer");
		assertTrue(player.isPlaying());
		assertEquals(R.raw.classicbit, shadowOf(player).getSourceResId());

		// Done stores the item's name from the classic string, not the sound's resource name.
		screen.findViewById(R.id.tv_Done).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(12, shadowOf(screen).getResultCode());
		assertEquals(screen.getString(R.string.classic), Prefs.getString("SelectedRingtone", null));
	}
}
