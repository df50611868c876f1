/*
 * Builds the About page from the about layout and wires each row to an action: the store listing,
 * two external websites, in-app activities, in-app web pages for notices, help, FAQ and legal
 * text, and a version row that checks for updates. Everything is set up in the constructor, which
 * also stores the installed version name in mVersion. checkUpdate fetches an XML descriptor,
 * parses it and compares its version with mVersion. If the server version ranks higher, it stores
 * the APK address and shows a dialog whose confirm path, onAlertDialogItemClick, downloads that
 * APK once storage permission is granted. mContext must be an Activity, because several paths cast
 * it.
 */
package com.pritania.app.newmd.pages;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.pritania.app.config.Constants;
import com.pritania.app.AboutActivity;
import com.pritania.app.R;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.models.UpdataInfo;
import com.pritania.app.myorder.pages.BasePage;
import com.pritania.app.newhomepage.NewHomePageActivity;
import com.pritania.app.newmd.AbUsActivity;
import com.pritania.app.products.web_gems.activity.WebActivity;
import com.pritania.app.setting.SecurityTipsActivity;
import com.pritania.app.setting.ShareAppActivity;
import com.pritania.app.utils.AlertDialogUtil;
import com.pritania.app.utils.PermissionUtil;
import com.pritania.app.utils.UpdataInfoParser;
import com.pritania.app.utils.webviewutils.HtmlDownLoadUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.io.ByteArrayInputStream;

import okhttp3.Call;
import okhttp3.Response;

public class pageAbout extends BasePage implements AlertDialogUtil.AlertDialogItemClickListener {

    private TableRow to_grade;

    private TableRow tr_about;
    private TableRow tr_about_chn;
    private TableRow tr_warming;
    private TableRow tr_announcement;
    private TableRow tr_help;
    private TableRow tr_faq;
    private TableRow tr_share;
    private TableRow tr_protocl;

    private TableRow tr_version;
    private TableRow tr_contactUs;
    private TextView txt_version;
    private LinearLayout header_ll_back;
    private TextView header_txt_title;
    private static final int UPDATE_CODE = 0x01;

    private String mApk_url;
    private String mVersion;
    private static final String UPDATE_SERVERAPK = "Pritania.apk";
    private AboutActivity self;
    private View contentView;
    private static String  TAG="AboutActivity";
    private ProgressDialog mProgressDialog;


    /**
     * The update descriptor address is passed through Constants.outside once, when the class
     * loads, and shared by all instances.
     */
    private static String  versionUrl=Constants.outside("https://gemshop.example/app/upgrade.xml");
    private LinearLayout topView;


    public pageAbout(Context context) {
        super(context);
        // The page is inflated and wired here in the constructor, so getView returns a ready view
        // straight after construction.
        initview(R.layout.activity_about);
    }

    @Override
    public void initview(int layoutId) {
        mView = View.inflate(mContext, layoutId, null);
        // The layout's own title bar is looked up and hidden in this page.
        topView = (LinearLayout) mView.findViewById(R.id.title);
        ButterKnife.inject(this, mView);
        topView.setVisibility(View.GONE);
        init();
    }


