/*
 * Builds a tabbed menu screen: a sliding tab strip paired with a ViewPager whose pages are created
 * by matching each channel name in mProductsList against localized string resources. initView
 * fills the title and channel lists (leaving out the news channel in English), builds the pages
 * and adapter, and installs a tab gate that sends the pager back to prePostion when the inventory
 * tab is chosen by a user who is offline, a visitor, or lacks bit 4 of the MODE preference. Swipes
 * go through the same gate. The "more" label opens ChannelActivity with the current list and type
 * "hmenu"; a matching ChannelSettingEvent brings back the edited order, and resetTabs rebuilds
 * titles, pages and adapter from it.
 */
package com.pritania.app.newmd.fragments;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.myorder.entity.TabEntity;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.newhomepage.channel.ChannelActivity;
import com.pritania.app.newhomepage.channel.ChannelEntity;
import com.pritania.app.newhomepage.channel.ChannelSettingEvent;
import com.pritania.app.newmd.base.BaseFragment;
import com.pritania.app.newmd.pages.pageAbout;
import com.pritania.app.newmd.pages.pageContacts;
import com.pritania.app.newmd.pages.pageKcgl;
import com.pritania.app.newmd.pages.pageTDiaBack;
import com.pritania.app.newmd.pages.pageZbpt;
import com.pritania.app.newmd.pages.pageZixun;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentMeun extends BaseFragment {
    private SlidingTabLayout mTl_title;
    private ViewPager mVp;
    /**
     * Tab titles; onTabSelect reads this by position, so it must stay in step with pages and be
     * replaced whenever resetTabs rebuilds them.
     */
    private String[] mTitles = null;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<BasePage> pages = new ArrayList<>();
    private myVpAdapter adapter;
    private PopupWindow mPopWindow;
    private TextView tvMore;
    private int curPosition;
    /**
     * Ordered channel names that decide which pages exist; it is sent to ChannelActivity and
     * replaced by the names that come back in a ChannelSettingEvent.
     */
    private ArrayList<String> mProductsList = new ArrayList<>();
    private boolean isLogin;
    /**
     * Last position the gate accepted; a refused selection moves the pager back here, and
     * resetTabs resets it to 0.
     */
    private int prePostion = 0;
    /**
     * True from a drag start until the pager is idle again (settling keeps it true), so
     * onPageSelected re-checks only user swipes and not tab taps, which the tab strip already
     * routes through onTabSelect.
     */
    private boolean isDragging;
    private boolean hasTpzq = true;

    @Override
    protected int getLayoutId() {
        return R.layout.newfmeun;
    }

    @Override
    protected void initView(View view) {
        // Guarded so that running initView again does not register the fragment a second time for
        // ChannelSettingEvent.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // The English title set has no news entry; its order matches mProductsList below, since
        // pages are built from that list while the tabs show these titles.
        if (HttpUrl.isEnglish()) {
            mTitles = new String[]{getResources().getString(R.string.menu_inventory_management), getResources().getString(R.string.us), getResources().getString(R.string.menu_aboutUs)};
        } else {
            mTitles = new String[]{getResources().getString(R.string.menu_inventory_management), getResources().getString(R.string.menu_news), getResources().getString(R.string.us), getResources().getString(R.string.menu_aboutUs)};

        }

        // Cleared first so that a repeated initView does not append a second copy of every channel
        // and page.
        mProductsList.clear();
        mTabEntities.clear();
        pages.clear();
        mProductsList.add(getResources().getString(R.string.menu_inventory_management));
        if (!HttpUrl.isEnglish()) mProductsList.add(getResources().getString(R.string.menu_news));
        mProductsList.add(getResources().getString(R.string.us));
        mProductsList.add(getResources().getString(R.string.menu_aboutUs));

        mTl_title = (SlidingTabLayout) view.findViewById(R.id.tl_title);
        mVp = (ViewPager) view.findViewById(R.id.vp);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        tvMore = (TextView) view.findViewById(R.id.tmore);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ChannelActivity.class);
                intent.putStringArrayListExtra("data", mProductsList);
                intent.putExtra("channelType", "hmenu");
                startActivity(intent);
            }
        });

        // Kept in a local variable so that initdata can be called on this same instance once the
        // tab strip is bound.
        pageContacts pagecontacts = new pageContacts(getActivity());
        // Each name is compared with the localized strings; a name matching no branch adds no
        // page, which would leave fewer pages than titles.
        for (int i = 0; i < mProductsList.size(); i++) {
            if (mProductsList.get(i).equals(getResources().getString(R.string.ASSISTANTS))) {
                pageZbpt pageZbpt2 = new pageZbpt(getActivity());
                pages.add(pageZbpt2);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.menu_inventory_management))) {
                pageKcgl pageKcgl = new pageKcgl(getActivity(), this);
                pages.add(pageKcgl);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.menu_news))) {
                pageZixun pageZixun2 = new pageZixun(getActivity());
                pages.add(pageZixun2);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.menu_aboutUs))) {
                pageAbout pageAbout = new pageAbout(getActivity());
                pages.add(pageAbout);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.us))) {
                pages.add(pagecontacts);
            }
        }
        // An existing adapter is reused; it reads the shared pages list, so it sees the pages
        // rebuilt above.
        if (adapter == null) adapter = new myVpAdapter();

        mVp.setAdapter(adapter);
        final OnTabSelectListener tabGate = new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (mTitles[position].equals(getString(R.string.menu_inventory_management))) {
                    // Example: MODE 16 gives "10000", length 5, and substring(0,1) is "1", so
                    // access is granted; MODE 8 gives "1000", length 4, so access is denied.
                    String stateStr = Integer.toBinaryString(SharePrefsUtil.getInstance().getInt("MODE", 0));
                    // bit 4 of the MODE flags grants inventory access
                    boolean hasPermission = stateStr.length() > 4 && stateStr.substring(stateStr.length() - 5, stateStr.length() - 4).equals("1");
                    // The pager is moved back before the sign-in dialog opens, so the inventory
                    // page is never left showing to a user who is not signed in.
                    if (!isOnLine() || AppUtils.isVisitor(getContext())) {
                        mVp.setCurrentItem(prePostion);
                        goLoginActivity();
                    } else if (!hasPermission) {
                        Toast.makeText(getContext(), getString(R.string.HitPermissionsLimits), Toast.LENGTH_SHORT).show();
                        mVp.setCurrentItem(prePostion);
                    } else {
                        prePostion = position;
                    }
                } else {
                    // Every tab other than inventory is accepted without checks.
                    prePostion = position;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        };
        mTl_title.setOnTabSelectListener(tabGate);

        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Swipes get the same check as tab taps; taps are checked in onTabSelect. It runs
                // once the tab strip has followed the page, so a refusal moves both back.
                if (isDragging) {
                    // Posted so the check runs after the tab strip has processed this page change;
                    // this lets a refusal move both the strip and the page back.
                    mVp.post(new Runnable() {
                        @Override
                        public void run() {
                            tabGate.onTabSelect(position);
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isDragging = true;
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    isDragging = false;
                }
            }
        });
        // The strip takes its labels from mTitles, while the adapter's count comes from pages, so
        // the two lists must have the same length.
        mTl_title.setViewPager(mVp, mTitles);
        pagecontacts.initdata();
    }

    /**
     * Online means the EXIT flag is false and ISCHECK is true; the call also stores ISCHECK in
     * isLogin as a side effect.
     */
    public boolean isOnLine() {
        boolean isExit = SharePrefsUtil.getInstance().getBoolean("EXIT", false);
        isLogin = SharePrefsUtil.getInstance().getBoolean("ISCHECK", false);
        return !isExit && isLogin && isLogin;
    }

    /**
     * Asks the user to sign in; only confirming opens MyLoginActivity, with the
     * isHomePage_CHAT_LOGIN flag set, and cancelling leaves the screen as it is.
     */
    private void goLoginActivity() {
        AlertDialogUtil.showAlertDialog(getActivity(), getString(R.string.prompt), getString(R.string.youNotSingIn),
                getString(R.string.cancel), getString(R.string.confirm), 1, new AlertDialogUtil.AlertDialogItemClickListener() {
                    @Override
                    public void onAlertDialogItemClick(boolean isConfirmed, int sheetItemIndex) {
                        if (isConfirmed) {
                            Intent intent = new Intent(getContext(), MyLoginActivity.class);
                            intent.putExtra("isHomePage_CHAT_LOGIN", true);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Shows a drop-down under tvMore in which only the "more" entry stays visible; that entry
     * closes the popup and opens the same channel editor as the tvMore click.
     */
    private void showPP() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pupop_newhome, null);
        TextView tvf1 = (TextView) view.findViewById(R.id.tvf1);
        TextView tvdl = (TextView) view.findViewById(R.id.tvdl);
        tvdl.setVisibility(View.GONE);
        tvf1.setVisibility(View.GONE);
        TextView tvmore = (TextView) view.findViewById(R.id.tvmore);
        tvdl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                Intent intent = new Intent(getContext(), ChannelActivity.class);
                intent.putStringArrayListExtra("data", mProductsList);
                intent.putExtra("channelType", "hmenu");

                startActivity(intent);
            }
        });
        mPopWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(view);
        // PopupWindow needs a background drawable on older platform versions before a touch
        // outside it can dismiss it.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.showAsDropDown(tvMore);
    }

    /**
     * Uses each page's own view as the item key, so isViewFromObject is a plain identity check;
     * pages keep their views between instantiate and destroy.
     */
    class myVpAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // pages belongs to the fragment and is shared by every adapter instance, so it may
            // already hold a shorter rebuilt set when old items are destroyed; positions past its
            // end are skipped.
            if (position > pages.size() - 1) return;
            container.removeView(pages.get(position).getView());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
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
     * EventBus calls this on the main thread because of its method name; only events of type
     * "hmenu" replace the channel list.
     */
    public void onEventMainThread(ChannelSettingEvent event) {
        LogUtils.w("ChannelSettingEvent");
        if (event != null) {
            String mChannelType = event.mChannelType;
            List<ChannelEntity> mMyChannelList = event.mMyChannelList;
            if ("hmenu".equals(mChannelType)) {
                mProductsList.clear();
                // The page order follows the list returned from the channel editor.
                for (int i = 0; i < mMyChannelList.size(); i++) {
                    mProductsList.add(mMyChannelList.get(i).getName());
                }
                resetTabs();
            }
        }
    }

    /**
     * Rebuilds titles and pages from mProductsList, using the same name matching as initView plus
     * the buy-back page, and then binds a new adapter.
     */
    private void resetTabs() {
        mTabEntities.clear();
        pages.clear();
        // Every name becomes a title, even one that matches no page branch.
        String[] mTitles2 = new String[mProductsList.size()];
        for (int i = 0; i < mProductsList.size(); i++) {
            mTitles2[i] = mProductsList.get(i);
            if (mProductsList.get(i).equals(getResources().getString(R.string.ASSISTANTS))) {
                pageZbpt pageZbpt2 = new pageZbpt(getActivity());
                pages.add(pageZbpt2);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.menu_inventory_management))) {
                pageKcgl pageKcgl = new pageKcgl(getActivity(), this);
                pages.add(pageKcgl);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.menu_news))) {
                pageZixun pageZixun2 = new pageZixun(getActivity());
                pages.add(pageZixun2);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.menu_aboutUs))) {
                pageAbout pageAbout = new pageAbout(getActivity());
                pages.add(pageAbout);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.menu_buy_back))) {
                pageTDiaBack p = new pageTDiaBack(getActivity());
                pages.add(p);
            } else if (mProductsList.get(i).equals(getResources().getString(R.string.us))) {
                pageContacts pageUS = new pageContacts(getActivity());
                pages.add(pageUS);
            }
        }
        mTitles = mTitles2;
        // A fresh adapter makes the pager drop all old items and instantiate each page again from
        // the rebuilt list.
        adapter = null;
        adapter = new myVpAdapter();
        mVp.setAdapter(adapter);
        // A limit equal to the page count keeps every page alive, so switching tabs never destroys
        // a page view.
        mVp.setOffscreenPageLimit(pages.size());
        mVp.getAdapter().notifyDataSetChanged();
        mTl_title.setViewPager(mVp, mTitles2);
        // Contacts pages load their data only after the new adapter and the tab strip are bound.
        for (BasePage p : pages) {
            if (p instanceof pageContacts) ((pageContacts) p).initdata();
        }
        // Both the visible tab and the gate's fallback position return to the first tab after a
        // rebuild.
        mTl_title.setCurrentTab(0);
        prePostion = 0;


    }
}
