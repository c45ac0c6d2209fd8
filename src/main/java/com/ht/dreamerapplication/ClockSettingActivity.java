/*
 * Shows the clock settings screen: switches whose states are stored as preference flags, one
 * switch tied to the first stored time row, and a list of the remaining rows. onCreate binds the
 * views, starts the billing helper, builds the purchase callback and loads time rows from
 * DatabaseHandler into two lists. It then restores the switch states from Prefs and attaches the
 * list adapter. The adapter calls back into updateOnOffinDatabaseByRowNumber and
 * deleteTimeByNumber, which write to the database; a deletion also refills both lists in place so
 * the adapter sees it.
 */
package com.ht.dreamerapplication;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bluetrigger.dreamme.R;
import com.ht.dreamerapplication.bean.TimeBean;
import com.ht.dreamerapplication.util.IabHelper;
import com.ht.dreamerapplication.util.IabResult;
import com.ht.dreamerapplication.util.Purchase;
import com.ht.dreamerapplication.utility.DatabaseHandler;
import com.ht.dreamerapplication.utility.MessageAlertDialog;
import com.ht.dreamerapplication.utility.Prefs;

import java.util.ArrayList;

public class ClockSettingActivity extends Activity {
	

	/**
	 * arrTimeBean holds every database row, and arrTimeBean1 holds the rows from index 1 on. The
	 * adapter shows arrTimeBean1, so it must be refilled in place rather than replaced.
	 */
	private ArrayList<TimeBean> arrTimeBean, arrTimeBean1;

	private ClockSettings_ListAdapter adapter;

	
	@InjectView(R.id.tv_dreamer)
	TextView mTvDreamer;
	@InjectView(R.id.sw_priority)
	Switch mSwPriority;
	@InjectView(R.id.sw_hrs)
	Switch mSwHrs;
	@InjectView(R.id.sw_seconds)
	Switch mSwSeconds;
	@InjectView(R.id.sw_date_us)
	Switch mSwDateUs;
	@InjectView(R.id.sw_show_date)
	Switch mSwShowDate;
	@InjectView(R.id.sw_time)
	Switch mSwTime;
	@InjectView(R.id.lv_Time)
	ListView lv_Time;


	private RelativeLayout.LayoutParams param;

	@OnClick(R.id.btn_add)
	public void onClickBtnAdd(View v) {
		
		// The flag is set by consumeItem or by the purchase callback. Without it, the dialog
		// receives mHelper, ITEM_SKU and mPurchaseFinishedListener so that it can start a
		// purchase.
		if(Prefs.getBoolean("isPurchased", false)){
			startActivity(new Intent(ClockSettingActivity.this, SearchCityActivity.class));
			finish();
		}
		else{
			MessageAlertDialog.showErrorAlert(getResources().getString(R.string.upgardetodreamprotoaddmoredata), ClockSettingActivity.this, ClockSettingActivity.this, mHelper, ITEM_SKU, mPurchaseFinishedListener);
		}
	}

	@OnCheckedChanged(R.id.sw_priority)
	public void onCheckedChangedSwPriority(CompoundButton button,
			boolean checked) {

		Prefs.putBoolean("priority_on", checked);
	}

	@OnCheckedChanged(R.id.sw_time)
	public void onCheckedChangedSwTime(CompoundButton button, boolean checked) {

		// The main time switch always writes to the row numbered "0"; onCreate reads this switch's
		// state from the first loaded row.
		if (checked) {

			updateOnOffinDatabaseByRowNumber("0", true);
		} else {

			updateOnOffinDatabaseByRowNumber("0", false);
		}
	}

	@OnCheckedChanged(R.id.sw_hrs)
	public void onCheckedChangedSwHrs(CompoundButton button, boolean checked) {
		Prefs.putBoolean("is_24_hours_on", checked);

	}

	@OnCheckedChanged(R.id.sw_seconds)
	public void onCheckedChangedSwSeconds(CompoundButton button, boolean checked) {

		Prefs.putBoolean("is_seconds_on", checked);

	}

	@OnCheckedChanged(R.id.sw_date_us)
	public void onCheckedChangedSwDateUs(CompoundButton button, boolean checked) {

		Prefs.putBoolean("is_date_eu_on", checked);
	}

