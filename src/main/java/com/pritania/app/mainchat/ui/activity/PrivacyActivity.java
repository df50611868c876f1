/*
 * Privacy menu screen: it sets a fixed title and sends clicks on its header and two rows to one
 * onClick. Back closes the screen, and each row opens its own list activity, one for moments not
 * shared and one for hidden moments. It keeps no data of its own.
 */
package com.pritania.app.mainchat.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;

/**
 * 隐私
 */
public class PrivacyActivity extends BaseActivity {
    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    LinearLayout mPrivacy_ll_no_share_moments, mPrivacy_ll_hide_his_moments;
    private PrivacyActivity mSelf;

    @Override
    protected int contentView() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Gives the click handler a Context for building the intents.
        mSelf = this;
        mHeader_ll_back.setOnClickListener(this);
        mHeader_txt_title.setText(getString(R.string.chat_privacy));

        mPrivacy_ll_no_share_moments.setOnClickListener(this);

        mPrivacy_ll_hide_his_moments.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base click handling runs before the switch on this screen's ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.privacy_ll_no_share_moments:
                // Each row opens a fresh list activity and leaves this screen on the back stack.
                startActivity(new Intent(mSelf, NoShareMomentsListActivity.class));
                break;
            case R.id.privacy_ll_hide_his_moments:
                startActivity(new Intent(mSelf, HideHisMomentsListActivity.class));
                break;
            default:
                break;
        }
    }
}
