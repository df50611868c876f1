/*
 * Hosts a single-page ViewPager for editing one special product, in one of two modes chosen by the
 * "SPECIALEDIT" intent extra. initViews builds either an AddPage for a SpecialProduct or a
 * SpecialProductItem for a list row. onActivityResult later uses the same mode test to route image
 * picker and video results to whichever page was built.
 */
package com.pritania.app.specailproduct;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.myorder.bean.SpecialProduct;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.special.pages.AddPage;
import com.pritania.app.specailproduct.adapter.SPDAdapter;
import com.pritania.app.specailproduct.model.SpecialProductBean;
import com.pritania.app.utils.UriUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class EditSpecialProductActivity extends BaseActivity {

    /**
     * onActivityResult accepts picker results only under REQUEST_CODE_SELECT and preview results
     * only under REQUEST_CODE_PREVIEW; results arriving with any other request code are ignored.
     */
    public static final int REQUEST_CODE_SELECT=100;
    public static final int REQUEST_CODE_PREVIEW=101;
    public static final int IMAGE_ITEM_ADD=-1;

    ViewPager mSpd_edit_vp;

    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;

    private String mGood_type;

    /**
     * Only one of this and mAddPage is created, depending on mGood_type; the other stays null.
     */
    private SpecialProductItem mSpecialProductItem;
    private AddPage mAddPage;

    private  EditSpecialProductActivity mSelf;

    private ArrayList<ImageItem> images = null;

    @Override
    protected int contentView() {
        return R.layout.activity_spd_edit;
    }


    @Override
    protected void initViews() {
        super.initViews();

        mSelf=this;

        mHeader_txt_title.setText("货品编辑");
        mHeader_ll_back.setOnClickListener(this);

        // The extra named SPECIALEDIT holds the mode. Only the exact value "SPECIALEDIT" selects
        // the AddPage path; any other value, or a missing extra, selects SpecialProductItem.
        mGood_type = getIntent().getStringExtra("SPECIALEDIT");

        List<BasePage> pageList=new ArrayList<>();

        if("SPECIALEDIT".equals(mGood_type)){
            // The spd_item extra must hold a SpecialProduct in this mode and a
            // SpecialProductBean.RowsEntity in the other, or the cast fails.
            SpecialProduct spd_item= (SpecialProduct) getIntent().getSerializableExtra("spd_item");
            pageList.add(mAddPage=new AddPage(mSelf,mSelf,"edit",spd_item));

        }else {
            SpecialProductBean.RowsEntity spd_item= (SpecialProductBean.RowsEntity) getIntent().getSerializableExtra("spd_item");
            pageList.add(mSpecialProductItem=new SpecialProductItem(mSelf,mSelf,"edit",spd_item));
        }

        SPDAdapter spdAdapter=new SPDAdapter(pageList);
        mSpd_edit_vp.setAdapter(spdAdapter);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view.getId() == R.id.header_ll_back) {
            finish();
        }
    }

/*
点击活动返回数据    RESULT_CODE_ITEMS
点击预览返回数据    RESULT_CODE_BACK
 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_CODE_ITEMS and RESULT_CODE_BACK are result codes returned by the image picker screens, not
        // Activity.RESULT_OK.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // The selected list is handed over with ImagePicker.RESULT_CODE_ITEMS as the code,
                // while preview results below pass REQUEST_CODE_PREVIEW, so the page receives a
                // different code for each case.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if("SPECIALEDIT".equals(mGood_type)){
                    mAddPage.setImageItem(ImagePicker.RESULT_CODE_ITEMS,images);
                }else {
                    mSpecialProductItem.setImageItem(ImagePicker.RESULT_CODE_ITEMS,images);
                }

            }
        } else if(resultCode == ImagePicker.RESULT_CODE_BACK){
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images =(ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if("SPECIALEDIT".equals(mGood_type)) {
                    // Only the AddPage path skips a null preview list; SpecialProductItem receives
                    // the list exactly as returned.
                    if (images != null) {
                        mAddPage.setImageItem(REQUEST_CODE_PREVIEW,images);
                    }
                }else {
                    mSpecialProductItem.setImageItem(REQUEST_CODE_PREVIEW,images);
                }
            }
        }else  if (requestCode == SpecialProductItem.REQUEST_CODE_VIDEO && resultCode == Activity.RESULT_OK) {
            //选择视频返回
            try {
                // Reached only when the result code matches neither picker code. The path goes to
                // mSpecialProductItem whatever the mode, and any exception, including one from a
                // missing data intent, is logged instead of thrown.
                String path = UriUtils.getPath(this, data.getData());
                mSpecialProductItem.selectVideo(path);
            } catch (Exception e) {
                LogUtils.e("视频异常", e.getMessage());
            }
        }


    }

}
