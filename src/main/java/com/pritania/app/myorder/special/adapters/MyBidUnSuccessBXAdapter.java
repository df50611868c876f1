/*
 * RecyclerView adapter for auction products the user did not win or that await follow-up, one row
 * per SpecialProduct in the shared list. onBindViewHolder fills the text, image and tap handlers,
 * while onViewAttachedToWindow decides, only when mFlag is 1, whether a row shows a payment
 * countdown, a paid status or a delay button. The delay button hands the row position to
 * EndsnappedPage, and a finished countdown comes back through onEnd, which removes that row.
 * Detaching a row stops its countdown.
 */
package com.pritania.app.myorder.special.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.myorder.bean.SpecialProduct;
import com.pritania.app.myorder.special.SpecialDetailActivity;
import com.pritania.app.myorder.special.SpecialMgrDetailActivity;
import com.pritania.app.myorder.special.pages.EndsnappedPage;
import com.pritania.app.myorder.utils.ImageLoader;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.SizeUtils;
import com.pritania.app.myorder.utilslibary.util.SpanUtils;
import com.pritania.app.myorder.utilslibary.util.TimeUtils;
import com.pritania.app.myorder.views.countdownview.CountdownView;

import java.util.List;

/**
 * The adapter registers itself as every row's countdown-end listener, so onEnd is the single place
 * where expired rows are handled.
 */
public class MyBidUnSuccessBXAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CountdownView.OnCountdownEndListener {
    private Context mContext;
    private List<SpecialProduct> mData;
    /**
     * 0 opens SpecialDetailActivity with a bidStatus extra; any other value opens
     * SpecialMgrDetailActivity. Only 1 turns on the payment-state layout in
     * onViewAttachedToWindow.
     */
    private int mFlag;
    /**
     * Receives delay-button taps through delayTime(position).
     */
    private EndsnappedPage mPage;




