/*
 * Connects each view field of pageTcertificate to a widget in its inflated layout, and later
 * clears those references again. inject looks up each layout id through the ButterKnife Finder
 * against the given source, casts the result to the field's widget type and stores it on the
 * target. reset sets the same fields back to null. The page's fields are filled only once
 * pageTcertificate.initview has run ButterKnife.inject on its freshly inflated root view, so no
 * field may be read before that.
 */
package com.pritania.app.newmd.pages;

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

public class pageTcertificate$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids makes injection fail,
   * with an error quoting the third argument, such as field 'btn_check'. Each cast must match the
   * widget class declared in the layout, or a ClassCastException is thrown. source is the root
   * view the page inflated, so ids are resolved within that view tree.
   */
  public static void inject(ButterKnife.Finder finder, final pageTcertificate target, Object source) {
    target.ll_certCheck = (LinearLayout) finder.findRequiredView(source, R.id.ll_certCheck, "field 'll_certCheck'");
    target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.gridView_guoJi = (MyGridView) finder.findRequiredView(source, R.id.gridView_guoJi, "field 'gridView_guoJi'");
    target.gridView_guoNei = (MyGridView) finder.findRequiredView(source, R.id.gridView_guoNei, "field 'gridView_guoNei'");
    target.rb_guoJi = (RadioButton) finder.findRequiredView(source, R.id.rb_guoJi, "field 'rb_guoJi'");
    target.rb_guoNei = (RadioButton) finder.findRequiredView(source, R.id.rb_guoNei, "field 'rb_guoNei'");
    target.rg_egl = (RadioGroup) finder.findRequiredView(source, R.id.rg_egl, "field 'rg_egl'");
    target.cb_more = (CheckBox) finder.findRequiredView(source, R.id.cb_more, "field 'cb_more'");
    target.cb_more_guoNei = (CheckBox) finder.findRequiredView(source, R.id.cb_more_guoNei, "field 'cb_more_guoNei'");
    // All seven text inputs are the custom EditTextWithDelAndClear class, so their layout entries
    // must use that class as well.
    target.ed_number = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.ed_number, "field 'ed_number'");
    target.ed_code = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
    target.ed_date = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.ed_date, "field 'ed_date'");
    target.ed_weight = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.ed_weight, "field 'ed_weight'");
    target.ed_weight_other = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.ed_weight_other, "field 'ed_weight_other'");
    target.ed_email = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.ed_email, "field 'ed_email'");
    target.ed_checkCode = (EditTextWithDelAndClear) finder.findRequiredView(source, R.id.ed_checkCode, "field 'ed_checkCode'");
    target.ll_code = (LinearLayout) finder.findRequiredView(source, R.id.ll_code, "field 'll_code'");
    target.ll_weight = (LinearLayout) finder.findRequiredView(source, R.id.ll_weight, "field 'll_weight'");
    target.ll_weight_other = (LinearLayout) finder.findRequiredView(source, R.id.ll_weight_other, "field 'll_weight_other'");
    target.ll_dateAndWeight = (LinearLayout) finder.findRequiredView(source, R.id.ll_dateAndWeight, "field 'll_dateAndWeight'");
    target.ll_date = (LinearLayout) finder.findRequiredView(source, R.id.ll_date, "field 'll_date'");
    target.ll_email = (LinearLayout) finder.findRequiredView(source, R.id.ll_email, "field 'll_email'");
    target.ll_certName = (LinearLayout) finder.findRequiredView(source, R.id.ll_certName, "field 'll_certName'");
    target.ll_certName_egl = (LinearLayout) finder.findRequiredView(source, R.id.ll_certName_egl, "field 'll_certName_egl'");
    target.ll_checkCode = (LinearLayout) finder.findRequiredView(source, R.id.ll_checkCode, "field 'll_checkCode'");
    target.tv_certName = (TextView) finder.findRequiredView(source, R.id.tv_certName, "field 'tv_certName'");
    target.tv_certName_egl = (TextView) finder.findRequiredView(source, R.id.tv_certName_egl, "field 'tv_certName_egl'");
    // iv_code serves as both the captcha image and its refresh button, and iv_date opens the date
    // picker; the page's initClick attaches click listeners to both.
    target.iv_code = (ImageView) finder.findRequiredView(source, R.id.iv_code, "field 'iv_code'");
    target.iv_date = (ImageView) finder.findRequiredView(source, R.id.iv_date, "field 'iv_date'");
    target.btn_check = (Button) finder.findRequiredView(source, R.id.btn_check, "field 'btn_check'");
    target.tv_cert_official_website = (TextView) finder.findRequiredView(source, R.id.tv_cert_official_website, "field 'tv_cert_official_website'");
  }

  /**
   * Clears every reference that inject set, field for field, so the page no longer holds its
   * widgets. A field added to inject needs a matching line here. Any use of these fields after
   * reset throws a NullPointerException.
   */
  public static void reset(pageTcertificate target) {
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
