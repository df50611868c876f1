/*
 * Builds rows of toggle check boxes for a goods filter panel and keeps, for each category code 0
 * to 8 and each row, lists of the labels the user has checked. The row builders attach listeners
 * that feed the private setOptionsList overload, or addWeight and removeWeight for carat ranges,
 * which also write the lowest and highest selected bound into two EditTexts. getOptionsList later
 * turns the stored labels into the codes in column 0 of options.json, which it loads once into
 * mOptionBean. clearWeightSelected and clearAllSelected uncheck rows and empty lists, and
 * isClearWeightSelected stops the weight listeners from rewriting the fields.
 */
package com.pritania.app.products.web_inlays.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pritania.app.R;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.products.web_gems.model.OptionsBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every selection lives in instance fields, so the row listeners that fill the lists and the
 * getOptionsList call that reads them must use the same object; a new object starts with every
 * list empty. A category code from 0 to 8 picks both a group of suffixed lists and the entry of
 * options.inlays that is read for that category.
 */
public class FragmentOptionsUtil_Inlays {

    private static final String TAG = FragmentOptionsUtil_Inlays.class.getSimpleName();
    /**
     * Loaded lazily from options.json by getOptionBean, and getOptionsList starts that load when
     * this is null. The private get...List helpers read it with no null check of their own, so
     * they rely on that load having succeeded.
     */
    private OptionsBean mOptionBean;// 选项json

    /**
     * Lists with no suffix serve category 0, the empty suffix serves category 1, and the other
     * suffixes name their own category. Each list keeps the labels of checked boxes in the order
     * they were checked, with shape rows storing a shape name instead, until getOptionsList maps
     * them to codes.
     */
    private List<String> mShapeList = new ArrayList<String>();// 形状

    // 空
    private List<String> mShapeList_empty = new ArrayList<String>();// 形状

    // 钻石 white
    private List<String> mShapeList_white = new ArrayList<String>();// 形状
    /**
     * Clarity selections are recorded only for categories 2 and 3, because only those branches of
     * the private setOptionsList have an inlays_ll_clarity case; getOptionsList reads them with
     * attribute code 10.
     */
    private List<String> mClarityList_white = new ArrayList<String>();// 净度
    /**
     * Colors for categories 2 to 8 are matched by getColorList against the MainColor entries of
     * that category and are read with attribute code 4.
     */
    private List<String> mColorList_white = new ArrayList<String>();// 颜色

    // 异彩 fancy
    private List<String> mShapeList_fancy = new ArrayList<String>();// 形状
    private List<String> mClarityList_fancy = new ArrayList<String>();// 净度
    private List<String> mColorList_fancy = new ArrayList<String>();// 颜色

    // 红宝 ruby
    private List<String> mShapeList_ruby = new ArrayList<String>();// 形状
    /**
     * Category 4 is the only one whose rows include inlays_ll_deal, which is recorded into
     * mProcessList_ruby, while its place row fills mPlaceList_ruby; getOptionsList reads them with
     * codes 8 and 7.
     */
    private List<String> mColorList_ruby = new ArrayList<String>();// 颜色
    private List<String> mPlaceList_ruby = new ArrayList<String>();// 产地
    private List<String> mProcessList_ruby = new ArrayList<String>();// 处理

    // 蓝宝 sapphire
    private List<String> mShapeList_sapphire = new ArrayList<String>();// 形状
    private List<String> mColorList_sapphire = new ArrayList<String>();// 颜色
    private List<String> mPlaceList_sapphire = new ArrayList<String>();// 产地
    private List<String> mProcessList_sapphire = new ArrayList<String>();// 处理

    // 祖母绿 emerald
    private List<String> mShapeList_emerald = new ArrayList<String>();// 形状
    private List<String> mColorList_emerald = new ArrayList<String>();// 颜色
    private List<String> mPlaceList_emerald = new ArrayList<String>();// 产地

    // 坦桑石 tanzanite
    private List<String> mShapeList_tanzanite = new ArrayList<String>();// 形状
    private List<String> mColorList_tanzanite = new ArrayList<String>();// 颜色
    private List<String> mPlaceList_tanzanite = new ArrayList<String>();// 产地

    // 碧玺 Tourmaline
    private List<String> mShapeList_tourmaline = new ArrayList<String>();// 形状
    private List<String> mColorList_tourmaline = new ArrayList<String>();// 颜色
    private List<String> mPlaceList_tourmaline = new ArrayList<String>();// 产地

    /**
     * Type labels; each category's type row is matched by getTypeList against that category's Type
     * entries in options.json and is read with attribute code 2.
     */
    private List<String> mTypeList = new ArrayList<String>();// 类型

    // 钻石 white
    private List<String> mTypeList_white = new ArrayList<String>();// 种类

    // 空
    private List<String> mTypeList_empty = new ArrayList<String>();// 类型

    // 异彩 fancy
    private List<String> mTypeList_fancy = new ArrayList<String>();// 种类

    // 红宝 ruby
    private List<String> mTypeList_ruby = new ArrayList<String>();// 种类

    // 蓝宝 sapphire
    private List<String> mTypeList_sapphire = new ArrayList<String>();// 种类

    // 祖母绿 emerald
    private List<String> mTypeList_emerald = new ArrayList<String>();// 种类

    // 坦桑石 tanzanite
    private List<String> mTypeList_tanzanite = new ArrayList<String>();

    // 碧玺 Tourmaline
    private List<String> mTypeList_tourmaline = new ArrayList<String>();

    /**
     * Weight lists hold the range strings looked up in weightOptionsMap, two numbers joined by a
     * hyphen, not the box labels. addWeightOptions appends them without duplicates,
     * removeWeightOptions drops them, and getWeightList copies them out unmapped under attribute
     * code 3.
     */
    private List<String> mWeightList = new ArrayList<String>();// 克拉
    // 空
    private List<String> mWeightList_empty = new ArrayList<String>();// 克拉
    // 钻石 white
    private List<String> mWeightList_white = new ArrayList<String>();// 克拉
    // 异彩 fancy
    private List<String> mWeightList_fancy = new ArrayList<String>();// 克拉
    // 红宝 ruby
    private List<String> mWeightList_ruby = new ArrayList<String>();// 克拉
    // 蓝宝 sapphire
    private List<String> mWeightList_sapphire = new ArrayList<String>();// 克拉
    // 祖母绿 emerald
    private List<String> mWeightList_emerald = new ArrayList<String>();// 克拉
    // 坦桑石 tanzanite
    private List<String> mWeightList_tanzanite = new ArrayList<String>();
    // 碧玺 Tourmaline
    private List<String> mWeightList_tourmaline = new ArrayList<String>();

    private List<String> mColorList = new ArrayList<String>();// 颜色(Color)
    // 空
    private List<String> mColorList_empty = new ArrayList<String>();// 颜色(Color)

    private List<String> mStyleList = new ArrayList<String>();// 款式
    // 钻石 white
    private List<String> mStyleList_white = new ArrayList<String>();// 款式
    // 异彩 fancy
    private List<String> mStyleList_fancy = new ArrayList<String>();// 款式
    // 蓝宝 sapphire
    private List<String> mStyleList_sapphire = new ArrayList<String>();// 款式
    // 祖母绿 emerald
    private List<String> mStyleList_emerald = new ArrayList<String>();// 款式
    // 坦桑石 tanzanite
    private List<String> mStyleList_tanzanite = new ArrayList<String>();// 款式
    // 碧玺 Tourmaline
    private List<String> mStyleList_tourmaline = new ArrayList<String>();// 款式

    // 空
    private List<String> mStyleList_empty = new ArrayList<String>();// 款式

    private List<String> mStyleList_ruby = new ArrayList<String>();// 款式

    /**
     * Price labels, later matched by getPriceList against the Price entries of the category and
     * read with attribute code 6.
     */
    private List<String> mPriceList = new ArrayList<String>();// 价格
    // 空
    private List<String> mPriceList_empty = new ArrayList<String>();// 价格

    // 钻石 white
    private List<String> mPriceList_white = new ArrayList<String>();// 价格
    // 异彩 fancy
    private List<String> mPriceList_fancy = new ArrayList<String>();// 价格
    // 红宝 ruby
    private List<String> mPriceList_ruby = new ArrayList<String>();// 价格
    // 蓝宝 sapphire
    private List<String> mPriceList_sapphire = new ArrayList<String>();// 价格
    // 祖母绿 emerald
    private List<String> mPriceList_emerald = new ArrayList<String>();// 价格
    // 坦桑石 tanzanite
    private List<String> mPriceList_tanzanite = new ArrayList<String>();// 价格
    // 碧玺 Tourmaline
    private List<String> mPriceList_tourmaline = new ArrayList<String>();// 价格

    private List<String> mClarityList = new ArrayList<String>();// 净度(Clarity)

    // 空
    private List<String> mClarityList_empty = new ArrayList<String>();// 净度(Clarity)

    private List<String> mClarityList_ruby = new ArrayList<String>();// 净度(Clarity)
    // 蓝宝 sapphire
    private List<String> mClarityList_sapphire = new ArrayList<String>();// 净度(Clarity)
    // 祖母绿 emerald
    private List<String> mClarityList_emerald = new ArrayList<String>();// 净度(Clarity)
    // 坦桑石 tanzanite
    private List<String> mClarityList_tanzanite = new ArrayList<String>();// 净度(Clarity)
    // 碧玺 Tourmaline
    private List<String> mClarityList_tourmaline = new ArrayList<String>();// 净度(Clarity)

    /**
     * Stock-state labels, matched by getSellList against the IsStock entries of the category and
     * read with attribute code 9.
     */
    private List<String> mSellList = new ArrayList<String>();// 是否在售(是否有货)
    // 空
    private List<String> mSellList_empty = new ArrayList<String>();// 是否在售(是否有货)

