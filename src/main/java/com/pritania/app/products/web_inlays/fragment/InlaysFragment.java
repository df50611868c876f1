/*
 * Builds the filter screen for one inlay goods category and turns the user's choices into a search
 * request. newInstance stores the search mode and category in the arguments; viewInit reads them
 * back, measures the screen, asks FragmentOptionsUtil_Inlays for the option lists of that
 * category, hides rows that do not apply and fills the rest. The helper keeps the selection state,
 * so clearAllSelected, the weight focus listeners and searchGoods all read or reset it through the
 * same instance, by category and option code. A supplier picked in another screen arrives as an
 * EventBus event, and searchGoods packs everything into a map handed to the results activity.
 */
package com.pritania.app.products.web_inlays.fragment;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.pritania.app.R;
import com.pritania.app.base.BaseFragment;
import com.pritania.app.config.Constants;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;
import com.pritania.app.products.other.activity.HeaderSearchActivity;
import com.pritania.app.products.web_gems.activity.GoodsSearchResultActivity;
import com.pritania.app.products.web_gems.custommsg.DataEvent;
import com.pritania.app.products.web_gems.model.OptionsBean;
import com.pritania.app.products.web_inlays.utils.FragmentOptionsUtil_Inlays;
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
import java.util.regex.Pattern;

/**
 * Acts as the click listener of its own views, so onClick dispatches on the view id.
 */
public class InlaysFragment extends BaseFragment {

    private static final String TAG = InlaysFragment.class.getSimpleName();

    @InjectView(R.id.inlays_ll_main_color)
    LinearLayout mInlays_ll_main_color;
    @InjectView(R.id.inlays_ll_main_clarity)
    LinearLayout mInlays_ll_main_clarity;
    @InjectView(R.id.inlays_ll_main_place)
    LinearLayout mInlays_ll_main_place;
    @InjectView(R.id.inlays_ll_main_deal)
    LinearLayout mInlays_ll_main_deal;

    @InjectView(R.id.inlays_ll_shape)
    LinearLayout mInlays_ll_shape;
    @InjectView(R.id.inlays_ll_type)
    LinearLayout mInlays_ll_type;
    @InjectView(R.id.inlays_ll_weight)
    LinearLayout mInlays_ll_weight;
    @InjectView(R.id.inlays_ed_weight_min)
    EditText mInlays_ed_weight_min;
    @InjectView(R.id.inlays_ed_weight_max)
    EditText mInlays_ed_weight_max;
    @InjectView(R.id.inlays_ed_weight_model)
    EditText mInlays_ed_weight_model;
    @InjectView(R.id.inlays_ll_color)
    LinearLayout mInlays_ll_color;
    @InjectView(R.id.inlays_ll_clarity)
    LinearLayout mInlays_ll_clarity;
    @InjectView(R.id.inlays_ll_style)
    LinearLayout mInlays_ll_style;
    @InjectView(R.id.inlays_ll_price)
    LinearLayout mInlays_ll_price;
    @InjectView(R.id.inlays_ll_technology)
    LinearLayout mInlays_ll_technology;
    @InjectView(R.id.inlays_ll_material)
    LinearLayout mInlays_ll_material;

    @InjectView(R.id.inlays_ll_main_technology)
    LinearLayout mInlays_ll_main_technology;

    @InjectView(R.id.inlays_ll_main_material)
    LinearLayout mInlays_ll_main_material;

    @InjectView(R.id.inlays_ll_place)
    LinearLayout mInlays_ll_place;

    @InjectView(R.id.inlays_ll_deal)
    LinearLayout mInlays_ll_deal;

    @InjectView(R.id.inlays_ll_sell)
    LinearLayout mInlays_ll_sell;

    @InjectView(R.id.inlays_ll_main_price)
    LinearLayout mInlays_ll_main_price;


    @InjectView(R.id.inlays_btn_search)
    Button mInlays_btn_search;
    @InjectView(R.id.inlays_btn_reset)
    Button mInlays_btn_reset;

    @InjectView(R.id.ll_supplierAndStockId)
    LinearLayout mLl_supplierAndStockId;
    @InjectView(R.id.tv_supplier)
    TextView mTv_supplier;

