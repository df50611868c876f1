/*
 * Shows dealers filtered by a three-level place picked in province, city and area spinners, and
 * opens a detail screen for a tapped dealer. onCreate first reads the city.json asset into maps of
 * province to cities and city to areas, then fills the spinners, preselecting entries from a
 * space-separated "address" intent extra, and then attaches the listeners. Each spinner selection
 * calls search, which builds a GET URL and signed headers and queues a Volley request. The
 * Gson-parsed response goes to MyHandler, which either swaps in a new list adapter or shows the
 * empty text. A new request cancels the one queued before it.
 */
package com.pritania.app.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.adapter.Adapter_Distributor;
import com.pritania.app.config.Constants;
import com.pritania.app.helper.Base64;
import com.pritania.app.helper.HMAC;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.DistributorBean;
import com.pritania.app.view.AlertLoadingDialog;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistributorActivity extends Activity {
    private ListView listView;
    private Button back_btn;
    private DistributorBean distributorBean;
    /**
     * Static final, so the prefix from Constants.getLanguage() is read once, when the class is
     * initialized, and kept for the rest of the process.
     */
    private static final String distributorUrl = Constants.getLanguage()+"dealers/";
    /**
     * Codes for Message.what read by MyHandler: HALFSUCCESS shows the empty text, and SUCCESS
     * carries a DistributorBean in obj.
     */
    private static final int HALFSUCCESS = 0;
    private static final int SUCCESS = 1;
    private static final int ERROR = 2;
    private static final int FAILED = 3;
    private SharedPreferences pwsp;
    private String token;
    private String user;
    private String searchPlace;
    private String suppliersUrl;
    private TextView distributor_none;
    private String mAddress;

    private List<DistributorBean.RowsEntity> rowsEntityList;
    private Adapter_Distributor adapter;
    private AlertLoadingDialog loading;
    private RequestQueue requestQueue;
    /**
     * The most recently queued request, so that getSuppliers can cancel it before queuing the
     * next. Volley delivers no response for a cancelled request, so only the newest selection's
     * result reaches the list.
     */
    private StringRequest mLastRequest;

    private MyHandler myHandler = new MyHandler();
    /**
     * Province names in the JSON order, so index i here is also position i in mProvinceAdapter.
     */
    private String[] mProvinceDatas;
    /**
     * key - 省 value - 市s
     */
    private Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    /**
     * key - 市 values - 区s
     */
    private Map<String, String[]> mAreaDatasMap = new HashMap<String, String[]>();

    /**
     * The address split on single spaces: element 0 is the province, 1 the city, 2 the area and 3
     * the detail text. It stays null when the extra is null or empty, which is why every read is
     * guarded by the same check on mAddress.
     */
    private String[] mAddressList;

    /**
     * Lives only between initJsonData and initDatas; initDatas sets it back to null.
     */
    private JSONObject mJsonObj;
    
    /**
     * 当前省的名称
     */
    private String mCurrentProviceName ;
    /**
     * 当前市的名称
     */
    private String mCurrentCityName = " ";
    /**
     * 当前区的名称
     */
    private String mCurrentAreaName = " ";


    private ArrayAdapter<String> mProvinceAdapter;
    private ArrayAdapter<String> mCityAdapter;
    private ArrayAdapter<String> mAreaAdapter;

    private Spinner mSpProvince;
    private Spinner mSpCity;
    private Spinner mSpArea;
    private EditText mEtDetailAddre;

    // 是否为第一次加载
    private Boolean isFirstLord = true;
    // 是否为第一次进入时，设置第一次数据
    private Boolean ifSetFirstAddress = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor);
        CustomApplication.getInstance().addActivity(this);

        // Order matters: initDatas reads mJsonObj, which initJsonData fills; init loops over
        // mProvinceDatas, which initDatas fills; and event uses back_btn, which init looks up.
        initJsonData();

        initDatas();

        init();

        event();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            // Stops the queue's dispatchers when the screen goes away, so queued searches are not
            // sent afterwards.
            requestQueue.stop();
        }
    }

    private void event() {
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DistributorActivity.this.finish();
            }
        });
    }

    // 初始化
    private void init() {
        // 获取token
        pwsp = DistributorActivity.this.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // A missing key gives an empty string; the token goes into every search, both in the query
        // and in the signed parameters.
        token = pwsp.getString("TOKEN","");
        user = pwsp.getString("USER_NAME", "");

        back_btn = (Button) findViewById(R.id.distributor_btn_back);
        listView = (ListView) findViewById(R.id.distributor_listView);
        distributor_none = (TextView) findViewById(R.id.distributor_none);

        mSpProvince = (Spinner) findViewById(R.id.spProvince);
        mSpCity = (Spinner) findViewById(R.id.spCity);
        mSpArea = (Spinner) findViewById(R.id.spArea);

        // 获取地址（传递过来的地址信息）
        mAddress = getIntent().getStringExtra("address");
        LogUtils.e("info","地址信息：" + mAddress);

        // 将地址划分成多级地址
        if (mAddress != null && !mAddress.equals("")) {
            // Splits on one space only, so "A  B" with two spaces gives ["A", "", "B"], and the
            // levels after the gap shift by one.
            mAddressList = mAddress.split(" ");
        }

        // 初始化第一个Spinner(省份)，并设置默认省份
        initFirstAddre();

        // 城市和地区的初始化工作
        initCityAndAreaAddre();

        // Listeners are attached after the adapters and the initial province selection are set.
        // The Spinner reports that selection once it is laid out, which fires the first search and
        // fills the city and area spinners.
        setupViewsListener();

    }

    /**
     * 加载供应商数据
     */
    private void getSuppliers(String url, final Map<String, String> paramsMap) {
        // The queue is created on the first search and reused for every later one.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.e("info","筛选供应商返回的数据：" + s.toString());
                Gson gson = new Gson();
                DistributorBean distributorBean = new DistributorBean();
                // The bean built on the line above is replaced at once by the Gson result, and its
                // isResult flag picks the branch.
                distributorBean = gson.fromJson(s, DistributorBean.class);
                Message message = new Message();
                if (distributorBean.isResult()) {
                    //成功
                    message.what = SUCCESS;
                    message.obj = distributorBean;
                    // handleMessage is called directly rather than posted, so it runs at once on
                    // the thread Volley delivers callbacks on (the main thread by default) and can
                    // update the views.
                    myHandler.handleMessage(message);
                } else {
                    // 搜索结果为空
                    message.what = HALFSUCCESS;
                    myHandler.handleMessage(message);
                    Toast.makeText(getApplicationContext(), "搜索结果为空", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils.e("info","筛选供应商返回的数据：" + volleyError.toString());
                Message message = new Message();
                message.what = HALFSUCCESS;
                myHandler.handleMessage(message);
                Toast.makeText(getApplicationContext(), "网络不好，请稍再试", Toast.LENGTH_SHORT).show();
            }
        }) {
            private String hmacSign;
            // Fixed when the request object is built, so the value that is signed is the same one
            // sent in the UUID header.
            String uuid = UUID.randomUUID().toString();

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String key = "YOUR_HMAC_SECRET_KEY";
                String access_id = "YOUR_ACCESS_ID";//接口授权借口id
                Map headers = new HashMap();
                // The Time header and the signature use this same millisecond value.
                long currentTimeMillis = System.currentTimeMillis();
                String time = currentTimeMillis+"";
                try {
                    // 签名与Time头使用同一时间戳
                    hmacSign = HMAC.signTopRequest(paramsMap, uuid, key, currentTimeMillis);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The signature string is turned into bytes with the platform charset,
                // Base64-encoded, and sent in Auth as "accessId:encoded".
                char[] encode = Base64.encode(hmacSign.getBytes());
                String string = new String(encode);
                headers.put("Lang", VolleyUtils.getLanguage());
                headers.put("UUID", uuid);
                headers.put("Auth", access_id+":"+string);
                headers.put("Time",time);
                // Logs Constants.uuid, not the per-request uuid that is put in the header.
                LogUtils.d("UUID", Constants.uuid);
                return headers;
            }

        };
        // Keeps at most one search pending. For example, a province change that also fires city
        // and area selections leaves only the last of those requests live.
        if (mLastRequest != null) {
            mLastRequest.cancel();
        }
        mLastRequest = stringRequest;
        requestQueue.add(stringRequest);
    }

    /**
     * Created as a field initializer while the Activity is built on the main thread, so it is
     * bound to the main looper. Here it is fed by direct calls, though, not by queued messages.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HALFSUCCESS:
                    // Hides the list and shows the "none" text. The list stays GONE until a later
                    // SUCCESS sets an empty view again.
                    listView.setVisibility(View.GONE);
                    distributor_none.setVisibility(View.VISIBLE);
                    listView.setEmptyView(distributor_none);
                    break;
                case SUCCESS:
                    distributorBean = (DistributorBean) msg.obj;
                    // The new ArrayList is replaced at once by getRows, so rowsEntityList is the
                    // same list the adapter shows and click positions index straight into it.
                    rowsEntityList = new ArrayList<>();
                    rowsEntityList = distributorBean.getRows();
                    adapter = new Adapter_Distributor(getApplicationContext(), rowsEntityList, R.layout.distibutor_item);
                    listView.setAdapter(adapter);
                    // With an adapter that has rows, AdapterView's empty-view handling makes the
                    // list visible and hides the empty text again, which undoes an earlier
                    // HALFSUCCESS.
                    listView.setEmptyView(distributor_none);
                    // Re-attached on every success; the listener reads rowsEntityList when an item
                    // is tapped, so it always sees the latest results.
                    listViewItemDetail();
                    break;
                case ERROR:
                    Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
                    break;
                case FAILED:
                    Toast.makeText(getApplicationContext(), "有误", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(getApplicationContext(), "网络不好，请稍再试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void listViewItemDetail() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DistributorActivity.this, SupplierDetailsActivity_ForSearch.class);
                try {
                    // Each extra has its own try, so a null info, address or contact part drops
                    // only the extras that depend on it. Both "name" and "fullName" carry the
                    // company.
                    intent.putExtra("name", rowsEntityList.get(position).getInfo().getCompany());
                }catch (Exception e){

                }
                try {
                    intent.putExtra("fullName", rowsEntityList.get(position).getInfo().getCompany());
                }catch (Exception e){

                }

                try {
                    intent.putExtra("shortName", rowsEntityList.get(position).getInfo().getShortName());
                }catch (Exception e){

                }

                try {
                    intent.putExtra("country", rowsEntityList.get(position).getInfo().getAddress().getCountry());
                }catch (Exception e){

                }
                try {
                    intent.putExtra("state", rowsEntityList.get(position).getInfo().getAddress().getState());
                }catch (Exception e){

                }
                try {
                    intent.putExtra("city", rowsEntityList.get(position).getInfo().getAddress().getCity());
                }catch (Exception e){

                }

                try {
                    intent.putExtra("contacts", rowsEntityList.get(position).getInfo().getContact().getName());
                }catch (Exception e){

                }

                try {
                    intent.putExtra("tel", rowsEntityList.get(position).getInfo().getContact().getTelephone());
                }catch (Exception e){

                }

                try {
                    intent.putExtra("mobile", rowsEntityList.get(position).getInfo().getContact().getMobilePhone());
                }catch (Exception e){

                }

                try {
                    intent.putExtra("qq", rowsEntityList.get(position).getInfo().getContact().getQQ());
                }catch (Exception e){

                }

                try {
                    intent.putExtra("skype", rowsEntityList.get(position).getInfo().getContact().getSkype());
                }catch (Exception e){

                }

                try {
                    intent.putExtra("weChat", rowsEntityList.get(position).getInfo().getContact().getWeChat());
                }catch (Exception e){

                }

                try {
                    intent.putExtra("email", rowsEntityList.get(position).getInfo().getContact().getEmail());
                }catch (Exception e){

                }
                // The whole row is passed as well, and this line sits outside any try.
                intent.putExtra("bean", rowsEntityList.get(position));

                startActivity(intent);
            }
        });
    }

    /**
     * 初始化第一个Spinner(省份)，并设置默认省份
     */
    private void initFirstAddre() {
        mProvinceAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item);
        // Stays 0 when there is no address or no province matches. If the same name appears twice,
        // the later index wins. For example, an address of "X Y" with "X" at index 5 selects
        // position 5.
        int defaultCountry = 0;
        for (int i = 0; i < mProvinceDatas.length; i++) {
            // 设置默认省份
            if (mAddress != null && !mAddress.equals("") && mAddressList.length > 0) {
                if (mAddressList[0].equals(mProvinceDatas[i])) {
                    defaultCountry = i;
                }
            }
            mProvinceAdapter.add(mProvinceDatas[i]);
        }
        // 设置省份Spinner样式
        mProvinceAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The default selection set next is reported to the province listener once the view is
        // laid out, not from inside this method.
        mSpProvince.setAdapter(mProvinceAdapter);
        // 设置默认选中的省份
        mSpProvince.setSelection(defaultCountry);
    }

    /**
     * 城市和地区的初始化工作
     */
    private void initCityAndAreaAddre() {
        // 城市Spinner
        mCityAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item);
        // Both adapters start empty; updateCitiesAndAreas and updateAreas fill them from the
        // province listener.
        mCityAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpCity.setAdapter(mCityAdapter);
        // 地区Spinner(第三个Spinner)
        mAreaAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item);
        mAreaAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpArea.setAdapter(mAreaAdapter);
    }

    private void setupViewsListener() {
        // 省级Spinner监听器
        mSpProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each province, city or area selection starts its own search. A province change
                // can set off several requests, and only the latest request's response fills the
                // list.
                mCurrentProviceName = "" + parent.getSelectedItem();
                // Any exception thrown while building or queuing the search is dropped, so the
                // spinner updates below still run.
                try {
                    search(token, "info.Address.Country", mCurrentProviceName);
                } catch (Exception e){

                }
                // 只在第一次进入时，并地址不是第一个时，选中跟地址相符的城市
                if (isFirstLord) {
                    // On the first load the address length picks the case: two parts preselect the
                    // city; three or more also preselect the area. For example, "P C A D" gives
                    // city C and area A. Otherwise the first city is used.
                    if (mAddress != null && !mAddress.equals("") && mAddressList.length > 1 && mAddressList.length < 3) {
                        updateCitiesAndAreas(mCurrentProviceName, mAddressList[1], null);
                    } else if (mAddress != null && !mAddress.equals("") && mAddressList.length >= 3) {
                        updateCitiesAndAreas(mCurrentProviceName, mAddressList[1], mAddressList[2]);
                    } else {
                        updateCitiesAndAreas(mCurrentProviceName, null, null);
                    }
                } else {
                    // After the first load, every province change resets to the first city and its
                    // areas.
                    updateCitiesAndAreas(mCurrentProviceName, null, null);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // 市级Spinner监听器
        mSpCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mCurrentCityName = "" + parent.getSelectedItem();
                try {
                    search(token, "info.Address.State", mCurrentCityName);
                } catch (Exception e){

                }
                // Reset here until the area listener reports the area that is selected next.
                mCurrentAreaName = " ";
                // 第一次进入时地区已由省级监听器设置，只设置详细地址
                if (isFirstLord) {
                    if (mAddress != null && !mAddress.equals("")
                            && mAddressList.length == 4) {
                        // 设置详细地址
                        mEtDetailAddre.setText(mAddressList[3]);
                    }
                } else {
                    // After the first load, a city change refills the areas and selects the first
                    // one. On the first load this is skipped so the area chosen from the address
                    // is not overwritten.
                    updateAreas(parent.getSelectedItem(), null);
                }

                // Cleared after the first city selection event. From then on, province changes
                // ignore the intent address and city changes refill the areas.
                isFirstLord = false;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // 地区Spinner监听器
        mSpArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {
                mCurrentAreaName = ""+ parent.getSelectedItem();
                try {
                    // The three levels map to the search keys Country (province), State (city) and
                    // City (area).
                    search(token, "info.Address.City", mCurrentAreaName);
                } catch (Exception e){

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * Builds a params map for signing and a query string with the same key. The map keeps the raw
     * keyword, while the URL gets the form-encoded one: for "a b", the map holds "a b" and the URL
     * holds "a+b". The token is placed in the URL as is.
     */
    private void search(String token, String searchKey, String searchKeyword) {
        Map<String, String> paramsMap = new HashMap<>();

        paramsMap.put("token", token);
        paramsMap.put(searchKey, searchKeyword);

        try {
            searchKeyword = URLEncoder.encode(searchKeyword, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Overwritten by every search, so it holds only the latest URL.
        suppliersUrl = distributorUrl + "?token=" + token + "&" + searchKey + "=" + searchKeyword;
        try {
            getSuppliers(suppliersUrl, paramsMap);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "网络不好请稍后再试", Toast.LENGTH_SHORT).show();
            LogUtils.e("info","查询供应商出错：" + e.toString());
        }
    }

    /**
     * 根据当前的省，更新市和地区Spinner的信息
     */
    private void updateCitiesAndAreas(Object proviceName, Object cityName, Object areaName) {
        // Looks up the cities by province name, in the map built by initDatas.
        String[] cities = mCitisDatasMap.get(proviceName);
        mCityAdapter.clear();
        int defaultCity = 0;
        // defaultCity stays 0 when the name is not found. An unknown city from the address then
        // selects the first city, while updateAreas still gets the unknown name.
        for (int i = 0; i < cities.length; i++) {
            if (cityName != null && cityName.toString().equals(cities[i])) {
                defaultCity = i;
            }
            mCityAdapter.add(cities[i]);
        }
        mCityAdapter.notifyDataSetChanged();

        // With no city given, the city spinner moves to the first city and the areas come from
        // the first city.
        if (cityName == null) {
            // 默认选择第一个城市,并初始化地区信息
            mSpCity.setSelection(0);
            updateAreas(cities[0], null);
        } else {
            // Selects the matched city, then looks the areas up by the requested name rather than
            // by the selected entry.
            mSpCity.setSelection(defaultCity);
            updateAreas(cityName, areaName);

        }

    }

    /**
     * 根据当前的市，更新地区Spinner的信息
     */
    private void updateAreas(Object cityName, Object areaName) {
        // areas is null when the city had no "c" array or is not in the map. The area adapter is
        // then only cleared and no selection is set.
        String[] areas = mAreaDatasMap.get(cityName);
        mAreaAdapter.clear();

        int defaultArea = 0;
        // Becomes 1 only when areaName equals one of the city's areas; it decides whether the
        // third address part goes to the detail field.
        int flagAreaContains = 0;
        if (areas != null) {
            for (int i = 0; i < areas.length; i++) {
                // 判断当前城市中的地区是否包含这个地址
                if (areaName != null && areaName.toString().equals(areas[i])) {
                    defaultArea = i;
                    flagAreaContains = 1;
                }
                mAreaAdapter.add(areas[i]);
            }
            mAreaAdapter.notifyDataSetChanged();
            mSpArea.setSelection(defaultArea);
        }

        // 如果地区中无相匹配的地址，设置第三个地址到详细地址
        if (flagAreaContains == 0 && ifSetFirstAddress) {
            // Runs only when no area matched and the address has exactly three parts. The third
            // part is then taken as detail text, once, because ifSetFirstAddress is cleared
            // afterwards.
            if (mAddress != null && !mAddress.equals("") && mAddressList.length == 3) {
                mEtDetailAddre.setText(mAddressList[2]);
                ifSetFirstAddress = false;
            }
        }
    }

    /**
     * 从assets文件夹中读取地址数据
     */
    private void initJsonData() {
        try {
            StringBuffer sb = new StringBuffer();
            // Reads the asset into a buffer sized by available(), looping until read returns -1
            // and appending each chunk decoded as UTF-8.
            InputStream is = getAssets().open("city.json");
            int len = -1;
            byte[] buf = new byte[is.available()];
            while ((len = is.read(buf)) != -1) {
                sb.append(new String(buf, 0, len, "utf-8"));
            }
            is.close();
            mJsonObj = new JSONObject(sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析整个Json对象，完成后释放Json对象的内存
     */
    private void initDatas() {
        try {
            // Expected shape: a "citylist" array of provinces. Each province has name "g" and city
            // array "z"; each city has name "p" and area array "c"; each area has name "n". For
            // example, {"g":"P","z":[{"p":"C","c":[{"n":"A"}]}]} maps P to [C] and C to [A].
            JSONArray jsonArray = mJsonObj.getJSONArray("citylist");
            mProvinceDatas = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonP = jsonArray.getJSONObject(i);// 每个省的json对象
                String province = jsonP.getString("g");// 省名字
                mProvinceDatas[i] = province;
                JSONArray jsonCs = null;
                try {
                    // Json的解析类对于jsonArray.length() = 0的情况也当作有效处理了
                    jsonCs = jsonP.getJSONArray("z");
                } catch (Exception e1) {
                    // A province without "z" keeps its name in mProvinceDatas but gets no entry in
                    // mCitisDatasMap.
                    continue;
                }
                String[] mCitiesDatas = new String[jsonCs.length()];
                for (int j = 0; j < jsonCs.length(); j++) {
                    JSONObject jsonCity = jsonCs.getJSONObject(j);
                    String city = jsonCity.getString("p");// 市名字
                    mCitiesDatas[j] = city;
                    JSONArray jsonAreas = null;
                    try {
                        // Json的解析类对于jsonArray.length() = 0的情况也当作有效处理了
                        jsonAreas = jsonCity.getJSONArray("c");
                    } catch (Exception e) {
                        // A city without "c" keeps its slot in the city array but gets no area
                        // entry, so updateAreas finds null for it.
                        continue;
                    }

                    String[] mAreasDatas = new String[jsonAreas.length()];// 当前市的所有区
                    for (int k = 0; k < jsonAreas.length(); k++) {
                        String area = jsonAreas.getJSONObject(k).getString("n");// 区域的名称
                        mAreasDatas[k] = area;
                    }
                    // Keyed by city name alone, so a city name that appears under two provinces
                    // keeps the areas of the later one.
                    mAreaDatasMap.put(city, mAreasDatas);
                }

                mCitisDatasMap.put(province, mCitiesDatas);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Drops the parsed tree once both maps are built; only the arrays and maps stay in memory.
        mJsonObj = null;
    }


}
