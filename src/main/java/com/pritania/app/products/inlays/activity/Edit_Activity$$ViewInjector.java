/*
 * Connects each view field of Edit_Activity to the view with the matching id in a given source,
 * and later disconnects them. inject looks up every id through the ButterKnife Finder and casts
 * the result to the field's declared type, so the layout must contain all thirty-two ids with
 * compatible view classes before it is called. reset sets the same fields back to null, which
 * releases the activity's hold on its views.
 */
package com.pritania.app.products.inlays.activity;

import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.view.EditTextWithDelAndClear;

/**
 * ButterKnife finds this class by the target's class name plus the $$ViewInjector suffix, so
 * renaming either class breaks the binding.
 */
public class Edit_Activity$$ViewInjector {
  /**
   * source is where the ids are searched, such as the activity itself or a root view.
   * findRequiredView fails with an error that names the field, taken from the last argument, when
   * an id is absent. The fields are package-private in Edit_Activity, so this class must stay in
   * the same package to assign them.
   */
  public static void inject(ButterKnife.Finder finder, final Edit_Activity target, Object source) {
    target.gridView = (GridView) finder.findRequiredView(source, R.id.gv_edInlays, "field 'gridView'");
    target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.iv1 = (ImageView) finder.findRequiredView(source, R.id.iv1, "field 'iv1'");
    target.iv2 = (ImageView) finder.findRequiredView(source, R.id.iv2, "field 'iv2'");
    target.iv3 = (ImageView) finder.findRequiredView(source, R.id.iv3, "field 'iv3'");
    target.ll_color = (LinearLayout) finder.findRequiredView(source, R.id.ll_color, "field 'll_color'");
    target.ll_kongTuo = (LinearLayout) finder.findRequiredView(source, R.id.ll_kongTuo, "field 'll_kongTuo'");
    target.ll_clarity = (LinearLayout) finder.findRequiredView(source, R.id.ll_clarity, "field 'll_clarity'");
    // Each cast must agree with the declared field type, which here is EditTextWithDelAndClear. A
    // different view class in the layout throws ClassCastException during inject.
    target.tv_originSN = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.tv_originSN, "field 'tv_originSN'");
    target.tv_mainType = (TextView) finder.findRequiredView(source, R.id.tv_mainType, "field 'tv_mainType'");
    target.tv_mainCertType = (TextView) finder.findRequiredView(source, R.id.tv_mainCertType, "field 'tv_mainCertType'");
    target.tv_color = (TextView) finder.findRequiredView(source, R.id.tv_color, "field 'tv_color'");
    target.tv_clarity = (TextView) finder.findRequiredView(source, R.id.tv_clarity, "field 'tv_clarity'");
    target.ed_measure = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.ed_measure, "field 'ed_measure'");
    target.tv_type = (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_style = (TextView) finder.findRequiredView(source, R.id.tv_style, "field 'tv_style'");
    target.tv_place = (TextView) finder.findRequiredView(source, R.id.tv_place, "field 'tv_place'");
    target.ed_price = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.ed_price, "field 'ed_price'");
    target.ed_mainWeight = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.ed_mainWeight, "field 'ed_mainWeight'");
    target.ed_secondWeight = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.ed_secondWeight, "field 'ed_secondWeight'");
    target.ed_totalWeight = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.ed_totalWeight, "field 'ed_totalWeight'");
    target.ed_productName = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.ed_productName, "field 'ed_productName'");
    target.tv_certNo = (TextView) finder.findRequiredView(source, R.id.tv_certNo, "field 'tv_certNo'");
    target.tv_material = (TextView) finder.findRequiredView(source, R.id.tv_material, "field 'tv_material'");
    target.ed_comment = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.ed_comment, "field 'ed_comment'");
    target.btn_commit = (Button) finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit'");
    // ed_certNo_NGCT and ed_certNo_NGCT_ are separate ids. Edit_Activity shows this pair together
    // when NGTC is picked and shows ed_certNo otherwise, so both must exist in the layout.
    target.ed_certNo_NGCT = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.ed_certNo_NGCT, "field 'ed_certNo_NGCT'");
    target.ed_certNo_NGCT_ = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.ed_certNo_NGCT_, "field 'ed_certNo_NGCT_'");
    target.ed_certNo = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.ed_certNo, "field 'ed_certNo'");
    target.tv_status = (TextView) finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_upTime = (TextView) finder.findRequiredView(source, R.id.tv_upTime, "field 'tv_upTime'");
  }

  /**
   * Clears every field that inject set, in the same order. Any access to these fields after reset
   * finds null, so reset belongs after the activity has stopped using its views.
   */
  public static void reset(Edit_Activity target) {
    target.gridView = null;
    target.header_ll_back = null;
    target.header_txt_title = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.ll_color = null;
    target.ll_kongTuo = null;
    target.ll_clarity = null;
    target.tv_originSN = null;
    target.tv_mainType = null;
    target.tv_mainCertType = null;
    target.tv_color = null;
    target.tv_clarity = null;
    target.ed_measure = null;
    target.tv_type = null;
    target.tv_style = null;
    target.tv_place = null;
    target.ed_price = null;
    target.ed_mainWeight = null;
    target.ed_secondWeight = null;
    target.ed_totalWeight = null;
    target.ed_productName = null;
    target.tv_certNo = null;
    target.tv_material = null;
    target.ed_comment = null;
    target.btn_commit = null;
    target.ed_certNo_NGCT = null;
    target.ed_certNo_NGCT_ = null;
    target.ed_certNo = null;
    target.tv_status = null;
    target.tv_upTime = null;
  }
}
