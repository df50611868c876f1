/*
 * Connects each view field of InlaysFragment to the view with the matching resource id inside
 * source, and lets those fields be cleared again. inject looks up every id through the ButterKnife
 * Finder and stores the cast result straight into the fragment's package-visible fields, so the
 * fragment can use them only after inject has run on its inflated layout. reset sets the same
 * fields back to null, dropping the fragment's hold on views from a discarded layout.
 */
package com.pritania.app.products.web_inlays.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class InlaysFragment$$ViewInjector {
  /**
   * Source is whatever the Finder knows how to search, such as a View or an Activity, and the
   * Finder decides how the id lookup is made. Every lookup here is required, so a layout missing
   * any one of these ids stops injection with an exception whose message carries the quoted field
   * text, and the fields after it stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.products.web_inlays.fragment.InlaysFragment target, Object source) {
    // One scratch reference is reused for every lookup, and each value is cast to its field's type
    // right after it is found, so a view of another class under the same id fails with a
    // ClassCastException at that step.
    View view;
    view = finder.findRequiredView(source, R.id.inlays_ll_main_color, "field 'mInlays_ll_main_color'");
    target.mInlays_ll_main_color = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.inlays_ll_main_clarity, "field 'mInlays_ll_main_clarity'");
    target.mInlays_ll_main_clarity = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.inlays_ll_main_place, "field 'mInlays_ll_main_place'");
    target.mInlays_ll_main_place = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.inlays_ll_main_deal, "field 'mInlays_ll_main_deal'");
    target.mInlays_ll_main_deal = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.inlays_ll_shape, "field 'mInlays_ll_shape'");
    target.mInlays_ll_shape = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.inlays_ll_type, "field 'mInlays_ll_type'");
    target.mInlays_ll_type = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.inlays_ll_weight, "field 'mInlays_ll_weight'");
    target.mInlays_ll_weight = (LinearLayout) view;
    // The three weight text boxes are bound as EditText; the fragment reads their text when
    // searching and attaches focus listeners to the first two.
    view = finder.findRequiredView(source, R.id.inlays_ed_weight_min, "field 'mInlays_ed_weight_min'");
    target.mInlays_ed_weight_min = (EditText) view;
    view = finder.findRequiredView(source, R.id.inlays_ed_weight_max, "field 'mInlays_ed_weight_max'");
    target.mInlays_ed_weight_max = (EditText) view;
    view = finder.findRequiredView(source, R.id.inlays_ed_weight_model, "field 'mInlays_ed_weight_model'");
    target.mInlays_ed_weight_model = (EditText) view;
    view = finder.findRequiredView(source, R.id.inlays_ll_color, "field 'mInlays_ll_color'");
    target.mInlays_ll_color = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.inlays_ll_clarity, "field 'mInlays_ll_clarity'");
    target.mInlays_ll_clarity = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.inlays_ll_style, "field 'mInlays_ll_style'");
    target.mInlays_ll_style = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.inlays_ll_price, "field 'mInlays_ll_price'");
    target.mInlays_ll_price = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.inlays_ll_technology, "field 'mInlays_ll_technology'");
    target.mInlays_ll_technology = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.inlays_ll_material, "field 'mInlays_ll_material'");
    target.mInlays_ll_material = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.inlays_ll_main_technology, "field 'mInlays_ll_main_technology'");
    target.mInlays_ll_main_technology = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.inlays_ll_main_material, "field 'mInlays_ll_main_material'");
    target.mInlays_ll_main_material = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.inlays_ll_place, "field 'mInlays_ll_place'");
    target.mInlays_ll_place = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.inlays_ll_deal, "field 'mInlays_ll_deal'");
    target.mInlays_ll_deal = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.inlays_ll_sell, "field 'mInlays_ll_sell'");
    target.mInlays_ll_sell = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.inlays_ll_main_price, "field 'mInlays_ll_main_price'");
    target.mInlays_ll_main_price = (LinearLayout) view;
    // Both buttons must exist because the fragment sets itself as their click listener in
    // viewInit.
    view = finder.findRequiredView(source, R.id.inlays_btn_search, "field 'mInlays_btn_search'");
    target.mInlays_btn_search = (Button) view;
    view = finder.findRequiredView(source, R.id.inlays_btn_reset, "field 'mInlays_btn_reset'");
    target.mInlays_btn_reset = (Button) view;
    // The supplier and stock-number views come from ids without the inlays_ prefix, and mRl_style
    // is the only RelativeLayout bound here.
    view = finder.findRequiredView(source, R.id.ll_supplierAndStockId, "field 'mLl_supplierAndStockId'");
    target.mLl_supplierAndStockId = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_supplier, "field 'mTv_supplier'");
    target.mTv_supplier = (TextView) view;
    view = finder.findRequiredView(source, R.id.ed_stockId, "field 'mEd_stockId'");
    target.mEd_stockId = (EditText) view;
    view = finder.findRequiredView(source, R.id.ed_manufactor, "field 'mEd_manufactor'");
    target.mEd_manufactor = (EditText) view;
    view = finder.findRequiredView(source, R.id.ed_series, "field 'mEd_series'");
    target.mEd_series = (EditText) view;
    view = finder.findRequiredView(source, R.id.ed_styleNo, "field 'mEd_styleNo'");
    target.mEd_styleNo = (EditText) view;
    view = finder.findRequiredView(source, R.id.rl_style, "field 'mRl_style'");
    target.mRl_style = (RelativeLayout) view;
    // mEdSupplier is looked up last; the fragment later decides its visibility from a preference,
    // the search mode and the category.
    view = finder.findRequiredView(source, R.id.ed_supplier, "field 'mEdSupplier'");
    target.mEdSupplier = (EditText) view;
  }

  /**
   * Clears exactly the fields inject sets, in the same order, so a field added to inject needs a
   * matching line here to be released too.
   */
  public static void reset(com.pritania.app.products.web_inlays.fragment.InlaysFragment target) {
    target.mInlays_ll_main_color = null;
    target.mInlays_ll_main_clarity = null;
    target.mInlays_ll_main_place = null;
    target.mInlays_ll_main_deal = null;
    target.mInlays_ll_shape = null;
    target.mInlays_ll_type = null;
    target.mInlays_ll_weight = null;
    target.mInlays_ed_weight_min = null;
    target.mInlays_ed_weight_max = null;
    target.mInlays_ed_weight_model = null;
    target.mInlays_ll_color = null;
    target.mInlays_ll_clarity = null;
    target.mInlays_ll_style = null;
    target.mInlays_ll_price = null;
    target.mInlays_ll_technology = null;
    target.mInlays_ll_material = null;
    target.mInlays_ll_main_technology = null;
    target.mInlays_ll_main_material = null;
    target.mInlays_ll_place = null;
    target.mInlays_ll_deal = null;
    target.mInlays_ll_sell = null;
    target.mInlays_ll_main_price = null;
    target.mInlays_btn_search = null;
    target.mInlays_btn_reset = null;
    target.mLl_supplierAndStockId = null;
    target.mTv_supplier = null;
    target.mEd_stockId = null;
    target.mEd_manufactor = null;
    target.mEd_series = null;
    target.mEd_styleNo = null;
    target.mRl_style = null;
    target.mEdSupplier = null;
  }
}
