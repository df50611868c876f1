/*
 * Base for pages that are plain objects holding an inflated view. Building one registers it on the
 * default EventBus and creates a loading dialog; the registration lasts until unregister is
 * called. initview inflates a layout and binds the ButterKnife fields against it, and getView
 * returns that view. Subclasses override initdata, refreshData and the event and filter hooks.
 * They may also fill pages, so that the inner myVpAdapter shows those child pages in a ViewPager.
 * Shared fields hold the page size, the current page and the refresh state for paged loading.
 */
package com.pritania.app.myorder.pages;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertLoadingDialog;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BasePage implements IBasePage {
    public View mView;
    public Context mContext;
    public String page_size = "15";//每页的条目数
    public int curPage = 1;
    public boolean isRefresh = true; //翻页加载时 是否刷新数据
    public AlertLoadingDialog alertLoadingDialog;
    public boolean hasData = false;
    //买家
    public static final int BUYSR_PAGE1 = 101;//待付款
    /**
     * Buyer codes run from 101 for the first tab to 107 for the seventh. BusyerOrderPage builds
     * them as "10" + (i + 1), so the tab at index 1 gets 102.
     */
    public static final int BUYSR_PAGE2 = 102;//直接交易
    public static final int BUYSR_PAGE3 = 103;//担保交易
    public static final int BUYSR_PAGE4 = 104;//已完成
    public static final int BUYSR_PAGE5 = 105;//售后交易
    public static final int BUYSR_PAGE6 = 106;//未清算
    public static final int BUYSR_PAGE7 = 107;//已清算

    //卖家
    public static final int SELLER_PAGE1 = 201;
    public static final int SELLER_PAGE2 = 202;
    public static final int SELLER_PAGE3 = 203;
    public static final int SELLER_PAGE4 = 204;
    public static final int SELLER_PAGE5 = 205;
    public static final int SELLER_PAGE6 = 206;
    public static final int SELLER_PAGE7 = 207;
    /**
     * Child pages for myVpAdapter; an index in this list is also the ViewPager position.
     */
    public List<BasePage> pages = new ArrayList<>();

    public BasePage(Context context) {
        mContext = context;
        // From here on, events posted to the default bus reach this page's onEventMainThread
        // methods until unregister.
        EventBus.getDefault().register(this);
        alertLoadingDialog = new AlertLoadingDialog(mContext).builder()
                .setMsg(mContext.getResources().getString(R.string.waiting));
    }

    @Override
    public void initview(int layout_id) {
        mView = View.inflate(mContext, layout_id, null);
        // Fields are bound against the inflated view, not an activity. BusyerOrderPage calls this
        // from its constructor, before any bound field is read.
        ButterKnife.inject(this, mView);
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void initdata() {

    }

    @Override
    public void refreshData() {

    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty hooks for subclasses to override.
     */
    public void onEventMainThread(boolean isFresh) {
    }

    public void selectFilter(String sp) {
    }

    //接口回调展示错误信息
    public void showMsg(String msg) {
        // A null message is dropped without showing anything.
        if (msg != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
    public void showLoadingDialog(){
        if(alertLoadingDialog!=null){
            alertLoadingDialog.show();
        }
    }
    public void hideLoadingDialog(){
        if(alertLoadingDialog!=null){
            alertLoadingDialog.dismiss();
        }
    }

    public void setHotWord(String key, String label) {
        SharePrefsUtil.getInstance().putString(key, label);
    }

    /**
     * Each child page's view serves both as the added view and as the key object, so
     * isViewFromObject is an identity check. destroyItem removes the view from the container, so
     * it has no parent when it is added again.
     */
    public class myVpAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position).getView());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position).getView());
            return pages.get(position).getView();
        }
    }
}
