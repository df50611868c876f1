/*
 * Binds FillInExpressNumActivity's widgets through a ButterKnife finder and routes their clicks to
 * its onViewClicked. inject looks up five required views on the source and assigns each to the
 * matching package-private field, and reset nulls those fields again. The fields must be bound
 * before the activity's initView runs, because it dereferences them.
 */
package com.pritania.app.myorder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.view.EditTextWithDelAndClear;

public class FillInExpressNumActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.myorder.FillInExpressNumActivity target, Object source) {
    View view;
    // The string only describes this binding for the error raised when the required view is
    // missing.
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeaderLlBack' and method 'onViewClicked'");
    target.mHeaderLlBack = (LinearLayout) view;
    // Back, submit and the company name all share onViewClicked, which switches on the view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeaderTxtTitle'");
    target.mHeaderTxtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.expressnum, "field 'mExpressnum'");
    target.mExpressnum = (EditTextWithDelAndClear) view;
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onViewClicked'");
    target.mSubmit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.expressname, "field 'expressname' and method 'onViewClicked'");
    target.expressname = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Drops the view references so the activity no longer holds them once unbound.
   */
  public static void reset(com.pritania.app.myorder.FillInExpressNumActivity target) {
    target.mHeaderLlBack = null;
    target.mHeaderTxtTitle = null;
    target.mExpressnum = null;
    target.mSubmit = null;
    target.expressname = null;
  }
}
