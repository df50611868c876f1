/*
 * Serializable response with a result flag, a msg that has no accessors, and a list of row strings
 * that stays null until setRows runs.
 */
package com.pritania.app.mainchat.model;

import java.io.Serializable;
import java.util.List;

public class AlbumBean implements Serializable {

    public boolean result;
    public String msg;
    public List<String> rows;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setRows(List<String> rows) {
        this.rows = rows;
    }

    public boolean isResult() {
        return result;
    }

    public List<String> getRows() {
        return rows;
    }
}
