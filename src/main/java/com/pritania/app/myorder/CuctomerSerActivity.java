/*
 * Collects an after-sales request for one supplier order and reports the outcome to the order
 * lists. onCreate reads the supplier, refund flag, group position and page flag from the Intent
 * and creates a CustomerSer presenter. Tapping apply hands control to that presenter, which reads
 * the reason, return mode and page flag back through the view getters. On success this screen
 * opens ApplySerAfterActivity, posts an OrderStatusEvent and closes.
 */
package com.pritania.app.myorder;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.myorder.bean.Supplier;
import com.pritania.app.myorder.eventbean.OrderStatusEvent;
import com.pritania.app.myorder.utilslibary.util.ActivityUtils;
import com.ypy.eventbus.EventBus;

/**
 * 申请售后
 */

public class CuctomerSerActivity extends BaseActivity implements ICuctomerSerView, View.OnClickListener {
    private TextView mMoney;
    private TextView mReturnguide;
    private RadioGroup mReturngroup;
    private RadioButton mReturncash;
    private RadioButton mReturnship;
    private TextView mLine;
    private EditText mEtReason;
    private Button mApply;
    private Supplier supplier;
    private String mPrice;
    private CustomerSer customerSer;
    /**
     * 0 makes applySuccess post a flag-0 event carrying pageFlag; any other value posts a flag-1
     * event carrying groupPosition.
     */
    private int refundFlag;
    private int pageFlag;
    /**
     * Return mode read by the presenter: 0 for a cash refund, 1 for returning goods; stays 0 until
     * a radio button is checked.
     */
    private int backFlag;
    private TextView mHeaderTxtTitle;
    private LinearLayout mHeaderLlBack;
    private int groupPosition;
    private OrderStatusEvent orderStautsEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; the empty boolean handler gives this subscriber
        // an event method to register.
        EventBus.getDefault().register(this);
        supplier = (Supplier) getIntent().getSerializableExtra("supplier");
        refundFlag = getIntent().getIntExtra("refundFlag", 0);
        groupPosition = getIntent().getIntExtra("groupPosition", 0);
        pageFlag = getIntent().getIntExtra("pageFlag", 0);
        customerSer = new CustomerSer(this);
        initView();
    }

    private void initView() {
        mHeaderLlBack = (LinearLayout) findViewById(R.id.header_ll_back);
        mHeaderTxtTitle = (TextView) findViewById(R.id.header_txt_title);
        mReturngroup = (RadioGroup) findViewById(R.id.returngroup);
        mReturncash = (RadioButton) findViewById(R.id.returncash);
        mReturnship = (RadioButton) findViewById(R.id.returnship);
        mLine = (TextView) findViewById(R.id.line);
        mReturnguide = (TextView) findViewById(R.id.returnguide);
        mMoney = (TextView) findViewById(R.id.money);
        mApply = (Button) findViewById(R.id.apply);
        mEtReason = (EditText) findViewById(R.id.etReason);
        // Choosing return by shipment shows the return guide and its line; a cash refund hides
        // them.
        mReturngroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.returncash:
                        mLine.setVisibility(View.GONE);
                        mReturnguide.setVisibility(View.GONE);
                        backFlag = 0;
                        break;
                    case R.id.returnship:
                        mLine.setVisibility(View.VISIBLE);
                        mReturnguide.setVisibility(View.VISIBLE);
                        backFlag = 1;
                        break;
                }
            }
        });
        mHeaderTxtTitle.setText(getResources().getString(R.string.orderscustomerser_title));
        // Shows supplier.Price unchanged after the currency symbol; the supplier extra must be
        // present or this line throws.
        mMoney.setText(getResources().getString(R.string.rmb_symbol) + supplier.Price);
        mHeaderLlBack.setOnClickListener(this);
        mApply.setOnClickListener(this);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_cuctomer_ser;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.apply:
                apply();
                break;
        }
    }

    private void apply() {
        customerSer.apply();
    }

    @Override
    public String getRefundReasons() {
        return mEtReason.getText().toString().trim();
    }

    @Override
    public void applySuccess() {
        ActivityUtils.startActivity(this, ApplySerAfterActivity.class);
        orderStautsEvent = new OrderStatusEvent();
        // With refundFlag 0 the event carries pageFlag; otherwise it carries groupPosition. For
        // example, refundFlag 1 with groupPosition 3 posts flag 1 and position 3.
        if (0 == refundFlag) {
            orderStautsEvent.flag = 0;
            orderStautsEvent.pageFlag = pageFlag;
        } else {
            orderStautsEvent.flag = 1;
            orderStautsEvent.position = groupPosition;
        }
        EventBus.getDefault().post(orderStautsEvent);
        finish();
    }

    @Override
    public int getBackFlag() {
        return backFlag;
    }

    @Override
    public int getPageFlag() {
        return pageFlag;
    }

    /**
     * EventBus in this onEvent style rejects registering a subscriber without any onEvent method,
     * so this empty handler keeps the register call in onCreate from failing.
     */
    public void onEventMainThread(boolean arg) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFaild() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
