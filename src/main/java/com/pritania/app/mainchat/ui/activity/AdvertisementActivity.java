/*
 * Shows a web page whose address comes from the intent extra advertisementUrl. initViews starts
 * loading that address and then installs a WebViewClient whose two callbacks only defer to the
 * default behaviour.
 */
package com.pritania.app.mainchat.ui.activity;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;

/**
 * 广告浏览页
 */
public class AdvertisementActivity extends BaseActivity {

    @Override
    protected int contentView() {
        return R.layout.activity_advertisement;
    }

    @Override
    protected void initViews() {
        super.initViews();
        String url = getIntent().getStringExtra("advertisementUrl");
        ads_webView.loadUrl(url);
        // Having any WebViewClient set makes the web view open followed links itself instead of
        // handing them to another app.
        ads_webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
    }

    @InjectView(R.id.ads_webView)
    WebView ads_webView;

}
