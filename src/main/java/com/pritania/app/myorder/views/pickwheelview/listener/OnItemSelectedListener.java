/*
 * Callback that receives the position of the chosen picker item.
 */
package com.pritania.app.myorder.views.pickwheelview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
