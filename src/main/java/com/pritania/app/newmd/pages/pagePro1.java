/*
 * Builds a page that posts a diamond stock search to a server, shows the results in a paged list
 * and lets the user narrow the search through a row of filter tabs, each opening a RecyclerView
 * panel. The constructor inflates the layout, binds views, seeds default parameters in requestMap,
 * wires the filter panels, copies requestMap into mCurrentMap and fires the first search. Filter
 * choices come back through startSearch, which rewrites mCurrentMap and searches again from page
 * 1, while reaching the list's end calls onLoad for the next page. Every Volley reply lands in
 * onResponse or onFailure, which branch on the request code to fill the list or open image, video,
 * certificate, payment or file screens.
 */
package com.pritania.app.newmd.pages;

import android.app.Activity;
import android.content.Context;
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

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.pritania.app.DiamondDetail;
import com.pritania.app.NewSearchResultActivity;
import com.pritania.app.R;
import com.pritania.app.VideoPlayActivity;
import com.pritania.app.adapter.SearchAdapter;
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
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.myorder.utils.CommonUtils;
import com.pritania.app.products.certificate.ui.CertDetailActivity;
import com.pritania.app.products.certificate.ui.GIACertCheckActivity;
import com.pritania.app.products.certificate.ui.GIACertPDFDetailActivity;
import com.pritania.app.specailproduct.ShowImagesDetailActivity;
import com.pritania.app.products.stocks.SearchFilterAdapter;
import com.pritania.app.products.stocks.StocksSearchResultUtil;
import com.pritania.app.products.stocks.StocksSearchUtil;
import com.pritania.app.products.web_gems.activity.WebActivity;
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

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public   class pagePro1 extends BasePage implements  VolleyUtils.OnDownDataCompletedListener, SearchAdapter.GIACheckCallback, PopUtils.SearchPopItemClickListener, CustomizeListView.LoadListener, SearchFilterAdapter.OnItemClickListener {
    /**
     * Request codes that onResponse and onFailure switch on; getMedia sends GET_IMAGES or
     * GET_VEDIO depending on whether images or videos are wanted.
     */
    private static final int GET_IMAGES = 11;
    private static final int GET_VEDIO = 22;
    private static final int GET_TEMP_EXPERIENCE = 100;
    private static final String TAG = NewSearchResultActivity.class.getSimpleName();
    private CustomizeListView listview;
    private ImageView iv_search_none;
    private AlertLoadingDialog loading;
    private List<SearchBean.DiamondBean> diamondBeanList;
    private SearchAdapter adapter;
    private SharedPreferences pwsp;
    /**
     * Exchange rate taken from local settings; initView replaces it with rate_onLine, parsed from
     * stored preferences, when the setting is zero.
     */
    private float rate;
    private float rate_onLine;
    /**
     * Search endpoint, set in initview and used by every search call.
     */
    private String url;
    private LinearLayout topView;
    SetHelper helper ;
    Setting set;

    private String mGIA_report_number;//存当前点击的证书号
    private File mArchivesFile;

    //------------------------------新搜索条件控件分割线----------------------------------------//
    public static final String filter_weight = "Weight";
    public static final String filter_shape = "Shape";
    public static final String filter_color = "Color";
    public static final String filter_clarity = "Clarity";
    public static final String filter_cut = "Cut";
    public static final String filter_fluorescence = "Fluorescence";
    public static final String filter_certType = "CertType";
    public static final String filter_shot = "shot";

    /**
     * Selections that setRVAdapter restores into the tab labels and adapters. initdata creates it
     * holding only Shape "1" when it is still null.
     */
    private Map<String, List<String>> mSelectedOptionsList;//当前已经选择的搜索参数
    private Map<String, String> mOptionsMap;//参数对应的文本选项Map

    private List mMixWeightOptionsList;//大小重量参数列表
    private List mShapeOptionsList;//形状参数列表
    private List mColorOptionsList;//颜色参数列表
    private List mClarityOptionsList;//净度参数列表
    private List mCutOptionsList;//切工参数列表
    private List mFluorescenceOptionsList;//荧光参数列表
    private List mCertTypeOptionsList;//证书类型参数列表
    private List mSortOptionsList;//排序参数列表

    /**
     * Passed to each SearchFilterAdapter and overwritten on every startSearch; it decides whether
     * a weight option's Default or Default_Min range is used.
     */
    private boolean mIsMaxWeight = true;//重量值是否使用max值

    /**
     * Index-aligned with mRvs and mStrs, so position i in all three arrays refers to the same
     * filter.
     */
    private CheckBox[] mRadioButtons;//控制radiogroup按钮数组
    /**
     * Keyed by the filter_ constants, so setRadioButtonStatus can find the tab to relabel for a
     * given filter key.
     */
    private Map<String, CheckBox> mRbMap;

    CheckBox mRb_weight, mRb_shape, mRb_color, mRb_clarity, mRb_cut,
            mRb_fluorescence, mRb_certType, mRb_sort,mRb_other;

    //------------------------------搜索条件按钮对应的RecycleView分割线--------------------------------//
    MyRecycleView mRv_weight, mRv_shape, mRv_color, mRv_clarity,
            mRv_cut, mRv_fluorescence, mRv_certType, mRv_sort;
    private MyRecycleView[] mRvs;
    RelativeLayout mRl_pack_up;
    LinearLayout mLl_filter;


    /**
     * These lists are reused across startSearch calls and the same instances are put into
     * mCurrentMap, so clearing and refilling one changes what the map holds without a new put.
     */
    List<String> weightList = new ArrayList<>();
    List<String> shapeList = new ArrayList<>();
    List<String> colorList = new ArrayList<>();
    List<String> clarityList = new ArrayList<>();
    List<String> cutList = new ArrayList<>();
    List<String> fluorescenceList = new ArrayList<>();
    List<String> certTypeList = new ArrayList<>();
    List<String> shotList = new ArrayList<>();
    //--------------------------------新添加参数分割线-----------------------------------------------//
    List<String> sortList = new ArrayList<>();//排序参数

    /**
     * 初始化请求参数Map
     */
    private HashMap<String, Object> requestMap = new HashMap<>();
    private boolean mIs_from_hp = true;
    private boolean mIs_inStock;
    public boolean isShow = false;

    /**
     * "white" selects the non-fancy colour and sort lists and sends colours under Color; any other
     * value uses the fancy lists and the fancyColor key.
     */
    private String searchType = "white";
    private Gson mGson = new Gson();
    private String mCurrentCertNumber;//当前点击的证书号
    private String mCurrentCertType;//当前点击的证书类型
    private String mCurrentPdfUrl;//当前证书对应的pdf
    /**
     * Page index starting at 1, raised by onLoad before a request and lowered again when that
     * load-more request fails.
     */
    private int mCurrentPage = 1;
    /**
     * Tells the search reply whether to append rows or replace the list; both reply paths for code
     * 11101 reset it to false.
     */
    private boolean mIsLoadMore;//是否是加载更多操作
    /**
     * Working parameters edited by startSearch and reused by onLoad, so every page of a result set
     * is requested with the same filters.
     */
    private HashMap<String, Object> mCurrentMap = new HashMap<>();


    /**
     * All setup runs inside initview, so the page starts searching as soon as it is constructed.
     */
    public pagePro1(Context context){
        super(context);
        initview(R.layout.activity_new_search_result);

    }

    /**
     * The order matters. The view is inflated and bound before initdata, because mRbMap is built
     * from bound checkboxes. initView sets pwsp, which search needs for the token. initdata must
     * precede initSearchView, because setRVAdapter reads mSelectedOptionsList and may relabel tabs
     * through mRbMap, mOptionsMap and mShapeMap.
     */
    @Override
    public void initview(int iResID) {
        mView= View.inflate(mContext,iResID,null);

        topView = (LinearLayout) mView.findViewById(R.id.title);
        ButterKnife.inject(this,mView);
        topView.setVisibility(View.GONE);
        url = HttpUrl.STOCKS_SEARCH;

        initView();
        initdata();
        initSearchView();
        // Copies requestMap so filter edits in mCurrentMap leave the baseline alone. The copy is
        // shallow, so nested values such as the alias map stay shared between the two maps.
        mCurrentMap.clear();
        mCurrentMap.putAll(requestMap);

        // mIsLoadMore is still false during construction, so the statistics call and the loading
        // dialog run here, and the dialog is dismissed by the search reply.
        if (!mIsLoadMore) {
            //统计
            StatisticsMethodUtils.statistics(mContext, HttpUrl.STATISTICS, 2, 4, SharePrefsUtil.getInstance().getString("TOKEN"));
            loading = new AlertLoadingDialog(mContext).builder();
            loading.setMsg(mContext.getString(R.string.searching));
            loading.show();
        }
        // search mutates the map it is given, storing the token in requestMap and removing any
        // Weight key from it.
        search(requestMap);
    }

    /**
     * Loads the user preferences, the settings helper and the exchange rate that the rest of the
     * page relies on.
     */
    private void initView(){
        listview = (CustomizeListView) mView.findViewById(R.id.listview);
        iv_search_none = (ImageView) mView.findViewById(R.id.iv_search_none);
        pwsp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        helper   = new SetHelper(mContext);
        set= helper.GetSetting();
        rate = set.Exchange;
        try {
            // A missing or unparsable stored value leaves rate_onLine at 0.
            rate_onLine = Float.valueOf(pwsp.getString("FOREXRATE", "0.0"));
        } catch (Exception e) {}
        // Example: with set.Exchange at 0 and FOREXRATE stored as "6.9", rate becomes 6.9; a
        // non-zero setting is kept.
        if(rate==0 ||rate==0.0){
            rate = rate_onLine;
        }
    }
    /**
     * Runs after each fresh search result; setOnItemClickListener replaces any earlier listener
     * rather than adding a second one.
     */
    private void initEvent() {
        listview.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the list size is one past the last bean, so clicks there are
                // ignored instead of indexing out of range.
                if (position == diamondBeanList.size()) {
                    return;
                }
                String username = SharePrefsUtil.getInstance().getString("USER_NAME");
                // Guests and empty user names only get a login prompt; any other user opens
                // DiamondDetail with the clicked bean and the current searchType.
                if (TextUtils.isEmpty(username) || "guest".equals(username)) {
                    showMsg(mContext.getString(R.string.pleaseLoginFirst));
                } else {
                    Intent intent = new Intent(mContext, DiamondDetail.class);
                    String data =new Gson().toJson(diamondBeanList.get(position));
                    LogUtils.e(TAG,data);
                    intent.putExtra("DiamondData", (Serializable)diamondBeanList.get(position));
                    intent.putExtra("SearchType", searchType);
                    mContext.startActivity(intent);
                }
            }

        });
    }

    /**
     * 接受EventBus发送的信息，用于更新该页面的数据
     *
     * @param event
     */
    public void onEventMainThread(final JsonEvent event) {
        // Only an event whose filter text is payment_successful triggers anything; every other
        // event is ignored.
        String json = event.getmFilter();

        // After a payment the initial requestMap is searched again from its first page, not
        // mCurrentMap. mIsLoadMore is left as it is.
        if ("payment_successful".equals(json) && requestMap != null) {
            mCurrentPage = 1;
            search(requestMap);
        }
    }

    /**
     * Builds the request body from a copy of map. Cut is kept only when the Shape list contains
     * "1", the token and pageIndex are added, any earlier requests for this context are cancelled
     * through VolleyUtils, and a POST with code 11101 is sent.
     */
    private void search(final HashMap<String, Object> map) {
        try {
            // This removes a Weight key from the caller's map itself, not only from the copy.
            map.remove("Weight");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //切工参数只在选了圆形("1")时保留
        List shapes = (List) map.get("Shape");
        List cuts = (List) map.get("Cut");
        HashMap<String, Object> params = new HashMap<>(map);
        // Example: Shape ["5","1"] with Cut ["EX"] sends Cut ["EX"], while Shape ["5"] drops Cut
        // from the request but leaves it in map. If either list is null or Shape is empty, Cut
        // passes through unchanged.
        if (shapes != null && cuts != null && shapes.size() > 0) {
            params.remove("Cut");
            for (int i = 0; i < shapes.size(); i++) {
                if (((String) shapes.get(i)).equals("1")) {
                    params.put("Cut", cuts);
                }
            }
        }
        VolleyUtils.cancelRequest(mContext);
        // The token is written into the caller's map as well, so requestMap and mCurrentMap carry
        // the latest stored token.
        map.put("token", pwsp.getString("TOKEN",""));
        params.put("token", map.get("token"));
        // pageIndex goes only into the copy; mCurrentPage, not the map, tracks the page.
        params.put("pageIndex", mCurrentPage);
        VolleyUtils.volleyRequest(mContext, url, params, params, Request.Method.POST, 11101, pagePro1.this);
    }

    /**
     * Handles every successful network reply by request code. The search reply fills or extends
     * the list, media replies open viewers, and certificate, download and payment replies open
     * their screens or fall back to a web page or message.
     */
    @Override
    public void onResponse(String requestUrL, int requestCode, String responseStr) {
        switch (requestCode) {
            case 11101://搜索结果
                if (loading != null) {
                    loading.dismiss();
                }
                LogUtils.e(TAG + "1", requestUrL + "\n" + responseStr);
                // The same body is parsed twice: NewGoodsBean supplies code, msg and
                // DefaultExchangeRate, while SearchBean supplies result and rows.
                NewGoodsBean bean = mGson.fromJson(responseStr, NewGoodsBean.class);
                SearchBean searchBean = StocksSearchResultUtil.jsonToObjuct(responseStr);
                if (searchBean.result) {
                    // A load-more reply appends rows to the existing adapter; a fresh search
                    // replaces diamondBeanList and builds a new adapter around it.
                    if (mIsLoadMore) {//加载更多的操作
                        diamondBeanList.addAll(searchBean.rows);
                        adapter.notifyDataSetChanged();
                        listview.loadComplete();
                    } else {
                        diamondBeanList = searchBean.rows;
                        initEvent();
                        // Each fresh search builds a new adapter with the server's default
                        // exchange rate and registers this page for certificate and media
                        // callbacks.
                        adapter = new SearchAdapter(mContext, diamondBeanList, R.layout.search_item_new, "a", bean.DefaultExchangeRate);
                        adapter.setGIACheckCallback(pagePro1.this);
                        listview.setAdapter(adapter);
                        listview.setInteface(pagePro1.this);
                        listview.loadComplete();
                    }

                    // The empty view covers the case of a successful search that returns no rows.
                    listview.setEmptyView(iv_search_none);
                } else {
                    // Rolling the page back lets the next onLoad ask for the same page again; for
                    // example, a failed page 3 resets the counter to 2, and the next scroll
                    // requests 3 once more.
                    if (mIsLoadMore) {
                        listview.loadComplete();
                        mCurrentPage--;
                    }
                    // Code 40101 shows the search message, 40311 shows a dialog whose confirm
                    // button contacts support through ContactUtil, and any other code shows the
                    // search message.
                    if (40101 == bean.code) {
                        showMsg(searchBean.msg);
                    } else if (40311 == bean.code) {
                        AlertDialogUtil.showAlertDialog(mContext, mContext.getString(R.string.prompt), bean.msg, mContext.getString(R.string.cancel), mContext.getString(R.string.rongIM_contactNPC), 1, new AlertDialogUtil.AlertDialogItemClickListener() {
                            @Override
                            public void onAlertDialogItemClick(boolean isClickConfirm, int dialogType) {
                                if (isClickConfirm) {
                                    ContactUtil contactUtil = new ContactUtil(mContext);
                                    contactUtil.getCSD(mContext, SharePrefsUtil.getInstance().getString("TOKEN"));
                                }
                            }
                        });
                    } else {
                        showMsg(searchBean.msg);
                    }
                }
                mIsLoadMore = false;
                break;
            case GET_IMAGES:
                DiamondMediaDetailBean imgBean = mGson.fromJson(responseStr, DiamondMediaDetailBean.class);
                if (imgBean.result) {
                    // A failed result does nothing. An empty image list shows a message, and
                    // otherwise each relative URL gets APP_DOMAIN_NAME prefixed before the image
                    // viewer opens at index 0.
                    int imgSize = imgBean.row.images.size();
                    if (imgSize == 0) {
                        showMsg("获取图片信息失败");
                        return;
                    }
                    String[] imageList = new String[imgSize];
                    for (int j = 0; j < imageList.length; j++) {
                        imageList[j] = Constants.APP_DOMAIN_NAME + imgBean.row.images.get(j).url;
                    }
                    final Intent intent = new Intent(mContext, ShowImagesDetailActivity.class);
                    intent.putExtra("ID", 0);
                    intent.putExtra("urls", imageList);
                    mContext.startActivity(intent);

                }
                break;
            case GET_VEDIO:
                 DiamondMediaDetailBean vedioBean = mGson.fromJson(responseStr, DiamondMediaDetailBean.class);
                // Only the first video in the reply is played, with its URL prefixed by
                // APP_DOMAIN_NAME.
                if (vedioBean.result) {
                    if (vedioBean.row.videos.size() == 0) {
                        showMsg("获取图片信息失败");
                        return;
                    }
                    Intent intent = new Intent(mContext, VideoPlayActivity.class);
                    intent.putExtra("url", Constants.APP_DOMAIN_NAME + vedioBean.row.videos.get(0).url);
                    mContext.startActivity(intent);
                }
                break;
            case 1745://库存表下载地址
                // A successful reply carries a file URL that downloadArchives fetches; the loading
                // dialog stays up until that download finishes.
                SimpleResultBean worksheetBean = mGson.fromJson(responseStr, SimpleResultBean.class);
                if (worksheetBean.result) {
                    LogUtils.e(TAG, "下载地址：" + worksheetBean.url);

                    downloadArchives(worksheetBean.url);
                } else {
                    dialogDismiss();
                    showMsg(worksheetBean.msg);
                }
                break;
            case GET_TEMP_EXPERIENCE:
                // The dialog is dismissed before the result is checked; on success PayActivity
                // opens with the fee from the reply.
                final SimpleResultBean tempPayBean = mGson.fromJson(responseStr, SimpleResultBean.class);
                dialogDismiss();
                if (tempPayBean.result) {
                    Intent intent = new Intent(mContext, PayActivity.class);
                    intent.putExtra("intention", "searchPermission");
                    intent.putExtra("Upgrade permissions", true);
                    intent.putExtra("price", tempPayBean.total_fee);
                    mContext.startActivity(intent);
                } else {
                    showMsg(tempPayBean.msg);
                }
                break;
            case 11177://GIA证书查询
                // On success, any official-site lookup tagged with this page is cancelled before
                // the detail opens. On failure, that lookup runs with paramsRequired true so it
                // closes the dialog itself.
                SimpleResultBean simpleResultBean = mGson.fromJson(responseStr, SimpleResultBean.class);
                if (simpleResultBean.result) {
                    dialogDismiss();
                    OkHttpUtils.getInstance().cancelTag(this);
                    showGIACertDetail(mGIA_report_number, responseStr);
                } else {
                    getCertDataFromGIAOfficialWebsite(mGIA_report_number, true);
                }
                break;
            case 1551://其他证书查询
                // Success opens CertDetailActivity with the number, type and PDF saved by
                // otherCertCheck. Failure opens a web page chosen by type: GIA and IGI URLs get
                // the number appended, EGL and HRD do not, and any other type opens nothing.
                CertResultBean certResultBean = mGson.fromJson(responseStr, CertResultBean.class);
                if (certResultBean.result) {
                    Intent intent = new Intent(mContext, CertDetailActivity.class);
                    intent.putExtra("certJson", responseStr);
                    intent.putExtra("certNumber", mCurrentCertNumber);
                    intent.putExtra("certType", mCurrentCertType);
                    intent.putExtra("pdfUrl", mCurrentPdfUrl);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    if (mCurrentCertType.equals("GIA")) {
                        intent.putExtra("web_url", HttpUrl.GIA_DETAIL + mCurrentCertNumber);
                        mContext.startActivity(intent);
                    } else if (mCurrentCertType.equals("IGI")) {
                        intent.putExtra("web_url", HttpUrl.IGI_DETAIL + mCurrentCertNumber);
                        mContext.startActivity(intent);
                    } else if (mCurrentCertType.equals("EGL")) {
                        intent.putExtra("web_url", HttpUrl.EGL_DETAIL);
                        mContext.startActivity(intent);
                    } else if (mCurrentCertType.equals("HRD")) {
                        intent.putExtra("web_url", HttpUrl.HRD_DETAIL);
                        mContext.startActivity(intent);
                    }
                }
                dialogDismiss();
                break;
            default:
                break;

        }

    }
    /**
     * Gson fills these fields by name from the certificate reply; only result is read here.
     */
    class CertResultBean {
        public boolean result;
        public String msg;
        public boolean is_pdf_available;
    }
    /**
     * Downloads the file under a fixed name with request code 1245. The success callback keeps the
     * file in mArchivesFile, closes the dialog and hands the file to openAndroidFile; the failure
     * callback closes the dialog and shows the message.
     */
    private void downloadArchives(String url) {
        VolleyUtils.downLoadFile(mContext, url, 1245,
                "393e1436567f11e9944b00163e029722.csv", new VolleyUtils.OnDownFileCompletedListener() {
                    @Override
                    public void onResponse(String url, int requestWhat, File file) {
                        mArchivesFile = file;
                        dialogDismiss();
                        openAndroidFile(file);
                        LogUtils.e(TAG, "库存表下载成功");
                    }

                    @Override
                    public void onFailure(String url, int requestWhat, String message) {
                        dialogDismiss();
                        LogUtils.e(TAG, message);
                        showMsg(message);
                    }
                });
    }

    /**
     * Handles network failures by request code. Most codes close the dialog and show the message,
     * but the GIA lookup falls back to the official site and other certificate types fall back to
     * a web page.
     */
    @Override
    public void onFailure(String requestUrl, int requestCode, String msg) {
        switch (requestCode) {
            case 11101://搜索结果
                dialogDismiss();
                listview.loadComplete();
                // As in onResponse, a failed load-more lowers the page counter so the same page is
                // requested again next time.
                if (mIsLoadMore) mCurrentPage--;
                mIsLoadMore = false;
                showMsg(msg);
                break;
            case 1245://库存表下载
                dialogDismiss();
                showMsg(msg);
                break;
            case 1745://库存表下载地址
                dialogDismiss();
                showMsg(msg);
                break;
            case GET_TEMP_EXPERIENCE:
                dialogDismiss();
                showMsg(msg);
                break;
            case 11177://GIA证书查询
                // No dialogDismiss here: getCertDataFromGIAOfficialWebsite is asked to close it
                // when its own request finishes.
                getCertDataFromGIAOfficialWebsite(mGIA_report_number, true);
                break;
            // Uses the same type-to-URL routing as the failed-result branch for code 1551.
            case 1551://其他证书查询
                dialogDismiss();
                Intent intent = new Intent(mContext, WebActivity.class);
                if (mCurrentCertType.equals("GIA")) {
                    intent.putExtra("web_url", HttpUrl.GIA_DETAIL + mCurrentCertNumber);
                    mContext.startActivity(intent);
                } else if (mCurrentCertType.equals("IGI")) {
                    intent.putExtra("web_url", HttpUrl.IGI_DETAIL + mCurrentCertNumber);
                    mContext.startActivity(intent);
                } else if (mCurrentCertType.equals("EGL")) {
                    intent.putExtra("web_url", HttpUrl.EGL_DETAIL);
                    mContext.startActivity(intent);
                } else if (mCurrentCertType.equals("HRD")) {
                    intent.putExtra("web_url", HttpUrl.HRD_DETAIL);
                    mContext.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Seeds requestMap with weight 0.30 to 5.50, CertType "gia" inside an alias map, IsFancy "0"
     * and OnShelves "1". It also builds the tab-label, tab-widget and code-to-text maps that the
     * filter UI reads.
     */
    @Override
    public void initdata() {
        requestMap = new HashMap<>();
        // This local list shadows the field weightList, so later clearing of the field in
        // startSearch does not touch the default stored here.
        List<String> weightList = new ArrayList<>();
        weightList.add("0.30");
        weightList.add("5.50");
        requestMap.put("weight", weightList);

        List<String> certTypes = new ArrayList<>();
        certTypes.add("gia");
        Map<String, List<String>> certAliasMap = new HashMap<>();
        certAliasMap.put("CertType", certTypes);

        requestMap.put("alias", certAliasMap);
        requestMap.put("IsFancy", "0");
        requestMap.put("OnShelves", "1");

        // Shape "1" goes into requestMap only when no selections exist yet. The same list object
        // is placed in both requestMap and mSelectedOptionsList.
        if (mSelectedOptionsList == null) {
            List<String> shape = new ArrayList<>();
            shape.add("1");
            requestMap.put("Shape", shape);
            mSelectedOptionsList = new HashMap<>();
            mSelectedOptionsList.put("Shape", shape);
        }
        try {
            // The seeded selections hold no Weight entry, so this normally ends as a new empty
            // list that startSearch later fills with chosen weight EN values.
            mCurrentSelcetWeightList = mSelectedOptionsList.get("Weight");
            if (mCurrentSelcetWeightList == null) {
                mCurrentSelcetWeightList = new ArrayList<>();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "获取大小重量异常：" + e.getMessage());
        }

        LogUtils.e(TAG, "搜索参数：" + requestMap.toString());

        // Default tab labels, which setRadioButtonStatus shows when a filter has no selection.
        mOptionsMap = new HashMap<>();
        mOptionsMap.put(filter_weight, mContext.getString(R.string.weight_b));
        mOptionsMap.put(filter_shape, mContext.getString(R.string.shape));
        mOptionsMap.put(filter_color, mContext.getString(R.string.color));
        mOptionsMap.put(filter_clarity, mContext.getString(R.string.clarity));
        mOptionsMap.put(filter_cut, mContext.getString(R.string.cut));
        mOptionsMap.put(filter_certType, mContext.getString(R.string.cert));
        mOptionsMap.put(filter_fluorescence, mContext.getString(R.string.fluorescence));
        mOptionsMap.put(filter_shot, mContext.getString(R.string.sort));

        // mRb_other is not mapped, so its label is never rewritten by setRadioButtonStatus.
        mRbMap = new HashMap<>();
        mRbMap.put(filter_weight, mRb_weight);
        mRbMap.put(filter_shape, mRb_shape);
        mRbMap.put(filter_color, mRb_color);
        mRbMap.put(filter_clarity, mRb_clarity);
        mRbMap.put(filter_cut, mRb_cut);
        mRbMap.put(filter_certType, mRb_certType);
        mRbMap.put(filter_fluorescence, mRb_fluorescence);
        mRbMap.put(filter_shot, mRb_sort);
        // Turns shape codes, colour names, cut grades and sort choices into display text.
        // getOptions upper-cases a value before the lookup, so for example "ex" becomes "EX" and
        // then "3EX", and "1" stays "1" and maps to the Round label.
        mShapeMap = new HashMap<>();
        mShapeMap.put("1", mContext.getString(R.string.Round));
        mShapeMap.put("5", mContext.getString(R.string.Oval));
        mShapeMap.put("10", mContext.getString(R.string.Cushion));
        mShapeMap.put("6", mContext.getString(R.string.Pear));
        mShapeMap.put("8", mContext.getString(R.string.Heart));
        mShapeMap.put("7", mContext.getString(R.string.Marquise));
        mShapeMap.put("2", mContext.getString(R.string.Princess));
        mShapeMap.put("3", mContext.getString(R.string.Emerald));
        mShapeMap.put("17", mContext.getString(R.string.Emerald_square));
        mShapeMap.put("4", mContext.getString(R.string.Radian));
        mShapeMap.put("18", mContext.getString(R.string.Radian_square));
        mShapeMap.put("9", mContext.getString(R.string.Triangle));
        mShapeMap.put("11", mContext.getString(R.string.Others));
        mShapeMap.put("yellow", mContext.getString(R.string.yellow));
        mShapeMap.put("pink", mContext.getString(R.string.pink));
        mShapeMap.put("orange", mContext.getString(R.string.orange_c));
        mShapeMap.put("green", mContext.getString(R.string.green));
        mShapeMap.put("gray", mContext.getString(R.string.gray));
        mShapeMap.put("balck", mContext.getString(R.string.black));
        mShapeMap.put("black", mContext.getString(R.string.black));
        mShapeMap.put("brown", mContext.getString(R.string.brown_c));
        mShapeMap.put("blue", mContext.getString(R.string.blue));
        mShapeMap.put("purple", mContext.getString(R.string.purple));
        mShapeMap.put("other", mContext.getString(R.string.other));
        mShapeMap.put("YELLOW", mContext.getString(R.string.yellow));
        mShapeMap.put("PINK", mContext.getString(R.string.pink));
        mShapeMap.put("ORANGE", mContext.getString(R.string.orange_c));
        mShapeMap.put("GREEN", mContext.getString(R.string.green));
        mShapeMap.put("GRAY", mContext.getString(R.string.gray));
        mShapeMap.put("BALCK", mContext.getString(R.string.black));
        mShapeMap.put("BLACK", mContext.getString(R.string.black));
        mShapeMap.put("BROWN", mContext.getString(R.string.brown_c));
        mShapeMap.put("BLUE", mContext.getString(R.string.blue));
        mShapeMap.put("PURPLE", mContext.getString(R.string.purple));
        mShapeMap.put("OTHER", mContext.getString(R.string.other));
        mShapeMap.put("EX", "3EX");
        mShapeMap.put("VG", "VG+");
        mShapeMap.put("GD", "GD+");
        mShapeMap.put("FR", "F+");
        mShapeMap.put("PR", "P+");
        mShapeMap.put("NN", "NN");
        mShapeMap.put("DIS", mContext.getString(R.string.search_discount));
        mShapeMap.put("PER", mContext.getString(R.string.search_per));
        mShapeMap.put("TOTAL", mContext.getString(R.string.search_total));


    }

    @Override
    public View getView() {
        return mView;
    }

    /**
     * loading is created lazily, so the null check covers replies that arrive before any dialog
     * was built.
     */
    private void dialogDismiss() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    /**
     * 从GIA官方去获取版链接是否有效
     *
     * @param certNumber     当前传入的证书号
     * @param paramsRequired 是否在加载完成之后关闭loading并处理结果
     */
    private void getCertDataFromGIAOfficialWebsite(final String certNumber, final boolean paramsRequired) {
        // Sends a GET for the certificate number and tags it with this page, so a successful 11177
        // reply can cancel it through cancelTag. When paramsRequired is false, both callbacks
        // ignore the outcome.
        OkHttpUtils
                .get(HttpUrl.CERT_GIA + certNumber)
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (paramsRequired) {
                            dialogDismiss();
                            SimpleResultBean simpleResultBean = mGson.fromJson(s, SimpleResultBean.class);
                            // A positive result opens the local certificate detail; otherwise the
                            // certificate's page on the web opens with the number appended.
                            if (simpleResultBean.result) {
                                showGIACertDetail(certNumber, s);
                            } else {
                                Intent intent = new Intent(mContext, WebActivity.class);
                                intent.putExtra("web_url", HttpUrl.GIA_DETAIL + certNumber);
                                mContext.startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (paramsRequired) {
                            dialogDismiss();
                            showMsg(e.getMessage());
                        }

                    }
                });
    }

    /**
     * Opens the PDF detail screen with the raw JSON and isLocalCert set to true.
     */
    private void showGIACertDetail(String certNumber, String responString) {
        Intent intent = new Intent(mContext, GIACertPDFDetailActivity.class);
        intent.putExtra("isLocalCert", true);
        intent.putExtra("certJson", responString);
        intent.putExtra("certNumber", certNumber);
        mContext.startActivity(intent);
    }


    /**
     * Stores the report number, which the 11177 handlers read, and opens the check screen directly
     * without sending a request from here.
     */
    @Override
    public void giaCheck(String report_number) {
        mGIA_report_number = report_number;

        Intent intent = new Intent(mContext, GIACertCheckActivity.class);
        intent.putExtra("certNumber", mGIA_report_number);
        mContext.startActivity(intent);
        LogUtils.e(TAG, "请求证书信息的接口:" + url);
    }

    /**
     * The number, type and PDF URL are saved before the request because both 1551 handlers read
     * them. A new loading dialog replaces the loading reference each time.
     */
    @Override
    public void otherCertCheck(String url, String number, String type, String pdf) {
        mCurrentCertNumber = number;
        mCurrentCertType = type;
        mCurrentPdfUrl = pdf;
        loading = new AlertLoadingDialog(mContext).builder();
        loading.show();


        VolleyUtils.volleyRequest(mContext, url, Request.Method.GET, 1551, pagePro1.this);

    }

    /**
     * filepath is not read. Guests get a sign-in message, an empty user name returns silently, and
     * any other user is put through ContactUtil.getCSD with the stored token.
     */
    @Override
    public void uploadFile(String filepath) {
        String username = SharePrefsUtil.getInstance().getString("USER_NAME");
        if (!TextUtils.isEmpty(username)) {
            if (username.equals("guest")) {
                showMsg(mContext.getString(R.string.youNotSingIn));
                return;
            }
        } else {
            if (TextUtils.isEmpty(username))
                return;
        }
        ContactUtil contactUtil = new ContactUtil(mContext);
        contactUtil.getCSD(mContext, SharePrefsUtil.getInstance().getString("TOKEN"));
    }
    /**
     * "pay" starts a payment through CommonUtils.payTemp with the fixed arguments shown, "upFile"
     * opens CompleteFileActivity, and null or any other value does nothing.
     */
    @Override
    public void searchPopItemClickListener(String str) {
        if (str == null) {
            return;
        }
        if (str.equals("pay")) {
            CommonUtils.payTemp("200", 6, Constants.ORDER_TYPE_TEMP);
        } else if (str.equals("upFile")) {
            mContext.startActivity(new Intent(mContext, CompleteFileActivity.class));
        }
    }
    /**============================获取图片和视频方法===============================*/
    /**
     * 获取媒体信息
     *
     * @param isOne true 获取图片  false 获取视频
     */
    @Override
    public void getMedia(String oid, boolean isOne) {

        // The token, oid and field are sent both in the URL query string and in the parameter
        // maps. The reply comes back under GET_IMAGES or GET_VEDIO.
        Map<String, String> mapParams = new HashMap<>();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        if (isOne) {
            mapParams.clear();
            mapParams.put("token", token);
            mapParams.put("oid", oid);
            mapParams.put("field", "images");
            VolleyUtils.volleyRequest(mContext, HttpUrl.IMG_VEDIO_DETAIL+"?oid="+oid+"&token="+token+"&field=images", mapParams, mapParams, Request.Method.GET, GET_IMAGES, this);
        } else {
            mapParams.clear();
            mapParams.put("token", token);
            mapParams.put("oid", oid);
            mapParams.put("field", "videos");
            VolleyUtils.volleyRequest(mContext, HttpUrl.IMG_VEDIO_DETAIL+"?oid="+oid+"&token="+token+"&field=videos", mapParams, mapParams, Request.Method.GET, GET_VEDIO, this);
        }

    }

    /**
     * Raises the page before the request; the failure paths lower it again. mCurrentMap is used so
     * the next page keeps the current filters.
     */
    @Override
    public void onLoad() {
        mCurrentPage++;
        mIsLoadMore = true;
        search(mCurrentMap);//加载更多
    }
    @Override
    public void PullLoad() {

    }

    //------------------------------搜索数据,控件点击事件分割线----------------------------------//
    private void initSearchView() {
        // initSearchData must run first, because hideFilter and the loop below use the arrays it
        // builds. hideFilter then starts with every panel closed, and setWidth sizes the panels.
        initSearchData();
        hideFilter();
        setWidth();
        RadioGroup mRg_filter=(RadioGroup) mView.findViewById(R.id.rg_filter);
        // A change on any tab first closes every panel and unchecks every box, including this one.
        // showOption then re-checks the tapped box and opens its panel, so at most one panel is
        // visible at a time.
        for (final CheckBox c : mRadioButtons) {
            c.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    hideFilter();
                    if (isChecked) {
                        switch (c.getId()) {
                            case R.id.rb_weight:
                                showOption(mRv_weight, mRb_weight);
                                break;
                            case R.id.rb_certType:
                                showOption(mRv_certType, mRb_certType);
                                break;
                            case R.id.rb_clarity:
                                showOption(mRv_clarity, mRb_clarity);
                                break;
                            case R.id.rb_color:
                                showOption(mRv_color, mRb_color);
                                break;
                            case R.id.rb_cut:
                                showOption(mRv_cut, mRb_cut);
                                break;
                            case R.id.rb_fluorescence:
                                showOption(mRv_fluorescence, mRb_fluorescence);
                                break;
                            case R.id.rb_shape:
                                showOption(mRv_shape, mRb_shape);
                                break;
                            case R.id.rb_sort:
                                showOption(mRv_sort, mRb_sort);
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Re-checks the box because hideFilter has just cleared it, and shows the dimming overlay
     * behind the panel.
     */
    private void showOption(MyRecycleView mRecycleView, CheckBox mRadioButton) {
        mRecycleView.setVisibility(View.VISIBLE);
        mRadioButton.setChecked(true);
        mRadioButton.setBackgroundResource(R.drawable.bg_search_filter_rb);
        mRl_pack_up.setVisibility(View.VISIBLE);
    }

    /**
     * Relies on mRvs and mRadioButtons from initSearchData; calling it earlier would hit null
     * arrays.
     */
    private void hideFilter() {
        for (int i = 0; i < mRvs.length; i++) {
            mRvs[i].setVisibility(View.GONE);
        }
        for (CheckBox radioButton : mRadioButtons) {
            radioButton.setChecked(false);
        }
        mRl_pack_up.setVisibility(View.GONE);
    }

    private String[] mStrs;

    /**
     * 初始化搜索界面的数据
     */
    private void initSearchData() {

        // The three arrays and the collections array below share one order: weight, shape, color,
        // clarity, cut, fluorescence, certType, sort. Reordering one without the others would
        // attach the wrong options to a panel.
        mRvs = new MyRecycleView[]{mRv_weight, mRv_shape, mRv_color, mRv_clarity, mRv_cut, mRv_fluorescence, mRv_certType, mRv_sort};
        mRadioButtons = new CheckBox[]{mRb_weight, mRb_shape, mRb_color, mRb_clarity, mRb_cut, mRb_fluorescence, mRb_certType, mRb_sort};
        mStrs = new String[]{filter_weight, filter_shape, filter_color, filter_clarity, filter_cut, filter_fluorescence, filter_certType, filter_shot};
        // searchType picks the colour and sort option sets; the other option lists are the same
        // for both search types.
        if ("white" .equals(searchType)) {
            mColorOptionsList = StocksSearchUtil.getColorList(false);//非花式钻颜色集合
            mSortOptionsList = StocksSearchUtil.getShotList(false);//非花式钻排序集合
        } else {
            mColorOptionsList = StocksSearchUtil.getColorList(true);//花式钻颜色集合
            mSortOptionsList = StocksSearchUtil.getShotList(true);//花式钻排序集合
        }
        mMixWeightOptionsList = StocksSearchUtil.getMixWeightList(true);//大小重量
        mShapeOptionsList = StocksSearchUtil.getShapeList(false);//形状
        mClarityOptionsList = StocksSearchUtil.getClarityList(false);//净度
        mCertTypeOptionsList = StocksSearchUtil.getCertTypeList(false);//证书
        mCutOptionsList = StocksSearchUtil.getCutList(false);//切工
        mFluorescenceOptionsList = StocksSearchUtil.getFluorescenceList(false);//荧光

        List[] collections = new List[]{mMixWeightOptionsList, mShapeOptionsList, mColorOptionsList, mClarityOptionsList, mCutOptionsList, mFluorescenceOptionsList, mCertTypeOptionsList, mSortOptionsList};
        for (int i = 0; i < mRvs.length; i++) {
            setRVAdapter(mRvs[i], collections[i], mStrs[i]);
        }
        for (int i = 0; i < mRadioButtons.length; i++) {
            final int finalI = i;
            mRadioButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mRadioButtons[finalI].isChecked()) {
                        return;
                    }
                }
            });
        }

        // Semi-transparent black overlay, with an alpha of 100 out of 255.
        mRl_pack_up.setBackgroundColor(Color.argb(100, 0, 0, 0));
        // Tapping the overlay closes every panel and checks mRb_other. That box is not in
        // mRadioButtons, so checking it reopens nothing.
        mRl_pack_up.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideFilter();
                mRb_other.setChecked(true);
            }
        });
    }

    /**
     * 给每个recycleview设置适配器
     *
     * @param mRecycleView recycleview
     * @param list         设置数据
     */
    private void setRVAdapter(final MyRecycleView mRecycleView, final List<StocksSearchUtil.SearchFilterBean> list, final String from) {
        // Weight, shape, color and clarity use two columns; cut, fluorescence, certType and sort
        // use one.
        int spanCount = 2;
        if (from.equals("Cut")) {
            spanCount = 1;
        }
        if (from.equals("Fluorescence")) {
            spanCount = 1;
        }
        if (from.equals("CertType")) {
            spanCount = 1;
        }
        if (from.equals("shot")) {
            spanCount = 1;
        }
        final GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, spanCount);
        mRecycleView.setLayoutManager(mGridLayoutManager);

        // Existing selections relabel the tab before the adapter is built. needForWeight is true
        // here because selectList holds plain strings, not filter beans; for example, Shape ["1"]
        // labels the tab Round.
        List<String> selectList = mSelectedOptionsList.get(from);
        if (selectList != null && selectList.size() > 0) {
            setRadioButtonStatus(true, selectList.get(selectList.size() - 1), "#37a963", 0, selectList, from);
        }
        SearchFilterAdapter searchFilterAdapter = new SearchFilterAdapter(mContext, list, from, selectList, mIsMaxWeight);
        searchFilterAdapter.setOnItemClickListener(this);
        mRecycleView.setAdapter(searchFilterAdapter);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 and position list.size()+1 take the whole row. For example, with 10
                // options and two columns, positions 0 and 11 are full width and positions 1 to 10
                // sit two per row.
                if (position == list.size() + 1 || position == 0) {
                    return mGridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
    }

    //设置宽度
    private void setWidth() {
        // Splits the screen width into sevenths. Weight, shape, color and clarity panels are 4/7
        // wide and cut, fluorescence, certType and sort are 2/7, with left margins of 0 to 5
        // sevenths. On a 1080-pixel screen that gives 617 and 308 pixels wide, and a 771-pixel
        // margin for the last three panels. mContext must be an Activity and each panel's parent a
        // LinearLayout, or the casts throw.
        int kk = 4;//重量占所有宽度的4/7
        int nn = 7;//所有宽度为7份的1/7
        //重量RecycleView的宽高
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRv_weight.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        layoutParams.width = dm.widthPixels * kk / nn;
        layoutParams.height = dm.heightPixels;

        //形状RecycleView的宽高
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mRv_shape.getLayoutParams();
        DisplayMetrics dm1 = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm1);
        layoutParams1.width = dm1.widthPixels * kk / nn;
        layoutParams1.height = dm1.heightPixels;
        layoutParams1.setMargins(dm1.widthPixels * 1 / nn, 0, 0, 0);

        //颜色RecycleView的宽高
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mRv_color.getLayoutParams();
        DisplayMetrics dm2 = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm2);
        layoutParams2.width = dm2.widthPixels * kk / nn;
        layoutParams2.height = dm2.heightPixels;
        layoutParams2.setMargins(dm2.widthPixels * 2 / nn, 0, 0, 0);

        //净度RecycleView的宽高
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) mRv_clarity.getLayoutParams();
        DisplayMetrics dm3 = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm3);
        layoutParams3.width = dm3.widthPixels * kk / nn;
        layoutParams3.height = dm3.heightPixels;
        layoutParams3.setMargins(dm3.widthPixels * 3 / nn, 0, 0, 0);

        //切工RecycleView的宽高
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) mRv_cut.getLayoutParams();
        DisplayMetrics dm4 = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm4);
        layoutParams4.width = dm4.widthPixels * 2 / nn;
        layoutParams4.height = dm4.heightPixels;
        layoutParams4.setMargins(dm4.widthPixels * 4 / nn, 0, 0, 0);

        //荧光RecycleView的宽高
        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) mRv_fluorescence.getLayoutParams();
        DisplayMetrics dm5 = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm5);
        layoutParams5.width = dm5.widthPixels * 2 / nn;
        layoutParams5.height = dm5.heightPixels;
        layoutParams5.setMargins(dm5.widthPixels * 5 / nn, 0, 0, 0);

        //证书RecycleView的宽高
        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) mRv_certType.getLayoutParams();
        DisplayMetrics dm6 = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm6);
        layoutParams6.width = dm6.widthPixels * 2 / nn;
        layoutParams6.height = dm6.heightPixels;
        layoutParams6.setMargins(dm6.widthPixels * 5 / nn, 0, 0, 0);

        //排序RecycleView的宽高
        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) mRv_sort.getLayoutParams();
        DisplayMetrics dm7 = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm7);
        layoutParams7.width = dm7.widthPixels * 2 / nn;
        layoutParams7.height = dm7.heightPixels;
        layoutParams7.setMargins(dm7.widthPixels * 5 / nn, 0, 0, 0);
    }


    /**
     * Only logs the selected parameter; searching is driven by startSearch.
     */
    @Override
    public void onItemClick(String param,List list) {

        LogUtils.e("TAG","当前选中参数："+param);

    }


    /**
     * 更改筛选条件
     *
     * @param parameterKey 筛选条件类型
     * @param list         筛选类型对应的参数列表
     * @param isMaxWeight  大小重量参数倾向于使用Max还是Min  true 偏向于使用Max
     */
    @Override
    public void startSearch(String parameterKey, List<StocksSearchUtil.SearchFilterBean> list, boolean isMaxWeight) {

        // Handles one filter key: it relabels the tab, rebuilds that key's list, writes it into
        // mCurrentMap and then searches from page 1. The keys are distinct constants, so at most
        // one branch runs; an unknown key still repeats the search with the map unchanged.
        int listSize = list.size();
        mIsMaxWeight = isMaxWeight;
        // Each weight option carries a "min-max" range. The request uses the smallest minimum and
        // the largest maximum, so options "0.30-0.39" and "1.00-1.49" give weight ["0.3","1.49"].
        // An empty selection falls back to 0.3 and 5.5. A range without a dash or with a
        // non-numeric part throws.
        if (filter_weight.equals(parameterKey)) {
            if (listSize > 0) {
                setRadioButtonStatus(false, list.get(listSize - 1).CN, "#37a963", R.drawable.bg_search_filter, list, parameterKey);
            } else {
                setRadioButtonStatus(false, "重量", "#888888", R.drawable.bg_search_filter_rb, list, parameterKey);
            }
            weightList.clear();
            mixWeightStrList.clear();
            mCurrentSelcetWeightList.clear();
            for (int k = 0; k < list.size(); k++) {
                mCurrentSelcetWeightList.add(list.get(k).EN);
                String[] tempStr;
                if (isMaxWeight) {
                    tempStr = list.get(k).Default.split("\\-");
                } else {
                    tempStr = list.get(k).Default_Min.split("\\-");
                }

                double tempMinWeight = Double.parseDouble(tempStr[0]);
                double tempMaxWeight = Double.parseDouble(tempStr[1]);

                mixWeightStrList.add(tempMinWeight);
                mixWeightStrList.add(tempMaxWeight);
            }
            if (mixWeightStrList.size() == 0) {
                mixWeightStrList.add(0.3);
                mixWeightStrList.add(5.5);
            }
            weightList.add(Collections.min(mixWeightStrList) + "");
            weightList.add(Collections.max(mixWeightStrList) + "");
            mCurrentMap.put("weight", weightList);
        }
        if (filter_shape.equals(parameterKey)) {
            if (listSize > 0) {
                setRadioButtonStatus(false, list.get(listSize - 1).CN, "#37a963", R.drawable.bg_search_filter, list, parameterKey);
            } else {
                setRadioButtonStatus(false, "形状", "#888888", R.drawable.bg_search_filter_rb, list, parameterKey);
            }
            shapeList.clear();
            for (int k = 0; k < list.size(); k++) {
                shapeList.add(list.get(k).Default);
            }
            mCurrentMap.put("Shape", shapeList);
        }
        if (filter_color.equals(parameterKey)) {
            if (listSize > 0) {
                setRadioButtonStatus(false, list.get(listSize - 1).CN, "#37a963", R.drawable.bg_search_filter, list, parameterKey);
            } else {
                setRadioButtonStatus(false, "颜色", "#888888", R.drawable.bg_search_filter_rb, list, parameterKey);
            }
            colorList.clear();
            for (int k = 0; k < list.size(); k++) {
                String color = list.get(k).Default;
                // A combined colour range is expanded into its pairs: "O-T" sends O-P, Q-R and
                // S-T, and "U-Z" sends U-V, W-X and Y-Z.
                if (color.equals("O-T")) {

                    colorList.add("O-P");
                    colorList.add("Q-R");
                    colorList.add("S-T");
                } else if (color.equals("U-Z")) {

                    colorList.add("U-V");
                    colorList.add("W-X");
                    colorList.add("Y-Z");
                } else {
                    colorList.add(list.get(k).Default);
                }

            }
            if (searchType.equals("white")) {
                mCurrentMap.put("Color", colorList);
            } else {
                mCurrentMap.put("fancyColor", colorList);
            }
        }
        if (filter_clarity.equals(parameterKey)) {
            if (listSize > 0) {
                setRadioButtonStatus(false, list.get(listSize - 1).CN, "#37a963", R.drawable.bg_search_filter, list, parameterKey);
            } else {
                setRadioButtonStatus(false, "净度", "#888888", R.drawable.bg_search_filter_rb, list, parameterKey);
            }
            clarityList.clear();
            for (int k = 0; k < list.size(); k++) {
                // The combined "SI2-SI3" option is sent as two separate grades.
                if (list.get(k).Default.equals("SI2-SI3")) {
                    clarityList.add("SI2");
                    clarityList.add("SI3");
                } else {
                    clarityList.add(list.get(k).Default);
                }

            }


            mCurrentMap.put("Clarity", clarityList);
        }
        if (filter_cut.equals(parameterKey)) {
            // The cut panel closes at once after a choice, as does the sort panel.
            hideFilter();
            if (listSize > 0) {
                setRadioButtonStatus(false, list.get(listSize - 1).CN, "#37a963", R.drawable.bg_search_filter, list, parameterKey);
            } else {
                setRadioButtonStatus(false, "切工", "#888888", R.drawable.bg_search_filter_rb, list, parameterKey);
            }
            cutList.clear();
            for (int k = 0; k < list.size(); k++) {
                String cutStr = list.get(k).Default;
                // Each grade adds itself and every grade listed before it: "GD" sends EX, VG and
                // GD. Duplicates are kept, so choosing both EX and VG sends EX, EX, VG.
                if (cutStr.equals("EX")) {

                    cutList.add("EX");
                }
                if (cutStr.equals("VG")) {
                    cutList.add("EX");
                    cutList.add("VG");
                }
                if (cutStr.equals("GD")) {
                    cutList.add("EX");
                    cutList.add("VG");
                    cutList.add("GD");
                }
                if (cutStr.equals("FR")) {
                    cutList.add("EX");
                    cutList.add("VG");
                    cutList.add("GD");
                    cutList.add("FR");
                }
                if (cutStr.equals("PR")) {
                    cutList.add("EX");
                    cutList.add("VG");
                    cutList.add("GD");
                    cutList.add("FR");
                    cutList.add("PR");
                }
                if (cutStr.equals("NN")) {
                    cutList.add("EX");
                    cutList.add("VG");
                    cutList.add("GD");
                    cutList.add("FR");
                    cutList.add("PR");
                    cutList.add("NN");
                }

            }

            // The same list object goes under Polish, Symmetry and Cut. search may drop Cut for
            // non-round shapes but always sends Polish and Symmetry.
            mCurrentMap.put("Polish", cutList);

            mCurrentMap.put("Symmetry", cutList);

            mCurrentMap.put("Cut", cutList);

        }
        if (filter_fluorescence.equals(parameterKey)) {
            if (listSize > 0) {
                setRadioButtonStatus(false, list.get(listSize - 1).CN, "#37a963", R.drawable.bg_search_filter, list, parameterKey);
            } else {
                setRadioButtonStatus(false, "荧光", "#888888", R.drawable.bg_search_filter_rb, list, parameterKey);
            }
            fluorescenceList.clear();
            for (int k = 0; k < list.size(); k++) {
                fluorescenceList.add(list.get(k).Default);
            }
            mCurrentMap.put("Fluorescence", fluorescenceList);
        }
        if (filter_certType.equals(parameterKey)) {
            if (listSize > 0) {
                setRadioButtonStatus(false, list.get(listSize - 1).CN, "#37a963", R.drawable.bg_search_filter, list, parameterKey);
            } else {
                setRadioButtonStatus(false, "证书", "#888888", R.drawable.bg_search_filter_rb, list, parameterKey);
            }
            certTypeList.clear();
            for (int k = 0; k < list.size(); k++) {
                certTypeList.add(list.get(k).Default);
            }
            // Because mCurrentMap is a shallow copy, this alias map is normally the one created in
            // initdata and still referenced by requestMap, so its CertType entry changes there
            // too.
            Map<String, List<String>> mCertAliasMap = null;
            try {
                mCertAliasMap = (Map<String, List<String>>) mCurrentMap.get("alias");
            } catch (Exception e) {
                LogUtils.e(TAG, "获取参数异常：" + e.getMessage());
            }
            if (mCertAliasMap == null) {
                mCertAliasMap = new HashMap<>();
            }
            mCertAliasMap.put("CertType", certTypeList);
            mCurrentMap.put("alias", mCertAliasMap);
        }
        if (filter_shot.equals(parameterKey)) {
            hideFilter();
            if (listSize > 0) {
                setRadioButtonStatus(false, list.get(listSize - 1).CN, "#37a963", R.drawable.bg_search_filter, list, parameterKey);
            } else {
                setRadioButtonStatus(false, "排序", "#888888", R.drawable.bg_search_filter_rb, list, parameterKey);
            }
            shotList.clear();
            for (int k = 0; k < list.size(); k++) {
                shotList.add(list.get(k).Default);

            }
            // Only the first sort choice counts, and all three orders are ascending. Any other
            // first value keeps the previous sortList contents, while an empty choice removes the
            // sort key entirely.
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
        // Resetting the page and the load-more flag makes the reply replace the list instead of
        // appending to it.
        mCurrentPage = 1;
        mIsLoadMore = false;
        search(mCurrentMap);

    }

    /**
     * EN values of the chosen weight options, and the range bounds gathered in startSearch before
     * taking their minimum and maximum.
     */
    List<String> mCurrentSelcetWeightList = new ArrayList<>();
    List<Double> mixWeightStrList = new ArrayList<>();
    private Map<String, String> mShapeMap;

    /**
     * Two or more selections show the label in blue with "..." appended, one selection shows it in
     * grey, and null or empty shows the default label from mOptionsMap. filter must be one of the
     * eight mapped keys, or mRbMap.get returns null.
     */
    private void setRadioButtonStatus(boolean needForWeight, String radioButtonText, String colorStr, int checkBoxBackgroundResId, List list, String filter) {

        if (list != null && list.size() > 1) {
            mRbMap.get(filter).setTextColor(Color.parseColor("#32a8ff"));
            mRbMap.get(filter).setText(getOptions(needForWeight, radioButtonText, filter, list) + "...");
        } else if (list != null && list.size() > 0) {
            mRbMap.get(filter).setTextColor(Color.parseColor("#888888"));
            mRbMap.get(filter).setText(getOptions(needForWeight, radioButtonText, filter, list));
        } else {
            mRbMap.get(filter).setTextColor(Color.parseColor("#888888"));
            mRbMap.get(filter).setText(mOptionsMap.get(filter));
        }
    }

    /**
     * Ignores the passed text. It finds which selected value comes first in the filter's full
     * option order, upper-cases it and swaps in display text from mShapeMap when there is a match,
     * so the label shows the earliest option in catalogue order rather than the last one tapped.
     */
    private String getOptions(boolean needForWeight, String selectedText, String filter, List currentOptionsList) {
        List optionsList;
        if (filter_shape.equals(filter)) {
            optionsList = mShapeOptionsList;
            selectedText = getSortText(needForWeight, optionsList, currentOptionsList);
        } else if (filter_weight.equals(filter)) {
            optionsList = mMixWeightOptionsList;
            selectedText = getWeightSortText(needForWeight, optionsList, currentOptionsList);
        } else if (filter_clarity.equals(filter)) {
            optionsList = mClarityOptionsList;
            selectedText = getSortText(needForWeight, optionsList, currentOptionsList);
        } else if (filter_cut.equals(filter)) {
            optionsList = mCutOptionsList;
            selectedText = getSortText(needForWeight, optionsList, currentOptionsList);
        } else if (filter_fluorescence.equals(filter)) {
            optionsList = mFluorescenceOptionsList;
            selectedText = getSortText(needForWeight, optionsList, currentOptionsList);
        } else if (filter_certType.equals(filter)) {
            optionsList = mCertTypeOptionsList;
            selectedText = getSortText(needForWeight, optionsList, currentOptionsList);
        } else if (filter_color.equals(filter)) {
            optionsList = mColorOptionsList;
            selectedText = getSortText(needForWeight, optionsList, currentOptionsList);
        } else {
            optionsList = mSortOptionsList;
            selectedText = getSortText(needForWeight, optionsList, currentOptionsList);
        }

        if (selectedText == null) {
            selectedText = "测试";
        }
        selectedText = selectedText.toUpperCase();
        if (mShapeMap.get(selectedText) != null) {
            selectedText = mShapeMap.get(selectedText);
        }
        return selectedText;
    }

    /**
     * Walks srcList in catalogue order and stops after the first option that any selected entry
     * matches on Default. With needForWeight true the selected entries are plain strings; with
     * false they are SearchFilterBeans. Returns null when nothing matches.
     */
    private String getSortText(boolean needForWeight, List<StocksSearchUtil.SearchFilterBean> srcList, List destList) {
        String sortStr = null;
        boolean hasFound = false;
        if (needForWeight) {
            for (int i = 0; i < srcList.size(); i++) {
                if (hasFound) {
                    break;
                }
                for (int y = 0; y < destList.size(); y++) {
                    if (destList.get(y).equals(srcList.get(i).Default)) {
                        sortStr = destList.get(y).toString();
                        hasFound = true;
                    }
                }
            }
        } else {
            for (int i = 0; i < srcList.size(); i++) {
                if (hasFound) {
                    break;
                }
                for (int y = 0; y < destList.size(); y++) {
                    if (((StocksSearchUtil.SearchFilterBean) destList.get(y)).Default.equals(srcList.get(i).Default)) {
                        sortStr = ((StocksSearchUtil.SearchFilterBean) destList.get(y)).Default;
                        hasFound = true;
                    }
                }
            }
        }
        return sortStr;
    }

    /**
     * Same search as getSortText, but it matches on EN, the value that weight selections are
     * stored under.
     */
    private String getWeightSortText(boolean needForWeight, List<StocksSearchUtil.SearchFilterBean> srcList, List destList) {
        String sortStr = null;
        boolean hasFound = false;
        if (needForWeight) {
            for (int i = 0; i < srcList.size(); i++) {
                if (hasFound) {
                    break;
                }
                for (int y = 0; y < destList.size(); y++) {
                    if (destList.get(y).equals(srcList.get(i).EN)) {
                        sortStr = destList.get(y).toString();
                        hasFound = true;
                    }
                }
            }
        } else {
            for (int i = 0; i < srcList.size(); i++) {
                if (hasFound) {
                    break;
                }
                for (int y = 0; y < destList.size(); y++) {
                    if (((StocksSearchUtil.SearchFilterBean) destList.get(y)).EN.equals(srcList.get(i).EN)) {
                        sortStr = ((StocksSearchUtil.SearchFilterBean) destList.get(y)).EN;
                        hasFound = true;
                    }
                }
            }
        }
        return sortStr;
    }
    /*-------------------------------------------打开文件方法-----------------------------------------------------------------------------*/

    public void openAndroidFile(File file) {
        // Opens the file directly if the given office app package is installed. Otherwise a dialog
        // offers to open the app store for it, and cancelling opens the file with whatever app
        // handles it.
        boolean isSetuP = AppUtils.isAvailable(mContext, "cn.wps.moffice_eng");
        if (isSetuP) {
            openFile(file);
        } else {
            AlertDialogUtil.showAlertDialog(mContext, mContext.getString(R.string.prompt), "推荐使用WPS Office打开此文件", "取消", "去安装", 1, new AlertDialogUtil.AlertDialogItemClickListener() {
                @Override
                public void onAlertDialogItemClick(boolean isClickConfirm, int dialogType) {
                    if (isClickConfirm) {
                        AppUtils.goToMarket(mContext, "cn.wps.moffice_eng");
                    } else {
                        openFile(file);
                    }
                }
            });
        }
    }

    /**
     * 打开文件
     * @param file
     */
    public void openFile(File file) {
        // Builds an ACTION_VIEW intent with the MIME type from AppUtils and the URI from
        // CustomShareUtil; the read-grant flag lets the receiving app read that URI. Any failure,
        // such as no app accepting the intent, is shown in a dialog whose buttons do nothing.
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            String type = AppUtils.getMIMEType(file);
            intent.setDataAndType(CustomShareUtil.getFileUri(mContext, file), type);
            mContext.startActivity(intent);
        } catch (Exception e) {
            AlertDialogUtil.showAlertDialog(mContext, mContext.getString(R.string.prompt), "文件打开异常:" + e.getMessage(), mContext.getString(R.string.cancel), mContext.getString(R.string.confirm), 1, new AlertDialogUtil.AlertDialogItemClickListener() {
                @Override
                public void onAlertDialogItemClick(boolean isClickConfirm, int dialogType) {
                }
            });

        }
    }
}
