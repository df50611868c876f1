/*
 * Builds a sapphire search form and turns the user's choices into a request map for
 * GoodsSearchResultActivity. The form has six option rows, a weight range, a stock number and an
 * optional supplier. newInstance stores the online-search flag. viewInit reads that flag, sizes
 * the option cells from the screen, fills the rows from the options bean through
 * FragmentOptionsUtil and registers with EventBus. onClick resets the form, runs a search (first
 * offering login to visitors) or opens the supplier lookup, whose result returns as a DataEvent.
 * searchGoods reads the selections back from FragmentOptionsUtil and the text fields, and
 * onDestroy unregisters from EventBus.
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
 * <p/>
 * 蓝宝石
 */
public class GemsFragment_Sapphire extends BaseFragment {

    // 由 GemsFragment_Sapphire$$ViewInjector 注入
    LinearLayout mGems_ll_shape;
    LinearLayout mGems_ll_color;
    LinearLayout mGems_ll_weight;
    LinearLayout mGems_ll_cert;
    LinearLayout mGems_ll_place;
    LinearLayout mGems_ll_deal;
    EditText mGems_ed_weight_small;
    EditText mGems_ed_weight_big;
    EditText mGems_ed_weight_model;
    Button mGems_btn_search;
    Button mGems_btn_reset;
    LinearLayout mLl_supplierAndStockId;
    TextView mTv_supplier;
    EditText mEdsupplier;
    EditText mEd_stockId;


    /**
     * Reused on every search: searchGoods clears it and refills it with the two weight bounds.
     * mWeightMap keeps pointing at this same list under the Weight key.
     */
    List<String> mWeightList = new ArrayList<>();
    Map<String, Object> mWeightMap = new HashMap<>();
    /**
     * Width in pixels available for option cells: screen width minus 60, e.g. 1080 gives 1020.
     */
    private int mWidth;

    private FragmentOptionsUtil mFragmentOptionsUtil;
    /**
     * True between onResume and onPause.
     */
    private boolean isForeground;
    /**
     * Assigned only when viewInit finds an options bean; the reset button passes it on as it is.
     */
    private LinearLayout[] options_lls;//选择选项
    /**
     * Option cell height, computed as (screen height + 50) / 23 with integer division, e.g. 1920
     * gives 1970 / 23 = 85.
     */
    private int mHeight;
    /**
     * Sent to the supplier lookup as goods_type and compared against incoming DataEvents, so only
     * events carrying this value change the supplier label.
     */
    private static final int GOODS_TYPE = 71; //蓝宝石
    /**
     * Read from the arguments in viewInit. It controls whether the supplier box is shown, whether
     * OnShelves goes into the request, and an extra passed to the result screen.
     */
    private boolean isOnlineSearch;

