/*
 * Binds PushMessageSettingChineseFragment's two required list views, one for news and one for
 * goods, by id before use, and reset clears both references.
 */
package com.pritania.app.mainchat.ui.fragment;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class PushMessageSettingChineseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PushMessageSettingChineseFragment target, Object source) {
    target.mPush_msg_setting_news_lv = (ListView) finder.findRequiredView(source, R.id.push_msg_setting_news_lv, "field 'mPush_msg_setting_news_lv'");
    target.mPush_msg_setting_goods_lv = (ListView) finder.findRequiredView(source, R.id.push_msg_setting_goods_lv, "field 'mPush_msg_setting_goods_lv'");
  }

  public static void reset(PushMessageSettingChineseFragment target) {
    target.mPush_msg_setting_news_lv = null;
    target.mPush_msg_setting_goods_lv = null;
  }
}
