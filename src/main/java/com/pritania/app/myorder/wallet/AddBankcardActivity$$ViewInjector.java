/*
 * Looks up each required view of AddBankcardActivity in source by its id and stores it in the
 * matching target field. For the back header, bank name, province and submit views it also
 * attaches a click listener that forwards to target.onViewClicked. reset sets the same eight
 * fields back to null, so inject must run before the activity reads them.
 */
package com.pritania.app.myorder.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.view.EditTextWithDelAndClear;

public class AddBankcardActivity$$ViewInjector {
  /**
   * finder resolves each id against source. The description string names the field and, where
   * there is one, the click method, and is used in the error ButterKnife raises when a required
   * view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.myorder.wallet.AddBankcardActivity target, Object source) {
    View view;
    // The local view is reused for the four clickable views, so one lookup both fills the field
    // and gets the listener.
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'headerLlBack' and method 'onViewClicked'");
    target.headerLlBack = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // All four listeners pass the clicked view, and onViewClicked picks its action by that
          // view's id.
          target.onViewClicked(p0);
        }
      });
    target.headerTxtTitle = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'headerTxtTitle'");
    view = finder.findRequiredView(source, R.id.bandname, "field 'bandname' and method 'onViewClicked'");
    target.bandname = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.account = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.account, "field 'account'");
    target.accountname = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.accountname, "field 'accountname'");
    view = finder.findRequiredView(source, R.id.bankprpvince, "field 'bankprpvince' and method 'onViewClicked'");
    target.bankprpvince = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.order_address_btn_submit, "field 'orderAddressBtnSubmit' and method 'onViewClicked'");
    target.orderAddressBtnSubmit = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.orderRgPayType = (RadioGroup) finder.findRequiredView(source, R.id.order_rg_payType, "field 'orderRgPayType'");
  }

  public static void reset(com.pritania.app.myorder.wallet.AddBankcardActivity target) {
    target.headerLlBack = null;
    target.headerTxtTitle = null;
    target.bandname = null;
    target.account = null;
    target.accountname = null;
    target.bankprpvince = null;
    target.orderAddressBtnSubmit = null;
    target.orderRgPayType = null;
  }
}
