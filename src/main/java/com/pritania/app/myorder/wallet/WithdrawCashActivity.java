/*
 * Shows the wallet balance passed in as the "cash" extra, and when the views are set up, fetches
 * the withdrawal fee into shared preferences under "changemoney". Tapping withdraw opens
 * BalanceWithdrawActivity with the current cash and closes this screen. While alive the activity
 * is registered on the default EventBus, and each WalletEvent subtracts its amount from the shown
 * balance. Registration happens in onCreate and is undone in onDestroy.
 */
package com.pritania.app.myorder.wallet;

import com.android.volley.Request;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.Constants;
import com.pritania.app.myorder.bean.Response;
import com.pritania.app.myorder.bean.WdChangemoney;
import com.pritania.app.myorder.eventbean.WalletEvent;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utils.mathUtils;
import com.pritania.app.myorder.utilslibary.util.ActivityUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.ScreenUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ypy.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 余额提现
 */
public class WithdrawCashActivity extends BaseActivity implements IWithdrawView,VolleyUtils.OnDownDataCompletedListener {


    LinearLayout headerLlBack;//返回键
    TextView headerTxtTitle;//标题
    RelativeLayout top;
    TextView withdrawcash;//提现金额
    TextView withdraw;//提现

    private String cash;
    private String token;


    @Override
    protected int contentView() {
        return R.layout.activity_withdraw_cash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        cash = intent.getStringExtra("cash");
        // Registering here pairs with the unregister in onDestroy; events arrive through
        // onEventMainThread.
        EventBus.getDefault().register(this);
        SharedPreferences sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        token = sp.getString("TOKEN", "");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        int width = ScreenUtils.getScreenWidth();

        // The top panel is 70% of the screen width tall, e.g. 756 px on a 1080 px wide screen.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (width * 0.7));

        top.setLayoutParams(p);

        withdrawcash.setText(getResources().getString(R.string.rmb_symbolno) + cash);

        // The fee is fetched every time the views are set up. Only the stored preference changes,
        // not anything shown on this screen.
        getChangeMoney();

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.withdraw:
                withdrawCash();
                break;
        }
    }

    private void withdrawCash() {
        Bundle bundle = new Bundle();
        bundle.putString("cash", cash);
        // The next screen receives the current cash, including any amounts already subtracted by
        // WalletEvents.
        ActivityUtils.startActivity(bundle, this, BalanceWithdrawActivity.class);
        finish();
    }

    //用于接收EventBus
    public void onEventMainThread(WalletEvent event) {
        // cash is replaced by getSubtractValue of the current cash and the event's cash, then
        // redrawn with the currency symbol prefix.
        cash = mathUtils.getSubtractValue(cash, event.cash);
        withdrawcash.setText(getResources().getString(R.string.rmb_symbolno) + cash);
    }

    /**
     * 解除注册
     */
    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register in onCreate. Without it the bus would keep
        // delivering events to, and holding, the destroyed activity.
        super.onDestroy();
        // 解除注册Eventbus
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showFaild(String msg) {

    }

    private void getChangeMoney() {
        // 获取手续费
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        VolleyUtils.volleyRequest(mContext, Constants.Url + "dict?token=" + token, params, params, Request.Method.GET, 0xCF, this);

    }

    @Override
    public void onResponse(String where, int requestcode, String response) {

        LogUtils.w("changemoney", response);
        // A TypeToken keeps the generic argument so Gson can fill data as a WdChangemoney; plain
        // Response.class would lose it.
        Type type = new TypeToken<Response<WdChangemoney>>() {
        }.getType();
        Gson gson = new Gson();
        Response<WdChangemoney> responsedata = gson.fromJson(response, type);
        // Only a "true" result stores the fee; otherwise the previously stored value stays.
        if ("true".equals(responsedata.result)) {
            SharePrefsUtil.getInstance().putString("changemoney", responsedata.data.WithdrawFee);
        }

    }

    @Override
    public void onFailure(String where, int requestcode, String msg) {

    }
}
