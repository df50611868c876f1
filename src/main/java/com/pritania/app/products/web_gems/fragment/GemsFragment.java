/*
 * Drives the gem search filter screen. It builds selectable shape, weight and certificate rows
 * from the shared option data, lets the user type a weight range, stock id and supplier, and turns
 * these into a request map for the search result screen. viewInit wires everything once the views
 * are bound, and onClick routes the reset, search and supplier-pick taps. Supplier names chosen on
 * the supplier search screen come back as DataEvent messages on the event bus. The online-search
 * flag from the arguments controls both the supplier field and the on-shelves filter.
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
import com.pritania.app.helper.LogUtils;
import com.pritania.app.products.other.activity.HeaderSearchActivity;
import com.pritania.app.products.web_gems.activity.GoodsSearchResultActivity;
import com.pritania.app.products.web_gems.custommsg.DataEvent;
import com.pritania.app.products.web_gems.gemsutils.FragmentOptionsUtil;
import com.pritania.app.products.web_gems.model.OptionsBean;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertDialog;
import com.pritania.app.products.uitls_product.GoodsConstants;
import com.ypy.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GemsFragment extends BaseFragment {

    private static final int SELECT_SUPPLIER_CODE = 1;

    /**
     * Shape, weight and certificate rows, which are reset together; viewInit assigns this only
     * when option data is available.
     */
    private LinearLayout[] options_lls;//存放筛选框id


    LinearLayout mGems_ll_shape;

    LinearLayout mGems_ll_main_color;

    LinearLayout mGems_ll_weight;

    LinearLayout mGems_ll_cert;

    LinearLayout mGems_ll_main_place;

    LinearLayout mGems_ll_main_deal;

    EditText mGems_ed_weight_small;

    EditText mGems_ed_weight_big;

    EditText mGems_ed_weight_model;

    Button mGems_btn_search;

    Button mGems_btn_reset;

    LinearLayout mLl_supplierAndStockId;

    TextView mTv_supplier;

    EditText mEdsupplier;

    EditText mEd_stockId;

    private static final String TAG = GemsFragment.class.getSimpleName();

    private boolean isForeground; //在前台显示

    /**
     * Usable screen width, which is the display width minus 60 pixels; option cell widths are
     * fractions of it.
     */
    private int mWidth;

    /**
     * Row height taken from the display height as (heightPixels + 50) / 23, using integer
     * division.
     */
    private int mHeight;
    private FragmentOptionsUtil mFragmentOptionsUtil;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        LogUtils.e(TAG, "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_gems, null);
        LogUtils.e(TAG, "getChildView");
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        LogUtils.e(TAG, "initData");


    }

    @Override
    protected void viewInit() {
        super.viewInit();
        LogUtils.e(TAG, "viewInit");
        // The arguments come from newInstance; a fragment created any other way has no arguments,
        // and this line throws.
        isOnlineSearch = getArguments().getBoolean("search_isOnlineSearch");
        mGems_btn_search.setOnClickListener(this);
        mGems_btn_reset.setOnClickListener(this);
        // The supplier edit box shows only when the stored supplier-filter preference is on, and
        // only then is the supplier-pick tap handler attached; the online check below can still
        // hide the box.
        if (SharePrefsUtil.getInstance().getBoolean("stocks_filters_supplier")) {
            mEdsupplier.setVisibility(View.VISIBLE);
            mTv_supplier.setOnClickListener(this);
        } else {
            mEdsupplier.setVisibility(View.GONE);
        }
        if (!isOnlineSearch) {
            mEdsupplier.setVisibility(View.GONE);
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Example: a 1080x1920 screen gives mWidth = 1080 - 60 = 1020 and mHeight = (1920 + 50) /
        // 23 = 1970 / 23 = 85.
        mWidth = dm.widthPixels;
        mWidth = mWidth - 60;
        mHeight = dm.heightPixels;
        mHeight = (mHeight + 50) / 23;
        hideLL();
        // Registering twice would make EventBus throw, so this check covers viewInit running again
        // before onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mFragmentOptionsUtil = FragmentOptionsUtil.getInstance(mContext);
        OptionsBean optionsBean = mFragmentOptionsUtil.getOptionBean();
        // Without option data, no option rows are built and none of the listeners below are set.
        if (optionsBean != null) {
            // The numeric arguments select entries in the option data and are passed through
            // unchanged; the weight values and their display names come from two calls that differ
            // only in the last argument.
            final String[] strWeight = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 0, 7, Constants.OPTIONS_VALUE);
            String[] strWeightName = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 0, 7, 0);
            final String[] strcert = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 0, 5, Constants.OPTIONS_VALUE);
            String[] strShape = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 0, 6, Constants.OPTIONS_VALUE);
            // Maps each weight value to its display name. The loop runs over the names, so
            // strWeight must be at least as long, and a repeated value keeps the last name.
            Map<String, String> changeWeightMap = new HashMap<>();
            for (int i = 0; i < strWeightName.length; i++) {
                changeWeightMap.put(strWeight[i], strWeightName[i]);
            }
            mFragmentOptionsUtil.setWeightOptionsList(mGems_ll_weight, mWidth, mHeight, strWeight, changeWeightMap, mGems_ed_weight_small, mGems_ed_weight_big, mGems_ed_weight_model, 10);
            // Cell widths: shape uses 2/15 of mWidth and certificate uses 1/6, e.g. 1020 * 2 / 15
            // = 136 and 1020 / 6 = 170 pixels.
            mFragmentOptionsUtil.setOptionsList(mGems_ll_shape, mWidth * 2 / 15, mHeight, strShape, 10);
            mFragmentOptionsUtil.setOptionsList(mGems_ll_cert, mWidth / 6, mHeight, strcert, 10);
            // When either typed weight bound gains focus, any weight preset selected in the weight
            // row is cleared.
            mGems_ed_weight_small.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mFragmentOptionsUtil.clearWeightSelected(10, mGems_ll_weight);
                    }
                }
            });
            mGems_ed_weight_big.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mFragmentOptionsUtil.clearWeightSelected(10, mGems_ll_weight);
                    }
                }
            });
            options_lls = new LinearLayout[]{mGems_ll_shape, mGems_ll_weight, mGems_ll_cert};

            // Puts the rows into their reset state before the user sees them.
            resetOptions(mFragmentOptionsUtil, 10, options_lls);
        }
    }

    /**
     * Only the shape, weight and certificate rows are filled here and read in searchGoods.
     */
    private void hideLL() {
        //隐藏主要颜色 产地 交易状态
        mGems_ll_main_color.setVisibility(View.GONE);
        mGems_ll_main_place.setVisibility(View.GONE);
        mGems_ll_main_deal.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reset clears the option rows and every typed field, including the picked supplier
            // text.
            case R.id.gems_btn_reset:
                resetOptions(mFragmentOptionsUtil, 10, options_lls);
                mGems_ed_weight_big.setText("");
                mGems_ed_weight_small.setText("");
                mEd_stockId.setText("");
                mTv_supplier.setText("");
                mEdsupplier.setText("");
                break;
            case R.id.gems_btn_search:
                // Visitors get a prompt first: signing in opens the login screen, while the other
                // button runs the search anyway.
                if (AppUtils.isVisitor(mContext)) {
                    AlertDialog dialog = new AlertDialog(getActivity());
                    dialog.builder();
                    dialog.setTitle(getString(R.string.prompt));
                    dialog.setMsg(getString(R.string.youNotSingIn));
                    dialog.setPositiveButton(getString(R.string.login), new View.OnClickListener() {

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
                    searchGoods();
                }
                break;
            case R.id.tv_supplier:
                // Opens supplier search with the current pick and goods type 123; the chosen name
                // returns through onEventMainThread, which filters on that same 123.
                Intent intent = new Intent(getActivity(), HeaderSearchActivity.class);
                intent.putExtra("supplier", mTv_supplier.getText().toString());
                intent.putExtra("goods_type", 123);
                intent.putExtra("goods_main_type", "gems");
                startActivity(intent);
                break;

        }

    }


    /**
     * Adds each filter only when it has a value. The map travels to GoodsSearchResultActivity as a
     * Serializable extra, which HashMap satisfies.
     */
    private void searchGoods() {
        Map<String, Object> requestParams = new HashMap<>();
        List<String> options_shape = mFragmentOptionsUtil.getOptionsList(10, 6);
        List<String> options_main_cert = mFragmentOptionsUtil.getOptionsList(10, 5);
        String ed_small = mGems_ed_weight_small.getText().toString();
        String ed_big = mGems_ed_weight_big.getText().toString();
        // The weight range needs both bounds: 1 and 3 give between = {Weight: [1, 3]}, while a
        // single bound sends no weight filter.
        if (!TextUtils.isEmpty(ed_small) && !TextUtils.isEmpty(ed_big)) {
            // The same list and map fields are reused across searches, so the list is cleared and
            // the Weight key overwritten each time.
            mWeightList.clear();
            mWeightList.add(ed_small);
            mWeightList.add(ed_big);
            mWeightMap.put("Weight", mWeightList);
            requestParams.put("between", mWeightMap);
        }

        if (options_shape.size() > 0) {
            requestParams.put("Shape", options_shape);
        }
        if (options_main_cert.size() > 0) {
            requestParams.put("CertType", options_main_cert);
        }


        // The stock id is trimmed, so whitespace alone adds no SN filter.
        String id = mEd_stockId.getText().toString().trim();
        if (!TextUtils.isEmpty(id)) {
            requestParams.put("SN", id);

        }
        // The typed supplier, or else the one picked in the supplier search, is sent as shortName.
        putSupplier(requestParams, mEdsupplier, mTv_supplier);
        // Online search limits results to goods on shelves.
        if (isOnlineSearch) {
            requestParams.put("OnShelves", "1");
        }
        Intent intent = new Intent(mContext, GoodsSearchResultActivity.class);
        intent.putExtra("requestMap", (Serializable) requestParams);
        intent.putExtra("isOnlineSearch", isOnlineSearch);
        intent.putExtra("goods_type", GoodsConstants.GOODS_GEMS);
        intent.putExtra("web_title", getString(R.string.gems));
        startActivity(intent);
    }

    Map<String, Object> mWeightMap = new HashMap<>();
    List<String> mWeightList = new ArrayList<>();
    private boolean isOnlineSearch;

    /**
     * 接收选择的供应商
     *
     * @param messageEvent
     */
    public void onEventMainThread(DataEvent messageEvent) {

        // Only events tagged 123, the goods type sent when opening supplier search, are used. An
        // empty name leaves the current supplier text as it is.
        if (messageEvent.getGoodsType() == 123) {
            String supplier = messageEvent.getStr();
            if (!TextUtils.isEmpty(supplier)) {
                mTv_supplier.setText(supplier);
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
        // Pairs with the registration made in viewInit.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Stores the online flag in the arguments, where viewInit reads it; create the fragment this
     * way rather than with the bare constructor.
     */
    public static GemsFragment newInstance(boolean isOnlineSearch) {

        Bundle args = new Bundle();
        args.putBoolean("search_isOnlineSearch", isOnlineSearch);
        GemsFragment fragment = new GemsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
