/*
 * Binds the unbind-card screen's views to the activity's fields by resource id. Clicks on the back
 * header and on the submit button are sent to the activity's onViewClicked, and reset nulls the
 * same fields afterwards.
 */
package com.pritania.app.myorder.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class UnbindCardActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails here rather than
   * leaving a null field. The text names the field and method for that failure message. Both
   * clickable views share one onViewClicked, which tells them apart by view id.
   */
  public static void inject(ButterKnife.Finder finder, final UnbindCardActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.iv, "field 'mIv'");
    target.mIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bankname, "field 'mBankname'");
    target.mBankname = (TextView) view;
    view = finder.findRequiredView(source, R.id.siglelimit, "field 'mSiglelimit'");
    target.mSiglelimit = (TextView) view;
    view = finder.findRequiredView(source, R.id.sigledaylimit, "field 'mSigledaylimit'");
    target.mSigledaylimit = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rl'");
    target.rl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.order_address_btn_submit, "field 'orderAddressBtnSubmit' and method 'onViewClicked'");
    target.orderAddressBtnSubmit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls the same eight fields inject assigns, so the activity drops its references to the views.
   */
  public static void reset(UnbindCardActivity target) {
    target.mHeaderLlBack = null;
    target.mHeaderTxtTitle = null;
    target.mIv = null;
    target.mBankname = null;
    target.mSiglelimit = null;
    target.mSigledaylimit = null;
    target.rl = null;
    target.orderAddressBtnSubmit = null;
  }
}
