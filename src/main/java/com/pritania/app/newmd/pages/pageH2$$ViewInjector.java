/*
 * Binds the results list and filter strip of a pageH2 from an inflated source through
 * ButterKnife's Finder, and reset nulls both fields again.
 */
package com.pritania.app.newmd.pages;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class pageH2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, pageH2 target, Object source) {
    target.mRv = (RecyclerView) finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRvFilter = (RecyclerView) finder.findRequiredView(source, R.id.rv_filter, "field 'mRvFilter'");
  }

  public static void reset(pageH2 target) {
    target.mRv = null;
    target.mRvFilter = null;
  }
}
