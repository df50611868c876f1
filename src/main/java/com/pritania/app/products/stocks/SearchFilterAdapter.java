/*
 * Shows the choices for one search filter as a grid, with a header row, one row per option and a
 * footer row, and tracks which options are picked. Position 0 is the header, which offers max or
 * min weight and is shown only for "Weight". Positions 1 to mData.size() are options, drawn as
 * shape tiles for "Shape" and as plain checkboxes otherwise. The last position is a select-all
 * footer, hidden for "shot", "Cut" and "Weight". Binding pre-checks options found in the
 * constructor's list and records each row's checkbox by data index, so selectedAll, removeAll,
 * singleCheck and changeWeightOptions can reach rows by index. Each change updates
 * mSearchOptionList and passes it to the listener's startSearch.
 */
package com.pritania.app.products.stocks;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.helper.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "SearchFilterAdapter";
    private static final int ITEM_HEADER = 0;
    private static final int ITEM_CONTENT = 1;
    private static final int ITEM_FOOT = 2;
    /**
     * The header and footer each add one row to getItemCount.
     */
    private int mFoot = 1;
    private int mHeader = 1;
    private Context mContext;
    private List<StocksSearchUtil.SearchFilterBean> mData;
    /**
     * Checkboxes recorded while binding, at the index of their data item. Shape tiles and the
     * other options use separate lists.
     */
    private List<CheckBox> mCheckBoxShapeList = new ArrayList<>();
    private List<CheckBox> mCheckBoxOtherList = new ArrayList<>();
    /**
     * The picked options, sent to startSearch after each change.
     */
    private List<StocksSearchUtil.SearchFilterBean> mSearchOptionList = new ArrayList<>();
    /**
     * Checked state of the clicked single-select row, saved before singleCheck changes it.
     */
    private boolean mCurrentStaust;
    private LayoutInflater mLayoutInflater;
    private String mOption;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Chooses Default over Default_Min as the weight label, and is passed to every search.
     */
    private boolean mIsMaxWeight = true;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    /**
     * optionList holds values picked earlier. While binding, they are compared with each item's
     * Default, or with EN for "Weight". A null list means nothing starts checked.
     */
    public SearchFilterAdapter(Context context, List<StocksSearchUtil.SearchFilterBean> data, String option, List<String> optionList, boolean isMaxWeight) {
        mContext = context;
        mData = data;
        mOption = option;
        mIsMaxWeight = isMaxWeight;
        mLayoutInflater = LayoutInflater.from(context);
        if (optionList != null) {
            mSelectedOptionsList = optionList;
        } else {
            mSelectedOptionsList = new ArrayList<>();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_CONTENT) {
            View inflate = mLayoutInflater.inflate(R.layout.stocks_filter_item, parent, false);
            return new ViewHolder(inflate);
        }
        if (viewType == ITEM_FOOT) {
            View inflate = mLayoutInflater.inflate(R.layout.rv_footer_stocks_search_filter, parent, false);
            return new FooterViewHolder(inflate);
        }
        if (viewType == ITEM_HEADER) {
            View inflate = mLayoutInflater.inflate(R.layout.rv_header_stocks_search_filter, parent, false);
            return new HeaderViewHolder(inflate);
        }

        // Only the three types from getItemViewType occur, so this return is not reached.
        return null;

    }

    /**
     * Field initialisers run before the constructor body, so the constructor's assignment wins
     * even though this line comes later.
     */
    private List<String> mSelectedOptionsList = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rvholder, int rvposition) {

        if (rvholder instanceof HeaderViewHolder) {
            // Shrinking the header to 20 by 1 pixels and hiding it removes it for every option but
            // "Weight". The cast needs the list to use a GridLayoutManager.
            if (!mOption.equals("Weight")) {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) ((HeaderViewHolder) rvholder).mLl_header.getLayoutParams();
                layoutParams.width = 20;
                layoutParams.height = 1;
                ((HeaderViewHolder) rvholder).mLl_header.setVisibility(View.GONE);
            }
            // The radio button is set before its listener is attached, so the first bind starts no
            // search. Picking max or min stores the choice, relabels the weight boxes and searches
            // again. A listener must be set, since it is called without a null check.
            if (mIsMaxWeight) {
                ((HeaderViewHolder) rvholder).mRb_maxWeight.setChecked(true);
            } else {
                ((HeaderViewHolder) rvholder).mRb_minWeight.setChecked(true);
            }
            ((HeaderViewHolder) rvholder).mRg_header.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    switch (i) {
                        case R.id.header_stocks_filter_rb_max:
                            mIsMaxWeight = true;
                            changeWeightOptions(mIsMaxWeight);
                            mOnItemClickListener.startSearch(mOption, mSearchOptionList, mIsMaxWeight);
                            break;
                        case R.id.header_stocks_filter_rb_min:
                            mIsMaxWeight = false;
                            changeWeightOptions(mIsMaxWeight);
                            mOnItemClickListener.startSearch(mOption, mSearchOptionList, mIsMaxWeight);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        if (rvholder instanceof FooterViewHolder) {
            // Single-select and weight filters get no select-all row. Elsewhere, the footer box
            // checks or clears every recorded row.
            if (mOption.equals("shot") || mOption.equals("Cut") || mOption.equals("Weight")) {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) ((FooterViewHolder) rvholder).mLl_operate.getLayoutParams();
                layoutParams.width = 20;
                layoutParams.height = 1;
                ((FooterViewHolder) rvholder).mLl_operate.setVisibility(View.GONE);
            }
            ((FooterViewHolder) rvholder).mCb_operate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectedAll();
                    } else {
                        removeAll();
                    }
                }
            });
        }
        if (rvholder instanceof ViewHolder) {
            // The data index is one less than the adapter position because of the header, so
            // position 3 shows mData.get(2).
            int position = rvposition - 1;
            //数据类型为形状
            if (mOption.equals("Shape")) {
                ViewHolder holder = (ViewHolder) rvholder;
                holder.cb_name.setVisibility(View.GONE);
                holder.rl_shape.setVisibility(View.VISIBLE);
                // The position indexes both drawable arrays, which hold 13 entries each, so Shape
                // data must fit within them.
                holder.iv_shape.setImageResource(mShape_unselected[position]);
                holder.rl_shape.setBackgroundResource(R.drawable.bg_stocks_cb_item_unchecked);
                holder.tv_shape.setText(mData.get(position).CN);
                final CheckBox cb_shape = holder.cb_shape;
                // Each earlier pick equal to this item's Default checks the tile, gives it the
                // selected look and adds the item to the picks.
                for (int i = 0; i < mSelectedOptionsList.size(); i++) {
                    if (mSelectedOptionsList.get(i).equals(mData.get(position).Default)) {
                        mSearchOptionList.add(mData.get(position));
                        cb_shape.setChecked(true);
                        holder.iv_shape.setImageResource(mShape_selected[position]);
                        holder.rl_shape.setBackgroundResource(R.drawable.bg_stocks_cb_item_checked);
                        holder.tv_shape.setTextColor(Color.parseColor("#ffffff"));
                    }
                }
                // A row bound again replaces its box, so the list stays indexed like mData.
                if (position < mCheckBoxShapeList.size()) {
                    mCheckBoxShapeList.set(position, cb_shape);
                } else {
                    mCheckBoxShapeList.add(cb_shape);
                }

                // This restyles the tile whenever its box changes, including when selectedAll,
                // removeAll or singleCheck change it in code.
                holder.cb_shape.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            ((ViewHolder) rvholder).iv_shape.setImageResource(mShape_selected[position]);
                            ((ViewHolder) rvholder).rl_shape.setBackgroundResource(R.drawable.bg_stocks_cb_item_checked);
                            ((ViewHolder) rvholder).tv_shape.setTextColor(Color.parseColor("#ffffff"));
                        } else {
                            ((ViewHolder) rvholder).iv_shape.setImageResource(mShape_unselected[position]);
                            ((ViewHolder) rvholder).rl_shape.setBackgroundResource(R.drawable.bg_stocks_cb_item_unchecked);
                            ((ViewHolder) rvholder).tv_shape.setTextColor(Color.parseColor("#000000"));
                        }
                    }
                });
                // A click runs after the box has toggled, so isChecked gives the new state.
                holder.cb_shape.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (((ViewHolder) rvholder).cb_shape.isChecked()) {
                            mSearchOptionList.add(mData.get(position));
                        } else {
                            mSearchOptionList.remove(mData.get(position));
                        }
                        mOnItemClickListener.startSearch(mOption, mSearchOptionList, mIsMaxWeight);
                    }
                });
            } else {
                ViewHolder holder = (ViewHolder) rvholder;
                CheckBox cb_name = holder.cb_name;
                if (mOption.equals("Weight")) {
                    for (int i = 0; i < mSelectedOptionsList.size(); i++) {
                        if (mSelectedOptionsList.get(i).equals(mData.get(position).EN)) {
                            mSearchOptionList.add(mData.get(position));
                            cb_name.setChecked(true);
                        }
                    }

                } else {
                    for (int i = 0; i < mSelectedOptionsList.size(); i++) {
                        if (mSelectedOptionsList.get(i).equals(mData.get(position).Default)) {
                            mSearchOptionList.add(mData.get(position));
                            cb_name.setChecked(true);
                        }
                    }
                }
                // A row bound again replaces its box, so the list stays indexed like mData.
                if (position < mCheckBoxOtherList.size()) {
                    mCheckBoxOtherList.set(position, cb_name);
                } else {
                    mCheckBoxOtherList.add(cb_name);
                }
                // Once every option row has been bound, the weight labels are set to match
                // mIsMaxWeight.
                if (mCheckBoxOtherList.size() == mData.size()) {
                    changeWeightOptions(mIsMaxWeight);
                }

                holder.cb_name.setVisibility(View.VISIBLE);
                holder.rl_shape.setVisibility(View.GONE);
                String name = mData.get(position).CN;
                holder.cb_name.setText(name);

                holder.cb_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //条目点击事件存在时才有效
                        if (mOnItemClickListener != null) {
                            if (((ViewHolder) rvholder).cb_name.isChecked()) {
                                mSearchOptionList.add(mData.get(position));
                            } else {
                                mSearchOptionList.remove(mData.get(position));
                            }
                            //数据类型为shot或Cut时只能单选
                            if (mOption.equals("shot") || mOption.equals("Cut")) {
                                //赋值当前状态
                                mCurrentStaust = ((ViewHolder) rvholder).cb_name.isChecked();
                                //调用单选方法
                                singleCheck(position);
                                // singleCheck has left only this box checked and sent a search
                                // with an empty list. The picks now become just this item. If the
                                // click had unchecked the box, singleCheck checked it again, so it
                                // is unchecked below and the picks are emptied. For example,
                                // unchecking the picked item B ends with nothing checked and two
                                // empty searches, while checking C leaves only C checked and ends
                                // with a search for [C].
                                if (((ViewHolder) rvholder).cb_name.isChecked()) {
                                    mSearchOptionList.clear();
                                    mSearchOptionList.add(mData.get(position));
                                } else {
                                    mSearchOptionList.clear();
                                }
                                if (!mCurrentStaust) {
                                    ((ViewHolder) rvholder).cb_name.setChecked(false);
                                    mSearchOptionList.clear();
                                }
                            }
                            mOnItemClickListener.startSearch(mOption, mSearchOptionList, mIsMaxWeight);
                        }
                    }
                });
            }
        }
    }

    /**
     * Weight boxes show Default when max weight is chosen and Default_Min otherwise. Box i takes
     * item i's label, which relies on the box list being indexed like mData. Other options are
     * left as they are.
     */
    private void changeWeightOptions(boolean isMaxWeight) {
        LogUtils.e(TAG, "个数：");
        if (mOption.equals("Weight")) {
            for (int i = 0; i < mCheckBoxOtherList.size(); i++) {
                if (isMaxWeight) {
                    mCheckBoxOtherList.get(i).setText(mData.get(i).Default);
                } else {
                    mCheckBoxOtherList.get(i).setText(mData.get(i).Default_Min);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size() + mFoot + mHeader;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test comes first and assumes one header row. With 3 options there are 5 rows:
        // 0 is the header, 1 to 3 are options and 4 is the footer. With no options, row 0 is the
        // header and row 1 the footer.
        if (mFoot != 0 && position >= (mData.size() + 1)) {
            return ITEM_FOOT;
        } else if (mHeader != 0 && position < mHeader) {
            return ITEM_HEADER;
        } else {
            return ITEM_CONTENT;
        }
    }

    /**
     * Takes a new option list and rebinds every row. Recorded checkboxes are replaced index by
     * index as rows are bound again.
     */
    public void setData(List data) {
        mData = data;
        notifyDataSetChanged();
        LogUtils.e(TAG, "移除后个数：");
    }

    /**
     * One layout holds both a plain checkbox and a shape tile, and binding shows one and hides the
     * other.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox cb_name;
        CheckBox cb_shape;
        LinearLayout ll_item;
        RelativeLayout rl_shape;
        ImageView iv_shape;
        TextView tv_shape;

        public ViewHolder(View itemView) {
            super(itemView);
            cb_name = (CheckBox) itemView.findViewById(R.id.pop_stocks_filter_cb);
            cb_shape = (CheckBox) itemView.findViewById(R.id.pop_stocks_filter_cb_shape);
            ll_item = (LinearLayout) itemView.findViewById(R.id.pop_stocks_filter_ll);
            rl_shape = (RelativeLayout) itemView.findViewById(R.id.pop_stocks_filter_rl_shape);
            iv_shape = (ImageView) itemView.findViewById(R.id.pop_stocks_filter_iv_shape);
            tv_shape = (TextView) itemView.findViewById(R.id.pop_stocks_filter_tv_shape);
        }
    }

    /**
     * Tile images for shapes, indexed by data position; mShape_selected below must keep the same
     * order and length.
     */
    public static int[] mShape_unselected = {
            R.drawable.yuanxing1,
            R.drawable.changzumulv1,
            R.drawable.xinxing1,
            R.drawable.fangzumulv1,
            R.drawable.shuidi1,
            R.drawable.changleidien,
            R.drawable.gongzhufang1,
            R.drawable.fangleidien1,
            R.drawable.dianxing1,
            R.drawable.sanjiao1,
            R.drawable.tuoyuan1,
            R.drawable.qita1,
            R.drawable.mayan1
    };
    public static int[] mShape_selected = {
            R.drawable.yuanxing2,
            R.drawable.changzumulv2,
            R.drawable.xinxing2,
            R.drawable.fangzumulv2,
            R.drawable.shuidi2,
            R.drawable.changleidien2,
            R.drawable.gongzhufang2,
            R.drawable.fangleidien2,
            R.drawable.dianxing2,
            R.drawable.sanjiao2,
            R.drawable.tuoyuan2,
            R.drawable.qita2,
            R.drawable.mayan2
    };

    /**
     * setChecked does not fire the click listeners, so checking every box starts no per-row
     * search. The picks become all of mData in order, and one search is sent.
     */
    public void selectedAll() {
        //数据类型为形状
        if (mOption.equals("Shape")) {
            for (int i = 0; i < mCheckBoxShapeList.size(); i++) {
                mCheckBoxShapeList.get(i).setChecked(true);
            }
        } else {
            for (int i = 0; i < mCheckBoxOtherList.size(); i++) {
                mCheckBoxOtherList.get(i).setChecked(true);
            }
        }
        mSearchOptionList.clear();

        for (int i = 0; i < mData.size(); i++) {
            mSearchOptionList.add(mData.get(i));
        }
        mOnItemClickListener.startSearch(mOption, mSearchOptionList, mIsMaxWeight);
    }

    /**
     * Unchecks every recorded box of the current kind and sends one search with no picks.
     */
    public void removeAll() {
        //数据类型为形状
        if (mOption.equals("Shape")) {
            for (int i = 0; i < mCheckBoxShapeList.size(); i++) {
                mCheckBoxShapeList.get(i).setChecked(false);
            }
        } else {
            for (int i = 0; i < mCheckBoxOtherList.size(); i++) {
                mCheckBoxOtherList.get(i).setChecked(false);
            }
        }
        mSearchOptionList.clear();
        mOnItemClickListener.startSearch(mOption, mSearchOptionList, mIsMaxWeight);
    }

    /**
     * Unchecks every recorded box of the current kind, checks the one at data index position and
     * sends a search with an empty list; the caller then sets the real picks. position must be
     * below the number of recorded boxes.
     */
    public void singleCheck(int position) {

        //数据类型为形状
        if (mOption.equals("Shape")) {
            for (int i = 0; i < mCheckBoxShapeList.size(); i++) {
                mCheckBoxShapeList.get(i).setChecked(false);
            }
            mCheckBoxShapeList.get(position).setChecked(true);
        } else {
            for (int i = 0; i < mCheckBoxOtherList.size(); i++) {
                mCheckBoxOtherList.get(i).setChecked(false);
            }
            mCheckBoxOtherList.get(position).setChecked(true);
        }
        mSearchOptionList.clear();
        mOnItemClickListener.startSearch(mOption, mSearchOptionList, mIsMaxWeight);
    }


    /**
     * Returns only the shape tiles' boxes.
     */
    public List<CheckBox> getList() {
        return mCheckBoxShapeList;
    }

    public interface OnItemClickListener {
        void startSearch(String option, List<StocksSearchUtil.SearchFilterBean> list, boolean isMaxWeight);

        void onItemClick(String option, List list);

    }

    /**
     * Holds the footer's select-all box and its container, which is hidden for some options.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        CheckBox mCb_operate;
        LinearLayout mLl_operate;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mCb_operate = (CheckBox) itemView.findViewById(R.id.footer_stocks_filter_cb);
            mLl_operate = (LinearLayout) itemView.findViewById(R.id.footer_stocks_filter_ll);
        }
    }

    /**
     * Holds the header's max and min weight radio buttons and their container, which is hidden
     * unless the option is "Weight".
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mLl_header;
        RadioGroup mRg_header;
        RadioButton mRb_minWeight;
        RadioButton mRb_maxWeight;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mLl_header = (LinearLayout) itemView.findViewById(R.id.header_stocks_filter_ll);
            mRg_header = (RadioGroup) itemView.findViewById(R.id.header_stocks_filter_rg);
            mRb_minWeight = (RadioButton) itemView.findViewById(R.id.header_stocks_filter_rb_min);
            mRb_maxWeight = (RadioButton) itemView.findViewById(R.id.header_stocks_filter_rb_max);
        }
    }

}
