/*
 * Binds pageH5's two RecyclerView fields to the views with ids rv and rv_filter inside source
 * through findRequiredView; reset sets both back to null.
 */
package com.pritania.app.newmd.pages;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class pageH5$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final pageH5 target, Object source) {
    target.mRv = (RecyclerView) finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRvFilter = (RecyclerView) finder.findRequiredView(source, R.id.rv_filter, "field 'mRvFilter'");
  }

  public static void reset(pageH5 target) {
    target.mRv = null;
    target.mRvFilter = null;
  }
}