    // 钻石 white
    private List<String> mSellList_white = new ArrayList<String>();// 是否在售(是否有货)
    // 异彩 fancy
    private List<String> mSellList_fancy = new ArrayList<String>();// 是否在售(是否有货)
    // 红宝 ruby
    private List<String> mSellList_ruby = new ArrayList<String>();// 是否在售(是否有货)
    // 蓝宝 sapphire
    private List<String> mSellList_sapphire = new ArrayList<String>();// 是否在售(是否有货)
    // 祖母绿 emerald
    private List<String> mSellList_emerald = new ArrayList<String>();// 是否在售(是否有货)
    // 坦桑石 tanzanite
    private List<String> mSellList_tanzanite = new ArrayList<String>();// 是否在售(是否有货)
    // 碧玺 Tourmaline
    private List<String> mSellList_tourmaline = new ArrayList<String>();// 是否在售(是否有货)

    /**
     * Technology and material rows exist only for category 1: the private setOptionsList records
     * them only when filer is 1, and getOptionsList reads them only for index 1 with codes 11 and
     * 12.
     */
    private List<String> mTechnologyList_empty = new ArrayList<String>();// 工艺
    private List<String> mMaterialList_empty = new ArrayList<String>();// 材质

    private List<String> mPlaceList = new ArrayList<String>();// 产地

    private List<String> mProcessList = new ArrayList<String>();// 处理
    // 祖母绿 emerald
    private List<String> mProcessList_emerald = new ArrayList<String>();// 处理
    // 坦桑石 tanzanite
    private List<String> mProcessList_tanzanite = new ArrayList<String>();// 处理
    // 碧玺 tourmaline
    private List<String> mProcessList_tourmaline = new ArrayList<String>();// 处理

    /**
     * Holds the JSON object last parsed by getOptionBean; its text is what Gson converts into
     * mOptionBean.
     */
    private JSONObject mJsonObject;
    private int mGoods_type;

    /**
     * Overwritten by every getInstance call.
     */
    private static FragmentOptionsUtil_Inlays instance;
    /**
     * Application context passed in by getInstance, used to create every box and divider and to
     * read the text color state list.
     */
    private Context mContext;
    /**
     * Starts false, so weight boxes update their list and fields from the first tap;
     * clearWeightSelected sets it to true only while it unchecks the weight row.
     */
    private boolean isClearWeightSelected;// 不记录被清空的 克拉 值

    /**
     * Each call builds a fresh object and stores it in instance, so earlier selections are not
     * carried over. The application context is kept so that the object does not hold a reference
     * to an Activity.
     */
    public static FragmentOptionsUtil_Inlays getInstance(Context context, int goods_type) {
        return instance = new FragmentOptionsUtil_Inlays(context.getApplicationContext(), goods_type);
    }

    /**
     * Only stores its arguments; options.json is read later, on the first getOptionsList call or
     * on an explicit getOptionBean call.
     */
    public FragmentOptionsUtil_Inlays(Context context, int goods_type) {
        mContext = context;
        mGoods_type = goods_type;

    }

