/*
 * Builds an advanced-search filter screen for finished white-diamond jewellery. initDatas fills
 * fixed label tables and label-to-code maps, and initViews turns each table into a row of
 * text-only toggle boxes whose listeners keep a per-filter selection list in step with what is
 * checked. Weight toggles are not kept as labels; they are merged into one lowest-to-highest carat
 * range that is written into two editable fields. The reset button unchecks every box and empties
 * the lists. The search button checks login flags in the "userinfo" preferences, packs the lists
 * into a plain filter map and a separate range map for weight and price, and hands both to
 * SearchResultActivity_Inlays.
 */
package com.pritania.app.products.inlays.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
 * 高级搜索-"成品白钻"
 */

public class InlaysFragment_white extends BaseFragment {

    /**
     * Set from the fragment arguments in initViews. When false, the search also filters by the
     * user's own supplier; in both cases the flag is forwarded to the results screen.
     */
    private boolean isOnlineSearch;
    private View view;
    /**
     * Screen width in pixels minus 60, used as the base for every toggle's width; each row divides
     * it by its own factor.
     */
    private int width;
    private int height;
    /**
     * Divisor for toggle height: each box is (screen height + 50) / 23 pixels tall, e.g. 1970 / 23
     * = 85 on a 1920-pixel-high screen (integer division).
     */
    private int normalHeight = 23;
    private int normalWidth = 7;

    public LinearLayout finishedProduct_weight;
    public LinearLayout finishedProduct_type;
    public LinearLayout finishedProduct_price;
    public ScrollView finishedProduct_scrollView;
    public LinearLayout finishedProduct_place;
    public LinearLayout finishedProduct_style;

    public LinearLayout finishedProduct_color;
    public LinearLayout finishedProduct_clarity;
    public LinearLayout finishedProduct_isCustom;


    private EditText finishedProduct_et_small;
    private EditText finishedProduct_et_big;

    private SharedPreferences pwsp;

    /**
     * Raw Float bounds of the checked weight toggles, one entry per checked box, kept sorted
     * ascending; the first low bound and the last high bound give the range shown in the fields.
     */
    List smallWeight;
    List bigWeight;
    List<String> colorList;//内含色
    List<String> clarityList;//内含净度
    List<String> typeList;//类型
    List<String> styleList;//风格
    List<Object> priceList;//价格
    List<String> placeList;//产地
    List<String> isStockList;//现货|定制

    /**
     * Holds two strings [low, high] while toggles change. At search time it is rebuilt as a list
     * holding one nested pair read from the edit fields, so its shape differs between the two
     * moments.
     */
    List<Object> weightList;//重量


    /**
     * Margins applied to weight toggles only; all four are zero, so those boxes sit edge to edge.
     */
    private int left = 0, right = 0, to = 0, buttom = 0;

    private String[] weightStrs;
    private String[] colorStrs;
    private String[] clarityStrs;
    private String[] typeStrs;
    private String[] styleStrs;
    private String[] priceStrs;
    private String[] statusStrs;
    private String[] placeStrs;

    /**
     * One [low, high] string pair per price band, indexed like the price buttons, so button i adds
     * listP.get(i) to priceList.
     */
    private List<Object> listP;
    private String[] pStr1;
    private String[] pStr2;
    /**
     * Map each weight label to the lower and upper carat bound it covers, as decimal strings that
     * are parsed with Float.valueOf when a box toggles.
     */
    private Map<String, String> weight_small = new HashMap<>();
    private Map<String, String> weight_big = new HashMap<>();
    /**
     * Translate the labels shown on type, style and stock buttons into the codes sent in the
     * search; button text must match a key exactly, since lookups use the text.
     */
    private Map<String, String> typeMap;
    private Map<String, String> styleMap;
    private Map<String, String> isStockMap;

    private Button finishedProduct_reset_btn;
    private Button finishedProduct_search_btn;
    private String username;


