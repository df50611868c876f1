/*
 * Binds the view with id rv from the given source into the page's mRv field as a RecyclerView
 * through ButterKnife's finder, and reset sets that field back to null.
 */
package com.pritania.app.newmd.pages;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pritania.app.R;

@SuppressWarnings("unchecked")
public class pageOrder4$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.pritania.app.newmd.pages.pageOrder4 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = (RecyclerView) view;
  }

  public static void reset(com.pritania.app.newmd.pages.pageOrder4 target) {
    target.mRv = null;
  }
}
