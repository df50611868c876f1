/*
 * Shows a user's moment album page in a WebView and answers page requests that arrive as JsonEvent
 * messages on the EventBus. initViews reads the userId and nickName extras and builds the page
 * address from the userId. It then sets up the WebView clients, the CG_APP bridge and
 * pull-to-refresh, loads the page and registers for events. The WebView clients switch between the
 * page and the fallback text and list views as loading starts or fails. A "showInputBox" event
 * opens a comment editor and a "confirm" event opens a dialog, and each replies by calling a
 * JavaScript function that the page names.
 */
package com.pritania.app.mainchat.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.JsonEvent;
import com.pritania.app.mainchat.ui.fragment.MomentFragment;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.products.web_gems.model.JavascriptInterfaceBean;
import com.pritania.app.utils.PopUtils;
import com.pritania.app.utils.webviewutils.CG_APP;
import com.pritania.app.utils.webviewutils.WebViewUtil;
import com.pritania.app.view.AlertDialog;
import com.pritania.app.view.AlertLoadingDialog;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

/**
 * 个人主页
 */
public class PersonalMomentActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener {

    /**
     * Takes the fragment's class name, so this screen logs under the MomentFragment tag.
     */
    private static final String TAG = MomentFragment.class.getSimpleName();
    TextView header_txt_title;
    TextView header_tv_save;
    LinearLayout header_ll_back;
    /**
     * Stays false, so setLoadMore turns pull-up loading off and onRefreshLoadMore never runs.
     */
    private boolean isLoadMore = false;
    WebView chat_pm_wv;
    TextView chat_mm_tv;
    ListView chat_mm_lv;
    MaterialRefreshLayout chat_pm_refresh_rl;
    private SharedPreferences pwsp;
    private String user;
    private String title;
    // webView的url
    private String wvUrl;
    private JavascriptInterfaceBean mJavascriptInterfaceBean;
    /**
     * This activity, for use inside the anonymous listeners and for the foreground check.
     */
    private PersonalMomentActivity slef;
    private AlertDialog mAlertDialog;
    private Gson gson;
    private AlertLoadingDialog loadingDialog;

