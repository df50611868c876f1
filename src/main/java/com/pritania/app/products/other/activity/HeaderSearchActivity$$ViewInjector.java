/*
 * Fills HeaderSearchActivity's four view fields by looking up required views by resource id, and
 * later clears them. inject must run before the activity uses those fields, and after reset they
 * are null again.
 */
package com.pritania.app.products.other.activity;

import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.mainchat.server.pinyin.SideBar;

public class HeaderSearchActivity$$ViewInjector
{
    /**
     * Each lookup is passed the field name for its failure message if the id is not found. Each
     * cast assumes the view behind that id matches the field's type.
     */
    public static void inject(ButterKnife.Finder finder, final HeaderSearchActivity target, Object source)
    {
        target.mHeader_search_act = (AutoCompleteTextView) finder
                .findRequiredView(source, R.id.header_search_act, "field 'mHeader_search_act'");
        target.mHeader_search_cancel = (TextView) finder
                .findRequiredView(source, R.id.header_search_cancel, "field 'mHeader_search_cancel'");
        target.mHeader_search_lv = (ListView) finder.findRequiredView(source, R.id.header_search_lv, "field 'mHeader_search_lv'");
        target.mHeader_search_sidBar = (SideBar) finder.findRequiredView(source, R.id.header_search_sidBar, "field 'mHeader_search_sidBar'");
    }

    /**
     * Drops every view reference so the activity no longer holds views after unbinding.
     */
    public static void reset(HeaderSearchActivity target)
    {
        target.mHeader_search_act = null;
        target.mHeader_search_cancel = null;
        target.mHeader_search_lv = null;
        target.mHeader_search_sidBar = null;
    }
}
