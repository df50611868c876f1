/*
 * Pairs one inflated row with a cache of its child views. The holder is stored as the row view's
 * tag, so a recycled row gives back the same holder and its cached lookups. Callers fetch children
 * with getView or fill text views through setText.
 */
package com.pritania.app.order.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder for UniversalAdapter: keeps the row view and the child views already looked up.
 */
public class UniversalViewHolder {
    private final SparseArray<View> mViews = new SparseArray<View>();
    private final View mConvertView;

    private UniversalViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is what get reads back when the list passes this row in again as convertView.
        mConvertView.setTag(this);
    }

    public static UniversalViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new UniversalViewHolder(context, parent, layoutId);
        }
        // Assumes every convertView passed in was made here, so its tag is a holder.
        return (UniversalViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * Each id is looked up with findViewById only once per row; later calls read the SparseArray.
     * The cast is unchecked, so asking for the wrong view type fails at the caller's assignment.
     */
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public UniversalViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        // Returning the holder lets calls be chained, e.g. holder.setText(a, x).setText(b, y).
        return this;
    }
}
