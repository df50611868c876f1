/*
 * Shows string rows at a fixed height, with one row highlighted yellow with gray text and the
 * others white with yellow text. A tap restyles the remembered lastTv and the tapped view at once,
 * records selectedPos, and passes the row's text to the listener. Binding re-applies the highlight
 * from selectedPos and clears it from a recycled view that was lastTv.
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

public class RecyclerAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private Context context;
    private List<String> lists;
    private List<Integer> heights;
    private MyItemClickListener mListener;
    /**
     * The TextView currently drawn as selected, or null. Views are recycled, so it may later show
     * another position, which onBindViewHolder checks for.
     */
    private TextView lastTv;
    /**
     * Adapter position of the selection, or -1 before any tap.
     */
    private int selectedPos = -1;

    public RecyclerAdapter(Context context, List<String> lists) {
        super();
        this.context = context;
        this.lists = lists;
        getRandomHeight(lists);
    }

    /**
     * Every height is a fixed 80. heights is sized from lists here, and again at binding when
     * lists, refilled in place, has changed its length.
     */
    private void getRandomHeight(List<String> lists) {
        heights = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            heights.add(80); //固定高度
        }
    }

    public void setListener(MyItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_searchsupplier_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Rebuilds heights when lists was changed in place. For example, if 3 items grew to 5,
        // heights.get(3) would otherwise throw.
        if (heights.size() != lists.size()) {
            getRandomHeight(lists);
        }
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();   //拿到布局参数对象
        // Replaces the height from the inflated layout with the stored 80 pixels.
        lp.height = heights.get(position);       //修改高度
        holder.itemView.setLayoutParams(lp);    //将修改的布局属性设置进去

        holder.mTv.setText(lists.get(position));
        // The holder bound to the selected position becomes lastTv. A holder that was lastTv but
        // now shows another position is restyled as unselected, and lastTv is cleared. Holders
        // that are neither keep whatever style they already had.
        if (position == selectedPos) {
            lastTv = holder.mTv;
            holder.mTv.setBackgroundResource(R.drawable.shape_circle_yellow);
            holder.mTv.setTextColor(Color.GRAY);
        } else if (lastTv == holder.mTv) {
            holder.mTv.setBackgroundResource(R.drawable.shape_circle_white);
            holder.mTv.setTextColor(Color.YELLOW);
            lastTv = null;
        }

        holder.mTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no previous selection, only the tapped view is styled. Otherwise the old
                // view is reset first, and if it is the tapped view itself, it ends up selected
                // again.
                if (lastTv == null) {
                    lastTv = holder.mTv;
                    lastTv.setBackgroundResource(R.drawable.shape_circle_yellow);
                    lastTv.setTextColor(Color.GRAY);
                } else {
                    lastTv.setBackgroundResource(R.drawable.shape_circle_white);
                    lastTv.setTextColor(Color.YELLOW);

                    lastTv = holder.mTv;
                    holder.mTv.setBackgroundResource(R.drawable.shape_circle_yellow);
                    holder.mTv.setTextColor(Color.GRAY);
                }
                // getAdapterPosition returns -1 (NO_POSITION) when the row is tapped while it is
                // being removed.
                selectedPos = holder.getAdapterPosition();
                if (mListener != null) {
                    holder.getLayoutPosition();
                    // The listener receives the displayed text, not the position.
                    mListener.onItemClick(holder.mTv.getText().toString());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }
}
