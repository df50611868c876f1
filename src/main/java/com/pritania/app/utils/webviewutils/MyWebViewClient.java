/*
 * A WebViewClient that reports page results through EventBus and reroutes some URLs. Finished
 * loads and main-frame errors are posted as JsonEvent messages unless the filter is 201.
 * Navigation is always kept inside the same WebView. URLs containing "blob" are replaced by the
 * page URL given at construction. When that page URL is HttpUrl.MEMBERS, the page is answered from
 * the string HtmlDownLoadUtil.downLoadH5Data stored in shared preferences.
 */
package com.pritania.app.utils.webviewutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.JsonEvent;
import com.pritania.app.utils.SharePrefsUtil;
import com.ypy.eventbus.EventBus;

import java.io.ByteArrayInputStream;

/**
 * 局部通用WebViewClient
 */

public class MyWebViewClient extends WebViewClient {
    private static final String TAG = "MyWebViewClient";
    private Context mContext;
    /**
     * A value of 201 suppresses every EventBus post from this client. Any other value lets them
     * through.
     */
    private int mFilter;
    /**
     * This URL is used both as the reload target for blob URLs and as the key that enables serving
     * the cached member page.
     */
    private String mWeb_url;

    public MyWebViewClient( Context context,int filter, String web_url) {
        mContext = context;
        this.mFilter = filter;
        this.mWeb_url = web_url;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.w("======", "onPageStarted="+url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        //filter 201 的页面不发送加载结果事件
        if (mFilter != 201) {
            // Subscribers receive the event name and a fixed JSON body, never the URL that
            // finished.
            EventBus.getDefault().post(new JsonEvent("onPageFinished", "{\"msg\":\"meiyou\"}"));
        }
    }



    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        LogUtils.e(TAG,"onReceivedError");
        // As with the older callback below, only the page's own failure is reported, not that of a
        // picture or script on it.
        if (mFilter != 201 && request.isForMainFrame()) {
            EventBus.getDefault().post(new JsonEvent("onReceivedError", "{\"msg\":\"meiyou\"}"));
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogUtils.e(TAG,"onReceivedError");
        // Below M this older callback is the only one the framework calls, so it does the posting
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (mFilter != 201) {
                EventBus.getDefault().post(new JsonEvent("onReceivedError", "{\"msg\":\"meiyou\"}"));
            }
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Both branches return the default, so requests matched by this overload are never
        // intercepted here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return super.shouldInterceptRequest(view, request);
        }else {
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.e(TAG,"shouldOverrideUrlLoading:"+url);
        // Any URL containing "blob" anywhere, not just the blob: scheme, is replaced by the page
        // URL. Returning true keeps every navigation in this WebView instead of handing it to
        // another app.
        if (url.contains("blob")){
            view.loadUrl(mWeb_url);
        }else {
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // This one polling URL is left out of the log, so it does not flood the output.
        if (!url.contains("https://api.cn.ronghub.com/message/exist"))
            LogUtils.e(TAG,"shouldInterceptRequest2:"+url);
        /**
         * 交易预览网页拦截
         */
        if (!TextUtils.isEmpty(mWeb_url)&&url.equals(mWeb_url)&&mWeb_url.equals(HttpUrl.MEMBERS)){
            String data = SharePrefsUtil.getInstance().getString("sp_member_data");
            // getBytes uses the platform default charset, which on Android is UTF-8, matching the
            // encoding declared in the response.
            ByteArrayInputStream jsBegin = new ByteArrayInputStream(data.getBytes());
            return new WebResourceResponse("text/html", "UTF-8", jsBegin);
        }
        /**
         * blob视频拦截不播放处理，待完善
         */
        if (url.contains("blob")){
            LogUtils.e(TAG,"拦截预览视频事件："+url);
            // The blob request is answered as if the original page URL had been requested.
            return super.shouldInterceptRequest(view, mWeb_url);
        }else {
            return super.shouldInterceptRequest(view, url);
        }
    }
}