    private void init() {
        to_grade = (TableRow) mView.findViewById(R.id.tr_to_grade);
        to_grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store listing for this app's package; if no app can handle the market
                // URI, the exception is only logged and the tap shows nothing.
                Uri uri = Uri.parse("market://details?id=" + ((Activity) mContext).getPackageName());
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    mContext.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    LogUtils.e(TAG, e.getMessage());
                }
            }
        });
        tr_about = (TableRow) mView.findViewById(R.id.tr_about);
        tr_about.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Opens the site in whatever app handles ACTION_VIEW for web addresses; unlike the
                // store row, there is no catch here.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://gemshop.example"));
                mContext.startActivity(intent);
            }
        });
        tr_about_chn = (TableRow) mView.findViewById(R.id.tr_about_chn);
        tr_about_chn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://gemshop-zh.example"));
                mContext.startActivity(intent);
            }
        });
        header_ll_back = (LinearLayout) mView.findViewById(R.id.header_ll_back);
        header_txt_title = (TextView) mView.findViewById(R.id.header_txt_title);
        header_txt_title.setText(mContext.getString(R.string.about));

        header_ll_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // With CLEAR_TOP, if the home activity is already in the task, the activities
                // above it are finished instead of a new copy being stacked.
                Intent intent = new Intent(mContext, NewHomePageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
            }
        });

        tr_contactUs = (TableRow)mView.findViewById(R.id.tr_contactUs);
        tr_contactUs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AbUsActivity.class);
                mContext.startActivity(intent);
            }
        });


        tr_warming = (TableRow) mView.findViewById(R.id.tr_warming);
        tr_warming.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(mContext, SecurityTipsActivity.class);
                mContext.startActivity(intent);
            }
        });

        tr_announcement = (TableRow) mView.findViewById(R.id.tr_announcement);
        tr_announcement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // WebActivity reads the page address from "web_url" and its title from
                // "web_title"; the help, FAQ and protocol rows follow the same pattern, though the
                // protocol row passes no title.
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("web_url", HttpUrl.WEB_NOTICE);
                intent.putExtra("web_title", mContext.getString(R.string.Announcement));
                mContext.startActivity(intent);

            }
        });

        tr_help = (TableRow) mView.findViewById(R.id.tr_helpAndFeedback);
        tr_help.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("web_url", HttpUrl.WEB_ISSUES);
                intent.putExtra("web_title", mContext.getString(R.string.HelpAndFeedback));
                mContext.startActivity(intent);

            }
        });


        tr_faq = (TableRow) mView.findViewById(R.id.tr_faq);
        tr_faq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("web_url", HttpUrl.WEB_FAQ);
                intent.putExtra("web_title", mContext.getString(R.string.CommonProblem));
                mContext.startActivity(intent);

            }
        });


        tr_share = (TableRow) mView.findViewById(R.id.tr_share);
        tr_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(mContext, ShareAppActivity.class);
                mContext.startActivity(intent);
            }
        });


        txt_version = (TextView) mView.findViewById(R.id.txt_version);

        tr_version = (TableRow) mView.findViewById(R.id.tr_version);
        tr_version.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                checkUpdate();

            }
        });

        // If the version lookup throws, the label keeps its layout text and mVersion stays null,
        // which makes later update checks skip the comparison.
        try {
            txt_version.setText(getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }


        tr_protocl = (TableRow) mView.findViewById(R.id.tr_protocl);
        tr_protocl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("web_url", HttpUrl.WEB_LEGAL);
                mContext.startActivity(intent);

            }
        });
    }


    /**
     * Left empty; all setup happens in the constructor through init.
     */
    @Override
    public void initdata() {

    }

    /**
     * Reads versionName from the package manager and also stores it in mVersion, which checkUpdate
     * compares against.
     */
    private String getVersionName() throws Exception {
        PackageManager packageManager = ((Activity) mContext).getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(((Activity) mContext).getPackageName(), 0);
        String version = packInfo.versionName;
        mVersion = version;
        return version;
    }

    private void checkUpdate() {
        // The request is tagged with this page, so OkHttpUtils can cancel it by that tag.
        OkHttpUtils.get(versionUrl)
                .tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                LogUtils.e(TAG,"结果："+s);
                // The response text is turned back into bytes with the platform default charset
                // and parsed as XML by UpdataInfoParser.
                ByteArrayInputStream  inputStream = new ByteArrayInputStream(s.getBytes());
                try {
                    UpdataInfo info = UpdataInfoParser.getUpdataInfo(inputStream);
                    // A null installed version silently drops the response, with no toast. A
                    // compare result above 0 offers the update; equal or lower shows the
                    // up-to-date toast.
                    if (null != mVersion) {
                        // versions are compared part by part, as numbers
                        if (AboutActivity.compareVersions(info.getVersions(), mVersion) > 0) {
                            // The APK address is saved now because the dialog answer arrives later
                            // in onAlertDialogItemClick, which reads this field.
                            mApk_url = info.getApkUrl();
                            // This page is the listener, and UPDATE_CODE lets
                            // onAlertDialogItemClick tell this dialog's answer apart.
                            AlertDialogUtil.showAlertDialog(mContext, mContext.getString(R.string.updateTilte),
                                    info.getUpInfo(), mContext.getString(R.string.btn_cancel_Update),
                                    mContext.getString(R.string.btn_update), UPDATE_CODE, pageAbout.this);
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.update_version_tips),
                                    Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception e) {
                    // Any parse or compare exception ends here with a failure toast plus a log
                    // line, and no dialog is shown.
                    Toast.makeText(mContext, mContext.getString(R.string.update_check_failed),
                            Toast.LENGTH_SHORT).show();
                    LogUtils.e(TAG, "版本检测异常，请到应用市场确认。或稍后再试");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network error shows a toast with the exception message appended.
                Toast.makeText(mContext, "版本检测异常："+e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onAlertDialogItemClick(boolean isConfirm, int buttonId) {
        // Only the confirm button of the update dialog acts; cancel, or any other button id, does
        // nothing.
        if (isConfirm && buttonId == UPDATE_CODE) {
            // Downloads only when write access to external storage is already granted. Otherwise
            // it shows the permission prompt, and the download is not started from here, so the
            // user must tap update again.
            if (PermissionUtil.checkPermissionAllGranted((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
            })) {
                HtmlDownLoadUtil.downloadApk(mContext, mApk_url);

            } else {
                PermissionUtil.showDialogForStoragePermission((Activity) mContext);
            }
        }
    }



    @Override
    public View getView() {
        return mView;
    }

    /**
     * Empty; this page has no back handling of its own.
     */
    public void back() {

    }

}
