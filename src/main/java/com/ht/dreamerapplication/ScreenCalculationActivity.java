/*
 * Runs a splash screen that first obtains network-state and location permissions on Android 6.0
 * and later. It then measures the display, stores screen sizes and first-run defaults, and after
 * three seconds opens HomeActivity on the first launch or DisplayActivity afterwards.
 * redirectScreen is reached either directly from checkPermision or from onRequestPermissionsResult
 * once all three permissions are granted. It calls init, which fills metrics, widthScreen and
 * heightScreen before MyAsyncTask subtracts the status bar height, and then seeds Prefs and the
 * database. Each default block checks a Prefs value first, so a later launch skips the block once
 * that value is set.
 */
package com.ht.dreamerapplication;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.bluetrigger.dreamme.R;
import com.ht.dreamerapplication.parser.FindCurrentLatLong;
import com.ht.dreamerapplication.parser.LatLongLocalCityAsync;
import com.ht.dreamerapplication.utility.CommonMethods;
import com.ht.dreamerapplication.utility.Constants;
import com.ht.dreamerapplication.utility.DatabaseHandler;
import com.ht.dreamerapplication.utility.MessageAlertDialog;
import com.ht.dreamerapplication.utility.OnYesPress;
import com.ht.dreamerapplication.utility.Prefs;

import java.util.Calendar;
import java.util.TimeZone;

public class ScreenCalculationActivity extends Activity{

	private int widthScreen = 0;
	private int heightScreen = 0;
	private int statusBarHeight;	
	private int orientation;
	private int titleBarHeight;
	
	private DisplayMetrics metrics;
	private DatabaseHandler dbh;
	
