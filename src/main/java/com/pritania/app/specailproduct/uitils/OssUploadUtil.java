/*
 * Uploads a list of local images to Alibaba OSS in two steps. getSTSToken sends a Volley GET
 * tagged with request code 11176 and this object as its callback. onResponse parses the reply,
 * Base64-decodes its callback and request blocks into beans, and passes them to uploadFile.
 * uploadFile sets up the OssManager singleton with the endpoint, bucket and temporary credentials
 * and starts one upload per path. Callers construct the object, set an OssUploadUtilListener, and
 * then call getSTSToken; failures reach the listener's onFailure, and with no listener set they
 * are neither reported nor logged.
 */
package com.pritania.app.specailproduct.uitils;

import android.content.Context;
import android.util.Base64;

import com.android.volley.Request;
import com.pritania.app.config.HttpUrl;
import com.pritania.app.helper.LogUtils;
import com.pritania.app.mainchat.utils.VolleyUtils;
import com.pritania.app.products.certificate.bean.ALYCallbackBean;
import com.pritania.app.products.certificate.bean.ALYRequestBean;
import com.pritania.app.products.certificate.bean.ALYSTSTokenBean;
import com.pritania.app.utils.SharePrefsUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * alibaba -oss  图片上传对外工具类
 */

public class OssUploadUtil implements VolleyUtils.OnDownDataCompletedListener {

    private static final String TAG = "OssUploadUtil";
    /**
     * Kept after parsing so that onFailure can report the message from the last parsed reply.
     */
    private ALYSTSTokenBean mAlystsTokenBean;
    private Context mContext;
    /**
     * Handed to VolleyUtils as the completion listener, so the reply comes back to onResponse or
     * onFailure of this instance.
     */
    private OssUploadUtil mSelf = this;
    private Gson mGson;
    private OssUploadUtilListener mOssUploadUtilListener;
    private ALYCallbackBean mAlyCallbackBean;
    private ALYRequestBean mAlyRequestBean;
    private String mCallback;
    private String mRequest;
    private String mFileName;
    private String mUuid;
    private List<String> mFilePath;
    private String mCategory;

    /**
     * 图片上传的工具类
     *
     * @param mContext  上下文
     * @param category  图片类别  1：产品  2：证书
     * @param fileName  存放文件的类别
     * @param filePath  上传的图片地址集合
     * @param uuid      产品  证书的 id  例：pro23432
     */
    public OssUploadUtil(Context mContext, String category, String fileName, List<String> filePath, String uuid) {
        this.mContext = mContext;
        this.mFileName = fileName;
        this.mFilePath = filePath;
        this.mUuid = uuid;
        this.mCategory = category;
    }


    /**
     * 调用接口的方法  获取 OSS上传需要的参数
     *
     * @param sid id-号（产品id  或者是证书id）
     */
    public void getSTSToken(String sid) {

        // The same map, holding sid and the stored login token, is passed for both map parameters,
        // and the token is also appended to the URL query.
        Map<String, String> map = new HashMap<>();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        map.put("sid", sid);
        map.put("token", token);
        VolleyUtils.volleyRequest(mContext, HttpUrl.OSS_STS_TOKEN + "&token=" + token, map, map, Request.Method.GET, 11176, mSelf);
    }

