/*
 * Binds the withdraw screen's header, amount text, top panel and withdraw button to the activity's
 * fields by resource id. Clicks on the back header and the withdraw button go to its
 * onViewClicked, and reset nulls those fields.
 */
package com.pritania.app.myorder.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class WithdrawCashActivity$$ViewInjector {
  /**
   * findRequiredView fails at once when an id is missing from the layout. Both click listeners
   * call the same onViewClicked, which switches on the view id.
   */
  public static void inject(ButterKnife.Finder finder, final WithdrawCashActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'headerLlBack' and method 'onViewClicked'");
    target.headerLlBack = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.header_txt_title, "field 'headerTxtTitle'");
    target.headerTxtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.withdrawcash, "field 'withdrawcash'");
    target.withdrawcash = (TextView) view;
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.withdraw, "field 'withdraw' and method 'onViewClicked'");
    target.withdraw = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Drops the five view references that inject assigned.
   */
  public static void reset(WithdrawCashActivity target) {
    target.headerLlBack = null;
    target.headerTxtTitle = null;
    target.withdrawcash = null;
    target.top = null;
    target.withdraw = null;
  }
}
