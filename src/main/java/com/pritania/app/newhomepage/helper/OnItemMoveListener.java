package com.pritania.app.newhomepage.helper;

/**
 * 当拖动或者滑动发生时回调
 */

public interface OnItemMoveListener {
    /**
     * @param fromPosition 起点Position
     * @param toPosition 目标Position
     */
    void onItemMove(int fromPosition, int toPosition);
}
