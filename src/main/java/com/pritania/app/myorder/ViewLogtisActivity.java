/*
 * Shows logistics for one order: the order id from the ID extra, a fixed courier name and tracking
 * number, and a list of tracking entries. onCreate reads the id before init, and init binds views
 * through ButterKnife and then fills them, so the id is ready when the text is built. The back
 * button is the only click handled.
 */
package com.pritania.app.myorder;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.myorder.adapter.LogtisInfoAdapter;
import com.pritania.app.myorder.utilslibary.util.SpanUtils;

public class ViewLogtisActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    TextView mOrderNum;
    RecyclerView mRecyclerView;
    private LogtisInfoAdapter logtisInfoAdapter;
    private String id;

    @Override
    protected int contentView() {
        return R.layout.activity_view_logtis;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("ID");
        init();
    }

    private void init() {
        // Binding must come first, because initview dereferences the bound fields.
        ButterKnife.inject(this);
        initview();
    }

    private void initview() {
        mHeader_txt_title.setText(getResources().getString(com.pritania.app.R.string.orderlogtis_title));
        mHeader_ll_back.setOnClickListener(this);
        // Builds three lines: the order-number label then the highlighted id, the company label
        // then a fixed name in black, and the tracking label then a fixed number in black. Each
        // colour applies to the text appended just before it.
        SpanUtils builder = new SpanUtils();
        builder.append(getResources().getString(com.pritania.app.R.string.orderlogtis_num)).appendLine(id)
                .setForegroundColor(getResources().getColor(com.pritania.app.R.color.orderItemTextSelectColor))
                .append(getResources().getString(R.string.orderlogtis_company)).appendLine("冒充快递").setForegroundColor(Color.BLACK)
                .append(getResources().getString(R.string.orderlogtis_expressnum))
                .append("2547858555").setForegroundColor(Color.BLACK);
        mOrderNum.setText(builder.create());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created once with a null list; if initview runs again, the existing
        // adapter is only told to refresh.
        if (logtisInfoAdapter == null) {
            logtisInfoAdapter = new LogtisInfoAdapter(this, null);
            mRecyclerView.setAdapter(logtisInfoAdapter);
        } else {
            logtisInfoAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; any other id falls through to default and does nothing.
        switch (v.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            default:
                break;
        }
    }

}
