package com.ht.dreamerapplication.utility;

/**
 * Prefs keys and the web services' settings.
 */
public class Constants {

	public static final String AUTO_ON_TIME = "auto_on_time";
	public static final String AUTO_OFF_TIME = "auto_off_time";
	public static final String AUTO_ON_SWITCH_VALUE = "auto_on_switch_value";
	public static final String AUTO_OFF_SWITCH_VALUE = "auto_off_switch_value";
	public static final String IS_MIRROR_TEXT_VALUE_SAVED = "is_mirror_text_value_saved";
	public static final String IS_MIRROR_TEXT_ON = "is_mirror_text_on";

	// Prefs keys of the services' base URLs, and the real services as their defaults
	public static final String WEATHER_URL = "weather_url";
	public static final String WEATHER_URL_DEFAULT = "https://api.openweathermap.org/data/2.5/weather";
	public static final String TIME_ZONE_URL = "time_zone_url";
	public static final String TIME_ZONE_URL_DEFAULT = "https://maps.googleapis.com/maps/api/timezone/json";

	public static final String WEATHER_API_KEY = "YOUR_WEATHER_API_KEY";
	public static final String TIME_ZONE_API_KEY = "YOUR_PLACES_API_KEY";
}
