/*
 * Binds the views of PrivateChatDetailActivity's layout to its package-private fields and clears
 * them again. inject looks up each of nineteen ids through ButterKnife's Finder, which resolves
 * the id against whatever source object it is given. It casts each result to the field's widget
 * type and stores it on the target. reset sets the same nineteen fields back to null. inject has
 * to run before the activity touches any of these fields, and after reset they must not be used
 * again.
 */
package com.pritania.app.mainchat.ui.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.mainchat.ui.widget.switchbutton.SwitchButton;

public class PrivateChatDetailActivity$$ViewInjector {
    /**
     * Binds the required views from {@code source} into the fields of {@code target}.
     */
    public static void inject(final ButterKnife.Finder finder, final PrivateChatDetailActivity target, Object source) {
        // findRequiredView fails with an error naming the field from the third argument when the
        // id is absent from source. A layout lacking any of these ids therefore stops injection at
        // that line instead of leaving a null field behind.
        target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
        target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
        target.chat_pcd_iv_portrait = (ImageView) finder.findRequiredView(source, R.id.chat_pcd_iv_portrait, "field 'chat_pcd_iv_portrait'");
        // The cast is not checked at compile time: if the layout declares another widget class
        // under this id, a ClassCastException is thrown here.
        target.chat_pcd_sb_msg = (SwitchButton) finder.findRequiredView(source, R.id.chat_pcd_sb_msg, "field 'chat_pcd_sb_msg'");
        target.chat_pcd_sb_notAllowed = (SwitchButton) finder.findRequiredView(source, R.id.chat_pcd_sb_notAllowed, "field 'chat_pcd_sb_notAllowed'");
        target.chat_pcd_sb_notShown = (SwitchButton) finder.findRequiredView(source, R.id.chat_pcd_sb_notShown, "field 'chat_pcd_sb_notShown'");
        target.chat_pcd_sb_top = (SwitchButton) finder.findRequiredView(source, R.id.chat_pcd_sb_top, "field 'chat_pcd_sb_top'");
        target.chat_pcd_sb_isInBlackList = (SwitchButton) finder.findRequiredView(source, R.id.chat_pcd_sb_isInBlackList, "field 'chat_pcd_sb_isInBlackList'");
        // This is the container the activity makes visible only after a successful friend-detail
        // reply.
        target.chat_pcd_sl = (ScrollView) finder.findRequiredView(source, R.id.chat_pcd_sl, "field 'chat_pcd_sl'");
        target.chat_pcd_ll_nickName = (LinearLayout) finder.findRequiredView(source, R.id.chat_pcd_ll_nickName, "field 'chat_pcd_ll_nickName'");
        target.chat_pcd_ll_myMoment = (LinearLayout) finder.findRequiredView(source, R.id.chat_pcd_ll_myMoment, "field 'chat_pcd_ll_myMoment'");
        target.chat_pcd_ll_otherMoment = (LinearLayout) finder.findRequiredView(source, R.id.chat_pcd_ll_otherMoment, "field 'chat_pcd_ll_otherMoment'");
        target.chat_pcd_ll_record = (LinearLayout) finder.findRequiredView(source, R.id.chat_pcd_ll_record, "field 'chat_pcd_ll_record'");
        target.chat_pcd_ll_setMoment = (LinearLayout) finder.findRequiredView(source, R.id.chat_pcd_ll_setMoment, "field 'chat_pcd_ll_setMoment'");
        target.ll_report_this_guy = (LinearLayout) finder.findRequiredView(source, R.id.ll_report_this_guy, "field 'll_report_this_guy'");
        target.chat_pcd_tv_nickName = (TextView) finder.findRequiredView(source, R.id.chat_pcd_tv_nickName, "field 'chat_pcd_tv_nickName'");
        target.chat_pcd_tv_name = (TextView) finder.findRequiredView(source, R.id.chat_pcd_tv_name, "field 'chat_pcd_tv_name'");
        target.chat_pcd_btn_delete = (Button) finder.findRequiredView(source, R.id.chat_pcd_btn_delete, "field 'chat_pcd_btn_delete'");
        target.chat_pcd_btn_add = (Button) finder.findRequiredView(source, R.id.chat_pcd_btn_add, "field 'chat_pcd_btn_add'");
    }

    /**
     * Resets all injected view fields on {@code target} to null.
     */
    public static void reset(PrivateChatDetailActivity target) {
        // Nulling each reference drops the activity's hold on the view tree. Every field set in
        // inject is cleared here, so both lists must change together when a view is added or
        // removed.
        target.header_ll_back = null;
        target.header_txt_title = null;
        target.chat_pcd_iv_portrait = null;
        target.chat_pcd_sb_msg = null;
        target.chat_pcd_sb_notAllowed = null;
        target.chat_pcd_sb_notShown = null;
        target.chat_pcd_sb_top = null;
        target.chat_pcd_sb_isInBlackList = null;
        target.chat_pcd_sl = null;
        target.chat_pcd_ll_nickName = null;
        target.chat_pcd_ll_myMoment = null;
        target.chat_pcd_ll_otherMoment = null;
        target.chat_pcd_ll_record = null;
        target.chat_pcd_ll_setMoment = null;
        target.ll_report_this_guy = null;
        target.chat_pcd_tv_nickName = null;
        target.chat_pcd_tv_name = null;
        target.chat_pcd_btn_delete = null;
        target.chat_pcd_btn_add = null;
    }
}
