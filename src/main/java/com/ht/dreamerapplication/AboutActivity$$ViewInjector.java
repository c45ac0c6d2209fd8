/*
 * Binds the views of an inflated AboutActivity layout to that activity's fields and clears them
 * again. inject resolves each of thirteen ids through the finder against source, casts each view
 * to the field's declared type and stores it. reset sets the same thirteen fields back to null.
 * inject must run after the layout is inflated, and reset drops the view references once they are
 * no longer needed.
 */
package com.ht.dreamerapplication;

import butterknife.ButterKnife;

import com.bluetrigger.dreamme.R;

public class AboutActivity$$ViewInjector<T extends com.ht.dreamerapplication.AboutActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id throws at once, and the quoted field name
   * in the description string tells which field failed. castView then fails the same way if the
   * view found is not of the field's type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mIvLogo = finder.castView(finder.findRequiredView(source, R.id.iv_Logo, "field 'mIvLogo'"), R.id.iv_Logo, "field 'mIvLogo'");
    target.mTvAboutUs = finder.castView(finder.findRequiredView(source, R.id.tv_aboutus, "field 'mTvAboutUs'"), R.id.tv_aboutus, "field 'mTvAboutUs'");
    target.mTvGetYourDream = finder.castView(finder.findRequiredView(source, R.id.tv_getyourDream, "field 'mTvGetYourDream'"), R.id.tv_getyourDream, "field 'mTvGetYourDream'");
    target.mTvLink = finder.castView(finder.findRequiredView(source, R.id.tv_link, "field 'mTvLink'"), R.id.tv_link, "field 'mTvLink'");
    target.mTvCopyright = finder.castView(finder.findRequiredView(source, R.id.tv_copyright, "field 'mTvCopyright'"), R.id.tv_copyright, "field 'mTvCopyright'");
    target.mTvBlueTrigger = finder.castView(finder.findRequiredView(source, R.id.tv_bluetrigger, "field 'mTvBlueTrigger'"), R.id.tv_bluetrigger, "field 'mTvBlueTrigger'");
    target.mTvVersion = finder.castView(finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'"), R.id.tv_version, "field 'mTvVersion'");
    target.mTvWeather = finder.castView(finder.findRequiredView(source, R.id.tv_openweather, "field 'mTvWeather'"), R.id.tv_openweather, "field 'mTvWeather'");
    target.mTvWeatherDataBy = finder.castView(finder.findRequiredView(source, R.id.tv_weatherdataby, "field 'mTvWeatherDataBy'"), R.id.tv_weatherdataby, "field 'mTvWeatherDataBy'");
    target.mScrollView = finder.castView(finder.findRequiredView(source, R.id.scrollview, "field 'mScrollView'"), R.id.scrollview, "field 'mScrollView'");
    target.mRlSubScrolView = finder.castView(finder.findRequiredView(source, R.id.rlscrollviewSUB, "field 'mRlSubScrolView'"), R.id.rlscrollviewSUB, "field 'mRlSubScrolView'");
    target.mRlTop = finder.castView(finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'"), R.id.rl_top, "field 'mRlTop'");
    target.mllMiddleLayout = finder.castView(finder.findRequiredView(source, R.id.ll_middle_layout, "field 'mllMiddleLayout'"), R.id.ll_middle_layout, "field 'mllMiddleLayout'");
  }

  /**
   * Nulls exactly the fields that inject assigned, so a field added to one method must be added to
   * the other too.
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
