package com.pritania.app.myorder.views.pickwheelview.listener;

import android.view.View;

/**
 * An interface for custom layout listener
 */
public interface CustomListener {
    /**
     * Receives the view of a custom layout so the implementer can find and wire its own child
     * views.
     */
    void customLayout(View v);
}
