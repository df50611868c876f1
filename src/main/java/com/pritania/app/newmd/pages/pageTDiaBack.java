/*
 * Builds a diamond buy-back valuation page. The user picks color, clarity, shape, cut, polish,
 * symmetry, fluorescence, certificate type, laser code and new-certificate options and types a
 * carat weight; each change stores a code in an mCurrent* field and calls checkThePrice, which
 * sends a GET request. Replies and failures come back through onResponse and onFailure, told apart
 * by the CHECK and CONTACTS request codes. A valuation reply fills in the valuation, that amount
 * times the reply's exchange rate, and both divided by the priced weight. The contact button
 * fetches contact data on first use, keeps it with a PopUtils instance, and shows the cached data
 * on later taps.
 */
package com.pritania.app.newmd.pages;

import android.app.Activity;
import android.content.Context;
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.pritania.app.R;
import com.pritania.app.calculator.DiamondBuyBackContactsBean;
import com.pritania.app.calculator.DiamondBuyBackValuationBean;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.utils.PopUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.utils.StatisticsMethodUtils;
import com.pritania.app.view.EditTextWithDelAndClear;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 钻石回购价格查询
 */
public class pageTDiaBack extends BasePage implements VolleyUtils.OnDownDataCompletedListener, View.OnClickListener{

    private static final String TAG = "DiamondBuyBackActivity";
    /**
     * Request codes passed to VolleyUtils and handed back to onResponse and onFailure to tell
     * valuation replies from contact replies, so the two values must stay different.
     */
    private static final int CHECK = 10;
    private static final int CONTACTS=11;

    /**
     * The layout's own title row, found by id and hidden right after inflation; it is not one of
     * the injected fields.
     */
    private LinearLayout topView;
    @InjectView(R.id.header_ll_back)
    LinearLayout mHeader_ll_back;
    @InjectView(R.id.header_txt_title)
    TextView mHeader_txt_title;
    @InjectView(R.id.header_txt_back)
    TextView mHeader_txt_back;
    @InjectView(R.id.header_tv_save)
    TextView mHeader_tv_save;
    @InjectView(R.id.buy_back_btn_D)
    RadioButton mBuy_back_btn_D;
    @InjectView(R.id.buy_back_btn_IF)
    RadioButton mBuy_back_btn_IF;
    @InjectView(R.id.buy_back_rg_color)
    RadioGroup mBuy_back_rg_color;
    @InjectView(R.id.buy_back_rg_clarity)
    RadioGroup mBuy_back_rg_clarity;
    @InjectView(R.id.buy_back_rg_shape)
    RadioGroup mBuy_back_rg_shape;
    @InjectView(R.id.buy_back_rg_cut)
    RadioGroup mBuy_back_rg_cut;
    @InjectView(R.id.buy_back_rg_polish)
    RadioGroup mBuy_back_rg_polish;
    @InjectView(R.id.buy_back_rg_symmetry)
    RadioGroup mBuy_back_rg_symmetry;
    @InjectView(R.id.buy_back_rg_fluorescence)
    RadioGroup mBuy_back_rg_fluorescence;
    @InjectView(R.id.buy_back_rg_cert_type)
    RadioGroup mBuy_back_rg_cert_type;
    @InjectView(R.id.buy_back_rg_laser_code)
    RadioGroup mBuy_back_rg_laser_code;
    @InjectView(R.id.buy_back_rg_new_certificate)
    RadioGroup mBuy_back_rg_new_certificate;
    @InjectView(R.id.buy_back_btn_contact)
    Button mBuy_back_btn_contact;
    @InjectView(R.id.buy_back_tv_dollar)
    TextView mBuy_back_tv_dollar;
    @InjectView(R.id.buy_back_tv_rmb)
    TextView mBuy_back_tv_rmb;
    @InjectView(R.id.buy_back_tv_dollar_carat)
    TextView mBuy_back_tv_dollar_carat;
    @InjectView(R.id.buy_back_tv_rmb_carat)
    TextView mBuy_back_tv_rmb_carat;
    @InjectView(R.id.buy_back_ed_weight)
    EditTextWithDelAndClear mBuy_back_ed_weight;

