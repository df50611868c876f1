/*
 * Shows DealRecord items in item_dealrecords rows through the project's BaseAdapter, which calls
 * bindData for each position and inflaterItemLayout for the row layout. Item clicks reach
 * onItemClickListener, which does nothing.
 */
package com.pritania.app.myorder.wallet.adapter;

import android.content.Context;
import android.view.View;

import com.pritania.app.R;
import com.pritania.app.myorder.adapter.base.BaseAdapter;
import com.pritania.app.myorder.adapter.base.BaseViewHolder;
import com.pritania.app.myorder.bean.DealRecord;
import com.pritania.app.myorder.utils.OptionsUtils;

import java.util.List;

public class DealRecordAdapter extends BaseAdapter<DealRecord> {

	public DealRecordAdapter(Context context, List<DealRecord> data) {
		super(context, data);
	}

	@Override
	protected void bindData(BaseViewHolder holder, int position, DealRecord item) {
		holder.setText(R.id.dealname, item.Title);
		holder.setText(R.id.dealcash, item.Amount);
		// The direction value becomes display text through OptionsUtils, which uses the adapter's
		// context.
		holder.setText(R.id.remaindercash,
				OptionsUtils.getOutIn(item.Direction, mContext));
		// Every T becomes a space, so a value of the form dateTtime shows as date and time
		// separated by a space. A null TxTime throws here.
		holder.setText(R.id.dealtime, item.TxTime.replace("T", " "));
	}

	@Override
	protected int inflaterItemLayout(int viewType) {
		return R.layout.item_dealrecords;
	}

	@Override
	protected void onItemClickListener(View view, int position, DealRecord item) {

	}
}
