/*
 * Builds a gem search filter screen from rows of toggles and sends the chosen filters to a search
 * result screen. init() inflates the layout and calls initData() to fill the label arrays and
 * lookup maps. It then creates one ImageView per shape and one CheckBox per weight, intensity,
 * color and clarity label, and adds each to its row. Listeners keep shapeList, colorList,
 * clarityList and intenseList in step with what is selected, while a weight choice fills the two
 * weight boxes. Reset clears all of this state. Search reads login flags from the "userinfo"
 * preferences and either prompts for login or packs the lists into a parameter map for
 * SearchResultActivity_BaoHuo.
 */
package com.pritania.app.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import com.pritania.app.R;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.products.parcel.SearchResultActivity_BaoHuo;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.view.AlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 散货搜索fragment类
 */
public class SanHuoFragment_color_A extends Fragment {

    /**
     * Holds the built root view so later onCreateView calls reuse it, along with every selection
     * on it, instead of inflating again.
     */
    private View view;
    public LinearLayout sanHuo_color;

    public LinearLayout sanHuo_clarity;

    public LinearLayout sanHuo_intense;

    public LinearLayout ll_intense;

    public LinearLayout sanHuo_shape;

    public LinearLayout sanHuo_weight;

    public ScrollView sanHuo_scrollView;
    private Button sanHuo_search_btn;
    private Button sanHuo_reset_btn;
    private EditText sanHuo_et_small;
    private EditText sanHuo_et_big;
    /**
     * Usable screen width (display width minus 60 px) and full display height, set once in init
     * and used to size every toggle.
     */
    private int width;
    private int height;

    private String[] shapeStrs;

    private String[] weightStrs;

    private String[] colorStrs;

    private String[] clarityStrs;

    private String[] intenseStrs;

    /**
     * Keyed by a weight button's label; give the lower and upper weight texts that fill the two
     * edit boxes when that button is checked.
     */
    private Map<String, String> weight_small = new HashMap<>();
    private Map<String, String> weight_big = new HashMap<>();

    Map<String, String> shapeMap;
    /**
     * Maps a localized color label to the code that goes into colorList, e.g. the yellow label to
     * "YELLOW".
     */
    private Map<String, String> colorMap = new HashMap<>();

    /**
     * Maps a localized intensity label to the text that goes into intenseList, e.g. the fancy
     * light label to "fancy light".
     */
    private Map<String, String> intenseMap = new HashMap<>();

    /**
     * Numeric shape codes, as strings, of the shapes currently selected; filled and emptied by the
     * shape click listeners.
     */
    List<String> shapeList;
    List myWeight;
    List<String> weightList;

    /**
     * Color codes, clarity labels and intensity texts of the checked boxes, in the order they were
     * checked.
     */
    List<String> colorList;

    List<String> clarityList;
    List<String> intenseList;
    private int shapeSelected = 0;

    /**
     * These twelve counters are read only by the reset listener, which copies their zero values
     * into a fresh shapeClickCounts array.
     */
    private int shapeClickCount0 = 0;

    private int shapeClickCount1 = 0;

    private int shapeClickCount2 = 0;

    private int shapeClickCount3 = 0;

    private int shapeClickCount4 = 0;

    private int shapeClickCount5 = 0;

    private int shapeClickCount6 = 0;

    private int shapeClickCount7 = 0;

    private int shapeClickCount8 = 0;

    private int shapeClickCount9 = 0;

    private int shapeClickCount10 = 0;


    private int shapeClickCount11 = 0;

    /**
     * Click count per shape button, indexed like shapeStrs; an odd count means the shape is
     * selected.
     */
    private int[] shapeClickCounts = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private ImageView[] shapesBtn;

    /**
     * Unselected (pics_a) and selected (pics_b) icon ids, indexed in the same order as shapeStrs
     * and shape_int.
     */
    private int[] pics_a;
    private int[] pics_b;
    /**
     * Divisor for button height: with a 1920 px display, (1920 + 50) / 23 gives 85 px.
     */
    private int normalHeight = 23;

