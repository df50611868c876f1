/*
 * Binds the detail screen's back header, title and status text into the activity's fields, and
 * nulls them on reset.
 */
package com.pritania.app.order.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

/**
 * Each view is required; a missing id fails with the quoted field name.
 */
public class AfterSaleDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AfterSaleDetailActivity target, Object source) {
    target.mHeader_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
    target.mHeader_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
    target.mAfter_sale_tv_status = (TextView) finder.findRequiredView(source, R.id.after_sale_tv_status, "field 'mAfter_sale_tv_status'");
  }

  public static void reset(AfterSaleDetailActivity target) {
    target.mHeader_ll_back = null;
    target.mHeader_txt_title = null;
    target.mAfter_sale_tv_status = null;
  }
}
