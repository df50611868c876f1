/*
 * Hosts a web page in a MyWebView and links the page to native features. initViews reads the
 * intent extras, sets up the header controls, and attaches the script interfaces and a chrome
 * client. It then loads the url, or posts it when the request is a stock-detail one. JsonEvent
 * posts from EventBus reach onEventMainThread, which dispatches on the filter string to dialogs,
 * sharing, uploads, payment and contact screens, and often answers the page with a "javascript:"
 * url. File-chooser callbacks are held in two fields until onActivityResult completes them.
 * Sharing runs as a chain: share event, optional network prompt, prepareShareInfo,
 * sharePopItemClickListener, downloadImages, saveFileToSD, startToShare.
 */
package com.pritania.app.products.web_gems.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.mainchat.JsonEvent;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.AssistantJoinBean;
import com.pritania.app.myorder.PayActivity;
import com.pritania.app.myorder.utils.CommonUtils;
import com.pritania.app.products.web_gems.model.JavascriptInterfaceBean;
import com.pritania.app.setting.CompleteFileActivity;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.setting.SearchSupplierActivity;
import com.pritania.app.socketUtils.WebSocketMsgUtil;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.ContactUtil;
import com.pritania.app.utils.CustomShareUtil;
import com.pritania.app.utils.FileUtil;
import com.pritania.app.utils.PermissionUtil;
import com.pritania.app.utils.PopUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.utils.webviewutils.CG_APP;
import com.pritania.app.utils.webviewutils.MyWebViewClient;
import com.pritania.app.utils.webviewutils.WebViewUtil;
import com.pritania.app.view.AlertDialog;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.MyWebView;
import com.pritania.app.widget.ShareSomething;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

/**
 * The class implements four listener interfaces so it can pass itself (mSelf) as the callback for
 * the share popup, alert dialogs, the search popup and Volley responses. Each answer comes back
 * through the matching overridden method further down.
 */
public class WebActivity extends BaseActivity implements PopUtils.SharePopItemClickListener, AlertDialogUtil.AlertDialogItemClickListener, PopUtils.SearchPopItemClickListener, VolleyUtils.OnDownDataCompletedListener {
    private final static String TAG = WebActivity.class.getSimpleName();


    /**
     * Request code for the chooser started by systemFileChoose. onActivityResult and
     * onActivityResultAboveL both match on it.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * what_flag passed with the Volley request in getSearchPermissionPrice. onResponse switches on
     * it.
     */
    private static final int GET_TEMP_EXPERIENCE = 100;

    /**
     * These view fields are package-private because WebActivity$$ViewInjector writes and clears
     * them directly.
     */
    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    ImageView mHeader_iv_img;
    TextView mHeader_tv_save;
    LinearLayout mHeader_ll_img;

    MyWebView mWeb_webView;
    Button mWeb_btn_refresh;
    RelativeLayout mWeb_rl_tip;
    LinearLayout mWeb_parent_ll;

    TextView mSharevideo;

    /**
     * When non-null, this intent title wins over the page's own title in onReceivedTitle.
     */
    private String web_title;

    private String web_url;
    /**
     * Output target for camera capture, prepared in systemFileChoose. It becomes the result when
     * the chooser returns without data, as happens after the camera writes to EXTRA_OUTPUT.
     */
    private Uri imageUri;
    /**
     * Handed to the CG_APP interface and returned, quoted, to the page on a "getData" event.
     */
    private String web_data;
    private boolean isCustomMsg;//是否发送自定义信息
    private Gson gson;
    /**
     * Holds the payload of the latest event. Button handlers read it when clicked, so they see the
     * fields of whichever event arrived last.
     */
    private JavascriptInterfaceBean mJavascriptInterfaceBean;
    private AlertDialog mAlertDialog;
    /**
     * Loading dialog shared by the show/dismissLoadingDialog events, the image download and the
     * back key.
     */
    private AlertLoadingDialog mDialog;
    private boolean isStockDetail;//论证 知识产权
    /**
     * Shown at start and on refresh. The onPageFinished and onReceivedError events dismiss it.
     */
    private AlertLoadingDialog mNativeDialog;//本地加载loading
    private boolean mIsLoadFinished;//网页是否加载完成
    private WebActivity mSelf;
    /**
     * Both lists are recreated by each downloadImages call and appended to by saveFileToSD. When
     * their size reaches the image count, sharing starts.
     */
    private ArrayList<File> mFileArrayList;
    private ArrayList<String> mFilePathList;
    private AlertLoadingDialog mLoadindDialog;
    /**
     * These codes go to AlertDialogUtil and come back as requestCode in onAlertDialogItemClick,
     * where they select the branch.
     */
    private static final int SHARE_ALERTDIALOG_CODE = 22;
    private static final int CONTACT_CSD = 2222;
    private String mShare_text;
    /**
     * Result of the last storage check in sharePopItemClickListener. onDestroy deletes the
     * share-image folder only when it is true.
     */
    private boolean mStoragePermission;
    /**
     * Cached exchange setting. It is loaded when still 0, so a stored setting of 0 is read again
     * on every share.
     */
    private float mRate;
    private static final int ASSISTANT_JOID = 1100;
    /**
     * Both fields are filled from the assistant-join response in onResponse and used when the user
     * confirms payment in the ASSISTANT_JOID dialog.
     */
    private String mAssistant_joid_order_type;
    private String mAssistant_joid_price;