    /**
     * Fills layout with one CheckBox per entry of options. The layout id decides the look: the
     * shape row shows an image for each index and no text, and every other row shows the option
     * text on a shared background. filter is the category code 0 to 8 handed to each listener, so
     * it decides which category's lists the row records into.
     */
    public void setOptionsList(LinearLayout layout, int width, int height, final String[] options,
                               final int filter) {
        try {
            // A layout that already has children is left as it is, so calling again with other
            // options or another filter changes nothing; the caller must remove the views before
            // the row can be rebuilt.
            if (layout.getChildCount() > 0) {
                return;
            }
            // The CheckBox array is captured by the listeners, which reach back into it to swap a
            // shape box's background when its state changes.
            final int op_len = options.length;
            CheckBox[] optionsBtn = new CheckBox[op_len];
            // The three arrays below are parallel: index i gives the plain image, the checked
            // image and the recorded name for shape box i. In the shape row, options must have no
            // more than these ten entries; otherwise building stops with an exception at the first
            // extra index, the exception is logged below, and the row keeps only the boxes added
            // so far.
            final int[] unselect_bg = new int[]{// 普通形状图片
                    R.drawable.a_round, R.drawable.a_princess, R.drawable.a_heart, R.drawable.a_oval,
                    R.drawable.a_cushion, R.drawable.a_pear, R.drawable.a_emerald, R.drawable.a_marqulse,
                    R.drawable.a_other, R.drawable.a_combination


            };

            final int[] select_bg = new int[]{// 选择后的形状图片
                    R.drawable.selector_round, R.drawable.selector_princess, R.drawable.selector_heart,
                    R.drawable.selector_oval, R.drawable.selector_cushion, R.drawable.selector_pear,
                    R.drawable.selector_emerald, R.drawable.selector_marqulse, R.drawable.selector_other,
                    R.drawable.selector_combination};
            // These names, not any box text, are what gets recorded for shape boxes. getShapeList
            // later looks them up in column 1 of MainShape, so they must match the names in that
            // file exactly, or the lookup yields null for that pick.
            final String[] shape = new String[]{"圆形", "公主方", "心形", "椭圆形", "垫形", "梨形", "祖母绿", "马眼", "其它",
                    "组合"};

            for (int i = 0; i < op_len; i++) {

                optionsBtn[i] = new CheckBox(mContext);
                optionsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));// 不显示选择框
                optionsBtn[i].setTextSize(13);
                optionsBtn[i].setSingleLine();
                if (layout.getId() == R.id.inlays_ll_shape) {
                    optionsBtn[i].setBackgroundResource(unselect_bg[i]);// 图片选择
                } else {
                    optionsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
                    optionsBtn[i].setText(options[i]);// 文字选择
                }

                // The text color comes from a color state list, so it can change with the box
                // state without any code in the listener.
                optionsBtn[i].setTextColor(mContext.getResources().getColorStateList(R.color.text_selector_bg));
                optionsBtn[i].setGravity(Gravity.CENTER);

                // finalI holds a copy of the loop index so that the listener can still reach the
                // matching entries of shape, select_bg and unselect_bg after the loop has moved
                // on.
                final int finalI = i;
                optionsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The row id is tested again each time the box changes. For the shape row
                        // the shape name is recorded first and the background is swapped
                        // afterwards, because a shape box has no text that could be recorded.
                        if (layout.getId() == R.id.inlays_ll_shape) {
                            setOptionsList(isChecked, filter, layout, shape[finalI]);
                            if (isChecked) {
                                optionsBtn[finalI].setBackgroundResource(select_bg[finalI]);// 选中图片改变
                            } else {
                                optionsBtn[finalI].setBackgroundResource(unselect_bg[finalI]);// 取消选中图片改变
                            }
                        } else {
                            // Prefixing an empty string turns the CharSequence into a String, so
                            // the List.remove that runs on uncheck can match, through equals, the
                            // string that was added on check.
                            setOptionsList(isChecked, filter, layout, "" + buttonView.getText());// 文字选择即全部都显示，不做判断
                        }
                    }

                });

                // Each box gets the caller's width and height plus a right margin of 10 pixels.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                lp.setMargins(0, 0, 10, 0);
                layout.addView(optionsBtn[i], lp);

                // 竖线
                View view2 = new View(mContext);
                view2.setBackgroundColor(Color.parseColor("#ffffff"));// 白色

                // The divider is 3 pixels wide and as tall as the row. It is attached only in the
                // shape row, so there the children alternate between box and divider, while text
                // rows hold boxes only.
                LinearLayout.LayoutParams lp_line2 = new LinearLayout.LayoutParams(3, LinearLayout.LayoutParams.MATCH_PARENT);
                if (layout.getId() == R.id.inlays_ll_shape) {// 形状中
                    layout.addView(view2, lp_line2);// 竖线
                }

            }
        } catch (Exception e) {
            // Any exception while building ends the loop; it is logged with the filter and the
            // layout id, and the boxes added before it stay in the row.
            LogUtils.e("setOptionsList", "货品类型:" + filter + ",货品类型：" + layout.getId() + ",异常：" + e.toString());
        }
    }

    // 用于空
    public void setEmptyOptionsList(LinearLayout layout, int width, int height, final String[] options,
                                    final int filter) {
        // Builds the same kind of row as setOptionsList, but with a nine-entry shape set that
        // includes rectangle and square images and with no margin between boxes. It records
        // through the same private setOptionsList, so its filter argument still chooses the target
        // lists; the existing child check likewise makes any repeat call do nothing.
        try {
            if (layout.getChildCount() > 0) {
                return;
            }
            int op_len = options.length;
            CheckBox[] optionsBtn = new CheckBox[op_len];

            // As in setOptionsList, index i of the plain images, checked images and names below
            // describes the same shape box, so a shape row here takes at most nine options before
            // building stops with a logged exception.
            final int[] unselect_bg = new int[]{// 普通形状图片
                    R.drawable.a_round, R.drawable.a_heart, R.drawable.a_oval, R.drawable.a_pear,
                    R.drawable.a_marqulse, R.drawable.yy_rectangle, R.drawable.yy_square, R.drawable.a_other,
                    R.drawable.a_combination};

            final int[] select_bg = new int[]{// 选择后的形状图片
                    R.drawable.selector_round, R.drawable.selector_heart, R.drawable.selector_oval,
                    R.drawable.selector_pear, R.drawable.selector_marqulse, R.drawable.selector_rectangle,
                    R.drawable.selector_square, R.drawable.selector_other, R.drawable.selector_combination};
            // This name set differs from the one in setOptionsList, and getShapeList matches
            // whichever names were recorded against column 1 of MainShape for the category being
            // read, so these names must exist in that category's entries.
            final String[] shape = new String[]{"圆形", "心形", "椭圆形", "梨形", "马眼形", "长方形", "正方形", "其它", "组合"};

            for (int i = 0; i < op_len; i++) {
                final int finalI = i;
                optionsBtn[i] = new CheckBox(mContext);
                optionsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));// 不显示选择框
                optionsBtn[i].setTextSize(13);
                optionsBtn[i].setSingleLine();

                if (layout.getId() == R.id.inlays_ll_shape) {
                    optionsBtn[i].setBackgroundResource(unselect_bg[i]);
                } else {
                    optionsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
                    optionsBtn[i].setText(options[i]);
                }

                optionsBtn[i].setTextColor(mContext.getResources().getColorStateList(R.color.text_selector_bg));
                optionsBtn[i].setGravity(Gravity.CENTER);

                // The listener follows the same rules as in setOptionsList: the shape row records
                // the shape name for the index and then swaps the image, and other rows record the
                // box text as a String.
                optionsBtn[i].setOnCheckedChangeListener((new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (layout.getId() == R.id.inlays_ll_shape) {
                            setOptionsList(isChecked, filter, layout, shape[finalI]);
                            if (isChecked) {
                                optionsBtn[finalI].setBackgroundResource(select_bg[finalI]);// 选中图片改变
                            } else {
                                optionsBtn[finalI].setBackgroundResource(unselect_bg[finalI]);// 取消选中图片改变
                            }
                        } else {
                            setOptionsList(isChecked, filter, layout, "" + buttonView.getText());// 文字选择即全部都显示，不做判断
                        }
                    }

                }));

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                // All margins are zero here, unlike the 10-pixel right margin in setOptionsList,
                // so boxes sit edge to edge apart from the dividers in the shape row.
                lp.setMargins(0, 0, 0, 0);
                layout.addView(optionsBtn[i], lp);

                // In this method the divider is created only for the shape row and is 3 pixels
                // wide, matching the height of the row.
                if (layout.getId() == R.id.inlays_ll_shape) {
                    // 竖线
                    View view2 = new View(mContext);
                    view2.setBackgroundColor(Color.parseColor("#ffffff"));// 白色

                    LinearLayout.LayoutParams lp_line2 = new LinearLayout.LayoutParams(3, LinearLayout.LayoutParams.MATCH_PARENT);
                    layout.addView(view2, lp_line2);
                }

            }
        } catch (Exception e) {
            LogUtils.e("setOptionsList", "货品类型:" + filter + ",货品类型：" + layout.getId() + ",异常：" + e.toString());
        }
    }

    /**
     * 形状图片选项（点击不做处理）
     *
     * @param layout
     * @param width
     * @param height
     * @param arrShape
     * @param goods_type
     * @param shapeIndex     图片资源
     * @param shape_unselect
     * @param shape_selected
     */
    public void setShapeOptions(LinearLayout layout, int width, int height, String[] arrShape, final int goods_type,
                                int[] shapeIndex, final int[] shape_unselect, final int[] shape_selected) {
        // Adds one ImageView for each arrShape entry, showing shapeIndex[i]; arrShape only sets
        // the count, so shapeIndex must be at least as long. Unlike the CheckBox builders there is
        // no child-count check and no try block, so each call appends another full set and an
        // index error reaches the caller.
        int op_len = arrShape.length;
        ImageView[] optionsBtn = new ImageView[op_len];

        for (int i = 0; i < op_len; i++) {
            optionsBtn[i] = new ImageView(mContext);
            optionsBtn[i].setImageResource(shapeIndex[i]);
            optionsBtn[i].setOnClickListener(new View.OnClickListener() {// 点击事件

                @Override
                public void onClick(View v) {

                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            layout.addView(optionsBtn[i], lp);

            View view = new View(mContext);
            view.setBackgroundColor(Color.parseColor("#D3D3D3"));// 灰色
        }

    }

    /**
     * 克拉 多选
     *
     * @param layout
     * @param width
     * @param height
     * @param options
     * @param weightOptionsMap 筛选选项Map
     * @param small
     * @param big
     * @param edt_weight
     * @param filter
     */
    public void setWeightOptionsList(LinearLayout layout, int width, int height, final String[] options,
                                     final Map<String, String> weightOptionsMap, final EditText small, final EditText big,
                                     final EditText edt_weight, final int filter) {
        // Like the other builders, a weight row that already has children is not rebuilt, so the
        // weightOptionsMap and fields captured on the first call stay bound to its listeners.
        try {
            if (layout.getChildCount() > 0) {
                return;
            }
            int op_len = options.length;
            CheckBox[] optionsBtn = new CheckBox[op_len];
            for (int i = 0; i < op_len; i++) {
                optionsBtn[i] = new CheckBox(mContext);
                optionsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));// 不显示选择框
                optionsBtn[i].setTextSize(13);
                // Both branches use the same background; they differ only in that a box in the
                // shape row gets no text, and the weight listener looks up the box text.
                if (layout.getId() == R.id.inlays_ll_shape) {
                    optionsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
                } else {
                    optionsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
                    optionsBtn[i].setText(options[i]);
                }

                optionsBtn[i].setTextColor(mContext.getResources().getColorStateList(R.color.text_selector_bg));
                optionsBtn[i].setGravity(Gravity.CENTER);

                optionsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // The box label is the key into weightOptionsMap, which yields a range
                        // string; splitting it on the hyphen gives two numbers, the first stored
                        // in bigkela and the second in smallkela, so a range of 0.5-0.6 gives 0.5
                        // and 0.6. A label missing from the map gives null and the split throws
                        // inside the listener, outside the try block of this builder.
                        String weight = weightOptionsMap.get("" + buttonView.getText());
                        String[] split = weight.split("\\" + "-");// 3.00-5
                        double bigkela = Double.parseDouble(split[0]);
                        double smallkela = Double.parseDouble(split[1]);

                        // Checking a box moves focus to edt_weight and then adds its range;
                        // unchecking goes through removeWeight, which drops that exact range
                        // string and works out the fields again from the rest.
                        if (isChecked) {
                            edt_weight.requestFocus();// 聚焦
                            addWeight(filter, bigkela, smallkela, small, big, weight);

                        } else {// 需记录每个被清空的值
                            removeWeight(filter, bigkela, smallkela, small, big, weight);
                        }

                    }

                });

                // The width is the caller's width divided by seven in integer math, so 700 gives
                // 100 pixels per box and seven boxes fill the width given.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width / 7, height);
                lp.setMargins(0, 0, 0, 0);

                layout.addView(optionsBtn[i], lp);

                // 竖线
                View view2 = new View(mContext);
                view2.setBackgroundColor(Color.parseColor("#D3D3D3"));// 灰色
            }

        } catch (Exception e) {
            // Only the exception text is logged here, without the filter or layout id, and the
            // boxes added before the failure stay in the row.
            LogUtils.e("setOptionsList", e.toString());
        }

    }

    /**
     * 删除取消选中的 克拉
     *
     * @param goods_type
     * @param bigkela     选中的下限
     * @param smallkela   选中的上限
     * @param smallWeight 最小克拉
     * @param bigWeight   最大克拉
     * @param weightOfChecked 选中的克拉值(如0.5-0.6)
     */
    private void removeWeight(int goods_type, double bigkela, double smallkela, EditText smallWeight, EditText bigWeight, String weightOfChecked) {
        // The category code picks the weight list through the same case order as addWeight and the
        // array in clearWeightSelected. A code outside 0 to 8 matches no case, so neither the list
        // nor the two fields change.
        switch (goods_type) {
            case 0:
                removeWeightOptions(smallWeight, bigWeight, bigkela, smallkela, mWeightList, weightOfChecked);
                break;
            case 1:
                removeWeightOptions(smallWeight, bigWeight, bigkela, smallkela, mWeightList_empty, weightOfChecked);
                break;
            case 2:
                removeWeightOptions(smallWeight, bigWeight, bigkela, smallkela, mWeightList_white, weightOfChecked);
                break;
            case 3:
                removeWeightOptions(smallWeight, bigWeight, bigkela, smallkela, mWeightList_fancy, weightOfChecked);
                break;
            case 4:
                removeWeightOptions(smallWeight, bigWeight, bigkela, smallkela, mWeightList_ruby, weightOfChecked);
                break;
            case 5:
                removeWeightOptions(smallWeight, bigWeight, bigkela, smallkela, mWeightList_sapphire, weightOfChecked);
                break;
            case 6:
                removeWeightOptions(smallWeight, bigWeight, bigkela, smallkela, mWeightList_emerald, weightOfChecked);
                break;
            case 7:
                removeWeightOptions(smallWeight, bigWeight, bigkela, smallkela, mWeightList_tanzanite, weightOfChecked);
                break;
            case 8:
                removeWeightOptions(smallWeight, bigWeight, bigkela, smallkela, mWeightList_tourmaline, weightOfChecked);
                break;
        }
    }

    /**
     * 取消选中的量更新输入框
     *
     * @param smallWeight
     * @param bigWeight
     * @param bigkela
     * @param smallkela
     * @param mWeightList
     * @param weightOfChecked 被选中的克拉值(如0.5-0.6 )
     */
    private void removeWeightOptions(EditText smallWeight, EditText bigWeight, double bigkela, double smallkela, List<String> mWeightList, String weightOfChecked) {
        // Removes one equal range string and then works out the fields again from every range
        // still listed. Removing a string that is not in the list leaves the list unchanged but
        // still rewrites both fields from its contents.
        String weightOfBoth;
        if (!this.isClearWeightSelected) {// 不记录被清空的 克拉 值
            // List.remove with an object removes only the first equal entry, and addWeightOptions
            // never stores a range twice, so one uncheck clears that range completely.
            mWeightList.remove(weightOfChecked);
            // Both bounds of every remaining range go into one list, so min and max do not depend
            // on which bound comes first in each string. For example, remaining ranges of 0.5-0.6
            // and 1-2 give 0.5, 0.6, 1.0 and 2.0, so the fields read 0.5 and 2.0.
            List<Double> mInclusionList = new ArrayList<Double>();// 所有已选区间的上下限
            for (int i = 0; i < mWeightList.size(); i++) {
                weightOfBoth = mWeightList.get(i); // 0.5-0.6 0.6-0.7 0.7-0.8等全部的值
                String[] splitTest = weightOfBoth.split("\\" + "-");
                mInclusionList.add(Double.parseDouble(splitTest[0]));
                mInclusionList.add(Double.parseDouble(splitTest[1]));
            }

            // Collections.min and max throw on an empty collection, so the empty case blanks both
            // fields instead; this happens when the last checked range is unchecked.
            if (mInclusionList.size() > 0) {
                double tempMin = Collections.min(mInclusionList);// 找出最小值
                smallWeight.setText("" + tempMin);
                double tempMax = Collections.max(mInclusionList);// 找出最大值
                bigWeight.setText("" + tempMax);
            } else {
                smallWeight.setText("");
                bigWeight.setText("");
            }

        }
    }

    /**
     * 克拉（多选）
     *
     * @param filter
     * @param bigkela
     * @param smallkela
     * @param smallWeight
     * @param bigWeight
     */
    private void addWeight(int filter, double bigkela, double smallkela, EditText smallWeight, EditText bigWeight, String weightOfChecked) {
        // Chooses the category's weight list with the same code order as removeWeight; a filter
        // outside 0 to 8 matches no case and leaves the list and both fields unchanged.
        switch (filter) {
            case 0:// 默认
                addWeightOptions(smallWeight, bigWeight, bigkela, smallkela, mWeightList, weightOfChecked);
                break;
            case 1:// 空
                addWeightOptions(smallWeight, bigWeight, bigkela, smallkela, mWeightList_empty, weightOfChecked);
                break;
            case 2:// 钻石
                addWeightOptions(smallWeight, bigWeight, bigkela, smallkela, mWeightList_white, weightOfChecked);
                break;
            case 3:// 异彩
                addWeightOptions(smallWeight, bigWeight, bigkela, smallkela, mWeightList_fancy, weightOfChecked);
                break;
            case 4:// 红宝
                addWeightOptions(smallWeight, bigWeight, bigkela, smallkela, mWeightList_ruby, weightOfChecked);
                break;
            case 5:// 蓝宝
                addWeightOptions(smallWeight, bigWeight, bigkela, smallkela, mWeightList_sapphire, weightOfChecked);
                break;
            case 6:// 祖母绿
                addWeightOptions(smallWeight, bigWeight, bigkela, smallkela, mWeightList_emerald, weightOfChecked);
                break;
            case 7:// 坦桑石
                addWeightOptions(smallWeight, bigWeight, bigkela, smallkela, mWeightList_tanzanite, weightOfChecked);
                break;
            case 8:// 碧玺
                addWeightOptions(smallWeight, bigWeight, bigkela, smallkela, mWeightList_tourmaline, weightOfChecked);
                break;
        }
    }

    /**
     * (多选)
     *
     * @param smallWeight
     * @param bigWeight
     * @param bigkela
     * @param smallkela
     * @param mWeightList
     */
    private void addWeightOptions(EditText smallWeight, EditText bigWeight, double bigkela, double smallkela, List<String> mWeightList, String weightOfChecked) {
        // The fields are worked out again from the whole list, not only from the new range, so
        // they always show the span of all checked ranges: adding 1-2 to a list holding 0.5-0.6
        // gives 0.5 and 2.0.
        String weightOfBoth;
        if (!this.isClearWeightSelected) {// 不记录被清空的 克拉 值
            // The range is appended only if it is not already stored. The list always holds at least this
            // entry afterwards, so the min and max below never see an empty list.
            if (!mWeightList.contains(weightOfChecked)) {
                mWeightList.add(weightOfChecked);
            }
            List<Double> mInclusionList = new ArrayList<Double>();// 所有已选区间的上下限
            for (int i = 0; i < mWeightList.size(); i++) {
                weightOfBoth = mWeightList.get(i); // 0.5-0.6 0.6-0.7 0.7-0.8等全部的值
                String[] splitTest = weightOfBoth.split("\\" + "-");
                mInclusionList.add(Double.parseDouble(splitTest[0]));
                mInclusionList.add(Double.parseDouble(splitTest[1]));
            }
            // Each field gets the string form of a Double, so a whole-number bound such as 3 shows
            // as 3.0.
            double tempMin = Collections.min(mInclusionList);// 找出最小值
            smallWeight.setText("" + tempMin);
            double tempMax = Collections.max(mInclusionList);// 找出最大值
            bigWeight.setText("" + tempMax);
        }

    }

    /**
     * 清空所有checkBox选择
     *
     * @param layout
     */
    public void checkBox(LinearLayout layout) {
        // Unchecks every CheckBox child, while other children such as the divider Views fail the
        // instanceof test and are skipped. setChecked(false) runs a box's listener only when its
        // state actually changes, so each checked box removes its own value from the lists on the
        // way.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);
            if (v instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) v;
                checkBox.setChecked(false);
            }
        }
    }

    /**
     * 设置选项参数
     *
     * @param isChecked
     * @param filer
     */
    private void setOptionsList(boolean isChecked, int filer, LinearLayout layout, String valueOnType) {
        // filer picks the category's group of lists and the layout id picks the row within it; a
        // row id without a case for that category, or a filer outside 0 to 8, records nothing.
        // Adding does not check for duplicates, so if two boxes in one row carry the same label,
        // that label is stored twice.
        if (isChecked) {// 选中时加入对应列表
            if (filer == 0) {

                // Category 0 records only the shape, type, color, style, price and stock rows;
                // weight goes through addWeight instead.
                switch (layout.getId()) {
                    case R.id.inlays_ll_shape:
                        mShapeList.add(valueOnType);
                        break;
                    case R.id.inlays_ll_type:
                        mTypeList.add(valueOnType);
                        break;
                    case R.id.inlays_ll_color:
                        mColorList.add(valueOnType);
                        break;
                    case R.id.inlays_ll_style:
                        mStyleList.add(valueOnType);
                        break;
                    case R.id.inlays_ll_price:
                        mPriceList.add(valueOnType);
                        break;
                    case R.id.inlays_ll_sell:
                        mSellList.add(valueOnType);
                        break;
                }
            } else if (filer == 1) {// 空
                // Category 1 is the only one that records the technology and material rows.
                switch (layout.getId()) {
                    case R.id.inlays_ll_shape:
                        mShapeList_empty.add(valueOnType);
                        break;
                    case R.id.inlays_ll_type:
                        mTypeList_empty.add(valueOnType);
                        break;
                    case R.id.inlays_ll_color:
                        mColorList_empty.add(valueOnType);
                        break;
                    case R.id.inlays_ll_style:
                        mStyleList_empty.add(valueOnType);
                        break;
                    case R.id.inlays_ll_price:
                        mPriceList_empty.add(valueOnType);
                        break;
                    case R.id.inlays_ll_sell:
                        mSellList_empty.add(valueOnType);
                        break;
                    case R.id.inlays_ll_technology:
                        mTechnologyList_empty.add(valueOnType);
                        break;
                    case R.id.inlays_ll_material:
                        mMaterialList_empty.add(valueOnType);
                        break;
                }
            } else if (filer == 2) {// 钻石 white
                // Categories 2 and 3 record the same seven rows, clarity among them.
                switch (layout.getId()) {
                    case R.id.inlays_ll_shape:
                        mShapeList_white.add(valueOnType);
                        break;
                    case R.id.inlays_ll_color:
                        mColorList_white.add(valueOnType);
                        break;
                    case R.id.inlays_ll_clarity:
                        mClarityList_white.add(valueOnType);
                        break;
                    case R.id.inlays_ll_type:
                        mTypeList_white.add(valueOnType);
                        break;
                    case R.id.inlays_ll_style:
                        mStyleList_white.add(valueOnType);
                        break;
                    case R.id.inlays_ll_price:
                        mPriceList_white.add(valueOnType);
                        break;
                    case R.id.inlays_ll_sell:
                        mSellList_white.add(valueOnType);
                        break;
                }
            } else if (filer == 3) {// fancy异彩
                switch (layout.getId()) {
                    case R.id.inlays_ll_shape:
                        mShapeList_fancy.add(valueOnType);
                        break;
                    case R.id.inlays_ll_color:
                        mColorList_fancy.add(valueOnType);
                        break;
                    case R.id.inlays_ll_clarity:
                        mClarityList_fancy.add(valueOnType);
                        break;
                    case R.id.inlays_ll_type:
                        mTypeList_fancy.add(valueOnType);
                        break;
                    case R.id.inlays_ll_style:
                        mStyleList_fancy.add(valueOnType);
                        break;
                    case R.id.inlays_ll_price:
                        mPriceList_fancy.add(valueOnType);
                        break;
                    case R.id.inlays_ll_sell:
                        mSellList_fancy.add(valueOnType);
                        break;
                }
            } else if (filer == 4) {// 红宝 ruby
                // Category 4 adds the place row and the inlays_ll_deal row, the latter stored as
                // process values.
                switch (layout.getId()) {
                    case R.id.inlays_ll_shape:
                        mShapeList_ruby.add(valueOnType);
                        break;
                    case R.id.inlays_ll_color:
                        mColorList_ruby.add(valueOnType);
                        break;
                    case R.id.inlays_ll_type:
                        mTypeList_ruby.add(valueOnType);
                        break;
                    case R.id.inlays_ll_style:
                        mStyleList_ruby.add(valueOnType);
                        break;
                    case R.id.inlays_ll_deal:
                        mProcessList_ruby.add(valueOnType);
                        break;
                    case R.id.inlays_ll_place:
                        mPlaceList_ruby.add(valueOnType);
                        break;
                    case R.id.inlays_ll_price:
                        mPriceList_ruby.add(valueOnType);
                        break;
                    case R.id.inlays_ll_sell:
                        mSellList_ruby.add(valueOnType);
                        break;
                }
            } else if (filer == 5) {// 蓝宝 sapphire
                // Categories 5 to 8 record the place row but have no case for the clarity or deal
                // rows, so checks there are ignored.
                switch (layout.getId()) {
                    case R.id.inlays_ll_shape:
                        mShapeList_sapphire.add(valueOnType);
                        break;
                    case R.id.inlays_ll_type:
                        mTypeList_sapphire.add(valueOnType);
                        break;
                    case R.id.inlays_ll_color:
                        mColorList_sapphire.add(valueOnType);
                        break;
                    case R.id.inlays_ll_style:
                        mStyleList_sapphire.add(valueOnType);
                        break;
                    case R.id.inlays_ll_place:
                        mPlaceList_sapphire.add(valueOnType);
                        break;
                    case R.id.inlays_ll_price:
                        mPriceList_sapphire.add(valueOnType);
                        break;
                    case R.id.inlays_ll_sell:
                        mSellList_sapphire.add(valueOnType);
                        break;
                }
            } else if (filer == 6) {// 祖母绿 emerald
                switch (layout.getId()) {
                    case R.id.inlays_ll_shape:
                        mShapeList_emerald.add(valueOnType);
                        break;
                    case R.id.inlays_ll_type:
                        mTypeList_emerald.add(valueOnType);
                        break;
                    case R.id.inlays_ll_color:
                        mColorList_emerald.add(valueOnType);
                        break;
                    case R.id.inlays_ll_style:
                        mStyleList_emerald.add(valueOnType);
                        break;
                    case R.id.inlays_ll_place:
                        mPlaceList_emerald.add(valueOnType);
                        break;
                    case R.id.inlays_ll_price:
                        mPriceList_emerald.add(valueOnType);
                        break;
                    case R.id.inlays_ll_sell:
                        mSellList_emerald.add(valueOnType);
                        break;
                }
            } else if (filer == 7) {// 坦桑石 tanzanite
                switch (layout.getId()) {
                    case R.id.inlays_ll_shape:
                        mShapeList_tanzanite.add(valueOnType);
                        break;
                    case R.id.inlays_ll_type:
                        mTypeList_tanzanite.add(valueOnType);
                        break;
                    case R.id.inlays_ll_color:
                        mColorList_tanzanite.add(valueOnType);
                        break;
                    case R.id.inlays_ll_style:
                        mStyleList_tanzanite.add(valueOnType);
                        break;
                    case R.id.inlays_ll_place:
                        mPlaceList_tanzanite.add(valueOnType);
                        break;
                    case R.id.inlays_ll_price:
                        mPriceList_tanzanite.add(valueOnType);
                        break;
                    case R.id.inlays_ll_sell:
                        mSellList_tanzanite.add(valueOnType);
                        break;
                }
            } else if (filer == 8) {// 碧玺 tourmaline
                switch (layout.getId()) {
                    case R.id.inlays_ll_shape:
                        mShapeList_tourmaline.add(valueOnType);
                        break;
                    case R.id.inlays_ll_type:
                        mTypeList_tourmaline.add(valueOnType);
                        break;
                    case R.id.inlays_ll_color:
                        mColorList_tourmaline.add(valueOnType);
                        break;
                    case R.id.inlays_ll_style:
                        mStyleList_tourmaline.add(valueOnType);
                        break;
                    case R.id.inlays_ll_place:
                        mPlaceList_tourmaline.add(valueOnType);
                        break;
                    case R.id.inlays_ll_price:
                        mPriceList_tourmaline.add(valueOnType);
                        break;
                    case R.id.inlays_ll_sell:
                        mSellList_tourmaline.add(valueOnType);
                        break;
                }
            }
        } else {// 取消选中的条件
            // The removal branches mirror the add branches row for row; List.remove drops only the
            // first equal entry, and a value that is not present leaves the list as it was.
            if (filer == 0) {// 全部类型（默认为0）

                switch (layout.getId()) {
                    case R.id.inlays_ll_shape:
                        mShapeList.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_type:
                        mTypeList.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_color:
                        mColorList.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_style:
                        mStyleList.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_price:
                        mPriceList.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_sell:
                        mSellList.remove(valueOnType);
                        break;
                }
            } else if (filer == 1) {// 空
                switch (layout.getId()) {
                    case R.id.inlays_ll_shape:
                        mShapeList_empty.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_type:
                        mTypeList_empty.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_color:
                        mColorList_empty.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_style:
                        mStyleList_empty.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_price:
                        mPriceList_empty.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_sell:
                        mSellList_empty.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_technology:
                        mTechnologyList_empty.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_material:
                        mMaterialList_empty.remove(valueOnType);
                        break;
                }
            } else if (filer == 2) {// 钻石 white
                switch (layout.getId()) {
                    case R.id.inlays_ll_shape:
                        mShapeList_white.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_color:
                        mColorList_white.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_clarity:
                        mClarityList_white.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_type:
                        mTypeList_white.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_style:
                        mStyleList_white.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_price:
                        mPriceList_white.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_sell:
                        mSellList_white.remove(valueOnType);
                        break;
                }
            } else if (filer == 3) {// fancy异彩
                switch (layout.getId()) {
                    case R.id.inlays_ll_shape:
                        mShapeList_fancy.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_color:
                        mColorList_fancy.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_clarity:
                        mClarityList_fancy.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_type:
                        mTypeList_fancy.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_style:
                        mStyleList_fancy.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_price:
                        mPriceList_fancy.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_sell:
                        mSellList_fancy.remove(valueOnType);
                        break;
                }
            } else if (filer == 4) {// 红宝 ruby
                switch (layout.getId()) {
                    case R.id.inlays_ll_shape:
                        mShapeList_ruby.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_color:
                        mColorList_ruby.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_type:
                        mTypeList_ruby.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_style:
                        mStyleList_ruby.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_deal:
                        mProcessList_ruby.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_place:
                        mPlaceList_ruby.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_price:
                        mPriceList_ruby.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_sell:
                        mSellList_ruby.remove(valueOnType);
                        break;
                }
            } else if (filer == 5) {// 蓝宝 sapphire
                switch (layout.getId()) {
                    case R.id.inlays_ll_shape:
                        mShapeList_sapphire.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_type:
                        mTypeList_sapphire.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_color:
                        mColorList_sapphire.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_style:
                        mStyleList_sapphire.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_place:
                        mPlaceList_sapphire.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_price:
                        mPriceList_sapphire.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_sell:
                        mSellList_sapphire.remove(valueOnType);
                        break;
                }
            } else if (filer == 6) {// 祖母绿 emerald
                switch (layout.getId()) {
                    case R.id.inlays_ll_shape:
                        mShapeList_emerald.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_type:
                        mTypeList_emerald.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_color:
                        mColorList_emerald.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_style:
                        mStyleList_emerald.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_place:
                        mPlaceList_emerald.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_price:
                        mPriceList_emerald.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_sell:
                        mSellList_emerald.remove(valueOnType);
                        break;
                }
            } else if (filer == 7) {// 坦桑石 tanzanite
                switch (layout.getId()) {
                    case R.id.inlays_ll_shape:
                        mShapeList_tanzanite.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_type:
                        mTypeList_tanzanite.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_color:
                        mColorList_tanzanite.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_style:
                        mStyleList_tanzanite.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_place:
                        mPlaceList_tanzanite.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_price:
                        mPriceList_tanzanite.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_sell:
                        mSellList_tanzanite.remove(valueOnType);
                        break;
                }
            } else if (filer == 8) {// 碧玺 tourmaline
                switch (layout.getId()) {
                    case R.id.inlays_ll_shape:
                        mShapeList_tourmaline.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_type:
                        mTypeList_tourmaline.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_color:
                        mColorList_tourmaline.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_style:
                        mStyleList_tourmaline.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_place:
                        mPlaceList_tourmaline.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_price:
                        mPriceList_tourmaline.remove(valueOnType);
                        break;
                    case R.id.inlays_ll_sell:
                        mSellList_tourmaline.remove(valueOnType);
                        break;
                }
            }

        }
    }

    // 形状名称对应的 Weight 值
    private List<String> getDefualtValueList(int index, int goods_type, List<String> mList) {
        // Only attribute code 1 fills the result; any other goods_type returns an empty list.
        List<String> mDefualtValueList = new ArrayList<String>();
        if (goods_type == 1) {// 1形状
            int mainShapeSize = mOptionBean.options.inlays.get(index).MainShape.size();
            Map<String, String> tempMap = new HashMap<String, String>();
            for (int i = 0; i < mainShapeSize; i++) {
                // MainShape and Weight entries are paired by position i: the shape name in column
                // 1 of MainShape keys column 0 of the Weight entry at the same index, so Weight
                // must have at least as many entries as MainShape, or get(i) throws.
                tempMap.put(mOptionBean.options.inlays.get(index).MainShape.get(i).get(1),
                        mOptionBean.options.inlays.get(index).Weight.get(i).get(0));
            }

            for (int i = 0; i < mList.size(); i++) {
                mDefualtValueList.clear();
                mDefualtValueList.add(tempMap.get(mList.get(i)));
            }
        }

        return mDefualtValueList;
    }

    /**
     * 所有类型的pid的集合
     *
     * @param index     类型（如0：默认；1：空；2：钻石）
     * @param goods_type 具体哪个数组
     */
    public List<String> getOptionsList(int index, int goods_type) {
        // index is the category code 0 to 8 and goods_type is the attribute code (1 shape, 2 type,
        // 3 weight, 4 color, 5 style, 6 price, 7 place, 8 process, 9 stock, 10 clarity, 11
        // technics, 12 material), the same codes getOptions takes as goods_type1. Pairs with no
        // branch below, and any index outside 0 to 8, return the list empty.
        List<String> mOptionsList = new ArrayList<String>();

        /** 从options选项参数中解析 */
        if (mOptionBean == null) {
            // If loading fails, mOptionBean stays null and the first mapping helper called below
            // throws a NullPointerException.
            mOptionBean = getOptionBean();
        }

        switch (index) {
            case 0:// 默认
                if (goods_type == 1) {// 形状
                    getShapeList(index, mShapeList, mOptionsList);
                } else if (goods_type == 2) {// 类型
                    getTypeList(index, mTypeList, mOptionsList);
                } else if (goods_type == 5) {// 款式
                    getStyleList(index, mStyleList, mOptionsList);
                } else if (goods_type == 6) {// 价格
                    getPriceList(index, mPriceList, mOptionsList);
                } else if (goods_type == 9) {// 是否在售
                    getSellList(index, mSellList, mOptionsList);
                } else if (goods_type == 3) {// 重量
                    // Weight is not mapped, because the stored range strings are already the
                    // values to send.
                    getWeightList(index, mWeightList, mOptionsList);
                }
                break;
            case 1:// 空
                if (goods_type == 1) {// 形状
                    getShapeList(index, mShapeList_empty, mOptionsList);
                } else if (goods_type == 2) {// 类型
                    getTypeList(index, mTypeList_empty, mOptionsList);
                } else if (goods_type == 5) {// 款式
                    getStyleList(index, mStyleList_empty, mOptionsList);
                } else if (goods_type == 6) {// 价格
                    getPriceList(index, mPriceList_empty, mOptionsList);
                } else if (goods_type == 9) {// 是否在售
                    getSellList(index, mSellList_empty, mOptionsList);
                } else if (goods_type == 11) {// 工艺
                    // Codes 11 and 12 are handled only under index 1, matching the only category
                    // whose rows record them.
                    getTechnologyList(index, mTechnologyList_empty, mOptionsList);
                } else if (goods_type == 12) {// 材质
                    getMaterialList(index, mMaterialList_empty, mOptionsList);
                } else if (goods_type == 3) {// 重量
                    getWeightList(index, mWeightList_empty, mOptionsList);
                }
                break;
            case 2:// 钻石
                if (goods_type == 1) {// 形状
                    getShapeList(index, mShapeList_white, mOptionsList);
                } else if (goods_type == 2) {// 类型
                    getTypeList(index, mTypeList_white, mOptionsList);
                } else if (goods_type == 4) {// 颜色
                    getColorList(index, mColorList_white, mOptionsList);
                } else if (goods_type == 10) {// 净度
                    getClarityList(index, mClarityList_white, mOptionsList);
                } else if (goods_type == 5) {// 款式
                    getStyleList(index, mStyleList_white, mOptionsList);
                } else if (goods_type == 6) {// 价格
                    getPriceList(index, mPriceList_white, mOptionsList);
                } else if (goods_type == 9) {// 是否在售
                    getSellList(index, mSellList_white, mOptionsList);
                } else if (goods_type == 3) {// 重量
                    getWeightList(index, mWeightList_white, mOptionsList);
                }
                break;
            case 3:// 异彩 Fancy
                if (goods_type == 1) {// 形状
                    getShapeList(index, mShapeList_fancy, mOptionsList);
                } else if (goods_type == 2) {// 类型
                    getTypeList(index, mTypeList_fancy, mOptionsList);
                } else if (goods_type == 4) {// 颜色
                    getColorList(index, mColorList_fancy, mOptionsList);
                } else if (goods_type == 10) {// 净度
                    getClarityList(index, mClarityList_fancy, mOptionsList);
                } else if (goods_type == 5) {// 款式
                    getStyleList(index, mStyleList_fancy, mOptionsList);
                } else if (goods_type == 6) {// 价格
                    getPriceList(index, mPriceList_fancy, mOptionsList);
                } else if (goods_type == 9) {// 是否在售
                    getSellList(index, mSellList_fancy, mOptionsList);
                } else if (goods_type == 3) {// 重量
                    getWeightList(index, mWeightList_fancy, mOptionsList);
                }
                break;
            case 4:// 红宝 ruby
                if (goods_type == 1) {// 形状
                    getShapeList(index, mShapeList_ruby, mOptionsList);
                } else if (goods_type == 2) {// 类型
                    getTypeList(index, mTypeList_ruby, mOptionsList);
                } else if (goods_type == 4) {// 颜色
                    getColorList(index, mColorList_ruby, mOptionsList);
                } else if (goods_type == 5) {// 款式
                    getStyleList(index, mStyleList_ruby, mOptionsList);
                } else if (goods_type == 6) {// 价格
                    getPriceList(index, mPriceList_ruby, mOptionsList);
                } else if (goods_type == 7) {// 产地
                    // Only categories 4 and 5 read process values with code 8; categories 6 to 8
                    // stop at place with code 7.
                    getPlaceList(index, mPlaceList_ruby, mOptionsList);
                } else if (goods_type == 8) {// 处理
                    getProcessList(index, mProcessList_ruby, mOptionsList);
                } else if (goods_type == 9) {// 是否在售
                    getSellList(index, mSellList_ruby, mOptionsList);
                } else if (goods_type == 3) {// 重量
                    getWeightList(index, mWeightList_ruby, mOptionsList);
                }
                break;
            case 5:// 蓝宝 Sapphire
                if (goods_type == 1) {// 形状
                    getShapeList(index, mShapeList_sapphire, mOptionsList);
                } else if (goods_type == 2) {// 类型
                    getTypeList(index, mTypeList_sapphire, mOptionsList);
                } else if (goods_type == 4) {// 颜色
                    getColorList(index, mColorList_sapphire, mOptionsList);
                } else if (goods_type == 5) {// 款式
                    getStyleList(index, mStyleList_sapphire, mOptionsList);
                } else if (goods_type == 6) {// 价格
                    getPriceList(index, mPriceList_sapphire, mOptionsList);
                } else if (goods_type == 7) {// 产地
                    getPlaceList(index, mPlaceList_sapphire, mOptionsList);
                } else if (goods_type == 8) {// 处理
                    getProcessList(index, mProcessList_sapphire, mOptionsList);
                } else if (goods_type == 9) {// 是否在售
                    getSellList(index, mSellList_sapphire, mOptionsList);
                } else if (goods_type == 3) {// 重量
                    getWeightList(index, mWeightList_sapphire, mOptionsList);
                }
                break;
            case 6:// 祖母绿 Emerald
                if (goods_type == 1) {// 形状
                    getShapeList(index, mShapeList_emerald, mOptionsList);
                } else if (goods_type == 2) {// 类型
                    getTypeList(index, mTypeList_emerald, mOptionsList);
                } else if (goods_type == 4) {// 颜色
                    getColorList(index, mColorList_emerald, mOptionsList);
                } else if (goods_type == 5) {// 款式
                    getStyleList(index, mStyleList_emerald, mOptionsList);
                } else if (goods_type == 6) {// 价格
                    getPriceList(index, mPriceList_emerald, mOptionsList);
                } else if (goods_type == 7) {// 产地
                    getPlaceList(index, mPlaceList_emerald, mOptionsList);
                } else if (goods_type == 9) {// 是否在售
                    getSellList(index, mSellList_emerald, mOptionsList);
                } else if (goods_type == 3) {// 重量
                    getWeightList(index, mWeightList_emerald, mOptionsList);
                }
                break;
            case 7:// 坦桑石 Tanzanite
                if (goods_type == 1) {// 形状
                    getShapeList(index, mShapeList_tanzanite, mOptionsList);
                } else if (goods_type == 2) {// 类型
                    getTypeList(index, mTypeList_tanzanite, mOptionsList);
                } else if (goods_type == 4) {// 颜色
                    getColorList(index, mColorList_tanzanite, mOptionsList);
                } else if (goods_type == 5) {// 款式
                    getStyleList(index, mStyleList_tanzanite, mOptionsList);
                } else if (goods_type == 6) {// 价格
                    getPriceList(index, mPriceList_tanzanite, mOptionsList);
                } else if (goods_type == 7) {// 产地
                    getPlaceList(index, mPlaceList_tanzanite, mOptionsList);
                } else if (goods_type == 9) {// 是否在售
                    getSellList(index, mSellList_tanzanite, mOptionsList);
                } else if (goods_type == 3) {// 重量
                    getWeightList(index, mWeightList_tanzanite, mOptionsList);
                }
                break;
            case 8:// 碧玺 Tourmaline
                if (goods_type == 1) {// 形状
                    getShapeList(index, mShapeList_tourmaline, mOptionsList);
                } else if (goods_type == 2) {// 类型
                    getTypeList(index, mTypeList_tourmaline, mOptionsList);
                } else if (goods_type == 4) {// 颜色
                    getColorList(index, mColorList_tourmaline, mOptionsList);
                } else if (goods_type == 5) {// 款式
                    getStyleList(index, mStyleList_tourmaline, mOptionsList);
                } else if (goods_type == 6) {// 价格
                    getPriceList(index, mPriceList_tourmaline, mOptionsList);
                } else if (goods_type == 7) {// 产地
                    getPlaceList(index, mPlaceList_tourmaline, mOptionsList);
                } else if (goods_type == 9) {// 是否在售
                    getSellList(index, mSellList_tourmaline, mOptionsList);
                } else if (goods_type == 3) {// 重量
                    getWeightList(index, mWeightList_tourmaline, mOptionsList);
                }
                break;
        }

        // A new list is built on each call and belongs to the caller; the stored selection lists
        // are only read.
        return mOptionsList;
    }

    /**
     * 所有类型的name的集合
     *
     * @param goods_type    类型（如0：默认；1：空；2：钻石）
     * @param goods_type1   具体哪个选项
     * @param name_or_value 取每项中的第几个值
     */
    public String[] getOptions(OptionsBean optionBean, int index, int goods_type, int goods_type1, int name_or_value) {
        /** 从options选项参数中解析 */
        String[] options = null;
        // goods_type indexes options.inlays and goods_type1 is the attribute code. name_or_value
        // picks the column of each entry: column 1 holds the names that the get...List helpers
        // match, and column 0 holds the values they return. The result has one string per entry,
        // in file order, and an unknown attribute code returns null.
        try {
            if (goods_type1 == 1) {// 形状
                // The size is read first, so the array has exactly one slot per entry; an index
                // outside options.inlays throws before anything is allocated, which leaves options
                // null.
                int len = optionBean.options.inlays.get(goods_type).MainShape.size();// 大小
                options = new String[len];// 定义大小
                for (int i = 0; i < options.length; i++) {
                    options[i] = optionBean.options.inlays.get(goods_type).MainShape.get(i).get(name_or_value);
                }
            } else if (goods_type1 == 2) {// 类型
                int len = optionBean.options.inlays.get(goods_type).Type.size();// 大小
                options = new String[len];// 定义大小
                for (int i = 0; i < options.length; i++) {
                    options[i] = optionBean.options.inlays.get(goods_type).Type.get(i).get(name_or_value);
                }
            } else if (goods_type1 == 3) {// 重量
                int len = optionBean.options.inlays.get(goods_type).Weight.size();// 大小
                options = new String[len];// 定义大小
                for (int i = 0; i < options.length; i++) {
                    options[i] = optionBean.options.inlays.get(goods_type).Weight.get(i).get(name_or_value);
                }
            } else if (goods_type1 == 4) {// 颜色
                int len = optionBean.options.inlays.get(goods_type).MainColor.size();// 大小
                options = new String[len];// 定义大小
                for (int i = 0; i < options.length; i++) {
                    options[i] = optionBean.options.inlays.get(goods_type).MainColor.get(i).get(name_or_value);
                }
            } else if (goods_type1 == 5) {// 款式
                int len = optionBean.options.inlays.get(goods_type).Style.size();// 大小
                options = new String[len];// 定义大小
                for (int i = 0; i < options.length; i++) {
                    options[i] = optionBean.options.inlays.get(goods_type).Style.get(i).get(name_or_value);
                }
            }else if (goods_type1 == 6) {// 价格
                int len = optionBean.options.inlays.get(goods_type).Price.size();// 大小
                options = new String[len];// 定义大小
                for (int i = 0; i < options.length; i++) {
                    options[i] = optionBean.options.inlays.get(goods_type).Price.get(i).get(name_or_value);
                }

            } else if (goods_type1 == 7) {// 产地
                int len = optionBean.options.inlays.get(goods_type).Place.size();// 大小
                options = new String[len];// 定义大小
                for (int i = 0; i < options.length; i++) {
                    options[i] = optionBean.options.inlays.get(goods_type).Place.get(i).get(name_or_value);
                }
            } else if (goods_type1 == 8) {// 处理
                int len = optionBean.options.inlays.get(goods_type).Process.size();// 大小
                options = new String[len];// 定义大小
                for (int i = 0; i < options.length; i++) {
                    options[i] = optionBean.options.inlays.get(goods_type).Process.get(i).get(name_or_value);
                }
            } else if (goods_type1 == 9) {// 是否在售
                int len = optionBean.options.inlays.get(goods_type).IsStock.size();// 大小
                options = new String[len];// 定义大小
                for (int i = 0; i < options.length; i++) {
                    options[i] = optionBean.options.inlays.get(goods_type).IsStock.get(i).get(name_or_value);
                }

            } else if (goods_type1 == 10) {// 净度
                int len = optionBean.options.inlays.get(goods_type).Clarity.size();// 大小
                options = new String[len];// 定义大小
                for (int i = 0; i < options.length; i++) {
                    options[i] = optionBean.options.inlays.get(goods_type).Clarity.get(i).get(name_or_value);
                }

            } else if (goods_type1 == 11) {// 显示工艺
                int len = optionBean.options.inlays.get(goods_type).Technics.size();// 大小
                options = new String[len];// 定义大小
                for (int i = 0; i < options.length; i++) {
                    options[i] = optionBean.options.inlays.get(goods_type).Technics.get(i).get(name_or_value);
                }
            } else if (goods_type1 == 12) {// 显示材质
                int len = optionBean.options.inlays.get(goods_type).Material.size();// 大小
                options = new String[len];// 定义大小
                for (int i = 0; i < options.length; i++) {
                    options[i] = optionBean.options.inlays.get(goods_type).Material.get(i).get(name_or_value);
                }
            }
        } catch (Exception e) {
            // Any exception, such as a short entry or a null bean, is logged, and whatever options
            // holds is returned: null if the failure came before allocation, or an array whose
            // later slots are null if it came partway through the loop.
            LogUtils.e("getInlaysOptions", "货品类型：" + goods_type + "，货品参数：" + goods_type1 + "，异常：" + e.toString());
        }

        return options;
    }

    /**
     * 从options.json中读取字符流
     *
     * @return
     */
    public OptionsBean getOptionBean() {
        // Reads options.json as UTF-8 text, checks that it parses as JSON, lets Gson map it onto
        // OptionsBean, caches the result in mOptionBean and returns it.
        StringBuffer bf = new StringBuffer();
        // The class loader looks up assets/options.json as a classpath resource, and
        // getResourceAsStream returns null when there is no such resource.
        InputStream is = this.getClass().getClassLoader().getResourceAsStream("assets/options.json");
        char[] buffer = new char[1024];
        int bytesRead = 0;
        try {
            // A null stream makes this reader constructor throw a NullPointerException, which
            // neither catch clause below handles, so it reaches the caller.
            java.io.Reader reader = new java.io.InputStreamReader(is, "utf-8");
            // read returns the number of chars placed in buffer, or -1 at the end, and the String
            // takes only that many, so a short last read adds no leftover chars; a 2500-char file
            // is read as 1024, 1024 and 452.
            while ((bytesRead = reader.read(buffer)) != -1) {
                String chunk = new String(buffer, 0, bytesRead);
                bf.append(chunk);
            }
            is.close();

            // Parsing into a JSONObject first means malformed text fails with a JSONException,
            // caught below; Gson then reads the text the JSONObject writes back out.
            mJsonObject = new JSONObject(bf.toString());
            mOptionBean = new Gson().fromJson(mJsonObject.toString(), OptionsBean.class);

        } catch (IOException e) {
            // On an I/O or JSON error the stack trace is printed and the method returns whatever
            // mOptionBean already held, which is null on a first load.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mOptionBean;
    }

    // 以下方法把选中的名称（每项的[1]）转换为对应的值（每项的[0]）
    private void getShapeList(int position, List<String> mdefualtValue, List<String> mList) {
        // Builds a map from MainShape of category position, with column 1 as the key and column 0
        // as the value, then replaces the contents of mList with the value for each stored name,
        // in selection order. A name the map lacks adds null, and when two entries share a name,
        // the later entry's value wins.
        int len;
        if (position == 0) {
            len = 0;
        } else {
            len = position;
        }
        int mainShapeSize = mOptionBean.options.inlays.get(len).MainShape.size();
        Map<String, String> tempMap = new HashMap<String, String>();

        for (int i = 0; i < mainShapeSize; i++) {
            tempMap.put(mOptionBean.options.inlays.get(len).MainShape.get(i).get(1), mOptionBean.options.inlays.get(len).MainShape.get(i).get(0));
        }
        // mList is cleared before it is filled, so a repeat call does not duplicate entries;
        // mdefualtValue, the stored selections, is only read.
        mList.clear();
        for (int i = 0; i < mdefualtValue.size(); i++) {
            mList.add(tempMap.get(mdefualtValue.get(i)));
        }

    }

    /**
     * Same mapping from name to value as getShapeList, over the Type entries of category position,
     * with the output list cleared first and unknown names mapped to null.
     */
    private void getTypeList(int position, List<String> mdefualtValue, List<String> mList) {
        int mainShapeSize = mOptionBean.options.inlays.get(position).Type.size();
        Map<String, String> tempMap = new HashMap<String, String>();

        for (int i = 0; i < mainShapeSize; i++) {
            tempMap.put(mOptionBean.options.inlays.get(position).Type.get(i).get(1), mOptionBean.options.inlays.get(position).Type.get(i).get(0));
        }
        mList.clear();
        for (int i = 0; i < mdefualtValue.size(); i++) {
            mList.add(tempMap.get(mdefualtValue.get(i)));
        }

    }

    /**
     * Unlike the other helpers it neither clears mList nor maps anything: the stored range strings
     * are appended exactly as they are.
     */
    private void getWeightList(int position, List<String> mdefualtValue, List<String> mList) {
        mList.addAll(mdefualtValue);
    }

    /**
     * Same mapping from name to value as getShapeList, over the MainColor entries of category
     * position.
     */
    private void getColorList(int position, List<String> mdefualtValue, List<String> mList) {
        int mainShapeSize = mOptionBean.options.inlays.get(position).MainColor.size();
        Map<String, String> tempMap = new HashMap<String, String>();

        for (int i = 0; i < mainShapeSize; i++) {
            tempMap.put(mOptionBean.options.inlays.get(position).MainColor.get(i).get(1), mOptionBean.options.inlays.get(position).MainColor.get(i).get(0));
        }
        mList.clear();
        for (int i = 0; i < mdefualtValue.size(); i++) {
            mList.add(tempMap.get(mdefualtValue.get(i)));
        }

    }

    /**
     * Same mapping from name to value as getShapeList, over the Style entries of category
     * position.
     */
    private void getStyleList(int position, List<String> mdefualtValue, List<String> mList) {
        int mainShapeSize = mOptionBean.options.inlays.get(position).Style.size();
        Map<String, String> tempMap = new HashMap<String, String>();

        for (int i = 0; i < mainShapeSize; i++) {
            tempMap.put(mOptionBean.options.inlays.get(position).Style.get(i).get(1), mOptionBean.options.inlays.get(position).Style.get(i).get(0));
        }
        mList.clear();
        for (int i = 0; i < mdefualtValue.size(); i++) {
            mList.add(tempMap.get(mdefualtValue.get(i)));
        }

    }
    /**
     * Same mapping from name to value as getShapeList, over the Price entries of category
     * position.
     */
    private void getPriceList(int position, List<String> mdefualtValue, List<String> mList) {
        int mainShapeSize = mOptionBean.options.inlays.get(position).Price.size();
        Map<String, String> tempMap = new HashMap<String, String>();

        for (int i = 0; i < mainShapeSize; i++) {
            tempMap.put(mOptionBean.options.inlays.get(position).Price.get(i).get(1), mOptionBean.options.inlays.get(position).Price.get(i).get(0));
        }
        mList.clear();
        for (int i = 0; i < mdefualtValue.size(); i++) {
            mList.add(tempMap.get(mdefualtValue.get(i)));
        }

    }

    /**
     * Same mapping from name to value as getShapeList, over the Place entries of category
     * position.
     */
    private void getPlaceList(int position, List<String> mdefualtValue, List<String> mList) {
        int mainShapeSize = mOptionBean.options.inlays.get(position).Place.size();
        Map<String, String> tempMap = new HashMap<String, String>();

        for (int i = 0; i < mainShapeSize; i++) {
            tempMap.put(mOptionBean.options.inlays.get(position).Place.get(i).get(1), mOptionBean.options.inlays.get(position).Place.get(i).get(0));
        }
        mList.clear();
        for (int i = 0; i < mdefualtValue.size(); i++) {
            mList.add(tempMap.get(mdefualtValue.get(i)));
        }

    }

    /**
     * Same mapping from name to value as getShapeList, over the Process entries of category
     * position.
     */
    private void getProcessList(int position, List<String> mdefualtValue, List<String> mList) {
        int mainShapeSize = mOptionBean.options.inlays.get(position).Process.size();
        Map<String, String> tempMap = new HashMap<String, String>();

        for (int i = 0; i < mainShapeSize; i++) {
            tempMap.put(mOptionBean.options.inlays.get(position).Process.get(i).get(1), mOptionBean.options.inlays.get(position).Process.get(i).get(0));
        }
        mList.clear();
        for (int i = 0; i < mdefualtValue.size(); i++) {
            mList.add(tempMap.get(mdefualtValue.get(i)));
        }

    }

    /**
     * Same mapping from name to value as getShapeList, over the IsStock entries of category
     * position.
     */
    private void getSellList(int position, List<String> mdefualtValue, List<String> mList) {
        int mainShapeSize = mOptionBean.options.inlays.get(position).IsStock.size();
        Map<String, String> tempMap = new HashMap<String, String>();

        for (int i = 0; i < mainShapeSize; i++) {
            tempMap.put(mOptionBean.options.inlays.get(position).IsStock.get(i).get(1), mOptionBean.options.inlays.get(position).IsStock.get(i).get(0));
        }
        mList.clear();
        for (int i = 0; i < mdefualtValue.size(); i++) {
            mList.add(tempMap.get(mdefualtValue.get(i)));
        }

    }

    /**
     * Same mapping from name to value as getShapeList, over the Technics entries of category
     * position; getOptionsList calls it only for index 1.
     */
    private void getTechnologyList(int position, List<String> mdefualtValue, List<String> mList) {
        int mainShapeSize = mOptionBean.options.inlays.get(position).Technics.size();
        Map<String, String> tempMap = new HashMap<String, String>();

        for (int i = 0; i < mainShapeSize; i++) {
            tempMap.put(mOptionBean.options.inlays.get(position).Technics.get(i).get(1), mOptionBean.options.inlays.get(position).Technics.get(i).get(0));
        }
        mList.clear();
        for (int i = 0; i < mdefualtValue.size(); i++) {
            mList.add(tempMap.get(mdefualtValue.get(i)));
        }

    }

    /**
     * Same mapping from name to value as getShapeList, over the Material entries of category
     * position; getOptionsList calls it only for index 1.
     */
    private void getMaterialList(int position, List<String> mdefualtValue, List<String> mList) {
        int mainShapeSize = mOptionBean.options.inlays.get(position).Material.size();
        Map<String, String> tempMap = new HashMap<String, String>();

        for (int i = 0; i < mainShapeSize; i++) {
            tempMap.put(mOptionBean.options.inlays.get(position).Material.get(i).get(1), mOptionBean.options.inlays.get(position).Material.get(i).get(0));
        }
        mList.clear();
        for (int i = 0; i < mdefualtValue.size(); i++) {
            mList.add(tempMap.get(mdefualtValue.get(i)));
        }

    }

    /**
     * Same mapping from name to value as getShapeList, over the Clarity entries of category
     * position; getOptionsList calls it only for categories 2 and 3.
     */
    private void getClarityList(int position, List<String> mdefualtValue, List<String> mList) {
        int mainShapeSize = mOptionBean.options.inlays.get(position).Clarity.size();
        Map<String, String> tempMap = new HashMap<String, String>();

        for (int i = 0; i < mainShapeSize; i++) {
            tempMap.put(mOptionBean.options.inlays.get(position).Clarity.get(i).get(1), mOptionBean.options.inlays.get(position).Clarity.get(i).get(0));
        }
        mList.clear();
        for (int i = 0; i < mdefualtValue.size(); i++) {
            mList.add(tempMap.get(mdefualtValue.get(i)));
        }

    }

    /**
     * 清除克拉的选中状态和已记录的克拉值，不更新输入框
     *
     * @param filter 货品类型(0:默认全部、1:空、2:钻石、3:异彩、4:红宝、5:蓝宝、6:祖母绿、7:坦桑石、8:碧玺)
     */
    public void clearWeightSelected(int filter, LinearLayout ll_multi_weight) {
        // The flag must be raised before unchecking, because setChecked(false) runs each checked
        // weight box's listener at once. With the flag set, addWeightOptions and
        // removeWeightOptions return without touching the stored weight list or the two input
        // fields, so the fields keep their text. It is lowered again right after, so later taps
        // by the user update the list and fields as usual. The filter's weight list is then
        // emptied, so the unchecked ranges are no longer sent or counted.
        this.isClearWeightSelected = true;
        checkBox(ll_multi_weight);// 清除已选中
        this.isClearWeightSelected = false;
        // The array lists the weight lists in category-code order 0 to 8, the same order as the
        // cases in addWeight, so weightLists[filter] is that category's list. A filter outside
        // that range leaves every list as it is, although the boxes have already been unchecked.
        List<String>[] weightLists = new List[]{mWeightList, mWeightList_empty, mWeightList_white, mWeightList_fancy, mWeightList_ruby, mWeightList_sapphire, mWeightList_emerald, mWeightList_tanzanite, mWeightList_tourmaline};
        if (filter >= 0 && filter < weightLists.length) {
            weightLists[filter].clear();
        }
    }

    /**
     * 点击清空按钮时
     *
     * @param filter
     * @param linearLayout
     * @param edt_weight
     * @param edt_weight1
     */
    public void clearAllSelected(int filter, LinearLayout[] linearLayout, EditText edt_weight, EditText edt_weight1) {
        // Unchecking the rows below runs each checked box's listener, so the lists lose those
        // values one by one, and a weight listener may write the remaining span into the fields it
        // was built with. The fields are blanked after that. Afterwards the lists grouped for this
        // filter are cleared outright.
        for (LinearLayout ll : linearLayout) {
            checkBox(ll);// 清除已选中
        }

        // Both fields are blanked whatever the filter is, even one outside 0 to 8.
        edt_weight.setText("");
        edt_weight1.setText("");

        // Each array groups the lists of one category, and the switch below clears only the group
        // for filter. Lists left out of a group, such as mTechnologyList_empty or
        // mClarityList_ruby, keep whatever the unchecking above did not remove.
        List<String>[] mListAll = new List[]{mShapeList, mTypeList, mWeightList, mColorList, mClarityList, mStyleList, mPriceList, mPlaceList, mProcessList, mSellList};
        List<String>[] mListEmpty = new List[]{mShapeList_empty, mTypeList_empty, mWeightList_empty, mStyleList_empty, mPriceList_empty, mSellList_empty};
        List<String>[] mListwhite = new List[]{mShapeList_white, mTypeList_white, mWeightList_white, mColorList_white, mClarityList_white, mStyleList_white, mPriceList_white, mSellList_white};
        List<String>[] mListfancy = new List[]{mShapeList_fancy, mTypeList_fancy, mWeightList_fancy, mColorList_fancy, mClarityList_fancy, mStyleList_fancy, mPriceList_fancy, mSellList_fancy};
        List<String>[] mListruby = new List[]{mShapeList_ruby, mTypeList_ruby, mWeightList_ruby, mColorList_ruby, mStyleList_ruby, mPriceList_ruby, mPlaceList_ruby, mProcessList_ruby, mStyleList_ruby};
        List<String>[] mListsapphire = new List[]{mShapeList_sapphire, mTypeList_sapphire, mWeightList_sapphire, mColorList_sapphire, mStyleList_sapphire, mPriceList_sapphire, mPlaceList_sapphire, mProcessList_sapphire, mStyleList_sapphire};
        List<String>[] mListemerald = new List[]{mShapeList_emerald, mTypeList_emerald, mWeightList_emerald, mColorList_emerald, mStyleList_emerald, mPriceList_emerald, mPlaceList_emerald, mStyleList_emerald};
        List<String>[] mListtanzanite = new List[]{mShapeList_tanzanite, mTypeList_tanzanite, mWeightList_tanzanite, mColorList_tanzanite, mStyleList_tanzanite, mPriceList_tanzanite, mPlaceList_tanzanite, mStyleList_tanzanite};
        List<String>[] mListtourmaline = new List[]{mShapeList_tourmaline, mTypeList_tourmaline, mWeightList_tourmaline, mColorList_tourmaline, mStyleList_tourmaline, mPriceList_tourmaline, mPlaceList_tourmaline, mStyleList_tourmaline};

        // A filter outside 0 to 8 matches no case, so no group is cleared beyond what the
        // unchecking already removed.
        switch (filter) {
            case 0:// 全部类型（默认为0）
                clearList(mListAll);
                break;
            case 1:// 空
                clearList(mListEmpty);
                break;
            case 2:// 钻石
                clearList(mListwhite);
                break;
            case 3:// 异彩
                clearList(mListfancy);
                break;
            case 4:// 红宝
                clearList(mListruby);
                break;
            case 5:// 蓝宝
                clearList(mListsapphire);
                break;
            case 6:// 祖母绿
                clearList(mListemerald);
                break;
            case 7:// 坦桑石
                clearList(mListtanzanite);
                break;
            case 8:// 碧玺
                clearList(mListtourmaline);
                break;
        }

    }

    /**
     * Each list is emptied in place; the arrays hold the same list objects as the fields, so the
     * fields see the change, and a list named twice in one array is simply cleared twice.
     */
    private void clearList(List<String>[] strings) {
        for (List<String> mList : strings) {
            mList.clear();
        }
    }

}
