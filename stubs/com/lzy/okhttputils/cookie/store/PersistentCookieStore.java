// Stand-in for com.lzy.okhttputils.cookie.store.PersistentCookieStore (jeasonlzy okhttp-utils 1.x), which no registry serves.
// An okhttp3 CookieJar that keeps unexpired cookies per host in SharedPreferences, so they outlive the process.
package com.lzy.okhttputils.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Saves each host's cookies as their header strings under the host name and parses them back per
 * request, dropping expired ones. A new cookie replaces one with the same name, domain and path,
 * and an already expired one only deletes it.
 */
public class PersistentCookieStore implements CookieJar {
    private static final String PREFS = "okhttputils_cookie";

    private final SharedPreferences prefs = OkHttpUtils.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = load(url, false);
        for (Cookie cookie : cookies) {
            for (int i = kept.size() - 1; i >= 0; i--) {
                Cookie old = kept.get(i);
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
                    kept.remove(i);
                }
            }
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                kept.add(cookie);
            }
        }
        Set<String> values = new HashSet<String>();
        for (Cookie cookie : kept) {
            values.add(cookie.toString());
        }
        prefs.edit().putStringSet(url.host(), values).apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        return load(url, true);
    }

    private List<Cookie> load(HttpUrl url, boolean matchingOnly) {
        List<Cookie> cookies = new ArrayList<Cookie>();
        long now = System.currentTimeMillis();
        for (String value : prefs.getStringSet(url.host(), Collections.<String>emptySet())) {
            Cookie cookie = Cookie.parse(url, value);
            if (cookie != null && cookie.expiresAt() > now && (!matchingOnly || cookie.matches(url))) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
