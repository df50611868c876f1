/*
 * General result holder reused across several responses, carrying whichever fields a given call
 * fills: a success flag and message, a code, a URL, a fee, a list of files, a count with a
 * portrait, an extra title and content pair, and a row with the remaining VIP quantity.
 */
package com.pritania.app.mainchat.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用基本类
 */

public class SimpleResultBean implements Serializable {

    public String url;
    public ExtraEntity extra;
    public int code;
    public double total_fee;
    /**
     * Starts as an empty list, so it reads as empty rather than null unless reassigned.
     */
    public List<String> files=new ArrayList<String>();
    public int count;
    public String portrait;
    /**
     * The only constructor, so every instance must be built with a count and a portrait.
     */
    public SimpleResultBean(int c, String p){
        count = c;
        portrait = p;
    }


    public boolean result;
    public String msg;
    public RowEntity row;

    public void setExtra(ExtraEntity extra) {
        this.extra = extra;
    }

    public ExtraEntity getExtra() {
        return extra;
    }

    public static class ExtraEntity {

        public String title;
        public String content;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    public static class RowEntity {

        public int vip_quantity_remain;

        public void setVip_quantity_remain(int vip_quantity_remain) {
            this.vip_quantity_remain = vip_quantity_remain;
        }

        public int getVip_quantity_remain() {
            return vip_quantity_remain;
        }
    }
}
