/*
 * Wraps one page of new-friend entries: paging numbers, a success flag, a message, and rows of
 * RowsEntity. Each row has a nested ApplyEntity holding a note and a time. Fields are public and
 * the accessors pass values through unchanged. msg has no getter or setter.
 */
package com.pritania.app.mainchat.model;

import java.io.Serializable;
import java.util.List;

/**
 * @description 新好友信息页面
 */
public class NewFriendBean implements Serializable {

    /**
     * count, page, page_size and page_total are set independently and all start at 0. Nothing here
     * derives one from another or checks that they agree, so whoever fills them keeps them
     * consistent.
     */
    public int count;//总数量
    public boolean result;//是否获取成功
    public int page;//页面
    public int page_size;//页面大小
    public int page_total;//页面总数
    public String msg;//返回消息
    /**
     * Null until set; its length is not checked against page_size.
     */
    public List<RowsEntity> rows;//新朋友列表条目的具体信息

    public void setCount(int count) {
        this.count = count;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(List<RowsEntity> rows) {
        this.rows = rows;
    }

    public int getCount() {
        return count;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getPage_total() {
        return page_total;
    }

    public boolean isResult() {
        return result;
    }

    public int getPage() {
        return page;
    }

    public List<RowsEntity> getRows() {
        return rows;
    }

    //新朋友列表详细信息
    public static class RowsEntity {

        /**
         * Null until set, so reading apply.info needs a null check on apply first.
         */
        public ApplyEntity apply;//申请简介
        public String nick;//用户昵称
        public String portrait;//头像路径
        public String user;//用户ID
        /**
         * An int with no named constants in this class, so its meaning comes from whoever fills
         * the bean; 0 when unset.
         */
        public int status;//申请状态

        public void setStatus(int status) {
            this.status = status;
        }

        public void setApply(ApplyEntity apply) {
            this.apply = apply;
        }

        public void setUser(String user) {
            this.user = user;
        }


        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public int getStatus() {
            return status;
        }

        public ApplyEntity getApply() {
            return apply;
        }

        public String getUser() {
            return user;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getNick() {
            return nick;
        }

        public static class ApplyEntity {

            public String info;//备注标签
            /**
             * Kept as a String and not parsed here.
             */
            public String update_time;//时间

            public void setInfo(String info) {
                this.info = info;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getInfo() {
                return info;
            }

            public String getUpdate_time() {
                return update_time;
            }
        }
    }
}
