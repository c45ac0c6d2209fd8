/*
 * Copies the views of a SearchCityActivity into its fields and clears them again. inject looks up
 * each of seven views by id in source, casts it to its field's declared type and stores it on
 * target. reset sets the same seven fields back to null. ButterKnife.inject in the activity's
 * onCreate drives inject, so the layout must already be set when it runs.
 */
package com.ht.dreamerapplication;

import android.view.View;

import butterknife.ButterKnife;

import com.bluetrigger.dreamme.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SearchCityActivity$$ViewInjector<T extends SearchCityActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when an id is absent from source,
   * so every id here must exist in the layout; castView fits each view to the type of the field it
   * is assigned to.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.fl_autocomplete_tv, "field 'fl_autocomplete_tv'");
    target.fl_autocomplete_tv = finder.castView(view, R.id.fl_autocomplete_tv, "field 'fl_autocomplete_tv'");
    view = finder.findRequiredView(source, R.id.tv_search_city, "field 'tv_search_city'");
    target.tv_search_city = finder.castView(view, R.id.tv_search_city, "field 'tv_search_city'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
    view = finder.findRequiredView(source, R.id.rl_search_city, "field 'rl_search_city'");
    target.rl_search_city = finder.castView(view, R.id.rl_search_city, "field 'rl_search_city'");
    view = finder.findRequiredView(source, R.id.calc_clear_txt_Prise, "field 'calc_clear_txt_Prise'");
    target.calc_clear_txt_Prise = finder.castView(view, R.id.calc_clear_txt_Prise, "field 'calc_clear_txt_Prise'");
    view = finder.findRequiredView(source, R.id.edtSearch, "field 'edtSearch'");
    target.edtSearch = finder.castView(view, R.id.edtSearch, "field 'edtSearch'");
  }

  @Override public void reset(T target) {
    target.ll_search = null;
    target.fl_autocomplete_tv = null;
    target.tv_search_city = null;
    target.tv_search = null;
    target.rl_search_city = null;
    target.calc_clear_txt_Prise = null;
    target.edtSearch = null;
  }
}
