/*
 * Binds ten views from a source to the fields of a WebActivity, and later clears them. Both
 * methods look up each view by its resource id and cast it to the field's widget type, so a layout
 * change that swaps a widget type breaks the cast here. inject has to run after the activity's
 * layout is in place and before any field is read. reset nulls exactly the same ten fields, so the
 * target stops holding the views.
 */
package com.pritania.app.products.web_gems.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.view.MyWebView;

public class WebActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails straight away when the id is missing from the
   * source, and the quoted field name labels that failure. The order of the assignments does not
   * matter because no assignment reads another field.
   */
  public static void inject(ButterKnife.Finder finder, WebActivity target, Object source) {
      target.mHeader_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
      target.mHeader_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
      target.mHeader_iv_img = (ImageView) finder.findRequiredView(source, R.id.header_iv_img, "field 'mHeader_iv_img'");
      target.mHeader_tv_save = (TextView) finder.findRequiredView(source, R.id.header_tv_save, "field 'mHeader_tv_save'");
      target.mHeader_ll_img = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_img, "field 'mHeader_ll_img'");
      target.mWeb_webView = (MyWebView) finder.findRequiredView(source, R.id.web_webView, "field 'mWeb_webView'");
      target.mWeb_btn_refresh = (Button) finder.findRequiredView(source, R.id.web_btn_refresh, "field 'mWeb_btn_refresh'");
      target.mWeb_rl_tip = (RelativeLayout) finder.findRequiredView(source, R.id.web_rl_tip, "field 'mWeb_rl_tip'");
      target.mWeb_parent_ll = (LinearLayout) finder.findRequiredView(source, R.id.web_parent_ll, "field 'mWeb_parent_ll'");
      target.mSharevideo = (TextView) finder.findRequiredView(source, R.id.sharevideo, "field 'mSharevideo'");
  }

  /**
   * Clears the same fields that inject sets, one for one. A field added to inject needs a matching
   * line here, or the activity keeps a reference to that view.
   */
  public static void reset(WebActivity target) {
    target.mHeader_ll_back = null;
    target.mHeader_txt_title = null;
    target.mHeader_iv_img = null;
    target.mHeader_tv_save = null;
    target.mHeader_ll_img = null;
    target.mWeb_webView = null;
    target.mWeb_btn_refresh = null;
    target.mWeb_rl_tip = null;
    target.mWeb_parent_ll = null;
    target.mSharevideo = null;
  }
}
