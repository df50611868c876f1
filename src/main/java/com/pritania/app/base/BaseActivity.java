package com.pritania.app.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pritania.app.R;
import com.pritania.app.mainchat.model.SimpleResultBean;
import com.pritania.app.utils.AppUtils;
import com.pritania.app.utils.PermissionUtil;
import com.pritania.app.view.AlertLoadingDialog;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate shows contentView(), binds the injected views, then calls
 * initViews(), initEvents() and loadDatas(intent) in that order. Clicks of views given this as
 * listener arrive in onClick.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
    protected Activity mContext;
    private AlertLoadingDialog mLoadingDialog;
    private boolean mIsForeground;

    /** The layout of the screen. */
    protected abstract int contentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(contentView());
        ButterKnife.inject(this);
        initViews();
        initEvents();
        loadDatas(getIntent());
    }

    protected void initViews() {
    }

    protected void initEvents() {
    }

    protected void loadDatas(Intent intent) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsForeground = false;
    }

    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the result message of a server answer: its msg, else "success" or "failed".
     */
    public void showSimpleMsg(String json, int requestCode) {
        SimpleResultBean bean = new Gson().fromJson(json, SimpleResultBean.class);
        if (bean != null) {
            showSimpleMsg(bean);
        }
    }

    public void showSimpleMsg(SimpleResultBean bean) {
        if (bean.msg != null) {
            showMsg(bean.msg);
        } else {
            showMsg(getString(bean.result ? R.string.httpSuccess : R.string.httpFailed));
        }
    }

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new AlertLoadingDialog(this).builder().setMsg(getString(R.string.loading));
        }
        mLoadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Whether the given screen is the one in front (resumed).
     */
    public boolean isForeground(Activity activity) {
        return activity instanceof BaseActivity && ((BaseActivity) activity).mIsForeground;
    }

    /**
     * Whether the camera may be used.
     */
    public boolean isHavePermission() {
        return PermissionUtil.checkPermissionAllGranted(this, new String[]{Manifest.permission.CAMERA});
    }

    public boolean isWifi(Context context) {
        return AppUtils.isWifiConnected(context);
    }

    /**
     * Opens this app's page in the system settings, where permissions are granted.
     */
    public static void toSelfSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
