package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

/**
 * Stand-in for the Places SDK's autocomplete: the intent opens AutocompleteActivity, the plain
 * stand-in screen, and its result is read back here.
 */
public class Autocomplete {

	static final String EXTRA_ADDRESS = "address";
	static final String EXTRA_LAT = "lat";
	static final String EXTRA_LNG = "lng";
	static final String EXTRA_STATUS = "status";

	public static class IntentBuilder {

		/**
		 * This stub ignores the mode and the field list, unlike the Places SDK, where the fields
		 * choose which place data the result carries.
		 */
		public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
		}

		public Intent build(Context context) {
			return new Intent(context, AutocompleteActivity.class);
		}
	}

	public static Place getPlaceFromIntent(Intent data) {
		return new Place(data.getStringExtra(EXTRA_ADDRESS),
				new LatLng(data.getDoubleExtra(EXTRA_LAT, 0), data.getDoubleExtra(EXTRA_LNG, 0)));
	}

	public static Status getStatusFromIntent(Intent data) {
		return new Status(data.getStringExtra(EXTRA_STATUS));
	}
}
