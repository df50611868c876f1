/*
 * Builds a white-diamond stock search form from code-created rows of toggle buttons, collects each
 * row's picks into per-criterion lists, and on search packs them into a request map handed to a
 * results screen. onCreateView reads login details from shared preferences, then builds the view
 * once through init. init calls initData before any row is built, because every row loop sizes
 * itself from the label arrays it fills. Check listeners keep the lists in step with the buttons,
 * and the weight rows also rewrite the two size fields. The reset button unchecks every row and
 * empties the lists; the search button checks login, validates the weight range and launches the
 * results activity.
 */
package com.pritania.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.pritania.app.R;
import com.pritania.app.config.Constants;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.products.stocks.StocksSearchUtil;
import com.pritania.app.products.web_gems.activity.GoodsSearchResultActivity;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.view.AlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 白钻
 */
public class WhiteDiamondFragment_2 extends Fragment {

    /**
     * Root view built once by init and reused by later onCreateView calls, so the rows and their
     * selections survive the fragment's view being recreated.
     */
    private View view;
    private static final String TAG = WhiteDiamondFragment.class.getSimpleName();
    /**
     * Shape toggles, one ImageView per entry of shapeStrs; the reset handler swaps each back to
     * its unselected image.
     */
    private ImageView[] shapesBtn;
    private String[] shapeStrs;
    private String[] weightStrs;
    private String[] colorStrs;
    private String[] clarityStrs;
    /**
     * Holds only the mixed-weight checkboxes: the plain weight row in init builds a local array of
     * the same name that shadows this field.
     */
    private CheckBox[] weightBtn;
    /**
     * Min and max carat fields; the weight rows, the mixed-weight rows and setWeightText write
     * into them, and the search handler reads them back as the weight range.
     */
    public EditText et_size_small, et_size_big;
    /**
     * Parity of the last tapped shape's click count: 1 means that shape became selected, 0 that it
     * was cleared.
     */
    private int shapeSelected = 0;
    /**
     * Seeds for shapeClickCounts; the click handler increments the array entries, not these int
     * fields, so the fields stay 0 and rebuilding the array from them in reset yields all zeros.
     */
    private int shapeClicks0 = 0, shapeClicks1 = 0, shapeClicks2 = 0, shapeClicks3 = 0, shapeClicks4 = 0, shapeClicks5 = 0, shapeClicks6 = 0, shapeClicks7 = 0, shapeClicks8 = 0, shapeClicks9 = 0, shapeClicks10 = 0, shapeClicks11 = 0, shapeClicks12 = 0;
    /**
     * Per-shape tap counter indexed like shapeStrs; an odd count means selected. Example: tapping
     * the first shape twice takes its count to 1 and then 2, so it is selected and then cleared.
     */
    private int[] shapeClickCounts = {shapeClicks0, shapeClicks1, shapeClicks2, shapeClicks3, shapeClicks4, shapeClicks5, shapeClicks6, shapeClicks7, shapeClicks8, shapeClicks9, shapeClicks10, shapeClicks11, shapeClicks12};
    /**
     * Divisor of the screen height for row heights. Example: a 1920-pixel-high screen gives 1920 /
     * 23 = 83 pixels for short rows and (1920 + 50) / 23 = 85 for tall ones.
     */
    private int normalHeight = 23;
    private int normalWidth = 7;
    /**
     * Row containers the generated buttons are added to; checkBox walks their direct children when
     * resetting.
     */
    public LinearLayout hsv_shape, hsv_weight, hsv_color, hsv_clarity, hsv_cut, hsv_polish, hsv_Symmetries,
            hsv_Fluorescencs, hsv_Certificates, hsv_hue, hsv_place, hsv_price;
    /**
     * Margins applied to every generated button; all four are set to 0 and never reassigned in
     * this class.
     */
    private int left = 0;
    private int right = 0;
    private int topMargin = 0;
    private int buttom = 0;
    /**
     * Selected shape codes as strings, taken from shape_int in init; the search sends it as Shape
     * and also checks it to decide whether Cut is sent.
     */
    List<String> shapeList;
    /**
     * Raw list of Float weights picked in the plain weight row, kept in ascending order after each
     * change so index 0 is the lightest and the last index the heaviest.
     */
    List myWeight;
    /**
     * Two-element [min, max] weight range as strings, or empty; rewritten by the weight row and
     * replaced by the typed values on search.
     */
    List<String> weightList;
    List<String> colorList;
    List<String> clarityList;
    List<String> cutList;
    List<String> polishList;
    List<String> symmetriesList;
    List<String> fluorescencsList;
    List<String> certificatesList;
    List<String> milkyList;
    List<String> hueList;
    List<String> placeList;
    List<String> priceList;
    private String password;
    private String username;
    private int mode;
    private Button white_search_btn, white_reset_btn;

    private String url = Constants.getLanguage() + "stocks/filters/";
    public ScrollView white_search_scrollView;
    /**
     * Maps each localized origin label to the code placed in placeList; every label in siPlaces
     * has a key here, so a place button never looks up a missing key.
     */
    private HashMap<String, String> placeMap;
    /**
     * Maps the hue labels to codes for hueList; its keys are the same resource strings used to
     * build siHues.
     */
    private HashMap<String, String> huemilkyMap;
    private LayoutInflater inflater;
    private ViewGroup container;
    /**
     * Preferences file holding login details; the search handler reads the access value and login
     * flags from it again at click time.
     */
    private SharedPreferences pwsp;
    private CheckBox mCb_inStock;
    private int height;
    private int width;
    /**
     * Range strings from column 0 of each checked mixed-weight entry; setWeightText reads these
     * while cb_weight is unchecked.
     */
    List<String> minWeightStrList = new ArrayList<>();
    /**
     * Range strings from column 3 of each checked mixed-weight entry, used instead of column 0
     * while cb_weight is checked.
     */
    List<String> maxWeightStrList = new ArrayList<>();
    List<String> curentSelcetWeightList = new ArrayList<>();//当前选中重量
    /**
     * Cleared at the start of every setWeightText call, so its min and max reflect only the ranges
     * checked at that moment.
     */
    List<Double> mixWeightStrList = new ArrayList<>();//最小最大重量放到该集合中
    private String supplier;
    private EditText mEdSupplier;
    private EditText mEd_certNo;
    private EditText mEd_stockId;
    private CheckBox cb_weight;
    private LinearLayout hsv_mix_weight;
    /**
     * Maps certificate labels to lowercase codes for certificatesList; filled in initData, so it
     * exists before any certificate button can be tapped.
     */
    private Map<String, String> certTypeMap;
    private String[] siHues;
    private String[] siCertificates;
    private String[] milkies;
    private String[] siCuttings;
    private String[] siPolishings;
    private String[] siSymmetries;
    private String[] siFluorescencs;
    private String[] siPlaces;
    /**
     * Range filters sent as between; it is a field, so entries survive from one search to the
     * next, which is why the price key is removed when no price is chosen.
     */
    Map<String, Object> mBetweenMap = new HashMap<>();