    private int normalWidth = 7;
    /**
     * All four margins stay 0, so the toggles sit edge to edge in each row.
     */
    private int left = 0;

    private int right = 0;

    private int to = 0;

    private int buttom = 0;
    /**
     * Login state store; read on each search click rather than cached, so a login done after this
     * screen opened is seen.
     */
    private SharedPreferences pwsp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs on every onCreateView, even when the cached view is reused.
        pwsp = getActivity().getSharedPreferences("userinfo", getActivity().MODE_PRIVATE);

        if (view == null) {
            view = init(inflater, container, savedInstanceState);
        }
        // A cached view may still be attached to the container from an earlier creation; a View
        // can have only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * Builds the whole form and wires its listeners; the rows are filled by adding children, so it
     * must run only once per cached view.
     */
    public View init(LayoutInflater inflater, ViewGroup container,
                     Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.w_sanhuo, container, false);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        // Shrinks the width by 60 px, e.g. 1080 becomes 1020, before the cell widths below are
        // derived from it.
        width = width - 60;
        height = dm.heightPixels;
        // Must run before the loops below, which size their arrays from shapeStrs, weightStrs,
        // intenseStrs, colorStrs and clarityStrs.
        initData();
        sanHuo_reset_btn = (Button) view.findViewById(R.id.sanHuo_reset_btn);
        sanHuo_search_btn = (Button) view.findViewById(R.id.sanHuo_search_btn);
        sanHuo_scrollView = (ScrollView) view.findViewById(R.id.sanHuo_scrollView);
        sanHuo_shape = (LinearLayout) view.findViewById(R.id.sanHuo_shape);
        sanHuo_weight = (LinearLayout) view.findViewById(R.id.sanHuo_weight);
        sanHuo_et_small = (EditText) view.findViewById(R.id.sanHuo_et_small);
        sanHuo_et_big = (EditText) view.findViewById(R.id.sanHuo_et_big);
        sanHuo_color = (LinearLayout) view.findViewById(R.id.sanHuo_color);
        sanHuo_clarity = (LinearLayout) view.findViewById(R.id.sanHuo_clarity);
        sanHuo_intense = (LinearLayout) view.findViewById(R.id.sanHuo_intense);
        ll_intense = (LinearLayout) view.findViewById(R.id.ll_intense);
        // 设置所见可见
        ll_intense.setVisibility(View.VISIBLE);


        shapeList = new ArrayList<>();

        //形状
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


        myWeight = new ArrayList<>();
        weightList = new ArrayList<>();

        colorList = new ArrayList<>();

        clarityList = new ArrayList<>();

        intenseList = new ArrayList<>();

        //   未选中图标
        pics_a = new int[]{R.drawable.a_round, R.drawable.a_oval, R.drawable.a_cushion, R.drawable.a_pear, R.drawable.a_heart, R.drawable.a_marqulse, R.drawable.a_princess, R.drawable.a_emerald, R.drawable.a_radlant, R.drawable.a_triangle, R.drawable.a_tifang, R.drawable.a_other};
        //   选中图标
        pics_b = new int[]{R.drawable.b_round, R.drawable.b_oval, R.drawable.b_cushion, R.drawable.b_pear, R.drawable.b_heart, R.drawable.b_marqulse, R.drawable.b_princess, R.drawable.b_emerald, R.drawable.b_radlant, R.drawable.b_triangle, R.drawable.b_tifang, R.drawable.b_other};
        // 各形状按钮对应的形状编号
        final int[] shape_int = new int[]{1, 5, 10, 6, 8, 7, 2, 3, 4, 9, 12, 11};
        // shapeStrs, pics_a, pics_b, shape_int and shapeClickCounts all have twelve entries and
        // are indexed together, so a shape added to one must be added to all.
        shapesBtn = new ImageView[shapeStrs.length];

