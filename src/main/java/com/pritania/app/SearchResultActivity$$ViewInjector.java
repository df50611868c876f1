/*
 * Binds eight header and sort-control fields of SearchResultActivity to the views with matching
 * ids, and clears them again in reset; they must be bound before the activity's initView
 * dereferences them.
 */
package com.pritania.app;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchResultActivity$$ViewInjector {
    /**
     * Each findRequiredView call fails when the id is absent from source, and the quoted
     * description names the field in that error; a view of another widget type fails at the cast
     * instead.
     */
    public static void inject(ButterKnife.Finder finder, final com.pritania.app.SearchResultActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header_ll_back, "field 'header_ll_back'");
        target.header_ll_back = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.header_txt_title, "field 'header_txt_title'");
        target.header_txt_title = (TextView) view;
        view = finder.findRequiredView(source, R.id.header_tv_save, "field 'header_tv_save'");
        target.header_tv_save = (TextView) view;
        view = finder.findRequiredView(source, R.id.search_ll, "field 'search_ll'");
        target.search_ll = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.search_ll_discount, "field 'search_ll_discount'");
        target.search_ll_discount = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.search_rs_cb_perCarat, "field 'search_rs_cb_perCarat'");
        target.search_rs_cb_perCarat = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.search_rs_cb_discount, "field 'search_rs_cb_discount'");
        target.search_rs_cb_discount = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.search_rs_cb_perGrain, "field 'search_rs_cb_perGrain'");
        target.search_rs_cb_perGrain = (CheckBox) view;
    }

    /**
     * Sets every bound field back to null so the activity stops holding its views; any later use
     * of these fields throws a NullPointerException.
     */
    public static void reset(com.pritania.app.SearchResultActivity target) {
        target.header_ll_back = null;
        target.header_txt_title = null;
        target.header_tv_save = null;
        target.search_ll = null;
        target.search_ll_discount = null;
        target.search_rs_cb_perCarat = null;
        target.search_rs_cb_discount = null;
        target.search_rs_cb_perGrain = null;
    }
}
