/*
 * Binds the views of GroupChatDetailActivity's layout to its package-visible fields, and clears
 * them again. inject looks up each id in source through the ButterKnife Finder and casts the view
 * to the field's type. reset sets the same thirteen fields back to null. Both methods cover the
 * same fields, so a field added to one must also be added to the other.
 */
package com.pritania.app.mainchat.ui.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.mainchat.ui.widget.CustomGridView;
import com.pritania.app.mainchat.ui.widget.switchbutton.SwitchButton;

public class GroupChatDetailActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when source has no view with that id,
   * so every id here must exist in the layout. Each cast fails at run time if the view found
   * belongs to another class.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.mainchat.ui.activity.GroupChatDetailActivity target, Object source) {
    target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.header_iv_img = (ImageView) finder.findRequiredView(source, R.id.header_iv_img, "field 'header_iv_img'");
    target.chat_gcd_cgv = (CustomGridView) finder.findRequiredView(source, R.id.chat_gcd_cgv, "field 'chat_gcd_cgv'");
    target.chat_gcd_tv_nickName = (TextView) finder.findRequiredView(source, R.id.chat_gcd_tv_nickName, "field 'chat_gcd_tv_nickName'");
    target.chat_gcd_tv_name = (TextView) finder.findRequiredView(source, R.id.chat_gcd_tv_name, "field 'chat_gcd_tv_name'");
    target.chat_gcd_ll_name = (LinearLayout) finder.findRequiredView(source, R.id.chat_gcd_ll_name, "field 'chat_gcd_ll_name'");
    target.chat_gd_btn_quit = (Button) finder.findRequiredView(source, R.id.chat_gd_btn_quit, "field 'chat_gd_btn_quit'");
    target.chat_gd_btn_dismiss = (Button) finder.findRequiredView(source, R.id.chat_gd_btn_dismiss, "field 'chat_gd_btn_dismiss'");
    target.chat_gcd_sb_top = (SwitchButton) finder.findRequiredView(source, R.id.chat_gcd_sb_top, "field 'chat_gcd_sb_top'");
    target.chat_gcd_sb_msg = (SwitchButton) finder.findRequiredView(source, R.id.chat_gcd_sb_msg, "field 'chat_gcd_sb_msg'");
    target.chat_gcd_ll_clearHistory = (LinearLayout) finder.findRequiredView(source, R.id.chat_gcd_ll_clearHistory, "field 'chat_gcd_ll_clearHistory'");
    target.chat_gcd_sl = (ScrollView) finder.findRequiredView(source, R.id.chat_gcd_sl, "field 'chat_gcd_sl'");
  }

  /**
   * Drops each view reference so the activity no longer holds these views; any of these fields
   * read after this call is null.
   */
  public static void reset(com.pritania.app.mainchat.ui.activity.GroupChatDetailActivity target) {
    target.header_ll_back = null;
    target.header_txt_title = null;
    target.header_iv_img = null;
    target.chat_gcd_cgv = null;
    target.chat_gcd_tv_nickName = null;
    target.chat_gcd_tv_name = null;
    target.chat_gcd_ll_name = null;
    target.chat_gd_btn_quit = null;
    target.chat_gd_btn_dismiss = null;
    target.chat_gcd_sb_top = null;
    target.chat_gcd_sb_msg = null;
    target.chat_gcd_ll_clearHistory = null;
    target.chat_gcd_sl = null;
  }
}
