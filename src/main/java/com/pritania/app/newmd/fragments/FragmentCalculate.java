/*
 * Shows a tab strip of tool pages whose titles come from a stored dash-separated channel string,
 * or from two defaults. Buy-back titles get a buy-back page and all other titles a calculator
 * page. Each page selection is checked after the pager settles. The diamond-tools title needs a
 * signed-in, non-visitor user and the buy-back title needs a stored permission flag; a refused
 * page sends the pager back to the last accepted position. A "more" control opens the channel
 * editor, and a matching ChannelSettingEvent rebuilds titles, pages and adapter from the returned
 * names.
 */
package com.pritania.app.newmd.fragments;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pritania.app.R;
import com.pritania.app.myorder.entity.TabEntity;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.newhomepage.channel.ChannelActivity;
import com.pritania.app.newhomepage.channel.ChannelEntity;
import com.pritania.app.newhomepage.MenuDatas;
import com.pritania.app.newhomepage.channel.ChannelSettingEvent;
import com.pritania.app.newmd.base.BaseFragment;
import com.pritania.app.newmd.pages.pageTDiaBack;
import com.pritania.app.newmd.pages.pageTcalc;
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

public class FragmentCalculate extends BaseFragment {
    private SlidingTabLayout mTl_title;
    private ViewPager mVp;
    /**
     * Null until initView runs; every later step indexes pages and tabs by positions in this
     * array.
     */
    private String[] mTitles = null;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<BasePage> pages = new ArrayList<>();
    private myVpAdapter adapter;
    /**
     * Last accepted position; the tab check jumps back here when access is refused.
     */
    private int prePostion = 0;
    /**
     * Channel names handed to the channel editor; replaced by the names in each hometool
     * ChannelSettingEvent.
     */
    private ArrayList<String> mProductsList = new ArrayList<>();
    private boolean isLogin;
    private TextView tvMore;

