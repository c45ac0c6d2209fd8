/*
 * Runs two launches of the app and, between them, prints the layout sizes kept in Prefs and every
 * clock and weather row that DatabaseHandler returns, plus the first custom text. Each launch
 * Intent becomes a live activity by loading the class its component names. Each screen is printed
 * by walking its view tree from the decor view down. setUpHost runs once, before either launch.
 */
package com.ht.dreamerapplication;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ht.dreamerapplication.bean.TimeBean;
import com.ht.dreamerapplication.bean.WeatherBean;
import com.ht.dreamerapplication.utility.DatabaseHandler;
import com.ht.dreamerapplication.utility.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, and prints what it shows; no test. The host's
 * part (permissions allowed, a location, the web-service stand-in) is TestSupport.setUpHost.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		TestSupport.setUpHost();
		Activity first = open(TestSupport.launch());
		print("First launch", first);
		System.out.println("Stored layout sizes: widthScreen=" + Prefs.getInt("widthScreen", 0) + " heightScreen="
				+ Prefs.getInt("heightScreen", 0) + " textsize=" + Prefs.getInt("textsize", 0));
		DatabaseHandler dbh = new DatabaseHandler(first);
		for (TimeBean time : dbh.getTimeData()) {
			System.out.println("Clock row " + time.strNumber + ": " + time.getCityname() + " " + time.getTimezone() + " " + time.getTimeonoff());
		}
		for (WeatherBean weather : dbh.getWeatherData()) {
			System.out.println("Weather row " + weather.strNumber + ": " + weather.getCityname() + " "
					+ weather.getWeatherTemperature() + " " + weather.getCondition() + " " + weather.getOnOff());
		}
		// Only the first custom text row is read, so an empty list makes get(0) throw.
		System.out.println("Custom text: " + dbh.getCustomTextData().get(0).getCustomText());
		print("Second launch", open(TestSupport.launch()));
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		// The Intent names its target only as a component, so its class is loaded by that name. A
		// class that is not an Activity fails here with ClassCastException.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() drives create, start, resume and visible, so the views printed are those of a
		// resumed screen.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void print(String title, Activity screen) {
		System.out.println("== " + title + ": " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Only visible TextViews print, and Buttons count as TextViews. A hidden ViewGroup is
		// still walked, so its visible text children print too.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
