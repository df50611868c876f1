/*
 * Binds the view fields of CertPDFCheckFragment to views looked up by resource id, and clears them
 * again. inject looks up each id in source through the ButterKnife Finder, casts the result to the
 * field's declared type and assigns it. reset sets the same fields to null. Both methods cover the
 * same set of fields, so a field added to one needs its matching line in the other. inject must
 * run before the fragment touches any of these views.
 */
package com.pritania.app.products.certificate.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.view.EditTextWithDelAndClear;
import com.pritania.app.view.MyGridView;

/**
 * Holds only static methods; the class itself keeps no state.
 */
public class CertPDFCheckFragment$$ViewInjector {
  /**
   * Every lookup here is a required one. The third argument names the field and goes into the
   * Finder's error when the id is absent from source, so a layout lacking any of these ids stops
   * inject at that point and the later fields stay unassigned. Each cast must match the view class
   * the layout declares for that id, otherwise a ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.products.certificate.fragment.CertPDFCheckFragment target, Object source) {
    // One local is reused for every field; each lookup overwrites it before the cast, so no value
    // carries over from one field to the next.
    View view;
    view = finder.findRequiredView(source, R.id.ll_certCheck, "field 'll_certCheck'");
    target.ll_certCheck = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_ll_back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.header_txt_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.gridView_guoJi, "field 'gridView_guoJi'");
    // Both grids are cast to the app's MyGridView, so the layout must use that class for
    // gridView_guoJi and gridView_guoNei.
    target.gridView_guoJi = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.gridView_guoNei, "field 'gridView_guoNei'");
    target.gridView_guoNei = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.rb_guoJi, "field 'rb_guoJi'");
    target.rb_guoJi = (RadioButton) view;

    view = finder.findRequiredView(source, R.id.rb_guoNei, "field 'rb_guoNei'");
    target.rb_guoNei = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rg_egl, "field 'rg_egl'");
    target.rg_egl = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.cb_more, "field 'cb_more'");
    target.cb_more = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_more_guoNei, "field 'cb_more_guoNei'");
    target.cb_more_guoNei = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.ed_number, "field 'ed_number'");
    // The seven input fields, ed_number through ed_checkCode, all share the
    // EditTextWithDelAndClear type, so the layout must declare that class for each of them.
    target.ed_number = (EditTextWithDelAndClear) view;
    view = finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
    target.ed_code = (EditTextWithDelAndClear) view;
    view = finder.findRequiredView(source, R.id.ed_date, "field 'ed_date'");
    target.ed_date = (EditTextWithDelAndClear) view;
    view = finder.findRequiredView(source, R.id.ed_weight, "field 'ed_weight'");
    target.ed_weight = (EditTextWithDelAndClear) view;
    view = finder.findRequiredView(source, R.id.ed_weight_other, "field 'ed_weight_other'");
    target.ed_weight_other = (EditTextWithDelAndClear) view;
    view = finder.findRequiredView(source, R.id.ed_email, "field 'ed_email'");
    target.ed_email = (EditTextWithDelAndClear) view;
    view = finder.findRequiredView(source, R.id.ed_checkCode, "field 'ed_checkCode'");
    target.ed_checkCode = (EditTextWithDelAndClear) view;
    view = finder.findRequiredView(source, R.id.ll_code, "field 'll_code'");
    target.ll_code = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_weight, "field 'll_weight'");
    target.ll_weight = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_weight_other, "field 'll_weight_other'");
    target.ll_weight_other = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_dateAndWeight, "field 'll_dateAndWeight'");
    target.ll_dateAndWeight = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_date, "field 'll_date'");
    target.ll_date = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_email, "field 'll_email'");
    target.ll_email = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_certName, "field 'll_certName'");
    target.ll_certName = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_certName_egl, "field 'll_certName_egl'");
    target.ll_certName_egl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_checkCode, "field 'll_checkCode'");
    target.ll_checkCode = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_certName, "field 'tv_certName'");
    target.tv_certName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_certName_egl, "field 'tv_certName_egl'");
    target.tv_certName_egl = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_code, "field 'iv_code'");
    target.iv_code = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_date, "field 'iv_date'");
    target.iv_date = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_check, "field 'btn_check'");
    target.btn_check = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_cert_official_website, "field 'tv_cert_official_website'");
    target.tv_cert_official_website = (TextView) view;
  }

  /**
   * Nulls each field that inject assigns, so the fragment keeps no references to the views of a
   * layout that is going away. It performs no lookups and needs nothing from the layout.
   */
  public static void reset(com.pritania.app.products.certificate.fragment.CertPDFCheckFragment target) {
    target.ll_certCheck = null;
    target.header_ll_back = null;
    target.header_txt_title = null;
    target.gridView_guoJi = null;
    target.gridView_guoNei = null;
    target.rb_guoJi = null;
    target.rb_guoNei = null;
    target.rg_egl = null;
    target.cb_more = null;
    target.cb_more_guoNei = null;
    target.ed_number = null;
    target.ed_code = null;
    target.ed_date = null;
    target.ed_weight = null;
    target.ed_weight_other = null;
    target.ed_email = null;
    target.ed_checkCode = null;
    target.ll_code = null;
    target.ll_weight = null;
    target.ll_weight_other = null;
    target.ll_dateAndWeight = null;
    target.ll_date = null;
    target.ll_email = null;
    target.ll_certName = null;
    target.ll_certName_egl = null;
    target.ll_checkCode = null;
    target.tv_certName = null;
    target.tv_certName_egl = null;
    target.iv_code = null;
    target.iv_date = null;
    target.btn_check = null;
    target.tv_cert_official_website = null;
  }
}
