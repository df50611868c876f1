/*
 * Binds the views of NewSearchResultActivity's layout to its package-visible fields, and later
 * clears them. inject looks up 25 views by resource id through ButterKnife's Finder, which works
 * on whatever source object it is given, and casts each one to the type of the field it fills.
 * reset sets the same 25 fields back to null. Both methods walk the same field list, so a view
 * added to one also needs adding to the other.
 */
package com.pritania.app;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.view.MyRecycleView;

/**
 * Static helper with no state of its own. It writes the activity's fields directly, so those
 * fields must stay visible within the package.
 */
public class NewSearchResultActivity$$ViewInjector {
  /**
   * Every lookup is required: findRequiredView fails when the id is absent from source, and its
   * last argument names the field in that error. The activity dereferences these fields in
   * initView, initData and initSearchView, so they must be bound before those run.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.NewSearchResultActivity target, Object source) {
    target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.header_txt_back = (TextView) finder.findRequiredView(source, R.id.header_txt_back, "field 'header_txt_back'");
    target.header_iv_back = (ImageView) finder.findRequiredView(source, R.id.header_iv_back, "field 'header_iv_back'");
    // Field names do not always follow the id: header_cb fills mHeader_cb, and each rb_ or rv_ id
    // fills an mRb_ or mRv_ field.
    target.mHeader_cb = (CheckBox) finder.findRequiredView(source, R.id.header_cb, "field 'mHeader_cb'");
    target.mHeader_tv_down_load = (ImageView) finder.findRequiredView(source, R.id.header_tv_down_load, "field 'mHeader_tv_down_load'");
    target.mRb_weight = (CheckBox) finder.findRequiredView(source, R.id.rb_weight, "field 'mRb_weight'");
    target.mRb_shape = (CheckBox) finder.findRequiredView(source, R.id.rb_shape, "field 'mRb_shape'");
    target.mRb_color = (CheckBox) finder.findRequiredView(source, R.id.rb_color, "field 'mRb_color'");
    target.mRb_clarity = (CheckBox) finder.findRequiredView(source, R.id.rb_clarity, "field 'mRb_clarity'");
    target.mRb_cut = (CheckBox) finder.findRequiredView(source, R.id.rb_cut, "field 'mRb_cut'");
    target.mRb_fluorescence = (CheckBox) finder.findRequiredView(source, R.id.rb_fluorescence, "field 'mRb_fluorescence'");
    target.mRb_certType = (CheckBox) finder.findRequiredView(source, R.id.rb_certType, "field 'mRb_certType'");
    target.mRb_sort = (CheckBox) finder.findRequiredView(source, R.id.rb_sort, "field 'mRb_sort'");
    target.mRb_other = (CheckBox) finder.findRequiredView(source, R.id.rb_other, "field 'mRb_other'");
    target.mRl_pack_up = (RelativeLayout) finder.findRequiredView(source, R.id.rl_pack_up, "field 'mRl_pack_up'");
    target.mRv_weight = (MyRecycleView) finder.findRequiredView(source, R.id.rv_weight, "field 'mRv_weight'");
    target.mRv_shape = (MyRecycleView) finder.findRequiredView(source, R.id.rv_shape, "field 'mRv_shape'");
    target.mRv_clarity = (MyRecycleView) finder.findRequiredView(source, R.id.rv_clarity, "field 'mRv_clarity'");
    target.mRv_color = (MyRecycleView) finder.findRequiredView(source, R.id.rv_color, "field 'mRv_color'");
    target.mRv_cut = (MyRecycleView) finder.findRequiredView(source, R.id.rv_cut, "field 'mRv_cut'");
    target.mRv_certType = (MyRecycleView) finder.findRequiredView(source, R.id.rv_certType, "field 'mRv_certType'");
    target.mRv_sort = (MyRecycleView) finder.findRequiredView(source, R.id.rv_sort, "field 'mRv_sort'");
    target.mRv_fluorescence = (MyRecycleView) finder.findRequiredView(source, R.id.rv_fluorescence, "field 'mRv_fluorescence'");
    target.mLl_filter = (LinearLayout) finder.findRequiredView(source, R.id.ll_filter, "field 'mLl_filter'");
  }

  /**
   * Drops every view reference that inject set. After this, any access to these fields in the
   * activity finds null.
   */
  public static void reset(com.pritania.app.NewSearchResultActivity target) {
    target.header_ll_back = null;
    target.header_txt_title = null;
    target.header_txt_back = null;
    target.header_iv_back = null;
    target.mHeader_cb = null;
    target.mHeader_tv_down_load = null;
    target.mRb_weight = null;
    target.mRb_shape = null;
    target.mRb_color = null;
    target.mRb_clarity = null;
    target.mRb_cut = null;
    target.mRb_fluorescence = null;
    target.mRb_certType = null;
    target.mRb_sort = null;
    target.mRb_other = null;
    target.mRl_pack_up = null;
    target.mRv_weight = null;
    target.mRv_shape = null;
    target.mRv_clarity = null;
    target.mRv_color = null;
    target.mRv_cut = null;
    target.mRv_certType = null;
    target.mRv_sort = null;
    target.mRv_fluorescence = null;
    target.mLl_filter = null;
  }
}
