/*
 * Binds the activity's view fields to the views with the matching resource ids, and clears them
 * again. inject looks up each of the fourteen fields through the ButterKnife finder against the
 * given source and casts the result to the field's widget type. reset nulls the same fields so the
 * views can be released. inject has to run before the activity uses any of these fields, because
 * initViews in the activity uses them directly.
 */
package com.pritania.app.products.certificate.ui;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

/**
 * Injector for GIACertDetailActivity.
 */
public class GIACertDetailActivity$$ViewInjector {
    /**
     * Find and inject views for given target.
     */
    public static void inject(final ButterKnife.Finder finder, final com.pritania.app.products.certificate.ui.GIACertDetailActivity target, Object source) {
        // Each lookup is required: the finder fails with the quoted field description when the id
        // is absent. The cast must also match the widget declared in the layout, or a
        // ClassCastException is thrown.
        target.mCert_parent_ll = (LinearLayout) finder.findRequiredView(source, R.id.cert_parent_ll, "field 'mCert_parent_ll'");
        target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
        target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
        // Here the field name and the id differ: header_img is bound to header_iv_img. Likewise
        // mIv_cert_img maps to iv_cert_img and mSl_cert_imgs to sl_cert_imgs.
        target.header_img = (ImageView) finder.findRequiredView(source, R.id.header_iv_img, "field 'header_img'");
        target.lv_certData = (ListView) finder.findRequiredView(source, R.id.lv_certData, "field 'lv_certData'");
        target.tv_certType = (TextView) finder.findRequiredView(source, R.id.tv_certType, "field 'tv_certType'");
        target.iv_certImg = (ImageView) finder.findRequiredView(source, R.id.iv_certImg, "field 'iv_certImg'");
        target.cb_showPDF = (CheckBox) finder.findRequiredView(source, R.id.cb_showPDF, "field 'cb_showPDF'");
        target.iv_loading = (ImageView) finder.findRequiredView(source, R.id.iv_loading, "field 'iv_loading'");
        target.tv_tips = (TextView) finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
        target.mIv_cert_img = (ImageView) finder.findRequiredView(source, R.id.iv_cert_img, "field 'mIv_cert_img'");
        target.mIv_plot_img = (ImageView) finder.findRequiredView(source, R.id.iv_plot_img, "field 'mIv_plot_img'");
        target.mIv_prop_img = (ImageView) finder.findRequiredView(source, R.id.iv_prop_img, "field 'mIv_prop_img'");
        target.mSl_cert_imgs = (ScrollView) finder.findRequiredView(source, R.id.sl_cert_imgs, "field 'mSl_cert_imgs'");
    }

    /**
     * Reset state of given target to it's initial state.
     */
    public static void reset(com.pritania.app.products.certificate.ui.GIACertDetailActivity target) {
        // Clears exactly the fields that inject sets, so a field added to one method has to be
        // added to the other as well.
        target.mCert_parent_ll = null;
        target.header_ll_back = null;
        target.header_txt_title = null;
        target.header_img = null;
        target.lv_certData = null;
        target.tv_certType = null;
        target.iv_certImg = null;
        target.cb_showPDF = null;
        target.iv_loading = null;
        target.tv_tips = null;
        target.mIv_cert_img = null;
        target.mIv_plot_img = null;
        target.mIv_prop_img = null;
        target.mSl_cert_imgs = null;
    }
}
