/*
 * Holds a result flag, a msg string and a list of RowsEntity items, each carrying four strings:
 * large, small, original and filename. The fields are public with plain accessors. msg has no
 * accessors, so it is read and written only directly.
 */
package com.pritania.app.newhomepage;

import java.util.List;

public class NewsImagesBean {

    public boolean result;
    public String msg;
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
     * A static nested class; all four strings start as null until they are set.
     */
    public static class RowsEntity {
        public String large;
        public String small;
        public String original;
        public String filename;

        public void setLarge(String large) {
            this.large = large;
        }

        public void setSmall(String small) {
            this.small = small;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getLarge() {
            return large;
        }

        public String getSmall() {
            return small;
        }

        public String getOriginal() {
            return original;
        }

        public String getFilename() {
            return filename;
        }
    }
}
