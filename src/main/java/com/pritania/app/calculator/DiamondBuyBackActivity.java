/*
 * Prices a diamond for buy-back. The user sets shape, colour, clarity, cut, polish, symmetry,
 * fluorescence, certificate, laser-code and new-certificate options with radio buttons and types a
 * weight. Each change stores a string in a mCurrent* field and calls checkThePrice, which builds a
 * GET query from all of them. The CHECK reply is turned into USD and RMB totals and per-carat
 * prices. The contact button fetches contact data once, caches it with a PopUtils instance, and
 * reuses both on later clicks.
 */
package com.pritania.app.calculator;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.utils.PopUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.utils.StatisticsMethodUtils;
import com.pritania.app.view.EditTextWithDelAndClear;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 用于实现钻石回购页面
 */
public class DiamondBuyBackActivity extends BaseActivity implements VolleyUtils.OnDownDataCompletedListener {

    private static final String TAG = "DiamondBuyBackActivity";

    /**
     * 布局
     */
    LinearLayout mHeader_ll_back;       //返回
    TextView mHeader_txt_title;         //标题
    TextView mHeader_txt_back;          //返回键上面的文本
    TextView mHeader_tv_save;           //选择计算器
    RadioButton mBuy_back_btn_D;         //颜色D
    RadioButton mBuy_back_btn_IF;        //净度IF
    RadioGroup mBuy_back_rg_color;      //颜色组
    RadioGroup mBuy_back_rg_clarity;    //净度组
    RadioGroup mBuy_back_rg_shape;
    RadioGroup mBuy_back_rg_cut;
    RadioGroup mBuy_back_rg_polish;
    RadioGroup mBuy_back_rg_symmetry;
    RadioGroup mBuy_back_rg_fluorescence;
    RadioGroup mBuy_back_rg_cert_type;
    RadioGroup mBuy_back_rg_laser_code;
    RadioGroup mBuy_back_rg_new_certificate;
    Button mBuy_back_btn_contact;       //如该货品没有价格 请联系
    TextView mBuy_back_tv_dollar;
    TextView mBuy_back_tv_rmb;
    TextView mBuy_back_tv_dollar_carat;
    TextView mBuy_back_tv_rmb_carat;
    EditTextWithDelAndClear mBuy_back_ed_weight;  //重量输入框

    private DiamondBuyBackActivity mSelf;     //当前上线的对象,其中的方法提供给网络连接工具类使用
    private String mToken;                 //标记当前用户登陆信息
    private PopUtils mPopUtils;            //弹窗工具类
    private Boolean isPush = false;
    private Boolean hasMeasured = false;
    /**
     * Holds mBuy_back_btn_D's measured height in pixels. Every colour and clarity button is given
     * this as its height, and both groups get it plus 10 as their minimum width.
     */
    private Integer RadioGroupWidth = 0;
    private String mShape;                 //当前款式
    /**
     * Holds "0" or "1", as set by the shape buttons' listener; initData starts it at "1".
     */
    private String mCurrentShape;                //当前形状
    private String mCurrentColor;                //当前颜色
    private String mCurrentClarity;              //当前净度
    private String mCurrentWeight;               //当前重量 格式"0.3"
    private String mCurrentCut;                  //当前切工
    private String mCurrentPolish;               //当前抛光
    private String mCurrentSymmetry;             //当前对称
    /**
     * Holds the button label, except that the "S/VS" button is stored as "VS".
     */
    private String mCurrentFluorescence;         //当前荧光
    private String mCurrentCert_type;            //当前证书
    /**
     * Holds "true" or "false" as strings, because they are sent as query text.
     */
    private String mCurrentLaser_code;           //当前激光刻字
    private String mCurrentNew_certificate;      //当前新证书

