/*
 * Shows a swipeable list of delivery addresses in which the first entry is styled as the default,
 * and sends row actions out of the adapter. Tapping edit opens AddaddressActivity for that entry.
 * Set-default, delete and row taps go to the hosting context through IAdsMangerView. The adapter
 * registers on EventBus when it is built and stays registered until unregister is called. While
 * registered, AdsEvent posts with flag 1 overwrite an entry's fields and refresh its row.
 */
package com.pritania.app.myorder.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.myorder.AddaddressActivity;
import com.pritania.app.myorder.IAdsMangerView;
import com.pritania.app.myorder.bean.Address;
import com.pritania.app.myorder.eventbean.AdsEvent;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.ypy.eventbus.EventBus;

import java.util.List;

public class AddressMgrAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<Address> mData;
    private IAdsMangerView iAdsMangerView;
    private int curpostion;

    /**
     * The context must implement IAdsMangerView, because it is cast here and any other context
     * throws ClassCastException at construction. Each new adapter adds an EventBus subscriber that
     * only unregister removes.
     */
    public AddressMgrAdapter(Context mContext, List<Address> mData) {
        EventBus.getDefault().register(this);
        this.mContext = mContext;
        iAdsMangerView = (IAdsMangerView) mContext;
        this.mData = mData;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.address_item, parent, false));
    }

    /**
     * Each clickable view is tagged with its bound position so the shared onClick can tell which
     * row was tapped. The swipe menu is closed on every bind so a recycled row never shows up with
     * its menu already open.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((mViewHolder) holder).mAddress.setText(mData.get(position).FullAddress);
        // Row 0 is always rendered as the default address. It gets highlighted colours, the
        // is_default string appended to the phone, a hidden set-default button and a selected
        // icon. The else branch resets every one of these properties because a recycled holder may
        // still carry row 0's styling.
        if (position == 0) {
            ((mViewHolder) holder).mName.setTextColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor));
            ((mViewHolder) holder).mPhone.setTextColor(mContext.getResources().getColor(R.color.orderItemTextSelectColor));
            ((mViewHolder) holder).mName.setText(mData.get(position).Addressee);
            ((mViewHolder) holder).mPhone.setText(mData.get(position).Telephone+mContext.getResources().getString(R.string.is_default));
            ((mViewHolder) holder).mBtndefault.setVisibility(View.GONE);
            ((mViewHolder) holder).mIv.setSelected(true);
        } else {
            ((mViewHolder) holder).mName.setText(mData.get(position).Addressee);
            ((mViewHolder) holder).mName.setTextColor(mContext.getResources().getColor(R.color.carItemColor));
            ((mViewHolder) holder).mPhone.setText(mData.get(position).Telephone);
            ((mViewHolder) holder).mPhone.setTextColor(mContext.getResources().getColor(R.color.carItemColor));
            ((mViewHolder) holder).mBtndefault.setVisibility(View.VISIBLE);
            ((mViewHolder) holder).mIv.setSelected(false);
        }
        ((mViewHolder) holder).mSwipelayout.smoothClose();
        ((mViewHolder) holder).mEdit.setOnClickListener(this);
        ((mViewHolder) holder).mEdit.setTag(position);
        ((mViewHolder) holder).mRlLayout.setOnClickListener(this);
        ((mViewHolder) holder).mRlLayout.setTag(position);
        ((mViewHolder) holder).mBtndefault.setOnClickListener(this);
        ((mViewHolder) holder).mBtnDelete.setOnClickListener(this);
        ((mViewHolder) holder).mBtndefault.setTag(position);
        ((mViewHolder) holder).mBtnDelete.setTag(position);
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mData == null ? 0 : mData.size();

    }

    /**
     * One listener serves every row. It branches on the tapped view's id and reads the row index
     * from the tag set in onBindViewHolder. The second argument to setDefaultOrDel is 1 for
     * set-default and 0 for delete.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit:
                edit(v);
                break;
            case R.id.btndefault:
                iAdsMangerView.setDefaultOrDel((int) v.getTag(), 1);
                break;
            case R.id.btnDelete:
                iAdsMangerView.setDefaultOrDel((int) v.getTag(), 0);
                break;
            case R.id.rl_item:
                iAdsMangerView.onItemClick((int) v.getTag());
                break;
        }
    }

    /**
     * Looks up the row's views once per inflated layout, so binding only has to set values on
     * them.
     */
    static class mViewHolder extends RecyclerView.ViewHolder {

        TextView mName;
        TextView mPhone;
        TextView mAddress;
        TextView mEdit;
        Button mBtndefault;
        Button mBtnDelete;
        SwipeMenuLayout mSwipelayout;
        ImageView mIv;
        RelativeLayout mRlLayout;

        public mViewHolder(View itemView) {
            super(itemView);
            mRlLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            mName = (TextView) itemView.findViewById(R.id.tv_name);
            mPhone = (TextView) itemView.findViewById(R.id.phone);
            mAddress = (TextView) itemView.findViewById(R.id.address);
            mEdit = (TextView) itemView.findViewById(R.id.edit);
            mBtndefault = (Button) itemView.findViewById(R.id.btndefault);
            mBtnDelete = (Button) itemView.findViewById(R.id.btnDelete);
            mSwipelayout = (SwipeMenuLayout) itemView.findViewById(R.id.swipelayout);
            mIv = (ImageView) itemView.findViewById(R.id.iv_receipt2);
        }
    }


    /**
     * Opens AddaddressActivity in edit mode (AddFlag false) with the tapped Address and its index.
     * That index matches the position onEventMainThread uses to choose which entry to overwrite.
     */
    private void edit(View v) {
        Intent mAddaddress = new Intent(mContext, AddaddressActivity.class);
        mAddaddress.putExtra("AddFlag", false);
        mAddaddress.putExtra("address", mData.get((int) v.getTag()));
        mAddaddress.putExtra("position", (int) v.getTag());
        mContext.startActivity(mAddaddress);
    }

    /**
     * EventBus calls this on the main thread for each posted AdsEvent while the adapter is
     * registered. Only flag 1 is handled, and other flags are ignored. Four fields of the entry at
     * event.position are overwritten in place, so the existing object in mData changes.
     * notifyItemChanged then rebinds just that row; for example, position 2 refreshes only the
     * third row.
     */
    public void onEventMainThread(AdsEvent event) {
        if (1 == event.flag) {
            mData.get(event.position).Telephone = event.address.Telephone;
            mData.get(event.position).Addressee = event.address.Addressee;
            mData.get(event.position).FullAddress = event.address.FullAddress;
            mData.get(event.position).ZipCode = event.address.ZipCode;
            notifyItemChanged(event.position);
        }
    }

    /**
     * Removes the subscription added in the constructor. Until this runs, EventBus keeps a
     * reference to this adapter and, through it, to its context.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }
}
