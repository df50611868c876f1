/*
 * Shows the settings screen for a one-to-one conversation with the user whose id arrives in the
 * starting Intent, with the token taken from the "abc" extra. initViews sends a GET for the
 * friend's details under request code 11121. onResponse then fills the portrait, the names and the
 * moment and blacklist switches from the parsed FriendDetailBean, and for an existing friend it
 * reveals the friend-only rows. Switch changes flow through onCheckedChanged either into
 * OperationRong conversation calls or into Volley requests, while onClick opens related screens or
 * deletes the friend. Volley replies return to onResponse or onFailure, keyed by request code, and
 * both dismiss the shared loading dialog when it exists.
 */
package com.pritania.app.mainchat.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.model.FriendDetailBean;
import com.pritania.app.mainchat.server.broadcast.BroadcastManager;
import com.pritania.app.mainchat.ui.widget.switchbutton.SwitchButton;
import com.pritania.app.mainchat.server.utils.OperationRong;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.utils.MainChatUtil;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;

import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance serves as both the Volley completion listener and the switch listener, so network
 * replies are sorted by request code and toggles by view id.
 */
public class PrivateChatDetailActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = BlackListActivity.class.getSimpleName();
    @InjectView(R.id.header_ll_back)
    LinearLayout header_ll_back;
    @InjectView(R.id.header_txt_title)
    TextView header_txt_title;
    @InjectView(R.id.chat_pcd_iv_portrait)
    ImageView chat_pcd_iv_portrait;
    @InjectView(R.id.chat_pcd_sb_msg)
    SwitchButton chat_pcd_sb_msg;
    @InjectView(R.id.chat_pcd_sb_notAllowed)
    SwitchButton chat_pcd_sb_notAllowed;
    @InjectView(R.id.chat_pcd_sb_notShown)
    SwitchButton chat_pcd_sb_notShown;
    @InjectView(R.id.chat_pcd_sb_top)
    SwitchButton chat_pcd_sb_top;
    @InjectView(R.id.chat_pcd_sb_isInBlackList)
    SwitchButton chat_pcd_sb_isInBlackList;
    @InjectView(R.id.chat_pcd_sl)
    ScrollView chat_pcd_sl;
    @InjectView(R.id.chat_pcd_ll_nickName)
    LinearLayout chat_pcd_ll_nickName;
    @InjectView(R.id.chat_pcd_ll_myMoment)
    LinearLayout chat_pcd_ll_myMoment;
    @InjectView(R.id.chat_pcd_ll_otherMoment)
    LinearLayout chat_pcd_ll_otherMoment;
    @InjectView(R.id.chat_pcd_ll_record)
    LinearLayout chat_pcd_ll_record;
    @InjectView(R.id.chat_pcd_ll_setMoment)
    LinearLayout chat_pcd_ll_setMoment;

    @InjectView(R.id.ll_report_this_guy)
    LinearLayout ll_report_this_guy;

    @InjectView(R.id.chat_pcd_tv_nickName)
    TextView chat_pcd_tv_nickName;
    @InjectView(R.id.chat_pcd_tv_name)
    TextView chat_pcd_tv_name;
    @InjectView(R.id.chat_pcd_btn_delete)
    Button chat_pcd_btn_delete;
    @InjectView(R.id.chat_pcd_btn_add)
    Button chat_pcd_btn_add;
    /**
     * Set to this in initViews and passed as both context and listener to each Volley call.
     */
    private PrivateChatDetailActivity self;
    /**
     * Placed in the parameter map of each request, and also in the query string of the GET and
     * DELETE URLs.
     */
    private String token;
    private String userId;
    private AlertLoadingDialog dialog;
    /**
     * Stays null until the 11121 reply is parsed. The portrait, nickname and record click cases
     * read it.
     */
    private FriendDetailBean bean;

    @Override
    protected int contentView() {
        return R.layout.chat_activity_privatechatdetail;
    }

    @Override
    protected void initViews() {
        // The injected fields must already be bound when this hook runs, since it dereferences
        // header_txt_title.
        super.initViews();
        self = this;
        token = getIntent().getStringExtra("abc");
        userId = getIntent().getStringExtra("userId");
        header_txt_title.setText(R.string.chat_setConversation);
        getState(userId);
        // Created and shown before the request so that it covers the detail load; the delete
        // button later shows it again.
        dialog = new AlertLoadingDialog(mContext);
        dialog.builder().show();
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        // With userId "42" and token "t", the URL becomes HttpUrl.FRIENDDETAIL + "42?token=t", and
        // the reply returns tagged 11121.
        VolleyUtils.volleyRequest(self, HttpUrl.FRIENDDETAIL + userId + "?token=" + token, map, map, Request.Method.GET, 11121, self);

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The blacklist switch gets no listener here; onResponse attaches it once the server state
        // has been applied.
        chat_pcd_sb_msg.setOnCheckedChangeListener(this);
        chat_pcd_sb_top.setOnCheckedChangeListener(this);
        chat_pcd_sb_notAllowed.setOnCheckedChangeListener(this);
        chat_pcd_sb_notShown.setOnCheckedChangeListener(this);


        // The portrait is absent from this list because its listener is attached only after a
        // successful detail load.
        ll_report_this_guy.setOnClickListener(this);
        chat_pcd_ll_nickName.setOnClickListener(this);
        chat_pcd_btn_delete.setOnClickListener(this);
        chat_pcd_btn_add.setOnClickListener(this);
        header_ll_back.setOnClickListener(this);
        chat_pcd_ll_record.setOnClickListener(this);
        chat_pcd_ll_setMoment.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Destroys the "deleteFriend" action, the same one this screen broadcasts after a
            // delete. Any exception is only printed, so teardown continues.
            BroadcastManager.getInstance(self).destroy("deleteFriend");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.chat_pcd_btn_add:
                Intent intent = new Intent(self, FriendDetailActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("friendDetail", true);
                startActivity(intent);
                break;
            case R.id.chat_pcd_btn_delete:
                // Both Intent values are required, otherwise the click does nothing. The reply
                // arrives as 11122 and decides whether the screen leaves.
                if (token != null && userId != null) {
                    dialog.show();
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", token);
                    VolleyUtils.volleyRequest(self, HttpUrl.DELETEFRIEND + userId + "?token=" + token, map, map, Request.Method.DELETE, 11122, self);
                }

                break;
            case R.id.header_ll_back:
                finish();
                break;
            // This case can fire only after onResponse has attached the portrait listener for a
            // successful reply, so bean is set here and is passed in the Intent.
            case R.id.chat_pcd_iv_portrait:
                Intent intent2 = new Intent(this, FriendDetailActivity.class);
                intent2.putExtra("searchFriend", true);
                intent2.putExtra("friendBean", bean);
                startActivity(intent2);
                break;
            case R.id.chat_pcd_ll_nickName:
                Intent intent3 = new Intent(self, SetNickNameActivity.class);
                // The current remark is sent only when it is non-empty. Request code 11150 is
                // matched again in onActivityResult.
                if (!TextUtils.isEmpty(bean.nick_remark)) {
                    intent3.putExtra("nickName", bean.nick_remark);
                }
                intent3.putExtra("userId", userId);
                intent3.putExtra("portrait", bean.portrait);
                startActivityForResult(intent3, 11150);
                break;
            case R.id.chat_pcd_ll_record:
                // Clears this conversation's messages through MainChatUtil, using the user field
                // of the loaded bean.
                MainChatUtil.getInstance(self).clearMessages(bean.user,1554);
                break;
            case R.id.chat_pcd_ll_setMoment:
                startActivity(new Intent(this, MomentsOptionsActivity.class));
                break;
            case R.id.ll_report_this_guy:
                Intent intent_1 = new Intent(this, ComplaintsThisGuyActivity.class);
                intent_1.putExtra("userId", userId);
                intent_1.putExtra("abc", token);
                // The displayed name is what the complaint screen receives, so it includes a
                // remark edited during this session.
                intent_1.putExtra("USER_NAME", chat_pcd_tv_name.getText().toString().trim());
                startActivity(intent_1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponse(String url, int requestCode, String response) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Each handled case parses the body into FriendDetailBean. Other codes, such as 11127, 471
        // and 581, only dismiss the dialog.
        Gson gson = new Gson();
        switch (requestCode) {
            case 11122:
                // The server message is shown before the body is checked, so the user sees it
                // whether or not the delete succeeded.
                showSimpleMsg(response,requestCode);
                FriendDetailBean deleteResult = gson.fromJson(response, FriendDetailBean.class);
                // A null parse, which Gson returns for an empty body, or a result of false keeps
                // the user on this screen.
                if (deleteResult == null || !deleteResult.result) {
                    break;
                }
                // On success the chat main screen starts with refreshFriend set, this screen
                // finishes, and the removed userId is broadcast under "deleteFriend".
                Intent intent1 = new Intent(mContext, ChatMainActivity.class);
                intent1.putExtra("refreshFriend", true);
                startActivity(intent1);
                finish();
                BroadcastManager.getInstance(self).sendBroadcast("deleteFriend",userId);
                finish();
                break;
            case 11121:
                bean = gson.fromJson(response, FriendDetailBean.class);
                if (bean.result) {
                    chat_pcd_iv_portrait.setOnClickListener(this);
                    Glide.with(self).load(bean.portrait).into(chat_pcd_iv_portrait);
                    // When a remark exists it wins over the nickname for both labels: for nick A
                    // and remark B, both labels show B.
                    if (!TextUtils.isEmpty(bean.nick_remark)) {
                        chat_pcd_tv_nickName.setText(bean.nick_remark);
                        chat_pcd_tv_name.setText(bean.nick_remark);
                    } else {
                        chat_pcd_tv_nickName.setText(bean.nick);
                        chat_pcd_tv_name.setText(bean.nick);
                    }
                    // Both listeners are detached so that the setChecked calls below, which only
                    // mirror the server state, do not reach onCheckedChanged and send requests.
                    chat_pcd_sb_notAllowed.setOnCheckedChangeListener(null);
                    chat_pcd_sb_notShown.setOnCheckedChangeListener(null);
                    if (bean.moments_not_allowed) {
                        chat_pcd_sb_notAllowed.setChecked(true);
                    } else {
                        chat_pcd_sb_notAllowed.setChecked(false);
                    }
                    if (bean.moments_not_shown) {
                        chat_pcd_sb_notShown.setChecked(true);
                    } else {
                        chat_pcd_sb_notShown.setChecked(false);
                    }
                    // The blacklist switch has no listener at this point, since initEvents never
                    // attaches one, so setting its state here sends nothing.
                    if (bean.in_blacklist) {
                        chat_pcd_sb_isInBlackList.setChecked(true);
                    } else {
                        chat_pcd_sb_isInBlackList.setChecked(false);
                    }
                    // Attaching the listeners only after the state is set means that, from here
                    // on, only user toggles produce requests.
                    chat_pcd_sb_isInBlackList.setOnCheckedChangeListener(this);
                    chat_pcd_sb_notAllowed.setOnCheckedChangeListener(this);
                    chat_pcd_sb_notShown.setOnCheckedChangeListener(this);
                    // The friend-only rows appear only when the server reports an existing
                    // friendship.
                    if (bean.is_my_friend) {
                        showLL();
                    }
                    // The settings area is made visible only for a reply whose result is true.
                    chat_pcd_sl.setVisibility(View.VISIBLE);
                }
                break;
            case 11124:
                showSimpleMsg(response,requestCode);
                break;
        }
    }

    @Override
    public void onFailure(String url, int requestCode, String response) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The raw failure text is shown whatever the request code was.
        showMsg(response);
    }

    /**
     * Reveals the rows and the delete button that apply only to an existing friend; the add
     * button's visibility is left unchanged.
     */
    private void showLL() {
        chat_pcd_ll_myMoment.setVisibility(View.VISIBLE);
        chat_pcd_ll_otherMoment.setVisibility(View.VISIBLE);
        chat_pcd_ll_record.setVisibility(View.VISIBLE);
        chat_pcd_ll_nickName.setVisibility(View.VISIBLE);
        chat_pcd_btn_delete.setVisibility(View.VISIBLE);
        chat_pcd_ll_setMoment.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.chat_pcd_sb_top:
                // Conversation top and notification changes go through OperationRong for the
                // PRIVATE conversation keyed by userId, so no Volley reply follows.
                OperationRong.setConversationTop(self, Conversation.ConversationType.PRIVATE, userId, isChecked);
                break;
            case R.id.chat_pcd_sb_msg:
                OperationRong.setConverstionNotif(self, Conversation.ConversationType.PRIVATE, userId, isChecked);
                break;
            case R.id.chat_pcd_sb_notAllowed:
                // Turning the switch on sends a POST with the token and friend in the map. Turning
                // it off sends a DELETE whose URL carries them, for example MOMENT_NOT_ALLOWED +
                // "?friend=42&token=t". Both replies return as 471.
                if (isChecked) {
                    momentOperation(HttpUrl.MOMENT_NOT_ALLOWED, 471, Request.Method.POST, userId);
                } else {
                    momentOperation(HttpUrl.MOMENT_NOT_ALLOWED + "?friend=" + userId + "&token=" + token, 471, Request.Method.DELETE, userId);
                }
                break;
            case R.id.chat_pcd_sb_notShown:
                // Follows the same POST/DELETE pattern as the case above, against MOMENT_NOT_SHOWN
                // with code 581.
                if (isChecked) {
                    momentOperation(HttpUrl.MOMENT_NOT_SHOWN, 581, Request.Method.POST, userId);
                } else {
                    momentOperation(HttpUrl.MOMENT_NOT_SHOWN + "?friend=" + userId + "&token=" + token, 581, Request.Method.DELETE, userId);
                }

                break;
            case R.id.chat_pcd_sb_isInBlackList:
                // Adding requires a non-null userId, while removing calls setOutBlackList without
                // that check.
                if (isChecked) {
                    if (userId != null) {
                        setInBlackList(token, userId);
                    }
                } else {
                    setOutBlackList(token, userId);
                }
                break;
        }
    }

    /**
     * @param token
     * @param userId 设置黑名单
     */
    private void setInBlackList(String token, String userId) {
        // Sends the token and target user in the POST map. The 11124 reply is shown through
        // showSimpleMsg.
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("user", userId);
        VolleyUtils.volleyRequest(self, HttpUrl.SETINBLACKLIST, map, map, Request.Method.POST, 11124, self);
    }

    /**
     * @param token
     * @param userId 移出黑名单
     */
    private void setOutBlackList(String token, String userId) {
        // The user is identified in the URL path, for example BLACKlISTS + "42?token=t", and the
        // reply is tagged 11127.
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        VolleyUtils.volleyRequest(self, HttpUrl.BLACKlISTS + userId + "?token=" + token, map, map, Request.Method.DELETE, 11127, self);
    }

    private void momentOperation(String url, int requestCode, int method, String friend) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        // The friend entry is left out for a null or empty id, so the request then carries only
        // the token.
        if (!TextUtils.isEmpty(friend)) {
            map.put("friend", friend);
        }
        VolleyUtils.volleyRequest(self, url, map, map, method, requestCode, self);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the nickname request's code is handled, and the result code is not examined. A
        // non-empty returned nickName updates both labels, while an empty one leaves them
        // unchanged.
        if (requestCode == 11150 && data != null) {
            String nickName =  data.getStringExtra("nickName");
            if(!TextUtils.isEmpty(nickName)) {
                chat_pcd_tv_nickName.setText(nickName);
                chat_pcd_tv_name.setText(nickName);
            }
        }
    }

    private void getState(String userId) {
    }
}
