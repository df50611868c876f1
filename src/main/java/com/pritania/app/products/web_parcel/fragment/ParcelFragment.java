/*
 * Builds a parcel search form where the user picks shape, color, clarity, size and place options
 * plus a supplier and a stock id, then opens a results screen with those picks as a request map.
 * viewInit reads the arguments stored by newInstance, registers for EventBus supplier events,
 * sizes the rows from the screen metrics and fills the option rows through
 * FragmentOptionsUtil_Parcel. searchGoods later reads the picks back from that helper by option
 * index. The shape boxes are built here instead: their ids live in mShapeList and, through
 * shapeStatus, decide which of three size rows is shown and which size list is sent.
 */
package com.pritania.app.products.web_parcel.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseFragment;
import com.pritania.app.config.Constants;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;
import com.pritania.app.products.other.activity.HeaderSearchActivity;
import com.pritania.app.products.web_gems.activity.GoodsSearchResultActivity;
import com.pritania.app.products.web_gems.custommsg.DataEvent;
import com.pritania.app.products.web_gems.model.OptionsBean;
import com.pritania.app.products.web_parcel.utils.FragmentOptionsUtil_Parcel;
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

public class ParcelFragment extends BaseFragment {

    private static final String TAG = ParcelFragment.class.getSimpleName();
    private static final int SELECT_SUPPLIER_CODE = 1;
    /**
     * Obtained in viewInit for the current goods type. Option rows are filled through it, and
     * getOptionsList later returns each row's picks by the same option index the row was filled
     * with.
     */
    private FragmentOptionsUtil_Parcel mFragmentOptionsUtil;
    /**
     * Screen width less 60 px. An option button takes a sixth of it and a shape box two
     * fifteenths.
     */
    private int mWidth;
    /**
     * Screen height plus 50 px, divided by 23, used as the height of the option buttons and shape
     * boxes. For a 1920 px screen that is 1970 / 23 = 85 px with integer division.
     */
    private int mHeight;

    LinearLayout mParcel_ll_shape;
    LinearLayout mParcel_ll_color;
    LinearLayout mParcel_ll_clarity;
    LinearLayout mParcel_ll_weight;
    LinearLayout mParcel_ll_other_size;
    LinearLayout mParcel_ll_size;
    LinearLayout mParcel_ll_place;
    LinearLayout mLl_clarity;
    LinearLayout mLl_color;
    LinearLayout mLl_weight;
    LinearLayout mLl_other_size;
    LinearLayout mLl_size;
    LinearLayout mLl_supplierAndStockId;
    TextView mTv_supplier;
    EditText mEdSupplier;
    EditText mEd_stockId;
    Button mInlays_btn_search;
    Button mInlays_btn_reset;
    /**
     * The six option rows that a reset clears. The shape row is left out because its boxes are
     * unchecked by checkBox instead.
     */
    private LinearLayout[] all_lls;
    private int shapeStatus;//1:只选"1", 2:只选"13", 3:都不含, 4:其他
    /**
     * Ids of the checked shape boxes, kept in step by each box's listener. The list is sent as
     * Shape and is the input to shapeStatus.
     */
    List<String> mShapeList = new ArrayList<>();
    private boolean isOnlineSearch;
    private int mGoodsType;//货品类型
    /**
     * Copy of mGoodsType set in viewInit. Multiplied by ten, it tags both the supplier search
     * request and the supplier events this fragment accepts.
     */
    private int goods_type;
    private boolean isForeground;

