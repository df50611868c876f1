/*
 * Binds each view field of CertDetailActivity to the view with the matching resource id, and
 * clears those bindings again. inject looks up every id through the finder in source and casts it
 * to the field's type; reset sets the same twelve fields back to null.
 */
package com.pritania.app.products.certificate.ui;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.joanzapata.pdfview.PDFView;

/**
 * 证书详情
 */
public class CertDetailActivity$$ViewInjector {
    /**
     * findRequiredView gets a field description so that a missing id can be reported by field
     * name. A view whose real class differs from the cast fails with ClassCastException when it is
     * assigned.
     */
    public static void inject(ButterKnife.Finder finder, final CertDetailActivity target, Object source) {
        target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
        target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
        target.header_img = (ImageView) finder.findRequiredView(source, R.id.header_iv_img, "field 'header_img'");
        target.lv_certData = (ListView) finder.findRequiredView(source, R.id.lv_certData, "field 'lv_certData'");
        target.tv_certType = (TextView) finder.findRequiredView(source, R.id.tv_certType, "field 'tv_certType'");
        target.iv_certImg = (ImageView) finder.findRequiredView(source, R.id.iv_certImg, "field 'iv_certImg'");
        target.ll_pdf = (LinearLayout) finder.findRequiredView(source, R.id.ll_pdf, "field 'll_pdf'");
        target.pdfView = (PDFView) finder.findRequiredView(source, R.id.pdfView, "field 'pdfView'");
        target.cb_showPDF = (CheckBox) finder.findRequiredView(source, R.id.cb_showPDF, "field 'cb_showPDF'");
        target.cb_goWebSide = (CheckBox) finder.findRequiredView(source, R.id.cb_goWebSide, "field 'cb_goWebSide'");
        target.iv_loading = (ImageView) finder.findRequiredView(source, R.id.iv_loading, "field 'iv_loading'");
        target.tv_tips = (TextView) finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    }

    /**
     * Drops every view reference held by target. inject must run again before any of these fields
     * is used.
     */
    public static void reset(CertDetailActivity target) {
        target.header_ll_back = null;
        target.header_txt_title = null;
        target.header_img = null;
        target.lv_certData = null;
        target.tv_certType = null;
        target.iv_certImg = null;
        target.ll_pdf = null;
        target.pdfView = null;
        target.cb_showPDF = null;
        target.cb_goWebSide = null;
        target.iv_loading = null;
        target.tv_tips = null;
    }
}
