/*
 * Shows three bid-status sub-pages in a pager and lets a radio group choose which one is visible;
 * each choice moves the pager and reloads that page. Pages are added in the order success,
 * unsuccessful, in progress, so buttons rb1, rb2 and rb3 map onto indexes 0, 1 and 2.
 */
package com.pritania.app.newmd.pages.tjqg;

import android.content.Context;
import android.widget.RadioGroup;

import com.pritania.app.R;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.special.pages.MybidSuccessPageBX;
import com.pritania.app.myorder.special.pages.MybidingPage;
import com.pritania.app.myorder.special.pages.MybidunsuccessPageBX;
import com.pritania.app.myorder.views.NoScrollViewPager;

//我的竞拍页面
public class MyBidPageList extends BasePage {
    private RadioGroup mFilter;
    private NoScrollViewPager mVp;
    private int Tab;

    public MyBidPageList(Context context) {
        super(context);
        initview(R.layout.page_mybid);
    }

    @Override
    public void initview(int inflaterlayoutResID) {
        super.initview(inflaterlayoutResID);
        mFilter = (RadioGroup) mView.findViewById(R.id.filter);
        mVp = (NoScrollViewPager) mView.findViewById(R.id.vp);
        mFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchData(checkedId);
            }
        });


        //竞拍成功 也是一页
        MybidSuccessPageBX mybidSuccessPage = new MybidSuccessPageBX(mContext);
        //竞拍失败 也是一页
        MybidunsuccessPageBX mybidunsuccessPage = new MybidunsuccessPageBX(mContext);
        //竞拍中页面
        MybidingPage mybidingPage = new MybidingPage(mContext);
        pages.add(mybidSuccessPage);
        pages.add(mybidunsuccessPage);
        pages.add(mybidingPage);

        mVp.setAdapter(new myVpAdapter());
        // A limit of 3 is more than the two other pages, so all pages stay built once created.
        mVp.setOffscreenPageLimit(3);
    }

    @Override
    public void initdata() {
        // Only the first page loads here; the others load when their button is selected.
        pages.get(0).initdata();
    }

    /**
     * An id other than rb1–rb3, such as -1 when no button is checked, leaves Tab unchanged, so the
     * last page is shown and reloaded again.
     */
    private void switchData(int checkedId) {
        switch (checkedId) {
            case R.id.rb1:
                Tab = 0;
                break;
            case R.id.rb2:
                Tab = 1;
                break;
            case R.id.rb3:
                Tab = 2;
                break;
        }
        mVp.setCurrentItem(Tab);
        pages.get(Tab).initdata();
    }

    public int getTab() {
        return Tab;
    }

    /**
     * Reloads whichever page the checked button selects.
     */
    public void refreshFilter() {
        switchData(mFilter.getCheckedRadioButtonId());
    }

}
