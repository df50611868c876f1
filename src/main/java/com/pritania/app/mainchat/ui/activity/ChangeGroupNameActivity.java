/*
 * Lets the user rename a group, taking the group id from the intent, the new name from the input
 * field and the token from the userinfo preferences. Pressing commit checks both values and sends
 * a PUT with call code 11140. A reply whose result is true hands the new name back to the caller,
 * sends a setRemark broadcast and closes the screen.
 */
package com.pritania.app.mainchat.ui.activity;

import android.content.Context;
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

/**
 * 修改群名称
 */
public class ChangeGroupNameActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener {

    LinearLayout header_ll_back;
    TextView header_txt_title;
    Button chat_cgn_btn_commit;
    EditTextWithDelAndClear chat_cgn_ed_newName;
    private ChangeGroupNameActivity self;

    /**
     * newName is kept in a field because onResponse, which runs later, puts it in the result
     * intent; it holds the text from the latest commit press.
     */
    private String newName, groupID;
    private String grouName;

    @Override
    protected void initViews() {
        super.initViews();

        self = this;
        header_ll_back.setOnClickListener(this);
        chat_cgn_btn_commit.setOnClickListener(this);
        header_txt_title.setText(getString(R.string.chat_groupContactCard));

        groupID = getIntent().getStringExtra("groupId");
        grouName = getIntent().getStringExtra("groupName");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.chat_cgn_btn_commit:
                SharedPreferences sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                // The default is the non-empty word token, so the empty check below fails on the
                // token only when an empty string was stored.
                String token = sp.getString("TOKEN", "token");
                newName = chat_cgn_ed_newName.getText().toString().trim();
                Map<String, Object> params = new HashMap<>();
                params.put("token", token);
                params.put("name", newName);
                // Runs before any request: a name that trims to empty, such as all spaces, shows a
                // prompt and sends nothing.
                if (TextUtils.isEmpty(token) || TextUtils.isEmpty(newName)) {
                    showMsg(getString(R.string.chat_newGroupName));
                    return;
                }
                VolleyUtils.volleyRequest(self, HttpUrl.CHANGEGROUPNAME + groupID, params, params, Request.Method.PUT, 11140, self);
                break;

            default:
                break;

        }
    }

    @Override
    public void onResponse(String url, int calls, String response) {
        // No call code check is made since this screen sends only the 11140 request; a reply with
        // result false closes nothing and shows no message.
        SimpleResultBean bean = new Gson().fromJson(response, SimpleResultBean.class);
        if (bean.result) {
            Intent intent = new Intent();
            intent.putExtra("groupName", newName);
            setResult(11140, intent);
            BroadcastManager.getInstance(self).sendBroadcast("setRemark");
            finish();
        }
    }

    @Override
    public void onFailure(String url, int calls, String error) {
        showMsg(error);
    }

    @Override
    protected int contentView() {
        return R.layout.chat_activity_changegroupname;
    }

}
