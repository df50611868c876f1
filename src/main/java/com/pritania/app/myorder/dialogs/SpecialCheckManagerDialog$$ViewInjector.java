/*
 * Binds the manager dialog's eleven views to its fields and sends clicks on cancel, ok, the two
 * type tabs and the tvcheck toggle to the dialog's single onViewClicked handler. The dialog's
 * onCreate triggers inject after setting its content view, and reset nulls the same eleven fields.
 */
package com.pritania.app.myorder.dialogs;

import android.view.View;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class SpecialCheckManagerDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.myorder.dialogs.SpecialCheckManagerDialog target, Object source) {
    // Each lookup throws with its description if the id is missing, so every bound view must exist
    // in the layout.
    target.mTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mRv1 = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.rv1, "field 'mRv1'");
    View view;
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
    // The root is cast to RelativeLayout, so the llroot view in the layout must be of that type or
    // the cast throws ClassCastException.
    target.mLlroot = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.llroot, "field 'mLlroot'");
    // The field mEdcustomer is looked up by the customer id.
    target.mEdcustomer = (android.widget.EditText) finder.findRequiredView(source, R.id.customer, "field 'mEdcustomer'");
    // type1 and type2 act as tabs, and the handler swaps which recycler is visible.
    view = finder.findRequiredView(source, R.id.type1, "field 'mType1' and method 'onViewClicked'");
    target.mType1 = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.type2, "field 'mType2' and method 'onViewClicked'");
    target.mType2 = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.lltab = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.lltab, "field 'lltab'");
    target.mRv2 = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.rv2, "field 'mRv2'");
    // tvcheck is clickable so that it flips a flag in the dialog rather than opening anything.
    view = finder.findRequiredView(source, R.id.tvcheck, "field 'mTvcheck' and method 'onViewClicked'");
    target.mTvcheck = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(com.pritania.app.myorder.dialogs.SpecialCheckManagerDialog target) {
    target.mTitle = null;
    target.mRv1 = null;
    target.mCancel = null;
    target.mOk = null;
    target.mLlroot = null;
    target.mEdcustomer = null;
    target.mType1 = null;
    target.mType2 = null;
    target.lltab = null;
    target.mRv2 = null;
    target.mTvcheck = null;
  }
}
