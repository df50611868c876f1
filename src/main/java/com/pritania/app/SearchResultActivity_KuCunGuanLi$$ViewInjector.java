/*
 * Binds the eight header and sort views of SearchResultActivity_KuCunGuanLi. inject looks up each
 * id in source through ButterKnife.Finder and stores the view in the matching target field, and
 * reset clears the same fields. inject must run before the activity reads these fields.
 */
package com.pritania.app;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchResultActivity_KuCunGuanLi$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing rather than returning null, and the quoted text
   * names the field in that error; each view is cast to its field's widget type.
   */
  public static void inject(ButterKnife.Finder finder, final SearchResultActivity_KuCunGuanLi target, Object source) {
    target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.header_tv_save = (TextView) finder.findRequiredView(source, R.id.header_tv_save, "field 'header_tv_save'");
    target.search_ll = (LinearLayout) finder.findRequiredView(source, R.id.search_ll, "field 'search_ll'");
    target.search_ll_discount = (LinearLayout) finder.findRequiredView(source, R.id.search_ll_discount, "field 'search_ll_discount'");
    target.search_rs_cb_perCarat = (CheckBox) finder.findRequiredView(source, R.id.search_rs_cb_perCarat, "field 'search_rs_cb_perCarat'");
    target.search_rs_cb_discount = (CheckBox) finder.findRequiredView(source, R.id.search_rs_cb_discount, "field 'search_rs_cb_discount'");
    target.search_rs_cb_perGrain = (CheckBox) finder.findRequiredView(source, R.id.search_rs_cb_perGrain, "field 'search_rs_cb_perGrain'");
  }

  /**
   * Sets all eight fields to null so the target stops holding the views.
   */
  public static void reset(SearchResultActivity_KuCunGuanLi target) {
    target.header_ll_back = null;
    target.header_txt_title = null;
    target.header_tv_save = null;
    target.search_ll = null;
    target.search_ll_discount = null;
    target.search_rs_cb_perCarat = null;
    target.search_rs_cb_discount = null;
    target.search_rs_cb_perGrain = null;
  }
}
