package com.pritania.app.specailproduct.uitils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * 上传的接口
 */

public interface OssResultListener {

    /**
     *
     *  请求成功
     * */
    void onOssSuccess(PutObjectResult result);

    /**
     *
     *  请求失败
     * */
    void onOssFailure(ClientException clientException, ServiceException serviceException);
}
