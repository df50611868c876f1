/*
 * Shows a list of strings in popup rows, with all binding done in its own getView, which writes
 * the string at each position into the row's item_tv.
 */
package com.pritania.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritania.app.R;

import java.util.List;

public class PopupWindowAdapter extends CommonAdapter {

    private Context mContext;
    private int mItemLayoutId;
    /**
     * The same list handed to the superclass, kept here typed as strings for getView.
     */
    private List<String> mDatas;


    public PopupWindowAdapter(Context context, List mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.mContext = context;
        this.mItemLayoutId = itemLayoutId;
        this.mDatas = mDatas;

    }


    @Override
    public void convert(ViewHolder holder, Object item) {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //convertView为空时才重新inflate
        if (convertView == null) {

            // Inflated against parent without attaching, so the row gets layout params from the
            // parent's type.
            convertView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);

        }

        TextView tv = (TextView) convertView.findViewById(R.id.item_tv);
        // Appending "" makes a null entry appear as the text "null".
        tv.setText(mDatas.get(position) + "");
        return convertView;
    }
}
