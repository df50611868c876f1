/*
 * Binds the views of a DiamondDetail screen to its fields, and clears those fields again. inject
 * looks up each view by resource id in the source object through the given ButterKnife.Finder,
 * then casts it to the field's declared type. reset sets the same fields back to null. inject
 * needs the layout holding these ids to be in place; after reset, the target no longer holds any
 * of these views. Each lookup is independent, so their order does not change the result.
 */
package com.pritania.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.view.MyWebView;

public class DiamondDetail$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.DiamondDetail target, Object source) {
    // One scratch variable is reused for every lookup before its cast.
    View view;
    // findRequiredView throws if the id is not found in source; the quoted text names the target
    // field for that error, so it follows the field name.
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
    target.header_ll_back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.header_ll_img, "field 'header_ll_img'");
    target.header_ll_img = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
    target.header_txt_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.header_iv_img, "field 'header_iv_img'");
    target.header_iv_img = (ImageView) view;
    // Field names do not always match ids: integrity_shape binds to shape, and the quoted text
    // follows the field.
    view = finder.findRequiredView(source, R.id.integrity_shape, "field 'shape'");
    target.shape = (TextView) view;
    view = finder.findRequiredView(source, R.id.integrity_wight, "field 'wight'");
    target.wight = (TextView) view;
    view = finder.findRequiredView(source, R.id.integrity_color, "field 'color'");
    target.color = (TextView) view;
    view = finder.findRequiredView(source, R.id.integrity_clarity, "field 'clarity'");
    target.clarity = (TextView) view;
    view = finder.findRequiredView(source, R.id.integrity_certtype, "field 'certType'");
    target.certType = (TextView) view;
    view = finder.findRequiredView(source, R.id.integrity_tablePct, "field 'integrity_tablePct'");
    target.integrity_tablePct = (TextView) view;
    view = finder.findRequiredView(source, R.id.integrity_depthPct, "field 'integrity_depthPct'");
    target.integrity_depthPct = (TextView) view;
    view = finder.findRequiredView(source, R.id.integrity_ll_cert, "field 'integrity_ll_cert'");
    target.integrity_ll_cert = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.integrity_cut, "field 'cut'");
    target.cut = (TextView) view;
    // The id integrity_rar binds to the field rap.
    view = finder.findRequiredView(source, R.id.integrity_rar, "field 'rap'");
    target.rap = (TextView) view;
    view = finder.findRequiredView(source, R.id.integrity_polish, "field 'polish'");
    target.polish = (TextView) view;
    // The id integrity_tuidian binds to discountReturn.
    view = finder.findRequiredView(source, R.id.integrity_tuidian, "field 'discountReturn'");
    target.discountReturn = (TextView) view;
    view = finder.findRequiredView(source, R.id.integrity_fluorescence, "field 'fluorescence'");
    target.fluorescence = (TextView) view;
    // The id integrity_usdLi binds to marketPrice; integrity_usdKa further down binds to
    // rmbPercarat.
    view = finder.findRequiredView(source, R.id.integrity_usdLi, "field 'marketPrice'");
    target.marketPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.integrity_symmetry, "field 'symmetry'");
    target.symmetry = (TextView) view;
    view = finder.findRequiredView(source, R.id.integrity_usdKa, "field 'rmbPercarat'");
    target.rmbPercarat = (TextView) view;
    view = finder.findRequiredView(source, R.id.integrity_place, "field 'place'");
    target.place = (TextView) view;
    view = finder.findRequiredView(source, R.id.integrity_certNO, "field 'certNo'");
    target.certNo = (TextView) view;
    // The id integrity_start binds to the field star.
    view = finder.findRequiredView(source, R.id.integrity_start, "field 'star'");
    target.star = (TextView) view;
    view = finder.findRequiredView(source, R.id.integrity_measurement, "field 'measure'");
    target.measure = (TextView) view;
    view = finder.findRequiredView(source, R.id.integrity_black, "field 'black'");
    target.black = (TextView) view;
    view = finder.findRequiredView(source, R.id.integrity_milky, "field 'milky'");
    target.milky = (TextView) view;
    view = finder.findRequiredView(source, R.id.integrity_orders, "field 'orders'");
    target.orders = (TextView) view;
    view = finder.findRequiredView(source, R.id.integrity_updatetime, "field 'updatetime'");
    target.updatetime = (TextView) view;
    view = finder.findRequiredView(source, R.id.integrity_originSN, "field 'originSN'");
    target.originSN = (TextView) view;
    view = finder.findRequiredView(source, R.id.integrity_hue, "field 'hue'");
    target.hue = (TextView) view;
    view = finder.findRequiredView(source, R.id.integrity_comment, "field 'comment'");
    target.comment = (TextView) view;
    // integrity_rmbKa binds to rmbKa, while integrity_rmbLI just below binds to
    // preferential_price.
    view = finder.findRequiredView(source, R.id.integrity_rmbKa, "field 'rmbKa'");
    target.rmbKa = (TextView) view;
    view = finder.findRequiredView(source, R.id.integrity_rmbLI, "field 'preferential_price'");
    target.preferential_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.integrity_rate, "field 'rate'");
    target.rate = (TextView) view;
    view = finder.findRequiredView(source, R.id.integrity_status, "field 'status'");
    target.status = (TextView) view;
    view = finder.findRequiredView(source, R.id.integrity_eyeClean, "field 'integrity_eyeClean'");
    target.integrity_eyeClean = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_Supplier, "field 'layout_Supplier'");
    target.layout_Supplier = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.integrity_Supplier, "field 'supplier'");
    target.supplier = (TextView) view;
    // These casts to ImageView throw ClassCastException if the layout uses another view type under
    // the same id.
    view = finder.findRequiredView(source, R.id.integrity_img, "field 'img'");
    target.img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.integrity_certIv, "field 'integrity_certIv'");
    target.integrity_certIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.integrity_supplierIv, "field 'integrity_supplierIv'");
    target.integrity_supplierIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.integrity_imgs, "field 'mIntegrity_imgs'");
    target.mIntegrity_imgs = (ImageView) view;
    view = finder.findRequiredView(source, R.id.integrity_hd, "field 'mIntegrity_hd'");
    target.mIntegrity_hd = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_search_dealer, "field 'tv_search_dealer'");
    target.tv_search_dealer = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_talk_seller, "field 'tv_talk_seller'");
    target.tv_talk_seller = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_add_to_shoppingCat, "field 'tv_add_to_shoppingCat'");
    target.tv_add_to_shoppingCat = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'");
    target.tv_pay = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_buy_now, "field 'tv_buy_now'");
    target.tv_buy_now = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shoppingCat, "field 'tv_shoppingCat'");
    target.tv_shoppingCat = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_search_dealer, "field 'll_search_dealer'");
    target.ll_search_dealer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'll_menu'");
    target.ll_menu = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_detail, "field 'rl_detail'");
    target.rl_detail = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.detail_tv_tips, "field 'detail_tv_tips'");
    target.detail_tv_tips = (TextView) view;
    // The id layout_tuidian_rate binds to ll_tuidian_rate.
    view = finder.findRequiredView(source, R.id.layout_tuidian_rate, "field 'll_tuidian_rate'");
    target.ll_tuidian_rate = (LinearLayout) view;
    // The cast is to the app's own MyWebView, so the layout must declare that class for wv_detail.
    view = finder.findRequiredView(source, R.id.wv_detail, "field 'wv_detail'");
    target.wv_detail = (MyWebView) view;
    // A missing id anywhere earlier stops inject before this lookup, leaving this field and any
    // later ones unset.
    view = finder.findRequiredView(source, R.id.ll_talk_seller, "field 'll_talk_seller'");
    target.ll_talk_seller = (LinearLayout) view;
  }

  /**
   * Clears the fields inject sets, in the same order, so the target stops holding the views; when
   * a binding is added or removed in inject, change this list the same way.
   */
  public static void reset(com.pritania.app.DiamondDetail target) {
    target.header_ll_back = null;
    target.header_ll_img = null;
    target.header_txt_title = null;
    target.header_iv_img = null;
    target.shape = null;
    target.wight = null;
    target.color = null;
    target.clarity = null;
    target.certType = null;
    target.integrity_tablePct = null;
    target.integrity_depthPct = null;
    target.integrity_ll_cert = null;
    target.cut = null;
    target.rap = null;
    target.polish = null;
    target.discountReturn = null;
    target.fluorescence = null;
    target.marketPrice = null;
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
    target.preferential_price = null;
    target.rate = null;
    target.status = null;
    target.integrity_eyeClean = null;
    target.layout_Supplier = null;
    target.supplier = null;
    target.img = null;
    target.integrity_certIv = null;
    target.integrity_supplierIv = null;
    target.mIntegrity_imgs = null;
    target.mIntegrity_hd = null;
    target.tv_search_dealer = null;
    target.tv_talk_seller = null;
    target.tv_add_to_shoppingCat = null;
    target.tv_pay = null;
    target.tv_buy_now = null;
    target.tv_shoppingCat = null;
    target.ll_search_dealer = null;
    target.ll_menu = null;
    target.rl_detail = null;
    target.detail_tv_tips = null;
    target.ll_tuidian_rate = null;
    // Cleared like the others; code that uses wv_detail after reset will find null.
    target.wv_detail = null;
    target.ll_talk_seller = null;
  }
}
