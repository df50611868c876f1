/*
 * Binds the after-sale screen's back header, title and request button into the activity's fields,
 * and nulls them on reset.
 */
package com.pritania.app.order.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

/**
 * Each view is required; a missing id fails with the quoted field name.
 */
public class AfterSaleActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AfterSaleActivity target, Object source) {
    target.mHeader_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
    target.mHeader_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
    target.mAfter_sale_btn_AS = (Button) finder.findRequiredView(source, R.id.after_sale_btn_AS, "field 'mAfter_sale_btn_AS'");
  }

  public static void reset(AfterSaleActivity target) {
    target.mHeader_ll_back = null;
    target.mHeader_txt_title = null;
    target.mAfter_sale_btn_AS = null;
  }
}
