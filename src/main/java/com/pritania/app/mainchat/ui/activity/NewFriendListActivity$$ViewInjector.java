/*
 * Assigns the new-friends screen's title text, back area and list view, found by id in the given
 * source, to the activity's fields; reset nulls those same three. Each lookup is required, so a
 * missing view fails with the named field rather than binding null.
 */
package com.pritania.app.mainchat.ui.activity;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class NewFriendListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewFriendListActivity target, Object source) {
    target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.chat_newFriendList_lv = (ListView) finder.findRequiredView(source, R.id.chat_newFriendList_lv, "field 'chat_newFriendList_lv'");
  }

  public static void reset(NewFriendListActivity target) {
    target.header_txt_title = null;
    target.header_ll_back = null;
    target.chat_newFriendList_lv = null;
  }
}
