/*
 * Collects the details of one parcel of diamonds, checks the required ones, uploads a single
 * picture, then posts the details together with the picture id the server returns. An integer
 * intent extra picks one of two variants, which changes the title, the color and size option lists
 * and the Category sent. Option popups built by showPopupWindow write the chosen label into a
 * TextView and hand the matching submit code to MyHandler, which stores it in the return_* fields
 * that the submit click reads. Text watchers keep price, the per-unit local amount and both totals
 * in step through the exchange rate. Both network replies come back through onResponse or
 * onFailure and are told apart by an int request id.
 */
package com.pritania.app.products.parcel;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.pritania.app.CustomApplication;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.models.BaoHuoPictureUpLoadBean;
import com.pritania.app.models.Setting;
import com.pritania.app.utils.CompressImageUtil;
import com.pritania.app.view.AlertDialog;
import com.pritania.app.view.AlertLoadingDialog;
import com.pritania.app.view.EditTextWithDel;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Registers itself as the VolleyUtils listener for both requests, so onResponse and onFailure must
 * tell the image upload and the add request apart by the int id each request carries.
 */
public class AddBaoHuoActivity_Ruby extends Activity implements VolleyUtils.OnDownDataCompletedListener {
    /**
     * Stored settings from SetHelper; their Exchange value is the preferred rate.
     */
    Setting set;
    private AlertLoadingDialog loading;
    private  TextView btn_back;
    private TextView tv_title;
    private  TextView btn_continue;
    private TextView spinner_shape, spinner_color, spinner_clarity, spinner_place,
            spinner_type, spinner_size, tv_diamondTotal_usd, tv_diamondTotal_rmb;
    private TextView spinner_intense;
    private  EditTextWithDel edit_intense_info;
    private  EditTextWithDel edit_weight, edit_price, edit_num, edit_rmb_k, edit_color_info, edit_comment, edit_clarity_info, edit_size_info;
    private TextView edit_rate;
    /**
     * Holds only the camera bitmap, so destoryBimapD can free it before the next capture; gallery
     * picks are not kept here.
     */
    private Bitmap pic;//封装Bitmap图片

    private LinearLayout popupWindow_ll;
    /**
     * Camera output file, set in setPic and read back in onActivityResult, so it must stay set
     * until the camera returns.
     */
    private File file;
    /**
     * Each display list and its *_b code list are parallel: the option at index i submits the code
     * at the same index, so each pair must keep the same length and order.
     */
    private String[] typeStr,  sizeStr_white,sizeStr_color, clarityStr, shapeStr,
            placeStr, intenseStr, colorStr,colorStr_b,typeStr_b,placeStr_b,shapeStr_b,intenseStr_b,sizeStr_b_w,sizeStr_b_c;
    /**
     * Submit codes chosen in the popups and written by MyHandler; null means nothing chosen yet,
     * which blocks submit for shape, place, size and color, and clearInfo resets them to null.
     */
    private String return_shape, return_place, return_size, return_color, return_type, return_intense;
    private String info;
    /**
     * Multiplier from the entered price to the local amount; at 0 the local-amount watcher leaves
     * price and the USD total blank.
     */
    private float rate = 0;
    /**
     * Built by the submit click and read again in onResponse after the image upload, which is why
     * it lives in a field rather than a local.
     */
    private Map<String, Object> paramMap;

    private List<String> myList = new ArrayList<>();
    private List<String> list = new ArrayList<>();
    private List<String> b_list = new ArrayList<>();
    private List<String> f_list = new ArrayList<>();

    private List<String> h_list = new ArrayList<>();


    private SharedPreferences pwsp;
    /**
     * File path of the chosen picture; null until a photo is taken or picked, and submit checks it
     * before anything else.
     */
    private String picUri;

    private boolean isHavePermissions;
    /**
     * Screen size in pixels, used to size each popup row and to place the popup.
     */
    private int width;
    private int height;

    private Context context = this;


    /**
     * showPopupWindow calls this handler's handleMessage directly, so a chosen code is stored at
     * once on the UI thread before the popup closes.
     */
    private MyHandler myHandler = new MyHandler();


    AddBaoHuoActivity_Ruby self;
    SetHelper helper;

    private int tag;

