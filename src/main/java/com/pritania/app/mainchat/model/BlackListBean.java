/*
 * Response with a result flag, a msg that has no accessors, and a list of RowsEntity entries, each
 * holding nick, user, portrait and nick_remark strings.
 */
package com.pritania.app.mainchat.model;

import java.io.Serializable;
import java.util.List;

public class BlackListBean implements Serializable {

    /**
     * Public boolean that is false unless set.
     */
    public boolean result;
    public String msg;

    /**
     * Null until setRows runs.
     */
    public List<RowsEntity> rows;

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

    /**
     * Static nested row type with four public strings, each also behind a getter/setter pair.
     */
    public static class RowsEntity {
        public String nick;
        public String user;
        public String portrait;
        /**
         * nick_remark is held apart from nick; setNick_remark never touches nick.
         */
        public String nick_remark;

        public String getNick_remark() {
            return nick_remark;
        }

        public void setNick_remark(String nick_remark) {
            this.nick_remark = nick_remark;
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
