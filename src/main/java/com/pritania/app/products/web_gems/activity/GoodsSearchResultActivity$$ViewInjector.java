/*
 * Binds the seven view fields of the goods search result screen to the views with matching layout
 * ids, and clears them again. inject looks each view up in source and casts it to the field's
 * type, and reset sets the same seven fields back to null.
 */
package com.pritania.app.products.web_gems.activity;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.view.MyWebView;

public class GoodsSearchResultActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing from source and uses the quoted field text in
   * its error. The casts must match the view types in the layout, or inject fails with a
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.products.web_gems.activity.GoodsSearchResultActivity target, Object source) {
    target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.mHeader_cb = (CheckBox) finder.findRequiredView(source, R.id.header_cb, "field 'mHeader_cb'");
    target.header_txt_back = (TextView) finder.findRequiredView(source, R.id.header_txt_back, "field 'header_txt_back'");
    target.mWeb_webView = (MyWebView) finder.findRequiredView(source, R.id.gw_wv, "field 'mWeb_webView'");
    target.mWeb_btn_refresh = (Button) finder.findRequiredView(source, R.id.web_btn_refresh, "field 'mWeb_btn_refresh'");
    target.mWeb_rl_tip = (RelativeLayout) finder.findRequiredView(source, R.id.web_rl_tip, "field 'mWeb_rl_tip'");
  }

  /**
   * Clears exactly the fields that inject sets, so the activity stops holding its views.
   */
  public static void reset(com.pritania.app.products.web_gems.activity.GoodsSearchResultActivity target) {
    target.header_txt_title = null;
    target.header_ll_back = null;
    target.mHeader_cb = null;
    target.header_txt_back = null;
    target.mWeb_webView = null;
    target.mWeb_btn_refresh = null;
    target.mWeb_rl_tip = null;
  }
}
