/*
 * Drives the clock and weather city searches and checks which outcomes add a database row and
 * which only raise an alert. Each test reaches a search screen from the menu, fills in a place
 * through the Places autocomplete screen with choosePlace, then reads rows back through
 * DatabaseHandler. Index 0 of each table is already taken when a test begins. The clock search
 * sits behind the isPurchased preference, which openCitySearch sets directly.
 */
package com.ht.dreamerapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import com.bluetrigger.dreamme.R;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.ht.dreamerapplication.bean.TimeBean;
import com.ht.dreamerapplication.bean.WeatherBean;
import com.ht.dreamerapplication.util.IabHelper;
import com.ht.dreamerapplication.util.IabResult;
import com.ht.dreamerapplication.util.Purchase;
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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CitySearchTest {

	/**
	 * Shares the app's database with the screens, so rows they write are visible here.
	 */
	private DatabaseHandler dbh;

	@Before
	public void setUp() throws Exception {
		TestSupport.setUpHost();
		dbh = new DatabaseHandler(RuntimeEnvironment.getApplication());
	}

	/**
	 * Accepting the upgrade with the screen's own billing helper changes nothing. Once mHelper is
	 * replaced, the same two taps set isPurchased, and only then does the add button open
	 * SearchCityActivity.
	 */
	@Test
	public void addCityUnpaidShowsUpgradeAndOnlyASuccessfulPurchaseUnlocksIt() {
		ClockSettingActivity clock = TestSupport.openFromMenu(R.id.btn_clock, ClockSettingActivity.class);
		clock.findViewById(R.id.btn_add).performClick();
		assertEquals(clock.getString(R.string.upgardetodreamprotoaddmoredata), TestSupport.alertMessage());

		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.idle();
		assertFalse(Prefs.getBoolean("isPurchased", false));
		assertNull(shadowOf(clock).getNextStartedActivity());
		assertFalse(clock.isFinishing());

		// Billing that completes the purchase: set by this test alone
		clock.mHelper = new IabHelper(clock, "") {
			// Calls the listener at once with response 0 and a purchase whose sku is the one
			// requested.
			@Override
			public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
					OnIabPurchaseFinishedListener listener, String extraData) {
				listener.onIabPurchaseFinished(new IabResult(0, "OK"), new Purchase() {
					@Override
					public String getSku() {
						return sku;
					}
				});
			}
		};
		clock.findViewById(R.id.btn_add).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.idle();
		assertTrue(Prefs.getBoolean("isPurchased", false));
		clock.findViewById(R.id.btn_add).performClick();
		TestSupport.idle();
		assertEquals(SearchCityActivity.class.getName(), shadowOf(clock).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * The field keeps the address as chosen, and the coordinates yield the zone Asia/Tokyo.
	 */
	@Test
	public void paidCitySearchAddsClockRowWithPlaceZone() {
		SearchCityActivity search = openCitySearch();
		choosePlace(search, "Tokyo, Japan", "35.6", "139.7");
		assertEquals("Tokyo, Japan", search.edtSearch.getText().toString());

		search.tv_search.performClick();
		TestSupport.idle();
		// The new row follows the existing one at index 0 and is numbered 1.
		TimeBean row = dbh.getTimeData().get(1);
		assertEquals("Tokyo, Japan", row.getCityname());
		assertEquals("Asia/Tokyo", row.getTimezone());
		assertEquals("1", row.strNumber);
		assertTrue(search.isFinishing());

		// The clock screen rebuilt from the returned intent lists only the added city, not row 0,
		// with its switch on.
		Intent back = shadowOf(search).getNextStartedActivity();
		ClockSettingActivity clock = Robolectric.buildActivity(ClockSettingActivity.class, back).setup().get();
		assertEquals(1, clock.lv_Time.getAdapter().getCount());
		Switch rowSwitch = clock.lv_Time.getAdapter().getView(0, null, clock.lv_Time).findViewById(R.id.sw_yes);
		assertTrue(rowSwitch.isChecked());
	}

	@Test
	public void citySearchFailuresAddNoRow() {
		SearchCityActivity search = openCitySearch();
		// Empties the field so the first search has no city.
		search.calc_clear_txt_Prise.performClick();
		search.tv_search.performClick();
		assertEquals(search.getString(R.string.pleaseentercityname), TestSupport.alertMessage());

		choosePlace(search, "Paris, France", "48.8", "2.3");
		// Makes the time-zone lookup fail; ll_search starts the same search as tv_search.
		Prefs.putString(Constants.TIME_ZONE_URL, "http://127.0.0.1:9/timezone");
		search.ll_search.performClick();
		assertEquals(search.getString(R.string.serviceunavailable), TestSupport.alertMessage());

		// With no active network the search stops at the connection alert.
		shadowOf((ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		search.tv_search.performClick();
		assertEquals(search.getString(R.string.configureinternet), TestSupport.alertMessage());
		assertEquals(1, dbh.getTimeData().size());
		assertFalse(search.isFinishing());

		// A search screen opened later has no place of its own until one is chosen on it
		SearchCityActivity again = Robolectric.buildActivity(SearchCityActivity.class).setup().get();
		again.tv_search.performClick();
		assertEquals(again.getString(R.string.pleaseentercityname), TestSupport.alertMessage());
	}

	/**
	 * The weather field shows the address with its spaces removed, and that text is stored as the
	 * city name. The row goes in at index 1, switched on, with temperature "46" and condition
	 * "Rain".
	 */
	@Test
	public void weatherSearchAddsRowWithStandInWeather() {
		SearchWeatherCityActivity search = TestSupport.openFromMenu(R.id.btn_weather, SearchWeatherCityActivity.class);
		Prefs.putString("teperature_unit", "F");
		choosePlace(search, "New York, NY, USA", "40.7", "-74.0");
		assertEquals("NewYork,NY,USA", search.edtSearch.getText().toString());

		search.findViewById(R.id.tv_search).performClick();
		TestSupport.idle();
		List<WeatherBean> rows = dbh.getWeatherData();
		assertEquals(2, rows.size());
		assertEquals("NewYork,NY,USA", rows.get(1).getCityname());
		assertEquals("46", rows.get(1).getWeatherTemperature());
		assertEquals("Rain", rows.get(1).getCondition());
		assertEquals("on", rows.get(1).getOnOff());
		assertTrue(search.isFinishing());
	}

	/**
	 * An unknown place leaves the one existing weather row alone and keeps the screen open.
	 */
	@Test
	public void unknownWeatherCityShowsAlertAndAddsNothing() {
		SearchWeatherCityActivity search = TestSupport.openFromMenu(R.id.btn_weather, SearchWeatherCityActivity.class);
		choosePlace(search, "Atlantis", "0", "0");
		search.findViewById(R.id.ll_search).performClick();
		assertEquals(search.getString(R.string.citynotfound), TestSupport.alertMessage());
		assertEquals(1, dbh.getWeatherData().size());
		assertFalse(search.isFinishing());

		SearchWeatherCityActivity again = Robolectric.buildActivity(SearchWeatherCityActivity.class).setup().get();
		again.findViewById(R.id.tv_search).performClick();
		assertEquals(again.getString(R.string.pleaseentercityname), TestSupport.alertMessage());
	}

	/** The city search, behind the purchase check: a test alone sets it to paid. */
	private static SearchCityActivity openCitySearch() {
		// With the flag set, the add tap opens the search screen and finishes the clock screen;
		// the intent it started is used to build the search screen.
		Prefs.putBoolean("isPurchased", true);
		ClockSettingActivity clock = TestSupport.openFromMenu(R.id.btn_clock, ClockSettingActivity.class);
		clock.findViewById(R.id.btn_add).performClick();
		assertTrue(clock.isFinishing());
		return Robolectric.buildActivity(SearchCityActivity.class, shadowOf(clock).getNextStartedActivity()).setup().get();
	}

	/** Taps the search field and types the place into the Places stand-in's screen. */
	private static void choosePlace(Activity search, String address, String lat, String lng) {
		// The tap starts the autocomplete screen for a result, and its intent is kept to pair the
		// reply.
		search.findViewById(R.id.edtSearch).performClick();
		Intent places = shadowOf(search).getNextStartedActivityForResult().intent;
		AutocompleteActivity screen = Robolectric.buildActivity(AutocompleteActivity.class, places).setup().get();
		// The form's children are the address, latitude and longitude fields in that order, then
		// at index 3 the view whose click sets the result.
		ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText(address);
		((EditText) form.getChildAt(1)).setText(lat);
		((EditText) form.getChildAt(2)).setText(lng);
		form.getChildAt(3).performClick();
		// Delivers that result to the search screen against the original request, as a return from
		// the autocomplete screen would.
		shadowOf(search).receiveResult(places, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}
}
