/*
 * Binds the header, message field and send button of SendFriendRequestActivity by resource id and
 * nulls them in reset. Its direct assignments require those fields to stay non-private.
 */
package com.pritania.app.mainchat.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class SendFriendRequestActivity$$ViewInjector {
  /**
   * findRequiredView throws if an id is absent under source, naming the quoted field, so each id
   * must exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.mainchat.ui.activity.SendFriendRequestActivity target, Object source) {
    target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.chat_sfr_ed_msg = (EditText) finder.findRequiredView(source, R.id.chat_sfr_ed_msg, "field 'chat_sfr_ed_msg'");
    target.chat_sfr_btn = (Button) finder.findRequiredView(source, R.id.chat_sfr_btn, "field 'chat_sfr_btn'");
  }

  /**
   * Clears the same four fields so the target no longer references its views.
   */
  public static void reset(com.pritania.app.mainchat.ui.activity.SendFriendRequestActivity target) {
    target.header_ll_back = null;
    target.header_txt_title = null;
    target.chat_sfr_ed_msg = null;
    target.chat_sfr_btn = null;
  }
}
