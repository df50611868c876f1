/*
 * Shows three pages in a ViewPager that a tab strip controls: uploaded items, ended items, and an
 * add page. The start tab comes from the "view" route string when it is non-empty, and otherwise
 * from the "curtab" index. The status value (set from the radio group) and mPayFlag (set from a
 * popup menu) are read by the pages through getStatus and getmPayFlag; changing either one reloads
 * page 1. Image picker results are passed on to the add page.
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
import com.pritania.app.myorder.special.pages.AddPage;
import com.pritania.app.myorder.special.pages.UploadOverPage;
import com.pritania.app.myorder.special.pages.UploadSuccessPage;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 我的拍卖的上传界面
 */

public class SpecialUploadActivity extends BaseActivity {
    /**
     * These request codes are matched only after the result code is identified as one of
     * ImagePicker's codes.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    LinearLayout mHeaderLlBack;
    TextView mHeaderTxtTitle;
    TextView mHeaderTvSave;
    LinearLayout mLlmiddleview;
    View mMiddleview;
    private CommonTabLayout mTl_title;
    private String[] mTitles = null;
    /**
     * One entry per title, in title order, so tab index i lines up with pages index i.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ViewPager mVp;
    RadioGroup mUploadfilter;
    /**
     * The order is 0 uploaded, 1 ended, 2 add. TabSelect indexes this list by position, and
     * switchData and the popup use index 1 directly.
     */
    private List<BasePage> pages = new ArrayList<>();
    private int curTab = 0;//跳转的tab
    private ArrayList<ImageItem> images = null;
    /**
     * Holds a value from 1 to 4, taken from the checked radio button; 1 is the only value that
     * shows the pay-state button.
     */
    private int status = 1;
    private SpecialMoreDialog specialMoreDialog;
    private PopupWindow menusPopupWindow;
    private AddPage mAddPage;
    /**
     * When this string is non-empty, it decides the start tab in place of curTab.
     */
    private String view;
    /**
     * 0 means all, 1 paid and 2 unpaid, matching the three popup choices.
     */
    private int mPayFlag;

