/*
 * Prices an item from a weight in carats, a color, a purity grade and a shape: these build a key
 * into a price map, and the per-carat value found there is scaled by the weight, a discount or
 * markup percentage and an exchange rate into USD and second-currency totals and unit prices. The
 * map is read from a cached file on external storage and refreshed from the network on a
 * background thread at startup and every three minutes. It reaches the UI thread through the
 * volatile priceMap field and a Handler message that carries the price list version. An on-screen
 * keypad edits whichever of five fields was last tapped. Edits to weight, discount or rate run
 * count forward, while edits to the USD or other-currency total run countBack or countBackOther to
 * derive the discount. Event binding and price loading happen in init only when both storage
 * permissions are already granted; otherwise the fragment requests them and restarts its host
 * activity after a grant.
 */
package com.pritania.app;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritania.app.config.Constants;
import com.pritania.app.base.BaseActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.AppHelper;
import com.pritania.app.helper.DESCoder;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.PriceXmlReader;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.models.Setting;
import com.pritania.app.setting.CompleteFileActivity;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.utils.StatisticsMethodUtils;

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
 * A Fragment despite its name. State is shared between the keypad handlers and the three pricing
 * methods through focus_txtbox (the field being typed into), lastSelectLayout (its highlighted
 * row), isPush and priceMap.
 */
public class CounterActivity extends Fragment {

    private static final String TAG = "CounterActivity";
    SetHelper helper;
    Setting set;
    TextView txt_ct, txt_deal, txt_exchange, price_usd, price_other, txt_price_i, txt_version;
    Button btn_point, btn_space, btn_zero;
    RadioButton btn_D, btn_round, btn_IF;
    RadioGroup radiogroup_color, radiogroup_purity, radiogroup_shape;
    /**
     * Digit keys 1 to 9 share one listener in bindKeyboard; 0, the decimal point and backspace
     * have their own handlers because they follow different rules.
     */
    int[] keyboardID = {R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8,
            R.id.btn_9};
    /**
     * Eleven color buttons and eleven purity buttons; the pre-draw listener in init resizes each
     * of them, so every id here must exist in the inflated layout or the cast after findViewById
     * fails.
     */
    int[] colorBtnID = {R.id.btn_D, R.id.btn_E, R.id.btn_F, R.id.btn_G, R.id.btn_H, R.id.btn_I, R.id.btn_J, R.id.btn_K,
            R.id.btn_L, R.id.btn_M, R.id.btn_N};
    int[] purityBtnID = {R.id.btn_IF, R.id.btn_vvs1, R.id.btn_vvs2, R.id.btn_vs1, R.id.btn_vs2, R.id.btn_si1,
            R.id.btn_si2, R.id.btn_si3, R.id.btn_i1, R.id.btn_i2, R.id.btn_i3};
    RelativeLayout lay_ct, lastSelectLayout, lay_deal, lay_exchange, lay_price_usd, lay_price_other, lay_ct_null;
    LinearLayout lay_left, lay_space;
    TextView show_currency, unit_price_usd, unit_price_other;
    /**
     * last_clear tracks the clear button currently shown, so that selecting another row can hide
     * it before showing its own.
     */
    Button btn_clear_ct, btn_clear_deal, btn_clear_exchange, btn_clear_price_other, btn_clear_price_usd, last_clear;
    TextView focus_txtbox;
    private TextWatcher focusWatcher;
    private TextView watchedTxtbox;
    View contentView;
    MediaPlayer player;
    Button btn_reduce;
    /**
     * false means the deal percentage is a discount (price times (100 - z) / 100); true means it
     * is a markup (price times (100 + z) / 100). btn_reduce toggles it, and
     * countBack/countBackOther set it from the sign of the derived difference.
     */
    Boolean isPush = false;
    Integer RadioGroupWidth = 0;
    /**
     * Guards the pre-draw listener so that the button resizing runs on the first draw pass only.
     */
    Boolean hasMeasured = false;
    private SharedPreferences pwsp;
    CounterActivity self;
    private String currentUser;//用户名
    String MODE_ALIAS;//用户的权限
    String TOKEN_MODE_ALIAS;//用户的临时权限
    private int mode;//模式权限
    private boolean tag;//登录状态
    private String upLoadFielUser;//上传文件的用户名
    private long upLoadFielTime;//上次上传文件的时间
    private String token;
    private static final int READ_PERMISSION = 100;
    private LinearLayout main_ll;
    /**
     * Set to 1 once init has bound events with permissions already granted; the main_ll click
     * handler restarts the host activity only while it is still 0, so the events get bound on the
     * new instance.
     */
    private int isFirstTime = 0;//是否已经授权

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across calls, and init runs only the first time, so listeners
        // and field lookups are not repeated when the fragment's view is recreated.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.activity_counter, null);
            self = this;
            helper = new SetHelper(getActivity());
            set = helper.GetSetting();
            //加载按键音
            try {
                // If creation fails, player stays null and playTock silently skips the sound.
                player = MediaPlayer.create(getActivity(), R.raw.tock);
            } catch (Exception ex) {
                LogUtils.e(TAG, ex.getMessage());
            }
            //申请权限
            requestP();

