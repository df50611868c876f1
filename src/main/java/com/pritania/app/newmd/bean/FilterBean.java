/*
 * Plain data holder for a result flag, code, message and two lists of strings.
 */
package com.pritania.app.newmd.bean;

import java.util.List;

public class FilterBean {
    public boolean result;
    public int code;
    public String msg;
    public List<String> rows;
    public List<String> en_rows;
}
