/*
 * Binds the header back layout and header title text view of a SearchSupplierActivity by id
 * through ButterKnife's Finder, casting each found view to its field type. reset sets both fields
 * back to null.
 */
package com.pritania.app.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class SearchSupplierActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchSupplierActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_ll_back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.header_txt_title = (TextView) view;
  }

  public static void reset(SearchSupplierActivity target) {
    target.header_ll_back = null;
    target.header_txt_title = null;
  }
}