            init();
        } else {
            // A cached view may still be attached to its previous container; Android throws if a
            // view that already has a parent is added again, so it is detached before being
            // returned.
            ViewGroup viewGroup = (ViewGroup) contentView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(contentView);
            }
        }
        return contentView;
    }

    @Override
    public void onStart() {

        // Settings are re-read each time the fragment becomes visible, so an exchange rate or
        // price version changed elsewhere shows up here. The rate is written only when positive,
        // leaving any typed rate in place otherwise.
        set = helper.GetSetting();
        show_currency = (TextView) contentView.findViewById(R.id.show_currency);
        show_currency.setText(getString(R.string.counter_exchange));
        if (set.Exchange > 0) {
            txt_exchange.setText("" + set.Exchange);
        }
        if (set.PriceVersion != 0) {
            txt_version.setText("" + set.PriceVersion);
        } else {
            txt_version.setText("");
        }

        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Stops the three-minute refresh loop; without this the self-reposting runnable would keep
        // the fragment alive and keep downloading.
        time_handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    //读写文件权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked, which is READ_EXTERNAL_STORAGE because requestP lists
        // it first. On a grant the host activity is restarted so init runs again with permission
        // and binds the keypad.
        if (requestCode != READ_PERMISSION) {
            return;
        }

        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                restartActivity();
            }
        }
    }

    /**
     * Starts MainActivity with CLEAR_TOP and NEW_TASK and a "count" extra, so the existing
     * MainActivity and this fragment are rebuilt from scratch.
     */
    private void restartActivity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MainActivity.class);
        intent.putExtra("count", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //这里是清任务栈，这个页面重新创建
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }

    private void init() {

        // Login state and permission values come from the "userinfo" preferences with fallbacks
        // when a key is absent, for example tag false and mode 1. Only tag, mode, currentUser and
        // token feed later decisions in this class.
        pwsp = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        tag = pwsp.getBoolean("ISCHECK", false);//true表示登录过，false表示没有登录过
        MODE_ALIAS = pwsp.getString("MODE_ALIAS", "A");//读取登录的权限字符串
        TOKEN_MODE_ALIAS = pwsp.getString("token_mode_alias", "A");//读取用户的临时权限
        currentUser = pwsp.getString("USER_NAME", "a");
        upLoadFielUser = pwsp.getString("upLoadFileUser", "b");
        token = pwsp.getString("TOKEN", "null");
        upLoadFielTime = pwsp.getLong("upLoadFileTime", 1);
        mode = pwsp.getInt("MODE", 1);//读取登录的模式权限数字
        LogUtils.e("login", "登录状态tag：" + tag + ",身份权限：" + MODE_ALIAS + ",临时权限：" + TOKEN_MODE_ALIAS + "，上传文件的时间：" + upLoadFielTime);

        btn_space = (Button) contentView.findViewById(R.id.btn_space);
        btn_space.setText("<--");
        btn_round = (RadioButton) contentView.findViewById(R.id.btn_round);
        btn_round.setChecked(true);
        btn_D = (RadioButton) contentView.findViewById(R.id.btn_D);
        btn_IF = (RadioButton) contentView.findViewById(R.id.btn_IF);

        // Default selection is round shape, color D and purity IF, so count always finds a checked
        // button in each group when building the price key.
        btn_D.setChecked(true);
        btn_IF.setChecked(true);
        btn_reduce = (Button) contentView.findViewById(R.id.btn_reduce);

        btn_clear_ct = (Button) contentView.findViewById(R.id.btn_clear_ct);
        btn_clear_deal = (Button) contentView.findViewById(R.id.btn_clear_deal);
        btn_clear_exchange = (Button) contentView.findViewById(R.id.btn_clear_exchange);
        btn_clear_price_usd = (Button) contentView.findViewById(R.id.btn_clear_price_usd);
        btn_clear_price_other = (Button) contentView.findViewById(R.id.btn_clear_price_other);

        // The weight row is the initial selection: last_clear, focus_txtbox and (in
        // bindLayoutEvent) lastSelectLayout all start on it and must agree.
        last_clear = btn_clear_ct;

        txt_ct = (TextView) contentView.findViewById(R.id.txt_ct);
        txt_deal = (TextView) contentView.findViewById(R.id.txt_deal);
        txt_exchange = (TextView) contentView.findViewById(R.id.txt_exchange);
        focus_txtbox = txt_ct;
        btn_D = (RadioButton) contentView.findViewById(R.id.btn_D);
        radiogroup_color = (RadioGroup) contentView.findViewById(R.id.radiogroup_color);
        radiogroup_purity = (RadioGroup) contentView.findViewById(R.id.radiogroup_purity);
        radiogroup_shape = (RadioGroup) contentView.findViewById(R.id.radiogroup_shape);
        lay_left = (LinearLayout) contentView.findViewById(R.id.lay_left);
        price_usd = (TextView) contentView.findViewById(R.id.price_usd);
        unit_price_usd = (TextView) contentView.findViewById(R.id.unit_price_usd);
        price_other = (TextView) contentView.findViewById(R.id.price_other);
        unit_price_other = (TextView) contentView.findViewById(R.id.unit_price_other);
        txt_price_i = (TextView) contentView.findViewById(R.id.txt_price_i);
        txt_version = (TextView) contentView.findViewById(R.id.txt_version);
        main_ll = (LinearLayout) contentView.findViewById(R.id.main_ll);
        //绘制前按D按钮的高度统一颜色和净度按钮的尺寸
        btn_D.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // btn_D's rendered height is used as a square size. Both groups get a minimum
                // width of that height plus 10, and every color and purity button is set to that
                // height, so the two columns line up. Returning true lets the current draw
                // continue.
                if (!hasMeasured) {
                    RadioGroupWidth = btn_D.getHeight();
                    radiogroup_color.setMinimumWidth(RadioGroupWidth + 10);
                    radiogroup_purity.setMinimumWidth(RadioGroupWidth + 10);
                    for (int k : colorBtnID) {
                        RadioButton r = (RadioButton) contentView.findViewById(k);
                        r.setHeight(RadioGroupWidth);
                    }

                    for (int k : purityBtnID) {
                        RadioButton r = (RadioButton) contentView.findViewById(k);
                        r.setHeight(RadioGroupWidth);
                    }
                    hasMeasured = true;
                }
                return true;
            }
        });
        //已获得读写权限时，直接获取报价
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {

            bindEvent();
            loadPrice();
            isFirstTime = 1;
            //定时执行报价更新
            time_handler.postDelayed(runnable, TIME);
        } else {
            final com.pritania.app.view.AlertDialog addDialog = new com.pritania.app.view.AlertDialog(getContext());
            addDialog.builder();
            addDialog.setTitle(getString(R.string.prompt));
            addDialog.setMsg(getString(R.string.needingPermissions) + getString(R.string.fileOperation));

            addDialog.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到应用权限管理界面
                    BaseActivity.toSelfSetting(getContext());
                }
            }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }

        // Tapping the main area re-requests permission. If permission was granted after init ran
        // without it (isFirstTime still 0), the host is restarted so the events get bound.
        main_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestP();

                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    if (isFirstTime == 0) {
                        restartActivity();
                    }
                } else {
                    final com.pritania.app.view.AlertDialog addDialog = new com.pritania.app.view.AlertDialog(getContext());
                    addDialog.builder();
                    addDialog.setTitle(getString(R.string.prompt));
                    addDialog.setMsg(getString(R.string.needingPermissions) + getString(R.string.fileOperation));

                    addDialog.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转到应用权限管理界面
                            BaseActivity.toSelfSetting(getContext());
                        }
                    }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Three minutes in milliseconds; also used below as the connect and read timeout of the
     * download.
     */
    private int TIME = 1000 * 60 * 3;//定时3分钟
    Handler time_handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Reposting first keeps the three-minute cycle going even if a refresh fails;
            // checkPriceVersion moves the network work off the main thread.
            time_handler.postDelayed(this, TIME);
            //执行报价更新
            checkPriceVersion();
        }
    };

    /**
     * Every call starts a new thread, so overlapping refreshes are possible if a download takes
     * longer than the interval.
     */
    private void checkPriceVersion() {
        new Thread() {
            public void run() {
                LogUtils.e("info", "执行了一次报价更新:时间:" + System.currentTimeMillis());
                download();
            }
        }.start();
    }

    /**
     * When the cache file exists it is parsed on the calling (UI) thread so prices are available
     * at once, and a background refresh follows. Otherwise the first download runs on a new
     * thread, and prices stay empty (count shows 0.0) until it finishes.
     */
    private void loadPrice() {
        // 先读取文件
        File file = new File("/sdcard/pritania/price.txt");
        if (file.exists()) {
            loadPriceDataFromXml("/sdcard/pritania/price.txt");
            checkPriceVersion();

        } else {
            new Thread() {
                public void run() {
                    download();
                }
            }.start();
        }
    }

    /**
     * Runs on a background thread. The response body is passed through ebotongEncrypto and written
     * over the cache file, and the file is then parsed. loadPriceDataFromXml runs even when the
     * request fails, so a previously cached list is still loaded.
     */
    private void download() {
        try {
            DESCoder dESCoder = new DESCoder("CHANGEME");
            // handleMessage acts only on what == 2, so this message and the one sent once the
            // stream opens change nothing on screen.
            handler.sendEmptyMessage(0);
            //md5编码
            AppHelper.stringToMD5(">>>" + Long.valueOf
                    (System.currentTimeMillis() / 1000)
                    .toString() + "<<<" + "-SALT->>>" + Settings.Secure.getString(self
                    .getActivity().getContentResolver(), Settings.Secure.ANDROID_ID) + "<<<");
            System.out.println("https://api.example/calc/pricelist");
            HttpURLConnection urlConnection = (HttpURLConnection) (new URL(Constants.outside("https://api.example/calc" +
                    "/pricelist")).openConnection());
            // Connect and read timeouts are each the full three-minute refresh interval.
            urlConnection.setConnectTimeout(TIME);
            urlConnection.setReadTimeout(TIME);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            try {
                InputStream s = urlConnection.getInputStream();
                try {
                    handler.sendEmptyMessage(1);
                    // The cache holds whatever ebotongEncrypto returns for the body;
                    // loadPriceDataFromXml builds a coder the same way and applies ebotongDecrypto
                    // before parsing.
                    String code = dESCoder.ebotongEncrypto(AppHelper.inputStream2String(s));
                    writeFileData("/sdcard/pritania/", "price.txt", code);
                } finally {
                    s.close();
                }
            } finally {
                urlConnection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadPriceDataFromXml("/sdcard/pritania/price.txt");
    }

    /**
     * Created on the thread that constructs the fragment, so version updates posted from the
     * download thread are applied on that thread's looper. What 2 carries the version as a string,
     * which is stored in set and shown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 2) {
                String obj = (String) message.obj;
                set.PriceVersion = Integer.parseInt(obj);
                txt_version.setText(obj);
            }
        }
    };

    /**
     * volatile so that a map assigned on a download thread is seen by the UI thread in count,
     * countBack and countBackOther. It stays null until the first successful parse, and those
     * methods treat null as no price.
     */
    volatile HashMap<String, Double> priceMap = null;

    private void loadPriceDataFromXml(String fnm) {
        try {
            DESCoder dESCoder = new DESCoder("CHANGEME");
            StringBuffer stringBuffer = new StringBuffer();
            // Lines are concatenated without separators, so the stored text must not depend on
            // line breaks to be decoded.
            BufferedReader bufferedReader = new BufferedReader(new FileReader(new File(fnm)));
            try {
                String readLine;
                while ((readLine = bufferedReader.readLine()) != null) {
                    stringBuffer.append(readLine);
                }
            } finally {
                bufferedReader.close();
            }
            // priceMap is replaced before the version is read. If the parsed map has no "version"
            // entry, the intValue call throws and is caught below, but the new map stays in use.
            priceMap = PriceXmlReader.readXML(new ByteArrayInputStream(dESCoder.ebotongDecrypto(stringBuffer.toString()).getBytes()));
            helper.SetPriceVersion("" + priceMap.get("version").intValue());
            // The version is sent through the handler instead of being written directly because
            // this method also runs on download threads, where views must not be touched.
            Message msgp = new Message();
            msgp.what = 2;
            msgp.obj = "" + priceMap.get("version").intValue();
            handler.sendMessage(msgp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the directory when missing and overwrites the file with the message bytes in the
     * platform default charset. Any IO error is only printed, so callers cannot tell whether the
     * write happened.
     */
    public void writeFileData(String path, String filename, String message) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            FileOutputStream fout = new FileOutputStream(path + filename);
            byte[] bytes = message.getBytes();
            try {
                fout.write(bytes);
            } finally {
                fout.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playTock() {

        try {
            if (player != null) {
                // Rewinding a sound that is still playing makes rapid key presses restart the
                // click each time instead of being dropped.
                if (player.isPlaying()) {
                    player.seekTo(0);
                }
                player.start();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests read and write together whenever read is missing; the result arrives in
     * onRequestPermissionsResult with code READ_PERMISSION.
     */
    private void requestP() {
        try {
            int checkCallPhonePermission = ActivityCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
                        .permission.WRITE_EXTERNAL_STORAGE}, READ_PERMISSION);
            }
        } catch (Exception ex) {
            LogUtils.e(TAG, ex.getMessage());
        }
    }

    private void bindKeyboard() {
        for (int val : keyboardID) {
            Button button = (Button) contentView.findViewById(val);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without storage permission a notice is shown, but the handler does not
                    // return, so the login and mode checks below still run.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        com.pritania.app.view.AlertDialog addDialog = new com.pritania.app.view.AlertDialog(getContext());
                        addDialog.builder();
                        addDialog.setTitle("提示");
                        addDialog.setMsg("本地文件访问被禁止，请到设置-应用管理-示例应用-内存 允许访问");

                        addDialog.setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                    }

                    // An "EXIT" flag of true forces the logged-out path; otherwise the "ISCHECK"
                    // value read in init decides.
                    boolean isLogin = pwsp.getBoolean("EXIT", false);

                    boolean tagMode = false;
                    //退出情况下
                    if (isLogin) {
                        tagMode = false;
                    } else if (tag && tag) {
                        tagMode = true;
                    }
                    boolean token_mode = false;
                    // Tests bit 6 (value 64) of mode, the seventh character from the right of its
                    // binary form. Example: mode 64 gives "1000000", whose first character is "1",
                    // so typing is allowed. Mode 63 gives "111111", only six characters, so it is
                    // not.
                    String binaryString = Integer.toBinaryString(mode);

                    if (binaryString.length() > 6 && binaryString.substring(binaryString.length() - 7, (binaryString.length() - 6)).equals("1")) {
                        token_mode = true;
                    }

                    if (tagMode) {
                        if (token_mode) {
                            playTock();
                            String temp = focus_txtbox.getText().toString();
                            // 0 replace
                            if (temp == "0" || temp.equals("0") || temp.equals(0)) {
                                focus_txtbox.setText(((Button) v).getText());
                            }// others join String
                            else {
                                focus_txtbox.setText(temp + ((Button) v).getText());
                            }
                            // Typing into one of the two price totals recomputes backwards (total
                            // to discount); any other field recomputes forward from the list
                            // price.
                            if (lastSelectLayout == lay_price_usd || lastSelectLayout == lay_price_other) {
                                if (lastSelectLayout == lay_price_usd) {
                                    countBack();
                                } else if (lastSelectLayout == lay_price_other) {
                                    countBackOther();
                                }
                            } else {
                                count();
                            }
                        } else {
                            // The user name "guest" counts as not signed in and gets a login
                            // prompt; other users without the mode bit are sent to
                            // CompleteFileActivity to raise their limits.
                            if (currentUser != null && currentUser.equals("guest")) {
                                final com.pritania.app.view.AlertDialog addDialog = new com.pritania.app.view.AlertDialog(getActivity());
                                addDialog.builder();
                                addDialog.setTitle(getString(R.string.prompt));
                                addDialog.setMsg(getString(R.string.youNotSingIn));
                                addDialog.setPositiveButton(getString(R.string.login), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        restartActivityLogin();
                                    }
                                }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                            } else {
                                final com.pritania.app.view.AlertDialog addDialog = new com.pritania.app.view.AlertDialog(getActivity());
                                addDialog.builder();
                                addDialog.setTitle(getString(R.string.prompt));
                                addDialog.setMsg(getString(R.string.insufficientPermissions));
                                addDialog.setPositiveButton(getString(R.string.upgradeLimits), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getContext(), CompleteFileActivity.class);
                                        getContext().startActivity(intent);
                                    }
                                }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).show();
                            }
                        }

                    } else {
                        final com.pritania.app.view.AlertDialog addDialog = new com.pritania.app.view.AlertDialog(getActivity());
                        addDialog.builder();
                        addDialog.setTitle(getString(R.string.prompt));
                        addDialog.setMsg(getString(R.string.youNotSingIn));
                        addDialog.setPositiveButton(getString(R.string.login), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                restartActivityLogin();
                            }
                        }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                    }
                }
            });
        }
        // backspace
        btn_space.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playTock();
                // Commas are stripped because countBack and countBackOther write grouped values
                // such as "10,800.00"; the result written back is therefore ungrouped.
                String temp = focus_txtbox.getText().toString().replaceAll(",", "");
                if (temp.length() >= 1) {
                    // When the decimal point is the second-to-last character, the point and the
                    // digit are removed together: "12.5" becomes "12", not "12.". Otherwise one
                    // character goes, and empty text is left as is.
                    if ((temp.indexOf('.') == temp.length() - 2) && temp.length() > 1) {
                        focus_txtbox.setText(temp.subSequence(0, temp.length() - 2));
                        LogUtils.e("info", "退格键数字:" + focus_txtbox.getText());
                        System.out.println(focus_txtbox.getText());
                    } else {
                        focus_txtbox.setText(temp.subSequence(0, temp.length() - 1));
                        LogUtils.e("info", "退格键数字else:" + focus_txtbox.getText());
                    }

                }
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

        // decimal point
        btn_point = (Button) contentView.findViewById(R.id.btn_point);
        btn_point.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playTock();

                String temp = focus_txtbox.getText().toString().replaceAll(",", "");
                // A point is added only when there is none yet (indexOf -1); empty text or a lone
                // "." becomes "0.". Example: "12" becomes "12.", while "1.5" is left unchanged. No
                // recompute follows, because the value has not changed.
                if (temp.indexOf('.') <= 0) {
                    if (temp.equals(".") || !(temp.length() > 0)) {
                        focus_txtbox.setText("0.");
                    } else {
                        focus_txtbox.setText(focus_txtbox.getText().toString()
                                + ((Button) v).getText());
                    }
                }
            }
        });
        // zero
        btn_zero = (Button) contentView.findViewById(R.id.btn_0);
        btn_zero.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playTock();

                String temp = focus_txtbox.getText().toString().replaceAll(",", "");
                // Leading zeros are blocked: "" becomes "0", but a text of exactly "0" stays "0".
                if (!temp.equals("0")) {
                    focus_txtbox.setText(focus_txtbox.getText().toString()
                            + ((Button) v).getText());
                }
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
     * Moves the single length watcher from the previously focused field to the current one, so
     * only the field being typed into is limited.
     */
    private void bindFocusTextboxEvent() {
        if (watchedTxtbox != null) {
            watchedTxtbox.removeTextChangedListener(focusWatcher);
        }
        focusWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the focused field at 12 characters. The setText call fires this watcher
                // again, but the second pass sees exactly 12 characters and stops.
                String temp = focus_txtbox.getText().toString();

                if (temp.length() > 12) {
                    focus_txtbox.setText(temp.subSequence(0, 12));
                }
            }
        };
        focus_txtbox.addTextChangedListener(focusWatcher);
        watchedTxtbox = focus_txtbox;

    }

    private void bindLayoutEvent() {
        lay_ct = (RelativeLayout) contentView.findViewById(R.id.lay_ct);
        lay_deal = (RelativeLayout) contentView.findViewById(R.id.lay_deal);
        lay_exchange = (RelativeLayout) contentView.findViewById(R.id.lay_exchange);
        lay_price_usd = (RelativeLayout) contentView.findViewById(R.id.lay_price_usd);
        lay_price_other = (RelativeLayout) contentView.findViewById(R.id.lay_price_other);
        // The five rows act as a single selection: each click un-highlights the previous row,
        // hides its clear button, and points focus_txtbox, last_clear and the length watcher at
        // its own field.
        lastSelectLayout = lay_ct;
        lay_ct.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                //统计模块调用
                StatisticsMethodUtils.statistics(getContext(), HttpUrl.STATISTICS, 2, 3, token);

                if (lastSelectLayout != null) {
                    lastSelectLayout.setBackgroundResource(R.drawable.textbox_normal);
                }
                if (last_clear != null) {
                    last_clear.setVisibility(View.GONE);
                }

                btn_clear_ct.setVisibility(View.VISIBLE);
                //change background
                lay_ct.setBackgroundResource(R.drawable.textbox_select);
                lastSelectLayout = lay_ct;
                //choose textbox
                focus_txtbox = txt_ct;
                last_clear = btn_clear_ct;
                bindFocusTextboxEvent();
            }
        });
        lay_deal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (lastSelectLayout != null) {
                    lastSelectLayout.setBackgroundResource(R.drawable.textbox_normal);
                }
                if (last_clear != null) {
                    last_clear.setVisibility(View.GONE);
                }

                btn_clear_deal.setVisibility(View.VISIBLE);
                //change background
                lay_deal.setBackgroundResource(R.drawable.textbox_select);
                lastSelectLayout = lay_deal;
                last_clear = btn_clear_deal;
                //choose textbox
                focus_txtbox = txt_deal;
                bindFocusTextboxEvent();
            }
        });
        lay_exchange.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (lastSelectLayout != null) {
                    lastSelectLayout.setBackgroundResource(R.drawable.textbox_normal);
                }
                if (last_clear != null) {
                    last_clear.setVisibility(View.GONE);
                }

                btn_clear_exchange.setVisibility(View.VISIBLE);
                //change background
                lay_exchange.setBackgroundResource(R.drawable.textbox_select);
                lastSelectLayout = lay_exchange;
                last_clear = btn_clear_exchange;
                //choose textbox
                focus_txtbox = txt_exchange;
                bindFocusTextboxEvent();
            }
        });
        lay_price_usd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (lastSelectLayout != null) {
                    lastSelectLayout.setBackgroundResource(R.drawable.textbox_normal);
                }
                if (last_clear != null) {
                    last_clear.setVisibility(View.GONE);
                }
                btn_clear_price_usd.setVisibility(View.VISIBLE);
                //change background
                lay_price_usd.setBackgroundResource(R.drawable.textbox_select);
                lastSelectLayout = lay_price_usd;
                last_clear = btn_clear_price_usd;
                //choose textbox
                focus_txtbox = price_usd;
                bindFocusTextboxEvent();
            }
        });
        lay_price_other.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (lastSelectLayout != null) {
                    lastSelectLayout.setBackgroundResource(R.drawable.textbox_normal);
                }
                if (last_clear != null) {
                    last_clear.setVisibility(View.GONE);
                }

                btn_clear_price_other.setVisibility(View.VISIBLE);
                //change background
                lay_price_other.setBackgroundResource(R.drawable.textbox_select);
                lastSelectLayout = lay_price_other;
                last_clear = btn_clear_price_other;
                //choose textbox
                focus_txtbox = price_other;
                bindFocusTextboxEvent();
            }
        });

        // Any change of color, purity or shape runs count, which recomputes forward even when a
        // price total row is selected.
        radiogroup_color.setOnCheckedChangeListener(new RadioGroupListener());
        radiogroup_purity.setOnCheckedChangeListener(new RadioGroupListener());
        radiogroup_shape.setOnCheckedChangeListener(new RadioGroupListener());


        lay_space = (LinearLayout) contentView.findViewById(R.id.lay_space);
        lay_space.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The wider area around the backspace key triggers the same handler.
                btn_space.performClick();
            }
        });
    }

    /**
     * bindKeyboard runs before bindLayoutEvent, so the lay_price_* fields are still null when the
     * keypad listeners are created. The listeners read them only on click, after bindLayoutEvent
     * has assigned them.
     */
    private void bindEvent() {
        bindKeyboard();
        bindFocusTextboxEvent();
        bindLayoutEvent();

        // Clearing the weight also resets every derived price, since they are meaningless without
        // it; no recompute runs.
        btn_clear_ct.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                txt_ct.setText("");
                price_usd.setText("0.0");
                price_other.setText("0.0");
                txt_price_i.setText("0.0");
                unit_price_other.setText("0.0");
                unit_price_usd.setText("0.0");
            }
        });
        btn_clear_deal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                txt_deal.setText("");
            }
        });
        btn_clear_exchange.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                txt_exchange.setText("");
                //重置兑换汇率之后，其他货币价格也应该归为0.0
                price_other.setText("0.0");
            }
        });
        btn_clear_price_usd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                price_usd.setText("");
            }
        });
        btn_clear_price_other.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                price_other.setText("");
            }
        });
        // Toggles between discount and markup mode and recomputes with the same rules as the
        // keypad, so a deal of 10 switches between a factor of 0.9 and 1.1.
        btn_reduce.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isPush) {
                    isPush = false;
                    btn_reduce.setBackgroundResource(R.drawable.reduce);
                } else {
                    isPush = true;
                    btn_reduce.setBackgroundResource(R.drawable.push);
                }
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
     * Color, purity and shape groups share this listener; any checked change recomputes forward
     * prices.
     */
    class RadioGroupListener implements android.widget.RadioGroup.OnCheckedChangeListener {
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            count();
        }
    }

    /**
     * Forward pricing: list price per carat, times weight, times the deal factor, and then times
     * the exchange rate for the second currency. An empty exchange field gives a rate of 0, so
     * second-currency prices show 0.0.
     */
    private void count() {
        // color、purity、shape
        int color_id = radiogroup_color.getCheckedRadioButtonId();
        RadioButton tmp = (RadioButton) contentView.findViewById(color_id);
        int purity_id = radiogroup_purity.getCheckedRadioButtonId();
        RadioButton tmp_purity = (RadioButton) contentView.findViewById(purity_id);

        String shape = "other";
        boolean isR = false;
        if (radiogroup_shape.getCheckedRadioButtonId() == R.id.btn_round) {
            shape = "round";
            isR = true;
        }
        // exchange
        double ex = 0;
        if (txt_exchange.getText().length() > 0) {
            ex = Double.parseDouble(txt_exchange.getText()
                    .toString());
        }
        // position
        int select_id = lastSelectLayout.getId();

        // null
        if (txt_ct.getText().toString().length() <= 0) {
            price_usd.setText("0.0");
            price_other.setText("0.0");
            txt_price_i.setText("0.0");
            unit_price_other.setText("0.0");
            unit_price_usd.setText("0.0");
            return;
        }
        // 0
        double ct = 0;
        ct = Double.parseDouble(txt_ct.getText().toString());
        if (ct == 0) {
            return;
        }

        // reduce
        double z = 0;
        LogUtils.e("dd", "zhekou:" + txt_deal.getText().toString());
        // The deal field may hold a grouped value written by countBack, so commas are stripped
        // before parsing.
        if (txt_deal.getText().toString().length() > 0) {
            String txtz = txt_deal.getText().toString().replaceAll(",", "");
            LogUtils.e("dd", "zhekou dd:" + txtz);
            z = Double.parseDouble(txtz);
        }
        double aus = (100.0 - z) / 100.0;
        // In discount mode the factor is floored at 0, so a deal above 100 gives a price of 0
        // rather than a negative price. Markup mode has no ceiling: a deal of 10 gives 1.1.
        if (!isPush) {
            aus = (100.0 - z) / 100.0;
            LogUtils.e("info", "折扣：" + aus);
            if (aus <= 0) {
                aus = 0;
            }
        } else {
            aus = (100 + z) / 100.0;
            LogUtils.e("info", "折扣：" + aus);
        }

        //对于类型N 与M等价
        String color = tmp.getText().toString();
        // Color N reuses the prices of M.
        if (color.equals("N")) {
            color = "M";
        }

        //价格键，如 round_1_00_D_IF
        String idname = shape + getWeight(isR) + color + "_"
                + tmp_purity.getText().toString();
        LogUtils.e("info", "guojibaojia:" + idname + "----shape:" + shape + "----getweight:" + getWeight(isR) + "---color:" + color + "---sd:" + tmp_purity.getText().toString());
        System.out.println(idname);

        // A missing map or key shows zeros, and the unit fields get a "/Ct" suffix here but not in
        // the empty-weight branch above.
        if (priceMap == null || !priceMap.containsKey(idname)) {
            price_usd.setText("0.0");
            unit_price_usd.setText("0.0/Ct");
            price_other.setText("0.0");
            unit_price_other.setText("0.0/Ct");
            txt_price_i.setText("0.0");
            return;
        }
        double pi = (double) priceMap.get(idname);

        DecimalFormat df1 = new DecimalFormat("###0.0");
        // Example: ct 1.2, list price 10000, discount 10 (factor 0.9) gives USD 10800.0 and unit
        // 9000.0/Ct; at a rate of 7, the other currency shows 75600.0 and 63000.0/Ct. The format
        // has one decimal and no grouping, and txt_price_i shows the raw list price.
        price_usd.setText(df1.format(ct * pi * aus));
        unit_price_usd.setText(df1.format(pi * aus) + "/Ct");
        price_other.setText(df1.format(ct * pi * aus * ex));
        unit_price_other.setText(df1.format(pi * aus * ex) + "/Ct");
        txt_price_i.setText(df1.format(pi));
    }

    /**
     * Backward pricing from a typed USD total: derives the deal percentage and mode from how the
     * total compares with list price times weight, then refreshes the unit and second-currency
     * prices. The same key and guard steps as count run first.
     */
    private void countBack() {
        // color、purity、shape
        int color_id = radiogroup_color.getCheckedRadioButtonId();
        RadioButton tmp = (RadioButton) contentView.findViewById(color_id);
        int purity_id = radiogroup_purity.getCheckedRadioButtonId();
        RadioButton tmp_purity = (RadioButton) contentView.findViewById(purity_id);

        String shape = "other";
        boolean isR = false;
        if (radiogroup_shape.getCheckedRadioButtonId() == R.id.btn_round) {
            shape = "round";
            isR = true;
        }
        // exchange
        double ex = 0;
        if (txt_exchange.getText().length() > 0) {
            ex = Double.parseDouble(txt_exchange.getText()
                    .toString());
        }
        // position
        int select_id = lastSelectLayout.getId();

        // null
        if (txt_ct.getText().toString().length() <= 0) {
            price_usd.setText("0.0");
            price_other.setText("0.0");
            txt_price_i.setText("0.0");
            unit_price_other.setText("0.0");
            unit_price_usd.setText("0.0");
            return;
        }
        // 0
        double ct = 0;
        ct = Double.parseDouble(txt_ct.getText().toString());
        if (ct == 0) {
            return;
        }

        //对于类型N 与M等价
        String color = tmp.getText().toString();
        if (color.equals("N")) {
            color = "M";
        }

        //价格键，如 round_1_00_D_IF
        String idname = shape + getWeight(isR) + color + "_"
                + tmp_purity.getText().toString();
        System.out.println(idname);

        if (priceMap == null || !priceMap.containsKey(idname)) {
            price_usd.setText("0.0");
            unit_price_usd.setText("0.0/Ct");
            price_other.setText("0.0");
            unit_price_other.setText("0.0/Ct");
            txt_price_i.setText("0.0");
            return;
        }
        // List price times weight, the total a deal of 0 would produce.
        double countSubBack = (double) priceMap.get(idname) * ct;

        DecimalFormat df1 = new DecimalFormat("#,##0.00");
        String price_usd_str = price_usd.getText().toString().replaceAll(",", "");
        if (price_usd_str.length() > 0) {
            double scal = Double.valueOf(price_usd_str);
            // Relative difference from the list total. Example: list 10000 at 1.2 ct gives 12000;
            // a typed 10800 gives 0.1, so the deal is 10.00 in discount mode. A typed 13200 gives
            // -0.1, and (1 - txt2 - 1) * 100 turns that into a markup of 10.00.
            double txt2 = 1 - scal / countSubBack;
            if (txt2 < 0) {
                isPush = true;
                btn_reduce.setBackgroundResource(R.drawable.push);
                txt_deal.setText(df1.format((1 - txt2 - 1) * 100));
            } else {
                txt_deal.setText(df1.format(txt2 * 100));
                isPush = false;
                btn_reduce.setBackgroundResource(R.drawable.reduce);
            }
            // Outputs use "#,##0.00", so values such as 9,000.00 carry grouping commas; that is
            // why the other handlers strip commas before parsing. With no exchange rate the second
            // currency falls back to 0.0.
            unit_price_usd.setText(df1.format((scal / ct)));
            if (ex == 0) {
                price_other.setText("0.0");
                unit_price_other.setText("0.0");
            } else {
                price_other.setText(df1.format(scal * ex));
                unit_price_other.setText(df1.format((scal / ct) * ex));
            }
        }
    }

    /**
     * Like countBack, but the typed total is in the second currency: dividing by the rate gives
     * the USD total, which is written to price_usd and used for the deal. Nothing is updated
     * unless the rate is positive and the field is not empty.
     */
    private void countBackOther() {
        // color、purity、shape
        int color_id = radiogroup_color.getCheckedRadioButtonId();
        RadioButton tmp = (RadioButton) contentView.findViewById(color_id);
        int purity_id = radiogroup_purity.getCheckedRadioButtonId();
        RadioButton tmp_purity = (RadioButton) contentView.findViewById(purity_id);

        String shape = "other";
        boolean isR = false;
        if (radiogroup_shape.getCheckedRadioButtonId() == R.id.btn_round) {
            shape = "round";
            isR = true;
        }
        // exchange
        double ex = 0;
        if (txt_exchange.getText().length() > 0) {
            ex = Double.parseDouble(txt_exchange.getText()
                    .toString());
        }
        // position
        int select_id = lastSelectLayout.getId();

        // null
        if (txt_ct.getText().toString().length() <= 0) {
            price_usd.setText("0.0");
            price_other.setText("0.0");
            txt_price_i.setText("0.0");
            unit_price_other.setText("0.0");
            unit_price_usd.setText("0.0");
            return;
        }
        // 0
        double ct = 0;
        ct = Double.parseDouble(txt_ct.getText().toString());
        if (ct == 0) {
            return;
        }

        //对于类型N 与M等价
        String color = tmp.getText().toString();
        if (color.equals("N")) {
            color = "M";
        }

        //价格键，如 round_1_00_D_IF
        String idname = shape + getWeight(isR) + color + "_"
                + tmp_purity.getText().toString();
        System.out.println(idname);

        if (priceMap == null || !priceMap.containsKey(idname)) {
            price_usd.setText("0.0");
            unit_price_usd.setText("0.0/Ct");
            price_other.setText("0.0");
            unit_price_other.setText("0.0/Ct");
            txt_price_i.setText("0.0");
            return;
        }
        double countSubBack = (double) priceMap.get(idname) * ct;

        DecimalFormat df1 = new DecimalFormat("#,##0.00");
        String price_other_str = price_other.getText().toString().replaceAll(",", "");
        if (ex > 0 && price_other_str.length() > 0) {
            // Example: rate 7 and 75600 typed give a USD total of 10800, which at a list total of
            // 12000 gives a deal of 10.00 in discount mode, the same as entering 10800 in USD.
            double scal = Double.valueOf(price_other_str) / ex;
            price_usd.setText(df1.format(scal));
            double txt3 = 1 - scal / countSubBack;
            if (txt3 < 0) {
                isPush = true;
                btn_reduce.setBackgroundResource(R.drawable.push);
                txt_deal.setText(df1.format((1 - txt3 - 1) * 100));
            } else {
                txt_deal.setText(df1.format(txt3 * 100));
                isPush = false;
                btn_reduce.setBackgroundResource(R.drawable.reduce);
            }
            unit_price_usd.setText(df1.format((scal / ct)));
            unit_price_other.setText(df1.format((scal / ct) * ex));
        }
    }

    // 按克拉数取价格表中的重量档，如 _1_00_
    private String getWeight(boolean isRound) {
        double num = Double.parseDouble(txt_ct.getText().toString());

        if (num >= 10) {
            return "_10_00_";
        } else {
            String weight = "";

            if (isRound) {
                double scope_round[] = {0.01, 0.04, 0.08, 0.15, 0.18, 0.23, 0.3, 0.4, 0.5,
                        0.7, 0.9, 1.0, 1.5, 2.0, 3.0, 4.0, 5.0, 10.0};

                // The thresholds ascend, so the last one not above the weight wins. Double's
                // toString gives "0.3" or "1.0", which is padded to two decimals. Example: 1.2 ct
                // falls to 1.0, then "1.00", then "_1_00_"; 0.35 gives "_0_30_". Below 0.01 the
                // weight stays empty and the band is "__".
                for (int i = 0; i < scope_round.length; i++) {
                    if (num >= scope_round[i]) {
                        weight = "" + scope_round[i];
                        if (weight.length() == 3) {
                            weight = weight + "0";
                        }
                    }
                }
            } else {

                double scope_other[] = {0.18, 0.23, 0.3, 0.4, 0.5, 0.7, 0.9,
                        1.0, 1.5, 2.0, 3.0, 4.0, 5.0, 10.0};

                // Other shapes start at 0.18, so any lighter stone is priced in that band.
                // Example: 0.1 gives "_0_18_", while 0.25 ct falls to 0.23 and gives "_0_23_".
                if (num <= 0.18) {
                    weight = "0.18";
                }

                for (int i = 0; i < scope_other.length; i++) {
                    if (num >= scope_other[i]) {
                        weight = "" + scope_other[i];
                        if (weight.length() == 3) {
                            weight = weight + "0";
                        }
                    }
                }
            }
            return "_" + weight.replace('.', '_') + "_";
        }
    }

    /**
     * Same launch as restartActivity but to MyLoginActivity, used when the keypad finds the user
     * not signed in.
     */
    private void restartActivityLogin() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MyLoginActivity.class);
        intent.putExtra("count", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //这里是清任务栈，这个页面重新创建
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }
}
