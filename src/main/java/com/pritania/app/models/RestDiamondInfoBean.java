/*
 * Holds counts, id lists, a result flag and a message, and turns JSON text into lists of these
 * records with Gson. One static parser reads a bare JSON array. The other first opens an enclosing
 * object with org.json, pulls the text stored under a key and hands it to the same Gson
 * conversion. Fields are private and are filled by setters or by Gson's reflection.
 */
package com.pritania.app.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RestDiamondInfoBean implements Serializable {
    private int count_update;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private String msg;

    /**
     * Builds the generic type ArrayList<RestDiamondInfoBean> through an anonymous TypeToken
     * subclass, because a plain class literal cannot carry the element type. Malformed JSON
     * surfaces as Gson's unchecked exception.
     */
    public static List<RestDiamondInfoBean> arrayRestDiamondInfoBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<RestDiamondInfoBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    // Parses the JSON array stored under the given key of the object in str.
    public static List<RestDiamondInfoBean> arrayRestDiamondInfoBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<RestDiamondInfoBean>>() {
            }.getType();

            // A JSONException from an invalid object or an absent key is printed and becomes an
            // empty list. A failure Gson raises on the extracted text is not caught and
            // propagates.
            return new Gson().fromJson(jsonObject.getString(key), listType);

        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }

    }

    private boolean result;
    private int count;
    private int count_insert;
    /**
     * Typed with a wildcard, so Gson fills it with untyped elements, reading numbers as Double.
     * The elements of ids_update and ids are Integer.
     */
    private List<?> ids_insert;
    private List<Integer> ids_update;
    private List<Integer> ids;

    public void setCount_update(int count_update) {
        this.count_update = count_update;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCount_insert(int count_insert) {
        this.count_insert = count_insert;
    }

    public void setIds_insert(List<?> ids_insert) {
        this.ids_insert = ids_insert;
    }

    public void setIds_update(List<Integer> ids_update) {
        this.ids_update = ids_update;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public boolean isResult() {
        return result;
    }

    public int getCount_update() {
        return count_update;
    }

    public int getCount() {
        return count;
    }

    public int getCount_insert() {
        return count_insert;
    }

    public List<?> getIds_insert() {
        return ids_insert;
    }

    public List<Integer> getIds_update() {
        return ids_update;
    }

    public List<Integer> getIds() {
        return ids;
    }
}
