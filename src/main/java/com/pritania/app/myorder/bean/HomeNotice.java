/*
 * Plain holder of one notice: a nested title, text and url, plus owner, timestamps, availability
 * and id.
 */
package com.pritania.app.myorder.bean;

public class HomeNotice {

    public ContentsBean contents;
    public String user;
    public String created_at;
    public String updated_at;
    /**
     * Declared as Object, so it can hold a value of any type, including null.
     */
    public Object updated_by;
    public boolean is_available;
    public String _id;

    public static class ContentsBean {
        public String title;
        public String text;
        public String url;
    }
}
