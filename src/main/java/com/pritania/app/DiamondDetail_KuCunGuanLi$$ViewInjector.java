/*
 * Binds views from a layout onto fields of DiamondDetail_KuCunGuanLi, then lets them be cleared
 * again. inject asks the ButterKnife finder for each view by resource id in source, casts it to
 * the field's type and stores it on target. reset sets those same fields back to null. Call inject
 * before the target reads any of these fields. After reset, the fields stay null until inject runs
 * again.
 */
package com.pritania.app;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DiamondDetail_KuCunGuanLi$$ViewInjector {
  /**
   * source is an Object, and finder alone decides how to search it for ids. The same method
   * therefore works for any source the given finder can read. Every lookup is required, so the
   * layout must hold all 37 ids.
   */
  public static void inject(ButterKnife.Finder finder, final DiamondDetail_KuCunGuanLi target, Object source) {
    // If the id is absent, findRequiredView fails and puts the quoted description in its error. A
    // view of the wrong class fails at the cast instead.
    target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    // Field names and view ids differ, since the ids carry a _myKuCun suffix. These pairs are the
    // only link between them, so renaming an id in the layout means editing its line here.
    target.shape = (TextView) finder.findRequiredView(source, R.id.integrity_shape_myKuCun, "field 'shape'");
    target.wight = (TextView) finder.findRequiredView(source, R.id.integrity_wight_myKuCun, "field 'wight'");
    target.color = (TextView) finder.findRequiredView(source, R.id.integrity_color_myKuCun, "field 'color'");
    target.clarity = (TextView) finder.findRequiredView(source, R.id.integrity_clarity_myKuCun, "field 'clarity'");
    target.certType = (TextView) finder.findRequiredView(source, R.id.integrity_certtype_myKuCun, "field 'certType'");
    target.cut = (TextView) finder.findRequiredView(source, R.id.integrity_cut_myKuCun, "field 'cut'");
    target.rap = (TextView) finder.findRequiredView(source, R.id.integrity_rar_myKuCun, "field 'rap'");
    target.polish = (TextView) finder.findRequiredView(source, R.id.integrity_polish_myKuCun, "field 'polish'");
    target.discountReturn = (TextView) finder.findRequiredView(source, R.id.integrity_discount_myKuCun, "field 'discountReturn'");
    target.fluorescence = (TextView) finder.findRequiredView(source, R.id.integrity_fluorescence_myKuCun, "field 'fluorescence'");
    target.rmbPergrain = (TextView) finder.findRequiredView(source, R.id.integrity_rmbpergrain_myKuCun, "field 'rmbPergrain'");
    target.symmetry = (TextView) finder.findRequiredView(source, R.id.integrity_symmetry_myKuCun, "field 'symmetry'");
    target.rmbPercarat = (TextView) finder.findRequiredView(source, R.id.integrity_rmbpercarat_myKuCun, "field 'rmbPercarat'");
    target.place = (TextView) finder.findRequiredView(source, R.id.integrity_place_myKuCun, "field 'place'");
    target.certNo = (TextView) finder.findRequiredView(source, R.id.integrity_certNO_myKuCun, "field 'certNo'");
    target.star = (TextView) finder.findRequiredView(source, R.id.integrity_start_myKuCun, "field 'star'");
    target.measure = (TextView) finder.findRequiredView(source, R.id.integrity_measurement_myKuCun, "field 'measure'");
    target.black = (TextView) finder.findRequiredView(source, R.id.integrity_black_myKuCun, "field 'black'");
    target.milky = (TextView) finder.findRequiredView(source, R.id.integrity_milky_myKuCun, "field 'milky'");
    target.hue = (TextView) finder.findRequiredView(source, R.id.integrity_hue_myKuCun, "field 'hue'");
    target.orders = (TextView) finder.findRequiredView(source, R.id.integrity_orders_myKuCun, "field 'orders'");
    target.updatetime = (TextView) finder.findRequiredView(source, R.id.integrity_updatetime_myKuCun, "field 'updatetime'");
    target.layout_Supplier = (LinearLayout) finder.findRequiredView(source, R.id.layout_Supplier_myKuCun, "field 'layout_Supplier'");
    target.supplier = (TextView) finder.findRequiredView(source, R.id.integrity_Supplier_myKuCun, "field 'supplier'");
    // eyeClean_spinner is declared and cast as a TextView. The view behind this id must therefore
    // be a TextView or a subclass of it.
    target.eyeClean_spinner = (TextView) finder.findRequiredView(source, R.id.diamondDetail_myKuCun_spinner_eyeClean, "field 'eyeClean_spinner'");
    // The container, the radio group and its two buttons are looked up one by one. None of them is
    // found through another, so each id must appear in the layout on its own.
    target.ll_isOnShelves = (LinearLayout) finder.findRequiredView(source, R.id.ll_isOnShelves, "field 'll_isOnShelves'");
    target.rg_onShelves = (RadioGroup) finder.findRequiredView(source, R.id.rg_onShelves, "field 'rg_onShelves'");
    target.rb_onShelves = (RadioButton) finder.findRequiredView(source, R.id.rb_onShelves, "field 'rb_onShelves'");
    target.rb_offShelves = (RadioButton) finder.findRequiredView(source, R.id.rb_offShelves, "field 'rb_offShelves'");
    // The cast targets the v7 support RecyclerView, so the layout must declare that class for this
    // id.
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.p_recyclerView, "field 'mRecyclerView'");
    // These five views (the video image, its play and delete icons, and both upload labels) are
    // bound like the rest, with no special handling.
    target.mIv_video = (ImageView) finder.findRequiredView(source, R.id.iv_video, "field 'mIv_video'");
    target.mIv_video_play = (ImageView) finder.findRequiredView(source, R.id.iv_video_play, "field 'mIv_video_play'");
    target.mIv_video_delete = (ImageView) finder.findRequiredView(source, R.id.iv_video_delete, "field 'mIv_video_delete'");
    target.mTv_upload = (TextView) finder.findRequiredView(source, R.id.tv_upload, "field 'mTv_upload'");
    target.mTv_upload_video = (TextView) finder.findRequiredView(source, R.id.tv_upload_video, "field 'mTv_upload_video'");
  }

  /**
   * Nulls the same 37 fields that inject assigns, with no view lookups, so no finder or source is
   * needed. Any later read of these fields on target sees null until inject is called again.
   */
  public static void reset(DiamondDetail_KuCunGuanLi target) {
    target.header_ll_back = null;
    target.header_txt_title = null;
    target.shape = null;
    target.wight = null;
    target.color = null;
    target.clarity = null;
    target.certType = null;
    target.cut = null;
    target.rap = null;
    target.polish = null;
    target.discountReturn = null;
    target.fluorescence = null;
    target.rmbPergrain = null;
    target.symmetry = null;
    target.rmbPercarat = null;
    target.place = null;
    target.certNo = null;
    target.star = null;
    target.measure = null;
    target.black = null;
    target.milky = null;
    target.hue = null;
    target.orders = null;
    target.updatetime = null;
    target.layout_Supplier = null;
    target.supplier = null;
    target.eyeClean_spinner = null;
    target.ll_isOnShelves = null;
    target.rg_onShelves = null;
    target.rb_onShelves = null;
    target.rb_offShelves = null;
    target.mRecyclerView = null;
    target.mIv_video = null;
    target.mIv_video_play = null;
    target.mIv_video_delete = null;
    target.mTv_upload = null;
    target.mTv_upload_video = null;
  }
}
