package com.pritania.app.specailproduct.uitils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * The special products' OSS uploads: those of products.stocks.OssManager, with a client and a
 * listener of their own; the listener is told only the put result.
 */
public class OssManager extends com.pritania.app.products.stocks.OssManager {
    private static final OssManager instance = new OssManager();

    public static OssManager getInstance() {
        return instance;
    }

    public void setOssResultListener(final OssResultListener listener) {
        setOssResultListener(new com.pritania.app.products.stocks.OssResultListener() {
            @Override
            public void onOssFailure(ClientException clientException, ServiceException serviceException) {
                listener.onOssFailure(clientException, serviceException);
            }

            @Override
            public void onOssSuccess(PutObjectResult result, String url) {
                listener.onOssSuccess(result);
            }
        });
    }
}
