/*
 * Lets the user name a new friend tag, choose its members through SelectFriendsActivity and post
 * the tag to the add-tag endpoint. The friend list and token arrive in the launching intent under
 * the extras friendBean and abc, and are passed on to every selection screen it opens. Friends
 * returned by those screens become UsersEntity rows in tagData, which feeds the member grid's
 * adapter and supplies the member ids on save. Request code 11128 is used for the first member
 * pick, while 11132 and 11133 come from the grid's add and remove buttons. A successful save
 * returns result code 11129 to the caller and closes the screen.
 */
package com.pritania.app.mainchat.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.model.FriendBean;
import com.pritania.app.mainchat.model.FriendTagListBean;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.ui.adapter.TagDetailAdapter;
import com.pritania.app.mainchat.ui.widget.CustomGridView;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.EditTextWithDelAndClear;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the listener for its own network request and as the grid adapter's button
 * callback.
 */
public class CreateFriendTagActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener,
        TagDetailAdapter.OnItemButtonClick {

    // 标签成员
    @InjectView(R.id.chat_createFTD_cgv)
    CustomGridView chat_createFTD_cgv;

    // 新标签内容
    @InjectView(R.id.chat_createFTD_ed_name)
    EditTextWithDelAndClear chat_createFTD_ed;
    @InjectView(R.id.chat_createFTD_tv_contacts)
    TextView chat_createFTD_tv_contacts;
    @InjectView(R.id.chat_createFTD_tv_groups)
    TextView chat_createFTD_tv_groups;

    // 标题栏
    @InjectView(R.id.header_ll_back)
    LinearLayout header_ll_back;
    @InjectView(R.id.header_txt_title)
    TextView header_txt_title;
    @InjectView(R.id.header_tv_save)
    TextView header_tv_save;

    // 好友的数据
    private List<FriendBean.RowsEntity> mData;
    private String token;
    private TagDetailAdapter adapter;
    /**
     * Starts empty and is only appended to or pruned, so it is never null. Each new
     * TagDetailAdapter is built on it, and the save handler reads member ids from it.
     */
    private List<FriendTagListBean.UsersEntity> tagData = new ArrayList<>();
    /**
     * Cleared and refilled from tagData on every save, so repeated saves do not pile up ids.
     */
    private List<String> usersList = new ArrayList<>();
    /**
     * Set in initViews and used as context and listener inside click and result handlers.
     */
    private CreateFriendTagActivity self;

    @Override
    protected int contentView() {
        return R.layout.chat_activity_createfriendtag;
    }

    @Override
    protected void initViews() {
        super.initViews();

        header_txt_title.setText(getString(R.string.chat_tags));

        self = this;
        header_ll_back.setOnClickListener(this);
        header_tv_save.setOnClickListener(this);
        chat_createFTD_tv_contacts.setOnClickListener(this);

        // Either extra may be absent. A null or empty token blocks member selection, and a null
        // token also leaves the save body without fields.
        mData = (List<FriendBean.RowsEntity>) getIntent().getSerializableExtra("friendBean");
        token = getIntent().getStringExtra("abc");

        // Built once here. The save handler shows it before posting, and both network callbacks
        // dismiss it.
        loadingDialog = new AlertLoadingDialog(mContext);
        loadingDialog.builder();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        chat_createFTD_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Save is enabled only while the name field holds at least one character, with
                // grey text when disabled and white when enabled. Whitespace counts here, so the
                // save handler trims and checks the name again.
                if (s.length() == 0) {
                    header_tv_save.setEnabled(false);
                    header_tv_save.setTextColor(Color.parseColor("#909090"));
                } else {
                    header_tv_save.setEnabled(true);
                    header_tv_save.setTextColor(Color.parseColor("#ffffff"));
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
        // Both maps are built fresh on each click. The map carries the members as a list, while
        // params carries them as one joined string.
        Map<String, Object> map = new HashMap<String, Object>();
        Map<String, String> params = new HashMap<String, String>();
        String nameTag = "";

        switch (v.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.header_tv_save:
                // 保存
                nameTag = chat_createFTD_ed.getText().toString().trim();
                // A name that is empty after trimming shows the tip and sends nothing.
                if (TextUtils.isEmpty(nameTag)) {
                    showMsg(getString(R.string.chat_tags_tip));
                    return;
                }

                StringBuffer sb = new StringBuffer();
                // The body fields are filled only when a token is present.
                if (tagData != null && token != null) {
                    usersList.clear();
                    for (int i = 0; i < tagData.size(); i++) {
                        usersList.add(tagData.get(i).user);
                        // Ids are joined with no separator. For example, members a1 and b2 give
                        // a1b2 in params and the list [a1, b2] in the map.
                        sb.append(tagData.get(i).user);
                    }

                    map.put("token", token);
                    map.put("name", nameTag);
                    params.put("token", token);
                    params.put("name", nameTag);
                    // With no members, users is left out of both maps, and only token and name are
                    // sent.
                    if (usersList.size() > 0) {
                        map.put("users", usersList);
                        params.put("users", sb.toString());
                    }
                }

                loadingDialog.show();
                // The flag 11128 comes back with the reply and selects the create-tag branch in
                // onResponse. The same number is the request code for member selection, but the
                // two arrive through different callbacks.
                VolleyUtils.postRequestStr(self, HttpUrl.ADDTAG, map, params, Request.Method.POST, 11128, self);

                break;
            case R.id.chat_createFTD_tv_contacts:
                // 添加成员
                if (!TextUtils.isEmpty(token)) {
                    Intent i1 = new Intent(this, SelectFriendsActivity.class);
                    i1.putExtra("friendBean", (Serializable) mData);
                    i1.putExtra("createTag", true);
                    i1.putExtra("abc", token);

                    // The chosen friends come back to the 11128 case of onActivityResult.
                    startActivityForResult(i1, 11128);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11128 is started by the add-contacts text, while 11132 and 11133 are started from
        // onButtonClick.
        switch (requestCode) {
            case 11128:
                //创建标签添加成员
                boolean canUpdateGV = false;

                // A selection screen that returns no data intent leaves the grid and header
                // unchanged.
                if (data != null) {
                    List<FriendBean.RowsEntity> selectBeans = (List<FriendBean.RowsEntity>) data.getSerializableExtra("friendBean");
                    if (selectBeans != null && selectBeans.size() > 0) {
                        for (int i = 0; i < selectBeans.size(); i++) {
                            // Each selected friend becomes a member holding its user id, nickname,
                            // remark nickname and portrait, with null as the last argument. This
                            // loop does no duplicate check against tagData.
                            tagData.add(new FriendTagListBean.UsersEntity(selectBeans.get(i).user,
                                    selectBeans.get(i).nick, selectBeans.get(i).nick_remark, selectBeans.get(i).portrait, null));

                            canUpdateGV = true;
                        }
                    }

                    if (canUpdateGV) {
                        // A new adapter is built over the same tagData each time members arrive
                        // here. The 11132 and 11133 cases are reached only through this adapter's
                        // buttons, so the adapter already exists when they run.
                        adapter = new TagDetailAdapter(mContext, null, tagData);
                        adapter.setOnItemButtonClick(self);
                        chat_createFTD_cgv.setAdapter(adapter);

                        adapter.notifyDataSetChanged();

                        // 刷新头部按钮
                        header_tv_save.setText(getString(R.string.save));
                        header_tv_save.setEnabled(true);
                        header_tv_save.setVisibility(View.VISIBLE);
                        chat_createFTD_tv_contacts.setVisibility(View.GONE);
                    } else {
                        // An empty selection hides save and shows the add-contacts text again.
                        header_tv_save.setVisibility(View.GONE);
                        chat_createFTD_tv_contacts.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case 11132:
                //详情添加成员
                if (data != null) {
                    List<FriendBean.RowsEntity> selectBeans = (List<FriendBean.RowsEntity>) data.getSerializableExtra("friendBean");
                    if (selectBeans != null && selectBeans.size() > 0) {
                        for (int i = 0; i < selectBeans.size(); i++) {
                            // Appends to the existing members with the same field mapping as the
                            // first pick, and refreshes the existing adapter.
                            tagData.add(new FriendTagListBean.UsersEntity(selectBeans.get(i).user,
                                    selectBeans.get(i).nick, selectBeans.get(i).nick_remark, selectBeans.get(i).portrait, null));
                        }

                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 11133:
                if (data != null) {
                    //删除标签成员
                    List<FriendBean.RowsEntity> selectBeans = (List<FriendBean.RowsEntity>) data.getSerializableExtra("friendBean");
                    if (selectBeans != null && selectBeans.size() > 0) {
                        for (int i = 0; i < selectBeans.size(); i++) {
                            // Each returned friend is matched against the current members by user
                            // id.
                            for (int j = 0; j < tagData.size(); j++) {
                                if (tagData.get(j).user.equals(selectBeans.get(i).user)) {
                                    tagData.remove(j);
                                }
                            }
                        }

                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    private AlertLoadingDialog loadingDialog;

    @Override
    public void onResponse(String uri, int flag, String response) {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }

        Gson gson = new Gson();
        // The reply is parsed as a SimpleResultBean before the flag is checked. A false result
        // leaves the screen open and shows no message.
        SimpleResultBean simpleResultBean = gson.fromJson(response, SimpleResultBean.class);

        switch (flag) {

            case 11128:
                //创建标签
                if (simpleResultBean.result) {
                    Intent i = new Intent();
                    i.putExtra("createTag", "createTag");
                    // Result code 11129 with the createTag extra tells the caller that a tag was
                    // created.
                    setResult(11129, i);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String uri, int flag, String message) {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        showMsg(message);
    }

    @Override
    public boolean onButtonClick(final String user, View view, final int position) {
        // 控制成员，position 为操作类型
        int type = position;
        Intent intent;
        switch (type) {
            case 11132:
                //添加成员
                intent = new Intent(this, SelectFriendsActivity.class);
                intent.putExtra("friendBean", (Serializable) mData);
                intent.putExtra("tagBean", (Serializable) tagData);
                intent.putExtra("abc", token);
                intent.putExtra("addTagMembers", true);
                //搞出个页面单独添加成员
                startActivityForResult(intent, 11132);
                break;
            case 11133:
                //删除成员
                if (tagData.size() > 0) {
                    intent = new Intent(this, SelectFriendsActivity.class);
                    intent.putExtra("friendBean", (Serializable) mData);
                    intent.putExtra("tagBean", (Serializable) tagData);
                    intent.putExtra("abc", token);
                    intent.putExtra("deleteTagMembers", true);
                    //搞出个页面单独删除成员
                    startActivityForResult(intent, 11133);
                }

                break;
            default:
                break;
        }

        // Returns false in every case.
        return false;
    }
}
