/*
 * Contract for a page: inflate a layout, expose its view, and load or refresh data.
 */
package com.pritania.app.myorder.pages;

import android.view.View;

public interface IBasePage {
    void initview(int layout_id);

    View getView();

    void initdata();

    void refreshData();
}
