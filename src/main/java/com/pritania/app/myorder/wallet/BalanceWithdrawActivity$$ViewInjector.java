/*
 * Wires the withdrawal screen's views into BalanceWithdrawActivity: inject looks up each id in
 * source, casts it into the matching field and attaches click listeners, and reset nulls those
 * fields again. The back header, the withdraw-all text, the submit button and the arrive-card row
 * all forward clicks to the same onViewClicked, which tells them apart by view id. inject must run
 * before the activity touches any of the nine fields, and after reset they are null.
 */
package com.pritania.app.myorder.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.view.EditTextWithDelAndClear;

public class BalanceWithdrawActivity$$ViewInjector {
  /**
   * Each findRequiredView call puts its description string into the failure message when the id is
   * missing from source, so a layout without one of these ids stops injection at that lookup.
   */
  public static void inject(ButterKnife.Finder finder, final BalanceWithdrawActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeaderLlBack' and method 'onViewClicked'");
    target.mHeaderLlBack = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeaderTxtTitle'");
    target.mHeaderTxtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.cash, "field 'mCash'");
    target.mCash = (EditTextWithDelAndClear) view;
    view = finder.findRequiredView(source, R.id.allbalance, "field 'mAllbalance'");
    target.mAllbalance = (TextView) view;
    view = finder.findRequiredView(source, R.id.allwithdraw, "field 'mAllwithdraw' and method 'onViewClicked'");
    target.mAllwithdraw = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.order_address_btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.carinfo, "field 'mCardinfo'");
    target.mCardinfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tipes, "field 'mTipes'");
    target.mTipes = (TextView) view;
    view = finder.findRequiredView(source, R.id.cmoney, "field 'mCmoney'");
    target.mCmoney = (TextView) view;
    // The arrive-card row is only clickable: no field keeps it, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.ll_arrivecard, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears exactly the nine fields inject assigned; the click listeners stay on the views.
   */
  public static void reset(BalanceWithdrawActivity target) {
    target.mHeaderLlBack = null;
    target.mHeaderTxtTitle = null;
    target.mCash = null;
    target.mAllbalance = null;
    target.mAllwithdraw = null;
    target.mBtnSubmit = null;
    target.mCardinfo = null;
    target.mTipes = null;
    target.mCmoney = null;
  }
}
