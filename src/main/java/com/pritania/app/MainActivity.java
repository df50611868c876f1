package com.pritania.app;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.pritania.app.config.Constants;
import com.pritania.app.calculator.CalculatorActivity;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.fragment.InventoryFragment;
import com.pritania.app.fragment.SearchFragment_IM;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.helper.SetHelper;
import com.pritania.app.models.UpdataInfo;
import com.pritania.app.myorder.dialogs.DialogUtils;
import com.pritania.app.myorder.dialogs.TipesDialog;
import com.pritania.app.newhomepage.NewHomePageActivity;
import com.pritania.app.products.certificate.fragment.CertCheckFragment;
import com.pritania.app.socketUtils.WebSocketMsgUtil;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.PermissionUtil;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.utils.StatisticsMethodUtils;
import com.pritania.app.utils.UpdataInfoParser;
import com.pritania.app.utils.webviewutils.HtmlDownLoadUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 首页展示控制程序
 *
 */

public class MainActivity extends FragmentActivity implements AlertDialogUtil.AlertDialogItemClickListener {
    private static final String UPDATE_SERVERAPK = "/Pritania/Pritania.apk";
    public static boolean isCanExit = true;
    private LayoutInflater layoutInflater;
    private FragmentTabHost mTabHost;
    private Class fragmentArray[];
    private String mCurrentSearchTitle;
    private String mTextviewArray[];

    private int mImageViewArray[] = new int[]{R.drawable.btn_check, R.drawable.btn_price, R.drawable.btn_counter,
            R.drawable.btn_inventory, R.drawable.btn_set};

    RadioButton menu_check, menu_price, menu_counter, menu_inventory, menu_set;
    RadioGroup menu;
    MainActivity act;
    private static final String TAG = "MainActivity";
    boolean isExit = false;

    private static String versionUrl = Constants.outside("https://updates.example/app/upgrade.xml");
    private String newApkVersion, newApkUrl, newUpInfo, newUpInfo_en;
    private UpdataInfo updataInfo;
    private static final int CODE = 2;
    private static final int TYPE = 2;
    private SharedPreferences pwsp;
    private FragmentManager fm;
    private String mVersion;
    private SetHelper helper;
    private String mApk_url;
    private String downloadPath = "";
    private String newVerName = "";
    int newVerCode = -1;
    private ProgressDialog pd = null;
    long fileSize = 0;
    int downloadSize = 0;
    private int errorCode;

