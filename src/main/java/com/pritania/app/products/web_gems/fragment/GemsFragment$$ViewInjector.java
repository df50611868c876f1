/*
 * Binds the gem search fragment's form views. inject looks up each required view by resource id in
 * the given source, casts it to the field's widget type and stores it on the fragment. reset sets
 * every one of those fields back to null. inject must run before the fragment touches these
 * fields, and reset lets go of the views when they are no longer needed.
 */
package com.pritania.app.products.web_gems.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class GemsFragment$$ViewInjector {
  /**
   * source is whatever the finder searches, such as the inflated root view. The quoted text names
   * the target field for the error raised when an id is missing, so every view here is mandatory.
   */
  public static void inject(ButterKnife.Finder finder, final GemsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gems_ll_shape, "field 'mGems_ll_shape'");
    // The cast throws ClassCastException if the layout puts a different widget type under this id;
    // the same holds for each cast below.
    target.mGems_ll_shape = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.gems_ll_main_color, "field 'mGems_ll_main_color'");
    target.mGems_ll_main_color = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.gems_ll_weight, "field 'mGems_ll_weight'");
    target.mGems_ll_weight = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.gems_ll_cert, "field 'mGems_ll_cert'");
    target.mGems_ll_cert = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.gems_ll_main_place, "field 'mGems_ll_main_place'");
    target.mGems_ll_main_place = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.gems_ll_main_deal, "field 'mGems_ll_main_deal'");
    target.mGems_ll_main_deal = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.gems_ed_weight_small, "field 'mGems_ed_weight_small'");
    target.mGems_ed_weight_small = (EditText) view;
    view = finder.findRequiredView(source, R.id.gems_ed_weight_big, "field 'mGems_ed_weight_big'");
    target.mGems_ed_weight_big = (EditText) view;
    view = finder.findRequiredView(source, R.id.gems_ed_weight_model, "field 'mGems_ed_weight_model'");
    target.mGems_ed_weight_model = (EditText) view;
    view = finder.findRequiredView(source, R.id.gems_btn_search, "field 'mGems_btn_search'");
    target.mGems_btn_search = (Button) view;
    view = finder.findRequiredView(source, R.id.gems_btn_reset, "field 'mGems_btn_reset'");
    target.mGems_btn_reset = (Button) view;
    // The supplier and stock id views are bound like the rest, even though the fragment may later
    // hide the supplier edit box.
    view = finder.findRequiredView(source, R.id.ll_supplierAndStockId, "field 'mLl_supplierAndStockId'");
    target.mLl_supplierAndStockId = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_supplier, "field 'mTv_supplier'");
    target.mTv_supplier = (TextView) view;
    view = finder.findRequiredView(source, R.id.ed_supplier, "field 'mEdsupplier'");
    target.mEdsupplier = (EditText) view;
    view = finder.findRequiredView(source, R.id.ed_stockId, "field 'mEd_stockId'");
    target.mEd_stockId = (EditText) view;
  }

  /**
   * Clears the same fifteen fields that inject sets, so any use of them before another inject
   * finds null.
   */
  public static void reset(GemsFragment target) {
    target.mGems_ll_shape = null;
    target.mGems_ll_main_color = null;
    target.mGems_ll_weight = null;
    target.mGems_ll_cert = null;
    target.mGems_ll_main_place = null;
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
