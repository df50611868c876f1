/*
 * Runs a price calculator page keyed by carat weight, color grade, purity grade and shape. The
 * user types carats, a discount or markup percentage and an exchange rate on an on-screen keypad,
 * and the page looks up a per-carat price to show totals in USD and in a second currency. Tapping
 * a field's layout moves keypad focus to that field. Typing into either price field derives the
 * discount backwards from that price instead. The price table is read from an encrypted price.txt
 * into priceMap and re-downloaded on a worker thread every three minutes while the view is
 * attached. Digit keys are gated by login state and one bit of the saved mode value.
 */
package com.pritania.app.newmd.pages;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritania.app.config.Constants;
import com.pritania.app.MainActivity;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.AppHelper;
import com.pritania.app.helper.DESCoder;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.PriceXmlReader;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.models.Setting;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.setting.CompleteFileActivity;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.utils.FileUtil;
import com.pritania.app.utils.StatisticsMethodUtils;
import com.pritania.app.view.AlertDialog;
import com.lzy.okhttputils.OkHttpUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * A page object rather than an Activity: it inflates its own layout into mView, which getView
 * hands to the host, and it starts other screens through mContext.
 */
public class pageTcalc extends BasePage {

    private static final String TAG = "CalculatorActivity";
    /**
     * CODE and TYPE are sent, together with the saved token, to the statistics call made when the
     * carat field is tapped.
     */
    private static final int CODE = 3;
    private static final int TYPE = 2;
    private static final int READ_PERMISSION = 100;
    Button btn_space;
    RadioButton btn_round;
    RadioButton btn_D;
    RadioButton btn_IF;
    Button btn_reduce;
    Button btn_clear_deal;
    Button btn_clear_exchange;
    Button btn_clear_price_usd;
    Button btn_clear_price_other;
    Button btn_clear_ct;
    /**
     * The clear button shown beside the currently focused field; it is hidden when focus moves and
     * replaced by the new field's button.
     */
    Button last_clear;
    TextView txt_deal;
    TextView txt_exchange;
    TextView txt_ct;
    /**
     * The TextView that keypad presses write into. It always moves together with lastSelectLayout
     * and last_clear, and starts as the carat field.
     */
    TextView focus_txtbox;
    RadioGroup radiogroup_color;
    RadioGroup radiogroup_purity;
    RadioGroup radiogroup_shape;
    LinearLayout lay_left;
    TextView price_usd;
    TextView unit_price_usd;
    TextView price_other;
    TextView unit_price_other;
    TextView txt_price_i;
    TextView txt_version;
    TextView show_currency;
    LinearLayout lay_space;
    Button btn_point;
    Button btn_zero;
    /**
     * Holds digits 1 to 9 only, which all share the login-gated listener; zero, the decimal point
     * and backspace get their own listeners and are not gated.
     */
    int[] keyboardID = new int[]{
            R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5,
            R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9};
    /**
     * Used only on the first pre-draw pass, to give every color button the measured height of
     * btn_D; purityBtnID is used the same way.
     */
    int[] colorBtnID = new int[]{R.id.btn_D, R.id.btn_E, R.id.btn_F, R.id.btn_G, R.id.btn_H,
            R.id.btn_I, R.id.btn_J, R.id.btn_K, R.id.btn_L, R.id.btn_M, R.id.btn_N};
    int[] purityBtnID = new int[]{R.id.btn_IF, R.id.btn_vvs1, R.id.btn_vvs2, R.id.btn_vs1, R.id.btn_vs2,
            R.id.btn_si1, R.id.btn_si2, R.id.btn_si3, R.id.btn_i1, R.id.btn_i2, R.id.btn_i3};
    int[] shapeBtnID = new int[]{R.id.btn_round, R.id.rb_shape_other};
    /**
     * Makes the pre-draw sizing run once, although the listener stays registered and fires on
     * every draw.
     */
    Boolean hasMeasured = false; //用于判断是否第一次绘制view
    /**
     * false means the deal percentage is a discount and the factor is (100 - deal) / 100. true
     * means a markup, with factor (100 + deal) / 100. The reverse calculations also set it from
     * the sign of the derived deal.
     */
    Boolean isPush = false;
    /**
     * Filled from btn_D's measured height and reused as the height of each grade button and, plus
     * 10, as the groups' minimum width.
     */
    Integer RadioGroupWidth = 0; //用于保存色彩按钮的高度，据此设置RadioGroup的最小宽度

    /**
     * Stays null until a price file has been parsed. Keys have the form shape + weight bracket +
     * color + "_" + purity, plus a "version" entry holding the list's version number.
     */
    HashMap<String, Double> priceMap = null;
    Setting set;
    RelativeLayout lastSelectLayout; //记录最后选中的控件，便于设置背景
    RelativeLayout lay_ct;
    RelativeLayout lay_deal;
    RelativeLayout lay_exchange;
    RelativeLayout lay_price_usd;
    RelativeLayout lay_price_other;
    MediaPlayer player;
    private TextWatcher focusWatcher;
    SetHelper helper;
    private LinearLayout topView;
    /**
     * The "userinfo" preferences. Login flag, aliases, user name, token, upload time and mode are
     * copied into fields once in init; only "EXIT" is re-read on each digit press.
     */
    private SharedPreferences pwsp;
    private boolean tag;
    /**
     * Both aliases are read only to be logged in init.
     */
    String MODE_ALIAS, TOKEN_MODE_ALIAS;
    private String currentUser, token;
    private long upLoadFielTime;
    /**
     * Permission bits; the digit handler tests the bit with value 64 in this number.
     */
    private int mode;
    /**
     * 主布局
     **/
    private LinearLayout main_ll;
    /**
     * Three minutes in milliseconds (1000 * 60 * 3 = 180000): the delay between price-list
     * refreshes.
     */
    private int TIME = 1000 * 60 * 3;
    /**
     * Set to 1 at the end of init; the main layout's click handler restarts MainActivity only
     * while this is still 0.
     */
    private int isFirstTime = 0;
    Handler time_handler = new Handler();

