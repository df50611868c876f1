/*
 * Hosts the message-receiving settings screen as two tabs, one fragment for Chinese messages and
 * one for English, paged in a ViewPager linked to a TabLayout. onCreate sets the layout, registers
 * the activity with the application, injects the views and then runs initViews, which relies on
 * them. getUserInfo fetches the current user's record with a GET tagged 11115. onResponse and
 * onFailure both dismiss the lazily built loading dialog and report problems with a Toast.
 */
package com.pritania.app.mainchat.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.ui.adapter.SearchPagerAdapter;
import com.pritania.app.mainchat.ui.fragment.PushMessageSettingChineseFragment;
import com.pritania.app.mainchat.ui.fragment.PushMessageSettingEnglishFragment;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.PersonalAndSupplierBean;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @class describe 消息推送设置内容界面
 */

public class PushMsgSettingActivity extends AppCompatActivity implements View.OnClickListener, VolleyUtils.OnDownDataCompletedListener {

    private static final String TAG = "PushMsgSettingActivity";

    @InjectView(R.id.header_ll_back)
    LinearLayout mHeader_ll_back;
    @InjectView(R.id.header_txt_title)
    TextView mHeader_txt_title;
    @InjectView(R.id.push_msg_tl)
    TabLayout mPush_msg_tl;
    @InjectView(R.id.push_msg_vp)
    ViewPager mPush_msg_vp;
    private PushMsgSettingActivity mSelf;
    private FragmentManager fm;
    private Gson mGson;
    private AlertLoadingDialog mLoadingDialog;
    /**
     * Created once and empty when the class loads, and shared by every instance and by any code
     * that can reach this public field.
     */
    public static final Map<String, Map<String, Object>> mPushMsgMenuMap;

    static {
        mPushMsgMenuMap = new HashMap<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_msg_setting);
        CustomApplication.getInstance().addActivity(this);
        // Injection must follow setContentView so that the ids exist, and must come before
        // initViews, which dereferences the fields.
        ButterKnife.inject(this);
        mSelf = this;
        initViews();
    }

    protected void initViews() {
        mHeader_ll_back.setOnClickListener(this);
        mHeader_txt_title.setText("消息接收设置");
        fm = getSupportFragmentManager();
        // The three lists are filled in parallel. Position 0 pairs 中文消息 with "cn" and the Chinese
        // fragment, and position 1 pairs 英文消息 with "en" and the English fragment.
        List<String> mTitleList = new ArrayList<>();
        List<String> mLangList = new ArrayList<>();
        List<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(new PushMessageSettingChineseFragment());
        mFragmentList.add(new PushMessageSettingEnglishFragment());
        mTitleList.add("中文消息");
        mTitleList.add("英文消息");
        mLangList.add("cn");
        mLangList.add("en");
        // 创建ViewPager适配器
        SearchPagerAdapter myPagerAdapter = new SearchPagerAdapter(fm, mTitleList, mLangList, mFragmentList);
        mPush_msg_vp.setAdapter(myPagerAdapter);
        mPush_msg_tl.setupWithViewPager(mPush_msg_vp);
        mPush_msg_tl.setTabsFromPagerAdapter(myPagerAdapter);
        // Tab 0, the Chinese page, starts selected.
        mPush_msg_tl.getTabAt(0).select();
        // 设置tab模式为固定模式
        mPush_msg_tl.setTabMode(TabLayout.MODE_FIXED);
        mHeader_ll_back.setOnClickListener(this);
    }

    private void getUserInfo() {
        // The dialog is built once, on first use, and made cancelable; later calls only show it
        // again.
        if (mLoadingDialog == null) {
            mLoadingDialog = new AlertLoadingDialog(mSelf);
            mLoadingDialog.builder().setCancelable(true);
        }
        mLoadingDialog.show();
        String mToken = SharePrefsUtil.getInstance().getString("TOKEN");
        Map<String, Object> params = new HashMap<>();
        params.put("token", mToken);
        // A stored USER_NAME "u" and TOKEN "t" give GETUSERINFO + "u?token=t". The same token also
        // goes into the parameter map.
        String url = HttpUrl.GETUSERINFO + SharePrefsUtil.getInstance().getString("USER_NAME") + "?token=" + mToken;
        VolleyUtils.volleyRequest(mSelf, url, params, params, Request.Method.GET, 11115, mSelf);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
        }
    }

    @Override
    public void onResponse(String url, int requestCode, String response) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        switch (requestCode) {
            case 11115:
                // The Gson instance is created on the first 11115 reply and reused for later ones.
                if (mGson == null) {
                    mGson = new Gson();
                }
                PersonalAndSupplierBean mPersonalAndSupplierBean = mGson.fromJson(response, PersonalAndSupplierBean.class);
                // Only a false result is acted on, by showing the server's msg. A true result
                // leaves the screen unchanged.
                if (!mPersonalAndSupplierBean.result) {
                    Toast.makeText(mSelf, mPersonalAndSupplierBean.msg, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onFailure(String url, int requestCode, String response) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // Any failure shows the raw response text, whatever the request code was.
        Toast.makeText(mSelf, response, Toast.LENGTH_SHORT).show();
    }
}
