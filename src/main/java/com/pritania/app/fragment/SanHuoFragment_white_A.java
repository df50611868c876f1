/*
 * Builds a loose-stone search filter panel in code. It adds shape image toggles and weight, color
 * and clarity check boxes to four layout containers, plus a min/max weight pair of edit texts.
 * Listeners record the selections in shared string lists. The reset button clears the widgets and
 * the lists. The search button checks login flags in shared preferences, then packs the lists and
 * the weight range into a map and passes it to a result activity through an Intent. The inflated
 * view is cached, so the widgets and the selection lists survive when the fragment's view is
 * recreated.
 */
package com.pritania.app.fragment;

import android.content.Context;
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

public class SanHuoFragment_white_A extends Fragment {

    // 声明控件
    public ScrollView sanHuo_scrollView;
    /**
     * Containers that init fills with dynamically created buttons; the reset handler passes each
     * to checkBox to clear it.
     */
    public LinearLayout sanHuo_shape;
    public LinearLayout sanHuo_weight;
    public LinearLayout sanHuo_color;
    public LinearLayout sanHuo_clarity;

    private Button sanHuo_reset_btn;
    private Button sanHuo_search_btn;

    Map<String, String> shapeMap;
    /**
     * Numeric shape codes taken from shape_int, stored as strings, one for each shape icon
     * currently in its selected state; sent as "Shape".
     */
    List<String> shapeList;
    /**
     * Rebuilt on every search from the two weight edit texts; it is not read from the check boxes.
     */
    List<String> weightList;
    /**
     * Color and clarity lists hold the labels of the checked boxes; the listeners add and remove
     * entries by label text.
     */
    List<String> colorList;
    List<String> clarityList;

    List myWeight;

    private EditText sanHuo_et_small;
    private EditText sanHuo_et_big;
    /**
     * Define object
     */
    private View view;
    /**
     * Width is the screen width minus 60 px and height is the full screen height; both size every
     * dynamically created button.
     */
    private int width;
    private int height;

    /**
     * Unselected (a) and selected (b) icons, indexed in parallel with shapeStrs and shape_int, so
     * all four arrays need at least 12 entries.
     */
    private int[] pics_a;
    private int[] pics_b;

    private String url;
    private String[] shapeStrs;
    private String[] weightStrs;
    private String[] colorStrs;
    private String[] clarityStrs;


    /**
     * Map a weight button label to the lower and upper bound shown in the edit texts, e.g. "0.25"
     * fills 0.23 and 0.29.
     */
    private Map<String, String> weight_small = new HashMap<>();
    private Map<String, String> weight_big = new HashMap<>();

    // 布局存放图片对象
    private ImageView[] shapesBtn;
    /**
     * Parity of the last clicked icon's click count: 1 means it just became selected, 0 means it
     * just became unselected.
     */
    private int shapeSelected = 0;

    // 布局图片点击变量
    private int shapeClick0 = 0;
    /**
     * Only the values of these fields (all zero) are copied into shapeClickCounts; clicks
     * increment the array, never these fields.
     */
    private int shapeClick1 = 0;
    private int shapeClick2 = 0;
    private int shapeClick3 = 0;
    private int shapeClick4 = 0;
    private int shapeClick5 = 0;
    private int shapeClick6 = 0;
    private int shapeClick7 = 0;
    private int shapeClick8 = 0;
    private int shapeClick9 = 0;
    private int shapeClick10 = 0;
    private int shapeClick11 = 0;


    // 使用数组来保存上述按钮图标点击次数
    private int[] shapeClickCounts = {shapeClick0, shapeClick1, shapeClick2, shapeClick3, shapeClick4, shapeClick5,
            shapeClick6, shapeClick7, shapeClick8, shapeClick9, shapeClick10, shapeClick11};

