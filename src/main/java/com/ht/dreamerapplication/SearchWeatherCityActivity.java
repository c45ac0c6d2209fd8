/*
 * Lets the user pick a place on the Places Autocomplete screen, then starts a weather lookup by
 * its name. setParameter finds the views by id, sizes and spaces them from pixel values in Prefs
 * and wires the clear and search handlers, so it must follow setContentView. Tapping edtSearch
 * opens the full-screen picker, and onActivityResult stores the chosen address in placeName with
 * all its whitespace removed, then shows it. Tapping ll_search or tv_search checks that placeName
 * is set and the device is connected, then hands the name to WeatherAsyncClass. hidestatusbar
 * makes the window full screen, in onCreate and again on every resume.
 */
package com.ht.dreamerapplication;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bluetrigger.dreamme.R;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.ht.dreamerapplication.parser.WeatherAsyncClass;
import com.ht.dreamerapplication.utility.CommonMethods;
import com.ht.dreamerapplication.utility.DatabaseHandler;
import com.ht.dreamerapplication.utility.Prefs;

import java.util.Arrays;
import java.util.List;

public class SearchWeatherCityActivity extends Activity {

    private ImageView iv_Logo;
    private FrameLayout fl_autocomplete_tv;
    private TextView tv_search_city, tv_search, tv_list;
    private LinearLayout ll_search;
    EditText edtSearch;
    private RelativeLayout rl_search_city;
    private Button calc_clear_txt_Prise;
    /**
     * The name chosen on this screen. The search handlers treat null or "" as "nothing chosen".
     */
    private String placeName = "";
    private LayoutInflater layoutinflater;
    private Handler handler;
    /**
     * Opened in onCreate after setParameter; the search handlers open their own DatabaseHandler
     * for each search rather than using this one.
     */
    private DatabaseHandler dbh;
    private Context context;
    /**
     * Tags the picker launch; onActivityResult acts only on a reply that carries this value.
     */
    private int REQUEST_CODE_PLACES_CHOOSE = 811;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so the window starts out full screen.
        hidestatusbar();
        setContentView(R.layout.layout_search);
        context = this;
        handler = new Handler();
        layoutinflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Needs the layout set just above, since it looks up every view with findViewById.
        // edtSearch is assigned there, so the listener below must be attached after this call.
        setParameter();
        dbh = new DatabaseHandler(SearchWeatherCityActivity.this);

