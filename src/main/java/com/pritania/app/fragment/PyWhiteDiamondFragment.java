/*
 * Builds a white-diamond stock search form and turns the user's picks into a request for the
 * result screen. init inflates the layout once and fills each horizontal row with generated
 * CheckBoxes, or ImageViews for shapes, whose listeners add or remove codes in per-category list
 * fields. searchGoods reads those lists, the weight range fields and the free-text inputs into a
 * request map and starts NewSearchResultActivity with it. In the other direction, resetOptions
 * clears the rows and re-ticks boxes from a map delivered by the launching Intent or by an
 * EventBus DataEvent, so the same listeners refill the lists. initData must run before the rows
 * are built, and the rows must exist before resetOptions touches them.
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
import android.widget.ScrollView;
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
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 白钻搜索页面
 */
public class PyWhiteDiamondFragment extends Fragment {
    /**
     * The language prefix is read once, when the fragment object is constructed; the resulting
     * path goes to the result screen as the "url" extra.
     */
    private String url = Constants.getLanguage() + "stocks/filters/";

    /**
     * Root view kept for the fragment's lifetime; onCreateView hands the same instance back on
     * later calls, so every row, listener and selection built by init survives a view re-creation.
     */
    private View view;
    public ScrollView white_search_scrollView;
    private Button white_reset_btn, white_search_btn;
    /**
     * One ImageView per shapeStrs entry; index i lines up with pics_a, pics_b, shapeClicks and the
     * shape_int codes in init, so these arrays must keep the same length and order.
     */
    private ImageView[] shapesBtn;
    /**
     * Built from StocksSearchUtil.mix_weights and labelled with column 2 of each row; resetOptions
     * finds boxes to re-tick by comparing these labels with incoming "Weight" values.
     */
    private CheckBox[] weightBtn;
    private CheckBox[] colorsBtn;
    private CheckBox[] clarityBtn;
    private CheckBox[] cutsBtn;
    /**
     * Behaves as a single-choice group: ticking one unticks the others and applies a preset to the
     * cut, polish, symmetry and, for 3EXN, fluorescence rows.
     */
    private CheckBox[] fast_searchsBtn;
    private CheckBox[] polishsBtn;
    private CheckBox[] symmetriessBtn;
    private CheckBox[] fluorescencsBtn;
    private CheckBox[] certBtn;//  白钻证书类型的checkbox
    /**
     * Row containers that checkBox() clears. The weight boxes are added to hsv_mix_weight, which
     * is also the row the weight edit texts clear when they gain focus.
     */
    public LinearLayout hsv_shape, hsv_weight, hsv_color, hsv_clarity, hsv_cut, hsv_fast_search, hsv_polish, hsv_Symmetries, hsv_Fluorescencs, hsv_Certificates, hsv_hue, hsv_place, hsv_mix_weight, hsv_price;
    private static final String TAG = PyWhiteDiamondFragment.class.getSimpleName();
    private static final int CODE = 4;
    private static final int TYPE = 2;
    /**
     * Sent to HeaderSearchActivity as "goods_type" and compared with DataEvent.getGoodsType() in
     * onEventMainThread, so that only events carrying this value write to mTv_supplier.
     */
    private final int GOODS_TYPE = 17;
    private boolean isForeground;
    /**
     * Upper and lower bounds of the weight range; setWeightText writes both, the focus listeners
     * restore them, and searchGoods reads them as the range actually sent.
     */
    public EditText et_size_big;
    public EditText et_size_small;
    /**
     * Screen width in pixels minus 60, set in init; cell widths are fractions of it. For example,
     * a 1080 px screen gives 1020, and 2 * 1020 / 15 = 136 px per shape, weight or color cell.
     */
    private int width;
    private int height;
    /**
     * Selects which column of mix_weights drives the weight range: when checked, column 3
     * (maxWeightStrList); when unchecked, column 0 (minWeightStrList). mIsMaxWeight is kept as its
     * inverse.
     */
    private CheckBox cb_weight;
    private TextView mTv_supplier;
    private EditText mEdSupplier, mEd_certNo, mEd_stockID;
    public LinearLayout ll_supplierAndCertNo;
    /**
     * The pattern "0.000" rounds converted price bounds to three decimals, e.g. 1000 / 6.5 becomes
     * "153.846".
     */
    private DecimalFormat mDecimalFormat;
    private CheckBox mCb_inStock;

    /**
     * Label arrays filled by initData; the length of each one fixes how many boxes its row gets in
     * init.
     */
    private String[] shapeStrs;
    private String[] weightStrs;
    private String[] colorStrs;
    private String[] clarityStrs;
    private String[] siCuttings;
    private String[] siFastSearchtings;
    private String[] siPolishings;
    private String[] siSymmetries;
    private String[] siFluorescencs;
    private String[] siCertificates;//證書类型
    private String[] milkies;
    private String[] siHues;
    private String[] siPlaces;
    /**
     * Maps a visible certificate label to its request code, e.g. "GIA" to "gia"; resetOptions
     * builds its own reverse map. The Others key uses the same string resource as the label in
     * siCertificates, so the localised text still resolves.
     */
    private Map<String, String> certTypeMap;
    List myWeight;
    /**
     * Map a visible, localised label to a request code. Listeners store the code, so a label with
     * no entry here would add null to hueList or placeList.
     */
    private HashMap<String, String> huemilkyMap, placeMap;
    Map<String, String> shapeMap;
    /**
     * Background colour of the 2 px separator Views placed after each cell.
     */
    String viewColor = "#ffffff";

    //属性
    List<String> curentSelcetWeightList = new ArrayList<>();//当前选中的重量
    /**
     * Each entry is a "from-to" string that setWeightText splits at the hyphen; entries are
     * removed by value, so a range shared by two ticked boxes is stored twice and removed once per
     * untick.
     */
    List<String> minWeightStrList;//重量最小值
    List<String> maxWeightStrList;//重量最大值
    /**
     * Scratch list of every bound as a double, emptied at the start of each setWeightText call so
     * Collections.min and max see only the current picks.
     */
    List<Double> mixWeightStrList = new ArrayList<Double>();//裸钻重量
    /**
     * One list of request codes per filter; listeners change them in place, and searchGoods puts
     * these same list objects, not copies, into the request map and mSelectedOptionsList.
     */
    List<String> shapeList, weightList, colorList, clarityList, cutList, polishList, symmetriesList, fluorescencsList, certificatesList, milkyList, hueList, placeList, priceList;

    /**
     * Parity of the click count of the shape tapped last: 1 selects, 0 deselects.
     */
    private int shapeToggle = 0;
    private int shapeCountA = 0;
    private int shapeCountB = 0;
    private int shapeCountC = 0;
    private int shapeCountD = 0;
    private int shapeCountE = 0;
    private int shapeCountF = 0;
    private int shapeCountG = 0;
    private int shapeCountH = 0;
    private int shapeCountI = 0;
    private int shapeCountJ = 0;
    private int shapeCountK = 0;
    private int shapeCountL = 0;
    private int shapeCountM = 0;
    /**
     * One slot per shape, thirteen in all to match shapeStrs; the click listeners and resetOptions
     * read and write these slots directly.
     */
    private int[] shapeClicks = new int[]{shapeCountA, shapeCountB, shapeCountC, shapeCountD, shapeCountE, shapeCountF,
            shapeCountG, shapeCountH, shapeCountI, shapeCountJ, shapeCountK, shapeCountL, shapeCountM};

    private int[] pics_a;
    private int[] pics_b;

    /**
     * Screen-height divisor for cell heights: height / 23, or (height + 50) / 23 for the taller
     * rows, so a 1920 px screen gives 83 px or 85 px cells.
     */
    private int normalHeight = 23;
    private int normalWidth = 7;
    /**
     * Margins applied to every cell; all four are 0.
     */
    private int left = 0;
    private int right = 0;
    private int to = 0;
    private int buttom = 0;

    /**
     * The "userinfo" preferences, fetched in onCreateView; searchGoods reads "TOKEN" from them on
     * each search, falling back to an empty string.
     */
    private SharedPreferences pwsp;
    private String token;
    private Gson gson;
    /**
     * Maps a category to its selection list and is sent as the "SelectedOptionsList" extra. Its
     * values are the live list objects, so clearing a list on reset empties its entry here too.
     */
    private Map<String, List<String>> mSelectedOptionsList = new HashMap<>();//选中的选项

