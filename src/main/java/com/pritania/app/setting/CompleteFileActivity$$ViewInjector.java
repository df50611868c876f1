/*
 * Wires CompleteFileActivity's view fields to its layout. inject looks up four views in source by
 * resource id, casts them and assigns them to the target's fields. reset sets the same four fields
 * back to null, so the activity stops referring to those views.
 */
package com.pritania.app.setting;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class CompleteFileActivity$$ViewInjector {
  /**
   * Each lookup passes a field description for the error message; findRequiredView fails rather
   * than leaving a field null when an id is absent.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.setting.CompleteFileActivity target, Object source) {
    target.header_ll_back = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_txt_title = (android.widget.TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.complete_tv_tips = (TextView) finder.findRequiredView(source, R.id.complete_tv_tips, "field 'complete_tv_tips'");
    target.mWv_description = (WebView) finder.findRequiredView(source, R.id.wv_description, "field 'mWv_description'");
  }

  /**
   * This must stay in step with inject: any field added there should be nulled here as well.
   */
  public static void reset(com.pritania.app.setting.CompleteFileActivity target) {
    target.header_ll_back = null;
    target.header_txt_title = null;
    target.complete_tv_tips = null;
    target.mWv_description = null;
  }
}
