/*
 * Shows a screen with a back header and a RecyclerView list, titled with the bank-choice string;
 * the back header simply finishes the activity.
 */
package com.pritania.app.myorder.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.myorder.wallet.adapter.BankChoiceAdapter;

/**
 * 银行选择
 */
public class BankChoiceActivity extends BaseActivity {

    private LinearLayout mHeaderLlBack;
    private TextView mHeaderTxtTitle;
    private RecyclerView mRv;
    private BankChoiceAdapter bankChoiceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected int contentView() {
        return R.layout.activity_express_choice;
    }


    private void initView() {
        mRv = (RecyclerView) findViewById(R.id.rv);
        // A default LinearLayoutManager stacks the rows in one vertical column.
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mHeaderLlBack = (LinearLayout) findViewById(R.id.header_ll_back);
        mHeaderTxtTitle = (TextView) findViewById(R.id.header_txt_title);
        mHeaderTxtTitle.setText(getResources().getString(R.string.mywallet_hint1));
        mHeaderLlBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Returns the chosen name under the "expressname" extra with result code 3 and finishes, so
     * the caller receives it in onActivityResult.
     */
    public void ChoiceValue(String name) {
        Intent intent = new Intent();
        intent.putExtra("expressname", name);
        setResult(3, intent);
        finish();
    }

    private void initData() {
    }

}
