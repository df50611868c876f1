/*
 * Lists filter options for a popup in which one option is always selected, starting at index 0.
 * The selected option is orange on white and the others are gray on transparent. A tap first moves
 * the selection through refreshIndex, which redraws the list, and then passes the option to the
 * listener.
 */
package com.pritania.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.CommonAdapter;
import com.pritania.app.base.ViewHolder;
import com.pritania.app.models.BXFilterBean;

import java.util.List;

public class BXPopFilterAdapter extends CommonAdapter<BXFilterBean> {

    OnItemClickListener mItemClickListener;
    /**
     * Starts at 0 and has no "none" value, so getCurrentFilter needs a non-empty list.
     */
    private int currentIndex = 0;

    public BXPopFilterAdapter(Context context, List<BXFilterBean> list) {
        super(context, list, R.layout.item_bx_pop_filter);
    }

    @Override
    public void convert(ViewHolder holder, final int position, final BXFilterBean entity) {

        final TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        tvContent.setText(entity.name);
        if (currentIndex == position) {
            tvContent.setTextColor(Color.parseColor("#ff6600"));
            tvContent.setBackgroundColor(Color.WHITE);
        } else {
            tvContent.setTextColor(Color.parseColor("#444444"));
            tvContent.setBackgroundColor(Color.TRANSPARENT);
        }
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated before the callback runs, so a listener that calls
                // getCurrentFilter already sees the tapped option.
                refreshIndex(position);
                if (mItemClickListener != null)
                    mItemClickListener.ItemClick(tvContent, entity, position);
            }
        });
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Stores the index, redraws, then returns the option at that index. An index outside list
     * throws IndexOutOfBoundsException, but only after currentIndex has already been changed.
     */
    public BXFilterBean refreshIndex(int index) {
        currentIndex = index;
        notifyDataSetChanged();
        return list.get(currentIndex);
    }

    public BXFilterBean getCurrentFilter() {
        return list.get(currentIndex);
    }

    public interface OnItemClickListener {
        void ItemClick(View view, BXFilterBean entity, int position);
    }
}