    public WhiteDiamondFragment_2() {
    }

    /**
     * Only defers to the superclass; all setup happens in onCreateView and init.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        // Preference reads are wrapped so a failure is only logged and the form is still built,
        // with the fields left at their earlier or default values.
        try {
            pwsp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            username = pwsp.getString("USER_NAME", "");
            password = pwsp.getString("PASSWORD", "");
            mode = pwsp.getInt("MODE", 0);
            LogUtils.e("e", "个人信息:" + username);
        } catch (Exception e) {
            LogUtils.e("e", "错误信息:" + e.toString());
        }

        LogUtils.e("e", "白钻:库存管理");

        // Build once: later calls reuse the same view, keeping every check state and selection
        // list intact.
        if (view == null) {
            view = init(inflater, container, savedInstanceState);
        }

        // A View can have only one parent, so the cached view is removed from the container it was
        // attached to last time before the framework attaches it again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * Gives callers the same EditText this fragment writes weight ranges into; it is null until
     * init has run.
     */
    public EditText getSizeSmall() {
        return et_size_small;
    }

    public EditText getSizeBig() {
        return et_size_big;
    }


    /**
     * Inflates the layout and builds every filter row in code: shapes, price, mixed weight,
     * weight, color, clarity, cut, polish, symmetry, fluorescence, certificate, hue and place,
     * then wires the reset and search buttons. Every button size is derived from the screen size
     * measured at the start.
     */
    public View init(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.whitedrill, container, false);
        et_size_small = (EditText) view.findViewById(R.id.et_small);
        et_size_big = (EditText) view.findViewById(R.id.et_big);
        // Screen metrics are read before any row is built because every button's width and height
        // is a fraction of them.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        //获取屏幕宽高
        width = dm.widthPixels;
        // Reserves 60 pixels of horizontal padding; e.g. 1080 becomes 1020, so a two-fifteenths
        // button is 1020 * 2 / 15 = 136 pixels wide.
        width = width - 60;
        height = dm.heightPixels;
        //获取数据
        initData();
        white_reset_btn = (Button) view.findViewById(R.id.white_reset_btn);
        white_search_btn = (Button) view.findViewById(R.id.white_search_btn);
        mCb_inStock = (CheckBox) view.findViewById(R.id.cb_inStock);
        white_search_scrollView = (ScrollView) view.findViewById(R.id.white_search_scrollView);

        hsv_shape = (LinearLayout) view.findViewById(R.id.hsv_shape);
        hsv_weight = (LinearLayout) view.findViewById(R.id.hsv_weight);
        hsv_color = (LinearLayout) view.findViewById(R.id.hsv_color);
        hsv_clarity = (LinearLayout) view.findViewById(R.id.hsv_clarity);
        hsv_cut = (LinearLayout) view.findViewById(R.id.hsv_cut);
        hsv_price = (LinearLayout) view.findViewById(R.id.hsv_price);
        hsv_mix_weight = (LinearLayout) view.findViewById(R.id.hsv_mix_weight);
        cb_weight = (CheckBox) view.findViewById(R.id.cb_weight);
        hsv_polish = (LinearLayout) view.findViewById(R.id.hsv_polish);
        hsv_Symmetries = (LinearLayout) view.findViewById(R.id.hsv_Symmetries);
        hsv_Fluorescencs = (LinearLayout) view.findViewById(R.id.hsv_Fluorescencs);
        hsv_Certificates = (LinearLayout) view.findViewById(R.id.hsv_Certificates);
        hsv_hue = (LinearLayout) view.findViewById(R.id.hsv_hue);
        hsv_place = (LinearLayout) view.findViewById(R.id.hsv_place);

        TextView tv_supplier = (TextView) view.findViewById(R.id.tv_supplier);
        mEdSupplier = (EditText) view.findViewById(R.id.ed_supplier);
        LinearLayout ll_price = (LinearLayout) view.findViewById(R.id.ll_price);
        mEd_certNo = (EditText) view.findViewById(R.id.ed_certNo);
        mEd_stockId = (EditText) view.findViewById(R.id.ed_stockId);

