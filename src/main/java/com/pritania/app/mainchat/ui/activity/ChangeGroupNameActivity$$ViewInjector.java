/*
 * Binds four views of ChangeGroupNameActivity by id: the header back button and title, the commit
 * button and the name input, which is cast to EditTextWithDelAndClear.
 */
package com.pritania.app.mainchat.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.view.EditTextWithDelAndClear;

public class ChangeGroupNameActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description when an id is missing, and each cast fails
   * if the view found is of another type, so the layout must match these ids and types.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.mainchat.ui.activity.ChangeGroupNameActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_ll_back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.header_txt_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.chat_cgn_btn_commit, "field 'chat_cgn_btn_commit'");
    target.chat_cgn_btn_commit = (Button) view;
    view = finder.findRequiredView(source, R.id.chat_cgn_ed_newName, "field 'chat_cgn_ed_newName'");
    target.chat_cgn_ed_newName = (EditTextWithDelAndClear) view;
  }

  public static void reset(com.pritania.app.mainchat.ui.activity.ChangeGroupNameActivity target) {
    target.header_ll_back = null;
    target.header_txt_title = null;
    target.chat_cgn_btn_commit = null;
    target.chat_cgn_ed_newName = null;
  }
}
