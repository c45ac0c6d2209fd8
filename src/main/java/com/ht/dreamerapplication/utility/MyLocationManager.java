/*
 * Takes a starting position from the last known fix of GPS, then the network provider, then the
 * best enabled provider, and stores it in the static MyLat and MyLong fields so other code can
 * read it without an instance. As a LocationListener it refreshes those fields on each new fix and
 * schedules the runnable that detaches the listener. stopGPSWithRemoveUpdate detaches it at once
 * and cancels any pending run.
 */
package com.ht.dreamerapplication.utility;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

public class MyLocationManager implements LocationListener {
	
	
	public static double MyLat,MyLong;
	private static Context mContext;
	/**
	 * Delay in milliseconds before updates are removed after a fix: 5000 once a location is known,
	 * 0 otherwise.
	 */
	private long minTime = 0;
	private float minDistance=200;
	private Location location;
	private LocationManager locManager;
	private boolean gps_enabled=false;
	private boolean network_enabled=false;
	
	final Handler handler = new Handler();
    /**
     * Posted from onLocationChanged; it unregisters this listener so updates stop once the delay
     * passes.
     */
    Runnable runnable = new Runnable() {
    public void run() {
    	locManager.removeUpdates(MyLocationManager.this);
    	if(!gps_enabled){
    	}
    }
    
    };
	
	public MyLocationManager(Context mContext1){
		mContext=mContext1;
		locManager =(LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		// A failing provider check is swallowed and leaves its flag false, which moves the
		// constructor on to the next fallback.
		try{
	      gps_enabled=locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		}catch(Exception ex){}
	    try{
	      network_enabled=locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	    }catch(Exception ex){}
		if(gps_enabled){
			
			location=locManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if(location!=null){
				MyLat=location.getLatitude();
				MyLong=location.getLongitude();
				minTime=5*1000;
			}
		    
		}else if(network_enabled&&location == null){
				location=locManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			    if(location!=null){
					MyLat=location.getLatitude();
					MyLong=location.getLongitude();
					minTime=5*1000;
				}
		}else{	
		 	// Neither provider is enabled: fall back to the best available provider
         	Criteria criteria = new Criteria();
         	criteria.setAccuracy(Criteria.ACCURACY_FINE);
         	criteria.setAltitudeRequired(false);
         	criteria.setBearingRequired(false);
         	criteria.setCostAllowed(true);
         	criteria.setPowerRequirement(Criteria.POWER_LOW);
         	// Passing true limits the choice to enabled providers; a null result leaves location
         	// null and the coordinates unchanged.
         	String bestproviders=locManager.getBestProvider(criteria, true);
         	if(bestproviders!=null){
         		location=locManager.getLastKnownLocation(bestproviders);
         	}
         	if(location!=null){
				MyLat=location.getLatitude();
				MyLong=location.getLongitude();
				minTime=5*1000;
			}
		}	 
	}

	@Override
	public void onLocationChanged(Location newLocation) {
		this.location=newLocation;
		if (location != null) {
			 MyLat=location.getLatitude();
			 MyLong=location.getLongitude();
			 minTime=5*1000;
		}else{
			minTime=0;
		}
		// Each fix posts another delayed run, so several removals can be queued when fixes arrive
		// within five seconds.
		handler.postDelayed(runnable, minTime);
	}
	
	public void stopGPSWithRemoveUpdate(){
		locManager.removeUpdates(MyLocationManager.this);
		handler.removeCallbacks(runnable);
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

}
