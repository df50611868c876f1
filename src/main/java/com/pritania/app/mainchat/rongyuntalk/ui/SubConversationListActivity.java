/*
 * Secondary conversation list screen, showing a header titled as system messages with a back
 * control. onCreate sets the layout, registers the activity with the application, fills the header
 * fields through ButterKnife and then calls init. init sets the title and click listener, so it
 * must run after injection, or it dereferences null fields.
 */
package com.pritania.app.mainchat.rongyuntalk.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.CustomApplication;
import com.pritania.app.R;

//关于聊天副列表的界面
public class SubConversationListActivity extends FragmentActivity implements View.OnClickListener {
    LinearLayout header_ll_back;
    TextView header_txt_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_conversation_list_activtiy);
        CustomApplication.getInstance().addActivity(this);
        // Must follow setContentView, because the header views are looked up in the inflated
        // layout.
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        header_txt_title.setText("系统消息");
        header_ll_back.setOnClickListener(this);
    }


    /**
     * Finishes the activity, which has the same effect as tapping the header back area.
     */
    public void back(View v){
        finish();
    }




    @Override
    public void onClick(View v) {
        // Only the back area has this listener, so any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.header_ll_back:
                this.finish();
                break;
        }
    }
}
