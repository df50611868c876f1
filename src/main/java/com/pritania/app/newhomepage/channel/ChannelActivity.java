/*
 * Lets the user rearrange one group of menu channels, chosen by the channelType extra. init
 * rebuilds the group's full channel list, takes the current channels from the data extra, and
 * offers the rest as other channels. It shows both in a four-column grid with drag support. When
 * the adapter reports its button click, menuEditComplete posts a ChannelSettingEvent over
 * EventBus, saves the chosen channels under the group's key in shared preferences and closes the
 * screen.
 */
package com.pritania.app.newhomepage.channel;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritania.app.R;
import com.pritania.app.newhomepage.MenuDatas;
import com.pritania.app.newhomepage.helper.ItemDragHelperCallback;
import com.pritania.app.utils.SharePrefsUtil;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 频道管理
 */
public class ChannelActivity extends AppCompatActivity implements ChannelAdapter.ChannelSettingClickListener {
    private ChannelActivity mSelf;
    private Map<String, String> mMenuKeyMap;
    /**
     * Maps a channel's display name to the value stored in preferences; only menuEditComplete
     * reads it.
     */
    private Map<String, String> mMenuValueMap;
    private RecyclerView mRecy;
    /**
     * Names the group; the same string is the preferences key and the type sent in the event.
     */
    private String mCurrentChannelType;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_setting);
        mSelf = this;

        mRecy = (RecyclerView) findViewById(R.id.recy);

        TextView mHeader_txt_title = (TextView) findViewById(R.id.header_txt_title);
        mHeader_txt_title.setText(getString(R.string.menu));

        LinearLayout mHeader_ll_back = (LinearLayout) findViewById(R.id.header_ll_back);
        mHeader_ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChannelActivity.this.finish();
            }
        });

        init();
    }

    /**
     * 初始化方法
     */
    private void init() {
        mMenuKeyMap = MenuDatas.menuKeyMap(mSelf);
        mMenuValueMap = MenuDatas.menuValueMap(mSelf);

        /* 全部列表 */
        final List<String> allHomeProductList = new ArrayList<>();
        // These are the full channel sets of the four groups, by display name. Each set ends with
        // the more entry, which is removed from the matched group before display.
        allHomeProductList.add(getString(R.string.luoZuan));
        allHomeProductList.add(getString(R.string.emptyDiamond));
        allHomeProductList.add(getString(R.string.inlays));
        allHomeProductList.add(getString(R.string.tongbao));
        allHomeProductList.add(getString(R.string.gems));
        allHomeProductList.add(getString(R.string.menu_more));

        final List<String> allProductsList = new ArrayList<>();
        allProductsList.add(getString(R.string.luoZuan));
        allProductsList.add(getString(R.string.emptyDiamond));
        allProductsList.add(getString(R.string.inlays));
        allProductsList.add(getString(R.string.tongbao));
        allProductsList.add(getString(R.string.gems));
        allProductsList.add(getString(R.string.menu_more));

        final List<String> allHomeToolList = new ArrayList<>();
        allHomeToolList.add(getString(R.string.menu_counter));
        allHomeToolList.add(getString(R.string.menu_price));
        allHomeToolList.add(getString(R.string.menu_check));
        allHomeToolList.add(getString(R.string.menu_buy_back));
        allHomeToolList.add(getString(R.string.Diamond_tools));
        allHomeToolList.add(getString(R.string.menu_more));

        final List<String> allHmenuList = new ArrayList<>();
        allHmenuList.add(getString(R.string.menu_inventory_management));
        allHmenuList.add(getString(R.string.menu_aboutUs));
        allHmenuList.add(getString(R.string.menu_more));

       /*
        从Intent中Get所有当前栏目,剩余栏目的获取
        */

        mCurrentChannelType = getIntent().getStringExtra("channelType");

        // The branches below and the my-channel loop iterate this list, so callers supply it
        // together with a known type.
        List<String> allCurrentChannelList = getIntent().getStringArrayListExtra("data");

        // Without a type nothing is built: the toast shows and the screen stays open with an empty
        // grid.
        if (TextUtils.isEmpty(mCurrentChannelType)) {
            Toast.makeText(this, "参数为空", Toast.LENGTH_SHORT).show();
            return;
        }

        /* 其余频道列表 */
        List<String> allOtherChannelList = new ArrayList<>();

        /* 添加到我的频道(选中)列表 */
        List<String> myChannelList = new ArrayList<>();


        /* LUOZUAN, EMPTYDIAMOND, INLAYS, TONGBAO, GEMS, MORE */
        if ("homeproduct".equals(mCurrentChannelType)) {
            // remove(Object) drops the first equal name and ignores names not in the set. For
            // example, a current list of [luoZuan, gems, more] leaves [emptyDiamond, inlays,
            // tongbao] as other channels. A type that matches no branch leaves the other list
            // empty.
            for (int i = 0; i < allCurrentChannelList.size(); i++) {
                allHomeProductList.remove(allCurrentChannelList.get(i));
            }
            allHomeProductList.remove(getString(R.string.menu_more));
            allOtherChannelList.addAll(allHomeProductList);
        }

        /* LUOZUAN, EMPTYDIAMOND, INLAYS, TONGBAO, GEMS, MORE */
        if ("products".equals(mCurrentChannelType)) {
            for (int i = 0; i < allCurrentChannelList.size(); i++) {
                allProductsList.remove(allCurrentChannelList.get(i));
            }
            allProductsList.remove(getString(R.string.menu_more));
            allOtherChannelList.addAll(allProductsList);
        }

        /* COUNTER, PRICE, CHECK, BUY_BACK, DIAMOND_TOOLS, MORE */
        if ("hometool".equals(mCurrentChannelType)) {
            for (int i = 0; i < allCurrentChannelList.size(); i++) {
                allHomeToolList.remove(allCurrentChannelList.get(i));
            }
            allHomeToolList.remove(getString(R.string.menu_more));
            allOtherChannelList.addAll(allHomeToolList);
        }

        /* INVENTORY_MANAGEMENT, ABOUTUS, MORE */
        if ("hmenu".equals(mCurrentChannelType)) {
            for (int i = 0; i < allCurrentChannelList.size(); i++) {
                allHmenuList.remove(allCurrentChannelList.get(i));
            }
            allHmenuList.remove(getString(R.string.menu_more));
            allOtherChannelList.addAll(allHmenuList);
        }


        /*
        我的频道（置顶栏目）
         */
        for (int i = 0; i < allCurrentChannelList.size(); i++) {
            myChannelList.add(allCurrentChannelList.get(i));
        }
        // My channels keep the order they were received in; remove takes out the first more entry
        // so it is not offered as a movable channel.
        myChannelList.remove(getString(R.string.menu_more));


        final List<ChannelEntity> myChannelItemList = new ArrayList<>();
        List<ChannelEntity> otherChannelItemList = new ArrayList<>();

        for (int i = 0; i < myChannelList.size(); i++) {
            ChannelEntity myChannelItem = new ChannelEntity();
            myChannelItem.setName(myChannelList.get(i));
            myChannelItemList.add(myChannelItem);
        }

        for (int i = 0; i < allOtherChannelList.size(); i++) {
            ChannelEntity otherChannelItem = new ChannelEntity();
            otherChannelItem.setName(allOtherChannelList.get(i));
            otherChannelItemList.add(otherChannelItem);
        }


        // Four columns: channel cells take one span each, while any other view type from the
        // adapter fills the whole row.
        final GridLayoutManager manager = new GridLayoutManager(this, 4);
        mRecy.setLayoutManager(manager);

        // The helper is attached to the list and is also handed to the adapter.
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecy);

        final ChannelAdapter adapter = new ChannelAdapter(this, helper, myChannelItemList, otherChannelItemList);
        adapter.setOnChannelSettingClickListener(this);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                // 频道条目占一格，其余占整行
                return (viewType == ChannelAdapter.TYPE_MY || viewType == ChannelAdapter.TYPE_OTHER) ? 1 : 4;
            }
        });
        mRecy.setAdapter(adapter);
        //设置条目点击监听
        adapter.setOnMyChannelItemClickListener(new ChannelAdapter.OnMyChannelItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Shows the tapped name from myChannelItemList, the same list object given to the
                // adapter.
                Toast.makeText(ChannelActivity.this, myChannelItemList.get(position).getName(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Called by the adapter with its final lists; both go straight to menuEditComplete.
     */
    @Override
    public void onButtonClick(List<ChannelEntity> myChannelItems, List<ChannelEntity> otherChannelItems) {
        menuEditComplete(myChannelItems, otherChannelItems);
    }

    /**
     * 发送频道变更事件并保存我的频道
     */
    public void menuEditComplete(List<ChannelEntity> myChannelItems, List<ChannelEntity> otherChannelItems) {

        // Subscribers receive the group type and both lists as they stand after editing.
        ChannelSettingEvent menuEvent = new ChannelSettingEvent(mCurrentChannelType, myChannelItems, otherChannelItems);
        EventBus.getDefault().post(menuEvent);//发送频道变更事件

        // The saved value joins each chosen channel's mapped value with a trailing dash. For
        // example, names mapped to a and b give "a-b-". An empty list saves "", and a name missing
        // from the map adds "null-".
        String key = "";
        for (int i = 0; i < myChannelItems.size(); i++) {
            key += mMenuValueMap.get(myChannelItems.get(i).getName()) + "-";
        }
        // This overwrites any earlier value for the group, so the stored order follows the order
        // of myChannelItems.
        SharePrefsUtil.getInstance().putString(mCurrentChannelType, key);
        finish();
    }
}
