/*
 * Binds the special check dialog's layout views to the dialog's fields and routes clicks on the
 * cancel and ok views to its onViewClicked. ButterKnife.inject(this) in the dialog's onCreate
 * calls inject once the content view is set, and reset clears the same six fields.
 */
package com.pritania.app.myorder.dialogs;

import android.view.View;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class SpecialCheckDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.myorder.dialogs.SpecialCheckDialog target, Object source) {
    // findRequiredView throws with the given description when the id is absent from source, so a
    // layout lacking any of these ids fails here rather than later with a null field.
    target.mTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mRv = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mTipes = (android.widget.TextView) finder.findRequiredView(source, R.id.tipes, "field 'mTipes'");
    View view;
    // Cancel and ok share one handler, and onViewClicked tells them apart by view id.
    view = finder.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onViewClicked'");
    target.mCancel = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ok, "field 'mOk' and method 'onViewClicked'");
    target.mOk = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mLlroot = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llroot, "field 'mLlroot'");
  }

  public static void reset(com.pritania.app.myorder.dialogs.SpecialCheckDialog target) {
    target.mTitle = null;
    target.mRv = null;
    target.mTipes = null;
    target.mCancel = null;
    target.mOk = null;
    target.mLlroot = null;
  }
}
