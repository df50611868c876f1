/*
 * Binds the three header views of SearchActivity by their ids through the ButterKnife finder, and
 * clears them again on reset.
 */
package com.pritania.app.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class SearchActivity$$ViewInjector {
  /**
   * findRequiredView fails with the given field description when the id is missing from the
   * source, so a layout without any of these headers stops injection.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.setting.SearchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_ll_back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.header_txt_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.header_tv_filter, "field 'header_tv_filter'");
    target.header_tv_filter = (TextView) view;
  }

  /**
   * Nulls the same three fields so the activity no longer holds the views after unbinding.
   */
  public static void reset(com.pritania.app.setting.SearchActivity target) {
    target.header_ll_back = null;
    target.header_txt_title = null;
    target.header_tv_filter = null;
  }
}
