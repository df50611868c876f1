/*
 * Screen that edits the remark name shown for another user. initViews reads the user id, the
 * current name and the stored token, and pre-fills the input. A tap on the submit button checks
 * the input and token, then sends a PUT tagged 11123 to the remark URL with the user id appended.
 * onResponse parses the reply; on success it broadcasts the new name, returns it to the caller
 * with result code 11150 and closes.
 */
package com.pritania.app.mainchat.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.server.broadcast.BroadcastManager;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.view.EditTextWithDelAndClear;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class SetNickNameActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener {

    LinearLayout header_ll_back;
    TextView header_txt_title;
    EditTextWithDelAndClear chat_nn_ed_name;
    Button chat_nn_btn_set;

    /**
     * Points at this activity so the click and response handlers can pass it to VolleyUtils as
     * both the context and the listener.
     */
    private SetNickNameActivity self;

    private String user,nickName,name,token,portrait;

    @Override
    protected void initViews() {
        super.initViews();
        self = this;
        header_txt_title.setText(getString(R.string.chat_setRemark));
        header_ll_back.setOnClickListener(this);
        chat_nn_btn_set.setOnClickListener(this);
        user = getIntent().getStringExtra("userId");
        name = getIntent().getStringExtra("nickName");
        portrait = getIntent().getStringExtra("portrait");
        SharedPreferences spf = getSharedPreferences("userinfo", MODE_PRIVATE);
        // Empty when no token has been stored, and the click handler treats that as an error
        // before any request goes out.
        token = spf.getString("TOKEN", "");
        if (!TextUtils.isEmpty(name)){
            chat_nn_ed_name.setText(name);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.chat_nn_btn_set:
                // Kept in a field because onResponse runs later and must broadcast and return the
                // same text that was submitted.
                nickName = chat_nn_ed_name.getText().toString();
                if (TextUtils.isEmpty(nickName)){
                    showMsg(getString(R.string.chat_inputRemark));
                    return;
                }
                if (TextUtils.isEmpty(token) || TextUtils.isEmpty(user)){
                    showMsg(getString(R.string.chat_unknownError));
                    return;
                }
                // The same map goes to VolleyUtils for both of its parameter arguments, carrying
                // the remark under nick_remark along with the token.
                Map<String, Object> parmsMap = new HashMap<>();
                parmsMap.put("nick_remark",nickName);
                parmsMap.put("token",token);
                VolleyUtils.volleyRequest(self, HttpUrl.FRIENDREMARK+user, parmsMap, parmsMap, Request.Method.PUT, 11123, self);
                break;
        }
    }

    @Override
    public void onResponse(String volleyRequest, int what, String response) {
        switch (what) {
            case 11123: // 修改备注
                // Only the reply to request 11123 is handled; a false result shows the server's
                // msg text and leaves the screen open.
                SimpleResultBean setRemarkResultBean = new Gson().fromJson(response,SimpleResultBean.class);
                if (setRemarkResultBean.result){
                    BroadcastManager.getInstance(self).sendBroadcast("nickName", nickName);
                    BroadcastManager.getInstance(self).sendBroadcast("setRemark", nickName);
                    Intent intent = new Intent();
                    intent.putExtra("nickName", nickName);
                    setResult(11150, intent);
                    finish();
                }else{
                    showMsg(setRemarkResultBean.msg);
                }
                break;
        }
    }

    @Override
    public void onFailure(String volleyRequest, int what, String error) {
        showMsg(error);
    }

    @Override
    protected int contentView() {
        return R.layout.chat_activity_nickname;
    }

}
