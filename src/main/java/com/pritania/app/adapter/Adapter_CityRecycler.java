/*
 * RecyclerView adapter that shows a list of strings as single-choice chips. The selected row is
 * drawn with a yellow circle and gray text, and every other row with a white circle and yellow
 * text. Selection is held in two places: selectedPos, which binding uses, and lastTv, the view
 * last highlighted, which the click handler reverts before highlighting the new one. Each row gets
 * its height from the heights list, and a click reports the row's text, not its position.
 */
package com.pritania.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.interfaceUtils.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class Adapter_CityRecycler extends RecyclerView.Adapter<Adapter_CityRecycler.RecyclerViewHolder> {
	private List<String> list;
	private LayoutInflater inflater;
	private Context mContext;
	private List<Integer> heights;
	private MyItemClickListener mListener;
	private TextView lastTv;
	/**
	 * -1 matches no position, so no row is highlighted until the first click.
	 */
	private int selectedPos = -1;

	public Adapter_CityRecycler(Context context, List<String> pros) {
		this.mContext = context;
		list = pros;
		inflater = LayoutInflater.from(context);
		getRandomHeight(pros);
	}

	public class RecyclerViewHolder extends RecyclerView.ViewHolder{


		TextView mTv;
		
		public RecyclerViewHolder(View view) {
			super(view);
			mTv = (TextView) view.findViewById(R.id.tv);
			
		}
	}

	@Override
	public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view =  inflater.inflate(R.layout.adapter_searchsupplier_item, parent,false);

		return new RecyclerViewHolder(view);
	}



	/**
	 * Every entry is 80, so all rows share one height; for example, a list of 5 gives five entries
	 * of 80.
	 */
	private void getRandomHeight(List<String> list) {
		heights = new ArrayList<Integer>();
		for (int i = 0; i < list.size(); i++) {
			heights.add(80);
		}
	}


	@Override
	public void onBindViewHolder(final RecyclerViewHolder holder, int position) {

		// The list is refilled in place, so heights is sized again when its length changed.
		if (heights.size() != list.size()) {
			getRandomHeight(list);
		}
		ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
		// LayoutParams.height is in pixels, so rows are 80 px tall whatever the screen density.
		lp.height = heights.get(position);
		holder.itemView.setLayoutParams(lp);
		holder.mTv.setText(list.get(position));
		if (position == selectedPos) {
			// Rebinding the selected row updates lastTv to the view now showing it, so the next
			// click reverts the right view after recycling.
			lastTv = holder.mTv;
			holder.mTv.setBackgroundResource(R.drawable.shape_circle_yellow);
			holder.mTv.setTextColor(Color.GRAY);
		} else {
			holder.mTv.setBackgroundResource(R.drawable.shape_circle_white);
			holder.mTv.setTextColor(Color.YELLOW);
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read at click time rather than captured at bind time, so it
				// stays correct after rows shift.
				selectedPos = holder.getLayoutPosition();
				if(lastTv==null){
					lastTv=holder.mTv;
					lastTv.setBackgroundResource(R.drawable.shape_circle_yellow);
					lastTv.setTextColor(Color.GRAY);

				}
				else{
					lastTv.setBackgroundResource(R.drawable.shape_circle_white);
					lastTv.setTextColor(Color.YELLOW);
					lastTv=holder.mTv;
					holder.mTv.setBackgroundResource(R.drawable.shape_circle_yellow);
					holder.mTv.setTextColor(Color.GRAY);

				}
				if(mListener !=null){
					holder.getLayoutPosition();
					// The listener gets the chip text, so callers match on the string, not the
					// index.
					mListener.onItemClick(holder.mTv.getText().toString());
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return list.size();
	}
	
	public void setListener(MyItemClickListener listener){
		mListener = listener;
	}

	
}
