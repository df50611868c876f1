/*
 * Callback contract for an OSS upload, reporting client or service exceptions, or the
 * PutObjectResult with its URL.
 */
package com.pritania.app.products.stocks;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface OssResultListener {
    public void onOssFailure(ClientException clientException, ServiceException serviceException);
    public void onOssSuccess(PutObjectResult result, String url);
}
