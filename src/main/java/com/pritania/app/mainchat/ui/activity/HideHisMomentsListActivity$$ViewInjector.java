/*
 * Binds HideHisMomentsListActivity's back button, title and list view to its m-prefixed fields,
 * and clears them in reset. The list field takes the view with id follow_lv, and all three ids
 * must be present in source for inject to succeed.
 */
package com.pritania.app.mainchat.ui.activity;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class HideHisMomentsListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.mainchat.ui.activity.HideHisMomentsListActivity target, Object source) {
    target.mHeader_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
    target.mHeader_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
    target.mFollow_lv = (ListView) finder.findRequiredView(source, R.id.follow_lv, "field 'mFollow_lv'");
  }

  public static void reset(com.pritania.app.mainchat.ui.activity.HideHisMomentsListActivity target) {
    target.mHeader_ll_back = null;
    target.mHeader_txt_title = null;
    target.mFollow_lv = null;
  }
}