    @Override
    protected int contentView() {
        return R.layout.activity_web;
    }

    /**
     * Picked in initViews by SDK level and checked all together in systemFileChoose.
     */
    private String[] mPermissions;

    private String[] mStoragePermissions;


    /**
     * The permission arrays are set first because any later chooser request reads them. The
     * EventBus registration is guarded with isRegistered so a repeat call does not register twice.
     */
    @Override
    protected void initViews() {
        super.initViews();

        super.initViews();

        // From API 33 image reads need READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE. The
        // camera permission is needed on both paths.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            mPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            mStoragePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            mPermissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};
            mStoragePermissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }


        mHeader_ll_back.setOnClickListener(this);

        mSelf = this;

        web_title = getIntent().getStringExtra("web_title");//设置标题
        web_url = getIntent().getStringExtra("web_url");//地址
        web_data = getIntent().getStringExtra("web_data");//发送数据
        isCustomMsg = getIntent().getBooleanExtra("web_isCustom_msg", false);//是否发送自定义数据
        isStockDetail = getIntent().getBooleanExtra("isStockDetail", false);//论证 版权数据

        String web_intent = getIntent().getStringExtra("web_intent");//处理标题栏右侧事件

        // The header's right-side controls depend on exact url equality with the constants. A
        // web_intent of "1" switches the icon to share, and a click on mHeader_ll_img is then
        // handled in onClick's header_ll_img case.
        if (web_url != null && web_url.equals(HttpUrl.WEB_ASSISTANTS)) {
            mHeader_tv_save.setVisibility(View.VISIBLE);
            mHeader_tv_save.setText("申请入驻");
            mHeader_tv_save.setOnClickListener(this);
        }
        if (web_url != null && web_url.equals(HttpUrl.WEB_NEWS)) {
            mHeader_iv_img.setVisibility(View.VISIBLE);
            mHeader_iv_img.setImageResource(R.drawable.more_);
            mHeader_ll_img.setOnClickListener(this);
        }
        if (!TextUtils.isEmpty(web_intent) && web_intent.equals("1")) {
            mHeader_iv_img.setImageResource(R.drawable.share_white);
            mHeader_ll_img.setOnClickListener(this);
        }

        mWeb_btn_refresh.setOnClickListener(this);

        if (!TextUtils.isEmpty(web_title)) {
            mHeader_txt_title.setText(web_title);
        }

        LogUtils.e(TAG, "加载网页地址：" + web_url);
        // Cookies are synced before the settings are applied and before the load, so the first
        // request already carries them.
        WebViewUtil.synCookies(mContext, web_url, isCustomMsg);
        WebViewUtil.webSettings(mContext, mWeb_webView, web_url);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The native loader is shown at once and can be cancelled by the user. mDialog is only
        // built here so that later events can show it without creating it first.
        mNativeDialog = new AlertLoadingDialog(mContext);
        mNativeDialog.builder().setCancelable(true).show();
        mDialog = new AlertLoadingDialog(mContext);
        mDialog.builder();

        // The interfaces and both clients are installed only when the url lacks this substring.
        // The same CG_APP object is exposed under two names, so page script may call either name.
        if (!web_url.contains("sassda")) {
            CG_APP mCG_APP = new CG_APP(mSelf, web_data);
            mWeb_webView.addJavascriptInterface(mCG_APP, "CG_APP");
            mWeb_webView.addJavascriptInterface(mCG_APP, "YiYi_APP");
            mWeb_webView.setWebViewClient(new MyWebViewClient(mContext, 1, null));
            mWeb_webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (web_title != null) {
                        mHeader_txt_title.setText(web_title);
                    } else {
                        mHeader_txt_title.setText("" + title);
                    }
                }

