/*
 * Builds a filter screen for searching colored diamonds and turns the user's choices into a query
 * for a results screen. init lays out a row of shape image toggles and rows of label chips for
 * weight, intensity, color and clarity. It uses the lookup tables and label arrays that initData
 * fills, so initData must run first. The toggle and chip listeners keep shared selection lists up
 * to date, while the weight chips fill the min and max carat fields instead. The reset button
 * clears the rows, fields and lists; the search button checks saved login flags, then packs the
 * selections into a parameter map and starts SearchResultActivity_BaoHuo.
 */
package com.pritania.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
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
import com.pritania.app.config.Constants;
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
 * The view is built once and kept in the view field across onCreateView calls, so the selection
 * lists and listeners live as long as the fragment instance.
 */
public class SanHuoFragment_color extends Fragment {
    private View view;
    public ScrollView sanHuo_scrollView;
    public LinearLayout sanHuo_shape;
    public LinearLayout sanHuo_weight;
    private String url = Constants.getLanguage() + "stocks/filters/";
    /**
     * Weight chip label to the lower carat bound put in sanHuo_et_small; weight_big holds the
     * matching upper bound, e.g. chip "0.30" gives 0.30 and 0.39.
     */
    private Map<String, String> weight_small = new HashMap<>();
    private Map<String, String> weight_big = new HashMap<>();
    /**
     * Localized color and intensity labels to the values sent in the query, e.g. the yellow label
     * maps to YELLOW.
     */
    private Map<String, String> colorMap = new HashMap<>();
    private Map<String, String> intenseMap = new HashMap<>();
    private String[] shapeStrs, weightStrs, colorStrs, clarityStrs, intenseStrs, intenseStrs_b;
    private Button sanHuo_reset_btn, sanHuo_search_btn;
    /**
     * Selections sent with a search, added and removed by the listeners as chips and toggles
     * change, and cleared by reset; weightList is instead rebuilt from the carat fields on each
     * search.
     */
    List<String> shapeList, weightList, colorList, clarityList, intenseList;
    List myWeight;
    Map<String, String> shapeMap;
    private int[] pics_a;
    private int[] pics_b;
    private ImageView[] shapesBtn;
    private EditText sanHuo_et_small, sanHuo_et_big;
    private int sanHuo_et_small_inputType, sanHuo_et_big_inputType;
    public LinearLayout sanHuo_color, sanHuo_clarity, sanHuo_intense;
    public LinearLayout ll_intense;
    /**
     * Parity of the last tapped shape's count: 1 means the shape is now selected, 0 deselected.
     */
    private int shapeToggleParity = 0;
    /**
     * Zero seeds used only when reset rebuilds shapeToggleCounts.
     */
    private int shapeToggleCount0 = 0, shapeToggleCount1 = 0, shapeToggleCount2 = 0,
            shapeToggleCount3 = 0,shapeToggleCount4 = 0,shapeToggleCount5 = 0,
            shapeToggleCount6 = 0,shapeToggleCount7 = 0,shapeToggleCount8 = 0,
            shapeToggleCount9 = 0,shapeToggleCount10 = 0 ,shapeToggleCount11 = 0;
    /**
     * Tap count per shape toggle, indexed like pics_a, pics_b and shape_int; an odd count means
     * the shape is selected. Reset replaces the array with zeros.
     */
    private int[] shapeToggleCounts = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,0};
    /**
     * Private userinfo preferences, read by the search button for the token and the login flags.
     */
    private SharedPreferences pwsp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Preferences are fetched on every call, while the view below is built only on the first.
        pwsp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // Later calls reuse the cached view, so chip states and selection lists survive the
        // fragment's view being recreated.
        if (view == null) {
            view = init(inflater, container, savedInstanceState);
        }

        // A View can have only one parent, and addView throws IllegalStateException if it already
        // has one; the cached view may still sit in an earlier container, so it is detached before
        // being returned.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;

    }

    /**
     * Screen size in pixels, set by init with 60 taken off the width; all cell sizes are fractions
     * of these.
     */
    private int width, height;
    /**
     * Divisor for cell heights: most rows use (height + 50) / 23, clarity uses height / 23.
     */
    private int normalHeight = 23;
    private int normalWidth = 7;
    private int left = 0;
    private int right = 0;
    private int to = 0;
    private int buttom = 0;

    /**
     * Inflates w_sanhuo, builds each filter row in code and attaches the reset and search
     * listeners, returning the view for onCreateView to cache. It needs an attached activity for
     * the window metrics, string resources and new widgets.
     */
    public View init(LayoutInflater inflater, ViewGroup container,
                     Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.w_sanhuo, container, false);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        // Leaves 60 pixels of the screen width unused; e.g. a 1080-pixel screen gives 1020, so a
        // shape or weight cell is 1020 * 2 / 15 = 136 pixels wide.
        width = width - 60;
        height = dm.heightPixels;
        // Must come before the row loops: they size their arrays from shapeStrs, weightStrs,
        // intenseStrs, colorStrs and clarityStrs, which stay null until initData runs.
        initData();
        sanHuo_reset_btn = (Button) view.findViewById(R.id.sanHuo_reset_btn);
        sanHuo_search_btn = (Button) view.findViewById(R.id.sanHuo_search_btn);
        sanHuo_scrollView = (ScrollView) view.findViewById(R.id.sanHuo_scrollView);
        sanHuo_shape = (LinearLayout) view.findViewById(R.id.sanHuo_shape);
        sanHuo_weight = (LinearLayout) view.findViewById(R.id.sanHuo_weight);
        sanHuo_et_small = (EditText) view.findViewById(R.id.sanHuo_et_small);
        sanHuo_et_big = (EditText) view.findViewById(R.id.sanHuo_et_big);
        // Input types captured here once are restored on every weight chip change.
        sanHuo_et_small_inputType = sanHuo_et_small.getInputType();
        sanHuo_et_big_inputType = sanHuo_et_big.getInputType();
        sanHuo_color = (LinearLayout) view.findViewById(R.id.sanHuo_color);
        sanHuo_clarity = (LinearLayout) view.findViewById(R.id.sanHuo_clarity);
        sanHuo_intense = (LinearLayout) view.findViewById(R.id.sanHuo_intense);
        ll_intense = (LinearLayout) view.findViewById(R.id.ll_intense);
        ll_intense.setVisibility(View.VISIBLE);


        //形状
        shapeList = new ArrayList<>();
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


        //克拉
        myWeight = new ArrayList<>();
        weightList = new ArrayList<>();
        colorList = new ArrayList<>();
        clarityList = new ArrayList<>();
        intenseList = new ArrayList<>();


        //形状
        pics_a = new int[]{R.drawable.a_round, R.drawable.a_oval, R.drawable.a_cushion,
                R.drawable.a_pear, R.drawable.a_heart, R.drawable.a_marqulse,
                R.drawable.a_princess, R.drawable.a_emerald, R.drawable.a_radlant,
                R.drawable.a_triangle, R.drawable.a_tifang, R.drawable.a_other};

        // pics_a holds each shape's unselected image and pics_b the selected one, in the same
        // index order as shape_int.
        pics_b = new int[]{R.drawable.b_round, R.drawable.b_oval, R.drawable.b_cushion,
                R.drawable.b_pear, R.drawable.b_heart, R.drawable.b_marqulse,
                R.drawable.b_princess, R.drawable.b_emerald, R.drawable.b_radlant,
                R.drawable.b_triangle, R.drawable.b_tifang, R.drawable.b_other};

        // Query id sent for each shape index; e.g. index 2 shows the cushion images and sends
        // "10", index 10 sends "12".
        final int[] shape_int = new int[]{1, 5, 10, 6, 8, 7, 2, 3, 4, 9, 12, 11};
        // shapeStrs supplies only the number of shape toggles; its text is never shown, and
        // pics_a, pics_b, shape_int and shapeToggleCounts each have the same 12 entries.
        int shapes = shapeStrs.length;
        shapesBtn = new ImageView[shapes];
        for (int i = 0; i < shapes; i++) {
            final int finalI3 = i;
            shapesBtn[i] = new ImageView(getActivity());
            shapesBtn[i].setImageResource(pics_a[i]);
            shapesBtn[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap bumps this shape's count and the parity picks the state: the first
                    // tap on index 0 makes the count 1, shows b_round and adds "1"; the second
                    // makes it 2, restores a_round and removes one "1" from shapeList.
                    shapeToggleCounts[finalI3] = shapeToggleCounts[finalI3] + 1;
                    shapeToggleParity = shapeToggleCounts[finalI3] % 2;
                    if (shapeToggleParity == 0) {
                        shapesBtn[finalI3].setImageResource(pics_a[finalI3]);
                        shapeList.remove((shape_int[finalI3] + ""));
                    } else {
                        shapesBtn[finalI3].setImageResource(pics_b[finalI3]);
                        shapeList.add((shape_int[finalI3] + ""));
                    }
                }
            });

            // Cell size from the screen, e.g. width 1020 and height 1920 give 136 by (1920 + 50) /
            // 23 = 85 pixels.
            LinearLayout.LayoutParams shapeParams = new LinearLayout.LayoutParams
                    (width * 2 / 15, (height+50) / normalHeight);
            sanHuo_shape.addView(shapesBtn[i], shapeParams);
            View v4 = new View(getActivity());
            v4.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams lfParams2 = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
        }

        int weights = weightStrs.length;
        // Final so each listener can reach the other weight chips; together they act as a single
        // choice.
        final CheckBox[] weightsBtn = new CheckBox[weights];
        for (int i = 0; i < weights; i++) {
            final int finalI2 = i;
            weightsBtn[i] = new CheckBox(getActivity());

            //去除checkbox的原样式
            weightsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            weightsBtn[i].setTextSize(13);
            weightsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            weightsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            weightsBtn[i].setText(weightStrs[i]);
            weightsBtn[i].setGravity(Gravity.CENTER);
            weightsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The range fields keep the input type they had when the view was built,
                    // so they still take keyboard input after a weight chip is toggled.
                    sanHuo_et_small.setInputType(sanHuo_et_small_inputType);
                    sanHuo_et_big.setInputType(sanHuo_et_big_inputType);
                    // Checking a chip unchecks the rest and copies its bounds into the two fields;
                    // unchecking puts a single space in both fields, which the search trims to
                    // empty.
                    if (isChecked) {
                        // Unchecking a chip that was checked runs that chip's listener, which
                        // writes spaces into the fields, so the preset text is set only after this
                        // loop. CompoundButton does not call the listener again for a button whose
                        // listener is already running, so the nested calls on the clicked chip do
                        // not recurse.
                        for (int j = 0; j < weights; j++) {
                            weightsBtn[j].setChecked(false);
                        }
                        weightsBtn[finalI2].setChecked(true);
                        // Looks up the chip's label in the bound tables, e.g. chip "0.50" puts
                        // 0.50 and 0.69 in the fields.
                        sanHuo_et_small.setText(weight_small.get(buttonView.getText()));
                        sanHuo_et_big.setText(weight_big.get(buttonView.getText()));
                    } else {
                        sanHuo_et_small.setText(" ");
                        sanHuo_et_big.setText(" ");
                    }
                }
            });
            LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams
                    (width * 2 / 15, (height+50) / normalHeight);

            sanHuo_weight.addView(weightsBtn[i], weightParams);
            View v = new View(getActivity());
            v.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams lfParams = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
        }

        int intenses = intenseStrs.length;
        final CheckBox[] intensesBtn = new CheckBox[intenses];
        for (int i = 0; i < intenses; i++) {
            intensesBtn[i] = new CheckBox(getActivity());

            //去除checkbox的原样式
            intensesBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            intensesBtn[i].setTextSize(13);
            intensesBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            intensesBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            intensesBtn[i].setText(intenseStrs[i]);
            intensesBtn[i].setGravity(Gravity.CENTER);
            intensesBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Stores the mapped intensity value rather than the label, e.g. the
                        // fancy-vivid label adds "fancy vivid"; unchecking removes one matching
                        // entry.
                        intenseList.add(intenseMap.get(buttonView.getText()));
                    } else {
                        intenseList.remove((intenseMap.get(buttonView.getText())));
                    }
                }
            });
            LinearLayout.LayoutParams intensesParams = new LinearLayout.LayoutParams
                    (width * 2 / 15, (height+50) / normalHeight);

            sanHuo_intense.addView(intensesBtn[i], intensesParams);
            View v = new View(getActivity());
            v.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams lfParams = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
        }

        //颜色  yel.pin,bla,bro,ora,oth
        final int colors = colorStrs.length;
        final CheckBox[] colorsBtn = new CheckBox[colors];
        for (int i = 0; i < colors; i++) {
            colorsBtn[i] = new CheckBox(getActivity());

            //去除checkbox的原样式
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
                        // Adds the query value for the localized label, e.g. the pink label adds
                        // PINK.
                        colorList.add(colorMap.get(buttonView.getText()));
                    } else {
                        colorList.remove((colorMap.get(buttonView.getText())));
                    }
                }
            });
            // Six color cells share the row at width / 6, e.g. 170 pixels when width is 1020.
            LinearLayout.LayoutParams colorParams = new LinearLayout.LayoutParams
                    (width / 6, (height+50) / normalHeight);
            sanHuo_color.addView(colorsBtn[i], colorParams);
            View v1 = new View(getActivity());
            v1.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams lfParams1 = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
        }
        // An exception while building the clarity row is logged, and the clarity chips not yet
        // added are skipped; the reset and search buttons are still wired afterwards.
        try {
            final int clarities = clarityStrs.length;
            final CheckBox[] clarityBtn = new CheckBox[clarities];
            for (int i = 0; i < clarities; i++) {
                clarityBtn[i] = new CheckBox(getActivity());
                //去除checkbox的原样式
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
                            // Clarity chips send their own label, e.g. "VS1-VS2", with no lookup.
                            clarityList.add((buttonView.getText()) + "");
                        } else {
                            clarityList.remove((buttonView.getText()) + "");
                        }
                    }
                });

                // Clarity cells are wider and slightly shorter than the others, width * 2 / 9 by
                // height / 23, e.g. 226 by 83 for 1020 and 1920.
                LinearLayout.LayoutParams clarityParams = new LinearLayout.LayoutParams
                        (width * 2 / 9, height / normalHeight);
                sanHuo_clarity.addView(clarityBtn[i], clarityParams);
                View v2 = new View(getActivity());
                v2.setBackgroundColor(Color.parseColor("#D3D3D3"));
                LinearLayout.LayoutParams lfParams2 = new LinearLayout.LayoutParams(2,
                        LinearLayout.LayoutParams.MATCH_PARENT);
            }
        }
        catch (Exception e) {
            LogUtils.e("info", "异常:" + e.toString());
        }

        //重置
        sanHuo_reset_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unchecking chips runs their listeners, which remove values from the lists and
                // put spaces into the carat fields. sanHuo_shape holds only ImageViews, so this
                // call changes nothing there, and the shape state is reset below.
                checkBox(sanHuo_shape);
                checkBox(sanHuo_weight);
                checkBox(sanHuo_color);
                checkBox(sanHuo_clarity);
                checkBox(sanHuo_intense);
                // Runs after the chips are reset, so the fields end empty rather than holding the
                // spaces the weight listener wrote.
                sanHuo_et_small.setText("");
                sanHuo_et_big.setText("");
                shapeToggleCount0 = 0;
                shapeToggleCount1 = 0;
                shapeToggleCount2 = 0;
                shapeToggleCount3 = 0;
                shapeToggleCount4 = 0;
                shapeToggleCount5 = 0;
                shapeToggleCount6 = 0;
                shapeToggleCount7 = 0;
                shapeToggleCount8 = 0;
                shapeToggleCount9 = 0;
                shapeToggleCount10 = 0;
                shapeToggleCount11 = 0;
                // An all-zero array; the shape listeners read this field on every tap, so the next
                // tap on any shape counts as a first tap and selects it.
                shapeToggleCounts = new int[]{shapeToggleCount0, shapeToggleCount1, shapeToggleCount2, shapeToggleCount3,
                        shapeToggleCount4, shapeToggleCount5, shapeToggleCount6, shapeToggleCount7,
                        shapeToggleCount8, shapeToggleCount9, shapeToggleCount10, shapeToggleCount11};
                for (int i = 0; i < shapeStrs.length; i++) {
                    shapesBtn[i].setImageResource(pics_a[i]);
                }
                // Clears whatever the listeners left, including shapeList, which no checkbox
                // feeds.
                shapeList.clear();
                weightList.clear();
                colorList.clear();
                clarityList.clear();
                intenseList.clear();
            }
        });

        sanHuo_search_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String userName = pwsp.getString("USER_NAME", "");
                String pass = pwsp.getString("PASSWORD", "");
                String token = pwsp.getString("TOKEN", "");
                int mode = pwsp.getInt("MODE", 0);
                boolean ischeck = pwsp.getBoolean("ISCHECK", false);
                boolean exit = pwsp.getBoolean("EXIT", false);
                boolean is = false;

                // Searching goes ahead only when EXIT is false and ISCHECK is true; both default
                // to false, so with no saved flags the user counts as signed out.
                if (!exit && ischeck && ischeck) {
                    is = true;
                }
                LogUtils.e("dd", "isexit:" + exit + ",,,ischeck:" + ischeck);
                if (!is) {
                    // Signed out: shows a prompt offering the login screen instead of searching;
                    // the cancel handler itself does nothing.
                    final AlertDialog dialog2 = new AlertDialog(getActivity());
                    dialog2.builder();

                    dialog2.setTitle(getString(R.string.prompt));
                    dialog2.setMsg(getString(R.string.youNotSingIn));

                    dialog2.setPositiveButton(getString(R.string.login), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), MyLoginActivity.class);
                            // The login request carries the extra tag "cancel".
                            intent.putExtra("tag", "cancel");
                            getActivity().startActivity(intent);
                        }
                    }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                } else {
                    //根据条件查询，返回结果
                    Map<String, Object> paramsMap1 = new HashMap<>();
                    paramsMap1.put("token", token); //用户令牌
                    // The row limit goes in as the string "500", while useDict is a boolean.
                    paramsMap1.put("limit", "500");//数据列表长度
                    paramsMap1.put("useDict", true);

                    // weightList is rebuilt from the two fields on every search, not from the
                    // chips.
                    weightList.clear();
                    String weight = sanHuo_et_small.getText().toString().trim();

                    String weight_big = sanHuo_et_big.getText().toString().trim();
                    LogUtils.e("info", "dd" + weight_big.length() + ",small:" + weight);
                    // Both fields set: e.g. 0.30 and 0.39 give Size "0.30-0.39". Only the lower
                    // field set: weightList gets 100000 as its upper end and Size becomes e.g.
                    // "0.5-". Both empty after trimming, as after unchecking a chip: no Size key
                    // is added.
                    if (weight_big.length() > 0) {
                        weightList.add(weight + "");
                        weightList.add(weight_big);
                        paramsMap1.put("Size", weight + "-" + weight_big);//克拉
                    } else if (weight_big.length() == 0 && weight.length() > 0) {
                        weightList.add(weight);
                        weightList.add("100000");
                        paramsMap1.put("Size", weight + "-" + weight_big);//克拉
                    }
                    if (weightList.size() > 0) {
                        paramsMap1.put("Size", weight + "-" + weight_big);
                    }
                    // Category 2 and the four selection lists go in as the list objects
                    // themselves, and empty lists are included.
                    paramsMap1.put("Category", 2);//彩钻
                    paramsMap1.put("Color", colorList);
                    paramsMap1.put("Clarity", clarityList);
                    paramsMap1.put("Shape", shapeList);
                    paramsMap1.put("Intensity", intenseList);

                    // The whole map travels as one Serializable extra, which works because HashMap
                    // and ArrayList are both Serializable; tag 2000 and the token are added as
                    // separate extras.
                    Intent intent = new Intent(getContext(), SearchResultActivity_BaoHuo.class);
                    intent.putExtra("tag", 2000);
                    intent.putExtra("paramsMap", (Serializable) paramsMap1);

                    intent.putExtra("token", token);

                    startActivity(intent);
                }

            }
        });

        return view;

    }

    /**
     * 遍历当前布局设置所有的CheckBox为未选中状态
     */
    public void checkBox(LinearLayout radioBtns) {
        // Unchecks each direct CheckBox child of the row, skipping other views and not searching
        // nested layouts; each change fires that chip's listener.
        int count = radioBtns.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = radioBtns.getChildAt(i);
            if (v instanceof CheckBox) {
                ((CheckBox) v).setChecked(false);
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Fills the lookup tables and label arrays that init reads; it calls getString, so the
        // fragment must be attached, and it must run before the row loops.
        colorMap.put(getString(R.string.yellow), "YELLOW");
        colorMap.put(getString(R.string.pink), "PINK");
        colorMap.put(getString(R.string.black), "BLACK");
        colorMap.put(getString(R.string.brown), "BROWN");
        colorMap.put(getString(R.string.orange), "ORANGE");
        colorMap.put(getString(R.string.Others), "OTHER");


        // Weight preset bounds, e.g. the BaliStone label maps to 0.001 through 0.009 and "1.00" to
        // 1.00 through 1.99. Keys must equal the weightStrs labels, since each chip looks up its
        // own text.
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


        // Each array's length sets how many cells its row gets, and the chip rows show these
        // strings as their labels.
        shapeStrs = new String[]{"圆形", "椭圆形", "心形", "梨形", "马眼", "梯形", "公主方", "祖母绿", "雷迪恩", "三角形", "梯方", "其它",};
        weightStrs = new String[]{getString(R.string.BaliStone), getString(R.string.Stone), "0.05", "0.10", "0.15",
                "0.20", "0.25", "0.30", "0.40", "0.50", "0.70", "1.00"};
        colorStrs = new String[]{getString(R.string.yellow), getString(R.string.pink), getString(R.string.black), getString(R.string.brown), getString(R.string.orange), getString(R.string.Others),};
        clarityStrs = new String[]{"VVS", "VS1-VS2", "VS2-SI1", "SI1-SI2", "SI2-SI3", "SI3-P1", "P2-P3"};
        intenseStrs = new String[]{getString(R.string.faint), getString(R.string.veryLight), getString(R.string.light),
                getString(R.string.fancyLight), getString(R.string.fancy), getString(R.string.fancyIntense),
                getString(R.string.fancyVivid),getString(R.string.fancyDark), getString(R.string.fancyDeep)};

        // Intensity label to query value; the keys come from the same resources as intenseStrs, so
        // each chip's text has an entry here.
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
