/*
 * Shows the upload-history screen: a two-tab header drives a ViewPager of BasePage views, a
 * RadioGroup picks a status filter, and a header pop-up menu picks a pay filter. Tab changes and
 * filter changes update the shared status and mPayFlag fields, which pages can read through
 * getStatus and getmPayFlag, and then ask the second page to reload. Only one page, a
 * MyhistoryPage, is added here, so every path that reaches pages.get(1) first checks the list
 * size. switchData disables the radio buttons, and they stay disabled until setGroupRadioEnable or
 * enableRadioGroup is called.
 */
package com.pritania.app.myorder.special;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.myorder.dialogs.DialogUtils;
import com.pritania.app.myorder.dialogs.SpecialMoreDialog;
import com.pritania.app.myorder.entity.TabEntity;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.special.pages.MyhistoryPage;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class UploadHistoryActivity extends BaseActivity {


    LinearLayout mHeaderLlBack;
    TextView mHeaderTxtTitle;
    LinearLayout mLlmiddleview;
    View mMiddleview;
    RadioGroup mUploadfilter;
    TextView mHeaderTvSave;
    private String[] mTitles = null;
    private CommonTabLayout mTl_title;//        指示标签

    /**
     * Tab data for mTl_title, one entry per title; filled once in initViews.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ViewPager mVp;
    private List<BasePage> pages = new ArrayList<>();

    private SpecialMoreDialog specialMoreDialog;

    /**
     * Status filter from the radio group, 1 to 4. It starts at 1, the only value for which the
     * pay-filter button is shown.
     */
    private int status = 1;
    /**
     * Pay filter chosen in the pop-up menu: 0 all, 1 paid, 2 unpaid; defaults to 0.
     */
    private int mPayFlag;
    private PopupWindow menusPopupWindow;
    private String user;

    @Override
    protected int contentView() {
        return R.layout.activity_special_bid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that user is already set if the base class builds the
        // views there; it is passed on to MyhistoryPage.
        user = getIntent().getStringExtra("user");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        mVp = (ViewPager) findViewById(R.id.vp);
//      设置tile
        mTitles = new String[]{getResources().getString(R.string.specialupload_uploadsuccess),
                getResources().getString(R.string.specialupload_over)};

        mHeaderTxtTitle.setText(getResources().getString(R.string.specialuploadhis_title));
        // Starts with the same label the menu's all item sets, which matches mPayFlag's default of
        // 0.
        mHeaderTvSave.setText("全部");
        mHeaderTvSave.setBackground(getResources().getDrawable(R.drawable.shape_circle_line_white));

        // Two titles give two tabs, although pages holds only one page.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTl_title = (CommonTabLayout) findViewById(R.id.tl_title);

        mTl_title.setTabData(mTabEntities);


        mLlmiddleview.setVisibility(View.GONE);
        mMiddleview.setVisibility(View.VISIBLE);
        final MyhistoryPage myhistoryPage = new MyhistoryPage(this, user);
        pages.add(myhistoryPage);

        mVp.setAdapter(new myVpAdapter());
        mTl_title.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // With two tabs and one page, position 1 has no page of its own; the size check
                // limits initdata to pages that exist.
                mVp.setCurrentItem(position);
                if (position < pages.size()) {
                    pages.get(position).initdata();
                }
                // The status filter appears only on the second tab, and the pay-filter button
                // appears there only while status is 1.
                if (position == 1) {
                    mUploadfilter.setVisibility(View.VISIBLE);
                    if (status == 1) {
                        mHeaderTvSave.setVisibility(View.VISIBLE);
                    } else {
                        mHeaderTvSave.setVisibility(View.GONE);
                    }

                } else {

                    mUploadfilter.setVisibility(View.GONE);
                    mHeaderTvSave.setVisibility(View.GONE);

                }

            }

            @Override
            public void onTabReselect(int position) {

            }

        });

        mUploadfilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switchData(id);
            }
        });


        mLlmiddleview.setVisibility(View.GONE);
        mMiddleview.setVisibility(View.VISIBLE);
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // destroy their views.
        mVp.setOffscreenPageLimit(2);

        if (specialMoreDialog == null) {
            specialMoreDialog = (SpecialMoreDialog) DialogUtils.createSpecialMoreDialog(this); //实例化对话框
        }

        // Loads the first page's data here without waiting for a tab selection.
        myhistoryPage.initdata();
    }


    /**
     * Maps a checked radio id to status: rbupload1 gives 1 and rbupload4 gives 4, and any other id
     * leaves status unchanged. The buttons are disabled first so no further change arrives while
     * the refresh runs; they come back only through setGroupRadioEnable or enableRadioGroup.
     */
    private void switchData(int id) {
        disableRadioGroup();
        switch (id) {
            case R.id.rbupload1:
                status = 1;

                break;
            case R.id.rbupload2:
                status = 2;

                break;
            case R.id.rbupload3:
                status = 3;

                break;
            case R.id.rbupload4:
                status = 4;

                break;
            default:
                break;
        }

        if (status == 1) {
            mHeaderTvSave.setVisibility(View.VISIBLE);
        } else {
            mHeaderTvSave.setVisibility(View.GONE);

        }

        // Only a second page would be refreshed; with the single page added in initViews, this
        // does nothing.
        if (pages.size() > 1) {
            pages.get(1).refreshData();
        }
    }


    /**
     * Serves the views held by pages. Each page's view is both added to the container and returned
     * as the key object.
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
            // An identity test is enough because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }
    }

    /**
     * Shared click target for the back area and the header menu view. Back closes the activity;
     * the other view opens the pay-filter menu anchored under mHeaderTvSave.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.header_tv_save:
                //菜单
                showMenu(mHeaderTvSave);

                break;
        }
    }

    /**
     * Builds a new PopupWindow on every call and stores it in menusPopupWindow, which the item
     * listeners dismiss. Passing true makes it focusable, and because a background drawable is
     * set, a tap outside dismisses it.
     */
    private void showMenu(View anchor) {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.layout_filter_mybid, null);
        menusPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menusPopupWindow.setTouchable(true);
        menusPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touches unconsumed, so they reach the popup's own views
                // as usual.
                return false;
            }
        });
        menusPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.my_menu));

        TextView all = (TextView) popView.findViewById(R.id.all);
        TextView paied = (TextView) popView.findViewById(R.id.paied);
        TextView unpay = (TextView) popView.findViewById(R.id.unpay);
        TextView faild = (TextView) popView.findViewById(R.id.faild);
        // With faild hidden, three choices remain, so this menu sets mPayFlag only to 0, 1 or 2.
        faild.setVisibility(View.GONE);
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each item sets mPayFlag, shows the choice in the header label, reloads the
                // second page if there is one, and then closes the menu.
                mPayFlag = 0;
                mHeaderTvSave.setText("全部");
                if (pages.size() > 1) {
                    pages.get(1).initdata();
                }
                menusPopupWindow.dismiss();
            }
        });

        paied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayFlag = 1;
                mHeaderTvSave.setText("已付");
                if (pages.size() > 1) {
                    pages.get(1).initdata();
                }
                menusPopupWindow.dismiss();
            }
        });
        unpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayFlag = 2;
                mHeaderTvSave.setText("未付");
                if (pages.size() > 1) {
                    pages.get(1).initdata();
                }
                menusPopupWindow.dismiss();
            }
        });

        menusPopupWindow.showAsDropDown(anchor);
    }


    /**
     * Exposes the pay filter to other code; 0 means all.
     */
    public int getmPayFlag() {
        return mPayFlag;
    }

    public int getStatus() {

        return status;
    }

    /**
     * Public entry point that re-enables the radio buttons switchData disabled.
     */
    public void setGroupRadioEnable() {
        enableRadioGroup();
    }

    /**
     * Disables each child of the group one by one, because calling setEnabled on a ViewGroup does
     * not pass down to its children.
     */
    public void disableRadioGroup() {
        for (int i = 0; i < mUploadfilter.getChildCount(); i++) {
            mUploadfilter.getChildAt(i).setEnabled(false);
        }
    }

    public void enableRadioGroup() {
        for (int i = 0; i < mUploadfilter.getChildCount(); i++) {
            mUploadfilter.getChildAt(i).setEnabled(true);
        }
    }
}
