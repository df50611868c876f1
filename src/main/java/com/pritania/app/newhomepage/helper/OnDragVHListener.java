package com.pritania.app.newhomepage.helper;

/**
 * Callback操作ViewHolder中的View
 */

public interface OnDragVHListener {
    /**
     * Item被选中时候回调
     */
    void onItemSelected();

    /**
     * Item停止拖动时候回调
     */
    void onItemFinish();
}
