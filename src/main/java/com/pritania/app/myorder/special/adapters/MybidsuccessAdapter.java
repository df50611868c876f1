/*
 * Renders won auction lots (SpecialProduct) as RecyclerView rows and routes taps to two detail
 * screens: the pay button sends the serialized product with a flag and its position, while a row
 * tap sends only the item id. Title, prices and image are set in onBindViewHolder, but the
 * payment-status block and the countdown to hammer_expired_at are set in onViewAttachedToWindow.
 * When a countdown finishes, onEnd marks an unpaid item defaulted in the shared list and calls
 * notifyDataSetChanged, and the next attach renders the defaulted state. Detaching stops the
 * countdown.
 */
package com.pritania.app.myorder.special.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.myorder.SpecialDetailActivity;
import com.pritania.app.myorder.bean.SpecialProduct;
import com.pritania.app.myorder.pages.IBasePage;
import com.pritania.app.myorder.special.pages.MybidSuccessPage;
import com.pritania.app.myorder.utils.ImageLoader;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;
import com.pritania.app.myorder.utilslibary.util.SpanUtils;
import com.pritania.app.myorder.utilslibary.util.TimeUtils;
import com.pritania.app.myorder.views.countdownview.CountdownView;

import java.io.Serializable;
import java.util.List;

public class MybidsuccessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements CountdownView.OnCountdownEndListener {
    /**
     * The caller's list is kept by reference, not copied; bind positions index into it, and onEnd
     * writes is_hammer_defaulted into its elements.
     */
    private List<SpecialProduct> mData;
    private Context              mContext;
    private IBasePage iBasePage;

