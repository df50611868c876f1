/*
 * Serializable response with a result flag, msg and a list of RowsEntity rows. Each row holds
 * first_letter, user, nick, portrait, nick_remark and a tags list. Rows are built through one of
 * two constructors, since declaring them removes the implicit no-argument one.
 */
package com.pritania.app.mainchat.model;

import java.io.Serializable;
import java.util.List;

public class FriendBean implements Serializable {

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

    public static class RowsEntity implements Serializable {

        /**
         * Stored as given; nothing here computes it from nick or nick_remark.
         */
        public String first_letter;
        public String user;
        public String nick;
        public String portrait;
        public String nick_remark;
        /**
         * Wildcard list: elements read back as Object, and only null can be added through this
         * reference.
         */
        public List<?> tags;

        /**
         * Parameter order starts with first_letter, and the other Strings follow as user, nick,
         * portrait, nick_remark.
         */
        public RowsEntity(String first_letter, String user, String nick, String portrait, String nick_remark, List<?> tags) {
            this.first_letter = first_letter;
            this.user = user;
            this.nick = nick;
            this.portrait = portrait;
            this.nick_remark = nick_remark;
            this.tags = tags;
        }

        /**
         * Leaves first_letter and tags null, so call the setters if later code reads them.
         */
        public RowsEntity(String user, String nick, String portrait, String nick_remark) {
            this.user = user;
            this.nick = nick;
            this.portrait = portrait;
            this.nick_remark = nick_remark;
        }

        public void setFirst_letter(String first_letter) {
            this.first_letter = first_letter;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setNick_remark(String nick_remark) {
            this.nick_remark = nick_remark;
        }

        public void setTags(List<?> tags) {
            this.tags = tags;
        }

        public String getFirst_letter() {
            return first_letter;
        }

        public String getUser() {
            return user;
        }

        public String getNick() {
            return nick;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getNick_remark() {
            return nick_remark;
        }

        /**
         * Returns the stored list reference unchanged.
         */
        public List<?> getTags() {
            return tags;
        }
    }
}
