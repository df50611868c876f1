/*
 * Binds GroupListActivity's header views and group list view to its fields by layout id, and
 * clears them again. inject needs all four ids to be present in source and fails with the quoted
 * field name otherwise. reset sets the same four fields to null.
 */
package com.pritania.app.mainchat.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class GroupListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.mainchat.ui.activity.GroupListActivity target, Object source) {
    target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.header_iv_img = (ImageView) finder.findRequiredView(source, R.id.header_iv_img, "field 'header_iv_img'");
    target.chat_gl_lv = (ListView) finder.findRequiredView(source, R.id.chat_gl_lv, "field 'chat_gl_lv'");
  }

  public static void reset(com.pritania.app.mainchat.ui.activity.GroupListActivity target) {
    target.header_ll_back = null;
    target.header_txt_title = null;
    target.header_iv_img = null;
    target.chat_gl_lv = null;
  }
}