    /**
     * 获取上传参数请求的回调
     *
     * @param url         请求地址
     * @param requestCode 请求code
     * @param response    返回的数据
     */
    @Override
    public void onResponse(String url, int requestCode, String response) {
        if (mGson == null) {
            mGson = new Gson();
        }
        // Only code 11176, the one set in getSTSToken, is handled; replies with any other code are
        // ignored.
        switch (requestCode) {
            case 11176://  上传oss  第一步  获取上传的参数
                mAlystsTokenBean = mGson.fromJson(response, ALYSTSTokenBean.class);
                // A false result skips the upload and forwards the server's msg to the listener.
                if (mAlystsTokenBean.result) {
                    try {
                        //此处是 oss 上传需要的一些参数，以 Base64 编码返回
                        mCallback = new String(Base64.decode(mAlystsTokenBean.row.callback, Base64.DEFAULT));
                        mAlyCallbackBean = mGson.fromJson(mCallback, ALYCallbackBean.class);
                        mRequest = new String(Base64.decode(mAlystsTokenBean.row.request, Base64.DEFAULT));
                        mAlyRequestBean = mGson.fromJson(mRequest, ALYRequestBean.class);
                        uploadFile(mContext, mAlystsTokenBean, mAlyRequestBean, mAlyCallbackBean);
                    } catch (Exception e) {
                        if (mOssUploadUtilListener != null) {
                            mOssUploadUtilListener.onFailure(e.getMessage());
                            LogUtils.e(TAG,"oss  token异常:"+e.getMessage());

                        }
                    }

                } else {
                    if (mOssUploadUtilListener != null) {
                        mOssUploadUtilListener.onFailure(mAlystsTokenBean.msg);
                        LogUtils.e(TAG,"oss  token异常:"+mAlystsTokenBean.msg);
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(String url, int requestCode, String response) {
        if (mOssUploadUtilListener != null) {
            // Falls back to a generic message when no token reply has been parsed yet, for example
            // after a network error before any response.
            if (mAlystsTokenBean != null) {
                mOssUploadUtilListener.onFailure(mAlystsTokenBean.msg);
            } else {
                mOssUploadUtilListener.onFailure("参数错误，请稍后再试");

            }
            LogUtils.e(TAG,"oss  token异常:"+(mAlystsTokenBean != null ? mAlystsTokenBean.msg : null));
        }
    }

    /**
     * 上传oss
     *
     * @param context           上下文
     * @param alystsTokenBean   参数1
     * @param alyRequestBean    参数2
     * @param alyCallbackBean   参数3
     */
    private void uploadFile(Context context, ALYSTSTokenBean alystsTokenBean, ALYRequestBean alyRequestBean, ALYCallbackBean alyCallbackBean) {

        // Must run before the upload loop, because it sets up the shared OssManager with this
        // reply's endpoint, bucket and STS credentials.
        OssManager.getInstance().init(context, alyRequestBean.end_point, alyRequestBean.bucket_name, alystsTokenBean.row.access_key_id, alystsTokenBean.row.access_key_secret, alystsTokenBean.row.security_token);
        String fileName = mFileName;//存放文件的文件夹名字
        List<String> filePath = mFilePath;//上传的图片地址
        String imgName;//上传后的图片名字
        Gson gson = new Gson();
        List<String> mImgPath = new ArrayList<>();
        List<String> mImgName = new ArrayList<>();
        // Each file gets its own object name, made of prefix plus a random UUID plus ".jpg", so
        // index i still matches filePath i; both lists hold the same values, and an empty path
        // list produces "[]" and no uploads.
        for (int i = 0; i < mFilePath.size(); i++) {
          String  mImgNameTemp = UUID.randomUUID().toString();
            imgName = alyRequestBean.prefix + mImgNameTemp + ".jpg";
            mImgPath.add(imgName);
            mImgName.add(imgName);

        }

        //传递的图片名字参数   imagenames
        String json = gson.toJson(mImgPath);
        // Base64.DEFAULT splits the output into lines and ends it with a newline; stripping every
        // newline leaves a single-line string that can be sent as one parameter.
        String temp = new String(Base64.encode(json.getBytes(), Base64.DEFAULT)).replaceAll("\\n", "");

        // Every upload receives the full encoded list of names, not only its own.
        for (int i = 0; i < mFilePath.size(); i++) {
            OssManager.getInstance().upload(mImgName.get(i), fileName, mUuid,mCategory, temp, filePath.get(i), alyCallbackBean);
        }
    }


    /**
     * Must be set before the token reply arrives for failures to be reported.
     */
    public void setOssUploadUtilListener(OssUploadUtilListener ossUploadUtilListener) {
        mOssUploadUtilListener = ossUploadUtilListener;
    }


    public interface OssUploadUtilListener {

        void onSuccess();

        void onFailure(String msg);
    }

}
