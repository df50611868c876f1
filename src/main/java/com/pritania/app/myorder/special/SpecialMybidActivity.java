/*
 * Shows a user's bids on three pages in a NoScrollViewPager, chosen from a RadioGroup, with a
 * header button that opens a pay-status popup filtering the first page. initViews builds the pages
 * in a fixed order, so a radio tab index doubles as a pages index, and loads only the first page
 * up front. switchData moves the pager, loads the newly chosen page and shows the filter button
 * only on page 0. The popup stores a code in mPayFlag, exposed through getmPayFlag, and reloads
 * page 0. onDestroy unregisters every page and each page's own child pages.
 */
package com.pritania.app.myorder.special;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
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
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.special.pages.MybidSuccessPage;
import com.pritania.app.myorder.special.pages.MybidingPage;
import com.pritania.app.myorder.special.pages.MybidunsuccessPage;
import com.pritania.app.myorder.views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class SpecialMybidActivity extends BaseActivity{

    RadioGroup mFilter;
    NoScrollViewPager mVp;
    LinearLayout mHeaderLlBack;
    TextView mHeaderTxtTitle;
    TextView mHeaderTvSave;
    private PopupWindow menusPopupWindow;
    private List<BasePage> pages = new ArrayList<>();
    /**
     * Index of the page last chosen through the RadioGroup; it stays 0 until switchData sees rb2
     * or rb3.
     */
    private int Tab;
    private int mPayFlag;//0 全部, 1 已付, 2 未付, 3 违约

    @Override
    protected int contentView() {
        return R.layout.activity_special_mybid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // The filter button starts visible because page 0, the only page the popup reloads, is the
        // page shown first.
        mHeaderTvSave.setVisibility(View.VISIBLE);
        mHeaderTxtTitle.setText(getResources().getString(R.string.special_mybid_title));
        mHeaderTvSave.setText("全部");
        mHeaderTvSave.setBackground(getResources().getDrawable(R.drawable.shape_circle_line_white));
        mFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchData(checkedId);
            }
        });
        MybidSuccessPage mybidSuccessPage = new MybidSuccessPage(SpecialMybidActivity.this);
        MybidunsuccessPage mybidunsuccessPage = new MybidunsuccessPage(SpecialMybidActivity.this);
        MybidingPage mybidingPage = new MybidingPage(SpecialMybidActivity.this);
        pages.add(mybidSuccessPage);
        pages.add(mybidunsuccessPage);
        pages.add(mybidingPage);
        mVp.setAdapter(new myVpAdapter());
        // A limit of 3 with three pages keeps every page view attached once created, so
        // destroyItem is not reached while paging between them.
        mVp.setOffscreenPageLimit(3);
        // Only the first page loads data at start; the other two load when their radio button is
        // picked in switchData.
        mybidSuccessPage.initdata();
    }

    private void switchData(int checkedId){
        // An id other than rb1, rb2 or rb3 leaves Tab unchanged, so the pager stays on the last
        // chosen page.
        switch (checkedId){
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
        // Example: checking rb2 sets Tab to 1, shows the unsuccessful page, calls its initdata and
        // hides the filter button. Returning to rb1 only shows the button again and does not
        // reload page 0; that page reloads only through the popup options.
        if(Tab!=0){
            pages.get(Tab).initdata();
            mHeaderTvSave.setVisibility(View.GONE);
        }else{
            mHeaderTvSave.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shared click target for the back row and the header filter button; clicks on any other id
     * are ignored.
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
     * Serves page views straight from pages, so position n is pages.get(n)'s view.
     * isViewFromObject can compare by identity because instantiateItem returns the same view it
     * added.
     */
    class myVpAdapter extends PagerAdapter{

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
            return view==object;
        }
    }


    /**
     * Builds a new focusable popup on every call and anchors it below view. Each option sets
     * mPayFlag to its code, copies its label into the header text, reloads page 0 and dismisses
     * the popup. The touch interceptor returns false, so touches continue to the popup's normal
     * handling.
     */
    private void showMenu(View view){
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_filter_mybid, null);
        menusPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menusPopupWindow.setTouchable(true);
        menusPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        menusPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.my_menu));
        TextView all = (TextView) inflate.findViewById(R.id.all);
        TextView payed = (TextView) inflate.findViewById(R.id.paied);
        TextView unpay = (TextView) inflate.findViewById(R.id.unpay);
        TextView faild = (TextView) inflate.findViewById(R.id.faild);

        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayFlag = 0;
                mHeaderTvSave.setText("全部");
                pages.get(0).initdata();
                menusPopupWindow.dismiss();
            }
        });

        payed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayFlag = 1;
                mHeaderTvSave.setText("已付");
                pages.get(0).initdata();
                menusPopupWindow.dismiss();
            }
        });

        unpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayFlag = 2;
                mHeaderTvSave.setText("未付");
                pages.get(0).initdata();
                menusPopupWindow.dismiss();
            }
        });

        faild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayFlag = 3;
                mHeaderTvSave.setText("违约");
                pages.get(0).initdata();
                menusPopupWindow.dismiss();
            }
        });
        menusPopupWindow.showAsDropDown(view);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each top-level page is unregistered, then each entry of its pages list, so page.pages
        // must be non-null for every page.
        if (pages != null && pages.size() > 0) {
            for (BasePage page : pages) {
                page.unregister();
                for (BasePage myPage : page.pages) {
                    myPage.unregister();
                }
            }
        }
    }

    public int getmPayFlag() {
        return mPayFlag;
    }
}
