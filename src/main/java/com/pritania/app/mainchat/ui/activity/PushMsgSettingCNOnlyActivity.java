/*
 * Loads the user's push-tag settings, shows the Chinese news and product tags in two lists, and
 * saves the whole tag map whenever a checkbox changes. initViews calls getUserInfo, which sends a
 * GET tagged 11115. onResponse parses that reply into mPushMsgMenuMap and calls showPushMsg, which
 * builds the two adapters. Adapter checkbox callbacks edit mPushMsgMenuMap in place, and
 * setPushMsg PUTs it back; that reply returns tagged SET_PUSH_MSG. Both requests share
 * mLoadingDialog, which onResponse and onFailure dismiss.
 */
package com.pritania.app.mainchat.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.model.PushMsgResultBean;
import com.pritania.app.mainchat.ui.adapter.PushMsgSettingAdapter;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.PersonalAndSupplierBean;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushMsgSettingCNOnlyActivity extends BaseActivity implements
        View.OnClickListener,
        PushMsgSettingAdapter.OnItemCheckBoxChecked,
        VolleyUtils.OnDownDataCompletedListener {
    private static final String TAG = "PushMsgSettingCNOnlyActivity";
    /**
     * Type codes given to each adapter. They come back through onCheckBoxChecked to say which list
     * the checkbox belongs to.
     */
    private static final int INFORMATION = 1;
    private static final int PRODUCT = 2;
    /**
     * Also serves as the request tag, so onResponse can tell the PUT reply from the GET reply
     * tagged 11115.
     */
    private static final int SET_PUSH_MSG = 22;//设置推送信息

    /**
     * Assigned by the view injector, so these must stay non-private.
     */
    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    ListView mPush_msg_setting_news_lv;
    ListView mPush_msg_setting_product_lv;
    /*资讯菜单*/
    private PushMsgSettingAdapter mNewsAdapter;
    /*产品菜单*/
    private PushMsgSettingAdapter mGoodsAdapter;

    /**
     * Maps tag name to that tag's attribute map, which holds keys such as lang, category and
     * subscribing. The server's map replaces it on load and on a fully successful save; checkbox
     * changes edit it in place.
     */
    public Map<String, Map<String, Object>> mPushMsgMenuMap = new HashMap<>();//推送设置

    private PushMsgSettingCNOnlyActivity mSelf;
    private AlertLoadingDialog mLoadingDialog;
    private Gson mGson;

    @Override
    protected int contentView() {
        return R.layout.activity_push_msg_setting_cn_only;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mSelf = this;
        mHeader_ll_back.setOnClickListener(this);
        mHeader_txt_title.setText("消息接收设置");
        mHeader_ll_back.setOnClickListener(this);
        //获取用户推送信息
        getUserInfo();
    }

    /**
     * Creates the loading dialog on the first call only, then sends a GET to GETUSERINFO plus the
     * stored user name, with the token in the query string. The same token map is passed as both
     * request maps. The reply comes back through onResponse with tag 11115.
     */
    private void getUserInfo() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new AlertLoadingDialog(mSelf);
            mLoadingDialog.builder()
                    .setCancelable(true);
        }
        mLoadingDialog.show();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        Map<String, Object> bodyPostObj = new HashMap<>();
        bodyPostObj.put("token", token);
        VolleyUtils.volleyRequest(mSelf, HttpUrl.GETUSERINFO + SharePrefsUtil.getInstance().getString("USER_NAME") + "?token=" + token, bodyPostObj, bodyPostObj, Request.Method.GET, 11115, mSelf);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.header_ll_back) {
            finish();
        }
    }

    @Override
    public void onResponse(String url, int tag, String result) {
        // Closed before the switch, so the dialog closes for either request.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        switch (tag) {
            case 11115:
                //获取用户推送信息
                if (mGson == null) {
                    mGson = new Gson();
                }
                PersonalAndSupplierBean personalAndSupplierBean = mGson.fromJson(result, PersonalAndSupplierBean.class);
                // On a false result the server msg is toasted, and no adapter is built.
                if (personalAndSupplierBean.result) {
                    mPushMsgMenuMap = personalAndSupplierBean.settings.PushTags;
                    // A null tag map returns before showPushMsg, so both list views stay without
                    // adapters.
                    if (null == mPushMsgMenuMap) {
                        return;
                    }
                    showPushMsg();

                } else {
                    Toast.makeText(mSelf, personalAndSupplierBean.msg, Toast.LENGTH_SHORT).show();
                }
                break;
            case SET_PUSH_MSG:
                if (mGson == null) {
                    mGson = new Gson();
                }
                PushMsgResultBean pushMsgResultBean = mGson.fromJson(result, PushMsgResultBean.class);
                // Only success on both the outer and the inner result replaces the map. Otherwise
                // the local checkbox edits stay in mPushMsgMenuMap.
                if (pushMsgResultBean.result) {
                    if (pushMsgResultBean.data.result) {
                        // A null tag map here keeps the current map, and the server message is still shown.
                        if (null != pushMsgResultBean.data.settings.PushTags) {
                            mPushMsgMenuMap = pushMsgResultBean.data.settings.PushTags;
                        }
                    }
                }
                // Shown for success and failure alike; the list adapters are not rebuilt here.
                showMsg(pushMsgResultBean.msg);
                break;
        }
    }

    /**
     * Sorts every tag by its lang and category values into four groups; a tag matching none of the
     * four pairs is dropped. Only the two Chinese groups feed list views, while the English groups
     * are only counted for the log. For example, one tag with cn/资讯 and one with en/Product give
     * list_news size 1 and product_en size 1. Each tag map must contain lang and category.
     */
    private void showPushMsg() {
        Map<String, Object> news = new HashMap<>();
        Map<String, Object> product = new HashMap<>();
        Map<String, Object> news_en = new HashMap<>();
        Map<String, Object> product_en = new HashMap<>();
        List<Map<String, Object>> list_news = new ArrayList<>();
        List<Map<String, Object>> list_product = new ArrayList<>();
        for (String tag : mPushMsgMenuMap.keySet()) {
            LogUtils.e(TAG, tag);
            LogUtils.e(TAG, "--------------------");
            Map<String, Object> map = mPushMsgMenuMap.get(tag);
            if (map.get("lang").equals("cn") && map.get("category").equals("资讯")) {
                news.put(tag, mPushMsgMenuMap.get(tag));
                list_news.add(mPushMsgMenuMap.get(tag));
            } else if (map.get("lang").equals("cn") && map.get("category").equals("产品")) {
                product.put(tag, mPushMsgMenuMap.get(tag));
                list_product.add(mPushMsgMenuMap.get(tag));
            } else if (map.get("lang").equals("en") && map.get("category").equals("Information")) {
                news_en.put(tag, mPushMsgMenuMap.get(tag));
            } else if (map.get("lang").equals("en") && map.get("category").equals("Product")) {
                product_en.put(tag, mPushMsgMenuMap.get(tag));
            }
        }
        // Each adapter is created only on the first call, with the list built in that call; later
        // calls leave existing adapters untouched.
        if (mNewsAdapter == null) {
            mNewsAdapter = new PushMsgSettingAdapter(mSelf, list_news, R.layout.adapter_push_msg_setting_item, INFORMATION);
            mPush_msg_setting_news_lv.setAdapter(mNewsAdapter);
            mNewsAdapter.setOnItemCheckBoxChecked(mSelf);
        }
        if (mGoodsAdapter == null) {
            mGoodsAdapter = new PushMsgSettingAdapter(mSelf, list_product, R.layout.adapter_push_msg_setting_item, PRODUCT);
            mPush_msg_setting_product_lv.setAdapter(mGoodsAdapter);
            mGoodsAdapter.setOnItemCheckBoxChecked(mSelf);
        }

        LogUtils.e(TAG, "中文资讯：" + news.size() + ",中文产品：" + product.size() + ",英文资讯：" + news_en.size() + ",英文产品" + product_en.size());

    }

    /**
     * Shows the error text passed in for either request, after closing the dialog.
     */
    @Override
    public void onFailure(String url, int tag, String ex) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        Toast.makeText(mSelf, ex, Toast.LENGTH_SHORT).show();
    }

    /**
     * 点击单独的checkbox改变推送信息的值
     *
     * @param position 点击的item
     * @param type     哪个Listview
     * @param value    要修改的推送项所含的值
     */
    @Override
    public boolean onCheckBoxChecked(int position, int type, String value, boolean isChecked) {
        switch (type) {
            case INFORMATION:
                for (String key : mPushMsgMenuMap.keySet()) {
                    Map<String, Object> map = mPushMsgMenuMap.get(key);
                    for (String key2 : map.keySet()) {
                        if (map.get(key2).equals(value)) {
                            map.put("subscribing", isChecked);
                        }
                    }
                    // Re-putting an existing key changes no structure, so the outer keySet
                    // iteration carries on.
                    mPushMsgMenuMap.put(key, map);
                }
                LogUtils.e(TAG, "刷新INFORMATION");
                setPushMsg();
                break;
            case PRODUCT:
                for (String key : mPushMsgMenuMap.keySet()) {
                    Map<String, Object> map = mPushMsgMenuMap.get(key);
                    for (String key2 : map.keySet()) {
                        if (map.get(key2).equals(value)) {
                            map.put("subscribing", isChecked);
                        }
                    }
                    mPushMsgMenuMap.put(key, map);
                }
                LogUtils.e(TAG, "刷新PRODUCT");
                setPushMsg();
                break;
        }
        return false;
    }

    /**
     * PUTs to the Constants.getLanguage() prefix plus users/ and the stored user name. The body is
     * {token, settings: {PushTags: mPushMsgMenuMap}}, carrying the full tag map rather than only
     * the changed tag. The dialog is shown only if getUserInfo already created it.
     */
    private void setPushMsg() {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> settings = new HashMap<>();
        params.put("token", SharePrefsUtil.getInstance().getString("TOKEN"));
        settings.put("PushTags", mPushMsgMenuMap);
        params.put("settings", settings);
        LogUtils.e("sss", "sss" + new Gson().toJson(settings));
        String url = Constants.getLanguage() + "users/" + SharePrefsUtil.getInstance().getString("USER_NAME");
        VolleyUtils.volleyRequest(mContext, url, params, params, Request.Method.PUT, SET_PUSH_MSG, mSelf);
    }

}
