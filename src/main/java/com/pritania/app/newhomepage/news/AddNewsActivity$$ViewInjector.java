/*
 * Binds the six view fields of AddNewsActivity to views looked up by id through ButterKnife's
 * Finder, and reset clears those fields again. findRequiredView fails with the quoted field
 * description if a layout lacks one of the ids.
 */
package com.pritania.app.newhomepage.news;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class AddNewsActivity$$ViewInjector {
    /**
     * AddNewsActivity.initViews dereferences mBt_publish and mHeader_ll_back, so inject has to run
     * before that method.
     */
    public static void inject(ButterKnife.Finder finder, final com.pritania.app.newhomepage.news.AddNewsActivity target, Object source) {
        target.mBt_publish = (Button) finder.findRequiredView(source, R.id.bt_publish, "field 'mBt_publish'");
        target.mHeader_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
        target.mEt_main_title = (EditText) finder.findRequiredView(source, R.id.et_main_title, "field 'mEt_main_title'");
        target.mEt_main_description = (EditText) finder.findRequiredView(source, R.id.et_main_description, "field 'mEt_main_description'");
        target.mIv_take_photo = (ImageView) finder.findRequiredView(source, R.id.iv_take_photo, "field 'mIv_take_photo'");
        target.mIv_picture = (ImageView) finder.findRequiredView(source, R.id.iv_picture, "field 'mIv_picture'");
    }

    /**
     * Nulling the fields stops the activity from holding view references after unbinding.
     */
    public static void reset(com.pritania.app.newhomepage.news.AddNewsActivity target) {
        target.mBt_publish = null;
        target.mHeader_ll_back = null;
        target.mEt_main_title = null;
        target.mEt_main_description = null;
        target.mIv_take_photo = null;
        target.mIv_picture = null;
    }
}
