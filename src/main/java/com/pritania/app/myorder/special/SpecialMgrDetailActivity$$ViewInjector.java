/*
 * Binds every view field of SpecialMgrDetailActivity to its layout view through ButterKnife's
 * Finder, and wires four of them (back header, portrait, own-product-list text, operate button) to
 * the activity's single onViewClicked, which dispatches on the clicked view's id. inject has to
 * run before the activity touches any of these fields, since its setup code dereferences them
 * directly. reset releases the views by nulling all 27 fields that inject assigned.
 */
package com.pritania.app.myorder.special;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.mainchat.server.widget.SelectableRoundedImageView;
import com.pritania.app.myorder.views.countdownview.CountdownView;
import com.pritania.app.view.MyAdGallery;
import com.pritania.app.view.MyListView;

public class SpecialMgrDetailActivity$$ViewInjector {
  /**
   * Each findRequiredView looks up one id in source, and the quoted string names the field (and
   * method) to report if that view is absent. Each result is cast to the field's declared type, so
   * a layout view of another class fails here rather than later in the activity.
   */
  public static void inject(ButterKnife.Finder finder, final SpecialMgrDetailActivity target, Object source) {
    View view;
    // The back header is both stored and given a click listener. The anonymous listener reaches
    // the activity through the final target parameter.
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeaderLlBack' and method 'onViewClicked'");
    target.mHeaderLlBack = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          // Passes the clicked view itself, so onViewClicked can tell the four wired views apart
          // by id.
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeaderTxtTitle'");
    target.mHeaderTxtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.pname, "field 'mPname'");
    target.mPname = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.stopprice, "field 'mStopprice'");
    target.mStopprice = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = (MyListView) view;
    view = finder.findRequiredView(source, R.id.nobid, "field 'mNobid'");
    target.mNobid = (TextView) view;
    view = finder.findRequiredView(source, R.id.countdownalert, "field 'mCountdownalert'");
    target.mCountdownalert = (CountdownView) view;
    view = finder.findRequiredView(source, R.id.alert, "field 'mAlert'");
    target.mAlert = (TextView) view;
    view = finder.findRequiredView(source, R.id.llalert, "field 'mLlalert'");
    target.mLlalert = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.gap, "field 'gap'");
    target.gap = (TextView) view;
    view = finder.findRequiredView(source, R.id.resulttile, "field 'resulttile'");
    target.resulttile = (TextView) view;
    view = finder.findRequiredView(source, R.id.resultline, "field 'resultline'");
    target.resultline = (TextView) view;
    view = finder.findRequiredView(source, R.id.llone, "field 'llone'");
    target.llone = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.after, "field 'mAfter'");
    target.mAfter = (TextView) view;
    // The layout id and the field name differ here. The description string names the field,
    // mImageVp, not the id.
    view = finder.findRequiredView(source, R.id.wellComeFragment_vp, "field 'mImageVp'");
    target.mImageVp = (MyAdGallery) view;
    // The portrait click goes through the same onViewClicked as the back header, where its id
    // opens the owner's profile.
    view = finder.findRequiredView(source, R.id.spd_detail_iv_portrait, "field 'mSpd_detail_iv_portrait' and method 'onViewClicked'");
    target.mSpd_detail_iv_portrait = (SelectableRoundedImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.spd_detail_tv_userName, "field 'mSpd_detail_tv_userName'");
    target.mSpd_detail_tv_userName = (TextView) view;
    // Clicking this text reaches onViewClicked, whose case for this id opens the owner's upload
    // history.
    view = finder.findRequiredView(source, R.id.spd_detail_tv_self_productList, "field 'mSpd_detail_tv_self_productList' and method 'onViewClicked'");
    target.mSpd_detail_tv_self_productList = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The operate button's click toggles the product's availability in onViewClicked, depending on
    // the activity's current status.
    view = finder.findRequiredView(source, R.id.spd_detail_btn_operate, "field 'mSpdDetailBtnOperate' and method 'onViewClicked'");
    target.mSpdDetailBtnOperate = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.nobidl, "field 'nobidl'");
    target.nobidl = (TextView) view;
    view = finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
    target.countdown = (CountdownView) view;
    view = finder.findRequiredView(source, R.id.nobidr, "field 'nobidr'");
    target.nobidr = (TextView) view;
    view = finder.findRequiredView(source, R.id.llnobid, "field 'llnobid'");
    target.llnobid = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo'");
    target.ivVideo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_mode, "field 'ivMode'");
    target.ivMode = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ovalLayout, "field 'ovalLayout'");
    target.ovalLayout = (LinearLayout) view;
  }

  /**
   * Nulls each field set in inject so the activity no longer holds the views. The click listeners
   * set in inject are left on the views themselves.
   */
  public static void reset(SpecialMgrDetailActivity target) {
    target.mHeaderLlBack = null;
    target.mHeaderTxtTitle = null;
    target.mPname = null;
    target.mPrice = null;
    target.mStopprice = null;
    target.mLv = null;
    target.mNobid = null;
    target.mCountdownalert = null;
    target.mAlert = null;
    target.mLlalert = null;
    target.gap = null;
    target.resulttile = null;
    target.resultline = null;
    target.llone = null;
    target.mAfter = null;
    target.mImageVp = null;
    target.mSpd_detail_iv_portrait = null;
    target.mSpd_detail_tv_userName = null;
    target.mSpd_detail_tv_self_productList = null;
    target.mSpdDetailBtnOperate = null;
    target.nobidl = null;
    target.countdown = null;
    target.nobidr = null;
    target.llnobid = null;
    target.ivVideo = null;
    target.ivMode = null;
    target.ovalLayout = null;
  }
}
