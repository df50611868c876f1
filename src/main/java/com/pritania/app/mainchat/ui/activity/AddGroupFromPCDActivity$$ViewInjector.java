/*
 * Binds the two header views of AddGroupFromPCDActivity from a layout source by id, and reset
 * nulls the same fields so the activity stops holding its views.
 */
package com.pritania.app.mainchat.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class AddGroupFromPCDActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.mainchat.ui.activity.AddGroupFromPCDActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // layout must contain both ids.
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_ll_back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.header_txt_title = (TextView) view;
  }

  public static void reset(com.pritania.app.mainchat.ui.activity.AddGroupFromPCDActivity target) {
    target.header_ll_back = null;
    target.header_txt_title = null;
  }
}
