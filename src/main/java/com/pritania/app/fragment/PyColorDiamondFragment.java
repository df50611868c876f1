/*
 * Builds a filter screen for searching colored diamonds and turns the user's choices into a
 * request map for a result screen. init inflates the layout and creates one button per option, and
 * each button's listener keeps a matching string list in step with its checked state, often
 * turning the localized label into a fixed request value through a lookup map. searchGoods checks
 * the weight range, packs those lists with the supplier, certificate, stock number, price and
 * in-stock flags into the map, and starts NewSearchResultActivity. Earlier selections come back as
 * an intent extra at creation or as an EventBus DataEvent, and resetOptions replays them by
 * checking the matching buttons so that their listeners rebuild the lists.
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
 * Colored diamond search filter page
 */
public class PyColorDiamondFragment extends Fragment {

    public LinearLayout ll_price;
    /**
     * Endpoint path handed to the result screen as the "url" extra. The language prefix is read
     * once, when the fragment object is constructed, so a later language change does not alter it
     * for this instance.
     */
    private String url = Constants.getLanguage() + "stocks/filters/";
    /**
     * Option labels filled by initData before init builds buttons from them. A button's text is
     * the key its listener and resetOptions look up, so these labels and the keys of the lookup
     * maps must stay equal.
     */
    private String[] shapeStrs;
    private String[] weightStrs;
    private String[] strength;
    private String[] colorStrs;
    private String[] clarityStrs;
    private String[] siCuttings;
    private String[] siPolishings;
    private String[] siSymmetries;
    private String[] siFluorescencs;
    private String[] siCertificates;
    private String[] siPlaces;

    /**
     * Number of shape buttons, taken from shapeStrs. The shape loops index pics_a, pics_b,
     * shape_int and shapeClicks with the same i, so each of those needs at least this many
     * entries; all of them hold 13.
     */
    private int shapeStrsNum;
    private ImageView[] shapesBtn;
    private CheckBox[] weightBtn;
    private CheckBox[] colorsBtn;
    private CheckBox[] clarityBtn;
    private CheckBox[] cutsBtn;
    private CheckBox[] polishsBtn;
    private CheckBox[] symmetriessBtn;
    private CheckBox[] fluorescencsBtn;
    private CheckBox[] certBtn;

    /**
     * Selected request values, one list per filter group. A listener adds on check and removes one
     * equal entry on uncheck, and searchGoods puts these list objects into the request map as they
     * are, not copies.
     */
    List<String> shapeList;
    List<String> weightList;
    private static String TAG = "ColorDiamondFragment";
    /**
     * Goods type sent to the supplier search and compared in onEventMainThread, so only DataEvents
     * carrying 13 change this page.
     */
    private static final int GOODS_TYPE = 13;
    private boolean isForeground;
    List<String> colorList;
    List<String> cStrength;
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
    List myWeight;
    /**
     * Range strings from column 0 and column 3 of the checked rows of
     * StocksSearchUtil.mix_weights. setWeightText reads one of the two lists, chosen by the state
     * of cb_weight.
     */
    List<String> minWeightStrList;
    List<String> maxWeightStrList;

    public LinearLayout hsv_color_shape;
    public LinearLayout hsv_color_weight;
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
    public LinearLayout hsv_mix_weight;

    public Button color_search_btn;
    public Button color_reset_btn;
    private DecimalFormat mDecimalFormat;

    public EditText et_size_small;
    public EditText et_size_big;

    private int height;
    private int width;
    private TextView mTv_supplier;
    private EditText mEdSupplier;
    private EditText mEd_certNo;
    private EditText mEd_stockID;
    private double mCurrentRate;
    /**
     * True while cb_weight is unchecked. It goes to the result screen as is_maxWeight and is
     * restored from the intent extras or from a DataEvent.
     */
    private boolean mIsMaxWeight = true;
    /**
     * Localized intensity label to request value, e.g. the fancyVivid label to "fancy vivid".
     * Strength listeners store the value in cStrength, and resetOptions matches strength buttons
     * through the same map.
     */
    public Map<String, String> intensityMap = null;
    public Map<String, String> intensityMapCheShi = null;
    public Map<String, String> overtoneMap = null;
    private Map<String, String> certTypeMap;
    private HashMap<String, String> map;
    private String token;
    private SharedPreferences userInfoPrefs;
    /**
     * Unselected shape images, indexed like shapeStrs; a shape returns to this image on an even
     * click count.
     */
    private int[] pics_a;
    /**
     * Selected shape images at the same indexes, shown on an odd click count or when resetOptions
     * restores a shape.
     */
    private int[] pics_b;
    /**
     * Request code for each shape index, also stored as the button tag; for example index 8
     * carries 17 and index 0 carries 1.
     */
    private int[] shape_int;
    private CheckBox mCb_inStock; //In-stock items only
    /**
     * Labels (column 2) of the checked weight rows. searchGoods reports them under Weight in
     * mSelectedOptionsList, and resetOptions matches incoming Weight labels against button text.
     */
    List<String> curentSelcetWeightList = new ArrayList<>();
    //Weight range values used to fill the weight input boxes
    List<Double> mixWeightStrList = new ArrayList<>();

