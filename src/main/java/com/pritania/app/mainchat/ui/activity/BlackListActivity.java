/*
 * Lists the user's blacklisted contacts and removes one when its row button is pressed. initViews
 * sends a GET for the list with call code 11126, and onResponse builds the adapter from the rows
 * and registers this activity as the button listener. A button press sends a DELETE with code
 * 11127 and keeps the row in pending under its request url. The reply or failure for that url then
 * finds, drops or forgets the row.
 */
package com.pritania.app.mainchat.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.model.BlackListBean;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.ui.adapter.BlackListAdapter2;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人黑名单页面
 */
public class BlackListActivity extends BaseActivity implements BlackListAdapter2.OnItemButtonClick, VolleyUtils.OnDownDataCompletedListener {
    private final static String TAG = BlackListActivity.class.getSimpleName();
    LinearLayout header_ll_back;
    TextView header_txt_title;
    ListView chat_bl_lv;

    private BlackListActivity self;

    private BlackListAdapter2 adapter;
    private String token;
    /**
     * Stays null until a successful non-empty list reply; since the adapter is created only then,
     * onButtonClick cannot run earlier.
     */
    private List<BlackListBean.RowsEntity> list;
    /**
     * Rows whose removal is pending, keyed by the request url of each removal.
     */
    private final Map<String, BlackListBean.RowsEntity> pending = new HashMap<String, BlackListBean.RowsEntity>();

    @Override
    protected void initViews() {
        super.initViews();
        self = this;
        token = getIntent().getStringExtra("abc");
        header_ll_back.setOnClickListener(this);
        header_txt_title.setText(getString(R.string.chat_blackList));

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", token);
        // The token goes both into the query string and into the params map; the reply returns
        // with call code 11126.
        VolleyUtils.volleyRequest(self, HttpUrl.BLACKlISTS + "?token=" + token, params, params, Request.Method.GET, 11126, self);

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
            default:
                break;

        }
    }


    @Override
    public boolean onButtonClick(String id, View v, int position) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", token);
        // The url embeds the row id: id 42 with token t gives BLACKlISTS followed by 42?token=t.
        // Pressing the same row twice yields the same key, so pending keeps one entry and only the
        // first reply removes the row.
        String url = HttpUrl.BLACKlISTS + id + "?token=" + token;
        pending.put(url, list.get(position));
        VolleyUtils.volleyRequest(self, url, params, params, Request.Method.DELETE, 11127, self);
        return false;
    }

    @Override
    public void onResponse(String url, int calls, String response) {
        Gson gson = new Gson();
        if (11127 == calls) {
            // Removing the entry before parsing clears it whether the server accepts or refuses;
            // the lookup needs the callback url to equal the one stored in onButtonClick.
            BlackListBean.RowsEntity row = pending.remove(url);
            SimpleResultBean bean = gson.fromJson(response, SimpleResultBean.class);
            if (bean.result) {
                String msg = bean.msg != null ? bean.msg : getString(R.string.httpSuccess);
                // The row is only removed when it was stored by a button click for this request.
                if (row != null) {
                    list.remove(row);
                    adapter.notifyDataSetChanged();
                }
                showMsg(msg);
            } else {
                String msg = bean.msg != null ? bean.msg : getString(R.string.httpFailed);
                showMsg(msg);
            }
        }
        // Only one branch can match because calls holds a single code. An empty row list leaves
        // list, adapter and the list view untouched.
        if (11126 == calls) {
            BlackListBean bean = gson.fromJson(response.toString(), BlackListBean.class);
            if (bean.result) {
                if (bean.rows.size() > 0) {
                    list = bean.rows;
                    adapter = new BlackListAdapter2(self, list);
                    adapter.setOnItemButtonClick(self);
                    chat_bl_lv.setAdapter(adapter);
                }
            } else {
                showMsg(bean.msg);
            }
        }
    }

    @Override
    public void onFailure(String url, int calls, String error) {
        // Forgets the pending row of a failed delete, so the row stays listed.
        pending.remove(url);
        showMsg(error);
    }

    @Override
    protected int contentView() {
        return R.layout.chat_activity_blacklist;
    }
}
