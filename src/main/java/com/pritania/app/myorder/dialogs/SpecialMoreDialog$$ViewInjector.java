/*
 * Binds the more menu's root view, content box and four menu entries to the dialog's fields.
 * Clicks on the root and on each entry go to the dialog's onViewClicked. It runs when the dialog's
 * onCreate calls ButterKnife.inject, and reset nulls all six fields.
 */
package com.pritania.app.myorder.dialogs;

import android.view.View;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class SpecialMoreDialog$$ViewInjector {
  /**
   * findRequiredView throws with its description if an id is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.myorder.dialogs.SpecialMoreDialog target, Object source) {
    View view;
    // The rlroot view is stored in llRoot; its listener means a tap that no entry handles lands on
    // the root, which closes the menu.
    view = finder.findRequiredView(source, R.id.rlroot, "field 'llRoot' and method 'onViewClicked'");
    target.llRoot = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bsmager, "field 'mBsmager' and method 'onViewClicked'");
    target.mBsmager = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.upproduct, "field 'mUpproduct' and method 'onViewClicked'");
    target.mUpproduct = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.myupload, "field 'mMyupload' and method 'onViewClicked'");
    target.mMyupload = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mybid, "field 'mMybid' and method 'onViewClicked'");
    target.mMybid = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // mLlcontent gets no click listener; onCreate only resizes it.
    target.mLlcontent = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llcontent, "field 'mLlcontent'");
  }

  public static void reset(com.pritania.app.myorder.dialogs.SpecialMoreDialog target) {
    target.llRoot = null;
    target.mBsmager = null;
    target.mUpproduct = null;
    target.mMyupload = null;
    target.mMybid = null;
    target.mLlcontent = null;
  }
}
