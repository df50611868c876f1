/*
 * Builds rows of toggle buttons for gem search filters and keeps, per gem type and per category,
 * the labels or weight bounds the user has checked. setOptionsList and setWeightOptionsList fill a
 * LinearLayout with CheckBoxes. Their listeners add to or remove from the matching list, chosen by
 * the int type (0 to 4, or 10) and the layout id. getOptionsList later turns the checked labels
 * into column-0 values looked up in the OptionsBean parsed from assets/options.json.
 * clearWeightSelected and clearAllSelected uncheck boxes and empty the lists, and a shared flag
 * makes the weight listeners do nothing while clearing.
 */
package com.pritania.app.products.web_gems.gemsutils;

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

public class FragmentOptionsUtil {
    private static final String TAG = FragmentOptionsUtil.class.getSimpleName();

    /**
     * While true, addWeightOptions and removeWeightOptions neither change a weight list nor touch
     * the min/max fields; only clearWeightSelected sets it, around the call that unchecks the
     * weight boxes.
     */
    private boolean isClearWeightSelected;
    /**
     * Weight lists hold both bounds of every checked range, so each checked range adds two
     * entries, and duplicates are normal when ranges share a bound. The list without a suffix
     * belongs to type 10 and the others to types 0 to 4, as weightListFor maps them.
     */
    private List<Double> mWeightList = new ArrayList<>();
    private List<Double> mWeightList_ruby = new ArrayList<>();
    private List<Double> mWeightList_sapphire = new ArrayList<>();
    private List<Double> mWeightList_emerald = new ArrayList<>();
    private List<Double> mWeightList_tanzanite = new ArrayList<>();
    private List<Double> mWeightList_tourmaline = new ArrayList<>();
    /**
     * Label lists collect the text of each checked option in the order it was checked, one list
     * per category and gem type. For type 10, setOptionsList fills only the shape and cert-type
     * lists.
     */
    private List<String> mShapeList = new ArrayList<>();
    private List<String> mShapeList_ruby = new ArrayList<>();
    private List<String> mShapeList_sapphire = new ArrayList<>();
    private List<String> mShapeList_emerald = new ArrayList<>();
    private List<String> mShapeList_tanzanite = new ArrayList<>();
    private List<String> mShapeList_tourmaline = new ArrayList<>();
    private List<String> mColorList = new ArrayList<>();
    private List<String> mColorList_ruby = new ArrayList<>();
    private List<String> mColorList_sapphire = new ArrayList<>();
    private List<String> mColorList_emerald = new ArrayList<>();
    private List<String> mColorList_tanzanite = new ArrayList<>();
    private List<String> mColorList_tourmaline = new ArrayList<>();
    private List<String> mCertTypeList = new ArrayList<>();
    private List<String> mCertTypeList_ruby = new ArrayList<>();
    private List<String> mCertTypeList_sapphire = new ArrayList<>();
    private List<String> mCertTypeList_emerald = new ArrayList<>();
    private List<String> mCertTypeList_tanzanite = new ArrayList<>();
    private List<String> mCertTypeList_tourmaline = new ArrayList<>();
    private List<String> mPlaceList = new ArrayList<>();
    private List<String> mPlaceList_ruby = new ArrayList<>();
    private List<String> mPlaceList_sapphire = new ArrayList<>();
    private List<String> mPlaceList_emerald = new ArrayList<>();
    private List<String> mPlaceList_tanzanite = new ArrayList<>();
    private List<String> mPlaceList_tourmaline = new ArrayList<>();
    private List<String> mProcessList = new ArrayList<>();
    private List<String> mProcessList_ruby = new ArrayList<>();
    private List<String> mProcessList_sapphire = new ArrayList<>();
    private List<String> mProcessList_emerald = new ArrayList<>();
    private List<String> mProcessList_tanzanite = new ArrayList<>();
    private List<String> mProcessList_tourmaline = new ArrayList<>();
    /**
     * Shared instance built lazily by getInstance; objects made with the public constructor keep
     * their own lists and flag.
     */
    private static FragmentOptionsUtil instance;
    /**
     * Every view built here is created with this context; through getInstance it is the
     * application context.
     */
    private Context mContext;
    /**
     * Parsed options.json, set by getOptionBean and loaded on first need by getOptionsList.
     * options.gems is indexed by gem type, and each category is a list of rows whose column 1 is
     * matched against checked labels and whose column 0 is returned.
     */
    private OptionsBean mOptionBean;
    /**
     * JSON form of the last successfully parsed file, stored alongside mOptionBean.
     */
    private JSONObject mJsonObject;

    public FragmentOptionsUtil(Context context) {
        mContext = context;
    }

