/*
 * Holds one message string, set once by the constructor and read back through getMsg.
 */
package com.pritania.app.setting;

public class SecendEventBusEvents {
    private String mMsg;

    public SecendEventBusEvents(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