    private String[] mPermissions;
    public static final int OPEN_SETTING = 123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fm = getSupportFragmentManager();
        pwsp = getSharedPreferences("userinfo", MODE_PRIVATE);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_main);
        CustomApplication.getInstance().addActivity(this);

        mPermissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE};
        isCanExit = true;

        act = this;
        Intent intent = getIntent();
        boolean inventory_management = intent.getBooleanExtra("inventory_management", false);
        boolean news = intent.getBooleanExtra("news", false);
        boolean aboutUs = intent.getBooleanExtra("aboutUs", false);
        getSearchTitle();
        if (inventory_management) {
            fragmentArray = new Class[]{CertCheckFragment.class, PriceActivity.class, CounterActivity.class,
                    InventoryFragment.class, SearchFragment_IM.class};
        } else if (news) {
            fragmentArray = new Class[]{CertCheckFragment.class, PriceActivity.class, CounterActivity.class,
                    InventoryFragment.class, SetActivity.class};
        } else if (aboutUs) {
            fragmentArray = new Class[]{CertCheckFragment.class, PriceActivity.class, CounterActivity.class,
                    InventoryFragment.class, AboutActivity.class};
        } else {
            fragmentArray = new Class[]{CertCheckFragment.class, PriceActivity.class, CounterActivity.class,
                    InventoryFragment.class, SetActivity.class};
        }
        //resource string
        mTextviewArray = new String[]{getResources().getString(R.string.menu_check),
                getResources().getString(R.string.menu_price),
                getResources().getString(R.string.menu_counter),
                getResources().getString(R.string.menu_inventory),

                getResources().getString(R.string.menu_set)};

        initView();
        boolean isRefresh = intent.getBooleanExtra("restart", false);
        if (isRefresh)
            mTabHost.setCurrentTabByTag(getResources().getString(R.string.menu_set));
        if (inventory_management) {
            mTabHost.setCurrentTabByTag(getResources().getString(R.string.menu_set));
        }
        if (aboutUs) {
            mTabHost.setCurrentTabByTag(getResources().getString(R.string.menu_set));
        }
        boolean count = intent.getBooleanExtra("count", false);
        if (count) {
            mTabHost.setCurrentTabByTag(getResources().getString(R.string.menu_counter));
            menu.check(R.id.menu_counter);
        }

        boolean inventory_cancel = intent.getBooleanExtra("cancel", false);
        if (inventory_cancel) {
            mTabHost.setCurrentTabByTag(getResources().getString(R.string.menu_inventory));
            menu.check(R.id.menu_inventory);
        }
        boolean cert_search = intent.getBooleanExtra("certSearch", false);
        if (cert_search) {
            mTabHost.setCurrentTabByTag(getResources().getString(R.string.menu_check));
            menu.check(R.id.menu_check);
        }
        boolean gold_price = intent.getBooleanExtra("goldPrice", false);
        if (gold_price) {
            mTabHost.setCurrentTabByTag(getResources().getString(R.string.menu_price));
            menu.check(R.id.menu_price);
        }
        helper = new SetHelper(this);

        boolean isFirst = pwsp.getBoolean("ISFIRSTLOGIN", false);
        if (isFirst) {

            //检查更新版本。
            try {
                getVersionName();
                checkUpdate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        pwsp.edit().putBoolean("ISFIRSTLOGIN", false).commit();
    }

    private void getSearchTitle() {
        String str = SharePrefsUtil.getInstance().getString("current_product");
        //如果没缓存过，则使用默认的。
        if (str != null) {
            if (str.equals("kongtuo")) {//空托
                mCurrentSearchTitle = getString(R.string.emptyDiamond);
            } else if (str.equals("inlays")) {//镶嵌
                mCurrentSearchTitle = getString(R.string.inlays);
            } else if (str.equals("gems")) {
                mCurrentSearchTitle = getString(R.string.gems);
            } else if (str.equals("parcel")) {
                mCurrentSearchTitle = getString(R.string.tongbao);
            } else {
                mCurrentSearchTitle = getString(R.string.luoZuan);
            }
        } else {
            mCurrentSearchTitle = getString(R.string.luoZuan);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    /**
     * 初始化组件
     */
    private void initView() {
        //实例化布局对象
        layoutInflater = LayoutInflater.from(this);
        //实例化TabHost对象，得到TabHost
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);

        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        menu = (RadioGroup) findViewById(R.id.menu_group);
        menu_check = (RadioButton) findViewById(R.id.menu_check);
        menu_price = (RadioButton) findViewById(R.id.menu_price);
        menu_counter = (RadioButton) findViewById(R.id.menu_counter);
        menu_inventory = (RadioButton) findViewById(R.id.menu_inventory);
        menu_set = (RadioButton) findViewById(R.id.menu_set);
        tv_unReadMsg = (TextView) findViewById(R.id.tv_unReadMsg);
        menu_inventory.setText(mCurrentSearchTitle);

        menu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.menu_check:
                        mTabHost.setCurrentTabByTag(getResources().getString(R.string.menu_check));
                        break;
                    case R.id.menu_price:
                        mTabHost.setCurrentTabByTag(getResources().getString(R.string.menu_price));
                        String token = pwsp.getString("TOKEN", "a");
                        StatisticsMethodUtils.statistics(MainActivity.this, HttpUrl.STATISTICS, 2, 2, token);//统计分析(功能点击)
                        break;
                    case R.id.menu_counter:
                        startActivity(new Intent(MainActivity.this, CalculatorActivity.class));
                        finish();
                        break;
                    case R.id.menu_inventory:
                        mTabHost.setCurrentTabByTag(getResources().getString(R.string.menu_inventory));
                        break;
                    case R.id.menu_set:
                        Intent intent = new Intent(MainActivity.this, NewHomePageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        int count = fragmentArray.length;
        for (int i = 0; i < count; i++) {
            //为每一个Tab按钮设置图标、文字和内容
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i]).
                    setIndicator(getTabItemView(i));
            //将Tab按钮添加进Tab选项卡中
            mTabHost.addTab(tabSpec, fragmentArray[i], null);
            //设置Tab按钮的背景
            mTabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.selector_tab_background);
        }

        getMessageNumber();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 给Tab按钮设置图标和文字
     */
    private View getTabItemView(int index) {
        View view = layoutInflater.inflate(R.layout.tab_item_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        imageView.setImageResource(mImageViewArray[index]);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(mTextviewArray[index]);
        return view;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    isExit = false;
                    break;
                }
            }
        }
    };

    public void exit() {
        if (false == isExit) {
            isExit = true;
            Toast.makeText(this.getApplicationContext(), R.string.exitTip, Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            System.exit(0);
        }
    }

    public void CheckUpdate() {

        Thread dd = new Thread(new Update());
        dd.start();
    }

    public class Update implements Runnable {
        @Override
        public void run() {
            Looper.prepare();
            updateVersion();
            Looper.loop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshMomentNewMsg();
    }


    private int singleMsg, groupMsg, customMsg, msgCount;
    private TextView tv_unReadMsg;
    private HashMap mMomentNewMsgContentMap = WebSocketMsgUtil.momentNewMsgContentMap;


    private void refreshMomentNewMsg() {
        int moment_new_msg_count = 0;
        if (mMomentNewMsgContentMap != null && mMomentNewMsgContentMap.size() > 0) {

            moment_new_msg_count = (int) mMomentNewMsgContentMap.get("moment_new_msg_count");

        }
        msgCount = singleMsg + groupMsg + customMsg + moment_new_msg_count;

        if (msgCount > 0) {
            tv_unReadMsg.setVisibility(View.VISIBLE);
            tv_unReadMsg.setText(msgCount + "");
        } else {
            tv_unReadMsg.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAlertDialogItemClick(boolean isConfirm, int type) {
        if (isConfirm) {
            if (type == 1) {//下载Apk升级

                if (PermissionUtil.checkPermissionAllGranted(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    HtmlDownLoadUtil.downloadApk(this, mApk_url);
                } else {
                    PermissionUtil.showDialogForStoragePermission(this);
                }
            }
        }
    }

    public void updateVersion() {
        boolean isSuccess = getServiceVer();
        if (isSuccess) { //网络检测成功，进行版本检测。
            try {
                String localVerName = getVerName(getApplicationContext());
                if (!TextUtils.isEmpty(localVerName)) {
                    LogUtils.e(TAG, "本地版本号：" + localVerName + ",网页版本号：" + newApkVersion);
                    if (compareVersion(newApkVersion, localVerName) > 0) {//新版本与旧版本比较
                        doNewVersionUpdate();
                    }
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "版本检测异常：" + e.getMessage());
            }
        }
    }

    public String getVerName(Context context) {
        String verName = "";
        try {
            String packageName = context.getPackageName();
            verName = context.getPackageManager().getPackageInfo(
                    packageName, 0).versionName;
            LogUtils.e(TAG, "本地版本：" + verName);
        } catch (Exception e) {
            LogUtils.e(TAG, "本地版本获取失败：" + e.toString());
        }
        return verName;
    }

    public boolean getServiceVer() {
        boolean isSuccess = false;
        try {
            URL url = new URL(versionUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(2 * 1000);
            conn.setRequestMethod("GET");
            InputStream inStream = null;
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
                inStream = conn.getInputStream();

            try {
                updataInfo = UpdataInfoParser.getUpdataInfo(inStream);
                newApkVersion = updataInfo.getVersions();
                newApkUrl = updataInfo.getApkUrl();
                newUpInfo = updataInfo.getUpInfo();
                newUpInfo_en = updataInfo.getUpInfo_en();
                String language = Locale.getDefault().getLanguage();
                if (language != null && language.contains("en")) {
                    if (!TextUtils.isEmpty(newUpInfo_en)) {
                        newUpInfo = newUpInfo_en;
                    } else {//没有英文描述时显示默认描述。
                        newUpInfo = getString(R.string.update_info);
                    }
                }
                LogUtils.e(TAG, "版本搜索结果：版本号：" + newApkVersion.replaceAll("\\.", "") +
                        ",版本信息：" + newUpInfo + "，版本下载路径：" + newApkUrl);
            } catch (Exception e) {
                LogUtils.e(TAG, "xml解析异常" + e.getMessage());
            } finally {
                if (inStream != null) {
                    try {
                        inStream.close();
                    } catch (Exception ignored) {
                    }
                }
                conn.disconnect();
            }
            isSuccess = true;
        } catch (Exception e) {
            LogUtils.e(TAG, "执行版本搜索失败" + e.toString());
        }
        return isSuccess;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OPEN_SETTING) {// 打开设置回调跳转，下载升级Apk
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    HtmlDownLoadUtil.downloadApk(OkHttpUtils.getContext(), TextUtils.isEmpty(mApk_url) ? newApkUrl : mApk_url);
                }
            }
        }
    }

    public void doNewVersionUpdate() {
        StringBuffer sb = new StringBuffer();
        sb.append(newUpInfo);
        Dialog dialog = new AlertDialog.Builder(this).setCancelable(true)
                .setTitle(act.getResources().getString(R.string.updateTilte))
                .setMessage(sb.toString())
                // 设置内容
                .setPositiveButton(act.getResources().getString(R.string.btn_update),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (PermissionUtil.checkPermissionAllGranted(act, mPermissions)) {
                                    HtmlDownLoadUtil.downloadApk(OkHttpUtils.getContext(), newApkUrl);

                                } else {
                                    PermissionUtil.showDialogForStoragePermission(act);
                                }
                            }

                        })
                .setNegativeButton(getString(R.string.btn_cancel_Update),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create();// 创建
        // 显示对话框
        dialog.show();
    }

    public void downFile(final String url) {

        pd = new ProgressDialog(act);
        pd.setTitle(act.getResources().getString(R.string.downloadTitle));
        pd.setMessage(act.getResources().getString(R.string.downloading));
        pd.setMax(100);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        LogUtils.e(TAG, "下载地址：" + newApkUrl);

        if (!newApkUrl.contains("http")) {
            newApkUrl = "http://" + newApkUrl;
        }
        pd.show();
        final String apkUrl = (url != null && !url.contains("http")) ? "http://" + url : url;
        new Thread() {
            @Override
            public void run() {
                HttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet(apkUrl);
                HttpResponse response;
                try {

                    response = client.execute(get);

                    HttpEntity entity = response.getEntity();
                    fileSize = entity.getContentLength();

                    InputStream is = entity.getContent();
                    FileOutputStream fileOutputStream = null;
                    try {
                        if (is != null) {

                            File file = new File(
                                    Environment.getExternalStorageDirectory(),
                                    UPDATE_SERVERAPK);
                            file.getParentFile().mkdirs();

                            fileOutputStream = new FileOutputStream(file);
                            byte[] b = new byte[1024 * 4];
                            int ch = -1;
                            while ((ch = is.read(b)) != -1) {
                                fileOutputStream.write(b, 0, ch);
                                downloadSize += ch;
                                setPD();
                            }

                        }
                        fileOutputStream.flush();
                    } finally {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    }
                    down();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(TAG, "执行下载出现的错误信息：" + e.toString());
                }


            }
        }.start();
    }

    public void setPD() {

        if (fileSize <= 0) {
            return;
        }
        int m = (int) (downloadSize * 100L / fileSize);
        if (m <= 100) {
            pd.setProgress(m);
        } else {
            pd.cancel();
        }
    }


    public void down() {

        new Thread() {
            @Override
            public void run() {

                Message message = mhandler.obtainMessage();
                mhandler.sendMessage(message);
            }
        }.start();
    }

    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pd.cancel();

            installProcess();
        }
    };

    public void installApk() {
        HtmlDownLoadUtil.installApk(this);

    }

    private void installProcess() {
        // Android8.0安装位置来源的权限
        boolean haveInstallPermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                haveInstallPermission = getPackageManager().canRequestPackageInstalls();
                if (!haveInstallPermission) {// 没有未知来源应用安装权限
                    // 弹出弹框,提示用户手动打开
                    DialogUtils.createTipesDialog(this, new TipesDialog.onClickListener() {
                        @Override
                        public void onClick() {
                            // 打开安装未知应用权限界面
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startInstallPermissionSettingActivity();
                            }
                        }
                    }, getString(R.string.request_update_permission) , getString(R.string.cancel), getString(R.string.confirm));

                    return;
                }
            }
        }
        installApk();
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
    }

    private void checkUpdate() {
        OkHttpUtils.get(Constants.outside("https://updates.example/app/upgrade.xml"))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "结果：" + s);
                        InputStream inStream = new ByteArrayInputStream(s.getBytes());
                        try {
                            UpdataInfo updataInfo = UpdataInfoParser.getUpdataInfo(inStream);
                            if (mVersion != null) {
                                String sv = updataInfo.getVersions();
                                if (compareVersion(sv, mVersion) > 0) {
                                    mApk_url = updataInfo.getApkUrl();
                                    AlertDialogUtil.showAlertDialog(MainActivity.this,
                                            getString(R.string.updateTilte),
                                            updataInfo.getUpInfo(),
                                            getString(R.string.btn_cancel_Update),
                                            getString(R.string.btn_update),
                                            1, MainActivity.this);
                                } else {
                                    Toast.makeText(OkHttpUtils.getContext(), getString(R.string.update_version_tips), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            //没有获取到版本号，弹出toast
                            Toast.makeText(OkHttpUtils.getContext(), getString(R.string.update_version_tips), Toast.LENGTH_SHORT).show();
                            LogUtils.e(TAG, "版本检测异常，请到应用市场确认。或稍后再试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(OkHttpUtils.getContext(), "版本检测异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        mVersion = packInfo.versionName;
        return mVersion;
    }

    public void getMessageNumber() {
    }
}
