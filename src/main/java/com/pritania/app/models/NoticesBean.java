/*
 * Holds a result flag and a list of notice rows, each with title, details, author, token,
 * language, id and edit time, all as public fields without accessors.
 */
package com.pritania.app.models;

import java.io.Serializable;
import java.util.List;

public class NoticesBean implements Serializable {

    public boolean result;

    public List<RowsEntity> rows;

    public static class RowsEntity implements Serializable {
        public String details;
        public String nick;
        public String title;
        public String user;
        public String token;
        public String lang;
        public String _id;
        public String editTime;
    }
}
