/*
 * Shows goods search results in a web view and relays messages between the page and the app.
 * initViews sets up the header and the loading dialog and registers for event-bus events.
 * initEvents then picks the search address from goods_type and the online flag, builds the request
 * JSON from the intent's map plus token and paging, and loads it. Stock is loaded by GET after its
 * JSON is stored in a shared map; every other kind is loaded by a POST. Page messages arrive as
 * JsonEvent objects in onEventMainThread, which toggles the failure tip, reloads, answers page
 * callbacks through javascript: URLs, or opens dialogs. onDestroy unregisters, clears cookies and
 * detaches the web view.
 */
package com.pritania.app.products.web_gems.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritania.app.CustomApplication;
import com.pritania.app.MainActivity;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.JsonEvent;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.myorder.PayActivity;
import com.pritania.app.myorder.utils.CommonUtils;
import com.pritania.app.products.web_gems.model.JavascriptInterfaceBean;
import com.pritania.app.setting.CompleteFileActivity;
import com.pritania.app.utils.PopUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.utils.webviewutils.CG_APP;
import com.pritania.app.utils.webviewutils.MyWebViewClient;
import com.pritania.app.utils.webviewutils.WebViewUtil;
import com.pritania.app.view.AlertDialog;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.MyWebView;
import com.pritania.app.products.uitls_product.GoodsConstants;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

/**
 * 这个用来用于WebView加载各类商品的搜索结果，
 * 包括裸石、镶嵌、宝石、玉器、空托、库存货等。
 * 1.显示WebView加载失败的刷新
 * 2.实现与web的交互
 */

public class GoodsSearchResultActivity extends BaseActivity implements PopUtils.SearchPopItemClickListener, VolleyUtils.OnDownDataCompletedListener {
    private static final String TAG = GoodsSearchResultActivity.class.getSimpleName();
    private String url;                     //网页地址
    private String json;                    //搜索的json串
    private AlertLoadingDialog mDialog;     //进度提示框
    /**
     * Set by an onReceivedError event and cleared by the refresh button. While it is true,
     * onPageFinished leaves the failure tip visible.
     */
    private boolean isLoadingFailed;//标记网页是否加载失败
    private boolean mIs_from_hp;//标记是否从产品选择界面进入，否，从主界面进入
    private Gson mGson;
    private AlertDialog mAlertDialog;//alertDialog
    /**
     * Same object as this, used inside the anonymous listeners and passed wherever a context or
     * listener is needed.
     */
    private GoodsSearchResultActivity self;
    /**
     * Chooses the search address and whether loads use GET (stock) or a POST (every other kind).
     */
    private int goods_type;
    /**
     * Read from the same goods_type extra as goods_type, but used only to decide where the back
     * button goes.
     */
    private int currentGoodsType;
    /**
     * True between onResume and onStop. While it is false, onEventMainThread handles only the
     * "finish" reload.
     */
    private boolean isCanOperate;

    TextView header_txt_title;
    LinearLayout header_ll_back;
    CheckBox mHeader_cb;

    TextView header_txt_back;

    MyWebView mWeb_webView;
    Button mWeb_btn_refresh;

    RelativeLayout mWeb_rl_tip;
    /**
     * Holds the most recently parsed page message. Dialog button listeners read it when clicked,
     * so a later event changes the callback or function name they send.
     */
    private JavascriptInterfaceBean mJavascriptInterfaceBean;
    /**
     * Passed to VolleyUtils as the action code and matched against action in onResponse.
     */
    private static final int GET_TEMP_EXPERIENCE = 100;//临时用户临时体验价格请求码
    private AlertLoadingDialog mLoadindDialog;//进度条弹框
    /**
     * Created on the first permission prompt and reused after that, with this activity as its item
     * listener.
     */
    private PopUtils mPopUtils;

    @Override
    protected int contentView() {
        // The layout must contain every id that the view injector looks up.
        return R.layout.activity_webview_search_result;
    }

