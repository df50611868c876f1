/*
 * Shows the About screen as a support Fragment: onCreateView inflates the layout, stores this
 * fragment in self and calls init, which binds each row and wires its click handler. Most rows
 * start an activity or a browser intent, while the contact row swaps ContactUsActivity into the
 * same container and pushes the back stack. init also fills the version label through
 * getVersionName, which caches the installed version in mVersion. checkUpdate later fetches an
 * update descriptor and compares its version with mVersion through compareVersions. When the
 * remote version is newer, it stores mApk_url and shows a dialog whose confirmation arrives in
 * onAlertDialogItemClick to start the download.
 */
package com.pritania.app;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.pritania.app.config.Constants;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.models.UpdataInfo;
import com.pritania.app.newhomepage.NewHomePageActivity;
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

/**
 * Implements the alert dialog listener so that the update prompt opened in checkUpdate reports its
 * button choice back to this fragment.
 */
public class AboutActivity extends Fragment implements AlertDialogUtil.AlertDialogItemClickListener {
    private static String TAG = AboutActivity.class.getSimpleName();
    private View contentView;
    private LinearLayout header_ll_back;
    private TextView header_txt_title;
    private TableRow tr_contactUs, tr_announcement, tr_help, tr_faq, tr_share,
            tr_version, to_grade, tr_warming, tr_about, tr_about_chn, tr_protocl;
    private TextView txt_version;

    private AboutActivity self;
    /**
     * Address of the update descriptor fetched by checkUpdate; it is passed through
     * Constants.outside before use.
     */
    private static String versionUrl = Constants.outside("https://jewelhub.example/app/upgrade.xml");

