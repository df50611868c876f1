/*
 * Hosts the auction screen: a tab strip and a ViewPager with three or four child pages, the fourth
 * (my bids) only when the "special_auction_manage" preference is false. initview builds titles,
 * pages and adapter in matching order, so tab index i always maps to pages.get(i). TabSelect keeps
 * the pager, header widgets and CurTab in step with the chosen tab and asks that page to load its
 * data, so pages load on selection. On the my-bids tab a popup filter sets mPayFlag and reloads
 * that page's first child, and onDestory unregisters every page and sub-page.
 */
package com.pritania.app.newmd.pages;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.myorder.dialogs.DialogUtils;
import com.pritania.app.myorder.dialogs.SpecialMoreDialog;
import com.pritania.app.myorder.entity.TabEntity;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.special.pages.BeingsnappedPage;
import com.pritania.app.myorder.special.pages.EndsnappedPage;
import com.pritania.app.myorder.special.pages.ForthComingPage;
import com.pritania.app.myorder.special.pages.MybidPage;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.utils.SharePrefsUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞拍
 */
public class pageTjqg extends BasePage {
    LinearLayout mHeaderLlBack;
    TextView mHeaderTxtTitle;
    LinearLayout mLlmiddleview;
    View mMiddleview;
    ImageView headerIvImg;
    RelativeLayout headerLlImg;
    TextView mHeaderTvSave;
    ImageView ivMore;

    //标题
    private String[] mTitles = null;
    //tab标题,存放CommonTabLayout
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ViewPager mVp;
    private CommonTabLayout mTl_title;
    //各个tab，存放自己viewpage，实现为纯java文件
    private List<BasePage> pages = new ArrayList<>();
    private SpecialMoreDialog specialMoreDialog;
    private SharePrefsUtil mPrefsUtil;
    private PopupWindow menusPopupWindow;
    private int mPayFlag;
    private String view;
    /* 表示是哪一个page */
    private int CurTab;
    private LinearLayout topView;
    private boolean mShowMoreIcon = false;

    public pageTjqg(Context context) {
        super(context);
        this.initview(R.layout.activity_special_bid);
    }

    /**
     * initview reads mShowMoreIcon, so it must be set before that call.
     */
    public pageTjqg(Context context, boolean mShowMoreIcon) {
        super(context);
        this.mShowMoreIcon = mShowMoreIcon;
        this.initview(R.layout.activity_special_bid);
    }

