/*
 * Shows the user's groups in a list. initViews sets the title and back button and, only when the
 * Intent carries a token under "abc", requests the group list with request code 11141. onResponse
 * parses the reply into a GroupListBean, then either fills the list view through a
 * GroupListAdapter or shows the reply's message.
 */
package com.pritania.app.mainchat.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.model.GroupListBean;
import com.pritania.app.mainchat.ui.adapter.GroupListAdapter;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 群聊列表界面
 */
public class GroupListActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener {
    ImageView header_iv_img;
    TextView header_txt_title;
    LinearLayout header_ll_back;
    ListView chat_gl_lv;
    private GroupListActivity self;
    private static final String TAG = GroupListActivity.class.getSimpleName();

    @Override
    protected void initViews() {
        super.initViews();
        header_txt_title.setText(getString(R.string.chat_groups));
        header_ll_back.setOnClickListener(this);
        self = this;
        String token = getIntent().getStringExtra("abc");
        // Without a token no request is sent, so the list stays empty and no message appears.
        if (token != null) {
            //获取分组列表
            Map<String, Object> params = new HashMap<>();
            params.put("token", token);
            VolleyUtils.volleyRequest(self, HttpUrl.GETGROUPLIST + "?token=" + token, params, params, Request.Method.GET, 11141, self);
        }

    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener; any other id falls to the empty
        // default.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int contentView() {
        return R.layout.chat_activity_grouplist;
    }

    @Override
    public void onResponse(String url, int code, String response) {
        LogUtils.d(TAG, code + "：" + response);
        Gson gson = new Gson();
        // Replies with any other code are logged above and otherwise ignored.
        if (11141 == code) {
            final GroupListBean bean = gson.fromJson(response.toString(), GroupListBean.class);
            if (bean.result) {
                // A new adapter is built for each reply from bean.rows, using the
                // chat_item_grouplist row layout.
                GroupListAdapter adapter = new GroupListAdapter(self, bean.rows, R.layout.chat_item_grouplist);
                chat_gl_lv.setAdapter(adapter);
                chat_gl_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    }
                });
            } else {
                showMsg(bean.msg);
            }

        }
    }

    @Override
    public void onFailure(String url, int code, String response) {
        LogUtils.d(TAG, code + "：" + response);
        // Failures are logged with their code, and the raw response text is shown to the user.
        showMsg(response);
    }
}
