/*
 * Watches the RongIM connection status and reacts to each change. The static setListener registers
 * a callback that stores "is_RC_Close" in shared preferences, recording whether the link is down,
 * and opens the other-device login screen when the account is kicked. The instance method
 * setRongIMListener registers a similar callback that also shows toasts or a network dialog and
 * writes a numeric code into statusCode, a field that its return value also reads. Both act only
 * when RongIM and its client are non-null, and both need a Context that can start activities.
 */
package com.pritania.app.mainchat.rongyuntalk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.pritania.app.helper.LogUtils;
import com.pritania.app.myorder.utilslibary.util.ToastUtils;
import com.pritania.app.setting.LoginOnOtherMachine_Activity;
import com.pritania.app.utils.SharePrefsUtil;
import com.pritania.app.view.AlertDialog;

import io.rong.imkit.RongIM;
import io.rong.imkit.RongIMClientWrapper;
import io.rong.imlib.RongIMClient;

public class RongIM_Set_Listeners {

    /**
     * Last code written by the setRongIMListener callback: 0 connected, 1 connecting, 2
     * disconnected, 3 kicked, 4 bad token, 5 server invalid, -1 network unavailable. It starts at
     * 5, the same value as server invalid, so the two cannot be told apart before any callback.
     */
    public int statusCode = 5;

    /**
     * Registers the preference-writing callback; when RongIM or its client is null nothing is
     * registered and the flag is left as it was.
     */
    public static void setListener(final Context self) {
        if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient()!=null) {

            RongIM.getInstance().getRongIMClient();

            // 设置连接状态监控
            RongIMClientWrapper.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {

                @Override
                public void onChanged(ConnectionStatus status) {

                    // CONNECTED clears the flag and DISCONNECTED and NETWORK_UNAVAILABLE set it;
                    // CONNECTING, KICKED_OFFLINE_BY_OTHER_CLIENT and any unlisted status leave it
                    // unchanged.
                    switch (status) {
                        case CONNECTED:// 连接成功
                            SharePrefsUtil.getInstance().putBoolean("is_RC_Close",false);
                            LogUtils.e("RongIM_Set_Listeners", "连接成功");
                            break;
                        case DISCONNECTED:// 断开连接
                            SharePrefsUtil.getInstance().putBoolean("is_RC_Close",true);
                            LogUtils.e("RongIM_Set_Listeners", "断开连接");
                            break;
                        case CONNECTING:// 连接中
                            LogUtils.e("RongIM_Set_Listeners", "连接中");
                            break;
                        case NETWORK_UNAVAILABLE:// 网络不可用
                            SharePrefsUtil.getInstance().putBoolean("is_RC_Close",true);
                            LogUtils.e("RongIM_Set_Listeners", "网络不可用");
                            break;
                        case KICKED_OFFLINE_BY_OTHER_CLIENT: // 其他设备登录
                            try {
                                Intent intent = new Intent(self, LoginOnOtherMachine_Activity.class);
                                // The new-task flag lets the activity start even when self is not
                                // an Activity, such as an application context.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                self.startActivity(intent);
                                LogUtils.e("RongIM_Set_Listeners", "您的账号在其它设备登录");
                            } catch (Exception e) {
                                LogUtils.e("RongIM_Set_Listeners", "e：" + e.getMessage());
                            }
                            break;
                        default:
                            break;

                    }
                }
            });
        }
    }


    /**
     * Registers the callback and returns at once, so the result reflects statusCode at call time,
     * not the status the callback reports later; after an earlier CONNECTED callback set 0, a new
     * call returns 50.
     */
    public int setRongIMListener(final Context self) {
        if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient()!=null) {

            RongIM.getInstance().getRongIMClient();

            // 设置连接状态监控
            RongIMClientWrapper.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {

                @Override
                public void onChanged(ConnectionStatus status) {

                    // Each listed status overwrites statusCode; a status with no case keeps the
                    // previous code.
                    switch (status) {
                        case CONNECTED:
                            LogUtils.e("RongIM_Set_Listeners", "连接成功");
                            statusCode = 0;
                            break;

                        case DISCONNECTED:
                            ToastUtils.showShort("断开连接");

                            LogUtils.e("RongIM_Set_Listeners", "断开连接");
                            statusCode = 2;
                            break;

                        case CONNECTING:
                            ToastUtils.showShort("连接中");
                            LogUtils.e("RongIM_Set_Listeners", "连接中");
                            statusCode = 1;
                            break;

                        case NETWORK_UNAVAILABLE:
                            LogUtils.e("RongIM_Set_Listeners", "网络不可用");
                            statusCode = -1;
                            // The dialog is shown on the main thread; this callback comes on the
                            // SDK's thread, which has no Looper.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    new AlertDialog(self).builder()
                                            .setTitle("提示")
                                            .setMsg("当前网络不可用")
                                            .setNegativeButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            })
                                            .show();
                                }
                            });
                            break;

                        case KICKED_OFFLINE_BY_OTHER_CLIENT: // 其他设备登录
                            try {
                                Intent intent = new Intent(self, LoginOnOtherMachine_Activity.class);
                                self.startActivity(intent);
                                // The code becomes 3 only if startActivity returns normally; if it
                                // throws, the catch keeps the previous code.
                                statusCode = 3;
                                LogUtils.e("RongIM_Set_Listeners", "您的账号在其它设备登录");
                            } catch (Exception e) {
                                LogUtils.e("RongIM_Set_Listeners", "e：" + e.getMessage());
                            }
                            break;
                        case TOKEN_INCORRECT:
                            LogUtils.e("RongIM_Set_Listeners", "token错误");
                            statusCode = 4;
                            break;
                        case SERVER_INVALID:
                            LogUtils.e("RongIM_Set_Listeners", "服务器异常");
                            statusCode = 5;
                            break;


                    }
                }
            });
            // Adding 50 marks that a listener was registered and adding 100 marks that RongIM or
            // its client was missing, so with the initial 5 the results are 55 and 105.
            return statusCode+50;
        }
        return statusCode+100;
    }
}
