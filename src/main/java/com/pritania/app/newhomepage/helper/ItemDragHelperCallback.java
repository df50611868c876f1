/*
 * Supports drag-to-reorder for RecyclerView items, with swiping turned off. getMovementFlags
 * allows all four drag directions for grid and staggered-grid layouts, and only up and down for
 * any other layout manager. Long-press drag is disabled, so a drag starts only when the owner
 * calls startDrag on the ItemTouchHelper. During a drag, onMove passes the two adapter positions
 * to the adapter if it implements OnItemMoveListener. onSelectedChanged and clearView notify view
 * holders that implement OnDragVHListener when a drag begins and ends.
 */
package com.pritania.app.newhomepage.helper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 使用ItemTouchHelper必须写一个Callback,重写三个方法
 */

public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    /**
     * getMovementFlags 主要决定哪些flag滑动,哪些拖动,什么方向支持滑动与拖动
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // GridLayoutManager extends LinearLayoutManager, so the grid types are tested by name. For
        // example, a plain LinearLayoutManager gets only UP|DOWN, while a GridLayoutManager also
        // gets LEFT|RIGHT.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        //如果是Gridlayout或者StaggeredGridlayout需要设置入上下左右的重排
        int flag = manager instanceof  GridLayoutManager || manager instanceof  StaggeredGridLayoutManager ? ItemTouchHelper.LEFT |
                ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN :ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        //只支持拖动,不支持滑动
        return makeMovementFlags(flag,0);
    }

    /**
     * Returning false means touching and holding an item does not start a drag on its own.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;  //返回长按是否可以拖动
    }

    /**
     * This matches the swipe flags of 0 passed to makeMovementFlags in getMovementFlags.
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;  //返回是否可以滑动
    }

    /**
     * onMove是拖动之后发生的回调,在实现上需要对recyclerview的adapter进行交换位置操作,
     *传入了ViewHolder操作起来非常方便
     *@return 是否执行重排动画
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Items of different view types never trade places. Returning false tells ItemTouchHelper
        // that no move happened, so the dragged view just keeps floating over the target.
        if(viewHolder.getItemViewType() != target.getItemViewType()){
            return false;
        }
        // The adapter must swap its own data and notify the change. This callback only reports the
        // current adapter positions of the dragged holder and the target.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if(adapter instanceof OnItemMoveListener){
            ((OnItemMoveListener) adapter).onItemMove(viewHolder.getAdapterPosition(),target.getAdapterPosition());
        }
        return true;
    }

    /**
     * onSwiped是滑动之后的回调,这里不支持滑动,所以没有实现
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    /**
     * 选中与释放的状态变化,通过OnDragVHListener通知ViewHolder,
     * 由ViewHolder实现onItemSelected与onItemFinish
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // On release the state is IDLE and the holder is usually null, so the end of a drag is
        // reported from clearView instead of here.
        if(actionState != ItemTouchHelper.ACTION_STATE_IDLE){
            if(viewHolder instanceof OnDragVHListener){
                OnDragVHListener itemViewHolder = (OnDragVHListener)viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        // Calling super keeps the base class's handling of the selection change.
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if(viewHolder instanceof OnDragVHListener){
            OnDragVHListener itemViewHolder = (OnDragVHListener)viewHolder;
            itemViewHolder.onItemFinish();
        }
        // Calling super lets the base class undo the drag styling on the item view.
        super.clearView(recyclerView, viewHolder);
    }
}
