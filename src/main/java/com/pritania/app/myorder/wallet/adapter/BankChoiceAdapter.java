/*
 * RecyclerView adapter over a string-to-string map. Each row is inflated from item_express_choice,
 * and its expressname TextView is kept in a holder. The map is read only for its size, which sets
 * the row count.
 */
package com.pritania.app.myorder.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritania.app.R;

import java.util.Map;

public class BankChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Map<String, String> mData;
	private Context mContext;

	public BankChoiceAdapter(Context mContext, Map<String, String> mData) {
		this.mContext = mContext;
		this.mData = mData;
	}

	@Override
	public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		mViewHolder mViewHolder = new mViewHolder(LayoutInflater.from(
				mContext).inflate(R.layout.item_express_choice, parent, false));
		return mViewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
	}

	@Override
	public int getItemCount() {
		// A null map counts as empty, so the list shows zero rows instead of throwing.
		return mData == null ? 0 : mData.size();
	}

	/**
	 * Looks up the expressname view once per inflated row, so a rebind need not search the view
	 * tree again.
	 */
	static class mViewHolder extends RecyclerView.ViewHolder {
		TextView mExpressname;

		public mViewHolder(View itemView) {
			super(itemView);
			mExpressname = (TextView) itemView.findViewById(R.id.expressname);

		}

	}
}