    public MybidsuccessAdapter(Context context, List<SpecialProduct> data, MybidSuccessPage page) {
        mContext = context;
        mData = data;
        iBasePage = page;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_mybidsuccess, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final mViewHolder vh = (mViewHolder) holder;
        final CountdownView cdv = vh.mCdv;
        // The tag carries the bind position so onEnd can find the item; it is reset on every bind
        // because holders are recycled across positions.
        cdv.setTag(position);
        vh.mPname.setText(mData.get(position).title);
        vh.mCdv.setOnCountdownEndListener(this);

        // The listener captures the position from this bind, so it uses that index until the row
        // is bound again.
        vh.mPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // The cast to Serializable throws ClassCastException at tap time unless
                // SpecialProduct implements Serializable.
                b.putSerializable("product", (Serializable) mData.get(position));
                b.putInt("spayflag", 4);
                b.putInt("position", position);
                Intent intent1 = new Intent(mContext, SpecialDetailActivity.class);
                intent1.putExtras(b);
                mContext.startActivity(intent1);
            }
        });
        vh.mPname.setText(mData.get(position).title);
        // Builds the label, currency symbol and starting price into one string; with a starting
        // price of 100 the row reads the special_grab text, then the symbol, then 100.
        vh.mPrice.setText(mContext.getResources()
                .getString(R.string.special_grab)+mContext.getResources().getString(R.string.rmb_symbolno)
                + mData.get(position).auction_starting_price+"");
        // Two spans: the label at 13dp and the hammer bid at 15dp, both converted to pixels for
        // the screen density. auction_hammer_record must be non-null here and in the lines below,
        // or a NullPointerException is thrown during bind.
        vh.mDealprice.setText(new SpanUtils()
                .append(mContext.getResources().getString(R.string.special_currentrate))
                .setFontSize(SizeUtils.dp2px(13))
                .append(mContext.getResources().getString(R.string.rmb_symbolno)+mData.get(position).auction_hammer_record.bidding_price)
                .setFontSize(SizeUtils.dp2px(15))
                .create());

        // Only the label depends on is_hammer_paid (orderlist_total when paid, orderlist_total1
        // otherwise); the amount is the hammer bid in both branches.
        vh.mTop_text.setText(mData.get(position).is_hammer_paid ?mContext.getResources()
                .getString(R.string.orderlist_total)+mContext.getResources().getString(R.string.rmb_symbolno)
                + mData.get(position).auction_hammer_record.bidding_price+"" :mContext.getResources()
                .getString(R.string.orderlist_total1)+mContext.getResources().getString(R.string.rmb_symbolno)
                + mData.get(position).auction_hammer_record.bidding_price+"");
        // A null or empty image list loads an empty URL into the view; otherwise the first image
        // URL gets the "!250" suffix appended.
        if (mData.get(position).images == null || mData.get(position).images.size() == 0) {
            ImageLoader.loadImage(mContext, "", vh.mPimage);
        } else {
            ImageLoader.loadImage(mContext, mData.get(position).images.get(0) + "!250", vh.mPimage);
        }

        vh.mLlitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fully qualified because the imported SpecialDetailActivity with the same simple
                // name is a different class in com.pritania.app.myorder.
                Intent intent = new Intent(mContext,
                        com.pritania.app.myorder.special.SpecialDetailActivity.class);
                intent.putExtra("id", mData.get(position)._id);
                intent.putExtra("showReceiverFlag", 2);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onEnd(CountdownView cv) {
        // Relies on the Integer tag set in onBindViewHolder.
        int index = (int) cv.getTag();
        // Paid items are left unchanged. The status views change only in onViewAttachedToWindow,
        // so the new flag shows once the holder is attached again.
        if (!mData.get(index).is_hammer_paid) mData.get(index).is_hammer_defaulted = true;
        notifyDataSetChanged();
    }

    /**
     * Caches the item_mybidsuccess view lookups so that binding does no findViewById calls.
     */
    static class mViewHolder extends RecyclerView.ViewHolder {

        TextView   mPname;
        TextView   mPrice;
        ImageView  mPimage;
        CountdownView mCdv;
        TextView   mDealprice;
        TextView   mTop_text;
        RelativeLayout   mBidprice;
        TextView   mLeft;
        TextView   mPay;
        TextView   mPaystatus;
        LinearLayout mLlitem;

        public mViewHolder(View v) {
            super(v);
            mPname = v.findViewById(R.id.pname);
            mPaystatus = v.findViewById(R.id.paystatus);
            mDealprice = v.findViewById(R.id.dealprice);
            mTop_text = v.findViewById(R.id.top_text);
            mBidprice = v.findViewById(R.id.bidprice);
            mLeft = v.findViewById(R.id.left);
            mPrice = v.findViewById(R.id.startprice);
            mPay = v.findViewById(R.id.pay);
            mCdv = v.findViewById(R.id.countdown);
            mPimage = v.findViewById(R.id.ivshopcar);
            mLlitem = v.findViewById(R.id.llitem);
        }


        /**
         * A positive remainder starts the countdown; zero or negative stops it and shows all
         * zeros. Example: an expiry 30 seconds ahead gives 30000 ms and a 30-second countdown,
         * while an expiry already past gives a negative value and zeros.
         */
        public void refreshTime(long millis) {
            if (millis > 0) {
                mCdv.start(millis);
            } else {
                mCdv.stop();
                mCdv.allShowZero();
            }
        }

        public CountdownView getCvCountdownView() {
            return mCdv;
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        final int adapterPosition = holder.getAdapterPosition();
        SpecialProduct data = mData.get(adapterPosition);
        // Items with a null or empty expiry skip the countdown, which keeps whatever state the
        // recycled holder last had.
        if (!TextUtils.isEmpty(data.hammer_expired_at)) {
            // 默认一次刷新即可
            ((mViewHolder) holder).refreshTime(TimeUtils.string2Millis(data.hammer_expired_at) - System.currentTimeMillis());

        }

        // Defaulted is tested before paid, so an item flagged both ways shows as defaulted with a
        // total of 0. The unpaid branch uses INVISIBLE for mLeft, so it keeps its layout space
        // while the bid price block and pay button show.
        if (data.is_hammer_defaulted) {
            ((mViewHolder) holder).mLeft.setVisibility(View.VISIBLE);
            ((mViewHolder) holder).mBidprice.setVisibility(View.GONE);
            ((mViewHolder) holder).mLeft.setText(
                    mContext.getResources().getString(R.string.orderlist_total)+mContext.getResources().getString(R.string.rmb_symbolno) + 0);
            ((mViewHolder) holder).mPaystatus.setText("违约交易");
            ((mViewHolder) holder).mPay.setVisibility(View.GONE);
        } else if (data.is_hammer_paid) {
            ((mViewHolder) holder).mLeft.setVisibility(View.VISIBLE);
            ((mViewHolder) holder).mBidprice.setVisibility(View.GONE);
            ((mViewHolder) holder).mLeft.setText(
                    mContext.getResources().getString(R.string.orderlist_total)+mContext.getResources().getString(R.string.rmb_symbolno) + data.auction_hammer_record.bidding_price);
            ((mViewHolder) holder).mPaystatus.setText("已付款");
            ((mViewHolder) holder).mPay.setVisibility(View.GONE);
        } else {
            ((mViewHolder) holder).mLeft.setVisibility(View.INVISIBLE);
            ((mViewHolder) holder).mBidprice.setVisibility(View.VISIBLE);
            ((mViewHolder) holder).mPaystatus.setText("未付款");
            ((mViewHolder) holder).mPay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Any exception from the cast or the stop call is printed and swallowed, so detaching
        // never propagates it.
        try {
            ((mViewHolder) holder).getCvCountdownView().stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
