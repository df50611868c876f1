/*
 * Builds a search form for fancy-colour diamonds. initData and init turn fixed label arrays into
 * rows of tappable shape images and checkboxes, and each widget's listener adds or removes a value
 * in one selection list per criterion. Weight can be set by single-weight boxes, by mixed ranges
 * through setWeightText, or by typing, and every route ends in the two size fields that the search
 * button reads. The search button checks login flags in the userinfo preferences, validates the
 * size fields, packs the selections into a request map and passes it to startWebStock. The reset
 * button and clearOptionsStatus clear the form through checkBox, whose unchecks fire the same
 * listeners that keep the lists in step.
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
 * The fragment must be attached to an activity before init runs, because screen size, string
 * resources, preferences and every generated widget come from getActivity() or getResources().
 */
public class ColorDiamondFragment_2 extends Fragment {
    /**
     * Only the length of this array is read: it sizes shapesBtn and bounds the shape loops. It
     * must stay as long as pics_a, pics_b and the local shape_int array in init, since all four
     * are indexed by the same button position.
     */
    private String[] shapeStrs;//形状
    /**
     * Single-weight labels. Each is parsed with Float.valueOf when its box changes, so every entry
     * must be a plain decimal number.
     */
    private String[] weightStrs;
    /**
     * Intensity labels come from the same string resources that key intensityMap, so a box's text
     * finds its API code in any locale.
     */
    private String[] strength;//浓度
    private String[] colorStrs;//颜色
    private String[] clarityStrs;//净度
    private String[] siCuttings;//切工
    private String[] siPolishings;//抛光
    private String[] siSymmetries;//对称
    private String[] siFluorescencs;//荧光
    private String[] siCertificates;//证书
    private String[] siPlaces;//地区
    /**
     * Root view inflated in init; onResume only logs whether it has been set.
     */
    private View v;
    public EditText et_size_small, et_size_big;
    private static final String TAG = "ColorDiamondFragment_2";
    /**
     * Horizontal rows, one per criterion, that receive the generated buttons. checkBox walks their
     * direct children to uncheck them.
     */
    public LinearLayout hsv_color_weight, hsv_color_color, hsv_color_strength,
            hsv_color_clarity, hsv_color_cut, hsv_color_polish, hsv_color_Symmetries,
            hsv_color_Fluorescencs, hsv_color_Certificates, hsv_color_place, hsv_color_shape, hsv_color_price;
    /**
     * Plain shape image per button position, shown when the shape is not selected.
     */
    private int[] pics_a;//图片
    /**
     * Selector image per button position, shown while the shape is selected.
     */
    private int[] pics_b;//图片
    private ImageView[] shapesBtn;
    private CheckBox[] clarityBtn, cutsBtn, polishsBtn, symmetriessBtn,
            fluorescencsBtn, certBtn;
    /**
     * weightBtn holds the mixed-weight boxes and colorsBtn the colour boxes; resetOptions matches
     * saved values against their labels.
     */
    private CheckBox[] weightBtn, colorsBtn;
    /**
     * Chooses which range column setWeightText reads: column 3 of mix_weights when checked, column
     * 0 when not.
     */
    private CheckBox cb_weight;
    private LinearLayout hsv_mix_weight;
    /**
     * Screen width less 60 pixels, set in init and used as the base of every button width.
     */
    private int width;
    private int height;
    /**
     * Certificate label to API code, filled in initData and read by the certificate box listeners.
     */
    private Map<String, String> certTypeMap;
    public Button color_reset_btn, color_search_btn;
    /**
     * Number of shape buttons, used by the reset button to restore every plain image.
     */
    private int shapeStrsNum;
    /**
     * Intensity label to API code, e.g. the faint label maps to FAINT; read by the intensity
     * listeners and by resetOptions.
     */
    public Map<String, String> intensityMap = null;//浓度转换
    public Map<String, String> intensityMapCheShi = null;
    /**
     * Colour label to API code, e.g. the yellow label maps to YELLOW; its values go into colorList
     * and are sent as fancyColor.
     */
    public Map<String, String> overtoneMap = null;//颜色转换
    /**
     * The userinfo preferences, opened in onCreateView and read again on every search tap for
     * login flags, token and supplier.
     */
    private SharedPreferences pwsp;

    /**
     * Refreshed from preferences on each search tap; token falls back to the string "null" and
     * supplier to an empty string.
     */
    private String token, supplier;
    private int shapeToggle = 0;
    private static final int CODE = 1;
    private static final int TYPE = 2;
    private String url = Constants.getLanguage() + "stocks/filters/";
    /**
     * The slot counters are only ever assigned zero, so they serve only as zero seeds for
     * shapeSelectionCounts.
     */
    private int slotCountA = 0;
    private int slotCountB = 0;
    private int slotCountC = 0;
    private int slotCountD = 0;
    private int slotCountE = 0;
    private int slotCountF = 0;
    private int slotCountG = 0;
    private int slotCountH = 0;
    private int slotCountI = 0;
    private int slotCountJ = 0;
    private int slotCountK = 0;
    private int slotCountL = 0;
    private int slotCountM = 0;

    /**
     * Tap count per shape position; its parity decides whether that shape is selected. Java copies
     * the int values into the array when it is built, so later writes to the slot fields never
     * reach it, and each reset path builds a fresh array instead.
     */
    private int[] shapeSelectionCounts = new int[]{slotCountA, slotCountB,
            slotCountC, slotCountD, slotCountE, slotCountF, slotCountG,
            slotCountH, slotCountI, slotCountJ, slotCountK, slotCountL,
            slotCountM};
    /**
     * Divisor of the screen height for button height. On a 1920-pixel-tall screen (1920 + 50) / 23
     * gives 85 pixels for most rows, and 1920 / 23 gives 83 for the cut, polish, symmetry,
     * fluorescence and certificate rows.
     */
    private int normalHeight = 23;
    /**
     * Divisor of width for fluorescence buttons: with a 1080-pixel screen, width is 1020 and 1020
     * / 7 gives 145 pixels.
     */
    private int normalWidth = 7;
    /**
     * Margins applied to every generated button; all four stay zero, so buttons sit edge to edge.
     */
    private int left = 0;
    private int right = 0;
    private int to = 0;
    private int buttom = 0;

    //Weight:重量   Shape:形状      fancyColor:彩钻颜色   Clarity:净度   Cut:切工
    //Fluorescence:荧光   CertType:证书类型   Color:颜色     CertNo:证书号码   OriginSN:编号
    private EditText mEd_certNo, mEd_stockId, mEdSupplier;
    /**
     * Only set by clearOptionsStatus and resetOptions; its state is not added to the search
     * request.
     */
    private CheckBox mCb_inStock;
    /**
     * Raw list of boxed Float values for the checked single-weight boxes. The listener keeps it
     * sorted ascending, so index 0 is the lowest weight and the last index the highest.
     */
    List myWeight;
    /**
     * Returns the live field, so a caller's edits land in the same text the search button reads.
     */
    public EditText getSizeSmall() {
        return et_size_small;
    }
    public EditText getSizeBig() {
        return et_size_big;
    }

    //List 集合
    List<String> shapeList;//形状
    /**
     * Either empty or a two-element [low, high] list of weight strings. The search tap clears and
     * rebuilds it from the size fields before sending it under weight.
     */
    List<String> weightList;
    List<String> colorList;//颜色
    /**
     * Intensity codes from intensityMap, sent as fancyStrength on every search, even when empty.
     */
    List<String> cStrength;//彩钻的浓度
    List<String> clarityList;//净度
    List<String> cutList;//切割
    List<String> polishList;//抛光
    List<String> symmetriesList;//对称
    List<String> fluorescencsList;//荧光
    List<String> certificatesList;//证书
    List<String> milkyList;
    List<String> hueList;//颜色
    /**
     * Short origin codes from placeMap, sent inside alias under Place.
     */
    List<String> placeList;//产地
    /**
     * Price codes of the form low-high taken from column 0 of StocksSearchUtil.prices.
     */
    List<String> priceList;//价格范围
    Map<String, String> shapeMap;
    private List<Map<String, String>> turePlaceList;
    private HashMap<String, String> turePlaceMap;

