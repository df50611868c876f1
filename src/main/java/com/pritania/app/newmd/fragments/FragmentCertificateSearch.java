/*
 * Shows a row of tabs over a ViewPager, with tab titles read from the "hometool" preference and
 * every page a pageTcertificate. initView builds mTitles, mProductsList and pages from that
 * preference and links the tab strip to the pager. onEventMainThread later replaces mProductsList
 * from a ChannelSettingEvent, and resetTabs rebuilds titles, pages and adapter from it. The
 * tab-select listener stores the last tab the user was allowed onto in prePostion. It sends the
 * pager back there when the Diamond tools tab is chosen without a login, or the buy-back tab
 * without the valuation flag. The EventBus registration made in initView is dropped in
 * onDestroyView.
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
import com.pritania.app.newmd.pages.pageTcertificate;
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

/**
 * Tab screen whose tab titles come from the "hometool" preference, split on "-"; the pager itself
 * is backed by the pages list, which initView and resetTabs fill with one certificate page per
 * title.
 */
public class FragmentCertificateSearch extends BaseFragment {

    /**
     * Current tab titles. The tab-select listener reads this field at tap time, so when resetTabs
     * swaps the array, the guarded tabs follow the new titles.
     */
    private String[] mTitles = null;
    //标题栏 SlidingTabLayout
    private SlidingTabLayout mTl_title;
    private ArrayList<CustomTabEntity> mTabEntities;

    private ViewPager mVp;
    private myVpAdapter adapter;
    /**
     * Pages shown by the pager. myVpAdapter reads this list directly, so it must hold exactly one
     * page for each entry in mTitles.
     */
    private List<BasePage> pages = new ArrayList<>();
    private int curPosition;
    /**
     * Index of the last tab that passed the checks in onTabSelect. It starts at 0 and is where the
     * pager is sent back when a guarded tab is refused.
     */
    private int prePostion = 0;
    private TextView tvMore;
    /**
     * Display names of the current tabs, in tab order. They are sent to ChannelActivity under the
     * "data" extra and replaced by onEventMainThread.
     */
    private ArrayList<String> mProductsList = new ArrayList<String>();
    private PopupWindow mPopWindow;
    private boolean isLogin;

    public FragmentCertificateSearch() {
        // Required empty public constructor
        mTabEntities = new ArrayList<>();
    }

