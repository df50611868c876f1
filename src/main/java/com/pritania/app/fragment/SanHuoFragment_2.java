/*
 * Builds a search form with four filter rows, created in code from arrays that initData fills:
 * shape image toggles, weight checkboxes that copy a lower and upper bound into two text fields,
 * and multi-choice color and clarity checkboxes. Each selection updates shared lists (shapeList,
 * colorList, clarityList) that live as long as the fragment. The reset button clears boxes,
 * fields, shape counters and lists. The search button reads login flags from the userinfo
 * preferences and either shows a sign-in dialog or packs the lists and weight range into a map for
 * SearchResultActivity_BaoHuo. The built view is cached and reused across onCreateView calls.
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
import com.pritania.app.products.parcel.SearchResultActivity_BaoHuo;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.view.AlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SanHuoFragment_2 extends Fragment {

    /**
     * Read only when search is tapped, for the TOKEN, ISCHECK and EXIT entries.
     */
    private SharedPreferences pwsp;
    public LinearLayout sanHuo_shape;
    private Button sanHuo_reset_btn;
    private Button sanHuo_search_btn;
    public ScrollView sanHuo_scrollView;
    public LinearLayout sanHuo_weight;
    private EditText sanHuo_et_small;
    private EditText sanHuo_et_big;
    public LinearLayout sanHuo_color;
    public LinearLayout sanHuo_clarity;
    /**
     * Screen width minus 60 px, used as the row width when sizing every cell; height stays the raw
     * screen height.
     */
    private int width;
    private int height;
    /**
     * Both maps are keyed by a weight box label and give the lower and upper bound it stands for,
     * e.g. "0.10" gives 0.08 and 0.12.
     */
    private Map<String, String> weight_small = new HashMap<>();
    private Map<String, String> weight_big = new HashMap<>();

    //形状
    private String[] shapeStrs;
    /**
     * Holds the parity of the most recently clicked shape's count; 1 means that shape is now
     * selected.
     */
    private int shapeParity = 0;
    private int shapeClick0 = 0;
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
    /**
     * The array takes the values of the shapeClick fields when the fragment is constructed, all 0;
     * later writes to those int fields do not change the array, so the counts live only here.
     */
    private int[] shapeClickCounts = {shapeClick0, shapeClick1, shapeClick2, shapeClick3, shapeClick4, shapeClick5, shapeClick6, shapeClick7, shapeClick8, shapeClick9, shapeClick10, shapeClick11};
    private ImageView[] shapesBtn;
    private int[] pics_a;
    private int[] pics_b;

    /**
     * Row height is screen height divided by this, e.g. (1920 + 50) / 23 = 85 px for the shape,
     * weight and color rows.
     */
    private int normalHeight = 23;
    private int normalWidth = 7;
    private int left = 0;
    private int right = 0;
    private int to = 0;
    private int buttom = 0;

    private String[] weightStrs;
    private Map<String, String> weightMap;
    List myWeight;
    //颜色
    private String[] colorStrs;
    Map<String, String> shapeMap;
    List<String> shapeList;
    List<String> weightList;
    List<String> colorList;
    List<String> clarityList;
    //jingdu
    private String[] clarityStrs;
    private View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The preferences handle is fetched again on every call, even when the cached view is
        // reused.
        pwsp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);


        // The form and its listeners are built only the first time, so selections survive the
        // fragment's view being recreated.
        if (view == null) {
            view = init(inflater, container, savedInstanceState);


        }
        // A reused view may still be attached to its previous container, and Android throws if a
        // view with a parent is added again, so it is detached first.
        ViewGroup vg = (ViewGroup) view.getParent();
        if (vg != null) {
            vg.removeView(view);
        }

        return view;
    }

    /**
     * initData runs before any row is built because the loops below read shapeStrs, weightStrs,
     * colorStrs and clarityStrs, which stay null until then.
     */
    public View init(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.w_sanhuo, container, false);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        width = width - 60;
        height = dm.heightPixels;
        /***
         * 初始化控件
         */
        initData();
        sanHuo_reset_btn = mView.findViewById(R.id.sanHuo_reset_btn);
        sanHuo_search_btn = mView.findViewById(R.id.sanHuo_search_btn);
        sanHuo_scrollView = mView.findViewById(R.id.sanHuo_scrollView);
        sanHuo_shape = mView.findViewById(R.id.sanHuo_shape);
        sanHuo_weight = mView.findViewById(R.id.sanHuo_weight);
        sanHuo_et_small = mView.findViewById(R.id.sanHuo_et_small);
        sanHuo_et_big = mView.findViewById(R.id.sanHuo_et_big);
        sanHuo_color = mView.findViewById(R.id.sanHuo_color);
        sanHuo_clarity = mView.findViewById(R.id.sanHuo_clarity);
        /**
         * 形状选择
         */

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
        shapeMap.put("梯方", "12");
        shapeMap.put("其它", "11");

        /**
         * 克拉数选择
         */
        myWeight = new ArrayList<>();

        weightList = new ArrayList<>();

        colorList = new ArrayList<>();
        clarityList = new ArrayList<>();
        pics_a = new int[]{R.drawable.a_round, R.drawable.a_oval, R.drawable.a_cushion, R.drawable.a_pear,
                R.drawable.a_heart, R.drawable.a_marqulse, R.drawable.a_princess, R.drawable.a_emerald, R.drawable.a_radlant, R.drawable.a_triangle, R.drawable.a_tifang, R.drawable.a_other};
        pics_b = new int[]{R.drawable.b_round, R.drawable.b_oval, R.drawable.b_cushion, R.drawable.b_pear,
                R.drawable.b_heart, R.drawable.b_marqulse, R.drawable.b_princess, R.drawable.b_emerald, R.drawable.b_radlant, R.drawable.b_triangle, R.drawable.b_tifang, R.drawable.b_other};
        // Code sent for each shape position; index i here must line up with pics_a, pics_b and
        // shapesBtn.
        final int[] shape_int = new int[]{1, 5, 10, 6, 8, 7, 2, 3, 4, 9, 12, 11};

        // shapeStrs is used only for its length of 12, which must match pics_a, pics_b, shape_int
        // and shapeClickCounts or the loop and click handler would index past them.
        int shapeLength = shapeStrs.length;
        shapesBtn = new ImageView[shapeLength];
        for (int i = 0; i < shapeLength; i++) {
            shapesBtn[i] = new ImageView(getActivity());
            shapesBtn[i].setImageResource(pics_a[i]);
            final int finalI = i;
            shapesBtn[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Each click bumps that shape's count: odd shows the highlighted image and
                    // adds the code, even restores the normal image and removes it. Example: a
                    // third click on index 0 gives count 3, parity 1, and adds "1" to shapeList.
                    shapeClickCounts[finalI]++;
                    shapeParity = shapeClickCounts[finalI] % 2;
                    if (shapeParity == 0) {
                        shapesBtn[finalI].setImageResource(pics_a[finalI]);
                        // List.remove(Object) drops the first equal string, so one add and one
                        // remove stay paired.
                        shapeList.remove("" + shape_int[finalI]);
                    } else {
                        shapesBtn[finalI].setImageResource(pics_b[finalI]);
                        shapeList.add("" + shape_int[finalI]);
                    }
                }
            });
            ;
            // Each shape cell is 2/15 of the row width, e.g. (1080 - 60) * 2 / 15 = 136 px.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width * 2 / 15, (height + 50) / normalHeight);

            sanHuo_shape.addView(shapesBtn[i], lp);
            View v = new View(getActivity());
            v.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams vl = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);

        }

        /*
         * 克拉数
         */
        int weightStrsNum = weightStrs.length;
        CheckBox[] weightsBtn = new CheckBox[weightStrsNum];
        for (int i = 0; i < weightStrsNum; i++) {

            weightsBtn[i] = new CheckBox(getActivity());
            weightsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            weightsBtn[i].setTextSize(13);
            weightsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            weightsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));

            weightsBtn[i].setText(weightStrs[i]);

            weightsBtn[i].setGravity(Gravity.CENTER);
            final int finalI = i;


            // Weight boxes act as a single choice that writes the chosen range into the two bound
            // fields rather than into a list.
            weightsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Any change on a weight box sets both bound fields to TYPE_NULL, which stops
                    // the soft keyboard from editing them from then on.
                    sanHuo_et_small.setInputType(InputType.TYPE_NULL);
                    sanHuo_et_big.setInputType(InputType.TYPE_NULL);
                    if (isChecked) {
                        // only one weight range can be selected at a time
                        for (int j = 0; j < weightStrsNum; j++) {
                            weightsBtn[j].setChecked(false);
                        }
                        weightsBtn[finalI].setChecked(true);
                        // The bounds come from weight_small and weight_big keyed by the box's
                        // label.
                        sanHuo_et_small.setText(weight_small.get(buttonView.getText()));
                        sanHuo_et_big.setText(weight_big.get(buttonView.getText()));
                    } else {
                        // A single space is written; the search handler trims the fields, so this
                        // counts as empty there.
                        sanHuo_et_small.setText(" ");
                        sanHuo_et_big.setText(" ");
                    }

                }


            });

            LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(width * 2 / 15, (height + 50) / normalHeight);
            sanHuo_weight.addView(weightsBtn[i], rp);
            int vWidth = 2;

            final View v = new View(getActivity());
            v.setBackgroundColor(Color.parseColor("#D3D3D3"));

            LinearLayout.LayoutParams vl = new LinearLayout.LayoutParams(vWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        /**
         * 颜色
         */
        int length = colorStrs.length;
        CheckBox[] boxs1 = new CheckBox[length];
        for (int i = 0; i < length; i++) {


            boxs1[i] = new CheckBox(getActivity());
            boxs1[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            boxs1[i].setTextSize(13);
            boxs1[i].setBackgroundResource(R.drawable.cbtn_bg);
            boxs1[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            boxs1[i].setText(colorStrs[i]);
            boxs1[i].setGravity(Gravity.CENTER);
            // Color boxes allow several choices; each box's label text is what gets added to or
            // removed from colorList and sent as a filter value.
            boxs1[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        colorList.add("" + buttonView.getText());

                    } else {
                        colorList.remove("" + buttonView.getText());
                    }
                }
            });
            // At 1/6 of the row width the six color labels fill one row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width * 1 / 6, (height + 50) / normalHeight);

            sanHuo_color.addView(boxs1[i], lp);
            View v = new View(getActivity());
            v.setBackgroundColor(Color.parseColor("#D3D3D3"));


            LinearLayout.LayoutParams vl = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);

        }


        /**
         * 精度
         */
        int clen = clarityStrs.length;
        CheckBox[] clarityBtn = new CheckBox[clen];
        for (int i = 0; i < clen; i++) {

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


                        clarityList.add("" + buttonView.getText());

                    } else {
                        clarityList.remove("" + buttonView.getText());
                    }
                }
            });
            // Clarity cells are 2/9 of the width and use height / 23 without the +50 the other
            // rows add.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width * 2 / 9, (height) / normalHeight);

            sanHuo_clarity.addView(clarityBtn[i], lp);
            View v = new View(getActivity());
            v.setBackgroundColor(Color.parseColor("#D3D3D3"));


            LinearLayout.LayoutParams vl = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);

        }
        /**
         * 重置
         */
        sanHuo_reset_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking fires the listeners, which remove entries from the lists and write
                // spaces into the bound fields; the setText("") calls below run afterwards, so the
                // fields end empty.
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
                // A fresh array of zeros replaces the old counts; the click handlers read the
                // field on each click, so they pick up the new array.
                shapeClickCounts = new int[]{shapeClick0, shapeClick1, shapeClick2, shapeClick3, shapeClick4, shapeClick5, shapeClick6, shapeClick7, shapeClick8, shapeClick9, shapeClick10, shapeClick11};
                for (int j = 0; j < shapeStrs.length; j++) {
                    shapesBtn[j].setImageResource(pics_a[j]);

                }
                shapeList.clear();
                weightList.clear();
                colorList.clear();
                clarityList.clear();

            }
        });
        /**
         * 搜索
         * */
        sanHuo_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = pwsp.getString("TOKEN", "");
                boolean ISCHECK = pwsp.getBoolean("ISCHECK", false);
                boolean exitFlag = pwsp.getBoolean("EXIT", false);
                // The inner expression is true only when EXIT is false and ISCHECK is true, so the
                // dialog appears when EXIT is set or ISCHECK is unset; the token itself is not
                // checked.
                if ((exitFlag || !ISCHECK || !ISCHECK ? false : true) == false) {
                    //提示之前登陆授权
                    final AlertDialog dialog = new AlertDialog(getActivity());
                    dialog.builder();
                    dialog.setTitle(getString(R.string.prompt));
                    dialog.setMsg(getString(R.string.youNotSingIn));
                    dialog.setPositiveButton(getString(R.string.login), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), MyLoginActivity.class);
                            // The login screen is opened with tag "cancel" and the search is not
                            // retried afterwards.
                            intent.putExtra("tag", "cancel");
                            getActivity().startActivity(intent);
                        }
                    }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                } else {

                    Map<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("token", token);
                    paramsMap.put("limit", "500");
                    paramsMap.put("useDict", true);
                    // weightList is rebuilt from the bound fields on every search, so it reflects
                    // the text fields rather than which weight box is checked.
                    weightList.clear();
                    String weightEtSmall = sanHuo_et_small.getText().toString().trim();
                    String weightEtBig = sanHuo_et_big.getText().toString().trim();
                    // With an upper bound, Size is "small-big", e.g. "0.08-0.12". With only a
                    // lower bound, weightList gets "100000" as its top but Size is sent as "0.5-".
                    // With both empty, no Size key is added.
                    if (weightEtBig.length() > 0) {
                        weightList.add(weightEtSmall);
                        weightList.add(weightEtBig);
                        paramsMap.put("Size", weightEtSmall + "-" + weightEtBig);
                    } else if (weightEtBig.length() == 0 && weightEtSmall.length() > 0) {
                        weightList.add(weightEtSmall);
                        weightList.add("100000");
                        paramsMap.put("Size", weightEtSmall + "-" + weightEtBig);
                    }
                    // This writes the same Size string the branches above already put, whenever
                    // either branch ran.
                    if (weightList.size() > 0) {
                        paramsMap.put("Size", weightEtSmall + "-" + weightEtBig);
                    }
                    if (colorList.size() > 0) {
                        // The lists are stored by reference, so the map holds the same ArrayList
                        // objects the listeners keep changing until the intent is built.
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
                    intent.putExtra("tag", 1000);
                    // The HashMap is serialized into the intent along with its ArrayList values,
                    // so the result activity gets a copy.
                    intent.putExtra("paramsMap", (Serializable) paramsMap);
                    intent.putExtra("token", token);
                    startActivity(intent);

                }
            }
        });
        return mView;
    }

    /**
     * Unchecks each direct CheckBox child of the row and ignores other views; boxes that were
     * checked fire their change listeners as they clear.
     */
    public void checkBox(LinearLayout linearLayout) {
        int count = linearLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = linearLayout.getChildAt(i);
            if (view instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) view;
                checkBox.setChecked(false);
            }
        }
    }


    /**
     * Fills the weight bound maps and the label arrays that init turns into rows, so it must run
     * before any row is built.
     */
    private void initData() {
        // These first two keys come from string resources while weightStrs uses literal labels, so
        // those two boxes find bounds only when the resource text equals the literal.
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

        shapeStrs = new String[]{"圆形", "椭圆形", "心形", "梨形", "马眼", "梯形", "公主方", "祖母绿", "雷迪恩", "三角形", "梯方", "其它"};

        // These labels are both the weight box texts and the keys looked up in weight_small and
        // weight_big, so each entry needs a matching key in both maps.
        weightStrs = new String[]{"厘石", "分石", "0.05", "0.10", "0.15", "0.20", "0.25", "0.30", "0.40", "0.50", "0.70", "1.00"};

        // The color and clarity labels are shown on the boxes and are also sent unchanged as the
        // Color and Clarity filter values.
        colorStrs = new String[]{"D-E-F", "G-H", "I-J", "K-L", "M-N", "<N"};
        clarityStrs = new String[]{"VVS", "VS1-VS2", "VS2-SI1", "SI1-SI2", "SI2-SI3", "SI3-P1", "P2-P3"};

    }


}
