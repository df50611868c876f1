/*
 * Binds the header and the tab/pager views of SearchFriendActivity by resource id and nulls them
 * in reset. It writes the activity's fields directly, so they must stay non-private.
 */
package com.pritania.app.mainchat.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class SearchFriendActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing under source, naming the quoted field, so all
   * four ids must exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.mainchat.ui.activity.SearchFriendActivity target, Object source) {
    target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.chat_sf_tbl = (TabLayout) finder.findRequiredView(source, R.id.chat_sf_tbl, "field 'chat_sf_tbl'");
    target.chat_sf_vp = (ViewPager) finder.findRequiredView(source, R.id.chat_sf_vp, "field 'chat_sf_vp'");
  }

  /**
   * Clears the same four fields so the target drops its view references.
   */
  public static void reset(com.pritania.app.mainchat.ui.activity.SearchFriendActivity target) {
    target.header_ll_back = null;
    target.header_txt_title = null;
    target.chat_sf_tbl = null;
    target.chat_sf_vp = null;
  }
}
