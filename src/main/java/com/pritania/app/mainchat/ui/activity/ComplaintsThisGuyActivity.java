/*
 * Lets the user report another user with a written reason. The token and the reported user's id
 * and name come from intent extras. Pressing submit with non-empty text shows a loading dialog and
 * POSTs the id and reason with call code RESPONSE_COMPLAINTS. Either callback dismisses the
 * dialog; a reply with that code shows a success message and closes the screen, while a failure
 * shows the error.
 */
package com.pritania.app.mainchat.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.view.AlertLoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 举报一下他
 */
public class ComplaintsThisGuyActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener {


    LinearLayout header_ll_back;
    TextView header_txt_title;
    TextView tv_username;
    TextView tv_submit;

    EditText et_content;

    private String userName;
    private String userId;
    private String token;
    /**
     * Call code that tags the complaint request so onResponse can recognise its reply; it is the
     * only request this screen sends.
     */
    private int RESPONSE_COMPLAINTS = 10086;

    private AlertLoadingDialog dialog;

    @Override
    protected void initViews() {
        super.initViews();
        header_txt_title.setText("举报内容");
        dialog = new AlertLoadingDialog(mContext);
        dialog.builder();
        token = getIntent().getStringExtra("abc");
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("USER_NAME");
        // The reported user's name fills the chat_why_to_complaints format string.
        tv_username.setText(getString(R.string.chat_why_to_complaints, userName));

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        header_ll_back.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.header_ll_back) {
            finish();
        } else if (v.getId() == R.id.tv_submit) {
            String content = et_content.getText().toString().trim();
            // Empty trimmed text stops here with a toast before the dialog is shown, so no dialog
            // is left open without a request.
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, "请输入举报内容", Toast.LENGTH_SHORT).show();
                return;
            }
            if (dialog != null) {
                dialog.show();
            }
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("user", userId);
            params.put("reason", content);
            // 提交举报内容
            VolleyUtils.volleyRequest(this, HttpUrl.COMPLAINTS_THIS_GUY + "?token=" + token, params, params, Request.Method.POST, RESPONSE_COMPLAINTS, this);
        }
    }

    @Override
    protected int contentView() {
        return R.layout.activity_complaints_this_guy;
    }

    @Override
    public void onResponse(String url, int calls, String response) {
        // The dialog is dismissed for every reply before the code is checked, and the response
        // body is never parsed, so any reply carrying this code counts as success.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (calls == RESPONSE_COMPLAINTS) {
            showMsg("举报成功");
            finish();
        }
    }

    @Override
    public void onFailure(String url, int calls, String error) {
        if (dialog != null) {
            dialog.dismiss();
        }
        showMsg(error);
    }
}
