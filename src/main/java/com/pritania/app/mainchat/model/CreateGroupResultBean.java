/*
 * Serializable result with a result flag, a msg that has no accessors, and _id and name strings,
 * each public and behind a getter/setter pair.
 */
package com.pritania.app.mainchat.model;

import java.io.Serializable;

public class CreateGroupResultBean implements Serializable {

    public boolean result;
    public String msg;
    public String _id;
    public String name;

    public String get_id() {
        return _id;
    }

    public boolean isResult() {
        return result;
    }

    public String getName() {
        return name;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setName(String name) {
        this.name = name;
    }
}
