/*
 * Hosts three auction pages in a ViewPager driven by a tab bar, with a status filter shown only on
 * the third page and a header action shown only on the first. The intent's "view" extra picks the
 * starting tab, and sometimes the filter button, while the views are set up. Pages call back into
 * showCount, reduceNum and AddNum to keep the first tab's badge, read getStatus for the filter,
 * and re-enable the filter through setGroupRadioEnable after loading. The header action fetches
 * the user's settings, builds a push-tag dialog from them and posts the chosen tags; mFlag tells
 * the shared onResponse which request is answering.
 */
package com.pritania.app.myorder.special;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.myorder.bean.Response;
import com.pritania.app.myorder.bean.SpecialItemCheck;
import com.pritania.app.myorder.dialogs.DialogUtils;
import com.pritania.app.myorder.dialogs.SpecialCheckManagerDialog;
import com.pritania.app.myorder.dialogs.SpecialMoreDialog;
import com.pritania.app.myorder.entity.TabEntity;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.special.pages.CheckedPage;
import com.pritania.app.myorder.special.pages.EndsnappedPage;
import com.pritania.app.myorder.special.pages.UnauditedspecialPage;
import com.pritania.app.myorder.utils.VolleyUtils;
import com.pritania.app.myorder.utilslibary.util.LogUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialbkmgerActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener {
    LinearLayout mHeaderLlBack;
    TextView mHeaderTxtTitle;
    LinearLayout mLlmiddleview;
    View mMiddleview;
    private CommonTabLayout mTl_title;
    RadioGroup mFilter;
    private ViewPager mVp;
    /**
     * Route string from the launching intent's "view" extra; initViews uses it to pick the
     * starting tab and filter button.
     */
    private String view;
    private String[] mTitles = null;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    //初始化所有页面
    private List<BasePage> pages = new ArrayList<>();
    TextView mHeaderTvSave;
    /**
     * Filter value 1 to 5 for the third page, set by switchData from the checked button's id;
     * starts at 1.
     */
    private int status = 1;
    private Map<String, Object> requestMap = new HashMap<>();
    private String token;
    private List<SpecialItemCheck> msgItems = new ArrayList<>();//系统消息
    private List<SpecialItemCheck> proItems = new ArrayList<>();//产品消息
    private SpecialMoreDialog specialMoreDialog;
    private SpecialCheckManagerDialog mSpecialDialog;
    /**
     * 0 while the settings request is pending and 1 while the push request is; both use request
     * code 322, so onResponse relies on this flag alone to parse the reply.
     */
    private int mFlag;
    /**
     * Keys of the tags chosen in the dialog, from both maps, sent as "pushtags".
     */
    private List<Object> itemList = new ArrayList<>();//推送的产品类型列表
    /**
     * Badge count on the first tab, set by showCount and stepped by reduceNum and AddNum.
     */
    private int count;


    @Override
    protected int contentView() {
        return R.layout.activity_special_bid;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        view = getIntent().getStringExtra("view");
        super.onCreate(bundle);
        token = getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("TOKEN", "");

    }

    /**
     * Builds the tabs and pages, wires the listeners, then picks the starting page from the route;
     * here only the chosen page loads its data.
     */
    @Override
    protected void initViews() {
        mVp = (ViewPager) findViewById(R.id.vp);
        //设置数据
        mTitles = new String[]{mContext.getResources().getString(R.string.specialmger_uncheck),
                mContext.getResources().getString(R.string.specialmger_checked),
                mContext.getResources().getString(R.string.specialmger_over)
        };
        mHeaderTxtTitle.setText(mContext.getResources().getString(R.string.specialmger_title));
        mHeaderTvSave.setText("操作");
        mHeaderTvSave.setVisibility(View.VISIBLE);
        mHeaderTvSave.setBackground(getResources().getDrawable(R.drawable.shape_circle_line_white));
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTl_title = (CommonTabLayout) findViewById(R.id.tl_title);
        mTl_title.setTabData(mTabEntities);
        UnauditedspecialPage unauditedspecialPage=new UnauditedspecialPage(this);
        CheckedPage checkedPage=new CheckedPage(this);
        EndsnappedPage endsnappedPage=new EndsnappedPage(this,1);
        pages.add(unauditedspecialPage);//待审核
        pages.add(checkedPage);//已审核
        pages.add(endsnappedPage);//已落槌
        // The adapter serves each page's own view, in the order the pages were added.
        mVp.setAdapter(new myVpAdapter());
        mTl_title.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                TabSelect(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mLlmiddleview.setVisibility(View.GONE);
        mMiddleview.setVisibility(View.VISIBLE);
        // With three pages, a limit of 3 keeps every page attached, so switching tabs does not
        // remove page views.
        mVp.setOffscreenPageLimit(3);

            if (specialMoreDialog == null){
                specialMoreDialog = (SpecialMoreDialog) DialogUtils.createSpecialMoreDialog(this);
            }
        // Every check change sets a new status and reloads the third page.
        mFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switchData(i);
            }
        });
        // An empty or unknown route leaves the pager on the first page; "unavailable" does the
        // same. The last four routes pass false so the third page is not loaded twice: for example
        // "hammer-paid" selects tab 2 without loading, then switchTab(1) checks the filter's child
        // at index 1, and the resulting change event runs switchData, which sets status from that
        // button's id and refreshes the page.
        if (TextUtils.isEmpty(view)){
            unauditedspecialPage.initdata();//默认走第一个界面
        }else{
            //判断view，切换视图
            if ("special-auction-manage/unavailable".equals(view)){
                unauditedspecialPage.initdata();
            }else if ("special-auction-manage/is-available".equals(view)){
                mTl_title.setCurrentTab(1);
                TabSelect(1,true);
            }else if ("special-auction-manage/ended/hammer-ordered".equals(view)){//已落槌订单
                mTl_title.setCurrentTab(2);
                TabSelect(2,true);
            }else if ("special-auction-manage/ended/hammer-paid".equals(view)){
                mTl_title.setCurrentTab(2);
                TabSelect(2,false);
                switchTab(1);
            }else if ("special-auction-manage/ended/hammer-unpaid".equals(view)){
                mTl_title.setCurrentTab(2);
                TabSelect(2,false);
                switchTab(2);
            }else if ("special-auction-manage/ended/hammer-defaulted".equals(view)){
                mTl_title.setCurrentTab(2);
                TabSelect(2,false);
                switchTab(3);
            }else if ("special-auction-manage/ended/pass".equals(view)){
                mTl_title.setCurrentTab(2);
                TabSelect(2,false);
                switchTab(4);
            }
        }


    }


    /**
     * Moves the pager and loads the page only when isinit is true; callers pass false when a
     * filter check will follow and do the loading.
     */
    private void TabSelect(int position, boolean isinit) {
            mVp.setCurrentItem(position);
        if (isinit)
        pages.get(position).initdata();
        if (position == 2) {
            mFilter.setVisibility(View.VISIBLE);
            // Filter buttons stay disabled until the page reports its data through
            // setGroupRadioEnable.
            disableRadioGroup();
        } else {
            mFilter.setVisibility(View.GONE);
        }
        // The header action button is shown only on the first tab.
        if (position == 0) {
            mHeaderTvSave.setVisibility(View.VISIBLE);
        } else {
            mHeaderTvSave.setVisibility(View.GONE);
        }

    }


    /**
     * 根据用户选择的条件显示相应的数据
     */
    private void switchData(int id) {
        // Disabling first keeps further taps from starting another refresh while the third page
        // loads; an id outside rb1 to rb5 keeps the old status but still refreshes.
        disableRadioGroup();
        switch (id) {
            case R.id.rb1:
                status = 1;
                break;
            case R.id.rb2:
                status = 2;
                break;
            case R.id.rb3:
                status = 3;
                break;
            case R.id.rb4:
                status = 4;
                break;
            case R.id.rb5:
                status = 5;
                break;
        }
        pages.get(2).refreshData();
    }

    public void onViewClicked(View view) {
        // Shared by all three bound header views; the header image id has no case, so its clicks
        // do nothing here.
        switch (view.getId()) {
            case R.id.header_ll_back:
                finish();
               break;
            case R.id.header_payfilter:
                showItems();
                break;
        }
    }

    private void showItems() {
        // Once the dialog exists it is shown again without a new request, so settings are fetched
        // until one successful reply has built it.
        if (mSpecialDialog != null){
            mSpecialDialog.show();
            return;
        }
        showLoadingDialog();
        // Marks the reply as the settings reply before the request starts.
        mFlag = 0;
        requestMap.clear();
        requestMap.put("token" , token);
        // The token goes both in the map and in the query string of a URL built from the stored
        // user name.
        volleyOperation(HttpUrl.GETUSERINFO + SharePrefsUtil.getInstance().getString("USER_NAME") + "?token=" +
                token , requestMap , Request.Method.GET , 322);
    }

    private void volleyOperation(String url, Map<String, Object> requestMap, int getOrPost, int requestCode) {
        // Every request reports back to this activity through onResponse or onFailure.
        VolleyUtils.volleyRequest(mContext, url, requestMap, requestMap, getOrPost, requestCode, this);

    }

    /**
     * 显示待处理拍品数量
     * @param count
     */
    public void showCount(int count) {
        this.count = count;
        // Badge on the first tab, the pending-review page.
        mTl_title.showMsg(0, count);
    }

    @Override
    public void onResponse(String url, int requestCode, String Result) {
        // Hidden for both request kinds before the reply is parsed.
        hideLoadingDialog();
        if (mFlag == 0){//获取推送消息配置
            Response response = new Gson().fromJson(Result, Response.class);
            // Success is the string "true" in the result field; any other value shows the server's
            // msg.
            if ("true".equals(response.result)){
                showItemdialog(Result);
            }else{
                showMsg(response.msg);
            }
        }else if(mFlag == 1){//推送产品消息
            Response response = new Gson().fromJson(Result, Response.class);
            if ("true".equals(response.result)){
                showMsg("设置推送成功！");
            }else{
                showMsg(response.msg);
            }
        }
    }

    /**
     * Reads settings.PushTags as a map from tag key to item, copies each key into the item's
     * PushTag, and puts items whose category is 资讯 into msgItems and all others into proItems. A
     * JSONException is only printed, and the dialog is still built from whatever was collected.
     */
    private void showItemdialog(String result) {

        try {
            JSONObject object=new JSONObject(result);
            object.get("settings");
            Type type = new TypeToken<Map<String,SpecialItemCheck>>() {}.getType();
            // settings is turned back into a string and parsed again to reach PushTags, which Gson
            // then maps by key.
            Map<String,SpecialItemCheck> map = new Gson().fromJson(new JSONObject(object.get("settings").toString()).get("PushTags").toString(), type);
            for (Map.Entry<String,SpecialItemCheck> e : map.entrySet()){
                String key = e.getKey();
                e.getValue().PushTag = e.getKey();
                if ("资讯".equals(e.getValue().category)){
                    msgItems.add(e.getValue());
                }else{
                    proItems.add(e.getValue());
                }
                LogUtils.w("pushtags---",e.getKey());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (mSpecialDialog == null){
            // Built once; onOk gathers the selected keys from both maps, message tags first, and
            // pushes them with the dialog's text and flag.
            mSpecialDialog = (SpecialCheckManagerDialog) DialogUtils.createScheckMagerDialog(this, "推送系统消息", msgItems, proItems, new SpecialCheckManagerDialog.onClickListener() {
                @Override
                public void onOk(Map<String,SpecialItemCheck> msgMap, Map<String,SpecialItemCheck> proMap, String TEXT,boolean flag) {
                    itemList.clear();
                    for (Map.Entry<String,SpecialItemCheck> e : msgMap.entrySet()){
                        itemList.add(e.getKey());
                    }
                    for (Map.Entry<String,SpecialItemCheck> e : proMap.entrySet()){
                        itemList.add(e.getKey());
                    }
                    LogUtils.w("itemList",itemList.size());

                    pushMsg(TEXT,flag);
                }

                @Override
                public void onCancel() {

                }
            });
        }
        mSpecialDialog.show();

    }

    /**
     * 推送选中类型的消息
     */
    private void pushMsg(String TEXT,boolean flag) {
        // An empty selection only shows a prompt and leaves the dialog open.
        if (itemList.size() > 0){
            showLoadingDialog();
            // Marks the reply as the push reply, so onResponse reports push success.
            mFlag = 1;
            requestMap.clear();

            requestMap.put("token", token);
            requestMap.put("category", "special-auction");
            requestMap.put("pushtags",itemList);
            // The boolean is sent as the string "true" or "false".
            requestMap.put("is_configurable","" + flag);
            Map<String , String> temp = new HashMap<>();
            temp.put("text", TEXT);
            requestMap.put("push_detail" , temp);
            Map<String , String> product_list = new HashMap<>();
            product_list.put("view" , "special-auction/started");
            requestMap.put("product_list" ,product_list);
            //日志中不输出token
            Map<String, Object> logMap = new HashMap<>(requestMap);
            logMap.remove("token");
            LogUtils.w("msg---",new JSONObject(logMap).toString());
            volleyOperation(HttpUrl.SPECIAL_PUSHMSG, requestMap, Request.Method.POST, 322);
            // The dialog closes as soon as the request is sent, before any reply.
            mSpecialDialog.dismiss();
        }else {
            showMsg("请选择要推送的类型！");
        }
    }

    @Override
    public void onFailure(String url, int requestCode, String msg) {
        // Used for both request kinds; only the loading dialog and a message are affected.
        hideLoadingDialog();
        showMsg(msg);
    }

    /**
     * 统计待处理商品件数-1
     */
    public void reduceNum() {
             // The badge hides only when the count reaches exactly zero: 1 becomes 0 and hides, 3
             // becomes 2 and shows 2.
             count--;
             if (count == 0) {
                 mTl_title.hideMsg(0);
             } else {
                 mTl_title.showMsg(0, count);
             }
    }

    /**
     * 统计待处理商品件数+1
     */
    public void AddNum() {
            count++;
            mTl_title.showMsg(0, count);
    }

    class myVpAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the page's view as the key, so isViewFromObject matches by
            // identity and this removes that same view.
            BasePage page = pages.get(position);
            View view = page.getView();
            container.removeView(view);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BasePage page = pages.get(position);
            View view = page.getView();
            container.addView(view);
            return page.getView();
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * 获取当前列表筛选状态
     *
     * @return
     */
    public int getStatus() {
        // Returns the value last set by switchData, or 1 if no filter button has been checked.
        return status;
    }

    /**
     * activity处理获取到数据之后，需要将radiogroup重新设置enable
     */
    public void setGroupRadioEnable() {
        enableRadioGroup();
    }

    /**
     * 设置分组不可点击，在子view获取数据之后重新启用
     */
    public void disableRadioGroup() {
        // Acts on every child of the group, whatever its type.
        for (int i = 0; i < mFilter.getChildCount(); i++) {
            mFilter.getChildAt(i).setEnabled(false);
        }
    }

    public void enableRadioGroup() {
        for (int i = 0; i < mFilter.getChildCount(); i++) {
            mFilter.getChildAt(i).setEnabled(true);
        }
    }
    /**
     * 切换到相应的单选按钮
     * @param position 要选择的按钮
     */
    private void switchTab(int position) {
        // position is a child index, not a status value; checking the button fires the group
        // listener and so switchData.
        RadioButton button = (RadioButton) mFilter.getChildAt(position);
        button.setChecked(true);
    }
}