    @InjectView(R.id.ed_stockId)
    EditText mEd_stockId;
    @InjectView(R.id.ed_manufactor)
    EditText mEd_manufactor;
    @InjectView(R.id.ed_series)
    EditText mEd_series;
    @InjectView(R.id.ed_styleNo)
    EditText mEd_styleNo;
    @InjectView(R.id.rl_style)
    RelativeLayout mRl_style;//styleNo布局


    /**
     * Obtained for the current category from getInstance in viewInit; every selection query and
     * reset in this fragment goes through it.
     */
    private FragmentOptionsUtil_Inlays mFragmentOptionsUtil;

    private int mWidth;         // 屏幕宽度
    private int mHeight;         // 选项高度
    /**
     * Category code taken from the arguments, defaulting to 0. It picks which rows are shown and
     * which options are loaded, and it sets the Category field of the request and the title of the
     * results screen.
     */
    private int goodsType;

    private boolean isOnlineSearch; // 是否在货
    private boolean isForeground;
    private static final int SELECT_SUPPLIER_CODE = 1;


    @InjectView(R.id.ed_supplier)
    EditText mEdSupplier;

    private LinearLayout[] options_lls;//存放多选布局的数组
    private LinearLayout[] all_lls;//所有布局



    /**
     * Both values go into the fragment arguments so they are kept when the fragment is re-created;
     * viewInit reads them back under the same keys.
     */
    public static InlaysFragment newInstance(boolean isOnlineSearch, int goodsType) {
        InlaysFragment fragment = new InlaysFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("search_isOnlineSearch", isOnlineSearch);
        bundle.putInt("search_goodsType", goodsType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.e(TAG, "onCreateView");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so layout parameters declared on the root of
        // fragment_inlays are not applied from any container.
        View view = inflater.inflate(R.layout.fragment_inlays, null);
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
        // Assumes the fragment was built through newInstance, since both values come from its
        // arguments.
        isOnlineSearch = getArguments().getBoolean("search_isOnlineSearch");
        goodsType = getArguments().getInt("search_goodsType", 0);
        mInlays_btn_search.setOnClickListener(this);
        mInlays_btn_reset.setOnClickListener(this);
        mTv_supplier.setOnClickListener(this);

        // Cell sizes come from the display: the width loses 60 pixels, and the height becomes
        // (height + 50) / 23 with integer division. On a 1080 by 1920 screen this gives mWidth
        // 1020 and mHeight 85, so the cell widths used below are 136 for shape, 170 for most rows
        // and 340 for the sell row.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mWidth = displayMetrics.widthPixels;
        mWidth = (mWidth - 60);
        mHeight = displayMetrics.heightPixels;
        mHeight = (mHeight + 50) / 23;

        // Local copy of the category, captured by the focus listeners created below.
        int goods_type = goodsType;
        LogUtils.e(TAG, "货品类型：" + goodsType);

        // A registration failure is only logged, so the view setup below still runs; onDestroy
        // unregisters, and onEventMainThread receives the supplier events.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }

        // The supplier box stays visible only when the stocks_filters_supplier preference is on
        // and this is an online search; category 1 hides it again further down.
        if (SharePrefsUtil.getInstance().getBoolean("stocks_filters_supplier")) {
            mEdSupplier.setVisibility(View.VISIBLE);
        } else {
            mEdSupplier.setVisibility(View.GONE);
        }

        if (!isOnlineSearch) {
            mEdSupplier.setVisibility(View.GONE);
        }


        mFragmentOptionsUtil = FragmentOptionsUtil_Inlays.getInstance(mContext, goods_type);

        // Built before the null check on the option data, so reset in onClick can clear these rows
        // even when no options were loaded.
        all_lls = new LinearLayout[]{
                mInlays_ll_shape, mInlays_ll_type, mInlays_ll_weight, mInlays_ll_color,
                mInlays_ll_clarity, mInlays_ll_style, mInlays_ll_price, mInlays_ll_place,
                mInlays_ll_deal, mInlays_ll_sell, mInlays_ll_technology, mInlays_ll_material};

        // Starts from no selection, through the same call the reset button makes.
        mFragmentOptionsUtil.clearAllSelected(goodsType, all_lls, mInlays_ed_weight_min, mInlays_ed_weight_max);


        final OptionsBean optionBean = mFragmentOptionsUtil.getOptionBean();

        // With no option data nothing below runs: rows stay empty, their visibility is left as the
        // layout sets it, and the weight boxes get no focus listeners.
        if (optionBean != null) {
            // Weight is fetched twice, once with Constants.OPTIONS_VALUE and once with 0, and the
            // two arrays are paired by index into map below. The other rows use the same option
            // codes that searchGoods passes to getOptionsList: 1 shape, 2 type, 3 weight, 4 color,
            // 5 style, 6 price, 7 place, 8 deal, 9 sell, 10 clarity, 11 technology, 12 material.
            String[] weightOptions = mFragmentOptionsUtil.getOptions(optionBean, 2, goods_type, 3, Constants.OPTIONS_VALUE);//重量
            String[] weightOptions1 = mFragmentOptionsUtil.getOptions(optionBean, 9, goods_type, 3, 0);//重量
            String[] shapeOptions = mFragmentOptionsUtil.getOptions(optionBean, 9, goods_type, 1, Constants.OPTIONS_VALUE); // 形状
            String[] typeOptions = mFragmentOptionsUtil.getOptions(optionBean, 9, goods_type, 2, Constants.OPTIONS_VALUE);   // 类型

            String[] clarityOptions = null;
            String[] colorOptions = null;
            String[] materialOptions = null;
            // Options are loaded only for categories that show the row: color for any category
            // except 0 and 1, clarity only for 2 and 3, place for categories outside 0 to 3, deal
            // only for 4 and 5.
            if (goodsType == 0 || goodsType == 1) {
                colorOptions = null;
            } else {
                colorOptions = mFragmentOptionsUtil.getOptions(optionBean, 9, goods_type, 4, Constants.OPTIONS_VALUE);  // 颜色
            }

            if (goodsType == 2 || goodsType == 3) {
                clarityOptions = mFragmentOptionsUtil.getOptions(optionBean, 9, goods_type, 10, Constants.OPTIONS_VALUE);  // 净度
            }

            String[] styleOptions = mFragmentOptionsUtil.getOptions(optionBean, 9, goods_type, 5, Constants.OPTIONS_VALUE);  // 花式
            String[] priceOptions = mFragmentOptionsUtil.getOptions(optionBean, 9, goods_type, 6, Constants.OPTIONS_VALUE);   // 价格

            String[] placeOptions = null;
            if (goodsType == 0 || goodsType == 1 || goodsType == 2 || goodsType == 3) {
                placeOptions = null;
            } else {

                placeOptions = mFragmentOptionsUtil.getOptions(optionBean, 9, goods_type, 7, Constants.OPTIONS_VALUE);    // 产地
            }
            String[] dealOptions = null;
            if (goodsType == 4 || goodsType == 5) {
                dealOptions = mFragmentOptionsUtil.getOptions(optionBean, 9, goods_type, 8, Constants.OPTIONS_VALUE);    // 处理
            }
            String[] sellOptions = null;
            String[] technologyOptions = null;//工艺
            // Category 1 alone loads technology and material options and keeps those rows; it also
            // hides the price row, while every other category hides the series box.
            if (goodsType == 1) {

                technologyOptions = mFragmentOptionsUtil.getOptions(optionBean, 9, goods_type, 11, Constants.OPTIONS_VALUE);
            } else {
                mInlays_ll_main_technology.setVisibility(View.GONE);//工艺
                mInlays_ll_main_material.setVisibility(View.GONE);//材料
            }
            if (goodsType == 1) {
                mInlays_ll_main_price.setVisibility(View.GONE);
                materialOptions = mFragmentOptionsUtil.getOptions(optionBean, 9, goods_type, 12, Constants.OPTIONS_VALUE); // 材料

            } else {
                mEd_series.setVisibility(View.GONE);
            }
            sellOptions = mFragmentOptionsUtil.getOptions(optionBean, 9, goods_type, 9, Constants.OPTIONS_VALUE);
            // Keys come from the first weight array and values from the second, matched by index;
            // setWeightOptionsList receives this map together with the three weight boxes.
            Map<String, String> map = new HashMap<>();
            for (int i = 0; i < weightOptions1.length; i++) {
                map.put(weightOptions[i], weightOptions1[i]);
            }

            // 铺数据
            if (goodsType == 1) {
                // Category 1 fills the shape row with setEmptyOptionsList instead of
                // setOptionsList; both use cells of 2 * mWidth / 15, narrower than the mWidth / 6
                // cells of most rows.
                mFragmentOptionsUtil.setEmptyOptionsList(mInlays_ll_shape, 2 * mWidth / 15, mHeight, shapeOptions, goods_type);
            } else {
                mFragmentOptionsUtil.setOptionsList(this.mInlays_ll_shape, 2 * mWidth / 15, mHeight, shapeOptions, goods_type);
            }
            mFragmentOptionsUtil.setOptionsList(mInlays_ll_type, mWidth / 6, mHeight, typeOptions, goods_type);
            mFragmentOptionsUtil.setWeightOptionsList(mInlays_ll_weight, mWidth, mHeight, weightOptions, map, mInlays_ed_weight_min, mInlays_ed_weight_max, mInlays_ed_weight_model, goods_type);

            if (goodsType != 0 && goodsType != 1) {
                mFragmentOptionsUtil.setOptionsList(this.mInlays_ll_color, mWidth / 6, mHeight, colorOptions, goods_type);
            } else if (goodsType == 1) {
                mEdSupplier.setVisibility(View.GONE);
                mEd_manufactor.setVisibility(View.VISIBLE);
                mRl_style.setVisibility(View.VISIBLE);
                mInlays_ed_weight_min.setFocusable(false);
                mInlays_ed_weight_max.setFocusable(false);
                mInlays_ll_main_color.setVisibility(View.GONE);//颜色
                mFragmentOptionsUtil.setOptionsList(this.mInlays_ll_technology, mWidth / 6, mHeight, technologyOptions, goods_type);
                mFragmentOptionsUtil.setOptionsList(this.mInlays_ll_material, mWidth / 6, mHeight, materialOptions, goods_type);
            } else {

                mInlays_ll_main_color.setVisibility(View.GONE);//颜色
            }

            if (goodsType == 2 || goodsType == 3) {
                mFragmentOptionsUtil.setOptionsList(mInlays_ll_clarity, mWidth / 6, mHeight, clarityOptions, goods_type);
            } else {

                mInlays_ll_main_clarity.setVisibility(View.GONE);//净度
            }
            mFragmentOptionsUtil.setOptionsList(this.mInlays_ll_style, mWidth / 6, mHeight, styleOptions, goods_type);
            mFragmentOptionsUtil.setOptionsList(this.mInlays_ll_price, mWidth / 6, mHeight, priceOptions, goods_type);


            if (goodsType == 0 || goodsType == 1 || goodsType == 2 || goodsType == 3) {
                mInlays_ll_main_place.setVisibility(View.GONE);
            } else {
                // Place cells use a fixed 60 dp converted to pixels instead of a share of the
                // screen width.
                mFragmentOptionsUtil.setOptionsList(mInlays_ll_place, SizeUtils.dp2px(60), mHeight, placeOptions, goods_type);
            }

            if (goodsType == 4 || goodsType == 5) {
                mFragmentOptionsUtil.setOptionsList(mInlays_ll_deal, mWidth / 6, mHeight, dealOptions, goods_type);
            } else {
                mInlays_ll_main_deal.setVisibility(View.GONE);
            }
            // Sell options are loaded for every category, in cells of mWidth / 3.
            mFragmentOptionsUtil.setOptionsList(mInlays_ll_sell, mWidth / 3, mHeight, sellOptions, goods_type);

            // Taking focus in either box drops the weight grid selection for this category; losing
            // focus does nothing.
            mInlays_ed_weight_min.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mFragmentOptionsUtil.clearWeightSelected(goods_type, mInlays_ll_weight);
                    }
                }
            });

            mInlays_ed_weight_max.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mFragmentOptionsUtil.clearWeightSelected(goods_type, mInlays_ll_weight);
                    }
                }
            });
            options_lls = new LinearLayout[]{mInlays_ll_shape, mInlays_ll_weight};
        }   // ~ check null
    }

    @Override
    public void onClick(View view) {
        // Handles the three views registered in viewInit; any other id falls through untouched.
        switch (view.getId()) {
            case R.id.inlays_btn_reset:
                // Reset empties every free-text filter and the supplier label, then clears the
                // option selections through the same call viewInit makes.
                mTv_supplier.setText("");
                mEdSupplier.setText("");
                mEd_stockId.setText("");
                mEd_manufactor.setText("");
                mEd_styleNo.setText("");
                mEd_series.setText("");
                mFragmentOptionsUtil.clearAllSelected(goodsType, all_lls, mInlays_ed_weight_min, mInlays_ed_weight_max);
                break;

            case R.id.inlays_btn_search:
                //判断是否是游客
                if (AppUtils.isVisitor(mContext)) {
                    // Visitors get a dialog: the login button opens MyLoginActivity with tag
                    // cancel and does not search, while the other button runs the search anyway,
                    // so a visitor can still reach results.
                    final AlertDialog dialog = new AlertDialog(getActivity());
                    dialog.builder();
                    dialog.setTitle(getString(R.string.prompt));
                    dialog.setMsg(getString(R.string.youNotSingIn));
                    dialog.setPositiveButton(getString(R.string.login), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 跳转到登录页
                            Intent intent = new Intent(getActivity(),MyLoginActivity.class);
                            intent.putExtra("tag","cancel");
                            getActivity().startActivity(intent);
                        }
                    }).setNegativeButton(getString(R.string.takeALook), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            searchGoods();
                        }
                    }).show();
                } else {
                    // 开始搜索
                    searchGoods();
                }
                break;
            case R.id.tv_supplier:
                Intent intentS = new Intent(getActivity(), HeaderSearchActivity.class);
                intentS.putExtra("supplier", mTv_supplier.getText().toString());
                // goodsType * 10 + 5 is the key the supplier picker sends back. onEventMainThread
                // accepts only events carrying the same value, e.g. 35 for goodsType 3.
                intentS.putExtra("goods_type", goodsType * 10 + 5);
                intentS.putExtra("goods_main_type", "inlays");
                startActivity(intentS);
                break;

            default:
                break;
        }
    }

    List mWeightList = new ArrayList();
    Map<String, Object> mWeightMap = new HashMap<String, Object>();

    /**
     * Collects selections from the helper by option code and free text from the inputs, adds each
     * filter to request only when it has a value, and starts GoodsSearchResultActivity with the
     * map, the search mode and the category. Each call replaces mWeightMap, so weight and price
     * ranges from an earlier search do not carry over.
     */
    private void searchGoods() {
        final Map<String, Object> request = new HashMap<>();
        mWeightMap = new HashMap<String, Object>();
        final List<String> shapes = mFragmentOptionsUtil.getOptionsList(goodsType, 1);
        final List<String> types = mFragmentOptionsUtil.getOptionsList(goodsType, 2);
        final List<String> colors = mFragmentOptionsUtil.getOptionsList(goodsType, 4);
        final List<String> claritys = mFragmentOptionsUtil.getOptionsList(goodsType, 10);
        final List<String> styles = mFragmentOptionsUtil.getOptionsList(goodsType, 5);
        final List<String> prices = mFragmentOptionsUtil.getOptionsList(goodsType, 6);
        final List<String> places = mFragmentOptionsUtil.getOptionsList(goodsType, 7);
        final List<String> deals = mFragmentOptionsUtil.getOptionsList(goodsType, 8);
        final List<String> sells = mFragmentOptionsUtil.getOptionsList(goodsType, 9);

        // 工艺与材料
        final List<String> technologys = mFragmentOptionsUtil.getOptionsList(this.goodsType, 11);
        final List<String> materials = mFragmentOptionsUtil.getOptionsList(this.goodsType, 12);

        final List<String> weights = mFragmentOptionsUtil.getOptionsList(goodsType, 3);

        String weightmin = mInlays_ed_weight_min.getText().toString();
        String weightmax = mInlays_ed_weight_max.getText().toString();
        // Weight ranges are sent only when both boxes are non-empty. The selected grid ranges are
        // sent; with none selected (typing clears the grid), the typed numbers go as one range.
        if (!(TextUtils.isEmpty(weightmin) || TextUtils.isEmpty(weightmax))) {
            // mWeightList is a field reused across searches, so it is emptied before refilling.
            // Each selected range is split on hyphens into a two-item list, e.g. 0.3-0.5 becomes
            // [0.3, 0.5], and any parts after the second are ignored.
            mWeightList.clear();
            for (int i = 0; i < weights.size(); i++) {
                List mWeightList1 = new ArrayList();
                String[] split = weights.get(i).split("\\-");
                mWeightList1.add(split[0]);
                mWeightList1.add(split[1]);
                mWeightList.add(mWeightList1);
            }
            if (weights.isEmpty()) {
                List mWeightList1 = new ArrayList();
                mWeightList1.add(weightmin);
                mWeightList1.add(weightmax);
                mWeightList.add(mWeightList1);
            }
            // Weight and price ranges share mWeightMap and both put it under between, so the
            // request holds one between map with MainWeight, Price or both.
            mWeightMap.put("MainWeight", mWeightList);
            request.put("between", mWeightMap);
        }
        if (shapes.size() > 0) {
            if (goodsType == 1) {
                request.put("MainShape", shapes);
            } else {
                request.put("MainShape", shapes);
            }
        }

        if (types.size() > 0) {
            request.put("Type", types);
        }

        if (prices.size() > 0) {
            // Price selections use the same low-high form, and each becomes a two-item list.
            List<List<String>> priceslist = new ArrayList<>();
            for (int i = 0; i < prices.size(); i++) {
                String[] arr = prices.get(i).split("\\-");
                List<String> priceslist1 = new ArrayList<>();
                priceslist1.add(arr[0]);
                priceslist1.add(arr[1]);
                priceslist.add(priceslist1);
            }
            mWeightMap.put("Price", priceslist);
            request.put("between", mWeightMap);
        }

        if (colors.size() > 0) {
            request.put("MainColor", colors);
        }

        if (styles.size() > 0) {
            request.put("Style", styles);
        }

        if (places.size() > 0) {
            request.put("Place", places);
        }

        if (deals.size() > 0) {
            request.put("Process", deals);
        }

        if (sells.size() > 0) {
            request.put("IsStock", sells);
        }

        if (claritys.size() > 0) {
            request.put("MainClarity", claritys);
        }

        // Category 0 sends no Category field; any other category is sent as text, e.g. 3 becomes
        // "3".
        if (goodsType != 0) {
            request.put("Category", goodsType + "");
        }

        if (materials.size() > 0) {
            request.put("Material", materials);
        }

        if (technologys.size() > 0) {
            request.put("Technics", technologys);
        }


        // putSupplier receives both supplier views: the free-text box and the label filled by the
        // picker.
        putSupplier(request, mEdSupplier, mTv_supplier);
        String manufactor = mEd_manufactor.getText().toString().trim();
        if (!TextUtils.isEmpty(manufactor)) {
            request.put("Manufactor", manufactor);
        }
        String stockId = mEd_stockId.getText().toString().trim();
        if (!TextUtils.isEmpty(stockId)) {
            request.put("OriginSN", stockId);
        }
        // Only the leading run accepted by regular is sent, as a prefix match under startsWith; a
        // style number whose first character is neither a letter nor a digit yields an empty
        // prefix, which is still sent.
        String styleNo = mEd_styleNo.getText().toString().trim();
        if (!TextUtils.isEmpty(styleNo)) {
            Map mSSmap = new HashMap();
            mSSmap.put("StyleNo", regular(styleNo));
            request.put("startsWith", mSSmap);
        }
        String series = mEd_series.getText().toString().trim();
        if (!TextUtils.isEmpty(series)) {
            request.put("Series", series);
        }
        // Online searches also restrict results with OnShelves set to 1.
        if (isOnlineSearch) {
            request.put("OnShelves", "1");
        }

        // 跳转到搜索结果界面
        Intent intent = new Intent(mContext, GoodsSearchResultActivity.class);
        intent.putExtra("requestMap", (Serializable) request);
        intent.putExtra("isOnlineSearch", isOnlineSearch);

        // The results screen gets GOODS_INLAYS_EMPTY for category 1 and GOODS_INLAYS otherwise,
        // plus the raw category as goods_category.
        if (this.goodsType == 1) {
            intent.putExtra("goods_type", GoodsConstants.GOODS_INLAYS_EMPTY);
        } else {
            intent.putExtra("goods_type", GoodsConstants.GOODS_INLAYS);
        }

        // 货品种类
        intent.putExtra("goods_category", this.goodsType);

        // The title joins the inlays string and a per-category suffix for categories 2 to 8, e.g.
        // category 4 gives the inlays string, a hyphen and the inlays_Ruby string. Category 0 or
        // any other value keeps the plain title, and category 1 uses its suffix alone.
        String webTitleSuffix = "";
        if (this.goodsType == 1) {
            webTitleSuffix = getString(R.string.inlays_empty);
        }

        if (this.goodsType == 2) {
            webTitleSuffix = getString(R.string.inlays_white);
        }

        if (this.goodsType == 3) {
            webTitleSuffix = getString(R.string.inlays_color);
        }

        if (this.goodsType == 4) {
            webTitleSuffix = getString(R.string.inlays_Ruby);
        }

        if (this.goodsType == 5) {
            webTitleSuffix = getString(R.string.inlays_Sapphire);
        }

        if (this.goodsType == 6) {
            webTitleSuffix = getString(R.string.inlays_Emerald);
        }

        if (this.goodsType == 7) {
            webTitleSuffix = getString(R.string.inlays_Tanzanite);
        }

        if (this.goodsType == 8) {
            webTitleSuffix = getString(R.string.inlays_Tourmaline);
        }

        String tabTitle = getString(R.string.inlays);
        if (!TextUtils.isEmpty(webTitleSuffix)) {
            tabTitle = tabTitle + "-" + webTitleSuffix;
        }

        if (this.goodsType == 1) {
            intent.putExtra("web_title", getString(R.string.inlays_empty));
        } else {
            intent.putExtra("web_title", tabTitle);
        }

        startActivity(intent);
    }

    // 截取符合字母数字格式的前缀
    private String regular(String str) {
        // Returns str whole when checks accepts it. Otherwise it grows a prefix one character at a
        // time and returns the longest prefix before the first rejected one: for AB12C the
        // prefixes A through AB12 pass and AB12C fails, so AB12 is returned; for -X the first
        // prefix fails and the result is empty.
        String subS = "";
        boolean isN = false;
        if (checks(str)) {
            isN = true;
        } else {
            for (int i = 0; i < str.length(); i++) {
                if (!checks(str.substring(0, i + 1))) {
                    subS = str.substring(0, i);
                    break;
                }
            }
        }
        if (isN) {
            return str;
        } else {
            return subS;
        }
    }

    /**
     * Accepts a whole string made of letters then digits, digits then letters, only digits or only
     * letters. Only one switch between the two kinds is allowed, so A1 and 1A pass, but A1B and
     * the empty string do not.
     */
    public static boolean checks(String Str) {
        Pattern p = Pattern.compile("^[a-zA-Z]+[0-9]+|^[0-9]+[a-zA-Z]+|^[0-9]+|^[a-zA-Z]+");
        return p.matcher(Str).matches();
    }

    // 选择供应商
    public void onEventMainThread(DataEvent event) {
        // EventBus calls this on the main thread because of its name, so the label can be set
        // directly; an empty supplier string leaves the label as it was.
        if (event.getGoodsType() == goodsType * 10 + 5) {
            String supplier = event.getStr();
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
        // Pairs with the register call in viewInit, so the fragment stops receiving supplier
        // events once destroyed.
        EventBus.getDefault().unregister(this);
    }
}