    private static final String UPDATE_SERVERAPK = "Jewelhub.apk";
    /**
     * Passed to the update dialog and checked again in onAlertDialogItemClick, so only a
     * confirmation from that dialog starts a download.
     */
    private static final int UPDATE_CODE = 1;
    /**
     * Download address copied from the last descriptor whose version was newer than the installed
     * one; null until such a response arrives.
     */
    private String mApk_url;
    private ProgressDialog mProgressDialog;
    /**
     * Installed version name cached by getVersionName; while it is null, checkUpdate shows neither
     * the dialog nor the up-to-date toast.
     */
    private String mVersion;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.activity_about, container, false);
        // self lets the anonymous listeners and callbacks refer to this fragment in transactions
        // and pass it as the dialog listener.
        self = this;
        init();
        return contentView;
    }

    private void init() {
        to_grade = (TableRow) contentView.findViewById(R.id.tr_to_grade);
        to_grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page for this package through the market: scheme; if no app
                // handles that scheme, startActivity throws ActivityNotFoundException, which is
                // only logged.
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    LogUtils.e(TAG, anfe.getMessage());
                }
            }
        });
        tr_about = (TableRow) contentView.findViewById(R.id.tr_about);
        tr_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://jewelhub.example"));
                startActivity(intent); //启动浏览器
            }
        });

        tr_about_chn = (TableRow) contentView.findViewById(R.id.tr_about_chn);
        tr_about_chn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://jewelhub-cn.example"));
                startActivity(intent); //启动浏览器
            }
        });
        header_ll_back = (LinearLayout) contentView.findViewById(R.id.header_ll_back);
        header_txt_title = (TextView) contentView.findViewById(R.id.header_txt_title);
        header_txt_title.setText(getString(R.string.about));
        header_ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing NewHomePageActivity in the task to
                // the front and finishes the activities above it, instead of stacking another
                // copy.
                Intent intent = new Intent(getContext(), NewHomePageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        tr_contactUs = (TableRow) contentView.findViewById(R.id.tr_contactUs);
        tr_contactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides this fragment rather than removing it and adds ContactUsActivity to the
                // same container (this fragment's id). The transaction goes on the back stack so
                // Back reverses it and shows this view again; MainActivity.isCanExit is cleared
                // afterwards.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.hide(self);
                transaction.add(self.getId(), new ContactUsActivity(), "contact");
                transaction.addToBackStack(null);
                transaction.commit();
                MainActivity.isCanExit = false;
            }
        });

        tr_warming = (TableRow) contentView.findViewById(R.id.tr_warming);
        tr_warming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SecurityTipsActivity.class);
                startActivity(intent);
            }
        });

        tr_announcement = (TableRow) contentView.findViewById(R.id.tr_announcement);
        tr_announcement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebActivity reads the page address and title from the web_url and web_title
                // extras; the announcement, help and FAQ rows differ only in these two values.
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("web_url", HttpUrl.WEB_NOTICE);
                intent.putExtra("web_title", getString(R.string.Announcement));
                startActivity(intent);
            }
        });

        tr_help = (TableRow) contentView.findViewById(R.id.tr_helpAndFeedback);
        tr_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("web_url", HttpUrl.WEB_ISSUES);
                intent.putExtra("web_title", getString(R.string.HelpAndFeedback));
                startActivity(intent);
            }
        });

        tr_faq = (TableRow) contentView.findViewById(R.id.tr_faq);
        tr_faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("web_url", HttpUrl.WEB_FAQ);
                intent.putExtra("web_title", getString(R.string.CommonProblem));
                startActivity(intent);
            }
        });

        tr_share = (TableRow) contentView.findViewById(R.id.tr_share);
        tr_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ShareAppActivity.class);
                startActivity(intent);
            }
        });

        txt_version = (TextView) contentView.findViewById(R.id.txt_version);
        tr_version = (TableRow) contentView.findViewById(R.id.tr_version);
        tr_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检测版本更新
                checkUpdate();
            }
        });
        // getVersionName can throw if the package lookup fails; the exception is printed, the
        // label keeps its layout text, and mVersion stays null.
        try {
            txt_version.setText(getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        tr_protocl = (TableRow) contentView.findViewById(R.id.tr_protocl);
        tr_protocl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other WebActivity rows, this one sends no web_title extra.
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("web_url", HttpUrl.WEB_LEGAL);
                startActivity(intent);
            }
        });
    }

    /**
     * Looks up this app's own PackageInfo with no extra flags and returns its versionName, also
     * storing it in mVersion for checkUpdate. It reaches getActivity through self, so the fragment
     * must be attached when this runs.
     */
    private String getVersionName() throws Exception {
        //获取packagemanager的实例
        PackageManager packageManager = self.getActivity().getPackageManager();
        //getPackageName()是当前应用的包名，0表示不附加标志
        PackageInfo packInfo = packageManager.getPackageInfo(self.getActivity().getPackageName(), 0);
        String version = packInfo.versionName;
        mVersion = version;
        return version;
    }

    /**
     * Compares dot-separated numeric versions segment by segment, treats missing segments as 0,
     * and returns 1, -1 or 0. For example, "1.10" against "1.9" ties on 1, then 10 > 9 gives 1;
     * "2.0" against "2" pads the second version with 0 and returns 0. A non-numeric segment makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i]) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * Replaces this fragment with a new SetActivity in the same container; the transaction is not
     * added to the back stack, so Back does not return here.
     */
    public void back() {
        FragmentTransaction transaction = self.getFragmentManager().beginTransaction();
        transaction.remove(self);
        transaction.add(self.getId(), new SetActivity(), "set");
        transaction.commit();
    }

    private void checkUpdate() {
        // Sends an asynchronous GET for the descriptor, tagged with this fragment; the callbacks
        // below parse the result and react in the UI.
        OkHttpUtils.get(versionUrl)//
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.e(TAG, "结果：" + s);
                        // The response string is turned back into bytes, using the platform
                        // default charset, because UpdataInfoParser reads from a stream.
                        ByteArrayInputStream inputStream = new ByteArrayInputStream(s.getBytes());
                        try {
                            UpdataInfo info = UpdataInfoParser.getUpdataInfo(inputStream);
                            int countOld = 0;
                            int countNew = 0;
                            if (mVersion != null) {
                                // Only a strictly newer remote version opens the prompt; an equal
                                // or older one shows the up-to-date toast. For example, remote
                                // "1.2.1" against installed "1.2" gives 1 and opens the dialog.
                                if (compareVersions(info.getVersions(), mVersion) > 0) {
                                    mApk_url = info.getApkUrl();
                                    //有新版本 提示用户更新
                                    AlertDialogUtil.showAlertDialog(getContext(), getString(R.string.updateTilte), info.getUpInfo(),
                                            getString(R.string.btn_cancel_Update), getString(R.string.btn_update),
                                            UPDATE_CODE, self);

                                } else {
                                    Toast.makeText(getContext(), getString(R.string.update_version_tips), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            // Any parse failure ends here with the failure toast, including a
                            // NumberFormatException thrown by compareVersions.
                            Toast.makeText(getContext(), getString(R.string.update_check_failed), Toast.LENGTH_SHORT).show();
                            LogUtils.e(TAG, "版本检测异常，请到应用市场确认。或稍后再试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network and HTTP errors show the exception message in a toast.
                        Toast.makeText(getContext(), "版本检测异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onAlertDialogItemClick(boolean isSure, int curPosition) {
        // Acts only on the confirm button of the dialog tagged UPDATE_CODE. The download uses the
        // mApk_url saved when that dialog opened, and it starts only if external storage write
        // permission is already granted; otherwise only the permission prompt is shown.
        if (isSure && curPosition == UPDATE_CODE) {
            //下载apk
            if (PermissionUtil.checkPermissionAllGranted(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                //下载apk
                HtmlDownLoadUtil.downloadApk(getContext(), mApk_url);
            } else {
                //提示打开文件读写权限
                PermissionUtil.showDialogForStoragePermission(getActivity());
            }
        }
    }
}
