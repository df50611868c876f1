/*
 * Lists special products in a RecyclerView. Each row has a start countdown, an end countdown, a
 * bidder count and an uncheck control. onBindViewHolder sets the text, image and click handlers.
 * The auction state and countdowns are set in onViewAttachedToWindow each time a row becomes
 * visible, by comparing the product's start and expiry times with the current clock. Countdowns
 * are stopped in onViewDetachedFromWindow. When a countdown ends, onEnd either rebinds all rows or
 * asks the host page to reload its data.
 */
package com.pritania.app.myorder.special.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.myorder.bean.SpecialProduct;
import com.pritania.app.myorder.pages.IBasePage;
import com.pritania.app.myorder.special.SpecialMgrDetailActivity;
import com.pritania.app.myorder.special.pages.CheckedPage;
import com.pritania.app.myorder.utils.ImageLoader;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;
import com.pritania.app.myorder.utilslibary.util.SpanUtils;
import com.pritania.app.myorder.utilslibary.util.TimeUtils;
import com.pritania.app.myorder.views.countdownview.CountdownView;

import java.util.List;

public class CheckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CountdownView.OnCountdownEndListener {

    private Context      mContext;
    private List<com.pritania.app.myorder.bean.SpecialProduct> mData;
    /**
     * Stored as IBasePage for refreshData, but the uncheck tap casts it back to CheckedPage, so
     * the constructor's CheckedPage type must hold.
     */
    private IBasePage iBasePage;

