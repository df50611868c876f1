/*
 * Shows and edits the user's English push-tag subscriptions. getUserInfo fetches the user's
 * settings with request code 11115, and onResponse keeps the returned tag map in mMapMap, sorts
 * the tags by lang and category, and gives the English news and product tags to two list adapters.
 * A checkbox toggle comes back through onCheckBoxChecked, which sets subscribing in mMapMap, and
 * setPushMsg then sends the whole map with request code 1. A rejected save reloads the tags.
 * Toggles depend on mMapMap having been set by a successful load.
 */
package com.pritania.app.mainchat.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.base.BaseFragment;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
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
import java.util.Set;

/**
 * 推送消息设置
 */
public class PushMessageSettingEnglishFragment extends BaseFragment implements VolleyUtils.OnDownDataCompletedListener, PushMsgSettingAdapter.OnItemCheckBoxChecked {

    private static final String TAG = "PushMessageSettingEnglishFragment";
    /**
     * Each adapter is given one of these flags, and it comes back as Flag in onCheckBoxChecked to
     * tell which list a toggle came from.
     */
    private static final int INFORMATION = 1;
    private static final int PRODUCT = 2;
    @InjectView(R.id.push_msg_setting_news_lv)
    ListView mPush_msg_setting_news_lv;
    @InjectView(R.id.push_msg_setting_goods_lv)
    ListView mPush_msg_setting_goods_lv;
    private View contentView;
    private PushMessageSettingEnglishFragment self;
    private AlertLoadingDialog mLoadingDialog;
    private Gson mGson;

