/*
 * Screen for editing one special product. It reads the serialized row passed as "spd_item", wraps
 * it in an UploadProductPage and shows that single page in a ViewPager. Image picker and video
 * results come back through onActivityResult, which hands them to that page, or to mAddPage when
 * the "SPECIALEDIT" extra equals "SPECIALEDIT".
 */
package com.pritania.app.specailproduct;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.special.pages.AddPage;
import com.pritania.app.newmd.pages.tjqg.UploadProductPage;
import com.pritania.app.specailproduct.adapter.SPDAdapter;
import com.pritania.app.specailproduct.model.SpecialProductBean;
import com.pritania.app.utils.UriUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 特价专区编辑
 */
public class TjqgEditSpecialProductActivity extends BaseActivity {
    private String mGood_type;
    private TjqgEditSpecialProductActivity mSelf;
    private UploadProductPage mSpecialProductItem;
    private ArrayList<ImageItem> images = null;
    private AddPage mAddPage;
    /**
     * Package-private so TjqgEditSpecialProductActivity$$ViewInjector can assign them; they stay
     * null until its inject runs.
     */
    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;

    ViewPager mSpd_edit_vp;

    @Override
    protected void initViews() {
        super.initViews();
        mSelf = this;
        mHeader_txt_title.setText("货品编辑");
        mHeader_ll_back.setOnClickListener(this);

        // Only decides where image results go in onActivityResult; the page list is the same
        // either way.
        mGood_type = getIntent().getStringExtra("SPECIALEDIT");
        List<BasePage> pages = new ArrayList<>();
        SpecialProductBean.RowsEntity spd_item = (SpecialProductBean.RowsEntity) getIntent().getSerializableExtra("spd_item");

            // The page receives this activity twice, plus the row, which is null when the intent
            // lacks "spd_item".
            pages.add(mSpecialProductItem = new UploadProductPage(mSelf, mSelf, spd_item));

        SPDAdapter SPDAdapter = new SPDAdapter(pages);
        mSpd_edit_vp.setAdapter(SPDAdapter);


    }

    /**
     * The page's request codes, 1000 for select and 1001 for preview, are compared against
     * requestCode in onActivityResult.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Copies of UploadProductPage's codes, so requests that the page starts match in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = UploadProductPage.REQUEST_CODE_SELECT;
    public static final int REQUEST_CODE_PREVIEW = UploadProductPage.REQUEST_CODE_PREVIEW;

    @Override
    protected int contentView() {
        return R.layout.activity_spd_edit;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.header_ll_back) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //选择图片回调
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // Selected images arrive under "extra_result_items" and are passed on with
                // RESULT_CODE_ITEMS as the code, while the preview branch passes
                // REQUEST_CODE_PREVIEW.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if ("SPECIALEDIT".equals(mGood_type)) {
                    mAddPage.setImageItem(ImagePicker.RESULT_CODE_ITEMS,images);
                }else {
                    mSpecialProductItem.setImageItem(ImagePicker.RESULT_CODE_ITEMS, images);
                }

            }
            //预览图片回调
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                // Only the preview branch checks the list for null before passing it on.
                if (images != null) {
                    if ("SPECIALEDIT".equals(mGood_type)) {
                        mAddPage.setImageItem(REQUEST_CODE_PREVIEW, images);
                    } else {
                        mSpecialProductItem.setImageItem(REQUEST_CODE_PREVIEW, images);
                    }
                }

            }
        } else if (requestCode == UploadProductPage.REQUEST_CODE_VIDEO && resultCode == RESULT_OK) {
            // Any exception from resolving the path or from selectVideo is logged and dropped.
            try {
                String filePath = UriUtils.getPath(this, data.getData());
                mSpecialProductItem.selectVideo(filePath);
            } catch (Exception e) {
                LogUtils.e("视频异常", e.getMessage());
            }
        }
    }


}