    @Override
    protected void initViews() {
        super.initViews();
        self = this;
        //设置各个控件点击事件
        header_txt_title.setText("搜索结果");
        header_ll_back.setOnClickListener(this);
        mWeb_btn_refresh.setOnClickListener(this);
        // Shown at once, and dismissed only by an onPageFinished or onReceivedError event from the
        // page.
        mDialog = new AlertLoadingDialog(mContext);
        mDialog.builder().setCancelable(true).show();
        // The guard keeps a second register call for the same instance from being made.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Defaults to false when the extra is absent, in which case the back button just finishes.
        mIs_from_hp = getIntent().getBooleanExtra("isFrom_HP", false);
        mHeader_cb.setVisibility(View.GONE);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Falls back to an empty string when no token is stored, and is still sent in the request
        // map.
        String token = getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", "");
        //读取各配置值
        boolean isOnlineSearch = getIntent().getBooleanExtra("isOnlineSearch", false);
        getIntent().getBooleanExtra("isNewMenu", false);
        currentGoodsType = getIntent().getIntExtra("goods_type", 0);
        header_txt_back.setText(getString(R.string.search_supplier));
        //右上角的spotGoods
        mHeader_cb.setVisibility(View.GONE);
        mHeader_cb.setText(getString(R.string.fpSpotGoods));
        mHeader_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            }
        });
        // Replaces the default "搜索结果" title only when the extra is non-empty.
        String web_title = getIntent().getStringExtra("web_title");
        if (!TextUtils.isEmpty(web_title)) {
            header_txt_title.setText(web_title);
        }

        goods_type = getIntent().getIntExtra("goods_type", 0);
        getIntent().getIntExtra("goods_category", 0);
        //根据在线离线跳转类型跳转不同的webview
        if (isOnlineSearch) {
            url = HttpUrl.GEMS_LIST_OL;
        } else {
            url = HttpUrl.GEMS_LIST_IM;
        }
        //设置goods_type各类型搜索的地址
        switch (goods_type) {
            case GoodsConstants.GOODS_PARCEL:
                if (isOnlineSearch) {
                    url = HttpUrl.PARCEL_LIST_OL;
                } else {
                    url = HttpUrl.PARCEL_LIST_IM;
                }
                break;

            case GoodsConstants.GOODS_INLAYS:
                if (isOnlineSearch) {
                    url = HttpUrl.INLAYS_LIST_OL;
                } else {
                    url = HttpUrl.INLAYS_LIST_IM;
                }
                break;

            case GoodsConstants.GOODS_GEMS:
                if (isOnlineSearch) {
                    url = HttpUrl.GEMS_LIST_OL;
                } else {
                    url = HttpUrl.GEMS_LIST_IM;
                }
                break;

            case GoodsConstants.GOODS_JADES:
                if (isOnlineSearch) {
                    url = HttpUrl.JADE_LIST_OL;
                } else {
                    url = HttpUrl.JADE_LIST_IM;
                }
                break;

            case GoodsConstants.GOODS_INLAYS_EMPTY:
                if (isOnlineSearch) {
                    url = HttpUrl.INLAYS_EMPTY_LIST_OL;
                } else {
                    url = HttpUrl.INLAYS_EMPTY_LIST_IM;
                }
                break;
            case GoodsConstants.GOODS_STOCK://库存货搜索
                url = HttpUrl.STOCK_SEARCH;
                break;
        }
        // An absent map is replaced by an empty one. token, pageIndex 1 and pageSize 50 overwrite
        // any same keys from the caller, e.g. {"color":"red"} becomes
        // {"color":"red","token":…,"pageIndex":1,"pageSize":50}.
        Map<String, Object> requestMap = (Map<String, Object>) getIntent().getSerializableExtra("requestMap");
        if (null == requestMap) {
            requestMap = new HashMap<>();
        }
        requestMap.put("token", token);
        requestMap.put("pageIndex", 1);
        requestMap.put("pageSize", 50);
        LogUtils.e(TAG, "库存搜索地址：" + url);
        // Cookies are synced for this address before the settings are applied and the page is
        // loaded.
        WebViewUtil.synCookies(self, url, false);
        WebViewUtil.webSettings(self, mWeb_webView, url);
        // Exposes the object from CG_APP.getInstance to page scripts under the name CG_APP.
        mWeb_webView.addJavascriptInterface(CG_APP.getInstance(mContext, null), "CG_APP");
        mWeb_webView.setWebViewClient(new MyWebViewClient(self, 1, null));
        // Kept in a field because reloadSearch posts the same JSON again.
        json = new Gson().toJson(requestMap);
        try {
            // Stock stores the JSON in CustomApplication.stockMap under "wsparm" and loads the
            // page by GET. Other kinds post a form body params=<URL-encoded JSON> in UTF-8, e.g.
            // {"pageIndex":1} is sent as params=%7B%22pageIndex%22%3A1%7D.
            if (GoodsConstants.GOODS_STOCK == goods_type) {
                CustomApplication.stockMap.put("wsparm", json);
                mWeb_webView.loadUrl(url);
            } else {
                mWeb_webView.postUrl(url, EncodingUtils.getBytes("params=" + URLEncoder.encode(json, "UTF-8"), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(TAG, "异常：" + e.getMessage());
        }

    }

    @Override
    protected void onStop() {
        isCanOperate = false;
        super.onStop();
    }

    @Override
    protected void onResume() {
        isCanOperate = true;
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int resId_view = v.getId();
        switch (resId_view) {
            // Coming from product selection, the four product kinds store current_product and
            // return to MainActivity with the "cancel" extra. FLAG_ACTIVITY_CLEAR_TOP removes the
            // activities above it. Stock only finishes.
            case R.id.header_ll_back:
                if (mIs_from_hp) {
                    if (currentGoodsType == GoodsConstants.GOODS_INLAYS_EMPTY) {
                        SharePrefsUtil.getInstance().putString("current_product", "kongtuo");
                        Intent intent = new Intent();
                        intent.setClass(self, MainActivity.class);
                        intent.putExtra("cancel", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                    if (currentGoodsType == GoodsConstants.GOODS_INLAYS) {
                        SharePrefsUtil.getInstance().putString("current_product", "inlays");
                        Intent intent = new Intent();
                        intent.setClass(self, MainActivity.class);
                        intent.putExtra("cancel", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                    if (currentGoodsType == GoodsConstants.GOODS_GEMS) {
                        SharePrefsUtil.getInstance().putString("current_product", "gems");
                        Intent intent = new Intent();
                        intent.setClass(self, MainActivity.class);
                        intent.putExtra("cancel", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                    if (currentGoodsType == GoodsConstants.GOODS_PARCEL) {
                        SharePrefsUtil.getInstance().putString("current_product", "parcel");
                        Intent intent = new Intent();
                        intent.setClass(self, MainActivity.class);
                        intent.putExtra("cancel", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                    if (currentGoodsType == GoodsConstants.GOODS_STOCK) {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            // The flag is cleared so the next onPageFinished hides the tip, and the loading dialog
            // is shown again until the page reports back.
            case R.id.web_btn_refresh://webview重新刷新
                reloadSearch();
                isLoadingFailed = false;
                mDialog.show();
                break;
        }
    }

    /**
     * Loads the results again: stock by GET, every other kind by posting the search again.
     */
    private void reloadSearch() {
        if (GoodsConstants.GOODS_STOCK == goods_type) {
            mWeb_webView.loadUrl(url);
        } else {
            try {
                mWeb_webView.postUrl(url, EncodingUtils.getBytes("params=" + URLEncoder.encode(json, "UTF-8"), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                LogUtils.e(TAG, "异常：" + e.getMessage());
            }
        }
    }

    //事件监听
    public void onEventMainThread(JsonEvent jsonEvent) {
        // While the screen is stopped, only "finish" is acted on, reloading so the results are
        // current on return. Every other event is dropped.
        if (!isCanOperate) {
            String mFilter = jsonEvent.getmFilter();
            if (mFilter != null && mFilter.equals("finish")) {
                reloadSearch();
            }
            return;
        }
        String mFilter = jsonEvent.getmFilter();
        String json = jsonEvent.getJson();
        String token = jsonEvent.getToken();
        String callback = jsonEvent.getCallBack();
        // Both filter and json are required. The message is shown and nothing else happens when
        // either is null.
        if (mFilter == null || json == null) {
            showMsg("缺少参数");
            return;
        }
        if (mGson == null) {
            mGson = new Gson();
        }
        // The payload is parsed before dispatch. Its debug flag shows the raw JSON to the user.
        mJavascriptInterfaceBean = mGson.fromJson(json, JavascriptInterfaceBean.class);
        if (mJavascriptInterfaceBean.debug) {
            showMsg(json);
        }

        // finish, refresh, onPageFinished and the others are exact matches, but getToken and
        // stockParm match as substrings of the filter.
        if (mFilter.equals("finish") || mFilter.equals("refresh")) {
            reloadSearch();
        } else if (mFilter.contains("getToken")) {
            if (token != null && callback != null) {
                // Calls the page function named by callback with the token as a quoted string,
                // e.g. callback "setToken" and token "abc" give javascript:setToken('abc').
                mWeb_webView.loadUrl("javascript:" + callback + "('" + token + "')");
            }
        } else if (mFilter.equals("onPageFinished")) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            LogUtils.e(TAG, "加载网页完成");
            // The tip is hidden only when no load error was reported since the last refresh.
            if (!isLoadingFailed) {
                mWeb_rl_tip.setVisibility(View.GONE);
            }
        } else if (mFilter.equals("onReceivedError")) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            isLoadingFailed = true;
            // Shows the tip that holds the refresh button.
            mWeb_rl_tip.setVisibility(View.VISIBLE);
        } else if (mFilter.equals("Upgrade permissions")) {
            // Guests are told to sign in; other users get the search-permission popup.
            uploadFile();
        } else if (mFilter.equals("showAlertDialog")) {
            // A new dialog is built for each event. Each button is added only when the page gives
            // its text.
            final AlertDialog alertDialog = new AlertDialog(self);
            alertDialog.builder();
            alertDialog.setTitle(getString(R.string.prompt));
            if (!TextUtils.isEmpty(mJavascriptInterfaceBean.msg)) {
                alertDialog.setMsg(mJavascriptInterfaceBean.msg);
            }
            JsBean jsBean = new JsBean();
            jsBean.AlertVal = "1";
            jsBean.functionName = mJavascriptInterfaceBean.functionName;
            // Built now, so the confirm button sends the function name from this event. The cancel
            // button reads the bean when clicked.
            final String json1 = new Gson().toJson(jsBean);
            //确认
            if (!TextUtils.isEmpty(mJavascriptInterfaceBean.right_btn_text)) {
                alertDialog.setPositiveButton(mJavascriptInterfaceBean.right_btn_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends {"AlertVal":"1","functionName":…} to the page's getAlertVal as a
                        // single-quoted string. Cancel sends AlertVal "0".
                        mWeb_webView.loadUrl("javascript:getAlertVal('" + json1 + "')");
                    }
                });
            }
            //取消
            if (!TextUtils.isEmpty(mJavascriptInterfaceBean.left_btn_text)) { //alert提示
                alertDialog.setNegativeButton(mJavascriptInterfaceBean.left_btn_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JsBean jsBean = new JsBean();
                        jsBean.AlertVal = "0";
                        jsBean.functionName = mJavascriptInterfaceBean.functionName;
                        String json = new Gson().toJson(jsBean);
                        mWeb_webView.loadUrl("javascript:getAlertVal('" + json + "')");
                    }
                });
            }
            alertDialog.show();
        } else if (mFilter.contains("stockParm")) {
            LogUtils.e("stockParm", "callback=" + callback);
            if (!TextUtils.isEmpty(callback)) {
                // jsonEvent.map is turned into a string and passed quoted to the named page
                // function.
                mWeb_webView.loadUrl("javascript:" + callback + "('" + jsonEvent.map + "')");
            }
        } else if (mFilter.equals("confirm")) {
            // The confirm dialog is built once and reused; each event only replaces its message
            // and buttons.
            if (mAlertDialog == null) {
                mAlertDialog = new AlertDialog(mContext);
                mAlertDialog.builder();
            }
            mAlertDialog.setMsg(mJavascriptInterfaceBean.message + " ").setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mJavascriptInterfaceBean.callback != null) {
                        // The callback is called with 1 for confirm and 0 for cancel, posted to
                        // the web view's queue. A null callback sends nothing.
                        mWeb_webView.post(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.e("confirm", "callback=" + mJavascriptInterfaceBean.callback);
                                mWeb_webView.loadUrl("javascript:" + mJavascriptInterfaceBean.callback + "(1)");
                            }
                        });
                    }
                }
            }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mJavascriptInterfaceBean.callback != null) {
                        mWeb_webView.post(new Runnable() {
                            @Override
                            public void run() {
                                mWeb_webView.loadUrl("javascript:" + mJavascriptInterfaceBean.callback + "(0)");
                            }
                        });
                    }
                }
            }).show();
        }
    }

    //搜索权限弹框
    private void uploadFile() {
        // Only the exact name "guest" is blocked. An empty or missing name goes on to the popup,
        // which is anchored on the web view.
        String userName = SharePrefsUtil.getInstance().getString("USER_NAME");
        if (!TextUtils.isEmpty(userName) && userName.equals("guest")) {
            showMsg(getString(R.string.youNotSingIn));
            return;
        }
        if (mPopUtils == null) {
            mPopUtils = new PopUtils();
            mPopUtils.setSearchPopItemClickListener(self);
        }
        mPopUtils.showSearchPermissionPop(self, mWeb_webView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters first so no further page events reach this activity while it is torn down.
        EventBus.getDefault().unregister(this);
        //清除Cookie
        CookieSyncManager.createInstance(mContext);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        //释放WebView
        mWeb_webView.setWebChromeClient(null);
        mWeb_webView.setWebViewClient(null);
        mWeb_webView.getSettings().setJavaScriptEnabled(false);
        mWeb_webView.clearCache(true);
    }

    @Override
    public void searchPopItemClickListener(String flag) {
        // "pay" starts CommonUtils.payTemp and "upFile" opens CompleteFileActivity. A null or any
        // other flag is ignored.
        if (flag == null) {
            return;
        }
        if (flag.equals("pay")) {
            CommonUtils.payTemp("200", 6, Constants.ORDER_TYPE_TEMP);
        } else if (flag.equals("upFile")) {
            Intent intent = new Intent(self, CompleteFileActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 获取搜索权价格
     **/
    private void getSearchPermissionPrice() {
        // The token is sent both in the query string and in the map. The reply comes back to
        // onResponse under GET_TEMP_EXPERIENCE.
        mLoadindDialog = new AlertLoadingDialog(self);
        mLoadindDialog.builder();
        mAlertDialog.show();
        Map<String, Object> requestMap = new HashMap<>();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        requestMap.put("token", token);
        String url = HttpUrl.TEMP_EXPERIENCE + "?token=" + token;
        VolleyUtils.volleyRequest(self, url, requestMap, requestMap, Request.Method.GET, GET_TEMP_EXPERIENCE, self);
    }

    @Override
    public void onResponse(String s, int action, String data) {
        // The loading dialog is dismissed before the action is checked, so it closes for any
        // reply.
        if (mLoadindDialog != null) {
            mLoadindDialog.dismiss();
        }
        if (action == GET_TEMP_EXPERIENCE) {//获取搜索权价格
            // On a true result, PayActivity opens with intention "searchPermission" and total_fee
            // as the price. Otherwise the server's msg is shown.
            SimpleResultBean simpleResultBean = mGson.fromJson(data, SimpleResultBean.class);
            if (simpleResultBean.result) {
                Intent intent = new Intent(self, PayActivity.class);
                intent.putExtra("intention", "searchPermission");
                intent.putExtra("price", simpleResultBean.total_fee);
                startActivity(intent);
            } else {
                showMsg(simpleResultBean.msg);
            }
        }
    }

    @Override
    public void onFailure(String s, int action, String data) {
        if (mLoadindDialog != null) {
            mLoadindDialog.dismiss();
        }
        // Shows the failure text passed in data, whatever the action was.
        showMsg(data);
    }

    /**
     * Gson uses the field names as JSON keys, so renaming a field changes what getAlertVal
     * receives on the page.
     */
    class JsBean {
        public String AlertVal;
        public String functionName;
    }
}
