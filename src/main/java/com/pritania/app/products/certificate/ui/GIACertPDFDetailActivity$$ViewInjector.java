/*
 * Binds the detail screen's fifteen view fields to their layout views, and later clears them
 * again. inject looks up each view by its resource id through the ButterKnife Finder and casts it
 * to the field's declared widget type. reset sets the same fields back to null, so the activity
 * stops holding view references. inject has to run after the layout is in place, and reset matches
 * inject field for field, so a field added to one must be added to the other.
 */
package com.pritania.app.products.certificate.ui;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class GIACertPDFDetailActivity$$ViewInjector {
  /**
   * Each lookup is required: ButterKnife's findRequiredView throws when the id is absent, and the
   * quoted text names the field in that error, so a layout missing any of these ids stops
   * injection.
   */
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.products.certificate.ui.GIACertPDFDetailActivity target, Object source) {
    target.mCert_parent_ll = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.cert_parent_ll, "field 'mCert_parent_ll'");
    target.header_ll_back = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_txt_title = (android.widget.TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.header_img = (android.widget.ImageView) finder.findRequiredView(source, R.id.header_iv_img, "field 'header_img'");
    target.lv_certData = (android.widget.ListView) finder.findRequiredView(source, R.id.lv_certData, "field 'lv_certData'");
    target.tv_certType = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_certType, "field 'tv_certType'");
    // PDFView comes from the joanzapata pdfview library, so the view with the pdfView id must be
    // of that type or this cast fails.
    target.pdfView = (com.joanzapata.pdfview.PDFView) finder.findRequiredView(source, R.id.pdfView, "field 'pdfView'");
    target.ll_pdf = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_pdf, "field 'll_pdf'");
    target.rl_error = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rl_error, "field 'rl_error'");
    target.btn_retry = (android.widget.Button) finder.findRequiredView(source, R.id.btn_retry, "field 'btn_retry'");
    target.cb_showPDF = (android.widget.CheckBox) finder.findRequiredView(source, R.id.cb_showPDF, "field 'cb_showPDF'");
    target.iv_loading = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_loading, "field 'iv_loading'");
    target.tv_tips = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.mIv_cert_img = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_cert_img, "field 'mIv_cert_img'");
    target.mSl_cert_imgs = (android.widget.ScrollView) finder.findRequiredView(source, R.id.sl_cert_imgs, "field 'mSl_cert_imgs'");
  }

  /**
   * Nulls every injected field in the same order as inject; after this call, any use of these
   * fields in the activity meets null.
   */
  public static void reset(com.pritania.app.products.certificate.ui.GIACertPDFDetailActivity target) {
    target.mCert_parent_ll = null;
    target.header_ll_back = null;
    target.header_txt_title = null;
    target.header_img = null;
    target.lv_certData = null;
    target.tv_certType = null;
    target.pdfView = null;
    target.ll_pdf = null;
    target.rl_error = null;
    target.btn_retry = null;
    target.cb_showPDF = null;
    target.iv_loading = null;
    target.tv_tips = null;
    target.mIv_cert_img = null;
    target.mSl_cert_imgs = null;
  }
}