    @Override
    protected int contentView() {
        return R.layout.activity_special_bid;
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate runs.
        view = getIntent().getStringExtra("view");
        curTab = getIntent().getIntExtra("curtab", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        mVp = (ViewPager) findViewById(R.id.vp);
        mTitles = new String[]{getResources().getString(R.string.specialupload_uploadsuccess), getResources().getString(R.string.specialupload_over),
                getResources().getString(R.string.specialupload_upload)};
        // The label starts as the "all" text, which matches mPayFlag's initial value of 0.
        mHeaderTvSave.setText("全部");
        mHeaderTvSave.setBackground(getResources().getDrawable(R.drawable.shape_circle_line_white));
        mHeaderTxtTitle.setText(getResources().getString(R.string.specialupload_title));
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTl_title = (CommonTabLayout) findViewById(R.id.tl_title);
        mTl_title.setTabData(mTabEntities);

        mLlmiddleview.setVisibility(View.GONE);
        mMiddleview.setVisibility(View.VISIBLE);

        // All three pages are added before the adapter is set, because getCount reads pages.size.
        UploadSuccessPage mUploadSuccessPage = new UploadSuccessPage(this, null);
        UploadOverPage mUploadOverPage = new UploadOverPage(this, null);
        mAddPage = new AddPage(this, this, "", null);
        pages.add(mUploadSuccessPage);
        pages.add(mUploadOverPage);
        pages.add(mAddPage);
        mVp.setAdapter(new myVpAdapter());
        mTl_title.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                TabSelect(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mUploadfilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switchData(i);
            }
        });
        mLlmiddleview.setVisibility(View.GONE);
        mMiddleview.setVisibility(View.VISIBLE);
        // With three pages and a limit of 3, every page stays within reach of the current one, so
        // pages are not torn down when the user switches tabs.
        mVp.setOffscreenPageLimit(3);
        if (specialMoreDialog == null) {
            specialMoreDialog = (SpecialMoreDialog) DialogUtils.createSpecialMoreDialog(this);
        }
        // With no route string, curTab picks the start tab. Tabs 0 and 1 load their data here, and
        // tab 1 also shows the filter group; other tabs only move the pager and the tab strip.
        if (TextUtils.isEmpty(view)) {
            // For example, curtab 2 moves the pager and the strip to the add page but calls no
            // initdata.
            if (curTab == 0) {
                //初始化第一个页面
                mUploadSuccessPage.initdata();
            } else {
                mVp.setCurrentItem(curTab);
                mTl_title.setCurrentTab(curTab);
                if (curTab == 1) {
                    TabSelect(1);
                }
            }
        } else {
            // The "ended" route sets only the strip, and TabSelect moves the pager. An unmatched
            // route string changes nothing and loads no page.
            if ("special-auction/my-products/upload-succeed".equals(view)) {
                mUploadSuccessPage.initdata();
            } else if ("special-auction/my-products/ended".equals(view)) {
                mTl_title.setCurrentTab(1);
                TabSelect(1);
            } else if ("special-auction/my-products/upload".equals(view)) {
                mVp.setCurrentItem(2);
                mTl_title.setCurrentTab(2);
            }
        }
    }

    /**
     * position must be 0 to 2, or pages.get throws. For tab 1, the radio buttons are disabled
     * until enableRadioGroup or setGroupRadioEnable runs, and the pay-state button shows only when
     * status is 1.
     */
    private void TabSelect(int position) {
        mVp.setCurrentItem(position);
        pages.get(position).initdata();
        if (position == 1) {
            disableRadioGroup();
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

    /**
     * An unknown checked id keeps the previous status. Example: checking rbupload3 sets status to
     * 3, hides the pay button and calls refreshData on page 1, not initdata.
     */
    private void switchData(int i) {
        disableRadioGroup();
        switch (i) {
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
        }
        if (status == 1) {
            mHeaderTvSave.setVisibility(View.VISIBLE);
        } else {
            mHeaderTvSave.setVisibility(View.GONE);
        }
        pages.get(1).refreshData();
    }

    /**
     * Ids other than these two are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
            case R.id.header_tv_save:
                showMenu(mHeaderTvSave);
                break;
        }
    }

    /**
     * Each call inflates a new popup and replaces menusPopupWindow. The listeners below close over
     * that field, so they dismiss whichever popup is current.
     */
    private void showMenu(View parent) {
        View upgradeView = LayoutInflater.from(mContext).inflate(
                R.layout.layout_filter_mybid, null);
        menusPopupWindow = new PopupWindow(upgradeView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menusPopupWindow.setTouchable(true);
        menusPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the popup's normal handling.
                return false;
            }
        });
        menusPopupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.my_menu));
        TextView allView =
                (TextView) upgradeView.findViewById(R.id.all);
        TextView paidView =
                (TextView) upgradeView.findViewById(R.id.paied);
        TextView unpayView =
                (TextView) upgradeView.findViewById(R.id.unpay);
        TextView faild =
                (TextView) upgradeView.findViewById(R.id.faild);
        // Hiding this item leaves three choices, one per mPayFlag value.
        faild.setVisibility(View.GONE);
        allView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice sets the flag and the label before reloading, so page 1 reads the
                // new flag through getmPayFlag.
                mPayFlag = 0;
                mHeaderTvSave.setText("全部");
                pages.get(1).initdata();//付款状态改变，重新加载竞拍数据
                menusPopupWindow.dismiss();
            }
        });
        paidView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayFlag = 1;
                mHeaderTvSave.setText("已付");
                pages.get(1).initdata();
                menusPopupWindow.dismiss();
            }
        });
        unpayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayFlag = 2;
                mHeaderTvSave.setText("未付");
                pages.get(1).initdata();
                menusPopupWindow.dismiss();
            }
        });
        menusPopupWindow.showAsDropDown(parent);
    }

    public int getmPayFlag() {
        return mPayFlag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Image picker results are handled only by their result code, after super has processed
        // the result.
        super.onActivityResult(requestCode, resultCode, data);
        //上传图片
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // A null list from selection is still passed on, with the result code as its tag;
                // the preview branch below skips null and passes REQUEST_CODE_PREVIEW instead.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Keeps the most recent list from either branch.
                this.images = images;
                mAddPage.setImageItem(ImagePicker.RESULT_CODE_ITEMS, images);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                this.images = images;
                if (images != null)
                    mAddPage.setImageItem(REQUEST_CODE_PREVIEW, images);
            }
        }
    }

    public int getStatus() {
        return status;
    }

    /**
     * The pages own their views. instantiateItem returns the page view itself as the key, so
     * isViewFromObject can compare by identity.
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
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    /**
     * A public way for pages to re-enable the filter after TabSelect or switchData has disabled
     * it.
     */
    public void setGroupRadioEnable() {
        enableRadioGroup();
    }

    /**
     * Only the children are disabled; the group keeps its check listener, so a programmatic check
     * still calls switchData.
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
