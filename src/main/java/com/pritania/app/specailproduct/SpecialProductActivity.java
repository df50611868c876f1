/*
 * Hosts three pages in a ViewPager under a tab strip: two SpecialProductsList pages, public and
 * private, and the SpecialProductItem form. initViews builds the tabs and pages in the same order,
 * links tab and pager both ways, and starts both lists on the "全部" filter. Results from the image
 * picker and video chooser started by the form arrive in onActivityResult, which passes them to
 * that same form instance, so the form must stay the one held in mSpecialProductItem.
 */
package com.pritania.app.specailproduct;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.models.BXFilterBean;
import com.pritania.app.myorder.entity.TabEntity;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.specailproduct.adapter.SPDAdapter;
import com.pritania.app.utils.UriUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Special products (特价商品): tabs for the public list, the user's own list and the add form.
 * Tabs and pager follow each other; picked images and videos come back here and go to the form.
 */
public class SpecialProductActivity extends BaseActivity {
    private ViewPager mSpd_vp;
    private CommonTabLayout mTl_title;
    private SpecialProductsList mPublicList;
    private SpecialProductsList mPrivateList;
    private SpecialProductItem mSpecialProductItem;

    @Override
    protected int contentView() {
        return R.layout.activity_special_product2;
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.header_ll_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.header_txt_title)).setText(getString(R.string.menu_special_products));
        mSpd_vp = (ViewPager) findViewById(R.id.spd_vp);
        mTl_title = (CommonTabLayout) findViewById(R.id.tl_title);

        // Tab order matches the page order below: public, private, add.
        String[] titles = {getString(R.string.spd_public), getString(R.string.spd_private), getString(R.string.spd_add)};
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String title : titles) {
            tabEntities.add(new TabEntity(title, 0, 0));
        }
        mTl_title.setTabData(tabEntities);

        mPublicList = new SpecialProductsList(this, "public", null);
        mPrivateList = new SpecialProductsList(this, "private", null);
        // This activity is passed in two argument positions; it is the same instance the pager
        // shows and that onActivityResult feeds.
        mSpecialProductItem = new SpecialProductItem(this, this, "add", null);
        List<BasePage> pages = new ArrayList<>();
        pages.add(mPublicList);
        pages.add(mPrivateList);
        pages.add(mSpecialProductItem);
        mSpd_vp.setAdapter(new SPDAdapter(pages));
        // A limit of 3 keeps all three pages alive, as no page is more than two away from another,
        // so the form is not torn down while the user switches tabs.
        mSpd_vp.setOffscreenPageLimit(3);

        mTl_title.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab index equals page index, so tab 2 shows the form.
                mSpd_vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mSpd_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes move the tab highlight too, keeping both in step.
                mTl_title.setCurrentTab(position);
            }
        });

        // Both lists load once at start with the same filter.
        mPublicList.refreshFilter(new BXFilterBean("全部", null));
        mPrivateList.refreshFilter(new BXFilterBean("全部", null));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.header_ll_back) {
            finish();
        }
    }

    /**
     * RESULT_CODE_ITEMS: images picked; RESULT_CODE_BACK: images left after preview; REQUEST_CODE_VIDEO: a video picked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sorted by result code first; each branch also checks the request code and that data
        // exists.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == SpecialProductItem.REQUEST_CODE_SELECT) {
                // The first argument tells the form which case this is: here the picker's own
                // result code.
                mSpecialProductItem.setImageItem(ImagePicker.RESULT_CODE_ITEMS, (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == SpecialProductItem.REQUEST_CODE_PREVIEW) {
                // Here REQUEST_CODE_PREVIEW is passed instead, for the list left after preview.
                mSpecialProductItem.setImageItem(SpecialProductItem.REQUEST_CODE_PREVIEW, (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items"));
            }
        } else if (requestCode == SpecialProductItem.REQUEST_CODE_VIDEO && resultCode == Activity.RESULT_OK) {
            // Any failure to turn the Uri into a path, including null data, is only logged and no
            // video is set.
            try {
                mSpecialProductItem.selectVideo(UriUtils.getPath(this, data.getData()));
            } catch (Exception e) {
                LogUtils.e("SpecialProductActivity", e.getMessage());
            }
        }
    }
}