    private HashMap<String, String> map;
    /**
     * Origin label to short code, e.g. the HK label maps to hk; lookup is by label, so its order
     * need not match siPlaces.
     */
    private HashMap<String, String> placeMap;
    /**
     * Receives the selection lists in this fixed order. getEveryList passes the fragment's own
     * list objects, so a receiver sees later changes and any edit it makes changes this form's
     * selections.
     */
    public interface Callback {
        void geatList(List<String> shapeList, List<String> weightList,
                      List<String> colorList, List<String> clarityList,
                      List<String> cutList, List<String> polishList,
                      List<String> symmetriesList, List<String> fluorescencsList,
                      List<String> certificatesList, List<String> placeList, List<String> cStrength);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Opened before init so the search listener can read it; the mode is private to the app.
        pwsp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        LogUtils.e("e", "彩钻:库存管理");
        return init(inflater, container, savedInstanceState);
    }


    /**
     * Inflates the layout, fills every criterion row with generated widgets and attaches all
     * listeners, then returns the root view. Data structures the listeners read, such as the maps
     * and lists, are all created here or in initData before any user input can fire a listener.
     */
    public View init(LayoutInflater inflater, ViewGroup container,
                     Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.colordrill, container, false);
        et_size_small = (EditText) v.findViewById(R.id.et_small);
        et_size_big = (EditText) v.findViewById(R.id.et_big);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        // Leaves 60 pixels of slack; for a 1080-pixel screen width becomes 1020, and later widths
        // derive from that.
        width = width - 60;
        height = dm.heightPixels;
        // Must come before the loops below, which read the label arrays and certTypeMap that
        // initData creates.
        initData();
        cb_weight = (CheckBox) v.findViewById(R.id.cb_weight);
        hsv_mix_weight = (LinearLayout) v.findViewById(R.id.hsv_mix_weight);
        color_reset_btn = (Button) v.findViewById(R.id.color_reset_btn);
        color_search_btn = (Button) v.findViewById(R.id.color_search_btn);
        hsv_color_shape = (LinearLayout) v.findViewById(R.id.hsv_color_shape);
        hsv_color_price = (LinearLayout) v.findViewById(R.id.hsv_color_price);
        hsv_color_weight = (LinearLayout) v
                .findViewById(R.id.hsv_color_weight);
        hsv_color_color = (LinearLayout) v
                .findViewById(R.id.hsv_color_color);
        hsv_color_strength = (LinearLayout) v
                .findViewById(R.id.hsv_color_strength);
        hsv_color_clarity = (LinearLayout) v
                .findViewById(R.id.hsv_color_clarity);
        hsv_color_cut = (LinearLayout) v
                .findViewById(R.id.hsv_color_cut);
        hsv_color_polish = (LinearLayout) v
                .findViewById(R.id.hsv_color_polish);
        hsv_color_Symmetries = (LinearLayout) v
                .findViewById(R.id.hsv_color_Symmetries);
        hsv_color_Fluorescencs = (LinearLayout) v
                .findViewById(R.id.hsv_color_Fluorescencs);
        hsv_color_Certificates = (LinearLayout) v
                .findViewById(R.id.hsv_color_Certificates);
        hsv_color_place = (LinearLayout) v
                .findViewById(R.id.hsv_color_place);
        mEd_certNo = (EditText) v.findViewById(R.id.ed_certNo);
        mEd_stockId = (EditText) v.findViewById(R.id.ed_stockId);
        // The stock id field is forced visible; its text is sent as OriginSN when not empty.
        mEd_stockId.setVisibility(View.VISIBLE);
        mCb_inStock = (CheckBox) v.findViewById(R.id.cb_inStock);
        // The in-stock box takes a third of width by height / 23, e.g. 340 by 83 pixels on a 1080
        // by 1920 screen.
        mCb_inStock.setLayoutParams(new LinearLayout.LayoutParams(width / 3, (height) / (normalHeight)));

        LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll_supplierAndCertNo);
        TextView tv_supplier = (TextView) v.findViewById(R.id.tv_supplier);
        mEdSupplier = (EditText) v.findViewById(R.id.ed_supplier);
        // Supplier label and field are hidden; supplier comes from preferences at search time
        // instead.
        tv_supplier.setVisibility(View.GONE);
        mEdSupplier.setVisibility(View.GONE);

        LinearLayout ll_price = (LinearLayout) v.findViewById(R.id.ll_price);
        // When getCurrentLanguage returns true the price row is hidden; the price boxes are still
        // built into it below.
        if (AppUtils.getCurrentLanguage()) {
            ll_price.setVisibility(View.GONE);
        }
        shapeList = new ArrayList<String>();
        //初始化形状
        shapeMap = new HashMap<>();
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

        // Keys are the same localized labels the intensity boxes show, so the listener can look up
        // a box's text directly.
        intensityMap = new HashMap<String, String>();
        intensityMap.put(getString(R.string.faint), "FAINT");// 微黄
        intensityMap.put(getString(R.string.veryLight),// 极浅黄
                "VERY LIGHT");
        intensityMap.put(getString(R.string.light), "LIGHT");// 浅黄
        intensityMap.put(getString(R.string.fancyLight),// 淡彩黄
                "FANCY LIGHT");
        intensityMap.put(getString(R.string.fancy), "FANCY");// 彩黄
        intensityMap.put(getString(R.string.fancyIntense),// 浓彩黄
                "FANCY INTENSE");
        intensityMap.put(getString(R.string.fancyVivid), "FANCY VIVID");// 艳彩黄
        intensityMap.put(getString(R.string.fancyDark), "FANCY DARK");// 暗彩黄
        intensityMap.put(getString(R.string.fancyDeep), "FANCY DEEP");// 深彩黄

        // Keys are the localized colour labels used on the colour boxes; values are the codes sent
        // as fancyColor.
        overtoneMap = new HashMap<String, String>();
        overtoneMap.put(getString(R.string.yellow), "YELLOW");// 黄
        overtoneMap.put(getString(R.string.pink), "PINK");// 粉
        overtoneMap.put(getString(R.string.orange_c), "ORANGE");// 橙
        overtoneMap.put(getString(R.string.green), "GREEN");// 绿
        overtoneMap.put(getString(R.string.gray), "GRAY");// 灰
        overtoneMap.put(getString(R.string.black), "BLACK");// 黑
        overtoneMap.put(getString(R.string.brown_c), "BROWN");// 棕
        overtoneMap.put(getString(R.string.blue), "BLUE");// 蓝
        overtoneMap.put(getString(R.string.purple), "PURPLE");// 紫
        overtoneMap.put(getString(R.string.other), "OTHER");// 其它

        /**产地*/
        placeMap = new HashMap<String, String>();
        // Keys match the siPlaces labels, so a checked origin box finds its code.
        placeMap.put(getString(R.string.mainland), "mainland");
        placeMap.put(getString(R.string.HK), "hk");
        placeMap.put(getString(R.string.IND), "ind");
        placeMap.put(getString(R.string.USA), "usa");
        placeMap.put(getString(R.string.ISR), "isr");
        placeMap.put(getString(R.string.BEL), "bel");
        placeMap.put(getString(R.string.Thailand), "tha");
        placeMap.put(getString(R.string.UAE), "are");
        placeMap.put(getString(R.string.Others), "other");
        // All selection lists start empty; listeners and the reset paths only add to, remove from
        // or clear these same objects, so references handed out by getEveryList stay valid.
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
        turePlaceList = new ArrayList<Map<String, String>>();
        turePlaceMap = new HashMap<>();

        // Switching the toggle recolours its own text (#37a963 when checked, #780000 when not) and
        // recomputes the size fields from the other range column of the already checked mixed
        // weights, without changing which boxes are checked.
        cb_weight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_weight.setTextColor(Color.parseColor("#37a963"));
                } else {
                    cb_weight.setTextColor(Color.parseColor("#780000"));
                }
                setWeightText(minWeightStrList, maxWeightStrList);
            }
        });

        // Thirteen images, one per shape position; position 8 and 10 are the second emerald and
        // radiant images.
        pics_a = new int[]{R.drawable.a_round, R.drawable.a_oval,
                R.drawable.a_cushion, R.drawable.a_pear,
                R.drawable.a_heart, R.drawable.a_marqulse,
                R.drawable.a_princess, R.drawable.a_emerald,
                R.drawable.a_emerald2, R.drawable.a_radlant,
                R.drawable.a_radiant2, R.drawable.a_triangle,
                R.drawable.a_other};
        pics_b = new int[]{R.drawable.selector_round,
                R.drawable.selector_oval, R.drawable.selector_cushion,
                R.drawable.selector_pear, R.drawable.selector_heart,
                R.drawable.selector_marqulse, R.drawable.selector_princess,
                R.drawable.selector_emerald, R.drawable.selector_emerald2,
                R.drawable.selector_lde0_p, R.drawable.selector_lde0_p2,
                R.drawable.selector_triangle, R.drawable.selector_other};
        // API shape code per button position, parallel to pics_a and pics_b: position 0 sends "1",
        // position 8 sends "17" and position 10 sends "18".
        final int[] shape_int = new int[]{1, 5, 10, 6,
                8, 7, 2, 3, 17, 4, 18, 9, 11};

        shapesBtn = new ImageView[shapeStrs.length];
        shapeStrsNum = shapeStrs.length;
        // One ImageView per shape; selection is shown only by swapping its image, since these are
        // not checkboxes and checkBox skips them.
        for (int k = 0; k < shapeStrsNum; k++) {
            shapesBtn[k] = new ImageView(getActivity());
            shapesBtn[k].setImageResource(pics_a[k]);
            final int finalK = k;
            shapesBtn[k].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Parity of the tap count picks the state. The first tap on position 2 makes
                    // its count 1, odd, so the selector image shows and "10" is added; a second
                    // tap makes it 2, even, restoring the plain image and removing "10". Adds and
                    // removes alternate for each position.
                    shapeSelectionCounts[finalK]++;
                    shapeToggle = shapeSelectionCounts[finalK] % 2;
                    if (shapeToggle == 0) {
                        shapesBtn[finalK].setImageResource(pics_a[finalK]);
                        shapeList.remove("" + shape_int[finalK]);
                    } else {
                        shapesBtn[finalK].setImageResource(pics_b[finalK]);
                        shapeList.add("" + shape_int[finalK]);
                    }
                }
            });
            // Shape buttons are width * 2 / 15 wide, e.g. 1020 * 2 / 15 = 136 pixels, by (height +
            // 50) / 23 tall.
            LinearLayout.LayoutParams hsv_layout_Params5 = new LinearLayout.LayoutParams(
                    (width * 2) / 15, (height + 50) / (normalHeight));
            hsv_layout_Params5.setMargins(left, to, right, buttom);
            hsv_color_shape.addView(shapesBtn[k], hsv_layout_Params5);
            View view1 = new View(getActivity());
            view1.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams hsv_layout_Params6 = new LinearLayout.LayoutParams(
                    2, LinearLayout.LayoutParams.MATCH_PARENT);
        }

        // Each row of StocksSearchUtil.prices is read as a code and a label: column 1 is shown on
        // the box, column 0 goes into priceList.
        final String[][] pricesStr = StocksSearchUtil.prices;
        final CheckBox[] priceBtns = new CheckBox[pricesStr.length];
        for (int k = 0; k < priceBtns.length; k++) {
            priceBtns[k] = new CheckBox(getActivity());
            // A transparent button drawable removes the tick mark, so only the cbtn_bg background
            // and the text_selector_bg colours show the checked state; every box row below is
            // styled the same way.
            priceBtns[k].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            priceBtns[k].setTextSize(13);
            priceBtns[k].setBackgroundResource(R.drawable.cbtn_bg);
            priceBtns[k].setTextColor(getResources().getColorStateList(
                    R.color.text_selector_bg));
            priceBtns[k].setText(pricesStr[k][1]);
            priceBtns[k].setGravity(Gravity.CENTER);
            final int finalK1 = k;
            priceBtns[k]
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            // Adds on check and removes one equal entry on uncheck, so priceList
                            // holds one code per checked box.
                            if (isChecked) {
                                priceList.add(pricesStr[finalK1][0]);
                            } else {
                                priceList.remove(pricesStr[finalK1][0]);
                            }
                        }
                    });
            // Price boxes are wider, width * 2 / 11, e.g. 2040 / 11 = 185 pixels on a 1020-pixel
            // base.
            LinearLayout.LayoutParams hsv_layout_Params5 = new LinearLayout.LayoutParams(
                    (width * 2) / 11, (height + 50) / (normalHeight));
            hsv_layout_Params5.setMargins(left, to, right, buttom);
            hsv_color_price.addView(priceBtns[k], hsv_layout_Params5);
            // Each price box is followed by a 2-pixel white divider, so this row holds twice as
            // many children as boxes; checkBox skips the dividers.
            View view1 = new View(getActivity());
            view1.setBackgroundColor(Color.parseColor("#ffffff"));
            LinearLayout.LayoutParams hsv_layout_Params6 = new LinearLayout.LayoutParams(
                    2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_color_price.addView(view1, hsv_layout_Params6);
            // scrollview添加cb后面添加一个竖线
        }

        // Columns used per row: 2 is the label and the entry kept in curentSelcetWeightList, while
        // 0 and 3 are low-high range strings that setWeightText reads according to cb_weight.
        final String[][] weightStr = StocksSearchUtil.mix_weights;
        weightBtn = new CheckBox[weightStr.length];
        for (int j = 0; j < weightStr.length; j++) {
            weightBtn[j] = new CheckBox(getActivity());
            weightBtn[j].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            weightBtn[j].setTextSize(13);
            weightBtn[j].setBackgroundResource(R.drawable.cbtn_bg);
            weightBtn[j].setTextColor(getResources().getColorStateList(
                    R.color.text_selector_bg));
            weightBtn[j].setText(weightStr[j][2]);
            final int finalJ3 = j;
            weightBtn[j].setGravity(Gravity.CENTER);
            weightBtn[j]
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            // Removing focus from both size fields means the next tap into either
                            // one is a fresh focus gain, which fires that field's focus listener.
                            et_size_big.clearFocus();
                            et_size_small.clearFocus();
                            if (isChecked) {
                                // Both range columns are recorded on every check, so flipping
                                // cb_weight later can switch columns without re-reading the boxes.
                                minWeightStrList.add(weightStr[finalJ3][0]);
                                maxWeightStrList.add(weightStr[finalJ3][3]);
                                curentSelcetWeightList.add(weightStr[finalJ3][2]);
                            } else {
                                // remove(Object) deletes one equal string; if two rows share a
                                // range string, unchecking one leaves the other's copy in place.
                                minWeightStrList.remove(weightStr[finalJ3][0]);
                                maxWeightStrList.remove(weightStr[finalJ3][3]);
                                curentSelcetWeightList.remove(weightStr[finalJ3][2]);
                            }
                            // Recomputes the size fields after every change, so they always span
                            // all checked mixed ranges.
                            setWeightText(minWeightStrList, maxWeightStrList);
                        }
                    });
            LinearLayout.LayoutParams hsv_layout_Params5 = new LinearLayout.LayoutParams(
                    (width * 2) / 15, (height + 50) / (normalHeight));
            hsv_layout_Params5.setMargins(left, to, right, buttom);
            hsv_mix_weight.addView(weightBtn[j], hsv_layout_Params5);
            View view1 = new View(getActivity());
            view1.setBackgroundColor(Color.parseColor("#ffffff"));
            LinearLayout.LayoutParams hsv_layout_Params6 = new LinearLayout.LayoutParams(
                    2, LinearLayout.LayoutParams.MATCH_PARENT);
            // Mixed-weight boxes, like price boxes, get a 2-pixel white divider after each one.
            hsv_mix_weight.addView(view1, hsv_layout_Params6);
            // scrollview添加cb后面添加一个竖线
        }

        // Single weights feed myWeight; the size fields show a span from the lowest to just above
        // the highest checked weight.
        final CheckBox[] weightStrsBtn = new CheckBox[weightStrs.length];
        for (int i = 0; i < weightStrs.length; i++) {
            weightStrsBtn[i] = new CheckBox(getActivity());
            weightStrsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            weightStrsBtn[i].setTextSize(13);
            weightStrsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            weightStrsBtn[i].setTextColor(getResources().getColorStateList(
                    R.color.text_selector_bg));
            weightStrsBtn[i].setText(weightStrs[i]);
            weightStrsBtn[i].setGravity(Gravity.CENTER);
            weightStrsBtn[i]
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            et_size_big.clearFocus();
                            et_size_small.clearFocus();
                            if (isChecked) {
                                // The label "0.50" parses to 0.5f and is stored as a boxed Float
                                // in the raw list, which is why every read casts back to float.
                                float weightFloat = Float.valueOf(buttonView.getText() + "");
                                myWeight.add(weightFloat);
                                // Exchange sort: each out-of-order pair i < j is swapped in place
                                // by the two remove and add calls. With 1.0 already present and
                                // 0.5 added, [1.0, 0.5] becomes [0.5, 1.0].
                                for (int i = 0; i < myWeight.size(); i++) {
                                    for (int j = i + 1; j < myWeight.size(); j++) {
                                        if ((float) myWeight.get(i) > (float) myWeight.get(j)) {
                                            float i1 = (float) myWeight.get(i);
                                            float i2 = (float) myWeight.get(j);
                                            myWeight.remove(i);
                                            myWeight.add(i, i2);
                                            myWeight.remove(j);
                                            myWeight.add(j, i1);
                                        }
                                    }
                                }
                                // Float.toString drops trailing zeros, so appending "0" and "5"
                                // turns low 0.5 into "0.50" and high 1.0 into "1.05"; a single
                                // checked 0.3 gives "0.30" to "0.35".
                                et_size_small.setText(myWeight.get(0) + "0");
                                et_size_big.setText(myWeight.get(myWeight.size() - 1) + "5");
                                // weightList mirrors the fields here, but the search tap rebuilds
                                // it from the fields anyway.
                                weightList.clear();
                                weightList.add(myWeight.get(0) + "0");
                                weightList.add(myWeight.get(myWeight.size() - 1) + "5");
                            } else {
                                // Any exception on this path is swallowed, leaving myWeight and
                                // the fields as they were when it was thrown.
                                try {
                                    float weightFloat = Float.valueOf(buttonView.getText() + "");
                                    // Float.valueOf makes the argument an object, so
                                    // remove(Object) deletes the equal value instead of treating
                                    // it as an index.
                                    myWeight.remove(Float.valueOf(weightFloat));
                                    for (int i = 0; i < myWeight.size(); i++) {
                                        for (int j = i + 1; j < myWeight.size(); j++) {
                                            if ((float) myWeight.get(i) > (float) myWeight.get(j)) {
                                                float i1 = (float) myWeight.get(i);
                                                float i2 = (float) myWeight.get(j);
                                                myWeight.remove(i);
                                                myWeight.add(i, i2);
                                                myWeight.remove(j);
                                                myWeight.add(j, i1);
                                            }
                                        }
                                    }
                                    // Once the last box is unchecked the fields and weightList are
                                    // emptied, so no weight is sent unless the user types one.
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

                                }
                            }
                        }
                    });
            // Same 136 by 85 pixel sizing as the shape row on a 1080 by 1920 screen.
            LinearLayout.LayoutParams hsv_layout_Params5 = new LinearLayout.LayoutParams((width * 2) / 15, (height + 50) / (normalHeight));
            hsv_layout_Params5.setMargins(left, to, right, buttom);
            hsv_color_weight.addView(weightStrsBtn[i], hsv_layout_Params5);
            View view1 = new View(getActivity());
            view1.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams hsv_layout_Params6 = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        // Gaining focus unchecks every single-weight box. Each uncheck fires its listener, which
        // rewrites or clears the fields, so the text is saved first and written back after; the
        // typed range survives while the boxes show nothing.
        et_size_big.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {//点击输入框清空条件
                    String etSmall = et_size_small.getText().toString().trim();
                    String etBig = et_size_big.getText().toString().trim();
                    checkBox(hsv_color_weight);
                    et_size_small.setText(etSmall);
                    et_size_big.setText(etBig);
                }
            }
        });
        // Same as the big field's listener, so focusing either field clears the single-weight row
        // but keeps both texts.
        et_size_small.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {//点击输入框清空条件
                    String etSmall = et_size_small.getText().toString().trim();
                    String etBig = et_size_big.getText().toString().trim();
                    checkBox(hsv_color_weight);
                    et_size_small.setText(etSmall);
                    et_size_big.setText(etBig);
                }
            }
        });
        // Intensity boxes translate their label through intensityMap before storing it, so
        // cStrength holds API codes, not labels.
        final CheckBox[] stengthBtn = new CheckBox[strength.length];
        for (int i = 0; i < strength.length; i++) {
            stengthBtn[i] = new CheckBox(getActivity());
            stengthBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            stengthBtn[i].setTextSize(13);
            stengthBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            stengthBtn[i].setTextColor(getResources().getColorStateList(
                    R.color.text_selector_bg));
            stengthBtn[i].setText(strength[i]);
            stengthBtn[i].setGravity(Gravity.CENTER);
            stengthBtn[i]
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            if (isChecked) {
                                cStrength.add(intensityMap.get(buttonView.getText() + ""));//将浓度的参数存入数组
                            } else {
                                cStrength.remove(intensityMap.get(buttonView.getText() + ""));//将浓度的参数移出数组
                            }

                        }
                    });
            LinearLayout.LayoutParams hsv_layout_Params5 = new LinearLayout.LayoutParams(
                    (width * 2) / 15, (height + 50) / (normalHeight));
            hsv_layout_Params5.setMargins(left, to, right, buttom);
            hsv_color_strength.addView(stengthBtn[i], hsv_layout_Params5);
            View view1 = new View(getActivity());
            view1.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams hsv_layout_Params6 = new LinearLayout.LayoutParams(
                    2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        // Colour boxes store codes, e.g. checking the yellow label adds YELLOW, later sent as
        // fancyColor and recorded under Color.
        colorsBtn = new CheckBox[colorStrs.length];
        for (int j = 0; j < colorsBtn.length; j++) {
            colorsBtn[j] = new CheckBox(getActivity());
            colorsBtn[j].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            colorsBtn[j].setTextSize(13);
            colorsBtn[j].setBackgroundResource(R.drawable.cbtn_bg);
            colorsBtn[j].setTextColor(getResources().getColorStateList(
                    R.color.text_selector_bg));
            colorsBtn[j].setText(colorStrs[j]);
            colorsBtn[j].setGravity(Gravity.CENTER);
            colorsBtn[j]
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            if (isChecked) {
                                colorList.add(overtoneMap.get(buttonView.getText() + ""));
                            } else {
                                colorList.remove(overtoneMap.get(buttonView.getText() + ""));
                            }
                        }
                    });
            LinearLayout.LayoutParams hsv_layout_Params5 = new LinearLayout.LayoutParams(
                    (width * 2) / 15, (height + 50) / (normalHeight));
            hsv_layout_Params5.setMargins(left, to, right, buttom);
            hsv_color_color.addView(colorsBtn[j], hsv_layout_Params5);
            View view1 = new View(getActivity());
            view1.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams hsv_layout_Params6 = new LinearLayout.LayoutParams(
                    2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        // Clarity labels are stored exactly as shown, e.g. VVS1, and sent unchanged under Clarity.
        clarityBtn = new CheckBox[clarityStrs.length];
        for (int j = 0; j < clarityStrs.length; j++) {
            clarityBtn[j] = new CheckBox(getActivity());
            clarityBtn[j].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            clarityBtn[j].setTextSize(13);
            clarityBtn[j].setBackgroundResource(R.drawable.cbtn_bg);
            clarityBtn[j].setTextColor(getResources().getColorStateList(
                    R.color.text_selector_bg));
            clarityBtn[j].setText(clarityStrs[j]);
            clarityBtn[j].setGravity(Gravity.CENTER);
            clarityBtn[j]
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            if (isChecked) {
                                clarityList.add(buttonView.getText() + "");
                            } else {
                                clarityList.remove(buttonView.getText() + "");
                            }
                        }
                    });
            LinearLayout.LayoutParams hsv_layout_Params5 = new LinearLayout.LayoutParams(
                    (width * 2) / 15, (height + 50) / (normalHeight));
            hsv_layout_Params5.setMargins(left, to, right, buttom);
            hsv_color_clarity.addView(clarityBtn[j], hsv_layout_Params5);
            View view1 = new View(getActivity());
            view1.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams hsv_layout_Params6 = new LinearLayout.LayoutParams(
                    2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        // Cut labels are stored as shown. They reach the request only when the round shape "1" is
        // selected; see the search tap.
        cutsBtn = new CheckBox[siCuttings.length];
        for (int j = 0; j < cutsBtn.length; j++) {
            cutsBtn[j] = new CheckBox(getActivity());
            cutsBtn[j].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            cutsBtn[j].setTextSize(13);
            cutsBtn[j].setBackgroundResource(R.drawable.cbtn_bg);
            cutsBtn[j].setTextColor(getResources().getColorStateList(
                    R.color.text_selector_bg));
            cutsBtn[j].setText(siCuttings[j]);
            cutsBtn[j].setGravity(Gravity.CENTER);
            cutsBtn[j]
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            if (isChecked) {
                                cutList.add(buttonView.getText() + "");
                            } else {
                                cutList.remove(buttonView.getText() + "");
                            }

                        }
                    });
            // Cut, polish, symmetry and certificate boxes are width / 6 wide, e.g. 170 pixels, and
            // height / 23 tall.
            LinearLayout.LayoutParams hsv_layout_Params5 = new LinearLayout.LayoutParams(
                    width / 6, (height) / (normalHeight));
            hsv_layout_Params5.setMargins(left, to, right, buttom);
            hsv_color_cut.addView(cutsBtn[j], hsv_layout_Params5);
            View view1 = new View(getActivity());
            view1.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams hsv_layout_Params6 = new LinearLayout.LayoutParams(
                    2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        //抛光
        polishsBtn = new CheckBox[siPolishings.length];
        // Polish labels are stored as shown and sent under Polish whenever any are checked.
        for (int j = 0; j < polishsBtn.length; j++) {
            polishsBtn[j] = new CheckBox(getActivity());
            polishsBtn[j].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            polishsBtn[j].setTextSize(13);
            polishsBtn[j].setBackgroundResource(R.drawable.cbtn_bg);
            polishsBtn[j].setTextColor(getResources().getColorStateList(
                    R.color.text_selector_bg));
            polishsBtn[j].setText(siPolishings[j]);
            polishsBtn[j].setGravity(Gravity.CENTER);
            polishsBtn[j]
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            if (isChecked) {
                                polishList.add(buttonView.getText() + "");
                            } else {
                                polishList.remove(buttonView.getText() + "");
                            }
                        }
                    });
            LinearLayout.LayoutParams hsv_layout_Params5 = new LinearLayout.LayoutParams(
                    width / 6, (height) / (normalHeight));
            hsv_layout_Params5.setMargins(left, to, right, buttom);
            hsv_color_polish.addView(polishsBtn[j], hsv_layout_Params5);
            View view1 = new View(getActivity());
            view1.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams hsv_layout_Params6 = new LinearLayout.LayoutParams(
                    2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        // Symmetry labels are stored as shown and sent under Symmetry whenever any are checked.
        symmetriessBtn = new CheckBox[siSymmetries.length];
        for (int j = 0; j < symmetriessBtn.length; j++) {
            symmetriessBtn[j] = new CheckBox(getActivity());
            symmetriessBtn[j].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            symmetriessBtn[j].setTextSize(13);
            symmetriessBtn[j].setBackgroundResource(R.drawable.cbtn_bg);
            symmetriessBtn[j].setTextColor(getResources().getColorStateList(
                    R.color.text_selector_bg));
            symmetriessBtn[j].setText(siSymmetries[j]);
            symmetriessBtn[j].setGravity(Gravity.CENTER);
            symmetriessBtn[j]
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            if (isChecked) {
                                symmetriesList.add(buttonView.getText() + "");
                            } else {
                                symmetriesList.remove(buttonView.getText() + "");
                            }
                        }
                    });
            LinearLayout.LayoutParams hsv_layout_Params5 = new LinearLayout.LayoutParams(
                    width / 6, (height) / (normalHeight));
            hsv_layout_Params5.setMargins(left, to, right, buttom);
            hsv_color_Symmetries.addView(symmetriessBtn[j],
                    hsv_layout_Params5);
            View view1 = new View(getActivity());
            view1.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams hsv_layout_Params6 = new LinearLayout.LayoutParams(
                    2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        // Fluorescence labels are stored as shown, sent under Fluorescence and recorded in
        // mSelectedOptionsList.
        fluorescencsBtn = new CheckBox[siFluorescencs.length];
        for (int i = 0; i < fluorescencsBtn.length; i++) {
            fluorescencsBtn[i] = new CheckBox(getActivity());
            fluorescencsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            fluorescencsBtn[i].setTextSize(13);
            fluorescencsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            fluorescencsBtn[i].setTextColor(getResources()
                    .getColorStateList(R.color.text_selector_bg));
            fluorescencsBtn[i].setText(siFluorescencs[i]);
            fluorescencsBtn[i].setGravity(Gravity.CENTER);
            fluorescencsBtn[i]
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            if (isChecked) {
                                fluorescencsList.add(buttonView.getText() + "");
                            } else {
                                fluorescencsList.remove(buttonView.getText() + "");
                            }
                        }
                    });
            // Uses normalWidth, so each fluorescence box is width / 7 wide, e.g. 145 pixels.
            LinearLayout.LayoutParams hsv_layout_Params5 = new LinearLayout.LayoutParams(width / (normalWidth), (height) / (normalHeight));
            hsv_layout_Params5.setMargins(left, to, right, buttom);
            hsv_color_Fluorescencs
                    .addView(fluorescencsBtn[i], hsv_layout_Params5);
            View view1 = new View(getActivity());
            view1.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams hsv_layout_Params6 = new LinearLayout.LayoutParams(
                    2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        // Certificate boxes translate labels through certTypeMap, so GIA becomes gia and the
        // Others label becomes other.
        certBtn = new CheckBox[siCertificates.length];
        for (int j = 0; j < siCertificates.length; j++) {
            certBtn[j] = new CheckBox(getActivity());
            certBtn[j].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            certBtn[j].setTextSize(13);
            certBtn[j].setBackgroundResource(R.drawable.cbtn_bg);
            certBtn[j].setTextColor(getResources().getColorStateList(
                    R.color.text_selector_bg));
            certBtn[j].setText(siCertificates[j]);
            certBtn[j].setGravity(Gravity.CENTER);
            certBtn[j]
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            if (isChecked) {
                                certificatesList.add(certTypeMap.get(buttonView.getText() + ""));
                            } else {
                                certificatesList.remove(certTypeMap.get(buttonView.getText() + ""));
                            }
                        }
                    });
            LinearLayout.LayoutParams hsv_layout_Params5 = new LinearLayout.LayoutParams(width / 6, (height) / (normalHeight));
            hsv_layout_Params5.setMargins(left, to, right, buttom);
            hsv_color_Certificates.addView(certBtn[j],
                    hsv_layout_Params5);
            View view1 = new View(getActivity());
            view1.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams hsv_layout_Params6 = new LinearLayout.LayoutParams(
                    2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        //产地
        final CheckBox[] placeBtn = new CheckBox[siPlaces.length];
        // Origin boxes translate labels through placeMap, e.g. the HK label adds hk to placeList.
        for (int i = 0; i < siPlaces.length; i++) {
            placeBtn[i] = new CheckBox(getActivity());
            placeBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            placeBtn[i].setTextSize(13);
            placeBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            placeBtn[i].setTextColor(getResources().getColorStateList(
                    R.color.text_selector_bg));
            placeBtn[i].setText(siPlaces[i]);
            placeBtn[i].setGravity(Gravity.CENTER);
            placeBtn[i]
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            if (isChecked) {
                                placeList.add(placeMap.get(buttonView.getText() + ""));
                            } else {
                                placeList.remove(placeMap.get(buttonView.getText() + ""));
                            }
                        }
                    });
            LinearLayout.LayoutParams hsv_layout_Params5 = new LinearLayout.LayoutParams(
                    (width * 2) / 15, (height + 50) / (normalHeight));
            hsv_layout_Params5.setMargins(left, to, right, buttom);
            hsv_color_place.addView(placeBtn[i],
                    hsv_layout_Params5);
            View view1 = new View(getActivity());
            view1.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams hsv_layout_Params6 = new LinearLayout.LayoutParams(
                    2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        // Order matters here: unchecking the weight rows fires listeners that write the size
        // fields, and once no mixed range is left setWeightText writes 0.30 and 5.50, so the
        // fields are cleared only after every row has been unchecked.
        color_reset_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shape row holds ImageViews, so this call changes nothing there; shapes are
                // reset below through their counts, images and shapeList.
                checkBox(hsv_color_shape);
                checkBox(hsv_color_weight);
                checkBox(hsv_mix_weight);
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
                et_size_big.setText("");
                et_size_small.setText("");
                mEd_stockId.setText("");
                mEd_certNo.setText("");
                slotCountA = 0;
                slotCountB = 0;
                slotCountC = 0;
                slotCountD = 0;
                slotCountE = 0;
                slotCountF = 0;
                slotCountG = 0;
                slotCountH = 0;
                slotCountI = 0;
                slotCountJ = 0;
                slotCountK = 0;

                // A new all-zero array is needed because the old one holds its own copies, so
                // resetting the slot fields alone would not restart the tap parity.
                shapeSelectionCounts = new int[]{slotCountA, slotCountB,
                        slotCountC, slotCountD, slotCountE, slotCountF, slotCountG,
                        slotCountH, slotCountI, slotCountJ, slotCountK, slotCountL,
                        slotCountM};
                for (int i = 0; i < shapeStrsNum; i++) {
                    shapesBtn[i].setImageResource(pics_a[i]);
                }
                // Most lists are already emptied by the uncheck listeners above; clearing them
                // again also covers shapeList, which has no checkboxes, and weightList.
                shapeList.clear();
                weightList.clear();//重量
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
            }

        });
        // Each tap re-reads login state and credentials from preferences, validates weight, and
        // builds a new request map, so earlier searches leave no entries behind.
        color_search_btn.setOnClickListener(new View.OnClickListener() {
            private Map<String, Object> colorRequestMap;

            @Override
            public void onClick(View v) {
                String name = pwsp.getString("USER_NAME", "");
                String pwd = pwsp.getString("PASSWORD", "");
                token = pwsp.getString("TOKEN", "null");
                supplier = pwsp.getString("ACCESS", "");
                int mode = pwsp.getInt("MODE", 0);//获取是否为门市模式或者售货模式
                //为了刚刚登录时，判断账号密码
                boolean isCheck = pwsp.getBoolean("ISCHECK", false);
                // EXIT marks an explicit sign-out and ISCHECK a completed sign-in; both default to
                // false.
                boolean isExit = pwsp.getBoolean("EXIT", false);
                // Logged in only when EXIT is false and ISCHECK is true; every other combination
                // leads to the sign-in prompt.
                boolean isLogin = false;
                //点击退出登录键
                if (isExit) {
                    isLogin = false;
                } else {//没有点击退出登录键
                    if (isCheck) {
                        isLogin = true;
                    } else {
                        isLogin = false;
                    }
                }
                // Confirm opens MyLoginActivity with the extra tag set to cancel, and cancel just
                // closes the dialog; either way no search is started.
                if (!isLogin) {
                    AlertDialog builder = new AlertDialog(getActivity());
                    builder.builder();
                    builder.setTitle(getString(R.string.prompt));
                    builder.setMsg(getString(R.string.youNotSingIn));
                    builder.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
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
                    })
                            .show();
                    return;
                }
                // Bounds typed into the fields replace any set by the boxes. If both fields are
                // empty, no weight is sent. If only one is empty, a toast is
                // shown and nothing is searched. If both are set but high is below low, likewise a
                // toast and no search.
                String etBig = et_size_big.getText().toString().trim();
                String etSmall = et_size_small.getText().toString().trim();
                weightList.clear();
                // A number that fails to parse stops the search with the invalid-weight message.
                try {
                    if (etBig.length() > 0 && etSmall.length() > 0) {
                        // Only a high strictly below the low is rejected, so equal bounds such as
                        // 0.50 and 0.50 pass and search that single value.
                        if (Float.valueOf(etBig) < Float.valueOf(etSmall)) {
                            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            weightList.clear();
                            weightList.add(etSmall);
                            weightList.add(etBig);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.d("重量转换异常", e.toString());
                    Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etBig.length() == 0 && etSmall.length() > 0) {
                    Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etSmall.length() == 0 && etBig.length() > 0) {
                    Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Every value placed in this map is a String, ArrayList or HashMap, which lets
                // startWebStock pass it as a Serializable extra.
                colorRequestMap = new HashMap<>();
                colorRequestMap.put("token", token);
                // The request and mSelectedOptionsList both hold the form's own list object, not a
                // copy.
                if (shapeList.size() > 0) {
                    colorRequestMap.put("Shape", shapeList);
                    mSelectedOptionsList.put("Shape", shapeList);
                }
                String strCertNo = mEd_certNo.getText().toString();
                String strStockId = mEd_stockId.getText().toString();
                if (!TextUtils.isEmpty(strCertNo)) {
                    colorRequestMap.put("CertNo", strCertNo);
                }
                if (!TextUtils.isEmpty(strStockId)) {
                    colorRequestMap.put("OriginSN", strStockId);
                }
                // With shapes ["5", "1"] and cuts ["EX"], the loop finds "1" at index 1 and puts
                // Cut; with shapes ["5"] alone, cuts are left out even when checked.
                if (shapeList.size() > 0) {
                    if (cutList.size() > 0) {
                        for (int i = 0; i < shapeList.size(); i++) {
                            if (shapeList.get(i).equals("1")) {
                                colorRequestMap.put("Cut", cutList);
                                mSelectedOptionsList.put("Cut", cutList);
                            }
                        }
                    }
                }
                // The mixed-weight labels are only recorded here for display purposes of the
                // selected options; the request carries weight from the fields.
                if (curentSelcetWeightList.size() > 0) {
                    mSelectedOptionsList.put("Weight", curentSelcetWeightList);
                }

                // The key is lowercase weight, while resetOptions looks for Weight.
                if (weightList.size() > 0) {
                    colorRequestMap.put("weight", weightList);
                }
                // Each checked range becomes a two-element list under between.OriginUSDPerGrain,
                // as on the white-stone screen: "3000-5000" gives ["3000", "5000"].
                if (priceList.size() > 0) {
                    List<List<String>> listAll = new ArrayList<>();
                    for (int i = 0; i < priceList.size(); i++) {
                        String[] price = priceList.get(i).split("\\-");
                        List<String> priceL = new ArrayList<>();
                        priceL.add(price[0]);
                        priceL.add(price[1]);
                        listAll.add(priceL);
                    }
                    Map<String, Object> between = new HashMap<>();
                    between.put("OriginUSDPerGrain", listAll);
                    colorRequestMap.put("between", between);
                }
                if (colorList.size() > 0) {
                    colorRequestMap.put("fancyColor", colorList);
                    mSelectedOptionsList.put("Color", colorList);
                }
                if (clarityList.size() > 0) {
                    colorRequestMap.put("Clarity", clarityList);
                    mSelectedOptionsList.put("Clarity", clarityList);
                }
                if (polishList.size() > 0) {
                    colorRequestMap.put("Polish", polishList);
                }
                if (symmetriesList.size() > 0) {
                    colorRequestMap.put("Symmetry", symmetriesList);
                }
                if (fluorescencsList.size() > 0) {
                    colorRequestMap.put("Fluorescence", fluorescencsList);
                    mSelectedOptionsList.put("Fluorescence", fluorescencsList);
                }
                if (certificatesList.size() > 0) {
                    colorRequestMap.put("CertType", certificatesList);
                }
                // IsFancy is always "1" and fancyStrength is always present, possibly as an empty
                // list.
                colorRequestMap.put("IsFancy", "1");
                colorRequestMap.put("fancyStrength", cStrength);
                // Either branch leaves Supplier equal to the ACCESS string read from preferences.
                if (!supplier.equals("meiYou")) {
                    colorRequestMap.put("Supplier", supplier);
                } else {
                    colorRequestMap.put("Supplier", "meiYou");
                }

                // Place and CertType are always sent inside alias, possibly as empty lists;
                // certificatesList is the same object here and under CertType.
                Map<String, Object> turealias = new HashMap<>();
                turealias.put("Place", placeList);
                turealias.put("CertType", certificatesList);
                colorRequestMap.put("alias", turealias);

                String place = placeList.toString();
                String newPlace = place.substring(1, place.length() - 1).replaceAll(" ", "").replaceAll(",", "");

                String certType = certificatesList.toString();
                String newCertType = certType.substring(1, certType.length() - 1).replaceAll(" ", "").replaceAll(",", "");

                startWebStock(colorRequestMap);
            }
        });
        return v;
    }

    /**
     * Builds the label arrays and certTypeMap. It reads resources through getResources and
     * getString, so it can run only while the fragment is attached, and must run before any row is
     * built.
     */
    private void initData() {
        shapeStrs = new String[]{"圆形", "椭圆形", "垫形", "梨形", "心形",
                "马眼形", "公主方", "祖母绿", "祖母绿2", "雷迪恩", "雷迪恩2", "三角形", "其它",};
        // These labels must parse as floats; see the single-weight listener.
        weightStrs = new String[]{"0.30", "0.40", "0.50", "0.60", "0.70",
                "0.80", "1.00", "1.50", "2.00", "3.00", "4.00", "5.00"};
        strength = new String[]{
                getResources().getString(R.string.faint),//微黄
                getResources().getString(R.string.veryLight),//极浅黄
                getResources().getString(R.string.light),//浅黄
                getResources().getString(R.string.fancyLight),//淡彩黄
                getResources().getString(R.string.fancy),//彩黄
                getResources().getString(R.string.fancyIntense),//浓彩黄
                getResources().getString(R.string.fancyVivid),//艳彩黄
                getResources().getString(R.string.fancyDark),//暗彩黄
                getResources().getString(R.string.fancyDeep)//深彩黄
        };
        colorStrs = new String[]{
                getResources().getString(R.string.yellow),//黄
                getResources().getString(R.string.pink),//粉
                getResources().getString(R.string.orange_c),//橙
                getResources().getString(R.string.green),//绿
                getResources().getString(R.string.gray),//灰
                getResources().getString(R.string.black),//黑
                getResources().getString(R.string.brown_c),//棕
                getResources().getString(R.string.blue),//蓝
                getResources().getString(R.string.purple),//紫
                getResources().getString(R.string.other)//其它
        };
        // Clarity labels double as API values, so they must match what the search service expects
        // verbatim.
        clarityStrs = new String[]{"FL", "IF", "VVS1", "VVS2", "VS1",
                "VS2", "SI1", "SI2", "SI3", "I1", "I2", "I3", "NN"};
        siCuttings = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        siPolishings = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        siSymmetries = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        // Fluorescence labels, likewise sent verbatim.
        siFluorescencs = new String[]{"N", "VSL", "F", "M", "S", "VS", "NN"};
        // Every label here must be a key in certTypeMap, including the localized Others label, or
        // the listener stores null.
        siCertificates = new String[]{"GIA", "IGI", "HRD", "EGL", "NGTC", getString(R.string.Others), "NN"};
        // Every label here must be a key in placeMap, or the listener stores null.
        siPlaces = new String[]{getString(R.string.mainland), getString(R.string.HK),//中国
                getString(R.string.IND),//印度
                getString(R.string.USA),//美国
                getString(R.string.BEL),//比利时
                getString(R.string.ISR),//以色列
                getString(R.string.Thailand),//泰国
                getString(R.string.UAE),//阿联酋
                getString(R.string.Others)//其他
        };
        certTypeMap = new HashMap<>();
        certTypeMap.put("GIA", "gia");
        certTypeMap.put("IGI", "igi");
        certTypeMap.put("HRD", "hrd");
        certTypeMap.put("EGL", "egl");
        certTypeMap.put("NGTC", "ngtc");
        certTypeMap.put(getString(R.string.Others), "other");
        certTypeMap.put("NN", "nn");

    }

    //遍历LinearLayout中所有的CheckBox，并设置不选中
    public void checkBox(LinearLayout linearLayout) {
        // Only direct children that are CheckBoxes are touched; ImageViews and divider Views are
        // skipped. setChecked(false) fires a box's listener only when it was checked, which is how
        // the selection lists get emptied.
        int childCount = linearLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = linearLayout.getChildAt(i);
            if (view instanceof CheckBox) {
                ((CheckBox) view).setChecked(false);
            }
        }
    }

    /**
     * Labels of the checked mixed-weight rows, taken from column 2.
     */
    List<String> curentSelcetWeightList = new ArrayList<>();
    /**
     * Range strings from column 0 and column 3 of the checked mixed-weight rows, kept in check
     * order; setWeightText reads one of them.
     */
    List<String> minWeightStrList = new ArrayList<>();
    List<String> maxWeightStrList = new ArrayList<>();

    /**
     * Passes eleven lists in the Callback order; priceList is not among them.
     */
    public void getEveryList(Callback callback) {
        callback.geatList(shapeList, weightList, colorList, clarityList,
                cutList, polishList, symmetriesList, fluorescencsList,
                certificatesList, placeList, cStrength);
    }

    /**
     * Collects both ends of every range from one column and writes the overall minimum and
     * maximum. Ranges 0.30-0.39 and 0.50-0.59 give 0.3 and 0.59, since Double.toString drops the
     * trailing zero. With no ranges the fields get 0.30 and 5.50. Each entry must hold two numbers
     * joined by "-", or parsing throws.
     */
    private void setWeightText(List<String> minWeightList, List<String> maxWeightList) {
        // Scratch list rebuilt on every call, so old bounds never linger.
        mixWeightStrList.clear();
        if (cb_weight.isChecked()) {
            for (int i = 0; i < maxWeightList.size(); i++) {
                String maxStr = maxWeightList.get(i);
                String[] split = maxStr.split("\\-");
                double min = Double.parseDouble(split[0]);
                double max = Double.parseDouble(split[1]);
                mixWeightStrList.add(min);
                mixWeightStrList.add(max);
            }
        } else {
            for (int i = 0; i < minWeightList.size(); i++) {
                String minStr = minWeightList.get(i);
                String[] split = minStr.split("\\-");
                double min = Double.parseDouble(split[0]);
                double max = Double.parseDouble(split[1]);
                mixWeightStrList.add(min);
                mixWeightStrList.add(max);
            }
        }
        // Collections.min and max would throw on an empty list, hence the size check before them.
        if (mixWeightStrList.size() > 0) {
            et_size_small.setText(Collections.min(mixWeightStrList) + "");
            et_size_big.setText(Collections.max(mixWeightStrList) + "");
        } else {
            et_size_small.setText("0.30");
            et_size_big.setText("5.50");
        }
    }

    /**
     * Scratch list of range bounds owned by setWeightText.
     */
    List<Double> mixWeightStrList = new ArrayList<>();
    /**
     * Criterion name to the form's live selection list, written on each search tap; entries from
     * earlier taps stay until overwritten.
     */
    private Map<String, List<String>> mSelectedOptionsList = new HashMap<>();

    /**
     * Only logs whether the root view exists; no state is restored here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (v == null) {
            com.pritania.app.myorder.utilslibary.util.LogUtils.w("彩钻resume-null");
        } else {
            com.pritania.app.myorder.utilslibary.util.LogUtils.w("彩钻resume");
        }
    }
    //重置筛选参数
    private void resetOptions(Map<String, Object> mapOptions) {
        // Local maps turn API codes back into labels. This local certTypeMap hides the field of
        // the same name, which maps the other way, so inside this method the name means code to
        // label.
        Map<String, String> colorMap = new HashMap<>();
        Map<String, String> certTypeMap = new HashMap<>();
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

        certTypeMap.put("gia", "GIA");
        certTypeMap.put("igi", "IGI");
        certTypeMap.put("hrd", "HRD");
        certTypeMap.put("egl", "EGL");
        certTypeMap.put("ngtc", "NGTC");
        certTypeMap.put("other", getString(R.string.Others));
        certTypeMap.put("nn", "NN");
        // Clears first so the saved options replace the current ones instead of adding to them.
        clearOptionsStatus();
        try {
            // A missing or non-boolean inStock throws and is ignored, leaving the box unchecked
            // from clearOptionsStatus.
            boolean inStock = (boolean) mapOptions.get("inStock");
            mCb_inStock.setChecked(inStock);
        } catch (Exception e) {

        }
        // Any lookup may be null, and a null list skips its section. Checking a box with
        // setChecked(true) fires its listener, which refills the matching selection list.
        List<String> weightList = (List<String>) mapOptions.get("Weight");//重量
        List<String> shapeList = (List<String>) mapOptions.get("Shape");//形状
        List<String> colorList = (List<String>) mapOptions.get("fancyColor");//彩钻颜色
        List<String> clarityList = (List<String>) mapOptions.get("Clarity");//净度
        List<String> cutList = (List<String>) mapOptions.get("Cut");//切割
        List<String> fluorescenceList = (List<String>) mapOptions.get("Fluorescence");//荧光
        List<String> polishOptions = (List<String>) mapOptions.get("Polish");//抛光
        List<String> symmetryOptions = (List<String>) mapOptions.get("Symmetry");//对称
        List<String> strengthOptions = (List<String>) mapOptions.get("fancyStrength");//强度

        Map<String, Object> aliasMap = (Map<String, Object>) mapOptions.get("alias");//证书类型
        /**重量*/
        if (weightList != null) {
            // Saved weight entries are matched against mixed-weight labels, column 2 of
            // mix_weights, so checking them also refills the range lists and size fields.
            for (int i = 0; i < weightBtn.length; i++) {
                for (int j = 0; j < weightList.size(); j++) {
                    String key = weightBtn[i].getText().toString();
                    String value = weightList.get(j);
                    if (key.equals(value)) {
                        weightBtn[i].setChecked(true);
                    }
                }
            }
        }
        /**证书*/
        if (aliasMap != null) {
            // Certificate codes come from inside alias; gia maps back to the GIA label before
            // comparing with box text.
            List<String> certTypeList = (List<String>) aliasMap.get("CertType");//证书类型
            if (certTypeList != null) {
                for (int i = 0; i < certBtn.length; i++) {
                    for (int j = 0; j < certTypeList.size(); j++) {
                        try {
                            String key = certBtn[i].getText().toString();
                            String value = certTypeMap.get(certTypeList.get(j));
                            if (key.equals(value)) {
                                certBtn[i].setChecked(true);
                            }
                        } catch (Exception e) {
                            LogUtils.e(TAG, "certBtn:" + e.toString());
                        }
                    }
                }
            }
        }
        /**形状*/
        if (shapeList != null) {
            for (int i = 0; i < shapesBtn.length; i++) {
                for (int j = 0; j < shapeList.size(); j++) {
                    String key = shapesBtn[i].getTag().toString();
                    String value = shapeList.get(j);//拿到list里面的形状数字 1 ： 圆形
                    LogUtils.e(TAG, "key:" + key + "---value:" + value);
                    try {
                        if (key.equals(value)) {
                            shapesBtn[i].setImageResource(pics_b[i]);
                            this.shapeList.add(value);
                            shapeSelectionCounts[i] = 1;
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "shapesBtn:" + e.toString());
                    }
                }
            }
        }
        /**颜色*/
        if (colorList != null) {
            // Colour codes are lowercase here, e.g. yellow maps to the yellow label, which is then
            // compared with box text.
            for (int i = 0; i < colorsBtn.length; i++) {
                for (int j = 0; j < colorList.size(); j++) {
                    try {
                        String key = colorsBtn[i].getText().toString();
                        String value = colorMap.get(colorList.get(j));
                        if (key.equals(value)) {
                            colorsBtn[i].setChecked(true);
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "colorsBtn:" + e.toString());
                    }
                }
            }
        }
        /**净度*/
        if (clarityList != null) {
            // Clarity values are compared with box text directly, since they were stored as
            // labels.
            for (int i = 0; i < clarityBtn.length; i++) {
                for (int j = 0; j < clarityList.size(); j++) {
                    try {
                        String key = clarityBtn[i].getText().toString();
                        String value = clarityList.get(j);
                        if (key.equals(value)) {
                            clarityBtn[i].setChecked(true);
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "clarityBtn:" + e.toString());
                    }
                }
            }
        }
        /**切割*/
        if (cutList != null) {
            // Cut values are compared with box text directly.
            for (int i = 0; i < cutsBtn.length; i++) {
                for (int j = 0; j < cutList.size(); j++) {
                    try {
                        String key = cutsBtn[i].getText().toString();
                        String value = cutList.get(j);
                        if (key.equals(value)) {
                            cutsBtn[i].setChecked(true);
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "cutsBtn:" + e.toString());
                    }
                }
            }
        }

        /**切割*/
        if (symmetryOptions != null) {
            // Symmetry values are compared with box text directly.
            for (int i = 0; i < symmetriessBtn.length; i++) {
                for (int j = 0; j < symmetryOptions.size(); j++) {
                    try {
                        String key = symmetriessBtn[i].getText().toString();
                        String value = symmetryOptions.get(j);
                        if (key.equals(value)) {
                            symmetriessBtn[i].setChecked(true);
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "symmetriessBtn:" + e.toString());
                    }
                }
            }
        }
        /**切割*/
        if (polishOptions != null) {
            // Polish values are compared with box text directly.
            for (int i = 0; i < polishsBtn.length; i++) {
                for (int j = 0; j < polishOptions.size(); j++) {
                    try {
                        String key = polishsBtn[i].getText().toString();
                        String value = polishOptions.get(j);
                        if (key.equals(value)) {
                            polishsBtn[i].setChecked(true);
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "polishsBtn:" + e.toString());
                    }
                }
            }
        }
        /**强度*/
        if (strengthOptions != null) {
            // Intensity is matched the other way round: each box label is turned into its code
            // through intensityMap and checked against the saved codes.
            for (int i = 0; i < hsv_color_strength.getChildCount(); i++) {
                View child = hsv_color_strength.getChildAt(i);
                if (child instanceof CheckBox && strengthOptions.contains(intensityMap.get(((CheckBox) child).getText() + ""))) {
                    ((CheckBox) child).setChecked(true);
                }
            }
        }
        /**荧光*/
        if (fluorescenceList != null) {
            // Fluorescence values are compared with box text directly.
            for (int i = 0; i < fluorescencsBtn.length; i++) {
                for (int j = 0; j < fluorescenceList.size(); j++) {
                    try {
                        String key = fluorescencsBtn[i].getText().toString();
                        String value = fluorescenceList.get(j);
                        if (key.equals(value)) {
                            fluorescencsBtn[i].setChecked(true);
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "fluorescencsBtn:" + e.toString());
                    }
                }
            }
        }

    }

    //清除所有的选中状态，以待选中之后的操作（重置多选框状态）
    private void clearOptionsStatus() {
        // Unlike the reset button, leaves the single-weight, origin and price rows, the size
        // fields, weightList, placeList and priceList untouched.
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

        // Zeroing the slot fields alone would not reach the existing array, so a new all-zero
        // array is built below.
        slotCountA = 0;
        slotCountB = 0;
        slotCountC = 0;
        slotCountD = 0;
        slotCountE = 0;
        slotCountF = 0;
        slotCountG = 0;
        slotCountH = 0;
        slotCountI = 0;
        slotCountJ = 0;
        slotCountK = 0;
        shapeSelectionCounts = new int[]{slotCountA, slotCountB,
                slotCountC, slotCountD, slotCountE, slotCountF, slotCountG,
                slotCountH, slotCountI, slotCountJ, slotCountK, slotCountL,
                slotCountM};
        // Restores every plain shape image, matching the zeroed tap counts.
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

        // Also clears the in-stock box, which the reset button leaves alone.
        mCb_inStock.setChecked(false);
    }

    /**
     * Opens GoodsSearchResultActivity with the request map under requestMap plus fixed flags and a
     * title; the cast relies on the map being a HashMap, which is Serializable.
     */
    private void startWebStock(Map<String, Object> map) {
        Intent intent = new Intent(getContext(), GoodsSearchResultActivity.class);
        intent.putExtra("isFrom_HP", true);
        intent.putExtra("isOnlineSearch", true);
        intent.putExtra("isNewMenu", true);
        intent.putExtra("inlays", 1);
        intent.putExtra("goods_type", 10600);
        intent.putExtra("requestMap", (Serializable) map);
        intent.putExtra("web_title", getString(R.string.inlays_color));
        startActivity(intent);
    }
}
