/*
 * Binds the special-item detail screen's views to the matching fields of a SpecialDetailActivity
 * and wires its clickable views. inject looks up each view by resource id inside source through
 * the ButterKnife finder, casts it to the field's type and stores it on target. The back header,
 * the bid button and the pay row also get listeners that pass the tapped view to
 * target.onViewClicked, which picks the action by id. reset clears the same fields afterwards, so
 * both methods must cover the same set of fields.
 */
package com.pritania.app.myorder.special;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.myorder.views.countdownview.CountdownView;
import com.pritania.app.view.MyAdGallery;
import com.pritania.app.view.MyListView;

public class SpecialDetailActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so a layout without any of these ids makes ButterKnife
   * fail, with the quoted description naming the field, before later fields are assigned. target
   * is final because the anonymous listeners below capture it.
   */
  public static void inject(ButterKnife.Finder finder, final SpecialDetailActivity target, Object source) {
    View view;
    // The lookup result is kept in the local view so the same object can be cast into the field
    // and also given a click listener.
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeaderLlBack' and method 'onViewClicked'");
    target.mHeaderLlBack = (LinearLayout) view;
    // The listener passes the clicked view itself, so onViewClicked can tell the back, bid and pay
    // taps apart by getId.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Each plain field is bound by a single cast, so a view of another type at that id throws
    // ClassCastException here.
    target.mHeaderTxtTitle = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeaderTxtTitle'");
    target.mPname = (TextView) finder.findRequiredView(source, R.id.pname, "field 'mPname'");
    target.mPrice = (TextView) finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mStopprice = (TextView) finder.findRequiredView(source, R.id.stopprice, "field 'mStopprice'");
    target.mLv = (MyListView) finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mInputprice = (EditText) finder.findRequiredView(source, R.id.inputprice, "field 'mInputprice'");
    target.mCountdown = (CountdownView) finder.findRequiredView(source, R.id.countdown, "field 'mCountdown'");
    view = finder.findRequiredView(source, R.id.bidprice, "field 'mBidprice' and method 'onViewClicked'");
    target.mBidprice = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mCountdown1 = (CountdownView) finder.findRequiredView(source, R.id.countdown1, "field 'mCountdown1'");
    target.mNobid = (TextView) finder.findRequiredView(source, R.id.nobid, "field 'mNobid'");
    target.mCountdownpay = (CountdownView) finder.findRequiredView(source, R.id.countdownpay, "field 'mCountdownpay'");
    view = finder.findRequiredView(source, R.id.rlpay, "field 'mRlpay' and method 'onViewClicked'");
    target.mRlpay = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.mCountdownalert = (CountdownView) finder.findRequiredView(source, R.id.countdownalert, "field 'mCountdownalert'");
    target.mLlbidprice = (LinearLayout) finder.findRequiredView(source, R.id.llbidprice, "field 'mLlbidprice'");
    target.mLlalreadybid = (LinearLayout) finder.findRequiredView(source, R.id.llalreadybid, "field 'mLlalreadybid'");
    target.mLlpay = (LinearLayout) finder.findRequiredView(source, R.id.llpay, "field 'mLlpay'");
    target.mLlalert = (LinearLayout) finder.findRequiredView(source, R.id.llalert, "field 'mLlalert'");
    target.gap = (TextView) finder.findRequiredView(source, R.id.gap, "field 'gap'");
    target.resulttile = (TextView) finder.findRequiredView(source, R.id.resulttile, "field 'resulttile'");
    target.resultline = (TextView) finder.findRequiredView(source, R.id.resultline, "field 'resultline'");
    target.llone = (LinearLayout) finder.findRequiredView(source, R.id.llone, "field 'llone'");
    target.mBidded = (TextView) finder.findRequiredView(source, R.id.bidded, "field 'mBidded'");
    target.mImmdprice = (TextView) finder.findRequiredView(source, R.id.immdprice, "field 'mImmdprice'");
    // The gallery field mImageVp is found under the wellComeFragment_vp id, so a rename of either
    // one must keep this pair in step.
    target.mImageVp = (MyAdGallery) finder.findRequiredView(source, R.id.wellComeFragment_vp, "field 'mImageVp'");
    target.ovalLayout = (LinearLayout) finder.findRequiredView(source, R.id.ovalLayout, "field 'ovalLayout'");
    target.ll_input_price = (LinearLayout) finder.findRequiredView(source, R.id.ll_input_price, "field 'll_input_price'");
    target.top_text = (TextView) finder.findRequiredView(source, R.id.top_text, "field 'top_text'");
    target.manager_no_price = (TextView) finder.findRequiredView(source, R.id.manager_no_price, "field 'manager_no_price'");
    target.remaind = (TextView) finder.findRequiredView(source, R.id.remaind, "field 'remaind'");
    target.ivVideo = (ImageView) finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo'");
    target.ivMode = (ImageView) finder.findRequiredView(source, R.id.iv_mode, "field 'ivMode'");
  }

  /**
   * Sets each field bound in inject back to null and leaves the click listeners on the views as
   * they are; a field added to inject must also be cleared here.
   */
  public static void reset(SpecialDetailActivity target) {
    target.mHeaderLlBack = null;
    target.mHeaderTxtTitle = null;
    target.mPname = null;
    target.mPrice = null;
    target.mStopprice = null;
    target.mLv = null;
    target.mInputprice = null;
    target.mCountdown = null;
    target.mBidprice = null;
    target.mCountdown1 = null;
    target.mNobid = null;
    target.mCountdownpay = null;
    target.mRlpay = null;
    target.mCountdownalert = null;
    target.mLlbidprice = null;
    target.mLlalreadybid = null;
    target.mLlpay = null;
    target.mLlalert = null;
    target.gap = null;
    target.resulttile = null;
    target.resultline = null;
    target.llone = null;
    target.mBidded = null;
    target.mImmdprice = null;
    target.mImageVp = null;
    target.ovalLayout = null;
    target.ll_input_price = null;
    target.top_text = null;
    target.manager_no_price = null;
    target.remaind = null;
    target.ivVideo = null;
    target.ivMode = null;
  }
}
