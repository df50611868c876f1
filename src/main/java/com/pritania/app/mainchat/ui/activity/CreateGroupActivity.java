/*
 * Collects a group name and hands it to SelectFriendsActivity in create-group mode, together with
 * the friend list and token received from the launching intent. The back header closes the screen.
 * The next button checks the name and then starts the selection screen without waiting for a
 * result.
 */
package com.pritania.app.mainchat.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.mainchat.model.FriendBean;
import com.pritania.app.view.EditTextWithDelAndClear;

import java.io.Serializable;
import java.util.List;

public class CreateGroupActivity extends BaseActivity {

    // 标题
    @InjectView(R.id.header_ll_back)
    LinearLayout header_ll_back;
    @InjectView(R.id.header_txt_title)
    TextView header_txt_title;

    // 内容
    @InjectView(R.id.chat_cg_btn_next)
    Button chat_cg_btn_next;
    @InjectView(R.id.chat_cg_ed_intro)
    EditTextWithDelAndClear chat_cg_ed_intro;
    @InjectView(R.id.chat_cg_ed_name)
    EditTextWithDelAndClear chat_cg_ed_name;

    // 好友的数据
    private List<FriendBean.RowsEntity> mData;
    private String token;

    @Override
    protected int contentView() {
        return R.layout.chat_activity_creategroup;
    }

    @Override
    protected void initViews() {
        super.initViews();

        header_txt_title.setText(getString(R.string.chat_createGroup));

        header_ll_back.setOnClickListener(this);
        chat_cg_btn_next.setOnClickListener(this);

        // Either extra may be missing. A null or empty token makes the next button do nothing once
        // the name check passes.
        mData = (List<FriendBean.RowsEntity>) getIntent().getSerializableExtra("friendBean");
        token = getIntent().getStringExtra("abc");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        String groupName = "";

        switch (v.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.chat_cg_btn_next:
                // 下一步
                groupName = chat_cg_ed_name.getText().toString();
                if (TextUtils.isEmpty(groupName)) {

                    // The message is built by joining the group-name label and the cannot-be-empty
                    // text.
                    showMsg(getString(R.string.chat_groupName) + getString(R.string.CannotBeEmpty));

                    return;
                } else {
                    if (!TextUtils.isEmpty(token)) {
                        Intent i1 = new Intent(this, SelectFriendsActivity.class);
                        i1.putExtra("friendBean", (Serializable) mData);
                        i1.putExtra("createGroup", true);
                        i1.putExtra("groupName", groupName);
                        i1.putExtra("abc", token);

                        // Started without a request code, so this screen gets no result back and
                        // stays on the back stack beneath the selection screen.
                        startActivity(i1);
                    }
                }
                break;
            default:
                break;
        }
    }
}
