/*
 * Wraps an Alibaba Cloud OSS client in a process-wide singleton that uploads local files to one
 * bucket. init must run first, because it builds or refreshes the client from an endpoint and
 * temporary STS credentials and records the bucket, which upload and pullFP then read from shared
 * fields. upload sends one file asynchronously with a server callback that carries the caller's
 * variables, and only logs the outcome, while pullFP runs a blocking multipart upload in 128 KiB
 * parts. Calling either one before init fails, since the client field is still null.
 */
package com.pritania.app.products.certificate.utils;

import android.content.Context;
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
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.InitiateMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.InitiateMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.ListPartsRequest;
import com.alibaba.sdk.android.oss.model.ListPartsResult;
import com.alibaba.sdk.android.oss.model.PartETag;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.UploadPartRequest;
import com.alibaba.sdk.android.oss.model.UploadPartResult;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.products.certificate.bean.ALYCallbackBean;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OssManager {
    private OSS oss;
    private String endPoint;
    private String bucketName;
    /**
     * Holds the handle of the most recent asyncPutObject, and each upload call replaces it.
     */
    OSSAsyncTask task;

    public static OssManager getInstance() {
        return OssInstance.instance;
    }

    /**
     * In this holder class the JVM creates the instance the first time getInstance touches
     * OssInstance, and class initialisation makes that happen only once, even across threads.
     */
    private static class OssInstance {
        private final static OssManager instance = new OssManager();

    }

    private OssManager() {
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
            // The test above dereferences EndPoint whenever a client already exists, so a null
            // endpoint then throws NullPointerException; on the first call the null check on oss
            // short-circuits it.
            oss = new OSSClient(context, EndPoint, credentialProvider, conf);
            endPoint = EndPoint;
        } else {
            oss.updateCredentialProvider(credentialProvider);
        }
        // Replaced on every call even when the client is reused, so the next upload goes to the
        // bucket passed by the latest init.
        this.bucketName = bucketName;
        return OssInstance.instance;
    }

    /**
     * An inner class with no fields, whose Gson JSON form is the source of the x:log value in
     * upload.
     */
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

        // Double-brace initialisation makes anonymous HashMap subclasses that capture
        // mAlyCallbackBean and the parameters, so the bean must be non-null or building this map
        // throws NullPointerException.
        Map<String, String> callbackParam = new HashMap<String, String>() {
            {
                //回调地址;
                put("callbackBody", mAlyCallbackBean.callbackBody);
                put("callbackBodyType", mAlyCallbackBean.callbackBodyType);
                put("callbackUrl", mAlyCallbackBean.callbackUrl);
            }
        };

        // OSS passes user variables to the server callback only under the x: prefix; these carry
        // the author id, file name, log value, report number and category.
        Map<String, String> callbackVars = new HashMap<String, String>() {
            {
                put("x:uid", authorId);
                put("x:files", imgName);
                put("x:log", reason);
                put("x:uuid", reportNumber);
                put("x:category", ReportCategory);
            }
        };
        put.setCallbackParam(callbackParam);
        put.setCallbackVars(callbackVars);

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

        // Returns at once, and the result arrives later in the callback, where it is only logged,
        // so the caller of upload learns neither success nor failure.
        task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.e("PutObject", "UploadSuccess");
                LogUtils.e("servercallback", result.getServerCallbackReturnBody());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                    ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    LogUtils.e("clientException", clientException.getMessage());
                }
                // Checked independently of clientException, so each non-null exception is logged.
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e("ErrorCode", serviceException.getErrorCode());
                    LogUtils.e("RequestId", serviceException.getRequestId());
                    LogUtils.e("HostId", serviceException.getHostId());
                    LogUtils.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * 分片上传
     */
    public void pullFP(String uploadFilePath, String uploadObject) throws ClientException, ServiceException {
        // Runs synchronously, each OSS call blocking, so pullFP belongs off the main thread; the
        // upload id returned here must go with every part and with the completion.
        InitiateMultipartUploadRequest init = new InitiateMultipartUploadRequest(bucketName, uploadObject);
        InitiateMultipartUploadResult upResult = oss.initMultipartUpload(init);
        String uploadId = upResult.getUploadId();
        List<PartETag> partETags = new ArrayList<PartETag>();
        // 获取文件流
        File sampleFile = new File(uploadFilePath);
        FileInputStream is = null;
        try {
            is = new FileInputStream(sampleFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new ClientException(e);
        }
        long fileLength = sampleFile.length();
        // 131072 bytes per part, so a 300,000-byte file goes up as parts 1, 2 and 3 of 131072,
        // 131072 and 37856 bytes, while a zero-length file sends no parts and completes with an
        // empty list.
        int partSize = 1024 * 128; // 每片数据字节数
        int currentIndex = 0;
        long size = 0;
        UploadPartResult partResult = null;
        while (size < fileLength) {
            int realSize = (int) Math.min(partSize, fileLength - size);
            byte[] buffer = new byte[0];
            try {
                buffer = IOUtils.readStreamAsBytesArray(is, realSize);
            } catch (IOException e) {
                e.printStackTrace();
                // Every failure path closes the stream before rethrowing, and read errors are
                // wrapped as ClientException to fit the method's throws clause.
                IOUtils.safeClose(is);
                throw new ClientException(e);
            }

            // Part numbers start at 1, so currentIndex + 1 is used both here and in the PartETag,
            // keeping each ETag paired with its own part number.
            UploadPartRequest uploadPart = new UploadPartRequest(bucketName, uploadObject, uploadId, currentIndex + 1);
            uploadPart.setPartContent(buffer);
            try {
                partResult = oss.uploadPart(uploadPart);
            } catch (ClientException e) {
                e.printStackTrace();
                IOUtils.safeClose(is);
                throw e;
            } catch (ServiceException e) {
                e.printStackTrace();
                IOUtils.safeClose(is);
                throw e;
            }
            // The list grows in ascending part-number order, one entry per uploaded part.
            partETags.add(new PartETag(currentIndex + 1, partResult.getETag()));
            size += realSize;
            currentIndex++;
            LogUtils.e("currentIndex", (currentIndex + 1) + "");
        }
        IOUtils.safeClose(is);


        CompleteMultipartUploadRequest complete =
                new CompleteMultipartUploadRequest(bucketName, uploadObject, uploadId, partETags);
        CompleteMultipartUploadResult completeResult = oss.completeMultipartUpload(complete);

        // The initializer block runs when this map is created, so its two log lines fire right
        // after completion returns.
        complete.setCallbackParam(new HashMap<String, String>() {
            {
                LogUtils.e("uploadEnd", "uploadEnd");
                LogUtils.e("multipartUpload", "multipart upload success! Location: "
                        + completeResult.getLocation());

                //直传回调地址;
                put("callbackUrl", "<server address>");
                put("callbackBody", "<test>");
            }
        });

        ListPartsRequest listParts = new ListPartsRequest(bucketName, uploadObject, uploadId);
        ListPartsResult pastResult = oss.listParts(listParts);
        for (int i = 0; i < pastResult.getParts().size(); i++) {
            // 分片号,
            LogUtils.e("已上传分片", "partNum: " + pastResult.getParts().get(i).getPartNumber());
            // 分片的ETag,
            LogUtils.e("已上传分片", "partEtag: " + pastResult.getParts().get(i).getETag());
            // 分片上传时间,
            LogUtils.e("已上传分片", "lastModified: " + pastResult.getParts().get(i).getLastModified());
            // 分片大小
            LogUtils.e("已上传分片", "partSize: " + pastResult.getParts().get(i).getSize());
        }
    }

}
