/*
 * Stores the app's settings for time zones, alarms, weather cities, custom texts and tweets in
 * five SQLite tables, and turns rows into bean objects and back. Each public method opens the
 * database through the helper, runs one insert, update, delete or query, and reads or writes
 * on/off flags as the strings "on" and "off". Time and weather rows carry a number column that is
 * renumbered from 0 after each insert or delete, and the resulting row count is also saved through
 * Prefs. Most readers stop after 20 rows, so rows beyond the twentieth are never returned, counted
 * or renumbered.
 */
package com.ht.dreamerapplication.utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ht.dreamerapplication.bean.AlarmBean;
import com.ht.dreamerapplication.bean.CustomTextBean;
import com.ht.dreamerapplication.bean.TimeBean;
import com.ht.dreamerapplication.bean.WeatherBean;

import java.util.ArrayList;

/**
 * Opens a single SQLite file through SQLiteOpenHelper, which creates the tables on first use.
 * Every column is declared TEXT, so numbers, times and flags are stored and compared as strings.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	/*
	 * All Static Variables
	 */

	// Database Name
	private static final String DATABASE_NAME = "android_api.sqlite";

	// Current version of database
	private static final int DATABASE_VERSION = 1;

	// Database Tables
	public static final String TABLE_TIME = "table_time";
	public static final String TABLE_ALARM = "table_alarm";
	public static final String TABLE_WEATHER = "table_weather";
	public static final String TABLE_CUSTOM_TEXT = "table_custom_text";
	public static final String TABLE_TWITTER = "table_twitter";

	// Table columns
	private static final String TIMEONOFF = "timeonoff";
	private static final String TIME_ZONE = "timezone";
	
	private static final String WEATHER_ONOFF = "weather_onoff";
	private static final String WEATHER_TEMPERATURE = "temperature";
	private static final String ALARM_ONOFF = "alarmonoff";
	private static final String ALARM_REPEAT = "alarmrepeat";
	private static final String ALARM_LABEL = "alarmlabel";
	private static final String ALARM_SOUND = "alarmsound";
	private static final String ALARM_SNOOZ = "alarmsnooz";
	private static final String ALARM_NUMBER = "alarmnumber";
	private static final String CUSTOM_TEXT_ONOFF = "custom_text_onoff";
	
	public static final String ALARM_TIME = "timealarm";
	public static final String CUSTOM_TEXT = "custom_text";
	public static final String TIME_CITY = "city";

	/**
	 * Has the same column name as TIME_CITY, but the two belong to different tables, so they never
	 * clash.
	 */
	public static final String WEATHER_CITY = "city";
	private static final String WEATHER_CONDITION = "condition";
	/**
	 * Holds the row's position in the list, not a fixed id, because updateAllNumberWeather and
	 * updateAllNumberTime rewrite it on every insert and delete.
	 */
	public static final String WEATHER_NUMBER = "weathrnumber";
	public static final String TIME_NUMBER = "timenumber";

	public static final String TWEET = "tweet";
	
	private Context ctx;

	/*
	 * Query For create tables
	 */
	private String CREATE_TIME_TABLE = "CREATE TABLE " + TABLE_TIME + "("
			+ TIME_ZONE + " TEXT," + TIMEONOFF + " TEXT," + TIME_CITY
			+ " TEXT," + TIME_NUMBER + " TEXT)";

	/**
	 * Readers query with a null column list and read columns by index, so the column order in
	 * these CREATE statements is the index order the getters use. For alarms, indices 0 to 6 are
	 * time, on/off, repeat, label, sound, snooze and number, and changing this order would shift
	 * every getter.
	 */
	private String CREATE_ALARM_TABLE = "CREATE TABLE " + TABLE_ALARM + "("
			+ ALARM_TIME + " TEXT," + ALARM_ONOFF + " TEXT," + ALARM_REPEAT
			+ " TEXT," + ALARM_LABEL + " TEXT," + ALARM_SOUND + " TEXT," + ALARM_SNOOZ + " TEXT," + ALARM_NUMBER + " TEXT)";

	private String CREATE_WEATHER_TABLE = "CREATE TABLE " + TABLE_WEATHER
			+ "(" + WEATHER_ONOFF + " TEXT," + WEATHER_TEMPERATURE + " TEXT,"
			+ WEATHER_CITY + " TEXT," + WEATHER_CONDITION + " TEXT," + WEATHER_NUMBER + " TEXT)";

	private String CREATE_CUSTOM_TEXT_TABLE = "CREATE TABLE "
			+ TABLE_CUSTOM_TEXT + "(" + CUSTOM_TEXT_ONOFF + " TEXT,"
			+ CUSTOM_TEXT + " TEXT)";
	
	private String CREATE_TWEET_TABLE = "CREATE TABLE "
			+ TABLE_TWITTER + "(" + TWEET + " TEXT)";
	/**
	 * 
	 * Constructor
	 * 
	 * @param context
	 * 
	 */
	public DatabaseHandler(Context context) {
		// The helper compares DATABASE_VERSION with the version stored in the file, so raising it
		// makes onUpgrade run on existing installs.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.ctx = context;
	}

	/**
	 * 
	 * Create Tables when DB file not found(for first time)
	 * 
	 */

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file does not exist yet, so changes here reach existing
		// users only through onUpgrade.
		db.execSQL(CREATE_TIME_TABLE);
		db.execSQL(CREATE_ALARM_TABLE);
		db.execSQL(CREATE_WEATHER_TABLE);
		db.execSQL(CREATE_CUSTOM_TEXT_TABLE);
		db.execSQL(CREATE_TWEET_TABLE);
	}

	/**
	 * 
	 * Upgrading database
	 * 
	 */

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_TIME);
		// Every table is dropped and rebuilt, so an upgrade deletes all saved rows rather than
		// migrating them.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ALARM);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_WEATHER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOM_TEXT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_TWITTER);

		// Create tables again
		onCreate(db);

	}

	/**
	 * 
	 * Adding new time detail
	 * 
	 * */
	public void addDetail_Time(String timezone, String visible, String city,
			String type, String timenumber) {
		// Any timenumber passed in is only provisional, because updateAllNumberTime replaces it
		// with the row's list position straight after the insert.
		SQLiteDatabase database = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(TIME_ZONE, timezone); // TimeZone
		values.put(TIMEONOFF, visible); // Visible
		values.put(TIME_CITY, city); // city name
		values.put(TIME_NUMBER, timenumber); // Time Number
		// Inserting Row
		database.insert(TABLE_TIME, null, values);
		// Example: rows numbered "0" and "1" plus a new row inserted with "7" end up numbered 0, 1
		// and 2, and 3 is saved as "numberrowtime".
		updateAllNumberTime(database);

	}

	/**
	 * Adding new alarm detail
	 * 
	 * */
	public void addDetail_Alarm(String time, String onOff, String repeat,
			String label, String sound, String snoozOnOff, String alarmNumber) {
		SQLiteDatabase database = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(ALARM_TIME, time); // ALarm time
		values.put(ALARM_ONOFF, onOff); // ALarm On/Off
		values.put(ALARM_REPEAT, repeat); // ALarm Repeat
		values.put(ALARM_LABEL, label); // ALarm Label
		values.put(ALARM_SOUND, sound); // ALarm Sound
		values.put(ALARM_SNOOZ, snoozOnOff); // ALarm Snooz
		// The alarm number is stored exactly as given, because alarms are not renumbered after an
		// insert the way time and weather rows are.
		values.put(ALARM_NUMBER, alarmNumber); // ALarm Number
		// Inserting Row
		database.insert(TABLE_ALARM, null, values);

	}

	/**
	 * Adding new weather detail
	 * 
	 * */
	public void addDetail_Weather(String type, String temprature, String city,
			String condition, String weathernumber) {
		SQLiteDatabase database = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(WEATHER_ONOFF, type); // Weather
		values.put(WEATHER_TEMPERATURE, temprature); // Temp
		values.put(WEATHER_CITY, city); // city name
		values.put(WEATHER_CONDITION, condition); // condition
		values.put(WEATHER_NUMBER, weathernumber); // WEATHER Number
		// Inserting Row
		database.insert(TABLE_WEATHER, null, values);
		// As with time rows, renumbering replaces the supplied weathernumber with the row's
		// position in the list.
		updateAllNumberWeather(database);

	}

	/**
	 * Adding new custom text detail
	 * 
	 * */
	public void addDetail_CustomText(String onOff, String text) {
		SQLiteDatabase database = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(CUSTOM_TEXT_ONOFF, onOff); // Custom text On/Off
		values.put(CUSTOM_TEXT, text); // Custom text
		// Inserting Row
		database.insert(TABLE_CUSTOM_TEXT, null, values);

	}
	
	/**
	 * Tweets are only appended here, and getTweet reads back a single row, so old tweets stay
	 * until deleteAllTweets or resetTables runs.
	 */
	public void addDetail_tweet(String tweet) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(TWEET, tweet); // Tweet
		database.insert(TABLE_TWITTER, null, values);
	}

	/**
	 * Update ON/OFF time table
	 * */
	public void updateTimeOnOffByCityNumber(String number, boolean status) {
		SQLiteDatabase database = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		// The readers compare against these exact lowercase literals, so other spellings would not
		// count as active in the getActivate methods.
		if (status)
			values.put(TIMEONOFF, "on");
		else
			values.put(TIMEONOFF, "off");

		// Every row whose number equals the argument is updated, and the number is compared as
		// text.
		database.update(TABLE_TIME, values, TIME_NUMBER + "=?",
				new String[] { String.valueOf(number) });
	}

	/**
	 * Update ON/OFF Alarm table
	 * */
	public void updateAlarmOnOffByAlarmTime(String alarmTime, boolean status) {
		SQLiteDatabase database = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		if (status)
			values.put(ALARM_ONOFF, "on");
		else
			values.put(ALARM_ONOFF, "off");

		// The alarm time serves as the key, so all alarms sharing that time are switched together.
		database.update(TABLE_ALARM, values,
				ALARM_TIME + "=?", new String[] { String.valueOf(alarmTime) });
	}

	/**
	 * Update all settings of the alarm with the given time
	 * */
	public void replaceAlarmByTime(String time, String onOff, String repeat,
			String label, String sound, String snoozOnOff) {

		SQLiteDatabase database = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(ALARM_ONOFF, onOff); // Alarm On/Off
		values.put(ALARM_REPEAT, repeat); // Alarm Repeat
		values.put(ALARM_LABEL, label); // Alarm Label
		values.put(ALARM_SOUND, sound); // Alarm Sound
		values.put(ALARM_SNOOZ, snoozOnOff); // Alarm Snooz

		// The time column is left unchanged and stays the key. The alarm number is not in the
		// values, so it keeps its stored value.
		database.update(TABLE_ALARM, values, ALARM_TIME + "=?",
				new String[] { String.valueOf(time) });
	}

	/**
	 * Update Alarm time of Alarm
	 * */
	public void updateAlarmByAlarmTime(String currentAlarmTime, String newAlarmTime) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(ALARM_TIME, newAlarmTime); // Time

		// This rewrites the key column itself, so later lookups, toggles and deletes for this
		// alarm must pass newAlarmTime.
		database.update(TABLE_ALARM, values, ALARM_TIME + "=?",
				new String[] { String.valueOf(currentAlarmTime) });
	}

	/**
	 * Update ON/OFF Weather table
	 * */
	public void updateWeatherOnOffByNumber(String number, boolean status) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		if (status)
			values.put(WEATHER_ONOFF, "on");
		else
			values.put(WEATHER_ONOFF, "off");
		database.update(TABLE_WEATHER, values, WEATHER_NUMBER + "=?",
				new String[] { String.valueOf(number) });
	}

	/**
	 * Update weather table
	 * */
	public void updateWetherByCity(String city, String temp, String condition) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(WEATHER_TEMPERATURE, temp);
		values.put(WEATHER_CONDITION, condition);
		// Every weather row for that city receives the same temperature and condition.
		database.update(TABLE_WEATHER, values, WEATHER_CITY + "=?",
				new String[] { String.valueOf(city) });
	}

	/**
	 * Update weather city data table
	 * */
	public void updateWeatherCityDataByCity(String currentCity, String city,
			String temp, String condition) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(WEATHER_CITY, city);
		values.put(WEATHER_TEMPERATURE, temp);
		values.put(WEATHER_CONDITION, condition);
		// Renames the city as well, so later updates by city must use the new name.
		database.update(TABLE_WEATHER, values, WEATHER_CITY + "=?",
				new String[] { String.valueOf(currentCity) });
	}

	/**
	 * Update ON/OFF Custom text table
	 * */
	public void updateCustomTextOnOffByCity(String text, boolean status) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		if (status)
			values.put(CUSTOM_TEXT_ONOFF, "on");
		else
			values.put(CUSTOM_TEXT_ONOFF, "off");
		// Rows are matched by their text value, so two identical texts are switched on or off
		// together.
		db.update(TABLE_CUSTOM_TEXT, values, CUSTOM_TEXT + "=?",
				new String[] { String.valueOf(text) });
	}

	/**
	 * Function to delete record from time table
	 * */
	public void deleteTimeByNumber(String number) {
		SQLiteDatabase database = this.getWritableDatabase();
		// The delete removes every row with that number, and the remaining rows are then
		// renumbered so the numbers run 0, 1, 2 and so on without gaps.
		boolean deleted = database.delete(TABLE_TIME, TIME_NUMBER + "=?",
				new String[] { String.valueOf(number) }) > 0;
		updateAllNumberTime(database);
		Log.i("deleted == ", "" + deleted);
	}

	/**
	 * 
	 * After delete record From TIME table then we have to update number for
	 * TIME table
	 * */
	public void updateAllNumberTime(SQLiteDatabase db) {
		SQLiteDatabase database;
		// Reuses the caller's handle when it is still open. Otherwise it asks the helper for a
		// writable one again.
		if(db.isOpen()){
			 database = db;	
		}else{
			 database = this.getWritableDatabase();
		}
		int i;
		// getTimeData is re-read on every pass, so the row at position i is read after earlier
		// passes have already written their numbers. Example: numbers "0","2","3" after a delete
		// become 0,1,2, and only the first 20 rows are touched.
		for (i = 0; i < getTimeData().size(); i++) {
			ContentValues values = new ContentValues();
			values.put(TIME_NUMBER, i);
			database.update(TABLE_TIME, values, TIME_NUMBER + "=?",
					new String[] { String.valueOf(getTimeData().get(i).strNumber) });
		}
		// i ends equal to the number of rows renumbered, at most 20, and it is saved under
		// "numberrowtime".
		Prefs.putInt("numberrowtime", i);
		getTimeData();
	}

	/**
	 * Function to delete record from Alarm table
	 * */
	public void deleteAlarmByTime(String time) {
		SQLiteDatabase database = this.getWritableDatabase();
		// Alarms are not renumbered after a delete, so the remaining alarm numbers may have gaps.
		boolean deleted = database.delete(TABLE_ALARM, ALARM_TIME + "=?",
				new String[] { String.valueOf(time) }) > 0;
		Log.i("deleted == ", "" + deleted);

	}

	/**
	 * Function to delete record from weather table
	 * */
	public void deleteWeatherByNumber(String number) {
		SQLiteDatabase database = this.getWritableDatabase();
		boolean deleted = database.delete(TABLE_WEATHER, WEATHER_NUMBER + "=?",
				new String[] { String.valueOf(number) }) > 0;
		updateAllNumberWeather(database);
		Log.i("deleted == ", "" + deleted);
	}

	/**
	 * 
	 * After deleting any row of weather table then we need to Update Number
	 * Column value in DataBase
	 */
	public void updateAllNumberWeather(SQLiteDatabase db) {
		SQLiteDatabase database;
		if(db.isOpen()){
			 database = db;	
		}else{
			 database = this.getWritableDatabase();
		}
		int i;
		// This works the same way as updateAllNumberTime. For example, weather numbers "1","2"
		// left after deleting "0" become 0 and 1.
		for (i = 0; i < getWeatherData().size(); i++) {
			ContentValues values = new ContentValues();
			values.put(WEATHER_NUMBER, i);
			database.update(TABLE_WEATHER, values, WEATHER_NUMBER + "=?",
					new String[] { String.valueOf(getWeatherData().get(i).strNumber) });
		}
		// Saves the renumbered row count, 0 for an empty table, under "numberrowweather".
		Prefs.putInt("numberrowweather", i);
	}

	/**
	 * Function to delete record from Custom text table
	 * */
	public void deleteCustomTextByText(String text) {
		SQLiteDatabase database = this.getWritableDatabase();
		boolean deleted = database.delete(TABLE_CUSTOM_TEXT, CUSTOM_TEXT + "=?",
				new String[] { String.valueOf(text) }) > 0;
		Log.i("deleted == ", "" + deleted);
	}
	
	/**
	 * Function to delete all tweets
	 * */
	public void deleteAllTweets() {
		SQLiteDatabase database = this.getWritableDatabase();
		// A null where clause removes every row. deleted is false only when the table was already
		// empty.
		boolean deleted = database.delete(TABLE_TWITTER, null, null) > 0;
		Log.i("deleted == ", "" + deleted);
	}

	/**
	 * Function to get data (up to 20 rows) from time table
	 * */
	public ArrayList<TimeBean> getTimeData() {
		ArrayList<TimeBean> timeList = new ArrayList<TimeBean>();
		TimeBean timeBean;
		SQLiteDatabase database = this.getReadableDatabase();
		// No columns, selection or ORDER BY are given, so all columns come back in table order and
		// rows come back in whatever order SQLite returns them.
		Cursor cursor = database.query(TABLE_TIME, null, null, null, null,
				null, null);
		int count = 0;
		while (cursor.moveToNext()) {
			count++;
			timeBean = new TimeBean();
			timeBean.setTimezone(cursor.getString(0));
			timeBean.setTimeonoff(cursor.getString(1));
			timeBean.setCityname(cursor.getString(2));
			timeBean.strNumber = cursor.getString(3);
			timeList.add(timeBean);
			// The count is checked after the row is added, so the list holds at most 20 beans.
			if (count == 20) {
				break;
			}
		}
		cursor.close();
		return timeList;
	}

	/**
	 * Function to check whether any time is on
	 * */
	public boolean isAnyOneTimeIsOn() {
		SQLiteDatabase database = this.getReadableDatabase();
		Cursor cursor = database.query(TABLE_TIME, null, null, null, null,
				null, null);
		int count = 0;
		while (cursor.moveToNext()) {
			count++;
			// Column 1 is the on/off flag and is compared case-insensitively. A null flag throws
			// NullPointerException.
			if (cursor.getString(1).equalsIgnoreCase("on")) {
				cursor.close();
				return true;
			}
			if (count == 20) {
				break;
			}
		}
		cursor.close();
		return false;
	}

	/**
	 * Function to get all activate time
	 * */
	public ArrayList<TimeBean> getActivateTimeData() {
		ArrayList<TimeBean> timeList = new ArrayList<TimeBean>();
		TimeBean timeBean;
		SQLiteDatabase database = this.getReadableDatabase();
		Cursor cursor = database.query(TABLE_TIME, null, null, null, null,
				null, null);
		int count = 0;
		while (cursor.moveToNext()) {
			count++;
			timeBean = new TimeBean();
			timeBean.setTimezone(cursor.getString(0));
			timeBean.setTimeonoff(cursor.getString(1));
			timeBean.setCityname(cursor.getString(2));
			timeBean.strNumber = cursor.getString(3);
			// Unlike isAnyOneTimeIsOn, this check is case-sensitive, so a row stored as "ON" makes
			// that method return true but is left out here.
			if (timeBean.getTimeonoff().equals("on"))
				timeList.add(timeBean);
			if (count == 20) {
				break;
			}
		}
		cursor.close();
		return timeList;
	}

	/**
	 * Function to get data (up to 20 rows) from alarm table
	 * */
	public ArrayList<AlarmBean> getAllAlarmData() {
		ArrayList<AlarmBean> alarmList = new ArrayList<AlarmBean>();
		AlarmBean alarmBean;
		SQLiteDatabase database = this.getReadableDatabase();
		Cursor cursor = database.query(TABLE_ALARM, null, null, null, null,
				null, null);
		int count = 0;
		while (cursor.moveToNext()) {
			count++;
			alarmBean = new AlarmBean();
			alarmBean.setTime(cursor.getString(0));
			alarmBean.setOnOff(cursor.getString(1));
			alarmBean.setRepeat(cursor.getString(2));
			alarmBean.setLabel(cursor.getString(3));
			alarmBean.setSound(cursor.getString(4));
			alarmBean.setSnoozOnOff(cursor.getString(5));
			alarmBean.setAlarmNumber(cursor.getString(6));
			alarmList.add(alarmBean);
			if (count == 20) {
				break;
			}
		}
		cursor.close();
		return alarmList;
	}

	/**
	 * Function to check whether any alarm is on
	 * */
	public boolean isAnyAlarmIsOn() {
		SQLiteDatabase database = this.getReadableDatabase();
		Cursor cursor = database.query(TABLE_ALARM, null, null, null, null,
				null, null);
		int count = 0;
		while (cursor.moveToNext()) {
			count++;
			// As with time, only the first 20 alarms are checked, so an active alarm beyond them
			// returns false.
			if (cursor.getString(1).equalsIgnoreCase("on")) {
				cursor.close();
				return true;
			}
			if (count == 20) {
				break;
			}
		}
		cursor.close();
		return false;
	}

	/**
	 * Function to get all activate Alarm
	 * */
	public ArrayList<AlarmBean> getActivateAlarmData() {
		ArrayList<AlarmBean> alarmBeans = new ArrayList<AlarmBean>();
		AlarmBean alarmBean;
		SQLiteDatabase database = this.getReadableDatabase();
		Cursor cursor = database.query(TABLE_ALARM, null, null, null, null,
				null, null);
		int count = 0;
		while (cursor.moveToNext()) {
			count++;
			alarmBean = new AlarmBean();
			alarmBean.setTime(cursor.getString(0));
			alarmBean.setOnOff(cursor.getString(1));
			alarmBean.setRepeat(cursor.getString(2));
			alarmBean.setLabel(cursor.getString(3));
			alarmBean.setSound(cursor.getString(4));
			alarmBean.setSnoozOnOff(cursor.getString(5));
			alarmBean.setAlarmNumber(cursor.getString(6));
			if (alarmBean.getOnOff().equals("on"))
				alarmBeans.add(alarmBean);
			if (count == 20) {
				break;
			}
		}
		cursor.close();
		return alarmBeans;
	}

	/**
	 * Return position of Alarm
	 * */
	public int getAlarmPositionByTime(String time) {
		// Only the first 20 alarms from getAllAlarmData are searched, so an alarm beyond them
		// yields -1.
		ArrayList<AlarmBean> list = getAllAlarmData();
		Log.i("ff", "" + list);
		for (int i = 0; i < list.size(); i++) {
			if (time.equals(list.get(i).getTime())) {
				Log.i("ff", "" + list.get(i).getAlarmNumber());
				// The stored alarm number is parsed as an int, so a non-numeric value throws
				// NumberFormatException. -1 means no alarm had that time.
				return Integer.parseInt(list.get(i).getAlarmNumber());
			}
		}
		return -1;
	}

	/**
	 * Return Alarm with the given time (empty bean if none)
	 * */
	public AlarmBean getAlarmBeanByTime(String time) {
		AlarmBean myBean = new AlarmBean();
		AlarmBean alarmBean;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur = db.query(TABLE_ALARM, null, null, null, null, null, null);
		int x = 0;
		while (cur.moveToNext()) {
			x++;
			alarmBean = new AlarmBean();
			alarmBean.setTime(cur.getString(0));
			alarmBean.setOnOff(cur.getString(1));
			alarmBean.setRepeat(cur.getString(2));
			alarmBean.setLabel(cur.getString(3));
			alarmBean.setSound(cur.getString(4));
			alarmBean.setSnoozOnOff(cur.getString(5));
			alarmBean.setAlarmNumber(cur.getString(6));
			// A later match overwrites an earlier one, so the last matching alarm among the first
			// 20 is returned. When none match, the bean is a fresh, empty AlarmBean rather than
			// null.
			if (alarmBean.getTime().equals(time))
				myBean = alarmBean;
			if (x == 20) {
				break;
			}
		}
		cur.close();
		return myBean;
	}

	/**
	 * Function to get data (up to 20 rows) from weather table
	 * */
	public ArrayList<WeatherBean> getWeatherData() {
		ArrayList<WeatherBean> weatherList = new ArrayList<WeatherBean>();
		WeatherBean bean;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur = db.query(TABLE_WEATHER, null, null, null, null, null, null);
		int x = 0;
		while (cur.moveToNext()) {
			x++;
			bean = new WeatherBean();
			bean.setOnOff(cur.getString(0));
			bean.setWeatherTemperature(cur.getString(1));
			bean.setCityname(cur.getString(2));
			bean.setCondition(cur.getString(3));
			// For weather, index 0 is the on/off flag and index 4 is the position number.
			bean.strNumber = cur.getString(4);
			weatherList.add(bean);
			if (x == 20) {
				break;
			}
		}
		cur.close();
		return weatherList;
	}

	/**
	 * Function to check whether any Weather is on
	 * */
	public boolean isAnyOneWeatherIsOn() {
		SQLiteDatabase database = this.getReadableDatabase();
		Cursor cursor = database.query(TABLE_WEATHER, null, null, null, null,
				null, null);
		int count = 0;
		while (cursor.moveToNext()) {
			count++;
			// Weather keeps its on/off flag in column 0, not column 1 as in the time and alarm
			// tables.
			if (cursor.getString(0).equalsIgnoreCase("on")) {
				cursor.close();
				return true;
			}
			if (count == 20) {
				break;
			}
		}
		cursor.close();
		return false;
	}

	/**
	 * Function to get all activate Weather
	 * */
	public ArrayList<WeatherBean> getActivateWeatherData() {
		ArrayList<WeatherBean> weatherList = new ArrayList<WeatherBean>();
		WeatherBean bean;
		SQLiteDatabase database = this.getReadableDatabase();
		Cursor cursor = database.query(TABLE_WEATHER, null, null, null, null,
				null, null);
		int count = 0;
		while (cursor.moveToNext()) {
			count++;
			bean = new WeatherBean();
			bean.setOnOff(cursor.getString(0));
			bean.setWeatherTemperature(cursor.getString(1));
			bean.setCityname(cursor.getString(2));
			bean.setCondition(cursor.getString(3));
			bean.strNumber = cursor.getString(4);
			if (bean.getOnOff().equals("on"))
				weatherList.add(bean);
			if (count == 20) {
				break;
			}
		}
		cursor.close();
		return weatherList;
	}

	/**
	 * Function to get data (up to 20 rows) from custom text table
	 * */
	public ArrayList<CustomTextBean> getCustomTextData() {
		ArrayList<CustomTextBean> customTextList = new ArrayList<CustomTextBean>();
		CustomTextBean bean;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur = db.query(TABLE_CUSTOM_TEXT, null, null, null, null, null,
				null);
		int x = 0;
		while (cur.moveToNext()) {
			x++;
			bean = new CustomTextBean();
			bean.setOnOff(cur.getString(0));
			bean.setCustomText(cur.getString(1));
			customTextList.add(bean);
			if (x == 20) {
				break;
			}
		}
		cur.close();
		return customTextList;
	}

	/**
	 * Function to check whether any custom text is on
	 * */
	public boolean isAnyOneCustomTextIsOn() {
		SQLiteDatabase database = this.getReadableDatabase();
		Cursor cursor = database.query(TABLE_CUSTOM_TEXT, null, null, null,
				null, null, null);
		int count = 0;
		while (cursor.moveToNext()) {
			count++;
			if (cursor.getString(0).equalsIgnoreCase("on")) {
				cursor.close();
				return true;
			}
			if (count == 20) {
				break;
			}
		}
		cursor.close();
		return false;
	}

	/**
	 * Function to get all activate custom text
	 * */
	public ArrayList<CustomTextBean> getActivateCustomTextData() {
		ArrayList<CustomTextBean> customTextList = new ArrayList<CustomTextBean>();
		CustomTextBean bean;
		SQLiteDatabase database = this.getReadableDatabase();
		Cursor cursor = database.query(TABLE_CUSTOM_TEXT, null, null, null,
				null, null, null);
		int count = 0;
		while (cursor.moveToNext()) {
			count++;
			bean = new CustomTextBean();
			bean.setOnOff(cursor.getString(0));
			bean.setCustomText(cursor.getString(1));
			if (bean.getOnOff().equals("on"))
				customTextList.add(bean);
			if (count == 20) {
				break;
			}
		}
		cursor.close();
		return customTextList;
	}

	/**
	 * Function to get Tweet
	 * */
	public ArrayList<String> getTweet() {
		ArrayList<String> tweetList = new ArrayList<String>();
		SQLiteDatabase database = this.getReadableDatabase();
		Cursor cursor = database.query(TABLE_TWITTER, null, null, null,
				null, null, null);
		// Uses if rather than while, so the list holds at most the first tweet row and is empty
		// when the table is empty.
		if (cursor.moveToNext()) {
			tweetList.add(cursor.getString(0));
		}
		cursor.close();
		return tweetList;
	}
	/**
	 * Function to clear all tables
	 * */
	public void resetTables() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_TIME, null, null);
		db.delete(TABLE_ALARM, null, null);
		db.delete(TABLE_WEATHER, null, null);
		db.delete(TABLE_TWITTER, null, null);
		db.delete(TABLE_CUSTOM_TEXT, null, null);
		// Closes the shared handle. Later calls get it back through getWritableDatabase or
		// getReadableDatabase.
		db.close();
	}

	/**
	 * Table and column names are joined into the SQL as they are, so only the constants above
	 * should be passed; the key goes in as a bound argument.
	 */
	public boolean isKeyAlreadyExists(String table, String keyColumn,
			String key) {
		// Select query to fetch rows for given key and column name
		SQLiteDatabase database = this.getReadableDatabase();
		Cursor cursor = database.query(table, new String[] { keyColumn },
				keyColumn + " = ?", new String[] { key }, null, null, null,
				null);
		// Returns true if at least one matching row exists, however many there are.
		if (cursor.moveToFirst()) {
			cursor.close();
			return true;
		} else {
			cursor.close();
			return false;
		}
	}
}
