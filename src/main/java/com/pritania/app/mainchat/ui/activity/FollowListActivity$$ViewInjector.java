/*
 * Binds FollowListActivity's back header, title and list view to their ids, and clears those three
 * fields on reset.
 */
package com.pritania.app.mainchat.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class FollowListActivity$$ViewInjector {
    /**
     * findRequiredView raises an error naming the quoted field when an id is missing, so all three
     * fields are set after inject.
     */
    public static void inject(ButterKnife.Finder finder, final FollowListActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
        target.mHeader_ll_back = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
        target.mHeader_txt_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.follow_lv, "field 'mFollow_lv'");
        target.mFollow_lv = (ListView) view;
    }

    public static void reset(FollowListActivity target) {
        target.mHeader_ll_back = null;
        target.mHeader_txt_title = null;
        target.mFollow_lv = null;
    }
}
