/*
 * Shows an after-sales request for one supplier entry and switches its layout by who is viewing
 * it. The supplier and the viewer type "bser" come from the launching intent. A "buyer" sees the
 * tracking-number input and the submit button with a guide tip, and any other non-empty value sees
 * the bottom bar with reject and agree actions and a waiting tip. If either extra is missing,
 * those sections keep their layout visibility and no supplier name or price is shown. On destroy
 * it calls an input-method method by reflection.
 */
package com.pritania.app.myorder;

import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.myorder.bean.Supplier;
import com.pritania.app.myorder.utilslibary.util.SpanUtils;

import java.lang.reflect.Method;

/**
 * 申请售后
 */
public class ApplySerAfterActivity extends BaseActivity implements View.OnClickListener {
    private TextView mExline;
    private TextView mExnum;
    private TextView mViewreturn;
    private TextView mTipes;
    private LinearLayout mHeaderLlBack;
    private TextView mHeaderTxtTitle;
    private TextView mNumtime;
    private TextView mSupplier;
    private TextView mType;
    private TextView mMoney;
    private EditText mExpressnum;
    private Button mSubmit;
    private LinearLayout mOrderBottom;
    private TextView mRejectapply;
    private TextView mAgreereturn;
    private LinearLayout mLlExpressnum;
    private LinearLayout mLlShowexnum;
    private Supplier supplier;
    private String bser;//接收类型，buyer 为买家

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supplier = (Supplier) getIntent().getSerializableExtra("supplier");
        bser = getIntent().getStringExtra("bser");
        initView();
    }

    private void initView() {
        mExline = (TextView) findViewById(R.id.exline);
        mExnum = (TextView) findViewById(R.id.exnum);
        mViewreturn = (TextView) findViewById(R.id.viewreturn);
        mTipes = (TextView) findViewById(R.id.tipes);
        mHeaderLlBack = (LinearLayout) findViewById(R.id.header_ll_back);
        mHeaderTxtTitle = (TextView) findViewById(R.id.header_txt_title);
        mNumtime = (TextView) findViewById(R.id.numtime);
        mSupplier = (TextView) findViewById(R.id.supplier);
        mType = (TextView) findViewById(R.id.type);
        mMoney = (TextView) findViewById(R.id.money);
        mExpressnum = (EditText) findViewById(R.id.expressnum);
        mSubmit = (Button) findViewById(R.id.submit);
        mOrderBottom = (LinearLayout) findViewById(R.id.order_bottom);
        mRejectapply = (TextView) findViewById(R.id.rejectapply);
        mAgreereturn = (TextView) findViewById(R.id.agreereturn);
        mLlExpressnum = (LinearLayout) findViewById(R.id.ll_expressnum);
        mLlShowexnum = (LinearLayout) findViewById(R.id.ll_showexnum);

        mHeaderTxtTitle.setText(getResources().getString(R.string.orderserapply_title));
        // Builds two lines with SpanUtils: the number label followed by a fixed value, then the
        // time label followed by a fixed value.
        mNumtime.setText(new SpanUtils()
                .appendLine(getResources().getString(R.string.orderserapply_num) + "201709225597855")
                .append(getResources().getString(R.string.orderserapply_time) + "20170922 5597855")
                .create());
        //初始化监听
        mHeaderLlBack.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mRejectapply.setOnClickListener(this);
        mAgreereturn.setOnClickListener(this);
        mViewreturn.setOnClickListener(this);

        // TextUtils.isEmpty treats null and "" alike, so a missing viewer type skips the whole
        // block, as does a missing supplier.
        if (!TextUtils.isEmpty(bser) && supplier != null) {
            if ("buyer".equals(bser)) {
                mLlExpressnum.setVisibility(View.VISIBLE);
                mSubmit.setVisibility(View.VISIBLE);
                mTipes.setText(getResources().getString(R.string.orderserapply_guide));
            } else {
                mOrderBottom.setVisibility(View.VISIBLE);
                mTipes.setText(getResources().getString(R.string.orderserapply_waitconfrim));
            }
            mSupplier.setText(supplier.Supplier);
            // Price is appended right after the currency symbol with no formatting.
            mMoney.setText(getResources().getString(R.string.rmb_symbol) + supplier.Price);
        }

    }

    @Override
    protected int contentView() {
        return R.layout.activity_apply_ser_after;
    }

    @Override
    public void onClick(View v) {
        // Of the views registered in initView, only the back header is matched here.
        switch (v.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Looks up the declared windowDismissed(IBinder) method on InputMethodManager by
        // reflection and calls it with this window's token. If the method is missing or the call
        // is refused, the exception is caught and only printed.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        try {
            Class<?> cls = InputMethodManager.class;
            Method windowDismissed = cls.getDeclaredMethod("windowDismissed", IBinder.class);
            windowDismissed.invoke(imm, getWindow().getDecorView().getWindowToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
