/*
 * Wraps a group list response: a success flag, a message, and a list of RowsEntity entries, one
 * per group. Values move through public fields or through accessors that only assign and return.
 * msg has neither getter nor setter.
 */
package com.pritania.app.mainchat.model;

import java.io.Serializable;
import java.util.List;

/**
 * @description 获取群聊列表的返回信息
 */
public class GroupListBean implements Serializable {


    public boolean result;//是否获取成功
    /**
     * Null until set; a null list and an empty list are different states, so code that iterates it
     * should check for null first.
     */
    public List<RowsEntity> rows;//群信息条目(包括群名称,群地址,是否公开)
    public String msg;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setRows(List<RowsEntity> rows) {
        this.rows = rows;
    }

    public boolean isResult() {
        return result;
    }

    public List<RowsEntity> getRows() {
        return rows;
    }

    //群聊列表具体信息
    public static class RowsEntity implements Serializable {

        /**
         * RowsEntity implements Serializable, like GroupListBean, so Java serialization of the
         * outer bean also works when rows holds entries.
         */
        public String _id;//群地址
        public String owner;//群主
        /**
         * Starts false, so a row built without setting it reads as not public.
         */
        public boolean is_public;//是否是公开群
        public String name;//群名称
        public String portrait;//群头像

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }


        public void set_id(String _id) {
            this._id = _id;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public void setIs_public(boolean is_public) {
            this.is_public = is_public;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String get_id() {
            return _id;
        }

        public String getOwner() {
            return owner;
        }

        public boolean isIs_public() {
            return is_public;
        }

        public String getName() {
            return name;
        }
    }
}
