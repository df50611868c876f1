/*
 * Lists choices and returns the tapped one with result code 3. The "flag" extra picks the mode: 1
 * lists the express_name string array under the choose-courier title, and 2 lists the "map" extra
 * under the province title. ChoiceValue is the way out of the screen; FillInExpressNumActivity
 * launches mode 1 and reads "expressname" back.
 */
package com.pritania.app.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.myorder.adapter.ExpressChoiceAdapter;
import com.pritania.app.myorder.utils.RecylerDecoration;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;

import java.util.Map;

public class ExpressChoiceActivity extends BaseActivity {
    private LinearLayout mHeaderLlBack;
    private TextView mHeaderTxtTitle;
    private RecyclerView mRv;
    private int flag;
    private Map<String, String> map;

    @Override
    protected int contentView() {
        return R.layout.activity_express_choice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate. flag defaults to 0, which sets no title, adapter
        // or result.
        flag = getIntent().getIntExtra("flag", 0);
        map = (Map<String, String>) getIntent().getSerializableExtra("map");
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mHeaderLlBack = (LinearLayout) findViewById(R.id.header_ll_back);
        mHeaderTxtTitle = (TextView) findViewById(R.id.header_txt_title);
        String[] strings = getResources().getStringArray(R.array.express_name);
        mRv = (RecyclerView) findViewById(R.id.rv);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        if (flag == 1) {
            mHeaderTxtTitle.setText(getResources().getString(R.string.orderpay_choiceexpress));
            mRv.setAdapter(new ExpressChoiceAdapter(this, strings, flag));
            // The decoration gets one dp converted to pixels plus the entry count of the same
            // source the adapter shows.
            mRv.addItemDecoration(new RecylerDecoration(SizeUtils.dp2px(1), strings.length));
        } else if (flag == 2) {
            mHeaderTxtTitle.setText(getResources().getString(R.string.mywallet_provincetitle));
            mRv.setAdapter(new ExpressChoiceAdapter(this, map, flag));
            mRv.addItemDecoration(new RecylerDecoration(SizeUtils.dp2px(1), map.size()));
        }

        mHeaderLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Public so code holding this activity can report a pick. The value goes under "expressname"
     * in mode 1 or "province" in mode 2, both with result code 3; any other flag finishes without
     * setting a result, which Android reports as canceled.
     */
    public void ChoiceValue(String expressname) {
        Intent intent = new Intent();
        if (flag == 1) {
            intent.putExtra("expressname", expressname);
            setResult(3, intent);
        } else if (flag == 2) {
            intent.putExtra("province", expressname);
            setResult(3, intent);
        }
        finish();
    }
}
