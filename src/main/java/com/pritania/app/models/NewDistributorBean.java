/*
 * Holds one page of distributor entries: total count, page number, page size, result flag, message
 * and a list of RowsEntity rows with user, nick, portrait and contact details. Paging values are
 * stored as given, and nothing checks that rows fits page_size or total.
 */
package com.pritania.app.models;

import java.io.Serializable;
import java.util.List;

public class NewDistributorBean implements Serializable {

    public String msg;
    public int total;
    public boolean result;
    public int page_size;
    public int page;
    public List<RowsEntity> rows;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRows(List<RowsEntity> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public boolean isResult() {
        return result;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getPage() {
        return page;
    }

    public List<RowsEntity> getRows() {
        return rows;
    }

    /**
     * Only nick, user and portrait have accessors. is_chat_available, description and wechat are
     * read and written through the public fields, and is_chat_available is false until set.
     */
    public static class RowsEntity implements Serializable {
        public boolean is_chat_available;
        public String user;
        public String nick;
        public String portrait;
        public String description;
        public String wechat;

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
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
    }
}