    public MyBidUnSuccessBXAdapter(Context context, List<SpecialProduct> mData, int flag, EndsnappedPage page) {
        this.mContext = context;
        this.mData = mData;
        this.mFlag = flag;
        this.mPage = page;

    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // One view type, so every row inflates the same layout.
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_bid_un_success_bx, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        mViewHolder vh = (mViewHolder) holder;

        vh.mPname.setText(mData.get(position).title);

        // Two spans: the label at 11dp, then the currency symbol and starting price at 14dp.
        vh.mSprice.setText(new SpanUtils().append(mContext.getResources().getString(R.string.special_grab_2)).setFontSize(SizeUtils.dp2px(11))
                .append(mContext.getResources().getString(R.string.rmb_symbolno) + mData.get(position).auction_starting_price).setFontSize(SizeUtils.dp2px(14)).create());

        vh.mNum.setText(String.format(mContext.getResources().getString(R.string.special_bidders), mData.get(position).bidders_count));

        // A passed auction shows only a no-offer label. Otherwise auction_hammer_record is read,
        // so it must be non-null whenever is_auction_pass is false.
        if(mData.get(position).is_auction_pass){
            vh.mPrice.setText(new SpanUtils().append(mContext.getResources().getString(R.string.specialdetail_nooffer)).setFontSize(SizeUtils.dp2px(11)).create());
        }else {
            vh.mPrice.setText(new SpanUtils().append(mContext.getResources().getString(R.string.special_currentrate))
                    .setFontSize(SizeUtils.dp2px(11))
                    .append(mContext.getResources().getString(R.string.rmb_symbolno) + mData.get(position).auction_hammer_record.bidding_price).setFontSize(SizeUtils.dp2px(11)).create());
        }


        ((mViewHolder) holder).mLroot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // 0 gives SpecialDetailActivity with bidStatus "bidUnSuccess"; for example, 1
                // gives SpecialMgrDetailActivity with only the id extra.
                if (mFlag == 0) {
                    intent = new Intent(mContext, SpecialDetailActivity.class);
                    intent.putExtra("bidStatus", "bidUnSuccess");
                } else {
                    intent = new Intent(mContext, SpecialMgrDetailActivity.class);
                }
                // position is the value captured when this row was bound, not a fresh lookup at
                // tap time.
                intent.putExtra("id", mData.get(position)._id);
                mContext.startActivity(intent);
            }
        });


        // Loads the first image when the list has one; otherwise an empty string goes to
        // ImageLoader.
        if (mData.get(position).images != null && mData.get(position).images.size() > 0) {
            ImageLoader.loadImage(mContext, mData.get(position).images.get(0), vh.mPimage);
        } else {
            ImageLoader.loadImage(mContext, "", vh.mPimage);
        }
        vh.mDelaytime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bound position so the page can act on the matching list entry.
                mPage.delayTime(position);
            }
        });


        vh.mCdv.setOnCountdownEndListener(this);
        // The tag carries the row position so onEnd can find the item when this countdown
        // finishes.
        vh.mCdv.setTag(position);


    }


    @Override
    public int getItemCount() {

        // A null list is treated as empty.
        return mData == null ? 0 : mData.size();
    }



    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    static class mViewHolder extends RecyclerView.ViewHolder {
        TextView mPname;
        TextView mSprice;
        TextView mNum;
        TextView mPrice;
        LinearLayout mLroot;
        ImageView mPimage;
        CountdownView mCdv;
        TextView mPaystaus;
        TextView mDelaytime;


        public mViewHolder(View view) {
            super(view);
            mPname = (TextView) view.findViewById(R.id.pname);
            mSprice = (TextView) view.findViewById(R.id.sprice);
            mNum = (TextView) view.findViewById(R.id.num);
            mPrice = (TextView) view.findViewById(R.id.price);
            mLroot = (LinearLayout) view.findViewById(R.id.llroot);
            mPimage = (ImageView) view.findViewById(R.id.pimage);
            mCdv = (CountdownView) view.findViewById(R.id.countdown);
            mPaystaus = (TextView) view.findViewById(R.id.paystaus);
            mDelaytime = (TextView) view.findViewById(R.id.edit);

        }


        /**
         * A positive remainder in milliseconds starts the countdown. Zero or a negative value
         * stops it and shows all zeros.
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



    @Override
    public void onEnd(CountdownView cv) {
        // Reads the position stored by onBindViewHolder. notifyDataSetChanged rebinds every row,
        // so the tags match the shortened list again.
        final int position = (int) cv.getTag();
        mData.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Uses the holder's current adapter position rather than the one it was bound with.
        final int position = holder.getAdapterPosition();
        SpecialProduct model = mData.get(position);

        if (mFlag == 1) {
            // A won auction: not passed and not defaulted. Paid rows show the pay status, and
            // unpaid rows count down to hammer_expired_at. For example, an expiry 90,000 ms after
            // now calls refreshTime(90000).
            if (!model.is_auction_pass && !model.is_hammer_defaulted) {
                if (model.is_hammer_paid) {
                    ((mViewHolder) holder).mCdv.setVisibility(View.GONE);
                    ((mViewHolder) holder).mPaystaus.setVisibility(View.VISIBLE);
                } else {
                    ((mViewHolder) holder).mCdv.setVisibility(View.VISIBLE);
                    ((mViewHolder) holder).mPaystaus.setVisibility(View.GONE);

                    // An empty expiry leaves the countdown as it is.
                    if (!TextUtils.isEmpty(model.hammer_expired_at)) {
                        long countdownTime = TimeUtils.string2Millis(model.hammer_expired_at) - System.currentTimeMillis();
                        ((mViewHolder) holder).refreshTime(countdownTime);
                    }
                }
                ((mViewHolder) holder).mDelaytime.setVisibility(View.GONE);
            } else {
                // A defaulted hammer shows only the delay button.
                if (model.is_hammer_defaulted) {
                    ((mViewHolder) holder).mDelaytime.setVisibility(View.VISIBLE);
                    ((mViewHolder) holder).mCdv.setVisibility(View.GONE);
                    ((mViewHolder) holder).mPaystaus.setVisibility(View.GONE);

                } else {
                    // A passed auction that is not defaulted hides the delay button, countdown and
                    // pay status.
                    if (model.is_auction_pass) {
                        ((mViewHolder) holder).mDelaytime.setVisibility(View.GONE);
                        ((mViewHolder) holder).mCdv.setVisibility(View.GONE);
                        ((mViewHolder) holder).mPaystaus.setVisibility(View.GONE);
                    }
                }


            }
        }
    }


    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Stops the countdown of a row leaving the screen. Any exception is printed rather than
        // thrown.
        try {
            LogUtils.w("MyViewHolder", String.format("mCvCountdownView %s is detachedFromWindow", holder.getAdapterPosition()));
            ((mViewHolder) holder).getCvCountdownView().stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
