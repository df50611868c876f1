/*
 * Binds the four views a pageH1 needs from an inflated source to its package-visible fields
 * through ButterKnife's Finder, which reports the named field when an id cannot be found. inject
 * must run before pageH1 touches those fields.
 */
package com.pritania.app.newmd.pages;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class pageH1$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, pageH1 target, Object source) {
    target.mRv = (RecyclerView) finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRvFilter = (RecyclerView) finder.findRequiredView(source, R.id.rv_filter, "field 'mRvFilter'");
    target.mTitleLayout = (LinearLayout) finder.findRequiredView(source, R.id.title, "field 'mTitleLayout'");
    target.mBtLine = (TextView) finder.findRequiredView(source, R.id.bt_line, "field 'mBtLine'");
  }

  /**
   * Nulls every field that inject set, so the page keeps no references to the bound views.
   */
  public static void reset(pageH1 target) {
    target.mRv = null;
    target.mRvFilter = null;
    target.mTitleLayout = null;
    target.mBtLine = null;
  }
}
