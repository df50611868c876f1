/*
 * Lets the user narrow a supplier search by country, then province and city, lists the matching
 * suppliers page by page, and can send a chosen product card to a supplier over chat. initViews
 * builds the place-name lists, binds the views and the tagged country buttons, then runs one
 * unfiltered search. The country buttons, onItemClick and onItemClickName store display names in
 * country, state and city. search turns those into a GET request with request code 413, and
 * onResponse fills or extends the dealer list; page and isLoadMore carry the paging state between
 * these calls. startTalk asks for confirmation and, depending on the type extra read in init,
 * sends the matching card through talkToSupplier.
 */
package com.pritania.app.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.Request;
import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.adapter.Adapter_CityRecycler;
import com.pritania.app.adapter.NewDistributorListAdapter;
import com.pritania.app.adapter.RecyclerAdapter;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.interfaceUtils.MyItemClickListener;
import com.pritania.app.interfaceUtils.OnItemClickToTalkListener;
import com.pritania.app.mainchat.custommsg.custommsgforloosediamond.CustomMessageForDiamond;
import com.pritania.app.mainchat.custommsg.custommsgfortongbao.CustomMessageForParcel;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.BaoHuoBean;
import com.pritania.app.models.NewDistributorBean;
import com.pritania.app.models.SearchBean;
import com.pritania.app.products.web_gems.custommsg.MyRichContentMessage;
import com.pritania.app.utils.AddressUtil;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.ContactUtil;
import com.pritania.app.utils.MainChatUtil;
import com.pritania.app.utils.ScrollListener;
import com.pritania.app.utils.SelectAddressUtil;
import com.pritania.app.utils.SharePrefsUtil;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchSupplierActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener, MyItemClickListener, OnItemClickToTalkListener, SelectAddressUtil.SelectAddressListener {
    private static String TAG = SearchSupplierActivity.class.getSimpleName();
    /**
     * Int tags that init sets on the ten country buttons; onClick switches on them to tell which
     * country was tapped.
     */
    private static final int ZG = 1;
    private static final int HK = 2;
    private static final int IND = 3;
    private static final int USA = 4;
    private static final int TG = 5;
    private static final int MD = 6;
    private static final int ALY = 7;
    private static final int SLLK = 8;
    private static final int BLS = 9;
    private static final int YSL = 10;

    @InjectView(R.id.header_ll_back)
    LinearLayout header_ll_back;
    @InjectView(R.id.header_txt_title)
    TextView header_txt_title;

    private List<String> list;
    /**
     * Per-country and per-province name lists, each built once in initData from the matching _Str
     * array; onClick and onItemClick copy them into mainList and cityList.
     */
    private List<String> tg_list;
    private List<String> md_list;
    private List<String> yd_list;
    private List<String> hk_list;
    private List<String> chn_list;
    private List<String> bls_list;
    private List<String> ysl_list;
    private List<String> usa_list;
    private List<String> aly_list;
    private List<String> sllk_list;
    private List<String> guangdong_list;
    private List<String> beijing_list;
    private List<String> shanghai_list;
    private List<String> jiangsu_list;
    private List<String> zhejiang_list;
    private List<String> fujian_list;
    private List<String> hubei_list;
    private List<String> hunan_list;
    private List<String> liaoning_list;
    private List<String> henan_list;
    private List<String> sichuan_list;
    private List<String> tianjin_list;
    private List<String> hebei_list;
    private List<String> yunnan_list;
    private List<String> shandong_list;
    private List<String> shanxi_list;
    private List<String> xianxi_list;
    private List<String> anhui_list;
    private List<String> heilongjiang_list;
    private List<String> guangxi_list;
    private List<String> jiangxi_list;
    private List<String> neimenggu_list;
    private List<String> jilin_list;
    private List<String> chongqing_list;
    private List<String> guizhou_list;
    private List<String> xinjiang_list;
    private List<String> hainan_list;
    private List<String> ningxia_list;
    private List<String> gansu_list;
    private List<String> xizhuang_list;
    private List<String> qinghai_list;
    private List<String> taiwan_list;


    /**
     * Backing list of the province grid (recyclerView). It holds China's provinces or another
     * country's cities and is replaced on each country click.
     */
    private List<String> mainList = new ArrayList<>();
    /**
     * Backing list of the city grid (rc2); onItemClick refills it and resetInfo empties it.
     */
    private List<String> cityList = new ArrayList<>();
    private RecyclerView rc1, rc2;
    private RecyclerAdapter adapter;
    private Adapter_CityRecycler cityAdapter;
    /**
     * Arrays of localized names read from string resources in initData.
     */
    private String[] countrys;
    private String[] chn_Str;

    private String[] guangdong_Str;
    private String[] beijing_Str;
    private String[] yindu_Str;
    private String[] yiselie_Str;
    private String[] xianggang_Str;
    private String[] meiguo_Str;
    private String[] shanghai_Str;
    private String[] jiangsu_Str;
    private String[] zhejiang_Str;
    private String[] fujian_Str;
    private String[] hubei_Str;
    private String[] hunan_Str;
    private String[] liaoning_Str;
    private String[] henan_Str;
    private String[] sichuan_Str;
    private String[] tianjin_Str;
    private String[] hebei_Str;
    private String[] yunnan_Str;
    private String[] shandong_Str;
    private String[] shanxi_Str;
    private String[] anhui_Str;
    private String[] heilongjiang_Str;
    private String[] xianxi_Str;
    private String[] guangxi_Str;
    private String[] jiangxi_Str;
    private String[] neimenggu_Str;
    private String[] jilin_Str;
    private String[] chongqing_Str;
    private String[] guizhou_Str;
    private String[] xinjiang_Str;
    private String[] hainan_Str;
    private String[] ningxia_Str;
    private String[] gansu_Str;
    private String[] xizhuang_Str;
    private String[] qinghai_Str;
    private String[] taiwan_Str;
    private String[] taiguo_Str;
    private String[] miandian_Str;
    private String[] bilishi_Str;
    private String[] alianyou_Str;
    private String[] sililanka_Str;

    private TextView tv_hk,tv_chn, tv_ind, tv_usa, tv_tg,tv_md,tv_aly,tv_sllk,tv_bls,tv_ysl;
    /**
     * Display names of the current choice. event and the scroll callback map them through
     * addressMap before searching, and resetInfo sets state and city to empty strings.
     */
    private String country,state,city;
    private ListView listView;
    private LinearLayout listView_ll;
    private Button commit_btn;
    private TextView distributor_none;
    /**
     * Page number of the dealer search. search sets it to 1 on a fresh search and adds one when
     * isLoadMore is true.
     */
    private int page;
    /**
     * Map from displayed place names to the values sent to the server, loaded from AddressUtil in
     * initViews.
     */
    private Map<String, String> addressMap;
    private SharedPreferences pwsp;
    private String token;
    private String user;
    /**
     * Null until the first successful dealer response; onResponse uses this to tell the first page
     * from later ones.
     */
    private NewDistributorListAdapter mDealerAdapter;
    private ScrollListener scrollListener;
    /**
     * Set before each search call, false for a fresh search and true for the next page. onResponse
     * reads it again to choose between appending rows and replacing them.
     */
    private boolean isLoadMore;
    /**
     * Filter panel; the commit and cancel buttons hide it and show listView_ll.
     */
    private LinearLayout info_ll;
    private TextView tv_cancel;
    private String suppliersUrl;

    /**
     * Rows shown by the dealer list. They are handed to NewDistributorListAdapter on the first
     * successful response, then cleared and refilled on later fresh searches.
     */
    private List<NewDistributorBean.RowsEntity> rowsEntityList = new ArrayList<>();
    /**
     * Set to this in init and passed to the dealer adapter as its OnItemClickToTalkListener.
     */
    private OnItemClickToTalkListener listener;
    private String mProductData;
    /**
     * Value of the type intent extra. It selects which of looseDiamondBean, parcelBean or
     * mProductData startTalk sends.
     */
    private String typeStr;
    private BaoHuoBean.RowsEntity parcelBean;
    private SearchBean.DiamondBean looseDiamondBean;
    /**
     * Activity reference used inside the dialog callback, where this would name the anonymous
     * listener.
     */
    private SearchSupplierActivity self;
    private RecyclerView recyclerView;

    @Override
    protected int contentView() {
        return R.layout.activity_searchsupplier;
    }

    @Override
    protected void initViews() {
        super.initViews();
        CustomApplication.getInstance().addActivity(this);
        self = this;
        addressMap = AddressUtil.getInstance(this).getAddressMapEN();
        initData();
        init();
        event();
    }

    private void event() {
        header_ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Fresh search with the chosen names translated through addressMap; a name that addressMap
        // lacks, or an empty state or city, adds no filter for that level. The filter panel is
        // then hidden and the result list shown.
        commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLoadMore = false;
                search(token, addressMap.get(country), addressMap.get(state), addressMap.get(city));
                info_ll.setVisibility(View.GONE);
                listView_ll.setVisibility(View.VISIBLE);
            }
        });
        // Closes the filter panel without searching.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info_ll.setVisibility(View.GONE);
                listView_ll.setVisibility(View.VISIBLE);
            }
        });

        // Initial unfiltered search, run once when the screen opens; a failure here is only
        // logged.
        try {
            isLoadMore = false;
            search(token, null, null, null);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage() + "");
        }

    }

    /**
     * Builds and sends one page of the dealer search. Each of country, state and city is added
     * only when non-empty: to paramMap with its raw value and to suppliersUrl with its URL-encoded
     * value. Example: with token t, country X, state and city null and isLoadMore false, page
     * becomes 1 and the URL is
     * SEARCH_GETDEALER?token=t&page_size=50&page=1&info.Address.Country=X.
     */
    private void search(String token, String country, String state, String city) {
        Map<String, Object> paramMap = new HashMap<>();
        // A load-more call advances from the last page; any other call restarts at page 1. For
        // example, a fresh search followed by two load-more calls requests pages 1, 2 and 3.
        if (isLoadMore) {
            page++;
        } else {
            page = 1;
        }
        paramMap.put("token", token);
        // The page size is fixed at 50 and matches the page_size written into suppliersUrl below.
        paramMap.put("page_size", "50");
        paramMap.put("page", page + "");

        String country_code = country;
        String state_code = state;
        String city_code = city;
        // The codes start as the raw values. A null value is left as it is, since encode would
        // throw on it; each other value is encoded on its own.
        try {
            country_code = country == null ? null : URLEncoder.encode(country, "utf-8");
            state_code = state == null ? null : URLEncoder.encode(state, "utf-8");
            city_code = city == null ? null : URLEncoder.encode(city, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The token is appended as it is, without encoding, ahead of the optional address filters.
        suppliersUrl = HttpUrl.SEARCH_GETDEALER + "?" + "token=" + token + "&page_size=50" + "&page=" + page;
        if (!TextUtils.isEmpty(country)) {
            paramMap.put("info.Address.Country", country);
            suppliersUrl += "&info.Address.Country=" + country_code;
        }
        if (!TextUtils.isEmpty(state)) {
            paramMap.put("info.Address.State", state);
            suppliersUrl += "&info.Address.State=" + state_code;
        }
        if (!TextUtils.isEmpty(city)) {
            paramMap.put("info.Address.City", city);
            suppliersUrl += "&info.Address.City=" + city_code;
        }

        getSuppliers(suppliersUrl, paramMap);

    }

    @Override
    public void startTalk(final String id, final String nick) {
        AlertDialogUtil.showAlertDialog(self, getString(R.string.prompt),
                getString(R.string.send_suppliers_msg), getString(R.string.cancel),
                getString(R.string.confirm), 1,
                new AlertDialogUtil.AlertDialogItemClickListener() {

                    @Override
                    public void onAlertDialogItemClick(boolean isPositiveClick, int tag) {
                        if (isPositiveClick) {//确定
                            if (typeStr != null) {
                                if (typeStr.equals("looseDiamond") && looseDiamondBean != null) {
                                    talkToSupplier(id, nick, looseDiamondBean, "looseDiamondBean");
                                }
                                if (typeStr.equals("parcel") && parcelBean != null) {
                                    talkToSupplier(id, nick, parcelBean, "parcelBean");
                                }
                                if (typeStr.equals("otherProduct") && mProductData != null) {
                                    talkToSupplier(id, nick, mProductData, "otherProduct");
                                }
                            }
                        } else {
                            MainChatUtil.getInstance(self).isContactSeller(true);
                        }
                    }
                });
    }

    @Override
    public void onResponse(String url, int requestCode, String response) {
        Gson gson = new Gson();
        switch (requestCode) {
            case 413:
                NewDistributorBean bean = gson.fromJson(response, NewDistributorBean.class);
                if (bean.result) {
                    // First successful response: the adapter is created over rowsEntityList, and
                    // distributor_none becomes the list's empty view.
                    if (mDealerAdapter == null) {
                        rowsEntityList.addAll(bean.getRows());
                        mDealerAdapter = new NewDistributorListAdapter(getApplicationContext(), rowsEntityList, listener);
                        listView.setAdapter(mDealerAdapter);
                        listView.setEmptyView(distributor_none);
                        listViewItemDetail();
                    } else {
                        // Later responses: a load-more page is appended row by row through the
                        // adapter, while a fresh search replaces the contents of rowsEntityList.
                        if (isLoadMore) {
                            int size = bean.getRows().size();
                            for (int i = 0; i < size; i++) {
                                mDealerAdapter.addItem(bean.getRows().get(i));
                            }
                        } else {
                            rowsEntityList.clear();
                            rowsEntityList.addAll(bean.getRows());
                        }
                        mDealerAdapter.notifyDataSetChanged();
                    }
                    // An empty page tells the scroll listener there is nothing more to load; a
                    // non-empty page marks the current load as finished.
                    if (bean.getRows().size() > 0) {
                        scrollListener.setLoadFinish(true);
                    } else {
                        scrollListener.setLoadNoMore(true);
                    }
                } else {
                    // A false result flag hides the list and shows the empty-state text in its
                    // place.
                    listView.setVisibility(View.GONE);
                    distributor_none.setVisibility(View.VISIBLE);
                    listView.setEmptyView(distributor_none);
                }
                break;

            default:
                break;
        }
    }

    private void listViewItemDetail() {

    }

    @Override
    public void onFailure(String url, int requestCode, String errorMsg) {
        showMsg(errorMsg);
    }

    /**
     * Sends a GET request with paramMap passed in both map slots of VolleyUtils.volleyRequest and
     * request code 413, which onResponse matches. This activity is passed as the
     * OnDownDataCompletedListener.
     */
    private void getSuppliers(String url, Map<String, Object> paramMap) {
        VolleyUtils.volleyRequest(mContext, url, paramMap, paramMap, Request.Method.GET, 413, SearchSupplierActivity.this);
    }

    private void init() {
        listener = this;
        Intent intent = getIntent();
        // Reads which product, if any, to send to a supplier; each type value has its own extra
        // key.
        typeStr = intent.getStringExtra("type");
        if (typeStr != null) {
            if (typeStr.equals("looseDiamond")) {
                looseDiamondBean = (SearchBean.DiamondBean) getIntent().getSerializableExtra("looseDiamondBean");
            }
            if (typeStr.equals("parcel")) {
                parcelBean = (BaoHuoBean.RowsEntity) getIntent().getSerializableExtra("parcelBean");
            }
            if (typeStr.equals("otherProduct")) {
                mProductData = getIntent().getStringExtra("otherProductData");
            }
        }

        // Field names and ids differ here: rc2 holds the city grid with id rc3, and recyclerView
        // holds the province grid with id rc2.
        rc1 = (RecyclerView) findViewById(R.id.rc1);
        rc2 = (RecyclerView) findViewById(R.id.rc3);
        recyclerView = (RecyclerView) findViewById(R.id.rc2);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        distributor_none = (TextView) findViewById(R.id.distributor_none);

        commit_btn = (Button) findViewById(R.id.searchSupplier_btn_commit);
        listView = (ListView) findViewById(R.id.searchSupplier_listView);
        info_ll = (LinearLayout) findViewById(R.id.searchSupplier_info_ll);
        listView_ll = (LinearLayout) findViewById(R.id.searchSupplier_listView_ll);

        // Paging callback. load requests the next page with the current filters, and loadNoMore
        // only shows a message. The setLoadFinish and setLoadNoMore calls in onResponse report
        // each page's outcome back to this listener.
        scrollListener = new ScrollListener(new ScrollListener.LoadCallBack() {
            @Override
            public void load() {
                isLoadMore = true;
                search(token, addressMap.get(country), addressMap.get(state), addressMap.get(city));
                showMsg(getString(R.string.loadMore));
            }

            @Override
            public void loadNoMore() {
                showMsg(getString(R.string.noMore));
            }
        });
        listView.setOnScrollListener(scrollListener);

        // Token and user name come from the userinfo preferences. A missing token gives an empty
        // string, which is still sent with every search.
        pwsp = getSharedPreferences("userinfo", MODE_PRIVATE);
        token = pwsp.getString("TOKEN", "");
        user = pwsp.getString("USER_NAME", "");
        header_txt_title.setText(R.string.CustomerService);

        tv_chn = (TextView) findViewById(R.id.chn);
        tv_hk = (TextView) findViewById(R.id.hk);
        tv_ind = (TextView) findViewById(R.id.ind);
        tv_usa = (TextView) findViewById(R.id.usa);
        tv_bls = (TextView) findViewById(R.id.bls);
        tv_ysl = (TextView) findViewById(R.id.ysl);
        tv_aly = (TextView) findViewById(R.id.aly);
        tv_tg = (TextView) findViewById(R.id.tg);
        tv_md = (TextView) findViewById(R.id.md);
        tv_sllk = (TextView) findViewById(R.id.sllk);

        // Each country button uses this activity as its click handler and carries the int tag that
        // onClick switches on.
        tv_chn.setOnClickListener(this);
        tv_chn.setTag(ZG);

        tv_hk.setOnClickListener(this);
        tv_hk.setTag(HK);

        tv_ind.setOnClickListener(this);
        tv_ind.setTag(IND);

        tv_usa.setOnClickListener(this);
        tv_usa.setTag(USA);

        tv_tg.setOnClickListener(this);
        tv_tg.setTag(TG);
        tv_ysl.setOnClickListener(this);
        tv_ysl.setTag(YSL);
        tv_aly.setOnClickListener(this);
        tv_aly.setTag(ALY);
        tv_sllk.setOnClickListener(this);
        tv_sllk.setTag(SLLK);
        tv_bls.setOnClickListener(this);
        tv_bls.setTag(BLS);
        tv_md.setOnClickListener(this);
        tv_md.setTag(MD);
        StaggeredGridLayoutManager s = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        adapter = new RecyclerAdapter(this, mainList);
        adapter.setListener(this);
        cityAdapter = new Adapter_CityRecycler(this, cityList);
        cityAdapter.setListener(this);
        recyclerView.setAdapter(adapter);
        rc2.setAdapter(cityAdapter);
        // Height is the sum of the first item of each row, capped at the measured height
        rc2.setLayoutManager(new GridLayoutManager(this, 5){

            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);

                int width = rc2.getMeasuredWidth();
                int height = rc2.getMeasuredHeight();
                // The state keeps the count of the last layout until the next one, so after a list
                // was refilled only the positions that both it and the adapter hold are measured.
                int itemCount = Math.min(state.getItemCount(), getItemCount());
                int heightTemp = 0;
                for (int i = 0; i < itemCount; i++) {
                    // Each fetched view goes back to the recycler through recycleView on every
                    // branch, whether or not it was measured.
                    View child = recycler.getViewForPosition(i);

                    if (child != null) {
                        // Once the sum reaches the measured height, later rows are only recycled,
                        // since the result is capped at that height anyway.
                        if(heightTemp<height) {
                            if(i%5==0) {
                                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                                // Child specs are derived from the parent specs minus this
                                // manager's padding, together with the child's own layout width
                                // and height.
                                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                                        getPaddingLeft() + getPaddingRight(), layoutParams.width);

                                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                                        getPaddingTop() + getPaddingBottom(), layoutParams.height);
                                child.measure(childWidthSpec, childHeightSpec);
                                heightTemp += child.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
                                recycler.recycleView(child);
                            }else {
                                recycler.recycleView(child);
                            }
                        }else {
                            recycler.recycleView(child);
                        }

                    }
                }
                setMeasuredDimension(width, Math.min(height, heightTemp));
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5){

            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);

                int width = recyclerView.getMeasuredWidth();
                int height = recyclerView.getMeasuredHeight();
                // The state keeps the count of the last layout until the next one, so after a list
                // was refilled only the positions that both it and the adapter hold are measured.
                int itemCount = Math.min(state.getItemCount(), getItemCount());
                int heightTemp = 0;
                for (int i = 0; i < itemCount; i++) {
                    View child = recycler.getViewForPosition(i);

                    if (child != null) {
                        if(heightTemp<height) {
                            if(i%5==0) {
                                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                                        getPaddingLeft() + getPaddingRight(), layoutParams.width);

                                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                                        getPaddingTop() + getPaddingBottom(), layoutParams.height);
                                child.measure(childWidthSpec, childHeightSpec);
                                heightTemp += child.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
                                recycler.recycleView(child);
                            }else {
                                recycler.recycleView(child);
                            }
                        }else {
                            recycler.recycleView(child);
                        }

                    }
                }
                setMeasuredDimension(width, Math.min(height, heightTemp));
            }
        });
        // Start state: China is selected and its provinces are shown. resetInfo then empties
        // cityList again, so the city grid starts empty until a province is picked.
        country =getString(R.string.China);
        mainList.clear();
        mainList.addAll(chn_list);
        cityList.clear();
        cityList.addAll(guangdong_list);
        setBackground();
        resetInfo();
        tv_chn.setBackgroundResource(R.drawable.shape_circle_yellow);
        tv_chn.setTextColor(Color.WHITE);
        adapter.notifyDataSetChanged();
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (((int) v.getTag())) {

            case ZG:
                country = getString(R.string.China);
                mainList.clear();
                mainList.addAll(chn_list);
                setBackground();
                resetInfo();
                tv_chn.setBackgroundResource(R.drawable.shape_circle_yellow);
                tv_chn.setTextColor(Color.WHITE);
                adapter.notifyDataSetChanged();
                break;
            case HK:
                country = getString(R.string.HongKong);
                mainList.clear();
                resetInfo();
                setBackground();
                mainList.addAll(hk_list);
                tv_hk.setTextColor(Color.WHITE);
                tv_hk.setBackgroundResource(R.drawable.shape_circle_yellow);
                adapter.notifyDataSetChanged();
                break;
            case IND:
                country = getString(R.string.IND);
                mainList.clear();
                setBackground();
                resetInfo();
                mainList.addAll(yd_list);
                tv_ind.setTextColor(Color.WHITE);
                tv_ind.setBackgroundResource(R.drawable.shape_circle_yellow);
                adapter.notifyDataSetChanged();
                break;
            case USA:
                country = getString(R.string.USA);
                mainList.clear();
                setBackground();
                resetInfo();
                tv_usa.setTextColor(Color.WHITE);
                mainList.addAll(usa_list);
                tv_usa.setBackgroundResource(R.drawable.shape_circle_yellow);
                adapter.notifyDataSetChanged();
                break;
            case TG:
                country = getString(R.string.THA);
                mainList.clear();
                setBackground();
                resetInfo();
                mainList.addAll(tg_list);
                tv_tg.setTextColor(Color.WHITE);
                tv_tg.setBackgroundResource(R.drawable.shape_circle_yellow);
                adapter.notifyDataSetChanged();
                break;
            case MD:
                country = getString(R.string.Burma);
                mainList.clear();
                setBackground();
                tv_md.setTextColor(Color.WHITE);
                resetInfo();
                mainList.addAll(md_list);
                tv_md.setBackgroundResource(R.drawable.shape_circle_yellow);
                adapter.notifyDataSetChanged();
                break;
            case ALY:
                country = getString(R.string.UAE);
                resetInfo();
                mainList.clear();
                setBackground();
                tv_aly.setTextColor(Color.WHITE);
                tv_aly.setBackgroundResource(R.drawable.shape_circle_yellow);
                mainList.addAll(aly_list);
                adapter.notifyDataSetChanged();
                break;
            case SLLK:
                country =getString(R.string.LKA);
                mainList.clear();
                resetInfo();
                setBackground();
                tv_sllk.setTextColor(Color.WHITE);
                tv_sllk.setBackgroundResource(R.drawable.shape_circle_yellow);
                mainList.addAll(sllk_list);
                adapter.notifyDataSetChanged();
                break;
            case BLS:
                country = getString(R.string.BEL);
                mainList.clear();
                setBackground();
                resetInfo();
                mainList.addAll(bls_list);
                tv_bls.setTextColor(Color.WHITE);
                tv_bls.setBackgroundResource(R.drawable.shape_circle_yellow);
                adapter.notifyDataSetChanged();
                break;
            case YSL:
                country =getString(R.string.ISR);
                mainList.clear();
                resetInfo();
                setBackground();
                tv_ysl.setTextColor(Color.WHITE);
                mainList.addAll(ysl_list);
                tv_ysl.setBackgroundResource(R.drawable.shape_circle_yellow);
                adapter.notifyDataSetChanged();
                break;
        }
    }
    private void setBackground() {
        // Resets all ten country buttons to the gray circle and gray text; callers then highlight
        // the selected one.
        TextView[] tvs = new TextView[]{tv_chn,tv_aly,tv_sllk,tv_bls,tv_ysl,tv_tg,tv_hk,tv_ind,tv_md,tv_usa};
        for (TextView tv : tvs) {
            tv.setBackgroundResource(R.drawable.shape_circle_gray_);
            tv.setTextColor(Color.GRAY);
        }
    }

    @Override
    public void onItemClick(String str) {
        resetInfo();
        state = str;
        cityList.clear();
        // Names are compared against localized string resources, so matching follows the current
        // language.
        if (str.equals(getString(R.string.Guangdong))) cityList.addAll(guangdong_list);
        if (str.equals(getString(R.string.Beijing))) cityList.addAll(beijing_list);
        if (str.equals(getString(R.string.Shanghai))) cityList.addAll(shanghai_list);
        if (str.equals(getString(R.string.Zhejiang))) cityList.addAll(zhejiang_list);
        if (str.equals(getString(R.string.Fujian))) cityList.addAll(fujian_list);
        if (str.equals(getString(R.string.Jiangsu))) cityList.addAll(jiangsu_list);
        if (str.equals(getString(R.string.Hubei))) cityList.addAll(hubei_list);
        if (str.equals(getString(R.string.Hunan))) cityList.addAll(hunan_list);
        if (str.equals(getString(R.string.Liaoning))) cityList.addAll(liaoning_list);
        if (str.equals(getString(R.string.Henan))) cityList.addAll(henan_list);
        if (str.equals(getString(R.string.Sichuan))) cityList.addAll(sichuan_list);
        if (str.equals(getString(R.string.Tianjin))) cityList.addAll(tianjin_list);
        if (str.equals(getString(R.string.Hebei))) cityList.addAll(hebei_list);
        if (str.equals(getString(R.string.Yunnan))) cityList.addAll(yunnan_list);
        if (str.equals(getString(R.string.Shandong))) cityList.addAll(shandong_list);
        if (str.equals(getString(R.string.Shanxi))) cityList.addAll(shanxi_list);
        if (str.equals(getString(R.string.Anhui))) cityList.addAll(anhui_list);
        if (str.equals(getString(R.string.Heilongjiang))) cityList.addAll(heilongjiang_list);
        if (str.equals(getString(R.string.Shaanxi))) cityList.addAll(xianxi_list);
        if (str.equals(getString(R.string.Guangxi))) cityList.addAll(guangxi_list);
        if (str.equals(getString(R.string.Jiangxi))) cityList.addAll(jiangxi_list);
        if (str.equals(getString(R.string.InnerMongolia))) cityList.addAll(neimenggu_list);
        if (str.equals(getString(R.string.Jilin))) cityList.addAll(jilin_list);
        if (str.equals(getString(R.string.Chongqing))) cityList.addAll(chongqing_list);
        if (str.equals(getString(R.string.Guizhou))) cityList.addAll(guizhou_list);
        if (str.equals(getString(R.string.Xinjiang))) cityList.addAll(xinjiang_list);
        if (str.equals(getString(R.string.Hainan))) cityList.addAll(hainan_list);
        if (str.equals(getString(R.string.Ningxia))) cityList.addAll(ningxia_list);
        if (str.equals(getString(R.string.Gansu))) cityList.addAll(gansu_list);
        if (str.equals(getString(R.string.Tibet))) cityList.addAll(xizhuang_list);
        if (str.equals(getString(R.string.Qinghai))) cityList.addAll(qinghai_list);
        if (str.equals(getString(R.string.Taiwan))) cityList.addAll(taiwan_list);
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClickName(String city) {
        this.city = city;
    }

    private void resetInfo(){
        // Empty strings are stored rather than null. Callers look them up in addressMap, and
        // search skips any level whose value is null or empty.
        state = "";
        city = "";
        cityList.clear();
        cityAdapter.notifyDataSetChanged();
    }
    private void initData(){
        // Builds every name list from string resources: first the empty lists, then the arrays of
        // localized names, then a copy of each array into its list. It must run before init, which
        // reads chn_list and guangdong_list.
        list = new ArrayList<>();
        tg_list = new ArrayList<>();
        md_list = new ArrayList<>();
        yd_list = new ArrayList<>();
        hk_list = new ArrayList<>();
        chn_list = new ArrayList<>();
        bls_list = new ArrayList<>();
        ysl_list = new ArrayList<>();
        usa_list = new ArrayList<>();
        aly_list = new ArrayList<>();
        sllk_list = new ArrayList<>();
        guangdong_list = new ArrayList<>();
        beijing_list = new ArrayList<>();
        shanghai_list = new ArrayList<>();
        zhejiang_list = new ArrayList<>();
        fujian_list = new ArrayList<>();
        jiangsu_list = new ArrayList<>();
        hubei_list = new ArrayList<>();
        hunan_list = new ArrayList<>();
        liaoning_list = new ArrayList<>();
        henan_list = new ArrayList<>();
        sichuan_list = new ArrayList<>();
        tianjin_list = new ArrayList<>();
        hebei_list = new ArrayList<>();
        yunnan_list = new ArrayList<>();
        shandong_list = new ArrayList<>();
        shanxi_list = new ArrayList<>();
        anhui_list = new ArrayList<>();
        xianxi_list = new ArrayList<>();
        heilongjiang_list = new ArrayList<>();
        shanxi_list = new ArrayList<>();
        guangxi_list = new ArrayList<>();
        jiangxi_list = new ArrayList<>();
        neimenggu_list = new ArrayList<>();
        jilin_list = new ArrayList<>();
        chongqing_list = new ArrayList<>();
        guizhou_list = new ArrayList<>();
        xinjiang_list = new ArrayList<>();
        hainan_list = new ArrayList<>();
        ningxia_list = new ArrayList<>();
        gansu_list = new ArrayList<>();
        xizhuang_list = new ArrayList<>();
        qinghai_list = new ArrayList<>();
        taiwan_list = new ArrayList<>();

        countrys = new String[]{getString(R.string.China), getString(R.string.THA), getString(R.string.Burma), getString(R.string.IND), getString(R.string.HK),
                getString(R.string.BEL), getString(R.string.ISR), getString(R.string.USA), getString(R.string.UAE), getString(R.string.LKA),};
        // China's province names in grid order; each one needs a matching branch in onItemClick
        // for its cities to appear.
        chn_Str = new String[]{getString(R.string.Guangdong), getString(R.string.Beijing),getString(R.string.Shanghai),getString(R.string.Zhejiang),
                getString(R.string.Fujian), getString(R.string.Jiangsu),getString(R.string.Hubei),getString(R.string.Hunan),
                getString(R.string.Liaoning), getString(R.string.Henan),getString(R.string.Sichuan),getString(R.string.Tianjin),
                getString(R.string.Hebei), getString(R.string.Yunnan),getString(R.string.Shandong),getString(R.string.Shanxi),
                getString(R.string.Anhui), getString(R.string.Heilongjiang),getString(R.string.Shaanxi),getString(R.string.Guangxi),
                getString(R.string.Jiangxi), getString(R.string.InnerMongolia),getString(R.string.Jilin),getString(R.string.Chongqing),
                getString(R.string.Guizhou), getString(R.string.Xinjiang),getString(R.string.Hainan),getString(R.string.Ningxia),
                getString(R.string.Gansu), getString(R.string.Tibet),getString(R.string.Qinghai),getString(R.string.Taiwan),
        };
        guangdong_Str = new String[]{getString(R.string.Guangzhou), getString(R.string.Shenzhen),getString(R.string.Zhuhai),getString(R.string.Dongguan),
                getString(R.string.Zhaoqing), getString(R.string.Jieyang),
        };
        beijing_Str = new String[]{getString(R.string.Beijing)};
        shanghai_Str = new String[]{getString(R.string.Shanghai)};
        zhejiang_Str = new String[]{getString(R.string.Hangzhou), getString(R.string.Ningbo),getString(R.string.Wenzhou),getString(R.string.Jinhua),};
        fujian_Str = new String[]{getString(R.string.Fuzhou), getString(R.string.Xiamen)};
        jiangsu_Str = new String[]{getString(R.string.Nanjing), getString(R.string.Suzhou),getString(R.string.Wuxi)};
        hubei_Str = new String[]{getString(R.string.Wuhan)};
        hunan_Str = new String[]{getString(R.string.Changsha)};
        liaoning_Str = new String[]{getString(R.string.Shenyang), getString(R.string.Dalian)};
        henan_Str = new String[]{getString(R.string.Zhengzhou)};
        sichuan_Str = new String[]{getString(R.string.Chengdu)};
        tianjin_Str = new String[]{getString(R.string.Tianjin)};
        hebei_Str = new String[]{getString(R.string.Shijiazhuang), getString(R.string.Tangshan)};
        yunnan_Str = new String[]{getString(R.string.Kunming), "\u745e\u4e3d"};
        shandong_Str = new String[]{getString(R.string.Jinan), getString(R.string.Qingdao)};
        shanxi_Str = new String[]{getString(R.string.Taiyuan)};
        anhui_Str = new String[]{getString(R.string.Hefei)};
        heilongjiang_Str = new String[]{getString(R.string.Harbin), getString(R.string.Qiqihar)};
        xianxi_Str = new String[]{getString(R.string.Xian)};
        guangxi_Str = new String[]{getString(R.string.Nanning)};
        jiangxi_Str = new String[]{getString(R.string.Nanchang)};
        neimenggu_Str = new String[]{getString(R.string.Hohhot), getString(R.string.Baotou)};
        jilin_Str = new String[]{getString(R.string.Changchun)};
        chongqing_Str = new String[]{getString(R.string.Chongqing)};
        guizhou_Str = new String[]{getString(R.string.Guiyang)};
        xinjiang_Str = new String[]{getString(R.string.Urumchi)};
        hainan_Str = new String[]{getString(R.string.Haikou), getString(R.string.Sanya)};
        ningxia_Str = new String[]{getString(R.string.Yinchuan)};
        gansu_Str = new String[]{getString(R.string.Lanzhou)};
        xizhuang_Str = new String[]{getString(R.string.Lhasa)};
        qinghai_Str = new String[]{getString(R.string.Xining)};
        taiwan_Str = new String[]{getString(R.string.Taipei), getString(R.string.Kaohsiung)};

        taiguo_Str = new String[]{getString(R.string.Bangkok), getString(R.string.Chiengmai)};
        miandian_Str = new String[]{getString(R.string.Yangon), getString(R.string.Naypyidaw),getString(R.string.Mandalay)};
        yindu_Str = new String[]{getString(R.string.Bombay), getString(R.string.Surat),getString(R.string.NewDelhi)};
        bilishi_Str = new String[]{getString(R.string.Antwerp)};
        yiselie_Str = new String[]{getString(R.string.TelAviv)};
        xianggang_Str = new String[]{getString(R.string.Kowloon), getString(R.string.Central)};
        meiguo_Str = new String[]{getString(R.string.NewYork), getString(R.string.LA),getString(R.string.Chicago),getString(R.string.Washington)};
        alianyou_Str = new String[]{getString(R.string.Dubai), getString(R.string.AbuDhabi)};
        sililanka_Str = new String[]{getString(R.string.CologneSlope)};

        // Copies each name array into its list in order, so the grids show names in the order of
        // the arrays above.
        for (String city : countrys) {
            list.add(city);
        }
        for (String city : chn_Str) {
            chn_list.add(city);
        }
        for (String city : taiguo_Str) {
            tg_list.add(city);
        }
        for (String city : miandian_Str) {
            md_list.add(city);
        }
        for (String city : yindu_Str) {
            yd_list.add(city);
        }
        for (String city : xianggang_Str) {
            hk_list.add(city);
        }
        for (String city : bilishi_Str) {
            bls_list.add(city);
        }
        for (String city : yiselie_Str) {
            ysl_list.add(city);
        }
        for (String city : meiguo_Str) {
            usa_list.add(city);
        }
        for (String city : alianyou_Str) {
            aly_list.add(city);
        }
        for (String city : sililanka_Str) {
            sllk_list.add(city);
        }
        for (String city : guangdong_Str) {
            guangdong_list.add(city);
        }
        for (String city : beijing_Str) {
            beijing_list.add(city);
        }
        for (String city : shanghai_Str) {
            shanghai_list.add(city);
        }
        for (String city : zhejiang_Str) {
            zhejiang_list.add(city);
        }
        for (String city : fujian_Str) {
            fujian_list.add(city);
        }
        for (String city : jiangsu_Str) {
            jiangsu_list.add(city);
        }
        for (String city : hubei_Str) {
            hubei_list.add(city);
        }
        for (String city : hunan_Str) {
            hunan_list.add(city);
        }
        for (String city : liaoning_Str) {
            liaoning_list.add(city);
        }
        for (String city : henan_Str) {
            henan_list.add(city);
        }
        for (String city : sichuan_Str) {
            sichuan_list.add(city);
        }
        for (String city : tianjin_Str) {
            tianjin_list.add(city);
        }
        for (String city : hebei_Str) {
            hebei_list.add(city);
        }
        for (String city : yunnan_Str) {
            yunnan_list.add(city);
        }
        for (String city : shandong_Str) {
            shandong_list.add(city);
        }
        for (String city : shanxi_Str) {
            shanxi_list.add(city);
        }
        for (String city : anhui_Str) {
            anhui_list.add(city);
        }
        for (String city : heilongjiang_Str) {
            heilongjiang_list.add(city);
        }
        for (String city : xianxi_Str) {
            xianxi_list.add(city);
        }
        for (String city : guangxi_Str) {
            guangxi_list.add(city);
        }
        for (String city : jiangxi_Str) {
            jiangxi_list.add(city);
        }
        for (String city : neimenggu_Str) {
            neimenggu_list.add(city);
        }
        for (String city : jilin_Str) {
            jilin_list.add(city);
        }
        for (String city : chongqing_Str) {
            chongqing_list.add(city);
        }
        for (String city : guizhou_Str) {
            guizhou_list.add(city);
        }
        for (String city : xinjiang_Str) {
            xinjiang_list.add(city);
        }
        for (String city : hainan_Str) {
            hainan_list.add(city);
        }
        for (String city : ningxia_Str) {
            ningxia_list.add(city);
        }
        for (String city : gansu_Str) {
            gansu_list.add(city);
        }
        for (String city : xizhuang_Str) {
            xizhuang_list.add(city);
        }
        for (String city : qinghai_Str) {
            qinghai_list.add(city);
        }
        for (String city : taiwan_Str) {
            taiwan_list.add(city);
        }
    }

    /**
     * Builds the chat card from param: looseDiamondBean gives a diamond message, parcelBean a
     * parcel message, and any other value casts data to String for a rich-content message. The
     * card is sent in a private RongIM conversation to the supplier id, with null for the last
     * three arguments. The id and nick are then passed to ContactUtil.pritaNiaTalk.
     */
    public void talkToSupplier(String to, String nick, Object data, String param) {
        MessageContent card = param.equals("looseDiamondBean") ? CustomMessageForDiamond.obtain((SearchBean.DiamondBean) data)
                : param.equals("parcelBean") ? CustomMessageForParcel.obtain((BaoHuoBean.RowsEntity) data) : MyRichContentMessage.obtain((String) data);
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, to, card, null, null, null);
        ContactUtil.pritaNiaTalk(self, to, nick);
    }

    @Override
    public void selectAddress(String country, String province, String city) {
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        search(token, country, province, city);
    }
}
