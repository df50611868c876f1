/*
 * Shows a list of SpecialProduct auction items in a RecyclerView, where each row has a title, a
 * thumbnail, a price line and two countdown timers. onBindViewHolder fills in the fixed content
 * and wires the taps. The time-dependent look is set in onViewAttachedToWindow, which works out
 * each product's started and ended flags from its timestamps whenever a row comes on screen.
 * Detaching a row stops both of its timers, and when any timer runs out onEnd asks for a full
 * refresh of the list. Row taps open a detail screen, and taps on the check area go to the page
 * view.
 */
package com.pritania.app.myorder.special.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.myorder.bean.SpecialProduct;
import com.pritania.app.myorder.special.SpecialMgrDetailActivity;
import com.pritania.app.myorder.special.pages.IUnauditedPageView;
import com.pritania.app.myorder.utils.ImageLoader;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;
import com.pritania.app.myorder.utilslibary.util.SpanUtils;
import com.pritania.app.myorder.utilslibary.util.TimeUtils;
import com.pritania.app.myorder.views.countdownview.CountdownView;
import com.facebook.stetho.common.LogUtil;

import java.util.List;

/**
 * The adapter registers itself as the end listener for both countdowns in every row, so this one
 * instance receives every timer-end event.
 */
public class UnauditedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CountdownView.OnCountdownEndListener {
    private Context mContext;
    /**
     * Backing list shared with the caller; attach-time code writes the is_auction_started and
     * is_auction_ended flags back into these product objects.
     */
    private List<SpecialProduct> mData;
    /**
     * Page callback that receives check-area taps, with the product id and the row position.
     */
    private IUnauditedPageView iUnauditedPageView;

