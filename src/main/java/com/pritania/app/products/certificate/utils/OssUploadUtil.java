/*
 * Fetches temporary STS credentials over Volley, then uses them to upload one local file to Aliyun
 * OSS through OssManager. Calling getSTSToken starts the flow. onResponse parses the token bean,
 * Base64-decodes its callback and request fields into beans, and passes them to uploadFile.
 * uploadFile initialises OssManager with the endpoint, bucket and credentials, then uploads under
 * a random object key. A failed token request is only logged.
 */
package com.pritania.app.products.certificate.utils;

import android.content.Context;
import android.util.Base64;

import com.android.volley.Request;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.products.certificate.bean.ALYCallbackBean;
import com.pritania.app.products.certificate.bean.ALYRequestBean;
import com.pritania.app.products.certificate.bean.ALYSTSTokenBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class OssUploadUtil implements VolleyUtils.OnDownDataCompletedListener {
    private final static String TAG = "OssUploadUtil";
    /**
     * Passed as the Volley listener so the token response returns to this same instance.
     */
    private OssUploadUtil mSelf = this;

    private ALYSTSTokenBean mAlystsTokenBean;

    private String mCallback;
    private String mRequest;

    private ALYCallbackBean mAlyCallbackBean;
    private ALYRequestBean mAlyRequestBean;

    private Gson mGson;

    /**
     * 文件名
     */
    private String mFileName;
    /**
     * 文件路径
     */
    private String mFilePath;
    /**
     * uuid
     */
    private String mUuid;

    private String mCategory;

    private Context mContext;

    /**
     * Only stores the upload details; nothing happens until getSTSToken is called.
     */
    public OssUploadUtil(Context context, String category, String fileName, String filePath, String uuid) {
        mContext = context;
        mFileName = fileName;
        mFilePath = filePath;
        mUuid = uuid;
        mCategory = category;
    }

    public void getSTSToken() {
        Map<String, Object> params = new HashMap<>();
        params.put("sid", "YOUR_SID");
        // 11176: 获取STS授权的请求标识
        VolleyUtils.volleyRequest(mContext, HttpUrl.ALY_STS_TOKEN, params, params,
                Request.Method.GET, 11176, mSelf);
    }

    @Override
    public void onResponse(String url, int tag, String response) {
        // The Gson instance is created lazily here and reused by later responses on this object.
        if (mGson == null) mGson = new Gson();
        mAlystsTokenBean = mGson.fromJson(response, ALYSTSTokenBean.class);

        // When result is false, nothing is uploaded and nothing is logged.
        if (mAlystsTokenBean.result) {
            try {
                mCallback = new String(Base64.decode(mAlystsTokenBean.row.callback, Base64.DEFAULT));
                mAlyCallbackBean = mGson.fromJson(mCallback, ALYCallbackBean.class);
                mRequest = new String(Base64.decode(mAlystsTokenBean.row.request, Base64.DEFAULT));
                mAlyRequestBean = mGson.fromJson(mRequest, ALYRequestBean.class);
                //上传文件
                uploadFile(mContext, mAlystsTokenBean, mAlyRequestBean, mAlyCallbackBean);
            } catch (Exception e) {
                // Decode or parse errors, and anything thrown while starting the upload, are only
                // printed, so the upload is skipped.
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFailure(String url, int tag, String exception) {
        LogUtils.e(TAG, "获取阿里云授权失败");
    }


    private void uploadFile(Context context, ALYSTSTokenBean sTSTokenBean, ALYRequestBean request, ALYCallbackBean callback) {

        //初始化oss上传
        OssManager.getInstance().init(context, request.end_point, request.bucket_name, sTSTokenBean.row.access_key_id, sTSTokenBean.row.access_key_secret, sTSTokenBean.row.security_token);

        //生成uuid
        String uuid = UUID.randomUUID().toString();
        // The object key uses a fresh random UUID, not mUuid. It always ends in ".jpg", so prefix
        // "img/" gives "img/<uuid>.jpg".
        String fileName = mFileName;

        //本地文件在oss上的命名
        String objectKey = request.prefix + uuid + ".jpg";

        //本地图片的文件路径
        String filePath = mFilePath;

        //待处理的列表
        List<String> range = new ArrayList<>();
        range.add(objectKey);
        Gson gson = new Gson();
        // The one-key list becomes a JSON array such as ["img/<uuid>.jpg"]. It is then
        // Base64-encoded, and newlines are stripped because Base64.DEFAULT wraps its output.
        String rangeStr = gson.toJson(range);

        //rangeStr用base64编码
        rangeStr = new String(Base64.encode(rangeStr.getBytes(), Base64.DEFAULT)).replaceAll("\\n", "");

        //上传图片到阿里云
        OssManager.getInstance().upload(objectKey, fileName, mUuid, mCategory, rangeStr, filePath, callback);
    }

}
