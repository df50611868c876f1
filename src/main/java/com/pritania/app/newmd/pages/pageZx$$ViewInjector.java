/*
 * On inject, assigns pageZx's six bound fields from the layout by id; on reset, sets all six back
 * to null so the views can be released.
 */
package com.pritania.app.newmd.pages;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class pageZx$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final pageZx target, Object source) {
    // When the id is missing from the layout, each lookup fails with the quoted field name in its
    // message instead of leaving the field null.
    target.mBt_publish = (Button) finder.findRequiredView(source, R.id.bt_publish, "field 'mBt_publish'");
    target.mHeader_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
    target.mEt_main_title = (EditText) finder.findRequiredView(source, R.id.et_main_title, "field 'mEt_main_title'");
    target.mEt_main_description = (EditText) finder.findRequiredView(source, R.id.et_main_description,
            "field 'mEt_main_description'");
    target.mIv_take_photo = (ImageView) finder.findRequiredView(source, R.id.iv_take_photo, "field 'mIv_take_photo'");
    target.mIv_picture = (ImageView) finder.findRequiredView(source, R.id.iv_picture, "field 'mIv_picture'");
  }

  public static void reset(pageZx target) {
    // Reset mirrors inject field for field, so a field added to one must be added to the other.
    target.mBt_publish = null;
    target.mHeader_ll_back = null;
    target.mEt_main_title = null;
    target.mEt_main_description = null;
    target.mIv_take_photo = null;
    target.mIv_picture = null;
  }
}
