/*
 * Uploads a batch of local files to object storage using short-lived credentials fetched from the
 * app server. The caller builds it with a category, a file name, the paths and an id, sets a
 * listener, then calls getSTSToken. The reply reaches onResponse, which decodes the Base64
 * callback and request settings and hands them, with the credentials, to uploadFile. uploadFile
 * configures the shared OssManager and starts one upload per path. Failures in fetching or
 * decoding the credentials go to the listener's onFailure.
 */
package com.pritania.app.products.stocks;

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

public class OssUploadUtil implements VolleyUtils.OnDownDataCompletedListener {
    private final static String TAG = "OssUploadUtil";
    private List<String> mFilePath;
    private Context mContext;
    private String mFileName;
    private String mUuid;
    private String mCategory;
    private Gson mGson;
    private ALYSTSTokenBean mAlystsTokenBean;
    private String mCallback;
    private ALYCallbackBean mAlyCallbackBean;
    /**
     * Given to VolleyUtils as the completion listener, so the token reply comes back to onResponse
     * or onFailure here.
     */
    private OssUploadUtil mSelf = this;
    private String mRequest;
    private ALYRequestBean mAlyRequestBean;

    public class FileBean {
        public String attrkey;
        public String fileattr;
        public String filename;

        public FileBean(String attrkey, String fileattr, String filename) {
            this.attrkey = attrkey;
            this.fileattr = fileattr;
            this.filename = filename;
        }
    }

    private OssUploadUtilListener mOssUploadUtilListener;

    public interface OssUploadUtilListener {
         void onSuccess();
         void onFailure(String message);
    }

    public void setOssUploadUtilListener(OssUploadUtilListener ossUploadUtilListener) {
        mOssUploadUtilListener = ossUploadUtilListener;
    }

    public OssUploadUtil(Context context, String category, String fileName, List<String> filePath, String uuid) {
        mContext = context;
        mFileName = fileName;
        mFilePath = filePath;
        mUuid = uuid;
        mCategory = category;
    }

    /**
     * The stored login token goes both in the query string and in the map, which fills both map
     * arguments of volleyRequest. Request code 11176 is what onResponse checks to recognise this
     * reply.
     */
    public void getSTSToken(String fileKey) {
        Map<String, String> requestMap = new HashMap<String, String>();
        String token = SharePrefsUtil.getInstance().getString("TOKEN");
        requestMap.put("sid", fileKey);
        requestMap.put("token", token);
        VolleyUtils.volleyRequest(mContext, HttpUrl.OSS_STS_TOKEN_DIAMOND + "&token=" + token, requestMap, requestMap, Request.Method.GET, 11176, mSelf);
    }

    @Override
    public void onResponse(String url, int requestCode, String response) {
        if (mGson == null) {
            mGson = new Gson();
        }
        if (requestCode == 11176) {
            mAlystsTokenBean = mGson.fromJson(response, ALYSTSTokenBean.class);
            // A false result skips the upload and reports the server's msg instead.
            if (mAlystsTokenBean.result) {
                try {
                    // callback and request arrive as Base64-encoded JSON, and each is decoded and
                    // then parsed into its bean. Bad encoding, bad JSON or any exception from
                    // uploadFile lands in the catch below.
                    mCallback = new String(Base64.decode(mAlystsTokenBean.row.callback, Base64.DEFAULT));
                    mAlyCallbackBean = mGson.fromJson(mCallback, ALYCallbackBean.class);
                    mRequest = new String(Base64.decode(mAlystsTokenBean.row.request, Base64.DEFAULT));
                    mAlyRequestBean = mGson.fromJson(mRequest, ALYRequestBean.class);
                    uploadFile(mContext, mAlystsTokenBean, mAlyRequestBean, mAlyCallbackBean);
                } catch (Exception e) {
                    // Errors are only logged when a listener is set.
                    if (mOssUploadUtilListener != null) {
                        mOssUploadUtilListener.onFailure( e.getMessage());
                        LogUtils.e(TAG, "oss  token异常:" + e.getMessage());
                    }
                }
            } else {
                if (mOssUploadUtilListener != null) {
                    mOssUploadUtilListener.onFailure(mAlystsTokenBean.msg);
                    LogUtils.e(TAG, "oss  token异常:" + mAlystsTokenBean.msg);
                }
            }
        }
    }

    @Override
    public void onFailure(String url, int requestCode, String error) {
        if (mOssUploadUtilListener != null) {
            // A transport failure after an earlier parsed reply reports that reply's msg. Before
            // any reply, it reports a fixed message and logs the Volley error.
            if (mAlystsTokenBean != null) {
                mOssUploadUtilListener.onFailure(mAlystsTokenBean.msg);
            } else {
                mOssUploadUtilListener.onFailure("参数错误，请稍后再试");
            }
            LogUtils.e(TAG, "oss  token异常:" + (mAlystsTokenBean != null ? mAlystsTokenBean.msg : error));
        }
    }

    private void uploadFile(Context context, ALYSTSTokenBean alystsTokenBean, ALYRequestBean request, ALYCallbackBean alyCallbackBean) {
        OssManager.getInstance().init(context, request.end_point, request.bucket_name, alystsTokenBean.row.access_key_id,
                alystsTokenBean.row.access_key_secret, alystsTokenBean.row.security_token);
        String fileName = mFileName;
        List<String> filePath = mFilePath;
        Gson gson = new Gson();
        List<FileBean> FileBeanList = new ArrayList<>();
        List<String> mSourceFileUrlList = new ArrayList<>();
        // Each path gets its own random key. Category "images" gives "images/<uuid>.jpg", and
        // every other category gives "videos/<uuid>.mp4". For example, two image paths yield two
        // keys and two FileBean entries.
        for (int i = 0; i < mFilePath.size(); i++) {
            String sourceFileUrl = null;
            String uuid = UUID.randomUUID().toString();
            if (mCategory.equals("images")) {
                sourceFileUrl = "images" + "/" + uuid + ".jpg";
            } else {
                sourceFileUrl = "videos" + "/" + uuid + ".mp4";
            }
            FileBeanList.add(new FileBean("real", "Real", sourceFileUrl));

            mSourceFileUrlList.add(sourceFileUrl);
        }
        String json = gson.toJson(FileBeanList);
        // Base64.DEFAULT breaks its output into lines, so the newlines are stripped. With no paths
        // this encodes "[]" and no upload starts.
        String filelist = new String(Base64.encode(json.getBytes(), Base64.DEFAULT)).replaceAll("\\n", "");

        // Key i is paired with path i, and every upload carries the same full file list and
        // callback settings.
        for (int i = 0; i < mFilePath.size(); i++) {
            OssManager.getInstance().upload(mSourceFileUrlList.get(i), fileName, mUuid, mCategory, filelist, filePath.get(i), alyCallbackBean);
        }
    }
}
