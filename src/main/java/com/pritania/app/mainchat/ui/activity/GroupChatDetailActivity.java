/*
 * Shows a group's details, members and settings, and lets the user rename, leave or dissolve the
 * group. initViews reads the token, group id and name from the Intent and the user id from the
 * "userinfo" preferences, then requests the member list. The scroll view stays hidden until that
 * reply reports success. Each network call passes a request code that onResponse checks: 11142
 * fills or refreshes the member grid and picks which button to show by comparing the user id with
 * the group owner, while 11146 and 11147 go back to ChatMainActivity. Screens opened for a result
 * come back through onActivityResult, which re-requests the members or updates the shown name.
 */
package com.pritania.app.mainchat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.model.GroupDetailBean;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.ui.adapter.GroupDetailAdapter;
import com.pritania.app.mainchat.ui.widget.CustomGridView;
import com.pritania.app.mainchat.ui.widget.switchbutton.SwitchButton;
import com.pritania.app.mainchat.server.utils.OperationRong;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.utils.MainChatUtil;
import com.google.gson.Gson;

import io.rong.imlib.model.Conversation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群聊详情界面
 */
public class GroupChatDetailActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener, CompoundButton.OnCheckedChangeListener, GroupDetailAdapter.OnItemButtonClick {
    ImageView header_iv_img;
    TextView header_txt_title;
    CustomGridView chat_gcd_cgv;
    LinearLayout chat_gcd_ll_name;
    LinearLayout header_ll_back;
    SwitchButton chat_gcd_sb_top, chat_gcd_sb_msg;
    Button chat_gd_btn_dismiss,chat_gd_btn_quit;//解散和退出群
    TextView chat_gcd_tv_nickName, chat_gcd_tv_name;
    LinearLayout chat_gcd_ll_clearHistory;
    ScrollView chat_gcd_sl;

    private GroupChatDetailActivity self;
    private static final String TAG = GroupChatDetailActivity.class.getSimpleName();
    private String groupId;
    private String groupName;
    /**
     * Set from the add-members screen's result; onResponse uses it to choose between refilling the
     * existing adapter's list and building a new adapter.
     */
    private boolean isAddGroupMembers;//是否增加群用户
    private boolean isDeleteGroupMembers;//是否删除群用户
    private SharedPreferences pwsp;
    private String userId;
    private String token;
    /**
     * Last parsed member-list reply; null until the first 11142 response, and read by onClick,
     * onButtonClick and the owner check.
     */
    private GroupDetailBean bean;
    private GroupDetailAdapter adapter;
    /**
     * After the first fill this is the same list object as the bean.users handed to the adapter's
     * constructor, so refilling it changes that list in place.
     */
    private List<GroupDetailBean.UsersEntity> usersList;

    @Override
    protected void initViews() {
        super.initViews();
        header_txt_title.setText(getString(R.string.chat_groupContactCard));
        self = this;
        token = getIntent().getStringExtra("abc");
        groupId = getIntent().getStringExtra("groupId");//当前群id
        groupName = getIntent().getStringExtra("groupName");//当前群name
        pwsp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // Falls back to "n" when no user is stored; the owner checks compare this value with
        // bean.owner.
        userId = pwsp.getString("USER_NAME", "n");// 用户id

        header_ll_back.setOnClickListener(this);
        chat_gcd_sl.setVisibility(View.GONE);
        getGroupMembers(token, groupId);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        chat_gd_btn_quit.setOnClickListener(this);
        chat_gd_btn_dismiss.setOnClickListener(this);
        initGroupData();
        chat_gcd_ll_name.setOnClickListener(this);
        chat_gcd_sb_top.setOnCheckedChangeListener(this);
        chat_gcd_sb_msg.setOnCheckedChangeListener(this);
        chat_gcd_ll_clearHistory.setOnClickListener(this);
    }

