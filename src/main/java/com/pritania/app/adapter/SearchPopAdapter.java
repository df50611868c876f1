package com.pritania.app.adapter;

import android.app.Activity;

import com.pritania.app.R;

import java.util.List;

/**
 * The option texts of the search popup, one per row.
 */
public class SearchPopAdapter extends CommonAdapter<String> {

    public SearchPopAdapter(Activity context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, String item) {
        holder.setText(R.id.search_pop_item_tv, item);
    }
}
