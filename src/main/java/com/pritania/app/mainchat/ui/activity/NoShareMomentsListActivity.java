/*
 * Lists friends blocked from seeing the user's moments and lets the user remove them. initViews
 * reads the token and sends a GET tagged 471, whose reply fills followingList and an adapter
 * backed by that same list. A row's button opens a confirm dialog; confirming sends a DELETE
 * tagged 5181 and files the row in pending under the request url. onResponse and onFailure use
 * that url to find and clear the pending entry, so only a confirmed removal changes the list.
 */
package com.pritania.app.mainchat.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.model.MomentNotAllowedBean;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.ui.adapter.MomentNotAllowedListAdapter;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertDialog;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 不让其看我朋友圈的好友列表
 */
public class NoShareMomentsListActivity extends BaseActivity implements
        VolleyUtils.OnDownDataCompletedListener, MomentNotAllowedListAdapter.OnItemButtonClick {


    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    ListView mFollow_lv;

    private String token;
    private NoShareMomentsListActivity mSelf;
    private AlertLoadingDialog loadingDialog;
    private MomentNotAllowedListAdapter adapter;
    private List<MomentNotAllowedBean.RowsEntity> followingList;
    private Button btn_follow;
    /**
     * Rows chosen in the confirm dialog, keyed by the request url of each removal. A row is removed
     * from followingList only when its 5181 reply reports success.
     */
    private final Map<String, MomentNotAllowedBean.RowsEntity> pending = new HashMap<>();


    @Override
    protected int contentView() {
        return R.layout.activity_follow_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mSelf = this;
        mHeader_ll_back.setOnClickListener(this);
        mHeader_txt_title.setText(getString(R.string.chat_noShare_him_moments));
        loadingDialog = new AlertLoadingDialog(mContext);
        loadingDialog.builder();
        // getFollowList sends nothing when this token is null.
        token = SharePrefsUtil.getInstance().getString("TOKEN");
        getFollowList();

        mFollow_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Reads followingList by position, so it needs the 471 reply to have arrived; the
                // adapter shows this same list, so positions match after removals.
                String userName = followingList.get(position).user;

                Intent i = new Intent(mSelf, FriendDetailActivity.class);
                i.putExtra("friendDetail", true);
                i.putExtra("userId", userName);
                startActivity(i);
            }
        });
    }

    /**
     * 获取不让其看朋友圈的好友列表
     */
    private void getFollowList() {

        Map<String, Object> map = new HashMap<>();
        // Without a token no dialog is shown and no request made, so the list stays empty.
        if (null == token) {
            return;
        }
        loadingDialog.show();
        map.put("token", token);

        // The token is sent both as a query parameter and in the map; 471 routes the reply to the
        // list branch.
        VolleyUtils.volleyRequest(mSelf, HttpUrl.MOMENT_NOT_ALLOWED+"?token=" + token, map, map, Request.Method.GET, 471, mSelf);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.header_ll_back:
                finish();
                break;

        }
    }

    @Override
    public void onResponse(String url, int which, String result) {

        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        Gson gson = new Gson();

        switch (which) {

            case 471:

                MomentNotAllowedBean followBean = gson.fromJson(result, MomentNotAllowedBean.class);

                if (followBean.result) {
                    // A fresh list is built each time and the adapter wraps this same object, so
                    // later removals from followingList show after notifyDataSetChanged.
                    followingList = new ArrayList<>();
                    followingList.addAll(followBean.rows);

                    adapter = new MomentNotAllowedListAdapter(mSelf, followingList, R.layout.adapter_not_allowed_list_item);
                    adapter.setOnItemButtonClick(mSelf);
                    mFollow_lv.setAdapter(adapter);

                } else {
                    showMsg(followBean.msg);
                }
                break;

            case 5181:// REMOVE_FRIEND_FROM_MOMENT_LIST

                // Removing by url pairs this reply with the row confirmed for it and clears the
                // entry, so a second reply with the same url finds null and changes nothing.
                MomentNotAllowedBean.RowsEntity row = pending.remove(url);
                SimpleResultBean bean = gson.fromJson(result, SimpleResultBean.class);

                // The server's message is shown whether or not the removal succeeded.
                showMsg(bean.msg);
                if (bean.result && row != null) {

                    // The row is dropped locally only after the server confirms, using the
                    // row saved when the dialog was confirmed.
                    followingList.remove(row);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onFailure(String url, int which, String result) {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        // A failed removal leaves its row in the list and drops the pending entry, so the map
        // keeps no stale url.
        pending.remove(url);
        showMsg(result);
    }

    @Override
    public boolean onButtonClick(final String user, View view, final int position) {
        // The row is taken at click time rather than looked up by position on confirm, so a
        // removal finishing in between cannot shift which row is meant.
        final MomentNotAllowedBean.RowsEntity row = followingList.get(position);
        new AlertDialog(mSelf)
                .builder()
                .setTitle(getString(R.string.prompt))
                .setMsg(getString(R.string.chat_remove_from_list_tips))
                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        removeFromList(user, row);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();

        return false;
    }

    private void removeFromList(String userName, MomentNotAllowedBean.RowsEntity row) {

        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("friend", userName);

        // Example: user amy with token t gives MOMENT_NOT_ALLOWED + "?friend=amy&token=t"; two
        // confirmed removals of one friend share this key, so the later row replaces the earlier.
        String url = HttpUrl.MOMENT_NOT_ALLOWED+"?friend=" + userName + "&token=" + token;
        pending.put(url, row);
        VolleyUtils.volleyRequest(mSelf, url, map, map, Request.Method.DELETE, 5181, mSelf);
    }


}
