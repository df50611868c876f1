/*
 * Manages app broadcasts through a lazily created singleton that holds the application context and
 * a map from action string to the receiver registered for it. addAction registers a receiver for
 * one action and records it, sendBroadcast sends an intent for an action with a string extra, and
 * destroy unregisters the recorded receiver. Each addAction should be paired with a destroy on the
 * same action. Registering a second receiver for an action replaces the map entry, so destroy
 * later unregisters only the newer receiver.
 */
package com.pritania.app.mainchat.server.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

//管理app有关的广播，注册监听和发送广播
public class BroadcastManager {


    private static BroadcastManager instance;

    private Map<String, BroadcastReceiver> receiverMap;

    private Context mContext;

    private BroadcastManager(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold on to the
        // calling activity.
        mContext = context.getApplicationContext();
        receiverMap = new HashMap<String, BroadcastReceiver>();
    }

    /**
     * 获取BroadcastManager实例
     *
     * @param context
     * @return
     */
    public static BroadcastManager getInstance(Context context) {
        // Created on the first call; later calls ignore their context argument and return the same
        // instance.
        if (instance == null) {
            instance = new BroadcastManager(context);
        }

        return instance;
    }

    /**
     * 为指定action注册一个BroadcastReceiver
     *
     * @param action
     */
    public void addAction(String action, BroadcastReceiver receiver) {
        try {
            IntentFilter filter = new IntentFilter();
            //这个action要唯一，不然显示的可能不是你要的
            filter.addAction(action);
            mContext.registerReceiver(receiver,filter);
            // Recorded only after registerReceiver returns, so a failed registration leaves no
            // entry for destroy to unregister.
            receiverMap.put(action, receiver);
        } catch (Exception e){
            // Failures are printed and swallowed, so the caller gets no sign that the receiver was
            // not registered.
            e.printStackTrace();
        }
    }


    /**
     * 发出一个指定String String参数的广播
     *
     * @param action
     * @param content
     */
    public void sendBroadcast(String action, String content) {
        Intent intent = new Intent();
        intent.setAction(action);
        // Receivers read the content under the key "String".
        intent.putExtra("String", content);
        mContext.sendBroadcast(intent);

    }

    /**
     * 发出一个无参数的广播
     *
     * @param action
     */
    public void sendBroadcast(String action) {
        // Delegates with an empty content, so every broadcast from this class carries the "String"
        // extra.
        sendBroadcast(action, "");
    }


    /**
     * 回收广播BroadcastReceiver
     *
     * @param action
     */
    public void destroy(String action) {
        if (this.receiverMap != null) {
            // Removing before unregistering means a second destroy for the same action finds
            // nothing and does nothing.
            BroadcastReceiver receiver = this.receiverMap.remove(action);
            if (receiver != null) {
                //将receiver从BroadcastManager中注销
                mContext.unregisterReceiver(receiver);
            }

        }
    }
}
