/*
 * RecyclerView adapter for auctions the user is bidding in, one row per SpecialProduct, each
 * counting down to auction_expired_at. onBindViewHolder tags and starts the countdown, fills
 * prices and bidder counts, and switches between a running and an ended set of views using
 * is_auction_ended. onViewAttachedToWindow recomputes that flag from the clock and restarts the
 * countdown, and onViewDetachedFromWindow stops it. When any countdown ends, onEnd asks the page
 * to reload the whole list instead of editing rows in place.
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
import com.pritania.app.myorder.pages.IBasePage;
import com.pritania.app.myorder.special.SpecialDetailActivity;
import com.pritania.app.myorder.utils.ImageLoader;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;
import com.pritania.app.myorder.utilslibary.util.SpanUtils;
import com.pritania.app.myorder.utilslibary.util.TimeUtils;
import com.pritania.app.myorder.views.countdownview.CountdownView;

import java.util.List;

/**
 * Acts as every row's countdown-end listener.
 */
public class MyBiddingBXAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CountdownView.OnCountdownEndListener {
    private Context mContext;
    private List<SpecialProduct> mData;
    /**
     * Page whose refreshData is called when a countdown ends.
     */
    private IBasePage iBasePage;





    public MyBiddingBXAdapter(Context context, List<SpecialProduct> mData,IBasePage iBasePage) {
        this.mContext = context;
        this.mData = mData;
        this.iBasePage = iBasePage;

    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // One view type with a single layout for all rows.
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_specialbiding, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((mViewHolder) holder).mCdv.setTag(position);

        // Remaining time is the parsed expiry minus now. An expiry 60,000 ms ahead starts a 60,000
        // ms countdown, while one already past gives a negative value, so refreshTime stops the
        // countdown and shows zeros.
        long countdownTime = TimeUtils.string2Millis(mData.get(position).auction_expired_at) - System.currentTimeMillis();

        ((mViewHolder) holder).refreshTime(countdownTime);
        ((mViewHolder) holder).mCdv.setOnCountdownEndListener(this);
        mViewHolder vh = (mViewHolder) holder;

        vh.mPname.setText(mData.get(position).title);

        // Running-state price: the label at 11dp, then the currency symbol and starting price at
        // 13dp.
        vh.mPrice.setText(new SpanUtils().append(mContext.getResources().getString(R.string.special_grab_2)).setFontSize(SizeUtils.dp2px(11))
                .append(mContext.getResources().getString(R.string.rmb_symbolno) + mData.get(position).auction_starting_price).setFontSize(SizeUtils.dp2px(13)).create());


        // The same bidder count goes into both the running and the ended views, because only one
        // of them is visible at a time.
        vh.mPersonnum.setText(String.format(mContext.getResources().getString(R.string.special_bidders), mData.get(position).bidders_count));
        vh.mEndnum.setText(String.format(mContext.getResources().getString(R.string.special_bidders), mData.get(position).bidders_count));

        // Ended-state starting price as plain text without spans.
        vh.mEndprice.setText(mContext.getResources().getString(R.string.special_grab)
                + mContext.getResources().getString(R.string.rmb_symbolno) + mData.get(position).auction_starting_price);

        // The ended-state price uses auction_buy_it_now_price, with the label at 14dp and the
        // amount at 15dp.
        vh.mSuccessprice.setText(new SpanUtils().append(mContext.getResources().getString(R.string.special_currentrate)).setFontSize(SizeUtils.dp2px(14))
                .append(mContext.getResources().getString(R.string.rmb_symbolno) + mData.get(position).auction_buy_it_now_price).setFontSize(SizeUtils.dp2px(15)).create());


        // Only auction_mode 0 with at least one bidding record shows the first record's price
        // after a fixed label. Every other case hides that view.
        if (mData.get(position).auction_mode == 0 && mData.get(position).bidding_records!=null && mData.get(position).bidding_records.size()>0) {
            vh.mTopPrice.setVisibility(View.VISIBLE);
            vh.mTopPrice.setText("已出价：" + mData.get(position).bidding_records.get(0).bidding_price);
        } else {
            vh.mTopPrice.setVisibility(View.GONE);
        }
        // Shows the ended group and hides the running group, or the reverse, so each rebind resets
        // the layout for a recycled view.
        if (mData.get(position).is_auction_ended) {

            vh.mEndnum.setVisibility(View.VISIBLE);
            vh.mEndprice.setVisibility(View.VISIBLE);
            vh.mSuccessprice.setVisibility(View.VISIBLE);
            vh.mPrice.setVisibility(View.GONE);
            vh.mPersonnum.setVisibility(View.GONE);

        } else {

            vh.mEndnum.setVisibility(View.GONE);
            vh.mEndprice.setVisibility(View.GONE);
            vh.mSuccessprice.setVisibility(View.GONE);
            vh.mPrice.setVisibility(View.VISIBLE);
            vh.mPersonnum.setVisibility(View.VISIBLE);

        }

        ((mViewHolder) holder).mLroot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always opens SpecialDetailActivity, using the id from the position captured at
                // bind time.
                Intent intent = new Intent(mContext, SpecialDetailActivity.class);
                intent.putExtra("id", mData.get(position)._id);
                intent.putExtra("bidStatus", "bidding");
                mContext.startActivity(intent);
            }
        });

        // The placeholder drawable is passed to the loader along with the first image. Without
        // images, the placeholder is set directly.
        if (mData.get(position).images != null && !mData.get(position).images.isEmpty()) {

            ImageLoader.loadImageResource(mContext, R.drawable.plugin_camera_no_pictures, mData.get(position).images.get(0), vh.mPimage);
        } else {
            vh.mPimage.setImageResource(R.drawable.plugin_camera_no_pictures);
        }

    }


    @Override
    public int getItemCount() {

        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }


    /**
     * Caches the row's views once per holder.
     */
    static class mViewHolder extends RecyclerView.ViewHolder {
        CountdownView mCdv;
        TextView mPname;
        TextView mPrice;
        TextView mPersonnum;
        TextView mTopPrice;
        TextView mEndprice;
        TextView mEndnum;
        TextView mSuccessprice;
        LinearLayout mLroot;
        ImageView mPimage;


        public mViewHolder(View view) {
            super(view);
            mCdv = (CountdownView) view.findViewById(R.id.countdown);
            mPname = (TextView) view.findViewById(R.id.pname);
            mPrice = (TextView) view.findViewById(R.id.price);
            mPersonnum = (TextView) view.findViewById(R.id.personnum);
            mTopPrice = (TextView) view.findViewById(R.id.top_price);
            mEndprice = (TextView) view.findViewById(R.id.endprice);
            mEndnum = (TextView) view.findViewById(R.id.endnum);
            mSuccessprice = (TextView) view.findViewById(R.id.successprice);
            mLroot = (LinearLayout) view.findViewById(R.id.llroot);
            mPimage = (ImageView) view.findViewById(R.id.pimage);

        }


        /**
         * A positive remaining time in milliseconds starts the countdown. Otherwise it stops and
         * shows zeros.
         */
        public void refreshTime(long countdownTime) {
            if (countdownTime > 0) {
                mCdv.start(countdownTime);
            } else {
                mCdv.stop();
                mCdv.allShowZero();
            }
        }

        public CountdownView getCvCountdownView() {
            return mCdv;
        }
    }



    /**
     * Ignores which countdown finished: the page reloads every row, which rebinds them with fresh
     * data.
     */
    @Override
    public void onEnd(CountdownView cv) {
        //倒计时结束重新加载数据
        iBasePage.refreshData();



    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        final int position = holder.getAdapterPosition();
        // A holder no longer bound to an item has no model to read, so nothing is updated.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        LogUtils.w("MyViewHolderBeingsnapAdapter", String.format("mCvCountdownView %s is AttachedToWindow", position));
        SpecialProduct model = mData.get(position);
        long countdownTime = TimeUtils.string2Millis(model.auction_expired_at) - System.currentTimeMillis();

        // Writes the clock-based result back into the model so later binds see it. For example, an
        // expiry 5,000 ms ago gives -5,000, which sets the flag to true. Only the ended layout is
        // applied here; the running layout comes from onBindViewHolder.
        model.is_auction_ended = countdownTime < 0;
        if (model.is_auction_ended) {
            ((mViewHolder) holder).mEndnum.setVisibility(View.VISIBLE);
            ((mViewHolder) holder).mEndprice.setVisibility(View.VISIBLE);
            ((mViewHolder) holder).mSuccessprice.setVisibility(View.VISIBLE);
            ((mViewHolder) holder).mPrice.setVisibility(View.GONE);
            ((mViewHolder) holder).mPersonnum.setVisibility(View.GONE);
        }
        ((mViewHolder) holder).refreshTime(TimeUtils.string2Millis(model.auction_expired_at) - System.currentTimeMillis());
    }


    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Stops the countdown of a row leaving the screen. It is restarted from the clock when the
        // row is attached again.
        LogUtils.w("MyViewHolderBeingsnapAdapter", String.format("mCvCountdownView %s is detachedFromWindow", holder.getAdapterPosition()));
        ((mViewHolder) holder).getCvCountdownView().stop();
    }


}
