/*
 * Binds pageOrder1's mRv field to the view with id rv in source through findRequiredView, and
 * reset sets it back to null.
 */
package com.pritania.app.newmd.pages;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class pageOrder1$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final pageOrder1 target, Object source) {
    target.mRv = (RecyclerView) finder.findRequiredView(source, R.id.rv, "field 'mRv'");
  }

  public static void reset(pageOrder1 target) {
    target.mRv = null;
  }
}
