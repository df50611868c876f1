/*
 * Shows the moments web page in a WebView and wires it to the rest of the app. initViews binds the
 * views, registers with EventBus, configures the WebView and pull-to-refresh, exposes the CG_APP
 * bridge and loads HttpUrl.MOMENT. A cached copy of that page, when one is stored, is served in
 * place of the network. Page callbacks toggle between the WebView and an offline tip. EventBus
 * delivers two kinds of events. WebSocketEvent pushes new-message counts or a newly published
 * moment into the page through JavaScript. JsonEvent carries page requests such as input box,
 * token, confirm dialog, share and cache, and it is handled only while the fragment is in the
 * foreground and the page shares mWeb_url's origin. onDestroy undoes the registration and releases
 * the WebView.
 */
package com.pritania.app.mainchat.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.base.BaseFragment;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.JsonEvent;
import com.pritania.app.mainchat.model.MomentJsBean;
import com.pritania.app.mainchat.server.broadcast.BroadcastManager;
import com.pritania.app.mainchat.server.utils.CommonUtils;
import com.pritania.app.mainchat.ui.activity.MomentActivity;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.products.web_gems.model.JavascriptInterfaceBean;
import com.pritania.app.socketUtils.WebSocketEvent;
import com.pritania.app.socketUtils.WebSocketMsgUtil;
import com.pritania.app.utils.CustomShareUtil;
import com.pritania.app.utils.PermissionUtil;
import com.pritania.app.utils.PopUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.utils.webviewutils.CG_APP;
import com.pritania.app.utils.webviewutils.WebViewUtil;
import com.pritania.app.view.AlertDialog;
import com.pritania.app.view.AlertLoadingDialog;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 动态的Fragment
 */
public class MomentFragment extends BaseFragment implements View.OnClickListener, VolleyUtils.OnDownDataCompletedListener {

    private static final String TAG = MomentFragment.class.getSimpleName();
    private static final String SP_H5DATA = "sp_h5data";
    ImageView header_iv_img;
    TextView header_txt_title;
    WebView chat_mm_wv;
    LinearLayout header_ll_back;
    LinearLayout header_ll_title;
    Button mm_btn_refresh;
    MaterialRefreshLayout chat_refresh_rl;
    RelativeLayout mm_rl_tip;
    ListView chat_mm_lv;
    /**
     * Set once in initViews from HttpUrl.MOMENT. It is the URL for every reload, the exact key
     * that shouldInterceptRequest matches, and the reference for the origin check.
     */
    private String mWeb_url;
    private SharedPreferences pwsp;
    /**
     * Stays true until the first page load either finishes or fails. onResume creates a loading
     * dialog only while it is still true.
     */
    private boolean isFirstTime = true;
    /**
     * The loading dialog is shared by the first load and the share flow. It is dismissed when a
     * page finishes or when the page sends a dismiss event.
     */
    private AlertLoadingDialog dialog;
    private View contentView;
    private int mMsg_count;
    private Gson gson = new Gson();
    /**
     * This field and the next hold the map objects that WebSocketMsgUtil's static fields pointed
     * to when this fragment was created, so entries written there are read here without copying.
     */
    private HashMap<String, Object> mMomentNewMsgContentMap = WebSocketMsgUtil.momentNewMsgContentMap;
    private HashMap<String, String> mWebSocketMsgContentMap = WebSocketMsgUtil.webSocketMsgContentMap;
    /**
     * Both storage permissions must be granted before the share branch downloads images to
     * external storage.
     */
    private String[] mPermissions;
    /**
     * Replaced by each JsonEvent that is parsed, which is why the confirm branch keeps its own
     * final copy for its button callbacks.
     */
    private JavascriptInterfaceBean mJavascriptInterfaceBean;
    /**
     * Built lazily on the first confirm request and reused after that.
     */
    private AlertDialog mAlertDialog;

    /**
     * True from onPause until the next onResume. JsonEvents that arrive in this window are
     * dropped.
     */
    private boolean isBackground;

