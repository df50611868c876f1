/*
 * Lists two groups of SpecialItemCheck topics under two title rows and tracks which items the user
 * selects. Position 0 is the first title, and positions 1 to items1.size() hold items1. Position
 * items1.size()+1 is the second title, and the remaining positions hold items2. Tapping an item
 * toggles its selected state and adds it to or removes it from a map keyed by PushTag. Callers
 * read that map with getSelectItems and empty it with clearMaps.
 */
package com.pritania.app.myorder.special.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.myorder.bean.SpecialItemCheck;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckChioseItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context                       mContext;

    /**
     * Both lists must be non-null for any row to show; if either is null the count is zero.
     */
    private final List<SpecialItemCheck> mItems1, mItems2;
    /**
     * Keyed by PushTag, so two items sharing a tag count as one selection.
     */
    private Map<String, SpecialItemCheck> selectedmaps = new HashMap<>();
    private static final int             TYPE_ITEM    = 1;
    private static final int             TYPE_TITLE   = 0;

    public CheckChioseItemAdapter(Context base, List<SpecialItemCheck> items1, List<SpecialItemCheck> items2) {

        super();
        mContext = base;
        mItems1 = items1;
        mItems2 = items2;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_specialcheck, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        mViewHolder mholder = (mViewHolder) holder;
        int type = getItemViewType(position);
        switch (type)
        {
            case TYPE_ITEM: {
                // With 3 items in items1, position 2 maps to items1[1], position 4 is the second
                // title, and position 5 maps to items2[0] (5 - 3 - 2).
                if (position < mItems1.size() + 1) {
                    mholder.mPname.setText(mItems1.get(position - 1).topic);
                } else {
                    mholder.mPname.setText(mItems2.get(position - mItems1.size() - 2).topic);
                }
                SpecialItemCheck item = position < mItems1.size() + 1 ? mItems1.get(position - 1) : mItems2.get(position - mItems1.size() - 2);
                // The selected look is restored from the map on each bind, so recycled rows match
                // the current selection.
                mholder.mPname.setSelected(selectedmaps.containsKey(item.PushTag));
                mholder.mPname.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {

                        // The view's own selected state decides whether this tap adds or removes
                        // the item.
                        if (v.isSelected())
                        {
                            v.setSelected(false);
                            if (position < mItems1.size() + 1) {
                                selectedmaps.remove(mItems1.get(position - 1).PushTag);
                            } else {
                                selectedmaps.remove(mItems2.get(position - mItems1.size() - 2).PushTag);
                            }
                        } else
                        {
                            v.setSelected(true);
                            if (position < mItems1.size() + 1) {
                                selectedmaps.put(mItems1.get(position - 1).PushTag, mItems1.get(position-1));
                            } else {
                                selectedmaps.put(mItems2.get(position - mItems1.size() - 2).PushTag, mItems2.get(position-mItems1.size()-2));
                            }
                        }
                    }
                });
                break;
            }
            case TYPE_TITLE: {
                // The first title position gets one group label and the second title position the
                // other.
                if (position == 0) {
                    mholder.mPname.setText("资讯类");
                } else {
                    mholder.mPname.setText("产品类");
                }
                // Title rows are centered vertically and given a fixed background color.
                mholder.mPname.setGravity(Gravity.CENTER_VERTICAL);
                mholder.mPname.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            }
        }
    }

    @Override
    public int getItemCount() {

        // Adds 2 for the two title rows: 3 and 2 items give 7 positions.
        if (mItems1 == null || mItems2 == null)
            return 0;
        else
            return mItems1.size() + mItems2.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {

        // Exactly these two positions are titles, matching the index arithmetic in
        // onBindViewHolder.
        if (position == 0 || position == mItems1.size() + 1) return TYPE_TITLE;
        else return TYPE_ITEM;
    }

    static class mViewHolder extends RecyclerView.ViewHolder {

        TextView mPname;

        public mViewHolder(View itemView) {

            super(itemView);
            mPname = (TextView) itemView.findViewById(R.id.itemcontent);
        }
    }

    public void clearMaps(){
        // Only the map is cleared; rows show the change when they are next bound.
        selectedmaps.clear();
    }

    public Map<String, SpecialItemCheck> getSelectItems() {
        // Returns the live map, so later taps and clearMaps change what the caller holds.
        return selectedmaps;
    }
}