    /**
     * Stores the online flag and goods type under the keys viewInit reads back. Kept in the
     * arguments bundle, they are restored when the system recreates the fragment.
     */
    public static ParcelFragment newInstance(boolean isOnlineSearch, int goodsType) {
        ParcelFragment parcelFragment = new ParcelFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("search_isOnlineSearch", isOnlineSearch);
        bundle.putInt("search_goodsType", goodsType);
        parcelFragment.setArguments(bundle);
        return parcelFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.e(TAG, "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_parcel, null);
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
        //获取命令参数
        isOnlineSearch = getArguments().getBoolean("search_isOnlineSearch");
        mGoodsType = getArguments().getInt("search_goodsType", 0);

        // A registration error is only logged, so the rest of the view setup still runs. onDestroy
        // unregisters.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }

        mInlays_btn_search.setOnClickListener(this);
        mInlays_btn_reset.setOnClickListener(this);

        //只有在线库存，才有供应商
        if (SharePrefsUtil.getInstance().getBoolean("stocks_filters_supplier")) {
            mEdSupplier.setVisibility(View.VISIBLE);
        } else {
            mEdSupplier.setVisibility(View.GONE);
        }
        if (!isOnlineSearch) {
            mEdSupplier.setVisibility(View.GONE);
        }

        //获取设备宽度，为设置布局做准备
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        // For a 1080 px wide screen mWidth becomes 1020, so each option button is 170 px wide.
        mWidth = mWidth - 60;
        mHeight = dm.heightPixels + 50;
        mHeight = mHeight / 23;

        goods_type = mGoodsType;
        LogUtils.e(TAG, "货品类型：" + mGoodsType);
        mFragmentOptionsUtil = FragmentOptionsUtil_Parcel.getInstance(mContext, goods_type);
        // Only these six rows are cleared here. The shape row is cleared separately by checkBox
        // on reset; its picks are dropped here and shapeStatus set to 3 (no shape), as a new or
        // rebuilt view draws every shape unpicked.
        all_lls = new LinearLayout[]{mParcel_ll_color, mParcel_ll_clarity, mParcel_ll_weight, mParcel_ll_other_size, mParcel_ll_size, mParcel_ll_place};
        mFragmentOptionsUtil.clearAllSelected(mGoodsType, all_lls);
        mShapeList.clear();
        shapeStatus = 3;

        OptionsBean bean = mFragmentOptionsUtil.getOptionBean();
        if (bean != null) {
            mFragmentOptionsUtil.getOptions(bean, 9, goods_type, 1, Constants.OPTIONS_VALUE);
            String[] colorOptionString = mFragmentOptionsUtil.getOptions(bean, 9, goods_type, 2, Constants.OPTIONS_VALUE);
            String[] weOptionString = mFragmentOptionsUtil.getOptions(bean, 9, goods_type, 4, Constants.OPTIONS_VALUE);//Size
            // Only for goods type 0, any weight value equal to "lishi" is replaced by its display
            // text; all other values stay as they come.
            if (goods_type == 0) {
                for (int i = 0; i < weOptionString.length; i++) {
                    if (weOptionString[i].equals("lishi")) {
                        weOptionString[i] = "厘石";
                    }
                }
            }
            String[] sizeOption = mFragmentOptionsUtil.getOptions(bean, 9, goods_type, 7, Constants.OPTIONS_VALUE);
            String[] springOptionString = mFragmentOptionsUtil.getOptions(bean, 9, goods_type, 5, Constants.OPTIONS_VALUE);
            String[] placeOptionString = mFragmentOptionsUtil.getOptions(bean, 9, goods_type, 6, Constants.OPTIONS_VALUE);
            // Type 0 hides the color row, though its color options are still filled further down.
            if (goods_type == 0) {
                mLl_color.setVisibility(View.GONE);
            }
            //类型1和2加载净度配置，否则隐藏
            if (goods_type == 1 || goods_type == 2) {
                String[] cArr = mFragmentOptionsUtil.getOptions(bean, 9, goods_type, 3, Constants.OPTIONS_VALUE);
                mFragmentOptionsUtil.setOptionsList(mParcel_ll_clarity, mWidth / 6, mHeight, cArr, goods_type);
            } else {
                mLl_clarity.setVisibility(View.GONE);
            }

            //加载色彩配置
            mFragmentOptionsUtil.setOptionsList(mParcel_ll_color, mWidth / 6, mHeight, colorOptionString, goods_type);
            //加载Size配置
            mFragmentOptionsUtil.setOptionsList(mParcel_ll_weight, mWidth / 6, mHeight, weOptionString, goods_type);
            //加载另一组Size配置
            mFragmentOptionsUtil.setOptionsList(mParcel_ll_other_size, mWidth / 6, mHeight, sizeOption, goods_type);
            //加载尺寸配置
            mFragmentOptionsUtil.setOptionsList(mParcel_ll_size, mWidth / 6, mHeight, springOptionString, goods_type);
            //加载产地配置
            mFragmentOptionsUtil.setOptionsList(mParcel_ll_place, SizeUtils.dp2px(60), mHeight, placeOptionString, goods_type);
            //根据形状显示对应的控件
            mFragmentOptionsUtil.setShapeStatus(mLl_weight, mLl_other_size, mLl_size, goods_type);
            //形状加载
            setShapeOptions();
        }
    }

    /**
     * Accepts only events tagged goods_type * 10, the value the supplier search is opened with in
     * onClick; events with any other tag are ignored. An empty supplier name leaves the current
     * text unchanged.
     */
    public void onEventMainThread(DataEvent dataEvent) {
        if (dataEvent.getGoodsType() == goods_type * 10) {
            String supplier = dataEvent.getStr();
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

    /**
     * Pairs with the registration in viewInit, so events stop reaching this instance once it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 形状加载
     */
    public void setShapeOptions() {
        // The three arrays run in parallel: box i shows unselect_bg[i] or select_bg[i] and carries
        // shapes[i] as its id. All three must keep eleven entries in the same order, matching the
        // loop bound and the size of shapeCB.
        int unselect_bg[] = {R.drawable.a_round, R.drawable.a_heart, R.drawable.a_oval, R.drawable.a_pear, R.drawable.a_cushion,
                R.drawable.a_emerald, R.drawable.a_marqulse, R.drawable.a_princess, R.drawable.a_other, R.drawable.a_tifang, R.drawable.yy_square};

        int select_bg[] = {R.drawable.selector_round, R.drawable.selector_heart, R.drawable.selector_oval, R.drawable.selector_pear, R.drawable.selector_cushion,
                R.drawable.selector_emerald, R.drawable.selector_marqulse, R.drawable.selector_princess, R.drawable.selector_other, R.drawable.selector_tifang, R.drawable.selector_square};
        //便于点选判断，赋值为id
        String shapes[] = {"1", "8", "5", "6", "10", "3", "7", "2", "11", "12", "13"};
        final CheckBox shapeCB[] = new CheckBox[11];
        // Each call appends eleven boxes and eleven separators to mParcel_ll_shape without
        // removing the old children, so it runs once per created view, from viewInit.
        for (int i = 0; i < 11; i++) {
            final int finalI = i;
            shapeCB[i] = new CheckBox(getActivity());
            shapeCB[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            //字号设为最小，不显示文字
            shapeCB[i].setTextSize(1);
            //使用背景资源控制选择
            shapeCB[i].setBackgroundResource(unselect_bg[i]);
            // White text at size 1 keeps the id available through getText while it stays out of
            // sight on the shape image.
            shapeCB[i].setTextColor(getResources().getColorStateList(R.color.white));
            shapeCB[i].setText(shapes[i]);
            shapeCB[i].setGravity(Gravity.CENTER);
            shapeCB[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The listener fires only when the checked state really changes, so each id
                    // enters mShapeList at most once and remove drops that single entry. The
                    // status is recomputed before the background is swapped.
                    if (isChecked) {
                        mShapeList.add(buttonView.getText().toString());
                        shapeStatus(mShapeList);
                        shapeCB[finalI].setBackgroundResource(select_bg[finalI]);
                    } else {
                        mShapeList.remove(buttonView.getText().toString());
                        shapeStatus(mShapeList);
                        shapeCB[finalI].setBackgroundResource(unselect_bg[finalI]);
                    }
                }
            });
            // Each box is mWidth * 2 / 15 wide, which is 136 px for an mWidth of 1020. A 3 px
            // white separator follows it and fills the row's height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth * 2 / 15, mHeight);
            mParcel_ll_shape.addView(shapeCB[i], params);
            //添加白色分隔View
            View v = new View(mContext);
            v.setBackgroundColor(Color.parseColor("#ffffff"));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(3, LinearLayout.LayoutParams.MATCH_PARENT);
            mParcel_ll_shape.addView(v, params2);
        }
    }

    /**
     * 通过形状选择显示对应得Size配置项
     * 1:只选"1", 2:只选"13", 3:都不含, 4:其他
     */
    private void shapeStatus(List<String> shapeList) {
        // Examples: ["1"] gives status 1 and shows only the weight row, and ["13"] gives 2 and
        // shows only the other-size row. A list with neither id, including an empty one, gives 3
        // and the size row. A list holding 1 or 13 with other ids, such as ["1", "5"], gives 4 and
        // hides all three rows.
        boolean isA = false;
        boolean isZ = false;
        for (int i = 0; i < shapeList.size(); i++) {
            if (shapeList.get(i).equals("1")) {
                isA = true;
            } else if (shapeList.get(i).equals("13")) {
                isZ = true;
            }
        }
        //单选"1"
        if (isA && shapeList.size() == 1) {

            shapeStatus = 1;
            mLl_weight.setVisibility(View.VISIBLE);
            mLl_other_size.setVisibility(View.GONE);
            mLl_size.setVisibility(View.GONE);
            LogUtils.e(TAG, "形状选择1");
            //单选"13"
        } else if (isZ && shapeList.size() == 1) {
            shapeStatus = 2;
            mLl_weight.setVisibility(View.GONE);
            mLl_other_size.setVisibility(View.VISIBLE);
            mLl_size.setVisibility(View.GONE);
            LogUtils.e(TAG, "形状选择2");

            //不包含"1",也不包含"13"(也有可能为空，为空就显示Size)
        } else if (!isA && !isZ) {
            shapeStatus = 3;
            mLl_weight.setVisibility(View.GONE);
            mLl_other_size.setVisibility(View.GONE);
            mLl_size.setVisibility(View.VISIBLE);
            LogUtils.e(TAG, "形状选择3");
        } else if (shapeList.size() == 0) {
            mLl_weight.setVisibility(View.GONE);
            mLl_other_size.setVisibility(View.GONE);
            mLl_size.setVisibility(View.VISIBLE);
            LogUtils.e(TAG, "形状选择3");
        } else {
            //多种选择(包含"1"或"13"，且不止一个)
            shapeStatus = 4;
            mLl_weight.setVisibility(View.GONE);
            mLl_other_size.setVisibility(View.GONE);
            mLl_size.setVisibility(View.GONE);
            LogUtils.e(TAG, "形状选择4");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parcel_reset_btn:
                // Reset clears the six option rows and puts the size rows into state 3, matching
                // an empty shape list. It also empties the supplier and stock id fields, then
                // unchecks every shape box; each uncheck fires that box's listener, which removes
                // its id from mShapeList.
                mFragmentOptionsUtil.clearAllSelected(mGoodsType, all_lls);
                mLl_weight.setVisibility(View.GONE);
                mLl_other_size.setVisibility(View.GONE);
                mLl_size.setVisibility(View.VISIBLE);
                shapeStatus = 3;
                mTv_supplier.setText("");
                mEdSupplier.setText("");
                mEd_stockId.setText("");
                checkBox(mParcel_ll_shape);
                break;
            case R.id.parcel_search_btn:
                //是游客登录
                if (AppUtils.isVisitor(mContext)) {
                    AlertDialog alertDialog = new AlertDialog(getActivity());
                    alertDialog.builder();
                    alertDialog.setTitle(getString(R.string.prompt));
                    alertDialog.setMsg(getString(R.string.youNotSingIn));
                    alertDialog.setPositiveButton(getString(R.string.login), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent1 = new Intent(getActivity(), MyLoginActivity.class);
                            intent1.putExtra("tag", "cancel");
                            getActivity().startActivity(intent1);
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
                // Opens the supplier search with the current name and the tag goods_type * 10. The
                // chosen supplier comes back as a DataEvent with that tag, handled in
                // onEventMainThread.
                Intent intent = new Intent(getActivity(), HeaderSearchActivity.class);
                intent.putExtra("supplier", mTv_supplier.getText().toString());
                intent.putExtra("goods_type", goods_type * 10);
                intent.putExtra("goods_main_type", "parcel");
                startActivity(intent);
                break;

        }
    }

    /**
     * 将当前选择的状态恢复初始值
     */
    public void checkBox(LinearLayout ll) {
        // Only CheckBox children are unchecked, so the white separator views between them are
        // skipped. Boxes that are already unchecked fire no listener.
        int ll_shapes_length = ll.getChildCount();
        for (int i = 0; i < ll_shapes_length; i++) {
            View view = ll.getChildAt(i);
            if (view instanceof CheckBox) {
                ((CheckBox) view).setChecked(false);
            }
        }
    }

    /**
     * 重新封装请求参数
     */
    private void searchGoods() {
        List<String> colorList;
        List<String> markingList;
        List<String> lenList;
        List<String> otherSizeList;
        List<String> gaugeList;
        List<String> clarityList;
        //请求参数列表
        Map<String, Object> requestMap = new HashMap<String, Object>();
        // Each index matches the one its row was filled with in viewInit: 2 is color, 6 place, 5
        // the size row, 7 the other-size row and 4 the weight row.
        colorList = mFragmentOptionsUtil.getOptionsList(mGoodsType, 2);
        markingList = mFragmentOptionsUtil.getOptionsList(mGoodsType, 6);
        lenList = mFragmentOptionsUtil.getOptionsList(mGoodsType, 5);
        otherSizeList = mFragmentOptionsUtil.getOptionsList(mGoodsType, 7);
        gaugeList = mFragmentOptionsUtil.getOptionsList(mGoodsType, 4);
        //加入Clarity字段
        if (goods_type == 1 || goods_type == 2) {
            clarityList = mFragmentOptionsUtil.getOptionsList(mGoodsType, 3);
            // Here and below, a criterion with no picks is left out of the map rather than sent as
            // an empty list.
            if (clarityList.size() > 0) requestMap.put("Clarity", clarityList);
        }
        //加入Shape字段
        if (mShapeList.size() > 0) requestMap.put("Shape", mShapeList);
        //加入颜色和产地字段
        if (colorList.size() > 0) requestMap.put("Color", colorList);
        if (markingList.size() > 0) requestMap.put("Place", markingList);
        //根据选择判断Size相关的条件字段选择
        switch (shapeStatus) {
            // Only the list of the size row shown for the current shapeStatus is sent as Size.
            // Status 4, which hides all three size rows, sends no Size, and picks left in hidden
            // rows are ignored.
            case 1:
                if (gaugeList.size() > 0) requestMap.put("Size", gaugeList);
                break;
            case 2:
                if (otherSizeList.size() > 0) requestMap.put("Size", otherSizeList);
                break;
            case 3:
                if (lenList.size() > 0) requestMap.put("Size", lenList);
                break;
        }
        // The typed supplier, or else the one picked in the supplier search, is sent as shortName.
        putSupplier(requestMap, mEdSupplier, mTv_supplier);
        // The stock id is trimmed, so a value made only of spaces is not sent as OriginSN.
        String stockId = mEd_stockId.getText().toString().trim();
        if (!TextUtils.isEmpty(stockId)) requestMap.put("OriginSN", stockId);
        //加入货品类别字段
        if (mGoodsType != 0) requestMap.put("Category", mGoodsType);
        //筛选线上商品
        if (isOnlineSearch) requestMap.put("OnShelves", "1");

        // Category is sent only for a nonzero goods type, and OnShelves only for an online search.
        // The map goes out as a Serializable extra, which HashMap is, together with the parcel
        // goods constant and the category.
        Intent intent = new Intent(mContext, GoodsSearchResultActivity.class);
        intent.putExtra("requestMap", (Serializable) requestMap);
        intent.putExtra("isOnlineSearch", isOnlineSearch);
        intent.putExtra("goods_type", GoodsConstants.GOODS_PARCEL);
        intent.putExtra("goods_category", mGoodsType);
        // The title joins the parcels label and a category label for types 1 to 7. For example,
        // type 3 gives the parcels label, a dash and the Ruby label; any other type, including 0,
        // gets the parcels label alone.
        String web_title = "";
        if (mGoodsType == 1) web_title = getString(R.string.parcels_white);
        if (mGoodsType == 2) web_title = getString(R.string.parcels_Fancy);
        if (mGoodsType == 3) web_title = getString(R.string.parcels_Ruby);
        if (mGoodsType == 4) web_title = getString(R.string.parcels_Sapphire);
        if (mGoodsType == 5) web_title = getString(R.string.parcels_Emerald);
        if (mGoodsType == 6) web_title = getString(R.string.parcels_Tanzanite);
        if (mGoodsType == 7) web_title = getString(R.string.parcels_Tourmaline);
        intent.putExtra("web_title", !TextUtils.isEmpty(web_title)
                ? getString(R.string.parcels) + "-" + web_title : getString(R.string.parcels));
        startActivity(intent);
    }
}
