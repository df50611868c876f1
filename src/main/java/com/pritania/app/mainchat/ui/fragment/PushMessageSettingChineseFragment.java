/*
 * Loads the user's push tag settings and shows the Chinese-language news (资讯) and product (产品)
 * tags in two checkbox lists. initViews calls getUserInfo, whose GET comes back to onResponse with
 * code 11115. onResponse builds both adapters and the two tag lists. Each checkbox change then
 * arrives in onCheckBoxChecked, which rewrites one entry and makes setPushMsg PUT the full
 * combined list. The tag lists exist only after that first response, and the adapters that trigger
 * changes are attached only then.
 */
package com.pritania.app.mainchat.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.base.BaseFragment;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.ui.adapter.PushMsgSettingAdapter;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.PersonalAndSupplierBean;
import com.pritania.app.utils.SharePrefsUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推送消息设置
 */
public class PushMessageSettingChineseFragment extends BaseFragment implements VolleyUtils.OnDownDataCompletedListener, PushMsgSettingAdapter.OnItemCheckBoxChecked {

    /**
     * This and PRODUCT are the type values given to each adapter. Each adapter passes its value
     * back to onCheckBoxChecked to pick which list to edit.
     */
    private static final int INFORMATION = 1;
    ListView mPush_msg_setting_news_lv;
    ListView mPush_msg_setting_goods_lv;
    private View contentView;
    /**
     * Used as the listener for both requests and both adapters.
     */
    private PushMessageSettingChineseFragment mSelf;
    /**
     * 推送设置
     */
    private List<List<Object>> mPushTags_list_product;
    private List<List<Object>> mPushTags_list_information;
    /**
     * Rebuilt on every setPushMsg call as the information entries followed by the product entries.
     */
    private List<List<Object>> mPushTags_list_commit;
    private Gson mGson;
    private static final int PRODUCT = 2;


    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container) {

        contentView = inflater.inflate(R.layout.fragment_push_msg_setting, null);
        return contentView;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        ButterKnife.inject(this, contentView);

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
        // The token goes out as a header and as a query parameter. The URL is GETUSERINFO, then
        // USER_NAME, then ?token= and the token.
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        Map<String, Object> headers = new HashMap<String, Object>();
        headers.put("token", token);
        VolleyUtils.volleyRequest(mContext, HttpUrl.GETUSERINFO + SharePrefsUtil.getInstance().getString("USER_NAME") + "?" + "token=" + token, headers, headers, Request.Method.GET, 11115, mSelf);
    }

    /**
     * Removes the entry at the given position and appends a new one carrying the new state, so the
     * changed tag moves to the end of its list. For example, checking topic X in news appends [中文,
     * 资讯, X, true]. An unknown type changes nothing, and the method always returns false.
     */
    @Override
    public boolean onCheckBoxChecked(int postion, int type, String tag_name, boolean new_CheckBox_state) {
        List<Object> specialInscription = null;
        switch (type) {
            case INFORMATION:
                mPushTags_list_information.remove(postion);
                specialInscription = new ArrayList<>();
                specialInscription.add("中文");
                specialInscription.add("资讯");
                specialInscription.add(tag_name);
                specialInscription.add(new_CheckBox_state);
                mPushTags_list_information.add(specialInscription);
                setPushMsg();
                break;
            case PRODUCT:
                mPushTags_list_product.remove(postion);
                specialInscription = new ArrayList<>();
                specialInscription.add("中文");
                specialInscription.add("产品");
                specialInscription.add(tag_name);
                specialInscription.add(new_CheckBox_state);
                mPushTags_list_product.add(specialInscription);
                setPushMsg();
                break;
            default:
                break;

        }


        return false;
    }

    /**
     * The body is {token, settings: {PushTags: [...]}} and holds every tag each time, not only the
     * changed one. The PUT goes to the language prefix plus users/ plus USER_NAME with code 1, so
     * its reply reaches onResponse's general branch.
     */
    private void setPushMsg() {
        Map<String, Object> pushtages = new HashMap<>();
        Map<String, Object> mapParam = new HashMap<>();
        mPushTags_list_commit.clear();
        mPushTags_list_commit.addAll(mPushTags_list_information);
        mPushTags_list_commit.addAll(mPushTags_list_product);
        mapParam.put("token", SharePrefsUtil.getInstance().getString("TOKEN"));
        pushtages.put("PushTags", mPushTags_list_commit);
        mapParam.put("settings", pushtages);
        VolleyUtils.volleyRequest(mContext, Constants.getLanguage() + "users/" + SharePrefsUtil.getInstance().getString("USER_NAME"), mapParam, mapParam, Request.Method.PUT, 1, mSelf);
    }


    @Override
    public void onResponse(String method, int requestCode, String result) {
        if (requestCode == 11115) {
            // A result of false shows the server's msg and leaves the lists and adapters unbuilt.
            PersonalAndSupplierBean mPersonalAndSupplierBean = mGson.fromJson(result, PersonalAndSupplierBean.class);
            if (!mPersonalAndSupplierBean.result) {
                showMsg(mPersonalAndSupplierBean.msg);
                return;
            }
            // Only the Chinese tags, each as [中文, category, topic, subscribing] as setPushMsg sends them.
            mPushTags_list_information = new ArrayList<>();
            mPushTags_list_product = new ArrayList<>();
            mPushTags_list_commit = new ArrayList<>();
            List<Map<String, Object>> mListNews = new ArrayList<>();
            List<Map<String, Object>> mListGoods = new ArrayList<>();
            for (Map<String, Object> map : mPersonalAndSupplierBean.settings.PushTags.values()) {
                // Built for every entry but kept only when the entry is Chinese and in one of the
                // two categories. The raw map goes to the adapter rows and this list goes to the
                // matching tag list, so row i and entry i start out paired.
                List<Object> tag = new ArrayList<>(Arrays.asList("中文", map.get("category"), map.get("topic"), map.get("subscribing")));
                if ("cn".equals(map.get("lang")) && "资讯".equals(map.get("category"))) {
                    mListNews.add(map);
                    mPushTags_list_information.add(tag);
                } else if ("cn".equals(map.get("lang")) && "产品".equals(map.get("category"))) {
                    mListGoods.add(map);
                    mPushTags_list_product.add(tag);
                }
            }
            // Each adapter receives its type constant, and its listener is set after the adapter
            // is attached.
            PushMsgSettingAdapter news = new PushMsgSettingAdapter(mContext, mListNews, R.layout.adapter_push_msg_setting_item, INFORMATION);
            mPush_msg_setting_news_lv.setAdapter(news);
            news.setOnItemCheckBoxChecked(mSelf);
            PushMsgSettingAdapter goods = new PushMsgSettingAdapter(mContext, mListGoods, R.layout.adapter_push_msg_setting_item, PRODUCT);
            mPush_msg_setting_goods_lv.setAdapter(goods);
            goods.setOnItemCheckBoxChecked(mSelf);
            return;
        }
        // Any other request code, including the PUT from setPushMsg, shows the raw response text.
        showMsg(result);
    }

    @Override
    public void onFailure(String method, int requestCode, String error) {
        showMsg(error);
    }
}
