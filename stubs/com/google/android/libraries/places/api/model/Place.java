package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for a Places SDK place: the address and coordinates that the user typed into the
 * autocomplete stand-in.
 */
public class Place {

	public enum Field {
		ID, NAME, LAT_LNG, ADDRESS, ADDRESS_COMPONENTS
	}

	private final String address;
	private final LatLng latLng;

	public Place(String address, LatLng latLng) {
		this.address = address;
		this.latLng = latLng;
	}

	public String getAddress() {
		return address;
	}

	public LatLng getLatLng() {
		return latLng;
	}
}