    /**
     * Range filters sent under "between"; cleared and rebuilt on each search, and added to the
     * request only when non-empty.
     */
    Map<String, Object> mBetweenMap;
    /**
     * Rate parsed from the "FOREXRATE" preference in init; price bounds are divided by it. It
     * stays 0 when the preference is absent, and searchGoods then leaves each price pair empty.
     */
    private double mCurrentRate;
    /**
     * Sent as "is_maxWeight". Starts true, becomes the inverse of cb_weight on each toggle, and is
     * overwritten from the Intent's "isMaxWeight" extra and from a type-12 DataEvent.
     */
    private boolean mIsMaxWeight = true;

    public PyWhiteDiamondFragment() {
        // Created here so that the map exists before init or any search runs.
        mBetweenMap = new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.e(TAG, "onCreateView");
        // Fetched on every call, before the cached-view check, so pwsp is set even when the view
        // is reused.
        pwsp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // init runs once per fragment instance; later calls reuse the tree with its selections.
        if (view == null) {
            view = init(inflater, container, savedInstanceState);
        }
        // A View can have only one parent, and the cached view may still sit in the container it
        // was attached to last time; adding it again while attached would throw
        // IllegalStateException.
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeView(view);
        }
        return view;
    }

    /**
     * Builds the whole form: reads the rate, measures the screen, fills the label arrays, creates
     * every row with its listeners, wires reset and search, then applies any request map from the
     * launching Intent. Returns the inflated root, which onCreateView caches.
     */
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.whitedrill, container, false);
        // A missing rate leaves mCurrentRate at 0; a value that isn't a number makes parseDouble
        // throw NumberFormatException here.
        String forexRate = SharePrefsUtil.getInstance().getString("FOREXRATE");
        if (forexRate != null) {
            mCurrentRate = Double.parseDouble(forexRate);
        }
        et_size_small = (EditText) view.findViewById(R.id.et_small);
        et_size_big = (EditText) view.findViewById(R.id.et_big);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        // 60 px is taken off before any of the width fractions below are computed.
        width = width - 60;
        height = displayMetrics.heightPixels;

        mDecimalFormat = new DecimalFormat("0.000");

        // Must come before the row loops, which read shapeStrs, colorStrs and the other label
        // arrays, and before any certificate listener reads certTypeMap.
        initData();
        // The guard stops the same subscriber from being registered twice; registration is what
        // lets onEventMainThread receive DataEvents, and onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        /**控件*/
        white_reset_btn = (Button) view.findViewById(R.id.white_reset_btn);
        white_search_btn = (Button) view.findViewById(R.id.white_search_btn);
        white_search_scrollView = (ScrollView) view.findViewById(R.id.white_search_scrollView);


        ll_supplierAndCertNo = (LinearLayout) view.findViewById(R.id.ll_supplierAndCertNo);
        cb_weight = (CheckBox) view.findViewById(R.id.cb_weight);
        hsv_shape = (LinearLayout) view.findViewById(R.id.hsv_shape);
        hsv_weight = (LinearLayout) view.findViewById(R.id.hsv_weight);
        hsv_color = (LinearLayout) view.findViewById(R.id.hsv_color);
        hsv_clarity = (LinearLayout) view.findViewById(R.id.hsv_clarity);
        hsv_fast_search = (LinearLayout) view.findViewById(R.id.hsv_fastSearch);
        hsv_cut = (LinearLayout) view.findViewById(R.id.hsv_cut);
        hsv_polish = (LinearLayout) view.findViewById(R.id.hsv_polish);
        hsv_Symmetries = (LinearLayout) view.findViewById(R.id.hsv_Symmetries);
        hsv_Fluorescencs = (LinearLayout) view.findViewById(R.id.hsv_Fluorescencs);
        hsv_Certificates = (LinearLayout) view.findViewById(R.id.hsv_Certificates);
        /******白钻添加的***/
        hsv_hue = (LinearLayout) view.findViewById(R.id.hsv_hue);
        hsv_place = (LinearLayout) view.findViewById(R.id.hsv_place);
        hsv_price = (LinearLayout) view.findViewById(R.id.hsv_price);

        hsv_mix_weight = (LinearLayout) view.findViewById(R.id.hsv_mix_weight);
        mTv_supplier = (TextView) view.findViewById(R.id.tv_supplier);
        mEdSupplier = (EditText) view.findViewById(R.id.ed_supplier);
        mEd_certNo = (EditText) view.findViewById(R.id.ed_certNo);
        mEd_stockID = (EditText) view.findViewById(R.id.ed_stockID);
        mCb_inStock = (CheckBox) view.findViewById(R.id.cb_inStock);
        LinearLayout ll_price = (LinearLayout) view.findViewById(R.id.ll_price);

        // When AppUtils.getCurrentLanguage() is true, the price row is hidden; its boxes are still
        // built below but cannot be tapped, so priceList is not filled through the UI.
        if (AppUtils.getCurrentLanguage()) {
            ll_price.setVisibility(View.GONE);
        }

        // The in-stock box takes a third of the usable width and the short row height, e.g. 340 px
        // by 83 px on a 1080 x 1920 screen.
        LinearLayout.LayoutParams inputParams1 = new LinearLayout.LayoutParams(width / 3, height / normalHeight);
        mCb_inStock.setLayoutParams(inputParams1);

        /**显示输入框*/
        ll_supplierAndCertNo.setVisibility(View.VISIBLE);

        //--------------初始化网络请求的参数
        shapeList = new ArrayList<>();

        //**------------------形状
        shapeMap = new HashMap<>();
        // Maps a code to a shape name. These keys are the same codes the shape ImageViews carry as
        // tags, e.g. "1" for round, which is also the code searchGoods falls back to.
        shapeMap.put("1", getString(R.string.Round));//圆形
        shapeMap.put("5", getString(R.string.Oval));//椭圆
        shapeMap.put("10", getString(R.string.Cushion));//垫形
        shapeMap.put("6", getString(R.string.Pear));//梨形
        shapeMap.put("8", getString(R.string.Heart));//心形
        shapeMap.put("7", getString(R.string.Marquise));//马眼形
        shapeMap.put("2", getString(R.string.Princess));//公主方
        shapeMap.put("3", getString(R.string.Emerald));//祖母绿
        shapeMap.put("4", getString(R.string.Radian));//雷迪恩
        shapeMap.put("9", getString(R.string.Triangle));//三角形
        shapeMap.put("11", getString(R.string.Others));//其他

        placeMap = new HashMap<>();
        // Keys are localised labels built from the same string resources as siPlaces, so every
        // place box's text has an entry; the values are the codes sent as "Place".
        placeMap.put(getString(R.string.mainland), "mainland");
        placeMap.put(getString(R.string.HK), "hk");
        placeMap.put(getString(R.string.IND), "ind");
        placeMap.put(getString(R.string.USA), "usa");
        placeMap.put(getString(R.string.ISR), "isr");
        placeMap.put(getString(R.string.Thailand), "tha");
        placeMap.put(getString(R.string.UAE), "are");
        placeMap.put(getString(R.string.BEL), "bel");
        placeMap.put(getString(R.string.Others), "other");

        huemilkyMap = new HashMap<>();
        // Each siHues label maps to "none", "light" or "other" in the same way.
        huemilkyMap.put(getString(R.string.none), "none");
        huemilkyMap.put(getString(R.string.light), "light");
        huemilkyMap.put(getString(R.string.Others), "other");

        myWeight = new ArrayList<>();
        weightList = new ArrayList<>();
        colorList = new ArrayList<>();
        clarityList = new ArrayList<>();
        cutList = new ArrayList<>();
        polishList = new ArrayList<>();
        symmetriesList = new ArrayList<>();
        fluorescencsList = new ArrayList<>();
        certificatesList = new ArrayList<>();

        milkyList = new ArrayList<>();//白钻添加
        hueList = new ArrayList<>();//白钻添加
        placeList = new ArrayList<>();//白钻添加
        priceList = new ArrayList<>();


        // Created before any weight listener can fire; both lists are fed only by the weight
        // boxes.
        minWeightStrList = new ArrayList<>();
        maxWeightStrList = new ArrayList<>();

        //###############################################重量############################################

        cb_weight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                // The colour marks the mode; setWeightText then recomputes the range from the
                // other column for the boxes already ticked.
                if (isChecked) {
                    mIsMaxWeight = false;
                    cb_weight.setTextColor(Color.parseColor("#37a963"));
                } else {
                    mIsMaxWeight = true;
                    cb_weight.setTextColor(Color.parseColor("#780000"));
                }

                // For example, with one ticked row whose column 0 were "0.30-0.39" and column 3
                // "0.30-0.49", the fields would show 0.3 to 0.39 unchecked and 0.3 to 0.49
                // checked.
                setWeightText(minWeightStrList, maxWeightStrList);


            }
        });

        // Each row supplies column 0 and column 3 as "from-to" ranges and column 2 as the label;
        // column 1 is not read here.
        final String[][] weightStr = StocksSearchUtil.mix_weights;
        weightBtn = new CheckBox[weightStr.length];
        for (int i = 0; i < weightStr.length; i++) {
            weightBtn[i] = new CheckBox(getActivity());
            weightBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            weightBtn[i].setTextSize(13);
            weightBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            weightBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            weightBtn[i].setText(weightStr[i][2]);
            weightBtn[i].setGravity(Gravity.CENTER);
            final int finalI = i;
            weightBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                    // Clearing focus means the next tap into either field is a fresh focus gain,
                    // which runs the focus listeners that untick these boxes in favour of a typed
                    // range.
                    et_size_big.clearFocus();
                    et_size_small.clearFocus();
                    if (isChecked) {
                        // All three lists are updated together so that their entries stay paired
                        // with the ticked boxes.
                        minWeightStrList.add(weightStr[finalI][0]);
                        maxWeightStrList.add(weightStr[finalI][3]);
                        curentSelcetWeightList.add(weightStr[finalI][2]);
                    } else {
                        minWeightStrList.remove(weightStr[finalI][0]);
                        maxWeightStrList.remove(weightStr[finalI][3]);
                        curentSelcetWeightList.remove(weightStr[finalI][2]);
                    }
                    // Recomputes both edit texts from every box that is still ticked.
                    setWeightText(minWeightStrList, maxWeightStrList);
                }
            });
            LinearLayout.LayoutParams inputParams2;
            // (height + 50) / normalHeight makes these rows a little taller than rows sized with
            // height / normalHeight.
            inputParams2 = new LinearLayout.LayoutParams(2 * width / 15, (height + 50) / normalHeight);
            inputParams2.setMargins(left, to, right, buttom);
            hsv_mix_weight.addView(weightBtn[i], inputParams2);
            //添加分隔线
            View mView = new View(getActivity());
            mView.setBackgroundColor(Color.parseColor(viewColor));
            // The separator is a plain View, not a CheckBox, so checkBox() skips it during resets.
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.FILL_PARENT);
            hsv_mix_weight.addView(mView, vParams);
        }
        //###############################################形状############################################
        //---未选中时的图片
        pics_a = new int[]{R.drawable.a_round, R.drawable.a_oval, R.drawable.a_cushion, R.drawable.a_pear, R.drawable.a_heart,
                R.drawable.a_marqulse, R.drawable.a_princess, R.drawable.a_emerald, R.drawable.a_emerald2, R.drawable.a_radlant, R.drawable.a_radiant2, R.drawable.a_triangle, R.drawable.a_other};
        //---选中后的图片
        pics_b = new int[]{R.drawable.selector_round, R.drawable.selector_oval, R.drawable.selector_cushion, R.drawable.selector_pear, R.drawable.selector_heart,
                R.drawable.selector_marqulse, R.drawable.selector_princess, R.drawable.selector_emerald, R.drawable.selector_emerald2, R.drawable.selector_lde0_p, R.drawable.selector_lde0_p2, R.drawable.selector_triangle, R.drawable.selector_other};
        //---形状对应的请求参数
        int[] shape_int = new int[]{1, 5, 10, 6, 8, 7, 2, 3, 17, 4, 18, 9, 11};

        // The loop bound comes from shapeStrs; pics_a, pics_b, shape_int and shapeClicks are
        // indexed with the same i, so any shorter array throws ArrayIndexOutOfBoundsException here
        // or on click.
        int shapeLength = shapeStrs.length;
        shapesBtn = new ImageView[shapeLength];
        for (int i = 0; i < shapeLength; i++) {
            shapesBtn[i] = new ImageView(getActivity());
            shapesBtn[i].setImageResource(pics_a[i]);
            // The tag is stored as a String so that resetOptions can compare getTag().toString()
            // directly with incoming shape codes.
            shapesBtn[i].setTag("" + shape_int[i]);
            final int finalI = i;
            shapesBtn[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each shape keeps a click count in shapeClicks: an odd count means selected, an
                    // even one not. ImageView has no checked state, so this count and the swapped
                    // drawable are the whole selection state. shapeList must stay in step with
                    // both.
                    shapeClicks[finalI]++;
                    shapeToggle = shapeClicks[finalI] % 2;
                    if (shapeToggle == 0) {
                        shapesBtn[finalI].setImageResource(pics_a[finalI]);
                        shapeList.remove("" + shape_int[finalI]);
                    } else {
                        shapesBtn[finalI].setImageResource(pics_b[finalI]);
                        shapeList.add("" + shape_int[finalI]);
                    }
                }
            });
            LinearLayout.LayoutParams inputParams2;
            inputParams2 = new LinearLayout.LayoutParams(2 * width / 15, (height + 50) / normalHeight);
            inputParams2.setMargins(left, to, right, buttom);
            hsv_shape.addView(shapesBtn[i], inputParams2);
            //添加分隔线
            View mView = new View(getActivity());
            mView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.FILL_PARENT);
            hsv_shape.addView(mView, vParams);
        }
        //###############################################白钻价格############################################


        int length1 = StocksSearchUtil.prices.length;
        // Column 0 is the "from-to" price range stored in priceList; column 1 is the visible
        // label.
        final String[][] pricesStr = StocksSearchUtil.prices;
        CheckBox[] priceBtn = new CheckBox[length1];
        for (int i = 0; i < length1; i++) {
            priceBtn[i] = new CheckBox(getActivity());
            priceBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            priceBtn[i].setTextSize(13);
            priceBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            priceBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            priceBtn[i].setText(pricesStr[i][1]);
            priceBtn[i].setGravity(Gravity.CENTER);
            final int finalI = i;
            priceBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                    if (isChecked) {
                        // The range string is kept unconverted; searchGoods divides both ends by
                        // mCurrentRate when it builds the request.
                        priceList.add(pricesStr[finalI][0]);
                    } else {
                        priceList.remove(pricesStr[finalI][0]);
                    }
                }
            });
            LinearLayout.LayoutParams inputParams2;
            // Price cells are wider, 2 * width / 11, e.g. 185 px on a 1020 px base.
            inputParams2 = new LinearLayout.LayoutParams(2 * width / 11, (height + 50) / normalHeight);
            inputParams2.setMargins(left, to, right, buttom);
            hsv_price.addView(priceBtn[i], inputParams2);
            //添加分隔线
            View mView = new View(getActivity());
            mView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.FILL_PARENT);
            hsv_price.addView(mView, vParams);
        }
        //###############################################重量############################################

        et_size_big.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The text is saved first because unticking weight boxes fires their listeners,
                // and setWeightText then overwrites both fields. For example, with a ticked range
                // showing 1.0 and 1.49, the untick writes 0.30 and 5.50, and the restore puts 1.0
                // and 1.49 back.
                if (hasFocus) {
                    String s = et_size_small.getText().toString().trim();
                    String b = et_size_big.getText().toString().trim();
                    checkBox(hsv_mix_weight);
                    et_size_small.setText(s);
                    et_size_big.setText(b);
                }
            }
        });

        // The same save, clear and restore happens when the lower-bound field gains focus.
        et_size_small.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String s = et_size_small.getText().toString().trim();
                    String b = et_size_big.getText().toString().trim();
                    checkBox(hsv_mix_weight);
                    et_size_small.setText(s);
                    et_size_big.setText(b);
                }
            }
        });

        //###############################################颜色############################################
        int colorLength = colorStrs.length;
        colorsBtn = new CheckBox[colorLength];
        for (int i = 0; i < colorLength; i++) {
            colorsBtn[i] = new CheckBox(getActivity());
            colorsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            colorsBtn[i].setTextSize(13);
            colorsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            colorsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            colorsBtn[i].setText(colorStrs[i]);
            colorsBtn[i].setGravity(Gravity.CENTER);
            // The color, clarity, cut, polish, symmetry and fluorescence listeners store the box
            // text itself as the code, so "O-P" is sent exactly as shown.
            colorsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                    if (isChecked) {
                        // Concatenating with "" turns the CharSequence into a String;
                        // List.remove(Object) compares with equals, so adds and removes compare
                        // String to String.
                        colorList.add("" + checkBox.getText());
                    } else {
                        colorList.remove("" + checkBox.getText());
                    }
                }
            });
            LinearLayout.LayoutParams inputParams2;
            inputParams2 = new LinearLayout.LayoutParams(2 * width / 15, (height + 50) / normalHeight);
            inputParams2.setMargins(left, to, right, buttom);
            hsv_color.addView(colorsBtn[i], inputParams2);
            //添加分隔线
            View mView = new View(getActivity());
            mView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.FILL_PARENT);
            hsv_color.addView(mView, vParams);
        }
        //###############################################纯净度############################################
        int clarityLength = clarityStrs.length;
        clarityBtn = new CheckBox[clarityLength];
        for (int i = 0; i < clarityLength; i++) {
            clarityBtn[i] = new CheckBox(getActivity());
            clarityBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            clarityBtn[i].setTextSize(13);
            clarityBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            clarityBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            clarityBtn[i].setText(clarityStrs[i]);
            clarityBtn[i].setGravity(Gravity.CENTER);
            clarityBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                    if (isChecked) {
                        clarityList.add("" + checkBox.getText());
                    } else {
                        clarityList.remove("" + checkBox.getText());
                    }
                }
            });
            // Clarity cells use height / normalHeight without the +50, so this row is shorter than
            // the color row above it.
            LinearLayout.LayoutParams inputParams2 = new LinearLayout.LayoutParams(2 * width / 15, height / normalHeight);
            inputParams2.setMargins(left, to, right, buttom);
            hsv_clarity.addView(clarityBtn[i], inputParams2);


            //添加分隔线
            View mView = new View(getActivity());
            mView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.FILL_PARENT);
            hsv_clarity.addView(mView, vParams);
        }
        //###############################################切工############################################
        int cutLength = siCuttings.length;
        cutsBtn = new CheckBox[cutLength];
        for (int i = 0; i < cutLength; i++) {
            cutsBtn[i] = new CheckBox(getActivity());
            cutsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            cutsBtn[i].setTextSize(13);
            cutsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            cutsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            cutsBtn[i].setText(siCuttings[i]);
            cutsBtn[i].setGravity(Gravity.CENTER);
            cutsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                    if (isChecked) {
                        cutList.add("" + checkBox.getText());
                    } else {
                        cutList.remove("" + checkBox.getText());
                    }
                }
            });
            LinearLayout.LayoutParams inputParams2;
            // Six cut labels at width / 6 each fill the usable width apart from the 2 px
            // separators, e.g. 170 px each on a 1020 px base.
            inputParams2 = new LinearLayout.LayoutParams(width / 6, height / normalHeight);
            inputParams2.setMargins(left, to, right, buttom);
            hsv_cut.addView(cutsBtn[i], inputParams2);
            //添加分隔线
            View mView = new View(getActivity());
            mView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.FILL_PARENT);
            hsv_cut.addView(mView, vParams);
        }
        //###############################################抛光############################################
        int polishLength = siPolishings.length;
        polishsBtn = new CheckBox[polishLength];
        for (int i = 0; i < polishLength; i++) {
            polishsBtn[i] = new CheckBox(getActivity());
            polishsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            polishsBtn[i].setTextSize(13);
            polishsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            polishsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            polishsBtn[i].setText(siPolishings[i]);
            polishsBtn[i].setGravity(Gravity.CENTER);
            polishsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                    if (isChecked) {
                        polishList.add("" + checkBox.getText());
                    } else {
                        polishList.remove("" + checkBox.getText());
                    }
                }
            });
            LinearLayout.LayoutParams inputParams2;
            inputParams2 = new LinearLayout.LayoutParams(width / 6, height / normalHeight);
            inputParams2.setMargins(left, to, right, buttom);
            hsv_polish.addView(polishsBtn[i], inputParams2);
            //添加分隔线
            View mView = new View(getActivity());
            mView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.FILL_PARENT);
            hsv_polish.addView(mView, vParams);
        }
        //###############################################对称############################################
        int symmetriesLength = siSymmetries.length;
        symmetriessBtn = new CheckBox[symmetriesLength];
        for (int i = 0; i < symmetriesLength; i++) {
            symmetriessBtn[i] = new CheckBox(getActivity());
            symmetriessBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            symmetriessBtn[i].setTextSize(13);
            symmetriessBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            symmetriessBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            symmetriessBtn[i].setText(siSymmetries[i]);
            symmetriessBtn[i].setGravity(Gravity.CENTER);
            symmetriessBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                    if (isChecked) {
                        symmetriesList.add("" + checkBox.getText());
                    } else {
                        symmetriesList.remove("" + checkBox.getText());
                    }
                }
            });
            LinearLayout.LayoutParams inputParams2;
            inputParams2 = new LinearLayout.LayoutParams(width / 6, height / normalHeight);
            inputParams2.setMargins(left, to, right, buttom);
            hsv_Symmetries.addView(symmetriessBtn[i], inputParams2);
            //添加分隔线
            View mView = new View(getActivity());
            mView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.FILL_PARENT);
            hsv_Symmetries.addView(mView, vParams);
        }
        //###############################################荧光############################################
        int fluorescencsLength = siFluorescencs.length;
        fluorescencsBtn = new CheckBox[fluorescencsLength];
        for (int i = 0; i < fluorescencsLength; i++) {
            fluorescencsBtn[i] = new CheckBox(getActivity());
            fluorescencsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            fluorescencsBtn[i].setTextSize(13);
            fluorescencsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            fluorescencsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            fluorescencsBtn[i].setText(siFluorescencs[i]);
            fluorescencsBtn[i].setGravity(Gravity.CENTER);
            fluorescencsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                    if (isChecked) {
                        fluorescencsList.add("" + checkBox.getText());
                    } else {
                        fluorescencsList.remove("" + checkBox.getText());
                    }
                }
            });
            // The seven fluorescence labels get width / 7 each.
            LinearLayout.LayoutParams inputParams2 = new LinearLayout.LayoutParams(width / 7, height / normalHeight);
            inputParams2.setMargins(left, to, right, buttom);
            hsv_Fluorescencs.addView(fluorescencsBtn[i], inputParams2);
            //添加分隔线
            View mView = new View(getActivity());
            mView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.FILL_PARENT);
            hsv_Fluorescencs.addView(mView, vParams);
        }

        /**---------------------快速搜索*/
        //快速搜索
        int cuttingLength = siFastSearchtings.length;
        fast_searchsBtn = new CheckBox[cuttingLength];
        for (int i = 0; i < cuttingLength; i++) {
            fast_searchsBtn[i] = new CheckBox(getActivity());
            fast_searchsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            fast_searchsBtn[i].setTextSize(13);
            fast_searchsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            fast_searchsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            fast_searchsBtn[i].setText(siFastSearchtings[i]);
            fast_searchsBtn[i].setGravity(Gravity.CENTER);
            final int finalI = i;
            fast_searchsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                    if (isChecked) {

                        // CompoundButton does not call a listener again while it is already
                        // broadcasting for the same button, so unticking and reticking this box
                        // here only resets its state, while each other ticked preset's listener
                        // runs its else branch. For example, going from GD+ to VG+: the GD+ branch
                        // unticks EX, VG and GD in cut, polish and symmetry, then the VG+ branch
                        // reticks EX and VG.
                        for (int i = 0; i < fast_searchsBtn.length; i++) {
                            fast_searchsBtn[i].setChecked(false);
                        }
                        fast_searchsBtn[finalI].setChecked(true);

                        // Indexes 0, 1 and 2 of cutsBtn, polishsBtn and symmetriessBtn are EX, VG
                        // and GD in initData's order, and fluorescencsBtn[0] is N. Each setChecked
                        // fires that box's listener, so the preset reaches cutList, polishList,
                        // symmetriesList and fluorescencsList.
                        if (checkBox.getText().equals("3EXN")) {
                            cutsBtn[0].setChecked(true);
                            polishsBtn[0].setChecked(true);
                            symmetriessBtn[0].setChecked(true);
                            fluorescencsBtn[0].setChecked(true);
                        }
                        if (checkBox.getText().equals("3EX")) {
                            cutsBtn[0].setChecked(true);
                            polishsBtn[0].setChecked(true);
                            symmetriessBtn[0].setChecked(true);
                        }
                        if (checkBox.getText().equals("VG+")) {
                            cutsBtn[0].setChecked(true);
                            polishsBtn[0].setChecked(true);
                            symmetriessBtn[0].setChecked(true);
                            cutsBtn[1].setChecked(true);
                            polishsBtn[1].setChecked(true);
                            symmetriessBtn[1].setChecked(true);
                        }
                        if (checkBox.getText().equals("GD+")) {
                            cutsBtn[0].setChecked(true);
                            polishsBtn[0].setChecked(true);
                            symmetriessBtn[0].setChecked(true);
                            cutsBtn[1].setChecked(true);
                            polishsBtn[1].setChecked(true);
                            symmetriessBtn[1].setChecked(true);
                            cutsBtn[2].setChecked(true);
                            polishsBtn[2].setChecked(true);
                            symmetriessBtn[2].setChecked(true);
                        }
                    } else {
                        // Unticking a preset clears the boxes it covers, whatever state they had
                        // before, including ones ticked by hand.
                        if (checkBox.getText().equals("3EXN")) {
                            cutsBtn[0].setChecked(false);
                            polishsBtn[0].setChecked(false);
                            symmetriessBtn[0].setChecked(false);
                            fluorescencsBtn[0].setChecked(false);
                        }
                        if (checkBox.getText().equals("3EX")) {
                            cutsBtn[0].setChecked(false);
                            polishsBtn[0].setChecked(false);
                            symmetriessBtn[0].setChecked(false);
                        }
                        if (checkBox.getText().equals("VG+")) {
                            cutsBtn[0].setChecked(false);
                            polishsBtn[0].setChecked(false);
                            symmetriessBtn[0].setChecked(false);
                            cutsBtn[1].setChecked(false);
                            polishsBtn[1].setChecked(false);
                            symmetriessBtn[1].setChecked(false);
                        }
                        if (checkBox.getText().equals("GD+")) {
                            cutsBtn[0].setChecked(false);
                            polishsBtn[0].setChecked(false);
                            symmetriessBtn[0].setChecked(false);
                            cutsBtn[1].setChecked(false);
                            polishsBtn[1].setChecked(false);
                            symmetriessBtn[1].setChecked(false);
                            cutsBtn[2].setChecked(false);
                            polishsBtn[2].setChecked(false);
                            symmetriessBtn[2].setChecked(false);
                        }
                    }
                }
            });
            // The four presets share the row at width / 4 each.
            LinearLayout.LayoutParams inputParams2 = new LinearLayout.LayoutParams(width / 4, height / normalHeight);
            inputParams2.setMargins(left, to, right, buttom);
            hsv_fast_search.addView(fast_searchsBtn[i], inputParams2);
            //添加分隔线
            View mView = new View(getActivity());
            mView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.FILL_PARENT);
            hsv_fast_search.addView(mView, vParams);
        }

        //证书类型
        int certificateLength = siCertificates.length;
        certBtn = new CheckBox[certificateLength];
        for (int i = 0; i < certificateLength; i++) {
            certBtn[i] = new CheckBox(getActivity());
            certBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            certBtn[i].setTextSize(13);
            certBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            certBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            certBtn[i].setText(siCertificates[i]);
            certBtn[i].setGravity(Gravity.CENTER);
            certBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                    if (isChecked) {
                        // The stored value is the mapped code, e.g. ticking "IGI" adds "igi".
                        certificatesList.add(certTypeMap.get("" + checkBox.getText()));
                    } else {
                        certificatesList.remove(certTypeMap.get("" + checkBox.getText()));
                    }
                }
            });
            LinearLayout.LayoutParams inputParams2 = new LinearLayout.LayoutParams(width / 6, height / normalHeight);
            hsv_Certificates.addView(certBtn[i], inputParams2);
            inputParams2.setMargins(left, to, right, buttom);
            //添加分隔线
            View mView = new View(getActivity());
            mView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.FILL_PARENT);
            hsv_Certificates.addView(mView, vParams);
        }

        /**********************************白钻****************************************************/
        //色相
        int hueLength = siHues.length;
        final CheckBox[] hues = new CheckBox[hueLength];
        for (int i = 0; i < hueLength; i++) {
            hues[i] = new CheckBox(getActivity());
            hues[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            hues[i].setTextSize(13);
            hues[i].setBackgroundResource(R.drawable.cbtn_bg);
            hues[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            hues[i].setText(siHues[i]);
            hues[i].setGravity(Gravity.CENTER);
            hues[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                    if (isChecked) {
                        // hueList collects the mapped code, e.g. ticking the none label adds
                        // "none".
                        hueList.add(huemilkyMap.get("" + checkBox.getText()));
                    } else {
                        hueList.remove(huemilkyMap.get("" + checkBox.getText()));
                    }
                }
            });
            LinearLayout.LayoutParams inputParams2 = new LinearLayout.LayoutParams(width / 3, height / normalHeight);
            inputParams2.setMargins(left, to, right, buttom);
            hsv_hue.addView(hues[i], inputParams2);

            //添加分隔线
            View mView = new View(getActivity());
            mView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.FILL_PARENT);
            hsv_hue.addView(mView, vParams);
        }

        //产地
        final int place_Length = siPlaces.length;
        CheckBox[] places = new CheckBox[place_Length];
        for (int i = 0; i < place_Length; i++) {
            places[i] = new CheckBox(getActivity());
            places[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            places[i].setTextSize(13);
            places[i].setBackgroundResource(R.drawable.cbtn_bg);
            places[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            places[i].setText(siPlaces[i]);
            places[i].setGravity(Gravity.CENTER);
            places[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                    if (isChecked) {
                        placeList.add(placeMap.get("" + checkBox.getText()));
                    } else {
                        placeList.remove(placeMap.get("" + checkBox.getText()));
                    }
                }
            });
            LinearLayout.LayoutParams inputParams2;
            // Place cells have a fixed 60 dp width from SizeUtils instead of a share of the screen
            // width.
            inputParams2 = new LinearLayout.LayoutParams(SizeUtils.dp2px(60), (height + 50) / normalHeight);
            inputParams2.setMargins(left, to, right, buttom);
            hsv_place.addView(places[i], inputParams2);
            //添加分隔线
            View mView = new View(getActivity());
            mView.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.FILL_PARENT);
            hsv_place.addView(mView, vParams);
        }

        // When the "stocks_filters_supplier" preference is false, both supplier views are hidden
        // and no picker is offered.
        if (SharePrefsUtil.getInstance().getBoolean("stocks_filters_supplier")) {
            mTv_supplier.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current text is passed along with GOODS_TYPE; onEventMainThread writes a
                    // returned supplier into mTv_supplier when a DataEvent carries that same goods
                    // type.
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

        /******************************************重置******************************************************/
        white_reset_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rows are cleared first; the clear() calls further down then catch shapeList,
                // which has no CheckBoxes, and weightList, which only searchGoods fills.
                checkBox(hsv_polish);
                checkBox(hsv_Symmetries);
                checkBox(hsv_Fluorescencs);
                checkBox(hsv_Certificates);

                checkBox(hsv_hue);
                checkBox(hsv_place);
                checkBox(hsv_shape);
                checkBox(hsv_weight);
                checkBox(hsv_color);
                checkBox(hsv_clarity);
                checkBox(hsv_cut);
                checkBox(hsv_fast_search);
                checkBox(hsv_price);
                checkBox(hsv_mix_weight);
                // Set after the weight row is cleared, because clearing writes defaults only when
                // a ticked box fires, and typed values need overwriting too.
                et_size_big.setText("5.50");
                et_size_small.setText("0.30");
                mEd_certNo.setText("");
                mEd_stockID.setText("");
                mTv_supplier.setText("");
                mEdSupplier.setText("");
                shapeCountA = 0;
                shapeCountB = 0;
                shapeCountC = 0;
                shapeCountD = 0;
                shapeCountE = 0;
                shapeCountF = 0;
                shapeCountG = 0;
                shapeCountH = 0;
                shapeCountI = 0;
                shapeCountJ = 0;
                shapeCountK = 0;
                // The ints were copied into shapeClicks when the array was built, so zeroing
                // shapeCountA to shapeCountK alone would not change it. Rebuilding the array is
                // what returns every shape's count to zero. shapeCountL and shapeCountM are never
                // changed and stay 0.
                shapeClicks = new int[]{shapeCountA, shapeCountB, shapeCountC, shapeCountD, shapeCountE, shapeCountF,
                        shapeCountG, shapeCountH, shapeCountI, shapeCountJ, shapeCountK, shapeCountL, shapeCountM};
                // The images go back to the unselected drawables to match the zeroed counts.
                for (int i = 0; i < shapeStrs.length; i++) {
                    shapesBtn[i].setImageResource(pics_a[i]);
                }
                shapeList.clear();
                weightList.clear();
                colorList.clear();
                clarityList.clear();
                cutList.clear();
                polishList.clear();
                symmetriesList.clear();
                fluorescencsList.clear();
                certificatesList.clear();

                milkyList.clear();
                hueList.clear();
                placeList.clear();
                priceList.clear();
                // The in-stock box is outside the cleared rows, so it is unticked here.
                mCb_inStock.setChecked(false);
            }
        });
        /******************************************搜索******************************************************/
        white_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visitors get a prompt that offers login, but the negative button still runs the
                // search.
                if (AppUtils.isVisitor(getContext())) {
                    AlertDialog dialog = new AlertDialog(getActivity());
                    dialog.builder();
                    dialog.setTitle(getString(R.string.prompt));
                    dialog.setMsg(getString(R.string.loginTips));
                    dialog.setPositiveButton(getString(R.string.login), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), MyLoginActivity.class);
                            intent.putExtra("tag", "cancel");
                            getActivity().startActivity(intent);
                        }
                    }).setNegativeButton(getString(R.string.visitorLogin), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            searchGoods();
                        }
                    }).show();
                } else {
                    searchGoods();
                }

            }
        });

        // Reads the map under the same "RequestMap" key that searchGoods writes, so a screen
        // launched with an earlier request starts with those filters restored. The cast is
        // unchecked.
        Map<String, Object> requestMap = (Map<String, Object>) getActivity().getIntent().getSerializableExtra("RequestMap");
        mIsMaxWeight = getActivity().getIntent().getBooleanExtra("isMaxWeight", true);
        // A missing "inStock" key leaves the box as it is.
        if (null != requestMap && null != requestMap.get("inStock")) {
            boolean isInStock = (boolean) requestMap.get("inStock");
            if (isInStock) {
                mCb_inStock.setChecked(true);
            }
        }
        LogUtils.e(TAG, "接受参数");
        // resetOptions runs last because it indexes weightBtn, certBtn, shapesBtn and the other
        // arrays built above; it unticks in-stock first and then sets it again from the same map.
        if (null != requestMap) {
            LogUtils.e(TAG, "接受参数:" + requestMap.size());
            resetOptions(requestMap);
        }
        return view;
    }

    /**
     * Rebuilds the range from every ticked weight box: it takes column 3 ranges when cb_weight is
     * checked and column 0 otherwise, splits each at the hyphen and shows the smallest and largest
     * bound. For example, "0.30-0.39" and "1.00-1.49" give 0.3 and 1.49, because ""+double drops
     * trailing zeros.
     */
    private void setWeightText(List<String> minWeightStrList, List<String> maxWeightStrList) {
        mixWeightStrList.clear();

        if (cb_weight.isChecked()) {
            for (int i = 0; i < maxWeightStrList.size(); i++) {
                // Each entry must be two numbers joined by one hyphen; otherwise split[1] or
                // parseDouble throws, and the listener that called this method fails.
                String[] split = maxWeightStrList.get(i).split("\\-");
                double min = Double.parseDouble(split[0]);
                double max = Double.parseDouble(split[1]);
                mixWeightStrList.add(min);
                mixWeightStrList.add(max);
            }
        } else {
            for (int i = 0; i < minWeightStrList.size(); i++) {
                String[] split = minWeightStrList.get(i).split("\\-");
                double min = Double.parseDouble(split[0]);
                double max = Double.parseDouble(split[1]);
                mixWeightStrList.add(min);
                mixWeightStrList.add(max);
            }
        }

        // With no boxes ticked, the fields go back to 0.30 and 5.50, the same defaults the reset
        // button writes.
        if (mixWeightStrList.size() > 0) {
            et_size_small.setText("" + Collections.min(mixWeightStrList));
            et_size_big.setText("" + Collections.max(mixWeightStrList));
        } else {
            et_size_small.setText("0.30");
            et_size_big.setText("5.50");
        }
    }

    /**
     * Builds the request from the current state and starts the result screen; it returns early
     * with a toast when the weight range is incomplete or inverted.
     */
    private void searchGoods() {

        Map<String, Object> requestMap = new HashMap<>();
        // The token is read on every search, and an empty string is sent when none is stored.
        token = pwsp.getString("TOKEN", "");
        requestMap.put("token", token);
        String supplier = mEdSupplier.getText().toString();
        String certNo = mEd_certNo.getText().toString();
        String stockID = mEd_stockID.getText().toString();
        if (!TextUtils.isEmpty(supplier)) {
            requestMap.put("shortName", supplier);
        }
        // A certificate number replaces the shape filter: with CertNo set, no "Shape" key is sent;
        // otherwise Shape defaults to ["1"] when no shape is picked. The other filters are still
        // added in both cases.
        if (!TextUtils.isEmpty(certNo)) {
            requestMap.put("CertNo", certNo);
        } else {
            if (shapeList.size() > 0) {
                requestMap.put("Shape", shapeList);
                mSelectedOptionsList.put("Shape", shapeList);
            } else {
                // A separate list, so the default doesn't become part of shapeList and isn't shown
                // as selected.
                List<String> defaultShape = new ArrayList<>(Collections.singletonList("1"));
                requestMap.put("Shape", defaultShape);
                mSelectedOptionsList.put("Shape", defaultShape);
            }
        }
        if (!TextUtils.isEmpty(stockID)) {
            requestMap.put("SN", stockID);
        }
        if (cutList.size() > 0) {
            requestMap.put("Cut", cutList);
            mSelectedOptionsList.put("Cut", cutList);
        }
        // The result screen gets labels in SelectedOptionsList, while the numeric range sent as
        // "weight" comes from the edit texts.
        if (curentSelcetWeightList.size() > 0) {
            mSelectedOptionsList.put("Weight", curentSelcetWeightList);
        }
        // 获取自定义的重量
        String edTo = et_size_big.getText().toString().trim();
        String edfrom = et_size_small.getText().toString().trim();
        // Both bounds are compared as floats. When valid they are sent in from, to order; a to
        // value below from aborts the search with a toast. Text that is not a number is logged,
        // and the search goes on with no weight range.
        weightList.clear();
        try {
            if (edTo.length() > 0 && edfrom.length() > 0) {
                if (Float.valueOf(edTo) < Float.valueOf(edfrom)) {
                    Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
                    return;
                }
                // For example, a from value of "0.30" and a to value of "5.50" become ["0.30",
                // "5.50"], kept as the trimmed strings typed rather than the parsed floats.
                weightList.clear();
                weightList.add(edfrom);
                weightList.add(edTo);
            }
        } catch (Exception e) {
            LogUtils.d("重量转换异常", e.toString());
        }

        // Exactly one blank bound aborts with the same toast; with both bounds blank, no weight
        // range is sent.
        if (edTo.length() == 0 && edfrom.length() > 0) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
            return;
        }
        if (edfrom.length() == 0 && edTo.length() > 0) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
            return;
        }
        if (weightList.size() > 0) {
            requestMap.put("weight", weightList);
        }
        // The field is reused across searches, so it is emptied first.
        mBetweenMap.clear();
        if (priceList.size() > 0) {
            List<List<String>> list = new ArrayList<>();
            for (int i = 0; i < priceList.size(); i++) {
                // Each price range is split and converted: with a rate of 6.5, "1000-2000" becomes
                // ["153.846", "307.692"]. When mCurrentRate is 0, the pair is added empty.
                String[] split = priceList.get(i).split("\\-");
                List<String> l = new ArrayList<>();
                double min = Double.parseDouble(split[0]);
                double max = Double.parseDouble(split[1]);
                if (mCurrentRate != 0) {
                    l.add("" + mDecimalFormat.format(min / mCurrentRate));
                    l.add("" + mDecimalFormat.format(max / mCurrentRate));
                }
                list.add(l);
            }
            mBetweenMap.put("OriginUSDPerGrain", list);
        }
        if (mBetweenMap.size() > 0) {
            requestMap.put("between", mBetweenMap);
        }
        if (colorList.size() > 0) {
            requestMap.put("Color", colorList);
            mSelectedOptionsList.put("Color", colorList);
        }
        // IsFancy "0" is put on every search that gets past the weight checks.
        requestMap.put("IsFancy", "0");
        if (clarityList.size() > 0) {
            requestMap.put("Clarity", clarityList);
            mSelectedOptionsList.put("Clarity", clarityList);
        }
        // Polish and Symmetry go into the request only and are not recorded in
        // mSelectedOptionsList, unlike Cut, Color, Clarity and Fluorescence.
        if (polishList.size() > 0) {
            requestMap.put("Polish", polishList);
        }
        if (symmetriesList.size() > 0) {
            requestMap.put("Symmetry", symmetriesList);
        }
        if (fluorescencsList.size() > 0) {
            requestMap.put("Fluorescence", fluorescencsList);
            mSelectedOptionsList.put("Fluorescence", fluorescencsList);
        }
        if (mCb_inStock.isChecked()) {
            requestMap.put("inStock", true);
        }
        // Place, Hue, Milky and CertType go in a nested map under "alias" rather than at the top
        // level.
        Map<String, Object> map = new HashMap<>();
        if (placeList.size() > 0) {
            map.put("Place", placeList);
        }

        if (hueList.size() > 0) {
            map.put("Hue", hueList);
        }
        /*************milky和hue都使用hue代替*********************/

        if (hueList.size() > 0) {
            map.put("Milky", hueList);
        }

        if (certificatesList.size() > 0) {
            map.put("CertType", certificatesList);
            mSelectedOptionsList.put("CertType", certificatesList);
        }


        if (map.size() > 0) {
            requestMap.put("alias", map);//添加别名参数
        }
        if (mCb_inStock.isChecked()) {
            requestMap.put("inStock", true);
        }

        // is_in_stock is put only when the box is ticked.
        Intent intent = new Intent(getActivity(), NewSearchResultActivity.class);
        intent.putExtra("is_maxWeight", mIsMaxWeight);
        if (mCb_inStock.isChecked()) {
            intent.putExtra("is_in_stock", true);
        }
        // OnShelves and IsLabGrown are fixed at "1" for this screen.
        requestMap.put("OnShelves", "1");
        requestMap.put("IsLabGrown", "1");
        intent.putExtra("url", url);
        intent.putExtra("SearchType", "pyWhite");
        // Map itself isn't Serializable, so the cast selects the Serializable overload of
        // putExtra; the HashMap and ArrayList values can be serialized.
        intent.putExtra("RequestMap", (Serializable) requestMap);
        intent.putExtra("SelectedOptionsList", (Serializable) mSelectedOptionsList);
        startActivity(intent);
    }

    /**
     * Unchecks only direct CheckBox children. Separator Views and the shape ImageViews are left
     * alone, which is why shapes are reset separately through shapeClicks and pics_a. Each uncheck
     * fires that box's listener, so the matching selection list shrinks as a side effect.
     */
    public void checkBox(LinearLayout linearLayout) {
        //重置
        int childCount = linearLayout.getChildCount();
        // childCount is read once; unticking doesn't add or remove children, so the indexes stay
        // valid throughout.
        for (int i = 0; i < childCount; i++) {
            View childAt = linearLayout.getChildAt(i);
            if (childAt instanceof CheckBox) {
                CheckBox layout = (CheckBox) childAt;
                layout.setChecked(false);
            }
        }
    }

    /**
     * Label arrays for every row. The order of siCuttings, siPolishings and siSymmetries matters
     * because the fast-search presets address boxes by index.
     */
    private void initData() {
        shapeStrs = new String[]{"圆形", "椭圆形", "垫形", "梨形", "心形", "马眼形", "公主方", "祖母绿", "祖母绿2", "雷迪恩", "雷迪恩2", "三角形", "其它"};
        weightStrs = new String[]{"0.30", "0.40", "0.50", "0.60", "0.70", "0.80", "1.00", "1.50", "2.00", "3.00", "4.00", "5.00"};
        colorStrs = new String[]{"D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O-P", "Q-R", "S-T", "U-V", "W-X", "Y-Z", "NN"};
        clarityStrs = new String[]{"FL", "IF", "VVS1", "VVS2", "VS1", "VS2", "SI1", "SI2", "SI3", "I1", "I2", "I3", "NN"};
        siCuttings = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        siFastSearchtings = new String[]{"3EXN", "3EX", "VG+", "GD+"};
        siPolishings = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        siSymmetries = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        siFluorescencs = new String[]{"N", "VSL", "F", "M", "S", "VS", "NN"};
        // Others comes from a string resource, so it matches the certTypeMap key and the label
        // that resetOptions maps "other" back to.
        siCertificates = new String[]{"GIA", "IGI", "HRD", "EGL", "NGTC", getString(R.string.Others), "NN"};
        milkies = new String[]{getString(R.string.none), getString(R.string.light), getString(R.string.Others)};
        siHues = new String[]{getString(R.string.none), getString(R.string.light), getString(R.string.Others)};
        siPlaces = new String[]{getString(R.string.mainland), getString(R.string.HK), getString(R.string.IND), getString(R.string.USA), getString(R.string.BEL)
                , getString(R.string.ISR), getString(R.string.Thailand), getString(R.string.UAE), getString(R.string.Others)};

        certTypeMap = new HashMap<>();
        certTypeMap.put("GIA", "gia");
        certTypeMap.put("IGI", "igi");
        certTypeMap.put("HRD", "hrd");
        certTypeMap.put("EGL", "egl");
        certTypeMap.put("NGTC", "ngtc");
        certTypeMap.put(getString(R.string.Others), "other");
        certTypeMap.put("NN", "nn");
    }

    /**
     * EventBus calls this on the main thread for each posted DataEvent while the fragment is
     * registered. A GOODS_TYPE event sets the supplier text; a type-12 event carries an options
     * map and a weight mode and restores the form from them.
     */
    public void onEventMainThread(DataEvent event) {
        int type = event.getGoodsType();
        if (type == GOODS_TYPE) {
            String supplier = event.getStr();
            // An empty or null supplier clears the field.
            if (!TextUtils.isEmpty(supplier)) {
                mTv_supplier.setText(supplier);
            } else {
                mTv_supplier.setText("");
            }
        }
        if (type == 12) {
            Map<String, Object> map = event.getOptionsList();
            // Ticking here is followed by resetOptions, which clears in-stock and sets it again
            // from the same map.
            if (null != map && null != map.get("inStock")) {
                boolean isInStock = (boolean) map.get("inStock");
                if (isInStock) {
                    mCb_inStock.setChecked(true);
                }
            }
            mIsMaxWeight = event.isMaxWeight;
            LogUtils.e(TAG, "接受参数");

            if (null != map) {
                resetOptions(map);
            }
            // setChecked fires cb_weight's listener only when the state changes, and that listener
            // then recomputes the range; the explicit colours below cover the case where the state
            // was already right and no listener ran.
            cb_weight.setChecked(!mIsMaxWeight);
            if (mIsMaxWeight) {
                cb_weight.setTextColor(Color.parseColor("#780000"));
            } else {
                cb_weight.setTextColor(Color.parseColor("#37a963"));
            }
        }
    }

    /**
     * 重置选项的状态
     *
     * @param map
     */
    private void resetOptions(Map<String, Object> map) {
        // Starts from a cleared form so that only the incoming picks remain; every
        // setChecked(true) below fires its listener, which refills the matching list. The reverse
        // certificate map turns incoming codes back into labels, e.g. "igi" to "IGI".
        clearOptionsStatus();
        Map<String, String> certTypeMap = new HashMap<>();
        certTypeMap.put("gia", "GIA");
        certTypeMap.put("igi", "IGI");
        certTypeMap.put("hrd", "HRD");
        certTypeMap.put("egl", "EGL");
        certTypeMap.put("ngtc", "NGTC");
        certTypeMap.put("other", getString(R.string.Others));
        certTypeMap.put("nn", "NN");

        // A missing key unboxes null and throws NullPointerException, and a non-Boolean value
        // throws ClassCastException; both are swallowed, and the box stays unticked from
        // clearOptionsStatus.
        try {
            boolean isInStock = (boolean) map.get("inStock");
            mCb_inStock.setChecked(isInStock);
        } catch (Exception e) {

        }
        // The casts are unchecked: a value that isn't a List throws ClassCastException here, while
        // a missing key gives null and that category is skipped.
        List<String> weights = (List<String>) map.get("Weight");

        List<String> shapes = (List<String>) map.get("Shape");
        List<String> colors = (List<String>) map.get("Color");
        List<String> clarities = (List<String>) map.get("Clarity");
        List<String> cuts = (List<String>) map.get("Cut");
        List<String> polishes = (List<String>) map.get("Polish");
        List<String> symmetries = (List<String>) map.get("Symmetry");
        List<String> fluorescenes = (List<String>) map.get("Fluorescence");
        Map<String, List<String>> aliasMap = (Map<String, List<String>>) map.get("alias");


        // Matches incoming labels against box text; ticking fires the weight listener, so the min
        // and max lists and the edit texts are rebuilt too.
        if (null != weights) {
            for (int i = 0; i < weightBtn.length; i++) {
                for (int j = 0; j < weights.size(); j++) {
                    if (weightBtn[i].getText().toString().equals(weights.get(j))) {
                        weightBtn[i].setChecked(true);
                    }
                }
            }
        }
        if (null != aliasMap) {
            List<String> certifications = aliasMap.get("CertType");
            if (null != certifications) {

                for (int i = 0; i < certBtn.length; i++) {
                    for (int j = 0; j < certifications.size(); j++) {
                        // Incoming codes are mapped to labels before comparing; a code without an
                        // entry maps to null and never matches.
                        if (certBtn[i].getText().toString().equals(certTypeMap.get(certifications.get(j)))) {
                            certBtn[i].setChecked(true);
                        }
                    }
                }
            }
        }


        if (null != shapes) {

            // Shapes have no checked state, so the image, shapeList and click count are set by
            // hand; a count of 1 makes the next tap even, which deselects the shape.
            for (int i = 0; i < shapesBtn.length; i++) {
                for (int j = 0; j < shapes.size(); j++) {
                    LogUtils.e(TAG, "key:" + shapesBtn[i].getTag().toString() + "---value:" + shapes.get(j));
                    if (shapesBtn[i].getTag().toString().equals(shapes.get(j))) {
                        shapesBtn[i].setImageResource(pics_b[i]);
                        shapeList.add(shapes.get(j));
                        shapeClicks[i] = 1;
                        LogUtils.e(TAG, "key:" + shapesBtn[i].getTag().toString() + "---value:" + shapes.get(j));
                    }
                }
            }
        }
        if (null != colors) {

            for (int i = 0; i < colorsBtn.length; i++) {
                for (int j = 0; j < colors.size(); j++) {
                    if (colorsBtn[i].getText().toString().equals(colors.get(j))) {
                        colorsBtn[i].setChecked(true);
                    }
                }
            }
        }

        if (null != clarities) {

            for (int i = 0; i < clarityBtn.length; i++) {
                for (int j = 0; j < clarities.size(); j++) {
                    if (clarityBtn[i].getText().toString().equals(clarities.get(j))) {
                        clarityBtn[i].setChecked(true);
                    }
                }
            }
        }

        if (null != cuts) {

            for (int i = 0; i < cutsBtn.length; i++) {
                for (int j = 0; j < cuts.size(); j++) {
                    if (cutsBtn[i].getText().toString().equals(cuts.get(j))) {
                        cutsBtn[i].setChecked(true);
                    }
                }
            }
        }

        // The nested loops compare every box with every incoming value, so the order of the
        // incoming list doesn't matter.
        if (null != symmetries) {
            for (int i = 0; i < symmetriessBtn.length; i++) {
                for (int j = 0; j < symmetries.size(); j++) {
                    if (symmetriessBtn[i].getText().toString().equals(symmetries.get(j))) {
                        symmetriessBtn[i].setChecked(true);
                    }
                }
            }
        }

        if (null != polishes) {
            for (int i = 0; i < polishsBtn.length; i++) {
                for (int j = 0; j < polishes.size(); j++) {
                    if (polishsBtn[i].getText().toString().equals(polishes.get(j))) {
                        polishsBtn[i].setChecked(true);
                    }
                }
            }
        }

        if (null != fluorescenes) {

            for (int i = 0; i < fluorescencsBtn.length; i++) {
                for (int j = 0; j < fluorescenes.size(); j++) {
                    if (fluorescencsBtn[i].getText().toString().equals(fluorescenes.get(j))) {
                        fluorescencsBtn[i].setChecked(true);
                    }
                }
            }
        }


    }

    /**
     * 清空所有选项的状态
     */
    private void clearOptionsStatus() {
        // Covers the same rows as the reset button except hue, place and price, and doesn't set
        // the weight fields or text inputs directly; unticking weight boxes still rewrites the
        // weight fields through setWeightText when some were ticked.
        checkBox(hsv_polish);
        checkBox(hsv_Symmetries);
        checkBox(hsv_Fluorescencs);
        checkBox(hsv_Certificates);
        checkBox(hsv_shape);
        checkBox(hsv_color);
        checkBox(hsv_clarity);
        checkBox(hsv_cut);
        checkBox(hsv_fast_search);
        checkBox(hsv_mix_weight);
        shapeCountA = 0;
        shapeCountB = 0;
        shapeCountC = 0;
        shapeCountD = 0;
        shapeCountE = 0;
        shapeCountF = 0;
        shapeCountG = 0;
        shapeCountH = 0;
        shapeCountI = 0;
        shapeCountJ = 0;
        shapeCountK = 0;
        // Rebuilt for the same reason as in the reset handler; with the counts zeroed, each
        // shape's next tap selects it.
        shapeClicks = new int[]{shapeCountA, shapeCountB, shapeCountC, shapeCountD, shapeCountE, shapeCountF,
                shapeCountG, shapeCountH, shapeCountI, shapeCountJ, shapeCountK, shapeCountL, shapeCountM};
        for (int i = 0; i < shapeStrs.length; i++) {
            shapesBtn[i].setImageResource(pics_a[i]);
        }
        // shapeList needs this clear; most of the others have already been emptied by the
        // listeners fired above.
        shapeList.clear();
        colorList.clear();
        clarityList.clear();
        cutList.clear();
        polishList.clear();
        symmetriesList.clear();
        fluorescencsList.clear();
        certificatesList.clear();

        // resetOptions sets it again from its map afterwards.
        mCb_inStock.setChecked(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isForeground is true between onResume and onPause.
        isForeground = true;
        LogUtils.e(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
        LogUtils.e(TAG, "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in init; until this point, DataEvents can still arrive while
        // the cached view is detached.
        EventBus.getDefault().unregister(this);
    }

    private void resetWeightOptions(List<String> list) {
    }
}
