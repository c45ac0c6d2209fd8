package com.google.android.gms.maps.model;

/**
 * Stand-in for the maps SDK's coordinate pair, as a Place stand-in carries it.
 */
public class LatLng {

	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
