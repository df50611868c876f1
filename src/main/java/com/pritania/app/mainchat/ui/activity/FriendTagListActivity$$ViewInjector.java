/*
 * Binds the tag list screen's back button, title, header icon, create-tag row and tag ListView
 * onto the activity's fields, and clears them again.
 */
package com.pritania.app.mainchat.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class FriendTagListActivity$$ViewInjector {
	 /**
	  * Finds each view by id in source and casts it to its field type; findRequiredView fails,
	  * naming the field, when an id is missing from the layout.
	  */
	 public static void inject(ButterKnife.Finder finder, final com.pritania.app.mainchat.ui.activity.FriendTagListActivity target, Object source) {
	    target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
	    target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
	    target.header_iv_img = (ImageView) finder.findRequiredView(source, R.id.header_iv_img, "field 'header_iv_img'");
	    target.chat_ftl_rl = (RelativeLayout) finder.findRequiredView(source, R.id.chat_ftl_rl, "field 'chat_ftl_rl'");
	    target.chat_ftl_lv = (ListView) finder.findRequiredView(source, R.id.chat_ftl_lv, "field 'chat_ftl_lv'");
	  }

	  /**
	   * Sets all five view fields to null.
	   */
	  public static void reset(com.pritania.app.mainchat.ui.activity.FriendTagListActivity target) {
	    target.header_ll_back = null;
	    target.header_txt_title = null;
	    target.header_iv_img = null;
	    target.chat_ftl_rl = null;
	    target.chat_ftl_lv = null;
	  }
}
