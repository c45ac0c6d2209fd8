/*
 * Covers start-up and the display screen: where a first and a later launch lead, what the first
 * launch seeds, and when DisplayActivity blanks during the auto-off period. It also checks how
 * formatTime lays out the time and date from preferences, and how the splash screen answers a
 * denied permission. TestSupport.launch returns the intent the splash screen starts, so a second
 * call runs over the state the first one stored.
 */
package com.ht.dreamerapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.TextView;

import com.bluetrigger.dreamme.R;
import com.ht.dreamerapplication.utility.CommonMethods;
import com.ht.dreamerapplication.utility.Constants;
import com.ht.dreamerapplication.utility.DatabaseHandler;
import com.ht.dreamerapplication.utility.Prefs;
import com.ht.dreamerapplication.utility.SharePreferanceWrapperSingleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.setUpHost();
	}

	/**
	 * A first launch stores a positive screen height and a text size of height × 0.03, truncated.
	 * It also seeds a local-time row numbered 0, the welcome text and a Paris weather row at 15.
	 */
	@Test
	public void firstLaunchOpensMenuWithSizesAndDefaults() {
		Intent next = TestSupport.launch();

		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(Prefs.getInt("heightScreen", 0) > 0);
		assertEquals((int) (Prefs.getInt("heightScreen", 0) * 0.03), Prefs.getInt("textsize", -1));
		DatabaseHandler dbh = new DatabaseHandler(RuntimeEnvironment.getApplication());
		assertEquals("Local Time", dbh.getTimeData().get(0).getCityname());
		assertEquals("0", dbh.getTimeData().get(0).strNumber);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.welcome_to_dreame),
				dbh.getActivateCustomTextData().get(0).getCustomText());
		assertEquals("Paris", dbh.getWeatherData().get(0).getCityname());
		assertEquals("15", dbh.getWeatherData().get(0).getWeatherTemperature());
		assertTrue(Prefs.getBoolean("isLocalWeatherAlreadySaved", false));
	}

	@Test
	public void laterLaunchOpensDisplayWithWelcomeThenLocalTimeUnlessClocksFirst() {
		TestSupport.launch();
		Intent next = TestSupport.launch();

		assertEquals(DisplayActivity.class.getName(), next.getComponent().getClassName());
		DisplayActivity display = Robolectric.buildActivity(DisplayActivity.class, next).setup().get();
		String welcome = display.getString(R.string.welcome_to_dreame);
		// By default the custom text comes first, then a newline and the local-time row: its name,
		// two spaces, then the time.
		assertTrue(shown(display), shown(display).startsWith(welcome + "\nLocal Time  "));
		assertEquals(1, new DatabaseHandler(display).getTimeData().size());

		// Priority set on a separate clock screen reaches the open display within one second of
		// looper time, putting clocks first and the welcome text last.
		Robolectric.buildActivity(ClockSettingActivity.class).setup().get().mSwPriority.setChecked(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(shown(display), shown(display).startsWith("Local Time  "));
		assertTrue(shown(display), shown(display).endsWith(welcome));
	}

	/**
	 * At 23:30 the text still shows while only auto-on is enabled, because auto-off needs its own
	 * switch.
	 */
	@Test
	public void displayIsEmptyFromAutoOffTimeUpToAutoOnTime() {
		TestSupport.launch();
		DisplayActivity display = Robolectric.buildActivity(DisplayActivity.class, TestSupport.launch()).setup().get();
		Prefs.putString(Constants.AUTO_OFF_TIME, "23:00");
		Prefs.putString(Constants.AUTO_ON_TIME, "06:30");
		Prefs.putBoolean(Constants.AUTO_ON_SWITCH_VALUE, true);
		assertFalse(display.getDisplayText(at(23, 30)).isEmpty());

		// The 23:00 to 06:30 period wraps midnight. Its off time counts as inside and its on time
		// as outside, so 06:29 is blank and 06:30 is not.
		Prefs.putBoolean(Constants.AUTO_OFF_SWITCH_VALUE, true);
		assertEquals("", display.getDisplayText(at(23, 0)));
		assertEquals("", display.getDisplayText(at(2, 0)));
		assertEquals("", display.getDisplayText(at(6, 29)));
		assertFalse(display.getDisplayText(at(6, 30)).isEmpty());
		assertFalse(display.getDisplayText(at(22, 59)).isEmpty());

		// A period within one day works alike: blank from 13:00 up to, but not including, 14:00.
		Prefs.putString(Constants.AUTO_OFF_TIME, "13:00");
		Prefs.putString(Constants.AUTO_ON_TIME, "14:00");
		assertEquals("", display.getDisplayText(at(13, 30)));
		assertFalse(display.getDisplayText(at(14, 0)).isEmpty());
		assertFalse(display.getDisplayText(at(12, 59)).isEmpty());

		// the refresh, now inside the period
		Calendar now = Calendar.getInstance();
		// %tR is HH:mm, so the period starts this minute and ends two minutes on; a second of idle
		// lets the display's timer blank the text.
		Prefs.putString(Constants.AUTO_OFF_TIME, String.format("%tR", now));
		now.add(Calendar.MINUTE, 2);
		Prefs.putString(Constants.AUTO_ON_TIME, String.format("%tR", now));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("", shown(display));
		display.findViewById(R.id.tv_content).performClick();
		assertEquals(HomeActivity.class.getName(), shadowOf(display).getNextStartedActivity().getComponent().getClassName());
	}

	private static String shown(DisplayActivity display) {
		return ((TextView) display.findViewById(R.id.tv_content)).getText().toString();
	}

	private static Date at(int hour, int minute) {
		Calendar time = Calendar.getInstance();
		time.set(Calendar.HOUR_OF_DAY, hour);
		time.set(Calendar.MINUTE, minute);
		return time.getTime();
	}

	@Test
	public void deniedPermissionsAskAgainOnNoAndCloseOnYes() {
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
		ScreenCalculationActivity splash = Robolectric.buildActivity(ScreenCalculationActivity.class).setup().get();
		ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
		// One of the three results is denied, which brings up the dialog.
		int[] denied = { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED };
		assertEquals(101, request.requestCode);

		splash.onRequestPermissionsResult(101, request.requestedPermissions, denied);
		// Negative asks again, seen as a new request, and keeps the splash open.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		TestSupport.idle();
		assertNotSame(request, shadowOf(splash).getLastRequestedPermission());
		assertFalse(splash.isFinishing());

		splash.onRequestPermissionsResult(101, request.requestedPermissions, denied);
		// Positive closes the splash before any screen size is stored, so heightScreen stays 0.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.idle();
		assertTrue(splash.isFinishing());
		assertEquals(0, Prefs.getInt("heightScreen", 0));
	}

	@Test
	public void displayFormatsTimeAndDateAsSet() {
		Date date = new Date(1797599109000L); // 2026-12-18 13:05:09 UTC
		TimeZone utc = TimeZone.getTimeZone("UTC");
		// With all three flags on, the result is 24-hour time with seconds, two spaces, then the
		// date day first, while is_date_eu_on is not set.
		Prefs.putBoolean("is_24_hours_on", true);
		Prefs.putBoolean("is_seconds_on", true);
		Prefs.putBoolean("is_date_on", true);
		assertEquals("13:05:09  18/12/2026", DisplayActivity.formatTime(date, utc));

		// 12-hour mode, no seconds and is_date_eu_on false give the hour with AM/PM and the date
		// month first.
		Prefs.putBoolean("is_24_hours_on", false);
		Prefs.putBoolean("is_seconds_on", false);
		Prefs.putBoolean("is_date_eu_on", false);
		assertEquals("01:05 PM  12/18/2026", DisplayActivity.formatTime(date, utc));

		// With the date off only the time is left; the same instant in Europe/Paris reads an hour
		// later than in UTC.
		Prefs.putBoolean("is_date_on", false);
		assertEquals("02:05 PM", DisplayActivity.formatTime(date, TimeZone.getTimeZone("Europe/Paris")));
	}

	@Test
	public void setPreferancesStoresSizesForPortraitAndLandscape() {
		// Text size is height × 0.03, truncated: 1882 gives 56 and 1920 gives 57. In portrait the
		// first argument is stored as the height, in landscape as the width.
		CommonMethods.setPreferances(1882, 1080, Configuration.ORIENTATION_PORTRAIT);
		assertEquals(1080, Prefs.getInt("widthScreen", 0));
		assertEquals(1882, Prefs.getInt("heightScreen", 0));
		assertEquals(56, Prefs.getInt("textsize", 0));
		assertEquals(324, Prefs.getInt("buttonwidth", 0));

		CommonMethods.setPreferances(1055, 1920, Configuration.ORIENTATION_LANDSCAPE);
		assertEquals(1055, Prefs.getInt("widthScreen", 0));
		assertEquals(1920, Prefs.getInt("heightScreen", 0));
		assertEquals(57, Prefs.getInt("textsize", 0));

		SharePreferanceWrapperSingleton singleton = SharePreferanceWrapperSingleton.getSingletonInstance();
		// The singleton's method takes width before height in portrait, so 1080 and 1882 store the
		// same sizes as the first call.
		singleton.setPreferances(singleton, 1080, 1882, Configuration.ORIENTATION_PORTRAIT);
		assertEquals(1080, Prefs.getInt("widthScreen", 0));
		assertEquals(1882, Prefs.getInt("heightScreen", 0));
	}
}
