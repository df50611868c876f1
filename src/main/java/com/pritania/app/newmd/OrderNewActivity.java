/*
 * Shows an order list split into five tabbed pages, each a BasePage whose view myVpAdapter places
 * into a ViewPager. init builds the titles and pages, binds the SlidingTabLayout to the pager and
 * loads the first page. From then on, a tab tap or a swipe moves the pager, and onPageSelected
 * keeps the tab strip in step and calls swithcPage to reload that page. The public showCk flag
 * changes what finish does: while it is set, finishing posts a type 5 newEvent on EventBus instead
 * of closing, and switching pages clears it.
 */
package com.pritania.app.newmd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.app.R;
import com.pritania.app.myorder.entity.TabEntity;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.newmd.bean.newEvent;
import com.pritania.app.newmd.pages.pageOrder1;
import com.pritania.app.newmd.pages.pageOrder2;
import com.pritania.app.newmd.pages.pageOrder3;
import com.pritania.app.newmd.pages.pageOrder4;
import com.pritania.app.newmd.pages.pageOrder5;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.view.AlertDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderNewActivity extends AppCompatActivity
{
    private String[] mTitles = null;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private SlidingTabLayout mTl_title;
    private ViewPager mVp;
    private myVpAdapter adapter;
    /**
     * Set on both tab select and page change, so it holds the index of the last selected page.
     */
    private int curPosition;
    public boolean showCk=false;
    private LinearLayout header_ll_back;
    private TextView header_txt_title;
    /**
     * Index order matches mTitles, so tab i, pager item i and pages.get(i) all refer to the same
     * page.
     */
    private List<BasePage> pages= new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_ordnew);

        init();
    }
    public void onEventMainThread(boolean f)
    {

    }
    public void init()
    {
        // Five titles, one per page created below; the counts must stay equal because the tab
        // strip and the adapter both index by position.
        mTitles = new String[]{getResources().getString(R.string.luoZuan), getResources().getString(R.string.emptyDiamond), getResources().getString(R.string.inlays), getResources().getString(R.string.gems), getResources().getString(R.string.tongbao)};
        header_ll_back = (LinearLayout) findViewById(R.id.header_ll_back);
        header_txt_title = (TextView) findViewById(R.id.header_txt_title);
        // This title is replaced a few lines later with orderlist_title.
        header_txt_title.setText(getString(R.string.us));

        header_ll_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTl_title = (SlidingTabLayout) findViewById(R.id.tl_title);
        mVp = (ViewPager) findViewById(R.id.vp);
        for (int i = 0; i < mTitles.length; i++) {
            // Each tab entity carries a title and 0 for both icon ids.
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        header_txt_title.setText(getResources().getString(R.string.orderlist_title));
        pageOrder1 page1=new pageOrder1(OrderNewActivity.this);
        pageOrder2 page2=new pageOrder2(OrderNewActivity.this);
        pageOrder3 page3=new pageOrder3(OrderNewActivity.this);
        pageOrder4 page4=new pageOrder4(OrderNewActivity.this);
        pageOrder5 page5=new pageOrder5(OrderNewActivity.this);
        pages.add(page1);
        pages.add(page2);
        pages.add(page3);
        pages.add(page4);
        pages.add(page5);
        // A limit equal to the page count keeps all five views attached, so the pager does not
        // destroy any of them while scrolling between pages.
        mVp.setOffscreenPageLimit(pages.size());
        if(adapter==null)adapter=new myVpAdapter();
        mVp.setAdapter(adapter);
        // A tab tap only moves the pager; the pager's onPageSelected then syncs the tab and
        // reloads the page, so no reload happens here.
        mTl_title.setOnTabSelectListener(new OnTabSelectListener()
        {
            @Override
            public void onTabSelect(int position)
            {
                curPosition=position;
                mVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position)
            {

            }
        });
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {

            @Override
            public void onPageSelected(int position)
            {
                // Fires after a swipe or after setCurrentItem from a tab tap, whenever the item
                // changes; setCurrentTab keeps the strip aligned after a swipe.
                curPosition=position;
                mTl_title.setCurrentTab(position);
                swithcPage(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {
            }

            @Override
            public void onPageScrollStateChanged(int arg0)
            {
            }
        });
        mTl_title.setViewPager(mVp, mTitles);
        // The first page is loaded by hand because the pager starts on item 0 without calling
        // onPageSelected.
        page1.initdata();
    }

    private void swithcPage(int position)
    {
        // Switching pages leaves the showCk state, so a later finish closes the activity.
        showCk=false;
        BasePage page=pages.get(position);
        // initdata runs every time a page is selected, not only the first time.
        page.initdata();
    }

    private void showAlertDialog() {
        // The positive button opens MyLoginActivity with a "tag" extra of "cancel"; the negative
        // button's listener does nothing itself.
        new AlertDialog(this).builder().setTitle(getString(R.string.prompt))
                .setMsg(getString(R.string.youNotSingIn))
                .setPositiveButton(getString(R.string.go_login), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderNewActivity.this, MyLoginActivity.class);
                        intent.putExtra("tag","cancel");
                        startActivity(intent);
                    }
                }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish()
    {
        // While showCk is set, post a type 5 event instead of finishing
        if(showCk)
        {
            // Cleared first, so the next finish call, such as a second back press or header tap,
            // really closes the activity.
            showCk=false;
            newEvent event=new newEvent();
            event.type=5;
            EventBus.getDefault().post(event);
        }else super.finish();
    }

    class myVpAdapter extends PagerAdapter{

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The returned object is compared with the view by identity in isViewFromObject, so
            // getView must hand back the same instance on both calls.
            View view=pages.get(position).getView();
            container.addView(view);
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

}
