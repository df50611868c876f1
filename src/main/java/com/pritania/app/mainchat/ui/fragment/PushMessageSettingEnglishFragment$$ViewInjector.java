/*
 * Binds the two list views of PushMessageSettingEnglishFragment: inject looks each one up by its
 * layout id in source and assigns it to the fragment's field, and reset sets both fields back to
 * null.
 */
package com.pritania.app.mainchat.ui.fragment;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class PushMessageSettingEnglishFragment$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field name when the id is not found in source.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.mainchat.ui.fragment.PushMessageSettingEnglishFragment target, Object source) {
    target.mPush_msg_setting_news_lv = (ListView) finder.findRequiredView(source, R.id.push_msg_setting_news_lv, "field 'mPush_msg_setting_news_lv'");
    target.mPush_msg_setting_goods_lv = (ListView) finder.findRequiredView(source, R.id.push_msg_setting_goods_lv, "field 'mPush_msg_setting_goods_lv'");
  }

  public static void reset(com.pritania.app.mainchat.ui.fragment.PushMessageSettingEnglishFragment target) {
    target.mPush_msg_setting_news_lv = null;
    target.mPush_msg_setting_goods_lv = null;
  }
}
