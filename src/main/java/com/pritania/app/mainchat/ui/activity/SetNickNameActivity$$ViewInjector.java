/*
 * Binds the four view fields that SetNickNameActivity reads (back area, title, name input and
 * submit button) by looking each up by id in the given source, and clears them again on reset.
 */
package com.pritania.app.mainchat.ui.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.view.EditTextWithDelAndClear;

public class SetNickNameActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SetNickNameActivity target, Object source) {
    target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.chat_nn_ed_name = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.chat_nn_ed_name, "field 'chat_nn_ed_name'");
    target.chat_nn_btn_set = (Button) finder.findRequiredView(source, R.id.chat_nn_btn_set, "field 'chat_nn_btn_set'");
  }

  /**
   * Nulls the same four fields that inject assigned, so the activity stops holding references to
   * those views.
   */
  public static void reset(SetNickNameActivity target) {
    target.header_ll_back = null;
    target.header_txt_title = null;
    target.chat_nn_ed_name = null;
    target.chat_nn_btn_set = null;
  }
}
