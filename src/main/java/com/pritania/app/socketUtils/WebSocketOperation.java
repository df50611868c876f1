/*
 * Keeps one process-wide socket client that logs in with the stored token, acknowledges every
 * received message and reconnects itself after unplanned closes. webSocketConnect builds the URL
 * and opens the client on a background thread. The listener callbacks hand messages to
 * WebSocketMsgUtil, mirror the open state into the shared preference "webSocket_OnOpen" that
 * WebSocketService polls, and schedule retries from onClose. The fields mIsConnected,
 * mClosedByUser and time are shared between the caller thread, the socket thread and the retry
 * threads. Intentional shutdowns must go through closeSocket so that onClose skips the retry.
 */
package com.pritania.app.socketUtils;

import android.text.TextUtils;

import com.pritania.app.config.Constants;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.utils.SharePrefsUtil;
import com.google.gson.Gson;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.channels.NotYetConnectedException;

import javax.net.ssl.SSLContext;

import org.java_websocket.client.DefaultSSLWebSocketClientFactory;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketOperation {
    private static final String TAG = "WebSocketOperation";
    private static WebSocketOperation mInstance;
    /**
     * Replaced on every connect attempt, so sendToServer and closeSocket act on the most recently
     * created client.
     */
    private WebSocketClient webSocketClient;
    private boolean mIsConnected;
    /** Set by closeSocket so that onClose does not schedule a reconnect; cleared by webSocketConnect. */
    private volatile boolean mClosedByUser;
    private Gson mGson;
    public String url;
    /**
     * Retry counter used as the backoff multiplier in onClose; it is reset to 0 on open and not
     * touched by webSocketConnect.
     */
    private int time = 1;

    /**
     * Lazily creates the single instance, rechecking for null inside a lock on the class.
     */
    public static WebSocketOperation getWebSocketClient() {
        if (mInstance == null) {
            synchronized (WebSocketOperation.class) {
                if (mInstance == null) {
                    mInstance = new WebSocketOperation();
                }
            }
        }
        return mInstance;
    }
//每次确认回复都是这一个类
    class MsgBean {
        /**
         * Only id and result are set, and Gson leaves the null type out, so an acknowledgement
         * looks like {"id":"42","result":true}.
         */
        public MsgBean(boolean result, String id) {
            this.id = id;
            this.result = result;
        }
        public String id;
        public boolean result;
        public String type;
    }

    /**
     * Does nothing before the first connect. Once a client exists, sending while it is not open
     * may throw NotYetConnectedException, as the overridden send declares.
     */
    public void sendToServer(String message) {
        if (webSocketClient != null) {
            webSocketClient.send(message);
        }
    }
    public void closeSocket() {
        if (webSocketClient != null) {
            LogUtils.e(TAG, "关闭长连接");
            // Set before close so that the onClose callback sees it and returns without scheduling
            // a retry.
            mClosedByUser = true;
            webSocketClient.close();
        }
    }

    public void webSocketConnect() {
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        String userName = SharePrefsUtil.getInstance().getString("USER_NAME");
        // Connects only for a logged-in non-guest user: the token and the user name must both be
        // non-empty and the name must not be "guest". Otherwise the call does nothing.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(token) && !userName.equals("guest")) {
            // Cleared here so that closes after a new explicit connect trigger retries again.
            mClosedByUser = false;
            // The token and the stored android_id are appended as query parameters. The scheme of
            // the base URL decides further down whether TLS is set up.
            url = Constants.outside("wss://ws.app-server.example/") + "?token=" + token + "&cid=" + SharePrefsUtil.getInstance().getString("android_id");
            LogUtils.e(TAG, "开始连接");

            // Client creation and connect run off the caller's thread.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // Draft_17 selects the protocol draft, the null argument passes no extra
                        // headers, and 3000 is the connect timeout argument.
                        webSocketClient = new WebSocketClient(new URI(url), new Draft_17(), null, 3000) {
                            @Override
                            public void onOpen(ServerHandshake handshakedata) {
                                LogUtils.e(TAG, "onOpen:连接成功");
                                time = 0;
                                mIsConnected = true;
                                // The persisted flag lets WebSocketService check the connection
                                // state from its own thread.
                                SharePrefsUtil.getInstance().putBoolean("webSocket_OnOpen", true);
                            }

                            @Override
                            public void onMessage(String msg) {
                                LogUtils.e(TAG, "onMessage:" + msg);
                                // The message is cached or dispatched first, then parsed a second
                                // time only to read its id for the acknowledgement.
                                WebSocketMsgUtil.saveMsg(msg);
                                if (mGson == null) {
                                    mGson = new Gson();
                                }
                                MsgBean bean = mGson.fromJson(msg, MsgBean.class);
                                String json = mGson.toJson(new MsgBean(true, bean.id));
                                sendToServer(json);

                            }

                            @Override
                            public void send(String text) throws NotYetConnectedException {
                                // Logs after the library send, so a send that throws is never
                                // logged.
                                super.send(text);
                                LogUtils.e(TAG, "send:" + text);
                            }

                            @Override
                            public void onClose(int code, String reason, boolean byRemote) {
                                LogUtils.e(TAG, "onClose:" + reason);
                                mIsConnected = false;
                                SharePrefsUtil.getInstance().putBoolean("webSocket_OnOpen", false);
                                LogUtils.e(TAG, "断开时间:" + System.currentTimeMillis());
                                if (mClosedByUser) {
                                    return;
                                }
                                //按 time*4 秒的递增间隔重连，time 到 5 后不再重连
                                try {
                                    // Worked trace: once an open has reset time to 0, successive
                                    // unplanned closes wait 0, 4, 8, 12 and 16 seconds, each
                                    // raising time by one. When time reaches 5, no further retry
                                    // is scheduled until a new onOpen resets it. Before any open,
                                    // time starts at 1, so the waits are 4, 8, 12 and 16 seconds.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (time == 5) {
                                                    return;
                                                } else {
                                                    Thread.sleep(time * 4 * 1000);
                                                    LogUtils.e(TAG, "重连时间:" + System.currentTimeMillis());
                                                    time++;
                                                    // Rechecked after the sleep, so a connection made in
                                                    // the meantime, or a closeSocket call during the
                                                    // wait, cancels this retry.
                                                    if (!mIsConnected && !mClosedByUser) {
                                                        webSocketConnect();
                                                    }
                                                }
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                } catch (Exception e) {
                                    LogUtils.e(TAG, "重连异常:" + e.getMessage());
                                }
                            }

                            @Override
                            public void onError(Exception ex) {
                                // Only the state is cleared here; retrying is left to onClose and
                                // to the service's periodic check.
                                mIsConnected = false;
                                SharePrefsUtil.getInstance().putBoolean("webSocket_OnOpen", false);
                                LogUtils.e(TAG, "onError:" + ex.getMessage());

                            }
                        };
                        SSLContext sslContext = SSLContext.getInstance("TLS");
                        // Null arguments make the context use the platform's default key managers,
                        // trust managers and random source.
                        sslContext.init(null, null, null);
                        // The TLS factory is installed only for wss URLs; a plain ws URL connects
                        // without it.
                        if (url.startsWith("wss")) {
                            webSocketClient.setWebSocketFactory(new DefaultSSLWebSocketClientFactory(sslContext));
                        }
                        // connect returns without waiting for the handshake, and the outcome
                        // arrives later through onOpen, onError or onClose.
                        webSocketClient.connect();
                    } catch (URISyntaxException e) {
                        LogUtils.e(TAG, "URISyntaxException:" + e.getMessage());
                    } catch (Exception e) {
                        LogUtils.e(TAG, "未知错误:" + e.getMessage());
                    }
                }
            }.start();

        }
    }

}
