/*
 * Shows filter options in a RecyclerView as single-choice tags, with the selected tag green on
 * white text and the rest gray. The selection lives in clickPosition, where -1 means none. A tap
 * reports the position to the listener, stores it and redraws every row. setSelectPosition, reset
 * and getSelectFilter let callers set, clear or read that same state.
 */
package com.pritania.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.models.BXFilterBean;

import java.util.List;

public class BXFilterListAdapter extends RecyclerView.Adapter<BXFilterListAdapter.FilterHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<BXFilterBean> mData;
    private OnRecyclerViewItemClickListener listener;
    /**
     * Index into mData of the highlighted option, or -1 for none. It is not adjusted when the
     * contents of mData change.
     */
    private int clickPosition = -1;

    public BXFilterListAdapter(Context context, List<BXFilterBean> list) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BXFilterListAdapter.FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FilterHolder holder = new FilterHolder(mInflater.inflate(R.layout.item_bx_filter_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final BXFilterListAdapter.FilterHolder holder, int position) {
        BXFilterBean entity = mData.get(position);
        holder.tvName.setText(entity.name);
        // Both branches restyle the row on every bind, so a recycled holder never keeps the
        // highlight of a row it showed earlier.
        if (clickPosition == position) {
            holder.tvName.setBackgroundColor(Color.parseColor("#37a963"));
            holder.tvName.setTextColor(Color.WHITE);
        } else {
            holder.tvName.setBackgroundColor(Color.parseColor("#E1E1E1"));
            holder.tvName.setTextColor(Color.parseColor("#666666"));
        }
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the tapped position.
                if (listener != null)
                    listener.onItemClick(v, holder.getAdapterPosition());
                // getAdapterPosition is read at tap time rather than using the bound position,
                // which can be outdated after inserts or removals. The full redraw then repaints
                // both the old and the new selected rows.
                clickPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class FilterHolder extends RecyclerView.ViewHolder {

        private TextView tvName;

        public FilterHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The index must be -1 or within mData, because getSelectFilter reads mData at it. Passing -1
     * clears the selection the same way reset does.
     */
    public void setSelectPosition(int clickPosition) {
        this.clickPosition = clickPosition;
        notifyDataSetChanged();
    }

    public void reset() {
        this.clickPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Returns null while nothing is selected. For example, after a tap on the third row it returns
     * mData.get(2).
     */
    public BXFilterBean getSelectFilter() {
        if (this.clickPosition < 0)
            return null;
        return mData.get(this.clickPosition);
    }
}