        // Initializes the Places client only when it is not yet initialized, so returning to this
        // screen does not set it up a second time.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), "YOUR_PLACES_API_KEY");
        }

        edtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only these fields are filled on the returned Place; onActivityResult reads only
                // ADDRESS, and this lookup requests no coordinates.
                List<Place.Field> fields = Arrays.asList(Place.Field.ID,
                        Place.Field.NAME,
                        Place.Field.ADDRESS_COMPONENTS,
                        Place.Field.ADDRESS);
                Intent intent = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.FULLSCREEN, fields)
                        .build(SearchWeatherCityActivity.this);
                startActivityForResult(intent, REQUEST_CODE_PLACES_CHOOSE);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PLACES_CHOOSE) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                placeName = place.getAddress();
                // Removes every run of whitespace, not just the ends, e.g. "New York, NY, USA"
                // becomes "NewYork,NY,USA"; this squeezed text is what is shown and passed to
                // WeatherAsyncClass.
                placeName = placeName.replaceAll("\\s+", "");
                edtSearch.setText(placeName);
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // A failed pick clears the earlier name and shows why.
                Status status = Autocomplete.getStatusFromIntent(data);
                edtSearch.setText("");
                placeName = "";
                CommonMethods.showAlert(this, getResources().getString(R.string.warning), status.getStatusMessage());
            }
        }
    }

    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
        // Applies the full-screen flags again each time the screen comes back to the foreground.
        hidestatusbar();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // activityResumed is called from both onStart and onResume, so on a normal start it runs
        // twice; onPause calls activityPaused.
        MyApplication.activityResumed();
    }

    protected void onStop() {
        super.onStop();
    }

    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused();
    }

    public void hidestatusbar() {
        // Before KitKat only the window's full-screen flag is set. From KitKat on, the decor view
        // hides both the status and navigation bars in sticky immersive mode, where a swipe shows
        // them only for a short while.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // getActionBar returns null when the window has no action bar, so the bar is hidden only
        // when one exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActionBar actionBar = getActionBar();
            if (actionBar != null)
                actionBar.hide();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void setParameter() {
        // Each cast must match the view's type in layout_search, or a ClassCastException is thrown
        // here.
        iv_Logo = (ImageView) findViewById(R.id.iv_Logo);
        tv_search_city = (TextView) findViewById(R.id.tv_search_city);
        tv_search = (TextView) findViewById(R.id.tv_search);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        edtSearch = (EditText) findViewById(R.id.edtSearch);
        rl_search_city = (RelativeLayout) findViewById(R.id.rl_search_city);
        fl_autocomplete_tv = (FrameLayout) findViewById(R.id.fl_autocomplete_tv);
        calc_clear_txt_Prise = (Button) findViewById(R.id.calc_clear_txt_Prise);
        tv_list = (TextView) layoutinflater.inflate(
                R.layout.autocomplete_listitem, null);
        tv_search_city.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsize", 0));
        tv_search.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsize", 0));
        edtSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsizesmall", 0));
        // Unlike the other sizes, this one is a fixed 100 in scaled pixels, the unit
        // setTextSize(float) uses.
        tv_list.setTextSize(100);
        // The frame is 5% of the stored screen height and the clear button a square 5% of the
        // screen width, truncated to int; e.g. heightScreen 1920 gives 96 px and widthScreen 1080
        // gives 54 px.
        fl_autocomplete_tv.getLayoutParams().height = (int) (Prefs.getInt(
                "heightScreen", 0) * .05);
        calc_clear_txt_Prise.getLayoutParams().height = (int) ((Prefs
                .getInt("widthScreen", 0)) * 0.05);
        calc_clear_txt_Prise.getLayoutParams().width = (int) ((Prefs.getInt(
                "widthScreen", 0)) * 0.05);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_search_city
                .getLayoutParams();
        params.topMargin = Prefs.getInt("margintop", 0);
        tv_search_city.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) rl_search_city
                .getLayoutParams();
        params1.topMargin = Prefs.getInt("margintop", 0);
        // The bottom margin is a quarter of the top margin, truncated, e.g. margintop 42 gives
        // 10.5 and so 10 px.
        params1.bottomMargin = (int) (Prefs.getInt("margintop", 0) * .25);
        rl_search_city.setLayoutParams(params1);
        rl_search_city.setPadding(Prefs.getInt("marginleft", 0), 0,
                Prefs.getInt("marginleft", 0), 0);
        ll_search.setPadding(0, 0, Prefs.getInt("marginleft", 0), 0);

        // Empties both the shown text and placeName, so the next search reports that no city was
        // entered.
        calc_clear_txt_Prise.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                edtSearch.setText("");
                placeName = "";
            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A search needs a chosen name and a connection. A null or empty placeName shows
                // the enter-a-city alert, offline shows the network alert, and otherwise
                // WeatherAsyncClass runs with the stored name.
                if (placeName == null)
                    CommonMethods.showAlert(SearchWeatherCityActivity.this,
                            context.getResources().getString(R.string.warning),
                            context.getResources().getString(
                                    R.string.pleaseentercityname));
                else if ("".equals(placeName))
                    CommonMethods.showAlert(SearchWeatherCityActivity.this,
                            context.getResources().getString(R.string.warning),
                            context.getResources().getString(
                                    R.string.pleaseentercityname));
                else {
                    // A new DatabaseHandler is opened for each search and passed to
                    // WeatherAsyncClass; this local dbh shadows the field of the same name.
                    DatabaseHandler dbh = new DatabaseHandler(
                            SearchWeatherCityActivity.this);
                    if (CommonMethods.isConnected(SearchWeatherCityActivity.this)) {
                        new WeatherAsyncClass(SearchWeatherCityActivity.this,
                                placeName, dbh, false, false).execute();
                    } else {
                        CommonMethods.showAlert(SearchWeatherCityActivity.this,
                                getResources().getString(R.string.networkerror),
                                getResources()
                                        .getString(R.string.configureinternet));

                    }
                }
            }
        });
        // Runs the same checks and lookup as the ll_search handler, so either view starts the
        // weather search.
        tv_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (placeName == null)
                    CommonMethods.showAlert(SearchWeatherCityActivity.this,
                            context.getResources().getString(R.string.warning),
                            context.getResources().getString(
                                    R.string.pleaseentercityname));
                else if ("".equals(placeName))
                    CommonMethods.showAlert(SearchWeatherCityActivity.this,
                            context.getResources().getString(R.string.warning),
                            context.getResources().getString(
                                    R.string.pleaseentercityname));
                else {
                    DatabaseHandler dbh = new DatabaseHandler(
                            SearchWeatherCityActivity.this);
                    if (CommonMethods.isConnected(SearchWeatherCityActivity.this)) {
                        new WeatherAsyncClass(SearchWeatherCityActivity.this,
                                placeName, dbh, false, false).execute();
                    } else {
                        CommonMethods.showAlert(SearchWeatherCityActivity.this,
                                getResources().getString(R.string.networkerror),
                                getResources()
                                        .getString(R.string.configureinternet));

                    }
                }
            }
        });
    }



}
