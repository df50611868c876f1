/*
 * Binds the wallet screen's views to MyWalletActivity: inject looks up each id in the source
 * through the Finder and casts it into the matching field of the target. Seven of the views also
 * get a click listener that forwards the clicked View to target.onViewClicked, which tells them
 * apart by id. reset nulls the same eleven fields, so the activity stops holding the old views.
 */
package com.pritania.app.myorder.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class MyWalletActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.myorder.wallet.MyWalletActivity target, Object source) {
    View view;
    // findRequiredView fails, reporting the quoted description, when the id is not in the inflated
    // layout, so every id here must exist or inject stops at that point.
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'headerLlBack' and method 'onViewClicked'");
    target.headerLlBack = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // target is final so the anonymous listener can capture it; the listener passes the
          // clicked view itself, and onViewClicked switches on that view's id.
          target.onViewClicked(p0);
        }
      });
    // headerTxtTitle, top, dCash and mLlFun are bound without listeners, so clicks on them never
    // reach onViewClicked.
    target.headerTxtTitle = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'headerTxtTitle'");
    target.top = (RelativeLayout) finder.findRequiredView(source, R.id.top, "field 'top'");
    view = finder.findRequiredView(source, R.id.dealrecord, "field 'dealrecord' and method 'onViewClicked'");
    target.dealrecord = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.paymanager, "field 'paymanager' and method 'onViewClicked'");
    target.paymanager = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.paysecurit, "field 'paysecurit' and method 'onViewClicked'");
    target.paysecurit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.availablecash, "field 'availableCash' and method 'onViewClicked'");
    target.availableCash = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.dCash = (TextView) finder.findRequiredView(source, R.id.dcash, "field 'dCash'");
    view = finder.findRequiredView(source, R.id.integral, "field 'integral' and method 'onViewClicked'");
    target.integral = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mycards, "field 'myCards' and method 'onViewClicked'");
    target.myCards = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mLlFun = (LinearLayout) finder.findRequiredView(source, R.id.ll_fun, "field 'mLlFun'");
  }

  /**
   * Covers every field that inject sets but none of the listeners, which stay on the views
   * themselves.
   */
  public static void reset(com.pritania.app.myorder.wallet.MyWalletActivity target) {
    target.headerLlBack = null;
    target.headerTxtTitle = null;
    target.top = null;
    target.dealrecord = null;
    target.paymanager = null;
    target.paysecurit = null;
    target.availableCash = null;
    target.dCash = null;
    target.integral = null;
    target.myCards = null;
    target.mLlFun = null;
  }
}
