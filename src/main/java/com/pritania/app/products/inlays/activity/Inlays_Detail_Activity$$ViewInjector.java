/*
 * Binds the inlays detail screen's views to fields of Inlays_Detail_Activity and later unbinds
 * them. inject walks a fixed list of resource ids, asks the Butter Knife Finder for each view
 * inside source, and casts it into the matching field of target. reset writes null into the same
 * 28 fields, so the activity stops holding the views. The two methods must stay in step: a field
 * added to one list and not the other is either never filled or never cleared.
 */
package com.pritania.app.products.inlays.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.view.MyAdGallery;

// Generated code from Butter Knife. Do not modify!
public class Inlays_Detail_Activity$$ViewInjector {
  /**
   * Each lookup is required, so a layout that lacks any of these ids makes the Finder fail here
   * rather than leave a null field for later code to hit. The quoted text names the field in that
   * failure message. Each cast assumes the layout's view type, so changing a view's type in XML
   * without changing the field type fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.products.inlays.activity.Inlays_Detail_Activity target, Object source) {
    View view;
    // The lookups are independent of one another, so their order does not change the result; the
    // stock label simply comes first.
    view = finder.findRequiredView(source, R.id.tv_isStock_inlays_detail, "field 'tv_isStock_inlays_detail'");
    target.tv_isStock_inlays_detail = (TextView) view;
    // The two header ids use shared names without the _inlays_detail suffix and land in ll_back
    // and tv_title. The description string names the field, not the id.
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'll_back'");
    target.ll_back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.header_txt_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    // The gallery is cast to the app's own MyAdGallery, so the view declared in the layout must be
    // that class or a subclass of it.
    view = finder.findRequiredView(source, R.id.myAdGallery, "field 'myAdGallery'");
    target.myAdGallery = (MyAdGallery) view;
    view = finder.findRequiredView(source, R.id.ovalLayout, "field 'ovalLayout'");
    target.ovalLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_price_inlays_detail, "field 'tv_price_inlays_detail'");
    target.tv_price_inlays_detail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_originSN_inlays_detail, "field 'tv_originSN_inlays_detail'");
    target.tv_originSN_inlays_detail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_color_inlays_detail, "field 'tv_color_inlays_detail'");
    target.tv_color_inlays_detail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_clarity_inlays_detail, "field 'tv_clarity_inlays_detail'");
    target.tv_clarity_inlays_detail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_measure_inlays_detail, "field 'tv_measure_inlays_detail'");
    target.tv_measure_inlays_detail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_type_inlays_detail, "field 'tv_type_inlays_detail'");
    target.tv_type_inlays_detail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_style_inlays_detail, "field 'tv_style_inlays_detail'");
    target.tv_style_inlays_detail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_material_inlays_detail, "field 'tv_material_inlays_detail'");
    target.tv_material_inlays_detail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_certNo_inlays_detail, "field 'tv_certNo_inlays_detail'");
    target.tv_certNo_inlays_detail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mainType_inlays_detail, "field 'tv_mainType_inlays_detail'");
    target.tv_mainType_inlays_detail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mainCertType_inlays_detail, "field 'tv_mainCertType_inlays_detail'");
    target.tv_mainCertType_inlays_detail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mainWeight_inlays_detail, "field 'tv_mainWeight_inlays_detail'");
    target.tv_mainWeight_inlays_detail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mainCertNo_inlays_detail, "field 'tv_mainCertNo_inlays_detail'");
    target.tv_mainCertNo_inlays_detail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_totalWeight_inlays_detail, "field 'tv_totalWeight_inlays_detail'");
    target.tv_totalWeight_inlays_detail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_series_inlays_detail, "field 'tv_series_inlays_detail'");
    target.tv_series_inlays_detail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_place_inlays_detail, "field 'tv_place_inlays_detail'");
    target.tv_place_inlays_detail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_secondWeight_inlays_detail, "field 'tv_secondWeight_inlays_detail'");
    target.tv_secondWeight_inlays_detail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_upTime_inlays_detail, "field 'tv_upTime_inlays_detail'");
    target.tv_upTime_inlays_detail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_supplier_inlays_detail, "field 'tv_supplier_inlays_detail'");
    target.tv_supplier_inlays_detail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_status_inlays_detail, "field 'tv_status_inlays_detail'");
    target.tv_status_inlays_detail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_inlays_detail, "field 'tv_comment_inlays_detail'");
    target.tv_comment_inlays_detail = (TextView) view;
    // Both action buttons are held as TextView, so the layout may declare them as TextView or as
    // any subclass such as Button.
    view = finder.findRequiredView(source, R.id.btn_toBuy_inlays_detail, "field 'btn_toBuy_inlays_detail'");
    target.btn_toBuy_inlays_detail = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_talk_inlays_detail, "field 'btn_talk_inlays_detail'");
    target.btn_talk_inlays_detail = (TextView) view;
  }

  /**
   * Only clears the field references: it looks up no views and changes no view state. After it
   * runs, any activity code that reads these fields gets null.
   */
  public static void reset(com.pritania.app.products.inlays.activity.Inlays_Detail_Activity target) {
    target.tv_isStock_inlays_detail = null;
    target.ll_back = null;
    target.tv_title = null;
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
