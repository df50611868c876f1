/*
 * Hosts a tabbed pager of product pages (public list, private list, add item and a pageShsp page)
 * that share one category filter popup. setAuth picks the tabs and pages from the auth flags and
 * installs a fresh SPDAdapter. Selecting a tab moves the pager, resets the filter to its first
 * entry and sends that entry, through refreshFilter, to the page at the same index. The filter
 * icon opens the flFilter overlay, and picking an entry applies it to the current tab. The
 * onEventMainThread handlers pass picker results, uploaded video paths and edit notices to the add
 * page, the private list or the pageShsp page.
 */
package com.pritania.app.newmd.pages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pritania.app.R;
import com.pritania.app.adapter.BXPopFilterAdapter;
import com.pritania.app.models.BXFilterBean;
import com.pritania.app.models.event.BXTpzqEditProductSuccessEvent;
import com.pritania.app.models.event.BXTpzqEvent;
import com.pritania.app.models.event.BXTpzqUploadVideoEvent;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.newmd.bean.newEvent;
import com.pritania.app.specailproduct.SpecialProductItem;
import com.pritania.app.specailproduct.SpecialProductsList;
import com.pritania.app.specailproduct.adapter.SPDAdapter;
import com.pritania.app.specailproduct.model.SpecialAuthBean;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class pageTpzq2 extends BasePage {
    /**
     * Request codes for image selection and preview; REQUEST_CODE_PREVIEW is also the code passed
     * to setImageItem for preview results.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Last image list taken from a picker or preview event; it can be null after a preview event
     * that carried no list.
     */
    private ArrayList<ImageItem> images = null;
    private FrameLayout flFilter;
    private ImageView ivFilter;
    private ListView lvFilter;
    private LinearLayout llFilter;
    /**
     * Filter entries in display order; index 0, the only entry built with a null value, is the one
     * every tab change and BXTpzqEvent resets to.
     */
    private List<BXFilterBean> filterList = new ArrayList<>();
    private pageShsp mPageShsp;
    private SpecialProductItem mSpecialProductItem;
    TabLayout mTl_title;
    ViewPager mSpd_vp;

    private BXPopFilterAdapter popFilterAdapter;

    private SpecialProductsList privatesList;
    private SpecialProductsList publicList;

    public pageTpzq2(Context context) {
        super(context);

        initview(R.layout.page_tpzq_2);

    }

    @Override
    public void initview(int view) {
        mView = View.inflate(mContext, view, null);
        mSpd_vp = (ViewPager) mView.findViewById(R.id.spd_vp);
        mTl_title = (TabLayout) mView.findViewById(R.id.tl_title);

        ivFilter = (ImageView) mView.findViewById(R.id.iv_filter);
        flFilter = (FrameLayout) mView.findViewById(R.id.fl_filter);
        lvFilter = (ListView) mView.findViewById(R.id.lv_filter);
        llFilter = (LinearLayout) mView.findViewById(R.id.ll_filter);

        filterList.add(new BXFilterBean("全部", null));
        filterList.add(new BXFilterBean("钻石", "1"));
        filterList.add(new BXFilterBean("玉石", "2"));
        filterList.add(new BXFilterBean("彩宝", "3"));
        filterList.add(new BXFilterBean("珍珠", "4"));
        filterList.add(new BXFilterBean("手表", "5"));
        filterList.add(new BXFilterBean("名品", "6"));
        filterList.add(new BXFilterBean("其它", "0"));
        popFilterAdapter = new BXPopFilterAdapter(mContext, filterList);
        lvFilter.setAdapter(popFilterAdapter);

        // The pages are created here so the listeners and setAuth have objects to use; initdata
        // later replaces them with new instances.
        publicList = new SpecialProductsList(mContext, "public", null);
        privatesList = new SpecialProductsList(mContext, "private", null);
        mSpecialProductItem = new SpecialProductItem((Activity) mContext, mContext, "add", null);
        mPageShsp = new pageShsp(mContext);

        // Swiping the pager moves the tab indicator, and the tab listener below does the reverse,
        // so tabs and pages stay in step.
        mSpd_vp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTl_title));
        mTl_title.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mSpd_vp.setCurrentItem(mTl_title.getSelectedTabPosition());
                // Each tab change clears the filter: the adapter highlight goes back to row 0, and
                // that row's bean is sent to the newly selected page.
                popFilterAdapter.refreshIndex(0);
                refreshFilter(mTl_title.getSelectedTabPosition(), popFilterAdapter.getItem(0));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The icon shows the overlay; a tap on the overlay itself hides it again without changing
        // the filter.
        ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flFilter.setVisibility(View.VISIBLE);
            }
        });
        flFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flFilter.setVisibility(View.GONE);
            }
        });
        popFilterAdapter.setItemClickListener(new BXPopFilterAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(View view, BXFilterBean bean, int position) {

                // Choosing a row closes the overlay and applies the bean to whichever tab is
                // selected; on tab 1, for example, it goes to privatesList.
                flFilter.setVisibility(View.GONE);
                refreshFilter(mTl_title.getSelectedTabPosition(), bean);
            }
        });
    }

    @Override
    public void initdata() {
        publicList = new SpecialProductsList(mContext, "public", null);
        privatesList = new SpecialProductsList(mContext, "private", null);
        mSpecialProductItem = new SpecialProductItem((Activity) mContext, mContext, "add", null);
        mPageShsp = new pageShsp(mContext);

        // Until setAuth runs, only the public tab and page exist.
        List<BasePage> lists = new ArrayList<>();
        lists.add(publicList);
        mTl_title.addTab(mTl_title.newTab().setText(mContext.getResources().getString(R.string.spd_public)));
        SPDAdapter adapter = new SPDAdapter(lists);
        mSpd_vp.setAdapter(adapter);
        // ViewPager keeps up to four pages on each side alive, so with at most four pages none is
        // torn down while swiping.
        mSpd_vp.setOffscreenPageLimit(4);
    }

    @Override
    public View getView() {
        return mView;
    }

    public void onEventMainThread(newEvent event) {
        // Type 3 carries the picker result, passed on with RESULT_CODE_ITEMS. Type 4 carries the preview
        // result, which may hold no list.
        if (event.type == 3) {
            Intent date =  (Intent)event.data;
            images = (ArrayList<ImageItem>) date.getSerializableExtra("extra_result_items");
            mSpecialProductItem.setImageItem(ImagePicker.RESULT_CODE_ITEMS, images);                      //刷新图片
        } else if (event.type == 4) {
            Intent date =  (Intent)event.data;
            images = (ArrayList<ImageItem>) date.getSerializableExtra("extra_image_items");
            if (images != null) mSpecialProductItem.setImageItem(REQUEST_CODE_PREVIEW, images);
        }
    }


    /**
     * Maps a tab index to the page setAuth placed at that index: 0 public list, 1 private list, 2
     * the add page, which takes no filter and hides the icon, and 3 pageShsp. Any other index
     * changes nothing.
     */
    private void refreshFilter(int currentItem, BXFilterBean bean) {
        switch (currentItem) {
            case 0:
                publicList.refreshFilter(bean);
                ivFilter.setVisibility(View.VISIBLE);
                break;
            case 1:
                privatesList.refreshFilter(bean);
                ivFilter.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivFilter.setVisibility(View.GONE);
                break;
            case 3:
                mPageShsp.refreshFilter(bean);
                ivFilter.setVisibility(View.VISIBLE);
                break;
        }
    }

    private SpecialAuthBean.Data.Auth mAuth;
    /**
     * Rebuilds tabs and pages from the auth flags. Tab order must match the order pages are added
     * to lists, because onTabSelected and refreshFilter use the tab index as the page index.
     * Example: special_products true with special_products_manage false gives three tabs and pages
     * (public, private, add), so index 3 is never reached.
     */
    public void setAuth(SpecialAuthBean.Data.Auth auth) {
        mAuth = auth;
        List<BasePage> lists = new ArrayList<>();

        // Old tabs are removed first so repeated calls do not stack tabs.
        mTl_title.removeAllTabs();
        if(auth != null && (auth.special_products_manage || auth.special_products)) {
            if (auth.special_products_manage) {
                llFilter.setVisibility(View.VISIBLE);
                mTl_title.addTab(mTl_title.newTab().setText(mContext.getResources().getString(R.string.spd_public)));
                mTl_title.addTab(mTl_title.newTab().setText(mContext.getResources().getString(R.string.spd_private)));
                mTl_title.addTab(mTl_title.newTab().setText(mContext.getResources().getString(R.string.spd_add)));
                mTl_title.addTab(mTl_title.newTab().setText(mContext.getResources().getString(R.string.spd_check)));
                lists.add(publicList);
                lists.add(privatesList);
                lists.add(mSpecialProductItem);
                lists.add(mPageShsp);
            } else {
                llFilter.setVisibility(View.VISIBLE);
                mTl_title.addTab(mTl_title.newTab().setText(mContext.getResources().getString(R.string.spd_public)));
                mTl_title.addTab(mTl_title.newTab().setText(mContext.getResources().getString(R.string.spd_private)));
                mTl_title.addTab(mTl_title.newTab().setText(mContext.getResources().getString(R.string.spd_add)));
                lists.add(publicList);
                lists.add(privatesList);
                lists.add(mSpecialProductItem);
            }
        }else {
            // A null auth, or one with neither flag set, shows only the public tab and hides the
            // filter row.
            llFilter.setVisibility(View.GONE);
            mTl_title.addTab(mTl_title.newTab().setText(mContext.getResources().getString(R.string.spd_public)));
            lists.add(publicList);
        }

        // The first tab is selected after 100 ms, so the selection runs after the new adapter
        // below is installed.
        mTl_title.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTl_title.getTabAt(0).select();
            }
        }, 100);

        // A new adapter is set on every call, replacing the previous page list.
        SPDAdapter adapter = new SPDAdapter(lists);
        mSpd_vp.setAdapter(adapter);
        mSpd_vp.setOffscreenPageLimit(4);
    }

    /**
     * Resets the filter to row 0 and reloads the pageShsp page with it, whatever tab is selected.
     */
    public void onEventMainThread(BXTpzqEvent event) {
        popFilterAdapter.refreshIndex(0);
        mPageShsp.refreshFilter(popFilterAdapter.getItem(0));
    }

    //视频压缩上传完成
    public void onEventMainThread(BXTpzqUploadVideoEvent event) {
        // Hands the path of the finished video to the add page.
        mSpecialProductItem.selectVideo(event.videoPath);
    }

    //编辑商品成功
    public void onEventMainThread(BXTpzqEditProductSuccessEvent event) {
        // Reloads the private list with the filter currently chosen in the popup rather than
        // resetting it.
        privatesList.refreshFilter(popFilterAdapter.getCurrentFilter());
    }
}
