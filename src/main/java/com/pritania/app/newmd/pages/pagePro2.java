/*
 * A pager page that shows a goods search in a web view and drives it through bridge messages. The
 * type number passed to the constructor (1 to 4) picks the goods kind in putLocalType. On its
 * first call only, initdata shows a loading dialog and calls initClick, which picks the URL for
 * that kind. initClick loads stock pages by GET and every other kind by a form POST with a JSON
 * params body. JsonEvent messages, delivered through EventBus on the main thread, then reload the
 * page, pass a token or stock parameters back to named JavaScript callbacks, toggle the error tip
 * and open the permission popup.
 */
package com.pritania.app.newmd.pages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.JsonEvent;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.myorder.PayActivity;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.utils.CommonUtils;
import com.pritania.app.products.web_gems.activity.GoodsSearchResultActivity;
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

public class pagePro2 extends BasePage implements PopUtils.SearchPopItemClickListener, VolleyUtils.OnDownDataCompletedListener, View.OnClickListener {
    /**
     * Only responses that carry this reTag are acted on in onResponse.
     */
    private static final int GET_TEMP_EXPERIENCE = 100;
    private static final String TAG = GoodsSearchResultActivity.class.getSimpleName();
    private LinearLayout topView;
    private int currentGoodsType;
    /**
     * When false, onEventMainThread ignores every filter except finish.
     */
    private boolean isCanOperate = true;
    private int goods_type;
    /**
     * The page type: 1 is empty mounts, 2 inlays, 3 gems and 4 parcel, mapped to goods types in
     * putLocalType.
     */
    private int mTyep = 1;

    private boolean mIs_from_hp;
    MyWebView mWeb_webView;//库存的
    Button mWeb_btn_refresh;
    RelativeLayout mWeb_rl_tip;

    /**
     * Makes sure initdata shows the dialog and starts the first load only once per page instance.
     */
    private boolean firstLoad = true;
    /**
     * The search parameters that initClick serializes. It stays null until then, and a null value
     * makes reloadSearch fall back to a GET.
     */
    private String json;


    /**
     * Keeps the default type 1, which means empty mounts.
     */
    public pagePro2(Context context) {
        super(context);
        initview(R.layout.activity_webview_search_result);
    }

    /*
        * 判断宝石大类的类型
        * **/
    public pagePro2(Context context, int mTyep) {
        super(context);
        // mTyep must be set before initview, because putLocalType reads it there.
        this.mTyep = mTyep;
        initview(R.layout.activity_webview_search_result);
    }
    @Override
    public void initview(int layoutId) {
        mView = View.inflate(mContext, layoutId, null);
        topView = (LinearLayout) mView.findViewById(R.id.title);
        // Views must be injected before mWeb_btn_refresh gets its listener below, and putLocalType
        // runs here so goods_type is set before initdata calls initClick.
        ButterKnife.inject(this, mView);
        topView.setVisibility(View.GONE);
        putLocalType();
        mWeb_btn_refresh.setOnClickListener(this);
        // The guard stops a second registration of the same page from making EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mIs_from_hp = true;
    }

