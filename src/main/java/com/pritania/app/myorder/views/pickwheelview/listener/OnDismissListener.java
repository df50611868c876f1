package com.pritania.app.myorder.views.pickwheelview.listener;

/**
 * An interface for dismiss listener
 */
public interface OnDismissListener {
    /**
     * Receives the dismissed object as a plain Object, so implementations cast it to the type they
     * expect.
     */
    void onDismiss(Object o);
}
