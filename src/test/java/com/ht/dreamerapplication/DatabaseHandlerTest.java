/*
 * Checks DatabaseHandler on its own, with empty tables and no host setup: how rows are numbered
 * and renumbered, how row counts are mirrored in preferences, and how custom text and alarms are
 * found by their text.
 */
package com.ht.dreamerapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ht.dreamerapplication.utility.DatabaseHandler;
import com.ht.dreamerapplication.utility.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

	private final DatabaseHandler dbh = new DatabaseHandler(RuntimeEnvironment.getApplication());

	@Test
	public void rowsAreRenumberedAfterInsertAndDelete() {
		// The passed numbers "7" and "9" are not kept: rows read back numbered by position, "0"
		// and "1", and numberrowtime counts them.
		dbh.addDetail_Time("Europe/London", "on", "Local Time", null, "7");
		dbh.addDetail_Time("Asia/Tokyo", "on", "Tokyo", null, "9");
		assertEquals("0", dbh.getTimeData().get(0).strNumber);
		assertEquals("1", dbh.getTimeData().get(1).strNumber);
		assertEquals(2, Prefs.getInt("numberrowtime", 0));
		// Deleting number 0 moves Tokyo to position 0, renumbers it and lowers the count.
		dbh.deleteTimeByNumber("0");
		assertEquals("Tokyo", dbh.getTimeData().get(0).getCityname());
		assertEquals("0", dbh.getTimeData().get(0).strNumber);
		assertEquals(1, Prefs.getInt("numberrowtime", 0));

		dbh.addDetail_Weather("on", "12", "London", "Clouds", "5");
		dbh.addDetail_Weather("on", "18", "Tokyo", "Clear", "6");
		dbh.deleteWeatherByNumber("0");
		assertEquals("Tokyo", dbh.getWeatherData().get(0).getCityname());
		assertEquals("0", dbh.getWeatherData().get(0).strNumber);
		assertEquals(1, Prefs.getInt("numberrowweather", 0));
	}

	@Test
	public void keysAndAlarmsAreFoundByTheirText() {
		assertFalse(dbh.isKeyAlreadyExists(DatabaseHandler.TABLE_CUSTOM_TEXT, DatabaseHandler.CUSTOM_TEXT, "Hello"));
		dbh.addDetail_CustomText("on", "Hello");
		assertTrue(dbh.isKeyAlreadyExists(DatabaseHandler.TABLE_CUSTOM_TEXT, DatabaseHandler.CUSTOM_TEXT, "Hello"));

		// A missing alarm gives -1 and a bean with null fields, not null. An added one reports the
		// "3" passed last, and only an exact time matches.
		assertEquals(-1, dbh.getAlarmPositionByTime("07:00"));
		assertNull(dbh.getAlarmBeanByTime("07:00").getTime());
		dbh.addDetail_Alarm("07:00", "on", "Never", "Up", "Birds", "on", "3");
		assertEquals(3, dbh.getAlarmPositionByTime("07:00"));
		assertEquals("Up", dbh.getAlarmBeanByTime("07:00").getLabel());
		assertNull(dbh.getAlarmBeanByTime("07:01").getLabel());
	}
}
