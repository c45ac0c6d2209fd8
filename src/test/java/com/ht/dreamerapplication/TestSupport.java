package com.ht.dreamerapplication;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.ht.dreamerapplication.utility.Constants;
import com.ht.dreamerapplication.utility.Prefs;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;

import servicestandin.WebServiceStandIn;

/** The host's part for the tests: permissions, a location in Paris, media data and the stand-in services. */
final class TestSupport {

	private static HttpServer standIn;

	static void setUpHost() throws IOException {
		// doInBackground runs on the calling thread, so only the result post to the main looper
		// remains for idle() to run.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Every data source reports a 500 ms length and no prepare delay.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// The field is static, so later set-ups in the same JVM reuse this server and its port.
		if (standIn == null) {
			standIn = WebServiceStandIn.start(0, Paths.get(WebServiceStandIn.DATA_FILE));
		}
		String base = "http://127.0.0.1:" + standIn.getAddress().getPort();
		// Written on every set-up, not only when the server starts.
		Prefs.putString(Constants.WEATHER_URL, base + "/weather");
		Prefs.putString(Constants.TIME_ZONE_URL, base + "/timezone");
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location paris = new Location(LocationManager.GPS_PROVIDER);
		paris.setLatitude(48.85);
		paris.setLongitude(2.35);
		location.setLastKnownLocation(LocationManager.GPS_PROVIDER, paris);
	}

	/** Launches the splash, lets its 3 seconds pass and answers the screen it opened. */
	static Intent launch() {
		Activity splash = Robolectric.buildActivity(ScreenCalculationActivity.class).setup().get();
		// Runs the splash's delayed posts that fall due within 3 seconds of fake time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return shadowOf(splash).getNextStartedActivity();
	}

	/** The first launch, then the screen that the menu's button opens. */
	static <T extends Activity> T openFromMenu(int button, Class<T> screen) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch()).setup().get();
		home.findViewById(button).performClick();
		return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	/** The message of the alert dialog shown last, after its clicks have run. */
	static String alertMessage() {
		// Runs pending clicks first, since they may show or change the latest dialog.
		idle();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