    /**
     * Reposts itself before starting the check, so refreshes continue every TIME ms until the view
     * detaches and removeCallbacks stops the chain.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time_handler.postDelayed(this, TIME);
            checkPriceVersion();
        }
    };

    /**
     * Created on the thread that builds the page, so messages sent from the download thread update
     * txt_version there. It acts only on what == 2, whose obj is the version string.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                String version = (String) msg.obj;
                txt_version.setText(version);
            }
        }
    };

    /**
     * Builds the whole UI in the constructor, so the page is usable as soon as it is created.
     */
    public pageTcalc(Context context) {
        super(context);
        initview(R.layout.activity_counter);
    }

    @Override
    public void initview(int layout) {
        // The layout is inflated before ButterKnife injection and before init, since every
        // findViewById below searches mView.
        mView = View.inflate(mContext, layout, null);
        topView = (LinearLayout) mView.findViewById(R.id.title);
        ButterKnife.inject(this, mView);
        // The layout's own title bar is hidden for this page.
        topView.setVisibility(View.GONE);
        helper = new SetHelper(mContext);
        set = helper.GetSetting();
        try {
            // MediaPlayer.create returns null when it cannot prepare the sound; playTock checks
            // for null, so a missing click sound only silences the keypad.
            player = MediaPlayer.create(mContext, R.raw.tock);
        } catch (Exception ex) {
            LogUtils.e(TAG, ex.getMessage());
        }
        init();
    }

