/*
 * Helps activities handle runtime permissions. One method reports whether every permission in a
 * list is granted. The dialog methods tell the user which permission is off and offer a button
 * into the app's page in system settings. That button runs goToAppSetting, which starts the
 * settings screen for a result tagged OPEN_SETTING, so the calling activity sees the return in
 * onActivityResult and can check the permissions again. All members are static and take the
 * Activity as an argument.
 */
package com.pritania.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.view.View;

import com.pritania.app.R;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.view.AlertDialog;

public class PermissionUtil {

    /*动态权限处理工具类*/

    public static final String TAG = "PermissionUtil";
    /**
     * 0x7B is 123. An activity that starts other requests for results must use different codes so
     * that onActivityResult can tell this return apart.
     */
    public static final int OPEN_SETTING = 0x7B;//跳入系统设置页面，"设置-权限后"回调码
    /**
     * The show methods keep each dialog in a local variable and leave this field alone; the
     * detail screens keep their page's confirm dialog here and clear it when destroyed.
     */
    public static AlertDialog mAlertDialog = null;


    /**
     * 检查当前权限列表勾选和赋予情况，是否全部可用
     */
    public static boolean checkPermissionAllGranted(Activity activity, String[] permissions) {

        // Logs each permission as it is checked and returns false at the first one not granted. An
        // empty array skips the loop and reports true.
        for (String permission : permissions) {
            LogUtils.e(TAG, "permissions:" + permission);
            // From API 23 permissions are granted at runtime, so ContextCompat reports the user's
            // current choice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    LogUtils.e(TAG,"没有权限");
                    return false;
                }
            } else {
                // Below API 23, declared permissions are granted at install time.
                // PermissionChecker also reports an app-op denial, and that result counts as not
                // granted here too.
                if (PermissionChecker.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    LogUtils.e(TAG,"没有在清单申请权限");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 弹出提示dialog，去App设置页，编辑权限
     */
    public static void showDialogTipUserGoToAppSetting(Activity activity, String tip) {

        // The tip goes before the unable text in the title and after the allow text in the
        // message, so a tip "Location" gives a title that starts with "Location ".
        AlertDialog alertDialog = new AlertDialog(activity);
        alertDialog.builder()
                .setCancelable(true)
                .setTitle(tip + " " + activity.getString(R.string.permission_unable))
                .setMsg(activity.getString(R.string.permission_allow_to_use) + " " + tip)
                .setPositiveButton(activity.getString(R.string.permission_open_now), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leads to this app's settings page, where the user can switch the
                        // permission on.
                        goToAppSetting(activity);
                    }
                })
                .setNegativeButton(activity.getString(R.string.cancel), new View.OnClickListener() {
                    // The empty body means cancelling runs no code of its own here. The same holds
                    // for the other dialogs in this class.
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }
    /**
     * 相机权限
     */

    public static void showDialogForCameraPermission(Activity activity) {

        // Same layout as the tip dialog, but with the camera label and a fixed camera message in
        // place of a caller-supplied tip.
        AlertDialog alertDialog = new AlertDialog(activity);
        alertDialog.builder()
                .setCancelable(true)
                .setTitle(activity.getString(R.string.camera) + " " + activity.getString(R.string.permission_unable))
                .setMsg(activity.getString(R.string.permission_allow_to_use_camera))
                .setPositiveButton(activity.getString(R.string.permission_open_now), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToAppSetting(activity);
                    }
                })
                .setNegativeButton(activity.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }
    /**
     * 存储权限
     */

    public static void showDialogForStoragePermission(Activity activity) {

        // Only the title label and the message resource differ from the camera dialog.
        AlertDialog alertDialog = new AlertDialog(activity);
        alertDialog.builder()
                .setCancelable(true)
                .setTitle(activity.getString(R.string.phone_storage) + " " + activity.getString(R.string.permission_unable))
                .setMsg(activity.getString(R.string.permission_allow_to_use_storage))
                .setPositiveButton(activity.getString(R.string.permission_open_now), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToAppSetting(activity);
                    }
                })
                .setNegativeButton(activity.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }
    /**
     * 相机和存储权限
     */

    public static void showDialogForCameraAndStoragePermission(Activity activity) {

        AlertDialog alertDialog = new AlertDialog(activity);
        alertDialog.builder()
                .setCancelable(true)
                .setTitle(activity.getString(R.string.camera) + "、" + activity.getString(R.string.phone_storage)
                        + " " + activity.getString(R.string.permission_unable))
                .setMsg(activity.getString(R.string.permission_allow_to_use_camera)+"\n"+activity.getString(R.string.permission_allow_to_use_storage))
                .setPositiveButton(activity.getString(R.string.permission_open_now), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToAppSetting(activity);
                    }
                })
                .setNegativeButton(activity.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }


    /**
     * 跳转到当前应用的设置界面
     */
    public static void goToAppSetting(Activity activity) {
        Intent intent = new Intent();
        // The data URI is package:<this app's package name>, so Settings opens this app's own
        // details page.
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        // startActivityForResult ties the return to OPEN_SETTING. The dialog methods need an
        // Activity rather than a plain Context because this call is reached through them.
        activity.startActivityForResult(intent, OPEN_SETTING);
    }
}
