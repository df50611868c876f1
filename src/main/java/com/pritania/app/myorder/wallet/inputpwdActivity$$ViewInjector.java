/*
 * Binds the password screen's back header, title and PwdInputView to the activity's fields by
 * resource id. Back-header clicks go to onViewClicked, and reset nulls the three fields.
 */
package com.pritania.app.myorder.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.myorder.views.PwdInputView;

public class inputpwdActivity$$ViewInjector {
  /**
   * Only the back header gets a click listener. findRequiredView fails immediately if any of the
   * three ids is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final inputpwdActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeaderLlBack' and method 'onViewClicked'");
    target.mHeaderLlBack = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeaderTxtTitle'");
    target.mHeaderTxtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.pv, "field 'mPv'");
    target.mPv = (PwdInputView) view;
  }

  public static void reset(inputpwdActivity target) {
    target.mHeaderLlBack = null;
    target.mHeaderTxtTitle = null;
    target.mPv = null;
  }
}
