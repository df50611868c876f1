/*
 * Shows a web page inside the app, using the URL and title from the intent extras "web_url" and
 * "web_title". initViews sets the header title. If a URL is given, it shows a loading dialog,
 * configures the WebView through webSettings, installs a WebViewClient, and then loads the page.
 * The client keeps link navigation in the same view and dismisses the dialog when the page
 * finishes or a load error is reported. Tapping the back area of the header closes the activity.
 */
package com.pritania.app.products.certificate.ui;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.MyWebView;

public class CertOfficialWebsiteActivity extends BaseActivity {
    private static final String TAG = CertOfficialWebsiteActivity.class
            .getSimpleName();
    /**************
     * header
     **************/
    LinearLayout mHeader_ll_back;
    /**
     * These fields are package-private so CertOfficialWebsiteActivity$$ViewInjector can assign
     * them; its reset sets them back to null.
     */
    TextView mHeader_txt_title;
    ImageView mHeader_iv_img;
    LinearLayout mHeader_ll_img;
    /**************
     * web
     **************/
    MyWebView mWeb_webView;
    Button mWeb_btn_refresh;
    RelativeLayout mWeb_rl_tip;
    LinearLayout mWeb_parent_ll;


    /**
     * Holds this activity, for use as a Context inside the method.
     */
    private CertOfficialWebsiteActivity mSelf;
    private AlertLoadingDialog mLoadingDialog;

    @Override
    protected int contentView() {
        // The layout must contain every ID the injector requires.
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mSelf = this;

        // With an empty or missing URL nothing loads and no dialog appears; the title can still be
        // set.
        String url = getIntent().getStringExtra("web_url");
        String title = getIntent().getStringExtra("web_title");

        mLoadingDialog = new AlertLoadingDialog(mSelf);

        // An empty title leaves whatever text the layout gives the header.
        if (!TextUtils.isEmpty(title)) {
            mHeader_txt_title.setText(title);
        }

        if (!TextUtils.isEmpty(url)) {
            // Shown only when a page will load. Only onPageFinished or onReceivedError below
            // dismiss it.
            mLoadingDialog.builder().show();

            // Settings are applied before loadUrl so the first load already uses them.
            webSettings(mWeb_webView);

            //设置不用系统浏览器打开,直接显示在当前Webview
            mWeb_webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link the page opens, whatever its scheme, is handed back to this same
                    // WebView.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (mLoadingDialog != null) mLoadingDialog.dismiss();
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    if (mLoadingDialog != null) mLoadingDialog.dismiss();
                }
            });

            // Called after the client is installed, so the first page already triggers the
            // callbacks that dismiss the dialog.
            mWeb_webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; here only the header back area is acted on.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.header_ll_back:
                this.finish();
                break;


        }
    }

    /**
     * Public and static, so any WebView can be given the same configuration.
     */
    public static void webSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // With false, the page's viewport meta tag is ignored and the page is laid out at the
        // WebView's own width.
        webSettings.setUseWideViewPort(false);

        //缩放设置
        webSettings.setBuiltInZoomControls(false);// 关闭内置缩放控件
        // Together with setLoadsImagesAutomatically(true), this lets images from the network load.
        webSettings.setBlockNetworkImage(false);
        webSettings.setSupportZoom(true);// 设置支持缩放
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);

        webSettings.setDatabaseEnabled(true); //HTML5 DB支持
        webSettings.setDomStorageEnabled(true); //HTML5 DOM Storage支持
        // setMixedContentMode only exists from API 21. NEVER_ALLOW stops an https page loading http
        // resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }
}
