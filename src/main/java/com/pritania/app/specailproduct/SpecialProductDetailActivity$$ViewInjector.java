/*
 * Binds the view fields of SpecialProductDetailActivity to views looked up by resource id, and
 * clears them again. inject runs one lookup per field against a source through the ButterKnife
 * finder, and reset sets the same fields back to null. Both methods cover the same twenty-one
 * fields, so a field added to one needs a matching line in the other.
 */
package com.pritania.app.specailproduct;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.mainchat.server.widget.SelectableRoundedImageView;
import com.pritania.app.view.MyAdGallery;

public class SpecialProductDetailActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails rather than returning null when the id
   * is absent from the source. It passes a field description for the failure message. The cast
   * then fixes the view type, so a view of another class at that id fails here rather than later
   * in the activity. The activity code that sets listeners on these fields depends on them being
   * bound first.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.specailproduct.SpecialProductDetailActivity target, Object source) {
    // Field names and ids must match the activity's declarations and the layout. The quoted text
    // is used only to describe the field when a lookup fails.
    target.mHeader_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
    target.mHeader_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
    target.mSpd_detail_tv_info = (TextView) finder.findRequiredView(source, R.id.spd_detail_tv_info, "field 'mSpd_detail_tv_info'");
    target.mSpd_detail_tv_userName = (TextView) finder.findRequiredView(source, R.id.spd_detail_tv_userName, "field 'mSpd_detail_tv_userName'");
    target.mSpd_detail_tv_self_productList = (TextView) finder.findRequiredView(source, R.id.spd_detail_tv_self_productList, "field 'mSpd_detail_tv_self_productList'");
    target.mSpd_detail_iv_portrait = (SelectableRoundedImageView) finder.findRequiredView(source, R.id.spd_detail_iv_portrait, "field 'mSpd_detail_iv_portrait'");
    target.mSpd_detail_tv_price = (TextView) finder.findRequiredView(source, R.id.spd_detail_tv_price, "field 'mSpd_detail_tv_price'");
    target.mSpd_detail_tv_date = (TextView) finder.findRequiredView(source, R.id.spd_detail_tv_date, "field 'mSpd_detail_tv_date'");
    target.mSpd_detail_tv_extra = (TextView) finder.findRequiredView(source, R.id.spd_detail_tv_extra, "field 'mSpd_detail_tv_extra'");
    target.mSpd_detail_AdGallery = (MyAdGallery) finder.findRequiredView(source, R.id.spd_detail_AdGallery, "field 'mSpd_detail_AdGallery'");
    target.mSpd_detail_rl = (RelativeLayout) finder.findRequiredView(source, R.id.spd_detail_rl, "field 'mSpd_detail_rl'");
    target.mOvalLayout = (LinearLayout) finder.findRequiredView(source, R.id.ovalLayout, "field 'mOvalLayout'");
    target.mSpd_detail_tv_status = (TextView) finder.findRequiredView(source, R.id.spd_detail_tv_status, "field 'mSpd_detail_tv_status'");
    target.mRl_userInfo = (RelativeLayout) finder.findRequiredView(source, R.id.rl_userInfo, "field 'mRl_userInfo'");
    target.mSpd_detail_btn_edit = (Button) finder.findRequiredView(source, R.id.spd_detail_btn_edit, "field 'mSpd_detail_btn_edit'");
    target.mSpd_detail_btn_delete = (Button) finder.findRequiredView(source, R.id.spd_detail_btn_delete, "field 'mSpd_detail_btn_delete'");
    target.mSpd_detail_btn_contact = (Button) finder.findRequiredView(source, R.id.spd_detail_btn_contact, "field 'mSpd_detail_btn_contact'");
    target.mRl_error_page = (RelativeLayout) finder.findRequiredView(source, R.id.rl_error_page, "field 'mRl_error_page'");
    target.mSpd_detail_fl = (FrameLayout) finder.findRequiredView(source, R.id.spd_detail_fl, "field 'mSpd_detail_fl'");
    target.mTv_error_msg = (TextView) finder.findRequiredView(source, R.id.tv_error_msg, "field 'mTv_error_msg'");
    target.ivVideo = (ImageView) finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo'");
  }

  /**
   * Sets each field bound by inject back to null, so the activity no longer holds these views. Any
   * code that reads one of these fields after reset gets null.
   */
  public static void reset(com.pritania.app.specailproduct.SpecialProductDetailActivity target) {
    target.mHeader_ll_back = null;
    target.mHeader_txt_title = null;
    target.mSpd_detail_tv_info = null;
    target.mSpd_detail_tv_userName = null;
    target.mSpd_detail_tv_self_productList = null;
    target.mSpd_detail_iv_portrait = null;
    target.mSpd_detail_tv_price = null;
    target.mSpd_detail_tv_date = null;
    target.mSpd_detail_tv_extra = null;
    target.mSpd_detail_AdGallery = null;
    target.mSpd_detail_rl = null;
    target.mOvalLayout = null;
    target.mSpd_detail_tv_status = null;
    target.mRl_userInfo = null;
    target.mSpd_detail_btn_edit = null;
    target.mSpd_detail_btn_delete = null;
    target.mSpd_detail_btn_contact = null;
    target.mRl_error_page = null;
    target.mSpd_detail_fl = null;
    target.mTv_error_msg = null;
    target.ivVideo = null;
  }
}
