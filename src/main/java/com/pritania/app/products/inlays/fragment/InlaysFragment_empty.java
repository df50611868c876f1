/*
 * Builds a jewellery-search filter screen from generated toggle controls and turns the selections
 * into search parameters for a result screen. initDatas fills label arrays and label-to-code maps,
 * and initViews then builds one row per filter: shape image buttons, plus weight, category, style,
 * price, stock/custom and place check boxes. Each control's listener adds or removes codes in a
 * shared list field (shapeList, typeList, styleList, priceList, isStockList, weightList). The
 * reset button unchecks everything and empties those lists. The search button checks the login
 * flags in the "userinfo" preferences and then packs the lists, the weight text fields and the
 * online/own-stock flag into two maps passed to SearchResultActivity_Inlays.
 */
package com.pritania.app.products.inlays.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseFragment;
import com.pritania.app.helper.HMAC;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.products.inlays.activity.SearchResultActivity_Inlays;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.view.AlertDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InlaysFragment_empty extends BaseFragment {

    public ScrollView finishedProduct_scrollView;
    private Button finishedProduct_reset_btn;
    private Button finishedProduct_search_btn;
    public LinearLayout finishedProduct_weight;
    public LinearLayout finishedProduct_color;
    public LinearLayout finishedProduct_clarity;
    public LinearLayout finishedProduct_type;
    public LinearLayout finishedProduct_style;
    public LinearLayout finishedProduct_shape;
    public LinearLayout finishedProduct_price;
    public LinearLayout finishedProduct_isCustom;
    public LinearLayout finishedProduct_place;

    private EditText finishedProduct_et_small;
    private EditText finishedProduct_et_big;

    /**
     * Margins applied to every shape button; all four stay 0, so shape buttons sit edge to edge.
     */
    private int left = 0;
    private int right = 0;
    private int to = 0;
    private int buttom = 0;

    private int[] shape_int;
    private int shapeSelected;

    /**
     * Price ranges as two-element lists [low, high] of numeric strings, index-aligned with the
     * price check boxes; built by initDatas.
     */
    private List<Object> listP;

    private Map<String, String> priceMap;
    private String[] pStr1;
    private String[] pStr2;

    private SharedPreferences pwsp;
    private String username;

    private View view;

    /**
     * Raw lists of Float upper and lower bounds for every checked weight box, re-sorted ascending
     * after each change so index 0 is the smallest and the last index the largest.
     */
    List bigWeight;
    List smallWeight;

    /**
     * Holds the [min, max] weight strings shown in the two text fields; the search handler clears
     * it and rebuilds it as a one-element list holding [min, max].
     */
    List<Object> weightList;
    List<String> typeList;
    /**
     * Shape codes (as strings) of the shape buttons currently in the selected state; created here
     * rather than in initViews, so it is the one selection list that survives a second initViews
     * call.
     */
    List<String> shapeList = new ArrayList<>();
    List<String> styleList;
    private List<Object> priceList;
    List<String> placeList;
    List<String> isStockList;

    private String[] weightStrs;
    private String[] colorStrs;
    private String[] clarityStrs;
    private String[] typeStrs;
    private String[] styleStrs;
    private String[] priceStrs;
    private String[] statusStrs;
    private String[] placeStrs;
    private String[] shapeStrs;

    /**
     * Map each weight label to the lower and upper bound of its range, e.g. "0.50" maps to 0.50
     * and 0.69.
     */
    private Map<String, String> weight_small = new HashMap<>();
    private Map<String, String> weight_big = new HashMap<>();
    private Map<String, String> typeMap;
    private Map<String, String> styleMap;
    private Map<String, String> isStockMap;

    /**
     * Divisor for every control's height: (screen height + 50) / 23 pixels.
     */
    private int normalHeight = 23;
    private int normalWidth = 7;

    private boolean isOnlineSearch;
    private int[] pics_a;
    private int[] pics_b;
    private ImageView[] shapesBtn;
    private int shapeStrsNum;
    /**
     * Screen width in pixels less 60, used as the base for all control widths.
     */
    private int width;
    private int height;

    private int shapeCount0 = 0;
    private int shapeCount1 = 0;
    private int shapeCount2 = 0;
    private int shapeCount3 = 0;
    private int shapeCount4 = 0;
    private int shapeCount5 = 0;
    private int shapeCount6 = 0;
    private int shapeCount7 = 0;
    private int shapeCount8 = 0;
    private int shapeCount9 = 0;
    private int shapeCount10 = 0;

    /**
     * Per-shape tap counters; an odd count means selected and an even count means not selected.
     * The array takes copies of the shapeCountN values (all 0), so later changes to those int
     * fields do not reach it. Eleven slots exist, but only as many as shapeStrs has entries are
     * used.
     */
    private int shapeClickCounts[] = new int[]{shapeCount0, shapeCount1, shapeCount2, shapeCount3, shapeCount4, shapeCount5, shapeCount6, shapeCount7, shapeCount8, shapeCount9, shapeCount10};

    public InlaysFragment_empty() {
        // Required empty public constructor
    }

    /**
     * Stores the online-search flag in the arguments bundle; initViews reads it back with
     * getArguments(), so the fragment must be created here or given equivalent arguments, or that
     * read fails on a null bundle.
     */
    public static InlaysFragment_empty newInstance(boolean isOnlineSearch) {
        InlaysFragment_empty fragment = new InlaysFragment_empty();
        Bundle args = new Bundle();
        args.putBoolean("search_isOnlineSearch", isOnlineSearch);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container) {
        // Inflates without a parent view, so the layout is not attached to a container here.
        return inflater.inflate(R.layout.fragment_finishedproduct, null);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // true searches online; false restricts the search to the user's own stock by adding a
        // Supplier parameter at search time.
        isOnlineSearch = getArguments().getBoolean("search_isOnlineSearch");

        pwsp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        username = pwsp.getString("USER_NAME", "");

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;

        // Worked example: a 1080-pixel-wide screen gives width 1020. initDatas must run before the
        // row-building loops below, because they read the label arrays and maps it fills.
        width = width - 60;

        //初始化数据
        initDatas();

        //*****组件初始化
        finishedProduct_reset_btn = (Button) view.findViewById(R.id.finishedProduct_reset_btn);
        finishedProduct_search_btn = (Button) view.findViewById(R.id.finishedProduct_search_btn);
        finishedProduct_scrollView = (ScrollView) view.findViewById(R.id.finishedProduct_scrollView);
        finishedProduct_weight = (LinearLayout) view.findViewById(R.id.finishedProduct_weight);
        finishedProduct_et_small = (EditText) view.findViewById(R.id.finishedProduct_et_small);
        finishedProduct_et_big = (EditText) view.findViewById(R.id.finishedProduct_et_big);
        finishedProduct_color = (LinearLayout) view.findViewById(R.id.finishedProduct_color);
        finishedProduct_clarity = (LinearLayout) view.findViewById(R.id.finishedProduct_clarity);
        finishedProduct_type = (LinearLayout) view.findViewById(R.id.finishedProduct_type);
        finishedProduct_style = (LinearLayout) view.findViewById(R.id.finishedProduct_style);
        finishedProduct_price = (LinearLayout) view.findViewById(R.id.finishedProduct_price);
        finishedProduct_place = (LinearLayout) view.findViewById(R.id.finishedProduct_place);
        finishedProduct_shape = (LinearLayout) view.findViewById(R.id.finishedProduct_shape);
        finishedProduct_isCustom = (LinearLayout) view.findViewById(R.id.finishedProduct_isCustom);

        TextView tv_shape = (TextView) view.findViewById(R.id.tv_shape);
        View viewShape = view.findViewById(R.id.view_shape);
        // The shape row and its heading and divider are forced visible, while the colour and
        // clarity headings and dividers are hidden.
        finishedProduct_shape.setVisibility(View.VISIBLE);
        tv_shape.setVisibility(View.VISIBLE);
        viewShape.setVisibility(View.VISIBLE);

        TextView tv_co = (TextView) view.findViewById(R.id.tv_co);
        TextView tv_cl = (TextView) view.findViewById(R.id.tv_cl);
        View view_co = view.findViewById(R.id.view_color);
        View view_cl = view.findViewById(R.id.view_clarity);
        tv_co.setVisibility(View.GONE);
        tv_cl.setVisibility(View.GONE);
        view_co.setVisibility(View.GONE);
        view_cl.setVisibility(View.GONE);

        // The selection lists are recreated on each initViews call, which drops any earlier
        // selections except shapeList.
        bigWeight = new ArrayList();
        smallWeight = new ArrayList();

        weightList = new ArrayList<>();
        typeList = new ArrayList<>();
        styleList = new ArrayList<>();
        priceList = new ArrayList<>();
        placeList = new ArrayList<>();
        isStockList = new ArrayList<>();

        //*****形状
        pics_a = new int[]{R.drawable.a_round, R.drawable.a_heart, R.drawable.a_oval, R.drawable.a_pear, R.drawable.a_emerald, R.drawable.a_princess, R.drawable.a_marqulse, R.drawable.a_other};
        pics_b = new int[]{R.drawable.b_round, R.drawable.b_heart, R.drawable.b_oval, R.drawable.b_pear, R.drawable.b_emerald, R.drawable.b_princess, R.drawable.b_marqulse, R.drawable.b_other};
        // Shape codes sent to the server, index-aligned with shapeStrs, pics_a and pics_b; e.g.
        // index 0 (round) sends "1" and index 1 (heart) sends "8".
        shape_int = new int[]{1, 8, 5, 6, 3, 2, 7, 11};
        // The number of shape buttons comes from shapeStrs (8), so pics_a, pics_b and shape_int
        // need at least that many entries.
        shapeStrsNum = shapeStrs.length;
        shapesBtn = new ImageView[shapeStrsNum];

        for (int i = 0; i < shapeStrsNum; i++) {
            final int finalI = i;
            shapesBtn[i] = new ImageView(getActivity());
            shapesBtn[i].setImageResource(pics_a[i]);
            shapesBtn[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles by parity: the first tap makes the count 1 (odd), showing the pics_b
                    // image and adding the code; the second makes it 2 (even), restoring pics_a
                    // and removing the code.
                    shapeClickCounts[finalI]++;
                    shapeSelected = shapeClickCounts[finalI] % 2;
                    if (shapeSelected == 0) {
                        shapesBtn[finalI].setImageResource(pics_a[finalI]);
                        // Removes by string equality, so exactly the code added on the previous
                        // tap is taken out.
                        shapeList.remove("" + shape_int[finalI]);
                    } else {
                        shapesBtn[finalI].setImageResource(pics_b[finalI]);
                        shapeList.add("" + shape_int[finalI]);
                    }
                }
            });
            // Worked example: width 1020 and a 1920-pixel screen height give 1020*2/15 = 136 by
            // (1920+50)/23 = 85 pixels.
            LinearLayout.LayoutParams pramsb = new LinearLayout.LayoutParams(width * 2 / 15,
                    (height + 50) / normalHeight);

            // The four arguments are left, top, right and bottom, and all are 0 here.
            pramsb.setMargins(left, to, right, buttom);//4个参数按顺序分别是左上右下
            finishedProduct_shape.addView(shapesBtn[i], pramsb);
            //设置竖线
            View line = new View(getActivity());
            line.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams pramsc = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }

        //*****重量
        int weightStrsNum = weightStrs.length;
        // The transparent button drawable hides the check mark, so each box shows only its text on
        // the cbtn_bg background, which carries the checked look.
        final CheckBox[] weightBtn = new CheckBox[weightStrsNum];
        for (int i = 0; i < weightStrsNum; i++) {
            weightBtn[i] = new CheckBox(getActivity());
            weightBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT)); // 去掉自带的框框
            weightBtn[i].setTextSize(13);
            weightBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            weightBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            weightBtn[i].setText("" + weightStrs[i]);
            weightBtn[i].setGravity(Gravity.CENTER);//居中
            weightBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton cb, boolean flag) {
                    float big = 0;
                    float small = 0;
                    // Once any weight box changes, both range fields stop accepting keyboard input
                    // and only show the computed range.
                    finishedProduct_et_small.setInputType(InputType.TYPE_NULL);//不能输入，不弹出键盘
                    finishedProduct_et_big.setInputType(InputType.TYPE_NULL);
                    if (flag) {
                        // If a label has no entry in the maps, parsing fails and 0 is still added
                        // for that bound.
                        try {
                            big = Float.valueOf(weight_big.get("" + cb.getText()));
                            small = Float.valueOf(weight_small.get("" + cb.getText()));
                        } catch (Exception e) {
                        }
                        bigWeight.add(big);
                        smallWeight.add(small);

                        // Exchange sort: each pair i<j that is out of order is swapped by removing
                        // and reinserting at both indices, leaving the list ascending.
                        for (int i = 0; i < bigWeight.size(); i++) {
                            for (int j = i + 1; j < bigWeight.size(); j++) {
                                if ((float) bigWeight.get(i) > (float) bigWeight.get(j)) {
                                    Float a = (Float) bigWeight.get(i);
                                    Float b = (Float) bigWeight.get(j);
                                    bigWeight.remove(i);
                                    bigWeight.add(i, b);
                                    bigWeight.remove(j);
                                    bigWeight.add(j, a);
                                }
                            }
                        }
                        for (int i = 0; i < smallWeight.size(); i++) {
                            for (int j = i + 1; j < smallWeight.size(); j++) {
                                if ((float) smallWeight.get(i) > (float) smallWeight.get(j)) {
                                    Float a = (Float) smallWeight.get(i);
                                    Float b = (Float) smallWeight.get(j);
                                    smallWeight.remove(i);
                                    smallWeight.add(i, b);
                                    smallWeight.remove(j);
                                    smallWeight.add(j, a);
                                }
                            }
                        }
                        // Appending "0" turns a float such as 0.2 into "0.20". Worked example:
                        // checking "0.20" and "1.00" gives smallWeight [0.2, 1.0] and bigWeight
                        // [0.29, 1.49], so the fields show "0.20" and "1.49".
                        finishedProduct_et_small.setText(smallWeight.get(0) + "0");
                        finishedProduct_et_big.setText("" + bigWeight.get(bigWeight.size() - 1));
                        weightList.clear();
                        weightList.add(smallWeight.get(0) + "0");
                        weightList.add("" + bigWeight.get(bigWeight.size() - 1));

                    } else {
                        // Unchecking repeats the bound lookups; any exception skips the rest of
                        // this branch, so the fields and weightList keep their old values.
                        try {
                            big = Float.valueOf(weight_big.get("" + cb.getText()));
                            small = Float.valueOf(weight_small.get("" + cb.getText()));
                            // Boxing to Float makes this call List.remove(Object), which removes
                            // the first equal element; ">5.00" and "5.00" both add 5.0 to
                            // smallWeight, so one copy stays while the other box is still checked.
                            bigWeight.remove(Float.valueOf(big));
                            smallWeight.remove(Float.valueOf(small));

                            for (int i = 0; i < bigWeight.size(); i++) {
                                for (int j = i + 1; j < bigWeight.size(); j++) {
                                    if ((float) bigWeight.get(i) > (float) bigWeight.get(j)) {
                                        Float a = (Float) bigWeight.get(i);
                                        Float b = (Float) bigWeight.get(j);
                                        bigWeight.remove(i);
                                        bigWeight.add(i, b);
                                        bigWeight.remove(j);
                                        bigWeight.add(j, a);
                                    }
                                }
                            }
                            for (int i = 0; i < smallWeight.size(); i++) {
                                for (int j = i + 1; j < smallWeight.size(); j++) {
                                    if ((float) smallWeight.get(i) > (float) smallWeight.get(j)) {
                                        Float a = (Float) smallWeight.get(i);
                                        Float b = (Float) smallWeight.get(j);
                                        smallWeight.remove(i);
                                        smallWeight.add(i, b);
                                        smallWeight.remove(j);
                                        smallWeight.add(j, a);
                                    }
                                }
                            }
                            // When the last weight box is unchecked the lists are empty, so the
                            // fields and weightList are cleared instead of reading index 0.
                            if (smallWeight.size() > 0) {
                                finishedProduct_et_small.setText(smallWeight.get(0) + "0");
                                finishedProduct_et_big.setText("" + bigWeight.get(bigWeight.size() - 1));
                                weightList.clear();
                                weightList.add(smallWeight.get(0) + "0");
                                weightList.add("" + bigWeight.get(bigWeight.size() - 1));
                            } else {
                                finishedProduct_et_small.setText("");
                                finishedProduct_et_big.setText("");
                                weightList.clear();
                            }
                        } catch (Exception e) {
                        }

                    }
                }
            });
            LinearLayout.LayoutParams pramsb = new LinearLayout.LayoutParams(width * 2 / 15,
                    (height + 50) / normalHeight);
            finishedProduct_weight.addView(weightBtn[i], pramsb);
            //设置竖线
            View line = new View(getActivity());
            line.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams pramsc = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }

        //*****类型
        try {
            // Any exception while building the category row is caught and logged, and the
            // remaining rows are still built.
            int typesStrsNum = typeStrs.length;
            final CheckBox[] typesBtn = new CheckBox[typesStrsNum];
            for (int z = 0; z < typesStrsNum; z++) {
                typesBtn[z] = new CheckBox(getActivity());
                typesBtn[z].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT)); // 去掉自带的框框
                typesBtn[z].setTextSize(13);
                typesBtn[z].setBackgroundResource(R.drawable.cbtn_bg);
                typesBtn[z].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
                typesBtn[z].setText("" + typeStrs[z]);
                typesBtn[z].setGravity(Gravity.CENTER);//居中
                typesBtn[z].setOnCheckedChangeListener(new OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton cb, boolean flag) {
                        if (flag) {
                            // Stores the numeric category code for the box's text, e.g. "戒指" adds
                            // "1", and unchecking removes one matching code.
                            typeList.add(typeMap.get("" + cb.getText()));
                        } else {
                            typeList.remove(typeMap.get("" + cb.getText()));
                        }
                    }
                });
                LinearLayout.LayoutParams pramsb = new LinearLayout.LayoutParams(width * 2 / 15,
                        (height + 50) / normalHeight);
                finishedProduct_type.addView(typesBtn[z], pramsb);
                //设置竖线
                View line = new View(getActivity());
                line.setBackgroundColor(Color.parseColor("#D3D3D3"));
                LinearLayout.LayoutParams pramsc = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            }

        } catch (Exception e) {
            LogUtils.e("info", "类型添加异常：" + e.toString());
        }

        //*****成品空托类型+七种成品空托类型
        try {
            int stylesStrsNum = styleStrs.length;
            final CheckBox[] stylesBtn = new CheckBox[stylesStrsNum];
            for (int x = 0; x < stylesStrsNum; x++) {
                stylesBtn[x] = new CheckBox(getActivity());
                stylesBtn[x].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT)); // 去掉自带的框框
                stylesBtn[x].setTextSize(13);
                stylesBtn[x].setBackgroundResource(R.drawable.cbtn_bg);
                stylesBtn[x].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
                stylesBtn[x].setText("" + styleStrs[x]);
                stylesBtn[x].setGravity(Gravity.CENTER);//居中
                stylesBtn[x].setOnCheckedChangeListener(new OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton cb, boolean flag) {
                        if (flag) {
                            styleList.add(styleMap.get("" + cb.getText()));
                        } else {
                            styleList.remove(styleMap.get("" + cb.getText()));
                        }
                    }
                });
                // Style and price boxes use a divisor of 14 instead of 15, e.g. 1020*2/14 = 145
                // pixels wide.
                LinearLayout.LayoutParams pramsb = new LinearLayout.LayoutParams(width * 2 / 14,
                        (height + 50) / normalHeight);
                finishedProduct_style.addView(stylesBtn[x], pramsb);
                //设置竖线
                View line = new View(getActivity());
                line.setBackgroundColor(Color.parseColor("#D3D3D3"));
                LinearLayout.LayoutParams pramsc = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            }

        } catch (Exception e) {
            LogUtils.e("info", "成品空托：" + e.toString());
        }

        //*****价格
        try {
            int priceStrsNum = priceStrs.length;
            final CheckBox[] priceBtn = new CheckBox[priceStrsNum];
            for (int x = 0; x < priceStrsNum; x++) {
                final int finalX = x;
                priceBtn[x] = new CheckBox(getActivity());
                priceBtn[x].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT)); // 去掉自带的框框
                priceBtn[x].setTextSize(13);
                priceBtn[x].setBackgroundResource(R.drawable.cbtn_bg);
                priceBtn[x].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
                priceBtn[x].setText("" + priceStrs[x]);
                priceBtn[x].setGravity(Gravity.CENTER);//居中
                priceBtn[x].setOnCheckedChangeListener(new OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton cb, boolean flag) {
                        if (flag) {
                            // Adds the very list object from listP for this index, e.g. box 1
                            // ("1K-3K") adds ["1000","3000"], so removal by equals finds the same
                            // entry again.
                            priceList.add(listP.get(finalX));

                        } else {
                            priceList.remove(listP.get(finalX));
                        }
                    }
                });
                LinearLayout.LayoutParams pramsd = new LinearLayout.LayoutParams(width * 2 / 14,
                        (height + 50) / normalHeight);
                finishedProduct_price.addView(priceBtn[x], pramsd);
                //设置竖线
                View line = new View(getActivity());
                line.setBackgroundColor(Color.parseColor("#D3D3D3"));
                LinearLayout.LayoutParams pramsc = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            }

        } catch (Exception e) {
            LogUtils.e("info", "成品空托：" + e.toString());
        }

        //*****定制
        try {
            // The stock/custom row behaves like a radio group: at most one of its boxes stays
            // checked.
            final int statusStrsNum = statusStrs.length;
            final CheckBox[] statusBtn = new CheckBox[statusStrsNum];
            for (int i = 0; i < statusStrsNum; i++) {
                final int finalI = i;
                statusBtn[i] = new CheckBox(getActivity());
                statusBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT)); // 去掉自带的框框
                statusBtn[i].setTextSize(13);
                statusBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
                statusBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
                statusBtn[i].setText("" + statusStrs[i]);
                statusBtn[i].setGravity(Gravity.CENTER);//居中
                statusBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton cb, boolean flag) {
                        if (flag) {
                            // Checking a box unchecks every box, the tapped one included, and
                            // empties isStockList before the tapped box is re-checked below.
                            for (int a = 0; a < statusStrsNum; a++) {

                                statusBtn[a].setChecked(false);
                                isStockList.clear();
                            }
                            // Re-checks the tapped box after the loop cleared it, then records its
                            // code, "1" for in stock and "0" for custom.
                            statusBtn[finalI].setChecked(true);
                            isStockList.add(isStockMap.get("" + cb.getText()));
                        } else {
                            // Unchecking removes the box's code, leaving isStockList empty if
                            // nothing else is selected.
                            isStockList.remove(isStockMap.get("" + cb.getText()));
                        }
                    }
                });
                // Stock/custom boxes are wider: 1020*2/10 = 204 pixels in the 1020-pixel example.
                LinearLayout.LayoutParams pramsd = new LinearLayout.LayoutParams(width * 2 / 10,
                        (height + 50) / normalHeight);
                finishedProduct_isCustom.addView(statusBtn[i], pramsd);

                //设置竖线
                View line = new View(getActivity());
                line.setBackgroundColor(Color.parseColor("#D3D3D3"));
            }

        } catch (Exception e) {
            LogUtils.e("info", "成品空托：" + e.toString());
        }

        //*****系列
        try {
            int placeStrsNum = placeStrs.length;
            final CheckBox[] placeBtn = new CheckBox[placeStrsNum];
            for (int i = 0; i < placeStrsNum; i++) {
                placeBtn[i] = new CheckBox(getActivity());
                placeBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT)); // 去掉自带的框框
                placeBtn[i].setTextSize(13);
                placeBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
                placeBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
                placeBtn[i].setText("" + placeStrs[i]);
                placeBtn[i].setGravity(Gravity.CENTER);//居中
                placeBtn[i].setOnCheckedChangeListener(new OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton cb, boolean flag) {
                    }
                });
                // Place boxes use divisor 8, e.g. 1020*2/8 = 255 pixels wide.
                LinearLayout.LayoutParams pramsd = new LinearLayout.LayoutParams(width * 2 / 8,
                        (height + 50) / normalHeight);
                finishedProduct_place.addView(placeBtn[i], pramsd);

                //设置竖线
                View line = new View(getActivity());
                line.setBackgroundColor(Color.parseColor("#D3D3D3"));
                LinearLayout.LayoutParams pramsc = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            }

        } catch (Exception e) {
            LogUtils.e("info", "成品空托：" + e.toString());
        }

        //重置按钮监听
        finishedProduct_reset_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecking each row's boxes fires their listeners, which update the lists and
                // text fields before the lists are cleared below anyway.
                checkBox(finishedProduct_weight);
                checkBox(finishedProduct_type);
                checkBox(finishedProduct_style);
                checkBox(finishedProduct_price);
                checkBox(finishedProduct_place);
                checkBox(finishedProduct_isCustom);
                finishedProduct_et_small.setText("");
                finishedProduct_et_big.setText("");
                // Zeroing these fields does not touch the old array; the counters reset only
                // because a new zero-filled shapeClickCounts array replaces it below.
                shapeCount0 = 0;
                shapeCount1 = 0;
                shapeCount2 = 0;
                shapeCount3 = 0;
                shapeCount4 = 0;
                shapeCount5 = 0;
                shapeCount6 = 0;
                shapeCount7 = 0;
                shapeCount8 = 0;
                shapeCount9 = 0;
                shapeCount10 = 0;
                shapeClickCounts = new int[]{shapeCount0, shapeCount1, shapeCount2, shapeCount3, shapeCount4, shapeCount5, shapeCount6, shapeCount7, shapeCount8, shapeCount9, shapeCount10};
                // Restores the unselected image on every shape button so the display matches the
                // reset counters.
                for (int i = 0; i < shapeStrsNum; i++) {
                    shapesBtn[i].setImageResource(pics_a[i]);
                }
                // Emptying every selection list means the next search sends only the fixed
                // parameters.
                weightList.clear();
                typeList.clear();
                shapeList.clear();
                styleList.clear();
                placeList.clear();
                priceList.clear();
                isStockList.clear();

            }
        });

        //搜索按钮监听
        finishedProduct_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read fresh from the preferences on each tap, so logging in
                // elsewhere takes effect without rebuilding the fragment.
                SharedPreferences setting = pwsp;
                String LOGINNAME = setting.getString("USER_NAME", "");
                String LOGINPWD = setting.getString("PASSWORD", "");
                String LOGINTOKEN = setting.getString("TOKEN", "");
                int LOGINMODE = setting.getInt("MODE", 0);
                boolean EXIT = setting.getBoolean("EXIT", false);
                boolean ISCHECK = setting.getBoolean("ISCHECK", false);
                // The search counts as logged in only when EXIT is false and ISCHECK is true; both
                // default to values that block the search.
                boolean isUser = (!EXIT && ISCHECK && ISCHECK);

                // When not logged in, a dialog offers to open the login screen, and no search is
                // started.
                if (!isUser) {
                    final AlertDialog dialog = new AlertDialog(getActivity());
                    dialog.builder();
                    dialog.setTitle("提示");
                    dialog.setMsg("您未登录");
                    dialog.setPositiveButton("登录", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(
                                    getActivity(),
                                    MyLoginActivity.class);
                            // The login screen is opened with "tag" set to "cancel".
                            intent.putExtra("tag", "cancel");
                            getActivity().startActivity(intent);
                        }
                    }).setNegativeButton("取消", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                } else {
                    // Fixed parameters: the stored token, a limit of "500", useDict true and
                    // OnShelves 1; the filter lists are added below only when non-empty.
                    Map<String, Object> paramsMap = new HashMap<String, Object>();
                    paramsMap.put("token", LOGINTOKEN);
                    paramsMap.put("limit", "500");
                    paramsMap.put("useDict", true);
                    paramsMap.put("OnShelves", 1);

                    if (typeList.size() > 0) {
                        paramsMap.put("Category", typeList);
                    }
                    if (styleList.size() > 0) {
                        paramsMap.put("Style", styleList);
                    }
                    if (isStockList.size() > 0) {
                        paramsMap.put("IsStock", isStockList);
                    }
                    if (shapeList.size() > 0) {
                        paramsMap.put("Shape", shapeList);
                    }
                    // Own-stock searches add the Supplier value from the "ACCESS" preference,
                    // defaulting to "1".
                    if (!isOnlineSearch) {//搜索我的库存
                        paramsMap.put("Supplier", pwsp.getString("ACCESS", "1"));
                    }

                    // The weight range is taken from the text fields, not from the listener-built
                    // weightList, which is cleared and rebuilt here.
                    weightList.clear();
                    String minNum = finishedProduct_et_small.getText().toString().trim();
                    String maxNum = finishedProduct_et_big.getText().toString().trim();

                    List listWeightMin_Max = new ArrayList();
                    LogUtils.e("info", "dd" + maxNum.length() + "," + "small:" + minNum);
                    // A range is sent only when the max field is non-empty, e.g. "0.20" and "1.49"
                    // become ["0.20", "1.49"], wrapped as weightList [["0.20", "1.49"]].
                    if (maxNum.length() > 0) {
                        listWeightMin_Max.add(minNum);
                        listWeightMin_Max.add(maxNum);
                    }

                    Map betweenMap = new HashMap();
                    Map orderMap = new HashMap();

                    // Weight and Price go into a separate between map rather than into paramsMap
                    // directly.
                    if (listWeightMin_Max.size() > 0) {
                        weightList.add(listWeightMin_Max);
                        betweenMap.put("Weight", weightList);
                    }
                    if (priceList.size() > 0) {
                        betweenMap.put("Price", priceList);
                    }
                    String between = null;

                    if (betweenMap.size() > 0) {
                        try {
                            // HMAC.paiXuObject turns betweenMap into a string; an IOException is
                            // printed and leaves between null.
                            between = HMAC.paiXuObject(betweenMap);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // orderMap gets the between string while paramsMap gets the between map
                    // itself; with no weight or price, or if conversion failed, neither map gets a
                    // between entry.
                    if (between != null) {
                        orderMap.putAll(paramsMap);
                        orderMap.put("between", between);
                        paramsMap.put("between", betweenMap);
                    } else {
                        orderMap.putAll(paramsMap);
                    }

                    // Both maps are passed as Serializable extras along with the online-search
                    // flag, so every value stored in them must itself be serializable.
                    Intent intent = new Intent(getContext(), SearchResultActivity_Inlays.class);
                    intent.putExtra("MindType", "3");
                    intent.putExtra("search_isOnlineSearch", isOnlineSearch);
                    intent.putExtra("MindType", "3");
                    intent.putExtra("paramsMap", (Serializable) paramsMap);
                    intent.putExtra("orderMap", (Serializable) orderMap);
                    intent.putExtra("token", "abc");
                    startActivity(intent);

                }
            }
        });

    }

    /**
     * Unchecks only the direct CheckBox children of the given row; other child views are skipped,
     * and each uncheck of a checked box fires its listener.
     */
    public void checkBox(LinearLayout linearLayout) {
        int childCount = linearLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = linearLayout.getChildAt(i);
            if (view instanceof CheckBox) {//判断view是checkbox
                ((CheckBox) view).setChecked(false);
            }
        }
    }

    /**
     * 初始化数据
     *
     */
    private void initDatas() {

        // Label arrays for the rows; shapeStrs is index-aligned with pics_a, pics_b and shape_int,
        // and priceStrs with listP.
        shapeStrs = new String[]{"圆形", "心形", "蛋形", "梨形", "长方形", "正方", "马眼", "其它"};
        weightStrs = new String[]{"<0.20", "0.20", "0.30", "0.40", "0.50", "0.70", "1.00", "1.50", "2.00", "3.00", "5.00", ">5.00"};
        colorStrs = new String[]{"D-E", "F-G", "H", "I-J", "K-L", "M-N", "<N"};
        clarityStrs = new String[]{"VVS", "VS", "SI", "P", "<P"};
        typeStrs = new String[]{"戒指", "吊坠", "耳饰", "项链", "链镯", "情侣", "套装", "多用"};
        styleStrs = new String[]{"豪华", "经典", "简约", "阳光", "形意", "中性", "花俏"};
        priceStrs = new String[]{"1K", "1K-3K", "3-5K", "5-8K", "8-10K", "1-2万", "2-5万"};
        statusStrs = new String[]{"现货", "定制"};
        placeStrs = new String[]{"---", "---", "---", "---"};

        // Lower bounds per weight label; "<0.20" starts at 0.0 and ">5.00" at 5.00.
        weight_small.put("<0.20", "0.0");
        weight_small.put("0.20", "0.20");
        weight_small.put("0.30", "0.30");
        weight_small.put("0.40", "0.40");
        weight_small.put("0.50", "0.50");
        weight_small.put("0.70", "0.70");
        weight_small.put("1.00", "1.00");
        weight_small.put("1.50", "1.50");
        weight_small.put("2.00", "2.00");
        weight_small.put("3.00", "3.00");
        weight_small.put("5.00", "5.00");
        weight_small.put(">5.00", "5.00");

        // Upper bounds per weight label; ">5.00" uses 99.99 as its top, and "5.00" is the single
        // value 5.00.
        weight_big.put("<0.20", "0.19");
        weight_big.put("0.20", "0.29");
        weight_big.put("0.30", "0.39");
        weight_big.put("0.40", "0.49");
        weight_big.put("0.50", "0.69");
        weight_big.put("0.70", "0.99");
        weight_big.put("1.00", "1.49");
        weight_big.put("1.50", "1.99");
        weight_big.put("2.00", "2.99");
        weight_big.put("3.00", "4.99");
        weight_big.put("5.00", "5.00");
        weight_big.put(">5.00", "99.99");

        // Category, style and stock maps turn a box's display text into the code sent to the
        // server; lookups use the exact button text.
        typeMap = new HashMap<>();
        typeMap.put("戒指", "1");
        typeMap.put("吊坠", "2");
        typeMap.put("耳饰", "3");
        typeMap.put("项链", "4");
        typeMap.put("链镯", "5");
        typeMap.put("情侣", "6");
        typeMap.put("套装", "7");
        typeMap.put("多用", "8");

        styleMap = new HashMap<>();
        styleMap.put("豪华", "1");
        styleMap.put("经典", "2");
        styleMap.put("简约", "3");
        styleMap.put("阳光", "4");
        styleMap.put("形意", "5");
        styleMap.put("中性", "6");
        styleMap.put("花俏", "7");

        isStockMap = new HashMap<>();
        isStockMap.put("现货", "1");
        isStockMap.put("定制", "0");

        // Pairs pStr1[i] with pStr2[i] into [low, high] lists, e.g. index 2 gives ["3000",
        // "5000"].
        listP = new ArrayList<>();
        pStr1 = new String[]{"0", "1000", "3000", "5000", "8000", "10000", "20000", "50000"};
        pStr2 = new String[]{"1000", "3000", "5000", "8000", "10000", "20000", "50000", "100000"};
        for (int i = 0; i < pStr1.length; i++) {
            List mm = new ArrayList();
            mm.add(pStr1[i]);
            mm.add(pStr2[i]);
            listP.add(mm);
        }

        List p = new ArrayList();
        for (int i = 0; i < pStr1.length; i++) {
            List ll = new ArrayList();
            ll.add(pStr1[i]);
            ll.add(pStr2[i]);
            p.add(ll);
        }
    }

}
