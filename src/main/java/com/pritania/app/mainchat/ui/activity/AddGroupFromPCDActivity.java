/*
 * Shows a screen with a header whose title is set to the chat group string and whose back button
 * closes it. initViews and initEvents both use the header fields, which must already be bound to
 * views; onClick finishes the activity for the back id.
 */
package com.pritania.app.mainchat.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;

public class AddGroupFromPCDActivity extends BaseActivity {
    private final static String TAG = AddGroupFromPCDActivity.class.getSimpleName();

    LinearLayout header_ll_back;
    TextView header_txt_title;


    private AddGroupFromPCDActivity self;


    @Override
    protected void initViews() {
        super.initViews();
        self = this;

        getIntent().getStringExtra("abc");
        getIntent().getStringExtra("userId");


        header_txt_title.setText(R.string.chat_group);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        header_ll_back.setOnClickListener(this);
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
    protected int contentView() {
        // Layout for this screen; it must hold header_ll_back and header_txt_title, which the
        // injector requires.
        return R.layout.chat_activity_addgroupfrompcd;
    }

}
