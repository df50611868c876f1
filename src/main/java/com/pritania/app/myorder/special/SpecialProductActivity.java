/*
 * Hosts special-auction listings as tabs over a ViewPager: BeingsnappedPage, EndsnappedPage and
 * ForthComingPage always, plus MybidPage when the special_auction_manage preference is false.
 * initViews builds the tab titles and the pages in the same order, so a tab index matches a pages
 * index, then opens the tab named by the optional view extra. TabSelect keeps the pager, header
 * rows and filter text in step with the chosen tab and loads that page's data. A pay-status popup
 * stores mPayFlag and reloads the first child page of the my-bids page. onDestroy unregisters
 * every page and child page.
 */
package com.pritania.app.myorder.special;

import android.content.Intent;
import android.os.Bundle;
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

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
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

public class SpecialProductActivity extends BaseActivity {

    LinearLayout mHeaderLlBack;
    TextView mHeaderTxtTitle;
    LinearLayout mLlmiddleview;
    View mMiddleview;
    ImageView headerIvImg;
    RelativeLayout headerLlImg;
    TextView mHeaderTvSave;

    private String[] mTitles = null;
    private CommonTabLayout mTl_title;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<BasePage> pages = new ArrayList<>();
    private ViewPager mVp;
    private PopupWindow menusPopupWindow;
    private SpecialMoreDialog specialMoreDialog;
    private SharePrefsUtil mPrefsUtil;
    /**
     * Value of the "view" intent extra; it picks the starting tab in initViews and may be null.
     */
    private String view;
    /**
     * Index last passed to TabSelect, readable through getCurTab; it is 0 when the start path
     * skips TabSelect.
     */
    private int CurTab;
    private int mPayFlag;//0 全部, 1 已付, 2 未付, 3 违约


    @Override
    protected int contentView() {
        return R.layout.activity_special_bid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both are set before super.onCreate, and initViews reads both.
        mPrefsUtil = SharePrefsUtil.getInstance();
        view = getIntent().getStringExtra("view");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        headerIvImg.setBackgroundResource(R.mipmap.more);
        // mVp and mTl_title are looked up directly here rather than injected with the other views.
        mVp = (ViewPager) findViewById(R.id.vp);
        // The preference sets the tab count: true gives three titles, false adds the my-bids title
        // as a fourth. The same check below decides whether MybidPage is added, which keeps titles
        // and pages equal in number.
        if (mPrefsUtil.getBoolean("special_auction_manage")) {
            mTitles = new String[]{getResources().getString(R.string.special_beingsnap),
                    getResources().getString(R.string.special_endsnap),
                    getResources().getString(R.string.special_forthingsnap)};
        } else {
            mTitles = new String[]{getResources().getString(R.string.special_beingsnap),
                    getResources().getString(R.string.special_endsnap),
                    getResources().getString(R.string.special_forthingsnap),
                    getResources().getString(R.string.special_mybid_title)};
        }
        mHeaderTvSave.setText("全部");
        mHeaderTvSave.setBackground(getResources().getDrawable(R.drawable.shape_circle_line_white));
        mHeaderTxtTitle.setText(getResources().getString(R.string.special_bidding_title));
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTl_title = (CommonTabLayout) findViewById(R.id.tl_title);
        mTl_title.setTabData(mTabEntities);
        BeingsnappedPage beingsnappedPage = new BeingsnappedPage(this);
        EndsnappedPage endsnappedPage = new EndsnappedPage(this, 0);
        ForthComingPage forthComingPage = new ForthComingPage(this);
        pages.add(beingsnappedPage);
        pages.add(endsnappedPage);
        pages.add(forthComingPage);
        // The offscreen limit matches the page count, 3 or 4, so every page view stays attached
        // after it is first created.
        if (mPrefsUtil.getBoolean("special_auction_manage")) {
            mVp.setOffscreenPageLimit(3);
        } else {
            mVp.setOffscreenPageLimit(4);
            MybidPage mybidPage = new MybidPage(this);
            pages.add(mybidPage);
        }
        mVp.setAdapter(new myVpAdapter());
        mTl_title.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                TabSelect(position);
            }

