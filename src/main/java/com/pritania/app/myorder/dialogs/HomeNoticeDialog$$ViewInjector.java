/*
 * Looks up the HomeNoticeDialog's close button, RecyclerView and root layout by id, stores them in
 * the dialog's fields, and sends close clicks to onViewClicked. reset nulls those fields but
 * leaves the close button's listener in place.
 */
package com.pritania.app.myorder.dialogs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class HomeNoticeDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.myorder.dialogs.HomeNoticeDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close, "field 'mClose' and method 'onViewClicked'");
    target.mClose = (TextView) view;
    ((View)view).setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
    // Only the close button gets a click listener; the list and the root are bound as fields
    // alone.
    target.mRv = (RecyclerView) finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRl = (RelativeLayout) finder.findRequiredView(source, R.id.rl, "field 'mRl'");
  }

  public static void reset(com.pritania.app.myorder.dialogs.HomeNoticeDialog target) {
    target.mClose = null;
    target.mRv = null;
    target.mRl = null;
  }
}
