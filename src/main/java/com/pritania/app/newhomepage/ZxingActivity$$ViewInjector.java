/*
 * Copies views found by id in a source into the fields of a ZxingActivity, and clears them again.
 * inject looks up the back bar, the title, the scanner view, the result text and the flashlight
 * checkbox, and casts each one to its field type. reset sets the same five fields to null.
 */
package com.pritania.app.newhomepage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.pritania.app.R;

public class ZxingActivity$$ViewInjector {
  /**
   * Each lookup is required. Each cast assumes the layout declares that id with a matching widget
   * type; otherwise it fails.
   */
  public static void inject(ButterKnife.Finder finder, final ZxingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
    target.mHeader_ll_back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
    target.mHeader_txt_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.zxingview, "field 'mZXingView'");
    target.mZXingView = (ZXingView) view;
    view = finder.findRequiredView(source, R.id.tv_scan_result, "field 'mTv_scan_result'");
    target.mTv_scan_result = (TextView) view;
    view = finder.findRequiredView(source, R.id.cb_right, "field 'mCb_right'");
    target.mCb_right = (CheckBox) view;
  }

  public static void reset(ZxingActivity target) {
    target.mHeader_ll_back = null;
    target.mHeader_txt_title = null;
    target.mZXingView = null;
    target.mTv_scan_result = null;
    target.mCb_right = null;
  }
}
