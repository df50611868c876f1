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
import com.pritania.app.mainchat.ui.adapter.PushMsgSettingAdapter;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推送消息设置
 */
public class PushMessageSettingChineseFragment extends BaseFragment implements VolleyUtils.OnDownDataCompletedListener, PushMsgSettingAdapter.OnItemCheckBoxChecked {

    private static final int INFORMATION = 1;
    ListView mPush_msg_setting_news_lv;
    ListView mPush_msg_setting_goods_lv;
    private View contentView;
    private PushMessageSettingChineseFragment mSelf;
    /**
     * 推送设置
     */
    private List<List<Object>> mPushTags_list_product;
    private List<List<Object>> mPushTags_list_information;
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
    }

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
        showMsg(result);
    }

    @Override
    public void onFailure(String method, int requestCode, String error) {
        showMsg(error);
    }
}
