/*
 * Wraps a response listing users. Each entry is a RowsEntity with a name, remark, portrait, id and
 * creation-time string. Fields are public, with accessors that only assign and return, and msg has
 * none. Neither class implements Serializable, unlike most beans in this package.
 */
package com.pritania.app.mainchat.model;

import java.util.List;

/**
 * @description 获取 对好友或者自己朋友展示朋友圈  的过滤
 */
public class MomentNotAllowedBean {


    public boolean result;//判断是否成功获取到数据
    /**
     * Null until set; check it before iterating.
     */
    public List<RowsEntity> rows;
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

    public static class RowsEntity {

        /**
         * Kept as a String; any parsing into a date is left to the caller.
         */
        public String created_at;//时间
        public String nick;//姓名
        public String user;//地址
        public String portrait;//头像路径
        public String nick_remark;//备注

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setNick_remark(String nick_remark) {
            this.nick_remark = nick_remark;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getNick() {
            return nick;
        }

        public String getUser() {
            return user;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getNick_remark() {
            return nick_remark;
        }
    }
}
