package com.pritania.app.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pritania.app.R;

/**
 * Holder for one adapter_searchsupplier_item row of MyRecyclerAdapter: its single text.
 */
public class MyViewHolder extends RecyclerView.ViewHolder {

    TextView mTv;

    public MyViewHolder(View itemView) {
        super(itemView);
        mTv = (TextView) itemView.findViewById(R.id.tv);
    }
}
