/*
 * Shows pending friend requests and lets the user accept them. initViews checks the network, reads
 * the saved token and, when one exists, sends a GET tagged 11118; onButtonClick sends a POST
 * tagged 11119 for one request. Both replies reach onResponse, which dispatches on the tag: 11118
 * fills the list and wires item and button clicks, 11119 restyles the clicked button, broadcasts
 * the acceptance and returns to the main chat screen. The token and the last clicked button are
 * kept in fields for these later callbacks.
 */
package com.pritania.app.mainchat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.model.NewFriendBean;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.server.broadcast.BroadcastManager;
import com.pritania.app.mainchat.server.utils.CommonUtils;
import com.pritania.app.mainchat.server.utils.NToast;
import com.pritania.app.mainchat.ui.adapter.NewFriendListAdapter;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 新的朋友界面
 */
public class NewFriendListActivity extends BaseActivity implements
        NewFriendListAdapter.OnItemButtonClick, VolleyUtils.OnDownDataCompletedListener {


    private static final String TAG = NewFriendListActivity.class.getSimpleName();
    TextView header_txt_title;
    LinearLayout header_ll_back;
    ListView chat_newFriendList_lv;
    private NewFriendListActivity self;
    private SharedPreferences pwsp;
    private String token;
    private View contentView;
    /**
     * Button of the most recently accepted request; the 11119 reply restyles this one, so a newer
     * click replaces the earlier target.
     */
    private Button item_tv;
    /**
     * Stays null when initViews returns early for lack of a network, which is why both reply
     * handlers check it before dismissing.
     */
    private AlertLoadingDialog loadingDialog;


    @Override
    protected int contentView() {
        contentView = getLayoutInflater().inflate(R.layout.chat_activity_friendlist,null);
        LogUtils.e(TAG,"contentView");
        return R.layout.chat_activity_friendlist;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Binds the header and list fields through the view injector; they are used right after,
        // so this must precede the title and click setup.
        ButterKnife.inject(this);
        LogUtils.e(TAG,"initViews");

        header_txt_title.setText(getString(R.string.chat_newFriends));
        header_ll_back.setOnClickListener(this);

        self = this;
        // Without a network the screen stops here: no token is read, no dialog is built and no
        // request is sent, so the list stays empty.
        if (!CommonUtils.isNetworkConnected(this)) {
            NToast.shortToast(this, R.string.check_network);
            return;
        }

        pwsp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // A missing token reads as empty, and the check below then skips the request and leaves
        // the dialog hidden.
        token = pwsp.getString("TOKEN", "");

        loadingDialog = new AlertLoadingDialog(mContext);
        loadingDialog.builder();
        if (!TextUtils.isEmpty(token)) {
            loadingDialog.show();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("token", token);
            // The token goes both in the query string and in the parameter map; 11118 routes the
            // reply to the list branch of onResponse.
            String url = HttpUrl.FRIENDREQUEST+"?token=" + token;
            VolleyUtils.volleyRequest(self, url, map, map, Request.Method.GET, 11118, self);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        LogUtils.e(TAG,"initEvents");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.header_ll_back:
                startActivity(new Intent(self, ChatMainActivity.class));
                break;
        }
    }

    /**
     * Called by the adapter when an item's button is pressed; the view is cast to Button, so the
     * adapter must pass the button itself.
     */
    @Override
    public boolean onButtonClick(String user, View view, int position) {
        Map<String, Object> map = new HashMap<String, Object>();
        //  post request's url don't follow user ?user=user
        map.put("user", user);
        map.put("token", token);

        String url = HttpUrl.AGREEFRIENDREQUEST;
        item_tv = (Button) view;
        VolleyUtils.volleyRequest(self, url, map, map, Request.Method.POST, 11119, self);
        return false;
    }

    @Override
    public void onResponse(String url, int which, String result) {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        Gson gson = new Gson();

        switch (which) {
            case 11118:
                final NewFriendBean newFriendBean = gson.fromJson(result, NewFriendBean.class);
                // A null parse result is dropped without a message; a bean whose result is false
                // shows its msg instead.
                if (null != newFriendBean) {
                    if (newFriendBean.result) {
                        // The adapter is rebuilt from the reply's rows each time, and this
                        // activity becomes its button listener so onButtonClick receives the
                        // clicks.
                        final NewFriendListAdapter newFriendListAdapter = new NewFriendListAdapter(self, newFriendBean.rows, R.layout.chat_item_newfrienglist);

                        chat_newFriendList_lv.setAdapter(newFriendListAdapter);
                        newFriendListAdapter.notifyDataSetChanged();
                        newFriendListAdapter.setOnItemButtonClick(self);
                        chat_newFriendList_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(NewFriendListActivity.this, FriendDetailActivity.class);
                                intent.putExtra("friendDetail", true);
                                intent.putExtra("userId", newFriendBean.rows.get(position).user);
                                startActivity(intent);
                            }
                        });
                    } else {
                        showMsg(newFriendBean.msg);
                    }
                }
                break;
            case 11119:
                SimpleResultBean simpleResultBean = gson.fromJson(result, SimpleResultBean.class);
                if (null != simpleResultBean) {
                    if (simpleResultBean.result) {
                        // Any exception thrown in these steps is caught and dropped, so the steps
                        // after it do not run and no message is shown.
                        try {

                            BroadcastManager.getInstance(mContext).sendBroadcast("agreeFriendRequest");
                            item_tv.setTextColor(Color.parseColor("#909090"));
                            item_tv.setText(getString(R.string.chat_added));
                            // Returns to the main chat screen with refreshFriend set to true, then
                            // finishes this one.
                            Intent i = new Intent(mContext, ChatMainActivity.class);
                            i.putExtra("refreshFriend",true);
                            startActivity(i);
                            finish();

                        } catch (Exception e) {
                        }

                    } else {
                        showMsg(simpleResultBean.msg);
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(String url, int which, String result) {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        // Shows the failure text as given, whether it came from the list fetch or an acceptance.
        showMsg(result);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e(TAG,"onDestroy");
    }

}