    /**
     * Each array lists the radio button ids of one option group; initview loops over them to
     * attach click listeners, and the color and clarity arrays are also used to resize those
     * buttons once.
     */
    private int[] mShapeBtnIDs = new int[]{R.id.buy_back_rb_shape_round, R.id.buy_back_rb_shape_other};
    private int[] mColorBtnIDs = new int[]{R.id.buy_back_btn_D, R.id.buy_back_btn_E, R.id.buy_back_btn_F, R.id.buy_back_btn_G, R.id.buy_back_btn_H, R.id.buy_back_btn_I, R.id.buy_back_btn_J, R.id.buy_back_btn_K,R.id.buy_back_btn_L,R.id.buy_back_btn_M,R.id.buy_back_btn_N};
    private int[] mClarityBtnIDs = new int[]{R.id.buy_back_btn_IF, R.id.buy_back_btn_vvs1, R.id.buy_back_btn_vvs2, R.id.buy_back_btn_vs1, R.id.buy_back_btn_vs2, R.id.buy_back_btn_si1, R.id.buy_back_btn_si2, R.id.buy_back_btn_si3,R.id.buy_back_btn_i1,R.id.buy_back_btn_i2,R.id.buy_back_btn_i3};
    private int[] mCutBtnIDs = new int[]{R.id.buy_back_rb_cut_ex, R.id.buy_back_rb_cut_vg, R.id.buy_back_rb_cut_gd, R.id.buy_back_rb_cut_fr};
    private int[] mPolishBtnIDs = new int[]{R.id.buy_back_rb_polish_ex, R.id.buy_back_rb_polish_vg, R.id.buy_back_rb_polish_gd, R.id.buy_back_rb_polish_fr};
    private int[] mSymmetryBtnIDs = new int[]{R.id.buy_back_rb_symmetry_ex, R.id.buy_back_rb_symmetry_vg, R.id.buy_back_rb_symmetry_gd, R.id.buy_back_rb_symmetry_fr};
    private int[] mCert_typeBtnIDs = new int[]{R.id.buy_back_rb_cert_type_gia, R.id.buy_back_rb_cert_type_other};
    private int[] mFluorescenceBtnIDs = new int[]{R.id.buy_back_rb_fluorescence_n, R.id.buy_back_rb_fluorescence_f, R.id.buy_back_rb_fluorescence_m, R.id.buy_back_rb_fluorescence_vs};
    private int[] mLaser_codesBtnIDs = new int[]{R.id.buy_back_rg_laser_code_true, R.id.buy_back_rg_laser_code_false};
    private int[] mNew_certificateBtnIDs = new int[]{R.id.buy_back_rb_new_certificate_true, R.id.buy_back_rb_new_certificate_false};

    private Boolean isPush = false;
    private Boolean hasMeasured = false;    //设置为false，保证按钮尺寸只调整一次

    /**
     * The mCurrent* fields hold the exact query values checkThePrice sends. Some are the button's
     * trimmed label, while others are mapped codes: shape becomes "0" or "1", laser code and new
     * certificate become "true" or "false". mToken is read from shared preferences once in
     * initview.
     */
    private String mCurrentColor, mCurrentClarity, mCurrentShape, mCurrentWeight, mCurrentCut, mCurrentPolish, mCurrentSymmetry, mCurrentFluorescence, mCurrentCert_type, mCurrentLaser_code,
            mCurrentNew_certificate,mToken,mShape;

    /**
     * Despite its name this holds the measured height of the D color button, which is then used as
     * a width and as a height.
     */
    private Integer RadioGroupWidth = 0;
    private Gson mGson;
    private DiamondBuyBackContactsBean mDiamondBuyBackContactsBean;
    private PopUtils mPopUtils;

    /**
     * 钻石回购估价
     */
    public pageTDiaBack(Context context) {
        super(context);
        // The whole page, including views, defaults and listeners, is built at construction time,
        // so callers can take getView() right away.
        initview(R.layout.activity_diamond_buy_back);
    }

