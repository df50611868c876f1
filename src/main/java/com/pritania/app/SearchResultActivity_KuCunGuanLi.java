/*
 * Shows stock-management diamond search results: it reads filters, a URL and a search type from
 * the starting intent, posts them with the stored token, and turns the column-and-row reply into
 * SearchBean.DiamondBean items shown by a SearchAdapterIM list. Every network reply returns
 * through onResponse, and its int flag picks the branch: 11102 for a search, GET_IMAGES or
 * GET_VEDIO for media fetched by getMedia. Three check boxes resend the same filters plus a sort
 * entry, built in sortMap from requestMap. A "refreshLooseDiamond" broadcast resends the unsorted
 * filters.
 */
package com.pritania.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritania.app.adapter.SearchAdapterIM;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.interfaceUtils.OnCancelListener;
import com.pritania.app.mainchat.server.broadcast.BroadcastManager;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.DiamondMediaDetailBean;
import com.pritania.app.models.NewGoodsBean;
import com.pritania.app.models.SearchBean;
import com.pritania.app.models.Setting;
import com.pritania.app.products.certificate.ui.GIACertCheckActivity;
import com.pritania.app.specailproduct.ShowImagesDetailActivity;
import com.pritania.app.utils.ContactUtil;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultActivity_KuCunGuanLi extends BaseActivity implements OnCancelListener, VolleyUtils.OnDownDataCompletedListener,SearchAdapterIM.GIACheckCallback {
    LinearLayout header_ll_back;
    TextView header_txt_title;
    TextView header_tv_save;
    LinearLayout search_ll;
    LinearLayout search_ll_discount;
    CheckBox search_rs_cb_perCarat; //per carat
    CheckBox search_rs_cb_discount;//映射折扣
    CheckBox search_rs_cb_perGrain;//粒 per grain
    /**
     * Request flags for media lookups: getMedia passes one of them to VolleyUtils and onResponse
     * switches on it, beside 11102 for the search itself.
     */
    private final static int GET_IMAGES=11;
    private final static int GET_VEDIO=22;
    private ImageView iv_search_none;

    /**
     * 发送的请求参数
     */
    private HashMap<String, Object> requestMap = new HashMap<>(); //保存待查询的条件，方法外可以使用！！
    /**
     * requestMap plus a "sort" entry, rebuilt whenever a sort box is checked, so requestMap itself
     * stays free of any sort for the broadcast refresh.
     */
    private HashMap<String,Object> sortMap=new HashMap<>(); //排序的Map

    private String url, token;
    private ListView listview;
    private SearchAdapterIM adapter;
    private SharedPreferences pwsp;
    private List<SearchBean.DiamondBean> result;
    /**
     * rate is the value handed to the adapter; rate_onLine is only a fallback parsed from the
     * FOREXRATE preference, used when the settings value is zero.
     */
    private float rate,rate_onLine;
    Setting set;
    SetHelper helper;
    private int searchType;

    private Gson mGson;
    private AlertLoadingDialog loading;
    /**
     * One list shared by all three sort listeners: each clears and refills it, and the same
     * instance is stored under "sort", e.g. ["OriginUSDPerCarat", "asc"].
     */
    private List<String> sortList ;
    private final static String TAG=SearchResultActivity_KuCunGuanLi.class.getSimpleName();
    private String placeStr;
    private String milkyStr;
    private String hueStr;

    SearchResultActivity_KuCunGuanLi self;
    private String certTypeStr;

    @Override
    protected int contentView() {
        return R.layout.search_result_activity_kucunguanli;
    }

    @Override
    protected void initViews() {
        super.initViews();
        self=this;
        CustomApplication.getInstance().addActivity(this);
        listview = (ListView) findViewById(R.id.listview);
        iv_search_none = (ImageView) findViewById(R.id.iv_search_none);
        pwsp = getSharedPreferences("userinfo", MODE_PRIVATE);

        // Clicks on the back bar reach onClick below, which finishes the activity.
        header_ll_back.setOnClickListener(this);
        helper = new SetHelper(self);
        // The saved exchange factor wins; only when it is 0 does the code fall back to the online
        // rate, e.g. Exchange 0 and FOREXRATE "7.1" give rate 7.1.
        set = helper.GetSetting();//获取设置中汇率因子的值
        rate = set.Exchange;
        // A missing FOREXRATE yields the default "0.0", and an unparsable one is swallowed, so
        // either way rate_onLine stays 0 and rate can still end up 0.
        try {
            rate_onLine= Float.valueOf(pwsp.getString("FOREXRATE","0.0"));
        }catch (Exception e){
        }
        if (rate == 0 || rate == 0.0) {
            rate = rate_onLine;
        }
        search_rs_cb_discount.setText(getString(R.string.search_filter_discount)+"  ");
        search_rs_cb_perCarat.setText(getString(R.string.search_filter_perCarat)+"  ");
        search_rs_cb_perGrain.setText(getString(R.string.search_filter_perGrain)+"  ");

        // The sort bar is shown for every search type; only the discount row inside it depends on
        // searchType, in initData.
        search_ll.setVisibility(View.VISIBLE);
        // initData must run first: it loads the requestMap, url and searchType that search and the
        // title rely on.
        initData();
        search(requestMap);

        // Registered after the first search so a later broadcast can resend requestMap; onDestroy
        // removes it by the same action name.
        setBroadcastListener();
    }
    //广播监听器，保持同步
    private void setBroadcastListener(){
        BroadcastManager.getInstance(self).addAction("refreshLooseDiamond",new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
               //重新发送一次请求
                search(requestMap);
            }

        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the back bar is handled here; other ids get only BaseActivity's handling.
        switch (v.getId()) {
            case R.id.header_ll_back:
                finish();
                break;
        }
    }

    /**
     * Called from onResponse after each successful search, so listeners exist only once results
     * do; each call replaces the earlier listeners on the same views.
     */
    private void initEvent() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used on result, the list given to the adapter; the bean is cast to
                // Serializable to travel in the intent, and SearchType goes along with it.
                Intent intent = new Intent(SearchResultActivity_KuCunGuanLi.this, DiamondDetail_KuCunGuanLi.class);
                intent.putExtra("DiamondData", (Serializable) result.get(position));
                intent.putExtra("SearchType",searchType);
                startActivity(intent);
            }
        });

        search_rs_cb_discount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checking one box unchecks the other two; their listeners then fire with false
                // and do nothing, so each check sends one request. Unchecking a box sends nothing
                // and keeps the current order.
                if (isChecked) {
                     search_rs_cb_perGrain.setChecked(false);
                     search_rs_cb_perCarat.setChecked(false);

                    // sortMap is rebuilt from requestMap each time, so only one sort key is sent;
                    // requestMap already holds the token from the first search, and search
                    // overwrites it again.
                    sortMap.clear();
                    sortList.clear();
                    sortMap.putAll(requestMap);
                    // The sort value is a two-item list of column name and direction, always
                    // ascending here.
                    sortList.add("OriginDiscountReturn");
                    sortList.add("asc");
                    sortMap.put("sort", sortList);

                    search(sortMap);
                }
            }
        });

        // Same pattern as the discount box, sorting by OriginUSDPerCarat ascending.
        search_rs_cb_perCarat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {

                    search_rs_cb_discount.setChecked(false);
                    search_rs_cb_perGrain.setChecked(false);
                    sortMap.clear();
                    sortList.clear();
                    sortMap.putAll(requestMap);
                    sortList.add("OriginUSDPerCarat");
                    sortList.add("asc");
                    sortMap.put("sort", sortList);

                    search(sortMap);
                }
            }
        });

        // Same pattern again, sorting by OriginUSDPerGrain ascending.
        search_rs_cb_perGrain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    search_rs_cb_discount.setChecked(false);
                    search_rs_cb_perCarat.setChecked(false);
                    sortMap.clear();
                    sortList.clear();
                    sortMap.putAll(requestMap);
                    sortList.add("OriginUSDPerGrain");
                    sortList.add("asc");
                    sortMap.put("sort", sortList);

                    search(sortMap);
                }
            }
        });

    }

    /**
     * Reads the launch extras: RequestMap as a serialized HashMap of filters, SearchType
     * defaulting to 0, url, and the Place, Hue, Milky and CertType strings.
     */
    private void initData() {
        sortList = new ArrayList<>();
        // The cast needs the extra to have been stored as a HashMap; the result replaces the empty
        // map created at the field.
        requestMap = (HashMap<String, Object>) getIntent().getSerializableExtra("RequestMap");
        searchType = getIntent().getIntExtra("SearchType",0);
        url = getIntent().getStringExtra("url"); //请求的地址
        placeStr = getIntent().getStringExtra("Place");
        hueStr = getIntent().getStringExtra("Hue");
        milkyStr = getIntent().getStringExtra("Milky");
        certTypeStr = getIntent().getStringExtra("CertType");
        // requestMap.toString() here needs the intent to carry RequestMap.
        LogUtils.d("requestMap", requestMap.toString());
        LogUtils.d("URL", url);
        // Only 3000 and 4000 set a title; 3000 also shows the discount sort row, and any other
        // value leaves the title and row as the layout has them.
        if (3000 == searchType) { //白钻
            header_txt_title.setText(getString(R.string.whiteDiamondInventoryInventoryManagement));
            search_ll_discount.setVisibility(View.VISIBLE);
        }else if (4000 == searchType){  //彩裸钻
            header_txt_title.setText(getString(R.string.fancyColorDiamondInventoryManagement));
        }
    }

    /**
     * @param map 传的参数
     */

    private void search(HashMap<String, Object> map) {
        // A new dialog is built on each call and kept in loading, so the reply handlers dismiss
        // only the most recent one.
        loading = new AlertLoadingDialog(this).builder();
        loading.setMsg(getString(R.string.searching));
        loading.show();

        // The token is reread on every search and written into the caller's map, so requestMap and
        // sortMap both carry it after the first call.
        token = pwsp.getString("TOKEN", "");
        map.put("token", token);

        List<String > nullParamList=new ArrayList<>(); //用于存本次请求的某些可为NULL的参数
        nullParamList.add(hueStr); nullParamList.add(milkyStr);  nullParamList.add(placeStr); nullParamList.add(certTypeStr);

        // The map is passed twice with POST; flag 11102 routes the reply to the search branch of
        // onResponse, and self gets both success and failure.
        VolleyUtils.volleyRequest(self,url, map, map, Request.Method.POST, 11102, self);

    }



    @Override
    public void cancel(int position) {
        result.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResponse(String url, int flag, String jsonStr) {
        // Runs first for every flag, so a media reply also dismisses whatever dialog loading last
        // held.
        loading.dismiss();
        Gson gson = new Gson();
        DiamondMediaDetailBean bean;
        switch (flag) {
            case GET_IMAGES: //点击图标，查看图片
                // Uses mGson, which is only created in the 11102 branch, so a media reply depends
                // on an earlier search reply.
                bean = mGson.fromJson(jsonStr, DiamondMediaDetailBean.class);
                if (bean.result) {
                    int size = bean.row.images.size();
                    // A successful reply with no images shows a message and stops instead of
                    // opening an empty viewer.
                    if (size == 0) {
                        showMsg("获取图片信息失败");
                        return;
                    }
                    // Each relative image url gets Constants.APP_DOMAIN_NAME in front; e.g. two
                    // images give a two-element array sent as "urls" with "ID" 0.
                    String[] uRLs = new String[size];
                    for (int i = 0; i < size; i++) {
                        uRLs[i] = Constants.APP_DOMAIN_NAME + bean.row.images.get(i).url;//根据这个url去取图
                    }
                    Intent intent = new Intent(mContext, ShowImagesDetailActivity.class);
                    intent.putExtra("ID", 0);
                    intent.putExtra("urls", uRLs);
                    startActivity(intent);
                }

                break;
            case GET_VEDIO: //点击图标，查看视频
                DiamondMediaDetailBean beanVedio = mGson.fromJson(jsonStr, DiamondMediaDetailBean.class);
                if (beanVedio.result) {
                    // Only the first video is played; an empty list shows the same message as the
                    // image branch.
                    if (beanVedio.row.videos.size() == 0) {
                        showMsg("获取图片信息失败");
                        return;
                    }
                    Intent intent = new Intent(mContext, VideoPlayActivity.class);
                    intent.putExtra("url", Constants.APP_DOMAIN_NAME + beanVedio.row.videos.get(0).url);
                    startActivity(intent);
                }
                break;
            case 11102:
                // Lazily creates the shared Gson that the media branches also use.
                if (mGson == null) {
                     mGson = new Gson();
                }
                // The reply is columnar: header lists column names and each row lists values in
                // header order.
                NewGoodsBean newGoodsBean = mGson.fromJson(jsonStr, NewGoodsBean.class); //网络数据源
                List<HashMap<String, Object>> listRows = new ArrayList<>();

                SearchBean bean1 = new SearchBean();
                bean1.msg = newGoodsBean.msg;
                bean1.result = newGoodsBean.result;
                bean1.rows = new ArrayList<>();//返回的数据源

                // When result is false, count stays 0 and rows is never read, so only msg is used.
                int count = 0;
                if (bean1.result) count = newGoodsBean.rows.size();

                // Pairs each row with header by index; e.g. header ["ID","Weight"] and row [12.0,
                // 0.5] give {ID=12.0, Weight=0.5}.
                for (int i = 0; i < count; i++) {
                    HashMap<String, Object> map2 = new HashMap<>();
                    for (int j = 0; j < newGoodsBean.header.size(); j++) {
                        map2.put(newGoodsBean.header.get(j), newGoodsBean.rows.get(i).get(j));
                    }
                    listRows.add(map2);
                }

                // Each numeric column is cast to double inside its own try; a missing key (null
                // unboxing) or a non-number throws, and the catch puts 0 in its place so one bad
                // cell never drops the row.
                for (int i = 0; i < listRows.size(); i++) {
                    HashMap map = listRows.get(i);
                    // ID is truncated to long after the double read, e.g. 12345.0 becomes 12345;
                    // IsFancy, Status, OnShelves and Shape are truncated to int the same way.
                    double getID; try {  getID =  (double) map.get("ID"); } catch (Exception e) {  e.printStackTrace(); getID=0; } long id = (long) getID;
                    double getIsFancy; try {  getIsFancy =  (double) map.get("IsFancy"); } catch (Exception e) {  getIsFancy=0;  e.printStackTrace(); } final int isFancy = (int) getIsFancy;
                    double getStatus; try {  getStatus =  (double) map.get("Status"); } catch (Exception e) {  getStatus=0;  e.printStackTrace(); } final int status = (int) getStatus;
                    double getOnShelves; try {  getOnShelves =  (double) map.get("OnShelves"); } catch (Exception e) {  getOnShelves=0;  e.printStackTrace(); } final  int onShelves = (int) getOnShelves;
                    double getShape; try {  getShape =  (double) map.get("Shape"); } catch (Exception e) {  getShape=0;  e.printStackTrace(); } final int shape = (int) getShape;
                    double getWeight; try {  getWeight =  (double) map.get("Weight"); } catch (Exception e) {  getWeight=0;  e.printStackTrace(); } final double weight = getWeight;
                    double getMeasurementMin; try {  getMeasurementMin =  (double) map.get("MeasurementMin"); } catch (Exception e) {  e.printStackTrace(); getMeasurementMin=0; } final double measurementMin= getMeasurementMin;
                    double getMeasurementMax; try {  getMeasurementMax =  (double) map.get("MeasurementMax"); } catch (Exception e) {  e.printStackTrace(); getMeasurementMax=0; } final double measurementMax=getMeasurementMax;
                    double getMeasurementHeight; try {  getMeasurementHeight =  (double) map.get("MeasurementHeight"); } catch (Exception e) {  e.printStackTrace(); getMeasurementHeight=0; } final double measurementHeight=getMeasurementHeight;
                    double getDepthPct; try {  getDepthPct =  (double) map.get("DepthPct"); } catch (Exception e) {  e.printStackTrace(); getDepthPct=0; } final double depthPct=getDepthPct;
                    double getTablePct; try {  getTablePct =  (double) map.get("TablePct"); } catch (Exception e) {  e.printStackTrace(); getTablePct=0; } final double tablePct=getTablePct;
                    // marketPricePerCarat is filled from the MarketUSDPerGrain column, and
                    // originDiscountReturn on the next line from the OriginDiscountReturn column.
                    double getMarketPricePerCarat; try {  getMarketPricePerCarat =  (double) map.get("MarketUSDPerGrain"); } catch (Exception e) {  e.printStackTrace(); getMarketPricePerCarat=0; } final double marketPricePerCarat=getMarketPricePerCarat;
                    double getOriginUSDPerGrain; try {  getOriginUSDPerGrain =  (double) map.get("OriginDiscountReturn"); } catch (Exception e) {  e.printStackTrace(); getOriginUSDPerGrain=0; } final   double originDiscountReturn=getOriginUSDPerGrain;
                    double getOriginUSDPerCarat; try {  getOriginUSDPerCarat =  (double) map.get("OriginUSDPerCarat"); } catch (Exception e) {  e.printStackTrace(); getOriginUSDPerCarat=0; } final  double originUSDPerCarat=getOriginUSDPerCarat;
                    double getOriginUSDPerGrain1; try {  getOriginUSDPerGrain1 =  (double) map.get("OriginUSDPerGrain"); } catch (Exception e) {  e.printStackTrace(); getOriginUSDPerGrain1=0; } final double   originUSDPerGrain=getOriginUSDPerGrain1;

                    // Strings fall back to null when the cast fails; a missing key already gives
                    // null without an exception.
                    String getSupplier; try {  getSupplier =  (String) map.get("Supplier"); } catch (Exception e) {  e.printStackTrace(); getSupplier=null; } final  String  supplier=getSupplier;
                    String getMediaID; try {  getMediaID =  (String) map.get("MediaID"); } catch (Exception e) {  e.printStackTrace(); getMediaID=null; } final  String  mediaID=getMediaID;
                    // HasImage, HasVideo and EnterpriseCertification become 0 on any failure and
                    // go into the bean as ints.
                    double getHasImage; int hasImage; try {  getHasImage =  (double) map.get("HasImage"); hasImage=(int)getHasImage;} catch (Exception e) {  e.printStackTrace(); hasImage=0; } ;//实际可以强转成有图
                    double getHasVideo; int hasVideo; try {  getHasVideo =  (double) map.get("HasVideo");hasVideo=(int)getHasVideo;} catch (Exception e) {  e.printStackTrace(); hasVideo=0; } ;//实际可以强转成有视频
                    double getEnterpriseCertification; int EnterpriseCertification ; try {  getEnterpriseCertification =  (double) map.get("EnterpriseCertification"); EnterpriseCertification=(int)getEnterpriseCertification;} catch (Exception e) {  e.printStackTrace(); EnterpriseCertification=0; } ;
                    // Text columns are joined with "" so a missing key becomes the string "null";
                    // bean1.new is needed because DiamondBean is an inner class of SearchBean, and
                    // the argument order must match its constructor.
                    SearchBean.DiamondBean diamondBean = bean1.new DiamondBean(id, "" + map.get("InsertTime"), "" + map.get("UpdateTime"),
                            "" + map.get("SN"), isFancy, supplier, "" + map.get("OriginSN"), status, onShelves, shape, weight,
                            "" + map.get("Color"), "" + map.get("Clarity"), "" + map.get("Cut"), "" + map.get("Polish"),
                            "" + map.get("Symmetry"), "" + map.get("Fluorescence"), "" + map.get("CertType"), "" + map.get("CertNo"),
                            "" + map.get("Place"), "" + map.get("Measurement"), measurementMin, measurementMax,  measurementHeight, depthPct,
                            tablePct, originDiscountReturn, originUSDPerCarat, originUSDPerGrain, "" + map.get("Milky"), "" + map.get("Hue"), "" + map.get("HA"),
                            "" + map.get("BlackDefect"), "" + map.get("OtherDefect"), "" + map.get("EyeClean"), "" + map.get("Comments"),
                            mediaID, hasImage, hasVideo, "" + map.get("ShortName"), marketPricePerCarat,EnterpriseCertification);
                    bean1.rows.add(diamondBean);
                }
                // On success the list, listeners and adapter are all rebuilt, so each search or
                // sort replaces the earlier list state.
                if (bean1.result) {
                    result = bean1.rows;  //返回结果数据源
                    initEvent();
                    // The row count sits between two string resources, e.g. 37 rows gives the
                    // first text, 37, then the second.
                    header_tv_save.setText(getString(R.string.theFirst0Pieces)+result.size()+getString(R.string.theFirst500Pieces));
                    // rate from initViews and the token from the latest search go to the adapter,
                    // and this activity is registered as its GIA check callback.
                    adapter = new SearchAdapterIM(SearchResultActivity_KuCunGuanLi.this, result, R.layout.search_item, token, rate);
                    adapter.setGIACheckCallback(this);
                    listview.setAdapter(adapter);
                    // The empty view shows when result has no rows, as after a successful search
                    // with zero matches.
                    listview.setEmptyView(iv_search_none);

                } else
                    showMsg(bean1.msg);
        }
    }

    @Override
    public void onFailure(String url, int flag, final String errMsg) {
        // Failures for any flag land here; the dialog is closed and the message shown, leaving the
        // current list as it was.
        loading.dismiss();
        showMsg(errMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver added in setBroadcastListener; errors are only printed so
        // destruction goes on.
        try{
            BroadcastManager.getInstance(self).destroy("refreshLooseDiamond");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * SearchAdapterIM.GIACheckCallback实现的GIA的证书查询跳转方法
     * @param certNumber GIA证书号码
     */
    @Override
    public void giaCheck(String certNumber) {
        // Opens the certificate check screen for the given number; the logged url is the search
        // url from the intent.
        Intent intent = new Intent(self, GIACertCheckActivity.class);
        intent.putExtra("certNumber",certNumber);
        startActivity(intent);
        LogUtils.e(TAG,"请求证书信息的接口:"+url);
    }



    @Override
    public void uploadFile(String toStringExtra) {
        // toStringExtra is not read; the call uses the token stored through SharePrefsUtil.
        ContactUtil util = new ContactUtil(self);
        util.getCSD(self, SharePrefsUtil.getInstance().getString("TOKEN"));
    }

    /**
     * 点击"缩略图"按钮的回调，根据规则调不通的接口，拿到网络图片（流）
     * @param oid 查询图片和视频的oid
     * @param isImage 规则
     */
    @Override
    public void getMedia(String oid, boolean isImage) {
        // The token here comes from SharePrefsUtil, while search reads it from the userinfo
        // preferences.
        Map<String, Object> request = new HashMap<String, Object>();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        // Both branches send the same oid and token, differing only in field (images or videos)
        // and flag; the values go both into the query string and into the map, and no loading
        // dialog is opened.
        if (isImage) {
            //初始化请求参数 GET_IMAGES
            request.clear();
            request.put("token", token);
            request.put("oid", oid);
            request.put("field", "images");
            VolleyUtils.volleyRequest(this, HttpUrl.IMG_VEDIO_DETAIL + "?oid=" + oid + "&token=" + token + "&field=images", request, request, Request.Method.GET, GET_IMAGES, self);
        } else {
            //初始化请求参数 GET_VEDIO
            request.clear();
            request.put("token", token);
            request.put("oid", oid);
            request.put("field", "videos");
            VolleyUtils.volleyRequest(this, HttpUrl.IMG_VEDIO_DETAIL + "?oid=" + oid + "&token=" + token + "&field=videos", request, request, Request.Method.GET, GET_VEDIO, self);
        }
    }
}