	@OnCheckedChanged(R.id.sw_show_date)
	public void onCheckedChangedSwShowDate(CompoundButton button,
			boolean checked) {

		Prefs.putBoolean("is_date_on", checked);
	}

	
	public IabHelper mHelper;
	/**
	 * The purchase callback compares each purchased SKU against this value.
	 */
	public final String ITEM_SKU = "com.bluetrigger.dreamme.dreammepro";
	private final String TAG = "com.ht.dreamerapp";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time_settings);
		ButterKnife.inject(this);

		
		// The setup listener only logs the outcome; nothing here records whether setup succeeded.
		mHelper = new IabHelper(this, "BASE64_ENCODED_PUBLIC_KEY_PLACEHOLDER");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
	           public void onIabSetupFinished(IabResult result) 
	           {
	              if (!result.isSuccess()) 
	              {
	                 Log.d(TAG, "In-app Billing setup failed: " + 
	                       result);
	              } else 
	              {
	                 Log.d(TAG, "In-app Billing is set up OK");
	              }
	           }
	        });

		
		// This must be assigned in onCreate, because onClickBtnAdd passes it to the upgrade
		// dialog.
		mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener(){
			
			public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			    if (result.isFailure()){
			    	// A failure with response code 7 still sets the purchased flag and then
			    	// returns like any other failure.
			    	if (result.getResponse() == 7){
			    		
			    		Prefs.putBoolean("isPurchased",  true);
			    	}
			    	
			    	Log.i("Purchased finished fail", "" + result);
			    	return;
			    }
			    // A success for this SKU only sets the purchased flag through consumeItem; other
			    // SKUs are ignored.
			    if (purchase.getSku().equals(ITEM_SKU)){
			    	consumeItem();
			        
			    }
			}
		};
		
		arrTimeBean = new ArrayList<TimeBean>();
		arrTimeBean1 = new ArrayList<TimeBean>();

		
		// This must run after both lists exist, since it clears and fills them.
		getTimeDataFromDatabase();
		
		
		// The size is the stored "textsize" pixel value plus 5; with nothing stored it is 5 px.
		mTvDreamer.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs
				.getInt("textsize", 0)+5);

		// The listeners attached by ButterKnife.inject are already live. Each setChecked that
		// changes a switch therefore also runs its handler and writes the same value back.
		mSwPriority.setChecked(Prefs.getBoolean("priority_on", false));
		mSwHrs.setChecked(Prefs.getBoolean("is_24_hours_on", false));
		mSwSeconds.setChecked(Prefs.getBoolean("is_seconds_on", false));

		
			// Unlike the other flags, "is_date_eu_on" defaults to true, so this switch starts
			// checked when nothing is stored.
			if (!Prefs.getBoolean("is_date_eu_on", true)) {
				mSwDateUs.setChecked(false);
			} else {
				mSwDateUs.setChecked(true);
			}
			mSwShowDate.setChecked(Prefs.getBoolean("is_date_on", false));

			// This reads get(0), so the database must return at least one time row.
			if (arrTimeBean.get(0).getTimeonoff().equals("on")) {

				mSwTime.setChecked(true);

			} else {

				mSwTime.setChecked(false);
			}

			// This test ignores case and decides the final state; for example, "ON" leaves the
			// switch checked.
			if (arrTimeBean.get(0).getTimeonoff().equalsIgnoreCase("on")) {
				mSwTime.setChecked(true);
			} else {
				mSwTime.setChecked(false);
			}

		
		// The adapter shares arrTimeBean1, so in-place changes made by getTimeDataFromDatabase
		// show after notifyDataSetChanged.
		adapter = new ClockSettings_ListAdapter(this, arrTimeBean1);
		lv_Time.setAdapter(adapter);
		
	}

	public void consumeItem() {
		Prefs.putBoolean("isPurchased", true);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// It is called from both onStart and onResume, and paired with activityPaused in onPause.
		MyApplication.activityResumed();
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

	private void hideSystemUI() {

		// From KitKat on, immersive sticky flags hide both system bars. Older versions fall back
		// to the fullscreen window flag.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
		getWindow()
				.getDecorView()
				.setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
								// Set the content to appear under the system
								// bars so that the
								// content doesn't resize when the system bars
								// hide and show.
								| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
								| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
								// Hide navigation bar
								| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
								// Hide status bar
								| View.SYSTEM_UI_FLAG_FULLSCREEN);
		}
		else
		{

			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// The action bar is hidden only from Jelly Bean up, and only when one exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			ActionBar actionBar = getActionBar();
			if (actionBar != null) {
				actionBar.hide();
			}
		}

	}

	private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
	@Override
	public void onDestroy() {
	   super.onDestroy();
	   
	   // Disposes the billing helper and drops the reference so it is not reused.
	   if (mHelper != null) mHelper.dispose();
	   mHelper = null;
	}   
	 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
	   // The billing helper gets the first chance at each result, such as the purchase flow's
	   // reply; only results it does not handle reach the superclass.
	   if (!mHelper.handleActivityResult(requestCode, resultCode, data))
	   {
	      super.onActivityResult(requestCode, resultCode, data);
	   }
	}
	
	public void getListData() {

		// The loop starts at 1 to skip the row shown by the main time switch; with three rows,
		// rows 1 and 2 are copied. It appends, so the caller clears arrTimeBean1 first.
		for (int i = 1; i < arrTimeBean.size(); i++) {
			arrTimeBean1.add(arrTimeBean.get(i));
		}
	}
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

	}
	
	
	private void getTimeDataFromDatabase() {

		DatabaseHandler dh = new DatabaseHandler(this);

		// Clearing both lists first keeps a reload from appending duplicate rows.
		arrTimeBean.clear();
		arrTimeBean1.clear();
		arrTimeBean.addAll(dh.getTimeData());
		getListData();
	}

	
	/**
	 * strNumber is the row number passed to updateTimeOnOffByCityNumber: "0" for the main switch,
	 * or the number shown in a list row.
	 */
	public void updateOnOffinDatabaseByRowNumber(String strNumber, boolean onOff) {
		DatabaseHandler db = new DatabaseHandler(this);
		db.updateTimeOnOffByCityNumber(strNumber, onOff);
	}

	
	/**
	 * Deletes the row, refills both lists in place, then tells the adapter and the list view to
	 * redraw, so the row disappears without a new adapter.
	 */
	public void deleteTimeByNumber(String strNumber) {
		DatabaseHandler db = new DatabaseHandler(this);
		db.deleteTimeByNumber(strNumber);
		getTimeDataFromDatabase();
		adapter.notifyDataSetChanged();
		lv_Time.refreshDrawableState();
		lv_Time.invalidateViews();
	}

	
}
