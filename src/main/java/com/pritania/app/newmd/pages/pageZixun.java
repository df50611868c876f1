/*
 * Shows the news web page inside a MyWebView. initview inflates the layout, binds the view through
 * ButterKnife and applies WebViewUtil settings for the news URL before loading it. One CG_APP
 * object is exposed to page scripts under two names. A MyWebViewClient built with mode 1 and a
 * plain WebChromeClient handle navigation and browser callbacks.
 */
package com.pritania.app.newmd.pages;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.config.Constants;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.products.web_gems.model.JavascriptInterfaceBean;
import com.pritania.app.utils.webviewutils.CG_APP;
import com.pritania.app.utils.webviewutils.MyWebViewClient;
import com.pritania.app.utils.webviewutils.WebViewUtil;
import com.pritania.app.view.MyWebView;

public class pageZixun extends BasePage {
    MyWebView mWeb_webView;
    private String web_url;
    private JavascriptInterfaceBean mJavascriptInterfaceBean;

    public pageZixun(Context context) {
        super(context);

        initview(R.layout.page_zixun);

    }
    @Override
    public void initview(int view) {
        mView = View.inflate(mContext, view, null);
        ButterKnife.inject(this,mView);

        // The address is the configured web base followed by news/.
        web_url = Constants.getWebURL()+"news/";
        WebViewUtil.webSettings(mContext,mWeb_webView,web_url);
        mWeb_webView.loadUrl(web_url);

        CG_APP cgApp = new CG_APP(mContext, "");
        // Both names point to the same object, so a script calling either one reaches the same
        // state.
        mWeb_webView.addJavascriptInterface(cgApp, "CG_APP");
        mWeb_webView.addJavascriptInterface(cgApp, "YiYi_APP");

        mWeb_webView.setWebViewClient(new MyWebViewClient(mContext, 1, null));

        WebChromeClient webChromeClient = new WebChromeClient() {

        };
        mWeb_webView.setWebChromeClient(webChromeClient);
    }
    @Override
    public void initdata() {
        super.initdata();

    }

    @Override
    public View getView() {
        return mView;
    }
}
