/*
 * Hosts three sub-pages in a NoScrollViewPager and switches among them from a RadioGroup. Picking
 * rb1, rb2 or rb3 moves the pager to 0, 1 or 2 and stores that index in Tab. Pages 1 and 2 reload
 * on every pick, while page 0 loads only through initdata. Leaving tab 0 hides a companion view,
 * mPageTjqg when given or else the host SpecialProductActivity's, and returning to tab 0 shows it.
 */
package com.pritania.app.myorder.special.pages;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import com.pritania.app.R;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.special.SpecialProductActivity;
import com.pritania.app.myorder.views.NoScrollViewPager;
import com.pritania.app.newmd.pages.pageTjqg;

public class MybidPage extends BasePage {

    private RadioGroup mFilter;
    private NoScrollViewPager mVp;
    /**
     * Last chosen tab, 0 to 2; an id outside rb1 to rb3 leaves it unchanged, so the pager stays
     * put.
     */
    private int Tab;

    private pageTjqg mPageTjqg;

    public MybidPage(Context context) {
        super(context);
        initview(R.layout.page_mybid);
    }

    public MybidPage(Context context, pageTjqg mPageTjqg) {
        super(context);
        this.mPageTjqg = mPageTjqg;
        initview(R.layout.page_mybid);
    }

    @Override
    public void initview(int layoutId) {
        super.initview(layoutId);
        mFilter = (RadioGroup) mView.findViewById(R.id.filter);
        mVp = (NoScrollViewPager) mView.findViewById(R.id.vp);
        mFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchData(checkedId);
            }
        });
        // The order of adding fixes the tab index: MybidSuccessPage at 0, MybidunsuccessPage at 1,
        // MybidingPage at 2, matching rb1 to rb3.
        MybidSuccessPage mMybidSuccessPage = new MybidSuccessPage(mContext,mPageTjqg);
        MybidunsuccessPage mMybidunsuccessPage = new MybidunsuccessPage(mContext);
        MybidingPage mMybidingPage = new MybidingPage(mContext);
        pages.add(mMybidSuccessPage);
        pages.add(mMybidunsuccessPage);
        pages.add(mMybidingPage);
        mVp.setAdapter(new myVpAdapter());
        // A limit of 3 keeps all three pages alive, so switching back does not rebuild them.
        mVp.setOffscreenPageLimit(3);
    }

    @Override
    public void initdata() {
        pages.get(0).initdata();
    }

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
            default:
                break;
        }
        mVp.setCurrentItem(Tab);
        // Without mPageTjqg the host is cast to SpecialProductActivity, so this page then needs
        // that host.
        if (mPageTjqg != null) {
            if (Tab != 0) {
                pages.get(Tab).initdata();
                mPageTjqg.setVisibility(View.GONE);
            } else {
                mPageTjqg.setVisibility(View.VISIBLE);
            }
        }else {
            if (Tab != 0) {
                pages.get(Tab).initdata();
                ((SpecialProductActivity)mContext).setVisibility(View.GONE);
            } else {
                ((SpecialProductActivity)mContext).setVisibility(View.VISIBLE);
            }
        }

    }

    public int getTab() {
        return Tab;
    }
}
