/*
 * Binds the privacy screen's back button, its title and its two option rows into the activity's
 * fields by resource id. reset clears them again. Each lookup uses findRequiredView, so a layout
 * without one of these ids fails when the activity is injected. The field names add an m prefix to
 * the resource ids.
 */
package com.pritania.app.mainchat.ui.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class PrivacyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.pritania.app.mainchat.ui.activity.PrivacyActivity target, Object source) {
    target.mHeader_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
    target.mHeader_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
    target.mPrivacy_ll_no_share_moments = (LinearLayout) finder.findRequiredView(source, R.id.privacy_ll_no_share_moments, "field 'mPrivacy_ll_no_share_moments'");
    target.mPrivacy_ll_hide_his_moments = (LinearLayout) finder.findRequiredView(source, R.id.privacy_ll_hide_his_moments, "field 'mPrivacy_ll_hide_his_moments'");
  }

  /**
   * Nulls the same four fields that inject fills.
   */
  public static void reset(com.pritania.app.mainchat.ui.activity.PrivacyActivity target) {
    target.mHeader_ll_back = null;
    target.mHeader_txt_title = null;
    target.mPrivacy_ll_no_share_moments = null;
    target.mPrivacy_ll_hide_his_moments = null;
  }
}
