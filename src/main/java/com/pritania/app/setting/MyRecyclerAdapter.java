/*
 * Binds a list of strings to fixed-height rows and keeps one row highlighted as selected. The
 * highlight lives both in selectedPosition and in lastTv, the TextView that currently shows it. A
 * click moves the yellow style from lastTv to the clicked text, and binding reapplies or clears it
 * when views are recycled. Row clicks and long clicks go to an optional listener, which must be
 * set before rows are bound.
 */
package com.pritania.app.setting;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritania.app.R;

import java.util.ArrayList;
import java.util.List;

public class MyRecyclerAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private Context context;
    private List<String> lists;
    /**
     * Filled once from the constructor's list with 80 for each item, so bound positions must stay
     * below that original size.
     */
    private List<Integer> heights;
    private OnItemClickListener mListener;
    /**
     * Recycled views can show other positions, so this reference is checked during binding to
     * reset a stale highlight.
     */
    private TextView lastTv;
    private int selectedPosition = RecyclerView.NO_POSITION;

    public MyRecyclerAdapter(Context context, List<String> lists) {
        this.context = context;
        this.lists = lists;
        // 初始化item高度
        getRandomHeight(lists);
    }

    private void getRandomHeight(List<String> data) {
        heights = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            heights.add(80);
        }
    }

    public void setOnRCItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化item布局
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_searchsupplier_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // 设置item高度
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The height is in pixels, so each row is 80 px tall whatever the screen density.
        layoutParams.height = heights.get(position);
        holder.itemView.setLayoutParams(layoutParams);

        holder.mTv.setText(lists.get(position));

        // A view bound at the selected position takes the highlight. A recycled view that still
        // holds it for another position is reset to white and forgotten. Other views keep their
        // current colours.
        if (position == selectedPosition) {
            lastTv = holder.mTv;
            holder.mTv.setBackgroundResource(R.drawable.shape_circle_yellow); //设置黄色
            holder.mTv.setTextColor(Color.GRAY);
        } else if (lastTv == holder.mTv) {
            lastTv = null;
            holder.mTv.setBackgroundResource(R.drawable.shape_circle_white); //设置白色
            holder.mTv.setTextColor(Color.YELLOW);
        }

        holder.mTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getAdapterPosition stores the live position, so binding after later data changes
                // still highlights the right item.
                selectedPosition = holder.getAdapterPosition();
                if (lastTv == null) {
                    lastTv = holder.mTv;
                    lastTv.setBackgroundResource(R.drawable.shape_circle_yellow); //设置黄色
                    lastTv.setTextColor(Color.GRAY);
                } else {
                    // Clears the previous highlight before moving it, so only one text shows
                    // yellow at a time.
                    lastTv.setBackgroundResource(R.drawable.shape_circle_white); //设置白色
                    lastTv.setTextColor(Color.YELLOW);
                    lastTv = holder.mTv; //变成下一个  一直是黄色
                    holder.mTv.setBackgroundResource(R.drawable.shape_circle_yellow); //设置黄色
                    holder.mTv.setTextColor(Color.GRAY);

                }

            }
        });

        // 如果设置了回调，则设置点击事件
        if (mListener != null) {
            // Only rows bound after the listener was set get these handlers, because the check
            // runs at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    mListener.ItemClickListener(holder.itemView, position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mListener.ItemLongClickListener(holder.itemView, position);
                    // Returning true consumes the long press, so a normal click is not fired after
                    // it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }


    public interface OnItemClickListener {
        void ItemClickListener(View view, int position);

        void ItemLongClickListener(View view, int position);
    }
}
