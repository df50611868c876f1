/*
 * Shows one parcel stock record, passed in as a serialized BaoHuoBean.RowsEntity extra, and either
 * displays it read-only or lets the user edit and resubmit it. onCreate runs initView first
 * (views, the integer tag, exchange rate, token and record), then initData (label arrays, code
 * arrays and the maps between them), then setInfo, which turns the record's codes into labels on
 * the form. The order matters because initData branches on tag and setInfo reads the maps. In edit
 * mode, popup pickers pass each chosen code through MyHandler into a return_* field, text watchers
 * keep the USD and RMB figures in step, and the commit button builds a parameter map from the
 * return_* fields or from reverse label lookups and posts it. Volley replies come back to
 * onResponse or onFailure, which tell requests apart by their numeric id.
 */
package com.pritania.app.products.parcel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.BaoHuoBean;
import com.pritania.app.models.Setting;
import com.pritania.app.models.SuppliersBean;
import com.pritania.app.setting.SearchSupplierActivity;
import com.pritania.app.setting.SupplierDetailsActivity;
import com.pritania.app.view.AlertDialog;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.EditTextWithDel;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 包货库存详情页
 */
public class BaoHuoDetail_KuCun_Activity extends Activity implements VolleyUtils.OnDownDataCompletedListener {

    /**
     * A TextView rather than a Button; both modes bind it to finish().
     */
    private TextView btn_back;
    /**
     * Gets a click handler only in edit mode. onlyShowInfo makes it INVISIBLE in read-only mode.
     */
    private Button btn_commit;
    /**
     * Bound only in read-only mode, where onlyShowInfo makes it visible and a click opens
     * SearchSupplierActivity with no extras.
     */
    private Button btn_toBuy;
    private TextView tv_title;
    private TextView tv_add;
    private ImageView iv_pic;
    private ImageView iv_show;
    private EditTextWithDel edit_num;
    private EditTextWithDel edit_weight;
    private EditTextWithDel edit_size_info;
    private EditTextWithDel edit_color_info;
    private EditTextWithDel edit_clarity_info;
    private EditTextWithDel edit_intense_info;
    private EditTextWithDel edit_price;
    private EditTextWithDel edit_comment;
    private EditTextWithDel edit_rmb_ka;
    /**
     * Shows the exchange rate as text and is never parsed back. A click only shows the rateInfo
     * toast.
     */
    private TextView edit_rate;
    /**
     * These TextViews act as drop-downs. In edit mode a click opens showPopupWindow, and the
     * chosen label is written back into the same view. The commit handler reads that text when no
     * picker result is stored.
     */
    private TextView spinner_size;
    private TextView spinner_type;
    private TextView spinner_shape;
    private TextView spinner_color;
    private TextView spinner_clarity;
    private TextView spinner_place;
    private TextView spinner_intense;

    /**
     * Computed totals, written by setInfo and by both text watchers. They hold plain numbers with
     * two decimals and no grouping commas.
     */
    private TextView tv_diamondTotal_usd;
    private TextView tv_diamondTotal_rmb;
    /**
     * Shows ShortName or Supplier. In read-only mode a click starts the supplier lookup request.
     */
    private TextView tv_supplier;
    private TextView tv_updateTime;
    private LinearLayout intense_ll;
    private LinearLayout supplier_ll;
    /**
     * Holds the on-shelf radio group. initView makes it visible in both modes, but only edit mode
     * listens to it.
     */
    private LinearLayout ll_isOnshelves;
    private RadioGroup rg_onShelves;
    private RadioButton rb_onShelves;
    private RadioButton rb_offShelves;
    /**
     * Same object as this. Passed to Volley both as the context and as the
     * OnDownDataCompletedListener that receives replies.
     */
    BaoHuoDetail_KuCun_Activity self;
    /**
     * Root layout. The zoom handlers swap its background between blackimg and whiteimg, and
     * showPopupWindow anchors popups to it.
     */
    private LinearLayout baoHuoDetail;
    /**
     * Set by onActivityResult to the path of a captured or picked image. The commit handler
     * uploads the record's existing Images value, not this path.
     */
    private String picUri;
    /**
     * Target file for the camera intent, created in setPic and read back when result code 1
     * arrives.
     */
    private File file;
    /**
     * Bitmap decoded from the camera file. Kept so destoryBimapD can recycle it before the next
     * capture.
     */
    private Bitmap pic;

    /**
     * Label arrays (shown in pickers) and their _b code arrays (sent to the server) are
     * index-aligned. A picker shows strings[i] and reports returnInfo[i], so reordering one array
     * without the other changes which code a label sends.
     */
    private String[] shapeStr;
    private String[] shapeStr_b;
    private String[] typeStr;
    private String[] typeStr_b;
    private String[] placeStr;
    private String[] placeStr_b;
    private String[] colorStr;
    private String[] colorStr_b;

    private String[] intenseStr;
    private String[] intenseStr_b;
    private String[] clarityStr;
    private String[] sizeStr_white;
    private String[] sizeStr_b_w;
    private String[] sizeStr_b_c;

    /**
     * The plain maps turn server codes into labels for setInfo. The _b maps turn labels back into
     * codes for the commit handler. colorMap and colorMap_b run the other way round: colorMap is
     * label to code.
     */
    private Map<String, String> shapeMap = new HashMap<String, String>();
    private Map<String, String> shapeMap_b = new HashMap<String, String>();
    private Map<String, String> placeMap = new HashMap<String, String>();
    private Map<String, String> placeMap_b = new HashMap<String, String>();
    private Map<String, String> colorMap = new HashMap<String, String>();
    private Map<String, String> colorMap_b = new HashMap<String, String>();

    private Map<String, String> intenseMap = new HashMap<String, String>();
    private Map<String, String> intenseMap_b = new HashMap<String, String>();
    private Map<String, String> sizeMap_white = new HashMap<String, String>();
    private Map<String, String> sizeMap_white_b = new HashMap<String, String>();
    private Map<String, String> sizeMap_color = new HashMap<String, String>();
    /**
     * Used only by the multi-select branch of showPopupWindow (num 77, 55 or 33). myList holds
     * shown labels, and the other lists hold codes.
     */
    private List<String> myList = new ArrayList<String>();
    private List<String> list = new ArrayList<String>();
    private List<String> b_list = new ArrayList<String>();//黑点
    private List<String> f_list = new ArrayList<String>();//瑕疵
    private List<String> h_list = new ArrayList<String>();
    /**
     * Screen size in pixels, read at the end of initView. Used to size popup rows and to place the
     * popup.
     */
    private int width;
    private int height;
    // 自定义布局
    private LinearLayout popupWindow_ll;

    /**
     * The activity itself. Used for Toasts, Glide and dialogs.
     */
    private Context context = this;
    /**
     * Receives picker results. showPopupWindow calls handleMessage directly rather than posting,
     * so the return_* field is set before the popup closes.
     */
    private MyHandler myHandler = new MyHandler();
    /**
     * Codes chosen through pickers, null until the user picks. The commit handler prefers a
     * non-null value here over looking up the label currently shown.
     */
    private String return_shape;
    private String return_place;
    private String return_size;
    private String return_type;
    private String return_intense;//强度
    private String return_color;
    /**
     * Read from the "TOKEN" preference, with a single space as default. The commit handler adds it
     * only when it is longer than 2 characters, so the default is never sent there.
     */
    private String token;
    /**
     * Comma-joined text of the current multi-select choice, e.g. "[A, B]" becomes "A, B".
     */
    private String info;

    /**
     * Holds the intent's "token" extra. It only decides between read-only and edit mode and is not
     * the auth token.
     */
    private String isSearch;
    /**
     * Rebuilt on every commit click, so values from an earlier failed attempt never leak into the
     * next request.
     */
    private Map<String, Object> paramMap;
    /**
     * Record ID taken from the bean at commit time and appended to the update URL.
     */
    private int id;
    /**
     * Created only when a commit passes validation. onResponse and onFailure dismiss it.
     */
    private AlertLoadingDialog loading;
    /**
     * Rate from the "FOREXRATE" preference. Used only when the settings rate is zero.
     */
    private float rate_onLine;
    /**
     * Exchange rate from USD to RMB used in every RMB figure. A zero value switches the RMB-to-USD
     * watcher to clearing its USD outputs.
     */
    private float rate;
    /**
     * 1 for on shelf, 0 for off. setInfo sets it from the record and the radio group updates it.
     * The commit handler sends it last, so it wins over the initial "1".
     */
    private int isOnShelves;

