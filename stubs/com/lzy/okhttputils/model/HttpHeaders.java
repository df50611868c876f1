// Stand-in for com.lzy.okhttputils.model.HttpHeaders (jeasonlzy okhttp-utils 1.x), which no registry serves: header name/value pairs.
package com.lzy.okhttputils.model;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class HttpHeaders {
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        headers.put(key, value);
    }

    public Set<Map.Entry<String, String>> entrySet() {
        return headers.entrySet();
    }
}
