/*
 * Lets the user pick a place on the Places Autocomplete screen, then starts a time lookup for it.
 * Tapping edtSearch opens the full-screen picker, and onActivityResult stores the chosen address
 * in placeName, its coordinates in lat and lng, and shows the address in edtSearch. The clear
 * button empties those three. When placeName is set and the device is connected, tapping ll_search
 * or tv_search hands lat, lng, dbh and placeName to FindTimeAsyncClass. setParameter sizes and
 * spaces the views from pixel values kept in Prefs and wires the click handlers, so it must run
 * after ButterKnife.inject has filled the view fields.
 */
package com.ht.dreamerapplication;

import android.annotation.TargetApi;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bluetrigger.dreamme.R;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.ht.dreamerapplication.parser.FindTimeAsyncClass;
import com.ht.dreamerapplication.utility.CommonMethods;
import com.ht.dreamerapplication.utility.DatabaseHandler;
import com.ht.dreamerapplication.utility.Prefs;

import java.util.Arrays;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SearchCityActivity extends Activity {

    @InjectView(R.id.ll_search)
    LinearLayout ll_search;
    @InjectView(R.id.fl_autocomplete_tv)
    FrameLayout fl_autocomplete_tv;
    @InjectView(R.id.tv_search_city)
    TextView tv_search_city;
    @InjectView(R.id.tv_search)
    TextView tv_search;
    @InjectView(R.id.rl_search_city)
    RelativeLayout rl_search_city;
    @InjectView(R.id.calc_clear_txt_Prise)
    Button calc_clear_txt_Prise;
    /**
     * The address chosen on this screen, kept with its lat and lng. The search handlers treat null
     * or "" as "nothing chosen".
     */
    private String placeName = "";
    /**
     * Layout params of ll_search, edited in place in setParameter to set its left margin.
     */
    private RelativeLayout.LayoutParams param;
    private LayoutInflater layoutinflater;
    private TextView tv_list;
    private Context context;
    /**
     * Coordinates of the chosen place as decimal strings, e.g. latitude 48.8566 is stored as
     * "48.8566"; null until a place is picked, and again after a clear or a failed pick.
     */
    private String lat, lng;
    @InjectView(R.id.edtSearch)
    EditText edtSearch;
    String timezone;
    private Handler handler;
    /**
     * Tags the picker launch so onActivityResult can tell its reply apart; both places must use
     * this same value.
     */
    private int REQUEST_CODE_PLACES_CHOOSE = 811;
    /**
     * Opened once in onCreate and passed to every FindTimeAsyncClass started from this screen.
     */
    private DatabaseHandler dbh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search);
        // Must follow setContentView: the injector looks each field's view up in the layout just
        // set and fails if one is missing.
        ButterKnife.inject(this);
        context = this;
        handler = new Handler();
        dbh = new DatabaseHandler(context);
        layoutinflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Runs after injection because it reads and edits the injected views. It also runs before
        // the first layout pass, so its in-place LayoutParams edits are used when the views are
        // first measured.
        setParameter();

        // Initializes the Places client only when it is not yet initialized, so returning to this
        // screen does not set it up a second time.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), "YOUR_PLACES_API_KEY");
        }

        edtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the listed fields are filled on the returned Place; onActivityResult reads
                // LAT_LNG and ADDRESS, so those two must stay in this list.
                List<Place.Field> fields = Arrays.asList(Place.Field.ID,
                        Place.Field.NAME,
                        Place.Field.LAT_LNG,
                        Place.Field.ADDRESS);
                Intent intent = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.FULLSCREEN, fields)
                        .build(SearchCityActivity.this);
                startActivityForResult(intent, REQUEST_CODE_PLACES_CHOOSE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code is ignored. A cancelled pick leaves the earlier place, lat and
        // lng unchanged; a failed one clears them and shows why.
        if (requestCode == REQUEST_CODE_PLACES_CHOOSE) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                lat = String.valueOf(place.getLatLng().latitude);
                lng = String.valueOf(place.getLatLng().longitude);
                // The address is trimmed at both ends before it is stored and shown, and the
                // search handlers test that stored value.
                placeName = place.getAddress().trim();
                edtSearch.setText(placeName);
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                edtSearch.setText("");
                placeName = "";
                lat = null;
                lng = null;
                CommonMethods.showAlert(this, getResources().getString(R.string.warning), status.getStatusMessage());
            }
        }
    }

    private void setParameter() {
        tv_list = (TextView) layoutinflater.inflate(
                R.layout.autocomplete_listitem, null);
        // Text sizes are raw pixels (COMPLEX_UNIT_PX), read from the textsize and textsizesmall
        // values in Prefs.
        tv_search_city.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsize", 0));
        tv_search.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsize", 0));
        edtSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsizesmall", 0));
        tv_list.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsizesmall", 0));
        // The cast requires ll_search to sit in a RelativeLayout; the margin is written to the
        // params object the view already holds.
        param = (RelativeLayout.LayoutParams) ll_search.getLayoutParams();
        param.leftMargin = Prefs.getInt("marginleft", 0);
        ll_search.setPadding(0, 0, Prefs.getInt("marginleft", 0), 0);
        // The frame is 5% of the stored screen height and the clear button a square 5% of the
        // screen width, truncated to int; e.g. heightScreen 1920 gives 96 px and widthScreen 1080
        // gives 54 px.
        fl_autocomplete_tv.getLayoutParams().height = (int) (Prefs.getInt("heightScreen", 0) * .05);
        calc_clear_txt_Prise.getLayoutParams().height = (int) ((Prefs.getInt("widthScreen", 0)) * 0.05);
        calc_clear_txt_Prise.getLayoutParams().width = (int) ((Prefs.getInt("widthScreen", 0)) * 0.05);
        tv_search.setFocusable(true);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_search_city.getLayoutParams();
        params.topMargin = Prefs.getInt("margintop", 0);
        tv_search_city.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) rl_search_city.getLayoutParams();
        params1.topMargin = Prefs.getInt("margintop", 0);
        // The bottom margin is a quarter of the top margin, truncated, e.g. margintop 42 gives
        // 10.5 and so 10 px.
        params1.bottomMargin = (int) (Prefs.getInt("margintop", 0) * .25);
        rl_search_city.setLayoutParams(params1);
        rl_search_city.setPadding(Prefs.getInt("marginleft", 0), 0, Prefs.getInt("marginleft", 0), 0);

        // Clears the shown text and the stored place together, so a later search finds nothing
        // chosen and asks for a city.
        calc_clear_txt_Prise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edtSearch.setText("");
                placeName = "";
                lat = null;
                lng = null;
            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A search needs a chosen place and a connection. With none chosen it shows the
                // enter-a-city alert, offline it shows the network alert, and otherwise it starts
                // FindTimeAsyncClass with the stored lat, lng and placeName.
                if (placeName == null)
                    CommonMethods.showAlert(SearchCityActivity.this, context.getResources().getString(R.string.warning), context.getResources().getString(R.string.pleaseentercityname));
                else if ("".equals(placeName))
                    CommonMethods.showAlert(SearchCityActivity.this, context.getResources().getString(R.string.warning), context.getResources().getString(R.string.pleaseentercityname));
                else {
                    if (CommonMethods.isConnected(SearchCityActivity.this)) {
                        new FindTimeAsyncClass(context, lat, lng, dbh, placeName).execute();
                    } else {
                        CommonMethods.showAlert(SearchCityActivity.this, getResources()
                                .getString(R.string.networkerror), getResources().getString(R.string.configureinternet));
                    }
                }
            }
        });

        // Runs the same checks and lookup as the ll_search handler, so either view starts the
        // search.
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (placeName == null)
                    CommonMethods.showAlert(SearchCityActivity.this, context.getResources().getString(R.string.warning), context.getResources().getString(R.string.pleaseentercityname));
                else if ("".equals(placeName))
                    CommonMethods.showAlert(SearchCityActivity.this, context.getResources().getString(R.string.warning), context.getResources().getString(R.string.pleaseentercityname));
                else {
                    if (CommonMethods.isConnected(SearchCityActivity.this)) {
                        new FindTimeAsyncClass(context, lat, lng, dbh, placeName).execute();
                    } else {
                        CommonMethods.showAlert(SearchCityActivity.this, getResources()
                                .getString(R.string.networkerror), getResources().getString(R.string.configureinternet));
                    }
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.activityResumed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // activityResumed is called from both onStart and onResume, so on a normal start it runs
        // twice before the screen shows; onPause calls activityPaused.
        MyApplication.activityResumed();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.activityPaused();
    }

    private void hideSystemUI() {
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
}