    /**
     * Creates the fragment with the online-search flag stored in its arguments under
     * "search_isOnlineSearch". initViews reads the flag back from getArguments, so it expects a
     * fragment built here.
     */
    public static InlaysFragment_white newInstance(boolean isOnlineSearch) {
        InlaysFragment_white mFragment = new InlaysFragment_white();
        Bundle bundle = new Bundle();
        bundle.putBoolean("search_isOnlineSearch", isOnlineSearch);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with no parent view group, so the returned view is not attached by this call.
        return inflater.inflate(R.layout.fragment_finishedproduct, null);
    }

    /**
     * Reads the search flag and login preferences, measures the screen, fills the label tables,
     * then builds every filter row and wires the reset and search buttons.
     */
    @Override
    protected void initViews(View view) {
        super.initViews(view);

        Bundle mBundle = getArguments();
        isOnlineSearch = mBundle.getBoolean("search_isOnlineSearch");
        // The same "userinfo" preferences are read again on each search for the token and login
        // flags.
        pwsp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        username = pwsp.getString("USER_NAME", "");

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        // Leaves 60 pixels of horizontal room; e.g. a 1080-pixel-wide screen gives 1020.
        width = width - 60;
        height = dm.heightPixels;

        // Must run before the loops below, which size their CheckBox arrays from the label arrays
        // assigned there.
        initDatas();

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
        finishedProduct_isCustom = (LinearLayout) view.findViewById(R.id.finishedProduct_isCustom);

        // Fresh empty lists each time the view is built, so no selection carries over. The
        // listeners read these fields, not copies.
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


        //重量
        CheckBox[] weightBtn = new CheckBox[weightStrs.length];
        // Weight row: each toggle hides its check mark behind a transparent drawable and shows
        // only its label on the selector background, so the checked state shows through background
        // and text colour.
        for (int i = 0; i < weightBtn.length; i++) {
            weightBtn[i] = new CheckBox(getActivity());
            weightBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            weightBtn[i].setTextSize(13);
            weightBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList csl = getResources().getColorStateList(R.color.text_selector_bg);
            weightBtn[i].setTextColor(csl);
            weightBtn[i].setText(weightStrs[i]);
            weightBtn[i].setGravity(Gravity.CENTER);
            weightBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Both range fields lose focus before the listener overwrites their text.
                    finishedProduct_et_big.clearFocus();
                    finishedProduct_et_small.clearFocus();

                    if (isChecked) {
                        float valu_big = 0;
                        float value_small = 0;
                        // A label with no entry in weight_big or weight_small makes Float.valueOf
                        // throw. The exception is ignored, and whatever bounds remain at their
                        // default 0 are added.
                        try {
                            valu_big = Float.valueOf(weight_big.get("" + buttonView.getText()));

                            value_small = Float.valueOf(weight_small.get("" + buttonView.getText()));
                        } catch (Exception e) {
                        }

                        bigWeight.add(valu_big);
                        smallWeight.add(value_small);
                        //将此时的bigWeight中的所有元素进行排序，从小到大
                        Float a, b;
                        // Sorts each list ascending in place. Whenever an earlier element is
                        // larger than a later one, the two are swapped by removing and reinserting
                        // at the same indexes, so after both loops index 0 holds the smallest
                        // value and the last index the largest.
                        for (int i = 0; i < bigWeight.size(); ++i) {
                            for (int j = i + 1; j < bigWeight.size(); j++) {
                                if ((Float) bigWeight.get(i) > (Float) bigWeight.get(j)) {
                                    a = (Float) bigWeight.get(i);
                                    b = (Float) bigWeight.get(j);
                                    bigWeight.remove(i);
                                    bigWeight.add(i, b);
                                    bigWeight.remove(j);
                                    bigWeight.add(j, a);
                                }
                            }
                        }
                        for (int i = 0; i < smallWeight.size(); ++i) {
                            for (int j = i + 1; j < smallWeight.size(); j++) {
                                if ((Float) smallWeight.get(i) > (Float) smallWeight.get(j)) {
                                    a = (Float) smallWeight.get(i);
                                    b = (Float) smallWeight.get(j);
                                    smallWeight.remove(i);
                                    smallWeight.add(i, b);
                                    smallWeight.remove(j);
                                    smallWeight.add(j, a);
                                }
                            }
                        }
                        // Float.toString drops the trailing zero, so "0" is appended. Checking
                        // "0.20" and "1.00" gives lows [0.2, 1.0] and highs [0.29, 1.49], and the
                        // fields show "0.20" and "1.49".
                        finishedProduct_et_small.setText(smallWeight.get(0) + "0");
                        finishedProduct_et_big.setText(bigWeight.get(bigWeight.size() - 1) + "");

                        // weightList mirrors the fields as [low, high]; the search rebuilds it
                        // from the fields anyway.
                        weightList.clear();
                        weightList.add(smallWeight.get(0) + "0");
                        weightList.add(bigWeight.get(bigWeight.size() - 1) + "");
                    } else {
                        // In this branch any failure, including a missing map entry, skips the
                        // whole update, leaving lists and fields as they were.
                        try {
                            float valu_big = Float.valueOf(weight_big.get("" + buttonView.getText()));
                            float value_small = Float.valueOf(weight_small.get("" + buttonView.getText()));

                            // The float boxes to Float here, so List.remove(Object) drops the
                            // first equal value. Two labels share the low bound 5.00, but equal
                            // Floats are interchangeable, so one entry per checked box remains.
                            bigWeight.remove(valu_big);
                            smallWeight.remove(value_small);
                            Float a, b;
                            // Re-sorts after the removal with the same swap loops as the checked
                            // branch.
                            for (int i = 0; i < bigWeight.size(); ++i) {
                                for (int j = i + 1; j < bigWeight.size(); j++) {
                                    if ((Float) bigWeight.get(i) > (Float) bigWeight.get(j)) {
                                        a = (Float) bigWeight.get(i);
                                        b = (Float) bigWeight.get(j);
                                        bigWeight.remove(i);
                                        bigWeight.add(i, b);
                                        bigWeight.remove(j);
                                        bigWeight.add(j, a);
                                    }
                                }
                            }
                            for (int i = 0; i < smallWeight.size(); ++i) {
                                for (int j = i + 1; j < smallWeight.size(); j++) {
                                    if ((Float) smallWeight.get(i) > (Float) smallWeight.get(j)) {
                                        a = (Float) smallWeight.get(i);
                                        b = (Float) smallWeight.get(j);
                                        smallWeight.remove(i);
                                        smallWeight.add(i, b);
                                        smallWeight.remove(j);
                                        smallWeight.add(j, a);
                                    }
                                }
                            }
                            // While boxes stay checked, the range is recomputed from the remaining
                            // extremes. With none left, both fields are blanked and the range is
                            // emptied.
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
            // Weight boxes are width*2/15 wide: 1020 * 2 / 15 = 136 pixels on a 1080-pixel screen,
            // with the zero margins from the margin fields.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width * 2 / 15, (height + 50) / normalHeight);
            params.setMargins(left, to, right, buttom);
            finishedProduct_weight.addView(weightBtn[i], params);

        }
        //内含色
        CheckBox[] colorBtn = new CheckBox[colorStrs.length];
        for (int i = 0; i < colorBtn.length; i++) {
            colorBtn[i] = new CheckBox(getActivity());
            colorBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            colorBtn[i].setTextSize(13);
            colorBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            ColorStateList csl = getResources().getColorStateList(R.color.text_selector_bg);
            colorBtn[i].setTextColor(csl);
            colorBtn[i].setText(colorStrs[i]);
            colorBtn[i].setGravity(Gravity.CENTER);
            colorBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Colour and clarity store the label text itself, e.g. "F-G", with no code
                        // lookup; remove drops one equal string.
                        colorList.add(buttonView.getText() + "");
                    } else {
                        colorList.remove(buttonView.getText() + "");
                    }
                }
            });
            // Colour boxes use width*2/14, e.g. 1020 * 2 / 14 = 145 pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width * 2 / 14, (height + 50) / normalHeight);
            finishedProduct_color.addView(colorBtn[i], params);

