/*
 * Binds the views of AddPersonal_DiamondActivity for ButterKnife: inject looks up ten views by
 * resource id in source through the finder and assigns them to the target's fields. reset sets the
 * same ten fields back to null. The quoted string in each lookup names the field for the error
 * raised when a required view is missing.
 */
package com.pritania.app;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AddPersonal_DiamondActivity$$ViewInjector {
    /**
     * Every view is required, so a layout that lacks any of these ids fails during injection
     * instead of leaving a field null.
     */
    public static void inject(ButterKnife.Finder finder, final AddPersonal_DiamondActivity target, Object source) {
        target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
        target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
        target.header_tv_save = (TextView) finder.findRequiredView(source, R.id.header_tv_save, "field 'header_tv_save'");
        target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.p_recyclerView, "field 'mRecyclerView'");

        target.mIv_video = (ImageView) finder.findRequiredView(source, R.id.iv_video, "field 'mIv_video'");
        target.mIv_video_play = (ImageView) finder.findRequiredView(source, R.id.iv_video_play, "field 'mIv_video_play'");
        target.mIv_video_delete = (ImageView) finder.findRequiredView(source, R.id.iv_video_delete, "field 'mIv_video_delete'");
        target.mTv_upload = (TextView) finder.findRequiredView(source, R.id.tv_upload, "field 'mTv_upload'");
        target.mTv_upload_video = (TextView) finder.findRequiredView(source, R.id.tv_upload_video, "field 'mTv_upload_video'");

        target.eyeClean_spinner = (TextView) finder.findRequiredView(source, R.id.addDiamond_spinner_eyeClean, "field 'eyeClean_spinner'");
    }

    /**
     * Clears exactly the fields that inject sets, dropping the target's references to the bound
     * views.
     */
    public static void reset(AddPersonal_DiamondActivity target) {
        target.header_ll_back = null;
        target.header_txt_title = null;
        target.header_tv_save = null;
        target.mRecyclerView = null;

        target.mIv_video = null;
        target.mIv_video_play = null;
        target.mIv_video_delete = null;
        target.mTv_upload = null;
        target.mTv_upload_video = null;

        target.eyeClean_spinner = null;
    }
}
