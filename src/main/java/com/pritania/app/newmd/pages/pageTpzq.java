/*
 * Shows a three-tab product screen (public list, private list, add form) whose tab bar and pager
 * follow each other. The constructor inflates the layout, binds the views through ButterKnife and
 * wires the tab and pager sync. initdata then builds the three pages and sets the adapter. Image
 * picker results that arrive as events go to the add-form page.
 */
package com.pritania.app.newmd.pages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.R;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.newmd.bean.newEvent;
import com.pritania.app.specailproduct.SpecialProductItem;
import com.pritania.app.specailproduct.SpecialProductsList;
import com.pritania.app.specailproduct.adapter.SPDAdapter;
import com.pritania.app.myorder.entity.TabEntity;
import com.pritania.app.utils.SharePrefsUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class pageTpzq extends BasePage {
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * These fields are package-visible so that ButterKnife.inject can assign the views bound in
     * initview.
     */
    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    ViewPager mSpd_vp;
    TextView mHeader_tv_save;
    CommonTabLayout mTl_title;

    private LinearLayout topView;
    private SpecialProductItem mSpecialProductItem;
    private static final String TAG = "SpecialProductActivity";
    private ArrayList<ImageItem> images = null;

    public pageTpzq(Context context) {
        super(context);
        initview(R.layout.activity_special_product2);
    }

    @Override
    public void initview(int resId) {
        mView = View.inflate(mContext, resId, null);
        topView = (LinearLayout) mView.findViewById(R.id.title);
        // Must run before any use of the header, pager or tab fields, which stay null until
        // injected.
        ButterKnife.inject(this, mView);
        topView.setVisibility(View.GONE);
        SharePrefsUtil.getInstance().getBoolean("special_products_manage");

        String[] titles = new String[]{
                mContext.getResources().getString(R.string.spd_public),
                mContext.getResources().getString(R.string.spd_private),
                mContext.getResources().getString(R.string.spd_add)
        };
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // One tab entity per title, in the same order as the pager pages built in initdata.
        for (int i = 0, len = titles.length; i < len; i++) {
            mTabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        mTl_title.setTabData(mTabEntities);
        // Tab taps move the pager, and page changes move the tab, which keeps both on the same
        // index.
        mTl_title.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mSpd_vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mSpd_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTl_title.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Needs the pager bound in initview; the list order must match the three tab titles, public,
     * private, then add.
     */
    @Override
    public void initdata() {

        List<BasePage> list = new ArrayList<>();

        final SpecialProductsList mSpecialProductsListItem1 = new SpecialProductsList(mContext, "public", null);
        final SpecialProductsList mSpecialProductsListItem2 = new SpecialProductsList(mContext, "private", null);
        // Kept in a field because image events are delivered to it; the Activity cast requires an
        // Activity context.
        mSpecialProductItem = new SpecialProductItem((Activity) mContext, mContext, "add", null);

        list.add(mSpecialProductsListItem1);
        list.add(mSpecialProductsListItem2);
        list.add(mSpecialProductItem);


        mSpd_vp.setVisibility(View.VISIBLE);
        SPDAdapter mSPDAdapter = new SPDAdapter(list);
        mSpd_vp.setAdapter(mSPDAdapter);
        // A limit of 3 keeps all three pages alive while the user switches tabs.
        mSpd_vp.setOffscreenPageLimit(3);
    }

    @Override
    public View getView() {
        return mView;
    }

    /**
     * Type 3 carries the picker's selected images, passed on with RESULT_CODE_ITEMS. Type 4 carries the
     * preview result, used only when non-null.
     */
    public void onEventMainThread(newEvent event) {
        // mSpecialProductItem is set only in initdata, so that method must have run before an
        // image event arrives.
        if (event.type == 3) {
            Intent data = (Intent) event.data;
            images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");//获取选取的图片信息
            mSpecialProductItem.setImageItem(ImagePicker.RESULT_CODE_ITEMS, images);//加载选中图片
        } else if (event.type == 4) {
            Intent data = (Intent) event.data;
            images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
            if (images != null) {
                mSpecialProductItem.setImageItem(REQUEST_CODE_PREVIEW, images);
            }
        }
    }
}
