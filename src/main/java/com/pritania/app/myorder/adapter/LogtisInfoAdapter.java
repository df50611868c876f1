/*
 * Renders a vertical list of logistics timeline rows in which the first row is styled differently
 * from the rest. Binding sets only the text colours, the circle marker's mode and the connector
 * line's visibility for each position, and writes debug log lines.
 */
package com.pritania.app.myorder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.myorder.bean.Address;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.views.circlePointView;

import java.util.List;

public class LogtisInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Address> mData;
    private int layoutHeight;

    public LogtisInfoAdapter(Context mContext, List<Address> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_viewlogtis, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Row 0 gets app_bgcolor text, the circle view with setDefalut(false) and no connector
        // line. Every later row gets gray text, setDefalut(true) and a visible line. Both branches
        // set each property because holders are recycled.
        if (position == 0) {
            ((mViewHolder) holder).mExpress.setTextColor(mContext.getResources().getColor(R.color.app_bgcolor));
            ((mViewHolder) holder).mTime.setTextColor(mContext.getResources().getColor(R.color.app_bgcolor));
            ((mViewHolder) holder).mCv.setDefalut(false);
            ((mViewHolder) holder).mLine.setVisibility(View.GONE);
            LogUtils.w("LogtisInfoAdapter", "nodefault");
        } else {
            ((mViewHolder) holder).mExpress.setTextColor(Color.GRAY);
            ((mViewHolder) holder).mTime.setTextColor(Color.GRAY);
            ((mViewHolder) holder).mCv.setDefalut(true);
            ((mViewHolder) holder).mLine.setVisibility(View.VISIBLE);
            LogUtils.w("LogtisInfoAdapter", "isdefault");
        }
        LogUtils.w("LogtisInfoAdapter", "position=" + position);
    }


    @Override
    public int getItemCount() {
        // When mData is null the list still shows 7 rows; otherwise it shows one row per entry.
        return mData == null ? 7 : mData.size();
    }


    static class mViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView mSymbolGray;
        ImageView mSymbol;
        TextView mExpress;
        TextView mTime;
        circlePointView mCv;
        TextView mLine;

        /**
         * Finds the four views that binding touches, once per inflated row.
         */
        public mViewHolder(View itemView) {
            super(itemView);
            mExpress = (TextView) itemView.findViewById(R.id.express);
            mTime = (TextView) itemView.findViewById(R.id.time);
            mLine = (TextView) itemView.findViewById(R.id.line);
            mCv = (circlePointView) itemView.findViewById(R.id.cv);
        }
    }

}