    @Override
    public void initview(int layoutId)  {

        // Inflated with no parent. ButterKnife.inject has to come after this because it searches
        // mView, and the listener on the contact button needs inject first or the field would
        // still be null.
        mView= View.inflate(mContext,layoutId,null);
        topView = (LinearLayout) mView.findViewById(R.id.title);
        ButterKnife.inject(this, mView);
        topView.setVisibility(View.GONE);

        // The token is read once here for the price and contact requests, while the statistics
        // call in the weight watcher reads TOKEN from preferences again on every edit.
        mToken = SharePrefsUtil.getInstance().getString("TOKEN");
        mGson = new Gson();
        mBuy_back_btn_contact.setOnClickListener(this);
        //进入页面，设置默认数据
        initdata();
        //预设数据，D色、IF净度
        mBuy_back_btn_D.setChecked(true);
        // setChecked only marks these buttons and does not run their click listeners, so no price
        // request goes out on start-up; the checked buttons agree with the "D" and "IF" defaults
        // set in initdata.
        mBuy_back_btn_IF.setChecked(true);

        // A pre-draw listener runs before every frame of the view tree. By the first pass the D
        // button has been laid out, so its height is real rather than 0 as it would be during
        // construction. The listener is never removed, so hasMeasured is what keeps the resize to
        // a single pass, and returning true lets each draw go ahead.
        mBuy_back_btn_D.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                if(!hasMeasured){
                    RadioGroupWidth = mBuy_back_btn_D.getHeight();
                    // Worked example: if the D button is 80 px tall, both groups get a minimum
                    // width of 90 px and every color and clarity button is set to 80 px high.
                    mBuy_back_rg_color.setMinimumWidth(RadioGroupWidth+10);
                    mBuy_back_rg_clarity.setMinimumWidth(RadioGroupWidth+10);
                    for (int mColorBtnID : mColorBtnIDs) {
                        ((RadioButton) mView.findViewById(mColorBtnID)).setHeight(RadioGroupWidth);
                    }
                    for (int mClarityBtnID : mClarityBtnIDs) {
                        ((RadioButton) mView.findViewById(mClarityBtnID)).setHeight(RadioGroupWidth);
                    }
                    hasMeasured = true;
                }
                return true;
            }
        });

        //设置克拉重量
        mBuy_back_ed_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.e(TAG, "当前重量：" + s.toString());
                //保存钻石回购估价功能统计次数
                StatisticsMethodUtils.statistics(mContext, HttpUrl.COUNT_URL, 12, 2, SharePrefsUtil.getInstance().getString("TOKEN"));
                checkThePrice();
            }
        });

        // The color, clarity, cut, polish, symmetry, fluorescence, certificate, laser code and
        // new-certificate setup sits inside this shape loop, so it runs once per shape button;
        // setOnClickListener replaces the earlier listener, so each button still ends up with one
        // listener.
        for (int mShapeBtnID : mShapeBtnIDs) {
            final RadioButton rbShape = (RadioButton) mView.findViewById(mShapeBtnID);
            //select shape
            rbShape.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String shape = rbShape.getText().toString().trim();
                    // A label equal to the R.string.pear text is sent as "0" and every other shape
                    // label as "1", which is also the default from initdata.
                    if (shape.equals(mContext.getString(R.string.pear))) {
                        mCurrentShape = "0";
                    } else {
                        mCurrentShape = "1";
                    }
                    checkThePrice();
                }
            });

            for (int mColorBtnID : mColorBtnIDs) {
                final RadioButton rbColor = (RadioButton) mView.findViewById(mColorBtnID);
                //select color
                rbColor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Color, clarity, cut, polish and symmetry send the button's trimmed label
                        // unchanged, for example "E" or "VVS1", so the labels must match the codes
                        // the server expects.
                        mCurrentColor = rbColor.getText().toString().trim();
                        checkThePrice();
                    }
                });
            }

            for (int mClarityBtnID : mClarityBtnIDs) {
                final RadioButton rbClarity = (RadioButton) mView.findViewById(mClarityBtnID);
                rbClarity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCurrentClarity = rbClarity.getText().toString().trim();
                        checkThePrice();
                    }
                });
            }
            for (int mCutBtnID : mCutBtnIDs) {
                final RadioButton rbCut = (RadioButton) mView.findViewById(mCutBtnID);
                rbCut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCurrentCut = rbCut.getText().toString().trim();
                        checkThePrice();
                    }
                });
            }
            for (int mPolishBtnID : mPolishBtnIDs) {
                final RadioButton rbPolish = (RadioButton) mView.findViewById(mPolishBtnID);
                rbPolish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCurrentPolish = rbPolish.getText().toString().trim();
                        checkThePrice();
                    }
                });
            }
            for (int mSymmetryBtnID : mSymmetryBtnIDs) {
                final RadioButton rbSymmetry = (RadioButton) mView.findViewById(mSymmetryBtnID);
                rbSymmetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCurrentSymmetry = rbSymmetry.getText().toString().trim();
                        checkThePrice();
                    }
                });
            }
            for (int mFluorescenceBtnID : mFluorescenceBtnIDs) {
                final RadioButton rbFluorescence = (RadioButton) mView.findViewById(mFluorescenceBtnID);
                rbFluorescence.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String mFluorescence = rbFluorescence.getText().toString().trim();
                        // The "S/VS" label is sent as "VS"; every other fluorescence label, such
                        // as "N", is sent as it stands.
                        if (mFluorescence.equals("S/VS")) {
                            mCurrentFluorescence = "VS";
                        } else {
                            mCurrentFluorescence = mFluorescence;
                        }
                        checkThePrice();
                    }
                });
            }

            // Only the GIA button gets a click listener, and it always sends the fixed code "GIA".
            // The other certificate button is only underlined, so tapping it leaves
            // mCurrentCert_type at its previous value.
            RadioButton rb_gia = (RadioButton) mView.findViewById(R.id.buy_back_rb_cert_type_gia);
            rb_gia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCurrentCert_type = "GIA";
                    checkThePrice();
                }
            });

            RadioButton rb_other = (RadioButton) mView.findViewById(R.id.buy_back_rb_cert_type_other);
            rb_other.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            for (int mLaser_codesBtnID : mLaser_codesBtnIDs) {
                final RadioButton rbLaser_code = (RadioButton) mView.findViewById(mLaser_codesBtnID);
                rbLaser_code.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String laser_code = rbLaser_code.getText().toString().trim();
                        // The label is compared with a string resource: the matching button sends
                        // "true" and any other sends "false". The new-certificate group below
                        // works the same way.
                        if (laser_code.equals(mContext.getString(R.string.buy_back_laser_code_true))) {
                            mCurrentLaser_code = "true";
                        } else {
                            mCurrentLaser_code = "false";
                        }
                        checkThePrice();
                    }
                });
            }
            for (int mNew_certificateBtnID : mNew_certificateBtnIDs) {
                final RadioButton rbNew_certificate = (RadioButton) mView.findViewById(mNew_certificateBtnID);
                rbNew_certificate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String new_certificate = rbNew_certificate.getText().toString().trim();
                        if (new_certificate.equals(mContext.getString(R.string.buy_back_new_certificate_true))) {
                            mCurrentNew_certificate = "true";
                        } else {
                            mCurrentNew_certificate = "false";
                        }
                        checkThePrice();
                    }
                });
            }

        }


    }

    @Override
    public void initdata() {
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
    public View getView() {
        return mView;
    }

    @Override
    public void onClick(View v) {
        // Only the contact button has this page registered as its click listener.
        switch (v.getId()){
            case R.id.buy_back_btn_contact:
                getContacts();
                break;
        }
    }

    /**
     * 获取钻石回购联系人信息
     */
    private void getContacts() {
        // On the first tap mPopUtils is null, so contacts are requested. onResponse creates
        // mPopUtils only when the reply's result is true, so after a failed or false reply the
        // next tap requests again; after a good one, later taps reuse the stored bean without a
        // request.
        if (mPopUtils != null) {
            mPopUtils.showContactsPopupWindow((Activity) mContext, mBuy_back_btn_contact, mDiamondBuyBackContactsBean, null, 0);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("token", mToken);
            // The token goes both into the query string and into the map handed to VolleyUtils,
            // and the reply comes back under CONTACTS.
            VolleyUtils.volleyRequest(
                    mContext,
                    HttpUrl.DIAMOND_BUY_BACK_CONTACTS + "?token=" + mToken,
                    params,
                    params,
                    Request.Method.GET,
                    CONTACTS,
                    this);
        }
    }
    /**
     * 各种数据变化时，提交服务器
     */
    private void checkThePrice() {

        // The weight is read fresh from the editor on every call, whichever control triggered it.
        mCurrentWeight = mBuy_back_ed_weight.getText().toString().trim();

        // Empty text is priced as "0.3". "0." (starts with 0, has a dot, length 2) and "0" (length
        // 1) return with no request; "0.5" is sent. The early return happens after mCurrentWeight
        // has already been overwritten.
        if (TextUtils.isEmpty(mCurrentWeight)) {
            mCurrentWeight = "0.3";
        } else {
            if (mCurrentWeight.startsWith("0") && mCurrentWeight.contains(".") && mCurrentWeight.length() < 3) {
                return;
            } else if (mCurrentWeight.startsWith("0") && mCurrentWeight.length() < 2) {
                return;
            }
        }
        // The query string and the params map carry the same twelve keys and must be kept in step.
        // onResponse reads "weight" back out of this URL, so that key must keep its name.
        String url = "?color="+mCurrentColor+
                "&clarity="+mCurrentClarity+
                "&shape="+mCurrentShape+
                "&weight="+mCurrentWeight+
                "&cut="+mCurrentCut+
                "&polish="+mCurrentPolish+
                "&symmetry="+mCurrentSymmetry+
                "&fluorescence="+mCurrentFluorescence+
                "&cert_type="+mCurrentCert_type+
                "&laser_code="+mCurrentLaser_code+
                "&new_certificate="+mCurrentNew_certificate+
                "&token="+mToken;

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
        params.put("token",mToken);

        // Each change sends a new request and earlier ones are not cancelled, so several may be in
        // flight at once.
        VolleyUtils.volleyRequest(
                mContext,
                HttpUrl.DIAMOND_BUY_BACK + url,
                params,
                params,
                Request.Method.GET,
                CHECK,
                this);
    }

    @Override
    public void onResponse(String url, int requestCode, String sendStr) {
        switch (requestCode) {
            case CHECK:
                // The body is parsed with Gson as a valuation bean; when result is false the
                // server's msg is shown and the price fields keep their old text.
                DiamondBuyBackValuationBean mDiamondBuyBackValuationBean = mGson.fromJson(sendStr, DiamondBuyBackValuationBean.class);
                if (mDiamondBuyBackValuationBean.result) {
                    double valuation = mDiamondBuyBackValuationBean.row.valuation;

                    // This uses the weight sent with the request that this reply answers.
                    String pricedWeight = Uri.parse(url).getQueryParameter("weight");
                    double weight;
                    try {
                        // Worked example: a request URL ending "&weight=0.5&cut=EX" gives 0.5; a
                        // missing or empty weight falls back to 0.3, and text that cannot be
                        // parsed, such as ".", gives 0.
                        weight = !TextUtils.isEmpty(pricedWeight) ? Double.parseDouble(pricedWeight) : 0.3;
                    } catch (NumberFormatException e) {
                        weight = 0;
                    }

                    // Worked example: valuation 1000, exchange_rate 6.5 and weight 0.5 give
                    // total_rmb 6500 and per-carat values 2000 and 13000. A weight of 0, reachable
                    // with input "00", leaves both per-carat values at 0 instead of dividing by
                    // zero.
                    double total_dollar_carat=0,total_rmb_carat=0,total_rmb = valuation * mDiamondBuyBackValuationBean.row.exchange_rate;
                    if (weight != 0){
                        total_dollar_carat = valuation/weight;
                        total_rmb_carat = total_rmb/weight;
                    }

                    // "0.00" always prints two decimals, so 1234.5 shows as "1234.50".
                    DecimalFormat df = new DecimalFormat("0.00");

                    mBuy_back_tv_dollar.setText(""+df.format(valuation));
                    mBuy_back_tv_dollar_carat.setText(df.format(total_dollar_carat)+"/Ct");
                    mBuy_back_tv_rmb.setText(""+df.format(total_rmb));
                    mBuy_back_tv_rmb_carat.setText(df.format(total_rmb_carat)+"/Ct");
                } else {
                    showMsg(mDiamondBuyBackValuationBean.msg);
                }
                break;
            case CONTACTS:
                // The whole contact reply body is written to the log.
                LogUtils.e(TAG, sendStr);
                mDiamondBuyBackContactsBean = mGson.fromJson(sendStr, DiamondBuyBackContactsBean.class);
                // The popup helper and the bean are kept only when the reply's result is true,
                // which is what lets getContacts skip the request on later taps.
                if (mDiamondBuyBackContactsBean.isResult()) {
                    mPopUtils = new PopUtils();
                    mPopUtils.showContactsPopupWindow((Activity) mContext, mBuy_back_btn_contact, mDiamondBuyBackContactsBean, null, 0);
                }
                break;
        }

    }

    @Override
    public void onFailure(String url, int requestCode, String errorStr) {
        // Failures are only logged. The price fields keep their last values, and for CONTACTS
        // mPopUtils stays null, so the next tap on the contact button tries again.
        switch (requestCode) {
            case CHECK:
                LogUtils.e(TAG, errorStr);
                break;
            case CONTACTS:
                LogUtils.e(TAG, errorStr);
                break;
        }
    }
}