    /**
     * The root is kept in contentView because initViews binds the fields against it rather than
     * against its view argument.
     */
    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container) {

        contentView = inflater.inflate(R.layout.chat_fragment_moment, null);
        return contentView;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // Fills the view fields through the view injector. Everything below depends on them, so
        // this call has to come first.
        ButterKnife.inject(this, contentView);
        header_ll_title.setVisibility(View.GONE);
        header_iv_img.setImageResource(R.drawable.publish_dynamic);
        header_iv_img.setOnClickListener(this);
        header_ll_back.setOnClickListener(this);
        mm_btn_refresh.setOnClickListener(this);

        mPermissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Prevents the same subscriber from being registered twice if initViews runs again on this
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mWeb_url = HttpUrl.MOMENT;

        pwsp = getContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE);

        // Cookies are synced and the WebView settings applied before any loadUrl, so the very
        // first load already uses them.
        WebViewUtil.synCookies(mContext, mWeb_url, false);
        WebViewUtil.webSettings(mContext, chat_mm_wv, mWeb_url);
        chat_mm_wv.setWebViewClient(new WebViewClient() {


            // Always returns true, so the WebView never navigates on its own. In-domain URLs are
            // reloaded here explicitly, and anything else is handed to an ACTION_VIEW intent.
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
                return true;

            }

            // Puts the UI back into its loaded state: images are enabled, both refresh spinners
            // are closed, the offline tip and the list are hidden, and the WebView is shown. The
            // first-load flag is cleared and the dialog dismissed. Pending counts are pushed last,
            // once the page's scripts exist to receive them.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Pairs with the pre-KitKat branch below, which turns images off during loading.
                // They are switched on here once the document is complete.
                if (!chat_mm_wv.getSettings().getLoadsImagesAutomatically()) {
                    chat_mm_wv.getSettings().setLoadsImagesAutomatically(true);
                }

                chat_refresh_rl.finishRefresh();
                //收回刷新控件
                chat_refresh_rl.finishRefreshLoadMore();
                mm_rl_tip.setVisibility(View.GONE);
                chat_mm_lv.setVisibility(View.GONE);
                chat_mm_wv.setVisibility(View.VISIBLE);
                isFirstTime = false;
                if (dialog != null)
                    dialog.dismiss();
                //实时刷新html提醒消息
                refreshMomentNewMsg();
            }

            // Only acts below Android M. On M and later the request-based overload below handles
            // errors, and this version check keeps the same work from also running here.
            @Override
            public void onReceivedError(WebView view, final int errorCode, String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                //android 6.0以下使用该方法，之后废弃

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    chat_refresh_rl.finishRefresh();
                    //收回刷新控件
                    chat_refresh_rl.finishRefreshLoadMore();
                    isFirstTime = false;
                    // The tip replaces the page only when there is no network. Any other error
                    // leaves the WebView visible.
                    if (!CommonUtils.isNetworkConnected(getContext())) {
                        mm_rl_tip.setVisibility(View.VISIBLE);
                        chat_mm_wv.setVisibility(View.GONE);
                    }
                }

            }

            //android 6.0以上执行该方法
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                isFirstTime = false;
                chat_refresh_rl.finishRefresh();
                //收回刷新控件
                chat_refresh_rl.finishRefreshLoadMore();
                LogUtils.e(TAG, "网页加载失败：onReceivedError-----400" + error.toString());
                // Failures of sub-resources such as images or scripts are ignored here. Only a
                // failed main document while offline brings up the tip.
                if (request.isForMainFrame() && !CommonUtils.isNetworkConnected(getContext())) {
                    mm_rl_tip.setVisibility(View.VISIBLE);
                    chat_mm_wv.setVisibility(View.GONE);
                }
            }

            // Only an exact match on mWeb_url is served from the HTML cached under sp_moment_data.
            // A URL with any extra query text, or a missing cache entry, falls through to the
            // normal network load.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                LogUtils.e(TAG, "shouldInterceptRequest:" + url);
                if (url.equals(mWeb_url)) {
                    String data = SharePrefsUtil.getInstance().getString("sp_moment_data");
                    if (data != null) {
                        ByteArrayInputStream stream = new ByteArrayInputStream(data.getBytes());
                        WebResourceResponse resourceResponse = new WebResourceResponse("text/html", "UTF-8", stream);
                        return resourceResponse;
                    } else {
                        return super.shouldInterceptRequest(view, url);
                    }
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }


        });

        setWebChromeClient();
        //将定义的供js调用的对象注册到webView
        chat_mm_wv.addJavascriptInterface(CG_APP.getInstance(mContext, null), "CG_APP");


        //加载策略
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            chat_mm_wv.getSettings().setLoadsImagesAutomatically(true);
        } else {
            chat_mm_wv.getSettings().setLoadsImagesAutomatically(false);
        }

        // This first load passes through shouldInterceptRequest, so a cached copy can appear
        // before any network response.
        chat_mm_wv.loadUrl(mWeb_url);


        // Pull-to-refresh reloads mWeb_url. The spinner is closed by onPageFinished or by either
        // onReceivedError. Load-more does nothing.
        chat_refresh_rl.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                LogUtils.e(TAG, "动态加载地址：" + mWeb_url);
                chat_mm_wv.loadUrl(mWeb_url);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {


            }

        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }


    /**
     * The header image opens MomentActivity with request code 11152. The refresh button reloads
     * mWeb_url, and a successful load then hides the tip in onPageFinished.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_iv_img:
                startActivityForResult(new Intent(getContext(), MomentActivity.class), 11152);
                break;
            case R.id.mm_btn_refresh:
                chat_mm_wv.loadUrl(mWeb_url);
                break;
        }
    }

    /**
     * Passes the raw result to VolleyUtils.saveUserInfo whatever the method or request code.
     */
    @Override
    public void onResponse(String method, int requestCode, String result) {
        VolleyUtils.saveUserInfo(getContext(), result);
    }

    @Override
    public void onFailure(String method, int requestCode, String error) {
        showMsg(error);
    }

    /**
     * Clearing isBackground lets JsonEvents be handled again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirstTime) {
            dialog = new AlertLoadingDialog(mContext);
        }
        isBackground = false;


    }


    /**
     * 实时刷新html页面提醒消息
     */
    private void refreshMomentNewMsg() {
        if (mMomentNewMsgContentMap != null && mMomentNewMsgContentMap.size() > 0) {
            // Whenever the map is not empty, it is expected to hold an Integer under this key,
            // because the cast unboxes it.
            int unNum = (int) mMomentNewMsgContentMap.get("moment_new_msg_count");
            String icon = (String) mMomentNewMsgContentMap.get("moment_new_msg_portrait");
            if (unNum == 0) {
                return;
            }
            String type = mWebSocketMsgContentMap.get("201_type");
            String id = mWebSocketMsgContentMap.get("201_id");
            if (type == null) {
                type = "201";
            }
            if (id == null) {
                id = System.currentTimeMillis() + "";
            }
            MomentJsBean momentJsBean = new MomentJsBean(type, id, new MomentJsBean.DataEntity(unNum + "", icon));
            String total_json_data = gson.toJson(momentJsBean);
            LogUtils.e(TAG, "提醒网页有新消息:" + total_json_data);
            chat_mm_wv.loadUrl("javascript:postMessage('" + total_json_data + "',location.origin)");
        }


    }


    /**
     * Marks the fragment as backgrounded so page requests are ignored until onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        isBackground = true;
    }


    /**
     * Unregisters from EventBus first. A failure while destroying the finish broadcast is only
     * printed, so the WebView is still released. The bridge is removed before destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try {
            BroadcastManager.getInstance(mContext).destroy("finish");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (chat_mm_wv != null) {
            chat_mm_wv.removeJavascriptInterface("CG_APP");
            chat_mm_wv.destroy();
        }
    }

    /**
     * 网页弹出框
     */
    private void setWebChromeClient() {
        chat_mm_wv.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, android.webkit.JsResult result) {
                LogUtils.d(TAG, "onJsAlert " + message);
                // confirm() lets the page's alert call return, and returning true tells the
                // WebView the alert was handled, so no dialog appears.
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, android.webkit.JsResult result) {
                LogUtils.d(TAG, "onJsConfirm " + message);
                return super.onJsConfirm(view, url, message, result);

            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, android.webkit.JsPromptResult result) {
                LogUtils.d(TAG, "onJsPrompt " + url);
                return super.onJsPrompt(view, url, message, defaultValue, result);

            }
        });
    }


    //动态提醒
    public void onEventMainThread(WebSocketEvent event) {
        String filter = event.getFilter();
        String content = event.getContent();
        if (filter == null || content == null) {
            return;
        }
        if (filter.equals("moment_new_msg_REFRESH")) {
            // Reads the static map directly. This is the same object as mMomentNewMsgContentMap as
            // long as WebSocketMsgUtil has not replaced it.
            if (WebSocketMsgUtil.momentNewMsgContentMap.size() > 0) {
                String type = WebSocketMsgUtil.webSocketMsgContentMap.get("201_type");
                String id = WebSocketMsgUtil.webSocketMsgContentMap.get("201_id");
                int unNum = (int) mMomentNewMsgContentMap.get("moment_new_msg_count");
                String icon = (String) mMomentNewMsgContentMap.get("moment_new_msg_portrait");
                MomentJsBean momentJsBean = new MomentJsBean(type, id, new MomentJsBean.DataEntity(unNum + "", icon));
                String total_json_data = gson.toJson(momentJsBean);
                LogUtils.e(TAG, "提醒网页有新消息:" + total_json_data);
                chat_mm_wv.loadUrl("javascript:postMessage('" + total_json_data + "',location.origin)");
            }

        } else if (filter.equals("publishNewMoment")) {
            chat_mm_wv.loadUrl("javascript:_cbOnMomentAdded('" + content + "')");
            //如果有，在将其隐藏
            mm_rl_tip.setVisibility(View.GONE);
            chat_mm_lv.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the scheme, host and port of the current page with mWeb_url, and ignores path and
     * query. A page at the same host under another path matches, and so does the host in different
     * letter case. An http page does not match an https base. An explicit :443 gives port 443
     * while no port gives -1, so those two do not match.
     */
    private boolean isPageFromMomentOrigin() {
        String current = chat_mm_wv == null ? null : chat_mm_wv.getUrl();
        if (current == null || mWeb_url == null) {
            return false;
        }
        Uri page = Uri.parse(current);
        Uri base = Uri.parse(mWeb_url);
        return TextUtils.equals(page.getScheme(), base.getScheme())
                && page.getHost() != null
                && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getPort() == base.getPort();
    }

    /**
     * Handles requests that the page sends through the bridge. Events are dropped while the
     * fragment is backgrounded or when the page is not on mWeb_url's origin. A missing filter or
     * JSON only shows a message. Otherwise the JSON is parsed into mJavascriptInterfaceBean,
     * echoed when its debug flag is set, and dispatched on the filter.
     */
    public void onEventMainThread(JsonEvent event) {
        if (isBackground) {
            return;
        }
        if (!isPageFromMomentOrigin()) {
            return;
        }
        final String filter = event.getmFilter();
        String json = event.getJson();
        if (filter == null || json == null) {
            showMsg("缺少参数");
            return;
        }

        if (gson == null)
            gson = new Gson();
        mJavascriptInterfaceBean = gson.fromJson(json, JavascriptInterfaceBean.class);
        if (mJavascriptInterfaceBean.debug) {
            showMsg(json);
        }
        //评论
        if (filter.equals("showInputBox")) {
            //键入框
            final String commentCallback = mJavascriptInterfaceBean.callback;
            // The comment box is anchored to the refresh layout. Its text is handed to the
            // callback the page named.
            PopUtils.showCommentEdit(mContext, chat_refresh_rl, mJavascriptInterfaceBean.placeholder, mJavascriptInterfaceBean.buttonText, new PopUtils.liveCommentResult() {
                @Override
                public void onResult(boolean done, String content) {
                    // 转义后放入js字符串字面量
                    String escaped = content == null ? null : content.replace("\\", "\\\\").replace("'", "\\'")
                            .replace("\n", "\\n").replace("\r", "\\r");
                    chat_mm_wv.loadUrl("javascript:" + commentCallback + "('" + escaped + "')");
                }
            });
        } else if (filter.equals("newVebView")) {

        } else if (filter.contains("getToken")) {
            final String token = event.getToken();
            String callBack = event.getCallBack();
            if (token == null || callBack == null) {

            } else
                chat_mm_wv.loadUrl("javascript:" + callBack + "('" + token + "')");
        } else if (filter.equals("confirm")) {
            if (mAlertDialog == null) {
                mAlertDialog = new com.pritania.app.view.AlertDialog(mContext);
                mAlertDialog.builder();
            }

            // The final copy pins this request's callback, so a later event that replaces
            // mJavascriptInterfaceBean cannot change which callback these buttons answer.
            final JavascriptInterfaceBean confirmBean = mJavascriptInterfaceBean;
            mAlertDialog.setMsg(confirmBean.message + " ")
                    .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //如果有回调，回调给web页面
                            if (null != confirmBean.callback) {
                                // The positive button answers the callback with 1, the negative
                                // button with 0. The call is posted onto the WebView's queue.
                                chat_mm_wv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        chat_mm_wv.loadUrl("javascript:" + confirmBean.callback + "(1)");
                                    }
                                });
                            }
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //如果有回调，回调给web页面
                            if (null != confirmBean.callback) {
                                chat_mm_wv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        chat_mm_wv.loadUrl("javascript:" + confirmBean.callback + "(" + 0 + ")");
                                    }
                                });
                            }
                        }
                    })
                    .show();
        } else if (filter.equals("share")) {
            // With storage granted, a non-cancelable loading dialog stays up while the images and
            // text are downloaded into the shareimgages folder on external storage. A later
            // dismiss event or page finish closes it. Without permission, only the storage
            // permission dialog is shown.
            if (!TextUtils.isEmpty(json)) {
                if (PermissionUtil.checkPermissionAllGranted(getActivity(), mPermissions)) {
                    dialog = new AlertLoadingDialog(mContext);
                    dialog.builder().setCancelable(false).show();
                    String image_save_path = Environment.getExternalStorageDirectory()
                            + "/shareimgages";
                    CustomShareUtil customShareUtil = new CustomShareUtil();
                    customShareUtil.downloadImages(mContext, mJavascriptInterfaceBean.images, new ArrayList<>(), image_save_path, mJavascriptInterfaceBean.text
                            , true);
                } else {
                    PermissionUtil.showDialogForStoragePermission(getActivity());
                }
            }
        } else if (filter.equals("dismiss")) {
            if (dialog != null)
                dialog.dismiss();
        } else if (filter.equals("setCache")) {
            String content = mJavascriptInterfaceBean.content;
            // pages keep their data under "web_" keys, apart from the app's own settings such as the login token
            SharePrefsUtil.getInstance().putString("web_" + mJavascriptInterfaceBean.name, content);
        } else if (filter.equals("getCache")) {
            // Reads back what setCache stored under the same web_ key. It is escaped in the same
            // order as the comment text, and a null value reaches the callback as the text null.
            String content = SharePrefsUtil.getInstance().getString("web_" + mJavascriptInterfaceBean.name);
            // 转义后放入js字符串字面量
            content = content == null ? null : content.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r");
            //最低API
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The value the script returns is ignored. Older versions run the same script
                // through loadUrl.
                chat_mm_wv.evaluateJavascript("javascript:" + mJavascriptInterfaceBean.callback + "('" + content + "')", new android.webkit.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            } else {
                chat_mm_wv.loadUrl("javascript:" + mJavascriptInterfaceBean.callback + "('" + content + "')");
            }

        }
    }
}