    /**
     * initView must run first: it binds the views and reads tag and rate, and initData, the
     * listeners and the button wiring all rely on those.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        setContentView(R.layout.activity_add_baohuo_ruby);
        CustomApplication.getInstance().addActivity(this);
        initView();
        requestP();
        initData();
        initListener();
        addChangeListener();
        envents();

    }

    private void requestP() {
        //获取权限
        try {
            // Missing camera and storage permissions are requested together in one request;
            // the outcome is checked later in isHavePermission.
            List<String> perms = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(AddBaoHuoActivity_Ruby.this, Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {//获取相机权限
                perms.add(Manifest.permission.CAMERA);
            }
            // Write access is asked for along with read, but only when read is missing;
            // isHavePermission later needs all three granted.
            if (ActivityCompat.checkSelfPermission(AddBaoHuoActivity_Ruby.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//获取读写本地存储权限
                perms.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!perms.isEmpty()) {
                ActivityCompat.requestPermissions(AddBaoHuoActivity_Ruby.this,
                        perms.toArray(new String[perms.size()]), 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The continue button wipes the form for another entry without leaving the activity, so tag,
     * the type label and the rate stay as they were.
     */
    private void envents() {
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPic();
            }
        });
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearInfo();
            }
        });

        // Checks run in form order and stop at the first missing required field with a toast
        // naming it, so no upload starts until picture, stock id, shape, place, size, color,
        // clarity, weight and price are all present.
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (picUri == null) {
                    Toast.makeText(context, getString(R.string.pleaseAddImagesFirst), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A new map on each tap, so keys from an earlier submit, such as a description
                // since cleared, are not carried into this one.
                paramMap = new HashMap<>();
                //固定项：不用填写----START----
                paramMap.put("OnShelves", "1");
                //tag=1000时，添加白钻；tag=2000时，添加彩钻
                if (tag == 1000) {
                    // When tag is neither value, no Category key is sent.
                    paramMap.put("Category", "1");
                } else if (tag == 2000) {
                    paramMap.put("Category", "2");
                }


                //---------------------------END----------------------------
                String originSNStr = edit_num.getText().toString().trim();
                // The text is trimmed first, so a stock id made only of spaces counts as empty.
                if (originSNStr.length() > 0) {
                    paramMap.put("OriginSN", originSNStr);
                } else {
                    Toast.makeText(context, getString(R.string.StockId) + getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
                    return;
                }
                //形状的封装
                if (return_shape != null) {
                    paramMap.put("Shape", return_shape);  //形状
                } else {
                    Toast.makeText(context, getString(R.string.shape) + getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
                    return;
                }
                //产地的封装
                if (return_place != null) {
                    paramMap.put("Place", return_place);  //产地
                } else {
                    Toast.makeText(context, getString(R.string.place) + getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
                    return;
                }
                //尺寸的封装
                if (return_size != null) {
                    paramMap.put("Size", return_size);  //尺寸
                } else {
                    Toast.makeText(context, getString(R.string.size) + getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
                    return;
                }
                //尺寸描述的封装
                String sizeDesStr = edit_size_info.getText().toString().trim();
                // The description fields are optional; each is sent only when it has text after
                // trimming.
                if (!TextUtils.isEmpty(sizeDesStr)) {
                    paramMap.put("SizeDesc", sizeDesStr);  //尺寸描述
                }
                //颜色的封装
                if (return_color != null) {
                    if (return_color.equals("小于N")) {
                        paramMap.put("Color", "小于N");
                    } else {
                        paramMap.put("Color", return_color);
                    }
                } else {
                    Toast.makeText(context, getString(R.string.color) + getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
                    return;
                }
                //色度描述的封装
                String colorDesc = edit_color_info.getText().toString().trim();

                if (colorDesc.length() > 0) {
                    paramMap.put("ColorDesc", colorDesc);  //颜色描述
                }
                //强度及其描述的封装
                if (return_intense != null) {
                    // Intensity is optional and sent only if a choice was made in the intensity
                    // popup.
                    paramMap.put("Intensity", return_intense);  //强度
                }
                String intenseDesc = edit_intense_info.getText().toString().trim();
                if (!TextUtils.isEmpty(intenseDesc)) {
                    paramMap.put("IntensityDesc", intenseDesc);  //强度描述
                }
                //净度的封装
                String clarityStr = spinner_clarity.getText().toString().trim();
                // Clarity is read from the displayed text rather than a return_* field because
                // MyHandler has no case for the clarity popup's id 100; the label shown, e.g.
                // VS1-VS2, is itself the value.
                if (!TextUtils.isEmpty(clarityStr)) {
                    paramMap.put("Clarity", clarityStr);  //净度
                } else {
                    Toast.makeText(context, getString(R.string.clarity) + getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
                    return;
                }
                //净度描述的封装
                String clarityDesc = edit_clarity_info.getText().toString().trim();
                if (!TextUtils.isEmpty(clarityDesc)) {
                    paramMap.put("ClarityDesc", clarityDesc);  //净度描述
                }

                //重量的封装
                String weightStr = edit_weight.getText().toString().trim();
                // Weight and price are sent as typed and only checked for emptiness here, so a
                // value such as "1." passes.
                if (!TextUtils.isEmpty(weightStr)) {
                    paramMap.put("Weight", weightStr);  //重量描述
                } else {
                    Toast.makeText(context, getString(R.string.weight) + getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
                    return;
                }
                //价格的封装
                String priceStr = edit_price.getText().toString().trim();
                if (!TextUtils.isEmpty(priceStr)) {
                    paramMap.put("Price", priceStr);  //价格
                } else {
                    Toast.makeText(context, getString(R.string.price) + getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
                    return;
                }

                //描述的封装
                String info = edit_comment.getText().toString().trim();

                if (!TextUtils.isEmpty(info)) {
                    paramMap.put("Descript", info);  //描述
                }

                // The token is added only when longer than ten characters, so the single-space
                // default read in initView is never sent.
                if (token.length() > 10) {
                    paramMap.put("token", token);//Token
                }

                // The loading dialog is dismissed in onFailure, when the upload result is false
                // or gives no image id, or when the add response arrives.
                loading = new AlertLoadingDialog(context);
                loading.builder().setMsg(getString(R.string.uploading));
                loading.show();
                // The upload is the first of two requests; the add request is sent from onResponse
                // only once an image id comes back.
                try {
                    File file = new File(picUri);
                    List<File> list = new ArrayList<>();
                    list.add(file);
                    upLoadImages(list, token);
                } catch (Exception e) {
                    Toast.makeText(context, getString(R.string.weakNetworkPleaseTryAgainLater), Toast.LENGTH_SHORT).show();
                    loading.dismiss();
                }


            }


        });

    }


    /**
     * 初始化界面控件
     */
    private void initView() {
        btn_back= (TextView) findViewById(R.id.addBaoHuo_btn_back);
        btn_commit = (Button) findViewById(R.id.addBaoHuo_btn_commit);
        tv_title = (TextView) findViewById(R.id.addBaoHuo_tv_title);
        iv_pic = (ImageView) findViewById(R.id.addBaoHuo_iv_pic);
        btn_continue = (TextView) findViewById(R.id.addBaoHuo_btn_continue);
        edit_num = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondNo);
        edit_weight = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondWeight);
        edit_size_info = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondSize_info);
        edit_color_info = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondColor_info);
        edit_clarity_info = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondClarity_info);
        edit_intense_info = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondIntense_info);
        edit_price = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondPrice);
        edit_rmb_k = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondRmb);
        edit_comment = (EditTextWithDel) findViewById(R.id.addBaoHuo_edit_diamondComment);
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
        intense_ll = (LinearLayout) findViewById(R.id.addBaoHuo_Intense_ll);

        // Defaults to 0 when the extra is absent, which leaves the title and type as the layout
        // sets them and makes initData build the colored option list.
        tag = getIntent().getIntExtra("tag", 0);
        if (tag == 1000) {
            tv_title.setText(getString(R.string.uploadWhiteDiamondParcel));
            spinner_type.setText(getString(R.string.whiteDiamond));

        }
        if (tag == 2000) {
            tv_title.setText(getString(R.string.uploadFancyColorDiamondParcel));
            spinner_type.setText(getString(R.string.colorDiamond));
        }
        LogUtils.e("info", "tag类型：" + tag);


        //返回的汇率
        helper = new SetHelper(self);
        // A stored rate of 0 falls back to FOREXRATE from the userinfo preferences.
        set = helper.GetSetting();

        rate = set.Exchange;
        pwsp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);

        // With no saved token the default is a single space, which the length check at submit
        // keeps out of the request.
        token = pwsp.getString("TOKEN", " ");
        // A missing or unparsable FOREXRATE leaves rate_onLine at 0, so rate can still end up 0.
        try {
            rate_onLine = Float.valueOf(pwsp.getString("FOREXRATE", "0.0"));
        } catch (Exception e) {

        }
        if (rate == 0.0f || rate == 0.0f) {
            rate = rate_onLine;
        }
        //----------获取分辨率，设置popupWindow----START----
        DisplayMetrics metrics = new DisplayMetrics();
        // Gives the current window size in pixels, e.g. 1080 by 1920 on a portrait phone.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        //---------------END---------------------


        edit_rate.setText("" + rate);
        // The rate is shown but not edited here; tapping it only shows a hint.
        edit_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(AddBaoHuoActivity_Ruby.this, R.string.rateInfo, Toast.LENGTH_SHORT).show();
            }
        });

    }





    /**
     * Only the color list depends on tag, so this must run after initView has read it; labels from
     * resources follow the device language while the *_b codes stay fixed, so submitted values do
     * not change with language.
     */
    private void initData() {
        if (tag == 1000) {
            colorStr = new String[]{"D-E-F", "G-H", "I-J", "K-L", "M-N", "<N"};
        }

        else{
            colorStr = new String[]{getString(R.string.yellow), getString(R.string.pink), getString(R.string.black), getString(R.string.brown), getString(R.string.orange),
                    getString(R.string.motley), getString(R.string.Others)};//彩钻
            colorStr_b=new String[]{"YELLOW", "PINK", "BLACK", "BROWN", "ORANGE",
                    "MOTLEY", "OTHER"};//彩钻
        }

        // Clarity has no code list; the popup is given the same array twice, so the label is the
        // value.
        clarityStr = new String[]{"VVS", "VS1-VS2", "VS2-SI1", "SI1-SI2", "SI2-SI3", "SI3-P1", "P1-P2"};

        shapeStr = new String[]{"圆形", "公主方", "祖母绿", "雷迪恩", "椭圆形", "梨形", "马眼形", "心形", "三角形", "垫形", "梯方", "其它"};
        // Shape codes are matched to labels by index, so the label at position i submits the code
        // at position i.
        shapeStr_b = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10","12","11"};

        typeStr = new String[]{"白钻", "彩钻", "红包", "蓝宝", "祖母绿", "晶石", "其它"};
        typeStr_b = new String[]{"1", "2", "3", "4", "5", "6","0"};


        placeStr = new String[]{getString(R.string.CHN), getString(R.string.SH), getString(R.string.GZ), getString(R.string.SZ), getString(R.string.HZ), getString(R.string.BJ), getString(R.string.IND), getString(R.string.ISR)
                , getString(R.string.HK), getString(R.string.BEL), getString(R.string.USA), getString(R.string.TL), getString(R.string.UAE), getString(R.string.JPN), getString(R.string.UN)};
        placeStr_b = new String[]{"CHN", "SH", "GZ", "SZ", "HZ", "BJ", "IND", "ISR", "HK", "BEL", "USA", "TL", "UAE", "JPN", "UN"};

        intenseStr = new String[]{getString(R.string.faint), getString(R.string.veryLight), getString(R.string.light), getString(R.string.fancyLight),
                getString(R.string.fancy), getString(R.string.fancyIntense), getString(R.string.fancyVivid),
                getString(R.string.fancyDark), getString(R.string.fancyDeep)};

        // Intensity codes are the fixed English names sent as Intensity, whatever language the
        // labels are shown in.
        intenseStr_b = new String[]{"faint", "Very Light", "light", "fancy light","fancy", "fancy intense", "fancy vivid", "fancy dark", "fancy deep"};

        // Each label starts with a short size name; the size popup shows only its first two
        // characters, e.g. "10（0.08-0.12）" shows as "10", while the range at the same index of
        // sizeStr_b_w is submitted.
        sizeStr_white = new String[]{"厘石（0.001-0.009）", "分石（0.01-0.02）", "5 （0.03-0.07）", "10（0.08-0.12）", "15（0.13-0.17）", "20（0.18-0.22）", "25（0.23-0.29）", "30（0.30-0.39）", "40（0.40-0.49）",
                "50（0.50-0.69）", "70（0.70-0.99）", "1卡（1.00-1.99）"};
        sizeStr_b_w = new String[]{"0.001-0.009", "0.01-0.02", "0.03-0.07", "0.08-0.12", "0.13-0.17", "0.18-0.22", "0.23-0.29", "0.30-0.39", "0.40-0.49", "0.50-0.69", "0.70-0.99", "1.00-1.99"};


        // Colored parcels offer only the first six size bands, up to 0.22.
        sizeStr_color = new String[]{"厘石（0.001-0.009）", "分石（0.01-0.02）", "5 （0.03-0.07）", "10（0.08-0.12）", "15（0.13-0.17）", "20（0.18-0.22）"};
        sizeStr_b_c=new String[]{"0.001-0.009", "0.01-0.02", "0.03-0.07", "0.08-0.12", "0.13-0.17", "0.18-0.22"};
    }

    /**
     * The id passed to showPopupWindow picks the MyHandler case that stores the choice: 222 shape,
     * 333 place, 444 intensity, 555 color, 666 size; clarity's 100 has no case, so its value is
     * read from the text at submit.
     */
    private void initListener() {
        spinner_shape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindow(view, shapeStr, spinner_shape, shapeStr_b, true, 222);
            }
        });

        spinner_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For tag 2000 the English color code is submitted; otherwise colorStr serves as
                // both lists, so the label itself, e.g. "G-H", is the value.
                if (tag == 2000) {//彩钻下的颜色
                    showPopupWindow(view, colorStr, spinner_color, colorStr_b, true, 555);
                }
                else {//白钻下的颜色
                    showPopupWindow(view, colorStr, spinner_color, colorStr, true, 555);
                }
            }
        });
        spinner_clarity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindow(view, clarityStr, spinner_clarity, clarityStr, true, 100);
            }
        });

        spinner_place.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindow(view, placeStr, spinner_place, placeStr_b, true, 333);
            }
        });

        spinner_intense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindow(view, intenseStr, spinner_intense, intenseStr_b, true, 444);
            }
        });

        spinner_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tag 1000 offers all twelve size bands; any other tag gets the six-band list.
                if (tag == 1000) {
                    showPopupWindow(view, sizeStr_white, spinner_size, sizeStr_b_w, true, 666);
                } else {
                    showPopupWindow(view, sizeStr_color, spinner_size, sizeStr_b_c, true, 666);
                }

            }
        });

    }

    /**
     * 弹出选项列表，选中后把显示文字写入 textView，并通过 num 把对应的值交给 myHandler
     *
     * @param spinner  被点击的控件
     * @param mList    显示的选项
     * @param textView 显示选中结果的控件
     * @param mList_b  选项对应的提交值
     * @param b        是否返回选中的值
     * @param num      点击不同的控件，传不同的值
     */
    private void showPopupWindow(View spinner, String[] mList, final TextView textView, final String[] mList_b, final boolean b, final int num) {

        // A fresh popup and fresh check boxes are built on every tap, so no option stays checked
        // from an earlier opening.
        View popupView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pupop_window, null);
        // The last argument makes the popup focusable, so it takes touches and key events while
        // open.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Returning false lets every touch go on to the popup's own views, so the check boxes
        // still receive their clicks.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.checkbox_pressed));
        popupWindow_ll = (LinearLayout) popupView.findViewById(R.id.popupWindow_ll);


        // One check box per label, given a transparent button so each reads as a plain text row.
        final CheckBox checkBox[] = new CheckBox[mList.length];
        for (int i = 0; i < mList.length; i++) {
            checkBox[i] = new CheckBox(getApplicationContext());
            checkBox[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            checkBox[i].setTextSize(14);
            checkBox[i].setBackgroundResource(R.drawable.popupwindow_bg);
            checkBox[i].setTextColor(this.getResources().getColorStateList(R.color.popup_selector_bg));
            checkBox[i].setText(mList[i]);
            checkBox[i].setGravity(Gravity.CENTER);

            //num 为 77、55、33 时可多选，其余单选
            if (num != 77 && num != 55&&num!=33) {
                // The loop index is fixed here so the listener can pick the code from mList_b,
                // which therefore must be at least as long as mList.
                final int finalI = i;
                checkBox[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        //只处理选中
                        if (isChecked) {
                            // Size labels are cut to their first two characters; a one-character
                            // name keeps its following space, e.g. "5 （0.03-0.07）" shows "5 ".
                            if (num == 666) {
                                String s = compoundButton.getText().toString();
                                textView.setText(s.substring(0, 2));
                            } else {
                                textView.setText(compoundButton.getText());
                            }
                            if (b) {
                                // handleMessage is called directly instead of posting the message,
                                // so the code is stored on the UI thread before the popup is
                                // dismissed.
                                Message message = new Message();
                                message.what = num;
                                //选中项对应的提交值
                                message.obj = mList_b[finalI];
                                LogUtils.e("info", "原数据：" + mList_b[finalI] + ",===" + mList_b.length);
                                myHandler.handleMessage(message);
                            }
                            // Closing right after the first check makes this a single-choice
                            // popup: the listener never sees an uncheck.
                            popupWindow.dismiss();
                        }
                    }
                });
                // Each row is half the screen wide and one eighteenth high, e.g. 540 by 106 pixels
                // on a 1080 by 1920 screen.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 2, height / 18);
                popupWindow_ll.addView(checkBox[i], layoutParams);
            } else {
                myList.clear();
                list.clear();
                if (num == 77) {
                    f_list.clear();
                }
                if (num == 55) {
                    b_list.clear();
                }
                final int finalI = i;
                checkBox[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        //判断是选中还是取消选中
                        if (isChecked) {
                            textView.setText(compoundButton.getText());
                            if (b) {
                                myList.add(compoundButton.getText().toString());
                                if (num == 77) {
                                    f_list.add(mList_b[finalI]);
                                }
                                if (num == 55) {
                                    b_list.add(mList_b[finalI]);
                                }
                                if (num==33){
                                    h_list.add(mList_b[finalI]);
                                }
                                info = myList.toString();
                                info = info.substring(1, info.length() - 1);
                                textView.setText(info);

                                LogUtils.e("info", "num:" + num+",黑点："+b_list.toString()+"瑕疵："+f_list.toString() );
                            }
                        } else {
                            myList.remove(compoundButton.getText().toString());
                            list.remove(mList_b[finalI]);
                            //myList变化，重新显示
                            info = myList.toString();
                            info = info.substring(1, info.length() - 1);
                            textView.setText(info);

                            if (num == 77) {
                                f_list.remove(mList_b[finalI]);
                            }
                            if (num == 55) {
                                b_list.remove(mList_b[finalI]);
                            }
                            if (num==33){
                                h_list.remove(mList_b[finalI]);
                            }

                            LogUtils.e("info", "num:" + num+",黑点："+b_list.toString()+",瑕疵："+f_list.toString());
                        }
                    }
                });
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 2, height / 18);
                popupWindow_ll.addView(checkBox[i], layoutParams);


                //在每个控件之间添加一个分割线
                View view = new View(getApplicationContext());
                view.setBackgroundColor(Color.parseColor("#D3D3D3"));
                LinearLayout.LayoutParams LineParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
                popupWindow_ll.addView(view, LineParams);
            }

        }

        // Placed against the left of the form layout and shifted right by two fifths of the screen
        // width, e.g. 1080 * 6 / 15 = 432 pixels.
        popupWindow.showAtLocation((View) findViewById(R.id.baoHuoDetail_ll), Gravity.LEFT
                , width * 6 / 15, 0);
    }


    /**
     * 提交包货数据
     *
     * @param imgId    图片返回的接口
     * @param paramMap 封装的参数
     */
    private void addBaoHuoDiamond(String imgId, Map<String, Object> paramMap) {
        // An empty id leaves the Images key out, and the rest of the map is sent as built at
        // submit.
        if (!TextUtils.isEmpty(imgId)) {
            paramMap.put("Images", imgId);  //图片返回值
        }

        // The id 2234246 routes the reply to the matching case in onResponse, which closes the
        // loading dialog and shows the server message.
        VolleyUtils.volleyRequest(self, HttpUrl.GOODS_PARCEL_ADD, paramMap, paramMap, Request.Method.POST, 2234246, self);

    }


    private Button btn_commit;
    private ImageView iv_pic;


    /**
     * 设置图片
     */
    private void setPic() {
        // Access is checked again on every tap, since it can change while the activity is open;
        // when any of the three is missing the explanation dialog is shown instead.
        isHavePermission();
        if (!isHavePermissions) {
            toastInfo();
            return;
        }
        else {
            AlertDialog alertDialog = new AlertDialog(context);
            alertDialog.builder();
            alertDialog.setTitle(getString(R.string.prompt));
            alertDialog.setMsg(getString(R.string.chooseAWayToOpen));
            alertDialog.setPositiveButton(getString(R.string.camera), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //上传拍摄的照片的代码
                    destoryBimapD();
                    // Without mounted external storage nothing happens and no camera is started.
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        //调用android自带的照相机
                        String sdPath = Environment.getExternalStorageDirectory() + "/temple";
                        File path = new File(sdPath);
                        if (!path.exists()) {
                            path.mkdir();
                        }
                        // The same btemp.jpg is deleted and recreated for every capture, so each
                        // shot starts from a new, empty file at a fixed path.
                        file = new File(sdPath, "btemp.jpg");
                        file.delete();
                        if (!file.exists())
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                                // If the file cannot be created the camera is not started.
                                return;
                            }
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(file));
                        // Request code 1 marks a camera result in onActivityResult; the gallery
                        // uses 11.
                        startActivityForResult(intent, 1);
                    }
                }
            }).setNegativeButton(getString(R.string.localPhotoAlbum), new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 11);

                }
            });
            alertDialog.show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (requestCode == 1 && resultCode == RESULT_OK) {
                if (file != null && file.exists()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 2 decodes at half the width and height, a quarter of the
                    // pixels, e.g. 4000 by 3000 becomes 2000 by 1500.
                    options.inSampleSize = 2;
                    pic = BitmapFactory.decodeFile(file.getPath(), options);
                    //显示拍摄的照片
                    iv_pic.setImageBitmap(pic);
                    // picUri points at the camera file, which the next lines overwrite with the
                    // compressed bitmap, so the upload sends the compressed image.
                    picUri = file.getPath();

                    // If compressing or saving throws, the error is dropped and the file keeps
                    // what the camera wrote.
                    try {
                        pic = CompressImageUtil.comp(pic);
                        CompressImageUtil.saveImage(pic, picUri);

                    } catch (Exception e) {

                    }
                    LogUtils.e("ddd", "图片路径pictureDirB：" + picUri);
                } else {
                    LogUtils.e("ddd", "文件为空：" + picUri);
                }
            }
        } else if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                // data is read only when the pick succeeded.
                Uri selectedImage = data.getData();
                ContentResolver resolver = getApplicationContext().getContentResolver();
                //查询符合我们得到的提供器的Uri
                Cursor cursor = resolver.query(selectedImage, null, null, null, null);
                cursor.moveToFirst();
                // Columns are read from a query with no projection. Only the DATA column, read by
                // name because the column order is the provider's, is used as the file path.
                String imgNo = cursor.getString(0);
                String imgPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                String imgSize = cursor.getString(2);
                String imgName = cursor.getString(3);
                cursor.close();

                // A gallery image is uploaded from its own path without the compression used for
                // camera shots; only the preview is downsampled.
                picUri = imgPath;//图片的路径
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                // A sample size of 10 shrinks the preview roughly tenfold per side; the decoder
                // may round it down to a power of two.
                options.inSampleSize = 10;
                //压缩后的图片
                Bitmap bitmap = BitmapFactory.decodeFile(picUri, options);
                iv_pic.setImageBitmap(bitmap);

            }
        }
    }

    /**
     * 清除掉Bimap资源
     */
    private void destoryBimapD() {
        // Recycling frees the pixel memory at once; setting pic to null keeps a later call from
        // recycling the same bitmap twice.
        if (pic != null && !pic.isRecycled()) {
            pic.recycle();//回收图片所占的内存
            pic = null;
        }
    }


    /**
     * 得到图片Id
     *
     * @param files file集合
     * @param token token码
     */
    public void upLoadImages(List<File> files, final String token) {
        LogUtils.e("sss", "file长度：" + files.get(0).getTotalSpace());
        // The token goes both as an argument and in the form fields; the file is sent under the
        // form name file_data, and the reply arrives in onResponse with id 421233.
        Map<String, String> paramMap = new HashMap<>();

        paramMap.put("token", token);
        VolleyUtils.upLoadImages(self, HttpUrl.GOODS_PARCEL_UPLOADIMG, token, "file_data", files, paramMap, 421233, self);
    }

    /**
     * 请求成功:反馈图片id
     *
     * @param response
     */
    @Override
    public void onResponse(String url, int method, String response) {
        // One Gson instance parses either reply; the request id in method decides which bean
        // applies.
        Gson gson = new Gson();
        switch (method) {
            case 421233:
                BaoHuoPictureUpLoadBean bab = gson.fromJson(response, BaoHuoPictureUpLoadBean.class);
                // Each branch here that does not go on to the add request closes the loading
                // dialog itself.
                if (bab.isResult()) {
                    if (bab.getSuccesses() != null && bab.getSuccesses().size() > 0) {
                        // The value at get(1) of the first success entry is taken as the image id
                        // and becomes the Images value of the add request.
                        String iv = bab.getSuccesses().get(0).get(1);
                        LogUtils.e("info", "iv信息：" + iv);
                        if (iv != null) {
                            addBaoHuoDiamond(iv, paramMap);
                        } else {
                            loading.dismiss();
                        }
                    } else {
                        loading.dismiss();
                    }
                } else {
                    loading.dismiss();
                }

                break;
            case 2234246:
                // The add reply closes the dialog and shows the server's message; the form stays
                // filled, so the continue button clears it for a new entry.
                loading.dismiss();
                SimpleResultBean sbean = gson.fromJson(response, SimpleResultBean.class);
                showMsg(sbean.msg);
                break;
        }
    }

    /**
     * 请求失败:反馈失败信息
     *
     * @param error
     */
    @Override
    public void onFailure(String url, int method, String error) {

        // A failure of either request ends here; the form is left filled so submit can be tapped
        // again.
        loading.dismiss();
        showMsg(error);

    }

    TextWatcher textWatcher_wight, textWatcher_rmb;
    private String token;

    /**
     * Weight or price changes update the local amount and both totals, while a local-amount change
     * updates price and both totals.
     */
    private void addChangeListener() {
        //重量做监听的事件
        textWatcher_wight = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both fields are read afresh, so one watcher serves weight and price alike.
                String weightText = edit_weight.getText().toString();
                String priceText = edit_price.getText().toString();
                // -0.00000001 marks a value that did not parse; totals change only when both
                // parse, so an empty field or a lone "." leaves them as they were.
                double weightNum = -0.00000001;
                double priceNum = -0.00000001;
                if (weightText.length() > 0 && priceText.length() > 0) {
                    try {
                        weightNum = Double.valueOf(weightText);
                        priceNum = Double.valueOf(priceText);
                    } catch (Exception e) {
            /*当没有输入数据前后，或者是中间类似点这种情况*/
                    }
                }
                if (priceNum != -0.00000001 && weightNum != -0.00000001) {
                    // Worked example with rate 6.5, weight 2 and price 100: USD total 200.00,
                    // per-unit local amount 650.00, local total 1300.00.
                    String sum_usd = df.format(weightNum * priceNum);
                    tv_diamondTotal_usd.setText(sum_usd.replaceAll(",",""));
                    String sum_rmb = df.format(priceNum * rate);
                    // Grouping commas are stripped so the other watcher can parse this text back,
                    // e.g. 1,300.00 is written as 1300.00.
                    edit_rmb_k.setText(sum_rmb.replaceAll(",",""));
                    String diamondTotal_usd_rmb = df.format(weightNum * priceNum * rate);
                    tv_diamondTotal_rmb.setText(diamondTotal_usd_rmb.replaceAll(",",""));
                }


            }
        };
        //人民币改变做的监听事件
        textWatcher_rmb = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Weight and the local amount are read afresh here, for the same reason as in the
                // weight watcher.
                String weightText = edit_weight.getText().toString();
                String rmbText = edit_rmb_k.getText().toString();
                double weightNum = -0.00000001;
                double rmbNum = -0.00000001;
                if (weightText.length() > 0 && rmbText.length() > 0) {
                    try {
                        weightNum = Double.valueOf(weightText);
                        rmbNum = Double.valueOf(rmbText);
                    } catch (Exception e) {
            /*当没有输入数据前后，或者是中间类似点这种情况*/
                    }
                }
                if (rmbNum != -0.00000001 && weightNum != -0.00000001) {

                    String usd = "", rmb = "";
                    // With a zero rate usd and rmb stay blank, so price and the USD total are
                    // cleared instead of dividing by zero.
                    if (rate > 0 || rate < 0) {
                        // Worked example with rate 6.5, weight 2 and local amount 650: price
                        // 100.00, USD total 200.00, local total 1300.00.
                        usd = df.format(rmbNum / rate);//美元
                        rmb = df.format((rmbNum * weightNum) / rate);//美金总计
                    }
                    edit_price.setText(usd.replaceAll(",",""));
                    tv_diamondTotal_usd.setText(rmb.replaceAll(",",""));

                    String total_rmb = df.format(weightNum * rmbNum);
                    tv_diamondTotal_rmb.setText(total_rmb.replaceAll(",",""));
                }


            }
        };

        // Each watcher is attached only while its field has focus, so writing derived values into
        // the other fields does not fire those fields' watchers and set off a loop of updates.
        edit_weight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    edit_weight.addTextChangedListener(textWatcher_wight);
                } else {
                    edit_weight.removeTextChangedListener(textWatcher_wight);

                }
            }
        });
        // Price shares the weight watcher because both recompute the same outputs.
        edit_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    edit_price.addTextChangedListener(textWatcher_wight);
                } else {
                    edit_price.removeTextChangedListener(textWatcher_wight);
                }
            }
        });
        edit_rmb_k.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    edit_rmb_k.addTextChangedListener(textWatcher_rmb);
                } else {
                    edit_rmb_k.removeTextChangedListener(textWatcher_rmb);
                }
            }
        });

    }

    /**
     * 接收选中项对应的值
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what is the id given to showPopupWindow; an id with no case, such as clarity's
            // 100, stores nothing.
            int num = msg.what;
            switch (num) {
                case 111:
                    return_type = (String) msg.obj;
                    break;
                case 222:
                    return_shape = (String) msg.obj;

                    break;
                case 333:
                    return_place = (String) msg.obj;

                    break;
                case 444:
                    return_intense = (String) msg.obj;

                    break;
                case 555:
                    return_color = (String) msg.obj;

                    break;
                case 666:

                    return_size = (String) msg.obj;
                    break;
            }


        }
    }

    /**
     * Fallback rate from preferences, used only when the stored setting's rate is 0.
     */
    private float rate_onLine = 0f;
    /**
     * Locale.US symbols keep "." as the decimal point on any device language, so values written
     * into price and the local amount parse back with Double.valueOf.
     */
    DecimalFormat df = new DecimalFormat( "#,##0.00", new DecimalFormatSymbols(Locale.US));

    private LinearLayout intense_ll;

    /**
     * 清除所有的控件值
     */
    private void clearInfo() {
        // Resetting picUri and the return_* fields matters for submit, which checks those fields,
        // so a stale choice would otherwise be sent again.
        iv_pic.setImageBitmap(null);
        picUri=null;
        return_shape = null;
        return_place = null;
        return_size = null;
        return_color = null;
        return_intense = null;

        EditTextWithDel[] edit = {edit_num, edit_weight, edit_size_info, edit_color_info,
                edit_clarity_info, edit_intense_info, edit_price, edit_rmb_k, edit_comment
        };
        // Clearing a focused weight, price or local field fires its watcher, which finds empty
        // text and changes nothing, so the totals are cleared in this list as well.
        TextView[] spinner = {spinner_size, spinner_shape, spinner_color, spinner_clarity,
                spinner_place, spinner_intense, tv_diamondTotal_rmb, tv_diamondTotal_usd};

        for (int i = 0; i < edit.length; i++) {
            edit[i].setText("");
        }
        for (int i = 0; i < spinner.length; i++) {
            spinner[i].setText("");
        }

    }


    /**
     * 判断是否有权限
     */
    private void isHavePermission() {
        // All three must be granted; if any one is missing, setPic shows the explanation dialog
        // instead of the picture choice.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            isHavePermissions = true;
        } else {
            isHavePermissions = false;
        }
    }


    /**
     * 吐司提示信息
     */
    private void toastInfo() {
        // Both button handlers are empty; the dialog only tells the user where to allow access.
        AlertDialog alertDialog = new AlertDialog(this);
        alertDialog.builder();
        alertDialog.setTitle("提示");
        alertDialog.setMsg("照相机或手机存储被禁用，请到“设置-应用管理-查宝网-相机或手机存储”设置允许访问");
        alertDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();

    }


    private void showMsg(String s) {
        // Shows a short toast; used for server messages and request errors.
        Toast.makeText(self, s, Toast.LENGTH_SHORT).show();
    }
}
