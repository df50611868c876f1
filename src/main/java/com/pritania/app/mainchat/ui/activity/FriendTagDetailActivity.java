/*
 * Shows one friend tag, with its name in an editable field and its members in a grid, and lets the
 * user rename it, change its members or delete it. The tag list screen starts it with the token
 * under "abc", the tag id, the list position and the serialized tag bean. Member edits go through
 * SelectFriendsActivity and only change the local tagBean list until Save sends the name and
 * member users in one PUT. Both the save and the delete request end in onResponse, which returns
 * resultCode 11130 with the position to the caller and finishes.
 */
package com.pritania.app.mainchat.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.model.FriendBean;
import com.pritania.app.mainchat.model.FriendTagListBean;
import com.pritania.app.mainchat.ui.adapter.TagDetailAdapter;
import com.pritania.app.mainchat.ui.widget.CustomGridView;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.EditTextWithDelAndClear;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * function:好友标签详情页面
 */
public class FriendTagDetailActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener, TagDetailAdapter.OnItemButtonClick {

    /**
     * Auth token, sent with both requests and forwarded to SelectFriendsActivity.
     */
    private String token;

    LinearLayout header_ll_back;//顶部左侧返回按钮

    TextView header_txt_title;//顶部文字标题

    TextView header_tv_save;//顶部右侧保存按钮

    EditTextWithDelAndClear chat_ftd_ed;//标签名称

    TextView chat_ftd_tv_contacts;

    TextView chat_ftd_tv_groups;

    CustomGridView chat_ftd_cgv;//成员gridview

    Button chat_ftd_btn_delete;//删除标签按钮

    private FriendTagListBean bean;

    private TagDetailAdapter adapter;

    private AlertLoadingDialog dialog;
    /**
     * Id of the tag being edited; it is appended to the save and delete URLs.
     */
    private String tagId;

    /**
     * Index of this tag in the caller's list, or -1 when the extra is absent. It is returned
     * unchanged so the caller knows which row to update.
     */
    private int itemPosition;

    private FriendTagDetailActivity self;

    //点击移除或者添加好友时候的集合
    private List<FriendTagListBean.UsersEntity> tagBean;

    //添加的用户集合
    private List<String> friendList = new ArrayList<>();

    private static final String TAG = FriendTagDetailActivity.class.getSimpleName();

    @Override
    protected int contentView() {
        return R.layout.chat_activity_friendtagdetail;
    }

    @Override
    protected void initViews() {
        super.initViews();


        self = this;
        // The token is read from the "abc" key, the same key this screen uses when it starts
        // SelectFriendsActivity.
        token = getIntent().getStringExtra("abc");
        tagId = getIntent().getStringExtra("tagId");
        itemPosition = getIntent().getIntExtra("itemPosition", -1);

        bean = (FriendTagListBean) getIntent().getSerializableExtra("tagBean");


        header_ll_back.setOnClickListener(this);
        header_tv_save.setOnClickListener(this);
        chat_ftd_btn_delete.setOnClickListener(this);

        header_txt_title.setText(getString(R.string.chat_tags));
        header_tv_save.setText(getString(R.string.save));

        // setInfo is the only place that creates dialog, adapter and tagBean, so all three stay
        // null when no tag bean was passed.
        if (bean != null) {
            setInfo(bean);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        //根据是否添加tag名字来确定保存按钮是否可用
        chat_ftd_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty name greys the Save text and disables it; any text turns it white and
                // enables it.
                if (TextUtils.isEmpty(s)) {
                    header_tv_save.setTextColor(Color.parseColor("#b9b9b9"));
                    header_tv_save.setEnabled(false);
                } else {
                    header_tv_save.setTextColor(Color.parseColor("#ffffff"));
                    header_tv_save.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.header_ll_back://返回标签列表页面

                finish();
                break;
            case R.id.header_tv_save://保存标签名称
                Map<String, Object> params1 = new HashMap<>();
                // Save needs both a token and a non-empty name; otherwise it returns before
                // showing the dialog or sending anything.
                if (!TextUtils.isEmpty(token)) {
                    if (TextUtils.isEmpty(chat_ftd_ed.getText().toString()))
                        return;
                    params1.put("token", token);
                    params1.put("name", chat_ftd_ed.getText().toString());

                    // friendList is rebuilt from tagBean because member additions and removals
                    // only change tagBean, and clearing first drops the entries setInfo added. For
                    // example, two original members plus one added member give three users.
                    friendList.clear();
                    for (int i = 0; i < tagBean.size(); i++) {
                        friendList.add(tagBean.get(i).user);
                    }
                    // The "users" key is left out entirely when the tag has no members.
                    if (friendList.size() > 0) {
                        params1.put("users", friendList);
                    }


                } else {
                    return;
                }
                // The dialog is not cancelable, so it stays up until onResponse or onFailure
                // dismisses it.
                dialog.builder().setCancelable(false).show();
                // PUT to the tag's URL with actionId 11132, which onResponse maps to the "add"
                // result.
                VolleyUtils.postRequest(self, HttpUrl.ADDFRIENDSTOTAG + tagId, params1, params1, Request.Method.PUT, 11132, self);
                break;
            case R.id.chat_ftd_btn_delete://删除当前标签
                Map<String, Object> params = new HashMap<>();
                params.put("token", token);

                dialog.builder().setMsg(getString(R.string.chat_deleteTag)).show();
                // The token goes both in the query string and in the params; actionId 11131 marks
                // this request as the delete.
                VolleyUtils.postRequest(self, HttpUrl.DELETETAG + tagId + "?token=" + token, params, params, Request.Method.DELETE, 11131, self);
                break;
        }
    }

    @Override
    public void onResponse(String tag, int actionId, String result) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (11132 == actionId) {//添加成功
            Intent intent = new Intent();
            intent.putExtra("itemPosition", itemPosition);
            intent.putExtra("add", true);
            setResult(11130, intent);
            finish();
        }
        if (11131 == actionId) {//删除标签成功,返回标签列表页面,并告诉列表删除标签成功
            Intent intent = new Intent();
            intent.putExtra("itemPosition", itemPosition);
            intent.putExtra("deleteTag", true);
            setResult(11130, intent);
            finish();
        }
    }

