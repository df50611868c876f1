/*
 * Builds a search filter screen where each row of toggle buttons (weight, color, clarity,
 * category, style, price, origin, stock status) is generated from label arrays, and checking a
 * button records a request value in that row's list. newInstance stores whether the search is
 * online; initViews reads that flag, fills the label tables through initDatas, builds the buttons
 * with listeners, and wires the reset and search buttons. Weight buttons also write a combined
 * range into two text fields, and the search reads those fields. Search checks the login flags in
 * the userinfo preferences, then packs the lists into two maps passed to
 * SearchResultActivity_Inlays.
 */
package com.pritania.app.products.inlays.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import android.widget.ScrollView;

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

/**
 * 成品彩钻页面
 */
public class InlaysFragment_color extends BaseFragment {
    private Button finishedProduct_reset_btn;
    private Button finishedProduct_search_btn;
    /**
     * Row containers that receive the generated CheckBox buttons for one filter each; the reset
     * handler walks these same containers to uncheck them.
     */
    public LinearLayout finishedProduct_weight;
    public LinearLayout finishedProduct_color;
    public LinearLayout finishedProduct_clarity;
    public LinearLayout finishedProduct_type;
    public LinearLayout finishedProduct_style;
    public LinearLayout finishedProduct_price;
    public LinearLayout finishedProduct_place;
    public LinearLayout finishedProduct_isCustom;

    /**
     * Button labels per row, filled by initDatas; each array's order sets the button order, and
     * the positions in priceStrs also index listP.
     */
    private String[] weightStrs;
    private String[] colorStrs;
    private String[] clarityStrs;
    private String[] typeStrs;
    private String[] styleStrs;
    private String[] priceStrs;
    private String[] statusStrs;
    private String[] placeStrs;

    /**
     * Turn a button's visible text into the code sent in the request; the lookup uses the exact
     * label text, so keys must equal the labels set on the buttons.
     */
    private Map<String, String> colorMap;
    private Map<String, String> typeMap;
    private Map<String, String> styleMap;
    private Map<String, String> isStockMap;
    /**
     * Price ranges built in initDatas, one two-element [low, high] list per position; price button
     * i adds entry i.
     */
    private List<Object> listP;

    /**
     * Parallel arrays of lower and upper price bounds; entry i of each forms one pair in listP.
     */
    private String[] pStr1;
    private String[] pStr2;

    /**
     * Raw lists of Float bounds for the checked weight buttons, re-sorted ascending after every
     * change so index 0 is the smallest lower bound and the last index the largest upper bound.
     */
    List bigWeight;
    List smallWeight;
    /**
     * Holds the two range strings while weight buttons change, but the search handler clears it
     * and stores a single [small, big] list taken from the text fields.
     */
    List<Object> weightList;
    /**
     * Selected codes per row, each sent only when non-empty; duplicates are not filtered, and
     * remove(Object) drops the first equal element.
     */
    List<String> colorList;
    List<String> clarityList;
    List<String> typeList;
    List<String> styleList;
    List<Object> priceList;
    List<String> placeList;
    List<String> isStockList;

    private View view;
    /**
     * width is the screen width minus 60 px; together with height it sets the size of every
     * generated button through integer division.
     */
    private int width, height;
    /**
     * Divisor for button height, (height + 50) / 23; for example a 1920 px screen gives 1970 / 23
     * = 85 px.
     */
    private int normalHeight = 23;
    private int normalWidth = 7;
    public ScrollView finishedProduct_scrollView;
    /**
     * Margins used for the weight buttons; all zero, so those buttons sit edge to edge.
     */
    private int left = 0;
    private int right = 0;
    private int to = 0;
    private int buttom = 0;
    /**
     * Weight range fields; the search reads their text rather than the checked buttons, so typed
     * values are used as well.
     */
    private EditText finishedProduct_et_small;
    private EditText finishedProduct_et_big;

    /**
     * Map each weight label to its lower and upper bound as strings; the weight listener parses
     * them to Float.
     */
    private Map<String,String>weight_small  = new HashMap<String, String>();
    private Map<String,String>weight_big = new HashMap<String, String>();

    /**
     * The userinfo preferences; the search handler reads TOKEN, EXIT, ISCHECK and ACCESS from it
     * on each click, so a login made after the screen was built is seen.
     */
    private SharedPreferences pwsp;
    private String username;

