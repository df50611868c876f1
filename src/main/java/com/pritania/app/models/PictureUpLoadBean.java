/*
 * Holds a message, a result flag and two lists of string lists, with accessors that pass values
 * straight through.
 */
package com.pritania.app.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PictureUpLoadBean implements Serializable {
    public String msg;
    public boolean result;
    /**
     * Both lists start empty rather than null, so the getters return a usable list until a setter
     * replaces it, possibly with null. Each entry is itself a list of strings.
     */
    public List<List<String>> successes = new ArrayList<>();
    public List<List<String>> failures = new ArrayList<>();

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

    public List<List<String>> getFailures() {
        return failures;
    }
}
