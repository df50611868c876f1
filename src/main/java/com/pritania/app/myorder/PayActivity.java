/*
 * Lets the user pay a supplier order through Alipay, WeChat or quick card payment; when the
 * "Upgrade permissions" extra is set, the user instead enters a free amount and remark that are
 * paid through WeChat. onCreate reads the intent extras and sets up the screen, and onViewClicked
 * records the chosen method and, on submit, starts the matching request through the IPay object or
 * GetPayOrderUtil. Results come back through the IPayView, OnPayListener, GetPayOrderListener and
 * Volley callbacks, through onActivityResult for the quick-pay SDK, and through onResume after the
 * Alipay web page. Success paths show a dialog whose click posts an EventBus event chosen by
 * payflag and finishes.
 */
package com.pritania.app.myorder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allinpay.appayassistex.APPayAssistEx;
import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.Constants;
import com.pritania.app.myorder.bean.AliPay;
import com.pritania.app.myorder.bean.QuickPay;
import com.pritania.app.myorder.bean.Response;
import com.pritania.app.myorder.bean.Supplier;
import com.pritania.app.myorder.bean.WeiChatPay;
import com.pritania.app.myorder.dialogs.DialogUtils;
import com.pritania.app.myorder.dialogs.PaysuccessTipesDialog;
import com.pritania.app.myorder.eventbean.OrderListEvent;
import com.pritania.app.myorder.eventbean.SpecialBidEvent;
import com.pritania.app.myorder.pay.OnPayListener;
import com.pritania.app.myorder.pay.WechatPayApplocation;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utils.mathUtils;
import com.pritania.app.myorder.utilslibary.util.AppUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.pritania.app.order.models.PayOrderBean;
import com.pritania.app.order.utils.GetPayOrderUtil;
import com.pritania.app.order.utils.WeChatPayUtil;
import com.pritania.app.socketUtils.WebSocketMsgUtil;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ypy.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity
        implements View.OnClickListener, IPayView, VolleyUtils.OnDownDataCompletedListener, OnPayListener,
        GetPayOrderUtil.GetPayOrderListener {
    /**
     * Read from the intent; the value 1 makes both success dialogs just finish without posting any
     * event or setting a result.
     */
    private int enterFlag = 0;
    /**
     * 结果请求来源 0：快速付款 1：支付宝
     */
    private int payResultFlag = 0;
    /**
     * Package-private so PayActivity$$ViewInjector can assign them; they are null after its reset.
     */
    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    TextView mAlipay;
    TextView mWechatpay;
    TextView mBankpay;
    Button mSubmit;
    TextView mPaymoney;
    TextView mOrdernum;
    WebView alipayweb;
    EditText mEt_amount;
    EditText mEt_comment;
    LinearLayout mLl_manual;
    LinearLayout mLl_automatic;
    TextView mTv_pay_tips;//审核用户付款提示
    /**
     * Same object as this, passed where GetPayOrderUtil and WeChatPayUtil take a context or
     * listener.
     */
    private PayActivity mSelf;

    /**
     * Caps the amount at eight integer digits and two decimals by rejecting keystrokes according
     * to the text already in the field.
     */
    private void setMoneyFilter() {

        mEt_amount.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only dest, the text before the edit, is measured, with dend as the insertion
                // point; returning "" drops the typed input, while null keeps it.
                String content = dest.toString();
                //判断是已经存在小数点
                if (content.contains(".")) {
                    int index = content.indexOf(".");
                    //插入值在小数点前，则要小于8位整数
                    if (dend < index) {
                        // dest "12345678.5" has its point at index 8, so a digit typed before the
                        // point is dropped; this caps the integer part at eight digits.
                        if (index >= 8) {
                            return "";
                        }
                    } else {//已经存在小数点，而且小数点后面只能是两位小数
                        // With dest "12.34" (point at index 2), a digit typed at the end has dend
                        // 5, and 5-2=3, so it is rejected; with "12.3", dend is 4 and the digit is
                        // accepted.
                        if (dend - index >= 3) {
                            return "";
                        }
                    }

                } else {
                    //不存在小数点，且插入的不是小数点，则长度不能大于8
                    if (!source.toString().equals(".")) {
                        // Without a point, "12345678" already has eight characters, so a ninth
                        // digit is dropped, but "." still passes to start the decimals.
                        if (content.length() >= 8) {
                            return "";
                        }
                    }
                }
                //总长度不大于11
                if (content.length() >= 11) {
                    // Eleven characters, for example "12345678.90", accept nothing further, not
                    // even a replacement of selected text.
                    return "";
                }
                //两者皆不符合
                return null;
            }
        }});
    }

    /**
     * When true, the manual layout is kept and submit goes to weChatPay instead of pay; initview
     * also uses it for the title, so it is read before initview runs.
     */
    private boolean mIUpPermission;//权限升级
    /**
     * When true, the amount is pre-filled as 500, the field cannot take focus, and the payment tip
     * is shown.
     */
    private boolean mIsCanNotEditPrice;//是否是替代鉴定

    @Override
    protected int contentView() {
        return R.layout.activity_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mSelf = this;

        setMoneyFilter();//设置给付款金额输入框设置金额输入过滤器
        mIUpPermission = getIntent().getBooleanExtra("Upgrade permissions", false);//权限升级
        mIsCanNotEditPrice = getIntent().getBooleanExtra("is_can_not_edit_price", false);//是否是替代鉴定
        if (mIsCanNotEditPrice) {
            mEt_amount.setText("500");
            mEt_amount.setFocusable(false);//禁止获取焦点
            mTv_pay_tips.setVisibility(View.VISIBLE);//审核用户付款提示
        }
        // Exactly one of mLl_manual and mLl_automatic is hidden, chosen by the upgrade flag.
        if (mIUpPermission) {
            mLl_automatic.setVisibility(View.GONE);
        } else {
            mLl_manual.setVisibility(View.GONE);
        }


        // Any exception here, for example a missing supplier extra, which initview dereferences on
        // every path, is only logged, and the steps after it, including creating pay, do not run.
        try {
            Intent intent = getIntent();

            supplier = (Supplier) intent.getSerializableExtra("supplier");
            payflag = intent.getIntExtra("payflag", 0);
            position = intent.getIntExtra("position", -1);
            pageFlag = getIntent().getIntExtra("pageFlag", 0);
            enterFlag = getIntent().getIntExtra("enterFlag", 0);
            order_type = intent.getStringExtra("order_type"); //get order type
            // The token from the userinfo preferences goes into the result-post URLs and their
            // parameters; an absent entry gives an empty string.
            SharedPreferences sh = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            token = sh.getString("TOKEN", "");
            LogUtils.w("enterflag=", enterFlag);
            initview();
            // Created last, with this activity passed in; pay(), weichatPay and aliypay all call
            // through it.
            pay = new Pay(this);
        } catch (Exception e) {
            LogUtils.e("pay", e.toString());
        }
    }

    /**
     * Called by startBrowser with the qr URL from getAliPayParmSuccess; it enables JavaScript,
     * file access and script-opened windows for that page.
     */
    private void initWebview(String url) {
        alipayweb.loadUrl(url);
        WebSettings webSettings = alipayweb.getSettings();
        webSettings.setJavaScriptEnabled(true);  //支持JS
        webSettings.setUseWideViewPort(true);  //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置字体编码
        webSettings.setDefaultTextEncodingName("utf-8");
        alipayweb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.w("WebActivity", "onPageStarted");
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.w("WebActivity", "onPageFinished");

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any scheme other than http or https, such as an app link, is handed to the
                // system with ACTION_VIEW instead of being loaded here; true is returned even when
                // no app can open it, while false lets the WebView load ordinary web pages itself.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                        return true;
                    }

                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtils.w("WebActivity", "onReceivedError");
            }


        });
        alipayweb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    LogUtils.w("WebActivity", "complete");
                } else {
                    LogUtils.w("WebActivity", "loading=" + newProgress);
                }

            }
        });
    }

    private Supplier supplier;
    private int payflag;
    private int position;
    private int pageFlag;
    private String order_type;

    private AlertLoadingDialog alertLoadingDialog;
    private String token;

    /**
     * Needs payflag and supplier read first. For payflag 5, 6 or 7, it shows the recharge title
     * and total price and returns before the order number is set; payflag 6 alone gets the extra
     * line of text.
     */
    private void initview() {
        // Alipay starts selected, matching the initial payMode of 0.
        selectedPay(true, false, false);
        alertLoadingDialog = new AlertLoadingDialog(this).builder().setMsg(getResources().getString(R.string.waiting));
        if (mIUpPermission) {
            mHeader_txt_title.setText(getResources().getString(R.string.orderlist_pay));
        } else {
            mHeader_txt_title.setText(getResources().getString(R.string.orderpay_title));
        }

        mHeader_ll_back.setOnClickListener(this);
        mAlipay.setSelected(true);
        if (payflag == 5 || payflag == 6 || payflag == 7) {
            mHeader_txt_title.setText("充值");
            mPaymoney.setText(getResources().getString(R.string.rmb_symbolno) + supplier.PayTotalPrice);
            mOrdernum.setText(payflag == 6 ? "付费获得查询权限！" : "");
            return;
        }

        mOrdernum.setText(getResources().getString(R.string.orderpay_num) + supplier.ID);

        // payflag 3 or 4 shows the total; payflag 1 shows PayTotalPrice minus PartPayPrice as
        // computed by mathUtils.getSubtractValue.
        if (payflag == 3 || payflag == 4) {
            mPaymoney.setText(getResources().getString(R.string.rmb_symbolno) + supplier.PayTotalPrice);
        } else {
            if (payflag == 1) {
                mPaymoney.setText(getResources().getString(R.string.rmb_symbolno) + mathUtils
                        .getSubtractValue(supplier.PayTotalPrice, supplier.PartPayPrice));
            } else {
                // Only "2", after trimming, selects PartPayPrice; an empty or any other value
                // shows the total.
                String payMethod = supplier.PayMethod.trim();// "":全额支付
                if ("2".equals(payMethod)) {
                    mPaymoney.setText(getResources().getString(R.string.rmb_symbolno) + supplier.PartPayPrice);
                } else {
                    mPaymoney.setText(getResources().getString(R.string.rmb_symbolno) + supplier.PayTotalPrice);
                }
            }

        }

    }

    /**
     * Only the back header is registered with this listener, in initview, so other ids fall
     * through.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            default:
                break;
        }

    }

    private IPay pay;
    //付款方式 0：支付宝、1：微信、2：银联
    private int payMode = 0;
    /**
     * Passed unchanged to APPayAssistEx.startPay as its server mode.
     */
    private String serverMode = "00";

    /**
     * Choosing a method only records payMode and the selection state; nothing is sent until
     * submit.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.alipay:
                payMode = 0;
                selectedPay(true, false, false);
                break;
            case R.id.wechatpay:
                payMode = 1;
                selectedPay(false, true, false);
                break;
            case R.id.bankpay:
                payMode = 2;
                selectedPay(false, false, true);
                break;
            case R.id.submit:
                if (mIUpPermission) {
                    weChatPay();
                } else
                    pay();
                break;
        }
    }

    /**
     * Validates the free amount and the remark, then asks GetPayOrderUtil for a WeChat order,
     * which is answered in getPayOrderSuccess or getPayOrderFailed.
     */
    private void weChatPay() {
        String priceStr = mEt_amount.getText().toString();
        String orderComment = mEt_comment.getText().toString();
        // An empty field or exactly "0" is stopped here; "0.5" and "1" pass this check and are
        // stopped below by the price <= 1 rule.
        if (TextUtils.isEmpty(priceStr) || priceStr.equals("0")) {
            ToastUtils.showShort("请输入金额");
            return;
        }
        double price = 0;
        // parseDouble rejects text such as a lone ".", which the money filter allows, so that text
        // ends in the catch.
        try {
            price = Double.parseDouble(priceStr);
            if (price <= 1) {
                ToastUtils.showShort("输入金额需要大于1");
                return;
            }
        } catch (Exception e) {
            ToastUtils.showShort("请输入金额");
            return;
        }
        if (TextUtils.isEmpty(orderComment)) {
            ToastUtils.showShort("请输入付款备注");
            return;
        }

        // 金额换算为分
        GetPayOrderUtil.getInstance(mSelf).getPayOrder("wxPay", "" + Math.round(price * 100), orderComment);
        // This listener is cleared again in onDestroy.
        GetPayOrderUtil.getInstance(mSelf).setGetPayOrderListener(mSelf);
    }

    /**
     * Method of the last pay() submit, or -1 before any; onResume runs its Alipay follow-up only
     * when this is 0.
     */
    private int alipayflag = -1;

    private void pay() {

        // The assignment records the submitted method for onResume before branching on it.
        switch (alipayflag = payMode) {
            case 0:
                if (!AppUtils.isInstallApp("com.eg.android.AlipayGphone")) {
                    showMsg("支付宝程序未安装，请安装支付宝app！");
                    return;
                }
                // Re-armed on each Alipay submit, so the next onResume shows the follow-up dialog
                // once for this attempt.
                isFirstAlipay = true;
                aliypay();
                break;
            case 1:
                if (!AppUtils.isInstallApp("com.tencent.mm")) {
                    showMsg("微信程序未安装，请安装微信app！");
                    return;
                }
                weichatPay();
                break;
            case 2:
                // No installed-app check is made for quick pay.
                pay.getQuickpayParm(supplier.ID, order_type);

                break;
        }

    }

    private void weichatPay() {
        pay.getWechatpayParm(supplier.ID, order_type);

    }

    private void aliypay() {
        pay.getAlipayParm(supplier.ID, order_type);

    }


    /**
     * Every caller passes exactly one true flag, so one method view appears selected.
     */
    private void selectedPay(boolean isAlipay, boolean isWeichatpay, boolean isQuickpay) {
        mAlipay.setSelected(isAlipay);
        mWechatpay.setSelected(isWeichatpay);
        mBankpay.setSelected(isQuickpay);
    }

    /**
     * Set from the quick-pay parameters in getQuickPayParmSuccess; pickupUrl(...) posts the SDK
     * result to it, and it is null if that callback has not run.
     */
    private String pickupUrl;
    /**
     * Target of AlipayUrl, which appends the token as a query parameter.
     */
    private final String ALIPAYRESULTURL = Constants.Url + "notices";


    /**
     * Cleared by the first onResume, so the resume that follows onCreate never triggers the Alipay
     * follow-up.
     */
    private boolean isFirst = true;
    private String payData;
    private boolean isFirstAlipay = true;

    /**
     * Handles the quick-pay SDK result: the extra "result" is a JSON string carrying
     * allinpay_pay_res for a payment, or allinpay_auth_res otherwise.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 通联快速付款结果
        if (1356 == requestCode && data != null) {
            String payRes = null;
            String resultName = null;
            try {
                LogUtils.w("onActivityResult", data.getExtras().getString("result"));
                resultName = data.getExtras().getString("result");
                JSONObject jsonObject = new JSONObject(resultName);
                // The three getString calls only check that these keys exist; a missing one throws
                // into the catch, but payRes is already set by then.
                if (!TextUtils.isEmpty(resultName) && resultName.contains("allinpay_pay_res")) {//直接付款
                    payRes = jsonObject.getString("allinpay_pay_res");
                    jsonObject.getString("payAmount");
                    jsonObject.getString("payTime");
                    jsonObject.getString("payOrderId");
                } else {
                    payRes = jsonObject.getString("allinpay_auth_res");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // allinpay_pay_success posts the result to pickupUrl and shows the success dialog; "1"
            // counts as a cancel; null or any other value is a failure.
            if (payRes != null && payRes.equals("allinpay_pay_success")) {
                Toast.makeText(this, getResources().getString(R.string.orderpay_success), Toast.LENGTH_SHORT).show();
                pickupUrl(handlerJson(resultName));
                paySuccess(resultName);
            } else if (payRes != null && payRes.equals("1")) {
                Toast.makeText(this, getResources().getString(R.string.orderpay_canceled), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getResources().getString(R.string.orderpay_faild), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 用网页加载http协议url
     */
    private void startBrowser(String url) {

        initWebview(url);


    }

    /**
     * Shared success path for quick pay and WeChat's payOk. For payflag 5, 6 or 7, a plain dialog
     * just finishes; 7 gets the resource tip, and 5 and 6 get the review text.
     */
    private void paySuccess(String result) {

        if (payflag == 5 || payflag == 6 || payflag == 7) {
            showSuccess(payflag != 5 && payflag != 6 ? getString(R.string.UP_pay_result_tips) :
                    "您已付款成功，系统将在一个工作日内审核");
            return;
        }

        // The click decides what is posted: nothing when enterFlag is 1, SpecialBidEvent(6) for
        // payflag 3, SpecialBidEvent(4) with position for 4, and otherwise an OrderListEvent.
        DialogUtils.createPaysuccessDialog(this, new PaysuccessTipesDialog.onClickListener() {

                    @Override
                    public void onClick() {


                        if (enterFlag == 1) {
                            finish();
                        } else {
                            if (payflag == 3) {
                                SpecialBidEvent event = new SpecialBidEvent(6);
                                EventBus.getDefault().post(event);
                                finish();
                            } else if (payflag == 4) {
                                SpecialBidEvent event = new SpecialBidEvent(4);
                                event.position = position;
                                EventBus.getDefault().post(event);
                                finish();
                            } else {
                                OrderListEvent event = new OrderListEvent();
                                // payflag 0 maps to flag 11, 1 to 13, and any other value reaching
                                // here, such as 2, to 14.
                                if (payflag == 0) {
                                    event.flag = 11;
                                } else if (payflag == 1) {
                                    event.flag = 13;
                                } else {
                                    event.flag = 14;
                                }

                                event.position = position;
                                event.supplier = supplier;
                                event.pageFlag = pageFlag;
                                EventBus.getDefault().post(event);
                                Intent data = new Intent();
                                // Result code 1 with an empty Intent goes back to the caller
                                // before finishing.
                                setResult(1, data);
                                finish();
                            }

                        }
                    }
                }, "提示", "您已付款成功，请勿重复支付！", true
        ).show();


    }

    /**
     * Tip dialog whose only action is finish; it serves the payflag 5, 6 and 7 outcomes.
     */
    private void showSuccess(String tips) {

        DialogUtils.createPaysuccessDialog(this, new PaysuccessTipesDialog.onClickListener() {

                    @Override
                    public void onClick() {

                        finish();
                    }
                }, "提示", tips, false
        ).show();
    }

    /**
     * 小额快速付款
     */
    private void pickupUrl(Map<String, String> param) {

        // payResultFlag 0 only changes the label onResponse logs; the same map is passed as both
        // map arguments of normalRequest.
        payResultFlag = 0;
        VolleyUtils.normalRequest(this, pickupUrl + "?token=" + token,
                param, param, Request.Method.POST,
                133, this);

    }

    /**
     * 支付宝
     */
    private void AlipayUrl(Map<String, String> param) {

        // Same as pickupUrl(...), but posts to ALIPAYRESULTURL and marks the response as the
        // Alipay one.
        payResultFlag = 1;
        VolleyUtils.normalRequest(this, ALIPAYRESULTURL + "?token=" + token,
                param, param, Request.Method.POST,
                1, this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing the listener stops GetPayOrderUtil from calling back into this activity after
        // it is destroyed.
        GetPayOrderUtil.getInstance(this).setGetPayOrderListener(null);
    }

    /**
     * Order id kept from the Alipay parameters for pay.getAlipayResult in onResume; null if those
     * parameters never arrived.
     */
    private String aliyNoticeID;

    @Override
    public void getAliPayParmSuccess(String parm) {
        LogUtils.w("getAliPayParmSuccess", parm);
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<Response<AliPay>>() {
            }.getType();
            Response<AliPay> response1 = gson.fromJson(parm, type);
            if ("true".equals(response1.result)) {
                Log.w("onResponse", response1.result);
                aliyNoticeID = response1.data.orderid;
                startBrowser(response1.data.qr);
            } else {

                ToastUtils.showShort(response1.msg);
            }

        } catch (Exception e) {
            ToastUtils.showShort(getResources().getString(R.string.orderpay_parmfaild));
            e.printStackTrace();
        }
    }

    @Override
    public void getWeChatPayParmSuccess(String parm) {
        LogUtils.w("getWeChatPayParmSuccess", parm);
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<Response<String>>() {
            }.getType();
            Response<String> response = gson.fromJson(parm, type);
            // data is itself a JSON string, so it is parsed a second time into WeiChatPay before
            // result is checked.
            WeiChatPay weiChatPay = new Gson().fromJson(response.data, WeiChatPay.class);
            if ("true".equals(response.result)) {
                // This activity is passed as the OnPayListener, whose payOk, payCancel and
                // payError methods are defined below.
                WechatPayApplocation.pay(this, weiChatPay.appid, weiChatPay.sign, this,
                        weiChatPay.partnerid, weiChatPay.packageX, weiChatPay.noncestr, weiChatPay.timestamp, weiChatPay
                                .prepayid);

            } else {

                ToastUtils.showShort(response.msg);
            }

        } catch (Exception e) {
            ToastUtils.showShort(getResources().getString(R.string.orderpay_parmfaild));
            e.printStackTrace();
        }

    }

    @Override
    public void getQuickPayParmSuccess(String parm) {

        Type type = new TypeToken<Response<QuickPay>>() {
        }.getType();
        Response<QuickPay> response = new Gson().fromJson(parm, type);
        if ("true".equals(response.result)) {
            pickupUrl = response.data.pickupUrl;
            LogUtils.w("pickupUrl=", pickupUrl);
            // The whole data object is serialized back to JSON for the SDK, along with serverMode
            // and the app's file provider authority.
            APPayAssistEx.startPay(this, new Gson().toJson(response.data), serverMode, "com.pritania.app.fileProvider");
        } else {
            ToastUtils.showShort(response.msg);
        }

    }

    /**
     * alertLoadingDialog is built in initview, so these two rely on it having run.
     */
    @Override
    public void showLoading() {
        alertLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        alertLoadingDialog.dismiss();
    }

    @Override
    public void onFaild(String msg) {
        ToastUtils.showShort(msg);
    }

    private boolean alipaySuccess = false;

    @Override
    public void getAliPayResult(String result) {
        LogUtils.w("getAliPayResult=", result);
        Type type = new TypeToken<Response>() {
        }.getType();
        Response response = new Gson().fromJson(result, type);
        if ("true".equals(response.result)) {
            alipaySuccess = true;
        } else {
            ToastUtils.showShort(response.msg);

        }

    }

    /**
     * Builds the cgPayType, cgOrderId and token form and posts it through AlipayUrl.
     */
    private void getPayResult(String paytype, String id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("cgPayType", paytype);
        param.put("cgOrderId", id);
        param.put("token", token);
        AlipayUrl(param);
    }

    @Override
    public void onResponse(String TAG, int tag, String response) {
        if (payResultFlag == 1) {
            LogUtils.w("onResponse-alipay=", response);
        } else {
            LogUtils.w("onResponse-quickpay=", response);
        }
    }

    @Override
    public void onFailure(String TAG, int code, String error) {
        showMsg(error);
    }

    /**
     * 快速付款参数
     */
    private HashMap<String, String> handlerJson(String jsonStr) {
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            params.put("cgOrderId", supplier.ID);
            params.put("allinpay_pay_res", jsonObject.get("allinpay_pay_res").toString());
            params.put("payAmount", jsonObject.get("payAmount").toString());
            params.put("payTime", jsonObject.get("payTime").toString());
            params.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override

    public void payOk() {
        paySuccess("");
    }

    @Override
    public void payCancel() {
        ToastUtils.showShort(getResources().getString(R.string.orderpay_canceled));
    }

    @Override
    public void payError() {
        ToastUtils.showShort(getResources().getString(R.string.orderpay_faild));

    }

    public void onEventMainThread(boolean paysuccess) {
    }


    /**
     * Acts only on resumes after the first, when the last submit was Alipay and isFirstAlipay is
     * still set: it shows one follow-up dialog, starts pay.getAlipayResult, and then clears
     * isFirstAlipay so later resumes skip it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst) {
            if (alipayflag == 0 && isFirstAlipay) {
                // payflag 7 gets the search-page text, and 5 or 6 the review text; both dialogs
                // only finish on click.
                if (payflag == 5 || payflag == 6 || payflag == 7) {
                    showSuccess(payflag != 5 && payflag != 6 ? "如果您已付款成功，请在搜索页面重新搜索；如不能正常使用请联系客服人员!"
                            : "如果您已付款成功，系统将在一个工作日内审核");
                } else {
                    DialogUtils.createPaysuccessDialog(this, new PaysuccessTipesDialog.onClickListener() {

                                @Override
                                public void onClick() {
                                    if (enterFlag == 1) {
                                        finish();
                                    } else {

                                        if (payflag == 3) {
                                            SpecialBidEvent event = new SpecialBidEvent(6);
                                            EventBus.getDefault().post(event);
                                            finish();
                                        } else if (payflag == 4) {
                                            // Unlike paySuccess, the payflag 4 event and the
                                            // order-list event are posted only if alipaySuccess is
                                            // true when the user clicks, while payflag 3 posts
                                            // regardless.
                                            if (alipaySuccess) {
                                                SpecialBidEvent event = new SpecialBidEvent(4);
                                                event.position = position;
                                                EventBus.getDefault().post(event);
                                            }

                                            finish();
                                        } else {

                                            if (alipaySuccess) {
                                                OrderListEvent event = new OrderListEvent();
                                                if (payflag == 0) {
                                                    event.flag = 11;
                                                } else if (payflag == 1) {
                                                    event.flag = 13;
                                                } else {
                                                    event.flag = 14;
                                                }

                                                event.position = position;
                                                event.supplier = supplier;
                                                event.pageFlag = pageFlag;
                                                EventBus.getDefault().post(event);
                                            }

                                            // The result code 1 is set even when no event was
                                            // posted.
                                            Intent data = new Intent();
                                            setResult(1, data);
                                            finish();
                                        }

                                    }
                                }
                            }, "提示", "如果您已付款成功，请勿重复支付！", true
                    ).show();
                    // Started after the dialog is shown; alipaySuccess is read only when the
                    // dialog is clicked.
                    pay.getAlipayResult(aliyNoticeID);

                }
                isFirstAlipay = false;
            }
        } else {
            isFirst = false;
        }


    }

    //获取微信支付参数后回调
    @Override
    public void getPayOrderSuccess(String result) {
        // Answer to weChatPay's order request. The shared Gson on WebSocketMsgUtil is created here
        // if it does not exist yet.
        if (WebSocketMsgUtil.mGson == null) {
            WebSocketMsgUtil.mGson = new Gson();
        }
        PayOrderBean payBean = WebSocketMsgUtil.mGson.fromJson(result, PayOrderBean.class);
        // pay_data is handed to WeChatPayUtil.pay with the fixed package value "Sign=WXPay"; a
        // false result shows msg.
        if (payBean.result) {
            WeChatPayUtil.pay(mContext, payBean.pay_data.appid, payBean.pay_data.sign, payBean.pay_data.partnerid,
                    "Sign=WXPay", //	packageX
                    payBean.pay_data.noncestr, //nonceStr
                    payBean.pay_data.timestamp, payBean.pay_data.prepayid, mSelf);
        } else {
            showMsg(payBean.msg);
        }
    }

    @Override
    public void getPayOrderFailed(String msg) {
    }
}
