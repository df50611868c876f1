/*
 * Builds and runs a fancy-color diamond search form. init inflates the layout and fills each row
 * with generated buttons. Each button's check listener adds or removes a value in a matching list
 * field, and lookup maps turn localized labels into English codes where needed. The search button
 * runs searchGoods, which checks the carat range, turns the lists into a request map plus a map of
 * chosen options, and starts NewSearchResultActivity with them as extras. resetOptions goes the
 * other way and ticks the buttons whose values appear in a received map; it is fed from the host
 * activity's intent and from EventBus DataEvents, which can also fill in a picked supplier.
 * initData must run before the rows are built, and the rows must exist before resetOptions runs,
 * because both depend on the label arrays and button arrays.
 */
package com.pritania.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pritania.app.NewSearchResultActivity;
import com.pritania.app.R;
import com.pritania.app.config.Constants;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;
import com.pritania.app.products.other.activity.HeaderSearchActivity;
import com.pritania.app.products.stocks.StocksSearchUtil;
import com.pritania.app.products.web_gems.custommsg.DataEvent;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertDialog;
import com.ypy.eventbus.EventBus;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Selection state lives in plain list fields shared by the row listeners, searchGoods,
 * resetOptions and getEveryList. Those lists are created in init, so none of these handlers may
 * run before onCreateView.
 */
public class ColorDiamondFragment extends Fragment {
    /**
     * Row containers from the layout. init adds the generated buttons to them, and checkBox resets
     * a row by unchecking its CheckBox children.
     */
    public LinearLayout hsv_color_shape;
    public LinearLayout hsv_color_weight;
    public LinearLayout hsv_mix_weight;
    public LinearLayout hsv_color_color;
    public LinearLayout hsv_color_strength;
    public LinearLayout hsv_color_clarity;
    public LinearLayout hsv_color_cut;
    public LinearLayout hsv_color_polish;
    public LinearLayout hsv_color_Symmetries;
    public LinearLayout hsv_color_Fluorescencs;
    public LinearLayout hsv_color_Certificates;
    public LinearLayout hsv_color_place;
    public LinearLayout hsv_color_price;
    public LinearLayout ll_price;

    private RadioButton rb_exn, rb_ex, rb_vg, rb_gd;

    /**
     * Goods type sent to HeaderSearchActivity and compared against incoming DataEvents, so only
     * supplier events tagged 13 reach this form's supplier fields.
     */
    private static final int GOODS_TYPE = 13;

    /**
     * Upper and lower carat bounds as typed text. setWeightText rewrites both from the ticked
     * weight boxes, and searchGoods validates them and sends them.
     */
    public EditText et_size_big;
    public EditText et_size_small;
    private TextView mTv_supplier;
    private EditText mEdSupplier;
    private EditText mEd_certNo;
    private EditText mEd_stockID;
    private CheckBox mCb_inStock;
    /**
     * When checked, setWeightText reads ranges from the fourth column of the weight table instead
     * of the first, and its listener sets mIsMaxWeight to false.
     */
    private CheckBox cb_weight;

    private static String TAG = "ColorDiamondFragment";
    /**
     * Shape codes parallel to shapeStrs, pics_a and pics_b. The code at index i becomes that
     * ImageView's tag and is the value put into shapeList.
     */
    private int[] shape_int;
    /**
     * Read from the userinfo preferences on each search click. It holds the string "null" when no
     * token is stored.
     */
    private String token;
    private SharedPreferences pwsp;
    /**
     * Screen width less 60 px; button widths in every row except places are fractions of it.
     */
    private int width;
    private int height;
    private HashMap<String, String> map;

    //网络请求相关
    private String url = Constants.getLanguage() + "stocks/filters/";//请求的网络url搜索条件
    private DecimalFormat mDecimalFormat;//格式化小数，四舍五入为小数点3位
    /**
     * Stays 0 when no "FOREXRATE" preference exists, and searchGoods then sends empty price pairs.
     */
    private double mCurrentRate;//当前汇率

