/*
 * Holds one RecyclerView row and finds its text view R.id.tv once, when the row is made, so
 * binding need not search for it again.
 */
package com.pritania.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pritania.app.R;

/**
 * A RecyclerAdapter row: one text.
 */
public class MyViewHolder extends RecyclerView.ViewHolder {
    public TextView mTv;

    public MyViewHolder(View itemView) {
        super(itemView);
        mTv = (TextView) itemView.findViewById(R.id.tv);
    }
}
