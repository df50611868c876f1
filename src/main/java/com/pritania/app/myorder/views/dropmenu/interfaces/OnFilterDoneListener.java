package com.pritania.app.myorder.views.dropmenu.interfaces;

/**
 * Called when a filter view is done.
 */
public interface OnFilterDoneListener {
    void onFilterDone(int position, String positionTitle, String urlValue);
}
