/*
 * Binds the four views of PushMsgSettingCNOnlyActivity by resource id and clears them again in
 * reset. Because it assigns the activity's fields directly from the same package, those fields
 * cannot be private.
 */
package com.pritania.app.mainchat.ui.activity;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class PushMsgSettingCNOnlyActivity$$ViewInjector {
  /**
   * findRequiredView looks up each id under source and throws when it is absent, naming the quoted
   * field in its message. Every id must therefore exist in the activity's layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.mainchat.ui.activity.PushMsgSettingCNOnlyActivity target, Object source) {
    target.mHeader_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
    target.mHeader_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
    target.mPush_msg_setting_news_lv = (ListView) finder.findRequiredView(source, R.id.push_msg_setting_news_lv, "field 'mPush_msg_setting_news_lv'");
    target.mPush_msg_setting_product_lv = (ListView) finder.findRequiredView(source, R.id.push_msg_setting_product_lv, "field 'mPush_msg_setting_product_lv'");
  }

  /**
   * Nulls the same four fields, so the target no longer references its views after reset.
   */
  public static void reset(com.pritania.app.mainchat.ui.activity.PushMsgSettingCNOnlyActivity target) {
    target.mHeader_ll_back = null;
    target.mHeader_txt_title = null;
    target.mPush_msg_setting_news_lv = null;
    target.mPush_msg_setting_product_lv = null;
  }
}