    public CheckAdapter(Context context, List<com.pritania.app.myorder.bean.SpecialProduct> users, CheckedPage checkedPage) {

        mContext = context;
        mData = users;
        iBasePage=checkedPage;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_checked_special, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        mViewHolder mholder = (mViewHolder) holder;
        mholder.getCvCountdownView().setTag(position);
        mholder.mPname.setText(mData.get(position).title);
        // Both countdowns report to this adapter's onEnd, which tells them apart by view id.
        mholder.mCdv.setOnCountdownEndListener(this);
        mholder.mCdv1.setOnCountdownEndListener(this);
        // The bidder count is formatted into the special_bidders string resource.
        mholder.mPerson.setText(String.format(mContext.getResources().getString(R.string.special_bidders),mData.get(position).bidders_count));
        mholder.mCdv.setOnCountdownEndListener(this);
        // Opens SpecialMgrDetailActivity with the product id, the bound position and an evenflag
        // of 8.
        mholder.mLroot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, SpecialMgrDetailActivity.class);
                intent.putExtra("id", mData.get(position)._id);
                intent.putExtra("position", position);
                intent.putExtra("evenflag",8);
                mContext.startActivity(intent);
            }
        });
        // Only the first image is shown, with "!250" appended to its URL; with a null or empty
        // list an empty URL is passed instead.
        if (mData.get(position).images != null && mData.get(position).images.size() > 0) {
            ImageLoader.loadImage(mContext, mData.get(position).images.get(0) + "!250", mholder.mPimage);
        } else {
            ImageLoader.loadImage(mContext, "", mholder.mPimage);

        }
        // Passes both the product id and its position, so the page can act on the server and on
        // this list.
        mholder.mRlcheck.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                ((CheckedPage)iBasePage).commitUnCheck(mData.get(position)._id,position);
            }
        });

    }

    @Override
    public int getItemCount() {

        // A null list counts as zero items.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onEnd(CountdownView cv) {

        // The start countdown (R.id.countdown) ending only rebinds rows here; any other countdown
        // ending, in practice the expiry one, makes the page reload its data.
        if (cv.getId() == R.id.countdown) {
            notifyDataSetChanged();
        } else {
            iBasePage.refreshData();
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {

        // A holder no longer tied to an adapter position is left untouched.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        com.pritania.app.myorder.bean.SpecialProduct product = mData.get(position);
        // Both flags are recomputed on every attach and written into the shared product objects.
        // For example, a start time 5000 ms ahead of now gives 5000, which is not below 0, so
        // is_auction_started is false.
        product.is_auction_ended = TimeUtils.string2Millis(product.auction_expired_at) - System.currentTimeMillis() < 0;
        product.is_auction_started = TimeUtils.string2Millis(product.auction_started_at) - System.currentTimeMillis() < 0;
        // Before the start, the start countdown runs toward auction_started_at, and the bidder
        // count, end countdown and remainder label are hidden. After the start, the start
        // countdown is GONE, those three are shown, and refreshTime1 counts toward
        // auction_expired_at. The price text uses a different color in each state.
        if (product.is_auction_started == false) {
            ((mViewHolder) holder).getCvCountdownView().setVisibility(View.VISIBLE);
            ((mViewHolder) holder).mRlcheck.setVisibility(View.VISIBLE);
            ((mViewHolder) holder).mPerson.setVisibility(View.INVISIBLE);
            ((mViewHolder) holder).mPrice
                .setText(
                    new SpanUtils()
                        .append(mContext.getResources().getString(R.string.special_grab))
                        .setFontSize(SizeUtils.dp2px(11))
                        .setForegroundColor(Color.parseColor("#37a963"))
                        .append(mContext.getResources().getString(R.string.rmb_symbolno)+product.auction_starting_price)
                        .setFontSize(SizeUtils.dp2px(14)).setForegroundColor(Color.parseColor("#37a963")).create());
            ((mViewHolder) holder).getCvCountdownView1().setVisibility(View.INVISIBLE);
            ((mViewHolder) holder).mRemainder.setVisibility(View.INVISIBLE);
            ((mViewHolder) holder).refreshTime(TimeUtils.string2Millis(product.auction_started_at)- System.currentTimeMillis());
        } else {
            ((mViewHolder) holder).getCvCountdownView().setVisibility(View.GONE);
            ((mViewHolder) holder).mRlcheck.setVisibility(View.VISIBLE);
            ((mViewHolder) holder).mPerson.setVisibility(View.VISIBLE);
            ((mViewHolder) holder).mPrice
                .setText(
                    new SpanUtils()
                        .append(mContext.getResources().getString(R.string.special_grab))
                        .setFontSize(SizeUtils.dp2px(11))
                        .setForegroundColor(Color.parseColor("#ff4400"))
                        .append(mContext.getResources().getString(R.string.rmb_symbolno)+product.auction_starting_price)
                        .setFontSize(SizeUtils.dp2px(14)).setForegroundColor(Color.parseColor("#ff4400")).create());
            ((mViewHolder) holder).getCvCountdownView1().setVisibility(View.VISIBLE);
            ((mViewHolder) holder).mRemainder.setVisibility(View.VISIBLE);
            ((mViewHolder) holder).refreshTime1(TimeUtils.string2Millis(product.auction_expired_at)- System.currentTimeMillis());
        }
        ((mViewHolder) holder).mCheck.setSelected(true);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {

        // 在列表项被回收时需要停止倒计时一遍释放资源
        try {
            // Any exception from logging, the cast or stopping is printed and swallowed, so
            // detaching never throws.
            LogUtils.w("MyViewHolder",
                       String.format("mCvCountdownView %s is detachedFromWindow", holder.getAdapterPosition()));
            ((mViewHolder) holder).getCvCountdownView1().stop();
            ((mViewHolder) holder).getCvCountdownView().stop();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static class mViewHolder extends RecyclerView.ViewHolder {

        /**
         * The start countdown; its id R.id.countdown is the one onEnd checks.
         */
        CountdownView mCdv;
        /**
         * The expiry countdown, shown only once the auction has started.
         */
        CountdownView mCdv1;
        TextView mPname;
        ImageView mPimage;
        TextView mPrice;
        LinearLayout mLroot;
        TextView mCheck,mRemainder,mPerson;
        RelativeLayout mRlcheck;

        public mViewHolder(View itemView) {

            super(itemView);
            mCdv = (CountdownView) itemView.findViewById(R.id.countdown);
            mPname = (TextView) itemView.findViewById(R.id.pname);
            mPrice = (TextView) itemView.findViewById(R.id.startprice);
            mCheck = (TextView) itemView.findViewById(R.id.check);
            mLroot = (LinearLayout) itemView.findViewById(R.id.llroot);
            mPimage=(ImageView)itemView.findViewById(R.id.pimage);
            mCdv1 = (CountdownView) itemView.findViewById(R.id.countdown1);
            mRemainder=(TextView)itemView.findViewById(R.id.remainder);
            mPerson=(TextView)itemView.findViewById(R.id.personnum);
            mRlcheck=(RelativeLayout) itemView.findViewById(R.id.rlcheck);
        }

        /**
         * 刷新倒计时
         */
        public void refreshTime(long time) {

            // A positive remaining time starts the countdown. Zero or a negative time stops it and
            // shows all zeros; for example, a start 3 s in the past gives -3000 and shows zeros.
            if (time > 0) {
                mCdv.start(time);
            }
            else {
                mCdv.stop();
                mCdv.allShowZero();
            }
        }
        /**
         * Same rule as refreshTime, applied to the expiry countdown.
         */
        public void refreshTime1(long time) {

            if (time > 0) {
                mCdv1.start(time);
            }
            else {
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

}
