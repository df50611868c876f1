// Stand-in for com.lzy.okhttputils.model.HttpParams (jeasonlzy okhttp-utils 1.x), which no registry serves.
// The app only constructs it, so it holds nothing.
package com.lzy.okhttputils.model;

public class HttpParams {
}
