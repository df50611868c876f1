/*
 * Binds the page's filter widgets to fields on pagePro1 and clears them again. inject looks up
 * each of nineteen views by resource id through the ButterKnife finder and casts it into the
 * matching field. reset nulls those same fields. inject has to run before anything reads the
 * fields, because pagePro1 builds its filter arrays and tab maps from them straight after
 * inflating its layout.
 */
package com.pritania.app.newmd.pages;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.view.MyRecycleView;

public class pagePro1$$ViewInjector {
  /**
   * Each findRequiredView call takes the description string for the error it reports when the id
   * is missing from the layout. The cast fails if the layout declares a different widget type for
   * that id. Every call writes a separate field, so the order of the lookups does not matter.
   */
  public static void inject(ButterKnife.Finder finder, final pagePro1 target, Object source) {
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
   * Nulls the same nineteen fields that inject set, dropping the page's references to the bound
   * views; any later read of them sees null.
   */
  public static void reset(pagePro1 target) {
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
