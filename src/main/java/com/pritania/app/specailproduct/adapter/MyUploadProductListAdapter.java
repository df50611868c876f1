/*
 * Lists the user's uploaded special products, each with title, starting price, bidder count, first
 * image and a countdown to its auction expiry. The mode string passed in decides whether edit and
 * delete actions and a review-status badge appear. Countdowns start when a row is bound or
 * reattached and stop when it leaves the window, and when any countdown ends the owning page is
 * asked to reload its data. Editing and opening details start activities directly, while deletion
 * is handed to the registered OnItemClickListener.
 */
package com.pritania.app.specailproduct.adapter;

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
import com.pritania.app.myorder.pages.IBasePage;
import com.pritania.app.myorder.special.SpecialUploadDetailActivity;
import com.pritania.app.myorder.utils.ImageLoader;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.myorder.utilslibary.util.TimeUtils;
import com.pritania.app.myorder.views.countdownview.CountdownView;
import com.pritania.app.specailproduct.TjqgEditSpecialProductActivity;
import com.pritania.app.specailproduct.model.SpecialProductBean;

import java.util.List;

public class MyUploadProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CountdownView.OnCountdownEndListener {


    private Context mContext;

    private List<SpecialProductBean.RowsEntity> mData;

    /**
     * Display mode; the bind code checks for "public" and "private", and any other value, or null,
     * leaves the edit and delete controls as they already are.
     */
    private String mExtra;

    /**
     * Page that reloads the list when a countdown finishes; onEnd calls it without a null check,
     * so it has to be non-null.
     */
    private IBasePage iBasePage;

    private OnItemClickListener mItemClickListener;


    public MyUploadProductListAdapter(Context mContext, List<SpecialProductBean.RowsEntity> data, String extra,IBasePage basePage) {
        this.mContext = mContext;
        this.mData = data;
        this.mExtra = extra;
        this.iBasePage = basePage;

    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_upload_product_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final mViewHolder myViewHolder = (mViewHolder) holder;
        final SpecialProductBean.RowsEntity item = mData.get(position);
        myViewHolder.mCdv.setTag(position);
        // Remaining time is expiry in millis minus now: an expiry one minute ahead gives about
        // 60000 and starts the timer, while a past expiry gives a negative value and shows all
        // zeros.
        myViewHolder.refreshTime(TimeUtils.string2Millis(mData.get(position).auction_expired_at)-System.currentTimeMillis());
        // The adapter itself is the end listener, so every row's timer reports to onEnd.
        myViewHolder.mCdv.setOnCountdownEndListener(this);
        myViewHolder.mPname.setText(item.title);
        myViewHolder.mPrice.setText(mContext.getResources().getString(R.string.special_grab_2) + ("￥" + item.auction_starting_price));
        myViewHolder.mDate.setText(item.bidders_count+"人");
        myViewHolder.mStatus.setVisibility(View.GONE);
        if (mExtra != null) {

            if (mExtra.equals("public")) {
                myViewHolder.mOperate.setVisibility(View.INVISIBLE);
                myViewHolder.mDelete.setVisibility(View.INVISIBLE);
            }else if (mExtra.equals("private")) {
                myViewHolder.mStatus.setVisibility(View.VISIBLE);
                if (item.is_available) {
                    myViewHolder.mOperate.setVisibility(View.INVISIBLE);
                    myViewHolder.mDelete.setVisibility(View.INVISIBLE);
                    myViewHolder.mStatus.setText("审核通过");
                    myViewHolder.mStatus.setBackgroundResource(R.drawable.rotate_green);
                } else {
                    myViewHolder.mOperate.setVisibility(View.VISIBLE);
                    myViewHolder.mDelete.setVisibility(View.VISIBLE);
                    myViewHolder.mStatus.setText("审核中");
                    myViewHolder.mStatus.setBackgroundResource(R.drawable.rotate_yellow);
                }
            }
        }
        // The ended flag from the data, not the countdown value, decides whether the end label or
        // the countdown block is shown.
        if(item.is_auction_ended){
            myViewHolder.mShowEnd.setVisibility(View.VISIBLE);
            myViewHolder.llCountDown.setVisibility(View.GONE);
        }else {
            myViewHolder.mShowEnd.setVisibility(View.GONE);
            myViewHolder.llCountDown.setVisibility(View.VISIBLE);
        }
        // Only the first image is shown; a null or empty list falls back to the no-picture
        // drawable, which is also passed as the placeholder while loading.
        if(item.images != null && !item.images.isEmpty()){
            ImageLoader.loadImageResource(mContext,R.drawable.plugin_camera_no_pictures,item.images.get(0),myViewHolder.mPimage);
        }else{
            myViewHolder.mPimage.setImageResource(R.drawable.plugin_camera_no_pictures);
        }
        myViewHolder.mOperate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, TjqgEditSpecialProductActivity.class);
                intent.putExtra("spd_item", item);
                mContext.startActivity(intent);
            }
        });
        myViewHolder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The position captured at bind time is passed along with the item.
                    mItemClickListener.itemDelete(v, item, position);
                }
            }
        });

        myViewHolder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, SpecialUploadDetailActivity.class);
                intent.putExtra("id",item._id);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    @Override
    public void onEnd(CountdownView cv) {
        // Any single row reaching zero triggers a reload of the whole page.
        iBasePage.refreshData();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Detached rows have their timer stopped, so reattaching restarts it from the current
        // remaining time; rows with no adapter position are skipped because there is no mData
        // entry to read.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        LogUtils.w("MyViewHolderBeingsnapAdapter", String.format("mCvCountdownView %s is AttachedToWindow", adapterPosition));

        SpecialProductBean.RowsEntity entity = mData.get(adapterPosition);
        ((mViewHolder) holder).refreshTime(TimeUtils.string2Millis(entity.auction_expired_at) - System.currentTimeMillis());
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        holder.getAdapterPosition();
        //回收View时停止倒计时，防止不必要的任务执行，消耗资源
        ((mViewHolder) holder).getCvCountdownView().stop();
    }

    static class mViewHolder extends RecyclerView.ViewHolder {
        TextView mPname, mStatus, mPrice, mDate, mOperate, mDelete;
        ImageView mPimage;
        LinearLayout llCountDown,llMain;
        CountdownView mCdv;
        TextView mShowEnd;

        public mViewHolder(View itemView) {
            super(itemView);
            mPname = itemView.findViewById(R.id.spd_item_tv_name);
            mStatus = itemView.findViewById(R.id.spd_item_tv_status);
            mPrice = itemView.findViewById(R.id.spd_item_price);
            mOperate = itemView.findViewById(R.id.spd_item_tv_operate);
            mDelete = itemView.findViewById(R.id.spd_item_tv_delete);
            mShowEnd = itemView.findViewById(R.id.spd_item_show_end);
            mDate = itemView.findViewById(R.id.spd_item_date);
            mCdv =  itemView.findViewById(R.id.countdown);
            llCountDown = itemView.findViewById(R.id.ll_count_down);
            llMain = itemView.findViewById(R.id.ll_main);
            mPimage = itemView.findViewById(R.id.spd_item_iv_img);
        }
        /**
         * A remaining time of zero or less stops the timer and shows zeros instead of starting it.
         */
        public void refreshTime(long time) {
            if (time > 0) {
                mCdv.start(time);
            } else {
                //时间已到，停止倒计时并全部显示为零
                mCdv.stop();
                mCdv.allShowZero();
            }
        }
        public CountdownView getCvCountdownView() {
            return mCdv;
        }
    }
    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void itemDelete(View v, SpecialProductBean.RowsEntity spd, int pos);
    }
}
