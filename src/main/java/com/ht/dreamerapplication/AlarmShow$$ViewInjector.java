/*
 * Binds the four views AlarmShow marks with @InjectView to the views with matching ids in the
 * given source, and clears them again. inject looks up each id as required, so a missing view
 * fails with the quoted field name, then casts it to the field's declared type.
 */
package com.ht.dreamerapplication;

import android.view.View;

import butterknife.ButterKnife;

import com.bluetrigger.dreamme.R;

public class AlarmShow$$ViewInjector<T extends com.ht.dreamerapplication.AlarmShow> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_custom_text, "field 'tv_custom_text'");
    target.tv_custom_text = finder.castView(view, R.id.tv_custom_text, "field 'tv_custom_text'");
    view = finder.findRequiredView(source, R.id.btn_snooze, "field 'btn_snooze'");
    target.btn_snooze = finder.castView(view, R.id.btn_snooze, "field 'btn_snooze'");
    view = finder.findRequiredView(source, R.id.btn_stop, "field 'btn_stop'");
    target.btn_stop = finder.castView(view, R.id.btn_stop, "field 'btn_stop'");
    view = finder.findRequiredView(source, R.id.rl_Dialog, "field 'rl_Dialog'");
    target.rl_Dialog = finder.castView(view, R.id.rl_Dialog, "field 'rl_Dialog'");
  }

  /**
   * Undoes inject by nulling the same four fields, so the target stops holding the views.
   */
  @Override public void reset(T target) {
    target.tv_custom_text = null;
    target.btn_snooze = null;
    target.btn_stop = null;
    target.rl_Dialog = null;
  }
}
