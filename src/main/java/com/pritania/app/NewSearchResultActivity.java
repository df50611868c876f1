/*
 * Shows a paged diamond stock list fetched with the search map from the intent, and lets the user
 * narrow it through eight filter tabs, each opening a grid panel of options. Entry state (request
 * map, earlier selections, search type, endpoint) comes from intent extras. requestMap keeps that
 * state, while mCurrentMap is the working copy that filter changes, the in-stock box and paging
 * edit before search() posts it. Every network reply comes back through onResponse or onFailure
 * and is routed by an integer request code: list, media, certificate lookups, temporary-access
 * payment and a stock-sheet download. Going back hands the working map to the home screen or posts
 * it on EventBus.
 */
package com.pritania.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritania.app.adapter.SearchAdapter;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.mainchat.JsonEvent;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.DiamondMediaDetailBean;
import com.pritania.app.models.NewGoodsBean;
import com.pritania.app.models.SearchBean;
import com.pritania.app.models.Setting;
import com.pritania.app.myorder.PayActivity;
import com.pritania.app.myorder.utils.CommonUtils;
import com.pritania.app.products.certificate.ui.CertDetailActivity;
import com.pritania.app.products.certificate.ui.GIACertCheckActivity;
import com.pritania.app.products.certificate.ui.GIACertPDFDetailActivity;
import com.pritania.app.specailproduct.ShowImagesDetailActivity;
import com.pritania.app.products.stocks.SearchFilterAdapter;
import com.pritania.app.products.stocks.StocksSearchResultUtil;
import com.pritania.app.products.stocks.StocksSearchUtil;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.products.web_gems.custommsg.DataEvent;
import com.pritania.app.setting.CompleteFileActivity;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.utils.ContactUtil;
import com.pritania.app.utils.CustomShareUtil;
import com.pritania.app.utils.PopUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.utils.StatisticsMethodUtils;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.CustomizeListView;
import com.pritania.app.view.MyRecycleView;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The activity is the listener for its own clicks, Volley replies, adapter certificate and media
 * callbacks, popup items, list paging and filter panels. Every such callback below therefore runs
 * on this instance, which mSelf refers to.
 */
