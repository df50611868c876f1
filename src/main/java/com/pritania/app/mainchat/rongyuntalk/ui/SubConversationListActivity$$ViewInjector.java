/*
 * Binds the two header views of SubConversationListActivity for ButterKnife. inject looks each
 * view up by id in source and casts it into the activity field; reset sets both fields back to
 * null.
 */
package com.pritania.app.mainchat.rongyuntalk.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class SubConversationListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.mainchat.rongyuntalk.ui.SubConversationListActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the string names the field in that error.
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_ll_back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.header_txt_title = (TextView) view;
  }

  public static void reset(com.pritania.app.mainchat.rongyuntalk.ui.SubConversationListActivity target) {
    target.header_ll_back = null;
    target.header_txt_title = null;
  }
}
