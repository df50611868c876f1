/*
 * Binds the four views of the delivery-address screen to the fields of OrderAddressActivity, and
 * clears them again. inject looks up each resource id in the given source through the ButterKnife
 * finder and casts the view to its field's widget type. reset sets the same four fields back to
 * null, so the activity no longer holds any of these views.
 */
package com.pritania.app.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class OrderAddressActivity$$ViewInjector {
  /**
   * findRequiredView fails at once if an id is absent from the source, and the quoted text names
   * the field in that error; each cast must match the widget type used in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.order.activity.OrderAddressActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
    target.mHeader_ll_back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
    target.mHeader_txt_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.SA_lv_address, "field 'mSA_lv_address'");
    target.mSA_lv_address = (ListView) view;
    view = finder.findRequiredView(source, R.id.SA_tv_add_address, "field 'mSA_tv_add_address'");
    target.mSA_tv_add_address = (TextView) view;
  }

  public static void reset(com.pritania.app.order.activity.OrderAddressActivity target) {
    target.mHeader_ll_back = null;
    target.mHeader_txt_title = null;
    target.mSA_lv_address = null;
    target.mSA_tv_add_address = null;
  }
}
