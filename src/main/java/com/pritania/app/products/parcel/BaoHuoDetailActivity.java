/*
 * Shows one parcel diamond record, passed in as a serialized intent extra, on a read-only form
 * with RMB prices and a relative update time. initViews runs a fixed order: initView finds views,
 * reads the tag and record and works out the rate, initData builds the code-to-label maps, setInfo
 * fills each field through those maps, event wires the buttons, and onlyShowInfo locks the inputs.
 * Supplier lookups go through VolleyUtils with request code 8 at start, to decide whether the talk
 * button can chat, and with 1451 when the supplier name is tapped, to open the supplier details
 * screen. Both replies come back in onResponse. The tag extra picks the white or fancy-color
 * variant and is read again by initData and setInfo.
 */
package com.pritania.app.products.parcel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.BaoHuoBean;
import com.pritania.app.models.Setting;
import com.pritania.app.models.SuppliersBean;
import com.pritania.app.setting.SearchSupplierActivity;
import com.pritania.app.setting.SupplierDetailsActivity;
import com.pritania.app.view.EditTextWithDel;
import com.pritania.app.widget.ShareSomething;
import com.pritania.app.products.uitls_product.GoodsConstants;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements the Volley completion listener so the lookups sent by getSuppliers report back to
 * onResponse or onFailure on this instance.
 */
public class BaoHuoDetailActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener {


    private static final String TAG = BaoHuoDetailActivity.class.getSimpleName();
    private Button btn_commit, btn_toBuy;
    //钻石类型：白钻1000，彩钻2000
    private int tag, width, height;
    @InjectView(R.id.header_ll_back)
    LinearLayout header_ll_back;
    @InjectView(R.id.header_ll_img)
    LinearLayout header_ll_img;
    @InjectView(R.id.header_txt_title)
    TextView header_txt_title;
    @InjectView(R.id.header_iv_img)
    ImageView header_iv_img;

