/*
 * Shows shipment tracking as a list with a header and footer inside a ScrollView. initViews fills
 * mList with fixed status lines, looks up both views, adds the header and footer, and binds each
 * row's text through a UniversalAdapter. It then scrolls the outer view to the top.
 */
package com.pritania.app.order.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.order.adapter.UniversalAdapter;
import com.pritania.app.order.adapter.UniversalViewHolder;
import com.pritania.app.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class LogisticsInformationActivity extends BaseActivity{
    private MyListView listView;
    private ScrollView scroll;
    /**
     * The list starts empty and is filled in initViews, before the adapter reads it.
     */
    private List<String> mList = new ArrayList<>();
    private UniversalAdapter<String> adapter;

    @Override
    protected int contentView() {
        return R.layout.activity_logistic_information;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mList.add("您的订单在京东【邢台任县站】验货完成，正在分配配送员");
        mList.add("您的订单在京东【石家庄分拨中心】发货完成，正在送往京东【邢台任县站】");
        mList.add("您的订单在京东【石家庄分拨中心】分拣完成");
        mList.add("您的订单在京东【廊坊固安分拣中心】发货完成，准备送往京东【石家庄分拨中心】");
        mList.add("您的订单在京东【廊坊固安分拣中心】分拣完成");
        mList.add("扫描员已经扫描");
        mList.add("打包完成");
        mList.add("您的订单已经拣货完成");
        mList.add("你的订单已经打印完成");
        mList.add("您的订单预计9月15日送达您的手中");
        mList.add("您的订单已经进入京东1号库准备出库");


        listView = (MyListView)findViewById(R.id.main_listView);
        scroll = (ScrollView)findViewById(R.id.main_scroll);
        // Inflated with no parent, because the list attaches them as header and footer.
        View headerView = LayoutInflater.from(this).inflate(R.layout.order_list_top_layout, null);
        View footerView = LayoutInflater.from(this).inflate(R.layout.order_list_bottom_layout, null);
        // Header and footer are added before setAdapter, the order ListView requires on older
        // platform versions.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        adapter = new UniversalAdapter<String>(this, mList, R.layout.order_list_center_layout) {
            @Override
            public void convert(UniversalViewHolder holder, int position, String item) {
                // Each row shows only its string, placed in center_text_data.
                holder.setText(R.id.center_text_data, item);
            }
        };
        listView.setAdapter(adapter);
        // Brings the scroll view back to its top, so the header is visible first.
        scroll.smoothScrollTo(0, 0);

    }
}