    public UnauditedAdapter(IUnauditedPageView iUnauditedPageView, Context context, List<SpecialProduct> data) {
        mContext = context;
        this.iUnauditedPageView = iUnauditedPageView;
        mData = data;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated against the parent without attaching, because RecyclerView adds the
        // view itself.
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_unaudited_special, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final mViewHolder vh = ((mViewHolder) holder);
        vh.mCdv.setTag(position);
        vh.mPname.setText(mData.get(position).title);

        // Both timers report to onEnd, whatever state the row is in.
        vh.mCdv.setOnCountdownEndListener(this);
        vh.mCdv1.setOnCountdownEndListener(this);
        vh.mLroot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The detail screen receives the product id, the row position and the constant
                // evenflag value.
                Intent intent = new Intent(mContext, SpecialMgrDetailActivity.class);
                intent.putExtra("id", mData.get(position)._id);
                intent.putExtra("position", position);
                intent.putExtra("evenflag", 7);
                mContext.startActivity(intent);

            }
        });

        vh.mRlcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed is the one captured when this row was bound.
                iUnauditedPageView.getCataegory(mData.get(position)._id, position);

            }
        });


        // The thumbnail is the first image URL with "!250" appended; a null or empty image list
        // passes an empty URL to ImageLoader instead.
        if (mData.get(position).images != null && mData.get(position).images.size() > 0) {
            String url = mData.get(position).images.get(0) + "!250";
            ImageLoader.loadImage(mContext, url, vh.mPimage);
        } else {
            ImageLoader.loadImage(mContext, "", vh.mPimage);

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data is set.
        return mData == null ? 0 : mData.size();
    }


    @Override
    public void onEnd(CountdownView mCvCountdownView) {
        // A finished countdown, from either timer of any row, triggers a full list refresh.
        notifyDataSetChanged();
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Rows already removed from the adapter report NO_POSITION and are left untouched.
        int pos = holder.getAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        SpecialProduct product = mData.get(pos);
        // Once the ended flag is true it is never recomputed here, so an ended product stays
        // ended. Otherwise it counts as ended when its expiry lies in the past: expiry 10:00 with
        // now 10:05 gives a negative difference and true.
        if (!product.is_auction_ended) {
            product.is_auction_ended = TimeUtils.string2Millis(product.auction_expired_at) - System.currentTimeMillis() < 0;
        }
        // The started flag is recomputed on every attach. The ended case is tested first below, so
        // an ended product shows as ended whether or not it has started.
        product.is_auction_started = TimeUtils.string2Millis(product.auction_started_at) - System.currentTimeMillis() < 0;
        // The rows take three states. Ended: grey price, expired label, no countdowns. Not
        // started: green price, counting down to the start. Started and not ended: orange price,
        // counting down to expiry.
        if (product.is_auction_ended == true) {
            ((mViewHolder) holder).mCdv.setVisibility(View.INVISIBLE);
            ((mViewHolder) holder).mRlcheck.setVisibility(View.INVISIBLE);
            ((mViewHolder) holder).mExpired.setVisibility(View.VISIBLE);
            // The label span is 11dp and the span with the currency symbol and starting price is
            // 14dp, both in the same grey; the ended state shows no running timer.
            SpannableStringBuilder builder = new SpanUtils().append(mContext.getResources().getString(R.string.special_grab))
                    .setFontSize(SizeUtils.dp2px(11))
                    .setForegroundColor(Color.parseColor("#999999"))
                    .append(mContext.getResources().getString(R.string.rmb_symbolno) + product.auction_starting_price)
                    .setFontSize(SizeUtils.dp2px(14))
                    .setForegroundColor(Color.parseColor("#999999"))
                    .create();
            ((mViewHolder) holder).mPrice.setText(builder);
            ((mViewHolder) holder).mCdv1.setVisibility(View.INVISIBLE);
            ((mViewHolder) holder).mRemainder.setVisibility(View.INVISIBLE);
        } else if (product.is_auction_started == false) {
            ((mViewHolder) holder).mCdv.setVisibility(View.VISIBLE);
            ((mViewHolder) holder).mRlcheck.setVisibility(View.VISIBLE);
            ((mViewHolder) holder).mExpired.setVisibility(View.INVISIBLE);
            // Same two-span price line as the ended row, but in green. The start countdown gets
            // the milliseconds left until auction_started_at, so a start 90 s away passes 90000 to
            // refreshTime.
            SpannableStringBuilder builder = new SpanUtils().append(mContext.getResources().getString(R.string.special_grab))
                    .setFontSize(SizeUtils.dp2px(11))
                    .setForegroundColor(Color.parseColor("#37a963"))
                    .append(mContext.getResources().getString(R.string.rmb_symbolno) + product.auction_starting_price)
                    .setFontSize(SizeUtils.dp2px(14))
                    .setForegroundColor(Color.parseColor("#37a963"))
                    .create();
            ((mViewHolder) holder).mPrice.setText(builder);
            ((mViewHolder) holder).mCdv1.setVisibility(View.INVISIBLE);
            ((mViewHolder) holder).mRemainder.setVisibility(View.INVISIBLE);
            ((mViewHolder) holder).refreshTime(TimeUtils.string2Millis(product.auction_started_at) - System.currentTimeMillis());
        } else if (product.is_auction_started == true && product.is_auction_ended == false) {
            ((mViewHolder) holder).mCdv.setVisibility(View.GONE);
            ((mViewHolder) holder).mRlcheck.setVisibility(View.VISIBLE);
            ((mViewHolder) holder).mExpired.setVisibility(View.GONE);
            // Reached only when the product has started and not ended, so the extra condition
            // always holds here. The expiry timer mCdv1 takes over from mCdv, which is set GONE
            // rather than INVISIBLE and so gives up its layout space.
            SpannableStringBuilder builder = new SpanUtils().append(mContext.getResources().getString(R.string.special_grab))
                    .setFontSize(SizeUtils.dp2px(11))
                    .setForegroundColor(Color.parseColor("#ff4400"))
                    .append(mContext.getResources().getString(R.string.rmb_symbolno) + product.auction_starting_price)
                    .setFontSize(SizeUtils.dp2px(14))
                    .setForegroundColor(Color.parseColor("#ff4400"))
                    .create();
            ((mViewHolder) holder).mPrice.setText(builder);
            ((mViewHolder) holder).mCdv1.setVisibility(View.VISIBLE);
            ((mViewHolder) holder).mRemainder.setVisibility(View.VISIBLE);
            ((mViewHolder) holder).refreshTime1(TimeUtils.string2Millis(product.auction_expired_at) - System.currentTimeMillis());

        }

    }


    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        LogUtil.w("MyViewHolderBeingsnapAdapter", String.format("mCvCountdownView %s is detachedFromWindow", holder.getAdapterPosition()));
        final mViewHolder vH = (mViewHolder) holder;
        // Both timers are stopped so a row off screen does not keep counting;
        // onViewAttachedToWindow starts the one its state needs when the row comes back.
        vH.getCvCountdownView().stop();
        vH.getCvCountdownView1().stop();
    }

    /**
     * Holds a row's views, looked up once per inflated row, plus helpers that start or zero its
     * two timers.
     */
    static class mViewHolder extends RecyclerView.ViewHolder {
        ImageView mPimage;

        TextView mPname;

        TextView mPrice;

        /**
         * Counts down to the auction start, while mCdv1 counts down to expiry.
         */
        CountdownView mCdv;

        TextView mCheck;
        LinearLayout mLroot;


        TextView mRemainder;

        CountdownView mCdv1;

        TextView mExpired;
        TextView mBidprice;
        RelativeLayout mRlcheck;


        public mViewHolder(View itemView) {
            super(itemView);
            mCdv = itemView.findViewById(R.id.countdown);
            mPname = itemView.findViewById(R.id.pname);
            mPrice = itemView.findViewById(R.id.startprice);
            mCheck = itemView.findViewById(R.id.check);
            mExpired = itemView.findViewById(R.id.expired);
            mLroot = itemView.findViewById(R.id.llroot);
            mPimage = itemView.findViewById(R.id.pimage);
            mCdv1 = itemView.findViewById(R.id.countdown1);
            mBidprice = itemView.findViewById(R.id.price);
            mRemainder = itemView.findViewById(R.id.remainder);
            mRlcheck = itemView.findViewById(R.id.rlcheck);
        }

        /**
         * A positive time starts the countdown from that many milliseconds; zero or a negative
         * value stops it and shows all zeros, so -500 shows zeros rather than a negative time.
         */
        public void refreshTime(long time) {
            if (time > 0) {
                mCdv.start(time);
            } else {
                mCdv.stop();
                mCdv.allShowZero();
            }
        }

        /**
         * Same rule as refreshTime, applied to the expiry timer mCdv1.
         */
        public void refreshTime1(long time) {
            if (time > 0) {
                mCdv1.start(time);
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
}
