/*
 * Hosts a web page inside a BasePage view and bridges it to native dialogs, sharing, contact and
 * payment screens. The constructor inflates the web layout, binds its views, hides the title bar
 * and loads a fixed assistant URL. Unless that URL contains a given marker, it also registers a
 * CG_APP bridge under two JavaScript names and installs web and chrome clients. Requests reach
 * onEventMainThread as JsonEvent objects. It parses the JSON into mJavascriptInterfaceBean and
 * dispatches on the filter string, replying through javascript: URLs whose callback names
 * isJsFunctionName checks first. Sharing runs prepareShareInfo, sharePopItemClickListener,
 * downloadImages with onImageFinished counting results, then startToShare;
 * mJavascriptInterfaceBean, mDialog, mShare_text and mFileArrayList carry state between these
 * steps.
 */
package com.pritania.app.newmd.pages;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pritania.app.R;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.mainchat.JsonEvent;
import com.pritania.app.mainchat.ui.activity.MomentActivity;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.utils.CommonUtils;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.products.web_gems.model.JavascriptInterfaceBean;
import com.pritania.app.setting.CompleteFileActivity;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.setting.SearchSupplierActivity;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.utils.ContactUtil;
import com.pritania.app.utils.CustomShareUtil;
import com.pritania.app.utils.PermissionUtil;
import com.pritania.app.utils.PopUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.utils.webviewutils.CG_APP;
import com.pritania.app.utils.webviewutils.MyWebViewClient;
import com.pritania.app.utils.webviewutils.WebViewUtil;
import com.pritania.app.view.AlertDialog;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.MyWebView;
import com.pritania.app.widget.ShareDialog;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class pageZbpt extends BasePage implements PopUtils.SharePopItemClickListener, AlertDialogUtil.AlertDialogItemClickListener, PopUtils.SearchPopItemClickListener {
    /**
     * Log lines from this page are tagged with WebActivity's simple class name.
     */
    private static final String TAG = WebActivity.class.getSimpleName();
    MyWebView mWeb_webView;
    Button mWeb_btn_refresh;
    RelativeLayout mWeb_rl_tip;
    LinearLayout mWeb_parent_ll;
    private String web_url;
    private String web_data;
    /**
     * Gates onEventMainThread. While true, events are dispatched by filter; while false, only a
     * refresh event is honoured, and it reloads web_url.
     */
    private boolean isCanOperate = true;
    /**
     * Holds the most recently parsed request. Dialog buttons and the share steps read it later, so
     * a newer event replaces the data that those pending callbacks will see.
     */
    private JavascriptInterfaceBean mJavascriptInterfaceBean;
    private AlertDialog mAlertDialog;
    /**
     * Loading dialog created by the showLoadingDialog request. downloadImages shows it again
     * during image downloads, and startToShare or onImageFinished dismisses it.
     */
    private AlertLoadingDialog mDialog;
    private String[] mPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    private String[] mStoragePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private boolean mIsHavePermission;
    private boolean mStoragePermission;
    /**
     * Exchange rate cached by prepareShareInfo. Zero means not loaded yet, so a stored rate of 0
     * is read from settings again on every share.
     */
    private float mRate;
    /**
     * Local image files saved during the current download batch. mFinishedCount counts the
     * downloads that have ended, whether they succeeded or failed.
     */
    private ArrayList<File> mFileArrayList;
    private int mFinishedCount;
    /**
     * Text chosen in the share popup. startToShare copies it to the clipboard and passes it to
     * each share target.
     */
    private String mShare_text;
    /**
     * Request codes handed to AlertDialogUtil; onAlertDialogItemClick switches on them to tell
     * which dialog answered.
     */
    private static final int CONTACT_CSD = 2222;
    private boolean isCustomMsg;
    private String web_title;
    private PopUtils mPopUtils;
    private static final int SHARE_ALERTDIALOG_CODE = 22;
    private static final int ASSISTANT_JOID = 1100;
    private Gson gson;
    private AlertLoadingDialog mLoadindDialog;
    /**
     * Dismissed when the page reports onPageFinished or onReceivedError; the null checks cover the
     * case where it was never created.
     */
    private AlertLoadingDialog mNativeDialog;
    private boolean isStockDetail;
    private boolean mIsLoadFinished;
    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    ImageView mHeader_iv_img;
    TextView mHeader_tv_save;
    LinearLayout mHeader_ll_img;
    private LinearLayout topView;
    /**
     * Inflation and the first page load happen during construction, so the WebView starts loading
     * as soon as the page object exists.
     */
    public pageZbpt(Context context) {
        super(context);

        initview(R.layout.activity_web);
    }

    @Override
    public void initview(int layout) {
        // Inflated without a parent; getView hands this root to the host to attach.
        mView = View.inflate(mContext, layout, null);
        // R.id.title is not among the injected ids, so it is looked up directly from the inflated
        // root.
        topView = (LinearLayout) mView.findViewById(R.id.title);
        // Fills the header and web fields; this must run before mWeb_webView is used below.
        ButterKnife.inject(this, mView);
        topView.setVisibility(View.GONE);
        web_url = HttpUrl.WEB_ASSISTANTS;
        LogUtils.e(TAG, "加载网页地址：" + web_url);
        // Cookies are synced before loadUrl so that the first request carries them. isCustomMsg is
        // still false at this point.
        WebViewUtil.synCookies(mContext, web_url, isCustomMsg);
        WebViewUtil.webSettings(mContext, mWeb_webView, web_url);
        mWeb_webView.loadUrl(web_url);
        // For a URL containing the marker, no bridge and no custom clients are installed, so the
        // page runs with only the settings applied above.
        if (!web_url.contains("sassda")) {
            CG_APP cg_app = new CG_APP(mContext, web_data);
            // The same CG_APP instance is exposed under two names, so page scripts can call either
            // name.
            mWeb_webView.addJavascriptInterface(cg_app, "CG_APP");
            // APP js 对接名称
            mWeb_webView.addJavascriptInterface(cg_app, "YiYi_APP");
            mWeb_webView.setWebViewClient(new MyWebViewClient(mContext, 1, null));
            mWeb_webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // When web_title is null, the page's own title is shown. Concatenating with an
                    // empty string turns a null title into the text "null".
                    if (web_title != null) {
                        mHeader_txt_title.setText(web_title);
                    } else {
                        mHeader_txt_title.setText("" + title);
                    }
                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    mUploadCallbackAboveL = filePathCallback;
                    LogUtils.e(TAG, "onShowFileChooser");
                    boolean isVideo = false;
                    // FileChooserParams and getAcceptTypes are available from API 21 onward.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        String[] acceptTypes = fileChooserParams.getAcceptTypes();
                        if (acceptTypes != null) {
                            for (String acceptType : acceptTypes) {
                                LogUtils.e(TAG, "11--" + acceptType);
                                if (acceptType.contains("video")) {
                                    isVideo = true;
                                }
                            }
                        }
                    }
                    if (isVideo) {
                        try {
                            AlertDialogUtil.showAlertDialog(mContext, "提示", "请选取打开方式", "照相机", "本地文件", 1, new AlertDialogUtil.AlertDialogItemClickListener() {
                                @Override
                                public void onAlertDialogItemClick(boolean b, int requestCode) {

                                }
                            });
                        } catch (Exception e) {
                            showMsg("手机操作异常");
                        }
                    }
                    // A chooser callback has to be answered; passing null ends the request as
                    // cancelled.
                    filePathCallback.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                    return true;
                }

                // These overloads only store the callback in mUploadMessage; nothing in this class
                // answers it.
                public void openFileChooser(ValueCallback<Uri> uploadFile) {
                    LogUtils.e(TAG, "openFileChooser1");
                    mUploadMessage = uploadFile;
                }

                public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
                    LogUtils.e(TAG, "openFileChooser2");
                    mUploadMessage = uploadFile;
                }

                public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                    LogUtils.e(TAG, "openFileChooser3");
                    mUploadMessage = uploadFile;
                }
            });
        }
    }
    private ValueCallback<Uri> mUploadMessage;// 表单的数据信息
    private Uri imageUri;// 获取图片路径的uri
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private static final int FILECHOOSER_RESULTCODE = 1;
    private static final int GET_TEMP_EXPERIENCE = 100;
    private static final int VIDEO_REQUEST = 120;

    /**
     * Both filter and json must be non-null, otherwise only a missing-parameter message is shown.
     * Every branch reads the freshly parsed bean. Gson is created on first use and reused for
     * later events.
     */
    public void onEventMainThread(JsonEvent jsonEvent) {
        if (isCanOperate) {
            String filter = jsonEvent.getmFilter();
            String json = jsonEvent.getJson();
            if (filter != null && json != null) {
                if (gson == null) {
                    gson = new Gson();
                }
                mJavascriptInterfaceBean = gson.fromJson(json, JavascriptInterfaceBean.class);
                // When the page sets debug, the raw JSON is echoed to the user.
                if (mJavascriptInterfaceBean.debug) {
                    showMsg(json);
                }
                if (filter.equals("showInputBox")) {
                    // The popup is anchored to mWeb_parent_ll and needs mContext to be an
                    // Activity; the cast throws otherwise.
                    PopUtils.showCommentEdit((Activity) mContext, mWeb_parent_ll, mJavascriptInterfaceBean.placeholder, mJavascriptInterfaceBean.buttonText, new PopUtils.liveCommentResult() {
                        @Override
                        public void onResult(boolean onLine, String comment) {
                            // 输入内容作为 JS 字符串字面量传入，避免引号破坏脚本
                            if (isJsFunctionName(mJavascriptInterfaceBean.callback)) {
                                // For the comment He said "hi", quote produces "He said \"hi\"",
                                // so the call becomes cb("He said \"hi\"").
                                mWeb_webView.loadUrl("javascript:" + mJavascriptInterfaceBean.callback + "(" + JSONObject.quote(comment) + ")");
                            }
                        }
                    });
                } else if (filter.equals("newVebView")) {
                } else if (filter.equals("getData")) {
                    // Here the callback name comes from the event itself, not from the parsed
                    // bean.
                    if (isJsFunctionName(jsonEvent.getCallBack())) {
                        // String.valueOf turns a null web_data into "null", which quote then sends
                        // as the string literal "null".
                        mWeb_webView.loadUrl("javascript:" + jsonEvent.getCallBack() + "(" + JSONObject.quote(String.valueOf(web_data)) + ")");
                    }
                } else if (filter.contains("getToken")) {
                    String token = jsonEvent.getToken();
                    String callBack = jsonEvent.getCallBack();
                    // With no token, the page's callback is not called at all.
                    if (token != null && isJsFunctionName(callBack)) {
                        mWeb_webView.loadUrl("javascript:" + callBack + "(" + JSONObject.quote(token) + ")");
                    }
                } else if (filter.equals("confirm")) {
                    // Built once and reused; each confirm event sets a new message and new button
                    // handlers on the same dialog.
                    if (mAlertDialog == null) {
                        mAlertDialog = new AlertDialog(mContext);
                        mAlertDialog.builder();
                    }
                    // The appended space means a null message is displayed as "null ".
                    mAlertDialog.setMsg(mJavascriptInterfaceBean.message + " ").setPositiveButton(mContext.getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isJsFunctionName(mJavascriptInterfaceBean.callback)) {
                                // Posting runs loadUrl after the click handler returns. The
                                // callback gets 1 for confirm and 0 for cancel, and its name is
                                // read from whichever bean is current at click time.
                                mWeb_webView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mWeb_webView.loadUrl("javascript:" + mJavascriptInterfaceBean.callback + "(1)");
                                    }
                                });
                            }
                        }
                    }).setNegativeButton(mContext.getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isJsFunctionName(mJavascriptInterfaceBean.callback)) {
                                mWeb_webView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mWeb_webView.loadUrl("javascript:" + mJavascriptInterfaceBean.callback + "(0)");
                                    }
                                });
                            }
                        }
                    }).show();
                } else if (filter.equals("showAlertDialog")) {
                    // A fresh dialog is built for each request. The message is set only when
                    // non-empty, and each button is added only when its text is given, so with
                    // neither text no buttons are added here.
                    AlertDialog alertDialog = new AlertDialog(mContext);
                    alertDialog.builder();
                    alertDialog.setTitle(mContext.getString(R.string.prompt));
                    if (!TextUtils.isEmpty(mJavascriptInterfaceBean.msg)) {
                        alertDialog.setMsg(mJavascriptInterfaceBean.msg);
                    }
                    // The positive JSON captures functionName now, at event time. The negative
                    // JSON is built at click time from whatever bean is current then.
                    JsBean jsBean = new JsBean();
                    jsBean.AlertVal = "1";
                    jsBean.functionName = mJavascriptInterfaceBean.functionName;
                    Gson gson2 = new Gson();
                    final String positiveJson = gson2.toJson(jsBean);
                    if (!TextUtils.isEmpty(mJavascriptInterfaceBean.right_btn_text)) {
                        alertDialog.setPositiveButton(mJavascriptInterfaceBean.right_btn_text, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The JSON is wrapped in single quotes for getAlertVal. Gson drops
                                // null fields by default, so a null functionName gives
                                // getAlertVal('{"AlertVal":"1"}').
                                mWeb_webView.loadUrl("javascript:getAlertVal('" + positiveJson + "')");
                            }
                        });
                    }
                    if (!TextUtils.isEmpty(mJavascriptInterfaceBean.left_btn_text)) {
                        alertDialog.setNegativeButton(mJavascriptInterfaceBean.left_btn_text, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JsBean jsBean = new JsBean();
                                jsBean.AlertVal = "0";
                                jsBean.functionName = mJavascriptInterfaceBean.functionName;
                                Gson gson2 = new Gson();
                                String negativeJson = gson2.toJson(jsBean);
                                mWeb_webView.loadUrl("javascript:getAlertVal('" + negativeJson + "')");
                            }
                        });
                    }
                    alertDialog.show();
                } else if (filter.equals("showLoadingDialog")) {
                    // A new dialog is created only when none is showing, so repeated requests do
                    // not stack. The key listener lets the back key close it.
                    if (mDialog == null || !mDialog.isShowing()) {
                        String msg = mJavascriptInterfaceBean.msg;
                        boolean isCancelable = mJavascriptInterfaceBean.isCancelable;
                        mDialog = new AlertLoadingDialog(mContext);
                        mDialog.builder().setMsg(msg).setCancelable(isCancelable).show();
                        mDialog.show();
                        mDialog.setOnKeyListener(onKeyListener);
                    }
                } else if (filter.equals("dismissLoadingDialog")) {
                    // Does nothing when no loading dialog was created.
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                } else if (filter.equals("finish")) {
                } else if (filter.equals("onPageFinished")) {
                    if (mNativeDialog != null) {
                        mNativeDialog.dismiss();
                    }
                    mIsLoadFinished = true;
                    LogUtils.e(TAG, "加载网页完成");
                    // The tip layer is hidden once the page reports that loading completed.
                    mWeb_rl_tip.setVisibility(View.GONE);
                } else if (filter.equals("onReceivedError")) {
                    if (mNativeDialog != null) {
                        mNativeDialog.dismiss();
                    }
                    LogUtils.e(TAG, "加载网页失败");
                } else if (filter.equals("share")) {
                    // With a file_url but no copy_text, the file is downloaded and no popup opens.
                    // Otherwise, off Wi-Fi the user is asked first, with the answer arriving in
                    // onAlertDialogItemClick under SHARE_ALERTDIALOG_CODE; on Wi-Fi the share
                    // popup opens directly.
                    if (mJavascriptInterfaceBean.copy_text == null && mJavascriptInterfaceBean.file_url != null) {
                        CustomShareUtil customShareUtil = new CustomShareUtil();
                        String file_url = mJavascriptInterfaceBean.file_url;
                        customShareUtil.downFile(mContext, file_url);
                    } else if (!isWifi(mContext)) {
                        AlertDialogUtil.showAlertDialog(mContext, "流量提示", "当前正处于移动网络下，如立即分享会消耗您部分流量", "等待WLAN", "立即分享", SHARE_ALERTDIALOG_CODE, this);
                    } else {
                        prepareShareInfo();
                    }
                } else if (filter.equals("file_downed")) {
                    CustomShareUtil.shareFile(mContext, mJavascriptInterfaceBean.file_url, null);
                } else if (filter.equals("Upgrade permissions") || filter.equals("Upgrade permissions") || filter.equals("certCheck")) {
                } else if (filter.equals("contact_customer_service")) { // 联系客服
                    contactCustomerService();
                } else if (filter.equals("contact_seller")) { // 联系卖家
                } else if (filter.equals("product_detail_dealer")) { // 联系供应商
                    // The raw request JSON is forwarded unchanged to the supplier search screen.
                    contactDealer(json);
                } else if (filter.equals("buyNow")) {
                } else if (filter.equals("payment")) {
                    CommonUtils.payTemp("2000", 9, Constants.ORDER_TYPE_PAYMENT);
                } else if (filter.equals("showUser")) {
                }
            } else {
                showMsg("缺少参数");
            }
        } else {
            if (jsonEvent.getmFilter().equals("refresh")) {
                mWeb_webView.loadUrl(web_url);
            }
        }
    }

    /**
     * Accepts identifiers or dotted paths such as cb, $cb or app.cb_2. It rejects null, empty
     * text, a leading digit, spaces, parentheses and quotes, so alert(1);x fails. Only a plain
     * property path can reach the javascript: URLs built above.
     */
    private static boolean isJsFunctionName(String name) {
        return name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    }

    /**
     * The popup's result comes back through sharePopItemClickListener because this page registers
     * itself. other_info must be non-null, since its goods_type is read directly.
     */
    private void prepareShareInfo() {
        PopUtils popUtils = new PopUtils();
        if (mRate == 0) {
            SetHelper setHelper = new SetHelper(mContext);
            mRate = setHelper.GetSetting().Exchange;//汇率
        }
        mJavascriptInterfaceBean.rate = mRate;
        popUtils.setSharePopItemClickListener(this);
        popUtils.showShareEditPopupWindow((Activity) mContext, mWeb_parent_ll, mJavascriptInterfaceBean, mJavascriptInterfaceBean.other_info.goods_type);
    }

    /**
     * 联系供应商
     */
    private void contactDealer(String json) {
        // Only the exact name guest is blocked. A null or empty name skips the first condition and
        // opens the supplier search.
        String userName = SharePrefsUtil.getInstance().getString("USER_NAME");
        if (!TextUtils.isEmpty(userName) && userName.equals("guest")) {
            showMsg(mContext.getString(R.string.youNotSingIn));
        } else {
            Intent intent = new Intent(mContext, SearchSupplierActivity.class);
            intent.putExtra("otherProductData", json);
            intent.putExtra("type", "otherProduct");
            mContext.startActivity(intent);
        }
    }

    /**
     * 联系平台专员
     */
    private void contactCustomerService() {
        // The answer arrives in onAlertDialogItemClick with CONTACT_CSD; a true result requests
        // customer service with the stored token.
        AlertDialogUtil.showAlertDialog(mContext, mContext.getString(R.string.prompt), mContext.getResources().getString(R.string.inadequate_permission), mContext.getString(R.string.cancel), mContext.getString(R.string.confirm), CONTACT_CSD, this);
    }

    /**
     * Gson uses these field names as JSON keys exactly as written, so the page receives AlertVal
     * with a capital A.
     */
    class JsBean {
        public String AlertVal;
        public String functionName;
    }

    @Override
    public void initdata() {

    }

    @Override
    public View getView() {
        // Returns the root inflated in initview; it is null only if initview has not run.
        return mView;
    }

    /**
     * Returns true only when the active network is Wi-Fi. Having no active network counts as not
     * Wi-Fi, so offline users see the data warning.
     */
    protected boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * 分享弹出框点击回调
     *
     * @param shareText 分享文字
     */
    @Override
    public void sharePopItemClickListener(String shareText) {
        // Empty text does nothing. Without storage permission, only the permission dialog is
        // shown, and nothing here retries the download afterwards.
        if (!TextUtils.isEmpty(shareText)) {
            this.mShare_text = shareText;
            mStoragePermission = PermissionUtil.checkPermissionAllGranted((Activity) mContext, mStoragePermissions);
            if (mStoragePermission) {
                downloadImages(mJavascriptInterfaceBean);
            } else {
                PermissionUtil.showDialogForStoragePermission((Activity) mContext);
            }
        }
    }

    private void downloadImages(JavascriptInterfaceBean jsInterfaceBean) {
        // With a null or empty image list, nothing happens: no download, no dialog and no share
        // sheet.
        final int imageCount = jsInterfaceBean.images == null ? 0 : jsInterfaceBean.images.size();
        if (imageCount > 0) {
            if (mDialog != null) {
                mDialog.show();
            }
            // Reset for each batch; onImageFinished compares mFinishedCount against imageCount to
            // detect the end of the batch.
            mFileArrayList = new ArrayList<>();
            mFinishedCount = 0;
            for (int i = 0; i < imageCount; i++) {
                final int finalI = i;
                // Each image is fetched as bytes asynchronously. Files are added to the list in
                // completion order, which may differ from the URL order.
                Glide.with(mContext).load(jsInterfaceBean.images.get(i)).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                        try {
                            // A name like <millis>_2.jpg; the index keeps names distinct when two
                            // images finish within the same millisecond.
                            saveFileToSD(System.currentTimeMillis() + "_" + finalI + ".jpg", resource);//将图片保存到sd卡
                            LogUtils.e(TAG, "下载完毕：" + System.currentTimeMillis());
                        } catch (Exception exception) {
                            LogUtils.e(TAG, exception.getMessage());
                            showMsg("图片保存失败");
                        }
                        // Called whether or not saving succeeded, so the batch ends once every
                        // load has reported.
                        onImageFinished(imageCount);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        onImageFinished(imageCount);
                    }
                });
            }
            LogUtils.e(TAG, "开始分享：" + System.currentTimeMillis());
        }
    }

    /**
     * With 3 images and one failed load, the third call reaches 3 == 3 and shares the 2 saved
     * files. If all fail, the list is empty and only the loading dialog is closed.
     */
    private void onImageFinished(int imageCount) {
        mFinishedCount++;
        if (mFinishedCount == imageCount) {
            if (mFileArrayList.size() > 0) {
                startToShare(mFileArrayList);
            } else if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * 将图片转换成二进制数组后保存图片
     */
    public void saveFileToSD(String fileName, byte[] imageData) throws Exception {
        // When storage is not mounted, a toast is shown and no file is added, but the caller still
        // counts the image as finished.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) //如果sd卡存在
        {
            // Files go into a shareimgages folder under the external storage root, which is
            // created when missing.
            String path = Environment.getExternalStorageDirectory().getCanonicalPath() + "/shareimgages";
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs(); // 创建文件夹
            }
            // 写入到本地存储
            String filename = path + "/"+fileName;
            FileOutputStream outputStream = new FileOutputStream(filename);
            // finally closes the stream even when write throws; the exception then reaches
            // onResourceReady, which shows the failure message.
            try {
                outputStream.write(imageData);
            } finally {
                outputStream.close();
            }
            File file = new File(filename);
            // mFileArrayList must already have been created by downloadImages, or this add throws.
            mFileArrayList.add(file);
        } else {
            Toast.makeText(mContext, "SD卡不存在或者不可读写", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开始分享
     *
     * @param fileList 文件列表
     */
    public void startToShare(final List<File> fileList) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The share text is also placed on the clipboard, so the user can paste it where a target
        // ignores the text extra.
        clipboardManager.setText(mShare_text);
        final ShareDialog shareDialog = new ShareDialog(mContext, 0);
        shareDialog.setCancelButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        shareDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view1, int position, long id) {
                shareDialog.dismiss();
                // 遍历文件列表并转换成Uri对象
                ArrayList<Uri> imageUris = new ArrayList<>();
                // URIs are built at click time. A file that fails conversion is logged and
                // skipped, so the URI list can be shorter than the file list.
                for (int i = 0; i < fileList.size(); i++) {
                    try {
                        imageUris.add(CustomShareUtil.getFileUri(mContext,fileList.get(i)));
                    } catch (Exception e) {
                        LogUtils.e(TAG, "什么异常:" + e.getMessage());
                    }
                }
                // Each menu item is matched by its ItemText label against string resources, so the
                // labels must equal those resources exactly.
                HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);
                if (item.get("ItemText").equals(mContext.getString(R.string.share_pritania))) {
                    // The in-app moment share passes the original image URLs, not the local files,
                    // together with the share text.
                    if (AppUtils.isOnLine(mContext)) {
                        Intent intent = new Intent(mContext, MomentActivity.class);
                        if (mJavascriptInterfaceBean.images!= null && mJavascriptInterfaceBean.images.size() > 0) {
                            intent.putExtra("isShareImage", true);
                            intent.putExtra("shareImage", (Serializable) mJavascriptInterfaceBean.images);
                        }
                        if (mShare_text != null) {
                            intent.putExtra("isShareText", true);
                            intent.putExtra("shareToMoment", mShare_text);
                        }
                        mContext.startActivity(intent);
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.youNotSingIn), Toast.LENGTH_SHORT).show();
                    }
                } else if (item.get("ItemText").equals(mContext.getString(R.string.share_weChat))) {
                    // Sends every URI to a fixed component. startActivity throws
                    // ActivityNotFoundException when that component is not installed.
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                    intent.setComponent(comp);
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType("image/*");
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
                            imageUris);
                    intent.putExtra(Intent.EXTRA_TEXT, mShare_text);
                    mContext.startActivity(intent);
                } else if (item.get("ItemText").equals(mContext.getString(R.string.share_weChatMoment))) {
                    Intent shareIntent = new Intent();
                    ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                    shareIntent.setComponent(comp);
                    shareIntent.setType("image/*;text/plain");
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // Only the first URI is sent, so at least one file must have converted.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
                    shareIntent.putExtra("Kdescription", mShare_text);
                    mContext.startActivity(shareIntent);
                } else if (item.get("ItemText").equals(mContext.getString(R.string.share_qq))) {
                    Intent intent = new Intent();
                    ComponentName comp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                    intent.setComponent(comp);
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType("image/*;text/plain");
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
                            imageUris);
                    intent.putExtra("Kdescription", mShare_text);
                    mContext.startActivity(intent);
                } else if (item.get("ItemText").equals(mContext.getString(R.string.share_qqSpace))) {
                    Platform.ShareParams oks = new Platform.ShareParams();
                    oks.setTitle("");
                    oks.setText(mShare_text);//share_text
                    if (mJavascriptInterfaceBean.images != null) {   //分享网络图片时不要传本地图片，下端代码会自动去下载图片
                        int imgCount = mJavascriptInterfaceBean.images.size();
                        String[] imgs = new String[imgCount];
                        for (int i = 0; i < imgCount; i++) {
                            imgs[i] = mJavascriptInterfaceBean.images.get(i);
                        }
                        // Only the first network image URL is shared, as the existing comment
                        // explains for this target.
                        oks.setImageUrl(imgs[0]);
                    } else {
                        oks.setImageUrl(null);
                    }
                    oks.setUrl("");
                    Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                    qzone.share(oks);
                }
            }
        });
    }


    /**
     * Alert弹出框回调
     */
    @Override
    public void onAlertDialogItemClick(boolean b, int requestCode) {
        // b is the dialog's answer; requestCode identifies which dialog sent it.
        switch (requestCode) {
            case SHARE_ALERTDIALOG_CODE:
                if (b) {
                    prepareShareInfo();
                }
                break;
            case ASSISTANT_JOID:
                String key = SharePrefsUtil.getInstance().getString("USER_NAME");
                // A missing or guest name shows a login prompt whose listener opens login whatever
                // button is pressed. A logged-in true answer pays; a false answer contacts
                // customer service.
                if (key == null || key.equals("guest")) {//没有登录则弹出登录弹框
                    AlertDialogUtil.showAlertDialog(mContext, mContext.getString(R.string.prompt), mContext.getString(R.string.PleaseLoginFirst), mContext.getString(R.string.cancel), mContext.getString(R.string.confirm), 1, new AlertDialogUtil.AlertDialogItemClickListener() {
                        @Override
                        public void onAlertDialogItemClick(boolean b, int requestCode) {
                            Intent intent = new Intent(mContext, MyLoginActivity.class);
                            intent.putExtra("isHomePage_CHAT_LOGIN", true);
                            mContext.startActivity(intent);
                        }
                    });
                } else if (b) {
                    CommonUtils.payTemp(mAssistant_joid_price, 5, mAssistant_joid_order_type);
                    LogUtils.e(TAG, "支付内容：" + mAssistant_joid_price + ",--type:" + mAssistant_joid_order_type);
                } else {
                    ContactUtil.getInstance(mContext).getCSD(mContext, SharePrefsUtil.getInstance().getString("TOKEN"));
                }

                break;
            case CONTACT_CSD:
                if (b) {
                    if (requestCode == CONTACT_CSD) {
                        ContactUtil contactUtil = new ContactUtil(mContext);
                        contactUtil.getCSD(mContext, SharePrefsUtil.getInstance().getString("TOKEN"));
                    }
                }
                break;
        }

    }

    /**
     * Back on key-down closes the loading dialog. Returning false leaves the event to the dialog's
     * default handling.
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
            }
            return false;
        }
    };
    private String mAssistant_joid_price;
    private String mAssistant_joid_order_type;

    @Override
    public void searchPopItemClickListener(String text) {
        if (text == null) {
            return;
        }
        if (text.equals("pay")) {
            CommonUtils.payTemp("200", 6, Constants.ORDER_TYPE_TEMP);
        } else if (text.equals("upFile")) {
            Intent intent = new Intent(mContext, CompleteFileActivity.class);
            mContext.startActivity(intent);
        }
    }
}
