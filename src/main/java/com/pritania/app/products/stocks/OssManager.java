package com.pritania.app.products.stocks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.products.certificate.bean.ALYCallbackBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide singleton: the OSS client, bucket name and result listener are shared by all
 * callers. init must run before upload, because oss is null until then.
 */
public class OssManager {
    private OSS oss;
    private String endPoint;
    private String bucketName;
    OSSAsyncTask task;
    private OssResultListener mOssResultListener;

    /**
     * Holder idiom: the instance is created on the first call, and class initialisation makes that
     * creation happen only once, even across threads.
     */
    public static OssManager getInstance() {
        return OssInstance.instance;
    }

    private static class OssInstance {
        private final static OssManager instance = new OssManager();

    }

    protected OssManager() {
    }


    /**
     * 每次上传前以服务器新发的临时凭证调用
     */

    public OssManager init(Context context, String EndPoint, String bucketName, String AccessKeyId,
            String AccessKeySecret, String SecurityToken) {

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSLog.enableLog(); // 开启OSS日志

        OSSCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(AccessKeyId, AccessKeySecret, SecurityToken);

        // The client is built on the first init and again when the endpoint changes. Otherwise
        // later calls keep the client and its settings, but replace the credentials and bucketName.
        if (oss == null || !EndPoint.equals(endPoint)) {
            oss = new OSSClient(context, EndPoint, credentialProvider, conf);
            endPoint = EndPoint;
        } else {
            oss.updateCredentialProvider(credentialProvider);
        }
        this.bucketName = bucketName;
        return this;
    }

    /**
     * The listener told about every later upload's outcome, on the main thread.
     */
    public void setOssResultListener(OssResultListener listener) {
        mOssResultListener = listener;
    }

    class LogBean {

    }

    /***
     * @param objectName     对象名字
     * @param authorId       用户id
     * @param reportNumber   作为x:uuid回传
     * @param ReportCategory 作为x:category回传
     * @param imgName        作为x:files回传
     * @param imgPath        本地文件路径
     */
    public void upload(String objectName, String authorId, String reportNumber,
            String ReportCategory, String imgName, String imgPath,
            ALYCallbackBean mAlyCallbackBean) {
        LogUtils.e("name", objectName + ":" + imgPath);
        Gson gson = new Gson();
        String reason = new String(Base64.decode(gson.toJson(new LogBean()).getBytes(), 0));
        PutObjectRequest put = new PutObjectRequest(bucketName, objectName, imgPath);

        // Double-brace initialisation creates anonymous HashMap subclasses that read
        // mAlyCallbackBean and the arguments right away. mAlyCallbackBean must not be null.
        Map<String, String> callbackParam = new HashMap<String, String>() {
            {
                //回调地址;
                put("callbackBody", mAlyCallbackBean.callbackBody);
                put("callbackBodyType", mAlyCallbackBean.callbackBodyType);
                put("callbackUrl", mAlyCallbackBean.callbackUrl);
            }
        };

        Map<String, String> callbackVars = new HashMap<String, String>() {
            {
                put("x:uid", authorId);
                put("x:files", imgName);
                put("x:log", reason);
                put("x:uuid", reportNumber);
                put("x:category", ReportCategory);
            }
        };
        // The callback settings must be on the request before it is submitted below.
        put.setCallbackParam(callbackParam);
        put.setCallbackVars(callbackVars);

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

        // Asynchronous: the call returns at once; the outcome is logged and passed to the listener
        // on the main thread, so listeners may show it and go on. Each call overwrites task, which
        // keeps only the latest upload.
        task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, final PutObjectResult result) {
                LogUtils.e("PutObject", "UploadSuccess");
                LogUtils.e("servercallback", result.getServerCallbackReturnBody());
                final OssResultListener listener = mOssResultListener;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onOssSuccess(result, ReportCategory);
                        }
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, final ClientException clientException,
                    final ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    LogUtils.e("clientException", clientException.getMessage());
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e("ErrorCode", serviceException.getErrorCode());
                    LogUtils.e("RequestId", serviceException.getRequestId());
                    LogUtils.e("HostId", serviceException.getHostId());
                    LogUtils.e("RawMessage", serviceException.getRawMessage());
                }
                final OssResultListener listener = mOssResultListener;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onOssFailure(clientException, serviceException);
                        }
                    }
                });
            }
        });
    }
}