    private CheckBox cb_weight;
    //Click counters for the shape buttons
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
     * Per-shape click counts, where an odd count means selected. The named counters only ever hold
     * 0, because taps increment the array elements and not the fields, so building the array from
     * them always yields thirteen zeros.
     */
    private int[] shapeClicks = new int[]{shapeCountA, shapeCountB, shapeCountC, shapeCountD, shapeCountE, shapeCountF,
            shapeCountG, shapeCountH, shapeCountI, shapeCountJ, shapeCountK, shapeCountL, shapeCountM};
    /**
     * Divisor of the screen height for button heights; on a 1920-pixel screen, height / 23 gives
     * 83 pixels with integer division.
     */
    private int normalHeight = 23;
    private int normalWidth = 7;
    /**
     * Margins given to every generated button; all four stay zero.
     */
    private int left = 0;
    private int right = 0;
    private int to = 0;
    private int buttom = 0;
    private HashMap<String, String> placeMap;
    /**
     * Selected options by group, sent to the result screen. It is a field, so it lasts across
     * searches, and each searchGoods call overwrites only the keys it writes that time.
     */
    private Map<String, List<String>> mSelectedOptionsList = new HashMap<>();
    private List<Map<String, String>> turePlaceList;
    private HashMap<String, String> turePlaceMap;
    Map<String, String> shapeMap;
    /**
     * Range filters, emptied at the start of each price step in searchGoods. It only ever gains
     * the OriginUSDPerGrain key, and only when a price is chosen.
     */
    Map<String, Object> mBetweenMap = new HashMap<>();
    private RadioGroup rg_fastSearch;
    private RadioButton rb_ex;
    private RadioButton rb_exn;
    private RadioButton rb_gd;
    private RadioButton rb_vg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Opened before init so that the search button can read the login token from it at tap
        // time.
        userInfoPrefs = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);

        return init(inflater, container, savedInstanceState);

    }

    public EditText getSizeSmall()
    {
        return  et_size_small;
    }
    public EditText getSizeBig()
    {
        return  et_size_big;
    }
    /**
     * Initialize the display
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    public View init(LayoutInflater inflater, ViewGroup container,
                     Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the container adds it
        // itself.
        View ll_colordrill = inflater.inflate(R.layout.colordrill, container,
                false);



        //Get the exchange rate from preferences
        String auteurioRate = SharePrefsUtil.getInstance().getString("FOREXRATE");
        // Without a stored rate mCurrentRate stays 0, and searchGoods then sends each chosen price
        // range as an empty pair instead of converted bounds.
        if (auteurioRate != null) {
            mCurrentRate = Double.parseDouble(auteurioRate);
        }

        cb_weight = (CheckBox) ll_colordrill.findViewById(R.id.cb_weight);
        et_size_small = (EditText) ll_colordrill.findViewById(R.id.et_small);
        et_size_big = (EditText) ll_colordrill.findViewById(R.id.et_big);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        // Sixty pixels are taken off before the width is divided into button sizes; on a
        // 1080-pixel screen, width becomes 1020.
        width = width - 60;
        height = dm.heightPixels;
        mDecimalFormat = new DecimalFormat("0.000");//Keep 3 digits after the decimal point

        // Must run before the button loops below, which read the label arrays it fills, and before
        // any certificate listener can fire, since those read certTypeMap.
        initData();
        try {
            // Subscribes this fragment so that onEventMainThread receives DataEvent posts. An
            // exception here is only logged so view creation goes on, and onDestroy unregisters.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }

        color_reset_btn = (Button) ll_colordrill.findViewById(R.id.color_reset_btn);
        color_search_btn = (Button) ll_colordrill.findViewById(R.id.color_search_btn);
        hsv_color_shape = (LinearLayout) ll_colordrill.findViewById(R.id.hsv_color_shape);
        hsv_color_weight = (LinearLayout) ll_colordrill.findViewById(R.id.hsv_color_weight);
        hsv_color_color = (LinearLayout) ll_colordrill.findViewById(R.id.hsv_color_color);
        hsv_color_strength = (LinearLayout) ll_colordrill.findViewById(R.id.hsv_color_strength);
        hsv_color_clarity = (LinearLayout) ll_colordrill.findViewById(R.id.hsv_color_clarity);
        hsv_color_cut = (LinearLayout) ll_colordrill.findViewById(R.id.hsv_color_cut);
        hsv_color_polish = (LinearLayout) ll_colordrill.findViewById(R.id.hsv_color_polish);
        hsv_color_Symmetries = (LinearLayout) ll_colordrill.findViewById(R.id.hsv_color_Symmetries);
        hsv_color_Fluorescencs = (LinearLayout) ll_colordrill.findViewById(R.id.hsv_color_Fluorescencs);
        hsv_color_Certificates = (LinearLayout) ll_colordrill.findViewById(R.id.hsv_color_Certificates);
        hsv_color_place = (LinearLayout) ll_colordrill.findViewById(R.id.hsv_color_place);
        hsv_color_price = (LinearLayout) ll_colordrill.findViewById(R.id.hsv_color_price);
        ll_price = (LinearLayout) ll_colordrill.findViewById(R.id.ll_price);
        hsv_mix_weight = (LinearLayout) ll_colordrill.findViewById(R.id.hsv_mix_weight);
        //Supplier behavior
        mTv_supplier = (TextView) ll_colordrill.findViewById(R.id.tv_supplier);
        mEdSupplier = (EditText) ll_colordrill.findViewById(R.id.ed_supplier);
        mEd_certNo = (EditText) ll_colordrill.findViewById(R.id.ed_certNo);
        mEd_stockID = (EditText) ll_colordrill.findViewById(R.id.ed_stockID);
        //The price filter is hidden for the English language
        if (AppUtils.getCurrentLanguage()) {
            ll_price.setVisibility(View.GONE);
        }
        rg_fastSearch = (RadioGroup) ll_colordrill.findViewById(R.id.rg_fastSearch);
        mCb_inStock = (CheckBox) ll_colordrill.findViewById(R.id.cb_inStock);

        rb_exn = (RadioButton) ll_colordrill.findViewById(R.id.rb_exn);
        rb_ex = (RadioButton) ll_colordrill.findViewById(R.id.rb_ex);
        rb_vg = (RadioButton) ll_colordrill.findViewById(R.id.rb_vg);
        rb_gd = (RadioButton) ll_colordrill.findViewById(R.id.rb_gd);
        // The in-stock box is a third of the adjusted width and height / 23 tall; on a 1080 by
        // 1920 screen that is 340 by 83 pixels.
        LinearLayout.LayoutParams shapeParams = new LinearLayout.LayoutParams(width / 3, height / normalHeight);
        mCb_inStock.setLayoutParams(shapeParams);

        shapeList = new ArrayList<String>();
        shapeMap = new HashMap<>();
        shapeMap.put("圆形", "1"); shapeMap.put("椭圆形", "5"); shapeMap.put("垫形", "10");
        shapeMap.put("梨形", "6"); shapeMap.put("心形", "8"); shapeMap.put("马眼形", "7");
        shapeMap.put("公主方", "2"); shapeMap.put("祖母绿", "3"); shapeMap.put("雷迪恩", "4");
        shapeMap.put("三角形", "9"); shapeMap.put("其它", "11");
        //Intensity
        intensityMap = new HashMap<>();
        // Keys come from the same string resources as the strength labels in initData, so each
        // label finds its value in the current locale.
        intensityMap.put(getString(R.string.faint), "faint"); intensityMap.put(getString(R.string.veryLight), "very light"); intensityMap.put(getString(R.string.light), "light");
        intensityMap.put(getString(R.string.fancyLight), "fancy light"); intensityMap.put(getString(R.string.fancy), "fancy"); intensityMap.put(getString(R.string.fancyIntense), "fancy intense");
        intensityMap.put(getString(R.string.fancyVivid), "fancy vivid"); intensityMap.put(getString(R.string.fancyDark), "fancy dark"); intensityMap.put(getString(R.string.fancyDeep), "fancy deep");
        //Overtone color
        overtoneMap = new HashMap<>();
        // Label to request value for overtone colors, read by the color listeners; resetOptions
        // builds the reverse table itself.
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
        //Origin
        placeMap = new HashMap<>();
        // Label to request value for the origin buttons; the order of siPlaces does not matter
        // because the lookup is by label.
        placeMap.put(getString(R.string.mainland), "mainland");
        placeMap.put(getString(R.string.HK), "hk");
        placeMap.put(getString(R.string.IND), "ind");
        placeMap.put(getString(R.string.USA), "usa");
        placeMap.put(getString(R.string.ISR), "isr");
        placeMap.put(getString(R.string.Thailand), "tha");
        placeMap.put(getString(R.string.BEL), "bel");
        placeMap.put(getString(R.string.UAE), "are");
        placeMap.put(getString(R.string.Others), "other");
        // The lists are created here, before any button exists, because the listeners and
        // resetOptions at the end of init write into them.
        myWeight = new ArrayList<>();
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
        placeList = new ArrayList<String>();
        priceList = new ArrayList<String>();
        turePlaceList = new ArrayList<>();
        turePlaceMap = new HashMap<>();

        minWeightStrList = new ArrayList<String>();
        maxWeightStrList = new ArrayList<String>();

        /**
         * Gem maximum or minimum weight switch
         */
        cb_weight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking the box turns max-weight mode off and colors the label green, and
                // unchecking turns it back on in red. In both cases the range boxes are refilled,
                // because setWeightText picks its source list from this box's state.
                if (isChecked) {
                    mIsMaxWeight = false;
                    cb_weight.setTextColor(Color.parseColor("#37a963"));//green
                } else {
                    mIsMaxWeight = true;
                    cb_weight.setTextColor(Color.parseColor("#780000"));//red
                }
                setWeightText(minWeightStrList, maxWeightStrList);
            }
        });
        // Add Shape
        pics_a = new int[]{
                R.drawable.a_round, R.drawable.a_oval, R.drawable.a_cushion, R.drawable.a_pear,
                R.drawable.a_heart,
                R.drawable.a_marqulse, R.drawable.a_princess, R.drawable.a_emerald, R.drawable.a_emerald2,
                R.drawable.a_radlant, R.drawable.a_radiant2, R.drawable.a_triangle, R.drawable.a_other
        };
        pics_b = new int[]{
                R.drawable.selector_round, R.drawable.selector_oval, R.drawable.selector_cushion,
                R.drawable.selector_pear, R.drawable.selector_heart,
                R.drawable.selector_marqulse, R.drawable.selector_princess, R.drawable.selector_emerald, R.drawable.selector_emerald2,
                R.drawable.selector_lde0_p, R.drawable.selector_lde0_p2, R.drawable.selector_triangle, R.drawable.selector_other
        };
        // Shape codes in the same order as the images; the two extra image entries carry codes 17
        // and 18.
        shape_int = new int[]{1, 5, 10, 6, 8, 7, 2, 3, 17, 4, 18, 9, 11};

        // shapeStrs sets the count, so a longer shapeStrs without matching images or codes would
        // index past the other arrays.
        shapeStrsNum = shapeStrs.length;
        shapesBtn = new ImageView[shapeStrsNum];
        for (int i = 0; i < shapeStrsNum; i++) {
            shapesBtn[i] = new ImageView(getActivity());
            shapesBtn[i].setImageResource(pics_a[i]);
            // The tag is the shape code as text, which resetOptions compares with incoming Shape
            // values.
            shapesBtn[i].setTag(shape_int[i] + "");
            final int finalI = i;
            shapesBtn[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Each tap raises this shape's count. An odd count shows the selected image
                    // and adds the code to shapeList, and an even count restores the plain image
                    // and removes the code; three taps leave 3, so the shape stays selected.
                    shapeClicks[finalI]++;
                    shapeToggle = shapeClicks[finalI] % 2;
                    if (shapeToggle == 0) {
                        shapesBtn[finalI].setImageResource(pics_a[finalI]);
                        shapeList.remove(shape_int[finalI] + "");
                    } else {
                        shapesBtn[finalI].setImageResource(pics_b[finalI]);
                        shapeList.add(shape_int[finalI] + "");
                    }
                }
            });

            // Shape buttons are width * 2 / 15 wide and (height + 50) / 23 tall; on a 1080 by 1920
            // screen that gives 1020 * 2 / 15 = 136 and 1970 / 23 = 85 pixels.
            LinearLayout.LayoutParams shapeParams2 = new LinearLayout.LayoutParams(width * 2 / 15, (height + 50) / normalHeight);
            shapeParams2.setMargins(left, to, right, buttom);
            hsv_color_shape.addView(shapesBtn[i], shapeParams2);
            View view = new View(getActivity());
            view.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
