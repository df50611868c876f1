/*
 * Adapts a list to a RecyclerView. onCreateViewHolder inflates the layout that inflaterItemLayout
 * picks for the view type. onBindViewHolder fetches the item at the position, lets bindData fill
 * the holder, then wires click and long click on the row. Subclasses supply the three abstract
 * hooks. The long-click listener is optional and may be set at any time, since it is read only
 * when the long click happens.
 */
package com.pritania.app.myorder.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list: subclasses give the item layout, bind each item and handle
 * its click; a long click goes to the OnItemLongClickListener, if set.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemLongClickListener {
        void onItemLongClick(View v, int position, Object object);
    }

    protected Context mContext;
    /**
     * The list is kept by reference, not copied, so changes to it show only after the caller
     * notifies the adapter.
     */
    private final List<T> mData;
    private OnItemLongClickListener mOnItemLongClickListener;

    public BaseAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    protected abstract int inflaterItemLayout(int viewType);

    protected abstract void bindData(BaseViewHolder holder, int position, T item);

    protected abstract void onItemClickListener(View view, int position, T item);

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(inflaterItemLayout(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final T item = mData.get(position);
        bindData(holder, position, item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener(v, position, item);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener the long click is reported as not consumed (false), so the
                // system may go on to handle it.
                if (mOnItemLongClickListener == null) {
                    return false;
                }
                mOnItemLongClickListener.onItemLongClick(v, position, item);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
