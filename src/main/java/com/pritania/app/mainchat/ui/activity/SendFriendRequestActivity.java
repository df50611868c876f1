/*
 * Sends a friend request to the user id passed in the intent, with an editable greeting prefilled
 * from the stored nickname. The send button POSTs to FRIENDREQUEST with tag 11118. onResponse
 * closes the activity on success, opens a contact-support dialog for code 40310, or shows the
 * error. The class also turns a fetched pay order into a payment call, and shows payment results
 * that arrive as a JsonEvent in a dialog.
 */
package com.pritania.app.mainchat.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.JsonEvent;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.myorder.pay.OnPayListener;
import com.pritania.app.order.models.PayOrderBean;
import com.pritania.app.order.utils.GetPayOrderUtil;
import com.pritania.app.order.utils.WeChatPayUtil;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.ContactUtil;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class SendFriendRequestActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener, AlertDialogUtil.AlertDialogItemClickListener, GetPayOrderUtil.GetPayOrderListener, OnPayListener {
    LinearLayout header_ll_back;
    TextView header_txt_title;
    EditText chat_sfr_ed_msg;
    Button chat_sfr_btn;

    /**
     * Both are created lazily: mGgson parses friend-request replies and mGson parses pay orders.
     */
    private Gson mGson, mGgson;

    private String user;
    private SendFriendRequestActivity self;
    private String token;
    private String name;
    /**
     * Request code of the limit dialog, checked in onAlertDialogItemClick; the payment-result
     * dialog uses 3 instead.
     */
    private static final int SHOWDIALOG = 1;
    private AlertLoadingDialog loadingDialog;


    @Override
    protected int contentView() {
        return R.layout.chat_activity_sendfriendrequest;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.inject(this);
        self = this;
        // The token comes from the intent extra abc. It is sent with the request and with the
        // contact-support call.
        token = getIntent().getStringExtra("abc");
        header_ll_back.setOnClickListener(this);
        header_txt_title.setText(getString(R.string.chat_verifyMessage));
        chat_sfr_btn.setOnClickListener(this);
        user = getIntent().getStringExtra("userId");
        // Falls back to a single space when no nickname is stored, so the greeting never contains
        // null.
        name = getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("RONGIM_NICK", " ");
        chat_sfr_ed_msg.setText(getString(R.string.chat_Iam)+"  " + name);
        loadingDialog = new AlertLoadingDialog(mContext);
        loadingDialog.builder();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.chat_sfr_btn:
                // An empty user id sends nothing and leaves the dialog hidden. An empty message
                // only leaves the info field out of the body.
                String str = chat_sfr_ed_msg.getText().toString().trim();
                if (!TextUtils.isEmpty(user)) {
                    Map<String, Object> postObject = new HashMap<>();
                    postObject.put("user", user);
                    if (!TextUtils.isEmpty(str)) {
                        postObject.put("info", str);
                    }
                    postObject.put("token", token);
                    loadingDialog.show();
                    VolleyUtils.volleyRequest(self, HttpUrl.FRIENDREQUEST,
                            postObject, postObject, Request.Method.POST, 11118, self);
                }
                break;
        }
    }

    @Override
    public void onResponse(String url, int tag, String result) {
        // loadingDialog is built in initViews, so it is non-null here and is dismissed before any
        // tag check.
        loadingDialog.dismiss();
        if (mGgson == null) {
            mGgson = new Gson();
        }
        if (11118 == tag) {
            SimpleResultBean simpleResultBean = mGgson.fromJson(result, SimpleResultBean.class);
            // A missing server message falls back to the generic success text. Failure toasts fall
            // back to a failure text instead.
            String msgStr = simpleResultBean.msg != null ? simpleResultBean.msg : getString(R.string.httpSendSuccess);
            if (simpleResultBean.result) {
                showMsg(msgStr);
                finish();
            } else {
                if (simpleResultBean.code == 40310) {//好友数已达上限，提示联系平台客服
                    // The title and content from extra fill the limit dialog; its positive button
                    // reaches onAlertDialogItemClick with SHOWDIALOG.
                    String titleStr = simpleResultBean.extra.title;
                    String contentStr = simpleResultBean.extra.content;
                    AlertDialogUtil.showAlertDialog(self, "" + titleStr, "" + contentStr, getString(R.string.cancel), getString(R.string.rongIM_contactNPC), SHOWDIALOG, self);
                } else {
                    showMsg(simpleResultBean.msg != null ? simpleResultBean.msg : getString(R.string.httpFailed));
                }
            }
        }
    }

    @Override
    public void onFailure(String url, int tag, String ex) {
        loadingDialog.dismiss();
        showMsg(ex);
    }

    /**
     * 去联系客服代码
     */
    @Override
    public void onAlertDialogItemClick(boolean isPayVip, int requestCode) {
        // Acts only on the limit dialog's positive choice; the payment dialog's code 3 does
        // nothing here.
        if (requestCode == SHOWDIALOG && isPayVip) {
            //去联系客服
            ContactUtil.getInstance(self).getCSD(self, token);
        }
    }

    @Override
    public void getPayOrderSuccess(String result) {
        if (mGson == null) {
            mGson = new Gson();
        }
        // When result is true, the pay_data fields go to WeChatPayUtil.pay with this activity as
        // listener; otherwise msg is shown.
        PayOrderBean payOrderBean = mGson.fromJson(result, PayOrderBean.class);
        if (payOrderBean.result) {
            //微信支付
            WeChatPayUtil.pay(mContext,
                    payOrderBean.pay_data.appid,
                    payOrderBean.pay_data.sign,
                    payOrderBean.pay_data.partnerid,
                    "Sign=WXPay",
                    payOrderBean.pay_data.noncestr,
                    payOrderBean.pay_data.timestamp,
                    payOrderBean.pay_data.prepayid,
                    this);
        } else {
            showMsg(payOrderBean.msg);
        }
    }

    @Override
    public void getPayOrderFailed(String errorMsg) {

    }

    /**
     * Reacts only to events filtered wxPayResult. Count 0 picks the success text, -2 the cancelled
     * text, and any other value the failure text. Each of them is shown in one dialog with request
     * code 3.
     */
    public void onEventMainThread(JsonEvent mEvent) {
        String filter = mEvent.getmFilter();
        int count = mEvent.getCount();
        if (filter != null && filter.equals("wxPayResult")) {
            String msg;
            if (count == 0) {
                msg = "恭喜您支付成功，我们将在一个工作日之内审核您的权限，并以短信的方式告知您审核结果，在审核期间请不要充足操作，如果审核不通过，将返还您所支付的全部金额。";
            } else if (count == -2) {
                msg = "支付已取消";
            } else {
                msg = "支付失败";
            }
            AlertDialogUtil.showAlertDialog(self, getString(R.string.prompt),
                    msg, getString(R.string.cancel), getString(R.string.confirm),
                    3, self);
        }
    }

    /**
     * Empty, as are payError and payCancel; the dialog for a payment result comes from
     * onEventMainThread.
     */
    @Override
    public void payOk() {
    }

    @Override
    public void payError() {
    }

    @Override
    public void payCancel() {
    }
}
