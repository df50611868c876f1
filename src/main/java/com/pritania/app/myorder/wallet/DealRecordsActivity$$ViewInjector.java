/*
 * Binds the views of DealRecordsActivity's layout to its fields through ButterKnife's Finder, and
 * sends clicks on the back header and the year text to the activity's onViewClicked. inject looks
 * up each id in source and casts the view to the field's type. reset sets every bound field back
 * to null.
 */
package com.pritania.app.myorder.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class DealRecordsActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final DealRecordsActivity target,
                            Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so every view listed
    // here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeaderLlBack' and method 'onViewClicked'");
    target.mHeaderLlBack = (LinearLayout) view;
    view.setOnClickListener(
        new View.OnClickListener() {
          // Both listeners pass the clicked view on, so onViewClicked tells the back header from
          // the year text by view id.
          @Override public void onClick(View view) {
            target.onViewClicked(view);
          }
        });
    target.mHeaderTxtTitle = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeaderTxtTitle'");
    view = finder.findRequiredView(source, R.id.year, "field 'mYear' and method 'onViewClicked'");
    target.mYear = (TextView) view;
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View view) {
            target.onViewClicked(view);
          }
        });
    target.mIvselecttime = (ImageView) finder.findRequiredView(source, R.id.ivselecttime, "field 'mIvselecttime'");
    target.mTop = (RelativeLayout) finder.findRequiredView(source, R.id.top, "field 'mTop'");
    target.mRecylerview = (RecyclerView) finder.findRequiredView(source, R.id.recylerview, "field 'mRecylerview'");
    target.mCostcash = (TextView) finder.findRequiredView(source, R.id.costcash, "field 'mCostcash'");
    target.mIncomecash = (TextView) finder.findRequiredView(source, R.id.incomecash, "field 'mIncomecash'");
  }

  public static void reset(DealRecordsActivity target) {
    target.mHeaderLlBack = null;
    target.mHeaderTxtTitle = null;
    target.mYear = null;
    target.mIvselecttime = null;
    target.mTop = null;
    target.mRecylerview = null;
    target.mCostcash = null;
    target.mIncomecash = null;
  }
}