    /**
     * When false, the search adds a Supplier filter; the flag is also forwarded to the results
     * screen.
     */
    private boolean isOnlineSearch;

    /**
     * Stores the flag in the arguments bundle under search_isOnlineSearch; initViews reads it back
     * through getArguments(), which is null for a fragment not built here, so that read would then
     * throw.
     */
    public static InlaysFragment_color newInstance(boolean isOnlineSearch) {
        InlaysFragment_color fragment = new InlaysFragment_color();

        Bundle bundle = new Bundle();
        bundle.putBoolean("search_isOnlineSearch", isOnlineSearch);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Inflates with a null root, so the layout is not attached to a parent at this point.
     */
    @Override
    protected View getChildView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_finishedproduct, null);
    }



    /**
     * Sets up the screen in a fixed order: read arguments and preferences, measure the display,
     * build label tables, then find the views, generate one CheckBox per label with a listener
     * that keeps that row's list in step, and wire reset and search.
     */
    @Override
    protected void initViews(View view) {
        super.initViews(view);

        isOnlineSearch = getArguments().getBoolean("search_isOnlineSearch");

        pwsp = getActivity().getSharedPreferences("userinfo",
                Context.MODE_PRIVATE);
        username = pwsp.getString("USER_NAME", "");

        //获取手机屏幕大小
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        // 60 px are reserved from the width; for example 1080 px becomes 1020, and a weight button
        // is then 1020 * 2 / 15 = 136 px wide.
        width = width-60;
        height = dm.heightPixels;

        // Must run before the loops below, which read the label arrays' lengths and whose
        // listeners look up the maps it fills.
        initDatas();

        finishedProduct_reset_btn = (Button) view.findViewById(R.id.finishedProduct_reset_btn);
        finishedProduct_search_btn = (Button) view.findViewById(R.id.finishedProduct_search_btn);

        finishedProduct_scrollView = (ScrollView) view.findViewById(R.id.finishedProduct_scrollView);

        // 使用LinearLayout
        finishedProduct_weight = (LinearLayout) view.findViewById(R.id.finishedProduct_weight);
        finishedProduct_et_small = (EditText) view.findViewById(R.id.finishedProduct_et_small);
        finishedProduct_et_big = (EditText) view.findViewById(R.id.finishedProduct_et_big);
        finishedProduct_color = (LinearLayout) view.findViewById(R.id.finishedProduct_color);
        finishedProduct_clarity = (LinearLayout) view.findViewById(R.id.finishedProduct_clarity);
        finishedProduct_type = (LinearLayout) view.findViewById(R.id.finishedProduct_type);
        finishedProduct_style = (LinearLayout) view.findViewById(R.id.finishedProduct_style);
        finishedProduct_price = (LinearLayout) view.findViewById(R.id.finishedProduct_price);
        finishedProduct_place = (LinearLayout) view.findViewById(R.id.finishedProduct_place);
        finishedProduct_isCustom = (LinearLayout) view.findViewById(R.id.finishedProduct_isCustom);
        // The lists are created fresh each time the views are built, so selections start empty.
        bigWeight = new ArrayList<>();
        smallWeight = new ArrayList<>();
        weightList = new ArrayList<>();
        colorList = new ArrayList<>();
        clarityList = new ArrayList<>();
        typeList = new ArrayList<>();
        styleList = new ArrayList<>();
        priceList = new ArrayList<>();
        placeList = new ArrayList<>();
        isStockList = new ArrayList<>();
        //-----重量
       int wl = weightStrs.length;
       // One button per weight label; a transparent button drawable hides the check mark, so only
       // the background selector and text color show the checked state.
       CheckBox cb_weight[] = new CheckBox[wl];
        for (int i = 0; i < wl; i++) {
            cb_weight[i] = new CheckBox(getActivity());
            Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
            cb_weight[i].setButtonDrawable(drawable);
            cb_weight[i].setTextSize(13);
            cb_weight[i].setBackgroundResource(R.drawable.cbtn_bg);
            cb_weight[i].setTextColor(this.getResources().getColorStateList(R.color.text_selector_bg));
            cb_weight[i].setText(weightStrs[i]);
            cb_weight[i].setGravity(Gravity.CENTER);
            cb_weight[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Drops focus from both range fields before their text is overwritten.
                    finishedProduct_et_big.clearFocus();
                    finishedProduct_et_small.clearFocus();

                    if (isChecked) {
                        // If a lookup or parse fails, the catch leaves a bound at 0; max is parsed
                        // first, so a failure on min keeps the parsed max.
                        float min= 0;
                        float max = 0;
                        try {
                            max = Float.valueOf(weight_big.get(buttonView.getText()+""))
                            ;
                            min = Float.valueOf(weight_small.get(buttonView.getText()+""));
                        } catch (Exception e) {

                        }

                        // Bounds are appended and both lists sorted independently, so the range's
                        // low and high may come from different buttons; checking 0.20 and 0.50
                        // gives small [0.2, 0.5] and big [0.29, 0.69], range 0.20 to 0.69.
                        bigWeight.add(max);
                        smallWeight.add(min);

                        // Exchange sort: for each i, any later smaller element is swapped in;
                        // removing and re-adding at i keeps the size, so index j still points at
                        // the element being replaced.
                        for (int i = 0; i < bigWeight.size(); i++) {
                            for (int j = i + 1; j < bigWeight.size(); j++) {
                                if ((Float)bigWeight.get(i) > (Float)bigWeight.get(j)) {

                                    Float value_1 = (Float)bigWeight.get(i);
                                    Float value_2 = (Float)bigWeight.get(j);
                                    bigWeight.remove(i);
                                    bigWeight.add(i, value_2);
                                    bigWeight.remove(j);
                                    bigWeight.add(j, value_1);
                                }
                            }
                        }
                        for (int i = 0; i < smallWeight.size(); i++) {
                            for (int j = i + 1; j < smallWeight.size(); j++) {
                                if ((Float)smallWeight.get(i) > (Float)smallWeight.get(j)) {

                                    Float value_1 = (Float)smallWeight.get(i);
                                    Float value_2 = (Float)smallWeight.get(j);
                                    smallWeight.remove(i);
                                    smallWeight.add(i, value_2);
                                    smallWeight.remove(j);
                                    smallWeight.add(j, value_1);
                                }
                            }
                        }

                        // Float.toString drops a trailing zero, so "0" is appended to the lower
                        // bound: 0.2 becomes "0.20" and 0.0 becomes "0.00"; the upper bound is
                        // printed as is, so 0.69 stays "0.69" while 5.0 prints "5.0".
                        finishedProduct_et_small.setText(smallWeight.get(0) + "0");
                        finishedProduct_et_big.setText(bigWeight.get(bigWeight.size() - 1) + "");

                        // Replaced with the current lowest and highest bounds as strings.
                        weightList.clear();
                        weightList.add(smallWeight.get(0) + "0");
                        weightList.add(bigWeight.get(bigWeight.size() - 1) + "");

                    } else {
                        // The same label parses to the same Float as when it was checked, so the
                        // boxed values below compare equal to the stored ones.
                        try {
                            float value_3 = Float.valueOf(weight_big.get(buttonView.getText()+""));
                            float value_4 = Float.valueOf(weight_small.get(buttonView.getText()+""));

                            // Float.valueOf boxes the value, so remove(Object) runs and removes
                            // the first equal element by value, not by index. The "5.00" and
                            // ">5.00" buckets share the lower bound 5.00. With both checked,
                            // unchecking one removes only one of the two 5.00 entries.
                            bigWeight.remove(Float.valueOf(value_3));
                            smallWeight.remove(Float.valueOf(value_4));

                            // Re-sort so index 0 and the last index again give the overall range
                            // after the removal.
                            for (int i = 0; i < bigWeight.size(); i++) {
                                for (int j = i + 1; j < bigWeight.size(); j++) {
                                    if ((Float)bigWeight.get(i) > (Float)bigWeight.get(j)) {

                                        Float value_1 = (Float)bigWeight.get(i);
                                        Float value_2 = (Float)bigWeight.get(j);
                                        bigWeight.remove(i);
                                        bigWeight.add(i, value_2);
                                        bigWeight.remove(j);
                                        bigWeight.add(j, value_1);
                                    }
                                }
                            }
                            for (int i = 0; i < smallWeight.size(); i++) {
                                for (int j = i + 1; j < smallWeight.size(); j++) {
                                    if ((Float)smallWeight.get(i) > (Float)smallWeight.get(j)) {

                                        Float value_1 = (Float)smallWeight.get(i);
                                        Float value_2 = (Float)smallWeight.get(j);
                                        smallWeight.remove(i);
                                        smallWeight.add(i, value_2);
                                        smallWeight.remove(j);
                                        smallWeight.add(j, value_1);
                                    }
                                }
                            }
                            // When no weight button remains checked, both fields and weightList
                            // are emptied.
                            if (smallWeight.size() > 0) {
                                finishedProduct_et_small.setText(smallWeight.get(0) + "0");
                                finishedProduct_et_big.setText(bigWeight.get(bigWeight.size() - 1) + "");

                                weightList.clear();
                                weightList.add(smallWeight.get(0) + "0");
                                weightList.add(bigWeight.get(bigWeight.size() - 1) + "");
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
            // All weight buttons share one size and zero margins; the other rows use different
            // divisors: 14 for color, style and price, 10 for clarity and status, 8 for origin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width * 2 / 15, (height + 50) / normalHeight);
            params.setMargins(left, to, right, buttom);

            finishedProduct_weight.addView(cb_weight[i], params);
        }
        //-----颜色
        int cl = colorStrs.length;
        CheckBox cb_color[] = new CheckBox[cl];
        for (int i = 0; i < cl; i++) {
            cb_color[i] = new CheckBox(getActivity());
            Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
            cb_color[i].setButtonDrawable(drawable);
            cb_color[i].setTextSize(13);
            cb_color[i].setBackgroundResource(R.drawable.cbtn_bg);
            cb_color[i].setTextColor(this.getResources().getColorStateList(R.color.text_selector_bg));
            cb_color[i].setText(colorStrs[i]);
            cb_color[i].setGravity(Gravity.CENTER);
            cb_color[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Adds the code for the label, so the yellow label adds YELLOW; unchecking
                    // removes the first equal code.
                    if (isChecked) {
                        colorList.add(colorMap.get(buttonView.getText() + ""));
                    } else {
                        colorList.remove(colorMap.get(buttonView.getText() + ""));
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width * 2 / 14, (height + 50) / normalHeight);
            finishedProduct_color.addView(cb_color[i], params);

            View vh = new View(getActivity());
            vh.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams lh = new LinearLayout.LayoutParams(
                    2, LinearLayout.LayoutParams.MATCH_PARENT);

        }
        //-----净度
        int ccl = clarityStrs.length;
        CheckBox cb_clarity[] = new CheckBox[ccl];
        // Each remaining row wraps its loop in try/catch, so an exception stops adding buttons for
        // that row only and is logged.
        try {
            for (int i = 0; i < ccl; i++) {
                cb_clarity[i] = new CheckBox(getActivity());
                Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
                cb_clarity[i].setButtonDrawable(drawable);
                cb_clarity[i].setTextSize(13);
                cb_clarity[i].setBackgroundResource(R.drawable.cbtn_bg);
                cb_clarity[i].setTextColor(this.getResources().getColorStateList(R.color.text_selector_bg));
                cb_clarity[i].setText(clarityStrs[i]);
                cb_clarity[i].setGravity(Gravity.CENTER);
                cb_clarity[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Clarity sends the label itself, such as VVS, with no code map.
                            clarityList.add(buttonView.getText() + "");
                        } else {
                            clarityList.remove(buttonView.getText() + "");
                        }
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        width * 2 / 10, (height + 50) / normalHeight);
                finishedProduct_clarity.addView(cb_clarity[i], params);

                View vh = new View(getActivity());
                vh.setBackgroundColor(Color.parseColor("#D3D3D3"));
                LinearLayout.LayoutParams lh = new LinearLayout.LayoutParams(
                        2, LinearLayout.LayoutParams.MATCH_PARENT);
            }
        }catch (Exception e) {
            LogUtils.e("info","成品彩钻："+e.toString());
        }
        //--------类型
        int tl = typeStrs.length;
        CheckBox cb_type[] = new CheckBox[tl];
        try {
            for (int i = 0; i < tl; i++) {
                cb_type[i] = new CheckBox(getActivity());
                Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
                cb_type[i].setButtonDrawable(drawable);
                cb_type[i].setTextSize(13);
                cb_type[i].setBackgroundResource(R.drawable.cbtn_bg);
                cb_type[i].setTextColor(this.getResources().getColorStateList(R.color.text_selector_bg));
                cb_type[i].setText(typeStrs[i]);
                cb_type[i].setGravity(Gravity.CENTER);
                cb_type[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Category codes 1 to 8 follow the order of typeStrs.
                            typeList.add(typeMap.get(buttonView.getText() + ""));
                        } else {
                            typeList.remove(typeMap.get(buttonView.getText() + ""));
                        }

                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        width * 2 / 15, (height + 50) / normalHeight);
                finishedProduct_type.addView(cb_type[i], params);

                View vh = new View(getActivity());
                vh.setBackgroundColor(Color.parseColor("#D3D3D3"));
                LinearLayout.LayoutParams lh = new LinearLayout.LayoutParams(
                        2, LinearLayout.LayoutParams.MATCH_PARENT);
            }
        }catch (Exception e){
            LogUtils.e("info","类型添加异常："+e.toString());
        }
        //-----风格
        int sl = styleStrs.length;
        CheckBox cb_style[] = new CheckBox[sl];
        try {
            for (int i = 0; i < sl; i++) {
                cb_style[i] = new CheckBox(getActivity());
                Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
                cb_style[i].setButtonDrawable(drawable);
                cb_style[i].setTextSize(13);
                cb_style[i].setBackgroundResource(R.drawable.cbtn_bg);
                cb_style[i].setTextColor(this.getResources().getColorStateList(R.color.text_selector_bg));
                cb_style[i].setText(styleStrs[i]);
                cb_style[i].setGravity(Gravity.CENTER);
                cb_style[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Style codes 1 to 7 follow the order of styleStrs.
                            styleList.add(styleMap.get(buttonView.getText() + ""));
                        } else {
                            styleList.remove(styleMap.get(buttonView.getText() + ""));
                        }
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        width * 2 / 14, (height + 50) / normalHeight);
                finishedProduct_style.addView(cb_style[i], params);

                View vh = new View(getActivity());
                vh.setBackgroundColor(Color.parseColor("#D3D3D3"));
                LinearLayout.LayoutParams lh = new LinearLayout.LayoutParams(
                        2, LinearLayout.LayoutParams.MATCH_PARENT);
            }
        }catch (Exception e) {
            LogUtils.e("info","成品彩钻："+e.toString());
        }
        //--------价格
        int pl = priceStrs.length;
        CheckBox cb_price[] = new CheckBox[pl];
        try {
            for (int i = 0; i < pl; i++) {
                cb_price[i] = new CheckBox(getActivity());
                Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
                cb_price[i].setButtonDrawable(drawable);
                cb_price[i].setTextSize(13);
                cb_price[i].setBackgroundResource(R.drawable.cbtn_bg);
                cb_price[i].setTextColor(this.getResources().getColorStateList(R.color.text_selector_bg));
                cb_price[i].setText(priceStrs[i]);
                cb_price[i].setGravity(Gravity.CENTER);
                // Copies the loop index into a final local so the listener can use it; button i
                // maps to listP entry i.
                final int finalI = i;
                cb_price[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Adds the [low, high] list object, so 1K-3K adds [1000, 3000]; remove
                            // compares lists by content, so unchecking drops the first equal
                            // range.
                            priceList.add(listP.get((finalI)));
                        } else {
                            priceList.remove(listP.get((finalI)));
                        }
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        width * 2 / 14, (height + 50) / normalHeight);
                finishedProduct_price.addView(cb_price[i], params);

                View vh = new View(getActivity());
                vh.setBackgroundColor(Color.parseColor("#D3D3D3"));
                LinearLayout.LayoutParams lh = new LinearLayout.LayoutParams(
                        2, LinearLayout.LayoutParams.MATCH_PARENT);
            }
        }catch (Exception e) {
            LogUtils.e("info","成品彩钻："+e.toString());
        }
        //--------产地
        int pcl = placeStrs.length;
        CheckBox cb_place[] = new CheckBox[pcl];
        try {
            for (int i = 0; i < pcl; i++) {
                cb_place[i] = new CheckBox(getActivity());
                Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
                cb_place[i].setButtonDrawable(drawable);
                cb_place[i].setTextSize(13);
                cb_place[i].setBackgroundResource(R.drawable.cbtn_bg);
                cb_place[i].setTextColor(this.getResources().getColorStateList(R.color.text_selector_bg));
                cb_place[i].setText(placeStrs[i]);
                cb_place[i].setGravity(Gravity.CENTER);
                cb_place[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    }
                });
                // Origin buttons are the widest: with width 1020, 1020 * 2 / 8 = 255 px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        width * 2 / 8, (height + 50) / normalHeight);
                finishedProduct_place.addView(cb_place[i], params);

                View vh = new View(getActivity());
                vh.setBackgroundColor(Color.parseColor("#D3D3D3"));
                LinearLayout.LayoutParams lh = new LinearLayout.LayoutParams(
                        2, LinearLayout.LayoutParams.MATCH_PARENT);
            }
        }catch (Exception e) {
            LogUtils.e("info","成品彩钻："+e.toString());
        }
        //--------是否定制
        int isl = statusStrs.length;
        // Status buttons behave as a single-choice group through the listener below.
        CheckBox[] isBtn = new CheckBox[isl];
        try {
            for (int i = 0;i < isl;i ++){
                isBtn[i] = new CheckBox(getActivity());
                isBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                isBtn[i].setTextSize(13);
                isBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
                isBtn[i].setTextColor(this.getResources().getColorStateList(R.color.text_selector_bg));
                isBtn[i].setText(statusStrs[i]);
                isBtn[i].setGravity(Gravity.CENTER);
                // Final copy of the loop index so the listener can re-check its own button.
                final int index = i;
                isBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Unchecking another checked button fires its listener, which removes its
                        // code, and clearing inside the loop leaves the list empty; the tapped
                        // button is then set back to checked and only its code is added, so 现货
                        // gives 1.
                        if (isChecked){
                            for (int i = 0;i < isl;i ++){
                                isBtn[i].setChecked(false);
                                isStockList.clear();
                            }
                            isBtn[index].setChecked(true);
                            isStockList.add(isStockMap.get(buttonView.getText()+""));
                        }else {
                            // Unchecking the selected button leaves no status, so IsStock is not
                            // sent.
                            isStockList.remove(isStockMap.get(buttonView.getText()+""));
                        }
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        width * 2 / 10,(height+50) / normalHeight);
                finishedProduct_isCustom.addView(isBtn[i],params);
                View vh = new View(getActivity());
                vh.setBackgroundColor(Color.parseColor("#D3D3D3"));
                LinearLayout.LayoutParams lh = new LinearLayout.LayoutParams(
                        2,LinearLayout.LayoutParams.MATCH_PARENT);
            }
        }catch (Exception e){
            LogUtils.e("成品",e.toString());
        }

        // Unchecking fires each row's listener, so lists shrink as buttons clear; the explicit
        // clears after that empty every list whatever the listeners removed, and both range fields
        // are blanked.
        finishedProduct_reset_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox(finishedProduct_weight);
                checkBox(finishedProduct_color);
                checkBox(finishedProduct_clarity);
                checkBox(finishedProduct_type);
                checkBox(finishedProduct_style);
                checkBox(finishedProduct_price);
                checkBox(finishedProduct_place);
                checkBox(finishedProduct_isCustom);
                finishedProduct_et_small.setText("");
                finishedProduct_et_big.setText("");
                //------清空重置list集合
                weightList.clear();
                colorList.clear();
                clarityList.clear();
                typeList.clear();
                styleList.clear();
                priceList.clear();
                placeList.clear();
                isStockList.clear();
            }
        });
        /**
         * 搜索
         */
        finishedProduct_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preferences are read at click time; EXIT true or ISCHECK false both count as
                // logged out and show a dialog instead of searching.
                final String token = pwsp.getString("TOKEN", "");
                boolean exit = pwsp.getBoolean("EXIT", false);
                boolean ischeck = pwsp.getBoolean("ISCHECK", false);

                if(exit || !ischeck){
                    AlertDialog dialog = new AlertDialog(getActivity());
                    dialog.builder();
                    dialog.setTitle("提示");
                    dialog.setMsg("您未登录");
                    dialog.setPositiveButton("登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the login screen with tag cancel; nothing here repeats the
                            // search afterward, so the user taps search again.
                            Intent intent = new Intent(getActivity(), MyLoginActivity.class);
                            intent.putExtra("tag","cancel");
                            getActivity().startActivity(intent);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                }else {

                    // Fixed fields sent on every search; list filters are added only when
                    // non-empty, so an empty row means no filter on that field.
                    Map<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("token", token);
                    paramsMap.put("limit", "500");
                    paramsMap.put("useDict", true);
                    paramsMap.put("OnShelves", 1);
                    paramsMap.put("MainType", 2);

                    if (colorList.size() > 0) {
                        paramsMap.put("MainColor", colorList);
                    }
                    if (clarityList.size() > 0) {
                        paramsMap.put("MainClarity", clarityList);
                    }
                    if (typeList.size() > 0) {
                        paramsMap.put("Category", typeList);
                    }
                    if (styleList.size() > 0) {
                        paramsMap.put("Style", styleList);
                    }
                    if (isStockList.size() > 0){
                        paramsMap.put("IsStock",isStockList);
                    }

                    // Local searches are limited to the supplier stored under ACCESS, defaulting
                    // to "1".
                    if (!isOnlineSearch) {
                        paramsMap.put("Supplier", pwsp.getString("ACCESS", "1"));
                    }

                    Map<String, Object> betweenMap = new HashMap<>();
                    Map<String, Object> orderMap = new HashMap<>();

                    // Weight comes from the text fields: the range is sent only if the upper field
                    // has text, and the lower may be empty; "0.20" and "0.69" put Weight =
                    // [["0.20", "0.69"]] into betweenMap.
                    weightList.clear();
                    String small_et = finishedProduct_et_small.getText().toString().trim();
                    String big_et = finishedProduct_et_big.getText().toString().trim();
                    List<String> weight = new ArrayList<>();
                    if (big_et.length() > 0) {
                        weight.add(small_et);
                        weight.add(big_et);
                    }
                    if (weight.size() > 0) {
                        weightList.add(weight);
                        betweenMap.put("Weight", weightList);
                    }
                    // Price is sent as a list of [low, high] pairs, one per checked price button.
                    if (priceList.size() > 0) {
                        betweenMap.put("Price", priceList);
                    }


                    // HMAC.paiXuObject turns the range map into a string; on IOException hmac
                    // stays null and no between entry is sent, so weight and price are dropped
                    // from the request.
                    String hmac = null;
                    if (betweenMap.size() > 0) {
                        try {
                            hmac = HMAC.paiXuObject(betweenMap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                    // orderMap copies paramsMap before between is added to it, so orderMap holds
                    // the string from paiXuObject while paramsMap holds the map itself.
                    if (hmac != null) {
                        orderMap.putAll(paramsMap);
                        orderMap.put("between", hmac);
                        paramsMap.put("between", betweenMap);
                    } else {
                        orderMap.putAll(paramsMap);
                    }

                    // Both maps travel as Serializable extras; they are HashMaps whose values are
                    // strings, numbers, booleans, ArrayLists and a HashMap. The token extra is the
                    // literal abc, while the stored token travels inside paramsMap.
                    Intent intent = new Intent(getContext(), SearchResultActivity_Inlays.class);
                    intent.putExtra("MindType", "2");
                    intent.putExtra("search_isOnlineSearch", isOnlineSearch);
                    intent.putExtra("paramsMap", (Serializable) paramsMap);
                    intent.putExtra("orderMap", (Serializable) orderMap);
                    intent.putExtra("token", "abc");
                    startActivity(intent);
                }

            }
        });

    }
    /**
     * Unchecks each direct CheckBox child of the given row, which fires that box's listener;
     * children that are not CheckBoxes are skipped.
     */
    public void checkBox(LinearLayout linearLayout) {
        int childCount = linearLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = linearLayout.getChildAt(i);
            if (childAt instanceof CheckBox) {
                CheckBox cb = (CheckBox) childAt;
                cb.setChecked(false);
            }
        }
    }

    /**
     * Fills the label arrays and the lookup tables used by the listeners; getString needs the
     * fragment attached, which holds when initViews calls it.
     */
    private void initDatas() {
        // Weight labels must equal the keys of weight_small and weight_big, since the listener
        // looks up bounds by button text.
        weightStrs = new String[]{"<0.20","0.20","0.30","0.40","0.50","0.70","1.00","1.50","2.00","3.00","5.00",">5.00"};
        // Color labels come from string resources and the same getString values key colorMap, so
        // lookups match whatever text the resources hold.
        colorStrs = new String[]{getString(R.string.yellow), getString(R.string.pink), getString(R.string.black), getString(R.string.brown), getString(R.string.orange), getString(R.string.other)};
        clarityStrs = new String[]{"VVS", "VS", "SI", "P", "<P"};
        typeStrs = new String[]{"戒指", "吊坠", "耳饰", "项链","链镯","情侣","套装","多用"};
        styleStrs = new String[]{"豪华", "经典", "简约", "阳光", "形意", "中性", "花俏"};
        priceStrs = new String[]{"1K", "1K-3K", "3-5K", "5-8K", "8-10K", "1-2万", "2-5万"};
        statusStrs = new String[]{"现货","定制"};
        placeStrs = new String[]{"---","---","---","---"};

        // Lower bound per weight label; <0.20 starts at 0.0.
        weight_small.put("<0.20","0.0");
        weight_small.put("0.20","0.20");
        weight_small.put("0.30","0.30");
        weight_small.put("0.40","0.40");
        weight_small.put("0.50","0.50");
        weight_small.put("0.70","0.70");
        weight_small.put("1.00","1.00");
        weight_small.put("1.50","1.50");
        weight_small.put("2.00","2.00");
        weight_small.put("3.00","3.00");
        // The "5.00" bucket spans 5.00 to 5.00, so it shares its lower bound with ">5.00".
        weight_small.put("5.00","5.00");
        weight_small.put(">5.00","5.00");

        // Upper bounds; each stops just below the next label's lower bound, so 0.20 runs to 0.29,
        // and >5.00 runs to 99.99.
        weight_big.put("<0.20","0.19");
        weight_big.put("0.20","0.29");
        weight_big.put("0.30","0.39");
        weight_big.put("0.40","0.49");
        weight_big.put("0.50","0.69");
        weight_big.put("0.70","0.99");
        weight_big.put("1.00","1.49");
        weight_big.put("1.50","1.99");
        weight_big.put("2.00","2.99");
        weight_big.put("3.00","4.99");
        weight_big.put("5.00","5.00");
        weight_big.put(">5.00","99.99");

        colorMap = new HashMap<String, String>();
        colorMap.put(getString(R.string.yellow), "YELLOW");
        colorMap.put(getString(R.string.pink), "PINK");
        colorMap.put(getString(R.string.black), "BLACK");
        colorMap.put(getString(R.string.brown), "BROWN");
        colorMap.put(getString(R.string.orange), "ORANGE");
        colorMap.put(getString(R.string.other), "OTHER");

        typeMap = new HashMap<String, String>();
        typeMap.put("戒指", "1");
        typeMap.put("吊坠", "2");
        typeMap.put("耳饰", "3");
        typeMap.put("项链", "4");
        typeMap.put("链镯", "5");
        typeMap.put("情侣", "6");
        typeMap.put("套装", "7");
        typeMap.put("多用", "8");

        styleMap = new HashMap<String, String>();
        styleMap.put("豪华", "1");
        styleMap.put("经典", "2");
        styleMap.put("简约", "3");
        styleMap.put("阳光", "4");
        styleMap.put("形意", "5");
        styleMap.put("中性", "6");
        styleMap.put("花俏", "7");
        // Status codes: 现货 sends 1, 定制 sends 0.
        isStockMap = new HashMap<String, String>();
        isStockMap.put("现货","1");
        isStockMap.put("定制","0");

        listP = new ArrayList<>();
        // Pairs line up with priceStrs by position: 1K is [0, 1000] and 1-2万 is [10000, 20000].
        pStr1 = new String[]{"0", "1000", "3000", "5000", "8000", "10000", "20000", "50000"};
        pStr2 = new String[]{"1000", "3000", "5000", "8000", "10000", "20000", "50000", "100000"};
        // Each pair is a new two-element list, so price entries are matched by content when a
        // button is unchecked.
        for (int i = 0; i < pStr1.length; i++) {
            List<String> list = new ArrayList<>();
            list.add(pStr1[i]);
            list.add(pStr2[i]);
            listP.add(list);
        }
    }
}
