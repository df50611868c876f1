/*
 * Binds the detail screen's views to the activity's fields and releases them again. inject looks
 * up each view by its resource id in source through the finder and casts it to the field's widget
 * type, and reset sets the same fields back to null. The two method bodies have to cover the same
 * fields, so a field added to one needs the matching line in the other. The activity's fields must
 * stay visible to this class for these direct assignments to compile.
 */
package com.pritania.app.mainchat.rongyuntalk.ui;

import butterknife.ButterKnife;

import com.pritania.app.R;

/**
 * The two methods here line up one to one with the activity's thirty-five injected fields. Of
 * these, two are LinearLayouts, two are RelativeLayouts and the remaining thirty-one are
 * TextViews.
 */
public class DiamondDetailForRongIMActivity$$ViewInjector {
  /**
   * Must run before any of these fields is read. findRequiredView fails instead of returning null
   * when an id is absent from source, and the quoted text names the field in that failure. A
   * layout that drops one of these ids therefore breaks here rather than later with a null view,
   * and a view of another widget type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.mainchat.rongyuntalk.ui.DiamondDetailForRongIMActivity target, Object source) {
    target.header_ll_back = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_txt_title = (android.widget.TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    // Field names and id names do not always match: shape reads integrity_shape, but rap reads
    // integrity_rar and rmbPergrain reads integrity_usdLi. A rename on one side changes only that
    // side's name here.
    target.shape = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_shape, "field 'shape'");
    target.wight = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_wight, "field 'wight'");
    target.color = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_color, "field 'color'");
    target.clarity = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_clarity, "field 'clarity'");
    target.certType = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_certtype, "field 'certType'");
    target.cut = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_cut, "field 'cut'");
    target.rap = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_rar, "field 'rap'");
    target.polish = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_polish, "field 'polish'");
    target.discountReturn = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_tuidian, "field 'discountReturn'");
    target.fluorescence = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_fluorescence, "field 'fluorescence'");
    target.rmbPergrain = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_usdLi, "field 'rmbPergrain'");
    target.symmetry = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_symmetry, "field 'symmetry'");
    target.rmbPercarat = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_usdKa, "field 'rmbPercarat'");
    target.place = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_place, "field 'place'");
    target.certNo = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_certNO, "field 'certNo'");
    target.star = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_start, "field 'star'");
    target.measure = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_measurement, "field 'measure'");
    target.black = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_black, "field 'black'");
    target.milky = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_milky, "field 'milky'");
    target.orders = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_orders, "field 'orders'");
    target.updatetime = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_updatetime, "field 'updatetime'");
    target.originSN = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_originSN, "field 'originSN'");
    target.hue = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_hue, "field 'hue'");
    target.comment = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_comment, "field 'comment'");
    target.rmbKa = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_rmbKa, "field 'rmbKa'");
    target.rmbLi = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_rmbLI, "field 'rmbLi'");
    target.rate = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_rate, "field 'rate'");
    target.status = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_status, "field 'status'");
    target.integrity_eyeClean = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_eyeClean, "field 'integrity_eyeClean'");
    target.layout_Supplier = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layout_Supplier, "field 'layout_Supplier'");
    target.supplier = (android.widget.TextView) finder.findRequiredView(source, R.id.integrity_Supplier, "field 'supplier'");
    // The activity shows exactly one of these two containers: the detail rows or the empty-result
    // view.
    target.rl_main = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.main_rl, "field 'rl_main'");
    target.rl_main_nothing = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.main_rl_nothing, "field 'rl_main_nothing'");
  }

  /**
   * Drops every view reference that inject set. After this call, every one of these fields reads
   * null until inject runs again.
   */
  public static void reset(com.pritania.app.mainchat.rongyuntalk.ui.DiamondDetailForRongIMActivity target) {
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
    target.orders = null;
    target.updatetime = null;
    target.originSN = null;
    target.hue = null;
    target.comment = null;
    target.rmbKa = null;
    target.rmbLi = null;
    target.rate = null;
    target.status = null;
    target.integrity_eyeClean = null;
    target.layout_Supplier = null;
    target.supplier = null;
    target.rl_main = null;
    target.rl_main_nothing = null;
  }
}
