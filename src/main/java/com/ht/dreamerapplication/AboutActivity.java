/*
 * Shows an about screen whose text sizes and view dimensions come from values stored in Prefs
 * rather than from the layout. onCreate inflates the layout and injects the views with
 * ButterKnife. setLayoutView then applies the stored sizes, and the version label is filled from
 * the installed package's version name. The lifecycle callbacks report resume and pause to
 * MyApplication, and tapping the link text opens a fixed web address through an ACTION_VIEW
 * intent.
 */
package com.ht.dreamerapplication;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bluetrigger.dreamme.R;
import com.ht.dreamerapplication.utility.CommonMethods;
import com.ht.dreamerapplication.utility.Prefs;

public class AboutActivity extends Activity implements View.OnClickListener {

	@InjectView(R.id.rlscrollviewSUB)
	RelativeLayout mRlSubScrolView;

	@InjectView(R.id.rl_top)
	RelativeLayout mRlTop;

	@InjectView(R.id.scrollview)
	ScrollView mScrollView;

	@InjectView(R.id.tv_openweather)
	TextView mTvWeather;

	@InjectView(R.id.tv_link)
	TextView mTvLink;

	@InjectView(R.id.tv_aboutus)
	TextView mTvAboutUs;

	@InjectView(R.id.tv_bluetrigger)
	TextView mTvBlueTrigger;

	@InjectView(R.id.tv_copyright)
	TextView mTvCopyright;

	@InjectView(R.id.tv_getyourDream)
	TextView mTvGetYourDream;

	@InjectView(R.id.tv_version)
	TextView mTvVersion;

	@InjectView(R.id.tv_weatherdataby)
	TextView mTvWeatherDataBy;

	@InjectView(R.id.ll_middle_layout)
	LinearLayout mllMiddleLayout;

	@InjectView(R.id.iv_Logo)
	ImageView mIvLogo;

	private RelativeLayout.LayoutParams layoutParamsRelative;
	private LinearLayout.LayoutParams layoutParamsLinear;

	private int orientation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_aboutus);
		// Injection must follow setContentView, because the injector looks the fields up in the
		// inflated hierarchy and every later step uses them.
		ButterKnife.inject(this);

		setLayoutView();

		PackageManager manager = this.getPackageManager();
		PackageInfo info;
		try {
			// Flag 0 asks for no extra package data, and only versionName is read. If the lookup
			// throws, the catch still sets the label, using a fixed suffix with no separating
			// space.
			info = manager
					.getPackageInfo(this.getPackageName(), 0);
			String version = info.versionName;

			mTvVersion.setText(getResources().getString(R.string.version)
					+ " " + version);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			mTvVersion
					.setText(getResources().getString(R.string.version) + "xxxx");
		}

	}

	@Override
	public void onClick(View v) {

	}

	private void hideSystemUI() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			// The window fullscreen flag, used below API 19 where immersive mode is unavailable.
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

	private void setLayoutView() {

		orientation = CommonMethods.getscrOrientation(this);

		setParameter();
		manageViewOnOrientation(orientation);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Runs only when the activity handles configuration changes itself. Otherwise the activity
		// is recreated, and onCreate runs setLayoutView again.
		manageViewOnOrientation(newConfig.orientation);
	}

	private void manageViewOnOrientation(int o) {
	}

	@Override
	protected void onResume() {
		super.onResume();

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

	/**
	 * Each value falls back to 0 when its key is absent, which gives zero-pixel text and zero
	 * heights. Text sizes are applied as raw pixel counts, not sp.
	 */
	private void setParameter() {
		mTvGetYourDream.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsizelarge", 0));
		mTvLink.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsizelarge", 0));

		mTvCopyright.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsizesmall", 0));
		mTvBlueTrigger.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsizesmall", 0));
		mTvVersion.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsizesmall", 0));
		mTvWeather.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsizesmall", 0));
		mTvWeatherDataBy.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsizesmall", 0));
		mTvAboutUs.setTextSize(TypedValue.COMPLEX_UNIT_PX, Prefs.getInt("textsize", 0));

		// With heightScreen 1000, the top bar gets 100 px, the logo 250 px of height and the
		// scrolling area 1000 - 100 = 900 px, so the top bar and the scroll area together fill the
		// stored height. widthScreen 600 gives a 480 px wide logo.
		mRlTop.getLayoutParams().height = (int) (Prefs
				.getInt("heightScreen", 0) * .1);

		mIvLogo.getLayoutParams().width = (int) (Prefs.getInt("widthScreen", 0) * .8);
		mIvLogo.getLayoutParams().height = (int) (Prefs.getInt("heightScreen", 0) * .25);

		mRlSubScrolView.getLayoutParams().height = (int) (Prefs.getInt(
				"heightScreen", 0) - (Prefs.getInt("heightScreen", 0) * .1));

		// The cast holds only while the middle layout's parent is a RelativeLayout. The params are
		// edited in place during onCreate, before the first layout pass. A margintop of 10 gives a
		// 30 px top margin.
		layoutParamsRelative = (RelativeLayout.LayoutParams) mllMiddleLayout
				.getLayoutParams();
		layoutParamsRelative.topMargin = Prefs.getInt("margintop", 0) * 3;

		mTvVersion.setPadding(0, 0, 0, Prefs.getInt("margintop", 0));
		mTvWeather.setPadding(0, 0, 0, Prefs.getInt("margintop", 0));

		mTvLink.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://www.app-homepage.example"));
				startActivity(i);
			}
		});

	}

}