    @Override
    protected void initView(View view) {
        // The isRegistered check stops a second initView call on the same instance from
        // registering it twice; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        String productStr = SharePrefsUtil.getInstance().getString("hometool");
        mProductsList.clear();
        // A missing or empty preference gives a single tab titled with R.string.menu_check.
        if (!TextUtils.isEmpty(productStr)) {
            // "-" separates the stored keys, so three keys joined by dashes give three tabs. A
            // value made only of dashes splits to an empty array, which leaves mTitles as it was.
            String[] productArray = productStr.split("-");
            if (productArray.length > 0) {
                mTitles = new String[productArray.length];
                for (int i = 0; i < productArray.length; i++) {
                    // Each stored key is replaced by what MenuDatas.menuKeyMap returns for it.
                    // That value becomes both the tab title and the mProductsList entry at the
                    // same index.
                    productArray[i] = MenuDatas.menuKeyMap(getContext()).get(productArray[i]);
                    mProductsList.add(productArray[i]);
                    mTitles[i] = productArray[i];
                }
            }
        } else {
            mTitles = new String[]{getResources().getString(R.string.menu_check)};
            mProductsList.add(getResources().getString(R.string.menu_check));
        }
        mTl_title = view.findViewById(R.id.tl_title);
        mVp = view.findViewById(R.id.vp);
        // Clearing first keeps a repeated initView from appending duplicate entries.
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        tvMore = view.findViewById(R.id.tmore);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ChannelActivity.class);
                intent.putStringArrayListExtra("data", mProductsList);
                intent.putExtra("channelType", "hometool");
                startActivity(intent);
            }
        });
        //钻石授权认证
        pages.clear();
        // setViewPager below pairs each title with the pager page at the same index, so the page
        // count must equal mTitles.length.
        for (int i = 0; i < mTitles.length; i++) {
            pageTcertificate certificatePage = new pageTcertificate(getActivity());
            pages.add(certificatePage);
        }
        // The adapter survives repeated initView calls and is just reattached, since it reads
        // pages at call time.
        if (adapter == null) {
            adapter = new myVpAdapter();
        }
        mVp.setAdapter(adapter);

        //tablayout和viewpager联动
        mTl_title.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Two tabs are guarded by their title. Example: sitting on tab 0 while logged out,
                // choosing Diamond tools at index 2 moves the pager to 0 and shows the login
                // prompt, and prePostion stays 0.
                if (mTitles[position].equals(getString(R.string.Diamond_tools))) {
                    if (isOnLine() && !AppUtils.isVisitor(getContext())) {
                        prePostion = position;
                    } else {
                        mVp.setCurrentItem(prePostion);
                        goLoginActivity();
                    }
                } else if (mTitles[position].equals(getString(R.string.menu_buy_back))) {
                    // The buy-back tab needs the "diamonds_buyback_valuation" preference. Without
                    // it, the pager returns to prePostion and a no-permission toast appears.
                    if (SharePrefsUtil.getInstance().getBoolean("diamonds_buyback_valuation", false))
                        prePostion = position;
                    else {
                        mVp.setCurrentItem(prePostion);
                        showMsg(getString(R.string.buy_back_no_permission));
                    }
                } else {
                    // Any other tab is allowed and becomes the new return point.
                    prePostion = position;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //监听viewpager自身的滑动
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTl_title.setViewPager(mVp, mTitles);
    }

    /**
     * True only when "EXIT" is false and "ISCHECK" is true. It also stores the "ISCHECK" value in
     * isLogin as a side effect.
     */
    public boolean isOnLine() {
        boolean isExit = SharePrefsUtil.getInstance().getBoolean("EXIT", false);
        isLogin = SharePrefsUtil.getInstance().getBoolean("ISCHECK", false);
        return (!isExit && isLogin && isLogin);
    }

    private void goLoginActivity() {
        // Confirm opens MyLoginActivity with "isHomePage_CHAT_LOGIN" set to true; cancel just
        // closes the dialog.
        AlertDialogUtil.showAlertDialog(getActivity(), getString(R.string.prompt)
                , getString(R.string.youNotSingIn)
                , getString(R.string.cancel)
                , getString(R.string.confirm), 1,
                new AlertDialogUtil.AlertDialogItemClickListener() {
                    @Override
                    public void onAlertDialogItemClick(boolean isSubmit, int id) {
                        if (isSubmit) {
                            Intent intent = new Intent(getContext(), MyLoginActivity.class);
                            intent.putExtra("isHomePage_CHAT_LOGIN", true);
                            startActivity(intent);
                        }
                    }
                });
    }

    public void showMsg(String msg) {
        // Null or empty text falls back to "unknown error", so the toast is never blank.
        if (TextUtils.isEmpty(msg))
            msg = "unknown error";
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a drop-down under tvMore with two of its items hidden. The remaining item dismisses
     * the popup and opens ChannelActivity with the same extras as tvMore.
     */
    private void showPP() {
        View viewPop = LayoutInflater.from(getContext()).inflate(R.layout.pupop_newhome, null);
        TextView tvF1, tvDl, tvMoreItem;
        tvF1 = viewPop.findViewById(R.id.tvf1);
        tvDl = viewPop.findViewById(R.id.tvdl);
        tvDl.setVisibility(View.GONE);
        tvF1.setVisibility(View.GONE);
        tvMoreItem = viewPop.findViewById(R.id.tvmore);
        tvDl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tvMoreItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                Intent intent = new Intent(getContext(), ChannelActivity.class);
                intent.putStringArrayListExtra("data", mProductsList);
                intent.putExtra("channelType", "hometool");
                startActivity(intent);
            }
        });

        // A focusable popup with a background drawable and outside touch enabled is dismissed by a
        // tap outside it.
        mPopWindow = new PopupWindow(viewPop,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(viewPop);

        //取得焦点后点击其他地方消失
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置其他可以点击
        mPopWindow.setOutsideTouchable(true);
        // 可触摸
        mPopWindow.setTouchable(true);

        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.showAsDropDown(tvMore);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_certificate_search;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so the bus stops delivering events once the
        // view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Serves page views straight from pages. The item object is the page's view itself, which is
     * why isViewFromObject compares by identity.
     */
    class myVpAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Read live, so the count changes as soon as pages is refilled.
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // After resetTabs shrinks pages, the pager can still ask to destroy an old higher
            // index. For example, after going from 5 pages to 3, destroyItem(4) returns here
            // instead of reading past the list.
            if (position > pages.size() - 1) {
                // 已经移除,destroyItem已被调用
                return;
            }
            container.removeView(pages.get(position).getView());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position).getView());
            return pages.get(position).getView();
        }
    }

    // ChannelSettingEvent
    public void onEventMainThread(ChannelSettingEvent event) {
        LogUtils.w("ChannelSettingEvent");
        // EventBus calls this on the main thread because of the method name. Only "hometool"
        // events are handled: the channel names replace mProductsList in order, and then the tabs
        // are rebuilt.
        if (event != null) {
            String type = event.mChannelType;
            List<ChannelEntity> list = event.mMyChannelList;
            if ("hometool".equals(type)) {
                mProductsList.clear();
                for (int i = 0; i < list.size(); i++) {
                    mProductsList.add(list.get(i).getName());
                }
                resetTabs();
            }
        }
    }

    /**
     * Rebuilds titles and pages from mProductsList with equal lengths; three names give three
     * titles and three new pages.
     */
    private void resetTabs() {
        mTabEntities.clear();
        pages.clear();
        String[] newTitles = new String[mProductsList.size()];
        for (int i = 0; i < mProductsList.size(); i++) {
            newTitles[i] = mProductsList.get(i);
        }
        for (int i = 0; i < newTitles.length; i++) {
            pageTcertificate certificatePage = new pageTcertificate(getActivity());
            pages.add(certificatePage);
        }
        mTitles = newTitles;
        // Setting a fresh adapter makes the pager drop its old items and instantiate them again
        // from the new pages list.
        adapter = null;
        adapter = new myVpAdapter();
        mVp.setAdapter(adapter);
        // Keeps every page instantiated alongside the current one. ViewPager raises any value
        // below 1 to 1.
        mVp.setOffscreenPageLimit(pages.size());
        mVp.getAdapter().notifyDataSetChanged();
        mTl_title.setViewPager(mVp, newTitles);
        // After every rebuild, the screen goes back to the first tab.
        mTl_title.setCurrentTab(0);
    }
}
