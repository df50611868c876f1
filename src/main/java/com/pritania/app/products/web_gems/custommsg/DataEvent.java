/*
 * Carries one message on the event bus: an int goods type plus either a string, a JSON string with
 * a string, or an options map with a max-weight flag, depending on which constructor built it.
 */
package com.pritania.app.products.web_gems.custommsg;

import java.util.Map;

public class DataEvent {
    private int goodsType;
    private String str;
    public Map<String, Object> optionsList;
    public boolean isMaxWeight;
    private String json;

    /**
     * Fields that a constructor does not set keep their defaults: null for the strings and the
     * map, and false for the flag.
     */
    public DataEvent(int goodsType, String str) {
        this.goodsType = goodsType;
        this.str = str;
    }

    /**
     * optionsList and isMaxWeight are public, so callers can also change them directly without the
     * setters.
     */
    public DataEvent(int goodsType, Map<String, Object> optionsList, boolean isMaxWeight) {
        this.goodsType = goodsType;
        this.optionsList = optionsList;
        this.isMaxWeight = isMaxWeight;
    }

    public DataEvent(String json, int goodsType, String str) {

        this.json = json;
        this.goodsType = goodsType;
        this.str = str;
    }

    public boolean isMaxWeight() {
        return isMaxWeight;
    }

    public void setMaxWeight(boolean maxWeight) {
        isMaxWeight = maxWeight;
    }

    public Map<String, Object> getOptionsList() {
        return optionsList;
    }

    public void setOptionsList(Map<String, Object> optionsList) {
        this.optionsList = optionsList;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }
    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