    /**
     * These input fields are only used for display: setInfo fills them and onlyShowInfo then
     * disables them.
     */
    private EditTextWithDel edit_num, edit_weight, edit_size_info, edit_color_info, edit_clarity_info,
            edit_comment, edit_intense_info, edit_price, edit_rmb_ka;
    /**
     * The spinner_* names are plain TextViews that show a label looked up from a server code; they
     * are not dropdowns.
     */
    private TextView spinner_size, spinner_type, spinner_shape, spinner_color, spinner_clarity, spinner_place, spinner_intense,
            tv_diamondTotal_usd, tv_diamondTotal_rmb, tv_supplier, tv_updateTime, edit_rate;
    BaoHuoDetailActivity self;
    /**
     * The plain maps and their _b twins run in opposite directions, and the direction changes
     * between pairs: shapeMap goes from code to label while colorMap goes from label to code.
     * setInfo reads only placeMap, shapeMap, sizeMap_white, colorMap_b and intenseMap_b, all keyed
     * by the server code.
     */
    private Map<String, String> shapeMap = new HashMap<>();
    private Map<String, String> shapeMap_b = new HashMap<>();
    private Map<String, String> placeMap = new HashMap<>();
    private Map<String, String> placeMap_b = new HashMap<>();
    private Map<String, String> colorMap = new HashMap<>();
    private Map<String, String> colorMap_b = new HashMap<>();
    private Map<String, String> intenseMap = new HashMap<>();
    private Map<String, String> intenseMap_b = new HashMap<>();
    private Map<String, String> sizeMap_white = new HashMap<>();
    private Map<String, String> sizeMap_white_b = new HashMap<>();
    SetHelper helper;
    Setting set;
    /**
     * Filled in initData. Each *_b array holds server codes at the same index as the matching
     * label array.
     */
    private String[] shapeStr, shapeStr_b, typeStr, typeStr_b, colorStr, clarityStr, placeStr, placeStr_b, intenseStr,
            intenseStr_b, sizeStr_white, sizeStr_b_w, colorStr_b;
    /**
     * Read from the "userinfo" preferences in initView. token is sent with every supplier lookup,
     * both as a header and in the query string.
     */
    private SharedPreferences pwsp;
    private String token, isSearch;
    private ImageView iv_pic, iv_show;
    /**
     * Tells the startup chat-check lookup apart from the 1451 tap lookup when onResponse
     * dispatches on the request code.
     */
    private static final int GETSUPPLIERS_SUCCESS_ForTalk = 8;
    /**
     * rate starts as the exchange value from the saved settings. rate_onLine is the stored
     * FOREXRATE, used only when that setting is zero.
     */
    private float rate, rate_onLine;
    /**
     * A field initializer may use this, so the activity itself serves as the Context for Glide and
     * for the map labels.
     */
    private Context context = BaoHuoDetailActivity.this;
    /**
     * US symbols fix the grouping mark to a comma and the decimal mark to a point on any device
     * locale, so setInfo can drop grouping just by removing commas: 12345.6 formats as "12,345.60"
     * and is shown as "12345.60".
     */
    DecimalFormat df = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US));
    private LinearLayout intense_ll, supplier_ll, baoHuoDetail_ll;
    private LinearLayout popupWindow_ll;

    /**
     * Read from the "BaoHuoDataBean" extra in initView. setInfo, event and the click handlers use
     * it with no null check, so every caller must put it in the intent.
     */
    private BaoHuoBean.RowsEntity baoHuoDatabean;
    /**
     * Set by the code-8 reply in onResponse. supplierId and supplierNick are then read by the talk
     * button handler when it is tapped.
     */
    private boolean isCanTalkable;
    private String supplierId;
    private String supplierNick;
    private Button btn_talk;

    /**
     * The order matters. initView sets tag and the record, initData reads tag to build the maps,
     * and setInfo needs both. event runs after setInfo, so its supplier text and color replace the
     * ones setInfo wrote. onlyShowInfo comes last to lock the filled fields.
     */
    @Override
    protected void initViews() {
        super.initViews();
        CustomApplication.getInstance().addActivity(this);
        isSearch = getIntent().getStringExtra("token");
        initView();
        initData();
        setInfo();
        // Closes the enlarged image overlay that the iv_pic handler opens, and puts back the white
        // background that handler turned black.
        iv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_show.setVisibility(View.GONE);
                baoHuoDetail_ll.setBackgroundResource(R.drawable.whiteimg);
            }
        });

        header_iv_img.setImageResource(R.drawable.share_white);
        event();

        onlyShowInfo();
    }

    /**
     * Wires every click handler. It relies on the record and views set in initView and runs after
     * setInfo, whose supplier display it partly overrides.
     */
    private void event() {
        header_ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Hands the whole record to the supplier search screen, with type "parcel" marking where
        // the search came from.
        btn_toBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaoHuoDetailActivity.this, SearchSupplierActivity.class);
                intent.putExtra("parcelBean", baoHuoDatabean);
                intent.putExtra("type", "parcel");
                startActivity(intent);
            }
        });

        // Because this runs after setInfo, its text is the one shown. TextUtils.isEmpty treats
        // both a null and an empty ShortName as absent, and then the full Supplier name is shown
        // instead. A null Supplier stands for missing permission, so the talk button is grayed out
        // and only shows a toast.
        if (baoHuoDatabean.Supplier != null) {
            //供应商名称
            tv_supplier.setTextColor(getResources().getColor(R.color.redc));
            // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
            // switched on again afterwards.
            tv_supplier.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            tv_supplier.getPaint().setAntiAlias(true);//抗锯齿

            if (!TextUtils.isEmpty(baoHuoDatabean.ShortName)) {
                tv_supplier.setText("" + baoHuoDatabean.ShortName);
            } else {
                tv_supplier.setText("" + baoHuoDatabean.Supplier);
            }
        } else {
            tv_supplier.setText(getString(R.string.insufficientPermissions));//无权限
            tv_supplier.getPaint().setFakeBoldText(true);
            tv_supplier.getPaint().setAntiAlias(true);
            btn_talk.setBackground(getResources().getDrawable(R.drawable.shape_circle_gray));
            btn_talk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(self, getString(R.string.insufficientPermissions), Toast.LENGTH_SHORT).show();
                }
            });
        }

        // Tapping the name sends the 1451 lookup; its reply in onResponse opens
        // SupplierDetailsActivity for this supplier.
        tv_supplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (baoHuoDatabean.Supplier != null) {
                    getSuppliers(baoHuoDatabean.Supplier, token, 1451);
                } else {
                    Toast.makeText(self, getString(R.string.permissionsNotBigEnough), Toast.LENGTH_SHORT).show();//权限不够
                }
            }
        });

        // Turns the background black, shows the iv_show overlay and loads a larger version of the
        // first image.
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (baoHuoDatabean.Images == null) return;
                baoHuoDetail_ll.setBackground(getResources().getDrawable(R.drawable.blackimg));
                iv_show.setVisibility(View.VISIBLE);

                // Images is a "|"-separated list, so the pipe is escaped for the regex. "a|b"
                // gives two URLs, while "|" splits to an empty array, which the length check
                // covers. This handler has no catch, so a null Images returns early above.
                String[] urls = baoHuoDatabean.Images.split("\\|");
                if (urls.length > 0) {
                    // Every "400x400" in the first URL becomes "1920x1920", so a URL that names
                    // the small size asks for the large one.
                    String imgUrl = urls[0].replaceAll("400x400", "1920x1920");
                    Glide.with(BaoHuoDetailActivity.this.context)
                            .load(imgUrl).into(iv_pic);
                    Intent intent = new Intent(BaoHuoDetailActivity.this, BaoHuoImgActivity.class);
                    intent.putExtra("imgUrl", baoHuoDatabean.Images);
                }
            }

        });
        edit_rate.setBackground(null);
        // Shares the parcel. parcelUrl, the first image URL stored by setInfo, is passed both as
        // the only list entry and as its own argument, together with the text from getParcelInfo.
        header_ll_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = "这是标题";

                List<String> list = new ArrayList<>();
                list.add(parcelUrl);
                new ShareSomething(mContext).forShare(title, baoHuoDatabean.getParcelInfo(mContext), list, parcelUrl, baoHuoDatabean.getParcelInfo(context), GoodsConstants.GOODS_PARCEL);
            }
        });
        header_ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Besides finding views, this reads the tag and record extras, works out the exchange rate,
     * sets the title and sends the startup supplier lookup. All of this must happen before
     * initData and setInfo run.
     */
    private void initView() {
        btn_commit = (Button) findViewById(R.id.addBaoHuo_btn_commit);
        btn_toBuy = (Button) findViewById(R.id.addBaoHuo_btn_toBuy);
        btn_talk = (Button) findViewById(R.id.btn_talk);
        iv_pic = (ImageView) findViewById(R.id.addBaoHuo_iv_pic);
        iv_show = (ImageView) findViewById(R.id.addBaoHuo_iv_show);
        //钻石编号
        edit_num = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondNo);
        //钻石重量
        edit_weight = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondWeight);
        //钻石尺寸信息
        edit_size_info = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondSize_info);
        //钻石颜色信息
        edit_color_info = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondColor_info);
        //钻石净度信息
        edit_clarity_info = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondClarity_info);
        //彩色钻码浓度信息
        edit_intense_info = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondIntense_info);
        //钻石单价
        edit_price = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondPrice);
        //备注
        edit_comment = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondComment);
        edit_rmb_ka = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondRmb);

        // Shows the rate in use. Tapping it shows a toast with the rate note.
        edit_rate = (TextView) findViewById(R.id.addBaoHuo_edit_rate);

        //钻石尺寸
        spinner_size = (TextView) findViewById(R.id.addBaoHuo_spinner_diamondSize);
        //钻石类型
        spinner_type = (TextView) findViewById(R.id.addBaoHuo_spinner_diamondType);
        //钻石形状
        spinner_shape = (TextView) findViewById(R.id.addBaoHuo_spinner_diamondShape);
        //钻石颜色
        spinner_color = (TextView) findViewById(R.id.addBaoHuo_spinner_diamondColor);
        //钻石净度
        spinner_clarity = (TextView) findViewById(R.id.addBaoHuo_spinner_diamondClarity);
        //钻石产地
        spinner_place = (TextView) findViewById(R.id.addBaoHuo_spinner_diamondPlace);
        //彩色钻码浓度
        spinner_intense = (TextView) findViewById(R.id.addBaoHuo_spinner_diamondIntense);
        //总价美元
        tv_diamondTotal_usd = (TextView) findViewById(R.id.addBaoHuo_tv_diamondTotal_usd);
        //总价人民币
        tv_diamondTotal_rmb = (TextView) findViewById(R.id.addBaoHuo_tv_diamondTotal_rmb);
        //供应商全名
        tv_supplier = (TextView) findViewById(R.id.addBaoHuo_tv_supplier);
        //更新时间
        tv_updateTime = (TextView) findViewById(R.id.addBaoHuo_tv_updateTime);
        //彩色钻码浓度
        intense_ll = (LinearLayout) findViewById(R.id.addBaoHuo_Intense_ll);

        //供应商
        supplier_ll = (LinearLayout) findViewById(R.id.addBaoHuo_supplier_ll);

        baoHuoDetail_ll = (LinearLayout) findViewById(R.id.baoHuoDetail_ll);

        edit_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(BaoHuoDetailActivity.this, R.string.rateInfo, Toast.LENGTH_SHORT).show();
            }
        });

        self = BaoHuoDetailActivity.this;
        // A missing extra gives 0. Every later tag check then fails, except the non-1000 branch in
        // initData.
        tag = getIntent().getIntExtra("tag", 0);
        helper = new SetHelper(self);
        set = helper.GetSetting();
        rate = set.Exchange;
        LogUtils.e(TAG, "汇率：" + set.Exchange);

        // A value that Float cannot parse throws, and the empty catch leaves rate_onLine at its
        // default of 0.
        try {
            rate_onLine = Float.valueOf(getSharedPreferences("userinfo", MODE_PRIVATE).getString("FOREXRATE", "0.0"));
        } catch (Exception e) {
        }

        // Example: a saved setting of 0 and a stored FOREXRATE of "7.1" make rate 7.1. If both are
        // zero, every RMB figure comes out as 0.00.
        if (rate == 0f || rate == 0.) {//设置为0，则取默认汇率
            rate = rate_onLine;
        }

        baoHuoDatabean = (BaoHuoBean.RowsEntity) getIntent().getSerializableExtra("BaoHuoDataBean");

        // Only these branches set the type text for 3000 and 4000. setInfo repeats it just for
        // 1000 and 2000.
        if (tag == 1000) {//白钻管理
            header_txt_title.setText(getString(R.string.whiteDiamondInformationParcelInventoryManagement));//白钻信息--包货盘存管理
            spinner_type.setText(getString(R.string.WhiteDiamond));
        } else if (tag == 2000) {//彩钻管理
            header_txt_title.setText(getString(R.string.fancyColorDiamondInformationParcelInventoryManagement));//彩钻信息--包货盘存管理
            spinner_type.setText(getString(R.string.ColorDiamond));
        } else if (tag == 3000) {//白钻包货
            header_txt_title.setText(getString(R.string.whiteDiamondParcelDetails));
            spinner_type.setText(getString(R.string.WhiteDiamond));
        } else if (tag == 4000) {//彩钻包货
            header_txt_title.setText(getString(R.string.fancyColorDiamondParcelDetails));
            spinner_type.setText(getString(R.string.ColorDiamond));
        }
        pwsp = getSharedPreferences("userinfo", MODE_PRIVATE);
        // Without a stored token a single space is used, and it is still sent with the lookups.
        token = pwsp.getString("TOKEN", " ");
        //获取手机屏幕宽度
        DisplayMetrics outMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        height = outMetrics.heightPixels;

        // Sends the code-8 lookup so onResponse can decide whether chat is possible. With a null
        // Supplier no lookup is sent, and setInfo and event gray out the talk button instead.
        if (baoHuoDatabean.Supplier != null) {
            try {
                getSuppliers(baoHuoDatabean.Supplier, token, GETSUPPLIERS_SUCCESS_ForTalk);
            } catch (Exception e) {
                LogUtils.d("e", e.getMessage());
            }
        }
    }

    /**
     * Turns the add form of the shared layout into a read-only view once setInfo has filled it.
     */
    private void onlyShowInfo() {
        EditTextWithDel[] edittexts = new EditTextWithDel[]{edit_num, edit_weight, edit_size_info,
                edit_color_info, edit_clarity_info, edit_intense_info, edit_price, edit_comment, edit_rmb_ka};

        for (int i = 0; i < edittexts.length; i++) {
            edittexts[i].setEnabled(false);
            edittexts[i].setFocusable(false);
            // Removing the background makes each disabled field look like plain text.
            edittexts[i].setBackgroundDrawable(null);
        }

        // Removes the background from each label so they match the disabled edit fields.
        TextView[] spinners = new TextView[]{spinner_size, spinner_type, spinner_shape, spinner_color, spinner_color,
                spinner_clarity, spinner_place, spinner_intense, tv_diamondTotal_usd, tv_diamondTotal_rmb, tv_supplier,
                tv_updateTime};

        for (int i = 0; i < spinners.length; i++) {

            spinners[i].setBackgroundDrawable(null);
        }

        // INVISIBLE hides the commit button but keeps its space in the layout. The buy button and
        // supplier row are shown in its place.
        btn_commit.setVisibility(View.INVISIBLE);
        btn_toBuy.setVisibility(View.VISIBLE);

        supplier_ll.setVisibility(View.VISIBLE);
    }

    //显示白钻or彩钻信息
    private void setInfo() {
        //产地
        try {
            // Each field sits in its own try, so one failed lookup or null value does not stop the
            // rest from being filled. Place is the only field that falls back to the raw code when
            // placeMap has no label: "CHN" shows the CHN label, while an unlisted code is shown as
            // it is.
            String place = placeMap.get(baoHuoDatabean.Place);
            if (place != null) {
                spinner_place.setText(place);
            } else {
                spinner_place.setText(baoHuoDatabean.Place);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }

        //白钻 or 彩钻
        try {
            // Covers only 1000 and 2000. The 3000 and 4000 type text comes from initView.
            if (tag == 1000) {
                spinner_type.setText(getString(R.string.WhiteDiamond));
            }
            if (tag == 2000) {
                spinner_type.setText(getString(R.string.ColorDiamond));
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        //形状
        try {
            // Appending "" turns Shape into the string key that shapeMap uses. Shape 12 looks up
            // "12" and shows the tiFang label. A code with no entry gives null, which the TextView
            // shows as empty.
            spinner_shape.setText(shapeMap.get(baoHuoDatabean.Shape + ""));
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }

        //编号
        try {
            edit_num.setText(baoHuoDatabean.OriginSN);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        //尺寸
        try {
            // Size arrives as a carat range used as the key: "0.30-0.39" shows "30" and
            // "1.00-1.99" shows "1卡".
            spinner_size.setText(sizeMap_white.get(baoHuoDatabean.Size));
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        //尺寸信息
        try {
            edit_size_info.setText(baoHuoDatabean.SizeDesc);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }

        //颜色
        try {
            // White variants (1000, 3000) show the color grade exactly as received. Fancy variants
            // (2000, 4000) turn a code such as "PINK" into its label. A tag of 0 matches neither
            // branch, so the color stays empty.
            if (tag == 1000 || tag == 3000) {
                spinner_color.setText(baoHuoDatabean.Color);
            }
            if (tag == 2000 || tag == 4000) {
                spinner_color.setText(colorMap_b.get(baoHuoDatabean.Color));
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        //颜色信息
        try {
            edit_color_info.setText(baoHuoDatabean.ColorDesc);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        //浓度（彩钻）
        try {
            // intenseMap_b holds both the mixed-case and the upper-case spelling of each code, so
            // "fancy vivid" and "FANCY VIVID" both show the same label.
            spinner_intense.setText(intenseMap_b.get(baoHuoDatabean.Intensity));
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        //浓度信息（彩钻）
        try {
            edit_intense_info.setText(baoHuoDatabean.IntensityDesc);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        //净度
        try {
            spinner_clarity.setText(baoHuoDatabean.Clarity);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        //净度信息
        try {
            edit_clarity_info.setText(baoHuoDatabean.ClarityDesc);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        //重量
        try {
            // Concatenating with "" turns the weight into text, so 1.5 shows as "1.5".
            edit_weight.setText(baoHuoDatabean.Weight + "");
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        //单价
        try {
            edit_price.setText(baoHuoDatabean.Price + "");
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        //美元总价
        try {
            // USD total = weight × price per carat. Weight 1.5 at price 2000 gives 3000, formatted
            // "3,000.00" and shown as "3000.00".
            double usd = baoHuoDatabean.Weight * baoHuoDatabean.Price;
            String usd_tv = df.format(usd);
            tv_diamondTotal_usd.setText(usd_tv.replaceAll(",", ""));
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        //单价人民币
        try {
            // RMB per carat = price × rate. Price 2000 at rate 6.5 gives "13000.00". This catch
            // logs nothing.
            double rmb = baoHuoDatabean.Price * (double) rate;
            String rmb_tv = df.format(rmb);
            edit_rmb_ka.setText(rmb_tv.replaceAll(",", ""));
        } catch (Exception e) {
        }
        //人民币总价
        try {
            // Weight 1.5, price 2000 and rate 6.5 give 19500, formatted "19,500.00" and shown as
            // "19500.00".
            double rmb = baoHuoDatabean.Weight * baoHuoDatabean.Price * (double) rate;

            String rmb_tv = df.format(rmb);
            tv_diamondTotal_rmb.setText(rmb_tv.replaceAll(",", ""));

        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        //汇率
        try {
            // A float rate of 6.5 is shown as "6.5".
            edit_rate.setText("" + rate);
        } catch (Exception e) {
        }
        //供应商
        try {
            // Shows the full supplier name, underlined in red. event later replaces this text with
            // ShortName when one is set.
            if (baoHuoDatabean.Supplier != null) {
                tv_supplier.setText(baoHuoDatabean.Supplier);
                //供应商名称
                tv_supplier.setTextColor(getResources().getColor(R.color.red));
                tv_supplier.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                tv_supplier.getPaint().setAntiAlias(true);//抗锯齿
            } else {
                tv_supplier.setText(getString(R.string.insufficientPermissions));//无权限
                btn_talk.setBackground(getResources().getDrawable(R.drawable.shape_circle_gray));
                btn_talk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), getString(R.string.insufficientPermissions), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
        }
        //备注
        try {
            edit_comment.setText(baoHuoDatabean.Descript);
        } catch (Exception e) {
        }

        // Turns the "yyyy-MM-dd HH:mm:ss" time into a rough age. A null or unparsable value throws
        // into the catch, and the update-time label is left unchanged.
        String updateTime = baoHuoDatabean.UpdateTime;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {

            long time = simpleDateFormat.parse(updateTime).getTime();

            long now = System.currentTimeMillis();

            // Milliseconds are divided down to whole minutes. Each branch below uses integer
            // division and strict greater-than. 1500 minutes gives 1 day, 1440 exactly gives 24
            // hours, 200 gives 3 hours, 60 exactly gives 60 minutes, and 1 or less gives just now.
            // A future time gives a negative value, which also shows just now.
            long diff = (now - time) / (1000 * 60);

            String timeDiff = "";
            if (diff > 24 * 60) {
                timeDiff = diff / (24 * 60) + getString(R.string.dayBefore);//天前
            } else {
                if (diff > 60) {
                    timeDiff = diff / 60 + getString(R.string.hourBefore);//小时前
                } else {
                    if (diff > 1) {
                        timeDiff = diff + getString(R.string.minuteBefore);//分钟前
                    } else {
                        timeDiff = getString(R.string.justNow);//刚刚
                    }
                }
            }
            tv_updateTime.setText(timeDiff);

        } catch (Exception e) {
            e.printStackTrace();
        }

        //图片
        try {
            // Here a null Images list throws into the catch. Images of just "|" splits to an empty
            // array, so parcelUrl keeps its old value and urls[0] in the log call throws into the
            // same catch.
            String[] urls = baoHuoDatabean.Images.split("\\|");
            if (urls.length > 0) {
                parcelUrl = urls[0].replaceAll("400x400", "1920x1920");
                Glide.with(context)
                        .load(parcelUrl).into(iv_pic);
            }
            LogUtils.e(TAG, "url.:" + urls[0]);
        } catch (Exception e) {
            LogUtils.e(TAG, "图片路径异常:" + e.toString());
        }
    }

    /**
     * Set by setInfo from the first image; the share handler reads it.
     */
    private String parcelUrl;

    @Override
    protected int contentView() {
        // Uses the add-parcel layout, which onlyShowInfo turns into a read-only view.
        return R.layout.activity_add_baohuo_ruby;
    }

    @Override
    public void onResponse(String servlet, int requestCode, String content) {
        Gson gson = new Gson();

        switch (requestCode) {
            case GETSUPPLIERS_SUCCESS_ForTalk:
                // Startup lookup. A true result with chat available makes the talk button open a
                // chat. Chat not available grays the button and leaves only a toast.
                SuppliersBean sbean = gson.fromJson(content, SuppliersBean.class);
                if (sbean.isResult()) {
                    isCanTalkable = sbean.is_chat_available;
                    if (isCanTalkable) {
                        supplierId = sbean.getUser();
                        supplierNick = sbean.getNick();
                        // The handler reads supplierId and supplierNick at tap time, so it uses
                        // the values stored just above.
                        btn_talk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                talkToSupplier(supplierId, supplierNick, baoHuoDatabean);
                            }
                        });
                    } else {//不能聊天
                        btn_talk.setBackground(getResources().getDrawable(R.drawable.shape_circle_gray));
                        btn_talk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(self, getString(R.string.unableToTalk), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else {
                    // A false result shows the server's message and leaves the talk button as it
                    // was.
                    showMsg(sbean.msg);
                }

                break;
            // Tap lookup: a true result opens the supplier details screen with the parsed bean and
            // the full supplier name.
            case 1451:
                //根据供应商全名获取供应商
                SuppliersBean bean = gson.fromJson(content, SuppliersBean.class);
                if (bean.result) {
                    Intent intent = new Intent(BaoHuoDetailActivity.this, SupplierDetailsActivity.class);
                    intent.putExtra("SuppliersBean", bean);
                    intent.putExtra("SuppliersName", baoHuoDatabean.Supplier);
                    startActivity(intent);
                } else {
                    showMsg(bean.msg);
                }
                break;
        }
    }

    /**
     * The talk button handler installed in onResponse calls this with the supplier user, the nick
     * and the current record.
     */
    public void talkToSupplier(String supplierId, String supplierNick, BaoHuoBean.RowsEntity parcelBean) {
    }

    @Override
    public void onFailure(String servlet, int requestCode, String msg) {
        showMsg(msg);
    }

    /**
     * The URL is GETSUPPLIERS followed by the supplier name and "?token=" plus the token. The same
     * token also goes in the header map. requestCode is returned to onResponse or onFailure to
     * choose the branch.
     */
    private void getSuppliers(String nick, String token, int requestCode) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        VolleyUtils.volleyRequest(self, HttpUrl.GETSUPPLIERS + nick + "?token=" + token, headers, headers, Request.Method.GET, requestCode, self);//查看供应商完整信息
    }


    /**
     * Builds the label arrays and lookup maps. It must run after initView has set tag, because the
     * color table depends on it.
     */
    private void initData() {
        if (tag == 1000) {//白钻
            // White diamonds list grade ranges. Every other tag, including 0, gets the fancy-color
            // labels plus their server codes.
            colorStr = new String[]{"D-E-F", "G-H", "I-J", "K-L", "M-N", "<N"};
        } else {
            colorStr = new String[]{getString(R.string.yellow), getString(R.string.pink), getString(R.string.black), getString(R.string.brown), getString(R.string.orange), getString(R.string.Others)};
            colorStr_b = new String[]{"YELLOW", "PINK", "BLACK", "BROWN", "ORANGE", "OTHER"};
        }
        clarityStr = new String[]{"VVS", "VS1-VS2", "VS2-SI1", "SI1-SI2", "SI2-SI3", "SI3-P1", "P1-P2"};
        shapeStr = new String[]{getString(R.string.Round), getString(R.string.Princess), getString(R.string.Emerald1), getString(R.string.Radian), getString(R.string.Oval), getString(R.string.Pear), getString(R.string.Marquise),
                getString(R.string.Heart), getString(R.string.Triangle), getString(R.string.Cushion), getString(R.string.tiFang), getString(R.string.Others)};
        // Codes follow the label order except at the end: tiFang at index 10 is "12" and Others at
        // index 11 is "11".
        shapeStr_b = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "12", "11"};//形状 与 服务器电码 关系
        typeStr = new String[]{"白钻", "彩钻", "红宝", "蓝宝", "祖母绿", "晶石", "其它"};
        // The last type, other, uses server code "0" rather than continuing the sequence.
        typeStr_b = new String[]{"1", "2", "3", "4", "5", "6", "0"};//类型 与 服务器电码 关系


        placeStr = new String[]{getString(R.string.CHN), getString(R.string.SH), getString(R.string.GZ), getString(R.string.SZ), getString(R.string.HZ), getString(R.string.BJ),
                getString(R.string.IND), getString(R.string.ISR), getString(R.string.HK), getString(R.string.BEL),
                getString(R.string.USA), getString(R.string.TL), getString(R.string.UAE), getString(R.string.JPN), getString(R.string.UN)};
        // Same order as placeStr, so index i in one array matches index i in the other.
        placeStr_b = new String[]{"CHN", "SH", "GZ", "SZ", "HZ", "BJ", "IND", "ISR", "HK", "BEL", "USA", "TL", "UAE", "JPN", "UN"};

        //彩钻浓度
        intenseStr = new String[]{getString(R.string.faint), getString(R.string.veryLight), getString(R.string.light), getString(R.string.fancyLight), getString(R.string.fancy),
                getString(R.string.fancyIntense), getString(R.string.fancyVivid), getString(R.string.fancyDark), getString(R.string.fancyDeep)};
        intenseStr_b = new String[]{"faint", "Very Light", "light", "fancy light", "fancy", "fancy intense", "fancy vivid", "fancy dark", "fancy deep"};

        //白钻尺寸
        sizeStr_white = new String[]{"厘石（0.001-0.009）", "分石（0.01-0.02）", "5 （0.03-0.07）", "10（0.08-0.12）", "15（0.13-0.17）",
                "20（0.18-0.22）", "25（0.23-0.29）", "30（0.30-0.39）", "40（0.40-0.49）", "50（0.50-0.69）", "70（0.70-0.99）", "1卡（1.00-1.99）"};

        // These carat ranges are the keys that sizeMap_white uses, in the same order as
        // sizeStr_white.
        sizeStr_b_w = new String[]{"0.001-0.009", "0.01-0.02", "0.03-0.07", "0.08-0.12", "0.13-0.17",
                "0.18-0.22", "0.23-0.29", "0.30-0.39", "0.40-0.49", "0.50-0.69", "0.70-0.99", "1.00-1.99"};

        // Maps a carat range to the short label setInfo shows, such as "0.08-0.12" to "10".
        sizeMap_white.put(sizeStr_b_w[0], getString(R.string.BaliStone));
        sizeMap_white.put(sizeStr_b_w[1], getString(R.string.Stone));
        sizeMap_white.put(sizeStr_b_w[2], "5 ");
        sizeMap_white.put(sizeStr_b_w[3], "10");
        sizeMap_white.put(sizeStr_b_w[4], "15");
        sizeMap_white.put(sizeStr_b_w[5], "20");
        sizeMap_white.put(sizeStr_b_w[6], "25");
        sizeMap_white.put(sizeStr_b_w[7], "30");
        sizeMap_white.put(sizeStr_b_w[8], "40");
        sizeMap_white.put(sizeStr_b_w[9], "50");
        sizeMap_white.put(sizeStr_b_w[10], "70");
        sizeMap_white.put(sizeStr_b_w[11], "1卡");

        // Reverse of sizeMap_white: from label back to carat range.
        sizeMap_white_b.put(getString(R.string.BaliStone), sizeStr_b_w[0]);
        sizeMap_white_b.put(getString(R.string.Stone), sizeStr_b_w[1]);
        sizeMap_white_b.put("5 ", sizeStr_b_w[2]);
        sizeMap_white_b.put("10", sizeStr_b_w[3]);
        sizeMap_white_b.put("15", sizeStr_b_w[4]);
        sizeMap_white_b.put("20", sizeStr_b_w[5]);
        sizeMap_white_b.put("25", sizeStr_b_w[6]);
        sizeMap_white_b.put("30", sizeStr_b_w[7]);
        sizeMap_white_b.put("40", sizeStr_b_w[8]);
        sizeMap_white_b.put("50", sizeStr_b_w[9]);
        sizeMap_white_b.put("70", sizeStr_b_w[10]);
        sizeMap_white_b.put("1卡", sizeStr_b_w[11]);
        //key:电码  value:名称
        shapeMap.put(shapeStr_b[0], context.getString(R.string.Round));
        // Keys are taken from shapeStr_b by index, so each label depends on that array's order.
        // shapeStr_b[4] is "5", so code 5 shows Oval.
        shapeMap.put(shapeStr_b[4], context.getString(R.string.Oval));
        shapeMap.put(shapeStr_b[9], context.getString(R.string.Cushion));
        shapeMap.put(shapeStr_b[5], context.getString(R.string.Pear));
        shapeMap.put(shapeStr_b[7], context.getString(R.string.Heart));
        shapeMap.put(shapeStr_b[6], context.getString(R.string.Marquise));
        shapeMap.put(shapeStr_b[1], context.getString(R.string.Princess));
        shapeMap.put(shapeStr_b[2], context.getString(R.string.Emerald));
        shapeMap.put(shapeStr_b[3], context.getString(R.string.Radian));
        shapeMap.put(shapeStr_b[8], context.getString(R.string.Triangle));
        shapeMap.put(shapeStr_b[11], context.getString(R.string.Others));
        shapeMap.put(shapeStr_b[10], context.getString(R.string.tiFang));

        //key:名称  value:电码
        shapeMap_b.put(getString(R.string.Round), shapeStr_b[0]);
        shapeMap_b.put(getString(R.string.Oval), shapeStr_b[4]);
        shapeMap_b.put(getString(R.string.Cushion), shapeStr_b[9]);
        shapeMap_b.put(getString(R.string.Pear), shapeStr_b[5]);
        shapeMap_b.put(getString(R.string.Heart), shapeStr_b[7]);
        shapeMap_b.put(getString(R.string.Marquise), shapeStr_b[6]);
        shapeMap_b.put(getString(R.string.Princess), shapeStr_b[1]);
        shapeMap_b.put(getString(R.string.Emerald1), shapeStr_b[2]);
        shapeMap_b.put(getString(R.string.Radian), shapeStr_b[3]);
        shapeMap_b.put(getString(R.string.Triangle), shapeStr_b[8]);
        shapeMap_b.put(getString(R.string.Others), shapeStr_b[11]);
        shapeMap_b.put(getString(R.string.tiFang), shapeStr_b[10]);
        //key:电码  value:名称
        placeMap.put(placeStr_b[0], context.getString(R.string.CHN));
        // All 15 place codes get a label; since the keys differ, the order of the puts does not
        // matter.
        placeMap.put(placeStr_b[6], context.getString(R.string.IND));
        placeMap.put(placeStr_b[7], context.getString(R.string.ISR));
        placeMap.put(placeStr_b[8], context.getString(R.string.HK));
        placeMap.put(placeStr_b[9], context.getString(R.string.BEL));
        placeMap.put(placeStr_b[10], context.getString(R.string.USA));
        placeMap.put(placeStr_b[11], context.getString(R.string.TL));
        placeMap.put(placeStr_b[12], context.getString(R.string.UAE));

        placeMap.put(placeStr_b[2], context.getString(R.string.GZ));
        placeMap.put(placeStr_b[1], context.getString(R.string.SH));
        placeMap.put(placeStr_b[5], context.getString(R.string.BJ));
        placeMap.put(placeStr_b[4], context.getString(R.string.HZ));
        placeMap.put(placeStr_b[3], context.getString(R.string.SZ));
        placeMap.put(placeStr_b[13], context.getString(R.string.JPN));
        placeMap.put(placeStr_b[14], context.getString(R.string.UN));


        //key:名称  value:电码
        placeMap_b.put(getString(R.string.CHN), placeStr_b[0]);
        // Reverse of placeMap: from label back to place code.
        placeMap_b.put(getString(R.string.IND), placeStr_b[6]);
        placeMap_b.put(getString(R.string.ISR), placeStr_b[7]);
        placeMap_b.put(getString(R.string.HK), placeStr_b[8]);
        placeMap_b.put(getString(R.string.BEL), placeStr_b[9]);
        placeMap_b.put(getString(R.string.USA), placeStr_b[10]);
        placeMap_b.put(getString(R.string.TL), placeStr_b[11]);
        placeMap_b.put(getString(R.string.UAE), placeStr_b[12]);

        placeMap_b.put(getString(R.string.GZ), placeStr_b[2]);
        placeMap_b.put(getString(R.string.SH), placeStr_b[1]);
        placeMap_b.put(getString(R.string.BJ), placeStr_b[5]);
        placeMap_b.put(getString(R.string.HZ), placeStr_b[4]);
        placeMap_b.put(getString(R.string.SZ), placeStr_b[3]);
        placeMap_b.put(getString(R.string.JPN), placeStr_b[13]);
        placeMap_b.put(getString(R.string.UN), placeStr_b[14]);

        // Maps a fancy-color label to its server code. It also includes MOTLEY, which is not in
        // colorStr.
        colorMap.put(getString(R.string.yellow), "YELLOW");
        colorMap.put(getString(R.string.pink), "PINK");
        colorMap.put(getString(R.string.black), "BLACK");
        colorMap.put(getString(R.string.brown), "BROWN");
        colorMap.put(getString(R.string.orange), "ORANGE");
        colorMap.put(getString(R.string.motley), "MOTLEY");
        colorMap.put(getString(R.string.orange), "OTHER");

        // Used by setInfo for fancy diamonds: it turns a server code such as "BROWN" into its
        // label, and MOTLEY and OTHER are also covered.
        colorMap_b.put("YELLOW", getString(R.string.yellow));
        colorMap_b.put("PINK", getString(R.string.pink));
        colorMap_b.put("BLACK", getString(R.string.black));
        colorMap_b.put("BROWN", getString(R.string.brown));
        colorMap_b.put("ORANGE", getString(R.string.orange));
        colorMap_b.put("MOTLEY", getString(R.string.motley));
        colorMap_b.put("OTHER", getString(R.string.Others));

        // Maps an intensity label to its mixed-case server code, matching intenseStr_b.
        intenseMap.put(getString(R.string.faint), "faint");
        intenseMap.put(getString(R.string.veryLight), "Very Light");
        intenseMap.put(getString(R.string.light), "light");
        intenseMap.put(getString(R.string.fancyLight), "fancy light");
        intenseMap.put(getString(R.string.fancy), "fancy");
        intenseMap.put(getString(R.string.fancyIntense), "fancy intense");
        intenseMap.put(getString(R.string.fancyVivid), "fancy vivid");
        intenseMap.put(getString(R.string.fancyDark), "fancy dark");
        intenseMap.put(getString(R.string.fancyDeep), "fancy deep");

        // Mixed-case codes as listed in intenseStr_b.
        intenseMap_b.put("faint", getString(R.string.faint));
        intenseMap_b.put("Very Light", getString(R.string.veryLight));
        intenseMap_b.put("light", getString(R.string.light));
        intenseMap_b.put("fancy light", getString(R.string.fancyLight));
        intenseMap_b.put("fancy", getString(R.string.fancy));
        intenseMap_b.put("fancy intense", getString(R.string.fancyIntense));
        intenseMap_b.put("fancy vivid", getString(R.string.fancyVivid));
        intenseMap_b.put("fancy dark", getString(R.string.fancyDark));
        intenseMap_b.put("fancy deep", getString(R.string.fancyDeep));

        // Upper-case forms of the same codes. Only these two spellings resolve: "Fancy Vivid"
        // matches neither set and would show empty.
        intenseMap_b.put("FAINT", getString(R.string.faint));
        intenseMap_b.put("VERY LIGHT", getString(R.string.veryLight));
        intenseMap_b.put("LIGHT", getString(R.string.light));
        intenseMap_b.put("FANCY LIGHT", getString(R.string.fancyLight));
        intenseMap_b.put("FANCY", getString(R.string.fancy));
        intenseMap_b.put("FANCY INTENSE", getString(R.string.fancyIntense));
        intenseMap_b.put("FANCY VIVID", getString(R.string.fancyVivid));
        intenseMap_b.put("FANCY DARK", getString(R.string.fancyDark));
        intenseMap_b.put("FANCY DEEP", getString(R.string.fancyDeep));

    }

}
