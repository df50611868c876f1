/*
 * Lists SpecialProduct items whose auctions have reached a final stage. Each row shows a title, a
 * thumbnail, a bidder count, a price line and a countdown to hammer_expired_at. onBindViewHolder
 * picks one of three layouts from is_available and is_auction_pass and wires taps either to a
 * detail screen or to the owning page's delete action. Each time a row comes on screen,
 * onViewAttachedToWindow decides whether the countdown or a paid label is shown, and
 * onViewDetachedFromWindow stops the countdown. Unlike the unaudited list, no timer-end listener
 * is registered, so a countdown reaching zero does not refresh the list.
 */
package com.pritania.app.myorder.special.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.myorder.bean.SpecialProduct;
import com.pritania.app.myorder.special.SpecialUploadDetailActivity;
import com.pritania.app.myorder.special.pages.UploadOverPage;
import com.pritania.app.myorder.utils.ImageLoader;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;
import com.pritania.app.myorder.utilslibary.util.SpanUtils;
import com.pritania.app.myorder.utilslibary.util.TimeUtils;
import com.pritania.app.myorder.views.countdownview.CountdownView;

import java.util.List;

public class UploadOverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<SpecialProduct> mData;
    private String mId;
    /**
     * Page whose del method receives delete taps, with the product id and the row position.
     */
    private UploadOverPage mUploadOverPage;

    public UploadOverAdapter(Context context, List<SpecialProduct> data, String id, UploadOverPage uploadOverPage) {
        mContext = context;
        mData = data;
        mId = id;
        mUploadOverPage = uploadOverPage;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_uploadend, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final mViewHolder vh = ((mViewHolder) holder);
        vh.mPname.setText(mData.get(position).title);
        // The bidders format string receives bidders_count as its only argument.
        vh.mPersonnum.setText(String.format(mContext.getResources().getString(R.string.special_bidders), mData.get(position).bidders_count));
        SpannableStringBuilder builder1 = new SpanUtils()
                .append(mContext.getResources().getString(R.string.special_currentrate))
                .setFontSize(SizeUtils.dp2px(11))
                .append(mContext.getResources().getString(R.string.rmb_symbolno) + mData.get(position).auction_buy_it_now_price)
                .setFontSize(SizeUtils.dp2px(11))
                .create();
        vh.mSuccessprice.setText(builder1);

        // Unavailable products get the larger price layout (label 14dp, amount 19dp) and hide the
        // result price and bidder count. They show the expired text, the audit-over image and the
        // delete button; only this state makes the delete button visible.
        if (!mData.get(position).is_available) {
            SpannableStringBuilder builder2 = new SpanUtils().append(mContext.getResources().getString(R.string.special_grab))
                    .setFontSize(SizeUtils.dp2px(14))
                    .append(mContext.getResources().getString(R.string.rmb_symbolno) + mData.get(position).auction_starting_price)
                    .setFontSize(SizeUtils.dp2px(19))
                    .create();
            vh.mPrice.setText(builder2);

            vh.mSuccessprice.setVisibility(View.GONE);
            vh.mExpired.setVisibility(View.VISIBLE);
            vh.mPersonnum.setVisibility(View.GONE);
            vh.mAuditover.setVisibility(View.VISIBLE);
            vh.mDel.setVisibility(View.VISIBLE);
        } else if (mData.get(position).is_available && mData.get(position).is_auction_pass) {
            SpannableStringBuilder builder4 = new SpanUtils()
                    .append(mContext.getResources().getString(R.string.special_grab) + mContext.getResources().getString(R.string.rmb_symbolno) + mData.get(position).auction_starting_price)
                    .setFontSize(SizeUtils.dp2px(13))
                    .create();
            vh.mPrice.setText(builder4);
            vh.mSuccessprice.setText(mContext.getResources().getString(R.string.specialdetail_nooffer));
            vh.mSuccessprice.setVisibility(View.VISIBLE);
            vh.mExpired.setVisibility(View.GONE);
            vh.mPersonnum.setVisibility(View.VISIBLE);
            vh.mAuditover.setVisibility(View.GONE);
            vh.mDel.setVisibility(View.GONE);
        } else {
            // The remaining case is available but not passed. The result line reads the winning
            // bid from auction_hammer_record, which must therefore be non-null for such products.
            SpannableStringBuilder builder3 = new SpanUtils()
                    .append(mContext.getResources().getString(R.string.special_grab) + mContext.getResources().getString(R.string.rmb_symbolno) + mData.get(position).auction_starting_price)
                    .setFontSize(SizeUtils.dp2px(13))
                    .create();
            vh.mPrice.setText(builder3);

            SpannableStringBuilder builder5 = new SpanUtils()
                    .append(mContext.getResources().getString(R.string.special_currentrate))
                    .setFontSize(SizeUtils.dp2px(11))
                    .append(mContext.getResources().getString(R.string.rmb_symbolno) + mData.get(position).auction_hammer_record.bidding_price)
                    .setFontSize(SizeUtils.dp2px(11))
                    .create();
            vh.mSuccessprice.setText(builder5);
            vh.mSuccessprice.setVisibility(View.VISIBLE);
            vh.mExpired.setVisibility(View.GONE);
            vh.mPersonnum.setVisibility(View.VISIBLE);
            vh.mAuditover.setVisibility(View.GONE);
            vh.mDel.setVisibility(View.GONE);
        }
        // The thumbnail is the first image URL with "!250" appended, or an empty URL when there
        // are no images.
        if (mData.get(position).images != null && mData.get(position).images.size() > 0) {
            String url = mData.get(position).images.get(0) + "!250";
            ImageLoader.loadImage(mContext, url, vh.mPimage);
        } else {
            ImageLoader.loadImage(mContext, "", vh.mPimage);
        }

        vh.mLroot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, SpecialUploadDetailActivity.class);
                // Only the product id is passed to the upload detail screen.
                intent.putExtra("id", mData.get(position)._id);
                mContext.startActivity(intent);

            }
        });

        vh.mDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the product id and the position captured at bind time to the page's del
                // method.
                mUploadOverPage.del(mData.get(position)._id, position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        int pos = holder.getAdapterPosition();
        // Rows no longer in the adapter are skipped.
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        SpecialProduct product = mData.get(pos);
        // Paid products show the paid label instead of the countdown. Unpaid ones count down to
        // hammer_expired_at, and an empty hammer_expired_at leaves the countdown unstarted.
        if (product.is_hammer_paid == true) {
            ((mViewHolder) holder).mCdv.setVisibility(View.GONE);
            ((mViewHolder) holder).mPaystaus.setVisibility(View.VISIBLE);
        } else {
            ((mViewHolder) holder).mCdv.setVisibility(View.VISIBLE);
            ((mViewHolder) holder).mPaystaus.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(product.hammer_expired_at))
                ((mViewHolder) holder).refreshTime(TimeUtils.string2Millis(product.hammer_expired_at) - System.currentTimeMillis()
                );
        }

        // This second check settles what stays visible. Only an ended product that is neither
        // passed nor defaulted keeps the result of the paid test, which is repeated here; every
        // other product hides both the countdown and the paid label. For example, a passed product
        // that is paid ends up showing neither.
        if (product.is_auction_pass == false && product.is_auction_ended == true && product.is_hammer_defaulted == false) {
            if (product.is_hammer_paid == true) {
                ((mViewHolder) holder).mCdv.setVisibility(View.GONE);
                ((mViewHolder) holder).mPaystaus.setVisibility(View.VISIBLE);
            } else {
                ((mViewHolder) holder).mCdv.setVisibility(View.VISIBLE);
                ((mViewHolder) holder).mPaystaus.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(product.hammer_expired_at))
                    ((mViewHolder) holder).refreshTime(TimeUtils.string2Millis(product.hammer_expired_at) - System.currentTimeMillis()
                    );
            }
        } else {
            ((mViewHolder) holder).mCdv.setVisibility(View.GONE);
            ((mViewHolder) holder).mPaystaus.setVisibility(View.GONE);
        }

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // An exception from the cast or the stop call is printed and goes no further, so detaching
        // a row does not throw an exception.
        try {
            LogUtils.w("MyViewHolder", String.format("mCvCountdownView %s is detachedFromWindow", holder.getAdapterPosition()));
            final mViewHolder vH = (mViewHolder) holder;
            // Stopping the timer keeps an off-screen row from counting; attach starts it again for
            // unpaid rows that have an expiry.
            vH.getCvCountdownView().stop();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Holds a row's views, looked up once per inflated row.
     */
    static class mViewHolder extends RecyclerView.ViewHolder {
        ImageView mPimage;
        TextView mPaystaus;
        TextView mPname;
        TextView mDel;
        TextView mPrice;
        TextView mPersonnum;
        TextView mSuccessprice;
        /**
         * Countdown to hammer_expired_at; it is hidden when the product is paid.
         */
        CountdownView mCdv;
        ImageView mAuditover;
        TextView mExpired;
        LinearLayout mLroot;

        public mViewHolder(View itemView) {
            super(itemView);
            mPname = itemView.findViewById(R.id.pname);
            mPrice = itemView.findViewById(R.id.sprice);
            mPersonnum = itemView.findViewById(R.id.num);
            mSuccessprice = itemView.findViewById(R.id.price);
            mLroot = itemView.findViewById(R.id.llroot);
            mAuditover = itemView.findViewById(R.id.auditover);
            mExpired = itemView.findViewById(R.id.expired);
            mPimage = itemView.findViewById(R.id.pimage);
            mPaystaus = itemView.findViewById(R.id.paystaus);
            mCdv = itemView.findViewById(R.id.countdown);
            mDel = itemView.findViewById(R.id.del);
        }

        /**
         * A positive time in milliseconds starts the countdown; zero or less stops it and shows
         * zeros. A deadline that passed an hour ago gives about -3600000 and a zeroed display.
         */
        public void refreshTime(long time) {
            if (time > 0) {
                mCdv.start(time);
            } else {
                mCdv.stop();
                mCdv.allShowZero();
            }
        }

        public CountdownView getCvCountdownView() {
            return mCdv;
        }
    }
}