    private void init() {
        // Defaults apply when nothing has been saved: not logged in, user "a", token "null", mode
        // 1.
        pwsp = mContext.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        tag = pwsp.getBoolean("ISCHECK", false);
        MODE_ALIAS = pwsp.getString("MODE_ALIAS", "A");
        TOKEN_MODE_ALIAS = pwsp.getString("token_mode_alias", "A");
        currentUser = pwsp.getString("USER_NAME", "a");
        token = pwsp.getString("TOKEN", "null");
        upLoadFielTime = pwsp.getLong("upLoadFileTime", 1);
        mode = pwsp.getInt("MODE", 1);
        LogUtils.e("login", "登录状态tag：" + tag + ",身份权限：" + MODE_ALIAS
                + ",临时权限：" + TOKEN_MODE_ALIAS + "，上传文件的时间：" + upLoadFielTime);
        btn_space = (Button) mView.findViewById(R.id.btn_space);
        // The backspace key gets its arrow label in code, not from the layout.
        btn_space.setText("<--");
        btn_round = (RadioButton) mView.findViewById(R.id.btn_round);
        // Round shape and the first color and purity buttons start checked, so
        // getCheckedRadioButtonId never returns -1 in the calculations before the user changes
        // anything.
        btn_round.setChecked(true);
        btn_D = (RadioButton) mView.findViewById(R.id.btn_D);
        btn_IF = (RadioButton) mView.findViewById(R.id.btn_IF);
        btn_D.setChecked(true);
        btn_IF.setChecked(true);
        btn_reduce = (Button) mView.findViewById(R.id.btn_reduce);
        btn_clear_deal = (Button) mView.findViewById(R.id.btn_clear_deal);
        btn_clear_exchange = (Button) mView.findViewById(R.id.btn_clear_exchange);
        btn_clear_price_usd = (Button) mView.findViewById(R.id.btn_clear_price_usd);
        btn_clear_price_other = (Button) mView.findViewById(R.id.btn_clear_price_other);
        btn_clear_ct = (Button) mView.findViewById(R.id.btn_clear_ct);
        // Initial focus state: the carat field is the target and its clear button counts as the
        // visible one. bindLayoutEvent sets lastSelectLayout to match.
        last_clear = btn_clear_ct;
        txt_deal = (TextView) mView.findViewById(R.id.txt_deal);
        txt_exchange = (TextView) mView.findViewById(R.id.txt_exchange);
        txt_ct = (TextView) mView.findViewById(R.id.txt_ct);
        focus_txtbox = txt_ct;
        btn_D = (RadioButton) mView.findViewById(R.id.btn_D);
        radiogroup_color = (RadioGroup) mView.findViewById(R.id.radiogroup_color);
        radiogroup_purity = (RadioGroup) mView.findViewById(R.id.radiogroup_purity);
        radiogroup_shape = (RadioGroup) mView.findViewById(R.id.radiogroup_shape);
        lay_left = (LinearLayout) mView.findViewById(R.id.lay_left);
        price_usd = (TextView) mView.findViewById(R.id.price_usd);
        unit_price_usd = (TextView) mView.findViewById(R.id.unit_price_usd);
        price_other = (TextView) mView.findViewById(R.id.price_other);
        unit_price_other = (TextView) mView.findViewById(R.id.unit_price_other);
        txt_price_i = (TextView) mView.findViewById(R.id.txt_price_i);
        txt_version = (TextView) mView.findViewById(R.id.txt_version);
        main_ll = (LinearLayout) mView.findViewById(R.id.main_ll);
        // Settings are read again here; the saved exchange rate pre-fills its field only when it
        // is positive, and a price version of 0 shows as blank.
        set = helper.GetSetting();
        show_currency = (TextView) mView.findViewById(R.id.show_currency);
        show_currency.setText(mContext.getString(R.string.counter_exchange));
        if (set.Exchange > 0)
            txt_exchange.setText("" + set.Exchange);
        if (set.PriceVersion != 0)
            txt_version.setText("" + set.PriceVersion);
        else
            txt_version.setText("");
        // Grade buttons have no size until layout, so sizing waits for the first pre-draw, when
        // btn_D has a real height.
        btn_D.getViewTreeObserver().addOnPreDrawListener(new
                                                                 ViewTreeObserver.OnPreDrawListener() {
                                                                     @Override
                                                                     public boolean onPreDraw() {
                                                                         if (!hasMeasured) {
                                                                             // For example, if btn_D measures 80 px, both groups
                                                                             // get a minimum width of 90 and all 22 color and
                                                                             // purity buttons become 80 px tall.
                                                                             RadioGroupWidth = btn_D.getHeight();
                                                                             radiogroup_color.setMinimumWidth(RadioGroupWidth + 10);
                                                                             radiogroup_purity.setMinimumWidth(RadioGroupWidth + 10);
                                                                             for (int id : colorBtnID)
                                                                                 ((RadioButton) mView.findViewById(id)).setHeight(RadioGroupWidth);
                                                                             for (int id : purityBtnID)
                                                                                 ((RadioButton) mView.findViewById(id)).setHeight(RadioGroupWidth);

                                                                             hasMeasured = true;
                                                                         }
                                                                         // Returning true lets the pending draw go ahead with
                                                                         // the new sizes.
                                                                         return true;
                                                                     }
                                                                 });

        // Listeners are bound before the price list loads; a key press before priceMap is filled
        // falls into the missing-key or error paths and shows zeros or a message.
        bindEvent();
        loadPrice();
        isFirstTime = 1;
        // Starts the first refresh; the attach listener below restarts the timer on each attach
        // and cancels it on detach.
        time_handler.postDelayed(runnable, TIME);
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing before posting keeps one refresh chain alive when the view is attached
                // again.
                time_handler.removeCallbacks(runnable);
                time_handler.postDelayed(runnable, TIME);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                time_handler.removeCallbacks(runnable);
            }
        });

        // Tapping the main layout reopens MainActivity only while isFirstTime is still 0.
        main_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFirstTime == 0)
                    restartActivity();
            }
        });
    }


    private void bindEvent() {
        bindKeyboard();
        bindFocusTextboxEvent();
        bindLayoutEvent();
        // Clearing carats also resets every computed output, because none of them mean anything
        // without a weight.
        btn_clear_ct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_ct.setText("");
                price_usd.setText("0.0");
                price_other.setText("0.0");
                txt_price_i.setText("0.0");
                unit_price_other.setText("0.0");
                unit_price_usd.setText("0.0");
            }
        });
        btn_clear_deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_deal.setText("");
            }
        });
        // Clearing the exchange rate zeroes only the second-currency total; the USD figures still
        // hold.
        btn_clear_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_exchange.setText("");
                price_other.setText("0.0");
            }
        });
        // The two price clear buttons only blank their own field and trigger no recalculation.
        btn_clear_price_usd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                price_usd.setText("");
            }
        });
        btn_clear_price_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                price_other.setText("");
            }
        });
        // Toggles between discount and markup and swaps the button image to match, then
        // recalculates so the outputs use the new factor.
        btn_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPush) {
                    isPush = false;
                    btn_reduce.setBackgroundResource(R.drawable.reduce);
                } else {
                    isPush = true;
                    btn_reduce.setBackgroundResource(R.drawable.push);
                }
                // Dispatch rule used by every key: with a price field focused the discount is
                // derived from that price, otherwise prices are derived from the inputs.
                if (lastSelectLayout == lay_price_usd || lastSelectLayout == lay_price_other) {
                    if (lastSelectLayout == lay_price_usd) {
                        countBack();
                    } else if (lastSelectLayout == lay_price_other) {
                        countBackOther();
                    }
                } else {
                    count();
                }
            }
        });

    }

    /**
     * When price.txt exists it is parsed at once on this thread so prices work immediately, and a
     * fresh copy is then fetched in the background. With no file, the first load waits for the
     * download thread.
     */
    private void loadPrice() {
        String path = FileUtil.appFilePath + "price.txt";
        File file = new File(path);
        //判断文件是否存在，
        if (file.exists()) {
            loadPriceDataFromXml(path);
            checkPriceVersion();
        } else {
            new Thread() {
                @Override
                public void run() {
                    download();
                }
            }.start();

        }

    }

    /**
     * Binds the same handler to each of digits 1 to 9, then separate handlers for backspace, the
     * decimal point and zero.
     */
    private void bindKeyboard() {
        for (int id : keyboardID) {
            ((Button) mView.findViewById(id)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // EXIT is read from preferences on every press, so a logout takes effect here
                    // at once; the login flag itself is the value copied in init.
                    boolean exit = pwsp.getBoolean("EXIT", false);
                    boolean isLogin = true;
                    if (exit) {//退出登录
                        isLogin = false;
                    } else if (!tag) {//没有登录
                        isLogin = false;
                    }
                    int isAuthority = 0;
                    // Tests the seventh bit from the right, value 64. For mode 64 the string is
                    // "1000000" (7 chars), substring(0, 1) is "1", so access is granted. For mode
                    // 1 the string "1" is too short and access is denied.
                    String s_mode = Integer.toBinaryString(mode);
                    if (s_mode.length() > 6) {
                        String s = s_mode.substring(s_mode.length() - 7, s_mode.length() - 6);
                        if (s.equals("1"))
                            isAuthority = 1;
                    }
                    if (isLogin) {//登录
                        if (isAuthority == 1) {
                            playTock();
                            String strcurrent = focus_txtbox.getText().toString();
                            // A lone "0" is replaced rather than extended, so pressing 5 on "0"
                            // gives "5", not "05".
                            if (strcurrent == "0" || strcurrent.equals("0") || strcurrent.equals(0))
                                focus_txtbox.setText(((Button) view).getText());
                            else
                                focus_txtbox.setText(strcurrent + ((Button) view).getText());
                            // Every accepted digit recalculates at once, so the outputs follow the
                            // input as it is typed.
                            if (lastSelectLayout == lay_price_usd || lastSelectLayout == lay_price_other) {
                                if (lastSelectLayout == lay_price_usd) {
                                    countBack();
                                } else if (lastSelectLayout == lay_price_other) {
                                    countBackOther();
                                }
                            } else {
                                count();
                            }

                        } else {//提示升级权限
                            // The "guest" user gets the sign-in prompt; any other logged-in user
                            // without the bit is offered a permission upgrade screen instead.
                            if (currentUser != null && currentUser.equals("guest")) {
                                AlertDialog dialog = new AlertDialog(mContext);
                                dialog.builder();
                                dialog.setTitle(mContext.getString(R.string.prompt));
                                dialog.setMsg(mContext.getString(R.string.youNotSingIn));
                                dialog.setPositiveButton(mContext.getString(R.string.login), new
                                        View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                restartActivityLogin();
                                            }
                                        }).setNegativeButton(mContext.getString(R.string.cancel), new
                                        View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                            }
                                        }).show();
                            } else {
                                AlertDialog dialog = new AlertDialog(mContext);
                                dialog.builder();
                                dialog.setTitle(mContext.getString(R.string.prompt));
                                dialog.setMsg(mContext.getString(R.string.insufficientPermissions));
                                dialog.setPositiveButton(mContext.getString(R.string.upgradeLimits), new
                                        View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // CompleteFileActivity is started through the
                                                // OkHttpUtils context rather than mContext.
                                                Intent intent = new Intent(OkHttpUtils.getContext(), CompleteFileActivity.class);
                                                OkHttpUtils.getContext().startActivity(intent);
                                            }
                                        }).setNegativeButton(mContext.getString(R.string.cancel), new
                                        View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                            }
                                        }).show();
                            }
                        }
                    } else {//进入需要登录的对话框
                        // Logged-out users get the same sign-in dialog as guests; its positive
                        // button opens the login screen.
                        AlertDialog dialog = new AlertDialog(mContext);
                        dialog.builder();
                        dialog.setTitle(mContext.getString(R.string.prompt));
                        dialog.setMsg(mContext.getString(R.string.youNotSingIn));
                        dialog.setPositiveButton(mContext.getString(R.string.login), new
                                View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        restartActivityLogin();
                                    }
                                }).setNegativeButton(mContext.getString(R.string.cancel), new
                                View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                }).show();
                    }
                }
            });
        }
        // Commas added by the "#,##0.00" format are stripped first, so the field is rewritten
        // without grouping.
        btn_space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTock();
                String text = focus_txtbox.getText().toString().replaceAll(",", "");
                if (text.length() >= 1) {
                    // If the point is second-to-last, the trailing digit and the point go
                    // together. For example "12.5" has its point at index 2 == 4 - 2 and becomes
                    // "12", while "12" becomes "1".
                    if (text.indexOf('.') == text.length() - 2 && text.length() > 1) {
                        focus_txtbox.setText(text.subSequence(0, text.length() - 2));
                        LogUtils.e("info", "退格键数字:" + focus_txtbox.getText());
                        System.out.println(focus_txtbox.getText());
                    } else {
                        focus_txtbox.setText(text.subSequence(0, text.length() - 1));
                        LogUtils.e("info", "退格键数字else:" + focus_txtbox.getText());
                    }
                }
                // Backspace also recalculates, so emptying the carat field resets the outputs to
                // 0.0.
                if (lastSelectLayout == lay_price_usd || lastSelectLayout == lay_price_other) {
                    if (lastSelectLayout == lay_price_usd) {
                        countBack();
                    } else if (lastSelectLayout == lay_price_other) {
                        countBackOther();
                    }
                } else {
                    count();
                }
            }
        });
        // The decimal point runs no recalculation, since a trailing point does not change the
        // value.
        btn_point = (Button) mView.findViewById(R.id.btn_point);
        btn_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTock();
                String text2 = focus_txtbox.getText().toString().replaceAll(",", "");
                // A point is added only when none exists, or when one sits at index 0. An empty
                // field or a lone "." becomes "0.", so the text still parses as a number.
                if (text2.indexOf('.') <= 0) {
                    if (text2.equals(".") || text2.length() <= 0)
                        focus_txtbox.setText("0.");
                    else
                        focus_txtbox.setText(focus_txtbox.getText().toString() + ((Button) view).getText());
                }
            }
        });
        // Zero is not login-gated like the other digits but still plays the click sound and
        // recalculates.
        btn_zero = (Button) mView.findViewById(R.id.btn_0);
        btn_zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playTock();
                String text = focus_txtbox.getText().toString().replaceAll(",", "");
                // Blocks a second leading zero: "0" stays "0", while "10" becomes "100".
                if (!text.equals("0"))
                    focus_txtbox.setText(focus_txtbox.getText().toString() + ((Button) view).getText());
                if (lastSelectLayout == lay_price_usd || lastSelectLayout == lay_price_other) {
                    if (lastSelectLayout == lay_price_usd) {
                        countBack();
                    } else if (lastSelectLayout == lay_price_other) {
                        countBackOther();
                    }
                } else {
                    count();
                }
            }
        });
    }

    /**
     * One shared watcher caps the focused field at 12 characters.
     */
    private void bindFocusTextboxEvent() {
        if (focusWatcher == null) focusWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = focus_txtbox.getText().toString();
                // The watcher reads focus_txtbox, not the box that fired. Setting the cut text
                // fires it again, but the length is then 12 and the recursion stops.
                if (text.length() > 12) {
                    focus_txtbox.setText(text.subSequence(0, 12));
                }
            }
        };
        // Removing first keeps the watcher from being added twice to the same box; boxes focused
        // earlier keep their copy attached.
        focus_txtbox.removeTextChangedListener(focusWatcher);
        focus_txtbox.addTextChangedListener(focusWatcher);
    }

    /**
     * Each field layout switches focus in the same order: restore the old background, hide the old
     * clear button, show and highlight the new ones, then move the focus fields and rebind the
     * watcher.
     */
    private void bindLayoutEvent() {
        lay_ct = (RelativeLayout) mView.findViewById(R.id.lay_ct);
        lay_deal = (RelativeLayout) mView.findViewById(R.id.lay_deal);
        lay_exchange = (RelativeLayout) mView.findViewById(R.id.lay_exchange);
        lay_price_usd = (RelativeLayout) mView.findViewById(R.id.lay_price_usd);
        lay_price_other = (RelativeLayout) mView.findViewById(R.id.lay_price_other);
        lastSelectLayout = lay_ct;
        lay_ct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the carat field reports a statistics event when tapped.
                StatisticsMethodUtils.statistics(OkHttpUtils.getContext(), HttpUrl.STATISTICS, TYPE, CODE, token);
                if (lastSelectLayout != null)
                    lastSelectLayout.setBackgroundResource(R.drawable.textbox_normal);
                if (last_clear != null)
                    last_clear.setVisibility(View.GONE);
                btn_clear_ct.setVisibility(View.VISIBLE);
                lay_ct.setBackgroundResource(R.drawable.textbox_select);
                lastSelectLayout = lay_ct;
                focus_txtbox = txt_ct;
                last_clear = btn_clear_ct;
                bindFocusTextboxEvent();
            }
        });
        lay_deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lastSelectLayout != null)
                    lastSelectLayout.setBackgroundResource(R.drawable.textbox_normal);
                if (last_clear != null)
                    last_clear.setVisibility(View.GONE);
                btn_clear_deal.setVisibility(View.VISIBLE);
                lay_deal.setBackgroundResource(R.drawable.textbox_select);
                lastSelectLayout = lay_deal;
                last_clear = btn_clear_deal;
                focus_txtbox = txt_deal;
                bindFocusTextboxEvent();
            }
        });
        lay_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lastSelectLayout != null)
                    lastSelectLayout.setBackgroundResource(R.drawable.textbox_normal);
                if (last_clear != null)
                    last_clear.setVisibility(View.GONE);
                btn_clear_exchange.setVisibility(View.VISIBLE);
                lay_exchange.setBackgroundResource(R.drawable.textbox_select);
                lastSelectLayout = lay_exchange;
                last_clear = btn_clear_exchange;
                focus_txtbox = txt_exchange;
                bindFocusTextboxEvent();
            }
        });
        // Focusing the USD price makes later key presses run countBack, so the typed price drives
        // the discount.
        lay_price_usd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lastSelectLayout != null)
                    lastSelectLayout.setBackgroundResource(R.drawable.textbox_normal);
                if (last_clear != null)
                    last_clear.setVisibility(View.GONE);
                btn_clear_price_usd.setVisibility(View.VISIBLE);
                lay_price_usd.setBackgroundResource(R.drawable.textbox_select);
                lastSelectLayout = lay_price_usd;
                last_clear = btn_clear_price_usd;
                focus_txtbox = price_usd;
                bindFocusTextboxEvent();
            }
        });
        lay_price_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lastSelectLayout != null)
                    lastSelectLayout.setBackgroundResource(R.drawable.textbox_normal);
                if (last_clear != null)
                    last_clear.setVisibility(View.GONE);
                btn_clear_price_other.setVisibility(View.VISIBLE);
                lay_price_other.setBackgroundResource(R.drawable.textbox_select);
                lastSelectLayout = lay_price_other;
                last_clear = btn_clear_price_other;
                focus_txtbox = price_other;
                bindFocusTextboxEvent();
            }
        });
        // Any color, purity or shape change runs the forward calculation, even while a price field
        // is focused.
        radiogroup_color.setOnCheckedChangeListener(new RadioGroupListener());
        radiogroup_purity.setOnCheckedChangeListener(new RadioGroupListener());
        radiogroup_shape.setOnCheckedChangeListener(new RadioGroupListener());

        lay_space = (LinearLayout) mView.findViewById(R.id.lay_space);
        // The wider backspace area forwards taps to btn_space, so both run the same handler.
        lay_space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_space.performClick();
            }
        });
    }

    /**
     * CLEAR_TOP with NEW_TASK reopens MainActivity above a cleared stack. Android needs NEW_TASK
     * when the starting context is not an Activity. The "count" extra is set to true.
     */
    private void restartActivity() {
        Intent mainIntent = new Intent();
        mainIntent.setClass(mContext, MainActivity.class);
        mainIntent.putExtra("count", true);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(mainIntent);
    }

    //反向计算美元
    private void countBack() {
        //获取色彩选项
        int checkedRadioButtonID = radiogroup_color.getCheckedRadioButtonId();
        // Reverse calculation from the typed USD price: it finds the list price for the current
        // grades and weight, then derives the deal percentage, the per-carat prices and the
        // second-currency figures.
        RadioButton btn_color = ((RadioButton) mView.findViewById(checkedRadioButtonID));
        //获取净度选项
        int purityCheckedRadioButtonID = radiogroup_purity.getCheckedRadioButtonId();
        RadioButton btn_purity = ((RadioButton) mView.findViewById(purityCheckedRadioButtonID));
        //获取形状并根据形状确定用哪一个字符串前缀
        int checkedShapeRadioButton = radiogroup_shape.getCheckedRadioButtonId();
        String shape = "other";
        boolean isRoundShape = false;
        // Any non-round selection uses the "other" key prefix and the coarser non-round weight
        // brackets.
        if (checkedShapeRadioButton == R.id.btn_round) { //选中了圆形
            shape = "round";
            isRoundShape = true;
        }
        // A blank exchange field counts as 0; non-numeric text throws NumberFormatException, which
        // this method does not catch.
        Double txt_exchange_amount = 0.0;
        if (txt_exchange.getText().length() > 0)
            txt_exchange_amount = Double.parseDouble(txt_exchange.getText().toString());
        String s_ct = txt_ct.getText().toString();
        // With no carats, every output resets to 0.0 and nothing else runs.
        if (s_ct.length() <= 0) {
            price_usd.setText("0.0");
            price_other.setText("0.0");
            txt_price_i.setText("0.0");
            unit_price_other.setText("0.0");
            unit_price_usd.setText("0.0");
            return;
        }
        double ct = Double.parseDouble(txt_ct.getText().toString());
        // A weight of exactly zero leaves every field as it was instead of dividing by a zero
        // total.
        if (ct == 0) {
            return;
        }
        String hashmap_key = "";
        String color = btn_color.getText().toString();
        // Color N uses the same price entry as M.
        if (color.equals("N"))
            color = "M";
        // For example, round at 1.2 ct gives "round" + "_1_00_" + color + "_" + purity.
        hashmap_key = shape + this.getWeight(isRoundShape) + color + "_" + btn_purity.getText().toString();
        System.out.println(hashmap_key);
        // A missing table or key zeroes all outputs, so stale prices from another grade are never
        // shown.
        if (priceMap == null || !priceMap.containsKey(hashmap_key)) {
            price_usd.setText("0.0");
            unit_price_usd.setText("0.0/Ct");
            price_other.setText("0.0");
            unit_price_other.setText("0.0/Ct");
            txt_price_i.setText("0.0");
            return;
        }
        double price = priceMap.get(hashmap_key);
        double price_total = price * ct;
        DecimalFormat format = new DecimalFormat("#,##0.00");
        // Commas from earlier formatting are removed before parsing.
        String s_price_usd = price_usd.getText().toString().replaceAll(",", "");
        if (s_price_usd.length() > 0) {
            double d_price_usd = Double.valueOf(s_price_usd);
            // Deal is the fraction below the list total. With a total of 6000 and a typed 4800, 1
            // - 4800/6000 = 0.2, shown as "20.00" as a discount.
            double txt_deal_amount = 1.00 - (d_price_usd / price_total);
            if (txt_deal_amount < 0) {
                this.isPush = true;
                btn_reduce.setBackgroundResource(R.drawable.push);
                // (1 - x) - 1 is -x, so a price above the list total keeps a positive percentage
                // and switches to markup. Typing 7200 against 6000 gives -0.2, shown as "20.00"
                // with isPush set to true.
                txt_deal_amount = (1 - txt_deal_amount) - 1;
                txt_deal.setText(format.format(txt_deal_amount * 100));
            } else {
                txt_deal.setText(format.format(txt_deal_amount * 100));
                this.isPush = false;
                btn_reduce.setBackgroundResource(R.drawable.reduce);
            }
            double unitPrice = d_price_usd / ct;
            unit_price_usd.setText(format.format(unitPrice));
            // With no exchange rate the second-currency fields show 0.0 instead of a zero product.
            if (txt_exchange_amount == 0) {
                price_other.setText("0.0");
                unit_price_other.setText("0.0");
            } else {
                price_other.setText(format.format(d_price_usd * txt_exchange_amount));
                unit_price_other.setText(format.format(unitPrice * txt_exchange_amount));
            }
        }
    }

    /**
     * Maps the carat field to a weight-bracket key segment: the largest threshold not above the
     * weight, written with two decimals and underscores.
     */
    private String getWeight(boolean isRoundShape) {
        // The weight is parsed again here, so callers must have checked that the field is
        // non-empty. Any weight of 10 or more uses the 10.00 bracket.
        double ct = Double.parseDouble(txt_ct.getText().toString());
        //判断克拉大小，超过10的所有重量取值10.00
        if (ct >= 10)
            return "_10_00_";
        String weight = "";
        if (isRoundShape) //圆形取值范围区间
        {
            double[] r1 = new double[]{0.01, 0.04, 0.08, 0.15, 0.18, 0.23, 0.3, 0.4, 0.5, 0.7,
                    0.9, 1.0, 1.5, 2.0, 3.0, 4.0, 5.0, 10.0};
            // Thresholds are ascending, so the last one reached wins. For example, 0.35 ct passes
            // 0.3 but not 0.4 and gives "0.3".
            for (double d : r1) {
                if (ct >= d) {
                    weight = d + "";
                    // Double.toString gives "0.3" or "1.0"; padding to four characters makes
                    // "0.30" and "1.00" so keys line up. Two-decimal values like "0.15" already
                    // fit.
                    if (weight.length() == 3)
                        weight = weight + "0";
                }
            }
        } else //非圆形区间
        {
            // Non-round weights below 0.18 fall into the 0.18 bracket, since the loop only
            // replaces this when a threshold is reached.
            if (ct <= 0.18)
                weight = "0.18"; //默认取值为0.18
            double[] r2 = new double[]{0.18, 0.23, 0.3, 0.4, 0.5, 0.7, 0.9, 1.0, 1.5, 2.0, 3.0, 4.0, 5.0, 10.0};
            for (double d : r2) {
                if (ct >= d) {
                    weight = d + "";
                    if (weight.length() == 3)
                        weight = weight + "0";
                }
            }
        }

        // For example, "1.00" becomes "_1_00_". A round weight under 0.01 matches no threshold and
        // yields "__".
        return "_" + weight.replace('.', '_') + "_";
    }

    /**
     * 计算克拉、折扣、汇率、颜色、净度不同条件的实时报价
     */
    private void count() {
        // Forward calculation: total = ct * list price * deal factor, and the second currency
        // multiplies that by the exchange rate. Any exception is shown as a message instead of
        // crashing.
        try {
            //获取色彩选项
            int checkedRadioButtonID = radiogroup_color.getCheckedRadioButtonId();
            RadioButton btn_color = ((RadioButton) mView.findViewById(checkedRadioButtonID));
            //获取净度选项
            int purityCheckedRadioButtonID = radiogroup_purity.getCheckedRadioButtonId();
            RadioButton btn_purity = ((RadioButton) mView.findViewById(purityCheckedRadioButtonID));
            //获取形状并根据形状确定用哪一个字符串前缀
            int checkedShapeRadioButton = radiogroup_shape.getCheckedRadioButtonId();
            String shape = "other";
            boolean isRoundShape = false;
            if (checkedShapeRadioButton == R.id.btn_round) {//选中了圆形
                shape = "round";
                isRoundShape = true;
            }

            Double txt_exchange_amount = 0.0;
            if (txt_exchange.getText().length() > 0)
                txt_exchange_amount = Double.parseDouble(txt_exchange.getText().toString());

            String s_ct = txt_ct.getText().toString();
            if (s_ct.length() <= 0) {
                price_usd.setText("0.0");
                price_other.setText("0.0");
                txt_price_i.setText("0.0");
                unit_price_other.setText("0.0");
                unit_price_usd.setText("0.0");
                return;
            }

            double ct = Double.parseDouble(txt_ct.getText().toString());
            // Zero carats leave the outputs untouched.
            if (ct == 0)
                return;
            double txt_deal_amount = 0.0;
            if (txt_deal.getText().toString().length() > 0)
                txt_deal_amount = Double.parseDouble(txt_deal.getText().toString().replaceAll(",", ""));

            double transformDealAmount = 0.0;
            // A discount over 100 percent would make the factor negative, so it is clamped to 0
            // and prices show 0.0.
            if (!isPush) { //reduce
                transformDealAmount = (100.0 - txt_deal_amount) / 100.0;
                if (transformDealAmount <= 0)
                    transformDealAmount = 0;
            } else { //加价时系数为 (折扣率+100)/100
                // For example, a 15 percent markup gives (15 + 100) / 100 = 1.15.
                transformDealAmount = (txt_deal_amount + 100.0) / 100.0;
            }
            String hashmap_key = "";
            String color = btn_color.getText().toString();
            if (color.equals("N"))
                color = "M";
            // getWeight is called once for the key and again for the log line; both calls read the
            // same field.
            hashmap_key = shape + this.getWeight(isRoundShape) + color + "_" + btn_purity.getText().toString();
            LogUtils.e("info", "guojibaojia:" + hashmap_key + "----shape:" + shape + "----getweight:" + this.getWeight(isRoundShape) +
                    "---color:" + color + "---sd:" + btn_purity.getText().toString());
            // Unlike the reverse methods there is no null check here; before any price list loads,
            // this throws and the catch below shows the message.
            if (!priceMap.containsKey(hashmap_key)) {
                price_usd.setText("0.0");
                unit_price_usd.setText("0.0/Ct");
                price_other.setText("0.0");
                unit_price_other.setText("0.0/Ct");
                txt_price_i.setText("0.0");
                return;
            }
            // Example: list price 5000 per ct, 1.2 ct, 20 percent discount, rate 7. USD = 1.2 *
            // 5000 * 0.8 = "4800.0", per carat "4000.0/Ct", other currency "33600.0".
            double price = priceMap.get(hashmap_key);
            // One decimal with no grouping, unlike the reverse paths, which write "#,##0.00" with
            // commas.
            DecimalFormat format = new DecimalFormat("###0.0");
            //美国：USD = 金额*美元实时报价*折扣；
            price_usd.setText(format.format(ct * price * transformDealAmount));
            unit_price_usd.setText(format.format(price * transformDealAmount) + "/Ct");
            //其它币种 = 美元*其汇率
            price_other.setText(format.format(ct * price * transformDealAmount * txt_exchange_amount));
            unit_price_other.setText(format.format(price * transformDealAmount * txt_exchange_amount) + "/Ct");
            txt_price_i.setText(format.format(price));
        } catch (Exception ex) {
            // Catches, for example, unparseable field text or a missing price table.
            showMsg("计算有误" + ex.getMessage());
        }

    }

    /**
     * Restarts the click from the start when it is still playing, so rapid key presses each make a
     * sound; playback errors are only printed.
     */
    private void playTock() {
        try {
            if (player != null) {
                if (player.isPlaying())
                    player.seekTo(0);
                player.start();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 根据其它币种金额反向计算美元
     */
    private void countBackOther() {
        //获取色彩选项
        int checkedRadioButtonID = radiogroup_color.getCheckedRadioButtonId();
        // Reverse calculation from the second-currency price: converts it to USD with the exchange
        // rate, writes that USD total, then derives the deal percentage the same way countBack
        // does.
        RadioButton btn_color = ((RadioButton) mView.findViewById(checkedRadioButtonID));
        //获取净度选项
        int purityCheckedRadioButtonID = radiogroup_purity.getCheckedRadioButtonId();
        RadioButton btn_purity = ((RadioButton) mView.findViewById(purityCheckedRadioButtonID));
        //获取形状并根据形状确定用哪一个字符串前缀
        int checkedShapeRadioButton = radiogroup_shape.getCheckedRadioButtonId();
        String shape = "other";
        boolean isRoundShape = false;
        if (checkedShapeRadioButton == R.id.btn_round) { //选中了圆形
            shape = "round";
            isRoundShape = true;
        }
        Double txt_exchange_amount = 0.0;
        if (txt_exchange.getText().length() > 0)
            txt_exchange_amount = Double.parseDouble(txt_exchange.getText().toString());
        String s_ct = txt_ct.getText().toString();
        if (s_ct.length() <= 0) {
            price_usd.setText("0.0");
            price_other.setText("0.0");
            txt_price_i.setText("0.0");
            unit_price_other.setText("0.0");
            unit_price_usd.setText("0.0");
            return;
        }
        double ct = Double.parseDouble(txt_ct.getText().toString());
        if (ct == 0) {
            return;
        }
        String hashmap_key = "";
        String color = btn_color.getText().toString();
        if (color.equals("N"))
            color = "M";
        hashmap_key = shape + this.getWeight(isRoundShape) + color + "_" + btn_purity.getText().toString();
        System.out.println(hashmap_key);
        if (priceMap == null || !priceMap.containsKey(hashmap_key)) {
            price_usd.setText("0.0");
            unit_price_usd.setText("0.0/Ct");
            price_other.setText("0.0");
            unit_price_other.setText("0.0/Ct");
            txt_price_i.setText("0.0");
            return;
        }
        double price = priceMap.get(hashmap_key);
        double price_total = price * ct;
        DecimalFormat format = new DecimalFormat("#,##0.00");
        String s_price_other = price_other.getText().toString().replaceAll(",", "");
        // Needs a positive exchange rate and a typed amount; otherwise the outputs keep their
        // current values.
        if (txt_exchange_amount > 0 && s_price_other.length() > 0) {
            double d_price_other = Double.valueOf(s_price_other);
            // For example, 33600 at a rate of 7 is 4800 USD, which against a list total of 6000
            // gives a 20.00 percent discount.
            double d_price_usd = d_price_other / txt_exchange_amount;
            price_usd.setText(format.format(d_price_usd));
            double txt_deal_amount = 1.00 - (d_price_usd / price_total);
            if (txt_deal_amount < 0) {
                this.isPush = true;
                btn_reduce.setBackgroundResource(R.drawable.push);
                txt_deal_amount = (1 - txt_deal_amount) - 1;
                txt_deal.setText(format.format(txt_deal_amount * 100));
            } else {
                txt_deal.setText(format.format(txt_deal_amount * 100));
                this.isPush = false;
                btn_reduce.setBackgroundResource(R.drawable.reduce);
            }
            double unitPrice = d_price_usd / ct;
            unit_price_usd.setText(format.format(unitPrice));
            unit_price_other.setText(format.format(unitPrice * txt_exchange_amount));
        }
    }

    /**
     * Same flags and "count" extra as restartActivity, but opens the login screen.
     */
    private void restartActivityLogin() {
        Intent mainIntent = new Intent();
        mainIntent.setClass(mContext, MyLoginActivity.class);
        mainIntent.putExtra("count", true);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(mainIntent);
    }


    /**
     * Reads the encrypted file, decrypts it, parses the XML into priceMap, then records the list
     * version in settings, in memory and on screen. Any failure leaves the previous priceMap in
     * place and is only printed.
     */
    private void loadPriceDataFromXml(String xmlPath) {
        try {
            String changeStr = "DES_KEY_";
            DESCoder coder = new DESCoder(changeStr);
            StringBuffer sb = new StringBuffer();
            BufferedReader br = new BufferedReader(new FileReader(new File(xmlPath)));
            try {
                String readStr = null;
                // Lines are joined without separators; the text is the single encrypted string
                // written by download.
                while ((readStr = br.readLine()) != null) {
                    sb.append(readStr);
                }
            } finally {
                br.close();
            }
            // The decrypted text becomes a byte stream for PriceXmlReader, which returns the price
            // map.
            sb = new StringBuffer(coder.ebotongDecrypto(sb.toString()));
            InputStream priceInputStream = new ByteArrayInputStream(sb.toString().getBytes());
            priceMap = PriceXmlReader.readXML(priceInputStream);
            // The map must contain a "version" entry; without it intValue throws and no version is
            // saved or shown.
            helper.SetPriceVersion("" + priceMap.get("version").intValue());
            set.PriceVersion = priceMap.get("version").intValue();
            // Sent through the handler because this method also runs on the download thread, where
            // the view must not be touched.
            Message msg = new Message();
            msg.what = 2;
            msg.obj = "" + priceMap.get("version").intValue();
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查报价版本
     */
    private void checkPriceVersion() {
        // Runs download on a new thread each time, because network access is not allowed on the
        // main thread.
        new Thread() {
            @Override
            public void run() {
                LogUtils.e("info", "执行了一次报价更新:" + "时间:" + System.currentTimeMillis());
                download();
            }
        }.start();
    }

    //下载文件
    private void download() {
        // Fetches the price list, encrypts it with the same coder used for decryption, and
        // overwrites price.txt. It then reloads from the file whether or not the fetch succeeded.
        try {
            String changeStr = "DES_KEY_";
            DESCoder coder = new DESCoder(changeStr);
            // The handler ignores what 0 and 1; only the version message from loading changes the
            // screen.
            handler.sendEmptyMessage(0);
            String urlStr = Constants.outside("https://prices.example/calc/pricelist");
            System.out.println(urlStr);
            URL url = new URL(urlStr);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            InputStream stream = null;
            try {
                // Connection and read each wait up to 60 seconds before failing into the catch.
                con.setConnectTimeout(60000);
                con.setReadTimeout(60000);
                con.setDoInput(true);
                con.setUseCaches(false);
                stream = con.getInputStream();
                handler.sendEmptyMessage(1);
                // The file holds the encrypted text, which loadPriceDataFromXml decrypts on every
                // read.
                String s = coder.ebotongEncrypto(AppHelper.inputStream2String(stream));
                String filePath = FileUtil.appFilePath;
                String fileName = "price.txt";
                writeFileData(filePath, fileName, s);
            } finally {
                if (stream != null)
                    stream.close();
                con.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After a failed fetch this reloads the existing file; with no file the load fails and is
        // only printed.
        String xmlPath = FileUtil.appFilePath + "price.txt";
        loadPriceDataFromXml(xmlPath);
    }

    /**
     * Creates the directory if needed, then replaces the whole file with the message bytes in the
     * platform default charset.
     */
    public void writeFileData(String filePath, String fileName, String message) {
        try {
            File file = new File(filePath);
            if (!file.exists())
                file.mkdirs();
            //将需要写入文件的数据传入到FileOutputStream对象中。
            FileOutputStream fout = new FileOutputStream(filePath + fileName);
            try {
                //将String字符串以字节流的形式写入到输出流中
                fout.write(message.getBytes());
            } finally {
                // Closed in finally so a failed write does not leave the stream open.
                fout.close();
            }
        } catch (Exception e) { //输出异常信息
            e.printStackTrace();
        }

    }

    /**
     * Returns the inflated layout for the host to display.
     */
    @Override
    public View getView() {
        return mView;
    }

    /**
     * Does nothing; all setup happens in the constructor through initview.
     */
    @Override
    public void initdata() {

    }

    /**
     * 选项变化时重新计算报价
     */
    class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {

        /**
         * Fires once per selection change in a group and reruns the forward calculation with the
         * new grade or shape.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            count();
        }
    }
}
