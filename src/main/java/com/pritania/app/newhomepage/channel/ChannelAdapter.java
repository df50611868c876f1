/*
 * Shows one flat list split into two sections, with the two lists the caller supplied as its only
 * data, edited in place. Position 0 is the header with the edit button, positions 1 to M are my
 * channels, M+1 is the other header and everything after it is the other channels, where M is the
 * size of my list; every position-to-index step below follows that layout. Edit mode is a single
 * flag shared by all holders and changed through setEditMode, which rebinds every row so the
 * button text and the click behaviour agree. onItemMove applies a drag move to my list.
 */
package com.pritania.app.newhomepage.channel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.newhomepage.helper.OnDragVHListener;
import com.pritania.app.newhomepage.helper.OnItemMoveListener;

import java.util.List;

/**
 * The channel editor grid: a "my channels" header with the edit/done button, my channels, an
 * "other channels" header, then the other channels. In edit mode a tap moves a channel to the
 * other list, and a long press drags my channels into a new order; "done" hands both lists to the
 * ChannelSettingClickListener. Outside edit mode a tap on my channel goes to the
 * OnMyChannelItemClickListener with its index in my list.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {

    /**
     * These view types match the four sections returned by getItemViewType.
     */
    public static final int TYPE_MY_CHANNEL_HEADER = 0;
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER_CHANNEL_HEADER = 2;
    public static final int TYPE_OTHER = 3;

    private LayoutInflater mInflater;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * The same list objects given to the constructor; edits change them in place, and they are
     * handed back to the setting listener as they are.
     */
    private List<ChannelEntity> mMyChannelItems;
    private List<ChannelEntity> mOtherChannelItems;
    /**
     * False at start; while true, taps move channels between the lists instead of opening them.
     */
    private boolean isEditMode;
    private ChannelSettingClickListener mChannelSettingClickListener;
    private OnMyChannelItemClickListener mChannelItemClickListener;

    public ChannelAdapter(Context context, ItemTouchHelper helper, List<ChannelEntity> myChannelItems, List<ChannelEntity> otherChannelItems) {
        this.mInflater = LayoutInflater.from(context);
        this.mItemTouchHelper = helper;
        this.mMyChannelItems = myChannelItems;
        this.mOtherChannelItems = otherChannelItems;
    }

    public void setOnChannelSettingClickListener(ChannelSettingClickListener listener) {
        this.mChannelSettingClickListener = listener;
    }

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        this.mChannelItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 of my channels: 0 is my header, 1 to 3 are my channels, 4 is the other header,
        // and 5 and up are the other channels.
        if (position == 0) {
            return TYPE_MY_CHANNEL_HEADER;
        } else if (position <= mMyChannelItems.size()) {
            return TYPE_MY;
        } else if (position == mMyChannelItems.size() + 1) {
            return TYPE_OTHER_CHANNEL_HEADER;
        }
        return TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        // Two extra rows hold the two headers, so with both lists empty there are still 2 rows.
        return mMyChannelItems.size() + mOtherChannelItems.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_MY_CHANNEL_HEADER:
                final HeaderViewHolder header = new HeaderViewHolder(mInflater.inflate(R.layout.item_channel_my_header, parent, false));
                header.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaving edit mode reports both lists; entering it reports nothing.
                        if (isEditMode) {
                            setEditMode(false);
                            if (mChannelSettingClickListener != null) {
                                mChannelSettingClickListener.onButtonClick(mMyChannelItems, mOtherChannelItems);
                            }
                        } else {
                            setEditMode(true);
                        }
                    }
                });
                return header;
            case TYPE_OTHER_CHANNEL_HEADER:
                // The other header has no bound data, so a plain holder is enough, and
                // onBindViewHolder skips it.
                return new RecyclerView.ViewHolder(mInflater.inflate(R.layout.item_channel_other_header, parent, false)) {
                };
            case TYPE_MY:
                final ChannelViewHolder my = new ChannelViewHolder(mInflater.inflate(R.layout.item_channel, parent, false));
                my.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = my.getAdapterPosition();
                        // A tap can land while the list is being rebuilt after
                        // notifyDataSetChanged, when the holder has no position; such a tap is
                        // ignored.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        if (!isEditMode) {
                            if (mChannelItemClickListener != null) {
                                // Position 1 is index 0 of my list.
                                mChannelItemClickListener.onItemClick(v, position - 1);
                            }
                        } else if (mMyChannelItems.size() > 1) {
                            // At least one channel stays, so the screen showing them keeps a page.
                            mOtherChannelItems.add(0, mMyChannelItems.remove(position - 1));
                            // Both sections shift, so every row is rebound.
                            notifyDataSetChanged();
                        }
                    }
                });
                my.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press turns edit mode on if needed, then starts the drag.
                        if (!isEditMode) {
                            setEditMode(true);
                        }
                        mItemTouchHelper.startDrag(my);
                        return true;
                    }
                });
                return my;
            default:
                final ChannelViewHolder other = new ChannelViewHolder(mInflater.inflate(R.layout.item_channel, parent, false));
                other.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = other.getAdapterPosition();
                        if (isEditMode && position != RecyclerView.NO_POSITION) {
                            // With 3 of my channels, position 5 is index 0 of the other list; the
                            // channel is added at the end of my list.
                            mMyChannelItems.add(mOtherChannelItems.remove(position - mMyChannelItems.size() - 2));
                            notifyDataSetChanged();
                        }
                    }
                });
                return other;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header text switches between edit and done, which is why setEditMode has to rebind
        // all rows.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).btnEdit.setText(isEditMode ? R.string.channel_done : R.string.channel_edit);
        } else if (holder instanceof ChannelViewHolder) {
            // Positions up to M are my channels; past that, the other list starts two header rows
            // and M channels further on.
            ChannelEntity item = position <= mMyChannelItems.size() ? mMyChannelItems.get(position - 1)
                    : mOtherChannelItems.get(position - mMyChannelItems.size() - 2);
            ((ChannelViewHolder) holder).textView.setText(item.getName());
        }
    }

    private void setEditMode(boolean editMode) {
        isEditMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both positions must fall within my channels, 1 to M: a move from 2 to 4 removes index 1
        // and inserts it at index 3. Only the single move is reported, so the other rows are not
        // rebound.
        mMyChannelItems.add(toPosition - 1, mMyChannelItems.remove(fromPosition - 1));
        notifyItemMoved(fromPosition, toPosition);
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView btnEdit;

        HeaderViewHolder(View itemView) {
            super(itemView);
            btnEdit = (TextView) itemView.findViewById(R.id.tv_btn_edit);
        }
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        TextView textView;

        ChannelViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_channel);
        }

        @Override
        public void onItemSelected() {
            // The row is enlarged while it is picked up for dragging and restored in onItemFinish.
            itemView.setScaleX(1.2f);
            itemView.setScaleY(1.2f);
        }

        @Override
        public void onItemFinish() {
            itemView.setScaleX(1f);
            itemView.setScaleY(1f);
        }
    }

    /**
     * Told when editing is done, with my channels in their new order and the channels left out.
     */
    public interface ChannelSettingClickListener {
        void onButtonClick(List<ChannelEntity> myChannelItems, List<ChannelEntity> otherChannelItems);
    }

    public interface OnMyChannelItemClickListener {
        void onItemClick(View v, int position);
    }
}