    private void initGroupData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.chat_gcd_ll_name:
                // Only the group owner can open the rename screen; its result comes back under
                // request code 11140 and updates the shown name.
                if (userId.equals(bean.owner)) {
                    Intent intent = new Intent(self, ChangeGroupNameActivity.class);
                    intent.putExtra("groupName", groupName);
                    intent.putExtra("groupId", groupId);
                    startActivityForResult(intent, 11140);
                }
                break;
            case R.id.header_ll_back:
                finish();
                break;
            // Dismiss and quit each send their request only when token, group id and user id are
            // all non-empty; otherwise the click does nothing.
            case R.id.chat_gd_btn_dismiss:
                //解散群
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(userId))
                    dismissGroup(token, groupId);
                break;
            case R.id.chat_gd_btn_quit:
                //退出群
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(userId))
                    quitGroup(token, groupId, userId);
                break;
            case R.id.chat_gcd_ll_clearHistory:
                try {
                    // Any exception thrown while clearing is logged, and the screen is left as it
                    // is.
                    MainChatUtil.getInstance(self).clearMessages(bean._id, 1545);
                }catch (Exception e){
                    LogUtils.e("sss",e.toString()+" ");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 退出群
     *
     * @param token
     * @param groupId
     */
    private void quitGroup(String token, String groupId, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("users", userId);
        // Sent as a DELETE with the user and token both in the query string and in the params map;
        // the reply comes back under code 11146.
        VolleyUtils.postRequest(self, HttpUrl.EXITGROUP + groupId + "?users=" + userId + "&token=" + token, params, params, Request.Method.DELETE, 11146, self);
    }

    /**
     * 获取群成员列表
     *
     * @param token
     * @param groupId
     */
    public void getGroupMembers(String token, String groupId) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        // GET of the group's members; the reply is handled under code 11142, on the first load and
        // again after members are added or removed.
        VolleyUtils.postRequest(self, HttpUrl.GETGROUPMEMBERS + groupId + "?token=" + token, params, params, Request.Method.GET, 11142, self);
    }

    /**
     * 解散群组
     *
     * @param token
     * @param groupId
     */
    public void dismissGroup(String token, String groupId) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        // DELETE on the group; its reply, under code 11147, takes the same path in onResponse as
        // leaving the group.
        VolleyUtils.postRequest(self, HttpUrl.DISMISSGROUP + groupId + "?token=" + token, params, params, Request.Method.DELETE, 11147, self);
    }

    @Override
    public void onResponse(String url, int code, String response) {
        Gson gson = new Gson();
        if (11142 == code) {
            bean = gson.fromJson(response.toString(), GroupDetailBean.class);
            if (bean.result) {
                chat_gcd_sl.setVisibility(View.VISIBLE);
                if (userId.equals(bean.owner)) {//群拥有者，可以解散群和解除成员
                    chat_gd_btn_dismiss.setVisibility(View.VISIBLE);
                    chat_gd_btn_quit.setVisibility(View.GONE);
                } else {//非群拥有者，可以退出群
                    chat_gd_btn_dismiss.setVisibility(View.GONE);
                    chat_gd_btn_quit.setVisibility(View.VISIBLE);
                }

                // After an add, the existing list is cleared and refilled in place. For example,
                // with three members and one added, usersList goes from 3 to 4 entries and the
                // adapter is told to redraw. The flag keeps the last value set by an add result,
                // so a refresh after a delete while it is false skips this branch and builds a new
                // adapter.
                if (isAddGroupMembers) {//如果是增加群用户操作，刷新最新数据
                    if (adapter != null) {
                        usersList.clear();
                        usersList.addAll(bean.users);
                        adapter.notifyDataSetChanged();
                    }
                } else {//原始数据填充
                    // usersList ends up as bean.users itself, the same list that is passed to the
                    // adapter.
                    usersList = new ArrayList<>();
                    usersList = bean.users;

                    chat_gcd_tv_name.setText(bean.name);
                    adapter = new GroupDetailAdapter(self, bean, bean.users);
                    chat_gcd_cgv.setAdapter(adapter);
                    adapter.setOnItemButtonClick(this);
                }
            }
        }

        // Runs on any reply to dismiss or quit, whatever its result flag. The message is shown if
        // the body parses, then ChatMainActivity is started with FLAG_ACTIVITY_CLEAR_TOP, which
        // finishes the activities above it when it is already in the task.
        if (11147 == code || 11146 == code) {//解散群和退出群的后续操作，刷新界面
            SimpleResultBean resultBean = gson.fromJson(response, SimpleResultBean.class);
            if (resultBean != null)
                showSimpleMsg(resultBean);
            refreshChatList(groupId);
            Intent intent = new Intent(self, ChatMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    private void refreshChatList(String groupId) {
    }

    @Override
    public void onFailure(String url, int code, String response) {
        // A failed request of any code only shows the response text.
        showMsg(response);
    }

    @Override
    protected int contentView() {
        return R.layout.chat_activity_groupchatdetail;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch passes its new checked state for this group conversation to OperationRong:
        // the top switch through setConversationTop, the msg switch through setConverstionNotif.
        switch (buttonView.getId()) {
            case R.id.chat_gcd_sb_top:
                OperationRong.setConversationTop(self, Conversation.ConversationType.GROUP, groupId, isChecked);
                break;
            case R.id.chat_gcd_sb_msg:
                OperationRong.setConverstionNotif(self, Conversation.ConversationType.GROUP, groupId, isChecked);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onButtonClick(String friendsAccount, int position, View view, int code) {
        // code tells which item button was pressed. 11121 opens the member at position. 11144 and
        // 11145 open SelectFriendsActivity in add or delete mode with the current member list,
        // passing friendsAccount as the group id.
        switch (code) {
            case 11121:
                Intent intent = new Intent(self, FriendDetailActivity.class);
                intent.putExtra("abc", token);
                // position indexes bean.users, whose entries match the members shown in the grid.
                intent.putExtra("userId", bean.users.get(position).user);
                intent.putExtra("friendDetail", true);
                startActivity(intent);
                break;
            case 11144:
                Intent intent2 = new Intent(self, SelectFriendsActivity.class);
                intent2.putExtra("addGroupMembers", true);
                intent2.putExtra("groupId", friendsAccount);
                // The cast needs the member list to be Serializable at run time; otherwise it
                // throws a ClassCastException.
                intent2.putExtra("groupBean", (Serializable) bean.users);
                startActivityForResult(intent2, 11144);//添加群成员
                break;
            case 11145:
                Intent intent3 = new Intent(self, SelectFriendsActivity.class);
                intent3.putExtra("deleteGroupMembers", true);
                intent3.putExtra("groupId", friendsAccount);
                intent3.putExtra("groupBean", (Serializable) bean.users);
                startActivityForResult(intent3, 11145);//删除群成员
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Members are fetched again only when data is non-null and its flag is true; otherwise
        // nothing is re-requested.
        switch (requestCode) {
            case 11144:
                if (data != null) {
                    isAddGroupMembers = data.getBooleanExtra("addGroupMembers", false);
                    if (isAddGroupMembers)
                        getGroupMembers(token, groupId);
                }
                break;
            case 11145:
                if (data != null) {
                    isDeleteGroupMembers = data.getBooleanExtra("deleteGroupMembers", false);
                    if (isDeleteGroupMembers)
                        getGroupMembers(token, groupId);
                }
                break;
            case 11140:
                if (data != null) {
                    String name = data.getStringExtra("groupName");
                    // An empty or missing name leaves the current text in place.
                    if (!TextUtils.isEmpty(name))
                        chat_gcd_tv_name.setText(name);
                }
                break;
        }
    }

}
