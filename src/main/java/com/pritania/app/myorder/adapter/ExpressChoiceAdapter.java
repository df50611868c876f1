/*
 * Lists selectable strings and reports the tapped one back to ExpressChoiceActivity. The list
 * comes either from a plain array shown as is (flag 1) or from a map (flag 2). With a map, the
 * keys fix the row order and the values are what gets displayed.
 */
package com.pritania.app.myorder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.myorder.ExpressChoiceActivity;

import java.util.Map;

public class ExpressChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private String[] mData;
    private int Flag;
    private Map<String, String> mMap;

    public ExpressChoiceAdapter(Context mContext, String[] data, int flag) {
        this.mContext = mContext;
        mData = data;
        Flag = flag;
    }

    /**
     * Row count and order come from the map's key set, copied once here. Each bind still looks up
     * the current value for its key.
     */
    public ExpressChoiceAdapter(Context mContext, Map<String, String> map, int flag) {
        this.mContext = mContext;
        mMap = map;
        mData = map.keySet().toArray(new String[0]);
        Flag = flag;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_express_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // With flag 2 the row shows the value mapped to its key, so the text sent on tap is that
        // value, not the key.
        if (Flag == 1) {
            ((mViewHolder) holder).mExpressname.setText(mData[position]);
        } else if (Flag == 2) {
            ((mViewHolder) holder).mExpressname.setText(mMap.get(mData[position]));
        }
        ((mViewHolder) holder).mExpressname.setOnClickListener(new View.OnClickListener() {
            // The context must be an ExpressChoiceActivity, since the cast happens on every tap.
            // The displayed text is trimmed before it is sent.
            @Override
            public void onClick(View v) {
                ((ExpressChoiceActivity) mContext).ChoiceValue(((TextView) v).getText().toString().trim());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.length;
    }

    static class mViewHolder extends RecyclerView.ViewHolder {

        TextView mExpressname;

        public mViewHolder(View itemView) {
            super(itemView);
            mExpressname = (TextView) itemView.findViewById(R.id.expressname);
        }
    }
}