    /*
    * 按商品类型加载库存搜索网页
    * */
    private void initClick() {
        // The token comes from the userinfo preferences; when it is absent, an empty string is
        // sent in the params.
        SharedPreferences userInfo = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String token = userInfo.getString("TOKEN", "");
        // The fallback URL for any goods type that no case below matches.
        url = HttpUrl.GEMS_LIST_OL;
        switch (goods_type) {
            case GoodsConstants.GOODS_GEMS:
                url = HttpUrl.GEMS_LIST_OL;
                break;
            case GoodsConstants.GOODS_PARCEL:
                url = HttpUrl.PARCEL_LIST_OL;
                break;
            case GoodsConstants.GOODS_JADES:
                url = HttpUrl.JADE_LIST_OL;
                break;
            case GoodsConstants.GOODS_INLAYS:
                url = HttpUrl.INLAYS_LIST_OL;
                break;
            case GoodsConstants.GOODS_INLAYS_EMPTY:
                url = HttpUrl.INLAYS_EMPTY_LIST_OL;
                break;
            case GoodsConstants.GOODS_STOCK:
                url = HttpUrl.STOCK_SEARCH;
                break;
        }
        // With token abc, Gson produces an object with OnShelves "1", token "abc", pageIndex 1 and
        // pageSize 50, with the keys in HashMap order.
        Map<String, Object> paramss = new HashMap<>();
        paramss.put("OnShelves", "1");
        paramss.put("token", token);
        paramss.put("pageIndex", 1);
        paramss.put("pageSize", 50);
        LogUtils.e(TAG, "库存搜索地址：" + url);
        // Cookies and web settings are applied for this URL before the bridge object and client
        // are attached and the first load starts.
        WebViewUtil.synCookies(mContext, url, false);
        WebViewUtil.webSettings(mContext, mWeb_webView, url);
        // Makes the CG_APP object reachable from the page's JavaScript under the name CG_APP.
        mWeb_webView.addJavascriptInterface(CG_APP.getInstance(mContext, null), "CG_APP");
        mWeb_webView.setWebViewClient(new MyWebViewClient(mContext, 1, null));
        json = new Gson().toJson(paramss);
        try {

            // For stock, the JSON is stored in CustomApplication.stockMap under wsparm and the
            // page is loaded by GET. Other kinds post the JSON as a URL-encoded params field.
            if (GoodsConstants.GOODS_STOCK == goods_type) {
                CustomApplication.stockMap.put("wsparm", json);
                mWeb_webView.loadUrl(url);
            } else
                mWeb_webView.postUrl(url, EncodingUtils.getBytes("params=" + URLEncoder.encode(json, "UTF-8"), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(TAG, "异常：" + e.getMessage());
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.web_btn_refresh://刷新
                reloadSearch();
                // The flag is cleared so that the next onPageFinished can hide the error tip
                // again. mDialog exists only after initdata has run.
                isLoadingFailed = false;
                mDialog.show();
                break;
        }
    }
    /**
     * Loads the results again: stock, or a tab with no search yet, by GET; every other kind by posting
     * the search again.
     */
    private void reloadSearch() {
        // json is null until initClick runs; in that case this path reloads with a GET.
        if (GoodsConstants.GOODS_STOCK == goods_type || json == null) {
            mWeb_webView.loadUrl(url);
        } else {
            try {
                mWeb_webView.postUrl(url, EncodingUtils.getBytes("params=" + URLEncoder.encode(json, "UTF-8"), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                LogUtils.e(TAG, "异常：" + e.getMessage());
            }
        }
    }

    private String url;
    private boolean isLoadingFailed;
    private AlertLoadingDialog mDialog;

    /**
     * Handles bridge messages delivered on the main thread. Each valid event replaces
     * mJavascriptInterfaceBean, which the callback click listeners read later, so a click always
     * acts on the latest message.
     */
    public void onEventMainThread(JsonEvent event) {
        if (isCanOperate) {//库存界面是否响应
            String filter = event.getmFilter();
            String json = event.getJson();
            // A message without a filter or JSON only shows a message to the user and changes no
            // state.
            if (filter != null && json != null) {
                if (mGson == null) {
                    mGson = new Gson();
                }
                mJavascriptInterfaceBean = mGson.fromJson(json, JavascriptInterfaceBean.class);//解析json
                // The debug flag inside the incoming JSON echoes the raw message back to the user.
                if (mJavascriptInterfaceBean.debug) showMsg(json);//用于调试打印json
                if (filter.equals("finish") || filter.equals("refresh")) {//刷新
                    reloadSearch();
                } else if (filter.contains("getToken")) {//把token回传给网页
                    String token = event.getToken();
                    String callBack = event.getCallBack();
                    // Only dotted identifiers are allowed, so the injected script holds nothing
                    // but a function reference and its argument.
                    if (token != null && callBack != null && isFunctionName(callBack)) {
                        // Gson quotes the token, so abc becomes the call cb("abc").
                        mWeb_webView.loadUrl("javascript:" + callBack + "(" + mGson.toJson(token) + ")");
                    }
                } else if (filter.equals("onPageFinished")) {//加载完成
                    if (mDialog != null) mDialog.dismiss();
                    LogUtils.e(TAG, "加载网页完成");
                    // After onReceivedError, the tip stays visible until the refresh button clears
                    // the flag.
                    if (!isLoadingFailed) {
                        mWeb_rl_tip.setVisibility(View.GONE);
                    }
                } else if (filter.equals("onReceivedError")) {
                    if (mDialog != null) mDialog.dismiss();
                    isLoadingFailed = true;
                    mWeb_rl_tip.setVisibility(View.VISIBLE);
                } else if (filter.equals("Upgrade permissions")) {//升级权限
                    uploadFile();
                } else if (filter.equals("confirm")) {
                    //不处理
                } else if (filter.equals("showAlertDialog")) {
                    //不处理
                } else if (filter.contains("stockParm")) {//把库存参数回传给网页
                    String callBack = event.getCallBack();
                    LogUtils.e("stockParm", "callback=" + callBack);
                    // event.map is turned into its toString text and then quoted as a JSON string.
                    // An empty or null callback skips the call.
                    if (!TextUtils.isEmpty(callBack) && isFunctionName(callBack)) {
                        mWeb_webView.loadUrl("javascript:" + callBack + "(" + mGson.toJson(String.valueOf(event.map)) + ")");
                    }
                }
            } else {
                showMsg("缺少参数");
            }

        } else {
            // While the page is inactive, only a finish message reloads the search.
            String filter = event.getmFilter();
            if (filter != null && filter.equals("finish")) {
                reloadSearch();
            }
        }
    }
    /**
     * The same rule as in the callback runnables: app.onDone passes, while 1x and f(1) fail.
     */
    private static boolean isFunctionName(String name) {
        return name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    }

    private AlertDialog mAlertDialog;
    private PopUtils mPopUtils;

    private void uploadFile() {
        String userName = SharePrefsUtil.getInstance().getString("USER_NAME");
        // Guest users get a not-signed-in message and no popup.
        if (!TextUtils.isEmpty(userName) && userName.equals("guest")) {//主要是判断是否是游客，游客的权限会有限制
            showMsg(mContext.getString(R.string.youNotSingIn));
            return;
        }
        // The popup helper is created once and then reused, with this page as its item listener.
        if (mPopUtils == null) {
            mPopUtils = new PopUtils();
            mPopUtils.setSearchPopItemClickListener(this);
        }
        // mContext is cast to an Activity here, because the popup is shown from it.
        mPopUtils.showSearchPermissionPop((Activity) mContext, mWeb_webView);
    }

    @Override
    public void searchPopItemClickListener(String position) {
        // position is a key string from the popup: pay starts a payment, upFile opens the file
        // form, and any other value does nothing.
        if (position == null) return;
        if (position.equals("pay")) {//补交费用
            CommonUtils.payTemp("200", 6, Constants.ORDER_TYPE_TEMP);
        } else if (position.equals("upFile")) {//补交资料
            mContext.startActivity(new Intent(mContext, CompleteFileActivity.class));
        }
    }
    @Override
    public void initdata() {
        // Later calls only clear the flag again, so switching back to this page keeps the loaded
        // content.
        if (firstLoad) {
            mDialog = new AlertLoadingDialog(mContext);
            mDialog.builder().setCancelable(true).show();
            initClick();
        }
        firstLoad = false;
    }
    @Override
    public View getView() {
        return mView;
    }
    private void putLocalType() {
        // Each type writes a product key to shared preferences and sets both type fields. Any
        // other value leaves them at 0.
        if (mTyep == 1) {
            SharePrefsUtil.getInstance().putString("current_product", "kongtuo");
            currentGoodsType = GoodsConstants.GOODS_INLAYS_EMPTY;
            goods_type = GoodsConstants.GOODS_INLAYS_EMPTY;//空托
        } else if (mTyep == 2) {
            SharePrefsUtil.getInstance().putString("current_product", "inlays");
            currentGoodsType = GoodsConstants.GOODS_INLAYS;
            goods_type = GoodsConstants.GOODS_INLAYS;//镶嵌
        } else if (mTyep == 3) {
            SharePrefsUtil.getInstance().putString("current_product", "gems");
            currentGoodsType = GoodsConstants.GOODS_GEMS;
            goods_type = GoodsConstants.GOODS_GEMS;//散货
        } else if (mTyep == 4) {
            SharePrefsUtil.getInstance().putString("current_product", "parcel");
            currentGoodsType = GoodsConstants.GOODS_PARCEL;
            goods_type = GoodsConstants.GOODS_PARCEL;
        }
    }
    private AlertLoadingDialog mLoadindDialog;
    public boolean isShow = false;
    /**
     * The last parsed bridge message. It is null until the first valid JsonEvent arrives and is
     * read by the click listeners in this package.
     */
    JavascriptInterfaceBean mJavascriptInterfaceBean;
    private Gson mGson;
    @Override
    public void onResponse(String url, int reTag, String res) {
        if (mLoadindDialog != null) mLoadindDialog.dismiss();
        if (reTag == GET_TEMP_EXPERIENCE) {
            SimpleResultBean simpleBean = mGson.fromJson(res, SimpleResultBean.class);
            if (simpleBean.result) {
                Intent intent = new Intent(mContext, PayActivity.class);
                intent.putExtra("intention", "searchPermission");
                intent.putExtra("price", simpleBean.total_fee);
                mContext.startActivity(intent);
            } else {
                showMsg(simpleBean.msg);
            }
        }
    }
    @Override
    public void onFailure(String val, int reTag, String error) {
        if (mLoadindDialog != null) mLoadindDialog.dismiss();
        showMsg(error);
    }

    /**
     * This is an inner class, so callers create it through a page, as page.new JsBean(). Its field
     * names become the JSON keys that getAlertVal receives.
     */
    class JsBean {
        public String AlertVal;
        public String functionName;
    }

}
