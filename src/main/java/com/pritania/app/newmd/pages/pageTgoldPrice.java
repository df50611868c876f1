/*
 * Shows a gold price web page in a WebView wrapped by a pull-to-refresh view, with two tabs that
 * only show an in-development toast. A pull reloads the page without the cache, and a Handler
 * message ends the refresh animation two seconds later whether or not the load has finished.
 */
package com.pritania.app.newmd.pages;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.config.Constants;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.view.RefreshableView;

/**
 * [我的]金价
 */
public class pageTgoldPrice extends BasePage {
    View contentView;
    RadioButton tab_cj;
    RadioButton tab_int;
    WebView wv;
    RefreshableView mRefreshableView;

    public pageTgoldPrice(Context context) {
        super(context);
        this.initview(R.layout.activity_price);
    }

    /**
     * Created on the thread that constructs the page, so the delayed message from onRefresh is
     * handled there; any message, whatever its what value, just ends the refresh.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mRefreshableView.finishRefresh();
        }
    };

    @Override
    public void initview(int id) {
        mView = View.inflate(mContext, id, null);
        ButterKnife.inject(this, mView);

        mRefreshableView = (RefreshableView) mView.findViewById(R.id.lay_price);

        // wv is only read when a refresh fires, which is after initview has assigned it below. The
        // cache mode switched here is never set back, so after one pull all later loads also skip
        // the cache.
        mRefreshableView.setRefreshListener(new RefreshableView.RefreshListener() {
            @Override
            public void onRefresh(RefreshableView view) {
                wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                wv.reload();
                // Fixed delay: a pull at t=0 ends its spinner at t=2s even if the reload is still
                // running.
                handler.sendEmptyMessageDelayed(1, 2000);
            }
        });

        wv = (WebView) mView.findViewById(R.id.webView);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用自己的WebView组件来响应Url加载事件，而不是使用默认浏览器器加载页面
                view.loadUrl(url);
                //返回true表示已由当前WebView加载该Url
                return true;
            }
        });
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setLoadsImagesAutomatically(true);
        // The first load prefers any cached copy and goes to the network only when none exists.
        wv.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 将图片调整到适合webview的大小
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setSupportZoom(true);
        //默认缩放密度设为CLOSE
        wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        wv.loadUrl(Constants.getGoldURL());

        //点击切换到国际金价，未开通功能
        tab_int = (RadioButton) mView.findViewById(R.id.price_tab_int);
        tab_int.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tip();
            }
        });
        //点击切换到菜贝金价，未开通功能
        tab_cj = (RadioButton) mView.findViewById(R.id.price_tab_cj);
        tab_cj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tip();
            }
        });
    }

    /**
     * Shared by both price tabs, neither of which switches content.
     */
    public void tip() {
        Toast.makeText(mContext, R.string.thisFeatureIsInDevelopment, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void initdata() {
    }

    @Override
    public View getView() {
        return mView;
    }
}
