/*
 * Binds the ErrorPwdDialog's view fields to views found by id in its content layout, and routes
 * clicks on both buttons to the dialog's onViewClicked, which tells them apart by view id. reset
 * clears the same fields.
 */
package com.pritania.app.myorder.dialogs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class ErrorPwdDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.myorder.dialogs.ErrorPwdDialog target, Object source) {
    View view;
    // The description string names the field and method that need this id. findRequiredView fails
    // on a missing id instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.forgetpwd, "field 'forgetpwd' and method 'onViewClicked'");
    target.forgetpwd = (TextView) view;
    ((View)view).setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = (TextView) view;
    ((View)view).setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.mRlroot = (RelativeLayout) finder.findRequiredView(source, R.id.rlroot, "field 'mRlroot'");
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views.
   */
  public static void reset(com.pritania.app.myorder.dialogs.ErrorPwdDialog target) {
    target.forgetpwd = null;
    target.retry = null;
    target.title = null;
    target.mRlroot = null;
  }
}
