/*
 * Binds the header back button, header title and list view of BlackListActivity by id, and reset
 * clears all three fields.
 */
package com.pritania.app.mainchat.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class BlackListActivity$$ViewInjector {
  /**
   * Each findRequiredView fails with the quoted field description if the layout lacks that id, so
   * all three ids must exist before the activity uses the fields.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.mainchat.ui.activity.BlackListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_ll_back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.header_txt_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.chat_bl_lv, "field 'chat_bl_lv'");
    target.chat_bl_lv = (ListView) view;
  }

  public static void reset(com.pritania.app.mainchat.ui.activity.BlackListActivity target) {
    target.header_ll_back = null;
    target.header_txt_title = null;
    target.chat_bl_lv = null;
  }
}
