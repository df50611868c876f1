/*
 * Binds five views of ComplaintsThisGuyActivity by id: the header back button and title, the
 * username label, the submit label and the complaint text input.
 */
package com.pritania.app.mainchat.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class ComplaintsThisGuyActivity$$ViewInjector {
  /**
   * Each findRequiredView fails with its quoted field description if the id is missing, so the
   * layout must hold all five ids with these view types; reset nulls the same fields.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.mainchat.ui.activity.ComplaintsThisGuyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_ll_back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.header_txt_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = (EditText) view;
  }

  public static void reset(com.pritania.app.mainchat.ui.activity.ComplaintsThisGuyActivity target) {
    target.header_ll_back = null;
    target.header_txt_title = null;
    target.tv_username = null;
    target.tv_submit = null;
    target.et_content = null;
  }
}
