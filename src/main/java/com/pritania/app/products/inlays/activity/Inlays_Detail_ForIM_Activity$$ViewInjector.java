/*
 * Binds the layout's views to the view fields of Inlays_Detail_ForIM_Activity, and later clears
 * them. inject resolves each id through the ButterKnife Finder from the given source and casts the
 * result to the field's declared type, so the activity can use its view fields only after inject
 * has run. reset sets the same 32 fields back to null in the same order, so the views can be
 * released. The two methods must be kept in step: a field added to one belongs in the other.
 */
package com.pritania.app.products.inlays.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.view.MyAdGallery;

/**
 * Holds only static methods that write the target's fields directly. This works because those
 * fields have package access and this class is in the same package.
 */
public class Inlays_Detail_ForIM_Activity$$ViewInjector {
  /**
   * findRequiredView throws when the id is not found in source, and the quoted text names the
   * field in the message. A layout lacking any of these ids therefore fails here instead of
   * leaving a null field. Each cast must match the element type in the layout or a
   * ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final Inlays_Detail_ForIM_Activity target, Object source) {
    // The activity hides this scroll view in initViews and shows it once product data arrives. It
    // must therefore be bound before that first setVisibility call.
    target.sc_inlays_rongYun = (ScrollView) finder.findRequiredView(source, R.id.sc_inlays_rongYun, "field 'sc_inlays_rongYun'");
    target.iv_noneResult = (ImageView) finder.findRequiredView(source, R.id.iv_noneResult, "field 'iv_noneResult'");
    target.tv_isStock_inlays_detail = (TextView) finder.findRequiredView(source, R.id.tv_isStock_inlays_detail, "field 'tv_isStock_inlays_detail'");
    target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    // MyAdGallery is the app's own view class, so the layout must declare this id with that class,
    // or a subclass, for the cast to succeed.
    target.myAdGallery = (MyAdGallery) finder.findRequiredView(source, R.id.myAdGallery, "field 'myAdGallery'");
    target.ovalLayout = (LinearLayout) finder.findRequiredView(source, R.id.ovalLayout, "field 'ovalLayout'");
    target.tv_price_inlays_detail = (TextView) finder.findRequiredView(source, R.id.tv_price_inlays_detail, "field 'tv_price_inlays_detail'");
    target.tv_originSN_inlays_detail = (TextView) finder.findRequiredView(source, R.id.tv_originSN_inlays_detail, "field 'tv_originSN_inlays_detail'");
    target.tv_color_inlays_detail = (TextView) finder.findRequiredView(source, R.id.tv_color_inlays_detail, "field 'tv_color_inlays_detail'");
    target.tv_clarity_inlays_detail = (TextView) finder.findRequiredView(source, R.id.tv_clarity_inlays_detail, "field 'tv_clarity_inlays_detail'");
    target.tv_measure_inlays_detail = (TextView) finder.findRequiredView(source, R.id.tv_measure_inlays_detail, "field 'tv_measure_inlays_detail'");
    target.tv_type_inlays_detail = (TextView) finder.findRequiredView(source, R.id.tv_type_inlays_detail, "field 'tv_type_inlays_detail'");
    target.tv_style_inlays_detail = (TextView) finder.findRequiredView(source, R.id.tv_style_inlays_detail, "field 'tv_style_inlays_detail'");
    target.tv_material_inlays_detail = (TextView) finder.findRequiredView(source, R.id.tv_material_inlays_detail, "field 'tv_material_inlays_detail'");
    // The activity hides these two rows when the intent's mainType is "0", so both ids must exist
    // in the layout even for that case.
    target.ll_colorAndMainCertType = (LinearLayout) finder.findRequiredView(source, R.id.ll_colorAndMainCertType, "field 'll_colorAndMainCertType'");
    target.ll_clarityAndMainCertNo = (LinearLayout) finder.findRequiredView(source, R.id.ll_clarityAndMainCertNo, "field 'll_clarityAndMainCertNo'");
    target.tv_certNo_inlays_detail = (TextView) finder.findRequiredView(source, R.id.tv_certNo_inlays_detail, "field 'tv_certNo_inlays_detail'");
    target.tv_mainType_inlays_detail = (TextView) finder.findRequiredView(source, R.id.tv_mainType_inlays_detail, "field 'tv_mainType_inlays_detail'");
    target.tv_mainCertType_inlays_detail = (TextView) finder.findRequiredView(source, R.id.tv_mainCertType_inlays_detail, "field 'tv_mainCertType_inlays_detail'");
    target.tv_mainWeight_inlays_detail = (TextView) finder.findRequiredView(source, R.id.tv_mainWeight_inlays_detail, "field 'tv_mainWeight_inlays_detail'");
    target.tv_mainCertNo_inlays_detail = (TextView) finder.findRequiredView(source, R.id.tv_mainCertNo_inlays_detail, "field 'tv_mainCertNo_inlays_detail'");
    target.tv_totalWeight_inlays_detail = (TextView) finder.findRequiredView(source, R.id.tv_totalWeight_inlays_detail, "field 'tv_totalWeight_inlays_detail'");
    target.tv_series_inlays_detail = (TextView) finder.findRequiredView(source, R.id.tv_series_inlays_detail, "field 'tv_series_inlays_detail'");
    target.tv_place_inlays_detail = (TextView) finder.findRequiredView(source, R.id.tv_place_inlays_detail, "field 'tv_place_inlays_detail'");
    target.tv_secondWeight_inlays_detail = (TextView) finder.findRequiredView(source, R.id.tv_secondWeight_inlays_detail, "field 'tv_secondWeight_inlays_detail'");
    target.tv_upTime_inlays_detail = (TextView) finder.findRequiredView(source, R.id.tv_upTime_inlays_detail, "field 'tv_upTime_inlays_detail'");
    target.tv_supplier_inlays_detail = (TextView) finder.findRequiredView(source, R.id.tv_supplier_inlays_detail, "field 'tv_supplier_inlays_detail'");
    target.tv_status_inlays_detail = (TextView) finder.findRequiredView(source, R.id.tv_status_inlays_detail, "field 'tv_status_inlays_detail'");
    target.tv_comment_inlays_detail = (TextView) finder.findRequiredView(source, R.id.tv_comment_inlays_detail, "field 'tv_comment_inlays_detail'");
    // Both action buttons are bound as TextView, so their layout elements only need to be
    // TextViews or subclasses.
    target.btn_toBuy_inlays_detail = (TextView) finder.findRequiredView(source, R.id.btn_toBuy_inlays_detail, "field 'btn_toBuy_inlays_detail'");
    target.btn_talk_inlays_detail = (TextView) finder.findRequiredView(source, R.id.btn_talk_inlays_detail, "field 'btn_talk_inlays_detail'");
  }

  /**
   * Drops every reference that inject set, in the same order. After this call the activity sees
   * null in each of these fields, so it must come after the last use of the views.
   */
  public static void reset(Inlays_Detail_ForIM_Activity target) {
    target.sc_inlays_rongYun = null;
    target.iv_noneResult = null;
    target.tv_isStock_inlays_detail = null;
    target.header_ll_back = null;
    target.header_txt_title = null;
    target.myAdGallery = null;
    target.ovalLayout = null;
    target.tv_price_inlays_detail = null;
    target.tv_originSN_inlays_detail = null;
    target.tv_color_inlays_detail = null;
    target.tv_clarity_inlays_detail = null;
    target.tv_measure_inlays_detail = null;
    target.tv_type_inlays_detail = null;
    target.tv_style_inlays_detail = null;
    target.tv_material_inlays_detail = null;
    target.ll_colorAndMainCertType = null;
    target.ll_clarityAndMainCertNo = null;
    target.tv_certNo_inlays_detail = null;
    target.tv_mainType_inlays_detail = null;
    target.tv_mainCertType_inlays_detail = null;
    target.tv_mainWeight_inlays_detail = null;
    target.tv_mainCertNo_inlays_detail = null;
    target.tv_totalWeight_inlays_detail = null;
    target.tv_series_inlays_detail = null;
    target.tv_place_inlays_detail = null;
    target.tv_secondWeight_inlays_detail = null;
    target.tv_upTime_inlays_detail = null;
    target.tv_supplier_inlays_detail = null;
    target.tv_status_inlays_detail = null;
    target.tv_comment_inlays_detail = null;
    target.btn_toBuy_inlays_detail = null;
    target.btn_talk_inlays_detail = null;
  }
}
