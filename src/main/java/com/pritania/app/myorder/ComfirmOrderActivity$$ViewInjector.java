/*
 * Binds the confirm-order screen's views to the fields of a ComfirmOrderActivity and clears them
 * again. inject looks up each required view by id in source, casts it to the field's type and
 * stores it. The back header and the commit button also get click listeners that forward to the
 * activity's onClick, so both are handled by its single switch on view id. reset nulls the same
 * six fields.
 */
package com.pritania.app.myorder;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class ComfirmOrderActivity$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing any of these ids makes inject throw. The
   * description string only labels the field in that error.
   */
  public static void inject(ButterKnife.Finder finder, final ComfirmOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back' and method 'onClick'");
    target.mHeader_ll_back = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mHeader_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
    target.mHeader_tv_save = (TextView) finder.findRequiredView(source, R.id.header_tv_save, "field 'mHeader_tv_save'");
    target.mExListView = (ExpandableListView) finder.findRequiredView(source, R.id.exListView, "field 'mExListView'");
    target.mTotalprice = (TextView) finder.findRequiredView(source, R.id.totalprice, "field 'mTotalprice'");
    view = finder.findRequiredView(source, R.id.commit, "field 'mCommitOrder' and method 'onClick'");
    target.mCommitOrder = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(ComfirmOrderActivity target) {
    target.mHeader_ll_back = null;
    target.mHeader_txt_title = null;
    target.mHeader_tv_save = null;
    target.mExListView = null;
    target.mTotalprice = null;
    target.mCommitOrder = null;
  }
}
