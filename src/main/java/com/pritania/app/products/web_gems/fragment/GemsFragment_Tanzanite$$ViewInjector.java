/*
 * Binds the tanzanite search fragment's view fields to views in its layout, and later clears them.
 * inject looks up each id in source through the ButterKnife finder and casts the result to the
 * field's widget type. reset sets the same fields back to null. The fields it writes are
 * package-private, which is why this class sits in the fragment's package. inject must run before
 * any field is used, and reset only after the views are gone.
 */
package com.pritania.app.products.web_gems.fragment;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class GemsFragment_Tanzanite$$ViewInjector {
  /**
   * Every lookup is required, so a layout that lacks any of these ids makes the finder fail,
   * naming the quoted field in its error. Each cast must match the widget type that the layout
   * declares for that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.products.web_gems.fragment.GemsFragment_Tanzanite target, Object source) {
    target.mGems_ll_shape = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.gems_ll_shape, "field 'mGems_ll_shape'");
    target.mGems_ll_color = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.gems_ll_color, "field 'mGems_ll_color'");
    target.mGems_ll_weight = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.gems_ll_weight, "field 'mGems_ll_weight'");
    target.mGems_ll_cert = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.gems_ll_cert, "field 'mGems_ll_cert'");
    target.mGems_ll_place = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.gems_ll_place, "field 'mGems_ll_place'");
    target.mGems_ll_main_deal = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.gems_ll_main_deal, "field 'mGems_ll_main_deal'");
    target.mGems_ed_weight_small = (android.widget.EditText) finder.findRequiredView(source, R.id.gems_ed_weight_small, "field 'mGems_ed_weight_small'");
    target.mGems_ed_weight_big = (android.widget.EditText) finder.findRequiredView(source, R.id.gems_ed_weight_big, "field 'mGems_ed_weight_big'");
    target.mGems_ed_weight_model = (android.widget.EditText) finder.findRequiredView(source, R.id.gems_ed_weight_model, "field 'mGems_ed_weight_model'");
    target.mGems_btn_search = (android.widget.Button) finder.findRequiredView(source, R.id.gems_btn_search, "field 'mGems_btn_search'");
    target.mGems_btn_reset = (android.widget.Button) finder.findRequiredView(source, R.id.gems_btn_reset, "field 'mGems_btn_reset'");
    // The last four views back the stock-number and supplier filters, which the fragment shows or
    // hides on its own.
    target.mLl_supplierAndStockId = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_supplierAndStockId, "field 'mLl_supplierAndStockId'");
    target.mTv_supplier = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_supplier, "field 'mTv_supplier'");
    target.mEdsupplier = (android.widget.EditText) finder.findRequiredView(source, R.id.ed_supplier, "field 'mEdsupplier'");
    target.mEd_stockId = (android.widget.EditText) finder.findRequiredView(source, R.id.ed_stockId, "field 'mEd_stockId'");
  }

  /**
   * Nulls every field that inject set, so the fragment keeps no references to views from an old
   * layout.
   */
  public static void reset(com.pritania.app.products.web_gems.fragment.GemsFragment_Tanzanite target) {
    target.mGems_ll_shape = null;
    target.mGems_ll_color = null;
    target.mGems_ll_weight = null;
    target.mGems_ll_cert = null;
    target.mGems_ll_place = null;
    target.mGems_ll_main_deal = null;
    target.mGems_ed_weight_small = null;
    target.mGems_ed_weight_big = null;
    target.mGems_ed_weight_model = null;
    target.mGems_btn_search = null;
    target.mGems_btn_reset = null;
    target.mLl_supplierAndStockId = null;
    target.mTv_supplier = null;
    target.mEdsupplier = null;
    target.mEd_stockId = null;
  }
}
