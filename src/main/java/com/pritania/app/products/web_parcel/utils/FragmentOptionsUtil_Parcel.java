/*
 * Builds rows of check boxes for stone filter indicators (shape, weight, size, other size, color,
 * clarity and place) and remembers, for each goods type 0 to 7, which labels the user has checked
 * in each indicator. The option tables are read once from assets/options.json into an OptionsBean.
 * getOptions reads one column of a table into a String array, and getOptionsList later matches the
 * stored labels against column 1 of the same table and returns the column-0 values. Each button's
 * listener calls the private setOptionsList overload, which picks a list by goods type and by the
 * layout's view id, then adds or removes the label. The lists live on the one instance from
 * getInstance, so selections last as long as that instance until unchecking or clearAllSelected
 * empties them.
 */
package com.pritania.app.products.web_parcel.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pritania.app.R;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.products.web_gems.model.OptionsBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 石类指标选择工具类
 */

public class FragmentOptionsUtil_Parcel {
    private static final String TAG = FragmentOptionsUtil_Parcel.class.getSimpleName();

    /**
     * Application context when created through getInstance; used to build every view and to read
     * color and drawable resources.
     */
    private Context mContext;

    /**
     * Weight selections, one list per goods type: the unsuffixed list serves type 0, and the
     * _white, _fancy, _ruby, _sapphire, _emerald, _tanzanite and _tourmaline lists serve types 1
     * to 7 in that order, matching every switch below. Each list holds checked labels in the order
     * they were checked.
     */
    private List<String> mWeightList = new ArrayList<>();
    private List<String> mWeightList_white = new ArrayList<>();
    private List<String> mWeightList_fancy = new ArrayList<>();
    private List<String> mWeightList_ruby = new ArrayList<>();
    private List<String> mWeightList_sapphire = new ArrayList<>();
    private List<String> mWeightList_emerald = new ArrayList<>();
    private List<String> mWeightList_tanzanite = new ArrayList<>();
    private List<String> mWeightList_tourmaline = new ArrayList<>();


    /**
     * Size selections with the same per-type layout, filled from buttons in the layout whose id is
     * R.id.parcel_ll_size.
     */
    private List<String> mSizeList = new ArrayList<>();
    private List<String> mSizeList_white = new ArrayList<>();
    private List<String> mSizeList_fancy = new ArrayList<>();
    private List<String> mSizeList_ruby = new ArrayList<>();
    private List<String> mSizeList_sapphire = new ArrayList<>();
    private List<String> mSizeList_emerald = new ArrayList<>();
    private List<String> mSizeList_tanzanite = new ArrayList<>();
    private List<String> mSizeList_tourmaline = new ArrayList<>();

    /**
     * Other-size selections with the same per-type layout, filled from the
     * R.id.parcel_ll_other_size layout.
     */
    private List<String> mOtherSizeList = new ArrayList<>();
    private List<String> mOtherSizeList_white = new ArrayList<>();
    private List<String> mOtherSizeList_fancy = new ArrayList<>();
    private List<String> mOtherSizeList_ruby = new ArrayList<>();
    private List<String> mOtherSizeList_sapphire = new ArrayList<>();
    private List<String> mOtherSizeList_emerald = new ArrayList<>();
    private List<String> mOtherSizeList_tanzanite = new ArrayList<>();
    private List<String> mOtherSizeList_tourmaline = new ArrayList<>();

    /**
     * Color selections; getOptionsList reads these back only for types 1 to 7, since its type 0
     * branch has no color case.
     */
    private List<String> mColorList = new ArrayList<>();
    private List<String> mColorList_white = new ArrayList<>();
    private List<String> mColorList_fancy = new ArrayList<>();
    private List<String> mColorList_ruby = new ArrayList<>();
    private List<String> mColorList_sapphire = new ArrayList<>();
    private List<String> mColorList_emerald = new ArrayList<>();
    private List<String> mColorList_tanzanite = new ArrayList<>();
    private List<String> mColorList_tourmaline = new ArrayList<>();

    /**
     * Clarity selections; getOptionsList reads these back only for types 1, 2, 6 and 7.
     */
    private List<String> mClarityList = new ArrayList<>();
    private List<String> mClarityList_white = new ArrayList<>();
    private List<String> mClarityList_fancy = new ArrayList<>();
    private List<String> mClarityList_ruby = new ArrayList<>();
    private List<String> mClarityList_sapphire = new ArrayList<>();
    private List<String> mClarityList_emerald = new ArrayList<>();
    private List<String> mClarityList_tanzanite = new ArrayList<>();
    private List<String> mClarityList_tourmaline = new ArrayList<>();

    /**
     * Place selections; this is the one indicator that getOptionsList returns for all eight types.
     */
    private List<String> mPlaceList = new ArrayList<>();
    private List<String> mPlaceList_white = new ArrayList<>();
    private List<String> mPlaceList_fancy = new ArrayList<>();
    private List<String> mPlaceList_ruby = new ArrayList<>();
    private List<String> mPlaceList_sapphire = new ArrayList<>();
    private List<String> mPlaceList_emerald = new ArrayList<>();
    private List<String> mPlaceList_tanzanite = new ArrayList<>();
    private List<String> mPlaceList_tourmaline = new ArrayList<>();

    /**
     * JSON tree from the last successful read in getOptionBean; it is serialized again before Gson
     * maps it onto OptionsBean.
     */
    private JSONObject mJsonObject;
    /**
     * Loaded on the first getOptionsList call; every get...List helper and getDefualtValueList
     * read it directly, so they run only after that load has succeeded.
     */
    private OptionsBean mOptionBean;
    /**
     * The single shared instance, created on the first getInstance call and returned to every
     * later caller.
     */
    private static FragmentOptionsUtil_Parcel instance = null;
;
    /**
     * Layouts and goods type stored by setShapeStatus; the shared instance keeps these references
     * until the next call replaces them.
     */
    private LinearLayout mLl_weight;
    private LinearLayout mLl_other_size;
    private LinearLayout mLl_size;
    private int mGoodType;

