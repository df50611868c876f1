/*
 * Contract that BasePage implements: build the view from a layout, load data, expose the view and
 * refresh it.
 */
package com.pritania.app.specailproduct.base;

import android.view.View;

interface IBasePage {
  //初始化界面
  void initview(int layoutId);

  //初始化数据
  void initdata();

  //获取当前View
  View getView();

  //刷新当前页面
  void refreshData();
}