    @Override
    public void initview(int id) {
        mView = View.inflate(mContext, id, null);
        // Looked up by hand and hidden unless the constructor asked for it; the injector binds
        // only its click.
        ivMore = (ImageView) mView.findViewById(R.id.iv_more);
        if (mShowMoreIcon) {
            ivMore.setVisibility(View.VISIBLE);
        } else {
            ivMore.setVisibility(View.GONE);
        }
        mPrefsUtil = SharePrefsUtil.getInstance();
        topView = (LinearLayout) mView.findViewById(R.id.title);
        // Fills the header fields; the setText and setBackground calls below depend on it having
        // run.
        ButterKnife.inject(this, mView);
        topView.setVisibility(View.GONE);
        mVp = (ViewPager) mView.findViewById(R.id.vp);
        // The same preference is read again when the pages are built, and both reads must agree:
        // three titles go with three pages, four with four.
        if (mPrefsUtil.getBoolean("special_auction_manage")) {
            mTitles = new String[]{mContext.getResources()
                    .getString(R.string.special_beingsnap),
                    mContext.getResources().getString(R.string.special_endsnap),
                    mContext.getResources().getString(R.string.special_forthingsnap)};
        } else {
            mTitles = new String[]{mContext.getResources()
                    .getString(R.string.special_beingsnap),
                    mContext.getResources().getString(R.string.special_endsnap),
                    mContext.getResources().getString(R.string.special_forthingsnap),
                    mContext.getResources().getString(R.string.special_mybid_title)};
        }
        mHeaderTvSave.setText("全部");
        mHeaderTvSave.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_line_white));
        mHeaderTxtTitle.setText(mContext.getResources().getString(R.string.special_bidding_title));
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTl_title = (CommonTabLayout) mView.findViewById(R.id.tl_title);
        mTl_title.setTabData(mTabEntities);

        //teb中的第一个竞拍中page
        BeingsnappedPage beingSnappedPage = new BeingsnappedPage(mContext);
        //第二个竞拍结束page
        EndsnappedPage endSnappedPage = new EndsnappedPage(mContext,0);
        //第三个即将开拍page
        ForthComingPage forthComingPage = new ForthComingPage(mContext);

        pages.add(beingSnappedPage);
        pages.add(endSnappedPage);
        pages.add(forthComingPage);
        // The offscreen limit is at least the page count minus one, so every page stays in range
        // of the current one and its view is kept rather than destroyed while swiping.
        if (mPrefsUtil.getBoolean("special_auction_manage")) {
            mVp.setOffscreenPageLimit(3);
        } else {
            mVp.setOffscreenPageLimit(4);
            //第四个我的竞拍page
            MybidPage myBidPage = new MybidPage(mContext,this);
            pages.add(myBidPage);
        }
        mVp.setAdapter(new myVpAdapter());
        mTl_title.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                TabSelect(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        // Built once and reused by the header image click; the more icon creates a fresh dialog on
        // each click instead.
        if (specialMoreDialog == null) {
            specialMoreDialog
                    = (SpecialMoreDialog) DialogUtils.createSpecialMoreDialog(mContext);
        }

        // Picks the starting tab from the route string: empty or "started" just loads the first
        // page, "ended" and "coming-soon" select tabs 1 and 2, and the my-bids route selects tab 3
        // only when four pages exist, else falls back to the first page. Any other string loads no
        // page.
        if (TextUtils.isEmpty(view)) {
            // Tab 0 is already shown, so only its data is loaded; TabSelect is skipped and CurTab
            // keeps its default 0.
            beingSnappedPage.initdata();
        } else if ("special-auction/started".equals(view)) {
            beingSnappedPage.initdata();
        } else if ("special-auction/ended".equals(view)) {
            mTl_title.setCurrentTab(1);
            TabSelect(1);
        } else if ("special-auction/coming-soon".equals(view)) {
            mTl_title.setCurrentTab(2);
            TabSelect(2);
        } else if ("special-auction/my-bids/succeed".equals(view)) {
            if (pages.size() > 3) {
                mTl_title.setCurrentTab(3);
                TabSelect(3);
            } else {
                beingSnappedPage.initdata();
            }
        }
    }

    @Override
    public View getView() {
        return mView;
    }

    /**
     * 选中每一个Tab
     * @param i tab的位置
     */
    private void TabSelect(int i) {
        // Called from the tab listener and the start-up routing; the page's data is reloaded on
        // every selection, including a tab loaded before.
        CurTab = i;
        //把选中的那个tab对应的页面显示出来，
        mVp.setCurrentItem(i);
        // The intro link strip is shown only on the first tab; the other tabs show the plain
        // middle view.
        if (i == 0) {
            mLlmiddleview.setVisibility(View.VISIBLE);
            mMiddleview.setVisibility(View.GONE);
        } else {
            mLlmiddleview.setVisibility(View.GONE);
            mMiddleview.setVisibility(View.VISIBLE);
        }
        // Index 3 exists only in the four-page layout, so the MybidPage cast always meets that
        // type. The pay filter label appears only while that page reports its own tab as 0, and
        // the header image is hidden there.
        if (i == 3) {
            if (((MybidPage) pages.get(3)).getTab() == 0) {
                mHeaderTvSave.setVisibility(View.VISIBLE);
            } else {
                mHeaderTvSave.setVisibility(View.GONE);
            }
            headerLlImg.setVisibility(View.GONE);
        } else {
            mHeaderTvSave.setVisibility(View.GONE);
            headerLlImg.setVisibility(View.VISIBLE);
        }
        pages.get(i).initdata();
    }

    @Override
    public void initdata() {
    }

    /**
     * Dispatches the clicks wired by the injector by view id; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_payfilter:
                showMenu(mHeaderTvSave);
                break;
            case R.id.iv_more:
                SpecialMoreDialog moreDialog
                        = (SpecialMoreDialog) DialogUtils.createSpecialMoreDialog(mContext);
                moreDialog.show();
                break;
            case R.id.rlheader_iv_img:
                specialMoreDialog.show();
                break;
            case R.id.llmiddleview:
                // Opens the auction intro page in the in-app web activity through the web_url
                // extra.
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("web_url", HttpUrl.SPECIAL_INTRO);
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new popup on each call and anchors it below v. Passing true for focusable together
     * with a background drawable lets a tap outside dismiss it.
     */
    private void showMenu(View v) {
        View menusView
                = LayoutInflater.from(mContext).inflate(R.layout.layout_filter_mybid, null);
        menusPopupWindow = new PopupWindow(menusView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menusPopupWindow.setTouchable(true);
        // Returning false leaves every touch unconsumed, so clicks reach the menu items.
        menusPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return false;
            }
        });
        menusPopupWindow.setBackgroundDrawable(
                mContext.getResources().getDrawable(R.drawable.my_menu));
        TextView all = (TextView) menusView.findViewById(R.id.all);
        TextView paid = (TextView) menusView.findViewById(R.id.paied);
        TextView unpay = (TextView) menusView.findViewById(R.id.unpay);
        TextView faild = (TextView) menusView.findViewById(R.id.faild);
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Filter codes are 0 all, 1 paid, 2 unpaid and 3 defaulted, read back through
                // getmPayFlag. Each option then reloads the first child of the my-bids page, which
                // exists only in the four-page layout where this label is shown.
                mPayFlag = 0;
                mHeaderTvSave.setText("全部");
                pages.get(3).pages.get(0).initdata();
                menusPopupWindow.dismiss();
            }
        });
        paid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mPayFlag = 1;
                mHeaderTvSave.setText("已付");
                pages.get(3).pages.get(0).initdata();
                menusPopupWindow.dismiss();
            }
        });
        unpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mPayFlag = 2;
                mHeaderTvSave.setText("未付");
                pages.get(3).pages.get(0).initdata();
                menusPopupWindow.dismiss();
            }
        });
        faild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mPayFlag = 3;
                mHeaderTvSave.setText("违约");
                pages.get(3).pages.get(0).initdata();
                menusPopupWindow.dismiss();
            }
        });
        menusPopupWindow.showAsDropDown(v);
    }

    /**
     * Lets other code show or hide the pay filter label, e.g. with View.GONE.
     */
    public void setVisibility(int visibility) {
        mHeaderTvSave.setVisibility(visibility);
    }

    /**
     * Last index passed to TabSelect; 0 until a tab is selected through it.
     */
    public int getCurTab() {
        return CurTab;
    }

    /* adapter */
    class myVpAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Every page already owns its view, so items are added and removed rather than
            // inflated. instantiateItem returns the view itself as the key, which is why
            // isViewFromObject compares by identity.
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
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Unregisters each top-level page and each page in its own pages list, so owned sub-pages are
     * released too.
     */
    public void onDestory() {
        if (pages != null && pages.size() > 0) {
            for (BasePage page : pages) {
                page.unregister();
                for (BasePage page_temp : page.pages) {
                    page_temp.unregister();
                }
            }
        }
    }

    /**
     * Current filter code from the popup, 0 to 3, starting at 0.
     */
    public int getmPayFlag() {
        return mPayFlag;
    }
}
