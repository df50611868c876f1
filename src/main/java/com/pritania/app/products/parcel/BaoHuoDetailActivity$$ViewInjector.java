/*
 * Puts the four header views of BaoHuoDetailActivity into its annotated fields and clears them
 * again. findRequiredView gets each field's label for its error message. reset nulls every field
 * so the activity stops holding the views.
 */
package com.pritania.app.products.parcel;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class BaoHuoDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BaoHuoDetailActivity target, Object source) {
    target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_ll_img = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_img, "field 'header_ll_img'");
    target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.header_iv_img = (ImageView) finder.findRequiredView(source, R.id.header_iv_img, "field 'header_iv_img'");
  }

  public static void reset(BaoHuoDetailActivity target) {
    target.header_ll_back = null;
    target.header_ll_img = null;
    target.header_txt_title = null;
    target.header_iv_img = null;
  }
}