    /**
     * Screen height is divided by this to get button height, e.g. a 1920 px screen gives (1920 +
     * 50) / 23 = 85 px.
     */
    private int normalHeight = 23;
    private int normalWidth = 7;

    private int left = 0;
    private int right = 0;
    private int to = 0;
    private int buttom = 0;
    /**
     * "userinfo" preferences, read when search is pressed for TOKEN, ISCHECK and EXIT.
     */
    private SharedPreferences pwsp;

    public SanHuoFragment_white_A() {
        // Required empty public constructor
        url = Constants.getLanguage() + "stocks/filters/";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The preferences are fetched again on every call, but the view is built only once. A cached
     * view still attached to its previous parent is detached first, because a View can have only
     * one parent and returning it unchanged would make the container's addView throw.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        pwsp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);

        if (view == null) {
            view = init(inflater, container, savedInstanceState);
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * Order matters here. Metrics and initData come first because the loops size buttons from
     * width and height and iterate over the label arrays. The containers must be looked up before
     * any button is added to them.
     */
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.w_sanhuo, container, false);
        // 获取屏幕的宽高(像素)
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;

        // E.g. a 1080 px wide screen gives 1020, so each shape and weight button is 1020 * 2 / 15
        // = 136 px wide.
        width = width - 60;

        height = dm.heightPixels;
        // initData calls getString, so it needs the fragment attached to an activity, which holds
        // during onCreateView.
        initData();

        // 加载ID
        sanHuo_reset_btn = (Button) view.findViewById(R.id.sanHuo_reset_btn);
        sanHuo_search_btn = (Button) view.findViewById(R.id.sanHuo_search_btn);

        sanHuo_scrollView = (ScrollView) view.findViewById(R.id.sanHuo_scrollView);
        sanHuo_shape = (LinearLayout) view.findViewById(R.id.sanHuo_shape);
        sanHuo_weight = (LinearLayout) view.findViewById(R.id.sanHuo_weight);
        sanHuo_et_small = (EditText) view.findViewById(R.id.sanHuo_et_small);
        sanHuo_et_big = (EditText) view.findViewById(R.id.sanHuo_et_big);
        sanHuo_color = (LinearLayout) view.findViewById(R.id.sanHuo_color);
        sanHuo_clarity = (LinearLayout) view.findViewById(R.id.sanHuo_clarity);


        // These lists are created once per built view and shared by the button listeners and the
        // search handler.
        shapeList = new ArrayList<String>();
        shapeMap = new HashMap<String, String>();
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
        myWeight = new ArrayList();
        weightList = new ArrayList<String>();
        colorList = new ArrayList<String>();
        clarityList = new ArrayList<String>();

        // 加载形状的a(未选中)和b(选中)图片集合
        pics_a = new int[]{R.drawable.a_round, R.drawable.a_oval, R.drawable.a_cushion, R.drawable.a_pear, R.drawable.a_heart
                , R.drawable.a_marqulse, R.drawable.a_princess, R.drawable.a_emerald, R.drawable.a_radlant, R.drawable.a_triangle, R.drawable.a_tifang,R.drawable.a_other};

        pics_b = new int[]{R.drawable.b_round, R.drawable.b_oval, R.drawable.b_cushion, R.drawable.b_pear, R.drawable.b_heart
                , R.drawable.b_marqulse, R.drawable.b_princess, R.drawable.b_emerald, R.drawable.b_radlant, R.drawable.b_triangle, R.drawable.b_tifang,R.drawable.b_other};

        //定义展示向顺序
        int[] shape_int={1,5,10,6,8,7,2,3,4,9,12,11};

        // 动态创建图片
        // 形状图片添加
        int shapeBtnsNum = shapeStrs.length;
        // One ImageView per shapeStrs entry (12). shape_int maps a display index to the code sent
        // in the search, e.g. the icon at index 2 sends "10".
        shapesBtn = new ImageView[shapeBtnsNum];

        for (int i = 0; i < shapeBtnsNum; i++) {
            // Copied to a final local so each anonymous listener keeps its own index.
            final int finalI = i;
            shapesBtn[i] = new ImageView(getActivity());
            shapesBtn[i].setImageResource(pics_a[i]);
            shapesBtn[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles by parity. The first click makes the count 1, shows the b icon and
                    // adds the code; the second makes it 2, restores the a icon and removes the
                    // code. Because adds and removes alternate, a code is never listed twice.
                    shapeClickCounts[finalI]++;

                    // 判断单数选中
                    shapeSelected = shapeClickCounts[finalI] % 2;
                    if (shapeSelected == 0) {
                        shapesBtn[finalI].setImageResource(pics_a[finalI]);
                        shapeList.remove("" + shape_int[finalI]);
                    } else {
                        shapesBtn[finalI].setImageResource(pics_b[finalI]);
                        shapeList.add(shape_int[finalI] + "");
                    }
                }
            });
            // All margins are zero, so icons sit edge to edge in the container.
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(width *2 / 15, (height + 50) / normalHeight);
            mLayoutParams.setMargins(left, to, right, buttom);
            sanHuo_shape.addView(shapesBtn[i], mLayoutParams);

