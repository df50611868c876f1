/*
 * Binds the seven views of the personal moment screen to the activity's package-level fields by
 * resource id, and clears them again. inject looks up each view with findRequiredView, which
 * throws if the layout lacks that id. The quoted field text only labels that error. reset sets
 * every field back to null so the activity stops holding the views.
 */
package com.pritania.app.mainchat.ui.activity;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.cjj.MaterialRefreshLayout;

public class PersonalMomentActivity$$ViewInjector {
  /**
   * Must run after the content view is set, because each lookup goes through source. The casts
   * assume the layout's widget types, so a changed widget type fails here with a
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.mainchat.ui.activity.PersonalMomentActivity target, Object source) {
    target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.header_tv_save = (TextView) finder.findRequiredView(source, R.id.header_tv_save, "field 'header_tv_save'");
    target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.chat_pm_wv = (WebView) finder.findRequiredView(source, R.id.chat_pm_wv, "field 'chat_pm_wv'");
    target.chat_mm_tv = (TextView) finder.findRequiredView(source, R.id.chat_mm_tv, "field 'chat_mm_tv'");
    target.chat_mm_lv = (ListView) finder.findRequiredView(source, R.id.chat_mm_lv, "field 'chat_mm_lv'");
    target.chat_pm_refresh_rl = (MaterialRefreshLayout) finder.findRequiredView(source, R.id.chat_pm_refresh_rl, "field 'chat_pm_refresh_rl'");
  }

  /**
   * Covers the same seven fields that inject fills.
   */
  public static void reset(com.pritania.app.mainchat.ui.activity.PersonalMomentActivity target) {
    target.header_txt_title = null;
    target.header_tv_save = null;
    target.header_ll_back = null;
    target.chat_pm_wv = null;
    target.chat_mm_tv = null;
    target.chat_mm_lv = null;
    target.chat_pm_refresh_rl = null;
  }
}
