/*
 * Binds the friend-search fragment's edit box, search row, web view, refresh button and error-tip
 * layout from a source view, and clears those same five fields again on reset.
 */
package com.pritania.app.mainchat.ui.fragment;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.view.EditTextWithDelAndClear;

public class ChatSearchFriendFragment$$ViewInjector {
  /**
   * Every lookup is required, so a source missing any of these ids makes injection fail rather
   * than leave a field null.
   */
  public static void inject(ButterKnife.Finder finder, final ChatSearchFriendFragment target, Object source) {
    target.chat_sfg_ed = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.chat_sfg_ed, "field 'chat_sfg_ed'");
    target.chat_sfg_rl = (RelativeLayout) finder.findRequiredView(source, R.id.chat_sfg_rl, "field 'chat_sfg_rl'");
    target.mChat_sfg_webView = (WebView) finder.findRequiredView(source, R.id.chat_sfg_webView, "field 'mChat_sfg_webView'");
    target.mWeb_btn_refresh = (Button) finder.findRequiredView(source, R.id.web_btn_refresh, "field 'mWeb_btn_refresh'");
    target.mWeb_rl_tip = (RelativeLayout) finder.findRequiredView(source, R.id.web_rl_tip, "field 'mWeb_rl_tip'");
  }

  /**
   * Nulls exactly the fields inject sets, so the fragment keeps no view references after reset.
   */
  public static void reset(ChatSearchFriendFragment target) {
    target.chat_sfg_ed = null;
    target.chat_sfg_rl = null;
    target.mChat_sfg_webView = null;
    target.mWeb_btn_refresh = null;
    target.mWeb_rl_tip = null;
  }
}
