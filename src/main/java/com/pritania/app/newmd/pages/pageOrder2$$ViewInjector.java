/*
 * Looks up the required view with id rv in source, casts it to RecyclerView and stores it in the
 * page's mRv field; reset sets that field back to null.
 */
package com.pritania.app.newmd.pages;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class pageOrder2$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final pageOrder2 target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = (RecyclerView) view;
    }

    public static void reset(pageOrder2 target) {
        target.mRv = null;
    }
}
