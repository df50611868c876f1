/*
 * Builds an emerald filter form, turns selected options and typed values into a request map, and
 * opens the search results screen with it. viewInit reads the online flag set by newInstance,
 * shows or hides the supplier input, sizes option cells from the screen metrics and asks the
 * options util to fill each option row. onClick resets the form, runs the search (after a login
 * prompt for visitors) or opens the supplier search. A chosen supplier comes back as an EventBus
 * DataEvent handled by onEventMainThread, and onDestroy unregisters and clears the selections kept
 * under TYPE.
 */
package com.pritania.app.products.web_gems.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseFragment;
import com.pritania.app.config.Constants;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;
import com.pritania.app.products.other.activity.HeaderSearchActivity;
import com.pritania.app.products.web_gems.activity.GoodsSearchResultActivity;
import com.pritania.app.products.web_gems.custommsg.DataEvent;
import com.pritania.app.products.web_gems.gemsutils.FragmentOptionsUtil;
import com.pritania.app.products.web_gems.model.OptionsBean;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertDialog;
import com.ypy.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 混批混石隐藏
 */
public class GemsFragment_Emerald extends BaseFragment {

    /**
     * Matched against DataEvent.getGoodsType so only supplier results for this model update the
     * supplier text; the supplier search is launched with the same value 1.
     */
    private static final int GOODS_TYPE = 1;// 供应商模型为1(裸石)
    /**
     * Key under which the options util stores this form's selections; every util call here passes
     * it, and onDestroy clears selections by it.
     */
    private static final int TYPE = 2;// 工具类flag，对应gems
    //===========================控件区start===========================
    LinearLayout mGems_ll_shape;
    LinearLayout mGems_ll_color;
    LinearLayout mGems_ll_weight;
    LinearLayout mGems_ll_cert;
    LinearLayout mGems_ll_place;
    LinearLayout mGems_ll_main_deal;//混批混石

    EditText mGems_ed_weight_small;
    EditText mGems_ed_weight_big;
    EditText mGems_ed_weight_model;//重量（模糊）
    Button mGems_btn_search;
    Button mGems_btn_reset;

    LinearLayout mLl_supplierAndStockId;
    TextView mTv_supplier;
    EditText mEdsupplier;
    EditText mEd_stockId;
    //===========================控件区end===========================

    List<String> mWeightList = new ArrayList<>();
    /**
     * Reused across searches: the weight list is cleared and refilled each time, and the map
     * enters the request only when both bounds are typed.
     */
    Map<String, Object> mWeightMap = new HashMap<>();
    private FragmentOptionsUtil mFragmentOptionsUtil;
    private int mHeight;
    private int mWidth;
    /**
     * Set only when option data exists; reset clicks pass it to resetOptions.
     */
    private LinearLayout[] options_lls;
    //判断是否是在线搜索
    private boolean isOnlineSearch;
    private boolean isForeground;

