/*
 * On inject, sets pageZixun's web view field to the view with id web_webView; on reset, clears
 * that field again.
 */
package com.pritania.app.newmd.pages;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.view.MyWebView;

public class pageZixun$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final pageZixun target, Object source) {
    target.mWeb_webView = (MyWebView) finder.findRequiredView(source, R.id.web_webView, "field 'mWeb_webView'");
  }

  public static void reset(pageZixun target) {
    target.mWeb_webView = null;
  }
}
