/*
 * Each upcoming-auction row shows its title, starting price and image, with a countdown to the
 * auction start that is recomputed whenever the row is attached to the window and stopped when it
 * is detached. Binding installs the click handlers and makes the adapter the countdown's end
 * listener, so the owning page is called back when a start time is reached. The page's current tab
 * then chooses between reloading its data and notifying the bidding page. The page is held as an
 * IBasePage but cast back to ForthComingPage for its tab, alert and notice calls.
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
import com.pritania.app.myorder.special.pages.ForthComingPage;
import com.pritania.app.myorder.utils.ImageLoader;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;
import com.pritania.app.myorder.utilslibary.util.SpanUtils;
import com.pritania.app.myorder.utilslibary.util.TimeUtils;
import com.pritania.app.myorder.views.countdownview.CountdownView;

import java.util.List;

/**
 * Lists upcoming auctions with a countdown to each auction's start. A row opens the buyer
 * detail screen; its alert area asks the page to set a start reminder.
 */
public class ForthcomingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CountdownView.OnCountdownEndListener {
    /**
     * Shared with the caller by reference; positions from bind and attach index into it.
     */
    private List<SpecialProduct> mData;
    /**
     * Always the ForthComingPage passed to the constructor, which is why the casts to it succeed.
     */
    private IBasePage iBasePage;

    @Override
    public void onEnd(CountdownView cv) {
        // Tab 2 reloads the page's data and tab 0 notifies the bidding page; on any other tab a
        // finished countdown does nothing.
        if(((ForthComingPage) iBasePage).getCurTab() == 2){
            iBasePage.refreshData();
        }
       else if(((ForthComingPage) iBasePage).getCurTab() == 0){
            ((ForthComingPage) iBasePage).noticeBiddingpage();
        }
    }

    /**
     * mCdv counts to the auction start through refreshTime, and mCdv1 is driven separately through
     * refreshTime1.
     */
    static class mViewHolder extends RecyclerView.ViewHolder {
        TextView mPname;
        CountdownView mCdv1;
        LinearLayout mLroot;
        LinearLayout mLlcountdown;
        TextView mPrice;
        LinearLayout mLlalert;
        CountdownView mCdv;
        ImageView mPimage;

        public mViewHolder(View itemView) {
            super(itemView);
            mPname = (TextView) itemView.findViewById(R.id.pname);
            mCdv1 = (CountdownView) itemView.findViewById(R.id.countdown);
            mLroot = (LinearLayout) itemView.findViewById(R.id.llroot);
            mLlcountdown = (LinearLayout) itemView.findViewById(R.id.llcountdown);
            mPrice = (TextView) itemView.findViewById(R.id.startprice);
            mLlalert = (LinearLayout) itemView.findViewById(R.id.llalert);
            mCdv = (CountdownView) itemView.findViewById(R.id.countdowntime);
            mPimage = (ImageView) itemView.findViewById(R.id.pimage);
        }

        /**
         * A positive span starts the count; zero or less stops it and shows zero in every unit.
         */
        public void refreshTime(long mills) {
            if (mills > 0) {
                mCdv.start(mills);
            } else {
                mCdv.stop();
                mCdv.allShowZero();
            }
        }
        public void refreshTime1(long mills) {
            if (mills > 0) {
                mCdv1.start(mills);
            } else {
                mCdv1.stop();
                mCdv1.allShowZero();
            }
        }

        public CountdownView getCvCountdownView() {
            return mCdv;
        }
        public CountdownView getCvCountdownView1() {
            return mCdv1;
        }
    }

    /**
     * Both countdowns are stopped when the row leaves the screen so neither keeps running for an
     * unseen row; failures are caught and printed.
     */
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        try {
            LogUtils.w("MyViewHolder", String.format("mCvCountdownView %s is detachedFromWindow", holder.getAdapterPosition() + ""));
            ForthcomingAdapter.mViewHolder mHolder = (ForthcomingAdapter.mViewHolder) holder;
            CountdownView mCountdownView = mHolder.getCvCountdownView1();
            mCountdownView.stop();
            CountdownView mCountdownView1 = mHolder.getCvCountdownView();
            mCountdownView1.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // A holder not yet tied to an adapter position has no item to show, so nothing is
        // refreshed.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        SpecialProduct item = mData.get(position);
        mViewHolder mHolder = (mViewHolder) holder;
        // Example: a start 120,000 ms after now gives a two-minute countdown, while a start
        // already past gives a negative span and zeros.
        long mills = TimeUtils.string2Millis(item.auction_started_at) - System.currentTimeMillis();
        mHolder.refreshTime(mills);
        // Upcoming rows always show the alert area and price and hide mLlcountdown, whatever state
        // a recycled view had.
        mHolder.mLlalert.setVisibility(View.VISIBLE);
        mHolder.mPrice.setVisibility(View.VISIBLE);
        mHolder.mLlcountdown.setVisibility(View.GONE);
    }


    private Context mContext;

    public ForthcomingAdapter(Context mContext, List<SpecialProduct> mData, ForthComingPage page) {
        this.mContext = mContext;
        this.mData = mData;
        iBasePage = page;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mViewHolder viewHolder = new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_specialforthcoming, parent, false));
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mViewHolder mHolder = (mViewHolder) holder;
        mHolder.mCdv.setTag(position);
        // Two spans: the label at 11dp and the starting price at 14dp.
        mHolder.mPrice.setText(new SpanUtils()
                .append(mContext.getResources().getString(R.string.special_grab_2)).setFontSize(SizeUtils.dp2px(11))
                .append(mContext.getResources().getString(R.string.rmb_symbolno) + (mData.get(position).auction_starting_price)).setFontSize(SizeUtils.dp2px(14))
                .create());
        mHolder.mPname.setText(mData.get(position).title);
        // Every row's countdown reports its end to this adapter.
        mHolder.mCdv.setOnCountdownEndListener(this);
        // Opens the buyer detail screen with the item's _id under the key id, using the position
        // captured at bind time.
        mHolder.mLroot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SpecialDetailActivity.class);
                intent.putExtra("id",mData.get(position)._id);
                mContext.startActivity(intent);
            }
        });
        // Hands the page both the item's _id and its row position.
        mHolder.mLlalert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ForthComingPage) iBasePage).setAlert(mData.get(position)._id, position);
            }
        });
        // First image or, for a null or empty list, the placeholder, set explicitly so recycled
        // rows drop the old picture.
        if(mData.get(position).images != null && !mData.get(position).images.isEmpty()){
            ImageLoader.loadImageResource(mContext, R.drawable.plugin_camera_no_pictures, mData.get(position).images.get(0), mHolder.mPimage);
        }else{
            ((ForthcomingAdapter.mViewHolder) holder).mPimage.setImageResource(R.drawable.plugin_camera_no_pictures);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }


}
