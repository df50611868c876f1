/*
 * Binds pageContacts' two RecyclerView fields to the R.id.rv and R.id.rv_weChat views, failing if
 * either view is absent, and reset clears both fields back to null.
 */
package com.pritania.app.newmd.pages;

import android.view.View;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.newmd.views.MyRecycleView;

public class pageContacts$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final pageContacts target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = (MyRecycleView) view;
    view = finder.findRequiredView(source, R.id.rv_weChat, "field 'mRv_weChat'");
    target.mRv_weChat = (MyRecycleView) view;
  }

  public static void reset(pageContacts target) {
    target.mRv = null;
    target.mRv_weChat = null;
  }
}
