/*
 * Shows the users the current user follows and lets each one be unfollowed. The token and user
 * name come from SharePrefsUtil, and the list is fetched with a GET tagged 1789. Its reply fills
 * followingList and a new FollowListAdapter, and tapping a row opens FriendDetailActivity for that
 * user's id. A row button goes through onButtonClick, which asks for confirmation, sends a DELETE
 * tagged 14789 and records the row position. A successful reply then removes that row from
 * followingList.
 */
package com.pritania.app.mainchat.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.model.FollowingBean;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.ui.adapter.FollowListAdapter;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertDialog;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowListActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener,
        FollowListAdapter.OnItemButtonClick {

    @InjectView(R.id.header_ll_back)
    LinearLayout mHeader_ll_back;
    @InjectView(R.id.header_txt_title)
    TextView mHeader_txt_title;
    @InjectView(R.id.follow_lv)
    ListView mFollow_lv;

    private AlertLoadingDialog loadingDialog;
    private FollowListActivity mSelf;
    private String token;
    private FollowListAdapter adapter;
    /**
     * Row index of the most recently confirmed unfollow, read when the 14789 reply arrives. Only
     * one pending position is kept.
     */
    private int mPosition;
    /**
     * Null until the first successful list reply. Row clicks and unfollow replies index into it.
     */
    private List<FollowingBean.RowsEntity> followingList;

    @Override
    protected int contentView() {
        return R.layout.activity_follow_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mSelf = this;
        mHeader_ll_back.setOnClickListener(this);
        mHeader_txt_title.setText(getString(R.string.chat_follow));

        loadingDialog = new AlertLoadingDialog(mContext);
        loadingDialog.builder();

        // Read under the key TOKEN. Without a token, getFollowList sends no request.
        token = SharePrefsUtil.getInstance().getString("TOKEN");

        getFollowList();

        mFollow_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions match followingList because the adapter is built from that list.
                String userId = followingList.get(position)._id;
                Intent intent = new Intent(mSelf, FriendDetailActivity.class);
                intent.putExtra("friendDetail", true);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        });
    }

    private void getFollowList() {
        loadingDialog.show();
        Map params = new HashMap<String, String>();
        // Without a stored token, no request is made.
        if (token == null) {
            return;
        }
        final String userName = SharePrefsUtil.getInstance().getString("USER_NAME");
        params.put("token", token);
        params.put("user", userName);

        // The user and token go both into the query string and into params. For example, user u1
        // and token t1 give ...?user=u1&token=t1.
        VolleyUtils.volleyRequest(mSelf,
                HttpUrl.FOLLOW_GET_LIST +
                        "?user=" + userName + "&token=" + token,
                params,
                params,
                Request.Method.GET,
                1789,
                mSelf);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
        }
    }

    @Override
    public void onResponse(String uri, int flag, String response) {
        if (loadingDialog != null) loadingDialog.dismiss();
        Gson gson = new Gson();
        FollowingBean bean;
        SimpleResultBean simpleResultBean;

        switch (flag) {
            case 1789:
                bean = gson.fromJson(response, FollowingBean.class);
                // A false result shows the server message and keeps any list already on screen.
                if (bean.result) {
                    followingList = new ArrayList<FollowingBean.RowsEntity>();
                    followingList.addAll(bean.rows);
                    // Each successful reply builds a new list and a new adapter rather than
                    // updating the old ones.
                    adapter = new FollowListAdapter(mSelf, followingList, R.layout.adapter_follow_list_item);
                    adapter.setOnItemButtonClick(mSelf);
                    mFollow_lv.setAdapter(adapter);
                } else {
                    showMsg(bean.msg);
                }
                break;
            case 14789:
                simpleResultBean = gson.fromJson(response, SimpleResultBean.class);
                // The row is removed and the message shown only when the result is true and the
                // message is non-empty. The row removed is the one at mPosition, recorded when the
                // user confirmed.
                if (simpleResultBean.result && !TextUtils.isEmpty(simpleResultBean.msg)) {
                    showMsg(simpleResultBean.msg);
                    followingList.remove(mPosition);
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String uri, int flag, String message) {
        if (loadingDialog != null) loadingDialog.dismiss();
        showMsg(message);
    }


    @Override
    public boolean onButtonClick(final String user, View view, final int position) {
        AlertDialog alterDialog = new AlertDialog(mSelf).builder();
        alterDialog.setTitle(getString(R.string.prompt)).setMsg(getString(R.string.chat_unFollow_tips))
                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request is dispatched first and the position stored right after. The
                        // 14789 reply arrives later through onResponse, which reads that position.
                        unFollow(user);
                        mPosition = position;
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                    }
                });
        alterDialog.show();
        return false;
    }

    private void unFollow(String user) {
        // The same map serves as both body and params, holding the token and a one-element
        // following list.
        Map map = new HashMap<String, Object>();
        List<String> following = new ArrayList<String>();
        following.add(user);
        map.put("token", token);
        map.put("following", following);

        // With one element, the loop yields just that user id. For example, user u1 gives
        // ?following=u1&token= followed by the token.
        String followingParam = "";
        for (String followUser : following) {
            followingParam += followUser;
        }
        VolleyUtils.volleyRequest(mSelf,
                HttpUrl.FOLLOW_DELETE + "?following="
                        + followingParam + "&token=" + token,
                map,
                map,
                Request.Method.DELETE,
                14789,
                mSelf);
    }
}
