/*
 * Shows a list of topics as toggleable text rows and records the chosen ones in a map keyed by
 * each item's PushTag. Tapping a row flips its selected state and adds or removes that item;
 * callers read the choice through getSelectItems and reset it with clearMaps.
 */
package com.pritania.app.myorder.special.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.myorder.bean.SpecialItemCheck;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MagerChioseItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<SpecialItemCheck> mItems;
    /**
     * Holds at most one item per PushTag: selecting a second item with the same tag replaces the
     * first in the map, though the first row stays highlighted until it is rebound.
     */
    private Map<String,SpecialItemCheck> selectedmaps = new HashMap<>();
    static class mViewHolder extends RecyclerView.ViewHolder {
        TextView mPname;

        public mViewHolder(View itemView) {
            super(itemView);
            mPname = (TextView) itemView.findViewById(R.id.itemcontent);
        }
    }
    private Context mContext;
    public MagerChioseItemAdapter(Context mContext, List<SpecialItemCheck> mItems){
        this.mContext = mContext;
        this.mItems = mItems;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mViewHolder viewHolder = new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_specialcheck,parent,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mViewHolder mHolder = (mViewHolder) holder;
        mHolder.mPname.setText(mItems.get(position).topic);
        // The selection is held in selectedmaps, so a rebound row shows whether its item is the
        // one held there.
        mHolder.mPname.setSelected(selectedmaps.get(mItems.get(position).PushTag) == mItems.get(position));
        mHolder.mPname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The view's own selected state decides the toggle; removal is by PushTag, so it
               // drops whichever item currently holds that key.
               if(v.isSelected()){
                   v.setSelected(false);
                   selectedmaps.remove(mItems.get(position).PushTag);
               }else {
                   v.setSelected(true);
                   selectedmaps.put(mItems.get(position).PushTag,mItems.get(position));
               }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mItems == null) {
            return 0;
        }
        return mItems.size();
    }

    /**
     * Empties the selection without notifying the adapter, so highlighted rows keep their look
     * until they are rebound.
     */
    public void clearMaps(){
        selectedmaps.clear();
    }

    /**
     * Returns the map field itself, so later taps and clearMaps change what the caller holds.
     */
    public Map<String,SpecialItemCheck> getSelectItems(){
        return selectedmaps;
    }


}