public class NewSearchResultActivity extends BaseActivity implements View.OnClickListener,
        VolleyUtils.OnDownDataCompletedListener, SearchAdapter.GIACheckCallback,
        PopUtils.SearchPopItemClickListener, CustomizeListView.LoadListener, SearchFilterAdapter.OnItemClickListener {

    LinearLayout header_ll_back;
    SetHelper helper;
    Setting set;
    /**
     * Set to this in initViews. It serves as context, Volley tag and listener argument throughout.
     */
    NewSearchResultActivity mSelf;

    TextView header_txt_back;
    TextView header_txt_title;
    ImageView header_iv_back;

    private boolean mIs_from_hp;
    private CustomizeListView listview;
    private List<SearchBean.DiamondBean> diamondBeanList;
    /**
     * rate starts from the stored settings and falls back to the saved online rate when that
     * setting is zero; see initView.
     */
    private float rate, rate_onLine;
    private SearchAdapter adapter;
    private SharedPreferences pwsp;
    private static final String TAG = NewSearchResultActivity.class.getSimpleName();
    private ImageView iv_search_none;
    private String searchType;
    /**
     * GET_VEDIO, GET_IMAGES and GET_TEMP_EXPERIENCE are request codes. The value sent with a
     * request selects the matching branch in onResponse and onFailure, alongside the literal codes
     * 11101, 1745, 1245, 1551 and 11177 used below.
     */
    private static final int GET_VEDIO = 22;
    private static final int GET_IMAGES = 11;
    private static final int GET_TEMP_EXPERIENCE = 100;
    /**
     * Endpoint for every list request, read from the intent's url extra in initData.
     */
    private String url;
    private AlertLoadingDialog loading;
    /**
     * These three are written by otherCertCheck and read when the 1551 reply or failure arrives,
     * so they only ever describe the most recent lookup.
     */
    private String mCurrentCertNumber;
    private String mCurrentCertType;
    private String mCurrentPdfUrl;
    /**
     * Written by giaCheck and read by both 11177 handlers.
     */
    private String mGIA_report_number;
    CheckBox mHeader_cb;
    private boolean mIs_inStock;
    ImageView mHeader_tv_down_load;
    /**
     * Cached stock sheet. Once a download succeeds, later taps on the download icon open this file
     * without asking the server again.
     */
    private File mArchivesFile;
    MyRecycleView mRv_weight;
    MyRecycleView mRv_shape;
    MyRecycleView mRv_color;
    MyRecycleView mRv_clarity;
    MyRecycleView mRv_cut;
    MyRecycleView mRv_fluorescence;
    MyRecycleView mRv_certType;
    MyRecycleView mRv_sort;
    LinearLayout mLl_filter;
    CheckBox mRb_weight;
    CheckBox mRb_shape;
    CheckBox mRb_color;
    CheckBox mRb_clarity;
    CheckBox mRb_cut;
    CheckBox mRb_fluorescence;
    CheckBox mRb_certType;
    CheckBox mRb_sort;
    CheckBox mRb_other;
    RelativeLayout mRl_pack_up;
    /**
     * mRbMap finds a tab's box by filter key. mOptionsMap holds each tab's default label, shown
     * when that filter has nothing selected.
     */
    private Map<String, CheckBox> mRbMap;
    private Map<String, String> mOptionsMap;
    /**
     * Parallel arrays built in initSearchData: index i of mRvs and index i of mRadioButtons belong
     * to the same filter.
     */
    private MyRecycleView[] mRvs;
    private CheckBox[] mRadioButtons;
    /**
     * Full option lists for each filter. They fill the panels and also decide which selected
     * option a tab label shows.
     */
    private List mShapeOptionsList;
    private List mColorOptionsList;
    private List mClarityOptionsList;
    private List mMixWeightOptionsList;
    private List mCertTypeOptionsList;
    private List mCutOptionsList;
    private List mFluorescenceOptionsList;
    private List mSortOptionsList;
    /**
     * Maps option codes to display text for tab labels. Besides shape ids it also holds colour,
     * cut and sort codes.
     */
    private Map<String, String> mShapeMap;
    /**
     * All of these lists except shotList are reusable buffers: startSearch clears and refills them
     * in place and stores the same instance in mCurrentMap.
     */
    List<String> weightList = new ArrayList<>();
    List<String> shapeList = new ArrayList<>();
    List<String> colorList = new ArrayList<>();
    List<String> clarityList = new ArrayList<>();
    List<String> cutList = new ArrayList<>();
    List<String> fluorescenceList = new ArrayList<>();
    List<String> certTypeList = new ArrayList<>();
    List<String> shotList = new ArrayList<>();
    List<String> sortList = new ArrayList<>();
    /**
     * Filter keys. They index mRbMap, mOptionsMap and mSelectedOptionsList and are passed to the
     * panel adapters. Several share their text with request keys such as Shape, Color, Clarity,
     * Cut and Fluorescence.
     */
    public static final String filter_color = "Color";
    public static final String filter_fluorescence = "Fluorescence";
    public static final String filter_weight = "Weight";
    public static final String filter_shot = "shot";
    public static final String filter_clarity = "Clarity";
    public static final String filter_cut = "Cut";
    public static final String filter_certType = "CertType";
    public static final String filter_shape = "Shape";
    /**
     * Chooses whether startSearch reads an option's Default range or its Default_Min range. It
     * starts from the intent and changes whenever the weight panel reports.
     */
    private boolean mIsMaxWeight = true;
    /**
     * EN codes of the chosen weights. They are carried back on exit so the previous screen can
     * restore them.
     */
    List<String> mCurrentSelcetWeightList = new ArrayList<>();
    /**
     * Scratch list holding every lower and upper bound of the chosen weight ranges; startSearch
     * reduces it to an overall min and max.
     */
    List<Double> mixWeightStrList = new ArrayList<>();
    /**
     * requestMap is the search as received from the intent. mCurrentMap is the copy that this
     * screen edits.
     */
    private HashMap<String, Object> requestMap = new HashMap<>();
    private HashMap<String, Object> mCurrentMap = new HashMap<>();
    private Gson mGson = new Gson();
    /**
     * Sent as pageIndex. It starts at 1, onLoad bumps it, and a failed load-more steps it back.
     */
    private int mCurrentPage = 1;
    /**
     * True only while a load-more request is pending. It decides whether a list reply appends or
     * replaces, and it is cleared after every list reply or failure.
     */
    private boolean mIsLoadMore;
    /**
     * Earlier selections for each filter key, held as raw option strings. That is why setRVAdapter
     * passes true as isSelcetShape when relabelling from it.
     */
    private Map<String, List<String>> mSelectedOptionsList;

    @Override
    protected void initViews() {
        super.initViews();
        CustomApplication.getInstance().addActivity(this);
        mSelf = this;
        // Register only when this subscriber isn't registered yet; onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Order matters here. initData must run before initSearchView, because setRVAdapter reads
        // mSelectedOptionsList and initSearchData picks the colour and sort lists by searchType,
        // and initData sets both.
        initView();
        initData();
        initSearchView();
        // Shallow copy: top-level keys are independent of requestMap, but list values such as the
        // default shape list are shared objects.
        mCurrentMap.clear();
        mCurrentMap.putAll(requestMap);
        // mIsLoadMore is still false on first entry, so the statistics call and the loading dialog
        // always happen here. The 11101 reply or failure closes the dialog.
        if (!mIsLoadMore) {
            StatisticsMethodUtils.statistics(mContext, HttpUrl.STATISTICS, 2,
                    4, SharePrefsUtil.getInstance().getString("TOKEN"));
            loading = new AlertLoadingDialog(this).builder();
            loading.setMsg(getString(R.string.searching));
            loading.show();
        }
        // First page of the entry search. search() also strips Weight out of requestMap itself.
        search(requestMap);
    }

    private void initView() {
        listview = (CustomizeListView) findViewById(R.id.listview);
        iv_search_none = (ImageView) findViewById(R.id.iv_search_none);
        // The token and the online exchange rate come from the userinfo preferences; search()
        // reads TOKEN from this same instance.
        pwsp = getSharedPreferences("userinfo", MODE_PRIVATE);
        helper = new SetHelper(mSelf);
        set = helper.GetSetting();
        // Only header_ll_back routes to this activity's onClick; the other header views get their
        // own listeners below.
        header_ll_back.setOnClickListener(this);
        header_txt_back.setText(getString(R.string.search_supplier));
        rate = set.Exchange;
        // A missing or unparsable FOREXRATE leaves rate_onLine at 0, so rate can still be 0 after
        // the fallback below.
        try {
            String fr = pwsp.getString("FOREXRATE", "0.0");
            rate_onLine = Float.valueOf(fr);
        } catch (Exception e) {
        }
        // A stored Exchange of zero is replaced by the online rate. Both comparisons test the same
        // float zero.
        if (rate == 0 || rate == 0.00f) {
            rate = rate_onLine;
        }
        mIs_inStock = getIntent().getBooleanExtra("is_in_stock", false);
        // The box is checked before its listener is attached a few lines below, so restoring the
        // in-stock state does not fire an extra search.
        if (mIs_inStock) {
            mHeader_cb.setChecked(true);
        }
        mHeader_cb.setVisibility(View.VISIBLE);
        mHeader_cb.setText(getString(R.string.fpSpotGoods));
        mHeader_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling restarts at page 1 and replaces the list. inStock is either added as
                // true or removed entirely; it is never sent as false.
                mCurrentPage = 1;
                mIsLoadMore = false;
                if (isChecked) {
                    mCurrentMap.put("inStock", true);
                    search(mCurrentMap);
                } else {
                    mCurrentMap.remove("inStock");
                    search(mCurrentMap);
                }
            }
        });

        mHeader_tv_down_load.setVisibility(View.VISIBLE);
        mHeader_tv_down_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap downloads the sheet; later taps reuse mArchivesFile.
                getDownloadFileUrl();
            }
        });
    }

    /**
     * With nothing cached, this requests the sheet link under code 1745. The 1745 reply calls
     * downloadArchives, which stores the file and opens it. The dialog opened here stays up across
     * both steps and is closed by whichever step finishes or fails.
     */
    private void getDownloadFileUrl() {
        if (mArchivesFile == null) {
            loading = new AlertLoadingDialog(this).builder();
            loading.setMsg(getString(R.string.searching));
            loading.show();
            Map<String, Object> params = new HashMap<>();
            params.put("token",
                    SharePrefsUtil.getInstance().getString("TOKEN"));
            // Always sends in_stock as true, whatever state the header box is in.
            params.put("in_stock", true);
            VolleyUtils.volleyRequest(mSelf, HttpUrl.STOCKS_ARCHIVES, params, params,
                    Request.Method.POST, 1745, mSelf);
        } else {
            openAndroidFile(mArchivesFile);
        }
    }

    /**
     * Sends map as the list request (code 11101). "Weight" is removed from map itself; Cut is
     * dropped from the request only, so it comes back when the shape does.
     */
    private void search(HashMap<String, Object> map) {
        try {
            map.remove("Weight");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cut survives only when Shape and Cut are both present and Shape contains "1". For
        // example, Shape [1, 5] keeps Cut and Shape [5] drops it. An empty Shape, or a missing
        // Shape or Cut, leaves params exactly as copied, because the removal only runs for a
        // non-empty Shape.
        List shape = (List) map.get("Shape");
        List cut = (List) map.get("Cut");
        // params is a separate map so Cut can be dropped without losing it from map. The list
        // values are still the same objects in both maps.
        HashMap<String, Object> params = new HashMap<>(map);
        if (shape != null && cut != null) {
            if (shape.size() > 0) {
                params.remove("Cut");
                for (int i = 0; i < shape.size(); i++) {
                    if (shape.get(i).equals("1")) {
                        params.put("Cut", cut);
                    }
                }
            }
        }
        VolleyUtils.cancelRequest(mSelf);
        // The token is also written into map, so requestMap or mCurrentMap keeps carrying it. An
        // unset TOKEN is sent as an empty string.
        map.put("token", pwsp.getString("TOKEN", ""));
        params.put("token", map.get("token"));
        // pageIndex goes only into params, so the stored maps never hold a page number.
        params.put("pageIndex", mCurrentPage);
        // The reply and any failure return to this activity's listener methods under code 11101.
        VolleyUtils.volleyRequest(mSelf, url, params, params,
                Request.Method.POST, 11101, mSelf);
    }

    /**
     * Sets the row tap handler. It is called on each fresh list reply, replacing the previous
     * handler. Only a signed-in, non-guest user reaches DiamondDetail, which receives the tapped
     * row and the search type.
     */
    private void initEvent() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap whose position equals the row count lies past the last diamond and is
                // ignored, which keeps get(position) in range.
                if (position == diamondBeanList.size()) {
                    return;
                }
                String userName = SharePrefsUtil.getInstance().getString("USER_NAME");
                if (!TextUtils.isEmpty(userName) && !"guest".equals(userName)) {
                    Intent intent = new Intent(mSelf, DiamondDetail.class);
                    intent.putExtra("DiamondData", (Serializable) diamondBeanList.get(position));
                    Gson gson = new Gson();
                    String s = gson.toJson(diamondBeanList.get(position));
                    LogUtils.e(TAG, s);
                    intent.putExtra("SearchType", searchType);
                    startActivity(intent);
                } else {
                    showMsg(getString(R.string.pleaseLoginFirst));
                }
            }
        });
    }

    private void initData() {
        mIs_from_hp = getIntent().getBooleanExtra("isFrom_HP", false);
        // The RequestMap extra is required: put is called on it directly, so a missing extra
        // throws here.
        requestMap = (HashMap<String, Object>) getIntent().getSerializableExtra("RequestMap");
        // OnShelves is forced to "1" on every entry search, and so it is in mCurrentMap too.
        requestMap.put("OnShelves", "1");
        searchType = getIntent().getStringExtra("SearchType");
        url = getIntent().getStringExtra("url");
        mSelectedOptionsList = (Map<String, List<String>>) getIntent().getSerializableExtra("SelectedOptionsList");
        // With no earlier selections the search defaults to shape "1". The same list object goes
        // into both requestMap and mSelectedOptionsList, so the shape panel and its tab label
        // start with it selected.
        if (mSelectedOptionsList == null) {
            List<String> pointSelect = new ArrayList<>();
            pointSelect.add("1");
            requestMap.put("Shape", pointSelect);
            mSelectedOptionsList = new HashMap<>();
            mSelectedOptionsList.put("Shape", pointSelect);
        }
        try {
            // A stored Weight selection is reused as this very list object; otherwise a new empty
            // list is used.
            mCurrentSelcetWeightList = mSelectedOptionsList.get("Weight");
            if (mCurrentSelcetWeightList == null) {
                mCurrentSelcetWeightList = new ArrayList<>();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "获取大小重量异常：" + e.getMessage());
        }
        // Defaults to true, which picks the Default weight ranges over Default_Min.
        mIsMaxWeight = getIntent().getBooleanExtra("is_maxWeight", true);
        LogUtils.e(TAG, "搜索参数：" + requestMap.toString());
        // The title depends on four search types; any other value keeps the layout's own title.
        if ("white".equals(searchType)) {
            header_txt_title.setText(getString(R.string.whiteDiamondInventory));
        } else if ("color".equals(searchType)) {
            header_txt_title.setText(getString(R.string.fancyColorDiamondInventory));
        } else if ("pyColor".equals(searchType)) {
            header_txt_title.setText(getString(R.string.pyFancyColorDiamondInventory));
        } else if ("pyWhite".equals(searchType)) {
            header_txt_title.setText(getString(R.string.pyWhiteDiamondInventory));
        }
        // Default tab labels, shown by setRadioButtonStatus when a filter has no selection.
        mOptionsMap = new HashMap<>();
        mOptionsMap.put(filter_weight, getString(R.string.weight_b));
        mOptionsMap.put(filter_shape, getString(R.string.shape));
        mOptionsMap.put(filter_color, getString(R.string.color));
        mOptionsMap.put(filter_clarity, getString(R.string.clarity));
        mOptionsMap.put(filter_cut, getString(R.string.cut));
        mOptionsMap.put(filter_certType, getString(R.string.cert));
        mOptionsMap.put(filter_fluorescence, getString(R.string.fluorescence));
        mOptionsMap.put(filter_shot, getString(R.string.sort));
        // Keys here must match the filter names passed to setRadioButtonStatus, which calls get()
        // on this map and uses the result without a null check.
        mRbMap = new HashMap<>();
        mRbMap.put(filter_weight, mRb_weight);
        mRbMap.put(filter_shape, mRb_shape);
        mRbMap.put(filter_color, mRb_color);
        mRbMap.put(filter_clarity, mRb_clarity);
        mRbMap.put(filter_cut, mRb_cut);
        mRbMap.put(filter_certType, mRb_certType);
        mRbMap.put(filter_fluorescence, mRb_fluorescence);
        mRbMap.put(filter_shot, mRb_sort);
        // getOptions upper-cases a code before looking it up, so lookups reach entries such as
        // PINK, VG or DIS. A shape id such as "5" is unchanged by upper-casing.
        mShapeMap = new HashMap<>();
        mShapeMap.put("1", getString(R.string.Round));
        mShapeMap.put("5", getString(R.string.Oval));
        mShapeMap.put("10", getString(R.string.Cushion));
        mShapeMap.put("6", getString(R.string.Pear));
        mShapeMap.put("8", getString(R.string.Heart));
        mShapeMap.put("7", getString(R.string.Marquise));
        mShapeMap.put("2", getString(R.string.Princess));
        mShapeMap.put("3", getString(R.string.Emerald));
        mShapeMap.put("17", getString(R.string.Emerald_square));
        mShapeMap.put("4", getString(R.string.Radian));
        mShapeMap.put("18", getString(R.string.Radian_square));
        mShapeMap.put("9", getString(R.string.Triangle));
        mShapeMap.put("11", getString(R.string.Others));
        //颜色
        mShapeMap.put("yellow", getString(R.string.yellow));//黄色
        mShapeMap.put("pink", getString(R.string.pink));//粉色
        mShapeMap.put("orange", getString(R.string.orange_c));//橙色
        mShapeMap.put("green", getString(R.string.green));//绿色
        mShapeMap.put("gray", getString(R.string.gray));//灰色
        mShapeMap.put("balck", getString(R.string.black));//黑色
        mShapeMap.put("black", getString(R.string.black));//黑色
        mShapeMap.put("brown", getString(R.string.brown_c));//褐色
        mShapeMap.put("blue", getString(R.string.blue));//蓝色
        mShapeMap.put("purple", getString(R.string.purple));//紫色
        mShapeMap.put("other", getString(R.string.other));//其他颜色
        mShapeMap.put("YELLOW", getString(R.string.yellow));//黄色
        mShapeMap.put("PINK", getString(R.string.pink));//粉色
        mShapeMap.put("ORANGE", getString(R.string.orange_c));//橙色
        mShapeMap.put("GREEN", getString(R.string.green));//绿色
        mShapeMap.put("GRAY", getString(R.string.gray));//灰色
        mShapeMap.put("BALCK", getString(R.string.black));//黑色
        mShapeMap.put("BLACK", getString(R.string.black));//黑色
        mShapeMap.put("BROWN", getString(R.string.brown_c));//褐色
        mShapeMap.put("BLUE", getString(R.string.blue));//蓝色
        mShapeMap.put("PURPLE", getString(R.string.purple));//紫色
        mShapeMap.put("OTHER", getString(R.string.other));//其他颜色
        //切工
        mShapeMap.put("EX", "3EX");
        mShapeMap.put("VG", "VG+");
        mShapeMap.put("GD", "GD+");
        mShapeMap.put("FR", "F+");
        mShapeMap.put("PR", "P+");
        mShapeMap.put("NN", "NN");
        //排序
        mShapeMap.put("DIS", getString(R.string.search_discount));
        mShapeMap.put("PER", getString(R.string.search_per));
        mShapeMap.put("TOTAL", getString(R.string.search_total));
    }


    /**
     * EventBus delivers JsonEvent here on the main thread, matched by this method's name. After a
     * successful payment the list reloads from page 1 using requestMap, the entry search, rather
     * than mCurrentMap. "finish" closes the screen.
     */
    public void onEventMainThread(JsonEvent event) {
        String msg = event.getmFilter();
        if ("payment_successful".equals(msg)) {
            if (requestMap != null) {
                mCurrentPage = 1;
                mIsLoadMore = false;
                search(requestMap);
            }
        } else if ("finish".equals(msg)) {
            finish();
        }
    }

    /**
     * Single entry point for every Volley reply; the request code picks the branch. Most branches
     * parse json with Gson into a bean whose result flag chooses between the success path and a
     * message or fallback.
     */
    @Override
    public void onResponse(String url, int requestCode, String json) {
        switch (requestCode) {
            //商品列表
            case 11101:
                if (loading != null) {
                    loading.dismiss();
                }
                LogUtils.e(TAG + "1", url + "\n" + json);
                // The list reply is parsed twice: NewGoodsBean supplies code, msg and
                // DefaultExchangeRate, and SearchBean supplies result, rows and msg.
                NewGoodsBean list = mGson.fromJson(json, NewGoodsBean.class);
                SearchBean searchBean = StocksSearchResultUtil.jsonToObjuct(json);
                if (searchBean.result) {
                    // Load-more appends to the existing list and adapter. A fresh search replaces
                    // the list, re-binds the row tap handler and builds a new adapter with the
                    // reply's exchange rate.
                    if (mIsLoadMore) {
                        diamondBeanList.addAll(searchBean.rows);
                        adapter.notifyDataSetChanged();
                        listview.loadComplete();
                    } else {
                        diamondBeanList = searchBean.rows;
                        initEvent();
                        adapter = new SearchAdapter(mSelf, diamondBeanList, R.layout.search_item_new, "a", list.DefaultExchangeRate);
                        adapter.setGIACheckCallback(this);
                        listview.setAdapter(adapter);
                        listview.setInteface(this);
                        listview.loadComplete();
                    }
                    // Set after each successful reply, so the empty image appears whenever rows is
                    // empty.
                    listview.setEmptyView(iv_search_none);
                } else {
                    // A failed load-more steps mCurrentPage back, so the next onLoad asks for the
                    // same page again. For example, page 3 fails, the counter returns to 2, and
                    // the next scroll asks for 3.
                    if (mIsLoadMore) {
                        listview.loadComplete();
                        mCurrentPage--;
                    }
                    // Code 40311 opens a dialog whose confirm button contacts customer service.
                    // Code 40101 and any other code just show the message.
                    if (40101 == list.code) {
                        showMsg(searchBean.msg);
                    } else if (40311 == list.code) {
                        AlertDialogUtil.showAlertDialog(mSelf,
                                getString(R.string.prompt),
                                list.msg,
                                getString(R.string.cancel), getString(R.string.rongIM_contactNPC), 1
                                , new AlertDialogUtil.AlertDialogItemClickListener() {
                                    @Override
                                    public void onAlertDialogItemClick(boolean isBtnConfirm, int itemId) {
                                        if (isBtnConfirm) {//联系客服中心
                                            ContactUtil contactUtil = new ContactUtil(mSelf);
                                            contactUtil.getCSD(mSelf, SharePrefsUtil.getInstance().getString("TOKEN"));
                                        }
                                    }
                                });
                    } else {
                        showMsg(searchBean.msg);
                    }
                }
                // Cleared after every list reply, whether it succeeded or not.
                mIsLoadMore = false;
                break;
            //图片视频
            case GET_VEDIO:
                // Only the first video plays, its relative url joined to APP_DOMAIN_NAME. An empty
                // list shows a message and skips playback.
                DiamondMediaDetailBean mediaBean = mGson.fromJson(json, DiamondMediaDetailBean.class);
                if (mediaBean.result) {
                    if (mediaBean.row.videos.size() == 0) {
                        showMsg("获取图片信息失败");
                        break;
                    }
                    Intent intent = new Intent(mContext, VideoPlayActivity.class);
                    intent.putExtra("url", Constants.APP_DOMAIN_NAME + mediaBean.row.videos.get(0).url);
                    startActivity(intent);
                }
                break;
            case GET_IMAGES:
                DiamondMediaDetailBean mediaBean1 = mGson.fromJson(json, DiamondMediaDetailBean.class);
                if (mediaBean1.result) {
                    // Each image url is prefixed the same way and the viewer opens at index 0. An
                    // empty list returns from onResponse straight away.
                    int imagesNum = mediaBean1.row.images.size();
                    if (imagesNum == 0) {
                        showMsg("获取图片信息失败");
                        return;
                    }
                    String[] images = new String[imagesNum];
                    for (int i = 0; i < images.length; i++) {
                        images[i] = Constants.APP_DOMAIN_NAME + mediaBean1.row.images.get(i).url;
                    }
                    Intent intent = new Intent(mContext, ShowImagesDetailActivity.class);
                    intent.putExtra("ID", 0);
                    intent.putExtra("urls", images);
                    startActivity(intent);
                }
                break;
            //增加临时查看次数
            case GET_TEMP_EXPERIENCE:
                // The dialog closes first. On success PayActivity opens for the search-permission
                // purchase, using total_fee as the price.
                SimpleResultBean bean = mGson.fromJson(json, SimpleResultBean.class);
                dialogDismiss();
                if (bean.result) {
                    Intent intent = new Intent(mSelf, PayActivity.class);
                    intent.putExtra("intention", "searchPermission");
                    intent.putExtra("Upgrade permissions", true);
                    intent.putExtra("price", bean.total_fee);
                    startActivity(intent);
                } else {
                    showMsg(bean.msg);
                }
                break;
            //库存表下载地址
            case 1745:
                // Success only logs and starts the file download; the dialog stays up until the
                // download callback. Failure closes the dialog and shows msg.
                SimpleResultBean simpleResultBean = mGson.fromJson(json, SimpleResultBean.class);
                if (simpleResultBean.result) {
                    LogUtils.e(TAG, "下载地址：" + simpleResultBean.url);
                    downloadArchives(simpleResultBean.url);
                } else {
                    dialogDismiss();
                    showMsg(simpleResultBean.msg);
                }
                break;
            //其他证书查询
            case 1551:
                // Reply to otherCertCheck. If the cert is found, CertDetailActivity gets the raw
                // json plus the saved number, type and PDF url. If not, a web page opens for four
                // known cert types, with the number appended for two of them; any other type opens
                // nothing. The dialog closes in every case.
                DiamondDetail.CertResultBean aBoolean = mGson.fromJson(json, DiamondDetail.CertResultBean.class);
                if (aBoolean.result) {
                    Intent intent = new Intent(getApplicationContext(), CertDetailActivity.class);
                    intent.putExtra("certJson", json);
                    intent.putExtra("certNumber", mCurrentCertNumber);
                    intent.putExtra("certType", mCurrentCertType);
                    intent.putExtra("pdfUrl", mCurrentPdfUrl);
                    startActivity(intent);
                } else {
                    //本地を見つけない場合、Webを開ける
                    Intent intent = new Intent(mSelf, WebActivity.class);
                    if (mCurrentCertType.equals("GIA")) {
                        intent.putExtra("web_url", HttpUrl.GIA_DETAIL + mCurrentCertNumber);
                        startActivity(intent);
                    } else if (mCurrentCertType.equals("IGI")) {
                        intent.putExtra("web_url", HttpUrl.IGI_DETAIL + mCurrentCertNumber);
                        startActivity(intent);
                    } else if (mCurrentCertType.equals("EGL")) {
                        intent.putExtra("web_url", HttpUrl.EGL_DETAIL);
                        startActivity(intent);
                    } else if (mCurrentCertType.equals("HRD")) {
                        intent.putExtra("web_url", HttpUrl.HRD_DETAIL);
                        startActivity(intent);
                    }
                }
                dialogDismiss();
                break;
            //GIA证书查询
            case 11177:
                // If found, pending OkHttp requests tagged with this activity are cancelled and
                // showGIACertDetail opens the result. If not, the lookup is retried through
                // getCertDataFromGIAOfficialWebsite.
                SimpleResultBean simpleResultBean1 = mGson.fromJson(json, SimpleResultBean.class);
                if (simpleResultBean1.result) {
                    dialogDismiss();
                    OkHttpUtils.getInstance().cancelTag(mSelf);//取消之前网络请求
                    showGIACertDetail(mGIA_report_number, json);
                } else {
                    getCertDataFromGIAOfficialWebsite(mGIA_report_number, true);
                }
                break;
        }
    }

    /**
     * Downloads path to a fixed file name under request code 1245. On success the file is cached
     * in mArchivesFile, so later taps skip the download, and then the dialog closes and the file
     * opens. On failure the dialog closes and the message is shown.
     */
    private void downloadArchives(String path) {
        VolleyUtils.downLoadFile(mSelf, path,
                1245, "393e1436567f11e9944b00163e029722.csv", new VolleyUtils
                        .OnDownFileCompletedListener() {
                    @Override
                    public void onResponse(String url, int requestCode, File file) {
                        mArchivesFile = file;
                        dialogDismiss();
                        openAndroidFile(file);
                        LogUtils.e(TAG, "库存表下载成功");
                    }

                    @Override
                    public void onFailure(String error, int requestCode, String errormsg) {
                        dialogDismiss();
                        LogUtils.e(TAG, errormsg);
                        showMsg(errormsg);
                    }
                });
    }

    /**
     * Failure counterpart of onResponse, keyed by the same request codes.
     */
    @Override
    public void onFailure(String error, int requestCode, String errormsg) {
        switch (requestCode) {
            case 11101:
                // Same recovery as a failed list reply: end the list's loading state, undo a
                // load-more page bump and clear the flag.
                dialogDismiss();
                listview.loadComplete();
                if (mIsLoadMore) mCurrentPage--;
                mIsLoadMore = false;
                showMsg(errormsg);
                break;
            // Media failures are silent.
            case GET_VEDIO:
                break;
            case GET_IMAGES:
                break;
            case GET_TEMP_EXPERIENCE:
                dialogDismiss();
                showMsg(errormsg);
                break;
            // A failed lookup falls back to the same web pages as a not-found result.
            case 1551:
                dialogDismiss();
                //本地を見つけない場合、Webを開ける
                Intent intent = new Intent(mSelf, WebActivity.class);
                if (mCurrentCertType.equals("GIA")) {
                    intent.putExtra("web_url", HttpUrl.GIA_DETAIL + mCurrentCertNumber);
                    startActivity(intent);
                } else if (mCurrentCertType.equals("IGI")) {
                    intent.putExtra("web_url", HttpUrl.IGI_DETAIL + mCurrentCertNumber);
                    startActivity(intent);
                } else if (mCurrentCertType.equals("EGL")) {
                    intent.putExtra("web_url", HttpUrl.EGL_DETAIL);
                    startActivity(intent);
                } else if (mCurrentCertType.equals("HRD")) {
                    intent.putExtra("web_url", HttpUrl.HRD_DETAIL);
                    startActivity(intent);
                }
                break;
            // A network failure of the stored report lookup also tries the website lookup.
            case 11177:
                getCertDataFromGIAOfficialWebsite(mGIA_report_number, true);
                break;
            case 1745:
                dialogDismiss();
                showMsg(errormsg);
                break;
            // Handled the same way as 1745.
            case 1245:
                dialogDismiss();
                showMsg(errormsg);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_ll_back:
                // search() strips Weight from mCurrentMap before every request, so it is put back
                // here to hand the weight selection to the previous screen.
                mCurrentMap.put("Weight", mCurrentSelcetWeightList);
                // Coming from the home page, MainActivity restarts with CLEAR_TOP, carrying the
                // working map, in-stock state, weight mode and selections. Otherwise a DataEvent
                // coded 10 to 13 by search type is posted and the screen finishes; an unknown type
                // posts nothing but still finishes.
                if (mIs_from_hp) {
                    SharePrefsUtil.getInstance().putString("current_product", "stocks");
                    Intent intent = new Intent();
                    intent.setClass(mSelf, MainActivity.class);
                    intent.putExtra("cancel", true);
                    intent.putExtra("RequestMap", mCurrentMap);
                    if (mHeader_cb.isChecked()) {
                        intent.putExtra("is_in_stock", true);
                    }
                    intent.putExtra("isMaxWeight", mIsMaxWeight);
                    intent.putExtra("currentSelectWeightList", (Serializable) mCurrentSelcetWeightList);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    LogUtils.e(TAG, "发送参数");
                    if ("white".equals(searchType)) {
                        EventBus.getDefault().post(new DataEvent(10, mCurrentMap,
                                mIsMaxWeight));
                    } else if ("color".equals(searchType)) {
                        EventBus.getDefault().post(new DataEvent(11, mCurrentMap,
                                mIsMaxWeight));
                    } else if ("pyWhite".equals(searchType)) {
                        EventBus.getDefault().post(new DataEvent(12, mCurrentMap,
                                mIsMaxWeight));
                    } else if ("pyColor".equals(searchType)) {
                        EventBus.getDefault().post(new DataEvent(13, mCurrentMap,
                                mIsMaxWeight));
                    }
                    finish();
                }
                break;
        }
    }

    @Override
    protected int contentView() {
        return R.layout.activity_new_search_result;
    }

    /**
     * Unregisters from EventBus, matching the register in initViews, and asks VolleyUtils to
     * cancel this activity's requests.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        VolleyUtils.cancelRequest(mSelf);
    }

    /**
     * The null check covers a reply that arrives before any dialog was created.
     */
    private void dialogDismiss() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    /**
     * 本地を見つけない場合、GIAサイトでcertDataを取得し、certActivityを開く
     */
    private void getCertDataFromGIAOfficialWebsite(final String certNumber, final boolean isNecessary) {
        // The request is tagged with mSelf so the cancelTag call in the 11177 success branch can
        // drop it. With isNecessary false the reply is ignored; both callers here pass true. A
        // false result opens the report web page for certNumber, and a transport error shows its
        // message.
        OkHttpUtils.get(HttpUrl.CERT_GIA + certNumber).tag(mSelf)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (isNecessary) {
                            dialogDismiss();
                            SimpleResultBean simpleResultBean = mGson.fromJson(s, SimpleResultBean.class);
                            if (simpleResultBean.result) {
                                showGIACertDetail(certNumber, s);
                            } else {
                                Intent intent = new Intent(mContext, WebActivity.class);
                                intent.putExtra("web_url", HttpUrl.GIA_DETAIL + certNumber);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (isNecessary) {
                            dialogDismiss();
                            showMsg(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Opens the PDF detail screen with the raw cert json, flagged as a local cert.
     */
    private void showGIACertDetail(String gia_report_number, String json) {
        Intent intent = new Intent(mSelf, GIACertPDFDetailActivity.class);
        intent.putExtra("isLocalCert", true);
        intent.putExtra("certJson", json);
        intent.putExtra("certNumber", gia_report_number);
        startActivity(intent);
    }

    /**
     * Stores the number for the 11177 handlers and opens the check screen. No request is sent from
     * here, and the log prints the list url field.
     */
    @Override
    public void giaCheck(String gia_report_number) {
        mGIA_report_number = gia_report_number;
        Intent intent = new Intent(mSelf, GIACertCheckActivity.class);
        intent.putExtra("certNumber", mGIA_report_number);
        startActivity(intent);
        LogUtils.e(TAG, "请求证书信息的接口:" + url);
    }

    /**
     * Saves the cert fields for the 1551 handlers, shows a dialog and sends a GET to the given
     * url. Inside this method the url parameter hides the url field.
     */
    @Override
    public void otherCertCheck(String url, String certNumber, String certType, String certPdfUrl) {
        mCurrentCertNumber = certNumber;
        mCurrentCertType = certType;
        mCurrentPdfUrl = certPdfUrl;
        loading = new AlertLoadingDialog(this).builder();
        loading.show();
        VolleyUtils.volleyRequest(mSelf, url,
                Request.Method.GET, 1551, mSelf);
    }

    /**
     * A guest gets a sign-in message and an empty user name returns silently. Any other user is
     * put through to customer service.
     */
    @Override
    public void uploadFile(String diamondNumber) {
        String userName = SharePrefsUtil.getInstance().getString("USER_NAME");
        if (!TextUtils.isEmpty(userName)) {
            if (userName.equals("guest")) {
                showMsg(getString(R.string.youNotSingIn));
                return;
            }
        } else if (TextUtils.isEmpty(userName)) {
            return;
        }
        new ContactUtil(mSelf).getCSD(mSelf, SharePrefsUtil.getInstance().getString("TOKEN"));

    }

    /**
     * Popup actions: "pay" starts the temporary-access payment with fixed arguments, and "upFile"
     * opens the profile completion screen. Null or any other text does nothing.
     */
    @Override
    public void searchPopItemClickListener(String itemText) {
        if (itemText == null)
            return;
        if (itemText.equals("pay")) {
            //获取临时查看
            CommonUtils.payTemp("200", 6, Constants.ORDER_TYPE_TEMP);
        } else if (itemText.equals("upFile")) {
            //补齐个人信息
            Intent intent = new Intent(mSelf, CompleteFileActivity.class);
            startActivity(intent);
        }
    }


    /**
     * The same token, oid and field go into both the query string and the params map. The field
     * value, images or videos, decides the request code and so which onResponse branch shows the
     * result.
     */
    @Override
    public void getMedia(String oid, boolean isGetImages) {
        Map map = new HashMap<>();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        if (isGetImages) {
            map.clear();
            map.put("token", token);
            map.put("oid", oid);
            map.put("field", "images");
            VolleyUtils.volleyRequest(mSelf, HttpUrl.IMG_VEDIO_DETAIL + "?oid=" + oid + "&token=" +
                    token + "&field=images", map, map, Request.Method.GET, GET_IMAGES, mSelf);
        } else {
            map.clear();
            map.put("token", token);
            map.put("oid", oid);
            map.put("field", "videos");
            VolleyUtils.volleyRequest(mSelf, HttpUrl.IMG_VEDIO_DETAIL + "?oid=" + oid + "&token=" +
                    token + "&field=videos", map, map, Request.Method.GET, GET_VEDIO, mSelf);
        }
    }

    /**
     * Paging callback from the list: requests the next page with the current filters. onResponse
     * appends on success, and a failure rolls the page back.
     */
    @Override
    public void onLoad() {
        mCurrentPage++;
        mIsLoadMore = true;
        search(mCurrentMap);
    }

    /**
     * initSearchData must run first, because hideFilter walks mRvs and mRadioButtons, which
     * initSearchData creates.
     */
    private void initSearchView() {
        initSearchData();
        hideFilter();
        setWidth();
        RadioGroup rg = (RadioGroup) findViewById(R.id.rg_filter);
        for (final CheckBox c : mRadioButtons) {
            // Any change first closes all panels and clears all boxes. A box that was just turned
            // on then reopens only its own panel, so at most one panel is open at a time.
            c.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    hideFilter();
                    if (isChecked) {
                        switch (c.getId()) {
                            case R.id.rb_weight:
                                showOption(mRv_weight, mRb_weight);
                                break;
                            case R.id.rb_shape:
                                showOption(mRv_shape, mRb_shape);
                                break;
                            case R.id.rb_color:
                                showOption(mRv_color, mRb_color);
                                break;
                            case R.id.rb_clarity:
                                showOption(mRv_clarity, mRb_clarity);
                                break;
                            case R.id.rb_cut:
                                showOption(mRv_cut, mRb_cut);
                                break;
                            case R.id.rb_fluorescence:
                                showOption(mRv_fluorescence, mRb_fluorescence);
                                break;
                            case R.id.rb_certType:
                                showOption(mRv_certType, mRb_certType);
                                break;
                            case R.id.rb_sort:
                                showOption(mRv_sort, mRb_sort);
                                break;
                        }
                    }
                }
            });
        }
    }

    private void checkedChangeStatus(MyRecycleView rv, CheckBox cb) {
        if (cb.isChecked()) {
            hideFilter();
            rv.setVisibility(View.VISIBLE);
            cb.setChecked(true);
            cb.setBackgroundResource(R.drawable.bg_search_filter_rb);
            mRl_pack_up.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens one panel, keeps its box checked and highlighted, and shows the dim overlay, which
     * closes the panels when tapped.
     */
    private void showOption(MyRecycleView rv, CheckBox cb) {
        rv.setVisibility(View.VISIBLE);
        cb.setChecked(true);
        cb.setBackgroundResource(R.drawable.bg_search_filter_rb);
        mRl_pack_up.setVisibility(View.VISIBLE);
    }

    /**
     * Closes all eight panels, unchecks all eight boxes and hides the overlay. mRb_other is not in
     * the array and keeps its state.
     */
    private void hideFilter() {
        for (int i = 0; i < mRvs.length; i++) {
            mRvs[i].setVisibility(View.GONE);
        }
        for (CheckBox cb : mRadioButtons) {
            cb.setChecked(false);
        }
        mRl_pack_up.setVisibility(View.GONE);
    }

    private void initSearchData() {
        // The three arrays share one order: weight, shape, color, clarity, cut, fluorescence,
        // cert, sort. Changing the order in one array mismatches panels, boxes, filter keys and
        // option lists.
        mRvs = new MyRecycleView[]{mRv_weight, mRv_shape, mRv_color, mRv_clarity,
                mRv_cut, mRv_fluorescence, mRv_certType, mRv_sort};
        mRadioButtons = new CheckBox[]{mRb_weight, mRb_shape, mRb_color, mRb_clarity,
                mRb_cut, mRb_fluorescence, mRb_certType, mRb_sort};
        String[] optionsList = new String[]{filter_weight, filter_shape, filter_color,
                filter_clarity, filter_cut, filter_fluorescence, filter_certType, filter_shot};
        // Fancy-colour searches (color, pyColor) pass true for the colour and sort lists, and
        // white searches pass false. Any other type leaves both lists null.
        if ("white".equals(searchType)) {
            mColorOptionsList = StocksSearchUtil.getColorList(false);
            mSortOptionsList = StocksSearchUtil.getShotList(false);
        } else if ("color".equals(searchType)) {
            mColorOptionsList = StocksSearchUtil.getColorList(true);
            mSortOptionsList = StocksSearchUtil.getShotList(true);
        } else if ("pyWhite".equals(searchType)) {
            mColorOptionsList = StocksSearchUtil.getColorList(false);
            mSortOptionsList = StocksSearchUtil.getShotList(false);
        } else if ("pyColor".equals(searchType)) {
            mColorOptionsList = StocksSearchUtil.getColorList(true);
            mSortOptionsList = StocksSearchUtil.getShotList(true);
        }
        mMixWeightOptionsList = StocksSearchUtil.getMixWeightList(true);
        mShapeOptionsList = StocksSearchUtil.getShapeList(false);
        mClarityOptionsList = StocksSearchUtil.getClarityList(false);
        mCertTypeOptionsList = StocksSearchUtil.getCertTypeList(false);
        mCutOptionsList = StocksSearchUtil.getCutList(false);
        mFluorescenceOptionsList = StocksSearchUtil.getFluorescenceList(false);
        Object[] mOptionsList = new Object[]{mMixWeightOptionsList, mShapeOptionsList,
                mColorOptionsList, mClarityOptionsList, mCutOptionsList,
                mFluorescenceOptionsList, mCertTypeOptionsList, mSortOptionsList};
        // Each panel gets its option list, filter key and earlier selection through setRVAdapter.
        for (int i = 0; i < mRvs.length; i++) {
            setRVAdapter(mRvs[i], (List<StocksSearchUtil.SearchFilterBean>) mOptionsList[i], optionsList[i]);
        }
        for (int i = 0; i < mRadioButtons.length; i++) {
            final int buttonIndex = i;
            mRadioButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRadioButtons[buttonIndex].isChecked();
                }
            });
        }
        // The overlay is black at alpha 100 of 255. Tapping it closes the panels and checks
        // mRb_other, which sits outside mRadioButtons, so the panel listener does not run for it.
        mRl_pack_up.setBackgroundColor(Color.argb(100, 0, 0, 0));
        mRl_pack_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFilter();
                mRb_other.setChecked(true);
            }
        });
    }

    private void setRVAdapter(MyRecycleView rv, final List<StocksSearchUtil.SearchFilterBean> options, String filterName) {
        // Two columns by default; the cut, fluorescence, cert and sort panels use one.
        int index = 2;
        if (filterName.equals(filter_cut)) {
            index = 1;
        }
        if (filterName.equals(filter_fluorescence)) {
            index = 1;
        }
        if (filterName.equals(filter_certType)) {
            index = 1;
        }
        if (filterName.equals(filter_shot)) {
            index = 1;
        }
        final GridLayoutManager mGridLayoutManager = new GridLayoutManager(mSelf, index);
        rv.setLayoutManager(mGridLayoutManager);
        // An earlier selection relabels the tab right away using its last item. The list holds raw
        // strings, hence true for isSelcetShape. A null list still reaches the adapter.
        List<String> selectedPosition = mSelectedOptionsList.get(filterName);
        if (selectedPosition != null) {
            if (selectedPosition.size() > 0) {
                setRadioButtonStatus(true,
                        selectedPosition.get(selectedPosition.size() - 1),
                        "#37a963",
                        0,
                        selectedPosition,
                        filterName
                );
            }
        }
        SearchFilterAdapter adapter = new SearchFilterAdapter(mSelf, options,
                filterName, selectedPosition, mIsMaxWeight);
        adapter.setOnItemClickListener(mSelf);
        rv.setAdapter(adapter);
        // Positions 0 and options.size()+1 take the full row and every other item takes one cell.
        // With 10 options in two columns, items 0 and 11 span both columns and items 1 to 10 sit
        // side by side in pairs.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == options.size() + 1 || position == 0) {
                    return mGridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
    }

    /**
     * Sizes each panel in sevenths of the screen width, in integer arithmetic with the multiply
     * first. Weight, shape, color and clarity are 4/7 wide and the rest 2/7; all are as tall as
     * the screen. Left margins are unset for weight, then 1/7, 2/7, 3/7, 4/7, and 5/7 for the last
     * three. On a 1080-pixel-wide screen that gives widths of 617 and 308 and margins of 154, 308,
     * 462, 617 and 771.
     */
    private void setWidth() {
        LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) mRv_weight.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        lparams.width = dm.widthPixels * 4 / 7;
        lparams.height = dm.heightPixels;

        LinearLayout.LayoutParams lparams_shape = (LinearLayout.LayoutParams) mRv_shape.getLayoutParams();
        DisplayMetrics dm_shape = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm_shape);
        lparams_shape.width = dm_shape.widthPixels * 4 / 7;
        lparams_shape.height = dm_shape.heightPixels;
        lparams_shape.setMargins(dm_shape.widthPixels / 7, 0, 0, 0);

        LinearLayout.LayoutParams lparams_color = (LinearLayout.LayoutParams) mRv_color.getLayoutParams();
        DisplayMetrics dm_color = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm_color);
        lparams_color.width = dm_color.widthPixels * 4 / 7;
        lparams_color.height = dm_color.heightPixels;
        lparams_color.setMargins(dm_color.widthPixels * 2 / 7, 0, 0, 0);

        LinearLayout.LayoutParams lparams_clarity = (LinearLayout.LayoutParams) mRv_clarity.getLayoutParams();
        DisplayMetrics dm_clarity = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm_clarity);
        lparams_clarity.width = dm_clarity.widthPixels * 4 / 7;
        lparams_clarity.height = dm_clarity.heightPixels;
        lparams_clarity.setMargins(dm_clarity.widthPixels * 3 / 7, 0, 0, 0);

        LinearLayout.LayoutParams lparams_cut = (LinearLayout.LayoutParams) mRv_cut.getLayoutParams();
        DisplayMetrics dm_cut = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm_cut);
        lparams_cut.width = dm_cut.widthPixels * 2 / 7;
        lparams_cut.height = dm_cut.heightPixels;
        lparams_cut.setMargins(dm_cut.widthPixels * 4 / 7, 0, 0, 0);

        LinearLayout.LayoutParams lparams_fluorescence = (LinearLayout.LayoutParams) mRv_fluorescence.getLayoutParams();
        DisplayMetrics dm_fluorescence = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm_fluorescence);
        lparams_fluorescence.width = dm_fluorescence.widthPixels * 2 / 7;
        lparams_fluorescence.height = dm_fluorescence.heightPixels;
        lparams_fluorescence.setMargins(dm_fluorescence.widthPixels * 5 / 7, 0, 0, 0);

        LinearLayout.LayoutParams lparams_certType = (LinearLayout.LayoutParams) mRv_certType.getLayoutParams();
        DisplayMetrics dm_certType = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm_certType);
        lparams_certType.width = dm_certType.widthPixels * 2 / 7;
        lparams_certType.height = dm_certType.heightPixels;
        lparams_certType.setMargins(dm_certType.widthPixels * 5 / 7, 0, 0, 0);

        LinearLayout.LayoutParams lparams_sort = (LinearLayout.LayoutParams) mRv_sort.getLayoutParams();
        DisplayMetrics dm_sort = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm_sort);
        lparams_sort.width = dm_sort.widthPixels * 2 / 7;
        lparams_sort.height = dm_sort.heightPixels;
        lparams_sort.setMargins(dm_sort.widthPixels * 5 / 7, 0, 0, 0);
    }

    /**
     * Per-tap callback from a filter panel; it only logs. Requests come from startSearch.
     */
    @Override
    public void onItemClick(String type, List options) {
        LogUtils.e("TAG", "当前选中参数：" + type);
    }

    /**
     * Runs when a panel reports its chosen options. The matching branch relabels its tab and
     * rebuilds that filter's request fields in mCurrentMap, and then the search restarts.
     */
    @Override
    public void startSearch(String optionsParentName, List<StocksSearchUtil.SearchFilterBean> options,
                            boolean isMaxWeight) {
        int optionSize = options.size();
        // The weight mode is taken from the panel only when the weight panel reports.
        if (filter_weight.equals(optionsParentName)) mIsMaxWeight = isMaxWeight;
        if (filter_weight.equals(optionsParentName)) {
            if (optionSize > 0) {
                setRadioButtonStatus(false,
                        options.get(optionSize - 1).CN,
                        "#37a963",
                        R.drawable.bg_search_filter,
                        options,
                        optionsParentName
                );
            } else {
                // With no selection, setRadioButtonStatus shows mOptionsMap's default label, so
                // the text passed here is not shown.
                setRadioButtonStatus(false,
                        "重量",
                        "#888888",
                        R.drawable.bg_search_filter_rb,
                        options,
                        optionsParentName
                );
            }
            weightList.clear();
            mixWeightStrList.clear();
            mCurrentSelcetWeightList.clear();

            // Each range string "a-b" is split on the dash into its two bounds, and
            // mCurrentSelcetWeightList records each EN code.
            for (int i = 0; i < options.size(); i++) {
                mCurrentSelcetWeightList.add(options.get(i).EN);
                String[] mixWeightStr;
                if (isMaxWeight) {
                    mixWeightStr = options.get(i).Default.split("\\-");
                } else {
                    mixWeightStr = options.get(i).Default_Min.split("\\-");
                }
                double min = Double.parseDouble(mixWeightStr[0]);
                double max = Double.parseDouble(mixWeightStr[1]);
                mixWeightStrList.add(min);
                mixWeightStrList.add(max);
            }
            // All bounds are collected and only the overall minimum and maximum are sent. For
            // example, ranges "0.3-0.49" and "1.0-1.49" give ["0.3", "1.49"]. No selection falls
            // back to 0.3 to 5.5.
            if (mixWeightStrList.size() == 0) {
                mixWeightStrList.add(0.3);
                mixWeightStrList.add(5.5);
            }
            weightList.add("" + Collections.min(mixWeightStrList));
            weightList.add("" + Collections.max(mixWeightStrList));
            // Stored under lowercase weight, which is a different key from the Weight that
            // search() removes.
            mCurrentMap.put("weight", weightList);
        }
        if (filter_shape.equals(optionsParentName)) {
            if (optionSize > 0) {
                setRadioButtonStatus(false,
                        options.get(optionSize - 1).CN,
                        "#37a963",
                        R.drawable.bg_search_filter,
                        options,
                        optionsParentName
                );
            } else {
                setRadioButtonStatus(false,
                        "形状",
                        "#888888",
                        R.drawable.bg_search_filter_rb,
                        options,
                        optionsParentName
                );

            }
            shapeList.clear();
            for (int i = 0; i < options.size(); i++) {
                shapeList.add(options.get(i).Default);
            }
            // Shape codes go in exactly as chosen; search() uses them to decide whether Cut is
            // sent.
            mCurrentMap.put("Shape", shapeList);
        }
        if (filter_color.equals(optionsParentName)) {
            if (optionSize > 0) {
                setRadioButtonStatus(false,
                        options.get(optionSize - 1).CN,
                        "#37a963",
                        R.drawable.bg_search_filter,
                        options,
                        optionsParentName
                );
            } else {
                setRadioButtonStatus(false,
                        "颜色",
                        "#888888",
                        R.drawable.bg_search_filter_rb,
                        options,
                        optionsParentName
                );
            }
            colorList.clear();
            for (int i = 0; i < options.size(); i++) {
                String optionDefault = options.get(i).Default;
                // Grouped ranges expand into the pairs sent to the server: O-T adds O-P, Q-R and
                // S-T, and U-Z adds U-V, W-X and Y-Z.
                if (optionDefault.equals("O-T")) {
                    colorList.add("O-P");
                    colorList.add("Q-R");
                    colorList.add("S-T");
                } else if (optionDefault.equals("U-Z")) {
                    colorList.add("U-V");
                    colorList.add("W-X");
                    colorList.add("Y-Z");
                } else {
                    colorList.add(options.get(i).Default);
                }
            }
            // White searches send Color and fancy searches send fancyColor. Any other type stores
            // neither key.
            if ("white".equals(searchType)) {
                mCurrentMap.put("Color", colorList);
            } else if ("color".equals(searchType)) {
                mCurrentMap.put("fancyColor", colorList);
            } else if ("pyWhite".equals(searchType)) {
                mCurrentMap.put("Color", colorList);
            } else if ("pyColor".equals(searchType)) {
                mCurrentMap.put("fancyColor", colorList);
            }

        }
        if (filter_clarity.equals(optionsParentName)) {
            if (optionSize > 0) {
                setRadioButtonStatus(false, options.get(optionSize - 1).CN,
                        "#37a963",
                        R.drawable.bg_search_filter,
                        options,
                        optionsParentName
                );
            } else {
                setRadioButtonStatus(false,
                        "净度",
                        "#888888",
                        R.drawable.bg_search_filter_rb,
                        options,
                        optionsParentName
                );
            }
            clarityList.clear();
            for (int i = 0; i < options.size(); i++) {
                // SI2-SI3 is sent as two separate grades.
                if (options.get(i).Default.equals("SI2-SI3")) {
                    clarityList.add("SI2");
                    clarityList.add("SI3");
                } else {
                    clarityList.add(options.get(i).Default);
                }
            }
            mCurrentMap.put("Clarity", clarityList);
        }
        if (filter_cut.equals(optionsParentName)) {
            // Cut and sort close their panels as soon as they report; the other filters leave the
            // panel open.
            hideFilter();
            if (optionSize > 0) {
                setRadioButtonStatus(false,
                        options.get(optionSize - 1).CN,
                        "#37a963",
                        R.drawable.bg_search_filter,
                        options,
                        optionsParentName
                );
            } else {
                setRadioButtonStatus(false,
                        "切工",
                        "#888888",
                        R.drawable.bg_search_filter_rb,
                        options,
                        optionsParentName
                );
            }
            cutList.clear();
            // Each grade adds itself and every grade above it, in the order EX, VG, GD, FR, PR,
            // NN, so GD gives [EX, VG, GD]. Choosing several grades repeats entries: VG plus GD
            // gives [EX, VG, EX, VG, GD].
            for (int i = 0; i < options.size(); i++) {
                String optionDefault = options.get(i).Default;
                if (optionDefault.equals("EX")) {
                    cutList.add("EX");
                }
                if (optionDefault.equals("VG")) {
                    cutList.add("EX");
                    cutList.add("VG");
                }
                if (optionDefault.equals("GD")) {
                    cutList.add("EX");
                    cutList.add("VG");
                    cutList.add("GD");
                }
                if (optionDefault.equals("FR")) {
                    cutList.add("EX");
                    cutList.add("VG");
                    cutList.add("GD");
                    cutList.add("FR");
                }
                if (optionDefault.equals("PR")) {
                    cutList.add("EX");
                    cutList.add("VG");
                    cutList.add("GD");
                    cutList.add("FR");
                    cutList.add("PR");
                }
                if (optionDefault.equals("NN")) {
                    cutList.add("EX");
                    cutList.add("VG");
                    cutList.add("GD");
                    cutList.add("FR");
                    cutList.add("PR");
                    cutList.add("NN");
                }
            }
            // One list object is sent as Polish, Symmetry and Cut alike.
            mCurrentMap.put("Polish", cutList);
            mCurrentMap.put("Symmetry", cutList);
            mCurrentMap.put("Cut", cutList);
        }
        if (filter_fluorescence.equals(optionsParentName)) {
            if (optionSize > 0) {
                setRadioButtonStatus(false,
                        options.get(optionSize - 1).CN,
                        "#37a963",
                        R.drawable.bg_search_filter,
                        options,
                        optionsParentName
                );
            } else {
                setRadioButtonStatus(false,
                        "荧光",
                        "#888888",
                        R.drawable.bg_search_filter_rb,
                        options,
                        optionsParentName
                );
            }
            fluorescenceList.clear();
            for (int i = 0; i < options.size(); i++) {
                fluorescenceList.add(options.get(i).Default);
            }
            mCurrentMap.put("Fluorescence", fluorescenceList);
        }
        if (filter_certType.equals(optionsParentName)) {
            if (optionSize > 0) {
                setRadioButtonStatus(false,
                        options.get(optionSize - 1).CN,
                        "#37a963",
                        R.drawable.bg_search_filter,
                        options,
                        optionsParentName
                );
            } else {
                setRadioButtonStatus(false,
                        "证书",
                        "#888888",
                        R.drawable.bg_search_filter_rb,
                        options,
                        optionsParentName
                );
            }
            certTypeList.clear();
            for (int i = 0; i < options.size(); i++) {
                certTypeList.add(options.get(i).Default);
            }
            // Cert types live in the nested alias map. An existing map is reused so its other
            // entries stay; a value that fails the cast is logged and replaced with a new map.
            Map map = null;
            try {
                map = (Map<String, List<String>>) mCurrentMap.get("alias");
            } catch (Exception e) {
                LogUtils.e(TAG, "获取参数异常：" + e.getMessage());
            }
            if (map == null) {
                map = new HashMap();
            }
            map.put(filter_certType, certTypeList);
            mCurrentMap.put("alias", map);
        }
        if (filter_shot.equals(optionsParentName)) {
            hideFilter();
            if (optionSize > 0) {
                setRadioButtonStatus(false,
                        options.get(optionSize - 1).CN,
                        "#37a963",
                        R.drawable.bg_search_filter,
                        options,
                        optionsParentName
                );
            } else {
                setRadioButtonStatus(false,
                        "排序",
                        "#888888",
                        R.drawable.bg_search_filter_rb,
                        options,
                        optionsParentName
                );
            }
            shotList.clear();
            for (int i = 0; i < options.size(); i++) {
                shotList.add(options.get(i).Default);
            }
            // Only the first chosen sort code counts: DIS, PER and TOTAL each map to a field name
            // plus asc. An unknown first code leaves sortList as it was and still sends it, and an
            // empty choice removes sort.
            if (shotList.size() > 0) {
                if (shotList.get(0).equals("DIS")) {
                    sortList.clear();
                    sortList.add("OriginDiscountReturn");
                    sortList.add("asc");
                } else if (shotList.get(0).equals("PER")) {
                    sortList.clear();
                    sortList.add("OriginUSDPerCarat");
                    sortList.add("asc");
                } else if (shotList.get(0).equals("TOTAL")) {
                    sortList.clear();
                    sortList.add("OriginUSDPerGrain");
                    sortList.add("asc");
                }
                mCurrentMap.put("sort", sortList);
            } else {
                mCurrentMap.remove("sort");
            }

        }
        // Any filter change restarts at page 1 as a fresh list.
        mCurrentPage = 1;
        mIsLoadMore = false;
        search(mCurrentMap);
    }

    /**
     * Relabels the tab for optionsParentName. Two or more selections give a blue label with "..."
     * appended, one gives a gray label, and none gives the default label. The color and resourceId
     * arguments do not affect what is shown.
     */
    private void setRadioButtonStatus(boolean isSelcetShape, String text, String color, int resourceId
            , List options, String optionsParentName) {
        if (options != null && options.size() > 1) {
            mRbMap.get(optionsParentName).setTextColor(Color.parseColor("#32a8ff"));
            mRbMap.get(optionsParentName).setText(getOptions(isSelcetShape, text, optionsParentName, options) + "...");
        } else if (options != null && options.size() > 0) {
            mRbMap.get(optionsParentName).setTextColor(Color.parseColor("#888888"));
            mRbMap.get(optionsParentName).setText(getOptions(isSelcetShape, text, optionsParentName, options));
        } else {
            mRbMap.get(optionsParentName).setTextColor(Color.parseColor("#888888"));
            mRbMap.get(optionsParentName).setText(mOptionsMap.get(optionsParentName));
        }

    }

    /**
     * Picks the full option list for the filter (weight matched by EN, the rest by Default), finds
     * the selected code that comes earliest in that list, upper-cases it, and swaps in its
     * mShapeMap label if one exists. No match falls back to a fixed placeholder. If the shape list
     * runs 1, 5, 10 and the selection is [10, 5], the result is "5", shown with the Oval label.
     */
    private String getOptions(boolean isSelcetShape, String text, String optionsParentName, List options) {
        String s = "";
        String result;
        if (filter_shape.equals(optionsParentName)) {
            s = getSortText(isSelcetShape, mShapeOptionsList, options);
        } else if (filter_weight.equals(optionsParentName)) {
            s = getWeightSortText(isSelcetShape, mMixWeightOptionsList, options);
        } else if (filter_clarity.equals(optionsParentName)) {
            s = getSortText(isSelcetShape, mClarityOptionsList, options);
        } else if (filter_cut.equals(optionsParentName)) {
            s = getSortText(isSelcetShape, mCutOptionsList, options);
        } else if (filter_fluorescence.equals(optionsParentName)) {
            s = getSortText(isSelcetShape, mFluorescenceOptionsList, options);
        } else if (filter_certType.equals(optionsParentName)) {
            s = getSortText(isSelcetShape, mCertTypeOptionsList, options);
        } else if (filter_color.equals(optionsParentName)) {
            s = getSortText(isSelcetShape, mColorOptionsList, options);
        } else {
            s = getSortText(isSelcetShape, mSortOptionsList, options);
        }
        if (s == null) {
            s = "测试";
        }
        s = s.toUpperCase();
        if (mShapeMap.get(s) != null) {
            result = mShapeMap.get(s);
        } else {
            result = s;
        }
        return result;
    }

    /**
     * Walks the full list in order and stops after the first entry that any selection matches,
     * returning that selection, or null if nothing matches. With isSelcetShape the selections are
     * plain strings; otherwise they are SearchFilterBean objects compared by Default.
     */
    private String getSortText(boolean isSelcetShape, List<StocksSearchUtil.SearchFilterBean> allOptions,
                               List selcetOptions) {
        String s1 = null;
        if (isSelcetShape) {
            boolean b = false;
            for (int j = 0; j < allOptions.size() && !b; j++) {
                for (int i = 0; i < selcetOptions.size(); i++) {
                    if (selcetOptions.get(i).equals(allOptions.get(j).Default)) {
                        s1 = selcetOptions.get(i).toString();
                        b = true;
                    }
                }
            }
        } else {
            boolean b = false;
            for (int j = 0; j < allOptions.size() && !b; j++) {
                for (int i = 0; i < selcetOptions.size(); i++) {
                    if (((StocksSearchUtil.SearchFilterBean) selcetOptions.get(i))
                            .Default.equals(allOptions.get(j).Default)) {
                        s1 = ((StocksSearchUtil.SearchFilterBean) selcetOptions.get(i)).Default;
                        b = true;
                    }
                }
            }
        }
        return s1;
    }

    /**
     * Same walk as getSortText but comparing EN codes, so the weight tab shows the chosen range
     * that comes first in the list.
     */
    private String getWeightSortText(boolean isSelcetShape, List<StocksSearchUtil.SearchFilterBean> allOptions,
                                     List selcetOptions) {
        String s1 = null;
        if (isSelcetShape) {
            boolean b = false;
            for (int j = 0; j < allOptions.size() && !b; j++) {
                for (int i = 0; i < selcetOptions.size(); i++) {
                    if (selcetOptions.get(i).equals(allOptions.get(j).EN)) {
                        s1 = selcetOptions.get(i).toString();
                        b = true;
                    }
                }
            }
        } else {
            boolean b = false;
            for (int j = 0; j < allOptions.size() && !b; j++) {
                for (int i = 0; i < selcetOptions.size(); i++) {
                    if (((StocksSearchUtil.SearchFilterBean) selcetOptions.get(i))
                            .EN.equals(allOptions.get(j).EN)) {
                        s1 = ((StocksSearchUtil.SearchFilterBean) selcetOptions.get(i)).EN;
                        b = true;
                    }
                }
            }
        }
        return s1;
    }

    /**
     * Opens the file directly when one specific office app package is installed. Otherwise a
     * dialog offers either that app's store page or opening the file with whatever app handles it.
     */
    public void openAndroidFile(final File f) {
        //WPS
        final String packageName_3 = "cn.wps.moffice_eng";
        boolean isAvailable = AppUtils.isAvailable(mSelf, packageName_3);
        if (isAvailable) {
            openFile(f);
        } else {
            AlertDialogUtil.showAlertDialog(mSelf,
                    getString(R.string.prompt),
                    "推荐使用WPS Office打开此文件",
                    "取消", "去安装", 1, new AlertDialogUtil.AlertDialogItemClickListener() {
                        @Override
                        public void onAlertDialogItemClick(boolean isBtnConfirm, int itemId) {
                            if (isBtnConfirm) {
                                AppUtils.goToMarket(mSelf, packageName_3);
                            } else {
                                openFile(f);
                            }
                        }
                    });
        }
    }

    /**
     * Views the file through ACTION_VIEW, using a URI from CustomShareUtil and a MIME type chosen
     * from the file; the read-permission flag lets the receiving app read that URI. Any exception,
     * such as no app for the type, is shown in a dialog whose buttons take no further action.
     */
    public void openFile(File file) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(Intent.ACTION_VIEW);

            intent.setDataAndType(CustomShareUtil.getFileUri(mSelf, file), AppUtils.getMIMEType(file));
            startActivity(intent);
        } catch (Exception e) {
            AlertDialogUtil.showAlertDialog(mSelf,
                    getString(R.string.prompt),
                    "文件打开异常:" + e.getMessage(),
                    getString(R.string.cancel), getString(R.string.confirm), 1, new AlertDialogUtil.AlertDialogItemClickListener() {
                        @Override
                        public void onAlertDialogItemClick(boolean isBtnConfirm, int itemId) {

                        }
                    });
        }
    }

    /**
     * Interface callback left empty; paging runs through onLoad.
     */
    @Override
    public void PullLoad() {

    }
}
