/*
 * Binds the activity's view fields to layout views by resource id, and clears them again. inject
 * looks up each id through the finder, casts the view and stores it in the matching field of the
 * target. reset sets the same seventeen fields back to null, so the two methods must be kept in
 * step whenever a field is added to or removed from the activity.
 */
package com.pritania.app.products.certificate.ui;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.joanzapata.pdfview.PDFView;

public class GIACertCheckActivity$$ViewInjector {
  public GIACertCheckActivity$$ViewInjector() {
  }

  /**
   * Each lookup passes the field name as its description, which ButterKnife uses in its error when
   * the view is absent. The cast type must fit both the layout element and the declared field, or
   * the assignment throws a ClassCastException at run time.
   */
  public static void inject(ButterKnife.Finder finder, GIACertCheckActivity target, Object source) {
    target.mCert_parent_ll = (LinearLayout)finder.findRequiredView(source, R.id.cert_parent_ll, "field \'mCert_parent_ll\'");
    target.header_ll_back = (LinearLayout)finder.findRequiredView(source, R.id.header_ll_back, "field \'header_ll_back\'");
    target.header_txt_title = (TextView)finder.findRequiredView(source, R.id.header_txt_title, "field \'header_txt_title\'");
    // The id, not the field name, decides which view is bound. Here header_img gets header_iv_img,
    // just as mIv_cert_img below gets iv_cert_img.
    target.header_img = (ImageView)finder.findRequiredView(source, R.id.header_iv_img, "field \'header_img\'");
    target.lv_certData = (ListView)finder.findRequiredView(source, R.id.lv_certData, "field \'lv_certData\'");
    target.tv_certType = (TextView)finder.findRequiredView(source, R.id.tv_certType, "field \'tv_certType\'");
    target.pdfView = (PDFView)finder.findRequiredView(source, R.id.pdfView, "field \'pdfView\'");
    target.ll_pdf = (LinearLayout)finder.findRequiredView(source, R.id.ll_pdf, "field \'ll_pdf\'");
    target.rl_error = (RelativeLayout)finder.findRequiredView(source, R.id.rl_error, "field \'rl_error\'");
    target.btn_retry = (Button)finder.findRequiredView(source, R.id.btn_retry, "field \'btn_retry\'");
    target.cb_showPDF = (CheckBox)finder.findRequiredView(source, R.id.cb_showPDF, "field \'cb_showPDF\'");
    target.cb_goWebSide = (CheckBox)finder.findRequiredView(source, R.id.cb_goWebSide, "field \'cb_goWebSide\'");
    target.iv_loading = (ImageView)finder.findRequiredView(source, R.id.iv_loading, "field \'iv_loading\'");
    target.tv_tips = (TextView)finder.findRequiredView(source, R.id.tv_tips, "field \'tv_tips\'");
    target.mIv_cert_img = (ImageView)finder.findRequiredView(source, R.id.iv_cert_img, "field \'mIv_cert_img\'");
    target.mSl_cert_imgs = (ScrollView)finder.findRequiredView(source, R.id.sl_cert_imgs, "field \'mSl_cert_imgs\'");
    target.mTv_cert_comment = (TextView)finder.findRequiredView(source, R.id.tv_cert_comment, "field \'mTv_cert_comment\'");
  }

  /**
   * Clears every field that inject set and touches nothing else on the target, so the activity
   * keeps no view references after unbinding.
   */
  public static void reset(GIACertCheckActivity target) {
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
    target.cb_goWebSide = null;
    target.iv_loading = null;
    target.tv_tips = null;
    target.mIv_cert_img = null;
    target.mSl_cert_imgs = null;
    target.mTv_cert_comment = null;
  }
}