    /**
     * Maps each tag key to that tag's properties, as the server returned them. setPushMsg sends it
     * back in full.
     */
    private Map<String, Map<String, Object>> mMapMap;
    private PushMessageSettingEnglishFragment mSelf;

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup Container) {
        contentView = inflater.inflate(R.layout.fragment_push_msg_setting, null);
        return contentView;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Binds from contentView, the view that getChildView stores, so getChildView must have run
        // before this.
        ButterKnife.inject(this, contentView);
        self = this;
        mSelf = this;
        SharePrefsUtil.getInstance().getString("push_tag_list");
        if (mGson == null) {
            mGson = new Gson();
        }
        getUserInfo();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // The dialog is built once and then reused. onResponse and onFailure dismiss it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new AlertLoadingDialog(mContext);
            mLoadingDialog.builder()
                    .setCancelable(true);
        }
        mLoadingDialog.show();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        Map<String, Object> headers = new HashMap<String, Object>();
        headers.put("token", token);

        // The token goes in the query string and also in the map passed as both headers and
        // params. Code 11115 picks the loading branch of onResponse.
        VolleyUtils.volleyRequest(mContext, HttpUrl.GETUSERINFO + SharePrefsUtil.getInstance().getString("USER_NAME") + "?" + "token=" + token, headers, headers, Request.Method.GET, 11115, mSelf);
    }

    @Override
    public void onResponse(String url, int requestCode, String volleyResult) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        switch (requestCode) {
            case 11115:
                if (mGson == null) {
                    mGson = new Gson();
                }
                PersonalAndSupplierBean mPersonalAndSupplierBean = mGson.fromJson(volleyResult, PersonalAndSupplierBean.class);
                Map<String, Map<String, Object>> mChineseNews = new HashMap<>();
                Map<String, Map<String, Object>> mChineseGoods = new HashMap<>();
                Map<String, Map<String, Object>> mEnglishNews = new HashMap<>();
                Map<String, Map<String, Object>> mEnglishGoods = new HashMap<>();
                List<Map<String, Object>> mListNews = new ArrayList<>();
                List<Map<String, Object>> mListGoods = new ArrayList<>();

                if (mPersonalAndSupplierBean.result) {
                    // A parse or lookup error is only logged, and the lists get no new adapters.
                    // mMapMap may already point to the new map by then.
                    try {
                        mMapMap = mPersonalAndSupplierBean.settings.PushTags;
                        Set<String> set = mMapMap.keySet();
                        for (String key : set) { // 循环遍历Map,取出key值和value值
                            LogUtils.e(TAG, key);
                            LogUtils.e(TAG, "--------------------");
                            Map<String, Object> map = mMapMap.get(key);
                            // Each tag goes to the first lang and category pair it matches, so
                            // lang en with category Product goes to the goods list. Chinese tags
                            // are only counted for the log line below, and a tag that matches no
                            // pair is left out of both lists.
                            if (map.get("lang").equals("cn") && map.get("category").equals("资讯")) {  // 中文资讯
                                mChineseNews.put(key, mMapMap.get(key));
                            } else if (map.get("lang").equals("cn") && map.get("category").equals("产品")) { // 中文产品
                                mChineseGoods.put(key, mMapMap.get(key));
                            } else if (map.get("lang").equals("en") && map.get("category").equals("Information")) { // 英文资讯
                                mEnglishNews.put(key, mMapMap.get(key));
                                // Adds the same map object that mMapMap holds, not a copy, so a
                                // later edit in onCheckBoxChecked also changes what the adapter
                                // holds.
                                mListNews.add(mMapMap.get(key));
                            } else if (map.get("lang").equals("en") && map.get("category").equals("Product")) { // 英文产品
                                mEnglishGoods.put(key, mMapMap.get(key));
                                mListGoods.add(mMapMap.get(key));
                            }
                        }
                        PushMsgSettingAdapter news = new PushMsgSettingAdapter(mContext, mListNews, R.layout.adapter_push_msg_setting_item, INFORMATION);
                        mPush_msg_setting_news_lv.setAdapter(news);
                        news.setOnItemCheckBoxChecked(mSelf);
                        PushMsgSettingAdapter goods = new PushMsgSettingAdapter(mContext, mListGoods, R.layout.adapter_push_msg_setting_item, PRODUCT);
                        mPush_msg_setting_goods_lv.setAdapter(goods);
                        goods.setOnItemCheckBoxChecked(mSelf);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "解析异常：" + e.getMessage());
                    }
                    LogUtils.e(TAG, "中文资讯：" + mChineseNews.size() + ",中文产品：" + mChineseGoods.size() + ",英文资讯：" + mEnglishNews.size() + ",英文产品" + mEnglishGoods.size());
                } else {
                    // result is false: the server's msg is shown and the lists keep whatever they
                    // held before.
                    Toast.makeText(mContext, mPersonalAndSupplierBean.msg, Toast.LENGTH_SHORT).show();
                }
                break;
            case 1: {
                if (mGson == null) {
                    mGson = new Gson();
                }
                PersonalAndSupplierBean mSetResult = mGson.fromJson(volleyResult, PersonalAndSupplierBean.class);
                // Success needs no action because mMapMap already holds the new value. On a
                // rejected save, the reload replaces mMapMap and both adapters with the server's
                // state.
                if (mSetResult != null && !mSetResult.result) {
                    Toast.makeText(mContext, mSetResult.msg, Toast.LENGTH_SHORT).show();
                    getUserInfo();
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(String url, int requestCode, String message) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // The dialog is dismissed before the toast for both the load request and the save request.
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCheckBoxChecked(int position, int Flag, String tag, boolean isChecked) {
        switch (Flag) {
            case INFORMATION: // 资讯
                Set<String> set = mMapMap.keySet();
                for (String key : set) {
                    Map<String, Object> mapMessage = mMapMap.get(key);
                    Set<String> mStringSet = mapMessage.keySet();
                    for (String key11 : mStringSet) {
                        if (mapMessage.get(key11).equals(tag)) {
                            mapMessage.put("subscribing", isChecked);
                        }
                    }
                    mMapMap.put(key, mapMessage);
                }
                setPushMsg();
                break;
            case PRODUCT: // 产品
                for (String key : mMapMap.keySet()) {
                    Map<String, Object> mapMessage = mMapMap.get(key);
                    Set<String> mStringSet = mapMessage.keySet();
                    for (String key11 : mStringSet) {
                        if (mapMessage.get(key11).equals(tag)) {
                            mapMessage.put("subscribing", isChecked);
                        }
                    }
                    mMapMap.put(key, mapMessage);
                }
                setPushMsg();
                break;
        }
        return false;
    }

    /**
     * 推送消息设置
     */
    private void setPushMsg() {
        // The body is token plus settings holding PushTags, so every tag is sent and not only the
        // toggled one. The same map is passed as headers and params, and the URL is the language
        // prefix, then users/, then the user name.
        Map<String, Object> mParams = new HashMap<String, Object>();
        Map<String, Object> mSettings = new HashMap<String, Object>();
        mParams.put("token", SharePrefsUtil.getInstance().getString("TOKEN"));
        mSettings.put("PushTags", mMapMap);
        mParams.put("settings", mSettings);
        // Request code 1 routes the reply to its case in onResponse, which shows msg and reloads the tags when result is false.
        // A failure shows the message as a toast.
        VolleyUtils.volleyRequest(mContext, Constants.getLanguage() + "users/" + SharePrefsUtil.getInstance().getString("USER_NAME"), mParams, mParams, Request.Method.PUT, 1, mSelf); // 推送消息设置
    }
}
