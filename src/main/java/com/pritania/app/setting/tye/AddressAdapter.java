/*
 * Renders a list of place names as tappable rows and reports each tap with the row's position and
 * the column id given at construction. setList swaps the whole list and redraws it; a null list
 * shows no rows.
 */
package com.pritania.app.setting.tye;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritania.app.R;

import java.util.List;

/**
 * One column of the address picker (country, province or city). rvId tells the listener which
 * column was tapped.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.Holder> {
    private final Context mContext;
    private List<String> mList;
    private final int mRvId;
    /**
     * May stay null; taps are then ignored.
     */
    private OnRecyclerViewItemClickListener mListener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position, int rvId);
    }

    public AddressAdapter(Context context, List<String> list, int rvId) {
        mContext = context;
        mList = list;
        mRvId = rvId;
    }

    /** Shows a new list of names. */
    public void setList(List<String> list) {
        mList = list;
        // Rebinds every row, since the new list may differ at any position.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.mTv.setText(mList.get(position));
        // A fresh listener is set on each bind, replacing the one left from the row's previous
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // getAdapterPosition is read at tap time instead of capturing position, so the
                    // index follows later list changes; it can be RecyclerView.NO_POSITION (-1)
                    // while a change is pending.
                    mListener.onItemClick(v, holder.getAdapterPosition(), mRvId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView mTv;

        Holder(View itemView) {
            super(itemView);
            mTv = (TextView) itemView.findViewById(R.id.tv_address);
        }
    }
}