    @Override
    protected int contentView() {
        return R.layout.chat_activity_personalmoment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Fills the view fields through the generated injector, so no field above may be used
        // before this line.
        ButterKnife.inject(this);
        slef = this;

        // Shown until the first page finishes or its main frame fails to load.
        loadingDialog = new AlertLoadingDialog(this);
        loadingDialog.builder();
        loadingDialog.show();

        header_ll_back.setOnClickListener(this);
        pwsp = getSharedPreferences("userinfo", MODE_PRIVATE);
        user = getIntent().getStringExtra("userId");
        title = getIntent().getStringExtra("nickName");
        wvUrl = HttpUrl.MOMENT_ALBUM + user;
        pwsp = getSharedPreferences("userinfo", MODE_PRIVATE);
        user = pwsp.getString("USER_NAME", "");
        header_txt_title.setText(title);
        chat_pm_refresh_rl.setIsOverLay(true);
        chat_pm_wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the app's own site is loaded here, where pages reach the CG_APP bridge;
                // other links go to the system.
                if (url.startsWith(Constants.APP_DOMAIN_NAME)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) { // no app on the phone opens the link
                    }
                }
                // Returning true tells the WebView the link is handled, whether it was loaded here
                // or passed out.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends both refresh indicators, whichever gesture started the load.
                chat_pm_refresh_rl.finishRefresh();
                chat_pm_refresh_rl.finishRefreshLoadMore();
                loadingDialog.dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new load brings the page back and hides the fallback views, so a
                // pull-to-refresh after an error restores the page.
                chat_mm_tv.setVisibility(View.GONE);
                chat_mm_lv.setVisibility(View.GONE);
                chat_pm_wv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only the page itself failing shows the error; a picture or script that fails
                // leaves the loaded page.
                if (request.isForMainFrame()) {
                    loadingDialog.dismiss();
                    chat_mm_tv.setVisibility(View.VISIBLE);
                    chat_mm_lv.setVisibility(View.VISIBLE);
                    chat_pm_wv.setVisibility(View.GONE);
                }
            }
        });

        chat_pm_wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                LogUtils.d(TAG, "onJsAlert " + message);
                // Closes the page's alert without showing any dialog. Returning true marks it as
                // handled.
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                LogUtils.d(TAG, "onJsConfirm " + message);
                // Confirm and prompt dialogs are only logged and keep the WebView's default
                // handling.
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                LogUtils.d(TAG, "onJsPrompt " + url);
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
        // Settings and cookies are applied for wvUrl before the first loadUrl, so the first
        // request already carries them.
        WebViewUtil.webSettings(mContext, chat_pm_wv, wvUrl);
        WebViewUtil.synCookies(mContext, wvUrl, false);
        // Added before the page loads, because an interface becomes visible only to pages loaded
        // after this call.
        chat_pm_wv.addJavascriptInterface(CG_APP.getInstance(mContext, null), "CG_APP");
        // The millisecond count makes the first request's address unique so it is not served from
        // cache.
        chat_pm_wv.loadUrl(wvUrl + "?" + System.currentTimeMillis());
        chat_pm_refresh_rl.setLoadMore(isLoadMore);
        chat_pm_refresh_rl.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Reloads wvUrl without a timestamp. onPageFinished or onReceivedError then ends
                // the spinner.
                chat_pm_wv.loadUrl(wvUrl);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {

            }
        });

        // Guards against registering this subscriber twice; onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    /**
     * Runs on the main thread. Events are dropped while isForeground reports false, and an event
     * without a filter or json gets the "缺少参数" message.
     */
    public void onEventMainThread(JsonEvent mJsonEvent) {
        if (!isForeground(slef)) {
            return;
        } else {
            String mFilter = mJsonEvent.getmFilter();
            String json = mJsonEvent.getJson();
            if (mFilter != null && json != null) {
                // Created on first use and reused for later events.
                if (gson == null) {
                    gson = new Gson();
                }
                // Kept in a field. The callbacks below read it when they run, so a newer event
                // changes the function they call.
                mJavascriptInterfaceBean = gson.fromJson(json, JavascriptInterfaceBean.class);
                if (mFilter.equals("showInputBox")) {
                    // The comment editor is anchored to the refresh layout and uses the
                    // placeholder and button text the page sent.
                    PopUtils.showCommentEdit(slef, chat_pm_refresh_rl, mJavascriptInterfaceBean.placeholder, mJavascriptInterfaceBean.buttonText, new PopUtils.liveCommentResult() {
                        @Override
                        public void onResult(boolean success, String data) {

                            showMsg(data);
                            // escape the text so it stays inside the JS string literal
                            String escaped = data == null ? null : data.replace("\\", "\\\\").replace("'", "\\'")
                                    .replace("\n", "\\n").replace("\r", "\\r");
                            chat_pm_wv.loadUrl("javascript:" + mJavascriptInterfaceBean.callback + "('" + escaped + "')");
                        }
                    });

                } else if (mFilter.equals("newVebView")) {

                } else if (mFilter.equals("confirm")) {

                    // Built once and reused, so builder runs only on the first confirm.
                    if (mAlertDialog == null) {
                        mAlertDialog = new AlertDialog(mContext);
                        mAlertDialog.builder();
                    }
                    mAlertDialog.setMsg(mJavascriptInterfaceBean.message + " ")
                            .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // js回调
                                    if (mJavascriptInterfaceBean.callback != null) {
                                        // Posted to the WebView so loadUrl runs after the click
                                        // handler returns. OK passes 1 and cancel passes 0, and
                                        // nothing is sent when the page gave no callback.
                                        chat_pm_wv.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                chat_pm_wv.loadUrl("javascript:" + mJavascriptInterfaceBean.callback + "(1)");
                                            }
                                        });
                                    }
                                }
                            })
                            .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // js回调
                                    if (mJavascriptInterfaceBean.callback != null) {
                                        chat_pm_wv.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                chat_pm_wv.loadUrl("javascript:" + mJavascriptInterfaceBean.callback + "(0)");
                                            }
                                        });
                                    }
                                }
                            }).show();
                }
            } else {
                showMsg("缺少参数");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The header back button closes the screen.
            case R.id.header_ll_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResponse(String s, int what, String json) {
        // The success and failure callbacks both just show the returned text.
        showMsg(json);
    }

    @Override
    public void onFailure(String s, int what, String json) {
        showMsg(json);
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("获取焦点", "onResume");


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so a finished activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }
}
