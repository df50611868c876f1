/*
 * Parses a JSON list of upload results into beans with Gson, either from a top-level array or from
 * an array stored under a named key of an object. Each bean holds a message, a success flag,
 * successes as lists of strings, and failures of unspecified element type.
 */
package com.pritania.app.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保货照片上传结果
 **/
public class BaoHuoPictureUpLoadBean {

    /**
     * The fields are private and Gson fills them through reflection, so the JSON property names
     * must match these field names.
     */
    private String               msg;
    private boolean              result;
    private List<List<String>>   successes;
    private List<?>              failures;

    public static List<BaoHuoPictureUpLoadBean> arrayBaoHuoPictureUpLoadBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds beans
        // instead of generic maps.
        Type listType = new TypeToken<ArrayList<BaoHuoPictureUpLoadBean>>() {}.getType();

        // Malformed input throws Gson's unchecked syntax exception to the caller; nothing is
        // caught here.
        return new Gson().fromJson(str, listType);
    }

    // parses the array stored under the given key of the JSON object
    public static List<BaoHuoPictureUpLoadBean> arrayBaoHuoPictureUpLoadBeanFromData(String str, String key) {

        // A missing key, or text that is not a JSON object, raises JSONException, which is logged
        // and yields an empty list; a Gson failure while parsing the value is not caught.
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<BaoHuoPictureUpLoadBean>>() {}.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setSuccesses(List<List<String>> successes) {
        this.successes = successes;
    }

    public void setFailures(List<?> failures) {
        this.failures = failures;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isResult() {
        return result;
    }

    public List<List<String>> getSuccesses() {
        return successes;
    }

    public List<?> getFailures() {
        return failures;
    }
}
