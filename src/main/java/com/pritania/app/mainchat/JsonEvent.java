/*
 * Mutable event holder that always carries a filter string, plus whichever of json, msg, callBack,
 * token, map and count its constructor sets. Fields that a constructor skips stay null or 0 until
 * a setter runs. Readers of mFilter and json never see null, while msg, callBack and token come
 * back raw.
 */
package com.pritania.app.mainchat;

public class JsonEvent {
    private String mFilter;
    private String json, msg;
    private String callBack;
    private String token;
    public String map;

    public JsonEvent(String mFilter, String json, String msg) {
        this.json = json;
        this.mFilter = mFilter;
        this.msg = msg;
    }

    /**
     * The fourth String here is stored in map, not token. The public map field has no getter or
     * setter.
     */
    public JsonEvent(String mFilter, String json, String callBack, String map) {
        this.callBack = callBack;
        this.map = map;
        this.mFilter = mFilter;
        this.json = json;
    }

    /**
     * Sets only the filter and count, so getJson returns a single space afterwards.
     */
    public JsonEvent(String mFilter, int count) {
        this.mFilter = mFilter;
        this.count = count;
    }

    public JsonEvent(String mFilter, String json) {
        this.json = json;
        this.mFilter = mFilter;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCallBack() {
        return callBack;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    /**
     * Declared mid-class but visible to every constructor. It stays 0 whenever the chosen
     * constructor does not set it.
     */
    private int count;

    public JsonEvent(String mFilter, String json, String callBack, int count) {
        this.callBack = callBack;
        this.count = count;
        this.mFilter = mFilter;
        this.json = json;
    }

    /**
     * Argument order is json, token, callBack, so swapping the two trailing Strings still compiles
     * and stores them in the wrong fields.
     */
    public JsonEvent(String mFilter, String json, String token, String callBack, int count) {
        this.callBack = callBack;
        this.count = count;
        this.mFilter = mFilter;
        this.token = token;
        this.json = json;
    }

    /**
     * A null filter reads as one space, not an empty string, so isEmpty() on the result is false.
     */
    public String getmFilter() {
        return mFilter == null ? " " : mFilter;
    }

    public void setmFilter(String mFilter) {
        this.mFilter = mFilter;
    }

    public String getJson() {
        return json == null ? " " : json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
