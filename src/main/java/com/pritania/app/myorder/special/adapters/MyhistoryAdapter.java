/*
 * Lists auction history rows (SpecialProductBean.RowsEntity), each with a title, starting price,
 * first image and a countdown to auction_expired_at. Bind starts the countdown and uses
 * is_auction_ended to choose between the ended label and the countdown area. Attach recomputes the
 * remaining time against the current clock, and detach stops the countdown. When any countdown
 * ends, onEnd asks the page to reload through IBasePage.refreshData instead of changing the list
 * itself.
 */
package com.pritania.app.myorder.special.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.myorder.pages.IBasePage;
import com.pritania.app.myorder.utils.ImageLoader;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.TimeUtils;
import com.pritania.app.myorder.views.countdownview.CountdownView;
import com.pritania.app.specailproduct.model.SpecialProductBean;

import java.util.List;

public class MyhistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements CountdownView.OnCountdownEndListener {
    private IBasePage iBasePage;
    private List<SpecialProductBean.RowsEntity> mData;
    private Context              mContext;
    /**
     * Null until setItemClickListener is called.
     */
    private OnItemClickListener  mItemClickListener;

    public MyhistoryAdapter(Context context, List<SpecialProductBean.RowsEntity> data, IBasePage page) {
        mContext = context;
        mData = data;
        iBasePage = page;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_unaudited_special, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final mViewHolder vh = (mViewHolder) holder;
        final SpecialProductBean.RowsEntity item = mData.get(position);
        final CountdownView cdv = vh.mCdv;
        cdv.setTag(position);
        // Remaining time is the parsed expiry minus now, computed once per bind; a past expiry
        // shows zeros.
        vh.refreshTime(
                TimeUtils.string2Millis(mData.get(position).auction_expired_at) - System.currentTimeMillis());
        vh.mCdv.setOnCountdownEndListener(this);
        vh.mPname.setText(item.title);
        // Uses a literal yuan sign rather than the rmb_symbolno resource; a starting price of 200
        // gives the special_grab_2 text followed by ￥200.
        vh.mPrice.setText(mContext.getResources().getString(R.string.special_grab_2) + "￥" + item.auction_starting_price );
        // Exactly one of the ended label and the countdown area is visible; the countdown itself
        // was started above in both cases.
        if (item.is_auction_ended) {
            vh.mShowEnd.setVisibility(View.VISIBLE);
            vh.llCountDown.setVisibility(View.GONE);
        } else {
            vh.mShowEnd.setVisibility(View.GONE);
            vh.llCountDown.setVisibility(View.VISIBLE);
        }
        // A null or empty image list sets the no-picture drawable directly; otherwise the same
        // drawable is passed along with the first image URL.
        if (item.images == null || item.images.isEmpty()) {
            vh.mPimage.setImageResource(R.drawable.plugin_camera_no_pictures);
        } else {
            ImageLoader.loadImageResource(mContext, R.drawable.plugin_camera_no_pictures, item.images.get(0) , vh.mPimage);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onEnd(CountdownView cv) {
        // Reloading is left to the page, so iBasePage must be non-null; the finished view's tag is
        // not read here.
        iBasePage.refreshData();
    }

    public interface OnItemClickListener {
        /**
         * Callback for deleting a row, given the tapped view, the row data and its position.
         */
        void itemDelete(View view, SpecialProductBean.RowsEntity data, int position);
    }

    static class mViewHolder extends RecyclerView.ViewHolder {
        TextView   mPname;
        TextView   mPrice;
        TextView   mShowEnd;
        TextView   mDate;
        ImageView  mPimage;
        CountdownView mCdv;
        LinearLayout llCountDown;
        LinearLayout llMain;

        public mViewHolder(View v) {
            super(v);
            mPname = v.findViewById(R.id.spd_item_tv_name);
            mPrice = v.findViewById(R.id.spd_item_price);
            mShowEnd = v.findViewById(R.id.spd_item_show_end);
            mDate = v.findViewById(R.id.spd_item_date);
            mCdv = v.findViewById(R.id.countdown);
            llCountDown = v.findViewById(R.id.ll_count_down);
            llMain = v.findViewById(R.id.ll_main);
            mPimage = v.findViewById(R.id.spd_item_iv_img);
        }

        /**
         * A positive remainder starts the countdown; zero or negative values stop it and show
         * zeros. For example, an expiry 5000 ms ahead runs for five seconds.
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
        // A holder without a valid adapter position keeps the countdown started at bind.
        final int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        LogUtils.w("MyViewHolderBeingsnapAdapter",
                String.format(("mCvCountdownView %s is AttachedToWindow"), adapterPosition));

        // Recomputing against the current time makes a row scrolled back into view show the true
        // remainder instead of the value from bind.
        SpecialProductBean.RowsEntity data = mData.get(adapterPosition);

        ((mViewHolder) holder).refreshTime(
                TimeUtils.string2Millis(data.auction_expired_at) - System.currentTimeMillis());
    }

    /**
     * Stopping here keeps off-screen rows from ticking; the next attach restarts the countdown
     * from the expiry.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        final int adapterPosition = holder.getAdapterPosition();
        ((mViewHolder) holder).getCvCountdownView().stop();
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }
}
