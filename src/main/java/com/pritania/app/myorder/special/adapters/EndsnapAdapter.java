/*
 * Binds ended auction items into rows showing title, starting price, bidder count and either the
 * hammer price or a no-offer label, and a tap opens a buyer or manager detail screen depending on
 * mFlag. Binding sets the static content and stores each item as its countdown's tag. Attaching a
 * row to the window then decides, in the manager list, whether the payment countdown, the paid
 * status or the delay button shows. Detaching stops the countdown, and a finished countdown
 * removes its item from the shared list and rebinds all rows.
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

public class  EndsnapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements CountdownView.OnCountdownEndListener {
    /**
     * Shared with the caller by reference; onEnd removes items from it, and every position used by
     * bind, attach and the click listeners indexes into it.
     */
    private List<SpecialProduct> mData;
    /**
     * Page that receives delay requests; its delayTime is called with the position of the row
     * whose delay button was tapped.
     */
    private EndsnappedPage mPage;

    @Override
    public void onEnd(CountdownView cv) {
        // The tag is the item stored in onBindViewHolder. That item is removed from the list
        // passed to the constructor, so the caller's list shrinks too.
        // Rebinding every row then refreshes the positions captured by the click listeners.
        Object item = cv.getTag();
        mData.remove(item);
        notifyDataSetChanged();

    }

    /**
     * Holds the row's views; the countdown is started or zeroed through refreshTime.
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

        public mViewHolder(View itemView) {
            super(itemView);
            mPname = (TextView) itemView.findViewById(R.id.pname);
            mSprice = (TextView) itemView.findViewById(R.id.sprice);
            mNum = (TextView) itemView.findViewById(R.id.num);
            mPrice = (TextView) itemView.findViewById(R.id.price);
            mLroot = (LinearLayout) itemView.findViewById(R.id.llroot);
            mPimage = (ImageView) itemView.findViewById(R.id.pimage);
            mCdv = (CountdownView) itemView.findViewById(R.id.countdown);
            mPaystaus = (TextView) itemView.findViewById(R.id.paystaus);
            mDelaytime = (TextView)itemView.findViewById(R.id.edit);
        }

        /**
         * A positive span starts counting down from mills; zero or less stops any running count
         * and shows every unit as zero instead of starting with a negative span.
         */
        public void refreshTime(long mills) {
            if (mills > 0) {
                mCdv.start(mills);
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
     * Stops the row's countdown when it scrolls off screen so it no longer ticks for a hidden row;
     * any failure, such as a holder of another type, is caught and only printed.
     */
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        try {
            LogUtils.w("MyViewHolder", String.format("mCvCountdownView %s is detachedFromWindow", holder.getAdapterPosition() + ""));
            EndsnapAdapter.mViewHolder mHolder = (EndsnapAdapter.mViewHolder) holder;
            CountdownView mCountdownView = mHolder.getCvCountdownView();
            mCountdownView.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs each time a row comes on screen after binding, so the countdown is restarted from the
     * current clock rather than resuming a stale count.
     */
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        SpecialProduct item = mData.get(position);
        // Payment countdown, pay status and delay button are only managed in the manager list
        if(mFlag == 1)
        {
            // Neither passed nor defaulted means the row is either paid or still awaiting payment;
            // if both flags are set, the defaulted branch below is taken instead of the passed
            // one.
            if (!(item.is_auction_pass || item.is_hammer_defaulted )) {
                if (item.is_hammer_paid) {
                    mViewHolder mHolder = (mViewHolder) holder;
                    mHolder.mCdv.setVisibility(View.GONE);
                    mHolder.mPaystaus.setVisibility(View.VISIBLE);
                } else {
                    mViewHolder mHolder = (mViewHolder) holder;
                    mHolder.mCdv.setVisibility(View.VISIBLE);
                    mHolder.mPaystaus.setVisibility(View.GONE);
                    // An empty deadline leaves the countdown as it was. Example: a deadline 90,000
                    // ms after now starts a 90-second count, while one 5,000 ms in the past gives
                    // -5000 and shows zeros.
                    if(!TextUtils.isEmpty(item.hammer_expired_at)) {
                        long mills = TimeUtils.string2Millis(item.hammer_expired_at) - System.currentTimeMillis();
                        mHolder.refreshTime(mills);
                    }
                }
                mViewHolder mHolder = (mViewHolder) holder;
                mHolder.mDelaytime.setVisibility(View.GONE);
            } else if (item.is_hammer_defaulted) {
                mViewHolder mHolder = (mViewHolder) holder;
                mHolder.mDelaytime.setVisibility(View.VISIBLE);
                mHolder.mCdv.setVisibility(View.GONE);
                mHolder.mPaystaus.setVisibility(View.GONE);
            } else if (item.is_auction_pass) {
                mViewHolder mHolder = (mViewHolder) holder;
                mHolder.mDelaytime.setVisibility(View.GONE);
                mHolder.mCdv.setVisibility(View.GONE);
                mHolder.mPaystaus.setVisibility(View.GONE);
            }
        }
    }


    private Context mContext;
    /**
     * 0 opens the buyer detail screen and any other value opens the manager screen, but the
     * countdown and delay handling in onViewAttachedToWindow runs only for 1.
     */
    private int mFlag;
    public EndsnapAdapter(Context mContext, List<SpecialProduct> mData,int mFlag,EndsnappedPage page){
        this.mContext = mContext;
        this.mData = mData;
        this.mFlag = mFlag;
        this.mPage = page;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mViewHolder viewHolder = new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_specialendsnap,parent,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mViewHolder mHolder = (mViewHolder) holder;
        mHolder.mPname.setText(mData.get(position).title);
        // Two spans: the label at 11dp and the starting price at 14dp, each converted to pixels.
        mHolder.mSprice.setText(new SpanUtils()
               .append(mContext.getResources().getString(R.string.special_grab_2)).setFontSize(SizeUtils.dp2px(11))
                .append(mContext.getResources().getString(R.string.rmb_symbolno)+(mData.get(position).auction_starting_price)).setFontSize(SizeUtils.dp2px(14)).create());
        mHolder.mNum.setText(String.format(mContext.getResources().getString(R.string.special_bidders),mData.get(position).bidders_count));
        // Passed auctions show only the no-offer label; other items read
        // auction_hammer_record.bidding_price, so they must carry a hammer record.
        if(mData.get(position).is_auction_pass){
            mHolder.mPrice.setText(new SpanUtils()
                    .append(mContext.getResources().getString(R.string.specialdetail_nooffer)).setFontSize(SizeUtils.dp2px(11))
                    .create());
        }else{
            mHolder.mPrice.setText(new SpanUtils()
                    .append(mContext.getResources().getString(R.string.special_currentrate)).setFontSize(SizeUtils.dp2px(11))
                    .append(mContext.getResources().getString(R.string.rmb_symbolno)+(mData.get(position).auction_hammer_record.bidding_price)).setFontSize(SizeUtils.dp2px(11))
                    .create());
        }
        // When tapped, the item is looked up by the position of this bind, not held directly.
        mHolder.mLroot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if(mFlag == 0) {
                    intent = new Intent(mContext, SpecialDetailActivity.class);
                }else{
                    intent = new Intent(mContext, SpecialMgrDetailActivity.class);
                }
                // The detail screens receive only the item's _id, under the key id.
                intent.putExtra("id",mData.get(position)._id);
                mContext.startActivity(intent);
            }
        });
        // Only the first image is shown; otherwise the placeholder is set explicitly so a recycled
        // row does not keep the previous item's picture.
        if(mData.get(position).images != null && !mData.get(position).images.isEmpty()){
            ImageLoader.loadImageResource(mContext, R.drawable.plugin_camera_no_pictures, mData.get(position).images.get(0), mHolder.mPimage);
        }else{
            ((mViewHolder) holder).mPimage.setImageResource(R.drawable.plugin_camera_no_pictures);
        }
        mHolder.mDelaytime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPage.delayTime(position);
            }
        });
        // The adapter handles every row's countdown end, and the item stored as the tag lets onEnd
        // find which entry to remove.
        mHolder.mCdv.setOnCountdownEndListener(this);
        mHolder.mCdv.setTag(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }



}
