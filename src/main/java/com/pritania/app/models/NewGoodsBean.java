/*
 * Holds a goods list response in table form: header holds column names and rows holds each record
 * as a List<Object>. It also carries a record count, result flag, code, message, default exchange
 * rate and an optional extra block of titled options. Nothing here pairs a row's positions with
 * header entries; that mapping is left to callers.
 */
package com.pritania.app.models;

import java.util.List;

public class NewGoodsBean {

    public int records;
    public boolean result;
    public float DefaultExchangeRate;
    public List<List<Object>> rows;
    public List<String> header;
    public int code;
    public String msg;
    public ExtraEntity extra;



    public void setRecords(int records) {
        this.records = records;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setRows(List<List<Object>> rows) {
        this.rows = rows;
    }

    public void setHeader(List<String> header) {
        this.header = header;
    }

    public int getRecords() {
        return records;
    }

    public boolean isResult() {
        return result;
    }

    public List<List<Object>> getRows() {
        return rows;
    }

    public List<String> getHeader() {
        return header;
    }

    public static class ExtraEntity {

        public String title;
        public List<OptionsEntity> options;



        public static class OptionsEntity {

            public int type;
            public String text;
            public DataEntity data;



            public static class DataEntity {

                public int trade_type;
                public int fee;

            }
        }
    }
}
