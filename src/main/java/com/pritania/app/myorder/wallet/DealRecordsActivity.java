/*
 * Shows one month's wallet transactions with the total paid out and the total taken in. initViews
 * sets up the header, a year-and-month picker running from a fixed start to the present, the list
 * and zeroed totals, then loads the current month. Each picker choice updates mYearStr and
 * mMonthStr and requests again. onResponse parses the reply, and setData splits the records into
 * income and expense sums before giving the list a fresh adapter. A loading dialog is shown for
 * each request and is dismissed in onResponse or onFailure.
 */
package com.pritania.app.myorder.wallet;

import com.android.volley.Request;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.Constants;
import com.pritania.app.myorder.bean.DealRecord;
import com.pritania.app.myorder.bean.Response;
import com.pritania.app.myorder.utils.RecylerPaddingDecoration;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utils.mathUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.ScreenUtils;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;
import com.pritania.app.myorder.utilslibary.util.TimeUtils;
import com.pritania.app.myorder.views.pickwheelview.TimePickerView;
import com.pritania.app.myorder.wallet.adapter.DealRecordAdapter;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DealRecordsActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener {
    /**
     * Package-private so DealRecordsActivity$$ViewInjector, in the same package, can assign these
     * fields when it injects views.
     */
    LinearLayout mHeaderLlBack;
    TextView mHeaderTxtTitle;
    TextView mYear;
    ImageView mIvselecttime;
    RelativeLayout mTop;
    RecyclerView mRecylerview;
    TextView mCostcash;
    TextView mIncomecash;

    private String token;
    private List<DealRecord> mData;
    /**
     * Six flags passed to the picker's setType; only the first two are true, and mYear shows only
     * a year and month.
     */
    private boolean[] time = new boolean[]{true, true, false, false, false, false};
    /**
     * Year and 1-based month of the month to load, kept as strings; both go into the request URL
     * and into params.
     */
    private String mYearStr;
    private String mMonthStr;
    private TimePickerView pvTime;
    private DealRecordAdapter mDealRecordAdapter;
    /**
     * Running totals kept as decimal strings, built up in setData and reset to "0.0" at its end.
     */
    private String mOutMoney = "0.0", mInMoney = "0.0";
    private List<DealRecord> mOutDrs = new ArrayList<>();
    private List<DealRecord> mInDrs = new ArrayList<>();
    private AlertLoadingDialog alertLoadingDialog;

    @Override
    protected int contentView() {
        return R.layout.activity_deal_records;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The token is read before super.onCreate, so it is already set when getDealRecords later
        // puts it into the request; a missing entry gives the default.
        token = getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", "");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        alertLoadingDialog = new AlertLoadingDialog(this).builder().setMsg(getResources().getString(R.string.loadingHint));
        mHeaderTxtTitle.setText(getResources().getText(R.string.mywallet_dealrecordtitle));
        mYear.setText(TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy" +
                getResources().getString(R.string.pickerview_year) + "MM" + getResources().getString(R.string.pickerview_month), Locale.getDefault())));
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        // Calendar months are 0-based; this start is the earliest point the picker allows, while
        // endDate, left at the current time, is the latest.
        startDate.set(2015, 0, 31);
        Calendar endDate = Calendar.getInstance();
        LogUtils.w("date", endDate.get(Calendar.YEAR) + "-=-=-=-=-=-=" + endDate.get(Calendar.MONTH));
        mYearStr = endDate.get(Calendar.YEAR) + "";
        // MONTH is 0-based and the addition runs before the string concatenation, so March gives 2
        // + 1 = 3 and the string "3".
        mMonthStr = endDate.get(Calendar.MONTH) + 1 + "";
        //时间选择后回调
        TimePickerView.OnTimeSelectListener listener = new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                mYear.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy" +
                        getResources().getString(R.string.pickerview_year) + "MM" + getResources().getString(R.string.pickerview_month), Locale.getDefault())));
                // The chosen date is read back through a Calendar to refresh mYearStr and
                // mMonthStr before reloading, so the mYear text and the request stay on the same
                // month.
                Calendar startDate = Calendar.getInstance();
                startDate.setTime(date);
                mYearStr = startDate.get(Calendar.YEAR) + "";
                mMonthStr = startDate.get(Calendar.MONTH) + 1 + "";
                getDealRecords();
            }
        }; // 初始化TimePickerView
        pvTime = new TimePickerView.Builder(this, listener)
                .setType(time)
                .setLabel("", "", "", "", "", "")
                .setRangDate(startDate, endDate)
                .build();
        // Preselects the current month, which matches the mYearStr and mMonthStr set above.
        pvTime.setDate(endDate);//默认当前时间
        //根据屏幕的宽度，设置Top部分的高
        int screenWidth = ScreenUtils.getScreenWidth();
        // The header block is 60% of the screen width tall; a screen 1080 px wide gives 648 px.
        double topHeight = screenWidth * 0.6;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) topHeight);
        mTop.setLayoutParams(linearParams);
        //recylerview
        mRecylerview.setLayoutManager(new LinearLayoutManager(this));
        int padding_default = SizeUtils.dp2px(1f);
        mRecylerview.addItemDecoration(new RecylerPaddingDecoration(padding_default));
        //钱
        mCostcash.setText(getResources().getString(R.string.mywallet_pay) + "\n"
                + getResources().getString(R.string.rmb_symbolno) + "0");
        mIncomecash.setText(getResources().getString(R.string.mywallet_income) + "\n"
                + getResources().getString(R.string.rmb_symbolno) + "0");
        // First load, for the current month set above; later loads come from the picker callback.
        getDealRecords();
    }

    private void getDealRecords() {
        alertLoadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("year", mYearStr);
        params.put("month", mMonthStr);
        // Year, month and token go into both the URL query string and params; 206 is the request
        // code handed back to this activity's callbacks, which do not check it.
        VolleyUtils.volleyRequest(mContext, Constants.Url + "tx-records?token=" + token + "&year=" + mYearStr + "&month=" + mMonthStr, params, params, Request.Method.GET, 206, this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_ll_back:
                DealRecordsActivity.this.finish();
                break;
            case R.id.year:
                selectTime();
                break;
        }
    }

    /**
     * pvTime is null until initViews builds it, so a click before then does nothing.
     */
    private void selectTime() {
        //选择日期
        if (pvTime != null) pvTime.show();
    }

    @Override
    public void onResponse(String str, int status, String jsObject) {
        alertLoadingDialog.dismiss();
        try {
            LogUtils.w("onResponse-dealcord", jsObject);
            // The anonymous TypeToken subclass keeps the generic type Response<List<DealRecord>>,
            // so Gson can fill data with DealRecord objects.
            Type type = new TypeToken<Response<List<DealRecord>>>() {
            }.getType();
            Gson gson = new Gson();
            Response<List<DealRecord>> response = gson.fromJson(jsObject, type);
            // Success means the string "true" in result; any other value shows the server's msg
            // and leaves the list and totals as they were.
            if ("true".equals(response.result)) {
                mData = response.data;
                setData();
            } else {
                showMsg(response.msg);
            }
        } catch (Exception e) {
            // Parse errors end here, as do exceptions thrown in setData such as one from a null
            // data list. They are only printed, so no message reaches the user.
            e.printStackTrace();
        }
    }

    private void setData() {
//分类
        for (DealRecord dr : mData) {
            // Direction "1" is income, and any other value, including a missing one, counts as
            // expense. Amount is a string added exactly through mathUtils to the running total.
            if ("1".equals(dr.Direction)) mInMoney = mathUtils.getAddValue(dr.Amount, mInMoney + "");
            else {
              mOutMoney = mathUtils.getAddValue(dr.Amount, mOutMoney + "");
            }
        }
        //全部支付的钱，收入的钱
        mCostcash.setText(getResources().getString(R.string.mywallet_pay) + "\n"
                + getResources().getString(R.string.rmb_symbolno) + mOutMoney);
        mIncomecash.setText(getResources().getString(R.string.mywallet_income) + "\n"
                + getResources().getString(R.string.rmb_symbolno) + mInMoney);
//         显示
        if (mDealRecordAdapter == null) {
            // Either branch builds a new adapter over the latest mData and sets it, so the list
            // shows the last loaded month.
            mDealRecordAdapter = new DealRecordAdapter(this, mData);
            mRecylerview.setAdapter(mDealRecordAdapter);
        } else {
            mDealRecordAdapter = new DealRecordAdapter(this, mData);
            mRecylerview.setAdapter(mDealRecordAdapter);
        }
//清零在最后位置
        mInMoney = "0.0";
        mOutMoney = "0.0";
    }

    @Override
    public void onFailure(String str, int status, String errorMsg) {
        // A network failure clears the dialog and shows the error text, and leaves the previous
        // list and totals on screen.
        alertLoadingDialog.dismiss();
        showMsg(errorMsg);
    }
}
