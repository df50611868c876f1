/*
 * Builds a tabbed auction screen whose tabs and pages depend on the user's auction permissions,
 * with a category filter overlay shared across tabs. The constructor inflates the layout, creates
 * all seven pages up front and wires the tab, pager and filter listeners. setAuth then rebuilds
 * the tab bar and the pages list that the pager adapter reads, so tab i shows pages.get(i). Filter
 * choices go through refreshFilter, which maps the selected tab position to the page that owns it
 * under the current mAuth. The event handlers pass upload media and refresh requests to the
 * upload, review and my-upload pages.
 */
package com.pritania.app.newmd.pages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pritania.app.R;
import com.pritania.app.adapter.BXPopFilterAdapter;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.models.BXFilterBean;
import com.pritania.app.models.event.BXTjqgEditProductSuccessEvent;
import com.pritania.app.models.event.BXTjqgEvent;
import com.pritania.app.models.event.BXTjqgUploadPhotoEvent;
import com.pritania.app.models.event.BXTjqgUploadVideoEvent;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.special.pages.BeingsnappedPage;
import com.pritania.app.myorder.special.pages.EndsnappedPage;
import com.pritania.app.myorder.special.pages.ForthComingPage;
import com.pritania.app.newmd.pages.tjqg.MyBidPageList;
import com.pritania.app.newmd.pages.tjqg.MyUploadProductList;
import com.pritania.app.newmd.pages.tjqg.TjqgPageShsp;
import com.pritania.app.newmd.pages.tjqg.UploadProductPage;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.specailproduct.model.SpecialAuthBean;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class pageTjqg2 extends BasePage {

    /**
     * Request code passed to page4.setImageItem with preview results (event type 4), kept apart
     * from ImagePicker.RESULT_CODE_ITEMS, which is used for picker results.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    private TabLayout mTl_title;
    private LinearLayout mLlmiddleview;
    private ImageView ivFilter;
    /**
     * Pages in tab order for the current permissions; setAuth refills it and myVpAdapter reads it,
     * so its order must match the tabs added there.
     */
    private List<BasePage> pages = new ArrayList<>();
    private BeingsnappedPage page0;
    private EndsnappedPage page1;
    private ForthComingPage page2;
    private MyUploadProductList page3;
    private UploadProductPage page4;
    private TjqgPageShsp page5;
    private MyBidPageList page6;

    private FrameLayout flFilter;
    private ListView lvFilter;
    private BXPopFilterAdapter popFilterAdapter;
    private ViewPager mVp;
    /**
     * Permissions from the last setAuth call; null until then, and refreshFilter treats null as
     * having neither auction nor manage rights.
     */
    private SpecialAuthBean.Data.Auth mAuth;

    /**
     * Last image list received from a photo event.
     */
    private ArrayList<ImageItem> images = null;
    private LinearLayout llFilter;

    public pageTjqg2(Context context) {
        super(context);
        initview(R.layout.page_tjqg_2);
    }

    @Override
    public void initview(int resId) {
        mView = View.inflate(mContext, resId, null);
        mVp = (ViewPager) mView.findViewById(R.id.vp);
        mTl_title = (TabLayout) mView.findViewById(R.id.tl_title);
        ivFilter = (ImageView) mView.findViewById(R.id.iv_filter);
        mLlmiddleview = (LinearLayout) mView.findViewById(R.id.llmiddleview);
        flFilter = (FrameLayout) mView.findViewById(R.id.fl_filter);
        lvFilter = (ListView) mView.findViewById(R.id.lv_filter);
        llFilter = (LinearLayout) mView.findViewById(R.id.ll_filter);
        //商品种类筛选项
        List<BXFilterBean> datas = new ArrayList<>();
        // Entry 0 has a null code and is the default "all" choice; TabSelect and the review
        // refresh reset to it by index 0, so it must stay first.
        datas.add(new BXFilterBean("全部", null));
        datas.add(new BXFilterBean("钻石", "1"));
        datas.add(new BXFilterBean("玉石", "2"));
        datas.add(new BXFilterBean("彩宝", "3"));
        datas.add(new BXFilterBean("珍珠", "4"));
        datas.add(new BXFilterBean("手表", "5"));
        datas.add(new BXFilterBean("名品", "6"));
        datas.add(new BXFilterBean("其它", "0"));
        popFilterAdapter = new BXPopFilterAdapter(mContext, datas);
        lvFilter.setAdapter(popFilterAdapter);
        page0 = new BeingsnappedPage(mContext);
        page1 = new EndsnappedPage(mContext, 0);
        page2 = new ForthComingPage(mContext);
        page3 = new MyUploadProductList(mContext);
        // Casts the context to Activity, so this page must be built from an Activity context or
        // the constructor throws ClassCastException.
        page4 = new UploadProductPage((Activity) mContext, mContext, null);
        page5 = new TjqgPageShsp(mContext);
        page6 = new MyBidPageList(mContext);
        // Swiping the pager selects the matching tab, which fires onTabSelected below, so swipes
        // and taps both go through TabSelect.
        mVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTl_title));
        mTl_title.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // TabSelect also moves the pager and resets the filter to entry 0 for the newly
                // selected tab.
                TabSelect(tab.getPosition());
                mVp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Intro banner, shown only on tab 0, opens HttpUrl.SPECIAL_INTRO in WebActivity under the
        // web_url extra.
        mLlmiddleview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("web_url", HttpUrl.SPECIAL_INTRO);
                mContext.startActivity(intent);
            }
        });
        flFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the overlay itself hides it without applying any filter.
                flFilter.setVisibility(View.GONE);
            }
        });
        ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flFilter.setVisibility(View.VISIBLE);
            }
        });
        popFilterAdapter.setItemClickListener(new BXPopFilterAdapter.OnItemClickListener() {
            @Override
            public void ItemClick(View v, BXFilterBean item, int position) {
                flFilter.setVisibility(View.GONE);
                // Applies the chosen category to whichever tab is selected now; for example,
                // picking entry 3 while tab 2 is selected calls page2.refreshFilter with that
                // entry.
                refreshFilter(mTl_title.getSelectedTabPosition(), item);
            }
        });
        // Loads tab 0 with the "all" filter at construction; mAuth is still null here, and
        // position 0 does not read it.
        refreshFilter(0, datas.get(0));
    }

    @Override
    public View getView() {
        return mView;
    }

    /**
     * Runs on every tab selection: shows the intro banner only on tab 0, then resets the filter
     * list to entry 0 before reloading the new tab, so a filter never carries over between tabs.
     */
    private void TabSelect(int position) {
        if (position == 0) {
            mLlmiddleview.setVisibility(View.VISIBLE);
        } else {
            mLlmiddleview.setVisibility(View.GONE);
        }
        mVp.setCurrentItem(position);
        //切换页签时筛选重置为全部
        popFilterAdapter.refreshIndex(0);
        refreshFilter(position, popFilterAdapter.getItem(0));
    }

    /**
     * Positions 3 to 5 hold different pages under each permission set, so each case checks mAuth
     * as well as position. With manage rights, tabs 3, 4 and 5 are page3, page4 and page5; with
     * auction-only rights they are page6, page3 and page4.
     */
    private void refreshFilter(int position, BXFilterBean item) {
        switch (position) {
            case 0:
                //展拍中
                page0.refreshFilter(item);
                ivFilter.setVisibility(View.VISIBLE);
                break;
            case 1:
                //展拍结果
                page1.refreshFilter(item);
                ivFilter.setVisibility(View.VISIBLE);
                break;
            case 2:
                //即将开始
                page2.refreshFilter(item);
                ivFilter.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivFilter.setVisibility(View.VISIBLE);
                if (mAuth != null && mAuth.special_auction_manage == true) {
                    page3.refreshFilter(item);
                } else if (mAuth != null && mAuth.special_auction == true) {
                    // page6 takes no category, so the chosen item is ignored here while the filter
                    // icon stays visible.
                    page6.refreshFilter();
                }
                break;
            case 4:
                // With manage rights, position 4 is page4 (upload form), which has no filter, so
                // the icon is hidden.
                if (mAuth != null && mAuth.special_auction_manage == false && mAuth.special_auction == true) {
                    page3.refreshFilter(item);
                    ivFilter.setVisibility(View.VISIBLE);
                } else {
                    ivFilter.setVisibility(View.GONE);
                }
                break;
            case 5:
                //审核商品
                if (mAuth != null && mAuth.special_auction_manage == true) {
                    page5.refreshFilter(item);
                    ivFilter.setVisibility(View.VISIBLE);
                } else {
                    // For auction-only users, position 5 is page4, so the icon is hidden.
                    ivFilter.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * A null auth or one with neither flag yields a single page0 tab with the filter bar hidden;
     * when both flags are set, manage rights win. The first tab added to the emptied bar becomes
     * selected, which runs TabSelect(0) with the new mAuth already stored.
     */
    public void setAuth(SpecialAuthBean.Data.Auth auth) {
        mTl_title.removeAllTabs();
        mAuth = auth;
        pages.clear();
        if (auth == null || (auth.special_auction_manage == false && auth.special_auction == false)) {
            //没有权限
            llFilter.setVisibility(View.GONE);
            mTl_title.addTab(mTl_title.newTab().setText(mContext.getResources().getString(R.string.special_beingsnap)));
            pages.add(page0);
        } else {
            if (auth.special_auction_manage == true) {
                //管理权限
                llFilter.setVisibility(View.VISIBLE);
                mTl_title.addTab(mTl_title.newTab().setText(mContext.getResources().getString(R.string.special_beingsnap)));
                mTl_title.addTab(mTl_title.newTab().setText(mContext.getResources().getString(R.string.special_endsnap)));
                mTl_title.addTab(mTl_title.newTab().setText(mContext.getResources().getString(R.string.special_forthingsnap)));
                mTl_title.addTab(mTl_title.newTab().setText(mContext.getResources().getString(R.string.special_my_upload)));
                mTl_title.addTab(mTl_title.newTab().setText(mContext.getResources().getString(R.string.special_upload_product)));
                mTl_title.addTab(mTl_title.newTab().setText(mContext.getResources().getString(R.string.special_check_product)));

                pages.add(page0);
                pages.add(page1);
                pages.add(page2);
                pages.add(page3);
                pages.add(page4);
                pages.add(page5);
            } else {
                //仅拍卖权限
                llFilter.setVisibility(View.VISIBLE);
                mTl_title.addTab(mTl_title.newTab().setText(mContext.getResources().getString(R.string.special_beingsnap)));
                mTl_title.addTab(mTl_title.newTab().setText(mContext.getResources().getString(R.string.special_endsnap)));
                mTl_title.addTab(mTl_title.newTab().setText(mContext.getResources().getString(R.string.special_forthingsnap)));
                mTl_title.addTab(mTl_title.newTab().setText(mContext.getResources().getString(R.string.special_my_snap)));
                mTl_title.addTab(mTl_title.newTab().setText(mContext.getResources().getString(R.string.special_my_upload)));
                mTl_title.addTab(mTl_title.newTab().setText(mContext.getResources().getString(R.string.special_upload_product)));

                pages.add(page0);
                pages.add(page1);
                pages.add(page2);
                pages.add(page6);
                pages.add(page3);
                pages.add(page4);
            }
        }
        // A new adapter is set on each call so the pager drops views from the old list; an
        // offscreen limit equal to the page count keeps every page within reach of the current one
        // attached.
        mVp.setAdapter(new myVpAdapter());
        mVp.setOffscreenPageLimit(pages.size());
        mVp.getAdapter().notifyDataSetChanged();
    }

    public void onEventMainThread(BXTjqgUploadVideoEvent event) {
        String path = event.videoPath;
        // The video picked for the upload form goes to page4.
        page4.selectVideo(path);
    }

    public void onEventMainThread(BXTjqgUploadPhotoEvent event) {
        // Type 3 is the picker result, passed to page4 with ImagePicker.RESULT_CODE_ITEMS; type 4
        // is the preview result, passed with REQUEST_CODE_PREVIEW only when non-null; any other
        // type is ignored.
        if (event.type == 3) {
            Intent data = (Intent) event.data;
            images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            page4.setImageItem(ImagePicker.RESULT_CODE_ITEMS, images);
        } else if (event.type == 4) {
            Intent data = (Intent) event.data;
            images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
            if (images != null)
                page4.setImageItem(REQUEST_CODE_PREVIEW, images);
        }
    }

    public void onEventMainThread(BXTjqgEvent event) {
        //刷新审核页面，默认选择全部
        popFilterAdapter.refreshIndex(0);
        // Reloads position 5 with the "all" filter; page5 is refreshed only when mAuth has manage
        // rights.
        refreshFilter(5, popFilterAdapter.getItem(0));
    }

    public void onEventMainThread(BXTjqgEditProductSuccessEvent event) {
        // Reloads page3 with the filter currently chosen in the list, so the user's selection
        // survives an edit.
        page3.refreshFilter(popFilterAdapter.getCurrentFilter());
    }

    /**
     * Serves pages by index from pages; each page's own view is both the child added to the pager
     * and the item key.
     */
    class myVpAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Keys are the page views themselves, so an identity comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A previous adapter can ask to destroy a position beyond the rebuilt list, so the
            // view to remove is taken from the item key rather than from pages.
            View v = (View) object;
            container.removeView(v);
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view is returned as the key, which matches isViewFromObject.
            View v = pages.get(position).getView();
            container.addView(v);
            return pages.get(position).getView();
        }

    }
}