    /**
     * Keeps only the context; goodType is accepted but not stored, and mGoodType is set only
     * through setShapeStatus.
     */
    public FragmentOptionsUtil_Parcel(Context context, int goodType) {
        mContext = context;
    }

    /**
     * The outer null test skips locking once the instance exists; the inner test, run under the
     * class lock, stops two threads that both saw null from each building an instance. Later calls
     * return the first instance whatever context or goodType they pass, so every caller shares one
     * set of selection lists.
     */
    public static FragmentOptionsUtil_Parcel getInstance(Context context, int goodType) {
        if (instance == null) {
            synchronized (FragmentOptionsUtil_Parcel.class) {
                if (instance == null) {
                    // The application context is stored rather than the caller's, so the
                    // long-lived instance does not keep that caller's context.
                    instance = new FragmentOptionsUtil_Parcel(context.getApplicationContext(), goodType);
                }
            }
        }
        return instance;
    }

    /**
     * 获取每个指标中的选项，根据布局来填充，并且添加到选项设置中
     *
     * @param options_ll 每个指标布局
     * @param params_w   布局宽度
     * @param params_h   布局高度
     * @param options    每个指标中的选项类型
     * @param type       宝石类型
     */
    public void setOptionsList(final LinearLayout options_ll, int params_w, int params_h, final String[] options, final int type) {
        // Builds one CheckBox per entry of options and appends it to options_ll; any exception
        // during the build is caught and logged at the end, and the buttons already added stay in
        // place.
        try {
            // A layout that already has children counts as built, so a repeat call adds no second
            // set of buttons; the existing buttons keep the listeners and the type captured when
            // they were first built.
            if (options_ll.getChildCount() > 0) {
                return;
            }
            // Kept in an array, not only in a loop local, so each listener can reach its own
            // button through finalI when it swaps the background.
            final CheckBox[] optionsBtn = new CheckBox[options.length];

            // The three arrays are read by the same position: unselect_bg[i], select_bg[i] and
            // shapes[i] all describe the i-th shape button, so they must keep the same order and
            // length of 11. In the shape layout, an options array longer than 11 makes
            // unselect_bg[11] throw ArrayIndexOutOfBoundsException; the catch logs it after the
            // first 11 buttons have been added.
            final int[] unselect_bg = {R.drawable.yy_round, R.drawable.yy_heart, R.drawable.yy_oval, R.drawable.yy_pear, R.drawable.a_cushion, R.drawable.yy_emerald, R.drawable.yy_marqulse, R.drawable.yy_princess, R.drawable.a_triangle, R.drawable.yy_other, R.drawable.a_tifang};
            final int[] select_bg = {R.drawable.zz_round, R.drawable.zz_heart, R.drawable.zz_oval, R.drawable.zz_pear, R.drawable.b_cushion, R.drawable.zz_emerald, R.drawable.zz_marqulse, R.drawable.zz_princess, R.drawable.b_triangle, R.drawable.zz_others, R.drawable.b_tifang};
            // For shape buttons this label, not options[i], is what gets recorded when the button
            // is checked, so in the shape layout options only decides how many buttons appear.
            final String[] shapes = {"圆形", "心形", "椭圆形", "梨形", "垫形", "祖母绿", "马眼形", "公主方", "三角形", "其它", "直方"};

            for (int i = 0; i < options.length; i++) {
                // Copied into a final local so that the anonymous listener can capture the loop
                // index.
                final int finalI = i;
                optionsBtn[i] = new CheckBox(mContext);
                // A transparent ColorDrawable hides the check mark so only the
                // background shows the state.
                optionsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));//无勾选框
                // setTextSize(float) takes scaled pixels, and a single line keeps long labels from
                // wrapping inside the fixed params_w by params_h box.
                optionsBtn[i].setTextSize(13);
                optionsBtn[i].setSingleLine();

                //根据指标来设置不同的背景色，形状指标使用图片
                if (options_ll.getId() == R.id.parcel_ll_shape) {
                    optionsBtn[i].setBackgroundResource(unselect_bg[finalI]);
                } else {
                    optionsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
                    optionsBtn[i].setText(options[i]);
                }

                // A ColorStateList lets the text color follow the button's state without any code
                // in the listener.
                optionsBtn[i].setTextColor(mContext.getResources().getColorStateList(R.color.text_selector_bg));
                optionsBtn[i].setGravity(Gravity.CENTER);
                optionsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Shape buttons carry no text, so their recorded value comes from shapes
                        // by position; other buttons record their own text.
                        if (options_ll.getId() == R.id.parcel_ll_shape) {
                            //通用对象设置选项
                            setOptionsList(isChecked, type, options_ll, shapes[finalI]);

                            // Checking a CheckBox does not change its background resource, so the
                            // shape button swaps between the select_bg and unselect_bg images here
                            // to show its state.
                            if (isChecked) {
                                optionsBtn[finalI].setBackgroundResource(select_bg[finalI]);
                            } else {
                                optionsBtn[finalI].setBackgroundResource(unselect_bg[finalI]);
                            }
                        } else {
                            // Appending an empty string turns the CharSequence into a String; for
                            // these buttons the text is options[finalI] as set when the button was
                            // built.
                            setOptionsList(isChecked, type, options_ll, buttonView.getText() + "");
                        }
                    }
                });
                // params_w and params_h go straight into LayoutParams, so they are pixel sizes or
                // the MATCH_PARENT and WRAP_CONTENT constants; each button gets its own params
                // object.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(params_w, params_h);//这里params的宽与高
                params.setMargins(0, 0, 0, 0);//设置边界

                // Buttons are appended in options order, so child index i matches options[i] and,
                // in the shape layout, shapes[i].
                options_ll.addView(optionsBtn[i], params);

                View view = new View(mContext);
                view.setBackgroundColor(Color.parseColor("#D3D3D3"));
            }
        } catch (Exception e) {
            // Logs the goods type and the layout's view id. The method then returns normally, so a
            // caller cannot tell a partial build from a full one.
            LogUtils.e("setOptionsList", "货品类型:" + type + ",货品类型：" + options_ll.getId() + ",异常：" + e.toString());
        }
    }

    /**
     * 形状的特殊处理
     *
     * @param options_ll  形状的布局容器
     * @param params_w    单个形状图标宽度
     * @param params_h    单个形状图标高度
     * @param options     每个形状选项
     * @param shape_unsel 形状未选择图片
     */
    public void setShapeOptions(LinearLayout options_ll, int params_w, int params_h, final String[] options, final int type, final int[] shape_unsel, final int[] shape_sel, final int[] shape_cx) {
        // Builds one ImageView per entry of options, showing shape_unsel[i]; shape_unsel needs at
        // least options.length entries or the loop throws, and nothing here catches it. There is
        // no check for existing children, so every call appends another row of images.
        ImageView[] optionsBtn = new ImageView[options.length];
        for (int i = 0; i < optionsBtn.length; i++) {
            optionsBtn[i] = new ImageView(mContext);
            optionsBtn[i].setImageResource(shape_unsel[i]);
            optionsBtn[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(params_w, params_h);//这里params的宽与高
            // Each image gets its own params of params_w by params_h, appended in options order.
            options_ll.addView(optionsBtn[i], params);
            View view = new View(mContext);
            view.setBackgroundColor(Color.parseColor("#D3D3D3"));
        }
    }


    /**
     * 保存形状相关的布局和货品类型
     */
    public void setShapeStatus(LinearLayout mLl_weight, LinearLayout mLl_other_size, LinearLayout mLl_size, int mGoodType) {
        // The values are stored as given, with no null checks.
        this.mLl_weight = mLl_weight;
        this.mLl_other_size = mLl_other_size;
        this.mLl_size = mLl_size;
        this.mGoodType = mGoodType;
    }

    /**
     * 清空选择
     */
    public void checkBox(LinearLayout options_ll) {

        // The child count is read once into j; unchecking adds and removes no children, so j stays
        // valid. setChecked(false) fires a button's OnCheckedChangeListener only when the button
        // was checked, and for buttons built by setOptionsList that listener removes the label
        // from its selection list. Children that are not CheckBox, such as the ImageViews from
        // setShapeOptions, are skipped.
        for (int i = 0, j = options_ll.getChildCount(); i < j; i++) {
            View view = options_ll.getChildAt(i);
            if (view instanceof CheckBox) {
                ((CheckBox) view).setChecked(false);
            }
        }
    }

    /*
     * 设置选项中的数据的添加移除
     */
    private void setOptionsList(boolean checked, int type, LinearLayout options_ll, String value) {
        //选中状态
        if (checked) {
            //不同货品
            switch (type) {
                // The goods type picks the set of lists, then the layout id picks the list within
                // it: checking a button of type 2 in the R.id.parcel_ll_color layout appends its
                // label to mColorList_fancy. A type outside 0 to 7, or an id outside the six
                // indicator layouts, changes nothing.
                case 0:
                    switch (options_ll.getId()) {
                        case R.id.parcel_ll_weight:
                            // add keeps duplicates and keeps the check order, and getOptionsList
                            // returns the translated values in that same order.
                            mWeightList.add(value);
                            break;
                        case R.id.parcel_ll_size:
                            mSizeList.add(value);
                            break;
                        case R.id.parcel_ll_other_size:
                            mOtherSizeList.add(value);
                            break;
                        case R.id.parcel_ll_color:
                            mColorList.add(value);
                            break;
                        case R.id.parcel_ll_clarity:
                            mClarityList.add(value);
                            break;
                        case R.id.parcel_ll_place:
                            mPlaceList.add(value);
                            break;
                    }
                    break;
                // Type 1 routes to the _white lists, with the same six ids as type 0.
                case 1:
                    switch (options_ll.getId()) {
                        case R.id.parcel_ll_weight:
                            mWeightList_white.add(value);
                            break;
                        case R.id.parcel_ll_size:
                            mSizeList_white.add(value);
                            break;
                        case R.id.parcel_ll_other_size:
                            mOtherSizeList_white.add(value);
                            break;
                        case R.id.parcel_ll_color:
                            mColorList_white.add(value);
                            break;
                        case R.id.parcel_ll_clarity:
                            mClarityList_white.add(value);
                            break;
                        case R.id.parcel_ll_place:
                            mPlaceList_white.add(value);
                            break;
                    }
                    break;
                // Type 2 routes to the _fancy lists.
                case 2:
                    switch (options_ll.getId()) {
                        case R.id.parcel_ll_weight:
                            mWeightList_fancy.add(value);
                            break;
                        case R.id.parcel_ll_size:
                            mSizeList_fancy.add(value);
                            break;
                        case R.id.parcel_ll_other_size:
                            mOtherSizeList_fancy.add(value);
                            break;
                        case R.id.parcel_ll_color:
                                mColorList_fancy.add(value);
                            break;
                        case R.id.parcel_ll_clarity:
                            mClarityList_fancy.add(value);
                            break;
                        case R.id.parcel_ll_place:
                            mPlaceList_fancy.add(value);
                            break;
                    }
                    break;
                // Type 3 routes to the _ruby lists; a clarity entry is recorded here even though
                // getOptionsList has no clarity branch for this type.
                case 3:
                    switch (options_ll.getId()) {
                        case R.id.parcel_ll_weight:
                            mWeightList_ruby.add(value);
                            break;
                        case R.id.parcel_ll_size:
                            mSizeList_ruby.add(value);
                            break;
                        case R.id.parcel_ll_other_size:
                            mOtherSizeList_ruby.add(value);
                            break;
                        case R.id.parcel_ll_color:
                            mColorList_ruby.add(value);
                            break;
                        case R.id.parcel_ll_clarity:
                            mClarityList_ruby.add(value);
                            break;
                        case R.id.parcel_ll_place:
                            mPlaceList_ruby.add(value);
                            break;
                    }
                    break;
                // Type 4 routes to the _sapphire lists.
                case 4:
                    switch (options_ll.getId()) {
                        case R.id.parcel_ll_weight:
                            mWeightList_sapphire.add(value);
                            break;
                        case R.id.parcel_ll_size:
                            mSizeList_sapphire.add(value);
                            break;
                        case R.id.parcel_ll_other_size:
                            mOtherSizeList_sapphire.add(value);
                            break;
                        case R.id.parcel_ll_color:
                            mColorList_sapphire.add(value);
                            break;
                        case R.id.parcel_ll_clarity:
                            mClarityList_sapphire.add(value);
                            break;
                        case R.id.parcel_ll_place:
                            mPlaceList_sapphire.add(value);
                            break;
                    }
                    break;
                // Type 5 routes to the _emerald lists.
                case 5:
                    switch (options_ll.getId()) {
                        case R.id.parcel_ll_weight:
                            mWeightList_emerald.add(value);
                            break;
                        case R.id.parcel_ll_size:
                            mSizeList_emerald.add(value);
                            break;
                        case R.id.parcel_ll_other_size:
                            mOtherSizeList_emerald.add(value);
                            break;
                        case R.id.parcel_ll_color:
                            mColorList_emerald.add(value);
                            break;
                        case R.id.parcel_ll_clarity:
                            mClarityList_emerald.add(value);
                            break;
                        case R.id.parcel_ll_place:
                            mPlaceList_emerald.add(value);
                            break;
                    }
                    break;
                // Type 6 routes to the _tanzanite lists.
                case 6:
                    switch (options_ll.getId()) {
                        case R.id.parcel_ll_weight:
                            mWeightList_tanzanite.add(value);
                            break;
                        case R.id.parcel_ll_size:
                            mSizeList_tanzanite.add(value);
                            break;
                        case R.id.parcel_ll_other_size:
                            mOtherSizeList_tanzanite.add(value);
                            break;
                        case R.id.parcel_ll_color:
                            mColorList_tanzanite.add(value);
                            break;
                        case R.id.parcel_ll_clarity:
                            mClarityList_tanzanite.add(value);
                            break;
                        case R.id.parcel_ll_place:
                            mPlaceList_tanzanite.add(value);
                            break;
                    }
                    break;
                // Type 7 routes to the _tourmaline lists.
                case 7:
                    switch (options_ll.getId()) {
                        case R.id.parcel_ll_weight:
                            mWeightList_tourmaline.add(value);
                            break;
                        case R.id.parcel_ll_size:
                            mSizeList_tourmaline.add(value);
                            break;
                        case R.id.parcel_ll_other_size:
                            mOtherSizeList_tourmaline.add(value);
                            break;
                        case R.id.parcel_ll_color:
                            mColorList_tourmaline.add(value);
                            break;
                        case R.id.parcel_ll_clarity:
                            mClarityList_tourmaline.add(value);
                            break;
                        case R.id.parcel_ll_place:
                            mPlaceList_tourmaline.add(value);
                            break;
                    }
                    break;
            }

        } else {
            // Unchecking mirrors the branch above. List.remove(Object) drops only the first equal
            // entry and does nothing if the label is absent, so when two buttons share a label,
            // unchecking one leaves the other's copy in the list.
            switch (type) {
                case 0:
                    switch (options_ll.getId()) {
                        case R.id.parcel_ll_weight:
                            // Example: with mWeightList holding [A, B, A], unchecking A leaves [B,
                            // A].
                            mWeightList.remove(value);
                            break;
                        case R.id.parcel_ll_size:
                            mSizeList.remove(value);
                            break;
                        case R.id.parcel_ll_other_size:
                            mOtherSizeList.remove(value);
                            break;
                        case R.id.parcel_ll_color:
                            mColorList.remove(value);
                            break;
                        case R.id.parcel_ll_clarity:
                            mClarityList.remove(value);
                            break;
                        case R.id.parcel_ll_place:
                            mPlaceList.remove(value);
                            break;
                    }
                    break;
                case 1:
                    switch (options_ll.getId()) {
                        case R.id.parcel_ll_weight:
                            mWeightList_white.remove(value);
                            break;
                        case R.id.parcel_ll_size:
                            mSizeList_white.remove(value);
                            break;
                        case R.id.parcel_ll_other_size:
                            mOtherSizeList_white.remove(value);
                            break;
                        case R.id.parcel_ll_color:
                            mColorList_white.remove(value);
                            break;
                        case R.id.parcel_ll_clarity:
                            mClarityList_white.remove(value);
                            break;
                        case R.id.parcel_ll_place:
                            mPlaceList_white.remove(value);
                            break;
                    }
                    break;
                case 2:
                    switch (options_ll.getId()) {
                        case R.id.parcel_ll_weight:
                            mWeightList_fancy.remove(value);
                            break;
                        case R.id.parcel_ll_size:
                            mSizeList_fancy.remove(value);
                            break;
                        case R.id.parcel_ll_other_size:
                            mOtherSizeList_fancy.remove(value);
                            break;
                        case R.id.parcel_ll_color:
                            mColorList_fancy.remove(value);
                            break;
                        case R.id.parcel_ll_clarity:
                            mClarityList_fancy.remove(value);
                            break;
                        case R.id.parcel_ll_place:
                            mPlaceList_fancy.remove(value);
                            break;
                    }
                    break;
                case 3:
                    switch (options_ll.getId()) {
                        case R.id.parcel_ll_weight:
                            mWeightList_ruby.remove(value);
                            break;
                        case R.id.parcel_ll_size:
                            mSizeList_ruby.remove(value);
                            break;
                        case R.id.parcel_ll_other_size:
                            mOtherSizeList_ruby.remove(value);
                            break;
                        case R.id.parcel_ll_color:
                            mColorList_ruby.remove(value);
                            break;
                        case R.id.parcel_ll_clarity:
                            mClarityList_ruby.remove(value);
                            break;
                        case R.id.parcel_ll_place:
                            mPlaceList_ruby.remove(value);
                            break;
                    }
                    break;
                case 4:
                    switch (options_ll.getId()) {
                        case R.id.parcel_ll_weight:
                            mWeightList_sapphire.remove(value);
                            break;
                        case R.id.parcel_ll_size:
                            mSizeList_sapphire.remove(value);
                            break;
                        case R.id.parcel_ll_other_size:
                            mOtherSizeList_sapphire.remove(value);
                            break;
                        case R.id.parcel_ll_color:
                            mColorList_sapphire.remove(value);
                            break;
                        case R.id.parcel_ll_clarity:
                            mClarityList_sapphire.remove(value);
                            break;
                        case R.id.parcel_ll_place:
                            mPlaceList_sapphire.remove(value);
                            break;
                    }
                    break;
                case 5:
                    switch (options_ll.getId()) {
                        case R.id.parcel_ll_weight:
                            mWeightList_emerald.remove(value);
                            break;
                        case R.id.parcel_ll_size:
                            mSizeList_emerald.remove(value);
                            break;
                        case R.id.parcel_ll_other_size:
                            mOtherSizeList_emerald.remove(value);
                            break;
                        case R.id.parcel_ll_color:
                            mColorList_emerald.remove(value);
                            break;
                        case R.id.parcel_ll_clarity:
                            mClarityList_emerald.remove(value);
                            break;
                        case R.id.parcel_ll_place:
                            mPlaceList_emerald.remove(value);
                            break;
                    }
                    break;
                case 6:
                    switch (options_ll.getId()) {
                        case R.id.parcel_ll_weight:
                            mWeightList_tanzanite.remove(value);
                            break;
                        case R.id.parcel_ll_size:
                            mSizeList_tanzanite.remove(value);
                            break;
                        case R.id.parcel_ll_other_size:
                            mOtherSizeList_tanzanite.remove(value);
                            break;
                        case R.id.parcel_ll_color:
                            mColorList_tanzanite.remove(value);
                            break;
                        case R.id.parcel_ll_clarity:
                            mClarityList_tanzanite.remove(value);
                            break;
                        case R.id.parcel_ll_place:
                            mPlaceList_tanzanite.remove(value);
                            break;
                    }
                    break;
                case 7:
                    switch (options_ll.getId()) {
                        case R.id.parcel_ll_weight:
                            mWeightList_tourmaline.remove(value);
                            break;
                        case R.id.parcel_ll_size:
                            mSizeList_tourmaline.remove(value);
                            break;
                        case R.id.parcel_ll_other_size:
                            mOtherSizeList_tourmaline.remove(value);
                            break;
                        case R.id.parcel_ll_color:
                            mColorList_tourmaline.remove(value);
                            break;
                        case R.id.parcel_ll_clarity:
                            mClarityList_tourmaline.remove(value);
                            break;
                        case R.id.parcel_ll_place:
                            mPlaceList_tourmaline.remove(value);
                            break;
                    }
                    break;
            }
        }
    }


    //相同形状下进行特殊属性处理
    private List<String> getDefualtValueList(int type, int id, List<String> value_list) {
        // Only id 4 does any work. It pairs each row of the Shape table with the Weight row at the
        // same index, keyed by the shape's column 1 and valued by the weight's column 0, so Weight
        // needs at least as many rows as Shape. For any other id, or an empty value_list, the
        // result is empty.
        List<String> mDefualtWeightList = new ArrayList<>();
        if (id == 4) {
            //按形状对应重量，遍历赋值
            int WeightIndex = mOptionBean.options.parcels.get(type).Shape.size();
            // A HashMap keeps one value per key, so if two Shape rows share a column-1 label, the
            // later row's weight is the one kept.
            Map<String, String> WeightMap = new HashMap<>();
            for (int i = 0; i < WeightIndex; i++) {
                // Rows are paired only by position: Shape row i supplies the key and Weight row i
                // supplies the value.
                WeightMap.put(mOptionBean.options.parcels.get(type).Shape.get(i).get(1), mOptionBean.options.parcels.get(type).Weight.get(i).get(0));
            }
            for (int i = 0; i < value_list.size(); i++) {
                // Because the list is cleared on every pass, the result holds at most one entry,
                // the mapping for the last element of value_list; a label not found in the map
                // yields a single null entry.
                mDefualtWeightList.clear();
                mDefualtWeightList.add(WeightMap.get(value_list.get(i)));
            }
        }
        return mDefualtWeightList;
    }

    /*
     * 获取每个指标的选项
     */
    public List<String> getOptionsList(int type, int id) {
        // A new list on every call, so the caller owns the result; the dispatch below either fills
        // it or leaves it empty.
        List<String> stringList = new ArrayList<>();
        // The first call loads the option tables. If that load fails, mOptionBean stays null and
        // the load is tried again on the next call.
        if (mOptionBean == null) {
            mOptionBean = getOptionBean();
        }
        switch (type) {
            //单石
            case 0:
                // The id numbers match the mood numbers of getOptions: 2 color, 3 clarity, 4
                // weight, 5 size, 6 place, 7 other size. Type 0 handles only ids 4 to 7, so asking
                // it for color or clarity returns an empty list.
                if (id == 6) {
                    getPlaceList(type, mPlaceList, stringList);
                } else if (id == 4) {
                    getWeightList(type, mWeightList, stringList);
                } else if (id == 7) {
                    getOtherSizeList(type, mOtherSizeList, stringList);
                } else if (id == 5) {
                    getSizeList(type, mSizeList, stringList);
                }
                break;
            //白钻
            case 1:
                // Types 1, 2, 6 and 7 answer all six ids; types 3, 4 and 5 have no clarity branch,
                // so id 3 gives them an empty list. A type outside 0 to 7 also returns an empty
                // list.
                if (id == 4) {
                    getWeightList(type, mWeightList_white, stringList);
                } else if (id == 7) {
                    getOtherSizeList(type, mOtherSizeList_white, stringList);
                } else if (id == 5) {
                    getSizeList(type, mSizeList_white, stringList);
                } else if (id == 3) {
                    getClarityList(type, mClarityList_white, stringList);
                } else if (id == 2) {
                    getColorList(type, mColorList_white, stringList);
                } else if (id == 6) {
                    getPlaceList(type, mPlaceList_white, stringList);
                }
                break;
                //彩钻
            case 2:
                if (id == 4) {
                    getWeightList(type, mWeightList_fancy, stringList);
                } else if (id == 7) {
                    getOtherSizeList(type, mOtherSizeList_fancy, stringList);
                } else if (id == 5) {
                    getSizeList(type, mSizeList_fancy, stringList);
                } else if (id == 3) {
                    getClarityList(type, mClarityList_fancy, stringList);
                } else if (id == 2) {
                    getColorList(type, mColorList_fancy, stringList);
                } else if (id == 6) {
                    getPlaceList(type, mPlaceList_fancy, stringList);
                }
                break;
                //红宝石
            case 3:
                if (id == 4) {
                    getWeightList(type, mWeightList_ruby, stringList);
                } else if (id == 7) {
                    getOtherSizeList(type, mOtherSizeList_ruby, stringList);
                } else if (id == 5) {
                    getSizeList(type, mSizeList_ruby, stringList);
                } else if (id == 2) {
                    getColorList(type, mColorList_ruby, stringList);
                } else if (id == 6) {
                    getPlaceList(type, mPlaceList_ruby, stringList);
                }
                break;
                //蓝宝石
            case 4:
                if (id == 4) {
                    getWeightList(type, mWeightList_sapphire, stringList);
                } else if (id == 7) {
                    getOtherSizeList(type, mOtherSizeList_sapphire, stringList);
                } else if (id == 5) {
                    getSizeList(type, mSizeList_sapphire, stringList);
                } else if (id == 2) {
                    getColorList(type, mColorList_sapphire, stringList);
                } else if (id == 6) {
                    getPlaceList(type, mPlaceList_sapphire, stringList);
                }
                break;
                //祖母绿
            case 5:
                if (id == 4) {
                    getWeightList(type, mWeightList_emerald, stringList);
                } else if (id == 7) {
                    getOtherSizeList(type, mOtherSizeList_emerald, stringList);
                } else if (id == 5) {
                    getSizeList(type, mSizeList_emerald, stringList);
                } else if (id == 2) {
                    getColorList(type, mColorList_emerald, stringList);
                } else if (id == 6) {
                    getPlaceList(type, mPlaceList_emerald, stringList);
                }
                break;
                //坦桑石
            case 6:
                if (id == 4) {
                    getWeightList(type, mWeightList_tanzanite, stringList);
                } else if (id == 7) {
                    getOtherSizeList(type, mOtherSizeList_tanzanite, stringList);
                } else if (id == 5) {
                    getSizeList(type, mSizeList_tanzanite, stringList);
                } else if (id == 3) {
                    getClarityList(type, mClarityList_tanzanite, stringList);
                } else if (id == 2) {
                    getColorList(type, mColorList_tanzanite, stringList);
                } else if (id == 6) {
                    getPlaceList(type, mPlaceList_tanzanite, stringList);
                }
                break;
                //碧玺
            case 7:
                if (id == 4) {
                    getWeightList(type, mWeightList_tourmaline, stringList);
                } else if (id == 7) {
                    getOtherSizeList(type, mOtherSizeList_tourmaline, stringList);
                } else if (id == 5) {
                    getSizeList(type, mSizeList_tourmaline, stringList);
                } else if (id == 3) {
                    getClarityList(type, mClarityList_tourmaline, stringList);
                } else if (id == 2) {
                    getColorList(type, mColorList_tourmaline, stringList);
                } else if (id == 6) {
                    getPlaceList(type, mPlaceList_tourmaline, stringList);
                }
                break;
        }
        return stringList;
    }

    /**
     * 获取所有选项
     *
     * @param bean       OptionsBean数据模型
     * @param type       货品类型
     * @param mood       指标类型
     * @param shape_type 选项取值下标
     * @return
     */
    public String[] getOptions(OptionsBean bean, int id, int type, int mood, int shape_type) {
        // Stays null when mood is outside 1 to 7, or when the lookup fails before the array is
        // created.
        String[] options = null;
        // mood picks the table (1 Shape, 2 Color, 3 Clarity, 4 Weight, 5 Size, 6 Place, 7
        // OtherSize) and shape_type picks the column read from every row. With shape_type 1 the
        // result is column 1 of each row, the same column the get...List helpers use as keys, so
        // labels built that way translate back through getOptionsList.
        switch (mood) {
            case 1:
                // An exception inside the loop, such as a row shorter than shape_type + 1, is
                // logged and leaves the already created array with null in the unfilled slots. An
                // exception before the array exists, such as a type beyond the parcels list,
                // leaves options null.
                try {
                    int shape = bean.options.parcels.get(type).Shape.size();
                    options = new String[shape];
                    for (int i = 0; i < shape; i++) {
                        options[i] = bean.options.parcels.get(type).Shape.get(i).get(shape_type);
                    }
                } catch (Exception e) {
                    LogUtils.e("getInlaysOptions", "货品类型：" + type + "，货品参数：" + mood + "，异常：" + e.toString());
                }
                break;
            case 2:
                try {
                    int color = bean.options.parcels.get(type).Color.size();
                    options = new String[color];
                    for (int i = 0; i < color; i++) {
                        options[i] = bean.options.parcels.get(type).Color.get(i).get(shape_type);
                    }
                } catch (Exception e) {
                    LogUtils.e("getInlaysOptions", "货品类型：" + type + "，货品参数：" + mood + "，异常：" + e.toString());
                }
                break;
            case 3:
                try {
                    int clarity = bean.options.parcels.get(type).Clarity.size();
                    options = new String[clarity];
                    for (int i = 0; i < clarity; i++) {
                        options[i] = bean.options.parcels.get(type).Clarity.get(i).get(shape_type);
                    }
                } catch (Exception e) {
                    LogUtils.e("getInlaysOptions", "货品类型：" + type + "，货品参数：" + mood + "，异常：" + e.toString());
                }
                break;
            case 4:
                try {
                    int weight = bean.options.parcels.get(type).Weight.size();
                    options = new String[weight];
                    for (int i = 0; i < weight; i++) {
                        options[i] = bean.options.parcels.get(type).Weight.get(i).get(shape_type);
                    }
                } catch (Exception e) {
                    LogUtils.e("getInlaysOptions", "货品类型：" + type + "，货品参数：" + mood + "，异常：" + e.toString());
                }
                break;
            case 5:
                try {
                    int size = bean.options.parcels.get(type).Size.size();
                    options = new String[size];
                    for (int i = 0; i < size; i++) {
                        options[i] = bean.options.parcels.get(type).Size.get(i).get(shape_type);
                    }
                } catch (Exception e) {
                    LogUtils.e("getInlaysOptions", "货品类型：" + type + "，货品参数：" + mood + "，异常：" + e.toString());
                }
                break;
            case 6:
                try {
                    int place = bean.options.parcels.get(type).Place.size();
                    options = new String[place];
                    for (int i = 0; i < place; i++) {
                        options[i] = bean.options.parcels.get(type).Place.get(i).get(shape_type);
                    }
                } catch (Exception e) {
                    LogUtils.e("getInlaysOptions", "货品类型：" + type + "，货品参数：" + mood + "，异常：" + e.toString());
                }
                break;
            case 7:
                try {
                    int other_size = bean.options.parcels.get(type).OtherSize.size();
                    options = new String[other_size];
                    for (int i = 0; i < other_size; i++) {
                        options[i] = bean.options.parcels.get(type).OtherSize.get(i).get(shape_type);
                    }
                } catch (Exception e) {
                    LogUtils.e("getInlaysOptions", "货品类型：" + type + "，货品参数：" + mood + "，异常：" + e.toString());
                }
                break;
        }
        return options;
    }

    /*
     * 解析数据
     */
    public OptionsBean getOptionBean() {
        //读取JSON
        StringBuffer sb = new StringBuffer();
        // The path is resolved by the class loader from the class-path root, not by the Android
        // AssetManager.
        InputStream is = this.getClass().getClassLoader().getResourceAsStream("assets/options.json");
        // Reads up to 1024 chars per pass; count is the number actually read, so only that slice
        // of the buffer is appended.
        char[] buffer = new char[1024];
        int count = 0;
        try {
            // Decoding is fixed to UTF-8, so non-ASCII labels do not depend on the platform's
            // default charset.
            java.io.Reader reader = new java.io.InputStreamReader(is, "utf-8");
            while ((count = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, count);
            }
            is.close();
            // The text is first parsed by JSONObject, which throws JSONException on malformed
            // input; it is then serialized again and handed to Gson to map onto OptionsBean's
            // fields.
            mJsonObject = new JSONObject(sb.toString());
            String string = mJsonObject.toString();
            mOptionBean = new Gson().fromJson(string, OptionsBean.class);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mOptionBean;
    }

    /**
     * 筛选形状
     */
    private void getShapeList(int type, List<String> weight_list, List<String> stringList) {
        if (type == 0) {
            type = 0;
        }
        // Maps each Shape row's column 1 to its column 0, then writes the translation of
        // weight_list into stringList in the same order. A label missing from column 1 becomes
        // null, and when two rows share a column-1 value the later row wins.
        int shape_num = mOptionBean.options.parcels.get(type).Shape.size();
        Map<String, String> shape_map = new HashMap<>();
        for (int y = 0; y < shape_num; y++) {
            shape_map.put(mOptionBean.options.parcels.get(type).Shape.get(y).get(1), mOptionBean.options.parcels.get(type).Shape.get(y).get(0));
        }

        // stringList is cleared first so that it ends up holding exactly one entry per input
        // label.
        stringList.clear();
        for (int z = 0; z < weight_list.size(); z++) {
            stringList.add(shape_map.get(weight_list.get(z)));
        }
    }

    /**
     * 筛选重量
     */
    private void getWeightList(int type, List<String> weight_list, List<String> stringList) {

        // For type 0, a selected "厘石" is rewritten to "lishi" in a copy of the selection list.
        // The stored list is left as it is, and the rewritten entry moves to the end of the copy.
        // "lishi" must then be a column-1 key in the type-0 Weight table, or the lookup
        // below adds null.
        if (type == 0) {
            weight_list = new ArrayList<>(weight_list);
            for (int g = 0; g < weight_list.size(); g++) {
                if (weight_list.get(g).equals("厘石")) {
                    weight_list.add("lishi");
                    // remove(int) shifts later entries left, so g-- makes the next pass look again
                    // at the slot just vacated. The appended "lishi" is reached later but does not
                    // match, so the loop ends. Example: [a, 厘石, b] becomes [a, 厘石, b, lishi] and
                    // then [a, b, lishi].
                    weight_list.remove(g);
                    g--;
                }
            }
        }

        // The Weight table of the given type supplies the map: column 1 is the key and column 0 is
        // the value returned.
        int weight_num = mOptionBean.options.parcels.get(type).Weight.size();

        Map<String, String> weight_map = new HashMap<>();
        for (int y = 0; y < weight_num; y++) {
            weight_map.put(mOptionBean.options.parcels.get(type).Weight.get(y).get(1), mOptionBean.options.parcels.get(type).Weight.get(y).get(0));
        }

        stringList.clear();
        for (int z = 0; z < weight_list.size(); z++) {
            stringList.add(weight_map.get(weight_list.get(z)));
        }
    }

    /**
     * 筛选其它尺寸
     */
    private void getOtherSizeList(int type, List<String> othersize_list, List<String> stringList) {
        // Example: with OtherSize rows [v1, L1] and [v2, L2] and selections [L2, L1], stringList
        // becomes [v2, v1]; a selection L3 that is in neither row would add null.
        int sizeother_num = mOptionBean.options.parcels.get(type).OtherSize.size();

        Map<String, String> othersize_map = new HashMap<>();
        for (int y = 0; y < sizeother_num; y++) {
            othersize_map.put(mOptionBean.options.parcels.get(type).OtherSize.get(y).get(1), mOptionBean.options.parcels.get(type).OtherSize.get(y).get(0));
        }

        stringList.clear();
        for (int z = 0; z < othersize_list.size(); z++) {
            stringList.add(othersize_map.get(othersize_list.get(z)));
        }
    }

    /**
     * 筛选尺寸数据
     */
    private void getSizeList(int type, List<String> size_list, List<String> stringList) {
        // The same column-1 to column-0 translation as getWeightList, without the type 0 rewrite;
        // size_list itself is only read.
        int size_num = mOptionBean.options.parcels.get(type).Size.size();
        Map<String, String> size_map = new HashMap<>();
        for (int y = 0; y < size_num; y++) {
            size_map.put(mOptionBean.options.parcels.get(type).Size.get(y).get(1), mOptionBean.options.parcels.get(type).Size.get(y).get(0));
        }

        stringList.clear();
        for (int z = 0; z < size_list.size(); z++) {
            stringList.add(size_map.get(size_list.get(z)));
        }
    }

    /**
     * 筛选颜色数据
     */
    private void getColorList(int type, List<String> colour_list, List<String> stringList) {
        // getOptionsList calls this only for types 1 to 7, so it never reads type 0's Color table
        // here.
        int colour_num = mOptionBean.options.parcels.get(type).Color.size();
        Map<String, String> colour_map = new HashMap<>();
        for (int y = 0; y < colour_num; y++) {
            colour_map.put(mOptionBean.options.parcels.get(type).Color.get(y).get(1), mOptionBean.options.parcels.get(type).Color.get(y).get(0));
        }

        stringList.clear();
        for (int z = 0; z < colour_list.size(); z++) {
            stringList.add(colour_map.get(colour_list.get(z)));
        }
    }

    /**
     * 筛选产地数据
     */
    private void getPlaceList(int type, List<String> place_list, List<String> stringList) {

        // getOptionsList calls this for all eight types, so each parcels entry it reaches has to
        // provide a Place table.
        int place_num = mOptionBean.options.parcels.get(type).Place.size();
        Map<String, String> place_map = new HashMap<>();
        for (int y = 0; y < place_num; y++) {
            place_map.put(mOptionBean.options.parcels.get(type).Place.get(y).get(1), mOptionBean.options.parcels.get(type).Place.get(y).get(0));
        }

        stringList.clear();
        for (int z = 0; z < place_list.size(); z++) {
            stringList.add(place_map.get(place_list.get(z)));
        }
    }

    /**
     * 筛选净度数据
     */
    private void getClarityList(int type, List<String> clarity_list, List<String> stringList) {
        int clarity_num = mOptionBean.options.parcels.get(type).Clarity.size();
        // The map is rebuilt from mOptionBean on every call, so it reflects the tables as they are
        // at that moment; HashMap.put keeps the later row's column 0 when two rows share a
        // column-1 value.
        Map<String, String> clarity_map = new HashMap<>();
        for (int y = 0; y < clarity_num; y++) {
            clarity_map.put(mOptionBean.options.parcels.get(type).Clarity.get(y).get(1), mOptionBean.options.parcels.get(type).Clarity.get(y).get(0));
        }

        stringList.clear();
        for (int z = 0; z < clarity_list.size(); z++) {
            stringList.add(clarity_map.get(clarity_list.get(z)));
        }
    }

    /**
     * 清空所有选项
     */
    public void clearAllSelected(int type,LinearLayout[] ll_options) {

        // Unchecks every CheckBox first. Through each button's listener this already removes
        // labels from the lists of the type that button was built with, which need not be the type
        // passed here.
        for (LinearLayout aLl_options : ll_options) {
            checkBox(aLl_options);
        }

        //清空所有选项
        switch (type){
            // Each case then empties one type's lists directly, whatever the buttons did. A type
            // outside 0 to 7 clears no list, although the buttons were still unchecked above.
            case 0:
                List<String>[] strings = new List[]{mWeightList, mOtherSizeList, mSizeList, mWeightList, mColorList, mClarityList, mPlaceList};
                clearList(strings);
                break;
            case 1:
                List<String>[] stringsWhite = new List[]{mWeightList_white, mOtherSizeList_white, mSizeList_white, mColorList_white, mClarityList_white, mPlaceList_white};
                clearList(stringsWhite);
                break;
            case 2:
                List<String>[] stringsFancy = new List[]{mWeightList_fancy, mOtherSizeList_fancy, mSizeList_fancy, mColorList_fancy, mClarityList_fancy, mPlaceList_fancy};
                clearList(stringsFancy);
                break;
            case 3:
                List<String>[] stringsRuby = new List[]{mWeightList_ruby, mOtherSizeList_ruby, mSizeList_ruby, mColorList_ruby, mClarityList_ruby, mPlaceList_ruby};
                clearList(stringsRuby);
                break;
            case 4:
                List<String>[] stringsSphhhire = new List[]{mWeightList_sapphire, mOtherSizeList_sapphire, mSizeList_sapphire, mColorList_sapphire, mClarityList_sapphire, mPlaceList_sapphire};
                clearList(stringsSphhhire);
                break;
            case 5:
                List<String>[] stringsEmerald = new List[]{mWeightList_emerald, mOtherSizeList_emerald, mSizeList_emerald, mColorList_emerald, mClarityList_emerald, mPlaceList_emerald};
                clearList(stringsEmerald);
                break;
            case 6:
                List<String>[] stringsTanzanite = new List[]{mWeightList_tanzanite, mOtherSizeList_tanzanite, mSizeList_tanzanite, mColorList_tanzanite, mClarityList_tanzanite, mPlaceList_tanzanite};
                clearList(stringsTanzanite);
                break;
            case 7:
                List<String>[] stringsTourmaline = new List[]{mWeightList_tourmaline, mOtherSizeList_tourmaline, mSizeList_tourmaline, mColorList_tourmaline, mClarityList_tourmaline, mPlaceList_tourmaline};
                clearList(stringsTourmaline);
                break;
        }

    }

    /**
     * 清空集合列表
     */
    private void clearList(List<String>[] string) {
        // Clears each list in place, so any other reference to these same list objects sees them
        // empty too.
        for (List<String> aString : string) {
            aString.clear();
        }

    }
}
