/*
 * Shows the user's saved addresses in a list and lets the user pick one to return to the caller,
 * add a new one, delete one or make one the default. Loading and edits go through an AdsManager
 * presenter, which calls back into this activity through the view interface. Before each edit the
 * activity records the touched row in curPosition and curPositionId so the callbacks know which
 * row changed. Through EventBus it listens for a refresh request and, after a delete, posts an
 * event saying whether the chosen address was removed or the list is now empty.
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
import com.pritania.app.myorder.adapter.AddressMgrAdapter;
import com.pritania.app.myorder.bean.Address;
import com.pritania.app.myorder.bean.Response;
import com.pritania.app.myorder.eventbean.AdsEvent;
import com.pritania.app.myorder.utils.RecylerDecoration;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.pritania.app.view.AlertLoadingDialog;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 收获地址管理
 */
public class AdsMangerActivity extends BaseActivity implements IAdsMangerView {

    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    TextView mAdd;
    RecyclerView mRecyclerView;

    private List<Address> mData = new ArrayList<>();
    private AddressMgrAdapter addressMgrAdapter;
    private IAdsManager adsManager;
    private AlertLoadingDialog alertLoadingDialog;
    private int curPosition;
    private String curPositionId = "";
    private String ChoiceAdsId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);//注册eventbus
        // Id of the address the caller currently has selected; showData compares it with the
        // deleted row's id.
        ChoiceAdsId = getIntent().getStringExtra("ChoiceAdsId");
        // initview must run before getAdsList, because showLoading uses the dialog built there.
        initview();
        adsManager = new AdsManager(this);
        adsManager.getAdsList();
    }

    private void initview() {
        mHeader_txt_title.setText(getResources().getString(R.string.adsmanger_title));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        alertLoadingDialog = new AlertLoadingDialog(this).builder().
                setMsg(getResources().getString(R.string.loadingHint));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.add_ads:
                addAds();
                break;
        }
    }

    /**
     * 添加地址
     */
    private void addAds() {
        Intent intent = new Intent(AdsMangerActivity.this, AddaddressActivity.class);
        // The list here is refreshed only when an AdsEvent with flag 0 arrives.
        intent.putExtra("AddFlag",true);
        startActivity(intent);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_ads_manger;
    }

    @Override
    public void showLoading(String msg) {
        if (null != alertLoadingDialog) {
            alertLoadingDialog.show(msg);
        }
    }

    @Override
    public void dismissLoading() {
        if (null != alertLoadingDialog) {
            alertLoadingDialog.dismiss();
        }
    }

    /**
     * 请求失败
     */
    @Override
    public void showFaild(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * 填充数据
     */
    @Override
    public void showData(Response<List<Address>> addressList) {
        LogUtils.w("AdsMangerActivity", "cur=" + curPositionId + "----choice=" + ChoiceAdsId);
        // The list is cleared and refilled rather than replaced, because the adapter holds this
        // same list object.
        mData.clear();
        mData.addAll(addressList.data);
        if (null == addressMgrAdapter) {
            addressMgrAdapter = new AddressMgrAdapter(AdsMangerActivity.this, mData);
            mRecyclerView.setAdapter(addressMgrAdapter);
            // The divider decoration is added only once, with the row count from the first load.
            mRecyclerView.addItemDecoration(new RecylerDecoration(SizeUtils.dp2px(1), mData.size()));
        } else {
            addressMgrAdapter.notifyDataSetChanged();
        }
        // Flag 2 means this list is the reply to a delete. If the deleted row's id equals
        // ChoiceAdsId and rows remain, an event with flag 3 carries the new first row as a
        // replacement. If no rows remain, an event with flag 2 says there is no address left.
        if (2 == adsManager.getFlag() && mData.size() > 0) {

            if (ChoiceAdsId.equals(curPositionId)) {
                AdsEvent adsEvent = new AdsEvent();
                adsEvent.flag = 3;
                adsEvent.address = mData.get(0);
                EventBus.getDefault().post(adsEvent);
            }
        } else if (2 == adsManager.getFlag() && mData.size() == 0) {
            AdsEvent adsEvent = new AdsEvent();
            adsEvent.flag = 2;
            EventBus.getDefault().post(adsEvent);
        }

    }

    @Override
    public void onItemClick(int position) {
        // Result code 2 carries both the Address extra and its id back to the caller.
        ChoiceAdsId = mData.get(position).AddresId;
        Intent intent = new Intent();
        intent.putExtra("address", mData.get(position));
        intent.putExtra("ChoiceAdsId", ChoiceAdsId);
        setResult(2, intent);
        finish();
    }

    @Override
    public void onItemLongClick(int position) {
    }


    @Override
    public void defaultData(Address address) {
        // Moves the row to the top, using curPosition set in setDefaultOrDel. For example, setting
        // row 2 as default in [A, B, C] removes C and inserts the returned address at 0, giving
        // [C, A, B].
        mData.remove(curPosition);
        mData.add(0, address);
        addressMgrAdapter.notifyDataSetChanged();
    }

    @Override
    public void setDefaultOrDel(int position, int type) {
        // Stored before the request so that defaultData and showData can find the row once the
        // reply arrives.
        this.curPosition = position;
        curPositionId = mData.get(position).AddresId;
        adsManager.edit(mData.get(position), type);
    }

    /**
     * Events with any other flag are ignored here; refreshLisst reloads without showing the
     * loading dialog.
     */
    public void onEventMainThread(AdsEvent adsEvent) {
        if (adsEvent.flag == 0) {//刷新列表
            adsManager.refreshLisst();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//取消注册
        if (null != addressMgrAdapter) {
            // The adapter's own unregister runs before the reference is dropped.
            addressMgrAdapter.unregister();
            addressMgrAdapter = null;
        }
    }
}
