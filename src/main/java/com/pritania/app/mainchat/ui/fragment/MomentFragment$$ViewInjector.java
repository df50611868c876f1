/*
 * Binds the nine view fields of MomentFragment to views looked up by id in the given source, and
 * clears them again. inject must run before the fragment touches any of these fields, and reset
 * drops every reference so the fragment no longer holds the views.
 */
package com.pritania.app.mainchat.ui.fragment;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.cjj.MaterialRefreshLayout;

public class MomentFragment$$ViewInjector {
  /**
   * Each lookup is required, so a layout without one of these ids makes injection fail; the quoted
   * text names the field in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final MomentFragment target, Object source) {
    target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.header_iv_img = (ImageView) finder.findRequiredView(source, R.id.header_iv_img, "field 'header_iv_img'");
    target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    // header_ll_title is looked up under the id title, not under an id that matches its own name.
    target.header_ll_title = (LinearLayout) finder.findRequiredView(source, R.id.title, "field 'header_ll_title'");
    target.chat_mm_wv = (WebView) finder.findRequiredView(source, R.id.chat_mm_wv, "field 'chat_mm_wv'");
    target.mm_btn_refresh = (Button) finder.findRequiredView(source, R.id.mm_btn_refresh, "field 'mm_btn_refresh'");
    target.chat_refresh_rl = (MaterialRefreshLayout) finder.findRequiredView(source, R.id.chat_refresh_rl, "field 'chat_refresh_rl'");
    target.mm_rl_tip = (RelativeLayout) finder.findRequiredView(source, R.id.mm_rl_tip, "field 'mm_rl_tip'");
    target.chat_mm_lv = (ListView) finder.findRequiredView(source, R.id.chat_mm_lv, "field 'chat_mm_lv'");
  }

  /**
   * Sets every field that inject assigned back to null, in the same order.
   */
  public static void reset(MomentFragment target) {
    target.header_txt_title = null;
    target.header_iv_img = null;
    target.header_ll_back = null;
    target.header_ll_title = null;
    target.chat_mm_wv = null;
    target.mm_btn_refresh = null;
    target.chat_refresh_rl = null;
    target.mm_rl_tip = null;
    target.chat_mm_lv = null;
  }
}
