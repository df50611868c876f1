/*
 * Binds and unbinds the three header views of SearchResultActivity_BaoHuo: inject looks up each id
 * through the ButterKnife finder and casts it onto the activity's fields, and reset sets them back
 * to null.
 */
package com.pritania.app.products.parcel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class SearchResultActivity_BaoHuo$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field name when an id is absent from source, so the
   * layout must contain all three ids.
   */
  public static void inject(ButterKnife.Finder finder, final SearchResultActivity_BaoHuo target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_ll_back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.header_txt_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.header_tv_save, "field 'header_tv_save'");
    target.header_tv_save = (TextView) view;
  }

  public static void reset(SearchResultActivity_BaoHuo target) {
    target.header_ll_back = null;
    target.header_txt_title = null;
    target.header_tv_save = null;
  }
}
