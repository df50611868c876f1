/*
 * Application subclass that sets up app-wide services once per process and keeps a list of open
 * activities so they can all be closed together. attachBaseContext installs multidex before
 * onCreate runs. onCreate stores the instance, registers lifecycle callbacks that drop destroyed
 * activities from mList and sets the download directories. It then initialises preferences, the
 * web-socket helper, OkHttpUtils, the order module's utilities and RongIM in that order, inside
 * one try block. addActivity, exit and exitOther share mList: exit ends the process, and exitOther
 * opens the login screen instead. A nested handler writes each crash to a timestamped file and
 * then kills the process.
 */
package com.pritania.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.ChatAppContext;
import com.pritania.app.mainchat.custommsg.custommsgforinlays.CustomMessageForInlays;
import com.pritania.app.mainchat.custommsg.custommsgforinlays.CustomMessageForInlaysProvider;
import com.pritania.app.mainchat.custommsg.custommsgforloosediamond.CustomMessageForDiamond;
import com.pritania.app.mainchat.custommsg.custommsgforloosediamond.CustomMessageForDiamondProvider;
import com.pritania.app.mainchat.custommsg.custommsgfortongbao.CustomMessageForParcel;
import com.pritania.app.mainchat.custommsg.custommsgfortongbao.CustomMessageForParcelProvider;
import com.pritania.app.mainchat.custommsg.custommsgfortongbao.CustomMessageForParcelText;
import com.pritania.app.mainchat.custommsg.pushmessage.ProductPushMsg;
import com.pritania.app.mainchat.custommsg.pushmessage.ProductPushMsgProvider;
import com.pritania.app.mainchat.rongyuntalk.RongIM_Set_Listeners;
import com.pritania.app.myorder.db.DbManager;
import com.pritania.app.myorder.utilslibary.util.Utils;
import com.pritania.app.myorder.views.loadinglayout.LoadingLayout;
import com.pritania.app.products.web_gems.custommsg.MyRichContentMessage;
import com.pritania.app.products.web_gems.custommsg.MyRichContentMessageItemProvider;
import com.pritania.app.setting.MyLoginActivity;
import com.pritania.app.socketUtils.WebSocketMsgUtil;
import com.pritania.app.utils.FileUtil;
import com.pritania.app.utils.SharePrefsUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cookie.store.PersistentCookieStore;
import com.lzy.okhttputils.model.HttpHeaders;
import com.lzy.okhttputils.model.HttpParams;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CustomApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate; getInstance hands it out.
     */
    private static CustomApplication mInstance;


    /**
     * <p>用来存放每个Activity，集中管理(添加、销毁等)</p>
     */
    private List<Activity> mList = new LinkedList<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Secondary dex files are loaded here, before onCreate and before any class in them is
        // used.
        MultiDex.install(this);
    }

    /**
     * Static, so its entries are shared by all callers and last as long as the process.
     */
    public static Map<String, String> stockMap = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so from here on getInstance returns this object rather than building a
        // new one.
        mInstance = this;
        // A destroyed activity leaves the list, so the list keeps no closed screens and their views.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing an activity that was never added through addActivity leaves the list
                // unchanged.
                mList.remove(activity);
            }
        });
        //创建APP下载pdf文件目录
        FileUtil.appFilePath = getExternalFilesDir("").getAbsolutePath() + "/";//pdf下载地址
        // appFilePath already ends in "/", so these paths contain "//" before images and img; file
        // APIs treat the doubled slash as one separator.
        HttpUrl.PDF_FILE_DIR = FileUtil.appFilePath + "/images";
        HttpUrl.JPG_FILE_DIR = FileUtil.appFilePath + "/img";

        try {

            // 监控应用程序开始时间
            LogUtils.d("YYY", "end application at " + Calendar.getInstance().getTimeInMillis());
            // Must run before any SharePrefsUtil.getInstance() call below or in the crash handler;
            // the preferences file is "userinfo", opened in private mode.
            SharePrefsUtil.init(this, "userinfo", Context.MODE_PRIVATE);
            WebSocketMsgUtil.init();

            //读取用户是否同意免责声明
            SharePrefsUtil.getInstance().getBoolean("readAg", false);

            // The steps share one try block, so a throw in any earlier step skips this call and
            // every later one.
            initOkHttp();//初始化okHttpUtils

            initMyorderUtils();//初始化MyorderUtils

            initRongIM();//初始化融云

        } catch (Exception e) {
            // Failures are only printed; the app keeps running with whatever was set up before the
            // failing step.
            e.printStackTrace();
        }
    }

    public static synchronized CustomApplication getInstance() {
        // Returns the object stored by onCreate; if called before onCreate, it builds a new
        // CustomApplication with no base context attached.
        if (mInstance == null) {
            mInstance = new CustomApplication();
        }
        return mInstance;
    }

    /**
     * 添加Activity到容器中
     */
    public void addActivity(Activity activity) {
        // Callers must add each activity themselves; the lifecycle callbacks only ever remove.
        mList.add(activity);
    }

    /**
     * 遍历所有Activity并finish
     */
    public void exit() {
        try {
            // finish() only asks each activity to close; the destroy callbacks that remove them
            // from mList come later.
            for (Activity activity : mList) {
                if (activity != null)
                    activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally, so the process exits even if finishing an activity throws, and any
            // activity not yet destroyed ends with it.
            System.exit(0);
        }
    }

    /**
     * 结束所有Activity并跳转到登录界面
     *
     * @param context
     */
    public void exitOther(Context context) {
        try {
            for (Activity activity : mList) {
                if (activity != null)
                    activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 跳转到登陆界面
            Intent intent = new Intent(context, MyLoginActivity.class);
            // NEW_TASK is needed because startActivity is called on the application, not on an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Runs in finally, so the login screen opens even if finishing an activity fails;
            // context is used only to build the intent.
            startActivity(intent);
        }
    }

    /**
     * 捕获android程序所有异常处理
     *
     */
    static class MyUncaughtExceptionHandler implements java.lang.Thread.UncaughtExceptionHandler {
        private static final String TAG = "MyUncaughtExceptionHandler";
        /**
         * Created on the first getInstance call; the private constructor keeps other code from
         * making more.
         */
        private static MyUncaughtExceptionHandler mExceptionhandler;

        public static MyUncaughtExceptionHandler getInstance() {
            if (mExceptionhandler == null) {
                mExceptionhandler = new MyUncaughtExceptionHandler();
            }
            return mExceptionhandler;
        }

        private MyUncaughtExceptionHandler() {

        }

        /**
         * 这个是最关键的函数，当程序中有未被捕获的异常，系统将会自动调用#uncaughtException方法
         * thread为出现未捕获异常的线程，ex为未捕获的异常，有了这个ex，我们就可以得到异常信息。
         */
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {

            // The file name is the crash time to the second, joined by dashes, so two crashes in
            // the same second share one file and the later one overwrites it.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            //以当前时间作为文件名
            String time = sdf.format(new Date());

            File file = new File("/sdcard/pritania/crash/");
            if (!file.exists()) {
                // The result of mkdirs is not checked; if the folder cannot be made, the
                // FileOutputStream below throws and the catch logs it.
                file.mkdirs();
            }

            File dest = new File("/sdcard/pritania/crash/" + time + ".txt");
            try {
                FileOutputStream outputStream = new FileOutputStream(dest);
                //写入当前时间
                String string = "time:" + SimpleDateFormat.getInstance().format(new Date(System.currentTimeMillis())) + "\n";
                outputStream.write(string.getBytes());
                // 这里把刚才异常堆栈信息写入SD卡的Log日志里面
                // 遍历Build的字段
                Field[] declaredFields = Build.class
                        .getDeclaredFields();
                for (Field field : declaredFields) {
                    field.getName();
                }
                // The stack trace is printed into a StringWriter through a PrintWriter so that it
                // can be written to the file as one string.
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                // 获取到程序崩溃的时候的异常信息

                ex.printStackTrace(printWriter);
                ex.printStackTrace();
                String result = stringWriter.toString();
                outputStream.write("-------------------------------------------\n".getBytes());
                // getBytes encodes with the platform default charset.
                outputStream.write(result.getBytes());
                //刷新缓冲区
                outputStream.flush();
                //写完后关闭
                outputStream.close();
                stringWriter.close();
                printWriter.close();
                // Reached only after the report is fully written; a failure while writing skips
                // setting this flag.
                SharePrefsUtil.getInstance().putBoolean("is_RC_Close", true);

            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, "异常：" + e.getMessage());

            }
            ex.printStackTrace();
            LogUtils.e(TAG, "异常：出现异常写入异常信息，关闭当前应该," + System.currentTimeMillis());

            // The process is killed here rather than handing the exception on to another handler.
            android.os.Process.killProcess(android.os.Process.myPid());
        }

    }

    //内存不足时回收内存
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        //去回收与清除内存
        System.gc();
    }

    //okHttpUtils相关
    public void initOkHttp() {
        //公共参数
        HttpHeaders headers = new HttpHeaders();
        headers.put("commonHeaderKey1", "commonHeaderValue1");
        HttpParams params = new HttpParams();

        //必须调用初始化
        OkHttpUtils.init(this);
        // Timeouts are in milliseconds: 20 s to connect and 60 s each to read and write; debug
        // logging is off.
        OkHttpUtils.getInstance()//
                .debug("OkHttpUtils", false)                                              //是否打开调试
                .setConnectTimeout(20000)               //全局的连接超时时间
                .setReadTimeOut(60000)                  //全局的读取超时时间
                .setWriteTimeOut(60000)                 //全局的写入超时时间
                .setCookieStore(new PersistentCookieStore());                       //cookie持久化存储，如果cookie不过期，则一直有效
    }

    /**
     * 初始化融云：消息类型、消息模板、用户与群组信息提供者和各监听器。连接在登录后由
     * StatisticsMethodUtils.connectRongIM 建立。
     */
    private void initRongIM() {
        // RongIM.init comes before the registrations. Each registered message type has a matching
        // template except CustomMessageForParcelText, which gets no template here.
        RongIM.init(this);
        RongIM.registerMessageType(CustomMessageForDiamond.class);
        RongIM.registerMessageType(CustomMessageForInlays.class);
        RongIM.registerMessageType(CustomMessageForParcel.class);
        RongIM.registerMessageType(CustomMessageForParcelText.class);
        RongIM.registerMessageType(ProductPushMsg.class);
        RongIM.registerMessageType(MyRichContentMessage.class);
        RongIM.registerMessageTemplate(new CustomMessageForDiamondProvider());
        RongIM.registerMessageTemplate(new CustomMessageForInlaysProvider());
        RongIM.registerMessageTemplate(new CustomMessageForParcelProvider());
        RongIM.registerMessageTemplate(new ProductPushMsgProvider());
        RongIM.registerMessageTemplate(new MyRichContentMessageItemProvider(this));
        ChatAppContext.init(this);
        // 连接状态监听：断开时记下 is_RC_Close，被踢下线时打开 LoginOnOtherMachine_Activity
        RongIM_Set_Listeners.setListener(this);
    }

    /**
     * 初始化  MyorderUtils中网络请求、数据库相关
     */
    private void initMyorderUtils() {
        // Utils and the database manager get the application context before the loading-layout
        // settings, which read string resources through getResources().
        Utils.init(this);
        DbManager.getInstance().init(this);
        // 加载页参数设置
        LoadingLayout.getConfig()
                .setErrorText(getResources().getString(R.string.loading_error))
                .setEmptyText(getResources().getString(R.string.loading_empty))
                .setNoNetworkText(getResources().getString(R.string.loading_nonetwork))
                .setErrorImage(R.mipmap.error)
                .setEmptyImage(R.mipmap.empty)
                .setNoNetworkImage(R.mipmap.no_network)
                .setAllTipTextColor(R.color.carItemColorLight)
                .setAllTipTextSize(14)
                .setReloadButtonText(getResources().getString(R.string.loading_reload))
                .setReloadButtonTextSize(14)
                .setReloadButtonTextColor(R.color.carItemColorLight)
                .setReloadButtonWidthAndHeight(150, 40);
    }

}
