/*
 * Binds the view with id rv from the given source into the page's mRv field as a RecyclerView
 * through ButterKnife's finder, and reset clears that field to null again.
 */
package com.pritania.app.newmd.pages;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pritania.app.R;

@SuppressWarnings("unchecked")
public class pageOrder5$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.pritania.app.newmd.pages.pageOrder5 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = (RecyclerView) view;
  }

  public static void reset(com.pritania.app.newmd.pages.pageOrder5 target) {
    target.mRv = null;
  }
}
