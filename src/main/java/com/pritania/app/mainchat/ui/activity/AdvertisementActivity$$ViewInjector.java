/*
 * Binds the single web view field of AdvertisementActivity by id and nulls it on reset; the finder
 * fails when ads_webView is absent from the layout.
 */
package com.pritania.app.mainchat.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.pritania.app.R;

public class AdvertisementActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder,
      final com.pritania.app.mainchat.ui.activity.AdvertisementActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ads_webView, "field 'ads_webView'");
    target.ads_webView = (WebView) view;
  }

  public static void reset(com.pritania.app.mainchat.ui.activity.AdvertisementActivity target) {
    target.ads_webView = null;
  }
}
