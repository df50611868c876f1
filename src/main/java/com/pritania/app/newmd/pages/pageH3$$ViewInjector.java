/*
 * Binds pageH3's two RecyclerView fields to the views with ids rv and rv_filter found in source,
 * and reset sets both fields back to null.
 */
package com.pritania.app.newmd.pages;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class pageH3$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pritania.app.newmd.pages.pageH3 target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the text names the field in that error.
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rv_filter, "field 'mRvFilter'");
    target.mRvFilter = (RecyclerView) view;
  }

  public static void reset(com.pritania.app.newmd.pages.pageH3 target) {
    target.mRv = null;
    target.mRvFilter = null;
  }
}
