/*
 * Shows the order-appeal screen with a title, a reason field and a submit button. Its fields are
 * assigned by AppealActivity$$ViewInjector, and clicks arrive in onViewClicked, where back
 * finishes the screen and submit calls submit.
 */
package com.pritania.app.myorder;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;

/**
 * 申诉
 */
public class AppealActivity extends BaseActivity {

    LinearLayout mHeaderLlBack;
    TextView mHeaderTxtTitle;
    EditText mAppealreason;
    Button mSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The title is set in onCreate, after super.onCreate.
        mHeaderTxtTitle.setText(getResources().getString(R.string.orderappeal_title));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    private void submit() {
    }

    @Override
    protected int contentView() {
        // Layout id supplied to the base class for this screen.
        return R.layout.activity_appeal;
    }
}
