/*
 * Shows a single SpecialProductsList page in the same pager layout as the edit screen, with a back
 * button that finishes the activity. The page is built in "private_no_edit" mode with the "userId"
 * extra. refreshFilter is called right after the adapter is set, so the first list load happens
 * when the screen opens.
 */
package com.pritania.app.specailproduct;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.models.BXFilterBean;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.specailproduct.adapter.SPDAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelfSpecialProductListActivity extends BaseActivity {

    ViewPager mSpd_edit_vp;

    LinearLayout mHeader_ll_back;
    TextView mHeader_txt_title;
    private SelfSpecialProductListActivity mSelf;

    @Override
    protected int contentView() {
        return R.layout.activity_spd_edit;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mSelf=this;
        mHeader_txt_title.setText("上传历史");
        mHeader_ll_back.setOnClickListener(this);

        // A missing extra yields null, which is passed on to the list page unchanged.
        String fromType = getIntent().getStringExtra("userId");

        SpecialProductsList specialProductsList=new SpecialProductsList(mSelf,"private_no_edit",fromType);
        List<BasePage> pageList=new ArrayList<>();
        pageList.add(specialProductsList);
        SPDAdapter spdAdapter=new SPDAdapter(pageList);
        mSpd_edit_vp.setAdapter(spdAdapter);

        // The first load uses a filter whose second argument is null.
        specialProductsList.refreshFilter(new BXFilterBean("全部",null));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view.getId() == R.id.header_ll_back) {
            finish();
        }
    }


}
