/*
 * Binds the address-manager screen's views to the activity's fields by id and routes clicks on the
 * back header and the add button to its onClick. reset clears the same four fields again.
 */
package com.pritania.app.myorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class AdsMangerActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.pritania.app.myorder.AdsMangerActivity target, Object source) {
        View view;
        // findRequiredView fails with the given description if the layout lacks this id, so every
        // bound id must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back' and method 'onClick'");
        target.mHeader_ll_back = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }

        });
        target.mHeader_txt_title = (TextView) finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
        view = finder.findRequiredView(source, R.id.add_ads, "field 'mAdd' and method 'onClick'");
        target.mAdd = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }

        });
        target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rv, "field 'mRecyclerView'");
    }

    /**
     * Nulls every bound field so the activity keeps no view references after release.
     */
    public static void reset(com.pritania.app.myorder.AdsMangerActivity target) {
        target.mHeader_ll_back = null;
        target.mHeader_txt_title = null;
        target.mAdd = null;
        target.mRecyclerView = null;
    }
}