            // 分隔符(未添加到布局)
            View line = new View(getActivity());
            line.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }

        // 重量添加
        int weightStrsNum = weightStrs.length;
        // Final so every listener can reach all weight boxes and uncheck them.
        final CheckBox[] weightsBtn = new CheckBox[weightStrsNum];
        for (int i = 0; i < weightStrsNum; i++) {
            final int finalI = i;
            weightsBtn[i] = new CheckBox(getActivity());
            weightsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            weightsBtn[i].setTextSize(13);
            weightsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            weightsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            weightsBtn[i].setText(weightStrs[i]);
            weightsBtn[i].setGravity(Gravity.CENTER);
            weightsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Single-choice behaviour. Unchecking the other boxes fires their own
                    // listeners with false, which clears both edit texts. Calls on this same box
                    // do not re-enter this listener, because CompoundButton suppresses callbacks
                    // while it is already broadcasting. The box therefore ends checked, and the
                    // texts are filled last from its own bounds.
                    if (isChecked) {
                        for (int i = 0; i < weightStrsNum; i++) {
                            weightsBtn[i].setChecked(false);

                        }
                        weightsBtn[finalI].setChecked(true);
                        sanHuo_et_small.setText(weight_small.get(compoundButton.getText()));
                        sanHuo_et_big.setText(weight_big.get(compoundButton.getText()));
                    } else {
                        // Unchecking a weight box, directly or by the reset handler, empties both
                        // range fields.
                        sanHuo_et_small.setText("");
                        sanHuo_et_big.setText("");
                    }
                }
            });
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(width * 2 / 15, (height + 50) / normalHeight);
            mLayoutParams.setMargins(left, to, right, buttom);
            sanHuo_weight.addView(weightsBtn[i], mLayoutParams);

            // 分隔符(未添加到布局)
            View line = new View(getActivity());
            line.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }


        // 颜色添加
        int colorStrsNum = colorStrs.length;
        CheckBox[] sanHuo_colorBtn = new CheckBox[colorStrsNum];

        for (int i = 0; i < colorStrsNum; i++) {
            sanHuo_colorBtn[i] = new CheckBox(getActivity());
            sanHuo_colorBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            sanHuo_colorBtn[i].setTextSize(13);
            sanHuo_colorBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            sanHuo_colorBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            sanHuo_colorBtn[i].setText(colorStrs[i]);
            sanHuo_colorBtn[i].setGravity(Gravity.CENTER);
            sanHuo_colorBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                    if (isChecked) {
                        // Fires only when the checked state actually changes, so a label is added
                        // at most once and removed when unchecked.
                        colorList.add(compoundButton.getText() + "");


                    } else {
                        colorList.remove(compoundButton.getText() + "");
                    }
                }
            });
            // Color buttons are width / 6 wide, e.g. 1020 / 6 = 170 px, six to a row for the six
            // color labels.
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(width / 6, (height + 50) / normalHeight);
            mLayoutParams.setMargins(left, to, right, buttom);
            sanHuo_color.addView(sanHuo_colorBtn[i], mLayoutParams);

            // 分隔符(未添加到布局)
            View line = new View(getActivity());
            line.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }

        // 净度添加
        int clarityStrsNum = clarityStrs.length;
        CheckBox[] sanHuo_clarityBtn = new CheckBox[clarityStrsNum];
        for (int i = 0; i < clarityStrsNum; i++) {
            sanHuo_clarityBtn[i] = new CheckBox(getActivity());
            sanHuo_clarityBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            sanHuo_clarityBtn[i].setTextSize(13);
            sanHuo_clarityBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            sanHuo_clarityBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            sanHuo_clarityBtn[i].setText(clarityStrs[i]);
            sanHuo_clarityBtn[i].setGravity(Gravity.CENTER);
            sanHuo_clarityBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                    if (isChecked) {
                        clarityList.add(compoundButton.getText() + "");


                    } else {
                        clarityList.remove(compoundButton.getText() + "");
                    }
                }
            });

            // Clarity buttons are width * 2 / 9 wide and, unlike the others, use height /
            // normalHeight without the +50.
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(width * 2 / 9, height / normalHeight);
            mLayoutParams.setMargins(left, to, right, buttom);
            sanHuo_clarity.addView(sanHuo_clarityBtn[i], mLayoutParams);

            // 分隔符(未添加到布局)
            View line = new View(getActivity());
            line.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }


        //************************** 添加事件处理 **************************

        // 重置按钮
        sanHuo_reset_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecking fires each box's listener, so the color and clarity labels are
                // removed and the weight texts cleared. The shape container holds only ImageViews,
                // which checkBox skips, so shape state is reset below.
                checkBox(sanHuo_shape);
                checkBox(sanHuo_weight);
                checkBox(sanHuo_color);
                checkBox(sanHuo_clarity);

                sanHuo_et_small.setText("");
                sanHuo_et_big.setText("");
                shapeClick0 = 0;
                shapeClick1 = 0;
                shapeClick2 = 0;
                shapeClick3 = 0;
                shapeClick4 = 0;
                shapeClick5 = 0;
                shapeClick6 = 0;
                shapeClick7 = 0;
                shapeClick8 = 0;
                shapeClick9 = 0;
                shapeClick10 = 0;
                shapeClick11 = 0;

                // A fresh zeroed array replaces the old counts, so the next click on any icon
                // selects it again.
                shapeClickCounts = new int[]{shapeClick0, shapeClick1, shapeClick2, shapeClick3, shapeClick4, shapeClick5, shapeClick6, shapeClick7, shapeClick8, shapeClick9, shapeClick10, shapeClick11};
                for (int i = 0; i < shapeStrs.length; i++) {
                    shapesBtn[i].setImageResource(pics_a[i]);
                }
                // The lists are cleared explicitly as well, which also drops the shape codes that
                // no check box listener removes.
                shapeList.clear();
                weightList.clear();
                colorList.clear();
                clarityList.clear();
            }
        });

        //查询按钮
        sanHuo_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A search runs only when EXIT is false and ISCHECK is true. In every other
                // combination a login prompt is shown and the handler returns without searching;
                // the token may be empty.
                String token = pwsp.getString("TOKEN", "");
                boolean isCheck = pwsp.getBoolean("ISCHECK", false);
                boolean exit = pwsp.getBoolean("EXIT", false);
                boolean sp = false;
                if (exit) {
                    sp = false;
                } else {
                    if (isCheck) {
                        sp = true;
                    }
                }
                if (!sp) {
                    AlertDialog dialog = new AlertDialog(getActivity());
                    dialog.builder();
                    dialog.setTitle(getString(R.string.prompt));
                    dialog.setMsg(getString(R.string.youNotSingIn));
                    dialog.setPositiveButton(getString(R.string.login), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), MyLoginActivity.class);
                            // Marks the launch of the login screen with the "cancel" tag.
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
                // Fixed parameters first; Category is added after the optional filters, so every
                // search carries it.
                Map paramsMap = new HashMap<String, Object>();
                paramsMap.put("token", token);
                paramsMap.put("limit", "500");
                paramsMap.put("useDict", true);

                // Cleared first so repeated searches do not accumulate stale bounds.
                weightList.clear();
                String small = sanHuo_et_small.getText().toString().trim();
                String big = sanHuo_et_big.getText().toString().trim();
                LogUtils.e("info", "dd" + big.length() + ",small:" + small);
                // Both bounds given: Size is "small-big", e.g. "0.23-0.29". Only small given:
                // weightList gets "100000" as its upper bound, while Size is built with an empty
                // upper part, e.g. "0.5-". Both empty: no Size key.
                if (big.length() > 0) {
                    weightList.add(small);
                    weightList.add(big);
                    paramsMap.put("Size",small + "-" + big);
                } else if (big.length() == 0 && small.length() > 0) {
                    weightList.add(small);
                    weightList.add("100000");
                    paramsMap.put("Size",small + "-" + big);
                }

                // Each filter list is put into the map only when non-empty, and the list objects
                // themselves are placed in it; the ArrayList values and the HashMap are
                // Serializable, which the cast below needs.
                if (colorList.size() > 0) {
                    paramsMap.put("Color", colorList);
                }
                if (clarityList.size() > 0) {
                    paramsMap.put("Clarity", clarityList);
                }
                if (shapeList.size() > 0) {
                    paramsMap.put("Shape", shapeList);
                }

                paramsMap.put("Category", 1);
                Intent intent = new Intent(getContext(), SearchResultActivity_BaoHuo.class);
                // Integer tag 3000 tells the result activity how it was launched; the map travels
                // as a Serializable extra.
                intent.putExtra("tag", 3000);
                intent.putExtra("paramsMap", (Serializable) paramsMap);
                intent.putExtra("token", "abc");
                startActivity(intent);
            }
        });


        return view;
    }

    /**
     * Unchecks only direct CheckBox children of the layout, ignoring other views such as the shape
     * icons. Each uncheck of a checked box fires that box's listener.
     */
    public void checkBox(LinearLayout checkBoxLayout) {
        int ChidCount = checkBoxLayout.getChildCount();
        for (int j = 0; j < ChidCount; j++) {
            View shapeLayout = checkBoxLayout.getChildAt(j);
            if (shapeLayout instanceof CheckBox) {
                ((CheckBox) shapeLayout).setChecked(false);
            }
        }
    }

    /**
     * Labels for all four button groups and the weight bound tables. Every weightStrs entry must
     * be a key in both weight maps, or selecting that box leaves the fields empty. The first two
     * labels come from string resources, so their keys follow the current locale.
     */
    private void initData() {
        shapeStrs = new String[]{"圆形", "椭圆形", "心形", "梨形", "马眼", "梯形", "公主方", "祖母绿", "雷迪恩", "三角形", "梯方", "其它"};
        weightStrs = new String[]{getString(R.string.BaliStone), getString(R.string.Stone), "0.05", "0.10", "0.15", "0.20", "0.25", "0.30", "0.40", "0.50", "0.70", "1.00"};
        colorStrs = new String[]{"D-E-F", "G-H", "I-J", "K-L", "M-N", "<N"};
        clarityStrs = new String[]{"VVS", "VS1-VS2", "VS2-SI1", "SI1-SI2", "SI2-SI3", "SI3-P1", "P2-P3"};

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


    }
}
