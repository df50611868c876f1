/*
 * Moments privacy settings screen: it gives its layout to the base activity, then in initViews
 * sets the header title, makes the back area finish the screen and registers itself as the change
 * listener of both switches. The view fields it uses are filled by the matching view injector, so
 * they must be bound before initViews runs.
 */
package com.pritania.app.mainchat.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.mainchat.ui.widget.switchbutton.SwitchButton;

/**
 * 聊天里朋友圈的隐私设置
 */

public class MomentsOptionsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    SwitchButton mChat_momentsOptions_noShare;
    SwitchButton mChat_momentsOptions_hideSomeOne;


    @Override
    protected int contentView() {
        return R.layout.activity_moments_options;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHeader_txt_title.setText(getString(R.string.chat_moments_options));
        // Registers this activity, so back clicks reach onClick below.
        mHeader_ll_back.setOnClickListener(this);
        mChat_momentsOptions_noShare.setOnCheckedChangeListener(this);
        mChat_momentsOptions_hideSomeOne.setOnCheckedChangeListener(this);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton switchButton, boolean isOpen) {
        switchButton.getId();
    }
}
