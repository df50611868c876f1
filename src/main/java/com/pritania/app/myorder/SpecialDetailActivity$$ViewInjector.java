/*
 * Binds the special-order detail screen's views to the activity's package-visible fields by
 * resource id. It also routes clicks on three of those views back to the activity's own onClick.
 * Every lookup is required, so inject must run after the layout is in place on source; a missing
 * id fails there with the description string naming the field or method. reset later clears the
 * same seventeen fields that inject fills.
 */
package com.pritania.app.myorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.myorder.views.countdownview.CountdownView;

public class SpecialDetailActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it. source is the object the
   * finder searches for each id.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.myorder.SpecialDetailActivity target, Object source) {
    View view;
    // One lookup fills mHeader_ll_back and also gets the listener, so the local view is reused
    // rather than finding the id twice.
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
    target.mOrderNum = (TextView) finder.findRequiredView(source, R.id.orderNum, "field 'mOrderNum'");
    target.mPaystatus = (TextView) finder.findRequiredView(source, R.id.paystatus, "field 'mPaystatus'");
    target.mTvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mAddress = (TextView) finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    // The address row is both stored and made clickable; the activity's onClick dispatches this id
    // to its address picker.
    view = finder.findRequiredView(source, R.id.order_rl_address, "field 'mOrderRlAddress' and method 'onClick'");
    target.mOrderRlAddress = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mIvshopcar = (ImageView) finder.findRequiredView(source, R.id.ivshopcar, "field 'mIvshopcar'");
    target.mNormal = (LinearLayout) finder.findRequiredView(source, R.id.normal, "field 'mNormal'");
    target.mPname = (TextView) finder.findRequiredView(source, R.id.pname, "field 'mPname'");
    target.mDealprice = (TextView) finder.findRequiredView(source, R.id.dealprice, "field 'mDealprice'");
    target.mStartprice = (TextView) finder.findRequiredView(source, R.id.startprice, "field 'mStartprice'");
    target.mSpecialoffer = (RelativeLayout) finder.findRequiredView(source, R.id.specialoffer, "field 'mSpecialoffer'");
    target.mTprcie = (TextView) finder.findRequiredView(source, R.id.tprcie, "field 'mTprcie'");
    target.mRemainder = (TextView) finder.findRequiredView(source, R.id.remainder, "field 'mRemainder'");
    target.mCountdown = (CountdownView) finder.findRequiredView(source, R.id.countdown, "field 'mCountdown'");
    target.mProductprice = (TextView) finder.findRequiredView(source, R.id.productprice, "field 'mProductprice'");
    // The pay view gets a listener but no field here. The activity looks the same id up itself
    // into mPay, so both refer to one view.
    finder.findRequiredView(source, R.id.pay, "method 'onClick'").setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the listeners attached in inject stay on their views.
   */
  public static void reset(com.pritania.app.myorder.SpecialDetailActivity target) {
    target.mHeader_ll_back = null;
    target.mHeader_txt_title = null;
    target.mOrderNum = null;
    target.mPaystatus = null;
    target.mTvName = null;
    target.mAddress = null;
    target.mOrderRlAddress = null;
    target.mIvshopcar = null;
    target.mNormal = null;
    target.mPname = null;
    target.mDealprice = null;
    target.mStartprice = null;
    target.mSpecialoffer = null;
    target.mTprcie = null;
    target.mRemainder = null;
    target.mCountdown = null;
    target.mProductprice = null;
  }
}