    /**
     * Keeps the screen open and shows the failure text.
     */
    @Override
    public void onFailure(String tag, int actionId, String result) {
        if (dialog != null) {
            dialog.dismiss();
        }
        showMsg(result);
    }

    /**
     * tagBean is assigned bean.users itself, so later member edits change the same list the
     * adapter was given. The dialog is also created here, so this must run before any save or
     * delete click.
     */
    private void setInfo(FriendTagListBean bean) {
        chat_ftd_ed.setText(bean.name);//设置标签名称

        //设置当前标签的成员

        tagBean = bean.users;
        adapter = new TagDetailAdapter(mContext, bean, tagBean);
        chat_ftd_cgv.setAdapter(adapter);
        adapter.setOnItemButtonClick(self);
        for (FriendTagListBean.UsersEntity usersEntity : bean.users) {
            friendList.add(usersEntity.user);
        }

        dialog = new AlertLoadingDialog(mContext);

    }

    @Override
    public boolean onButtonClick(String userName, View view, int id) {
        switch (id) {
            case 11121://当前item跳转到个人信息页面

                Intent intent = new Intent(self, FriendDetailActivity.class);
                intent.putExtra("userId", userName);
                intent.putExtra("friendDetail", true);
                startActivity(intent);
                break;

            case 11132://添加新的标签成员
                Intent intent2 = new Intent(self, SelectFriendsActivity.class);
                intent2.putExtra("abc", token);
                // tagBean is cast to Serializable for the extra, so the list object must be
                // serializable at runtime.
                intent2.putExtra("tagBean", (Serializable) tagBean);
                intent2.putExtra("isAddFriendToTag", true);//是添加好友到标签
                startActivityForResult(intent2, 11134);
                break;
            case 11133://移除当前标签的成员
                if (tagBean.size() > 0) {
                    Intent intent1 = new Intent(self, SelectFriendsActivity.class);
                    intent1.putExtra("abc", token);
                    intent1.putExtra("tagBean", (Serializable) tagBean);
                    intent1.putExtra("isDeleteFriendToTag", true);//是要移除标签的成员
                    startActivityForResult(intent1, 11135);
                }
                break;

        }
        return false;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns no data leaves the members unchanged. Both cases below edit only
        // tagBean and refresh the grid; the server sees the change only when Save is pressed.
        if (data != null) {

            List<FriendBean.RowsEntity> friendBean = (List<FriendBean.RowsEntity>) data.getSerializableExtra("friendBean");
            switch (requestCode) {

                // Members are matched to the picked friends by comparing the user string.
                case 11135://标签中删除该成员
                    for (int i = 0; i < friendBean.size(); i++) {
                        for (int j = 0; j < tagBean.size(); j++) {
                            if (friendBean.get(i).user.equals(tagBean.get(j).user)) {
                                tagBean.remove(j);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 11134://标签中添加该成员
                    for (int i = 0; i < friendBean.size(); i++) {
                        FriendBean.RowsEntity friend = friendBean.get(i);
                        // Each picked friend becomes a tag member built from its user, nick,
                        // nick_remark and portrait. Nothing here checks whether the user is
                        // already a member.
                        FriendTagListBean.UsersEntity users = new FriendTagListBean.UsersEntity(friend.user, friend.nick, friend.nick_remark, friend.portrait);
                        tagBean.add(users);
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
