package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the Places SDK's autocomplete screen: no place service is asked. The user types the
 * place's address, latitude and longitude; OK returns RESULT_OK with them, or RESULT_ERROR with a
 * status when the address is empty or a coordinate is not a number.
 */
public class AutocompleteActivity extends Activity {

	public static final int RESULT_ERROR = 2;

	private EditText address, latitude, longitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		address = field(layout, "Address", InputType.TYPE_CLASS_TEXT);
		int number = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
		latitude = field(layout, "Latitude", number);
		longitude = field(layout, "Longitude", number);
		Button ok = new Button(this);
		ok.setText(android.R.string.ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				choose();
			}
		});
		layout.addView(ok);
		setContentView(layout);
	}

	private EditText field(LinearLayout layout, String hint, int inputType) {
		EditText edit = new EditText(this);
		edit.setHint(hint);
		edit.setInputType(inputType);
		layout.addView(edit);
		return edit;
	}

	private void choose() {
		Intent data = new Intent();
		String text = address.getText().toString().trim();
		try {
			if (text.isEmpty()) {
				throw new IllegalArgumentException("No address given");
			}
			data.putExtra(Autocomplete.EXTRA_ADDRESS, text);
			data.putExtra(Autocomplete.EXTRA_LAT, Double.parseDouble(latitude.getText().toString()));
			data.putExtra(Autocomplete.EXTRA_LNG, Double.parseDouble(longitude.getText().toString()));
			setResult(RESULT_OK, data);
		} catch (IllegalArgumentException e) {
			data.putExtra(Autocomplete.EXTRA_STATUS, e.getMessage());
			setResult(RESULT_ERROR, data);
		}
		finish();
	}
}
