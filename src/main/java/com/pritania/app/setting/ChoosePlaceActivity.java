/*
 * Lets the user pick a country, then a province (or a city, for most countries), then a city, and
 * returns the choice to the calling activity as English names. onCreate builds every option list
 * in initData, wires the views and adapters in init, then attaches the button listeners in event.
 * Taps on the country labels reach onClick, which refills mainList for the top grid. Taps in that
 * grid reach onItemClick, which refills cityList for the second grid, and taps in the second grid
 * reach onItemClickName. The fields country, state and city hold the current picks as displayed
 * text, and the commit button translates them through AddressUtil before finishing with RESULT_OK.
 */
package com.pritania.app.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.adapter.Adapter_CityRecycler;
import com.pritania.app.adapter.RecyclerAdapter;
import com.pritania.app.interfaceUtils.MyItemClickListener;
import com.pritania.app.utils.AddressUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the country labels and as the MyItemClickListener for both grid
 * adapters, so selections from all three levels land in this one object's fields.
 */
public class ChoosePlaceActivity extends Activity implements OnClickListener, MyItemClickListener {

    private Button                 back_btn;
    private Button                 search_btn;
    private Button                 commit_btn;
    private Button                 cancle_btn;
    /**
     * Refers to the activity from inside the anonymous listeners in event, where a plain this
     * would mean the listener object rather than the Context that AddressUtil.getInstance needs.
     */
    private ChoosePlaceActivity    self;

    private ListView               listView;
    /**
     * The search button alternates info_ll and listView_ll; init leaves both at whatever
     * visibility the layout defines.
     */
    private LinearLayout           info_ll;
    private LinearLayout           listView_ll;
    /**
     * Integer tags attached to the country labels in init and read back in the onClick switch;
     * each value appears once as a case label, so they only need to be distinct.
     */
    private static final int       TAG_CHINA  = 1;
    private static final int       TAG_HONG_KONG  = 2;
    private static final int       TAG_INDIA  = 3;
    private static final int       TAG_USA    = 4;
    private static final int       TAG_THAILAND    = 5;
    private static final int       TAG_BURMA      = 6;
    private static final int       TAG_UAE        = 7;
    private static final int       TAG_SRI_LANKA  = 8;
    private static final int       TAG_BELGIUM    = 9;
    private static final int       TAG_ISRAEL     = 10;
    private TextView               tv_chn;
    private TextView               tv_ind;
    private TextView               tv_usa;
    private TextView               tv_bls;
    private TextView               tv_aly;
    private TextView               tv_ysl;
    private TextView               tv_tg;
    private TextView               tv_md;
    private TextView               tv_hk;
    private TextView               tv_sllk;
    private RecyclerView           recyclerView;
    private RecyclerView           secondRecyclerView;
    /**
     * Data for the top grid. onClick empties it and refills it in place for the chosen country,
     * then calls notifyDataSetChanged on provinceAdapter instead of building a new adapter.
     */
    private List<String>           mainList    = new ArrayList<>();
    /**
     * Data for the second grid; resetInfo empties it and onItemClick refills it for the tapped
     * province.
     */
    private List<String>           cityList    = new ArrayList<>();
    private RecyclerAdapter        provinceAdapter;
    private Adapter_CityRecycler   cityAdapter;
    /**
     * Counts presses of the search button; only its parity is used, to choose which of the two
     * panels is visible.
     */
    private int                    num         = 0;
    /**
     * Current picks as displayed, locale-dependent text, used as keys into the English address map
     * on commit. Country is set from init onward, while resetInfo sets state and city back to
     * empty strings.
     */
    private String                 country;
    private String                 state;
    private String                 city;

