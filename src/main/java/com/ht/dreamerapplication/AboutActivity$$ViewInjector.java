package com.ht.dreamerapplication;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bluetrigger.dreamme.R;

/**
 * Binds each field to its view by id and clears them again on reset.
 */
public class AboutActivity$$ViewInjector<T extends com.ht.dreamerapplication.AboutActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is absent from the inflated layout, so every field here
    // must exist in the layout.
    target.mIvLogo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_Logo, "field 'mIvLogo'"), R.id.iv_Logo, "field 'mIvLogo'");
    target.mTvAboutUs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_aboutus, "field 'mTvAboutUs'"), R.id.tv_aboutus, "field 'mTvAboutUs'");
    target.mTvGetYourDream = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_getyourDream, "field 'mTvGetYourDream'"), R.id.tv_getyourDream, "field 'mTvGetYourDream'");
    target.mTvLink = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_link, "field 'mTvLink'"), R.id.tv_link, "field 'mTvLink'");
    target.mTvCopyright = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_copyright, "field 'mTvCopyright'"), R.id.tv_copyright, "field 'mTvCopyright'");
    target.mTvBlueTrigger = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bluetrigger, "field 'mTvBlueTrigger'"), R.id.tv_bluetrigger, "field 'mTvBlueTrigger'");
    target.mTvVersion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'"), R.id.tv_version, "field 'mTvVersion'");
    target.mTvWeather = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_openweather, "field 'mTvWeather'"), R.id.tv_openweather, "field 'mTvWeather'");
    target.mTvWeatherDataBy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_weatherdataby, "field 'mTvWeatherDataBy'"), R.id.tv_weatherdataby, "field 'mTvWeatherDataBy'");
    target.mScrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollview, "field 'mScrollView'"), R.id.scrollview, "field 'mScrollView'");
    target.mRlSubScrolView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlscrollviewSUB, "field 'mRlSubScrolView'"), R.id.rlscrollviewSUB, "field 'mRlSubScrolView'");
    target.mRlTop = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'"), R.id.rl_top, "field 'mRlTop'");
    target.mllMiddleLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_middle_layout, "field 'mllMiddleLayout'"), R.id.ll_middle_layout, "field 'mllMiddleLayout'");
  }

  /**
   * Nulling the fields lets the views be garbage-collected once the activity no longer uses them.
   */
  @Override public void reset(T target) {
    target.mIvLogo = null;
    target.mTvAboutUs = null;
    target.mTvGetYourDream = null;
    target.mTvLink = null;
    target.mTvCopyright = null;
    target.mTvBlueTrigger = null;
    target.mTvVersion = null;
    target.mTvWeather = null;
    target.mTvWeatherDataBy = null;
    target.mScrollView = null;
    target.mRlSubScrolView = null;
    target.mRlTop = null;
    target.mllMiddleLayout = null;
  }
}