            View kViewDivider = new View(getActivity());
            kViewDivider.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT);

        }
        //内含净度
        CheckBox[] clarityBtn = new CheckBox[clarityStrs.length];
        // An exception while building this row is logged and stops the remaining clarity boxes.
        // The rows that follow are still built, because each has its own try.
        try {
            for (int i = 0; i < clarityBtn.length; i++) {
                clarityBtn[i] = new CheckBox(getActivity());
                clarityBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                clarityBtn[i].setTextSize(13);
                clarityBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
                ColorStateList csl = getResources().getColorStateList(R.color.text_selector_bg);
                clarityBtn[i].setTextColor(csl);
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
                // Clarity boxes are width*2/10 wide, e.g. 204 pixels.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 2 / 10, (height + 50) / normalHeight);
                finishedProduct_clarity.addView(clarityBtn[i], params);

                View kViewDivider = new View(getActivity());
                kViewDivider.setBackgroundColor(Color.parseColor("#D3D3D3"));
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT);

            }
        } catch (Exception e) {
            LogUtils.e("info", "成品白钻：" + e.toString());
        }
        //类型
        CheckBox[] typeBtn = new CheckBox[typeStrs.length];
        try {
            for (int i = 0; i < typeBtn.length; i++) {
                typeBtn[i] = new CheckBox(getActivity());
                typeBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                typeBtn[i].setTextSize(13);
                typeBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
                ColorStateList csl = getResources().getColorStateList(R.color.text_selector_bg);
                typeBtn[i].setTextColor(csl);
                typeBtn[i].setText(typeStrs[i]);
                typeBtn[i].setGravity(Gravity.CENTER);
                typeBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Stores the numeric code, not the label, e.g. "吊坠" becomes "2".
                            typeList.add(typeMap.get("" + buttonView.getText()));
                        } else {
                            typeList.remove(typeMap.get("" + buttonView.getText()));
                        }
                    }
                });
                // Type boxes share the weight row's width factor, width*2/15.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 2 / 15, (height + 50) / normalHeight);
                finishedProduct_type.addView(typeBtn[i], params);

                View kViewDivider = new View(getActivity());
                kViewDivider.setBackgroundColor(Color.parseColor("#D3D3D3"));
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT);

            }
        } catch (Exception e) {
            LogUtils.e("info", "类型添加异常：" + e.toString());
        }
        //风格
        CheckBox[] styleBtn = new CheckBox[styleStrs.length];
        try {
            for (int i = 0; i < styleBtn.length; i++) {
                styleBtn[i] = new CheckBox(getActivity());
                styleBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                styleBtn[i].setTextSize(13);
                styleBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
                ColorStateList csl = getResources().getColorStateList(R.color.text_selector_bg);
                styleBtn[i].setTextColor(csl);
                styleBtn[i].setText(styleStrs[i]);
                styleBtn[i].setGravity(Gravity.CENTER);
                styleBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Same scheme as type: "经典" is stored as "2".
                            styleList.add(styleMap.get("" + buttonView.getText()));
                        } else {
                            styleList.remove(styleMap.get("" + buttonView.getText()));
                        }
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 2 / 14, (height + 50) / normalHeight);
                finishedProduct_style.addView(styleBtn[i], params);

                View kViewDivider = new View(getActivity());
                kViewDivider.setBackgroundColor(Color.parseColor("#D3D3D3"));
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT);

            }
        } catch (Exception e) {
            LogUtils.e("info", "成品白钻：" + e.toString());
        }
        //价格
        CheckBox[] priceBtn = new CheckBox[priceStrs.length];
        try {
            for (int i = 0; i < priceBtn.length; i++) {
                priceBtn[i] = new CheckBox(getActivity());
                priceBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                priceBtn[i].setTextSize(13);
                priceBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
                ColorStateList csl = getResources().getColorStateList(R.color.text_selector_bg);
                priceBtn[i].setTextColor(csl);
                priceBtn[i].setText(priceStrs[i]);
                priceBtn[i].setGravity(Gravity.CENTER);
                // Copy of the loop index that the anonymous listener can capture, pairing button i
                // with price band i.
                final int finalI = i;
                priceBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Adds the shared pair for this band, e.g. "1K-3K" at index 1 adds
                            // ["1000", "3000"]; remove finds it again by equals.
                            priceList.add(listP.get(finalI));
                        } else {
                            priceList.remove(listP.get(finalI));
                        }
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 2 / 14, (height + 50) / normalHeight);
                finishedProduct_price.addView(priceBtn[i], params);

                View kViewDivider = new View(getActivity());
                kViewDivider.setBackgroundColor(Color.parseColor("#D3D3D3"));
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT);

            }
        } catch (Exception e) {
            LogUtils.e("info", "成品白钻：" + e.toString());
        }
        //是否定制
        CheckBox[] statusBtn = new CheckBox[statusStrs.length];
        try {
            for (int i = 0; i < statusBtn.length; i++) {

                statusBtn[i] = new CheckBox(getActivity());
                statusBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                statusBtn[i].setTextSize(13);
                statusBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
                ColorStateList csl = getResources().getColorStateList(R.color.text_selector_bg);
                statusBtn[i].setTextColor(csl);
                statusBtn[i].setText(statusStrs[i]);
                statusBtn[i].setGravity(Gravity.CENTER);
                // Captured so the listener can recheck its own box after unchecking the whole row.
                final int finalI = i;
                statusBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            //将所有的checkbox都取消选中在去选中当前选中的
                            for (int j = 0; j < statusBtn.length; j++) {
                                // Makes stock and custom mutually exclusive. Every box in the row
                                // is unchecked and the list cleared, then this box is checked
                                // again and only its code is added: "1" for 现货 (in stock), "0" for
                                // 定制 (custom).
                                statusBtn[j].setChecked(false);
                                isStockList.clear();
                            }
                            statusBtn[finalI].setChecked(true);
                            isStockList.add(isStockMap.get("" + buttonView.getText()));

                        } else {
                            // Unchecking the selected box removes its code, leaving no stock
                            // filter.
                            isStockList.remove(isStockMap.get("" + buttonView.getText()));
                        }
                    }
                });
                // The two stock boxes are width*2/10 wide, e.g. 204 pixels.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 2 / 10, (height + 50) / normalHeight);
                finishedProduct_isCustom.addView(statusBtn[i], params);

                View kViewDivider = new View(getActivity());
                kViewDivider.setBackgroundColor(Color.parseColor("#D3D3D3"));
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT);

            }
        } catch (Exception e) {
            LogUtils.e("info", "成品白钻：" + e.toString());
        }
        //产地
        CheckBox[] placeBtn = new CheckBox[placeStrs.length];
        try {
            for (int i = 0; i < placeBtn.length; i++) {
                placeBtn[i] = new CheckBox(getActivity());
                placeBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                placeBtn[i].setTextSize(13);
                placeBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
                ColorStateList csl = getResources().getColorStateList(R.color.text_selector_bg);
                placeBtn[i].setTextColor(csl);
                placeBtn[i].setText(placeStrs[i]);
                placeBtn[i].setGravity(Gravity.CENTER);
                placeBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    }
                });
                // Place boxes are width*2/8 wide, e.g. 1020 * 2 / 8 = 255 pixels.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 2 / 8, (height + 50) / normalHeight);
                finishedProduct_place.addView(placeBtn[i], params);

                View kViewDivider = new View(getActivity());
                kViewDivider.setBackgroundColor(Color.parseColor("#D3D3D3"));
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT);

            }
        } catch (Exception e) {
            LogUtils.e("info", "成品白钻：" + e.toString());
        }

        //重置按钮
        finishedProduct_reset_btn.setOnClickListener(new View.OnClickListener() {
            // Unchecking each box fires its listener, so weight bounds leave through the weight
            // handler. After that, both fields and every selection list are cleared explicitly.
            @Override
            public void onClick(View v) {

                //重置的时候，将所有的checkbox复选框设置为不被选中状态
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
        //搜索按钮
        finishedProduct_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Token and login flags are read at click time, so a login made after the view was
                // built counts for the next search.
                String token = pwsp.getString("TOKEN", "");
                boolean ischeck = pwsp.getBoolean("ISCHECK", false);  //还未设置的时候默认登录是不成功的
                boolean isexit = pwsp.getBoolean("EXIT", false);
                // Searching requires ISCHECK true and EXIT false. Otherwise a dialog offers the
                // login screen, and the method returns without building any query.
                if (isexit || !ischeck || !ischeck) {
                    AlertDialog dialog = new AlertDialog(getActivity());
                    dialog.builder();
                    dialog.setTitle("提示");
                    dialog.setMsg("您未登录");
                    dialog.setPositiveButton("登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The login screen is opened with tag "cancel"; the negative button
                            // only closes the dialog.
                            Intent intent = new Intent(getActivity(), MyLoginActivity.class);
                            intent.putExtra("tag", "cancel");
                            getActivity().startActivity(intent);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                    return;
                }
                // These filters are always sent: the token, a limit of "500", useDict, OnShelves 1
                // and MainType 1. Selection lists are added below only when non-empty, so unused
                // filters are left out.
                Map<String, Object> paramsMap = new HashMap<String, Object>();
                paramsMap.put("token", token);
                paramsMap.put("limit", "500");
                paramsMap.put("useDict", true);
                paramsMap.put("OnShelves", 1);
                paramsMap.put("MainType", 1);
                if (colorList.size() > 0) {
                    paramsMap.put("MainColor", colorList);
                }
                if (clarityList.size() > 0) {
                    paramsMap.put("MainClarity", clarityList);
                }
                // Type and style lists hold codes from the maps, while colour and clarity hold
                // label text.
                if (typeList.size() > 0) {
                    paramsMap.put("Category", typeList);
                }
                if (styleList.size() > 0) {
                    paramsMap.put("Style", styleList);
                }
                if (isStockList.size() > 0) {
                    paramsMap.put("IsStock", isStockList);
                }
                if (!isOnlineSearch) {
                    // Offline searches are limited to the user's supplier from "ACCESS", with "1"
                    // as the default.
                    paramsMap.put("Supplier", pwsp.getString("ACCESS", "1"));//当前用户的主供应商字段
                }

                Map<String, Object> map = new HashMap<String, Object>();
                Map<String, Object> map2 = new HashMap<String, Object>();

                // The weight range is taken from the edit fields rather than from the toggles, so
                // values the user typed by hand are sent as typed.
                weightList.clear();
                String small = finishedProduct_et_small.getText().toString().trim();
                String big = finishedProduct_et_big.getText().toString().trim();
                List<String> listweight = new ArrayList<>();
                LogUtils.e("info", "dd" + big.length() + ",small:" + small);
                // Only the upper field is tested; with big "1.49" and an empty lower field, the
                // pair sent is ["", "1.49"].
                if (big.length() > 0) {
                    listweight.add(small);
                    listweight.add(big);
                }
                if (listweight.size() > 0) {
                    // Weight goes into the range map as a list holding one [low, high] pair, e.g.
                    // [["0.20", "1.49"]], the same pair shape each price entry has.
                    weightList.add(listweight);
                    map.put("Weight", weightList);
                }
                if (priceList.size() > 0) {
                    map.put("Price", priceList);
                }

                // after stays null when neither weight nor price is set, or when HMAC.paiXuObject
                // throws; then neither map gets a "between" entry.
                String after = null;
                if (map.size() > 0) {

                    try {
                        after = HMAC.paiXuObject(map);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }


                // map2 copies paramsMap before the raw range map is added. As a result, map2
                // carries the string from paiXuObject under "between", while paramsMap carries the
                // map itself.
                if (after != null) {
                    map2.putAll(paramsMap);
                    map2.put("between", after);
                    paramsMap.put("between", map);
                } else {
                    map2.putAll(paramsMap);

                }

                // Both maps travel as intent extras; the casts rely on HashMap and the ArrayLists
                // inside being Serializable.
                Intent intent = new Intent(getContext(), SearchResultActivity_Inlays.class);
                intent.putExtra("MindType", "1");
                intent.putExtra("search_isOnlineSearch", isOnlineSearch);
                intent.putExtra("paramsMap", (Serializable) paramsMap);
                intent.putExtra("orderMap", (Serializable) map2);
                intent.putExtra("token", "abc");
                startActivity(intent);
            }
        });

    }

    /**
     * Unchecks every direct CheckBox child of the given row and skips any other view. Each change
     * fires that box's listener, so the selection lists shrink as a side effect.
     */
    public void checkBox(LinearLayout checkBox) {
        //将所有的checkbox都取消选中
        int cCount = checkBox.getChildCount();
        for (int i = 0; i < cCount; i++) {
            View v = checkBox.getChildAt(i);
            if (v instanceof CheckBox) {
                ((CheckBox) v).setChecked(false);
            }
        }
    }

    /**
     * Fills the fixed label arrays and the maps that turn labels into bounds or codes. Button
     * texts come from these arrays, so a label changed here must be changed as a key in its map
     * too.
     */
    private void initDatas() {
        weightStrs = new String[]{"<0.20", "0.20", "0.30", "0.40", "0.50", "0.70",
                "1.00", "1.50", "2.00", "3.00", "5.00", ">5.00"};
        colorStrs = new String[]{"D-E", "F-G", "H", "I-J", "K-L", "M-N", "<N"};
        clarityStrs = new String[]{"VVS", "VS", "SI", "P", "<P"};
        typeStrs = new String[]{"戒指", "吊坠", "耳饰", "项链", "链镯", "情侣", "套装", "多用"};
        styleStrs = new String[]{"豪华", "经典", "简约", "阳光", "形意", "中性", "花俏"};
        priceStrs = new String[]{"1K", "1K-3K", "3-5K", "5-8K", "8-10K", "1-2万", "2-5万"};
        statusStrs = new String[]{"现货", "定制"};
        placeStrs = new String[]{"---", "---", "---", "---"};

        //重量筛选范围初始化
        weight_small.put("<0.20", "0.0");
        // Low bounds: "<0.20" starts at 0.0, and ">5.00" starts at 5.00, the same as "5.00".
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
        // High bounds sit just below the next label, e.g. "0.50" covers 0.50 to 0.69; ">5.00" is
        // capped at 99.99.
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
        // 存储款式类型
        typeMap = new HashMap<String, String>();
        // Eight type codes "1" to "8" in label order.
        typeMap.put("戒指", "1");
        typeMap.put("吊坠", "2");
        typeMap.put("耳饰", "3");
        typeMap.put("项链", "4");
        typeMap.put("链镯", "5");
        typeMap.put("情侣", "6");
        typeMap.put("套装", "7");
        typeMap.put("多用", "8");

        // 存储款式风格
        styleMap = new HashMap<String, String>();
        // Seven style codes "1" to "7" in label order.
        styleMap.put("豪华", "1");
        styleMap.put("经典", "2");
        styleMap.put("简约", "3");
        styleMap.put("阳光", "4");
        styleMap.put("形意", "5");
        styleMap.put("中性", "6");
        styleMap.put("花俏", "7");

        // 现货非现货
        isStockMap = new HashMap<String, String>();
        isStockMap.put("现货", "1");
        isStockMap.put("定制", "0");

        //价格
        listP = new ArrayList<>();
        // Lower and upper price limits in matching order; entry i of each array forms band i.
        pStr1 = new String[]{"0",
                "1000",
                "3000",
                "5000",
                "8000",
                "10000",
                "20000",
                "50000"};
        pStr2 = new String[]{
                "1000",
                "3000",
                "5000",
                "8000",
                "10000",
                "20000",
                "50000",
                "100000"};

        // Pairs pStr1[i] with pStr2[i], so listP.get(0) is ["0", "1000"] and listP.get(2) is
        // ["3000", "5000"].
        for (int i = 0; i < pStr1.length; i++) {
            List<String> strs = new ArrayList<>();
            strs.add(pStr1[i]);
            strs.add(pStr2[i]);
            listP.add(strs);
        }
    }
}
