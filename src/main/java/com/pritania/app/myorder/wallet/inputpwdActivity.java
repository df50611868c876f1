/*
 * Hosts a PwdInputView for wallet password entry in a mode chosen by the "flag" extra: 1 sets a
 * new password, 2 verifies one, anything else changes one. The view calls back into checkPwd,
 * setPwd or finish. The first two send a PUT or POST to the wallet endpoint with the token, and
 * onResponse handles the reply according to flag. Results reach the caller under result code 4,
 * carrying either the entered old password as "pwd" or a server message as "msg".
 */
package com.pritania.app.myorder.wallet;

import com.android.volley.Request;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.Constants;
import com.pritania.app.myorder.bean.Response;
import com.pritania.app.myorder.dialogs.ErrorPwdDialog;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.views.PwdInputView;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 钱包密码界面
 */
public class inputpwdActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener {

    TextView mHeaderTxtTitle;//标题
    PwdInputView mPv;


    private String token;
    private int flag;
    private StringBuffer stringBuffer;
    private String temppwd;
    private AlertLoadingDialog alertLoadingDialog;
    private ErrorPwdDialog errorpwdDialog;
    LinearLayout mHeaderLlBack;

    @Override
    protected int contentView() {
        return R.layout.activity_inputpwd;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        token = sp.getString("TOKEN", "");
        // A missing flag defaults to 0, which falls into the change-password branch everywhere
        // flag is tested.
        flag = getIntent().getIntExtra("flag", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        alertLoadingDialog = new AlertLoadingDialog(this).builder().setMsg(getResources().getString(R.string.waiting));
        if (flag == 1) {
            mHeaderTxtTitle.setText(getResources().getString(R.string.pwd_title));
            mPv.setTipes(getResources().getString(R.string.pwd_hint1));
        } else if (flag == 2) {
            mHeaderTxtTitle.setText(getResources().getString(R.string.pwd_title2));
            mPv.setTipes(getResources().getString(R.string.pwd_hint4));
        } else {
            mPv.setTipes(getResources().getString(R.string.pwd_hint6));
            mHeaderTxtTitle.setText(getResources().getString(R.string.pwd_title1));
        }
        mPv.addInputCompleteListener(new PwdInputView.InputCompleteListener() {
            @Override
            public void checkPwd() {
                checkPassword();
            }

            @Override
            public void setPwd() {
                setPassword();
            }

            @Override
            public void finish() {
                // Returns the entered old password to the caller as "pwd" under result code 4,
                // without sending any request from this screen.
                Intent intent = new Intent();
                String pwd = mPv.getOldPassword();
                intent.putExtra("pwd", pwd);
                setResult(4, intent);
                // The qualified call is needed because an unqualified finish() inside this
                // listener would call the listener's own finish method.
                inputpwdActivity.this.finish();
            }


        });
        mPv.setFlag(flag);

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
        }
    }

    /**
     * 检查原密码
     */
    private void checkPassword() {


        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        // Both the old and the new password go out in one PUT, under request code 0xCB.
        params.put("OldPassword", mPv.getOldPassword());
        params.put("NewPassword", mPv.getPassword());
        VolleyUtils.volleyRequest(mContext, Constants.Url + "wallet?token=" + token, params, params, Request.Method.PUT, 0xCB, this);

    }

    /**
     * 设置密码
     */
    private void setPassword() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        // Only the new password is sent, as a POST under request code 0xCC.
        params.put("Password", mPv.getPassword());
        VolleyUtils.volleyRequest(mContext, Constants.Url + "wallet?token=" + token, params, params, Request.Method.POST, 0xCC, this);

    }

    @Override
    public void onResponse(String where, int requestcode, String response) {
        hideLoading();
        // Any exception, including one from a malformed reply, is caught and printed. The screen
        // then just stays open with the loading dialog closed.
        try {
            Type type = new TypeToken<Response<String>>() {
            }.getType();
            Gson gson = new Gson();
            Response<String> rd = gson.fromJson(response, type);
            if (flag == 1) {//设置新的密码
                if ("true".equals(rd.result)) {
                    // HasPassword is a static field on MyWalletActivity, so this updates state
                    // shared with that screen.
                    MyWalletActivity.HasPassword = true;
                    showMsg(rd.data);
                    finish();
                } else {
                    showMsg(rd.data);
                }
            } else if (flag == 2) {//验证密码

            } else {//修改密码
                // Replies are acted on only while the view reports a password change. A failure
                // then returns the server message as "msg" under result code 4 instead of showing
                // it here.
                if (mPv.getIsAlterPwd()) {
                    if ("true".equals(rd.result)) {
                        MyWalletActivity.HasPassword = true;
                        showMsg(rd.data);
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("msg", rd.data);
                        setResult(4, intent);
                        inputpwdActivity.this.finish();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(String where, int requestcode, String msg) {
        hideLoading();
        showMsg(msg);
    }

    private void showLoading() {
        // The null check covers calls made before initViews has created the dialog.
        if (alertLoadingDialog != null) {
            alertLoadingDialog.show();
        }
    }

    private void hideLoading() {
        if (alertLoadingDialog != null) {
            alertLoadingDialog.dismiss();
        }
    }

}