    /**
     * initViews loops over these ID arrays to attach one click listener per button. Only the
     * colour and clarity arrays are also used for resizing.
     */
    private int[] mShapeBtnIDs = {R.id.buy_back_rb_shape_round, R.id.buy_back_rb_shape_other};
    private int[] mColorBtnIDs = {R.id.buy_back_btn_D, R.id.buy_back_btn_E, R.id.buy_back_btn_F, R.id.buy_back_btn_G, R.id.buy_back_btn_H, R.id.buy_back_btn_I, R.id.buy_back_btn_J, R.id.buy_back_btn_K, R.id.buy_back_btn_L, R.id.buy_back_btn_M, R.id.buy_back_btn_N};
    private int[] mClarityBtnIDs = {R.id.buy_back_btn_IF, R.id.buy_back_btn_vvs1, R.id.buy_back_btn_vvs2, R.id.buy_back_btn_vs1, R.id.buy_back_btn_vs2, R.id.buy_back_btn_si1, R.id.buy_back_btn_si2, R.id.buy_back_btn_si3, R.id.buy_back_btn_i1, R.id.buy_back_btn_i2, R.id.buy_back_btn_i3};
    private int[] mCutBtnIDs = {R.id.buy_back_rb_cut_ex, R.id.buy_back_rb_cut_vg, R.id.buy_back_rb_cut_gd, R.id.buy_back_rb_cut_fr};
    private int[] mPolishBtnIDs = {R.id.buy_back_rb_polish_ex, R.id.buy_back_rb_polish_vg, R.id.buy_back_rb_polish_gd, R.id.buy_back_rb_polish_fr};
    private int[] mSymmetryBtnIDs = {R.id.buy_back_rb_symmetry_ex, R.id.buy_back_rb_symmetry_vg, R.id.buy_back_rb_symmetry_gd, R.id.buy_back_rb_symmetry_fr};
    private int[] mCert_typeBtnIDs = {R.id.buy_back_rb_cert_type_gia, R.id.buy_back_rb_cert_type_other};
    private int[] mFluorescenceBtnIDs = {R.id.buy_back_rb_fluorescence_n, R.id.buy_back_rb_fluorescence_f, R.id.buy_back_rb_fluorescence_m, R.id.buy_back_rb_fluorescence_vs};
    private int[] mLaser_codesBtnIDs = {R.id.buy_back_rg_laser_code_true, R.id.buy_back_rg_laser_code_false};
    private int[] mNew_certificateBtnIDs = {R.id.buy_back_rb_new_certificate_true, R.id.buy_back_rb_new_certificate_false};

    private Gson mGson;
    /**
     * Replaced on every CONTACTS reply, even when its result is false, and passed to the pop-up on
     * later clicks.
     */
    private DiamondBuyBackContactsBean mDiamondBuyBackContactsBean;

    /**
     * Passed with each request and handed back in onResponse and onFailure, whose switches route
     * replies by it, so CHECK and CONTACTS must differ.
     */
    private static final int CHECK = 10;                   //请求标记，用于判别请求从哪里发出
    private static final int CONTACTS = 11;                   //请求标记，用于判别请求从哪里发出

    @Override
    protected int contentView() {
        //获得资源文件布局
        return R.layout.activity_diamond_buy_back;
    }

