/*
 * Binds each view field of AutoOnOffActivity from its layout by id, and clears those fields again.
 * inject looks up every view with finder.findRequiredView and casts it with finder.castView,
 * passing a "field '...'" label used in the error when the id is absent or of the wrong type.
 * reset sets all seventeen fields back to null so no view stays referenced after unbinding. Field
 * names and ids do not always match: tv_display goes to tv_on, tv_priority_display to tv_off,
 * sw_yes1 to sw_yes_on and sw_yes to sw_yes_off.
 */
package com.ht.dreamerapplication;

import android.view.View;

import butterknife.ButterKnife;

import com.bluetrigger.dreamme.R;

/**
 * Assigns the target's package-visible fields directly, so it must stay in the same package as
 * AutoOnOffActivity; T may also be a subclass.
 */
public class AutoOnOffActivity$$ViewInjector<T extends AutoOnOffActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local reused for each lookup before it is cast to the field's type.
    View view;
    // Throws on the first missing id, so a layout lacking any of these ids cannot be bound, and
    // fields after the failing lookup stay unset.
    view = finder.findRequiredView(source, R.id.tv_dreamer, "field 'tv_dreamer'");
    target.tv_dreamer = finder.castView(view, R.id.tv_dreamer, "field 'tv_dreamer'");
    view = finder.findRequiredView(source, R.id.tv_clocksettings, "field 'tv_clocksettings'");
    target.tv_clocksettings = finder.castView(view, R.id.tv_clocksettings, "field 'tv_clocksettings'");
    view = finder.findRequiredView(source, R.id.tv_display, "field 'tv_on'");
    target.tv_on = finder.castView(view, R.id.tv_display, "field 'tv_on'");
    view = finder.findRequiredView(source, R.id.tv_yes, "field 'tv_yesno'");
    target.tv_yesno = finder.castView(view, R.id.tv_yes, "field 'tv_yesno'");
    view = finder.findRequiredView(source, R.id.tv_weather, "field 'tv_weather'");
    target.tv_weather = finder.castView(view, R.id.tv_weather, "field 'tv_weather'");
    view = finder.findRequiredView(source, R.id.tv_clocksettings1, "field 'tv_clocksettings1'");
    target.tv_clocksettings1 = finder.castView(view, R.id.tv_clocksettings1, "field 'tv_clocksettings1'");
    view = finder.findRequiredView(source, R.id.tv_priority_display, "field 'tv_off'");
    target.tv_off = finder.castView(view, R.id.tv_priority_display, "field 'tv_off'");
    view = finder.findRequiredView(source, R.id.tv_yes1, "field 'tv_yes1'");
    target.tv_yes1 = finder.castView(view, R.id.tv_yes1, "field 'tv_yes1'");
    view = finder.findRequiredView(source, R.id.tv_Number, "field 'tv_Number'");
    target.tv_Number = finder.castView(view, R.id.tv_Number, "field 'tv_Number'");
    view = finder.findRequiredView(source, R.id.sw_yes1, "field 'sw_yes_on'");
    target.sw_yes_on = finder.castView(view, R.id.sw_yes1, "field 'sw_yes_on'");
    view = finder.findRequiredView(source, R.id.sw_yes, "field 'sw_yes_off'");
    target.sw_yes_off = finder.castView(view, R.id.sw_yes, "field 'sw_yes_off'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    // No cast needed because v_line is declared as a plain View.
    target.v_line = view;
    view = finder.findRequiredView(source, R.id.rl_PriorityDisplay, "field 'rl_PriorityDisplay'");
    target.rl_PriorityDisplay = finder.castView(view, R.id.rl_PriorityDisplay, "field 'rl_PriorityDisplay'");
    view = finder.findRequiredView(source, R.id.rl_clocksettings, "field 'rl_clocksettings'");
    target.rl_clocksettings = finder.castView(view, R.id.rl_clocksettings, "field 'rl_clocksettings'");
    view = finder.findRequiredView(source, R.id.rl_clocksettings1, "field 'rl_clocksettings1'");
    target.rl_clocksettings1 = finder.castView(view, R.id.rl_clocksettings1, "field 'rl_clocksettings1'");
    view = finder.findRequiredView(source, R.id.rl_Display, "field 'rl_Display'");
    target.rl_Display = finder.castView(view, R.id.rl_Display, "field 'rl_Display'");
    view = finder.findRequiredView(source, R.id.lv_Time, "field 'lv_Time'");
    target.lv_Time = finder.castView(view, R.id.lv_Time, "field 'lv_Time'");
  }

  /**
   * Must list the same fields as inject; a field bound there but not cleared here would keep its
   * view after reset.
   */
  @Override public void reset(T target) {
    target.tv_dreamer = null;
    target.tv_clocksettings = null;
    target.tv_on = null;
    target.tv_yesno = null;
    target.tv_weather = null;
    target.tv_clocksettings1 = null;
    target.tv_off = null;
    target.tv_yes1 = null;
    target.tv_Number = null;
    target.sw_yes_on = null;
    target.sw_yes_off = null;
    target.v_line = null;
    target.rl_PriorityDisplay = null;
    target.rl_clocksettings = null;
    target.rl_clocksettings1 = null;
    target.rl_Display = null;
    target.lv_Time = null;
  }
}
