/*
 * Holds one JSON string, set by the constructor and read through getmJson; no shown code changes
 * it afterwards.
 */
package com.pritania.app.utils.webviewutils;

public class MyEventBusEvent {
    private String mJson ;

    public MyEventBusEvent(String mJson) {
        this.mJson = mJson;
    }

    public String getmJson() {
        return mJson;
    }
}