    /**
     * The application context of the first call's context is kept for the life of the process.
     * Contexts passed on later calls are ignored.
     */
    public static FragmentOptionsUtil getInstance(Context cxt) {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each building an instance.
        if (null == instance) {
            synchronized (FragmentOptionsUtil.class) {
                if (null == instance) {
                    instance = new FragmentOptionsUtil(cxt.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Fills view with one CheckBox per entry of options, each itemWidth by itemHeight. Each box is
     * wired to the private setOptionsList, so checking records a label and unchecking removes it,
     * in the list picked by type and view's id. The shape row (R.id.gems_ll_shape) shows drawables
     * instead of text and is bound to the eight entries of the local arrays; other rows show
     * options[i] as text.
     */
    public void setOptionsList(final LinearLayout view, final int itemWidth, int itemHeight, String[] options,
            final int type) {
        try {
            // Returning when the layout already has children keeps the existing boxes and their
            // checked state on repeated calls, instead of appending a second set.
            if (view.getChildCount() > 0) {
                return;
            }
            final int length = options.length;
            final CheckBox[] optionsBtn = new CheckBox[length];
            // Index i of these two arrays and of shapes below describes the same shape, so options
            // for the shape row must follow this order and have at most eight entries. A longer
            // array throws an index error that the catch below logs, leaving the row partly built;
            // because the row then has children, later calls leave it as it is.
            final int[] unselectedBgs = new int[] { R.drawable.a_round, R.drawable.a_heart, R.drawable.a_oval,
                    R.drawable.a_pear, R.drawable.a_cushion, R.drawable.a_emerald, R.drawable.a_marqulse,
                    R.drawable.a_other };
            int[] selectedBgs = new int[] { R.drawable.selector_round, R.drawable.selector_heart,
                    R.drawable.selector_oval, R.drawable.selector_pear, R.drawable.selector_cushion,
                    R.drawable.selector_emerald, R.drawable.selector_marqulse, R.drawable.selector_other };

            // Shape boxes carry no text, so the label recorded for shape i is shapes[i] rather
            // than options[i]; getShapeList later matches it against column 1 of the Shape rows.
            String[] shapes = new String[] { "圆形", "心形", "椭圆形", "梨形", "垫形", "祖母绿", "马眼形", "其它" };
            for (int i = 0; i < length; i++) {
                optionsBtn[i] = new CheckBox(mContext);
                // A transparent button drawable hides the check mark, so only the background
                // resource shows whether a box is checked.
                optionsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                optionsBtn[i].setTextSize(13);
                optionsBtn[i].setSingleLine();
                // The shape row is recognised only by its layout id, so the same method serves
                // every filter row.
                if (view.getId() == R.id.gems_ll_shape) {
                    optionsBtn[i].setBackgroundResource(unselectedBgs[i]);
                } else {
                    optionsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
                    optionsBtn[i].setText(options[i]);
                }
                // The color state list lets the text color follow the checked state without any
                // listener code.
                optionsBtn[i].setTextColor(mContext.getResources().getColorStateList(R.color.text_selector_bg));
                optionsBtn[i].setGravity(Gravity.CENTER);
                final String[] finalShapes = shapes;
                final int[] finalSelectedBgs = selectedBgs;
                // Final copies let the anonymous listener capture them; finalI ties each listener
                // to its own button and drawable index.
                final int finalI = i;
                optionsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (view.getId() == R.id.gems_ll_shape) {
                            // The label is recorded first; for shape boxes the checked look is
                            // then set by hand, swapping between the selected and unselected
                            // drawable at the same index.
                            setOptionsList(isChecked, type, view, finalShapes[finalI]);
                            if (isChecked) {
                                optionsBtn[finalI].setBackgroundResource(finalSelectedBgs[finalI]);
                            } else {
                                optionsBtn[finalI].setBackgroundResource(unselectedBgs[finalI]);
                            }
                        } else {
                            // Text rows record the button text, which is options[i].
                            setOptionsList(isChecked, type, view, "" + buttonView.getText());
                        }
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
                params.setMargins(0, 0, 0, 0);
                view.addView(optionsBtn[i], params);
                View space = new View(mContext);
                space.setBackgroundColor(Color.parseColor("#ffffff"));
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(3,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                // Only the shape row gets a 3-pixel white divider after each box, so its child
                // count is twice the option count; checkBox skips these plain Views.
                if (view.getId() == R.id.gems_ll_shape) {
                    view.addView(space, params2);
                }
            }
        } catch (Exception e) {
            // Any failure is only logged; the method returns normally with whatever boxes were
            // already added.
            LogUtils.e("setOptionsList", e.toString());
        }
    }

    /**
     * Adds one ImageView per option showing unselectedBgs[i], each itemWidth by itemHeight. Unlike
     * the other builders it has no early return when the layout has children and no try block. A
     * second call therefore appends another set, and an unselectedBgs shorter than options throws
     * to the caller.
     */
    public void setShapeOptions(LinearLayout view, int itemWidth, int itemHeight, String[] options, final int type,
            int[] unselectedBgs, int[] selectedBgs, int[] shapeBgs) {
        final int length = options.length;
        ImageView[] optionsBtn = new ImageView[length];
        for (int i = 0; i < length; i++) {
            optionsBtn[i] = new ImageView(mContext);
            optionsBtn[i].setImageResource(unselectedBgs[i]);
            optionsBtn[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            view.addView(optionsBtn[i], params);
            View space = new View(mContext);
            space.setBackgroundColor(Color.parseColor("#D3D3D3"));
        }
    }

    /**
     * Fills view with one text CheckBox per weight label. Checking or unchecking a box adds or
     * removes that range's two bounds in the weight list for type, then rewrites edMin and edMax
     * with the smallest and largest bound still held. mWeightMap must map every label in options
     * to a "min-max" string. Each box is itemWidth/7 wide by integer division, so 700 gives 100
     * per box.
     */
    public void setWeightOptionsList(final LinearLayout view, final int itemWidth, int itemHeight, String[] options,
            final Map<String, String> mWeightMap, final EditText edMin, final EditText edMax, final EditText edUnsure,
            final int type) {
        try {
            // As in setOptionsList, a populated layout is left unchanged, so the listeners and the
            // EditTexts they captured stay those of the first call.
            if (view.getChildCount() > 0) {
                return;
            }
            final int length = options.length;
            final CheckBox[] optionsBtn = new CheckBox[length];

            for (int i = 0; i < length; i++) {
                optionsBtn[i] = new CheckBox(mContext);
                optionsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                optionsBtn[i].setTextSize(13);
                if (view.getId() == R.id.gems_ll_shape) {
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
                        // each option maps to a "min-max" weight range
                        String[] weightNums = mWeightMap.get("" + buttonView.getText()).split("\\-");
                        // For "0.5-1", weightNums is ["0.5", "1"], giving min 0.5 and max 1.0. A
                        // label missing from mWeightMap, or a value without a hyphen, throws here
                        // in the change handler, outside the builder's try.
                        double min = Double.parseDouble(weightNums[0]);
                        double max = Double.parseDouble(weightNums[1]);
                        if (isChecked) {
                            // move focus to the third input
                            edUnsure.requestFocus();

                            // With the clear flag set, addWeight leaves both the list and the
                            // fields unchanged, though focus has already moved.
                            addWeight(type, min, max, edMin, edMax);
                        } else {
                            removeWeight(type, min, max, edMin, edMax);
                        }
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth / 7, itemHeight);
                params.setMargins(0, 0, 0, 0);
                view.addView(optionsBtn[i], params);
                View space = new View(mContext);
                space.setBackgroundColor(Color.parseColor("#D3D3D3"));
            }
        } catch (Exception e) {
            LogUtils.e("setOptionsList", e.toString());
        }
    }

    /**
     * Types outside 0 to 4 and 10 have no weight list, so the call then does nothing.
     */
    private void removeWeight(int type, double min, double max, EditText edMin, EditText edMax) {
        List<Double> weightList = weightListFor(type);
        if (weightList != null) {
            removeWeightOptions(edMin, edMax, min, max, weightList);
        }
    }

    /**
     * Removes one occurrence of each bound; the double arguments are boxed to Double, so
     * List.remove(Object) runs, not the index form. With "0.5-1" and "1-2" checked the list is
     * [0.5, 1.0, 1.0, 2.0]; unchecking "1-2" leaves [0.5, 1.0], so the fields show 0.5 and 1.0. An
     * emptied list blanks both fields.
     */
    private void removeWeightOptions(EditText edMin, EditText edMax, double min, double max,
            List<Double> wheight_list_other) {
        if (!isClearWeightSelected) {
            wheight_list_other.remove(min);
            wheight_list_other.remove(max);
            if (wheight_list_other.size() > 0) {
                edMin.setText("" + Collections.min(wheight_list_other));
                edMax.setText("" + Collections.max(wheight_list_other));
            } else {
                edMin.setText("");
                edMax.setText("");
            }
        }
    }

    private void addWeight(int type, double min, double max, EditText edMin, EditText edMax) {
        List<Double> weightList = weightListFor(type);
        if (weightList != null) {
            addWeightOptions(edMin, edMax, min, max, weightList);
        }
    }

    /**
     * Both bounds are appended and the fields then show the overall extremes as Double text.
     * Checking "0.5-1" then "2-3" gives [0.5, 1.0, 2.0, 3.0] and shows "0.5" and "3.0", so the
     * checked ranges merge into one span, gaps included.
     */
    private void addWeightOptions(EditText edMin, EditText edMax, double min, double max, List<Double> weightList) {
        if (!isClearWeightSelected) {
            weightList.add(min);
            weightList.add(max);
            edMin.setText("" + Collections.min(weightList));
            edMax.setText("" + Collections.max(weightList));
        }
    }

    /**
     * Unchecks each direct CheckBox child. CompoundButton calls the change listener only when the
     * state actually changes, so boxes that are already unchecked trigger no list update. Divider
     * Views and nested layouts are not visited.
     */
    public void checkBox(LinearLayout parent) {
        int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = parent.getChildAt(index);
            if (child instanceof CheckBox) {
                ((CheckBox) child).setChecked(false);
            }
        }
    }

    /**
     * Adds gemsOption to the list chosen by type and the layout id, or removes its first equal
     * occurrence from that list. The color, deal and place ids are handled only for types 0 to 4,
     * and unknown types or ids change nothing. A label added twice needs two removals to
     * disappear.
     */
    private void setOptionsList(boolean checked, final int type, LinearLayout view, String gemsOption) {
        if (checked) {
            if (type == 10) {
                switch (view.getId()) {
                case R.id.gems_ll_cert:
                    mCertTypeList.add(gemsOption);
                    break;
                case R.id.gems_ll_shape:
                    mShapeList.add(gemsOption);
                    break;
                default:
                    break;
                }
            } else if (type == 0) {
                switch (view.getId()) {
                case R.id.gems_ll_cert:
                    mCertTypeList_ruby.add(gemsOption);
                    break;
                case R.id.gems_ll_color:
                    mColorList_ruby.add(gemsOption);
                    break;
                case R.id.gems_ll_deal:
                    mProcessList_ruby.add(gemsOption);
                    break;
                case R.id.gems_ll_place:
                    mPlaceList_ruby.add(gemsOption);
                    break;
                case R.id.gems_ll_shape:
                    mShapeList_ruby.add(gemsOption);
                    break;
                default:
                    break;
                }
            } else if (type == 1) {
                switch (view.getId()) {
                case R.id.gems_ll_cert:
                    mCertTypeList_sapphire.add(gemsOption);
                    break;
                case R.id.gems_ll_color:
                    mColorList_sapphire.add(gemsOption);
                    break;
                case R.id.gems_ll_deal:
                    mProcessList_sapphire.add(gemsOption);
                    break;
                case R.id.gems_ll_place:
                    mPlaceList_sapphire.add(gemsOption);
                    break;
                case R.id.gems_ll_shape:
                    mShapeList_sapphire.add(gemsOption);
                    break;
                default:
                    break;
                }
            } else if (type == 2) {
                switch (view.getId()) {
                case R.id.gems_ll_cert:
                    mCertTypeList_emerald.add(gemsOption);
                    break;
                case R.id.gems_ll_color:
                    mColorList_emerald.add(gemsOption);
                    break;
                case R.id.gems_ll_deal:
                    mProcessList_emerald.add(gemsOption);
                    break;
                case R.id.gems_ll_place:
                    mPlaceList_emerald.add(gemsOption);
                    break;
                case R.id.gems_ll_shape:
                    mShapeList_emerald.add(gemsOption);
                    break;
                default:
                    break;
                }
            } else if (type == 3) {
                switch (view.getId()) {
                case R.id.gems_ll_cert:
                    mCertTypeList_tanzanite.add(gemsOption);
                    break;
                case R.id.gems_ll_color:
                    mColorList_tanzanite.add(gemsOption);
                    break;
                case R.id.gems_ll_deal:
                    mProcessList_tanzanite.add(gemsOption);
                    break;
                case R.id.gems_ll_place:
                    mPlaceList_tanzanite.add(gemsOption);
                    break;
                case R.id.gems_ll_shape:
                    mShapeList_tanzanite.add(gemsOption);
                    break;
                default:
                    break;
                }
            } else if (type == 4) {
                switch (view.getId()) {
                case R.id.gems_ll_cert:
                    mCertTypeList_tourmaline.add(gemsOption);
                    break;
                case R.id.gems_ll_color:
                    mColorList_tourmaline.add(gemsOption);
                    break;
                case R.id.gems_ll_deal:
                    mProcessList_tourmaline.add(gemsOption);
                    break;
                case R.id.gems_ll_place:
                    mPlaceList_tourmaline.add(gemsOption);
                    break;
                case R.id.gems_ll_shape:
                    mShapeList_tourmaline.add(gemsOption);
                    break;
                default:
                    break;
                }
            }
        } else {
            if (type == 10) {
                switch (view.getId()) {
                case R.id.gems_ll_cert:
                    mCertTypeList.remove(gemsOption);
                    break;
                case R.id.gems_ll_shape:
                    mShapeList.remove(gemsOption);
                    break;
                default:
                    break;
                }
            } else if (type == 0) {
                switch (view.getId()) {
                case R.id.gems_ll_cert:
                    mCertTypeList_ruby.remove(gemsOption);
                    break;
                case R.id.gems_ll_color:
                    mColorList_ruby.remove(gemsOption);
                    break;
                case R.id.gems_ll_deal:
                    mProcessList_ruby.remove(gemsOption);
                    break;
                case R.id.gems_ll_place:
                    mPlaceList_ruby.remove(gemsOption);
                    break;
                case R.id.gems_ll_shape:
                    mShapeList_ruby.remove(gemsOption);
                    break;
                default:
                    break;
                }
            } else if (type == 1) {
                switch (view.getId()) {
                case R.id.gems_ll_cert:
                    mCertTypeList_sapphire.remove(gemsOption);
                    break;
                case R.id.gems_ll_color:
                    mColorList_sapphire.remove(gemsOption);
                    break;
                case R.id.gems_ll_deal:
                    mProcessList_sapphire.remove(gemsOption);
                    break;
                case R.id.gems_ll_place:
                    mPlaceList_sapphire.remove(gemsOption);
                    break;
                case R.id.gems_ll_shape:
                    mShapeList_sapphire.remove(gemsOption);
                    break;
                default:
                    break;
                }
            } else if (type == 3) {
                switch (view.getId()) {
                case R.id.gems_ll_cert:
                    mCertTypeList_tanzanite.remove(gemsOption);
                    break;
                case R.id.gems_ll_color:
                    mColorList_tanzanite.remove(gemsOption);
                    break;
                case R.id.gems_ll_deal:
                    mProcessList_tanzanite.remove(gemsOption);
                    break;
                case R.id.gems_ll_place:
                    mPlaceList_tanzanite.remove(gemsOption);
                    break;
                case R.id.gems_ll_shape:
                    mShapeList_tanzanite.remove(gemsOption);
                    break;
                default:
                    break;
                }
            } else if (type == 2) {
                switch (view.getId()) {
                case R.id.gems_ll_cert:
                    mCertTypeList_emerald.remove(gemsOption);
                    break;
                case R.id.gems_ll_color:
                    mColorList_emerald.remove(gemsOption);
                    break;
                case R.id.gems_ll_deal:
                    mProcessList_emerald.remove(gemsOption);
                    break;
                case R.id.gems_ll_place:
                    mPlaceList_emerald.remove(gemsOption);
                    break;
                case R.id.gems_ll_shape:
                    mShapeList_emerald.remove(gemsOption);
                    break;
                default:
                    break;
                }
            } else if (type == 4) {
                switch (view.getId()) {
                case R.id.gems_ll_cert:
                    mCertTypeList_tourmaline.remove(gemsOption);
                    break;
                case R.id.gems_ll_color:
                    mColorList_tourmaline.remove(gemsOption);
                    break;
                case R.id.gems_ll_deal:
                    mProcessList_tourmaline.remove(gemsOption);
                    break;
                case R.id.gems_ll_place:
                    mPlaceList_tourmaline.remove(gemsOption);
                    break;
                case R.id.gems_ll_shape:
                    mShapeList_tourmaline.remove(gemsOption);
                    break;
                default:
                    break;
                }
            }
        }
    }

    /**
     * 获取默认选择的值
     */
    private List<String> getDefualtValueList(int type, int options, List<String> valueList) {
        int shapeSize = 0;
        List<String> defaultValue = new ArrayList<String>();
        if (options == 6) {
            shapeSize = mOptionBean.options.gems.get(type).Shape.size();
            Map<String, String> nameMap = new HashMap<String, String>();
            for (int i = 0; i < shapeSize; i++) {
                nameMap.put(mOptionBean.options.gems.get(type).Shape.get(i).get(1),
                        mOptionBean.options.gems.get(type).Weight.get(i).get(0));
            }
            for (int i = 0; i < valueList.size(); i++) {
                defaultValue.clear();
                defaultValue.add(nameMap.get(valueList.get(i)));

            }
        }
        return defaultValue;
    }

    /**
     * 通过对应类型，获取选中项对应的值
     */
    public List<String> getOptionsList(int type, int options) {
        List<String> optionsList = new ArrayList<String>();
        // The file is parsed once here; later calls reuse mOptionBean, so the lookup tables
        // reflect the file as first read.
        if (mOptionBean == null)
            mOptionBean = getOptionBean();
        // options: 0 place, 1 color, 2 process, 5 cert type, 6 shape
        switch (type) {
        // For types 2, 3 and 4 the process category (2) returns an empty list.
        case 10: // all
            if (options == 6) {
                getShapeList(type, mShapeList, optionsList);
            } else if (options == 5) {
                getmCertTypeList(type, mCertTypeList, optionsList);
            }
            break;
        case 0: // ruby
            if (options == 6) {
                getShapeList(type, mShapeList_ruby, optionsList);
            } else if (options == 1) {
                getmColorList(type, mColorList_ruby, optionsList);
            } else if (options == 5) {
                getmCertTypeList(type, mCertTypeList_ruby, optionsList);
            } else if (options == 0) {
                getmPlaceList(type, mPlaceList_ruby, optionsList);
            } else if (options == 2) {
                getmProcessList(type, mProcessList_ruby, optionsList);
            }
            break;
        case 1: // sapphire
            if (options == 6) {
                getShapeList(type, mShapeList_sapphire, optionsList);
            } else if (options == 1) {
                getmColorList(type, mColorList_sapphire, optionsList);
            } else if (options == 5) {
                getmCertTypeList(type, mCertTypeList_sapphire, optionsList);
            } else if (options == 0) {
                getmPlaceList(type, mPlaceList_sapphire, optionsList);
            } else if (options == 2) {
                getmProcessList(type, mProcessList_sapphire, optionsList);
            }
            break;
        case 4: // tourmaline
            if (options == 6) {
                getShapeList(type, mShapeList_tourmaline, optionsList);
            } else if (options == 1) {
                getmColorList(type, mColorList_tourmaline, optionsList);
            } else if (options == 5) {
                getmCertTypeList(type, mCertTypeList_tourmaline, optionsList);
            } else if (options == 0) {
                getmPlaceList(type, mPlaceList_tourmaline, optionsList);
            }
            break;
        case 3: // tanzanite
            if (options == 6) {
                getShapeList(type, mShapeList_tanzanite, optionsList);
            } else if (options == 1) {
                getmColorList(type, mColorList_tanzanite, optionsList);
            } else if (options == 5) {
                getmCertTypeList(type, mCertTypeList_tanzanite, optionsList);
            } else if (options == 0) {
                getmPlaceList(type, mPlaceList_tanzanite, optionsList);
            }
            break;
        case 2: // emerald
            if (options == 6) {
                getShapeList(type, mShapeList_emerald, optionsList);
            } else if (options == 1) {
                getmColorList(type, mColorList_emerald, optionsList);
            } else if (options == 5) {
                getmCertTypeList(type, mCertTypeList_emerald, optionsList);
            } else if (options == 0) {
                getmPlaceList(type, mPlaceList_emerald, optionsList);
            }
            break;
        default:
            ;
        }
        return optionsList;
    }

    /**
     * 取某种宝石某一类选项的某一列
     */
    public String[] getGemsOptions(OptionsBean optionsBean, int type, int gemIndex, int options, int column) {
        String[] gemsOptions = null;
        int size;
        try {
            switch (options) {
            case 0:
                size = optionsBean.options.gems.get(gemIndex).Place.size();
                gemsOptions = new String[size];
                for (int i = 0; i < size; i++) {
                    gemsOptions[i] = optionsBean.options.gems.get(gemIndex).Place.get(i).get(column);
                }
                break;
            case 1:
                size = optionsBean.options.gems.get(gemIndex).Color.size();
                gemsOptions = new String[size];
                for (int i = 0; i < size; i++) {
                    gemsOptions[i] = optionsBean.options.gems.get(gemIndex).Color.get(i).get(column);
                }
                break;
            case 2:
                size = optionsBean.options.gems.get(gemIndex).Process.size();
                gemsOptions = new String[size];
                for (int i = 0; i < size; i++) {
                    gemsOptions[i] = optionsBean.options.gems.get(gemIndex).Process.get(i).get(column);
                }
                break;
            case 3:
                size = optionsBean.options.gems.get(gemIndex).Cut.size();
                gemsOptions = new String[size];
                for (int i = 0; i < size; i++) {
                    gemsOptions[i] = optionsBean.options.gems.get(gemIndex).Cut.get(i).get(column);
                }
                break;
            case 4:
                size = optionsBean.options.gems.get(gemIndex).CutMethod.size();
                gemsOptions = new String[size];
                for (int i = 0; i < size; i++) {
                    gemsOptions[i] = optionsBean.options.gems.get(gemIndex).CutMethod.get(i).get(column);
                }
                break;
            case 5:
                size = optionsBean.options.gems.get(gemIndex).CertType.size();
                gemsOptions = new String[size];
                for (int i = 0; i < size; i++) {
                    gemsOptions[i] = optionsBean.options.gems.get(gemIndex).CertType.get(i).get(column);
                }
                break;
            case 6:
                size = optionsBean.options.gems.get(gemIndex).Shape.size();
                gemsOptions = new String[size];
                for (int i = 0; i < size; i++) {
                    gemsOptions[i] = optionsBean.options.gems.get(gemIndex).Shape.get(i).get(column);
                }
                break;
            case 7:
                size = optionsBean.options.gems.get(gemIndex).Weight.size();
                gemsOptions = new String[size];
                for (int i = 0; i < size; i++) {
                    gemsOptions[i] = optionsBean.options.gems.get(gemIndex).Weight.get(i).get(column);
                }
                break;
            default:
                break;
            }
        } catch (Exception e) {
            LogUtils.e("getGemsOptions", e.toString());
        }
        return gemsOptions;
    }

    /**
     * Reads assets/options.json through the class loader as UTF-8 in 1024-char chunks, parses it
     * with org.json, then maps that text to OptionsBean with Gson, storing both results in fields.
     * Every call re-reads the file and replaces mOptionBean. On an IO or JSON error the previous
     * mOptionBean is returned, which is null on first use.
     */
    public OptionsBean getOptionBean() {
        StringBuffer jsonStr = new StringBuffer();
        InputStream is = this.getClass().getClassLoader().getResourceAsStream("assets/options.json");
        String line = "";
        char[] buffer = new char[1024];
        int len;
        try {
            java.io.Reader reader = new java.io.InputStreamReader(is, "utf-8");
            while ((len = reader.read(buffer)) != -1) {
                line = new String(buffer, 0, len);
                jsonStr.append(line);
            }
            is.close();
            // Parsing into a JSONObject first checks the text as JSON, so malformed content raises
            // the JSONException caught below before Gson sees it.
            mJsonObject = new JSONObject(jsonStr.toString());
            Gson gson = new Gson();
            mOptionBean = gson.fromJson(mJsonObject.toString(), OptionsBean.class);
        } catch (IOException e) {
            LogUtils.e(TAG, "" + e.getMessage());
        } catch (JSONException e) {
            LogUtils.e(TAG, "" + e.getMessage());
        }
        return mOptionBean;
    }

    /**
     * Builds a map from column 1 of the Shape rows to column 0, then replaces finalShapeList's
     * contents with the mapped value of each checked label, in order. A row [c, s] turns checked
     * label s into c. If two rows share a column-1 label, the later row's column 0 wins.
     */
    private void getShapeList(int type, List<String> shapeList, List<String> finalShapeList) {
        int shapeSize = 0;
        if (type == 10) {// 所有类型时取第一种宝石的选项
            type = 0;
        }
        shapeSize = mOptionBean.options.gems.get(type).Shape.size();
        Map<String, String> nameMap = new HashMap<String, String>();
        for (int i = 0; i < shapeSize; i++) {
            nameMap.put(mOptionBean.options.gems.get(type).Shape.get(i).get(1),
                    mOptionBean.options.gems.get(type).Shape.get(i).get(0));
        }
        finalShapeList.clear();
        for (int i = 0; i < shapeList.size(); i++) {
            finalShapeList.add(nameMap.get(shapeList.get(i)));
        }
    }

    /**
     * Same lookup as getShapeList over the Color rows, but with no type-10 fallback, so type must
     * be a valid gem index.
     */
    private void getmColorList(int type, List<String> shapeList, List<String> finalShapeList) {
        int colorSize = 0;
        colorSize = mOptionBean.options.gems.get(type).Color.size();
        Map<String, String> nameMap = new HashMap<String, String>();
        for (int i = 0; i < colorSize; i++) {
            nameMap.put(mOptionBean.options.gems.get(type).Color.get(i).get(1),
                    mOptionBean.options.gems.get(type).Color.get(i).get(0));
        }
        finalShapeList.clear();
        for (int i = 0; i < shapeList.size(); i++) {
            finalShapeList.add(nameMap.get(shapeList.get(i)));
        }
    }

    /**
     * Same column-1 to column-0 lookup over the Weight rows of gem type.
     */
    private void getWeightList(int type, List<String> shapeList, List<String> finalShapeList) {
        int colorSize = 0;
        colorSize = mOptionBean.options.gems.get(type).Weight.size();
        Map<String, String> nameMap = new HashMap<String, String>();
        for (int i = 0; i < colorSize; i++) {
            nameMap.put(mOptionBean.options.gems.get(type).Weight.get(i).get(1),
                    mOptionBean.options.gems.get(type).Weight.get(i).get(0));
        }
        finalShapeList.clear();
        for (int i = 0; i < shapeList.size(); i++) {
            finalShapeList.add(nameMap.get(shapeList.get(i)));
        }
    }

    /**
     * Same lookup over the CertType rows; like getShapeList, it reads gem 0 when type is 10.
     */
    private void getmCertTypeList(int type, List<String> shapeList, List<String> finalShapeList) {
        int shapeSize = 0;
        if (type == 10) {
            type = 0;
        }
        shapeSize = mOptionBean.options.gems.get(type).CertType.size();
        Map<String, String> nameMap = new HashMap<String, String>();
        for (int i = 0; i < shapeSize; i++) {
            nameMap.put(mOptionBean.options.gems.get(type).CertType.get(i).get(1),
                    mOptionBean.options.gems.get(type).CertType.get(i).get(0));
        }
        finalShapeList.clear();
        for (int i = 0; i < shapeList.size(); i++) {
            finalShapeList.add(nameMap.get(shapeList.get(i)));
        }
    }

    /**
     * Same lookup over the Place rows; type must be a valid gem index.
     */
    private void getmPlaceList(int type, List<String> shapeList, List<String> finalShapeList) {
        int shapeSize = 0;
        shapeSize = mOptionBean.options.gems.get(type).Place.size();
        Map<String, String> nameMap = new HashMap<String, String>();
        for (int i = 0; i < shapeSize; i++) {
            nameMap.put(mOptionBean.options.gems.get(type).Place.get(i).get(1),
                    mOptionBean.options.gems.get(type).Place.get(i).get(0));
        }
        finalShapeList.clear();
        for (int i = 0; i < shapeList.size(); i++) {
            finalShapeList.add(nameMap.get(shapeList.get(i)));
        }
    }

    /**
     * Same lookup over the Process rows; type must be a valid gem index.
     */
    private void getmProcessList(int type, List<String> shapeList, List<String> finalShapeList) {
        int shapeSize = 0;
        shapeSize = mOptionBean.options.gems.get(type).Process.size();
        Map<String, String> nameMap = new HashMap<String, String>();
        for (int i = 0; i < shapeSize; i++) {
            nameMap.put(mOptionBean.options.gems.get(type).Process.get(i).get(1),
                    mOptionBean.options.gems.get(type).Process.get(i).get(0));
        }
        finalShapeList.clear();
        for (int i = 0; i < shapeList.size(); i++) {
            finalShapeList.add(nameMap.get(shapeList.get(i)));
        }
    }

    /**
     * Same lookup over the Oiliness rows of gem type.
     */
    private void getOilinessList(int type, List<String> shapeList, List<String> finalShapeList) {
        int shapeSize = 0;
        shapeSize = mOptionBean.options.gems.get(type).Oiliness.size();
        Map<String, String> nameMap = new HashMap<String, String>();
        for (int i = 0; i < shapeSize; i++) {
            nameMap.put(mOptionBean.options.gems.get(type).Oiliness.get(i).get(1),
                    mOptionBean.options.gems.get(type).Oiliness.get(i).get(0));
        }
        finalShapeList.clear();
        for (int i = 0; i < shapeList.size(); i++) {
            finalShapeList.add(nameMap.get(shapeList.get(i)));
        }
    }

    /**
     * Unchecks the weight boxes with the flag set, so the listeners leave the min/max fields as
     * they are, then empties the weight list for the type. The flag is reset afterwards so later
     * clicks update them again.
     */
    public void clearWeightSelected(int type, LinearLayout view) {
        isClearWeightSelected = true;
        // checkBox runs the listeners synchronously, so the flag is still true when each of them
        // checks it.
        checkBox(view);
        isClearWeightSelected = false;
        List<Double> weightList = weightListFor(type);
        if (weightList != null) {
            weightList.clear();
        }
    }

    /**
     * Maps the shared type code to its weight list; any other code returns null, which every
     * caller checks for.
     */
    private List<Double> weightListFor(int type) {
        switch (type) {
        case 0: // ruby
            return mWeightList_ruby;
        case 1: // sapphire
            return mWeightList_sapphire;
        case 2: // emerald
            return mWeightList_emerald;
        case 3: // tanzanite
            return mWeightList_tanzanite;
        case 4: // tourmaline
            return mWeightList_tourmaline;
        case 10: // all
            return mWeightList;
        default:
            return null;
        }
    }

    /**
     * Unchecks the boxes of every layout, then empties every list of the given type, weights
     * included. The flag is not set here, so each shape or text box's listener first removes its
     * label, and each weight box removes its bounds and rewrites its fields. The clearList pass
     * then empties whatever is left. Unknown types only uncheck boxes.
     */
    public void clearAllSelected(int type, LinearLayout[] layouts) {
        for (LinearLayout layout : layouts) {
            checkBox(layout);
        }
        // Type 10 has only shape, weight and cert-type lists; each gem type groups all six of its
        // lists.
        List[] allList = { mShapeList, mWeightList, mCertTypeList };
        List[] rubyList = { mShapeList_ruby, mColorList_ruby, mWeightList_ruby, mCertTypeList_ruby, mPlaceList_ruby,
                mProcessList_ruby };
        List[] sapphireList = { mShapeList_sapphire, mColorList_sapphire, mWeightList_sapphire, mCertTypeList_sapphire,
                mPlaceList_sapphire, mProcessList_sapphire };
        List[] emeraldList = { mShapeList_emerald, mColorList_emerald, mWeightList_emerald, mCertTypeList_emerald,
                mPlaceList_emerald, mProcessList_emerald };
        List[] tanzaniteList = { mShapeList_tanzanite, mColorList_tanzanite, mWeightList_tanzanite,
                mCertTypeList_tanzanite, mPlaceList_tanzanite, mProcessList_tanzanite };
        List[] tourmalineList = { mShapeList_tourmaline, mColorList_tourmaline, mWeightList_tourmaline,
                mCertTypeList_tourmaline, mPlaceList_tourmaline, mProcessList_tourmaline };
        switch (type) {
        case 10:
            clearList(allList);
            break;
        case 1:
            clearList(sapphireList);
            break;
        case 0:
            clearList(rubyList);
            break;
        case 2:
            clearList(emeraldList);
            break;
        case 4:
            clearList(tourmalineList);
            break;
        case 3:
            clearList(tanzaniteList);
            break;
        default:
            ;
        }
    }

    /**
     * Raw List arrays let one loop empty both the Double and the String lists.
     */
    private void clearList(List[] lists) {
        for (List list : lists) {
            list.clear();
        }
    }
}
