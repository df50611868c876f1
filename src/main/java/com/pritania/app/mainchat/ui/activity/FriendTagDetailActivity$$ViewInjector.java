/*
 * Binds the tag detail screen's views from a layout onto the activity's package-visible fields,
 * and clears them again. These views are the header, the tag-name editor, the contact and group
 * labels, the member grid and the delete button.
 */
package com.pritania.app.mainchat.ui.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.mainchat.ui.widget.CustomGridView;
import com.pritania.app.view.EditTextWithDelAndClear;

public class FriendTagDetailActivity$$ViewInjector {
	 /**
	  * Finds each view by its R.id in source through the ButterKnife finder and casts it to the
	  * field's type. findRequiredView fails with the field name in its message when an id is
	  * absent, so the layout must contain all eight ids.
	  */
	 public static void inject(ButterKnife.Finder finder, final com.pritania.app.mainchat.ui.activity.FriendTagDetailActivity target, Object source) {
	    target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
	    target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
	    target.header_tv_save = (TextView) finder.findRequiredView(source, R.id.header_tv_save, "field 'header_tv_save'");
	    target.chat_ftd_ed = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.chat_ftd_ed, "field 'chat_ftd_ed'");
	    target.chat_ftd_tv_contacts = (TextView) finder.findRequiredView(source, R.id.chat_ftd_tv_contacts, "field 'chat_ftd_tv_contacts'");
	    target.chat_ftd_tv_groups = (TextView) finder.findRequiredView(source, R.id.chat_ftd_tv_groups, "field 'chat_ftd_tv_groups'");
	    target.chat_ftd_cgv = (CustomGridView) finder.findRequiredView(source, R.id.chat_ftd_cgv, "field 'chat_ftd_cgv'");
	    target.chat_ftd_btn_delete = (Button) finder.findRequiredView(source, R.id.chat_ftd_btn_delete, "field 'chat_ftd_btn_delete'");
	  }

	  /**
	   * Sets the same eight fields to null so the activity drops its view references.
	   */
	  public static void reset(com.pritania.app.mainchat.ui.activity.FriendTagDetailActivity target) {
	    target.header_ll_back = null;
	    target.header_txt_title = null;
	    target.header_tv_save = null;
	    target.chat_ftd_ed = null;
	    target.chat_ftd_tv_contacts = null;
	    target.chat_ftd_tv_groups = null;
	    target.chat_ftd_cgv = null;
	    target.chat_ftd_btn_delete = null;
	  }
}