//Add weight
        final String weightStr[][] = StocksSearchUtil.mix_weights;
        weightBtn = new CheckBox[weightStr.length];
        for (int i = 0; i < weightStr.length; i++) {
            weightBtn[i] = new CheckBox(getActivity());
            weightBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT)); // Clear the default button
            weightBtn[i].setTextSize(13);
            weightBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            weightBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            weightBtn[i].setText(weightStr[i][2]);
            weightBtn[i].setGravity(Gravity.CENTER);
            final int index = i;
            weightBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //Clear the focus of the weight input boxes
                    et_size_big.clearFocus();
                    et_size_small.clearFocus();

                    // Checking adds this row's two range strings and its label, and unchecking
                    // removes them by value. List.remove drops the first equal entry, so two rows
                    // with the same range string share entries.
                    if (isChecked) {
                        minWeightStrList.add(weightStr[index][0]);
                        maxWeightStrList.add(weightStr[index][3]);

                        curentSelcetWeightList.add(weightStr[index][2]);
                    } else {
                        minWeightStrList.remove(weightStr[index][0]);
                        maxWeightStrList.remove(weightStr[index][3]);
                        curentSelcetWeightList.remove(weightStr[index][2]);
                    }
                    // Refills the small and big boxes from every weight row that is still checked.
                    setWeightText(minWeightStrList, maxWeightStrList);
                }
            });

            LinearLayout.LayoutParams weightParams2 = new LinearLayout.LayoutParams(width * 2 / 15, (height + 50) / normalHeight);
            weightParams2.setMargins(left, to, right, buttom);
            hsv_mix_weight.addView(weightBtn[i], weightParams2);


            View view = new View(getActivity());
            view.setBackgroundColor(Color.parseColor("#ffffff"));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);

            // A 2-pixel white spacer follows each weight button in the row.
            hsv_mix_weight.addView(view, params2);
        }

        //Add price
        final String priceStr[][] = StocksSearchUtil.prices;


        CheckBox priceBtn[];
        priceBtn = new CheckBox[priceStr.length];
        for (int i = 0; i < priceStr.length; i++) {
            priceBtn[i] = new CheckBox(getActivity());
            priceBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT)); // Clear the default button
            priceBtn[i].setTextSize(13);
            priceBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            priceBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            priceBtn[i].setText(priceStr[i][1]);
            priceBtn[i].setGravity(Gravity.CENTER);

            final int index = i;
            priceBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        priceList.add(priceStr[index][0]);
                    } else {
                        priceList.remove(priceStr[index][0]);
                    }
                }
            });

            // Price buttons are wider, width * 2 / 11; with an adjusted width of 1020 that is 185
            // pixels.
            LinearLayout.LayoutParams priceParams2 = new LinearLayout.LayoutParams(width * 2 / 11, (height + 50) / normalHeight);
            priceParams2.setMargins(left, to, right, buttom);
            hsv_color_price.addView(priceBtn[i], priceParams2);


            View view = new View(getActivity());
            view.setBackgroundColor(Color.parseColor("#ffffff"));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_color_price.addView(view, params2);
        }

        et_size_big.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {// When focused, clear the weight check boxes but keep the typed range
                    // Record the current weight section
                    String small = et_size_small.getText().toString().trim();
                    String big = et_size_big.getText().toString().trim();

                    // Unchecking runs each checked weight box's listener, which rewrites both
                    // range boxes through setWeightText. Putting the saved texts back right after
                    // keeps the range the user saw when focusing.
                    checkBox(hsv_mix_weight);

                    et_size_small.setText(small);
                    et_size_big.setText(big);
                }
            }
        });
        et_size_small.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {// When focused, clear the weight check boxes but keep the typed range
                    // Record the current weight section
                    String small = et_size_small.getText().toString().trim();
                    String big = et_size_big.getText().toString().trim();
                    // Same save, uncheck and restore order as for the big box, so focusing either
                    // box drops the chips but keeps the typed range.
                    checkBox(hsv_mix_weight);
                    et_size_small.setText(small);
                    et_size_big.setText(big);
                }
            }
        });

        // Strength buttons store the request value from intensityMap in cStrength, not their
        // visible label.
        final int strengthNum = strength.length;
        CheckBox strengthBtn[] = new CheckBox[strengthNum];
        for (int i = 0; i < strengthNum; i++) {
            strengthBtn[i] = new CheckBox(getActivity());
            strengthBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT)); // Clear the default button
            strengthBtn[i].setTextSize(13);
            strengthBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            strengthBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            strengthBtn[i].setText(strength[i]);
            strengthBtn[i].setGravity(Gravity.CENTER);
            strengthBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // A label maps to its value, e.g. the fancyLight label to "fancy light";
                        // unchecking removes the same value.
                        cStrength.add(intensityMap.get(buttonView.getText() + ""));

                    } else {
                        cStrength.remove(intensityMap.get(buttonView.getText() + ""));

                    }
                }
            });

            LinearLayout.LayoutParams flrParams2 = new LinearLayout.LayoutParams(width * 2 / 15, height / normalHeight);
            flrParams2.setMargins(left, to, right, buttom);
            hsv_color_strength.addView(strengthBtn[i], flrParams2);

            View view = new View(getActivity());
            view.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);

        }
        final int colorNum = colorStrs.length;
        colorsBtn = new CheckBox[colorNum];
        for (int i = 0; i < colorNum; i++) {
            colorsBtn[i] = new CheckBox(getActivity());
            colorsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT)); // Clear the default button
            colorsBtn[i].setTextSize(13);
            colorsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            colorsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            colorsBtn[i].setText(colorStrs[i]);
            colorsBtn[i].setGravity(Gravity.CENTER);
            colorsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The color label is turned into its request value through overtoneMap,
                        // e.g. the pink label to "pink", before it enters colorList.
                        colorList.add(overtoneMap.get(buttonView.getText() + ""));
                    } else {
                        colorList.remove(overtoneMap.get(buttonView.getText() + ""));
                    }
                }
            });

            LinearLayout.LayoutParams colorParams2 = new LinearLayout.LayoutParams(width * 2 / 15, height / normalHeight);
            colorParams2.setMargins(left, to, right, buttom);
            hsv_color_color.addView(colorsBtn[i], colorParams2);

            View view = new View(getActivity());
            view.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);

        }
        final int clarityNum = clarityStrs.length;
        clarityBtn = new CheckBox[clarityNum];
        for (int i = 0; i < clarityNum; i++) {
            clarityBtn[i] = new CheckBox(getActivity());
            clarityBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT)); // Clear the default button
            clarityBtn[i].setTextSize(13);
            clarityBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            clarityBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            clarityBtn[i].setText(clarityStrs[i]);
            clarityBtn[i].setGravity(Gravity.CENTER);
            clarityBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Clarity, cut, polish, symmetry and fluorescence send the label itself,
                        // e.g. "VVS1", because their labels are already request values.
                        clarityList.add(buttonView.getText() + "");
                    } else {
                        clarityList.remove(buttonView.getText() + "");
                    }
                }
            });

            LinearLayout.LayoutParams clarityParams2 = new LinearLayout.LayoutParams(width * 2 / 15, height / normalHeight);
            clarityParams2.setMargins(left, to, right, buttom);
            hsv_color_clarity.addView(clarityBtn[i], clarityParams2);

            View view = new View(getActivity());
            view.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);

        }
        final int cutNum = siCuttings.length;
        cutsBtn = new CheckBox[cutNum];
        for (int i = 0; i < cutNum; i++) {
            cutsBtn[i] = new CheckBox(getActivity());
            cutsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT)); // Clear the default button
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

            // Cut buttons use a sixth of the adjusted width; 1020 / 6 gives 170 pixels.
            LinearLayout.LayoutParams cutParams2 = new LinearLayout.LayoutParams(width / 6, height / normalHeight);
            cutParams2.setMargins(left, to, right, buttom);
            hsv_color_cut.addView(cutsBtn[i], cutParams2);

            View view = new View(getActivity());
            view.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);

        }
        final int polishNum = siPolishings.length;
        polishsBtn = new CheckBox[polishNum];
        for (int i = 0; i < polishNum; i++) {
            polishsBtn[i] = new CheckBox(getActivity());
            polishsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT)); // Clear the default button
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

            LinearLayout.LayoutParams polishParams2 = new LinearLayout.LayoutParams(width / 6, height / normalHeight);
            polishParams2.setMargins(left, to, right, buttom);
            hsv_color_polish.addView(polishsBtn[i], polishParams2);

            View view = new View(getActivity());
            view.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);

        }
        final int symmetryNum = siSymmetries.length;
        symmetriessBtn = new CheckBox[symmetryNum];
        for (int i = 0; i < symmetryNum; i++) {
            symmetriessBtn[i] = new CheckBox(getActivity());
            symmetriessBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT)); // Clear the default button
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

            LinearLayout.LayoutParams symmetryParams2 = new LinearLayout.LayoutParams(width / 6, height / normalHeight);
            symmetryParams2.setMargins(left, to, right, buttom);
            hsv_color_Symmetries.addView(symmetriessBtn[i], symmetryParams2);

            View view = new View(getActivity());
            view.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);

        }
        final int fluorescenceNum = siFluorescencs.length;
        fluorescencsBtn = new CheckBox[fluorescenceNum];
        for (int i = 0; i < fluorescenceNum; i++) {
            fluorescencsBtn[i] = new CheckBox(getActivity());
            fluorescencsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT)); // Clear the default button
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

            // Fluorescence has seven options, so each button gets a seventh of the width; 1020 / 7
            // gives 145 pixels.
            LinearLayout.LayoutParams fluorescenceParams2 = new LinearLayout.LayoutParams(width / 7, height / normalHeight);
            fluorescenceParams2.setMargins(left, to, right, buttom);
            hsv_color_Fluorescencs.addView(fluorescencsBtn[i], fluorescenceParams2);

            View view = new View(getActivity());
            view.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);

        }
        final int certificateNum = siCertificates.length;
        certBtn = new CheckBox[certificateNum];
        for (int i = 0; i < certificateNum; i++) {
            certBtn[i] = new CheckBox(getActivity());
            certBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT)); // Clear the default button
            certBtn[i].setTextSize(13);
            certBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            certBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            certBtn[i].setText(siCertificates[i]);
            certBtn[i].setGravity(Gravity.CENTER);
            certBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Certificate labels map to lowercase values, e.g. "GIA" to "gia" and the
                        // localized Others label to "other".
                        certificatesList.add(certTypeMap.get(buttonView.getText() + ""));
                    } else {
                        certificatesList.remove(certTypeMap.get(buttonView.getText() + ""));
                    }
                }
            });

            LinearLayout.LayoutParams certParams2 = new LinearLayout.LayoutParams(width / 6, height / normalHeight);
            certParams2.setMargins(left, to, right, buttom);
            hsv_color_Certificates.addView(certBtn[i], certParams2);

            View view = new View(getActivity());
            view.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);

        }
        final int certificateNum1 = siPlaces.length;
        CheckBox placeBtn[] = new CheckBox[certificateNum1];
        for (int i = 0; i < certificateNum1; i++) {
            placeBtn[i] = new CheckBox(getActivity());
            placeBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT)); // Clear the default button
            placeBtn[i].setTextSize(13);
            placeBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            placeBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            placeBtn[i].setText(siPlaces[i]);
            placeBtn[i].setGravity(Gravity.CENTER);
            placeBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {

                        // The origin label is stored as its code, e.g. the UAE label as "are".
                        placeList.add(placeMap.get(buttonView.getText() + ""));

                    } else {
                        placeList.remove(placeMap.get(buttonView.getText() + ""));

                    }
                }
            });

            // Origin buttons have a fixed 60 dp width converted to pixels, whatever the screen
            // width.
            LinearLayout.LayoutParams placeParams2 = new LinearLayout.LayoutParams(SizeUtils.dp2px(60), (height + 50) / normalHeight);
            placeParams2.setMargins(left, to, right, buttom);
            hsv_color_place.addView(placeBtn[i], placeParams2);


            View view = new View(getActivity());
            view.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);

        }

        //Reset button click
        color_reset_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking runs each group's listener, so values leave their lists. The clears
                // further down also empty weightList, which no box feeds.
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

                // These defaults run after hsv_mix_weight is unchecked. If a weight listener fired
                // there and wrote 0.30 and 5.50, these lines still win, so the boxes end at 0.3
                // and 5.5.
                et_size_big.setText("5.5");
                et_size_small.setText("0.3");
                mEd_certNo.setText("");
                mEd_stockID.setText("");
                mTv_supplier.setText("");
                mEdSupplier.setText("");


                // Setting the named counters to zero and rebuilding shapeClicks from them gives a
                // fresh all-zero array, so the next tap on any shape makes its count 1 and selects
                // it.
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

                shapeClicks = new int[]{shapeCountA, shapeCountB, shapeCountC, shapeCountD, shapeCountE, shapeCountF,
                        shapeCountG, shapeCountH, shapeCountI, shapeCountJ, shapeCountK, shapeCountL, shapeCountM};

                // Shapes are image views that checkBox skips, so their plain images are restored
                // here.
                for (int i = 0; i < shapeStrsNum; i++) {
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

                placeList.clear();
                cStrength.clear();
                priceList.clear();
                mCb_inStock.setChecked(false);
            }
        });
        // With the supplier flag on, tapping the supplier text opens the supplier search, and the
        // chosen name comes back through onEventMainThread. With the flag off, both supplier views
        // are hidden.
        if (SharePrefsUtil.getInstance().getBoolean("stocks_filters_supplier")) {

            // Listening to the supplier's behavior
            mTv_supplier.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent_page = new Intent(getActivity(), HeaderSearchActivity.class);

                    // Passes the current supplier text and goods type 13 so the search page can
                    // send back a DataEvent this page accepts.
                    intent_page.putExtra("supplier", mTv_supplier.getText().toString());

                    intent_page.putExtra("goods_type", GOODS_TYPE);
                    startActivity(intent_page);

                }
            });
        } else {

            //Hide the filter supplier box
            mTv_supplier.setVisibility(View.GONE);
            mEdSupplier.setVisibility(View.GONE);
        }


        //Start search
        color_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read at tap time, with the string "null" when absent, and is sent
                // with the request.
                token = userInfoPrefs.getString("TOKEN", "null");
                // Visitors see a prompt whose positive button opens login and whose negative
                // button runs the search anyway; other users search at once.
                if (AppUtils.isVisitor(getContext())) {

                    final AlertDialog dialog = new AlertDialog(getActivity());
                    dialog.builder();
                    dialog.setTitle(getString(R.string.prompt));
                    dialog.setMsg(getString(R.string.loginTips));
                    dialog.setPositiveButton(getString(R.string.login), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(getActivity(), MyLoginActivity.class);
                            // The login screen receives the tag "cancel" as an extra.
                            intent.putExtra("tag", "cancel");
                            getActivity().startActivity(intent);
                        }
                    }).setNegativeButton(getString(R.string.visitorLogin), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // visitor

                            searchGoods();
                        }
                    }).show();


                } else {
                    searchGoods();
                }
            }

        });
        //Restore the filters passed from the previous page
        Map<String, Object> mRequestMap = (Map<String, Object>) getActivity().getIntent().getSerializableExtra("RequestMap");
        //Get the maximum weight filter parameter of the previous page
        mIsMaxWeight = getActivity().getIntent().getBooleanExtra("isMaxWeight",
                getActivity().getIntent().getBooleanExtra("is_maxWeight", true));
        // The listener runs only when the checked state changes. From an unchecked box that
        // happens when mIsMaxWeight is false, which also recolors the box and refills the range
        // boxes.
        cb_weight.setChecked(!mIsMaxWeight);
        LogUtils.e(TAG, "接受参数");
        if (mRequestMap != null) {
            LogUtils.e(TAG, "接受参数:" + mRequestMap.size());

            // Runs last because it checks buttons whose listeners write into the lists created
            // above.
            resetOptions(mRequestMap);
        }

        return ll_colordrill;

    }

    /**
     * Search for gems
     */
    private void searchGoods() {
        // Both range boxes are trimmed before checking, so text made only of spaces counts as
        // empty.
        String weightB = et_size_big.getText().toString().trim();
        String weightL = et_size_small.getText().toString().trim();
        try {
            // The bounds are compared only when both are filled, and equal bounds pass. A value
            // that does not parse as a float stops the search with the invalid-weight message.
            if (weightB.length() > 0 && weightL.length() > 0) {

                // The big bound must not be smaller than the small one: small 0.5 with big 0.3
                // shows the message, while 1 and 1.0 compare equal and pass.
                if (Float.valueOf(weightB) < Float.valueOf(weightL)) {
                    Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
                    return;
                }
                // weightList is replaced by [small, big], e.g. [0.3, 5.5], and sent under the
                // lowercase weight key. When both boxes are empty this step is skipped and
                // weightList keeps what it held.
                weightList.clear();
                weightList.add(weightL);
                weightList.add(weightB);

            }
        } catch (Exception e) {
            LogUtils.d("重量转换异常", e.toString());
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
            return;
        }
        //Both weight bounds must be filled in
        if (weightB.length() == 0 && weightL.length() > 0) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
            return;
        }
        if (weightL.length() == 0 && weightB.length() > 0) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
            return;
        }


        //Parameter Set
        Map<String, Object> map = new HashMap<String, Object>();

        //Get suppliers, certificates, or reference numbers
        String supplier = mTv_supplier.getText().toString();
        if (TextUtils.isEmpty(supplier)) {
            supplier = mEdSupplier.getText().toString();
        }
        String certNo = mEd_certNo.getText().toString();
        String stockID = mEd_stockID.getText().toString();
        if (!TextUtils.isEmpty(supplier)) {
            map.put("shortName", supplier);
        }
        // A certificate number takes precedence over shape, and when it is set no Shape key is
        // sent. Otherwise an empty shape selection defaults to code "1", sent in a separate list
        // so shapeList stays empty.
        if (!TextUtils.isEmpty(certNo)) {
            map.put("CertNo", certNo);
        } else if (shapeList.size() > 0) {
            map.put("Shape", shapeList);
            mSelectedOptionsList.put("Shape", shapeList);
        } else {
            List<String> defaultShape = new ArrayList<>();
            defaultShape.add("1");
            map.put("Shape", defaultShape);
            mSelectedOptionsList.put("Shape", defaultShape);
        }
        if (!TextUtils.isEmpty(stockID)) {
            map.put("SN", stockID);
        }

        // The token goes into every request, visitor or not.
        map.put("token", token);

        // Cut is sent only when something is chosen; most other groups further down are sent even
        // when empty.
        if (cutList.size() > 0) {
            map.put("Cut", cutList);
            mSelectedOptionsList.put("Cut", cutList);
        }


        // Weight labels go only to the selected-options list, while the request carries numeric
        // bounds under weight.
        if (curentSelcetWeightList.size() > 0) {
            mSelectedOptionsList.put("Weight", curentSelcetWeightList);
        }
        if (weightList.size() > 0) {
            map.put("weight", weightList);

        }
        mBetweenMap.clear();
        //price
        if (priceList.size() > 0) {
            List<List<String>> betweenList = new ArrayList<>();

            for (int i = 0; i < priceList.size(); i++) {
                String priceStrTemp = priceList.get(i);
                // Each price value has the form start-end. With a rate of 6.5, "1000-2000" becomes
                // 153.846 and 307.692, since both bounds are divided by the rate and formatted to
                // three decimals.
                String pricesAll[] = priceStrTemp.split("\\-");
                List<String> classN = new ArrayList<>();

                double temp_start = Double.parseDouble(pricesAll[0]);
                double temp_end = Double.parseDouble(pricesAll[1]);
                // Guards the division; with a zero rate the pair stays empty but is still added to
                // betweenList.
                if (mCurrentRate != 0) {
                    classN.add(mDecimalFormat.format(temp_start / mCurrentRate) + ""); //转换为美元
                    classN.add(mDecimalFormat.format(temp_end / mCurrentRate) + "");
                }
                betweenList.add(classN);
            }
            mBetweenMap.put("OriginUSDPerGrain", betweenList);
        }
        if (mBetweenMap.size() > 0) {
            map.put("between", mBetweenMap);
        }

        // IsFancy is always "1", and the color, clarity, polish, symmetry, fluorescence and
        // strength lists are sent even when empty.
        map.put("fancyColor", colorList);
        mSelectedOptionsList.put("Color", colorList);
        map.put("IsFancy", "1");
        map.put("Clarity", clarityList);
        mSelectedOptionsList.put("Clarity", clarityList);

        map.put("Polish", polishList);

        map.put("Symmetry", symmetriesList);

        map.put("Fluorescence", fluorescencsList);
        mSelectedOptionsList.put("Fluorescence", fluorescencsList);
        map.put("fancyStrength", cStrength);

        //In-stock status
        if (mCb_inStock.isChecked()) {
            // inStock is only added when checked, which resetOptions relies on when it reads the
            // key back.
            map.put("inStock", true);
        }
        // Place and certificate values travel in a nested alias map, the shape resetOptions reads
        // back for certificates.
        Map<String, Object> alias = new HashMap<>();
        alias.put("Place", placeList);
        alias.put("CertType", certificatesList);
        mSelectedOptionsList.put("CertType", certificatesList);
        map.put("alias", alias);

        // The list text is flattened: ["hk", "usa"] prints as "[hk, usa]", the brackets are cut,
        // and spaces and commas removed, giving "Placehkusa"; an empty list gives just "Place".
        String ss = placeList.toString();
        String turePlaceString = ss.substring(1, ss.length() - 1).replaceAll(" ", "").replaceAll(",", "");
        String tt = certificatesList.toString();
        String turecertificatesString = tt.substring(1, tt.length() - 1).replaceAll(" ", "").replaceAll(",", "");
        //Jump to the search results interface
        Intent intent = new Intent(getActivity(),
                NewSearchResultActivity.class);
        intent.putExtra("is_maxWeight", mIsMaxWeight);//maximum or minimum weight section
        if (mCb_inStock.isChecked()) {//In-stock items only
            intent.putExtra("is_in_stock", true);
        }
        // OnShelves and IsLabGrown are fixed at "1" for every search from this page.
        map.put("OnShelves", "1");
        map.put("IsLabGrown", "1");
        intent.putExtra("url", url);
        intent.putExtra("SearchType", "pyColor");
        intent.putExtra("Place", "Place" + turePlaceString);
        intent.putExtra("Hue", "");
        intent.putExtra("Milky", "");
        intent.putExtra("CertType", "CertType" + turecertificatesString);
        // The selected-options map holds the same list objects that the listeners keep changing on
        // this page.
        intent.putExtra("SelectedOptionsList", (Serializable) mSelectedOptionsList);

        intent.putExtra("RequestMap", (Serializable) map);
        startActivity(intent);
    }

    /**
     * Shape and grade labels are literal strings, while strengths, colors, places and the Others
     * label come from string resources, so those buttons show the current locale.
     */
    private void initData() {
        shapeStrs = new String[]{
                "圆形", "椭圆形", "垫形", "梨形", "心形", "马眼形", "公主方", "祖母绿", "祖母绿2", "雷迪恩", "雷迪恩2", "三角形", "其它"
        };
        weightStrs = new String[]{
                "0.30", "0.40", "0.50", "0.60", "0.70", "0.80", "1.00", "1.50", "2.00", "3.00", "4.00", "5.00"
        };
        strength = new String[]{
                getResources().getString(R.string.faint), getResources().getString(R.string.veryLight), getResources().getString(R.string.light),
                getResources().getString(R.string.fancyLight), getResources().getString(R.string.fancy), getResources().getString(R.string.fancyIntense),
                getResources().getString(R.string.fancyVivid), getResources().getString(R.string.fancyDark), getResources().getString(R.string.fancyDeep)
        };
        colorStrs = new String[]{
                getResources().getString(R.string.yellow), getResources().getString(R.string.pink), getResources().getString(R.string.orange_c),
                getResources().getString(R.string.green), getResources().getString(R.string.gray), getResources().getString(R.string.black),
                getResources().getString(R.string.brown_c), getResources().getString(R.string.blue), getResources().getString(R.string.purple),
                getResources().getString(R.string.other)
        };
        // The trailing comma adds no element; the array holds 13 clarity grades.
        clarityStrs = new String[]{
                "FL", "IF", "VVS1", "VVS2", "VS1", "VS2", "SI1", "SI2", "SI3", "I1", "I2", "I3", "NN",
        };
        siCuttings = new String[]{
                "EX", "VG", "GD", "FR", "PR", "NN"
        };
        siPolishings = new String[]{
                "EX", "VG", "GD", "FR", "PR", "NN"
        };
        siSymmetries = new String[]{
                "EX", "VG", "GD", "FR", "PR", "NN"
        };
        siFluorescencs = new String[]{
                "N", "VSL", "F", "M", "S", "VS", "NN"
        };
        // The localized Others entry must match the certTypeMap key put below, or its listener
        // would store null.
        siCertificates = new String[]{
                "GIA", "IGI", "HRD", "EGL", "NGTC", getString(R.string.Others), "NN"
        };
        siPlaces = new String[]{
                getString(R.string.mainland), getString(R.string.HK), getString(R.string.IND), getString(R.string.USA),
                getString(R.string.BEL), getString(R.string.ISR), getString(R.string.Thailand),
                getString(R.string.UAE), getString(R.string.Others)
        };

        // Keys are the certificate labels exactly; resetOptions uses its own reverse table to go
        // from value back to label.
        certTypeMap = new HashMap<String, String>();
        certTypeMap.put("GIA", "gia");
        certTypeMap.put("IGI", "igi");
        certTypeMap.put("HRD", "hrd");
        certTypeMap.put("EGL", "egl");
        certTypeMap.put("NGTC", "ngtc");
        certTypeMap.put(getString(R.string.Others), "other");
        certTypeMap.put("NN", "nn");
    }

    //Uncheck all check boxes in a layout
    public void checkBox(LinearLayout linearLayout) {


        // Only direct children are visited, and only CheckBoxes are touched. setChecked(false)
        // notifies a listener only for boxes that were checked, so each one removes its own value
        // from its list.
        int nCnt = linearLayout.getChildCount();
        for (int i = 0; i < nCnt; i++) {
            View tempView = linearLayout.getChildAt(i);
            if (tempView instanceof CheckBox) {
                ((CheckBox) tempView).setChecked(false);
            }
        }

    }

    public void setImage(LinearLayout linearLayout) {
        linearLayout.getChildCount();
    }

    /**
     * Internal interface
     */
    public interface Callback {
        /**
         * Receives the page's selection lists in this fixed order, with weight and strength in the
         * second and last places.
         */
        public void geatList(List<String> shape, List<String> weight,
                             List<String> color, List<String> clarity, List<String> cut,
                             List<String> polish, List<String> symmetriesList,
                             List<String> fluorescencsList, List<String> certificatesList, List<String> placeList, List<String> cStrength);
    }

    /**
     * Hands over the list objects themselves, so later changes on this page are visible to the
     * callback holder.
     */
    public void getEveryList(final Callback changedLister) {
        changedLister.geatList(shapeList, weightList, colorList, clarityList,
                cutList, polishList, symmetriesList, fluorescencsList,
                certificatesList, placeList, cStrength);

    }

    /**
     * EventBus delivers DataEvent posts to this method on the main thread because of its name.
     */
    public void onEventMainThread(DataEvent dataEvent) {
        int customerType = dataEvent.getGoodsType();

        if (customerType == GOODS_TYPE) {
            String supplier = dataEvent.getStr();

            // An empty supplier name leaves the current text in place.
            if (!TextUtils.isEmpty(supplier)) {
                mTv_supplier.setText(supplier);
            }
        }
        if (customerType == GOODS_TYPE) {
            Map<String, Object> mSelectedOptionsList = dataEvent.getOptionsList();

            // mIsMaxWeight is set before resetOptions re-checks weight buttons; their listener
            // reads cb_weight's current state, and the cb_weight update below refills the range
            // again if the state flips.
            mIsMaxWeight = dataEvent.isMaxWeight;
            LogUtils.e(TAG, "接受参数");
            resetOptions(mSelectedOptionsList);

            //Sync the maximum weight switch with the received value
            cb_weight.setChecked(!mIsMaxWeight);
            // The color is set directly because setChecked calls the listener only on a real
            // change, which would leave the color unchanged otherwise.
            if (mIsMaxWeight) {
                cb_weight.setTextColor(Color.parseColor("#780000"));//red
            } else {
                cb_weight.setTextColor(Color.parseColor("#37a963"));//green
            }

        }

    }

    /**
     * Reset filter item
     *
     * @param mRequestMap
     */
    private void resetOptions(Map<String, Object> mRequestMap) {
        //Overtone color values to labels
        Map<String, String> colorChineseMap = new HashMap<>();
        // Reverse of overtoneMap: request value to button label, so incoming color values can be
        // matched against button text.
        colorChineseMap.put("yellow", getString(R.string.yellow));
        colorChineseMap.put("pink", getString(R.string.pink));
        colorChineseMap.put("orange", getString(R.string.orange_c));
        colorChineseMap.put("green", getString(R.string.green));
        colorChineseMap.put("gray", getString(R.string.gray));
        colorChineseMap.put("black", getString(R.string.black));
        colorChineseMap.put("brown", getString(R.string.brown_c));
        colorChineseMap.put("blue", getString(R.string.blue));
        colorChineseMap.put("purple", getString(R.string.purple));
        colorChineseMap.put("other", getString(R.string.other));
        //Certificate values to labels
        Map<String, String> certChineseMap = new HashMap<>();
        // Reverse of certTypeMap, e.g. "gia" back to "GIA", for matching certificate buttons.
        certChineseMap.put("gia", "GIA");
        certChineseMap.put("igi", "IGI");
        certChineseMap.put("hrd", "HRD");
        certChineseMap.put("egl", "EGL");
        certChineseMap.put("ngtc", "NGTC");
        certChineseMap.put("other", getString(R.string.Others));
        certChineseMap.put("nn", "NN");

        //Clear filter item setting
        clearOptionsStatus();
        try {
            // A missing inStock key gives null, and unboxing it for setChecked throws; the catch
            // then leaves the box unchecked as clearOptionsStatus set it.
            Boolean inStock = (Boolean) mRequestMap.get("inStock");
            mCb_inStock.setChecked(inStock);
        } catch (Exception e) {


        }
        // Weight holds button labels, as searchGoods stores them in the selected-options list; the
        // lowercase weight bounds of a request map are not read here.
        List<String> weightSelectedOptions = (List<String>) mRequestMap.get("Weight");


        List<String> shapeSelectedOptions =
                (List<String>) mRequestMap.get("Shape");

        // Colors are read under fancyColor, the request-map key; the selected-options list stores
        // them under Color instead.
        List<String> colorSelectedOptions =
                (List<String>) mRequestMap.get("fancyColor");

        List<String> claritySelectedOptions =
                (List<String>) mRequestMap.get("Clarity");
        List<String> cutSelectedOptions =
                (List<String>) mRequestMap.get("Cut");
        List<String> symmetrySelectedOptions =
                (List<String>) mRequestMap.get("Symmetry");
        List<String> polishSelectedOptions =
                (List<String>) mRequestMap.get("Polish");
        List<String> fluorescenceSelectedOptions =
                (List<String>) mRequestMap.get("Fluorescence");
        List<String> strengthSelectedOptions =
                (List<String>) mRequestMap.get("fancyStrength");


        // Certificates come from the nested alias map, matching how searchGoods sends them.
        Map<String, Object> aliasMap = (Map<String, Object>) mRequestMap.get("alias");


        // Checking a weight button runs its listener, which adds its range strings and refills the
        // range boxes.
        if (weightSelectedOptions != null) {
            for (int i = 0; i < weightBtn.length; i++) {
                for (int j = 0; j < weightSelectedOptions.size(); j++) {

                    if (weightBtn[i].getText().toString().equals((weightSelectedOptions.get(j)))) {
                        weightBtn[i].setChecked(true);
                    }
                }

            }
        }
        if (aliasMap != null) {
            List<String> certDssListes = (List<String>) aliasMap.get("CertType");
            if (certDssListes != null) {


                for (int i = 0; i < certBtn.length; i++) {
                    for (int j = 0; j < certDssListes.size(); j++) {
                        try {

                            // The incoming value is mapped to its label and compared with the
                            // button text; an unknown value maps to null and never matches.
                            if (certBtn[i].getText().toString().
                                    equals((certChineseMap.get(certDssListes.get(j))))) {
                                certBtn[i].setChecked(true);
                            }
                        } catch (Exception e) {
                            LogUtils.e(TAG, "certBtn:" + e.toString());
                        }
                    }

                }
            }

        }

        if (shapeSelectedOptions != null) {
            //Select the shape buttons whose tag matches and add them to shapeList
            for (int i = 0; i < shapesBtn.length; i++) {
                for (int j = 0; j < shapeSelectedOptions.size(); j++) {
                    LogUtils.e(TAG, "key:" + shapesBtn[i].getTag().toString() + "---value:" + shapeSelectedOptions.get(j));
                    try {
                        // On a tag match the shape shows as selected, its code joins shapeList,
                        // and its count is set to 1, so the next tap makes it 2 and deselects it.
                        if ((shapesBtn[i].getTag().toString()).equals(shapeSelectedOptions.get(j))) {
                            shapesBtn[i].setImageResource(pics_b[i]);
                            shapeList.add((shapeSelectedOptions.get(j)));
                            shapeClicks[i] = 1;
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "shapesBtn:" + e.toString());
                    }
                }
            }
        }
        if (colorSelectedOptions != null) {
            for (int i = 0; i < colorsBtn.length; i++) {
                for (int j = 0; j < colorSelectedOptions.size(); j++) {
                    try {

                        // Colors are matched by mapping each incoming value to its label through
                        // the reverse table.
                        if (colorsBtn[i].getText().toString().
                                equals((colorChineseMap.get(colorSelectedOptions.get(j))))) {
                            colorsBtn[i].setChecked(true);
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "colorsBtn:" + e.toString());
                    }
                }

            }
        }

        if (claritySelectedOptions != null) {
            for (int i = 0; i < clarityBtn.length; i++) {
                for (int j = 0; j < claritySelectedOptions.size(); j++) {
                    try {
                        // Clarity, cut, symmetry, polish and fluorescence values are labels
                        // already, so they are compared with button text directly.
                        if (clarityBtn[i].getText().toString().equals((claritySelectedOptions.get(j)))) {
                            clarityBtn[i].setChecked(true);
                        }

                    } catch (Exception e) {
                        LogUtils.e(TAG, "clarityBtn:" + e.toString());
                    }
                }

            }
        }

        if (cutSelectedOptions != null) {
            for (int i = 0; i < cutsBtn.length; i++) {
                for (int j = 0; j < cutSelectedOptions.size(); j++) {
                    try {
                        if (cutsBtn[i].getText().toString().equals((cutSelectedOptions.get(j)))) {
                            cutsBtn[i].setChecked(true);
                        }

                    } catch (Exception e) {
                        LogUtils.e(TAG, "cutsBtn:" + e.toString());
                    }
                }

            }
        }
        if (symmetrySelectedOptions != null) {
            for (int i = 0; i < symmetriessBtn.length; i++) {
                for (int j = 0; j < symmetrySelectedOptions.size(); j++) {

                    try {
                        if (symmetriessBtn[i].getText().toString().equals((symmetrySelectedOptions.get(j)))) {
                            symmetriessBtn[i].setChecked(true);
                        }

                    } catch (Exception e) {
                        LogUtils.e(TAG, "symmetriessBtn:" + e.toString());
                    }
                }

            }
        }
        if (polishSelectedOptions != null) {
            for (int i = 0; i < polishsBtn.length; i++) {
                for (int j = 0; j < polishSelectedOptions.size(); j++) {
                    try {
                        if (polishsBtn[i].getText().toString().equals((polishSelectedOptions.get(j)))) {
                            polishsBtn[i].setChecked(true);
                        }

                    } catch (Exception e) {
                        LogUtils.e(TAG, "polishsBtn:" + e.toString());
                    }
                }

            }
        }
        if (strengthSelectedOptions != null) {
            for (int i = 0; i < hsv_color_strength.getChildCount(); i++) {
                View child = hsv_color_strength.getChildAt(i);
                // Strength is matched the other way round: each button label is mapped forward
                // through intensityMap and looked up in the incoming list.
                if (child instanceof CheckBox && strengthSelectedOptions.contains(intensityMap.get(((CheckBox) child).getText() + ""))) {
                    ((CheckBox) child).setChecked(true);
                }
            }
        }
        if (fluorescenceSelectedOptions != null) {
            for (int i = 0; i < fluorescencsBtn.length; i++) {
                for (int j = 0; j < fluorescenceSelectedOptions.size(); j++) {
                    try {
                        if (fluorescencsBtn[i].getText().toString().equals((fluorescenceSelectedOptions.get(j)))) {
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
     * Reset or clear the options status
     */
    private void clearOptionsStatus() {
        // Unchecks boxes so their listeners drop values, then resets the shapes by hand and
        // empties the lists.
        checkBox(hsv_color_polish);
        checkBox(hsv_color_Symmetries);
        checkBox(hsv_color_Fluorescencs);
        checkBox(hsv_color_Certificates);

        // The shape row holds image views, which checkBox skips; the counter and image reset below
        // handles shapes.
        checkBox(hsv_color_shape);
        checkBox(hsv_color_color);
        checkBox(hsv_color_clarity);
        checkBox(hsv_color_cut);
        //mixWeight
        checkBox(hsv_mix_weight);
        checkBox(hsv_color_strength);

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
        // Rebuilt from the zeroed counters, so every shape count starts again at 0.
        shapeClicks = new int[]{shapeCountA, shapeCountB, shapeCountC, shapeCountD, shapeCountE, shapeCountF,
                shapeCountG, shapeCountH, shapeCountI, shapeCountJ, shapeCountK, shapeCountL, shapeCountM};

        // shapeStrs.length equals shapeStrsNum, so this covers every shape button.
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
        cStrength.clear();
        mCb_inStock.setChecked(false);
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
        // Pairs with the registration in init, so no DataEvent reaches this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Turns the checked weight rows into the range boxes: each start-end string yields two
     * numbers, the small box gets the lowest of all and the big box the highest. With rows 0.3-0.5
     * and 1.0-1.5 the boxes become 0.3 and 1.5.
     */
    private void setWeightText(List<String> tempmMinWeightStrList, List<String> maxWeightStrList) {

        mixWeightStrList.clear();
        // A checked cb_weight reads the column-3 list and an unchecked one reads the column-0
        // list; the state is read from the box, not from mIsMaxWeight.
        if (cb_weight.isChecked()) {
            for (int i = 0; i < maxWeightStrList.size(); i++) {
                String[] weightRangTemp = maxWeightStrList.get(i).split("\\-");
                double temp_start = Double.parseDouble(weightRangTemp[0]);
                double temp_end = Double.parseDouble(weightRangTemp[1]);

                mixWeightStrList.add(temp_start);
                mixWeightStrList.add(temp_end);

            }
        } else {
            for (int i = 0; i < tempmMinWeightStrList.size(); i++) {
                String[] weightRangTemp = tempmMinWeightStrList.get(i).split("\\-");
                double temp_start = Double.parseDouble(weightRangTemp[0]);
                double temp_end = Double.parseDouble(weightRangTemp[1]);

                mixWeightStrList.add(temp_start);
                mixWeightStrList.add(temp_end);
            }

        }
        if (mixWeightStrList.size() > 0) {
            // String.valueOf on a double drops trailing zeros, so 0.30 shows as 0.3 and 2.00 as
            // 2.0.
            et_size_small.setText("" + String.valueOf(Collections.min(mixWeightStrList)));
            et_size_big.setText("" + String.valueOf(Collections.max(mixWeightStrList)));
        } else {
            // With no weight row checked, the boxes fall back to 0.30 and 5.50.
            et_size_small.setText("0.30");
            et_size_big.setText("5.50");
        }


    }


}
