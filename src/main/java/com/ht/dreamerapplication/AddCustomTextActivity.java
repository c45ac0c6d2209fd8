/*
 * Lets the user type a custom text of at most 140 characters and saves it through DatabaseHandler.
 * onCreate removes the title bar, inflates the layout, hides the system UI and calls
 * setParameters. setParameters binds the views, sizes them from Prefs and installs a text watcher
 * and the two button listeners. The watcher reverts any edit that pushes the text past 140
 * characters. Done inserts the trimmed text only if it is non-empty, short enough and not already
 * stored, then finishes the activity.
 */
package com.ht.dreamerapplication;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bluetrigger.dreamme.R;
import com.ht.dreamerapplication.utility.CommonMethods;
import com.ht.dreamerapplication.utility.DatabaseHandler;
import com.ht.dreamerapplication.utility.Prefs;

public class AddCustomTextActivity extends Activity {

	private DatabaseHandler dbh;
	private EditText edit_customText;
	private Button btn_back, btn_done;
	private TextView tv_textHeader;

	public ListView lv_Time;

	private String previousText;

	private RelativeLayout rl_Dialog;
	private RelativeLayout.LayoutParams param;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_customtext);

		hideSystemUI();
		setParameters();

	}

	@Override
	protected void onResume() {
		super.onResume();
		MyApplication.activityResumed();
		// Reapplied on every resume, so the screen returns to full screen when the user comes back
		// to it.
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

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void setParameters() {

		tv_textHeader = (TextView) findViewById(R.id.tv_textHeader);
		edit_customText = (EditText) findViewById(R.id.edit_customText);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_done = (Button) findViewById(R.id.btn_done);

		rl_Dialog = (RelativeLayout) findViewById(R.id.rl_Dialog);

		dbh = new DatabaseHandler(AddCustomTextActivity.this);

		// Sizes fall back to 0 when a key is missing. toggleheight 50 gives a 350 px text box, and
		// heightScreen 1000 with widthScreen 600 gives a 500 x 540 px dialog.
		edit_customText.getLayoutParams().height = Prefs.getInt("toggleheight",
				0) * 7;

		tv_textHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsize", 0));
		edit_customText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsizesmall", 0));
		btn_back.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsizesmall", 0));
		btn_done.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsizesmall", 0));

		edit_customText.setPadding(Prefs.getInt("marginleft", 0), 0, 0, 0);
		edit_customText.setLines(20);
		edit_customText.setMaxLines(20);

		rl_Dialog.getLayoutParams().height = (int) (Prefs.getInt(
				"heightScreen", 0) * .5);
		rl_Dialog.getLayoutParams().width = (int) (Prefs.getInt("widthScreen",
				0) * .90);
		// The int cast truncates, so margintop 5 gives a top padding of 12.5, cut to 12 px.
		rl_Dialog.setPadding(Prefs.getInt("marginleft", 0),
				(int) (Prefs.getInt("margintop", 0) * 2.5), Prefs.getInt(
						"marginleft", 0), Prefs.getInt("margintop", 0));

		// The cast needs the text box's parent to be a RelativeLayout. setLayoutParams is called
		// so the changed margin triggers a new layout.
		param = (RelativeLayout.LayoutParams) edit_customText.getLayoutParams();
		param.topMargin = Prefs.getInt("margintop", 0);
		edit_customText.setLayoutParams(param);

		previousText = "";

		edit_customText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

				// Snapshot taken before every change, which afterTextChanged restores when the new
				// text is too long.
				previousText = s.toString();

			}

			@Override
			public void afterTextChanged(Editable s) {

				// restore the previous text when the 140 character limit is exceeded
				if (edit_customText.getText().toString().length() > 140) {
					// setText re-enters the watcher. The nested beforeTextChanged stores the
					// rejected text, but the nested afterTextChanged sees the restored text of 140
					// or fewer characters, so no loop follows. Pasting 60 characters into a
					// 100-character text therefore leaves the original 100.
					edit_customText.setText(previousText);
					CommonMethods.showAlert(AddCustomTextActivity.this,
							getResources().getString(R.string.error),
							getResources().getString(R.string.enterlessthan140characters));

				}
			}
		});

		btn_done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (("").equals(edit_customText.getText().toString().trim())
						|| edit_customText.getText().toString().trim()
								.equals(null)) {
					CommonMethods.showAlert(AddCustomTextActivity.this,
							getResources().getString(R.string.error),
							getResources().getString(R.string.pleaseentertext));
				}
				else{
					 if (edit_customText.getText().toString().length() > 140) {
							CommonMethods.showAlert(AddCustomTextActivity.this,getResources().getString(R.string.error),
									getResources().getString(R.string.enterlessthan140characters));

					 }
					 else 
							if(dbh.isKeyAlreadyExists("table_custom_text",
									"custom_text",
									edit_customText.getText().toString().trim()))
							{
								CommonMethods.showAlert(AddCustomTextActivity.this,
									getResources().getString(R.string.error),
									getResources().getString(R.string.customtextalreadyadded));

					 }

					 else{
					// insert data
					dbh.addDetail_CustomText("on", ""
							+ edit_customText.getText().toString().trim());
						// finish only schedules the end of the activity, so the clearFocus after
						// it still runs on the live view.
						AddCustomTextActivity.this.finish();
						edit_customText.clearFocus();
					 }

				}


			}
		});

		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AddCustomTextActivity.this.finish();
				edit_customText.clearFocus();
			}
		});

	}

	private void hideSystemUI() {
		// Below API 19 only the fullscreen window flag is used. From API 19, sticky immersive mode
		// hides the status and navigation bars, and the layout flags keep the content laid out as
		// if those bars were hidden.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			ActionBar actionbar = getActionBar();
			if (actionbar != null) {
				actionbar.hide();
			}
		}

	}

}
