/*
 * Binds the detail screen's header and web-view fields to views looked up by id, and clears them
 * again. inject finds each required view in source and casts it to the field's type; reset nulls
 * the same five fields.
 */
package com.pritania.app;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.view.MyWebView;

public class DiamondDetailBak$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DiamondDetailBak target, Object source) {
    target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_ll_img = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_img, "field 'header_ll_img'");
    target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.header_iv_img = (ImageView) finder.findRequiredView(source, R.id.header_iv_img, "field 'header_iv_img'");
    target.wv_detail = (MyWebView) finder.findRequiredView(source, R.id.wv_detail, "field 'wv_detail'");
  }

  /**
   * Sets each bound field back to null so the activity holds no view references once it is
   * released.
   */
  public static void reset(DiamondDetailBak target) {
    target.header_ll_back = null;
    target.header_ll_img = null;
    target.header_txt_title = null;
    target.header_iv_img = null;
    target.wv_detail = null;
  }
}