        // The stock-number field is forced visible whatever the layout declares.
        mEd_stockId.setVisibility(View.VISIBLE);
        // When the language check returns true the price row is hidden; its buttons are still
        // built below, so priceList simply stays empty.
        if (AppUtils.getCurrentLanguage()) {
            ll_price.setVisibility(View.GONE);
        }
        //库存checkbox设置
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 3, height / normalHeight);
        // In-stock box is a third of the usable width and 1/23 of the screen height.
        mCb_inStock.setLayoutParams(params);

        //供应商
        tv_supplier.setVisibility(View.GONE);
        // The supplier input is hidden; the search sends the stored access value instead.
        mEdSupplier.setVisibility(View.GONE);
        // Selection lists are created here, before the listeners below are attached, so every
        // handler finds its list in place.
        shapeList = new ArrayList<String>();
        placeMap = new HashMap<>();
        // Keys are resolved resource strings, so lookups match the exact button text in the
        // current locale.
        placeMap.put(getString(R.string.mainland), "mainland");
        placeMap.put(getString(R.string.HK), "hk");
        placeMap.put(getString(R.string.IND), "ind");
        placeMap.put(getString(R.string.USA), "usa");
        placeMap.put(getString(R.string.ISR), "isr");
        placeMap.put(getString(R.string.Thailand), "tha");
        placeMap.put(getString(R.string.BEL), "bel");
        placeMap.put(getString(R.string.UAE), "are");
        placeMap.put(getString(R.string.Others), "other");

        huemilkyMap = new HashMap<>();
        huemilkyMap.put(getString(R.string.none), "none");
        huemilkyMap.put(getString(R.string.light), "light");
        huemilkyMap.put(getString(R.string.Others), "other");

        // myWeight is a raw list holding Float objects; the weight listener casts its entries back
        // to Float when comparing.
        myWeight = new ArrayList();
        weightList = new ArrayList<String>();
        colorList = new ArrayList<String>();
        clarityList = new ArrayList<String>();
        cutList = new ArrayList<String>();
        polishList = new ArrayList<String>();
        symmetriesList = new ArrayList<String>();
        fluorescencsList = new ArrayList<String>();
        certificatesList = new ArrayList<String>();
        milkyList = new ArrayList<String>();
        hueList = new ArrayList<String>();
        placeList = new ArrayList<String>();
        priceList = new ArrayList<String>();

        /**
         * 选择混合重量
         */
        cb_weight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching cb_weight recolors its text and recomputes the size fields from the
                // other range column (3 instead of 0, or back), without changing which entries are
                // checked.
                if (isChecked) {
                    cb_weight.setTextColor(Color.parseColor("#37a963"));
                } else {
                    cb_weight.setTextColor(Color.parseColor("#780000"));
                }
                setWeightText(minWeightStrList, maxWeightStrList);
            }
        });

        // 形状布局
        int[] pics_a = {
                R.drawable.a_round, R.drawable.a_oval, R.drawable.a_cushion, R.drawable.a_pear,
                R.drawable.a_heart, R.drawable.a_marqulse, R.drawable.a_princess, R.drawable.a_emerald, R.drawable.a_emerald2,
                R.drawable.a_radlant, R.drawable.a_radiant2, R.drawable.a_triangle, R.drawable.a_other};

        // Selected-state images, index-aligned with pics_a and shapeStrs.
        int[] pics_b = {R.drawable.selector_round, R.drawable.selector_oval, R.drawable.selector_cushion, R.drawable.selector_pear,
                R.drawable.selector_heart, R.drawable.selector_marqulse, R.drawable.selector_princess, R.drawable.selector_emerald, R.drawable.selector_emerald2,
                R.drawable.selector_lde0_p, R.drawable.selector_lde0_p2, R.drawable.selector_triangle, R.drawable.selector_other};

        // Code sent for each shape, index-aligned with shapeStrs; e.g. the entry at index 2 sends
        // "10". The search treats code "1" specially.
        final int[] shape_int = {1, 5, 10, 6, 8, 7, 2, 3, 17, 4, 18, 9, 11};

        // The loop bound comes from shapeStrs, so pics_a, pics_b and shape_int must have at least
        // as many entries; all four hold 13.
        int count = shapeStrs.length;
        shapesBtn = new ImageView[count];
        for (int i = 0; i < count; i++) {
            shapesBtn[i] = new ImageView(getActivity());
            shapesBtn[i].setImageResource(pics_a[i]);
            // Copied to a final local so the anonymous listener can capture the index.
            final int finalI = i;
            shapesBtn[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 点击次数为奇数时表示选中
                    shapeClickCounts[finalI]++;
                    // Even count clears, odd count selects; the remove call takes a String, so
                    // only that one code is dropped from shapeList.
                    shapeSelected = shapeClickCounts[finalI] % 2;
                    if (shapeSelected == 0) {
                        shapesBtn[finalI].setImageResource(pics_a[finalI]);
                        shapeList.remove("" + shape_int[finalI]);
                    } else {
                        shapesBtn[finalI].setImageResource(pics_b[finalI]);
                        shapeList.add("" + shape_int[finalI]);
                    }
                }
            });

            // Tall row size: two-fifteenths of the usable width and (height + 50) / 23 of the
            // screen height.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width * 2 / 15, (height + 50) / normalHeight);
            params1.setMargins(left, topMargin, right, buttom);
            hsv_shape.addView(shapesBtn[i], params1);

            View view1 = new View(getActivity());
            view1.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        // 价格
        String[][] pricesStr = StocksSearchUtil.prices;
        // Each price entry is a pair: column 1 is the button label and column 0 the value stored
        // in priceList, which the search later splits on a hyphen.
        CheckBox[] priceBtn = new CheckBox[pricesStr.length];
        for (int i = 0; i < priceBtn.length; i++) {
            priceBtn[i] = new CheckBox(getActivity());
            priceBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            priceBtn[i].setTextSize(13);
            priceBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            priceBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            priceBtn[i].setText(pricesStr[i][1]);
            priceBtn[i].setGravity(Gravity.CENTER);
            final int finalI1 = i;
            priceBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Adds the value column, not the label; unchecking removes one matching
                        // value.
                        priceList.add(pricesStr[finalI1][0]);
                    } else {
                        priceList.remove(pricesStr[finalI1][0]);
                    }
                }
            });

            // Price buttons are wider, width * 2 / 11, e.g. 1020 * 2 / 11 = 185 pixels.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width * 2 / 11, (height + 50) / normalHeight);
            params1.setMargins(left, topMargin, right, buttom);
            hsv_price.addView(priceBtn[i], params1);

            // A 2-pixel white spacer follows each button in this row.
            View view1 = new View(getActivity());
            view1.setBackgroundColor(Color.parseColor("#ffffff"));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_price.addView(view1, params2);
        }

        // 混合重量
        String[][] mixStr = StocksSearchUtil.mix_weights;
        // Mixed-weight entries use three columns: column 2 is the label, and columns 0 and 3 are
        // hyphenated ranges that setWeightText parses.
        weightBtn = new CheckBox[mixStr.length];
        for (int i = 0; i < mixStr.length; i++) {
            weightBtn[i] = new CheckBox(getActivity());
            weightBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            weightBtn[i].setTextSize(13);
            weightBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            weightBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            weightBtn[i].setText(mixStr[i][2]);
            weightBtn[i].setGravity(Gravity.CENTER);
            final int finalI1 = i;
            weightBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Focus is dropped from both size fields before their text is rewritten
                    // further down.
                    et_size_big.clearFocus();
                    et_size_small.clearFocus();
                    if (isChecked) {
                        //添加到所有的最小最大list
                        minWeightStrList.add(mixStr[finalI1][0]);
                        // Both range columns are recorded on every check so cb_weight can switch
                        // columns later without reading the buttons again.
                        maxWeightStrList.add(mixStr[finalI1][3]);
                        //分别添加到当前选中的list里
                        curentSelcetWeightList.add(mixStr[finalI1][2]);
                    } else {
                        // remove(Object) drops only the first equal string, matching the single
                        // add made when the box was checked.
                        minWeightStrList.remove(mixStr[finalI1][0]);
                        maxWeightStrList.remove(mixStr[finalI1][3]);
                        curentSelcetWeightList.remove(mixStr[finalI1][2]);
                    }
                    // Recalculated on both check and uncheck, so the size fields show the span of
                    // the entries still checked, or the defaults when none are.
                    setWeightText(minWeightStrList, maxWeightStrList);
                }
            });

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width * 2 / 15, (height + 50) / normalHeight);
            params1.setMargins(left, topMargin, right, buttom);
            hsv_mix_weight.addView(weightBtn[i], params1);

            View view1 = new View(getActivity());
            view1.setBackgroundColor(Color.parseColor("#ffffff"));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_mix_weight.addView(view1, params2);
        }

        // 重量
        CheckBox[] weightBtn = new CheckBox[weightStrs.length];
        // This local array shadows the weightBtn field, so these boxes are reached later only
        // through hsv_weight's children.
        for (int i = 0; i < weightBtn.length; i++) {
            weightBtn[i] = new CheckBox(getActivity());
            weightBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            weightBtn[i].setTextSize(13);
            weightBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            weightBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            weightBtn[i].setText(weightStrs[i]);
            weightBtn[i].setGravity(Gravity.CENTER);
            weightBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    et_size_big.clearFocus();
                    et_size_small.clearFocus();
                    if (isChecked) {

                        // The button label, e.g. "0.50", is parsed to a Float and appended to
                        // myWeight before sorting.
                        String str = "" + buttonView.getText();
                        myWeight.add(Float.valueOf(str));
                        // 按重量从小到大排序
                        int count = myWeight.size();
                        // Exchange sort: whenever an earlier entry is larger than a later one they
                        // are swapped by index removal and insertion, leaving myWeight ascending.
                        // Removing and re-inserting at i keeps the size unchanged, so index j
                        // still points at the right element when it is swapped.
                        for (int i = 0; i < count; i++) {
                            for (int j = i + 1; j < count; j++) {
                                if ((Float) myWeight.get(i) > (Float) myWeight.get(j)) {
                                    Float a = (Float) myWeight.get(i);
                                    Float b = (Float) myWeight.get(j);
                                    myWeight.remove(i);
                                    myWeight.add(i, b);
                                    myWeight.remove(j);
                                    myWeight.add(j, a);
                                }
                            }
                        }
                        // The Float text gains a trailing 0 for the minimum and a trailing 5 for
                        // the maximum. Example: picks 0.50 and 1.00 give myWeight [0.5, 1.0], so
                        // the fields read "0.50" and "1.05".
                        et_size_small.setText(myWeight.get(0) + "0");

                        et_size_big.setText(myWeight.get(myWeight.size() - 1) + "5");
                        // weightList mirrors the two field values, replacing any earlier range.
                        weightList.clear();
                        weightList.add(myWeight.get(0) + "0");
                        weightList.add(myWeight.get(myWeight.size() - 1) + "5");
                    } else {
                        String str = "" + buttonView.getText();
                        try {
                            // remove is given a Float object, so it drops the matching weight
                            // value rather than treating the number as an index.
                            myWeight.remove(Float.valueOf(str));
                            int count = myWeight.size();
                            for (int i = 0; i < count; i++) {
                                for (int j = i + 1; j < count; j++) {
                                    if ((Float) myWeight.get(i) > (Float) myWeight.get(j)) {
                                        Float a = (Float) myWeight.get(i);
                                        Float b = (Float) myWeight.get(j);
                                        myWeight.remove(i);
                                        myWeight.add(i, b);
                                        myWeight.remove(j);
                                        myWeight.add(j, a);
                                    }
                                }
                            }
                            // With weights left, min and max are rebuilt the same way; with none
                            // left, both fields and weightList are emptied.
                            if (myWeight.size() > 0) {
                                et_size_small.setText(myWeight.get(0) + "0");

                                et_size_big.setText(myWeight.get(myWeight.size() - 1) + "5");
                                weightList.clear();
                                weightList.add(myWeight.get(0) + "0");
                                weightList.add(myWeight.get(myWeight.size() - 1) + "5");
                            } else {
                                et_size_small.setText("");

                                et_size_big.setText("");
                                weightList.clear();

                            }
                        } catch (Exception e) {
                            // Conversion failures are only logged; the lists keep whatever state
                            // they had reached before the failing step.
                            LogUtils.e(TAG, "重量转换异常：" + e.getMessage());
                        }
                    }
                }
            });

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width * 2 / 15, (height + 50) / normalHeight);
            params1.setMargins(left, topMargin, right, buttom);
            hsv_weight.addView(weightBtn[i], params1);

            View view1 = new View(getActivity());
            view1.setBackgroundColor(Color.parseColor("#D3D3D3"));
        }
        // When the max field gains focus, every plain weight box is unchecked so typed values take
        // over. Unchecking fires the weight listeners, which rewrite or clear both fields, so
        // their text is saved first and written back afterward.
        et_size_big.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    String small = et_size_small.getText().toString().trim();
                    String big = et_size_big.getText().toString().trim();
                    checkBox(hsv_weight);
                    et_size_small.setText(small);
                    et_size_big.setText(big);

                }
            }
        });
        // Same steps for the min field: save both texts, uncheck the plain weight row, restore the
        // texts.
        et_size_small.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    String small = et_size_small.getText().toString().trim();
                    String big = et_size_big.getText().toString().trim();
                    checkBox(hsv_weight);
                    et_size_small.setText(small);
                    et_size_big.setText(big);

                }
            }
        });

        // 颜色
        CheckBox[] colorBtn = new CheckBox[colorStrs.length];
        // Color picks store the label text itself, e.g. "O-P", so the request carries the labels
        // exactly as shown.
        for (int i = 0; i < colorBtn.length; i++) {
            colorBtn[i] = new CheckBox(getActivity());
            colorBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            colorBtn[i].setTextSize(13);
            colorBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            colorBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            colorBtn[i].setText(colorStrs[i]);
            colorBtn[i].setGravity(Gravity.CENTER);
            colorBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        colorList.add(buttonView.getText() + "");
                    } else {
                        colorList.remove(buttonView.getText() + "");
                    }
                }
            });

            // Color, clarity, shape, weight, mixed-weight and place rows share the tall
            // two-fifteenths size.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width * 2 / 15, (height + 50) / normalHeight);
            params1.setMargins(left, topMargin, right, buttom);
            hsv_color.addView(colorBtn[i], params1);

            View view1 = new View(getActivity());
            view1.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        // 净度
        CheckBox[] clarityBtn = new CheckBox[clarityStrs.length];
        // Clarity works like color: the label text is added on check and one matching entry
        // removed on uncheck.
        for (int i = 0; i < clarityBtn.length; i++) {
            clarityBtn[i] = new CheckBox(getActivity());
            clarityBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            clarityBtn[i].setTextSize(13);
            clarityBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            clarityBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            clarityBtn[i].setText(clarityStrs[i]);
            clarityBtn[i].setGravity(Gravity.CENTER);
            clarityBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        clarityList.add(buttonView.getText() + "");
                    } else {
                        clarityList.remove(buttonView.getText() + "");
                    }
                }
            });

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width * 2 / 15, (height + 50) / normalHeight);
            params1.setMargins(left, topMargin, right, buttom);
            hsv_clarity.addView(clarityBtn[i], params1);

            View view1 = new View(getActivity());
            view1.setBackgroundColor(Color.parseColor("#D3D3D3"));
        }
        // 切工
        CheckBox[] cutBtn = new CheckBox[siCuttings.length];
        // Cut picks collect into cutList, but the search sends them only when shape code "1" is
        // selected.
        for (int i = 0; i < cutBtn.length; i++) {
            cutBtn[i] = new CheckBox(getActivity());
            cutBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            cutBtn[i].setTextSize(13);
            cutBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            cutBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            cutBtn[i].setText(siCuttings[i]);
            cutBtn[i].setGravity(Gravity.CENTER);
            cutBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        cutList.add(buttonView.getText() + "");
                    } else {
                        cutList.remove(buttonView.getText() + "");
                    }
                }
            });

            // Cut, polish, symmetry and certificate buttons use one sixth of the width and the
            // short height, e.g. 1020 / 6 = 170 by 83 pixels.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width / 6, height / normalHeight);
            params1.setMargins(left, topMargin, right, buttom);
            hsv_cut.addView(cutBtn[i], params1);

            View view1 = new View(getActivity());
            view1.setBackgroundColor(Color.parseColor("#D3D3D3"));
        }
        //抛光
        CheckBox[] polishBtn = new CheckBox[siPolishings.length];
        // Polish labels go straight into polishList, one entry per checked box.
        for (int i = 0; i < polishBtn.length; i++) {
            polishBtn[i] = new CheckBox(getActivity());
            polishBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            polishBtn[i].setTextSize(13);
            polishBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            polishBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            polishBtn[i].setText(siPolishings[i]);
            polishBtn[i].setGravity(Gravity.CENTER);
            polishBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        polishList.add(buttonView.getText() + "");
                    } else {
                        polishList.remove(buttonView.getText() + "");
                    }
                }
            });

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width / 6, height / normalHeight);
            params1.setMargins(left, topMargin, right, buttom);
            hsv_polish.addView(polishBtn[i], params1);

            View view1 = new View(getActivity());
            view1.setBackgroundColor(Color.parseColor("#D3D3D3"));
        }
        //对称
        CheckBox[] symmetryBtn = new CheckBox[siSymmetries.length];
        // Symmetry labels go straight into symmetriesList, one entry per checked box.
        for (int i = 0; i < symmetryBtn.length; i++) {
            symmetryBtn[i] = new CheckBox(getActivity());
            symmetryBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            symmetryBtn[i].setTextSize(13);
            symmetryBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            symmetryBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            symmetryBtn[i].setText(siSymmetries[i]);
            symmetryBtn[i].setGravity(Gravity.CENTER);
            symmetryBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        symmetriesList.add(buttonView.getText() + "");
                    } else {
                        symmetriesList.remove(buttonView.getText() + "");
                    }
                }
            });

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width / 6, height / normalHeight);
            params1.setMargins(left, topMargin, right, buttom);
            hsv_Symmetries.addView(symmetryBtn[i], params1);

            View view1 = new View(getActivity());
            view1.setBackgroundColor(Color.parseColor("#D3D3D3"));
        }
        //荧光
        CheckBox[] fluorBtn = new CheckBox[siFluorescencs.length];
        for (int i = 0; i < fluorBtn.length; i++) {
            fluorBtn[i] = new CheckBox(getActivity());
            fluorBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            fluorBtn[i].setTextSize(13);
            fluorBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            fluorBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            fluorBtn[i].setText(siFluorescencs[i]);
            fluorBtn[i].setGravity(Gravity.CENTER);
            fluorBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        fluorescencsList.add(buttonView.getText() + "");
                    } else {
                        fluorescencsList.remove(buttonView.getText() + "");
                    }
                }
            });

            // Fluorescence has seven labels and uses one seventh of the width, e.g. 1020 / 7 = 145
            // pixels.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width / 7, height / normalHeight);
            params1.setMargins(left, topMargin, right, buttom);
            hsv_Fluorescencs.addView(fluorBtn[i], params1);

            View view1 = new View(getActivity());
            view1.setBackgroundColor(Color.parseColor("#D3D3D3"));
        }
        //认证机构
        CheckBox[] certificateBtn = new CheckBox[siCertificates.length];
        for (int i = 0; i < certificateBtn.length; i++) {
            certificateBtn[i] = new CheckBox(getActivity());
            certificateBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            certificateBtn[i].setTextSize(13);
            certificateBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            certificateBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            certificateBtn[i].setText(siCertificates[i]);
            certificateBtn[i].setGravity(Gravity.CENTER);
            certificateBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Certificate picks store the code from certTypeMap, e.g. "GIA" becomes
                        // "gia"; every label in siCertificates has a key there.
                        certificatesList.add(certTypeMap.get(buttonView.getText() + ""));
                    } else {
                        certificatesList.remove(certTypeMap.get(buttonView.getText() + ""));
                    }
                }
            });

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width / 6, height / normalHeight);
            params1.setMargins(left, topMargin, right, buttom);
            hsv_Certificates.addView(certificateBtn[i], params1);

            View view1 = new View(getActivity());
            view1.setBackgroundColor(Color.parseColor("#D3D3D3"));
        }
        //色调
        CheckBox[] milkhueBtn = new CheckBox[siHues.length];
        for (int i = 0; i < milkhueBtn.length; i++) {
            milkhueBtn[i] = new CheckBox(getActivity());
            milkhueBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            milkhueBtn[i].setTextSize(13);
            milkhueBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            milkhueBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            milkhueBtn[i].setText(siHues[i]);
            milkhueBtn[i].setGravity(Gravity.CENTER);
            milkhueBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Hue labels are mapped through huemilkyMap, so the none label becomes
                        // "none".
                        hueList.add(huemilkyMap.get(buttonView.getText() + ""));
                    } else {
                        hueList.remove(huemilkyMap.get(buttonView.getText() + ""));
                    }
                }
            });

            // Hue buttons take a third of the width, so the three labels span the row.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width / 3, height / normalHeight);
            params1.setMargins(left, topMargin, right, buttom);
            hsv_hue.addView(milkhueBtn[i], params1);

            View view1 = new View(getActivity());
            view1.setBackgroundColor(Color.parseColor("#D3D3D3"));
        }

        //产地
        CheckBox[] placeBtn = new CheckBox[siPlaces.length];
        for (int i = 0; i < placeBtn.length; i++) {
            placeBtn[i] = new CheckBox(getActivity());
            placeBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            placeBtn[i].setTextSize(13);
            placeBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            placeBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            placeBtn[i].setText(siPlaces[i]);
            placeBtn[i].setGravity(Gravity.CENTER);
            placeBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Place picks are stored as codes from placeMap, e.g. the HK label becomes
                        // "hk".
                        placeList.add(placeMap.get(buttonView.getText() + ""));
                    } else {
                        placeList.remove(placeMap.get(buttonView.getText() + ""));
                    }
                }
            });

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width * 2 / 15, (height + 50) / normalHeight);
            params1.setMargins(left, topMargin, right, buttom);
            hsv_place.addView(placeBtn[i], params1);

            View view1 = new View(getActivity());
            view1.setBackgroundColor(Color.parseColor("#D3D3D3"));
        }

        //重置按钮
        white_reset_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unchecking each row fires its listeners, which remove entries and rewrite the
                // size fields. hsv_shape holds ImageViews, which checkBox skips, so shapes are
                // reset separately below.
                checkBox(hsv_polish);
                checkBox(hsv_Symmetries);
                checkBox(hsv_Fluorescencs);
                checkBox(hsv_Certificates);
                checkBox(hsv_hue);
                checkBox(hsv_place);
                checkBox(hsv_shape);
                checkBox(hsv_weight);
                checkBox(hsv_mix_weight);
                checkBox(hsv_color);
                checkBox(hsv_clarity);
                checkBox(hsv_cut);
                checkBox(hsv_price);
                // Cleared after the unchecks on purpose: unchecking mixed-weight boxes ends in
                // setWeightText writing the 0.30 and 5.50 defaults, and the plain weight listeners
                // also write the fields.
                et_size_big.setText("");
                et_size_small.setText("");
                mEd_certNo.setText("");
                mEd_stockId.setText("");

                // These fields were never incremented, so the rebuilt shapeClickCounts is all
                // zeros and each shape's next tap counts as 1, selecting it.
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
                shapeClickCounts = new int[]{shapeClicks0,
                        shapeClicks1, shapeClicks2, shapeClicks3,
                        shapeClicks4, shapeClicks5, shapeClicks6,
                        shapeClicks7, shapeClicks8, shapeClicks9,
                        shapeClicks10, shapeClicks11, shapeClicks12};
                // Shape images go back to their unselected look to match the zeroed counters.
                for (int i = 0; i < shapeStrs.length; i++) {
                    shapesBtn[i].setImageResource(pics_a[i]);
                }

                //清空选中list数据
                shapeList.clear();
                // shapeList, cleared just above, has no checkbox to empty it, so that clear is its
                // only reset; the other lists are cleared again though the unchecks already
                // removed their entries.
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
            }
        });


        //查询按钮
        white_search_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The access value is read at click time, so a login made after the form was built
                // is picked up; it becomes the Supplier entry below.
                supplier = pwsp.getString("ACCESS", "");
                LogUtils.e(TAG, "供应商：" + supplier);
                // Login is taken as ISCHECK true and EXIT false; both flags default to the
                // not-logged-in side when missing.
                boolean isCheck = pwsp.getBoolean("ISCHECK", false);
                boolean isExit = pwsp.getBoolean("EXIT", false);
                // 已登录且未退出
                boolean isLogin = !isExit && isCheck && isCheck;

                LogUtils.e(TAG, "isexit:" + isExit + ",,,ischeck:" + isCheck);
                // Without login a dialog offers the login screen, opened with tag set to "cancel",
                // and the search stops here; the cancel button's own handler does nothing.
                if (!isLogin) {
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
                    }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                    return;
                }

                // Keys are added conditionally: most empty criteria are left out, while Shape,
                // IsFancy, Supplier and alias are always present.
                Map<String, Object> requestMap = new HashMap<>();
                LogUtils.e("in", "形状：" + shapeList.toString());
                // Cut is sent only when shape code "1" is among the picks, and then the whole
                // cutList, even if empty.
                if (shapeList.size() > 0) {
                    for (int i = 0; i < shapeList.size(); i++) {

                        if (shapeList.get(i).equals("1")) {
                            requestMap.put("Cut", cutList);
                        }
                    }
                }
                String certNo = mEd_certNo.getText().toString();
                String stockId = mEd_stockId.getText().toString();
                // Certificate and stock numbers are sent only when typed, as CertNo and OriginSN.
                if (!TextUtils.isEmpty(certNo)) {
                    requestMap.put("CertNo", certNo);
                }
                if (!TextUtils.isEmpty(stockId)) {
                    requestMap.put("OriginSN", stockId);
                }
                requestMap.put("Shape", shapeList);
                // Typed field values win over checked rows: when both parse, they replace
                // weightList.
                String weightBig = et_size_big.getText().toString().trim();
                String weightSmall = et_size_small.getText().toString().trim();

                try {
                    // Example: min "1.00" and max "0.50" shows the incorrect-weight toast and
                    // aborts; min "0.50" and max "1.05" replace weightList with those two strings.
                    if (weightBig.length() > 0 && weightSmall.length() > 0) {
                        float double1 = Float.valueOf(weightBig).floatValue();
                        float double2 = Float.valueOf(weightSmall).floatValue();
                        if (double1 < double2) {
                            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        weightList.clear();
                        weightList.add(weightSmall);
                        weightList.add(weightBig);
                    }
                } catch (Exception e) {
                    // Unparseable text is only logged, and the weightList built by the rows is
                    // kept.
                    LogUtils.d("重量转换异常", e.toString());
                }

                // A range with only one end filled is rejected with the same toast.
                if (weightBig.length() == 0 && weightSmall.length() > 0) {
                    Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (weightSmall.length() == 0 && weightBig.length() > 0) {
                    Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
                    return;
                }
                // weight is sent only when a two-value range exists.
                if (weightList.size() > 0) {
                    requestMap.put("weight", weightList);
                }
                if (priceList.size() > 0) {
                    List<List<String>> listAll = new ArrayList<>();
                    for (int i = 0; i < priceList.size(); i++) {
                        // Each price value is split on a hyphen into a [low, high] pair, e.g.
                        // "100-200" becomes ["100", "200"].
                        String[] price = priceList.get(i).split("\\-");
                        List<String> priceL = new ArrayList<>();
                        priceL.add(price[0]);
                        priceL.add(price[1]);
                        listAll.add(priceL);
                    }
                    // All picked price ranges go under one key inside mBetweenMap.
                    mBetweenMap.put("OriginUSDPerGrain", listAll);

                } else {
                    // Removing the key matters because mBetweenMap keeps its entries across
                    // searches.
                    mBetweenMap.remove("OriginUSDPerGrain");
                }
                if (mBetweenMap.size() > 0) {
                    requestMap.put("between", mBetweenMap);
                }
                // IsFancy is fixed to "0" for this form.
                requestMap.put("IsFancy", "0");
                if (colorList.size() > 0) {
                    requestMap.put("Color", colorList);
                }
                if (clarityList.size() > 0) {
                    requestMap.put("Clarity", clarityList);
                }
                if (polishList.size() > 0) {
                    requestMap.put("Polish", polishList);
                }
                if (symmetriesList.size() > 0) {
                    requestMap.put("Symmetry", symmetriesList);
                }
                if (fluorescencsList.size() > 0) {
                    requestMap.put("Fluorescence", fluorescencsList);
                }

                // Supplier is always set to the stored access value; a missing preference yields
                // an empty string, so equals never sees null.
                if (!supplier.equals("meiYou")) {
                    requestMap.put("Supplier", supplier);
                } else
                    requestMap.put("Supplier", "meiYou");

                // alias groups the code-mapped criteria and is sent even when its lists are empty;
                // Milky and Hue both carry hueList.
                Map<String, Object> alias = new HashMap<>();
                alias.put("Place", placeList);
                alias.put("Hue", hueList);
                alias.put("Milky", hueList);
                alias.put("CertType", certificatesList);

                requestMap.put("alias", alias);
                String place = placeList.toString();
                place = place.substring(1, place.length() - 1).replaceAll(" ", "").replaceAll(",", "");
                String hue = hueList.toString();
                hue = hue.substring(1, hue.length() - 1).replaceAll(" ", "").replaceAll(",", "");
                String certificate = certificatesList.toString();
                certificate = certificate.substring(1, certificate.length() - 1).replaceAll(" ", "").replaceAll(",", "");

                // The finished map is handed to startWebStock, which opens the results screen.
                startWebStock(requestMap);
            }
        });

        return view;
    }

    /**
     * Unchecks every direct CheckBox child of the row and skips other views such as spacers or
     * shape images. setChecked(false) on an already-unchecked box fires no listener, so only
     * selected entries trigger list updates.
     */
    public void checkBox(LinearLayout list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i);
            CheckBox cb;
            if (view instanceof CheckBox) {
                cb = (CheckBox) view;
                cb.setChecked(false);
            }
        }
    }

    /**
     * Fills the label arrays and certTypeMap; init calls it before building any row, since the
     * loops size themselves from these arrays. Several labels come from string resources, so it
     * needs the fragment attached to a context.
     */
    private void initData() {
        shapeStrs = new String[]{"圆形", "椭圆形", "垫形", "梨形", "心形", "马眼形", "公主方", "祖母绿", "祖母绿2",
                "雷迪恩", "雷迪恩2", "三角形", "其它"};
        // Weight labels must parse as floats, since the weight listener converts them with
        // Float.valueOf.
        weightStrs = new String[]{"0.30", "0.40", "0.50", "0.60", "0.70", "0.80", "1.00", "1.50", "2.00", "3.00",
                "4.00", "5.00"};
        colorStrs = new String[]{"D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O-P", "Q-R", "S-T", "U-V",
                "W-X", "Y-Z", "NN"};
        clarityStrs = new String[]{"FL", "IF", "VVS1", "VVS2", "VS1", "VS2", "SI1", "SI2", "SI3", "I1", "I2", "I3","NN"};
        siCuttings = new String[]{"EX", "VG", "GD", "FR", "PR","NN"};
        siPolishings = new String[]{"EX", "VG", "GD", "FR", "PR","NN"};
        siSymmetries = new String[]{"EX", "VG", "GD", "FR", "PR","NN"};
        siFluorescencs = new String[]{"N", "VSL", "F", "M", "S", "VS","NN"};
        // The Others label comes from a resource and must match the key put in certTypeMap below.
        siCertificates = new String[]{"GIA", "IGI", "HRD", "EGL", "NGTC", getString(R.string.Others),"NN"};
        milkies = new String[]{getString(R.string.none), getString(R.string.light), getString(R.string.Others)};
        siHues = new String[]{getString(R.string.none), getString(R.string.light), getString(R.string.Others)};
        // Order here sets button order only; codes come from placeMap by label, so the two need
        // not be in the same order.
        siPlaces = new String[]{getString(R.string.mainland), getString(R.string.HK), getString(R.string.IND),
                getString(R.string.USA), getString(R.string.BEL), getString(R.string.ISR), getString(R.string.Thailand),
                getString(R.string.UAE),  getString(R.string.Others)};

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
     * Passes the live selection lists, not copies, to the callback in the order Callback declares;
     * priceList and the weight-range lists are not included.
     */
    public void getEveryList(Callback callback) {
        callback.geatList(shapeList, weightList, colorList, clarityList, cutList, polishList, symmetriesList, fluorescencsList, certificatesList, milkyList, hueList, placeList);
    }

    /**
     * Receiver for getEveryList; its parameter order must match the call there.
     */
    public interface Callback {
        public void geatList(List<String> shape, List<String> weight, List<String> color, List<String> clarity,
                             List<String> cut, List<String> polish, List<String> symmeties, List<String> fluorescencs, List<String> certificates, List<String> milky, List<String> hue, List<String> place);
    }

    /**
     * Sets the size fields to the overall min and max of the checked mixed-weight ranges. Each
     * entry is split on a hyphen and both ends are parsed; list2 (column 3) is used while
     * cb_weight is checked, list1 (column 0) otherwise. Example: entries "0.30-0.39" and
     * "0.50-0.69" give 0.3 and 0.69.
     */
    private void setWeightText(List<String> list1, List<String> list2) {
        mixWeightStrList.clear();
        if (cb_weight.isChecked()) {
            for (int i = 0; i < list2.size(); i++) {
                String[] split = list2.get(i).split("\\-");
                double aDouble = Double.parseDouble(split[0]);
                double aDouble1 = Double.parseDouble(split[1]);
                mixWeightStrList.add(aDouble);
                mixWeightStrList.add(aDouble1);
            }
        } else {

            for (int i = 0; i < list1.size(); i++) {
                String[] split = list1.get(i).split("\\-");
                double aDouble = Double.parseDouble(split[0]);
                double aDouble1 = Double.parseDouble(split[1]);
                mixWeightStrList.add(aDouble);
                mixWeightStrList.add(aDouble1);

            }

        }
        // Double text is written as is, so 0.30 appears as "0.3"; with nothing checked the fields
        // fall back to 0.30 and 5.50.
        if (mixWeightStrList.size() > 0) {
            et_size_small.setText("" + Collections.min(mixWeightStrList));
            et_size_big.setText("" + Collections.max(mixWeightStrList));
        } else {
            et_size_small.setText("0.30");
            et_size_big.setText("5.50");
        }
    }

    /**
     * Opens the results activity with the request map and fixed flags. The map can travel in the
     * Intent as Serializable because the search builds it from a HashMap holding strings,
     * ArrayLists and another HashMap.
     */
    private void startWebStock(Map<String, Object> map) {
        Intent intent = new Intent(getContext(), GoodsSearchResultActivity.class);
        intent.putExtra("isFrom_HP", true);
        intent.putExtra("isOnlineSearch", true);
        intent.putExtra("isNewMenu", true);
        intent.putExtra("inlays", 1);
        intent.putExtra("goods_type", 10600);
        intent.putExtra("requestMap", (Serializable) map);
        intent.putExtra("web_title", getString(R.string.inlays_white));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        // Only logs the inflater, the container and whether the cached view exists; no state is
        // refreshed here.
        super.onResume();
        com.pritania.app.myorder.utilslibary.util.LogUtils.w("白钻resume" + inflater + "---=-=-=" + container);
        if (view == null) {
            com.pritania.app.myorder.utilslibary.util.LogUtils.w("白钻resume-null");
        } else {
            com.pritania.app.myorder.utilslibary.util.LogUtils.w("白钻resume");
        }
    }
}