                @TargetApi(21)
                @Override
                public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallbacks,
                                                 final WebChromeClient.FileChooserParams fileChooserParams) {
                    mUploadCallbackAboveL = filePathCallbacks;
                    LogUtils.e(TAG, "onShowFileChooser");

                    boolean isVideo = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        String[] acceptTypes = fileChooserParams.getAcceptTypes();
                        if (acceptTypes != null) {
                            for (String s : acceptTypes) {
                                LogUtils.e(TAG, "11--" + s);
                                if (s.contains("video")) {
                                    isVideo = true;
                                }
                            }
                        }
                    }
                    try {

                        if (isVideo) {
                            AlertDialogUtil.showAlertDialog(mSelf, "提示", "请选取打开方式", "照相机", "本地文件", 1, new AlertDialogUtil.AlertDialogItemClickListener() {
                                @Override
                                public void onAlertDialogItemClick(boolean isConfirm, int requestCode) {
                                    if (isConfirm) {
                                        systemFileChoose("video/*");
                                    } else {
                                        recordVideo();
                                    }
                                }
                            });
                        } else {
                            systemFileChoose("image/*");
                        }

                    } catch (Exception e) {
                        showMsg("手机操作异常");
                    }
                    return true;
                }

                // These overloads are not overrides. WebView versions before 5.0 look them up by
                // name, and they fill mUploadMessage instead of the array callback. All three
                // request images whatever acceptType says.
                public void openFileChooser(ValueCallback<Uri> uploadMsgs) {
                    LogUtils.e(TAG, "openFileChooser1");
                    mUploadMessage = uploadMsgs;
                    systemFileChoose("image/*");
                }

                public void openFileChooser(ValueCallback<Uri> uploadMsgs, String acceptType) {
                    LogUtils.e(TAG, "openFileChooser2");
                    mUploadMessage = uploadMsgs;
                    systemFileChoose("image/*");
                }

                public void openFileChooser(ValueCallback<Uri> uploadMsgs, String acceptType,
                                            String capture) {
                    LogUtils.e(TAG, "openFileChooser3");
                    mUploadMessage = uploadMsgs;
                    systemFileChoose("image/*");
                }

            });
        }

        if (isStockDetail) {
            try {
                // Sends the stored "ss" value as a form body. URLEncoder turns a space into '+',
                // so a stored "a b" is sent as params=a+b. UTF-8 is always supported, so the catch
                // is not reached in practice.
                mWeb_webView.postUrl(web_url, EncodingUtils.getBytes("params=" + URLEncoder.encode(
                        SharePrefsUtil.getInstance().getString("ss"), "UTF-8"), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            mWeb_webView.loadUrl(web_url);
        }


        if (this.web_url.contains("player/v360")) {
            // The share-video button is made visible only for urls containing "player/v360". Its
            // listener below always shares web_url.
            mSharevideo.setVisibility(View.VISIBLE);
        }


        mSharevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomShareUtil.shareVideo(WebActivity.this, web_url);
            }
        });

    }

    /**
     * False between onPause/onStop and the next onResume. While false, onEventMainThread drops
     * every event except "refresh", which reloads web_url.
     */
    private boolean isCanOperate = true;

    @Override
    protected void onStop() {
        isCanOperate = false;
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isCanOperate = false;
    }

    @Override
    protected void onResume() {
        isCanOperate = true;
        super.onResume();
    }

    /**
     * 处理网页传来的事件
     *
     * @param event json数据
     */
    public void onEventMainThread(JsonEvent event) {
        // The "MainThread" suffix makes EventBus deliver on the UI thread, so the code can touch
        // views directly. Each event is parsed anew into the shared bean, and a missing filter or
        // json ends it with a toast.
        if (!isCanOperate) {
            if (event.getmFilter().equals("refresh")) {
                mWeb_webView.loadUrl(web_url);
            }
            return;
        }
        String mFilter = event.getmFilter();
        String json = event.getJson();
        if (mFilter == null || json == null) {
            showMsg("缺少参数");
            return;
        }
        // Created on first use and then reused for every event.
        if (gson == null) gson = new Gson();
        mJavascriptInterfaceBean = gson.fromJson(json, JavascriptInterfaceBean.class);

        /**
         * 调试模式 打印json
         */
        if (mJavascriptInterfaceBean.debug) {
            showMsg(json);
        }

        if (mFilter.equals("showInputBox")) {//社区评论
            // quote turns the comment into a valid script literal; for example, He said "hi"
            // becomes "He said \"hi\"".
            PopUtils.showCommentEdit(mSelf, mWeb_parent_ll, mJavascriptInterfaceBean.placeholder, mJavascriptInterfaceBean.buttonText, new PopUtils.liveCommentResult() {
                @Override
                public void onResult(boolean result, String comment) {
                    // 评论内容作为JS字符串字面量传入，避免引号破坏脚本
                    mWeb_webView.loadUrl("javascript:" + mJavascriptInterfaceBean.callback + "(" + JSONObject.quote(comment) + ")");
                }
            });

        } else if (mFilter.equals("newVebView")) {//启动webview
        } else if (mFilter.equals("getData")) {//发送webview信息
            if (event.getCallBack() != null) {
                // String.valueOf turns a null web_data into "null", so the page then receives the
                // four-letter string "null" and not an empty value.
                mWeb_webView.loadUrl("javascript:" + event.getCallBack() + "(" + JSONObject.quote(String.valueOf(web_data)) + ")");
            }


        } else if (mFilter.contains("getToken")) {//发送token
            // This branch matches with contains, so any filter containing "getToken" takes it.
            // Nothing is sent unless both token and callback are present.
            String token = event.getToken();
            String callBack = event.getCallBack();
            if (token != null && callBack != null) {
                mWeb_webView.loadUrl("javascript:" + callBack + "(" + JSONObject.quote(token) + ")");
            }


        } else if (mFilter.equals("confirm")) {//AlertDialog
            // The confirm dialog is built once and reused, and each event sets its message and
            // buttons again. The buttons read callback when clicked and post the script call to
            // the WebView's queue, answering 1 or 0.
            if (mAlertDialog == null) {
                mAlertDialog = new AlertDialog(mContext);
                mAlertDialog.builder();
            }
            mAlertDialog.setMsg(mJavascriptInterfaceBean.message + " ")
                    .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mJavascriptInterfaceBean.callback != null) {
                                mWeb_webView.post(new Runnable() {
                                    @Override
                                    public void run() {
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


        } else if (mFilter.equals("showAlertDialog")) {
            // A fresh dialog is made for each event, and the local name hides the field. A button
            // is added only when its text is non-empty. Both buttons call getAlertVal with JsBean
            // JSON in single quotes; for a functionName of f the positive button sends
            // '{"AlertVal":"1","functionName":"f"}'.
            AlertDialog mAlertDialog = new AlertDialog(this);
            mAlertDialog.builder();
            mAlertDialog.setTitle(getString(R.string.prompt));
            if (!TextUtils.isEmpty(mJavascriptInterfaceBean.msg)) {
                mAlertDialog.setMsg(mJavascriptInterfaceBean.msg);
            }

            JsBean mJsBean = new JsBean();
            mJsBean.AlertVal = "1";
            mJsBean.functionName = mJavascriptInterfaceBean.functionName;
            final String json1 = new Gson().toJson(mJsBean);

            if (!TextUtils.isEmpty(mJavascriptInterfaceBean.right_btn_text)) {
                mAlertDialog.setPositiveButton(mJavascriptInterfaceBean.right_btn_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mWeb_webView.loadUrl("javascript:getAlertVal('" + json1 + "')");
                    }
                });
            }

            if (!TextUtils.isEmpty(mJavascriptInterfaceBean.left_btn_text)) {
                mAlertDialog.setNegativeButton(mJavascriptInterfaceBean.left_btn_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JsBean mJsBean = new JsBean();
                        mJsBean.AlertVal = "0";
                        mJsBean.functionName = mJavascriptInterfaceBean.functionName;
                        String json = new Gson().toJson(mJsBean);
                        mWeb_webView.loadUrl("javascript:getAlertVal('" + json + "')");
                    }
                });
            }

            mAlertDialog.show();

        } else if (mFilter.equals("showLoadingDialog")) {
            // Replaces the current loader with a new one that carries the page's message and
            // cancelable flag. onKeyListener is attached so the back key dismisses it.
            if (mDialog != null) {
                String msg = mJavascriptInterfaceBean.msg;
                boolean isCancelable = mJavascriptInterfaceBean.isCancelable;
                mDialog.dismiss();
                mDialog = new AlertLoadingDialog(mContext);
                mDialog.builder().setMsg(msg).setCancelable(isCancelable).show();
                mDialog.show();
                mDialog.setOnKeyListener(onKeyListener);
            }

        } else if (mFilter.equals("dismissLoadingDialog")) {
            if (mDialog != null) {
                mDialog.dismiss();
            }

        } else if (mFilter.equals("finish")) {
            this.finish();

        } else if (mFilter.equals("onPageFinished")) {
            //关闭本地加载loading
            if (mNativeDialog != null) {
                // After the page reports it has finished, the native loader and the mWeb_rl_tip
                // layout are hidden.
                mNativeDialog.dismiss();
            }
            mIsLoadFinished = true;//网页加载完成，后续不需要弹出本地loading
            LogUtils.e(TAG, "加载网页完成");
            mWeb_rl_tip.setVisibility(View.GONE);
        } else if (mFilter.equals("onReceivedError")) {
            if (mNativeDialog != null) {
                mNativeDialog.dismiss();
            }
            LogUtils.e(TAG, "加载网页失败");


        } else if (mFilter.equals("share")) {//分享
            // A file_url with no copy_text downloads the file through CustomShareUtil. Any other
            // share asks first when not on Wi-Fi; the answer comes back as SHARE_ALERTDIALOG_CODE
            // in onAlertDialogItemClick.
            if (mJavascriptInterfaceBean.copy_text == null && mJavascriptInterfaceBean.file_url != null) {
                CustomShareUtil mCustomShareUtil = new CustomShareUtil();
                String file_url = mJavascriptInterfaceBean.file_url;//文件地址
                mCustomShareUtil.downFile(mSelf, file_url);
            } else {
                if (!isWifi(mSelf)) {
                    AlertDialogUtil.showAlertDialog(mSelf, "流量提示", "当前正处于移动网络下，如立即分享会消耗您部分流量", "等待WLAN", "立即分享", SHARE_ALERTDIALOG_CODE, mSelf);
                } else {
                    prepareShareInfo();
                }
            }
        } else if (mFilter.equals("file_downed")) {//文件下载完成
            // Shares the file named by the event's file_url.
            CustomShareUtil.shareFile(mSelf, mJavascriptInterfaceBean.file_url, null);//分享文件

        } else if (mFilter.equals("Upgrade permissions")) {
            // Opens the search-permission popup through uploadFile, subject to its guest check.
            uploadFile();

        } else if (mFilter.equals("Upgrade permissions")) {
            uploadFile();

        } else if (mFilter.equals("certCheck")) {//发起鉴定

        } else if (mFilter.equals("contact_customer_service")) { //联系在线客服
            // The dialog's answer arrives as CONTACT_CSD in onAlertDialogItemClick.
            contactCustomerService();
        } else if (mFilter.equals("contact_seller")) { //联系卖家

        } else if (mFilter.equals("product_detail_dealer")) { //联系经销商
            // Forwards the raw event json unchanged to the supplier search screen.
            contactDealer(json);


        } else if (mFilter.equals("buyNow")) {//产品立即购买


        } else if (mFilter.equals("payment")) {//本平台支付
            // Starts a payment with fixed arguments. The payment itself is handled in CommonUtils.
            CommonUtils.payTemp("2000", 9, Constants.ORDER_TYPE_PAYMENT);

        } else if (mFilter.equals("showUser")) {//显示用户

        }
    }

    private void contactDealer(String json) {
        // Only the exact name "guest" is refused. An empty or missing name still opens
        // SearchSupplierActivity with the product json.
        String userName = SharePrefsUtil.getInstance().getString("USER_NAME");
        if (TextUtils.isEmpty(userName) || !userName.equals("guest")) {
            Intent intent = new Intent(getApplicationContext(), SearchSupplierActivity.class);
            intent.putExtra("otherProductData", json);
            intent.putExtra("type", "otherProduct");
            this.startActivity(intent);
        } else {
            showMsg(getString(R.string.youNotSingIn));
        }
    }

    /**
     * 文件上传
     */
    private void uploadFile() {
        // Uses the same guest rule as contactDealer. The popup helper is created once with this
        // activity as listener, and the choice returns through searchPopItemClickListener.
        String userName = SharePrefsUtil.getInstance().getString("USER_NAME");
        if (TextUtils.isEmpty(userName) || !userName.equals("guest")) {
            if (mPopUtils == null) {
                mPopUtils = new PopUtils();
                mPopUtils.setSearchPopItemClickListener(mSelf);
            }
            mPopUtils.showSearchPermissionPop(mSelf, mWeb_webView);
        } else {
            showMsg(getString(R.string.youNotSingIn));
        }
    }

    private PopUtils mPopUtils;

    /**
     * 分享产品
     */
    private void prepareShareInfo() {

        // This local PopUtils is separate from the field. It needs the current bean, including a
        // non-null other_info. The text the user picks comes back through
        // sharePopItemClickListener.
        PopUtils mPopUtils = new PopUtils();
        if (mRate == 0) {
            mRate = new SetHelper(this).GetSetting().Exchange;
        }
        mJavascriptInterfaceBean.rate = mRate;

        mPopUtils.setSharePopItemClickListener(mSelf);
        mPopUtils.showShareEditPopupWindow(mSelf, mWeb_parent_ll, mJavascriptInterfaceBean, mJavascriptInterfaceBean.other_info.goods_type);
    }

    /**
     * 下载分享图片
     *
     * @param mJavascriptInterfaceBean
     */
    private void downloadImages(final JavascriptInterfaceBean mJavascriptInterfaceBean) {
        // Starts one Glide request per image url and saves each result as <millis>_<index>.jpg. It
        // passes imgSize - 1, the last index, so saveFileToSD compares against the count; with 3
        // images it passes 2 and sharing starts at the third saved file. Files are added in order
        // of completion, not by index.
        final int imgSize = mJavascriptInterfaceBean.images == null ? 0 : mJavascriptInterfaceBean.images.size();
        if (imgSize > 0) {
            if (mDialog != null) mDialog.show();
            mFileArrayList = new ArrayList<>();
            mFilePathList = new ArrayList<>();
            for (int i = 0; i < imgSize; i++) {
                final int finalI = i;
                Glide.with(mSelf)
                        .load(mJavascriptInterfaceBean.images.get(i))
                        .asBitmap()
                        .toBytes()
                        .into(new SimpleTarget<byte[]>() {
                            @Override
                            public void onResourceReady(byte[] er, GlideAnimation<? super byte[]> glideAnimation) {
                                try {
                                    saveFileToSD(System.currentTimeMillis() + "_" + finalI + ".jpg", er, imgSize - 1, finalI);
                                    LogUtils.e(TAG, "下载完毕：" + System.currentTimeMillis());
                                } catch (Exception e) {
                                    LogUtils.e(TAG, e.getMessage());
                                    if (mDialog != null) mDialog.dismiss();
                                }
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                // After a failed image the dialog closes, and the saved count
                                // stays below the image count, so startToShare is not reached.
                                if (mDialog != null) mDialog.dismiss();
                            }
                        });

            }
            // This log runs as soon as the requests are queued, before any image has arrived.
            LogUtils.e(TAG, "开始分享：" + System.currentTimeMillis());
        }
    }

    /**
     * The imgSize argument holds the last index, hence the + 1 check. The finally block closes the
     * stream even when the write throws, and the exception reaches onResourceReady, which logs it
     * and closes the dialog. Without mounted storage the method only shows a toast and adds no
     * file.
     */
    public void saveFileToSD(String filename, byte[] er, int imgSize, int finalI) throws Exception {
        String filePath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = FileUtil.appFilePath + "/shareimgages";
            File destDir = new File(path);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            filePath = path + "/" + filename;
            FileOutputStream mFileOutputStream = new FileOutputStream(filePath);
            try {
                mFileOutputStream.write(er);
            } finally {
                mFileOutputStream.close();
            }
            File mFile = new File(filePath);
            mFileArrayList.add(mFile);
            mFilePathList.add(filePath);

            if (mFileArrayList.size() == imgSize + 1) {
                startToShare(mFileArrayList);
            }

        } else {
            Toast.makeText(mSelf, "SD卡不存在或者不可读写", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 复制分享文字并分享已下载的图片
     *
     * @param mFileArrayList
     */
    public void startToShare(List<File> mFileArrayList) {
        // Copies mShare_text to the clipboard through the older text ClipboardManager, then shares
        // the paths gathered in mFilePathList.
        if (mDialog != null) mDialog.dismiss();
        //本地复制
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(mShare_text);
        //多张分享
        new ShareSomething(this).forShare(null, null, mFilePathList, null, " ", 0);
    }


    /**
     * Only one callback is expected to be pending. Each is nulled right after onReceiveValue so
     * WebView never gets a second answer for the same request.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // For the chooser, an array callback is handed to onActivityResultAboveL. The single-uri
        // callback falls back to imageUri when there is no data, for example after a camera
        // capture or a cancel. For video, a cancel answers with an empty array or Uri.EMPTY.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            Uri result = intent == null || resultCode != android.app.Activity.RESULT_OK ? null
                    : intent.getData();
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                LogUtils.e("result", result + "");
                if (result == null) {
                    mUploadMessage.onReceiveValue(imageUri);
                    mUploadMessage = null;
                    LogUtils.e("imageUri", imageUri + "");
                } else {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            }
        } else if (requestCode == VIDEO_REQUEST) {
            if (null == mUploadMessage && null == mUploadCallbackAboveL) {
                return;
            }
            Uri result = intent == null || resultCode != android.app.Activity.RESULT_OK ? null
                    : intent.getData();
            if (mUploadCallbackAboveL != null) {
                if (resultCode == RESULT_OK) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
                    mUploadCallbackAboveL = null;
                } else {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
                    mUploadCallbackAboveL = null;
                }
            } else if (mUploadMessage != null) {
                if (resultCode == RESULT_OK) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                } else {
                    mUploadMessage.onReceiveValue(Uri.EMPTY);
                    mUploadMessage = null;
                }
            }

        }
    }

    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // A multi-select fills results from ClipData, but a non-null dataString then replaces them
        // with that single uri. RESULT_OK with no intent, or with no uri at all, yields the
        // camera's imageUri. Any other result code yields an empty array.
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            results = resultCode == Activity.RESULT_OK ? new Uri[]{imageUri} : new Uri[]{};
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
    }

    private boolean mIsHavePermission;

    private void systemFileChoose(String type) {
        mIsHavePermission = PermissionUtil.checkPermissionAllGranted(mSelf, mPermissions);
        if (mIsHavePermission) {
            File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CG_APP");
            if (!imageStorageDir.exists())
                imageStorageDir.mkdirs();
            // Only the path is chosen here. The camera app creates the file when it writes to
            // EXTRA_OUTPUT.
            File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(mSelf, "com.pritania.app.FileProvider", file);
            } else {
                imageUri = Uri.fromFile(file);
            }

            final List<Intent> cameraIntents = new ArrayList<>();
            final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final PackageManager packageManager = this.getPackageManager();
            final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            // Makes one explicit capture intent for each camera activity, each writing to
            // imageUri. These are offered beside the GET_CONTENT picker inside one chooser.
            for (ResolveInfo res : listCam) {
                final String packageName = res.activityInfo.packageName;
                final Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                cameraIntents.add(intent);
            }
            final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
            galleryIntent.setType(type);
            Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
            startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
        } else {
            // When permission is missing, each pending callback is answered with null so the
            // WebView can open later chooser requests. The permission dialog is then shown.
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            PermissionUtil.showDialogForCameraAndStoragePermission(mSelf);
        }
    }

    @Override
    public void onClick(View v) {
        // A click on mHeader_ll_img shows the menu on the news url and otherwise calls the page's
        // Item_APP function. Refresh reloads the page and shows the native loader again until the
        // next page-finished or error event.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.header_ll_back://退出
                finish();
                break;
            case R.id.header_ll_img://分享
                if (web_url.equals(HttpUrl.WEB_NEWS)) {
                    PopUtils mPopUtils = new PopUtils();
                    mPopUtils.showRightMenuPup(mSelf, mHeader_iv_img);
                } else {
                    mWeb_webView.loadUrl("javascript:Item_APP()");
                }
                break;
            case R.id.header_tv_save://申请入驻
                assistantsJoin();
                break;
            case R.id.web_btn_refresh://刷新
                mWeb_webView.loadUrl(web_url);
                mIsLoadFinished = false;
                mNativeDialog.show();
                break;
        }
    }

    /**
     * 申请入驻
     */
    private void assistantsJoin() {
        // A null name or "guest" gets a login prompt, while any other name, including an empty
        // one, gets the permission dialog. Confirming there opens customer service with a null
        // token.
        String userName = SharePrefsUtil.getInstance().getString("USER_NAME");
        if (userName == null || userName.equals("guest")) {//没有登录
            AlertDialogUtil.showAlertDialog(mContext, getString(R.string.prompt),
                    getString(R.string.PleaseLoginFirst),
                    getString(R.string.cancel), getString(R.string.confirm), 1, new AlertDialogUtil.AlertDialogItemClickListener() {
                        @Override
                        public void onAlertDialogItemClick(boolean isConfirm, int requestCode) {
                            if (isConfirm) {
                                Intent intent = new Intent(mContext, MyLoginActivity.class);
                                intent.putExtra("isHomePage_CHAT_LOGIN", true);
                                WebActivity.this.startActivity(intent);
                            }
                        }
                    });
        } else {
            AlertDialogUtil.showAlertDialog(mContext, getString(R.string.prompt),
                    getString(R.string.inadequate_permission),
                    getString(R.string.cancel), getString(R.string.advisory), 2, new AlertDialogUtil.AlertDialogItemClickListener() {
                        @Override
                        public void onAlertDialogItemClick(boolean isConfirm, int requestCode) {
                            if (isConfirm) {
                                new ContactUtil(mContext).getCSD(mContext, null);
                            }
                        }
                    });
        }
    }

    /**
     * Returns false so the dialog still handles the key itself after mDialog is dismissed.
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
            return false;

        }
    };


    @Override
    public void onBackPressed() {
        // The first back press closes a visible loader and the next one leaves the activity. Page
        // history is not navigated.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Deletes the share images only when the last permission check allowed them. The WebView
        // is destroyed last, after the listeners are released.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PopUtils.release();
        if (mStoragePermission) {
            try {
                String shareimgages = FileUtil.appFilePath + "/shareimgages";
                CustomShareUtil.deleteFile(new File(shareimgages));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mWeb_webView.destroy();
    }

    /**
     * Gson writes these two fields as the keys of the getAlertVal payload, so renaming them
     * changes what the page receives.
     */
    class JsBean {
        public String AlertVal;
        public String functionName;
    }

    @Override
    public void sharePopItemClickListener(String text) {
        if (!TextUtils.isEmpty(text)) {//权限准备
            mShare_text = text;
            mStoragePermission = PermissionUtil.checkPermissionAllGranted(mSelf, mStoragePermissions);
            if (mStoragePermission) {
                downloadImages(mJavascriptInterfaceBean);
            } else {
                PermissionUtil.showDialogForStoragePermission(mSelf);
            }
        }
    }

    @Override
    public void onAlertDialogItemClick(boolean isConfirm, int requestCode) {
        // ASSISTANT_JOID checks login again. On confirm it pays with the price and type stored by
        // onResponse; otherwise it opens customer service with the saved token.
        switch (requestCode) {
            case SHARE_ALERTDIALOG_CODE:
                if (isConfirm) {
                    prepareShareInfo();
                }
                break;
            case CONTACT_CSD:
                if (isConfirm && requestCode == CONTACT_CSD) {
                    //跳转频道
                    new ContactUtil(mSelf).getCSD(mSelf, SharePrefsUtil.getInstance().getString("TOKEN"));
                }
                break;
            case ASSISTANT_JOID:
                String userName = SharePrefsUtil.getInstance().getString("USER_NAME");
                if (userName == null || userName.equals("guest")) {//没有登录
                    AlertDialogUtil.showAlertDialog(mContext, getString(R.string.prompt),
                            getString(R.string.PleaseLoginFirst),
                            getString(R.string.cancel), getString(R.string.confirm), 1, new AlertDialogUtil.AlertDialogItemClickListener() {
                                @Override
                                public void onAlertDialogItemClick(boolean isConfirm, int requestCode) {
                                    if (isConfirm) {
                                        Intent intent = new Intent(mContext, MyLoginActivity.class);
                                        intent.putExtra("isHomePage_CHAT_LOGIN", true);
                                        WebActivity.this.startActivity(intent);
                                    }
                                }
                            });
                } else {
                    if (isConfirm) {//确定付款
                        CommonUtils.payTemp(mAssistant_joid_price, 5, mAssistant_joid_order_type);
                        LogUtils.e(TAG, "支付内容：" + mAssistant_joid_price + ",--type:" + mAssistant_joid_order_type);
                    } else {//客服沟通
                        ContactUtil.getInstance(mSelf).getCSD(mSelf, SharePrefsUtil.getInstance().getString("TOKEN"));
                    }
                }
                break;
        }
    }

    @Override
    public void searchPopItemClickListener(String mFilter) {
        // A null choice is ignored. "pay" starts a fixed single payment and "upFile" opens
        // CompleteFileActivity.
        if (mFilter == null) return;
        if (mFilter.equals("pay")) {//单次付款
            CommonUtils.payTemp("200", 6, Constants.ORDER_TYPE_TEMP);
        } else if (mFilter.equals("upFile")) {//完善资料
            startActivity(new Intent(mSelf, CompleteFileActivity.class));
        }

    }


    /**
     * 获取体验价
     */
    private void getSearchPermissionPrice() {
        // The token goes both in the query string and in the params map. The reply arrives in
        // onResponse or onFailure under GET_TEMP_EXPERIENCE.
        mLoadindDialog = new AlertLoadingDialog(mSelf);
        mLoadindDialog.builder();
        mAlertDialog.show();
        Map<String, String> paramsMap = new HashMap<>();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        paramsMap.put("token", token);
        VolleyUtils.volleyRequest(mSelf, HttpUrl.TEMP_EXPERIENCE + "?token=" + token, paramsMap, paramsMap, Request.Method.GET, GET_TEMP_EXPERIENCE, mSelf);
    }

    @Override
    public void onFailure(String error_msg, int what_flag, String error_code) {
        // Shows error_code, not error_msg, as the toast text.
        if (mLoadindDialog != null) {
            mLoadindDialog.dismiss();
        }
        showMsg(error_code);
    }

    @Override
    public void onResponse(String sourceURL, int what_flag, String SourceJsonObj) {

        // The loader is dismissed before the switch, so it closes for every what_flag, even one
        // not handled below.
        if (mLoadindDialog != null) {
            mLoadindDialog.dismiss();
        }

        switch (what_flag) {
            case GET_TEMP_EXPERIENCE:
                SimpleResultBean mSimpleResultBean = WebSocketMsgUtil.mGson.fromJson(SourceJsonObj, SimpleResultBean.class);
                if (mSimpleResultBean.result) {//成功
                    Intent mIntent = new Intent(mSelf, PayActivity.class);
                    mIntent.putExtra("intention", "searchPermission");
                    mIntent.putExtra("Upgrade permissions", true);
                    mIntent.putExtra("price", mSimpleResultBean.total_fee);
                    startActivity(mIntent);
                } else {
                    showMsg(mSimpleResultBean.msg);
                }

                break;
            case 822:
                LogUtils.e(TAG, "周边配套：" + SourceJsonObj);
                AssistantJoinBean mAssistantJoinBean = WebSocketMsgUtil.mGson.fromJson(SourceJsonObj, AssistantJoinBean.class);
                if (mAssistantJoinBean.result) {
                    // Only the non-member branch stores the order type and price, converted to
                    // strings by + "". In the member branch the fields keep their earlier values.
                    if (mAssistantJoinBean.row.is_assistant) {//提示--资询（已经是入驻机构）
                        AlertDialogUtil.showAlertDialog(mSelf, mAssistantJoinBean.row.title, mAssistantJoinBean.row.content, "咨询", "", ASSISTANT_JOID, mSelf);
                    } else {//资询&&付款
                        AlertDialogUtil.showAlertDialog(mSelf, mAssistantJoinBean.row.title, mAssistantJoinBean.row.content, "咨询", "付款", ASSISTANT_JOID, mSelf);
                        mAssistant_joid_order_type = mAssistantJoinBean.row.order_type + "";
                        mAssistant_joid_price = mAssistantJoinBean.row.price + "";
                    }
                }

                break;
        }

    }

    /**
     * 录制视频
     */
    private void recordVideo() {
        // Without EXTRA_OUTPUT the recorder returns its uri in the result intent, which
        // onActivityResult reads under VIDEO_REQUEST.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        //设置视频录制的质量，0为低质量，1为高质量。
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        //设置视频最大允许录制的时长，单位为秒。
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        startActivityForResult(intent, VIDEO_REQUEST);
    }

    /**
     * Kept distinct from FILECHOOSER_RESULTCODE so onActivityResult can tell a recording from a
     * chooser result.
     */
    private static final int VIDEO_REQUEST = 120;

    /**
     * 联系在线客服
     */
    private void contactCustomerService() {
        // The answer returns as CONTACT_CSD, and on confirm onAlertDialogItemClick opens customer
        // service with the saved token.
        AlertDialogUtil.showAlertDialog(mSelf, getString(R.string.prompt), mContext.getResources().getString(R.string.inadequate_permission), getString(R.string.cancel), getString(R.string.confirm), CONTACT_CSD, mSelf);

    }
}