    private List<String>           list;
    private String[]               countrys;
    /**
     * initData fills each *_Str array with resolved resource strings and copies it, in order, into
     * the matching *_list; only the lists are read after that, by onClick, onItemClick and init.
     */
    private String[]               chn_Str;
    private List<String>           chn_list;
    private String[]               taiguo_Str;
    private List<String>           tg_list;
    private String[]               miandian_Str;
    private List<String>           md_list;
    private String[]               yindu_Str;
    private List<String>           yd_list;
    private String[]               xianggang_Str;
    private List<String>           hk_list;
    private String[]               bilishi_Str;
    private List<String>           bls_list;
    private String[]               yiselie_Str;
    private List<String>           ysl_list;
    private String[]               meiguo_Str;
    private List<String>           usa_list;
    private String[]               alianyou_Str;
    private List<String>           aly_list;
    private String[]               sililanka_Str;
    private List<String>           sllk_list;
    private String[]               guangdong_Str;
    private List<String>           guangdong_list;
    private String[]               beijing_Str;
    private List<String>           beijing_list;
    private String[]               shanghai_Str;
    private List<String>           shanghai_list;
    private String[]               zhejiang_Str;
    private List<String>           zhejiang_list;
    private String[]               fujian_Str;
    private List<String>           fujian_list;
    private String[]               jiangsu_Str;
    private List<String>           jiangsu_list;
    private String[]               hubei_Str;
    private List<String>           hubei_list;
    private String[]               hunan_Str;
    private List<String>           hunan_list;
    private String[]               liaoning_Str;
    private List<String>           liaoning_list;
    private String[]               henan_Str;
    private List<String>           henan_list;
    private String[]               sichuan_Str;
    private List<String>           sichuan_list;
    private List<String>           sichun_list;
    private String[]               tianjin_Str;
    private List<String>           tianjin_list;
    private String[]               hebei_Str;
    private List<String>           hebei_list;
    private String[]               yunnan_Str;
    private List<String>           yunnan_list;
    private String[]               shandong_Str;
    private List<String>           shandong_list;
    private String[]               shanxi_Str;
    private List<String>           shanxi_list;
    private String[]               anhui_Str;
    private List<String>           anhui_list;
    private String[]               heilongjiang_Str;
    private List<String>           heilongjiang_list;
    private String[]               xianxi_Str;
    private List<String>           xianxi_list;
    private String[]               guangxi_Str;
    private List<String>           guangxi_list;
    private List<String>           yuangxi_list;
    private String[]               jiangxi_Str;
    private List<String>           jiangxi_list;
    private String[]               neimenggu_Str;
    private List<String>           neimenggu_list;
    private String[]               jilin_Str;
    private List<String>           jilin_list;
    private String[]               chongqing_Str;
    private List<String>           chongqing_list;
    private String[]               guizhou_Str;
    private List<String>           guizhou_list;
    private String[]               xinjiang_Str;
    private List<String>           xinjiang_list;
    private String[]               hainan_Str;
    private List<String>           hainan_list;
    private String[]               ningxia_Str;
    private List<String>           ningxia_list;
    private String[]               gansu_Str;
    private List<String>           gansu_list;
    private String[]               xizhuang_Str;
    private List<String>           xizhuang_list;
    private String[]               qinghai_Str;
    private List<String>           qinghai_list;
    private String[]               taiwan_Str;
    private List<String>           taiwan_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosepalce);
        CustomApplication.getInstance().addActivity(this);
        self = this;
        // initData must run before init, because init copies chn_list and guangdong_list into the
        // grid data. init must run before event, because event attaches listeners to the buttons
        // that init looks up; swapping either pair throws a NullPointerException.
        initData();
        init();
        event();
    }

    /**
     * Back and cancel finish without calling setResult, so the caller receives RESULT_CANCELED and
     * no data. Commit is the only path that returns a result.
     */
    private void event() {
        back_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cancle_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commit_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                // The map is keyed by displayed names, and each of country, state and city is
                // looked up separately. Under the Map contract a name with no entry gives null,
                // and that null goes into the extra. Committing before a province or city is
                // picked looks up the empty string left by resetInfo.
                Map<String, String> map = AddressUtil.getInstance(self).getAddressMapEN();

                String countryEn = map.get(country);
                String stateEn = map.get(state);
                String cityEn = map.get(city);

                i.putExtra("Country", countryEn);
                i.putExtra("State", stateEn);
                i.putExtra("City", cityEn);
                // setResult has to come before finish for the result to reach the caller.
                setResult(RESULT_OK, i);
                finish();
            }
        });
        search_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Odd counts show listView_ll and hide info_ll; even counts do the reverse. The
                // first press (num=1) shows the list panel, and the second (num=2) shows the info
                // panel again. Alternation survives int overflow, because MAX_VALUE is odd and
                // MIN_VALUE % 2 is 0.
                num++;
                if ((num % 2) == 0) {
                    info_ll.setVisibility(View.VISIBLE);
                    listView_ll.setVisibility(View.GONE);
                }

                else {
                    info_ll.setVisibility(View.GONE);
                    listView_ll.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Finds the views, tags and wires the ten country labels, and sets China as the starting
     * country with both grids bound to their adapters and layout managers.
     */
    private void init() {
        secondRecyclerView = ((RecyclerView) findViewById(R.id.rc3));
        recyclerView = ((RecyclerView) findViewById(R.id.rc2));
        back_btn = (Button) findViewById(R.id.searchSupplier_btn_back);
        search_btn = (Button) findViewById(R.id.searchSupplier_btn_search);
        commit_btn = (Button) findViewById(R.id.searchSupplier_btn_commit);
        cancle_btn = (Button) findViewById(R.id.searchSupplier_btn_cancel);
        listView = (ListView) findViewById(R.id.searchSupplier_listView);
        info_ll = ((LinearLayout) findViewById(R.id.searchSupplier_info_ll));
        listView_ll = ((LinearLayout) findViewById(R.id.searchSupplier_listView_ll));
        tv_chn = ((TextView) findViewById(R.id.chn));
        tv_hk = ((TextView) findViewById(R.id.hk));
        tv_ind = ((TextView) findViewById(R.id.ind));
        tv_usa = ((TextView) findViewById(R.id.usa));
        tv_bls = ((TextView) findViewById(R.id.bls));
        tv_ysl = ((TextView) findViewById(R.id.ysl));
        tv_aly = ((TextView) findViewById(R.id.aly));
        tv_tg = ((TextView) findViewById(R.id.tg));
        tv_md = ((TextView) findViewById(R.id.md));
        tv_sllk = ((TextView) findViewById(R.id.sllk));
        // Each label gets this activity as its listener plus an Integer tag. onClick unboxes that
        // tag in its switch, so every view routed to it must carry one of the TAG_ values.
        tv_chn.setOnClickListener(this);
        tv_chn.setTag(TAG_CHINA);
        tv_hk.setOnClickListener(this);
        tv_hk.setTag(TAG_HONG_KONG);
        tv_ind.setOnClickListener(this);
        tv_ind.setTag(TAG_INDIA);
        tv_usa.setOnClickListener(this);
        tv_usa.setTag(TAG_USA);
        tv_tg.setOnClickListener(this);
        tv_tg.setTag(TAG_THAILAND);
        tv_ysl.setOnClickListener(this);
        tv_ysl.setTag(TAG_ISRAEL);
        tv_aly.setOnClickListener(this);
        tv_aly.setTag(TAG_UAE);
        tv_sllk.setOnClickListener(this);
        tv_sllk.setTag(TAG_SRI_LANKA);
        tv_bls.setOnClickListener(this);
        tv_bls.setTag(TAG_BELGIUM);
        tv_md.setOnClickListener(this);
        tv_md.setTag(TAG_BURMA);
        // The starting selection repeats the TAG_CHINA branch of onClick but skips
        // notifyDataSetChanged, because the adapters are created only after the lists are filled.
        country = getString(R.string.China);
        mainList.clear();
        mainList.addAll(chn_list);
        // guangdong_list is copied in here, but the resetInfo call at the end of this method
        // empties cityList again. The second grid therefore starts with no cities until a province
        // is tapped.
        cityList.clear();
        cityList.addAll(guangdong_list);
        // Both adapters report taps to this activity through MyItemClickListener. onItemClick
        // treats its item as a province, and onItemClickName treats its item as a city.
        provinceAdapter = new RecyclerAdapter(this, mainList);
        provinceAdapter.setListener(this);
        cityAdapter = new Adapter_CityRecycler(this, cityList);
        cityAdapter.setListener(this);
        // With HORIZONTAL orientation the span count of 5 is the number of rows. Each grid is five
        // rows tall, and extra items extend it sideways.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.HORIZONTAL));
        secondRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.HORIZONTAL));
        recyclerView.setAdapter(provinceAdapter);
        secondRecyclerView.setAdapter(cityAdapter);
        // cityAdapter has to exist before resetInfo runs, because resetInfo notifies it.
        setBackground();
        resetInfo();
        // setBackground has just grayed all ten labels, so highlighting China here leaves exactly
        // one label highlighted.
        tv_chn.setBackgroundResource(R.drawable.shape_circle_yellow);
        tv_chn.setTextColor(Color.WHITE);

    }

    /**
     * Every branch records the country name and grays all labels. It clears state, city and the
     * city grid through resetInfo, loads that country's list into mainList, highlights the tapped
     * label and refreshes the top grid. Statement order varies between branches, but the steps
     * touch separate data and setBackground always precedes the highlight, so the outcome is the
     * same. A tag matching no case changes nothing.
     */
    @Override
    public void onClick(View v) {
        // The cast unboxes the Integer set with setTag in init; the case labels are the TAG_
        // constants.
        switch ((int) v.getTag()) {
            case TAG_CHINA:
                country = getString(R.string.China);
                mainList.clear();
                mainList.addAll(chn_list);
                // China is the only country whose top grid holds provinces that have their own
                // city lists.
                setBackground();
                resetInfo();
                tv_chn.setBackgroundResource(R.drawable.shape_circle_yellow);
                tv_chn.setTextColor(Color.WHITE);
                provinceAdapter.notifyDataSetChanged();
                break;
            case TAG_INDIA:
                country = getString(R.string.IND);
                mainList.clear();
                setBackground();
                resetInfo();
                // For every country except China the top grid holds cities directly. Tapping one
                // goes to onItemClick, which matches no province, sets state to that city name and
                // leaves the city grid empty, so city stays empty unless set elsewhere.
                mainList.addAll(yd_list);
                tv_ind.setBackgroundResource(R.drawable.shape_circle_yellow);
                tv_ind.setTextColor(Color.WHITE);
                provinceAdapter.notifyDataSetChanged();

                break;
            case TAG_HONG_KONG:
                country = getString(R.string.HK);
                mainList.clear();
                resetInfo();
                setBackground();
                mainList.addAll(hk_list);
                tv_hk.setBackgroundResource(R.drawable.shape_circle_yellow);
                tv_hk.setTextColor(Color.WHITE);
                provinceAdapter.notifyDataSetChanged();
                break;
            case TAG_USA:
                country = getString(R.string.USA);
                mainList.clear();
                setBackground();
                resetInfo();
                mainList.addAll(usa_list);
                tv_usa.setBackgroundResource(R.drawable.shape_circle_yellow);
                tv_usa.setTextColor(Color.WHITE);
                provinceAdapter.notifyDataSetChanged();

                break;
            case TAG_BELGIUM:
                country = getString(R.string.BEL);
                mainList.clear();
                setBackground();
                resetInfo();
                mainList.addAll(bls_list);
                tv_bls.setBackgroundResource(R.drawable.shape_circle_yellow);
                tv_bls.setTextColor(Color.WHITE);
                provinceAdapter.notifyDataSetChanged();

                break;
            case TAG_BURMA:
                country = getString(R.string.Burma);
                mainList.clear();
                setBackground();
                resetInfo();
                mainList.addAll(md_list);
                tv_md.setBackgroundResource(R.drawable.shape_circle_yellow);
                tv_md.setTextColor(Color.WHITE);
                provinceAdapter.notifyDataSetChanged();

                break;
            case TAG_ISRAEL:
                country = getString(R.string.ISR);
                mainList.clear();
                resetInfo();
                setBackground();
                mainList.addAll(ysl_list);
                tv_ysl.setBackgroundResource(R.drawable.shape_circle_yellow);
                tv_ysl.setTextColor(Color.WHITE);
                provinceAdapter.notifyDataSetChanged();

                break;
            case TAG_SRI_LANKA:
                country = getString(R.string.LKA);
                mainList.clear();
                resetInfo();
                setBackground();
                tv_sllk.setBackgroundResource(R.drawable.shape_circle_yellow);
                tv_sllk.setTextColor(Color.WHITE);
                mainList.addAll(sllk_list);
                provinceAdapter.notifyDataSetChanged();

                break;
            case TAG_THAILAND:
                country = getString(R.string.THA);
                mainList.clear();
                setBackground();
                resetInfo();
                mainList.addAll(tg_list);
                tv_tg.setBackgroundResource(R.drawable.shape_circle_yellow);
                tv_tg.setTextColor(Color.WHITE);
                provinceAdapter.notifyDataSetChanged();
                break;
            case TAG_UAE:
                country = getString(R.string.UAE);
                resetInfo();
                mainList.clear();
                setBackground();
                tv_aly.setBackgroundResource(R.drawable.shape_circle_yellow);
                tv_aly.setTextColor(Color.WHITE);
                mainList.addAll(aly_list);
                provinceAdapter.notifyDataSetChanged();
                break;

        }

    }

    /**
     * Resets all ten country labels to the gray circle and gray text. Callers then highlight a
     * single label, so this array must list every label, or a previous highlight would remain.
     */
    private void setBackground() {
        TextView[] textViews = new TextView[]{tv_chn, tv_aly, tv_sllk, tv_bls, tv_ysl,
                tv_tg, tv_hk, tv_ind, tv_md, tv_usa};
        for (TextView textView : textViews) {
            textView.setBackgroundResource(R.drawable.shape_circle_gray_);
            textView.setTextColor(Color.GRAY);
        }

    }

    /**
     * Receives the tapped top-grid entry. resetInfo runs first because it blanks state; assigning
     * state before the call would lose the value. Each check compares against the resolved
     * resource string, so matching follows the current locale, and an item that matches nothing
     * leaves the city grid empty.
     */
    @Override
    public void onItemClick(String item) {

        resetInfo();
        state = item;
        cityList.clear();
        // The checks are separate ifs, not else-if, so every one is evaluated. If two resources
        // ever resolved to the same text, both city lists would be appended to cityList.
        if (item.equals(getString(R.string.Guangdong))) {
            cityList.addAll(guangdong_list);
        }

        // Beijing, and likewise Shanghai, Tianjin and Chongqing, is both a province entry and the
        // only city in its own list. Picking it and then its city gives state and city the same
        // text.
        if (item.equals(getString(R.string.Beijing))) {
            cityList.addAll(beijing_list);
        }

        if (item.equals(getString(R.string.Shanghai))) {
            cityList.addAll(shanghai_list);
        }

        if (item.equals(getString(R.string.Zhejiang))) {
            cityList.addAll(zhejiang_list);
        }

        if (item.equals(getString(R.string.Fujian))) {
            cityList.addAll(fujian_list);
        }

        if (item.equals(getString(R.string.Jiangsu))) {
            cityList.addAll(jiangsu_list);
        }

        if (item.equals(getString(R.string.Hubei))) {
            cityList.addAll(hubei_list);
        }

        if (item.equals(getString(R.string.Hunan))) {
            cityList.addAll(hunan_list);
        }

        if (item.equals(getString(R.string.Liaoning))) {
            cityList.addAll(liaoning_list);
        }

        if (item.equals(getString(R.string.Henan))) {
            cityList.addAll(henan_list);
        }

        if (item.equals(getString(R.string.Sichuan))) {
            cityList.addAll(sichuan_list);
        }

        if (item.equals(getString(R.string.Tianjin))) {
            cityList.addAll(tianjin_list);
        }

        if (item.equals(getString(R.string.Hebei))) {
            cityList.addAll(hebei_list);
        }

        if (item.equals(getString(R.string.Yunnan))) {
            cityList.addAll(yunnan_list);
        }

        if (item.equals(getString(R.string.Shandong))) {
            cityList.addAll(shandong_list);
        }

        if (item.equals(getString(R.string.Shanxi))) {
            cityList.addAll(shanxi_list);
        }

        if (item.equals(getString(R.string.Anhui))) {
            cityList.addAll(anhui_list);
        }

        if (item.equals(getString(R.string.Heilongjiang))) {
            cityList.addAll(heilongjiang_list);
        }

        // Shaanxi fills from xianxi_list, while the Shanxi check above uses shanxi_list; the two
        // are separate resource ids.
        if (item.equals(getString(R.string.Shaanxi))) {
            cityList.addAll(xianxi_list);
        }

        if (item.equals(getString(R.string.Guangxi))) {
            cityList.addAll(guangxi_list);
        }

        if (item.equals(getString(R.string.Jiangxi))) {
            cityList.addAll(jiangxi_list);
        }

        if (item.equals(getString(R.string.InnerMongolia))) {
            cityList.addAll(neimenggu_list);
        }

        if (item.equals(getString(R.string.Jilin))) {
            cityList.addAll(jilin_list);
        }

        if (item.equals(getString(R.string.Chongqing))) {
            cityList.addAll(chongqing_list);
        }

        if (item.equals(getString(R.string.Guizhou))) {
            cityList.addAll(guizhou_list);
        }

        if (item.equals(getString(R.string.Xinjiang))) {
            cityList.addAll(xinjiang_list);
        }

        if (item.equals(getString(R.string.Hainan))) {
            cityList.addAll(hainan_list);
        }

        if (item.equals(getString(R.string.Ningxia))) {
            cityList.addAll(ningxia_list);
        }

        if (item.equals(getString(R.string.Gansu))) {
            cityList.addAll(gansu_list);
        }

        if (item.equals(getString(R.string.Tibet))) {
            cityList.addAll(xizhuang_list);
        }

        if (item.equals(getString(R.string.Qinghai))) {
            cityList.addAll(qinghai_list);
        }

        if (item.equals(getString(R.string.Taiwan))) {
            cityList.addAll(taiwan_list);
        }

        // resetInfo already notified the adapter about the cleared list; this second call makes
        // the grid show the refilled one.
        cityAdapter.notifyDataSetChanged();
    }

    /**
     * Records the tapped city without checking it against state. A later country or province tap
     * blanks it again through resetInfo.
     */
    @Override
    public void onItemClickName(String item) {
        city = item;
    }

    /**
     * Clears the province and city picks and empties the city grid. It runs on every country or
     * province change so that a city from an earlier parent is not committed with a new one. It
     * dereferences cityAdapter, so it can only run after init has created it.
     */
    private void resetInfo() {
        state = "";
        city = "";
        cityList.clear();
        cityAdapter.notifyDataSetChanged();

    }

    /**
     * Builds every option list from string resources. Each *_Str array is resolved with getString
     * and then copied element by element into its list, keeping the array order, which becomes the
     * display order in the grids. It runs once from onCreate, before any view is looked up.
     */
    private void initData() {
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
        heilongjiang_list = new ArrayList<>();
        shanxi_list = new ArrayList<>();
        guangxi_list = new ArrayList<>();
        xianxi_list = new ArrayList<>();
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
        countrys = new String[]{getString(R.string.China),
                getString(R.string.THA),
                getString(R.string.Burma),
                getString(R.string.IND),
                getString(R.string.HK),
                getString(R.string.BEL),
                getString(R.string.ISR),
                getString(R.string.USA),
                getString(R.string.UAE),
                getString(R.string.LKA)};

        // This order is the China top-grid order. Each name equals the text onItemClick compares
        // against because both come from the same resource ids.
        chn_Str = new String[]{getString(R.string.Guangdong),
                getString(R.string.Beijing),
                getString(R.string.Shanghai),
                getString(R.string.Zhejiang),
                getString(R.string.Fujian),
                getString(R.string.Jiangsu), getString(R.string.Hubei), getString(R.string.Hunan),
                getString(R.string.Liaoning), getString(R.string.Henan),
                getString(R.string.Sichuan),
                getString(R.string.Tianjin), getString(R.string.Hebei), getString(R.string.Yunnan),
                getString(R.string.Shandong), getString(R.string.Shanxi),
                getString(R.string.Anhui),
                getString(R.string.Heilongjiang), getString(R.string.Shaanxi),
                getString(R.string.Guangxi), getString(R.string.Jiangxi),
                getString(R.string.InnerMongolia),
                getString(R.string.Jilin), getString(R.string.Chongqing),
                getString(R.string.Guizhou), getString(R.string.Xinjiang),
                getString(R.string.Hainan), getString(R.string.Ningxia), getString(R.string.Gansu),
                getString(R.string.Tibet), getString(R.string.Qinghai),
                getString(R.string.Taiwan)};
        guangdong_Str = new String[]{getString(R.string.Guangzhou),
                getString(R.string.Shenzhen),
                getString(R.string.Zhuhai),
                getString(R.string.Dongguan),
                getString(R.string.Zhaoqing),
                getString(R.string.Jieyang)};

        beijing_Str = new String[]{getString(R.string.Beijing)};
        shanghai_Str = new String[]{getString(R.string.Shanghai)};
        zhejiang_Str = new String[]{getString(R.string.Hangzhou),
                getString(R.string.Ningbo),
                getString(R.string.Wenzhou),
                getString(R.string.Jinhua)};
        fujian_Str = new String[]{getString(R.string.Fuzhou),
                getString(R.string.Xiamen)};
        jiangsu_Str = new String[]{getString(R.string.Nanjing),
                getString(R.string.Suzhou),
                getString(R.string.Wuxi)};
        hubei_Str = new String[]{getString(R.string.Wuhan)};
        hunan_Str = new String[]{getString(R.string.Changsha)};
        liaoning_Str = new String[]{getString(R.string.Shenyang),
                getString(R.string.Dalian)};
        henan_Str = new String[]{getString(R.string.Zhengzhou)};
        sichuan_Str = new String[]{getString(R.string.Chengdu)};
        tianjin_Str = new String[]{getString(R.string.Tianjin)};
        hebei_Str = new String[]{getString(R.string.Shijiazhuang),
                getString(R.string.Tangshan)};
        // The second Yunnan entry is a literal rather than a resource. Unlike its neighbours it
        // does not change with the locale, and commit looks it up in the address map under exactly
        // that text.
        yunnan_Str = new String[]{getString(R.string.Kunming), "瑞丽"};
        shandong_Str = new String[]{getString(R.string.Jinan),
                getString(R.string.Qingdao)};
        shanxi_Str = new String[]{getString(R.string.Taiyuan)};
        anhui_Str = new String[]{getString(R.string.Hefei)};
        heilongjiang_Str = new String[]{getString(R.string.Harbin),
                getString(R.string.Qiqihar)};
        xianxi_Str = new String[]{getString(R.string.Xian)};
        guangxi_Str = new String[]{getString(R.string.Nanning)};
        jiangxi_Str = new String[]{getString(R.string.Nanchang)};
        neimenggu_Str = new String[]{getString(R.string.Hohhot),
                getString(R.string.Baotou)};
        jilin_Str = new String[]{getString(R.string.Changchun)};
        chongqing_Str = new String[]{getString(R.string.Chongqing)};
        guizhou_Str = new String[]{getString(R.string.Guiyang)};
        xinjiang_Str = new String[]{getString(R.string.Urumchi)};
        hainan_Str = new String[]{getString(R.string.Haikou),
                getString(R.string.Sanya)};
        ningxia_Str = new String[]{getString(R.string.Yinchuan)};
        gansu_Str = new String[]{getString(R.string.Lanzhou)};
        xizhuang_Str = new String[]{getString(R.string.Lhasa)};
        qinghai_Str = new String[]{getString(R.string.Xining)};
        taiwan_Str = new String[]{getString(R.string.Taipei),
                getString(R.string.Kaohsiung)};
        taiguo_Str = new String[]{getString(R.string.Bangkok),
                getString(R.string.Chiengmai)};
        miandian_Str = new String[]{getString(R.string.Yangon),
                getString(R.string.Naypyidaw),
                getString(R.string.Mandalay)};
        yindu_Str = new String[]{getString(R.string.Bombay),
                getString(R.string.Surat),
                getString(R.string.NewDelhi)};
        bilishi_Str = new String[]{getString(R.string.Antwerp)};
        yiselie_Str = new String[]{getString(R.string.TelAviv)};
        xianggang_Str = new String[]{getString(R.string.Kowloon),
                getString(R.string.Central)};
        meiguo_Str = new String[]{getString(R.string.NewYork),
                getString(R.string.LA),
                getString(R.string.Chicago),
                getString(R.string.Washington)};
        alianyou_Str = new String[]{getString(R.string.Dubai),
                getString(R.string.AbuDhabi)};
        sililanka_Str = new String[]{getString(R.string.CologneSlope)};

        // After this the source lists are only read. onClick and onItemClick copy them into
        // mainList and cityList with addAll, so clearing those two never empties a source list.
        for (String str : countrys) {
            list.add(str);
        }
        for (String str : chn_Str) {
            chn_list.add(str);
        }

        for (String str : taiguo_Str) {
            tg_list.add(str);
        }
        for (String str : miandian_Str) {
            md_list.add(str);
        }
        for (String str : yindu_Str) {
            yd_list.add(str);
        }
        for (String str : xianggang_Str) {
            hk_list.add(str);
        }
        for (String str : bilishi_Str) {
            bls_list.add(str);
        }
        for (String str : yiselie_Str) {
            ysl_list.add(str);
        }
        for (String str : meiguo_Str) {
            usa_list.add(str);
        }
        for (String str : alianyou_Str) {
            aly_list.add(str);
        }
        for (String str : sililanka_Str) {
            sllk_list.add(str);
        }
        for (String str : guangdong_Str) {
            guangdong_list.add(str);
        }
        for (String str : beijing_Str) {
            beijing_list.add(str);
        }
        for (String str : shanghai_Str) {
            shanghai_list.add(str);
        }

        for (String str : zhejiang_Str) {
            zhejiang_list.add(str);
        }
        for (String str : fujian_Str) {
            fujian_list.add(str);
        }
        for (String str : jiangsu_Str) {
            jiangsu_list.add(str);
        }

        for (String str : hubei_Str) {
            hubei_list.add(str);
        }
        for (String str : hunan_Str) {
            hunan_list.add(str);
        }
        for (String str : liaoning_Str) {
            liaoning_list.add(str);
        }
        for (String str : henan_Str) {
            henan_list.add(str);
        }
        for (String str : sichuan_Str) {
            sichuan_list.add(str);
        }
        for (String str : tianjin_Str) {
            tianjin_list.add(str);
        }
        for (String str : hebei_Str) {
            hebei_list.add(str);
        }
        for (String str : yunnan_Str) {
            yunnan_list.add(str);
        }
        for (String str : shandong_Str) {
            shandong_list.add(str);
        }
        for (String str : shanxi_Str) {
            shanxi_list.add(str);
        }
        for (String str : anhui_Str) {
            anhui_list.add(str);
        }
        for (String str : heilongjiang_Str) {
            heilongjiang_list.add(str);
        }
        for (String str : xianxi_Str) {
            xianxi_list.add(str);
        }
        for (String str : guangxi_Str) {
            guangxi_list.add(str);
        }
        for (String str : jiangxi_Str) {
            jiangxi_list.add(str);
        }
        for (String str : neimenggu_Str) {
            neimenggu_list.add(str);
        }

        for (String str : jilin_Str) {
            jilin_list.add(str);
        }
        for (String str : chongqing_Str) {
            chongqing_list.add(str);
        }
        for (String str : guizhou_Str) {
            guizhou_list.add(str);
        }
        for (String str : xinjiang_Str) {
            xinjiang_list.add(str);
        }
        for (String str : hainan_Str) {
            hainan_list.add(str);
        }
        for (String str : ningxia_Str) {
            ningxia_list.add(str);
        }
        for (String str : gansu_Str) {
            gansu_list.add(str);
        }
        for (String str : xizhuang_Str) {
            xizhuang_list.add(str);
        }
        // taiwan_list is filled before qinghai_list; the order between lists does not matter, only
        // the order within each list.
        for (String str : taiwan_Str) {
            taiwan_list.add(str);
        }
        for (String str : qinghai_Str) {
            qinghai_list.add(str);
        }

    }

}
