/*
 * Adapter for a grid RecyclerView that shows filter options as checkboxes, with one header row
 * before the options and one footer row after them. Each content row is checked when its bean's
 * Default value appears among the selected option strings, and those beans are kept in
 * mSearchOptionList. The header's max/min radio group is visible only when the option is "Weight",
 * and the footer is hidden for "shot", "Cut" and "Weight". Binding also collects every content
 * checkbox it sees into mCheckBoxOtherList.
 */
package com.pritania.app.products.stocks;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.helper.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterWeightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Content rows map to this list shifted by one, since adapter position 0 is the header.
     */
    private List<StocksSearchUtil.SearchFilterBean> mData;
    private Context mContext;
    private String mOption;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int ITEM_HEADER = 0, ITEM_CONTENT = 1, ITEM_FOOT = 2;
    private List<String> mSelectedOptionsList;
    /**
     * Number of footer and header rows, each 1; a value of 0 removes that row from getItemCount
     * and from the type checks.
     */
    private int mFoot = 1, mHeader = 1;
    /**
     * Each distinct content CheckBox bound so far; recycled holders reuse their CheckBox, so the
     * contains check keeps it listed once.
     */
    private List<CheckBox> mCheckBoxOtherList = new ArrayList<>();
    /**
     * True after the header's max button is chosen, false after min.
     */
    private boolean mIsMaxWeight;
    /**
     * Beans whose Default matched a selected option during binding, each added once.
     */
    private List<StocksSearchUtil.SearchFilterBean> mSearchOptionList = new ArrayList<>();

    /**
     * A null selection list becomes an empty list, so binding can loop over it without a null
     * check; a non-null list is stored as the same reference. The option must be non-null, because
     * binding calls equals on it.
     */
    public SearchFilterWeightAdapter(Context context, List<StocksSearchUtil.SearchFilterBean> data, String option, List<String> selectedOptionsList) {
        this.mContext = context;
        this.mData = data;
        this.mOption = option;
        this.mLayoutInflater = LayoutInflater.from(context);
        if (selectedOptionsList != null) {
            this.mSelectedOptionsList = selectedOptionsList;
        } else {
            this.mSelectedOptionsList = new ArrayList<>();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_CONTENT) {
            View view = mLayoutInflater.inflate(R.layout.stocks_filter_item, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        } else if (viewType == ITEM_FOOT) {
            View footView = mLayoutInflater.inflate(R.layout.rv_footer_stocks_search_filter, parent, false);
            FooterViewHolder footerViewHolder = new FooterViewHolder(footView);
            return footerViewHolder;
        } else if (viewType == ITEM_HEADER) {
            View headerView = mLayoutInflater.inflate(R.layout.rv_header_stocks_search_filter, parent, false);
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(headerView);
            return headerViewHolder;
        }
        // Not reached for the codes getItemViewType produces.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //设置header的view是否显示
        if (holder instanceof HeaderViewHolder) {
            // Hides the header for every option except "Weight".
            if (!mOption.equals("Weight")) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) headerViewHolder.mLl_header.getLayoutParams();
                // Shrinks the cell to 20 by 1 pixels besides hiding it; the cast only holds if
                // mLl_header is the item's root view, which carries the grid's layout params.
                lp.width = 20;
                lp.height = 1;
                headerViewHolder.mLl_header.setVisibility(View.GONE);
            }
            ((HeaderViewHolder) holder).mRg_header.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.header_stocks_filter_rb_max:
                            mIsMaxWeight = true;
                            changeWeightOptions(mIsMaxWeight);
                            break;
                        case R.id.header_stocks_filter_rb_min:
                            mIsMaxWeight = false;
                            changeWeightOptions(mIsMaxWeight);
                            break;
                    }
                }
            });
        }
        //设置footer的view是否显示
        if (holder instanceof FooterViewHolder) {
            // Footer is hidden for these three options and shown for any other.
            if (mOption.equals("shot") || mOption.equals("Cut") || mOption.equals("Weight")) {
                FooterViewHolder footViewHolder = (FooterViewHolder) holder;
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) footViewHolder.mLl_operate.getLayoutParams();
                lp.width = 20;
                lp.height = 1;
                footViewHolder.mLl_operate.setVisibility(View.GONE);
            }
        }
        if (holder instanceof ViewHolder) {
            // Removes the header offset: adapter position 1 reads mData index 0.
            int pos = position - 1;
            ViewHolder viewHolder = (ViewHolder) holder;
            CheckBox cb = viewHolder.cb_name;
            // Cleared first, because a recycled holder keeps the checked state of the row it
            // showed before.
            cb.setChecked(false);
            for (int i = 0; i < mSelectedOptionsList.size(); i++) {
                if (mSelectedOptionsList.get(i).equals(mData.get(pos).Default)) {
                    // Several equal selected strings can match the same bean; the contains check
                    // keeps it in the list once.
                    if (!mSearchOptionList.contains(mData.get(pos))) {
                        mSearchOptionList.add(mData.get(pos));
                    }
                    cb.setChecked(true);
                }
            }
            if (!mCheckBoxOtherList.contains(cb)) {
                mCheckBoxOtherList.add(cb);
            }
            // The item layout holds both a name checkbox and a shape block; this adapter shows
            // only the name checkbox.
            viewHolder.cb_name.setVisibility(View.VISIBLE);
            viewHolder.rl_shape.setVisibility(View.GONE);
            viewHolder.cb_name.setText(mData.get(pos).CN);
        }
    }

    private void changeWeightOptions(boolean mIsMaxWeight) {
        LogUtils.e("sss", "个数：");
    }

    @Override
    public int getItemCount() {
        // With 5 beans: 5 + 1 + 1 = 7 rows, at positions 0 to 6.
        return mData.size() + mFoot + mHeader;
    }

    @Override
    public int getItemViewType(int position) {
        // Footer is tested first, at position size + 1 or later, which assumes exactly one header.
        // With 5 beans, position 6 is the footer, 0 is the header and 1 to 5 are content. With no
        // beans, position 0 is the header and 1 is the footer.
        if (mFoot != 0 && position >= (mData.size() + 1)) {
            return ITEM_FOOT;
        } else if (mHeader != 0 && position < mHeader) {
            return ITEM_HEADER;
        } else {
            return ITEM_CONTENT;
        }
    }

    /**
     * Swaps the list reference and redraws every row.
     */
    public void setData(List data) {
        this.mData = data;
        notifyDataSetChanged();
        LogUtils.e("sss", "移除后个数：");
    }

    /**
     * Callbacks for the host, each taking the option string and a list of chosen items.
     */
    public interface OnItemClickListener {
        void onItemClick(String option, List checkedList);

        void startSearch(String mOption, List<StocksSearchUtil.SearchFilterBean> mSearchOptionList) ;
    }

    /**
     * Holds the views of one content row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cb_name, cb_shape;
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
     * The footer's container, mLl_operate, is what gets hidden for some options.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLl_operate;
        CheckBox mCb_operate;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mCb_operate = (CheckBox) itemView.findViewById(R.id.footer_stocks_filter_cb);
            mLl_operate = (LinearLayout) itemView.findViewById(R.id.footer_stocks_filter_ll);
        }
    }

    /**
     * Holds the header container and the max/min radio group.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLl_header;
        RadioGroup mRg_header;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mLl_header = (LinearLayout) itemView.findViewById(R.id.header_stocks_filter_ll);
            mRg_header = (RadioGroup) itemView.findViewById(R.id.header_stocks_filter_rg);
        }
    }
}
