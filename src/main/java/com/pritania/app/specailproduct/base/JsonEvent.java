/*
 * Message posted on the EventBus and received by BasePage.onEventMainThread. mFilter names which
 * response it is, and json carries the payload. Each constructor sets a different subset of
 * filter, json, msg, token, callBack and count. Fields it skips stay null, or 0 for count.
 */
package com.pritania.app.specailproduct.base;

public class JsonEvent {

  public String token;

  public String callBack;

  public int count;

  /**
   * Leaves json, msg, token and callBack null.
   */
  public JsonEvent(String mFilter, int count){
    this.mFilter = mFilter;
    this.count = count;
  }


  public JsonEvent(String filter, String json, String msg) {
    this.json = json;
    this.mFilter = filter;
    this.msg = msg;
  }

  /**
   * @param filter  筛选条件
   * @param json  数据
   */
  public JsonEvent(String filter, String json, String token, String callBack, int count) {
    this.callBack = callBack;
    this.count = count;
    this.mFilter = filter;
    this.token = token;
    this.json = json;
  }

  /**
   * @param filter  筛选条件
   * @param json  数据
   */
  public JsonEvent(String filter, String json, String callBack, int count) {
    this.callBack = callBack;
    this.count = count;
    this.mFilter = filter;
    this.json = json;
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

  public String mFilter;

  public String json;

  public String msg;

  public JsonEvent(String mFilter, String json) {
    this.json = json;
    this.mFilter = mFilter;
  }

  /**
   * Returns a single space for null, so equals calls on the result need no null check; new
   * JsonEvent("x", 3).getJson() gives " ". getMsg, getToken and getCallBack have no such fallback.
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
