/*
 * Builds a home screen with an ad banner and a row of product channel tabs, each tab backed by a
 * page in a ViewPager. The channel list comes from the saved "homeproduct" string or, when none is
 * saved, from five default labels, and each label is matched against five string resources to pick
 * one of five page classes. Tab clicks and page swipes are kept in step through listeners, and a
 * page's initdata runs when that page is selected. A channel-setting event from EventBus rebuilds
 * the channels, and a popup from the "more" view opens search, after recording the current
 * product, or the channel editor.
 */
package com.pritania.app.newmd.fragments;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.mainchat.model.ADSBean;
import com.pritania.app.mainchat.ui.activity.AdvertisementActivity;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.myorder.entity.TabEntity;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.newhomepage.channel.ChannelActivity;
import com.pritania.app.newhomepage.channel.ChannelEntity;
import com.pritania.app.newhomepage.MenuDatas;
import com.pritania.app.newhomepage.channel.ChannelSettingEvent;
import com.pritania.app.newmd.NewSearchActivity;
import com.pritania.app.newmd.base.BaseFragment;
import com.pritania.app.newmd.pages.pageH1;
import com.pritania.app.newmd.pages.pageH2;
import com.pritania.app.newmd.pages.pageH3;
import com.pritania.app.newmd.pages.pageH4;
import com.pritania.app.newmd.pages.pageH5;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.MyAdGallery;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentHome extends BaseFragment {

    /**
     * Local drawables passed to the gallery's start call along with the downloaded ad URLs; all
     * three are the same banner drawable.
     */
    private int[] imageId = new int[]{R.drawable.banner,
            R.drawable.banner,
            R.drawable.banner};
    ImageView mHomePage_iv_scan;
    LinearLayout mOvalLayout;
    MyAdGallery mGallery;
    RelativeLayout mHomePage_banner_rl;
    private SlidingTabLayout mTl_title;
    private ViewPager mVp;
    private myVpAdapter adapter;
    /**
     * Tab labels, where index i labels tab i; set in initView and replaced as a whole in
     * resetTabs.
     */
    private String[] mTitles = null;
    /**
     * Index of the selected tab, written by both the tab and page listeners and reset to 0 by
     * resetTabs; putCurTitle reads it to pick the product key.
     */
    private int curPosition;
    private TextView tvMore;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Page objects in tab order; the adapter serves their views and switchPage calls their
     * initdata.
     */
    private List<BasePage> pages = new ArrayList<>();
    /**
     * Channel labels in display order; handed to the channel editor and rebuilt from each
     * "homeproduct" ChannelSettingEvent.
     */
    private ArrayList<String> mProductsList = new ArrayList<>();
    /**
     * Kept as a field so the popup items' click handlers can dismiss it.
     */
    private PopupWindow mPopWindow;

    @Override
    protected void initView(View view) {
        // The check keeps a repeat call of initView from registering twice; onDestroy does the
        // matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Clearing all three lists makes initView build from scratch instead of appending to lists
        // left by an earlier call.
        mProductsList.clear();
        mTabEntities.clear();
        pages.clear();
        String homePrdStr = SharePrefsUtil.getInstance().getString("homeproduct");
        if (!TextUtils.isEmpty(homePrdStr)) {
            // The saved channel string holds fixed keys joined by "-", each read as its label. Titles and the product list are
            // filled in parallel, so index i refers to the same channel in both.
            String[] prds = homePrdStr.split("-");
            if (prds.length > 0) {
                mTitles = new String[prds.length];
                for (int i = 0; i < prds.length; i++) {
                    prds[i] = MenuDatas.menuKeyMap(getContext()).get(prds[i]);
                    mProductsList.add(prds[i]);
                    mTitles[i] = prds[i];
                }
            }
        }else {
            // With nothing saved, five default channels in fixed order, which the matching below
            // turns into pageH1 through pageH5.
            mProductsList.add(getResources().getString(R.string.luoZuan));
            mProductsList.add(getResources().getString(R.string.emptyDiamond));
            mProductsList.add(getResources().getString(R.string.inlays));
            mProductsList.add(getResources().getString(R.string.gems));
            mProductsList.add(getResources().getString(R.string.tongbao));
            mTitles = new String[]{getResources().getString(R.string.luoZuan), getResources().getString(R.string.emptyDiamond), getResources().getString(R.string.inlays), getResources().getString(R.string.gems), getResources().getString(R.string.tongbao)};
        }

        mTl_title = view.findViewById(R.id.tl_title);
        mVp = view.findViewById(R.id.vp);
        mOvalLayout = view.findViewById(R.id.ovalLayout);
        mGallery = view.findViewById(R.id.wellComeFragment_vp);
        mHomePage_banner_rl = view.findViewById(R.id.homePage_banner_rl);
        // The cast requires the banner's parent to be a LinearLayout. The banner's height is set
        // to 3/7 of the screen width; for example, 1080 px gives 1080 * 3 / 7 = 462, as integer
        // division drops the fraction.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mHomePage_banner_rl.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        linearParams.width = width;
        linearParams.height = width * 3 / 7;
        mHomePage_banner_rl.setLayoutParams(linearParams);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        tvMore = view.findViewById(R.id.tmore);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPP();
            }
        });
        // A label matching none of the five resources gets no page, so pages can be shorter than
        // mTitles.
        for (int i = 0; i < mProductsList.size(); i++) {
            if (mProductsList.get(i).equals(getResources().getString(R.string.luoZuan))) {
                pageH1 obj = new pageH1(getActivity());
                pages.add(obj);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.emptyDiamond))) {
                pageH2 obj = new pageH2(getActivity());
                pages.add(obj);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.inlays))) {
                pageH3 obj = new pageH3(getActivity());
                pages.add(obj);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.gems))) {
                pageH4 obj = new pageH4(getActivity());
                pages.add(obj);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.tongbao))) {
                pageH5 obj = new pageH5(getActivity());
                pages.add(obj);
            }
        }


        // Setting the limit to the page count keeps every created page alive on each side, so
        // swiping does not destroy and re-add page views.
        mVp.setOffscreenPageLimit(pages.size());
        // The adapter reads the pages field directly, so reusing an existing one still reflects
        // the list just rebuilt.
        if (adapter == null)
            adapter = new myVpAdapter();
        mVp.setAdapter(adapter);

        // The tab click only moves the pager; onPageSelected then syncs the strip and calls
        // switchPage, so initdata is not called here.
        mTl_title.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mVp.setCurrentItem(position);
                curPosition = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip and curPosition in step with swipes. initdata runs on every
                // selection, including a return to a page already loaded.
                mTl_title.setCurrentTab(position);
                curPosition = position;
                switchPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Bound after setAdapter because the tab layout reads its tabs from the pager's adapter.
        mTl_title.setViewPager(mVp, mTitles);
        // The first page is loaded directly because the pager reports no selection for its
        // starting position 0; this needs at least one page.
        pages.get(0).initdata();
        getAds();
    }

    private void getAds() {
        // The ad list query always asks for position 2 and type 3.
        String url = HttpUrl.ADSURL + "position=2&type=3";
        VolleyUtils.volleyRequest(getContext(), url, Request.Method.GET, 0x00BD, new VolleyUtils.OnDownDataCompletedListener() {
            @Override
            public void onResponse(String address, int operation_type, String response) {
                // If result is false or rows is empty, the banner is left as it was.
                final ADSBean adsBean = new Gson().fromJson(response, ADSBean.class);
                if (adsBean.result) {
                    int scorllerSize = adsBean.rows.size();
                    if (scorllerSize > 0) {
                        final String[] rows = new String[scorllerSize];
                        StringBuffer urls = new StringBuffer();
                        for (int i = 0; i < scorllerSize; i++) {
                            // Only the first image of each ad row is used; for example, two rows
                            // with images a and b give rows = [a, b] and the saved string "a|b|",
                            // with a trailing separator.
                            rows[i] = adsBean.rows.get(i).img.get(0).original;
                            urls.append(rows[i] + "|");
                        }
                        SharePrefsUtil.getInstance().putString("ADS_URLS", urls.toString());
                        mGallery.start(getContext(), rows, imageId, 3000, mOvalLayout, R.drawable.dot_focused, R.drawable.dot_normal);
                        mGallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), AdvertisementActivity.class);
                                // The click position indexes adsBean.rows in the same order as the
                                // rows array; an empty href starts nothing.
                                String frontUrl = adsBean.rows.get(position).href;
                                if (!TextUtils.isEmpty(frontUrl)) {
                                    intent.putExtra("advertisementUrl", frontUrl);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }
            }

            // On failure nothing happens and the banner keeps its current content.
            @Override
            public void onFailure(String address, int operation_type, String response) {
            }
        });

    }

    /**
     * Loads data for the page at position, which must be a valid index into pages.
     */
    private void switchPage(int position) {
        pages.get(position).initdata();
    }

    /**
     * The pages own their views, and this adapter only attaches and detaches them.
     * isViewFromObject compares identity because instantiateItem returns the view itself as the
     * key.
     */
    class myVpAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // getView is called twice here, and both calls must return the same instance for the
            // identity check in isViewFromObject to match.
            container.addView(pages.get(position).getView());
            return pages.get(position).getView();
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Maps the selected title to a product key under "current_product". A title matching none of
     * the five leaves the previously stored value in place.
     */
    private void putCurTitle() {
        if (mTitles[curPosition].equals(getResources().getString(R.string.luoZuan))) {
            SharePrefsUtil.getInstance().putString("current_product", "stocks");
        } else if (mTitles[curPosition].equals(getResources().getString(R.string.emptyDiamond))) {
            SharePrefsUtil.getInstance().putString("current_product", "kongtuo");
        } else if (mTitles[curPosition].equals(getResources().getString(R.string.inlays))) {
            SharePrefsUtil.getInstance().putString("current_product", "inlays");
        } else if (mTitles[curPosition].equals(getResources().getString(R.string.gems))) {
            SharePrefsUtil.getInstance().putString("current_product", "gems");
        } else if (mTitles[curPosition].equals(getResources().getString(R.string.tongbao))) {
            SharePrefsUtil.getInstance().putString("current_product", "parcel");
        }
    }

    private void showPP() {
        // Inflated with a null root, so the popup is sized by the wrap_content values given to the
        // PopupWindow below.
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.pupop_newhome, null);
        TextView f1 = popView.findViewById(R.id.tvf1);
        TextView f2 = popView.findViewById(R.id.tvdl);
        // The second item is hidden, and its click handler below does nothing.
        f2.setVisibility(View.GONE);
        TextView tmore = popView.findViewById(R.id.tvmore);
        f1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();

                gotoSearch();
            }
        });
        f2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        tmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                Intent intent = new Intent(getContext(), ChannelActivity.class);
                // The editor gets the current channel list and the type "homeproduct"; the edited
                // list comes back through onEventMainThread.
                intent.putStringArrayListExtra("data", mProductsList);
                intent.putExtra("channelType", "homeproduct");
                startActivity(intent);
            }
        });

        mPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopWindow.setContentView(popView);
        // A non-null background is what lets outside touches dismiss the popup on older Android
        // releases.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());//to dismiss
        mPopWindow.showAsDropDown(tvMore);


    }

    /**
     * Stores the current product before starting the search screen.
     */
    public void gotoSearch() {
        putCurTitle();
        startActivity(new Intent(getContext(), NewSearchActivity.class));
    }

    /**
     * EventBus delivers this on the main thread. Only events of type "homeproduct" are handled;
     * the list is replaced by the event's channel names in their order, and the tabs are rebuilt.
     */
    public void onEventMainThread(ChannelSettingEvent event) {
        LogUtils.w("ChannelSettingEvent");
        if (event != null) {
            String channelType = event.mChannelType;
            List<ChannelEntity> myChannels = event.mMyChannelList;
            if ("homeproduct".equals(channelType)) {

                mProductsList.clear();
                for (int i = 0; i < myChannels.size(); i++) {
                    mProductsList.add(myChannels.get(i).getName());
                }
                resetTabs();

            }
        }
    }

    /**
     * Uses the same label-to-page matching as initView. It expects at least one channel, since
     * pages.get(0) at the end needs a non-empty list.
     */
    private void resetTabs() {
        mTabEntities.clear();
        pages.clear();
        String[] strs = new String[mProductsList.size()];
        for (int i = 0; i < mProductsList.size(); i++) {
            strs[i] = mProductsList.get(i);
            if (mProductsList.get(i).equals(getResources().getString(R.string.luoZuan))) {
                pageH1 obj = new pageH1(getActivity());
                pages.add(obj);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.emptyDiamond))) {
                pageH2 obj = new pageH2(getActivity());
                pages.add(obj);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.inlays))) {
                pageH3 obj = new pageH3(getActivity());
                pages.add(obj);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.gems))) {
                pageH4 obj = new pageH4(getActivity());
                pages.add(obj);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.tongbao))) {
                pageH5 obj = new pageH5(getActivity());
                pages.add(obj);
            }
        }
        mTitles = strs;
        adapter = null;
        // Setting a fresh adapter makes the pager discard the items it held and instantiate views
        // from the new pages list.
        adapter = new myVpAdapter();
        mVp.setAdapter(adapter);
        mVp.setOffscreenPageLimit(pages.size());
        mTl_title.setViewPager(mVp, mTitles);
        // The selection is reset to tab 0, and the first page is loaded directly because the pager
        // may already sit at 0 and then report no selection.
        mTl_title.setCurrentTab(0);
        curPosition = 0;
        pages.get(0).initdata();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newfhome;
    }
}
