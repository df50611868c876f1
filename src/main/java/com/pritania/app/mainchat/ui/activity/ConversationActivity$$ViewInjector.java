/*
 * Generated ButterKnife binder for ConversationActivity. inject looks up the four header views in
 * the source and stores them in the activity's package-private fields. reset nulls the same fields
 * so the views can be released.
 */
package com.pritania.app.mainchat.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class ConversationActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with the quoted field description if the layout lacks that
   * id, so every id must exist in activity_conversation.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.mainchat.ui.activity.ConversationActivity target, Object source) {
    target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.header_ll_img = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_img, "field 'header_ll_img'");
    target.header_iv_img = (ImageView) finder.findRequiredView(source, R.id.header_iv_img, "field 'header_iv_img'");
  }

  /**
   * Clears the same four fields inject set, in the same order; a field added to inject needs a
   * matching line here.
   */
  public static void reset(com.pritania.app.mainchat.ui.activity.ConversationActivity target) {
    target.header_ll_back = null;
    target.header_txt_title = null;
    target.header_ll_img = null;
    target.header_iv_img = null;
  }
}