    /**
     * The flag is stored under search_isOnlineSearch, the key viewInit reads back. viewInit reads
     * the argument bundle directly, so the fragment must be created through this method.
     */
    public static GemsFragment_Sapphire newInstance(boolean isOnlineSearch) {
        GemsFragment_Sapphire fragment = new GemsFragment_Sapphire();
        Bundle bundle = new Bundle();
        bundle.putBoolean("search_isOnlineSearch", isOnlineSearch);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected View getChildView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_gems, null);
    }

    @Override
    protected void viewInit() {
        super.viewInit();

        isOnlineSearch = getArguments().getBoolean("search_isOnlineSearch");

        mGems_btn_search.setOnClickListener(this);
        mGems_btn_reset.setOnClickListener(this);

        // The supplier EditText ends up visible only when the stocks_filters_supplier preference
        // is true and this is an online search. The label becomes clickable for the lookup
        // whenever the preference is true.
        if (SharePrefsUtil.getInstance().getBoolean("stocks_filters_supplier")) {
            mTv_supplier.setOnClickListener(this);
            mEdsupplier.setVisibility(View.VISIBLE);
        } else mEdsupplier.setVisibility(View.GONE);

        if (!isOnlineSearch) {
            mEdsupplier.setVisibility(View.GONE);
        }

        //按屏幕宽度和高度计算选项尺寸
        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm with the default display's pixel size, e.g. 1080x1920, which the cell sizes
        // below are computed from.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        mWidth = width - 60;
        int height = dm.heightPixels + 50;
        mHeight = height / 23;

        mFragmentOptionsUtil = FragmentOptionsUtil.getInstance(mContext);

        // The check keeps a repeated viewInit on the same instance from registering twice;
        // onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        OptionsBean bean = mFragmentOptionsUtil.getOptionBean();
        // Without an options bean no row is filled, no focus listeners are set and options_lls
        // stays null.
        if (null != bean) {
            // option1 and option2 are read from the same group, once with the value constant and
            // once with 0. Below they are paired by index into a map for the weight row.
            String[] option1 = mFragmentOptionsUtil.getGemsOptions(bean, 10, 1, 7, Constants.OPTIONS_VALUE);
            String[] option2 = mFragmentOptionsUtil.getGemsOptions(bean, 10, 1, 7, 0);

            String[] colorOption = mFragmentOptionsUtil.getGemsOptions(bean, 10, 1, 0, Constants.OPTIONS_VALUE);

            String[] originOption = mFragmentOptionsUtil.getGemsOptions(bean, 10, 1, 1, Constants.OPTIONS_VALUE);

            String[] treatmentOption = mFragmentOptionsUtil.getGemsOptions(bean, 10, 1, 2, Constants.OPTIONS_VALUE);

            String[] certOption = mFragmentOptionsUtil.getGemsOptions(bean, 10, 1, 5, Constants.OPTIONS_VALUE);

            String[] shapeOption = mFragmentOptionsUtil.getGemsOptions(bean, 10, 1, 6, Constants.OPTIONS_VALUE);

            //设置选项列表的宽度以及对应数据
            mFragmentOptionsUtil.setOptionsList(mGems_ll_shape, 2 * mWidth / 15, mHeight, shapeOption, 1);
            mFragmentOptionsUtil.setOptionsList(mGems_ll_color, (mWidth / 7), mHeight, originOption, 1);
            mFragmentOptionsUtil.setOptionsList(mGems_ll_cert, mWidth / 6, mHeight, certOption, 1);
            mFragmentOptionsUtil.setOptionsList(mGems_ll_place, SizeUtils.dp2px(60), mHeight, colorOption, 1);
            mFragmentOptionsUtil.setOptionsList(mGems_ll_deal, mWidth / 3, mHeight, treatmentOption, 1);

            Map<String, String> map = new HashMap<>();
            // Pairs option1[i] with option2[i]. The loop runs to option2.length, so option1 needs
            // at least that many entries, and a repeated option1 key keeps its later pair.
            for (int i = 0; i < option2.length; i++) {
                map.put(option1[i], option2[i]);
            }
            //设置重量选项列表的宽度以及对应数据
            mFragmentOptionsUtil.setWeightOptionsList(mGems_ll_weight, mWidth, mHeight, option1, map, mGems_ed_weight_small, mGems_ed_weight_big, mGems_ed_weight_model, 1);

            // The shape and cert rows are filled a second time, now at the full mWidth instead of
            // the cell widths used above.
            mFragmentOptionsUtil.setOptionsList(mGems_ll_shape, mWidth, mHeight, shapeOption, 1);
            mFragmentOptionsUtil.setOptionsList(mGems_ll_cert, mWidth, mHeight, certOption, 1);
            // Focusing either bound box calls clearWeightSelected on the weight row; the model box
            // gets no such listener.
            mGems_ed_weight_small.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mFragmentOptionsUtil.clearWeightSelected(1, mGems_ll_weight);
                    }
                }
            });
            mGems_ed_weight_big.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mFragmentOptionsUtil.clearWeightSelected(1, mGems_ll_weight);
                    }
                }
            });

            // Collects all six rows so that resetOptions here and the reset button in onClick act
            // on the same set.
            options_lls = new LinearLayout[]{mGems_ll_shape, mGems_ll_color, mGems_ll_weight, mGems_ll_cert, mGems_ll_place, mGems_ll_deal};
            resetOptions(mFragmentOptionsUtil, 1, options_lls);

        }
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons, plus the supplier label when the supplier preference is on, have
        // this fragment as their click listener.
        switch (v.getId()) {
            case R.id.gems_btn_reset:
                // Clears the option rows and the text fields; the model weight box keeps its text.
                resetOptions(mFragmentOptionsUtil, 1, options_lls);
                mGems_ed_weight_big.setText("");
                mGems_ed_weight_small.setText("");
                mEd_stockId.setText("");
                mTv_supplier.setText("");
                mEdsupplier.setText("");
                break;
            case R.id.gems_btn_search:
                // Visitors get a dialog. Its login button opens MyLoginActivity with tag cancel,
                // while the other button runs the same search anyway.
                if (AppUtils.isVisitor(mContext)) {   //游客
                    AlertDialog alertDialog = new AlertDialog(getActivity());
                    alertDialog.builder();
                    alertDialog.setTitle(getString(R.string.prompt));
                    alertDialog.setMsg(getString(R.string.youNotSingIn));
                    alertDialog.setPositiveButton(getString(R.string.login), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), MyLoginActivity.class);
                                    intent.putExtra("tag", "cancel");
                                    getActivity().startActivity(intent);
                                }
                            })
                            .setNegativeButton(getString(R.string.takeALook), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    searchGoods();
                                }
                            })
                            .show();
                } else {
                    searchGoods();
                }
                break;
            case R.id.tv_supplier:    //供应商帮助界面
                // Passes the current supplier text, GOODS_TYPE and "gems". The supplier the user
                // picks comes back through onEventMainThread.
                Intent intent = new Intent(getActivity(), HeaderSearchActivity.class);
                intent.putExtra("supplier", mTv_supplier.getText().toString());
                intent.putExtra("goods_type", GOODS_TYPE);
                intent.putExtra("goods_main_type" , "gems");
                startActivity(intent);
                break;
        }

    }

    /**
     * 搜索商品
     */
    private void searchGoods() {
        // The option keys and SN are added only when they have a value, so with nothing chosen the
        // map holds only Category, whatever putSupplier adds, and OnShelves when online.
        Map<String, Object> map = new HashMap<>();
        // The indices 6, 1, 5, 0 and 2 are the same fourth arguments that viewInit passed to
        // getGemsOptions for shapeOption, originOption, certOption, colorOption and
        // treatmentOption.
        List<String> shape_origin = mFragmentOptionsUtil.getOptionsList(1, 6);
        List<String> color_origin = mFragmentOptionsUtil.getOptionsList(1, 1);
        List<String> cert_origin = mFragmentOptionsUtil.getOptionsList(1, 5);
        List<String> place_origin = mFragmentOptionsUtil.getOptionsList(1, 0);
        List<String> deal_origin = mFragmentOptionsUtil.getOptionsList(1, 2);
        String small = mGems_ed_weight_small.getText().toString();
        String big = mGems_ed_weight_big.getText().toString();
        // A weight filter is sent only when both bounds are filled. For example, 1 and 3 give
        // between -> {Weight: [1, 3]}, while one empty bound sends no weight filter at all. The
        // bounds go out as typed strings.
        if (!TextUtils.isEmpty(small) && !TextUtils.isEmpty(big)) {
            mWeightList.clear();
            mWeightList.add(small);
            mWeightList.add(big);
            mWeightMap.put("Weight", mWeightList);
            map.put("between", mWeightMap);
        }
        map.put("Category", "2");
        if (shape_origin.size() > 0) {
            map.put("Shape", shape_origin);     //形状
        }
        if (color_origin.size() > 0) {
            map.put("Color", color_origin);    //颜色
        }
        if (place_origin.size() > 0) {
            map.put("Place", place_origin);    //产地
        }
        if (deal_origin.size() > 0) {
            map.put("Process", deal_origin);   //处理
        }
        if (cert_origin.size() > 0) {
            map.put("CertType", cert_origin);  //证书
        }

        // Trimmed, so a stock number that is blank or only spaces adds no SN key.
        String stockId = mEd_stockId.getText().toString().trim();
        if (!TextUtils.isEmpty(stockId)) {
            map.put("SN", stockId);            //货品编号 SN
        }
        // The typed supplier, or else the one picked in the supplier search, is sent as shortName.
        putSupplier(map, mEdsupplier, mTv_supplier);
        map.put("Category", "2");

        if (isOnlineSearch) map.put("OnShelves", "1");//是否在线

        // The result screen receives the map as a Serializable extra, together with the online
        // flag and a title made of two strings joined by a hyphen.
        Intent intent = new Intent(mContext, GoodsSearchResultActivity.class);
        intent.putExtra("isOnlineSearch", isOnlineSearch);
        intent.putExtra("requestMap", (Serializable) map);
        intent.putExtra("web_title", getString(R.string.gems) + "-" + getString(R.string.gems_Sapphire));
        startActivity(intent);
    }

    /**
     * EventBus calls this on the main thread for each posted DataEvent while the fragment is
     * registered. Events for other goods types and empty strings are ignored, so the label keeps
     * the last supplier it was given.
     */
    public void onEventMainThread(DataEvent dataEvent) {
        int goodsType = dataEvent.getGoodsType();
        if (goodsType == GOODS_TYPE) {
            String str = dataEvent.getStr();
            if (!TextUtils.isEmpty(str)) {
                mTv_supplier.setText(str);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in viewInit, so the bus stops delivering DataEvents to this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
