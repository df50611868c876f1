/*
 * Copies the view references that ParcelFragment works with from an inflated layout into the
 * fragment's package-visible fields, and clears them again. inject looks up each field by its
 * layout id through the ButterKnife finder and casts it to the field's widget type. reset sets
 * every one of those fields back to null. The fragment can therefore use these views only between
 * a call to inject and the matching call to reset.
 */
package com.pritania.app.products.web_parcel.fragment;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class ParcelFragment$$ViewInjector {
    /**
     * findRequiredView is given the field name as its description, so a layout that lacks one of
     * these ids is reported by the field it was meant for. source is whatever the finder searches,
     * such as an inflated view.
     */
    public static void inject(ButterKnife.Finder finder, final com.pritania.app.products.web_parcel.fragment.ParcelFragment target, Object source) {
        target.mParcel_ll_shape = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.parcel_ll_shape, "field 'mParcel_ll_shape'");
        target.mParcel_ll_color = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.parcel_ll_color, "field 'mParcel_ll_color'");
        target.mParcel_ll_clarity = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.parcel_ll_clarity, "field 'mParcel_ll_clarity'");
        target.mParcel_ll_weight = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.parcel_ll_weight, "field 'mParcel_ll_weight'");
        target.mParcel_ll_other_size = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.parcel_ll_other_size, "field 'mParcel_ll_other_size'");
        target.mParcel_ll_size = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.parcel_ll_size, "field 'mParcel_ll_size'");
        target.mParcel_ll_place = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.parcel_ll_place, "field 'mParcel_ll_place'");
        // The mLl_* rows are the outer rows whose visibility the fragment switches on and off. The
        // mParcel_ll_* containers hold the option buttons or shape boxes themselves.
        target.mLl_clarity = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_clarity, "field 'mLl_clarity'");
        target.mLl_color = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_color, "field 'mLl_color'");
        target.mLl_weight = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_weight, "field 'mLl_weight'");
        target.mLl_other_size = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_other_size, "field 'mLl_other_size'");
        target.mLl_size = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_size, "field 'mLl_size'");
        target.mLl_supplierAndStockId = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_supplierAndStockId, "field 'mLl_supplierAndStockId'");
        target.mTv_supplier = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_supplier, "field 'mTv_supplier'");
        target.mEdSupplier = (android.widget.EditText) finder.findRequiredView(source, R.id.ed_supplier, "field 'mEdSupplier'");
        target.mEd_stockId = (android.widget.EditText) finder.findRequiredView(source, R.id.ed_stockId, "field 'mEd_stockId'");
        target.mInlays_btn_search = (android.widget.Button) finder.findRequiredView(source, R.id.parcel_reset_btn, "field 'mInlays_btn_search'");
        target.mInlays_btn_reset = (android.widget.Button) finder.findRequiredView(source, R.id.parcel_search_btn, "field 'mInlays_btn_reset'");
    }

    /**
     * Nulls the same eighteen fields that inject sets, so the fragment keeps no reference into a
     * layout that has been torn down. A field missing from this list would keep its old view
     * reachable.
     */
    public static void reset(com.pritania.app.products.web_parcel.fragment.ParcelFragment target) {
        target.mParcel_ll_shape = null;
        target.mParcel_ll_color = null;
        target.mParcel_ll_clarity = null;
        target.mParcel_ll_weight = null;
        target.mParcel_ll_other_size = null;
        target.mParcel_ll_size = null;
        target.mParcel_ll_place = null;
        target.mLl_clarity = null;
        target.mLl_color = null;
        target.mLl_weight = null;
        target.mLl_other_size = null;
        target.mLl_size = null;
        target.mLl_supplierAndStockId = null;
        target.mTv_supplier = null;
        target.mEdSupplier = null;
        target.mEd_stockId = null;
        target.mInlays_btn_search = null;
        target.mInlays_btn_reset = null;
    }
}