    /**
     * Update endpoint prefix. The commit handler appends the record ID, giving prefix + "parcels/"
     * + id.
     */
    private static final String addSanHuo_withe_url_info = Constants.getLanguage() + "parcels/";
    /**
     * The "userinfo" preferences, read once in initView.
     */
    private SharedPreferences pwsp;

    private static final String supplierUrl = Constants.getLanguage() + "suppliers/";
    /**
     * Settings loaded once in initView; only Exchange is read from them.
     */
    Setting set;
    SetHelper helper;
    /**
     * US symbols fix '.' as decimal point and ',' as grouping mark whatever the device locale.
     * Callers strip the commas so the text parses back as a double, e.g. 1234.5 becomes "1,234.50"
     * and then "1234.50".
     */
    DecimalFormat df = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Call order below is required: initView sets tag and the bean, initData branches on tag,
        // and setInfo reads the maps that initData fills.
        super.onCreate(savedInstanceState);
        self = this;
        setContentView(R.layout.activity_add_baohuo_white);
        // Registers this activity with the application object.
        CustomApplication.getInstance().addActivity(this);
        // The extra must be present, because equals is called on it when choosing the mode.
        isSearch = getIntent().getStringExtra("token");
        initView();
        initData();
        // Fills the form from the record before any text watcher is attached, so these setText
        // calls start no recalculation.
        setInfo();
        // Tapping the zoomed image hides it and restores the light background. Both modes share
        // this handler.
        iv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_show.setVisibility(View.GONE);
                baoHuoDetail.setBackground(getResources().getDrawable(R.drawable.whiteimg));
            }
        });
        // "abc" selects read-only mode: fields are disabled and only navigation, supplier lookup
        // and zoom respond. Any other value enables pickers, watchers and commit.
        if (isSearch.equals("abc")) {
            event();
            onlyShowInfo();
        } else {
            initListener();
            addChangeListener();
            events();
        }
    }

    /**
     * Wires the read-only handlers: back, buy, supplier lookup and image zoom. Nothing here
     * changes the record.
     */
    private void event() {
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_toBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaoHuoDetail_KuCun_Activity.this, SearchSupplierActivity.class);
                startActivity(intent);
            }
        });
        // Looks up the supplier named by the record. The catch leaves an empty name if the bean is
        // null. The reply arrives in onResponse under id 1451, which opens
        // SupplierDetailsActivity.
        tv_supplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ss = "";
                try {
                    ss = baoHuoDatabean.Supplier;
                } catch (Exception e) {

                }
                getSuppliers(supplierUrl, ss, token);
            }
        });
        //放大图片
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No image stored means no zoom; the view stays as it is.
                if (baoHuoDatabean.Images == null) return;
                baoHuoDetail.setBackground(getResources().getDrawable(R.drawable.blackimg));
                iv_show.setVisibility(View.VISIBLE);
                // The pipe is escaped because split takes a regular expression, and a bare "|"
                // would match the empty string between every character.
                String urlL = baoHuoDatabean.Images.split("\\|")[0];
                // Replaces the last 11 characters of the image URL with a larger size suffix. For
                // example, ".../a_100x100.jpg" becomes ".../a_1920x1920.jpg". A path shorter than
                // 11 characters is loaded as it is. Like setInfo, this uses only the first
                // "|"-separated path.
                if (urlL.length() >= 11) {
                    urlL = urlL.substring(0, urlL.length() - 11) + "1920x1920.jpg";
                }
                LogUtils.e("a", "aaa:::" + urlL);
                // Glide loads the image asynchronously into the full-size view made visible just
                // above.
                Glide.with(context).load(urlL).into(iv_show);
            }
        });
    }

    /**
     * Wires the edit-mode handlers: back, on-shelf toggle, image zoom and commit.
     */
    private void events() {
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only these two button ids change isOnShelves. Any other id leaves it as it was.
        rg_onShelves.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_onShelves:
                        isOnShelves = 1;
                        break;
                    case R.id.rb_offShelves:
                        isOnShelves = 0;
                        break;
                }
            }
        });
        //放大图片
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No image stored means no zoom.
                if (baoHuoDatabean.Images == null) return;
                baoHuoDetail.setBackground(getResources().getDrawable(R.drawable.blackimg));
                iv_show.setVisibility(View.VISIBLE);
                String urlL = baoHuoDatabean.Images.split("\\|")[0];
                // Same size-suffix rewrite as the read-only handler. A path shorter than 11
                // characters is loaded as it is, and only the first "|"-separated path is used.
                if (urlL.length() >= 11) {
                    urlL = urlL.substring(0, urlL.length() - 11) + "1920x1920.jpg";
                }
                LogUtils.e("a", "aaa:::" + urlL);
                Glide.with(context).load(urlL).into(iv_show);
            }
        });
        // Validates and collects the fields in a fixed order. The first required field that is
        // empty shows a toast and returns before any request or loading dialog is made.
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pictureUrl = baoHuoDatabean.Images;
                // A null Images value becomes a one-element array holding null, so one check
                // covers it. A non-null value always yields a non-null first element, though it
                // may be empty. An empty element passes here and is then left out by
                // addBaoHuoDiamond.
                String[] ss = pictureUrl == null ? new String[]{null} : pictureUrl.split("\\|");
                if (ss[0] == null) {
                    Toast.makeText(context, "系统繁忙请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                paramMap = new HashMap<String, Object>();
                // Placeholder only; it is overwritten with isOnShelves just before the request.
                paramMap.put("OnShelves", "1");
                // Category is sent only for tags 1000 and 2000. Records opened with tag 3000 or
                // 4000 are posted without it.
                if (tag == 1000) {
                    paramMap.put("Category", "1");

                } else if (tag == 2000) {
                    paramMap.put("Category", "2");
                }
                String s1 = edit_num.getText().toString().trim();

                if (s1.length() > 0) {
                    paramMap.put("OriginSN", s1);
                } else {
                    Toast.makeText(context, "货号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A picked code is used as is. Otherwise the shown label, as set by setInfo or a
                // picker, is mapped back through shapeMap_b. A label missing from that map puts a
                // null value.
                if (return_shape != null) {
                    paramMap.put("Shape", return_shape);
                } else {
                    if (spinner_shape.getText().length() <= 0) {
                        Toast.makeText(context, "形状不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String ss_shape = spinner_shape.getText().toString();
                    // Appending "" turns the CharSequence into a String, so the HashMap lookup
                    // compares by content.
                    paramMap.put("Shape", shapeMap_b.get(spinner_shape.getText() + ""));
                }
                // Same rule as shape: picked code first, otherwise the shown label mapped through
                // placeMap_b.
                if (return_place != null) {
                    paramMap.put("Place", return_place);
                } else {
                    if (spinner_place.getText().length() <= 0) {
                        Toast.makeText(context, "所在地不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    paramMap.put("Place", placeMap_b.get(spinner_place.getText() + ""));
                }
                // The size picker shows only the first two characters of its label, e.g. "5
                // （0.03-0.07）" shows "5 ". That text is a key of sizeMap_white_b, so an unpicked
                // value still maps back, "5 " giving "0.03-0.07".
                if (return_size != null) {
                    paramMap.put("Size", return_size);

                } else {
                    if (spinner_size.getText().length() <= 0) {
                        Toast.makeText(context, "大小不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    paramMap.put("Size", sizeMap_white_b.get(spinner_size.getText() + ""));
                }

                // Optional descriptions are added only when non-blank after trimming.
                String s3 = edit_size_info.getText().toString().trim();
                if (s3.length() > 0) {
                    paramMap.put("SizeDesc", s3);
                }

                // A picked colour wins. For tag 1000 the picker reports the white grade itself,
                // such as "G-H" or "<N". For tag 2000 it reports a code such as "PINK". The "小于N"
                // label is rewritten to "<N".
                if (return_color != null) {

                    if (return_color.equals("小于N")) {
                        paramMap.put("Color", "<N");
                    } else {
                        paramMap.put("Color", return_color);
                    }
                } else {
                    if (spinner_color.getText().length() <= 0) {
                        Toast.makeText(context, "颜色不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Unpicked colour: tag 1000 sends the shown grade text, with "小于N" rewritten
                    // to "<N", and tag 2000 maps the label through colorMap. Other tags put no
                    // Color entry.
                    if (tag == 1000) {
                        if (spinner_color.getText().equals("小于N")) {
                            paramMap.put("Color", "<N");
                        } else {
                            paramMap.put("Color", spinner_color.getText() + "");
                        }

                    }
                    if (tag == 2000) {
                        paramMap.put("Color", colorMap.get(spinner_color.getText() + ""));
                    }

                }

                String s4 = edit_color_info.getText().toString().trim();
                if (s4.length() > 0) {
                    paramMap.put("ColorDesc", s4);
                }
                // Intensity is checked and sent only for tag 2000. For other tags the intensity
                // fields are ignored even if filled.
                if (tag == 2000) {
                    if (return_intense != null) {
                        paramMap.put("Intensity", return_intense);
                    } else {
                        if (spinner_intense.getText().length() <= 0) {
                            Toast.makeText(context, "强度不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        paramMap.put("Intensity", intenseMap.get(spinner_intense.getText() + ""));
                    }
                    String s5 = edit_intense_info.getText().toString().trim();
                    if (s5.length() > 0) {
                        paramMap.put("IntensityDesc", s5);
                    }
                }
                // Clarity needs no mapping because the clarity picker uses the same array for
                // labels and codes.
                String s6 = spinner_clarity.getText().toString().trim();
                if (s6.length() > 0) {
                    paramMap.put("Clarity", s6);
                } else {
                    Toast.makeText(context, "净度不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                String s7 = edit_clarity_info.getText().toString().trim();
                if (s7.length() > 0) {
                    paramMap.put("ClarityDesc", s7);
                }
                // Weight and price are sent as the trimmed text typed, with no numeric check here.
                String s8 = edit_weight.getText().toString().trim();
                if (s8.length() > 0) {
                    paramMap.put("Weight", s8);
                } else {
                    Toast.makeText(context, "总重不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                String s9 = edit_price.getText().toString().trim();
                if (s9.length() > 0) {
                    paramMap.put("Price", s9);
                } else {
                    Toast.makeText(context, "价格不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                String s11 = edit_comment.getText().toString().trim();
                if (s11.length() > 0) {
                    paramMap.put("Descript", s11);
                }
                // Skips the single-space default token and any token of two characters or fewer.
                if (token.length() > 2) {
                    paramMap.put("token", token);
                }
                try {
                    // The catch covers a null bean: the user sees a toast and no request is sent.
                    id = baoHuoDatabean.ID;
                } catch (Exception e) {
                    Toast.makeText(context, "服务器繁忙请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                paramMap.put("OnShelves", isOnShelves + "");
                // The dialog stays up until the update reply or a failure arrives.
                loading = new AlertLoadingDialog(context);
                loading.builder().setMsg("上传中");
                loading.show();
                // The update goes to the URL ending with the record ID, and carries the record's
                // first stored image path.
                addBaoHuoDiamond(addSanHuo_withe_url_info + id, ss[0], paramMap);
            }
        });

    }

    private String[] sizeStr_color;

    /**
     * Binds the views, then reads the intent and preference values that initData and setInfo
     * depend on.
     */
    private void initView() {
        btn_back = (TextView) findViewById(R.id.addBaoHuo_btn_back);
        btn_commit = (Button) findViewById(R.id.addBaoHuo_btn_commit);
        btn_toBuy = (Button) findViewById(R.id.addBaoHuo_btn_toBuy);
        tv_title = (TextView) findViewById(R.id.addBaoHuo_tv_title);
        tv_add = (TextView) findViewById(R.id.addBaoHuo_btn_continue);//此处只显示，没有事件处理
        tv_add.setVisibility(View.GONE);
        iv_pic = (ImageView) findViewById(R.id.addBaoHuo_iv_pic);
        iv_show = (ImageView) findViewById(R.id.BaoHuoDetail_iv_show);
        edit_num = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondNo);
        edit_weight = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondWeight);
        edit_size_info = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondSize_info);
        edit_color_info = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondColor_info);
        edit_clarity_info = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondClarity_info);
        edit_intense_info = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondIntense_info);
        edit_price = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondPrice);
        edit_comment = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondComment);
        edit_rmb_ka = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondRmb);
        edit_rate = (TextView) findViewById(R.id.addBaoHuo_edit_rate);

        spinner_size = (TextView) findViewById(R.id.addBaoHuo_spinner_diamondSize);
        spinner_type = (TextView) findViewById(R.id.addBaoHuo_spinner_diamondType);
        spinner_shape = (TextView) findViewById(R.id.addBaoHuo_spinner_diamondShape);


        spinner_color = (TextView) findViewById(R.id.addBaoHuo_spinner_diamondColor);
        spinner_clarity = (TextView) findViewById(R.id.addBaoHuo_spinner_diamondClarity);
        spinner_place = (TextView) findViewById(R.id.addBaoHuo_spinner_diamondPlace);
        spinner_intense = (TextView) findViewById(R.id.addBaoHuo_spinner_diamondIntense);


        tv_diamondTotal_usd = (TextView) findViewById(R.id.addBaoHuo_tv_diamondTotal_usd);
        tv_diamondTotal_rmb = (TextView) findViewById(R.id.addBaoHuo_tv_diamondTotal_rmb);
        tv_supplier = (TextView) findViewById(R.id.addBaoHuo_tv_supplier);
        tv_updateTime = (TextView) findViewById(R.id.addBaoHuo_tv_updateTime);
        intense_ll = (LinearLayout) findViewById(R.id.addBaoHuo_Intense_ll);
        supplier_ll = (LinearLayout) findViewById(R.id.addBaoHuo_supplier_ll);
        baoHuoDetail = (LinearLayout) findViewById(R.id.baoHuoDetail_ll);
        ll_isOnshelves = (LinearLayout) findViewById(R.id.ll_isOnShelves);
        rg_onShelves = (RadioGroup) findViewById(R.id.rg_onShelves);
        rb_onShelves = (RadioButton) findViewById(R.id.rb_onShelves);
        rb_offShelves = (RadioButton) findViewById(R.id.rb_offShelves);

        // The on-shelf row is shown in both modes, but its radio group has a listener only in edit
        // mode.
        ll_isOnshelves.setVisibility(View.VISIBLE);

        edit_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(BaoHuoDetail_KuCun_Activity.this, R.string.rateInfo, Toast.LENGTH_SHORT).show();
            }
        });
        // Defaults to 0 when the extra is missing. Then no title branch matches and initData takes
        // its colour-diamond arrays.
        tag = getIntent().getIntExtra("tag", 0);
        helper = new SetHelper(self);
        set = helper.GetSetting();
        rate = set.Exchange;
        LogUtils.e("info", "汇率：" + set.Exchange);
        pwsp = getSharedPreferences("userinfo", MODE_PRIVATE);
        // A single space is the default, so a missing token later fails the length check in the
        // commit handler.
        token = pwsp.getString("TOKEN", " ");
        try {
            // A value that does not parse is ignored and leaves rate_onLine at 0.
            rate_onLine = Float.valueOf(pwsp.getString("FOREXRATE", "0.0"));
        } catch (Exception e) {
        }
        // Both comparisons test the same float zero. When the settings rate is zero the preference
        // rate is used, which may itself be 0.
        if (rate == 0.0000f || rate == 0.0) {
            rate = rate_onLine;
        }

        // setInfo, the zoom handlers, the supplier lookup and the commit handler all read this
        // record.
        baoHuoDatabean = (BaoHuoBean.RowsEntity) getIntent().getSerializableExtra("BaoHuoDataBean");
        // Only the title and type label depend on the tag here. Tags 3000 and 4000 show inventory
        // titles but reuse the white or colour type strings.
        if (tag == 1000) {
            tv_title.setText(getString(R.string.whiteDiamondInformationParcelInventoryManagement));
            spinner_type.setText(getString(R.string.whiteDiamond));
        } else if (tag == 2000) {
            tv_title.setText(getString(R.string.fancyColorDiamondInformationParcelInventoryManagement));
            spinner_type.setText(getString(R.string.colorDiamond));
        } else if (tag == 3000) {
            tv_title.setText(getString(R.string.whiteDiamondInventory));
            spinner_type.setText(getString(R.string.whiteDiamond));

        } else if (tag == 4000) {
            tv_title.setText(getString(R.string.fancyColorDiamondInventory));
            spinner_type.setText(getString(R.string.colorDiamond));

        }
        LogUtils.e("info", "tag类型：" + tag);

        //获得屏幕的宽度和高度
        DisplayMetrics dm = new DisplayMetrics();
        // Screen metrics are read once. Popups opened after a rotation without recreating the
        // activity keep the old size.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    /**
     * 不可编辑
     */
    private void onlyShowInfo() {
        // Each edit field is disabled, made unfocusable and stripped of its background so it reads
        // as plain text.
        EditTextWithDel[] editAll = new EditTextWithDel[]{edit_num, edit_weight, edit_size_info, edit_color_info, edit_clarity_info, edit_intense_info, edit_price, edit_comment, edit_rmb_ka};
        for (int i = 0; i < editAll.length; i++) {
            editAll[i].setEnabled(false);
            editAll[i].setFocusable(false);
            editAll[i].setBackgroundDrawable(null);
        }
        // Dropdown views lose their backgrounds, and no click handlers are set on them in this
        // mode.
        TextView[] textViewAll = new TextView[]{spinner_size, spinner_type, spinner_shape, spinner_color, spinner_clarity, spinner_place, spinner_intense, tv_diamondTotal_usd, tv_diamondTotal_rmb, tv_supplier, tv_updateTime};
        for (int i = 0; i < textViewAll.length; i++) {
            textViewAll[i].setBackgroundDrawable(null);
        }
        // INVISIBLE rather than GONE keeps the commit button's space in the layout.
        btn_commit.setVisibility(View.INVISIBLE);
        btn_toBuy.setVisibility(View.VISIBLE);
        supplier_ll.setVisibility(View.VISIBLE);
        // The supplier name is styled red and underlined to mark it as the tappable link handled
        // in event().
        tv_supplier.setTextColor(getResources().getColor(R.color.red));
        tv_supplier.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_supplier.getPaint().setAntiAlias(true);//抗锯齿
    }

    /**
     * Record to show, set in initView from the "BaoHuoDataBean" extra.
     */
    private BaoHuoBean.RowsEntity baoHuoDatabean;

    private void setInfo() {
        // Each field sits in its own try, so a failing lookup or missing value is logged and the
        // remaining fields are still filled.
        try {
            // Turns the stored place code into its label, e.g. "HK" into the HK string resource.
            spinner_place.setText(placeMap.get(baoHuoDatabean.Place));
        } catch (Exception e) {
            LogUtils.e("info", "1" + e.toString());
        }
        try {
            if (tag == 1000) {
                spinner_type.setText(getString(R.string.whiteDiamond));
            }
            if (tag == 2000) {
                spinner_type.setText(getString(R.string.colorDiamond));
            }
        } catch (Exception e) {
            LogUtils.e("info", "1" + e.toString());
        }
        try {
            // Appending "" turns the Shape value into its string form before lookup, e.g. 10
            // becomes "10", which maps to the Cushion label.
            spinner_shape.setText(shapeMap.get(baoHuoDatabean.Shape + ""));
        } catch (Exception e) {
            LogUtils.e("info", "1" + e.toString());
        }
        try {
            edit_num.setText(baoHuoDatabean.OriginSN);
        } catch (Exception e) {
            LogUtils.e("info", "1" + e.toString());
        }
        try {
            // Maps the stored range to its short label, e.g. "0.08-0.12" to "10". This matches
            // what the size picker shows.
            spinner_size.setText(sizeMap_white.get(baoHuoDatabean.Size));
        } catch (Exception e) {
            LogUtils.e("info", "1" + e.toString());
        }
        try {
            edit_size_info.setText(baoHuoDatabean.SizeDesc);
        } catch (Exception e) {
            LogUtils.e("info", "1" + e.toString());
        }
        try {
            // White tags show the stored grade directly. Colour tags map a code such as "PINK" to
            // its label. Tag 0 sets no colour.
            if (tag == 1000 || tag == 3000) {
                spinner_color.setText(baoHuoDatabean.Color);
            }
            if (tag == 2000 || tag == 4000) {
                spinner_color.setText(colorMap_b.get(baoHuoDatabean.Color));
            }

        } catch (Exception e) {
            LogUtils.e("info", "1" + e.toString());
        }
        try {
            edit_color_info.setText(baoHuoDatabean.ColorDesc);
        } catch (Exception e) {
            LogUtils.e("info", "1" + e.toString());
        }
        try {
            // intenseMap_b holds both mixed-case and upper-case keys, so "fancy vivid" and "FANCY
            // VIVID" both resolve.
            spinner_intense.setText(intenseMap_b.get(baoHuoDatabean.Intensity));
        } catch (Exception e) {
            LogUtils.e("info", "1" + e.toString());
        }
        try {
            edit_intense_info.setText(baoHuoDatabean.IntensityDesc);
        } catch (Exception e) {
            LogUtils.e("info", "1" + e.toString());
        }
        try {
            spinner_clarity.setText(baoHuoDatabean.Clarity);
        } catch (Exception e) {
            LogUtils.e("info", "1" + e.toString());
        }
        try {
            edit_clarity_info.setText(baoHuoDatabean.ClarityDesc);
        } catch (Exception e) {
            LogUtils.e("info", "1" + e.toString());
        }
        try {
            edit_weight.setText(baoHuoDatabean.Weight + "");
        } catch (Exception e) {
            LogUtils.e("info", "1" + e.toString());
        }
        try {
            edit_price.setText(baoHuoDatabean.Price + "");
        } catch (Exception e) {
            LogUtils.e("info", "1" + e.toString());
        }
        try {
            // USD total is weight times unit price, e.g. 2.5 × 100 = 250, shown as "250.00".
            double total = baoHuoDatabean.Weight * baoHuoDatabean.Price;
            String t = df.format(total);
            t = t.replaceAll(",", "");
            tv_diamondTotal_usd.setText(t);
        } catch (Exception e) {
            LogUtils.e("info", "1" + e.toString());
        }
        try {
            // RMB unit price is the USD price times rate, e.g. 100 × 7.0 = 700.00.
            double f_rmb = baoHuoDatabean.Price * rate;
            String s = df.format(f_rmb);
            s = s.replaceAll(",", "");
            edit_rmb_ka.setText(s);
        } catch (Exception e) {
        }
        try {
            // RMB total is weight × price × rate, e.g. 2.5 × 100 × 7.0 = 1750.00.
            double rate_rmb = (baoHuoDatabean.Weight * baoHuoDatabean.Price) * rate;
            String sum_rmb = df.format(rate_rmb);
            sum_rmb = sum_rmb.replaceAll(",", "");
            tv_diamondTotal_rmb.setText(sum_rmb);
        } catch (Exception e) {
            LogUtils.e("info", "1" + e.toString());
        }
        try {
            edit_rate.setText(rate + "");
        } catch (Exception e) {

        }
        try {
            // The short supplier name is preferred, falling back to the full Supplier value.
            if (!TextUtils.isEmpty(baoHuoDatabean.ShortName)) {
                tv_supplier.setText(baoHuoDatabean.ShortName);
            } else {
                tv_supplier.setText(baoHuoDatabean.Supplier);
            }
        } catch (Exception e) {

        }
        try {
            edit_comment.setText(baoHuoDatabean.Descript);
        } catch (Exception e) {

        }
        try {
            // Any value other than 1 checks the off-shelf button and sets isOnShelves to 0.
            if (baoHuoDatabean.OnShelves == 1) {
                rb_onShelves.setChecked(true);
                isOnShelves = 1;
            } else {
                rb_offShelves.setChecked(true);
                isOnShelves = 0;
            }
        } catch (Exception e) {

        }

        // UpdateTime must be "yyyy-MM-dd HH:mm:ss", read in the device's default time zone. Any
        // parse failure leaves the update-time view unchanged.
        String s_time = baoHuoDatabean.UpdateTime;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long mill = (sdf.parse(s_time).getTime());
            long now = (System.currentTimeMillis());
            ///转换为分钟
            long min = (now - mill) / (1000 * 60);
            String time = "";

            // Chooses the unit by size, e.g. 3000 minutes gives "2" days, 150 minutes gives "2"
            // hours, 30 minutes gives "30" minutes, and 0 or 1 minute gives "just now".
            if (min > 60 * 24) {//以天为单位
                time = min / (60 * 24) + getString(R.string.dayBefore);
            } else if (min > 60) {//以小时为单位
                time = min / 60 + getString(R.string.hourBefore);
            } else if (min > 1) {
                time = min + getString(R.string.minuteBefore);
            } else {
                time = getString(R.string.justNow);
            }
            tv_updateTime.setText(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = "";
        try {
            String pictureUrl = baoHuoDatabean.Images;
            // Only the first "|"-separated path is shown as the thumbnail.
            String[] ss = pictureUrl.split("\\|");
            url = ss[0];
            // The last 11 characters are swapped for "800x800.jpg" for the thumbnail. A shorter
            // path or null Images throws, the exception is logged, and no image loads.
            url = url.substring(0, url.length() - 11) + "800x800.jpg";
            Glide.with(context).load(url).into(iv_pic);

            LogUtils.e("info", "url.:" + ss[0]);

        } catch (Exception e) {
            LogUtils.e("info", "图片路径异常:" + e.toString());
        }
    }


    /**
     * 监听事件
     */
    private void initListener() {

        // Each picker passes labels, the target view, the index-aligned codes, true to record the
        // result, and an id that becomes Message.what. MyHandler maps that id to a return_* field.
        spinner_shape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(v, shapeStr, spinner_shape, shapeStr_b, true, 222);
            }
        });
        spinner_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For tag 2000 the picker reports codes such as "YELLOW". For other tags the label
                // array doubles as the code array.
                if (tag == 2000) {
                    showPopupWindow(v, colorStr, spinner_color, colorStr_b, true, 555);
                } else {
                    showPopupWindow(v, colorStr, spinner_color, colorStr, true, 555);
                }
            }
        });
        spinner_clarity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Id 100 has no MyHandler case, so no return field is set. The commit handler
                // reads the clarity text from the view instead.
                showPopupWindow(v, clarityStr, spinner_clarity, clarityStr, true, 100);
            }
        });
        spinner_place.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(v, placeStr, spinner_place, placeStr_b, true, 333);
            }
        });
        spinner_intense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(v, intenseStr, spinner_intense, intenseStr_b, true, 444);
            }
        });

        spinner_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches open the same white-size picker. Id 666 also makes the popup show
                // only the first two label characters.
                if (tag == 1000) {
                    showPopupWindow(v, sizeStr_white, spinner_size, sizeStr_b_w, true, 666);
                } else {
                    showPopupWindow(v, sizeStr_white, spinner_size, sizeStr_b_w, true, 666);
                }
            }
        });
    }

    /**
     * 弹出PopWindow
     *
     * @param v          v
     * @param strings    - 需要在popupwindow显示的文字资源
     * @param textView   - 需要显示结果的textView
     * @param returnInfo - 返回给后台的结果
     * @param isSingle   是否记录返回结果
     * @param num        num为77、55、33时为多选
     */
    private void showPopupWindow(View v, final String[] strings, final TextView textView, final String[] returnInfo, final boolean isSingle, final int num) {
        // 利用layoutInflater获得View
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.pupop_window, null);
        // A fresh content view and PopupWindow are built on every call, so rows never pile up from
        // earlier openings. The true flag makes the popup focusable.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 设置PopupWindow是否能响应点击事件
        popupWindow.setTouchable(true);
        // Returning false lets every touch go on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.checkbox_pressed));
        popupWindow_ll = (LinearLayout) contentView.findViewById(R.id.popupWindow_ll);
        // One CheckBox per label. returnInfo must be at least as long as strings, since row i
        // reports returnInfo[i].
        CheckBox[] checkBox = new CheckBox[strings.length];
        for (int i = 0; i < checkBox.length; i++) {
            checkBox[i] = new CheckBox(getApplicationContext());
            // A transparent button drawable hides the check mark, so each row looks like a text
            // button coloured by the popup_selector_bg state list.
            checkBox[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            checkBox[i].setTextSize(14);
            checkBox[i].setBackgroundResource(R.drawable.popupwindow_bg);

            ColorStateList csl = getResources().getColorStateList(R.color.popup_selector_bg);
            checkBox[i].setTextColor(csl);
            checkBox[i].setText(strings[i]);
            checkBox[i].setGravity(Gravity.CENTER);
            // Multi-select branch for ids 77, 55 and 33. The clearing runs while rows are built,
            // so choices kept from an earlier multi-select popup are dropped when a new one opens.
            if (num == 77 || num == 55 || num == 33) {
                myList.clear();
                list.clear();
                if (num == 77) {
                    f_list.clear();
                }
                if (num == 55) {
                    b_list.clear();
                }
                final int finalI1 = i;
                checkBox[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // The shown text is set to the tapped label and then, when isSingle is
                            // true, replaced by the joined list of all checked labels.
                            textView.setText(buttonView.getText());

                            if (isSingle) {
                                myList.add(buttonView.getText().toString());
                                if (num == 77) {
                                    f_list.add(returnInfo[finalI1]);
                                }
                                if (num == 55) {
                                    b_list.add(returnInfo[finalI1]);
                                }
                                if (num == 33) {
                                    h_list.add(returnInfo[finalI1]);
                                }

                                info = myList.toString();
                                // Strips the brackets from List.toString, e.g. "[VVS, VS1-VS2]"
                                // becomes "VVS, VS1-VS2". An empty list gives "[]", which becomes
                                // "".
                                info = info.substring(1, info.length() - 1);
                                textView.setText(info);
                                LogUtils.e("info", "num:" + num + ",黑点：" + b_list.toString() + "瑕疵：" + f_list.toString());
                            }
                        } else {
                            // Unchecking removes the label and its code, then rebuilds the shown
                            // text from the labels still checked.
                            myList.remove(buttonView.getText().toString());
                            list.remove(returnInfo[finalI1]);
                            info = myList.toString();
                            info = info.substring(1, info.length() - 1);
                            textView.setText(info);
                            if (num == 77) {
                                f_list.remove(returnInfo[finalI1]);
                            }
                            if (num == 55) {
                                b_list.remove(returnInfo[finalI1]);
                            }
                            if (num == 33) {
                                h_list.remove(returnInfo[finalI1]);
                            }
                            LogUtils.e("info", "num:" + num + ",黑点：" + b_list.toString() + ",瑕疵：" + f_list.toString());

                        }
                    }
                });

                // Multi-select rows are four fifths of the screen wide and one eighteenth high,
                // e.g. 864 × 106 px on a 1080 × 1920 screen, each followed by a 2 px grey divider.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 4 / 5, height / 18);

                popupWindow_ll.addView(checkBox[i], layoutParams);
                View line = new View(getApplicationContext());
                line.setBackgroundColor(Color.parseColor("#D3D3D3"));
                LinearLayout.LayoutParams lineViewParams = new LinearLayout.LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow_ll.addView(line, lineViewParams);

            } else {
                // Single-select branch: checking a row shows its label, hands its code to
                // MyHandler and closes the popup at once.
                final int finalI = i;
                checkBox[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            if (num == 666) {
                                String s6 = buttonView.getText().toString();
                                // Keeps only the first two characters, e.g. "10（0.08-0.12）" gives
                                // "10" and "1卡（1.00-1.99）" gives "1卡". These match the keys of
                                // sizeMap_white_b. A label shorter than two characters would throw
                                // here.
                                textView.setText(s6.substring(0, 2));
                            } else {
                                textView.setText(buttonView.getText());
                            }
                            if (isSingle) {
                                // The message is handled synchronously by a direct handleMessage
                                // call, so the return_* field is set before dismiss() runs.
                                Message message = new Message();
                                message.what = num;
                                message.obj = returnInfo[finalI];
                                LogUtils.e("info", "原数据：" + returnInfo[finalI] + ",===" + returnInfo.length);
                                myHandler.handleMessage(message);
                            }
                            popupWindow.dismiss();
                        }
                    }
                });

                // Single-select rows are half the screen wide, e.g. 540 px on a 1080 px screen.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 2, height / 18);
                popupWindow_ll.addView(checkBox[i], layoutParams);

            }
        }


        // The popup is shown at the left edge of the root layout, shifted right by six fifteenths
        // of the screen width, e.g. 432 px on a 1080 px screen.
        popupWindow.showAtLocation((View) findViewById(R.id.baoHuoDetail_ll), Gravity.LEFT, width * 6 / 15, 0);
    }

    /**
     * @param url
     * @param images
     * @param paramMap
     */
    private void addBaoHuoDiamond(String url, String images, Map<String, Object> paramMap) {
        // Images is added only when the path is non-empty, so an empty first path still posts the
        // other fields.
        if (!TextUtils.isEmpty(images))
            paramMap.put("Images", images);
        // POSTs the map, passed in both parameter slots. The id 2234246 lets onResponse recognise
        // the reply and dismiss the loading dialog.
        VolleyUtils.volleyRequest(self, url, paramMap, paramMap, Request.Method.POST, 2234246, self);
    }



    /**
     * 调用摄像头获取图片
     */
    private void setPic() {
        // Offers camera or album. Camera results come back under request code 1 and album results
        // under 11, both handled in onActivityResult.
        AlertDialog alertDialog = new AlertDialog(context);
        alertDialog.builder();
        alertDialog.setTitle(getString(R.string.prompt));
        alertDialog.setMsg(getString(R.string.chooseAWayToOpen));
        alertDialog.setPositiveButton(getString(R.string.camera), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Frees the previous camera bitmap before a new capture replaces it.
                destoryBimapD();
                // Without mounted external storage the camera button does nothing.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                    String savePath = Environment.getExternalStorageDirectory() + "/temple";

                    File savedir = new File(savePath);
                    if (!savedir.exists()) {
                        // mkdir creates only the last directory level, under the external storage
                        // root.
                        savedir.mkdir();
                    }
                    String storage = savePath;
                    file = new File(storage, "btemp.jpg");
                    // Deleting and then recreating the file gives the camera an empty target. If
                    // creation fails, the method returns without launching the camera.
                    file.delete();
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                    }

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // With EXTRA_OUTPUT the camera writes the full image into the file, so the
                    // result handler reads the file rather than the returned intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    startActivityForResult(intent, 1);
                }
            }
        }).setNegativeButton(getString(R.string.localPhotoAlbum), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system picker over external images. The chosen item's URI comes back
                // in the result intent.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 11);
            }
        });
        alertDialog.show();
    }

    /**
     * 系统回调方法
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 1: //拍照
                // The inner check repeats the case value and adds the RESULT_OK test, so a
                // cancelled capture changes nothing.
                if (requestCode == 1 && resultCode == RESULT_OK) {
                    if (file != null && file.exists()) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inSampleSize 2 decodes at half width and half height, a quarter of the
                        // pixels.
                        options.inSampleSize = 2;
                        pic = BitmapFactory.decodeFile(file.getPath(), options);
                        // The decoded bitmap is kept in pic so destoryBimapD can recycle it later.
                        iv_pic.setBackgroundDrawable(new BitmapDrawable(pic));
                        picUri = file.getPath();
                        LogUtils.e("ddd", "图片路径pictureDirB：" + picUri);

                    } else {
                        LogUtils.e("ddd", "文件为空：" + picUri);
                    }
                }
                break;
            case 11: //本地相册
                if (requestCode == 11 && resultCode == RESULT_OK) {

                    // Query the content resolver for the picked image's row. The first row
                    // describes the picked item.
                    Uri uri = intent.getData();
                    Cursor cursor = getApplicationContext().getContentResolver().query(uri, null, null, null, null);
                    cursor.moveToFirst();
                    String s1 = cursor.getString(0);
                    // The file path is read from the DATA column by name, because the provider's
                    // column order is not fixed. An empty result or null cursor throws.
                    picUri = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    String s3 = cursor.getString(2);
                    String s4 = cursor.getString(3);
                    cursor.close();

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = 10;   //width，hight设为原来的十分一
                    Bitmap bitmap = BitmapFactory.decodeFile(picUri, options);
                    // This bitmap is shown but not stored in pic, so destoryBimapD never recycles
                    // it.
                    iv_pic.setImageBitmap(bitmap);
                }

                break;
            default:
                break;
        }

    }

    /**
     * 销毁bitmap图片
     */
    private void destoryBimapD() {
        // Recycles only a live bitmap and nulls the field, so repeated calls do nothing.
        if (pic != null && !pic.isRecycled()) {
            pic.recycle();
            pic = null;
        }
    }

    /**
     * volley 返回的结果
     *
     * @param url        - The original url
     * @param whichApi   - The unique id of every request
     * @param jsonObject - The return content from server.
     */
    @Override
    public void onResponse(String url, int whichApi, String jsonObject) {
        // Each reply is parsed with Gson into the bean that matches its request id. Unknown ids
        // are ignored.
        Gson gson = new Gson();
        switch (whichApi) {


            case 2234246:
                // The update reply closes the dialog opened by the commit handler. The server's
                // msg is shown whether the update succeeded or not.
                loading.dismiss();
                SimpleResultBean simpleResultBean = gson.fromJson(jsonObject, SimpleResultBean.class);
                showMsg(simpleResultBean.msg);

                break;

            case 1451:
                // Supplier lookup: a true result opens the details screen with the parsed bean and
                // the record's Supplier value. Otherwise the server message is shown.
                SuppliersBean suppliersBean = gson.fromJson(jsonObject, SuppliersBean.class);
                if (suppliersBean.result) {

                    Intent intent = new Intent(BaoHuoDetail_KuCun_Activity.this, SupplierDetailsActivity.class);
                    intent.putExtra("SuppliersBean", suppliersBean);
                    intent.putExtra("SuppliersName", baoHuoDatabean.Supplier);

                    startActivity(intent);

                } else {
                    showMsg(suppliersBean.msg);
                }
                break;
            default:
                break;
        }

    }

    /**
     * VOLLEY处理网络失败的情况
     *
     * @param url      - The original url
     * @param whichApi - The unique id of every request
     * @param msg      - The failure message
     */
    @Override
    public void onFailure(String url, int whichApi, String msg) {
        // The null check is needed because a supplier lookup can fail before any commit has
        // created the dialog.
        if (loading != null) {
            loading.dismiss();
        }
        showMsg(msg);
    }

    /**
     * 获取供应商具体信息
     *
     * @param url
     */
    private void getSuppliers(String url, String name, String token) {
        // The token goes both into the parameter map and into the URL query. The supplier name is
        // appended to HttpUrl.GETSUPPLIERS as given.
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("token", token);

        // GET request with id 1451; the reply is handled in onResponse.
        VolleyUtils.volleyRequest(self, HttpUrl.GETSUPPLIERS + name + "?token=" + token, paraMap, paraMap, Request.Method.GET, 1451, self);
    }

    /**
     * 重量、价格、人民币单价输入框获得焦点时添加联动监听，失去焦点时移除
     */
    private void addChangeListener() {
        // Watchers are attached only while their field has focus. When one watcher writes into
        // another field, the other field is not focused, so its watcher does not fire and the two
        // cannot trigger each other in a loop.
        edit_weight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edit_weight.addTextChangedListener(textWatcher_wight);
                } else {
                    edit_weight.removeTextChangedListener(textWatcher_wight);

                }

            }
        });
        edit_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Price shares the weight watcher, since both feed the same totals.
                    edit_price.addTextChangedListener(textWatcher_wight);
                } else {
                    edit_price.removeTextChangedListener(textWatcher_wight);
                }

            }
        });

        edit_rmb_ka.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Editing the RMB unit price drives the reverse calculation in
                    // textWatcher_rmb.
                    edit_rmb_ka.addTextChangedListener(textWatcher_rmb);
                } else {
                    edit_rmb_ka.removeTextChangedListener(textWatcher_rmb);
                }

            }
        });
    }

    /**
     * 处理重量和价格的变化对总量的影响-USD
     */
    TextWatcher textWatcher_wight = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The sentinel marks "not parsed". If either field is empty or does not parse as a
            // double, both stay or one stays at the sentinel and nothing is updated.
            double w = -0.00000001; //重量
            double p = -0.00000001; //价格
            double t;
            double r;
            // w comes from edit_weight and p from edit_price, whatever the local variable names
            // say.
            String price = edit_weight.getText().toString();
            String weight = edit_price.getText().toString();
            if (price.length() > 0 && weight.length() > 0) {
                try {
                    w = Double.valueOf(price);
                    p = Double.valueOf(weight);
                } catch (Exception e) {
                }
            }
            if (p != -0.00000001 && w != -0.00000001) {

                // Example: weight 2, price 150 and rate 7 give a USD total of 300.00, an RMB total
                // of 2100.00 and an RMB unit price of 1050.00.
                t = w * p;
                r = w * p * rate;
                String total = df.format(t);
                total = total.replaceAll(",", "");
                tv_diamondTotal_usd.setText(total);

                //同步修改人民币
                String totalRmb = df.format(r);
                totalRmb = totalRmb.replaceAll(",", "");
                tv_diamondTotal_rmb.setText(totalRmb);

                //同步修改DRMB单价
                String drmb_s = df.format(p * rate);
                drmb_s = drmb_s.replaceAll(",", "");
                // Writing the RMB unit price does not start textWatcher_rmb, because that field is
                // not focused while this watcher runs.
                edit_rmb_ka.setText(drmb_s);
            }
        }
    };
    /**
     * 同步修改USD单价、USD和RMB总价
     */
    TextWatcher textWatcher_rmb = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same sentinel rule: both weight and RMB unit price must be present and numeric
            // before anything is written.
            double rmb = -0.00000001; //人民币单价
            double w = -0.00000001;
            double usd = 0.0;
            String weight_s = edit_weight.getText().toString();
            String rmb_s = edit_rmb_ka.getText().toString();
            if (weight_s.length() > 0 && rmb_s.length() > 0) {
                try {
                    w = Double.valueOf(weight_s);
                    rmb = Double.valueOf(rmb_s);
                } catch (Exception e) {
                }
            }
            if (rmb != -0.00000001 && w != -0.00000001) {
                // A zero rate would divide by zero, so the USD price and USD total are cleared
                // instead. The RMB total is still updated.
                if (rate > 0 || rate < 0) {
                    usd = rmb / rate;
                    String s1 = df.format(usd);
                    // Example: RMB unit price 700, weight 2 and rate 7 give a USD price of 100.00,
                    // a USD total of 200.00 and an RMB total of 1400.00. Writing edit_price here
                    // does not start the weight watcher, since that field is unfocused.
                    edit_price.setText(s1.replaceAll(",", ""));
                    s1 = df.format(rmb * w / rate);
                    tv_diamondTotal_usd.setText(s1.replaceAll(",", ""));
                } else {
                    edit_price.setText("");
                    tv_diamondTotal_usd.setText("");
                }
                String u = df.format(rmb * w);
                tv_diamondTotal_rmb.setText(u.replaceAll(",", ""));
            }
        }
    };

    private void initData() {
        if (tag == 1000) {
            // For tag 1000 colour grades double as their own codes, and colorStr_b stays null. The
            // trailing comma in the initializer adds no element.
            colorStr = new String[]{"D-E-F", "G-H", "I-J", "K-L", "M-N", "<N",};
        } else {
            // Every other tag, 0 included, gets colour names paired index by index with the codes
            // in colorStr_b.
            colorStr = new String[]{getString(R.string.yellow), getString(R.string.pink), getString(R.string.black), getString(R.string.brown), getString(R.string.orange), getString(R.string.motley), getString(R.string.Others)};
            colorStr_b = new String[]{"YELLOW", "PINK", "BLACK", "BROWN", "ORANGE", "MOTLEY", "OTHER"};
        }
        // Clarity labels are also the codes sent to the server.
        clarityStr = new String[]{"VVS", "VS1-VS2", "VS2-SI1", "SI1-SI2", "SI2-SI3", "SI3-P1", "P1-P2",};
        shapeStr = new String[]{getString(R.string.Round), getString(R.string.Princess), getString(R.string.Emerald1), getString(R.string.Radian), getString(R.string.Oval), getString(R.string.Pear), getString(R.string.Marquise), getString(R.string.Heart), getString(R.string.Triangle), getString(R.string.Cushion), getString(R.string.tiFang), getString(R.string.Others)};
        // Codes follow label positions, not numeric order: the label at index 10 sends "12" and
        // Others at index 11 sends "11".
        shapeStr_b = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "12", "11"};

        typeStr = new String[]{"白钻", "彩钻", "红宝", "蓝宝", "祖母绿", "晶石", "其它"};
        typeStr_b = new String[]{"1", "2", "3", "4", "5", "6", "0"};

        placeStr = new String[]{getString(R.string.CHN), getString(R.string.SH), getString(R.string.GZ), getString(R.string.SZ), getString(R.string.HZ), getString(R.string.BJ), getString(R.string.IND), getString(R.string.ISR), getString(R.string.HK), getString(R.string.BEL), getString(R.string.USA), getString(R.string.TL), getString(R.string.UAE), getString(R.string.JPN), getString(R.string.UN)};

        placeStr_b = new String[]{"CHN", "SH", "GZ", "SZ", "HZ", "BJ", "IND", "ISR", "HK", "BEL", "USA", "TL", "UAE", "JPN", "UN"};

        intenseStr = new String[]{getString(R.string.faint), getString(R.string.veryLight), getString(R.string.light), getString(R.string.fancyLight), getString(R.string.fancy), getString(R.string.fancyIntense), getString(R.string.fancyVivid), getString(R.string.fancyDark), getString(R.string.fancyDeep)};
        intenseStr_b = new String[]{"faint", "Very Light", "light", "fancy light", "fancy", "fancy intense", "fancy vivid", "fancy dark", "fancy deep"};
        // Each size label starts with two characters that the size picker keeps as display text.
        // "5 " carries a trailing space so it also fills two characters.
        sizeStr_white = new String[]{"厘石（0.001-0.009）", "分石（0.01-0.02）", "5 （0.03-0.07）", "10（0.08-0.12）", "15（0.13-0.17）", "20（0.18-0.22）", "25（0.23-0.29）", "30（0.30-0.39）", "40（0.40-0.49）", "50（0.50-0.69）", "70（0.70-0.99）", "1卡（1.00-1.99）",};
        // Ranges aligned with the labels above. The size picker reports these as return_size.
        sizeStr_b_w = new String[]{"0.001-0.009", "0.01-0.02", "0.03-0.07", "0.08-0.12", "0.13-0.17", "0.18-0.22", "0.23-0.29", "0.30-0.39", "0.40-0.49", "0.50-0.69", "0.70-0.99", "1.00-1.99",};
        //颜色
        sizeStr_color = new String[]{"厘石（0.001-0.009）", "分石（0.01-0.02）", "5 （0.03-0.07）", "10（0.08-0.12）", "15（0.13-0.17）", "20（0.18-0.22）",};
        sizeStr_b_c = new String[]{"0.001-0.009", "0.01-0.02", "0.03-0.07", "0.08-0.12", "0.13-0.17", "0.18-0.22",};
        // Range to short label, used by setInfo. The values are the same two-character texts the
        // picker shows.
        sizeMap_white.put("0.001-0.009", getString(R.string.BaliStone));
        sizeMap_white.put("0.01-0.02", getString(R.string.Stone));
        sizeMap_white.put("0.03-0.07", "5 ");
        sizeMap_white.put("0.08-0.12", "10");
        sizeMap_white.put("0.13-0.17", "15");
        sizeMap_white.put("0.18-0.22", "20");
        sizeMap_white.put("0.23-0.29", "25");
        sizeMap_white.put("0.30-0.39", "30");
        sizeMap_white.put("0.40-0.49", "40");
        sizeMap_white.put("0.50-0.69", "50");
        sizeMap_white.put("0.70-0.99", "70");
        sizeMap_white.put("1.00-1.99", "1卡");

        // Short label back to range, used at commit when no size was picked. The keys must equal
        // the first two characters of the size labels.
        sizeMap_white_b.put(getString(R.string.BaliStone), "0.001-0.009");
        sizeMap_white_b.put(getString(R.string.Stone), "0.01-0.02");
        sizeMap_white_b.put("5 ", "0.03-0.07");
        sizeMap_white_b.put("10", "0.08-0.12");
        sizeMap_white_b.put("15", "0.13-0.17");
        sizeMap_white_b.put("20", "0.18-0.22");
        sizeMap_white_b.put("25", "0.23-0.29");
        sizeMap_white_b.put("30", "0.30-0.39");
        sizeMap_white_b.put("40", "0.40-0.49");
        sizeMap_white_b.put("50", "0.50-0.69");
        sizeMap_white_b.put("70", "0.70-0.99");
        sizeMap_white_b.put("1卡", "1.00-1.99");

        // Shape code to label for setInfo. Code "3" uses the Emerald resource here, while the
        // picker and shapeMap_b use Emerald1.
        shapeMap.put("1", context.getString(R.string.Round));
        shapeMap.put("5", context.getString(R.string.Oval));
        shapeMap.put("10", context.getString(R.string.Cushion));
        shapeMap.put("6", context.getString(R.string.Pear));
        shapeMap.put("8", context.getString(R.string.Heart));
        shapeMap.put("7", context.getString(R.string.Marquise));
        shapeMap.put("2", context.getString(R.string.Princess));
        shapeMap.put("3", context.getString(R.string.Emerald));
        shapeMap.put("4", context.getString(R.string.Radian));
        shapeMap.put("9", context.getString(R.string.Triangle));
        shapeMap.put("11", context.getString(R.string.Others));

        shapeMap.put("12", context.getString(R.string.tiFang));

        // Label to shape code, used at commit when no shape was picked.
        shapeMap_b.put(getString(R.string.Round), "1");
        shapeMap_b.put(getString(R.string.Oval), "5");
        shapeMap_b.put(getString(R.string.Cushion), "10");
        shapeMap_b.put(getString(R.string.Pear), "6");
        shapeMap_b.put(getString(R.string.Heart), "8");
        shapeMap_b.put(getString(R.string.Marquise), "7");
        shapeMap_b.put(getString(R.string.Princess), "2");
        shapeMap_b.put(getString(R.string.Emerald1), "3");
        shapeMap_b.put(getString(R.string.Radian), "4");
        shapeMap_b.put(getString(R.string.Triangle), "9");
        shapeMap_b.put(getString(R.string.Others), "11");
        shapeMap_b.put(getString(R.string.tiFang), "12");

        // Place code to label for setInfo.
        placeMap.put("CHN", context.getString(R.string.CHN));
        placeMap.put("IND", context.getString(R.string.IND));
        placeMap.put("ISR", context.getString(R.string.ISR));
        placeMap.put("HK", context.getString(R.string.HK));
        placeMap.put("BEL", context.getString(R.string.BEL));
        placeMap.put("USA", context.getString(R.string.USA));
        placeMap.put("TL", context.getString(R.string.TL));
        placeMap.put("UAE", context.getString(R.string.UAE));
        placeMap.put("GZ", context.getString(R.string.GZ));
        placeMap.put("SH", context.getString(R.string.SH));
        placeMap.put("BJ", context.getString(R.string.BJ));
        placeMap.put("HZ", context.getString(R.string.HZ));
        placeMap.put("SZ", context.getString(R.string.SZ));
        placeMap.put("JPN", context.getString(R.string.JPN));
        placeMap.put("UN", context.getString(R.string.UN));

        // Label to place code, used at commit when no place was picked.
        placeMap_b.put(getString(R.string.CHN), "CHN");
        placeMap_b.put(getString(R.string.IND), "IND");
        placeMap_b.put(getString(R.string.ISR), "ISR");
        placeMap_b.put(getString(R.string.HK), "HK");
        placeMap_b.put(getString(R.string.BEL), "BEL");
        placeMap_b.put(getString(R.string.USA), "USA");
        placeMap_b.put(getString(R.string.TL), "TL");
        placeMap_b.put(getString(R.string.UAE), "UAE");
        placeMap_b.put(getString(R.string.GZ), "GZ");
        placeMap_b.put(getString(R.string.SH), "SH");
        placeMap_b.put(getString(R.string.BJ), "BJ");
        placeMap_b.put(getString(R.string.HZ), "HZ");
        placeMap_b.put(getString(R.string.SZ), "SZ");
        placeMap_b.put(getString(R.string.JPN), "JPN");
        placeMap_b.put(getString(R.string.UN), "UN");

        // Colour label to code, used at commit for tag 2000 when no colour was picked.
        colorMap.put(getString(R.string.yellow), "YELLOW");
        colorMap.put(getString(R.string.pink), "PINK");
        colorMap.put(getString(R.string.black), "BLACK");
        colorMap.put(getString(R.string.brown), "BROWN");
        colorMap.put(getString(R.string.orange), "ORANGE");
        colorMap.put(getString(R.string.motley), "MOTLEY");
        colorMap.put(getString(R.string.Others), "OTHER");

        // Colour code to label, used by setInfo for tags 2000 and 4000.
        colorMap_b.put("YELLOW", getString(R.string.yellow));
        colorMap_b.put("PINK", getString(R.string.pink));
        colorMap_b.put("BLACK", getString(R.string.black));
        colorMap_b.put("BROWN", getString(R.string.brown));
        colorMap_b.put("ORANGE", getString(R.string.orange));
        colorMap_b.put("MOTLEY", getString(R.string.motley));
        colorMap_b.put("OTHER", getString(R.string.Others));

        // Intensity label to the code sent for tag 2000 when no intensity was picked.
        intenseMap.put(getString(R.string.faint), "faint");
        intenseMap.put(getString(R.string.veryLight), "Very Light");
        intenseMap.put(getString(R.string.light), "light");
        intenseMap.put(getString(R.string.fancyLight), "fancy light");
        intenseMap.put(getString(R.string.fancy), "fancy");
        intenseMap.put(getString(R.string.fancyIntense), "fancy intense");
        intenseMap.put(getString(R.string.fancyVivid), "fancy vivid");
        intenseMap.put(getString(R.string.fancyDark), "fancy dark");
        intenseMap.put(getString(R.string.fancyDeep), "fancy deep");

        // Intensity code to label for setInfo, keyed by the same mixed-case codes the picker
        // sends.
        intenseMap_b.put("faint", getString(R.string.faint));
        intenseMap_b.put("Very Light", getString(R.string.veryLight));
        intenseMap_b.put("light", getString(R.string.light));
        intenseMap_b.put("fancy light", getString(R.string.fancyLight));
        intenseMap_b.put("fancy", getString(R.string.fancy));
        intenseMap_b.put("fancy intense", getString(R.string.fancyIntense));
        intenseMap_b.put("fancy vivid", getString(R.string.fancyVivid));
        intenseMap_b.put("fancy dark", getString(R.string.fancyDark));
        intenseMap_b.put("fancy deep", getString(R.string.fancyDeep));

        // Upper-case copies of the same codes, so a record whose intensity is stored in capitals
        // still shows its label.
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

    /**
     * Short toast on this activity. Used for server messages and Volley failures.
     */
    private void showMsg(String msg) {
        Toast.makeText(self, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps Message.what to the return_* field that stores a picked code. Ids without a case, such
     * as 100 from the clarity picker, are ignored.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            {
                switch (msg.what) {
                    case 222:
                        return_shape = (String) msg.obj;
                        break;
                    case 333:
                        return_place = (String) msg.obj;
                        break;
                    case 666:
                        return_size = (String) msg.obj;
                        break;
                    case 111:
                        return_type = (String) msg.obj;
                        break;
                    case 444:
                        return_intense = (String) msg.obj;
                        break;

                    case 555:
                        return_color = (String) msg.obj;
                        break;

                    default:
                        break;
                }
            }

        }
    }

    /**
     * Set in initView from the "tag" extra, default 0. It selects titles, picker arrays, how
     * colour is shown and sent, and whether Category and Intensity are posted.
     */
    private int tag;

}
