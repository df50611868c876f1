/*
 * Connects SelectFriendsActivity's header, list, empty-state text, letter side bar and letter
 * dialog fields to the views of a layout, and releases them again. inject looks up each view by id
 * through the ButterKnife Finder and casts it to its field's type. reset clears the same eight
 * fields, so it pairs with inject.
 */
package com.pritania.app.mainchat.ui.activity;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.mainchat.server.pinyin.SideBar;

public class SelectFriendsActivity$$ViewInjector {
    /**
     * Each lookup is required: ButterKnife's findRequiredView throws when source has no view with
     * that id, and the quoted field name goes into the error message. The fields are
     * package-private, so this class in the same package can assign them.
     */
    public static void inject(ButterKnife.Finder finder, final SelectFriendsActivity target, Object source) {
        target.header_ll_back = (LinearLayout) finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
        target.header_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
        target.header_tv_save = (TextView) finder.findRequiredView(source, R.id.header_tv_save, "field 'header_tv_save'");
        target.header_tv_multipleChoices = (TextView) finder.findRequiredView(source, R.id.header_tv_multipleChoices, "field 'header_tv_multipleChoices'");
        target.mListView = (ListView) finder.findRequiredView(source, R.id.dis_friendlistview, "field 'mListView'");
        target.mNoFriends = (TextView) finder.findRequiredView(source, R.id.dis_show_no_friend, "field 'mNoFriends'");
        target.mSidBar = (SideBar) finder.findRequiredView(source, R.id.dis_sidrbar, "field 'mSidBar'");
        target.dialog = (TextView) finder.findRequiredView(source, R.id.dis_dialog, "field 'dialog'");
    }

    /**
     * Sets every view field that inject assigned back to null, so the activity no longer holds
     * those views.
     */
    public static void reset(SelectFriendsActivity target) {
        target.header_ll_back = null;
        target.header_txt_title = null;
        target.header_tv_save = null;
        target.header_tv_multipleChoices = null;
        target.mListView = null;
        target.mNoFriends = null;
        target.mSidBar = null;
        target.dialog = null;
    }
}