    private PopupWindow mPopWindow;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calculate;
    }

    @Override
    protected void initView(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The stored value is a dash-separated list of menu keys. For example, "k1-k2" splits into
        // two keys, and each is replaced in place by its display name from MenuDatas.menuKeyMap,
        // so mTitles and mProductsList both get the two display names in that order.
        String toolString = SharePrefsUtil.getInstance().getString("hometool");
        if (!TextUtils.isEmpty(toolString)) {
            String[] toolLIs = toolString.split("-");
            if (toolLIs.length > 0) {
                mTitles = new String[toolLIs.length];
                for (int i = 0; i < toolLIs.length; i++) {
                    toolLIs[i] = MenuDatas.menuKeyMap(getContext()).get(toolLIs[i]);
                    mProductsList.add(toolLIs[i]);
                    mTitles[i] = toolLIs[i];
                }
            }
        } else {
            // The default tab shows the diamond buy-back title, while the list given to the
            // channel editor holds the buy-back title; buildPages maps both to the buy-back page.
            mTitles = new String[]{getResources().getString(R.string.menu_counter), getResources().getString(R.string.menu_diamond_buy_back)};
            mProductsList.add(getResources().getString(R.string.menu_counter));
            mProductsList.add(getResources().getString(R.string.menu_buy_back));
        }

        mTl_title = (SlidingTabLayout) view.findViewById(R.id.tl_title);
        mVp = (ViewPager) view.findViewById(R.id.vp);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        tvMore = (TextView) view.findViewById(R.id.tmore);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the channel editor with the current names under channel type hometool;
                // onEventMainThread rebuilds the tabs when an event with that type comes back.
                Intent intent = new Intent(getContext(), ChannelActivity.class);
                intent.putStringArrayListExtra("data", mProductsList);
                intent.putExtra("channelType", "hometool");
                startActivity(intent);
            }
        });
        // One page per title: buy-back titles get the buy-back page, all others the calculator.
        buildPages();
        // Kept across initView calls; only resetTabs replaces it.
        if (adapter == null) {
            adapter = new myVpAdapter();
        }
        mVp.setAdapter(adapter);


        final OnTabSelectListener tabSelectListener = new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Acts only once the pager is already on this position, so the check always
                // applies to the page actually shown; calls for any other position are dropped.
                if (mVp.getCurrentItem() != position) {
                    return;
                }
                if (mTitles[position].equals(getString(R.string.Diamond_tools))) {
                    // Example: with prePostion 0, moving to a diamond-tools tab at 1 while offline
                    // sets the pager back to 0 and opens the login prompt; the move to 0 fires its
                    // own check, which keeps prePostion at 0 if tab 0 is allowed.
                    if (!isOnLine() || AppUtils.isVisitor(getContext())) {
                        mVp.setCurrentItem(prePostion);
                        goLoginActivity();
                    } else {
                        prePostion = position;
                    }
                } else if (mTitles[position].equals(getString(R.string.menu_buy_back))) {
                    // The buy-back flag defaults to false, so without a stored value the tab is
                    // refused and a toast shows.
                    if (SharePrefsUtil.getInstance().getBoolean("diamonds_buyback_valuation", false)) {
                        prePostion = position;
                    } else {
                        mVp.setCurrentItem(prePostion);
                        showMsg(getString(R.string.buy_back_no_permission));
                    }
                } else {
                    // Every other title, including the diamond buy-back default, is accepted
                    // without a check.
                    prePostion = position;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        };
        mTl_title.setOnTabSelectListener(tabSelectListener);


        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Checked once the tab strip has followed the page, so a refusal moves both back.
                mVp.post(new Runnable() {
                    @Override
                    public void run() {
                        tabSelectListener.onTabSelect(position);
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Titles and pages are both built from mTitles, so the strip gets exactly one tab per
        // pager page.
        mTl_title.setViewPager(mVp, mTitles);

    }

    /**
     * True only when EXIT is false and ISCHECK is true; it also refreshes the isLogin field.
     */
    public boolean isOnLine() {
        boolean isExit = SharePrefsUtil.getInstance().getBoolean("EXIT", false);
        isLogin = SharePrefsUtil.getInstance().getBoolean("ISCHECK", false);
        return !isExit && isLogin && isLogin;
    }

    /**
     * Rebuilds pages from scratch in mTitles order, so page index i always matches title i.
     */
    private void buildPages() {
        pages.clear();
        for (String title : mTitles) {
            if (getString(R.string.menu_buy_back).equals(title)
                    || getString(R.string.menu_diamond_buy_back).equals(title)) {
                pages.add(new pageTDiaBack(getActivity()));
            } else {
                pages.add(new pageTcalc(getActivity()));
            }
        }
    }

    private void goLoginActivity() {
        // Shows a two-button dialog; only a positive choice opens the login screen, with the
        // isHomePage_CHAT_LOGIN extra set to true.
        AlertDialogUtil.showAlertDialog(getActivity(), getString(R.string.prompt), (getString(R.string.youNotSingIn)), getString(R.string.cancel), getString(R.string.confirm), 1, new AlertDialogUtil.AlertDialogItemClickListener() {
            @Override
            public void onAlertDialogItemClick(boolean bool, int index) {
                if (bool) {
                    Intent mIntent = new Intent(getContext(), MyLoginActivity.class);
                    mIntent.putExtra("isHomePage_CHAT_LOGIN", true);
                    startActivity(mIntent);
                }
            }
        });
    }


    /**
     * Empty or null text falls back to a fixed message, so the toast is never blank.
     */
    public void showMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "unknown error";
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    class myVpAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself is returned as the key, which isViewFromObject matches by
            // identity.
            container.addView(pages.get(position).getView());
            BasePage page = pages.get(position);
            return page.getView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Positions beyond the current pages list are skipped, since resetTabs can shrink the
            // list while the pager still holds older items.
            if (position > pages.size() - 1) {
                return;
            }
            container.removeView(pages.get(position).getView());
        }
    }

    private void showPP() {
        // Builds a drop-down under the more control in which the two other entries are hidden and
        // only the more entry acts.
        View viewPopup = LayoutInflater.from(getContext()).inflate(R.layout.pupop_newhome, null);
        TextView change = (TextView) viewPopup.findViewById(R.id.tvf1);
        TextView tvDl = (TextView) viewPopup.findViewById(R.id.tvdl);
        tvDl.setVisibility(View.GONE);
        change.setVisibility(View.GONE);
        TextView tvmore = (TextView) viewPopup.findViewById(R.id.tvmore);
        tvDl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tvmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(getContext(), ChannelActivity.class);
                intent.putStringArrayListExtra("data", mProductsList);
                intent.putExtra("channelType", "hometool");
                startActivity(intent);
            }
        });
        // A focusable popup; with a background drawable set and outside touch enabled, a tap
        // outside dismisses it.
        mPopWindow = new PopupWindow(viewPopup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(viewPopup);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());

        mPopWindow.showAsDropDown(tvMore);
    }

    public void onEventMainThread(ChannelSettingEvent event) {
        LogUtils.w("ChannelSettingEvent");
        // Only events of channel type hometool are used; the new names replace mProductsList in
        // list order before the tabs are rebuilt.
        if (event != null) {
            String channel = event.mChannelType;
            List<ChannelEntity> list = event.mMyChannelList;
            if ("hometool".equals(channel)) {
                mProductsList.clear();
                for (int i = 0; i < list.size(); i++) {
                    mProductsList.add(list.get(i).getName());
                }
                resetTabs();
            }
        }
    }

    /**
     * Rebuilds with one page and one title per stored channel. A new adapter makes the
     * pager drop its old items.
     */
    private void resetTabs() {
        // Both lists are cleared first, so the rebuilt tabs and pages hold only the new channels.
        mTabEntities.clear();
        pages.clear();
        String[] itemS;
        itemS = new String[mProductsList.size()];
        for (int i = 0; i < mProductsList.size(); i++) {
            itemS[i] = mProductsList.get(i);
        }
        mTitles = itemS;
        buildPages();
        adapter = null;
        adapter = new myVpAdapter();
        mVp.setAdapter(adapter);
        // The offscreen limit equals the page count, so every page stays attached instead of being
        // destroyed and recreated while swiping.
        mVp.setOffscreenPageLimit(pages.size());
        mVp.getAdapter().notifyDataSetChanged();
        mTl_title.setViewPager(mVp, mTitles);
        // Selection returns to the first tab after each rebuild.
        mTl_title.setCurrentTab(0);
    }
}
