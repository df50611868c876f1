/*
 * Looks up the back area, header title and list by id in the given source and stores them in the
 * no-share list screen's fields; reset nulls all three. A missing view makes the required lookup
 * fail, naming the field.
 */
package com.pritania.app.mainchat.ui.activity;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class NoShareMomentsListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NoShareMomentsListActivity target, Object source) {
    target.mHeader_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
    target.mHeader_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
    target.mFollow_lv = (ListView) finder.findRequiredView(source, R.id.follow_lv, "field 'mFollow_lv'");
  }

  public static void reset(NoShareMomentsListActivity target) {
    target.mHeader_ll_back = null;
    target.mHeader_txt_title = null;
    target.mFollow_lv = null;
  }
}
