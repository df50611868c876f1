/*
 * Renders won auction lots as simple rows with title, starting price and first image. Tapping a
 * row opens the special-package SpecialDetailActivity with the item id, a showReceiverFlag of 2
 * and a bidStatus of "bidSuccess". The adapter also implements the countdown end callback, which
 * marks the tagged item defaulted and refreshes every row.
 */
package com.pritania.app.myorder.special.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.myorder.bean.SpecialProduct;
import com.pritania.app.myorder.special.SpecialDetailActivity;
import com.pritania.app.myorder.utils.ImageLoader;
import com.pritania.app.myorder.views.countdownview.CountdownView;

import java.util.List;

public class MybidsuccessBXAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements CountdownView.OnCountdownEndListener {
    private List<SpecialProduct> mData;
    private Context              mContext;

    /**
     * Stores the caller's list reference; getItemCount and every bind read it directly.
     */
    public MybidsuccessBXAdapter(Context context, List<SpecialProduct> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_mybidsuccess_bx, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final mViewHolder vh = (mViewHolder) holder;
        vh.mPname.setText(mData.get(position).title);
        vh.mPname.setText(mData.get(position).title);
        vh.mPrice.setText(mContext.getResources()
                .getString(R.string.special_grab_2)+mContext.getResources().getString(R.string.rmb_symbolno)
                + mData.get(position).auction_starting_price+"");

        // Null or empty image lists load an empty URL; otherwise the first URL is passed
        // unchanged.
        if (mData.get(position).images == null || mData.get(position).images.size() == 0) {
            ImageLoader.loadImage(mContext, "", vh.mPimage);
        } else {
            ImageLoader.loadImage(mContext, mData.get(position).images.get(0), vh.mPimage);
        }

        // The captured position is the one from this bind.
        vh.mLlitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,
                        SpecialDetailActivity.class);
                intent.putExtra("id", mData.get(position)._id);
                intent.putExtra("showReceiverFlag", 2);
                intent.putExtra("bidStatus", "bidSuccess");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onEnd(CountdownView cv) {
        // Expects the countdown view's tag to be an Integer index into mData; any other tag fails
        // the cast.
        int index = (int) cv.getTag();
        // Sets defaulted without checking payment, then rebinds every row.
        mData.get(index).is_hammer_defaulted = true;
        notifyDataSetChanged();
    }

    /**
     * Holds the four views of item_mybidsuccess_bx that binding fills.
     */
    static class mViewHolder extends RecyclerView.ViewHolder {

        TextView   mPname;
        TextView   mPrice;
        ImageView  mPimage;
        LinearLayout mLlitem;


        public mViewHolder(View v) {
            super(v);
            mPname = v.findViewById(R.id.pname);
            mPrice = v.findViewById(R.id.startprice);
            mPimage = v.findViewById(R.id.ivshopcar);
            mLlitem = v.findViewById(R.id.llitem);
        }

    }

}
