/*
 * Shows filter labels as a single-choice list: the row whose position matches the remembered one
 * is drawn selected, and tapping another row moves that mark and hands its label to the page.
 */
package com.pritania.app.newmd.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.myorder.adapter.base.BaseAdapter;
import com.pritania.app.myorder.adapter.base.BaseViewHolder;
import com.pritania.app.myorder.pages.BasePage;

import java.util.List;

public class HomeFilterAdapter extends BaseAdapter<String> {

    /**
     * Starts at 0, so the first label appears selected before any tap.
     */
    private int prePositon = 0;
    private BasePage mp;

    public HomeFilterAdapter(Context context, List<String> mDatas, BasePage mp) {
        super(context, mDatas);
        this.mp = mp;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position, String s) {
        try {
            TextView tvtitle = (TextView) holder.getView(R.id.tvfilter);
            tvtitle.setText(s);
            if (position == prePositon) {
                tvtitle.setSelected(true);
            } else {
                tvtitle.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemClickListener(View view, int position, String bean) {
        // Tapping the row that is already selected is ignored, so the page is not asked to apply
        // the same filter again.
        if (position != prePositon) {
            prePositon = position;
            notifyDataSetChanged();
            mp.selectFilter(bean);
        }
    }

    @Override
    protected int inflaterItemLayout(int viewType) {
        return R.layout.item_newfilter;
    }
}
