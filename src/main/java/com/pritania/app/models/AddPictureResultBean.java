/*
 * Holds the outcome of a picture upload request: a message, a success flag, and two lists of
 * string lists for succeeded and failed entries, each read and written through plain getters and
 * setters.
 */
package com.pritania.app.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 相片上传请求结果
 **/
public class AddPictureResultBean implements Serializable {

    public String            msg;
    public boolean           result;
    /**
     * Both lists start empty, so reading them before any setter gives an empty list rather than
     * null; a setter call with null replaces that.
     */
    public List<List<String>> successes = new ArrayList<List<String>>();
    public List<List<String>> failures  = new ArrayList<List<String>>();

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setSuccesses(List<List<String>> successes) {
        this.successes = successes;
    }

    public void setFailures(List<List<String>> failures) {
        this.failures = failures;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isResult() {
        return result;
    }

    public List<List<String>> getSuccesses() {
        return successes;
    }

    /**
     * The wildcard return type lets callers read the elements only as Object, even though the
     * field holds lists of strings.
     */
    public List<?> getFailures() {
        return failures;
    }
}