    //是否最大或者最小重量
    private boolean mIsMaxWeight = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The preferences are opened before init because the search click handler built there
        // reads the token from them.
        pwsp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        return init(inflater, container, savedInstanceState);
    }

    public EditText getSizeSmall() {
        return et_size_small;
    }

    public EditText getSizeBig() {
        return et_size_big;
    }

    /**
     * The keys are the same string resources initData uses for the strength labels, so every
     * strength button's text finds its English value. resetOptions uses this map too when matching
     * received strengths.
     */
    public Map<String, String> intensityMap = null;//强度
    public Map<String, String> intensityMapCheShi = null;
    public Map<String, String> overtoneMap = null;//颜色的map,用于转化为英文
    private RadioGroup rg_fastSearch;

    /**
     * Builds the whole form, wires its listeners and returns the inflated view. Order matters
     * here: initData fills the label arrays and certTypeMap before the loops read them, the
     * translation maps exist before any listener can fire, and resetOptions runs only after every
     * button array is built.
     */
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.colordrill, container, false);

        //当前汇率
        String currentRate = SharePrefsUtil.getInstance().getString("FOREXRATE");
        // A missing preference leaves the rate at 0. A stored value that is not a number throws
        // from parseDouble out of onCreateView.
        if (currentRate != null) {
            mCurrentRate = Double.parseDouble(currentRate);
        }

        //是否指定范围
        cb_weight = (CheckBox) view.findViewById(R.id.cb_weight);

        et_size_small = (EditText) view.findViewById(R.id.et_small);
        et_size_big = (EditText) view.findViewById(R.id.et_big);

        //基础设置
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        // Example: a screen 1080 px wide and 1920 px tall gives width 1020. Shape buttons are then
        // 1020*2/15 = 136 px wide and (1920+50)/23 = 85 px tall.
        width = width - 60;
        height = dm.heightPixels;
        mDecimalFormat = new DecimalFormat("0.000");
        // initData runs before any row loop because those loops size their button arrays from the
        // label arrays it fills.
        initData();
        try {

            // Registering makes onEventMainThread receive DataEvents and pairs with the unregister
            // in onDestroy. An exception here is only logged, so the view is still built.
            EventBus.getDefault().register(this);
        } catch (Exception e) {

            LogUtils.e(TAG, e.getMessage());
        }

        // Both buttons get their click handlers near the end of init, after every row they touch
        // has been filled.
        color_reset_btn = (Button) view.findViewById(R.id.color_reset_btn);
        color_search_btn = (Button) view.findViewById(R.id.color_search_btn);

        hsv_color_shape = (LinearLayout) view.findViewById(R.id.hsv_color_shape);//形状
        hsv_color_weight = (LinearLayout) view.findViewById(R.id.hsv_color_weight);//重量
        hsv_color_color = (LinearLayout) view.findViewById(R.id.hsv_color_color);//颜色
        hsv_color_strength = (LinearLayout) view.findViewById(R.id.hsv_color_strength);//颜色强度
        hsv_color_clarity = (LinearLayout) view.findViewById(R.id.hsv_color_clarity);//净度
        hsv_color_cut = (LinearLayout) view.findViewById(R.id.hsv_color_cut);//切工
        hsv_color_polish = (LinearLayout) view.findViewById(R.id.hsv_color_polish);//抛光
        hsv_color_Symmetries = (LinearLayout) view.findViewById(R.id.hsv_color_Symmetries);//对称
        hsv_color_Fluorescencs = (LinearLayout) view.findViewById(R.id.hsv_color_Fluorescencs);//荧光
        hsv_color_Certificates = (LinearLayout) view.findViewById(R.id.hsv_color_Certificates);//证书
        hsv_color_place = (LinearLayout) view.findViewById(R.id.hsv_color_place);//产地
        hsv_color_price = (LinearLayout) view.findViewById(R.id.hsv_color_price);//价格
        ll_price = (LinearLayout) view.findViewById(R.id.ll_price);//价格

        hsv_mix_weight = (LinearLayout) view.findViewById(R.id.hsv_mix_weight);//重量

        mTv_supplier = (TextView) view.findViewById(R.id.tv_supplier);

        mEdSupplier = (EditText) view.findViewById(R.id.ed_supplier);

        mEd_certNo = (EditText) view.findViewById(R.id.ed_certNo);

        mEd_stockID = (EditText) view.findViewById(R.id.ed_stockID);

        if (AppUtils.getCurrentLanguage()) {

            //美元隐藏价格
            ll_price.setVisibility(View.GONE);
        }

        rg_fastSearch = (RadioGroup) view.findViewById(R.id.rg_fastSearch);
        mCb_inStock = (CheckBox) view.findViewById(R.id.cb_inStock);
        rb_exn = (RadioButton) view.findViewById(R.id.rb_exn);
        rb_ex = (RadioButton) view.findViewById(R.id.rb_ex);
        rb_vg = (RadioButton) view.findViewById(R.id.rb_vg);
        rb_gd = (RadioButton) view.findViewById(R.id.rb_gd);

        // On the 1020 px example width, the in-stock box is 340 px wide and 1920/23 = 83 px tall.
        LinearLayout.LayoutParams params_instock = new LinearLayout.LayoutParams(width / 3, height / (normalHeight));
        mCb_inStock.setLayoutParams(params_instock);

        //主动选择状态按钮的处理
        shapeList = new ArrayList<String>();
        //形状对应的编号
        shapeMap = new HashMap<>();
        // Uses the same codes shape_int gives for these eleven labels. The shape buttons take
        // their codes from shape_int, not from this map.
        shapeMap.put("圆形", "1");
        shapeMap.put("椭圆形", "5");
        shapeMap.put("垫形", "10");
        shapeMap.put("梨形", "6");
        shapeMap.put("心形", "8");
        shapeMap.put("马眼形", "7");
        shapeMap.put("公主方", "2");
        shapeMap.put("祖母绿", "3");
        shapeMap.put("雷迪恩", "4");
        shapeMap.put("三角形", "9");
        shapeMap.put("其它", "11");

        //颜色强度的英文转义
        intensityMap = new HashMap<>();
        // Each key is the localized label shown on a strength button; each value is the English
        // term sent as fancyStrength.
        intensityMap.put(getString(R.string.faint), "faint");//0
        intensityMap.put(getString(R.string.veryLight), "very light");//1
        intensityMap.put(getString(R.string.light), "light");//2
        intensityMap.put(getString(R.string.fancyLight), "fancy light");//3
        intensityMap.put(getString(R.string.fancy), "fancy");//4
        intensityMap.put(getString(R.string.fancyIntense), "fancy intense");//5
        intensityMap.put(getString(R.string.fancyVivid), "fancy vivid");//6
        intensityMap.put(getString(R.string.fancyDark), "fancy dark");//7
        intensityMap.put(getString(R.string.fancyDeep), "fancy deep");//8

        //颜色的英文转义
        overtoneMap = new HashMap<>();
        // The keys match the colorStrs labels. The values go into colorList and are sent as
        // fancyColor.
        overtoneMap.put(getString(R.string.yellow), "yellow");
        overtoneMap.put(getString(R.string.pink), "pink");
        overtoneMap.put(getString(R.string.orange_c), "orange");
        overtoneMap.put(getString(R.string.green), "green");
        overtoneMap.put(getString(R.string.gray), "gray");
        overtoneMap.put(getString(R.string.black), "black");
        overtoneMap.put(getString(R.string.brown_c), "brown");
        overtoneMap.put(getString(R.string.blue), "blue");
        overtoneMap.put(getString(R.string.purple), "purple");
        overtoneMap.put(getString(R.string.other), "other");

        //产地的英文转义
        placeMap = new HashMap<>();
        // The keys match the siPlaces labels. The values fill placeList, which is sent under alias
        // Place and flattened into the Place extra.
        placeMap.put(getString(R.string.mainland), "mainland");
        placeMap.put(getString(R.string.HK), "hk");
        placeMap.put(getString(R.string.IND), "ind");
        placeMap.put(getString(R.string.USA), "usa");
        placeMap.put(getString(R.string.ISR), "isr");
        placeMap.put(getString(R.string.Thailand), "tha");
        placeMap.put(getString(R.string.BEL), "bel");
        placeMap.put(getString(R.string.UAE), "are");
        placeMap.put(getString(R.string.Others), "other");

        myWeight = new ArrayList();
        //粗性部分 开始
        weightList = new ArrayList<String>();
        colorList = new ArrayList<String>();
        cStrength = new ArrayList<String>();
        clarityList = new ArrayList<String>();
        cutList = new ArrayList<String>();
        polishList = new ArrayList<String>();
        symmetriesList = new ArrayList<String>();
        fluorescencsList = new ArrayList<String>();
        certificatesList = new ArrayList<String>();
        milkyList = new ArrayList<String>();
        hueList = new ArrayList<String>();
        //粗性部分 结束

        //精制部分 开始
        placeList = new ArrayList<String>();
        // Holds "min-max" price strings from the first column of the price table, which
        // searchGoods splits and converts.
        priceList = new ArrayList<>();
        turePlaceList = new ArrayList<Map<String, String>>();
        turePlaceMap = new HashMap<String, String>();

        //选择重量范围 开始
        minWeightStrList = new ArrayList<>();
        // Both lists hold one range string per checked weight box, taken from the first and fourth
        // columns of the weight table. setWeightText reads one list or the other depending on
        // cb_weight.
        maxWeightStrList = new ArrayList<>();

        // Toggling recomputes the size fields at once from the column the new state selects, and
        // switches the label between two fixed text colors.
        cb_weight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    mIsMaxWeight = false;
                    //开启仅指定重量范围
                    cb_weight.setTextColor(Color.parseColor("#37a963"));
                } else {

                    mIsMaxWeight = true;
                    //关闭指定重量范围
                    cb_weight.setTextColor(Color.parseColor("#780000"));
                }

                //指定范围
                setWeightText(minWeightStrList, maxWeightStrList);
            }
        });
        //选择重量范围 结束

        //补充形状图片按钮 开始
        //定义连续点击2次次数
        //初始化所有的图片索引和形状数组
        pics_a = new int[]{R.drawable.a_round, R.drawable.a_oval, R.drawable.a_cushion, R.drawable.a_pear, R.drawable.a_heart, R.drawable.a_marqulse, R.drawable.a_princess, R.drawable.a_emerald, R.drawable.a_emerald2, R.drawable.a_radlant, R.drawable.a_radiant2, R.drawable.a_triangle, R.drawable.a_other};
        // Index i of pics_a is the unselected image, of pics_b the selected image, and of
        // shape_int the code. All three arrays and shapeStrs have 13 entries and must stay
        // aligned.
        pics_b = new int[]{R.drawable.selector_round, R.drawable.selector_oval, R.drawable.selector_cushion, R.drawable.selector_pear, R.drawable.selector_heart, R.drawable.selector_marqulse, R.drawable.selector_princess, R.drawable.selector_emerald, R.drawable.selector_emerald2, R.drawable.selector_lde0_p, R.drawable.selector_lde0_p2, R.drawable.selector_triangle, R.drawable.selector_other};
        shape_int = new int[]{1, 5, 10, 6, 8, 7, 2, 3, 17, 4, 18, 9, 11};


        // The button count comes from shapeStrs, so shapesBtn, shapeStrsNum and the 13-slot
        // shapeClickCounts must all match that length.
        shapesBtn = new ImageView[shapeStrsNum = shapeStrs.length];
        for (int i = 0; i < shapeStrsNum; i++) {
            shapesBtn[i] = new ImageView(getActivity());
            shapesBtn[i].setImageResource(pics_a[i]);
            // The tag holds the shape code so resetOptions can find the button for a received
            // code.
            shapesBtn[i].setTag("" + shape_int[i]);
            final int finalI = i;
            // The listener captures finalI, the index into the parallel arrays, instead of reading
            // the tag.
            shapesBtn[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击次数为奇数时选中，偶数时取消
                    shapeClickCounts[finalI]++;
                    // An odd count means selected. A first click (count 1) adds the code and shows
                    // pics_b, a second (count 2) removes it and restores pics_a, and a third
                    // selects it again.
                    shapeToggle = shapeClickCounts[finalI] % 2;
                    if (shapeToggle == 0) {
                        shapesBtn[finalI].setImageResource(pics_a[finalI]);
                        // remove(Object) drops the first equal string, so each deselect removes
                        // one copy of the code.
                        shapeList.remove("" + shape_int[finalI]);
                    } else {
                        shapesBtn[finalI].setImageResource(pics_b[finalI]);
                        shapeList.add("" + shape_int[finalI]);
                    }
                }
            });
            //设置相对布局的参数
            LinearLayout.LayoutParams rl_param = new LinearLayout.LayoutParams(width * 2 / 15, (height + 50) / (normalHeight));
            rl_param.setMargins(left, to, right, buttom);
            hsv_color_shape.addView(shapesBtn[i], rl_param);
            View shu = new View(getActivity());
            shu.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams rl_param_shu = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        //补充形状图片按钮 结束

        //补充混钻重量 开始
        //添加按钮，并对按钮的链接处理
        final String[][] weightStr = StocksSearchUtil.mix_weights;
        // Each row of mix_weights is read by column: 0 and 3 are range strings for setWeightText,
        // and 2 is the label shown on the box and matched by resetOptions.
        weightBtn = new CheckBox[weightStr.length];
        for (int i = 0; i < weightStr.length; i++) {
            weightBtn[i] = new CheckBox(getActivity());
            // The transparent button drawable hides the tick mark, so only the background selector
            // shows the checked state. The same styling is repeated for every generated row below.
            weightBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            weightBtn[i].setTextSize(13);
            weightBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            weightBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            // Column 2 is both the box text and the label kept in curentSelcetWeightList.
            weightBtn[i].setText(weightStr[i][2]);
            //居中显示
            weightBtn[i].setGravity(Gravity.CENTER);
            final int finalI = i;
            weightBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Focus leaves both size fields before setWeightText rewrites their text.
                    // Their focus listeners are what uncheck this row when the user starts typing.
                    et_size_big.clearFocus();
                    et_size_small.clearFocus();

                    if (isChecked) {

                        // Checking pushes the box's two range strings and its label. Unchecking
                        // removes one equal copy of each, so boxes with identical ranges still
                        // balance.
                        minWeightStrList.add(weightStr[finalI][0]);
                        maxWeightStrList.add(weightStr[finalI][3]);
                        curentSelcetWeightList.add(weightStr[finalI][2]);
                    } else {

                        minWeightStrList.remove(weightStr[finalI][0]);
                        maxWeightStrList.remove(weightStr[finalI][3]);
                        curentSelcetWeightList.remove(weightStr[finalI][2]);
                    }

                    // Runs on every change, including the unchecks fired by checkBox, so the size
                    // fields always reflect the ticked boxes.
                    setWeightText(minWeightStrList, maxWeightStrList);

                }
            });
            //设置相对布局的参数
            LinearLayout.LayoutParams rl_param = new LinearLayout.LayoutParams(width * 2 / 15, (height + 50) / (normalHeight));
            rl_param.setMargins(left, to, right, buttom);
            // Each weight box is followed by a 2 px wide white divider view in the same row.
            hsv_mix_weight.addView(weightBtn[i], rl_param);
            //这儿add一个竖线条
            View shu = new View(getActivity());
            shu.setBackgroundColor(Color.parseColor("#ffffff"));
            LinearLayout.LayoutParams rl_param_shu = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_mix_weight.addView(shu, rl_param_shu);
        }
        //补充混钻重量 结束

        //补充价格 开始
        final String[][] prices = StocksSearchUtil.prices;
        CheckBox[] priceBtn = new CheckBox[prices.length];
        for (int i = 0; i < prices.length; i++) {
            priceBtn[i] = new CheckBox(getActivity());
            priceBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            priceBtn[i].setTextSize(13);
            priceBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            priceBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            // Unlike most rows, the stored value is not the label: column 1 is shown, and column 0
            // is the price range string that searchGoods divides by the exchange rate.
            priceBtn[i].setText(prices[i][1]);
            //居中显示
            priceBtn[i].setGravity(Gravity.CENTER);
            final int finalI = i;
            priceBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {

                        priceList.add(prices[finalI][0]);
                    } else {

                        priceList.remove(prices[finalI][0]);
                    }
                }
            });

            //设置相对布局的参数
            LinearLayout.LayoutParams rl_param = new LinearLayout.LayoutParams(width * 2 / 11, (height + 50) / (normalHeight));
            rl_param.setMargins(left, to, right, buttom);
            hsv_color_price.addView(priceBtn[i], rl_param);
            //这儿add一个竖线条
            View shu = new View(getActivity());
            shu.setBackgroundColor(Color.parseColor("#ffffff"));
            LinearLayout.LayoutParams rl_param_shu = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_color_price.addView(shu, rl_param_shu);
        }
        //补充价格 结束

        /***
         * 粗性搜索重量
         * 开始
         * 重量-多选
         */
        //大
        et_size_big.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Starting to type in either size field unchecks every weight box. Those unchecks
                // run setWeightText, which would overwrite the fields, so the texts read
                // beforehand are written back.
                if (hasFocus) {
                    String low = et_size_small.getText().toString().trim();
                    String high = et_size_big.getText().toString().trim();

                    //重置所有重量选项
                    checkBox(hsv_mix_weight);
                    et_size_small.setText(low);
                    et_size_big.setText(high);
                }
            }
        });

        //小
        et_size_small.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same save, reset and restore as for the upper field.
                if (hasFocus) {
                    String low = et_size_small.getText().toString().trim();
                    String high = et_size_big.getText().toString().trim();
                    //重置所有重量选项
                    checkBox(hsv_mix_weight);
                    et_size_small.setText(low);
                    et_size_big.setText(high);
                }
            }
        });


        /**
         * 粗性搜索重量
         * 结束
         */

        /***
         * 粗性搜索强度
         * 开始
         * 强度-多选
         */
        CheckBox[] strengthBtn = new CheckBox[strength.length];
        // strength is filled by initData from the same resources that are intensityMap's keys.
        for (int i = 0; i < strength.length; i++) {
            strengthBtn[i] = new CheckBox(getActivity());
            strengthBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            strengthBtn[i].setTextSize(13);
            strengthBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            strengthBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            strengthBtn[i].setText(strength[i]);
            //居中显示
            strengthBtn[i].setGravity(Gravity.CENTER);
            //分别添加监听，
            strengthBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {

                        //使用map分别转换强度的值
                        cStrength.add(intensityMap.get("" + buttonView.getText()));
                    } else {
                        // Removal looks up the same English value as the add did, so checking and
                        // unchecking one button pair up in cStrength.
                        cStrength.remove(intensityMap.get("" + buttonView.getText()));
                    }
                }
            });
            //设置相对布局的参数
            LinearLayout.LayoutParams rl_param = new LinearLayout.LayoutParams(width * 2 / 15, (height) / (normalHeight));
            rl_param.setMargins(left, to, right, buttom);
            hsv_color_strength.addView(strengthBtn[i], rl_param);
            View shu = new View(getActivity());
            shu.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams rl_param_shu = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        /**
         * 粗性搜索强度
         * 结束
         */

        /***
         * 粗性搜索颜色
         * 开始
         * 颜色-多选
         */
        colorsBtn = new CheckBox[colorStrs.length];
        for (int i = 0; i < colorStrs.length; i++) {
            colorsBtn[i] = new CheckBox(getActivity());
            colorsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            colorsBtn[i].setTextSize(13);
            colorsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            colorsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            colorsBtn[i].setText(colorStrs[i]);
            //居中显示
            colorsBtn[i].setGravity(Gravity.CENTER);
            //分别添加监听，
            colorsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Stores the English color from overtoneMap, not the shown label. resetOptions
                    // maps back to the label with its own colorMap.
                    if (isChecked) {
                        //使用map分别转换颜色的值
                        colorList.add(overtoneMap.get("" + buttonView.getText()));
                    } else {
                        colorList.remove(overtoneMap.get("" + buttonView.getText()));
                    }
                }
            });
            //设置相对布局的参数
            LinearLayout.LayoutParams rl_param = new LinearLayout.LayoutParams(width * 2 / 15, (height) / (normalHeight));
            rl_param.setMargins(left, to, right, buttom);
            hsv_color_color.addView(colorsBtn[i], rl_param);
            View shu = new View(getActivity());
            shu.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams rl_param_shu = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        /**
         * 粗性搜索颜色
         * 结束
         */

        /***
         * 粗性搜索净度
         * 开始
         * 净度-多选
         */
        clarityBtn = new CheckBox[clarityStrs.length];
        for (int i = 0; i < clarityStrs.length; i++) {
            clarityBtn[i] = new CheckBox(getActivity());
            clarityBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            clarityBtn[i].setTextSize(13);
            clarityBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            clarityBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            clarityBtn[i].setText(clarityStrs[i]);
            //居中显示
            clarityBtn[i].setGravity(Gravity.CENTER);
            //分别添加监听，
            clarityBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Clarity labels are stored as shown, because they are the codes sent in
                        // the request.
                        clarityList.add("" + buttonView.getText());
                    } else {
                        clarityList.remove("" + buttonView.getText());
                    }
                }
            });
            //设置相对布局的参数
            LinearLayout.LayoutParams rl_param = new LinearLayout.LayoutParams(width * 2 / 15, (height) / (normalHeight));
            rl_param.setMargins(left, to, right, buttom);
            hsv_color_clarity.addView(clarityBtn[i], rl_param);
            View shu = new View(getActivity());
            shu.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams rl_param_shu = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        /**
         * 粗性搜索净度
         * 结束
         */

        /***
         * 粗性搜索切工
         * 开始
         * 切工-多选
         */
        cutsBtn = new CheckBox[siCuttings.length];
        // The cut, polish and symmetry rows share the same six codes, store the shown text
        // directly, and each box gets width/6, which is 170 px on the 1020 px example.
        for (int i = 0; i < siCuttings.length; i++) {
            cutsBtn[i] = new CheckBox(getActivity());
            cutsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            cutsBtn[i].setTextSize(13);
            cutsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            cutsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            cutsBtn[i].setText(siCuttings[i]);
            //居中显示
            cutsBtn[i].setGravity(Gravity.CENTER);
            //分别添加监听，
            cutsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        cutList.add("" + buttonView.getText());
                    } else {
                        cutList.remove("" + buttonView.getText());
                    }
                }
            });
            //设置相对布局的参数
            LinearLayout.LayoutParams rl_param = new LinearLayout.LayoutParams(width / 6, (height) / (normalHeight));
            rl_param.setMargins(left, to, right, buttom);
            hsv_color_cut.addView(cutsBtn[i], rl_param);
            View shu = new View(getActivity());
            shu.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams rl_param_shu = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        /**
         * 粗性搜索切工
         * 结束
         */

        /***
         * 粗性搜索抛光
         * 开始
         * 抛光-多选
         */
        polishsBtn = new CheckBox[siPolishings.length];
        for (int i = 0; i < siPolishings.length; i++) {
            polishsBtn[i] = new CheckBox(getActivity());
            polishsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            polishsBtn[i].setTextSize(13);
            polishsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            polishsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            polishsBtn[i].setText(siPolishings[i]);
            //居中显示
            polishsBtn[i].setGravity(Gravity.CENTER);
            //分别添加监听，
            polishsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        polishList.add("" + buttonView.getText());
                    } else {
                        polishList.remove("" + buttonView.getText());
                    }
                }
            });
            //设置相对布局的参数
            LinearLayout.LayoutParams rl_param = new LinearLayout.LayoutParams(width / 6, (height) / (normalHeight));
            rl_param.setMargins(left, to, right, buttom);
            hsv_color_polish.addView(polishsBtn[i], rl_param);
            View shu = new View(getActivity());
            shu.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams rl_param_shu = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        /**
         * 粗性搜索抛光
         * 结束
         */

        /***
         * 粗性搜索对称
         * 开始
         * 对称-多选
         */
        symmetriessBtn = new CheckBox[siSymmetries.length];
        for (int i = 0; i < siSymmetries.length; i++) {
            symmetriessBtn[i] = new CheckBox(getActivity());
            symmetriessBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            symmetriessBtn[i].setTextSize(13);
            symmetriessBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            symmetriessBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            symmetriessBtn[i].setText(siSymmetries[i]);
            //居中显示
            symmetriessBtn[i].setGravity(Gravity.CENTER);
            //分别添加监听，
            symmetriessBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        symmetriesList.add("" + buttonView.getText());
                    } else {
                        symmetriesList.remove("" + buttonView.getText());
                    }
                }
            });
            //设置相对布局的参数
            LinearLayout.LayoutParams rl_param = new LinearLayout.LayoutParams(width / 6, (height) / (normalHeight));
            rl_param.setMargins(left, to, right, buttom);
            hsv_color_Symmetries.addView(symmetriessBtn[i], rl_param);
            View shu = new View(getActivity());
            shu.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams rl_param_shu = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        /**
         * 粗性搜索对称
         * 结束
         */

        /***
         * 粗性搜索荧光
         * 开始
         * 荧光-多选
         */
        fluorescencsBtn = new CheckBox[siFluorescencs.length];
        // Seven fluorescence codes share one row, so each box gets width/7, which is 145 px on the
        // 1020 px example.
        for (int i = 0; i < siFluorescencs.length; i++) {
            fluorescencsBtn[i] = new CheckBox(getActivity());
            fluorescencsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            fluorescencsBtn[i].setTextSize(13);
            fluorescencsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            fluorescencsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            fluorescencsBtn[i].setText(siFluorescencs[i]);
            //居中显示
            fluorescencsBtn[i].setGravity(Gravity.CENTER);
            //分别添加监听，
            fluorescencsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        fluorescencsList.add("" + buttonView.getText());
                    } else {
                        fluorescencsList.remove("" + buttonView.getText());
                    }
                }
            });
            //设置相对布局的参数
            LinearLayout.LayoutParams rl_param = new LinearLayout.LayoutParams(width / 7, (height) / (normalHeight));
            rl_param.setMargins(left, to, right, buttom);
            hsv_color_Fluorescencs.addView(fluorescencsBtn[i], rl_param);
            View shu = new View(getActivity());
            shu.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams rl_param_shu = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        /**
         * 粗性搜索荧光
         * 结束
         */

        /***
         * 粗性搜索证书
         * 开始
         * 证书-多选
         */
        certBtn = new CheckBox[siCertificates.length];
        for (int i = 0; i < siCertificates.length; i++) {
            certBtn[i] = new CheckBox(getActivity());
            certBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            certBtn[i].setTextSize(13);
            certBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            certBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            certBtn[i].setText(siCertificates[i]);
            //居中显示
            certBtn[i].setGravity(Gravity.CENTER);
            //分别添加监听，
            certBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Certificate labels go through certTypeMap from initData, so "GIA" is
                        // stored as "gia". resetOptions uses a reverse map to tick the boxes
                        // again.
                        certificatesList.add(certTypeMap.get("" + buttonView.getText()));
                    } else {
                        certificatesList.remove(certTypeMap.get("" + buttonView.getText()));
                    }
                }
            });
            //设置相对布局的参数
            LinearLayout.LayoutParams rl_param = new LinearLayout.LayoutParams(width / 6, (height) / (normalHeight));
            rl_param.setMargins(left, to, right, buttom);
            hsv_color_Certificates.addView(certBtn[i], rl_param);
            View shu = new View(getActivity());
            shu.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams rl_param_shu = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        /**
         * 粗性搜索证书
         * 结束
         */

        /***
         * 粗性搜索产地
         * 开始
         * 产地-多选
         */
        //遍历创建所有的按钮
        CheckBox[] placeBtn = new CheckBox[siPlaces.length];
        // Unlike the other rows, place boxes use a fixed 60 dp width from SizeUtils instead of a
        // share of the screen width.
        for (int i = 0; i < siPlaces.length; i++) {
            placeBtn[i] = new CheckBox(getActivity());
            placeBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            placeBtn[i].setTextSize(13);
            placeBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            placeBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            placeBtn[i].setText(siPlaces[i]);
            //居中显示
            placeBtn[i].setGravity(Gravity.CENTER);
            //分别添加监听，
            placeBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Stores the code from placeMap. Nothing in resetOptions ticks this row
                        // again.
                        placeList.add(placeMap.get("" + buttonView.getText()));
                    } else {
                        placeList.remove(placeMap.get("" + buttonView.getText()));
                    }
                }
            });
            //设置相对布局的参数
            LinearLayout.LayoutParams rl_param = new LinearLayout.LayoutParams(SizeUtils.dp2px(60), (height + 50) / (normalHeight));
            rl_param.setMargins(left, to, right, buttom);
            hsv_color_place.addView(placeBtn[i], rl_param);
            View shu = new View(getActivity());
            shu.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams rl_param_shu = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        //绑定清除按钮
        color_reset_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //重置所有选项
                checkBox(hsv_color_weight);
                checkBox(hsv_color_color);
                checkBox(hsv_color_strength);
                checkBox(hsv_color_clarity);
                checkBox(hsv_color_cut);
                checkBox(hsv_color_polish);
                checkBox(hsv_color_Symmetries);
                checkBox(hsv_color_Fluorescencs);
                checkBox(hsv_color_Certificates);
                checkBox(hsv_color_place);
                checkBox(hsv_color_price);
                checkBox(hsv_mix_weight);

                setImage(hsv_color_shape);
                // Set after the weight row reset, so these values win over the 0.30 and 5.50 that
                // setWeightText writes when no weight box is left.
                et_size_big.setText("5.5");
                et_size_small.setText("0.3");

                mEd_certNo.setText("");
                mEd_stockID.setText("");

                //供应商
                mTv_supplier.setText("");
                mEdSupplier.setText("");

                // The counters go back to zero so the next tap on any shape selects it. The loop
                // below restores every shape's unselected image.
                shapeClicks0 = 0;
                shapeClicks1 = 0;
                shapeClicks2 = 0;
                shapeClicks3 = 0;
                shapeClicks4 = 0;
                shapeClicks5 = 0;
                shapeClicks6 = 0;
                shapeClicks7 = 0;
                shapeClicks8 = 0;
                shapeClicks9 = 0;
                shapeClicks10 = 0;
                // Rebuilt from the zeroed fields, this is a fresh array of 13 zeros.
                shapeClickCounts = new int[]{shapeClicks0, shapeClicks1, shapeClicks2, shapeClicks3, shapeClicks4, shapeClicks5, shapeClicks6, shapeClicks7, shapeClicks8, shapeClicks9, shapeClicks10, shapeClicks11, shapeClicks12};
                for (int i = 0; i < shapeStrsNum; i++) {
                    shapesBtn[i].setImageResource(pics_a[i]);

                }

                // The explicit clears also empty lists that no unchecking touches, such as
                // shapeList and weightList.
                shapeList.clear();
                weightList.clear();
                colorList.clear();
                clarityList.clear();
                cutList.clear();
                polishList.clear();
                symmetriesList.clear();
                fluorescencsList.clear();
                certificatesList.clear();
                placeList.clear();

                cStrength.clear();
                priceList.clear();

                // In-stock is reset like the other boxes. cb_weight keeps its state.
                mCb_inStock.setChecked(false);
            }
        });

        //是否开放供应商筛选
        if (SharePrefsUtil.getInstance().getBoolean("stocks_filters_supplier")) {

            mTv_supplier.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), HeaderSearchActivity.class);
                    intent.putExtra("supplier", mTv_supplier.getText().toString());
                    intent.putExtra("goods_type", GOODS_TYPE);
                    startActivity(intent);
                }
            });
        } else {

            mTv_supplier.setVisibility(View.GONE);
            mEdSupplier.setVisibility(View.GONE);
        }

        color_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read on each click instead of once, so the token stored at search time is sent;
                // "null" is the default string.
                token = pwsp.getString("TOKEN", "null");

                //游客身份
                if (AppUtils.isVisitor(getContext())) {

                    AlertDialog alertDialog = new AlertDialog(getActivity());
                    alertDialog.builder();
                    alertDialog.setTitle(getString(R.string.prompt));
                    alertDialog.setMsg(getString(R.string.loginTips));
                    alertDialog.setPositiveButton(getString(R.string.login), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(getActivity(), MyLoginActivity.class);
                            intent.putExtra("tag", "cancel");
                            getActivity().startActivity(intent);
                        }
                    }).setNegativeButton(getString(R.string.visitorLogin), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            searchGoods();
                        }
                    }).show();
                } else {

                    searchGoods();
                }
            }
        });

        //接收参数,显示界面
        Map<String, Object> optionsList = (Map<String, Object>) getActivity().getIntent().getSerializableExtra("RequestMap");
        // Defaults to true when the caller sent no flag, matching the unchecked box. The weight
        // check box is not updated from it here.
        mIsMaxWeight = getActivity().getIntent().getBooleanExtra("isMaxWeight", true);

        LogUtils.e(TAG, "接受参数");
        // RequestMap is the same key searchGoods uses for its outgoing map, so a map in that form
        // restores the form here. Without the extra, the form keeps its defaults.
        if (optionsList != null) {

            LogUtils.e(TAG, "接受参数:" + optionsList.size());
            resetOptions(optionsList);
        }

        return view;
    }

    /**
     * Validates the carat fields, then builds two maps from the current selection lists.
     * requestMap holds the search parameters, and mSelectedOptionsList holds the picked options
     * for display. Both go to NewSearchResultActivity along with several flat extras. On an
     * invalid range the method returns with a weightIncorret toast before any intent is started.
     */
    private void searchGoods() {

        //大
        String smallBiger = et_size_big.getText().toString().trim();
        //小
        String smallSmaller = et_size_small.getText().toString().trim();
        // weightList is rebuilt on every search, so a range from an earlier search is not resent
        // when both fields are now empty.
        weightList.clear();
        try {


            // The weight filter is only refilled when both fields hold text. A non-numeric value
            // throws inside the try, and the search stops with the invalid-weight message.
            if (smallBiger.length() > 0 && smallSmaller.length() > 0) {

                // Example: small 1.5 and big 0.5 gives 0.5 < 1.5, so the toast shows and nothing
                // is sent. Equal bounds such as 1.0 and 1.0 pass.
                if (Float.valueOf(smallBiger) < Float.valueOf(smallSmaller)) {

                    Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
                    return;
                }

                weightList.clear();
                // The order is lower bound then upper bound, for example ["0.3", "5.5"].
                weightList.add(smallSmaller);
                weightList.add(smallBiger);
            }
        } catch (Exception e) {
            LogUtils.d("重量转换异常", e.toString());
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
            return;
        }

        // Exactly one empty field is treated as an invalid range. Both empty sends no weight
        // range.
        if (smallBiger.length() == 0 && smallSmaller.length() > 0) {

            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
            return;
        } else if (smallSmaller.length() == 0 && smallBiger.length() > 0) {

            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent;

        intent = new Intent(getActivity(), NewSearchResultActivity.class);

        //网络请求
        Map<String, Object> requestMap = new HashMap<>();
        String mSupplier = mEdSupplier.getText().toString();
        String mCertNo = mEd_certNo.getText().toString();
        String mSN = mEd_stockID.getText().toString();

        // Supplier, certificate number and stock number are sent only when non-empty.
        if (!TextUtils.isEmpty(mSupplier)) {

            requestMap.put("shortName", mSupplier);
        }

        // A certificate number takes precedence over shape: when one is given, this search adds no
        // Shape entry to either map.
        if (!TextUtils.isEmpty(mCertNo)) {

            requestMap.put("CertNo", mCertNo);
        } else {

            if (shapeList.size() > 0) {

                requestMap.put("Shape", shapeList);
                // mSelectedOptionsList is a field shared across searches, and each of its keys is
                // overwritten whenever that option is set.
                mSelectedOptionsList.put("Shape", shapeList);
            } else {

                // With no shape chosen, the search defaults to code "1", the value shapeMap gives
                // 圆形. The code goes into a separate list, so shapeList stays empty.
                List<String> defaultShape = new ArrayList<>();
                defaultShape.add("1");
                requestMap.put("Shape", defaultShape);
                mSelectedOptionsList.put("Shape", defaultShape);
            }
        }

        if (!TextUtils.isEmpty(mSN)) {

            requestMap.put("SN", mSN);
        }

        // The token is added on every search, even when it is the "null" default string.
        requestMap.put("token", token);

        if (cutList.size() > 0) {

            // Cut goes into both maps only when at least one cut is ticked.
            requestMap.put("Cut", cutList);
            mSelectedOptionsList.put("Cut", cutList);
        }

        // Weight labels of the ticked boxes go only into mSelectedOptionsList. The numeric range
        // goes into requestMap under the lowercase key weight.
        if (curentSelcetWeightList.size() > 0) {

            mSelectedOptionsList.put("Weight", curentSelcetWeightList);
        }

        if (weightList.size() > 0) {

            requestMap.put("weight", weightList);
        }

        // mBetweenMap is a field, so it is cleared on each search to drop an earlier price filter.
        mBetweenMap.clear();
        if (priceList.size() > 0) {

            //指定范围
            List<List<String>> pricesOut = new ArrayList<>();
            for (int i = 0; i < priceList.size(); i++) {

                // Each priceList entry has the form "min-max", and the dash is escaped because
                // split takes a regex. Example: "1000-2000" at a rate of 6.5 gives ["153.846",
                // "307.692"].
                String[] temp = priceList.get(i).split("\\-");

                List<String> prices = new ArrayList<>();
                //单价下限
                double priceMin = Double.parseDouble(temp[0]);
                //单价上限
                double priceMax = Double.parseDouble(temp[1]);

                //按当前汇率换算为美金单价
                if (mCurrentRate != 0) {

                    prices.add("" + mDecimalFormat.format(priceMin / mCurrentRate));
                    prices.add("" + mDecimalFormat.format(priceMax / mCurrentRate));
                }

                pricesOut.add(prices);
            }

            // Sent as between.OriginUSDPerGrain, a list of [min, max] string pairs, one per ticked
            // price box.
            mBetweenMap.put("OriginUSDPerGrain", pricesOut);
        }

        // between is added only when a price range was built, so the key is absent otherwise.
        if (mBetweenMap.size() > 0) {

            requestMap.put("between", mBetweenMap);
        }

        // These six lists go in on every search, empty or not, unlike Cut and the weight range,
        // which appear only when something is chosen.
        requestMap.put("fancyColor", colorList);
        mSelectedOptionsList.put("Color", colorList);
        requestMap.put("IsFancy", "1");

        requestMap.put("Clarity", clarityList);
        mSelectedOptionsList.put("Clarity", clarityList);
        requestMap.put("Polish", polishList);
        requestMap.put("Symmetry", symmetriesList);
        requestMap.put("Fluorescence", fluorescencsList);
        mSelectedOptionsList.put("Fluorescence", fluorescencsList);
        requestMap.put("fancyStrength", cStrength);

        if (mCb_inStock.isChecked()) {

            requestMap.put("inStock", true);
        }

        // Place and certificate codes travel nested under alias, the same key resetOptions reads
        // back for CertType.
        Map<String, Object> alias = new HashMap<>();
        alias.put("Place", placeList);
        alias.put("CertType", certificatesList);
        mSelectedOptionsList.put("CertType", certificatesList);

        requestMap.put("alias", alias);

        //产地
        String tempplace = placeList.toString();
        String mPlace = tempplace.substring(1, tempplace.length() - 1);
        mPlace = mPlace.replaceAll(" ", "");
        mPlace = mPlace.replaceAll(",", "");

        //证书类型
        String tempCertificates = certificatesList.toString();
        String mCertificates = tempCertificates.substring(1, tempCertificates.length() - 1);
        mCertificates = mCertificates.replaceAll(" ", "");
        mCertificates = mCertificates.replaceAll(",", "");

        //是否指定范围
        intent.putExtra("is_maxWeight", mIsMaxWeight);

        // In-stock goes into both requestMap and the is_in_stock extra; neither is set when the
        // box is unchecked.
        if (mCb_inStock.isChecked()) {

            intent.putExtra("is_in_stock", true);
        }

        //只搜索天然、只搜索在架
        requestMap.put("OnShelves", "1");
        requestMap.put("IsLabGrown", "0");

        // The result activity receives the request both as RequestMap and as flat extras such as
        // url, SearchType "color", Place and CertType.
        intent.putExtra("url", url);
        intent.putExtra("SearchType", "color");
        intent.putExtra("Place", "Place" + mPlace);
        // The Hue and Milky extras are always empty strings from this form.
        intent.putExtra("Hue", "");
        intent.putExtra("Milky", "");
        intent.putExtra("CertType", "CertType" + mCertificates);

        intent.putExtra("SelectedOptionsList", (Serializable) mSelectedOptionsList);
        intent.putExtra("RequestMap", (Serializable) requestMap);

        startActivity(intent);
    }


    /**
     * Fills the label arrays that init turns into buttons, plus certTypeMap, which the certificate
     * listeners use. It must run before those loops. Labels taken from string resources follow the
     * device language, while the code labels are fixed.
     */
    private void initData() {
        shapeStrs = new String[]{"圆形", "椭圆形", "垫形", "梨形", "心形", "马眼形", "公主方", "祖母绿", "祖母绿2", "雷迪恩", "雷迪恩2", "三角形", "其它"};
        weightStrs = new String[]{"0.30", "0.40", "0.50", "0.60", "0.70", "0.80", "1.00", "1.50", "2.00", "3.00", "4.00", "5.00"};
        strength = new String[]{getResources().getString(R.string.faint), getResources().getString(R.string.veryLight), getResources().getString(R.string.light), getResources().getString(R.string.fancyLight), getResources().getString(R.string.fancy), getResources().getString(R.string.fancyIntense), getResources().getString(R.string.fancyVivid), getResources().getString(R.string.fancyDark), getResources().getString(R.string.fancyDeep),};
        colorStrs = new String[]{getResources().getString(R.string.yellow), getResources().getString(R.string.pink), getResources().getString(R.string.orange_c), getResources().getString(R.string.green), getResources().getString(R.string.gray), getResources().getString(R.string.black), getResources().getString(R.string.brown_c), getResources().getString(R.string.blue), getResources().getString(R.string.purple), getResources().getString(R.string.other)};
        // The clarity, cut, polish, symmetry and fluorescence labels are the codes that get sent,
        // so changing their text changes the request.
        clarityStrs = new String[]{"FL", "IF", "VVS1", "VVS2", "VS1", "VS2", "SI1", "SI2", "SI3", "I1", "I2", "I3", "NN"};
        siCuttings = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        siPolishings = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        siSymmetries = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        siFluorescencs = new String[]{"N", "VSL", "F", "M", "S", "VS", "NN"};
        // The Others label is both a button text here and a certTypeMap key below, so both must
        // come from the same resource.
        siCertificates = new String[]{"GIA", "IGI", "HRD", "EGL", "NGTC", getString(R.string.Others), "NN"};
        // Place labels are ordered differently from placeMap's entries. Matching goes by text, so
        // this order only sets the button order.
        siPlaces = new String[]{getString(R.string.mainland), getString(R.string.HK), getString(R.string.IND), getString(R.string.USA), getString(R.string.BEL), getString(R.string.ISR), getString(R.string.Thailand), getString(R.string.UAE), getString(R.string.Others),};
        //证书类型的英文转义
        certTypeMap = new HashMap<>();
        certTypeMap.put("GIA", "gia");
        certTypeMap.put("IGI", "igi");
        certTypeMap.put("HRD", "hrd");
        certTypeMap.put("EGL", "egl");
        certTypeMap.put("NGTC", "ngtc");
        certTypeMap.put(getString(R.string.Others), "other");
        certTypeMap.put("NN", "nn");
    }

    //形状
    private String[] shapeStrs;
    private ImageView[] shapesBtn;

    //重量
    private String[] weightStrs;
    private CheckBox[] weightBtn;

    //强度
    private String[] strength;

    //颜色
    private String[] colorStrs;
    private CheckBox[] colorsBtn;

    //净度
    private String[] clarityStrs;
    private CheckBox[] clarityBtn;

    //切工
    private String[] siCuttings;
    private CheckBox[] cutsBtn;

    //抛光
    private String[] siPolishings;
    private CheckBox[] polishsBtn;

    //对称
    private String[] siSymmetries;
    private CheckBox[] symmetriessBtn;

    //荧光
    private String[] siFluorescencs;
    private CheckBox[] fluorescencsBtn;

    //证书
    private String[] siCertificates;
    private CheckBox[] certBtn;

    //产地
    private String[] siPlaces;
    private Map<String, String> certTypeMap;

    //图片
    private int normalHeight = 23;
    private int normalWidth = 7;
    private int left = 0;
    private int right = 0;
    private int to = 0;
    private int buttom = 0;

    /**
     * Unchecks each direct CheckBox child. Because setChecked(false) fires the listener of every
     * box that was checked, those values leave their lists too. Other child types, such as the
     * shape ImageViews, are left as they are.
     */
    public void checkBox(LinearLayout liner) {
        int count = liner.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = liner.getChildAt(i);
            if (view instanceof CheckBox) {
                ((CheckBox) view).setChecked(false);
            }
        }
    }

    public void setImage(LinearLayout liner) {
        liner.getChildCount();
    }

    /**
     * Receives the eleven selection lists in a fixed order: shape, weight, color, clarity, cut,
     * polish, symmetry, fluorescence, certificate, place and strength.
     */
    public interface Callback {
        void geatList(List<String> shape, List<String> weight, List<String> color, List<String> clarity, List<String> cut, List<String> polish, List<String> symmetries, List<String> fluorescencs, List<String> certificates, List<String> place, List<String> strength);
    }


    /**
     * Passes the form's own list objects, so the callback sees later changes, and any change it
     * makes alters the form's state.
     */
    public void getEveryList(Callback call) {
        call.geatList(shapeList, weightList, colorList, clarityList, cutList, polishList, symmetriesList, fluorescencsList, certificatesList, placeList, cStrength);
    }


    /**
     * Selection lists shared by the listeners, searchGoods, resetOptions and getEveryList. They
     * are created in init and are null before it runs.
     */
    List<String> shapeList;
    List<String> weightList;
    List<String> colorList, clarityList, cutList, polishList, symmetriesList, fluorescencsList, certificatesList;
    List<String> cStrength;
    List<String> milkyList;
    List<String> hueList;

    //按钮设置
    List<String> placeList;
    private HashMap<String, String> placeMap;
    List<String> priceList;
    private List<Map<String, String>> turePlaceList;
    private HashMap<String, String> turePlaceMap;
    List<String> maxWeightStrList, minWeightStrList;
    /**
     * Scratch list that setWeightText refills with every parsed bound before taking the minimum
     * and maximum.
     */
    List<Double> mixWeightStrList = new ArrayList<>();//混钻重量
    List myWeight;

    Map<String, String> shapeMap;//形状
    public Button color_search_btn;
    public Button color_reset_btn;

    private int shapeToggle = 0;
    /**
     * These fields only seed shapeClickCounts; the click handlers change the array, not these
     * fields.
     */
    private int shapeClicks0 = 0, shapeClicks1 = 0, shapeClicks2 = 0, shapeClicks3 = 0, shapeClicks4 = 0, shapeClicks5 = 0, shapeClicks6 = 0, shapeClicks7 = 0, shapeClicks8 = 0, shapeClicks9 = 0, shapeClicks10 = 0, shapeClicks11 = 0, shapeClicks12 = 0;
    //每个形状按钮的点击次数
    private int[] shapeClickCounts = new int[]{shapeClicks0, shapeClicks1, shapeClicks2, shapeClicks3, shapeClicks4, shapeClicks5, shapeClicks6, shapeClicks7, shapeClicks8, shapeClicks9, shapeClicks10, shapeClicks11, shapeClicks12};
    private int shapeStrsNum;

    ////////////////////////////////////图片相关参数 开始////////////////////////////////////////

    private int[] pics_a, pics_b;
    ////////////////////////////////////图片相关参数 结束////////////////////////////////////////

    //网络请求相关
    private Map<String, List<String>> mSelectedOptionsList = new HashMap<>();//当前选择的参数集合
    /**
     * Holds range filters for the between entry of requestMap.
     */
    Map<String, Object> mBetweenMap = new HashMap<>();

    //是否在前台
    private boolean isForeground;
    /**
     * Labels of the checked weight boxes, kept in step by their listeners and sent as Weight in
     * mSelectedOptionsList.
     */
    List<String> curentSelcetWeightList = new ArrayList<>();//重量

    /**
     * Recomputes the size fields from the ticked weight boxes. Every "a-b" string in the list
     * chosen by cb_weight is split into two numbers, and the smallest and largest of them become
     * the lower and upper field texts. Example: entries "0.3-0.39" and "1.0-1.49" give 0.3 and
     * 1.49. With no boxes ticked, the fields fall back to 0.30 and 5.50.
     */
    private void setWeightText(List<String> minWeightStrList, List<String> maxWeightStrList) {

        mixWeightStrList.clear();
        if (cb_weight.isChecked()) {

            for (int i = 0; i < maxWeightStrList.size(); i++) {

                // The dash is escaped for the regex split; an entry without a dash makes temp[1]
                // throw.
                String[] temp = maxWeightStrList.get(i).split("\\-");
                double priceMin = Double.parseDouble(temp[0]);
                double priceMax = Double.parseDouble(temp[1]);

                mixWeightStrList.add(priceMin);
                mixWeightStrList.add(priceMax);
            }
        } else {

            for (int i = 0; i < minWeightStrList.size(); i++) {

                String[] temp = minWeightStrList.get(i).split("\\-");
                double priceMin = Double.parseDouble(temp[0]);
                double priceMax = Double.parseDouble(temp[1]);

                mixWeightStrList.add(priceMin);
                mixWeightStrList.add(priceMax);
            }
        }

        if (mixWeightStrList.size() > 0) {

            // String.valueOf prints the double, so 0.30 from the table shows as "0.3" and 1.0 as
            // "1.0".
            et_size_small.setText("" + String.valueOf(Collections.min(mixWeightStrList)));
            et_size_big.setText("" + String.valueOf(Collections.max(mixWeightStrList)));
        } else {

            et_size_small.setText("0.30");
            et_size_big.setText("5.50");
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
        // Pairs with the register call in init, so the destroyed fragment stops receiving
        // DataEvents.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers DataEvents here on the main thread, as the method name asks, so views can
     * be changed directly. Goods type 13 fills in the supplier, and type 11 restores a full option
     * set.
     */
    public void onEventMainThread(DataEvent event) {

        int goodsType = event.getGoodsType();
        if (goodsType == GOODS_TYPE) {

            String supplier = event.getStr();
            // An empty supplier string leaves the current text as it is.
            if (!TextUtils.isEmpty(supplier)) {

                mTv_supplier.setText(supplier);
                mEdSupplier.setText(supplier);
            }
        }

        if (goodsType == 11) {

            Map<String, Object> optionsList = event.getOptionsList();
            // isMaxWeight is read as a public field of the event.
            mIsMaxWeight = event.isMaxWeight;

            LogUtils.e(TAG, "接受参数");
            // Options are restored first, so that when setChecked below changes cb_weight, its
            // listener recomputes the size fields from the restored weight boxes.
            resetOptions(optionsList);

            cb_weight.setChecked(!mIsMaxWeight);
            // setChecked fires the listener only on a change, so the label color is set here as
            // well.
            if (mIsMaxWeight) {

                cb_weight.setTextColor(Color.parseColor("#780000"));
            } else {
                cb_weight.setTextColor(Color.parseColor("#37a963"));
            }
        }
    }

    /**
     * Clears the form, then ticks every button whose value appears in optionsList. Ticking fires
     * the same listeners a tap would, so the lists refill as a side effect, while shapes are added
     * to shapeList directly. Received colors and certificate types are English codes, so they are
     * mapped back to the shown labels before comparing. Keys absent from the map are skipped.
     */
    private void resetOptions(Map<String, Object> optionsList) {

        //颜色的英文转义
        Map<String, String> colorMap = new HashMap<>();
        colorMap.put("yellow", getString(R.string.yellow));
        colorMap.put("pink", getString(R.string.pink));
        colorMap.put("orange", getString(R.string.orange_c));
        colorMap.put("green", getString(R.string.green));
        colorMap.put("gray", getString(R.string.gray));
        colorMap.put("black", getString(R.string.black));
        colorMap.put("brown", getString(R.string.brown_c));
        colorMap.put("blue", getString(R.string.blue));
        colorMap.put("purple", getString(R.string.purple));
        colorMap.put("other", getString(R.string.other));

        //证书类型的英文转义
        Map<String, String> certificatesMap = new HashMap<>();
        certificatesMap.put("gia", "GIA");
        certificatesMap.put("igi", "IGI");
        certificatesMap.put("hrd", "HRD");
        certificatesMap.put("egl", "EGL");
        certificatesMap.put("ngtc", "NGTC");
        certificatesMap.put("other", getString(R.string.Others));
        certificatesMap.put("nn", "NN");

        // Clearing first makes the ticked state of the cleared rows depend only on optionsList,
        // not on earlier choices.
        clearOptionsStatus();

        try {

            // A missing or non-Boolean inStock value throws here and is ignored, leaving the box
            // unchecked by clearOptionsStatus.
            boolean inStock = (Boolean) optionsList.get("inStock");
            mCb_inStock.setChecked(inStock);
        } catch (Exception e) {

        }

        List<String> mWeight = ((List<String>) optionsList.get("Weight"));
        List<String> mShape = ((List<String>) optionsList.get("Shape"));
        List<String> mColor = ((List<String>) optionsList.get("fancyColor"));
        List<String> mClarity = ((List<String>) optionsList.get("Clarity"));
        List<String> mCut = ((List<String>) optionsList.get("Cut"));
        List<String> mFluorescence = ((List<String>) optionsList.get("Fluorescence"));
        List<String> mPolish = ((List<String>) optionsList.get("Polish"));
        List<String> mSymmetry = ((List<String>) optionsList.get("Symmetry"));
        List<String> mStrength = ((List<String>) optionsList.get("fancyStrength"));
        Map<String, List<String>> mAlias = ((Map<String, List<String>>) optionsList.get("alias"));

        //重量
        if (mWeight != null) {

            // Weight boxes are matched by their shown label, the same text that
            // curentSelcetWeightList collects.
            for (int i = 0; i < weightBtn.length; i++) {
                for (int j = 0; j < mWeight.size(); j++) {

                    if (weightBtn[i].getText().toString().equals(mWeight.get(j))) {

                        weightBtn[i].setChecked(true);
                    }
                }
            }
        }

        //证书
        if (mAlias != null) {

            // Certificate types are read from inside alias, where searchGoods puts them.
            List<String> mCertType = mAlias.get("CertType");

            if (mCertType != null) {

                for (int i = 0; i < certBtn.length; i++) {
                    for (int j = 0; j < mCertType.size(); j++) {

                        try {

                            // Incoming codes are lowercase, so "gia" is mapped to "GIA" before
                            // comparing with the button text.
                            String certType = certificatesMap.get(mCertType.get(j));

                            if (certBtn[i].getText().toString().equals(certType)) {

                                certBtn[i].setChecked(true);
                            }
                        } catch (Exception e) {

                            LogUtils.e(TAG, "certBtn:" + e.toString());
                        }
                    }
                }
            }
        }

        //形状
        if (mShape != null) {

            for (int i = 0; i < shapesBtn.length; i++) {
                for (int j = 0; j < mShape.size(); j++) {

                    LogUtils.e(TAG, "key:" + shapesBtn[i].getTag().toString() + "---value:" + mShape.get(j));
                    try {

                        if (shapesBtn[i].getTag().toString().equals(mShape.get(j))) {

                            // Shapes are plain ImageViews, so selection is applied by hand: the
                            // selected image is shown, the code added, and the counter set to 1 so
                            // the next tap (count 2) deselects.
                            shapesBtn[i].setImageResource(pics_b[i]);
                            shapeList.add(mShape.get(j));

                            shapeClickCounts[i] = 1;
                        }
                    } catch (Exception e) {

                        LogUtils.e(TAG, "shapesBtn:" + e.toString());
                    }
                }
            }
        }

        //颜色
        if (mColor != null) {

            for (int i = 0; i < colorsBtn.length; i++) {
                for (int j = 0; j < mColor.size(); j++) {

                    try {

                        // Maps an English value such as "pink" back to the localized label so it
                        // can match the button text.
                        String color = colorMap.get(mColor.get(j));

                        if (colorsBtn[i].getText().toString().equals(color)) {

                            colorsBtn[i].setChecked(true);
                        }
                    } catch (Exception e) {

                        LogUtils.e(TAG, "colorsBtn:" + e.toString());
                    }
                }
            }
        }

        //净度
        if (mClarity != null) {

            // Clarity, cut, symmetry, polish and fluorescence values compare directly with the
            // button text, since these rows show the codes they send.
            for (int i = 0; i < clarityBtn.length; i++) {
                for (int j = 0; j < mClarity.size(); j++) {

                    try {

                        if (clarityBtn[i].getText().toString().equals(mClarity.get(j))) {

                            clarityBtn[i].setChecked(true);
                        }
                    } catch (Exception e) {

                        LogUtils.e(TAG, "clarityBtn:" + e.toString());
                    }
                }
            }
        }

        //切工
        if (mCut != null) {

            for (int i = 0; i < cutsBtn.length; i++) {
                for (int j = 0; j < mCut.size(); j++) {

                    try {

                        if (cutsBtn[i].getText().toString().equals(mCut.get(j))) {

                            cutsBtn[i].setChecked(true);
                        }
                    } catch (Exception e) {

                        LogUtils.e(TAG, "cutsBtn:" + e.toString());
                    }
                }
            }
        }

        //对称
        if (mSymmetry != null) {

            for (int i = 0; i < symmetriessBtn.length; i++) {
                for (int j = 0; j < mSymmetry.size(); j++) {

                    try {

                        if (symmetriessBtn[i].getText().toString().equals(mSymmetry.get(j))) {

                            symmetriessBtn[i].setChecked(true);
                        }
                    } catch (Exception e) {

                        LogUtils.e(TAG, "symmetriessBtn:" + e.toString());
                    }
                }
            }
        }

        //抛光
        if (mPolish != null) {

            for (int i = 0; i < polishsBtn.length; i++) {
                for (int j = 0; j < mPolish.size(); j++) {

                    try {

                        if (polishsBtn[i].getText().toString().equals(mPolish.get(j))) {

                            polishsBtn[i].setChecked(true);
                        }
                    } catch (Exception e) {

                        LogUtils.e(TAG, "polishsBtn:" + e.toString());
                    }
                }
            }
        }

        //强度
        if (mStrength != null) {

            // Strength buttons are found through the row's children instead of an array. Each
            // label is mapped to English and looked up in the received list.
            for (int i = 0; i < hsv_color_strength.getChildCount(); i++) {
                View child = hsv_color_strength.getChildAt(i);
                if (child instanceof CheckBox && mStrength.contains(intensityMap.get(((CheckBox) child).getText().toString()))) {
                    ((CheckBox) child).setChecked(true);
                }
            }
        }

        //荧光
        if (mFluorescence != null) {

            for (int i = 0; i < fluorescencsBtn.length; i++) {
                for (int j = 0; j < mFluorescence.size(); j++) {

                    try {

                        if (fluorescencsBtn[i].getText().toString().equals(mFluorescence.get(j))) {

                            fluorescencsBtn[i].setChecked(true);
                        }
                    } catch (Exception e) {

                        LogUtils.e(TAG, "fluorescencsBtn:" + e.toString());
                    }
                }
            }
        }
    }

    /**
     * Unchecks the option rows, zeroes the shape counters, restores every shape's unselected image
     * and empties the selection lists. Unlike the reset button, it leaves the place and price rows
     * and their lists, weightList, and the supplier, certificate and stock fields as they are.
     * Unchecking the weight row still makes setWeightText rewrite the size fields.
     */
    private void clearOptionsStatus() {

        //重置所有选项
        checkBox(hsv_color_polish);
        checkBox(hsv_color_Symmetries);
        checkBox(hsv_color_Fluorescencs);
        checkBox(hsv_color_Certificates);
        checkBox(hsv_color_shape);
        checkBox(hsv_color_color);
        checkBox(hsv_color_clarity);
        checkBox(hsv_color_cut);
        checkBox(hsv_mix_weight);
        checkBox(hsv_color_strength);
        // Only the seed fields are zeroed; the fresh array built from them is what the click
        // handlers use.
        shapeClicks0 = 0;
        shapeClicks1 = 0;
        shapeClicks2 = 0;
        shapeClicks3 = 0;
        shapeClicks4 = 0;
        shapeClicks5 = 0;
        shapeClicks6 = 0;
        shapeClicks7 = 0;
        shapeClicks8 = 0;
        shapeClicks9 = 0;
        shapeClicks10 = 0;
        shapeClickCounts = new int[]{shapeClicks0, shapeClicks1, shapeClicks2, shapeClicks3, shapeClicks4, shapeClicks5, shapeClicks6, shapeClicks7, shapeClicks8, shapeClicks9, shapeClicks10, shapeClicks11, shapeClicks12};
        // The loop length comes from shapeStrs, which has the same length as shapesBtn.
        for (int i = 0; i < shapeStrs.length; i++) {

            shapesBtn[i].setImageResource(pics_a[i]);
        }
        // The explicit clears cover shapeList, which no unchecking empties, and any value the
        // listeners left behind.
        shapeList.clear();
        colorList.clear();
        clarityList.clear();
        cutList.clear();
        polishList.clear();
        symmetriesList.clear();
        fluorescencsList.clear();
        certificatesList.clear();
        cStrength.clear();
        // In-stock is unchecked here, so resetOptions ticks it only when inStock is true.
        mCb_inStock.setChecked(false);
    }
}