    /**
     * Order matters here: the header views are configured first, the query fields get their
     * defaults, the default buttons are checked, and only then are the listeners that call
     * checkThePrice attached.
     */
    @Override
    protected void initViews() {
        super.initViews();

        //获得token
        mToken = SharePrefsUtil.getInstance().getString("TOKEN");
        // A single Gson instance parses both the valuation and the contacts replies.
        mGson = (new com.google.gson.Gson());

        //成员变量
        mSelf = this;

        //布局
        mHeader_tv_save.setText(getString(R.string.menu_counter));
        mHeader_txt_back.setText(getString(R.string.menu_homePage));
        mHeader_txt_title.setText(getString(R.string.menu_diamond_buy_back));
        // Passing this routes these three clicks to onClick below.
        mHeader_ll_back.setOnClickListener(this);
        mHeader_tv_save.setOnClickListener(this);
        mBuy_back_btn_contact.setOnClickListener(this);

        //初始化数据
        initData();

        //默认选中D和IF
        mBuy_back_btn_D.setChecked(true);
        mBuy_back_btn_IF.setChecked(true);

        //等待布局初始化完成
        mBuy_back_btn_D.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener is never removed and runs before every draw. This flag limits the
                // resizing to the first pass.
                if (!hasMeasured) {
                    RadioGroupWidth = mBuy_back_btn_D.getHeight();

                    // For example, if D measures 90 px tall, both groups get a minimum width of
                    // 100 px and every colour and clarity button becomes 90 px tall.
                    mBuy_back_rg_color.setMinimumWidth(RadioGroupWidth + 10);
                    mBuy_back_rg_clarity.setMinimumWidth(RadioGroupWidth + 10);

                    for (int id : mColorBtnIDs) {
                        ((RadioButton) findViewById(id)).setHeight(RadioGroupWidth);
                    }
                    for (int id : mClarityBtnIDs) {
                        ((RadioButton) findViewById(id)).setHeight(RadioGroupWidth);
                    }
                    hasMeasured = true;
                }
                // Returning true lets the pending draw go ahead.
                return true;
            }
        });

        //软键盘输入内容事件
        mBuy_back_ed_weight.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入完成，请求结果
                //输入事件统计
                LogUtils.e(TAG, "当前重量：" + s.toString());
                // Re-reads the token from preferences rather than using mToken.
                StatisticsMethodUtils.statistics(mSelf, HttpUrl.COUNT_URL, 12, 2, SharePrefsUtil.getInstance().getString("TOKEN"));
                checkThePrice();
            }
        });//给文本框添加文字输入事件

        //初始化相关按钮监听事件，将按钮id放在数组里，在循环里逐个设置监听
        for (int m : mShapeBtnIDs) {
            // Each listener captures its own final button, so the text it reads belongs to the
            // button that was clicked.
            final RadioButton rbShape = (RadioButton) findViewById(m);
            rbShape.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A label equal to the pear string maps to "0", and any other shape label maps
                    // to "1".
                    if (rbShape.getText().toString().trim().equals(getString(R.string.pear))) {
                        mCurrentShape = "0";
                    } else {
                        mCurrentShape = "1";
                    }
                    checkThePrice();
                }
            });
        }

        for (int m : mColorBtnIDs) {
            final RadioButton rbColor = (RadioButton) findViewById(m);
            rbColor.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mCurrentColor = rbColor.getText().toString().trim();
                    checkThePrice();
                }
            });
        }
        for (int m : mClarityBtnIDs) {
            final RadioButton rbClarity = (RadioButton) findViewById(m);
            rbClarity.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mCurrentClarity = rbClarity.getText().toString().trim();
                    checkThePrice();
                }
            });
        }
        for (int m : mCutBtnIDs) {
            final RadioButton rbCut = (RadioButton) findViewById(m);
            rbCut.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mCurrentCut = rbCut.getText().toString().trim();
                    checkThePrice();
                }
            });
        }
        for (int m : mPolishBtnIDs) {
            final RadioButton rbPolish = (RadioButton) findViewById(m);
            rbPolish.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mCurrentPolish = rbPolish.getText().toString().trim();
                    checkThePrice();
                }
            });
        }
        for (int m : mSymmetryBtnIDs) {
            final RadioButton rbSymmetry = (RadioButton) findViewById(m);
            rbSymmetry.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mCurrentSymmetry = rbSymmetry.getText().toString().trim();
                    checkThePrice();
                }
            });
        }
        for (int m : mFluorescenceBtnIDs) {
            final RadioButton rbFluorescence = (RadioButton) findViewById(m);
            rbFluorescence.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String fluorescence = rbFluorescence.getText().toString().trim();
                    // The "S/VS" label is sent as "VS"; every other label is sent as shown.
                    if (fluorescence.equals("S/VS")) {
                        mCurrentFluorescence = "VS";
                    } else {
                        mCurrentFluorescence = fluorescence;
                    }
                    checkThePrice();
                }
            });
        }

        //证书类型：GIA在前面，其他在后面，Gia等于直接赋值，其他等于不修改。下面是GIA按钮
        final RadioButton rbCert_type = (RadioButton) findViewById(R.id.buy_back_rb_cert_type_gia);
        rbCert_type.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only this button of the pair sets the certificate type; the other one gets no
                // listener in this method.
                mCurrentCert_type = "GIA";
                checkThePrice();
            }
        });

        //下面是其他按钮
        final RadioButton rbCert_type_other = (RadioButton) findViewById(R.id.buy_back_rb_cert_type_other);

        rbCert_type_other.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //下划线, 值为8，表明是文本下划线

        for (int m : mLaser_codesBtnIDs) {
            final RadioButton rbLaser_code = (RadioButton) findViewById(m);
            rbLaser_code.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The label is compared with the string resource; a match stores "true" and
                    // anything else stores "false".
                    if (rbLaser_code.getText().toString().trim().equals(getString(R.string.buy_back_laser_code_true))) {
                        mCurrentLaser_code = "true";
                    } else {
                        mCurrentLaser_code = "false";
                    }
                    checkThePrice();
                }
            });
        }
        for (int m : mNew_certificateBtnIDs) {
            final RadioButton rbNew_certificate = (RadioButton) findViewById(m);
            rbNew_certificate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (rbNew_certificate.getText().toString().trim().equals(getString(R.string.buy_back_new_certificate_true))) {
                        mCurrentNew_certificate = "true";
                    } else {
                        mCurrentNew_certificate = "false";
                    }
                    checkThePrice();
                }
            });
        }
    }

    /**
     * 初始化默认的查询条件
     */
    private void initData() {
        mCurrentColor = "D";
        mCurrentClarity = "IF";
        mCurrentShape = "1";
        mCurrentWeight = "0.3";
        mCurrentCut = "EX";
        mCurrentPolish = "EX";
        mCurrentSymmetry = "EX";
        mCurrentFluorescence = "N";
        mCurrentCert_type = "GIA";
        mCurrentLaser_code = "true";
        mCurrentNew_certificate = "true";
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.header_ll_back: //返回
                finish();
                break;
            // Opens the calculator and finishes this screen, so going back from the calculator
            // does not return here.
            case R.id.header_tv_save:
                startActivity(new Intent(this, CalculatorActivity.class));
                finish();
                break;
            case R.id.buy_back_btn_contact://如该货品没有价格 请联系
                getContacts();
                break;
        }
    }

    private void getContacts() {
        // mPopUtils is created only after a successful contacts reply, so it also marks that
        // mDiamondBuyBackContactsBean is loaded. A failed or unsuccessful reply leaves it null,
        // and the next click requests the data again.
        if (mPopUtils != null) {//再次访问时
            mPopUtils.showContactsPopupWindow(mSelf, mBuy_back_btn_contact, mDiamondBuyBackContactsBean, null, 0);
        } else {//第一次访问时
            Map<String, String> params = new HashMap<>();
            params.put("token", mToken);
            // The token goes both into the URL and into the map, and the same map is passed twice.
            // CONTACTS routes the reply to the pop-up branch.
            VolleyUtils.volleyRequest(mSelf, HttpUrl.DIAMOND_BUY_BACK_CONTACTS + "?token=" + mToken, params, params, Request.Method.GET, CONTACTS, mSelf);
        }
    }

    /**
     * Reads the typed weight, skips values that look unfinished, and sends every current option in
     * one request. Each accepted call sends a request, even when nothing changed since the last
     * one.
     */
    private void checkThePrice() {
        //拿到输入的重量
        mCurrentWeight = mBuy_back_ed_weight.getText().toString().trim();
        if (TextUtils.isEmpty(mCurrentWeight)) {
            mCurrentWeight = "0.3";//默认重量
        } else if (mCurrentWeight.startsWith("0") && mCurrentWeight.contains(".") && mCurrentWeight.length() < 3) {
            return;//输入未完成，如"0."
        } else if (mCurrentWeight.startsWith("0") && mCurrentWeight.length() < 2) {//0
            return;
        }
        // Values are joined as they are. onResponse reads the weight back out of this URL, so the
        // weight parameter must stay in the query string.
        String query = "?color=" + mCurrentColor + "&clarity=" + mCurrentClarity + "&shape=" + mCurrentShape +
                "&weight=" + mCurrentWeight + "&cut=" + mCurrentCut + "&polish=" + mCurrentPolish +
                "&symmetry=" + mCurrentSymmetry + "&fluorescence=" + mCurrentFluorescence +
                "&cert_type=" + mCurrentCert_type + "&laser_code=" + mCurrentLaser_code +
                "&new_certificate=" + mCurrentNew_certificate + "&token=" + mToken;
        Map<String, String> params = new HashMap<>();
        params.put("color", mCurrentColor);
        params.put("clarity", mCurrentClarity);
        params.put("shape", mCurrentShape);
        params.put("weight", mCurrentWeight);
        params.put("cut", mCurrentCut);
        params.put("polish", mCurrentPolish);
        params.put("symmetry", mCurrentSymmetry);
        params.put("fluorescence", mCurrentFluorescence);
        params.put("cert_type", mCurrentCert_type);
        params.put("laser_code", mCurrentLaser_code);
        params.put("new_certificate", mCurrentNew_certificate);
        params.put("token", mToken);
        VolleyUtils.volleyRequest(mSelf, HttpUrl.DIAMOND_BUY_BACK + query, params, params, Request.Method.GET, CHECK, mSelf);
    }

    @Override
    public void onResponse(String url, int mark, String result) {
        switch (mark) {
            case CHECK://检查
                // The reply is parsed before result is checked, so valuation and exchange_rate are
                // read only on success.
                DiamondBuyBackValuationBean diamondBuyBackValuationBean = mGson.fromJson(result, DiamondBuyBackValuationBean.class);
                if (diamondBuyBackValuationBean.result) {
                    double gemPrice = diamondBuyBackValuationBean.row.valuation;
                    double dWeight;
                    // The weight is the one sent with the request that this reply answers.
                    String pricedWeight = Uri.parse(url).getQueryParameter("weight");
                    // A missing weight falls back to 0.3, the same default that checkThePrice
                    // uses. Text that cannot be parsed gives 0, and the per-carat prices then stay
                    // 0.00.
                    if (!TextUtils.isEmpty(pricedWeight)) {
                        try {
                            dWeight = Double.parseDouble(pricedWeight);
                        } catch (NumberFormatException e) {
                            dWeight = 0;
                        }
                    } else {
                        dWeight = 0.3;
                    }
                    // Worked example: a valuation of 3000 at weight 0.3 and an exchange rate of
                    // 6.5 gives an RMB total of 19500. That is 10000.00/Ct in USD and 65000.00/Ct
                    // in RMB.
                    double rmbGemPrice = gemPrice * diamondBuyBackValuationBean.row.exchange_rate;//人民币的总价
                    double dollarGemPriceCarat = 0;//美元每carat
                    double rmbGemPriceCarat = 0;//人民币每carat
                    // The zero check keeps the per-carat values from being infinite or NaN.
                    if (dWeight != 0) {
                        dollarGemPriceCarat = gemPrice / dWeight;
                        rmbGemPriceCarat = rmbGemPrice / dWeight;
                    }
                    // Always two decimals; for example, 1234.5 is shown as "1234.50".
                    DecimalFormat df = new DecimalFormat("0.00");
                    mBuy_back_tv_dollar.setText("" + df.format(gemPrice));
                    mBuy_back_tv_dollar_carat.setText(df.format(dollarGemPriceCarat) + "/Ct");
                    mBuy_back_tv_rmb.setText("" + df.format(rmbGemPrice));
                    mBuy_back_tv_rmb_carat.setText(df.format(rmbGemPriceCarat) + "/Ct");
                } else {
                    // The price views keep their previous values, and only the server message is
                    // shown.
                    showMsg(diamondBuyBackValuationBean.msg);
                }
                break;
            case CONTACTS://联系方式
                LogUtils.e(TAG, result);
                mDiamondBuyBackContactsBean = mGson.fromJson(result, DiamondBuyBackContactsBean.class);
                // The pop-up is created and shown only when result is true, and mPopUtils is set
                // only in that case.
                if (mDiamondBuyBackContactsBean.isResult()) {
                    mPopUtils = new PopUtils();
                    mPopUtils.showContactsPopupWindow(mSelf, mBuy_back_btn_contact, mDiamondBuyBackContactsBean, null, 0);
                }
                break;
        }
    }

    @Override
    public void onFailure(String url, int mark, String error) {
        // Both failure cases only log the error; the prices on screen and the cached contacts stay
        // as they were.
        switch (mark) {
            case CHECK://检查
                LogUtils.e(TAG, error);
                break;
            case CONTACTS://联系方式
                LogUtils.e(TAG, error);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static release is called only if this activity created a PopUtils, which happens
        // after a successful contacts reply.
        if (mPopUtils != null) {
            PopUtils.release();
        }
    }
}
