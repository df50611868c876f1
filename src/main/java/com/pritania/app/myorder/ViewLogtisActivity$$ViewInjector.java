/*
 * Binds the logistics screen's back button, title, order-number text and list to the activity's
 * fields by resource id. Each lookup is required, so a missing id fails at inject. reset nulls the
 * same four fields.
 */
package com.pritania.app.myorder;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class ViewLogtisActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.pritania.app.myorder.ViewLogtisActivity target, Object source) {
    target.mHeader_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
    target.mHeader_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
    target.mOrderNum = (TextView) finder.findRequiredView(source, R.id.ordernum, "field 'mOrderNum'");
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rv, "field 'mRecyclerView'");
  }

  public static void reset(com.pritania.app.myorder.ViewLogtisActivity target) {
    target.mHeader_ll_back = null;
    target.mHeader_txt_title = null;
    target.mOrderNum = null;
    target.mRecyclerView = null;
  }
}
