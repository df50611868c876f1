/*
 * Collects the details of a diamond parcel, plus one photo, and submits them in two server steps:
 * upload the image, then add the parcel record. The launching intent's "tag" extra (1000 or 2000)
 * picks the title, the Category field and which color and size option arrays are used. The option
 * fields open popups built from parallel arrays of shown labels and sent codes; a chosen code
 * reaches the return_* fields through MyHandler. On commit, the form is checked and its values are
 * put into paramMap. The image upload's response then adds the image value to that map and posts
 * the parcel. Price fields convert between USD and RMB with the stored exchange rate as the user
 * types.
 */
package com.pritania.app.products.parcel;

import android.Manifest;
import android.app.Activity;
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

import static com.pritania.app.helper.LogUtils.e;

/**
 * Receives both network callbacks through onResponse and onFailure, and tells the two requests
 * apart by their request codes, 421233 for the image upload and 2234246 for the parcel post.
 */
public class AddBaoHuoActivity_white extends Activity implements VolleyUtils.OnDownDataCompletedListener {

    /**
     * Camera photo after decoding; it is recycled by destoryBimapD before the next camera capture.
     */
    private Bitmap pic;
    private TextView btn_back, btn_continue, btn_commit;
    /**
     * rate converts USD to RMB. It comes from the saved settings, and when that value is zero it
     * falls back to rate_onLine, which is read from preferences.
     */
    private float rate, rate_onLine = 0;
    Setting set;
    /**
     * Arrays ending in _b hold the codes sent to the server, and each lines up index by index with
     * its label array; for example, shapeStr[10] shows tiFang and sends shapeStr_b[10], which is
     * "12".
     */
    private String[] shapeStr, typeStr, sizeStr_white, sizeStr_color, colorStr, clarityStr, placeStr, intenseStr, shapeStr_b, intenseStr_b, colorStr_b, placeStr_b, typeStr_b, sizeStr_b_w, sizeStr_b_c;
    /**
     * Codes chosen in the popups stay null until an option is picked, and clearInfo sets them back
     * to null; commit requires shape, place, size and color but not intensity.
     */
    private String return_size, return_type,return_shape, return_color, return_place, return_intense, info, token;

    /**
     * 1000 means a white-diamond parcel and 2000 a colored one; it is set once from the intent in
     * initView.
     */
    private int tag = 0;
    private TextView spinner_shape, spinner_type, spinner_color, spinner_clarity, spinner_place, spinner_size, spinner_intense;
    private EditTextWithDel edit_num, edit_weight, edit_size_info, edit_color_info, edit_clarity_info, edit_intense_info, edit_price, edit_rmb_k, edit_comment;
    private TextView tv_title, edit_rate, tv_diamondTotal_rmb, tv_diamondTotal_usd;
    private ImageView iv_pic;
    /**
     * Path of the file that will be uploaded; while it is null, commit stops with a toast.
     */
    private String picUri;// 图片路径
    private List<String> myList = new ArrayList<String>();
    private List<String> list = new ArrayList<String>();
    private List<String> b_list = new ArrayList<String>();
    private List<String> f_list = new ArrayList<String>();
    private List<String> h_list = new ArrayList<String>();
    private SharedPreferences pwsp;
    /**
     * Target file for the camera capture, checked again in onActivityResult.
     */
    private File file;
    private LinearLayout intense_ll, popupWindow_ll;
    SetHelper helper;
    AddBaoHuoActivity_white self;
    private Context context = this;
    private int height;
    private int width;
    /**
     * Its handleMessage is called directly from the popup listener rather than posted, so the
     * chosen code is stored at once on the UI thread.
     */
    private MyHandler myHandler = new MyHandler();
    private AlertLoadingDialog loading;
    /**
     * Built by the commit click and read again when the upload succeeds, so it carries the form
     * values across the two requests.
     */
    private Map<String, Object> paramMap;
    private boolean isHavePermissions;

