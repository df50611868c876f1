package com.pritania.app.newhomepage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.pritania.app.CustomApplication;
import com.pritania.app.MainActivity;
import com.pritania.app.NewSearchResultActivity;
import com.pritania.app.R;
import com.pritania.app.calculator.CalculatorActivity;
import com.pritania.app.calculator.DiamondBuyBackActivity;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.mainchat.JsonEvent;
import com.pritania.app.mainchat.model.ADSBean;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.server.broadcast.BroadcastManager;
import com.pritania.app.mainchat.server.widget.SelectableRoundedImageView;
import com.pritania.app.mainchat.ui.activity.AdvertisementActivity;
import com.pritania.app.mainchat.ui.activity.ChatMainActivity;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.myorder.bean.HomeNotice;
import com.pritania.app.myorder.bean.SpecialResponse;
import com.pritania.app.myorder.dialogs.ContactServicesDialog;
import com.pritania.app.myorder.dialogs.DialogUtils;
import com.pritania.app.myorder.special.SpecialProductActivity;
import com.pritania.app.newhomepage.channel.ChannelActivity;
import com.pritania.app.newhomepage.channel.ChannelEntity;
import com.pritania.app.newhomepage.channel.ChannelSettingEvent;
import com.pritania.app.newhomepage.news.AddNewsActivity;
import com.pritania.app.products.web_gems.activity.GoodsSearchResultActivity;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.socketUtils.WebSocketEvent;
import com.pritania.app.socketUtils.WebSocketMsgUtil;
import com.pritania.app.socketUtils.WebSocketService;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.utils.ContactUtil;
import com.pritania.app.utils.PermissionUtil;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.utils.StatisticsMethodUtils;
import com.pritania.app.utils.webviewutils.HtmlDownLoadUtil;
import com.pritania.app.view.MyAdGallery;
import com.pritania.app.widget.DialogSa;
import com.pritania.app.products.uitls_product.GoodsConstants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ypy.eventbus.EventBus;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewHomePageActivity extends AppCompatActivity implements View.OnClickListener, VolleyUtils.OnDownDataCompletedListener {
    public static final int OPEN_SETTING = 123;
    public static final int OPEN_SETTING1 = 1234;    // 相应打开系统设置的请求码
    /**
     * logcat标识
     */
    public static final String TAG = NewHomePageActivity.class.getSimpleName();
    private boolean isLogin;
    ImageView mHomePage_iv_scan;
    TextView mHp_title;
    TextView mHomePage_tv_unreadCount;
    RelativeLayout mHomePage_rl_news;
    RelativeLayout mHomePage_rl_contact;
    ImageView mHomePage_information;
    SelectableRoundedImageView mHomePage_personal_center;
    LinearLayout mOvalLayout;
    MyAdGallery mGallery;    //轮播条层
    RelativeLayout mHomePage_banner_rl;
    LinearLayout mLl_products;
    LinearLayout mLl_tools;
    LinearLayout mLl_services;
    LinearLayout mLl_products_tips;
    LinearLayout mLl_tools_tips;
    LinearLayout mLl_services_tips;
    private NewHomePageActivity mSelf;
    private Map<String, String> mMenuKeyMap;
    private Map<String, String> mMenuValueMap;
    private Gson mGson;
    private ContactServicesDialog mContactServicesDialog;
    private boolean mIsExit;
    private HorizontalListView hListView_products;
    private HorizontalListViewAdapter hListView_productsAdapter;
    private ArrayList<String> mProductsList = new ArrayList<>();
    private HorizontalListView hListView_tools;
    private HorizontalListViewAdapter hListView_toolsAdapter;
    private ArrayList<String> mToolsList = new ArrayList<>();
    private HorizontalListView hListView_services;

    private HorizontalListViewAdapter hListView_servicesAdapter;
    private ArrayList<String> mServicesList = new ArrayList<>();
    TextView mHomePage_tv_news1;
    TextView mHomePage_tv_news2;
    private int mCurrentTime;
    private Handler mTimerHandler;
    private Runnable mTimerRun;
    private int mMsgCount;
    private int mClickTime;
    private int mSingleMsg;
    private int mGroupMsg;
    private int mCustomMsg;
    private int mSystemMsg;
    private HashMap mMomentNewMsgContentMap = WebSocketMsgUtil.momentNewMsgContentMap;       //朋友圈新消息
    private HashMap mWebSocketMsgContentMap = WebSocketMsgUtil.webSocketMsgContentMap;
    private ArrayList mSpecialAuctionMsgList = WebSocketMsgUtil.specialAuctionMsgList;       //专场竞拍新消息
    private ArrayList mSpecialProductMsgList = WebSocketMsgUtil.specialProductMsgList;       //专场求购新消息

    private int[] imageId = {R.drawable.banner, R.drawable.banner, R.drawable.banner};

    // 6.0权限请求
    private String[] mPermissions;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                mIsExit = false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_homepage);
        ButterKnife.inject(this);
        CustomApplication.getInstance().addActivity(NewHomePageActivity.this);
        mSelf = this;
        mGson = new Gson();
        init();
        intGUangg();
    }

    private void intGUangg() {
        initData();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHomePage_banner_rl.getLayoutParams();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        layoutParams.width = outMetrics.widthPixels;
        layoutParams.height = layoutParams.width * 3 / 7;
        mHomePage_banner_rl.setLayoutParams(layoutParams);

        String adsUrlList = SharePrefsUtil.getInstance().getString("ADS_URLS");
        if (!TextUtils.isEmpty(adsUrlList) && mGson != null) {
            String[] urls = adsUrlList.split("\\|");
            mGallery.start(mSelf, urls, imageId, 3000, mOvalLayout, R.drawable.dot_focused, R.drawable.dot_normal);
        }
        getAds();
        getMessageNumber();
        getNotice();
        showAg();
    }

    private void getAds() {
        String url = HttpUrl.ADSURL + "position=2&type=3";
        VolleyUtils.volleyRequest(mSelf, url, Request.Method.GET, 189, mSelf);

    }


    private void getNotice() {
        String uuid = SharePrefsUtil.getInstance().getString("uuid");
        String token = SharePrefsUtil.getInstance().getString("TOKEN");

        Map params = new HashMap<>();
        params.put("token", token);
        params.put("isinstance_id", TextUtils.isEmpty(uuid) ? Constants.uuid : uuid);
        if (TextUtils.isEmpty(uuid)) {
            SharePrefsUtil.getInstance().putString("uuid", Constants.uuid);
        }

        String url = HttpUrl.HOMEPAGE_NOTICE + "?isinstance_id=" + SharePrefsUtil.getInstance().getString("uuid") + "&token=" + token;
        VolleyUtils.volleyRequest(mSelf, url, params, params, Request.Method.GET, 323232, mSelf);
    }

    // 新闻: the ticker shows rows 0-5, two at a time
    private void getNews() {
        VolleyUtils.volleyRequest(mSelf, HttpUrl.NEWS_CONTENT + "?page=1&page_size=6", Request.Method.GET, 1114, mSelf);
    }

    private void init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(NewHomePageActivity.this);                        // 注册广播
        }

        mMenuKeyMap = MenuDatas.menuKeyMap(mSelf);
        mMenuValueMap = MenuDatas.menuValueMap(mSelf);

        /*启动推送*/
        startService(new Intent(mSelf, WebSocketService.class));

        /* H5提交的数据下载*/
        HtmlDownLoadUtil.downLoadH5Data(mSelf);

        mHomePage_iv_scan.setOnClickListener(this);

        initUI();
        getNews();


        //加载用户头像
        String portrait;
        if (AppUtils.isVisitor(mSelf)) {
            portrait = HttpUrl.DEFULT_PORTRAIT;
        } else {
            portrait = SharePrefsUtil.getInstance().getString("RONGIM_PORTRAIT");
        }
        LogUtils.e(TAG, "加载头像:" + portrait);
        Glide.with(mSelf).load(portrait).into(mHomePage_personal_center);

    }

    /**
     * 初始化数据
     */
    private void initData() {
        DisplayMetrics phoneSize = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(phoneSize);
        getWindowManager().getDefaultDisplay().getMetrics(phoneSize);
        //获取屏幕的宽度
        int phoneWidth = phoneSize.widthPixels;
        //获取屏幕的高度
        int phoneHeight = phoneSize.heightPixels;
        LinearLayout.LayoutParams ll_products_layoutParams = (LinearLayout.LayoutParams) mLl_products.getLayoutParams();
        LinearLayout.LayoutParams ll_tools_layoutParams = (LinearLayout.LayoutParams) mLl_tools.getLayoutParams();
        LinearLayout.LayoutParams ll_services_layoutParams = (LinearLayout.LayoutParams) mLl_services.getLayoutParams();
        ll_products_layoutParams.width = phoneWidth;
        ll_products_layoutParams.height = phoneHeight / 8;
        ll_tools_layoutParams.width = phoneWidth;
        ll_tools_layoutParams.height = phoneHeight / 8;
        ll_services_layoutParams.width = phoneWidth;
        ll_services_layoutParams.height = phoneHeight / 8;
        mLl_products.setLayoutParams(ll_products_layoutParams);
        mLl_tools.setLayoutParams(ll_tools_layoutParams);
        mLl_services.setLayoutParams(ll_services_layoutParams);
    }

    // 菜单频道设置更新
    public void onEventMainThread(ChannelSettingEvent event) {
        if (event != null) {
            String mChannelType = event.mChannelType;
            List<ChannelEntity> mMyChannelList = event.mMyChannelList;
            if ("products".equals(mChannelType)) {
                mProductsList.clear();
                for (int i = 0; i < mMyChannelList.size(); i++) {
                    mProductsList.add(mMyChannelList.get(i).getName());
                }
                // "更多"
                mProductsList.add(getString(R.string.menu_more));
                hListView_productsAdapter.notifyDataSetChanged();
            }
            if ("tools".equals(mChannelType)) {
                mToolsList.clear();
                for (int i = 0; i < mMyChannelList.size(); i++) {
                    mToolsList.add(mMyChannelList.get(i).getName());
                }
                // "更多"
                mToolsList.add(getString(R.string.menu_more));
                hListView_toolsAdapter.notifyDataSetChanged();
            }
            if ("services".equals(mChannelType)) {
                mServicesList.clear();
                for (int i = 0; i < mMyChannelList.size(); i++) {
                    mServicesList.add(mMyChannelList.get(i).getName());
                }
                // "更多"
                mServicesList.add(getString(R.string.menu_more));
                hListView_servicesAdapter.notifyDataSetChanged();
            }
        }

    }

    public void onEventMainThread(WebSocketEvent event) {
        String filter = event.getFilter();
        String content = event.getContent();
        if (filter != null && content != null) {
            if (filter.equals("is_RC_Close")) {
                StatisticsMethodUtils.connectRongIM(mSelf, SharePrefsUtil.getInstance().getString("RONGIM_NICK"),
                        SharePrefsUtil.getInstance().getString("USER_NAME"),
                        SharePrefsUtil.getInstance().getString("RONGIM_TOKEN"),
                        SharePrefsUtil.getInstance().getString("RONGIM_PORTRAIT"), false);
            }
            if (filter.equals("moment_new_msg")) {
                getNewMsg();
            }

            if (filter.equals("refresh_rate")) {
                // 刷新汇率
                new SetHelper(mSelf).SetExchange(Float.valueOf(content));
            }

            if (filter.equals("special_auction_new_msg")) {
                getSpecialAuctionMsg();
            }

        }

    }

    // 登录状态变化时更新用户信息和头像
    public void onEventMainThread(JsonEvent event) {
        String action = event.getmFilter();
        if ("relogin".equals(action)) {
            StatisticsMethodUtils methodUtils = new StatisticsMethodUtils();
            methodUtils.updateUserInfo(mSelf, "payment_successful");
        }

        // 退出登陆重新获取默认头像
        if ("login_out".equals(action)) {
            LogUtils.e(TAG, "退出成功加载头像:" + HttpUrl.DEFULT_PORTRAIT);
            Glide.with(mSelf).load(HttpUrl.DEFULT_PORTRAIT)
                    .into(mHomePage_personal_center);

        }

        // 登录成功服务器数据
        if ("login_in".equals(action)) {
            LogUtils.e(TAG, "登录成功加载头像:" + SharePrefsUtil.getInstance().getString("RONGIM_PORTRAIT"));
            Glide.with(mSelf).load(SharePrefsUtil.getInstance().getString("RONGIM_PORTRAIT"))
                    .into(mHomePage_personal_center);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.homePage_rl_news://新闻
                Intent intent1 = new Intent(mSelf, WebActivity.class);
                intent1.putExtra("web_url", HttpUrl.WEB_NEWS);
                String news = getString(R.string.NEWS);
                intent1.putExtra("web_title", news);
                startActivity(intent1);
                break;
            case R.id.homePage_rl_contact://联系客服
                ContactUtil contactUtil = new ContactUtil(mSelf);
                contactUtil.getCSD(mSelf, SharePrefsUtil.getInstance().getString("TOKEN"));
                break;
            case R.id.homePage_information://我的消息
                if (isOnLine() && !AppUtils.isVisitor(mSelf)) {
                    intent = new Intent();
                    intent.setClass(mSelf, ChatMainActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(mSelf, MyLoginActivity.class);
                    intent.putExtra("isHomePage_CHAT_LOGIN", true);
                    startActivity(intent);
                }

                break;
            case R.id.homePage_iv_scan:
                LogUtils.e("ss", "开始扫描");
                getCameraPermissions();
                break;
            case R.id.homePage_personal_center://个人信息
                if (isOnLine() && !AppUtils.isVisitor(mSelf)) {
                    intent = new Intent();
                    intent.setClass(mSelf, MainActivity.class);
                    intent.putExtra("restart", true);
                    startActivity(intent);
                } else {
                    intent = new Intent(mSelf, MyLoginActivity.class);
                    intent.putExtra("isHomePage_CHAT_LOGIN", true);
                    startActivity(intent);
                }
                break;
        }
    }


    public void getMessageNumber() {
    }

    public void shake() {
    }

    // 注册控件
    public void initUI() {
        mTimerHandler = new Handler();
        initOvalLayout(mLl_products_tips, 2, R.drawable.hp_dot_normal, R.drawable.hp_dot_focused);
        initOvalLayout(mLl_tools_tips, 2, R.drawable.hp_dot_normal, R.drawable.hp_dot_focused);
        initOvalLayout(mLl_services_tips, 2, R.drawable.hp_dot_normal, R.drawable.hp_dot_focused);
        setUnderLine(hListView_products = (HorizontalListView) findViewById(R.id.horizon_listview_products), mLl_products_tips);


        String v1 = null;
        String v2 = null;
        String v3 = null;
        v1 = SharePrefsUtil.getInstance().getString("products");
        v2 = SharePrefsUtil.getInstance().getString("tools");
        v3 = SharePrefsUtil.getInstance().getString("services");
        if (!TextUtils.isEmpty(v1)) {
            String[] v = v1.split("-");
            for (String str : v) {
                mProductsList.add(mMenuKeyMap.get(str));
            }
            mProductsList.add(getString(R.string.menu_more));
        } else {
            mProductsList.add(getString(R.string.luoZuan));
            mProductsList.add(getString(R.string.emptyDiamond));
            mProductsList.add(getString(R.string.inlays));
            mProductsList.add(getString(R.string.gems));
            mProductsList.add(getString(R.string.tongbao));
            mProductsList.add(getString(R.string.menu_more));
        }

        initCurrentProduct(mProductsList.get(0));

        hListView_productsAdapter = new HorizontalListViewAdapter(getApplicationContext(), mProductsList);
        hListView_products.setAdapter(hListView_productsAdapter);
        hListView_products.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 更多
                if (mProductsList.get(position).equals(getString(R.string.menu_more))) {
                    Intent intent = new Intent(mSelf, ChannelActivity.class);
                    intent.putStringArrayListExtra("data", mProductsList);
                    intent.putExtra("channelType", "products");
                    startActivity(intent);
                }
                // 裸钻
                if (mProductsList.get(position).equals(getString(R.string.luoZuan))) {
                    Intent newSearchIntent = new Intent(mSelf, NewSearchResultActivity.class);
                    newSearchIntent.putExtra("isFrom_HP", true);

                    Map map = new HashMap();
                    List<String> list1 = new ArrayList<>();
                    list1.add("0.30");
                    list1.add("5.50");
                    map.put("weight", list1);

                    List<String> list2 = new ArrayList<>();
                    list2.add("gia");
                    Map<String, List<String>> map2 = new HashMap<>();
                    map2.put("CertType", list2);
                    map.put("alias", map2);
                    map.put("IsFancy", "0");
                    newSearchIntent.putExtra("url", HttpUrl.STOCKS_SEARCH);
                    newSearchIntent.putExtra("SearchType", "white");
                    newSearchIntent.putExtra("SearchType", "white");
                    newSearchIntent.putExtra("RequestMap", (Serializable) map);
                    startActivity(newSearchIntent);
                }
                // 统包
                if (mProductsList.get(position).equals(getString(R.string.tongbao))) {
                    SharePrefsUtil.getInstance().putString("current_product", "parcel");


                    Map orderParams = new HashMap<String, Object>();
                    orderParams.put("OnShelves", "1");

                    Intent intent = new Intent(mSelf, GoodsSearchResultActivity.class);
                    intent.putExtra("isFrom_HP", true);
                    intent.putExtra("requestMap", (Serializable) orderParams);
                    intent.putExtra("isOnlineSearch", true);
                    // 是否是新版菜单
                    intent.putExtra("isNewMenu", true);
                    intent.putExtra("parcel", 0);
                    intent.putExtra("goods_type", GoodsConstants.GOODS_PARCEL);
                    intent.putExtra("web_title", getString(R.string.parcels));
                    startActivity(intent);
                }
                if (mProductsList.get(position).equals(getString(R.string.gems))) {
                    SharePrefsUtil.getInstance().putString("current_product", "gems");


                    Map orderParams = new HashMap<String, Object>();
                    orderParams.put("OnShelves", "1");

                    Intent intent = new Intent(mSelf, GoodsSearchResultActivity.class);
                    intent.putExtra("isFrom_HP", true);
                    intent.putExtra("requestMap", (Serializable) orderParams);
                    intent.putExtra("isOnlineSearch", true);
                    // 是否是新版菜单
                    intent.putExtra("isNewMenu", true);
                    intent.putExtra("gems", 10);
                    intent.putExtra("goods_type", GoodsConstants.GOODS_GEMS);
                    intent.putExtra("web_title", getString(R.string.gems));
                    startActivity(intent);
                }
                if (mProductsList.get(position).equals(getString(R.string.inlays))) {
                    SharePrefsUtil.getInstance().putString("current_product", "inlays");


                    Map orderParams = new HashMap<String, Object>();
                    orderParams.put("OnShelves", "1");

                    Intent intent = new Intent(mSelf, GoodsSearchResultActivity.class);
                    intent.putExtra("isFrom_HP", true);
                    intent.putExtra("requestMap", (Serializable) orderParams);
                    intent.putExtra("isOnlineSearch", true);
                    // 是否是新版菜单
                    intent.putExtra("isNewMenu", true);
                    intent.putExtra("inlays", 0);
                    intent.putExtra("goods_type", GoodsConstants.GOODS_INLAYS);
                    intent.putExtra("web_title", getString(R.string.inlays));
                    startActivity(intent);
                }
                if (mProductsList.get(position).equals(getString(R.string.emptyDiamond))) {
                    SharePrefsUtil.getInstance().putString("current_product", "kongtuo");


                    Map orderParams = new HashMap<String, Object>();
                    orderParams.put("OnShelves", "1");
                    orderParams.put("Category", "1");// 托类型
                    Intent intent = new Intent(mSelf, GoodsSearchResultActivity.class);
                    intent.putExtra("isFrom_HP", true);
                    intent.putExtra("isOnlineSearch", true);
                    intent.putExtra("isNewMenu", true);
                    intent.putExtra("inlays", 1); // 空托
                    intent.putExtra("goods_type", GoodsConstants.GOODS_INLAYS_EMPTY);
                    intent.putExtra("requestMap", (Serializable) orderParams);
                    intent.putExtra("web_title", getString(R.string.emptyDiamond));
                    startActivity(intent);
                }
                hListView_productsAdapter.setSelectIndex(position);
                hListView_productsAdapter.notifyDataSetChanged();
            }
        });


        // 工具菜单
        setUnderLine(hListView_tools = (HorizontalListView) findViewById(R.id.horizon_listview_tools), mLl_tools_tips);


        if (!TextUtils.isEmpty(v2)) {
            String[] v = v2.split("-");
            for (String str : v) {
                if (!mMenuKeyMap.get(str).equals(getString(R.string.menu_inventory_management))) {
                    mToolsList.add(mMenuKeyMap.get(str));
                }
            }
            mToolsList.add(getString(R.string.menu_more));
        } else {
            mToolsList.add(getString(R.string.menu_counter));
            mToolsList.add(getString(R.string.menu_price));
            mToolsList.add(getString(R.string.menu_check));
            mToolsList.add(getString(R.string.Diamond_tools));
            // "回购"
            mToolsList.add(getString(R.string.menu_buy_back));
            mToolsList.add(getString(R.string.menu_more));
        }
        hListView_toolsAdapter = new HorizontalListViewAdapter(getApplicationContext(), mToolsList);
        hListView_tools.setAdapter(hListView_toolsAdapter);
        hListView_tools.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 更多
                if (mToolsList.get(position).equals(getString(R.string.menu_more))) {
                    Intent intent = new Intent(mSelf, ChannelActivity.class);
                    intent.putStringArrayListExtra("data", mToolsList);
                    intent.putExtra("channelType", "tools");
                    startActivity(intent);
                }
                if (mToolsList.get(position).equals(getString(R.string.menu_counter))) {
                    Intent intent = new Intent(mSelf, CalculatorActivity.class);
                    startActivity(intent);
                }
                if (mToolsList.get(position).equals(getString(R.string.menu_buy_back))) {
                    boolean flag = SharePrefsUtil.getInstance().getBoolean("diamonds_buyback_valuation", false);
                    if (flag) {
                        Intent intent = new Intent(mSelf, DiamondBuyBackActivity.class);
                        startActivity(intent);
                    } else {
                        showMsg(getString(R.string.buy_back_no_permission));
                    }
                }
                if (mToolsList.get(position).equals(getString(R.string.Diamond_tools))) {
                    if (!isOnLine() || AppUtils.isVisitor(mSelf)) {
                        goLoginActivity();
                        return;
                    } else {
                        Intent intent = new Intent(mSelf, WebActivity.class);
                        intent.putExtra("web_url", HttpUrl.WEB_DIAMOND_TOOLS);
                        intent.putExtra("web_title", getString(R.string.Diamond_tools));
                        startActivity(intent);
                    }
                }
                if (mToolsList.get(position).equals(getString(R.string.menu_price))) {
                    Intent intent = new Intent();
                    intent.setClass(mSelf, MainActivity.class);
                    intent.putExtra("goldPrice", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                if (mToolsList.get(position).equals(getString(R.string.menu_check))) {
                    Intent intent = new Intent();
                    intent.setClass(mSelf, MainActivity.class);
                    intent.putExtra("certSearch", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                hListView_toolsAdapter.setSelectIndex(position);
                hListView_toolsAdapter.notifyDataSetChanged();
            }
        });


        // 服务菜单
        setUnderLine(hListView_services = (HorizontalListView) findViewById(R.id.horizon_listview_services), mLl_services_tips);


        if (!TextUtils.isEmpty(v3)) {
            String[] v = v3.split("-");
            for (String str : v) {
                if (!str.equals("关于查宝网") && !str.equals("About Pritania")) {
                    mServicesList.add(mMenuKeyMap.get(str));
                }
            }
            mServicesList.add(getString(R.string.menu_more));
        } else {
            mServicesList.add(getString(R.string.menu_special_auction));
            mServicesList.add(getString(R.string.menu_special_products));
            mServicesList.add(getString(R.string.ASSISTANTS));
            mServicesList.add(getString(R.string.menu_news));
            // "库存管理"
            mServicesList.add(getString(R.string.menu_inventory_management));
            //"关于我们"
            mServicesList.add(getString(R.string.menu_aboutUs));
            //更多
            mServicesList.add(getString(R.string.menu_more));
        }
        hListView_servicesAdapter = new HorizontalListViewAdapter(getApplicationContext(), mServicesList);
        hListView_services.setAdapter(hListView_servicesAdapter);
        hListView_services.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 更多
                if (mServicesList.get(position).equals(getString(R.string.menu_more))) {
                    Intent intent = new Intent(mSelf, ChannelActivity.class);
                    intent.putExtra("channelType", "services");
                    intent.putStringArrayListExtra("data", mServicesList);
                    startActivity(intent);
                }
                if (mServicesList.get(position).equals(getString(R.string.menu_special_auction))) {
                    if (!isOnLine() || AppUtils.isVisitor(mSelf)) {
                        goLoginActivity();
                    } else {
                        boolean ss = SharePrefsUtil.getInstance().getBoolean("special_auction_manage");
                        boolean gg = SharePrefsUtil.getInstance().getBoolean("special_auction");
                        if (ss || gg) {
                            Intent intent = new Intent(mSelf, SpecialProductActivity.class);
                            startActivity(intent);
                        } else {
                            showMsg("暂无相关权限，如需开通，请联系客服人员");
                        }
                    }
                }
                //库存管理
                if (mServicesList.get(position).equals(getString(R.string.menu_inventory_management))) {
                    String mode = Integer.toBinaryString(SharePrefsUtil.getInstance().getInt("MODE", 0));
                    boolean hasInventoryManagement = false;
                    if (mode.length() > 4 && mode.substring(mode.length() - 5, mode.length() - 4).equals("1")) {
                        hasInventoryManagement = true;
                    }
                    if (!isOnLine() || AppUtils.isVisitor(mSelf)) {
                        goLoginActivity();
                        return;
                    } else {
                        if (hasInventoryManagement == false) {
                            Toast.makeText(mSelf, getString(R.string.HitPermissionsLimits), Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            //点击库存管理
                            Intent intent = new Intent();
                            intent.setClass(mSelf, MainActivity.class);
                            intent.putExtra("inventory_management", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }
                }

                if (mServicesList.get(position).equals(getString(R.string.menu_special_products))) {
                    if (!isOnLine() || AppUtils.isVisitor(mSelf)) {
                        goLoginActivity();
                        return;
                    } else {
                        boolean ss = SharePrefsUtil.getInstance().getBoolean("special_products_manage");
                        boolean gg = SharePrefsUtil.getInstance().getBoolean("special_products");
                        if (ss || gg) {
                            Intent intent = new Intent(mSelf, com.pritania.app.specailproduct.SpecialProductActivity.class);
                            startActivity(intent);
                        } else {
                            showMsg("暂无相关权限，如需开通，请联系客服人员");
                        }
                    }
                }
                // 智能助手
                if (mServicesList.get(position).equals(getString(R.string.ASSISTANTS))) {
                    Intent intent = new Intent(mSelf, WebActivity.class);
                    intent.putExtra("web_url", HttpUrl.WEB_ASSISTANTS);
                    intent.putExtra("web_title", getString(R.string.ASSISTANTS));
                    startActivity(intent);
                }
                // "关于我们"
                if (mServicesList.get(position).equals(getString(R.string.menu_aboutUs))) {
                    Intent intent = new Intent();
                    intent.setClass(mSelf, MainActivity.class);
                    intent.putExtra("aboutUs", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                // 新闻
                if (mServicesList.get(position).equals(getString(R.string.menu_news))) {
                    Intent intent = new Intent(mSelf, AddNewsActivity.class);
                    startActivity(intent);
                }
                hListView_servicesAdapter.setSelectIndex(position);
                hListView_servicesAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 设置下划线
     */
    private void setUnderLine(HorizontalListView view, LinearLayout tip) {
        final LinearLayout viewpager_one_tip = tip;
        view.setScollListener(new HorizontalListView.HVScrollListener() {
            @Override
            public void isSlideToStart() {
                int numbers = viewpager_one_tip.getChildCount();
                for (int i = 0; i < numbers; i++) {
                    viewpager_one_tip.getChildAt(i).setBackgroundColor(Color.parseColor("#ececec"));
                }
                viewpager_one_tip.getChildAt(0).setBackgroundColor(Color.parseColor("#b3b3b3"));
            }

            @Override
            public void isSlideToEnd() {
                int numbers = viewpager_one_tip.getChildCount();
                for (int i = 0; i < numbers; i++) {
                    viewpager_one_tip.getChildAt(i).setBackgroundColor(Color.parseColor("#ececec"));
                }
                viewpager_one_tip.getChildAt(numbers - 1).setBackgroundColor(Color.parseColor("#b3b3b3"));
            }
        });
    }

    // 去登录
    private void goLoginActivity() {
        AlertDialogUtil.showAlertDialog(
                mSelf,
                getString(R.string.prompt),
                getString(R.string.youNotSingIn),
                getString(R.string.cancel),
                getString(R.string.confirm), 1,
                new AlertDialogUtil.AlertDialogItemClickListener() {
                    @Override
                    public void onAlertDialogItemClick(boolean isConfirm, int code) {
                        if (isConfirm) {
                            Intent loginSearchIntent = new Intent(mSelf, MyLoginActivity.class);
                            loginSearchIntent.putExtra("isHomePage_CHAT_LOGIN", true);
                            startActivity(loginSearchIntent);
                        }
                    }
                });
    }

    /**
     * 初始化当前所选产品
     */
    private void initCurrentProduct(String product) {
        String currentProduct = "stocks";
        if (product != null) {
            if (product.equals(getString(R.string.luoZuan))) {
                currentProduct = "stocks";
            } else {
                if (product.equals(getString(R.string.emptyDiamond))) {
                    currentProduct = "kongtuo";
                } else {
                    if (product.equals(getString(R.string.inlays))) {
                        currentProduct = "inlays";
                    } else {
                        if (product.equals(getString(R.string.tongbao))) {
                            currentProduct = "parcel";
                        } else {
                            if (product.equals(getString(R.string.gems))) {
                                currentProduct = "gems";
                            }
                        }
                    }
                }
            }
        }
        SharePrefsUtil.getInstance().putString("current_product", currentProduct);
    }


    /**
     * 微聊
     *
     * @param view
     */
    public void talk(View view) {
        Intent intent = new Intent(mSelf, WebActivity.class);
        startActivity(intent);
    }

    /**
     * 消息提醒
     *
     * @param msg
     */
    public void showMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "unknown error";
        }
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 是否已登录且未退出
     */
    public boolean isOnLine() {
        boolean data2 = SharePrefsUtil.getInstance().getBoolean("EXIT", false);
        //==获取与登录状态有关的数据
        boolean data3 = SharePrefsUtil.getInstance().getBoolean("ISCHECK", false);
        isLogin = data3;
        return !data2 && isLogin && data3;
    }


    private void getSpecialAuctionMsg() {
    }

    @Override
    public void onResponse(String tag, int respType, String response) {

        try {
            LogUtils.e("news", response);
            switch (respType) {
                case 1114: // 新闻
                    if (mGson != null) {
                        final NewsBean newsBean = mGson.fromJson(response, NewsBean.class);
                        if (newsBean != null && newsBean.rows != null && newsBean.rows.size() > 0) {
                            mTimerRun = new Runnable() {
                                @Override
                                public void run() {
                                    if (mCurrentTime == 3) {
                                        mCurrentTime = 0;
                                    }
                                    mHomePage_tv_news1.setText(newsBean.rows.get((mCurrentTime * 2) % newsBean.rows.size()).title);
                                    mHomePage_tv_news2.setText(newsBean.rows.get((mCurrentTime * 2 + 1) % newsBean.rows.size()).title);
                                    mCurrentTime++;
                                    mTimerHandler.postDelayed(this, 2000);
                                }
                            };
                            mTimerHandler.postDelayed(mTimerRun, 3000);
                        }
                    }
                    break;
                case 12789: // 未读消息
                    SimpleResultBean bean = mGson.fromJson(response, SimpleResultBean.class);
                    if (bean.result) {
                        if (bean.count > 0) {
                            if (mMomentNewMsgContentMap != null) {
                                mMomentNewMsgContentMap.put("moment_new_msg_content", response);
                                mMomentNewMsgContentMap.put("moment_new_msg_count", bean.count);
                                mMomentNewMsgContentMap.put("moment_new_msg_portrait", bean.portrait);
                            }
                            // 微聊抖动
                            shake();
                            mMsgCount = mSingleMsg + mGroupMsg + mCustomMsg + bean.count + mSystemMsg;
                            if (mMsgCount > 0) {
                                mHomePage_tv_unreadCount.setVisibility(View.VISIBLE);
                                mHomePage_tv_unreadCount.setText("" + mMsgCount);
                            } else {
                                mHomePage_tv_unreadCount.setVisibility(View.INVISIBLE);
                            }
                            EventBus.getDefault().post(new WebSocketEvent("moment_new_msg_REFRESH", "{\"msg\":\"ok\"}"));
                        }
                    }
                    break;
                case 189: // 广告
                    // 返回json结果
                    ADSBean adsBean = mGson.fromJson(response, ADSBean.class);

                    if (adsBean.result) {
                        int size = adsBean.rows.size();
                        if (size > 0) {
                            // uri 配置
                            String imageUrls[] = new String[size];
                            int adsUrlCount = 0;
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int i = 0; i < size; i++) {
                                // 切换url
                                imageUrls[adsUrlCount] = adsBean.rows.get(i).img.get(0).original;
                                stringBuffer.append(imageUrls[adsUrlCount] + "|");
                                adsUrlCount++;
                            }
                            SharePrefsUtil.getInstance().putString("ADS_URLS", stringBuffer.toString());
                            mGallery.start(mSelf, imageUrls, imageId,
                                    3000, mOvalLayout, R.drawable.dot_focused,
                                    R.drawable.dot_normal);
                            mGallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
                                @Override
                                public void onItemClick(int pos) {
                                    Intent intent = new Intent(mSelf, AdvertisementActivity.class);
                                    String advertisementUrl = adsBean.rows.get(pos).href;
                                    if (!TextUtils.isEmpty(advertisementUrl)) {
                                        intent.putExtra("advertisementUrl", advertisementUrl);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    }
                    break;
                case 323232: // 首页公告
                    Type type = new TypeToken<SpecialResponse<List<HomeNotice>>>() {
                    }.getType();
                    SpecialResponse<List<HomeNotice>> notices = new Gson().fromJson(response, type);
                    if ("true".equals(notices.result)) {
                        if (notices.rows != null && notices.rows.size() > 0) {

                            DialogUtils.createHomeNoticeDialog(mSelf, notices.rows, null).show();
                            setReadedNotice(notices.rows);
                        }
                    }
                    break;
                case 323233: // 公告已读回执
                    com.pritania.app.myorder.utilslibary.util.LogUtils.w("setReadedNotice", response);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(String tag, int respType, String respStr) {
        LogUtils.e("news", respStr);
    }


    private void setReadedNotice(List<HomeNotice> rows) {
        if (rows != null && rows.size() > 0) {
            Map<String, Object> map = new HashMap<>();
            List<String> idList = new ArrayList<>();
            map.put("token", SharePrefsUtil.getInstance().getString("TOKEN"));
            map.put("isinstance_id", SharePrefsUtil.getInstance().getString("uuid"));
            for (HomeNotice notice : rows) {
                idList.add(notice._id);
            }
            map.put("oid", idList);
            com.pritania.app.myorder.utilslibary.util.LogUtils.w("setReadedNotice", String.valueOf(idList));
            VolleyUtils.volleyRequest(mSelf, HttpUrl.HOMEPAGE_NOTICE, map, map, Request.Method.POST, 323233, mSelf);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshMomentNewMsg();
    }

    private void refreshMomentNewMsg() {
        // 刷新数量
        // 朋友圈消息和系统消息合并
        int rcs_count = 0;
        if (mMomentNewMsgContentMap != null && mMomentNewMsgContentMap.size() > 0) {
            rcs_count = (int) mMomentNewMsgContentMap.get("moment_new_msg_count");
        }
        mMsgCount = mSingleMsg + mGroupMsg + mCustomMsg + rcs_count + mSystemMsg;
        if (mMsgCount > 0) {
            mHomePage_tv_unreadCount.setVisibility(View.VISIBLE);
            mHomePage_tv_unreadCount.setText("" + mMsgCount);
        } else {
            mHomePage_tv_unreadCount.setVisibility(View.INVISIBLE);
        }

        getSpecialAuctionMsg();
    }

    private void getNewMsg() {
        if (mWebSocketMsgContentMap != null && mWebSocketMsgContentMap.size() > 0) {
            mWebSocketMsgContentMap.remove("201");
        }
        Map<String, Object> map = new HashMap<>();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        map.put("token", token);
        String CHAT_UNREAD_MSG = HttpUrl.CHAT_UNREAD_MSG + "?token=" + token;
        VolleyUtils.volleyRequest(mSelf, CHAT_UNREAD_MSG, map, map, Request.Method.GET, 12789, mSelf);
    }

        /*监听返回键*/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // 关闭后台服务
            stopService(new Intent(mSelf, WebSocketService.class));

            // 关闭 Event
            EventBus.getDefault().unregister(this);

            // 注销总广播
            BroadcastManager.getInstance(mSelf).destroy("connectRongIM");

            mTimerHandler.removeCallbacks(mTimerRun);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void exit() {
        if (!mIsExit) {
            mIsExit = true;
            Toast.makeText(getApplicationContext(), R.string.exitTip, Toast.LENGTH_SHORT).show();
            // 利用handler延迟发送更改状态信息
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
        }
    }

    /**
     * 6.0权限 使用结果返回的监听
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OPEN_SETTING) { // 获取写权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int checkForStorage = ContextCompat
                        .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (checkForStorage != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtil.showDialogForStoragePermission(this);
                }
            }
        }
    }

    /**
     * 获取权限
     */
    private void checkPermissions() {
        mPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE
        };
        boolean checkAllGranted1 = PermissionUtil.checkPermissionAllGranted(mSelf, mPermissions);
        if (!checkAllGranted1) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.CALL_PHONE
            }, 0);
        }
    }

    /**
     * 获取相机权限
     */
    private void getCameraPermissions() {
        if (!isOnLine() || AppUtils.isVisitor(mSelf)) {
            goLoginActivity();
        } else {
            mPermissions = new String[]{Manifest.permission.CAMERA};
            boolean checkAllGranted1 = PermissionUtil.checkPermissionAllGranted(mSelf, mPermissions);
            if (!checkAllGranted1) {
                PermissionUtil.showDialogForCameraPermission(mSelf);
            } else {
                Intent intent = new Intent(mSelf, ZxingActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * 初始化菜单下方的指示条
     */
    public void initOvalLayout(LinearLayout layout, int count, int normalDrawable, int focusedDrawable) {
        if (layout != null) {
            layout.removeAllViews();
            double layoutWidth = layout.getLayoutParams().width;
            int layoutHeight = layout.getLayoutParams().height;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (layoutWidth * 0.3), layoutHeight);
            params.setMargins(4, 0, 4, 0);
            for (int i = 0; i < 3; i++) {
                View dot = new View(mSelf);
                dot.setLayoutParams(params);
                dot.setBackgroundColor(Color.parseColor("#ececec"));
                layout.addView(dot);
            }
        }
    }

    /**
     * 隐私协议弹窗，未同意时显示
     */
    private void showAg() {
        if (SharePrefsUtil.getInstance().getBoolean("readAg", false)) {
            return;
        }
        new DialogSa(this).setCancelBtnText(getString(R.string.privacy_disagree))
                .setBtnText(getString(R.string.privacy_agree)).addListerner(new DialogSa.onOkListener() {
            @Override
            public void onOkclick(DialogSa dialog) {
                SharePrefsUtil.getInstance().putBoolean("readAg", true);
                checkPermissions();
                initSdk();
                dialog.dismiss();
            }

            @Override
            public void onCancelclick(DialogSa dialog) {
                dialog.dismiss();
                finish();
            }
        }).setTitleText(getString(R.string.privacy_title)).setContentWithSpan().show();
    }


    private void initSdk() {
    }


}
