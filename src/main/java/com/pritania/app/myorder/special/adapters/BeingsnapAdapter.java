/*
 * Binds auction products to RecyclerView rows, each with a countdown to auction_expired_at,
 * prices, bidder counts and an image. A row shows either the running layout (starting price,
 * bidder count) or the ended layout (ended count, grab price, buy-it-now price), chosen by
 * is_auction_ended. Countdowns are started or zeroed by refreshTime on bind and on reattach and
 * stopped on detach, and any countdown that reaches zero makes the adapter ask its IBasePage to
 * refresh. Tapping a row opens SpecialDetailActivity with the product's _id.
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

public class BeingsnapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CountdownView.OnCountdownEndListener {

    private Context mContext;
    private List<SpecialProduct> mData;
    /**
     * Page notified by onEnd when any row's countdown finishes.
     */
    private IBasePage iBasePage;

    public BeingsnapAdapter(Context context, List<SpecialProduct> data,IBasePage iBasePage1) {
        mContext = context;
        mData = data;
        iBasePage=iBasePage1;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_specialbiding, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        mViewHolder holder1 = (mViewHolder) holder;
        holder1.mCdv.setTag(position);
        // Remaining time is expiry minus now. For example, an expiry 90000 ms ahead starts a
        // 90-second countdown, while an expiry already passed gives a negative value and shows
        // zeros.
        holder1.refreshTime(TimeUtils.string2Millis(mData.get(position).auction_expired_at)-System.currentTimeMillis());
        // The adapter itself is the end listener, so every row's countdown reports to the same
        // onEnd.
        holder1.mCdv.setOnCountdownEndListener(this);


        holder1.mPname.setText(mData.get(position).title);
        // Label and price share one span, with the label at 11dp and the price at 13dp, both
        // converted to pixels.
        holder1.mPrice.setText(new SpanUtils().append(mContext.getResources().getString(R.string.special_grab_2)).setFontSize(SizeUtils.dp2px(11))
                .append(mContext.getResources().getString(R.string.rmb_symbolno) + mData.get(position).auction_starting_price).setFontSize(SizeUtils.dp2px(13))
                .create());
        holder1.mPersonnum.setText(String.format(mContext.getResources().getString(R.string.special_bidders), mData.get(position).bidders_count));

         // The ended-layout texts are filled whatever the state; the visibility switch below
         // decides which set is seen.
         holder1.mEndnum.setText(String.format(mContext.getResources().getString(R.string.special_bidders),
                 mData.get(position).bidders_count));
         holder1.mEndprice.setText(mContext.getResources().getString(R.string.special_grab) +
                 mContext.getResources().getString(R.string.rmb_symbolno)
                 + mData.get(position).auction_starting_price);

        holder1.mSuccessprice.setText(new SpanUtils().append(mContext.getResources().getString(R.string.special_currentrate)).setFontSize(SizeUtils.dp2px(14))
                .append(mContext.getResources().getString(R.string.rmb_symbolno) + mData.get(position).auction_buy_it_now_price).setFontSize(SizeUtils.dp2px(15))
                .create());

        // The bid line is shown only in auction_mode 0 with at least one record, using the price
        // of record 0.
        if(mData.get(position).auction_mode==0 && mData.get(position).bidding_records!=null && mData.get(position).bidding_records.size() > 0){
            holder1.mTopPrice.setVisibility(View.VISIBLE);
            holder1.mTopPrice.setText("已出价：" + mData.get(position).bidding_records.get(0).bidding_price);
        } else {
            holder1.mTopPrice.setVisibility(View.GONE);
        }

        if (mData.get(position).is_auction_ended) {
            holder1.mEndnum.setVisibility(View.VISIBLE);
            holder1.mEndprice.setVisibility(View.VISIBLE);
            holder1.mSuccessprice.setVisibility(View.VISIBLE);
            holder1.mPrice.setVisibility(View.GONE);
            holder1.mPersonnum.setVisibility(View.GONE);
        } else {
            holder1.mEndnum.setVisibility(View.GONE);
            holder1.mEndprice.setVisibility(View.GONE);
            holder1.mSuccessprice.setVisibility(View.GONE);
            holder1.mPrice.setVisibility(View.VISIBLE);
            holder1.mPersonnum.setVisibility(View.VISIBLE);
        }


        holder1.mLroot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SpecialDetailActivity.class);
                // Reads the list at the bound position when the row is tapped.
                intent.putExtra("id",mData.get(position)._id);
                mContext.startActivity(intent);
            }
        });

        // Only the first image is loaded, with the no-pictures drawable passed as well; rows
        // without images show that drawable directly.
        if (mData.get(position).images != null && !mData.get(position).images.isEmpty()) {
            ImageLoader.loadImageResource(mContext, R.drawable.plugin_camera_no_pictures, mData.get(position).images.get(0), holder1.mPimage);
        } else {
            holder1.mPimage.setImageResource(R.drawable.plugin_camera_no_pictures);
        }


    }



    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        } else {
            return mData.size();
        }
    }

    @Override
    public void onEnd(CountdownView cv) {
       // Refreshes the whole page rather than only the row that ended.
       iBasePage.refreshData();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder1) {
        // 当条目被再次显示到屏幕上时，有可能时间已经到了要显示的时间点
        // 此时需要判断是否到了下一个时间点
        // 因此需要重新获取当前的条目索引
        int position = holder1.getAdapterPosition();
        // NO_POSITION means the holder is not tied to a current adapter item, and nothing is
        // updated then.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        LogUtils.w("MyViewHolderBeingsnapAdapter", String.format("mCvCountdownView %s is AttachedToWindow", position));
        SpecialProduct specialProduct=mData.get(position);
        long millis = TimeUtils.string2Millis(specialProduct.auction_expired_at)-System.currentTimeMillis();
        // Writes the recomputed flag back into the product, so later binds use it.
        specialProduct.is_auction_ended = millis <0 ;
        // This only switches a row to the ended layout; a row showing the ended layout is not
        // switched back here.
        if (specialProduct.is_auction_ended) {
            mViewHolder holder = (mViewHolder) holder1;
            holder.mEndnum.setVisibility(View.VISIBLE);
            holder.mEndprice.setVisibility(View.VISIBLE);
            holder.mSuccessprice.setVisibility(View.VISIBLE);
            holder.mPrice.setVisibility(View.GONE);
            holder.mPersonnum.setVisibility(View.GONE);
        }
        ((mViewHolder) holder1).refreshTime(TimeUtils.string2Millis(specialProduct.auction_expired_at)-System.currentTimeMillis());
    }


    /**
     * When the row returns, onViewAttachedToWindow restarts the countdown through refreshTime.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder1) {
        // 当条目被从屏幕上移除时，应该停止倒计时，终结掉时间刷新
        LogUtils.w("MyViewHolderBeingsnapAdapter", String.format("mCvCountdownView %s is detachedFromWindow", holder1.getAdapterPosition()));
        ((mViewHolder) holder1).getCvCountdownView().stop();
    }




    /**
     * Holds one row's views; refreshTime is the only place where countdowns are started.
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
         * showTime is the remaining time in milliseconds; zero counts as ended, so it stops and
         * shows zeros.
         */
        public void refreshTime(long showTime) {

            // 当条目被显示到屏幕上时，根据时间是否大于0判断继续刷新时间还是停止刷新时间
            if (showTime > 0) {
                mCdv.start(showTime);
            } else {
                mCdv.stop();
                mCdv.allShowZero();
            }
        }

        /**
         * Used by onViewDetachedFromWindow to stop the row's countdown.
         */
        public CountdownView getCvCountdownView() {
            return mCdv;
        }

    }


}
