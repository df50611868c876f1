/*
 * Fills a list of bid records, one row per BiddingContent, with a rank, a masked bidder name, the
 * price and the time. Rows alternate background colours, and any row whose user matches the
 * winning record is drawn in orange with its success mark shown. Tapping a row opens the bidder's
 * detail screen only when a stored preference flag allows it.
 */
package com.pritania.app.myorder.special.adapters;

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
import com.pritania.app.myorder.bean.BiddingContent;
import com.pritania.app.myorder.utilslibary.util.ActivityUtils;
import com.pritania.app.utils.SharePrefsUtil;

import java.util.List;

public class BXBidresultAdapter extends BaseAdapter {

    private Context mContext;
    private List<BiddingContent> mData;
    /**
     * Winning bid, set only by the four-argument constructor; when it is null, no row is
     * highlighted.
     */
    private BiddingContent mSuccessData;

    /**
     * When true, the masked name is followed by the bidder's user id.
     */
    private boolean mIsManager;
    private SharePrefsUtil mPrefsUtil;

    public BXBidresultAdapter(Context context, List<BiddingContent> data, boolean isManager) {
        mContext = context;
        mData = data;
        mIsManager = isManager;
        mPrefsUtil = SharePrefsUtil.getInstance();
    }

    public BXBidresultAdapter(Context context, List<BiddingContent> data, boolean isManager, BiddingContent successData) {
        mContext = context;
        mData = data;
        mIsManager = isManager;
        mSuccessData = successData;
        mPrefsUtil = SharePrefsUtil.getInstance();

    }


    @Override
    public int getCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }


    @Override
    public Object getItem(int position) {
        // Returns the position, not the BiddingContent; callers that need the record have to index
        // the list they passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder = null;
        // The views are inflated and looked up once per new row; later calls reuse the holder
        // stored in the tag.
        if (convertView == null) {
            holder = new MyViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_biddingresult_bx, parent, false);
            holder.mLlroot = (LinearLayout) convertView.findViewById(R.id.llroot);
            holder.mNo = (TextView) convertView.findViewById(R.id.no);
            holder.mNick = (TextView) convertView.findViewById(R.id.nick);
            holder.mPrice = (TextView) convertView.findViewById(R.id.price);
            holder.mSuccess = (TextView) convertView.findViewById(R.id.success);
            holder.mDate = (TextView) convertView.findViewById(R.id.date);

            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }


        onBindViewHolder(holder, position);
        return convertView;
    }

    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Odd positions get the grey tint, so rows 0, 2 and 4 are white and rows 1, 3 and 5 are
        // grey.
        if (position % 2 != 0) {
            holder.mLlroot.setBackgroundColor(Color.parseColor("#fafafa"));
        } else {
            holder.mLlroot.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        holder.mLlroot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Gated on the saved preference, not on mIsManager.
                if (mPrefsUtil.getBoolean("special_auction_manage")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", mData.get(position).user);
                    bundle.putBoolean("friendDetail", true);
                    ActivityUtils.startActivity(bundle, FriendDetailActivity.class);
                }
            }
        });

        // Ranks are 1-based and zero-padded below 10: position 0 shows 01, position 9 shows 10,
        // and position 99 shows 100.
        int index = position + 1;
        holder.mNo.setText((index < 10 ? ("0" + index) : index) + "");

        // Keeps only the first character of nick. For example, nick "abc" with user 42 gives
        // "a****", or "a****42" for managers; nick must be non-null and non-empty.
        String nick = !mIsManager ? mData.get(position).nick.substring(0, 1) + "****" : mData.get(position).nick.substring(0, 1) + "****" + mData.get(position).user;

        holder.mNick.setText(nick);

        holder.mPrice.setText(mContext.getResources().getString(R.string.rmb_symbolno) + mData.get(position).bidding_price);
        holder.mDate.setText(mData.get(position).bidding_at);
        // Matching is by user, so every row from the winning user is highlighted, not just one
        // bid.
        if (mSuccessData != null && mSuccessData.user != null && mSuccessData.user.equals(mData.get(position).user)) {
            holder.mSuccess.setVisibility(View.VISIBLE);
            holder.mSuccess.setTextColor(Color.parseColor("#ff4400"));
            holder.mNo.setTextColor(Color.parseColor("#ff4400"));
            holder.mNick.setTextColor(Color.parseColor("#ff4400"));
            holder.mPrice.setTextColor(Color.parseColor("#ff4400"));
            holder.mDate.setTextColor(Color.parseColor("#ff4400"));
        } else {
            // INVISIBLE keeps the success column's space, so rows keep the same layout.
            holder.mSuccess.setVisibility(View.INVISIBLE);
            holder.mSuccess.setTextColor(Color.parseColor("#909090"));
            holder.mNo.setTextColor(Color.parseColor("#909090"));
            holder.mNick.setTextColor(Color.parseColor("#909090"));
            holder.mPrice.setTextColor(Color.parseColor("#909090"));
            holder.mDate.setTextColor(Color.parseColor("#909090"));
        }

    }


    static class MyViewHolder {
        LinearLayout mLlroot;
        TextView mNo;
        TextView mNick;
        TextView mPrice;
        TextView mSuccess;
        TextView mDate;

    }
}