            // Tapping the already selected tab does nothing; only onTabSelect reloads data.
            @Override
            public void onTabReselect(int position) {

            }
        });
        // The dialog is created once per activity instance and shown when the header image
        // container is clicked.
        if (specialMoreDialog == null) {
            specialMoreDialog = (SpecialMoreDialog) DialogUtils.createSpecialMoreDialog(this);
        }
        // A null or empty extra and special-auction/started both stay on tab 0 without TabSelect,
        // so only page data loads and the header views keep the state the layout gives them. Any
        // other value not listed here loads no page at all.
        if (TextUtils.isEmpty(view)) {
            beingsnappedPage.initdata();
        } else if ("special-auction/started".equals(view)) {
            beingsnappedPage.initdata();
        } else if ("special-auction/ended".equals(view)) {
            mTl_title.setCurrentTab(1);
            TabSelect(1);
        } else if ("special-auction/coming-soon".equals(view)) {
            mTl_title.setCurrentTab(2);
            TabSelect(2);
        } else if ("special-auction/my-bids/succeed".equals(view)) {
            // The my-bids tab exists only when four pages were built; otherwise this falls back to
            // loading tab 0.
            if(pages.size()>3){
                mTl_title.setCurrentTab(3);
                TabSelect(3);
            }else {
                beingsnappedPage.initdata();
            }

        }
    }

    /**
     * Precondition: pos is below pages.size(), and pos 3 needs a MybidPage at index 3 for the
     * cast. Example: pos 3 with getTab() returning 0 hides the middle row, shows middleview and
     * the filter text, hides the image container, then loads page 3. pos 0 shows the middle row
     * and the image container and hides middleview and the filter text.
     */
    private void TabSelect(int pos) {
        CurTab = pos;
        mVp.setCurrentItem(pos);
        if (pos == 0) {
            mLlmiddleview.setVisibility(View.VISIBLE);
            mMiddleview.setVisibility(View.GONE);
        } else {
            mLlmiddleview.setVisibility(View.GONE);
            mMiddleview.setVisibility(View.VISIBLE);
        }
        if (pos == 3) {
            if (((MybidPage)pages.get(3)).getTab()==0) {
                mHeaderTvSave.setVisibility(View.VISIBLE);
            }else {
                mHeaderTvSave.setVisibility(View.GONE);
            }
            headerLlImg.setVisibility(View.GONE);
        } else {
            mHeaderTvSave.setVisibility(View.GONE);
            headerLlImg.setVisibility(View.VISIBLE);
        }
        // Data reloads on every selection, including a switch back to a tab that was already
        // loaded.
        pages.get(pos).initdata();
    }

    /**
     * Handles the four clickable header views. llmiddleview opens WebActivity with
     * HttpUrl.SPECIAL_INTRO passed as web_url, and the header image container shows the
     * special-more dialog.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.llmiddleview:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("web_url", HttpUrl.SPECIAL_INTRO);
                startActivity(intent);
                break;
            case R.id.rlheader_iv_img:
                specialMoreDialog.show();
                break;
            case R.id.header_payfilter:
                showMenu(mHeaderTvSave);
                break;
        }
    }

    /**
     * Position n maps to pages.get(n)'s view. The identity check in isViewFromObject holds because
     * instantiateItem returns the view it added.
     */
    class myVpAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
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
     * Builds a new focusable popup on each call, anchored below view. Each option sets mPayFlag to
     * its code, updates the header label, reloads the first child page of pages.get(3) and
     * dismisses the popup. It therefore needs the four-page layout with a non-empty pages list on
     * that page.
     */
    private void showMenu(View view) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_filter_mybid, null);
        menusPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menusPopupWindow.setTouchable(true);
        menusPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        menusPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.my_menu));
        TextView all = (TextView) inflate.findViewById(R.id.all);
        TextView payed = (TextView) inflate.findViewById(R.id.paied);
        TextView unpay = (TextView) inflate.findViewById(R.id.unpay);
        TextView faild = (TextView) inflate.findViewById(R.id.faild);

        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayFlag = 0;
                mHeaderTvSave.setText("全部");
                pages.get(3).pages.get(0).initdata();
                menusPopupWindow.dismiss();
            }
        });

        payed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayFlag = 1;
                mHeaderTvSave.setText("已付");
                pages.get(3).pages.get(0).initdata();
                menusPopupWindow.dismiss();
            }
        });

        unpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayFlag = 2;
                mHeaderTvSave.setText("未付");
                pages.get(3).pages.get(0).initdata();
                menusPopupWindow.dismiss();
            }
        });

        faild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayFlag = 3;
                mHeaderTvSave.setText("违约");
                pages.get(3).pages.get(0).initdata();
                menusPopupWindow.dismiss();
            }
        });
        menusPopupWindow.showAsDropDown(view);

    }

    /**
     * Public hook to show or hide the pay-filter text; it takes a View visibility constant such as
     * View.GONE.
     */
    public void setVisibility(int visibility){
        mHeaderTvSave.setVisibility(visibility);
    }

    public int getCurTab() {
        return CurTab;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each top-level page is unregistered, then every entry of its pages list, so page.pages
        // must be non-null for each page.
        if (pages != null && pages.size() > 0) {
            for (BasePage page : pages) {
                page.unregister();
                for (BasePage myPage : page.pages) {
                    myPage.unregister();
                }
            }
        }
    }

    /**
     * Pay-status code from the popup, 0 to 3; it stays 0 until an option is picked.
     */
    public int getmPayFlag() {
        return mPayFlag;
    }
}
