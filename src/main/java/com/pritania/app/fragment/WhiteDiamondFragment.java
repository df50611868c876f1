/*
 * Builds and runs the search form for white diamonds. init inflates a layout and fills it with
 * rows of toggle buttons for shape, combined weight, price, colour, clarity, cut, polish,
 * symmetry, fluorescence, quick presets, certificate, hue and place, and each button's listener
 * adds or removes its value in a matching list field. searchGoods reads those lists, the typed
 * weight range, certificate number, stock ID and supplier into a request map and opens
 * NewSearchResultActivity with it, the URL and a map of selected options. Earlier selections come
 * back either from a RequestMap extra on the host activity's intent or from a DataEvent with goods
 * type 10; resetOptions clears the form and re-checks matching buttons, which refills the lists
 * through the same listeners. initData must run before the rows are built, since the rows read its
 * arrays, and EventBus registration in init is paired with the unregister in onDestroy.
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
 * Keeps one inflated view for the life of the instance, so the button rows and every selection
 * list survive when the fragment's view is recreated.
 */
public class WhiteDiamondFragment extends Fragment {

    /**
     * 美钻商品
     */
    private final int GOODS_TYPE = 17;
    public ScrollView white_search_scrollView;
    /**
     * Rows that receive the generated buttons and dividers; checkBox() clears them one row at a
     * time.
     */
    public LinearLayout hsv_mix_weight, hsv_shape, hsv_weight, hsv_price, hsv_color, hsv_clarity, hsv_fast_search, hsv_cut,
            hsv_polish, hsv_Symmetries, hsv_Fluorescencs, hsv_Certificates, ll_supplierAndCertNo, hsv_place, hsv_hue;
    /**
     * Passed to the result screen as the url extra; its prefix is whatever Constants.getLanguage()
     * returns when the fragment is created.
     */
    private String url = Constants.getLanguage() + "stocks/filters/";
    private Button white_reset_btn, white_search_btn;
    /**
     * Shape buttons are ImageViews, not CheckBoxes, so checkBox() skips them and their selected
     * look is driven by the image and the click counts instead.
     */
    private ImageView[] shapesBtn;
    /* pics_a美钻未选中，pics_b美钻选中 */
    private int[] pics_a, pics_b;
    /**
     * Parity of the most recent shape click: 1 after an odd count (selected), 0 after an even one.
     */
    private int shapeToggled = 0;
    private int shapeClickCount0 = 0, shapeClickCount1 = 0, shapeClickCount2 = 0,
            shapeClickCount3 = 0, shapeClickCount4 = 0, shapeClickCount5 = 0,
            shapeClickCount6 = 0, shapeClickCount7 = 0, shapeClickCount8 = 0,
            shapeClickCount9 = 0, shapeClickCount10 = 0, shapeClickCount11 = 0,
            shapeClickCount12 = 0;
    /**
     * An array initializer copies the int values, so every count starts at 0 and later changes
     * live only in this array; the separate shapeClickCount fields never change afterwards. Index
     * i counts the taps on shapesBtn[i].
     */
    private int[] shapeClickCounts = {shapeClickCount0, shapeClickCount1,
            shapeClickCount2, shapeClickCount3, shapeClickCount4, shapeClickCount5,
            shapeClickCount6, shapeClickCount7, shapeClickCount8, shapeClickCount9,
            shapeClickCount10, shapeClickCount11, shapeClickCount12};

    /**
     * Filled by initData; init reads their lengths to size each button row, so initData has to run
     * first.
     */
    private String[] shapeStrs, weightStrs, colorStrs, clarityStrs,
            siCuttings, siFastSearchtings, siPolishings, siSymmetries, siFluorescencs, siCertificates, milkies, siHues, siPlaces;
    /**
     * siCertificates - 证书 siPlaces - 地点 siHues - 瑕疵 siPolishings - 抛光 siSymmetries - 对称
     * siFluorescencs - 荧光
     */

    /*全面的控件*/
    private CheckBox[] weightBtn, colorsBtn, clarityBtn, cutsBtn, polishsBtn, symmetriessBtn, fluorescencsBtn, certBtn, fast_searchsBtn;

    private Gson gson;

    /**
     * Read from pwsp again on each searchGoods call.
     */
    private String token;

    /**
     * The userinfo preferences, opened in onCreateView; searchGoods reads TOKEN from it, so a
     * search cannot run before onCreateView.
     */
    private SharedPreferences pwsp;

    public EditText et_size_big, et_size_small;
    /**
     * Labels (column 2 of StocksSearchUtil.mix_weights) of the checked combined-weight buttons;
     * they go only into the selected-options map under Weight, never into the request itself.
     */
    List<String> curentSelcetWeightList = new ArrayList<>();

    private static final int TYPE = 2;

    private static final String TAG = WhiteDiamondFragment.class.getSimpleName();

    private View view;

    /**
     * Stays 0 when FOREXRATE is absent, in which case searchGoods sends empty price ranges.
     */
    private double mCurrentRate; //外汇的现在的汇率

    private static final int CODE = 4;

