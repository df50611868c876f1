/*
 * Shows a list of bids in a ListView. getView inflates a row or reuses a recycled one, caches its
 * views in a holder, and then onBindViewHolder fills the row from the bid at that position. Row 0
 * is treated as the winning bid. Only that row shows the success marker and the highlight text
 * color. It may also show the receiver-info link, when showReceiverFlag is 1 or 2 and the paid
 * flag passed to the constructor is true. Tapping a row opens a friend detail screen only when the
 * shared preference special_auction_manage is set. Tapping the receiver link opens
 * ReceiverInfoActivity with the order id read from the hosting activity.
 */
package com.pritania.app.myorder.special.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.mainchat.ui.activity.FriendDetailActivity;
import com.pritania.app.myorder.ReceiverInfoActivity;
import com.pritania.app.myorder.bean.BiddingContent;
import com.pritania.app.myorder.special.SpecialDetailActivity;
import com.pritania.app.myorder.special.SpecialMgrDetailActivity;
import com.pritania.app.myorder.utilslibary.util.ActivityUtils;
import com.pritania.app.utils.SharePrefsUtil;

import java.util.List;

public class BidresultAdapter extends BaseAdapter {

    /**
     * Must be an Activity whenever the receiver link can be tapped, because that click casts it to
     * Activity.
     */
    private Context         mContext;
    /**
     * Bids in display order; a null list shows as empty.
     */
    private List<BiddingContent>    mData;
    /**
     * Only the values 1 and 2 allow the receiver link on the first row; any other value hides it.
     */
    private int showReceiverFlag;
    private SharePrefsUtil               mPrefsUtil;
    /**
     * Set once in the constructor; with flag 1 or 2 it alone decides whether the first row shows
     * the receiver link.
     */
    private boolean                      is_hammer_paid;

    public BidresultAdapter(Context context, List<BiddingContent> users, int showReceiverFlag, boolean flag) {

        mContext = context;
        mData = users;
        this.showReceiverFlag = showReceiverFlag;
        this.is_hammer_paid = flag;
        mPrefsUtil = SharePrefsUtil.getInstance();
    }

    @Override
    public int getCount() {

        // A null list is treated as zero rows, so the adapter can be built before data arrives.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself rather than the bid, so getItem gives back an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MyViewHolder holder = null;

        // Inflation and findViewById run only for new rows; a recycled row carries its holder as
        // its tag.
        if (convertView == null) {
            holder = new MyViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_biddingresult, parent, false);
            holder.mLlroot = (LinearLayout) convertView.findViewById(R.id.llroot);
            holder.mNo = (TextView) convertView.findViewById(R.id.no);
            holder.mNick = (TextView) convertView.findViewById(R.id.nick);
            holder.mPrice = (TextView) convertView.findViewById(R.id.price);
            holder.mSuccess = (TextView) convertView.findViewById(R.id.success);
            holder.mDate = (TextView) convertView.findViewById(R.id.date);
            holder.mReceiverInfo = (TextView) convertView.findViewById(R.id.receiverads);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // New and recycled rows are both bound here, so every property set for one row must be set
        // again for the other rows; the if/else branches below do this.
        onBindViewHolder(holder, position);
        return convertView;
    }

    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Even positions and odd positions get different background shades, so adjacent rows
        // alternate.
        if (position % 2 == 0) {
            holder.mLlroot.setBackgroundColor(Color.parseColor("#fafafa"));
        } else {
            holder.mLlroot.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // A new listener is set on every bind and replaces the one from the row's previous
        // position, so the captured position is always current.
        holder.mLlroot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The preference is read at tap time, not at bind time, so a change applies
                // without rebinding.
                if (mPrefsUtil.getBoolean("special_auction_manage")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", mData.get(position).user);
                    bundle.putBoolean("friendDetail", true);
                    ActivityUtils.startActivity(bundle, FriendDetailActivity.class);
                }
            }
        });
        // Pads the one-based rank to two digits: position 0 shows 01, position 9 shows 10, and
        // position 99 shows 100.
        holder.mNo.setText("" + (position + 1 < 10 ? "0" + (position + 1) : (position + 1)) + "");
        holder.mNick.setText(mData.get(position).nick + "  "+mData.get(position).user);
        // The currency symbol string is prefixed to the raw bidding_price value.
        holder.mPrice.setText(mContext.getResources().getString(R.string.rmb_symbolno) +mData.get(position).bidding_price);
        holder.mDate.setText(mData.get(position).bidding_at);
        if (position == 0) {
            holder.mSuccess.setVisibility(View.VISIBLE);
            holder.mNo.setTextColor(Color.parseColor("#ff4400"));
            holder.mNick.setTextColor(Color.parseColor("#ff4400"));
            holder.mPrice.setTextColor(Color.parseColor("#ff4400"));
            holder.mDate.setTextColor(Color.parseColor("#ff4400"));
            // Flags 1 and 2 both show the link only when is_hammer_paid is true.
            if (showReceiverFlag == 1) {
                if(is_hammer_paid)
                    holder.mReceiverInfo.setVisibility(View.VISIBLE);
                else
                    holder.mReceiverInfo.setVisibility(View.GONE);
            } else if (showReceiverFlag == 2) {
                if(is_hammer_paid)
                    holder.mReceiverInfo.setVisibility(View.VISIBLE);
                else
                    holder.mReceiverInfo.setVisibility(View.GONE);
            } else {
                holder.mReceiverInfo.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE rather than GONE keeps the marker's space in the layout.
            holder.mSuccess.setVisibility(View.INVISIBLE);
            holder.mNo.setTextColor(Color.parseColor("#909090"));
            holder.mNick.setTextColor(Color.parseColor("#909090"));
            holder.mPrice.setTextColor(Color.parseColor("#909090"));
            holder.mDate.setTextColor(Color.parseColor("#909090"));
            holder.mReceiverInfo.setVisibility(View.GONE);
        }

        // The listener is attached on every row, including rows where the link is hidden.
        holder.mReceiverInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putInt("showReceiverFlag", showReceiverFlag);
                // order_id is added only when the host is one of the two detail activities; with
                // any other host the bundle carries only showReceiverFlag.
                if (mContext instanceof SpecialMgrDetailActivity) {
                    bundle.putString("order_id", ((SpecialMgrDetailActivity) mContext).getOrder_id());
                }
                if (mContext instanceof SpecialDetailActivity) {
                    bundle.putString("order_id", ((SpecialDetailActivity) mContext).getOrder_id());
                }
                // The cast throws ClassCastException if the adapter was built with a non-Activity
                // context.
                ActivityUtils.startActivity(bundle, (Activity) mContext, ReceiverInfoActivity.class);
            }
        });

    }

    static class MyViewHolder {

        LinearLayout mLlroot;
        TextView mNo;
        TextView mNick;
        TextView mPrice;
        TextView mSuccess;
        TextView mDate;
        TextView mReceiverInfo;
    }

}