	/**
	 * Fixed status bar heights in pixels, chosen by density bucket in getStatusBarHeight.
	 */
	private final int LOW_DPI_STATUS_BAR_HEIGHT = 19;
	private final int MEDIUM_DPI_STATUS_BAR_HEIGHT = 25;
	private final int HIGH_DPI_STATUS_BAR_HEIGHT = 38;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.layout_splash);
			checkPermision();
							
	}

	public void checkPermision()
	{
		// Below API 23, permissions are granted at install, so the flow goes straight to
		// redirectScreen.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
		{
	        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED 
	        	|| ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED 
	        	|| ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) 
	        {
				    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
				    	{										
							// Requests all three permissions even if only one is missing; the
							// answer arrives in onRequestPermissionsResult with request code 101.
							requestPermissions(new String[] { android.Manifest.permission.ACCESS_NETWORK_STATE,android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION },
							101);										
				    	}
	        }
	        else  redirectScreen();
	    } 
		else 
	    {
	     	redirectScreen();
	    }       
	  }
	
	public void redirectScreen(){		
			FindCurrentLatLong.getSingletonInstance().setPreference(this);			
			hideSystemUI();
			heightScreen = 0;
			
			// dbh is created before the default-seeding call that uses it.
			dbh = new DatabaseHandler(this);
			init();
			setDefaultValuesInDataBase();
			
			// After a three second delay, the first completed splash finds firstTimeLaunch false,
			// sets it and opens HomeActivity; every later splash opens DisplayActivity.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// A splash that the user has left opens nothing
					if(isFinishing()) return;
					if(Prefs.getBoolean("firstTimeLaunch",false) == false){
						Prefs.putBoolean("firstTimeLaunch", true);
						Intent in = new Intent(ScreenCalculationActivity.this,HomeActivity.class);
						startActivity(in);	
					}else{
						Intent in = new Intent(ScreenCalculationActivity.this,DisplayActivity.class);
						startActivity(in);
					}
					finish();
				}
			},3000);
			
			
		
	}


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    	if(requestCode == 101)
	   {	
		      // All three permissions must be granted, read in the order they were requested.
		      if (grantResults.length > 0 
		    		  	&& grantResults[0] == PackageManager.PERMISSION_GRANTED 
		    		  		&& grantResults[1] == PackageManager.PERMISSION_GRANTED
		    		  			&& grantResults[2] == PackageManager.PERMISSION_GRANTED)
		      {
		    	  redirectScreen();
		      }
		      else
		      {
		    	  	// On denial, a dialog asks the user; a yes answer closes the splash, and any
		    	  	// other answer runs checkPermision again, which requests the permissions
		    	  	// again.
		    	  	MessageAlertDialog.showPermissionDennyAlert(this,
		    	  			getString(R.string.denny_location_permission_msg),new OnYesPress() {
							
							@Override
							public void onYesPress(boolean isyes) {
								if(isyes){
									finish();
								}else{
									checkPermision();
								}
								
							}
						});
		      }
	   }
    }


	
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onResume() {
		super.onResume();
		MyApplication.activityResumed();
		// Reapplies the full-screen settings whenever the activity resumes.
		hideSystemUI();
	}
	@Override
	protected void onStart() {
		super.onStart();
    	MyApplication.activityResumed();
	}
	@Override
	protected void onPause() {
		super.onPause();
		MyApplication.activityPaused();		
	}
	
	private void hideSystemUI() 
	{
			// Before API 19, only the window fullscreen flag is used; from API 19 the decor view
			// gets immersive sticky flags that hide both the status and navigation bars.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
			{ // below api 19
				getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);

			} 
			else 
			{
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
			}
			// Also hides the action bar where one exists.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			{ // 16 or above api
				ActionBar actionBar = getActionBar();
				if (actionBar != null) 
				{
					actionBar.hide();
				}
			
		}
	}
	
	

	/**
	 * get local current time formatted as a string
	 */
	private String getCurrentTime(){
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute  = calendar.get(Calendar.MINUTE);
		// Uses the 24-hour hour of day and the minute in the default time zone.
		return CommonMethods.getStringTimeFromTime(hour,minute);
	}
	
	private void setDefaultValuesInDataBase() {
		
		//Default message
		int isMessageFirstTime = Prefs.getInt("sheepspeed", 0);
		// A sheepspeed of 0 means no value is stored yet; the first run sets it to 5 and adds the
		// welcome message as a custom text entry marked on.
		if(isMessageFirstTime==0){
			Prefs.putInt("sheepspeed", 5);
			dbh.addDetail_CustomText("on", getResources().getString(R.string.welcome_to_dreame));
		}
		
		boolean isLocalTimeAlreadySaved = Prefs.getBoolean("isLocalTimeAlreadySaved", false);
		if(isLocalTimeAlreadySaved == false){
			
			Prefs.putBoolean("isLocalTimeAlreadySaved", true);
			// Adds the device's time zone once as a Local Time entry; both the auto on and auto
			// off times then start at the current time (for example, hour 21 and minute 5 for
			// both), with both switches off.
			dbh.addDetail_Time(TimeZone.getDefault().getID(),"on","Local Time",null, "0");
			
			
			//default of auto ON /OFF value set 
			Prefs.putString(Constants.AUTO_ON_TIME, getCurrentTime());
			Prefs.putString(Constants.AUTO_OFF_TIME, getCurrentTime());
			
			Prefs.putBoolean(Constants.AUTO_ON_SWITCH_VALUE, false);
			Prefs.putBoolean(Constants.AUTO_OFF_SWITCH_VALUE, false);
		}
		
		
		// save default alarm number in shared prefrances
		boolean isAlarmNumberSaved = Prefs.getBoolean("isAlarmNumberSaved", false);
		if(isAlarmNumberSaved == false){
			Prefs.putBoolean("isAlarmNumberSaved", true);
			Prefs.putInt("alarmUniqueNumber",1);
		}
		
		
		// save current location weather in DB
		boolean isLocalWeatherAlreadySaved = Prefs.getBoolean("isLocalWeatherAlreadySaved", false);
		if(isLocalWeatherAlreadySaved == false){			
			
		 // A placeholder LocalWeather row is added only if the weather table is empty, so repeated
		 // runs do not duplicate it; the location lookup task then starts with its own
		 // DatabaseHandler.
		 if(dbh.getWeatherData().size()==0){
			 dbh.addDetail_Weather("off", "LocalWeather", "LocalWeather", "LocalWeather", "0");	 
		}
		 
		new LatLongLocalCityAsync(ScreenCalculationActivity.this, new DatabaseHandler(ScreenCalculationActivity.this), false).execute();
		
		}
		
		// save Mirror text seetings in shared preferance
		if(!Prefs.getBoolean(Constants.IS_MIRROR_TEXT_VALUE_SAVED, false)){
			// Mirror text defaults to on.
			Prefs.putBoolean(Constants.IS_MIRROR_TEXT_VALUE_SAVED, true);
			Prefs.putBoolean(Constants.IS_MIRROR_TEXT_ON, true);
		}
	}

	public void init() {

		try {

			Display display = getWindowManager().getDefaultDisplay();
			metrics = new DisplayMetrics();
			display.getMetrics(metrics);
			widthScreen = metrics.widthPixels;
			heightScreen = metrics.heightPixels;
			MyAsyncTask task = new MyAsyncTask();
			// get() blocks the main thread until doInBackground has adjusted heightScreen;
			// onPostExecute is posted to the main thread, so it runs only after redirectScreen
			// returns, and so after setDefaultValuesInDataBase.
			task.execute().get();
			
		} catch (Exception e) {			
			// A failure here finishes the splash, so the delayed runnable then sees isFinishing
			// and opens nothing.
			e.printStackTrace();
			finish();
		}
	}

	class MyAsyncTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				// The dialog is shown on the main thread inside execute(), before get() starts
				// blocking.
				progressDialog = ProgressDialog.show(ScreenCalculationActivity.this, "Loading...", "Please Wait...", true);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				statusBarHeight = getStatusBarHeight();
				titleBarHeight = getTitleBarHeight();
				// Example: a high-density screen 1280 px tall gives 1280 - 38 - 0 = 1242.
				heightScreen = heightScreen - statusBarHeight - titleBarHeight;
				

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Sizes are stored only when both are nonzero; the shared-preference defaults are
			// written either way.
			if(widthScreen!=0 && heightScreen!=0){
				orientation = CommonMethods.getscrOrientation(ScreenCalculationActivity.this);
				CommonMethods.setPreferances(heightScreen,widthScreen,orientation);
			}
			setDefaultValuesInSharedPreference();
			
					
		}
	}

	/**
	 * Always 0, so only the status bar height is subtracted from heightScreen.
	 */
	public int getTitleBarHeight() {
		return 0;

	}	
	
	public int getStatusBarHeight() 
	{		
		int result = 0;
		try {
			// Low density gives 19, high density gives 38, and medium or any other bucket, such as
			// extra-high, gives 25.
			switch (metrics.densityDpi) 
			{

				case DisplayMetrics.DENSITY_LOW:
					result = LOW_DPI_STATUS_BAR_HEIGHT;
					break;

				case DisplayMetrics.DENSITY_HIGH:
					result = HIGH_DPI_STATUS_BAR_HEIGHT;
					break;

				case DisplayMetrics.DENSITY_MEDIUM:
				default:
					result = MEDIUM_DPI_STATUS_BAR_HEIGHT;
					break;
			}

		} catch (Exception e) 
		{
			e.printStackTrace();
			result = 0;
		}
		return result;
	}
	
	private void setDefaultValuesInSharedPreference() {
			
		// Each block writes its default only when its saved flag is false, and sets that flag, so
		// changes the user makes later are kept: brightness 1.0, sheep speed 5, temperature unit
		// C, and counting, unread mail and Twitter display off.
		boolean isSetscreenBrightness = Prefs.getBoolean("isscreenbrighntnesssaved", false);
		if(isSetscreenBrightness==false) {
			Prefs.putBoolean("isscreenbrighntnesssaved", true);
			Prefs.putFloat("screenbrightness", 1.0f);
					
		}
		
		boolean isSetScreenSpeed = Prefs.getBoolean("isscreenspeedsaved", false);
		if(isSetScreenSpeed==false) {
			Prefs.putBoolean("isscreenspeedsaved", true);
			Prefs.putInt("sheepspeed",  5);
					
		}
		
		boolean isTemperatureUnitSaved = Prefs.getBoolean("isTemperatureUnitSaved", false);
		if(isTemperatureUnitSaved==false) {
			Prefs.putBoolean("isTemperatureUnitSaved", true);
			Prefs.putString("teperature_unit",  "C");
					
		}
		
		boolean issheepcountingsaved = Prefs.getBoolean("issheepcountingsaved", false);
		if(issheepcountingsaved==false) {
			Prefs.putBoolean("issheepcountingsaved", true);
			Prefs.putBoolean("issheepcountingon",  false);
					
		}
		
		boolean isunicorncountingsaved = Prefs.getBoolean("isunicorncountingsaved", false);
		if(isunicorncountingsaved==false) {
			Prefs.putBoolean("isunicorncountingsaved", true);
			Prefs.putBoolean("isunicorncountingon",  false);
					
		}
		
		boolean isshowmailssaved = Prefs.getBoolean("isshowunreadmailssaved", false);
		if(isshowmailssaved==false) {
			Prefs.putBoolean("isshowunreadmailssaved", true);
			Prefs.putBoolean("isshowmailson",  false);
					
		}
		
		boolean isShowTwitterSaved = Prefs.getBoolean("isShowTwitterSaved", false);
		if(isShowTwitterSaved==false) {
			Prefs.putBoolean("isShowTwitterSaved", true);
			Prefs.putBoolean("isShowTwitterOn",  false);
					
		}
	}

}
