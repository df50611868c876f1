/*
 * Lists the users whose moments are hidden from the current user and lets each one be removed from
 * that list. initViews reads the token from shared preferences and calls getFollowList, whose GET
 * reply under code 581 builds followingList and its adapter. A row button opens a confirmation
 * dialog; confirming sends a DELETE under code 6391 and records the row in pending under that
 * request's url. onResponse and onFailure take the entry back out by url, and the row leaves the
 * list only on a successful reply.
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
 * 不看他的朋友圈列表
 */
public class HideHisMomentsListActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener, MomentNotAllowedListAdapter.OnItemButtonClick {
    ListView mFollow_lv;
    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    private HideHisMomentsListActivity mSelf;
    private MomentNotAllowedListAdapter adapter;
    /**
     * Filled only from a successful 581 reply; the item click listener and onButtonClick both
     * index into it by position.
     */
    private List<MomentNotAllowedBean.RowsEntity> followingList;
    private Button btn_follow;
    private AlertLoadingDialog loadingDialog;
    private String token;
    /**
     * Rows whose removal is pending, keyed by the request url of each removal.
     */
    private final Map<String, MomentNotAllowedBean.RowsEntity> pending = new HashMap<>();

    @Override
    protected void initViews() {
        super.initViews();
        mSelf = this;
        mHeader_ll_back.setOnClickListener(this);
        mHeader_txt_title.setText(getString(R.string.chat_noShare_him_moments));

        // Built once here and reused by every load; both callbacks dismiss it.
        loadingDialog = new AlertLoadingDialog(mContext);
        loadingDialog.builder();

        token = SharePrefsUtil.getInstance().getString("TOKEN");

        getFollowList();
        mFollow_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the tapped user's details. followingList is already set whenever rows
                // exist, because the adapter is attached in the same reply that fills the list.
                String userId = followingList.get(i).user;
                Intent intent = new Intent(mSelf, FriendDetailActivity.class);
                intent.putExtra("friendDetail", true);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        });
    }

    private void getFollowList(){
        // Shown before the token check. Only onResponse or onFailure dismiss it, so a null token
        // dismisses it before returning.
        loadingDialog.show();

        Map<String,Object > params = new HashMap<>();

        if(token == null){
            loadingDialog.dismiss();
            return;
        }

        params.put("token",token);

        VolleyUtils.volleyRequest(mSelf, HttpUrl.MOMENT_NOT_SHOWN+ "?token="+token, params, params, Request.Method.GET, 581, mSelf);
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
    public void onResponse(String url, int code, String response) {
        // Dismissed on every reply, including removal replies that are sent without showing it.
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        Gson gson = new Gson();
        switch (code){
            case 581:

                MomentNotAllowedBean momentNotAllowedBean = gson.fromJson(response, MomentNotAllowedBean.class);
                if (momentNotAllowedBean.result) {
                    // Each 581 reply replaces any earlier list and adapter with new ones.
                    followingList = new ArrayList<>();
                    followingList.addAll(momentNotAllowedBean.rows);
                    adapter = new MomentNotAllowedListAdapter(mSelf, followingList, R.layout.adapter_not_allowed_list_item);
                    adapter.setOnItemButtonClick(mSelf);
                    mFollow_lv.setAdapter(adapter);
                }else {
                    showMsg(momentNotAllowedBean.msg);
                }

                break;
            case 6391:
                // Taken out before parsing, so the entry is cleared whatever the result. The key
                // is the full url, so two pending removals of the same user share one entry: the
                // second put replaces the first, and the second reply finds null and leaves the
                // list as it is.
                MomentNotAllowedBean.RowsEntity row = pending.remove(url);
                SimpleResultBean simpleResultBean = gson.fromJson(response,SimpleResultBean.class);
                showMsg(simpleResultBean.msg);
                if(simpleResultBean.result && row != null){
                    // Removes the row this request was sent for. The list is changed only if the
                    // server reports success.
                    followingList.remove(row);
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String url, int code, String response) {
        // Clears the pending entry of a failed removal, so the row stays listed; for other codes
        // the url is not a key and nothing is removed.
        pending.remove(url);

        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        showMsg(response);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_follow_list;
    }

    @Override
    public boolean onButtonClick(final String user, View v, final int position) {
        // The row object is captured when the dialog opens, so a later confirmation removes that
        // entry even if positions shift before the user confirms.
        final MomentNotAllowedBean.RowsEntity row = followingList.get(position);
        new AlertDialog(mSelf).builder()
                .setTitle(getString(R.string.prompt))
                .setMsg(getString(R.string.chat_remove_from_list_tips))
                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeFromList(user, row);
                    }
                }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();
        return false;
    }

    private void removeFromList(String userId, MomentNotAllowedBean.RowsEntity row){
        Map<String,Object > params = new HashMap<>();
        params.put("token",token);
        params.put("friend",userId);
        // The same string is stored in pending and passed to volleyRequest; onResponse and
        // onFailure look the row up by the url they receive.
        String url = HttpUrl.MOMENT_NOT_SHOWN+ "?friend="+userId+"&token="+token;
        pending.put(url, row);
        VolleyUtils.volleyRequest(mSelf, url, params, params, Request.Method.DELETE, 6391,mSelf);
    }
}
