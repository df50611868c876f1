/*
 * Shows paged diamond stock search results and lets the user re-sort them, load more pages, open
 * an item, fetch its images or videos, and view certificate data. Every VolleyUtils request
 * carries an integer type, and onResponse and onFailure dispatch on that type. The fields
 * mCurrentPage, mIsLoadMore, isReload and mCurrentMap carry paging state between the sort
 * checkboxes, onLoad and the response handler: a new sort restarts at page 1 and replaces the
 * rows, while a load-more appends the next page. A certificate request that fails, or returns no
 * result, falls back to getCertDataFromGIAOfficialWebsite, and from there to a web page.
 */
package com.pritania.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pritania.app.products.certificate.bean.GIA_Bean;
import com.pritania.app.products.certificate.ui.GIACertCheckActivity;
import com.pritania.app.products.certificate.ui.GIACertPDFDetailActivity;
import com.pritania.app.products.certificate.utils.CertDataUtil;
import com.pritania.app.specailproduct.ShowImagesDetailActivity;
import com.pritania.app.products.stocks.StocksSearchResultUtil;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.setting.CompleteFileActivity;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.ContactUtil;
import com.pritania.app.utils.PopUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.utils.StatisticsMethodUtils;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.CustomizeListView;
import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.ypy.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener, VolleyUtils.OnDownDataCompletedListener,
        SearchAdapter.GIACheckCallback, PopUtils.SearchPopItemClickListener, CustomizeListView.LoadListener {
    /**
     * Request type codes passed to VolleyUtils and returned to onResponse and onFailure. Together
     * with the literals 11101 (search) and 11177 (certificate data), they choose the handling
     * branch.
     */
    private static final int GET_VEDIO = 22;
    private static final int GET_TEMP_EXPERIENCE = 100;
    private static final int GET_IMAGES = 11;
    /**
     * Package-private so that CertDownloadListener logs under the same tag.
     */
    static final String TAG = SearchResultActivity.class.getSimpleName();
    LinearLayout header_ll_back;
    TextView header_txt_title;
    TextView header_tv_save;
    LinearLayout search_ll;
    LinearLayout search_ll_discount;
    CheckBox search_rs_cb_perCarat;
    CheckBox search_rs_cb_discount;
    CheckBox search_rs_cb_perGrain;

    /**
     * Package-private reference to this activity, used as the context, the request tag and the
     * callback; CertDownloadListener builds its Intent from it.
     */
    SearchResultActivity self;
    private CertDataUtil mCertDataUtil;

    private CustomizeListView listview;// 结果展示列表
    /**
     * rate is passed to SearchAdapter; rate_onLine is only a fallback read from preferences in
     * initView.
     */
    private float rate, rate_onLine;// 汇率
    Setting set;// 设置实体类
    SetHelper helper;// 设置资料业务层
    private ImageView iv_search_none;// 搜索结果为空时显示的图片
    private SearchAdapter adapter;
    private AlertLoadingDialog loading;
    private String searchType, url;// 请求的类型，url
    /**
     * Filled from the intent in initData. search() later writes token, pageIndex and pageSize into
     * this same map, so every later copy carries those keys.
     */
    private HashMap<String, Object> requestMap = new HashMap<>();//搜索请求参数
    /**
     * requestMap plus a "sort" entry, rebuilt from scratch on each sort checkbox change.
     */
    private HashMap<String, Object> sortMap = new HashMap<>();//搜索排序参数
    /**
     * The map behind the list now shown; onLoad pages through it, so a load-more keeps the same
     * filters and sort.
     */
    private HashMap<String, Object> mCurrentMap = new HashMap<>();//当前的正在显示的请求参数
    private SharedPreferences pwsp;//用于请求数据时加载本地保存的token
    private PopUtils mPopUtils;
    private String mGIA_report_number;
    private String mLocal_gia_json;
    private GIA_Bean mLocal_gia_bean;
    private Gson mGson;
    private AlertLoadingDialog mLoadindDialog;
    private int mGoods_count;//搜索到的货品数目
    private List<SearchBean.DiamondBean> diamondBeanList;
    /**
     * True after a sort change, so the next successful search replaces the rows in place. onLoad
     * sets it back to false.
     */
    private boolean isReload;//用于确定是否是最新搜索还是排序
    /**
     * Holds the pair [field, "asc"]. sortMap and mCurrentMap keep this same list object, so
     * clearing and refilling it changes both.
     */
    private List<String> sortList = new ArrayList<>();//排序参数集
    /**
     * Set back to 1 on every new sort or reload, raised by onLoad, and lowered again when a
     * load-more fails, so the next scroll retries the same page.
     */
    private int mCurrentPage = 1;//当前页码
    private boolean mIsLoadMore;//是否是加载更多

    @Override
    protected int contentView() {
        return R.layout.search_result_activity;
    }


    @Override
    protected void initViews() {
        super.initViews();
        CustomApplication.getInstance().addActivity(this);
        self = this;
        mCertDataUtil = new CertDataUtil();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initView();
        initData();
        // The snapshot is taken before search adds the token and paging keys; search writes them
        // into mCurrentMap itself when a load-more reuses it.
        mCurrentMap.clear();
        mCurrentMap.putAll(requestMap);
        search(requestMap);
    }

    /**
     * 找到各种组件
     */
    private void initView() {
        search_ll.setVisibility(View.VISIBLE);
        listview = (CustomizeListView) findViewById(R.id.listview);
        iv_search_none = (ImageView) findViewById(R.id.iv_search_none);
        // The "userinfo" preferences hold the TOKEN sent with each search and the FOREXRATE read
        // below.
        pwsp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);

        /** 设置汇率 **/
        helper = new SetHelper(self);
        set = helper.GetSetting();
        header_ll_back.setOnClickListener(this);

        rate = set.Exchange;
        // A missing key parses as 0.0, and an unparsable string is swallowed, leaving rate_onLine
        // at 0. The settings rate wins unless it is 0.
        try {
            rate_onLine = Float.valueOf(pwsp.getString("FOREXRATE", "0.0"));
        } catch (Exception e) {
        }
        if (rate == 0 || rate == 0)
            rate = rate_onLine;

        search_rs_cb_discount.setText(getString(R.string.search_filter_discount) + "  ");
        search_rs_cb_perCarat.setText(getString(R.string.search_filter_perCarat) + "  ");
        search_rs_cb_perGrain.setText(getString(R.string.search_filter_perGrain) + "  ");
    }

    /**
     * Sends one page of results for map and changes the map in place. The token (an empty string
     * if none is stored), pageIndex = mCurrentPage and a page size of 50 are written, so page 3
     * asks for rows 101 to 150. A load-more shows no blocking dialog. The reply arrives in
     * onResponse or onFailure as type 11101.
     */
    private void search(final HashMap<String, Object> map) {
        if (!mIsLoadMore) {
            loading = new AlertLoadingDialog(this).builder();
            loading.setMsg(getString(R.string.searching));
            loading.show();
        }
        final String token = pwsp.getString("TOKEN", "");
        map.put("token", token);
        map.put("pageIndex", mCurrentPage);
        map.put("pageSize", 50);
        // Each search is reported to the statistics endpoint before the request itself is sent.
        StatisticsMethodUtils.statistics(mContext, HttpUrl.STATISTICS, 2, 4, token);
        VolleyUtils.volleyRequest(self, url, map, map, Request.Method.POST, 11101, self);
    }

    /**
     * Called only when a first page is built in onResponse, so list taps and the sort checkboxes
     * do nothing until that page arrives; later calls replace the same listeners.
     */
    private void initEvent() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The list has one extra row after the data. A tap on it, at a position equal to
                // the row count, is ignored.
                if (position == diamondBeanList.size()) {//底部的空item
                    return;
                }
                // Only a stored, non-empty user name other than "guest" may open details. The item
                // goes over as Serializable, with searchType for certificate lookups.
                if (!TextUtils.isEmpty(SharePrefsUtil.getInstance().getString("USER_NAME"))
                        && !"guest".equals(SharePrefsUtil.getInstance().getString("USER_NAME"))) {
                    Intent intent = new Intent(SearchResultActivity.this, DiamondDetail.class);
                    intent.putExtra("DiamondData", (Serializable) diamondBeanList.get(position));
                    String json = new Gson().toJson(diamondBeanList.get(position));
                    LogUtils.e(TAG, json);
                    intent.putExtra("SearchType", searchType);//传递 证书信息所需
                    startActivity(intent);
                } else {
                    showMsg(getString(R.string.pleaseLoginFirst));
                }
            }
        });
        // Checking one sort box unchecks the other two; their listeners then run with false and do
        // nothing, so only one search is sent. The new sort starts at page 1 from the filters plus
        // a pair such as [OriginDiscountReturn, asc], and mCurrentMap takes the same map for later
        // pages.
        search_rs_cb_discount.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                if (arg1) {
                    search_rs_cb_perGrain.setChecked(false);
                    search_rs_cb_perCarat.setChecked(false);
                    isReload = true;
                    sortMap.clear();
                    sortList.clear();
                    sortMap.putAll(requestMap);
                    sortList.add("OriginDiscountReturn");
                    sortList.add("asc");
                    sortMap.put("sort", sortList);
                    mCurrentPage = 1;
                    mIsLoadMore = false;
                    mCurrentMap.clear();
                    mCurrentMap.putAll(sortMap);
                    search(sortMap);
                }
            }
        });
        // Same flow as the discount box, sorting by OriginUSDPerCarat ascending.
        search_rs_cb_perCarat.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                if (arg1) {
                    search_rs_cb_discount.setChecked(false);
                    search_rs_cb_perGrain.setChecked(false);
                    isReload = true;
                    sortMap.clear();
                    sortList.clear();
                    sortMap.putAll(requestMap);
                    sortList.add("OriginUSDPerCarat");
                    sortList.add("asc");
                    sortMap.put("sort", sortList);
                    mCurrentPage = 1;
                    mIsLoadMore = false;
                    mCurrentMap.clear();
                    mCurrentMap.putAll(sortMap);
                    search(sortMap);
                }
            }
        });
        // Same flow as the discount box, sorting by OriginUSDPerGrain ascending.
        search_rs_cb_perGrain.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                if (arg1) {
                    search_rs_cb_discount.setChecked(false);
                    search_rs_cb_perCarat.setChecked(false);
                    isReload = true;
                    sortMap.clear();
                    sortList.clear();
                    sortMap.putAll(requestMap);
                    sortList.add("OriginUSDPerGrain");
                    sortList.add("asc");
                    sortMap.put("sort", sortList);
                    mCurrentPage = 1;
                    mIsLoadMore = false;
                    mCurrentMap.clear();
                    mCurrentMap.putAll(sortMap);
                    search(sortMap);
                }
            }
        });
    }

    /**
     * 获取过滤数据 被list筛选
     */
    @SuppressWarnings("unchecked")
    private void initData() {
        // The RequestMap extra must be present; if it is missing, the next put throws. OnShelves
        // "1" is then part of every search built from requestMap, sorts included.
        requestMap = (HashMap<String, Object>) getIntent().getSerializableExtra("RequestMap");
        requestMap.put("OnShelves", "1");
        searchType = getIntent().getStringExtra("SearchType");// 类型
        url = getIntent().getStringExtra("url");
        LogUtils.e(TAG, "搜索参数：" + requestMap.toString());
        // Only "white" shows the discount sort row; any other type, or none, gets the other
        // inventory title.
        if ("white".equals(searchType)) {
            header_txt_title.setText(getString(R.string.whiteDiamondInventory));
            search_ll_discount.setVisibility(View.VISIBLE);
        } else {
            header_txt_title.setText(getString(R.string.fancyColorDiamondInventory));
        }
    }

    /**
     * Runs on the main thread through EventBus. After a successful payment, the search reruns from
     * page 1 with requestMap, and mCurrentMap is reset to match, so later pages drop any sort.
     * "finish" closes this screen.
     */
    public void onEventMainThread(JsonEvent event) {
        String filter = event.getmFilter();
        if ("payment_successful".equals(filter)) {
            if ((requestMap != null)) {
                mCurrentPage = 1;
                mIsLoadMore = false;
                mCurrentMap.clear();
                mCurrentMap.putAll(requestMap);
                search(requestMap);
            }
        } else if ("finish".equals(filter)) {
            finish();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(String tag, int type, String response) {
        SearchBean data = null;
        switch (type) {
            case 11101:
                if (loading != null)
                    loading.dismiss();
                LogUtils.e(TAG, tag + "\n" + response);
                if (mGson == null) {
                    mGson = new Gson();
                }
                // The same JSON is parsed twice: NewGoodsBean supplies the error code for the
                // failure branch, and SearchBean supplies the rows and message.
                NewGoodsBean bean = mGson.fromJson(response, NewGoodsBean.class);
                data = StocksSearchResultUtil.jsonToObjuct(response);
                if (data.result == true) {
                    if (isReload) {
                        if (diamondBeanList != null) {
                            // The rows are replaced inside the list object the adapter was created
                            // with, and then notifyDataSetChanged redraws.
                            diamondBeanList.clear();
                            diamondBeanList.addAll(data.rows);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        if (mIsLoadMore) {
                            diamondBeanList.addAll(data.rows);
                            adapter.notifyDataSetChanged();
                            listview.loadComplete();
                        } else {
                            // First page: the adapter gets the exchange rate from initView and
                            // this activity as its certificate and media callback, and the list
                            // reports reaching its end to onLoad.
                            diamondBeanList = data.rows;
                            initEvent();
                            adapter = new SearchAdapter(this, diamondBeanList, R.layout.search_item_new, "a", rate);
                            adapter.setGIACheckCallback(this);
                            listview.setAdapter(adapter);
                            listview.setInteface(this);
                        }
                    }
                    // The header shows the loaded row count between two string resources, for
                    // example 100 after two full pages.
                    header_tv_save.setText(getString(R.string.theFirst0Pieces) + diamondBeanList.size() + getString(R.string.theFirst500Pieces));
                    listview.setEmptyView(iv_search_none);
                } else {
                    // A failed load-more rolls the page back, so the next onLoad asks for the same
                    // page again.
                    if (mIsLoadMore) {
                        listview.loadComplete();
                        mCurrentPage--;
                    }
                    // Code 40311 opens a dialog whose confirm button calls ContactUtil.getCSD with
                    // the stored token; 40101 and every other code just show the message.
                    if (40101 == bean.code) {
                        showMsg(data.msg);
                    } else if (40311 == bean.code) {
                        AlertDialogUtil.showAlertDialog(self, getString(R.string.prompt), bean.msg, getString(R.string.cancel), getString(R.string.rongIM_contactNPC), 1, new AlertDialogUtil.AlertDialogItemClickListener() {
                            @Override
                            public void onAlertDialogItemClick(boolean ok, int position) {
                                if (ok) {
                                    ContactUtil contactUtil = new ContactUtil(self);
                                    contactUtil.getCSD(self, SharePrefsUtil.getInstance().getString("TOKEN"));
                                }
                            }
                        });
                    } else {
                        showMsg(data.msg);
                    }
                }
                break;
            // Plays only the first video, its path prefixed with Constants.APP_DOMAIN_NAME. An
            // empty list shows a message and returns before any screen starts.
            case GET_VEDIO:
                DiamondMediaDetailBean videoBean = mGson.fromJson(response, DiamondMediaDetailBean.class);
                if (videoBean.result) {
                    if (videoBean.row.videos.size() == 0) {
                        showMsg("获取图片信息失败");
                        return;
                    }
                    Intent intent = new Intent(mContext, VideoPlayActivity.class);
                    intent.putExtra("url", Constants.APP_DOMAIN_NAME + videoBean.row.videos.get(0).url);
                    startActivity(intent);
                }
                break;
            // Each image path becomes a full URL, so two images give a two-element array, handed
            // to ShowImagesDetailActivity with ID 0.
            case GET_IMAGES:
                DiamondMediaDetailBean imageBean = mGson.fromJson(response, DiamondMediaDetailBean.class);
                if (imageBean.result) {
                    int size = imageBean.row.images.size();
                    if (size == 0) {
                        showMsg("获取图片信息失败");
                        return;
                    }
                    String[] urls = new String[size];
                    for (int i = 0; i < size; i++) {
                        urls[i] = Constants.APP_DOMAIN_NAME + imageBean.row.images.get(i).url;
                    }
                    Intent intent = new Intent(mContext, ShowImagesDetailActivity.class);
                    intent.putExtra("ID", 0);
                    intent.putExtra("urls", urls);
                    startActivity(intent);
                }
                break;
            // Closes both dialogs first. On success it opens PayActivity for the search-permission
            // payment at the returned total_fee; otherwise it shows the server message.
            case GET_TEMP_EXPERIENCE:
                SimpleResultBean experienceBean = mGson.fromJson(response, SimpleResultBean.class);
                dialogDismiss();
                if (experienceBean.result) {
                    Intent intent = new Intent(self, PayActivity.class);
                    intent.putExtra("intention", "searchPermission");
                    intent.putExtra("Upgrade permissions", true);
                    intent.putExtra("price", experienceBean.total_fee);
                    startActivity(intent);
                } else {
                    showMsg(experienceBean.msg);
                }
                break;
            // Certificate data reply: the raw JSON is kept in mLocal_gia_json. On success,
            // requests tagged with this activity are cancelled, which stops a lookup already
            // started by getCertDataFromGIAOfficialWebsite. Otherwise the website lookup runs for
            // mGIA_report_number, which giaCheck set.
            case 11177:
                if (mGson == null) {
                    mGson = new Gson();
                }
                mLocal_gia_json = response;
                SimpleResultBean resultBean = mGson.fromJson(response, SimpleResultBean.class);
                if (resultBean.result) {
                    dialogDismiss();
                    OkHttpUtils.getInstance().cancelTag(self);
                    showGIACertDetail(mGIA_report_number, response);
                } else {//需要从GIA官网获取
                    getCertDataFromGIAOfficialWebsite(mGIA_report_number, true);
                }
                break;
        }
    }


    private void showSearchErrorPopup(final NewGoodsBean bean) {
        PopUtils.showSearchPopup(self, search_ll, bean);
    }

    /**
     * A search failure always ends the list's load-more state and, for a load-more, lowers
     * mCurrentPage again. A failed certificate request (11177) falls back to the website lookup
     * instead of showing an error.
     */
    @Override
    public void onFailure(String tag, int type, String error) {
        switch (type) {
            case 11101:
                if (loading != null)
                    loading.dismiss();
                listview.loadComplete();
                if (mIsLoadMore) mCurrentPage--;
                showMsg(error);
                break;
            case GET_TEMP_EXPERIENCE:
                dialogDismiss();
                showMsg(error);
                break;
            case 11177:
                getCertDataFromGIAOfficialWebsite(mGIA_report_number, true);
                break;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
        }
    }

    /**
     * Undoes the EventBus registration made in initViews, so events stop reaching this activity
     * once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Package-private so CertDownloadListener can close the dialogs. Either dialog may be null if
     * it was never created, hence the checks.
     */
    final void dialogDismiss() {
        if (loading != null) {
            loading.dismiss();
        }
        if (mLoadindDialog != null) {
            mLoadindDialog.dismiss();
        }
    }

    /**
     * GET of HttpUrl.CERT_GIA plus the number, tagged with this activity so cancelTag(self) can
     * stop it. With isNecessary false, the reply is ignored. A result of true opens the detail
     * screen with the JSON; false opens WebActivity on HttpUrl.GIA_DETAIL plus the number; a
     * network error shows the exception message.
     */
    final void getCertDataFromGIAOfficialWebsite(final String certNumber, final boolean isNecessary) {
        ((GetRequest) OkHttpUtils.get(HttpUrl.CERT_GIA + certNumber)//
                .tag(self))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final String response, Call call, Response response1) {
                        if (isNecessary) {
                            dialogDismiss();
                            SimpleResultBean resultBean = mGson.fromJson(response, SimpleResultBean.class);
                            if (resultBean.result) {
                                showGIACertDetail(certNumber, response);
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
     * 展示证书详情
     */
    private void showGIACertDetail(String certNumber, String gia_json) {

        // The detail screen gets the raw certificate JSON and the number; each caller passes only
        // a response whose result was true.
        Intent intent_gia = new Intent(self, GIACertPDFDetailActivity.class);
        intent_gia.putExtra("isLocalCert", true);
        intent_gia.putExtra("certJson", gia_json);
        intent_gia.putExtra("certNumber", certNumber);
        startActivity(intent_gia);
    }


    /**
     * Adapter callback for a certificate tap. It stores the number for the 11177 handler and the
     * fallback lookups, then opens GIACertCheckActivity with it.
     */
    @Override
    public void giaCheck(String certNumber) {
        mGIA_report_number = certNumber;
        Intent intent = new Intent(self, GIACertCheckActivity.class);
        intent.putExtra("certNumber", mGIA_report_number);
        startActivity(intent);
        LogUtils.e(TAG, "请求证书信息的接口:" + url);
    }

    @Override
    public void otherCertCheck(String certNumber, String year_month, String indexStr, String offset) {
    }


    @Override
    public void uploadFile(String certNumber) {
        // Guests get a sign-in message, and an empty user name returns silently; any other user
        // goes to ContactUtil.getCSD with the stored token.
        String user_name = SharePrefsUtil.getInstance().getString("USER_NAME");
        if (!TextUtils.isEmpty(user_name)) {
            if (user_name.equals("guest")) {
                showMsg(getString(R.string.youNotSingIn));
                return;
            }
        } else if (TextUtils.isEmpty(user_name)) {
            return;
        }
        ContactUtil contactUtil = new ContactUtil(self);
        contactUtil.getCSD(self, SharePrefsUtil.getInstance().getString("TOKEN"));
    }

    private void uploadFile() {
        String user_name = SharePrefsUtil.getInstance().getString("USER_NAME");
        if (!TextUtils.isEmpty(user_name) && user_name.equals("guest")) {
            showMsg(getString(R.string.youNotSingIn));
            return;
        }
        if (mPopUtils == null) {
            mPopUtils = new PopUtils();
            mPopUtils.setSearchPopItemClickListener(self);
        }
        mPopUtils.showSearchPermissionPop(self, listview);
    }


    /**
     * Popup choices: "pay" starts a temporary payment through CommonUtils.payTemp, "upFile" opens
     * CompleteFileActivity, and null or any other value does nothing.
     */
    @Override
    public void searchPopItemClickListener(String type) {
        if (type == null) return;
        if (type.equals("pay")) {
            CommonUtils.payTemp("200", 6, Constants.ORDER_TYPE_TEMP);
        } else if (type.equals("upFile")) {//上传相关文件
            Intent intent = new Intent(self, CompleteFileActivity.class);
            startActivity(intent);
        }
    }

    private void getSearchPermissionPrice() {
        mLoadindDialog = new AlertLoadingDialog(self);
        mLoadindDialog.builder();
        mLoadindDialog.show();
        Map<String, Object> map = new HashMap<>();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        map.put("token", token);
        String url = HttpUrl.TEMP_EXPERIENCE + "?token=" + token;
        VolleyUtils.volleyRequest(self, url, map, map, Request.Method.GET, GET_TEMP_EXPERIENCE, self);
    }

    /**
     * Asks for the images or the videos of item oid by GET, with oid, token and field in both the
     * URL and the map. The reply reaches onResponse as GET_IMAGES or GET_VEDIO.
     */
    @Override
    public void getMedia(String oid, boolean isImage) {
        Map<String, Object> map = new HashMap<>();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        if (isImage) {
            map.clear();
            map.put("token", token);
            map.put("oid", oid);
            map.put("field", "images");
            String url = HttpUrl.IMG_VEDIO_DETAIL + "?oid=" + oid + "&token=" + token + "&field=images";
            VolleyUtils.volleyRequest(self, url, map, map, Request.Method.GET, GET_IMAGES, self);
        } else {
            map.clear();
            map.put("token", token);
            map.put("oid", oid);
            map.put("field", "videos");
            String url = HttpUrl.IMG_VEDIO_DETAIL + "?oid=" + oid + "&token=" + token + "&field=videos";
            VolleyUtils.volleyRequest(self, url, map, map, Request.Method.GET, GET_VEDIO, self);
        }
    }

    private void checkIfPDFExist(String certNumber) {
        getCertDataFromGIAOfficialWebsite(certNumber, true);
    }

    /**
     * The list has reached its end, so this asks for the next page with mCurrentMap, keeping the
     * current filters and sort: page 1 becomes 2. If that request fails, onResponse or onFailure
     * lowers the page again.
     */
    @Override
    public void onLoad() {
        mCurrentPage++;
        mIsLoadMore = true;
        isReload = false;//加载更多时追加到当前列表
        search(mCurrentMap);
    }

    @Override
    public void PullLoad() {

    }

}
