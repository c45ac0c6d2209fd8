/*
 * Binds the views of ClockSettingActivity's layout to its fields and routes their events to its
 * handler methods through ButterKnife's Injector contract. inject looks up each view by id through
 * the Finder and casts it into the target field. Each of the six switches gets a check-change
 * listener that forwards to the matching onCheckedChanged method. The add button gets a debouncing
 * click listener that forwards to onClickBtnAdd. reset clears the eight view fields, and inject
 * must run before any of those fields are read.
 */
package com.ht.dreamerapplication;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bluetrigger.dreamme.R;

public class ClockSettingActivity$$ViewInjector<T extends com.ht.dreamerapplication.ClockSettingActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when the id has no view in the source; the description string names
   * the field or method for that error.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dreamer, "field 'mTvDreamer'");
    target.mTvDreamer = finder.castView(view, R.id.tv_dreamer, "field 'mTvDreamer'");
    // The same view object is stored in the field and given the listener, so the field and the
    // handler always refer to one switch.
    view = finder.findRequiredView(source, R.id.sw_priority, "field 'mSwPriority' and method 'onCheckedChangedSwPriority'");
    target.mSwPriority = finder.castView(view, R.id.sw_priority, "field 'mSwPriority'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        // Forwards the switch and its new checked state unchanged to the activity's handler.
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChangedSwPriority(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.sw_hrs, "field 'mSwHrs' and method 'onCheckedChangedSwHrs'");
    target.mSwHrs = finder.castView(view, R.id.sw_hrs, "field 'mSwHrs'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChangedSwHrs(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.sw_seconds, "field 'mSwSeconds' and method 'onCheckedChangedSwSeconds'");
    target.mSwSeconds = finder.castView(view, R.id.sw_seconds, "field 'mSwSeconds'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChangedSwSeconds(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.sw_date_us, "field 'mSwDateUs' and method 'onCheckedChangedSwDateUs'");
    target.mSwDateUs = finder.castView(view, R.id.sw_date_us, "field 'mSwDateUs'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChangedSwDateUs(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.sw_show_date, "field 'mSwShowDate' and method 'onCheckedChangedSwShowDate'");
    target.mSwShowDate = finder.castView(view, R.id.sw_show_date, "field 'mSwShowDate'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChangedSwShowDate(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.sw_time, "field 'mSwTime' and method 'onCheckedChangedSwTime'");
    target.mSwTime = finder.castView(view, R.id.sw_time, "field 'mSwTime'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChangedSwTime(p0, p1);
        }
      });
    // The list view is only stored; no listener is attached to it here.
    view = finder.findRequiredView(source, R.id.lv_Time, "field 'lv_Time'");
    target.lv_Time = finder.castView(view, R.id.lv_Time, "field 'lv_Time'");
    // The add button is not kept in any field; it only receives a click listener.
    view = finder.findRequiredView(source, R.id.btn_add, "method 'onClickBtnAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener collapses rapid repeated clicks, so one burst of taps runs
        // onClickBtnAdd once.
        @Override public void doClick(View p0) {
          target.onClickBtnAdd(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the listeners set in inject stay attached to their views.
   */
  @Override public void reset(T target) {
    target.mTvDreamer = null;
    target.mSwPriority = null;
    target.mSwHrs = null;
    target.mSwSeconds = null;
    target.mSwDateUs = null;
    target.mSwShowDate = null;
    target.mSwTime = null;
    target.lv_Time = null;
  }
}
