/*
 * Binds the help screen's header back area to HelpAndFeedBackActivity.header_ll_back on inject,
 * failing if the layout lacks it, and clears the reference on reset.
 */
package com.pritania.app.setting;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class HelpAndFeedBackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HelpAndFeedBackActivity target, Object source) {
    target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
  }

  public static void reset(HelpAndFeedBackActivity target) {
    target.header_ll_back = null;
  }
}
