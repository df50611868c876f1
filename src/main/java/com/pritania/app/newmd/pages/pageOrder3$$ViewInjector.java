/*
 * Finds the required view with id rv in source, casts it to RecyclerView and assigns it to the
 * page's mRv; reset clears that field to null.
 */
package com.pritania.app.newmd.pages;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class pageOrder3$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final pageOrder3 target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = (RecyclerView) view;
    }

    public static void reset(pageOrder3 target) {
        target.mRv = null;
    }
}
