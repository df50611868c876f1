/*
 * Base for pages that are plain objects with their own inflated view, ButterKnife bindings and a
 * loading dialog built from the constructor's Context. Each page subscribes to the default
 * EventBus as it is constructed and stays subscribed until unregister is called. A subclass calls
 * initview with a layout id before reading getView, loads in initdata or refreshData, and
 * overrides onEventMainThread to handle JsonEvent posts.
 */
package com.pritania.app.specailproduct.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.view.AlertLoadingDialog;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BasePage implements IBasePage {
  public View mView;
  public Context mContext;

  //默认加载第一页
  public int curPage = 1;
  //是否是刷新
  public boolean isRefresh = true;
  //是否有数据
  public boolean hasData = false;

  public static final int BUYSR_PAGE1 = 0x65;
  public static final int BUYSR_PAGE2 = 0x66;
  public static final int BUYSR_PAGE3 = 0x67;

  public List<BasePage> pages = new ArrayList<>();

  public AlertLoadingDialog mAlertLoadingDialog;

  /**
   * Registration happens before any view exists, so an event can reach onEventMainThread before
   * initview has run.
   */
  public BasePage(Context context) {
    this.mContext = context;
    EventBus.getDefault().register(this);
    mAlertLoadingDialog = new AlertLoadingDialog(mContext).builder().setMsg(mContext.getResources().getString(R.string.waiting));
  }

  @Override public void initview(int layoutId) {
    // Inflates with no parent, so getView returns null until this has run.
    mView = View.inflate(mContext, layoutId, null);
    // Binds the subclass's annotated fields to views inside mView; those fields stay unset before
    // this call.
    ButterKnife.inject(this, mView);
  }

  @Override public void initdata() {

  }

  @Override public View getView() {
    return mView;
  }

  public void showLoadingDialog() {
    if (mAlertLoadingDialog != null) {
      mAlertLoadingDialog.show();
    }
  }

  public void hideLoadingDialog() {
    if (mAlertLoadingDialog != null) {
      mAlertLoadingDialog.hide();
    }
  }

  //取消注册
  public void unregister() {
    EventBus.getDefault().unregister(this);
  }

  public void onEventMainThread(JsonEvent logEvent) {

  }

  /**
   * 刷新页面数据
   */
  public void refreshData() {

  }

  public void showMsg(String mag) {
    // TextUtils.isEmpty is true for null as well as "", so neither shows a toast.
    if (!TextUtils.isEmpty(mag)) {
      Toast.makeText(mContext, mag, Toast.LENGTH_SHORT).show();
    }
  }
}
