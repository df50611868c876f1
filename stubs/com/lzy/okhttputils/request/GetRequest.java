// Stand-in for com.lzy.okhttputils.request.GetRequest (jeasonlzy okhttp-utils 1.x), which no registry serves: an HTTP GET.
package com.lzy.okhttputils.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder requestBuilder() {
        return new Request.Builder().url(url).get();
    }
}