    /**
     * Pattern 0.000 always gives three decimals, e.g. 1000 / 6.5 formats as 153.846.
     */
    private DecimalFormat mDecimalFormat; //用于保留小数的对象
    /**
     * Checked means mIsMaxWeight is false and setWeightText reads column 3 of the checked weight
     * rows; unchecked reads column 0.
     */
    private CheckBox cb_weight;
    /**
     * width is the screen width minus 60 px and height the full screen height, both set in init;
     * normalHeight splits the height into button rows.
     */
    private int height, width, normalHeight = 23, normalWidth = 7;
    /**
     * 库存
     */
    private CheckBox mCb_inStock;
    private EditText mEd_stockID;
    private EditText mEd_certNo;
    private EditText mEdSupplier;
    private TextView mTv_supplier;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e(TAG, "onCreate");

    }

    /**
     * pwsp is fetched on every call, but the view is built only once per instance; later calls
     * return the cached view with all its selections intact.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.e(TAG, "onCreateView");
        pwsp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        if (view == null) {
            view = init(inflater, container, savedInstanceState);
        }

        // A View can have only one parent, so returning the cached view to a new container while
        // it is still attached elsewhere would throw an IllegalStateException.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        return view;
    }


    /**
     * Builds the entire form and wires every listener; it runs once per instance because
     * onCreateView caches the result. The order is fixed: initData fills the label arrays, the
     * lists are created before any listener can fire, the button rows are built, and only at the
     * end are saved options from the intent applied, since that re-checks buttons whose listeners
     * write into the lists.
     */
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.whitedrill, container, false);
        // FOREXRATE is stored as text; when it is missing mCurrentRate keeps its default 0.
        String s = SharePrefsUtil.getInstance().getString("FOREXRATE");
        if (s != null) {
            mCurrentRate = Double.parseDouble(s);
        }
        et_size_small = view.findViewById(R.id.et_small);
        et_size_big = view.findViewById(R.id.et_big);

        DisplayMetrics metrics = new DisplayMetrics();
        // Display size in pixels, read once; every button size below is a fraction of it.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        width = metrics.widthPixels;

        // Sixty pixels are taken off before the width is split among buttons; e.g. a 1080 px wide
        // screen leaves 1020, so a width * 2 / 15 button gets 136 px.
        width = width - 60;

        height = metrics.heightPixels;

        mDecimalFormat = new DecimalFormat("0.000");  //用于保留小数的对象

        // Must come before the loops below, which size and label their rows from the arrays
        // initData fills, and before any certificate listener looks up certTypeMap.
        initData();

        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        white_reset_btn = view.findViewById(R.id.white_reset_btn);
        white_search_btn = view.findViewById(R.id.white_search_btn);
        white_search_scrollView = view.findViewById(R.id.white_search_scrollView);

        ll_supplierAndCertNo = view.findViewById(R.id.ll_supplierAndCertNo);  //供货商 + 证书编号

        cb_weight = view.findViewById(R.id.cb_weight); //组合解块重量相交与否（true:包含，false：相交即可）

        hsv_shape = view.findViewById(R.id.hsv_shape); //形状
        hsv_weight = view.findViewById(R.id.hsv_weight); //重量
        hsv_color = view.findViewById(R.id.hsv_color); //颜色
        hsv_clarity = view.findViewById(R.id.hsv_clarity); //钻石净度
        hsv_fast_search = view.findViewById(R.id.hsv_fastSearch); //快速搜索

        hsv_cut = view.findViewById(R.id.hsv_cut); //切工
        hsv_polish = view.findViewById(R.id.hsv_polish); //抛光
        hsv_Symmetries = view.findViewById(R.id.hsv_Symmetries); //对称性
        hsv_Fluorescencs = view.findViewById(R.id.hsv_Fluorescencs); //荧光
        hsv_Certificates = view.findViewById(R.id.hsv_Certificates); //证书

        hsv_hue = view.findViewById(R.id.hsv_hue); //瑕疵
        hsv_place = view.findViewById(R.id.hsv_place);  //产地

        hsv_price = view.findViewById(R.id.hsv_price);//价格
        hsv_mix_weight = view.findViewById(R.id.hsv_mix_weight); //重量（组合解块）

        mTv_supplier = view.findViewById(R.id.tv_supplier);
        mEdSupplier = view.findViewById(R.id.ed_supplier);
        mEd_certNo = view.findViewById(R.id.ed_certNo);

        mEd_stockID = view.findViewById(R.id.ed_stockID);
        mCb_inStock = view.findViewById(R.id.cb_inStock);

        LinearLayout llPrice = (LinearLayout) view.findViewById(R.id.ll_price);
        // The price row is hidden when AppUtils.getCurrentLanguage() returns true, but the price
        // buttons are still built into hsv_price below and still feed priceList.
        if (AppUtils.getCurrentLanguage()){
            llPrice.setVisibility(View.GONE);
        }
        // Example: width 1020 and height 1920 give a 340 by 83 px box (1020 / 3 and 1920 / 23 in
        // integer division).
        LinearLayout.LayoutParams mCBParams = new LinearLayout.LayoutParams(width/3,height / normalHeight);
        mCb_inStock.setLayoutParams(mCBParams);

        ll_supplierAndCertNo.setVisibility(View.VISIBLE);

        // The selection lists and lookup maps are created here rather than at declaration, so they
        // exist before resetOptions at the end of init re-checks buttons.
        shapeList = new ArrayList<>();

        // Maps shape codes, held as strings, to their localised names.
        shapeMap = new HashMap<>();
        shapeMap.put("1", getString(R.string.Round));
        shapeMap.put("5", getString(R.string.Oval));
        shapeMap.put("10", getString(R.string.Cushion));
        shapeMap.put("6", getString(R.string.Pear));
        shapeMap.put("8", getString(R.string.Heart));
        shapeMap.put("7", getString(R.string.Marquise));
        shapeMap.put("2", getString(R.string.Princess));
        shapeMap.put("3", getString(R.string.Emerald));
        shapeMap.put("4", getString(R.string.Radian));
        shapeMap.put("9", getString(R.string.Triangle));
        shapeMap.put("11", getString(R.string.Others));

        // Keys are the localised labels shown on the place buttons and values the codes sent under
        // alias Place; a label with no key here would put null into placeList.
        placeMap = new HashMap<>();
        placeMap.put(getString(R.string.mainland), "mainland");
        placeMap.put(getString(R.string.HK), "hk");
        placeMap.put(getString(R.string.IND), "ind");
        placeMap.put(getString(R.string.USA), "usa");
        placeMap.put(getString(R.string.ISR), "isr");
        placeMap.put(getString(R.string.Thailand), "tha");
        placeMap.put(getString(R.string.UAE), "are");
        placeMap.put(getString(R.string.BEL), "bel");
        placeMap.put(getString(R.string.Others), "other");

        // Same label-to-code pattern for the hue buttons, whose labels come from the same three
        // string resources.
        huemilkyMap = new HashMap<>();
        huemilkyMap.put(getString(R.string.none), "none");
        huemilkyMap.put(getString(R.string.light), "light");
        huemilkyMap.put(getString(R.string.Others), "other");

        myWeight = new ArrayList();
        weightList = new ArrayList<>();
        colorList = new ArrayList<>();
        clarityList = new ArrayList<>();

        cutList = new ArrayList<>();
        polishList = new ArrayList<>();
        symmetriesList = new ArrayList<>();
        fluorescencsList = new ArrayList<>();
        certificatesList = new ArrayList<>();

        milkyList = new ArrayList<>();
        hueList = new ArrayList<>();
        placeList = new ArrayList<>();
        priceList = new ArrayList<>();

        // Each checked weight row adds its column 0 string to minWeightStrList and its column 3
        // string to maxWeightStrList; setWeightText reads one of the two depending on cb_weight.
        minWeightStrList = new ArrayList<>();
        maxWeightStrList = new ArrayList<>();

        //初始化解决重量范围
        cb_weight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mIsMaxWeight = false;
                    cb_weight.setTextColor(Color.parseColor("#37a963"));
                } else {
                    mIsMaxWeight = true;
                    cb_weight.setTextColor(Color.parseColor("#780000"));
                }

                setWeightText(minWeightStrList, maxWeightStrList);
            }
        });


        // Each row of mix_weights is used by column: 0 and 3 are dash-separated ranges fed to
        // setWeightText, and 2 is the button label, which is also what a saved Weight list is
        // matched against.
        final String[][] weightStr = StocksSearchUtil.mix_weights;
        weightBtn = new CheckBox[weightStr.length];
        for (int i = 0; i < weightStr.length; i++) {
            weightBtn[i] = new CheckBox(getActivity());
            // A transparent button drawable hides the check mark, so only the cbtn_bg background
            // and the text colour selector show the checked state; every generated CheckBox row
            // below does the same.
            weightBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            weightBtn[i].setTextSize(13);
            weightBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            weightBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            weightBtn[i].setText(weightStr[i][2]);//创建重量的按钮

            weightBtn[i].setGravity(Gravity.CENTER);
            final int finalI = i;
            // Adds or removes this row's entries by value; List.remove(Object) drops only the
            // first equal string, so each uncheck undoes exactly one earlier add.
            weightBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    et_size_big.clearFocus();
                    et_size_small.clearFocus();
                    if (isChecked) {
                        minWeightStrList.add(weightStr[finalI][0]);
                        maxWeightStrList.add(weightStr[finalI][3]);
                        curentSelcetWeightList.add(weightStr[finalI][2]);

                    } else {
                        minWeightStrList.remove(weightStr[finalI][0]);
                        maxWeightStrList.remove(weightStr[finalI][3]);
                        curentSelcetWeightList.remove(weightStr[finalI][2]);
                    }

                    // Afterwards the fields show the combined range of every checked row, or 0.30
                    // and 5.50 once none is checked.
                    setWeightText(minWeightStrList, maxWeightStrList);


                }
            });
            // Example: width 1020 and height 1920 give 136 by 85 px, since (1920 + 50) / 23 = 85.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width * 2 / 15, (height + 50) / normalHeight);

            // All four margin fields are 0, so buttons sit edge to edge apart from the 2 px
            // dividers.
            params1.setMargins(left, marginTop, right, buttom);
            hsv_mix_weight.addView(weightBtn[i], params1);
            //创建一个view看似分割线一样的对象
            View v = new View(getActivity());
            v.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_mix_weight.addView(v, params2);
        }


        // shapeStrs, pics_a, pics_b and shape_int are parallel by index and all hold 13 entries;
        // shapeLen comes from shapeStrs, so the other three must be at least that long.
        int shapeLen = shapeStrs.length;

        pics_a = new int[]{R.drawable.a_round, R.drawable.a_oval, R.drawable.a_cushion,
                R.drawable.a_pear, R.drawable.a_heart, R.drawable.a_marqulse, R.drawable.a_princess,
                R.drawable.a_emerald, R.drawable.a_emerald2, R.drawable.a_radlant, R.drawable.a_radiant2,
                R.drawable.a_triangle, R.drawable.a_other};
        pics_b = new int[]{R.drawable.selector_round, R.drawable.selector_oval,
                R.drawable.selector_cushion, R.drawable.selector_pear, R.drawable.selector_heart,
                R.drawable.selector_marqulse, R.drawable.selector_princess, R.drawable.selector_emerald,
                R.drawable.selector_emerald2, R.drawable.selector_lde0_p, R.drawable.selector_lde0_p2,
                R.drawable.selector_triangle, R.drawable.selector_other};

        // Server shape codes by button position; each button's tag holds its code as a string,
        // which is what shapeList stores and resetOptions matches. E.g. position 8 sends 17 and
        // position 10 sends 18.
        int[] shape_int = {1, 5, 10, 6, 8, 7, 2, 3, 17, 4, 18, 9, 11};
        shapesBtn = new ImageView[shapeLen];
        for (int i = 0; i < shapeLen; i++) {
            shapesBtn[i] = new ImageView(getActivity());
            shapesBtn[i].setImageResource(pics_a[i]);
            shapesBtn[i].setTag(shape_int[i] + "");
            final int finalI = i;
            shapesBtn[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击次数为奇数时选中，偶数时取消选中
                    shapeClickCounts[finalI]++;
                    // Example: a first tap makes the count 1, and 1 % 2 = 1, so the button turns
                    // selected and its code is added; a second tap makes it 2, shows pics_a again
                    // and removes the code.
                    shapeToggled = shapeClickCounts[finalI] % 2;
                    if (shapeToggled == 0) {
                        shapesBtn[finalI].setImageResource(pics_a[finalI]);
                        // The argument is a String, so this is remove(Object) and drops the code
                        // itself, not an index.
                        shapeList.remove(shape_int[finalI] + "");
                    } else {
                        shapesBtn[finalI].setImageResource(pics_b[finalI]);
                        shapeList.add(shape_int[finalI] + "");
                    }

                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 2 / 15, (height + 50) / normalHeight);
            params.setMargins(left, marginTop, right, buttom);
            hsv_shape.addView(shapesBtn[i], params);

            View v = new View(getActivity());
            v.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_shape.addView(v, params2);
        }

        // Column 1 of each prices row is the label and column 0 the dash-separated range stored in
        // priceList; searchGoods divides that range by the exchange rate.
        int priceLen = StocksSearchUtil.prices.length;
        final String[][] priceStrs = StocksSearchUtil.prices;
        CheckBox[] priceBtn = new CheckBox[priceLen];
        for (int i = 0; i < priceLen; i++) {
            priceBtn[i] = new CheckBox(getActivity());

            priceBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            priceBtn[i].setTextSize(13);
            priceBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            priceBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            priceBtn[i].setText(priceStrs[i][1]);

            priceBtn[i].setGravity(Gravity.CENTER);
            final int finalI = i;
            priceBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { //监听选中状态

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        priceList.add(priceStrs[finalI][0]);
                    } else {
                        priceList.remove(priceStrs[finalI][0]);
                    }
                }
            });

            // Example: 1020 * 2 / 11 = 185 px, wider than the colour buttons.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width * 2 / 11, (height + 50) / normalHeight);  //设置每个按钮点大小

            params1.setMargins(left, marginTop, right, buttom);
            hsv_price.addView(priceBtn[i], params1);

            View v = new View(getActivity());
            v.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_price.addView(v, params2);
        }

        //输入重量时取消组合重量的选中，保留输入框内容
        et_size_big.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String etBig = et_size_small.getText().toString().trim();
                    String etSmall = et_size_big.getText().toString().trim();
                    checkBox(hsv_mix_weight);
                    et_size_small.setText(etBig);
                    et_size_big.setText(etSmall);

                }
            }
        });
        // Same save, uncheck and restore as the big-weight field.
        et_size_small.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String etBig = et_size_small.getText().toString().trim();
                    String etSmall = et_size_big.getText().toString().trim();
                    checkBox(hsv_mix_weight);
                    et_size_small.setText(etBig);
                    et_size_big.setText(etSmall);
                }
            }
        });


        // Colour, clarity, cut, polish and symmetry rows store each button's own text in their
        // lists, so those lists hold labels such as D or VS1 exactly as shown.
        int colorLen = colorStrs.length;
        colorsBtn = new CheckBox[colorLen];
        for (int i = 0; i < colorLen; i++) {
            colorsBtn[i] = new CheckBox(getActivity());
            colorsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            colorsBtn[i].setTextSize(13);
            colorsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            colorsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            colorsBtn[i].setText(colorStrs[i]);

            colorsBtn[i].setGravity(Gravity.CENTER);
            colorsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        colorList.add(buttonView.getText() + "");
                    } else {
                        colorList.remove(buttonView.getText() + "");
                    }
                }
            });

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width * 2 / 15, (height + 50) / normalHeight);

            params1.setMargins(left, marginTop, right, buttom);
            hsv_color.addView(colorsBtn[i], params1);

            View v = new View(getActivity());
            v.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_color.addView(v, params2);
        }

        int clarityLen = clarityStrs.length;
        clarityBtn = new CheckBox[clarityLen];
        for (int i = 0; i < clarityLen; i++) {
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

            // Clarity rows use height / normalHeight without the extra 50, e.g. 1920 / 23 = 83 px,
            // slightly shorter than the 85 px rows above.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width * 2 / 15, height / normalHeight);
            params1.setMargins(left, marginTop, right, buttom);
            hsv_clarity.addView(clarityBtn[i], params1);

            View v = new View(getActivity());
            v.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_clarity.addView(v, params2);
        }

        int cutLen = siCuttings.length;
        cutsBtn = new CheckBox[cutLen];
        for (int i = 0; i < cutLen; i++) {
            cutsBtn[i] = new CheckBox(getActivity());
            cutsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            cutsBtn[i].setTextSize(13);
            cutsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            cutsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            cutsBtn[i].setText(siCuttings[i]);

            cutsBtn[i].setGravity(Gravity.CENTER);
            cutsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        cutList.add(buttonView.getText() + "");
                    } else {
                        cutList.remove(buttonView.getText() + "");
                    }
                }
            });

            // Example: 1020 / 6 = 170 px per cut button.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width / 6, height / normalHeight);

            params1.setMargins(left, marginTop, right, buttom);
            hsv_cut.addView(cutsBtn[i], params1);

            View v = new View(getActivity());
            v.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_cut.addView(v, params2);
        }

        int polishLen = siPolishings.length;
        polishsBtn = new CheckBox[polishLen];
        for (int i = 0; i < polishLen; i++) {
            polishsBtn[i] = new CheckBox(getActivity());
            polishsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            polishsBtn[i].setTextSize(13);
            polishsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            polishsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            polishsBtn[i].setText(siPolishings[i]);

            polishsBtn[i].setGravity(Gravity.CENTER);
            polishsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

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

            params1.setMargins(left, marginTop, right, buttom);
            hsv_polish.addView(polishsBtn[i], params1);

            View v = new View(getActivity());
            v.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_polish.addView(v, params2);
        }

        int symmetryLen = siSymmetries.length;
        symmetriessBtn = new CheckBox[symmetryLen];
        for (int i = 0; i < symmetryLen; i++) {
            symmetriessBtn[i] = new CheckBox(getActivity());
            symmetriessBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            symmetriessBtn[i].setTextSize(13);
            symmetriessBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            symmetriessBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            symmetriessBtn[i].setText(siSymmetries[i]);

            symmetriessBtn[i].setGravity(Gravity.CENTER);
            symmetriessBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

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

            params1.setMargins(left, marginTop, right, buttom);
            hsv_Symmetries.addView(symmetriessBtn[i], params1);

            View v = new View(getActivity());
            v.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_Symmetries.addView(v, params2);
        }


        int fluorescenceLen = siFluorescencs.length;
        fluorescencsBtn = new CheckBox[fluorescenceLen];
        for (int i = 0; i < fluorescenceLen; i++) {
            fluorescencsBtn[i] = new CheckBox(getActivity());
            fluorescencsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            fluorescencsBtn[i].setTextSize(13);
            fluorescencsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            fluorescencsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            fluorescencsBtn[i].setText(siFluorescencs[i]);

            fluorescencsBtn[i].setGravity(Gravity.CENTER);
            fluorescencsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        fluorescencsList.add(buttonView.getText() + "");
                    } else {
                        fluorescencsList.remove(buttonView.getText() + "");
                    }
                }
            });

            // Example: 1020 / 7 = 145 px per fluorescence button.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width / 7, height / normalHeight);

            params1.setMargins(left, marginTop, right, buttom);
            hsv_Fluorescencs.addView(fluorescencsBtn[i], params1);

            View v = new View(getActivity());
            v.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_Fluorescencs.addView(v, params2);
        }


        // Preset buttons act as a single choice and as shortcuts into the grade rows: 3EX checks
        // EX cut, polish and symmetry, 3EXN adds N fluorescence, VG+ adds VG and GD+ adds GD as
        // well. Indexes 0, 1 and 2 of those rows are EX, VG and GD from initData, so reordering
        // those arrays changes what each preset selects.
        int fastSearchLen = siFastSearchtings.length;
        fast_searchsBtn = new CheckBox[fastSearchLen];
        for (int i = 0; i < fastSearchLen; i++) {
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
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {
                        // Unchecking every preset runs the listener of any preset that was
                        // checked, so its else branch clears its grade boxes before this preset
                        // checks its own. Example: switching from VG+ to 3EX first clears EX and
                        // VG, then checks EX again.
                        for (int i = 0; i < fast_searchsBtn.length; i++) {
                            fast_searchsBtn[i].setChecked(false);
                        }
                        // Re-checks this preset, since the loop above set it to false too.
                        fast_searchsBtn[finalI].setChecked(true);

                        // Checking a grade box fires that box's own listener, so a preset reaches
                        // cutList, polishList, symmetriesList and fluorescencsList the same way a
                        // manual tap would.
                        if (buttonView.getText().equals("3EXN")) {
                            cutsBtn[0].setChecked(true);
                            polishsBtn[0].setChecked(true);
                            symmetriessBtn[0].setChecked(true);
                            fluorescencsBtn[0].setChecked(true);
                        }
                        if (buttonView.getText().equals("3EX")) {
                            cutsBtn[0].setChecked(true);
                            polishsBtn[0].setChecked(true);
                            symmetriessBtn[0].setChecked(true);
                        }
                        if (buttonView.getText().equals("VG+")) {
                            cutsBtn[0].setChecked(true);
                            polishsBtn[0].setChecked(true);
                            symmetriessBtn[0].setChecked(true);
                            cutsBtn[1].setChecked(true);
                            polishsBtn[1].setChecked(true);
                            symmetriessBtn[1].setChecked(true);

                        }
                        if (buttonView.getText().equals("GD+")) {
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
                        // Unchecking a preset clears every grade box it sets, including any the
                        // user had checked by hand at the same grades.
                        if (buttonView.getText().equals("3EXN")) {
                            cutsBtn[0].setChecked(false);
                            polishsBtn[0].setChecked(false);
                            symmetriessBtn[0].setChecked(false);
                            fluorescencsBtn[0].setChecked(false);
                        }
                        if (buttonView.getText().equals("3EX")) {
                            cutsBtn[0].setChecked(false);
                            polishsBtn[0].setChecked(false);
                            symmetriessBtn[0].setChecked(false);
                        }
                        if (buttonView.getText().equals("VG+")) {
                            cutsBtn[0].setChecked(false);
                            polishsBtn[0].setChecked(false);
                            symmetriessBtn[0].setChecked(false);
                            cutsBtn[1].setChecked(false);
                            polishsBtn[1].setChecked(false);
                            symmetriessBtn[1].setChecked(false);
                        }
                        if (buttonView.getText().equals("GD+")) {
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

            // Example: 1020 / 4 = 255 px per preset button.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width / 4, height / normalHeight);

            params1.setMargins(left, marginTop, right, buttom);
            hsv_fast_search.addView(fast_searchsBtn[i], params1);

            View v = new View(getActivity());
            v.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_fast_search.addView(v, params2);
        }


        // Certificate labels are shown, but certificatesList receives the code from certTypeMap,
        // e.g. the GIA button adds gia; resetOptions maps codes back to labels with its own certs
        // map.
        int certLen = siCertificates.length;
        certBtn = new CheckBox[certLen];
        for (int i = 0; i < certLen; i++) {
            certBtn[i] = new CheckBox(getActivity());
            certBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            certBtn[i].setTextSize(13);
            certBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            certBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            certBtn[i].setText(siCertificates[i]);

            certBtn[i].setGravity(Gravity.CENTER);
            certBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        certificatesList.add(certTypeMap.get(buttonView.getText() + ""));
                    } else {
                        certificatesList.remove(certTypeMap.get(buttonView.getText() + ""));
                    }
                }
            });

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width / 6, height / normalHeight);
            hsv_Certificates.addView(certBtn[i], params1);

            params1.setMargins(left, marginTop, right, buttom);

            View v = new View(getActivity());
            v.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_Certificates.addView(v, params2);
        }

        // Hue buttons store huemilkyMap codes (none, light, other) in hueList; searchGoods sends
        // that same list under both Hue and Milky.
        int hueLen = siHues.length;
        CheckBox[] hueBtn = new CheckBox[hueLen];
        for (int i = 0; i < hueLen; i++) {
            hueBtn[i] = new CheckBox(getActivity());
            hueBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            hueBtn[i].setTextSize(13);
            hueBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            hueBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            hueBtn[i].setText(siHues[i]);

            hueBtn[i].setGravity(Gravity.CENTER);
            hueBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        hueList.add(huemilkyMap.get(buttonView.getText() + ""));
                    } else {
                        hueList.remove(huemilkyMap.get(buttonView.getText() + ""));
                    }
                }
            });

            // Example: 1020 / 3 = 340 px, so three hue buttons span roughly the usable width.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width / 3, height / normalHeight);

            params1.setMargins(left, marginTop, right, buttom);
            hsv_hue.addView(hueBtn[i], params1);

            View v = new View(getActivity());
            v.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_hue.addView(v, params2);
        }

        //产地

        int placeLen = siPlaces.length;
        CheckBox[] placeBtn = new CheckBox[placeLen];
        // Place buttons store codes from placeMap, e.g. the mainland label adds mainland. Their
        // width is a fixed 60 dp converted to pixels, unlike the screen-based widths of the other
        // rows.
        for (int i = 0; i < placeLen; i++) {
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
                        placeList.add(placeMap.get((buttonView.getText() + "")));
                    } else {
                        placeList.remove(placeMap.get((buttonView.getText() + "")));
                    }
                }
            });

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(SizeUtils.dp2px(60), (height + 50) / normalHeight);

            params1.setMargins(left, marginTop, right, buttom);
            hsv_place.addView(placeBtn[i], params1);

            View v = new View(getActivity());
            v.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_place.addView(v, params2);
        }


        /**
         * 点击供应商跳转到供应商搜索
         */
        if (SharePrefsUtil.getInstance().getBoolean("stocks_filters_supplier")) {
            mTv_supplier.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the supplier search with the current text and goods type 17;
                    // onEventMainThread fills both supplier views when a DataEvent with that goods
                    // type arrives.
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


        /**
         * 重置监听
         */
        white_reset_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Set after the combined-weight row is unchecked, so these defaults are the final
                // text even though setWeightText has also run.
                et_size_big.setText("5.50");
                et_size_small.setText("0.30");
                mEd_certNo.setText("");
                mEd_stockID.setText("");
                mTv_supplier.setText("");
                mEdSupplier.setText("");

                // Only the new array matters: it is rebuilt from fields that are still 0, which
                // sets all 13 click counts back to 0 so the next tap on any shape selects it.
                shapeClickCount0 = 0;
                shapeClickCount1 = 0;
                shapeClickCount2 = 0;
                shapeClickCount3 = 0;
                shapeClickCount4 = 0;
                shapeClickCount5 = 0;
                shapeClickCount6 = 0;
                shapeClickCount7 = 0;
                shapeClickCount8 = 0;
                shapeClickCount9 = 0;
                shapeClickCount10 = 0;
                shapeClickCounts = new int[]{shapeClickCount0, shapeClickCount1, shapeClickCount2,
                        shapeClickCount3, shapeClickCount4, shapeClickCount5, shapeClickCount6,
                        shapeClickCount7, shapeClickCount8, shapeClickCount9, shapeClickCount10,
                        shapeClickCount11, shapeClickCount12};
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
                mCb_inStock.setChecked(false);
            }
        });


        /**
         * 搜索监听
         */
        white_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isVisitor(getContext())) {
                    final AlertDialog dialog = new AlertDialog(getActivity());
                    dialog.builder();
                    dialog.setTitle(getString(R.string.prompt));
                    dialog.setMsg(getString(R.string.loginTips));
                    dialog.setPositiveButton(getString(R.string.login), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), MyLoginActivity.class);
                            intent.putExtra("tag","cancel");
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


        // RequestMap on the host activity's intent carries a request map from an earlier search;
        // it is read through unchecked casts, so its values must have the shapes resetOptions
        // expects: lists of strings, an alias map of such lists and a Boolean inStock.
        Map<String, Object> dataMap = (Map<String, Object>) getActivity().getIntent().getSerializableExtra("RequestMap");
        // Read from the host activity's intent; an absent extra gives true, matching the unchecked box.
        mIsMaxWeight = getActivity().getIntent().getBooleanExtra("isMaxWeight",true);

        if (dataMap!=null && dataMap.get("inStock") !=null) {
            if ((boolean) dataMap.get("inStock")) {
                mCb_inStock.setChecked(true);
            }

        }
        LogUtils.e(TAG, "接受参数");
        if (dataMap != null) {
            LogUtils.e(TAG, "接受参数:" + dataMap.size());
            resetOptions(dataMap);

        }
        return view;
    }

    /**
     * Default true matches the unchecked containment box; the value is sent to the result screen
     * as is_maxWeight.
     */
    private boolean mIsMaxWeight = true;

    public WhiteDiamondFragment() {
    }

    /**
     * 给定两个范围，求解出最小值和最大值，并展示出来
     */
    private void setWeightText(List<String> minList, List<String> maxList) {
        mixWeightStrList.clear();
        //包含的是最小值~最大值
        double maxValue;
        // Checked reads maxList (column 3 strings), unchecked reads minList (column 0); the choice
        // follows the box state itself, not mIsMaxWeight.
        if (cb_weight.isChecked()) {
            for (int i = 0; i < maxList.size(); i++) {

                String[] str = maxList.get(i).split("\\-");
                double min = Double.parseDouble(str[0]);
                maxValue = Double.parseDouble(str[1]);
                mixWeightStrList.add(min);
                mixWeightStrList.add(maxValue);
            }
        } else {
            for (int i = 0; i < minList.size(); i++) {

                String[] str = minList.get(i).split("\\-");
                double min = Double.parseDouble(str[0]);
                maxValue = Double.parseDouble(str[1]);
                mixWeightStrList.add(min);
                mixWeightStrList.add(maxValue);
            }
        }
        // Collections.min and max throw on an empty list, so the empty case takes the 0.30 and
        // 5.50 defaults instead.
        if (mixWeightStrList.size() > 0) {
            et_size_small.setText("" + Collections.min(mixWeightStrList));
            et_size_big.setText("" + Collections.max(mixWeightStrList));
        } else {
            et_size_small.setText("0.30");
            et_size_big.setText("5.50");
        }
    }

    /**
     * 构造搜索的东西
     */
    private void searchGoods() {
        Map<String, Object> map = new HashMap<>();
        // An absent TOKEN gives an empty string, which is still put in the map.
        token = pwsp.getString("TOKEN", "");
        map.put("token", token);

        String cerNo = mEd_certNo.getText().toString();
        String stockId = mEd_stockID.getText().toString();
        String supplier = mEdSupplier.getText().toString();
        if (!TextUtils.isEmpty(supplier)) {
            map.put("shortName", supplier);
        }
        // A certificate number replaces the shape filter; every other filter below is still added.
        if (!TextUtils.isEmpty(cerNo)) {
            map.put("CertNo", cerNo);
        } else {
            if (shapeList.size() > 0) {
                map.put("Shape", shapeList);
                mSelectedOptionsList.put("Shape", shapeList);
            } else {
                // With no certificate number and no shape chosen, shape code 1 is sent in a
                // separate list. When a certificate number is given, Shape is left out
                // of the request.
                List<String> defaultShape = new ArrayList<>();
                defaultShape.add("1");
                map.put("Shape", defaultShape);
                mSelectedOptionsList.put("Shape", defaultShape);
            }
        }



        if (!TextUtils.isEmpty(stockId)) {
            map.put("SN", stockId);
        }

        if (cutList.size() > 0) {
            map.put("Cut", cutList);
            mSelectedOptionsList.put("Cut", cutList);
        }

        // Weight labels go only into mSelectedOptionsList; the request uses the numeric range from
        // the two fields below.
        if (curentSelcetWeightList.size() > 0) {//重量列表不为空
            mSelectedOptionsList.put("Weight", curentSelcetWeightList);
        }
        /* 大小解块价格，重量*/



        String strBig = (et_size_big.getText().toString()).trim();
        String strSmall = (et_size_small.getText().toString()).trim();
        // weightList is emptied first, so a range that fails to parse or is left blank sends no
        // weight.
        weightList.clear();
        // Example: small 0.30 and big 5.50 give weight [0.30, 5.50] as strings; small 1 and big
        // 0.5 show the toast and return. Text that Float.valueOf cannot parse is only logged, and
        // the search goes on without a weight range.
        try {
            if (strBig.length() > 0 && strSmall.length() > 0) {
                float big = Float.valueOf(strBig);
                float small = Float.valueOf(strSmall);

                if (big < small) {
                    Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    weightList.clear();
                    weightList.add(strSmall);
                    weightList.add(strBig);

                }

            }

        } catch (Exception e) {
            LogUtils.d("重量转换异常",e.toString());
        }
        // Exactly one empty field is rejected; both empty is allowed and sends no weight.
        if (strBig.length() == 0 && strSmall.length() > 0) {

            Toast.makeText(getActivity().getApplicationContext(),
                    getString(R.string.weightIncorret), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if (strSmall.length() == 0 && strBig.length() > 0) {

            Toast.makeText(getActivity().getApplicationContext(),
                    getString(R.string.weightIncorret), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if(weightList.size()>0){
            map.put("weight", weightList);
        }
        // mBetweenMap is a field, so it is cleared before each build to drop a price range from an
        // earlier search.
        mBetweenMap.clear();
        if (priceList.size() > 0) {//价格范围不为空
            // Each checked range becomes a two-item list divided by the rate, e.g. 1000-2000 at
            // rate 6.5 becomes 153.846 and 307.692. At rate 0 no division happens and an empty
            // inner list is added.
            List<List<String>> yellowPrices = new ArrayList<>();//获取的价格大小范围
            for (int j = 0; j < priceList.size(); j++) {
                String[] fixedPriceStr = priceList.get(j).split("\\-");

                List<String> divideByRatePriceList = new ArrayList<>();//汇率转换后的价格范围
                double min = Double.parseDouble(fixedPriceStr[0]);
                double max = Double.parseDouble(fixedPriceStr[1]);
                if (mCurrentRate != 0) {
                    //除以汇率转换成USD
                    String minMD = mDecimalFormat.format(min / mCurrentRate);
                    String maxMD = mDecimalFormat.format(max / mCurrentRate);
                    divideByRatePriceList.add("" + minMD);
                    divideByRatePriceList.add("" + maxMD);

                }
                yellowPrices.add(divideByRatePriceList);
            }


            mBetweenMap.put("OriginUSDPerGrain", yellowPrices);

        }

        if (mBetweenMap.size() > 0) {
            map.put("between", mBetweenMap);
        }

        if (colorList.size() > 0) {
            map.put("Color", colorList);
            mSelectedOptionsList.put("Color", colorList);
        }

        // IsFancy 0, OnShelves 1 and IsLabGrown 0 are sent with every search from this form.
        map.put("IsFancy", "0");

        if (clarityList.size() > 0) {
            map.put("Clarity", clarityList);
            mSelectedOptionsList.put("Clarity", clarityList);
        }
        if (polishList.size() > 0) {
            map.put("Polish", polishList);
        }
        if (symmetriesList.size() > 0) {
            map.put("Symmetry", symmetriesList);
        }

        if (fluorescencsList.size() > 0) {
            map.put("Fluorescence", fluorescencsList);
            mSelectedOptionsList.put("Fluorescence", fluorescencsList);
        }


        //处理两个子map
        Map<String, Object> aliasMap = new HashMap<>();
        if (placeList.size() > 0) {
            aliasMap.put("Place", placeList);

        }
        if (hueList.size() > 0) {
            aliasMap.put("Hue", hueList);
        }
        if (hueList.size() > 0) {
            aliasMap.put("Milky", hueList);
        }
        if (certificatesList.size() > 0) {
            aliasMap.put("CertType", certificatesList);//证书
            mSelectedOptionsList.put("CertType", certificatesList);
        }

        if (aliasMap.size() > 0) {
            map.put("alias", aliasMap);
        }

        // inStock goes into the map for the request and as is_in_stock on the intent; both appear
        // only when the box is checked.
        if (mCb_inStock.isChecked()) {
            map.put("inStock", true);
        }


        Intent intent = new Intent(getActivity(), NewSearchResultActivity.class);//跳转到搜索结果界面
        intent.putExtra("is_maxWeight",mIsMaxWeight);
        if (mCb_inStock.isChecked()) {
            intent.putExtra("is_in_stock", true);
        }
        map.put("OnShelves", "1");
        map.put("IsLabGrown", "0");
        intent.putExtra("url", url);
        intent.putExtra("SearchType", "white");
        intent.putExtra("RequestMap", (Serializable) map);
        // mSelectedOptionsList holds references to the list fields, so it always shows their
        // current contents rather than a snapshot.
        intent.putExtra("SelectedOptionsList", (Serializable) mSelectedOptionsList);
        startActivity(intent);

    }

    /**
     * 复选框全部清空为没选中的状态
     */
    public void checkBox(LinearLayout hsv) {
        int len = hsv.getChildCount();
        for (int i = 0; i < len; i++) {
            View v = hsv.getChildAt(i);
            if (v instanceof CheckBox) {
                ((CheckBox) v).setChecked(false);
            }
        }
    }

    /**
     * 用于存储用户选的重量范围
     */
    List<String> minWeightStrList, maxWeightStrList;

    /**
     * The [small, big] range as typed, rebuilt on each searchGoods call.
     */
    List<String> weightList;

    /**
     * Scratch list of range ends used only by setWeightText, which clears it first.
     */
    List<Double> mixWeightStrList = new ArrayList<Double>();

    /**
     * 用于存储颜色
     */
    List<String> colorList;

    /**
     * 用于存储净度
     */
    List<String> clarityList;

    /**
     * 用于存储切工
     */
    List<String> cutList;
    /**
     * 用于存储对称
     */
    List<String> symmetriesList;
    /**
     * 用于存储荧光
     */
    List<String> fluorescencsList;
    /**
     * 用于存储证书
     */
    List<String> certificatesList;

    /**
     * 用于存储抛光
     */
    List<String> polishList;
    /**
     * 用于存储奶色集合
     */
    List<String> milkyList;

    /**
     * 用于存储瑕疵集合
     */
    List<String> hueList;


    /**
     * 用于存储地区
     */
    List<String> placeList;


    /**
     * 用于存储价格
     */
    List<String> priceList;


    List<Object> myWeight;


    /**
     * 存放区间条件（价格范围）的map
     */
    Map<String, Object> mBetweenMap = new HashMap<>();
    /**
     * All margins are 0, so every generated button is laid out without gaps.
     */
    private int left = 0, right = 0, marginTop = 0, buttom = 0;


    /**
     * 点击搜索时各项属性的状态
     */
    private Map<String, List<String>> mSelectedOptionsList = new HashMap<>();

    /**
     * White, used for every divider between generated buttons.
     */
    String viewColor = "#ffffff";


    /**
     * Fills the label arrays and certTypeMap. Some labels come from string resources, so this
     * needs the fragment attached; the Others certificate label comes from the same resource in
     * certTypeMap, initData's arrays and resetOptions' certs map, so they match.
     */
    private void initData() {


        // Order here fixes button order: shape entries must line up with pics_a, pics_b and
        // shape_int, and cut, polish and symmetry entries 0 to 2 must stay EX, VG and GD for the
        // presets.
        shapeStrs = new String[]{"圆形",
                "椭圆形", "垫形", "梨形",
                "心形", "马眼形", "公主方",
                "祖母绿", "祖母绿2", "雷迪恩", "雷迪恩2", "三角形", "其它"};
        weightStrs = new String[]{"0.30",
                "0.40", "0.50", "0.60",
                "0.70", "0.80", "1.00",
                "1.50", "2.00", "3.00",
                "4.00", "5.00"};
        colorStrs = new String[]{"D",
                "E", "F", "G", "H", "I", "J",
                "K", "L", "M", "N", "O-P",
                "Q-R", "S-T", "U-V", "W-X",
                "Y-Z", "NN"};
        clarityStrs = new String[]{"FL",
                "IF", "VVS1", "VVS2", "VS1",
                "VS2", "SI1", "SI2", "SI3", "I1",
                "I2", "I3", "NN"};
        siCuttings = new String[]{"EX",
                "VG", "GD", "FR", "PR", "NN"};
        siFastSearchtings = new String[]{"3EXN", "3EX",
                "VG+", "GD+"};
        siPolishings = new String[]{"EX", "VG",
                "GD", "FR", "PR", "NN"};
        siSymmetries = new String[]{"EX", "VG",
                "GD", "FR", "PR", "NN"};
        siFluorescencs = new String[]{"N", "VSL",
                "F", "M", "S", "VS", "NN"};
        // Each label here needs a key in certTypeMap below, or checking that button puts null into
        // certificatesList.
        siCertificates = new String[]{"GIA", "IGI", "HRD",
                "EGL", "NGTC", getString(R.string.Others), "NN"};
        milkies = new String[]{getString(R.string.none), getString(R.string.light),
                getString(R.string.Others)};
        siHues = new String[]{getString(R.string.none), getString(R.string.light), getString(R.string.Others)};
        // Each place label needs a key in placeMap, which init builds from the same resources.
        siPlaces = new String[]{getString(R.string.mainland),
                getString(R.string.HK), getString(R.string.IND), getString(R.string.USA), getString(R.string.BEL),
                getString(R.string.ISR), getString(R.string.Thailand), getString(R.string.UAE), getString(R.string.Others)};


        certTypeMap = new HashMap<>();
        certTypeMap.put("GIA", "gia");
        certTypeMap.put("IGI", "igi");
        certTypeMap.put("HRD", "hrd");
        certTypeMap.put("EGL", "egl");
        certTypeMap.put("NGTC", "ngtc");
        certTypeMap.put(getString(R.string.Others), "other");
        certTypeMap.put("NN", "nn");


    }

    private boolean isForeground;

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
        LogUtils.e(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
        LogUtils.e(TAG, "onPause");
    }

    /**
     * EventBus calls this on the main thread for each posted DataEvent. Goods type 17 carries a
     * supplier name: a non-empty one fills both supplier views, an empty one clears only the
     * label. Goods type 10 carries saved options and the weight mode, which are applied to the
     * form.
     */
    public void onEventMainThread(DataEvent event) {
        int goodsType = event.getGoodsType();
        if (goodsType == GOODS_TYPE) {
            String str = event.getStr();
            if (!TextUtils.isEmpty(str)) {
                mTv_supplier.setText(str);
                mEdSupplier.setText(str);
            } else {
                mTv_supplier.setText("");
            }
        }


        if (goodsType == 10) {
            Map<String, Object> mOptionsMap = event.getOptionsList();
            if (mOptionsMap != null) {
                // Checked before resetOptions, which clears the box and reads inStock again
                // itself.
                if (mOptionsMap.get("inStock") != null && (boolean) mOptionsMap.get("inStock")) {
                    mCb_inStock.setChecked(true);
                }
            }
            mIsMaxWeight = event.isMaxWeight;
            LogUtils.e(TAG, "接受参数");
            if (mOptionsMap != null) {
                resetOptions(mOptionsMap);
            }
            // setChecked calls the listener only when the state changes, so the colour is also set
            // here for the case where the box already had this state.
            cb_weight.setChecked(!mIsMaxWeight);
            if (mIsMaxWeight){
                cb_weight.setTextColor(Color.parseColor("#780000"));
            }else {
                cb_weight.setTextColor(Color.parseColor("#37a963"));
            }

        }
    }

    /**
     * 重置用户选择的筛选项
     */
    private void resetOptions(Map<String, Object> mOptionsMap) {
        clearOptionsStatus();
        Map<String, String> certs = new HashMap<>();
        certs.put("gia", "GIA");
        certs.put("igi", "IGI");
        certs.put("hrd", "HRD");
        certs.put("egl", "EGL");
        certs.put("ngtc", "NGTC");
        certs.put("other", getString(R.string.Others));
        certs.put("nn", "NN");

        try {
            // A missing inStock unboxes null and throws; the catch leaves the box unchecked, as
            // clearOptionsStatus set it.
            boolean inStock = (boolean) mOptionsMap.get("inStock");
            mCb_inStock.setChecked(inStock);
        } catch (Exception e) {
        }

        List<String> weights = (List<String>) mOptionsMap.get("Weight");
        List<String> shapes = (List<String>) mOptionsMap.get("Shape");
        List<String> colors = (List<String>) mOptionsMap.get("Color");
        List<String> clarities = (List<String>) mOptionsMap.get("Clarity");
        List<String> cuts = (List<String>) mOptionsMap.get("Cut");
        List<String> polishes = (List<String>) mOptionsMap.get("Polish");
        List<String> symmetries = (List<String>) mOptionsMap.get("Symmetry");
        List<String> fluor = (List<String>) mOptionsMap.get("Fluorescence");

        Map<String, List<String>> alias = (Map<String, List<String>>) mOptionsMap.get("alias");
        if (weights != null) {
            for (int i = 0; i < weightBtn.length; i++) {
                for (int j = 0; j < weights.size(); j++) {
                    // Checking a weight box runs its listener, so the weight fields end up showing
                    // the range of the restored rows.
                    if (weightBtn[i].getText().toString().equals(weights.get(j))) {
                        weightBtn[i].setChecked(true);
                    }
                }

            }
        }
        if (alias != null) {
            List<String> certsStr = alias.get("CertType");
            if (certsStr != null) {
                for (int i = 0; i < certBtn.length; i++) {
                    for (int j = 0; j < certsStr.size(); j++) {
                        // A saved code with no entry in certs gives null, which matches no button.
                        if (certBtn[i].getText().toString().equals(certs.get(certsStr.get(j)))) {
                            certBtn[i].setChecked(true);
                        }
                    }
                }
            }
        }

        if (shapes != null) {
            for (int i = 0; i < shapesBtn.length; i++) {
                for (int j = 0; j < shapes.size(); j++) {
                    LogUtils.e(TAG, "key:" + shapesBtn[i].getTag().toString() + "---value:" + shapes.get(j));
                    // Shapes are ImageViews, so selection is set by hand: the selected image, the
                    // code in shapeList and a click count of 1, so the next tap makes it 2 and
                    // deselects.
                    if (shapesBtn[i].getTag().toString().equals(shapes.get(j))) {
                        shapesBtn[i].setImageResource(pics_b[i]);
                        shapeList.add(shapes.get(j));
                        shapeClickCounts[i] = 1;
                        LogUtils.e(TAG, "key:" + shapesBtn[i].getTag().toString() + "---value:" + shapes.get(j));
                    }
                }

            }
        }
        if (colors != null) {
            for (int i = 0; i < colorsBtn.length; i++) {
                for (int j = 0; j < colors.size(); j++) {
                    if (colorsBtn[i].getText().toString().equals(colors.get(j))) {
                        colorsBtn[i].setChecked(true);
                    }
                }
            }
        }
        if (clarities != null) {
            for (int i = 0; i < clarityBtn.length; i++) {
                for (int j = 0; j < clarities.size(); j++) {
                    if (clarityBtn[i].getText().toString().equals(clarities.get(j))) {
                        clarityBtn[i].setChecked(true);
                    }
                }
            }
        }
        if (cuts != null) {
            for (int i = 0; i < cutsBtn.length; i++) {
                for (int j = 0; j < cuts.size(); j++) {
                    if (cutsBtn[i].getText().toString().equals(cuts.get(j))) {
                        cutsBtn[i].setChecked(true);
                    }
                }
            }
        }

        if (symmetries != null) {
            for (int i = 0; i < symmetriessBtn.length; i++) {
                for (int j = 0; j < symmetries.size(); j++) {
                    if (symmetriessBtn[i].getText().toString().equals(symmetries.get(j))) {
                        symmetriessBtn[i].setChecked(true);
                    }
                }
            }
        }


        if (polishes != null) {
            for (int i = 0; i < polishsBtn.length; i++) {
                for (int j = 0; j < polishes.size(); j++) {
                    if (polishsBtn[i].getText().toString().equals(polishes.get(j))) {
                        polishsBtn[i].setChecked(true);
                    }
                }
            }
        }


        if (fluor != null) {
            for (int i = 0; i < fluorescencsBtn.length; i++) {
                for (int j = 0; j < fluor.size(); j++) {
                    if (fluorescencsBtn[i].getText().toString().equals(fluor.get(j))) {
                        fluorescencsBtn[i].setChecked(true);
                    }
                }
            }
        }


    }

    private void resetWeightOptions(List<String> weights) {
    }

    /**
     * 重置筛选项全局变量
     */
    private void clearOptionsStatus() {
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

        shapeClickCount0 = 0;
        shapeClickCount1 = 0;
        shapeClickCount2 = 0;
        shapeClickCount3 = 0;
        shapeClickCount4 = 0;
        shapeClickCount5 = 0;
        shapeClickCount6 = 0;
        shapeClickCount7 = 0;
        shapeClickCount8 = 0;
        shapeClickCount9 = 0;
        shapeClickCount10 = 0;
        // Rebuilt from fields that are still 0, so every shape's click count restarts at 0.
        shapeClickCounts = new int[]{shapeClickCount0, shapeClickCount1, shapeClickCount2,
                shapeClickCount3, shapeClickCount4, shapeClickCount5, shapeClickCount6,
                shapeClickCount7, shapeClickCount8, shapeClickCount9, shapeClickCount10,
                shapeClickCount11, shapeClickCount12};
        for (int i = 0; i < shapeStrs.length; i++) {
            shapesBtn[i].setImageResource(pics_a[i]);
        }

        shapeList.clear();
        colorList.clear();
        clarityList.clear();
        cutList.clear();
        polishList.clear();
        symmetriesList.clear();
        fluorescencsList.clear();
        certificatesList.clear();
        mCb_inStock.setChecked(false);
    }

    /**
     * 用于存放证书名称转换关系的map<中文，后台给的字母>
     */
    private Map<String, String> certTypeMap;

    /**
     * 用于存放奶色名称转换关系的map<中文，后台给的字母>
     */
    private HashMap<String, String> huemilkyMap;
    /**
     * 用于存放地区转换关系的map<中文，后台给的字母>
     */
    private HashMap<String, String> placeMap;


    /**
     * Shape codes as strings (shape_int values), filled by taps and by resetOptions.
     */
    List<String> shapeList;
    /**
     * 用于存放形状转换关系的map<形状编号，名称>
     */
    Map<String, String> shapeMap;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