    /**
     * The flag travels in the arguments Bundle under search_isOnlineSearch, so viewInit can read
     * it back even after the fragment is recreated.
     */
    public static GemsFragment_Emerald newInstance(boolean isOnlineSearch) {
        GemsFragment_Emerald gemsFragment = new GemsFragment_Emerald();
        Bundle bundle = new Bundle();
        bundle.putBoolean("search_isOnlineSearch", isOnlineSearch);
        gemsFragment.setArguments(bundle);
        return gemsFragment;
    }

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_gems, null);
    }

    @Override
    protected void viewInit() {
        super.viewInit();
        isOnlineSearch = getArguments().getBoolean("search_isOnlineSearch");

        //添加监听
        mGems_btn_search.setOnClickListener(this);
        mGems_btn_reset.setOnClickListener(this);

        //设置是否显示供应商
        //缓存的设置为true时显示，否则隐藏
        if (SharePrefsUtil.getInstance().getBoolean("stocks_filters_supplier")) {
            mTv_supplier.setOnClickListener(this);
            mEdsupplier.setVisibility(View.VISIBLE);
        } else {
            mEdsupplier.setVisibility(View.GONE);
        }


        //非在线搜索时，隐藏供应商输入框
        if (!isOnlineSearch) {
            mEdsupplier.setVisibility(View.GONE);
        }

        //获取屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //窗口的宽度
        mWidth = dm.widthPixels;
        // Example: a 1080-pixel-wide screen gives 1020 here, and a 1920-pixel-tall one gives a row
        // height of (1920 + 50) / 23 = 85 after integer division.
        mWidth = mWidth - 60;//减去外间距后的宽度
        mHeight = (dm.heightPixels + 50) / 23;

        mGems_ll_main_deal.setVisibility(View.GONE);

        mFragmentOptionsUtil = FragmentOptionsUtil.getInstance(mContext);


        // The guard avoids registering twice if the view is built again while the fragment is
        // still registered; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 处理选项
        OptionsBean optionBean = mFragmentOptionsUtil.getOptionBean();
        if (optionBean != null) {
            //获取所有type(型号，颜色，重量，证书，产地)
            String[] shape = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, TYPE, 7, Constants.OPTIONS_VALUE);
            String[] weight_ComparisonCode = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, TYPE, 7, 0);
            String[] place = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, TYPE, 0, Constants.OPTIONS_VALUE);
            String[] color = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, TYPE, 1, Constants.OPTIONS_VALUE);
            String[] cert = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, TYPE, 5, Constants.OPTIONS_VALUE);
            String[] clarity = mFragmentOptionsUtil.getGemsOptions(optionBean, 10, TYPE, 6, Constants.OPTIONS_VALUE);
            //设置选项-既绑定View
            mFragmentOptionsUtil.setOptionsList(mGems_ll_shape, mWidth * 2 / 15, mHeight, clarity, TYPE);
            mFragmentOptionsUtil.setOptionsList(mGems_ll_color, mWidth / 3, mHeight, color, TYPE);
            mFragmentOptionsUtil.setOptionsList(mGems_ll_cert, mWidth / 6, mHeight, cert, TYPE);
            mFragmentOptionsUtil.setOptionsList(mGems_ll_place, SizeUtils.dp2px(60), mHeight, place, TYPE);

            Map<String, String> weightComparisonCodeMap = new HashMap<>();
            // Pairs the two group-7 arrays by index, so each label in shape maps to the code at
            // the same position; the loop runs over the code array's length and needs shape to be
            // at least as long.
            for (int i = 0; i < weight_ComparisonCode.length; i++) {
                weightComparisonCodeMap.put(shape[i], weight_ComparisonCode[i]);
            }

            mFragmentOptionsUtil.setWeightOptionsList(mGems_ll_weight, mWidth, mHeight, shape, weightComparisonCodeMap, mGems_ed_weight_small, mGems_ed_weight_big, mGems_ed_weight_model, TYPE);

            //输入重量时清除已选的重量选项
            mGems_ed_weight_small.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) mFragmentOptionsUtil.clearWeightSelected(TYPE, mGems_ll_weight);
                }
            });
            mGems_ed_weight_big.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) mFragmentOptionsUtil.clearWeightSelected(TYPE, mGems_ll_weight);
                }
            });
            options_lls = new LinearLayout[]{mGems_ll_shape, mGems_ll_color, mGems_ll_weight, mGems_ll_cert, mGems_ll_place};
            // Starts the form from a reset state each time the view is built.
            resetOptions(mFragmentOptionsUtil, TYPE, options_lls);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // Clears the option rows and every text input, including the supplier picked through
            // the search screen.
            case R.id.gems_btn_reset:
                resetOptions(mFragmentOptionsUtil, TYPE, options_lls);
                mGems_ed_weight_big.setText("");
                mGems_ed_weight_small.setText("");
                mEd_stockId.setText("");
                mTv_supplier.setText("");
                mEdsupplier.setText("");
                break;

            case R.id.gems_btn_search:
                //为访客账号，则弹窗提示
                if (AppUtils.isVisitor(mContext)) {
                    AlertDialog alertDialog = new AlertDialog(getActivity());
                    alertDialog.builder();
                    alertDialog.setTitle(getString(R.string.prompt)).setMsg(getString(R.string.youNotSingIn));
                    alertDialog.setPositiveButton(getString(R.string.login), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), MyLoginActivity.class);
                            intent.putExtra("tag", "cancel");
                            getActivity().startActivity(intent);
                        }
                    }).setNegativeButton(getString(R.string.takeALook), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            searchGoods();
                        }
                    }).show();
                } else {
                    //正常请求数据
                    searchGoods();
                }
                break;
            // 点击后跳转到供应商搜索界面
            case R.id.tv_supplier:
                // goods_type 1 is the value onEventMainThread matches when the chosen supplier
                // comes back.
                intent = new Intent(getActivity(), HeaderSearchActivity.class);
                // 传入原供应商信息
                intent.putExtra("supplier", mTv_supplier.getText().toString());
                // 供应商模型为1(裸石)
                intent.putExtra("goods_type", 1);
                // 商品模型 gems
                intent.putExtra("goods_main_type", "gems");
                startActivity(intent);
                break;
        }
    }


    /**
     * 搜索商品
     */
    private void searchGoods() {
        Map<String, Object> requestMap = new HashMap<String, Object>();

        // Selections are read per option group under TYPE. Group 6 fills the Shape key, 1 fills
        // Color, 5 fills CertType and 0 fills Place. Empty lists are left out of the request.
        List<String> clarities = mFragmentOptionsUtil.getOptionsList(TYPE, 6);
        List<String> colors = mFragmentOptionsUtil.getOptionsList(TYPE, 1);
        List<String> certTypes = mFragmentOptionsUtil.getOptionsList(TYPE, 5);
        List<String> palce = mFragmentOptionsUtil.getOptionsList(TYPE, 0);

        String weightS = mGems_ed_weight_small.getText().toString();
        String weightB = mGems_ed_weight_big.getText().toString();

        // A weight range is sent only when both bounds are filled; one bound alone is dropped. For
        // inputs 1 and 3 the request gets between -> {Weight: ["1", "3"]}.
        if (!TextUtils.isEmpty(weightS) && !TextUtils.isEmpty(weightB)) {
            mWeightList.clear();
            mWeightList.add(weightS);
            mWeightList.add(weightB);
            mWeightMap.put("Weight", mWeightList);
            requestMap.put("between", mWeightMap);
        }
        requestMap.put("Category", "3");//Emerald的分类号

        if (clarities.size() > 0) {
            requestMap.put("Shape", clarities);
        }
        if (colors.size() > 0) {
            requestMap.put("Color", colors);
        }
        if (palce.size() > 0) {
            requestMap.put("Place", palce);
        }
        if (certTypes.size() > 0) {
            requestMap.put("CertType", certTypes);
        }
        //石头id
        String sn = mEd_stockId.getText().toString().trim();
        if (!TextUtils.isEmpty(sn)) {
            requestMap.put("SN", sn);
        }
        // The typed supplier, or else the one picked in the supplier search, is sent as shortName.
        putSupplier(requestMap, mEdsupplier, mTv_supplier);
        // OnShelves 1 is added only for online searches, and the same flag is passed to the
        // results screen.
        if (isOnlineSearch) {
            requestMap.put("OnShelves", "1");
        }
        Intent intent = new Intent(mContext, GoodsSearchResultActivity.class);
        intent.putExtra("isOnlineSearch", isOnlineSearch);
        // The map travels whole as a Serializable Intent extra, so every value put into it must be
        // serializable as well.
        intent.putExtra("requestMap", (Serializable) requestMap);
        intent.putExtra("web_title", getString(R.string.gems) + "-" + getString(R.string.gems_Emerald));  // 根据中文或英文 切换顶部显示的文字
        startActivity(intent);
    }

    //解绑
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // The options util holds the selections under TYPE rather than these views, so they are
        // cleared here to keep them from carrying into the next form built for this type.
        LinearLayout[] lls = new LinearLayout[]{mGems_ll_shape, mGems_ll_color, mGems_ll_weight, mGems_ll_cert, mGems_ll_place};
        mFragmentOptionsUtil.clearAllSelected(TYPE, lls);
    }

    //event订阅者方法
    public void onEventMainThread(DataEvent dataEvent) {

        // Only events for goods type 1 apply, and an empty string leaves the current supplier text
        // unchanged.
        if (dataEvent.getGoodsType() == GOODS_TYPE) {// 此时是供应商模型 (裸石)
            String supplier = dataEvent.getStr();
            if (!TextUtils.isEmpty(supplier)) {
                //将此模型的供应商TextView的text设置为Evenbus返回的供应商Str
                mTv_supplier.setText(supplier);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isForeground is true only between onResume and onPause.
        isForeground = true;
    } //isForeground-生命周期的标志

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
    }
}
