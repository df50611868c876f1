/*
 * Runs the socket connection as a started service alongside two self-rescheduling polling loops
 * over shared preferences and the message cache. Each poll runs on a fresh thread that sleeps,
 * checks the volatile running flag and then starts the next poll. A loop therefore ends at its
 * first wake-up after onDestroy clears the flag.
 */
package com.pritania.app.socketUtils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pritania.app.helper.LogUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.ypy.eventbus.EventBus;

/**
 * Started service that keeps the socket alive. Each start command adds another connect attempt; the
 * pair of polling loops is started once and ends when the service is destroyed.
 */
public class WebSocketService extends Service {

    private static final String TAG = "WebSocketService";
    /**
     * Counts connection checks started; it is used only in the log line.
     */
    private int number;
    /**
     * Counts "moment_new_msg" events posted; it is used only in logging.
     */
    private int num;
    private volatile boolean running;

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.e(TAG, "onBind ");
        return null;
    }

    @Override
    public void onCreate() {
        LogUtils.e(TAG, " onCreate");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.e(TAG, "onStartCommand ");
        connectWebService();
        if (!running) {
            running = true;
            checkConnectStatus();
            sendNotice();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void connectWebService() {
        WebSocketOperation webSocketClient = WebSocketOperation.getWebSocketClient();
        webSocketClient.webSocketConnect();
    }


    private void checkConnectStatus() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                number++;
                try {
                    Thread.sleep(1000 * 60);
                    if (!running) {
                        return;
                    }
                    // The next check is scheduled before the preference reads, so an exception in
                    // those reads is logged without ending the loop. An interrupt during the sleep
                    // does end it.
                    checkConnectStatus();
                    boolean isOpen = SharePrefsUtil.getInstance().getBoolean("webSocket_OnOpen");
                    boolean is_RC_Close = SharePrefsUtil.getInstance().getBoolean("is_RC_Close");
                    LogUtils.e(TAG, "检测长连接连接情况:" + isOpen + ",次数：" + number);
                    if(is_RC_Close){
                        EventBus.getDefault().post(new WebSocketEvent("is_RC_Close", "{\"msg\":\"ok\"}"));
                    }
                    // Reconnects whenever the flag written by WebSocketOperation's callbacks is
                    // false, for example after that class's own retries stop at time 5.
                    // webSocketConnect still does nothing without a stored token.
                    if (!isOpen) {
                        connectWebService();
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "重连长连接异常：" + e.getMessage());
                }
            }
        }).start();
    }

    public void sendNotice() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000 * 2);
                    if (!running) {
                        return;
                    }
                    // The event repeats every 2 seconds for as long as the cache holds a "201"
                    // entry, since nothing here removes it.
                    String s = WebSocketMsgUtil.webSocketMsgContentMap.get("201");
                    if (s != null) {
                        EventBus.getDefault().post(new WebSocketEvent("moment_new_msg", "{\"msg\":\"ok\"}"));
                        LogUtils.e(TAG, "定时发送有效新消息:次数：" + num);
                        num++;
                    }
                    // Rescheduled only on the normal path; an InterruptedException ends this loop.
                    sendNotice();
                } catch (InterruptedException e) {
                    LogUtils.e(TAG, "定时发送广播异常：" + e.getMessage());
                }
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        LogUtils.e(TAG, " onDestroy");
        running = false;
        // closeSocket marks the close as intentional, so the client does not schedule a reconnect
        // after the service is gone.
        WebSocketOperation.getWebSocketClient().closeSocket();
        super.onDestroy();
    }
}
