/*
 * Response with a result flag, msg and a list of RowsEntity rows, each with nick, user,
 * description and portrait strings. Neither class implements Serializable, and msg has no getter
 * or setter.
 */
package com.pritania.app.mainchat.model;

import java.util.List;

public class CSD {

    public boolean result;
    public String msg;

    /**
     * Null until setRows runs. getRows returns the same list reference that was set.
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
     * Static nested, so rows exist without an enclosing CSD instance.
     */
    public static class RowsEntity {
        public String nick;
        public String user;
        public String description;
        public String portrait;

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public void setDescription(String description) {
            this.description = description;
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

        public String getDescription() {
            return description;
        }

        public String getPortrait() {
            return portrait;
        }
    }
}
