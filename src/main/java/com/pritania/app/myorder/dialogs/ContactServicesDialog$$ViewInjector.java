/*
 * Binds the close view, the list and the root layout of a ContactServicesDialog to its fields and
 * wires clicks on the close view to the dialog's onViewClicked. All three lookups use
 * findRequiredView, so a missing id fails injection; reset only nulls the fields and leaves the
 * click listener on the view.
 */
package com.pritania.app.myorder.dialogs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class ContactServicesDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.myorder.dialogs.ContactServicesDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close, "field 'mClose' and method 'onViewClicked'");
    target.mClose = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    target.mRv_weChat = (RecyclerView) finder.findRequiredView(source, R.id.rv_weChat, "field 'mRv_weChat'");
    target.mRl = (RelativeLayout) finder.findRequiredView(source, R.id.rl, "field 'mRl'");
  }

  public static void reset(com.pritania.app.myorder.dialogs.ContactServicesDialog target) {
    target.mClose = null;
    target.mRv_weChat = null;
    target.mRl = null;
  }
}
