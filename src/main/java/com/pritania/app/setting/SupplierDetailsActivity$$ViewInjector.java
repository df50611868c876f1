/*
 * Copies the activity's two header views from a view source into its fields, and clears them
 * again. The activity's fields are only usable after inject has run.
 */
package com.pritania.app.setting;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class SupplierDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.setting.SupplierDetailsActivity target, Object source) {
    // findRequiredView fails when the id is missing from source; the quoted field name only labels
    // that failure.
    target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
  }

  public static void reset(com.pritania.app.setting.SupplierDetailsActivity target) {
    // Nulling both fields means the target no longer holds these views after reset.
    target.header_ll_back = null;
    target.header_txt_title = null;
  }
}