        for (int i = 0; i < shapeStrs.length; i++) {
            final int index = i;

            shapesBtn[index] = new ImageView(getActivity());

            shapesBtn[index].setImageResource(pics_a[index]);

            shapesBtn[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 点击次数为奇数时选中
                    shapeClickCounts[index] = shapeClickCounts[index] + 1;
                    // Parity of the click count decides the state: first click gives 1 % 2 = 1
                    // (selected), second 0 (cleared), third 1 again.
                    shapeSelected = shapeClickCounts[index] % 2;
                    if (shapeSelected == 0) {
                        shapesBtn[index].setImageResource(pics_a[index]);
                        // Removes one matching code string; the add/remove alternation means at
                        // most one copy of each code is in shapeList.
                        shapeList.remove(shape_int[index] + "");
                    } else {
                        shapesBtn[index].setImageResource(pics_b[index]);
                        // Stores the numeric shape code, e.g. index 10 adds "12" and index 11 adds
                        // "11".
                        shapeList.add(shape_int[index] + "");
                    }
                }
            });

            // Cell width is two fifteenths of the usable width, e.g. 1020 * 2 / 15 = 136 px.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((width * 2 / 15), (height + 50) / normalHeight);
            linearParams.setMargins(left, to, right, buttom);
            sanHuo_shape.addView(shapesBtn[i], linearParams);
            View split_line = new View(getActivity());
            split_line.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams spParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }

        // Weight boxes act as a single choice: checking one unchecks the rest and loads that size
        // band into the two edit boxes.
        final CheckBox[] weightsBtn = new CheckBox[weightStrs.length];
        for (int i = 0; i < weightsBtn.length; i++) {
            final int index = i;
            weightsBtn[i] = new CheckBox(getActivity());
            weightsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            weightsBtn[i].setTextSize(13);

            weightsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            weightsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));

            weightsBtn[i].setText(weightStrs[i]);
            weightsBtn[i].setGravity(Gravity.CENTER);
            weightsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if (isChecked) {

                        // Unchecking a previously checked box fires its own listener with false,
                        // which empties both edit boxes; that is why the boxes are filled only
                        // after this loop.
                        for (int i = 0; i < weightsBtn.length; i++) {
                            weightsBtn[i].setChecked(false);
                        }
                        weightsBtn[index].setChecked(true);

                        // E.g. the "0.10" button fills "0.08" and "0.12" from weight_small and
                        // weight_big.
                        sanHuo_et_small.setText(weight_small.get(buttonView.getText()));
                        sanHuo_et_big.setText(weight_big.get(buttonView.getText()));
                    } else {
                        // Unchecking the selected weight empties both boxes, which drops the Size
                        // filter from the next search.
                        sanHuo_et_small.setText("");
                        sanHuo_et_big.setText("");

                    }

                }
            });

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((width * 2 / 15), (height + 50) / normalHeight);

            linearParams.setMargins(left, to, right, buttom);
            sanHuo_weight.addView(weightsBtn[index], linearParams);

            View split_line = new View(getActivity());
            split_line.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams spParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);

        }
        // An exception while building the intensity row is only logged, which can leave that row
        // partly built.
        try{
            // 所见添加
            final CheckBox[] intenseBtns = new CheckBox[intenseStrs.length];
            for (int i = 0; i < intenseBtns.length; i++) {
                final int index = i;
                intenseBtns[i] = new CheckBox(getActivity());
                intenseBtns[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                intenseBtns[i].setTextSize(13);
                intenseBtns[i].setBackgroundResource(R.drawable.cbtn_bg);
                intenseBtns[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));

                intenseBtns[i].setText(intenseStrs[i]);
                intenseBtns[i].setGravity(Gravity.CENTER);
                intenseBtns[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {

                            // Stores the mapped intensity text, not the localized label shown on
                            // the box.
                            intenseList.add(intenseMap.get(buttonView.getText()));

                        } else {

                            // Removes the first equal entry; the checked/unchecked pairing keeps
                            // one entry per checked box.
                            intenseList.remove(intenseMap.get(buttonView.getText()));
                        }

                    }
                });

                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((width * 2 / 15), (height + 50) / normalHeight);
                linearParams.setMargins(left, to, right, buttom);
                sanHuo_intense.addView(intenseBtns[i], linearParams);

                View split_line = new View(getActivity());
                split_line.setBackgroundColor(Color.parseColor("#D3D3D3"));
                LinearLayout.LayoutParams spParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            }
        }catch (Exception e){
            LogUtils.e("info","异常:"+e.toString());
        }


        // 所见添加结束

        final CheckBox[] colorBtn = new CheckBox[colorStrs.length];
        for (int i = 0; i < colorBtn.length; i++) {
            final int index = i;
            colorBtn[i] = new CheckBox(getActivity());
            colorBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            colorBtn[i].setTextSize(13);
            colorBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            colorBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));

            colorBtn[i].setText(colorStrs[i]);
            colorBtn[i].setGravity(Gravity.CENTER);
            colorBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if (isChecked) {

                        // Stores the mapped color code, e.g. "PINK", not the localized label.
                        colorList.add(colorMap.get(buttonView.getText()));

                    } else {

                        colorList.remove(colorMap.get(buttonView.getText()));
                    }

                }
            });

            // Color cells are a sixth of the usable width, e.g. 1020 / 6 = 170 px.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((width / 6), (height + 50) / normalHeight);
            linearParams.setMargins(left, to, right, buttom);

            sanHuo_color.addView(colorBtn[i], linearParams);

            View split_line = new View(getActivity());
            split_line.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams spParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);

        }

        try{
            final CheckBox[] clarityBtns = new CheckBox[clarityStrs.length];
            for (int i = 0; i < clarityBtns.length; i++) {
                final int index = i;
                clarityBtns[i] = new CheckBox(getActivity());
                clarityBtns[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                clarityBtns[i].setTextSize(13);
                clarityBtns[i].setBackgroundResource(R.drawable.cbtn_bg);
                clarityBtns[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));

                clarityBtns[i].setText(clarityStrs[i]);
                clarityBtns[i].setGravity(Gravity.CENTER);
                clarityBtns[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {

                            // Clarity has no lookup map; the button text itself, e.g. "VS1-VS2",
                            // is the value sent.
                            clarityList.add(buttonView.getText() + "");

                        } else {

                            clarityList.remove(buttonView.getText() + "");
                        }

                    }
                });

                // Wider cells for the longer grade labels: 1020 * 2 / 9 = 226 px, and the height
                // uses the plain display height, e.g. 1920 / 23 = 83 px.
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((width * 2 / 9), height / normalHeight);

                linearParams.setMargins(left, to, right, buttom);
                sanHuo_clarity.addView(clarityBtns[i], linearParams);

                View split_line = new View(getActivity());
                split_line.setBackgroundColor(Color.parseColor("#D3D3D3"));
                LinearLayout.LayoutParams spParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);

            }
        }catch (Exception e){
            LogUtils.e("info","异常:"+e.toString());
        }


        //重置按钮点击事件
        sanHuo_reset_btn.setOnClickListener(new View.OnClickListener() {

            // Unchecking boxes fires their listeners, which already remove list entries and empty
            // the weight boxes; the explicit clears below also cover the shape row, whose
            // ImageViews checkBox() leaves alone.
            @Override
            public void onClick(View arg0) {
                //     取消所有选择框状态
                checkBox(sanHuo_shape);
                checkBox(sanHuo_weight);
                checkBox(sanHuo_color);
                checkBox(sanHuo_clarity);
                checkBox(sanHuo_intense);
                sanHuo_et_small.setText("");
                sanHuo_et_big.setText("");
                //初始化形状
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
                shapeClickCount11 = 0;

                // Replaces the array with twelve zeros; the shape listeners read this field on
                // every click, so they pick up the new array.
                shapeClickCounts = new int[]{shapeClickCount0, shapeClickCount1, shapeClickCount2, shapeClickCount3, shapeClickCount4, shapeClickCount5,
                        shapeClickCount6, shapeClickCount7, shapeClickCount8, shapeClickCount9, shapeClickCount10, shapeClickCount11};
                // Puts each shape button back to its unselected icon so the icons agree with the
                // zeroed counts.
                for (int i = 0; i < shapeStrs.length; i++) {
                    shapesBtn[i].setImageResource(pics_a[i]);
                }

                // 清空集合
                shapeList.clear();
                // Emptied here as well as by the listeners, so no entries remain even if a list
                // got out of step with its boxes.
                weightList.clear();
                colorList.clear();
                clarityList.clear();
                intenseList.clear();

            }
        });
        // 结束重置方法
        //搜索按钮点击事件
        sanHuo_search_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                String USER_NAME = pwsp.getString("USER_NAME", "");// 用户名
                String PASSWORD = pwsp.getString("PASSWORD", "");// 密码
                String TOKEN = pwsp.getString("TOKEN", "");
                int MODE = pwsp.getInt("MODE", 0);

                boolean isCheck = pwsp.getBoolean("ISCHECK", false);
                final boolean isExit = pwsp.getBoolean("EXIT", false);


                // Counts as logged in only when EXIT is false and ISCHECK is true; missing keys
                // default to not logged in.
                boolean isLogin = false;
                if (isExit) {
                    isLogin = false;
                } else {
                    if (isCheck) {
                        if (isCheck) {
                            isLogin = true;
                        }
                    } else {
                        isLogin = false;
                    }
                }
                LogUtils.e("dd","isexit:"+isExit+",,,ischeck:"+isCheck);
                // Without a login, a dialog offers to open MyLoginActivity and the search is not
                // started.
                if (!isLogin) {
                    final AlertDialog dialog = new AlertDialog(getActivity());
                    dialog.builder();
                    dialog.setTitle(getString(R.string.prompt));
                    dialog.setMsg(getString(R.string.youNotSingIn));
                    dialog.setPositiveButton(getString(R.string.login), new View.OnClickListener() {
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
                } else {

                    // Fixed request settings: the stored token, a limit of 500 results and a
                    // dictionary flag.
                    Map<Object, Object> param = new HashMap<>();

                    param.put("token", TOKEN);
                    param.put("limit", "500");
                    param.put("useDict", true);

                    // Rebuilt from the two edit boxes on each search, whether they were typed in
                    // or filled by a weight button.
                    weightList.clear();
                    String weight_small = sanHuo_et_small.getText().toString().trim();
                    String weight_big = sanHuo_et_big.getText().toString().trim();
                    LogUtils.e("info", "dd" + weight_big.length() + ",small:" + weight_small);


                    // With an upper bound, Size is "small-big", e.g. "0.08-0.12"; an empty lower
                    // box gives "-0.12".
                    if (weight_big.length() > 0) {
                        weightList.add(weight_small);
                        weightList.add(weight_big);
                        param.put("Size", weight_small + "-" + weight_big);
                    } else if (weight_big.length() == 0) {
                        if (weight_small.length() > 0) {
                            weightList.add(weight_small);
                            // With only a lower bound such as "0.5", weightList gets "0.5" and
                            // "100000", while Size is "0.5-" because it is built from the empty
                            // upper text.
                            weightList.add("100000");
                            param.put("Size", weight_small + "-" + weight_big);

                        }

                    }
                    // Reached only when one of the branches above filled weightList, and it puts
                    // the same Size text again; with both boxes empty no Size key is sent.
                    if (weightList.size() > 0) {
                        param.put("Size", weight_small + "-" + weight_big);
                    }


                    param.put("Category", 2);
                    // The live selection lists go into the map; each may be empty when nothing in
                    // that row is checked.
                    param.put("Color", colorList);
                    param.put("Clarity", clarityList);
                    param.put("Shape", shapeList);
                    param.put("Intensity", intenseList);

                    Intent intent = new Intent(getContext(), SearchResultActivity_BaoHuo.class);
                    intent.putExtra("tag", 4000);
                    // HashMap is Serializable, so the whole parameter map can travel as one extra;
                    // the result screen reads it as "paramsMap" along with tag 4000.
                    intent.putExtra("paramsMap", (Serializable) param);
                    intent.putExtra("token", "abc");
                    startActivity(intent);


                }


            }
        });
        return view;
    }

    /**
     * Unchecks every direct CheckBox child of the row, which fires each box's listener; other
     * child views are skipped.
     */
    public void checkBox(LinearLayout linearLayout) {

        for (int i = 0; i < linearLayout.getChildCount(); i++) {

            View check = linearLayout.getChildAt(i);
            if (check instanceof CheckBox) {
                ((CheckBox) check).setChecked(false);
            }
        }
    }


    /**
     * Builds the display labels and lookup maps; the localized strings used as keys must match the
     * labels set on the boxes exactly, or lookups return null.
     */
    private void initData() {


        //        黄，粉，黑，
        //        棕，橙，
        //        其他
        colorMap.put(getString(R.string.yellow), "YELLOW");
        colorMap.put(getString(R.string.pink), "PINK");
        colorMap.put(getString(R.string.black), "BLACK");
        colorMap.put(getString(R.string.brown), "BROWN");
        colorMap.put(getString(R.string.orange), "ORANGE");
        colorMap.put(getString(R.string.Others), "OTHER");


        // Lower bound per weight label: every label in weightStrs has an entry here and in
        // weight_big, e.g. "0.30" maps to "0.30".
        weight_small.put(getString(R.string.BaliStone), "0.001");
        weight_small.put(getString(R.string.Stone), "0.01");
        weight_small.put("0.05", "0.03");
        weight_small.put("0.10", "0.08");
        weight_small.put("0.15", "0.13");
        weight_small.put("0.20", "0.18");
        weight_small.put("0.25", "0.23");
        weight_small.put("0.30", "0.30");
        weight_small.put("0.40", "0.40");
        weight_small.put("0.50", "0.50");
        weight_small.put("0.70", "0.70");
        weight_small.put("1.00", "1.00");


        // Upper bound per weight label, just under the next band's lower bound, e.g. "0.30" to
        // "0.39" and "0.40" to "0.49".
        weight_big.put(getString(R.string.BaliStone), "0.009");
        weight_big.put(getString(R.string.Stone), "0.02");
        weight_big.put("0.05", "0.07");
        weight_big.put("0.10", "0.12");
        weight_big.put("0.15", "0.17");
        weight_big.put("0.20", "0.22");
        weight_big.put("0.25", "0.29");
        weight_big.put("0.30", "0.39");
        weight_big.put("0.40", "0.49");
        weight_big.put("0.50", "0.69");
        weight_big.put("0.70", "0.99");
        weight_big.put("1.00", "1.99");

        // 形状
        shapeStrs = new String[]{"圆形", "椭圆形", "心形", "梨形", "马眼", "梯形", "公主方", "祖母绿", "雷迪恩", "三角形", "梯方", "其它"};

        weightStrs = new String[]{getString(R.string.BaliStone), getString(R.string.Stone), "0.05", "0.10", "0.15", "0.20", "0.25", "0.30", "0.40", "0.50", "0.70", "1.00"};

        colorStrs = new String[]{getString(R.string.yellow), getString(R.string.pink), getString(R.string.black), getString(R.string.brown), getString(R.string.orange), getString(R.string.Others)};

        // Clarity labels that are also sent as is in clarityList.
        clarityStrs = new String[]{"VVS", "VS1-VS2", "VS2-SI1", "SI1-SI2", "SI2-SI3", "SI3-P1", "P2-P3"};
        intenseStrs = new String[]{getString(R.string.faint), getString(R.string.veryLight), getString(R.string.light), getString(R.string.fancyLight), getString(R.string.fancy), getString(R.string.fancyIntense), getString(R.string.fancyVivid), getString(R.string.fancyDark), getString(R.string.fancyDeep)};


        // Every label in intenseStrs has a mapped value here, so a checked intensity box never
        // adds null.
        intenseMap.put(getString(R.string.faint), "faint");

        intenseMap.put(getString(R.string.veryLight), "Very Light");
        intenseMap.put(getString(R.string.light), "light");
        intenseMap.put(getString(R.string.fancyLight), "fancy light");
        intenseMap.put(getString(R.string.fancy), "fancy");
        intenseMap.put(getString(R.string.fancyIntense), "fancy intense");

        intenseMap.put(getString(R.string.fancyVivid), "fancy vivid");
        intenseMap.put(getString(R.string.fancyDark), "fancy dark");

        intenseMap.put(getString(R.string.fancyDeep), "fancy deep");

    }


}