    /**
     * initView must run before initData, because initData picks the color array by tag, which
     * initView reads from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_baohuo_white);
        CustomApplication.getInstance ().addActivity (this);
        initView();
        requestP();
        initData();
        initListener();
        addChangeListener();
        envents();
    }
    /**
     * The missing permissions are asked for in one request with code 0, and no result is handled.
     * Permissions are checked again each time a photo is picked.
     */
    private void requestP() {
        try {
            List<String> perms = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                perms.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                perms.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!perms.isEmpty()) {
                ActivityCompat.requestPermissions(this, perms.toArray(new String[perms.size()]), 0);
            }
        }catch (Exception e){}
    }

    /**
     * Wires the back, picture, continue and commit buttons.
     */
    private void envents() {
        btn_back.setOnClickListener(new View.OnClickListener() {  //返回键
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_pic.setOnClickListener(new View.OnClickListener() {  //添加图片
            @Override
            public void onClick(View v) {
                setPic();   //添加照片功能
            }
        });
        btn_continue.setOnClickListener(new View.OnClickListener() {//清除信息，然后提交完上传
            @Override
            public void onClick(View v) {
                clearInfo();
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {//提交：
            @Override
            public void onClick(View v) {
                // The photo is checked first, so a form with no picture never reaches the field
                // checks.
                if (picUri == null) {
                    Toast.makeText(context, getString(R.string.pleaseAddImagesFirst), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A new map for each commit attempt, so a failed check leaves no values from this
                // attempt behind for the next one.
                paramMap = new HashMap<>();
                paramMap.put("OnShelves", "1");
                // Category is left out when the tag is neither 1000 nor 2000.
                if (tag == 1_000) {
                    paramMap.put("Category", "1");
                } else if (tag == 2_000) {
                    paramMap.put("Category", "2");
                }
                // Required fields are checked in this order, and the first empty one shows its
                // toast and ends the click.
                String OriginSN = edit_num.getText().toString().trim();
                if (OriginSN.length() > 0) {
                    paramMap.put("OriginSN", OriginSN);
                } else {
                    Toast.makeText(context, getString(R.string.StockId)+getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (return_shape != null) {
                    paramMap.put("Shape", return_shape);
                } else {
                    Toast.makeText(context, getString(R.string.shape)+getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (return_place != null) {
                    paramMap.put("Place", return_place);
                } else {
                    Toast.makeText(context, getString(R.string.place)+getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (return_size != null) {
                    paramMap.put("Size", return_size);
                    String sizeDesc = edit_size_info.getText().toString().trim();
                    if (sizeDesc.length() > 0) {
                        paramMap.put("SizeDesc", sizeDesc);
                    }
                } else {
                    Toast.makeText(context, getString(R.string.size)+getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Either branch sends return_color exactly as it was chosen.
                if (return_color != null) {
                    if (return_color.equals("小于N")) {
                        paramMap.put("Color", "小于N");
                    } else {
                        paramMap.put("Color", return_color);
                    }
                    String colorDesc = edit_color_info.getText().toString().trim();
                    if (colorDesc.length() > 0) {
                        paramMap.put("ColorDesc", colorDesc);
                    }
                } else {
                    Toast.makeText(context, getString(R.string.color)+getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Intensity and its description are optional and are sent only when present.
                if (return_intense != null) {
                    paramMap.put("Intensity", return_intense);
                }
                String intenseDesc = edit_intense_info.getText().toString().trim();
                if (intenseDesc.length() > 0) {
                    paramMap.put("IntensityDesc", intenseDesc);
                }
                // Clarity is read from the label rather than a return_ field, since its popup
                // passes code 100, which MyHandler does not store; for clarity the label and the
                // code are the same string.
                String Clarity = spinner_clarity.getText().toString().trim();
                if (Clarity.length() > 0) {
                    paramMap.put("Clarity", Clarity);
                    String ClarityDesc = edit_clarity_info.getText().toString().trim();
                    if (ClarityDesc.length() > 0) {
                        paramMap.put("ClarityDesc", ClarityDesc);
                    }
                } else {
                    Toast.makeText(context, getString(R.string.clarity)+getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
                    return;
                }
                String Weight = edit_weight.getText().toString().trim();
                if (Weight.length() > 0) {
                    paramMap.put("Weight", Weight);
                } else {
                    Toast.makeText(context, getString(R.string.weight)+getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
                    return;
                }
                String Price = edit_price.getText().toString().trim();
                if (Price.length() > 0) {
                    paramMap.put("Price", Price);
                } else {
                    Toast.makeText(context, getString(R.string.price)+getString(R.string.OptionsCannotBeEmpty), Toast.LENGTH_SHORT).show();
                    return;
                }
                String Descript = edit_comment.getText().toString().trim();
                if (Descript.length() > 0) {
                    paramMap.put("Descript", Descript);
                }
                // token defaults to a single space, so the length test keeps that default out of
                // the map.
                if(token.length()>10){
                    paramMap.put("token",token);
                }
                // The dialog stays up through both requests and is dismissed by onResponse or
                // onFailure.
                loading = new AlertLoadingDialog(context);
                loading.builder().setMsg(getString(R.string.uploading));
                loading.show();
                // Only the upload starts here; the parcel itself is posted later from onResponse,
                // once the image value comes back.
                try {
                    File fileA = new File( picUri );
                    List<File> files = new ArrayList<File>();
                    files.add(fileA);
                    upLoadImages(files, token);
                } catch (Exception e) {
                    Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                    loading.dismiss();
                }
            }
        });
    }

    //初始化控件
    private void initView() {
        // btn_commit is declared as a TextView, so the Button cast only has to match the layout
        // view.
        btn_back = (TextView) findViewById(R.id.addBaoHuo_btn_back);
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

        // A missing extra gives 0, which leaves the title and type label unset here and counts as
        // a colored parcel in initData and initListener.
        tag = getIntent().getIntExtra("tag", 0);
        if (tag == 1_000) {
            tv_title.setText(getString(R.string.uploadWhiteDiamondParcel));
            spinner_type.setText(getString(R.string.whiteDiamond));
        }
        if (tag == 2_000) {
            tv_title.setText(getString(R.string.uploadFancyColorDiamondParcel));
            spinner_type.setText(getString(R.string.colorDiamond));
        }
        e("info", "tag类型：" + tag);
        self = this;
        helper = new SetHelper(self);
        set = helper.GetSetting();
        rate = set.Exchange;
        pwsp = getSharedPreferences("userinfo", MODE_PRIVATE);
        // The "TOKEN" preference is read once here, and the same value is used for the upload and
        // the parcel post.
        token = pwsp.getString("TOKEN", " ");
        // A value that will not parse leaves rate_onLine at 0.
        try {
            rate_onLine = Float.valueOf(pwsp.getString("FOREXRATE", "0.0"));
        } catch (Exception e) {
        }
        // Example: a saved Exchange of 0 and a stored FOREXRATE of "7.1" give a rate of 7.1 for
        // every conversion on this screen.
        if (rate == 0 || rate == 0.0f) {
            rate = rate_onLine;
        }
        // Screen size in pixels, used to size and place the popups.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        // The rate is shown for reference only; tapping it only shows a toast.
        edit_rate.setText("" + rate);
        edit_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(AddBaoHuoActivity_white.this, R.string.rateInfo, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //初始化数据
    private void initData() {
        // White diamonds use grade ranges as both label and code, while colored ones send the
        // English codes in colorStr_b.
        if (tag == 1_000) { //白钻
            colorStr = new String[]{"D-E-F", "G-H", "I-J", "K-L", "M-N", "<N"}; //白钻颜色
        } else { //彩钻
            colorStr = new String[]{getString(R.string.yellow), getString(R.string.pink), getString(R.string.black), getString(R.string.brown), getString(R.string.orange), getString(R.string.motley), getString(R.string.Others)}; //彩钻颜色

            colorStr_b = new String[]{"YELLOW", "PINK", "BLACK", "BROWN", "ORANGE", "MOTLEY", "OTHER"};    //彩钻颜色标记

        }
        // Clarity is passed to its popup as both labels and codes, so the label text itself is
        // what gets sent.
        clarityStr = new String[]{"VVS", "VS1-VS2", "VS2-SI1", "SI1-SI2", "SI2-SI3", "SI3-P1", "P1-P2"};      //白钻净度
        shapeStr = new String[]{getString(R.string.Round), getString(R.string.Princess), getString(R.string.Emerald1), getString(R.string.Radian), getString(R.string.Oval), getString(R.string.Pear), getString(R.string.Marquise), getString(R.string.Heart), getString(R.string.Triangle), getString(R.string.Cushion), getString(R.string.tiFang), getString(R.string.Others)}; //形状
        shapeStr_b = new String[]{"1", "2", "3", "4",  "5",  "6",  "7",  "8",  "9",  "10", "12", "11"};          //形状标记
        typeStr = new String[]{"白钻","彩钻","红宝","蓝宝","祖母绿","晶石","其它"}; //种类
        typeStr_b = new String[]{"1",  "2",  "3",  "4",  "5",  "6",  "0"}; //种类标记
        placeStr = new String[]{getString(R.string.CHN), getString(R.string.SH), getString(R.string.GZ), getString(R.string.SZ), getString(R.string.HZ), getString(R.string.BJ), getString(R.string.IND), getString(R.string.ISR), getString(R.string.HK), getString(R.string.BEL), getString(R.string.USA), getString(R.string.TL), getString(R.string.UAE),getString(R.string.JPN), getString(R.string.UN)}; //产地
        placeStr_b = new String[]{"CHN", "SH", "GZ", "SZ", "HZ", "BJ", "IND", "ISR", "HK", "BEL", "USA", "TL", "UAE","JPN", "UN"};
        intenseStr = new String[]{getString(R.string.faint), getString(R.string.veryLight), getString(R.string.light), getString(R.string.fancyLight), getString(R.string.fancy), getString(R.string.fancyIntense), getString(R.string.fancyVivid), getString(R.string.fancyDark), getString(R.string.fancyDeep)}; //彩钻浓度
        intenseStr_b = new String[]{"faint", "Very Light", "light", "fancy light", "fancy", "fancy intense", "fancy vivid", "fancy dark", "fancy deep",};
        // Each white size label holds a range, and sizeStr_b_w holds the same range without the
        // label text; colored parcels get only the first six of these.
        sizeStr_white = new String[]{"厘石（0.001-0.009）", "分石（0.01-0.02）", "5 （0.03-0.07）", "10（0.08-0.12）", "15（0.13-0.17）", "20（0.18-0.22）", "25（0.23-0.29）", "30（0.30-0.39）", "40（0.40-0.49）", "50（0.50-0.69）", "70（0.70-0.99）", "1卡（1.00-1.99）"}; //白钻大小
        sizeStr_b_w = new String[]{"0.001-0.009", "0.01-0.02", "0.03-0.07", "0.08-0.12", "0.13-0.17", "0.18-0.22", "0.23-0.29", "0.30-0.39", "0.40-0.49", "0.50-0.69", "0.70-0.99", "1.00-1.99"};
        sizeStr_color = new String[]{"厘石（0.001-0.009）", "分石（0.01-0.02）", "5 （0.03-0.07）", "10（0.08-0.12）", "15（0.13-0.17）", "20（0.18-0.22）"}; //彩钻大小
        sizeStr_b_c = new String[]{"0.001-0.009", "0.01-0.02", "0.03-0.07", "0.08-0.12", "0.13-0.17", "0.18-0.22"};
    }


    //监听
    private void initListener() {
        // Each option field opens a popup with isCommit true and a code that MyHandler maps to one
        // return_ field.
        spinner_shape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(v, shapeStr, spinner_shape, shapeStr_b, true, 222);
            }
        });
        spinner_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tag == 2_000) {
                    showPopupWindow(v, colorStr, spinner_color, colorStr_b, true, 555);        //彩钻颜色选项
                } else {
                    // For white diamonds the label array is passed again as the code array, so the
                    // shown grade is the value sent.
                    showPopupWindow(v, colorStr, spinner_color, colorStr, true, 555);
                }
            }
        });
        spinner_clarity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                if (tag == 1_000) {
                    showPopupWindow(v, sizeStr_white, spinner_size, sizeStr_b_w, true, 666);
                } else {
                    showPopupWindow(v, sizeStr_color, spinner_size, sizeStr_b_c, true, 666);
                }
            }
        });
    }

    /**
     * Builds one CheckBox per label in a fresh popup. str_b must be at least as long as str,
     * because the code for row i is read at str_b[i].
     */
    private void showPopupWindow(View v, String[] str, final TextView tx, final String[] str_b, final boolean isCommit, final int num) {
        View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pupop_window, null);
        // The final true makes the popup focusable, so a touch outside it closes it without a
        // choice.
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.checkbox_pressed));
        popupWindow_ll = (LinearLayout) inflate.findViewById(R.id.popupWindow_ll);
        // One row per label, each a CheckBox whose tick mark is hidden so it looks like a plain
        // option.
        int length = str.length;
        CheckBox[] box = new CheckBox[length];
        for (int i = 0; i < length; i++) {
            box[i] = new CheckBox(getApplicationContext());
            box[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            box[i].setTextSize(14);
            box[i].setBackgroundResource(R.drawable.popupwindow_bg);
            box[i].setTextColor(getResources().getColorStateList(R.color.popup_selector_bg));
            box[i].setText(str[i]);
            box[i].setGravity(Gravity.CENTER);
            if (num == 77 || num == 55 || num == 33) {  //多选控件
                myList.clear();
                list.clear();
                if (num == 77) {
                    f_list.clear();
                }
                if (num == 55) {
                    b_list.clear();
                }
                final int finalI = i;
                box[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            tx.setText(buttonView.getText());
                            if (isCommit) {
                                myList.add("" + buttonView.getText().toString());
                                if (num == 77) {
                                    f_list.add(str_b[finalI]);
                                }
                                if (num == 55) {
                                    b_list.add(str_b[finalI]);
                                }
                                if (num == 33) {
                                    h_list.add(str_b[finalI]);
                                }
                                info = myList.toString();
                                info = info.substring(1, info.length() - 1);
                                tx.setText(info);
                                e("info", "num:" + num + ",黑点：" + b_list.toString() + "瑕疵：" + f_list.toString());
                            }
                        } else {
                            myList.remove(buttonView.getText().toString());
                            list.remove(str_b[finalI]);
                            info = myList.toString();
                            info = info.substring(1, info.length() - 1);
                            tx.setText(info);
                            if (num == 77) {
                                f_list.remove(str_b[finalI]);
                            }
                            if (num == 55) {
                                b_list.remove(str_b[finalI]);
                            }
                            if (num == 33) {
                                h_list.remove(str_b[finalI]);
                            }
                            e("info", "num:" + num + ",黑点：" + b_list.toString() + "," + "瑕疵：" + f_list.toString());
                        }
                    }
                });
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 2, height / 18);
                popupWindow_ll.addView(box[i], layoutParams);
                View view = new View(getApplicationContext());
                view.setBackgroundColor(Color.parseColor("#D3D3D3"));
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow_ll.addView(view, lineParams);
            } else { //单选控件
                // Single choice: checking a row shows its label, sends its code and closes the
                // popup, so only one row can be picked for each opening.
                final int finalI1 = i;
                box[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // For size only the first two characters are shown; for example,
                            // "10（0.08-0.12）" shows "10", while return_size gets "0.08-0.12".
                            if (num == 666) {
                                String spString = buttonView.getText().toString();
                                tx.setText(spString.substring(0, 2));
                            } else {
                                tx.setText(buttonView.getText());
                            }
                            if (isCommit) {
                                Message message = new Message();
                                message.what = num;
                                message.obj = str_b[finalI1];
                                e("info", "原数据：" + str_b[finalI1] + ",===" + str_b.length);
                                myHandler.handleMessage(message);
                            }
                            popupWindow.dismiss();
                        }
                    }
                });
                // Each row is half the screen wide and one eighteenth of its height; on a
                // 1080x1920 screen that is 540x106 pixels.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 2, height / 18);
                popupWindow_ll.addView(box[i], layoutParams);
            }
        }
        // The popup is placed at the left edge of the form layout, shifted right by 6/15 of the
        // screen width; that is 432 pixels on a 1080-wide screen.
        popupWindow.showAtLocation((View) findViewById(R.id.baoHuoDetail_ll), Gravity.LEFT, width * 6 / 15, 0);
    }


    /**
     * Maps popup codes to return_ fields: 111 type, 222 shape, 333 place, 444 intensity, 555 color
     * and 666 size; any other code, such as clarity's 100, stores nothing.
     */
    class MyHandler extends Handler {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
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
     * Second step: adds the uploaded image value under "Images" unless it is empty, then posts the
     * whole map to the parcel-add URL with request code 2234246.
     */
    private void addBaoHuoDiamond(String iv, Map<String, Object> paramMap) {
        if (!TextUtils.isEmpty(iv)) {
            paramMap.put("Images", iv);
        }
        VolleyUtils.volleyRequest(self, HttpUrl.GOODS_PARCEL_ADD, paramMap, paramMap, Request.Method.POST, 2234246, self);

    }

    /**
     * Two decimals with US separators; results are formatted and then stripped of commas, so 1750
     * becomes "1,750.00" and then "1750.00".
     */
    DecimalFormat df = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US));

    /**
     * Permissions are checked each time; when any of the three is missing, only the explanation
     * dialog appears.
     */
    private void setPic() {
        isHavePermission();
        if (!isHavePermissions) {
            toastInfo();
        } else {
            AlertDialog dialog = new AlertDialog(context);
            dialog.builder();
            dialog.setTitle(getString(R.string.prompt)); //提示
            dialog.setMsg(getString(R.string.chooseAWayToOpen)); //请选择打开方式
            dialog.setPositiveButton(getString(R.string.camera), new View.OnClickListener() { //照相机
                @Override
                public void onClick(View v) {
                    // Frees the previous camera bitmap before a new capture replaces it.
                    destoryBimapD();
                    // Without mounted external storage the camera option does nothing.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        String ifile_path = Environment.getExternalStorageDirectory() + "/temple";
                        File imagefile = new File(ifile_path);
                        if (!imagefile.exists()) {
                            imagefile.mkdir();
                        }
                        // The capture always goes to the same temp file, which is deleted and
                        // recreated so a stale photo cannot be taken for the new one.
                        file = new File(ifile_path, "btemp.jpg");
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
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                        startActivityForResult(intent, 1);// 采用ForResult打开
                    }
                }
            }).setNegativeButton(getString(R.string.localPhotoAlbum), new View.OnClickListener() { //本地相册
                @Override
                public void onClick(View v) {
                    Intent choicePic = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Gallery picks return under request code 11, and camera captures under code
                    // 1.
                    startActivityForResult(choicePic, 11);
                }
            });
            dialog.show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (requestCode == 1 && resultCode == RESULT_OK) {
                    if (file == null || !file.exists()) {
                        e("ddd", "文件为空：" + picUri);
                    } else {
                        // inSampleSize 2 decodes at half width and height; a 4000x3000 photo
                        // becomes 2000x1500.
                        BitmapFactory.Options opts_ = new BitmapFactory.Options();
                        opts_.inSampleSize = 2;
                        pic = BitmapFactory.decodeFile(file.getPath(), opts_);
                        iv_pic.setImageBitmap(pic);
                        // picUri points at the capture file, and the compressed bitmap is then
                        // saved to that same path, which is the file commit uploads.
                        picUri = file.getPath();
                        pic = CompressImageUtil.comp(pic);
                        CompressImageUtil.saveImage(pic, picUri);
                        e("ddd", "图片路径pictureDirB：" + picUri);
                    }
                }
                break;
            case 11:
                if (requestCode == 11 && resultCode == RESULT_OK) {
                    // The chosen image's content Uri is queried to find its file path on disk.
                    Uri uri = data.getData();
                    Cursor cursor = getApplicationContext().getContentResolver().query(uri, null, null, null, null);
                    cursor.moveToFirst();
                    cursor.getString(0);
                    // The file path is read from the DATA column by name, because with a null
                    // projection the column order is whatever the provider returns.
                    picUri = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    cursor.getString(2);
                    cursor.getString(3);
                    cursor.close();
                    // inSampleSize 10 only shrinks the preview; the file uploaded is still the one
                    // at picUri.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = 10;
                    Bitmap bImage = BitmapFactory.decodeFile(picUri, options);
                    iv_pic.setImageBitmap(bImage);
                }
                break;
        }
    }

    //销毁图片，释放资源
    private void destoryBimapD() {
        // Recycles only a bitmap that is still live, and clears the field so the next decode
        // starts fresh.
        if (pic != null && !pic.isRecycled()) {
            pic.recycle();
            pic = null;
        }
    }

    //上传图片请求
    public void upLoadImages(List<File> files, String userToken) {
        e("sss", "file长度：" + files.get(0).getTotalSpace());
        Map<String, String> param = new HashMap<String, String>();
        param.put("token", userToken);
        VolleyUtils.upLoadImages(self, HttpUrl.GOODS_PARCEL_UPLOADIMG, userToken, "file_data", files, param, 421233, self);
    }


    @Override
    public void onResponse(String tag, int what, String result) {
        Gson mGson = new Gson();
        String fastInfo = "";
        switch (what) {
            case 421233:
                BaoHuoPictureUpLoadBean detailBean = mGson.fromJson(result, BaoHuoPictureUpLoadBean.class);
                if (detailBean.isResult()) {
                    String iv = null;
                    if (detailBean.getSuccesses() != null && detailBean.getSuccesses().size() > 0) {
                        iv = detailBean.getSuccesses().get(0).get(1);
                        e("info", "iv信息：" + iv);
                    }
                    if (iv != null) {
                        addBaoHuoDiamond(iv, paramMap);
                    } else {
                        loading.dismiss();
                    }
                } else {
                    loading.dismiss();
                }
                break;
            // Parcel reply: the loading dialog closes and the server's msg text is shown.
            case 2234246:
                loading.dismiss();
                SimpleResultBean baohuoBean = mGson.fromJson(result, SimpleResultBean.class);
                fastInfo = baohuoBean.msg;
                showMsg(fastInfo);
                break;
        }
    }

    @Override
    public void onFailure(String tag, int what, String message) {
        loading.dismiss();
        showMsg(message);
    }

    /**
     * Works out the totals from weight and USD price per unit. Example: weight 2.5, price 100 and
     * rate 7 give a USD total of 250.00, an RMB unit price of 700.00 and an RMB total of 1750.00.
     */
    TextWatcher textWatcher_wight = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String wi = edit_weight.getText().toString();
            String per = edit_price.getText().toString();
            // This negative value marks a field that is empty or will not parse; the results are
            // written only when both numbers parse.
            double weight = -0.00000001, perPrice = -0.00000001;
            if (wi.length() > 0 && per.length() > 0) {
                try {
                    weight = Double.valueOf(wi);
                    perPrice = Double.valueOf(per);
                } catch (Exception e) {
                }
            }
            if (perPrice != -0.00000001 && weight != -0.00000001) {
                String usd_str_total = df.format(weight * perPrice);
                tv_diamondTotal_usd.setText(usd_str_total.replaceAll(",", ""));
                String rmb_str = df.format(perPrice * rate);
                edit_rmb_k.setText(rmb_str .replaceAll(",", ""));
                String rmb_total = df.format(weight * perPrice * rate);
                tv_diamondTotal_rmb.setText(rmb_total.replaceAll(",", ""));
            }
        }
    };


    /**
     * Works backward from the RMB unit price. Example: weight 2, RMB 700 and rate 7 give a USD
     * price of 100.00, a USD total of 200.00 and an RMB total of 1400.00.
     */
    TextWatcher textWatcher_rmb = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String wi = edit_weight.getText().toString();
            String rmb_k = edit_rmb_k.getText().toString();
            double weight = -0.00000001, rmbPrice = -0.00000001;
            if (wi.length() > 0 && rmb_k.length() > 0) {
                try {
                    weight = Double.valueOf(wi);
                    rmbPrice = Double.valueOf(rmb_k);
                } catch (Exception e) {
                }
            }
            if (rmbPrice != -0.00000001 && weight != -0.00000001) {
                String usd = "";
                String usd_total = "";
                // With a rate of zero the USD strings stay empty, so the price field and the USD
                // total are cleared.
                if (rate > 0 || rate < 0) {
                    usd = df.format(rmbPrice / rate);
                    usd_total = df.format((weight * rmbPrice) / rate);
                }
                edit_price.setText(usd.replaceAll(",", ""));
                tv_diamondTotal_usd.setText(usd_total.replaceAll(",", ""));
                String rmb_total = df.format(weight * rmbPrice);
                tv_diamondTotal_rmb.setText(rmb_total.replaceAll(",", ""));
            }
        }
    };


    /**
     * Each watcher is attached only while its field has focus, so text set in code by the other
     * watcher does not set off a conversion back the other way.
     */
    private void addChangeListener() {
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
                    // Price edits share the weight watcher, so changing either one recomputes
                    // everything from the USD price.
                    edit_price.addTextChangedListener(textWatcher_wight);
                } else {
                    edit_price.removeTextChangedListener(textWatcher_wight);
                }
            }
        });
        edit_rmb_k.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edit_rmb_k.addTextChangedListener(textWatcher_rmb);
                } else {
                    edit_rmb_k.removeTextChangedListener(textWatcher_rmb);
                }
            }
        });
    }

    //清除信息，然后提交完上传
    private void clearInfo() {
        iv_pic.setImageBitmap(null);
        picUri = null;
        return_shape = null;
        return_place = null;
        return_size = null;
        return_color = null;
        return_intense = null;
        EditTextWithDel[] et = {edit_num, edit_weight, edit_size_info, edit_color_info, edit_clarity_info, edit_intense_info, edit_price, edit_rmb_k, edit_comment};
        TextView[] tv = {spinner_size,  spinner_shape,  spinner_color,  spinner_clarity,  spinner_place,  spinner_intense,  tv_diamondTotal_rmb,tv_diamondTotal_usd};

        int etLength = et.length;
        int tvLength = tv.length;
        for (int i = 0; i < etLength; i++) {
            et[i].setText("");
        }
        for (int i = 0; i < tvLength; i++) {
            tv[i].setText("");
        }
    }

    //检测权限
    private void isHavePermission() {
        // Picking a photo needs all three permissions; when any one is denied, the flag is false.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                ) {
            isHavePermissions = true;
        } else {
            isHavePermissions = false;
        }

    }

    /**
     * Tells the user that camera or storage access is denied and where in system settings to allow
     * it; both button handlers are empty.
     */
    private void toastInfo() {
        AlertDialog dialog = new AlertDialog(this);
        dialog.builder();
        dialog.setTitle("提示");
        dialog.setMsg("照相机或手机存储被禁用，请到“设置-应用管理-查宝网-相机或手机存储”设置允许访问");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * Short toast with the given text, used for server and failure messages.
     */
    private void showMsg(String message){
        Toast.makeText(self,message,Toast.LENGTH_SHORT).show();
    }
}
