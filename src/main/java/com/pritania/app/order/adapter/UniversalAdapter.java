/*
 * Gives a ListView one row layout for a list of items of any type. getView gets a recycled or new
 * UniversalViewHolder for mLayoutId, and the subclass's convert fills that row for the item at its
 * position.
 */
package com.pritania.app.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter for one item layout; subclasses fill each row in convert.
 */
public abstract class UniversalAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;

    public UniversalAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder inflates a row only when the list has no old row to reuse; otherwise it
        // returns the reused row's holder, and convert must overwrite every field it sets.
        UniversalViewHolder holder = UniversalViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, position, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(UniversalViewHolder holder, int position, T item);
}
